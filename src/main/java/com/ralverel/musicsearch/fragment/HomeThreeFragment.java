/*
 * Builds the app-list tab. It makes one page for each category in the configuration map
 * StartActivity.peizhi, then one page for each entry saved as JSON in SharedPreferences.
 * mFragments and titles are filled in the same order, and TabLayoutMediator reads titles by page
 * position, so both lists must stay the same length. Config categories come first, so the tab
 * callback can spot saved entries by position alone.
 */
package com.ralverel.musicsearch.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ralverel.musicsearch.StartActivity;
import com.ralverel.musicsearch.adapter.ViewPager2Adapter;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentHomeThreeBinding;
import com.ralverel.musicsearch.utils.TooltipHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeThreeFragment extends BaseFragment<FragmentHomeThreeBinding> {
    private ArrayList<HashMap<String, Object>> lanzoubd = new ArrayList<>(), lanzoufl = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPager2Adapter mAdapter;
    private ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.O)
    @SuppressLint("ResourceType")
    @Override
    public void lazyLoad() {
        // Writing the value back to JSON and re-parsing it with a TypeToken turns the config value
        // into a typed list of maps.
        lanzou = new Gson().fromJson(new Gson().toJson(StartActivity.peizhi.get(stringDecrypt("",94))),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
        lanzoubd = new Gson().fromJson(context.getSharedPreferences(stringDecrypt("",94), Context.MODE_PRIVATE).getString(stringDecrypt("",94), stringDecrypt("",94)),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
        // nothing saved yet: the default is a hidden text, and Gson reads an empty text as null
        if (lanzoubd == null) lanzoubd = new ArrayList<>();

        // lanzoufl holds the config entries and then the saved entries, in page order.
        lanzoufl.addAll(lanzou);
        lanzoufl.addAll(lanzoubd);

        for (int i = 0; i < lanzou.size(); i++) {
            // Each config page gets its index and the list its entry carries, parsed by
            // pinnedApps.
            mFragments.add(new AppListFragment(String.valueOf(lanzou.get(i).get(stringDecrypt("",94))), i, pinnedApps(lanzou.get(i).get(stringDecrypt("",94)))));
            titles.add(String.valueOf(lanzou.get(i).get(stringDecrypt("",94))));
        }
        for (int i = 0; i < lanzoubd.size(); i++) {
            mFragments.add(new AppListLanzouFragment(String.valueOf(lanzoubd.get(i).get(stringDecrypt("",94)))));
            titles.add(String.valueOf(lanzoubd.get(i).get(stringDecrypt("",94))));
        }

        mAdapter = new ViewPager2Adapter(context, mFragments);
        // -1 is ViewPager2's default limit, which leaves page retention to the underlying
        // RecyclerView.
        binding.viewPager.setOffscreenPageLimit(-1);
        binding.viewPager.setAdapter(mAdapter);
        try {
            new TabLayoutMediator(binding.tab, binding.viewPager,
                    (tab, position) -> {
                        tab.setText(titles.get(position));
                        TooltipHelper.hideTooltip(tab.view);
                        // Positions after the config pages belong to saved entries. With 3 config
                        // and 2 saved entries, positions 3 and 4 get a long-click listener that
                        // returns false, so the long click is not consumed.
                        if (position > lanzou.size() - 1){
                            tab.view.setOnLongClickListener(v -> false);
                        }
                    }).attach();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /** The apps an entry pins to the top of its list: the list it holds, else none. */
    private static ArrayList<HashMap<String, Object>> pinnedApps(Object entry) {
        try {
            // The entry makes a round trip through JSON. A value that is not an array, such as a
            // plain string, makes Gson throw JsonSyntaxException, and an empty list is returned in
            // its place.
            return new Gson().fromJson(new Gson().toJson(entry), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return new ArrayList<>();
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeThreeBinding binding, FragmentActivity active) {
        binding.ctl.setTitle(stringDecrypt("",94));
        binding.toolbar.setOnMenuItemClickListener(item -> {
            // The item id is read but not acted on, and returning false leaves the click
            // unhandled.
            item.getItemId();
            return false;
        });
    }

    // Decodes the hex text and undoes the chained XOR
    public static String stringDecrypt(String str, int key) {
        try {
            int i=0;
            byte index=(byte)key;
            byte[] ByteStr=new byte[str.length()/2];
            String Source="";
            String Num="";
            char[] charStr=str.toCharArray();
            for(int k=0;k < ByteStr.length;k++){
                // Two characters make one byte from their positions in Num, with the high four
                // bits first.
                int j = ((Num.indexOf(charStr[i]))<<4)|Num.indexOf(charStr[i+1]);
                i+=2;
                ByteStr[k]=(byte)j;
            }
            ByteStr[0]^=(byte)0x27;
            index^=(byte)0x13;
            for(int k=1;k < ByteStr.length;k++){
                // The chain uses the previous byte after it was decoded, so later bytes depend on
                // earlier ones.
                ByteStr[k]^=index^ByteStr[k-1];
            }
            Source=new String(ByteStr,"");
            return Source;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // On any exception the stack trace is printed and an empty result is returned.
            return "";
        }
    }

}
