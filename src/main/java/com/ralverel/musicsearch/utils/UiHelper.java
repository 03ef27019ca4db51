package com.ralverel.musicsearch.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

/** The app's small view helpers: sizes, the loading display, card corners, messages and counts. */
public final class UiHelper {

    private static Dialog loading;

    private UiHelper() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Shows the loading display before a request; the request's callback dismisses it. */
    public static void showLoading(Context context) {
        dismissLoading();
        loading = new MaterialAlertDialogBuilder(context).setView(new ProgressBar(context)).setCancelable(false).show();
    }

    public static void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    /** Rounds the card's top corners by topDp and its bottom corners by bottomDp. */
    public static void setCardCorners(Context context, MaterialCardView card, int topDp, int bottomDp) {
        card.setShapeAppearanceModel(card.getShapeAppearanceModel().toBuilder()
                .setTopLeftCornerSize(dpToPx(context, topDp)).setTopRightCornerSize(dpToPx(context, topDp))
                .setBottomLeftCornerSize(dpToPx(context, bottomDp)).setBottomRightCornerSize(dpToPx(context, bottomDp))
                .build());
    }

    /** Gives the view a left-to-right gradient between two colours written as #RRGGBB; an unknown one is clear. */
    public static void setGradient(View view, String startColor, String endColor) {
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{color(startColor), color(endColor)}));
    }

    private static int color(String text) {
        try {
            return Color.parseColor(text);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return Color.TRANSPARENT;
        }
    }

    /** A count as shown under a list: 9999 stays, 12345 becomes 1.2万. */
    public static String formatCount(int count) {
        return count < 10000 ? String.valueOf(count) : String.format(Locale.ROOT, "%.1f万", count / 10000f);
    }

    /** A short message at the bottom of the given view's screen. */
    public static void showMessage(Context context, String text, View view) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Context context) {
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
