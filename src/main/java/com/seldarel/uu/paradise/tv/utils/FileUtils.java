/*
 * Maps a download URL to a file under the external cache folder, so the same URL always names the
 * same file.
 */
package com.seldarel.uu.paradise.tv.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

	/**
	 * 下载文件的缓存位置，文件名取自链接的MD5
	 */
	public static File getCacheFile(String url) {
		File dir = new File(Environment.getExternalStorageDirectory(), "smitv/cache");
		dir.mkdirs();
		return new File(dir, ApiUtils.genMd5(url));
	}
}
