/*
 * Runs one GET per queued intent on the IntentService worker thread. onHandleIntent checks the api
 * extra against getMessengerKey, builds the URL, fetches the body, and lets the subclass's onReply
 * parse it. If onReply declines, the raw body is sent with the success code. Any exception from
 * the URL build, the fetch or the parsing goes to onError. Every reply is sent through the
 * Messenger stored in the intent under the key getMessengerKey gives for that same api.
 */
package com.evnedor.pangbo.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.util.DecodeStringUtil;
import com.evnedor.pangbo.util.DecodeUtils;
import com.evnedor.pangbo.util.HttpUtils;
import com.evnedor.pangbo.util.JosnOper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各HTTP服务共用的请求与回复（与UserCenterHttpService相同的约定）：
 * 请求地址由url与其余字符串参数（"名=值"，按名排序，值原样拼接）用&拼接，GET请求；
 * 回复：what、obj，列表放在Bundle的"list"（只含一个List的ArrayList）中，Messenger按api取各自的key。
 * 子类在onReply中解析调用方有约定的api；其余api把返回的内容原样作为obj回复（成功10000，失败0）。
 */
public abstract class BaseHttpService extends IntentService {
	private DataHelper databaseHelper;

	public BaseHttpService(String name) {
		super(name);
	}

	/** 该api回复所用Messenger的key；不处理的api返回null */
	protected abstract String getMessengerKey(int api);

	/** 解析返回内容并回复，返回false则把内容原样回复；抛出的异常交给onError */
	protected boolean onReply(Intent intent, int api, String json) throws Exception {
		return false;
	}

	/** 网络异常或返回内容无法解析时的回复 */
	protected void onError(Intent intent, int api) {
		sendMsgToAct(intent, API.HANDLER_GETDATA_ERROR, "网络异常，请稍后重试", null);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		// An api with no key is dropped silently, so the caller receives no message at all, not
		// even an error.
		if (getMessengerKey(api) == null) {
			return;
		}
		try {
			String json = HttpUtils.GetJsonStrByURL2(getUrlByString(intent));
			if (!onReply(intent, api, json)) {
				sendMsgToAct(intent, API.HANDLER_GETDATA_SUCCESS, json, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			onError(intent, api);
		}
	}

	// 获得数据库帮助类的实例用于之后的增删改查
	protected DataHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return databaseHelper;
	}

	// 用&拼接url与参数：除api、url、state（调用方的分页标记）外的字符串参数
	public String getUrlByString(Intent intent) {
		// A missing url extra makes this constructor throw. onHandleIntent catches the exception
		// and calls onError.
		StringBuffer sb = new StringBuffer(intent.getStringExtra("url"));
		Bundle extras = intent.getExtras();
		// TreeSet sorts the extra names, so extras url, api, b=2 and a=1 give url&a=1&b=2. The int
		// api extra is skipped because only String values are appended.
		for (String name : new TreeSet<String>(extras.keySet())) {
			Object value = extras.get(name);
			// A String[] extra is joined with commas first, so {"1","2"} under ids becomes
			// ids=1,2.
			if (value instanceof String[]) {
				value = TextUtils.join(",", (String[]) value);
			}
			if (value instanceof String && !"url".equals(name) && !"state".equals(name)) {
				sb.append("&" + name + "=" + value);
			}
		}
		return sb.toString();
	}

	// 取返回内容中包装键下的数组，如 {"comments":[...]} 中的 comments
	protected JSONArray getArray(String json, String key) throws JSONException {
		return new JSONObject(json).getJSONArray(key);
	}

	// 数组转为模型列表，并解码各字符串字段（Base64）
	protected <T> List<T> toList(JSONArray array, Type type) {
		List<T> list = new JosnOper().ConvertJsonToArray(array.toString(), type);
		DecodeUtils.decode(list);
		return list;
	}

	// 结果数组第一项的Result（明文），无则为""
	protected String getResult(JSONArray array) throws JSONException {
		// optString returns "" when the first item has no Result, so callers can compare with
		// "Success" without a null check.
		return array.length() > 0 ? array.getJSONObject(0).optString("Result") : "";
	}

	// 结果数组第一项的ErrorMessage（Base64），无则为给定的文字
	protected String getError(JSONArray array, String text) throws JSONException {
		String error = array.length() > 0 ? array.getJSONObject(0).optString("ErrorMessage") : "";
		// An empty or absent ErrorMessage falls back to the given text; only a non-empty value is
		// decoded.
		return error.length() > 0 ? DecodeStringUtil.DecodeBase64ToUTF8(error) : text;
	}

	// 发送数据给界面
	protected void sendMsgToAct(Intent intent, int what, String obj, List list) {
		sendMsgToAct(intent, what, 0, obj, list);
	}

	protected void sendMsgToAct(Intent intent, int what, int arg1, String obj, List list) {
		Messenger messenger = intent.getParcelableExtra(getMessengerKey(intent.getIntExtra("api", 0)));
		Message message = Message.obtain();
		message.what = what;
		message.arg1 = arg1;
		message.obj = obj;
		if (list != null) {
			Bundle data = new Bundle();
			ArrayList tbs = new ArrayList();
			tbs.add(list);
			data.putParcelableArrayList("list", tbs);
			message.setData(data);
		}
		try {
			// A failed send is only logged, with no retry and no other notice to the caller.
			messenger.send(message);
		} catch (Exception e) {
			Log.e(getClass().getName(), "Exception Message: " + e.toString());
		}
	}
}
