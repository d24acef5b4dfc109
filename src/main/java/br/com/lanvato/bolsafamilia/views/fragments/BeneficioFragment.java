/*
 * Shows the benefit summary of a completed query. It takes the ApiResponse from the hosting
 * ResultadoConsultaCompletaActivity and fills seven text views from the response's session and its
 * attributes. Each view is filled inside its own try block, so a missing part of the response
 * affects only that view. Most views then show a fixed Portuguese placeholder.
 */
package br.com.lanvato.bolsafamilia.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.lanvato.bolsafamilia.models.ApiResponse;
import br.com.lanvato.bolsafamilia.models.Installment;
import br.com.lanvato.bolsafamilia.views.activities.ResultadoConsultaCompletaActivity;
import br.com.mobillslabs.bolsafamilia.R;

public class BeneficioFragment extends Fragment {

	private View rootView;

	public static BeneficioFragment newInstance() {
		return new BeneficioFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(R.layout.fragment_beneficio, container, false);

        // Outside any try block. The cast throws ClassCastException unless getActivity() returns a
        // ResultadoConsultaCompletaActivity.
        ApiResponse response = ((ResultadoConsultaCompletaActivity)getActivity()).getConsulta();

		TextView status = rootView.findViewById(R.id.status);
        TextView nome = rootView.findViewById(R.id.nome);
        TextView telefone = rootView.findViewById(R.id.telefone);
        TextView nis = rootView.findViewById(R.id.nis);
        TextView data = rootView.findViewById(R.id.data);
        TextView comunicado = rootView.findViewById(R.id.comunicado);
        TextView valor = rootView.findViewById(R.id.valor);

        // On failure, status keeps its layout text and colour. If getCor yields a string
        // Color.parseColor rejects, it throws IllegalArgumentException after setText, leaving the
        // new text in the old colour.
        try {
            status.setText(response.getSession().getAttributes().getBeneficio().getStatus());
            status.setTextColor(Color.parseColor(response.getSession().getAttributes().getBeneficio().getCor()));
        } catch (Exception e) {
        }

        try {
            nome.setText(response.getSession().getDisplayName());
        } catch (Exception e) {
            nome.setText("Indisponível");
        }

        try {
            telefone.setText(response.getSession().getAttributes().getUsuario().getTelefone());
            // An empty phone string gets the same placeholder as a missing one.
            if (telefone.getText().length() == 0) {
                telefone.setText("Não cadastrado");
            }
        } catch (Exception e) {
            telefone.setText("Não cadastrado");
        }

        try {
            // The "NIS " prefix is added only on success, so the placeholder shows without it.
            nis.setText("NIS " + response.getSession().getAttributes().getUsuario().getNis());
        } catch (Exception e) {
            nis.setText("Indisponível");
        }

        try {
            data.setText(response.getSession().getAttributes().getBeneficio().getData());
        } catch (Exception e) {
            data.setText("Indisponível");
        }

        try {
            comunicado.setText(response.getSession().getAttributes().getBeneficio().getComunicado());
        } catch (Exception e) {
            comunicado.setText("Indisponível");
        }

        // Walks the installments in order, showing each one's value, and stops at the first whose
        // situation code is "1". Example: codes "2", "1", "3" show the second value, and codes
        // "2", "3" show the last. An empty list leaves the layout's text. A null code throws here
        // and replaces any value already shown with the placeholder.
        try {
            for (Installment i : response.getSession().getAttributes().getParcelas()) {
                if (i.getCodigoSituacao().equals("1")) {
                    valor.setText("R$ " + i.getValor());
                    break;
                } else {
                    valor.setText("R$ " + i.getValor());
                }
            }
        } catch (Exception e) {
            valor.setText("Indisponível");
        }

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
