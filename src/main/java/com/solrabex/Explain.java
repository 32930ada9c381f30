package com.solrabex;

import android.app.Activity;
import android.app.AlertDialog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows the text of an asset file in a dialog, one asset per practice mode.
 */
public class Explain {
	/**
	 * Shows a dialog with the explanation text read from the given asset file.
	 * 
	 * @param activity The Activity the dialog belongs to.
	 * @param AssetsMode The name of the asset file holding the explanation.
	 * @return Always true.
	 */
	static boolean show(final Activity activity, final String AssetsMode) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.explain_title);
		builder.setCancelable(true);
		builder.setPositiveButton(android.R.string.ok, null);
		builder.setMessage(readAsset(activity, AssetsMode));
		builder.create().show();
		return true;
	}

	/**
	 * Reads the whole text of an asset file. Eula reads its agreement with it too.
	 */
	static CharSequence readAsset(Activity activity, String asset) {
		BufferedReader in = null;
		String text = null;
		try {
			in = new BufferedReader(new InputStreamReader(activity.getAssets().open(asset)));
			String line;
			StringBuilder buffer = new StringBuilder();
			while ((line = in.readLine()) != null)
				buffer.append(line).append('\n');
			text = buffer.toString();
		
		} catch (IOException e) {
			// A missing or unreadable asset gives an empty message instead of an error.
			text = "";
		} finally {
			closeStream(in);
		}
		return text;
	}

	/**
	 * Accepts null, because opening the asset may throw before the reader is assigned.
	 */
	private static void closeStream(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// Ignore
			}
		}
	}

}
