/*
 * Shows a list of Items as numbered cells: each cell's text is the item's number, and its color
 * depends on whether isWatch is 0. The ViewHolder is built once per inflated view and stored as
 * its tag; it also hides the layout's image, so only the text shows. Refresh replaces the list and
 * invalidates the data set.
 */
package com.seldarel.uu.paradise.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.vos.Items;

import java.util.List;

public class Poster_BluesAdapter extends BaseAdapter {
	private Context ctx = null;
	private LayoutInflater inflater = null;
	private List<Items> items = null;

	public Poster_BluesAdapter(Context context, List<Items> items) {
		this.items = items;
		ctx = context;
		inflater = LayoutInflater.from(ctx);
	}
	
	
	 
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {		
		return items.get(position);
	}
	
	public Object getLookList() {
		return items;
	}

	@Override
	public long getItemId(int position) {		
		return position;
	}
	public void Refresh(List<Items> items) {
		this.items = items;
		// 刷新 适配器
		notifyDataSetInvalidated();
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_poster_blues_item, null);
			holder = new ViewHolder().findViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
       
        // Appending an empty string makes the number text; if getItem_num returns an int, passing
        // it straight to setText would be read as a string resource id.
        holder.tvName.setText(items.get(position).getItem_num()+"");
      
        // Only an isWatch of exactly 0 gets g11; every other value, negatives included, gets g3.
        if(items.get(position).getIsWatch() == 0)
        	holder.tvName.setTextColor(ctx.getResources().getColor(R.color.g11));	
        else 
        	holder.tvName.setTextColor(ctx.getResources().getColor(R.color.g3));	
	
		return convertView;
	}

	private static class ViewHolder {
		public TextView tvName ;
		public ImageView ivImage;

		public ViewHolder findViews(View convertView) {
			tvName = (TextView) convertView.findViewById(R.id.nameTime);
			ivImage= (ImageView) convertView.findViewById(R.id.imageTime);
			// Hidden once when the holder is created; nothing in getView shows it again, so
			// recycled views keep it hidden.
			ivImage.setVisibility(View.GONE);
			return this;
		}
	}

}
