/*
 * Shows category cards, each with a gradient header, a title and a chip for every part of a split
 * field. Whether a card is expanded is saved in SharedPreferences, using the row's field value as
 * the key. onBindView reads that flag to set the starting visibility. toggleGroup flips the
 * visibility, animates the change across the fragment root, and writes the new flag back, so the
 * state survives rebinding.
 */
package com.ralverel.musicsearch.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.FragmentHomeTwoBinding;
import com.ralverel.musicsearch.databinding.ItemCategoryBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * The fragment binding's root serves as the scene root that toggleGroup animates; the
     * constructor supplies it.
     */
    FragmentHomeTwoBinding fragmentHomeTwoBinding;
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemCategoryBinding.class;
    }
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }
    @SuppressLint({"ResourceAsColor", ""})
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> listData) {
        ItemCategoryBinding holder = (ItemCategoryBinding) viewBinding;
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so the three
        // decoded strings must be valid colour strings.
        int[] colors = new int[] {
                Color.parseColor(stringDecrypt("", 76)),
                Color.parseColor(stringDecrypt("", 76)),
                Color.parseColor(stringDecrypt("", 76))
        };
        // The three colours are spread from top to bottom across the header.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        holder.titleLayout.setBackground(gradientDrawable);

        holder.title.setText(String.valueOf(item.get(stringDecrypt("", 76))));
        // String.split treats its argument as a regex and drops trailing empty parts. For example,
        // a value with two separators gives 3, which is shown followed by a decoded suffix.
        holder.text.setText(String.valueOf(item.get(stringDecrypt("", 76))).split(stringDecrypt("", 76)).length + stringDecrypt("", 76));
        // Old chips are removed first so that rebinding the same card does not repeat them.
        holder.group.removeAllViews(); 
        for (String str : String.valueOf(item.get(stringDecrypt("", 76))).split(stringDecrypt("", 76))) {
            // The context is cast to Activity to get its inflater. The chip is inflated without
            // attaching and then added explicitly.
            Chip chip = (Chip) ((Activity) context).getLayoutInflater().inflate(R.layout.item_category_chip, holder.group, false);
            chip.setText(str);
            chip.setOnClickListener(view -> onChipClick(view));
            holder.group.addView(chip);
        }
        // The same preference file is written by toggleGroup, which links the saved flag to this
        // read.
        SharedPreferences prefs = context.getSharedPreferences(stringDecrypt("", 76), Context.MODE_PRIVATE);
        // A category with no stored flag defaults to false, so it starts collapsed.
        boolean isExpanded = prefs.getBoolean(String.valueOf(item.get(stringDecrypt("", 76))), false);
        // The three views always change together: expanded shows the chip group and count and
        // hides the image, and collapsed does the reverse.
        if (isExpanded) {
            holder.groupCard.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
        } else {
            holder.groupCard.setVisibility(View.GONE);
            holder.text.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
        }
        // The lambda captures this holder and row, so the toggle acts on the card that was tapped.
        holder.cardview.setOnClickListener(view -> toggleGroup(holder, item, view));
    }
    public CategoryAdapter(ArrayList<HashMap<String, Object>> data, FragmentHomeTwoBinding fragmentHomeTwoBinding) {
        super(data);
        // This must be set before any click, since toggleGroup uses its root.
        this.fragmentHomeTwoBinding = fragmentHomeTwoBinding;
    } 
    private void toggleGroup(ItemCategoryBinding holder, HashMap<String, Object> data, View v) {
        // The transition must begin before the visibility changes so that AutoTransition can
        // record and animate them.
        TransitionManager.beginDelayedTransition(fragmentHomeTwoBinding.getRoot(), new AutoTransition());
        // The current state is read from the view's visibility, not from the stored flag.
        if (holder.groupCard.getVisibility() == View.VISIBLE) {
            holder.groupCard.setVisibility(View.GONE);
            holder.text.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
            SharedPreferences prefs = context.getSharedPreferences(stringDecrypt("", 76), Context.MODE_PRIVATE);
            // apply writes in the background, while the view has already changed above.
            prefs.edit().putBoolean(String.valueOf(data.get(stringDecrypt("", 76))), false).apply();
        } else {
            holder.groupCard.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);
            SharedPreferences prefs = context.getSharedPreferences(stringDecrypt("", 76), Context.MODE_PRIVATE);
            prefs.edit().putBoolean(String.valueOf(data.get(stringDecrypt("", 76))), true).apply();
        }
    }
    private static void onChipClick(View v) {
    }

    // Decodes an encoded string literal; each byte is chained to the previous one with XOR.
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For key 76 the mask is 0x4c ^ 0x13 = 0x5f.
            byte mask = (byte) (key ^ 0x13);
            byte value = (byte) (bytes[0] ^ 0x28);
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
}
