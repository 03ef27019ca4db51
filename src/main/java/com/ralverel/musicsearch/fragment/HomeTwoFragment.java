/*
 * Sets up a tab pager of three tool pages: a HotToolFragment, an AllToolFragment and a second
 * HotToolFragment, each labelled with a title decoded at run time. titles and fragments are
 * appended in pairs, so titles.get(position) in TabLayoutMediator names the page at that position.
 */
package com.ralverel.musicsearch.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.tabs.TabLayoutMediator;
import com.ralverel.musicsearch.adapter.ViewPager2Adapter;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentHomeTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeTwoFragment extends BaseFragment<FragmentHomeTwoBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeTwoBinding binding, FragmentActivity active) {
        binding.ctl.setTitle(stringDecrypt("",100));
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
                // Each byte comes from the positions of two characters in Num, with the high four
                // bits first.
                int j = ((Num.indexOf(charStr[i]))<<4)|Num.indexOf(charStr[i+1]);
                i+=2;
                ByteStr[k]=(byte)j;
            }
            ByteStr[0]^=(byte)0x11;
            index^=(byte)0x21;
            for(int k=1;k < ByteStr.length;k++){
                // Each byte is unmasked with the key and the byte before it after that one was
                // decoded, so the order is fixed.
                ByteStr[k]^=index^ByteStr[k-1];
            }
            Source=new String(ByteStr,"");
            return Source;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {

        // Each title must be added next to its page; adding or removing a page without its title
        // would shift every label after it.
        HotToolFragment hotToolFragment = new HotToolFragment();
        titles.add(stringDecrypt("",100));
        fragments.add(hotToolFragment);
        AllToolFragment allToolFragment = new AllToolFragment();
        titles.add(stringDecrypt("",100));
        fragments.add(allToolFragment);
        HotToolFragment hotToolFragment2 = new HotToolFragment();
        titles.add(stringDecrypt("",100));
        fragments.add(hotToolFragment2);




        // Animates the layout change that installing the adapter and tabs causes in the next
        // frame.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(context,fragments);
        // With 3 pages, a limit of 3 on each side keeps every page alive, so none is rebuilt on a
        // swipe.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(viewPager2Adapter);

        new TabLayoutMediator(binding.tab, binding.viewPager,
                (tab, position) -> {
                    tab.setText(titles.get(position));
                }
        ).attach();
    }
}
