/*
 * Tests the invite screen: the user id and Android download link saved in preferences become the
 * shown invitation code and part of the share message. The copy button puts a fixed text on the
 * clipboard and shows a toast. The list's four rows either toast that an app is missing or start
 * ACTION_SENDTO intents for SMS and email. The second test makes Robolectric check that some
 * activity can handle each started intent, so the SMS and email rows toast instead of starting
 * anything.
 */
package com.hw.appjoyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.appjoyer.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The invitation code, copying it, and sharing by Facebook, Google+, SMS and email. */
public class InviteActivityTest extends AppTest {

	@Test
	public void showsCodeCopiesAndSharesByEachRow() {
		Context app = RuntimeEnvironment.getApplication();
		// Both values are saved before setupActivity, because the code is asserted straight after
		// setup, so the activity must read them while it is being created.
		UserPreference.savePreference(app, UserPreference.userId, "10001");
		// This link is the one the expected message names; the message gets no iOS link because
		// none is saved.
		UserPreference.savePreference(app, UserPreference.androidUrl, "http://dl.example/a");
		InviteActivity invite = Robolectric.setupActivity(InviteActivity.class);
		assertEquals("10001", ((TextView) invite.findViewById(R.id.invite_code)).getText().toString());

		invite.findViewById(R.id.tv_copy_button).performClick();
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Copy & Share,Invite friend to earn pionts together",
				clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("share infomation has copied", ShadowToast.getTextOfLatestToast());

		ListView rows = (ListView) invite.findViewById(R.id.invite_listv);
		// The first two rows only toast here, because the apps they need are absent under
		// Robolectric.
		shadowOf(rows).performItemClick(0);
		assertEquals("Facebook app is not installed", ShadowToast.getTextOfLatestToast());
		shadowOf(rows).performItemClick(1);
		assertEquals("Google+ app is not installed", ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity pops the recorded intent queue, so null proves that neither click
		// started anything and that the next intent popped belongs to the SMS row.
		assertNull(shadowOf(invite).getNextStartedActivity());

		// The message names the saved download link (no iOS one is saved) and the code.
		String message = "I just found a free and fun app - DineroTree - which will help you get AWESOME "
				+ "eGift Cards,and PayPal cash as rewards.Download it from http://dl.example/a on your "
				+ "Android, input my invitation code 10001 you will get 500 Bonus Points.";
		// Activity checking is off by default, so startActivity records the SENDTO intent even
		// though no activity handles it.
		shadowOf(rows).performItemClick(2);
		Intent sms = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(message, sms.getStringExtra("sms_body"));
		shadowOf(rows).performItemClick(3);
		Intent email = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:", email.getDataString());
		assertEquals(invite.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(message, email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void smsAndEmailSaySoWhenNoAppTakesThem() {
		// With checkActivities(true), startActivity throws ActivityNotFoundException when no
		// activity handles the intent; the toasts below show that the screen turns that failure
		// into a message.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		InviteActivity invite = Robolectric.setupActivity(InviteActivity.class);
		ListView rows = (ListView) invite.findViewById(R.id.invite_listv);
		shadowOf(rows).performItemClick(2);
		assertEquals("SMS app is not installed", ShadowToast.getTextOfLatestToast());
		shadowOf(rows).performItemClick(3);
		assertEquals("Email app is not installed", ShadowToast.getTextOfLatestToast());
	}
}
