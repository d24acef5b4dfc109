/*
 * Turns a JSON string extra into an ApiResponse that the tab pages read through getConsulta, and
 * shows a toast when the result is the saved copy.
 */
package br.com.lanvato.bolsafamilia.views.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import br.com.lanvato.bolsafamilia.adapters.TabPagerAdapter;
import br.com.lanvato.bolsafamilia.models.ApiResponse;
import br.com.mobillslabs.bolsafamilia.R;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * The full result: the JSON of the extra jsonResult in three tabs. The extra online false means
 * it is the saved result.
 */
public class ResultadoConsultaCompletaActivity extends BaseActivity {

	private ApiResponse consulta;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Parsed before super.onCreate, which may restore the tabs that read it.
		String json = getIntent().getStringExtra("jsonResult");
		// The JSON must be an object, or getAsJsonObject throws.
		consulta = new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject(), ApiResponse.class);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resultado_completa);

		ViewPager pager = findViewById(R.id.pager);
		pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

		// Defaults to true, so no toast appears when the extra is absent.
		if (!getIntent().getBooleanExtra("online", true)) {
			Toast.makeText(this, R.string.resultado_salvo, Toast.LENGTH_LONG).show();
		}
	}

	public ApiResponse getConsulta() {
		return consulta;
	}

}
