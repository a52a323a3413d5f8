// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

import android.os.CountDownTimer;

import com.de.aligame.core.ui.common.LoanActivity;

/**
 * Counts down on the success view, then closes the screen.
 */
public class LoanSuccessCountDownTimer extends CountDownTimer {

    private final LoanActivity activity;

    public LoanSuccessCountDownTimer(LoanActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LoanActivity.getCountdownDesc(activity).setText(millisUntilFinished / 1000 + "秒后返回");
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
