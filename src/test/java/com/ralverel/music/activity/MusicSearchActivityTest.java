/*
 * Drives MusicSearchActivity under Robolectric against the StandIn rule's server and checks what
 * its songs page lists. Each test gets a fresh activity from start, then triggers a search, a
 * chart from the menu or a playlist. It waits with StandIn.await until the expected adapter type
 * is attached before reading counts or the first row. Paging goes through the refresh layout's
 * auto load-more, driven by loadMore.
 */
package com.ralverel.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.music.adapter.MusicAdapter;
import com.ralverel.music.adapter.MusicBangListAdapter;
import com.ralverel.music.fragment.MusicListFragment;
import com.ralverel.musicsearch.StandIn;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicSearchActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    private MusicSearchActivity activity;
    private MusicListFragment songs;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MusicSearchActivity.class).setup().get();
        // The songs page is found by the tag "f0"; if it is missing, songs is null and every test
        // fails at its first use.
        songs = (MusicListFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
    }

    private String firstSong() {
        // Reads the first row's map from the fragment's list and takes the value under the "" key;
        // String.valueOf turns a missing value into the text "null" instead of throwing.
        return String.valueOf(((HashMap<?, ?>) MusicListFragment.getListmap(songs).get(0)).get(""));
    }

    private void loadMore() {
        songs.binding.srl.autoLoadMore();
        // Each round moves the main looper's clock on by 100 ms so the refresh layout's delayed
        // finish can run; the wait ends once the layout is back in state None.
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return songs.binding.srl.getState() == RefreshState.None;
        });
    }

    @Test
    public void searchShowsTheSongsOfTheKeywordAndLoadsMorePagesUntilNoneAreLeft() {
        activity.binding.search.setText("o");
        activity.binding.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = songs.binding.rv;
        StandIn.await(() -> rv.getAdapter() instanceof MusicAdapter);
        // The key "0o" is the first page of the keyword "o", the page this search asks for.
        List<String> served = standIn.server.titles("0o");
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals(standIn.server.address(served.get(0)), firstSong());

        loadMore();
        // One more page brings the list from 10 to 16 rows, so the second page holds 6.
        assertEquals(16, rv.getAdapter().getItemCount());
        loadMore();
        // With no page left, autoLoadMore returns false and the count stays at 16.
        assertFalse(songs.binding.srl.autoLoadMore());
        assertEquals(16, rv.getAdapter().getItemCount());
    }

    @Test
    public void aChartFromTheMenuAndAPlaylistOpenOnTheSongsPage() {
        StandIn.await(() -> activity.binding.toolbar.getMenu().size() == 10);
        activity.binding.toolbar.getMenu().performIdentifierAction(1, 0);
        StandIn.await(() -> songs.binding.rv.getAdapter() instanceof MusicBangListAdapter);
        // A chart opened from the menu puts the address of the second served title under "0" in
        // the first row.
        assertEquals(standIn.server.address(standIn.server.titles("0").get(1)), firstSong());

        activity.openPlayList(standIn.server.address("Rock Classics Playlist.png"));
        StandIn.await(() -> songs.binding.rv.getAdapter() instanceof MusicAdapter);
        assertEquals(standIn.server.address("Rock Classics Playlist.png"), firstSong());
    }
}
