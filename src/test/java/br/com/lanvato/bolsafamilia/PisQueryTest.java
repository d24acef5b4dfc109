/*
 * Drives the PIS query as a user would, through Screens, against two local HTTP servers started
 * fresh for each test on free ports: AppServer for the app's own API and ConsultaSite for the
 * HTTPS fallback. Each test reaches the query screen from the home activity, types a PIS, taps the
 * button and then waits for a toast or a started result activity, since answers arrive off the
 * main thread. Started intents are taken once from the shadow activity and built by hand, so the
 * same query activity stays current across several queries. setUp rewrites ApiClient's static URLs
 * so the app talks only to these local servers.
 */
package br.com.lanvato.bolsafamilia;

import static br.com.lanvato.bolsafamilia.Screens.await;
import static br.com.lanvato.bolsafamilia.Screens.awaitStarted;
import static br.com.lanvato.bolsafamilia.Screens.home;
import static br.com.lanvato.bolsafamilia.Screens.idle;
import static br.com.lanvato.bolsafamilia.Screens.open;
import static br.com.lanvato.bolsafamilia.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.lanvato.bolsafamilia.api.ApiClient;
import br.com.lanvato.bolsafamilia.cache.SessionCache;
import br.com.lanvato.bolsafamilia.views.activities.MainActivity;
import br.com.lanvato.bolsafamilia.views.activities.ResultadoConsultaCompletaActivity;
import br.com.lanvato.bolsafamilia.views.activities.ResultadoConsultaSimplesActivity;
import br.com.mobillslabs.bolsafamilia.R;

import com.google.android.gms.ads.NativeExpressAdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;
import standin.ConsultaSite;

/** The PIS query against the stand-ins of the app server and the consult site. */
@RunWith(RobolectricTestRunner.class)
public class PisQueryTest {

    /**
     * Known in the shared data file with a phone; the PIS field shows it as 123.45678.90-0.
     */
    private static final String MARIA = "12345678900";
    /**
     * Known but without a phone, so the full result shows the placeholder instead.
     */
    private static final String JOSE = "20112345675";
    /**
     * Absent from the data file: the app server answers authRequired and the consult site a page
     * without a table.
     */
    private static final String UNKNOWN = "16023456783";
    /**
     * Toast expected whenever the consult-site fallback fails, whether on a missing table or on a
     * rejected certificate.
     */
    private static final String SERVER_ERROR = "Erro no servidor da caixa. Tente novamente mais tarde";

    /**
     * Both servers are replaced in every setUp and stopped in tearDown; tests may stop them
     * earlier to make a server unreachable.
     */
    private HttpServer appServer;
    private HttpServer site;

    @Before
    public void startStandIns() throws Exception {
        // Port 0 lets the OS pick a free port, which getAddress reads back for the URL.
        appServer = AppServer.start(AppServer.DATA);
        // ApiClient keeps the URL in a static field, so it must be rewritten for each test's new
        // port.
        ApiClient.baseUrl = "http://127.0.0.1:" + appServer.getAddress().getPort();
        // The fallback tests expect the JVM to accept this key store's certificate, unlike
        // untrusted.p12.
        startSite("target/tls/site.p12");
    }

    /**
     * Kept apart so a test can restart the site with another key store; consultaUrl then points at
     * the new port.
     */
    private void startSite(String keyStore) throws Exception {
        site = ConsultaSite.start(AppServer.DATA, keyStore);
        ApiClient.consultaUrl = "https://127.0.0.1:" + site.getAddress().getPort() + ConsultaSite.PATH;
    }

    @After
    public void stopStandIns() {
        // Delay 0 stops at once, without waiting for open exchanges.
        appServer.stop(0);
        site.stop(0);
    }

    /**
     * Tapping layoutSaldo opens the query screen; with a saved PIS this alone starts a query, as
     * the remembering tests show.
     */
    private static MainActivity queryScreen() {
        MainActivity activity = home();
        tap(activity, R.id.layoutSaldo);
        return activity;
    }

    private static void query(MainActivity activity, String pis) {
        ((EditText) activity.findViewById(R.id.editPis)).setText(pis);
        // tap idles the main looper only once, so callers wait with await or awaitStarted for
        // answers from the network.
        tap(activity, R.id.buttonLogin);
    }

    /**
     * Casts the view to TextView, so the id of another view type throws ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void validPisOpensTheFullResultWithItsThreeTabs() throws Exception {
        MainActivity activity = queryScreen();
        EditText field = activity.findViewById(R.id.editPis);
        field.setText(MARIA);
        // Setting the raw digits is enough for the formatted form to appear at once.
        assertEquals("123.45678.90-0", field.getText().toString());
        tap(activity, R.id.buttonLogin);

        Intent started = awaitStarted(activity);
        // online is true for a fresh answer; the saved-result path sends false.
        assertTrue(started.getBooleanExtra("online", false));
        // open casts to the full-result class, so a start of the simple result would fail here.
        ResultadoConsultaCompletaActivity result = open(started, ResultadoConsultaCompletaActivity.class);
        ViewPager pager = result.findViewById(R.id.pager);
        assertEquals("Benefício", pager.getAdapter().getPageTitle(0));
        assertEquals("Parcelas", pager.getAdapter().getPageTitle(1));
        assertEquals("Calendário", pager.getAdapter().getPageTitle(2));

        TextView status = result.findViewById(R.id.status);
        assertEquals("BENEFÍCIO LIBERADO", status.getText().toString());
        // The colour of the status is checked as well as its wording.
        assertEquals(Color.parseColor("#2E7D32"), status.getCurrentTextColor());
        assertEquals("MARIA APARECIDA DA SILVA", text(result, R.id.nome));
        assertEquals("(81) 99876-5432", text(result, R.id.telefone));
        assertEquals("NIS " + MARIA, text(result, R.id.nis));
        assertEquals("18/12/2026", text(result, R.id.data));
        assertEquals("Seu benefício de dezembro está liberado para saque.", text(result, R.id.comunicado));
        assertEquals("R$ 600,00", text(result, R.id.valor));

        LinearLayout released = result.findViewById(R.id.liberadas);
        LinearLayout paid = result.findViewById(R.id.pagas);
        // One released and two paid rows, each a child view with its own mes and descricao fields.
        assertEquals(1, released.getChildCount());
        assertEquals("12", ((TextView) released.getChildAt(0).findViewById(R.id.mes)).getText().toString());
        assertEquals(2, paid.getChildCount());
        assertEquals("Benefício Variável",
                ((TextView) paid.getChildAt(1).findViewById(R.id.descricao)).getText().toString());

        // ViewPager builds only one page beside the current one by default, so the calendar tab
        // exists only after selecting it and idling.
        pager.setCurrentItem(2);
        idle();
        assertEquals(12, ((LinearLayout) result.findViewById(R.id.calendarioLayout)).getChildCount());
        // The shown NativeExpressAdView reports isLoading as request != null, so false means
        // loadAd was never called on this view.
        assertFalse(((NativeExpressAdView) result.findViewById(R.id.adViewNative)).isLoading());
    }

    @Test
    public void queryRules() throws Exception {
        MainActivity activity = queryScreen();

        query(activity, "");
        // showedToast matches any toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.login_campos_obrigatorios)));

        query(activity, "12345678901");
        // Asserted without waiting: the invalid PIS is rejected on the main thread, with no
        // request to await.
        assertEquals(activity.getString(R.string.pis_invalido), ShadowToast.getTextOfLatestToast());

        query(activity, UNKNOWN);
        // The not-found toast follows the server's authRequired answer, so it is awaited;
        // String.valueOf turns a missing toast into "null" instead of a NullPointerException.
        assertTrue(await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("PIS não encontrado")));
        // No result screen may start for an unknown PIS.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A known PIS without a phone shows the placeholder.
        query(activity, JOSE);
        // awaitStarted also consumes the intent, so a later getNextStartedActivity sees only newer
        // starts.
        ResultadoConsultaCompletaActivity result = open(awaitStarted(activity), ResultadoConsultaCompletaActivity.class);
        assertEquals("Não cadastrado", text(result, R.id.telefone));

        // Clears the active network for the rest of this test, so the next query is refused before
        // any request.
        Screens.offline();
        query(activity, MARIA);
        // Read without waiting, so the connectivity check runs on the main thread within the tap.
        assertEquals(activity.getString(R.string.conectado_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rememberedPisIsQueriedAtOnceAndShownOfflineFromTheSavedResult() throws Exception {
        MainActivity activity = queryScreen();
        ((CheckBox) activity.findViewById(R.id.checkLembrarPIS)).setChecked(true);
        query(activity, MARIA);
        awaitStarted(activity);
        // The save is done by the time the result starts.
        assertEquals(MARIA, SessionCache.getInstance().getSavedPis(activity));

        // Offline, the query screen opens the saved result at once, without a request.
        appServer.stop(0);
        Screens.offline();
        // With the app server stopped and no network, the result below can only come from the
        // saved copy.
        MainActivity offline = queryScreen();
        // Read at once without await: the saved result starts during queryScreen itself.
        Intent saved = shadowOf(offline).getNextStartedActivity();
        // The default is true, so only an explicit false passes.
        assertFalse(saved.getBooleanExtra("online", true));
        ResultadoConsultaCompletaActivity result = open(saved, ResultadoConsultaCompletaActivity.class);
        // The result activity itself announces that it shows saved data.
        assertEquals(result.getString(R.string.resultado_salvo), ShadowToast.getTextOfLatestToast());
        assertEquals("MARIA APARECIDA DA SILVA", text(result, R.id.nome));
    }

    @Test
    public void successWithTheBoxUntickedForgetsTheRememberedPis() throws Exception {
        // Seeds the saved PIS directly, as an earlier remembering query would.
        SessionCache.getInstance().setSavedPis(RuntimeEnvironment.getApplication(), MARIA);

        MainActivity activity = queryScreen();
        // The saved PIS fills the field, formatted, as soon as the query screen opens.
        assertEquals("123.45678.90-0", ((EditText) activity.findViewById(R.id.editPis)).getText().toString());
        // No tap: the saved PIS is queried at once, and it succeeds online.
        assertTrue(awaitStarted(activity).getBooleanExtra("online", false));
        // The box starts unticked, so the success clears the saved PIS.
        assertNull(SessionCache.getInstance().getSavedPis(activity));
    }

    @Test
    public void historyListsNewestFirstAndFillsTheField() throws Exception {
        MainActivity activity = queryScreen();
        // MARIA is queried twice; awaitStarted after each query keeps the started intents from
        // piling up.
        for (String pis : new String[] { MARIA, JOSE, MARIA }) {
            query(activity, pis);
            awaitStarted(activity);
        }

        shadowOf(activity).clickMenuItem(R.id.action_historic);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.pis_recentes), shadowOf(dialog).getTitle().toString());
        // After MARIA, JOSE, MARIA the list is JOSE then MARIA: the newer JOSE comes first, and
        // the repeat of MARIA neither duplicates nor moves it.
        assertArrayEquals(new CharSequence[] { JOSE, MARIA }, shadowOf(dialog).getItems());
        // Item 1 is MARIA; choosing it fills the field with her formatted PIS.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("123.45678.90-0", ((EditText) activity.findViewById(R.id.editPis)).getText().toString());
    }

    @Test
    public void serverDownFallsBackToTheSimpleResultOfTheConsultSite() throws Exception {
        // Stopped before the query, so the app server is unreachable and the app turns to the
        // consult site.
        appServer.stop(0);
        MainActivity activity = queryScreen();
        query(activity, MARIA);

        Intent started = awaitStarted(activity);
        // The fallback opens the simple result, whose fields come from the cells of the site's
        // table.
        ResultadoConsultaSimplesActivity result = open(started, ResultadoConsultaSimplesActivity.class);
        assertEquals("MARIA APARECIDA DA SILVA", text(result, R.id.nome));
        assertEquals("12/03/1985", text(result, R.id.dataNascimento));
        assertEquals("RECIFE - PE", text(result, R.id.municipio));
        assertEquals("BENEFÍCIO LIBERADO", text(result, R.id.situacao));
        // The site's table has no NIS cell, so the NIS shown is the one that was queried.
        assertEquals("NIS " + MARIA, text(result, R.id.nis));
    }

    @Test
    public void fallbackErrorsShowTheServerMessage() throws Exception {
        appServer.stop(0);
        MainActivity activity = queryScreen();

        // The site doesn't know this NIS: its page has no table.
        query(activity, UNKNOWN);
        // Same fallback path, but the page lacks the dado_2 table, and the app reports that with
        // the server-error toast.
        assertTrue(await(() -> SERVER_ERROR.equals(ShadowToast.getTextOfLatestToast())));
        // Clears the toasts so the next await can't match this one.
        ShadowToast.reset();

        // A certificate the JVM doesn't trust.
        site.stop(0);
        // startSite points consultaUrl at the new port, so the app reaches this site and its TLS
        // handshake fails.
        startSite("target/tls/untrusted.p12");
        query(activity, MARIA);
        assertTrue(await(() -> SERVER_ERROR.equals(ShadowToast.getTextOfLatestToast())));
        // A failed fallback starts no result screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
