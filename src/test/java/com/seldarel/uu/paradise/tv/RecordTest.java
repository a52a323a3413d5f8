/*
 * Exercises the records screen and its tabs for history, collections, products, study report and
 * profile. The activityType extra chooses the opening tab: 10001 opens on products and 10002 on
 * the history list. Each test first puts data into the test server through the same endpoints the
 * app calls, so a tab shows what was recorded or changed. Content loads in the background, so
 * tests wait for views and adapters before reading them.
 */
package com.seldarel.uu.paradise.tv;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.seldarel.uu.paradise.tv.ui.poster.PosterActivity;
import com.seldarel.uu.paradise.tv.ui.record.RecordActivity;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.vos.Data;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordTest extends AppTest {

	private RecordActivity records(int activityType) {
		return start(RecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class)
				.putExtra("activityType", activityType));
	}

	private static GridView grid(RecordActivity records) {
		return (GridView) records.findViewById(R.id.iveGridView);
	}

	private static String text(RecordActivity records, int id) {
		return ((TextView) records.findViewById(id)).getText().toString();
	}

	/**
	 * Records one viewing, 60000 ms long, of an item of the given program.
	 */
	private static void watch(int pid, int itemId) throws Exception {
		call("count/programCount?pid=" + pid + "&item_id=" + itemId + "&length=60000&type=1");
	}

	@Test
	public void historyAndCollectionTabsListTheUsersPrograms() throws Exception {
		watch(3, 301);
		call("program/collect?pid=5&action=collect");
		RecordActivity records = records(10002);
		// The grid exists only once the tab's content is in place, and its adapter only once the
		// data has loaded.
		waitFor(() -> grid(records) != null && grid(records).getAdapter() != null);
		// The watched program 3 is listed under its name.
		assertEquals("Math 123", ((Data) grid(records).getAdapter().getItem(0)).getPname());
		List<ShadowMediaPlayer> players = players();
		// Moving focus to a tab is enough to switch to it; the sounds this plays are checked
		// below.
		records.findViewById(R.id.button_Collection).requestFocus();
		// Only the collected program 5 is listed.
		waitFor(() -> grid(records).getAdapter() != null && grid(records).getCount() == 1
				&& ((Data) grid(records).getAdapter().getItem(0)).getPid() == 5);
		soundsEndAndAreReleased(players);
		grid(records).performItemClick(null, 0, 0);
		Intent poster = next(records);
		assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
		assertEquals(5, poster.getIntExtra(PosterActivity.PID, 0));
	}

	@Test
	public void productTabOrdersAndTheBillingServiceLeavesItUnpaid() throws Exception {
		RecordActivity records = records(10001);
		// Activity type 10001 starts with focus on the product tab.
		assertTrue("10001 opens on the product tab", records.findViewById(R.id.button_Product).isFocused());
		waitFor(() -> records.findViewById(R.id.buttonPrice48) != null);
		// Ordering the plan priced 48 goes through billing, which ends cancelled.
		records.findViewById(R.id.buttonPrice48).performClick();
		waitFor(() -> "包季 支付取消".equals(ShadowToast.getTextOfLatestToast()));
		// After the cancelled order, the server still reports the user as not VIP.
		assertEquals(0, call("aliPay/checkVIP?").getAsJsonObject("data").get("vip").getAsInt());
	}

	@Test
	public void productTabShowsTheEndOfAPaidMembership() throws Exception {
		// With the VIP flag set, the price text becomes an end date in year-month-day form.
		server.setVip(ConstantClass.UID, true);
		RecordActivity records = records(10001);
		waitFor(() -> records.findViewById(R.id.textPriceCode) != null
				&& text(records, R.id.textPriceCode).matches("\\d{4}-\\d{2}-\\d{2}"));
	}

	@Test
	public void studyReportChartsAndCountsWhatWasWatched() throws Exception {
		// Two viewings of program 1 and one of program 4 give the counts 2 and 1 below, and the
		// category with more views is named as the favourite.
		watch(1, 101);
		watch(1, 102);
		watch(4, 401);
		RecordActivity records = records(10002);
		records.findViewById(R.id.button_Study).requestFocus();
		waitFor(() -> records.findViewById(R.id.textType3) != null
				&& text(records, R.id.textType3).equals("汉字: 2"));
		assertEquals("科学: 1", text(records, R.id.textType8));
		assertEquals("最爱学习: 汉字", text(records, R.id.textType6));
		// The view_Bread container gets exactly one child.
		assertEquals(1, ((ViewGroup) records.findViewById(R.id.view_Bread)).getChildCount());
	}

	@Test
	public void profileShowsAndUpdatesNameAndSex() throws Exception {
		RecordActivity records = records(10002);
		records.findViewById(R.id.button_Eve).requestFocus();
		waitFor(() -> records.findViewById(R.id.edittext_username) != null
				&& text(records, R.id.edittext_username).equals("宝宝"));
		// Picking female and confirming the name with Done sends both to the server, which then
		// stores sex 0 and the new name.
		records.findViewById(R.id.imageFemale).performClick();
		EditText name = (EditText) records.findViewById(R.id.edittext_username);
		name.setText("小明");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitFor(() -> call("userdata/achievement?").getAsJsonObject("data").get("uname").getAsString().equals("小明"));
		assertEquals(0, call("userdata/achievement?").getAsJsonObject("data").get("sex").getAsInt());
		ImageButton male = (ImageButton) records.findViewById(R.id.imageMale);
		waitFor(() -> shadowOf(male.getDrawable()).getCreatedFromResId() == R.drawable.eve_male_ted);
	}

	@Test
	public void profileTakesInputBeforeItsDataAndLetsItsTabGo() throws Exception {
		RecordActivity records = records(10002);
		records.findViewById(R.id.button_Eve).requestFocus();
		// Running the pending fragment transactions puts the profile views in place at once, so
		// the input below happens before the profile data has loaded.
		records.getFragmentManager().executePendingTransactions();
		records.findViewById(R.id.imageMale).requestFocus();
		records.findViewById(R.id.imageFemale).requestFocus();
		EditText name = (EditText) records.findViewById(R.id.edittext_username);
		name.setText("小红");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// Leaving the tab right away must not lose the name; the server still receives it.
		records.findViewById(R.id.button_Record).requestFocus();
		waitFor(() -> call("userdata/achievement?").getAsJsonObject("data").get("uname").getAsString().equals("小红"));
		waitFor(() -> grid(records) != null && grid(records).getAdapter() != null);
		// The pause and the idle let late responses for the profile tab run before the test ends.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void leftFromATabFinishes() {
		RecordActivity records = records(10002);
		records.findViewById(R.id.button_Eve).requestFocus();
		// On the profile tab, Left finishes the screen instead of moving focus.
		key(records, KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(records.isFinishing());
	}
}
