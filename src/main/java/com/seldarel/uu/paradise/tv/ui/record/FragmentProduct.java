/*
 * Shows the VIP purchase panel, with three price buttons, a top image and a text line that shows
 * the VIP expiry date. addHandler must run before onActivityCreated, because that is where the
 * handler goes into IMContact, which then starts a VIP check and shows a loading dialog. The host
 * activity feeds replies back through addData or setTextVIP, and either one closes the dialog. A
 * price button press stores the chosen product id, code and price in public fields and places an
 * order; the activity reads code and price back when the order reply arrives.
 */
package com.seldarel.uu.paradise.tv.ui.record;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.app.im.IMContact;
import com.seldarel.uu.paradise.tv.utils.ActivityUtil;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.utils.StringUtils;
import com.seldarel.uu.paradise.tv.vos.Data;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class FragmentProduct extends Fragment implements View.OnClickListener {
	/*
	 * 我的记录用户面板 自定义Fragment
	 */

	private ImageButton buttonPrice18, buttonPrice48, buttonPrice188;

	private ImageView imageProductTop;
	private TextView textPriceCode;
	private Data data;
	/**
	 * Handler that IMContact posts its replies to; it stays null unless addHandler is called
	 * before onActivityCreated.
	 */
	private Handler handleros;
	private IMContact imContact;
	Dialog dialog;

	/**
	 * These hold the last price button chosen; price must stay an integer string, because
	 * RecordActivity parses it and multiplies it by 100, so "18" becomes 1800.
	 */
	public String productId = "";
	public String code = "";
	public String price = "";

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_record_product, container,
				false);

		buttonPrice18 = (ImageButton) v.findViewById(R.id.buttonPrice18);
		buttonPrice48 = (ImageButton) v.findViewById(R.id.buttonPrice48);
		buttonPrice188 = (ImageButton) v.findViewById(R.id.buttonPrice188);
		textPriceCode = (TextView) v.findViewById(R.id.textPriceCode);
		imageProductTop = (ImageView) v.findViewById(R.id.imageProductTop);

		buttonPrice18.setOnClickListener(this);
		buttonPrice48.setOnClickListener(this);
		buttonPrice188.setOnClickListener(this);
		imageProductTop.setImageResource(R.drawable.im_product_top);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Adds 40 px of margin on the left and right of the top image.
		params.setMargins(40, 0, 40, 0);
		imageProductTop.setLayoutParams(params);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		imContact = new IMContact(getActivity(), handleros);
		// Starts the VIP check as soon as there is an activity; the dialog shown next stays up
		// until addData or setTextVIP dismisses it.
		imContact.getAliPaycheckVIP(true);

		dialog = ActivityUtil.getDialog(getActivity(), R.drawable.grviewtest);
		dialog.show();
	}

	public void addHandler(Handler handler) {
		this.handleros = handler;
	}

	public void addData(Data data) {
		this.data = data;
		// A second check, with false, runs only when the reply has an image and the fragment is
		// still attached.
		if (!StringUtils.isEmpty(data.getImg()) && getActivity() != null) {
			imContact.getAliPaycheckVIP(false);
		}
		// dialog exists only after onActivityCreated, and the getActivity check skips the
		// dismissal once the fragment is detached.
		if (getActivity() != null && dialog.isShowing())
			dialog.dismiss();
	}

	public void setTextVIP(Data data, Context context) {
		// Puts the product_b3 icon at the left of the price text, with bounds set to its intrinsic
		// minimum size so it draws.
		Drawable nav_up = context.getResources().getDrawable(
				R.drawable.product_b3);// 获取位图资源
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		textPriceCode.setCompoundDrawables(nav_up, null, null, null);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// overtime is a count of seconds as a string, so it is multiplied by 1000 for Date:
		// "86400" becomes 86400000 ms; a null or non-numeric value throws NumberFormatException.
		String sd = sdf.format(new Date(Long.parseLong(data.getOvertime()) * 1000));
		textPriceCode.setText(sd);
		if (dialog.isShowing())
			dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.buttonPrice18:
			// Each button maps to a product id, a code constant and a price; the order below is
			// placed with whatever values these fields hold after the switch.
			productId = "3";
			code = ConstantClass.CODE18;
			price = "18";
			break;
		case R.id.buttonPrice48:
			productId = "2";
			code = ConstantClass.CODE48;
			price = "48";
			break;
		case R.id.buttonPrice188:
			productId = "1";
			code = ConstantClass.CODE188;
			price = "188";
			break;
		default:
			break;
		}

		// 下单
		new IMContact(getActivity(), handleros).getxmOrder(productId,
				code);
	}
}
