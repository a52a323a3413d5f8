// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

import android.graphics.Bitmap;

public class BlurUtils {

    /** The stand-in draws no blur: the bitmap is used as it is. */
    public static Bitmap blur(Bitmap bitmap) {
        return bitmap;
    }
}
