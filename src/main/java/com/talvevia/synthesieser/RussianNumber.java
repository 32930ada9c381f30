/*
 * Activity whose synthesizer returns an empty string for every input.
 */
package com.talvevia.synthesieser;

import android.app.Activity;

public class RussianNumber extends Activity {
	
	public String synthesizer(int p_number) {
		String rtnString = "";
		return rtnString;
	}
}
