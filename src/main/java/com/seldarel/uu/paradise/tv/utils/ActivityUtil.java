/*
 * Static helpers that build the app's dialogs and prompts and pick a device identifier. Each
 * prompt ties its buttons to the next screen: the product prompt opens the record screen on its
 * product page. The update prompt either starts the download on StartActivity or, when not forced,
 * goes on to the main screen.
 */
package com.seldarel.uu.paradise.tv.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.widget.ImageView;

import com.seldarel.uu.paradise.tv.DialogActivity;
import com.seldarel.uu.paradise.tv.MainActivity;
import com.seldarel.uu.paradise.tv.StartActivity;
import com.seldarel.uu.paradise.tv.ui.record.RecordActivity;
import com.seldarel.uu.paradise.tv.vos.Data;

public class ActivityUtil {

	/**
	 * 请求进度框，只创建不显示
	 */
	public static Dialog getDialog(Context context, int drawable) {
		// Returned unshown, so the caller decides when to show it and when to dismiss it.
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageView image = new ImageView(context);
		image.setImageResource(drawable);
		dialog.setContentView(image);
		return dialog;
	}

	/**
	 * 退出提示
	 */
	public static void getExitDialog(Activity activity) {
		// The exit prompt is its own activity rather than a dialog on the calling screen.
		activity.startActivity(new Intent(activity, DialogActivity.class));
	}

	/**
	 * 未开通的剧集：提示开通会员，确定后打开我的记录的产品页
	 */
	public static void getProductDialog(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("开通会员后即可观看全部剧集")
				.setPositiveButton("开通会员", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The record screen is opened with 10001 under ConstantClass.ACTIVITYTYPE.
						// The cancel button has no listener, so it only dismisses the prompt.
						activity.startActivity(new Intent(activity, RecordActivity.class)
								.putExtra(ConstantClass.ACTIVITYTYPE, 10001));
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 强制更新提示
	 */
	public static void setForcedUpdate(Activity activity, Data data) {
		setForcedUpdate(activity, data, true);
	}

	/**
	 * 更新提示：确定后下载新版本；非强制时也可以进入主页
	 */
	public static void setForcedUpdate(final Activity activity, final Data data, boolean forced) {
		// Not cancelable, so Back and outside touches can't dismiss it; a forced prompt therefore
		// leaves only the update button.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage("发现新版本，是否更新？")
				.setCancelable(false)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					// Requires activity to be a StartActivity, because the cast fails for any
					// other screen.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((StartActivity) activity).showDownloadDialog(data.getUrl());
					}
				});
		if (!forced) {
			builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Declining opens the main screen and finishes the current one, so Back won't
					// return to this prompt.
					activity.startActivity(new Intent(activity, MainActivity.class));
					activity.finish();
				}
			});
		}
		builder.show();
	}

	/**
	 * 设备号：序列号未知时取系统的 ANDROID_ID
	 */
	public static String androidID(Context context, String serial) {
		// An empty serial or Build.UNKNOWN falls back to the system ANDROID_ID; any other serial
		// is returned as given.
		if (StringUtils.isEmpty(serial) || Build.UNKNOWN.equals(serial)) {
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return serial;
	}
}
