/*
 * Shows MediaItems as cards with title and subtitle. The highlighted card is the one at
 * MediaNotificationManager's currentIndex, not the adapter's own selected field, which
 * setSelection uses only to choose which rows to refresh. The icon and more button are hidden on
 * every card.
 */
package com.ralverel.musicsearch.adapter;

import android.annotation.SuppressLint;
import android.support.v4.media.MediaBrowserCompat;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.color.MaterialColors;
import com.ralverel.music.notification.MediaNotificationManager;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.List;

public class ListDialogAdapter extends BaseAdapter<MediaBrowserCompat.MediaItem> {
    /**
     * -1 means nothing has been selected yet.
     */
    private int selected = -1;

    public ListDialogAdapter(List<MediaBrowserCompat.MediaItem> list) {
        // The list is cast, so a List that is not an ArrayList throws ClassCastException here.
        super((ArrayList<MediaBrowserCompat.MediaItem>) list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMusicKwBinding.class;
    }

    @Override
    public int getItemViewType(int i, MediaBrowserCompat.MediaItem itemModel) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding viewBinding, MediaBrowserCompat.MediaItem itemModel, int i, int i1, ArrayList<MediaBrowserCompat.MediaItem> arrayList) {
        ItemMusicKwBinding binding = (ItemMusicKwBinding) viewBinding;
        binding.name.setText(String.valueOf(itemModel.getDescription().getTitle()));
        binding.content.setText(String.valueOf(itemModel.getDescription().getSubtitle()));
        if (MediaNotificationManager.getInstance().currentIndex == i){
            // MaterialColors resolves the theme attribute and falls back to the second number when
            // the theme lacks it.
            binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, 2130903360, 2131034812));
        }else {
            // Colour 0 is fully transparent, clearing any highlight left on a recycled card.
            binding.getRoot().setCardBackgroundColor(0);
        }
        binding.iconCard.setVisibility(View.GONE);
        binding.name.setTextColor(MaterialColors.getColor(context, 2130903328, 2131034797));
        binding.content.setTextColor(MaterialColors.getColor(context, 2130903328, 2131034797));
        binding.more.setVisibility(View.GONE);
    }

    public int getSelection() {
        return selected;
    }
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int selectItem){
        if (this.selected != selectItem){
            // Refreshes the playing row, the old selection and the new one so their backgrounds
            // rebind; passing the current selection changes nothing.
            notifyItemChanged(MediaNotificationManager.getInstance().currentIndex);
            notifyItemChanged(this.selected);
            this.selected = selectItem;
            notifyItemChanged(selected);
        }
    }

}
