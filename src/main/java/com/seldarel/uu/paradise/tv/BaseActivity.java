/*
 * Abstract base for the TV screens. Before the window content exists it removes the title bar and
 * makes the window fullscreen. Each lifecycle step is logged through KJLoger under the concrete
 * class name, and resume and pause are reported to MobclickAgent for analytics.
 */
package com.seldarel.uu.paradise.tv;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import org.kymjs.aframe.KJLoger;

public abstract class BaseActivity extends TVFrameActivity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is set, so both window calls come
		// before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//Activity去掉title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);//Activity去掉系统栏
		super.onCreate(savedInstanceState);
		KJLoger.state(getClass().getName(), "---------onCreate ");
	}

	@Override
	protected void onStart() {
		super.onStart();
		KJLoger.state(getClass().getName(), "---------onStart ");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent.onResume is paired with the onPause call below so each visible period is
		// measured.
		MobclickAgent.onResume(this);
		KJLoger.state(getClass().getName(), "---------onResume ");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		KJLoger.state(getClass().getName(), "---------onPause ");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		KJLoger.state(getClass().getName(), "---------onStop ");
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		KJLoger.state(getClass().getName(), "---------onRestart ");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		KJLoger.state(getClass().getName(), "---------onDestroy ");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Passes the key straight to the superclass, keeping its default handling.
		return super.onKeyDown(keyCode, event);
	}

}
