package com.hw.appjoyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.hw.appjoyer.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The daily check-in screen, its reward table, next reward and check-in results. */
public class SignActivityTest extends AppTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String nextReward(String signTimes) {
		UserPreference.savePreference(RuntimeEnvironment.getApplication(), UserPreference.signTimes, signTimes);
		return text(Robolectric.setupActivity(SignActivity.class), R.id.tv_sign_info);
	}

	@Test
	public void checkInCreditsTheDaysRewardOnceADay() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> UserPreference.getPreference(main, UserPreference.signPoints).length() > 0);
		SignActivity sign = Robolectric.setupActivity(SignActivity.class);
		assertEquals("After Check-in,You can get 50 Points free.", text(sign, R.id.tv_sign_info));
		TextView button = (TextView) sign.findViewById(R.id.tv_sign);
		assertTrue(button.isEnabled());

		button.performClick();
		waitFor(() -> "Done".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Done", button.getText().toString());
		assertFalse(button.isEnabled());
		assertEquals("1", UserPreference.getPreference(sign, UserPreference.signTimes));
		TextView rate = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_message);
		assertEquals("Love DineroTree?Rate us!", rate.getText().toString());
		assertTrue(backend("tongbu.aspx?UserID=10001", null).contains("\"point\":\"50\""));

		// Back on the screen later the same day: the next reward moved on, the server refuses.
		sign = Robolectric.setupActivity(SignActivity.class);
		assertEquals("After Check-in,You can get 60 Points free.", text(sign, R.id.tv_sign_info));
		TextView again = (TextView) sign.findViewById(R.id.tv_sign);
		again.performClick();
		waitFor(() -> "Already signed".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isEnabled());
		assertTrue(backend("tongbu.aspx?UserID=10001", null).contains("\"point\":\"50\""));
	}

	@Test
	public void rewardTableAndNextRewardFollowStoredRewardsAndCount() {
		android.content.Context app = RuntimeEnvironment.getApplication();
		UserPreference.savePreference(app, UserPreference.signPoints, "10,20,30");
		UserPreference.savePreference(app, UserPreference.signDone, "1");
		SignActivity sign = Robolectric.setupActivity(SignActivity.class);
		assertEquals("Day 1: Reward 10 points\nDay 2: Reward 20 points\nDay 3: Reward 30 points\n"
				+ "Up to 30 points per Check-In.", text(sign, R.id.tv_point_descrition).trim());
		assertEquals("After Check-in,You can get 10 Points free.", text(sign, R.id.tv_sign_info));
		assertEquals("Done", text(sign, R.id.tv_sign));
		assertFalse(sign.findViewById(R.id.tv_sign).isEnabled());
		assertEquals("After Check-in,You can get 20 Points free.", nextReward("1"));
		assertEquals("After Check-in,You can get 30 Points free.", nextReward("2"));
		assertEquals("After Check-in,You can get 30 Points free.", nextReward("3"));
		assertEquals("After Check-in,You can get 30 Points free.", nextReward("9"));
	}
}
