/*
 * Drives the calendar screen through its spinner and reads the rows it builds in calendarioLayout,
 * one per month.
 */
package br.com.lanvato.bolsafamilia;

import static br.com.lanvato.bolsafamilia.Screens.home;
import static br.com.lanvato.bolsafamilia.Screens.idle;
import static br.com.lanvato.bolsafamilia.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.lanvato.bolsafamilia.views.activities.MainActivity;
import br.com.mobillslabs.bolsafamilia.R;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * month is a child index, 0 for January; id picks the month-name or date text inside that row.
     */
    private static String row(LinearLayout rows, int month, int id) {
        View row = rows.getChildAt(month);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void finalDigitListsItsTwelvePaymentDates() {
        MainActivity activity = home();
        tap(activity, R.id.layoutCalendario);
        // The native ad starts loading once the calendar opens.
        assertTrue(((NativeExpressAdView) activity.findViewById(R.id.adViewNative)).isLoading());
        Spinner spinner = activity.findViewById(R.id.spinner);
        LinearLayout rows = activity.findViewById(R.id.calendarioLayout);

        spinner.setSelection(4);
        idle();
        // A full year: one row per month, January to December.
        assertEquals(12, rows.getChildCount());
        assertEquals("JANEIRO", row(rows, 0, R.id.mes));
        assertEquals("24/01", row(rows, 0, R.id.data));
        assertEquals("MARÇO", row(rows, 2, R.id.mes));
        assertEquals("24/03", row(rows, 2, R.id.data));
        assertEquals("DEZEMBRO", row(rows, 11, R.id.mes));
        assertEquals("15/12", row(rows, 11, R.id.data));

        // "0" is last in the list and shows FINAL0's dates, in place of the earlier rows.
        assertEquals("0", spinner.getItemAtPosition(9));
        spinner.setSelection(9);
        idle();
        // Still twelve rows, because a new selection replaces the rows instead of adding to them.
        assertEquals(12, rows.getChildCount());
        assertEquals("31/01", row(rows, 0, R.id.data));
        assertEquals("SETEMBRO", row(rows, 8, R.id.mes));
        assertEquals("29/09", row(rows, 8, R.id.data));
        assertEquals("22/12", row(rows, 11, R.id.data));
    }

    @Test
    public void aprilDatesRiseOneWorkingDayAtATime() {
        MainActivity activity = home();
        tap(activity, R.id.layoutCalendario);
        Spinner spinner = activity.findViewById(R.id.spinner);
        LinearLayout rows = activity.findViewById(R.id.calendarioLayout);

        // The expected April dates for spinner positions 0 to 9, in order.
        String[] april = {"13/04", "17/04", "18/04", "19/04", "20/04", "24/04", "25/04", "26/04", "27/04", "28/04"};
        for (int position = 0; position < april.length; position++) {
            spinner.setSelection(position);
            idle();
            // The spinner's item text is the failure message, so a failing case names its digit;
            // row 3 is April.
            assertEquals(spinner.getItemAtPosition(position).toString(), april[position], row(rows, 3, R.id.data));
        }
    }
}
