// Stand-in for KJFrame 1.x (not served by any registry): only the members this app calls.
package org.kymjs.aframe.ui;

import android.app.Activity;
import android.widget.Toast;

public class ViewInject {

    /** Shows a toast on the top activity, if there is one. */
    public static void toast(String msg) {
        Activity top = KJActivityManager.create().topActivity();
        if (top != null) {
            Toast.makeText(top, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toast(int msgId) {
        Activity top = KJActivityManager.create().topActivity();
        if (top != null) {
            toast(top.getString(msgId));
        }
    }
}
