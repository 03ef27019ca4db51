/*
 * Builds the home screen: it styles the system bars, wires the search bar menu and the search
 * view, and starts two network requests whose replies go to callback objects built around the view
 * binding. A search takes two steps. The keyboard action stores the typed text in searchName and
 * hides the search view, and the HIDDEN transition then navigates to the search detail screen with
 * that text in a Bundle. The back-press callback follows the search view's state, and static
 * bridge methods let other classes reach the private handlers with an explicit fragment instance.
 */
package com.ralverel.musicsearch.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.google.android.material.search.SearchView;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.FirstActivity;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.activity.DownloadActivity;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentHomeBinding;

import http.HttpRequest;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * Text of the last submitted search. When it is empty, hiding the search view does not
     * navigate. The editor action sets it, and it is cleared each time the search view reaches
     * SHOWN.
     */
    private String searchName = "";

    /**
     * Returns true when the item is one of the two handled here, so the click is consumed. Any
     * other id returns false and is left to the toolbar's default handling.
     */
    private boolean handleMenuItem(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.down) {
            Intent intent = new Intent();
            intent.setClass(context, DownloadActivity.class);
            startActivity(intent);
            return true;
        }
        // This id must match the one given to the extra menu entry added in onInitView, or that
        // entry would do nothing when clicked.
        if (menuItem.getItemId() == 1602965165) {
            String link = String.valueOf(FirstActivity.config.get(HomeFragment.stringDecrypt("", 13)));
            // The intent carries only a data URI, built from a fixed prefix plus the config value;
            // no action or component is set.
            Intent intent = new Intent();
            intent.setData(Uri.parse(HomeFragment.stringDecrypt("", 13).concat(link)));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // ignored when the link can't be opened
            }
            return true;
        }
        return false;
    }


    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeBinding binding, FragmentActivity activity) {
        // Dark status-bar text and navigation icons are used unless uiMode equals exactly
        // night-yes combined with normal type. Any other combination of uiMode bits is treated as
        // day.
        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_色)
                .statusBarDarkFont(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)))
                .navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)))
                .init();
        // Keeps up to 9999 off-screen item views cached instead of recycling them, trading memory
        // for not rebinding rows while scrolling.
        binding.newRv.setItemViewCacheSize(9999);
        OnBackPressedCallback onBackPressedCallback = new SearchBackPressedCallback(binding);
        // Registered with the view lifecycle owner, so the dispatcher drops the callback when this
        // fragment's view is destroyed, and a recreated view adds a fresh one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
        // extra menu entry that opens a link from the remote config
        binding.searchBar.getMenu().add(0, 1602965165, 0, HomeFragment.stringDecrypt("", 13)).setIcon(R.drawable.twotone_home_24);
        binding.searchBar.setOnMenuItemClickListener(menuItem -> handleMenuItem(menuItem));
        binding.searchView.addTransitionListener((search_view, previousState, newState) -> {
            handleSearchTransition(onBackPressedCallback, search_view, previousState, newState);
        });
        binding.searchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // The text must be stored before hide(), because hiding starts the transition whose
            // HIDDEN state reads searchName to decide whether to navigate.
            searchName = String.valueOf(v.getText());
            binding.searchView.hide();
            // Returning false leaves the action unconsumed, so the editor's default handling for
            // it still runs.
            return false;
        });

        // The playlist reply is delivered to HomePlayListListener, which holds the binding.
        getPlayList(HomeFragment.stringDecrypt("", 13), new HomePlayListListener(binding));

        // A second request, independent of the playlist request, whose reply goes to a callback
        // built directly on the binding.
        HttpRequest request = new HttpRequest();
        request.url = HomeFragment.stringDecrypt("", 13);
        request.build().enqueue(new HomeResponseCallback(binding));


    }

    private void handleSearchTransition(OnBackPressedCallback onBackPressedCallback, SearchView search_view, SearchView.TransitionState previousState, SearchView.TransitionState newState) {
        // Back presses are intercepted only while the search view is fully shown. During SHOWING,
        // HIDING and HIDDEN the callback is disabled and back falls through to the rest of the
        // dispatcher chain.
        onBackPressedCallback.setEnabled(newState == SearchView.TransitionState.SHOWN);

        // Example: typing a name and pressing the keyboard action sets searchName and then hides
        // the view, so at HIDDEN the non-empty name is bundled and navigation happens. Closing
        // without submitting leaves searchName empty, because it was cleared at SHOWN, so nothing
        // navigates.
        if (newState == SearchView.TransitionState.HIDDEN && !TextUtils.isEmpty(searchName)) {
            Bundle bundle = new Bundle();
            bundle.putString(HomeFragment.stringDecrypt("", 13), searchName);
            // The nav controller is looked up from the search view itself, which must sit inside a
            // navigation host.
            Navigation.findNavController(search_view).navigate(R.id.action_homeFragment_to_searchDetailFragment, bundle);
        } else if (newState == SearchView.TransitionState.SHOWN) {
            // Clearing on every open stops an earlier search term from triggering navigation again
            // when the view is closed without a new submit.
            searchName = "";
        }
    }


    /**
     * Reads param two characters at a time, taking each character's position in key as one 4-bit
     * half of a byte; a trailing odd character is ignored. It then unchains the bytes: the first
     * is XORed with 122, and each later byte with the previous output byte and a mask from traceId
     * (13 ^ 0b1010111 = 90 for the callers here). The result is decoded with the charset named by
     * iv; any exception is printed and "" is returned.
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

            byte iv_子节 = (byte) (traceId ^ 0b1010111);
            byte 父节 = (byte) (bytes[0] ^ 122);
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
     * The offset is appended to a fixed URL prefix, and the device's default WebView user agent is
     * sent as a header value. The reply reaches the given listener through HomeResponseCallback.
     */
    private void getPlayList(String offset, PlayListListener callback) {
        HttpRequest request = new HttpRequest();
        request.url = HomeFragment.stringDecrypt("", 13) + offset;
        request.header(HomeFragment.stringDecrypt("", 13), WebSettings.getDefaultUserAgent(requireContext()));
        request.build().enqueue(new HomeResponseCallback(callback));
    }

    /**
     * Static bridge that lets code outside the class set the private searchName on a given
     * instance.
     */
    public static void setSearchName(HomeFragment homeFragment, String searchName) {
        homeFragment.searchName = searchName;
    }

    /**
     * Forwards to the private transition handler, so the same back-press and navigation rules
     * apply.
     */
    public static void onSearchTransition(HomeFragment homeFragment, OnBackPressedCallback onBackPressedCallback, SearchView searchView, SearchView.TransitionState previousState, SearchView.TransitionState newState) {
        homeFragment.handleSearchTransition(onBackPressedCallback, searchView, previousState, newState);
    }

    public static boolean onMenuItemClick(HomeFragment homeFragment, MenuItem menuItem) {
        return homeFragment.handleMenuItem(menuItem);
    }
}
