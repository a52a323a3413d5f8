// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

import android.content.Context;

public class ResourceUtils {

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
