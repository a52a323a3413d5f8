/*
 * Holds every field that any reply can carry, grouped by the kind of request. A reply fills only
 * its own group, and Gson leaves the other fields at 0 or null. Data is Serializable so that
 * Record and Program can write it into a Parcel with writeSerializable, and so its episode list
 * can travel in an Intent.
 */
package com.seldarel.uu.paradise.tv.vos;

import java.io.Serializable;
import java.util.List;

/**
 * The one item type of every server reply, read by Gson from the reply's "data". Each screen reads
 * only the fields of its own request.
 */
public class Data implements Result, Serializable {

	/**
	 * Fixed, so that a Data written into a Parcel reads back as the same class.
	 */
	private static final long serialVersionUID = 1L;

	// 用户
	private int uid;
	private String uname;
	private int sex;
	private int point;
	private int star;
	private int pets;
	private int vip;
	private int activity;
	private String overtime;

	// 版本
	private String version_code;
	private int isForcedUpdate;
	/** 新版本安装包地址 */
	private String url;

	// 节目与广告
	private int pid;
	private String pname;
	private String img;
	private int isactivity;
	private String age;
	private String aim;
	private String summary;
	private int total;
	private int score;
	private int isCollect;
	/**
	 * The episodes of a program. The poster screen passes this list to VideoPlayActivity under
	 * "items", which needs the list to be serializable.
	 */
	private List<Items> items;

	// 搜索
	private int k_id;
	private String keyword;

	// 订单
	private String ordernum;

	// 学习报告
	private StudyCount studyCount;
	private String tags;

	public int getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public int getSex() {
		return sex;
	}

	public int getPoint() {
		return point;
	}

	public int getStar() {
		return star;
	}

	public int getPets() {
		return pets;
	}

	public int getVip() {
		return vip;
	}

	public int getActivity() {
		return activity;
	}

	public String getOvertime() {
		return overtime;
	}

	public String getVersion_code() {
		return version_code;
	}

	public int getIsForcedUpdate() {
		return isForcedUpdate;
	}

	public String getUrl() {
		return url;
	}

	public int getPid() {
		return pid;
	}

	public String getPname() {
		return pname;
	}

	public String getImg() {
		return img;
	}

	public int getIsactivity() {
		return isactivity;
	}

	public String getAge() {
		return age;
	}

	public String getAim() {
		return aim;
	}

	public String getSummary() {
		return summary;
	}

	public int getTotal() {
		return total;
	}

	public int getScore() {
		return score;
	}

	public int getIsCollect() {
		return isCollect;
	}

	/**
	 * Null for replies that carry no episode list.
	 */
	public List<Items> getItems() {
		return items;
	}

	public int getK_id() {
		return k_id;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getOrdernum() {
		return ordernum;
	}

	/**
	 * Null unless the reply is a study report.
	 */
	public StudyCount getStudyCount() {
		return studyCount;
	}

	public String getTags() {
		return tags;
	}
}
