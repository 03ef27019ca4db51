package com.ralverel.music.fragment;

/** The hidden texts of the music list's callbacks, read through MusicListFragment's decoder. */
public class MusicListStrings {

    public static String decrypt(String data) {
        return MusicListFragment.stringDecrypt(data, 29);
    }
}
