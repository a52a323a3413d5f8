/*
 * Shared constants: small ints, Handler message codes 10001 to 10009, intent extra keys, service
 * URLs and a few public static fields that other code can reassign at runtime.
 */
package com.seldarel.uu.paradise.tv.utils;

public class ConstantClass {
	
	public static final int INT_ONE = 1;
	public static final int INT_TWO = 2;
	public static final int INT_THREE =3;
	public static final int INT_FOUR = 4;
	public static final int INT_FIVE = 5;
	public static final int INT_SIX = 6;
	public static final int INT_SEVEN = 7;
	public static final int INT_EIGHT = 8;
	public static final int INT_NINE = 9;
	public static final int INT_TEN = 10;
	

	/**
	 * Plain public statics, not final, so any code can change these 1920 and 1080 defaults.
	 */
	public static int appw = 1920;
	public static int apph = 1080;

	/**
	 * SearchActivity's handler branches on MESSAGE_INT_ONE and MESSAGE_INT_TWO, and
	 * MESSAGE_INT_ONE is also sent as an ACTIVITYTYPE value.
	 */
	public static final int MESSAGE_INT_ONE = 10001;
	public static final int MESSAGE_INT_TWO = 10002;
	public static final int MESSAGE_INT_THREE =10003;
	public static final int MESSAGE_INT_FOUR = 10004;
	public static final int MESSAGE_INT_FIVE = 10005;
	public static final int MESSAGE_INT_SIX = 10006;
	public static final int MESSAGE_INT_SEVEN = 10007;
	public static final int MESSAGE_INT_EIGHT = 10008;
	public static final int MESSAGE_INT_NINE = 10009;

	/**
	 * 字符串变量定义
	 */
	public static final String myAccessUrL = "";
	public static final String VIDEOURL = "voidurl";
	/**
	 * Used as an intent extra name, as in SearchActivity's searchData listener.
	 */
	public static final String ACTIVITYTYPE = "activityType";
	public static final String appPackage = "smitv";

	public static String BASE_URL = "http://vod-api.example/api/";
	public static String NOTIFY_URL = "http://vod-api.example/api/aliPay/tM_Notify_url";
	/**
	 * Start empty or null and are mutable, so readers must cope with unset values.
	 */
	public static String UID = "";
	public static String VALUEUID = "uid";

	public static final String UUTV_URL = "";
	public static final String VOICE_SERVER_BASE_URL = "";
	public static final String apkLatestVersionUrL = "";
	
	public static String XMUID = null;
	public static String XMSESSION = null;
	

	public static String CODE10="活动";
	public static String CODE18="包月";
	public static String CODE48="包季";
	public static String CODE188="包年";

}
