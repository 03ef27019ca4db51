/*
 * Reads two delimited strings from the fragment arguments, splits them into parallel lists and
 * pairs them index by index into maps for a ButtonAdapter shown in the RecyclerView. Keys and
 * separators come from stringDecrypt at call time, and the list is built in lazyLoad rather than
 * at view creation.
 */
package com.ralverel.musicsearch.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.musicsearch.adapter.ButtonAdapter;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentToolBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ToolFragment extends BaseFragment<FragmentToolBinding> {

	/**
	 * nlist and clist are parallel lists; listmap gets one map per shared index.
	 */
	private ArrayList<String> nlist = new ArrayList<>();
	private ArrayList<String> clist = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void onInitView(Bundle savedInstanceState , FragmentToolBinding binding, FragmentActivity context) {
		// A very large view cache keeps item views attached instead of recycling them.
		binding.rv.setItemViewCacheSize(9999);
	}

	// Decodes a hex-like encoded string using a chained XOR with the given key
	public static  String stringDecrypt(String str, int encryKey){
		try {
            int size = str.length() / 2;
	        char[] chars = str.toCharArray();
	        byte[] bytes = new byte[size];
	        for (int j = 0; j < size; j++) {
	            bytes[j] = (byte) (("".indexOf(chars[j * 2]) << 4) | "".indexOf(chars[j * 2 + 1]));
	        }
	        // The key is folded with a constant once, then reused for every byte after the first.
	        byte encryKeyb = (byte) (encryKey ^ 0x6c);
	        byte byte1 = (byte) (bytes[0] ^ 0x1e);
	        bytes[0] = byte1;
	        // Each byte depends on the previous decoded byte, so decoding must run strictly left
	        // to right.
	        for (int j = 1; j < size; j++) {
	            byte1 = (byte) ((byte1 ^ bytes[j]) ^ encryKeyb);
	            bytes[j] = byte1;
	        }
	        return new String(bytes, "");
		}
	    catch (Exception e) {
	    	e.printStackTrace();
	    	return "";
	    }
	}

	@Override
	public void lazyLoad() {
		if(getArguments() != null){
			String s = getArguments().getString(stringDecrypt("",103));
			String t = getArguments().getString(stringDecrypt("",103));
			nlist = new ArrayList<>(Arrays.asList(s.split(stringDecrypt("",103))));
			clist = new ArrayList<>(Arrays.asList(t.split(stringDecrypt("",103))));
			// clist must have at least as many entries as nlist, or get(i) throws.
			for(int i=0;i<nlist.size();i++){
				HashMap<String,Object> map = new HashMap<>();
				map.put(stringDecrypt("",103),nlist.get(i));
				map.put(stringDecrypt("",103),clist.get(i));
				listmap.add(map);
			}
			// The transition must begin before setAdapter so the layout change is animated.
			TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
			ButtonAdapter adapter = new ButtonAdapter(listmap);
			binding.rv.setAdapter(adapter);
		}

	}
}
