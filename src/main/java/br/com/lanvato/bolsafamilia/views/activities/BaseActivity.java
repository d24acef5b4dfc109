/*
 * Helpers shared by the app's activities: ad loading, launching another package or opening its
 * store page, and a rating dialog that calls openMarketPage with the app's own package name.
 */
package br.com.lanvato.bolsafamilia.views.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import br.com.mobillslabs.bolsafamilia.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Base of every screen: ads, other apps and the store.
 */
public class BaseActivity extends FragmentActivity {

	public void loadAd(NativeExpressAdView adView) {
		// Each call builds a fresh request with default settings.
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void loadInterstitialAd() {
		// A new interstitial is built and loaded on each call.
		new InterstitialAd(this).loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Starts the installed app of that package; false when it isn't installed.
	 */
	public boolean launchPackage(String packageName) {
		// Null both when the package isn't installed and when it has no launcher activity.
		Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			return false;
		}
		startActivity(intent);
		return true;
	}

	/**
	 * Opens the store page of that package.
	 */
	public void openMarketPage(String packageName) {
		// The store link is built from the package name, so the same method serves this app and
		// others.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	/**
	 * Asks the user to rate the app; yes opens the app's own store page.
	 */
	public void showFeedbackDialog() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.avaliar)
				.setMessage(R.string.avaliar_mensagem)
				.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openMarketPage(getPackageName());
					}
				})
				.setNegativeButton(R.string.nao, null)
				.show();
	}

}
