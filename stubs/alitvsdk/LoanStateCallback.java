// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

import com.de.aligame.core.ui.common.LoanActivity;
import com.taobao.api.internal.util.LogUtils;

public class LoanStateCallback implements LoanController.StateListener {

    public LoanStateCallback(LoanActivity activity) {
    }

    @Override
    public void onLoanStateChanged(boolean enabled) {
        LogUtils.i("LoanActivity", "loan enabled: " + enabled);
    }
}
