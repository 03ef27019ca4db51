package com.ralverel.musicsearch;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.musicsearch.activity.MainActivity;
import com.ralverel.musicsearch.utils.UiHelper;

import java.io.IOException;

import http.HttpCallback;

/** FirstActivity's config: kept in FirstActivity.config, then the main screen opens; a failure offers the next address. */
class RequestCallback implements HttpCallback {

    private final FirstActivity activity;

    RequestCallback(FirstActivity activity) {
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
        activity.tries++;
        if (activity.tries < activity.max_tries) {
            activity.switchUrl(activity.tries);
        }
    }
}
