/*
 * Reflection helpers: one strips the package from an object's class name, the other calls every
 * public setter with null.
 */
package com.mitetia.etax.bizimpl.qyxx.util;

import java.lang.reflect.Method;

/**
 * 通用Util
 *
 * 
 */
public class Util {

	public static String getTName(Object obj) {
		String classname = obj.getClass().getName();
		// For "a.b.Foo", lastIndexOf gives 3, so substring(4) yields "Foo"; with no '.', -1 + 1 =
		// 0 keeps the whole name.
		classname = classname.substring(classname.lastIndexOf('.') + 1);
		return classname;
	}

	public static Object setPropertyIsNull(Object obj) throws Exception {
		Class cls = obj.getClass();
		Method[] method = cls.getMethods();
		String methodName = "";
		for (Method m : method) {
			methodName = m.getName();
			if (methodName.startsWith("set")) {
				// new Object[1] passes one null argument; any reflection error propagates to the
				// caller.
				m.invoke(obj, new Object[1]);
			}
		}
		return obj;
	}

}
