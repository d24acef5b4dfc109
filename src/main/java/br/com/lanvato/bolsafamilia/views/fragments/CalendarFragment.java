/*
 * A menu-selectable page that lists one payment date per month for a chosen final digit. A spinner
 * of digits drives it: each selection parses the digit and rebuilds twelve month rows from
 * FinalDigitSchedule.findByKey. The creation arguments decide whether a native ad loads when the
 * view is built. Each resume asks the hosting BaseActivity for an interstitial ad.
 */
package br.com.lanvato.bolsafamilia.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.lanvato.bolsafamilia.models.PaymentCalendar.FinalDigitSchedule;
import br.com.lanvato.bolsafamilia.views.activities.BaseActivity;
import br.com.mobillslabs.bolsafamilia.R;

import com.google.android.gms.ads.NativeExpressAdView;

public class CalendarFragment extends BaseFragment {
	
	/**
	 * The host activity, cast in onCreateView. It is used for the native ad call and again in
	 * onResume.
	 */
	private BaseActivity activity;
	private View rootView;

	/*
	 * Id do item do menu deste fragment.
	 */
	@Override
	public int getMenuActionId() {
		// Part of the BaseFragment contract: the id of the menu item that stands for this page.
		return R.id.action_calendario;
	}
	
	/*
	 * Título do fragment
	 */
	@Override
	public int getTitleResId() {
		// Also from BaseFragment: the string resource used as this page's title.
		return R.string.calendario;
	}

	/**
	 * show_ads is read back through getArguments() when the view is built. Only true loads the native
	 * ad.
	 */
	public static CalendarFragment newInstance(boolean showads) {
		Bundle args = new Bundle();
		args.putBoolean("show_ads", showads);

		CalendarFragment fragment = new CalendarFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	/*
	 * Método que preenche o calendário com as informações do digito final
	 */
	private void populateCalendar(int finalDigit) {
		
		// Clearing first stops each new selection from stacking another twelve rows under the old
		// ones.
		LinearLayout layout = rootView.findViewById(R.id.calendarioLayout);
		layout.removeAllViews();
		
		// These three locals are reused by every month block. Each block inflates a fresh row, so
		// no view is ever added twice.
		View view;
		TextView label;
		TextView date;
		
		// JANEIRO
		
		view = getActivity().getLayoutInflater().inflate(R.layout.calendario_item, null);
		// The row was inflated with a null parent, so addView gives it the LinearLayout's default
		// layout params instead of those on the row's XML root.
		label = view.findViewById(R.id.mes);
		label.setText("JANEIRO");
		date = view.findViewById(R.id.data);
		// Each month block repeats the findByKey lookup with the same finalDigit and reads a
		// different month getter.
		date.setText(FinalDigitSchedule.findByKey(finalDigit).getJaneiro());
		// Rows are appended in calendar order, January first, so the list reads top to bottom
		// through the year.
		layout.addView(view);
		
		// FEVEREIRO
		
		view = getActivity().getLayoutInflater().inflate(R.layout.calendario_item, null);
		label = view.findViewById(R.id.mes);
		label.setText("FEVEREIRO");
		date = view.findViewById(R.id.data);
		date.setText(FinalDigitSchedule.findByKey(finalDigit).getFevereiro());
		layout.addView(view);
		
		// MARÇO
		
		view = getActivity().getLayoutInflater().inflate(R.layout.calendario_item, null);
		label = view.findViewById(R.id.mes);
		label.setText("MARÇO");
		date = view.findViewById(R.id.data);
		date.setText(FinalDigitSchedule.findByKey(finalDigit).getMarco());
		layout.addView(view);
		
		// ABRIL
		
		view = getActivity().getLayoutInflater().inflate(R.layout.calendario_item, null);
		label = view.findViewById(R.id.mes);
		label.setText("ABRIL");
		date = view.findViewById(R.id.data);
		date.setText(FinalDigitSchedule.findByKey(finalDigit).getAbril());
		layout.addView(view);
		
		// MAIO
		
		view = getActivity().getLayoutInflater().inflate(R.layout.calendario_item, null);
		label = view.findViewById(R.id.mes);
		label.setText("MAIO");
		date = view.findViewById(R.id.data);
		date.setText(FinalDigitSchedule.findByKey(finalDigit).getMaio());
		layout.addView(view);
		
		// JUNHO
		
		view = getActivity().getLayoutInflater().inflate(R.layout.calendario_item, null);
		label = view.findViewById(R.id.mes);
		label.setText("JUNHO");
		date = view.findViewById(R.id.data);
		date.setText(FinalDigitSchedule.findByKey(finalDigit).getJunho());
		layout.addView(view);
		
		// JULHO
		
		view = getActivity().getLayoutInflater().inflate(R.layout.calendario_item, null);
		label = view.findViewById(R.id.mes);
		label.setText("JULHO");
		date = view.findViewById(R.id.data);
		date.setText(FinalDigitSchedule.findByKey(finalDigit).getJulho());
		layout.addView(view);
		
		// AGOSTO
		
		view = getActivity().getLayoutInflater().inflate(R.layout.calendario_item, null);
		label = view.findViewById(R.id.mes);
		label.setText("AGOSTO");
		date = view.findViewById(R.id.data);
		date.setText(FinalDigitSchedule.findByKey(finalDigit).getAgosto());
		layout.addView(view);
		
		// SETEMBRO
		
		view = getActivity().getLayoutInflater().inflate(R.layout.calendario_item, null);
		label = view.findViewById(R.id.mes);
		label.setText("SETEMBRO");
		date = view.findViewById(R.id.data);
		date.setText(FinalDigitSchedule.findByKey(finalDigit).getSetembro());
		layout.addView(view);
		
		// OUTUBRO
		
		view = getActivity().getLayoutInflater().inflate(R.layout.calendario_item, null);
		label = view.findViewById(R.id.mes);
		label.setText("OUTUBRO");
		date = view.findViewById(R.id.data);
		date.setText(FinalDigitSchedule.findByKey(finalDigit).getOutubro());
		layout.addView(view);
		
		// NOVEMBRO
		
		view = getActivity().getLayoutInflater().inflate(R.layout.calendario_item, null);
		label = view.findViewById(R.id.mes);
		label.setText("NOVEMBRO");
		date = view.findViewById(R.id.data);
		date.setText(FinalDigitSchedule.findByKey(finalDigit).getNovembro());
		layout.addView(view);
		
		// DEZEMBRO
		
		view = getActivity().getLayoutInflater().inflate(R.layout.calendario_item, null);
		label = view.findViewById(R.id.mes);
		label.setText("DEZEMBRO");
		date = view.findViewById(R.id.data);
		date.setText(FinalDigitSchedule.findByKey(finalDigit).getDezembro());
		// After this block the layout holds exactly twelve rows, one per month.
		layout.addView(view);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept in a field because populateCalendar looks up the calendar layout
		// through it on every selection.
		rootView = inflater.inflate(R.layout.fragment_calendario, container, false);
		// This throws ClassCastException unless the host extends BaseActivity. The result is kept
		// for the ad calls here and in onResume.
		activity = (BaseActivity)getActivity();

		Spinner spinner = rootView.findViewById(R.id.spinner);

		// Digits run 1 to 9 and then 0, so position 0 is digit 1 and position 9 is digit 0.
		String[] lista = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0" };

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, lista); 
		spinner.setAdapter(adapter);
		// A Spinner normally reports its initial selection once it is laid out, so digit 1's
		// calendar appears without any user action.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String digit = (String)parent.getItemAtPosition(position);
				// parseInt cannot fail, because every entry in lista is a single digit. For
				// example, position 9 gives "0", so finalDigit is 0.
				int finalDigit = Integer.parseInt(digit);
				populateCalendar(finalDigit);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// getArguments() is null, and this line throws, unless newInstance or another setArguments
		// call supplied a Bundle. A Bundle without the key reads as false.
		if (getArguments().getBoolean("show_ads")) {
            NativeExpressAdView adView = rootView.findViewById(R.id.adViewNative);
            // The ad view is looked up only when ads are on; otherwise it stays in the layout
            // without being loaded.
            activity.loadAd(adView);
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// activity is assigned only in onCreateView. If onResume runs before that, this line
		// throws NullPointerException.
		activity.loadInterstitialAd();
	}

}
