package com.seldarel.uu.paradise.tv.app.in;

/**
 * Request methods for the app's server calls. Every method returns void, so results reach callers
 * by some path other than the return value.
 */
public interface INContact {
	
	void getUserRegister(String imei,String baby_id);
	
	void getAdvertList();
	
	void getClassfyC1();
	
	void getClassfyC2();
	
	void getSearchList(String pname);
	
	void getSearchKeyList(String keytype);
	
	void getSearchKeyword();
	
	void getVersion();
	
	void getProgramDetail(String pid);
	
	void getProgramCount(String pid,String imei,String type,String topic,boolean iswatch);
	
	void getProgramItem(String pid);
	
	void getProgramList(String ptype,String topic,String service);
	
	void getProgramHdlist();
	
	void getProgramHddetail(String hid);
	
	void getProgramHditem(String hid);
	
	void getProgramHdgame(String hid);
	
	void getProgramCollect(String imei,String pid);
	
	void getUserdataHistory();
	
	void getUserdataGetPets();
	
	void getUserdataCollect();
	
	void getUserdataAchievement();
	
	void getUserdataReport();
	
	void getCountUserdata(String name,String date);
	
	void getuserDataUpdate(String name,String id);
	
	void getAliPaycheckVIP(boolean force);
	
	void getAliPayBarpay(String price);
	
	void getxmOrder(String Subject,String Body);
	
	void getxmNotify(String txtLicenseID);
	
}
