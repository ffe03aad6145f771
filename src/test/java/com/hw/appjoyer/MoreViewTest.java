/*
 * Drives the More page of MainActivity. openMorePage starts the activity, waits for registration,
 * taps the More tab and finds the MoreView among the pager's children. Emails are entered with
 * type, which moves the focus away as a user would. The first PayPal and gift emails each earn 300
 * points once, tracked by the isDoneInfo flags. Invalid text is not stored. With a flag cleared, a
 * new account is synced but earns nothing. After a backend reset the user is unknown and a toast
 * says so. The rate row and three more rows each start their screens.
 */
package com.hw.appjoyer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.hw.appjoyer.utils.UserPreference;
import com.hw.appjoyer.views.MoreView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The More page keeps and syncs the two emails for points, rates, and opens three screens. */
public class MoreViewTest extends AppTest {

	private MainActivity activity;
	private MoreView more;

	private void openMorePage() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> "10001".equals(pref(UserPreference.userId)));
		activity.findViewById(R.id.include_more).performClick();
		ViewPager pager = activity.getViewPager();
		assertEquals(2, pager.getCurrentItem());
		// The pager's child order need not match the page index, so every child is checked for the
		// MoreView.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i) instanceof MoreView) {
				more = (MoreView) pager.getChildAt(i);
			}
		}
	}

	private EditText field(int id) {
		return (EditText) more.findViewById(id);
	}

	/** Types into a field, then moves the focus on to the other one, as the user does. */
	private void type(int id, int nextId, String text) {
		// Focus goes into the field before the edit and leaves it afterwards, so the field first
		// gains and then loses focus around the new text.
		field(id).requestFocus();
		field(id).setText(text);
		field(nextId).requestFocus();
	}

	private String pref(String key) {
		return UserPreference.getPreference(activity, key);
	}

	private static JSONObject user() throws Exception {
		// show1.aspx with the device MAC returns the server's record of the registered user, used
		// to check points and account on the server side.
		return new JSONObject(backend("show1.aspx", DEVICE_MAC));
	}

	@Test
	public void firstEmailsEarnPointsOnceAndRowsOpenTheirScreens() throws Exception {
		UserPreference.savePreference(RuntimeEnvironment.getApplication(),
				UserPreference.user_email, "gift@example.com");
		openMorePage();
		assertEquals("gift@example.com", field(R.id.et_gift_email).getText().toString());

		type(R.id.et_paypal_email, R.id.et_gift_email, "pay@example.com");
		assertEquals("pay@example.com", pref(UserPreference.paypal_email));
		// The done flag becomes 1 only when the asynchronous sync reply has been handled.
		waitFor(() -> "1".equals(pref(UserPreference.isDoneInfoPaypal)));
		assertEquals("success point 300", ShadowToast.getTextOfLatestToast());
		// From 0 points, the first reward gives 300.
		waitFor(() -> "300".equals(activity.userPointView.getText().toString()));

		// Focus leaves the gift field: the stored gift email is synced and earns its reward.
		field(R.id.et_paypal_email).requestFocus();
		waitFor(() -> "1".equals(pref(UserPreference.isDoneInfoEmail)));
		assertEquals("success point 300", ShadowToast.getTextOfLatestToast());
		// The server holds 300 plus 300 after both first rewards.
		assertEquals("600", user().getString("point"));
		assertEquals("pay@example.com", user().getString("Account"));

		// Done items are not synced again.
		int toasts = ShadowToast.shownToastCount();
		type(R.id.et_paypal_email, R.id.et_gift_email, "other@example.com");
		field(R.id.et_paypal_email).requestFocus();
		// Idling, sleeping, then idling again gives any request time to reply and its handler time
		// to run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("pay@example.com", user().getString("Account"));
		assertEquals(toasts, ShadowToast.shownToastCount());

		more.findViewById(R.id.rl_rate).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("http://rate.example/app", rate.getDataString());
		// rows[i] must open screens[i]; the two arrays run in parallel.
		int[] rows = { R.id.rl_point_detail, R.id.rl_contact, R.id.rl_help };
		Class<?>[] screens = { DetailActivity.class, ContactActivity.class, HelpActivity.class };
		for (int i = 0; i < rows.length; i++) {
			more.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void onlyValidEmailsAreKeptAndASecondAccountEarnsNothing() throws Exception {
		openMorePage();
		type(R.id.et_paypal_email, R.id.et_gift_email, "first@example.com");
		waitFor(() -> "1".equals(pref(UserPreference.isDoneInfoPaypal)));

		// Partial or invalid input never replaces the stored email.
		field(R.id.et_paypal_email).setText("second@exa");
		field(R.id.et_gift_email).setText("not an email");
		// Neither partial value replaces anything: the PayPal email stays the first valid one.
		assertEquals("first@example.com", pref(UserPreference.paypal_email));
		// The gift email stays empty, because the gift field never held a valid address in this
		// test.
		assertEquals("", pref(UserPreference.user_email));

		// With the done flag gone (app data cleared), a second account is synced but earns nothing.
		UserPreference.savePreference(activity, UserPreference.isDoneInfoPaypal, "");
		int toasts = ShadowToast.shownToastCount();
		type(R.id.et_paypal_email, R.id.et_gift_email, "second@example.com");
		waitFor(() -> "second@example.com".equals(user().getString("Account")));
		// The server still holds 300 points, so the second account earned nothing.
		assertEquals("300", user().getString("point"));

		// A user the backend no longer knows.
		BackendServer.reset();
		type(R.id.et_paypal_email, R.id.et_gift_email, "third@example.com");
		waitFor(() -> "the user not found".equals(ShadowToast.getTextOfLatestToast()));
		// Exactly one new toast appears, the error; the second-account sync before it added none.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		// The done flag stays empty after the refused sync.
		assertEquals("", pref(UserPreference.isDoneInfoPaypal));
	}
}
