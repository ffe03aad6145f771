/*
 * Checks that the contact screen shows the support email and Skype texts from its layout. It also
 * checks that the help screen's WebView loads help.html from the assets, that the page covers
 * earning and redeeming points, and that the back button finishes each screen.
 */
package com.hw.appjoyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.util.Scanner;

/** The contact screen's texts and the help page shipped in the assets. */
public class ContactAndHelpTest extends AppTest {

	@Test
	public void contactShowsTheSupportAddressesAndBackFinishes() {
		Activity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
		assertEquals("Email: support@example.com",
				((TextView) activity.findViewById(R.id.tv_email_contact)).getText().toString());
		assertEquals("Skype: example.support",
				((TextView) activity.findViewById(R.id.tv_email_skype)).getText().toString());
		activity.findViewById(R.id.iv_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helpShowsTheShippedPageAboutPointsAndBackFinishes() throws Exception {
		Activity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.wv_help);
		// The shadow records the URL that was loaded, and the page text is then read from the
		// asset directly.
		assertEquals("file:///android_asset/help.html", shadowOf(web).getLastLoadedUrl());
		try (InputStream in = activity.getAssets().open("help.html");
				Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			String page = text.next();
			assertTrue(page.contains("How do I earn points?"));
			assertTrue(page.contains("How do I redeem points?"));
		}
		activity.findViewById(R.id.iv_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
