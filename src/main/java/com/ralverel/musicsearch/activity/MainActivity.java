/*
 * Sets up three fragments in a ViewPager2 and keeps the pager and the bottom navigation in step
 * both ways: a tapped menu item moves the pager, and a swiped page checks its menu item. It also
 * fills the static banner list from the start screen's config.
 */
package com.ralverel.musicsearch.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.musicsearch.StartActivity;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityMainBinding;
import com.ralverel.musicsearch.fragment.HomeOneFragment;
import com.ralverel.musicsearch.fragment.HomeThreeFragment;
import com.ralverel.musicsearch.fragment.HomeTwoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The toolbox: its three pages, chosen with the bottom navigation. */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Static, so other screens can read the banners; it stays empty until initActivity replaces
     * it.
     */
    public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();

    private final List<Fragment> pages = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        pages.add(new HomeOneFragment());
        pages.add(new HomeTwoFragment());
        pages.add(new HomeThreeFragment());
        Gson gson = new Gson();
        // The config value is written back to JSON and parsed again so that it becomes a typed
        // list of maps, whatever Gson type it held before.
        banner = gson.fromJson(gson.toJson(StartActivity.peizhi.get(StartActivity.stringDecrypt("", 65))),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instances made above, so each position always gets the same fragment
                // object.
                return pages.get(position);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        binding.bottomNav.setOnItemSelectedListener(item -> {
            // A menu item's order serves as the page index, so the menu orders must run 0, 1, 2 to
            // match the pages.
            binding.viewPager.setCurrentItem(item.getOrder());
            return true;
        });
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The position serves as a menu index, so the menu items must sit in the same
                // order as the pages.
                binding.bottomNav.getMenu().getItem(position).setChecked(true);
            }
        });
    }
}
