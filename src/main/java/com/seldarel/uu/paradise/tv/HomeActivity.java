/*
 * Home screen that uses four image buttons to switch pages of a ViewPager. Clicks map Record,
 * Product, Study and Collection to pages 1 to 4 through changeView, which also shows recordLeft on
 * every page except 0. Focus changes swap each button's image between its focused and unfocused
 * drawable. The pager adapter writes the page showing after each update into currenttab, and
 * onKeyDown uses that value to send the user back to page 0.
 */
package com.seldarel.uu.paradise.tv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.seldarel.uu.paradise.tv.ui.record.FragmentCollection;
import com.seldarel.uu.paradise.tv.ui.record.FragmentProduct;
import com.seldarel.uu.paradise.tv.ui.record.FragmentRecord;
import com.seldarel.uu.paradise.tv.ui.record.FragmentStudy;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class HomeActivity extends FragmentActivity implements View.OnClickListener,
		View.OnFocusChangeListener {

	ImageButton buttonCollection, buttonRecord, buttonProduct, buttonStudy;
	MainActivity mainA;
	ImageButton main_eit, main_science, main_training, main_oral, main_security,
			main_achievement, main_next, main_tongpu, main_interactive,
			main_billboard;
	FragmentCollection fCollection;
	FragmentProduct fProduct;
	FragmentRecord fRecord;
	FragmentStudy fStudy;
	private ViewPager mViewpager;
	List<Fragment> fragmentList;
	View recordLeft;
	String MODEL = "";
	/**
	 * Starts at -1 before the first pager update; finishUpdate then keeps it equal to the pager's
	 * current item.
	 */
	int focusChangeID = 0;
	int currenttab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// Must run before setAdapter, because getView is where mViewpager is found.
		getView();
		fragmentList = new ArrayList<Fragment>();
		mainA = new MainActivity();
		fCollection = new FragmentCollection();
		fProduct = new FragmentProduct();
		fRecord = new FragmentRecord();
		fStudy = new FragmentStudy();

		// The adapter reads fragmentList on each call, so later changes to that list are seen
		// after the pager is notified.
		mViewpager
				.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
	}

	/**
	 * For example, changeView(0) hides recordLeft and changeView(2) shows it; either way the pager
	 * scrolls smoothly to the requested page.
	 */
	public void changeView(int desTab) {
		if (desTab == 0) {
			recordLeft.setVisibility(View.GONE);
		} else {
			recordLeft.setVisibility(View.VISIBLE);
		}

		mViewpager.setCurrentItem(desTab, true);
	}

	private void getView() {

		buttonRecord = (ImageButton) findViewById(R.id.button_Record);
		buttonProduct = (ImageButton) findViewById(R.id.button_Product);
		buttonStudy = (ImageButton) findViewById(R.id.button_Study);
		buttonCollection = (ImageButton) findViewById(R.id.button_Collection);
		mViewpager = (ViewPager) findViewById(R.id.viewpager);
		recordLeft = findViewById(R.id.recordLeft);
		buttonRecord.setOnClickListener(this);
		buttonProduct.setOnClickListener(this);
		buttonStudy.setOnClickListener(this);
		buttonCollection.setOnClickListener(this);
		buttonRecord.setOnFocusChangeListener(this);
		buttonProduct.setOnFocusChangeListener(this);
		buttonStudy.setOnFocusChangeListener(this);
		buttonCollection.setOnFocusChangeListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only pages above 0 redirect to page 0; on page 0, or at -1 before any update, nothing
		// changes.
		if (currenttab > 0) {
			changeView(0);
		}

		// Returns true for every key, so FragmentActivity's default key handling never runs here.
		return true;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focused buttons use the *_click_ted drawable and unfocused ones use *_notclick.
		switch (v.getId()) {
		case R.id.button_Collection:
			if (hasFocus) {
				buttonCollection
						.setImageResource(R.drawable.collection_click_ted);
			} else {
				buttonCollection
				.setImageResource(R.drawable.collection_notclick); 
			}
			break;
		case R.id.button_Record:
			if (hasFocus) {
				buttonRecord.setImageResource(R.drawable.view_click_ted);
			} else {
				buttonRecord.setImageResource(R.drawable.view_notclick);
			}
			break;
		case R.id.button_Product:
			if (hasFocus) {
				buttonProduct.setImageResource(R.drawable.product_click_ted);
			} else {
				buttonProduct.setImageResource(R.drawable.product_notclick);
			}
			break;
		case R.id.button_Study:
			if (hasFocus) {
				buttonStudy.setImageResource(R.drawable.study_click_ted);
			} else {
				buttonStudy.setImageResource(R.drawable.study_notclick);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_Collection:
			// Collection goes to page 4 even though it is listed first among the buttons.
			changeView(4);
			break;
		case R.id.button_Record:
			changeView(1);
			break;
		case R.id.button_Product:
			changeView(2);
			break;
		case R.id.button_Study:
			changeView(3);
			break;
		default:
			break;
		}
	}

	/**
	 * FragmentStatePagerAdapter may destroy off-screen fragments and keep only their saved state.
	 */
	class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

		public MyFrageStatePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The position indexes fragmentList directly, so it must stay below getCount.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			// Letting the superclass commit its pending fragment transaction first means
			// currenttab is read after the page change has settled.
			super.finishUpdate(container);

			int currentItem = mViewpager.getCurrentItem();
			if (currentItem != currenttab) {
				currenttab = mViewpager.getCurrentItem();
			}

		}
	}

}
