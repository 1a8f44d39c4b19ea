package com.mitetia.etax.bizimpl.jk.model;

import java.sql.Timestamp;

/**
 * 缴库数据 record bound by the iBATIS statement "addJksj". Property names must match that mapping's
 * parameter names.
 */
public class Jksj {
	/** 确定缴款信息文件的编号 */
	private String qdjkxh;

	/** 数据报文发送时间 */
	private Timestamp sjfssj;

	/** 上报数据详细类别 标记该上报数据的类别 */
	private String sjlx_dm;

	/** 全省统一的缴款凭证编码 */
	private String qdbm;

	/** 征管系统唯一标识 */
	private String djxh;

	/** 纳税企业唯一标识 */
	private String nsrsbh;

	/** 纳税企业名称 */
	private String nsrmc;

	/** 缴款所属所期 */
	private String nsqj;

	private String zsdlfs;

	/** 征收方式 */
	private String zsfs_dm;

	/**
	 * No setter in this class checks or derives a value. Mapped columns take whatever values are
	 * stored here.
	 */
	private String ry_dm;

	private String ryjs_lx;

	private String jg_dm;

	/** 征收机关代码 */
	private String zsjg_dm;

	/** 行政区划代码 */
	private String xzqh_dm;

	/** 同步时间 */
	private Timestamp tb_sj;

	/**
	 * @return the qdjkxh
	 */
	public String getQdjkxh() {
		return qdjkxh;
	}

	/**
	 * @param qdjkxh the qdjkxh to set
	 */
	public void setQdjkxh(String qdjkxh) {
		this.qdjkxh = qdjkxh;
	}

	/**
	 * @return the sjfssj
	 */
	public Timestamp getSjfssj() {
		return sjfssj;
	}

	/**
	 * @param sjfssj the sjfssj to set
	 */
	public void setSjfssj(Timestamp sjfssj) {
		this.sjfssj = sjfssj;
	}

	/**
	 * @return the sjlx_dm
	 */
	public String getSjlx_dm() {
		return sjlx_dm;
	}

	/**
	 * @param sjlx_dm the sjlx_dm to set
	 */
	public void setSjlx_dm(String sjlx_dm) {
		this.sjlx_dm = sjlx_dm;
	}

	/**
	 * @return the qdbm
	 */
	public String getQdbm() {
		return qdbm;
	}

	/**
	 * @param qdbm the qdbm to set
	 */
	public void setQdbm(String qdbm) {
		this.qdbm = qdbm;
	}

	/**
	 * @return the djxh
	 */
	public String getDjxh() {
		return djxh;
	}

	/**
	 * @param djxh the djxh to set
	 */
	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	/**
	 * @return the nsrsbh
	 */
	public String getNsrsbh() {
		return nsrsbh;
	}

	/**
	 * @param nsrsbh the nsrsbh to set
	 */
	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	/**
	 * @return the nsrmc
	 */
	public String getNsrmc() {
		return nsrmc;
	}

	/**
	 * @param nsrmc the nsrmc to set
	 */
	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}

	/**
	 * @return the nsqj
	 */
	public String getNsqj() {
		return nsqj;
	}

	/**
	 * @param nsqj the nsqj to set
	 */
	public void setNsqj(String nsqj) {
		this.nsqj = nsqj;
	}

	/**
	 * @return the zsdlfs
	 */
	public String getZsdlfs() {
		return zsdlfs;
	}

	/**
	 * @param zsdlfs the zsdlfs to set
	 */
	public void setZsdlfs(String zsdlfs) {
		this.zsdlfs = zsdlfs;
	}

	/**
	 * @return the zsfs_dm
	 */
	public String getZsfs_dm() {
		return zsfs_dm;
	}

	/**
	 * @param zsfs_dm the zsfs_dm to set
	 */
	public void setZsfs_dm(String zsfs_dm) {
		this.zsfs_dm = zsfs_dm;
	}

	/**
	 * @return the ry_dm
	 */
	public String getRy_dm() {
		return ry_dm;
	}

	/**
	 * @param ry_dm the ry_dm to set
	 */
	public void setRy_dm(String ry_dm) {
		this.ry_dm = ry_dm;
	}

	/**
	 * @return the ryjs_lx
	 */
	public String getRyjs_lx() {
		return ryjs_lx;
	}

	/**
	 * @param ryjs_lx the ryjs_lx to set
	 */
	public void setRyjs_lx(String ryjs_lx) {
		this.ryjs_lx = ryjs_lx;
	}

	/**
	 * @return the jg_dm
	 */
	public String getJg_dm() {
		return jg_dm;
	}

	/**
	 * @param jg_dm the jg_dm to set
	 */
	public void setJg_dm(String jg_dm) {
		this.jg_dm = jg_dm;
	}

	/**
	 * @return the zsjg_dm
	 */
	public String getZsjg_dm() {
		return zsjg_dm;
	}

	/**
	 * @param zsjg_dm the zsjg_dm to set
	 */
	public void setZsjg_dm(String zsjg_dm) {
		this.zsjg_dm = zsjg_dm;
	}

	/**
	 * @return the xzqh_dm
	 */
	public String getXzqh_dm() {
		return xzqh_dm;
	}

	/**
	 * @param xzqh_dm the xzqh_dm to set
	 */
	public void setXzqh_dm(String xzqh_dm) {
		this.xzqh_dm = xzqh_dm;
	}

	/**
	 * @return the tb_sj
	 */
	public Timestamp getTb_sj() {
		return tb_sj;
	}

	/**
	 * @param tb_sj the tb_sj to set
	 */
	public void setTb_sj(Timestamp tb_sj) {
		this.tb_sj = tb_sj;
	}
}
