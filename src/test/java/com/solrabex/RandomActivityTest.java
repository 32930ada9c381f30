/*
 * Drives the practice screen opened from start-screen menu 1 through Robolectric: each test types
 * into the entry field, presses the check button, then reads the progress bar, the task text and
 * the activity's randNumber field. Every test begins with startMenu1, which accepts the licence
 * agreement and builds the practice activity from the intent menu 1 recorded. Dialog counts rely
 * on Robolectric's record of shown dialogs, which here starts with the agreement and the opening
 * explanation.
 */
package com.solrabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.animations.ShakeAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RandomActivityTest {

	/** Opens the practice screen with the intent that the start screen's menu 1 starts. */
	private static RandomActivity startMenu1() {
		Startseite start = StartseiteTest.startAccepted();
		start.findViewById(R.id.sf_main_menue_1).performClick();
		// The recorded intent is reused so the practice screen gets menu 1's extras, range 0 to 10
		// and asset EXPLAIN10; once setup returns, the explanation and first task are already in
		// place.
		return Robolectric.buildActivity(RandomActivity.class, shadowOf(start).getNextStartedActivity())
				.setup().get();
	}

	private static void answer(RandomActivity activity, String digits) {
		((EditText) activity.findViewById(R.id.ed_random_result)).setText(digits);
		// Any text reaches the check, and a non-number such as "abc" counts as a wrong answer.
		activity.findViewById(R.id.sf_random_check).performClick();
	}

	private static int progress(RandomActivity activity) {
		return ((ProgressBar) activity.findViewById(R.id.progressBar_random)).getProgress();
	}

	private static String task(RandomActivity activity) {
		return ((TextView) activity.findViewById(R.id.tx_random_task)).getText().toString();
	}

	private static String entry(RandomActivity activity) {
		return ((EditText) activity.findViewById(R.id.ed_random_result)).getText().toString();
	}

	private static void assertExplanationShown(RandomActivity activity) throws Exception {
		AlertDialog explain = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(explain.isShowing());
		assertEquals(activity.getString(R.string.explain_title), shadowOf(explain).getTitle().toString());
		// The expected message is read from the asset file itself, EXPLAIN10 being the name menu 1
		// passes as AssetsMode.
		assertEquals(StartseiteTest.asset("EXPLAIN10"), shadowOf(explain).getMessage().toString());
	}

	@Test
	public void openingExplainsAndShowsATask() throws Exception {
		RandomActivity activity = startMenu1();
		assertExplanationShown(activity);
		assertTrue(activity.randNumber >= 0 && activity.randNumber < 10);
		assertEquals(activity.synthesizer(activity.randNumber), task(activity));
		assertEquals("", entry(activity));
	}

	@Test
	public void rightAnswerMovesTheBarAndDrawsANewTask() {
		RandomActivity activity = startMenu1();
		int first = activity.randNumber;
		answer(activity, String.valueOf(first));
		assertEquals(2, progress(activity));
		// A right answer raises the bar from 0 by 2, and the next number drawn must differ from
		// the one just answered.
		assertNotEquals(first, activity.randNumber);
		assertEquals(activity.synthesizer(activity.randNumber), task(activity));
		assertEquals("", entry(activity));
	}

	@Test
	public void onlyTheFirstCheckOfATaskMovesTheBar() {
		RandomActivity activity = startMenu1();
		answer(activity, String.valueOf(activity.randNumber));
		String task = task(activity);

		// After one right answer the bar is at 2; a non-number lowers it by 1, shakes the entry
		// field and keeps the same task.
		answer(activity, "abc");
		assertEquals(1, progress(activity));
		assertTrue(activity.findViewById(R.id.ed_random_result).getAnimation() instanceof ShakeAnimation);
		assertEquals(task, task(activity));

		// Further checks of the same task, wrong then right, leave the bar at 1; the wrong answer
		// after that lowers it to 0, so it counts as the first check of a new task.
		answer(activity, String.valueOf(activity.randNumber + 1));
		assertEquals(1, progress(activity));
		answer(activity, String.valueOf(activity.randNumber));
		assertEquals(1, progress(activity));

		answer(activity, String.valueOf(activity.randNumber + 1));
		assertEquals(0, progress(activity));
	}

	@Test
	public void fullBarOffersTheNextLevel() {
		RandomActivity activity = startMenu1();
		for (int round = 0; round < 2; round++) {
			// Each round starts from an empty bar; 49 right answers at 2 each reach 98 with no new
			// dialog, and the 50th brings up the next-level dialog.
			for (int i = 0; i < 49; i++)
				answer(activity, String.valueOf(activity.randNumber));
			assertEquals(98, progress(activity));
			// The licence agreement, the explanation and each earlier next-level dialog, no more.
			assertEquals(2 + round, ShadowDialog.getShownDialogs().size());
			answer(activity, String.valueOf(activity.randNumber));
			AlertDialog nextLevel = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(activity.getString(R.string.tx_random_dialog_titel_nextlevel),
					shadowOf(nextLevel).getTitle().toString());
			// Negative keeps the screen open and empties the bar, which is why round 1 again needs
			// 50 answers; positive finishes the screen.
			if (round == 0) {
				StartseiteTest.click(nextLevel, AlertDialog.BUTTON_NEGATIVE);
				assertEquals(0, progress(activity));
				assertFalse(activity.isFinishing());
			} else {
				StartseiteTest.click(nextLevel, AlertDialog.BUTTON_POSITIVE);
				assertTrue(activity.isFinishing());
			}
		}
	}

	@Test
	public void optionsMenuHelpsAndGoesBack() throws Exception {
		RandomActivity activity = startMenu1();
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertEquals(activity.getString(R.string.tx_menue_hilfe), menu.findItem(R.id.opt_hilfe).getTitle());
		assertEquals(activity.getString(R.string.tx_menue_zurueck), menu.findItem(R.id.opt_zurueck).getTitle());

		// The opening explanation is dismissed first so the dialog checked next must be one the
		// help item shows.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		shadowOf(activity).clickMenuItem(R.id.opt_hilfe);
		assertExplanationShown(activity);
		assertFalse(activity.isFinishing());

		shadowOf(activity).clickMenuItem(R.id.opt_zurueck);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void synthesizerWordsNumbersBeyondThePracticeRange() {
		RandomActivity activity = startMenu1();
		assertEquals("cuatrocientos cincuenta y siete", words(activity, 457));
		assertEquals("siete mil doscientos cincuenta", words(activity, 7250));
		assertEquals("doce millones trescientos cuarenta y cinco mil seiscientos setenta y ocho",
				words(activity, 12345678));
		// 2000000005 lies near the int limit of 2147483647, covering the thousand-millions group
		// with a small remainder.
		assertEquals("dos mil millones cinco", words(activity, 2000000005));
		// A remainder of 0 adds no "cero"; 0 alone is still worded.
		assertEquals("cero", words(activity, 0));
		assertEquals("cuatrocientos", words(activity, 400));
		assertEquals("siete mil", words(activity, 7000));
		assertEquals("cinco millones", words(activity, 5000000));
		assertEquals("dos mil millones", words(activity, 2000000000));
	}

	/** The synthesizer leaves extra spaces between and around its parts. */
	private static String words(RandomActivity activity, int number) {
		return activity.synthesizer(number).trim().replaceAll(" +", " ");
	}
}
