/*
 * Shows a screen whose only logic is toolbar setup: bar colours that follow the night-mode
 * setting, a back button that calls onBackPressed, and one always-visible toolbar action with id 0
 * that opens DownloadActivity.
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
import com.ralverel.musicsearch.databinding.ActivitySniffBinding;

public class SniffActivity extends BaseActivity<ActivitySniffBinding> {

    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(R.color.colorSurface);

        // uiMode 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so only that exact
        // value gets light status-bar text and light navigation icons.
        if (!(getResources().getConfiguration().uiMode == 33))
            immersionBar.statusBarDarkFont(true);
        else
            immersionBar.statusBarDarkFont(false);
        if (!(getResources().getConfiguration().uiMode == 33))
            immersionBar.navigationBarDarkIcon(true);
        else
            immersionBar.navigationBarDarkIcon(false);
        // init applies the bar settings chained above, so it must come after them.
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        // The listener passes the toolbar itself as the view, though onBackClick ignores its
        // argument.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackClick(binding.toolbar);
            }
        });
    }
    private void onBackClick(View view) {
        onBackPressed();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item added with id 0 is the value that onOptionsItemSelected checks.
        menu.add(Menu.NONE, 0, 0, stringDecrypt("",112)).setIcon(R.drawable.icon_download_list).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 0) {//下载
            startActivity(new Intent(context, DownloadActivity.class));

        }
        // Any other item falls through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Decodes character pairs into bytes through a lookup string, then XOR-chains them using 49
     * for the first byte and a key derived from the second argument for the rest. Any exception is
     * logged and gives an empty string.
     */
    public static String stringDecrypt(final String toDecode, final int keysvod1) {
        try {
            // An odd-length input drops its final character, because only whole pairs are read.
            final int len = toDecode.length() / 2;
            final char[] oneDim1 = toDecode.toCharArray();
            final byte[] oneDim2 = new byte[len];
            for (int i = 0; i < len; i++) {
                oneDim2[i] = (byte) ((byte) ("".indexOf(oneDim1[i * 2 + 0])) << 4 | (byte) ("".indexOf(oneDim1[i * 2 + 1])));
            }
            byte preKey, curKey;
            preKey = (byte) (keysvod1 ^ 67);
            curKey = (byte) (oneDim2[0] ^ 49);
            oneDim2[0] = curKey;
            for (int i = 1; i < oneDim2.length; i++) {
                curKey = (byte) (curKey ^ oneDim2[i] ^ preKey);
                oneDim2[i] = curKey;
            }
            return new String(oneDim2, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
