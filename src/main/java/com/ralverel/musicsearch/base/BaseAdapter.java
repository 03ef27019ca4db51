/*
 * Adapts a caller-owned ArrayList to RecyclerView. Subclasses name a binding class for each view
 * type, the adapter inflates it by reflection, and every bind is handed back with the item, its
 * position, its view type and the whole list. The list is read on each call and never copied, so
 * its owner can add to it and call notifyDataSetChanged, as the page callbacks do. The static
 * inflate is also what BaseActivity and BaseFragment use to build their own bindings.
 */
package com.ralverel.musicsearch.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

/** A list adapter over an ArrayList: each item is shown in the view binding that onCreateView names. */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.Holder> {

    /**
     * Set from the parent on each onCreateViewHolder, so it stays null until the first holder is
     * made.
     */
    protected Context context;
    /**
     * Held by reference, so the caller's later changes show after a notify.
     */
    private final ArrayList<T> list;

    public BaseAdapter(ArrayList<T> list) {
        this.list = list;
    }

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract int getItemViewType(int position, T item);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> list);

    @Override
    public int getItemViewType(int position) {
        // Passes the item so a subclass can pick a layout from its data; the result comes back as
        // viewType in onCreateView and onBindView.
        return getItemViewType(position, list.get(position));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new Holder(inflate(onCreateView(parent, viewType), LayoutInflater.from(context), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // holder.getItemViewType() is the type the holder was created with, so it matches the
        // layout the holder holds.
        onBindView(holder.binding, list.get(position), position, holder.getItemViewType(), list);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean). */
    @SuppressWarnings("unchecked")
    static <B extends ViewBinding> B inflate(Class<? extends ViewBinding> type, LayoutInflater inflater, ViewGroup parent) {
        try {
            // attachToParent is false because RecyclerView, or setContentView, attaches the root
            // itself; parent may be null, as BaseActivity passes.
            return (B) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            // A missing or failing inflate method on the type argument surfaces here, the first
            // time a view is inflated.
            throw new IllegalStateException("Cannot inflate " + type.getName(), e);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * Kept as the base ViewBinding type; onBindView receives it in that form.
         */
        final ViewBinding binding;

        Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
