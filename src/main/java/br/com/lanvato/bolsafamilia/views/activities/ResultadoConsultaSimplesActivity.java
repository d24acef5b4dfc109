/*
 * Copies five fields of a Beneficiary, received as a Serializable extra, into the result layout.
 */
package br.com.lanvato.bolsafamilia.views.activities;

import android.os.Bundle;
import android.widget.TextView;

import br.com.lanvato.bolsafamilia.models.Beneficiary;
import br.com.mobillslabs.bolsafamilia.R;

/**
 * The simple result from the consult site: the Beneficiary of the extra resultado_simples.
 */
public class ResultadoConsultaSimplesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resultado_simples);

		// The extra is required, because every line below dereferences it; the NIS alone gets a
		// fixed label in front.
		Beneficiary beneficiary = (Beneficiary) getIntent().getSerializableExtra("resultado_simples");
		((TextView) findViewById(R.id.nome)).setText(beneficiary.getNome());
		((TextView) findViewById(R.id.dataNascimento)).setText(beneficiary.getDataNascimento());
		((TextView) findViewById(R.id.municipio)).setText(beneficiary.getMunicipio());
		((TextView) findViewById(R.id.situacao)).setText(beneficiary.getSituacao());
		((TextView) findViewById(R.id.nis)).setText("NIS " + beneficiary.getNis());
	}

}
