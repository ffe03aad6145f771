/*
 * Runs MainActivity against the local backend server. Start-up registers user 10001 with zero
 * points. A point credit posted to the server shows after a pause and resume. Tab clicks move the
 * pager and recolour the labels, and the More guide appears only on the first visit. A server
 * version raised in a temporary settings file brings up the update dialog on the next start. The
 * static UserDetailBean.Version and the backend.settings property are put back after each test,
 * and settle drains late replies, so no state reaches the next test.
 */
package com.hw.appjoyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.appjoyer.bean.UserDetailBean;
import com.hw.appjoyer.utils.UserPreference;
import com.hw.appjoyer.views.NagtiView;
import com.hw.appjoyer.views.UpdateAlertDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.BackendServer;

/** Registration, points and their sync, the tabs, the More guide, the update dialog. */
public class MainActivityTest extends AppTest {
	/**
	 * Read when the test instance is built, before any sync can overwrite the static Version, so
	 * that restore can put the old value back.
	 */
	private final String version = UserDetailBean.Version;

	@After
	public void restore() {
		// Without this property, later BackendServer resets read the default settings file again.
		System.clearProperty("backend.settings");
		UserDetailBean.Version = version;
	}

	/**
	 * Lets the start-up chain (show, syncs, countries, prices) finish, so that no reply of this
	 * test lands in the next one.
	 */
	static void settle(MainActivity a) throws Exception {
		ListView prices = (ListView) a.findViewById(R.id.rewards_listv);
		// The price list gets rows last in the start-up chain, so rows there mean that all of its
		// requests have been sent.
		waitFor(() -> prices.getAdapter().getCount() > 0);
		// Fifty rounds of idling with a 10 ms sleep give about half a second for background
		// replies to arrive and have their main-thread handlers run.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** A tab is selected when its label has the pressed colour. */
	static boolean selected(MainActivity a, int tab) {
		TextView label = (TextView) ((NagtiView) a.findViewById(tab)).findViewById(R.id.tv_nagti);
		// getColor is compared by value, so a label counts as selected only on an exact match with
		// nagti_press.
		return label.getCurrentTextColor() == a.getResources().getColor(R.color.nagti_press);
	}

	@Test
	public void registersShowsSyncedPointsSwitchesTabsAndGuidesMoreOnce() throws Exception {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = c.get();
		// Registration is asynchronous; both the id and the point preference must be stored before
		// the views are read.
		waitFor(() -> "10001".equals(UserPreference.getPreference(a, UserPreference.userId))
				&& "0".equals(UserPreference.getPreference(a, UserPreference.userPoint)));
		assertEquals("0", text(a.findViewById(R.id.userpoint)));
		assertEquals("Equal $0", text(a.findViewById(R.id.tv_point_usd)));

		// An offer finished elsewhere shows in the next sync: a toast, the points and dollars.
		backend("offer_callback.aspx?UserID=10001&AppName=Game&Point=12000", null);
		// The pause and resume trigger a fresh sync, and that sync picks up the 12000 points
		// credited on the server.
		c.pause().resume();
		waitFor(() -> "Successfully obtained 12000 points of Nativex".equals(ShadowToast.getTextOfLatestToast())
				&& "12,000".equals(text(a.findViewById(R.id.userpoint))));
		// With 12000 points, the dollar line reads $2.
		assertEquals("Equal $2", text(a.findViewById(R.id.tv_point_usd)));
		settle(a);

		ViewPager pager = a.getViewPager();
		assertTrue(selected(a, R.id.include_points));
		a.findViewById(R.id.include_gift).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(selected(a, R.id.include_gift) && !selected(a, R.id.include_points));

		View guide = a.findViewById(R.id.iv_info_guide);
		assertEquals(View.GONE, guide.getVisibility());
		a.findViewById(R.id.include_more).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(selected(a, R.id.include_more) && !selected(a, R.id.include_gift));
		assertEquals(View.VISIBLE, guide.getVisibility());
		guide.performClick();
		// Two clicks keep the guide up; only the third click hides it.
		guide.performClick();
		assertEquals(View.VISIBLE, guide.getVisibility());
		guide.performClick();
		assertEquals(View.GONE, guide.getVisibility());

		a.findViewById(R.id.include_points).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertTrue(selected(a, R.id.include_points) && !selected(a, R.id.include_more));
		// Coming back to More leaves the guide hidden, so it is shown once only.
		a.findViewById(R.id.include_more).performClick();
		assertEquals(View.GONE, guide.getVisibility());
	}

	@Test
	public void newerServerVersionShowsUpdateDialogOnNextStart() throws Exception {
		File settings = File.createTempFile("backend", ".properties");
		settings.deleteOnExit();
		String text = new String(Files.readAllBytes(Paths.get(BackendServer.DEFAULT_SETTINGS)),
				StandardCharsets.UTF_8);
		// The default settings are copied with Version=1.0 changed to 2.0, so the server reports a
		// newer version than the app.
		Files.write(settings.toPath(), text.replace("Version=1.0", "Version=2.0").getBytes(StandardCharsets.UTF_8));
		System.setProperty("backend.settings", settings.getPath());
		// The reset makes the server read its settings again from the path in the property.
		BackendServer.reset();

		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> "10001".equals(UserPreference.getPreference(first, UserPreference.userId)));
		// The first start only stores the server's version in the static field; the dialog comes
		// with the next MainActivity.
		assertEquals("2.0", UserDetailBean.Version);
		settle(first);
		first.finish();

		MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The dialog is already showing once setup of the second activity returns.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof UpdateAlertDialog && d.isShowing());
		assertEquals("A new version is available with new rewards. Update now?",
				((TextView) d.findViewById(R.id.update_log)).getText().toString());
		settle(next);
	}
}
