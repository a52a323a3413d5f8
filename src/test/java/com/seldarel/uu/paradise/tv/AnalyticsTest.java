/*
 * Checks that one visit to a screen reports one analytics session. It shadows the library's static
 * session calls and records which screen made each call.
 */
package com.seldarel.uu.paradise.tv;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;

/**
 * The library's package is instrumented so that Robolectric can route its static calls to the
 * shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsTest.Sessions.class, instrumentedPackages = "com.umeng.analytics")
public class AnalyticsTest {

	/** Keeps the sessions that the screens report to the analytics package. */
	@Implements(MobclickAgent.class)
	public static class Sessions {
		/**
		 * Each entry holds the call and the reporting screen's simple class name, in call order.
		 */
		static final List<String> calls = new ArrayList<>();

		@Implementation
		protected static void onResume(Context context) {
			calls.add("resume " + context.getClass().getSimpleName());
		}

		@Implementation
		protected static void onPause(Context context) {
			calls.add("pause " + context.getClass().getSimpleName());
		}
	}

	@Test
	public void eachScreenVisitIsASession() {
		// setup takes the screen through create, start and resume, and pause then ends the visit.
		// Exactly one resume followed by one pause must be recorded.
		Robolectric.buildActivity(DialogActivity.class).setup().pause();
		assertEquals(Arrays.asList("resume DialogActivity", "pause DialogActivity"), Sessions.calls);
	}
}
