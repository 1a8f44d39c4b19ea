package com.mitetia.etax.common;

import java.lang.reflect.Method;

/**
 * 反射调用。
 */
public class ReflectUtil {

	/** 调用className类的静态方法methodName，参数为args */
	public static Object invokeMethodHasParame(String className, String methodName, Object[] args) throws Exception {
		Class<?>[] types = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++) {
			// Parameter types are the exact runtime classes, so a null argument throws and int or
			// supertype parameters do not match.
			types[i] = args[i].getClass();
		}
		Method method = Class.forName(className).getMethod(methodName, types);
		return method.invoke(null, args);
	}
}
