/*
 * Reads the top-level "html" text field from a JSON response and always hands it to the subclass's
 * finished method. Parse errors are only logged.
 */
package com.seldarel.uu.paradise.tv.api;

import android.util.Log;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 此类专门用来解析小文件
 */
public abstract class JSONCallBackForSmallFiles extends StringCallBack {

    @Override
    public void onSuccess(String t) {
        Log.d(getClass().getName(), t);
        // The empty string is the default, so finished still runs when the field is absent or the
        // body fails to parse.
        String content = "";
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode html = mapper.readTree(t).get("html");
            if (html != null) {
                content = html.getTextValue();
            }
        } catch (IOException ex) {
            Log.e(getClass().getName(), ex.getMessage(), ex);
        }
        finished(content);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Log.e(getClass().getName(), strMsg, t);
        super.onFailure(t, errorNo, strMsg);
    }

    public abstract void finished(String content);

}
