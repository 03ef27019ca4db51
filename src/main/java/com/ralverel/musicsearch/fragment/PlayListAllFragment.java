/*
 * Shows a playlist screen. It styles the system bars, sets the collapsing toolbar's title and
 * subtitle, wires the back arrow to navigate up, and then requests the tag list through
 * getRcmTagList. The reply goes to RcmTagListCallback, which is given this fragment. The fragments
 * and strings lists start empty, and other classes reach them only through static getters that
 * return the fragment's own lists, not copies.
 */
package com.ralverel.musicsearch.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentPlaylistAllBinding;

import java.util.ArrayList;

import http.HttpRequest;

public class PlayListAllFragment extends BaseFragment<FragmentPlaylistAllBinding> {
    /**
     * Both lists are created empty here and never reassigned in this class, so references handed
     * out by the getters stay current.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistAllBinding binding, FragmentActivity activity) {
        // The toolbar is passed as the title bar. Same uiMode rule as elsewhere: dark icons unless
        // uiMode is exactly night plus normal.
        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_色)
                .titleBar(binding.toolbar)
                .statusBarDarkFont(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)))
                .navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)))
                .init();

        binding.ctl.setTitle(PlayListAllFragment.stringDecrypt("", 23));
        // The subtitle is a prefix string followed by the text of the app_by resource.
        binding.ctl.setSubtitle(PlayListAllFragment.stringDecrypt("", 23) + getString(R.string.app_by));
        binding.toolbar.setNavigationOnClickListener(v -> PlayListAllFragment.onNavigationClick(v));
        getRcmTagList();
    }

    /**
     * Each call sends a fresh request carrying the device's default WebView user agent, and the
     * callback gets this fragment so it can reach its state.
     */
    public void getRcmTagList() {
        HttpRequest request = new HttpRequest();
        request.url = PlayListAllFragment.stringDecrypt("", 23);
        request.header(PlayListAllFragment.stringDecrypt("", 23), WebSettings.getDefaultUserAgent(requireContext()));
        request.build().enqueue(new RcmTagListCallback(this));
    }


    @Override
    public void lazyLoad() {

    }

    /**
     * Finds the nav controller from the clicked view and pops one destination.
     */
    private static void navigateUp(View v) {
        NavController controller = Navigation.findNavController(v);
        controller.navigateUp();
    }


    /**
     * Same pairwise character-to-nibble step and XOR chain as the other fragments, but the first
     * byte is XORed with 85 and the mask is 23 ^ 0b100100 = 51. On any exception it prints the
     * trace and returns "".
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

            byte iv_子节 = (byte) (traceId ^ 0b100100);
            byte 父节 = (byte) (bytes[0] ^ 85);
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
     * Returns the live raw list, so callers read and modify the fragment's own list.
     */
    public static ArrayList getFragments(PlayListAllFragment playListAllFragment) {
        return playListAllFragment.fragments;
    }

    /**
     * Takes only the view, so it needs no fragment instance.
     */
    public static void onNavigationClick(View view) {
        navigateUp(view);
    }

    public static ArrayList getStrings(PlayListAllFragment playListAllFragment) {
        return playListAllFragment.strings;
    }
}
