/*
 * Loads table structure and data into the client database through Apache DdlUtils. exportTable
 * drops the tables named in the schema XML files and then creates them again from those files.
 * exportData and exportDzbdData run delete SQL and then stream XML data files through a
 * DataToDatabaseSink in batches of 100, on one borrowed connection, and commit once at the end.
 * setJdbctemplate must be called first, because every method takes its DataSource from that
 * template. An optional JCLabel receives a progress message.
 */
package com.mitetia.etax.bizimpl.sjtb.service;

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
import org.xml.sax.InputSource;

/**
 * 征管与客户端同步数据工具类<br> 
 */
public class DdlUtilsCline
{

	private static Logger logger = Logger.getLogger(DdlUtilsCline.class);
	
	/**
	 * Separator for the statements packed into exportData's deleteSql: "DELETE FROM A&DELETE FROM
	 * B" becomes two batch entries.
	 */
	private static String regs = "&";
	
	/**
	 * Only its DataSource is used, both to build the DdlUtils Platform and to open connections.
	 */
	private JdbcTemplate jdbctemplate;
	
	public void setJdbctemplate(JdbcTemplate jdbctemplate)
	{
		this.jdbctemplate = jdbctemplate;
	}

	/**
	 * 
	 * 导入表结构并生成索引<br> 
	 * @param bjgList
	 * @param continueOnError
	 * @return
	 * @throws Exception 
	 * 
	 */
	public boolean exportTable(List<Map<String,String>> bjgList, boolean continueOnError,JCLabel label) throws Exception {
		logger.info("exportTable 导入表结构 start");
		if(label != null){
			label.setText("正在导入表结构，可能需要3到5分钟,请稍后...");
		}
		boolean res = false;
		// A false result here stops the import before any table is created; SQL failures during
		// clearing arrive as an exception instead.
		if (!clearTableBeforeExport(bjgList)){
			return res;
		}
		// The Platform is chosen from the DataSource, so the generated DDL matches the client
		// database's dialect.
		Platform pf = PlatformFactory.createNewPlatformInstance(this.jdbctemplate.getDataSource());
		Database db_orcle = null;
           //循环处理 批结果list
		for (int i = 0; i < bjgList.size(); i++) {
			// Each map must contain file_path; a missing key gives null, and new File(null) throws
			// NullPointerException.
			String file_path = bjgList.get(i).get("file_path");
                //初始化文件
                File file = new File(file_path);
                //获得Database对象,方式有read方法初始化
                db_orcle = new DatabaseIO().read(file);
			// Only createTables sits inside this try, so an error from reading the XML file above
			// propagates unwrapped. Tables are not dropped first (false), because
			// clearTableBeforeExport has already dropped the existing ones.
			try{
                //创建表
                pf.createTables(db_orcle, false, continueOnError);
			}catch (Exception doe){
				logger.error("exportTable 异常"+doe.getMessage());
				doe.printStackTrace();
				throw new Exception("导入表结构异常！");
	        } 
		}
            // Reached only after every file has been created; an empty list still returns true.
            res = true;
		logger.info("exportTable 导入表结构 end res:"+res);
        return res;
    }

	/**
	 * 
	 * 导电子报单源数据 先删后插<br> 
	 * @param deleteSql
	 * @param fileName
	 * @throws Exception
	 * 
	 */
	public boolean exportDzbdData(String nsrbm,String deleteSql, String fileName) throws Exception {
		logger.info("exportDzbdData 导电子表单数据 start");
		logger.info("exportDzbdData 导电子表单数据 删除sql为 "+deleteSql);
        Connection conn = null;
        PreparedStatement ps = null;
        boolean res = false;
        try {
        	logger.info("exportDzbdData 初始化客户端数据库 实例 start");
            Platform pf =  PlatformFactory.createNewPlatformInstance(this.jdbctemplate.getDataSource());
            InputStream is = ClassLoader.getSystemResourceAsStream("com/mitetia/etax/config/modelXml.xml");
            Database db = new DatabaseIO().read(new InputSource(is));
            logger.info("exportDzbdData 初始化客户端数据库 实例 end");
            DataToDatabaseSink dtds = new DataToDatabaseSink(pf, db);
            conn = pf.borrowConnection();
            // Autocommit is turned off so that the delete and all inserts commit together at the
            // end, and the rollback in the catch undoes the delete too.
            conn.setAutoCommit(false);
            ps = conn.prepareStatement(deleteSql);
            ps.execute();
            DataReader dr = new DataReader();
            dtds.setConnection(conn);
            dtds.setUseBatchMode(true);
            // The sink sends inserts in batches of 100; start must run before parsing and end
            // after it to send the last partial batch.
            dtds.setBatchSize(100);
            dtds.start();
            dr.setModel(db);
            dr.setSink(dtds);
            File file = new File(fileName);
            dr.parse(file);
            dtds.end();

            conn.commit();
            res = true;
            logger.info("exportDzbdData 导电子表单数据 end");
        } catch (Exception e) {
            logger.error("exportDzbdData 导电子表单数据异常："+e.getMessage());
            try {
		    	if( null != conn ){
		    		conn.rollback();
		    	}
		    } catch (Exception ex) {
		    	logger.error("exportDzbdData 导电子表单数据 回滚事物异常："+ex.getMessage());
		    	throw new Exception("导电子表单数据异常！");
		    }
			// Unlike exportData, a failure here returns false, and it throws only when the
			// rollback itself fails.
			res = false;
        } finally {
        	try{
        		if( ps != null ){
	        		ps.close();
	        	}
	        	if( null != conn ){
		    		conn.close();
		    	}
        	}catch(Exception e){
        		logger.error("exportDzbdData"+"关闭连接异常："+e.getMessage());
        	}
        }
        logger.info("exportDzbdData 导电子表单数据 end ");
        return res;
    }
	/**
	 * 
	 * 导表数据 先删后插<br> 
	 * @param deleteSql
	 * @param fileList
	 * @throws Exception
	 * 
	 */
	public boolean exportData(String nsrbm,String deleteSql, List<String> fileList,JCLabel label) throws Exception {
		logger.info("exportData 导表数据 start");
		logger.info("exportData 删除sql为 "+deleteSql);
		if(label != null){
			label.setText("正在导入数据，可能需要3到5分钟,请稍后...");
		}
        Connection conn = null;
        Statement ps = null;
        boolean res = false;
        try {
        	logger.info("exportData 初始化客户端数据库 实例 start");
            Platform pf =  PlatformFactory.createNewPlatformInstance(this.jdbctemplate.getDataSource());
            InputStream is = ClassLoader.getSystemResourceAsStream("com/mitetia/etax/config/modelXml.xml");
            Database db = new DatabaseIO().read(new InputSource(is));
            logger.info("exportData 初始化客户端数据库 实例 end");
            DataToDatabaseSink dtds = new DataToDatabaseSink(pf, db);
            conn = pf.borrowConnection();
            //先保存 当前提交模式
            boolean autoCommit = conn.getAutoCommit();
            // The delete step is skipped for null or empty deleteSql, and autocommit is switched
            // off only when deletes run.
            if( deleteSql != null && !"".equals(deleteSql) ){
	            logger.info("exportData 删除数据 start");
	            conn.setAutoCommit(false);
	            ps = conn.createStatement();
	            String[] deleteSqlArray = deleteSql.split(regs);
	            for (int i = 0; i < deleteSqlArray.length; i++) {
	            	ps.addBatch( deleteSqlArray[i] );
				}
	            // The array holds one update count for each statement, so its length equals the
	            // number of split statements.
	            int[] size = ps.executeBatch();
	            logger.info("exportData 删除数据 end" + size.length);
            }
            // When fileList is null, res stays false even if deletes ran.
            if( fileList != null ){
            	logger.info("exportData 导入数据 start fileList 的长度"+fileList.size());
                DataReader dr = new DataReader();
                dtds.setConnection(conn);
                dtds.setUseBatchMode(true);
                dtds.setBatchSize(100);
                dtds.start();
                dr.setModel(db);
                dr.setSink(dtds);
                // Every file goes through the same reader and sink, so batches can span files and
                // the single commit below covers them all.
                for (int i = 0; i < fileList.size(); i++) {
                	String insertFilePath = fileList.get(i);
                	File file = new File(insertFilePath);
                    dr.parse(file);
				}
                dtds.end();
                conn.commit();
                //恢复原来的提交设置
                conn.setAutoCommit(autoCommit);
                res = true;
                logger.info("exportData 导入数据 end");
            }else{
            	logger.info("exportData =============================注意没有数据============ end");
            }
        } catch (Exception e) {
        	logger.error("exportData导入数据异常："+e.getMessage());
            try {
		    	if( null != conn ){
		    		conn.rollback();
		    	}
		    } catch (Exception ex) {
		    	logger.error("exportData回滚事物异常："+ex.getMessage());
		    	throw new Exception("exportData回滚事物异常！");
		    }
		    // This method always rethrows after the rollback, so callers see an exception here
		    // rather than false.
		    throw new Exception("导入数据异常！");
        } finally {
        	try{
	        	if( null != ps ){
	        		ps.close();
	        	}
	        	if( null != conn ){
		    		conn.close();
		    	}
        	}catch(Exception e){
        		logger.error("exportData"+"关闭连接异常："+e.getMessage());
        	}
        }
        logger.info("exportData 导表数据 end ");
        return res;
    }
	/**
	 * 
	 * 导入表结构之前清理表结构<br> 
	 * @param list
	 * @return
	 * 
	 */
	@SuppressWarnings("finally")
	private boolean clearTableBeforeExport(List<Map<String,String>> list) throws Exception{
		logger.info("clearTableBeforeExport 清理表结构 start ");
		Connection con = null;
		PreparedStatement ps = null;
		Statement cs = null;
		try{
			 //存放表名
			 List<String> tableNameList =new ArrayList<String>();
			//获得表名
			 for (int j = 0; j < list.size(); j++) {
					String path=list.get(j).get("file_path");
					logger.info("clearTableBeforeExport 清理表结构 path "+path);
					// Table names from every file are collected first, so a single catalog query
					// covers the whole list.
					List<String> temp=SjtbCommon.getTableNameByXml(path);
					tableNameList.addAll(temp);
			}
			 //构造查询sql，取出所有要清理得表名
			 if(tableNameList.size()>0){
				 // The IN list gets one placeholder per name: three names give "IN(?,?,?)". With
				 // no names the block is skipped and nothing is queried.
				 StringBuffer sqlSb = new StringBuffer("SELECT TABLENAME  FROM \"SYS\".\"SYSTABLES\" S WHERE S.TABLENAME IN(");
				 for (int i = 0; i < tableNameList.size(); i++){
					if(i== tableNameList.size()-1){
						sqlSb.append("?)");
						break;
					}
					sqlSb.append("?,");
				}
				con = this.jdbctemplate.getDataSource().getConnection();
				ps = con.prepareStatement(sqlSb.toString());
				for (int i = 0; i < tableNameList.size(); i++){
					ps.setString(i + 1, tableNameList.get(i));
				}
				ResultSet res = ps.executeQuery();
				cs = con.createStatement();
				while(res.next()) {
					// Only names that the catalog query returned are dropped, so a listed table
					// that does not exist yet causes no DROP error.
					String dropSql = "DROP TABLE "+res.getString("TABLENAME");
					logger.info("clearTableBeforeExport 清理表结构  dropSql "+dropSql);
					cs.addBatch(dropSql);
				 }
				 cs.executeBatch();
				con.commit();
			 }
		}catch (SQLException e1){
			try {
		    	if( null != con ){
		    		con.rollback();
		    	}
		    } catch (Exception ex) {
		    	logger.error("clearTableBeforeExport 回滚事物异常："+ex.getMessage());
		    }
			logger.info("clearTableBeforeExport 清理表结构异常  "+e1.getMessage());
			e1.printStackTrace();
	    	throw new Exception("清理表结构异常！");
		}finally{
			try {
				if (cs!=null) {
					cs.close();
				}
				if (ps!=null) {
					ps.close();
				}
				if (con!=null) {
					con.close();
				}
			} catch (Exception e) {
				logger.error("clearTableBeforeExport 关闭连接异常："+e.getMessage());
				// A return inside finally ends the method with false even when the catch above was
				// throwing, which discards that exception.
				return false;
			}
		}
		logger.info("clearTableBeforeExport 清理表结构 end ");
        return true;
	}
}
