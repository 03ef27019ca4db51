package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityArtistDetailBinding;

import transition.ImageTransition;

import request.HttpRequest;

/**
 * @ClassName ArtistDetailActivity
 */
public class ArtistDetailActivity extends BaseActivity<ActivityArtistDetailBinding> {


    // 获取歌曲列表
    public void getMusicList(String singerId) {
        com.bumptech.glide.ufeb5ufeb1ufeedu639_2.بﺙذن(context);
        HttpRequest infoRequest = new HttpRequest(stringDecrypt("",85)+singerId, null);
        client.HttpCall infoCall= new client.HttpCall(infoRequest);
        infoCall.enqueue(new ArtistInfoCallback(this,2));

        HttpRequest musicRequest = new HttpRequest(stringDecrypt("",85)+singerId+stringDecrypt("",85), null);
        client.HttpCall musicCall= new client.HttpCall(musicRequest);
        musicCall.enqueue(new ArtistMusicCallback(this));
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
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("",85)));
        binding.ctl.setSubtitle(getIntent().getStringExtra(stringDecrypt("",85)));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        com.bumptech.glide.ufeb5ufeb1ufeedu639_2.غطدس(binding.rv,0);
        com.bumptech.glide.ufeb5ufeb1ufeedu639_2.ﻝبـق(this,binding.sheet.getRoot());
        BottomSheetBehavior.from(binding.sheet.getRoot()).addBottomSheetCallback(new com.google.android.material.bottomsheet.ufeafu643u639u636_2(3, this));
        com.bumptech.glide.ufeafufeb5u62aufedd.ثيغه(context).ﺝمحﺯ(getIntent().getStringExtra(stringDecrypt("",85))).ثيغه().ﻭﻍﺫﻉ(Integer.MIN_VALUE,Integer.MIN_VALUE).غﻝزث(com.bumptech.glide.ufeafu643u639u636_2.IMMEDIATE).ﺵكـﻅ(ImageTransition.withCrossFade(new fade.FadeFactory(300, true))).ﺯظﺕح(binding.image);
        getMusicList(getIntent().getStringExtra(stringDecrypt("",85)).replace(stringDecrypt("",85),""));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();//返回上一个actvity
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
            byte key = (byte) (0x74 ^ offset);
            byte e = (byte) (0x62 ^ keyChars[0]);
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
