/*
 * Maps the refresh layout's two gestures to two stored actions: refresh runs the first-page load,
 * and load more runs the next-page load. The public constructor binds both actions to
 * AppListFragment. LanzouRefreshListener passes its own actions through the package constructor.
 * Each action captures binding.srl itself, so the layout argument of the callbacks is not passed
 * on.
 */
package com.ralverel.musicsearch.fragment;

import androidx.annotation.NonNull;

import com.ralverel.musicsearch.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** AppListFragment's pull to refresh (its first page) and load more (its next page). */
public class ListRefreshListener implements OnRefreshListener, OnLoadMoreListener {

    private final Runnable firstPage;
    private final Runnable nextPage;

    public ListRefreshListener(AppListFragment fragment, FragmentAppListBinding binding) {
        this(() -> fragment.loadFirstPage(binding, binding.srl), () -> fragment.loadNextPage(binding, binding.srl));
    }

    ListRefreshListener(Runnable firstPage, Runnable nextPage) {
        this.firstPage = firstPage;
        this.nextPage = nextPage;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        firstPage.run();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        nextPage.run();
    }
}
