package br.com.lanvato.bolsafamilia.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

	/**
	 * Returns the asset decoded as UTF-8, or null if opening or reading it throws IOException.
	 */
	public static String readAsset(Context context, String filename) {
		String buf = null;

		try (InputStream is = context.getAssets().open(filename)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[4096];
			for (int n; (n = is.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}

			// Convert the buffer into a string.
			buf = new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return buf;
	}
	
}
