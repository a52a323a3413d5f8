package com.seldarel.uu.paradise.tv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.seldarel.uu.paradise.tv.ui.ive.IveWebviewActivity;
import com.seldarel.uu.paradise.tv.ui.oral.OralActivity;
import com.seldarel.uu.paradise.tv.ui.poster.PosterActivity;
import com.seldarel.uu.paradise.tv.ui.record.RecordActivity;
import com.seldarel.uu.paradise.tv.ui.search.SearchActivity;
import com.seldarel.uu.paradise.tv.vos.Data;
import com.seldarel.uu.paradise.tv.vos.Items;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AppTest {

	private OralActivity oral(int type) {
		return start(OralActivity.class, new Intent(RuntimeEnvironment.getApplication(), OralActivity.class)
				.putExtra("activityType", type));
	}

	private static GridView grid(OralActivity oral) {
		return (GridView) oral.findViewById(R.id.iveGridView);
	}

	/** The pids in the category grid once the list for the given first program has come. */
	private static int firstPid(OralActivity oral) {
		return ((Data) grid(oral).getAdapter().getItem(0)).getPid();
	}

	private PosterActivity poster(int pid, int activityType) throws Exception {
		PosterActivity poster = start(PosterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				PosterActivity.class).putExtra(PosterActivity.PID, pid).putExtra("activityType", activityType));
		waitFor(() -> ((GridView) poster.findViewById(R.id.iveGridView)).getAdapter() != null);
		return poster;
	}

	@Test
	public void categoryListsItsProgramsAndFilters() throws Exception {
		OralActivity oral = oral(1);
		waitFor(() -> grid(oral).getAdapter() != null && grid(oral).getCount() == 2);
		oral.findViewById(R.id.button_oral_age_3_5).performClick();
		waitFor(() -> grid(oral).getCount() == 1 && firstPid(oral) == 2);
		oral.findViewById(7).performClick();
		waitFor(() -> grid(oral).getCount() == 1 && firstPid(oral) == 1);
		grid(oral).performItemClick(null, 0, 0);
		Intent poster = next(oral);
		assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
		assertEquals(1, poster.getIntExtra(PosterActivity.PID, 0));
		oral.findViewById(R.id.button_Search).performClick();
		assertEquals(SearchActivity.class.getName(), next(oral).getComponent().getClassName());
	}

	@Test
	public void firstLevelClickShowsThatTypesSubtypes() {
		OralActivity oral = oral(1);
		ViewGroup subtypes = (ViewGroup) oral.findViewById(R.id.list_Snavigation);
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
		assertEquals(View.GONE, oral(6).findViewById(R.id.button_oral_age_1_3).getVisibility());
		assertEquals(View.VISIBLE, oral(5).findViewById(R.id.button_oral_age_1_3).getVisibility());
	}

	@Test
	public void posterShowsDetailAndPlaysFromTheFirstEpisode() throws Exception {
		PosterActivity poster = poster(1, 10001);
		assertEquals("ABC拼音儿歌/3/集9分", ((TextView) poster.findViewById(R.id.textPname)).getText().toString());
		assertEquals("适合年龄段:1-3岁", ((TextView) poster.findViewById(R.id.textAge)).getText().toString());
		poster.findViewById(R.id.button_Play).performClick();
		Intent play = next(poster);
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(0, play.getIntExtra("voidurl", -1));
		assertEquals(101, play.getIntExtra(VideoPlayActivity.ITEMID, 0));
		assertEquals(3, ((List<?>) play.getSerializableExtra("items")).size());
	}

	@Test
	public void collectAndCancelFlipTheButton() throws Exception {
		PosterActivity poster = poster(2, 10001);
		View sel = poster.findViewById(R.id.button_sel);
		assertEquals(0, sel.getTag());
		sel.performClick();
		waitFor(() -> sel.getTag().equals(1));
		sel.performClick();
		waitFor(() -> sel.getTag().equals(0));
	}

	@Test
	public void lockedEpisodeOffersTheProductTab() throws Exception {
		PosterActivity poster = poster(3, 10001);
		GridView episodes = (GridView) poster.findViewById(R.id.iveGridView);
		assertEquals(0, ((Items) episodes.getAdapter().getItem(2)).getIsWatch());
		episodes.performItemClick(null, 2, 2);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent record = next(poster);
		assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(10001, record.getIntExtra("activityType", 0));

		episodes.performItemClick(null, 1, 1);
		assertEquals("a free episode plays", VideoPlayActivity.class.getName(), next(poster).getComponent().getClassName());
	}

	@Test
	public void interactiveVariantOpensTheGame() throws Exception {
		PosterActivity poster = poster(140, 10002);
		assertEquals(View.GONE, poster.findViewById(R.id.button_sel).getVisibility());
		poster.findViewById(R.id.button_Collection).performClick();
		assertEquals(IveWebviewActivity.class.getName(), next(poster).getComponent().getClassName());
	}

	@Test
	public void videoPlaysReportsAndMovesToTheNextEpisode() throws Exception {
		PosterActivity poster = poster(4, 10001);
		poster.findViewById(R.id.button_Play).performClick();
		VideoPlayActivity video = start(VideoPlayActivity.class, next(poster));
		VideoView view = (VideoView) video.findViewById(R.id.video_view);
		assertTrue(shadowOf(view).getVideoURIString().endsWith("/video/401.mp4"));
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		waitFor(() -> shadowOf(view).getVideoURIString().endsWith("/video/402.mp4"));
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		RecordActivity records = start(RecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				RecordActivity.class).putExtra("activityType", 10002));
		GridView history = (GridView) records.findViewById(R.id.iveGridView);
		waitFor(() -> history.getAdapter() != null && history.getCount() == 1);
		assertTrue("episode 3 is locked: the last free one stays", shadowOf(view).getVideoURIString().endsWith("/video/402.mp4"));

		key(video, android.view.KeyEvent.KEYCODE_BACK);
		waitFor(video::isFinishing);
	}
}
