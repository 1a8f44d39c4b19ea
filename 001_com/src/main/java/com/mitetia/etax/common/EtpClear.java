package com.mitetia.etax.common;

/**
 * etpclear.xml中的一项：表名与清理语句。
 */
public class EtpClear {

	/**
	 * Holds the statement only as text; nothing in this class runs or checks it.
	 */
	private String name;
	private String sql;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Both fields stay null until set.
		this.name = name;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}
}
