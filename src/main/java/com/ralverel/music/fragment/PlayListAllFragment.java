/*
 * Fetches a tag list the first time the fragment is lazily loaded. getRcmTagList shows a loading
 * indicator, requests a fixed encoded URL with a header set to the default WebView user agent, and
 * hands the response to PlayListTagsCallback together with this fragment. The strings and
 * fragments lists are exposed only through static getters that return the live lists, so other
 * classes can fill them in place.
 */
package com.ralverel.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.utils.UiHelper;
import com.ralverel.musicsearch.databinding.FragmentPlaylistAllBinding;

import http.HttpRequest;

import java.util.ArrayList;

public class PlayListAllFragment extends BaseFragment<FragmentPlaylistAllBinding> {
	private ArrayList<String> strings = new ArrayList<>();
	private ArrayList<Fragment> fragments = new ArrayList<>();

	/**
	 * Returns the fragment's own list, not a copy, so changes made by the caller show up here.
	 */
	public static ArrayList getStrings(PlayListAllFragment fragment) {
		return fragment.strings;
	}

	public static ArrayList getFragments(PlayListAllFragment fragment) {
		return fragment.fragments;
	}


	@Override
	public void lazyLoad() {
		// The request is only sent on lazy load, not when the view is created.
		getRcmTagList();
	}
	public void getRcmTagList(){
		UiHelper.showLoading(context);
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.url = stringDecrypt("",58);
		// requireContext throws IllegalStateException if the fragment is detached, so this call
		// must happen while it is attached.
		httpRequest.addHeader(stringDecrypt("",58), WebSettings.getDefaultUserAgent(requireContext()));
		httpRequest.build().enqueue(new PlayListTagsCallback(this));
	}
	@Override
	public void onInitView(Bundle savedInstanceState, FragmentPlaylistAllBinding binding, FragmentActivity activity) {
		
	}

	// Decodes an encoded string constant
	public static String stringDecrypt(String encrypted, int seed)
	{
		// The input is read as two characters per byte, and the bytes are then unchained with a
		// constant and a seed byte.
		try
		{
			int len = encrypted.length() / 2;
			char[] charArray = encrypted.toCharArray();
			byte[] keys = new byte[len];

			for (int i = 0; i < len; i++)
			{

				int pos = i * 2;

				keys[i] = (byte) (("".indexOf(charArray[pos])) << 4 | ("".indexOf(charArray[pos + 1])));
			}

			byte seedByte = (byte) (seed ^ 0x56);


			byte lastC = (byte) (keys[0] ^ 0x15);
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
			e.printStackTrace();
			return "";
		}
	}
}
