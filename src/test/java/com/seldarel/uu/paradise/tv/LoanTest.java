/*
 * Checks the pay-later screen in both of its states. When the service is off, the screen offers to
 * open it and then shows the credit refusal. When it is on, the screen asks to confirm closing it
 * and then shows the service refusal. The LOAN_ENABLED extra chooses the state.
 */
package com.seldarel.uu.paradise.tv;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.de.aligame.core.ui.common.LoanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoanTest extends AppTest {

	/**
	 * Starts the screen with the service marked as enabled or not.
	 */
	private LoanActivity loan(boolean enabled) {
		return start(LoanActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoanActivity.class)
				.putExtra("LOAN_ENABLED", enabled));
	}

	@Test
	public void openedFromAChargeWithNoPictureItHasTheFrostedGlass() {
		LoanActivity loan = start(LoanActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoanActivity.class)
				.putExtra("KEY_LOAN_FROM_CHARGE", true));
		// With no background picture passed in, the root layout gets a plain colour drawable.
		assertTrue(loan.findViewById(R.id.root_layout).getBackground() instanceof ColorDrawable);
	}

	private static ViewGroup dialog(LoanActivity loan) {
		// The message and confirm helpers read children 1 and 2 of this dialog, so they depend on
		// its layout order.
		return (ViewGroup) loan.findViewById(R.id.common_dialog);
	}

	/** The dialog's message, and its confirm button. */
	private static String message(LoanActivity loan) {
		return ((TextView) dialog(loan).getChildAt(1)).getText().toString();
	}

	private static View confirm(LoanActivity loan) {
		return dialog(loan).getChildAt(2);
	}

	@Test
	public void openingIsOfferedAndTheRefusalShown() {
		LoanActivity loan = loan(false);
		View preOpen = loan.findViewById(R.id.pre_open_loan_dialog);
		assertEquals(View.VISIBLE, preOpen.getVisibility());
		assertEquals(View.GONE, dialog(loan).getVisibility());
		// The protocol link opens a separate alert dialog.
		loan.findViewById(R.id.ali_de_bd_open_loan_protocol).performClick();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// Confirming hides the pre-open panel and shows the shared dialog with the refusal
		// message.
		loan.findViewById(R.id.ali_de_bd_open_loan_confirme).performClick();
		assertEquals(View.GONE, preOpen.getVisibility());
		assertEquals(View.VISIBLE, dialog(loan).getVisibility());
		assertEquals("信用评估未通过，暂不能开通先玩后付", message(loan));
		key(loan, KeyEvent.KEYCODE_BACK);
		assertTrue(loan.isFinishing());
	}

	@Test
	public void closingIsConfirmedAndTheRefusalShown() {
		LoanActivity loan = loan(true);
		assertEquals(View.VISIBLE, dialog(loan).getVisibility());
		assertEquals("确定关闭先玩后付吗？", message(loan));
		// The first confirm replaces the question with the refusal, and the second confirm closes
		// the screen.
		confirm(loan).performClick();
		assertEquals("服务暂不可用，暂不能关闭先玩后付", message(loan));
		confirm(loan).performClick();
		assertTrue(loan.isFinishing());
	}
}
