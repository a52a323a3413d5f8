/*
 * Base for the screen tests. Before each test it points the app's ConstantClass URLs at a
 * VodServer, which one static field keeps for reuse, and registers a fresh user whose uid later
 * requests carry. Tests open screens through start, which records each controller so closeScreens
 * can pause them and exit the app afterwards. Helpers wait for asynchronous replies, pop started
 * intents, capture media players and send remote keys.
 */
package com.seldarel.uu.paradise.tv;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.kymjs.aframe.ui.KJActivityManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import vodserver.VodServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once, points the app at it and registers a new user for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static VodServer server;

	@Before
	public void pointAtServer() throws Exception {
		// Created only the first time; later tests reuse the same server.
		if (server == null) {
			server = new VodServer(0);
		}
		ConstantClass.BASE_URL = server.getBaseUrl();
		ConstantClass.NOTIFY_URL = server.getBaseUrl() + "aliPay/tM_Notify_url";
		AppStart.prepareDevice();
		// nanoTime makes each device code new, so each test registers its own device and works
		// under its own uid.
		ConstantClass.UID = register("device-" + System.nanoTime());
	}

	private final List<ActivityController<?>> screens = new ArrayList<>();

	/** Leaves the screens so that they stop polling, and takes the late replies in this test. */
	@After
	public void closeScreens() throws InterruptedException {
		for (ActivityController<?> screen : screens) {
			screen.pause();
		}
		// Finishes every activity that the KJ activity manager holds.
		KJActivityManager.create().AppExit(RuntimeEnvironment.getApplication());
		// The pause lets replies already in flight arrive, and idling the main looper then runs
		// their callbacks now rather than during a later test.
		Thread.sleep(100);
		ShadowLooper.idleMainLooper();
	}

	static String register(String deviceCode) {
		return call("user/register?device_code=" + deviceCode).getAsJsonObject("data").get("uid").getAsString();
	}

	/** The server's reply to a request made the way the app makes it, for the user of this test. */
	static JsonObject call(String endpointAndQuery) {
		try {
			// The uid is appended with &, so endpointAndQuery must already end its path with ? or
			// carry a query, as "userdata/collect?" does.
			URL url = new URL(server.getBaseUrl() + endpointAndQuery + "&uid=" + ConstantClass.UID);
			return JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8")).getAsJsonObject();
		} catch (IOException e) {
			// Rethrown unchecked so that the call can be made inside waitFor lambdas.
			throw new UncheckedIOException(e);
		}
	}

	<T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup runs create, start and resume. The controller is kept so that closeScreens can
		// pause the screen.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.add(controller);
		return controller.get();
	}

	<T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		AppStart.waitFor(done);
	}

	/** The next screen that activity opens, once it has opened one. */
	static Intent next(Activity activity) throws InterruptedException {
		// peek leaves the intent queued while waiting for it, and getNextStartedActivity then
		// removes it. Successive calls therefore return the screens in the order they were opened.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The players that the screens make from now on. */
	static List<ShadowMediaPlayer> players() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Only players created after this call are listed, and the list fills as they are made.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		return players;
	}

	/** Plays the sounds to their end: none may stay held once it has ended. */
	static void soundsEndAndAreReleased(List<ShadowMediaPlayer> players) {
		// Advances the main looper's clock by two seconds so the players can run to completion.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// END counts released players, and PLAYBACK_COMPLETED counts players that finished but
		// were not released. One released player and none held passes, while any held player fails
		// the second check.
		long released = players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.END).count();
		long held = players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED).count();
		assertTrue("a sound played", released + held > 0);
		assertEquals("an ended sound is released", 0, held);
	}

	/** A remote's key: down, then up. */
	static void key(Activity activity, int keyCode) {
		// Both halves are sent, so a screen that acts on either the down or the up event sees the
		// press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}
}
