/*
 * Draws a "查看" button in each row of one table column, and handles clicks on it. One instance is
 * both the renderer and the editor of its TableColumn. Both decide whether to show the button from
 * the Pzxx in model column 7 of that row. The editor also records the row, and the SssxMgr
 * listener later reads that row through dtm. On a click it checks the user's module rights,
 * downloads any missing local files for A06 records, and opens a PzViewFrame over the row's three
 * file lists. The click therefore relies on getTableCellEditorComponent having run first for the
 * same row.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.pzmanage.model.PzViewVO;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.dbtx.DbtztxsjInce;
import com.mitetia.etp.gui.pzmanage.FileUntil;
import com.mitetia.etp.gui.pzmanage.PzViewFrame;
import com.mitetia.etp.gui.pzsc.Pzsc;
import com.mitetia.etp.gui.pzsc.PzscUtil;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class JSbsxButtonRender extends AbstractCellEditor implements
		TableCellRenderer,TableCellEditor,ItemListener,Serializable {
	private static final long serialVersionUID = 5052671035714745223L;
private static Logger logger = Logger.getLogger(JSbsxButtonRender.class);
	private JPanel renderPanel;
	private JPanel editPanel;
	private TableColumn tc;
	private SssxMgr sssxmgr;
	/**
	 * Set from the table model by both the renderer and the editor; SssxMgr reads it.
	 */
	private MyTableModel<?> dtm;
	/**
	 * Only the editor writes this; the renderer's row parameter shadows it, so rendering never
	 * changes which row a click acts on.
	 */
	private int row;
	Loading loading = null;
	
	/**
	 * Column that holds the row's Pzxx, read with table.getValueAt and dtm.getValueAtView.
	 */
	private final int PZCOL = 7;
	
	/**
	 * Leaves tc and sssxmgr unset, so the cell methods need an instance built with the other
	 * constructor.
	 */
	public JSbsxButtonRender(){
		
	}
	
	/**
	 * Installs this one object as both editor and renderer of the column, so the two views share
	 * the button layout and the SssxMgr listener.
	 */
	public JSbsxButtonRender(TableColumn tc) {
		this.tc=tc;
		tc.setCellEditor(this);
	    tc.setCellRenderer(this);
	    sssxmgr = new SssxMgr();
	}

	/**
	 * Builds a new panel on every paint. The button is hidden when there is no Pzxx. For an A06
	 * row whose first item has zllx "2" and a cached Pzsc, it is hidden when both paths are blank.
	 * It is shown when the list is empty or the cache has no entry. Other cases keep the button's
	 * initial visibility.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();

		renderPanel = new JPanel();
		renderPanel.setLayout(null);
		renderPanel.setBackground(Color.WHITE);
		renderPanel.setSize(new Dimension(tc.getWidth(), 40));
		
		JMButton btn = new JMButton("查看");
		btn.setLocation(25, 10);
		btn.setSize(50, 25);
		
		Pzxx pzxx = (Pzxx)table.getValueAt(row, PZCOL);
		if(pzxx != null){
			List<Pzzlxx> pzzlxxList = pzxx.getSqbList();
			if(pzzlxxList != null && pzzlxxList.size() > 0){
				Pzzlxx pzzlxx = pzzlxxList.get(0);
				if("A06".equals(pzxx.getMklx()) && "2".equals(pzzlxx.getZllx())){
					if(StringUtils.isNotBlank(pzzlxx.getSssquuid())){
						Pzsc pz = PzscUtil.pzmap.get(pzzlxx.getSssquuid());
						if(pz != null){
							// Copies the cached paths into the model's Pzzlxx while painting, so a
							// later click sees the updated zlmc and jdlj.
							pzzlxx.setZlmc(pz.getBdlj());
							pzzlxx.setJdlj(pz.getJdlj());
							
							if(StringUtils.isBlank(pzzlxx.getJdlj())&& StringUtils.isBlank(pzzlxx.getZlmc())){
								btn.setVisible(false);
							}else{
								btn.setVisible(true);
							}
						}else{
							btn.setVisible(true);
						}
					}
				}
			}else{
				btn.setVisible(true);
			}
		}else{
			btn.setVisible(false);
		}		
		dtm.refreshRowOnView(row);
		renderPanel.add(btn);
		
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0,new Color(243,
				243, 243)));
		// Selected rows get the light blue background; others stay white.
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			renderPanel.setBackground(Color.WHITE);
		}
		return renderPanel;
	}

	/**
	 * Same visibility rules as rendering, except that an item that is not A06 with zllx "2"
	 * explicitly shows the button.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		this.row =row;
		editPanel = new JPanel();
		editPanel.setLayout(null);
		editPanel.setBackground(Color.WHITE);
		editPanel.setSize(new Dimension(tc.getWidth(), 40));
		
		JMButton eidtbtn = new JMButton("查看");
		// Presses within 2500 ms of the previous one fire no further action, which keeps a double
		// click from opening two viewers.
		eidtbtn.setMultiClickThreshhold(2500);
		eidtbtn.setLocation(25, 10);
		eidtbtn.setSize(50, 25);
		eidtbtn.setActionCommand("BUT_CK");
		eidtbtn.addActionListener(sssxmgr);
		
		Pzxx pzxx = (Pzxx)table.getValueAt(row, PZCOL);
		if(pzxx != null){
			List<Pzzlxx> pzzlxxList = pzxx.getSqbList();
			if(pzzlxxList != null && pzzlxxList.size() > 0){
				Pzzlxx pzzlxx = pzzlxxList.get(0);
				if("A06".equals(pzxx.getMklx()) && "2".equals(pzzlxx.getZllx())){
					if(StringUtils.isNotBlank(pzzlxx.getSssquuid())){
						Pzsc pz = PzscUtil.pzmap.get(pzzlxx.getSssquuid());
						if(pz != null){
							pzzlxx.setZlmc(pz.getBdlj());
							pzzlxx.setJdlj(pz.getJdlj());
							
							if(StringUtils.isBlank(pzzlxx.getJdlj())&& StringUtils.isBlank(pzzlxx.getZlmc())){
								eidtbtn.setVisible(false);
							}else{
								eidtbtn.setVisible(true);
							}
						}else{
							eidtbtn.setVisible(true);
						}
					}
				}else{
					eidtbtn.setVisible(true);
				}
			}else{
				eidtbtn.setVisible(true);
			}
		}else{
			eidtbtn.setVisible(false);
		}		
		dtm.refreshRowOnView(row);
		editPanel.add(eidtbtn);
		
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0,new Color(243,
				243, 243)));
		
		// The editing cell is always painted in the selected colour.
		editPanel.setBackground(new Color(192, 226, 247));
		editPanel.setForeground(Color.WHITE);
		
		return editPanel;
	}

	/**
	 * Editing never writes a value back to the model.
	 */
	public Object getCellEditorValue() {
		return null;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		
		
	}
	
	/**
	 * 事项管理
	 */
	private class SssxMgr implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd = e.getActionCommand();
			//详情
			if(cmd.equals("BUT_CK")){
				
				// Uses the row saved by getTableCellEditorComponent.
				Pzxx pzxx = (Pzxx) dtm.getValueAtView(row, PZCOL);
				if(pzxx == null){
					JCMessageBox box = JCMessageBox.createInformationMessageBox(
					EtpApp.etpApp.getMainFrame(), "警告", "没有可预览的凭证文件！");
					box.open();
					return;
				}
				
				// Pzxx's three lists are empty, never null, until set.
				int count = pzxx.getSqbList().size() + pzxx.getFbzlList().size() + pzxx.getPfwjList().size() ;
				if(count <= 0){
					JCMessageBox box = JCMessageBox.createInformationMessageBox(
						EtpApp.etpApp.getMainFrame(), "警告", "没有可预览的凭证文件！");
					box.open();
					return;
				}
				
				// An A06 record needs a granted module whose glbm equals its sxdm. Every other
				// record needs "btn_main_sssx". An empty or null grant list always denies.
				boolean messageBoxFlag = false;
				List<NsrzhYwgnmkdy> gnmkdyList = EtpApp.etpApp.getNsrzhYwgnmkdyList();
				if(gnmkdyList != null && !gnmkdyList.isEmpty()){
					boolean contains = false;
					if("A06".equals(pzxx.getMklx())){
						for(NsrzhYwgnmkdy mkdy : gnmkdyList){
							//根据凭证信息中的事项代码查找
							if(mkdy.getGlbm().equals(pzxx.getSxdm())){
								contains = true;//判断是否包含该事项
								break;
							}
						}
					}else{
						for(NsrzhYwgnmkdy mkdy : gnmkdyList){
							if(mkdy.getGlbm().equals("btn_main_sssx")){
								contains = true;//判断是否包含该事项
								break;
							}
						}
					}
					if(!contains){
						messageBoxFlag = true;
					}
				}else{
					messageBoxFlag = true;
				}
			    
			    if(messageBoxFlag){ //用户无操作模块权限， 给出提示
					JCMessageBox box = JCMessageBox.createErrorMessageBox(
								EtpApp.etpApp.getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
						int option = box.open();
						// Only options 0 and 1 stop here; any other return value falls through to
						// the viewer.
						if (option == 1 || option == 0) {
							return;
						}
				}
				// Passed to PzViewFrame: "SB" for A06 records, "SQ" otherwise.
				String flFalg = null;
				if("A06".equals(pzxx.getMklx())){
					flFalg = "SB";
				}else{
					flFalg = "SQ";
				}
				// Holds the three lists in the order sqb, fbzl, pfwj. The same list goes into
				// PzViewVO, so paths set by downloads below reach the viewer.
				List<Object> dataList = new ArrayList<Object>();
				dataList.add(pzxx.getSqbList());
				dataList.add(pzxx.getFbzlList());
				dataList.add(pzxx.getPfwjList());
				
				for(int i = 0;i < dataList.size(); i++){
					@SuppressWarnings("unchecked")
					List<Pzzlxx> zlxxList = (ArrayList<Pzzlxx>)dataList.get(i);
					for(int j=0;j<zlxxList.size();j++){
						Pzzlxx zlxx = zlxxList.get(j);
						String flag = zlxx.getHzlx();
						
						// Breaks only out of the current list; the outer loop moves on and the
						// viewer still opens.
						if(zlxx.getZlmc() == null){
							JCMessageBox box = JCMessageBox.createInformationMessageBox(
								EtpApp.etpApp.getMainFrame(), "警告", "客户端的["+zlxx.getDzbdmc()+"]不存在请先上传，后查看");
							box.open();
							break;
						}else{
							if(FileUntil.isexists(zlxx.getZlmc())){  //判断文件是否存在本地
								continue;
							}else{
								JCMessageBox box = JCMessageBox.createInformationMessageBox(
										EtpApp.etpApp.getMainFrame(), "警告", "客户端的["+zlxx.getDzbdmc()+"]不存在程序将会重新下载。请稍后。。。");
									// Relabels the box's button by its position in the content
									// pane, so this depends on JCMessageBox's layout.
									JCButton qdButton= (JCButton) ((JImagePane)box.getContentPane().getComponent(1)).getComponent(0);
									qdButton.setText("确定");
									int num = box.open();
									// Any answer but 1 leaves without opening the viewer and
									// without stopping editing.
									if(num != 1){
										return;
									}else{
										box.dispose();//关闭消息提示框
										
										// For records that are not A06, confirming downloads
										// nothing and the loop moves to the next file.
										if("A06".equals(pzxx.getMklx())){
											//开启等待提示框
											loading = new Loading(EtpApp.etpApp.getMainFrame());
											loading.setModal(false);
											loading.getLabel().setText("正在加载下载["+" "+zlxx.getDzbdmc()+" "+"]，请稍候...");
											loading.start();
											
											SfzhService sfzhService = SpringBeanManager.sfzhService;
											Sbb sbb = new Sbb();
											Map<String, String> map = new HashMap<String, String>();
											map.put("pzxh", zlxx.getPzxh());
											map.put("flag", flag);
											map.put("jdlj", zlxx.getJdlj());
											// zllx "2" maps to "03", anything else to "04"; the
											// same code is reused in the file name below.
											map.put("zlxx", zlxx.getZllx().equals("2")?"03":"04");
											boolean b = sbb.downLoadAttach(map); //下载附件
											if(b){
												// For example, pzxh "123" with zllx "2" gives
												// DZBDPZ_DIR, FILE_SEP, the current DsdjXh,
												// FILE_SEP, then "12303.pdf".
												String wjm = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + CurrentUser.get_DsdjXh()+EtpConst.FILE_SEP+zlxx.getPzxh()+map.get("zlxx")+".pdf";
												zlxx.setZlmc(wjm);
												map.put("pzwjm", wjm);
												map.put("uuid", zlxx.getZluuid());
												map.put("zlxx", zlxx.getZllx().equals("2")?"03":"04");
												// hzlx picks which stored path is updated. Other
												// values update only the in-memory zlmc.
												if(flag.equals("SB")){
													sfzhService.updatePzwjm(map); //更新附件路径
												}else if(flag.equals("JK")){
													sfzhService.updateJKPzwjm(map);//更新附件路径
												}else if(flag.equals("FLZL")){
													Sb_flzl flzl = new Sb_flzl();//更新业务办理中的附件路径
													flzl.setFlzl_fjm(wjm);
													flzl.setFlzluuid(zlxx.getZluuid());
													SpringBeanManager.sbFlzlService.updateSbFlzlWjmByLsh(flzl);
												}
												
											}else{
												// On failure zlmc keeps its earlier value, and the
												// viewer still opens.
												logger.info(zlxx.getDzbdmc()+"下载失败，凭证序号为:[" + zlxx.getPzxh() + "]局端路径为:[" +zlxx.getJdlj()+"]");
												box= JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "警告", "客户端的["+zlxx.getDzbdmc()+"]下载失败！");
												
												box.open(); //下载失败，给出提示
											}
											
											// Closes the wait dialog after both success and
											// failure.
											loading.end();//关闭等待提示框
										}
									}
						         
							}
						}

					}
				}				

			    PzViewVO vo = new PzViewVO();
				vo.setDateList(dataList);
				vo.setSxmc(pzxx.getSxmc());
				vo.setSqrq(pzxx.getSqrq_str());
				vo.setHzrq(pzxx.getHzrq_str());
				vo.setSqtjr(pzxx.getSqtjrmc());
				
				DbtztxsjInce dbtztxsjInce = new DbtztxsjInce();
				// The status name comes from DbtztxsjInce using sxdm, the status name and code,
				// and the fixed "0".
				vo.setSqzt(dbtztxsjInce.getSqztMc(pzxx.getSxdm(), pzxx.getSqztmc(), "0",pzxx.getSqztdm()));
				
				PzViewFrame pzview = new PzViewFrame(vo,flFalg);
				ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(),pzview);
				
				// Ends editing so the cell returns to the renderer; only reached after the viewer
				// is shown.
				fireEditingStopped();
			}else if(cmd.equals("BUT_SC")){
				
				PzscUtil.showPzsc();
			}
		}
		
	}

}
