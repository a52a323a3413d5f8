/*
 * Runs a TV category browser with three parts: a first-level navigation column, a second-level
 * column that is rebuilt for the chosen first-level entry, and four age buttons beside a
 * FragmentRight grid of results. onResume builds everything once. After that, the focus, click and
 * key handlers share activityType and viewid to decide what FragmentRight.getData loads. Focus
 * alone triggers loads, so moving the D-pad cursor over a button refreshes the grid. Showing the
 * first-level column sets the grid to 4 columns and hides button_showVG; hiding it sets 5 columns
 * and shows button_showVG.
 */
package com.seldarel.uu.paradise.tv.ui.oral;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seldarel.uu.paradise.tv.BaseActivity;
import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.ui.adapter.OralNavigationAdapter;
import com.seldarel.uu.paradise.tv.ui.search.SearchActivity;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.utils.OralUtils;
import com.seldarel.uu.paradise.tv.vos.OralType;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class OralActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {
	/**
	 * The age buttons get tags "1" to "4" in getView, and each tag becomes the third argument to
	 * getData when its button gains focus or is clicked.
	 */
	ImageButton button_Search, button_showVG, button_oralAge13,
			button_oralAge24, button_oralAge35, button_oralAge46;

	OralNavigationAdapter oralAD;
	FragmentRight fRight = null;
	List<OralType> levelList = new ArrayList<OralType>();
	List<OralType> secondaryList;
	/**
	 * Runs parallel to levelList: entry i holds the second-level list for levelList entry i, so
	 * both lists need the same order and length.
	 */
	List<List<OralType>> secondaryListList = new ArrayList<List<OralType>>();
	LinearLayout list_Tnavigation, list_Snavigation, linearActivity;
	ImageView image_Tnavigation, image_Snavigation, imageview_topName;
	RelativeLayout relativeTypeC2;

	/**
	 * The current first-level id, sent as a string as getData's first argument; the value 6 means
	 * the age buttons are hidden.
	 */
	int activityType = 0;
	// 当前获得焦点控件的ID
	int viewid = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oral);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// fRight doubles as a set-up flag, so returning to this activity does not run loadTypeC1
		// again, which would append a second set of first-level buttons to list_Tnavigation.
		if (null == fRight) {
			// 获取传递过来的分类信息
			activityType = getIntent().getExtras().getInt(ConstantClass.ACTIVITYTYPE);

			// Must run before loadTypeC1, which writes into imageview_topName and
			// list_Tnavigation, and after activityType is read, because getView hides the age
			// buttons for type 6.
			getView();

			// 获得一级分类的信息
			levelList = OralUtils.setTextTypeC1();
			// 获得二级分类的信息
			secondaryListList = OralUtils.setTextTypeC2();

			loadTypeC1(levelList);

			// The fragment is attached and then asked for the whole category, using the same empty
			// second and third arguments the handlers use when no filter applies.
			fRight = new FragmentRight();
			fRight.addActivity(this);
			setDefaultFragment(fRight);

			fRight.getData(activityType + "", "", "");
		}

	}

	/**
	 * 一级分类信息加载
	 * 
	 * @param levelList
	 */
	private void loadTypeC1(List<OralType> levelList) {
		// Each button's view id is the category's C2 id, and onFocusChange and tOnclick index
		// levelList and secondaryListList with id - 1, so the ids must be 1 to 6 in list order.
		for (int i = 0; i < levelList.size(); i++) {
			ImageButton button = new ImageButton(this);
			button.setTag(levelList.get(i).getC2_name());
			button.setId(levelList.get(i).getC2_id());
			button.setBackgroundResource(levelList.get(i).getImageID());
			button.setOnFocusChangeListener(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// Only the entry whose id equals the incoming activityType sets the title image and
			// fills the second-level column; if none matches, that column stays empty.
			if (levelList.get(i).getC2_id() == activityType) {
				imageview_topName.setImageResource(levelList.get(i)
						.getImageTopID());
				loadTypeC2(secondaryListList.get(i));
			}

			// Top margins are in pixels: 100 above the first button and 60 above each later one,
			// so with three buttons the tops sit at 100, then gaps of 60 and 60.
			if (i == 0) {
				params.setMargins(0, 100, 0, 0);
			} else {
				params.setMargins(0, 60, 0, 0);
			}

			button.setLayoutParams(params);
			button.setOnClickListener(tOnclick);
			list_Tnavigation.addView(button);
		}
	}

	/**
	 * 二级分类信息加载
	 * 
	 * @param typeList
	 */
	private void loadTypeC2(List<OralType> typeList) {

		// Cleared first, so switching category replaces the second-level buttons rather than
		// appending to them.
		list_Snavigation.removeAllViews();

		for (int i = 0; i < typeList.size(); i++) {
			ImageButton button = new ImageButton(this);
			// Second-level ids double as view ids, and sOnclick and onFocusChange pass them as
			// getData's second argument unless the id is -1.
			button.setId(typeList.get(i).getC2_id());
			button.setOnFocusChangeListener(this);
			button.setOnClickListener(sOnclick);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 40, 0, 0);
			button.setLayoutParams(layoutParams);
			// Focus moves to the first entry only while button_showVG is visible, which is the
			// state where the first-level column is hidden.
			if (0 == i && button_showVG.getVisibility() == View.VISIBLE) {
				button.requestFocus();
			}

			button.setBackgroundResource(R.color.g6);
			button.setImageResource(typeList.get(i).getImageID());
			list_Snavigation.addView(button);
		}
	}

	@Override
	public void onClick(View v) {

		// The age buttons land in the default case, which sends the view's tag as the age
		// argument.
		switch (v.getId()) {
		// 搜索
		case R.id.button_Search:
			Intent intent = new Intent(this, SearchActivity.class);
			startActivity(intent);
			break;

		// 显示类容
		case R.id.button_showVG:
			setGridviewColumn();
			break;

		default:
			fRight.getData(activityType + "", "", v.getTag().toString());
			break;
		}

	}

	/**
	 * 得到控件
	 */
	private void getView() {

		list_Tnavigation = (LinearLayout) findViewById(R.id.list_Tnavigation);
		list_Snavigation = (LinearLayout) findViewById(R.id.list_Snavigation);
		image_Tnavigation = (ImageView) findViewById(R.id.image_Tnavigation);
		image_Snavigation = (ImageView) findViewById(R.id.image_Snavigation);
		linearActivity = (LinearLayout) findViewById(R.id.linearActivity);
		// The first-level column starts hidden; focusing or clicking button_showVG brings it back.
		list_Tnavigation.setVisibility(View.GONE);
		image_Tnavigation.setVisibility(View.GONE);

		button_showVG = (ImageButton) findViewById(R.id.button_showVG);
		button_showVG.setOnClickListener(this);

		button_Search = (ImageButton) findViewById(R.id.button_Search);

		relativeTypeC2 = (RelativeLayout) findViewById(R.id.relativeTypeC2);

		list_Tnavigation.setPadding(5, 0, 5, 0);
		image_Tnavigation.setImageResource(R.drawable.im_oral_type_backage_top1);
		image_Snavigation.setImageResource(R.drawable.im_oral_type_backage_top2);

		relativeTypeC2.setPadding(0, 80, 0, 0);
		linearActivity.setPadding(10, 0, 30, 0);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, 150, 0, 0);
		list_Tnavigation.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams2.setMargins(0, 110, 0, 0);
		list_Snavigation.setLayoutParams(layoutParams2);

		// These ids are the ones onKeyDown checks to move down into the grid.
		button_oralAge13 = (ImageButton) findViewById(R.id.button_oral_age_1_3);
		button_oralAge13.setTag("1");
		button_oralAge24 = (ImageButton) findViewById(R.id.button_oral_age_2_4);
		button_oralAge24.setTag("2");
		button_oralAge35 = (ImageButton) findViewById(R.id.button_oral_age_3_5);
		button_oralAge35.setTag("3");
		button_oralAge46 = (ImageButton) findViewById(R.id.button_oral_age_4_6);
		button_oralAge46.setTag("4");

		button_oralAge13.setImageResource(R.drawable.oral_type_5);
		button_oralAge24.setImageResource(R.drawable.oral_type_6);
		button_oralAge35.setImageResource(R.drawable.oral_type_7);
		button_oralAge46.setImageResource(R.drawable.oral_type_8);

		button_Search = (ImageButton) findViewById(R.id.button_Search);
		imageview_topName = (ImageView) findViewById(R.id.imageview_topName);

		// 设置监听
		button_Search.setOnClickListener(this);

		button_oralAge13.setOnClickListener(this);
		button_oralAge24.setOnClickListener(this);
		button_oralAge35.setOnClickListener(this);
		button_oralAge46.setOnClickListener(this);

		button_oralAge13.setOnFocusChangeListener(this);
		button_oralAge24.setOnFocusChangeListener(this);
		button_oralAge35.setOnFocusChangeListener(this);
		button_oralAge46.setOnFocusChangeListener(this);

		button_showVG.setOnFocusChangeListener(this);
		

		if (activityType == 6) {
			showAgeButtons(false);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The value -1 is viewid's starting value, before any view has gained focus. Pressing
		// right from that state or from ids 7 to 26 hides the first-level column if it is showing,
		// widens the grid to 5 columns and hands focus to the grid.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// 焦点在二级分类按钮上时，向右移入内容区域
			if (viewid == -1 || viewid == 7 || viewid == 8 || viewid == 9
					|| viewid == 10 || viewid == 11 || viewid == 12
					|| viewid == 13 || viewid == 14 || viewid == 15
					|| viewid == 16 || viewid == 17 || viewid == 18
					|| viewid == 19 || viewid == 20 || viewid == 21
					|| viewid == 22 || viewid == 23 || viewid == 24
					|| viewid == 25 || viewid == 26) {
				if (list_Tnavigation.getVisibility() == View.VISIBLE) {
					list_Tnavigation.setVisibility(View.GONE);
					image_Tnavigation.setVisibility(View.GONE);
					button_showVG.setVisibility(View.VISIBLE);
					fRight.setNumColumn(5);
				}
				fRight.setGridFocusable();
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// Pressing down from any age button moves focus into the grid.
			if (viewid == R.id.button_oral_age_1_3
					|| viewid == R.id.button_oral_age_2_4
					|| viewid == R.id.button_oral_age_3_5
					|| viewid == R.id.button_oral_age_4_6) {
				fRight.setGridFocusable();
			}

		}

		// The key is still passed on, so default focus movement also runs after these changes.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置显示的VG
	 * 
	 * @param fragment
	 */
	private void setDefaultFragment(Fragment fragment) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// replace swaps out any fragment already in oral_frameLayout, and commit schedules the
		// change rather than applying it immediately.
		transaction.replace(R.id.oral_frameLayout, fragment);
		transaction.commit();
	}

	// 焦点监听事件
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Stored before the switch, on focus loss as well as gain, so onKeyDown acts on the last
		// view whose focus changed.
		viewid = v.getId();

		switch (v.getId()) {
		case R.id.button_oral_age_1_3:
			if (hasFocus) {
				fRight.getData(activityType + "", "", v.getTag().toString());
			}

			break;

		case R.id.button_oral_age_2_4:
			if (hasFocus) {
				fRight.getData(activityType + "", "", v.getTag().toString());
			}

			break;

		case R.id.button_oral_age_3_5:
			if (hasFocus) {
				fRight.getData(activityType + "", "", v.getTag().toString());
			}
			break;

		case R.id.button_oral_age_4_6:
			if (hasFocus) {
				fRight.getData(activityType + "", "", v.getTag().toString());
			}
			break;

		// Focusing the toggle shows the first-level column and narrows the grid to 4 columns, the
		// same result setGridviewColumn gives from the hidden state.
		case R.id.button_showVG:
			if (hasFocus) {
				list_Tnavigation.setVisibility(View.VISIBLE);
				image_Tnavigation.setVisibility(View.VISIBLE);
				button_showVG.setVisibility(View.GONE);
				fRight.setNumColumn(4);
			}
			break;
		default:
			if (hasFocus) {

				// Ids 1 to 6 are first-level buttons. For example, focusing id 3 rebuilds the
				// second column from secondaryListList index 2, sets activityType to 3, shows
				// levelList index 2's title image and loads the whole category. Only id 6 hides
				// the age buttons.
				if (v.getId() == 1 || v.getId() == 2 || v.getId() == 3
						|| v.getId() == 4 || v.getId() == 5 || v.getId() == 6) {

					loadTypeC2(secondaryListList.get(v.getId() - 1));
					activityType = v.getId();
					imageview_topName.setImageResource(levelList.get(
							activityType - 1).getImageTopID());
					fRight.getData(activityType+"", "", "");
					if (v.getId() == 6) {
						showAgeButtons(false);
					}else {
						showAgeButtons(true);
					}

				}else {
					
					// The remaining ids are second-level buttons; -1 loads the whole category and
					// any other id is sent as the second-level filter. The null check covers focus
					// changes that arrive while onResume is still building the columns, before
					// fRight exists.
					if (null != fRight) {
						if (v.getId()==-1) {
							fRight.getData(activityType+"", "", "");
						}else {
							fRight.getData(activityType+"", v.getId()+"", "");
						}
						
					}
				}

			}
			break;
		}

	}

	/**
	 * 选择显示相应的Grdview Column
	 */
	private void setGridviewColumn() {
		// Toggles between two states: column visible with 4 grid columns and the toggle gone, or
		// column gone with 5 grid columns and the toggle visible.
		if (list_Tnavigation.getVisibility() == View.GONE) {
			list_Tnavigation.setVisibility(View.VISIBLE);
			image_Tnavigation.setVisibility(View.VISIBLE);
			button_showVG.setVisibility(View.GONE);
			fRight.setNumColumn(4);
		} else {
			list_Tnavigation.setVisibility(View.GONE);
			image_Tnavigation.setVisibility(View.GONE);
			button_showVG.setVisibility(View.VISIBLE);
			fRight.setNumColumn(5);

		}
	}

	/**
	 * 根据是否按年龄段分类，显示或隐藏年龄段按钮
	 * 
	 * @param show
	 */
	public void showAgeButtons(boolean show) {
		// Called from getView and onFocusChange; only category 6 hides the buttons, and every
		// other first-level focus shows them again.
		if (show) {
			button_oralAge13.setVisibility(View.VISIBLE);
			button_oralAge24.setVisibility(View.VISIBLE);
			button_oralAge35.setVisibility(View.VISIBLE);
			button_oralAge46.setVisibility(View.VISIBLE);
		} else {
			button_oralAge13.setVisibility(View.GONE);
			button_oralAge24.setVisibility(View.GONE);
			button_oralAge35.setVisibility(View.GONE);
			button_oralAge46.setVisibility(View.GONE);
		}
	}

	/**
	 * 一级分类点击事件
	 */
	View.OnClickListener tOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Ids 1 to 6 map to index id - 1, as in onFocusChange; the size check keeps both
			// lookups within range.
			if (levelList.size() >= v.getId()) {
				// Unlike focus, a click here updates the title, the second column and activityType
				// but does not call getData.
				list_Snavigation.removeAllViews();
				imageview_topName.setImageResource(levelList.get(v.getId() - 1)
						.getImageTopID());
				loadTypeC2(secondaryListList.get(v.getId() - 1));
				activityType = v.getId();
			}

		}
	};

	/**
	 * 二级分类点击事件
	 */
	View.OnClickListener sOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// This repeats the load that focusing the same button already requested: -1 means no
			// second-level filter.
			if (v.getId() == -1) {
				fRight.getData(activityType + "", "", "");
			}else {
				fRight.getData(activityType + "", v.getId()+"", "");
			}
			
		}
	};

}
