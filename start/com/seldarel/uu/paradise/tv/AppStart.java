// The start: runs the app the way its users do, StartActivity first, on Robolectric (the Android
// host here) against the stand-in server of stubs/, or against the server that -Dvod.url names.
package com.seldarel.uu.paradise.tv;

import android.content.Intent;
import android.provider.Settings;

import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.vos.Data;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import vodserver.VodServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	public static void main(String[] args) {
		run(AppStart.class);
	}

	/** Runs the class's steps on Robolectric and ends the process. */
	static void run(Class<?> steps) {
		// JUnitCore.runClasses hands the class to its @RunWith runner, so its steps run on
		// Robolectric; a failing step is collected in the Result rather than thrown here.
		Result result = JUnitCore.runClasses(steps);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The exit code is 0 only when every step passed, and 1 otherwise; System.exit also ends
		// the process while other threads are still running.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Points the app at the server: the setting vod.url, else a stand-in server started here. */
	public static String pointAtServer() throws Exception {
		String url = System.getProperty("vod.url");
		// An empty -Dvod.url counts as unset, so a VodServer is created here and its base URL is
		// used.
		if (url == null || url.isEmpty()) {
			url = new VodServer(0).getBaseUrl();
		}
		// These are static fields, so the setting holds for the whole process; firstLaunch calls
		// this before it builds StartActivity.
		ConstantClass.BASE_URL = url;
		ConstantClass.NOTIFY_URL = url + "aliPay/tM_Notify_url";
		return url;
	}

	/** What a TV has: an ANDROID_ID and sounds that its player can read (no touch mode: ShadowTvResources). */
	public static void prepareDevice() {
		// The ANDROID_ID is fixed, so every run reports the same device.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "tv-box-0001");
		// Every data source reports a 1000 ms duration and no preparation delay; without a
		// provider, ShadowMediaPlayer refuses data sources it has no MediaInfo for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Runs the main looper while the requests are answered, until done is true. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// The 10 second limit is measured by the wall clock, not by the looper's clock.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// The sleep gives other threads time to answer; idleMainLooper then runs on this
			// thread whatever they posted to the main thread.
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void firstLaunch() throws Exception {
		System.out.println("server: " + pointAtServer());
		prepareDevice();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The shadow only records the intent that StartActivity starts; peek leaves it in place,
		// and getNextStartedActivity on the next line removes it.
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		Intent next = shadowOf(start).getNextStartedActivity();
		System.out.println("registered as uid " + ConstantClass.UID);
		// MainActivity is built from the recorded intent, so it receives the same extras that
		// StartActivity put in.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("screen: " + main.getClass().getSimpleName());
		waitFor(() -> main.dataList != null);
		// This advances the main looper's clock by two seconds, so tasks posted with delays up to
		// then run before the adverts are printed.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		for (Data advert : main.dataList) {
			// An isactivity of 0 is printed as opening the program with that pid; any other value
			// is printed as the activity purchase.
			System.out.println("advert: " + advert.getImg() + (advert.getIsactivity() == 0
					? " (opens program " + advert.getPid() + ")" : " (opens the activity purchase)"));
		}
		// The index is shown counted from 1: imageCount 0 with three adverts prints "showing
		// advert 1 of 3".
		System.out.println("showing advert " + (main.imageCount + 1) + " of " + main.dataList.size());
	}
}
