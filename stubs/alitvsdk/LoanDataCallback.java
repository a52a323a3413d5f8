// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

import com.de.aligame.core.ui.common.LoanActivity;

public class LoanDataCallback implements LoanDataSource.DataListener {

    private final LoanActivity activity;

    public LoanDataCallback(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreditLoaded(long credit) {
        LoanActivity.showLoanSuccess(activity, credit);
    }
}
