package com.mitetia.etp.gui;
import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.sjtb.model.SjtbMxb;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.agent.dlr.DlrDialog;
import com.mitetia.etp.gui.agent.vo.AgentClientVo;
import com.mitetia.etp.gui.login.YjtxDialog;
import com.mitetia.etp.gui.login.tyst.TystLogin;
import com.mitetia.etp.gui.setting.SpalshDialog;
import com.mitetia.etp.gui.setting.WlszSettingDialog;
import com.mitetia.etp.gui.startupLogin.StartupLogin;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.util.UIResourceManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;
import javax.swing.SwingWorker;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
* 可以在此做一些初始化操作 <font color='red'>并且启动各个独立线程</font>
 * 
 *
 */
public class EtpApp {
	
	public static Logger log = Logger.getLogger(EtpApp.class);
	
	private TystLogin loginFrame;
	
	//查询出来的用户
	private List<NsrzhYhxx> yhxxs;
	private List<NsrzhYhxx> caYhxxs;
	
	public SpalshDialog spalshPane;
	
	private DlrDialog dlrDialog;
	
	public static StartupLogin startupLogin;
	//存放多个登陆过的账户
	public List<Map<String, String>> zhanghu;
	//代理端类
	public static AgentClientVo agent;
	
	
	/**
	 * 初始化系统数据在子线程中执行
	 */
	public boolean InitDataInBackground() {
		//加载spring的配置文件
		log.info("加载spring配置文件");
		SpringBeanManager.loadConfigFile();
		log.info("初始化spring容器");
		SpringBeanManager.setServiceBean();
		log.info("根据用户表判断是否需要初始化");
		
		// Client version "02" takes the FCA path: users are queried by user type, and an empty
		// table leads to AddUser() followed by one re-query before giving up.
		if("02".equals(CurrentUser.getCientVersion())){
			yhxxs = SpringBeanManager.nsrzhYhxxService.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
			if(yhxxs.isEmpty()){
				boolean addFlag = AddUser();
				if(!addFlag)return false;
				yhxxs = SpringBeanManager.nsrzhYhxxService.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
				if(yhxxs.isEmpty()){
					return false;
				}
			}else{
				//改变默认登陆账户
				if(startupLogin == null){
					int idx = 0;
					// zhanghu must be filled before this call when startupLogin is null, or this
					// loop throws.
					for(int i=0; i<zhanghu.size(); i++){
						Map<String, String> temp = zhanghu.get(i);
						if(CurrentUser.get_zhanghu().equals(temp.get("zhanghu"))){
							idx = i;
							break;
						}
					}
					// idx stays 0 both when the current account is already first and when it is
					// not found, so the list is reordered and saved only for a match at a later
					// position.
					if(idx != 0 && idx < zhanghu.size()){
						Map<String, String> zhMap = zhanghu.get(idx);
						zhanghu.remove(idx);
						zhanghu.add(0, zhMap);
						EtpUtil.SaveZhangHu(zhanghu);
					}
				}
			}
		}else{
			//查询出来的用户
			yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
			//查询CA信息表
			caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
		}
		if(yhxxs != null && !yhxxs.isEmpty()){
			String dqsjkdjxh = yhxxs.get(0).getDsdj_xh();
			// getDsdj_xh() is dereferenced here, so a row without a registration number throws
			// instead of triggering a resync.
			if(!dqsjkdjxh.equals(CurrentUser.get_DsdjXh())){//djxh不一致
				log.info("根据用户表判断获取到的djxh与数据库中的用户表数据不一致需要重新同步数据");
				LoginUtil loginutil = new LoginUtil();
				loginutil.etpclear();
				loginutil.ywcluser();
			}else if(!"02".equals(CurrentUser.getCientVersion())){//非FCA版本同步用户信息
				SjtbMxb sjtbmx = new SjtbMxb();
				sjtbmx.setTable_name_cli("NF_NSRQX_NSRYHXX");
				sjtbmx.setTable_name_ser("NF_NSRQX_NSRYHXX");
				SjtbMxb versjtb = SpringBeanManager.nsrjbxxService.querySjtbMxbByYhxx(sjtbmx);
				if(versjtb != null){
					String  version = versjtb.getVersion();
					LoginUtil loginutil = new LoginUtil();
					loginutil.tbyhxxywcl(version);
				}
			}
			// The user lists are re-queried because the resync or user sync above may have
			// rewritten the user table.
			if("02".equals(CurrentUser.getCientVersion())){
				//查询FCA出来的用户
				yhxxs = SpringBeanManager.nsrzhYhxxService.queryFcaNsrzhYhxx(CurrentUser.get_yhlx());
			}else{
				//查询出来的用户
				yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
				//查询CA信息表
				caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
			}
			// Returns true only when at least one user row remains after any resync.
			boolean flag = (yhxxs != null && yhxxs.size()>0);
			return flag;
		}else{
			return false;
		}
	}
	
	/**
	 * The initial login runs off the event thread; done() runs on the event thread, where the
	 * splash or error pane can be updated.
	 */
	private class SjtbWorker extends SwingWorker<Void, Void> {
		private JCMessageBox box;
		@Override
		protected Void doInBackground() throws Exception {
			// The error message is cleared first so that a retry does not carry over the text from
			// the previous failure.
			CurrentUser.setErrorMsg(null);//清空错误信息
			box = loaddl(spalshPane,spalshPane.getLabel());//初始化数据（登录）
			return null;
		}
		
		@Override
		protected void done() {
			// A null box means login went ahead, so the splash can close; any box means failure
			// and shows the error pane.
			if(box == null){
				// 隐藏splash框
				spalshPane.dispose();
			}else{
				CurrentUser.setErrorMsg("&nbsp;&nbsp;初始化失败，可能原因以及解决方案如下：<br/>1."+CurrentUser.getErrorMsg()+"&nbsp;&nbsp;请重试。<br/>2.应用服务器网络链路不通，"
						+ "请点击【一键修复】修复并重启广东省电子税务局税(费)客户端重试。<br/>3.参照前两点后没有成功请点击【技术支持】联系客服人员。");
				// The retry button starts a fresh worker, since a SwingWorker can only be executed
				// once.
				spalshPane.getCxBut(CurrentUser.getErrorMsg()).addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						spalshPane.setLocalPane(spalshPane.capane);
						SjtbWorker sjtbWorker = new SjtbWorker();
						sjtbWorker.execute();//后台执行（登录）
					}
				});
				spalshPane.setLocalPane(spalshPane.errorpane);
			}
		}
	}
	
	private JCMessageBox createNormalBox(String info,boolean flag){
		JCMessageBox box = null;
		if(flag){
			box = JCMessageBox.createInformationMessageBox(spalshPane, "提示",
					info,3);
			// This relies on the layout of the three-button message box: child 1 of the content
			// pane, then its child 3, is relabelled as the network settings button.
			JImagePane contentpane = (JImagePane)box.getContentPane().getComponent(1);
			JCButton wlsz = (JCButton)(contentpane.getComponent(3));
			wlsz.setText("网络设置");
			wlsz.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					new WlszSettingDialog(spalshPane);
				}
			});
		}else{
			box = JCMessageBox.createInformationMessageBox(spalshPane, "提示",
					info);
		}
		box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png",
				true));
		box.setModal(true);
		return box;
	}
	
	/**
	 * 初始化登陆
	 */
	public JCMessageBox loaddl(Window window,JCLabel label){
		JCMessageBox box = null;
		String nsrsbh = null;
		if(yhxxs != null && !yhxxs.isEmpty()){
			//判断NSRSBH是否为空
			if(null == yhxxs.get(0).getNsrsbh()){
				log.info("============================数据库中用户信息NSRSBH字段为空===========================");
				// When the first row has no NSRSBH, only the second row is tried; a null there too
				// ends in the error box below.
				if(yhxxs.size()>1){
					nsrsbh = yhxxs.get(1).getNsrsbh();
				}
			}else{
				nsrsbh = yhxxs.get(0).getNsrsbh();
			}
			if(null == nsrsbh){
				box = JCMessageBox.createErrorMessageBox(window, "错误", "初始化有误,获取用户信息失败,请联系客服重新初始化!");
				CurrentUser.setErrorMsg("获取用户信息失败");
				return box;
			}
			CurrentUser.setNsrbm(nsrsbh);
			log.info("从数据库中取出登录用户");
			// The list is re-queried with the non-FCA query even on the FCA client, so every index
			// used below refers to this fresh list, not to the one checked above.
			yhxxs = SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx();
			//查询CA信息表
			caYhxxs = SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx();
		// get(0) assumes the re-query still returns at least one row; an empty result throws here.
		if(StringUtils.isBlank(yhxxs.get(0).getNsrbm())){
			yhxxs.get(0).setNsrbm(CurrentUser.getNsrbm());
		}
		SjtbRunner.getInstance().start(false);
			
				if("0".equals(CurrentUser.getVtype())){//普通版
					if(yhxxs.size()==1){
						log.info("直接登录到主窗口");
						NsrzhYhxx rst = yhxxs.get(0);
						//设置相关变量
						setQjbl(rst);
						//普通版登录
						box = dlProcess(rst);
					}else{
						// When an agent is set, the user is matched to the agent dialog's proxy
						// user number; dlrDialog must be set whenever agent is not null.
						if(agent != null){//代理人登录主窗口
							log.info("代理人登录主窗口");
							NsrzhYhxx rst = null;
							for(NsrzhYhxx yh : yhxxs){
								if(dlrDialog.getXgdata().getDlyhbh().equals(yh.getYhbh())){
									rst = yh;
									break;
								}
							}
							if(rst == null){
								box = JCMessageBox.createErrorMessageBox(window, "错误", "初始化有误,代理用户信息匹配失败,请联系客服重新初始化!");
								CurrentUser.setErrorMsg("代理用户信息匹配失败");
								return box;
							}
							setQjbl(rst);
							//普通版登录
							box = dlProcess(rst);
						}else{
							log.info("实例化登录界面");
							//直接实例化登录界面
							loginFrame = new TystLogin(this);
							if(CurrentUser.getWarnmessage() != null){
								new YjtxDialog(loginFrame);
							}
						}
					}
				}else{
					log.info("税管员版本直接用主帐号登录到主窗口");
				    NsrzhYhxx rst = null;
				    for (NsrzhYhxx yhxx : yhxxs) {
						// The tax officer version logs in with the row whose Zzhbs is "1"; if no
						// row has it, rst stays null and setQjbl throws.
						if(yhxx.getZzhbs().equals("1")){
							rst = yhxx;
							break;
						}
					}
				  //设置相关变量
				    setQjbl(rst);
				    box = dlProcess(rst);
				}
		}else{
			CurrentUser.setErrorMsg("获取用户信息失败");
			box = JCMessageBox.createErrorMessageBox(window, "错误", "初始化有误,获取用户信息失败,请联系客服重新初始化!");
			return box;
		}
		return box;
	}
	/**
	 * FCA模式初始化登录
	 * @param window
	 * @param label
	 */
	public JCMessageBox loaddlFCA(Window window,JCLabel label){
		JCMessageBox box = null;
        // The passed window is disposed before any checks, so on failure the returned box is the
        // only thing left to show.
        window.dispose();
        
		String nsrsbh = null;
		if(!yhxxs.isEmpty()){
			//判断NSRSBH是否为空
			if(yhxxs.get(0).getNsrsbh() != nsrsbh){
			log.info("从数据库中取出登录用户");
			SjtbRunner.getInstance().start(false);
			NsrzhYhxx rst = yhxxs.get(0);
			// Login mode is forced to "0", so the FCA path always takes the non-CA branch in
			// setQjbl.
			rst.setDlfs("0");//强制登录方式
			setQjbl(rst);
			box = dlProcess(rst);
			return box;
			}
		}else{
			box = JCMessageBox.createErrorMessageBox(window, "错误", "初始化有误,获取用户信息失败,请联系客服重新初始化!");
			return box;
		}
		box = JCMessageBox.createErrorMessageBox(window, "错误", "初始化有误,获取用户信息失败,请联系客服重新初始化!");
		return box;
	}
	/**
	 *设置相关变量 
	 */
	public void setQjbl(NsrzhYhxx rst){
		
		CurrentUser.set_Yhbh(rst.getYhbh());//用户编号
		CurrentUser.set_Password(rst.getYhmm());//用户密码
		CurrentUser.set_Nsrmc(rst.getNsrmc());//用户名称
		CurrentUser.set_Dlmc(rst.getDlmc());//代理名称
		CurrentUser.set_Rylxmc(rst.getRylxmc());//人员类型名称
		CurrentUser.set_Rylxbm(rst.getRylxbm());//人员类型代码
		CurrentUser.set_Zjlxbm(rst.getZjlx_dm());//证件类型代码
		CurrentUser.set_Sfzmhm(rst.getZj_hm());//身份证号码
		CurrentUser.set_Yhyddh(rst.getYddh());//电话
		CurrentUser.set_Yhdz(rst.getTxdz());//通讯地址
		CurrentUser.set_DsdjXh(rst.getDsdj_xh());//税务登记序号
		CurrentUser.set_GsdjXh(rst.getGsdj_xh());//工商登记序号
		CurrentUser.set_UserType("0");//用户类型
		CurrentUser.set_ManCertificateType("1");//是否强制使用证书
		CurrentUser.set_Zzhbs(rst.getZzhbs());//主帐户标识
		CurrentUser.set_Djxh(rst.getDsdj_xh());
		CurrentUser.set_Email(rst.getEmail());
		CurrentUser.setSbJK(true); 
		CurrentUser.setOpenWs(false);
		
		// getDlfs() is trimmed without a null check, so every row used for login needs a login
		// mode.
		if("1".equals(rst.getDlfs().trim())){//用户登录方式CA
			CurrentUser.set_CAUser("1");//签名方式
			CurrentUser.setNsrbm(rst.getNsrsbh());
			// The CA path fills Nsrsbh from the row only when it is not already set; the non-CA
			// path always overwrites it.
			if(CurrentUser.get_Nsrsbh()==null){
				CurrentUser.set_Nsrsbh(rst.getNsrsbh_());
			}
		}else{
			CurrentUser.set_CAUser("0");//签名方式
			if(rst.getNsrbm() != null){
				CurrentUser.setNsrbm(rst.getNsrbm());
			}
			CurrentUser.set_Nsrsbh(rst.getNsrsbh());
		}
		
		//查询系统参数002
		XtcsVO cs = new XtcsVO();
		cs.setCsbm("002");
		cs.setXybz("1");
		
		// The queries for parameters 002 and 003 must return a row; a null result throws on
		// getCsz().
		XtcsVO newcs = SpringBeanManager.yhsqService.queryXtcs(cs);
		
		CurrentUser.setGxjg_sj(newcs.getCsz());
		
		//查询系统参数003
				cs = new XtcsVO();
				cs.setCsbm("003");
				cs.setXybz("1");
				
				newcs = SpringBeanManager.yhsqService.queryXtcs(cs);
				
				CurrentUser.setZdgx_fkxx(newcs.getCsz());
	}
	
	/**
	 * 模拟登录
	 * @param nsrsbh
	 * @return
	 */
	public boolean analogLogin(String nsrsbh){
		// A fixed user number and CA signing are set so the login request can be sent without a
		// real account; zxmnLogin clears these fields again.
		CurrentUser.set_Yhbh("999999");
		CurrentUser.set_UserType("0");
		CurrentUser.set_ManCertificateType("1");
		CurrentUser.set_CAUser("1");
		CurrentUser.set_Password(nsrsbh);
		try {
			PubWebServiceImpl impl = new PubWebServiceImpl("", "DL", 30000);
            String xml = FileUtil.fileToString(EtpConst.XMLMB_DIR, null);
			// The sign type node is set to "0" in the request template before it is sent.
			String reqxml = VtdXmlOperateUtil.updateNoteToInputXml(xml, "0", "/tirippackage/signdatatype/signtype");
			impl.setRequestXml(reqxml);
			boolean res = impl.processRequest();
			if(!res)return false;
		    //设置服务器时间
            String serverDate = impl.getValueByRgx(impl.getResult(), "<timestamp>(.+?)</timestamp>");
            CurrentUser.set_ServerDate(DateUtil.toDate(serverDate, "yyyy-MM-dd HH:mm:ss"));
            String bscwbbdfwmd = impl.getValueByRgx(impl.getResult(), "<bscwbbdfwmd>(.+?)</bscwbbdfwmd>");
            // Any value other than exactly "true", including a missing tag, turns this flag off.
            if("true".equals(bscwbbdfwmd)){
            	CurrentUser.setViewCwkjzdjhsrjbabgs(true);
            }else{
            	CurrentUser.setViewCwkjzdjhsrjbabgs(false);
            }
            //是否是电子报税协议签订人员
            String dzbsxyqd = impl.getValueByRgx(impl.getResult(), "<dzbsxyqd>(.+?)</dzbsxyqd>");
            if("true".equals(dzbsxyqd)){
            	CurrentUser.setQdDzbsxy(true);
            	CurrentUser.setDzbsxyBh(impl.getValueByRgx(impl.getResult(), "<dzbsxybh>(.+?)</dzbsxybh>"));
            	CurrentUser.setYztpl(impl.getValueByRgx(impl.getResult(), "<yztpl>(.+?)</yztpl>"));
            }else{
            	CurrentUser.setQdDzbsxy(false);
            }
           //判断下离线是否是深圳税企一体
            String szsbz = impl.getValueByRgx(impl.getResult(), "<szsbz>(.+?)</szsbz>");
    		if(!StringUtils.isBlank(szsbz)){
    			// A blank or "0" value leaves the flag as it was, because it is only ever set to
    			// true here, never reset.
    			if(!szsbz.equals("0")){
    				CurrentUser.set_Szsqy(true);
    			}
    		}
		} catch (Exception e) {
			log.info("同步数据模拟登录取tokenid：错误信息："+e);
			return false;
		}
		return true;
	}
	
	/**
	 * 注销模拟登录
	 */
	public void zxmnLogin(){
		CurrentUser.setTokenid(null);
		CurrentUser.set_Yhbh(null);
		CurrentUser.set_UserType(null);
		CurrentUser.set_ManCertificateType(null);
		CurrentUser.set_CAUser(null);
		CurrentUser.set_Password(null);
	}
	
}
