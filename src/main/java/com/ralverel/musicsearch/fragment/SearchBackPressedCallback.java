/*
 * Starts disabled, so back works as usual until its owner enables it. Once enabled, each back
 * press hides binding.searchView instead of leaving the screen.
 */
package com.ralverel.musicsearch.fragment;

import androidx.activity.OnBackPressedCallback;

import com.ralverel.musicsearch.databinding.FragmentHomeBinding;

/** While HomeFragment's search view is shown, back closes it. */
class SearchBackPressedCallback extends OnBackPressedCallback {

    private final FragmentHomeBinding binding;

    SearchBackPressedCallback(FragmentHomeBinding binding) {
        super(false);
        this.binding = binding;
    }

    @Override
    public void handleOnBackPressed() {
        binding.searchView.hide();
    }
}
