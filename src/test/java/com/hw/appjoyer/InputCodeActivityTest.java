/*
 * Tests entering another user's invitation code in InputCodeActivity against the in-JVM backend,
 * reading balances back through tongbu.aspx. In one test, MainActivity's own sync makes this
 * device a downloader, and both users' credits are checked. Another test checks that an empty
 * code, or a device that has not downloaded, stops before any request. The last sets the
 * preferences directly and checks the replies for an unknown code, the user's own code and a
 * second code.
 */
package com.hw.appjoyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.appjoyer.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Entering another user's invitation code. */
public class InputCodeActivityTest extends AppTest {

	/** Types the code, submits it and waits for the toast that answers it. */
	private static String submit(InputCodeActivity a, String code) throws Exception {
		// The count is taken before the click, so only a toast raised by this submit ends the
		// wait.
		int toasts = ShadowToast.shownToastCount();
		((EditText) a.findViewById(R.id.et_input)).setText(code);
		a.findViewById(R.id.tv_submit).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	private static long point(String userId) throws Exception {
		// The reply gives the point balance as a string field.
		String reply = backend("tongbu.aspx?UserID=" + userId, null);
		return Long.parseLong(new org.json.JSONObject(reply).getString("point"));
	}

	@Test
	public void downloaderEntersAnotherUsersCodeAndBothAreCredited() throws Exception {
		// This device is registered and has finished an offer; the app learns it by its own sync.
		backend("show1.aspx", DEVICE_MAC);
		backend("offer_callback.aspx?UserID=10001&AppName=SomeApp&Point=1200", null);
		// A second device registers as user 10002, the user whose code this device enters.
		backend("show1.aspx", "AABBCCDDEEFF");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity's sync marks the device as having downloaded, and code entry requires that
		// mark.
		waitFor(() -> "1".equals(UserPreference.getPreference(main, UserPreference.isDownloaded)));

		InputCodeActivity input = Robolectric.setupActivity(InputCodeActivity.class);
		assertEquals("success!", submit(input, "10002"));
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertFalse(loading.isShowing());
		// The entering user gains 500 on top of the 1200 from the offer, and the code's owner
		// gains 300.
		assertEquals(1200 + 500, point("10001"));
		assertEquals(300, point("10002"));
	}

	@Test
	public void emptyCodeAndNonDownloaderAreStoppedBeforeAnyRequest() throws Exception {
		InputCodeActivity input = Robolectric.setupActivity(InputCodeActivity.class);
		input.findViewById(R.id.tv_submit).performClick();
		// An empty code is refused with a toast before any request.
		assertEquals("empty data!", ShadowToast.getTextOfLatestToast());

		((EditText) input.findViewById(R.id.et_input)).setText("10002");
		input.findViewById(R.id.tv_submit).performClick();
		AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You need to download and run an application in Offers",
				((TextView) tips.findViewById(R.id.tv_dialog_message)).getText().toString());
		tips.findViewById(R.id.tv_later).performClick();
		// tv_later only closes the tips dialog, whereas tv_review below closes it and opens the
		// offer wall's loading dialog.
		assertFalse(tips.isShowing());

		input.findViewById(R.id.tv_submit).performClick();
		Dialog again = ShadowAlertDialog.getLatestAlertDialog();
		again.findViewById(R.id.tv_review).performClick();
		assertFalse(again.isShowing());
		ProgressDialog wall = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(wall.isShowing());
		assertEquals("loading offerwall...", shadowOf(wall).getMessage().toString());
		// The single toast is the empty-code one, so neither of the later submits got an answer
		// from a request.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void unknownOwnAndSecondCodesAreRefused() throws Exception {
		// Registered in this order, the three devices become users 10001, 10002 and 10003, the IDs
		// the submits below use.
		backend("show1.aspx", DEVICE_MAC);
		backend("show1.aspx", "AABBCCDDEEFF");
		backend("show1.aspx", "112233445566");
		InputCodeActivity input = Robolectric.setupActivity(InputCodeActivity.class);
		// The preferences are set directly, so no sync runs before the submits.
		UserPreference.savePreference(input, UserPreference.userId, "10001");
		UserPreference.savePreference(input, UserPreference.isDownloaded, "1");

		assertEquals("ID not exist!", submit(input, "99999"));
		assertEquals("failed! ID error", submit(input, "10001"));
		assertEquals("success!", submit(input, "10002"));
		// Once a code has been accepted, a further code is refused even though user 10003 exists.
		assertEquals("failed! ID error", submit(input, "10003"));
		// 10001 was credited once, for the accepted code, and 10003 was not credited at all.
		assertEquals(500, point("10001"));
		assertEquals(0, point("10003"));
	}
}
