/*
 * Opens the questions screen and compares it with the duvidas.json asset. Every entry's titulo
 * must be listed in order, and tapping an entry must open DuvidasActivity showing that entry's
 * titulo and conteudo.
 */
package br.com.lanvato.bolsafamilia;

import static br.com.lanvato.bolsafamilia.Screens.awaitStarted;
import static br.com.lanvato.bolsafamilia.Screens.home;
import static br.com.lanvato.bolsafamilia.Screens.open;
import static br.com.lanvato.bolsafamilia.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import br.com.lanvato.bolsafamilia.utils.AssetUtils;
import br.com.lanvato.bolsafamilia.views.activities.DuvidasActivity;
import br.com.lanvato.bolsafamilia.views.activities.MainActivity;
import br.com.mobillslabs.bolsafamilia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Test
    public void listsEveryQuestionAndOpensTheTappedOne() throws Exception {
        MainActivity activity = home();
        tap(activity, R.id.layoutDuvidas);
        // Expected values come from the asset itself, so the test holds for whatever questions it
        // contains.
        JSONArray dados = new JSONObject(AssetUtils.readAsset(activity, "duvidas.json")).getJSONArray("dados");
        ListView list = activity.findViewById(R.id.duvidasList);

        assertEquals(dados.length(), list.getAdapter().getCount());
        for (int i = 0; i < dados.length(); i++) {
            // The adapter's items are the title strings themselves.
            assertEquals(dados.getJSONObject(i).getString("titulo"), list.getAdapter().getItem(i));
        }

        shadowOf(list).performItemClick(2);
        // The question screen is built from the intent the tap started, then checked against entry
        // 2.
        DuvidasActivity question = open(awaitStarted(activity), DuvidasActivity.class);
        assertEquals(dados.getJSONObject(2).getString("titulo"),
                ((TextView) question.findViewById(R.id.titulo)).getText().toString());
        assertEquals(dados.getJSONObject(2).getString("conteudo"),
                ((TextView) question.findViewById(R.id.duvida)).getText().toString());
    }
}
