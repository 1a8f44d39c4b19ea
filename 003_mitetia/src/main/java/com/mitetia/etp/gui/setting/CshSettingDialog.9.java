package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMapComboBox;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;
import craky.componentc.JCTextField;
import craky.componentc.JCToggleButton;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JPanel;
import javax.swing.Timer;
import org.apache.log4j.Logger;

public class CshSettingDialog extends JCFrame {
	
	private final Logger logger = Logger.getLogger(CshSettingDialog.class); // 日志文件
	
	private JButtonMenu leftPane;
	private JPanel centerPane;

	private String xzfs = "";
	private Timer caTimer;
	private int onesxbz = 1; 
	private int timeOut = 60000;
	private String dlfqqszbzt = "true";
	private JCToggleButton[] csszButton;
	private String[] csszBtnNames = {"网络参数设置", "企业账户设置", "完成"};
	private JCStringField nsrsbh_tf;
	private JCStringField nsrmc_tf;
	private JCStringField fddbr_tf;
	private JCStringField frzjhm_tf;
	private JCStringField usermc_tf;
	private JCStringField zjhm_tf;
	private JCStringField gddh_tf;
	private JCStringField sj_tf;
	private JCStringField email_tf;
	private JCStringField yb_tf;
	private JCStringField dz_tf;
	private JCTextField wlxxsm;
	private JCStringField dlfwq_ip;
	private JCStringField dlfwq_dk;
	private JCStringField dlfwq_yhm;
	private JCStringField dlfwq_mm;
	private JMapComboBox zjlx_cb;
	private JMapComboBox zclx_cb;
	private JMapComboBox dlfwqlx_cb;
	
	EmptyComponent mainComponent = new EmptyComponent();
	EmptyComponent zzhComponent = new EmptyComponent();
	CshData cshdata = new CshData();
	
	


	
	/**
	 * Deletes everything under path but leaves path itself in place. It returns false at once when
	 * path is missing or is not a directory.
	 */
	public boolean delAllFile(String path){
		boolean flag = false;
		File file = new File(path);
		if (!file.exists()){   return flag;  }
		if (!file.isDirectory()){  return flag; }
		// list() returns null when the directory cannot be read, and the loop below would then
		// throw NullPointerException.
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			// The result of delete() is not checked, so a file that cannot be deleted is passed
			// over without any sign.
			if (temp.isFile()){   temp.delete(); }
			if (temp.isDirectory()){
				// Each subdirectory is emptied before delFolder is called on it, since removing a
				// directory needs it empty first. The path here is joined with "/" rather than
				// File.separator, unlike the file path built above.
				delAllFile(path + "/" + tempList[i]);
				delFolder(path + "/" + tempList[i]);
				// The flag turns true only when a subdirectory was met. A directory holding only
				// plain files returns false even though those files were deleted.
				flag = true;
			}
		}
		return flag;
	}
	
	// 返回根目录下第一个 ETP_ 开头的目录名（不含 ETP_lib）
	private String sjkname(){
		String path= EtpConst.CONFIG_ETPROOT +EtpConst.FILE_SEP; 
		File fileml = new File(path);
		String sjkname="";
		// listFiles() returns null when the root cannot be read, and the loop below would then
		// throw NullPointerException.
		File[] filemls = fileml.listFiles();
		for(int i=0;i<filemls.length;i++)
		{
			// contains() matches "ETP_" anywhere in the name, not only at the start. The result
			// depends on the order listFiles() returns entries in, and that order is not fixed. An
			// empty string is returned when nothing matches.
			if(filemls[i].isDirectory()&&filemls[i].getName().contains("ETP_")&&!filemls[i].getName().equals("ETP_lib"))
			{
				
				sjkname=filemls[i].getName();
				break;
			}
		}
		return sjkname;
	}
	// 统计根目录下 ETP_ 开头的目录数（不含 ETP_lib）
	private int sjkcoun(){
		String path= EtpConst.CONFIG_ETPROOT +EtpConst.FILE_SEP; 
		File fileml = new File(path);
		File[] filemls = fileml.listFiles();
		int fileCount=0;
		for(int i=0;i<filemls.length;i++)
		{
		// This must use the same test as sjkname(), so that a count of one means sjkname() returns
		// that single directory.
		if(filemls[i].isDirectory()&&filemls[i].getName().contains("ETP_")&&!filemls[i].getName().equals("ETP_lib"))
			fileCount++;
		}
		return fileCount;
	}
	/**
	 * @descript 请求纳税人信息变更方法
	 * @param yhxx
	 * @return boolean
	 */
	
	
	private boolean editqyxx(Yhxx yhxx)
	{
		boolean rst = false;
		try {
			String  dlfwqsz = dlfwqlx_cb.getSelectedKey();
			PubWebServiceImpl qyxximpl = null;
			// The combo key is compared with dlfqqszbzt ("true"). Only then are the proxy settings
			// and timeOut of 60000 ms passed to the service; any other key uses the two-argument
			// constructor.
			if  (dlfwqsz.equals(dlfqqszbzt))
			{  
				// This map only configures the proxy for the call. The business fields are sent
				// through the second map below.
				final HashMap<String, String> map = new HashMap<String,String>();
				map.put("use_agency", dlfwqlx_cb.getSelectedKey());
				map.put("agency_ip", dlfwq_ip.getText());
				map.put("agency_port", dlfwq_dk.getText());
				map.put("agency_username", dlfwq_yhm.getText());
				map.put("agency_password", dlfwq_mm.getText());
				qyxximpl = new PubWebServiceImpl("tbQyxxUSer", "QYXXTB", timeOut , map);
			}
			else
			{
				qyxximpl = new PubWebServiceImpl("tbQyxxUSer", "QYXXTB");
			}
			Map<String, String> map = new HashMap<String,String>();
			// ywlx "2" is what sets this request apart from addqyxx, which sends "4" on the same
			// service and method names.
			map.put("ywlx", "2");
			map.put("nsrbm", CurrentUser.get_Djxh());
			map.put("yhbh", yhxx.getYHBH());
			map.put("rylxbm", yhxx.getRYLXBM());
			map.put("dlmc", yhxx.getDLMC());
			map.put("yhmm", yhxx.getYHMM());
			map.put("zjlx_dm", yhxx.getZJLX_DM());
			map.put("zj_hm", yhxx.getZJ_HM());
			map.put("yddh", yhxx.getYDDH());
			map.put("gddh", yhxx.getGDDH());
			map.put("email", yhxx.getEMAIL());
			map.put("txdz", yhxx.getTXDZ());
			map.put("yz_bm", yhxx.getYZ_BM());

			String reqxml = qyxximpl.getDefaultRequestXML(map);
			qyxximpl.setRequestXml(reqxml);
			boolean res = qyxximpl.processRequest();		
			
			if(res){
				rst = true;
			}
		} catch (Exception ce) {
			// Any failure returns false after showing CurrentUser.getErrorMsg() rather than the
			// exception's own message. The log text names btnwcallSearch_Click, not this method.
			ce.printStackTrace();
			rst = false;
			// The message box is shown from inside this method, so callers that also report a
			// false result may show a second message.
			JCMessageBox.createInformationMessageBox(CshSettingDialog.this, getTitle(), CurrentUser.getErrorMsg()).open();
			logger.info("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog：方法btnwcallSearch_Click()："+ce.getMessage());
		}
		return rst;
	}
	
	/**
	 * @descript 新增纳税人信息方法
	 * @param yhxx
	 * @return boolean
	 */
	private boolean addqyxx(Yhxx yhxx)
	{
		boolean rst = false;
		try {
			String  dlfwqsz = dlfwqlx_cb.getSelectedKey();	
			PubWebServiceImpl qyxximpl = null;
			// This proxy choice repeats the one in editqyxx, so a change to the proxy handling has
			// to be made in both.
			if  (dlfwqsz.equals(dlfqqszbzt))
			{  
				final HashMap<String, String> map = new HashMap<String,String>();
				map.put("use_agency", dlfwqlx_cb.getSelectedKey());
				map.put("agency_ip", dlfwq_ip.getText());
				map.put("agency_port", dlfwq_dk.getText());
				map.put("agency_username", dlfwq_yhm.getText());
				map.put("agency_password", dlfwq_mm.getText());
				qyxximpl = new PubWebServiceImpl("tbQyxxUSer", "QYXXTB", timeOut , map);
			}
			else
			{
				qyxximpl = new PubWebServiceImpl("tbQyxxUSer", "QYXXTB");
			}
			
			Map<String, String> map = new HashMap<String,String>();
			map.put("ywlx", "4");
			map.put("nsrbm", CurrentUser.get_Djxh());
			map.put("yhbh", yhxx.getYHBH());
			map.put("nsrsbh", yhxx.getNSRSBH());
			// The name comes from CurrentUser, not from yhxx. dsdj_xh carries the same value as
			// nsrbm.
			map.put("nsrmc", CurrentUser.get_Nsrmc());
			map.put("gsdj_xh", StringUtil.toStr(""));
			map.put("dsdj_xh", CurrentUser.get_Djxh());
			map.put("rylxbm", yhxx.getRYLXBM());
			map.put("dlmc", yhxx.getDLMC());
			map.put("yhmm", yhxx.getYHMM());
			map.put("zjlx_dm", yhxx.getZJLX_DM());
			map.put("zj_hm", yhxx.getZJ_HM());
			map.put("yddh", yhxx.getYDDH());
			map.put("gddh", yhxx.getGDDH());
			map.put("email", yhxx.getEMAIL());
			map.put("txdz", yhxx.getTXDZ());
			map.put("yz_bm", yhxx.getYZ_BM());
			map.put("yxbz", "1");
			map.put("dlfs", StringUtil.toStr(yhxx.getDLFS()));
			map.put("dyhbs", StringUtil.toStr("1"));
			map.put("zzhbs", StringUtil.toStr("1"));
			map.put("zsglxh", StringUtil.toStr(""));
			String reqxml = qyxximpl.getDefaultRequestXML(map);
			qyxximpl.setRequestXml(reqxml);
			boolean res = qyxximpl.processRequest();

			if(res){
				rst = true;
			}
		} catch (Exception ce) {
			ce.printStackTrace();
			rst = false;
			JCMessageBox.createInformationMessageBox(CshSettingDialog.this, getTitle(), CurrentUser.getErrorMsg()).open();
			logger.info("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog：方法addqyxx()："+ce.getMessage());
		}
		return rst;
	}
		
	/**
	 * @descript 设置左侧菜单选择的面板
	 * @return void
	 */
	private void initLeftPane() {
		leftPane = new JButtonMenu();
		String[] icons = {"csh_1.png","csh_2.png","csh_3.png"};
		String[] actions = {"ETP_ETP_CSH-0","ETP_ETP_CSH-1","ETP_ETP_CSH-2"};
		csszButton = new JCToggleButton[csszBtnNames.length];
		// The button array is created empty here and filled by setButtonMenuModel. It must be
		// filled before doClick on the next line, which also opens the first panel.
		leftPane.setButtonMenuModel(csszButton, csszBtnNames, icons, new ButtonMenuAction(), actions);
		csszButton[0].doClick();
	}
	
	class ButtonMenuAction implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED events are handled; the DESELECTED event from the button being left is
			// ignored.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// The action command is split on "-" into a prefix and an index, for example
				// "ETP_ETP_CSH-1" gives ["ETP_ETP_CSH", "1"]. The index picks the step, so a new
				// button needs a matching entry in actions and a branch here.
				String[] cmd = ((JCToggleButton) e.getSource()).getActionCommand().split("-");
				if (cmd[0].equals("ETP_ETP_CSH")) {
					if  (cmd[1].equals("0"))
						btnwlcsSearch_Click();
					else if (cmd[1].equals("1"))
						btnqyxxSearch_Click();
					else if (cmd[1].equals("2"))
						btnwcSearch_Click();
				}
			}
		}
	}
	/**
	 * @descript 设置左侧菜单选择的面板请求事件
	 * @return void
	 */
	
	public void btnwlcsSearch_Click(){
		// Leaving the account step saves the account fields into cshdata before the network panel
		// is shown again. The proxy fields are then loaded back from cshdata. Zctype "2" also
		// keeps the legal representative fields, while "1" keeps the taxpayer name instead.
		onesxbz = 1;
		csszButton[0].setSelected(true);
		centerPane.removeAll();
		centerPane.add(initgzPane());	
		centerPane.validate();
		centerPane.repaint();
		if( StringUtil.toStr(cshdata.getZctype()).equals("2"))
		{
			cshdata.setNsrsbh(nsrsbh_tf.getText());
			cshdata.setEmail( email_tf.getText());
			cshdata.setYhmc( usermc_tf.getText());
			cshdata.setZjlx(zjlx_cb.getSelectedKey());
			cshdata.setZjlxmc( zjlx_cb.getSelectedValue());
			cshdata.setZjhm( zjhm_tf.getText());
			cshdata.setYddh( sj_tf.getText());
			cshdata.setGddh( gddh_tf.getText());
			cshdata.setTxdz( dz_tf.getText());
			cshdata.setYzbm( yb_tf.getText());
			cshdata.setFddbr( fddbr_tf.getText());
			cshdata.setFrzjhm(frzjhm_tf.getText());
			dlfwq_ip.setText(cshdata.getDlfwqip());
			dlfwq_dk.setText(cshdata.getDlfwqdk());
			dlfwq_yhm.setText(cshdata.getDlfwqyhm());
			dlfwq_mm.setText(cshdata.getDlfwqmm());
			dlfwqlx_cb.setSelectedItem(cshdata.getDlfwqsz());
		}
		if( StringUtil.toStr(cshdata.getZctype()).equals("1"))
		{
			// The timer is stopped only on the "1" path, so it keeps running if the network step
			// is reopened under Zctype "2".
			if ( caTimer != null ) {
				caTimer.stop();
			}
			cshdata.setNsrsbh(nsrsbh_tf.getText());
			cshdata.setEmail( email_tf.getText());
			cshdata.setYhmc( usermc_tf.getText());
			cshdata.setZjlx(zjlx_cb.getSelectedKey());
			cshdata.setZjlxmc( zjlx_cb.getSelectedValue());
			cshdata.setZjhm( zjhm_tf.getText());
			cshdata.setYddh( sj_tf.getText());
			cshdata.setGddh( gddh_tf.getText());
			cshdata.setTxdz( dz_tf.getText());
			cshdata.setYzbm( yb_tf.getText());
			cshdata.setNsrmc(nsrmc_tf.getText());
			dlfwq_ip.setText(cshdata.getDlfwqip());
			dlfwq_dk.setText(cshdata.getDlfwqdk());
			dlfwq_yhm.setText(cshdata.getDlfwqyhm());
			dlfwq_mm.setText(cshdata.getDlfwqmm());
			dlfwqlx_cb.setSelectedItem(cshdata.getDlfwqsz());
		}
	}
	public void btnqyxxSearch_Click()
	{	
		onesxbz = 2;
		// A non-empty result means validation failed. The selection is then put back on the
		// network button and nothing is saved.
		String validateresult = yzwlcsxx();//验证网络参数信息
		if(!"".equals(validateresult)){
			csszButton[0].setSelected(true);
			JCMessageBox.createErrorMessageBox(CshSettingDialog.this, getTitle(), validateresult).open();
			return ;
		}	
		cshdata.setSjwlxxsm(wlxxsm.getText());
		cshdata.setDlfwqip(dlfwq_ip.getText());
		cshdata.setDlfwqdk(dlfwq_dk.getText());
		cshdata.setDlfwqsz(dlfwqlx_cb.getSelectedKey());
		cshdata.setDlfwqyhm(dlfwq_yhm.getText());
		cshdata.setDlfwqmm(dlfwq_mm.getText());	
		// Zctype is decided only once, on the first pass with an empty value. xzfs "1" gives "2",
		// and anything else gives "1". Later changes to xzfs have no effect after that.
		if(StringUtil.toStr(cshdata.getZctype()).equals(""))
		{
			if(xzfs.equals("1"))
			{
				cshdata.setZctype("2");
			}else
			{
				cshdata.setZctype("1");
			}
						
		}
		if( StringUtil.toStr(cshdata.getZctype()).equals("2"))
		{
			csszButton[1].setSelected(true);
			centerPane.removeAll();
			centerPane.add(initDialog());	
			centerPane.validate();
			centerPane.repaint();
				
			mainComponent.removeAll();
			zzhComponent.removeAll();
			mainComponent.setLayout(new GridLayout(2, 0));
			zzhComponent.setLayout(new GridLayout(5, 0));
				
			
			// The two components are emptied and given new grid layouts before being filled.
			// Without this, opening the step again would add the fields a second time.
			Passcsh(zzhComponent, mainComponent);
			mainComponent .validate();
			zzhComponent.validate();
				
			nsrsbh_tf.setText(StringUtil.toStr(cshdata.getNsrsbh()));
			email_tf.setText( StringUtil.toStr(cshdata.getEmail()));
			usermc_tf.setText(StringUtil.toStr( cshdata.getYhmc()));
			// The combo is set by key here, whereas btnwcsybSearch_Click sets it by display name
			// through getZjlxmc.
			zjlx_cb.setSelectedValue(StringUtil.toStr( cshdata.getZjlx()));
			zjhm_tf.setText(StringUtil.toStr( cshdata.getZjhm()));
			sj_tf.setText( StringUtil.toStr(cshdata.getYddh()));
			gddh_tf.setText(StringUtil.toStr( cshdata.getGddh()));
			dz_tf.setText(StringUtil.toStr( cshdata.getTxdz()));
			yb_tf.setText(StringUtil.toStr( cshdata.getYzbm()));
			fddbr_tf.setText(StringUtil.toStr( cshdata.getFddbr()));
			frzjhm_tf.setText(StringUtil.toStr( cshdata.getFrzjhm()));
		}
		else
		{
			csszButton[1].setSelected(true);
			centerPane.removeAll();
			centerPane.add(initDialog());	
			centerPane.validate();
			centerPane.repaint();
				
			mainComponent.removeAll();
			zzhComponent.removeAll();
			mainComponent.setLayout(new GridLayout(2, 0));
			zzhComponent.setLayout(new GridLayout(5, 0));
				
			CAcsh(zzhComponent, mainComponent);
			mainComponent .validate();
			zzhComponent.validate();
				
			nsrsbh_tf.setText(StringUtil.toStr(cshdata.getNsrsbh()));
			nsrmc_tf.setText(StringUtil.toStr(cshdata.getNsrmc()));
			email_tf.setText( StringUtil.toStr(cshdata.getEmail()));
			usermc_tf.setText(StringUtil.toStr( cshdata.getYhmc()));
			zjlx_cb.setSelectedValue(StringUtil.toStr( cshdata.getZjlx()));
			zjhm_tf.setText(StringUtil.toStr( cshdata.getZjhm()));
			sj_tf.setText( StringUtil.toStr(cshdata.getYddh()));
			gddh_tf.setText(StringUtil.toStr( cshdata.getGddh()));
			dz_tf.setText(StringUtil.toStr( cshdata.getTxdz()));
			yb_tf.setText(StringUtil.toStr( cshdata.getYzbm()));			
		}
	}

	/**
	 * @descript 设置左侧菜单选择的完成 证照类型面板请求事件
	 * @param e
	 * @return void
	 */
	
	public void btnwcsybSearch_Click(ActionEvent e){
		csszButton[1].setSelected(true);
		// The branch follows zclx_cb rather than cshdata.getZctype(). The values are passed
		// without StringUtil.toStr, unlike in btnqyxxSearch_Click.
		if(zclx_cb.getSelectedKey().equals("1"))
		{
			centerPane.removeAll();
			centerPane.add(initDialog());	
			centerPane.validate();
			centerPane.repaint();
			
			mainComponent.removeAll();
			zzhComponent.removeAll();
			mainComponent.setLayout(new GridLayout(2, 0));
			zzhComponent.setLayout(new GridLayout(5, 0));
			
			CAcsh(zzhComponent, mainComponent);
			mainComponent .validate();
			zzhComponent.validate();
			
			nsrsbh_tf.setText(cshdata.getNsrsbh());
			nsrmc_tf.setText(cshdata.getNsrmc());
			email_tf.setText( cshdata.getEmail());
			usermc_tf.setText( cshdata.getYhmc());
			zjlx_cb.setSelectedItem( cshdata.getZjlxmc());
			zjhm_tf.setText( cshdata.getZjhm());
			sj_tf.setText( cshdata.getYddh());
			gddh_tf.setText( cshdata.getGddh());
			dz_tf.setText( cshdata.getTxdz());
			yb_tf.setText( cshdata.getYzbm());
						
		}
		if(zclx_cb.getSelectedKey().equals("2"))
		{
			centerPane.removeAll();
			centerPane.add(initDialog());	
			centerPane.validate();
			centerPane.repaint();
			
			mainComponent.removeAll();
			zzhComponent.removeAll();
			mainComponent.setLayout(new GridLayout(2, 0));
			zzhComponent.setLayout(new GridLayout(5, 0));
			
			Passcsh(zzhComponent, mainComponent);
			mainComponent .validate();
			zzhComponent.validate();
			
			nsrsbh_tf.setText(cshdata.getNsrsbh());
			email_tf.setText( cshdata.getEmail());
			usermc_tf.setText( cshdata.getYhmc());
			zjlx_cb.setSelectedItem( cshdata.getZjlxmc());
			zjhm_tf.setText( cshdata.getZjhm());
			sj_tf.setText( cshdata.getYddh());
			gddh_tf.setText( cshdata.getGddh());
			dz_tf.setText( cshdata.getTxdz());
			yb_tf.setText( cshdata.getYzbm());
			
		}
	}
}
