/*
 * Fills the dialog's validity and region fields when the user picks a certificate in the combo. It
 * re-parses the reply XML kept by SelectWcjyzmDialog and finds the record whose uuid matches the
 * selected key. It then copies that record's start and end validity dates. For the WBNSRJYDBYDJ
 * matter it also looks up the region name through the code table service.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.SpringBeanManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SelectWcjyzmMgr implements ActionListener{

	/**
	 * The dialog whose fields are read and written; the no-argument constructor leaves it null.
	 */
	private SelectWcjyzmDialog pane;
	private static Logger logger = Logger.getLogger(SelectWcjyzmMgr.class);
	
	public SelectWcjyzmMgr(){
	}
	
	public SelectWcjyzmMgr(SelectWcjyzmDialog pane){
		this.pane = pane;
	}
	
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		
		if(cmd.equals("WCJYZM_SELECT")){
			// The fields are cleared first, so choosing the placeholder row, or a uuid with no
			// matching record, leaves them empty.
			pane.zmyxqq.setText("");
			pane.zmyxqz.setText("");
			pane.xzqh.setText("");
			String uuid = pane.wcjyCombo.getSelectedKey();
			if(StringUtils.isNotBlank(uuid)){
				String xml = pane.getXml();
				pane.zmyxqq.setText("");
				pane.zmyxqz.setText("");
				pane.xzqh.setText("");
				try {
					xml = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument");
					List<VtdSelectResultWrapper> rst;
					// Uses the same matter-dependent record paths as SelectWcjyzmDialog.fillData,
					// so the two must be kept in step.
					if(EtpEnumConst.WBNSRJYDBYDJ.getSssx().equals(pane.getSxdm())){
						rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml,"/taxML/snwcjyxmbydj/body/zmxxs/zmxx");
					}else if(EtpEnumConst.WCJYHDZMHX.getSssx().equals(pane.getSxdm())){
						rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml,"/taxML/wcjyhdssglzmhxsqb/body/zmxxs/zmxx");
					}else{
						rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml,"/taxML/wcjyhdqksb/body/zmxxs/zmxx");
					}
					if(!rst.isEmpty() && rst!=null){
						for(int i=0;i<rst.size();i++){
							VtdSelectResultWrapper temp = rst.get(i);
							String wcjyzmuuid = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zmxx/wcjyzmuuid");
							if(uuid.equals(wcjyzmuuid)){
								String zmyxqxq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zmxx/zmyxqxq");
								String zmyxqxz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zmxx/zmyxqxz");
								pane.zmyxqq.setText(zmyxqxq);
								pane.zmyxqz.setText(zmyxqxz);
								
								if(EtpEnumConst.WBNSRJYDBYDJ.getSssx().equals(pane.getSxdm())){
									String wcjydxzqh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zmxx/wcjydxzqhszDm");
									
									// 单引号转义，防止SQL注入
									String sql = new StringBuilder("SELECT xzqhsz_dm dm,xzqhmc mc,'' jldm FROM dm_gy_xzqh WHERE xzqhsz_dm='")
																.append(String.valueOf(wcjydxzqh).replace("'", "''")).append("' AND yxbz='Y'").toString();
									// When a row comes back, the field shows the code followed by
									// a space and the first row's name; otherwise it shows just
									// the code.
									List<TyDmb> rstt = SpringBeanManager.tyDmbService.queryDmb(sql);
									if(rstt!=null && !rstt.isEmpty()){
										wcjydxzqh += " "+rstt.get(0).getMc();
									}
									pane.xzqh.setText(wcjydxzqh);
								}
								// Stops at the first record with a matching uuid.
								return;
							}
						}
					}
				}catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
