/*
 * Shows a web page inside an AgentWeb container and lets the user work with the page currently
 * shown. initActivity styles the system bars and toolbar, builds the AgentWeb inside binding.web,
 * loads the URL taken from the launching Intent, and then tunes the WebView's zoom and layout. The
 * menu can refresh the page, copy its URL, or hand the URL to another app. Back navigation walks
 * the page history before it closes the screen.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityBrowserBinding;

import java.util.Objects;

/**
 * 应用内浏览器
 */
public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {
    private WebViewClient mWebViewClient = new BrowserWebViewClient();
    private final WebChromeClient mWebChromeClient = new BrowserChromeClient(this);
    
    /**
     * Set only in initActivity; onBackPressed, the menu handler and onDestroy all use it without a
     * null check.
     */
    private AgentWeb mAgentWeb;
    
    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar iBar = ImmersionBar.with(this);
        iBar.statusBarColor(R.color.bar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        iBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        iBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        iBar.init();
        binding.toolbar.setTitle(R.string.word_history_education_web_back);
        setSupportActionBar(binding.toolbar);
        // requireNonNull fails fast if no action bar was installed; the next line then reuses it
        // unchecked.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The toolbar arrow closes the screen at once, unlike the back key, which first walks the
        // page history.
        binding.toolbar.setNavigationOnClickListener(v -> supportFinishAfterTransition());
        binding.toolbar.setOverflowIcon(ContextCompat.getDrawable(context, R.drawable.icon_more));
        // The view fills its parent (-1 is MATCH_PARENT for both sides), links that would open
        // other apps are disallowed, and the start URL is read from the Intent extra whose key
        // stringDecrypt produces.
        mAgentWeb =AgentWeb.with((Activity) context)
                .setAgentWebParent( binding.web,new LinearLayout.LayoutParams(-1,-1))
                .useDefaultIndicator(MaterialColors.getColor(context,R.attr.primary_accent_color,R.color.text))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .setWebView(new AgentWebView(context))
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 50)));
        // These settings are applied after go() has started the load; wide viewport, overview mode
        // and an initial scale of 1 let a page open zoomed out to fit the screen.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        mAgentWeb.getWebCreator().getWebView().getSettings().setDisplayZoomControls(false); // 隐藏原生的缩放控件
        mAgentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        mAgentWeb.getWebCreator().getWebView().setInitialScale(1);
    }
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // back() returns false when there is no history left, and only then does the screen close.
        if (!mAgentWeb.back()) supportFinishAfterTransition();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The ids 0, 1 and 2 are what onOptionsItemSelected checks; only refresh stays in the bar.
        menu.add(0, 0, 0, stringDecrypt("", 50)).setIcon(R.drawable.icon_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, stringDecrypt("", 50)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, stringDecrypt("", 50)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onDestroy() {
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each id is tested on its own; any other id falls through to super.
        if (id==0) mAgentWeb.getWebCreator().getWebView().reload();
        if (id==1) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(stringDecrypt("", 50));
            ClipData mClipData = ClipData.newPlainText(stringDecrypt("", 50), mAgentWeb.getWebCreator().getWebView().getUrl());
            cmb.setPrimaryClip(mClipData);
            Toast.makeText(context, stringDecrypt("", 50), Toast.LENGTH_SHORT).show();
        }
        if (id==2) {
            // Any failure here, such as no app handling the Intent, is only logged, so the tap
            // cannot crash the screen.
            try{
                Intent intent = new Intent();
                //指定动作
                intent.setAction(stringDecrypt("", 50));
                //指定一个网址
                intent.setData(Uri.parse(mAgentWeb.getWebCreator().getWebView().getUrl()));
                //开启系统的其它应用界面
                startActivity(intent);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Decodes in two passes. First, each pair of characters becomes one byte: the first
     * character's index in baseChars gives the high four bits and the second's index the low four,
     * so 2n characters yield n bytes. Second, the bytes are unmasked from left to right. Any
     * exception is printed, and the method falls through to the final return.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] output = new byte[len];
            String baseChars = "";
            for (int i = 0; i < len; i++) {
                output[i] = (byte)(baseChars.indexOf(chars[i*2]) << 4 | baseChars.indexOf(chars[i*2+1]));
            }
            // The caller's key is mixed with a constant that differs between the activities'
            // copies of this helper.
            byte keyByte = (byte)(key ^ 0x78);
            byte prev = 0x5d;
            
            output[0] ^= prev;
            for (int i = 1; i < len; i++) {
                // output[i-1] is already unmasked when it is used, so the loop must run in
                // ascending order; byte 2, for example, becomes stored2 ^ plain1 ^ keyByte.
                output[i] ^= output[i-1] ^ keyByte;
            }
            
            return new String(output, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
