/*
 * Display options for the image loader. Each call returns a new options object, and both kinds
 * cache to memory and to disk; one shows a loading placeholder and the other shows none.
 */
package com.seldarel.uu.paradise.tv.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seldarel.uu.paradise.tv.R;

public class ImageUtils {

	/**
	 * 列表图片：加载中显示占位图，缓存到内存和磁盘
	 */
	public static DisplayImageOptions getDisplayImageOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.grviewtest)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * 无占位图，用于轮播广告
	 */
	public static DisplayImageOptions getDisplayImageOptionNO() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
	}
}
