/*
 * Reuses AppListPageCallback's page handling with AppListLanzouFragment's list and its own key, so
 * first and later pages behave the same as in AppListFragment.
 */
package com.ralverel.musicsearch.fragment;

import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

/** A page of AppListLanzouFragment's list (see AppListPageCallback). */
public class LanzouResponseCallback extends AppListPageCallback {

    public LanzouResponseCallback(AppListLanzouFragment fragment, FragmentAppListBinding binding, int page) {
        super(fragment.listMap, AppListLanzouFragment.stringDecrypt("", 72), binding, page);
    }
}
