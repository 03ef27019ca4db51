/*
 * Shows an artist page and loads its songs. initActivity styles the system bars and toolbar, and
 * sets the collapsing title, the subtitle and the header image from intent extras. It attaches a
 * bottom sheet callback and then calls getMusicList with the artist id. getMusicList queues two
 * HTTP requests, one for artist info and one for the song list, and gives each a callback that
 * holds this activity. Every string literal used as a URL part, extra key or substring goes
 * through stringDecrypt first.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityArtistDetailBinding;
import com.ralverel.musicsearch.utils.ListHelper;
import com.ralverel.musicsearch.utils.UiHelper;

import http.HttpCall;
import http.HttpRequest;

/**
 * @ClassName ArtistDetailActivity
 */
public class ArtistDetailActivity extends BaseActivity<ActivityArtistDetailBinding> {


    // 获取歌曲列表
    public void getMusicList(String singerId) {
        // The loading indicator is shown once, before both requests below are queued.
        UiHelper.showLoading(context);
        // The info URL is a decoded prefix followed by the raw singer id, with no escaping of the
        // id.
        HttpRequest infoRequest = new HttpRequest(stringDecrypt("",85)+singerId, null);
        HttpCall infoCall= new HttpCall(infoRequest);
        infoCall.enqueue(new ArtistInfoCallback(this));

        // The song list URL puts the id between a decoded prefix and a decoded suffix, and gets
        // its own callback instance.
        HttpRequest musicRequest = new HttpRequest(stringDecrypt("",85)+singerId+stringDecrypt("",85), null);
        HttpCall musicCall= new HttpCall(musicRequest);
        musicCall.enqueue(new ArtistMusicCallback(this));
    }

    /**
     * Sets up the screen and starts loading; the system bars are styled before the toolbar becomes
     * the action bar, and the song request is started last.
     */
    @SuppressLint("NonConstantResourceId")

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status bar text is used unless uiMode equals exactly UI_MODE_NIGHT_YES |
        // UI_MODE_TYPE_NORMAL (0x20 | 0x01 = 0x21), so night mode on a normal device gets light
        // text.
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)));
        immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)));
        // init applies the settings collected by the calls above.
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("",85)));
        binding.ctl.setSubtitle(getIntent().getStringExtra(stringDecrypt("",85)));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ListHelper.setOverScrollMode(binding.rv,0);
        ListHelper.setSheetBackground(this,binding.sheet);
        // ArtistSheetCallback receives the bottom sheet's state and slide changes.
        BottomSheetBehavior.from(binding.sheet).addBottomSheetCallback(new ArtistSheetCallback());
        // In Glide, Integer.MIN_VALUE for both sizes means SIZE_ORIGINAL, so the image loads at
        // full size, is center-cropped into the view and cross-fades in over 300 ms at immediate
        // priority.
        Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("",85))).centerCrop().override(Integer.MIN_VALUE,Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
        // A decoded substring is removed from the id extra before use; getStringExtra returns null
        // when the extra is absent, and replace would then throw.
        getMusicList(getIntent().getStringExtra(stringDecrypt("",85)).replace(stringDecrypt("",85),""));
    }

    @Override
    public void onBackPressed() {
        // Toolbar navigation clicks come here and fall through to the default back handling.
        super.onBackPressed();//返回上一个actvity
    }

    /**
     * Turns pairs of characters into bytes: the first character's index in SKIP gives the high
     * nibble and the second's gives the low nibble, so indices 3 and 10 give (3 << 4) | 10 = 58.
     */
    public static String stringDecrypt(String str, int offset) {
        try {
            String SKIP = "";
            // A trailing odd character is dropped by the integer division.
            int length = str.length() / 2;
            byte[] keyChars = new byte[length];
            char[] chars = str.toCharArray();
            for (int i = 0; i < length; i++) {
                int p = i * 2;

                int pos = SKIP.indexOf(chars[p]) << 4 | SKIP.indexOf(chars[p + 1]);
                keyChars[i] = (byte) pos;
            }
            // The key depends on offset, so the same input gives different text for different
            // offsets.
            byte key = (byte) (0x74 ^ offset);
            // The first byte is XORed only with a constant. Each later byte is XORed with the byte
            // decoded before it and with the key, so a wrong byte spoils every byte after it.
            byte e = (byte) (0x62 ^ keyChars[0]);
            keyChars[0] = e;
            for (int i = 1; i < length; i++) {
                e = (byte) (keyChars[i] ^ e ^ key);
                keyChars[i] = e;
            }
            // SKIP also serves as the charset name used to turn the bytes into a String.
            return new String(keyChars, SKIP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
