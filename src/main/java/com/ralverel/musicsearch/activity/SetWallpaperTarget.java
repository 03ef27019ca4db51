package com.ralverel.musicsearch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * PhotoViewActivity's second menu item: the loaded picture, put in the media store, is offered to the apps that
 * set it as wallpaper; the activity deletes it from the store when it closes.
 */
public class SetWallpaperTarget extends CustomTarget<Bitmap> {

    private final PhotoViewActivity owner;

    public SetWallpaperTarget(PhotoViewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(owner.getContentResolver(), resource, PhotoViewActivity.stringDecrypt("", 86), null));
        PhotoViewActivity.setUri(owner, uri);
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        owner.startActivity(Intent.createChooser(intent, PhotoViewActivity.stringDecrypt("", 86)));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
