package com.evnedor.pangbo.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON 转换 (Gson); the model fields carry the server's names.
 */
public class JosnOper {

	private Gson gson = new Gson();

	/**
	 * JSON 数组 → 列表, e.g. type = new TypeToken<List<X>>(){}.getType()
	 */
	public <T> T ConvertJsonToArray(String json, Type type) {
		return gson.fromJson(json, type);
	}

	/**
	 * JSON 对象 → 模型; null when the text does not parse into cls.
	 */
	public static <T> T ConvertJsonToModel(String json, Class<T> cls) {
		try {
			return new Gson().fromJson(json, cls);
		} catch (JsonParseException e) {
			Log.e("JosnOper", "ConvertJsonToModel", e);
			return null;
		}
	}
}
