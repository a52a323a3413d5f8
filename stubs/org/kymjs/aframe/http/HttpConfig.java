// Stand-in for KJFrame 1.x (not served by any registry): only the members this app calls.
package org.kymjs.aframe.http;

public class HttpConfig {

    private int connectTimeOut = 10000;
    private int readTimeout = 10000;
    private int downThreadCount = 1;

    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /** How many downloads run at once. */
    public void setDownThreadCount(int downThreadCount) {
        this.downThreadCount = downThreadCount;
    }

    public int getDownThreadCount() {
        return downThreadCount;
    }
}
