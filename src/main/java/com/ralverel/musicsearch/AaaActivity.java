/*
 * Sets up a collapsing-toolbar screen. It tints the system bars around the toolbar and installs
 * the toolbar as the action bar. It fills the title and subtitle through stringDecrypt and adds
 * one always-shown menu action that opens DownloadActivity. stringDecrypt is a static helper that
 * turns a hex string into text using a key byte.
 */
package com.ralverel.musicsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.activity.DownloadActivity;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityAaaBinding;

public class AaaActivity extends BaseActivity<ActivityAaaBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar immersionBar = ImmersionBar.with(this);

        immersionBar.titleBar( binding.toolbar);

        immersionBar.statusBarColor(R.color.fuckaaa);

        // Dark status-bar text and dark navigation icons are requested unless uiMode equals
        // exactly 33.
        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode
                != 33));
        immersionBar.navigationBarDarkIcon((getResources().getConfiguration().uiMode
                        != 33));
        immersionBar.init();

        setSupportActionBar( binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("",61));
        binding.ctl.setSubtitle(stringDecrypt("",61));

        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by byteA
    public static String stringDecrypt(String hexStringA,int byteA){
        try {
            String hexStringB="";
            // Two hex characters make one byte, so an odd trailing character is dropped.
            int num = hexStringA.length() / 2;
            char[] chars = hexStringA.toCharArray();
            byte[] byteC = new byte[num];
            for (int i = 0; i < num; i++) {
                byteC[i] = (byte) ((hexStringB.indexOf(chars[i * 2]) << 4) | hexStringB.indexOf(chars[(i * 2) + 1]));
            }
            // With byteA 61, byteB is 0x3D ^ 0x6D = 0x50.
            byte byteB = (byte) (byteA ^ 0x6d);
            for (int i = 0; i < byteC.length; i++) {
                if (i == 0) {
                    byteC[i] = (byte) (byteC[i] ^ 0x4b);
                } else {
                    // Each byte is XORed with the already decoded byte before it and with byteB.
                    // For example, a decoded 0x01 followed by a stored 0x52 gives 0x01 ^ 0x52 ^
                    // 0x50 = 0x03.
                    byteC[i] = (byte) (byteC[i-1]^byteC[i] ^ byteB);
                }
            }
            return new String(byteC,"");
        } catch (Exception e) {
            // Any decoding or charset failure is printed, and the method returns an empty string
            // instead of throwing.
            e.printStackTrace();
        }
        return "";

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Item id 0 is the id that onOptionsItemSelected checks before opening DownloadActivity.
        menu.add(0, 0, 0, stringDecrypt("",61))
                .setIcon(R.drawable.ic_download)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0)
            startActivity(new Intent(context, DownloadActivity.class));
        return super.onOptionsItemSelected(item);
    }



}
