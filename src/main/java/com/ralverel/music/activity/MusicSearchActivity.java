/*
 * Hosts three pages in a ViewPager2 (a song list, recommended playlists and all playlists) with
 * tabs, a search field and an options menu of charts. On start it starts MediaService and requests
 * the charts. BangMenuCallback hands the answer to setBangList, which parses it into listmap and
 * rebuilds the menu. A search, a chart pick and openPlayList each switch to the first page and
 * call into the MusicListFragment held at index 0. parseList is the shared helper the callbacks
 * use to pull a list of maps out of a JSON answer.
 */
package com.ralverel.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.music.fragment.MusicListFragment;
import com.ralverel.music.fragment.MusicTwoFragment;
import com.ralverel.music.fragment.PlayListAllFragment;
import com.ralverel.music.notification.MediaService;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.adapter.ViewPager2Adapter;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityMusicSearchBinding;
import com.ralverel.musicsearch.utils.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;

/** The music tool: a song search over its pages (songs, recommended playlists, all playlists) and the charts menu. */
public class MusicSearchActivity extends BaseActivity<ActivityMusicSearchBinding> {

    /**
     * Page order matters: index 0 must stay the MusicListFragment, because search, openPlayList
     * and the menu cast fragments.get(0) to it.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The charts from the last answer. A menu item's id is its index here, so
     * onOptionsItemSelected finds the chart by item id. The list starts empty, so the menu has no
     * charts until the answer arrives.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Exposed so listeners such as ChartSongMoreListener can anchor messages to this activity's
     * root view.
     */
    public ActivityMusicSearchBinding getBinding() {
        return binding;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        fragments.add(new MusicListFragment());
        fragments.add(new MusicTwoFragment());
        fragments.add(new PlayListAllFragment());
        int[] titles = {R.string.music_songs, R.string.music_recommended, R.string.song_list};
        // The limit equals the page count, so every page stays alive off screen and keeps its list
        // when another tab is shown.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        // Tab titles follow the page order above: position 0 gets the songs title, 1 the
        // recommended title, 2 the playlist title.
        new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> tab.setText(titles[position])).attach();
        // search() returns true, so the editor action counts as handled whatever key triggered it.
        binding.search.setOnEditorActionListener((v, actionId, event) -> search());
        startService(new Intent(this, MediaService.class));
        // The answer reaches BangMenuCallback, which passes it to setBangList.
        new HttpRequest(MusicListFragment.stringDecrypt("", 29), null, null).build().enqueue(new BangMenuCallback(this));
    }

    /**
     * Hides the keyboard and shows the song page before searching, so the results are in view; the
     * query is the field's text as it stands, even when empty.
     */
    private boolean search() {
        UiHelper.hideKeyboard(this);
        binding.viewPager.setCurrentItem(0);
        ((MusicListFragment) fragments.get(0)).searchSong(String.valueOf(binding.search.getText()));
        return true;
    }

    /** Shows a playlist's songs on the first page. */
    public void openPlayList(String id) {
        binding.viewPager.setCurrentItem(0);
        ((MusicListFragment) fragments.get(0)).getMusicList(id);
    }

    /**
     * Called by BangMenuCallback. An answer parseList cannot use gives an empty list and so a menu
     * without charts; invalidateOptionsMenu makes the system run onCreateOptionsMenu again with
     * the new list.
     */
    void setBangList(String body) {
        listmap = parseList(body, MusicListFragment.stringDecrypt("", 29));
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id and order are both the index i, which onOptionsItemSelected uses to find the
        // chart again. The title is the entry's value under the key, or the text null when the
        // value is absent.
        for (int i = 0; i < listmap.size(); i++) {
            menu.add(Menu.NONE, i, i, String.valueOf(listmap.get(i).get(MusicListFragment.stringDecrypt("", 29))));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is used as an index into listmap, matching the ids set in
        // onCreateOptionsMenu, and that chart's value under the key goes to getBangList on the
        // first page.
        binding.viewPager.setCurrentItem(0);
        ((MusicListFragment) fragments.get(0)).getBangList(String.valueOf(listmap.get(item.getItemId()).get(MusicListFragment.stringDecrypt("", 29))));
        return true;
    }

    /** The list that an answer holds under the key; empty when the answer holds none. */
    public static ArrayList<HashMap<String, Object>> parseList(String body, String key) {
        Gson gson = new Gson();
        try {
            // The answer is first read as a plain map. A JSON null body gives a null map, and the
            // value passed on is then null.
            HashMap<?, ?> map = gson.fromJson(body, HashMap.class);
            // The value under the key is written back to JSON and read again with the list-of-maps
            // type, which turns Gson's default nested objects into HashMaps. For example, with
            // body {"k":[{"a":1}]} and key "k" the result is one map {a=1.0}, since Gson reads
            // untyped numbers as Double. A missing key serialises to null and gives a null list.
            ArrayList<HashMap<String, Object>> list = gson.fromJson(gson.toJson(map == null ? null : map.get(key)), new MapListType().getType());
            if (list != null) {
                return list;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Bad JSON, a null body or a missing key ends here with a new empty list, so callers get
        // an empty list rather than null in those cases.
        return new ArrayList<>();
    }
}
