package com.ralverel.musicsearch.fragment;

import com.google.android.material.chip.Chip;

/** Adds a tool chip to AllToolFragment's first (0) or second (1) group, on the UI thread. */
public class ChipAdder implements Runnable {

    private final AllToolFragment fragment;
    private final Chip chip;
    private final int group;

    public ChipAdder(AllToolFragment fragment, Chip chip, int group) {
        this.fragment = fragment;
        this.chip = chip;
        this.group = group;
    }

    @Override
    public void run() {
        if (group == 0) {
            fragment.addOneChip(chip);
        } else {
            fragment.addTwoChip(chip);
        }
    }
}
