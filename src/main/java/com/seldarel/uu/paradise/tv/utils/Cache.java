package com.seldarel.uu.paradise.tv.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.utils.PreferenceHelper;

/**
 * <b>global cache</b><br>
 */
public class Cache {

	/**
	 * All preference reads and writes use this file. Renaming it loses stored values.
	 */
	private static final String PREFERENCE_FILENAME = "rhyme-pref";// sharePrenfer
	/**
	 * Lives only as long as the process. Use addConstant for values that must survive a restart.
	 */
	private static Map<String, String> cacheMap = new HashMap<String, String>();
	/**
	 * 添加cache
	 * 
	 * @param key
	 * @param value
	 */
	public static void add(String key, String value) {
		cacheMap.put(key, value);
	}
     /***
      * 得到cache
      * @param key
      */
	public static String get(String key) {
		return cacheMap.get(key);
	}
     /***
      * 移除cache
      * @param key
      */
	public static void del(String key) {
		cacheMap.remove(key);
	}
	
	/**
	 * 添加常量到Preferences(string类型)
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void addConstant(Context context, String key, String value) {
		PreferenceHelper.write(context, PREFERENCE_FILENAME, key, value);
	}
	/**
	 * 添加常量到Preferences(Boolean类型)
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void addConstant(Context context, String key, Boolean value) {
		// value must not be null, because unboxing null throws NullPointerException.
		PreferenceHelper.write(context, PREFERENCE_FILENAME, key, value.booleanValue());
	}
	/***
	 * 取出常量(Boolean类型)
	 * @param context
	 * @param key
	 * @param defBool
	 * @return
	 */
	public static Boolean getConstant(Context context, String key,Boolean defBool) {
		// defBool must not be null, for the same unboxing reason.
		return PreferenceHelper.readBoolean(context, PREFERENCE_FILENAME, key,defBool.booleanValue());
	}
	/**
	 * 取出常量
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getConstant(Context context, String key) {
		return PreferenceHelper.readString(context, PREFERENCE_FILENAME, key);
	}
	/**
	 * 删除常量
	 * 
	 * @param context
	 * @param key
	 */
	public static void removeConstant(Context context, String key) {
		PreferenceHelper.remove(context, PREFERENCE_FILENAME, key);
	}
}
