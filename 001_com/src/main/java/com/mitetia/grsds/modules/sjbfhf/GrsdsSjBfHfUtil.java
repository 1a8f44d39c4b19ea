/*
 * Backs up and restores the current user's SQLite data file. Backup copies the live file to a
 * chosen path, then opens that copy and writes a single BAKINFO row describing it. Restore first
 * copies the live file to a "_bak" file beside it, then reads the NF_XT_SJTBZB table list from the
 * backup. For each table of type 2, it turns every backup row into INSERT text and hands the
 * DELETE and the inserts to GrsdsCommDBSjtb. The static backUpFile is shared state: each public
 * method sets it before any helper runs, because getConnection always opens that path.
 */
package com.mitetia.grsds.modules.sjbfhf;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.NfXtSjtbzb;
import com.mitetia.grsds.modules.ibaitsutils.IbatisUtils;
import com.mitetia.grsds.modules.sjtb.GrsdsCommDBSjtb;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.UUIDUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class GrsdsSjBfHfUtil {
	
	private static Logger log = Logger.getLogger(GrsdsSjBfHfUtil.class);
	/**
	 * Path that getConnection opens; public entry points assign it first, so helpers act on the
	 * backup file rather than the live one.
	 */
	private static String backUpFile = "";

	public static boolean sjbfProcess(String file) {
		boolean res = false;
		backUpFile = file;
		// The live database is named by getDjxh (as the restore's safety copy); the BAKINFO row records getNsrsbh.
		String currentUserDB = GrsdsConst.DATA_DIR + GrsdsConst.FILE_SEP + GrsdsCurrentUser.getDjxh() + ".db";
		// The copy must exist before the next steps, because getConnection opens backUpFile and
		// BAKINFO is written into the copy, not the live file.
		FileUtil.copyFile(currentUserDB, backUpFile);
		try {
			// The table must exist before insertBfinfo writes to it, hence this order.
			createBakInfoTable();
			insertBfinfo();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		res = true;
		return res;
	}
	
	/**
	 * Runs a backup and then a restore against the same file, loading configuration by taxpayer
	 * number in between.
	 */
	public static void main(String[] args){
		String nsrsbh = "440100000000001";
		GrsdsCurrentUser.setNsrsbh(nsrsbh);
		String file = "C:\\Users\\demo\\Desktop\\12312";
		sjbfProcess(file);
		IbatisUtils.loadQyxxXml(nsrsbh);
		sjhfProcess(file);
	}
	
	/**
	 * Reads every BAKINFO row into the same three keys, so a later row overwrites an earlier one.
	 * An empty table gives an empty map, and a query failure gives null.
	 */
	public static Map<String, String> getSjbfInfo(String file) {
		backUpFile = file;
		Map<String, String> map = new HashMap<>();
		Connection conn = getConnection();
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			String sql = "select ID ,NSRSBH,TABLE_NAME,TABLE_TYPE,BFRQ,BFTS from BAKINFO";
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				String id = rs.getString("ID");
				map.put("id", id);
				String nsrsbh = rs.getString("NSRSBH");
				map.put("nsrsbh", nsrsbh);
				String bfrq = rs.getString("BFRQ");
				map.put("bfrq", bfrq);
			}
			return map;
		} catch (SQLException e) {
			log.error("查询数据同步备份信息失败!备份文件:" + file);
			return null;
		}finally {
			try {
				stmt.close();
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	// 数据恢复处理
	public static boolean sjhfProcess(String file) {
		boolean res = false;
		try {
			backUpFile = file;

			// 备份当前数据文件
			String currentUserDB = GrsdsConst.DATA_DIR + GrsdsConst.FILE_SEP + GrsdsCurrentUser.getDjxh() + ".db";
			String currentUserDB_BAK = GrsdsConst.DATA_DIR + GrsdsConst.FILE_SEP + GrsdsCurrentUser.getDjxh()
					+ "_bak.db";
			// Safety copy of the live file, taken before any table is cleared.
			FileUtil.copyFile(currentUserDB, currentUserDB_BAK);
			// 获取备份数据库中同步表表结构
			List<NfXtSjtbzb> zbs = loadSjtbzbsj();
			if (zbs != null && !zbs.isEmpty()) {
				for (NfXtSjtbzb zb : zbs) {
					// Only type-2 tables are restored; tables of other types are left as they are.
					if (zb.getTable_type() == 2) {
						List<String> sqls = loadTableDataSQL(zb.getTable_name());
						// When the backup holds no rows for a table, the current table is not
						// cleared and keeps its data.
						if (sqls != null && !sqls.isEmpty()) {
							// 清空当前表
							String sql = "DELETE FROM " + quoteIdentifier(zb.getTable_name());
							// Clearing first makes the backup rows replace the current ones
							// instead of adding to them.
							GrsdsCommDBSjtb.executeUpdateSql(sql);
							GrsdsCommDBSjtb.executeInsertTableSql(sqls);
						}
					}
				}
			}
			res = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Wraps a name in double quotes and doubles any embedded quote, e.g. a"b becomes "a""b".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + StringUtils.replace(name, "\"", "\"\"") + "\"";
	}

	/**
	 * Auto-commit is turned off, so any writer must call commit. On failure the error is logged
	 * and null is returned.
	 */
	private static Connection getConnection() {
		Connection conn = null;
		try {
			Class.forName("org.sqlite.JDBC");
			conn = DriverManager.getConnection("jdbc:sqlite:" + backUpFile);
			conn.setAutoCommit(false);
			log.info("Opened database successfully");
		} catch (SQLException e) {
			log.error(e.getClass().getName() + ": " + e.getMessage());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			log.error(e.getClass().getName() + ": " + e.getMessage());
		}
		return conn;
	}

	private static void createBakInfoTable() throws SQLException {
		Connection conn = getConnection();
		Statement stmt = conn.createStatement();
		ResultSet rs = null;
		try {
			// tbl_name also matches indexes on the table, so the loop checks the entry's own name,
			// compared in upper case.
			String sql = "select * from sqlite_master where tbl_name='BAKINFO'";
			rs = stmt.executeQuery(sql);
			boolean exists = false;
			while (rs.next()) {
				String name = StringUtils.trimToEmpty(rs.getString("name")).toUpperCase();
				if (name.equals("BAKINFO")) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				// BFRQ is declared REAL but receives a formatted date string, which SQLite keeps
				// as text because it is not numeric.
				sql = "CREATE TABLE BAKINFO (ID TEXT PRIMARY KEY NOT NULL, NSRSBH TEXT NOT NULL, "
						+ " TABLE_NAME TEXT NOT NULL, " + " TABLE_TYPE TEXT NOT NULL, " + " BFRQ  REAL, "
						+ " BFTS  TEXT)";
				stmt.executeUpdate(sql);
			}
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
				stmt.close();
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Empties BAKINFO, then inserts one row with TABLE_NAME 'ALL', TABLE_TYPE '9' and BFTS 0, so
	 * after commit the table holds exactly that row.
	 */
	private static void insertBfinfo() {
		Connection conn = getConnection();
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			// 先清空表数据
			String sql = "delete from BAKINFO";
			stmt.executeUpdate(sql);
			sql = "insert into BAKINFO (ID ,NSRSBH,TABLE_NAME,TABLE_TYPE,BFRQ,BFTS) VALUES('"
					+ UUIDUtil.getUUID() + "','" + GrsdsCurrentUser.getNsrsbh() + "','ALL','9','"
					+ DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss") + "',0)";
			stmt.executeUpdate(sql);
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				stmt.close();
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds one INSERT text per backup row, choosing each value's form from the column's declared
	 * type name. For example, INTEGER 1, TEXT a'b and a blank REAL give insert into "T" VALUES
	 * ('1','a''b',null).
	 */
	private static List<String> loadTableDataSQL(String tablename) {
		List<String> sqllist = new ArrayList<String>();
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = getConnection();
			String insertsql = "insert into " + quoteIdentifier(tablename) + " VALUES (";
			String sql = "select * from " + quoteIdentifier(tablename);
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {
				String tempsql = insertsql;
				ResultSetMetaData md = rs.getMetaData();
				for (int i = 1; i <= md.getColumnCount(); ++i) {
					String name = md.getColumnName(i);
					if (rs.getMetaData().getColumnTypeName(i).equals("TEXT")) {
						if (StringUtils.isBlank(rs.getString(name))) {
							tempsql += "null";
						} else {
							// 单引号转义, 防止拼接的SQL出错
							tempsql += "'" + StringUtils.replace(rs.getString(name), "'", "''") + "'";
						}
					} else if (rs.getMetaData().getColumnTypeName(i).equals("INTEGER")) {
						// INTEGER values are emitted as quoted strings; SQL null is written as null.
						if (rs.getString(name) == null) {
							tempsql += "null";
						} else {
							tempsql += "'" + StringUtils.replace(rs.getString(name), "'", "''") + "'";
						}
					} else if (rs.getMetaData().getColumnTypeName(i).equals("REAL")) {
						if (StringUtils.isBlank(rs.getString(name))) {
							tempsql += "null";
						} else {
							tempsql += "'" + StringUtils.replace(rs.getString(name), "'", "''") + "'";
						}
					}
					// A closing parenthesis follows the last column; a comma follows every other
					// column.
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
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		log.info("表:" + tablename + "共有数据 == " + sqllist.size() + " === 条!");
		return sqllist;
	}

	/**
	 * Only table_name (trimmed) and table_type are kept from each row. If an error occurs, the
	 * rows read so far are returned.
	 */
	private static List<NfXtSjtbzb> loadSjtbzbsj() {
		List<NfXtSjtbzb> zbs = new ArrayList<NfXtSjtbzb>();
		Statement stmt = null;
		Connection conn = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			String sql = "SELECT XH,VERSION,TABLE_NAME,TABLE_TYPE,BZ FROM NF_XT_SJTBZB";
			stmt = conn.createStatement();
			zbs = new ArrayList<NfXtSjtbzb>();
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				NfXtSjtbzb info = new NfXtSjtbzb();
				info.setTable_name(StringUtils.trimToEmpty(rs.getString("table_name")));
				// getInt yields 0 for SQL null, so such rows never match type 2 and are skipped on
				// restore.
				info.setTable_type(rs.getInt("table_type"));
				zbs.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
				stmt.close();
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return zbs;
	}

}
