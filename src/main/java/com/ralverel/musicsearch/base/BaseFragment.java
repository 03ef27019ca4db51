/*
 * Inflates the binding named by the subclass's type argument each time the view is created. It
 * hands that binding to onInitView once the view exists, and runs lazyLoad on the first resume
 * after each view creation. The loaded flag ties the two together: it is reset whenever the view
 * is rebuilt, so a fragment whose view is recreated loads again.
 */
package com.ralverel.musicsearch.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/** A fragment that shows the view binding named by its type argument; lazyLoad runs when it is first shown. */
public abstract class BaseFragment<B extends ViewBinding> extends Fragment {

    public B binding;
    public FragmentActivity context;
    private boolean loaded;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        context = requireActivity();
        binding = BaseAdapter.inflate(BaseActivity.bindingClass(getClass()), inflater, container);
        // Reset here so a recreated view gets a fresh lazyLoad on its next resume.
        loaded = false;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView(savedInstanceState, binding, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes of the same view, such as returning from another screen, skip the load.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    public abstract void onInitView(Bundle savedInstanceState, B binding, FragmentActivity context);

    public abstract void lazyLoad();
}
