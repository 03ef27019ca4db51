/*
 * Shows a paged list of wallpapers for a category taken from the launching intent, with a
 * pull-to-refresh layout that reloads from the start or appends further pages. Every URL is
 * rebuilt from intent extras, the current page offset and the chosen sort, and each request goes
 * out asynchronously with a callback that receives this activity. Two toggle groups change the
 * sort and the vertical or horizontal mode, and each change forces a fresh first-page load. A
 * toolbar menu item opens the wallpaper search screen.
 */
package com.ralverel.musicsearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCall;
import http.HttpRequest;

public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Neither list is filled in this class; both are reached through the static getters below,
     * which take the activity instance.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Offset of the next page; a refresh resets it to 0 and each load-more adds 30, so after two
     * load-mores it is 60.
     */
    private int pageOffset = 0;
    /**
     * Picks the request style: a plain URL request when true, or a built request with two extra
     * parameters when false.
     */
    private boolean vertical = true;
    private String sort = stringDecrypt("",114);

    private void loadFirstPage(RefreshLayout refreshLayout) {
        pageOffset = 0;
        if (vertical) {
            String url = stringDecrypt("",114) + getIntent().getStringExtra(stringDecrypt("",114)) + stringDecrypt("",114) + pageOffset + stringDecrypt("",114)+ sort;
            HttpRequest parm = new HttpRequest(url,null,null);
            parm.request().enqueue(new RefreshVerticalCallback(this));
        } else {
            HttpRequest hr;
            hr = new HttpRequest();
            hr.url = stringDecrypt("",114) +getIntent().getStringExtra(stringDecrypt("",114)) + stringDecrypt("",114) + pageOffset + stringDecrypt("",114)+ sort;
            hr.addParam(stringDecrypt("",114), stringDecrypt("",114));
            hr.addParam(stringDecrypt("",114), stringDecrypt("",114));
            HttpCall res1 = hr.build();
            res1.enqueue(new RefreshHorizontalCallback(this));
        }
    }

    private void loadMorePage(RefreshLayout refreshLayout) {
        if (vertical) {
            // The offset is raised before the URL is built, so the first load-more after a refresh
            // asks for offset 30.
            pageOffset = pageOffset + 30;
            String url = stringDecrypt("",114) + getIntent().getStringExtra(stringDecrypt("",114)) + stringDecrypt("",114) + pageOffset + stringDecrypt("",114)+ sort;
            HttpRequest parm = new HttpRequest(url,null,null);
            parm.request().enqueue(new LoadMoreVerticalCallback(this));
        } else {
            pageOffset = pageOffset + 30;
            HttpRequest hr;
            hr = new HttpRequest();
            hr.url = stringDecrypt("",114) +getIntent().getStringExtra(stringDecrypt("",114)) + stringDecrypt("",114) + pageOffset + stringDecrypt("",114)+ sort;
            hr.addParam(stringDecrypt("",114), stringDecrypt("",114));
            hr.addParam(stringDecrypt("",114), stringDecrypt("",114));
            HttpCall res1 = hr.build();
            res1.enqueue(new LoadMoreHorizontalCallback(this));
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init()
        ;
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("",114)));
        binding.ctl.setSubtitle(stringDecrypt("",114));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        // A cache size this large keeps nearly every bound item view alive instead of recycling
        // it.
        binding.rv.setItemViewCacheSize(9999);
        // The first load always uses the vertical request form at offset 0, matching the initial
        // field values, but with its own callback.
        String url = stringDecrypt("",114) + getIntent().getStringExtra(stringDecrypt("",114)) + stringDecrypt("",114) + pageOffset + stringDecrypt("",114)+ sort;
        HttpRequest parm = new HttpRequest(url,null,null);
        parm.request().enqueue(new InitialLoadCallback(this));
        binding.srl.setOnRefreshListener(refreshLayout -> loadFirstPage(refreshLayout)).setOnLoadMoreListener(refreshLayout -> loadMorePage(refreshLayout));
        binding.toggle.addOnButtonCheckedListener(this::onSortChanged);
        binding.toggle2.addOnButtonCheckedListener(this::onViewChanged);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onSortChanged(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Only the newly checked button acts; the call reporting a button being unchecked has
        // isChecked false and is skipped.
        if (checkedId == R.id.rb1 && isChecked) {
            sort = stringDecrypt("",114);
            // autoRefresh with no delay runs the refresh listener, so loadFirstPage reloads from
            // offset 0 with the new sort.
            binding.srl.autoRefresh(0);
        }
        if (checkedId == R.id.rb2 && isChecked) {
            sort = stringDecrypt("",114);
            binding.srl.autoRefresh(0);
        }
    }

    private void onViewChanged(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (checkedId == R.id.btn1 && isChecked) {
            vertical = true;
            binding.srl.autoRefresh(0);
        }
        if (checkedId == R.id.btn2 && isChecked) {
            vertical = false;
            binding.srl.autoRefresh(0);
        }
    }

    // Decodes hex-pair encoded input, then undoes a chained XOR keyed by code.
    public static String stringDecrypt(String input, int code) {

        try {
            // Two input characters make one byte, so a trailing odd character is ignored.
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int index=i*2;
                // Each character's position in the lookup string gives four bits: the first is the
                // high nibble, the second the low.
                bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index+1]));
            }
            // Every call here passes 114, which gives a key of 114 ^ 115 = 1.
            byte key = (byte)(code ^ 115);
            // The first byte is unmasked with a fixed 8 only, since it has no predecessor to chain
            // with.
            bytes[0] = (byte)(bytes[0] ^ 8);
            for (int i = 1; i < len; i++) {
                // bytes[i - 1] has already been rewritten by the previous pass, so each step
                // chains on the decoded value, and the loop must run in ascending order.
                bytes[i] = (byte)(key ^ bytes[i] ^ bytes[i - 1]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static ArrayList getListmap(WallpaperTwoActivity _instance) {
        return _instance.listmap;
    }

    public static ArrayList getListmap1(WallpaperTwoActivity _instance) {
        return _instance.listmap1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The single item gets id 0, which onOptionsItemSelected checks, and is always shown as
        // the search icon.
        menu.add(0, 0, 0, stringDecrypt("",114)).
                setIcon(R.drawable.icon_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if (id == 0){
            // The search screen is opened and the item is still passed to the superclass.
            startActivity(new Intent(context, WallpaperSearchActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
