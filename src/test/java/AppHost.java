/*
 * main only hands the launch method to JUnitCore, so that RobolectricTestRunner can set up Android
 * around it. launch works in a fixed order: first the servers, then the activity, then the
 * printout. The ApiClient URLs are static fields, so they must be set before the activity makes
 * any request.
 */
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.lanvato.bolsafamilia.api.ApiClient;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppServer;
import standin.ConsultaSite;

/**
 * The app's start, not a test: Robolectric is the host. It starts the stand-ins of the app server
 * and the consult site on this machine, points ApiClient at them, launches the activity the
 * manifest names as the launcher, and prints the title and the text of each visible view of the
 * first screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppHost.class, "launch"));
        // Failure stack traces go to standard error, and the exit status is 0 only on success.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // The port is read back from the address of the server that was started.
        ApiClient.baseUrl = "http://127.0.0.1:" + AppServer.start(AppServer.DATA).getAddress().getPort();
        ApiClient.consultaUrl = "https://127.0.0.1:"
                + ConsultaSite.start(AppServer.DATA, "target/tls/site.p12").getAddress().getPort() + ConsultaSite.PATH;

        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through creation to a visible, resumed state before anything
        // is read.
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();

        System.out.println("[" + activity.getTitle() + "]");
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Walks depth first: a hidden view and everything under it is skipped, and only TextViews,
        // subclasses included, are printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
