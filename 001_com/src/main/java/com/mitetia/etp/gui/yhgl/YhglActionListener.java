/*
 * Handles the user-management dialog's buttons by action command string: add, delete, modify,
 * authorize and query. Each branch reads state from YhglFrame: the selected row index, the row
 * object that the frame's selection listener caches in xgdata, the search fields and the service.
 * Delete runs as a chain in which each step runs only if the one before it returned true. The
 * chain goes remote credit sync (delqyxx), then local delete, then the permission update, and ends
 * with a background DfsqSjtb "del" thread.
 */
package com.mitetia.etp.gui.yhgl;

import com.mitetia.etax.bizcall.yhxxtb.Yhxxtb;
import com.mitetia.etax.bizimpl.dfsq.model.DfsqUser;
import com.mitetia.etax.bizimpl.xtsz.model.Yhsq;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.dfsq.DfsqSjtb;
import com.mitetia.etp.gui.setting.yhsp.YhspFrame;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class YhglActionListener implements ActionListener {
	/**
	 * Rows whose zzhbs equals "1" are main accounts, and the delete and authorize branches refuse
	 * them.
	 */
	final String zzhbstype="1";//主账户标识为1
	private YhglFrame frame;
	
	public YhglActionListener(YhglFrame frame) {
		super();
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent actionevent) {
		String cmd = actionevent.getActionCommand();
		if(cmd.equals("ETP_YHXX_TJ")) {//添加
			frame.setAddYhDialog(new AddYhDialog(this.frame,"保存", new YhglYhxxInfoVO()));
			frame.getAddYhDialog().setVisible(true);
		}
		if(cmd.equals("ETP_YHXX_SC")) {//删除
			// getSelectedRow returns -1 when no row is selected, so xgdata is only read after this
			// check.
			if(frame.getSelectedRow()!=-1){
				String zzhbs=frame.getXgdata().getZzhbs();
				if(zzhbs.equals(zzhbstype)){
					JCMessageBox.createErrorMessageBox(this.frame, "提示", "该用户是主账户用户不能删除请选择其它用户删除！").open();
				}else{
					JCMessageBox optionMessageBox = JCMessageBox.createQuestionMessageBox(this.frame, "确认", "确定要删除该行记录？");
					if (optionMessageBox.open() == 4) {//确认要删除
						//删除一个用户、先同步信用、然后再同步电费申请
						YhglYhxxInfoVO yhxx=new YhglYhxxInfoVO();
						yhxx.setYhbh(frame.getXgdata().getYhbh());
	/*****************同步信用begin*******************/
						Yhxxtb yhxxtb=new Yhxxtb();
						// The remote deletion runs first; if it returns false, the local record,
						// the permissions and the table are all left unchanged.
						boolean del=yhxxtb.delqyxx(yhxx);
						if(del){//同步信用返回true，开始同步电费申请
	/*****************同步信用end*********************/							
							boolean delyhxxBoolean=frame.getYhglService().delYhxxByYhbh(frame.getXgdata());
							if (delyhxxBoolean) {//true
								Yhsq addyhsq=new Yhsq();
								addyhsq.setYHBH(frame.getXgdata().getYhbh());
								addyhsq.setXYBZ("1");
								addyhsq.setYXBZ("1");
								List listyhsq=new ArrayList();
								// The Yhsq carries only the user number and the two "1" flags, and
								// it is sent together with an empty list.
								boolean flag=SpringBeanManager.yhsqService.updatelistqx(addyhsq, listyhsq);
								//刷新界面
								frame.updatePageTableData();
								if(flag){
	/*****************同步电费申请begin*******************/	
									DfsqUser user=new DfsqUser();
									user.setClientLogin(frame.getXgdata().getYhbh());
									user.setUserName(frame.getXgdata().getXm());
									user.setUserType(frame.getXgdata().getRylx());
									user.setCardType(frame.getXgdata().getZjlx());
									user.setCardID(frame.getXgdata().getZjhm());
									user.setUserPass(frame.getXgdata().getYhmm());
									user.setEmail(frame.getXgdata().getEmail());
									user.setMobile(frame.getXgdata().getTel());
									user.setAddress(frame.getXgdata().getDz());
									user.setCompanyID(frame.getXgdata().getNsrsbh());
									List<DfsqUser> users = new ArrayList<DfsqUser>();
									users.add(user);
									// The sync runs on its own thread, and this handler returns
									// without waiting for it to finish.
									new DfsqSjtb(users, "del").start();									
								}
	/*****************同步电费申请end********************/								
							}	
						}
					}
				}
			}else{
				JCMessageBox optionMessageBox = JCMessageBox.createErrorMessageBox(this.frame, "提示", "请选择要删除的记录行！");
				optionMessageBox.open();
			}
		}
		if(cmd.equals("ETP_YHXX_XG")) {//修改
			if(frame.getSelectedRow()!=-1){
				// The cached row object itself is handed to the dialog, not a fresh VO as in the
				// add branch.
				frame.setAddYhDialog(new AddYhDialog(this.frame,"修改", frame.getXgdata()));
				frame.getAddYhDialog().setVisible(true);
			}else{
				JCMessageBox optionMessageBox = JCMessageBox.createErrorMessageBox(this.frame, "提示", "请选择要修改的记录行！");
				optionMessageBox.open();
			}
		}
		if(cmd.equals("ETP_YHXX_QX")) {//授权
			if(frame.getSelectedRow()!=-1){
				String zzhbs=frame.getXgdata().getZzhbs();
				if(zzhbs.equals(zzhbstype)){
					JCMessageBox.createInformationMessageBox(this.frame, "提示", "该用户是主账户用户不能授权请选择其它用户授权！").open();
				}else{
					// getEtpApp is null when the frame was built with the MainFrame constructor.
					new YhspFrame(frame.getEtpApp(),frame.getXgdata().getYhbh());
				}				
			}else{
				JCMessageBox optionMessageBox = JCMessageBox.createErrorMessageBox(this.frame, "提示", "请选择要授权的记录行！");
				optionMessageBox.open();
			}
		}
		if(cmd.equals("ETP_YHXX_CX")) {//查询
			YhglYhxxInfoVO yhxx = new YhglYhxxInfoVO();
			// Name and ID number are trimmed, and the type key is empty when "--全部--" is selected;
			// the result replaces the table's page data.
			yhxx.setXm(frame.getXmtf().getText().trim());
			yhxx.setRylx(frame.getLxrlx().getSelectedKey());
			yhxx.setZjhm(frame.getSfztf().getText().trim());
			List<YhglYhxxInfoVO> list=frame.getYhglService().queryYhglYhxx(yhxx);
			frame.getPagingTable().setPageData(list);
		}
	}

}
