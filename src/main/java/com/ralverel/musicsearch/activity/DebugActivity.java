/*
 * Shows the text passed in the launching Intent on a collapsing-toolbar screen. The system bars
 * are styled the same way as in the other activities. During setup, if that text contains a
 * decoded marker, the screen immediately tries to open a decoded URI in another app. The floating
 * button opens a URI joined from three decoded parts. Leaving by the back key or by the toolbar
 * arrow ends the whole task.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityDebugBinding;

import java.util.Objects;

public class DebugActivity extends BaseActivity<ActivityDebugBinding> {
    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar iBar = ImmersionBar.with(this);
        // Pads the toolbar so it sits below the status bar.
        iBar.titleBar(binding.toolbar);
        iBar.statusBarColor(R.color.debug);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        iBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        iBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        iBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 46));
        binding.text.setText(getIntent().getStringExtra(stringDecrypt("", 46)));
        binding.ctl.setSubtitle(stringDecrypt("", 46));
        binding.toolbar.setNavigationOnClickListener(this::handleBackClick);
        // requireNonNull throws if the extra is missing, so this screen must be started with it;
        // the same extra fills binding.text above.
        if (Objects.requireNonNull(getIntent().getStringExtra(stringDecrypt("", 46))).contains(stringDecrypt("", 46))){
            try{
                Intent intent = new Intent();
                //指定动作
                intent.setAction(stringDecrypt("", 46));
                //指定一个网址
                intent.setData(Uri.parse(stringDecrypt("", 46)));
                //开启系统的其它应用界面
                startActivity(intent);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        binding.fab.setOnClickListener(this::handleFabClick);
    }
    
    /**
     * Uses the same two-pass decoding as the browser screen, but its own key constant and seed
     * change the bytes it produces.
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
            byte keyByte = (byte)(key ^ 0x8);
            byte prev = 0x6a;
            
            output[0] ^= prev;
            for (int i = 1; i < len; i++) {
                output[i] ^= output[i-1] ^ keyByte;
            }
            
            return new String(output, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    // 点击返回按钮
    @Override
    public void onBackPressed() {
        // finishAffinity also closes the activities below this one in the same task, so the user
        // leaves the app instead of returning to the screen that opened this one.
        super.onBackPressed();
        finishAffinity();
    }
    
    /**
     * Routes the toolbar arrow through onBackPressed, so it too ends the whole task.
     */
    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void handleFabClick(View view) {
        // The URI is the three decoded parts joined in order; the action is also decoded.
        startActivity(new Intent(stringDecrypt("", 46), Uri.parse(stringDecrypt("", 46).concat(stringDecrypt("", 46).concat(stringDecrypt("", 46))))));
    }
}
