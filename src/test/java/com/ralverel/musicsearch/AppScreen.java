/*
 * show builds StartActivity, prints it and waits for it to finish. It then builds whichever
 * activity the last started intent names, passing that intent on, and prints it too. Each print
 * walks the window's decor view depth first, one line per visible view.
 */
package com.ralverel.musicsearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here: the launcher activity under Robolectric with the stand-in server, then the
 * screen it opens; prints each screen's views and texts. Run it with `mvn -B test -Dtest=AppScreen`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreen {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void show() {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(activity);
        StandIn.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // A condition that is already true makes await idle the main looper once and return, so
        // work the new screen posted during setup runs before printing.
        StandIn.await(() -> true);
        print(main);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A component class that is not on the classpath fails the run as an assertion instead
            // of a checked exception.
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // View.NO_ID (-1) and ids from View.generateViewId, which stay at or below 0xFFFFFF, have
        // no resource name and print no id. Resource ids carry a package byte above that and print
        // their entry name.
        String id = view.getId() <= 0xffffff ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of children is indented by two more spaces.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
