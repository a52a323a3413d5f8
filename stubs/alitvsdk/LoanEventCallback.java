// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

import com.de.aligame.core.ui.common.LoanActivity;

public class LoanEventCallback implements LoanController.EventListener {

    private final LoanActivity activity;

    public LoanEventCallback(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPending() {
        LoanActivity.setBackPending(activity, true);
    }
}
