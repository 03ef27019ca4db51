/*
 * Tests the toolbox home pages against the StandIn rule's server. loadConfig fetches the config
 * through the app's HttpRequest and puts the parsed map into StartActivity.peizhi, the static map
 * the pages read their data from. host attaches a page to a bare activity at once, and tab waits
 * for a ViewPager2 page by the "f" plus position tag its fragments get. The tests cover the banner
 * and notice, the tool chips and counts, the app list tabs and their return after the activity is
 * recreated, paging and failed loads of AppListFragment, and the tool buttons that start each tool
 * screen.
 */
package com.ralverel.musicsearch.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.StandIn;
import com.ralverel.musicsearch.StartActivity;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.musicsearch.activity.BrowserActivity;
import com.ralverel.musicsearch.activity.ShortVideoActivity;
import com.ralverel.musicsearch.activity.WallpaperOneActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import http.HttpCallback;
import http.HttpRequest;

@RunWith(RobolectricTestRunner.class)
public class ToolboxPagesTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** StartActivity.peizhi as the answer to the config request (its address reads "") fills it. */
    private static List<?> loadConfig() {
        // Clearing peizhi first makes the wait below end only on this request's answer.
        StartActivity.peizhi = null;
        new HttpRequest().build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(String body) {
                // Gson parses the JSON object into a HashMap whose JSON arrays become lists, which
                // the cast in the return relies on.
                StartActivity.peizhi = new Gson().fromJson(body, HashMap.class);
            }

            @Override
            public void onFailure(IOException e) {
                // A failed config request fails the test instead of leaving peizhi null.
                throw new AssertionError(e);
            }
        });
        StandIn.await(() -> StartActivity.peizhi != null);
        return (List<?>) StartActivity.peizhi.get("");
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static Fragment tab(FragmentActivity activity, int position) {
        // ViewPager2 creates page fragments only as it lays pages out, so the tag can be missing
        // at first; it is "f" plus the item id, which equals the position by default.
        StandIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static int count(RecyclerView list) {
        // -1 keeps no adapter apart from an adapter with zero items.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void homeOneShowsTheServedBannerAndNoticeAndOpensTheNoticeInTheBrowser() {
        List<?> config = loadConfig();
        HomeOneFragment page = new HomeOneFragment();
        FragmentActivity activity = host(page);
        // Both the subtitle and the banner are filled asynchronously, so the test waits for both
        // before reading them.
        StandIn.await(() -> page.binding.toolbar.getSubtitle() != null && page.binding.banner.findViewById(R.id.banner_title) != null);
        assertEquals(standIn.server.address("Morning Rain.wav"), page.binding.toolbar.getSubtitle().toString());
        // The card's parent is the RecyclerView inside the banner's ViewPager2, whose adapter
        // holds one page per config entry.
        assertEquals(config.size(), ((RecyclerView) page.binding.banner.findViewById(R.id.card_view).getParent()).getAdapter().getItemCount());
        assertEquals(standIn.server.address("Morning Rain.wav"), ((TextView) page.binding.banner.findViewById(R.id.banner_title)).getText().toString());
        assertEquals(standIn.server.address("Morning Rain.wav"), ((TextView) page.binding.banner.findViewById(R.id.banner_subtitle)).getText().toString());
        assertEquals(String.valueOf(config), page.binding.noticeContent.getText().toString());

        page.binding.noticeCard.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        // The browser receives the notice text under the fragment's own extra key.
        assertEquals(String.valueOf(config), intent.getStringExtra(HomeOneFragment.stringDecrypt("", 109)));
    }

    @Test
    public void allToolsLaysOutTheChipsThenShowsTheCounts() {
        AllToolFragment page = new AllToolFragment();
        host(page);
        // The second count becomes visible last, so waiting on it covers the chips and the first
        // count too.
        StandIn.await(() -> page.binding.twoText.getVisibility() == View.VISIBLE);
        assertEquals(1, page.binding.oneGroup.getChildCount());
        assertEquals(1, page.binding.twoGroup.getChildCount());
        assertEquals("1", page.binding.oneText.getText().toString());
        assertEquals(View.GONE, page.binding.twoImg.getVisibility());
    }

    @Test
    public void appListTabsShowTheServedAndSavedListsAndComeBackWhenTheActivityIsRecreated() {
        String nothing = standIn.server.base() + "nothing";
        // A saved list with one entry, an address on the server under the path nothing.
        String saved = "[{\"\":\"" + nothing + "\"}]";
        // The preferences file name and the key come from the same stringDecrypt call; commit
        // writes synchronously, so the fragment finds the list when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences(HomeThreeFragment.stringDecrypt("", 94), Context.MODE_PRIVATE)
                .edit().putString(HomeThreeFragment.stringDecrypt("", 94), saved).commit();
        List<?> config = loadConfig();
        HomeThreeFragment page = new HomeThreeFragment();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // One tab per config entry plus one for the saved entry, which comes last at index
        // config.size().
        assertEquals(config.size() + 1, page.binding.tab.getTabCount());
        assertEquals(nothing, page.binding.tab.getTabAt(config.size()).getText().toString());

        AppListFragment first = (AppListFragment) tab(activity, 0);
        StandIn.await(() -> count(first.binding.rv) == 1);

        // Switching without smooth scroll makes ViewPager2 create the last page at once.
        page.binding.viewPager.setCurrentItem(config.size(), false);
        AppListLanzouFragment savedTab = (AppListLanzouFragment) tab(activity, config.size());
        // The saved address gives an adapter with no items, so the wait is for 0, not -1.
        StandIn.await(() -> count(savedTab.binding.rv) == 0);

        // as on rotation: the tabs come back with their lists
        controller.recreate();
        // controller.get() now returns the new activity, whose fragment manager restored the tabs.
        AppListFragment restored = (AppListFragment) tab(controller.get(), 0);
        StandIn.await(() -> count(restored.binding.rv) == 1);
    }

    @Test
    public void loadMoreAddsTheServedNextPageAndAFailedRefreshEmptiesTheList() {
        AppListFragment page = new AppListFragment(standIn.server.base(), 0, new ArrayList<>());
        host(page);
        // The first page's size is the number of titles the server gives for the empty query.
        int first = standIn.server.titles("").size();
        StandIn.await(() -> count(page.binding.rv) == first);
        // Lets the first load's refresh finish before the load-more starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        page.binding.srl.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<String> next = standIn.server.titles("2");
        StandIn.await(() -> count(page.binding.rv) == first + next.size());
        // The first appended entry sits at index first, right after the first page, and holds the
        // address of the next page's first title.
        assertEquals(standIn.server.address(next.get(0)), page.listMap.get(first).get(""));

        // With the server stopped the refresh below fails.
        standIn.server.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        page.binding.srl.autoRefresh();
        // The notice layout becomes visible when the load fails.
        StandIn.await(() -> page.binding.layout.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A failed refresh leaves the list with no rows drawn.
        assertEquals(0, page.binding.rv.getChildCount());
    }

    @Test
    public void aFailedListShowsTheNoticeAndTheRefreshButtonHidesItAndLoadsAgain() {
        // Nothing listens on port 1 of the loopback address, so the load fails.
        AppListFragment page = new AppListFragment("http://127.0.0.1:1/", 0, new ArrayList<>());
        host(page);
        StandIn.await(() -> page.binding.layout.getVisibility() == View.VISIBLE);
        page.binding.sx.performClick();
        // The refresh button hides the notice at once; the new load fails again and shows it once
        // more.
        assertEquals(View.GONE, page.binding.layout.getVisibility());
        StandIn.await(() -> page.binding.layout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theToolsTabOpensEachToolScreen() {
        FragmentActivity activity = host(new HomeTwoFragment());
        // The first tab of HomeTwoFragment is a HotToolFragment.
        HotToolFragment hot = (HotToolFragment) tab(activity, 0);
        // The two arrays pair each button with the screen it should start, by index.
        View[] tools = {hot.binding.music, hot.binding.video, hot.binding.wall};
        Class<?>[] screens = {MusicSearchActivity.class, ShortVideoActivity.class, WallpaperOneActivity.class};
        for (int i = 0; i < tools.length; i++) {
            tools[i].performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
