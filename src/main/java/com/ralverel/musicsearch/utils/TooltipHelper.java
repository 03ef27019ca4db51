package com.ralverel.musicsearch.utils;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

/** Tooltips of the app's views. */
public final class TooltipHelper {

    private TooltipHelper() {
    }

    /** Takes away the view's tooltip, so that a long press shows none. */
    public static void hideTooltip(View view) {
        TooltipCompat.setTooltipText(view, null);
    }
}
