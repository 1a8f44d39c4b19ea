package com.mitetia.etax.bizimpl.jk.model;

import java.sql.Timestamp;

/**
 * 上报缴库凭证 record written by "addSbzsJkpz". Property names must match the mapping's parameters.
 */
public class SbzsJkpz {
	/** 凭证序号 */
	private String pzxh;

	/** 确定缴款信息文件的编号 */
	private String qdjkxh;

	/** 数据报文发送时间 */
	private Timestamp sjfssj;

	/** 上报数据详细类别 标记该上报数据的类别 */
	private String sjlx_dm;

	private String dzbzdszl_dm;

	/** 凭证版本号 */
	private String pzbbh;

	/** 签名报文 */
	private byte[] qm_bw;

	/** 凭证文件 */
	private String pzwj;

	private String jc_bz;

	/** 作废标志 */
	private String zfbz;

	/** 行政区划代码 */
	private String xzqh_dm;

	/** 征收机关代码 */
	private String zsjg_dm;

	/** 同步时间 */
	private Timestamp tbsj;

	/**
	 * @return the pzxh
	 */
	public String getPzxh() {
		return pzxh;
	}

	/**
	 * @param pzxh the pzxh to set
	 */
	public void setPzxh(String pzxh) {
		this.pzxh = pzxh;
	}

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
	 * @return the dzbzdszl_dm
	 */
	public String getDzbzdszl_dm() {
		return dzbzdszl_dm;
	}

	/**
	 * @param dzbzdszl_dm the dzbzdszl_dm to set
	 */
	public void setDzbzdszl_dm(String dzbzdszl_dm) {
		this.dzbzdszl_dm = dzbzdszl_dm;
	}

	/**
	 * @return the pzbbh
	 */
	public String getPzbbh() {
		return pzbbh;
	}

	/**
	 * @param pzbbh the pzbbh to set
	 */
	public void setPzbbh(String pzbbh) {
		this.pzbbh = pzbbh;
	}

	/**
	 * @return the qm_bw
	 */
	public byte[] getQm_bw() {
		return qm_bw;
	}

	/**
	 * @param qm_bw the qm_bw to set
	 */
	public void setQm_bw(byte[] qm_bw) {
		this.qm_bw = qm_bw;
	}

	/**
	 * @return the pzwj
	 */
	public String getPzwj() {
		return pzwj;
	}

	/**
	 * @param pzwj the pzwj to set
	 */
	public void setPzwj(String pzwj) {
		this.pzwj = pzwj;
	}

	/**
	 * @return the jc_bz
	 */
	public String getJc_bz() {
		return jc_bz;
	}

	/**
	 * @param jc_bz the jc_bz to set
	 */
	public void setJc_bz(String jc_bz) {
		this.jc_bz = jc_bz;
	}

	/**
	 * @return the zfbz
	 */
	public String getZfbz() {
		return zfbz;
	}

	/**
	 * @param zfbz the zfbz to set
	 */
	public void setZfbz(String zfbz) {
		this.zfbz = zfbz;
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
	 * @return the tbsj
	 */
	public Timestamp getTbsj() {
		return tbsj;
	}

	/**
	 * @param tbsj the tbsj to set
	 */
	public void setTbsj(Timestamp tbsj) {
		this.tbsj = tbsj;
	}
}
