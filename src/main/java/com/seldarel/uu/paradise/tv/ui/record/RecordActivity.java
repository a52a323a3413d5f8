/*
 * Hosts the record screen for a TV remote, where a column of tab buttons swaps one of five
 * fragments into a single frame. For the tabs it handles, gaining focus does the same as a click,
 * so moving along the tabs switches content. Tabs request data through IMContact, whose replies
 * come back as messages to handleros, which sends each message type to the matching fragment. The
 * product tab also runs the purchase flow of VIP checks, ordering and a server-side payment
 * through AliTvSdk, whose result shows as a toast. Background music starts half a second after
 * each resume and is released on pause.
 */
package com.seldarel.uu.paradise.tv.ui.record;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.de.aligame.api.AliTvSdk;
import com.de.aligame.core.api.Listeners;
import com.seldarel.uu.paradise.tv.BaseActivity;
import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.app.im.IMContact;
import com.seldarel.uu.paradise.tv.ui.search.SearchActivity;
import com.seldarel.uu.paradise.tv.utils.BackageMediaPlayer;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.vos.Data;
import com.seldarel.uu.paradise.tv.vos.Program;
import com.seldarel.uu.paradise.tv.vos.Record;

import java.util.List;

import org.kymjs.aframe.ui.ViewInject;

@SuppressLint("NewApi")
public class RecordActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {
	FragmentCollection fCollection;
	FragmentEve fEve;
	FragmentProduct fProduct;
	FragmentRecord fRecord;
	FragmentStudy fStudy;

	ImageButton buttonBack, buttonRecord, buttonProduct, buttonStudy,
			buttonCollection, buttonEve, button_Search;

	LinearLayout linearLine;

	/**
	 * Cleared on the back key before finish, so later focus changes no longer switch fragments or
	 * start requests.
	 */
	boolean notFinishing = true;

	TextView textviewPhone;

	private IMContact imContact;
	/**
	 * Id of the view that last changed focus; it is 0 only before the first focus change, which
	 * mutes the sound for that one, and -1 after Product loses focus.
	 */
	int viewid = 0;

	public BackageMediaPlayer bm;

	Dialog vipDialog = null;

	/**
	 * Routes IMContact replies by message type: history to fRecord, report to fStudy, collection
	 * to fCollection, and codes 10004 to 10008 to the product purchase flow.
	 */
	Handler handleros = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ConstantClass.MESSAGE_INT_ONE) {
				Bundle bundle = msg.getData();
				Program program = bundle.getParcelable("program");
				List<Data> data = program.getData();
				fRecord.addData(data);
			} else if (msg.what == ConstantClass.MESSAGE_INT_TWO) {
				Bundle bundle = msg.getData();
				Record record = bundle.getParcelable("record");
				Data data = record.getData();
				fStudy.addData(data);
			} else if (msg.what == ConstantClass.MESSAGE_INT_THREE) {
				Bundle bundle = msg.getData();
				Program program = bundle.getParcelable("program");
				List<Data> data = program.getData();
				fCollection.addData(data);
			}else if(msg.what == 10004){
				Bundle bundle = msg.getData();
				Record program = bundle.getParcelable("record");
				Data data = program.getData();
				(fProduct).addData(data);
			}else if(msg.what == 10005){
				Bundle bundle = msg.getData();
				Record program = bundle.getParcelable("record");
				Data data = program.getData();
				// A vip of 0 leads to a getAliPayBarpay call; any other value shows the expiry
				// date on the product tab.
				if(data.getVip() == 0)
					imContact.getAliPayBarpay("0");
				else{
					if(vipDialog != null){
						if(vipDialog.isShowing())
							vipDialog.dismiss();
					}
					( fProduct).setTextVIP(data, RecordActivity.this);
				}
			}else if(msg.what == 10006){
				Bundle bundle = msg.getData();
				Record program = bundle.getParcelable("record");
				Data data = program.getData();
				// When still not VIP, another check runs only while the product tab is showing.
				if(data.getVip() == 0){
					if (fProduct.isResumed()) {
						imContact.getAliPaycheckVIP(false);
					}
				}else{
					if(vipDialog != null){
						if(vipDialog.isShowing())
							vipDialog.dismiss();
					}
					( fProduct).setTextVIP(data, RecordActivity.this);
				}
			}else if(msg.what == 10008){
				Bundle bundle = msg.getData();
				Record program = bundle.getParcelable("record");
				Data data = program.getData();
				// The reply carries an order number, which is paid with the code and price last
				// chosen in fProduct, with the price times 100: "48" gives 4800.
				doPayFromServer(fProduct.code, Integer.parseInt(fProduct.price) * 100, mPayListener,data.getOrdernum());
			}
		}
	};

	Runnable runnableMedia = new Runnable() {
		@Override
		public void run() {
			// onPause may release and null bm before this delayed run, hence the check.
			if (bm != null)
				bm.start();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// permitAll turns off every StrictMode thread check, so blocking work on the main
			// thread is not flagged.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Each fragment is created once and reused on every tab switch, and fProduct gets the
		// handler before it is attached.
		fCollection = new FragmentCollection();
		fProduct = new FragmentProduct();
		fProduct.addHandler(handleros);
		fRecord = new FragmentRecord();
		fStudy = new FragmentStudy();
		fEve = new FragmentEve();

		getView();
		imContact = new IMContact(RecordActivity.this, handleros);
		// The launching intent must carry extras, since getExtras is used directly; a type of
		// 10001 opens the product tab with focus on it.
		if (getIntent().getExtras().getInt(ConstantClass.ACTIVITYTYPE) == 10001) {
			buttonProduct.requestFocus();
			buttonProduct.setFocusable(true);
			setDefaultFragment(fProduct);
		} else {
			setDefaultFragment(fRecord);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new player is built on every resume, to pair with the release in onPause.
		bm = new BackageMediaPlayer(this, R.raw.gamebg2);
		handleros.postDelayed(runnableMedia, 500);
	}

	private void setDefaultFragment(Fragment mDefaultFragment) {
		try {
			FragmentManager fm = getFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			// replace keeps exactly one fragment in the frame; commitAllowingStateLoss lets the
			// switch go through even after state is saved, and any exception is only printed.
			transaction.replace(R.id.record_frameLayout, mDefaultFragment);
			transaction.commitAllowingStateLoss();
		} catch (Exception e) {
			System.out.println("==========" + e);
		}
	}

	@Override
	public void onClick(View v) {
		// Record and Study switch before requesting data, and Collection requests first; Product
		// makes no request here because the fragment checks VIP itself once its activity exists.
		switch (v.getId()) {
		case R.id.button_Search:
			Intent intentSearch = new Intent(RecordActivity.this,
					SearchActivity.class);
			startActivity(intentSearch);
			break;
		case R.id.button_Collection:
			imContact.getUserdataCollect();
			setDefaultFragment(fCollection);
			break;
		case R.id.button_Record:
			setDefaultFragment(fRecord);
			imContact.getUserdataHistory();
			break;
		case R.id.button_Product:
			setDefaultFragment(fProduct);
			break;
		case R.id.button_Study:
			setDefaultFragment(fStudy);
			imContact.getUserdataReport();
			break;
		default:
			break;
		}
	}

	private void getView() {
		buttonRecord = (ImageButton) findViewById(R.id.button_Record);
		buttonProduct = (ImageButton) findViewById(R.id.button_Product);
		buttonStudy = (ImageButton) findViewById(R.id.button_Study);
		buttonCollection = (ImageButton) findViewById(R.id.button_Collection);
		buttonEve = (ImageButton) findViewById(R.id.button_Eve);
		buttonBack = (ImageButton) findViewById(R.id.buttonBack);
		linearLine = (LinearLayout) findViewById(R.id.linearLine);
		button_Search = (ImageButton) findViewById(R.id.button_Search);
		textviewPhone = (TextView) findViewById(R.id.textviewPhone);

		buttonRecord.setOnClickListener(this);
		buttonProduct.setOnClickListener(this);
		buttonStudy.setOnClickListener(this);
		buttonCollection.setOnClickListener(this);
		buttonEve.setOnClickListener(this);
		buttonBack.setOnClickListener(this);

		// All six tab buttons get the focus listener, so D-pad movement alone switches content.
		buttonEve.setOnFocusChangeListener(this);
		buttonRecord.setOnFocusChangeListener(this);
		buttonProduct.setOnFocusChangeListener(this);
		buttonStudy.setOnFocusChangeListener(this);
		buttonCollection.setOnFocusChangeListener(this);
		buttonBack.setOnFocusChangeListener(this);
		button_Search.setOnClickListener(this);
		// Back starts unfocusable because gaining focus finishes the activity; onKeyDown enables
		// it only on a left press from a tab.
		buttonBack.setFocusable(false);

		buttonRecord.setImageResource(R.drawable.record_type_1);
		buttonCollection.setImageResource(R.drawable.record_type_2);
		buttonProduct.setImageResource(R.drawable.record_type_3);
		buttonStudy.setImageResource(R.drawable.record_type_4);
		buttonEve.setImageResource(R.drawable.record_type_5);

		linearLine.setPadding(0, 180, 0, 0);

		textviewPhone
				.setTextSize(getResources().getDimension(R.dimen.text_size_16));
		// Puts the product_b2 icon at the left of the phone text, with bounds set to its intrinsic
		// minimum size so it draws.
		Drawable nav_up = getResources().getDrawable(R.drawable.product_b2);// 获取位图资源
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		textviewPhone.setCompoundDrawables(nav_up, null, null, null);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// A sound plays on every focus gain except the first one on this screen; its player is
		// released when it ends.
		if (hasFocus && viewid != 0) {
			MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.great);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mediaPlayer.start();
		}
		// Stored before the switch so onKeyDown knows which tab last had or lost focus.
		viewid = v.getId();
		if (notFinishing) {
			switch (v.getId()) {
			case R.id.button_Collection:
				if (hasFocus) {
					imContact.getUserdataCollect();
					setDefaultFragment(fCollection);
				}
				textviewPhone.setVisibility(View.GONE);
				break;
			case R.id.buttonBack:
				// Reaching Back by focus closes the screen at once.
				if (hasFocus) {
					finish();
				}
				break;
			case R.id.button_Record:
				if (hasFocus) {
					setDefaultFragment(fRecord);
					imContact.getUserdataHistory();
				}
				textviewPhone.setVisibility(View.GONE);
				break;
			case R.id.button_Product:
				if (hasFocus) {
					// The phone text is shown only for the product tab, and stays visible when
					// focus moves into the product fragment.
					setDefaultFragment(fProduct);
					textviewPhone.setVisibility(View.VISIBLE);
				} else {
					if(!fProduct.isResumed())
						textviewPhone.setVisibility(View.GONE);
					// -1 keeps a later left key from jumping to Back while focus is inside the
					// product content.
					viewid = -1;
				}
				break;
			case R.id.button_Study:
				if (hasFocus) {
					setDefaultFragment(fStudy);
					imContact.getUserdataReport();
				}
				textviewPhone.setVisibility(View.GONE);
				break;
			case R.id.button_Eve:
				if (hasFocus) {
					setDefaultFragment(fEve);
				}
				textviewPhone.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
	}

	/** 发起服务端订单支付, 金额单位为分 */
	private void doPayFromServer(String appId, int amountFen,
			Listeners.IPayListener mPayListener, String ordernum) {
		// ConstantClass.NOTIFY_URL is passed as the notify address, and the outcome arrives at
		// mPayListener.
		AliTvSdk.payFromServer(appId, amountFen, ordernum, ConstantClass.NOTIFY_URL, mPayListener);
	}

	private class DemoPayListener implements Listeners.IPayListener {
		@Override
		public void onSuccess(String title, int amount) {
			// Success shows the title with a paid message; cancel and error both show the title
			// with a cancel message.
			ViewInject.toast(title + "支付成功");
		}

		@Override
		public void onCancel(String title, int amount) {
			ViewInject.toast(title + " 支付取消");
		}

		@Override
		public void onError(String title, int amount, String errMsg) {
			ViewInject.toast(title + " 支付取消");
		}
	}

	private DemoPayListener mPayListener = new DemoPayListener();

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume; bm is nulled so the delayed start runnable does nothing.
		bm.release();
		bm = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Right makes the collection and record grids focusable unless the eve tab is showing.
		// Left from any tab moves focus to Back, which finishes through onFocusChange.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (!fEve.isResumed()) {
				fCollection.setGridFocusable();
				fRecord.setGridFocusable();
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (viewid == R.id.button_Product || viewid == R.id.button_Eve
					|| viewid == R.id.button_Collection
					|| viewid == R.id.button_Study
					|| viewid == R.id.button_Record) {
				buttonBack.setFocusable(true);
				buttonBack.requestFocus();
			}
		}else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
			System.out.println("上");
			if (fEve.isResumed()) {
				fEve.setSex();
			}
		}else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
			System.out.println("下");
			if (fEve.isResumed()) {
				fEve.setSex();
			}
		}else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// notFinishing is cleared before finish so focus changes during teardown are ignored.
			notFinishing = false;
			finish();
		}
		// Every key still reaches the default handling after the checks above.
		return super.onKeyDown(keyCode, event);
	}
}
