/*
 * Binds one row per map: a title and a Glide-loaded image are read under run-time keys from
 * stringDecrypt. Every row uses ItemHotartistBinding, while the type reported for each row is its
 * position.
 */
package com.ralverel.musicsearch.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemHotartistBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HotArtistAdapter extends BaseAdapter<HashMap<String,Object>> {

    public HotArtistAdapter(ArrayList<HashMap<String,Object>> list){
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemHotartistBinding.class;
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> itemModel) {
        return i;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemModel, int i, int i1, ArrayList<HashMap<String, Object>> arrayList) {
        ItemHotartistBinding binding = (ItemHotartistBinding) viewBinding;
        // A missing key shows as the text "null" because of String.valueOf.
        binding.title.setText(String.valueOf(itemModel.get(stringDecrypt("", 72))));
        // The image is loaded at original size, center-cropped, at immediate priority with a 300
        // ms cross-fade.
        Glide.with(context).load((String.valueOf(itemModel.get(stringDecrypt("", 72))))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String key, int offset)
    {
        try
        {
            int len = key.length();
            // Two key characters make one byte, so an odd trailing character is ignored.
            int i = len / 2;
            char[] array = key.toCharArray();
            byte[] array2 = new byte[i];
            int i2 = 0;
            int i3 = 0;
            while (i3 < i)
            {
                int i4 = i3 * 2;
                // The alphabet index of the first character supplies the high nibble and that of
                // the second the low nibble; a character not in the alphabet yields -1 and sets
                // extra bits.
                array2[i3] = (byte)(("" .indexOf(array[i4 + 1]) | ("" .indexOf(array[i4]) << 4)));
                i3++;
            }
            array2[0] = (byte)(array2[0] ^ 48);
            // offset ^ 21 for offset 72 gives 93, the byte mixed into every later position.
            int i5 = offset ^ 21;
            while (true)
            {
                i2++;
                if (i2 >= i)
                    break;
                // Each byte depends on the decoded byte before it, so the loop runs left to right.
                array2[i2] = (byte) (array2[i2] ^ array2[i2 - 1] ^ (byte) i5);
            }
            return new String(array2, "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }
    
}
