package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.adapter.MusicListAdapter;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityPlaylistDetailBinding;

import transition.ImageTransition;

import request.HttpRequest;

/**
 * @ClassName ListDetailActivity
 */
public class ListDetailActivity extends BaseActivity<ActivityPlaylistDetailBinding> {


    private MusicListAdapter musicAdapter;

    public static MusicListAdapter getMusicAdapter(ListDetailActivity activity) {
        return activity.musicAdapter;
    }

    public static void setMusicAdapter(ListDetailActivity activity, MusicListAdapter musicAdapter) {
        activity.musicAdapter = musicAdapter;
    }

    // 获取歌曲列表
    public void getMusicList(String musicListId) {

        HttpRequest musicRequest = new HttpRequest(stringDecrypt(""
                ,108)+musicListId+stringDecrypt("",108), null);
        new client.HttpCall(musicRequest).enqueue(new PlaylistMusicCallback(this));
    }

    @SuppressLint("NonConstantResourceId")

    @Override
    public void initActivity(Bundle savedInstanceState) {
        com.gyf.immersionbar.ufeddu62cufeedu642_2 immersionBar = com.gyf.immersionbar.ufeddu62cufeedu642_2.فﻍﺥﻙ(this);
        immersionBar.ﺹﻅﻍز();
        immersionBar.غﻝزث(binding.toolbar);
        immersionBar.ﻭﻍﺫﻉ(!(getResources().getConfiguration().uiMode == 0x00000021));
        immersionBar.ﺙلﺩج(!(getResources().getConfiguration().uiMode == 0x00000021));
        immersionBar.ﺵﺱﻭع();
        findViewById(android.R.id.content).setTransitionName(stringDecrypt("",108));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("",108)));
        binding.ctl.setSubtitle(stringDecrypt("",108)+getString(R.string.song_list));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        com.bumptech.glide.ufeb5ufeb1ufeedu639_2.غطدس(binding.rv,0);
        com.bumptech.glide.ufeafufeb5u62aufedd.ثيغه(context).ﺝمحﺯ(getIntent().getStringExtra(stringDecrypt("",108))).ثيغه().ﻭﻍﺫﻉ(Integer.MIN_VALUE,Integer.MIN_VALUE).غﻝزث(com.bumptech.glide.ufeafu643u639u636_2.IMMEDIATE).ﺵكـﻅ(ImageTransition.withCrossFade(new fade.FadeFactory(300, true))).ﺯظﺕح(binding.image);
        binding.srl.setOnRefreshListener(refreshLayout -> getMusicList(getIntent().getStringExtra(stringDecrypt("",108))));
        getMusicList(getIntent().getStringExtra(stringDecrypt("",108)));
    }

    public static String stringDecrypt(String str, int offset) {
        try {
            String SKIP = "";
            int length = str.length() / 2;
            byte[] keyChars = new byte[length];
            char[] chars = str.toCharArray();
            for (int i = 0; i < length; i++) {
                int p = i * 2;

                int pos = SKIP.indexOf(chars[p]) << 4 | SKIP.indexOf(chars[p + 1]);
                keyChars[i] = (byte) pos;
            }
            byte key = (byte) (0x6a ^ offset);
            byte e = (byte) (0x52 ^ keyChars[0]);
            keyChars[0] = e;
            for (int i = 1; i < length; i++) {
                e = (byte) (keyChars[i] ^ e ^ key);
                keyChars[i] = e;
            }
            return new String(keyChars, SKIP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
