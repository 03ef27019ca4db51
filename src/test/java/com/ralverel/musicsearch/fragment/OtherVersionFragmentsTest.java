/*
 * Shows each fragment in a bare FragmentActivity and waits for its list to fill from the StandIn
 * rule's server, comparing item counts with the titles the server gives for the matching query.
 * count returns -1 until an adapter is set, so a wait for an expected size cannot end early on an
 * adapter that is missing. The last test stops the server, starts HomeFragment through the
 * navigation graph, types a keyword into the search view and checks that the search key moves
 * navigation to SearchDetailFragment with that keyword as its argument.
 */
package com.ralverel.musicsearch.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OtherVersionFragmentsTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** The fragment, given the one argument if any (its key is hidden: ""), in a plain activity. */
    private static <F extends Fragment> F show(F fragment, String argument) {
        // With a null argument no Bundle is set and the fragment's getArguments stays null.
        if (argument != null) {
            Bundle arguments = new Bundle();
            arguments.putString("", argument);
            fragment.setArguments(arguments);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view and binding exist when
        // show returns; a plain commit would leave them unset.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static int count(RecyclerView list) {
        // -1 keeps no adapter apart from an adapter with zero items.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lets the refresh layout's animation run until it calls its listener. */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void playListFragmentShowsTheTagsPlaylistsOnItsFirstShow() {
        PlayListFragment page = show(new PlayListFragment(), "");
        // The list loads only after the refresh animation reaches its listener, so the animation
        // is run first.
        animate();
        int served = standIn.server.titles("1").size();
        StandIn.await(() -> count(page.binding.rv) == served);
    }

    @Test
    public void toolFragmentListsItsToolsAsButtons() {
        ToolFragment page = show(new ToolFragment(), "ab");
        // With the argument "ab" the list holds two tool buttons.
        assertEquals(2, count(page.binding.rv));
    }

    @Test
    public void playListAllFragmentShowsATabForEachServedTag() {
        PlayListAllFragment page = show(new PlayListAllFragment(), null);
        // One tab is expected for each title the server gives for the empty query.
        StandIn.await(() -> page.binding.tab.getTabCount() == standIn.server.titles("").size());
    }

    @Test
    public void playListDetailFragmentShowsThePlaylistsSongs() {
        String playlist = standIn.server.address("City Lights Playlist.png");
        PlayListDetailFragment page = show(new PlayListDetailFragment(), playlist);
        StandIn.await(() -> count(page.binding.rv) == standIn.server.titles(playlist).size());
    }

    @Test
    public void searchDetailFragmentShowsTheKeywordsResultsAndPagesOn() {
        SearchDetailFragment page = show(new SearchDetailFragment(), "o");
        // The first page is compared with the server's titles for "0o", page 0 with the keyword;
        // the load-more below adds the titles for "1o".
        StandIn.await(() -> count(page.binding.rv) == standIn.server.titles("0o").size());
        page.binding.srl.autoLoadMore();
        StandIn.await(() -> {
            // Running the animation on every poll gives the load-more's animation main looper
            // time, since the next page is only requested once its listener is called.
            animate();
            return count(page.binding.rv) == standIn.server.titles("0o").size() + standIn.server.titles("1o").size();
        });
    }

    @Test
    public void homeFragmentsSearchOpensSearchDetailFragmentWithTheKeyword() {
        // Not served: the stand-in's playlists give an address for the listen count, which the list cannot parse.
        standIn.server.stop();
        NavHostFragment host = show(NavHostFragment.create(R.xml.nav_graph), null);
        // NavHostFragment adds its start destination as a child fragment only after it is
        // attached, so the test waits for one to exist.
        StandIn.await(() -> !host.getChildFragmentManager().getFragments().isEmpty());
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getFragments().get(0);
        home.binding.searchView.show();
        // The search view opens with an animation that has to run before its edit text takes
        // input.
        animate();
        home.binding.searchView.getEditText().setText("rock");
        // Sends the keyboard's search action to the edit text, the event HomeFragment acts on.
        home.binding.searchView.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        animate();
        assertEquals(R.id.searchDetailFragment, host.getNavController().getCurrentDestination().getId());
        // After navigation the first child fragment is the new destination.
        SearchDetailFragment search = (SearchDetailFragment) host.getChildFragmentManager().getFragments().get(0);
        assertEquals("rock", search.getArguments().getString(""));
    }
}
