/*
 * Shows song results and loads them over HTTP. searchSong, getBangList and getMusicList each show
 * a loading indicator, build a URL from encoded parts around the caller's argument, and enqueue a
 * callback that is given this fragment. The field ye holds the search page number. Only searchSong
 * turns on load-more, and its listener requests later pages for the same name. Static accessors
 * let other classes read or replace listmap.
 */
package com.ralverel.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentMusicListBinding;
import com.ralverel.musicsearch.utils.UiHelper;

import http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {
	/**
	 * Page index for searchSong. It starts at 0 and is reset by every new search.
	 */
	private int ye = 0;
	private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();

	/**
	 * The reference is replaced, not copied, and the raw ArrayList parameter is not checked
	 * against the element type.
	 */
	public static void setListmap(MusicListFragment fragment, ArrayList listmap) {
		fragment.listmap = listmap;
	}

	public static ArrayList getListmap(MusicListFragment fragment) {
		return fragment.listmap;
	}

	@Override
	public void onInitView(Bundle savedInstanceState,FragmentMusicListBinding binding,FragmentActivity activity) {
		// A cache this large keeps almost every bound row alive instead of rebinding rows on
		// scroll, at the cost of memory.
		binding.rv.setItemViewCacheSize(9999);
		
		
	}
	public void searchSong(String name){
		UiHelper.showLoading(context);
		// Resetting the page means a new search starts from page 0 even after earlier load-more
		// calls.
		ye = 0;
		new HttpRequest(stringDecrypt("",29) + ye + stringDecrypt("",29) + name + stringDecrypt("",29), null, null).build().enqueue(new MusicListCallback(this));
		binding.srl.setEnableLoadMore(true);
		// Requests the next page of the same search
		binding.srl.setOnLoadMoreListener(refreshLayout -> {
			// ye is raised before the request, so the first load-more asks for page 1. The lambda
			// captures name, and a later searchSong call installs a new listener with the new
			// name.
			ye++;
			new HttpRequest(stringDecrypt("",29) + ye + stringDecrypt("",29) + name + stringDecrypt("",29), null, null).build().enqueue(new SearchNextPageCallback(this));
		});
	}
	
	
	public void getBangList(String b64){
		UiHelper.showLoading(context);
		new HttpRequest(stringDecrypt("",29) + b64 + stringDecrypt("",29), null, null).build().enqueue(new BangListCallback(this));
		// These lists come from a single request, so paging is turned off. This also stops
		// load-more for any earlier search.
		binding.srl.setEnableLoadMore(false);
		
	}
	
	public void getMusicList(String b64){
		UiHelper.showLoading(context);
		new HttpRequest(stringDecrypt("",29) + b64 + stringDecrypt("",29), null, null).build().enqueue(new MusicListCallback(this));
		// Same as getBangList, but the result goes through MusicListCallback, the callback
		// searchSong uses for its first page.
		binding.srl.setEnableLoadMore(false);
		
	}
	

	@Override
	public void lazyLoad() {

	}


	// Decodes an encoded string constant
	public static String stringDecrypt(String encrypted, int seed)
	{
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

			byte seedByte = (byte) (seed ^ 0x32);


			byte lastC = (byte) (keys[0] ^ 0x38);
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
