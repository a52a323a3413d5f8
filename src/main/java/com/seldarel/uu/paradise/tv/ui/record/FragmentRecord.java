/*
 * Shows the user's viewing history as a four-column grid and opens the poster screen for the
 * chosen item. The host activity fills it with addData whenever history data arrives, and a new
 * RecordAdapter is built each time. The grid starts unfocusable, and the activity turns focus on
 * later with setGridFocusable.
 */
package com.seldarel.uu.paradise.tv.ui.record;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.ui.adapter.RecordAdapter;
import com.seldarel.uu.paradise.tv.ui.poster.PosterActivity;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.vos.Data;

import java.util.List;

@SuppressLint("NewApi")
public class FragmentRecord extends Fragment implements AdapterView.OnItemClickListener{
	GridView gridView;
	RecordAdapter oralRecordAD;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_record_record, container, false);
		gridView = (GridView) view.findViewById(R.id.iveGridView);
		// Grid layout is fixed here: four columns, a drawable selector, 5 px between columns and
		// 70 px of top padding.
		gridView.setNumColumns(4);
		Drawable drawable = getResources().getDrawable(R.drawable.oral_type_text8);
		gridView.setSelector(drawable);
		gridView.setHorizontalSpacing(5);
		gridView.setVelocityScale(5);
		gridView.setPadding(0, 70, 0, 0);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		gridView.setOnItemClickListener(this);
		// Starts unfocusable so focus stays on the tab buttons; setGridFocusable turns it back on
		// when the activity sees a right key.
		gridView.setFocusable(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// oralRecordAD must already be set by addData; each item is a Data whose pid picks the
		// poster, and 10001 marks where the launch came from.
		Intent intent = new Intent(getActivity(), PosterActivity.class);
		intent.putExtra(PosterActivity.PID, ((Data)oralRecordAD.getItem(position)).getPid());
		intent.putExtra(ConstantClass.ACTIVITYTYPE, 10001);
		startActivity(intent);
	}

	public void addData(List<Data> data) {
		// Every call replaces the adapter, so the grid shows only the newest list.
		oralRecordAD = new RecordAdapter(getActivity(), data);
		gridView.setAdapter(oralRecordAD);
	}

	public void setGridFocusable(){
		// gridView is null until onCreateView has run, and the activity may call this on any right
		// key before then.
		if(gridView!= null&& !gridView.isFocusable()){
			gridView.setFocusable(true);
		}
	}
}
