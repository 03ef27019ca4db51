package com.ralverel.musicsearch.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/** The detail screens' list helpers: how a song list shows its ends, and the rounded sheet that can hold it. */
public final class ListHelper {

    private ListHelper() {
    }

    /** How the list shows its ends when pulled past them (0: always, as View.OVER_SCROLL_ALWAYS). */
    public static void setOverScrollMode(RecyclerView list, int mode) {
        list.setOverScrollMode(mode);
    }

    /** The screen's background colour with the top corners rounded by 30dp, as StartActivity's bottom panel. */
    public static void setSheetBackground(Context context, View sheet) {
        MaterialShapeDrawable background = new MaterialShapeDrawable(ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(UiHelper.dpToPx(context, 30)).setTopRightCornerSize(UiHelper.dpToPx(context, 30)).build());
        background.setFillColor(ColorStateList.valueOf(MaterialColors.getColor(sheet, android.R.attr.colorBackground)));
        ViewCompat.setBackground(sheet, background);
    }
}
