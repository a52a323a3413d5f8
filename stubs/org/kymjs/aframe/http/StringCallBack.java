// Stand-in for KJFrame 1.x (not served by any registry): only the members this app calls.
package org.kymjs.aframe.http;

public abstract class StringCallBack extends HttpCallBack {

    /** The body of the reply, read as UTF-8. */
    public abstract void onSuccess(String t);
}
