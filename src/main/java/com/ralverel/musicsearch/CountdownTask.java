/*
 * Serves both as the splash's timer task and as the skip button's click listener. Each tick runs
 * on the UI thread, decrements StartActivity's duration and writes it on the skip text. At zero it
 * takes the same path as a tap. onClick cancels the timer and, unless the activity is already
 * finishing, opens MainActivity and finishes the splash.
 */
package com.ralverel.musicsearch;

import android.content.Intent;
import android.view.View;

import com.ralverel.musicsearch.activity.MainActivity;

import java.util.TimerTask;

/** Counts the splash's duration down on the skip card; at 0, or on a tap of skip, opens MainActivity. */
class CountdownTask extends TimerTask implements View.OnClickListener {

    private final StartActivity activity;

    CountdownTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Timer ticks run on the timer's own thread, so the view work is posted to the UI thread.
        activity.runOnUiThread(() -> {
            activity.duration--;
            activity.binding.skipText.setText(activity.duration + StartActivity.stringDecrypt("", 65));
            // Using <= also ends the splash when duration starts at 0 or below.
            if (activity.duration <= 0) {
                onClick(activity.binding.skip);
            }
        });
    }

    @Override
    public void onClick(View v) {
        activity.timer.cancel();
        // If a tap and the final tick both arrive, only the first opens MainActivity, because the
        // second finds the activity finishing.
        if (!activity.isFinishing()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
