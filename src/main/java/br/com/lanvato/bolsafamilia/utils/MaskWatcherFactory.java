/*
 * Builds a TextWatcher that reformats an EditText after every change, pulling out its digits and
 * laying them into a mask.
 */
package br.com.lanvato.bolsafamilia.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskWatcherFactory {

	/**
	 * Watcher that rewrites the field's digits into the mask, one digit per '#', with the mask's
	 * other characters between them; digits beyond the mask are dropped.
	 */
	public static TextWatcher create(final String mask, final EditText editText) {
		return new TextWatcher() {
			private boolean updating = false;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (updating) {
					return;
				}
				String digits = s.toString().replaceAll("[^0-9]", "");
				StringBuilder masked = new StringBuilder();
				int next = 0;
				// Stops when the digits run out, so a literal after the last digit isn't added:
				// mask "###.###" with digits 1234 gives "123.4".
				for (int i = 0; i < mask.length() && next < digits.length(); i++) {
					char c = mask.charAt(i);
					masked.append(c == '#' ? digits.charAt(next++) : c);
				}
				// setText fires afterTextChanged again, and this flag makes that nested call
				// return at once.
				updating = true;
				editText.setText(masked);
				// Puts the cursor after the last masked character, so typing continues at the end.
				editText.setSelection(masked.length());
				updating = false;
			}
		};
	}

}
