/*
 * Declares the request calls an implementation has to provide, grouped by name into user
 * registration, adverts, classifications, search, version, program, user-data and payment calls.
 * Identifiers, counts and lengths all arrive as Strings, so turning them into numbers is left to
 * the implementation, and only getProgramCount and getAliPaycheckVIP also take a boolean flag.
 */
package com.seldarel.uu.paradise.tv.app.in;

/**
 * Request methods for the app's server calls. Every method returns void; IMContact posts each
 * result to the caller's Handler as a message.
 */
public interface INContact {
	
	void getUserRegister(String code,String ip);
	
	void getAdvertList();
	
	void getClassfyC1();
	
	void getClassfyC2();
	
	void getSearchList(String keyword);
	
	void getSearchKeyList(String k_id);
	
	void getSearchKeyword();
	
	void getVersion();
	
	void getProgramDetail(String pid);
	
	void getProgramCount(String pid,String itemId,String length,String type,boolean next);
	
	void getProgramItem(String item_id);
	
	void getProgramList(String c1,String c2,String age);
	
	void getProgramHdlist();
	
	void getProgramHddetail(String pid);
	
	void getProgramHditem(String item_id);
	
	void getProgramHdgame(String item_id);
	
	void getProgramCollect(String pid,String action);
	
	void getUserdataHistory();
	
	void getUserdataGetPets();
	
	void getUserdataCollect();
	
	void getUserdataAchievement();
	
	void getUserdataReport();
	
	/**
	 * Takes the same item_id and length pair as getProgramCount, both as Strings.
	 */
	void getCountUserdata(String item_id,String length);
	
	void getuserDataUpdate(String name,String sex);
	
	void getAliPaycheckVIP(boolean isdialog);
	
	void getAliPayBarpay(String product_id);
	
	void getxmOrder(String product_id,String xmcode);
	
	void getxmNotify(String ordernum);
	
}
