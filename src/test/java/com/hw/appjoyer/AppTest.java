package com.hw.appjoyer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs in this JVM, with its state cleared before
 * each test; the app talks to it through its own NetManagerImpl over the hosts setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** The MAC address that Robolectric's device reports, as the backend keys it. */
	static final String DEVICE_MAC = "020000000000";

	@Before
	public void startBackend() {
		BackendServer.start();
		// Reset after start, so each test begins with an empty backend whatever earlier tests
		// stored.
		BackendServer.reset();
	}

	/** Runs the main looper, letting replies from the backend arrive, until the condition holds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// 500 rounds of at least 10 ms, about 5 seconds before it fails.
		for (int i = 0; i < 500; i++) {
			// Runs what is queued on the main looper, so posted results reach the screens.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out waiting for " + condition);
	}

	/** A request to the backend as another device (or the offer network's server) would send it. */
	static String backend(String pathAndQuery, String mac) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://web.backend.example/" + pathAndQuery)
				.openConnection();
		// Without a mac the request is tied to no device, as with the offer network's callbacks.
		if (mac != null) {
			c.setRequestProperty("mac", mac);
		}
		InputStream in = c.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads to the end of the reply.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		// Decoded so the tests see plain text; a "+" in the reply becomes a space.
		return URLDecoder.decode(out.toString("UTF-8"), "UTF-8");
	}
}
