/*
 * Binds BannerBean entries to pages built from item_banner for a zhpan banner view. bindData loads
 * the bean's image, sets its title and subtitle, and makes the card open the bean's url. openUrl
 * builds an Intent with a decoded action and the parsed url, then starts it from the clicked
 * view's context. openBannerUrl exposes that same step to other classes.
 */
package com.ralverel.musicsearch.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.utils.BannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerAdapter extends BaseBannerAdapter<BannerBean> {

    @Override
    public void bindData(BaseViewHolder<BannerBean> holder, BannerBean data, int position, int pageSize) {
        // These ids are looked up in the item_banner layout that getLayoutId returns.
        MaterialCardView cardView = holder.findViewById(R.id.card_view);
        AppCompatImageView imageView = holder.findViewById(R.id.banner_image);
        AppCompatTextView titleView = holder.findViewById(R.id.banner_title);
        AppCompatTextView subtitleView = holder.findViewById(R.id.banner_subtitle);

        // Glide.with(imageView) ties the request to the lifecycle of the view's host. The image
        // loads at source size with a 300 ms cross-fade.
        Glide.with(imageView).load(data.imageUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(imageView);

        titleView.setText(data.title);
        subtitleView.setText(data.subtitle);

        // The lambda captures this page's bean, so each card opens its own url.
        cardView.setOnClickListener(view -> openUrl(data, view));
    }


    private static void openUrl(BannerBean data,View view) {
        Intent intent = new Intent();
        // The action string is decoded on each click rather than stored.
        intent.setAction(stringDecrypt("", 50));
        Uri content_url = Uri.parse(data.url);
        intent.setData(content_url);
        // The activity is started from the view's context, so no separate Context field is needed.
        view.getContext().startActivity(intent);
    }
    /**
     * This public entry point gives other classes the same behaviour as a card click.
     */
    public static void openBannerUrl(BannerBean data,View view) {
        openUrl(data,view);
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
            // For key 50 the mask is 0x32 ^ 0x6f = 0x5d.
            byte mask = (byte) (key ^ 0x6f);
            byte value = (byte) (bytes[0] ^ 0x72);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ mask);
                bytes[index] = value;
            }
            // The decoded bytes are read as UTF-8.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same page layout.
        return R.layout.item_banner;
    }
}
