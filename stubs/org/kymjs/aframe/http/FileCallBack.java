// Stand-in for KJFrame 1.x (not served by any registry): only the members this app calls.
package org.kymjs.aframe.http;

import java.io.File;

public abstract class FileCallBack extends HttpCallBack {

    /** The file that holds the whole download. */
    public abstract void onSuccess(File f);
}
