// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

import android.view.View;

import com.de.aligame.core.ui.common.LoanActivity;

public class CloseLoanConfirmListener implements View.OnClickListener {

    private final LoanActivity activity;

    public CloseLoanConfirmListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoanActivity.getLoanController(activity).closeLoan(LoanActivity.getActionListener(activity));
    }
}
