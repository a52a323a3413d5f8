/*
 * A TV search screen driven by an on-screen keyboard and the D-pad. Key buttons built from
 * OralType lists append characters to a text field that takes no other input, and each change
 * passes the whole text to imContact.getSearchList. Replies come back through handleros as Program
 * parcels: MESSAGE_INT_ONE fills the hot-word buttons and MESSAGE_INT_TWO fills the result list
 * and its count. onFocusChange records the tag of the view whose focus changed in viewTag, and
 * onKeyDown uses that tag to switch which button groups are focusable as focus moves between
 * keyboard, results and hot words.
 */
package com.seldarel.uu.paradise.tv.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seldarel.uu.paradise.tv.BaseActivity;
import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.app.im.IMContact;
import com.seldarel.uu.paradise.tv.ui.adapter.SearchAdapter;
import com.seldarel.uu.paradise.tv.ui.poster.PosterActivity;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.utils.SearchUitls;
import com.seldarel.uu.paradise.tv.utils.StringUtils;
import com.seldarel.uu.paradise.tv.vos.Data;
import com.seldarel.uu.paradise.tv.vos.OralType;
import com.seldarel.uu.paradise.tv.vos.Program;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.ui.ViewInject;

@SuppressLint("NewApi")
public class SearchActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener, AdapterView.OnItemClickListener {

	LinearLayout linearSearchRightLeft;// 左侧热搜词分类
	LinearLayout linearSearchRightRight;// 右侧热搜词分类
	EditText searchEdittext;// 键入搜索内容
	TextView textviewCount;// 搜索的相关条数

	LinearLayout linearLeft;// 左侧的键盘
	GridView iveGridView;
	ListView searchListview;// 搜索出来的相关内容
	LinearLayout linearRight;// 右侧和标签的的
	LinearLayout linearCenter;

	private String viewTag;

	SearchAdapter searchAD = null;

	IMContact imContact;

	GridLayout searchGrid;// 键盘布局

	/**
	 * Hot-word buttons get their keyword's k_id as view id in setLeftTypeText, so the id sent here
	 * is that k_id as a string.
	 */
	View.OnClickListener tonclick = new View.OnClickListener() {// 点击热搜词后执行的方法

		@Override
		public void onClick(View v) {

			imContact
					.getSearchKeyList(String.valueOf(v.getId()));

		}

	};

	View.OnClickListener clickKey = new View.OnClickListener() {// 点击键盘执行的方法

		@Override
		public void onClick(View v) {

			// Each key button carries its label as its tag, set in getKeyboard, so the tag decides
			// the action.
			String datakey = v.getTag().toString();
			if (datakey.equals("删除")) {
				// The delete key does nothing on empty text; after removing the last character it
				// searches only if text remains, e.g. "AB" becomes "A" and searches "A", while "A"
				// becomes "" and the old results stay.
				if (!StringUtils.isEmpty(searchEdittext.getText().toString())) {
					Editable editable = searchEdittext.getEditableText();
					int len = searchEdittext.getText().toString().length();
					editable.delete(len - 1, len);
					if (searchEdittext.getText().toString().length() != 0)
						imContact
								.getSearchList(searchEdittext.getText()
										.toString());
				}
			} else if (datakey.equals("清空")) {
				// Clearing sends no query, so the current result list stays on screen.
				searchEdittext.setText("");

			} else if (datakey.equals("ABC")) {
				// Switching to the letter layout also redraws the hot-word buttons as
				// non-focusable.
				getKeyboard(SearchUitls.getKeyType01(), true);
				setLeftTypeText(dataListType, false);
			} else if (datakey.equals("123")) {
				getKeyboard(SearchUitls.getKeyType02(), true);
			} else {
				// Any other key appends its label and searches the full text, e.g. "A" then "B"
				// queries "AB".
				searchEdittext.setText(searchEdittext.getText() + datakey);
				imContact.getSearchList(searchEdittext.getText()
						.toString());
			}
		}
	};

	/**
	 * Both lists are empty until handleroes replies arrive; onKeyDown checks dataList's size to
	 * decide where focus may go.
	 */
	List<Data> dataListType = new ArrayList<Data>();
	List<Data> dataList = new ArrayList<Data>();

	/**
	 * Expects the clicked view's tag to be an Integer pid, and also passes ACTIVITYTYPE with
	 * MESSAGE_INT_ONE.
	 */
	View.OnClickListener searchData = new View.OnClickListener() {// 打开搜索结果的详情

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SearchActivity.this, PosterActivity.class);
			intent.putExtra(PosterActivity.PID, (Integer) v.getTag());
			intent.putExtra(ConstantClass.ACTIVITYTYPE, ConstantClass.MESSAGE_INT_ONE);
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Views must be looked up first because the keyboard and the handler replies write into
		// them.
		getView();
		// handleros is a field initializer, so it already exists when it is passed here.
		imContact = new IMContact(this, handleros);
		imContact.getSearchKeyword();
		// The first keyboard is focusable so the D-pad can reach it right away.
		getKeyboard(SearchUitls.getKeyType01(), true);
	}

	Handler handleros = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ConstantClass.MESSAGE_INT_ONE) {
				// Both branches read the Program under the "program" key and take its data list.
				Program program = msg.getData().getParcelable("program");
				dataListType = program.getData();
				setLeftTypeText(dataListType, false);

			}
			if (msg.what == ConstantClass.MESSAGE_INT_TWO) {

				Program program = msg.getData().getParcelable("program");
				dataList = program.getData();
				textviewCount.setVisibility(View.VISIBLE);
				// One new adapter per reply replaces the whole list, e.g. 3 results show "3条相关内容".
				textviewCount.setText(dataList.size() + "条相关内容");
				searchAD = new SearchAdapter(SearchActivity.this, dataList);// 搜索出来的相关内容
				searchListview.setAdapter(searchAD);
			}
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// From the keys named here, right moves focus to the result list; other keys fall through
		// to the default focus search.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (viewTag.equals("E") || viewTag.equals("J")
					|| viewTag.equals("Q") || viewTag.equals("T")
					|| viewTag.equals("Y") || viewTag.equals("清空")
					|| viewTag.equals("5") || viewTag.equals("0")
					|| viewTag.equals("ABC")) {
				searchListview.setFocusable(true);
				searchListview.requestFocus();
			} else {
				// From the list, or when there are no results and focus is not in the left
				// hot-word column, the hot words are rebuilt focusable so right can reach them.
				if (viewTag.equals("listview")
						|| (dataList.size() <= 0 && !viewTag.equals("-1")))
					setLeftTypeText(dataListType, true);
			}
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// Leaving the left hot-word column with results showing makes both hot words and
			// keyboard non-focusable, so focus stays in the list.
			if (viewTag.equals("-1") && dataList.size() > 0) {// 从右侧标签换到左侧热搜词分类
				searchListview.setFocusable(true);
				searchListview.requestFocus();
				setLeftTypeText(dataListType, false);
				getKeyboard(SearchUitls.getKeyType01(), false);
			} else if (viewTag.equals("listview")) {// 从listview到左侧的键盘
				getKeyboard(SearchUitls.getKeyType01(), true);

			}
		}

		// The key always goes on to super, so default focus movement still runs after the
		// focusability changes above.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
	}

	private void getView() {
		linearSearchRightLeft = (LinearLayout) findViewById(R.id.linear_search_right_left);
		linearSearchRightRight = (LinearLayout) findViewById(R.id.linear_search_right_right);
		searchEdittext = (EditText) findViewById(R.id.search_left_edittext);
		textviewCount = (TextView) findViewById(R.id.center_textview_count);
		linearLeft = (LinearLayout) findViewById(R.id.linearLeft);
		searchListview = (ListView) findViewById(R.id.search_center_listview);
		linearCenter = (LinearLayout) findViewById(R.id.linearCenter);
		linearRight = (LinearLayout) findViewById(R.id.linearRight);
		searchGrid = (GridLayout) findViewById(R.id.searchGrid);

		// With no input type and no focus, the text changes only through the on-screen keys.
		searchEdittext.setInputType(InputType.TYPE_NULL);// 禁止弹出输入法
		searchEdittext.setFocusable(false);
		searchEdittext.setOnEditorActionListener(oneditor);

		searchListview.setOnItemClickListener(this);
		searchListview.setOnFocusChangeListener(this);
		// onFocusChange copies this tag into viewTag, and onKeyDown matches it as "listview".
		searchListview.setTag("listview");
		textviewCount.setVisibility(View.GONE);
		Resources res = getResources();
		searchEdittext.setTextSize(res.getDimension(R.dimen.text_size_24));
	}

	/***
	 * 获取键盘
	 * 
	 * @param secondaryList
	 * @param isfocus
	 */
	private void getKeyboard(List<OralType> secondaryList, boolean isfocus) {
		// Clearing first keeps one layout's keys from piling onto the next.
		searchGrid.removeAllViews();
		for (OralType oral : secondaryList) {
			ImageButton button = new ImageButton(this);
			button.setBackgroundResource(oral.getImageID());
			button.setTag(oral.getC2_name());
			button.setOnClickListener(clickKey);
			button.setOnFocusChangeListener(this);
			GridLayout.LayoutParams p = new GridLayout.LayoutParams();
			p.setMargins(5, 20, 5, 5);
			button.setLayoutParams(p);
			if (oral.getC2_name().equals("1"))
				button.requestFocus();
			// With isfocus false the keys cannot be reached by the D-pad.
			button.setFocusable(isfocus);
			searchGrid.addView(button);
		}
	}

	/**
	 * The dataList parameter hides the field of the same name; callers pass dataListType.
	 */
	private void setLeftTypeText(List<Data> dataList, boolean isfocus) {
		linearSearchRightLeft.removeAllViews();
		linearSearchRightRight.removeAllViews();
		for (int i = 0; i < dataList.size(); i++) {
			Data data = dataList.get(i);
			Button button = new Button(this);
			button.setText(data.getKeyword());
			button.setTextColor(getResources().getColor(R.color.g3));
			Resources res = getResources();
			button.setTextSize(res.getDimension(R.dimen.text_size_22));
			button.setOnFocusChangeListener(this);
			// The view id carries k_id for tonclick.
			button.setId(data.getK_id());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 20, 0, 20);
			button.setLayoutParams(layoutParams);
			button.setBackgroundColor(getResources().getColor(R.color.g6));
			button.setOnClickListener(tonclick);
			button.setFocusable(isfocus);
			// Indices 0 to 5 go to the left column tagged "-1" and the rest to the right tagged
			// "-2", e.g. 8 keywords give 6 left and 2 right; onFocusChange and onKeyDown depend on
			// these tags.
			if (i <= 5) {
				button.setTag("-1");
				linearSearchRightLeft.addView(button);
			} else {
				button.setTag("-2");
				linearSearchRightRight.addView(button);
			}
		}
	}

	TextView.OnEditorActionListener oneditor = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Any editor action searches the current text; empty text shows a toast instead, and
			// returning true consumes the action.
			String s = searchEdittext.getText().toString();
			if (!StringUtils.isEmpty(s)) {
				imContact.getSearchList(s);
			} else {
				ViewInject.toast("请输入内容");

			}
			return true;
		}

	};

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// viewTag is set on both gaining and losing focus, so it holds the tag of the last view
		// whose focus changed.
		viewTag = v.getTag().toString();
		// Only hot-word buttons, tagged "-1" or "-2", change colour, and setLeftTypeText creates
		// them as Buttons, so the casts below hold.
		if ((v.getTag() == null || !v.getTag().toString().equals("-1"))
				&& !v.getTag().toString().equals("-2"))
			return;
		if (hasFocus) {
			((Button) v).setBackgroundResource(R.drawable.oral_type_button_backage);
			((Button) v).setTextColor(getResources().getColor(R.color.g7));
		} else {
			((Button) v).setBackgroundColor(getResources().getColor(R.color.g6));
			((Button) v).setTextColor(getResources().getColor(R.color.g3));
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,// 搜索
			long id) {
		// searchAD wraps the latest results; unlike searchData, no ACTIVITYTYPE extra is sent.
		Data data = (Data) searchAD.getItem(position);
		Intent intent = new Intent(this, PosterActivity.class);
		intent.putExtra(PosterActivity.PID, data.getPid());
		startActivity(intent);

	}
}
