// Stand-in for KJFrame 1.x (not served by any registry): only the members this app calls.
package org.kymjs.aframe;

import android.util.Log;

public class KJLoger {

    public static void state(String packName, String state) {
        Log.d("activity_state", packName + state);
    }
}
