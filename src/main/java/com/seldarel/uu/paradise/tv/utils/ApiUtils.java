package com.seldarel.uu.paradise.tv.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.seldarel.uu.paradise.tv.app.MYApp;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers. The clipboard call below uses the content ClipboardManager available from
 * Honeycomb on.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ApiUtils {

	/**
	 * 获得自定义格式化时间对象
	 * @param  format 格式String
	 * @param  mLocale 本地设置常量对象
	 * @return SimpleDateFormat
	 */
	public static SimpleDateFormat getCustomTimeFomatter(String format, Locale mLocale) {
		return new SimpleDateFormat(format, mLocale);
	}
	
	/**
	 * 获得应用对象
	 * @param  ctx 上下文Context
	 * @return MYApp
	 */
	public static MYApp getMyApp(Context ctx) {
		return (MYApp)ctx.getApplicationContext();
	}
	
	/**
	 * 生成MD5字符串
	 * @param  input 任意字符串
	 * @return String
	 */
	public static String genMd5(String input) {
		// If digesting throws, the empty array is kept and "" is returned.
		byte[] hash = {};
		try {
			hash = MessageDigest.getInstance("MD5").digest(input.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Pads single-digit bytes: 0x0A becomes "0a", not "a". An MD5 result of 16 bytes gives
			// 32 hex characters.
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}

	/**
	 * 返回超过特定长度的字符串显示，后缀追加"..."
	 * @param bodyStr 			待处理的字符串
	 * @param maxLength 		希望超出的最大长度
	 * @return String 			字符串
	 */
	public static String cutMaxLengthString(String bodyStr, int maxLength) {
		return cutMaxLengthString(bodyStr, maxLength, "...");
	}

	/**
	 * 返回超过特定长度的字符串显示
	 * @param bodyStr 			待处理的字符串
	 * @param maxLength 		希望超出的最大长度
	 * @param tailStr 			追加的字符串
	 * @return String 			字符串
	 */
	public static String cutMaxLengthString(String bodyStr, int maxLength, String tailStr) {
		// Null in gives null out. Text longer than maxLength is cut and tailStr appended, so
		// "abcdef" with 3 gives "abc...". A negative maxLength makes substring throw.
		String htmlContent;
		if (bodyStr != null) {
		
			if (bodyStr.length() > maxLength) {
				htmlContent = bodyStr.substring(0, maxLength);
				htmlContent += tailStr;
			} else {
				htmlContent = bodyStr;
			}
		} else {
			htmlContent = null;
		}
		return htmlContent;
	}

	/**
	 * 返回超过特定长度的字符串显示，并去掉特定的类型（一般为自定义表情类型），且忽略该类型所占字符数
	 * @param bodyStr 			待处理的字符串
	 * @param maxLength 		希望超出的最大长度
	 * @param tailStr 			追加的字符串
	 * @param faceReg 			需要被过滤的表达式
	 * @return String 			字符串
	 */
	public static String cutMaxLengthStringWithFace(String bodyStr, int maxLength,
			String tailStr, String faceReg) {
		
		// bodyStr must not be null here, because the matcher is built before the null check in
		// cutMaxLengthString.
		Pattern pattern = Pattern.compile(faceReg);
		Matcher matcher = pattern.matcher(bodyStr);
		
		while (matcher.find()) {
			String group = matcher.group();
			// Each match counts as one character. A 6-character match raises the limit by 5.
			maxLength = maxLength + group.length() - 1;
		}

		return cutMaxLengthString(bodyStr, maxLength, tailStr);
	}

	/**
	 * 生成XMPP用户名
	 * @param userLoginId 		用户登录ID
	 * @param ctx 				上下文Context
	 * @return String
	 */
	public static String genXmppUsername(String userLoginId, Context ctx) {
		// Returns the login id unchanged; ctx is not used.
		return userLoginId;
	}
	
	/**
	 * 把文本内容放入剪贴板
	 * @param text 				文本内容
	 * @param textKey 			用于标识文本内容的key
	 * @param ctx 				上下文Context
	 */
	public static void putTextDataIntoClipboard(String text, String textKey, Context ctx) {
		ClipboardManager cmb = (ClipboardManager) ctx
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText(textKey, text));
	}

	
}
