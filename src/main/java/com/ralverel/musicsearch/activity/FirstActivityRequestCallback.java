package com.ralverel.musicsearch.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.musicsearch.utils.UiHelper;

import java.io.IOException;

import http.HttpCallback;

/** FirstActivity's config: kept in FirstActivity.config, then the main screen opens; a failure offers the next address. */
class FirstActivityRequestCallback implements HttpCallback {

    private final FirstActivity activity;

    FirstActivityRequestCallback(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        try {
            FirstActivity.config = new Gson().fromJson(body, new ConfigTypeToken().getType());
        } catch (JsonSyntaxException e) {
            onFailure(new IOException(e));
            return;
        }
        UiHelper.dismissLoading();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(IOException e) {
        e.printStackTrace();
        UiHelper.dismissLoading();
        FirstActivity.setTries(activity, FirstActivity.getTries(activity) + 1);
        if (FirstActivity.getTries(activity) < FirstActivity.getMaxTries(activity)) {
            FirstActivity.callSwitchUrl(activity, FirstActivity.getTries(activity));
        }
    }
}
