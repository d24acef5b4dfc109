/*
 * Helpers that run the app under Robolectric on the test thread: building the home activity,
 * clicking views, draining the main looper and polling for results that background work posts
 * back. Network answers arrive off the main thread, so await alternates idling the looper with
 * short sleeps until a condition holds. awaitStarted and open together take the intent the app
 * started and build that activity by hand, since Robolectric records starts but doesn't perform
 * them.
 */
package br.com.lanvato.bolsafamilia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import br.com.lanvato.bolsafamilia.views.activities.MainActivity;
import br.com.mobillslabs.bolsafamilia.R;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests do as a user: start the app, tap, wait for answers. */
final class Screens {

    private Screens() {
    }

    static MainActivity home() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and clickable.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void tap(Activity activity, int viewId) {
        // performClick runs the listener synchronously; idle then runs whatever it posted to the
        // main looper.
        activity.findViewById(viewId).performClick();
        idle();
    }

    static Fragment shown(MainActivity activity) {
        // Idling first lets pending fragment transactions commit before the lookup; gives null if
        // the container holds none.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void idle() {
        // Runs the tasks queued on the main looper; it doesn't wait for background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 500 tries of 20 ms make the ten seconds; the condition is checked after each idle, and a
        // false on timeout is left for callers to assert.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The next activity the app started, waited for. */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        // The one-slot array lets the lambda keep the intent it read; getNextStartedActivity
        // removes each intent it returns, and after a timeout null comes back as is.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Builds and shows the activity that the intent names, with that intent. */
    static <T extends Activity> T open(Intent intent, Class<T> type) throws ClassNotFoundException {
        // The class comes from the intent, not from type, so if another activity was started the
        // cast below throws ClassCastException.
        Class<? extends Activity> named = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return type.cast(Robolectric.buildActivity(named, intent).setup().get());
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the app's connectivity checks see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
