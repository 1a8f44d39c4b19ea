/*
 * Holds one declaration row and the voucher paired with it. NssbxxyPanel fills the fields from
 * reply XML and attaches the Pzxx by row position. The fields are public, so the getters and
 * setters are not the only way in.
 */
package com.mitetia.etp.gui.swgj.bszj;

import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;

/**
 * 纳税申报事项vo
 */
public class NssbsxVo {
	public String sbrq;//申报日期
	public String yzpzxh;//应征凭证序号
	public String yzpzzl_dm;//应征凭证种类代码
	public String yzpzzl_mc;//应征凭证种类名称
	public String sbfs_dm;//申报方式代码
	public String sbzt;//申报状态
	public String sfycwgz;//是否有错误更正
	/**
	 * Null when the panel found no voucher at this row's index.
	 */
	public Pzxx pzxx;
	
	public Pzxx getPzxx() {
		return pzxx;
	}

	public void setPzxx(Pzxx pzxx) {
		this.pzxx = pzxx;
	}

	public String getSbrq() {
		return sbrq;
	}

	public void setSbrq(String sbrq) {
		this.sbrq = sbrq;
	}

	public String getYzpzxh() {
		return yzpzxh;
	}

	public void setYzpzxh(String yzpzxh) {
		this.yzpzxh = yzpzxh;
	}

	public String getYzpzzl_dm() {
		return yzpzzl_dm;
	}

	public void setYzpzzl_dm(String yzpzzl_dm) {
		this.yzpzzl_dm = yzpzzl_dm;
	}

	public String getYzpzzl_mc() {
		return yzpzzl_mc;
	}

	public void setYzpzzl_mc(String yzpzzl_mc) {
		this.yzpzzl_mc = yzpzzl_mc;
	}

	public String getSbfs_dm() {
		return sbfs_dm;
	}

	public void setSbfs_dm(String sbfs_dm) {
		this.sbfs_dm = sbfs_dm;
	}

	public String getSbzt() {
		return sbzt;
	}

	public void setSbzt(String sbzt) {
		this.sbzt = sbzt;
	}

	public String getSfycwgz() {
		return sfycwgz;
	}

	public void setSfycwgz(String sfycwgz) {
		this.sfycwgz = sfycwgz;
	}

	/**
	 * Both values are fixed and do not depend on the fields. Every row returns the same text and
	 * action.
	 */
	public String getText() {
		return "查看凭证";
	}

	public String getAction() {
		return "dkpz";
	}
}
