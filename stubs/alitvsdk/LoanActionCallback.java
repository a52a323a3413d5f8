// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

import com.de.aligame.core.ui.common.LoanActivity;

/**
 * Shows the credit service's answer in the screen's dialog.
 */
public class LoanActionCallback implements LoanController.ActionListener {

    private final LoanActivity activity;

    public LoanActionCallback(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionFailed(String hint) {
        LoanActivity.showConfirmDialog(activity, hint, "先玩后付", "知道了");
        LoanActivity.getEventListener(activity).onBackPending();
    }
}
