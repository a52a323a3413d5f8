// Stand-in for KJFrame 1.x (not served by any registry): only the members this app calls.
package org.kymjs.aframe.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Text fields and files, sent as multipart/form-data.
 */
public class KJFileParams implements I_HttpParams {

    private static final String BOUNDARY = "----KJFileParamsBoundary";

    private final List<Object[]> parts;

    /** capacity: how many parts are expected. */
    public KJFileParams(int capacity) {
        parts = new ArrayList<Object[]>(capacity);
    }

    public void put(String key, InputStream value, String fileName) {
        parts.add(new Object[] { key, value, fileName });
    }

    public void put(String key, String value) {
        parts.add(new Object[] { key, value, null });
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Object[] part : parts) {
            String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part[0] + "\"";
            if (part[2] != null) {
                head += "; filename=\"" + part[2] + "\"\r\nContent-Type: application/octet-stream";
            }
            out.write((head + "\r\n\r\n").getBytes("UTF-8"));
            if (part[1] instanceof InputStream) {
                InputStream in = (InputStream) part[1];
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1;) {
                    out.write(buffer, 0, n);
                }
                in.close();
            } else {
                out.write(((String) part[1]).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
    }
}
