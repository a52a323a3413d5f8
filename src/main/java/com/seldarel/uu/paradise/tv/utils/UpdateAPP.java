/*
 * Downloads an APK over HTTP on a background thread into a fixed file on external storage, reports
 * percent progress to a caller-supplied ProgressDialog, and launches the installer when done.
 * downloadApk starts a thread that runs loadFile, and loadFile posts messages through sendMsg to
 * handleros. handleros applies them on the thread whose Looper was current when this object was
 * built, so the dialog is touched only there. This code only updates and dismisses the dialog,
 * never shows it.
 */
package com.seldarel.uu.paradise.tv.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

public class UpdateAPP {

    private Context myContext;
    private ProgressDialog downloadDialog;
    private static final int DownLoading = 1;//下载中
    private static final int DownLoadFinished = 2;//下载完成
    private static final int DownLoadError = -1;//下载失败

    /**
     * Holds the progress threshold as a fraction of the total. Only the download thread writes it;
     * it starts at 0 and rises by 0.01 per reported step.
     */
    private double DownLoadSpeed = 0.000;

    public UpdateAPP(Context tempContext, ProgressDialog progressDialog) {
        super();
        this.myContext = tempContext;
        this.downloadDialog = progressDialog;
    }

    /**
     * Returns at once; the started thread is not kept, so nothing here can cancel it.
     */
    public void downloadApk(final String tempUrl) {

        Runnable downLoad = new Runnable() {
            public void run() {
                loadFile(tempUrl);
            }
        };
        Thread reader = new Thread(downLoad);
        reader.start();
    }

    private void loadFile(String tempUrl) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet request = new HttpGet(tempUrl);
        try {
            HttpResponse response = httpClient.execute(request);
            HttpEntity entity = response.getEntity();
            // The content length is held as a double so the byte ratio below is fractional rather
            // than integer division.
            double length = entity.getContentLength();
            File file = null;
            InputStream inputStream = entity.getContent();
            FileOutputStream fileOutputStream = null;
            if (inputStream != null) {
                file = new File(Environment.getExternalStorageDirectory(),
                        "smitv.apk");
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int readedByteCount = 0;
                int readingByteCount = 0;
                while ((readingByteCount = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, readingByteCount);
                    readedByteCount += readingByteCount;
                    // Each read raises the reported value by at most one step. Example with length
                    // 10000 and full 1024-byte reads: the first read gives 0.1024 ≥ 0, so the
                    // threshold becomes 0.01 and 1 is sent. The second gives 0.2048 ≥ 0.01, so the
                    // threshold becomes 0.02 and 2 is sent.
                    double temp = readedByteCount / length;
                    if(temp >= DownLoadSpeed){
                        DownLoadSpeed += 0.01;
                        sendMsg(DownLoading, (int) (DownLoadSpeed*100), null);
                    }
                }
                fileOutputStream.flush();
            }
            Uri Url = Uri.fromFile(file);
            sendMsg(DownLoadFinished, 0, Url);
            if (fileOutputStream != null) {
                fileOutputStream.close();
                inputStream.close();
            }
        } catch (Exception e) {
            sendMsg(DownLoadError, 0, null);
        }
    }

    /**
     * Wraps what, count and Uri in a MsgObj so the handler can read them on its own thread.
     * obtainMessage reuses pooled Message objects.
     */
    private void sendMsg(int what, int count, Uri mUri) {
        Message msg = handleros.obtainMessage();
        msg.what = what;
        MsgObj msgObj = new MsgObj();
        msgObj.count = count;
        msgObj.Uri = mUri;
        msg.obj = msgObj;
        handleros.sendMessage(msg);
    }

    /**
     * The no-argument Handler constructor runs during construction, binds to the constructing
     * thread's Looper, and throws if that thread has none.
     */
    private final Handler handleros = new Handler() {
        public void handleMessage(Message msg) {
            MsgObj data = (MsgObj) msg.obj;
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case DownLoading:
                        if (data.count < -2) {
                            downloadDialog.setMessage("正在处理安装包");
                        } else {
                            downloadDialog.setProgress(data.count);
                        }
                        break;
                    case DownLoadFinished:
                        downloadDialog.dismiss();
                        // Hands the saved file's Uri and the context given at construction to the
                        // library installer.
                        SystemTool.installApk(myContext, data.Uri);
                        break;
                    case DownLoadError:
                        downloadDialog.dismiss();
                        ViewInject.toast("下载失败");
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    public class MsgObj {
        int count;
        String url;
        Uri Uri;
    }

}
