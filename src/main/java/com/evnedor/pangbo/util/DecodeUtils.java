package com.evnedor.pangbo.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * 批量解码: every String field of every element of a server list (those its class inherits too)
 * is Base64-decoded in place.
 */
public class DecodeUtils {

	public static void decode(List<?> list) {
		if (list == null) {
			return;
		}
		for (Object o : list) {
			if (o == null) {
				continue;
			}
			for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (f.getType() != String.class || Modifier.isStatic(f.getModifiers())
							|| Modifier.isFinal(f.getModifiers())) {
						continue;
					}
					try {
						f.setAccessible(true);
						String value = (String) f.get(o);
						if (value != null) {
							f.set(o, DecodeStringUtil.DecodeBase64ToUTF8(value));
						}
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
