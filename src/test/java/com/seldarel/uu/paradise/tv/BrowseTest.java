/*
 * Runs the browsing path against the server's catalogue. It covers the category screen's grid and
 * filters, the poster screen's detail, collect button and episode choice, and the player's loop of
 * reporting and advancing. Screens are opened through AppTest.start, and each step waits for a
 * grid adapter or a started intent because replies arrive asynchronously and are posted back to
 * the main thread.
 */
package com.seldarel.uu.paradise.tv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.seldarel.uu.paradise.tv.ui.ive.IveWebviewActivity;
import com.seldarel.uu.paradise.tv.ui.oral.OralActivity;
import com.seldarel.uu.paradise.tv.ui.poster.PosterActivity;
import com.seldarel.uu.paradise.tv.ui.record.RecordActivity;
import com.seldarel.uu.paradise.tv.ui.search.SearchActivity;
import com.seldarel.uu.paradise.tv.vos.Data;
import com.seldarel.uu.paradise.tv.vos.Items;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AppTest {

	/**
	 * activityType selects the category that the screen lists.
	 */
	private OralActivity oral(int type) {
		return start(OralActivity.class, new Intent(RuntimeEnvironment.getApplication(), OralActivity.class)
				.putExtra("activityType", type));
	}

	private static GridView grid(OralActivity oral) {
		return (GridView) oral.findViewById(R.id.iveGridView);
	}

	/** The pids in the category grid once the list for the given first program has come. */
	private static int firstPid(OralActivity oral) {
		// The grid's adapter holds Data items, one per program.
		return ((Data) grid(oral).getAdapter().getItem(0)).getPid();
	}

	/**
	 * activityType 10001 opens the plain poster and 10002 the interactive one, as
	 * interactiveVariantOpensTheGame shows.
	 */
	private static Intent posterOf(int pid, int activityType) {
		return new Intent(RuntimeEnvironment.getApplication(), PosterActivity.class).putExtra(PosterActivity.PID, pid)
				.putExtra("activityType", activityType);
	}

	private static void waitForDetail(PosterActivity poster) throws InterruptedException {
		// The episode grid gets its adapter only once the detail reply has been handled, so a set
		// adapter marks that the detail has come.
		waitFor(() -> ((GridView) poster.findViewById(R.id.iveGridView)).getAdapter() != null);
	}

	private PosterActivity poster(int pid, int activityType) throws Exception {
		PosterActivity poster = start(PosterActivity.class, posterOf(pid, activityType));
		waitForDetail(poster);
		return poster;
	}

	@Test
	public void categoryListsItsProgramsAndFilters() throws Exception {
		OralActivity oral = oral(1);
		// Category 1 first lists two programs.
		waitFor(() -> grid(oral).getAdapter() != null && grid(oral).getCount() == 2);
		oral.findViewById(R.id.button_oral_age_3_5).performClick();
		// The button_oral_age_3_5 filter leaves only pid 2.
		waitFor(() -> grid(oral).getCount() == 1 && firstPid(oral) == 2);
		// Pressing the view with id 7 refilters the list to pid 1 alone.
		oral.findViewById(7).performClick();
		waitFor(() -> grid(oral).getCount() == 1 && firstPid(oral) == 1);
		// Choosing the first program opens its poster with that pid.
		grid(oral).performItemClick(null, 0, 0);
		Intent poster = next(oral);
		assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
		assertEquals(1, poster.getIntExtra(PosterActivity.PID, 0));
		// Each next call pops one started intent, so this call sees the search screen and not the
		// poster.
		oral.findViewById(R.id.button_Search).performClick();
		assertEquals(SearchActivity.class.getName(), next(oral).getComponent().getClassName());
	}

	@Test
	public void firstLevelClickShowsThatTypesSubtypes() {
		OralActivity oral = oral(1);
		ViewGroup subtypes = (ViewGroup) oral.findViewById(R.id.list_Snavigation);
		// Category 1 starts with five subtype buttons. Pressing the views with ids 2 and 6
		// rebuilds the bar with four and then five children, whose second children have ids 11 and
		// 23.
		assertEquals(5, subtypes.getChildCount());
		oral.findViewById(2).performClick();
		assertEquals(4, subtypes.getChildCount());
		assertEquals(11, subtypes.getChildAt(1).getId());
		oral.findViewById(6).performClick();
		assertEquals(5, subtypes.getChildCount());
		assertEquals(23, subtypes.getChildAt(1).getId());
	}

	@Test
	public void typeSixHasNoAgeButtons() {
		// Two category screens are opened here, and both are recorded and closed after the test.
		assertEquals(View.GONE, oral(6).findViewById(R.id.button_oral_age_1_3).getVisibility());
		assertEquals(View.VISIBLE, oral(5).findViewById(R.id.button_oral_age_1_3).getVisibility());
	}

	@Test
	public void posterShowsDetailAndPlaysFromTheFirstEpisode() throws Exception {
		List<Boolean> fetchedOnTheScreensThread = new ArrayList<>();
		Context app = RuntimeEnvironment.getApplication();
		// The loader is a singleton the application has already set up. It is destroyed first so
		// that the new configuration takes effect, with a downloader that records whether each
		// fetch runs on the main looper.
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app).imageDownloader(new BaseImageDownloader(app) {
			@Override
			public InputStream getStream(String imageUri, Object extra) throws IOException {
				fetchedOnTheScreensThread.add(Looper.myLooper() == Looper.getMainLooper());
				return super.getStream(imageUri, extra);
			}
		}).build());
		PosterActivity poster = poster(1, 10001);
		// The title and age lines are filled from the detail of program 1.
		assertEquals("ABC拼音儿歌/3/集9分", ((TextView) poster.findViewById(R.id.textPname)).getText().toString());
		assertEquals("适合年龄段:1-3岁", ((TextView) poster.findViewById(R.id.textAge)).getText().toString());
		ImageView image = (ImageView) poster.findViewById(R.id.image_posters);
		waitFor(() -> image.getDrawable() != null && ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
		// At least one fetch happened, and none of them ran on the main thread.
		assertTrue(fetchedOnTheScreensThread.size() > 0 && !fetchedOnTheScreensThread.contains(true));
		// Destroyed again once the image has come, so the recording loader does not stay set up.
		ImageLoader.getInstance().destroy();
		poster.findViewById(R.id.button_Play).performClick();
		Intent play = next(poster);
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		// The player intent starts at position 0 under "voidurl", names the first episode 101 and
		// carries all three episodes.
		assertEquals(0, play.getIntExtra("voidurl", -1));
		assertEquals(101, play.getIntExtra(VideoPlayActivity.ITEMID, 0));
		assertEquals(3, ((List<?>) play.getSerializableExtra("items")).size());
	}

	@Test
	public void collectAndCancelFlipTheButton() throws Exception {
		// The button's tag is set from the detail reply, so with no detail for pid 999 it stays
		// null.
		PosterActivity unknown = start(PosterActivity.class, posterOf(999, 10001));
		unknown.findViewById(R.id.button_sel).performClick();
		assertNull("no detail came: the press asks nothing", unknown.findViewById(R.id.button_sel).getTag());
		PosterActivity poster = poster(2, 10001);
		View sel = poster.findViewById(R.id.button_sel);
		// The tag is 0 before collecting. Each press waits for the server's reply before the tag
		// flips to 1 and then back to 0.
		assertEquals(0, sel.getTag());
		sel.performClick();
		waitFor(() -> sel.getTag().equals(1));
		sel.performClick();
		waitFor(() -> sel.getTag().equals(0));
	}

	@Test
	public void anEarlierPosterActsOnItsOwnProgramAgain() throws Exception {
		// Built directly rather than through start, so the test can pause and resume it itself.
		ActivityController<PosterActivity> first = Robolectric.buildActivity(PosterActivity.class, posterOf(1, 10001)).setup();
		waitForDetail(first.get());
		// A second poster for pid 2 is opened in between; after resuming, the first poster must
		// still collect pid 1.
		poster(2, 10001);
		first.pause().resume();
		first.get().findViewById(R.id.button_sel).performClick();
		// The server's collect list, fetched through call, must hold exactly one program, and that
		// program must be pid 1.
		waitFor(() -> call("userdata/collect?").getAsJsonArray("data").size() == 1);
		assertEquals(1, call("userdata/collect?").getAsJsonArray("data").get(0).getAsJsonObject().get("pid").getAsInt());
	}

	@Test
	public void lockedEpisodeOffersTheProductTab() throws Exception {
		PosterActivity poster = poster(3, 10001);
		GridView episodes = (GridView) poster.findViewById(R.id.iveGridView);
		// Episode index 2 of program 3 has isWatch 0, so pressing it shows the membership prompt
		// instead of playing.
		assertEquals(0, ((Items) episodes.getAdapter().getItem(2)).getIsWatch());
		episodes.performItemClick(null, 2, 2);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// The prompt's positive button opens the record screen with type 10001.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent record = next(poster);
		assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(10001, record.getIntExtra("activityType", 0));

		// Episode index 1 is free and goes straight to the player.
		episodes.performItemClick(null, 1, 1);
		assertEquals("a free episode plays", VideoPlayActivity.class.getName(), next(poster).getComponent().getClassName());
	}

	@Test
	public void interactiveVariantOpensTheGame() throws Exception {
		PosterActivity poster = poster(140, 10002);
		// The interactive variant hides the collect button, and button_Collection opens the game
		// web view.
		assertEquals(View.GONE, poster.findViewById(R.id.button_sel).getVisibility());
		poster.findViewById(R.id.button_Collection).performClick();
		assertEquals(IveWebviewActivity.class.getName(), next(poster).getComponent().getClassName());
	}

	@Test
	public void videoPlaysReportsAndMovesToTheNextEpisode() throws Exception {
		PosterActivity poster = poster(4, 10001);
		poster.findViewById(R.id.button_Play).performClick();
		// The player is opened with the exact intent the poster sent.
		VideoPlayActivity video = start(VideoPlayActivity.class, next(poster));
		VideoView view = (VideoView) video.findViewById(R.id.video_view);
		assertTrue(shadowOf(view).getVideoURIString().endsWith("/video/401.mp4"));
		// Firing the completion listener ends episode 401. That sends report(true), and the reply
		// moves playback to 402.
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		waitFor(() -> shadowOf(view).getVideoURIString().endsWith("/video/402.mp4"));
		// Ending 402 reports again, but the third episode has isWatch 0, so the player keeps 402.
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		RecordActivity records = start(RecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				RecordActivity.class).putExtra("activityType", 10002));
		GridView history = (GridView) records.findViewById(R.id.iveGridView);
		// The history screen, opened with type 10002, lists one entry after these reports.
		waitFor(() -> history.getAdapter() != null && history.getCount() == 1);
		assertTrue("episode 3 is locked: the last free one stays", shadowOf(view).getVideoURIString().endsWith("/video/402.mp4"));

		// Back sends report(false), and the screen finishes only when that reply arrives, hence
		// the wait.
		key(video, android.view.KeyEvent.KEYCODE_BACK);
		waitFor(video::isFinishing);
	}
}
