// Stand-in for KJFrame 1.x (not served by any registry): only the members this app calls.
package org.kymjs.aframe.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP requests on worker threads; every callback comes on the main thread.
 */
public class KJHttp {

    private static final ExecutorService requests = Executors.newCachedThreadPool();

    private final HttpConfig config;
    private final ExecutorService downloads;
    private final Handler main = new Handler(Looper.getMainLooper());

    public KJHttp(HttpConfig config) {
        this.config = config;
        this.downloads = Executors.newFixedThreadPool(config.getDownThreadCount());
    }

    /** GET; params, if any, go in the query string. */
    public void get(String url, KJStringParams params, HttpCallBack callBack) {
        if (params != null && params.toString().length() > 0) {
            url += (url.contains("?") ? "&" : "?") + params;
        }
        request(requests, url, null, null, callBack);
    }

    public void post(String url, I_HttpParams params, StringCallBack callBack) {
        request(requests, url, params, null, callBack);
    }

    /** Downloads url into saveTo. */
    public void urlDownload(String url, File saveTo, FileCallBack callBack) {
        request(downloads, url, null, saveTo, callBack);
    }

    private void request(ExecutorService executor, final String url, final I_HttpParams body,
            final File saveTo, final HttpCallBack callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final byte[] reply = fetch(url, body, saveTo);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (saveTo != null) {
                                ((FileCallBack) callBack).onSuccess(saveTo);
                            } else {
                                ((StringCallBack) callBack).onSuccess(new String(reply, StandardCharsets.UTF_8));
                            }
                        }
                    });
                } catch (IOException e) {
                    if (saveTo != null) {
                        saveTo.delete();
                    }
                    fail(callBack, e, e instanceof HttpStatusException ? ((HttpStatusException) e).status : -1);
                }
            }
        });
    }

    private void fail(final HttpCallBack callBack, final Throwable t, final int errorNo) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, String.valueOf(t.getMessage()));
            }
        });
    }

    private byte[] fetch(String url, I_HttpParams body, File saveTo) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(config.getConnectTimeOut());
            conn.setReadTimeout(config.getReadTimeout());
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", body.getContentType());
                OutputStream out = conn.getOutputStream();
                body.writeTo(out);
                out.close();
            }
            int status = conn.getResponseCode();
            if (status >= 400) {
                throw new HttpStatusException(status, url);
            }
            InputStream in = conn.getInputStream();
            OutputStream sink = saveTo != null ? new FileOutputStream(saveTo) : new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1;) {
                    sink.write(buffer, 0, n);
                }
            } finally {
                in.close();
                sink.close();
            }
            return saveTo != null ? null : ((ByteArrayOutputStream) sink).toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    private static class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status, String url) {
            super("HTTP " + status + " " + url);
            this.status = status;
        }
    }
}
