/*
 * Works the same paged listing as AppListFragment, fetching from the URL in its arguments, but
 * takes no appTop. appTop therefore stays the empty list set in the constructor, and first pages
 * start with nothing ahead of the fetched entries. Responses go to a LanzouResponseCallback built
 * with mode 0 for the first page and 1 for later ones. The refresh button gets a
 * RefreshButtonListener with mode 1.
 */
package com.ralverel.musicsearch.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListLanzouFragment extends BaseFragment<FragmentAppListBinding> {
    private HashMap<String, Object> map;
    private String userId;
    private String parentId;
    ArrayList<HashMap<String, Object>> listMap;
    private ArrayList<HashMap<String, Object>> folder;
    private String linkType;
    private String folderId;
    private String page;
    private int position;
    private String reply;
    private ArrayList<HashMap<String, Object>> list;
    private String title;
    private ArrayList<HashMap<String, Object>> appTop;
    private HashMap<String, Object> map1;
    private ArrayList<HashMap<String, Object>> listMap1;
    private String keyword;
    private String str;

@Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity context) {
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(new LanzouRefreshListener(this, binding));
        binding.srl.setOnLoadMoreListener(new LanzouRefreshListener(this, binding));
        binding.srl.autoRefresh(0);
        binding.sx.setOnClickListener(new RefreshButtonListener(binding,1));
    }


    public AppListLanzouFragment() {
        // When the framework recreates the fragment through this constructor, it replaces these
        // arguments with the saved ones, so onCreate still restores the original URL.
        this(null);
    }

    public AppListLanzouFragment(String str) {
        map = new HashMap<>();
        listMap = new ArrayList<>();
        folder = new ArrayList<>();
        list = new ArrayList<>();
        this.appTop = new ArrayList<>();
        map1 = new HashMap<>();
        listMap1 = new ArrayList<>();
        this.str = str;
        Bundle arguments = new Bundle();
        arguments.putString("str", str);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the URL is kept in the arguments; every other field starts fresh after recreation.
        str = requireArguments().getString("str");
    }

    static void hideLayoutAndRefresh(FragmentAppListBinding binding,View v) {
        binding.layout.setVisibility(View.GONE);
        binding.srl.autoRefresh();
    }





    void loadFirstPage(FragmentAppListBinding binding,SmartRefreshLayout refreshLayout) {

        listMap.clear();
        page = "1";
        list.clear();
        folder.clear();
        // appTop is always the empty list from the constructor, so this adds nothing, but it keeps
        // the reset the same as in AppListFragment.
        listMap.addAll(appTop);

        try {
            http.HttpRequest request = new http.HttpRequest();
            request.url =str;
            request.addHeader(stringDecrypt("",72), WebSettings.getDefaultUserAgent(context));
            request.execute().enqueue(new LanzouResponseCallback(this, binding,0));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    void loadNextPage(FragmentAppListBinding binding,SmartRefreshLayout refreshLayout) {

        try {
            // For example, page "3" becomes "4"; a null or non-numeric page throws
            // NumberFormatException before any request is built.
            page = String.valueOf(Integer.parseInt(page) + 1);
            http.HttpRequest request1 = new http.HttpRequest();
            request1.url =str;
            // requireContext throws IllegalStateException once the fragment is detached. That
            // exception is not caught here, unlike in loadFirstPage, whose request sits inside a
            // catch of Exception.
            request1.addHeader(stringDecrypt("",72), WebSettings.getDefaultUserAgent(requireContext()));
            request1.addParam(stringDecrypt("",72), page);
            request1.execute().enqueue(new LanzouResponseCallback(this,binding,1));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(String str, int key) {
        try {
            // With key 72, ks is 107 ^ 72 = 35, and the first byte is masked with 21.
            int ks = 107 ^ key;
            String chars = "";
            byte[] bytes = new byte[(str.length() / 2)];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (chars.indexOf(str.charAt(i * 2)) << 4 | chars.indexOf(str.charAt((i * 2) + 1)));
            }
            bytes[0] = (byte) (bytes[0] ^ 21);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ ks);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
