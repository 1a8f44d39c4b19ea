package com.mitetia.etax.bizimpl.login.model;

/**
 * 纳税人帐户业务功能模块
 */
public class NsrzhYwgnmkdy {
	/**
	 * Every field here is a String, including the day count yjbjts and the flags, so parsing and
	 * comparison are left to callers.
	 */
	private String id;
	// 功能编码
	private String glbm;

	// 父级编码
	private String flbm;

	// 功能名称
	private String glmc;

	// 功能模块 URL
	private String url;

	// 功能是否关闭标识
	private String gdsbz;

	// 税种项目代码
	private String zsxmdm;

	// 允许办件天数
	private String yjbjts;

	// 客户端标志
	private String khdbz;

	// 分类依据 1地方分类2功能模块
	private String flyj;

	// 业务流程代码
	private String ywlc_dm;

	// 寻源标志
	private String xybz;
	
	// 操作
	private String cz;	

	/**
	 * Leaves every field null, for code that fills the bean through setters.
	 */
	public NsrzhYwgnmkdy() {
	}

	/**
	 * Argument order is id, name, code, while the fields are assigned code before name; passing
	 * glbm second would store the code as the name. All other fields stay null.
	 */
	public NsrzhYwgnmkdy(String id,String glmc,String glbm) {
		this.id = id;
		this.glbm=glbm;
		this.glmc=glmc;
	}

	/**
	 * @return the glbm
	 */
	public String getGlbm() {
		return glbm;
	}

	/**
	 * @param glbm
	 *            the glbm to set
	 */
	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}

	/**
	 * @return the flbm
	 */
	public String getFlbm() {
		return flbm;
	}

	/**
	 * @param flbm
	 *            the flbm to set
	 */
	public void setFlbm(String flbm) {
		this.flbm = flbm;
	}

	/**
	 * @return the glmc
	 */
	public String getGlmc() {
		return glmc;
	}

	/**
	 * @param glmc
	 *            the glmc to set
	 */
	public void setGlmc(String glmc) {
		this.glmc = glmc;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the gdsbz
	 */
	public String getGdsbz() {
		return gdsbz;
	}

	/**
	 * @param gdsbz
	 *            the gdsbz to set
	 */
	public void setGdsbz(String gdsbz) {
		this.gdsbz = gdsbz;
	}

	/**
	 * @return the zsxmdm
	 */
	public String getZsxmdm() {
		return zsxmdm;
	}

	/**
	 * @param zsxmdm
	 *            the zsxmdm to set
	 */
	public void setZsxmdm(String zsxmdm) {
		this.zsxmdm = zsxmdm;
	}

	public String getYjbjts() {
		return yjbjts;
	}

	public void setYjbjts(String yjbjts) {
		this.yjbjts = yjbjts;
	}

	public String getKhdbz() {
		return khdbz;
	}

	public void setKhdbz(String khdbz) {
		this.khdbz = khdbz;
	}

	public String getFlyj() {
		return flyj;
	}

	public void setFlyj(String flyj) {
		this.flyj = flyj;
	}

	public String getYwlc_dm() {
		return ywlc_dm;
	}

	public void setYwlc_dm(String ywlc_dm) {
		this.ywlc_dm = ywlc_dm;
	}

	public String getXybz() {
		return xybz;
	}

	public void setXybz(String xybz) {
		this.xybz = xybz;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCz() {
		return cz;
	}

	public void setCz(String cz) {
		this.cz = cz;
	}


}
