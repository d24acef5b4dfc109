package br.com.lanvato.bolsafamilia.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Process-wide holder for values kept in the default shared preferences. The only state it holds
 * is the singleton itself.
 */
public class SessionCache {

	private static SessionCache instance = null;

	private SessionCache() {
		super();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized SessionCache getInstance() {
		if (instance == null) {
			instance = new SessionCache();
		}
		return instance;
	}
	
	/**
	 * Método para recuperar o json na memória
	 */
	public String getResult(Context context) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns an empty string, not null, when no JSON has been saved.
		return sharedPrefs.getString("json", "");
	}
	
	/**
	 * Método para salvar o json na memória
	 */
	public void saveResult(Context context, String json) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString("json", json);
		// commit() writes synchronously, so the value is stored by the time this returns.
		editor.commit();
	}
	
	/**
	 * Método para recuperar o pis na memória
	 */
	public String getSavedPis(Context context) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns null when no PIS has been saved, unlike getResult.
		return sharedPrefs.getString("pis", null);
	}
	
	/**
	 * Método para salvar o pis na memória
	 */
	public void setSavedPis(Context context, String pis) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString("pis", pis);
		editor.commit();
	}
	
}
