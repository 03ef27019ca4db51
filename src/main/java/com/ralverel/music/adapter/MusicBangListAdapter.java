/*
 * Binds ranked song rows, each a map of string keys to values, into ItemMusicBangListBinding views
 * and shows each row's 1-based rank beside its name and content text. A tap on the row starts
 * playback of the whole list at that index through MediaNotificationManager. The more button goes
 * through the OnMoreClickListener field, but the handler casts that field to ChartSongMoreListener
 * and shows a message in the owning MusicListFragment's activity. Because of that cast, the
 * listener set must be of that class. Selection is one stored index, and changing it refreshes
 * only the old and new rows.
 */
package com.ralverel.music.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.color.MaterialColors;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.fragment.MusicListFragment;
import com.ralverel.music.fragment.MusicListStrings;
import com.ralverel.music.fragment.ChartSongMoreListener;
import com.ralverel.music.notification.MediaNotificationManager;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemMusicBangListBinding;
import com.ralverel.musicsearch.utils.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicBangListAdapter extends BaseAdapter<HashMap<String, Object>> {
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
            // Same two-nibble XOR chain as the other adapters but with its own constants; for seed
            // 30 the mask is 30 ^ 125 = 99.
            byte mask = (byte) (seed ^ 125);
            byte value = (byte) (bytes[0] ^ 109);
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

    /**
     * Must hold a ChartSongMoreListener for handleMoreClick to work; it is used only when non-null
     * at bind time.
     */
    private OnMoreClickListener onMoreClickListener;
    private int selected = -1;

    public MusicBangListAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    public static void dispatchMoreClick(MusicBangListAdapter adapter, HashMap map, int i, View view) {
        adapter.handleMoreClick(map, i, view);
    }

    /**
     * The listener's own callback is never called. Instead the handler reaches through
     * ChartSongMoreListener.owner.fragment, so a listener of any other class throws
     * ClassCastException. The fragment must be attached, since requireActivity throws otherwise,
     * and its activity must be a MusicSearchActivity, whose root view anchors the message.
     */
    private void handleMoreClick(HashMap hashMap, int i, View view) {
        MusicListFragment musicListFragment = ((ChartSongMoreListener) this.onMoreClickListener).owner.fragment;
        UiHelper.showMessage(musicListFragment.context, String.valueOf(hashMap.get(MusicListStrings.decrypt(""))), ((MusicSearchActivity) musicListFragment.requireActivity()).getBinding().getRoot());
    }

    public int getSelection() {
        return this.selected;
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> hashMap) {
        return 0;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onBindView(ViewBinding viewBinding, final HashMap<String, Object> hashMap, final int i, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        // The cast matches the class that onCreateView always returns.
        ItemMusicBangListBinding itemMusicBangListBinding = (ItemMusicBangListBinding) viewBinding;
        if (hashMap.containsKey(stringDecrypt("", 30))) {
            // Text is set on every bind because recycled rows keep the text of earlier items.
            itemMusicBangListBinding.name.setText(String.valueOf(hashMap.get(stringDecrypt("", 30))));
            itemMusicBangListBinding.content.setText(String.valueOf(hashMap.get(stringDecrypt("", 30))));
        } else {
            itemMusicBangListBinding.name.setText(String.valueOf(hashMap.get(stringDecrypt("", 30))));
            itemMusicBangListBinding.content.setText(String.valueOf(hashMap.get(stringDecrypt("", 30))));
        }
        // The rank is the adapter position plus one: position 0 shows 1, position 9 shows 10.
        itemMusicBangListBinding.text.setText(String.valueOf(i + 1));
        itemMusicBangListBinding.name.setTextColor(MaterialColors.getColor(this.context, R.attr.song_text_color, R.color.black));
        itemMusicBangListBinding.content.setTextColor(MaterialColors.getColor(this.context, R.attr.song_text_color, R.color.black));
        // The index captured at bind time picks the starting item within the full list handed to
        // the player.
        itemMusicBangListBinding.getRoot().setOnClickListener(v -> MediaNotificationManager.getInstance().play(arrayList, i, stringDecrypt("", 30), stringDecrypt("", 30), stringDecrypt("", 30)));
        if (this.onMoreClickListener != null) {
            itemMusicBangListBinding.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MusicBangListAdapter.dispatchMoreClick(MusicBangListAdapter.this, hashMap, i, view);
                }
            });
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMusicBangListBinding.class;
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    /**
     * Example: with nothing selected (-1), setSelection(0) notifies position -1 as given, stores
     * 0, then notifies row 0.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public void setSelection(int i) {
        int previous = this.selected;
        if (previous != i) {
            notifyItemChanged(previous);
            this.selected = i;
            notifyItemChanged(i);
        }
    }
}
