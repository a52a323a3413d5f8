/*
 * Shows Data records as image tiles sized from the app's stored screen dimensions, with the record
 * name over each tile. The constructor caches the inflater, the shared image options and
 * ConstantClass.apph and appw; getView then resizes each tile's image, binds the name and passes
 * the image URL to the Universal Image Loader singleton, which loads it asynchronously. Refresh
 * replaces the list and invalidates the data set.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.utils.ImageUtils;
import com.seldarel.uu.paradise.tv.view.SquareLayout;
import com.seldarel.uu.paradise.tv.vos.Data;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
	private Context ctx = null;
	private LayoutInflater inflater = null;
	
	List<Data> dataList;
	DisplayImageOptions display;
	/**
	 * Copied once in the constructor, so later changes to ConstantClass do not reach this adapter.
	 */
	int mScreenHeight;
	int mScreenWidth;


	public RecordAdapter(Context context, List<Data> dataList) {
		// On a null context every field stays null. getCount then returns 0, so nothing else is
		// called; a null list is kept until Refresh gives one.
		if (context==null){
			return;
		}
		ctx = context;
		this.dataList = dataList;
		inflater = LayoutInflater.from(ctx);
		display = ImageUtils.getDisplayImageOptions();
		mScreenHeight = ConstantClass.apph;
		mScreenWidth = ConstantClass.appw;
		
	}
	
	@Override
	public int getCount() {
		
		return dataList==null?0:dataList.size();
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
		this.dataList = dataList;
		// 刷新 适配器
		notifyDataSetInvalidated();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_record_record_item, null);
			holder = new ViewHolder().findViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 按屏幕尺寸设置条目图片大小
		ViewGroup.LayoutParams para = holder.ivImage.getLayoutParams();
		// A fixed 20-pixel padding on every side, applied again on each bind.
		holder.square.setPadding(20, 20, 20, 20);
		holder.tvName.setTextSize(ctx.getResources().getDimension(R.dimen.text_size_12));
		// Height is a third of the stored height less 50 and width a fifth of the stored width
		// less 20: a 1080 by 1920 screen gives (1080 - 50) / 3 = 343 and (1920 - 20) / 5 = 380
		// pixels, integer division dropping the remainder.
		para.height = (mScreenHeight-50)/3;
		para.width = (mScreenWidth-20)/5;
		holder.ivImage.setLayoutParams(para);
        
		Data data = dataList.get(position);
		holder.tvName.setText(data.getPname());
		// Uses the display options built in the constructor; the image arrives after getView has
		// already returned the row.
		ImageLoader.getInstance().displayImage(data.getImg(),holder.ivImage,display);

		return convertView;
	}


	private static class ViewHolder {
		public TextView tvName;
		public ImageView ivImage;
		public SquareLayout square;

		public ViewHolder findViews(View convertView) {
			ivImage = (ImageView) convertView.findViewById(R.id.imageTime);
			tvName = (TextView) convertView.findViewById(R.id.nameTime);
			square = (SquareLayout) convertView.findViewById(R.id.square);
			// Alpha 200 of 255 leaves the name's background about 78 percent opaque over the
			// image; getBackground must not be null, so the nameTime view in this layout needs a
			// background.
			tvName.getBackground().setAlpha(200); //0~255透明度值

			return this;
		}
	}

}
