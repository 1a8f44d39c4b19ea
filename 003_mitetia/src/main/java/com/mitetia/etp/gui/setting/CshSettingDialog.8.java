package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.EtpClear;
import com.mitetia.etax.common.EtpCleartable;
import com.mitetia.etax.common.FileCopy;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import org.apache.log4j.Logger;

/**   
◎类说明： 初始化设置界面
*/

public class CshSettingDialog extends JCFrame  {

	private final Logger logger = Logger.getLogger(CshSettingDialog.class);
	private EtpApp etpApp;
	private String dlfqqszbzt = "true";
	List<Yhxx> listall = null;
    private JCStringField dlfwq_ip;
	private JCStringField dlfwq_dk;
	private JCStringField dlfwq_yhm;
	private JCStringField dlfwq_mm;
	private JMapComboBox dlfwqlx_cb ;
	CshData cshdata = new CshData();
	private LoadingWorker dlloading;
	

	
	//保存
	public JCMessageBox showPaneProcess() {	
		JCMessageBox box = null;		
		XtcsVO csdm = new XtcsVO();//识别码	
		csdm.setCsbm("001");
		csdm.setCsz("");
		XtcsVO dkcsdm = new XtcsVO();//读卡器参数
		dkcsdm.setCsbm("002");
		dkcsdm.setCsz("");
		Yhxx yhxx = new Yhxx();		
		// Only in this case is GSDJ_XH set (to null); it is otherwise left unset.
		if(cshdata.getGsdj_xh()=="")
		{
			yhxx.setGSDJ_XH(null);
		}
		yhxx.setYHBH(cshdata.getYhbh()); //用户编号
		yhxx.setNSRSBH(cshdata.getNsrsbh());//纳税人识别号
		yhxx.setNSRMC(cshdata.getNsrmc());//纳税人名称
		yhxx.setDSDJ_XH(cshdata.getDsdj_xh());//地税登记序号
		yhxx.setRYLXBM(cshdata.getRylxbm()); //纳税人类型
		yhxx.setDLMC(cshdata.getYhmc());//登录名称
		yhxx.setYHMM(cshdata.getYhmm());//用户密码
		yhxx.setZJLX_DM(cshdata.getZjlx()); //证件类型
		yhxx.setZJ_HM(cshdata.getZjhm()); //证件号码
		yhxx.setYDDH(cshdata.getYddh());//移动电话
		yhxx.setGDDH(cshdata.getGddh());//固定电话
		yhxx.setEMAIL(cshdata.getEmail());//电子邮箱
		yhxx.setTXDZ(cshdata.getTxdz()); //通信地址
		yhxx.setYZ_BM(cshdata.getYzbm());//邮政编码
		yhxx.setYXBZ(cshdata.getJfyxbz());//缴费有效标志
		yhxx.setDLFS(cshdata.getDlfs());//登录方式
		yhxx.setDYHBS(cshdata.getDyhbs());//多用户标识
		yhxx.setZZHBS(cshdata.getZzhbs());//主账号标识
		yhxx.setZSGLXH(cshdata.getZsglxh());//证书关联序号
		boolean rst = editqyxx(yhxx);
		if(rst)
		{
			// The new list holds every other user unchanged, except that a blank NSRSBH is filled
			// with the new one. The edited user is appended last, replacing its old entry.
			List<Yhxx> listzhuser = new ArrayList<Yhxx>();
			for (int i = 0; i < listall.size(); i++) {
				Yhxx tempyhxx = listall.get(i);
				if(!yhxx.getYHBH().equals(tempyhxx.getYHBH())){
					if(StringUtil.toStr(tempyhxx.getNSRSBH()).equals("")){
						tempyhxx.setNSRSBH(yhxx.getNSRSBH());//增加企业最新的纳税人识别号
					}
					listzhuser.add(tempyhxx);
				}
			}
			listzhuser.add(yhxx);
			boolean res = false;
			// Key "true" means a login server is used. Its settings are saved as codes 010 and
			// 005–008; otherwise only codes 001 and 002 are saved, with empty values.
			if(dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)){
				List<XtcsVO> listcsdm = new ArrayList<XtcsVO>();
				XtcsVO dlfwqsz = new XtcsVO();
				dlfwqsz.setCsbm("010");//登录服务器设置标识
				dlfwqsz.setCsz(dlfwqlx_cb.getSelectedKey());
				listcsdm.add(dlfwqsz);
				XtcsVO dlfwqip = new XtcsVO();
				dlfwqip.setCsbm("005");//登录服务器IP
				dlfwqip.setCsz(dlfwq_ip.getText());
				listcsdm.add(dlfwqip);	
				XtcsVO dlfwqdk = new XtcsVO();
				dlfwqdk.setCsbm("006");//登录服务器端口
				dlfwqdk.setCsz(dlfwq_dk.getText());
				listcsdm.add(dlfwqdk);	
				XtcsVO dlfwqyh = new XtcsVO();
				dlfwqyh.setCsbm("007");//登录服务器用户名
				dlfwqyh.setCsz(dlfwq_yhm.getText());
				listcsdm.add(dlfwqyh);	
				XtcsVO dlfwqmm = new XtcsVO();
				dlfwqmm.setCsbm("008");//登录服务器密码
				dlfwqmm.setCsz(dlfwq_mm.getText());
				listcsdm.add(dlfwqmm);
				if(CurrentUser.isNewVersion()){
					// In the new version the agency settings also go to the cshxx config file. The
					// file is saved before the database switch, so it is kept even if copysj
					// fails.
					EtpApp.getCshxxconfig().setPropertie("use_agency", dlfwqlx_cb.getSelectedKey());
					EtpApp.getCshxxconfig().setPropertie("agency_ip", dlfwq_ip.getText());
					EtpApp.getCshxxconfig().setPropertie("agency_port", dlfwq_dk.getText());
					EtpApp.getCshxxconfig().setPropertie("agency_username", StringUtil.toStr(dlfwq_yhm.getText()));
					EtpApp.getCshxxconfig().setPropertie("agency_password", StringUtil.toStr(dlfwq_mm.getText()));
					EtpApp.getCshxxconfig().saveConfig();
					// copysj must succeed first. It repoints jdbc.url and reloads Spring, so
					// updatecshqyxx writes to the per-user database.
					if(copysj()){
						res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, listcsdm,true);// 设置表的配置
					}else{
						box = JCMessageBox.createErrorMessageBox(this, "初始化错误",
								"系统初始化时copy数据库或者修改数据库出错，请联系客服人员解决!");
					}
				}else{
					res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, listcsdm,false);// 设置表的配置
				}
			}else{
				if(CurrentUser.isNewVersion()){
					if(copysj()){
						res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, csdm,dkcsdm);// 设置表的配置
					}else{
						box = JCMessageBox.createErrorMessageBox(this, "初始化错误",
								"系统初始化时copy数据库或者修改数据库出错，请联系客服人员解决!");
					}
				}else{
					res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, csdm,dkcsdm);// 设置表的配置
				}
			}
			if(res){
				//从数据库中获取用户信息
				logger.info("获取用户信息开始");
				etpApp.setYhxxs(SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx());
				etpApp.setCaYhxxs(SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx());
				// 如果用户信息列表为空，则使用CA用户信息
				if ((etpApp.getYhxxs() == null || etpApp.getYhxxs().size() == 0)) {
					etpApp.setYhxxs(etpApp.getCaYhxxs());
				}
				logger.info("获取用户信息结束");
				box = etpApp.loaddl(this,dlloading.getLabel());
				// A null box means login loading succeeded. The window is closed and null is
				// returned.
				if(box==null){
					dispose();
					return box;
				}else{
					logger.info("本地同步数据失败导致初始化数据失败");
					return box;
				}
			}else{
				logger.info("本地插入用户表数据失败导致初始化数据失败");
				box = JCMessageBox.createErrorMessageBox(this, "初始化错误",
						"系统初始化时调用本地业务出错，请联系客服人员解决！");
				return box;
			}
	 }else{
		logger.info("局端的接口调用异常导致初始化数据失败");	
		box = JCMessageBox.createErrorMessageBox(this, "初始化错误",
				"系统初始化调用局端业务出错，由于网络原因，请关闭后重新登录！");
		return box;
	 }
	}
	

	/**
	 * 
	 * <p>检测copy数据表</p>
	 * @return
	 */
	public boolean copysj(){
		boolean rst = false;
		boolean copyzt = false;
		String djxh = CurrentUser.get_Djxh();
		// url1 is the legacy shared folder ETP. url2 and jdbcurl point at the per-user folder
		// ETP_<djxh>.
		String url1= EtpConst.CONFIG_ETPROOT+"ETP"+EtpConst.FILE_SEP;
		String url2= EtpConst.CONFIG_ETPROOT+"ETP_"+djxh+EtpConst.FILE_SEP;
		String jdbcurl="jdbc:derby:"+EtpConst.CONFIG_ETPROOT+"ETP_"+djxh;
		// 先判断老的数据库文件是否存在，如果不存在，直接从库文件里进行处理即可
		File EtpFile = new File(url1);
		boolean etpzt = EtpFile.exists();
		// If a legacy ETP folder exists, it is renamed in place. Its data already belongs to this
		// installation, so no tables are cleared afterwards (etpzt stays true).
		if (etpzt)
		{
			// 将老的数据库文件夹改为新的文件名
			File EtpnewFile = new File(url2);
			if (!EtpFile.renameTo(EtpnewFile))
			{
				logger.info("修改数据库文件名失败");
			} else {
				copyzt = true;
				logger.info("修改数据库文件名成功");
			}

		}else{
			// 如果文件名不存在，判断是否有库文件，
			int count = sjkcoun();
			// With more than one database folder present, an existing ETP_<djxh> is reused as is.
			// Otherwise the newest folder is copied into it.
			if (count > 1)
			{
				// 新的文件夹已存在则不再拷贝，否则直接copy
				if (new File(url2).exists()) {
					copyzt = true;
				} else {
					copyzt = copyfile(url1,url2);
				}
			} else {
				// 管理老版本文件的更新情况,先取文件名
				String name = sjkname();
				String wjm = "ETP_" + djxh;
				// With at most one folder, a copy is made only when that folder is not already
				// named ETP_<djxh>.
				if (!wjm.equals(name))
				{
					// 没有符合新规则的文件则更新文件
					copyzt = copyfile(url1,url2);
				}else {
					copyzt = true;
				}
			}
		}
		// jdbc.url is rewritten and Spring is reloaded before any table clearing. The jdbctemplate
		// used below, and every later service call, then works on the per-user database.
		if (copyzt) {
			logger.info("修改jdbc.properties配置文件开始");
			logger.info("修改之前URL" + EtpApp.getJdbcconfig().getProperty("jdbc.url"));
			EtpApp.getJdbcconfig().setPropertie("jdbc.url",jdbcurl);
			EtpApp.getJdbcconfig().saveConfig();
			logger.info("修改之后URL" + EtpApp.getJdbcconfig().getProperty("jdbc.url"));
			logger.info("数据库配置连接为："+ EtpApp.getJdbcconfig().getProperty("jdbc.url"));
			logger.info("修改jdbc.properties配置文件结束");
			logger.info("加载spring配置文件");
			SpringBeanManager.loadConfigFile();
			logger.info("初始化spring容器");
			SpringBeanManager.setServiceBean();
			// A database obtained by copying or reuse may hold another user's rows. Each table
			// listed in etpclear.xml is cleared, but only if it exists in SYS.SYSTABLES.
			if(!etpzt)
			{
				EtpCleartable drb = new EtpCleartable();
				List<EtpClear> list = new ArrayList<EtpClear>();
				String  url = EtpConst.CONFIG_ETPROOT+"data"+EtpConst.FILE_SEP+"etpclear"+EtpConst.FILE_SEP+"etpclear.xml";
				logger.info("加载读取table的配置文件开始"+url );
				drb.iterateWholeXML(url,list);
				logger.info("加载读取table的配置文件结束"+list.size());
				List <String> sqllist = new ArrayList<String>();				
				String sqlyz = "";
				for (int i = 0; i < list.size(); i++)
				{ 					
					sqlyz = "SELECT count(*)  FROM \"SYS\".\"SYSTABLES\" s where s.tablename= '"+list.get(i).getName()+"' ";
					int count = 0;
					try{
					count = SpringBeanManager.jdbctemplate.queryForInt(sqlyz);	
					if(count>0)
					{
						sqllist.add(list.get(i).getSql());
					}
					}catch(Exception ce)
					{
						ce.printStackTrace();
						logger.info("读取数据库错误"+ce.getStackTrace());
						// A failed lookup returns false, yet jdbc.url has already been switched
						// and saved.
						return rst;
					}
				}
				String[] sql1 = new String[sqllist.size()];
				for (int j = 0; j < sqllist.size(); j++) {
					sql1[j] = sqllist.get(j);
				}
					logger.info("需要删除table"+sql1.length);
					
					logger.info("删除table数据开始");
				SpringBeanManager.jdbctemplate.batchUpdate(sql1);
					logger.info("删除table数据结束");
			}
		rst=true;

	}
	return rst;
	}

	/**
	 * <p>拷贝数据记录</p>
	 * 
	 * @return
	 */
	private boolean copyfile(String url1,String url2){
		boolean rst = false;
		String djxh = CurrentUser.get_Djxh();
		try{
			logger.info("拷贝数据库文件开始");
			List<File> listFiles = listFile();
			listFiles = sortFiles(listFiles);	
			// With vtype "1", old database folders are pruned before copying; the pruning keeps at
			// least ten, so the newest entry at index 0 is never removed.
			if ("1".equals(CurrentUser.getVtype())) {
				delete(listFiles);
			}
			// The source is always the most recently modified ETP_ folder, not the url1 passed in.
			// An empty list throws here, which is caught below and ends in false.
			url1 = EtpConst.CONFIG_ETPROOT + listFiles.get(0).getName()
					+ EtpConst.FILE_SEP;
			logger.info("拷贝数据库文件夹名称为:"+url1);
			if (new File(url2).exists()) {
				delFolder(url2);
			}
			new File(url2).mkdirs();
			File[] file=new File(url1).listFiles();
			for(int i=0;i<file.length;i++){
				if(file[i].isFile()){
					// The extension is whatever follows the last dot. A name without a dot gives
					// the whole name, which is then compared with "txt".
					String type = file[i].getName().substring(file[i].getName().lastIndexOf(".")+1);
					// Text files are re-encoded from UTF-8 to GBK. All other files are copied byte
					// for byte.
					if (type.equalsIgnoreCase("txt")) {
						FileCopy.copyFile(file[i], new File(url2+file[i].getName()), "UTF-8", "GBK"); 
					}else{
						FileCopy.copyFile(file[i], new File(url2+file[i].getName())); 
					}
				}
				if(file[i].isDirectory()){
					String sourceDir=url1+File.separator+file[i].getName();
					String targetDir=url2+File.separator+file[i].getName();
					FileCopy.copyDirectiory(sourceDir, targetDir);
				}
			}
			logger.info("拷贝数据库文件结束");
			rst = true;
		}catch(Exception ce)
		{
			ce.printStackTrace();
			logger.info("拷贝数据文件出错"+ce.getStackTrace());
			// On any failure the partly filled target folder is removed, so a later run does not
			// mistake it for a finished copy.
			if (new File(url2).exists()) {
				String wjm = "ETP_"+djxh;
				try{
					delFolder(url2);
					logger.info("删除数据库文件名为"+wjm+"成功");
				}catch(Exception wjce)
				{
					ce.printStackTrace();
					logger.info("删除数据库文件名为"+wjm+"失败"+wjce.getStackTrace());
				}
			}
		}
		return rst;
	}
	
	/**
	 * 
	 * <p>列出本地满足条件数据库文件 </p>
	 * @return
	 */
	public List<File> listFile(){
		String path=EtpConst.CONFIG_ETPROOT + EtpConst.FILE_SEP;
		File fileml=new File(path);
		File[] filemls=fileml.listFiles();
		List<File> listFiles=new ArrayList<File>();
		// This expects CONFIG_ETPROOT to be an existing, readable directory; listFiles returns
		// null otherwise.
		for(int i=0;i<filemls.length;i++){
				if(filemls[i].isDirectory()){
					// Any directory whose name contains "ETP_" counts, except the library folder
					// ETP_lib.
					if(filemls[i].getName().contains("ETP_")
							&&!filemls[i].getName().equals("ETP_lib")){
						listFiles.add(filemls[i]);
					}
			}
		}
		return listFiles;
	}
	
	/**
	 * 
	 * <p>按修改时间倒序排序 </p>
	 * @param list
	 * @return
	 */
	public List sortFiles(List list) {
		if (list != null && list.size() > 0) {
			Collections.sort(list, new Comparator<File>() {
				// A larger lastModified sorts first, so index 0 is the newest folder.
				public int compare(File file, File newFile) {
					if (file.lastModified() < newFile.lastModified()) {
							return 1;
					}else if(file.lastModified() == newFile.lastModified()) {
							return 0;
					}else {
							return -1;
					}
				}
			});
		}
		return list;
	}

 
	
	/**
	 * 
	 * <p>当文件夹大于10个的时候删除上个月最后一天之前修改的文件夹 </p>
	 * @param list
	 */
	public void delete(List<File> list) {
		List<File> deleteList = new ArrayList<File>();
		// The loop walks from the oldest end and removes by index from the back, so earlier
		// indices stay valid. Folders older than DateUtil.getLastMonthDay(now) are removed only
		// while more than ten remain. For example, fifteen folders that are all old lose the five
		// oldest.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).lastModified() < DateUtil.getLastMonthDay(
					new Date()).getTime())
			{
				if(list.size()>10){
					deleteList.add(list.get(i));
					list.remove(i);
				}
			}
		}
		for (File file : deleteList) {
			delFolder(file.getAbsolutePath()); // 删除文件夹
		}
	}

	/**
	 * 删除文件夹操作
	 * 
	 * @param folderPath
	 *            文件夹完整绝对路径
	 */
	 public void delFolder(String folderPath) {
		// Errors are printed and swallowed, so a caller cannot tell whether deletion succeeded.
		try {
			delAllFile(folderPath); // 删除完里面所有内容
			String filePath = folderPath;
			filePath = filePath.toString();
			File myFilePath = new File(filePath);
			myFilePath.delete(); // 删除空文件夹
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
