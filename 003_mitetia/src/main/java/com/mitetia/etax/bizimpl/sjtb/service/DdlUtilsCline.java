/*
 * Loads table structures and table data from DdlUtils XML files into the database behind the
 * injected JdbcTemplate, which must be set through setJdbctemplate before any method runs.
 * exportTable first calls clearTableBeforeExport to drop listed tables that already exist, then
 * creates tables from each schema file. The data methods follow one pattern: build a DdlUtils
 * platform, read the model from the classpath file modelXml.xml, borrow a connection with
 * auto-commit off, and run delete SQL (plus update SQL in one case). They then feed each data XML
 * file through a DataReader into a batching DataToDatabaseSink on that same connection, and commit
 * or roll back everything together.
 */
package com.mitetia.etax.bizimpl.sjtb.service;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;

import craky.componentc.JCLabel;

import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ddlutils.Platform;
import org.apache.ddlutils.PlatformFactory;
import org.apache.ddlutils.io.DataReader;
import org.apache.ddlutils.io.DataToDatabaseSink;
import org.apache.ddlutils.io.DatabaseIO;
import org.apache.ddlutils.model.Database;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.xml.sax.InputSource;

public class DdlUtilsCline {
	// 日志类
	private static Logger logger = Logger.getLogger(DdlUtilsCline.class);
	/**
	 * Separator between the statements packed into exportData's deleteSql; String.split treats it
	 * as a regex in which & is literal, so "a&b" yields ["a", "b"].
	 */
	private static String regs = "&";

	/** spring注入 */
	private JdbcTemplate jdbctemplate;

	public void setJdbctemplate(JdbcTemplate jdbctemplate) {
		this.jdbctemplate = jdbctemplate;
	}

	/**
	 * 导入表结构数据。
	 * 
	 * @param bjgList 变结构的集合
	 * @param continueOnError 是否继续执行发生错误语句
	 * @param label
	 * @throws Exception
	 */
	public boolean exportTable(List<Map<String, String>> bjgList, boolean continueOnError, JCLabel label)
			throws Exception {
		logger.info("exportTable 导入表结构 start");
		if (null != label) {
			label.setText("正在导入表结构，可能需要3到5分钟,请稍后...");
		}
		boolean res = false;

		// 导表结构之前，先删除原用户下的表
		if (!clearTableBeforeExport(bjgList)) {
			// Reached only when closing the cleanup's resources failed, since cleanup SQL errors
			// throw instead; no table has been created at this point.
			return res;
		}

		Platform pf = PlatformFactory.createNewPlatformInstance(this.jdbctemplate.getDataSource());
		Database db_orcle = null;
		int i = 0;
		// Files are processed in list order; i advances only after createTables succeeds, and any
		// failure throws, so a bad file cannot make the loop repeat.
		while (i < bjgList.size()) {
			String file_path = bjgList.get(i).get("file_path");
			File file = new File(file_path);
			// Reading the schema file happens outside the try, so its errors propagate as they are
			// instead of being wrapped in the 导入表结构异常 exception.
			db_orcle = new DatabaseIO().read(file);
			try {
				// false means existing tables are not dropped first, which relies on
				// clearTableBeforeExport having removed them; continueOnError lets the platform go
				// past failing statements instead of stopping.
				pf.createTables(db_orcle, false, continueOnError);
				i++;
			} catch (Exception doe) {
				logger.error("exportTable 异常" + doe.getMessage());
				doe.printStackTrace();
				throw new Exception("导入表结构异常！");
			}
		}
		// With an empty list no table is created and the method still returns true.
		res = true;
		logger.info("exportTable 导入表结构 end res:" + res);
		return res;
	}

	/**
	 * 导电子表单数据。
	 * 
	 * @param nsrbm
	 * @param deleteSql
	 * @param fileName 文件的完整路径
	 * @throws Exception
	 */
	public boolean exportDzbdData(String nsrbm, String deleteSql, String fileName) throws Exception {
		logger.info("exportDzbdData 导电子表单数据 start");
		logger.info("exportDzbdData 导电子表单数据 删除sql为 " + deleteSql);
		InputStream is = null;
		Platform pf = null;
		Database db = null;
		DataToDatabaseSink dtds = null;
		Connection conn = null;
		PreparedStatement ps = null;
		boolean res = false;
		try {
			logger.info("exportDzbdData 初始化客户端数据库 实例 start");
			pf = PlatformFactory.createNewPlatformInstance(this.jdbctemplate.getDataSource());
			is = ClassLoader.getSystemResourceAsStream("com/mitetia/etax/config/modelXml.xml");
			db = new DatabaseIO().read(new InputSource(is));
			logger.info("exportDzbdData 初始化客户端数据库 实例 end");
			dtds = new DataToDatabaseSink(pf, db);
			// The borrowed connection carries both the delete and the inserts, so both belong to
			// one transaction.
			conn = pf.borrowConnection();
			conn.setAutoCommit(false);
			ps = conn.prepareStatement(deleteSql);
			ps.execute();
			DataReader dr = new DataReader();
			// A single-connection data source with suppressClose set to true makes the sink's
			// inserts reuse conn without closing it, which keeps them inside the uncommitted
			// transaction that the delete started.
			pf.setDataSource(new SingleConnectionDataSource(conn, true));
			// 提供多条的insert语句
			dtds.setUseBatchMode(true);
			// Inserts are sent in JDBC batches of 100 rows, and dtds.end() flushes any partial
			// final batch.
			dtds.setBatchSize(100);
			dtds.start();
			dr.setModel(db);
			dr.setSink(dtds);
			File file = new File(fileName);
			dr.parse(file);
			dtds.end();
			// Commit comes only after the whole file has been parsed, so a failure anywhere rolls
			// the delete back as well.
			conn.commit();
			res = true;
			logger.info("exportDzbdData 导电子表单数据 end");
		} catch (Exception e) {
			logger.error("exportDzbdData 导电子表单数据异常：" + e.getMessage());
			// conn回滚事物
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (Exception ex) {
				logger.error("exportDzbdData 导电子表单数据 回滚事物异常：" + ex.getMessage());
				// A failed rollback is raised as an exception, while a successful rollback makes
				// the method return false.
				throw new Exception("导电子表单数据异常！");
			}
			res = false;
		} finally {
			try {
				if (ps != conn && null != ps) {
					ps.close();
					ps = null;
				}

				if (null != conn) {
					conn.close();
					conn = null;
				}
			} catch (Exception e) {
				logger.error("exportDzbdData关闭连接异常：" + e.getMessage());
			}
		}
		logger.info("exportDzbdData 导电子表单数据 end ");
		return res;
	}

	/**
	 * 先执行删除和更新语句，再从xml文件导入数据
	 *
	 * @param deleteSql 删除sql
	 * @param fileName xml文件的完整路径
	 * @param updateSql 更新sql
	 */
	public boolean exportSjtbDataFromLocalFile(String deleteSql, String fileName, String updateSql)
			throws Exception {
		logger.info(" 导数据同步数据 start" + updateSql);
		InputStream is = null;
		Platform pf = null;
		Database db = null;
		DataToDatabaseSink dtds = null;
		Connection conn = null;
		Statement ps = null;
		boolean res = false;
		try {
			pf = PlatformFactory.createNewPlatformInstance(this.jdbctemplate.getDataSource());
			is = ClassLoader.getSystemResourceAsStream("com/mitetia/etax/config/modelXml.xml");
			db = new DatabaseIO().read(new InputSource(is));
			dtds = new DataToDatabaseSink(pf, db);
			conn = pf.borrowConnection();
			conn.setAutoCommit(false);
			ps = conn.createStatement();

			// The delete runs before the update within one batch, and both run before the import,
			// so the XML rows land in the state those statements leave.
			ps.addBatch(deleteSql);
			ps.addBatch(updateSql);
			ps.executeBatch();

			// 重新更新客户端的数据库
			DataReader dr = new DataReader();
			pf.setDataSource(new SingleConnectionDataSource(conn, true));
			// 提供多条的insert语句
			dtds.setUseBatchMode(true);
			dtds.setBatchSize(100);
			dtds.start();
			dr.setModel(db);
			dr.setSink(dtds);
			File file = new File(fileName);
			dr.parse(file);
			dtds.end();
			conn.commit();
			res = true;
		} catch (Exception e) {
			logger.error("exportSjtbDataFromLocalFile 导数据异常：" + e.getMessage());
			// conn回滚事物
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (Exception ex) {
				logger.error("exportSjtbDataFromLocalFile 导数据 回滚事物异常：" + ex.getMessage());
				throw new Exception("导数据异常！");
			}
			res = false;
		} finally {
			try {
				if (ps != conn && null != ps) {
					ps.close();
					ps = null;
				}

				if (null != conn) {
					conn.close();
					conn = null;
				}
			} catch (Exception e) {
				logger.error("exportSjtbDataFromLocalFile关闭连接异常：" + e.getMessage());
			}
		}
		logger.info("exportSjtbDataFromLocalFile 导数据 end ");
		return res;
	}

	/**
	 * 导数据同步数据。
	 * 
	 * @param nsrbm
	 * @param deleteSql
	 * @param fileList
	 * @param label
	 * @throws Exception
	 */
	public boolean exportData(String nsrbm, String deleteSql, List<String> fileList, JCLabel label)
			throws Exception {
		logger.info("exportData 导表数据 start");
		logger.info("exportData 删除sql为 " + deleteSql);
		if (null != label) {
			label.setText("正在导入数据，可能需要3到5分钟,请稍后...");
		}
		InputStream is = null;
		Platform pf = null;
		Database db = null;
		DataToDatabaseSink dtds = null;
		Connection conn = null;
		Statement ps = null;
		boolean res = false;
		try {
			// 初始化客户端数据库 实例
			logger.info("exportData 初始化客户端数据库 实例 start");
			pf = PlatformFactory.createNewPlatformInstance(this.jdbctemplate.getDataSource());
			is = ClassLoader.getSystemResourceAsStream("com/mitetia/etax/config/modelXml.xml");
			db = new DatabaseIO().read(new InputSource(is));
			logger.info("exportData 初始化客户端数据库 实例 end");
			dtds = new DataToDatabaseSink(pf, db);
			conn = pf.borrowConnection();
			// 记录原自动提交设置
			boolean autoCommit = conn.getAutoCommit();
			// 正式导数据前，先删除数据
			if (null != deleteSql && !"".equals(deleteSql)) {
				logger.info("exportData 删除数据 start");
				conn.setAutoCommit(false);
				ps = conn.createStatement();
				String[] deleteSqlArray = deleteSql.split(regs);
				for (int i = 0; i < deleteSqlArray.length; i++) {
					// When CurrentUser.getCa_gdsbz() is 1, a piece naming NF_NSRQX_NSRYHXX is
					// replaced so that users CA99999999 and YH99999999 survive. For example,
					// "delete from T&delete from NF_NSRQX_NSRYHXX" becomes two batch entries, with
					// the second one rewritten.
					if ((CurrentUser.getCa_gdsbz() == 1) && deleteSqlArray[i] != null
							&& deleteSqlArray[i].contains("NF_NSRQX_NSRYHXX")) {
						// 保留CA99999999和YH99999999两个用户
						deleteSqlArray[i]="delete from NF_NSRQX_NSRYHXX where yhbh !='CA99999999' and yhbh !='YH99999999' ";
					}
					ps.addBatch(deleteSqlArray[i]);
				}
				int[] size = ps.executeBatch();
				logger.info("exportData 删除数据 end" + size.length);
			}

			// 从xml文件导入数据
			if (null != fileList) {
				logger.info("exportData 导入数据 start fileList 的长度" + fileList.size());
				DataReader dr = new DataReader();
				pf.setDataSource(new SingleConnectionDataSource(conn, true));
				// 批量提交insert语句
				dtds.setUseBatchMode(true);
				dtds.setBatchSize(100);
				dtds.start();
				dr.setModel(db);
				dr.setSink(dtds);
				// Every file is parsed into the same sink and connection, so one commit covers
				// them all, and a failing file rolls back the deletes and all earlier files.
				for (int i = 0; i < fileList.size(); i++) {
					// 遍历所有的xml文件
					String insertFilePath = fileList.get(i);
					File file = new File(insertFilePath);
					dr.parse(file);
				}
				dtds.end();
				conn.commit();
				// 把连接还原
				conn.setAutoCommit(autoCommit);
				res = true;
				logger.info("exportData 导入数据 end");
			} else {
				// With a null fileList, commit is never called and the method returns false.
				logger.info("exportData =============================注意没有数据============ end");
			}
		} catch (Exception e) {
			logger.error("exportData导入数据异常：" + e.getMessage());
			// conn回滚事物
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (Exception ex) {
				logger.error("exportData回滚事物异常：" + ex.getMessage());
				throw new Exception("exportData回滚事物异常！");
			}
			// Unlike the other data methods, this one throws even after a successful rollback, so
			// callers see failures as exceptions rather than false.
			throw new Exception("导入数据异常！");
		} finally {
			try {
				if (ps != null) {
					ps.close();
					ps = null;
				}

				if (null != conn) {
					conn.close();
					conn = null;
				}
			} catch (Exception e) {
				logger.error("exportData关闭连接异常：" + e.getMessage());
			}
		}
		logger.info("exportData 导表数据 end ");
		return res;
	}

	/**
	 * 导入表结构前：清理表
	 * 
	 * @param list 存放表
	 * @return
	 * @throws Exception
	 */
	private boolean clearTableBeforeExport(List<Map<String, String>> list) throws Exception {
		logger.info("clearTableBeforeExport 清理表结构 start ");
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet res;
		Statement cs = null;
		try {
			List<String> tableNameList = new ArrayList<String>();
			//把需要删除的表放到List中
			for (int j = 0; j < list.size(); j++) {
				String path = list.get(j).get("file_path");
				logger.info("clearTableBeforeExport 清理表结构 path " + path);
				// Table names come from each schema file under the file_path key, the same key
				// exportTable reads.
				List<String> temp = SjtbCommon.getTableNameByXml(path);
				tableNameList.addAll(temp);
			}
			//建sql，表名以参数绑定
			if (tableNameList.size() > 0) {
				// One placeholder is added per name, so three names give IN(?,?,?); the loop
				// breaks at the last name to close the parenthesis.
				StringBuffer sqlSb = new StringBuffer(
						"SELECT TABLENAME  FROM \"SYS\".\"SYSTABLES\" S WHERE S.TABLENAME IN(");
				for (int i = 0; i < tableNameList.size(); i++) {
					if (i == (tableNameList.size() - 1)) {
						sqlSb.append("?)");
						break;
					}
					sqlSb.append("?,");
				}

				con = this.jdbctemplate.getDataSource().getConnection();
				ps = con.prepareStatement(sqlSb.toString());
				for (int i = 0; i < tableNameList.size(); i++) {
					ps.setString(i + 1, tableNameList.get(i));
				}
				// Only names found in the SYS.SYSTABLES catalog come back, so DROP is issued only
				// for tables that exist.
				res = ps.executeQuery();
				cs = con.createStatement();
				while (res.next()) {
					String dropSql = "DROP TABLE " + res.getString("TABLENAME");
					logger.info("clearTableBeforeExport 清理表结构  dropSql " + dropSql);
					cs.addBatch(dropSql);
				}
				cs.executeBatch();
				// Commits the drops; only SQLException is caught below, so other exceptions
				// propagate without a rollback.
				con.commit();
			}
		} catch (SQLException e1) {
			try {
				if (con != null) {
					con.rollback();
				}
			} catch (Exception ex) {
				logger.error("clearTableBeforeExport 回滚事物异常：" + ex.getMessage());
			}
			logger.info("clearTableBeforeExport 清理表结构异常  " + e1.getMessage());
			e1.printStackTrace();
			throw new Exception("清理表结构异常！");

		} finally {
			try {
				if (cs != null) {
					cs.close();
					cs = null;
				}
				if (ps != null) {
					ps.close();
					ps = null;
				}
				if (null != con) {
					con.close();
					con = null;
				}
			} catch (Exception e) {
				logger.error("clearTableBeforeExport 关闭连接异常：" + e.getMessage());
				// A failure while closing returns false, which makes exportTable stop before
				// creating tables.
				return false;
			}
		}
		logger.info("clearTableBeforeExport 清理表结构 end ");
		// An empty list skips the catalog query and drops entirely, and the method still returns
		// true.
		return true;
	}
}
