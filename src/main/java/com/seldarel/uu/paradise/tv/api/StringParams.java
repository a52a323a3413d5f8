/*
 * Builds a request's string parameters by chaining add calls, then hands the filled KJStringParams
 * to the HTTP client through end.
 */
package com.seldarel.uu.paradise.tv.api;

import org.kymjs.aframe.http.KJStringParams;

/**
 * 请求参数构造器
 */
public class StringParams {

    private final KJStringParams stringParams = new KJStringParams();

    public StringParams add(String key, String value) {
        // A pair with a null key or value is dropped, so optional parameters can be passed as
        // null.
        if (key != null && value != null) {
            stringParams.put(key, value);
        }
        return this;
    }

    public KJStringParams end() {
        return stringParams;
    }
}
