package com.mitetia.etax.bizimpl.jk.model;

import java.sql.Timestamp;
import java.util.Date;

/**
 * 缴库状态 record used by "addJkzt" and "queryJkxx". Property names must match the mapped columns.
 */
public class Jkzt {

	/** 确认缴款信息文件编号 */
	private String qdjkxh;

	private String sssqlsh;

	private String zgsbxh;

	/** 业务功能编码 */
	private String ywgnbm;

	/** 业务流程代码 */
	private String ywlc_dm;

	/** 业务分类代码 */
	private String ywfl_dm;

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
	 * Amount fields are held as String, so any arithmetic or formatting is left to callers or the
	 * SQL.
	 */
	private String yjje;

	private String djje;

	private String ztje;

	private String djieje;

	/** 入库金额 */
	private String rkje;

	/** 缴款日期 */
	private Date jk_rq;

	/** 缴款状态代码 */
	private String jkzt_dm;

	/** 全省统一的缴款凭证编码 */
	private String qd_bm;

	/** 征收机关代码 */
	private String zsjg_dm;

	/** 行政区划代码 */
	private String xzqh_dm;

	/** 作废标识 */
	private String zf_bz;

	/** 同步时间 */
	private Timestamp tb_sj;

	/** 数据报文发送时间 */
	private Timestamp sjfssj;

	/** 上报数据详细类别 标记该上报数据的类别 */
	private String sjlx_dm;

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
	 * @return the sssqlsh
	 */
	public String getSssqlsh() {
		return sssqlsh;
	}

	/**
	 * @param sssqlsh the sssqlsh to set
	 */
	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}

	/**
	 * @return the zgsbxh
	 */
	public String getZgsbxh() {
		return zgsbxh;
	}

	/**
	 * @param zgsbxh the zgsbxh to set
	 */
	public void setZgsbxh(String zgsbxh) {
		this.zgsbxh = zgsbxh;
	}

	/**
	 * @return the ywlc_dm
	 */
	public String getYwlc_dm() {
		return ywlc_dm;
	}

	/**
	 * @param ywlc_dm the ywlc_dm to set
	 */
	public void setYwlc_dm(String ywlc_dm) {
		this.ywlc_dm = ywlc_dm;
	}

	/**
	 * @return the ywfl_dm
	 */
	public String getYwfl_dm() {
		return ywfl_dm;
	}

	/**
	 * @param ywfl_dm the ywfl_dm to set
	 */
	public void setYwfl_dm(String ywfl_dm) {
		this.ywfl_dm = ywfl_dm;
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
	 * @return the yjje
	 */
	public String getYjje() {
		return yjje;
	}

	/**
	 * @param yjje the yjje to set
	 */
	public void setYjje(String yjje) {
		this.yjje = yjje;
	}

	/**
	 * @return the djje
	 */
	public String getDjje() {
		return djje;
	}

	/**
	 * @param djje the djje to set
	 */
	public void setDjje(String djje) {
		this.djje = djje;
	}

	/**
	 * @return the ztje
	 */
	public String getZtje() {
		return ztje;
	}

	/**
	 * @param ztje the ztje to set
	 */
	public void setZtje(String ztje) {
		this.ztje = ztje;
	}

	/**
	 * @return the djieje
	 */
	public String getDjieje() {
		return djieje;
	}

	/**
	 * @param djieje the djieje to set
	 */
	public void setDjieje(String djieje) {
		this.djieje = djieje;
	}

	/**
	 * @return the rkje
	 */
	public String getRkje() {
		return rkje;
	}

	/**
	 * @param rkje the rkje to set
	 */
	public void setRkje(String rkje) {
		this.rkje = rkje;
	}

	/**
	 * @return the qd_bm
	 */
	public String getQd_bm() {
		return qd_bm;
	}

	/**
	 * @param qd_bm the qd_bm to set
	 */
	public void setQd_bm(String qd_bm) {
		this.qd_bm = qd_bm;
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
	 * @return the zf_bz
	 */
	public String getZf_bz() {
		return zf_bz;
	}

	/**
	 * @param zf_bz the zf_bz to set
	 */
	public void setZf_bz(String zf_bz) {
		this.zf_bz = zf_bz;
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

	/**
	 * @return the ywgnbm
	 */
	public String getYwgnbm() {
		return ywgnbm;
	}

	/**
	 * @param ywgnbm the ywgnbm to set
	 */
	public void setYwgnbm(String ywgnbm) {
		this.ywgnbm = ywgnbm;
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
	 * @return the jk_rq
	 */
	public Date getJk_rq() {
		return jk_rq;
	}

	/**
	 * @param jk_rq the jk_rq to set
	 */
	public void setJk_rq(Date jk_rq) {
		this.jk_rq = jk_rq;
	}

	/**
	 * @return the jkzt_dm
	 */
	public String getJkzt_dm() {
		return jkzt_dm;
	}

	/**
	 * @param jkzt_dm the jkzt_dm to set
	 */
	public void setJkzt_dm(String jkzt_dm) {
		this.jkzt_dm = jkzt_dm;
	}
}
