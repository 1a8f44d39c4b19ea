/*
 * Brings the active user's SQLite database in line with the built-in common database, copying
 * table definitions, rows and new columns across. sjtbExec first makes sure the user copy of the
 * master table NF_XT_SJTBZB exists. It then compares both master tables by table name and version
 * to decide which tables to create and which to modify. Creation drops the table, replays its
 * CREATE TABLE and CREATE INDEX statements read from the common sqlite_master, copies every row as
 * generated INSERT statements, and records the table in the user master table. Each helper takes
 * and closes its own session and commits on its own, so the steps are not one transaction.
 */
package com.mitetia.grsds.modules.sjtb;

import com.mitetia.grsds.db.dao.common.CommonDAO;
import com.mitetia.grsds.db.dao.qyxx.QyxxDAO;
import com.mitetia.grsds.db.model.CommonTableInfo;
import com.mitetia.grsds.db.model.NfXtSjtbzb;
import com.mitetia.grsds.db.model.TableColumn;
import com.mitetia.grsds.modules.ibaitsutils.IbatisUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.log4j.Logger;

/**
 * @description 个人所得税客户端数据更新类
 * 
 */
public class GrsdsCommDBSjtb {

	private static Logger log = Logger.getLogger(GrsdsCommDBSjtb.class);

	/** 数据类型定义 */
	public static final String TEXT = "TEXT";
	/**
	 * Matched exactly and case-sensitively, like TEXT and REAL, against the declared type name
	 * from result set metadata in loadTableDataSQL; any other type name falls through to the
	 * default quoting branch there.
	 */
	public static final String INTEGER = "INTEGER";
	public static final String REAL = "REAL";

	/** 同步数据表类型定义 */
	public static final int TABLETYPE_DMB = 1;
	/**
	 * Compared with the table_type of master rows; a modified row whose type is neither value only
	 * gets its version rewritten.
	 */
	public static final int TABLETYPE_YWB = 2;

	/**
	 * These values are set by getXytbbList on rows of the common master table and read by
	 * sjtbExec.
	 */
	private static final int ACTION_CREATE = 1; // 更新操作:建表
	private static final int ACTION_MODIFY = 2; // 更新操作:修改
	private static final int ACTION_DELETE = 3; // 更新操作:删除

	/**
	 * 执行创建表SQL及建索引SQL
	 * 
	 * @param info
	 * @return
	 */
	private static boolean executeCreateTableSql(CommonTableInfo info) {
		// Runs one sqlite_master statement against the user database; an SQLException yields
		// false, while blank SQL yields true without running anything.
		SqlSession session = IbatisUtils.getActiveUserSession();
		boolean rs = false;
		if (StringUtils.isNotBlank(info.getSql())) {
			PreparedStatement ps = null;
			try {
				String sql = info.getSql();
				ps = session.getConnection().prepareStatement(sql);
				rs = ps.execute();
				session.commit();
				// Set after commit whatever execute returned, because execute returns false for
				// DDL, which produces no result set.
				rs = true;
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				try {
					ps.close();
					session.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		} else {
			// Index rows that SQLite creates itself have null sql, which getCommonTableInfo trims
			// to empty, so they land here and count as success.
			rs = true;
		}
		return rs;
	}
	
	
	/**
	 * 执行更新SQL
	 * 
	 * @param sql
	 * @return
	 */
	public static boolean executeUpdateSql(String sql) {
		SqlSession session = IbatisUtils.getActiveUserSession();
		boolean rs = false;
		if (StringUtils.isNotBlank(sql)) {
			PreparedStatement ps = null;
			try {
				ps = session.getConnection().prepareStatement(sql);
				rs = ps.execute();
				session.commit();
				// As with DDL, execute returns false for an UPDATE or INSERT, so success means
				// only that no SQLException reached the catch.
				rs = true;
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				try {
					ps.close();
					session.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		} else {
			rs = true;
		}
		return rs;
	}

	/**
	 * 执行插入表数据SQL
	 * 
	 * @param insertSQLS
	 * @return
	 */
	public static boolean executeInsertTableSql(List<String> insertSQLS) {
		// All statements go into one batch on one Statement with a single commit; on an
		// SQLException the session is rolled back and false is returned. A null or empty list
		// returns true.
		SqlSession session = IbatisUtils.getActiveUserSession();
		boolean rs = false;
		if (insertSQLS != null && !insertSQLS.isEmpty()) {
			Statement ps = null;

			try {
				ps = session.getConnection().createStatement();
				for (String insertSQL : insertSQLS) {
					ps.addBatch(insertSQL);
				}
				ps.executeBatch();
				session.commit();
				rs = true;
			} catch (SQLException e) {
				session.rollback();
				log.error("executeInsertTableSql 执行异常!异常原因:" + e.getMessage());
				e.printStackTrace();
			} finally {
				try {
					ps.close();
					session.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		} else {
			rs = true;
		}
		return rs;
	}

	/**
	 * 为业务数据库增加字段
	 * 
	 * @param columnList
	 * @param tableName
	 */
	private static boolean addColumn(List<TableColumn> columnList, String tableName) {
		boolean add = false;

		if (columnList == null || columnList.isEmpty()) {
			add = true;
		} else {
			SqlSession session = null;
			Statement ps = null;
			Connection conn = null;
			try {
				session = IbatisUtils.getActiveUserSession();
				conn = session.getConnection();
				ps = conn.createStatement();
				String sql;
				for (TableColumn col : columnList) {
					sql = "ALTER TABLE " + tableName + " ADD COLUMN " + col.getName() + " " + col.getType() + ";";
					log.info("add column sql:" + sql);
					ps.addBatch(sql);
				}
				ps.executeBatch();
				conn.commit();
				add = true;
			} catch (SQLException e) {
				log.info("业务表增加列出错,表名:" + tableName);
				e.printStackTrace();
			} finally {
				try {
					ps.close();
					conn.close();
					session.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		add = true;

		// Returns true on every path, including a failed batch; sjtbExec does not read the result.
		return true;
	}

	/**
	 * 数据同步执行方法
	 */
	public static boolean sjtbExec() {
		boolean res = false;
		List<NfXtSjtbzb> tblist;
		log.info("判断数据同步主表是否存在!");
		// Must run before getXytbbList, which reads the user master table; when that table is
		// missing it is created, filled from the common copy and every row set to version '1.00',
		// so the later comparison uses that version.
		checkSjtbzbExists(); // 检查数据同步主表是否存在
		tblist = getXytbbList(); // 获取需要同步的数据表
		if (tblist == null || tblist.isEmpty()) {
			res = true;
			log.info("没有找到需要数据同步的表,数据更新退出,返回:" + res);
			return res;
		}

		log.info("找到需要数据同步的表" + tblist.size() + " 张,开始数据同步,返回:" + res);

		for (NfXtSjtbzb zb : tblist) {

			if (zb.getAction() == ACTION_CREATE) {

				log.info("建表:" + zb.getTable_name() + ",表类型:" + (zb.getTable_type() == TABLETYPE_DMB ? "代码表" : "业务表"));

				// Dropping first keeps the replayed CREATE statement from failing on a name
				// already in use and discards the old rows before the copy.
				if (checkTableExists(zb.getTable_name())) {// 判断表是否存在
					dropTable(zb.getTable_name());// 删除表
				}

				createTable(zb.getTable_name()); // 创建表
				List<String> sqls = loadTableDataSQL(zb.getTable_name()); // 获取同步数据SQL
				executeInsertTableSql(sqls); // 执行插入数据SQL

				// A table marked for creation has no row in the master table, so a row is inserted
				// for it.
				String sql = "insert into nf_xt_sjtbzb(xh,version,table_name,table_type,bz) values(";
				// xh is written unquoted, while version and table_type are quoted; a null bz
				// becomes an empty string.
				sql += zb.getXh() + ",'" + zb.getVersion() + "','" + zb.getTable_name() + "','" + zb.getTable_type() + "','" + StringUtils.trimToEmpty(zb.getBz())
						+ "')";
				executeUpdateSql(sql);

			} else if (zb.getAction() == ACTION_MODIFY) {

				log.info("修改表:" + zb.getTable_name() + ",表类型:" + (zb.getTable_type() == TABLETYPE_DMB ? "代码表" : "业务表"));
				// Tables of type TABLETYPE_DMB are dropped and refilled, so their rows are
				// replaced entirely; TABLETYPE_YWB tables keep their rows and only gain columns,
				// none is removed or retyped.
				if (zb.getTable_type() == TABLETYPE_DMB) { // 代码表删除后重建

					if (checkTableExists(zb.getTable_name())) {
						dropTable(zb.getTable_name());
					}

					createTable(zb.getTable_name());
					List<String> sqls = loadTableDataSQL(zb.getTable_name());
					executeInsertTableSql(sqls);

				} else if (zb.getTable_type() == TABLETYPE_YWB) {

					List<TableColumn> columnList = checkChangedColumn(zb.getTable_name());// 获取缺失字段
					addColumn(columnList, zb.getTable_name()); // 为业务库增加字段
				}

				// Runs for every modified row regardless of whether the rebuild or column
				// additions worked, since their results are not checked.
				executeUpdateSql("update nf_xt_sjtbzb set version='" + zb.getVersion() + "'where table_name='" + zb.getTable_name() + "'");// 更新表版本
			}
		}

		// res is only set on the nothing-to-sync path, so a run that processed any table returns
		// false.
		return res;
	}

	/**
	 * 建表
	 * 
	 * @param tableName
	 */
	private static void createTable(String tableName) {
		// Definitions come from the common database; the called getCommonTableInfo closes both the
		// connection and this session.
		SqlSession session = IbatisUtils.getCommonSession(); // 数据来源于内置数据库
		List<CommonTableInfo> commons = getCommonTableInfo(session, tableName);

		if (commons == null || commons.isEmpty()) {
			return;
		}

		// Rows run in the order sqlite_master returns them; rows whose type is neither TABLE nor
		// INDEX, such as triggers or views, are ignored.
		for (CommonTableInfo info : commons) {
			if (info.getType().toUpperCase().equals("TABLE")) {
				log.info("开始建表,TABLENAME:" + info.getName() + ",建表SQL:" + StringUtils.trimToEmpty(info.getSql()));
				executeCreateTableSql(info);
			} else if (info.getType().toUpperCase().equals("INDEX")) {
				if (StringUtils.isBlank(StringUtils.trimToEmpty(info.getSql()))) {
					log.info("创建索引名称:" + info.getName() + "的建索引SQL为空,不用创建!");
					continue;
				} else {
					log.info("创建索引,索引名称:" + info.getName() + ",建索引SQL:" + StringUtils.trimToEmpty(info.getSql()));
					executeCreateTableSql(info);
				}
			}
		}
	}

	/**
	 * 删除表
	 * 
	 * @param tableName
	 */
	private static void dropTable(String tableName) {
		// Any exception is printed and swallowed, so sjtbExec goes on to createTable even when the
		// drop failed.
		SqlSession session = null;
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			session = IbatisUtils.getActiveUserSession();
			conn = session.getConnection();
			ps = conn.prepareStatement("drop table " + tableName);
			ps.execute();
			conn.commit();
			log.info("删除表:" + tableName + "成功!");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				ps.close();
				conn.close();
				session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取需要数据同步的表集合
	 * 
	 * @return
	 */
	private static List<NfXtSjtbzb> getXytbbList() {
		// Matches rows by table name ignoring case: a common row with no user match is marked
		// ACTION_CREATE, one whose version differs is marked ACTION_MODIFY, and an equal version
		// is skipped. E.g. common {A v2, B v1} against user {a v1} gives A as modify and B as
		// create.
		List<NfXtSjtbzb> needtb = new ArrayList<NfXtSjtbzb>();

		List<NfXtSjtbzb> sjtbCommonList = CommonDAO.querySjtbzb();

		List<NfXtSjtbzb> sjtbUserList = QyxxDAO.querySjtbzb();

		if (sjtbCommonList == null || sjtbCommonList.isEmpty()) {
			return needtb;
		} else if (sjtbUserList == null || sjtbUserList.isEmpty()) {
			// With no user rows the common list is returned as loaded, without going through the
			// marking loop below.
			return sjtbCommonList;
		}

		for (NfXtSjtbzb zb : sjtbCommonList) {

			boolean find = false;
			for (NfXtSjtbzb tzb : sjtbUserList) {
				if (zb.getTable_name().toUpperCase().equals(tzb.getTable_name().toUpperCase())) {
					if (tzb.getVersion() != zb.getVersion()) { // 有改动更新
						zb.setAction(ACTION_MODIFY);
						needtb.add(zb);
						find = true;
					} else {
						find = true;
					}
					break;
				}
			}
			if (!find) {
				zb.setAction(ACTION_CREATE);
				needtb.add(zb);
			}
		}
		return needtb;

	}

	/**
	 * 判断数据同步主表存不存在
	 * 
	 * @return
	 */
	private static boolean checkSjtbzbExists() {
		// Returns whether the table existed before this call; sjtbExec ignores the result.
		boolean exist = checkTableExists("NF_XT_SJTBZB");

		if (!exist) { // 不存在 初始化SJTBZB表数据,并设置为最新版本
			createTable("NF_XT_SJTBZB");
			List<String> sqls = loadTableDataSQL("NF_XT_SJTBZB");
			executeInsertTableSql(sqls);
			String sql = "update NF_XT_SJTBZB set version='1.00'";
			executeUpdateSql(sql);
		}

		return exist;
	}

	/**
	 * 获取建表SQL
	 * 
	 * @param session
	 * @param tableName
	 * @return
	 */
	private static List<CommonTableInfo> getCommonTableInfo(SqlSession session, String tableName) {
		// On any exception the empty list is returned; the session is closed in every case.
		List<CommonTableInfo> list = new ArrayList<CommonTableInfo>();
		try {
			list = getCommonTableInfo(session.getConnection(), tableName);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			session.close();
		}

		return list;
	}

	/**
	 * 从sqlite_master读取表及索引的定义,读取后关闭连接
	 * 
	 * @param conn
	 * @param tableName
	 * @return
	 */
	public static List<CommonTableInfo> getCommonTableInfo(java.sql.Connection conn, String tableName) {
		// Filtering on tbl_name returns the table's own row together with every index defined on
		// it, since index rows carry the table's name in tbl_name.
		List<CommonTableInfo> infos = new ArrayList<CommonTableInfo>();

		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			String sql = "select * from sqlite_master where tbl_name=" + "'" + tableName + "'";
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {
				CommonTableInfo info = new CommonTableInfo();
				info.setType(StringUtils.trimToEmpty(rs.getString("type")));
				info.setName(StringUtils.trimToEmpty(rs.getString("name")));
				info.setTbl_name(StringUtils.trimToEmpty(rs.getString("tbl_name")));
				info.setRootpage(StringUtils.trimToEmpty(rs.getString("rootpage")));
				info.setSql(StringUtils.trimToEmpty(rs.getString("sql")));
				infos.add(info);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
				ps.close();
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return infos;
	}

	/**
	 * 判断表是否存在
	 * 
	 * @param tableName
	 * @return
	 */
	private static boolean checkTableExists(String tableName) {
		// Index rows share tbl_name with their table, so a row counts only when its own name
		// equals tableName. SQLite's default text comparison in the query is case-sensitive, so
		// the upper-casing below only applies to rows already matched.
		boolean exists = false;
		ResultSet rs = null;
		SqlSession session = null;
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			String sql = "select * from sqlite_master where tbl_name=" + "'" + tableName + "'";
			session = IbatisUtils.getActiveUserSession();
			conn = session.getConnection();
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();

			while (rs.next()) {
				if (StringUtils.trimToEmpty(rs.getString("name")).toUpperCase().equals(tableName.toUpperCase())) {
					exists = true;
					break;
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
				ps.close();
				conn.close();
				session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return exists;
	}

	/**
	 * 加载同步数据SQL
	 * 
	 * @param tablename
	 * @return
	 */
	private static List<String> loadTableDataSQL(String tablename) {
		// Turns every row of the common table into "insert into T VALUES (...)" with values in
		// column order and no column list, so the user table must have the same column order, as
		// it does when it was just created from the same DDL. An empty table gives an empty list.
		List<String> sqllist = new ArrayList<String>();

		SqlSession session = IbatisUtils.getCommonSession();

		ResultSet rs = null;
		PreparedStatement ps = null;

		try {

			String insertsql = "insert into " + tablename + " VALUES (";
			String sql = "select * from " + tablename;
			ps = session.getConnection().prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {

				String tempsql = insertsql;
				String name;
				ResultSetMetaData md = rs.getMetaData();
				for (int i = 1; i <= md.getColumnCount(); i++) {

					name = md.getColumnName(i);

					// A blank TEXT or REAL value is written as SQL null. A null value of any
					// other type is written as SQL null, other values are quoted.
					if (rs.getMetaData().getColumnTypeName(i).equals(TEXT)) {

						if (StringUtils.isBlank(rs.getString(name))) {
							tempsql += "null";
						} else {
							tempsql += "'" + StringUtils.replace(rs.getString(name), "'", "''") + "'";
						}
					} else if (rs.getMetaData().getColumnTypeName(i).equals(INTEGER)) {

						// Integer values are quoted; SQLite's INTEGER affinity stores a quoted
						// numeric text such as '1' back as an integer.
						tempsql += rs.getString(name) == null ? "null" : "'" + rs.getString(name) + "'";
					} else if (rs.getMetaData().getColumnTypeName(i).equals(REAL)) {

						if (StringUtils.isBlank(rs.getString(name))) {
							tempsql += "null";
						} else {
							tempsql += "'" + rs.getString(name) + "'";
						}
					} else {

						tempsql += rs.getString(name) == null ? "null" : "'" + StringUtils.replace(rs.getString(name), "'", "''") + "'";
					}

					// The last column closes the list; every other column adds a separator.
					if (i == md.getColumnCount()) {
						tempsql += ")";
					} else {
						tempsql += ",";
					}

				}

				sqllist.add(tempsql);

			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
				ps.close();
				session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}

		log.info("表:" + tablename + "共有数据 == " + sqllist.size() + " === 条!");
		return sqllist;
	}

	/**
	 * 获取所有用户表比公共表缺失的字段
	 * 
	 * @param tableName
	 * @return
	 */
	private static List<TableColumn> checkChangedColumn(String tableName) {
		// Column names are compared case-sensitively. If the user table reports no columns, as for
		// a missing table, every common column is returned.
		List<TableColumn> temp = new ArrayList<TableColumn>();
		List<TableColumn> common = getTableColumn(tableName, 0);
		List<TableColumn> user = getTableColumn(tableName, 1);
		if (common != null && !common.isEmpty()) {
			if (user == null || user.isEmpty()) {
				return common;
			}

			for (TableColumn col : common) {

				boolean find = false;
				for (TableColumn tcol : user) {
					if (col.getName().equals(tcol.getName())) {
						find = true;
						break;
					}
				}

				if (!find) {
					temp.add(col);
				}

			}
		}

		log.info("用户表:" + tableName + "缺少字段数量: " + temp.size() + "!");
		return temp;
	}

	/**
	 * 获取表中字段信息
	 * 
	 * @param tableName
	 * @param dbtype 0为内置数据库,其他为当前用户数据库
	 * @return
	 */
	private static List<TableColumn> getTableColumn(String tableName, int dbtype) {
		List<TableColumn> cList = new ArrayList<TableColumn>();

		ResultSet rs = null;
		PreparedStatement ps = null;

		Connection conn = null;
		SqlSession session = null;

		try {
			// dbtype 0 reads the common database; any other value reads the active user database.
			if (dbtype == 0) {
				session = IbatisUtils.getCommonSession();
				conn = session.getConnection();
			} else {
				session = IbatisUtils.getActiveUserSession();
				conn = IbatisUtils.getActiveUserSession().getConnection();
			}
			String sql = "PRAGMA table_info('" + tableName + "')";
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {
				TableColumn column = new TableColumn();
				column.setCid(rs.getString("cid"));
				column.setName(rs.getString("name"));
				column.setType(rs.getString("type"));
				column.setNotnull(rs.getString("notnull"));
				column.setDflt_value(rs.getString("dflt_value"));
				column.setPk(rs.getString("pk"));
				cList.add(column);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
				ps.close();
				conn.close();
				session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
		return cList;

	}

}
