/*
 * One listener class serves both list fragments. Owner 0 sends the click to
 * AppListFragment.hideLayoutAndRefresh, and any other value sends it to AppListLanzouFragment's
 * method of the same name. Each is given the binding and the clicked view.
 */
package com.ralverel.musicsearch.fragment;

import android.view.View;

import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

/** The refresh button (sx) of AppListFragment (0) or AppListLanzouFragment (1): hides the failure notice and refreshes. */
public class RefreshButtonListener implements View.OnClickListener {

    private final FragmentAppListBinding binding;
    private final int owner;

    public RefreshButtonListener(FragmentAppListBinding binding, int owner) {
        this.binding = binding;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner == 0) {
            AppListFragment.hideLayoutAndRefresh(binding, v);
        } else {
            AppListLanzouFragment.hideLayoutAndRefresh(binding, v);
        }
    }
}
