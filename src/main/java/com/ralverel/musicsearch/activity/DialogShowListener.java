/*
 * Holds the activity, the dialog and the address list until the dialog appears, then passes them
 * with the shown dialog to FirstActivity.callBindDialogButtons.
 */
package com.ralverel.musicsearch.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** When FirstActivity's address dialog shows, its buttons get their actions. */
class DialogShowListener implements DialogInterface.OnShowListener {

    private final FirstActivity activity;
    private final AlertDialog dialog;
    private final String[] urlList;

    DialogShowListener(FirstActivity activity, AlertDialog dialog, String[] urlList) {
        this.activity = activity;
        this.dialog = dialog;
        this.urlList = urlList;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // An AlertDialog's buttons exist only after it is shown, so binding them here finds them
        // in place.
        FirstActivity.callBindDialogButtons(dialogInterface, dialog, activity, urlList);
    }
}
