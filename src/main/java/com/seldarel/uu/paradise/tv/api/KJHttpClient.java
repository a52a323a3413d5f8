/*
 * Wraps one KJHttp instance with shared timeouts so callers can pass relative paths. get and post
 * prefix ConstantClass.BASE_URL, log the URL and params, then delegate to KJHttp. Each
 * construction checks connectivity and shows a network-error toast if it fails, but the request is
 * still sent. The application context is stored statically so that downloadFileWithCache can build
 * its own client; at least one instance must be constructed before that static method is used.
 */
package com.seldarel.uu.paradise.tv.api;

import android.content.Context;
import android.util.Log;

import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.utils.FileUtils;

import java.io.File;

import org.kymjs.aframe.http.FileCallBack;
import org.kymjs.aframe.http.HttpCallBack;
import org.kymjs.aframe.http.HttpConfig;
import org.kymjs.aframe.http.I_HttpParams;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

/**
 * KJHttp封装工具类
 */
public class KJHttpClient {

    /**
     * Overwritten by every constructor with the application context, and null until the first
     * instance exists.
     */
    private static Context myContext;

    private final boolean isCheckNet;

    public KJHttpClient(Context context) {
        myContext = context.getApplicationContext();
        this.isCheckNet = SystemTool.isCheckNet(context);
        if (!this.isCheckNet) {
            ViewInject.toast(R.string.error_network);
        }
    }

    /**
     * Shared by all instances: 10 s to connect, 60 s to read, and a single download thread.
     */
    private static HttpConfig config = new HttpConfig() {
        {
            setConnectTimeOut(10000);
            setReadTimeout(60000);
            setDownThreadCount(1);
        }
    };

    private final KJHttp client = new KJHttp(config);

    public void post(String url, I_HttpParams params,
            StringCallBack callBack) {
        if (!url.startsWith("http://")) {
            url = ConstantClass.BASE_URL + url;
        }
        Log.d("KJHttpClient", "[post]url:" + url);
        if (params != null) {
            Log.d("KJHttpClient", "[post]params:" + params.toString());
        }
        this.client.post(url, params, callBack);
    }

    public void get(String url, KJStringParams params,
            HttpCallBack callBack) {
        if (!url.startsWith("http://")) {
            url = ConstantClass.BASE_URL + url;
        }
        Log.d("KJHttpClient", "[get]url:" + url);
        if (params != null) {
            Log.d("KJHttpClient", "[get]params:" + params.toString());
        }
        this.client.get(url, params, callBack);
    }

    /**
     * Unlike get and post, no base URL is prefixed here, so url must already be complete.
     */
    public void download(String url, File saveTo, FileCallBack callback) {
        Log.d("KJHttpClient", "[download]url:" + url);
        this.client.urlDownload(url, saveTo, callback);
    }

    /**
     * 带缓存的下载文件
     * 
     * @param urlString
     *            下载链接
     * @param callback
     *            下载文件回调
     */
    public static void downloadFileWithCache(String urlString,
            FileCallBack callback) {
        File targetFile = FileUtils.getCacheFile(urlString);
        // A cached file is reported through onSuccess at once, with no network call. Otherwise the
        // file is downloaded to that same cache path, so a later call finds it.
        if (targetFile.exists()) {
            callback.onSuccess(targetFile);
        } else {
            new KJHttpClient(myContext).download(urlString,
                    FileUtils.getCacheFile(urlString), callback);
        }
    }
}
