/*
 * Shows one program's detail screen for a TV remote. It reads the pid and a screen variant from
 * the launching intent, then asks IMContact for the program details on every resume. When the
 * reply reaches handleros, it fills the texts, the poster image and the episode grid. The Play
 * button and grid clicks hand the episode list to VideoPlayActivity with a start index, and the
 * sel button sends collect or cancel requests whose reply flips the button's tag. Focus moves
 * between the buttons swap the summary for the grid, and dispatchKeyEvent makes the grid and
 * search button focusable as the D-pad moves.
 */
package com.seldarel.uu.paradise.tv.ui.poster;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.seldarel.uu.paradise.tv.BaseActivity;
import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.VideoPlayActivity;
import com.seldarel.uu.paradise.tv.app.im.IMContact;
import com.seldarel.uu.paradise.tv.ui.adapter.Poster_BluesAdapter;
import com.seldarel.uu.paradise.tv.ui.ive.IveWebviewActivity;
import com.seldarel.uu.paradise.tv.ui.search.SearchActivity;
import com.seldarel.uu.paradise.tv.utils.ActivityUtil;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.vos.Data;
import com.seldarel.uu.paradise.tv.vos.Items;
import com.seldarel.uu.paradise.tv.vos.Record;

import java.io.Serializable;
import java.util.List;

@SuppressLint("NewApi")
public class PosterActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnFocusChangeListener {
	ImageButton buttonPlay, buttonCollection, buttonSel, button_Search;
	ImageView imagePosters;
	TextView textPname, textAge, textAim, textSummary01, textSummary02;
	GridView iveGridView;
	/**
	 * Read once in onCreate from the intent. 10002 selects the layout where the grid stays shown
	 * and the sel button is hidden; every other value uses the summary/grid toggle.
	 */
	private int activityType;
	/**
	 * Static, so VideoPlayActivity reads the pid of the poster in front; each instance sets it
	 * again from its own intent in onResume.
	 */
	public static int pid;
	/**
	 * Intent extra key under which callers pass the program id; FragmentCollection uses it
	 * together with ConstantClass.ACTIVITYTYPE.
	 */
	public static String PID = "pid";
	private LinearLayout linearBackageBottom, linearBackageTop;
	/**
	 * Id of the view whose focus last changed among those with this focus listener (Play,
	 * Collection, sel), or 0 before any; dispatchKeyEvent reads it.
	 */
	private int viewid;
	IMContact imContact = null;
	/**
	 * Built from the details reply, so it stays null until the first MESSAGE_INT_ONE arrives.
	 */
	Poster_BluesAdapter bluesAD;
	/**
	 * Poster image cached across resumes; the image loader callback writes it and onDestroy clears
	 * it.
	 */
	Bitmap bitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poster);
		// Both extras come from getExtras(), so the launching intent must carry a Bundle with the
		// pid and the variant; without one this line throws.
		pid = getIntent().getExtras().getInt(PID);
		// Must be read before getView(), which already branches on activityType.
		activityType = getIntent().getExtras().getInt(ConstantClass.ACTIVITYTYPE);
		getView();
		// The handler is passed here so IMContact replies land in handleros; the first request
		// waits for onResume.
		imContact = new IMContact(this, handleros);
	}

	@Override
	protected void onResume() {
		super.onResume();
		pid = getIntent().getExtras().getInt(PID);
		// Requested again on each resume, so returning from the player or search refreshes the
		// collect tag and the texts.
		imContact.getProgramDetail(pid + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_Search:
			Intent in = new Intent(this, SearchActivity.class);
			startActivity(in);
			break;
		case R.id.button_Play:
			// the adapter exists only once the program details have arrived
			if (bluesAD == null) {
				break;
			}
			List<Items> items = (List) bluesAD.getLookList();
			if (items != null && items.size() > 0) {
				Intent intent = new Intent(this, VideoPlayActivity.class);
				Bundle mBundle = new Bundle();
				// VIDEOURL is the start index into items, so 0 plays from the first episode.
				mBundle.putInt(ConstantClass.VIDEOURL, 0);
				mBundle.putSerializable("items", (Serializable) items);
				// The item id comes from the first item, to match the start index 0 put above.
				mBundle.putInt(VideoPlayActivity.ITEMID, items.get(0)
						.getItem_id());
				intent.putExtras(mBundle);
				startActivity(intent);
			}

			break;
		case R.id.button_Collection:
			// In variant 10002 the grid is already visible, so this button opens
			// IveWebviewActivity instead of switching views.
			if (activityType == 10002) {
				startActivity(new Intent(this, IveWebviewActivity.class));
			} else {
				textSummary01.setVisibility(View.GONE);
				textSummary02.setVisibility(View.GONE);
				iveGridView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.button_sel:
			// Tag 0 means not collected, so the click sends "collect", otherwise "cancel". The tag
			// is set from the details reply and flipped only when reply 10002 arrives, not here;
			// before the details there is no tag and the click does nothing.
			if (v.getTag() == null) {
				break;
			}
			if ((Integer) v.getTag() == 0) {
				imContact.getProgramCollect(pid + "", "collect");
			} else {
				imContact.getProgramCollect(pid + "", "cancel");
			}

			break;
		default:
			break;
		}
	}

	private void getView() {
		buttonPlay = (ImageButton) findViewById(R.id.button_Play);
		buttonCollection = (ImageButton) findViewById(R.id.button_Collection);
		buttonSel = (ImageButton) findViewById(R.id.button_sel);
		button_Search = (ImageButton) findViewById(R.id.button_Search);
		linearBackageBottom = (LinearLayout) findViewById(R.id.linear_setBackage_bottom);
		// Alpha runs from 0 to 255, so 100 draws the bottom bar background at about 39% opacity.
		linearBackageBottom.getBackground().setAlpha(100);
		linearBackageTop = (LinearLayout) findViewById(R.id.linearBackage_top);

		iveGridView = (GridView) findViewById(R.id.iveGridView);
		Drawable drawable = getResources().getDrawable(
				R.drawable.oral_type_text9);
		iveGridView.setSelector(drawable);
		// The grid and search button start unfocusable so D-pad focus stays on the buttons;
		// dispatchKeyEvent turns them on when down or up is pressed.
		iveGridView.setFocusable(false);
		button_Search.setFocusable(false);
		linearBackageTop.setPadding(0, 100, 0, 0);
		// Thirteen columns, so a list of 26 episodes fills two rows.
		iveGridView.setNumColumns(13);
		iveGridView.setHorizontalSpacing(10);
		iveGridView.setVerticalScrollbarPosition(10);
		iveGridView.setPadding(0, 20, 0, 0);

		imagePosters = (ImageView) findViewById(R.id.image_posters);
		textSummary02 = (TextView) findViewById(R.id.textSummary02);
		textSummary01 = (TextView) findViewById(R.id.textSummary01);
		textAim = (TextView) findViewById(R.id.textAim);
		textAge = (TextView) findViewById(R.id.textAge);
		textPname = (TextView) findViewById(R.id.textPname);

		buttonPlay.setOnClickListener(this);
		buttonCollection.setOnClickListener(this);
		buttonSel.setOnClickListener(this);
		buttonPlay.setOnFocusChangeListener(this);
		buttonCollection.setOnFocusChangeListener(this);
		button_Search.setOnClickListener(this);
		buttonSel.setOnFocusChangeListener(this);

		textPname.setTextSize(getResources().getDimension(
				R.dimen.text_size_18));
		textAge.setTextSize(getResources().getDimension(R.dimen.text_size_18));
		textAim.setTextSize(getResources().getDimension(R.dimen.text_size_18));
		textSummary02.setTextSize(getResources().getDimension(
				R.dimen.text_size_16));
		textSummary01.setTextSize(getResources().getDimension(
				R.dimen.text_size_18));

		buttonPlay.setImageResource(R.drawable.im_poster01);
		buttonCollection.setImageResource(R.drawable.im_poster02);
		buttonSel.setImageResource(R.drawable.im_poster03);
		textPname.setPadding(10, 20, 10, 5);

		buttonPlay.setPadding(0, 0, 0, 20);
		buttonCollection.setPadding(0, 0, 0, 20);
		buttonSel.setPadding(0, 0, 0, 20);

		// Same variant as the activityType checks in onClick, onFocusChange and the handler; all
		// of them must agree.
		if (activityType == 10002) {
			buttonSel.setVisibility(View.GONE);
			textSummary01.setVisibility(View.GONE);
			textSummary02.setVisibility(View.GONE);

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Relies on the adapter existing, which holds because this listener is only attached
		// together with the adapter in the handler.
		List<Items> items = (List) bluesAD.getLookList();
		// An item plays only when its isWatch is 1. For example, a click on position 3 with
		// isWatch 1 starts playback at index 3 with that item's id; any other value goes to
		// ActivityUtil.getProductDialog.
		if (items.get(position).getIsWatch() == 1) {
			Intent intent = new Intent(this, VideoPlayActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("items", (Serializable) items);
			mBundle.putInt(ConstantClass.VIDEOURL, position);
			mBundle.putInt(VideoPlayActivity.ITEMID, items.get(position)
					.getItem_id());
			intent.putExtras(mBundle);
			startActivity(intent);
		} else {
			ActivityUtil.getProductDialog(this);
		}
	}

	/**
	 * Created while the activity is constructed on the UI thread, so it is bound to the main
	 * looper and may touch views directly. MESSAGE_INT_ONE carries the details Record and
	 * MESSAGE_INT_TWO the collect reply.
	 */
	Handler handleros = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ConstantClass.MESSAGE_INT_ONE) {
				Record record = msg.getData().getParcelable("record");
				Data data = record.getData();
				// The tag mirrors the server's isCollect as 0 or 1, so onClick can choose between
				// collect and cancel.
				if (data.getIsCollect() == 0) {
					buttonSel.setTag(0);
				} else {
					buttonSel.setTag(1);
				}
				// Loaded once off the UI thread and reused on later resumes; a change of image URL
				// after the first load is not picked up.
				if (bitmap == null) {
					ImageLoader.getInstance().loadImage(data.getImg(),
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri, View view,
										Bitmap loadedImage) {
									bitmap = loadedImage;
									imagePosters.setImageBitmap(bitmap);
								}
							});
				}
				// On the first reply bitmap is still null, so this clears the image until
				// onLoadingComplete sets it; later replies reuse the cached image.
				imagePosters.setImageBitmap(bitmap);
				// Joins name, total and score into one line, e.g. pname "A", total 20 and score 9
				// give "A/20/集9分".
				textPname.setText(data.getPname() + "/" + data.getTotal()
						+ "/集" + data.getScore() + "分");
				textAge.setText("适合年龄段:" + data.getAge());
				textAim.setText("学习目标:" + data.getAim());
				textSummary01.setText("内容介绍:");
				textSummary02.setText(data.getSummary());
				// Each reply replaces the adapter with a new one over the new items, and the
				// grid's click listener is attached only here.
				if (data != null && data.getItems() != null) {
					bluesAD = new Poster_BluesAdapter(PosterActivity.this,
							data.getItems());
					iveGridView.setAdapter(bluesAD);
					iveGridView.setOnItemClickListener(PosterActivity.this);
				}
				// Variant 10002 keeps the grid visible but unfocusable and puts the first focus on
				// Play.
				if (activityType == 10002) {
					iveGridView.setFocusable(false);
					iveGridView.setVisibility(View.VISIBLE);
					buttonPlay.requestFocus();
					buttonPlay.setFocusable(true);
				}
			} else if (msg.what == ConstantClass.MESSAGE_INT_TWO) {
				// Flips between 0 and 1 on each collect reply. It reads the tag set by the details
				// reply, so that reply must come first.
				if ((Integer) buttonSel.getTag() == 0) {
					buttonSel.setTag(1);
				} else {
					buttonSel.setTag(0);
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the cached poster so it is not held after the activity ends.
		bitmap = null;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// This runs for both press and release, and the event is always passed on.
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
			System.out.println("下");
			iveGridView.setFocusable(true);
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
			// Pressing up from one of the three action buttons makes the search button above them
			// reachable.
			if (viewid == R.id.button_Play || viewid == R.id.button_Collection
					|| viewid == R.id.button_sel) {
				button_Search.setFocusable(true);
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Saved for dispatchKeyEvent. The sel button also has this listener but no case below, so
		// for it only viewid changes.
		viewid = v.getId();
		switch (v.getId()) {
		case R.id.button_Play:
			// Focus on Play shows the summary and hides the grid, and focus on Collection does the
			// reverse. In variant 10002 both stay as the handler set them.
			if (hasFocus) {
				if (activityType != 10002) {
					textSummary01.setVisibility(View.VISIBLE);
					textSummary02.setVisibility(View.VISIBLE);
					iveGridView.setVisibility(View.GONE);
				}

			}
			break;
		case R.id.button_Collection:
			if (hasFocus) {
				if (activityType != 10002) {
					textSummary01.setVisibility(View.GONE);
					textSummary02.setVisibility(View.GONE);
					iveGridView.setVisibility(View.VISIBLE);
				}
			}
			break;

		default:
			break;
		}
	}
}
