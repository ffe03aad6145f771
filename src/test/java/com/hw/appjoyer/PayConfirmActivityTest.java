/*
 * Tests the redeem screen. open builds a PriceBean from item n of the server's US price list and
 * starts the screen with it as the rewards list does. submit fills the form, taps submit and
 * returns the latest dialog's message. register makes the device known to the server and saves the
 * user id. The tests cover the order of the form checks, a successful exchange followed by a lack
 * of points, an unreachable server, and the notice shown before the exchange. The static
 * UserDetailBean message fields are saved and restored around each test.
 */
package com.hw.appjoyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.appjoyer.bean.PriceBean;
import com.hw.appjoyer.bean.UserDetailBean;
import com.hw.appjoyer.utils.UserPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The form checks, the exchange and its outcomes, the notice dialog. */
public class PayConfirmActivityTest extends AppTest {
	/**
	 * Read when the test instance is built, so that restore can undo the values the notice test
	 * writes.
	 */
	private final String messageEnable = UserDetailBean.isMessageEnable;
	private final String messageText = UserDetailBean.messageText;

	@After
	public void restore() {
		UserDetailBean.isMessageEnable = messageEnable;
		UserDetailBean.messageText = messageText;
	}

	/** The redeem screen for item n of the US price list, as the rewards list opens it. */
	static PayConfirmActivity open(int n) throws Exception {
		// CountryID=1 returns the US list; item n is passed on as its raw JSON text.
		String item = new JSONObject(backend("pricelist.aspx?CountryID=1", null))
				.getJSONArray("pricelist").getString(n);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PayConfirmActivity.class)
				.putExtra("pBean", new PriceBean(item));
		// The extra key pBean is the one the rewards list puts on its intent.
		return Robolectric.buildActivity(PayConfirmActivity.class, i).setup().get();
	}

	/** Fills the form (email, first name, last name), submits it, returns the text of the latest dialog's view. */
	static String submit(PayConfirmActivity a, String email, String first, String last) {
		((EditText) a.findViewById(R.id.et_input_email)).setText(email);
		((EditText) a.findViewById(R.id.et_input_frist_name)).setText(first);
		((EditText) a.findViewById(R.id.et_input_last_name)).setText(last);
		a.findViewById(R.id.tv_submit).performClick();
		return dialogText();
	}

	static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Null for no dialog, a hidden dialog, or one without a msg view, so waitFor can poll this
		// safely.
		View msg = d == null || !d.isShowing() ? null : d.findViewById(R.id.msg);
		return msg == null ? null : ((TextView) msg).getText().toString();
	}

	static String title() {
		// This assumes that the latest dialog has a title view.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
	}

	static String register() throws Exception {
		// show1.aspx with the device MAC registers the device and returns its user id.
		String id = new JSONObject(backend("show1.aspx", DEVICE_MAC)).getString("userid");
		UserPreference.savePreference(RuntimeEnvironment.getApplication(), UserPreference.userId, id);
		return id;
	}

	@Test
	public void formChecksEmailThenNamesThenEmailFormat() throws Exception {
		PayConfirmActivity a = open(2);
		// An empty email is reported first, missing names before a bad format, so "bad" is not
		// flagged while a name is empty; ann@mail fails only the format check.
		assertEquals("Please input your email.", submit(a, "", "", ""));
		assertEquals("Please input your first and last name.", submit(a, "bad", "Ann", ""));
		assertEquals("Please input your first and last name.", submit(a, "bad", "", "Lee"));
		assertEquals("The email address is not valid.", submit(a, "ann@mail", "Ann", "Lee"));
	}

	@Test
	public void exchangeSucceedsThenLacksPointsWhoseButtonOpensOfferWall() throws Exception {
		String id = register();
		// The server credits 40000 points to the new user.
		backend("offer_callback.aspx?UserID=" + id + "&AppName=Game&Point=40000", null);
		PayConfirmActivity a = open(2);
		submit(a, "ann@mail.example.com", "Ann", "Lee");
		waitFor(() -> dialogText() != null && dialogText().startsWith("Your application has been submitted"));
		assertEquals("Success!", title());
		// Item 2 costs 30000 points, so 40000 minus 30000 leaves 10000.
		assertEquals("10000", UserPreference.getPreference(a, UserPreference.userPoint));
		String records = backend("UserPointExchangeMoneyList.aspx?UserID=" + id + "&From=1&To=20", DEVICE_MAC);
		assertTrue(records, records.contains("\"Account\":\"ann@mail.example.com\"")
				&& records.contains("\"GoodsTypeName\":\"Amazon Gift Card\""));

		// A second submit needs 30000 points again; with 10000 left, the dialog with a get-points
		// button appears and no points change.
		a.findViewById(R.id.tv_submit).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_getpoints) != null);
		assertEquals("10000", UserPreference.getPreference(a, UserPreference.userPoint));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_getpoints).performClick();
		Dialog wall = ShadowDialog.getLatestDialog();
		assertTrue(wall.isShowing());
		assertEquals("loading offerwall...", shadowOf((ProgressDialog) wall).getMessage().toString());
	}

	@Test
	public void unreachableBackendClosesTheProgressAndShowsFailed() throws Exception {
		register();
		PayConfirmActivity a = open(2);
		// The server is stopped after open, so the screen is built but the exchange request fails.
		BackendServer.stop();
		submit(a, "ann@mail.example.com", "Ann", "Lee");
		waitFor(() -> "failed".equals(dialogText()));
		// Any ProgressDialog that was shown must be closed again by the time failed is displayed.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertTrue(!(d instanceof ProgressDialog) || !d.isShowing());
		}
	}

	@Test
	public void noticeDialogComesBeforeTheExchange() throws Exception {
		register();
		// The screen reads these static fields when the form is submitted, so the notice is set up
		// before open.
		UserDetailBean.isMessageEnable = "1";
		UserDetailBean.messageText = "Handled within 48 hours.";
		PayConfirmActivity a = open(0);
		submit(a, "ann@mail.example.com", "Ann", "Lee");
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("Handled within 48 hours.",
				((TextView) notice.findViewById(R.id.tv_dialog_message)).getText().toString());
		notice.findViewById(R.id.tv_review).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_getpoints) != null);
		// Tapping tv_review closes the notice before the exchange's result dialog appears.
		assertTrue(!notice.isShowing());
	}
}
