/*
 * Renders a horizontal set of chips from a list of string-keyed maps, showing one chosen position
 * as filled and bold and shaping the chips on either side so the highlight merges into them. The
 * base adapter provides the context and drives getItemViewType, onCreateView and onBindView for
 * each row. The index that onBindView compares against is kept in one field, changed through
 * setSelection together with a full-list refresh. Each row's label key is computed by
 * stringDecrypt during binding.
 */
package com.ralverel.musicsearch.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.color.MaterialColors;
import com.ralverel.musicsearch.utils.UiHelper;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemChipBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Pagename ChipAppAdapter
 */
public class ChipAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Position of the highlighted chip; at -1 it matches no row, so nothing is drawn as selected
     * before setSelection runs.
     */
    private int selected = -1;

    /**
     * All rows share the chip layout, so one view type covers them.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemChipBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        // Safe to cast because onCreateView gives ItemChipBinding for every view type.
        ItemChipBinding binding = (ItemChipBinding) itemViewBinding;
        // If the key is absent, String.valueOf shows the text "null" instead of failing.
        binding.text.setText(String.valueOf(item.get(stringDecrypt("", 39))));
        binding.text.setGravity(Gravity.CENTER);
        // The selected chip uses one colour on both cards and equal corner values, forming a
        // single solid block with bold text.
        if (selected == position) {
            binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, 2130903364, 2131034169));
            binding.card.setCardBackgroundColor(MaterialColors.getColor(context, 2130903364, 2131034169));
            UiHelper.setCardCorners(context, binding.card, 0, 0);
            binding.text.setTypeface(null, Typeface.BOLD);
            binding.text.setTextColor(MaterialColors.getColor(context, 2130903351, 2131034167));
        } else {
            // The neighbour before the selection pairs a selected-colour outer card with a
            // background-colour inner card and corners (0, 20); the neighbour after uses (20, 0),
            // mirroring it.
            if (position == selected - 1) {
                binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, 2130903364, 2131034169));
                binding.card.setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorBackground, 2131034163));
                UiHelper.setCardCorners(context, binding.card, 0, 20);
            } else if (position == selected + 1) {
                binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, 2130903364, 2131034169));
                binding.card.setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorBackground, 2131034163));
                UiHelper.setCardCorners(context, binding.card, 20, 0);
            } else {
                binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorBackground, 2131034163));
                binding.card.setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorBackground, 2131034163));
                UiHelper.setCardCorners(context, binding.card, 0, 0);
            }
            // Text weight and colour are restored for every unselected chip, including both
            // neighbours, for the same recycling reason.
            binding.text.setTypeface(null, Typeface.NORMAL);
            binding.text.setTextColor(MaterialColors.getColor(context, 2130903328, 2131034164));
        }
    }

    public ChipAppAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Setting the same position again is skipped; any change refreshes every row because four
        // chips can change appearance at once.
        if (selected != position) {
            notifyDataSetChanged();
            selected = position;
        }
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(String input, int ci) {
        // Decoding failures are printed and produce an empty string, so callers never have to
        // handle an exception.
        try {
            String seed = "";
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            // Two characters make one byte, their positions in the lookup string supplying the
            // high and low four bits.
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // The key comes from ci XORed with a constant specific to this class; every later byte
            // depends on the one decoded before it, so bytes must be processed in sequence.
            byte c = (byte) (ci ^ 125);
            byte p = (byte) (bytes[0] ^ '`');
            bytes[0] = p;
            for (int i = 1; i < length; i++) {
                p = (byte) (p ^ bytes[i] ^ c);
                bytes[i] = p;
            }
            return new String(bytes, seed);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
