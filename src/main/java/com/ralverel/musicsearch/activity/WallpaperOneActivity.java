/*
 * Shows a wallpaper screen. initActivity styles the status and navigation bars, installs the
 * toolbar as the action bar, sets the collapsing title and subtitle, and enqueues one HTTP request
 * whose response goes to a WallpaperListCallback built with this activity. A menu item on the
 * toolbar opens the search screen. Static accessors let code that holds only an instance read and
 * replace the private map and list fields.
 */
package com.ralverel.musicsearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityWallpaperOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;

public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

    /**
     * setMap can replace this map, so other code may swap the whole instance rather than change
     * its entries.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(R.color.colorSurface);
        // The whole uiMode int is compared, so dark status-bar text and dark navigation icons are
        // requested for every value except exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 110));
        binding.ctl.setSubtitle(stringDecrypt("", 110));
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
        // enqueue sends the request asynchronously, so any result reaches the callback after
        // initActivity has returned.
        new HttpRequest(stringDecrypt("", 110), null, null).build().enqueue(new WallpaperListCallback(this));
    }

    private void goBack(View _view) {
        onBackPressed();
    }

    // Decodes a hex string and undoes the chained XOR keyed by the seed
    public static String stringDecrypt(String str, int seed) {
            try {
                // Two hex characters make one byte, so an odd trailing character is dropped. Input
                // with fewer than two characters leaves b empty, b[0] below throws, and the catch
                // returns an empty string.
                int len = str.length() / 2;
                char[] cs = str.toCharArray();
                byte[] b = new byte[len];
                for (int i = 0; i < len; i++) {
                    b[i] = (byte) (("".indexOf(cs[2 * i]) << 4) | "".indexOf(cs[2 * i + 1]));
                }
                // With seed 110 (0x6E) the chain key is 0x6E ^ 0x1B = 0x75.
                byte s = (byte) (seed ^ 0x1b);
                b[0] = (byte) (b[0] ^ 0x22);
                for (int i = 1; i < len; i++) {
                    // b[i - 1] has already been decoded at this point, so each byte is unmasked
                    // with the previous plain byte plus the key. The loop must run left to right.
                    b[i] = (byte) (b[i] ^ b[i - 1] ^ s);
                }
                return new String(b, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onOptionsItemSelected matches on item id 0. SHOW_AS_ACTION_ALWAYS keeps the search icon
        // on the toolbar instead of in the overflow menu.
        menu.add(0, 0, 0, stringDecrypt("", 110)).setIcon(R.drawable.icon_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            startActivity(new Intent(context, WallpaperSearchActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each static accessor takes the instance explicitly, which gives outside code access to
     * fields that stay private.
     */
    public static ArrayList getListmap(WallpaperOneActivity _instance) {
        return _instance.listmap;
    }

    public static void setMap(WallpaperOneActivity _instance, HashMap map) {
        _instance.map = map;
    }

    public static HashMap getMap(WallpaperOneActivity _instance) {
        return _instance.map;
    }

    public static void onBackClick(WallpaperOneActivity _instance, View _view) {
        _instance.goBack(_view);
    }

    public static void setListmap(WallpaperOneActivity _instance, ArrayList listmap) {
        _instance.listmap = listmap;
    }
}
