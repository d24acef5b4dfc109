/*
 * Checks the home screen and navigation out of it. Tiles, menu items and back each change the
 * shown fragment, the title and the checked menu item together. The Consulta PIS tile and the
 * rating button start activities, whose intents the tests read back.
 */
package br.com.lanvato.bolsafamilia;

import static br.com.lanvato.bolsafamilia.Screens.awaitStarted;
import static br.com.lanvato.bolsafamilia.Screens.home;
import static br.com.lanvato.bolsafamilia.Screens.shown;
import static br.com.lanvato.bolsafamilia.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;

import br.com.lanvato.bolsafamilia.views.activities.MainActivity;
import br.com.lanvato.bolsafamilia.views.fragments.CalendarFragment;
import br.com.lanvato.bolsafamilia.views.fragments.DashboardFragment;
import br.com.lanvato.bolsafamilia.views.fragments.FaqFragment;
import br.com.lanvato.bolsafamilia.views.fragments.PisQueryFragment;
import br.com.mobillslabs.bolsafamilia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void appStartsOnTheHomeScreen() {
        MainActivity activity = home();

        // A fresh start shows the dashboard, and action_historic is hidden there.
        assertTrue(shown(activity) instanceof DashboardFragment);
        assertEquals("Principal", activity.getTitle().toString());
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertTrue(menu.findItem(R.id.action_principal).isChecked());
        assertFalse(menu.findItem(R.id.action_historic).isVisible());
    }

    @Test
    public void tilesOpenTheirScreensAndBackReturnsHome() throws Exception {
        MainActivity activity = home();

        tap(activity, R.id.layoutSaldo);
        assertTrue(shown(activity) instanceof PisQueryFragment);
        assertEquals("Consulta Bolsa Família", activity.getTitle().toString());
        // The query screen makes action_historic visible; back then restores both the dashboard
        // and its title.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_historic).isVisible());
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof DashboardFragment);
        assertEquals("Principal", activity.getTitle().toString());

        tap(activity, R.id.layoutCalendario);
        assertTrue(shown(activity) instanceof CalendarFragment);
        assertEquals("Calendário", activity.getTitle().toString());
        // Nothing is checked after this back; the next tile is tapped from home again.
        activity.onBackPressed();

        tap(activity, R.id.layoutDuvidas);
        assertTrue(shown(activity) instanceof FaqFragment);
        assertEquals("Dúvidas Frequentes", activity.getTitle().toString());
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof DashboardFragment);

        // Consulta PIS: the store page while the other app is missing, the app once installed.
        tap(activity, R.id.layoutPIS);
        // While the other app isn't installed, the tile opens that app's store page.
        assertEquals("market://details?id=br.com.lanvato.consultapis", awaitStarted(activity).getDataString());
        ComponentName other = new ComponentName("br.com.lanvato.consultapis", "br.com.lanvato.consultapis.Main");
        // Registering an activity with a MAIN/LAUNCHER filter lets the package manager return a
        // launch intent for the package, so the same tile now starts that activity.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(other, launcher);
        tap(activity, R.id.layoutPIS);
        assertEquals(other, awaitStarted(activity).getComponent());

        // The rating dialog's positive button opens the store page of this app's own package.
        tap(activity, R.id.buttonAvalliar);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=br.com.mobillslabs.bolsafamilia", awaitStarted(activity).getDataString());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        MainActivity activity = home();

        // Each menu choice checks its own item once the menu is prepared again.
        shadowOf(activity).clickMenuItem(R.id.action_consulta);
        assertTrue(shown(activity) instanceof PisQueryFragment);
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_consulta).isChecked());
        shadowOf(activity).clickMenuItem(R.id.action_calendario);
        assertTrue(shown(activity) instanceof CalendarFragment);
        // action_historic is hidden again once the query screen is left.
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_historic).isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_duvidas);
        assertTrue(shown(activity) instanceof FaqFragment);
        // Choosing Principal pushes a new dashboard instead of popping back, so the Faq screen
        // stays on the back stack.
        shadowOf(activity).clickMenuItem(R.id.action_principal);
        assertTrue(shown(activity) instanceof DashboardFragment);
        assertEquals("Principal", activity.getTitle().toString());

        // Back returns to Faq, and the back stack listener restores its title and checked item.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof FaqFragment);
        assertEquals("Dúvidas Frequentes", activity.getTitle().toString());
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_duvidas).isChecked());
    }
}
