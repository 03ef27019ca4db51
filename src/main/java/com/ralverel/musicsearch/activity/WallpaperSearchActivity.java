/*
 * Runs a paged wallpaper search. The fab checks the query and triggers the refresh layout. Its
 * refresh listener resets the offset and its load-more listener advances it by 30; both build a
 * URL from the encoded query and the offset, then enqueue a request. On every refresh and every
 * load-more, the dropdown text decides whether a vertical or a horizontal callback class handles
 * the response. Static wrappers expose the private fields and the search, refresh and load-more
 * steps to code that holds an instance.
 */
package com.ralverel.musicsearch.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityWallpaperSearchBinding;
import com.ralverel.musicsearch.utils.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;

public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * This is an offset sent in the URL, not a page number: refresh sets it to 0 and each
     * load-more adds 30, giving 0, 30, 60.
     */
    private int page = 0;
    /**
     * Records the orientation chosen by the latest refresh or load-more; it is written in those
     * methods but never read in this class.
     */
    private boolean vertical = true;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(R.color.colorSurface);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 31));
        binding.ctl.setSubtitle(stringDecrypt("", 31));
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        String[] key = new String[]{ stringDecrypt("", 31), stringDecrypt("", 31)};
        // doRefresh and doLoadMore compare the dropdown's current text against a decoded option
        // string.
        binding.textInputEditText2.setAdapter(new ArrayAdapter<String>(this, R.layout.item_dropdown, key));
        binding.fab.setOnClickListener(v -> startSearch(v));
        // These listeners are the only route from the refresh layout into doRefresh and
        // doLoadMore, so the autoRefresh call in startSearch ends up here.
        binding.srl.setOnRefreshListener(refreshLayout -> {
                    doRefresh(refreshLayout);
                });
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
                    doLoadMore(refreshLayout);
                });
    }

    private void goBack(View _view) {
        onBackPressed();
    }

    // Decodes a hex string and undoes the chained XOR keyed by the seed
    public static String stringDecrypt(String str, int seed) {
            try {
                int len = str.length() / 2;
                char[] cs = str.toCharArray();
                byte[] b = new byte[len];
                for (int i = 0; i < len; i++) {
                    b[i] = (byte) (("".indexOf(cs[2 * i]) << 4) | "".indexOf(cs[2 * i + 1]));
                }
                // With seed 31 (0x1F) the key is 0x1F ^ 0x31 = 0x2E, and the first byte is
                // unmasked with 0x48, unlike the 0x1B and 0x22 used in WallpaperOneActivity.
                byte s = (byte) (seed ^ 0x31);
                b[0] = (byte) (b[0] ^ 0x48);
                for (int i = 1; i < len; i++) {
                    // The previous byte is already decoded here, so the chain has to run left to
                    // right.
                    b[i] = (byte) (b[i] ^ b[i - 1] ^ s);
                }
                return new String(b, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
    }

    private void startSearch(View _view) {
        // The keyboard is hidden before the check, so it closes even when the query is empty and
        // only the toast appears.
        UiHelper.hideKeyboard(context);
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
            // autoRefresh(0) starts a refresh with no delay. That fires the listener set in
            // initActivity and so runs doRefresh through the layout, instead of calling it
            // directly.
            binding.srl.autoRefresh(0);
        } else {
            Toast.makeText(context, stringDecrypt("", 31), Toast.LENGTH_SHORT).show();
        }
    }

    private void doRefresh(RefreshLayout refreshLayout) {
        // With an empty query nothing is sent, and nothing in this method ends the refresh state.
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
            // The selected option decides which response handler parses the result
            if ((vertical = String.valueOf(binding.textInputEditText2.getText()).equals(stringDecrypt("", 31)))) {
                // A refresh always restarts at offset 0. The two branches build the URL the same
                // way and differ only in the callback class.
                page = 0;
                // Uri.encode percent-escapes the query so spaces or symbols cannot break the URL.
                // The offset is appended as a decimal number between decoded fragments.
                new HttpRequest(stringDecrypt("", 31)+Uri.encode(String.valueOf(binding.textInputEditText1.getText()))+stringDecrypt("", 31)+page+stringDecrypt("", 31), null, null).build().enqueue(new VerticalRefreshCallback(this));
            } else {
                page = 0;
                new HttpRequest(stringDecrypt("", 31)+Uri.encode(String.valueOf(binding.textInputEditText1.getText()))+stringDecrypt("", 31)+page+stringDecrypt("", 31), null, null).build().enqueue(new HorizontalRefreshCallback(this));
            }
        }
    }

    private void doLoadMore(RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
            // The orientation is read again here rather than reused from the last refresh.
            // Changing the dropdown between pages therefore switches the handler while the offset
            // keeps counting.
            if ((vertical = String.valueOf(binding.textInputEditText2.getText()).equals(stringDecrypt("", 31)))) {
                // The offset grows before the URL is built, so the first load-more after a refresh
                // asks for offset 30.
                page += 30;
                new HttpRequest(stringDecrypt("", 31)+Uri.encode(String.valueOf(binding.textInputEditText1.getText()))+stringDecrypt("", 31)+page+stringDecrypt("", 31), null, null).build().enqueue(new VerticalLoadMoreCallback(this));
            } else {
                page += 30;
                new HttpRequest(stringDecrypt("", 31)+Uri.encode(String.valueOf(binding.textInputEditText1.getText()))+stringDecrypt("", 31)+page+stringDecrypt("", 31), null, null).build().enqueue(new HorizontalLoadMoreCallback(this));
            }
        }
    }

    public static void onBackClick(WallpaperSearchActivity _instance, View _view) {
        _instance.goBack(_view);
    }

    public static HashMap getMap(WallpaperSearchActivity _instance) {
        return _instance.map;
    }

    public static ArrayList getListmap(WallpaperSearchActivity _instance) {
        return _instance.listmap;
    }

    public static void setMap(WallpaperSearchActivity _instance, HashMap map) {
        _instance.map = map;
    }

    /**
     * Wrappers like this let code that holds only the instance run the private load-more, refresh
     * and search steps.
     */
    public static void loadMorePage(WallpaperSearchActivity _instance, RefreshLayout refreshLayout) {
        _instance.doLoadMore(refreshLayout);
    }

    public static void setListmap1(WallpaperSearchActivity _instance, ArrayList listmap1) {
        _instance.listmap1 = listmap1;
    }

    public static void refreshPage(WallpaperSearchActivity _instance, SmartRefreshLayout refreshLayout) {
        _instance.doRefresh(refreshLayout);
    }

    public static void setListmap(WallpaperSearchActivity _instance, ArrayList listmap) {
        _instance.listmap = listmap;
    }

    public static void onFabClick(WallpaperSearchActivity _instance, View _view) {
        _instance.startSearch(_view);
    }

    /**
     * listmap and listmap1 are separate lists, each with its own static getter and setter.
     */
    public static ArrayList getListmap1(WallpaperSearchActivity _instance) {
        return _instance.listmap1;
    }
}
