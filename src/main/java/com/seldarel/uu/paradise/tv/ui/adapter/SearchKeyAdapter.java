/*
 * Shows OralType entries as image-only cells: each bind sets the entry's drawable resource id from
 * getImageID on the layout's imageTime ImageView, and the holder hides the TextView once when it
 * is created. Rows are recycled through the tag-stored ViewHolder, and Refresh swaps the list
 * reference and invalidates the data set.
 */
package com.seldarel.uu.paradise.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.utils.ImageUtils;
import com.seldarel.uu.paradise.tv.vos.OralType;

import java.util.List;

public class SearchKeyAdapter extends BaseAdapter {
	private Context ctx = null;
	private LayoutInflater inflater = null;
	List<OralType> dataList ;
	DisplayImageOptions display;

	public SearchKeyAdapter(Context context, List<OralType> dataList) {
		this.dataList = dataList;
		ctx = context;
		inflater = LayoutInflater.from(ctx);
		display = ImageUtils.getDisplayImageOptions();

	}
	@Override
	public int getCount() {
		
		// No null check: a null list from the constructor or Refresh throws on the first count.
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
		
		// The position serves as the id, so an id names a different entry after Refresh.
		return position;
	}
	public void Refresh(List<OralType> dataList) {
		this.dataList= dataList;
		// 刷新 适配器
		notifyDataSetInvalidated();
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_search_key_item, null);
			holder = new ViewHolder().findViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OralType data = dataList.get(position);
        
		// getImageID has to be a drawable resource id; an id of 0 leaves the ImageView with no
		// image.
		holder.ivImage.setImageResource(data.getImageID());		
		return convertView;
	}

	private static class ViewHolder {
		public TextView tvName ;
		public ImageView ivImage;

		public ViewHolder findViews(View convertView) {
			tvName = (TextView) convertView.findViewById(R.id.nameTime);
			ivImage= (ImageView) convertView.findViewById(R.id.imageTime);
			// Nothing in getView makes the text visible again, so recycled views keep it hidden.
			tvName.setVisibility(View.GONE);
			return this;
		}
	}

}
