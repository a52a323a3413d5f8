/*
 * Covers the launch screen. On first launch it registers the device and stores the uid. With a
 * stored uid it skips registration and only checks the version, and a newer version is offered as
 * an update, either forced or optional. The server's version settings choose the path, and the uid
 * is kept both in preferences and in ConstantClass.UID.
 */
package com.seldarel.uu.paradise.tv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.seldarel.uu.paradise.tv.utils.ConstantClass;

import org.junit.After;
import org.junit.Test;
import org.kymjs.aframe.utils.PreferenceHelper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

	@After
	public void sameVersion() {
		// Resets the server to version "1" with flag 0, so an update set by one test does not
		// carry into the next.
		server.setVersion("1", 0);
	}

	private static void storeUid(String uid) {
		// Writes the uid to the preference that the launch screen reads on start.
		PreferenceHelper.write(RuntimeEnvironment.getApplication(), "smitv", ConstantClass.VALUEUID, uid);
	}

	@Test
	public void firstLaunchRegistersAndOpensMain() throws Exception {
		// With the static uid cleared and nothing stored, the launch registers the device.
		ConstantClass.UID = "";
		StartActivity start = start(StartActivity.class);
		assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());
		String stored = PreferenceHelper.readString(start, "smitv", ConstantClass.VALUEUID);
		assertEquals(ConstantClass.UID, stored);
		// Registering the same device id again returns the uid already issued.
		assertEquals("the same device keeps its uid", stored, register("tv-box-0001"));
	}

	@Test
	public void storedUidChecksVersionInsteadOfRegistering() throws Exception {
		String uid = ConstantClass.UID;
		storeUid(uid);
		// The launch restores the uid from preferences into the static field, and because the
		// version is unchanged it shows no update dialog.
		ConstantClass.UID = "";
		StartActivity start = start(StartActivity.class);
		assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());
		assertEquals(uid, ConstantClass.UID);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newerVersionDownloadsAndInstalls() throws Exception {
		// Version "2" with flag 1 makes the update forced, so only the positive button is shown.
		server.setVersion("2", 1);
		storeUid(ConstantClass.UID);
		StartActivity start = start(StartActivity.class);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse("forced: no way past the update", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Accepting starts the installer on the downloaded file, smitv.apk.
		Intent install = next(start);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("smitv.apk"));
	}

	@Test
	public void optionalUpdateCanBeSkipped() throws Exception {
		// Flag 0 makes the update optional: the negative button skips it and goes on to the main
		// menu.
		server.setVersion("2", 0);
		storeUid(ConstantClass.UID);
		StartActivity start = start(StartActivity.class);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());
	}
}
