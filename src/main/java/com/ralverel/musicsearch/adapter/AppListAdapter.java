/*
 * Binds a list of map rows to app-list item views with one view type. onBindView reads each field
 * from the row under a key that stringDecrypt decodes at the moment of the call. It sets the name,
 * size and content text, and loads an image through Glide with a 300 ms cross-fade. Comparisons on
 * those fields decide whether a status label "st" is shown in the accent colour, shown in the
 * primary colour, or hidden.
 */
package com.ralverel.musicsearch.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        // onBindView casts its binding to ItemAppListBinding, so this class and that cast must
        // change together.
        return ItemAppListBinding.class;
    }
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Only one view type exists, so onBindView always receives 0 as viewType.
        return 0;
    }
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> listData) {
        ItemAppListBinding holder = (ItemAppListBinding) viewBinding;
        // String.valueOf turns a missing value into the text "null" instead of throwing, and a
        // decoded substring is then stripped from the result.
        holder.name.setText(String.valueOf(item.get(stringDecrypt("", 53))).replace(stringDecrypt("", 53), ""));
        // The value is cast directly, so a stored value that is not a CharSequence throws
        // ClassCastException here.
        holder.size.setText((CharSequence) item.get(stringDecrypt("", 53)));
        // This picks the image source. A field that equals a decoded value means a decoded prefix
        // is joined to another field; otherwise the content text is set and a contains test picks
        // between the two forms.
        if ((String.valueOf(item.get(stringDecrypt("", 53)))).equals(stringDecrypt("", 53))) {
            // SIZE_ORIGINAL loads the image at its source size before centerCrop. IMMEDIATE
            // priority puts this request ahead of others.
            Glide.with(context).load(stringDecrypt("", 53) + item.get(stringDecrypt("", 53))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into((holder.imageview1));
        } else {
            holder.content.setText(String.valueOf(item.get(stringDecrypt("", 53))));
            if (String.valueOf(item.get(stringDecrypt("", 53))).contains(stringDecrypt("", 53))) {
                // When the field holds the decoded substring, its whole value is used as the load
                // address.
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 53)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into((holder.imageview1));
            } else {
                // Otherwise the field is appended to a decoded prefix to form the address.
                Glide.with(context).load(stringDecrypt("", 53) + item.get(stringDecrypt("", 53))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into((holder.imageview1));
            }
        }
        // The button is made visible on every bind, whichever branch follows.
        holder.materialbutton1.setVisibility(View.VISIBLE);
        // Both tests must hold: the field equals a decoded value and the other field lacks a
        // substring. Glide then loads a new image into the same view, and that request replaces
        // the one started above.
        if ((String.valueOf(item.get(stringDecrypt("", 53))).equals(stringDecrypt("", 53)) && (!String.valueOf(item.get(stringDecrypt("", 53))).contains(stringDecrypt("", 53))))) {
            Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 53)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into((holder.imageview1));
            holder.materialbutton1.setVisibility(View.VISIBLE);
            holder.st.setVisibility(View.VISIBLE);
            holder.st.setText(stringDecrypt("", 53));
            holder.st.postInvalidate();
            // The accent colour marks this case; the branch below uses colorPrimary instead.
            holder.st.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.st.postInvalidate();
        } else {
            // Either of the two contains tests is enough to show the label in the primary colour.
            if ((String.valueOf(item.get(stringDecrypt("", 53))).contains(stringDecrypt("", 53)) || String.valueOf(item.get(stringDecrypt("", 53))).contains(stringDecrypt("", 53)))) {
                holder.st.setVisibility(View.VISIBLE);
                holder.st.setText(stringDecrypt("", 53));
                holder.st.postInvalidate();
                holder.st.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                holder.st.postInvalidate();
            } else {
                // GONE also frees the label's layout space, so rows that match neither case
                // collapse around it.
                holder.st.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The list is handed to BaseAdapter, which supplies the rows passed to onBindView.
     */
    public AppListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    // Decodes an encoded string literal; each byte is chained to the previous one with XOR.
    public static String stringDecrypt(String s, int key) {
        try {
            // Every two input characters form one byte, so a trailing odd character is ignored.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // The first character's position in the alphabet string gives the high nibble, and
                // the second's gives the low nibble.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For key 53 the mask is 0x35 ^ 0x3f = 0x0a.
            byte mask = (byte) (key ^ 0x3f);
            byte value = (byte) (bytes[0] ^ 0x47);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                // Each output byte is the previous decoded byte XOR the encoded byte XOR the mask,
                // so the bytes must be decoded in order from the first.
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
