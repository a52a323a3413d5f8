/*
 * Lists Data search results by name: each row binds the record's pname into the nameTime TextView
 * and sets its text size from the text_size_16 dimension. Rows are recycled through a tag-stored
 * ViewHolder, and Refresh swaps the list and invalidates the data set.
 */
package com.seldarel.uu.paradise.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.utils.ImageUtils;
import com.seldarel.uu.paradise.tv.vos.Data;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
	private Context ctx = null;
	private LayoutInflater inflater = null;
	List<Data> dataList ;
	DisplayImageOptions display;

	public SearchAdapter(Context context, List<Data> dataList) {
		this.dataList = dataList;
		ctx = context;
		inflater = LayoutInflater.from(ctx);
		display = ImageUtils.getDisplayImageOptions();

	}
	@Override
	public int getCount() {
		
		// Unlike RecordAdapter there is no null check, so a null list from the constructor or
		// Refresh throws here.
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return dataList.get(position);
	}
	
	public Object getLookList() {

		return dataList;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	public void Refresh(List<Data> dataList) {
		// Swapping the reference rather than copying means the adapter sees later edits to the
		// caller's list.
		this.dataList= dataList;
		// 刷新 适配器
		notifyDataSetInvalidated();
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_search_item, null);
			holder = new ViewHolder().findViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Data data = dataList.get(position);
    	holder.tvName.setText(data.getPname());
		// Set on every bind, so a recycled row gets the same size whatever it showed before.
		holder.tvName.setTextSize(ctx.getResources().getDimension(R.dimen.text_size_16));
        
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
