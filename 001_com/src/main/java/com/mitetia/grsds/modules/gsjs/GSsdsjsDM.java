/*
 * Collects the code values that are compared against string fields of GSmxjsVO: yes/no flags, the
 * levy item and voucher codes, the income item (sdxmdm) and sub-item (sdxmzmdm) codes with their
 * display names, and one bearing-method code. Item codes are four digits. Sub-item codes add two
 * digits to their parent's code, so 090201 sits under 0902. Every field except CACHELIMIT is a
 * String, so codes must be compared with equals and not as numbers.
 */
package com.mitetia.grsds.modules.gsjs;

public final class GSsdsjsDM {
	/**
	 * CACHELIMIT is the only numeric constant; every other field is a string code or name.
	 */
	public static final int CACHELIMIT = 500;
	public static final String SSXDG_YES = "1";
	public static final String SSXDG_NO = "0";
	/**
	 * SSXDG_YES and SSXDG_SFGGXD share the value "1", so a field holding "1" matches both.
	 */
	public static final String SSXDG_SFGGXD = "1";
	public static final String STAY5YEARS = "1";
	//是否已结算,0为未结算,1为已结算
	public static final String CN_SETTLED = "0";
	//个人所得税的征收项目代码
	public static final String ZSXMDM_GRSDS = "10106";
	//个人所得税应征凭证种类代码
	public static final String YZPZZLDM_GRSDS = "BDA0619908";
	public static final String YZPZZLDM_TDHY = "BDA0610355";
	public static final String SLZL = "2";
	
    //------工资薪金start-----//
    public static final String SDXMDM_GZXJ_GZXJ = "0100";
    /**
     * 0100 is the wage group code and 0101 is its monthly sub-code.
     */
    public static final String SDXMDM_GZXJ_YDGX = "0101";//按月度
    
   	
   	/**
   	 * SDXMZMDM_GZXJ_ZCGZXJMC further down holds the same display text under code 010199, so this
   	 * text does not identify a single code.
   	 */
   	public static final String SDXMDM_GZXJ_MC = "正常工资薪金";
   	
   	
   	//外籍人员正常工资薪金
   	public static final String SDXMDM_GZXJ_WJYDGXMC = "外籍人员正常工资薪金";
   	/**
   	 * Normal wages for foreign nationals use 0102, a sibling of the domestic monthly code 0101.
   	 */
   	public static final String SDXMDM_GZXJ_WJYDGXDM = "0102";
   	
   	
    /**
     * Codes 0103 to 0112 carry on the 01 wage series for special wage cases. Each one is a sibling
     * of 0101, not a child of it.
     */
    public static final String SDXMZMDM_GZXJ_QNYCXJJ = "0103";//全年一次性奖金
    public static final String SDXMZMDM_GZXJ_QNYCXJJMC = "全年一次性奖金";
    
    public static final String SDXMZMDM_GZXJ_WJSYJJ = "0104";

    public static final String SDXMZMDM_GZXJ_BFGX = "0105";//补发工薪

    
    public static final String SDXMZMDM_GZXJ_TSHYGZXJ = "0106";//特殊行业高管工薪
    
    public static final String SDXMZMDM_GZXJ_NTYCXBC = "0107";//内退一次性补偿收入 
    
    public static final String SDXMZMDM_GZXJ_BCSR = "0108";//补偿收入 
    
    public static final String SDXMZMDM_GZXJ_GPQQXQSR = "0109";//股票期权行权所得  

    public static final String SDXMZMDM_GZXJ_QYNJ = "0110";//企业年金  

    public static final String SDXMZMDM_GZXJ_TQTXYCXBCSR = "0111";//提前退休一次性补偿收入
    
    public static final String SDXMZMDM_GZXJ_TDHYQNYCXSR = "0112";//特定行业全年一次性收入
    
    //------劳务报酬start-----//
    public static final String SDXMZMDM_LWBC_XMZM = "0400";
    public static final String SDXMZMDM_LWBC_MC = "劳务报酬";
    //------稿酬所得start-----//
    public static final String SDXMZMDM_GCSD_XMZM = "0500";
    public static final String SDXMZMDM_GCSD_MC = "稿酬所得";
    //------特许权start-----//
    public static final String SDXMDM_TXQSYF = "0600";
    /**
     * The six-digit sub-codes 060001 and 060002 split the 0600 royalty item by statutory rate
     * versus restricted rate.
     */
    public static final String SDXMZMDM_TXQSYF_TXQSYFFDSL = "060001";
    public static final String SDXMZMDM_TXQSYF_TXQSYFFDSL_MC = "特许权使用费所得(法定税率)";
    public static final String SDXMZMDM_TXQSYF_TXQSYFXZSL = "060002";
    //------利息股息红利所得start-----//
    public static final String SDXMDM_LXSD_LXGXHLSD = "0700";
    
    /**
     * 070011 to 070014 split interest and dividends by rate type. 070001 to 070003 split dividends
     * from listed companies by holding period, all under 0700.
     */
    public static final String SDXMZMDM_LXSD_LXFDSL = "070011";//法定税率//利息所得（法定税率）	 
    public static final String SDXMZMDM_LXSD_LXFDSL_MC = "利息所得（法定税率）";
    public static final String SDXMZMDM_LXSD_LXXZSL = "070012";//限定税率//利息所得（限定税率）
    public static final String SDXMZMDM_LXSD_LXXZSL_MC = "利息所得（限定税率）";

    public static final String SDXMZMDM_LXSD_GXHLFDSL = "070013";//法定税率//股息、红利所得（法定税率）	 
    public static final String SDXMZMDM_LXSD_GXHLFDSL_MC = "股息、红利所得（法定税率）";
    public static final String SDXMZMDM_LXSD_GXHLXZSL = "070014";//限定税率//股息、红利所得（限定税率）
    public static final String SDXMZMDM_LXSD_GXHLXZSL_MC = "股息、红利所得（限定税率）";
    
    public static final String SDXMZMDM_LXSD_DQCG = "070001";//短期持股
    public static final String SDXMZMDM_LXSD_DQCG_MC = "上市及挂牌公司股息红利所得-短期持股";
    public static final String SDXMZMDM_LXSD_ZQCG = "070002";//中期持股
    public static final String SDXMZMDM_LXSD_ZQCG_MC = "上市及挂牌公司股息红利所得-中期持股";
    public static final String SDXMZMDM_LXSD_CQCG = "070003";//长期持股
    public static final String SDXMZMDM_LXSD_CQCG_MC = "上市及挂牌公司股息红利所得-长期持股";
    

    //------财产租赁start-----//
    public static final String SDXMZMDM_CCZL_CCZL = "0800";
    public static final String SDXMZMDM_CCZL_GRFWCZSD="0801";
    public static final String SDXMZMDM_CCZL_QTCCZLSD="0899";
    //------财产转让start-----//
    public static final String SDXMZMDM_CCZR_CCZR="0900";
    public static final String SDXMZMDM_CCZR_GPZRSD="0901";
    public static final String SDXMDM_FWZRSD = "0902";
    public static final String SDXMZMDM_FWZRSD_GRFWZRSD = "090201";
    public static final String SDXMZMDM_FWZRSD_HDSL = "090203";
    public static final String SDXMZMDM_FWZRSD_PMHD = "090204";
    
    public static final String SDXMZMDM_CCZR_XSGZRSD="0903";
    public static final String SDXMZMDM_CCZR_CCPMJHLWWPMSD="0904";
    public static final String SDXMZMDM_CCZR_CCPMSD = "090402";
    public static final String SDXMZMDM_CCZR_HLWWPMSD = "090401";
    
    
    /**
     * Equity transfer under 0905 is split by whether the company is domestic (090501) or foreign
     * (090502).
     */
    public static final String SDXMZMDM_CCZR_GQZRSD="0905";
    public static final String SDXMZMDM_CCZR_GQZRSD_ZRJNGSGQ="090501";
    public static final String SDXMZMDM_CCZR_GQZRSD_ZRJWGSGQ="090502";
    public static final String SDXMZMDM_CCZR_QTCCZRSD="0999";
    //------其它所得-----//
    public static final String SDXMZMDM_QTSD_QTSD = "9900";
    public static final String SDXMZMDM_QTSD_MC = "其它所得";
    //------偶然所得-----//
    public static final String SDXMZMDM_ORSD_ORSD = "1000";
    public static final String SDXMZMDM_ORSD_MC = "偶然所得";
    
    
    
    //负担方式
    public static final String FDFS_GRZXFD = "个人负担";
    public static final String FDFS_GRZXFDDM = "01";
    
    
    //------工资薪金细目
    public static final String SDXMZMDM_GZXJ_JWSD = "010101";
    public static final String SDXMZMDM_GZXJ_JWSDMC = "境外所得";
    public static final String SDXMZMDM_GZXJ_HQ = "010102";
    public static final String SDXMZMDM_GZXJ_HQMC = "华侨";
    public static final String SDXMZMDM_GZXJ_TDHY = "010103";
    public static final String SDXMZMDM_GZXJ_TDHYMC = "特定行业个人工薪";
    public static final String SDXMZMDM_GZXJ_ZCGZXJ = "010199";//正常工资薪金
    public static final String SDXMZMDM_GZXJ_ZCGZXJMC = "正常工资薪金";

    //---企业年金领取方式细目
    public static final String SDXMZMDM_QYNJ_AYLQNJ = "011001";//按月领取年金
    public static final String SDXMZMDM_QYNJ_AYLQNJMC = "按月领取年金";//按月领取年金
    public static final String SDXMZMDM_QYNJ_ANHAJLQNJ = "011002";//按年或按季领取年金
    public static final String SDXMZMDM_QYNJ_ANHAJLQNJMC = "按年或按季领取年金";//按年或按季领取年金
    public static final String SDXMZMDM_QYNJ_YCXLQNJN = "011003";//一次性领取年金(适用于因出境定居、死亡原因)
    public static final String SDXMZMDM_QYNJ_YCXLQNJNMC = "一次性领取年金（适用于因出境定居、死亡原因）";//一次性领取年金(适用于因出境定居、死亡原因)
    public static final String SDXMZMDM_QYNJ_YCXLQNJC = "011004";//一次性领取年金(适用于除因出境定居、死亡原因)
    public static final String SDXMZMDM_QYNJ_YCXLQNJCMC = "一次性领取年金（适用于除因出境定居、死亡原因）";//一次性领取年金(适用于除因出境定居、死亡原因)
     

}
