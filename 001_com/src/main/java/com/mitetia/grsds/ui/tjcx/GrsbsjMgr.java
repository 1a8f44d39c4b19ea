/*
 * Handles the query and export buttons of the personal declaration data view, and runs both jobs
 * through a LoadingWorker so the frame shows progress. A query either builds search criteria from
 * the frame's inputs and fetches matching records from the server, or, for the other login type,
 * reads stored records for the current taxpayer number. Either way the rows are numbered from 1
 * and loaded into the frame's declaration table. Export writes whatever that table currently holds
 * to an .xls file. The mxjl field carries the criteria from doCheck and SetSdqqz to the server
 * call, so doCheck must run first.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.modules.excelMbDr.ExcelDcForCx;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.lang.StringUtils;

/**
 * 个人申报数据查询与导出
 */
public class GrsbsjMgr implements ActionListener{
	
	private TjcxFrame frame; 
	/**
	 * Query criteria are rebuilt on every query, and doCheck and SetSdqqz fill them in before
	 * cxProcess passes them on.
	 */
	private GSmxjsVO mxjl;
	private JMFileDialog fileDialog;

	public GrsbsjMgr(TjcxFrame frame){
		this.frame=frame;
		
		fileDialog = new JMFileDialog();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (("CX").equals(cmd)) {
			
			// The query runs only when the current user has the detail-query right; otherwise a
			// warning box is opened and nothing is fetched.
			if(GrsdsCurrentUser.getCxmxqx()){
				// The worker gets this object and the method name cxProcess, and runs that method
				// while the loading message is shown.
				LoadingWorker loading = new LoadingWorker(frame, this, "cxProcess"); 
				loading.setProcessInfo("正在查询，请稍后..."); 
				loading.execute();
			}
			else{
				JCMessageBox.createInformationMessageBox(frame, "警告", "系统检查到你已开通个税账户（登录名称+03），为了保证您数据的安全性。请使用个税账户登录后查看。").open(); 
			}
		}else if (("DC").equals(cmd)) {
			LoadingWorker loading = new LoadingWorker(frame, this, "dcProcess"); 
			loading.setProcessInfo("正在导出数据，请稍后..."); 
			loading.execute();
		}
	}

	
	 public JCMessageBox cxProcess() {
		 
		 	JCMessageBox box = null;
			
			// A type flag of 0 takes the server path with user-entered criteria. Any other value
			// takes the local path, which ignores the frame's inputs and filters only by status
			// "03" and taxpayer number.
			if(GrsdsCurrentUser.getLxBz() == 0){
				
				try {
					doCheck();
					//从服务器获取对应的数据
					List<GSmxjsVO> mxjlList= GrsdscxkSjtbUtil.tbGscxkSbgrmx(mxjl);
					
					if(mxjlList!=null && mxjlList.size()>0){
						//为序号赋值
						int i=1;
						for(GSmxjsVO vo:mxjlList){
							vo.setId(i);
							i++;
						}
						frame.getGrsbSjTable().setPageData(mxjlList);
					}
					else{ //没有查询到申报数据
						frame.getGrsbSjTable().setPageData(null);
						box=JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所属时期内没有申报数据。");
						box.open();
					}
				}
				catch (Exception e) {
					// Validation failures from doCheck end up here. This box, carrying the
					// exception message, is returned to the worker rather than opened, whereas the
					// empty-result boxes are opened directly and the method returns null.
					box= JCMessageBox.createInformationMessageBox(frame, "提示", e.getMessage());
					return box;
				}
				
			}else{
				mxjl = new GSmxjsVO(); 
				mxjl.setSbzt("03"); 
				mxjl.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
				
				List<GSmxjsVO> gwList = GsjsDAO.queryMxjl(mxjl);
				if(gwList != null && gwList.size() > 0){
					int i = 1;
					for(GSmxjsVO gw : gwList){
						gw.setId(i);
						i++;
					}
					frame.getGrsbSjTable().setPageData(gwList);
				}
				else{
					frame.getGrsbSjTable().setPageData(null);
					box=JCMessageBox.createInformationMessageBox(frame, "提示", "您选择的所属时期内没有申报数据。");
					box.open();
				}
			}
			
			return null;
	  }
	 
	 public JCMessageBox dcProcess(){
		 
		 	JCMessageBox box = null;
			try {
				List<GSmxjsVO> grxxList = (List<GSmxjsVO>)frame.getGrsbSjTable().getData();
				
				if(grxxList!=null && grxxList.size()>0){
					
					//只允许导出xls文件
					fileDialog.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
					 // 关闭默认的文件过滤器
		            fileDialog.setAcceptAllFileFilterUsed(false);
					fileDialog.setDialogTitle("导出个人申报数据信息");
					// The default name is the fixed title plus today's date as formatted by
					// DateUtil, with the .xls extension that matches the only filter allowed.
					fileDialog.setFileName("个人申报数据信息" + DateUtil.format(Calendar.getInstance().getTime()) + ".xls");
					
					if (fileDialog.saveDialog(frame)) {
						String msg = ExcelDcForCx.writeExcelForMxxx(fileDialog.getSelectedFile().getPath(), grxxList);
						// writeExcelForMxxx signals success with null; any other return is its
						// error text, which is shown as a warning. If the dialog is cancelled,
						// neither box appears.
						if(msg==null){
							JCMessageBox.createMessageBox(frame, "提示", "数据导出成功！", JCMessageBox.MessageType.INFORMATION, 1).open();
						}
						else{
							JCMessageBox.createMessageBox(frame, "提示", msg, JCMessageBox.MessageType.WARNING, 1).open();
						}
					}
				}
				else{
					JCMessageBox.createInformationMessageBox(frame, "提示", "当前没有可以导出的数据。").open();
				}
			}
			catch (Exception e) {
				box= JCMessageBox.createInformationMessageBox(frame, "提示", e.getMessage());
				e.printStackTrace();
			}
			return box;
	}
	 
	 /**
     * 进行查询之前的校验判断
     */
    private void doCheck()throws Exception {
    	// Each check starts from a fresh criteria object, so nothing from a previous query carries
    	// over.
    	mxjl = new GSmxjsVO(); 
    	mxjl.setSbzt("03");
    	
    	mxjl.setDjxh(GrsdsCurrentUser.getDjxh()); 
		 
	    frame.getSfzmlbbox().getSelectedValue();
	    String sfzmlbdm = frame.getSfzmlbbox().getSelectedKey();  //身份证明名称代码
	    String sfzmhm = frame.getSfzmhm_tf().getText();
	    String zwxm = frame.getZwxm_tf().getText();
	    String ywxm = frame.getEwxm_tf().getText();
	    
	    //身份证明号码，中文姓名，英文姓名不能全部为空
	    if ("".equals(sfzmhm) && "".equals(zwxm) && "".equals(ywxm)) {
	    	frame.getGrsbSjTable().setPageData(null);
			throw new Exception("身份证明号码，中文姓名，英文姓名不能全部为空。");
		}
	   
	    mxjl.setSfzmlbdm(StringUtils.trimToEmpty(sfzmlbdm));
	    mxjl.setSfzmhm(StringUtils.trimToEmpty(sfzmhm));
	    // The selected ID type code decides which text field feeds the main name. For 208 and 233
	    // the main name comes from the English-name field and the Chinese name is kept separately.
	    // For 213, 210, 219, 220 and 221 the main name is the Chinese name and the English name is
	    // kept. For any other code only the Chinese name is used.
	    if(sfzmlbdm.equals("208") || sfzmlbdm.equals("233")){
	    	mxjl.setXm(StringUtils.trimToEmpty(ywxm));
	    	mxjl.setZwxm(StringUtils.trimToEmpty(zwxm));
	    	mxjl.setYwxm("");
	    }
	    else if(sfzmlbdm.equals("213") || sfzmlbdm.equals("210") || sfzmlbdm.equals("219") || sfzmlbdm.equals("220") || sfzmlbdm.equals("221")){
	    	mxjl.setXm(StringUtils.trimToEmpty(zwxm));
	    	mxjl.setYwxm(StringUtils.trimToEmpty(ywxm));
	    	mxjl.setZwxm("");
	    }
	    else{
	    	mxjl.setXm(StringUtils.trimToEmpty(zwxm));
	    	mxjl.setYwxm("");
	    	mxjl.setZwxm("");
	    }
	    
	    if(!SetSdqqz())
			throw new Exception("所得期起不能大于所得期止。");
    }
    
    /**
	 * 设置所得期起止，起大于止时返回false
	 */
	private boolean SetSdqqz() {
		boolean flag = true;
		// The keys of both period boxes are read as yyyyMM: "01" is appended and the result is
		// parsed as yyyyMMdd. For example, start 201803 and end 201801 put March 1 after January
		// 1, so false is returned and doCheck throws.
		String qContent = frame.getGrsbsjSrssqqbox().getSelectedKey(); //起
		
		Calendar ca = Calendar.getInstance();
		ca.setTime(DateUtil.toDate(qContent + "01", "yyyyMMdd"));
		Date dy = ca.getTime();
		
		String zContent = frame.getGrsbsjSrssqzbox().getSelectedKey();//止
		
		Calendar cb = Calendar.getInstance();
		cb.setTime(DateUtil.toDate(zContent + "01", "yyyyMMdd"));
		Date dy1 = cb.getTime();
		if(dy.getTime()>dy1.getTime())
			flag = false;
		else{
			// For start 201801 and end 201803, the criteria run from the first day of January to
			// the last day of March, so the whole end month is included.
			mxjl.setSrssqq(DateUtil.getFirstDayOfMonth(dy));
			mxjl.setSrssqz(DateUtil.getLastDayOfMonth(dy1));
		}
		return flag;
		
	}
	
}
