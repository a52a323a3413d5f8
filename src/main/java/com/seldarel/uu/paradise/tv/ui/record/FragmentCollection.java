/*
 * Shows a grid of Data records that the host supplies through addData. A click opens
 * PosterActivity for that record, passing its pid and variant 10001. The grid starts unfocusable,
 * and the host turns focus on with setGridFocusable.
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
public class FragmentCollection extends Fragment implements AdapterView.OnItemClickListener {
	GridView gridView;
	/**
	 * Replaced on each addData call and null before the first. Clicks need items, which only exist
	 * once an adapter is set.
	 */
	RecordAdapter oralRecordAD;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_record_collection,
				container, false);
		gridView = (GridView) view.findViewById(R.id.iveGridView);
		Drawable drawable = getResources().getDrawable(
				R.drawable.oral_type_text8);
		gridView.setSelector(drawable);
		// Four columns, so 10 records show as three rows of 4, 4 and 2.
		gridView.setNumColumns(4);
		gridView.setHorizontalSpacing(5);
		gridView.setVelocityScale(5);
		gridView.setPadding(0, 70, 0, 0);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		gridView.setOnItemClickListener(this);
		// Starts unfocusable; the host enables it through setGridFocusable() when focus should enter
		// the grid.
		gridView.setFocusable(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's getItem must return a Data, since this cast is not checked until run time.
		Data data = (Data) oralRecordAD.getItem(position);
		Intent intent = new Intent(getActivity(), PosterActivity.class);
		intent.putExtra(PosterActivity.PID, data.getPid());
		// 10001 is not 10002, so PosterActivity uses its summary/grid toggle layout.
		intent.putExtra(ConstantClass.ACTIVITYTYPE, 10001);
		startActivity(intent);
	}

	public void addData(List<Data> modelList) {
		// Must be called after onCreateView, since gridView is assigned there.
		oralRecordAD = new RecordAdapter(getActivity(), modelList);
		gridView.setAdapter(oralRecordAD);
	}

	public void setGridFocusable() {
		// The null check lets the host call this before the view exists, in which case it does
		// nothing.
		if (gridView != null && !gridView.isFocusable()) {
			gridView.setFocusable(true);
		}

	}
}
