/*
 * Drives the interactive-program screens through AppTest's start, key and intent helpers. It
 * covers choosing a program, the payment step for a special activity, and the game page that
 * passes remote keys to its script. Only the VIP flag on the test server decides between the paid
 * and unpaid outcomes.
 */
package com.seldarel.uu.paradise.tv;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.seldarel.uu.paradise.tv.ui.ive.IveActivity;
import com.seldarel.uu.paradise.tv.ui.ive.IveApActivity;
import com.seldarel.uu.paradise.tv.ui.ive.IveWebviewActivity;
import com.seldarel.uu.paradise.tv.ui.poster.PosterActivity;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IveTest extends AppTest {

	@Test
	public void leftAndRightPickTheInteractiveProgram() throws Exception {
		IveActivity ive = start(IveActivity.class);
		// Right then center selects program 140 and opens its poster with activity type 10002.
		key(ive, KeyEvent.KEYCODE_DPAD_RIGHT);
		key(ive, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent voyage = next(ive);
		assertEquals(PosterActivity.class.getName(), voyage.getComponent().getClassName());
		assertEquals(140, voyage.getIntExtra(PosterActivity.PID, 0));
		assertEquals("the interactive variant", 10002, voyage.getIntExtra("activityType", 0));
		// Left selects 142, and Enter confirms just as the center key does.
		key(ive, KeyEvent.KEYCODE_DPAD_LEFT);
		key(ive, KeyEvent.KEYCODE_ENTER);
		assertEquals(142, next(ive).getIntExtra(PosterActivity.PID, 0));
	}

	@Test
	public void unpaidActivityAsksForPaymentThatStaysUnpaid() throws Exception {
		IveApActivity ap = start(IveApActivity.class);
		ImageView image = (ImageView) ap.findViewById(R.id.linearIveTop);
		// Waiting for the image lets the screen finish loading before the key is pressed.
		waitFor(() -> image.getDrawable() != null);
		key(ap, KeyEvent.KEYCODE_DPAD_CENTER);
		// Without the VIP flag, billing ends cancelled and reports it in this toast.
		waitFor(() -> "活动 支付取消".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void paidActivityAsksForNothing() throws Exception {
		server.setVip(ConstantClass.UID, true);
		IveApActivity ap = start(IveApActivity.class);
		ImageView image = (ImageView) ap.findViewById(R.id.linearIveTop);
		waitFor(() -> image.getDrawable() != null);
		key(ap, KeyEvent.KEYCODE_DPAD_CENTER);
		// The pause gives any payment flow time to start, so the missing toast shows that nothing
		// was asked, not that nothing has run yet.
		Thread.sleep(300);
		waitFor(() -> true);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void gameGetsTheRemotesKeys() {
		IveWebviewActivity game = start(IveWebviewActivity.class);
		WebView web = (WebView) game.findViewById(R.id.webview);
		assertEquals("http://tv-game.example/game", shadowOf(web).getLastLoadedUrl());
		key(game, KeyEvent.KEYCODE_DPAD_UP);
		// 19 is the platform key code of DPAD_UP, which is passed on to the page's java_call.
		assertEquals("javascript:java_call(19)", shadowOf(web).getLastLoadedUrl());
		key(game, KeyEvent.KEYCODE_BACK);
		// Back sends -1 to the page and then closes the activity.
		assertEquals("javascript:java_call(-1)", shadowOf(web).getLastLoadedUrl());
		assertTrue(game.isFinishing());
	}
}
