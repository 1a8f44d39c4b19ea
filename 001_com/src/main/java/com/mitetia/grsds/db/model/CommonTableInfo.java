package com.mitetia.grsds.db.model;

/**
 * 公共库中的表信息（sqlite_master的一行）
 */
public class CommonTableInfo {
	/**
	 * Follows SQLite's sqlite_master columns. type tells table, index, view and trigger rows
	 * apart, and tbl_name is the table an index or trigger belongs to.
	 */
	private String name;
	private String sql;
	private String type;
	/**
	 * rootpage is kept as a string, not a number.
	 */
	private String rootpage;
	private String tbl_name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRootpage() {
		return rootpage;
	}

	public void setRootpage(String rootpage) {
		this.rootpage = rootpage;
	}

	public String getTbl_name() {
		return tbl_name;
	}

	public void setTbl_name(String tbl_name) {
		this.tbl_name = tbl_name;
	}
}
