/*
 * Runs a paid-activity screen. On each resume it asks IMContact for the user's state, and
 * IMContact answers through handleros. In message 10006, an activity value of 0 shows one image
 * and, 500 ms later, runnable shows another and asks again, so the check repeats until a nonzero
 * value arrives. A nonzero value closes vipDialog, clears iscleak and shows a third image. While
 * iscleak is true, a confirm key requests payment details, and message 10009 then starts an
 * AliTvSdk server payment with the order number it carries.
 */
package com.seldarel.uu.paradise.tv.ui.ive;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.de.aligame.api.AliTvSdk;
import com.de.aligame.core.api.Listeners;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldarel.uu.paradise.tv.BaseActivity;
import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.app.im.IMContact;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.vos.Data;
import com.seldarel.uu.paradise.tv.vos.Record;

import org.kymjs.aframe.ui.ViewInject;

@SuppressLint("NewApi")
public class IveApActivity extends BaseActivity {
	/**
	 * IM
	 */
	private IMContact imContact;
	private ImageView linearIveTop;
	/**
	 * 支付
	 */
	Dialog vipDialog = null;
	
	
	/**
	 * 是否还需要支付，已开通后为false
	 * 
	 */
	boolean iscleak=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_iveap);
		linearIveTop = (ImageView) findViewById(R.id.linearIveTop);
		// IMContact gets handleros, so its replies return as messages 10006 and 10009 on the
		// thread that built this activity.
		imContact = new IMContact(IveApActivity.this, handleros);
	}

	/**
	 * handleros
	 */
	Handler handleros = new Handler() {
		public void handleMessage(Message msg) {

			if (msg.what == 10006) {
				Bundle bundle = msg.getData();
				Record record = (Record) bundle.getParcelable("record");
				Data data =record.getData();
				// 0 means not yet open; any other value, e.g. 1, is treated as opened.
				if(data.getActivity()==0){
					ImageLoader.getInstance().displayImage(
							"drawable://2130837586", linearIveTop);
					// runnable asks for the state again, so every reply of 0 leads to another
					// check half a second later.
					homehandler.postDelayed(runnable, 500);
				}else{
					//支付后隐藏
					if (vipDialog != null) {
						if (vipDialog.isShowing()) {
							vipDialog.dismiss();
						}
					}
					// 不显示支付的图，改变
					iscleak=false;
					ImageLoader.getInstance().displayImage(
							"drawable://2130837588", linearIveTop);
				}

				// 进入支付
			} else if (msg.what == 10009) {
				Bundle bundle = msg.getData();
				Record record = (Record) bundle.getParcelable("record");
				Data data =record.getData();
				// Pays a fixed price of 1000 under the title 活动, tied to the order number the
				// server returned in this Data; the outcome shows as a DemoPayListener toast.
				doPayFromServer("活动", 1000,
						new DemoPayListener(), data.getOrdernum());
			}

		};
	};
	Handler homehandler = new Handler();

	/**
	 * 更换图片并重新查询VIP状态
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			ImageLoader.getInstance().displayImage(
					"drawable://2130837587", linearIveTop);
			imContact.getAliPaycheckVIP(false);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The check runs each time the screen comes to the front, not only when it is first
		// created.
		imContact.getAliPaycheckVIP(false);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Removing the pending runnable stops the 500 ms recheck loop while the screen is hidden;
		// onResume starts it again with a fresh check.
		homehandler.removeCallbacks(runnable);
	}

	/**
	 * dispatchKeyEvent；抬起事件直接消费
	 */
	@SuppressWarnings("unused")
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
					|| event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				//获取支付的信息
				if(iscleak){
					// After a nonzero reply has cleared iscleak, confirm sends no request.
					imContact.getAliPayBarpay("4");
				}	
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			return super.dispatchKeyEvent(event);
		}
		return true;
	}
	
	// 支付监听器
	private class DemoPayListener implements Listeners.IPayListener {
		@Override
		public void onSuccess(String title, int price) {
			ViewInject.toast(title + "支付成功");
		}

		@Override
		public void onCancel(String title, int price) {
			ViewInject.toast(title + " 支付取消");
		}

		@Override
		public void onError(String title, int price, String errMsg) {
			ViewInject.toast(title + " 支付取消");
		}
	}

	/**
	 * doPayFromServer
	 */
	private void doPayFromServer(final String name, int price,
			Listeners.IPayListener listener, String ordernum) {
		// Passes the fixed ConstantClass.NOTIFY_URL along with the order number; the listener
		// receives the outcome.
		AliTvSdk.payFromServer(name, price, ordernum, ConstantClass.NOTIFY_URL,
				listener);
	}

}
