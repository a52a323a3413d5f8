// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

import android.view.View;

import com.de.aligame.core.ui.common.LoanActivity;

/**
 * Confirming the service's answer ends the loan screen.
 */
public class LoanDialogConfirmListener implements View.OnClickListener {

    private final LoanActivity activity;

    public LoanDialogConfirmListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoanActivity.getLoanController(activity).cancel();
        activity.finish();
    }
}
