/*
 * Provides a dialog over the application's main frame, titled for credit-rating lookup, and a
 * static helper that builds value objects from XML by reflection. For each node the XPath matches,
 * the helper creates an instance of the named class. It then fills each declared field that has a
 * String setter from the child element with the same name.
 */
package com.mitetia.etp.gui.nsxyjbcx;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCDialog;

import java.awt.Dialog;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NsxycxFrame extends JCDialog {

	public NsxycxFrame() {
		// DOCUMENT_MODAL blocks input to the main frame and the other windows that share its owner
		// while the dialog is open.
		super(EtpApp.etpApp.getMainFrame(), "纳税信用级别查询", Dialog.ModalityType.DOCUMENT_MODAL);
	}

	/**
	 * Example: with path "/root/item" and a field "name", each matched record is queried with
	 * "/item/name" and the result is passed to setName. A field with no setter or no value is
	 * skipped silently. Any other error prints a stack trace and returns the objects built so far.
	 */
	public static List<Object> getListByXml(String className, String path,
			String XML, String action) {
		List<Object> voList = new ArrayList<Object>();
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(
					XML, path);
			for (VtdSelectResultWrapper temp : rst) {
				Class<?> clazz = Class.forName(className);
				Object object = clazz.newInstance();
				Field[] fileds = clazz.getDeclaredFields();
				for (Field fild : fileds) {
					Method method;
					try {
						method = clazz.getDeclaredMethod("set"
								+ coversionFirstUpCase(fild.getName()),
								String.class);
						String value = (String) VtdXmlOperateUtil
								.selectByXpath(
										temp.getText(),
										"/"
												+ path.split("/")[path
														.split("/").length - 1]
												+ "/" + fild.getName());
						// 反射调用setter赋值
						method.invoke(object, value);
					} catch (Exception e) {
						// 没有对应setter或取值失败的字段跳过
					}

				}
				// When action is non-null the class must declare setAction(String); otherwise
				// NoSuchMethodException stops the loop and only earlier records are returned.
				if (action != null) {
					Method method = clazz.getDeclaredMethod("setAction",
							String.class);
					method.invoke(object, action);
				}
				voList.add(object);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return voList;
	}

	/**
	 * Upper-cases only the first letter to form the setter name, so field "name" becomes "Name".
	 */
	private static String coversionFirstUpCase(String args) {
		return args.substring(0, 1).toUpperCase() + args.substring(1);
	}

}
