/*
 * Runs a number drill: it draws a random number in a range passed by the launching Intent, shows
 * it as Spanish words built from string-array resources, and checks the number the user types.
 * onCreate reads the range and the explanation asset name, shows that explanation through
 * Explain.show, then calls refreshRandom for the first task. onCheckClick compares the input with
 * randNumber. A match raises the progress bar by 2 and draws a new number, while a miss lowers it
 * by 1 and shakes the input field. The b_progress flag lets only the first check per number move
 * the bar, and reaching 100 opens a dialog to leave or start over.
 */
package com.solrabex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.animations.ShakeAnimation;

import java.util.Random;

public class RandomActivity extends Activity {
	
	ProgressBar pBar;
	/**
	 * Starts at -1 before the first draw, so the repeat-until-different loop in refreshRandom
	 * accepts any first value.
	 */
	int randNumber=-1;
	/**
	 * These defaults are replaced in onCreate by the Intent extras and parsed with
	 * Integer.parseInt on every refresh, so they must be decimal integer strings.
	 */
	String p_min_random = "0" ;
	String p_max_random = "10";
	Intent myIntent;
	/**
	 * True until the first check after each new number; progressBar clears it and refreshRandom
	 * sets it again.
	 */
	boolean b_progress = true;
	String m_AssetsMode;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.random_activity);
        
        myIntent = getIntent();
        p_min_random = myIntent.getStringExtra("p_min_random");
        p_max_random = myIntent.getStringExtra("p_max_random");
        m_AssetsMode = myIntent.getStringExtra("AssetsMode");
        // The explanation dialog from the asset named by AssetsMode appears each time the activity
        // is created.
        Explain.show(this, m_AssetsMode);

        refreshRandom();

        pBar = findViewById(R.id.progressBar_random);
               
    }
	
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menues, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.opt_hilfe:
			Explain.show(this, m_AssetsMode);
		break;
		case R.id.opt_zurueck:
			this.finish();
		break;
		}
		return super.onOptionsItemSelected(item);		
	}
	
	// Startet Methoden für den Random hier (Erzeugen der Zahl und Aufruf des synthesizers)
		
	public void refreshRandom(){		
		// Draws until the value differs from the previous one, so the same task never comes twice
		// in a row; then shows it as words and empties the input field.
		int oldrandnumber = randNumber;
		
		
		do { randNumber = randomNumber(Integer.parseInt(p_min_random), Integer.parseInt(p_max_random)); }
		while ( oldrandnumber == randNumber);
		
		
		// Random in Textfeld einfügen
		TextView textViewTask = findViewById(R.id.tx_random_task);
		textViewTask.setText(synthesizer(randNumber));
		
		// Edit Feld leeren
		EditText editTextResult = findViewById(R.id.ed_random_result);
		editTextResult.setText("");
		
		// Progressbar freigeben
		b_progress = true;
	}
	
	/**
	 * Returns nextInt(p_max) + p_min, which lies from p_min to p_min + p_max - 1; with 0 and 10
	 * from Startseite that is 0 to 9.
	 */
	public int randomNumber(int p_min, int p_max) {
		Random generator = new Random();
		return generator.nextInt(p_max) + p_min;
	}
	
	public void onCheckClick(View view) {
		EditText editTextResult = findViewById(R.id.ed_random_result);
		// Stays -1 when the text is empty or not an integer; with Startseite's minimum of 0 the
		// drawn number is never negative, so this counts as a miss.
		int wrotedNumber=-1;
		
		try { 
		   wrotedNumber = Integer.parseInt(editTextResult.getText().toString());
		}
		catch(NumberFormatException e) { }
				
		if (randNumber == wrotedNumber) {
			// progressBar runs before refreshRandom so the gain is applied while b_progress still
			// refers to the solved number; refreshRandom then enables it again.
			progressBar(2);
			refreshRandom();
		} else {
			progressBar(-1);
			Animation shake = new ShakeAnimation();
			findViewById(R.id.ed_random_result).startAnimation(shake);
			
		}
	}
	
	/**
	 * Changes the bar only on the first check for the current number, so retries never count: a
	 * miss followed by a hit gives -1 and then nothing.
	 */
	private void progressBar(int p_value) {
		if (b_progress) {
			pBar.setProgress(pBar.getProgress() + p_value);
			if ( pBar.getProgress() >= 100) { 
				// Opens the dialog at 100 or more; the bar keeps its value until Cancel resets it.
				nextLevel(); 
			}
		}
		b_progress = false;
	}
	
	private void nextLevel() {
		new AlertDialog.Builder(RandomActivity.this)
        .setTitle(R.string.tx_random_dialog_titel_nextlevel)
        .setIcon(android.R.drawable.ic_dialog_info)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
     
			public void onClick(DialogInterface dialog, int which) {
				// OK leaves the drill, while Cancel sets the bar back to 0 for another round.
				RandomActivity.this.finish();
				}   
		})
		.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int which) {
        		pBar.setProgress(0);
        	}   
		})
		.show();
	}

	
	//Spanische Zahlensprache
	public String synthesizer(int p_number) {
		// Splits off whole billions up to Integer.MAX_VALUE, names their count with entry 2 of
		// thousendTobillion, and passes the rest down.
		String rtnString = "";
		
		// Milliarde
		if (  p_number >= 1000000000 && p_number <= Integer.MAX_VALUE ){            
            int splitter = 1000000000;
            int upper = p_number - p_number % splitter;
            p_number = p_number % splitter;
            String[] stringarray_upper = getResources().getStringArray(R.array.thousendTobillion);
            rtnString = synthesizerToBillion(upper/splitter) + " "+ stringarray_upper[2];
        }
		// Skips the remainder for exact billions but still builds it when nothing has been written
		// yet, so 0 still gets a word.
		if ( p_number > 0 || rtnString == "" )
			rtnString += " " +synthesizerToBillion(p_number);
		
	
		return rtnString ;
	}
	
	/**
	 * Follows the same pattern one level down: whole millions are named with entry 1 of
	 * thousendTobillion, and the part below one million is passed on.
	 */
	private String synthesizerToBillion(int p_number) {
		String rtnString = "";
		
		// Eine Million bis Neunhundertneunundneunzig Millionen
		if (  p_number >= 1000000 && p_number <= 999999999 ){            
            int splitter = 1000000;
            int upper = p_number - p_number % splitter;
            p_number = p_number % splitter;
            String[] stringarray_upper = getResources().getStringArray(R.array.thousendTobillion);
            rtnString = synthesizerToMillion(upper/splitter) + " "+ stringarray_upper[1];
        }
		// Sonst Restzahl
		if ( p_number > 0 || rtnString == "" )
			rtnString += " " + synthesizerToMillion(p_number);
	
		return rtnString ;
	}
	
	private String synthesizerToMillion(int p_number) {
		String rtnString = "";
		
		// Zehntausend bis Neunhundertneunundneunzigtausend
		if (  p_number >= 10000 && p_number <= 999999){            
            int splitter = 1000;
            int upper = p_number - p_number % splitter;
            p_number = p_number % splitter;
            String[] stringarray_upper = getResources().getStringArray(R.array.thousendTobillion);
            rtnString = synthesizerZeroToThousend(upper/splitter) + " "+ stringarray_upper[0];
        }
		
		// Tausend bis Neuntausend
		if (  p_number >= 1000 && p_number <= 9999){   
            int splitter = 1000;
            int upper = p_number - p_number % splitter;
            p_number = p_number % splitter;
            String[] stringarray_upper = getResources().getStringArray(R.array.thousendToTenthousend);
            rtnString += " " + stringarray_upper[ (upper/splitter) -1 ];
        }
		
		// Sonst Restzahl
		if ( p_number > 0 || rtnString == "" )
			rtnString += " " + synthesizerZeroToThousend(p_number);
	
		return rtnString ;
	}
	
	/**
	 * Builds words for 0 to 999: an optional hundreds word, then either tens joined by " y " to a
	 * unit, or a single word for 0 to 29.
	 */
	private String synthesizerZeroToThousend(int p_number) {
		String rtnString = "";
		
		// Einhundert bis Neunhundertneunundneunzig
		if ( p_number >= 100 && p_number <= 999 ){            
            int splitter = 100;
            int upper = p_number - p_number % splitter;
            p_number = p_number % splitter;
            // Indexed by hundreds minus 1, so 300 takes index 2.
            String[] stringarray_upper = getResources().getStringArray(R.array.hundredToNinehundred);
            if ( rtnString != "")
            	rtnString += " " + stringarray_upper[(upper/splitter) - 1];
            else
            	rtnString = stringarray_upper[(upper/splitter) - 1];
        }
		// Dreißig bis Neunundneunzig
		if ( p_number >= 30 && p_number <= 99 ){            
            int splitter = 10;
            int upper = p_number - p_number % splitter;
            int rest = p_number  % splitter;
            String[] stringarray_upper = getResources().getStringArray(R.array.thiertyToNinety);
 
            if ( rtnString != "")
            	rtnString += " "+ stringarray_upper[(upper/splitter) - 3];
            else
            	rtnString = stringarray_upper[(upper/splitter) - 3];
            
            if ( rest >= 1 && rest <= 9 ) {
            	String []stringarray_rest = getResources().getStringArray(R.array.zeroToTwentynine);
            	if ( rtnString != "")
                	rtnString += " y " + stringarray_rest[rest];
                else
                	rtnString = stringarray_rest[rest];
            }
            
		// Null bis Neunundzwanzig
		} else if ( p_number >= 0 && p_number <= 29 && ( p_number > 0 || rtnString == "" ) ) {
			String []stringarray = getResources().getStringArray(R.array.zeroToTwentynine);
            if ( rtnString != "") 
            	rtnString += " " + stringarray[p_number];
            else 
            	rtnString = stringarray[p_number]; 
    	}
		
		return rtnString;
	}
}
