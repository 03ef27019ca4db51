/*
 * Opens PhotoViewActivity on a served image and checks two of its menu actions. The download
 * action is followed into DownloadActivity until its first row reads complete, and is then
 * cleared. The wallpaper action's offered content is deleted when the photo screen is destroyed.
 * Aria's HTTP download package is instrumented so ShadowFileLenAdapter can wrap its header
 * handling, and open waits for a drawable before any menu click.
 */
package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.inf.IEntity;
import com.ralverel.musicsearch.R;
import com.ralverel.musicsearch.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoViewActivityTest.ShadowFileLenAdapter.class, instrumentedPackages = "com.arialyy.aria.http.download")
public class PhotoViewActivityTest {

    /**
     * One string names both the shadowed class and the class directlyOn calls into, so the two
     * cannot drift apart.
     */
    private static final String FILE_LEN_ADAPTER = "com.arialyy.aria.http.download.HttpDFileInfoTask$FileLenAdapter";

    /** Android's HttpURLConnection names headers case-insensitively; the JVM's, which Robolectric keeps, does not. */
    @Implements(className = FILE_LEN_ADAPTER, isInAndroidSdk = false)
    public static class ShadowFileLenAdapter {
        @RealObject
        Object real;

        @Implementation
        protected long handleFileLen(Map<String, List<String>> headers) {
            // A TreeMap with String.CASE_INSENSITIVE_ORDER matches "content-length" to
            // "Content-Length".
            Map<String, List<String>> named = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            // The status line comes under a null key, which that comparator cannot take;
            // String.valueOf turns it into the key "null".
            headers.forEach((name, values) -> named.put(String.valueOf(name), values));
            // The real method then runs on the copy, unchanged apart from its argument.
            return Shadow.directlyOn(real, FILE_LEN_ADAPTER, "handleFileLen", ClassParameter.from(Map.class, named));
        }
    }

    @Rule
    public StandIn standIn = new StandIn();

    private ActivityController<PhotoViewActivity> open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra(PhotoViewActivity.stringDecrypt("", 86), standIn.server.address(title));
        ActivityController<PhotoViewActivity> photo = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup();
        StandIn.await(() -> photo.get().binding.image.getDrawable() != null);
        return photo;
    }

    @Test
    public void thePhotosDownloadCompletesInTheDownloadListAndClearAllRemovesIt() {
        // Registers 100 blocks each (total, free and available) for "/" so a free-space check on
        // that path sees room.
        ShadowStatFs.registerStats("/", 100, 100, 100);
        shadowOf(open("Sky Wallpaper.png").get()).clickMenuItem(0);

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Taken from the resources, so the check follows whatever text the array holds, read at
        // STATE_COMPLETE + 1.
        String complete = downloads.getResources().getStringArray(R.array.download_states)[IEntity.STATE_COMPLETE + 1];
        StandIn.await(() -> complete.equals(state(downloads)));

        // The adapter empties at once, while Aria's own task list is only waited for, since its
        // removal finishes later.
        shadowOf(downloads).clickMenuItem(0);
        assertEquals(0, downloads.binding.rv.getAdapter().getItemCount());
        StandIn.await(() -> Aria.download(downloads).getTotalTaskList().isEmpty());
    }

    private static String state(DownloadActivity downloads) {
        // measure(0, 0) is UNSPECIFIED in both directions; the fixed 1080×2000 layout then creates
        // the first row as child 0, whose state text is read.
        downloads.binding.rv.measure(0, 0);
        downloads.binding.rv.layout(0, 0, 1080, 2000);
        return ((TextView) downloads.binding.rv.getChildAt(0).findViewById(R.id.state)).getText().toString();
    }

    @Test
    public void theSecondItemOffersThePhotoToSetAsWallpaperAndClosingDeletesIt() {
        ActivityController<PhotoViewActivity> photo = open("Snow Wallpaper.png");
        shadowOf(photo.get()).clickMenuItem(1);
        StandIn.await(() -> shadowOf(photo.get()).peekNextStartedActivity() != null);
        // The started intent wraps the real offer in EXTRA_INTENT, as Intent.createChooser does;
        // that offer must use ACTION_ATTACH_DATA.
        Intent offer = shadowOf(photo.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, offer.getAction());

        // Destroying the screen must delete the offered uri, which the content resolver's shadow
        // records as deleted.
        photo.destroy();
        assertTrue(shadowOf(photo.get().getContentResolver()).getDeletedUris().contains(offer.getData()));
    }
}
