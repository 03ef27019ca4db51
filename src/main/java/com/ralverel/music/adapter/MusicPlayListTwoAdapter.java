/*
 * Binds each map in the list to a playlist row that shows a title and a cover image loaded with
 * Glide; tapping the row asks the hosting MusicSearchActivity to open that playlist. The map keys
 * come from stringDecrypt, a static helper that turns an encoded string and a seed into text by
 * reading hex-style character pairs and running a chained XOR. Each position gets its own view
 * type value.
 */
package com.ralverel.music.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemPlayListTwoBinding;


import java.util.ArrayList;
import java.util.HashMap;

public class MusicPlayListTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemPlayListTwoBinding.class;
	}

	@Override
	public void onBindView(ViewBinding v, HashMap<String, Object> hashmap, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
		ItemPlayListTwoBinding binding = ((ItemPlayListTwoBinding)v);
		// The adapter's context is cast to MusicSearchActivity, so the adapter only works inside
		// that activity; in any other host the cast throws ClassCastException when a row is
		// tapped.
		binding.getRoot().setOnClickListener(view -> ((MusicSearchActivity) context).openPlayList(String.valueOf(hashmap.get(stringDecrypt("",19)))));
		binding.title.setText(String.valueOf(hashmap.get(stringDecrypt("",19))));
		// Integer.MIN_VALUE is the value of Glide's SIZE_ORIGINAL, so the image is loaded at its
		// source size rather than the view size, then cropped to fill and shown with a 300 ms
		// cross-fade.
		Glide.with(context).load(String.valueOf(hashmap.get(stringDecrypt("",19)))).centerCrop().override(Integer.MIN_VALUE,Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
		
	}

	// Decodes an encoded string constant
	public static String stringDecrypt(String encrypted, int seed)
	{
		try
		{
			// Two input characters make one output byte, so an odd trailing character is dropped.
			int len = encrypted.length() / 2;
			char[] charArray = encrypted.toCharArray();
			byte[] keys = new byte[len];

			for (int i = 0; i < len; i++)
			{

				int pos = i * 2;

				// The first character's index in the lookup string gives the high four bits and
				// the second character's index gives the low four bits.
				keys[i] = (byte) (("".indexOf(charArray[pos])) << 4 | ("".indexOf(charArray[pos + 1])));
			}

			byte seedByte = (byte) (seed ^ 0x67);


			// Only the first byte is XORed with a fixed constant; each later byte is XORed with
			// the byte decoded before it and with seedByte. For example, with lastC 0x05, keys[i]
			// 0x10 and seedByte 0x01, the result is 0x05^0x10^0x01 = 0x14.
			byte lastC = (byte) (keys[0] ^ 0x64);
			keys[0] = lastC;
			for (int i = 1; i < len; i++)
			{
				lastC = (byte) (lastC ^ keys[i] ^ seedByte);
				keys[i] = lastC;
			}


			return new String(keys, "");
		}
		catch (Exception e)
		{
			// On any exception the stack trace is printed and an empty string is returned, so
			// callers get an empty key instead of an exception.
			e.printStackTrace();
			return "";
		}
	}
	

	@Override
	public int getItemViewType(int position, HashMap<String, Object> hashmap)
	{
		// Returning the position itself means no two rows share a view type value.
		return position;
	}
	

	public MusicPlayListTwoAdapter(ArrayList<HashMap<String, Object>> data) {
		super(data);
	}
}
