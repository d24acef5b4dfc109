/*
 * Lazily creates one shared, stateless instance; getInstance is synchronized so that two first
 * callers can't each make one. Its only operation asks the input method service to hide the
 * keyboard for the focused view's window.
 */
package br.com.lanvato.bolsafamilia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

	private static KeyboardHelper instance = null;

	private KeyboardHelper() {
		super();
	}

	public static synchronized KeyboardHelper getInstance() {
		if (instance == null) {
			instance = new KeyboardHelper();
		}
		return instance;
	}

	/**
	 * Hides the soft keyboard from the view that has the focus, if any.
	 */
	public void hide(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

}
