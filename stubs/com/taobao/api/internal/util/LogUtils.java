// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the app run, takes no payment.
package com.taobao.api.internal.util;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
