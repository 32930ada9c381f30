/*
 * Shows the start screen and calls Eula.show on creation. The first two menu buttons start
 * RandomActivity with a range and an explanation asset name as string extras, and the other three
 * show a not-available dialog.
 */
package com.solrabex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Startseite extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        Eula.show(this);
    }
            
    public void onRandomButtonClick(View view) {
    	Intent myIntent = new Intent(this, RandomActivity.class);
    	String p_min_random="";
    	String p_max_random="";
    	
    	// The extra keys must match what RandomActivity reads: "p_min_random", "p_max_random" and
    	// "AssetsMode". The values are strings that it later parses with Integer.parseInt.
    	switch (view.getId()) {

		case R.id.sf_main_menue_1:
			p_min_random="0";
			p_max_random="10";
			myIntent.putExtra("p_min_random", p_min_random); 
			myIntent.putExtra("p_max_random", p_max_random);
			myIntent.putExtra("AssetsMode", "EXPLAIN10");
			startActivity(myIntent);
		break;
		case R.id.sf_main_menue_2:
			p_min_random="0";
			p_max_random="20";
			myIntent.putExtra("p_min_random", p_min_random); 
			myIntent.putExtra("p_max_random", p_max_random);
			myIntent.putExtra("AssetsMode", "EXPLAIN20");
			startActivity(myIntent);
		break;
		case R.id.sf_main_menue_3:
			showDialogNotAvailableInThisVersion();
		break;
		case R.id.sf_main_menue_4:
			showDialogNotAvailableInThisVersion();
		break;
		case R.id.sf_main_menue_5:
			showDialogNotAvailableInThisVersion();
		break;
		}
    	
    	
    }

	private void showDialogNotAvailableInThisVersion() {
		new AlertDialog.Builder(Startseite.this)
        .setTitle(R.string.tx_main_dialog_titel_notavailable)
        .setIcon(android.R.drawable.ic_dialog_info)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
     
			public void onClick(DialogInterface dialog, int which) {
				}   
		})
		.show();
	}
    
}
