// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

import android.content.Context;

import com.de.aligame.core.ui.view.VerificationCodeView;

/**
 * Asks the credit service to open or close the loan. The stand-in service always refuses.
 */
public class LoanController {

    public interface StateListener {
        void onLoanStateChanged(boolean enabled);
    }

    public interface ActionListener {
        void onActionFailed(String hint);
    }

    public interface EventListener {
        /** The next Back should close the screen. */
        void onBackPending();
    }

    private final StateListener stateListener;
    private boolean cancelled;

    public LoanController(Context context, String accountId, StateListener stateListener,
            VerificationCodeView verificationView) {
        this.stateListener = stateListener;
    }

    public void openLoan(ActionListener listener) {
        if (!cancelled) {
            listener.onActionFailed("信用评估未通过，暂不能开通先玩后付");
            stateListener.onLoanStateChanged(false);
        }
    }

    public void closeLoan(ActionListener listener) {
        if (!cancelled) {
            listener.onActionFailed("服务暂不可用，暂不能关闭先玩后付");
            stateListener.onLoanStateChanged(true);
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
