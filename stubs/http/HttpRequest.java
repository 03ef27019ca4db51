/*
 * Stand-in for the HTTP helper library that the app was built with (not served by any registry):
 * one small request class over OkHttp, for all the names the code used for it. README names it.
 */
package http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET request: an address, its query parameters and its headers. */
public class HttpRequest {

    /** Resolves an address without a scheme; empty by default, runs and tests point it at the stand-in server. */
    public static String server = System.getProperty("musicsearch.server", "");

    public String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequest() {
    }

    public HttpRequest(String url, Map<String, String> headers) {
        this(url, null, headers);
    }

    public HttpRequest(String url, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        if (params != null) {
            params.forEach(this::addParam);
        }
        if (headers != null) {
            headers.forEach(this::addHeader);
        }
    }

    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpRequest header(String name, String value) {
        return addHeader(name, value);
    }

    public HttpRequest addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public HttpCall build() {
        return new HttpCall(this);
    }

    public HttpCall newCall() {
        return build();
    }

    public HttpCall execute() {
        return build();
    }

    public HttpCall request() {
        return build();
    }

    /** The OkHttp request; throws IllegalArgumentException when the address is no URL. */
    Request toRequest() {
        String address = url == null ? "" : url;
        if (!address.matches("[A-Za-z][A-Za-z0-9+.-]*://.*")) {
            address = server + address;
        }
        HttpUrl.Builder builder = HttpUrl.get(address).newBuilder();
        params.forEach(builder::addQueryParameter);
        Request.Builder request = new Request.Builder().url(builder.build());
        headers.forEach((name, value) -> {
            if (name != null && !name.isEmpty() && value != null) {
                request.header(name, value);
            }
        });
        return request.build();
    }
}
