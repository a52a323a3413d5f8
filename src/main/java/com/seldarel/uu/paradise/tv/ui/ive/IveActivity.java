/*
 * Shows a two-option screen for a TV remote. Left and right D-pad keys swap the top image and
 * record the choice in isClone. A confirm key then opens PosterActivity with a PID picked from
 * that flag. onKeyDown sets the flag before dispatchKeyEvent reads it on a later confirm press, so
 * the PID opened always matches the last arrow pressed. Key-up events are swallowed.
 */
package com.seldarel.uu.paradise.tv.ui.ive;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldarel.uu.paradise.tv.BaseActivity;
import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.app.im.IMContact;
import com.seldarel.uu.paradise.tv.ui.adapter.RecordAdapter;
import com.seldarel.uu.paradise.tv.ui.poster.PosterActivity;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.vos.Program;

@SuppressLint("NewApi") public class IveActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * IM
	 */
	private IMContact imContact;
	RecordAdapter oralRecordAD;

	ImageView linearIveTop;
	/**
	 * 左键选中克隆，右键选中启航
	 */
	boolean isClone = true;

	/**
	 * IVE启航页面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ive);
		// linearIveTop is the view that both arrow keys redraw, so it must be found here before
		// any key arrives.
		linearIveTop = (ImageView) findViewById(R.id.linearIveTop);
	}

	/**
	 * handleros
	 */
	Handler handleros = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == ConstantClass.MESSAGE_INT_ONE) {
				Bundle bundle = msg.getData();
				Program program = bundle.getParcelable("program");
				program.getData();
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressWarnings("unused")
	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only left and right change the choice; up, down and other keys leave isClone and the
		// image as they are.
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			isClone = true;
			// 克隆
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ive_item1_ted,
					linearIveTop);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			isClone = false;
			// 启航
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ive_item2_ted,
					linearIveTop);
		}
		// Every key, handled or not, still goes on to the superclass.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 确认键打开所选项的海报页；抬起事件直接消费
	 */
	@SuppressWarnings("unused")
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Down events are handled here; key-up events skip to return true, so no view or onKeyUp
		// ever sees them.
		if (event.getAction() != KeyEvent.ACTION_UP) {
			// A held confirm key repeats; only its first press opens the poster.
			if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
					|| event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getRepeatCount() == 0) {
				Intent intent = new Intent(IveActivity.this,
						PosterActivity.class);

				// isClone starts as true, so a confirm press before any arrow key opens PID 142.
				if (isClone) {
					intent.putExtra(PosterActivity.PID, 142);
					// 克隆
				} else {
					intent.putExtra(PosterActivity.PID, 140);
					// 启航
				}
				// Launches are tagged with activity type 10002; FragmentRight uses 10001 for its
				// grid items.
				intent.putExtra(ConstantClass.ACTIVITYTYPE, 10002);
				startActivity(intent);
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			// Down events, including confirm and back, still reach the superclass, which calls
			// onKeyDown.
			return super.dispatchKeyEvent(event);
		}
		return true;
	}
}
