// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package com.de.aligame.core.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a title and one confirm button.
 */
public class BdPayCommonDialogView extends LinearLayout {

    private final TextView title;
    private final TextView hint;
    private final Button confirm;

    public BdPayCommonDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        hint = new TextView(context);
        confirm = new Button(context);
        title.setTextColor(Color.BLACK);
        hint.setTextColor(Color.DKGRAY);
        addView(title);
        addView(hint);
        addView(confirm);
    }

    public void setContent(String hintText, String titleText, String confirmText) {
        hint.setText(hintText);
        title.setText(titleText);
        title.setVisibility(titleText == null || titleText.length() == 0 ? GONE : VISIBLE);
        confirm.setText(confirmText);
        confirm.requestFocus();
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }
}
