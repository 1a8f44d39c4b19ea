/*
 * Bean for one sync detail row, serving as both the filter and the result type of
 * querySjtbMxbByBeanClause and as the row type of querySjtbYwglBbxx. On top of the table, version,
 * flag and taxpayer fields, it carries querySql, the tb_js table-role code and a totalTimes
 * counter. Every field except totalTimes is a reference and may be null.
 */
package com.mitetia.etax.bizimpl.sjtb.model;

import java.sql.Timestamp;

/**
 * 数据同步情况实体类<br> 
 */
public class SjtbMxb {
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
	 * 客户端表名
	 * S
	 */
	private String table_name_cli;
	/**
	 * 表名含义，非空
	 * S
	 */
	private String table_name_ch;
	/**
	 * 版本，非空
	 * N
	 */
	private String version;
	/**
	 * 表分类，对应sys_tb_mxb.id
	 * N
	 */
	private String table_type;
	/**
	 * 标记为1的才可以进行上传下载操作
	 * S
	 */
	private String yx_bz;
	/**
	 * 表分类大于100时，下载标志为1，上传为2，等于100或小于100时，上传下载标志则为100
	 * S
	 */
	private String tb_lx;
	/**
	 * 0表示 错误 1表示成功,比如版本号不一致，或文件不存在，都算错误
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
	 * 
	 * sys_tb_mxb 数据同步明细表的备注字段，存放的是服务器默认地址
	 * N
	 */
	private String querySql;
	
	/**
	 * 0默认，1为涉及修改数据的表，2为每次同步数据的表 3为可以通过标志为做其他逻辑的表
	 * 4为减免数据的表  5 用户配置信息表，6 为日志的表（日志表和字典表单独一起做） 7 需要进行关联的表
	 * N
	 */
	private String tb_js;
	
	/**
	 * This is the only primitive field, so a row that never sets it reads back as 0 rather than
	 * null.
	 */
	private int totalTimes;
	
	
	/**
	 * Only the text of tb_js is stored; the role codes in the field comment are not checked here,
	 * so any string is accepted.
	 */
	public String getTb_js() {
		return tb_js;
	}
	public void setTb_js(String tb_js) {
		this.tb_js = tb_js;
	}
	/**
	 * Unlike the other properties, this one is camelCase (querySql), so a mapped statement must
	 * bind to that name and not to an underscored column name.
	 */
	public String getQuerySql() {
		return querySql;
	}
	public void setQuerySql(String querySql) {
		this.querySql = querySql;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * With bean introspection, getTable_name_ser exposes the property table_name_ser with its
	 * underscore, and the mapped statements refer to it that way.
	 */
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
	/**
	 * tb_lx is text, so the codes 1, 2 and 100 from the field comment must be compared as strings.
	 */
	public String getTb_lx() {
		return tb_lx;
	}
	public void setTb_lx(String tb_lx) {
		this.tb_lx = tb_lx;
	}
	public String getTb_jg() {
		return tb_jg;
	}
	public void setTb_jg(String tb_jg) {
		this.tb_jg = tb_jg;
	}
	/**
	 * Returns the stored Timestamp itself and not a copy, so changing it in place changes this
	 * bean.
	 */
	public Timestamp getSb_sj() {
		return sb_sj;
	}
	public void setSb_sj(Timestamp sb_sj) {
		this.sb_sj = sb_sj;
	}
	public String getNsrbm() {
		return nsrbm;
	}
	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}
	/**
	 * A plain counter the bean only carries; nothing in this class changes it.
	 */
	public int getTotalTimes() {
		return totalTimes;
	}
	public void setTotalTimes(int totalTimes) {
		this.totalTimes = totalTimes;
	}

}
