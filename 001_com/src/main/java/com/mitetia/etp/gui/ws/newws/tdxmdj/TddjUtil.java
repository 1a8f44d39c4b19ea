/*
 * Holds one static taxpayer list, which TdxmdjFrame writes and SelectNsrFrame reads to fill its
 * table.
 */
package com.mitetia.etp.gui.ws.newws.tdxmdj;

import java.util.List;

public class TddjUtil {
	
	private static List<Nsrxx> nsrxxList;
	
	public static List<Nsrxx> getNsrxxList() {
		return nsrxxList;
	}

	public static void setNsrxxList(List<Nsrxx> nsrxxList) {
		TddjUtil.nsrxxList = nsrxxList;
	}
	
}
