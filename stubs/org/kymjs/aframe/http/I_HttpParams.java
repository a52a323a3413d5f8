// Stand-in for KJFrame 1.x (not served by any registry): only the members this app calls.
package org.kymjs.aframe.http;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body of a POST request.
 */
public interface I_HttpParams {

    String getContentType();

    void writeTo(OutputStream out) throws IOException;
}
