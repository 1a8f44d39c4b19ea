/*
 * A mutable bean with private fields and public getter/setter pairs. The DAO uses it as a row type
 * for lookups and lists, and as the parameter object for status updates and deletes. iBATIS binds
 * columns and parameters through the JavaBeans property names derived from the accessors, not the
 * field names. For example, getSQSJ yields property SQSJ because its first two letters are upper
 * case, while getSwsx_dm yields swsx_dm. Renaming an accessor therefore changes what a mapped
 * statement can reach. Date fields come paired with separate String fields, and the class does not
 * keep them in sync.
 */
package com.mitetia.etax.bizimpl.dbsx.model;

import java.util.Date;

public class Dbsx {
	
	/**
	 * An int defaults to 0, which is what an empty Dbsx returned by the DAO carries. Nothing in
	 * this class ties the value to a list position.
	 */
	private int index;
	
	private String SSSQUUID;
	
	private String SSSQLSH;
	
	private String SSSXMC;
	
	/**
	 * SQSJ and SQSJSTR are set independently. Setting the Date does not format the String, so
	 * either may be null while the other holds a value.
	 */
	private Date SQSJ;
	private String SQSJSTR;
	
	private String SXZTMC;
	private String cz;
	private String SXZT;
	
	private String zfbz;
	
	/**
	 * HZRQ and HZRQSTR follow the same rule as the SQSJ pair: neither setter updates the other.
	 */
	private Date HZRQ;
	private String HZRQSTR;
	
	private String SQR;
	
	private String jcbz;

	private String sbsqztbz;
	
	private String hjbz;
	
	private String xybz;
	
	private Date sjfssj;
	
	private String sqzt;
	
	private String pzwjm;
	
	private String csz;
	
	private String swsx_dm;
	
	private String sxztdz;
	
	private String gdsbz;

	public String getGdsbz() {
		return gdsbz;
	}

	public void setGdsbz(String gdsbz) {
		this.gdsbz = gdsbz;
	}

	public String getSxztdz() {
		return sxztdz;
	}

	public void setSxztdz(String sxztdz) {
		this.sxztdz = sxztdz;
	}

	public String getSwsx_dm() {
		return swsx_dm;
	}

	public void setSwsx_dm(String swsx_dm) {
		this.swsx_dm = swsx_dm;
	}

	public String getCsz() {
		return csz;
	}

	public void setCsz(String csz) {
		this.csz = csz;
	}

	public String getPzwjm() {
		return pzwjm;
	}

	public void setPzwjm(String pzwjm) {
		this.pzwjm = pzwjm;
	}

	public String getSqzt() {
		return sqzt;
	}

	public void setSqzt(String sqzt) {
		this.sqzt = sqzt;
	}

	public String getKsbz() {
		return ksbz;
	}

	public void setKsbz(String ksbz) {
		this.ksbz = ksbz;
	}

	/**
	 * Declared below its accessors. Field position has no effect in Java, and the property name
	 * ksbz comes from getKsbz and setKsbz.
	 */
	private String ksbz;
	
	public String getZfbz() {
		return zfbz;
	}

	public void setZfbz(String zfbz) {
		this.zfbz = zfbz;
	}

	public String getSXZT() {
		return SXZT;
	}

	/**
	 * The parameter is lower case but assigns the upper-case field. The property seen by iBATIS is
	 * SXZT.
	 */
	public void setSXZT(String sxzt) {
		SXZT = sxzt;
	}

	public String getCz() {
		return cz;
	}

	public void setCz(String cz) {
		this.cz = cz;
	}

	public Date getSQSJ() {
		return SQSJ;
	}

	public void setSQSJ(Date sqsj) {
		SQSJ = sqsj;
	}

	public String getSQSJSTR() {
		return SQSJSTR;
	}

	public void setSQSJSTR(String sqsjstr) {
		SQSJSTR = sqsjstr;
	}

	public String getSSSQLSH() {
		return SSSQLSH;
	}

	public void setSSSQLSH(String sssqlsh) {
		SSSQLSH = sssqlsh;
	}

	public String getSSSXMC() {
		return SSSXMC;
	}

	public void setSSSXMC(String sssxmc) {
		SSSXMC = sssxmc;
	}

	public String getSXZTMC() {
		return SXZTMC;
	}

	public void setSXZTMC(String sxztmc) {
		SXZTMC = sxztmc;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getSSSQUUID() {
		return SSSQUUID;
	}

	public void setSSSQUUID(String sssquuid) {
		SSSQUUID = sssquuid;
	}

	public Date getHZRQ() {
		return HZRQ;
	}

	public void setHZRQ(Date hzrq) {
		HZRQ = hzrq;
	}

	public String getHZRQSTR() {
		return HZRQSTR;
	}

	public void setHZRQSTR(String hzrqstr) {
		HZRQSTR = hzrqstr;
	}

	public String getSQR() {
		return SQR;
	}

	public void setSQR(String sqr) {
		SQR = sqr;
	}

	public String getJcbz() {
		return jcbz;
	}

	public void setJcbz(String jcbz) {
		this.jcbz = jcbz;
	}

	public String getHjbz() {
		return hjbz;
	}

	public void setHjbz(String hjbz) {
		this.hjbz = hjbz;
	}

	public String getSbsqztbz() {
		return sbsqztbz;
	}

	public void setSbsqztbz(String sbsqztbz) {
		this.sbsqztbz = sbsqztbz;
	}

	public String getXybz() {
		return xybz;
	}

	public void setXybz(String xybz) {
		this.xybz = xybz;
	}

	public Date getSjfssj() {
		return sjfssj;
	}

	public void setSjfssj(Date sjfssj) {
		this.sjfssj = sjfssj;
	}
	
}
