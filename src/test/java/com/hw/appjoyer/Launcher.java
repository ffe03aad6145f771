package com.hw.appjoyer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/**
 * Starts the app in Robolectric, its host here (see README): the backend stand-in, then
 * WelcomeActivity as the launcher would. It runs the clock, starts each activity that the app
 * asks for as Android would, and prints the foreground activity and its visible texts: the
 * welcome screen after its splash, then, after a tap on the guide's last page, the main screen.
 * Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private Activity current;

	@Test
	public void start() throws Exception {
		// The backend must be up before WelcomeActivity is created, since the app may call it
		// during start-up.
		BackendServer.start();
		current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		run(5000);
		print();
		ViewPager guide = (ViewPager) current.findViewById(R.id.viewpager_welcome);
		// The guide may be missing or hidden; then only the welcome screen is printed.
		if (guide != null && guide.isShown()) {
			guide.setCurrentItem(guide.getAdapter().getCount() - 1);
			// Gives the page change half a second of clock before the tap.
			run(500);
			guide.getChildAt(0).performClick();
			run(5000);
			print();
		}
	}

	/** Runs the main looper's clock for the given time, starting each activity the app asks for. */
	private void run(long millis) throws Exception {
		// Runs in 100 ms steps, so run(5000) is 50 steps, and a requested activity is started
		// within one step of being asked for.
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Real time for work on other threads, such as backend replies, which post back to the
			// main looper and are run on the next step.
			Thread.sleep(20);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null) {
				continue;
			}
			// An intent without a component would be resolved by Android, so it is only logged
			// here.
			if (next.getComponent() == null) {
				System.out.println("[asks Android for] " + next);
				continue;
			}
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			// Built with the app's own intent so its extras reach the new screen; the previous
			// activity is left as it is.
			current = Robolectric.buildActivity(type, next).setup().get();
		}
	}

	private void print() {
		System.out.println("=== " + current.getClass().getSimpleName());
		printTexts(current.getWindow().getDecorView());
		// The latest dialog may belong to an earlier screen, so it is printed only while it still
		// shows.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("--- dialog");
			printTexts(dialog.getWindow().getDecorView());
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("--- toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void printTexts(View view) {
		// Skips views that are hidden or have no visible area on screen.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof ViewPager) {
			// Pages are printed from 1, so the last of five prints as "page 5 of 5".
			System.out.println("  [page " + (((ViewPager) view).getCurrentItem() + 1) + " of "
					+ ((ViewPager) view).getAdapter().getCount() + "]");
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
