/*
 * Shows the songs of a playlist. initActivity styles the system bars and names the content view
 * for a shared-element transition. It sets the title, subtitle and cover image from intent extras,
 * then loads the list at start and again on each pull-to-refresh. getMusicList queues one HTTP
 * request, and its callback holds this activity. The static accessors let code that has the
 * activity read or replace musicAdapter. String literals for URLs, keys and names go through
 * stringDecrypt.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.adapter.MusicListAdapter;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityPlaylistDetailBinding;
import com.ralverel.musicsearch.utils.ListHelper;

import http.HttpCall;
import http.HttpRequest;

/**
 * @ClassName ListDetailActivity
 */
public class ListDetailActivity extends BaseActivity<ActivityPlaylistDetailBinding> {


    /**
     * Nothing in this class creates the adapter; it stays null until setMusicAdapter is called.
     */
    private MusicListAdapter musicAdapter;

    /**
     * A static getter that takes the activity as a parameter, so any code holding the activity can
     * reach the private field.
     */
    public static MusicListAdapter getMusicAdapter(ListDetailActivity activity) {
        return activity.musicAdapter;
    }

    public static void setMusicAdapter(ListDetailActivity activity, MusicListAdapter musicAdapter) {
        activity.musicAdapter = musicAdapter;
    }

    // 获取歌曲列表
    public void getMusicList(String musicListId) {

        // The URL is a decoded prefix, then the playlist id, then a decoded suffix; unlike the
        // artist screen, no loading indicator is shown here.
        HttpRequest musicRequest = new HttpRequest(stringDecrypt(""
                ,108)+musicListId+stringDecrypt("",108), null);
        new HttpCall(musicRequest).enqueue(new PlaylistMusicCallback(this));
    }

    /**
     * The refresh listener and the first load read the same id extra, so a refresh asks for
     * exactly the same list again.
     */
    @SuppressLint("NonConstantResourceId")

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Light status bar text is used only when uiMode is exactly night plus normal type (0x21).
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)));
        immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)));
        immersionBar.init();
        // Naming the content view lets a shared-element transition from the launching screen
        // target this whole layout.
        findViewById(android.R.id.content).setTransitionName(stringDecrypt("",108));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("",108)));
        // The subtitle is a decoded prefix followed by the localized song_list string.
        binding.ctl.setSubtitle(stringDecrypt("",108)+getString(R.string.song_list));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ListHelper.setOverScrollMode(binding.rv,0);
        // A full-size cover, because Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, is center-cropped
        // and cross-fades in over 300 ms.
        Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("",108))).centerCrop().override(Integer.MIN_VALUE,Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
        binding.srl.setOnRefreshListener(refreshLayout -> getMusicList(getIntent().getStringExtra(stringDecrypt("",108))));
        getMusicList(getIntent().getStringExtra(stringDecrypt("",108)));
    }

    /**
     * Uses the same pair-to-byte decoding as the artist screen but with its own constants. After
     * the first byte, byte i is raw byte i XOR decoded byte i-1 XOR a key built from offset.
     */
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
            // Every call in this class passes 108, so the key is the same for all of its strings.
            byte key = (byte) (0x6a ^ offset);
            byte e = (byte) (0x52 ^ keyChars[0]);
            keyChars[0] = e;
            for (int i = 1; i < length; i++) {
                e = (byte) (keyChars[i] ^ e ^ key);
                keyChars[i] = e;
            }
            // SKIP is also the charset name used to build the result.
            return new String(keyChars, SKIP);
        } catch (Exception e) {
            // Any exception, such as input shorter than two characters, is printed and an empty
            // string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
