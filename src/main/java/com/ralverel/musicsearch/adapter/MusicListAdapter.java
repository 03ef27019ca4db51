/*
 * Shows a numbered list of song maps, all as one view type, highlighting the card whose position
 * equals selected. Map keys are computed at run time by stringDecrypt. setSelection moves the
 * highlight by refreshing only the old and new rows, and onBindView hides the more button on each
 * card.
 */
package com.ralverel.musicsearch.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.color.MaterialColors;
import com.ralverel.music.adapter.OnMoreClickListener;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemMusicListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicListAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private int selected = -1;
    private OnMoreClickListener onMoreClickListener;

    public MusicListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMusicListBinding.class;
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> itemModel) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemModel, int i, int i1, ArrayList<HashMap<String, Object>> arrayList) {
        ItemMusicListBinding binding = (ItemMusicListBinding) viewBinding;
        // Whether the map holds the decoded key chooses which pair of lookups fills name and
        // content.
        if (itemModel.containsKey(stringDecrypt("", 30))) {
            binding.name.setText(String.valueOf(itemModel.get(stringDecrypt("", 30))));
            binding.content.setText(String.valueOf(itemModel.get(stringDecrypt("", 30))));
        } else {
            binding.name.setText(String.valueOf(itemModel.get(stringDecrypt("", 30))));
            binding.content.setText(String.valueOf(itemModel.get(stringDecrypt("", 30))));
        }
        // Positions are zero-based, so the first row shows "1".
        binding.text.setText(String.valueOf(i+1));
        // The selected row takes the highlight attribute and the others the theme's
        // colorBackground, each with a fallback value used when unresolved.
        int bgColor = selected == i ? MaterialColors.getColor(context, 2130903360, 2131034812) : MaterialColors.getColor(context, android.R.attr.colorBackground, 2131034791);
        binding.getRoot().setCardBackgroundColor(bgColor);

        // Name and content share one colour, resolved once per bind.
        int textColor = MaterialColors.getColor(context, 2130903328, 2131034797);
        binding.name.setTextColor(textColor);
        binding.content.setTextColor(textColor);
        binding.more.setVisibility(View.GONE);
    }

    // Not attached to any view; the "more" button stays hidden.
    private void onItemMoreClick(HashMap<String, Object> itemModel, int i, View view) {
        throw null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int selectItem) {
        if (this.selected != selectItem) {
            // The old row rebinds to drop its highlight before the new row rebinds with it;
            // repeating the current value does nothing.
            notifyItemChanged(this.selected);
            this.selected = selectItem;
            notifyItemChanged(selected);

        }
    }

    public int getSelection() {
        return selected;
    }


    public void setOnMoreClickListener(OnMoreClickListener listener) {
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String key, int offset)
    {
        try
        {
            int len = key.length();
            int i = len / 2;
            char[] array = key.toCharArray();
            byte[] array2 = new byte[i];
            int i2 = 0;
            int i3 = 0;
            while (i3 < i)
            {
                int i4 = i3 * 2;
                array2[i3] = (byte)(("" .indexOf(array[i4 + 1]) | ("" .indexOf(array[i4]) << 4)));
                i3++;
            }
            array2[0] = (byte)(array2[0] ^ 0b00110111);
            // offset ^ 77 is the chaining byte; offset 30 gives 83.
            int i5 = offset ^ 0b01001101;
            while (true)
            {
                i2++;
                if (i2 >= i)
                    break;
                // Each byte is unmasked using the already-decoded byte before it.
                array2[i2] = (byte) (array2[i2] ^ array2[i2 - 1] ^ (byte) i5);
            }
            return new String(array2, "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any exception is printed and an empty string returned.
            return "";
        }
    }
    
}
