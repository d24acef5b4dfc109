/*
 * Builds the home screen: each tile in fragment_dashboard gets a click handler that either swaps
 * in another fragment through MainActivity.showFragment, hands off to a separate app, or opens the
 * feedback dialog. The host activity is cached once in onCreateView and reused by the handlers and
 * by onResume, which the fragment lifecycle calls after the view is created. A native ad is
 * requested once per view creation and an interstitial on every resume.
 */
package br.com.lanvato.bolsafamilia.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.lanvato.bolsafamilia.views.activities.BaseActivity;
import br.com.lanvato.bolsafamilia.views.activities.MainActivity;
import br.com.mobillslabs.bolsafamilia.R;

public class DashboardFragment extends BaseFragment {

    private ViewGroup rootView;
    private BaseActivity activity;

    @Override
    public int getMenuActionId() {
        return R.id.action_principal;
    }

    @Override
    public int getTitleResId() {
        return R.string.principal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = (ViewGroup) inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Only BaseActivity is required here, but the navigation handlers below cast it further to
        // MainActivity, so those taps need MainActivity as the host.
        this.activity = (BaseActivity) getActivity();

        this.rootView.findViewById(R.id.layoutSaldo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) DashboardFragment.this.activity).showFragment(new PisQueryFragment());
            }
        });
        this.rootView.findViewById(R.id.layoutCalendario).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) DashboardFragment.this.activity).showFragment(CalendarFragment.newInstance(true));
            }
        });
        this.rootView.findViewById(R.id.layoutPIS).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page is opened only when launchPackage reports false because the
                // package could not be started; both calls use the same package name.
                if (!DashboardFragment.this.activity.launchPackage("br.com.lanvato.consultapis"))
                    DashboardFragment.this.activity.openMarketPage("br.com.lanvato.consultapis");
            }
        });
        this.rootView.findViewById(R.id.layoutDuvidas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)DashboardFragment.this.activity).showFragment(new FaqFragment());
            }
        });
        this.rootView.findViewById(R.id.buttonAvalliar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashboardFragment.this.activity.showFeedbackDialog();
            }
        });


        this.activity.loadAd(this.rootView.findViewById(R.id.adViewNative));

        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the screens opened above, so an
        // interstitial request follows each of them.
        this.activity.loadInterstitialAd();
    }

}
