/*
 * Backs a list view with plain strings, binding each one into the nameTime TextView of an inflated
 * item layout. Rows are recycled through a ViewHolder kept as the view's tag, so findViewById runs
 * once per inflated view. Refresh swaps the whole list reference before invalidating the data set.
 */
package com.seldarel.uu.paradise.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldarel.uu.paradise.tv.R;

import java.util.List;

public class OralNavigationAdapter extends BaseAdapter {
	private Context ctx = null;
	private LayoutInflater inflater = null;
	private List<String> lookList = null;

	public OralNavigationAdapter(Context context, List<String> look) {
		lookList = look;
		ctx = context;
		inflater = LayoutInflater.from(ctx);

	}
	@Override
	public int getCount() {
		
		// Throws NullPointerException if the adapter was built or refreshed with a null list.
		return lookList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return lookList.get(position);
	}
	
	public Object getLookList() {

		return lookList;
	}

	@Override
	public long getItemId(int position) {
		
		// The position serves as the id, so an id names a different string after Refresh.
		return position;
	}
	public void Refresh(List<String> look) {
		// The caller's list is kept by reference, so later edits to it are seen by getView without
		// another Refresh.
		lookList = look;
		// 刷新 适配器
		notifyDataSetInvalidated();
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_oral_navigation_item, null);
			holder = new ViewHolder().findViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        holder.tvName.setText(lookList.get(position));
		return convertView;
	}

	private static class ViewHolder {
		public TextView tvName ;

		public ViewHolder findViews(View convertView) {
			tvName = (TextView) convertView.findViewById(R.id.nameTime);
			return this;
		}
	}


}
