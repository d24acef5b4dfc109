/*
 * Lists the installments of a full query result, split into a released section and a paid section.
 * The data comes from the hosting ResultadoConsultaCompletaActivity's query session, so this
 * fragment only works inside that activity. Each installment gets its own inflated parcela_layout
 * row filled with month, year, description, value and an HTML notice, and its status code picks
 * the section the row goes into.
 */
package br.com.lanvato.bolsafamilia.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.lanvato.bolsafamilia.models.Installment;
import br.com.lanvato.bolsafamilia.views.activities.ResultadoConsultaCompletaActivity;
import br.com.mobillslabs.bolsafamilia.R;

public class InstallmentsFragment extends Fragment {

    private View rootView;

    public static InstallmentsFragment newInstance() {
        return new InstallmentsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_parcelas, container, false);
        LinearLayout liberadas = this.rootView.findViewById(R.id.liberadas);
        LinearLayout pagas = this.rootView.findViewById(R.id.pagas);

        for (Installment parcela: ((ResultadoConsultaCompletaActivity) getActivity()).getConsulta().getSession().getAttributes().getParcelas()) {
            // Inflated without a parent because the row is attached by hand once its section is
            // known.
            View convertView = getActivity().getLayoutInflater().inflate(R.layout.parcela_layout, null);
            ((TextView) convertView.findViewById(R.id.mes)).setText(parcela.getMesReferencia());
            ((TextView) convertView.findViewById(R.id.ano)).setText(parcela.getAnoReferencia());
            ((TextView) convertView.findViewById(R.id.descricao)).setText(parcela.getDescricao());
            ((TextView) convertView.findViewById(R.id.valor)).setText(parcela.getValor());
            ((TextView) convertView.findViewById(R.id.comunicado)).setText(Html.fromHtml(parcela.getComunicado()));

            // Status "1" means released and also tints the value with the installment's own colour
            // string; "2" means paid; any other code builds the row but adds it nowhere, so it is
            // not shown.
            if (parcela.getCodigoSituacao().equals("1")) {
                ((TextView) convertView.findViewById(R.id.valor))
                        .setTextColor(Color.parseColor(parcela.getCor()));
                liberadas.addView(convertView);
            } else  if (parcela.getCodigoSituacao().equals("2")) {
                pagas.addView(convertView);
            }
        }
        return this.rootView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
