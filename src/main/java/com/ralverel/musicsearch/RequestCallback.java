/*
 * Parses a config answer with Gson and hands the result to the keep consumer. It then dismisses
 * loading, opens MainActivity and finishes the calling activity. A parse error becomes an
 * IOException and takes the failure path: log, dismiss loading, run the failed action.
 */
package com.ralverel.musicsearch;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.musicsearch.activity.MainActivity;
import com.ralverel.musicsearch.utils.UiHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.function.Consumer;

import http.HttpCallback;

/** A FirstActivity's config: kept in its config, then the main screen opens; a failure offers the next address. */
public class RequestCallback implements HttpCallback {

    private final Activity activity;
    private final Type type;
    private final Consumer<HashMap<String, Object>> keep;
    private final Runnable failed;

    /**
     * Setup for FirstActivity: the parsed config goes into FirstActivity.config. Each failure
     * counts a try and switches to that try's address while tries stay below max_tries. With
     * max_tries 3, the first two failures switch to addresses 1 and 2, and the third failure stops
     * there.
     */
    RequestCallback(FirstActivity activity) {
        this(activity, new ConfigTypeToken().getType(), config -> FirstActivity.config = config, () -> {
            activity.tries++;
            if (activity.tries < activity.max_tries) {
                activity.switchUrl(activity.tries);
            }
        });
    }

    /**
     * The general form, where the target type, the storage and the failure action are all
     * supplied.
     */
    protected RequestCallback(Activity activity, Type type, Consumer<HashMap<String, Object>> keep, Runnable failed) {
        this.activity = activity;
        this.type = type;
        this.keep = keep;
        this.failed = failed;
    }

    @Override
    public void onResponse(String body) {
        try {
            keep.accept(new Gson().fromJson(body, type));
        } catch (JsonSyntaxException e) {
            // The return keeps a failed parse from also opening MainActivity.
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
        failed.run();
    }
}
