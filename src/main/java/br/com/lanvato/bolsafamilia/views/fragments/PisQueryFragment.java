/*
 * Runs the benefit query for a PIS number: the masked input is checked by its check digit, and
 * authenticate posts it to the login procedure; a successful answer is cached and opened in
 * ResultadoConsultaCompletaActivity. When that request fails or returns something unusable,
 * fetchCachedResult reuses the cached result if the saved PIS matches, and otherwise
 * fetchSimpleResult scrapes a basic record from an HTML page into
 * ResultadoConsultaSimplesActivity. A saved PIS starts the same flow on view creation, and every
 * PIS sent is kept in a comma-separated history in default shared preferences.
 */
package br.com.lanvato.bolsafamilia.views.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import br.com.lanvato.bolsafamilia.api.ApiClient;
import br.com.lanvato.bolsafamilia.api.ApiService;
import br.com.lanvato.bolsafamilia.cache.SessionCache;
import br.com.lanvato.bolsafamilia.models.ApiResponse;
import br.com.lanvato.bolsafamilia.models.Beneficiary;
import br.com.lanvato.bolsafamilia.utils.KeyboardHelper;
import br.com.lanvato.bolsafamilia.utils.MaskWatcherFactory;
import br.com.lanvato.bolsafamilia.utils.NetworkUtils;
import br.com.lanvato.bolsafamilia.views.activities.BaseActivity;
import br.com.lanvato.bolsafamilia.views.activities.ResultadoConsultaCompletaActivity;
import br.com.lanvato.bolsafamilia.views.activities.ResultadoConsultaSimplesActivity;
import br.com.mobillslabs.bolsafamilia.R;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PisQueryFragment extends BaseFragment {

    private BaseActivity activity;
    private ViewGroup rootView;
    private ProgressBar progressBar;
    private EditText pisField;
    private CheckBox rememberCheckBox;

    @Override
    public int getMenuActionId() {
        return R.id.action_consulta;
    }

    @Override
    public int getTitleResId() {
        return R.string.consulta_bolsa_familia;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = (ViewGroup) inflater.inflate(R.layout.fragment_consulta_bolsa, container, false);
        this.rememberCheckBox = this.rootView.findViewById(R.id.checkLembrarPIS);
        this.pisField = this.rootView.findViewById(R.id.editPis);
        this.progressBar = this.rootView.findViewById(R.id.progressBar);
        this.progressBar.setVisibility(View.GONE);
        this.pisField.addTextChangedListener(MaskWatcherFactory.create("###.#####.##-#", this.pisField));
        this.activity = (BaseActivity) getActivity();
        // A remembered PIS skips the button: offline it goes straight to the cached result, online
        // it is put in the field and queried at once. The saved value is whatever authenticate
        // last received, which the button path has already stripped of dots and dashes.
        String pis = SessionCache.getInstance().getSavedPis(this.activity);
        if (pis != null) {
            if (!NetworkUtils.isConnected(this.activity))
                fetchCachedResult(pis);
            else {
                pisField.setText(pis);
                this.authenticate(pis);
            }
        }

        this.rootView.findViewById(R.id.buttonLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PisQueryFragment.this.isValidPis(PisQueryFragment.this.pisField.getText().toString())) {
                    if (!NetworkUtils.isConnected(PisQueryFragment.this.activity))
                        Toast.makeText(PisQueryFragment.this.activity, R.string.conectado_internet, Toast.LENGTH_SHORT).show();
                    else {
                        // isValidPis strips the mask only for its own check, so the bare digits
                        // are stripped again here before being sent.
                        String pisAux = PisQueryFragment.this.pisField.getText().toString().replace(".", "").replace("-", "");
                        PisQueryFragment.this.authenticate(pisAux);
                    }
                } else Toast.makeText(PisQueryFragment.this.activity, R.string.pis_invalido, Toast.LENGTH_SHORT).show();
            }
        });

        this.activity.loadAd(this.rootView.findViewById(R.id.adViewNative));

        setHasOptionsMenu(true);
        return this.rootView;
    }

    /**
     * Items appear in stored order, with the most recently added new PIS first; the clicked index
     * is looked up in the same list the array was copied from, so positions match.
     */
    private void showHistoryDialog() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        final List<String> history = parseHistory(prefs.getString("pis_historico", null));
        final String[] values = new String[history.size()];
        for (int i = 0; i < history.size(); i++) {
            values[i] = history.get(i);
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getString(R.string.pis_recentes)).setItems(values, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fillPisField(history.get(which));
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Joins with commas and no trailing separator, because the separator is empty before the first
     * item: ["111", "222"] becomes "111,222", which parseHistory splits back.
     */
    private String joinHistory(List<String> history) {
        StringBuilder joinedHistory = new StringBuilder();
        String separator = "";
        for (String item : history) {
            joinedHistory.append(separator).append(item);
            separator = ",";
        }
        return joinedHistory.toString();
    }

    /**
     * Accepts only 11 digits once dots and dashes are removed, the last one being the check digit.
     * Empty input shows a required-fields toast here and returns false, after which the button
     * handler adds its invalid-PIS toast as well; any other length returns false without a toast
     * of its own.
     */
    private boolean isValidPis(String pisAux) {
        pisAux = pisAux.replace(".", "").replace("-", "");
        if (pisAux.length() == 0) {
            Toast.makeText(this.activity, R.string.login_campos_obrigatorios, Toast.LENGTH_SHORT).show();
        } else {
            StringBuffer weights = new StringBuffer("3298765432");
            StringBuffer aux = new StringBuffer().append(pisAux);
            if (aux.length() == 11) {
                // Check digit: weighted sum of the first ten digits, modulo 11
                int baseDigit = 0;
                for (int i = 0; i < 10; i++) {
                    baseDigit += Integer.parseInt(aux.substring(i, i + 1))
                            * Integer.parseInt(weights.substring(i, i + 1));
                }

                // Example: for 1234567890 the weighted sum is 3+4+27+32+35+36+35+32+27+0 = 231,
                // 231 % 11 = 0 and 11 - 0 = 11, which maps to 0, so 12345678900 passes; a
                // remainder of 1 gives 10, which also maps to 0.
                baseDigit = 11 - baseDigit % 11;
                baseDigit = baseDigit == 10 || baseDigit == 11 ?
                        0 : baseDigit;
                if (baseDigit == Integer.parseInt("" + aux.charAt(10)))
                    return true;
            }
        }
        return false;
    }

    /**
     * Records the PIS in history before the request, so numbers the server rejects stay in the
     * history too. The PIS is sent wrapped in brackets and quotes as the parameter list; the
     * remaining arguments are fixed literals.
     */
    private void authenticate(final String pisAux) {
        this.saveToHistory(pisAux);
        KeyboardHelper.getInstance().hide(this.activity);
        this.progressBar.setVisibility(View.VISIBLE);
        ApiClient.createService(ApiService.class).invokeProcedure("LoginAdapter", "submitAuthentication",
                        "", "[\" " + pisAux + "\"]", "true", "0.6975320322719808",
                new Callback() {
                    // Concatenates the body line by line without newlines; if the body cannot be
                    // opened at all, the cache path takes over.
                    public void handleResponse(Response retrofitResponse, Response response) {
                        StringBuilder builder = new StringBuilder();
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(retrofitResponse.getBody().in()))) {
                            String line = null;
                            try {
                                while ((line = reader.readLine()) != null) {
                                    builder.append(line);
                                }
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            fetchCachedResult(pisAux);
                            return;
                        }
                        try {
                            // The server wraps the JSON in a secure comment
                            String json = builder.toString().replace("/*-secure-", "").replace("*/", "");
                            Gson parser = new Gson();
                            // A body that is not a JSON object, or any other parse failure, lands
                            // in the catch below and falls back to the cache path.
                            ApiResponse apiResponse = parser.fromJson(new JsonParser().parse(json).getAsJsonObject(), ApiResponse.class);
                            // Auth-required means the number was not found: the toast replaces any
                            // fallback, and nothing is cached or remembered.
                            if (apiResponse.isAuthRequired()) {
                                Toast.makeText(PisQueryFragment.this.activity, "PIS n\u00e3o encontrado. Verifique " +
                                        "se voc\u00ea digitou o PIS corretamente.", Toast.LENGTH_LONG).show();
                                PisQueryFragment.this.progressBar.setVisibility(View.GONE);
                                return;
                            }else if (apiResponse.isSuccessful()) {
                                // The stripped JSON, not the raw body, is cached, so the cache
                                // holds exactly what openFullResult receives now and
                                // fetchCachedResult hands out later.
                                SessionCache.getInstance().saveResult(PisQueryFragment.this.activity, json);
                                openFullResult(json);
                            } else {
                                fetchCachedResult(pisAux);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            fetchCachedResult(pisAux);
                            return;
                        }
                        // Reached only after a successful result: a checked box stores this PIS,
                        // an unchecked one clears any previously saved PIS. Every failure path
                        // returns earlier and leaves the saved PIS as it was.
                        if (PisQueryFragment.this.rememberCheckBox.isChecked())
                            SessionCache.getInstance().setSavedPis(PisQueryFragment.this.activity, pisAux);
                        else
                            SessionCache.getInstance().setSavedPis(PisQueryFragment.this.activity, null);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        fetchCachedResult(pisAux);
                    }

                    @Override
                    public void success(Object o, Response response) {
                        // The callback is untyped, so the body object is cast to a Response and
                        // read as raw text.
                        handleResponse((Response) o, response);
                    }
                });
    }

    /**
     * Hides the spinner and opens the full result with online set to true; fetchCachedResult sends
     * the same extras with online set to false.
     */
    private void openFullResult(String json) {
        try {
            this.progressBar.setVisibility(View.GONE);
            Intent it = new Intent(this.activity, ResultadoConsultaCompletaActivity.class);
            it.putExtra("jsonResult", json);
            it.putExtra("online", true);
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The cached JSON is used only when the saved PIS equals the one queried; a different PIS, or
     * no saved PIS at all (equals on the null result throws into the catch), goes to the simple
     * HTML lookup instead.
     */
    private void fetchCachedResult(String pisAux) {
        this.progressBar.setVisibility(View.GONE);
        try {
            if (SessionCache.getInstance().getSavedPis(this.activity).equals(pisAux)) {
                Intent it = new Intent(this.activity, ResultadoConsultaCompletaActivity.class);
                it.putExtra("jsonResult", SessionCache.getInstance().getResult(this.activity));
                it.putExtra("online", false);
                startActivity(it);
            } else {
                fetchSimpleResult(pisAux);
            }
        } catch (Exception e) {
            fetchSimpleResult(pisAux);
        }
    }

    /**
     * Queries a second service at ApiClient.consultaUrl with the NIS and a fixed "1", then scrapes
     * the HTML answer. Every failure path ends in the same server-error toast, and the progress
     * bar has already been hidden by fetchCachedResult.
     */
    private void fetchSimpleResult(final String nis) {
        ApiService service = ApiClient.createSecureService(ApiService.class,
                ApiClient.consultaUrl);
        service.consultarNis(nis, "1", new Callback() {
            public void handleResponse(Response retrofitResponse, Response response) {
                StringBuilder builder = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(retrofitResponse.getBody().in()))) {
                    String line = null;
                    try {
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                    } catch (IOException ex) {
                        // A read error midway shows the toast but does not return, so whatever was
                        // read is still parsed below.
                        ex.printStackTrace();
                        Toast.makeText(PisQueryFragment.this.activity, "Erro no servidor da caixa. Tente " +
                                "novamente mais tarde", Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Toast.makeText(PisQueryFragment.this.activity, "Erro no servidor da caixa. Tente novamente " +
                            "mais tarde", Toast.LENGTH_LONG).show();
                    return;
                }

                try {
                    Document doc = Jsoup.parse(builder.toString());
                    // The record is the first element with class dado_2, whose first four td cells
                    // are read in order as name, birth date, municipality and status; a missing
                    // element or cell throws and ends in the toast.
                    Element table = doc.getElementsByClass("dado_2").first();
                    Beneficiary beneficiary = new Beneficiary();
                    beneficiary.setNome(table.getElementsByTag("td").get(0).ownText());
                    beneficiary.setDataNascimento(table.getElementsByTag("td").get(1).ownText());
                    beneficiary.setMunicipio(table.getElementsByTag("td").get(2).ownText());
                    beneficiary.setSituacao(table.getElementsByTag("td").get(3).ownText());
                    beneficiary.setNis(nis);

                    Intent it = new Intent(PisQueryFragment.this.activity, ResultadoConsultaSimplesActivity.class);
                    // Sent as a single extra, which putExtra accepts only as a Serializable or
                    // Parcelable.
                    it.putExtra("resultado_simples", beneficiary);
                    startActivity(it);
                } catch (Exception e) {
                    Toast.makeText(PisQueryFragment.this.activity, "Erro no servidor da caixa. Tente " +
                            "novamente mais tarde", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(PisQueryFragment.this.activity, "Erro no servidor da caixa. Tente novamente " +
                        "mais tarde", Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(Object o, Response response) {
                handleResponse((Response) o, response);
            }
        });
    }

    /**
     * A missing preference gives an empty list; otherwise the stored string is split on commas
     * into a mutable ArrayList, because saveToHistory inserts into it.
     */
    private ArrayList<String> parseHistory(String history) {
        if (history == null) {
            return new ArrayList<String>();
        } else {
            return new ArrayList<String>(Arrays.asList(history.split(",")));
        }
    }

    /**
     * A new PIS goes to the front, so the dialog lists the latest first; a PIS already present
     * keeps its place and is not duplicated. commit writes synchronously, before the request
     * starts.
     */
    private void saveToHistory(String pis) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        List<String> list = parseHistory(prefs.getString("pis_historico", null));
        if (list == null || list.isEmpty()) {
            list = new ArrayList<String>();
            list.add(pis);
        } else if (!list.contains(pis)) {
            list.add(0, pis);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pis_historico", joinHistory(list));
        editor.commit();
    }

    private void fillPisField(String pis) {
        this.pisField.setText("");
        this.pisField.setText(pis);
    }

    /**
     * Makes the history item visible on this screen; this depends on setHasOptionsMenu(true) from
     * onCreateView and on a menu that already contains action_historic, since findItem returns
     * null otherwise.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_historic);
        item.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // super.onOptionsItemSelected still runs for the history item, so base handling is not
        // skipped.
        if (item.getItemId() == R.id.action_historic)
            this.showHistoryDialog();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An interstitial is requested on every resume, including returns from either result
        // screen.
        this.activity.loadInterstitialAd();
    }
}
