/*
 * Bean for one sync summary row per table type, returned by querySjtbZbByBeanClause. Its natural
 * order follows type_sort read as an integer, so sorting a list of these puts the table types in
 * their configured sequence.
 */
package com.mitetia.etax.bizimpl.sjtb.model;

import java.sql.Timestamp;

/**
 * 数据同步情况实体类<br> 
 */
public class SjtbZb implements Comparable<SjtbZb>{
	
	
	/**
	 * 版本，非空
	 * S
	 */
	private String version;
	/**
	 * 表分类，对应sys_tb_mxb.id
	 * S
	 */
	private String table_type;
	/**
	 * 上传下载，下载为1，上传为100
	 * S
	 */
	private String tb_dz;
	/**
	 * 【同步】0,表、字典,密钥导入，1已操作完成
	 * S
	 */
	private String tb_pl;
	/**
	 * 最后同步时间
	 * S
	 */
	private Timestamp tb_sj;
	/**
	 * 【同步】纳税人识别号
	 * S
	 */
	private String nsrbm;
	
	/**
	 * 同步表类别的排序
	 * S
	 */
	private String type_sort;
	
	public String getType_sort() {
		return type_sort;
	}
	public void setType_sort(String type_sort) {
		this.type_sort = type_sort;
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
	public String getTb_dz() {
		return tb_dz;
	}
	public void setTb_dz(String tb_dz) {
		this.tb_dz = tb_dz;
	}
	public String getTb_pl() {
		return tb_pl;
	}
	public void setTb_pl(String tb_pl) {
		this.tb_pl = tb_pl;
	}
	public Timestamp getTb_sj() {
		return tb_sj;
	}
	public void setTb_sj(Timestamp tb_sj) {
		this.tb_sj = tb_sj;
	}
	public String getNsrbm() {
		return nsrbm;
	}
	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}
	@Override
	public int compareTo(SjtbZb o) {
		// Both type_sort values are parsed as ints, so a null or non-numeric value throws
		// NumberFormatException. Parsing gives numeric order: "3" against "10" gives 3 - 10 = -7,
		// so "3" sorts first, whereas string order would put "10" first.
		return Integer.parseInt(this.type_sort) - Integer.parseInt(o.type_sort);	
	}
	
}
