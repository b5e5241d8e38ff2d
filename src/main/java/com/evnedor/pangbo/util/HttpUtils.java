package com.evnedor.pangbo.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求工具类
 *
 * Requests go through HttpURLConnection, so the system proxy setting applies to them. Every URL is
 * escaped first: characters a URL may not hold (spaces, Chinese, quotes, ...) become %XX of their
 * UTF-8 bytes, while an existing %XX is kept as it is.
 *
 * POST (executeHttpPost): the callers build the whole request as a GET-style URL
 * "http://host/path?action=Xxx&A=a&B=b". The request goes to the URL with only its "action="
 * parameter left in the query ("http://host/path?action=Xxx"); the other parameters, escaped the
 * same way, are the application/x-www-form-urlencoded body ("A=a&B=b").
 */
public class HttpUtils {

	private static final String TAG = "HttpUtils";
	private static final int CONNECT_TIMEOUT = 10 * 1000;
	private static final int READ_TIMEOUT = 20 * 1000;

	/**
	 * GET, 出错时抛出异常
	 * 
	 * @return the reply body (UTF-8)
	 */
	public static String GetJsonStrByURL2(String url) throws Exception {
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestMethod("GET");
			return read(conn);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * GET, 出错时返回 ""
	 */
	public static String GetJsonStrByURL(String url) {
		try {
			return GetJsonStrByURL2(url);
		} catch (Exception e) {
			Log.e(TAG, "GET " + url, e);
			return "";
		}
	}

	/**
	 * POST, 出错时返回 null
	 */
	public static String executeHttpPost(String url) {
		String target = url;
		String body = "";
		int q = url.indexOf('?');
		if (q >= 0) {
			StringBuilder action = new StringBuilder();
			StringBuilder params = new StringBuilder();
			for (String pair : url.substring(q + 1).split("&")) {
				if (pair.length() == 0) {
					continue;
				}
				StringBuilder sb = pair.startsWith("action=") ? action : params;
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(pair);
			}
			target = url.substring(0, q) + (action.length() > 0 ? "?" + action : "");
			body = escape(params.toString());
		}
		HttpURLConnection conn = null;
		try {
			conn = open(target);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			byte[] data = body.getBytes("UTF-8");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			return read(conn);
		} catch (Exception e) {
			Log.e(TAG, "POST " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 是否为 JSON 对象或 JSON 数组的文本
	 */
	public static boolean isJson(String s) {
		if (s == null) {
			return false;
		}
		String t = s.trim();
		try {
			if (t.startsWith("{")) {
				new JSONObject(t);
				return true;
			}
			if (t.startsWith("[")) {
				new JSONArray(t);
				return true;
			}
		} catch (JSONException e) {
			return false;
		}
		return false;
	}

	/**
	 * 转义 URL 中不合法的字符; an existing %XX stays as it is.
	 */
	private static String escape(String url) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c == '%' && i + 2 < url.length() && isHex(url.charAt(i + 1)) && isHex(url.charAt(i + 2))) {
				sb.append(c);
			} else if (c < 0x80 && c > 0x20 && "\"%<>\\^`{|}".indexOf(c) < 0 && c != 0x7f) {
				sb.append(c);
			} else {
				int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
				try {
					for (byte b : url.substring(i, end).getBytes("UTF-8")) {
						sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
								.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
					}
				} catch (UnsupportedEncodingException e) {
					throw new IllegalStateException(e);
				}
				i = end - 1;
			}
		}
		return sb.toString();
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0 && c < 0x80;
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(escape(url)).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws IOException {
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
