package com.mitetia.etp.gui.ws.newws.tyjdfpdk;

/**
 * 发票代开申请：打开申请表时从初始化报文解析出的纳税人信息，供初始化和校验读取
 */
public class WsfpdkUtil {
	/** 累计已代开申请金额 */
	private static double ljydksqje;
	/** 课征主体登记类型代码 */
	private static String kzztdjlx_dm;
	/** 纳税人状态代码 */
	private static String nsrzt_dm;
	/** 票证核定标志 */
	private static String pzhdbz;
	/** 企业标志：01 一般，02 小微（注册资本和从业人数都在限下） */
	private static String qybz;
	/** 个体营业税起征点（起征点类型01） */
	private static double gtyysQzd;
	/** 小微企业营业税起征点（起征点类型03） */
	private static double xwqyyysQzd;
	/** 个体起征点（起征点类型05） */
	private static double gtdwfQzd;
	/** 小微企业起征点（起征点类型06） */
	private static double xwqydwfQzd;
	/** 征收纳税期限代码 */
	private static String zsnsqx;
	/** 特殊业务标志 tgfpbz */
	private static String tgfpbz;
	/** 特殊业务标志 sdhbz */
	private static String sdhbz;
	/** 月核定应纳税经营额 */
	private static double yhdynsyje;

	/**
	 * All state is static and shared by every caller in the process. Each newly opened form
	 * overwrites it and nothing here clears it, so an unset value keeps the previous form's value.
	 */
	public static double getLjydksqje() {
		return ljydksqje;
	}

	/**
	 * Doubles read 0 and strings read null until first set, so a zero amount or threshold cannot
	 * be told apart from one that was never loaded.
	 */
	public static void setLjydksqje(double ljydksqje) {
		WsfpdkUtil.ljydksqje = ljydksqje;
	}

	public static String getKzztdjlx_dm() {
		return kzztdjlx_dm;
	}

	public static void setKzztdjlx_dm(String kzztdjlx_dm) {
		WsfpdkUtil.kzztdjlx_dm = kzztdjlx_dm;
	}

	public static String getNsrzt_dm() {
		return nsrzt_dm;
	}

	public static void setNsrzt_dm(String nsrzt_dm) {
		WsfpdkUtil.nsrzt_dm = nsrzt_dm;
	}

	public static String getPzhdbz() {
		return pzhdbz;
	}

	public static void setPzhdbz(String pzhdbz) {
		WsfpdkUtil.pzhdbz = pzhdbz;
	}

	public static String getQybz() {
		return qybz;
	}

	public static void setQybz(String qybz) {
		WsfpdkUtil.qybz = qybz;
	}

	public static double getGtyysQzd() {
		return gtyysQzd;
	}

	public static void setGtyysQzd(double gtyysQzd) {
		WsfpdkUtil.gtyysQzd = gtyysQzd;
	}

	public static void setXwqyyysQzd(double xwqyyysQzd) {
		WsfpdkUtil.xwqyyysQzd = xwqyyysQzd;
	}

	public static void setGtdwfQzd(double gtdwfQzd) {
		WsfpdkUtil.gtdwfQzd = gtdwfQzd;
	}

	public static void setXwqydwfQzd(double xwqydwfQzd) {
		WsfpdkUtil.xwqydwfQzd = xwqydwfQzd;
	}

	public static String getZsnsqx() {
		return zsnsqx;
	}

	public static void setZsnsqx(String zsnsqx) {
		WsfpdkUtil.zsnsqx = zsnsqx;
	}

	public static void setTgfpbz(String tgfpbz) {
		WsfpdkUtil.tgfpbz = tgfpbz;
	}

	public static void setSdhbz(String sdhbz) {
		WsfpdkUtil.sdhbz = sdhbz;
	}

	public static double getYhdynsyje() {
		return yhdynsyje;
	}

	public static void setYhdynsyje(double yhdynsyje) {
		WsfpdkUtil.yhdynsyje = yhdynsyje;
	}
}
