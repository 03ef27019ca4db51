/*
 * Hosts HomeSongListAdapter in a bare RecyclerView inside a FragmentActivity, with a header item
 * and one playlist item. It checks the playlist's formatted listen count, waits for the header's
 * nested list to get a HotArtistAdapter with one row per artist the server returns, and presses
 * the header's new_go button to check that it starts PlayListAllActivity.
 */
package com.ralverel.musicsearch.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.StandIn;
import com.ralverel.musicsearch.activity.PlayListAllActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeSongListAdapterTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theHeaderShowsTheServedArtistsAndOpensAllPlaylistsAndAPlaylistShowsItsListenCount() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        HashMap<String, Object> playlist = new HashMap<>();
        // A listen count of 12345 is shown in units of ten thousand: 12345 / 10000 = 1.2345, shown
        // with one decimal as 1.2万.
        playlist.put("", "12345");
        // The empty map at position 0 becomes the header row; its artists come from the server,
        // not from the map.
        list.setAdapter(new HomeSongListAdapter(new ArrayList<>(List.of(new HashMap<>(), playlist))));
        activity.setContentView(list);
        // Running the main looper lets the layout pass create the two child rows read below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1.2万", ((TextView) list.getChildAt(1).findViewById(R.id.listencnt)).getText().toString());
        RecyclerView artists = list.getChildAt(0).findViewById(R.id.rv);
        // The header fills its artist list from an asynchronous request, so the test waits until
        // the adapter type and row count both match.
        StandIn.await(() -> artists.getAdapter() instanceof HotArtistAdapter
                && artists.getAdapter().getItemCount() == standIn.server.titles("").size());
        list.getChildAt(0).findViewById(R.id.new_go).performClick();
        assertEquals(PlayListAllActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
