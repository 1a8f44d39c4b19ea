/*
 * Holds static state shared by the project-department query dialog and its button handler.
 * ZjgXmbxxcxFrame stores its table here, and ZjgXmbxxcxMgr reads the form cell panel here and
 * writes back the ticked rows. Each field is a single static slot, so every set replaces the value
 * for all callers. setCellPane must run before a button fires, because the handler uses the panel
 * directly.
 */
package com.mitetia.etp.gui.ws.newws.hznsqyxxba;

import com.mitetia.etax.bizimpl.ws.model.ZjgXmbxx;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.widget.JMPageTable;

import java.util.List;

public class WsHznsqyxxUtil {

	private static List<ZjgXmbxx> zjgXmbxx;
	private static String yxqq;
	private static String yxqz;
	private static CellPanel cellPane;
	private static JMPageTable xmbtable;

	public static String getYxqq() {
		return yxqq;
	}

	public static void setYxqq(String yxqq) {
		WsHznsqyxxUtil.yxqq = yxqq;
	}

	public static String getYxqz() {
		return yxqz;
	}

	public static void setYxqz(String yxqz) {
		WsHznsqyxxUtil.yxqz = yxqz;
	}

	public static List<ZjgXmbxx> getZjgXmbxx() {
		return zjgXmbxx;
	}

	public static void setZjgXmbxx(List<ZjgXmbxx> zjgXmbxx) {
		WsHznsqyxxUtil.zjgXmbxx = zjgXmbxx;
	}

	public static CellPanel getCellPane() {
		return cellPane;
	}

	public static void setCellPane(CellPanel cellPane) {
		WsHznsqyxxUtil.cellPane = cellPane;
	}

	public static JMPageTable getXmbtable() {
		return xmbtable;
	}

	public static void setXmbtable(JMPageTable xmbtable) {
		WsHznsqyxxUtil.xmbtable = xmbtable;
	}


}
