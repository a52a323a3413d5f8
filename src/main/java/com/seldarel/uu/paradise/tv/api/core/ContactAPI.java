/*
 * Holds the relative server paths and one static method per endpoint. Each method creates a fresh
 * KJHttpClient, builds query parameters with StringParams, and issues a GET whose reply is parsed
 * by the given JSONCallBack. KJHttpClient prefixes the base URL to every path. Most methods read
 * ConstantClass.UID at call time, so it must be set first; the registration, version and notify
 * calls do not send it.
 */
package com.seldarel.uu.paradise.tv.api.core;

import android.annotation.TargetApi;
import android.content.Context;

import com.seldarel.uu.paradise.tv.api.JSONCallBack;
import com.seldarel.uu.paradise.tv.api.KJHttpClient;
import com.seldarel.uu.paradise.tv.api.StringParams;
import com.seldarel.uu.paradise.tv.utils.ConstantClass;

@TargetApi(9)
public class ContactAPI {

	/**
	 * These paths are not final, so reassigning one changes every later call that uses it.
	 */
	private static String userdataHistory = "userdata/history";//播放历史记录
	private static String userdataReport = "userdata/report";//课程进展情况
	private static String userdataCollect = "userdata/collect";//获取收藏列表
	
	private static String classfyC1 = "classify/c1";//1级分类列表
	private static String classfyC2 = "classify/c2";//2级分类列表
	
	private static String programList = "program/list";//获取节目列表
	private static String programDetail = "program/detail";//获取所有学习内容
	private static String programItem = "program/item";//获取节目内资源列表
	private static String programCollect = "program/collect";//收藏、取消收藏
	
	private static String countUserdata = "count/userdata";//订阅数、浏览数、点赞
	private static String countProgramCount = "count/programCount";//开始学习
	
	private static String programHdlist = "program/hdList";//获取节目列表
	private static String programHddetail = "program/hdDetail";//获取所有学习内容
	private static String programHditem = "program/hdItem";//获取节目内资源列表
	private static String programHdgame = "program/hdGame";//游戏列表
	
	private static String searchList = "search/list";//全文搜索
	private static String searchKeyword = "search/keyword";//热门关键字
	private static String searchKeyList = "search/keyList";//按关键字搜索
	
	private static String userdataAchievement = "userdata/achievement";//必要属性
	private static String userdataGetPets = "userdata/getPets";//获得多个宠物
	
	private static String advertList = "advert/list";
	private static String userRegister = "user/register";
	
	private static String version = "version/version";
	
	private static String aliPayBarpay = "aliPay/barpay";
	private static String aliPaycheckVIP = "aliPay/checkVIP";
	private static String userDataUpdate = "userdata/update";
	
	/** 订单（签名） */
	private static String xmOrder="aliPay/tM_Order";
	/** 通知接口 */
    private static String xmNotify="aliPay/xMNotify_url";
	
	
	/**
	 * Requests the play history for ConstantClass.UID. The parsed reply reaches
	 * resultListener.onSuccess.
	 */
	public static void getUserdataHistory(Context context, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(userdataHistory, new StringParams().add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * Same uid-only query, sent to the course progress path.
	 */
	public static void getUserdataReport(Context context, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(userdataReport, new StringParams().add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * Fetches the collection list for the current uid.
	 */
	public static void getUserdataCollect(Context context, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(userdataCollect, new StringParams().add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * First-level category list, queried with the uid only.
	 */
	public static void getClassifyC1(Context context, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(classfyC1, new StringParams().add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * Second-level categories. No parent category argument is taken, so the query carries only the
	 * uid.
	 */
	public static void getClassifyC2(Context context, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(classfyC2, new StringParams().add("uid", ConstantClass.UID).end(), resultListener);
	}
	
	/**
	 * Sends c1, c2 and age unchanged, plus the uid. For example, c1=3, c2=7, age=5 produces four
	 * query parameters.
	 */
	public static void getProgramList(Context context, String c1, String c2,
			String age, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(programList, new StringParams().add("c1", c1).add("c2", c2).add("age", age).add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * Program detail for pid, sent with the uid.
	 */
	public static void getProgramDetail(Context context, String pid, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(programDetail, new StringParams().add("pid", pid).add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * Resource list inside a program, keyed by item_id and uid.
	 */
	public static void getProgramItem(Context context, String item_id, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(programItem, new StringParams().add("item_id", item_id).add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * Collects or uncollects pid. The action string is passed through unchanged.
	 */
	public static void getProgramCollect(Context context, String pid, String action, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(programCollect, new StringParams().add("pid", pid).add("action", action).add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * Sends item_id, uid and length, in that order, to the count/userdata path.
	 */
	public static void getCountUserdata(Context context, String item_id, String length, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(countUserdata, new StringParams().add("item_id", item_id).add("uid", ConstantClass.UID).add("length", length).end(), resultListener);
	}
	
	/**
	 * Program list from the hd path, with no filter arguments, unlike getProgramList.
	 */
	public static void getProgramHdList(Context context, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(programHdlist, new StringParams().add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * hdDetail for pid. Here uid is added before pid, the reverse of getProgramDetail.
	 */
	public static void getProgramHdDetail(Context context, String pid, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(programHddetail, new StringParams().add("uid", ConstantClass.UID).add("pid", pid).end(), resultListener);
	}
	/**
	 * hdItem resource list for item_id.
	 */
	public static void getProgramHdItem(Context context, String item_id, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(programHditem, new StringParams().add("uid", ConstantClass.UID).add("item_id", item_id).end(), resultListener);
	}
	/**
	 * Game list for item_id through the hdGame path.
	 */
	public static void getProgramHdGame(Context context, String item_id, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(programHdgame, new StringParams().add("uid", ConstantClass.UID).add("item_id", item_id).end(), resultListener);
	}
	
	/**
	 * Full-text search; keyword goes into the query exactly as given.
	 */
	public static void getSearchList(Context context, String keyword, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(searchList, new StringParams().add("keyword", keyword).add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * Hot keyword list, requested with the uid only.
	 */
	public static void getSearchKeyword(Context context, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(searchKeyword, new StringParams().add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * Searches by the keyword id k_id rather than by free text.
	 */
	public static void getSearchKeyList(Context context, String k_id, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(searchKeyList, new StringParams().add("k_id", k_id).add("uid", ConstantClass.UID).end(), resultListener);
	}
	
	/**
	 * Achievement data for the current uid.
	 */
	public static void getUserdataAchievement(Context context, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(userdataAchievement, new StringParams().add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * Pet list for the current uid.
	 */
	public static void getUserdataGetPets(Context context, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(userdataGetPets, new StringParams().add("uid", ConstantClass.UID).end(), resultListener);
	}
	
	/**
	 * Advert list, requested with the uid only.
	 */
	public static void getAdvertList(Context context, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(advertList, new StringParams().add("uid", ConstantClass.UID).end(), resultListener);
	}
	
	/**
	 * Sends device_code and ip but never reads ConstantClass.UID, so this call does not depend on
	 * it being set.
	 */
	public static void getUserRegister(Context context, String code,String ip, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(userRegister, new StringParams().add("device_code", code).add("ip", ip).end(), resultListener);
	}
	
	/**
	 * Passes null params, so KJHttpClient.get skips its params log and requests the bare version
	 * path.
	 */
	public static void getVersion(Context context, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(version, null, resultListener);
	}
	
	/**
	 * Sends uid, pid, item_id, length and type to count/programCount, a different path from the
	 * one getCountUserdata uses.
	 */
	public static void getProgramCount(Context context,String pid,String itemId,String length,String type, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(countProgramCount, new StringParams().add("uid", ConstantClass.UID).add("pid", pid).add("item_id", itemId).add("length", length).add("type", type).end(), resultListener);
	}
	
	/**
	 * Requests the barpay path for product_id under the current uid.
	 */
	public static void getAliPayBarpay(Context context, String product_id, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(aliPayBarpay, new StringParams().add("uid", ConstantClass.UID).add("product_id", product_id).end(), resultListener);
	}
	
	/**
	 * Checks VIP state for the current uid.
	 */
	public static void getAliPaycheckVIP(Context context, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(aliPaycheckVIP, new StringParams().add("uid", ConstantClass.UID).end(), resultListener);
	}
	/**
	 * Sends name and sex for the current uid to userdata/update, as a GET like every other call
	 * here.
	 */
	public static void getuserDataUpdate(Context context,String name,String sex, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(userDataUpdate, new StringParams().add("uid", ConstantClass.UID).add("name",name).add("sex",sex).end(), resultListener);
	}
	
	
	/**
	 * Requests an order for product_id under the current uid from the tM_Order path.
	 */
	public static void getxmOrder(Context context, String product_id, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(xmOrder, new StringParams().add("uid", ConstantClass.UID).add("product_id",product_id).end(), resultListener);
	}
	
	/**
	 * The notify call carries only ordernum and no uid.
	 */
	public static void getxmNotify(Context context,String ordernum, JSONCallBack resultListener) {
		KJHttpClient client = new KJHttpClient(context);
		client.get(xmNotify, new StringParams().add("ordernum", ordernum).end(), resultListener);
	}
}
