package com.hw.appjoyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hw.appjoyer.utils.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Splash, the guide on the first run, straight to the main screen on later runs. */
public class WelcomeActivityTest extends AppTest {

	@Test
	public void firstRunShowsGuideWhoseLastPageOpensMainScreen() {
		WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
		ViewPager guide = (ViewPager) activity.findViewById(R.id.viewpager_welcome);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_splash).getVisibility());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, activity.findViewById(R.id.main_splash).getVisibility());
		assertEquals(View.VISIBLE, guide.getVisibility());
		assertEquals(4, guide.getAdapter().getCount());
		assertEquals("1", UserPreference.getPreference(activity, UserPreference.first_open));

		guide.getChildAt(0).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		guide.setCurrentItem(3);
		guide.getChildAt(0).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void laterRunGoesStraightToMainScreen() {
		UserPreference.savePreference(org.robolectric.RuntimeEnvironment.getApplication(),
				UserPreference.first_open, "1");
		WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(true, activity.isFinishing());
	}
}
