/*
 * Drives a screen that either closes or opens a loan feature. readIntent stores the LOAN_ENABLED
 * and KEY_LOAN_FROM_CHARGE extras. initViews reads both flags, so readIntent must run before it;
 * it then finds the views, builds a LoanController and shows either the close-confirmation dialog
 * or the pre-open dialog. The listener and callback classes in alitvsdk are built with this
 * activity and reach its private state through the static accessors. That is how controller
 * results return here as showLoanSuccess, showConfirmDialog or setBackPending. The success view
 * starts a countdown that cancelCountDown stops, including from onDestroy.
 */
package com.de.aligame.core.ui.common;

import alitvsdk.LoanDataCallback;
import alitvsdk.LoanStateCallback;
import alitvsdk.LoanActionCallback;
import alitvsdk.LoanEventCallback;
import alitvsdk.OpenLoanClickListener;
import alitvsdk.LoanProtocolClickListener;
import alitvsdk.CloseLoanConfirmListener;
import alitvsdk.LoanSuccessCountDownTimer;
import alitvsdk.LoanDialogConfirmListener;
import alitvsdk.LoanDataSource;
import alitvsdk.BlurUtils;
import alitvsdk.LoanController;
import alitvsdk.ResourceUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.de.aligame.core.ui.view.BdPayCommonDialogView;
import com.de.aligame.core.ui.view.VerificationCodeView;
import com.taobao.api.internal.util.LogUtils;

public class LoanActivity extends ConsumeBaseActivity {
    /**
     * Null until initViews builds it, so the static getter and the Back handling in
     * dispatchKeyEvent rely on initViews having run.
     */
    private LoanController loanController;
    /**
     * Passed unchanged into the LoanController constructor in initViews.
     */
    private String accountId = null;
    /**
     * Static, so it is shared by all instances. When opened from charge and set, setupPreOpenView
     * blurs it and uses it as the background.
     */
    private static Bitmap blurBitmap;
    /**
     * While true, dispatchKeyEvent hands every key to the superclass before the backPending check
     * is reached.
     */
    private boolean keyLocked = false;
    /**
     * True selects the close flow (showExitConfirm) in initViews; false selects the pre-open flow.
     */
    private boolean loanEnabled;

    /**
     * These four listeners are built at field initialisation with this activity, so they exist
     * before initViews hands stateListener to the controller.
     */
    private LoanDataSource.DataListener dataListener = new LoanDataCallback(this);
    private LoanController.StateListener stateListener = new LoanStateCallback(this);
    private boolean fromCharge;
    private LoanController.ActionListener actionListener = new LoanActionCallback(this);
    private LoanController.EventListener eventListener = new LoanEventCallback(this);
    /**
     * Changed only through setBackPending; while true, a Back or gamepad B press cancels the
     * controller and closes the activity.
     */
    private boolean backPending = false;

    /**
     * At most one timer is kept; cancelCountDown stops and clears it before any replacement.
     */
    private CountDownTimer countDownTimer;

    private TextView confirmButton;
    private TextView protocolButton;
    private LinearLayout preOpenDialog;
    private TextView countdownDesc;
    private LinearLayout successLayout;
    private TextView successSubtitle;
    private VerificationCodeView verificationView;
    private View rootView;
    private BdPayCommonDialogView commonDialog;

    // Accessors used by the listener classes in alitvsdk.
    public static LoanController getLoanController(LoanActivity activity) {
        return activity.loanController;
    }

    public static void showLoanSuccess(LoanActivity activity, long credit) {
        activity.showLoanSuccess(credit);
    }

    public static void showConfirmDialog(LoanActivity activity, String hint, String title, String confirmTxt) {
        activity.showConfirmDialog(hint, title, confirmTxt);
    }

    /**
     * Returns its argument so a caller can set the flag and use the value in the same expression.
     */
    public static boolean setBackPending(LoanActivity activity, boolean backPending) {
        activity.backPending = backPending;
        return backPending;
    }

    public static LoanController.ActionListener getActionListener(LoanActivity activity) {
        return activity.actionListener;
    }

    public static LinearLayout getPreOpenDialog(LoanActivity activity) {
        return activity.preOpenDialog;
    }

    public static LoanDataSource.DataListener getDataListener(LoanActivity activity) {
        return activity.dataListener;
    }

    public static boolean isFromCharge(LoanActivity activity) {
        return activity.fromCharge;
    }

    public static LoanController.EventListener getEventListener(LoanActivity activity) {
        return activity.eventListener;
    }

    public static TextView getCountdownDesc(LoanActivity activity) {
        return activity.countdownDesc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the layout resource name to the ConsumeBaseActivity overload instead of calling
        // setContentView here.
        super.onCreate("ali_de_bd_activity_loan", savedInstanceState);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();

        // Only key-down events are examined; key-up events always go to the superclass.
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyLocked) {
                return super.dispatchKeyEvent(event);
            } else if (backPending) {

                boolean isBack = (keyCode == KeyEvent.KEYCODE_BACK ||
                        keyCode == KeyEvent.KEYCODE_BUTTON_B);

                // For example, with backPending true and KEYCODE_BACK pressed, the controller is
                // cancelled, the flag is reset and the activity finishes, and returning true keeps
                // the superclass from also handling the press.
                if (isBack) {
                    loanController.cancel();
                    backPending = false;
                    finish();

                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        // The foreground flag is set before the superclass resume runs.
        setForeground(true);
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the launching intent and the new extras
        // would be ignored.
        setIntent(intent);
        readIntent(getIntent());
    }

    @Override
    public void parseIntent() {
        readIntent(getIntent());
    }

    private void readIntent(Intent intent) {
        // A missing extra reads as false, which selects the pre-open flow.
        loanEnabled = intent.getBooleanExtra("LOAN_ENABLED", false);
        LogUtils.i("LoanActivity", loanEnabled ? "Try to cancel loan" : "Try to enable loan");
        fromCharge = intent.getBooleanExtra("KEY_LOAN_FROM_CHARGE", false);
    }

    @Override
    protected void onDestroy() {
        // The timer was built with this activity, so cancelling it stops ticks from reaching a
        // destroyed activity.
        cancelCountDown();

        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initViews() {
        // Each view is looked up by resource name through getResId rather than by a generated id
        // constant.
        commonDialog = (BdPayCommonDialogView) findViewById(getResId("common_dialog"));
        rootView = findViewById(getResId("root_layout"));
        preOpenDialog = (LinearLayout) findViewById(getResId("pre_open_loan_dialog"));
        confirmButton = (TextView) findViewById(getResId("ali_de_bd_open_loan_confirme"));
        protocolButton = (TextView) findViewById(getResId("ali_de_bd_open_loan_protocol"));
        successLayout = (LinearLayout) findViewById(getResId("open_loan_success_layout"));
        successSubtitle = (TextView) findViewById(getResId("open_loan_success_subtitle"));
        countdownDesc = (TextView) findViewById(getResId("open_loan_success_countdown_desc"));
        verificationView = (VerificationCodeView) findViewById(getResId("verification"));
        // Built after verificationView is found, because the controller receives that view.
        loanController = new LoanController(this, accountId, stateListener, verificationView);

        if (loanEnabled) {
            showExitConfirm();
        } else {
            setupPreOpenView();
        }

        // Applied after either branch, so both the pre-open dialog and the success layout get the
        // charge backgrounds.
        if (fromCharge) {
            verificationView.applyChargeStyle();
            preOpenDialog.setBackgroundResource(ResourceUtils.getDrawableId(this, "ali_de_bd_bg_payment_stock_solid"));
            successLayout.setBackgroundResource(ResourceUtils.getDrawableId(this, "ali_de_bd_bg_payment_solid"));
        }
    }

    private void cancelCountDown() {
        // The null check makes repeated calls harmless; both onDestroy and showLoanSuccess call
        // this.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showExitConfirm() {
        commonDialog.setVisibility(View.VISIBLE);

        // The arguments are hint, title and confirm text, in the same order as showConfirmDialog;
        // the title is left empty here.
        commonDialog.setContent("确定关闭先玩后付吗？", "", "确定关闭");
        commonDialog.setConfirmListener(new CloseLoanConfirmListener(this));
    }

    private void showConfirmDialog(String hint, String title, String confirmTxt) {
        commonDialog.setVisibility(View.VISIBLE);

        // Reuses the same dialog view as showExitConfirm but attaches a LoanDialogConfirmListener.
        commonDialog.setContent(hint, title, confirmTxt);
        commonDialog.setConfirmListener(new LoanDialogConfirmListener(this));
    }

    private void setupPreOpenView() {
        confirmButton.setOnClickListener(new OpenLoanClickListener(this));

        protocolButton.setOnClickListener(new LoanProtocolClickListener(this));

        preOpenDialog.setVisibility(View.VISIBLE);

        // From charge, the static bitmap, when one was given, is blurred; otherwise a frosted-glass
        // background is built from root_layout.
        if (fromCharge && blurBitmap != null) {
            LogUtils.i("LoanActivity", "blur");
            rootView.setBackgroundDrawable(new BitmapDrawable(BlurUtils.blur(blurBitmap)));
        } else {
            setFrostedGlassBg("root_layout");
        }
    }

    private void showLoanSuccess(long credit) {
        successLayout.setVisibility(View.VISIBLE);
        // Credit is divided by 100 as a float; for example, 12345 is shown as 123.45 and 500 as
        // 5.0.
        successSubtitle.setText("可用额度: " + credit / 100f + " M币");

        // Stops any earlier countdown so that two timers never update countdownDesc at once.
        cancelCountDown();

        // Runs for 5000 ms with a tick every 1000 ms, so there are about five ticks before it
        // finishes.
        countDownTimer = new LoanSuccessCountDownTimer(this, 5000L, 1000L);
        countDownTimer.start();
    }

    /**
     * These overrides are left empty, so the matching base-class hooks add no work in this
     * activity.
     */
    @Override
    protected void onConsumeFinish() {
    }

    @Override
    public void initWindowAttrs() {
    }

    @Override
    public void bindData() {
    }

    @Override
    public void registerListers() {
    }
}
