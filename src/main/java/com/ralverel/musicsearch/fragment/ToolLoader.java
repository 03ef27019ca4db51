package com.ralverel.musicsearch.fragment;

/** AllToolFragment's two steps: 0 lays the tool chips out (off the UI thread), 1 shows how many tools there are. */
public class ToolLoader implements Runnable {

    private final AllToolFragment fragment;
    private final int step;

    public ToolLoader(AllToolFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void run() {
        if (step == 0) {
            fragment.loadChips();
        } else {
            fragment.showToolCounts();
        }
    }
}
