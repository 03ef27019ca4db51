/*
 * Shows one image whose address comes from the launching intent and loads it at full resolution
 * with Glide into the image view. The overflow menu offers two actions. One downloads the same
 * address through Aria into a time-stamped file under external storage. The other loads the image
 * again and hands the bitmap to a wallpaper target. The url field is set in initActivity and read
 * by both menu actions, while the uri field is only set from outside through the static setUri and
 * is deleted through the content resolver when the activity is destroyed.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityPhotoViewBinding;
import com.ralverel.musicsearch.utils.UiHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoViewActivity extends BaseActivity<ActivityPhotoViewBinding> {

    /**
     * Content address written only by setUri; onDestroy deletes it, and any failure of that delete
     * is caught and logged.
     */
    private Uri uri;
    /**
     * Filled from the intent extra in initActivity and reused unchanged by the initial load, the
     * download action and the wallpaper action.
     */
    private String url;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(R.color.colorSurface);

        // 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so only that exact value gets
        // light status-bar text; every other value, including night mode with other type bits,
        // gets dark text.
        if (!(getResources().getConfiguration().uiMode == 33))
            immersionBar.statusBarDarkFont(true);
        else
            immersionBar.statusBarDarkFont(false);
        // Same uiMode test as above, applied to the navigation bar icons.
        if (!(getResources().getConfiguration().uiMode == 33))
            immersionBar.navigationBarDarkIcon(true);
        else
            immersionBar.navigationBarDarkIcon(false);
        // The settings chained above take effect only when init runs, so any new bar option must
        // be set before this call.
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("",86));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        binding.toolbar.setOverflowIcon(ContextCompat.getDrawable(context, R.drawable.icon_more));

        // getStringExtra returns null when the extra is absent, and that null is then passed to
        // Glide and to both menu actions.
        url = getIntent().getStringExtra(stringDecrypt("",86));
        UiHelper.showLoading(context);

        // SIZE_ORIGINAL in both dimensions makes Glide decode at the source's own pixel size
        // instead of the view size, and IMMEDIATE puts this request ahead of lower-priority ones.
        RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(url).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE);
        requestBuilder.into(new ImageViewLoadTarget(binding.image));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item ids 0 and 1 are the values onOptionsItemSelected branches on;
        // SHOW_AS_ACTION_NEVER keeps both in the overflow menu, whose icon is set in initActivity.
        menu.add(Menu.NONE, 0, 0, stringDecrypt("",86)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 1, 0, stringDecrypt("",86)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The target path joins the external storage root, the app name and the current time
        // formatted by SimpleDateFormat, so repeated downloads get distinct names as long as the
        // formatted time differs; setExtendField stores the source address with the task.
        if (itemId == 0) {//下载
            Aria.download(context)
                    .load(url)     //读取下载地址
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(url)
                    .setFilePath(Environment.getExternalStorageDirectory().getPath() + stringDecrypt("",86) + getString(R.string.app_name) + stringDecrypt("",86) + new SimpleDateFormat(stringDecrypt("",86)).format(new Date()) + stringDecrypt("",86))
                    .create();  //启动下载
            // A duration of 0 is Snackbar.LENGTH_LONG; its action button leads to the download
            // list.
            Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("",86), 0);
            snackbar.setAction(stringDecrypt("",86), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDownloadClick(v);
                }
            });
            snackbar.show();
        }
        // Requests the image again at full size rather than reusing the displayed bitmap, and
        // SetWallpaperTarget receives the decoded result.
        if (itemId == 1) {
            RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(url).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE);
            requestBuilder.into(new SetWallpaperTarget(this));

        }
        // Both ids fall through to the superclass, so any other item also gets default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static setter that writes into a given instance; it must run before that instance is
     * destroyed for the delete in onDestroy to see the address.
     */
    public static void setUri(PhotoViewActivity _instance, Uri uri) {
        _instance.uri = uri;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onDownloadClick(View view) {

        startActivity(new Intent(context, DownloadActivity.class));
    }
    /**
     * Rebuilds a string from pairs of characters. Each character's position in a lookup string
     * supplies four bits, and two characters form one byte. The first byte is XORed with a fixed
     * constant. Each later byte is XORed with the previous result and with a key derived from the
     * second argument. The bytes are then decoded as text, and any exception is logged and gives
     * an empty string.
     */
    public static String stringDecrypt(final String toDecode, final int keysvod1) {
        try {
            // An odd-length input drops its last character, because only whole pairs are read.
            final int len = toDecode.length() / 2;
            final char[] oneDim1 = toDecode.toCharArray();
            final byte[] oneDim2 = new byte[len];
            for (int i = 0; i < len; i++) {
                oneDim2[i] = (byte) ((byte) ("".indexOf(oneDim1[i * 2 + 0])) << 4 | (byte) ("".indexOf(oneDim1[i * 2 + 1])));
            }
            byte preKey, curKey;
            // preKey stays the same for every byte, while curKey carries each result into the next
            // step, so an error in one byte changes all later bytes.
            preKey = (byte) (keysvod1 ^ 107);
            curKey = (byte) (oneDim2[0] ^ 69);
            oneDim2[0] = curKey;
            for (int i = 1; i < oneDim2.length; i++) {
                curKey = (byte) (curKey ^ oneDim2[i] ^ preKey);
                oneDim2[i] = curKey;
            }
            // An unsupported charset name throws UnsupportedEncodingException, which the catch
            // below turns into an empty result.
            return new String(oneDim2, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
