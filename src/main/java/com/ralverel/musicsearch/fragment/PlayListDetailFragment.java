/*
 * Shows one playlist's detail screen. On view setup it styles the system bars by night mode and
 * wires the toolbar back button to navigation. When arguments are present, it fills the collapsing
 * toolbar subtitle and header image from them and posts a load to the root view's queue. That load
 * reads an argument and passes it to getMusicList, which builds a URL around it and enqueues an
 * HTTP call answered by MusicListCallback. stringDecrypt supplies every fixed text used here:
 * argument keys, title, transition name and URL parts.
 */
package com.ralverel.musicsearch.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentPlaylistDetailBinding;
import com.ralverel.musicsearch.utils.ListHelper;

import http.HttpCall;
import http.HttpRequest;

public class PlayListDetailFragment extends BaseFragment<FragmentPlaylistDetailBinding> {
    // Entry point for the runnable posted to the root view.
    public static void onRootPosted(PlayListDetailFragment fragment) {
        fragment.loadMusicList();
    }

    // Entry point for the toolbar's navigation click listener.
    public static void onNavigationClick(View view) {
        navigateUp(view);
    }

    /**
     * The value is placed between two decoded fragments to form the URL, and MusicListCallback
     * gets this fragment so it can act on the response; PlayListFragment passes a header map where
     * null is passed here.
     */
    public void getMusicList(String str) {
        String url = stringDecrypt("", 24) + str + stringDecrypt("", 24);
        HttpRequest httpRequest = new HttpRequest(url, null);
        new HttpCall(httpRequest).enqueue(new MusicListCallback(this));
    }

    /**
     * Pops the back stack of the NavController found from the clicked view.
     */
    private static void navigateUp(View view) {
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public void onInitView(Bundle bundle, FragmentPlaylistDetailBinding fragmentPlaylistDetailBinding, FragmentActivity fragmentActivity) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(fragmentPlaylistDetailBinding.toolbar);
        // uiMode is compared whole, so dark icons are off only when it equals exactly night plus
        // normal type (0x20 | 0x01 = 0x21); any other value, day or night, gives dark icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.init();
        fragmentPlaylistDetailBinding.ctl.setTitle(stringDecrypt("", 24));
        fragmentPlaylistDetailBinding.toolbar.setNavigationOnClickListener(PlayListDetailFragment::onNavigationClick);
        // The shared-element transition name lets the header image pair with a matching view from
        // the previous screen.
        fragmentPlaylistDetailBinding.image.setTransitionName(stringDecrypt("", 24));
        ListHelper.setOverScrollMode(fragmentPlaylistDetailBinding.rv, 0);
        // Without arguments the subtitle, image and list load are all skipped.
        if (getArguments() != null) {
            fragmentPlaylistDetailBinding.ctl.setSubtitle(getArguments().getString(stringDecrypt("", 24)));
            // The Glide chain below crops to fill, uses Integer.MIN_VALUE as the original-size
            // marker, asks for immediate priority and cross-fades over 300 ms.
            FragmentActivity context = this.context;
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).load(getArguments().getString(stringDecrypt("", 24))).centerCrop()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE)).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(fragmentPlaylistDetailBinding.image);
            fragmentPlaylistDetailBinding.getRoot().post(() -> onRootPosted(this));
        }
    }

    private void loadMusicList() {
        // Arguments are non-null here, since the posting code runs only inside the null check.
        getMusicList(getArguments().getString(stringDecrypt("", 24)));
    }

    // Decodes a hex string whose bytes are chained together with XOR.
    public static String stringDecrypt(String encryptedString, int key) {
        try {
            // Each byte takes two characters, so an odd trailing character is dropped.
            int byteLength = encryptedString.length() / 2;
            char[] charArray = encryptedString.toCharArray();
            byte[] byteArray = new byte[byteLength];
            for (int i = 0; i < byteLength; i++) {
                int highNibbleIndex = i * 2;
                int lowNibbleIndex = highNibbleIndex + 1;
                // The high nibble is the first character's position in the lookup alphabet,
                // shifted left by 4, joined with the second character's position.
                byteArray[i] = (byte) ((("".indexOf(charArray[highNibbleIndex]) << 4) | "".indexOf(charArray[lowNibbleIndex])));
            }
            // For key 24: 0x18 ^ 0x44 = 0x5C.
            byte encryptionKey = (byte) (key ^ 0x44);
            byteArray[0] = (byte) (byteArray[0] ^ 0x36);
            for (int i = 1; i < byteLength; i++) {
                int previousByteIndex = i - 1;
                // Each byte is XORed with the byte before it, already decoded, so the loop must
                // run front to back.
                byteArray[i] = (byte) (byteArray[previousByteIndex] ^ byteArray[i] ^ encryptionKey);
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            // Any failure, including an unknown charset name, is printed and yields an empty
            // string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Empty, because loading starts from onInitView instead.
     */
    @Override
    public void lazyLoad() {
    }
}
