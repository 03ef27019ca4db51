/*
 * Loads one playlist when the fragment is first lazily loaded. lazyLoad shows a loading indicator
 * and calls getPlayList with an encoded id. getPlayList joins an encoded base URL with the id,
 * adds a header set to the device's default WebView user agent, and enqueues a PlayListCallback
 * that holds this fragment.
 */
package com.ralverel.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.utils.UiHelper;
import com.ralverel.musicsearch.databinding.FragmentMusicTwoBinding;

import http.HttpRequest;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {
	
	@Override
	public void lazyLoad() {
		UiHelper.showLoading(context);
		getPlayList(stringDecrypt("",73));
		
	}
	public void getPlayList(String id){
		HttpRequest httpRequest = new HttpRequest();
		// The id is appended with no separator, so it must already be in the form the URL expects.
		httpRequest.url = stringDecrypt("",73) + id;
		// WebSettings.getDefaultUserAgent needs a usable context, so getPlayList should only run
		// while the fragment is attached.
		httpRequest.addHeader(stringDecrypt("",73), WebSettings.getDefaultUserAgent(context));
		httpRequest.build().enqueue(new PlayListCallback(this));
		
	}
	
	@Override
	public void onInitView(Bundle savedInstanceState,FragmentMusicTwoBinding binding,FragmentActivity activity) {
		// A very large view cache keeps bound rows in memory rather than rebinding them while
		// scrolling.
		binding.rv.setItemViewCacheSize(9999);
		
		
	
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

			byte seedByte = (byte) (seed ^ 0x51);


			byte lastC = (byte) (keys[0] ^ 0x53);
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
