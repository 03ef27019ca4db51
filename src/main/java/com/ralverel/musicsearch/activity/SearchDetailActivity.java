/*
 * Shows search results for a keyword passed in the intent, fetched page by page over HTTP.
 * Start-up styles the bars, sets the collapsing header and requests page 0. Pull-to-refresh resets
 * pageIndex to 0 and reloads through a SearchResultCallback. Load-more advances pageIndex and goes
 * through a SearchMoreCallback instead, so the two paths differ only in the callback that handles
 * the reply. Keys and URL pieces come from stringDecrypt, and a playback callback is registered
 * when the shared notification manager already has a controller.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.R;
import com.ralverel.music.adapter.MusicAdapter;
import com.ralverel.music.notification.MediaNotificationManager;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivitySearchDetailBinding;
import com.ralverel.musicsearch.utils.ListHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCall;
import http.HttpRequest;

public class SearchDetailActivity extends BaseActivity<ActivitySearchDetailBinding> {
    MusicAdapter musicAdapter;
    /**
     * The next page to request, starting at 0. Refresh sets it back to 0 and load-more increments
     * it before each request.
     */
    private int pageIndex = 0;
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    @SuppressLint("NonConstantResourceId")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // A uiMode of 33 is night-mode-yes with the normal UI type, so dark icons are used in
        // every other configuration.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        findViewById(android.R.id.content).setTransitionName(stringDecrypt("",80));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("",80)));
        binding.ctl.setSubtitle(stringDecrypt("",80)+getString(R.string.collapse));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        ListHelper.setOverScrollMode(binding.rv,0);
        binding.srl.setOnRefreshListener(this::onRefresh);
        binding.srl.setOnLoadMoreListener(this::onLoadMore);
        // The initial load uses page 0 and the result-replacing callback, the same path that
        // onRefresh takes.
        getMusicList(getIntent().getStringExtra(stringDecrypt("",80)),pageIndex);
        // With no controller yet, registration is skipped and this screen gets no playback
        // callback from this call.
        if (MediaNotificationManager.getInstance().mediaController != null) { MediaNotificationManager.getInstance().mediaController.registerCallback(mediaControllerCallback);}
    }
    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex=0;
        getMusicList(getIntent().getStringExtra(stringDecrypt("",80)),pageIndex);
    }
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incrementing before the request means the first load-more asks for page 1, and the
        // counter still advances when that request later fails.
        pageIndex++;
        getMusicListMore(getIntent().getStringExtra(stringDecrypt("",80)),pageIndex);
    }
    private void onNavigationClick(View v) {
        onBackPressed();
    }
    public void getMusicList(String keyword, int pageIndex){
        // The pageIndex parameter shadows the field. The URL is a decoded prefix, the page, a
        // decoded separator, the keyword and a decoded suffix.
        String url = stringDecrypt("",80)+pageIndex+stringDecrypt("",80)+keyword+stringDecrypt("",80);
        HttpRequest request = new HttpRequest(url, null);
        HttpCall queue = new HttpCall(request);
        queue.enqueue(new SearchResultCallback(this));
    }
    public void getMusicListMore(String keyword, int pageIndex){
        // This builds the same URL as getMusicList and differs only in passing the reply to
        // SearchMoreCallback.
        String url = stringDecrypt("",80)+pageIndex+stringDecrypt("",80)+keyword+stringDecrypt("",80);
        HttpRequest request = new HttpRequest(url, null);
        HttpCall queue = new HttpCall(request);
        queue.enqueue(new SearchMoreCallback(this));
    }
    //对字符串进行解密
    public static String stringDecrypt(String str, int magic) {
        try {
            // Each pair of characters gives one byte, with the high and low four bits taken from
            // each character's index in the lookup string; an odd trailing character is dropped.
            int len = str.length() / 2;
            char[] arr = str.toCharArray();
            byte[] res = new byte[len];
            for (int i = 0; i < len; ++i) {
                int high = "".indexOf(arr[i * 2]);
                int low = "".indexOf(arr[i * 2 + 1]);
                res[i] = (byte) ((high << 4) | low);
            }
            // With magic 80, extra is 80 ^ 69 = 21. The first byte is XORed with 46, and each
            // later byte with the decoded previous byte and extra, so order matters.
            byte extra = (byte) (magic ^ 69);
            res[0] ^= 46;
            for (int i = 1; i < len; ++i) {
                res[i] ^= (res[i - 1] ^ extra);
            }
            return new String(res, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * The supplier reads musicAdapter on every call, so it sees an adapter assigned after this
     * initializer runs.
     */
    private final MediaControllerCompat.Callback mediaControllerCallback = new PlaybackStateCallback(() -> musicAdapter);
}
