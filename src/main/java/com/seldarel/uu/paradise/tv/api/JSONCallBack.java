/*
 * Parses a raw string response into a ResultVO with Jackson and passes subclasses both the result
 * and the original JSON text. A network failure shows a toast before the base failure handler
 * runs.
 */
package com.seldarel.uu.paradise.tv.api;

import android.util.Log;

import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.vos.ResultVO;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;

public abstract class JSONCallBack extends StringCallBack {

    @Override
    public void onSuccess(String t) {
        // 打印json数据
        Log.d(getClass().getName(), t);
        ResultVO result;
        try {
            ObjectMapper mapper = new ObjectMapper();
            // If parsing fails, result becomes a fresh ResultVO(false), so the code check below
            // never sees null.
            result = mapper.readValue(t, ResultVO.class);
        } catch (IOException e) {
            Log.e(getClass().getName(), e.getMessage(), e);
            result = new ResultVO(false);
        }
        // The parsed result is kept only when code is 200, and its status is then forced to
        // "true". Any other code replaces it with a new ResultVO(false), so subclasses still
        // receive the raw JSON but lose any parsed fields.
        if (result.code == 200) {
        	result.status = "true";
        	onSuccess(result, t);
        } else {
            result = new ResultVO(false);
            onSuccess(result, t);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Log.e(getClass().getName(), strMsg, t);
        ViewInject.toast(R.string.error_network);
        super.onFailure(t, errorNo, strMsg);
    }

    public abstract void onSuccess(ResultVO result, String json);

}
