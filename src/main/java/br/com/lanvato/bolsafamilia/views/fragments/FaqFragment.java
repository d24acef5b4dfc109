/*
 * Shows the frequently asked questions from the bundled duvidas.json asset as a list of titles and
 * opens DuvidasActivity for the chosen one. The asset must be an object whose "dados" array holds
 * objects with "titulo" and "conteudo". Titles and bodies go into two parallel lists in the same
 * loop, so a list position indexes both. A native ad loads with the view and an interstitial on
 * each resume.
 */
package br.com.lanvato.bolsafamilia.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.lanvato.bolsafamilia.utils.AssetUtils;
import br.com.lanvato.bolsafamilia.views.activities.BaseActivity;
import br.com.lanvato.bolsafamilia.views.activities.DuvidasActivity;
import br.com.mobillslabs.bolsafamilia.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaqFragment extends BaseFragment {

    private ViewGroup rootView;
    private ListView listView;
    private BaseActivity activity;

    @Override
    public int getMenuActionId() {
        return R.id.action_duvidas;
    }

    @Override
    public int getTitleResId() {
        return R.string.duvidas_frequentes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = (ViewGroup) inflater.inflate(R.layout.fragment_duvidas_lista, container, false);
        this.activity = (BaseActivity) getActivity();

        this.activity.loadAd(this.rootView.findViewById(R.id.adViewNative));

        this.listView = this.rootView.findViewById(R.id.duvidasList);
        String json = AssetUtils.readAsset(this.activity, "duvidas.json");

        // Any parse problem, including a missing key partway through, is only printed: the adapter
        // is never set, so the list stays empty and the view is still returned.
        try {
            JSONObject jsonRootObject = new JSONObject(json);
            JSONArray dados = jsonRootObject.getJSONArray("dados");

            // Final so the click listener can read them; they are filled once in the loop and not
            // changed afterwards.
            final ArrayList<String> titulos = new ArrayList<String>();
            final ArrayList<String> conteudos = new ArrayList<String>();
            for (int i = 0; i < dados.length(); ++i) {
                titulos.add(dados.getJSONObject(i).getString("titulo"));
                conteudos.add(dados.getJSONObject(i).getString("conteudo"));
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.activity,
                    R.layout.duvida_item, titulos);
            this.listView.setAdapter(adapter);
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Started from the fragment, with the same extra keys each time: "titulo" for
                    // the heading and "duvida" for the body text.
                    Intent it = new Intent(FaqFragment.this.activity, DuvidasActivity.class);
                    it.putExtra("titulo", titulos.get(position));
                    it.putExtra("duvida", conteudos.get(position));
                    FaqFragment.this.startActivity(it);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity.loadInterstitialAd();
    }
}
