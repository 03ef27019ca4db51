package com.ralverel.musicsearch.utils;

/** One banner page: its image, title, subtitle and the link it opens. */
public class BannerBean {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String url;
}
