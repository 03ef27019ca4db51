package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.media.session.u63au637u62fu633_2;
import android.support.v4.media.session.ufeedufecdufeabufec9_2;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.ufeb5ufeb1ufeedu639_2;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.adapter.MusicAdapter;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityPlaylistDetailBinding;
import com.ralverel.musicsearch.notification.MediaNotificationManager;

import transitionoptions.CrossFadeTransitionOptions;

import http.HttpRequest;

public class PlayListDetailActivity extends BaseActivity<ActivityPlaylistDetailBinding> {
    private  MusicAdapter musicAdapter;
    @SuppressLint("NonConstantResourceId")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .ﺹﻅﻍز()
                .غﻝزث(binding.toolbar)
                .ﻭﻍﺫﻉ(getResources().getConfiguration().uiMode != 33)
                .ﺙلﺩج(getResources().getConfiguration().uiMode != 33)
                .ﺵﺱﻭع();
        findViewById(android.R.id.content).setTransitionName(stringDecrypt("",125));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",125));
        binding.ctl.setSubtitle(getIntent().getStringExtra(stringDecrypt("",125)));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        ufeb5ufeb1ufeedu639_2.غطدس(binding.rv,0);
        ((RequestBuilder)((RequestBuilder)((RequestBuilder)
                Glide.with(context)
                        .load(getIntent().getStringExtra(stringDecrypt("",125)))
                        .ثيغه())
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .priority(Priority.IMMEDIATE))
                .transition(CrossFadeTransitionOptions.withCrossFade(new crossfade.CrossFadeFactory(300,true)))
                .into(binding.image);
        binding.srl.setOnRefreshListener(this::onRefresh);
        getMusicList(getIntent().getStringExtra(stringDecrypt("",125)));
        if (MediaNotificationManager.getInstance().mediaController != null) { ((u63au637u62fu633_2)MediaNotificationManager.getInstance().mediaController).ﺯﺵتﻝ(mediaControllerCallback);}
    }
    private void onRefresh(refresh.RefreshableLayout refreshLayout) {
        getMusicList(getIntent().getStringExtra(stringDecrypt("",125)));
    }
    private void onNavigationClick(View v) {
        onBackPressed();
    }
    public void getMusicList(String id){
        HttpRequest request = new HttpRequest(stringDecrypt("",125)+id+stringDecrypt("",125), null);
        network.RequestCall queue = new network.RequestCall(request);
        queue.enqueue(new PlayListCallback(this));
    }
    //对字符串进行解密
    public static String stringDecrypt(String str, int magic) {
        try {
            int len = str.length() / 2;
            char[] arr = str.toCharArray();
            byte[] res = new byte[len];
            for (int i = 0; i < len; ++i) {
                int high = "".indexOf(arr[i * 2]);
                int low = "".indexOf(arr[i * 2 + 1]);
                res[i] = (byte) ((high << 4) | low);
            }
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
    private final ufeedufecdufeabufec9_2 mediaControllerCallback = new PlaybackStateCallback(this,1);
}
