/*
 * Routes the refresh layout's two gestures to PlayListFragment's static onRefresh and onLoadMore,
 * passing the fragment and binding it holds. The refresh path casts the layout to
 * SmartRefreshLayout, so the listener must be attached to that class.
 */
package com.ralverel.musicsearch.fragment;

import com.ralverel.musicsearch.databinding.FragmentPlaylistBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/** PlayListFragment's pull to refresh (the first page again) and load more (the next page). */
class PlayListRefreshListener implements OnRefreshLoadMoreListener {

    private final PlayListFragment fragment;
    private final FragmentPlaylistBinding binding;

    PlayListRefreshListener(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        PlayListFragment.onRefresh(fragment, binding, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        PlayListFragment.onLoadMore(fragment, binding, refreshLayout);
    }
}
