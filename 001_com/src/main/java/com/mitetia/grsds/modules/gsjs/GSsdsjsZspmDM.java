/*
 * String constants for the nine-digit collection item codes. The bracket lookup matches table
 * codes as prefixes of these, so a subcode such as 101060801 can share its parent's rows.
 */
package com.mitetia.grsds.modules.gsjs;

/**
 * 征收品目代码常量
 */
public class GSsdsjsZspmDM{
	public static final String ZSPMDM_YDGZXJ = "101060100";//月度工资薪金所得
	public static final String ZSPMDM_YDGZXJ_MC = "月度工资薪金";
	public static final String ZSPMDM_LWBC = "101060400";//劳务报酬
	public static final String ZSPMDM_GCSD = "101060500";//稿酬
	public static final String ZSPMDM_TQSYF = "101060600";//特许权使用费
	public static final String ZSPMDM_LXSD = "101060700";//利息股息、红利
	public static final String ZSPMDM_CXCKLXSD = "101060701";//储蓄存款利息所得
	public static final String ZSPMDM_QTLXGXHLSD = "101060799";//其他利息股息红利所得
	public static final String ZSPMDM_CCZL = "101060800";//财产租赁
	public static final String ZSPMDM_CCZL_GRFWCZ = "101060801";//（财产租赁）个人房屋出租
	/**
	 * calcHsSlAndSskcs looks this code up as 101060800, so it uses the general rental brackets.
	 */
	public static final String ZSPMDM_CCZL_QTCCZL = "101060899";//（财产租赁）其他财产租赁
	public static final String ZSPMDM_CCZR = "101060900";//财产转让
	public static final String ZSPMDM_CCZR_XSGZR = "101060901";//（财产转让）限售股转让所得
	public static final String ZSPMDM_CCZR_FWZRSD = "101060902";//（财产转让）房屋转让所得
	public static final String ZSPMDM_CCZR_CCPMJHLWWPMSD = "101060903";//（财产转让）财产拍卖（含罚没物品拍卖）所得
	public static final String ZSPMDM_CCZR_QTCCZR = "101060999";//（财产转让）其他财产转让所得
	public static final String ZSPMDM_ORSD = "101061000";//偶然所得
	public static final String ZSPMDM_QTSD = "101061100";//其他所得
	
	
	
}
