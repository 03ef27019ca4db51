/*
 * Shows search results for the name passed in the fragment arguments, paging through them with a
 * pull-to-refresh layout. The page field holds the current page index: refresh resets it to 0 and
 * calls getMusicList, while load-more increments it and calls getMusicListMore. The two callbacks
 * handle the replies with a reference to this fragment. Other classes read and replace the result
 * list and the adapter through static accessors, and the static onRefresh and onLoadMore repeat
 * the listener lambdas' steps for outside callers.
 */
package com.ralverel.musicsearch.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralverel.music.adapter.MusicAdapter;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentSearchDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;

public class SearchDetailFragment extends BaseFragment<FragmentSearchDetailBinding> {
    /**
     * Zero-based page index placed in each request URL, shared by refresh and load-more.
     */
    private int page = 0;
    private MusicAdapter musicAdapter;
    /**
     * Fetched rows, each a map from field name to value. setListmap swaps the whole reference
     * rather than editing the list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSearchDetailBinding binding, FragmentActivity activity) {
        // Dark icons are used unless uiMode is exactly night plus normal, as on the other screens.
        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_色)
                .titleBar(binding.toolbar)
                .statusBarDarkFont(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)))
                .navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)))
                .init();

        binding.toolbar.setNavigationOnClickListener(v -> SearchDetailFragment.onNavigationClick(v));
        // Caches up to 9999 off-screen rows instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        // Without arguments no title is set, no listeners are attached and nothing loads, so the
        // list stays empty.
        if (getArguments() != null) {
            // The same argument key is read here for the title and in every request, so the title
            // shows the name being searched.
            binding.ctl.setTitle(getArguments().getString(SearchDetailFragment.stringDecrypt("", 83)));
            binding.ctl.setSubtitle(SearchDetailFragment.stringDecrypt("", 83) + getString(R.string.app_by));
            binding.srl.setOnRefreshListener(refreshLayout -> {
                // Example: after two load-mores page is 2. A refresh sets it back to 0 before
                // requesting, so the next load-more asks for page 1.
                page = 0;
                getMusicList(getArguments().getString(SearchDetailFragment.stringDecrypt("", 83)), page);
            });
            binding.srl.setOnLoadMoreListener(refreshLayout -> {
                // Incremented before the request, so the first load-more after the initial load
                // asks for page 1.
                page++;
                getMusicListMore(getArguments().getString(SearchDetailFragment.stringDecrypt("", 83)), page);
            });
            // The initial load of page 0 runs only after both listeners are attached.
            getMusicList(getArguments().getString(SearchDetailFragment.stringDecrypt("", 83)), page);
        }


    }

    private static void navigateUp(View v) {
        NavController controller = Navigation.findNavController(v);
        controller.navigateUp();
    }



    /**
     * Same pairwise character-to-nibble step and XOR chain as the other fragments, with the first
     * byte XORed with 24 and the mask 83 ^ 0b1110101 = 38. On any exception it prints the trace
     * and returns "".
     */
    public static String stringDecrypt(String param, int traceId) {

        try {
            String key = "";
            String iv = "";
            byte[] bytes = new byte[param.length() / 2];

            // byteArray 的获取
            for (int i = 0; i < bytes.length; i++) {
                int pos = key.indexOf(param.charAt(i * 2)) << 4;
                pos |= key.indexOf(param.charAt(i * 2 + 1));
                bytes[i] = (byte) pos;
            }

            byte iv_子节 = (byte) (traceId ^ 0b1110101);
            byte 父节 = (byte) (bytes[0] ^ 24);
            bytes[0] = 父节;
            for (int i = 1; i < bytes.length; i++) {
                父节 = (byte) (bytes[i] ^ 父节 ^ iv_子节);
                bytes[i] = 父节;
            }
            String res = new String(bytes, iv);
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * The URL is a prefix, the page, a middle part, the name as given, and a suffix, concatenated
     * with no encoding step here. MusicListCallback handles the reply.
     */
    public void getMusicList(String name, int page) {
        HttpRequest request = new HttpRequest();
        request.url = SearchDetailFragment.stringDecrypt("", 83) + page + SearchDetailFragment.stringDecrypt("", 83) + name + SearchDetailFragment.stringDecrypt("", 83);
        request.build().enqueue(new MusicListCallback(this));
    }

    /**
     * Same URL layout as getMusicList; only the callback differs, so first-page and next-page
     * replies can be handled separately.
     */
    public void getMusicListMore(String name, int page) {
        HttpRequest request = new HttpRequest();
        request.url = SearchDetailFragment.stringDecrypt("", 83) + page + SearchDetailFragment.stringDecrypt("", 83) + name + SearchDetailFragment.stringDecrypt("", 83);
        request.build().enqueue(new MusicListMoreCallback(this));
    }

    /**
     * Same steps as the refresh lambda, for callers outside the class.
     */
    public static void onRefresh(SearchDetailFragment searchDetailFragment, SmartRefreshLayout refreshLayout) {
        searchDetailFragment.page = 0;
        searchDetailFragment.getMusicList(searchDetailFragment.getArguments().getString(SearchDetailFragment.stringDecrypt("", 83)), searchDetailFragment.page);
    }

    public static ArrayList getListmap(SearchDetailFragment searchDetailFragment) {
        return searchDetailFragment.listmap;
    }


    public static void setMusicAdapter(SearchDetailFragment searchDetailFragment, MusicAdapter musicAdapter) {
        searchDetailFragment.musicAdapter = musicAdapter;
    }

    public static MusicAdapter getMusicAdapter(SearchDetailFragment searchDetailFragment) {
        return searchDetailFragment.musicAdapter;
    }

    public static void onNavigationClick(View view) {
        navigateUp(view);
    }

    /**
     * Same as the load-more lambda: page rises before the request is built.
     */
    public static void onLoadMore(SearchDetailFragment searchDetailFragment, RefreshLayout refreshLayout) {
        searchDetailFragment.page++;
        searchDetailFragment.getMusicListMore(searchDetailFragment.getArguments().getString(SearchDetailFragment.stringDecrypt("", 83)), searchDetailFragment.page);
    }

    /**
     * Replaces the list reference; anything still holding the previous list keeps that one.
     */
    public static void setListmap(SearchDetailFragment searchDetailFragment, ArrayList arrayList) {
        searchDetailFragment.listmap = arrayList;
    }
}
