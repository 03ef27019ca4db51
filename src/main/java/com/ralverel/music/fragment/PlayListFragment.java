package com.ralverel.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentPlaylistBinding;

import http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a playlist's entries with pull-to-refresh and load-more. onInitView reads the playlist id
 * from the arguments and registers both listeners only when arguments exist. lazyLoad then starts
 * a refresh, which sends the first request. ye is an entry offset: refresh resets it to 1 and each
 * load-more adds 30. Both requests carry the default WebView user agent and pass this fragment and
 * its binding to RefreshCallback or LoadMoreCallback. listmap and listmap1 are reachable through
 * static accessors.
 */
public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {
	/**
	 * Offset of the first entry to request. It starts at 1 and moves in steps of 30.
	 */
	private int ye = 1;
	private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
	private String id;
	/**
	 * A second list, settable and readable only through the static accessors below.
	 */
	private ArrayList<HashMap<String,Object>> listmap1 = new ArrayList<>();

	public static ArrayList getListmap(PlayListFragment fragment) {
		return fragment.listmap;
	}

	/**
	 * Replaces the reference without copying, through a raw ArrayList parameter.
	 */
	public static void setListmap(PlayListFragment fragment, ArrayList listmap) {
		fragment.listmap = listmap;
	}

	public static void setListmap1(PlayListFragment fragment, ArrayList listmap1) {
		fragment.listmap1 = listmap1;
	}

	public static ArrayList getListmap1(PlayListFragment fragment) {
		return fragment.listmap1;
	}


	@Override
	public void onInitView(Bundle savedInstanceState,FragmentPlaylistBinding binding,FragmentActivity activity) {
		binding.rv.setItemViewCacheSize(9999);
		// Without arguments no listener is registered and id stays null, so neither refresh nor
		// load-more sends a request from this fragment.
		if(getArguments() != null){
			id = getArguments().getString(stringDecrypt("",17));
			// Refresh reloads from the first entry
			binding.srl.setOnRefreshListener(refreshLayout -> {
				// Resetting to 1 makes a refresh always reload from the start, whatever load-more
				// has fetched.
				ye = 1;
				HttpRequest httpRequest = new HttpRequest();
				httpRequest.url = stringDecrypt("",17) + ye + stringDecrypt("",17) + id;
				httpRequest.addHeader(stringDecrypt("",17), WebSettings.getDefaultUserAgent(requireContext()));
				httpRequest.build().enqueue(new RefreshCallback(this, binding));
			});
			// Load more advances the offset by 30 entries
			binding.srl.setOnLoadMoreListener(refreshLayout -> {
				// The offset goes 1, 31, 61 over successive loads. It is raised before sending, so
				// a failed load still moves it forward.
				ye += 30;
				HttpRequest httpRequest = new HttpRequest();
				httpRequest.url = stringDecrypt("",17) + ye + stringDecrypt("",17) + id;
				httpRequest.addHeader(stringDecrypt("",17), WebSettings.getDefaultUserAgent(requireContext()));
				httpRequest.build().enqueue(new LoadMoreCallback(this, binding));
			});
			
		}
		
		
	}

	@Override
	public void lazyLoad() {
		// Starts a refresh with no delay, so the first page arrives through the refresh listener
		// set in onInitView.
		binding.srl.autoRefresh(0);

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

				// Two characters per byte: the first gives the high four bits, the second the low
				// four bits.
				keys[i] = (byte) (("".indexOf(charArray[pos])) << 4 | ("".indexOf(charArray[pos + 1])));
			}

			byte seedByte = (byte) (seed ^ 0x08);


			byte lastC = (byte) (keys[0] ^ 0x23);
			keys[0] = lastC;
			for (int i = 1; i < len; i++)
			{
				// Each byte is XORed with the previous decoded byte and seedByte, which chains the
				// whole output.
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
