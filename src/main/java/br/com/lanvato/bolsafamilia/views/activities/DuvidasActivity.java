/*
 * Shows one question from two string extras; a missing extra gives null, which a TextView displays
 * as empty text.
 */
package br.com.lanvato.bolsafamilia.views.activities;

import android.os.Bundle;
import android.widget.TextView;

import br.com.mobillslabs.bolsafamilia.R;

/**
 * One frequent question: the extras titulo and duvida.
 */
public class DuvidasActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duvidas);

		((TextView) findViewById(R.id.titulo)).setText(getIntent().getStringExtra("titulo"));
		((TextView) findViewById(R.id.duvida)).setText(getIntent().getStringExtra("duvida"));
	}

}
