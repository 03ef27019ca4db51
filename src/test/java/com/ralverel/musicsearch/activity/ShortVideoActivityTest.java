package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ralverel.musicsearch.StandIn;
import com.ralverel.musicsearch.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    private static ShortVideoActivity open() {
        HashMap<String, Object> api = new HashMap<>();
        api.put(ShortVideoActivity.stringDecrypt("", 115), "");
        StartActivity.peizhi.put(ShortVideoActivity.stringDecrypt("", 115), new ArrayList<>(List.of(api)));
        return Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
    }

    /**
     * Looks the link up as the search button does once it has read the API's fields. The button itself cannot get
     * there with a link: every hidden field reads "" here, so the API's header and param templates are no JSON.
     */
    private void lookUp(ShortVideoActivity video, String api, String link) throws Exception {
        Method lookup = ShortVideoActivity.class.getDeclaredMethod("getVideoUrl", String.class, String.class, HashMap.class, HashMap.class, String.class);
        lookup.setAccessible(true);
        lookup.invoke(video, api, ShortVideoActivity.stringDecrypt("", 115), null, null, link);
        StandIn.await(() -> standIn.server.address("Beach Clip.mp4").equals(ReflectionHelpers.getField(video.binding.videoview, "mUrl")));
        assertNotEquals(VideoView.STATE_IDLE, video.binding.videoview.getCurrentPlayState());
    }

    @Test
    public void anEmptyLinkShowsTheToastAndLooksNothingUp() {
        ShortVideoActivity video = open();
        video.binding.go.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(VideoView.STATE_IDLE, video.binding.videoview.getCurrentPlayState());

        // a config with no video sources opens the screen too, with no source chosen
        StartActivity.peizhi.put(ShortVideoActivity.stringDecrypt("", 115), new ArrayList<>());
        assertEquals("", Robolectric.buildActivity(ShortVideoActivity.class).setup().get().binding.textInputEditText2.getText().toString());
    }

    @Test
    public void aLinkThroughAServedApiPlaysTheServedVideo() throws Exception {
        lookUp(open(), "", "Beach Clip");
    }

    @Test
    public void theSniffedPagesVideoPlaysWhenTheApiFindsNone() throws Exception {
        lookUp(open(), "clip", "nothing");
    }
}
