package com.ralverel.musicsearch.fragment;

import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

/** AppListLanzouFragment's pull to refresh and load more (see ListRefreshListener). */
public class LanzouRefreshListener extends ListRefreshListener {

    public LanzouRefreshListener(AppListLanzouFragment fragment, FragmentAppListBinding binding) {
        super(() -> fragment.loadFirstPage(binding, binding.srl), () -> fragment.loadNextPage(binding, binding.srl));
    }
}
