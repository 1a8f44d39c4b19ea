/*
 * Provides a document-modal dialog attached to the main frame, plus a static reflection helper
 * that maps XML item nodes onto value objects. For each node that an XPath selects, getListByXml
 * creates an instance of a named class. It fills each declared field through a matching String
 * setter, reading the value from a child element with the same name. coversionFirstUpCase builds
 * those setter names.
 */
package com.mitetia.etp.gui.qsggcx;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCDialog;

import java.awt.Dialog;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 欠税公告基类
 */
public class QsggcxFrame extends JCDialog {

    /**
     * 欠税公告基类构造函数
     */

    public QsggcxFrame() {

        super(EtpApp.etpApp.getMainFrame(), "欠税公告查询",

                Dialog.ModalityType.DOCUMENT_MODAL);

    }

    /**
     * 返回解析结果集List
     *
     * @param path      XML解析路经
     */

    @SuppressWarnings("unchecked")
    public static List<Object> getListByXml(String className, String path, String XML, String action) {
        // Starts empty, so a result with no matches, or an exception before the loop, yields an
        // empty list.
        List<Object> voList = new ArrayList<Object>();
        try {
            // Each wrapper carries the XML text of one matched node, which is queried again below
            // for field values.
            List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
                    .selectByXpath(XML, path);
            for (VtdSelectResultWrapper temp : rst) {
                @SuppressWarnings("rawtypes")
                Class clazz = Class.forName(className);
                @SuppressWarnings("unchecked")
                Object object = clazz.newInstance();
                @SuppressWarnings("rawtypes")
                Field[] fileds = clazz.getDeclaredFields();
                for (Field fild : fileds) {
                    try {
                        @SuppressWarnings("unchecked")
                        Method method = clazz.getDeclaredMethod("set" + coversionFirstUpCase(fild.getName()),
                                String.class);
                        @SuppressWarnings("unchecked")
                        String value = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
                                "/" + path.split("/")[path.split("/").length - 1] + "/" + fild.getName());
                        method.invoke(object, value);
                    } catch (Exception e) {

                    }
                }

                // When an action is given, the class must declare setAction(String). Otherwise the
                // outer catch ends the loop, and only the objects built so far are returned.
                if (action != null) {
                    @SuppressWarnings("unchecked")
                    Method method = clazz.getDeclaredMethod("setAction", String.class);
                    method.invoke(object, action);
                }
                voList.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return voList;
    }

    private static String coversionFirstUpCase(String args) {

        // Upper-cases only the first character, so "qsje" becomes "Qsje" and the rest keeps its
        // case.
        return args.substring(0, 1).toUpperCase() + args.substring(1);

    }

}
