package com.ralverel.musicsearch.fragment;

import android.view.View;

/** A tap on a tool chip of AllToolFragment: 6 for the first group, 7 for the second. */
public class ChipClickListener implements View.OnClickListener {

    private final int group;

    public ChipClickListener(int group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (group == 6) {
            AllToolFragment.onOneGroupClick(v);
        } else {
            AllToolFragment.onTwoGroupClick(v);
        }
    }
}
