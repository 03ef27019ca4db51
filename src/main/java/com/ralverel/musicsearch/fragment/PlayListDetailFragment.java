package com.ralverel.musicsearch.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.ralverel.musicsearch.activity.IndexedClickListener;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentPlaylistDetailBinding;

import httprequest.HttpRequest;

public class PlayListDetailFragment extends BaseFragment<FragmentPlaylistDetailBinding> {
    // Entry point for the runnable posted to the root view.
    public static void onRootPosted(PlayListDetailFragment fragment) {
        fragment.loadMusicList();
    }

    // Entry point for the toolbar's navigation click listener.
    public static void onNavigationClick(View view) {
        navigateUp(view);
    }

    public void getMusicList(String str) {
        String url = stringDecrypt("", 24) + str + stringDecrypt("", 24);
        HttpRequest httpRequest = new HttpRequest(url, null);
        new httpcall.HttpCall(httpRequest).enqueue(new MusicListCallback(this));
    }

    private static void navigateUp(View view) {
        Navigation.findNavController(view).navigateUp();
    }

    @Override // com.ralverel.musicsearch.base.BaseFragment
    public void onInitView(Bundle bundle, FragmentPlaylistDetailBinding fragmentPlaylistDetailBinding, FragmentActivity fragmentActivity) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.ﺹﻅﻍز();
        immersionBar.غﻝزث(fragmentPlaylistDetailBinding.toolbar);
        immersionBar.ﻭﻍﺫﻉ(getResources().getConfiguration().uiMode != 33);
        immersionBar.ﺙلﺩج(getResources().getConfiguration().uiMode != 33);
        immersionBar.ﺵﺱﻭع();
        fragmentPlaylistDetailBinding.ctl.setTitle(stringDecrypt("", 24));
        fragmentPlaylistDetailBinding.toolbar.setNavigationOnClickListener(new IndexedClickListener(4));
        fragmentPlaylistDetailBinding.image.setTransitionName(stringDecrypt("", 24));
        com.bumptech.glide.ufeb5ufeb1ufeedu639_2.غطدس(fragmentPlaylistDetailBinding.rv, 0);
        if (getArguments() != null) {
            fragmentPlaylistDetailBinding.ctl.setSubtitle(getArguments().getString(stringDecrypt("", 24)));
            FragmentActivity context = this.context;
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.ﺯﺵتﻝ(context).ﻭﻍﺫﻉ(context).load(getArguments().getString(stringDecrypt("", 24))).ثيغه()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE)).transition(imageoptions.FadeTransitionOptions.withFactory(new imagefade.FadeFactory(300, true))).into(fragmentPlaylistDetailBinding.image);
            fragmentPlaylistDetailBinding.getRoot().post(new androidx.constraintlayout.helper.widget.ufeddu628u640u642_2(13, this));
        }
    }

    private void loadMusicList() {
        getMusicList(getArguments().getString(stringDecrypt("", 24)));
    }

    // Decodes a hex string whose bytes are chained together with XOR.
    public static String stringDecrypt(String encryptedString, int key) {
        try {
            int byteLength = encryptedString.length() / 2;
            char[] charArray = encryptedString.toCharArray();
            byte[] byteArray = new byte[byteLength];
            for (int i = 0; i < byteLength; i++) {
                int highNibbleIndex = i * 2;
                int lowNibbleIndex = highNibbleIndex + 1;
                byteArray[i] = (byte) ((("".indexOf(charArray[highNibbleIndex]) << 4) | "".indexOf(charArray[lowNibbleIndex])));
            }
            byte encryptionKey = (byte) (key ^ 0x44);
            byteArray[0] = (byte) (byteArray[0] ^ 0x36);
            for (int i = 1; i < byteLength; i++) {
                int previousByteIndex = i - 1;
                byteArray[i] = (byte) (byteArray[previousByteIndex] ^ byteArray[i] ^ encryptionKey);
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.ralverel.musicsearch.base.BaseFragment
    public void lazyLoad() {
    }
}
