/*
 * Shows wallpaper cards from a list of maps. The value under key serves as the title text, as the
 * image address that Glide loads with center crop, and as the extra passed when a card is tapped.
 */
package com.ralverel.musicsearch.adapter;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemWallpaperBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** Wallpaper cards, image and title read with key; a tap opens target with the item's address in the extra. */
public class WallpaperAdapter extends BaseAdapter<HashMap<String, Object>> {

    private final String key;
    private final Class<?> target;
    /**
     * Name of the intent extra under which the tapped item's value is sent to target.
     */
    private final String extra;

    public WallpaperAdapter(ArrayList<HashMap<String, Object>> list, String key, Class<?> target, String extra) {
        super(list);
        this.key = key;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemWallpaperBinding holder = (ItemWallpaperBinding) viewBinding;
        // A missing key gives the text null, since String.valueOf turns a null value into that
        // text.
        holder.title.setText(String.valueOf(item.get(key)));
        Glide.with(context).load(String.valueOf(item.get(key))).centerCrop().into(holder.image);
        // Set on every bind, so a recycled card opens the item it now shows rather than an earlier
        // one.
        holder.getRoot().setOnClickListener(v -> context.startActivity(new Intent(context, target).putExtra(extra, String.valueOf(item.get(key)))));
    }
}
