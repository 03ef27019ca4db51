/*
 * A BaseFragment for FragmentSheetBinding whose view setup and lazy-load hooks are both empty, so
 * it adds no behavior of its own beyond its base class.
 */
package com.ralverel.musicsearch.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentSheetBinding;

public class SheetFragment extends BaseFragment<FragmentSheetBinding> {
    private String id;

    @Override
    public void onInitView(Bundle bundle, FragmentSheetBinding fragmentSheetBinding, FragmentActivity fragmentActivity) {
    }

    @Override
    public void lazyLoad() {
    }
}
