/*
 * Covers the main menu and the screens around it. These are the advert billboard, which rotates
 * through the fetched adverts and opens the one on show, the buttons that start other screens,
 * focus movement with sounds and focus images, the exit prompt and the home tabs. The main looper
 * is idled by hand, so timed rotation happens only when a test asks for it.
 */
package com.seldarel.uu.paradise.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;

import com.google.gson.Gson;
import com.seldarel.uu.paradise.tv.ui.ive.IveActivity;
import com.seldarel.uu.paradise.tv.ui.ive.IveApActivity;
import com.seldarel.uu.paradise.tv.ui.oral.OralActivity;
import com.seldarel.uu.paradise.tv.ui.poster.PosterActivity;
import com.seldarel.uu.paradise.tv.ui.record.RecordActivity;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.vos.Program;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewRootImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuTest extends AppTest {

	/**
	 * Waits for the advert list, then runs two seconds of main-looper time so the billboard's
	 * posted work has run.
	 */
	private MainActivity mainWithAdverts() throws Exception {
		MainActivity main = start(MainActivity.class);
		waitFor(() -> main.dataList != null);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return main;
	}

	/**
	 * Clicks a button and returns the class name of the activity that click started.
	 */
	private static String opened(MainActivity main, int button) throws Exception {
		main.findViewById(button).performClick();
		return next(main).getComponent().getClassName();
	}

	@Test
	public void advertsTurnAndBillboardOpensTheShownOne() throws Exception {
		MainActivity main = mainWithAdverts();
		// Two adverts arrived, and the first one (index 0) is on show.
		assertEquals(2, main.dataList.size());
		assertEquals(0, main.imageCount);
		main.findViewById(R.id.button_mainBillboard).performClick();
		Intent poster = next(main);
		assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
		// The first advert's program id is 1, so the billboard opens its poster.
		assertEquals(1, poster.getIntExtra(PosterActivity.PID, 0));

		// Two more seconds of looper time move the billboard to the second advert, which opens the
		// activity purchase screen instead of a poster.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(1, main.imageCount);
		assertEquals("isactivity 1 opens the activity purchase", IveApActivity.class.getName(),
				opened(main, R.id.button_mainBillboard));
	}

	@Test
	public void noAdvertsLeaveTheBillboardIdle() throws Exception {
		ConstantClass.UID = "0";
		MainActivity main = start(MainActivity.class);
		// An empty program is posted straight to the activity's handler as message 10001, so the
		// billboard has no adverts to show.
		Message none = main.handleros.obtainMessage(10001);
		none.getData().putParcelable("program", new Gson().fromJson("{\"data\":[]}", Program.class));
		none.sendToTarget();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		main.findViewById(R.id.button_mainBillboard).performClick();
		// With no adverts, the click starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.button_mainSecurity).performClick();
		Intent oral = next(main);
		assertEquals(OralActivity.class.getName(), oral.getComponent().getClassName());
		// The security button opens the oral screen with activity type 5, and the next button
		// opens the records screen with 10002.
		assertEquals(5, oral.getIntExtra("activityType", 0));
		assertEquals(IveActivity.class.getName(), opened(main, R.id.button_mainInteractive));
		main.findViewById(R.id.button_mainNext).performClick();
		Intent records = next(main);
		assertEquals(RecordActivity.class.getName(), records.getComponent().getClassName());
		assertEquals(10002, records.getIntExtra("activityType", 0));
	}

	@Test
	public void dpadMovesFocusWithSoundAndFocusImage() throws Exception {
		MainActivity main = start(MainActivity.class);
		View oral = main.findViewById(R.id.button_mainOral);
		View eit = main.findViewById(R.id.button_mainEit);
		assertTrue(oral.isFocused());
		// The players are captured before the key presses, so the sounds played on focus moves can
		// be checked at the end.
		List<ShadowMediaPlayer> players = players();
		remote(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(eit.isFocused());
		// The newly focused button shows its focused image, and the button it left goes back to
		// its plain image.
		assertEquals(R.drawable.main_eit_ted, shadowOf(eit.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.main_oral, shadowOf(oral.getBackground()).getCreatedFromResId());
		remote(main, KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(main.findViewById(R.id.button_mainInteractive).isFocused());
		remote(main, KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(eit.isFocused());
		remote(main, KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(oral.isFocused());
		// The moves only changed focus and started no screen.
		assertNull("the framework moved no further", shadowOf(main).getNextStartedActivity());
		soundsEndAndAreReleased(players);
	}

	/** A remote's key as the focused window gets it, the framework's own focus move included. */
	private static void remote(Activity activity, int keyCode) {
		ViewRootImpl window = activity.getWindow().getDecorView().getViewRootImpl();
		((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
		window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		// Runs what the key posted, such as focus-change callbacks.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void exitPromptLeaveEndsTheAppContinueStays() throws Exception {
		MainActivity main = start(MainActivity.class);
		// Back does not close the menu; it starts the exit prompt.
		key(main, KeyEvent.KEYCODE_BACK);
		Intent exit = next(main);
		assertEquals(DialogActivity.class.getName(), exit.getComponent().getClassName());
		assertFalse("Back opens the prompt and leaves the main menu open", main.isFinishing());
		// The prompt is started with the intent that the menu sent.
		DialogActivity prompt = start(DialogActivity.class, exit);
		prompt.findViewById(R.id.button_Continue).performClick();
		assertTrue(prompt.isFinishing());
		assertFalse(main.isFinishing());

		// A second prompt, started on its own without that intent, still closes the main menu on
		// Leave.
		DialogActivity again = start(DialogActivity.class);
		again.findViewById(R.id.button_Leave).performClick();
		assertTrue(again.isFinishing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void homeTabsShowTheSidePanelAndSwapImages() {
		HomeActivity home = start(HomeActivity.class);
		View record = home.findViewById(R.id.button_Record);
		record.performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.recordLeft).getVisibility());
		record.requestFocus();
		// The click shows the record side panel, and focus switches the tab image to its selected
		// drawable.
		assertEquals(R.drawable.view_click_ted, shadowOf(((android.widget.ImageView) record).getDrawable()).getCreatedFromResId());
		home.findViewById(R.id.button_Study).requestFocus();
		// Moving focus to another tab puts the record tab back to its unselected drawable.
		assertEquals(R.drawable.view_notclick, shadowOf(((android.widget.ImageView) record).getDrawable()).getCreatedFromResId());
	}
}
