/*
 * Lets the user pick one of several configured video-lookup endpoints from a dropdown, type a
 * query, and fetch a playable address through VideoUrlCallback. The endpoint list is copied from
 * StartActivity.peizhi in initActivity, and position, changed by the dropdown, selects which entry
 * onSearchClick reads. That entry supplies the base address, a mode string, header JSON and data
 * JSON. getVideoUrl uses the mode string to choose between a plain HTTP request and a
 * SniffingVideoEenty lookup. The video view, built with an ExoPlayer-based factory and a standard
 * controller, is paused, resumed and released with the activity lifecycle, and it is also released
 * before each new lookup.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.StartActivity;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityShortvideoBinding;
import com.ralverel.musicsearch.utils.UiHelper;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import http.HttpRequest;
import sniff.SniffingVideoEenty;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortvideoBinding> {
/**
 * Each map is one endpoint entry, and its index matches the dropdown index stored in position.
 */
private ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
/**
 * Index of the last dropdown item clicked; 0 matches the first entry that initActivity pre-fills
 * into the text field.
 */
private int position = 0;
private StandardVideoController controller;
private String api;

/**
 * Collects the names of all network interfaces that are up and proceeds only when neither checked
 * name is among them. The player is released and a loading indicator shown, then urle picks the
 * path: an HTTP request answered by VideoUrlCallback mode 0, or a sniffing lookup answered by mode
 * 1.
 */
private void getVideoUrl(String url, String urle, HashMap<String, String> header, HashMap<String, String> data, String name) {
    ArrayList<String> islist = new ArrayList<>();
    try {
        // Any failure while enumerating interfaces is swallowed and leaves the list empty, so the
        // check below then lets the request go ahead.
        for (NetworkInterface networkInterface : Collections.list(
                NetworkInterface.getNetworkInterfaces())) {
            if (networkInterface.isUp()) {
                islist.add(networkInterface.getName());
            }
        }
    } catch (Exception e) {
    }
    // Only request when none of the checked network interfaces is up
    if (!islist.contains(stringDecrypt("",115))
            && !islist.contains(stringDecrypt("",115))) {
        ((ActivityShortvideoBinding) binding).videoview.release();

        UiHelper.showLoading(context);
        if (urle.equals(stringDecrypt("",115))) {
            String requestUrl = new StringBuilder(url)
                    .append(Uri.encode(name)).toString();
            // Each data entry is added as a further query parameter, and the same map is also
            // passed to HttpRequest.
            if (data != null && requestUrl != null && !data.isEmpty()) {
                Uri.Builder builder = Uri.parse(requestUrl).buildUpon();
                for (String key : data.keySet()) {
                    builder.appendQueryParameter(key, data.get(key));
                }
                requestUrl = builder.build().toString();
            }
            new HttpRequest(requestUrl, data, header)
                    .build()
                    .execute(new VideoUrlCallback(0, this));
        }
        // The sniffing path receives the bare base address without the name appended, so the query
        // reaches it only through the params map built from the data JSON.
        if (urle.equals(stringDecrypt("",115))) {
            SniffingVideoEenty data1 = new SniffingVideoEenty();
            data1.headers = header;
            data1.params = data;
            data1.url = url;
            data1.prepare().start(new VideoUrlCallback(1, this));
        }
    }
}

@Override
public void initActivity(Bundle savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.titleBar(binding.toolbar);
    immersionBar.statusBarColor(R.color.colorSurface);

    if (!(getResources().getConfiguration().uiMode == 33))
        immersionBar.statusBarDarkFont(true);
    else
        immersionBar.statusBarDarkFont(false);
    if (!(getResources().getConfiguration().uiMode == 33))
        immersionBar.navigationBarDarkIcon(true);
    else
        immersionBar.navigationBarDarkIcon(false);
    immersionBar.init();
    setSupportActionBar(binding.toolbar);
    binding.ctl.setTitle(stringDecrypt("",115));
    binding.ctl.setSubtitle(stringDecrypt("",115));
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackClick(v);
        }
    });
    // The player factory is set before the controller is attached, so playback uses the
    // ExoPlayer-based player.
    binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
    controller = new StandardVideoController(this);

    controller.addControlComponent(new CompleteView(this));
    controller.addControlComponent(new PrepareView(this));
    // The error cover gets a custom layout inflated into it; its retry button forwards the tap to
    // the library's own status button so the library's built-in retry handling runs.
    ErrorView errorCover = new ErrorView(this, null);
    errorCover.setVisibility(View.GONE);
    LayoutInflater.from(errorCover.getContext()).inflate(R.layout.video_error_view, errorCover, true);
    errorCover.findViewById(R.id.retry_button)
            .setOnClickListener(v -> errorCover.findViewById(xyz.doikki.videocontroller.R.id.status_btn).performClick());
    // Making the cover clickable lets it consume touches while it is shown instead of passing them
    // to the views beneath it.
    errorCover.setClickable(true);
    controller.addControlComponent(errorCover);
    controller.addControlComponent(new TitleView(this));
    controller.addControlComponent(new VodControlView(this));
    controller.addControlComponent(new GestureView(this));

    binding.videoview.setVideoController(controller);

    // Serializing the config value and parsing it back converts whatever object it holds into a
    // typed list of string-to-object maps.
    shortvideo_api = new Gson().fromJson(new Gson().toJson(StartActivity.peizhi.get(stringDecrypt("",115))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
    }.getType());
    // The label array runs parallel to the list, so dropdown row i is list entry i, which keeps
    // position valid for onSearchClick.
    String[] s = new String[shortvideo_api.size()];
    for (int i = 0; i < shortvideo_api.size(); i++) {
        s[i] = String.valueOf(shortvideo_api.get(i).get(stringDecrypt("",115)));
    }
    // An empty list makes get(0) throw; the exception is caught so the screen still opens with an
    // empty field.
    try {
        binding.textInputEditText2.setText(String.valueOf(shortvideo_api.get(0).get(stringDecrypt("",115))));
        api = String.valueOf(shortvideo_api.get(0).get(stringDecrypt("",115)));
    } catch (IndexOutOfBoundsException e) {
        e.printStackTrace();
    }
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_dropdown, s);
    binding.textInputEditText2.setAdapter(adapter);
    // position changes only when a row is clicked; text typed into the field does not change it.
    binding.textInputEditText2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
            position = i;
        }
    });
    binding.go.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSearchClick(binding.go);
        }
    });
}

private void onBackClick(View view) {
    onBackPressed();
}

/**
 * Needs a non-empty query. It reads the selected entry's address, mode, header JSON and data JSON,
 * and in the data JSON a placeholder is replaced by the encoded query. A missing field becomes the
 * text "null", which Gson parses to null, and getVideoUrl then skips the query parameters.
 */
private void onSearchClick(View view) {
    if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
        getVideoUrl(
                String.valueOf(shortvideo_api.get(position).get(stringDecrypt("",115))),
                String.valueOf(shortvideo_api.get(position).get(stringDecrypt("",115))),
                new Gson().fromJson(String.valueOf(shortvideo_api.get(position).get(stringDecrypt("",115))), new TypeToken<HashMap<String, String>>() {
                }.getType()),
                new Gson().fromJson(String.valueOf(shortvideo_api.get(position).get(stringDecrypt("",115))).replace(stringDecrypt("",115), Uri.encode(String.valueOf(binding.textInputEditText1.getText()))), new TypeToken<HashMap<String, String>>() {
                }.getType()),
                String.valueOf(binding.textInputEditText1.getText())
        );
    } else {
        // An empty query only shows a short toast and sends no request.
        Toast.makeText(context, stringDecrypt("",115), Toast.LENGTH_SHORT).show();
    }
}

/**
 * While the player is full screen, Back restores portrait orientation and leaves full screen
 * instead of finishing the activity.
 */
@Override
@SuppressLint({"SourceLockedOrientationActivity", "MissingSuperCall"})
public void onBackPressed() {
    if (!binding.videoview.isFullScreen()) {
        super.onBackPressed();
    } else {
        Activity activity = PlayerUtils.scanForActivity(context);
        if (activity != null && binding.videoview.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            binding.videoview.stopFullScreen();
        }
    }
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    // Id 0 is always shown as a toolbar icon, and onOptionsItemSelected maps it to the download
    // list.
    menu.add(Menu.NONE, 0, 0, stringDecrypt("",115)).setIcon(R.drawable.ic_download).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
}

@Override
public void onDestroy() {
    super.onDestroy();
    // Releases the player once the activity is gone.
    binding.videoview.release();
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == 0) {//下载
        startActivity(new Intent(context, DownloadActivity.class));

    }
    return super.onOptionsItemSelected(item);
}

@Override
public void onPause() {
    super.onPause();
    // Pausing here keeps video from playing while the activity is not in the foreground; onResume
    // continues it.
    binding.videoview.pause();
}

@Override
public void onResume() {
    super.onResume();
    binding.videoview.resume();
}
/**
 * The same pair-to-byte and XOR-chain decoding as the other activities, with its own fixed
 * constants 44 and 83.
 */
public static String stringDecrypt(final String toDecode, final int keysvod1) {
    try {
        final int len = toDecode.length() / 2;
        final char[] oneDim1 = toDecode.toCharArray();
        final byte[] oneDim2 = new byte[len];
        for (int i = 0; i < len; i++) {
            oneDim2[i] = (byte) ((byte) ("".indexOf(oneDim1[i * 2 + 0])) << 4 | (byte) ("".indexOf(oneDim1[i * 2 + 1])));
        }
        byte preKey, curKey;
        preKey = (byte) (keysvod1 ^ 44);
        curKey = (byte) (oneDim2[0] ^ 83);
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
