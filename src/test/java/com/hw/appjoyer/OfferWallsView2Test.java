/*
 * Checks the Get Points list, both inside MainActivity and as a standalone OfferWallsView2. The
 * tests cover the row titles, the daily-reward points, whether its icon animates, and which screen
 * each row starts. The last row shows a loading dialog and sets the static MainActivity.isOpenWall
 * flag, which is cleared after each test. The second test drives the rows through the tuigFlag,
 * signDone and signPoints preferences, then rebuilds them with updateData.
 */
package com.hw.appjoyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.appjoyer.utils.UserPreference;
import com.hw.appjoyer.views.OfferWallsView2;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Get Points list (page 1 of the main screen) and where its rows lead. */
public class OfferWallsView2Test extends AppTest {

	@After
	public void restoreStatics() {
		// isOpenWall is static, so a value left set would carry into later tests.
		MainActivity.isOpenWall = false;
	}

	private static String text(ListView lv, int row, int id) {
		return ((TextView) lv.getChildAt(row).findViewById(id)).getText().toString();
	}

	private static boolean animating(ListView lv, int row) {
		return ((AnimationDrawable) lv.getChildAt(row).findViewById(R.id.iv_offerwall_img).getBackground())
				.isRunning();
	}

	/**
	 * The click's started intent is popped from the queue, so each call sees only the activity
	 * started by its own row.
	 */
	private static String opened(MainActivity main, ListView lv, int row) {
		shadowOf(lv).performItemClick(row);
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void rowsShowTheSyncedCheckInTotalAndOpenTheirScreens() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Page 1 of the pager is built beside the first page; its rows are checked once the sync has
		// rebuilt them (Robolectric reports the window as not visible, so a later relayout of the
		// same rows would stop their animations, which a device does not do).
		ListView lv = (ListView) main.findViewById(R.id.lv_offerwall);
		// A point text other than +500 shows that the rows have been rebuilt with the synced
		// values.
		waitFor(() -> lv.getChildCount() == 4 && !"+500".equals(text(lv, 1, R.id.iv_offerwall_point)));

		assertEquals("Input Invitation Code", text(lv, 0, R.id.tv_offerwall_text));
		assertEquals("Daily Reward", text(lv, 1, R.id.tv_offerwall_text));
		assertEquals("+600", text(lv, 1, R.id.iv_offerwall_point)); // 50+60+70+80+90+100+150
		// The icon animates here; in the second test it stops once signDone is 1.
		assertTrue(animating(lv, 1));
		assertEquals("Invite Friends & Earn Points", text(lv, 2, R.id.tv_offerwall_text));
		assertEquals("DineroTree Offers", text(lv, 3, R.id.tv_offerwall_text));

		assertEquals(InputCodeActivity.class.getName(), opened(main, lv, 0));
		assertEquals(SignActivity.class.getName(), opened(main, lv, 1));
		assertEquals(InviteActivity.class.getName(), opened(main, lv, 2));
		shadowOf(lv).performItemClick(3);
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("loading offerwall...", shadowOf(loading).getMessage().toString());
		assertTrue(MainActivity.isOpenWall);
	}

	@Test
	public void rowsFollowInviteFlagSignStateAndStoredRewards() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity main = controller.get();
		// The preferences are stored after create but before the view is built, so the first build
		// reads them.
		UserPreference.savePreference(main, UserPreference.tuigFlag, "0");
		UserPreference.savePreference(main, UserPreference.signDone, "1");
		// With the stored rewards 100,x, the row shows +500, as asserted below.
		UserPreference.savePreference(main, UserPreference.signPoints, "100,x");
		MainActivity.isOpenWall = true;
		OfferWallsView2 view = new OfferWallsView2(main);
		main.setContentView(view);
		controller.visible();
		ListView lv = (ListView) view.findViewById(R.id.lv_offerwall);
		// A tuigFlag of 0 drops the invitation-code row, which leaves three rows.
		waitFor(() -> lv.getChildCount() == 3);
		// Without the invitation-code row the others move up, and each still opens its own screen.
		assertEquals("Daily Reward", text(lv, 0, R.id.tv_offerwall_text));
		assertEquals("+500", text(lv, 0, R.id.iv_offerwall_point));
		// A signDone of 1 stops the daily-reward animation; the last row does not animate either.
		assertEquals(false, animating(lv, 0));
		assertEquals(false, animating(lv, 2));
		assertEquals(SignActivity.class.getName(), opened(main, lv, 0));
		assertEquals(InviteActivity.class.getName(), opened(main, lv, 1));

		UserPreference.savePreference(main, UserPreference.tuigFlag, "");
		UserPreference.savePreference(main, UserPreference.signDone, "0");
		UserPreference.savePreference(main, UserPreference.signPoints, "7");
		// updateData rereads the preferences. An empty tuigFlag brings back the invitation row,
		// signDone 0 restarts the animation, and signPoints 7 shows as +7.
		view.updateData();
		waitFor(() -> lv.getChildCount() == 4);
		assertEquals("Input Invitation Code", text(lv, 0, R.id.tv_offerwall_text));
		assertEquals("+7", text(lv, 1, R.id.iv_offerwall_point));
		assertTrue(animating(lv, 1));
		assertEquals(InputCodeActivity.class.getName(), opened(main, lv, 0));
	}
}
