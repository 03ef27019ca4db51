package com.ralverel.musicsearch.utils;

import java.io.UnsupportedEncodingException;

/**
 * The decoder of the app's hidden addresses, whose key and iv are hidden too. It decodes nothing here:
 * the address is handed on as it is.
 */
public final class AddressDecoder {

    private AddressDecoder() {
    }

    public static String decrypt(String data, String key, String iv) throws UnsupportedEncodingException {
        return data;
    }
}
