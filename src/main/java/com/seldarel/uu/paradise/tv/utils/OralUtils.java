/*
 * Builds the fixed category tables for the main screen as fresh lists on each call: six top-level
 * OralType entries with ids 1 to 6, and a matching list of sublists. The outer list from
 * setTextTypeC2 is in the same order as setTextTypeC1, so index i holds the subcategories of the
 * entry with id i + 1. Each sublist starts with an id -1 entry and then subcategories whose ids
 * run from 7 to 26 without repeats.
 */
package com.seldarel.uu.paradise.tv.utils;

import com.seldarel.uu.paradise.tv.R;
import com.seldarel.uu.paradise.tv.vos.OralType;

import java.util.ArrayList;
import java.util.List;

/***
 * 主界面的条目
 *
 */
public class OralUtils {

	/***
	 * 大类
	 * 
	 * @return
	 */
	public static List<OralType> setTextTypeC1() {
		// A new list on every call, so callers can change it freely; list order is the display
		// order.
		List<OralType> levelList = new ArrayList<OralType>();
		levelList.add(new OralType(1, "口语表达", R.drawable.im_oral_c1_1,R.drawable.im_oran_texttype01));
		levelList.add(new OralType(2, "科学启蒙", R.drawable.im_oral_c1_2,R.drawable.im_oran_texttype02));
		levelList.add(new OralType(3, "才艺训练", R.drawable.im_oral_c1_3,R.drawable.im_oran_texttype03));
		levelList.add(new OralType(4, "情商培养", R.drawable.im_oral_c1_4,R.drawable.im_oran_texttype04));
		levelList.add(new OralType(5, "安全知识", R.drawable.im_oral_c1_5,R.drawable.im_oran_texttype05));
		levelList.add(new OralType(6, "童趣漫游", R.drawable.im_oral_c1_6,R.drawable.im_oran_texttype06));
		return levelList;
	}
	
	/***
	 * 小类
	 * @return
	 */
	public static List<List<OralType>> setTextTypeC2()
	{
		// Index 0 to 5 lines up with setTextTypeC1, e.g. index 2 holds the subcategories of the
		// entry with id 3.
		List<List<OralType>> secondaryListList = new ArrayList<List<OralType>>();
		// 口语表达
		List<OralType> secondaryList = new ArrayList<OralType>();
		// Each sublist opens with the same id -1 entry and drawable, and subentries pass 0 as
		// their last argument where the top-level entries pass a second drawable id.
		secondaryList.add(new OralType(-1, "全部", R.drawable.im_oral_c2_00, 0));
		secondaryList.add(new OralType(7, "拼音", R.drawable.im_oral_c2_1, 0));
		secondaryList.add(new OralType(8, "汉字", R.drawable.im_oral_c2_2, 0));
		secondaryList.add(new OralType(9, "英语", R.drawable.im_oral_c2_3, 0));
		secondaryList.add(new OralType(10, "故事", R.drawable.im_oral_c2_4, 0));		 
		secondaryListList.add(secondaryList);
		// 科学启蒙
		List<OralType> secondaryList2 = new ArrayList<OralType>();
		secondaryList2.add(new OralType(-1, "全部", R.drawable.im_oral_c2_00, 0));
		secondaryList2.add(new OralType(11, "算数", R.drawable.im_oral_c2_5, 0));
		secondaryList2.add(new OralType(12, "知识", R.drawable.im_oral_c2_6, 0));
		secondaryList2.add(new OralType(13, "文化", R.drawable.im_oral_c2_7, 0));
		secondaryListList.add(secondaryList2);
		// 才艺训练
		List<OralType> secondaryList3 = new ArrayList<OralType>();
		secondaryList3.add(new OralType(-1, "全部", R.drawable.im_oral_c2_00, 0));
		secondaryList3.add(new OralType(14, "音乐", R.drawable.im_oral_c2_8, 0));
		secondaryList3.add(new OralType(15, "美术", R.drawable.im_oral_c2_9, 0));
		secondaryList3.add(new OralType(16, "体育", R.drawable.im_oral_c2_10, 0));
		secondaryListList.add(secondaryList3);
		// 情商培养
		List<OralType> secondaryList4 = new ArrayList<OralType>();
		secondaryList4.add(new OralType(-1, "全部", R.drawable.im_oral_c2_00, 0));
		secondaryList4.add(new OralType(17, "道德", R.drawable.im_oral_c2_11, 0));
		secondaryList4.add(new OralType(18, "礼仪", R.drawable.im_oral_c2_12, 0));
		secondaryList4.add(new OralType(19, "社交", R.drawable.im_oral_c2_13, 0));				
		secondaryListList.add(secondaryList4);
		// 安全知识
		List<OralType> secondaryList5 = new ArrayList<OralType>();
		secondaryList5.add(new OralType(-1, "全部", R.drawable.im_oral_c2_00, 0));
		secondaryList5.add(new OralType(20, "常识", R.drawable.im_oral_c2_14, 0));
		secondaryList5.add(new OralType(21, "技能", R.drawable.im_oral_c2_15, 0));
		secondaryList5.add(new OralType(22, "防护", R.drawable.im_oral_c2_16, 0));
		secondaryListList.add(secondaryList5);
		// 童趣漫游
		List<OralType> secondaryList6 = new ArrayList<OralType>();
		secondaryList6.add(new OralType(-1, "全部", R.drawable.im_oral_c2_00, 0));
		secondaryList6.add(new OralType(23, "经典", R.drawable.im_oral_c2_17, 0));
		secondaryList6.add(new OralType(24, "搞笑", R.drawable.im_oral_c2_18, 0));
		secondaryList6.add(new OralType(25, "热血", R.drawable.im_oral_c2_19, 0));
		secondaryList6.add(new OralType(26, "科幻", R.drawable.im_oral_c2_20, 0));
		secondaryListList.add(secondaryList6);
		// Six sublists of sizes 5, 4, 4, 4, 4 and 5, so 26 entries in all.
		return secondaryListList;
	}

}
