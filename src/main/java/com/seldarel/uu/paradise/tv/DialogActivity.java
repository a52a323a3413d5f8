/*
 * Exit prompt screen. The Leave button calls KJActivityManager.AppExit to close the app, while the
 * Continue button finishes only this activity and returns to the screen underneath.
 */
package com.seldarel.uu.paradise.tv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.kymjs.aframe.ui.KJActivityManager;

public class DialogActivity extends BaseActivity implements
		View.OnFocusChangeListener {

	ImageView imageIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_prompt_exit);
		ImageButton bn_Leave = (ImageButton) this
				.findViewById(R.id.button_Leave);
		ImageButton bn_Continue = (ImageButton) this
				.findViewById(R.id.button_Continue);
		imageIcon = (ImageView) findViewById(R.id.imageDialog);
		// Leave is made focusable explicitly so that a remote's D-pad can land on it.
		bn_Leave.setFocusable(true);
		bn_Leave.setOnFocusChangeListener(this);
		bn_Continue.setOnFocusChangeListener(this);

		bn_Leave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes this activity to AppExit as its context.
				KJActivityManager.create().AppExit(DialogActivity.this);
			}
		});
		bn_Continue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.button_Continue:
			break;
		case R.id.button_Leave:
			break;
		}
	}
}
