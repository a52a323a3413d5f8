// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

import android.app.AlertDialog;
import android.view.View;

import com.de.aligame.core.ui.common.LoanActivity;

public class LoanProtocolClickListener implements View.OnClickListener {

    private final LoanActivity activity;

    public LoanProtocolClickListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle("先玩后付协议")
                .setMessage("开通后可先使用，再在账单日前付款。").setPositiveButton("知道了", null).show();
    }
}
