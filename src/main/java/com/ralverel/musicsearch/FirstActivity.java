package com.ralverel.musicsearch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityFirstBinding;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import com.ralverel.musicsearch.utils.AddressDecoder;
import helper.ActivityHelper;
import http.RequestBuilder;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
    private int max_tries = 6;
    private int tries = 0;

    public static HashMap<String, Object> config = new HashMap<>();
    private String[] urls = {stringDecrypt("", 29),
            stringDecrypt("", 29),
            stringDecrypt("", 29),
            stringDecrypt("", 29),
            stringDecrypt("", 29),
            stringDecrypt("", 29)};
    private String[] titles = {stringDecrypt("", 29), stringDecrypt("", 29),
            stringDecrypt("", 29), stringDecrypt("", 29),
            stringDecrypt("", 29), stringDecrypt("", 29)};
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ActivityHelper.attach(this);
        // Status bar setup; dark icons only outside night mode (uiMode 33)
        ImmersionBar immersionBar = ImmersionBar.with(this);
        BarParams barParams = immersionBar.ﻝفﻱه;
        barParams.ثيغه = 0;
        barParams.فمضﺝ = true;
        immersionBar.ﻝفﻱه.فﻍﺥﻙ = true;
        if (immersionBar.سيقﻉ == 0) {
            immersionBar.سيقﻉ = 4;
        }
        immersionBar.ﻭﻍﺫﻉ(getResources().getConfiguration().uiMode != 33);
        immersionBar.ﺙلﺩج(getResources().getConfiguration().uiMode != 33);
        immersionBar.ﺵﺱﻭع();

        makeHttpRequest(urls[0]);
    }


    public void makeHttpRequest(String url) {
        Glide.ﺵﺱﻭع(context);
        try {
            String decryptedRes = AddressDecoder.decrypt(url, stringDecrypt("", 29)
        , stringDecrypt("", 29));
            RequestBuilder request = new RequestBuilder();
            request.url = decryptedRes.substring(0, decryptedRes.length() - 7) + stringDecrypt("", 29);
            request.addHeader(stringDecrypt("", 29), WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new RequestCallback(this));
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            e.printStackTrace();
            try {
                Intent intent = new android.content.Intent();
                intent.setAction(stringDecrypt("", 29));
                intent.setData(Uri.parse(stringDecrypt("", 29)));
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by seed
    public static String stringDecrypt(String encryptedRes, int seed) {
        try {
            int len = encryptedRes.length() / 2;
            char[] chars = encryptedRes.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                result[i] = (byte) (("".indexOf(chars[pos]) << 4)
                        | ("".indexOf(chars[pos + 1])));
            }
            byte key = (byte) (seed ^ 0x44);
            byte prev = (byte) (result[0] ^ 0xd);

            result[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ result[i] ^ key);
                result[i] = prev;
            }

            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void handleUrlSelection(AlertDialog dialog, DialogInterface dialogInterface, String[] urls, View v) {
        dialog.dismiss();
        AlertDialog alertDialog = (AlertDialog) dialogInterface;
        ListView lv = alertDialog.getListView();
        int checkedItem = lv.getCheckedItemPosition();
        if (checkedItem != AdapterView.INVALID_POSITION) {
            tries = checkedItem;
            makeHttpRequest(urls[checkedItem]);
        }
    }

    private void finishAllActivities(View v) {
        finishAffinity();
    }

    private void launchExternalLink(View v) {
        try {
            Intent intent = new android.content.Intent();
            intent.setAction(stringDecrypt("", 29));
            intent.setData(Uri.parse(stringDecrypt("", 29)));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupDialogButtons(AlertDialog dialog, String[] urls, DialogInterface dialogInterface) {
        Button btn1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btn2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button btn3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

        btn1.setOnClickListener(v -> handleUrlSelection(dialog, dialogInterface, urls, v));
        btn2.setOnClickListener(v -> finishAllActivities(v));
        btn3.setOnClickListener(v -> launchExternalLink(v));
    }

    private void switchUrl(int cp) {
        String[] t = new String[max_tries];
        String[] u = new String[max_tries];
        for (int i = 0; i < max_tries; i++) {
            t[i] = titles[i];
            u[i] = urls[i];
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(stringDecrypt("", 29)).setCancelable(false)
                .setPositiveButton(stringDecrypt("", 29), null).setNegativeButton(stringDecrypt("", 29), null)
                .setNeutralButton(stringDecrypt("", 29), null)
                .setSingleChoiceItems(t, cp, null).create();
        dialog.setOnShowListener((dialogInterface)
                -> setupDialogButtons(dialog, u, dialogInterface));
        dialog.show();
    }
}
