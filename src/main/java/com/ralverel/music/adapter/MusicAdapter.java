/*
 * Binds song rows, each a map from string keys to values, into ItemMusicKwBinding views that all
 * share one layout. onBindView fills the name and content text from the row map and loads artwork
 * with Glide using a 300 ms cross-fade. It also themes the text colour and makes a tap on the row
 * start playback of the whole list at that row through MediaNotificationManager. The more button
 * forwards the row map to an OnMoreClickListener, and it is wired only if setOnMoreClickListener
 * ran before the row was bound. setSelection and getSelection hold a single selected index, and a
 * change refreshes only the old and new rows.
 */
package com.ralverel.music.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.color.MaterialColors;
import com.ralverel.music.notification.MediaNotificationManager;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {
    // Decodes a string stored as pairs of nibble characters, chained with XOR.
    public static String stringDecrypt(String data, int seed) {
        // Each output byte takes two input characters: the first character's position in the
        // lookup string gives the high nibble and the second's gives the low nibble, so an odd
        // trailing character is ignored.
        try {
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // The first byte is unmasked with a fixed constant. Each later byte is XORed with the
            // previous output byte and with a mask taken from seed, so one wrong byte changes
            // every byte after it. For seed 94 the mask is 94 ^ 0x6e = 0x30.
            byte mask = (byte) (seed ^ 0x6e);
            byte value = (byte) (bytes[0] ^ 0x65);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ mask);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception, for example input shorter than two characters so that bytes[0] is out
            // of range, is printed and gives an empty result instead of propagating.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Read again at bind time and at click time; handleMoreClick calls it without a null check.
     */
    private OnMoreClickListener onMoreClickListener;
    /**
     * -1 means no row is selected; it changes only through setSelection.
     */
    private int selected = -1;

    public MusicAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    /**
     * Static bridge that lets the anonymous click listener reach the private handler, passing the
     * row map, position and view through.
     */
    public static void dispatchMoreClick(MusicAdapter adapter, HashMap map, int i, View view) {
        adapter.handleMoreClick(map, i, view);
    }

    /**
     * Only the row map reaches the listener, and the field is read when the click happens, so a
     * listener replaced after binding receives the click.
     */
    private void handleMoreClick(HashMap hashMap, int i, View view) {
        this.onMoreClickListener.onMoreClick(hashMap);
    }

    public int getSelection() {
        return this.selected;
    }

    /**
     * Every row uses one layout, and onCreateView returns the same binding class whatever the
     * type.
     */
    @Override
    public int getItemViewType(int i, HashMap<String, Object> hashMap) {
        return 0;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindView(ViewBinding viewBinding, final HashMap<String, Object> hashMap, final int i, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        // The cast matches the binding class that onCreateView returns for every view type.
        final ItemMusicKwBinding itemMusicKwBinding = (ItemMusicKwBinding) viewBinding;
        // Whether the map holds the checked key picks the path: with it, text and artwork come
        // straight from map values; without it, the artwork is either built from a prefix plus a
        // map value or replaced by the bundled ic_music drawable.
        if (hashMap.containsKey(stringDecrypt("", 94))) {
            itemMusicKwBinding.name.setText(String.valueOf(hashMap.get(stringDecrypt("", 94))));
            itemMusicKwBinding.content.setText(String.valueOf(hashMap.get(stringDecrypt("", 94))));
            // Integer.MIN_VALUE is Glide's original-size marker, so the image is fetched at full
            // size, centre-cropped, at top priority, and faded in over 300 ms.
            com.bumptech.glide.Glide.with(this.context).load(String.valueOf(hashMap.get(stringDecrypt("", 94)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(itemMusicKwBinding.image);
            // Visibility is set on both branches because a recycled row keeps whatever visibility
            // an earlier bind gave it.
            if (!hashMap.containsKey(stringDecrypt("", 94))) {
                itemMusicKwBinding.iconCard.setVisibility(View.GONE);
            } else {
                itemMusicKwBinding.iconCard.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(this.context).load(String.valueOf(hashMap.get(stringDecrypt("", 94)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(itemMusicKwBinding.image);
            }
        } else {
            itemMusicKwBinding.name.setText(String.valueOf(hashMap.get(stringDecrypt("", 94))));
            itemMusicKwBinding.content.setText(String.valueOf(hashMap.get(stringDecrypt("", 94))));
            // One of three builders is chosen below, and the shared cross-fade and target are then
            // applied once after the branches.
            RequestBuilder<Drawable> requestBuilder;
            if (!hashMap.containsKey(stringDecrypt("", 94)) && TextUtils.isEmpty(String.valueOf(hashMap.get(stringDecrypt("", 94))))) {
                if (!hashMap.containsKey(stringDecrypt("", 94)) && TextUtils.isEmpty(String.valueOf(hashMap.get(stringDecrypt("", 94))))) {
                    // When the map gives no usable image value, the local ic_music resource is
                    // loaded instead of a URL.
                    requestBuilder = com.bumptech.glide.Glide.with(this.context).load(Integer.valueOf(R.drawable.ic_music)).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
                } else if (String.valueOf(hashMap.get(stringDecrypt("", 94))).contains(stringDecrypt("", 94))) {
                    // If the value contains the checked substring, it is rewritten with replace
                    // and then prefixed; otherwise it is prefixed unchanged.
                    requestBuilder = com.bumptech.glide.Glide.with(this.context).load(stringDecrypt("", 94) + String.valueOf(hashMap.get(stringDecrypt("", 94))).replace(stringDecrypt("", 94), stringDecrypt("", 94))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
                } else {
                    requestBuilder = com.bumptech.glide.Glide.with(this.context).load(stringDecrypt("", 94) + hashMap.get(stringDecrypt("", 94))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
                }
            } else if (String.valueOf(hashMap.get(stringDecrypt("", 94))).contains(stringDecrypt("", 94))) {
                requestBuilder = com.bumptech.glide.Glide.with(this.context).load(stringDecrypt("", 94) + String.valueOf(hashMap.get(stringDecrypt("", 94))).replace(stringDecrypt("", 94), stringDecrypt("", 94))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
            } else {
                requestBuilder = com.bumptech.glide.Glide.with(this.context).load(stringDecrypt("", 94) + hashMap.get(stringDecrypt("", 94))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
            }
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(itemMusicKwBinding.image);
        }
        // The colour is resolved from the theme attribute song_text_color on every bind, with
        // R.color.black passed as the default.
        itemMusicKwBinding.name.setTextColor(MaterialColors.getColor(this.context, R.attr.song_text_color, R.color.black));
        itemMusicKwBinding.content.setTextColor(MaterialColors.getColor(this.context, R.attr.song_text_color, R.color.black));
        // A tap passes the full backing list, the index captured when the row was bound and three
        // fixed strings to the shared MediaNotificationManager instance.
        itemMusicKwBinding.getRoot().setOnClickListener(v -> MediaNotificationManager.getInstance().play(arrayList, i, stringDecrypt("", 94), stringDecrypt("", 94), stringDecrypt("", 94)));
        // The more button is wired only when a listener is present at bind time.
        if (this.onMoreClickListener != null) {
            itemMusicKwBinding.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MusicAdapter.dispatchMoreClick(MusicAdapter.this, hashMap, i, view);
                }
            });
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMusicKwBinding.class;
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    /**
     * Refreshes only the previously selected row and the new one, and does nothing if the index is
     * unchanged. Example: with 3 selected, setSelection(5) notifies row 3, stores 5, then notifies
     * row 5.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int i) {
        int previous = this.selected;
        if (previous != i) {
            notifyItemChanged(previous);
            this.selected = i;
            notifyItemChanged(i);
        }
    }
}
