/*
 * Exercises IMContact, the JSON callbacks and KJHttpClient against the server. IMContact posts
 * each reply to the Handler it was given, with a result code in what and the parsed reply in the
 * Bundle under "record" or "program". This test's handler queues the messages and reply takes them
 * in order, so each request waits for its answer before the next one is sent.
 */
package com.seldarel.uu.paradise.tv;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seldarel.uu.paradise.tv.api.FileParams;
import com.seldarel.uu.paradise.tv.api.JSONCallBack;
import com.seldarel.uu.paradise.tv.api.JSONCallBackForSmallFiles;
import com.seldarel.uu.paradise.tv.api.KJHttpClient;
import com.seldarel.uu.paradise.tv.app.im.IMContact;
import com.seldarel.uu.paradise.tv.vos.Program;
import com.seldarel.uu.paradise.tv.vos.Record;
import com.seldarel.uu.paradise.tv.vos.ResultVO;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.kymjs.aframe.http.FileCallBack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ClientTest extends AppTest {

	private final List<Message> messages = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Copied, because the looper recycles a Message once handleMessage returns.
			messages.add(Message.obtain(msg));
		}
	};

	/** Waits for the next message the IMContact posts. */
	private Message reply() throws InterruptedException {
		waitFor(() -> !messages.isEmpty());
		// Takes the oldest queued message first.
		return messages.remove(0);
	}

	private static Record record(Message message) {
		return message.getData().getParcelable("record");
	}

	@Test
	public void eachRequestPostsItsReplyUnderItsCode() throws Exception {
		IMContact contact = new IMContact(start(DialogActivity.class), handler);
		contact.getProgramDetail("2");
		Message detail = reply();
		assertEquals(10001, detail.what);
		assertEquals("Happy English", record(detail).getData().getPname());
		contact.getSearchList("robot");
		Message found = reply();
		assertEquals(10002, found.what);
		assertEquals(12, ((Program) found.getData().getParcelable("program")).getData().get(0).getPid());
		// Barpay with "0" answers 10004, and with "4" it returns an order number that begins with
		// VOD.
		contact.getAliPayBarpay("0");
		assertEquals(10004, reply().what);
		contact.getAliPayBarpay("4");
		assertTrue(record(reply()).getData().getOrdernum().startsWith("VOD"));
		contact.getAliPaycheckVIP(true);
		assertEquals(10005, reply().what);
		contact.getAliPaycheckVIP(false);
		assertEquals(10006, reply().what);
		contact.getxmOrder("2", "包季");
		assertEquals(10008, reply().what);
		// A report with next true answers 10002 with no record, which VideoPlayActivity takes as
		// its cue to play the next episode. With next false the answer is 10001.
		contact.getProgramCount("2", "201", "1000", "1", true);
		Message next = reply();
		assertEquals(10002, next.what);
		assertNull(next.getData().getParcelable("record"));
		contact.getProgramCount("2", "202", "1000", "1", false);
		assertEquals(10001, reply().what);
		// Codes repeat across request kinds, so a handler can read what only in terms of the
		// request it made.
		contact.getProgramCollect("2", "collect");
		assertEquals(10002, reply().what);
		contact.getUserdataCollect();
		assertEquals(10003, reply().what);
	}

	@Test
	public void aNewScreensContactClosesTheWaitOfTheScreenBefore() throws Exception {
		Activity first = start(DialogActivity.class);
		Activity second = start(DialogActivity.class);
		// The first contact's request shows a wait dialog, which is captured before the second
		// contact is made.
		new IMContact(first, handler).getProgramDetail("1");
		Dialog firstWait = ShadowDialog.getLatestDialog();
		new IMContact(second, handler).getProgramDetail("2");
		reply();
		reply();
		// Once both replies have come, the first screen's wait dialog is no longer showing.
		assertFalse(firstWait.isShowing());
	}

	@Test
	public void secondLevelClassesAreAskedAtTheirOwnAddress() throws Exception {
		new IMContact(start(DialogActivity.class), handler).getClassfyC2();
		assertEquals(10001, reply().what);
		// The client logs each request URL under the KJHttpClient tag, so the log shows the
		// address that was used.
		assertTrue(ShadowLog.getLogsForTag("KJHttpClient").stream().anyMatch(log -> log.msg.endsWith("/classify/c2")));
	}

	@Test
	public void refusedOrUnreadableRepliesAreFailures() {
		start(DialogActivity.class);
		List<ResultVO> results = new ArrayList<>();
		JSONCallBack callBack = new JSONCallBack() {
			@Override
			public void onSuccess(ResultVO result, String json) {
				results.add(result);
			}
		};
		// A code other than 200 and text that isn't JSON both come out with status "false"; only
		// the code-200 reply comes out "true".
		callBack.onSuccess("{\"code\":401,\"msg\":\"unknown uid\"}");
		callBack.onSuccess("<html>");
		callBack.onSuccess("{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
		assertEquals("false", results.get(0).status);
		assertEquals("false", results.get(1).status);
		assertEquals("true", results.get(2).status);
		// A transport failure shows the network error toast.
		callBack.onFailure(new IOException("refused"), -1, "refused");
		assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smallFilesCallBackReadsTheHtml() {
		List<String> contents = new ArrayList<>();
		JSONCallBackForSmallFiles callBack = new JSONCallBackForSmallFiles() {
			@Override
			public void finished(String content) {
				contents.add(content);
			}
		};
		// The html field is passed on as it is. Unparsable text and a reply without html both give
		// an empty string.
		callBack.onSuccess("{\"html\":\"<p>儿歌</p>\"}");
		callBack.onSuccess("not json");
		callBack.onSuccess("{\"code\":200}");
		assertEquals("<p>儿歌</p>", contents.get(0));
		assertEquals("", contents.get(1));
		assertEquals("no html", "", contents.get(2));
	}

	@Test
	public void fileParamsArePostedAsAForm() throws Exception {
		File avatar = File.createTempFile("avatar", ".png");
		List<String> replies = new ArrayList<>();
		// A file parameter makes the request a form post. The null sex value doesn't fail the
		// request, and the reply echoes the new name.
		new KJHttpClient(start(DialogActivity.class)).post("userdata/update", new FileParams()
				.add("uid", com.seldarel.uu.paradise.tv.utils.ConstantClass.UID).add("name", "小红")
				.add("avatar", avatar).add("sex", (String) null).end(), new JSONCallBack() {
					@Override
					public void onSuccess(ResultVO result, String json) {
						replies.add(result.status + json);
					}
				});
		waitFor(() -> !replies.isEmpty());
		assertTrue(replies.get(0), replies.get(0).startsWith("true") && replies.get(0).contains("小红"));
	}

	@Test
	public void downloadsOnceThenAnswersFromTheCache() throws Exception {
		new KJHttpClient(start(DialogActivity.class));
		// The nanoTime name keeps the URL new, so the first call can't be answered from an earlier
		// test's cache.
		String url = server.getBaseUrl().replace("api/", "img/poster-" + System.nanoTime() + ".png");
		List<File> files = new ArrayList<>();
		FileCallBack callBack = new FileCallBack() {
			@Override
			public void onSuccess(File f) {
				files.add(f);
			}
		};
		KJHttpClient.downloadFileWithCache(url, callBack);
		waitFor(() -> files.size() == 1);
		byte[] image = Files.readAllBytes(files.get(0).toPath());
		// A PNG file begins with byte 0x89, so the body arrived as raw bytes.
		assertEquals((byte) 0x89, image[0]);
		KJHttpClient.downloadFileWithCache(url, callBack);
		// No wait this time: the cached file is delivered before downloadFileWithCache returns,
		// and it has the same bytes.
		assertEquals("answered at once", 2, files.size());
		assertArrayEquals(image, Files.readAllBytes(files.get(1).toPath()));
	}
}
