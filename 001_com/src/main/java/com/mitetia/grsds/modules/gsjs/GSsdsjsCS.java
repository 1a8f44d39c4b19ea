/*
 * Holds the fixed values the calculation uses: monthly deduction amounts and deduction ratios per
 * income type, flat rates for the two kinds of auction income, the income-source codes and the
 * number of months in a year. The fields ending in JSBL, and GCSD_JSBL, are worked out when the
 * class loads as GSsdsjsUtilityCalc.addMany of 1 and minus a ratio. Changing a ratio therefore
 * also changes the value derived from it.
 */
package com.mitetia.grsds.modules.gsjs;

public class GSsdsjsCS {
	/*    
	    -------费用扣除
	    稿酬所得：月度费用扣除金额800或按扣除比例20%扣除。
	    劳务报酬：月度费用扣除金额800或按扣除比例20%扣除。
 	 */

	//工资薪金月度扣除金额：外籍人员、外籍人员全年一次性奖金、境内人员
	public static final double FDKCFYE_GZXJ_KCJE_WJ  = 4800.0;   
	/**
	 * The annual bonus for foreign nationals gets a zero monthly deduction, unlike the 4800 and
	 * 3500 amounts beside it.
	 */
	public static final double FDKCFYE_GZXJ_SYJJ_KCJE_WJ = 0.0;   
	public static final double FDKCFYE_GZXJ_KCJE_GN = 3500.0;   

	//劳务报酬月度扣除金额  
	public final static double FDKCFYE_LWBC_KCJE  = 800;
	public final static double FDKCFYE_LWBC_KCBL  = 0.20;
	
	//网络拍卖所得和财产拍卖所得的税率
	public static final double SL_HWHLWWPMSD  = 0.02;    
	public static final double SL_CCPPSD  = 0.03;
	
	//劳务报酬所得:费用扣除后计税比例80% 为了处理舍尾法
	public static final double FDKCFYE_LWBC_JSBL = GSsdsjsUtilityCalc.addMany(new double[]{1, -FDKCFYE_LWBC_KCBL});
	
	//稿酬所得：
	//月度费用扣除金额800
	public static final double FDKCFYE_GCSD_KCJE = 800.0;
	//月度费用扣除比例为20%
	public static final double FDKCFYE_GCSD_KCBL = 0.20;
	//减免比例为30%
	public static final double FDKCFYE_GCSD_JMBL = 0.30;
	//稿酬所得:费用扣除后计税比例80% 为了处理舍尾法
	public static final double FDKCFYE_GCSD_JSBL = GSsdsjsUtilityCalc.addMany(new double[]{1, -FDKCFYE_GCSD_KCBL});
	
	//特许权使用费所得：
	//月度费用扣除金额800
	public static final double FDKCFYE_TQSD_KCJE = 800.0;
	//月度费用扣除比例为20%
	public static final double FDKCFYE_TQSD_KCBL = 0.20;
	//特许权使用费所得:费用扣除后计税比例80%
	public static final double FDKCFYE_TQSD_JSBL = GSsdsjsUtilityCalc.addMany(new double[]{1, -FDKCFYE_TQSD_KCBL});
	
	//利息股息红利所得：
	//月度费用扣除金额0
	public static final double FDKCFYE_LXSD_KCJE = 0.0;
	
	//财产租赁所得：
	
	//月度费用扣除金额800
	public static final double FDKCFYE_CCZL_KCJE = 800.0;
	//月度费用扣除比例为20%
	public static final double FDKCFYE_CCZL_KCBL = 0.20;
	//费用扣除比例为10%
	public static final double FDKCFYE_FWCZ_KCBL = 0.10;
	//财产租赁所得:费用扣除后计税比例80%
	public static final double FDKCFYE_CCZL_JSBL = GSsdsjsUtilityCalc.addMany(new double[]{1, -FDKCFYE_CCZL_KCBL});
	
	//其他所得：月度费用扣除金额0
	public static final double FDKCFYE_CCZR_KCJE = 0.0;
	public static final double FDKCFYE_ORSD_KCJE = 0.0;
	public static final double FDKCFYE_QTSD_KCJE = 0.0;
	
	//稿酬所得减征比例30%
	public static final double GCSD_JZBL = 0.30;
	//稿酬所得减征后的计税比例70%
	public static final double GCSD_JSBL = GSsdsjsUtilityCalc.addMany(new double[]{1, -GSsdsjsCS.GCSD_JZBL});
	
	//所得来源地：境内、境外
	public static final String SDLYD_JN = "0";
	public static final String SDLYD_JW = "1";
	
	//全年月份数
	public static final int QNYFS = 12;
}
