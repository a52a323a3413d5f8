/*
 * Plays a program's episodes full screen, starting at the position passed in the extras, and lets
 * the server decide what happens next. When an episode ends or Back is pressed, report sends the
 * episode and the playback position through IMContact. The reply comes back to handleros, which
 * either moves on to the next watchable episode or closes the screen. The items list and index are
 * the shared state: index only grows, and only within the list.
 */
package com.seldarel.uu.paradise.tv;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.VideoView;

import com.seldarel.uu.paradise.tv.app.im.IMContact;
import com.seldarel.uu.paradise.tv.ui.poster.PosterActivity;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.vos.Items;

import java.util.List;

/**
 * 播放节目的剧集，从 ConstantClass.VIDEOURL 给出的位置开始
 */
public class VideoPlayActivity extends BaseActivity {

	/**
	 * Extra key under which the poster screen puts the chosen episode's item id; BrowseTest shows
	 * 101 for the first episode of program 1.
	 */
	public static final String ITEMID = "itemid";

	private VideoView videoView;
	private IMContact imContact;
	private List<Items> items;
	/** 正在播放的剧集在 items 中的位置 */
	private int index;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		videoView = (VideoView) findViewById(R.id.video_view);
		imContact = new IMContact(this, handleros);
		Bundle extras = getIntent().getExtras();
		items = (List<Items>) extras.getSerializable("items");
		// Position in items of the first episode to play; 0 plays from the start.
		index = extras.getInt(ConstantClass.VIDEOURL);
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				report(true);
			}
		});
		play();
	}

	private void play() {
		videoView.setVideoURI(Uri.parse(items.get(index).getItem_url()));
		videoView.start();
	}

	/**
	 * 上报当前剧集；回复 10002 时播放下一集，10001 时关闭页面
	 */
	private void report(boolean next) {
		// Sends the program id held statically by PosterActivity, the episode's item id and the
		// current position in milliseconds. The next flag decides which reply the server sends
		// back, and that reply decides whether playback advances or the screen closes.
		imContact.getProgramCount(PosterActivity.pid + "", items.get(index).getItem_id() + "",
				videoView.getCurrentPosition() + "", "1", next);
	}

	/**
	 * Made while the activity is constructed on the main thread, so it handles the replies
	 * IMContact posts on the main looper.
	 */
	Handler handleros = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ConstantClass.MESSAGE_INT_TWO) {
				// 只播放可观看的下一集
				if (index + 1 < items.size() && items.get(index + 1).getIsWatch() == 1) {
					// With three items and index 1, episode index 2 plays only when its isWatch is
					// 1. Otherwise playback stays on the episode that just ended.
					index++;
					play();
				}
			} else if (msg.what == ConstantClass.MESSAGE_INT_ONE) {
				finish();
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed here, and the screen stays open until the reply to this report
			// arrives and finish runs.
			report(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
