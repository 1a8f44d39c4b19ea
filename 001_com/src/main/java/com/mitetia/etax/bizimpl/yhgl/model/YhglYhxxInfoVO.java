/*
 * Carries one user-management record as a mutable bean in which every field is a private String
 * except the int row number. Each field has a plain getter and setter that store and return the
 * value unchanged, with no checks or defaults. YhglServiceImpl passes instances straight to its
 * DAO, both as the filter for queryYhglYhxx and as the record for the save, update, delete and
 * email lookups; the same type comes back as the query's result rows. Fields that are never set
 * stay null.
 */
package com.mitetia.etax.bizimpl.yhgl.model;

/**   
*
* @Description: 用户管理——用户信息 bean
*     
*/
public class YhglYhxxInfoVO {
	/**
	 * Holds whatever string the caller puts here; this class neither parses it nor compares it
	 * with hiddenId or id.
	 */
	private String checkbox;//复选框
	private String hiddenId;//隐藏域id
	/**
	 * Primitive int, so an unset row number reads back as 0, while every other field reads back as
	 * null.
	 */
	private int    id;    //行号id	
	private String yhbh; //用户编号		
	private String xm; //姓名	
	/**
	 * Kept exactly as set and returned unchanged by getYhmm; no conversion happens in this class.
	 */
	private String yhmm; //用户密码
	/**
	 * This code and the name in zjlxmc are set independently, and nothing here derives one from
	 * the other, so callers must keep them consistent; the same holds for rylx with rylxmc and
	 * dlfs with dlfsmc.
	 */
	private String zjlx; //证件类型
	private String zjlxmc; //证件类型名称
	private String zjhm; //证件号码	
	private String tel; //手机号码	
	private String gddh; //固定电话	
	private String xbmc; //性别名称	
	private String rylx;  //用户类型
	private String rylxmc;  //用户类型名称
	private String email;  //电子邮件
	private String yb;  //邮编
	private String dz;  //地址
	private String yxbz;  //用户管理状态
	private String nsrsbh;//纳税人识别号
	private String nsrmc;//纳税人名称
	/**
	 * Stored apart from dsdjxh; a record can carry either one, both or neither.
	 */
	private String gsdjxh;//国税登记序号
	private String dsdjxh;//地税登记序号
	private String zzhbs;//综自合标识
	private String dlfs;//代理方式
	private String dlfsmc;//代理方式名称
	private String zsglxh;//税种管理序号
	private String dyhbs;//打印户标识
	public String getDyhbs() {
        return dyhbs;
    }
    public void setDyhbs(String dyhbs) {
        this.dyhbs = dyhbs;
    }
    public String getZsglxh() {
        return zsglxh;
    }
    public void setZsglxh(String zsglxh) {
        this.zsglxh = zsglxh;
    }
    public String getDlfs() {
        return dlfs;
    }
    public void setDlfs(String dlfs) {
        this.dlfs = dlfs;
    }
    public String getDlfsmc() {
        return dlfsmc;
    }
    public void setDlfsmc(String dlfsmc) {
        this.dlfsmc = dlfsmc;
    }
    public String getZzhbs() {
        return zzhbs;
    }
    public void setZzhbs(String zzhbs) {
        this.zzhbs = zzhbs;
    }
	public String getCheckbox() {
		return checkbox;
	}
	public void setCheckbox(String checkbox) {
		this.checkbox = checkbox;
	}
	public String getHiddenId() {
		return hiddenId;
	}
	public void setHiddenId(String hiddenId) {
		this.hiddenId = hiddenId;
	}
	public int getId() {
		return id;
	}
	/**
	 * Takes an int, so a row number arriving as text must be parsed by the caller first.
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	
	
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
		public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getRylx() {
		return rylx;
	}
	public void setRylx(String rylx) {
		this.rylx = rylx;
	}
	public String getGddh() {
		return gddh;
	}
	public void setGddh(String gddh) {
		this.gddh = gddh;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getYb() {
		return yb;
	}
	public void setYb(String yb) {
		this.yb = yb;
	}
	public String getDz() {
		return dz;
	}
	public void setDz(String dz) {
		this.dz = dz;
	}
	public String getYhbh() {
		return yhbh;
	}
	public void setYhbh(String yhbh) {
		this.yhbh = yhbh;
	}
	public String getYxbz() {
		return yxbz;
	}
	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}
	public String getZjlxmc() {
		return zjlxmc;
	}
	public void setZjlxmc(String zjlxmc) {
		this.zjlxmc = zjlxmc;
	}
	public String getXbmc() {
		return xbmc;
	}
	public void setXbmc(String xbmc) {
		this.xbmc = xbmc;
	}
	public String getRylxmc() {
		return rylxmc;
	}
	public void setRylxmc(String rylxmc) {
		this.rylxmc = rylxmc;
	}
	public String getYhmm() {
		return yhmm;
	}
	public void setYhmm(String yhmm) {
		this.yhmm = yhmm;
	}
	public String getNsrsbh() {
		return nsrsbh;
	}
	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}
	public String getNsrmc() {
		return nsrmc;
	}
	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}
	public String getGsdjxh() {
		return gsdjxh;
	}
	public void setGsdjxh(String gsdjxh) {
		this.gsdjxh = gsdjxh;
	}
	public String getDsdjxh() {
		return dsdjxh;
	}
	public void setDsdjxh(String dsdjxh) {
		this.dsdjxh = dsdjxh;
	}
	
	
}
