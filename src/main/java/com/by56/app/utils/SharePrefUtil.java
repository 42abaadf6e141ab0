/*
 * Keeps settings and serialized objects in the "by56_config" preferences file. saveObj turns an
 * object into Base64 text with Java serialization and getObj reverses it; the draft-waybill
 * helpers use the same storage, and clearMakeInvoice removes three fixed keys.
 */
package com.by56.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 配置保存 (一个 SharedPreferences 文件)
 */
public class SharePrefUtil {
	private static final String SP_NAME = "by56_config";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return sp(context).getBoolean(key, defValue);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).commit();
	}

	/** 保存可序列化对象 (Base64) */
	public static void saveObj(Context context, String key, Object obj) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// obj must be Serializable; otherwise writeObject throws, the error is logged and
			// nothing is stored.
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			// Closing the stream first flushes its buffer, so toByteArray holds the complete
			// object.
			oos.close();
			sp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			LogUtils.d(e.getMessage());
		}
	}

	/** 读取 saveObj 保存的对象，没有时为 null */
	public static Object getObj(Context context, String key) {
		String value = sp(context).getString(key, null);
		if (value == null) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(
					Base64.decode(value, Base64.DEFAULT)));
			Object obj = ois.readObject();
			ois.close();
			return obj;
		} catch (Exception e) {
			// Bad Base64 or a class that fails to deserialize both end here as null.
			LogUtils.d(e.getMessage());
			return null;
		}
	}

	public static String getString(Context context, String key, String defValue) {
		return sp(context).getString(key, defValue);
	}

	public static void saveString(Context context, String key, String value) {
		sp(context).edit().putString(key, value).commit();
	}

	/** 保存填写中的运单信息 (寄件人、收件人、物品), 与 getObj 同一存储; null 时删除该项 */
	public static void saveMakeInvoice(Context context, String key, Object obj) {
		if (obj == null) {
			sp(context).edit().remove(key).commit();
		} else {
			saveObj(context, key, obj);
		}
	}

	/** 清除 saveMakeInvoice 保存的运单信息 */
	public static void clearMakeInvoice(Context context) {
		// These keys must match the ones callers pass to saveMakeInvoice, or the draft stays
		// stored.
		sp(context).edit().remove("sender").remove("recipient").remove("article_json").commit();
	}
}
