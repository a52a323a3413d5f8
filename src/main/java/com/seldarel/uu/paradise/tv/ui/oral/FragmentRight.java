/*
 * Shows a program list in a focus-controlled GridView inside a host activity. The host must call
 * addActivity to create the IMContact before it calls getData, which asks for a list. The reply
 * arrives in handleros as MESSAGE_INT_TWO, and its Data list becomes a new RecordAdapter. Clicking
 * an item opens PosterActivity for that item's pid. The grid starts unfocusable and loses focus
 * again on each reload; the host turns it on with setGridFocusable.
 */
package com.seldarel.uu.paradise.tv.ui.oral;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.app.im.IMContact;
import com.seldarel.uu.paradise.tv.ui.adapter.RecordAdapter;
import com.seldarel.uu.paradise.tv.ui.poster.PosterActivity;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.vos.Data;
import com.seldarel.uu.paradise.tv.vos.Program;

import java.util.List;

@SuppressLint("NewApi")
public class FragmentRight extends Fragment implements
		AdapterView.OnItemClickListener {
	GridView gridView;
	RecordAdapter oralRecordAD;
	/**
	 * IMContact
	 */
	private IMContact imContact=null;
	
	

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_oral_right, container,
				false);

		gridView = (GridView) view.findViewById(R.id.iveGridView);
		Drawable selector = getResources().getDrawable(
				R.drawable.oral_type_text8);
		gridView.setSelector(selector);
		// 列数
		setNumColumn(5);
		// 每列的距离
		gridView.setHorizontalSpacing(20);
		return view;
	}

	/**
	 * handleros
	 */
	Handler handleros = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what ==ConstantClass.MESSAGE_INT_TWO ) {
				// Each reply drops grid focus first; the host must call setGridFocusable again to
				// move into the new list.
				gridView.setFocusable(false);
				Bundle bundle = msg.getData();
				Program program = bundle.getParcelable("program");
				List<Data> dataList = program.getData();
				// If the reply arrives after the fragment is detached, or holds no list, the old
				// adapter stays in place.
				if (getActivity() != null && dataList != null) {
					oralRecordAD = new RecordAdapter(getActivity(), dataList);
					gridView.setAdapter(oralRecordAD);
				}
		}
		};
	};

	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so gridView is already set.
		gridView.setOnItemClickListener(this);
		gridView.setFocusable(false);
	}

	/**
	 * 打开所点节目的海报页
	 */
	@SuppressWarnings("unused")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the list of the adapter that handleros installed on the last reply.
		Data data = (Data) oralRecordAD.getItem(position);
		Intent intent = new Intent(getActivity(),
				PosterActivity.class);
		intent.putExtra(PosterActivity.PID, data.getPid());
		intent.putExtra(ConstantClass.ACTIVITYTYPE, 10001);
		startActivity(intent);
	}

	/**
	 * 设置GridView焦点
	 */
	public void setGridFocusable() {
		if (!gridView.isFocusable()) {
			gridView.setFocusable(true);
		}

	}

	/**
	 * 取消GridView焦点
	 */
	public void setGridUnfocusable() {
		gridView.setFocusable(false);
	}

	/**
	 * 设置列数，非5列时右侧留出边距
	 */
	public void setNumColumn(int column) {
		// gridView is null before onCreateView; in that case only the adapter refresh below can
		// run.
		if (gridView != null) {
			// For example, 5 columns gives no padding, while 4 columns adds 200 px of right
			// padding.
			if (column == 5) {
				gridView.setPadding(0, 0, 0, 0);
			} else
				gridView.setPadding(0, 0, 200, 0);
			gridView.setNumColumns(column);
		}
		if (oralRecordAD != null) {
			// Invalidating makes the grid rebuild its items for the new column count.
			oralRecordAD.notifyDataSetInvalidated();
		}
	}
	/**
	 * 用所给的Activity创建IMContact
	 */
	public void addActivity(Activity activity) {
		// Replaces any earlier IMContact; its replies go to handleros.
		imContact=new IMContact(activity, handleros);
	}
	/**
	 * 获取数据
	 */
	public void getData(String columncode, String condition,String type) {
		// addActivity must be called first, because imContact starts as null.
		imContact.getProgramList(columncode, condition,type);
	}

}
