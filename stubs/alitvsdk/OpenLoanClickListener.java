// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

import android.view.View;

import com.de.aligame.core.ui.common.LoanActivity;

public class OpenLoanClickListener implements View.OnClickListener {

    private final LoanActivity activity;

    public OpenLoanClickListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoanActivity.getPreOpenDialog(activity).setVisibility(View.GONE);
        LoanActivity.getLoanController(activity).openLoan(LoanActivity.getActionListener(activity));
    }
}
