// An example of the Ali TV SDK's part: it starts the loan screen as the SDK does, with the loan off
// and on, and prints what each screen offers and what confirming gives.
package com.seldarel.uu.paradise.tv;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.de.aligame.core.ui.common.LoanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoanExample {

	public static void main(String[] args) {
		AppStart.run(LoanExample.class);
	}

	@Test
	public void loanScreens() {
		// Each pass builds a new LoanActivity, first with the loan off and then with it on, so the
		// two screens share no state.
		for (boolean enabled : new boolean[] { false, true }) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanActivity.class)
					.putExtra("LOAN_ENABLED", enabled);
			LoanActivity loan = Robolectric.buildActivity(LoanActivity.class, intent).setup().get();
			View root = loan.findViewById(R.id.root_layout);
			System.out.println("LOAN_ENABLED " + enabled + ", the screen offers: " + texts(root));
			// With the loan on, the confirm is the third child (index 2) of common_dialog, so
			// reordering that dialog's children changes what is clicked.
			View confirm = enabled ? ((ViewGroup) loan.findViewById(R.id.common_dialog)).getChildAt(2)
					: loan.findViewById(R.id.ali_de_bd_open_loan_confirme);
			// performClick runs the listener at once, so the next line already prints what the
			// click changed.
			confirm.performClick();
			System.out.println("  confirming gives: " + texts(root));
		}
	}

	/** The texts of the shown views, in layout order. */
	static String texts(View view) {
		// A hidden view drops its whole subtree, even children that are themselves visible.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		// Any TextView, including a Button, prints only its own text; a visible layout holding "A"
		// and a gone Button gives "[A] ".
		if (view instanceof TextView) {
			return "[" + ((TextView) view).getText() + "] ";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}
}
