/*
 * Lists playlists for an id from the fragment arguments and pages through them with a
 * SmartRefreshLayout. onInitView stores the id and registers listeners for pull-to-refresh and
 * load-more, and lazyLoad starts an automatic refresh. A refresh resets pageIndex to 1 and a
 * load-more adds 30. Each builds a URL from the index and id, adds a user-agent header and
 * enqueues an HTTP call whose callback gets this fragment and binding. The static accessors let
 * those classes reach both lists and both loaders.
 */
package com.ralverel.musicsearch.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentPlaylistBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import http.HttpCall;
import http.HttpRequest;

public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {
    /**
     * Set once in onInitView and stays null when there are no arguments.
     */
    private String id;
    /**
     * Goes 1, then 31, 61, and so on with each load-more, and back to 1 on refresh.
     */
    private int pageIndex = 1;
    private ArrayList<HashMap<String, Object>> playlists = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morePlaylists = new ArrayList<>();

    private void loadNextPage(FragmentPlaylistBinding fragmentPlaylistBinding, RefreshLayout refreshLayout) {
        // The index is stored before the request, so the URL carries the new value; from 1 it
        // sends 31.
        int i = pageIndex + 30;
        pageIndex = i;
        String str = stringDecrypt("", 61) + i + stringDecrypt("", 61) + this.id;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The header value is the device WebView's default user agent.
        linkedHashMap.put(stringDecrypt("", 61), WebSettings.getDefaultUserAgent(requireContext()));
        HttpRequest httpRequest = new HttpRequest(str, linkedHashMap);
        new HttpCall(httpRequest).enqueue(new PlayListLoadMoreCallback(this, fragmentPlaylistBinding));
    }

    private void refreshFirstPage(FragmentPlaylistBinding fragmentPlaylistBinding, RefreshLayout refreshLayout) {
        // The reset makes the next load-more send 31 again.
        this.pageIndex = 1;
        String str = stringDecrypt("", 61) + this.pageIndex + stringDecrypt("", 61) + this.id;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(stringDecrypt("", 61), WebSettings.getDefaultUserAgent(requireContext()));
        HttpRequest httpRequest = new HttpRequest(str, linkedHashMap);
        // PlayListRefreshCallback handles first-page results, and PlayListLoadMoreCallback handles
        // later pages.
        new HttpCall(httpRequest).enqueue(new PlayListRefreshCallback(this, fragmentPlaylistBinding));
    }

    // Static entry points used by the refresh listener and the request callbacks.
    public static void onLoadMore(PlayListFragment fragment, FragmentPlaylistBinding binding, RefreshLayout refreshLayout) {
        fragment.loadNextPage(binding, refreshLayout);
    }

    /**
     * Returns the field itself, so changes made by the caller show up in the fragment.
     */
    public static ArrayList getMorePlaylists(PlayListFragment fragment) {
        return fragment.morePlaylists;
    }

    /**
     * Replaces the reference, so lists handed out earlier are no longer the field.
     */
    public static void setPlaylists(PlayListFragment fragment, ArrayList playlists) {
        fragment.playlists = playlists;
    }

    public static void onRefresh(PlayListFragment fragment, FragmentPlaylistBinding binding, SmartRefreshLayout layout) {
        fragment.refreshFirstPage(binding, layout);
    }

    public static ArrayList getPlaylists(PlayListFragment fragment) {
        return fragment.playlists;
    }

    public static void setMorePlaylists(PlayListFragment fragment, ArrayList morePlaylists) {
        fragment.morePlaylists = morePlaylists;
    }

    @Override
    public void onInitView(Bundle bundle, final FragmentPlaylistBinding fragmentPlaylistBinding, FragmentActivity fragmentActivity) {
        // With no arguments no listeners are set, so this class enqueues no request.
        if (getArguments() != null) {
            this.id = getArguments().getString(stringDecrypt("", 61));
            // Up to 9999 off-screen item views are kept ready, so scrolling back does not rebind
            // them.
            fragmentPlaylistBinding.rv.setItemViewCacheSize(9999);
            fragmentPlaylistBinding.srl.setOnRefreshListener(new PlayListRefreshListener(this, fragmentPlaylistBinding));
            // A separate PlayListRefreshListener instance, of the same type, handles load-more
            // events.
            fragmentPlaylistBinding.srl.setOnLoadMoreListener(new PlayListRefreshListener(this, fragmentPlaylistBinding));
        }
    }

    // Decodes a hex string whose bytes are chained together with XOR.
    public static String stringDecrypt(String encryptedString, int key) {
        try {
            int byteLength = encryptedString.length() / 2;
            char[] hexCharArray = encryptedString.toCharArray();
            byte[] byteArray = new byte[byteLength];
            for (int i = 0; i < byteLength; i++) {
                int highNibbleIndex = i * 2;
                int lowNibbleIndex = highNibbleIndex + 1;
                byteArray[i] = (byte) ((("".indexOf(hexCharArray[highNibbleIndex]) << 4) | "".indexOf(hexCharArray[lowNibbleIndex])));
            }
            byte encryptionKey = (byte) (key ^ 0x63);
            byteArray[0] = (byte) (byteArray[0] ^ 0x3e);
            for (int i = 1; i < byteLength; i++) {
                int previousByteIndex = i - 1;
                byteArray[i] = (byte) (byteArray[previousByteIndex] ^ byteArray[i] ^ encryptionKey);
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
        // autoRefresh shows the refresh header and fires the registered refresh listener.
        binding.srl.autoRefresh();
    }
}
