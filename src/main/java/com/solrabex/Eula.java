package com.solrabex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Shows the licence agreement from the asset file EULA until it has been accepted once.
 */
public class Eula {
	private static final String ASSET_EULA = "EULA";
	private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";

	/**
	 * Shows the agreement unless it was accepted before. Accepting records it in the activity's
	 * preferences, refusing or cancelling finishes the activity.
	 * 
	 * @param activity The Activity the dialog belongs to.
	 * @return Whether the agreement had already been accepted.
	 */
	static boolean show(final Activity activity) {
		final SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
		if (preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false))
			return true;
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.eula_title);
		builder.setCancelable(true);
		builder.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
			}
		});
		builder.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				activity.finish();
			}
		});
		builder.setMessage(Explain.readAsset(activity, ASSET_EULA));
		builder.create().show();
		return false;
	}
}
