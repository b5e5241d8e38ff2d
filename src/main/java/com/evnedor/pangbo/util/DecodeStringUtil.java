package com.evnedor.pangbo.util;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * 解码服务器返回的字段: the server sends its text fields as Base64 of their UTF-8 bytes.
 */
public class DecodeStringUtil {

	/**
	 * Base64 → UTF-8 文本. null and the text "null" give ""; text that is not Base64 of UTF-8 text
	 * (a plain marker such as "Success") comes back unchanged.
	 */
	public static String DecodeBase64ToUTF8(String s) {
		if (s == null || "null".equals(s)) {
			return "";
		}
		String t = s.replaceAll("\\s", "");
		if (t.length() % 4 != 0 || !t.matches("[A-Za-z0-9+/]*={0,2}")) {
			return s;
		}
		try {
			byte[] bytes = Base64.decode(t, Base64.DEFAULT);
			return Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
		} catch (IllegalArgumentException e) {
			return s;
		} catch (CharacterCodingException e) {
			return s;
		}
	}
}
