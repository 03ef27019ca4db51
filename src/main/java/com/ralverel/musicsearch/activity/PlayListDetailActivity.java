/*
 * Shows the songs of one playlist. Start-up styles the status and navigation bars and fills the
 * collapsing header from intent extras. It then loads a header image with Glide and queues an HTTP
 * request for the list, whose reply goes to a PlayListCallback that holds this activity.
 * Pull-to-refresh sends the same request again. Every extra key, title and URL piece comes from
 * stringDecrypt, so each lookup depends on that method.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.music.adapter.MusicAdapter;
import com.ralverel.music.notification.MediaNotificationManager;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityPlaylistDetailBinding;
import com.ralverel.musicsearch.utils.ListHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import http.HttpCall;
import http.HttpRequest;

public class PlayListDetailActivity extends BaseActivity<ActivityPlaylistDetailBinding> {
    MusicAdapter musicAdapter;
    @SuppressLint("NonConstantResourceId")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // A uiMode of 33 is night-mode-yes combined with the normal UI type, so dark icons are
        // chosen in every other configuration, including night mode with a different UI type.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        findViewById(android.R.id.content).setTransitionName(stringDecrypt("",125));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",125));
        binding.ctl.setSubtitle(getIntent().getStringExtra(stringDecrypt("",125)));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // The Glide chain after this line loads the image URL from an extra at its original size
        // with immediate priority and a 300 ms cross-fade. The raw RequestBuilder casts keep each
        // step typed as a builder so that transition and into still chain.
        ListHelper.setOverScrollMode(binding.rv,0);
        ((RequestBuilder)((RequestBuilder)((RequestBuilder)
                Glide.with(context)
                        .load(getIntent().getStringExtra(stringDecrypt("",125)))
                        .centerCrop())
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .priority(Priority.IMMEDIATE))
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(binding.image);
        binding.srl.setOnRefreshListener(this::onRefresh);
        // The first load happens during initialisation; onRefresh repeats this exact call with the
        // same extra.
        getMusicList(getIntent().getStringExtra(stringDecrypt("",125)));
        // When the shared manager has no controller yet, registration is skipped and this call
        // never attaches the playback callback.
        if (MediaNotificationManager.getInstance().mediaController != null) { MediaNotificationManager.getInstance().mediaController.registerCallback(mediaControllerCallback);}
    }
    private void onRefresh(RefreshLayout refreshLayout) {
        getMusicList(getIntent().getStringExtra(stringDecrypt("",125)));
    }
    private void onNavigationClick(View v) {
        onBackPressed();
    }
    public void getMusicList(String id){
        // The URL is a decoded prefix, the id and a decoded suffix, and the request is handed to
        // the queue with a PlayListCallback that receives this activity.
        HttpRequest request = new HttpRequest(stringDecrypt("",125)+id+stringDecrypt("",125), null);
        HttpCall queue = new HttpCall(request);
        queue.enqueue(new PlayListCallback(this));
    }
    //对字符串进行解密
    public static String stringDecrypt(String str, int magic) {
        try {
            // Each pair of characters becomes one byte. The first character's index in the lookup
            // string gives the high four bits and the second's the low four, so an odd trailing
            // character is dropped by the division.
            int len = str.length() / 2;
            char[] arr = str.toCharArray();
            byte[] res = new byte[len];
            for (int i = 0; i < len; ++i) {
                int high = "".indexOf(arr[i * 2]);
                int low = "".indexOf(arr[i * 2 + 1]);
                res[i] = (byte) ((high << 4) | low);
            }
            // With magic 125, extra is 125 ^ 31 = 98. The first byte is XORed with 18 alone, and
            // each later byte with the already decoded byte before it and extra, so decoding must
            // run front to back.
            byte extra = (byte) (magic ^ 31);
            res[0] ^= 18;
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
     * The lambda reads the musicAdapter field each time it runs rather than at construction, so an
     * adapter assigned after this initializer is still seen.
     */
    private final MediaControllerCompat.Callback mediaControllerCallback = new PlaybackStateCallback(() -> musicAdapter);
}
