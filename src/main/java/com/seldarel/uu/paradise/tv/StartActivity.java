/*
 * Launch screen that identifies the device to the server and then hands over to MainActivity.
 * onCreate fixes landscape and records the screen size. If a uid is stored in preferences it asks
 * IMContact for the version; otherwise it registers the device. Replies arrive through
 * handlerAnimation: a registration reply stores the new uid, and a version reply either offers an
 * update or opens MainActivity. onPause finishes the page.
 */
package com.seldarel.uu.paradise.tv;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;

import com.seldarel.uu.paradise.tv.app.im.IMContact;
import com.seldarel.uu.paradise.tv.utils.ActivityUtil;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;
import com.seldarel.uu.paradise.tv.utils.StringUtils;
import com.seldarel.uu.paradise.tv.utils.UpdateAPP;
import com.seldarel.uu.paradise.tv.vos.Data;
import com.seldarel.uu.paradise.tv.vos.Record;

import org.kymjs.aframe.utils.DensityUtils;
import org.kymjs.aframe.utils.PreferenceHelper;

/**
 * 开始页面
 */
@SuppressLint("NewApi")
public class StartActivity extends BaseActivity {

	private IMContact imContact;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		// On versions above Gingerbread, lifts every StrictMode thread check so disk or network
		// work on the main thread is not flagged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Screen width and height go into shared ConstantClass statics.
		ConstantClass.appw = DensityUtils.getScreenW(this);
		ConstantClass.apph = DensityUtils.getScreenH(this);
		imContact = new IMContact(this,handlerAnimation);
		// If a uid was stored by an earlier registration, registration is skipped and the version
		// check (message 10002) opens MainActivity or offers the update.
		String uid = PreferenceHelper.readString(this,
				"smitv", ConstantClass.VALUEUID);
		if (!StringUtils.isEmpty(uid)) {
			ConstantClass.UID = uid;
			this.imContact.getVersion();
		} else {
			// The IMContact dialog is shown while the device registers, using an id ActivityUtil
			// builds from the hardware serial.
			this.imContact.dialogShow();
			String androidid = ActivityUtil.androidID(this, String.valueOf(Build.SERIAL));
			this.imContact.getUserRegister(androidid, "");
		}
	}

	Handler handlerAnimation = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A reply that comes after the page was left opens nothing.
			if (isFinishing()) {
				return;
			}
			// Both kinds of reply carry a Record under "record"; its Data holds either the version
			// fields or the new uid.
			Record record = msg.getData().getParcelable("record");
			final Data data = record.getData();
			if (msg.what == ConstantClass.MESSAGE_INT_TWO) {
				try {
					PackageInfo packInfo = getPackageManager()
							.getPackageInfo(getPackageName(), 0);
					// The server sends the version code as a string. Integer.parseInt throws on
					// non-numeric text, and the empty catch then leaves this page open.
					if (packInfo.versionCode < Integer.parseInt(data
							.getVersion_code())) {
						// Example: installed versionCode 5 with server "7" offers the update,
						// non-forced when isForcedUpdate is 0; server "5" opens MainActivity.
						if (data.getIsForcedUpdate() == 0) {
							ActivityUtil.setForcedUpdate(StartActivity.this,
									data, false);
						} else {
							ActivityUtil.setForcedUpdate(StartActivity.this,
									data);
						}
					} else {
						IMContact.dialogDismis();
						// 调用新的Activity
						StartActivity.this.startActivity(new Intent(
								StartActivity.this, MainActivity.class));
						StartActivity.this.finish();
					}
				} catch (Exception e) {
				}
			} else if (msg.what == ConstantClass.MESSAGE_INT_ONE) {
				// Stored under smitv so the next launch takes the version-check path.
				ConstantClass.UID = String.valueOf(data.getUid());
				PreferenceHelper.write(StartActivity.this,
						"smitv", ConstantClass.VALUEUID,
						ConstantClass.UID);
				IMContact.dialogDismis();
				// 调用新的Activity
				StartActivity.this.startActivity(new Intent(
						StartActivity.this, MainActivity.class));
				StartActivity.this.finish();
			}
		}
	};

	private ProgressDialog downloadDialog;// 下载提示框

	/**
	 * Shows a progress dialog that ignores touches outside it while UpdateAPP downloads the apk
	 * from downloadUrl.
	 */
	public void showDownloadDialog(String downloadUrl) {
		// 构造软件下载对话框
		downloadDialog = new ProgressDialog(StartActivity.this);
		// 设置正在下载
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setMessage(getString(R.string.versionUpdate_isDownloading));
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.show();
		UpdateAPP updateapp = new UpdateAPP(this,downloadDialog);
		updateapp.downloadApk(downloadUrl);
	}

	@Override
	protected void onPause() {
		// Leaving the page ends it: the dialog is dismissed, any pending re-register is dropped
		// and the activity finishes, so later replies stop at the isFinishing check.
		IMContact.dialogDismis();
		handleros.removeCallbacks(runnable);
		finish();
		super.onPause();
	}

	Handler handleros = new Handler();
	Runnable runnable = new Runnable() {
		public void run() {
			// Registers with the raw hardware serial, unlike the ActivityUtil id used in onCreate.
			StartActivity.this.imContact.getUserRegister(Build.SERIAL, "");
		}
	};

}
