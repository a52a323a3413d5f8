/*
 * Sets up the image loader singleton once per process, before any screen asks it to display an
 * image.
 */
package com.seldarel.uu.paradise.tv.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用对象：在任何页面之前初始化图片加载器
 */
public class MYApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
