// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the app run, takes no payment.
package com.de.aligame.api;

import android.content.Context;
import android.util.Log;

import alidemo.define.TestAccount;

import com.de.aligame.core.api.Listeners;

/**
 * No payment is ever made here: every payment is reported to the listener as cancelled.
 */
public class AliTvSdk {

    private static boolean log;

    public static void logSwitch(boolean on) {
        log = on;
    }

    public static void init(Context context, String appKey, String appSecret, Listeners.IInitListener listener,
            TestAccount account) {
        if (log) {
            Log.i("AliTvSdk", "init " + appKey);
        }
        listener.onInitFinish();
    }

    public static void destroy() {
    }

    /** price is in fen. The order stays unpaid. */
    public static void payFromServer(String title, int price, String orderNum, String notifyUrl,
            Listeners.IPayListener listener) {
        if (log) {
            Log.i("AliTvSdk", "pay " + title + " " + price + " order " + orderNum + ": unpaid");
        }
        listener.onCancel(title, price);
    }
}
