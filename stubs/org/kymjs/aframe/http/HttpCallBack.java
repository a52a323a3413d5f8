// Stand-in for KJFrame 1.x (not served by any registry): only the members this app calls.
package org.kymjs.aframe.http;

/**
 * Result of a KJHttp request, called on the main thread.
 */
public abstract class HttpCallBack {

    /** An I/O error (errorNo -1) or an HTTP error status (errorNo the status). */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
