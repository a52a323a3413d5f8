/*
 * Builds the parameter set for a multipart upload: chain add calls, then call end to get the
 * underlying KJFileParams. A null key or value is skipped without error, so the chain never
 * breaks.
 */
package com.seldarel.uu.paradise.tv.api;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.kymjs.aframe.http.KJFileParams;

/**
 * 文件上传参数构造器
 */
public class FileParams {

    private final KJFileParams fileParams = new KJFileParams(1);

    public FileParams add(String key, File file) {
        if (key != null && file != null) {
            try {
                // The file stream is opened here and handed over to KJFileParams. If the file is
                // missing, the error is logged, the entry is dropped and the chain continues.
                fileParams.put(key, new FileInputStream(file), file.getName());
            } catch (FileNotFoundException e) {
                Log.e(getClass().getName(), e.getMessage(), e);
            }
        }
        return this;
    }

    public FileParams add(String key, String string) {
        if (key != null && string != null) {
            fileParams.put(key, string);
        }
        return this;
    }

    public KJFileParams end() {
        return fileParams;
    }
}
