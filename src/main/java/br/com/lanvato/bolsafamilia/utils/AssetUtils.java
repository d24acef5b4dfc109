package br.com.lanvato.bolsafamilia.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

	/**
	 * Returns the asset decoded as UTF-8, or null if opening or reading it throws IOException.
	 */
	public static String readAsset(Context context, String filename) {
		String buf = null;

		try {
			InputStream is = context.getAssets().open(filename);

			int size = is.available();

			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			// Convert the buffer into a string.
			buf = new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return buf;
	}
	
}
