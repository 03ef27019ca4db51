package com.ralverel.musicsearch.activity;

import android.view.View;

/** The address dialog's other buttons: 0 leaves the app, 1 opens the link in the browser. */
class FirstActivityClickListener implements View.OnClickListener {

    private final FirstActivity activity;
    private final int action;

    FirstActivityClickListener(FirstActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            FirstActivity.callExitApp(activity, view);
        } else {
            FirstActivity.callOpenUrlInBrowser(activity, view);
        }
    }
}
