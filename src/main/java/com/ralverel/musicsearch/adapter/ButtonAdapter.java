/*
 * Shows a row of text buttons inside cards, of which at most one is highlighted. The field
 * selected holds the highlighted position, with -1 meaning none. setSelection updates it and asks
 * for the old and new rows to be rebound. onBindView compares each position with selected to
 * choose theme colours for the card background and text.
 */
package com.ralverel.musicsearch.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.color.MaterialColors;
import com.ralverel.musicsearch.utils.UiHelper;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemButtonFlBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ButtonAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemButtonFlBinding.class;
    }
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    /**
     * A value of -1 means nothing is selected, because adapter positions start at 0.
     */
    private int selected = -1;

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int newSelection) {
        if (selected != newSelection) {
            notifyItemChanged(selected);
            selected = newSelection;
            notifyItemChanged(selected);
        }
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> listData) {
        ItemButtonFlBinding holder = (ItemButtonFlBinding) viewBinding;
        // The button label is one field looked up under a decoded key; a missing value shows as
        // "null".
        holder.text.setText(String.valueOf(item.get(stringDecrypt("", 92))));
        holder.text.setGravity(Gravity.CENTER);
        // Corner radii of 20 and 20 are passed for the card on every bind.
        UiHelper.setCardCorners(context, holder.getRoot(), 20, 20);
        if (selected == position) {
            // MaterialColors.getColor resolves the theme attribute given first. If the theme does
            // not define it, the second argument is used as the colour.
            holder.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, 2130903351, 2131034167));
            // The selected row's text takes the theme's colorBackground so that it contrasts with
            // the filled card.
            holder.text.setTextColor(MaterialColors.getColor(context, android.R.attr.colorBackground, 2131034163));
        } else {
            // Unselected rows are reset on every bind, so a row that loses the selection returns
            // to these colours.
            holder.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, 2130903364, 2131034169));
            holder.text.setTextColor(MaterialColors.getColor(context, 2130903328, 2131034164));
        }
    }
    public ButtonAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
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
            // For key 92 the mask is 0x5c ^ 0x27 = 0x7b.
            byte mask = (byte) (key ^ 0x27);
            byte value = (byte) (bytes[0] ^ 0x46);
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
