/*
 * Runs a startup screen that styles its bottom panel and then sends an HTTP request to the first
 * of four candidate addresses. Each failure increments tries. Until tries reaches max_tries, each
 * failure shows a dialog listing the candidates with the next one preselected, and confirming
 * retries with the chosen address. Reaching max_tries opens DebugActivity instead. Responses go to
 * ResponseCallback, which receives this activity, and urls and titles are matched by index.
 */
package com.ralverel.musicsearch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.activity.DebugActivity;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityStartBinding;
import com.ralverel.musicsearch.utils.AddressDecoder;
import com.ralverel.musicsearch.utils.UiHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import http.HttpRequest;

public class StartActivity extends BaseActivity<ActivityStartBinding> {

    public static HashMap<String, Object> peizhi = new HashMap<>();
    int duration = 5;
    final Timer timer = new Timer();
    final TimerTask timerTask = new CountdownTask(this);

    /**
     * urls and titles pair by index, and switchUrl copies exactly four of each, so both arrays
     * need at least four entries.
     */
    private String[] urls = new String[]{
            stringDecrypt("",65),
            stringDecrypt("",65),
            stringDecrypt("",65),
            stringDecrypt("",65)
    };
    private String[] titles = new String[]{

            stringDecrypt("",65),
            stringDecrypt("",65),
            stringDecrypt("",65),
            stringDecrypt("",65)
    };
    private final int max_tries = 4;
    /**
     * Counts failures. After a dialog pick it holds the picked index, and requestFailed compares
     * it against max_tries.
     */
    private int tries = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar immersionBar = ImmersionBar.with(this);

        MaterialCardView skip = binding.skip;
        // The skip card is used as the title bar for status-bar spacing only when the layout
        // provides it.
        if (skip != null) {
            immersionBar.titleBar(skip);
        }

        immersionBar.statusBarColor(R.color.skip);

        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode
                != 33));
        immersionBar.navigationBarDarkIcon((getResources().getConfiguration().uiMode
                != 33));
        immersionBar.init();

        Context context = this.context;
        LinearLayoutCompat linearLayout = binding.bottomLayout;

        // A white drawable with no elevation or shadow becomes the bottom panel's background.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        materialShapeDrawable.setElevation(UiHelper.dpToPx(context, 0));
        materialShapeDrawable.setShadowColor(Color.TRANSPARENT);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        materialShapeDrawable.setShadowCompatRotation(0);
        materialShapeDrawable.setShadowCompatibilityMode(0);
        materialShapeDrawable.initializeElevationOverlay(context);

        // Two corners are rounded by 30, the other two stay square
        ShapeAppearanceModel.Builder shapeBuilder = materialShapeDrawable.getShapeAppearanceModel().toBuilder();
        float value = UiHelper.dpToPx(context, 30);
        shapeBuilder.setTopLeftCorner(new RoundedCornerTreatment());
        shapeBuilder.setTopLeftCornerSize(new AbsoluteCornerSize(value));
        float value2 = UiHelper.dpToPx(context, 30);
        shapeBuilder.setTopRightCorner(new RoundedCornerTreatment());
        shapeBuilder.setTopRightCornerSize(new AbsoluteCornerSize(value2));
        float value3 = UiHelper.dpToPx(context, 0);
        shapeBuilder.setBottomRightCorner(new RoundedCornerTreatment());
        shapeBuilder.setBottomRightCornerSize(new AbsoluteCornerSize(value3));
        float value4 = UiHelper.dpToPx(context, 0);
        shapeBuilder.setBottomLeftCorner(new RoundedCornerTreatment());
        shapeBuilder.setBottomLeftCornerSize(new AbsoluteCornerSize(value4));

        materialShapeDrawable.setShapeAppearanceModel(shapeBuilder.build());
        ViewCompat.setBackground(linearLayout, materialShapeDrawable);

        // Loading starts with the first address; the other addresses are reached only through
        // requestFailed and the dialog.
        makeHttpRequest(urls[0]);

    }

    public void makeHttpRequest(String url) {
        try {
            HttpRequest request = new HttpRequest();
            // The stored address is decoded with two key strings before use. The two caught
            // exceptions, from decoding or from building the request, are handled like a failed
            // request.
            request.url = AddressDecoder.decrypt(url, stringDecrypt("",65), stringDecrypt("",65));
            // The header value is the system WebView user agent for this context.
            request.addHeader(stringDecrypt("",65), WebSettings.getDefaultUserAgent(context));
            // enqueue returns at once, and the outcome arrives later in ResponseCallback.
            request.build().enqueue(new ResponseCallback(this));

        } catch (IllegalArgumentException | UnsupportedEncodingException e1) {
            e1.printStackTrace();
            requestFailed();
        }
    }

    void requestFailed() {
        // The first failure makes tries 1, so the dialog preselects the second address. The fourth
        // failure makes it 4 and opens DebugActivity instead.
        tries = tries + 1;
        UiHelper.dismissLoading();
        if (tries >= max_tries) {
            // If starting DebugActivity fails, the error is only printed and this screen stays as
            // it is.
            try {
                Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
                intent.putExtra(stringDecrypt("",65), stringDecrypt("",65));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            switchUrl(tries);
        }
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by byteA
    public static String stringDecrypt(String hexStringA,int byteA){
        try {
            String hexStringB="";
            int num = hexStringA.length() / 2;
            char[] chars = hexStringA.toCharArray();
            byte[] byteC = new byte[num];
            for (int i = 0; i < num; i++) {
                byteC[i] = (byte) ((hexStringB.indexOf(chars[i * 2]) << 4) | hexStringB.indexOf(chars[(i * 2) + 1]));
            }
            // With byteA 65, byteB is 0x41 ^ 0x20 = 0x61, while the first byte is XORed with 0x17.
            byte byteB = (byte) (byteA ^ 0x20);
            for (int i = 0; i < byteC.length; i++) {
                if (i == 0) {
                    byteC[i] = (byte) (byteC[i] ^ 0x17);
                } else {
                    // Because each byte depends on the decoded byte before it, a wrong stored byte
                    // changes every decoded byte after it.
                    byteC[i] = (byte) (byteC[i-1]^byteC[i] ^ byteB);
                }
            }
            return new String(byteC,"");
        } catch (Exception e) {
            // Failures are printed and an empty string is returned, so callers never see an
            // exception.
            e.printStackTrace();
        }
        return "";

    }

    private void switchUrl(int defaultChoice) {
        // The dialog works on copies of the first four titles and addresses.
        String[] dialogTitles = new String[4];
        String[] dialogUrls = new String[4];
        System.arraycopy(titles, 0, dialogTitles, 0, 4);
        System.arraycopy(urls, 0, dialogUrls, 0, 4);
        // Cancelable is off, so the dialog closes only through its buttons. The null listeners are
        // replaced once the dialog is shown.
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setTitle(stringDecrypt("",65))
                .setCancelable(false)
                .setPositiveButton(stringDecrypt("",65), null)
                .setNegativeButton(stringDecrypt("",65),  null)
                .setNeutralButton(stringDecrypt("",65),null)
                .setSingleChoiceItems(dialogTitles, defaultChoice, null).create();

        // getButton has buttons to return only after show, so the click handlers are installed
        // here. A handler set this way replaces the automatic dismiss, which is why the positive
        // handler dismisses explicitly and the neutral one leaves the dialog open.
        alertDialog.setOnShowListener(dialog -> {

            Button positiveButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
            Button background_Neutral = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL);

            positiveButton.setOnClickListener((v) -> {
                alertDialog.dismiss();
                int ListViewItemChecked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                if (ListViewItemChecked != -1) {
                    // tries takes the picked index, so picking index 0 allows four more failures
                    // before DebugActivity opens.
                    tries = ListViewItemChecked;
                    makeHttpRequest(dialogUrls[ListViewItemChecked]);
                }
            });
            // finishAffinity finishes this activity and the activities below it with the same
            // affinity in the task.
            negativeButton.setOnClickListener(v -> finishAffinity());
            background_Neutral.setOnClickListener(v -> {

                try {
                    // If the intent cannot be started, for example when no app handles it, the
                    // error is printed and the dialog stays open.
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("",65));
                    intent.setData(Uri.parse(stringDecrypt("",65)));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        alertDialog.show();
    }
}
