/*
 * Two-digit code strings "01" to "04" shared as constants under these names.
 */
package com.mitetia.etp.gui.sfzh;

/**
 *税费种信息常量
 *
 */
public class SfzhConst {
	public final static String SFSBJN = "01";
	public final static String DKDJDSDJ = "02";
	public final static String WTDZ = "03";
	public final static String DSYHSP = "04";
}
