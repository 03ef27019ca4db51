/*
 * Keeps the dialog, its interface, the activity and the address list. On a click it passes them,
 * with the clicked view, to FirstActivity.callOnUrlChosen, which chooses and tries the address.
 * Nothing is stored or changed here, so the behaviour lives in that method.
 */
package com.ralverel.musicsearch.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** The address dialog's positive button: the checked address is tried. */
class UrlChosenClickListener implements View.OnClickListener {

    private final DialogInterface dialogInterface;
    private final AlertDialog dialog;
    private final FirstActivity activity;
    private final String[] urlList;

    UrlChosenClickListener(DialogInterface dialogInterface, AlertDialog dialog, FirstActivity activity, String[] urlList) {
        this.dialogInterface = dialogInterface;
        this.dialog = dialog;
        this.activity = activity;
        this.urlList = urlList;
    }

    @Override
    public void onClick(View view) {
        FirstActivity.callOnUrlChosen(activity, dialog, dialogInterface, urlList, view);
    }
}
