/*
 * Tests the start screen under Robolectric: the licence agreement shown on launch, the practice
 * intents of menus 1 and 2, and the not-available dialog of menus 3 to 5. The static helpers
 * startAccepted, click and asset also serve RandomActivityTest, whose practice screens are opened
 * from an accepted start screen.
 */
package com.solrabex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartseiteTest {

	/** Launches the start screen as the launcher does and accepts the licence agreement by its button. */
	static Startseite startAccepted() {
		Startseite activity = Robolectric.buildActivity(Startseite.class).setup().get();
		// The positive button stores the accepted flag, so later launches within the same test
		// skip the agreement.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		return activity;
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// An alert dialog delivers button listeners and its dismissal as messages on the main
		// looper, so idling it runs them before the caller checks the outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String asset(String name) throws Exception {
		// The path is relative to the working directory, so these reads need the tests run from
		// the module folder; expectations follow the asset's own text.
		return new String(Files.readAllBytes(Paths.get("src/main/assets", name)), UTF_8);
	}

	@Test
	public void eulaIsShownUntilAccepted() throws Exception {
		Startseite activity = startAccepted();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.eula_title), shadowOf(eula).getTitle().toString());
		assertEquals(asset("EULA"), shadowOf(eula).getMessage().toString());
		assertFalse(activity.isFinishing());

		// The second launch reads the flag the first stored, as getPreferences is keyed to the
		// activity class, so the agreement stays the only recorded dialog.
		Robolectric.buildActivity(Startseite.class).setup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void refusingOrCancellingTheEulaFinishes() {
		Startseite refused = Robolectric.buildActivity(Startseite.class).setup().get();
		// The negative button's listener finishes the start screen once the looper is idled.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(refused.isFinishing());

		Startseite cancelled = Robolectric.buildActivity(Startseite.class).setup().get();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(eula.isShowing());
		// cancel sends the cancel listener's message through the main looper, so it finishes the
		// screen only after the idle below.
		eula.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void menusOneAndTwoStartPractice() {
		Startseite activity = startAccepted();
		activity.findViewById(R.id.sf_main_menue_1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RandomActivity.class.getName(), intent.getComponent().getClassName());
		// The range and asset name travel as string extras, not numbers.
		assertEquals("0", intent.getStringExtra("p_min_random"));
		assertEquals("10", intent.getStringExtra("p_max_random"));
		assertEquals("EXPLAIN10", intent.getStringExtra("AssetsMode"));

		activity.findViewById(R.id.sf_main_menue_2).performClick();
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RandomActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("0", intent.getStringExtra("p_min_random"));
		assertEquals("20", intent.getStringExtra("p_max_random"));
		assertEquals("EXPLAIN20", intent.getStringExtra("AssetsMode"));
	}

	@Test
	public void menusThreeToFiveAreNotAvailable() {
		Startseite activity = startAccepted();
		int[] menus = { R.id.sf_main_menue_3, R.id.sf_main_menue_4, R.id.sf_main_menue_5 };
		for (int i = 0; i < menus.length; i++) {
			activity.findViewById(menus[i]).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Each click opens a new dialog, so the count is the agreement plus one per menu
			// clicked so far.
			assertEquals(2 + i, ShadowDialog.getShownDialogs().size());
			assertEquals(activity.getString(R.string.tx_main_dialog_titel_notavailable),
					shadowOf(dialog).getTitle().toString());
			click(dialog, AlertDialog.BUTTON_POSITIVE);
			assertFalse(dialog.isShowing());
		}
		// None of these menus starts another screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
