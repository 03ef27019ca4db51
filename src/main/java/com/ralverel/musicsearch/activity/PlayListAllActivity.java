/*
 * Shows all playlist categories. initActivity styles the system bars and names the content view
 * for a shared-element transition. It sets a decoded title and subtitle, then calls getRcmTagList.
 * That request sends one header whose value is the device's WebView user agent, and its callback
 * holds this activity. The fragments and strings lists are exposed through static getters, so code
 * that has the activity can fill them.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityPlaylistAllBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import http.HttpCall;
import http.HttpRequest;

/**
 * @ClassName PlayListAllActivity
 */
public class PlayListAllActivity extends BaseActivity<ActivityPlaylistAllBinding> {

    // 获取歌单分类
    public void getRcmTagList() {
        // The URL and the header name are both decoded when the method runs.
        String url =stringDecrypt("",80);
        String name = stringDecrypt("",80);
        // getDefaultUserAgent returns this device's default WebView user-agent string.
        String value = WebSettings.getDefaultUserAgent(context);
        // A header map with one entry; LinkedHashMap keeps the insertion order.
        Map<String,String> map = new LinkedHashMap<>();
        map.put(name, value);
        HttpRequest tagRequest = new HttpRequest(url, map);
        new HttpCall(tagRequest).enqueue(new RcmTagListCallback(this));
    }
    /**
     * Both lists start empty, and in this class they are reached only through the static getters
     * below.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

    /**
     * Returns the live list with a raw type, not a copy, so additions made by callers show up in
     * the activity.
     */
    public static ArrayList getStrings(PlayListAllActivity activity) {
        return activity.strings;
    }

    public static ArrayList getFragments(PlayListAllActivity activity) {
        return activity.fragments;
    }

    /**
     * Sets up the toolbar and titles first and requests the category list last.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status bar text unless uiMode is exactly night plus normal type (0x20 | 0x01 =
        // 0x21).
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)));
        immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)));
        immersionBar.init();
        // Naming the content view lets a shared-element transition target this layout.
        findViewById(android.R.id.content).setTransitionName(stringDecrypt("",80));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",80));
        // The subtitle is a decoded prefix followed by the localized song_list string.
        binding.ctl.setSubtitle(stringDecrypt("",80) + getString(R.string.song_list));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        getRcmTagList();
    }

    /**
     * Uses the same pair-to-byte decoding with this class's own constants: each character pair
     * gives one byte, and each byte after the first is XORed with the previously decoded byte and
     * the key.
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
            // Every call in this class passes 80, so a single key covers all of its strings.
            byte key = (byte) (0x11 ^ offset);
            byte e = (byte) (0x72 ^ keyChars[0]);
            keyChars[0] = e;
            for (int i = 1; i < length; i++) {
                e = (byte) (keyChars[i] ^ e ^ key);
                keyChars[i] = e;
            }
            // SKIP is also the charset name used to build the result String.
            return new String(keyChars, SKIP);
        } catch (Exception e) {
            // On any exception, including input shorter than two characters, the stack trace is
            // printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
