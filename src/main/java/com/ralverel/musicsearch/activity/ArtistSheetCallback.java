package com.ralverel.musicsearch.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

/** ArtistDetailActivity's song sheet: its rounded top corners go square while it is pulled up in full. */
class ArtistSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    @Override
    public void onStateChanged(View sheet, int newState) {
        ((MaterialShapeDrawable) sheet.getBackground()).setInterpolation(newState == BottomSheetBehavior.STATE_EXPANDED ? 0 : 1);
    }

    @Override
    public void onSlide(View sheet, float slideOffset) {
    }
}
