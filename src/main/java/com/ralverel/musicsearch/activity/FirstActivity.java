package com.ralverel.musicsearch.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityFirstBinding;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import network.HttpRequest;
import com.ralverel.musicsearch.utils.AddressDecoder;
import requests.RequestExecutor;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {

    public static HashMap<String, Object> config = new HashMap<>();
    private int max_tries = 6;
    private int tries = 0;

    private String[] urls = {stringDecrypt("", 4), stringDecrypt("", 4), stringDecrypt("", 4), stringDecrypt("", 4), stringDecrypt("", 4), stringDecrypt("", 4)};
    private String[] titles = {stringDecrypt("", 4), stringDecrypt("", 4), stringDecrypt("", 4),
            stringDecrypt("", 4), stringDecrypt("", 4), stringDecrypt("", 4)};

    // Static bridges used by the listener and callback classes
    public static void callOpenUrlInBrowser(FirstActivity activity, View view) {
        activity.openUrlInBrowser(view);
    }

    public static void callBindDialogButtons(DialogInterface dialogInterface, AlertDialog dialog, FirstActivity activity, String[] urlList) {
        activity.bindDialogButtons(dialog, urlList, dialogInterface);
    }

    public static int getTries(FirstActivity activity) {
        return activity.tries;
    }

    public static int getMaxTries(FirstActivity activity) {
        return activity.max_tries;
    }

    public static void setTries(FirstActivity activity, int tries) {
        activity.tries = tries;
    }

    public static void callOnUrlChosen(FirstActivity activity, AlertDialog dialog, DialogInterface dialogInterface, String[] urlList,
            View view) {
        activity.onUrlChosen(dialog, dialogInterface, urlList, view);
    }

    public static void callSwitchUrl(FirstActivity activity, int pos) {
        activity.switchUrl(pos);
    }

    public static void callExitApp(FirstActivity activity, View view) {
        activity.exitApp(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.فﻍﺥﻙ(this);
        immersionBar.ﺹﻅﻍز();
        com.gyf.immersionbar.ufeafufeb5u62aufedd params = immersionBar.غطدس;
        params.ﻕﺏﺭﺎ = true;
        if (immersionBar.ﺯظﺕح == 0) {
            immersionBar.ﺯظﺕح = 4;
        }
        // 33 is the normal UI type with night mode on
        immersionBar.ﻭﻍﺫﻉ(getResources().getConfiguration().uiMode != 33);
        immersionBar.ﺙلﺩج(getResources().getConfiguration().uiMode != 33);
        immersionBar.ﺵﺱﻭع();
        makeHttpRequest(urls[0]);
    }

    public void makeHttpRequest(String url) {
        Glide.بﺙذن(context);
        try {
            String baseurl = AddressDecoder.decrypt(url, stringDecrypt("", 4), stringDecrypt("", 4));
            // Drop the last 7 characters before appending the path
            baseurl = baseurl.substring(0, baseurl.length() - 7);
            baseurl = baseurl + stringDecrypt("", 4);
            String key = stringDecrypt("", 4);
            String value = WebSettings.getDefaultUserAgent(context);
            LinkedHashMap userAgent = new LinkedHashMap<>();
            userAgent.put(key, value);
            HttpRequest request = new HttpRequest(baseurl, userAgent);
            new RequestExecutor(request).execute(new FirstActivityRequestCallback(this, 1));
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 4));
                intent.setData(Uri.parse(stringDecrypt("", 4)));
                startActivity(intent);
            } catch (Exception y) {
                y.printStackTrace();
            }
        }
    }

    private void onUrlChosen(AlertDialog dialog, DialogInterface dialogInterface, String[] urlList, View b) {
        dialog.dismiss();
        int which = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (which != -1) {
            tries = which;
            makeHttpRequest(urlList[which]);
        }
    }

    private void exitApp(View b) {
        finishAffinity();
    }

    private void openUrlInBrowser(View b) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 4));
            intent.setData(Uri.parse(stringDecrypt("", 4)));
            startActivity(intent);
        } catch (Exception y) {
            y.printStackTrace();
        }
    }

    private void bindDialogButtons(AlertDialog dialog, String[] urlList, DialogInterface dialogInterface) {
        View okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        View neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        okButton.setOnClickListener(new UrlChosenClickListener(dialogInterface, dialog, this, urlList));
        cancelButton.setOnClickListener(new FirstActivityClickListener(this, 0));
        neutralButton.setOnClickListener(new FirstActivityClickListener(this, 1));
    }

    public static String stringDecrypt(String content, int key) {
        String chars = "";
        try {
            byte[] bts = new byte[content.length() / 2];
            char[] ds = content.toCharArray();
            for (int i = 0; i < bts.length; i++) {
                bts[i] = (byte) (chars.indexOf(ds[2 * i]) << 4 | chars.indexOf(ds[2 * i + 1]));
            }
            // Each byte is chained with the previously decoded one
            byte mask = (byte) (key ^ 0x61);
            bts[0] = (byte) (bts[0] ^ 0x25);
            for (int i = 1; i < bts.length; i++) {
                bts[i] = (byte) (bts[i - 1] ^ bts[i] ^ mask);
            }
            return new String(bts, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void switchUrl(int pos) {
        String[] titleList = new String[max_tries];
        String[] urlList = new String[max_tries];
        for (int i = 0; i < max_tries; i++) {
            titleList[i] = titles[i];
            urlList[i] = urls[i];
        }
        AlertDialog ma = new MaterialAlertDialogBuilder(context)
                .setTitle(stringDecrypt("", 4))
                .setCancelable(false)
                .setPositiveButton(stringDecrypt("", 4), null)
                .setNegativeButton(stringDecrypt("", 4), null)
                .setNeutralButton(stringDecrypt("", 4), null)
                .setSingleChoiceItems(titleList, pos, null).create();
        ma.setOnShowListener(new DialogShowListener(this, ma, urlList, 0));
        ma.show();
    }

}
