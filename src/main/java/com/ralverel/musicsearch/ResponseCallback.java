/*
 * Parses the config answer into StartActivity.peizhi, then wires the skip button and starts the
 * countdown. A parse error or a request failure logs and calls the activity's requestFailed.
 */
package com.ralverel.musicsearch;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import http.HttpCallback;

/** The config's answer: parsed into StartActivity.peizhi, then the countdown starts; a failure takes the failure path. */
class ResponseCallback implements HttpCallback {

    private final StartActivity activity;

    ResponseCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        try {
            // A parse error goes to onFailure and returns, so the countdown starts only once a
            // config is parsed.
            StartActivity.peizhi = new Gson().fromJson(body, new ConfigTypeToken().getType());
        } catch (JsonSyntaxException e) {
            onFailure(new IOException(e));
            return;
        }
        // The skip button shares the timer's task object, whose onClick ends the splash, so
        // timerTask must be a CountdownTask.
        activity.binding.skip.setOnClickListener((CountdownTask) activity.timerTask);
        // The first tick comes after one second, then one every second. A TimerTask can be
        // scheduled only once, so this must run only once per task.
        activity.timer.schedule(activity.timerTask, 1000, 1000);
    }

    @Override
    public void onFailure(IOException e) {
        e.printStackTrace();
        activity.requestFailed();
    }
}
