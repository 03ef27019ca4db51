/*
 * A Glide target for one image view. The loading display closes on both success and failure, and
 * the view drops the bitmap when Glide clears the request.
 */
package com.ralverel.musicsearch.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralverel.musicsearch.utils.UiHelper;

/** PhotoViewActivity's picture: shown in the image view once loaded; the loading display closes either way. */
public class ImageViewLoadTarget extends CustomTarget<Bitmap> {

    private final ImageView image;

    public ImageViewLoadTarget(ImageView image) {
        this.image = image;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        UiHelper.dismissLoading();
        image.setImageBitmap(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // On failure the view keeps whatever it showed before; only the loading display closes.
        UiHelper.dismissLoading();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide may reuse the bitmap after clearing, so the view switches to the placeholder
        // instead of keeping it.
        image.setImageDrawable(placeholder);
    }
}
