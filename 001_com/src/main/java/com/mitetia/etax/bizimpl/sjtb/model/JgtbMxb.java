/*
 * Plain bean for one per-table sync result row, used both as the filter and as the row type of
 * queryJgtbMxbByBeanClause in the DAO. It carries the same table, version, flag and taxpayer
 * fields as SjtbMxb, but not its querySql, tb_js or totalTimes. It does no checking, so every
 * field may be null.
 */
package com.mitetia.etax.bizimpl.sjtb.model;

import java.sql.Timestamp;

/**
 * 数据同步情况实体类<br> 
 */
public class JgtbMxb {
	/**
	 * ID，主键，非空
	 * N
	 */
	private String id;
	/**
	 * 建立索引
	 * sys_tb_mxb.table_name_ser
	 * N
	 */
	private String table_name_ser;
	/**
	 * 	【同步】
	 * S
	 */
	private String table_name_cli;
	/**
	 * 	【同步】
	 * S
	 */
	private String table_name_ch;
	/**
	 * 版本，非空
	 * N
	 */
	private String version;
	/**
	 * 	【同步】
	 * S
	 */
	private String table_type;
	/**
	 * 	【同步】
	 * S
	 */
	private String yx_bz;
	/**
	 *  【同步】下载标志为1，上传为2
	 * S
	 */
	private String tb_lx;
	/**
	 * 0表示 错误 1表示成功
	 * S
	 */
	private String tb_jg;
	/**
	 * 上报时间
	 * S
	 */
	private Timestamp sb_sj;
	/**
	 * 纳税人识别号
	 * S
	 */
	private String nsrbm;
	
	
	/**
	 * Bean introspection derives property names from these accessors with the underscores kept, so
	 * getTable_name_ser exposes property table_name_ser; the mapped statements must use those
	 * names.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTable_name_ser() {
		return table_name_ser;
	}
	public void setTable_name_ser(String table_name_ser) {
		this.table_name_ser = table_name_ser;
	}
	public String getTable_name_cli() {
		return table_name_cli;
	}
	public void setTable_name_cli(String table_name_cli) {
		this.table_name_cli = table_name_cli;
	}
	public String getTable_name_ch() {
		return table_name_ch;
	}
	public void setTable_name_ch(String table_name_ch) {
		this.table_name_ch = table_name_ch;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getTable_type() {
		return table_type;
	}
	public void setTable_type(String table_type) {
		this.table_type = table_type;
	}
	public String getYx_bz() {
		return yx_bz;
	}
	public void setYx_bz(String yx_bz) {
		this.yx_bz = yx_bz;
	}
	public String getTb_lx() {
		return tb_lx;
	}
	public void setTb_lx(String tb_lx) {
		this.tb_lx = tb_lx;
	}
	/**
	 * Holds the result code as text, so callers compare it as a String, for example
	 * "1".equals(getTb_jg()), not as a number.
	 */
	public String getTb_jg() {
		return tb_jg;
	}
	public void setTb_jg(String tb_jg) {
		this.tb_jg = tb_jg;
	}
	/**
	 * The timestamp is stored and returned by reference, so a caller that changes the returned
	 * Timestamp changes this bean's value too.
	 */
	public Timestamp getSb_sj() {
		return sb_sj;
	}
	public void setSb_sj(Timestamp sb_sj) {
		this.sb_sj = sb_sj;
	}
	/**
	 * nsrbm is the taxpayer key, which lets a filter bean limit the query to one taxpayer's rows.
	 */
	public String getNsrbm() {
		return nsrbm;
	}
	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}
	
	
}
