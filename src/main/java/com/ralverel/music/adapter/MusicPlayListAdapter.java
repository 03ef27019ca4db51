/*
 * Shows a playlist screen whose first row is a header and whose other rows are song lists.
 * getItemViewType returns the position itself, so onCreateView gives ItemMusicHeaderBinding only
 * to position 0 and ItemMusicSonglistBinding to every other position. Binding the header wires its
 * button to move the MusicSearchActivity pager to page 2. It also starts an asynchronous HTTP
 * request, whose reply HeaderPlayListsCallback applies to that header. Song-list rows show a name,
 * a formatted listen count and a cover, and a tap opens the playlist in the activity, so the
 * context must be a MusicSearchActivity.
 */
package com.ralverel.music.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemMusicHeaderBinding;
import com.ralverel.musicsearch.databinding.ItemMusicSonglistBinding;
import com.ralverel.musicsearch.utils.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicPlayListAdapter extends BaseAdapter<HashMap<String, Object>> {
    // Decodes a string stored as pairs of nibble characters, chained with XOR.
    public static String stringDecrypt(String data, int seed) {
        try {
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // Same nibble-pair XOR chain with this class's own constants; for seed 120 the mask is
            // 120 ^ 40 = 80.
            byte mask = (byte) (seed ^ 40);
            byte value = (byte) (bytes[0] ^ 102);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ mask);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public MusicPlayListAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    public static void forwardHeaderClick(MusicPlayListAdapter adapter, View view) {
        adapter.openSongListTab(view);
    }

    /**
     * Switches the activity's ViewPager to index 2; the cast requires the adapter's context to be
     * a MusicSearchActivity.
     */
    private void openSongListTab(View view) {
        ((MusicSearchActivity) this.context).getBinding().viewPager.setCurrentItem(2);
    }

    /**
     * Using the position as the type gives each row its own view pool, so a view is reused only
     * for the same position, and type 0 always means the header.
     */
    @Override
    public int getItemViewType(int i, HashMap<String, Object> hashMap) {
        return i;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> hashMap, int i, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        if (viewType == 0) {
            ItemMusicHeaderBinding itemMusicHeaderBinding = (ItemMusicHeaderBinding) viewBinding;
            itemMusicHeaderBinding.newGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MusicPlayListAdapter.forwardHeaderClick(MusicPlayListAdapter.this, view);
                }
            });
            // A new request is sent each time the header is rebound. The device's default WebView
            // user agent is sent as a header value, and the callback gets this adapter and the
            // header binding.
            http.HttpRequest httpRequest = new http.HttpRequest();
            httpRequest.url = stringDecrypt("", 120);
            httpRequest.addHeader(stringDecrypt("", 120), WebSettings.getDefaultUserAgent(this.context));
            httpRequest.build().enqueue(new HeaderPlayListsCallback(this, itemMusicHeaderBinding));
            return;
        }
        ItemMusicSonglistBinding itemMusicSonglistBinding = (ItemMusicSonglistBinding) viewBinding;
        // The playlist value is read from the captured row map when the tap happens, not at bind
        // time.
        itemMusicSonglistBinding.getRoot().setOnClickListener(v -> ((MusicSearchActivity) this.context).openPlayList(String.valueOf(hashMap.get(stringDecrypt("", 120)))));
        itemMusicSonglistBinding.name.setText(String.valueOf(hashMap.get(stringDecrypt("", 120))));
        // Integer.parseInt throws NumberFormatException when the count value is not a whole
        // number, and String.valueOf(null) gives "null", which fails the same way.
        itemMusicSonglistBinding.listencnt.setText(UiHelper.formatCount(Integer.parseInt(String.valueOf(hashMap.get(stringDecrypt("", 120))))));
        // Loaded at Glide's original size, centre-cropped, at top priority, with a 300 ms
        // cross-fade.
        com.bumptech.glide.Glide.with(this.context).load(String.valueOf(hashMap.get(stringDecrypt("", 120)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(com.bumptech.glide.Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(itemMusicSonglistBinding.image);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        // Only type 0, which is position 0, gets the header layout.
        if (i == 0) {
            return ItemMusicHeaderBinding.class;
        }
        return ItemMusicSonglistBinding.class;
    }
}
