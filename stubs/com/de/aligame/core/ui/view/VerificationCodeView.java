// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package com.de.aligame.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Where the SMS code would be typed; the stand-in credit service asks for none.
 */
public class VerificationCodeView extends LinearLayout {

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The darker look used when the screen is opened from a charge. */
    public void applyChargeStyle() {
        setBackgroundColor(0xFF333333);
    }
}
