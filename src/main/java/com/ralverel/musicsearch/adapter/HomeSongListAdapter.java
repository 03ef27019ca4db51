/*
 * Feeds a list whose position 0 is a header and whose other positions are song-list cards. The
 * header wires a button that opens PlayListAllActivity, enqueues an HTTP request whose reply goes
 * to HotArtistCallback together with the header binding, and builds banner entries from the static
 * MainActivity.banner maps. Each card shows a name, a formatted listen count and an image. Map
 * keys and the request URL come from stringDecrypt, and since getItemViewType returns the
 * position, the view type doubles as the header flag.
 */
package com.ralverel.musicsearch.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ralverel.musicsearch.activity.MainActivity;
import com.ralverel.musicsearch.activity.PlayListAllActivity;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemHomeHeaderBinding;
import com.ralverel.musicsearch.databinding.ItemHomeSonglistBinding;
import com.ralverel.musicsearch.utils.BannerBean;
import com.ralverel.musicsearch.utils.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import http.HttpCall;
import http.HttpRequest;

public class HomeSongListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HomeSongListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        // Only type 0, the first position, inflates the header; all higher types share the
        // song-list card.
        if (viewType == 0)
            return ItemHomeHeaderBinding.class;
        else
            return ItemHomeSonglistBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemModel) {
        return position;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemModel, int position, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        if (viewType == 0) {
            ItemHomeHeaderBinding binding = (ItemHomeHeaderBinding) viewBinding;
            binding.newGo.setOnClickListener(v -> onNewGoClick(v));
            String url = stringDecrypt("", 46);
            String headerName = stringDecrypt("", 46);
            // The request carries one header whose value is the WebView default user agent.
            String defaultUserAgent = WebSettings.getDefaultUserAgent(context);
            LinkedHashMap<String, String> headers = new LinkedHashMap<>();
            headers.put(headerName, defaultUserAgent);
            HttpRequest request = new HttpRequest(url, headers);
            // Each time the header is bound, a new request is enqueued.
            new HttpCall(request).enqueue(new HotArtistCallback(binding));
            ArrayList<BannerBean> m = new ArrayList<>();
            for (int i2 = 0; i2 < MainActivity.banner.size(); i2++) {
                BannerBean item = new BannerBean();
                // Each banner map is copied field by field into a BannerBean; a missing key
                // becomes the text "null".
                item.imageUrl = (String.valueOf(MainActivity.banner.get(i2).get(stringDecrypt("", 46))));
                item.title = (String.valueOf(MainActivity.banner.get(i2).get(stringDecrypt("", 46))));
                item.url = (String.valueOf(MainActivity.banner.get(i2).get(stringDecrypt("", 46))));
                item.subtitle = (String.valueOf(MainActivity.banner.get(i2).get(stringDecrypt("", 46))));
                m.add(item);
                // This runs inside the loop, so the adapter is replaced after each add; the last
                // call carries the full list, and an empty banner list leaves the banner unset.
                binding.banner.setAdapter(new BannerAdapter()).create(m);
            }

        } else {
            ItemHomeSonglistBinding binding = (ItemHomeSonglistBinding) viewBinding;
            binding.name.setText(String.valueOf(itemModel.get(stringDecrypt("", 46))));
            // Integer.parseInt throws NumberFormatException when the value is absent (the text
            // "null") or not a whole number such as "12.5".
            binding.listencnt.setText(UiHelper.formatCount((Integer.parseInt(String.valueOf(itemModel.get(stringDecrypt("", 46)))))));
            Glide.with(context).load((String.valueOf(itemModel.get(stringDecrypt("", 46))))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
        }
    }

    private void onNewGoClick(View root) {
        // The clicked view is shared with the new activity under a decoded transition name, and
        // the cast requires context to be an Activity.
        ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation((Activity) context, root, stringDecrypt("", 46));
        context.startActivity(new Intent(context, PlayListAllActivity.class), optionsCompat.toBundle());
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
            array2[0] = (byte)(array2[0] ^ 0b01100010);
            // offset ^ 17 feeds the chaining step; with offset 46 the byte is 63.
            int i5 = offset ^ 0b00010001;
            while (true)
            {
                i2++;
                if (i2 >= i)
                    break;
                // Chaining uses the previous byte after its own decoding, so order matters.
                array2[i2] = (byte) (array2[i2] ^ array2[i2 - 1] ^ (byte) i5);
            }
            return new String(array2, "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On any exception the trace is printed and an empty string returned.
            return "";
        }
    }
    
}
