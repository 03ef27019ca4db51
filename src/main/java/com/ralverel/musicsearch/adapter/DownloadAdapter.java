/*
 * Lists Aria download entities with one item layout. updateState finds entries by key, replaces
 * them with the new entity and redraws those rows. setProgress does the same, so progress and
 * state updates share one path.
 */
package com.ralverel.musicsearch.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemDownloadBinding;

import java.util.ArrayList;
import java.util.List;

/** Aria's download tasks: file name, progress and state, kept current by DownloadActivity's task callbacks. */
public class DownloadAdapter extends BaseAdapter<AbsEntity> {

    private final List<AbsEntity> data;

    public DownloadAdapter(List<AbsEntity> data) {
        // The list must really be an ArrayList, or the cast fails; the same list is kept in data
        // for later updates.
        super((ArrayList<AbsEntity>) data);
        this.data = data;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDownloadBinding.class;
    }

    @Override
    public int getItemViewType(int position, AbsEntity item) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, AbsEntity item, int position, int viewType, ArrayList<AbsEntity> list) {
        ItemDownloadBinding holder = (ItemDownloadBinding) viewBinding;
        // Every item must be a DownloadEntity for this cast to work.
        holder.title.setText(((DownloadEntity) item).getFileName());
        holder.progress.setProgress(item.getPercent());
        // The state is shifted by one to index the string array, so state -1 reads index 0 and
        // state 4 reads index 5.
        holder.state.setText(context.getResources().getStringArray(R.array.download_states)[item.getState() + 1]);
    }

    public void updateState(AbsEntity entity) {
        for (int i = 0; i < data.size(); i++) {
            // Each entry with a matching key is replaced and redrawn; with no match nothing
            // changes.
            if (data.get(i).getKey().equals(entity.getKey())) {
                data.set(i, entity);
                notifyItemChanged(i);
            }
        }
    }

    public void setProgress(AbsEntity entity) {
        updateState(entity);
    }
}
