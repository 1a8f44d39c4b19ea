/*
 * Runs login-time setup for the current taxpayer and keeps its results in the static CurrentUser
 * holder. ywcl first fetches the taxpayer's users from the remote service through getUser. It then
 * prepares the local Derby folder with copysj, which renames, copies or reuses a folder named ETP_
 * plus djxh, points jdbc.url at it, reloads Spring and clears the configured tables. Finally it
 * saves the users through yhsqService. tbyhxxywcl and ywcluser refresh users without touching
 * database files, setQjblAfterDl fills CurrentUser from local services, and the static helpers set
 * penalty and fixed-quota flags and map client state to a number.
 */
package com.mitetia.etp.gui;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.login.model.NsrstGljgxx;
import com.mitetia.etax.bizimpl.login.model.NsrstRyxx;
import com.mitetia.etax.bizimpl.login.model.NsrstTdzxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.EtpClear;
import com.mitetia.etax.common.EtpCleartable;
import com.mitetia.etax.common.FileCopy;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.yhgl.AddYhDialog;
import com.mitetia.etp.gui.yhgl.YhglFrame;

import craky.componentc.JCMessageBox;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds no instance state of its own; every instance method reads and writes the shared static
 * CurrentUser and EtpApp configuration, so separate instances act on the same data.
 */
public class LoginUtil {

	private static Logger logger = Logger.getLogger(LoginUtil.class);
	
	/*
	 * 检测CA证书UKey状态
	 */
	public boolean cazt(){
	    // The probe result is stored in CurrentUser first, so later code can read hasUsekey
	    // without probing again; the return value simply mirrors that stored flag.
	    CurrentUser.setUsekey(NetCApkiHelper.testUKeyStatusFunction());
	    if(CurrentUser.hasUsekey()) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * 
	 * @描述：拷贝数据库文件方法
	 * @参数 ：@return
	 * 
	 * @返回值 ：boolean   rst ： true:成功 false ：失败
	 */
	public boolean copysj(){
		// rst stays false on every failure path; it becomes true only after the jdbc URL is saved,
		// Spring is reloaded and, where needed, the listed tables are cleared.
		boolean rst = false;
		//true : 成功 false ：失败
		boolean copyzt = false;
		String djxh = CurrentUser.get_Djxh();
		//数据库文件夹名称
		String url1 = EtpConst.CONFIG_ETPROOT + "ETP"+ EtpConst.FILE_SEP;
		String url2 =  EtpConst.CONFIG_ETPROOT	+ "ETP_" +djxh + EtpConst.FILE_SEP;
		String jdbcurl = "jdbc:derby:"+ EtpConst.CONFIG_ETPROOT + "ETP_" + djxh;
		File EtpFile = new File(url1);
		// etpzt records whether the plain ETP folder existed. It later decides whether tables are
		// cleared: a renamed folder keeps its data, while a copied or reused one has its listed
		// tables emptied.
		boolean etpzt = EtpFile.exists();
		//如果ETP文件存在更改文件名
		if(etpzt){
			File EtpnewFile = new File(url2);
			// renameTo moves the whole folder in one step; if it fails, copyzt stays false and the
			// method returns false without changing the configuration.
			boolean flag = EtpFile.renameTo(EtpnewFile);
			if(flag){
				copyzt = true;
				logger.info("修改数据库文件名成功");
			}else{
				//失败
				logger.info("修改数据库文件名失败");
			}
		}else{
			//获取数据库文件数量
			int count = sjkcoun();
			// With more than one ETP_ folder, this taxpayer's folder is reused when present and
			// otherwise copied. With zero or one folder, sjkname gives the single name or an empty
			// string, and the folder is reused only when that name equals ETP_ plus djxh.
			if (count>1) {
				//校验目标数据库文件夹是否存在
				File EtpphoneFile = new File(url2);
				if(EtpphoneFile.exists()){
					copyzt = true;
				}else{
					//拷贝数据库文件
					copyzt = copyfile(url1,url2);
				}
			}else{
				String name = sjkname();
				String wjm = "ETP_" + djxh;
				if(wjm.equals(name)){
					copyzt = true;
				}else{
					// copyfile replaces url1 with the first ETP_ folder it finds in the root, so
					// the source is that folder rather than the plain ETP folder whenever one
					// exists.
					copyzt = copyfile(url1,url2);
				}
			}
			
			
		}
		if(copyzt){
			logger.info("修改jdbc.properties配置文件开始");
			logger.info("修改之前URL"+ EtpApp.getJdbcconfig().getProperty("jdbc.url"));
			// The new URL is saved before the Spring reload below, so the reload runs only after
			// the configuration already holds the per-taxpayer URL.
			EtpApp.getJdbcconfig().setPropertie("jdbc.url",jdbcurl);
			EtpApp.getJdbcconfig().saveConfig();
			logger.info("修改之后URL"+ EtpApp.getJdbcconfig().getProperty("jdbc.url"));
			logger.info("数据库配置连接为：" + EtpApp.getJdbcconfig().getProperty("jdbc.url"));
			logger.info("修改jdbc.properties配置文件结束");
			
			logger.info("加载spring配置文件");
			SpringBeanManager.loadConfigFile();
			logger.info("初始化spring容器");
			SpringBeanManager.setServiceBean();
			// Tables are cleared only when the folder was copied or reused, never after a rename.
			if(!etpzt){
				//读取xml文件
				EtpCleartable drb = new EtpCleartable();
				List<EtpClear> list = new ArrayList<EtpClear>();
				String url = EtpConst.CONFIG_ETPROOT + "data" + EtpConst.FILE_SEP + "etpclear" + EtpConst.FILE_SEP + "etpclear.xml";
				logger.info("加载读取table的配置文件开始"+url);
				drb.iterateWholeXML(url,list);
				logger.info("加载读取table的配置文件结束"+list.size());
				List<String> sqllist = new ArrayList<String>();
				for(int i = 0 ;i<list.size() ;i++){
					//校验table是否存在
					String sqlyz = "SELECT count(*)  FROM \"SYS\".\"SYSTABLES\" s where s.tablename= '" + list.get(i).getName() + "' ";
					try {
						int count = SpringBeanManager.jdbctemplate.queryForInt(sqlyz);
						if(count>0){
							sqllist.add(list.get(i).getSql());
						}
					} catch (Exception ce) {
							ce.printStackTrace();
							logger.info("读取数据库错误" + ce.getStackTrace());
							CurrentUser.setErrorMsg("可能数据库文件损坏导致请联系技术支持!");
							// A failed check stops copysj with false and an error message, even
							// though the jdbc URL has already been saved and Spring reloaded at
							// this point.
							return rst;
						}
				}
				// batchUpdate takes an array, so the queued statements are copied in order; the
				// array is empty when none of the listed tables exist.
				String[] sql = new String[sqllist.size()];
				for(int j = 0 ; j<sqllist.size();j++){
					sql[j] = sqllist.get(j);
				}
				logger.info("需要删除table" + sql.length);
				logger.info("删除table数据开始");
				// An exception from the batch is not caught here and reaches the caller of copysj.
				SpringBeanManager.jdbctemplate.batchUpdate(sql);
				logger.info("删除table数据结束");
			}
			rst = true;
		}
		return rst;
	}
	
	/**
	 * Performs the same table clearing as the end of copysj, against whatever database
	 * jdbctemplate currently points at. A failed existence check only logs and sets the error
	 * message, and the loop then moves on to the next table.
	 */
	public boolean etpclear(){
		boolean zt = false;
		EtpCleartable drb = new EtpCleartable();
		List<EtpClear> list = new ArrayList<EtpClear>();
		String url = EtpConst.CONFIG_ETPROOT + "data" + EtpConst.FILE_SEP + "etpclear" + EtpConst.FILE_SEP + "etpclear.xml";
		logger.info("加载读取table的配置文件开始"+url);
		drb.iterateWholeXML(url,list);
		logger.info("加载读取table的配置文件结束"+list.size());
		List<String> sqllist = new ArrayList<String>();
		for(int i = 0 ;i<list.size() ;i++){
			//校验table是否存在
			String sqlyz = "SELECT count(*)  FROM \"SYS\".\"SYSTABLES\" s where s.tablename= '" + list.get(i).getName() + "' ";
			try {
				int count = SpringBeanManager.jdbctemplate.queryForInt(sqlyz);
				if(count>0){
					sqllist.add(list.get(i).getSql());
				}
			} catch (Exception ce) {
				ce.printStackTrace();
				logger.info("读取数据库错误" + ce.getStackTrace());
				CurrentUser.setErrorMsg("可能数据库文件损坏导致请联系技术支持!");
				zt = false;
			}
		}
		String[] sql = new String[sqllist.size()];
		for(int j = 0 ; j<sqllist.size();j++){
			sql[j] = sqllist.get(j);
		}
		logger.info("需要删除table" + sql.length);
		logger.info("删除table数据开始");
		try {
			SpringBeanManager.jdbctemplate.batchUpdate(sql);
		} catch (Exception ce) {
			logger.info("执行数据库语句错误" + ce.getStackTrace());
			zt = false;
		}
		logger.info("删除table数据结束");
		zt = true;
		return zt;
	}
	/**
	 * 
	 * @描述：进行拷贝数据库
	 * @参数 ：@param url1  旧地址
	 * @参数 ：@param url2  新地址
	 * @参数 ：@return
	 * 
	 * @返回值 ：boolean   rst ： true:成功 false ：失败
	 */
	private boolean copyfile(String url1, String url2) {
		//true : 成功 false ：失败
		boolean rst = false;
		// djxh is read only to name the folder in the cleanup log messages.
		String djxh = CurrentUser.get_Djxh();
		try {
            logger.info("拷贝数据库文件开始");
            String path = EtpConst.CONFIG_ETPROOT + EtpConst.FILE_SEP;
            File fileml = new File(path);
            // Picks the first directory whose name contains ETP_ and is not exactly ETP_lib, and
            // uses it as the source in place of the passed url1. The order is whatever listFiles
            // returns, unsorted. If nothing matches, url1 stays as passed.
            File[] filemls = fileml.listFiles();
            for (int i = 0 ; i < filemls.length; i++) {
                if (filemls[i].isDirectory()) {
                    if (filemls[i].getName().contains("ETP_") && !filemls[i].getName().equals("ETP_lib")) {
                        url1 = EtpConst.CONFIG_ETPROOT + filemls[i].getName()+ EtpConst.FILE_SEP;
                        break;
                    }
                }
            }
		    logger.info("拷贝数据库文件夹名称为:" + url1);
		    File ysjk = new File(url2);
		    // An existing target is emptied and removed before mkdirs, so no older files remain
		    // mixed in with the copy.
		    boolean include = ysjk.exists();
		    //如果存在则删除
		    if(include){
		        //如果存在则删除数据库
		        delFolder(url2);
		    }
		    //创建文件
		    new File(url2).mkdirs();
		    
			File[] file = new File(url1).listFiles();
			for(int i = 0 ;i<file.length;i++){
			    //是文件根据后缀进行文件拷贝
				if(file[i].isFile()){
					// The suffix is the text after the last dot; a name with no dot yields the
					// whole name. Only files with a txt suffix, in any letter case, are passed to
					// FileCopy with the charsets UTF-8 and GBK; all other files use the
					// two-argument copy.
					String type=file[i].getName().substring(file[i].getName().lastIndexOf(".")+1);
					if(type.equalsIgnoreCase("txt")){
						//读取文件
						FileCopy.copyFile(file[i], new File(url2 + file[i].getName()),"UTF-8","GBK"); 
					}else{
						FileCopy.copyFile(file[i], new File(url2 + file[i].getName()));
					}
				}
				// Subfolders are copied whole by FileCopy.copyDirectiory. url1 and url2 already
				// end with a separator, so these paths contain a doubled separator, which
				// java.io.File collapses into one.
				if(file[i].isDirectory()){
					//源文件夹路径
					String sourceDir = url1 + File.separator+ file[i].getName();
					//目标文件夹路径
					String targetDir = url2 + File.separator + file[i].getName();
					FileCopy.copyDirectiory(sourceDir, targetDir);
				}
			}
			logger.info("拷贝数据库文件结束");
			rst = true;
		} catch (Exception ce) {
			ce.printStackTrace();
			logger.info("拷贝数据文件出错" + ce.getStackTrace());
			CurrentUser.setErrorMsg("拷贝数据文件出错请联系技术支持!");
			//判断文件是否存在，进行删除 删除失败不影响
		    if(new File(url2).exists()) {
		    	String wjm = "ETP_" + djxh;
		    	try {
		    		//删除文件
		            delFolder(url2);
		            logger.info("删除数据库文件名为" + wjm + "成功");
		        } catch (Exception wjce) {
		        	ce.printStackTrace();
		        	logger.info("删除数据库文件名为" + wjm + "失败" + wjce.getStackTrace());
		        }
		    }
		}
		return rst;
	}
	
	/**
     * 删除文件夹下所有文件和文件夹方法
     * @param folderPath
     */
    public void delFolder(String folderPath) {
       try {
           // Contents are removed first because File.delete removes a directory only when it is
           // empty; if the final delete still fails, its false result is ignored.
           delAllFile(folderPath); // 删除完里面所有内容
           String filePath = folderPath;
           filePath = filePath.toString();
           java.io.File myFilePath = new java.io.File(filePath);
           myFilePath.delete(); // 删除空文件夹
       } catch (Exception e) {
    	   logger.info("该delFolder删除文件夹出错");
           e.printStackTrace();
       }
    }

    /**
           * 删除指定文件夹下所有文件
     * @param path 文件夹完整绝对路径
     */
    public boolean delAllFile(String path) {
           // Returns false for a missing path or a plain file. It returns true only when at least
           // one subdirectory was met; deleting plain files alone never sets the flag.
           boolean flag = false;
           File file = new File(path);
           if (!file.exists()) {
               return flag;
           }
           if (!file.isDirectory()) {
               return flag;
           }
           String[] tempList = file.list();
           File temp = null;
           for (int i = 0; i < tempList.length; i++) {
               // path may or may not end with a separator, so the child path is built correctly
               // either way.
               if (path.endsWith(File.separator)) {
                   temp = new File(path + tempList[i]);
               } else {
                   temp = new File(path + File.separator + tempList[i]);
               }
               if (temp.isFile()) {
                   temp.delete();
               }
               if (temp.isDirectory()) {
                   // These paths use a forward slash, which java.io.File also accepts on Windows.
                   // delFolder calls delAllFile again on the now emptied folder before deleting
                   // the folder itself.
                   delAllFile(path + "/" + tempList[i]);//先删除文件夹里面的文件
                   delFolder(path + "/" + tempList[i]);//再删除空文件夹
                   flag = true;
               }
           }
           return flag;
    }
	/**
	 * 
	 * @描述：得到数据库文件名称
	 * @参数 ：@return
	 * 
	 * @返回值 ：String
	 */
	private String sjkname(){
		String path = EtpConst.CONFIG_ETPROOT + EtpConst.FILE_SEP;
		File fileml = new File(path);
		// Uses the same filter as sjkcoun and copyfile: a directory whose name contains ETP_
		// anywhere, except exactly ETP_lib. Returns the first match in listFiles order, or an
		// empty string when there is none.
		String sjkname = "";
		File[] filemls = fileml.listFiles();
		for (int i = 0 ; i < filemls.length; i++){
			if (filemls[i].isDirectory()){
				if (filemls[i].getName().contains("ETP_") && !filemls[i].getName().equals("ETP_lib")){
					sjkname = filemls[i].getName();
					break ;
				}
			}
		}
		return sjkname ;
	}
	
	/**
	 * 
	 * @描述：得到数据库文件数量
	 * @参数 ：@return
	 * 
	 * @返回值 ：int
	 */
	private int sjkcoun(){
		String path = EtpConst.CONFIG_ETPROOT + EtpConst.FILE_SEP;
		File fileml = new File(path);
		File[] filemls = fileml.listFiles();
		int fileCount = 0;
		// Example: a root holding ETP, ETP_lib, ETP_1 and ETP_2 counts 2, because ETP lacks the
		// underscore and ETP_lib is excluded.
		for (int i = 0 ; i < filemls.length; i++){
			if (filemls[i].isDirectory()){
				if (filemls[i].getName().contains("ETP_") && !filemls[i].getName().equals("ETP_lib")){
					fileCount++;
				}
			}
		}
		return fileCount ;
	}
	/**
	 * 此方法描述的是：获取当前企业的用户信息
	 * @param djxh 登记序号
	 * @return 
	 */
	public List<Yhxx> getUser(String djxh){
		List<Yhxx> listall = null;
		PubWebServiceImpl qyxxuserimpl = null;
		try {
			// On success the reply is parsed by getlistYhxx, which also sets CurrentUser's nsrsbh
			// from the items. On failure or AxisFault, listall stays null.
			qyxxuserimpl = new PubWebServiceImpl("queryQyxxData", "QYXXTB", "");
			//设置接口参数
			Map<String, String> map = new HashMap<String, String>();
			//登记序号
			map.put("djxh", djxh);
			//用户编号
			map.put("yhbh", "");
			//业务类型 1：获取用户信息
			map.put("ywlx", "1");
			//获取默认的接口请求XML
			String reqxml = qyxxuserimpl.getDefaultRequestXML(map);
			qyxxuserimpl.setRequestXml(reqxml);
			boolean res = qyxxuserimpl.processRequest();
			if(res){
				//得到报文
				String resString = qyxxuserimpl.getResult();
				//解析返回报文
				listall = getlistYhxx(resString);
			}else{
				// Setting the message it has just read keeps any message already in CurrentUser;
				// the fixed text is stored only when none is set.
				String nsrxx = CurrentUser.getErrorMsg();
				if(nsrxx!=null){
					CurrentUser.setErrorMsg(nsrxx);
				}else{
					CurrentUser.setErrorMsg("调用局端接口出错没有获取到该企业的用户信息");
				}
				logger.info("调用局端接口出错没有获取到该企业的用户信息");
			}
		} catch (AxisFault e) {
			e.printStackTrace();
			String nsrxx = CurrentUser.getErrorMsg();
			if(nsrxx!=null){
				CurrentUser.setErrorMsg(nsrxx);
			}else{
				CurrentUser.setErrorMsg("调用局端接口异常");
			}
			logger.info("调用局端接口异常");
		}
		// When the call failed and getCa_gdsbz is 1, the user list held by EtpApp is returned
		// instead of null. A successful but empty list is returned unchanged.
		if(CurrentUser.getCa_gdsbz()==1&&listall==null){
			return EtpApp.getGsYhxxs();
		}else{
		return listall;
		}
	}

	/**
	 * 此方法描述的是：按版本号获取当前企业需要同步的用户信息
	 * @param djxh 登记序号
	 * @param version 版本号
	 * @return List<Yhxx>
	 */
	public List<Yhxx> getUser(String djxh, String version){
		List<Yhxx> listall = null;
		PubWebServiceImpl qyxxuserimpl = null;
		try {
			// Sends ywlx 6 together with the version; the reply goes to getlisttbYhxx, which keeps
			// only items whose tbbj is 1. Unlike the one-argument form, there is no EtpApp
			// fallback.
			qyxxuserimpl = new PubWebServiceImpl("queryQyxxData", "QYXXTB", "");
			
			//设置接口参数
			Map<String, String> map = new HashMap<String, String>();
			//登记序号
			map.put("djxh", djxh);
			//用户编号
			map.put("yhbh", "");
			//业务类型
			map.put("ywlx", "6");
			//版本号
			map.put("version", version);
			
			//获取默认的接口请求XML
			String reqxml = qyxxuserimpl.getDefaultRequestXML(map);
			
			//设置请求报文
			qyxxuserimpl.setRequestXml(reqxml);
			
			//调用处理
			boolean res = qyxxuserimpl.processRequest();
			if(res){
				listall = getlisttbYhxx(qyxxuserimpl.getResult());
			}else{
				String nsrxx = CurrentUser.getErrorMsg();
				if(nsrxx != null){
					CurrentUser.setErrorMsg(nsrxx);
				}else{
					CurrentUser.setErrorMsg("调用局端接口出错没有获取到该企业的用户信息");
				}
				logger.info("调用局端接口出错没有获取到该企业的用户信息");
			}
		} catch (AxisFault e) {
			e.printStackTrace();
			String nsrxx = CurrentUser.getErrorMsg();
			if(nsrxx != null){
				CurrentUser.setErrorMsg(nsrxx);
			}else{
				CurrentUser.setErrorMsg("调用局端接口出错没有获取到该企业的用户信息");
			}
		}
			// null here means the call failed; on AxisFault only the error message is set, and
			// nothing is logged.
			return listall;
	}
	
	
	/**
	* 此方法描述的是：调用接口同步用户信息并在本地更新，主账户邮箱为空时根据税号生成邮箱地址
	 * @param version 
	 */
    public boolean tbyhxxywcl(String version){
        boolean res = false;
        String djxh = CurrentUser.get_Djxh();
        // null from getUser means the call failed and gives false. An empty list means nothing
        // needs syncing and gives true. Otherwise the result of the local save decides.
        List<Yhxx> list = getUser(djxh, version);
        if(list!=null){
            if(list.size() > 0){
                logger.info("该企业用户信息版本号已经提高需要同步用户信息数据");
                for(int i = 0 ; i < list.size() ; i++){
                    Yhxx yhxx = list.get(i);
                    //主账户且邮箱地址为空时，按纳税人识别号生成邮箱地址
                    String zzhbs=StringUtil.toStr(yhxx.getZZHBS());
                    String zzhemail=StringUtil.toStr(yhxx.getEMAIL());
                    // Only items whose zzhbs is 1 and whose email is empty are changed, in place
                    // in the list, before the save. There is no fallback to nsrsbh_ here, since
                    // getlisttbYhxx does not read it.
                    if(zzhbs.equals("1")&&zzhemail.equals("")){
                        String nsrsbh = StringUtil.toStr(yhxx.getNSRSBH());
                        yhxx.setEMAIL(nsrsbh + "@gdltax.gov.cn");
                    }

                }
                
                //本地插入数据
                res = SpringBeanManager.yhsqService.updatecshqyxx(list, null, true);
                if(res){
                    logger.info("本地插入用户信息成功");
                }else{
                    logger.info("本地插入用户信息失败");
                    CurrentUser.setErrorMsg("本地插入用户信息失败请联系技术支持!");
                }
            }else{
                res = true;
                logger.info("该企业用户信息版本号没提高不需要同步");
            }
        }else{
            logger.info("调用接口出错");
        }
        return res;
    }
    
	/**
	 * 此方法描述的是：解析同步用户信息的返回报文
	 * @param XML
	 * @return
	 */
	private List<Yhxx> getlisttbYhxx(String XML){
		List<Yhxx> yhxxlist = new ArrayList<Yhxx>();
		try {
			// Each body item is queried again by XPath on its own text. Any exception during
			// parsing ends the loop and returns the items collected so far, so a caller may get a
			// partial list rather than null.
			List<VtdSelectResultWrapper> rst = (List) VtdXmlOperateUtil.selectByXpath(XML,"/tirippackage/returntype/body/item");
			for(VtdSelectResultWrapper temp : rst){
				Yhxx qyxxuser = new Yhxx();
				//增加判断条件 是否需要更新
				String tbbj = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/tbbj");
				// Items whose tbbj is anything other than 1 are left out of the result.
				if(tbbj.equals("1")){
					
					//如果更新
					String yhbh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yhbh");
					//纳税人识别号
					String nsrsbh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/nsrsbh");
					//纳税人名称
					String nsrmc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/nsrmc");
					//国税登记序号
					String gsdj_xh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/gsdj_xh");
					//地税登记序号
					String dsdj_xh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dsdj_xh");
					//人员类型编码
					String rylxbm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/rylxbm");
					//登录名称
					String dlmc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dlmc");
					//用户密码
					String yhmm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yhmm");
					//证件类型代码
					String zjlx_dm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zjlx_dm");
					//证件号码
					String zj_hm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zj_hm");
					
					//联系方式手机
					String yddh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yddh");
					//联系方式固定电话
					String gddh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/gddh");
					//联系方式email
					String email = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/email");
					//联系方式通信地址
					String txdz = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/txdz");
					//联系方式邮编
					String yz_bm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yz_bm");
					//有效标志
					String yxbz = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yxbz");
					//登录方式
					String dlfs = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dlfs");
					String dyhbs = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dyhbs");
					String zzhbs = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zzhbs");
					String zsglxh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zsglxh");
					
					String zjlxmc =(String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zjlxmc");
					
					qyxxuser.setYHBH(yhbh);
					qyxxuser.setZJLXMC(zjlxmc);
					qyxxuser.setNSRSBH(nsrsbh);
					qyxxuser.setNSRMC(nsrmc);
					// A blank gsdj_xh, including one of only whitespace, becomes null. Most
					// optional fields turn only an exact empty string into null, while yhbh,
					// zjlxmc, nsrsbh, nsrmc, dsdj_xh, dlmc, yhmm and yxbz are stored exactly as
					// returned.
					qyxxuser.setGSDJ_XH((StringUtils.isNotBlank(gsdj_xh)?gsdj_xh:null));
					qyxxuser.setDSDJ_XH((dsdj_xh));
					qyxxuser.setRYLXBM(("".equals(rylxbm) ? null : rylxbm));
					qyxxuser.setDLMC(dlmc);
					qyxxuser.setYHMM(yhmm);
					qyxxuser.setZJLX_DM(("".equals(zjlx_dm) ? null : zjlx_dm));
					qyxxuser.setZJ_HM(("".equals(zj_hm) ? null : zj_hm));
					qyxxuser.setYDDH(("".equals(yddh) ? null : yddh));
					qyxxuser.setGDDH(("".equals(gddh) ? null : gddh));
					qyxxuser.setEMAIL(("".equals(email) ? null : email));
					qyxxuser.setTXDZ(("".equals(txdz) ? null : txdz));
					qyxxuser.setYZ_BM(("".equals(yz_bm) ? null : yz_bm));
					qyxxuser.setYXBZ(yxbz);
					qyxxuser.setDLFS(("".equals(dlfs) ? null : dlfs));
					qyxxuser.setDYHBS(("".equals(dyhbs) ? null : dyhbs));
					qyxxuser.setZZHBS(("".equals(zzhbs) ? null : zzhbs));
					qyxxuser.setZSGLXH(("".equals(zsglxh) ? null : zsglxh));
					yhxxlist.add(qyxxuser);
				}
			}
		} catch (Exception ce) {
			ce.printStackTrace();
			logger.info("解析局端用户信息的报文出错");
		}
		return yhxxlist;
	}
	
	/**
	 * 此方法描述的是：解析局端返回的用户信息报文
	 * @param XML
	 * @return
	 */
	private List<Yhxx> getlistYhxx(String XML){
		List<Yhxx> yhxxlist = new ArrayList<Yhxx>();
		try {
			// Uses the same field mapping as getlisttbYhxx, but keeps every item and also reads
			// nsrsbh_, which ywcl uses as an email fallback.
			List<VtdSelectResultWrapper> rst = (List) VtdXmlOperateUtil.selectByXpath(XML,"/tirippackage/returntype/body/item");
			for(VtdSelectResultWrapper temp : rst){
				Yhxx qyxxuser = new Yhxx();
				String yhbh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yhbh");
				//纳税人识别号
				String nsrsbh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/nsrsbh");
				String nsrsbh_ = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/nsrsbh_");
				//纳税人名称
				String nsrmc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/nsrmc");
				//国税登记序号
				String gsdj_xh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/gsdj_xh");
				//地税登记序号
				String dsdj_xh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dsdj_xh");
				//人员类型编码
				String rylxbm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/rylxbm");
				//登录名称
				String dlmc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dlmc");
				//用户密码
				String yhmm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yhmm");
				//证件类型代码
				String zjlx_dm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zjlx_dm");
				//证件号码
				String zj_hm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zj_hm");
				//联系方式手机
				String yddh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yddh");
				//联系方式固定电话
				String gddh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/gddh");
				//联系方式email
				String email = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/email");
				//联系方式通信地址
				String txdz = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/txdz");
				//联系方式邮编
				String yz_bm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yz_bm");
				//有效标志
				String yxbz = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/yxbz");
				//登录方式
				String dlfs = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dlfs");
				String dyhbs = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dyhbs");
				String zzhbs = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zzhbs");
				String zsglxh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zsglxh");
				String zjlxmc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/zjlxmc");
				
				qyxxuser.setYHBH(yhbh);
				qyxxuser.setZJLXMC(zjlxmc);
				qyxxuser.setNSRSBH(nsrsbh);
				qyxxuser.setNSRSBH_(nsrsbh_);
				qyxxuser.setNSRMC(nsrmc);
				qyxxuser.setGSDJ_XH((StringUtils.isNotBlank(gsdj_xh)?gsdj_xh:null));
				qyxxuser.setDSDJ_XH((dsdj_xh));
				qyxxuser.setRYLXBM(("".equals(rylxbm) ? null : rylxbm));
				qyxxuser.setDLMC(dlmc);
				qyxxuser.setYHMM(yhmm);
				qyxxuser.setZJLX_DM(("".equals(zjlx_dm) ? null : zjlx_dm));
				qyxxuser.setZJ_HM(("".equals(zj_hm) ? null : zj_hm));
				qyxxuser.setYDDH(("".equals(yddh) ? null : yddh));
				qyxxuser.setGDDH(("".equals(gddh) ? null : gddh));
				qyxxuser.setEMAIL(("".equals(email) ? null : email));
				qyxxuser.setTXDZ(("".equals(txdz) ? null : txdz));
				qyxxuser.setYZ_BM(("".equals(yz_bm) ? null : yz_bm));
				qyxxuser.setYXBZ(yxbz);
				qyxxuser.setDLFS(("".equals(dlfs) ? null : dlfs));
				qyxxuser.setDYHBS(("".equals(dyhbs) ? null : dyhbs));
				qyxxuser.setZZHBS(("".equals(zzhbs) ? null : zzhbs));
				qyxxuser.setZSGLXH(("".equals(zsglxh) ? null : zsglxh));
				// CurrentUser's nsrsbh is overwritten for each item, so after the loop it holds
				// the last item's nsrsbh_; setQjblAfterDl sets it again from the local record when
				// one is found.
				CurrentUser.set_Nsrsbh(nsrsbh_);
				yhxxlist.add(qyxxuser);
			}
		} catch (Exception ce) {
			ce.printStackTrace();
			logger.info("解析局端用户信息的报文出错");
		}
		return yhxxlist;
	}
	
	
	/**
	* 此方法描述的是：获取用户信息，准备本地数据库后将用户信息插入本地
	 */
	public boolean ywcl(){
		boolean res = false;
		String djxh = CurrentUser.get_Djxh();
		// getUser runs before copysj, so the remote call happens before the database is switched.
		// If copysj fails, the method returns false even when users were fetched.
		List<Yhxx> list = getUser(djxh);
		if(copysj()){
			if(list!=null){
				if(list.size() > 0){
					for(int i = 0 ; i < list.size() ; i++){
						Yhxx yhxx = list.get(i);
						//主账户且邮箱地址为空时，按纳税人识别号生成邮箱地址
						String zzhbs=StringUtil.toStr(yhxx.getZZHBS());
						String zzhemail=StringUtil.toStr(yhxx.getEMAIL());
						if(zzhbs.equals("1")&&zzhemail.equals("")){
							String nsrsbh = StringUtil.toStr(yhxx.getNSRSBH());
							// When nsrsbh is empty, the email is built from nsrsbh_ instead.
							// Example: an empty nsrsbh with nsrsbh_ 44A gives 44A followed by the
							// fixed mail domain.
							if("".equals(nsrsbh)){
								yhxx.setEMAIL(StringUtil.toStr(yhxx.getNSRSBH_())+"@gdltax.gov.cn");
							}
							else{
								yhxx.setEMAIL(nsrsbh+"@gdltax.gov.cn");
							}
						}
						
					}
					//本地插入数据
					res = SpringBeanManager.yhsqService.updatecshqyxx(list, null, true);
					if(res){
						logger.info("本地插入用户信息成功");
					}else{
						logger.info("本地插入用户信息失败");
						CurrentUser.setErrorMsg("本地插入用户信息失败请联系技术支持!");
					}
				}else{
					logger.info("该企业目前CA还没开通获取不到企业的用户信息");
					CurrentUser.setErrorMsg("该企业目前CA还没开通获取不到企业的用户信息请联系技术支持!");
				}
			}else{
				logger.info("调用接口出错");
			}
		}else{
			logger.info("本地修改或者copy数据出错业务操作失败");
		}

		return res;
	}
	
	
	/**
	* 此方法描述的是：获取用户信息并插入本地，不处理数据库文件
	 */
	public boolean ywcluser(){
		boolean res = false;
		String djxh = CurrentUser.get_Djxh();
		// Works like ywcl without copysj, so it writes into whichever database is configured now,
		// and it has no nsrsbh_ email fallback.
		List<Yhxx> list = getUser(djxh);
		if(list!=null){
			if(list.size() > 0){
				for(int i = 0 ; i < list.size() ; i++){
					Yhxx yhxx = list.get(i);
					//主账户且邮箱地址为空时，按纳税人识别号生成邮箱地址
					String zzhbs=StringUtil.toStr(yhxx.getZZHBS());
					String zzhemail=StringUtil.toStr(yhxx.getEMAIL());
					if(zzhbs.equals("1")&&zzhemail.equals("")){
						String nsrsbh = StringUtil.toStr(yhxx.getNSRSBH());
						yhxx.setEMAIL(nsrsbh+"@gdltax.gov.cn");
					}
					
				}
				//本地插入数据
				res = SpringBeanManager.yhsqService.updatecshqyxx(list, null, true);
				if(res){
					logger.info("本地插入用户信息成功");
				}else{
					logger.info("本地插入用户信息失败");
					CurrentUser.setErrorMsg("本地插入用户信息失败请联系技术支持!");
				}
			}else{
				logger.info("该企业目前CA还没开通获取不到企业的用户信息");
				CurrentUser.setErrorMsg("该企业目前CA还没开通获取不到企业的用户信息请联系技术支持!");
			}
		}else{
			logger.info("调用接口出错");
		}
		return res;
	}	
	
	
	/**
	 * 此方法描述的是：用户信息补全
	 * @param mainFrame 
	 */
	public void yhxxupdate(MainFrame mainFrame){
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(mainFrame,
				"用户主账户信息补全", "尊敬的纳税人，您好：<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;我局正大力构建以广东省电子税务局税(费)客户端为涉税信息主通道的新型服务和管理体系，" +
						"为了能及时了解您的办税需求，进一步提高服务质量，请您 补全 主账号的信息, 如不补全主账户信息技术支持是使用不了，" +
						"谢谢您的支持。");
		int option = box.open();
		// The edit dialog is shown only when open() returns 4; any other answer simply closes the
		// box.
		if (option == 4) {
			// 打开用户信息修改窗口
			YhglFrame yhgl = new YhglFrame(mainFrame, false);
			// The VO is filled from CurrentUser, with djxh going into dsdjxh and dlmc into xm, and
			// AddYhDialog is then opened with the 修改 title.
			YhglYhxxInfoVO yhxxvo=new YhglYhxxInfoVO();
			yhxxvo.setYhbh(CurrentUser.get_Yhbh());
			yhxxvo.setEmail(CurrentUser.get_Email());
			yhxxvo.setNsrmc(CurrentUser.get_Nsrmc());
			yhxxvo.setDsdjxh(CurrentUser.get_Djxh());
			yhxxvo.setYhmm(CurrentUser.get_Password());
			yhxxvo.setXm(CurrentUser.get_Dlmc());
			yhxxvo.setZzhbs(CurrentUser.get_Zzhbs());
			yhgl.setAddYhDialog(new AddYhDialog(yhgl, "修改", yhxxvo));
			yhgl.getAddYhDialog().setVisible(true);
		}
		box=null;
	}
	
	
	
	/**
	 * <p>
	 * 描述：登录后主要给纳税人企业信息授权变量赋值
	 * <p>
	 */
	public void setQjblAfterDl() {
		// Relies on the SpringBeanManager services being set up. Most queries below use
		// CurrentUser's server date as the validity date, so that date must already be set.
		CurrentUser.set_Sbrq(DateUtil.format(CurrentUser.get_ServerDate()));
		DJ_NSRJBXX zhzhjbxx = new DJ_NSRJBXX();
		zhzhjbxx.setDjxh(CurrentUser.get_Djxh());
		zhzhjbxx.setFwqsj(CurrentUser.get_ServerDate());
		zhzhjbxx.setYhxzdm("1");
		DJ_NSRJBXX querynsrzhzhxx = SpringBeanManager.nsrqrJbxxService.queryNsrjbzhzhxx(zhzhjbxx);
		// When no row is found, the bank fields are set to empty strings rather than left as they
		// were.
		if (null != querynsrzhzhxx) {
			CurrentUser.set_Khyh(querynsrzhzhxx.getYhmc());
			CurrentUser.set_Yhzh(querynsrzhzhxx.getZh());
		}else{
			CurrentUser.set_Khyh("");
			CurrentUser.set_Yhzh("");
		}
		NsrstRyxx nsrstRyxx = new NsrstRyxx();
		nsrstRyxx.setDjxh(CurrentUser.get_Djxh());
		nsrstRyxx.setYxrqq(CurrentUser.get_ServerDate());
		// The same query object is reused: first with person type 01 to fill the legal-person
		// fields, then with 02 to fill cwrymc. Fields are left unchanged when the matching row is
		// missing.
		nsrstRyxx.setNsrrylx_dm("01");
		NsrstRyxx rstNsrstRyxx = SpringBeanManager.nsrstRyxxService.queryNsrstRyxxByBeanClause(nsrstRyxx);
		if (null != rstNsrstRyxx) {
			CurrentUser.set_Frxm(rstNsrstRyxx.getRymc());
			CurrentUser.set_Frsfzjhm(rstNsrstRyxx.getSfzjhm());
			if (StringUtils.isNotBlank(rstNsrstRyxx.getSfzjlx_dm())) {
				String frsfzjlxmc = SpringBeanManager.nsrstRyxxService.queryFrsfzjlxMcByZjlxDm(rstNsrstRyxx.getSfzjlx_dm());
				// The ID type is stored as its code, a space and its looked-up name, and only when
				// the code is not blank.
				CurrentUser.set_Frsfzjlx(rstNsrstRyxx.getSfzjlx_dm()+" "+frsfzjlxmc);
			}
			CurrentUser.set_Fryddh(rstNsrstRyxx.getYddh());
		}
		
		nsrstRyxx.setNsrrylx_dm("02");
		rstNsrstRyxx = SpringBeanManager.nsrstRyxxService.queryNsrstRyxxByBeanClause(nsrstRyxx);
		if (null != rstNsrstRyxx) {
			CurrentUser.set_Cwrymc((rstNsrstRyxx.getRymc()));
		}
		
		Nsrjbxx nsrjbxx = new Nsrjbxx();
		nsrjbxx.setDjxh(CurrentUser.get_Djxh());
		Nsrjbxx rstNsrjbxx = SpringBeanManager.nsrjbxxService.queryNsrjbxxByBeanClause(nsrjbxx);
		if (null != rstNsrjbxx) {
			CurrentUser.set_Djzclxdm(rstNsrjbxx.getDjzclx_dm());
			CurrentUser.set_Djzclxmc(rstNsrjbxx.getDjzclxmc());
			CurrentUser.set_Djzclxdmmc(rstNsrjbxx.getDjzclx_dm()+" "+rstNsrjbxx.getDjzclxmc());
			CurrentUser.set_Dwlsgxdm(rstNsrjbxx.getDwlsgx_dm());
			CurrentUser.set_Dwlsgxmc(rstNsrjbxx.getDwlsgxmc());
			CurrentUser.set_Nsrsbh(rstNsrjbxx.getNsrsbh());
			CurrentUser.set_Xzqhdm(rstNsrjbxx.getXzqhdm());
			CurrentUser.setNsrbm(rstNsrjbxx.getNsrbm());
			CurrentUser.set_Jjlxdm(rstNsrjbxx.getDjzclx_dm()+" "+rstNsrjbxx.getDjzclxmc());
			CurrentUser.set_Jyfw(rstNsrjbxx.getJyfw());
			CurrentUser.setZgswj_dm(rstNsrjbxx.getZgswj_dm());
			if(rstNsrjbxx.getZgswj_dm()!=null){
				CurrentUser.setZgswj_mc(PzUtil.getSwjgmc(rstNsrjbxx.getZgswj_dm()));
			}
			CurrentUser.set_Hydm(rstNsrjbxx.getHy_dm());
			CurrentUser.set_Hymc(rstNsrjbxx.getHymc());
			CurrentUser.set_Hydmmc(rstNsrjbxx.getHy_dm()+" "+rstNsrjbxx.getHymc());
			CurrentUser.set_Jjhyfldm(rstNsrjbxx.getHy_dm()+" "+rstNsrjbxx.getHymc());
			CurrentUser.set_LrryDm(rstNsrjbxx.getLrr_dm());
			CurrentUser.set_Ssglydm(rstNsrjbxx.getSsgly_dm());
			CurrentUser.setZgzsjg_dm(rstNsrjbxx.getZgzsjg_dm());
			//总机构代码
			String[] zjgDms = "A0,A1,A2,A6,A7,A8".split(",");
			//分支机构代码
			String[] fzjgDms = "A3,A4,A5,A9".split(",");
                        if(!StringUtils.isBlank(rstNsrjbxx.getZfjglx_dm())){
		                for(String tmpZjg : zjgDms){
		                    if(rstNsrjbxx.getZfjglx_dm().equals(tmpZjg)){
		                    	 CurrentUser.set_Qyxz("总机构");
		                         break;
		                    }
                        }
		                if(StringUtils.isBlank(CurrentUser.get_Qyxz())){
			                for(String tmpFzjg : fzjgDms){
		                        if(rstNsrjbxx.getZfjglx_dm().equals(tmpFzjg)){
		                        	 CurrentUser.set_Qyxz("分支机构");
			                         break;
			                    }
			                }
		                }
                } else {
                	 // A blank or missing zfjglx_dm always sets 法人.
                	 CurrentUser.set_Qyxz("法人");
                }
                
			// A null djrq gives an empty string rather than a formatted date.
			CurrentUser.set_Qyclrq((null==rstNsrjbxx.getDjrq()?"":DateUtil.format(rstNsrjbxx.getDjrq())));
		}
		
		NsrstTdzxx nsrstTdzxx = new NsrstTdzxx();
		nsrstTdzxx.setDjxh(CurrentUser.get_Djxh());
		// Addresses are queried twice, with dzfl 1 and dzfl 2, both valid at the server date.
		nsrstTdzxx.setDzfl("1");
		nsrstTdzxx.setYxrqq(CurrentUser.get_ServerDate());
		NsrstTdzxx rstNsrstTdzxx = SpringBeanManager.nsrstTdzxxService.queryNsrstTdzxxByBeanClause(nsrstTdzxx);
		if (null != rstNsrstTdzxx) {
			CurrentUser.set_Zcdz(rstNsrstTdzxx.getXxmc());
			CurrentUser.set_Lxdh(rstNsrstTdzxx.getLxdh());
			CurrentUser.set_Zcdzyb(rstNsrstTdzxx.getSsyb());
		}
		NsrstTdzxx nsrstYyTdzxx = new NsrstTdzxx();
		nsrstYyTdzxx.setDjxh(CurrentUser.get_Djxh());
		nsrstYyTdzxx.setDzfl("2");
		nsrstYyTdzxx.setYxrqq(CurrentUser.get_ServerDate());
		NsrstTdzxx rstNsrstYyTdzxx = SpringBeanManager.nsrstTdzxxService.queryNsrstTdzxxByBeanClause(nsrstYyTdzxx);
		if (null != rstNsrstYyTdzxx) {
			CurrentUser.set_Yydz(rstNsrstYyTdzxx.getXxmc());
			// Lxdz takes the dzfl 2 address when one exists and otherwise falls back to the dzfl 1
			// address; when neither exists, it keeps its previous value.
			CurrentUser.set_Lxdz(rstNsrstYyTdzxx.getXxmc());
		} else {
			if (null != rstNsrstTdzxx ) {
				CurrentUser.set_Lxdz(rstNsrstTdzxx.getXxmc());
			}
		}
		
		NsrstGljgxx nsrstGljgxx = new NsrstGljgxx();
		nsrstGljgxx.setDjxh(CurrentUser.get_Djxh());
		nsrstGljgxx.setYxrqq(CurrentUser.get_ServerDate());
		List<NsrstGljgxx> rstGlNsrstGljgxx = SpringBeanManager.nsrstGljgxxService.queryNsrstGljgxxByBeanClause(nsrstGljgxx);
		// For each of gljglx 01 and 02, the last matching row wins; rows of other types are
		// ignored.
		if (rstGlNsrstGljgxx!=null && rstGlNsrstGljgxx.size()>0) {
			for (NsrstGljgxx gljgxx : rstGlNsrstGljgxx) {
				if(gljgxx.getGljglx().equals("01")){//登记机关
					CurrentUser.set_Djgljgdm(gljgxx.getJgbm());
					CurrentUser.set_Djgljg(gljgxx.getJgmc());
				}
				if(gljgxx.getGljglx().equals("02")){//管理机关
					CurrentUser.set_Gljgdm(gljgxx.getJgbm());
					CurrentUser.set_Gljg(gljgxx.getJgmc());
				}
			}
		}
		
		NsrzhYhxx nsrzh = new NsrzhYhxx();
		nsrzh.setDsdj_xh(CurrentUser.get_Djxh());
		// The status code is looked up by dsdj_xh, which is set to the current djxh, and stored as
		// returned.
		String nsrzt_dm = SpringBeanManager.nsrzhYhxxService.queryNsrztDm(nsrzh);
		CurrentUser.set_NsrztDm(nsrzt_dm);
	}
	
	/**
	 * 
	 * @描述：查询是否有处罚通知
	 * @参数 ：@param djxh
	 * 
	 * @返回值 ：boolean true：接口调用成功 false：接口调用失败
	 */
	public static boolean getWjkcfsx(String djxh){
		// Returns true whenever the remote call succeeds, even if parsing then fails. The flag is
		// only ever set to true, never cleared, and only from the cfztsbz of the last item.
		// Example: items carrying 1 then 0 leave the flag unchanged.
		boolean zt = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("zhsbinit", "SBZS");
			Map<String, String> map = new HashMap<String, String>();
			map.put("djxh", djxh);
			//税款所属期起 传空
			map.put("ssqq", "");
			//业务类型10：查询处罚通知
			map.put("ywlx", "10");
			//税款所属期止 传空
			map.put("ssqz", "");
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			String cftzszt="";
	    	if (res) {
	    		zt = true;
	            String resString = impl.getResult();
	            try {
	            	List<VtdSelectResultWrapper> rst = (List) VtdXmlOperateUtil.selectByXpath(resString, "/tirippackage/returntype/body/item");
	    			for (VtdSelectResultWrapper temp : rst) {
	    				cftzszt = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/cfztsbz");
	    			}
	    			if(cftzszt.equals("1")){
	    				CurrentUser.set_SFYQCF(true);
	    			}
	    		} catch (Exception ce) {
	    				logger.error("获取处罚通知解析明细信息，错误：" + ce.getMessage());
	    			}
	    	}
		} catch (AxisFault e) {
			logger.error("获取处罚通知书信息失败，错误：" + e.getMessage());
		}
		return zt;
	}
	
	/**
	 * 
	 * @描述：查询是否为双定户
	 * @参数 ：@param djxh
	 * 
	 * @返回值 ：boolean   true：接口调用成功 false：接口调用失败
	 */
	public static boolean getsdhbz(String djxh,String ssqq,String ssqz,String swjgdm){
		// Follows the same pattern as getWjkcfsx, but with ywlx 11, the caller's period and
		// tax-office code. The fixed-quota flag is set to true only when the last item's sdhbz is
		// 1.
		boolean zt = false;
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("zhsbinit", "SBZS");
			Map<String, String> map = new HashMap<String, String>();
			map.put("djxh", djxh);
			//税款所属期起
			map.put("ssqq", ssqq);
			//业务类型11：查询双定户标志
			map.put("ywlx", "11");
			//税款所属期止
			map.put("ssqz", ssqz);
			//主管税务机关代码
			map.put("swjgdm", swjgdm);
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			String cftzszt="";
	    	if (res) {
	    		zt = true;
	            String resString = impl.getResult();
	            try {
	            	List<VtdSelectResultWrapper> rst = (List) VtdXmlOperateUtil.selectByXpath(resString, "/tirippackage/returntype/body/item");
	    			for (VtdSelectResultWrapper temp : rst) {
	    				cftzszt = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sdhbz");
	    			}
	    			if(cftzszt.equals("1")){
	    				CurrentUser.set_SDFBZ(true);
	    			}
	    		} catch (Exception ce) {
	    				logger.error("获取双定户信息，错误：" + ce.getMessage());
	    			}
	    	}
		} catch (AxisFault e) {
			logger.error("获取双定户信息失败，错误：" + e.getMessage());
		}
		return zt;
	}
	/**
	 * 此方法描述的是：根据客户端版本文件是否存在及纳税人类型返回业务流程状态（1~4）
	 * @return
	 */
	public static  int updateyw(){
		// Example: client_version.properties present and NSRTYPE equal to djz_user gives 1,
		// present with another type gives 2, and absent gives 3 or 4 in the same order. NSRTYPE is
		// the receiver of equals, so it must not be null.
		int ywlcstate = 0 ;
        String clientVersion = EtpConst.CONFIG_DIR + "/client_version.properties";
        boolean keystate = false;
        File file =new File(clientVersion);
        if  (file.exists()) {
        	keystate = true;
        }
        if (keystate) {
            if (CurrentUser.get_NSRTYPE().equals(EtpConst.djz_user)) {
            	ywlcstate = 1;
            } else {
            	ywlcstate = 2;
            }
        } else {
            if (CurrentUser.get_NSRTYPE().equals(EtpConst.djz_user)) {
            	ywlcstate = 3;
            } else {
            	ywlcstate =  4;
            }
        }
        return ywlcstate;
	}
}
