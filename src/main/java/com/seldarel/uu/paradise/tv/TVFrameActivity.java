/*
 * Subclass of the KJFrame base activity in which the root-view hook and every skipActivity and
 * showActivity override has an empty body, so navigating through these methods starts nothing.
 */
package com.seldarel.uu.paradise.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.kymjs.aframe.ui.activity.KJFrameActivity;

public class TVFrameActivity extends KJFrameActivity {

	@Override
	public void setRootView() {
	}

	@Override
	public void skipActivity(Activity aty, Class<?> cls) {
		
	}

	@Override
	public void skipActivity(Activity aty, Intent it) {
		
	}

	@Override
	public void skipActivity(Activity aty, Class<?> cls, Bundle extras) {
		
	}

	@Override
	public void showActivity(Activity aty, Class<?> cls) {
		
	}

	@Override
	public void showActivity(Activity aty, Intent it) {
		
	}

	@Override
	public void showActivity(Activity aty, Class<?> cls, Bundle extras) {
		
	}

}
