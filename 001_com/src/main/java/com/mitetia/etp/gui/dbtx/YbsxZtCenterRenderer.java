/*
 * Renders and edits one table column whose rows are SssqZb items, drawing action buttons from the
 * row's comma-separated czmc list. The same instance serves as renderer and editor, and only
 * editor-built buttons get listeners. Clicks go to actionPerformed, which reads the selected item
 * and its state through the static DbtxPane.pane. For some actions it runs the public static
 * openYbsx or wszfProcess, either directly or by passing the method name to LoadingWorker. The row
 * recorded by getTableCellEditorComponent is reused afterwards to restore the table selection.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.ws.model.DzbdSssxPz;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.qyfp.QyfpWbUtil;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.etp.gui.ws.PDFFrame;

import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.widgets.Shell;

public class YbsxZtCenterRenderer extends AbstractCellEditor implements TableCellEditor,TableCellRenderer , ActionListener{
	private static final long serialVersionUID = 3451469678606262697L;
	private static Logger log = Logger.getLogger(YbsxZtCenterRenderer.class);
	/**
	 * Read from DbtxPane.pane when the instance is built, so that pane must already exist before
	 * any column is wired to this class.
	 */
	EtpApp etpApp = DbtxPane.pane.getEtpApp();
	MainFrame frame = etpApp.getMainFrame();
	private JPanel renderPanel ;
	private JPanel editPanel ;
	private MyTableModel<?> dtm;
	/**
	 * Set only by getTableCellEditorComponent. actionPerformed uses it to reselect the edited row
	 * after syncing or refreshing.
	 */
	private int row;
	
	/**
	 * Registers this one object as both the editor and the renderer of the column, so rendering
	 * and editing share the dtm and row fields.
	 */
	public YbsxZtCenterRenderer(final TableColumn tc){
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	/**
	 * Editing stores nothing back into the model; the cell exists only to host buttons.
	 */
	public Object getCellEditorValue() {
		return null;
	}

	/**
	 * A fresh panel is built on every paint. Buttons appear only on the selected row, and they are
	 * built with type 0, so they are never wired to actionPerformed. A real click reaches the
	 * editor's buttons instead.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		this.dtm=(MyTableModel<?>)table.getModel();
		renderPanel = new JPanel();
		renderPanel.setBorder(new MatteBorder(0,0,1,0, new Color(243,243,243)));
		SssqZb svo = (SssqZb)this.dtm.getRowDataOnViewAt(row);
		String czmc = svo.getCzmc();//操作名称
		// A blank czmc gives an empty panel that only follows the selection colour.
		if(StringUtils.isBlank(czmc)){
			if(isSelected){
				renderPanel.setBackground(new Color(192,226,247));
			} else {
				renderPanel.setBackground(Color.WHITE);
			}
		return renderPanel;
		}
		if (isSelected) {
			renderPanel.setBackground(new Color(192,226,247));
			//设置按钮
			return getPanel(renderPanel, svo, czmc, 0);
		} else {
			renderPanel.setBackground(Color.WHITE);
			return renderPanel;
		}
	}

	/**
	 * The editor panel always uses the selected-row colour and builds its buttons with type 1 so
	 * they fire actionPerformed. The row is remembered for later reselection.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		this.dtm=(MyTableModel<?>)table.getModel();
		this.row = row;
		editPanel = new JPanel();
		editPanel.setBorder(new MatteBorder(0,0,1,0, new Color(243,243,243)));
		editPanel.setBackground(new Color(192,226,247));
		SssqZb svo = (SssqZb)this.dtm.getRowDataOnViewAt(row);
		String czmc = svo.getCzmc();//操作名称
		if(StringUtils.isBlank(czmc)){
			return editPanel;
		} 
		editPanel = getPanel(editPanel, svo, czmc, 1);
		return editPanel;
	}
	
	/**
	 * One button name gives a single left-aligned flow row. Two names give a two-row grid with one
	 * button per row, except when CurrentUser.getVtype() is "1", where only the first name is
	 * shown. Any other count, including three or more, returns the panel without buttons. Example:
	 * czmc "查看,作废" becomes 查看 on the first row and 作废 on the second.
	 */
	private JPanel getPanel(JPanel panel,SssqZb svo,String czmc,int type){
		List<String> btnnames = getBtns(svo,czmc);
		if(btnnames == null || btnnames.isEmpty()){
			return panel;
		}
		if(btnnames.size()==1){
			panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 10));
			// getBtnByName can return null, for instance for 作废 when vtype is "1", so each add is
			// guarded.
			if(getBtnByName(btnnames.get(0), type)!=null){
				panel.add(getBtnByName(btnnames.get(0), type),"Start");
			}
		} else if(btnnames.size()==2){
			//网上代征已申报不可以操作查看功能。
			if("1".equals(CurrentUser.getVtype())){
				panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 10));
				if(getBtnByName(btnnames.get(0), type)!=null){
					panel.add(getBtnByName(btnnames.get(0), type),"Start");
				}
			} else {
				panel.setLayout(new GridLayout(2,1,2,2));
				JPanel frow = new JPanel();
				frow.setBackground(panel.getBackground());
				frow.setLayout(new FlowLayout(FlowLayout.LEFT,2,2));
				if(getBtnByName(btnnames.get(0), type)!=null){
					frow.add(getBtnByName(btnnames.get(0), type));
				}
				JPanel srow = new JPanel();
				srow.setLayout(new FlowLayout(FlowLayout.LEFT,2,2));
				srow.setBackground(panel.getBackground());
				if(getBtnByName(btnnames.get(1), type)!=null){
					srow.add(getBtnByName(btnnames.get(1), type));
				}
				panel.add(frow);
				panel.add(srow);
			}
		}
		return panel;
	}
	
	/**
	 * Maps a label to a fixed-size button. Only type 1 attaches this listener and an ETP_SSSQ_*
	 * action command. An unrecognised label, or 作废 when vtype is "1", yields null.
	 */
	private JMButton getBtnByName(String name,int type){
		JMButton btn = null;
		if(name.equals("查看")){
			btn = new JMButton("查看");
			btn.setPreferredSize(new Dimension(50,20));
			if(type==1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SSSQ_CK");
			}
		} else if(name.equals("办理")){
			btn = new JMButton("办理");
			btn.setPreferredSize(new Dimension(50,20));
			if(type==1){	
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SSSQ_BL");
			}
		} else if(name.equals("原因")){
			btn = new JMButton("原因");
			btn.setPreferredSize(new Dimension(50,20));
			if(type==1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SSSQ_YY");
			}
		} else if(name.equals("作废")){
			//网上代征已申报不可以操作作废功能。
			if(!"1".equals(CurrentUser.getVtype())){
				btn = new JMButton("作废");
				btn.setPreferredSize(new Dimension(50,20));
				if(type==1){
					btn.addActionListener(this);
					btn.setActionCommand("ETP_SSSQ_ZF");
				}
			}
		} else if(name.equals("补正")){
			btn = new JMButton("补正");
			btn.setPreferredSize(new Dimension(50,20));
			if(type==1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SSSQ_BZ");
			}
		}
		// Each non-null button gets a multi-click threshold of 2500.
		if(null!=btn){
			btn.setMultiClickThreshhold(2500);
		}
		return btn;
	}
	
	/**
	 * When zf_bz is "1", only 查看 is offered, whatever czmc holds. Otherwise each comma piece is
	 * tested with contains, in the order 查看, 办理, 原因, 作废, 补正. The first match wins, pieces with no
	 * match are dropped, and repeats are kept. Example: " 办理,原因 " trims and splits into [办理, 原因].
	 */
	private List<String> getBtns(SssqZb svo,String czmc){
		List<String> btnnames = new ArrayList<String>();
		if("1".equals(svo.getZf_bz())){
			btnnames.add("查看");
			return btnnames;
		}
		if(StringUtils.isNotBlank(czmc)){
			String[] czs = czmc.trim().split(",");
			for(String cz:czs){
				if(cz.contains("查看")){
					btnnames.add("查看");
				} else if(cz.contains("办理")){
					btnnames.add("办理");
				} else if(cz.contains("原因")){
					btnnames.add("原因");
				} else if(cz.contains("作废")){
					btnnames.add("作废");
				} else if(cz.contains("补正")){
					btnnames.add("补正");
				}
			}
			return btnnames;
		} 
		return btnnames;
	}

	public void actionPerformed(ActionEvent e) {
		// 查看, 办理 and 补正 share one path. Item codes in the first comma-joined list, with a status
		// in "01,12,23", call openYbsx straight away. Every other case first checks that the OLE
		// control can be created.
		if(e.getActionCommand().equals("ETP_SSSQ_CK")||e.getActionCommand().equals("ETP_SSSQ_BL")||e.getActionCommand().equals("ETP_SSSQ_BZ")){
        	SssqZb sssqZb = (SssqZb) DbtxPane.pane.getYbsxTable().getModel().getSelectedRowData();
        	if ("SXA029000001,SXA029000002,SXA029000003,SXA021005001".contains(sssqZb.getYwgnbm())
    				&& "01,12,23".contains(DbtxPane.pane.getSssqZbSelect().getSqzt_dm())) {
        		openYbsx();
        	}else{
        		// Runs on the SWT display thread, because the Shell and OLE objects must be
        		// created on that thread.
        		EtpApp.etpApp.getDisplayThread().getDisplay().asyncExec(new Runnable() {
    				public void run() {
    					Shell shell = new Shell();// 为了创建控件而产生的主窗体
    					OleFrame oleFrame = new OleFrame(shell, SWT.NONE);// 创建Ole框架
    					OleControlSite controlSite = null;
    					try {
    						// Creating the control site is the check itself. If it succeeds,
    						// LoadingWorker runs openYbsx behind the progress message. If it
    						// throws, a warning offers the repair window, which opens when the
    						// dialog returns 1. The finally block disposes the site and the shell
    						// on both paths, including after the return.
    						controlSite = new OleControlSite(oleFrame, SWT.NONE,"Cell.Cell50Ctrl.1");
    						LoadingWorker loading = new LoadingWorker(DbtxPane.pane.getEtpApp().getMainFrame(), 
    								YbsxZtCenterRenderer.this,"openYbsx");
    						loading.setProcessInfo("正在打开应办事项，请稍候...");
    						loading.execute();
    					} catch (Exception e) {
    						JCMessageBox box = JCMessageBox.createWarningMessageBox(frame, "一键修复", "华表组件检测异常。是否运行一键修复？");
    						if(box.open()==1){
    							new EtpZxkf(frame,1);
    						}
    						return ;
    					}finally{
    						if (controlSite != null) {
    							controlSite.dispose();
    						}
    						if (shell != null){
    							shell.dispose();
    						}
    					}
    				}
    			});
        	}
        	
		} else if(e.getActionCommand().equals("ETP_SSSQ_YY")){
			SssqZb sssqZb = (SssqZb) DbtxPane.pane.getYbsxTable().getModel().getSelectedRowData();
			// The selected item is synced first, then the edited row is reselected.
			DbtxMgr.wssxtbProcess(DbtxPane.pane.getSssqZbSelect());
            DbtxPane.pane.getYbsxTable().getTable().setRowSelectionInterval(this.row, this.row);
			// Only status "23" shows reasons; for other statuses the click ends after the sync.
			if("23".equals(DbtxPane.pane.getSssqZbSelect().getSqzt_dm())){//补正
				SssqSj sssqSj = new SssqSj();
				sssqSj.setSssquuid(DbtxPane.pane.getSssqZbSelect().getSssquuid());
				sssqSj.setDz_bm("130105");
				// The voucher is looked up by sssquuid and dz_bm. If it is missing, the item is
				// synced once more and the query retried. A second miss is logged and the action
				// stops.
				SssqPzxx sssqPzxx = SpringBeanManager.sssqSjService.queryBzPzByDzbm(sssqSj);
				if(sssqPzxx==null){
					DbtxMgr.wssxtbProcess(sssqZb);
					sssqPzxx = SpringBeanManager.sssqSjService.queryBzPzByDzbm(sssqSj);
					if(sssqPzxx==null){
						log.error("补正原因数据查询异常,请核实!");
						return ;
					}
				}
				//凭证文件不存在则先下载再显示补正原因
				String fileName = sssqPzxx.getPzwjm();
				File pdfFile = new File(sssqPzxx.getPzwjm());
				// If the stored path has no file, the attachment is downloaded. On success the
				// record's file name is rewritten to DZBDPZ_DIR/djxh/pzxh.pdf and that path is
				// shown. If the download fails or returns false, the original path is still passed
				// to the PDF frame.
				if(!pdfFile.exists()){
					try{
						Sbb sbb = new Sbb();
						Map<String,String> map = new HashMap<String,String>();
						map.put("jdlj", sssqPzxx.getJdlj());
						map.put("pzxh", sssqPzxx.getPzxh());
						map.put("flag", "SQ");
						map.put("zlxx", "");
						boolean downloadRes = sbb.downLoadAttach(map);
						if(downloadRes){
							SssqPzxx sssqPzxxRst = new SssqPzxx();
							sssqPzxxRst.setPzuuid(sssqPzxx.getPzuuid());
							sssqPzxxRst.setPzwjm(EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Djxh()+EtpConst.FILE_SEP+sssqPzxx.getPzxh()+".pdf");
							SpringBeanManager.sssqPzxxService.updateSssqPzxxWjmByUuid(sssqPzxxRst);
							fileName = EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Djxh()+EtpConst.FILE_SEP+sssqPzxx.getPzxh()+".pdf";
						}
					}catch(Exception e1){
						log.error("下载补正原因凭证文件失败:"+e1.getMessage());
					}
				}
				// The PDF window is titled with the item name plus 补正原因 and handed to ModelUtil
				// together with the main frame.
				PDFFrame pdff = new PDFFrame();
				pdff.setTitle(DbtxPane.pane.getSssqZbSelect().getYwgnmc()+"补正原因");
				pdff.getPdfPane().setPdfFile(fileName);
				
				ModelUtil.newInstance().setModel(etpApp.getMainFrame(), pdff);
			}
		} else if(e.getActionCommand().equals("ETP_SSSQ_ZF")){
			// After the sync, status "01" is deleted locally and status "11" is voided online. Any
			// other status only refreshes.
			DbtxMgr.wssxtbProcess(DbtxPane.pane.getSssqZbSelect());
            DbtxPane.pane.getYbsxTable().getTable().setRowSelectionInterval(this.row, this.row);
            if("01".equals(DbtxPane.pane.getSssqZbSelect().getSqzt_dm())){//暂存应办事项
				int answer = JCMessageBox.createQuestionMessageBox(
						DbtxPane.pane.getEtpApp().getMainFrame(), "提示", "您确认要作废此暂存的应办事项吗？[提醒:暂存的应办事项作废后系统将自动清除数据]").open();
				
				// Continues only when the question box returns 4.
				if(answer == 4){
					try{
						// The deletion is keyed by sssquuid, with zf_bz set to "1".
						SssqZb sssqZb = new SssqZb();
						sssqZb.setSssquuid(DbtxPane.pane.getSssqZbSelect().getSssquuid());
						sssqZb.setZf_bz("1");
						SpringBeanManager.sssqZbService.deleteSssqMsg(sssqZb);
					}catch(Exception e2){
						JCMessageBox box = JCMessageBox.createErrorMessageBox(DbtxPane.pane.getEtpApp().getMainFrame(), "错误", 
								"作废应般事项出现异常！");
						box.setDetailMess(e2 + "");
						box.open();
					}
				}
            }else if("11".equals(DbtxPane.pane.getSssqZbSelect().getSqzt_dm())){//已申报应办事项
            	int answer = JCMessageBox.createQuestionMessageBox(DbtxPane.pane.getEtpApp().getMainFrame(), "提示",
            			"您确认要作废此应办事项吗？").open();
            	if(answer == 4){
            		// The online void runs through LoadingWorker, which is given the name of the
            		// public static wszfProcess.
            		LoadingWorker loading = new LoadingWorker(DbtxPane.pane.getEtpApp().getMainFrame(), 
							this,"wszfProcess");
					loading.setProcessInfo("正在作废应办事项数据，请稍候...");
					loading.execute();
            	}
            }
            // The table refresh and reselection run for every status, including when the user
            // declines.
            DbtxPane.pane.refreshDbxxTable();//更新应办事项表
            DbtxPane.pane.getYbsxTable().getTable().setRowSelectionInterval(this.row, this.row);
		}
	}
	//网上作废
	public static void wszfProcess(){
		Ws ws = new Ws();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sssqlsh",DbtxPane.pane.getSssqZbSelect().getSssqlsh());
		map.put("sssxdm", DbtxPane.pane.getSssqZbSelect().getYwgnbm());
		boolean status=ws.wsZf(map);
		if(status){//作废成功
			SssqZb sssqZb = new SssqZb();
			sssqZb.setSssqlsh(DbtxPane.pane.getSssqZbSelect().getSssqlsh());
			sssqZb.setZf_bz("1");
			SpringBeanManager.sssqZbService.updateSssqZb(sssqZb);
			DbtxPane.pane.getYbsxTable().setPageData(DbtxPane.pane.getDbtztxsj().getYbsxData());
			DbtxPane.pane.getYbsxTable().updateCurPage();
		}else {
			try {
				String code=(String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/rtncode");
				String msg=(String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/returnmessage");
				JCMessageBox box = JCMessageBox.createErrorMessageBox(DbtxPane.pane.getEtpApp().getMainFrame(), "错误", code+" : "+msg);
				box.open();
			}catch (Exception e1) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(DbtxPane.pane.getEtpApp().getMainFrame(), "错误", 
						"作废应般事项出现异常！");
				box.setDetailMess(e1 + "");
				box.open();
			}
		}
	}
	
	/**
	 * Codes from the external list with status 01/12/23 are synced and then opened with openWbfp.
	 * Every other item goes through form-data sync, guarded by CurrentUser's open flag so that a
	 * second click while one is pending returns at once.
	 */
	public static void openYbsx(){
		SssqZb sssqZb = (SssqZb) DbtxPane.pane.getYbsxTable().getModel().getSelectedRowData();
		// 判断是否跳转到外部系统
		if ("SXA029000001,SXA029000002,SXA029000003,SXA021005001".contains(sssqZb.getYwgnbm())
				&& "01,12,23".contains(DbtxPane.pane.getSssqZbSelect().getSqzt_dm())) {
			if(DbtxMgr.wssxtbProcess(sssqZb)){
				QyfpWbUtil.openWbfp(sssqZb.getYwgnbm());
			}
		} else {// 跳转应办事项
			if(CurrentUser.isOpenWs()){
				return ;
			}
			// The flag is set before any sync. It is cleared only on failure, so after a
			// successful open it stays set.
			CurrentUser.setOpenWs(true);
			// Starts at 1 so that the branch that skips the network counts as success.
			int result = 1;
			Map<String, String> param = new HashMap<String, String>();
			param.put("glbm", sssqZb.getYwgnbm());
			param.put("nsrbm", CurrentUser.get_Djxh());
			// When an item config exists, glbm sent to the sync is replaced by its ty_sssx_dm.
			// nsrbm always carries the user's djxh.
			DzbdSssxPz dzbdSssxPz = SpringBeanManager.dzbdSssxPzService.queryDzbdSssxPzByGlbm(sssqZb.getYwgnbm());
			if(dzbdSssxPz!=null){
				param.put("glbm", dzbdSssxPz.getTy_sssx_dm());
			}
			// For statuses 01/12/23, the saved voucher's dzbdbm is added when found; exceptions
			// from that lookup are only printed. The sync then sends the local version number.
			if ("01,12,23".contains(DbtxPane.pane
					.getSssqZbSelect().getSqzt_dm())) {
				SssqPzxx sssqPzxx = new SssqPzxx();
				sssqPzxx.setYwgnbm(sssqZb.getYwgnbm());
				sssqPzxx.setDjxh((sssqZb.getDjxh()));
				try {
					sssqPzxx.setSqzts(new String[] { DbtxPane.pane
							.getSssqZbSelect().getSqzt_dm() });
					SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService
							.queryZcByClause(sssqPzxx);
					if (rstSssqPzxx != null && rstSssqPzxx.getDzbdbm() != null) {
						param.put("dzbdbm", rstSssqPzxx.getDzbdbm());
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				result = getTBDataResult(param);
			} else {
				// For other statuses, the network sync runs only when no local form info exists,
				// and it uses an empty bbh. Otherwise local data is used as is.
				Map<String, String> bdinfo = SpringBeanManager.sfzhService
						.queryDzbdinfo(param);
				String bbh = "";
				if (bdinfo == null || bdinfo.isEmpty()) {// 本地无表单信息时以空版本号同步
					param.put("bbh", bbh);
					Ws wsCll = new Ws();
					result = wsCll.tbTableDzbdData(param);
				} else {
					result = 1;
				}
			}
			// Uses the original ywgnbm, not the substituted glbm, so the link record is created
			// under the item's own code.
			if(dzbdSssxPz!=null){
				addDzbdGl(dzbdSssxPz,sssqZb.getYwgnbm());
			}
			// The window opens only after a successful form sync, followed by a successful item
			// sync.
			// 调用申报应办事项(网上申报数据初始化)
			if (result == 1 && DbtxMgr.wssxtbProcess(sssqZb)) {
				DbtxPane.pane.openWin(sssqZb);
			} else {
				CurrentUser.setOpenWs(false);
			}
		}
	}
	
	/**
	 * Takes bbh from the BBH entry of the local form info. It is empty when there is no info or no
	 * BBH. bbh is written into the caller's map before syncing, and the sync result is returned
	 * unchanged.
	 */
	public static int getTBDataResult(Map<String, String> param){
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(param);
		String bbh = "";
		if (!(bdinfo == null || bdinfo.isEmpty())) {// 获取当前版本号
			bbh = (bdinfo.get("BBH")==null?"":String.valueOf(bdinfo.get("BBH")));
		} 
		param.put("bbh", bbh);
		Ws wsCll = new Ws();
		return wsCll.tbTableDzbdData(param);
	}
	
	/**
	 * Does nothing if glbm already has a form record. If not, it reads the record of ty_sssx_dm
	 * and, when that exists and the codes differ, stores a copy under glbm with the config's
	 * dzbdbm. Example: glbm A is missing and ty_sssx_dm B exists, so a new A row is added. When B
	 * equals A, the second lookup repeats the first and nothing is added.
	 */
	public static void addDzbdGl(DzbdSssxPz dzbdSssxPz,String glbm){
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(glbm);
		dzbdGl= SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
		if(dzbdGl==null){
			dzbdGl = new DzbdGl();
			String tySssxDm = dzbdSssxPz.getTy_sssx_dm();
			dzbdGl.setGlbm(tySssxDm);
			dzbdGl = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
			if(dzbdGl!=null&&!tySssxDm.equals(glbm)){//若TY_SSSX_DM不等于GLBM则以tySssxDm的表单信息为glbm新增一条记录
				// The four byte fields of the copy are replaced with the bytes of "null" rather
				// than the source record's content.
				dzbdGl.setBbys("null".getBytes());
				dzbdGl.setPdfmb("null".getBytes());
				dzbdGl.setXmlmb("null".getBytes());
				dzbdGl.setXmlgs("null".getBytes());
				dzbdGl.setGlbm(glbm);
				dzbdGl.setDzbdbm(dzbdSssxPz.getDzbdbm());
				SpringBeanManager.dzbdGlService.addDzbdxx(dzbdGl);
			}
		}
	}
	
}
