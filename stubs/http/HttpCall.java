/*
 * Stand-in for the HTTP helper library's call (see HttpRequest): sends a request with OkHttp and hands the
 * answer to an HttpCallback on the main thread.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final HttpRequest request;

    public HttpCall(HttpRequest request) {
        this.request = request;
    }

    /** Sends the request in the background; throws IllegalArgumentException at once when the address is no URL. */
    public void enqueue(HttpCallback callback) {
        CLIENT.newCall(request.toRequest()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    String body = response.body().string();
                    MAIN.post(() -> callback.onResponse(body));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(e));
            }
        });
    }

    public void execute(HttpCallback callback) {
        enqueue(callback);
    }
}
