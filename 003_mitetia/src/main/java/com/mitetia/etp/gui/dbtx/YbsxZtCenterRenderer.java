/*
 * Shows and handles the action-button cell of each to-do matter ("应办事项") row in the DbtxPane
 * table, acting as both renderer and editor for one column. The renderer draws inert buttons on
 * the selected row only; the editor builds the same buttons wired to actionPerformed, which
 * dispatches on the action command. Actions read the current matter from the static DbtxPane.pane,
 * sync it with DbtxMgr.wssxtbProcess, and then open a form window, show a PDF, void the matter or
 * open a web page. The row index saved by the editor is reused to reselect the row after a sync or
 * refresh.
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
import com.mitetia.etp.gui.qyfp.WbWebFrame;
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

public class YbsxZtCenterRenderer extends AbstractCellEditor implements TableCellEditor,TableCellRenderer,ActionListener {

    private static final long serialVersionUID = 3451469678606262697L;

    private static Logger log = Logger.getLogger(YbsxZtCenterRenderer.class);
    
    /**
     * Read once, when the renderer is built, so DbtxPane.pane must already exist by then.
     */
    EtpApp etpApp = DbtxPane.pane.getEtpApp();
    MainFrame frame = etpApp.getMainFrame();

	private JPanel renderPanel;
	private JPanel editPanel;
	/**
	 * Replaced by the table's model on every render and edit call.
	 */
	private MyTableModel<?> dtm;
	/**
	 * View row of the cell last opened in the editor; the void and reason actions reselect this
	 * row after syncing.
	 */
	private int row;

	/**
	 * Installs the same instance as both editor and renderer, so clicks on a rendered button reach
	 * a live editor button built by getTableCellEditorComponent.
	 */
	public YbsxZtCenterRenderer(TableColumn tc) {
		tc.setCellEditor(this);
		tc.setCellRenderer(this);

	}

	/**
	 * The editor holds no value of its own; the cell only hosts buttons.
	 */
	@Override
	public Object getCellEditorValue() {
		return null;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A new panel is built on every paint, so no state leaks between rows.
		dtm = (MyTableModel<?>) table.getModel();
		renderPanel = new JPanel();
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		
        // The view index is passed straight to the model, which does the view lookup itself.
        SssqZb svo = (SssqZb) dtm.getRowDataOnViewAt(row);
        String sqzt = svo.getSqzt_dm();
        // Status "-999" marks a tax reminder row: when selected it shows only the reminder button;
        // when not selected it goes on to the normal operation-name handling below.
        if(StringUtils.isNotBlank(sqzt) && sqzt.equals("-999")){
        	if (isSelected) {
    			renderPanel.setBackground(new Color(192, 226, 247));
    			return getNsDbtxPanel(renderPanel, svo);
    		}else{
    			renderPanel.setBackground(Color.WHITE);
    		}
        }
        
		// czmc holds the comma-separated operation names that decide which buttons appear.
		String czmc = svo.getCzmc();
		if(StringUtils.isBlank(czmc)){
			if (isSelected) {
				renderPanel.setBackground(new Color(192, 226, 247));
			}else{
				renderPanel.setBackground(Color.WHITE);
			}
			return renderPanel;
		}
		// Type 0 builds buttons with no listeners, because a rendered component is only painted
		// and never clicked.
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
			return getPanel(renderPanel, svo, czmc, 0);	
		}else{
			renderPanel.setBackground(Color.WHITE);
		}
		return renderPanel;
	}
	
	/**
	 * 为纳税待办提醒行生成带"查看"按钮的面板
	 */
	private JPanel getNsDbtxPanel(JPanel panel, SssqZb svo) {
		// Used by both renderer and editor; the button is always wired to this instance, whichever
		// of the two built it.
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 10));
    	JMButton btn = new JMButton("查看");
    	btn.setPreferredSize(new Dimension(50, 20));
    	btn.addActionListener(this);
    	btn.setActionCommand("ETP_SSSQ_NSDBTX");
    	panel.add(btn, "Start");
    	return panel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// Stored so actionPerformed can reselect this row after a sync changes the selection.
		dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		editPanel = new JPanel();
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		// An editor only opens on a clicked row, so it starts with the selected-row colour.
		editPanel.setBackground(new Color(192, 226, 247));
		SssqZb svo = (SssqZb) dtm.getRowDataOnViewAt(row);
		
        String sqzt = svo.getSqzt_dm();
        if(StringUtils.isNotBlank(sqzt) && sqzt.equals("-999")){
        	if (isSelected) {
        		editPanel.setBackground(new Color(192, 226, 247));
    			return getNsDbtxPanel(editPanel, svo);
    		}else{
    			editPanel.setBackground(Color.WHITE);
    		}
        }
        
		String czmc = svo.getCzmc();
		if(StringUtils.isBlank(czmc)){
			return editPanel;
		}
		// Type 1 attaches this instance as the listener, so the edited cell's buttons fire
		// actionPerformed.
		editPanel = getPanel(editPanel, svo, czmc, 1);
		return editPanel;
	}
	
	/**
	 * Lays out the buttons for one row: one name gives a single left-aligned button; two names
	 * give two stacked rows, or only the first button when the user type is "1". Lists of any
	 * other length leave the panel empty.
	 */
	private JPanel getPanel(JPanel panel, SssqZb svo, String czmc, int type){
		
		// Example: czmc "办理,作废" gives ["办理","作废"], which takes the two-row branch for any user
		// type other than "1".
		List<String> btnnames = getBtns(svo, czmc);
		if(btnnames == null || btnnames.isEmpty()){
			return panel;
		}
		if(btnnames.size() == 1){
			panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 10));
            if(null!=getBtnByName(btnnames.get(0),type)){
                panel.add(getBtnByName(btnnames.get(0),type), "Start");
            }
		}else if(btnnames.size() == 2){
			// Users of type "1" see only the first of two buttons; getBtnByName also refuses them
			// the void button.
			if("1".equals(CurrentUser.getVtype())){
				panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 10));
                if(null!=getBtnByName(btnnames.get(0),type)){
                    panel.add(getBtnByName(btnnames.get(0),type), "Start");
                }
			}else{
				// Two grid rows, each holding one left-aligned flow panel that copies the parent's
				// background so the selection colour stays the same.
				panel.setLayout(new GridLayout(2, 1, 2, 2));
				JPanel frow = new JPanel();
				frow.setBackground(panel.getBackground());
				frow.setLayout(new FlowLayout(FlowLayout.LEFT,2,2));
                if(null!=getBtnByName(btnnames.get(0),type)){
                    frow.add(getBtnByName(btnnames.get(0),type));
                }
				JPanel srow = new JPanel();
				srow.setLayout(new FlowLayout(FlowLayout.LEFT,2,2));
				srow.setBackground(panel.getBackground());
                if(null!=getBtnByName(btnnames.get(1),type)){
                    srow.add(getBtnByName(btnnames.get(1),type));
                }
				panel.add(frow);
				panel.add(srow);
			}
		}
		return panel;
	}
	
	/**
	 * Maps a display name to a button; the action command and listener are set only for type 1.
	 * Unknown names give null, and so does "作废" for user type "1"; callers check for null before
	 * adding.
	 */
	private JMButton getBtnByName(String name, int type){
		
		JMButton btn = null;
		if(name.equals("查看")){
			btn = new JMButton("查看");
			btn.setPreferredSize(new Dimension(50, 20));
			if(type == 1){
                btn.addActionListener(this);
                btn.setActionCommand("ETP_SSSQ_CK");
			}
		}else if(name.equals("办理")){
			btn = new JMButton("办理");
			btn.setPreferredSize(new Dimension(50, 20));
			if(type == 1){
                btn.addActionListener(this);
                btn.setActionCommand("ETP_SSSQ_BL");
			}
		}else if(name.equals("原因")){
			btn = new JMButton("原因");
			btn.setPreferredSize(new Dimension(50, 20));
			if(type == 1){
                btn.addActionListener(this);
                btn.setActionCommand("ETP_SSSQ_YY");
			}
		}else if(name.equals("作废") && !"1".equals(CurrentUser.getVtype())){
			btn = new JMButton("作废");
			btn.setPreferredSize(new Dimension(50, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SSSQ_ZF");
			}
		}else if(name.equals("补正")){
			btn = new JMButton("补正");
			btn.setPreferredSize(new Dimension(50, 20));
			if(type == 1){
                btn.addActionListener(this);
                btn.setActionCommand("ETP_SSSQ_BZ");
			}
		}
		
		if(btn != null){
			// AbstractButton ignores a click that comes within 2500 ms of the previous one, so a
			// double click cannot run an action twice.
			btn.setMultiClickThreshhold(2500);
		}
		return btn;
	}
	
	/**
	 * Turns czmc into button names. A voided row (zf_bz "1") always gets just "查看", whatever czmc
	 * says.
	 */
	private List<String> getBtns(SssqZb svo, String czmc){
		List<String> btnnames = new ArrayList<String>();
		
		if("1".equals(svo.getZf_bz())){
			btnnames.add("查看");
			return btnnames;
		}
			
		if(StringUtils.isNotBlank(czmc)){
			// Each token is matched by containment in a fixed order, so a token holding two names
			// maps to the earlier one. Tokens that match none are dropped, and repeated ones are
			// kept.
			String[] czs = czmc.trim().split(",");
			for(String cz : czs){
				if(cz.contains("查看")){
					btnnames.add("查看");
				}else if(cz.contains("办理")){
					btnnames.add("办理");
				}else if(cz.contains("原因")){
					btnnames.add("原因");
				}else if(cz.contains("作废")){
					btnnames.add("作废");
				}else if(cz.contains("补正")){
					btnnames.add("补正");
				}
			}
		}
		return btnnames;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// View, handle and correct share one path: special matters open directly, others first
		// check the OLE component on the SWT thread.
		if(e.getActionCommand().equals("ETP_SSSQ_CK") || e.getActionCommand().equals("ETP_SSSQ_BL")
				|| e.getActionCommand().equals("ETP_SSSQ_BZ")){
            SssqZb sssqZb = (SssqZb) DbtxPane.pane.getYbsxTable().getModel().getSelectedRowData();
            // Both tests use substring containment on a comma-joined literal, not an exact match
            // on one code.
            if("SXA029000001,SXA029000002,SXA029000003,SXA021005001".contains(sssqZb.getYwgnbm())
            		&& "01,12,23".contains(DbtxPane.pane.getSssqZbSelect().getSqzt_dm())){
            	openYbsx();
            }else{
                //采用异步显示，交给SWT显示线程处理
                EtpApp.etpApp.getDisplayThread().getDisplay().asyncExec(new Runnable(){
                    @Override
                    public void run(){
                        // Built only to host a throwaway OLE control; the finally block disposes
                        // the control site and the shell on every path.
                        Shell shell = new Shell();
                        OleFrame oleFrame = new OleFrame(shell, SWT.NONE);
                        OleControlSite controlSite = null;
                        try{
                            //先创建华表控件，检测组件是否可用
                            controlSite = new OleControlSite(oleFrame, SWT.NONE, "Cell.Cell50Ctrl.1");
                            // The LoadingWorker is given this instance and the name "openYbsx" and
                            // runs the open while showing a progress message.
                            LoadingWorker loading = new LoadingWorker(DbtxPane.pane.getEtpApp().getMainFrame(),
                            		YbsxZtCenterRenderer.this, "openYbsx");
                            loading.setProcessInfo("正在打开应办事项，请稍候...");
                            loading.execute();
                        }catch(Exception se){
                        	JCMessageBox box = JCMessageBox.createWarningMessageBox(frame, "一键修复", "华表组件检测异常。是否运行一键修复？");
                            // Only a result of 1 from the warning box starts the repair dialog.
                            if(box.open() == 1){
                                new EtpZxkf(frame, 1);
                            }
                        }finally{
                            if(null!=controlSite){
                                controlSite.dispose();
                            }
                            if(null!=shell){
                                shell.dispose();
                            }
                        }
                    }
                });
            }
		}else if(e.getActionCommand().equals("ETP_SSSQ_YY")){
            SssqZb sssqZb = (SssqZb) DbtxPane.pane.getYbsxTable().getModel().getSelectedRowData();
			// Syncs the selected matter first; the row is reselected afterwards because the sync
			// can change the table selection.
			DbtxMgr.wssxtbProcess(DbtxPane.pane.getSssqZbSelect());
			DbtxPane.pane.getYbsxTable().getTable().setRowSelectionInterval(row, row);
            // Only status "23" has a correction-reason voucher to show; other statuses do nothing
            // after the sync.
            if("23".equals(DbtxPane.pane.getSssqZbSelect().getSqzt_dm())){
                SssqSj sssqSj = new SssqSj();
                sssqSj.setSssquuid(DbtxPane.pane.getSssqZbSelect().getSssquuid());
                // Looks up the voucher by a fixed form code; when nothing is found it syncs once
                // more and retries, and on a second miss it logs the problem and returns.
                sssqSj.setDz_bm("130105");
                SssqPzxx sssqPzxx = SpringBeanManager.sssqSjService.queryBzPzByDzbm(sssqSj);
                if(null == sssqPzxx){
                    DbtxMgr.wssxtbProcess(sssqZb);
                    sssqPzxx = SpringBeanManager.sssqSjService.queryBzPzByDzbm(sssqSj);
                    if(null == sssqPzxx){
                        log.error("补正原因数据查询异常,请核实!");
                        return;
                    }
                }
                String fileName = sssqPzxx.getPzwjm();
                File pdfFile = new File(sssqPzxx.getPzwjm());
                // When the stored file is missing, the attachment is downloaded with flag "SQ". On
                // success the record's file name is updated to DZBDPZ_DIR/<djxh>/<pzxh>.pdf and
                // that path is used.
                if(!pdfFile.exists()){
                    try{
                        Sbb sbb = new Sbb(); 
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("jdlj", sssqPzxx.getJdlj());
                        map.put("pzxh", sssqPzxx.getPzxh());
                        map.put("flag", "SQ");
                        map.put("zlxx", "");
                        boolean downloadRes = sbb.downLoadAttach(map);        
                        if(downloadRes){
                            SssqPzxx sssqPzxxRst = new SssqPzxx();
                            sssqPzxxRst.setPzuuid(sssqPzxx.getPzuuid());
                            sssqPzxxRst.setPzwjm(EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + CurrentUser.get_Djxh() 
                                    + EtpConst.FILE_SEP + sssqPzxx.getPzxh() +  ".pdf");
                            SpringBeanManager.sssqPzxxService.updateSssqPzxxWjmByUuid(sssqPzxxRst);
                            fileName = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + CurrentUser.get_Djxh() + EtpConst.FILE_SEP 
                                    + sssqPzxx.getPzxh() +  ".pdf";
                        }
                    }catch (Exception e2) {
                        // A failed download is only logged, and the PDF frame still opens with the
                        // original file name.
                        log.error("下载补正原因凭证文件失败:" + e2.getMessage());
                    }
                }
                PDFFrame pdff = new PDFFrame();
                pdff.setTitle(DbtxPane.pane.getSssqZbSelect().getYwgnmc() + "补正原因");
                pdff.getPdfPane().setPdfFile(fileName);
                // ModelUtil shows the PDF frame against the main frame.
                ModelUtil.newInstance().setModel(etpApp.getMainFrame(), pdff);
            }
		}else if(e.getActionCommand().equals("ETP_SSSQ_ZF")){
			// The void action syncs the selected matter before checking its status, so the status
			// tested below is the refreshed one.
			SssqZb zfSssqZb = DbtxPane.pane.getSssqZbSelect();
			DbtxMgr.wssxtbProcess(zfSssqZb);
			// The sync re-sorts the list by update time, so the same matter is selected again, not the same row.
			List<?> rows = DbtxPane.pane.getYbsxTable().getModel().getAllRowDatas();
			// If no row has the same sssquuid, row keeps the index saved by the editor.
			for (int i = 0; i < rows.size(); i++) {
				if (zfSssqZb.getSssquuid().equals(((SssqZb) rows.get(i)).getSssquuid())) {
					row = DbtxPane.pane.getYbsxTable().getTable().convertRowIndexToView(i);
				}
			}
			DbtxPane.pane.getYbsxTable().getTable().setRowSelectionInterval(row, row);
			// Status "01" (temporarily saved) is deleted locally after the user confirms; status
			// "11" is voided through the web service in a LoadingWorker. Any other status only
			// refreshes.
			if("01".equals(DbtxPane.pane.getSssqZbSelect().getSqzt_dm())){
				int i = JCMessageBox.createQuestionMessageBox(DbtxPane.pane.getEtpApp().getMainFrame(), "提示",
						"您确认要作废此暂存的应办事项吗？[提醒:暂存的应办事项作废后系统将自动清除数据]").open();
				// The confirm dialog returns 4 for the confirming choice in both branches.
				if(i == 4){
					try {
						SssqZb sssqZb = new SssqZb();
						sssqZb.setSssquuid(DbtxPane.pane.getSssqZbSelect().getSssquuid());
						sssqZb.setZf_bz("1");
						// The key carries zf_bz "1" along with the uuid; errors are shown in a
						// dialog with the exception text as detail.
						SpringBeanManager.sssqZbService.deleteSssqMsg(sssqZb);
					} catch (Exception e1) {
						JCMessageBox box = JCMessageBox.createErrorMessageBox(DbtxPane.pane.getEtpApp().getMainFrame(), "错误", "作废应般事项出现异常！");
						box.setDetailMess(e1+"");
						box.open();
					}
				}
			}else if("11".equals(DbtxPane.pane.getSssqZbSelect().getSqzt_dm())){
				int i = JCMessageBox.createQuestionMessageBox(DbtxPane.pane.getEtpApp().getMainFrame(), "提示",
						"您确认要作废此应办事项吗？").open();
				if(i == 4){
					LoadingWorker loading = new LoadingWorker(DbtxPane.pane.getEtpApp().getMainFrame(),
							this, "wszfProcess");
					loading.setProcessInfo("正在作废应办事项数据，请稍候...");
					loading.execute();
				}
			}
			
			// The refresh can shorten the table, so the saved row is reselected only while it is
			// still in range.
			DbtxPane.pane.refreshDbxxTable();
			if (row < DbtxPane.pane.getYbsxTable().getTable().getRowCount()) {
				DbtxPane.pane.getYbsxTable().getTable().setRowSelectionInterval(row, row);
			}
		}else if(e.getActionCommand().equals("ETP_SSSQ_NSDBTX")){
			// The matter's sssquuid is handed to the web frame as its URL.
			String urlString = DbtxPane.pane.getSssqZbSelect().getSssquuid();
			if(StringUtils.isNotBlank(urlString)){
				WbWebFrame wf = new WbWebFrame(EtpApp.etpApp);
				wf.conWbByUrl(urlString, DbtxPane.pane.getSssqZbSelect().getYwgnmc());
			}
		}
	}
	
	/**
	 * Runs by name from the LoadingWorker. It asks the web service to void the selected matter by
	 * its serial number and item code; on success it marks the local record voided and reloads the
	 * current page.
	 */
	public static void wszfProcess(){
		Ws ws = new Ws();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sssqlsh", DbtxPane.pane.getSssqZbSelect().getSssqlsh());
		map.put("sssxdm", DbtxPane.pane.getSssqZbSelect().getYwgnbm());
		if(ws.wsZf(map)){
			SssqZb sssqZb = new SssqZb();
			sssqZb.setSssqlsh(DbtxPane.pane.getSssqZbSelect().getSssqlsh());
			sssqZb.setZf_bz("1");
			// The update is keyed by sssqlsh, not uuid, so every local record with this serial
			// number is marked voided.
			SpringBeanManager.sssqZbService.updateSssqZb(sssqZb);
			DbtxPane.pane.getYbsxTable().setPageData(DbtxPane.pane.getDbtztxsj().getYbsxData());
	        DbtxPane.pane.getYbsxTable().updateCurPage();
		}else{
			try {
				// On failure the service's reply XML is read by XPath for its return code and
				// message, shown as "code : msg". If the parse throws, a generic error with the
				// exception text is shown instead.
				String code = (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/rtncode");
				String msg = (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/returnmessage");
				JCMessageBox box = JCMessageBox.createErrorMessageBox(DbtxPane.pane.getEtpApp().getMainFrame(), "错误", code + " : " + msg);
				box.open();
			} catch (Exception e) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(DbtxPane.pane.getEtpApp().getMainFrame(), "错误", "作废应般事项出现异常！");
				box.setDetailMess(e+"");
				box.open();
			}
		}
	}

	/**
	 * Opens the selected matter for filling. Special item codes in status 01/12/23 go to the web
	 * form after a successful sync. Others first make sure the electronic form is available
	 * locally, then sync and open the matter window.
	 */
	public static void openYbsx() {
		SssqZb sssqZb = (SssqZb) DbtxPane.pane.getYbsxTable().getModel().getSelectedRowData();
		if("SXA029000001,SXA029000002,SXA029000003,SXA021005001".contains(sssqZb.getYwgnbm())
				&& "01,12,23".contains(DbtxPane.pane.getSssqZbSelect().getSqzt_dm())){
			// The web form opens only when the sync returns true.
			if(DbtxMgr.wssxtbProcess(sssqZb)){
				QyfpWbUtil.openWbfp(sssqZb.getYwgnbm());
			}
		}else{
			// Guard against opening two windows at once. It is cleared again below when the form
			// or item sync fails and no window opens.
			if(CurrentUser.isOpenWs()){
				return;
			}
			CurrentUser.setOpenWs(true);
			// Starts at 1 (success), so a form already held locally needs no download.
			int result = 1;
			Map<String, String> param = new HashMap<String, String>();
			param.put("glbm", sssqZb.getYwgnbm());
			param.put("nsrbm", CurrentUser.get_Djxh());
			// When a shared-form mapping exists, the form is fetched under its common item code
			// instead of the matter's own code.
			DzbdSssxPz dzbdSssxPz = SpringBeanManager.dzbdSssxPzService.queryDzbdSssxPzByGlbm(sssqZb.getYwgnbm());
			if(null != dzbdSssxPz){
				param.put("glbm", dzbdSssxPz.getTy_sssx_dm());
			}
			// Saved, returned or correction statuses fetch the form version that matches the saved
			// voucher's dzbdbm. A failed voucher lookup is printed, and the fetch then goes ahead
			// without dzbdbm.
			if("01,12,23".contains(DbtxPane.pane.getSssqZbSelect().getSqzt_dm())){
				//查询暂存凭证对应的电子表单编码
		          SssqPzxx sssqPzxx = new SssqPzxx();
		          sssqPzxx.setYwgnbm(sssqZb.getYwgnbm());
                  sssqPzxx.setDjxh(sssqZb.getDjxh());
                  try{
                	  sssqPzxx.setSqzts(new String[]{DbtxPane.pane.getSssqZbSelect().getSqzt_dm()});
                	  SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService.queryZcByClause(sssqPzxx);
                	  if(null != rstSssqPzxx &&  null != rstSssqPzxx.getDzbdbm()){
                		  param.put("dzbdbm", rstSssqPzxx.getDzbdbm());
                	  }
                  }catch(Exception e){
                	  e.printStackTrace();
                  }
                  result = getTBDataResult(param);
			}else{
				// For new matters, any local form with these parameters is used as it is; only a
				// missing form is downloaded, with an empty version number.
				Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(param); //查询本地电子表单的版本号
				String bbh = "";
				if(bdinfo != null && !bdinfo.isEmpty()) { //本地已有表单时不再下载
					result = 1;
				}else{
					param.put("bbh", bbh);
					Ws wsCll = new Ws();
					result = wsCll.tbTableDzbdData(param);
				}
			}
			// Runs whether or not the download succeeded, so the matter's own code gets a form
			// record copied from the shared code.
			if(null != dzbdSssxPz){
				addDzbdGl(dzbdSssxPz, sssqZb.getYwgnbm());
			}
			// Both the form result and the matter sync must succeed; otherwise the open flag is
			// cleared so the user can try again.
			if(result == 1 && DbtxMgr.wssxtbProcess(sssqZb)) {//返回1:成功; WS申请接口
				DbtxPane.pane.openWin(sssqZb);
			} else {
				CurrentUser.setOpenWs(false);
			}
		}
	}

	/**
	 * Downloads the electronic form and sends the locally held version number, or an empty string
	 * when none is stored. Example: a local record with BBH 3 sends bbh "3". The web service's
	 * result is returned as is, and 1 means success.
	 */
	public static int getTBDataResult(Map<String, String> param) {
		int result;
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(param); //查询本地电子表单的版本号
		String bbh = "";
		if(bdinfo == null || bdinfo.isEmpty()) { //本地无对应表单时 bbh为空
		}else{
			bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo.get("BBH"));
		}
		param.put("bbh", bbh);
		Ws wsCll = new Ws();
		result = wsCll.tbTableDzbdData(param);
		return result;
	}
	
	/**
	 * Makes sure a form record exists under glbm. If there is none, the record stored under the
	 * mapping's common code is copied under glbm with that mapping's dzbdbm.
	 */
	public static  void addDzbdGl(DzbdSssxPz dzbdSssxPz, String glbm){
      DzbdGl dzbdGl = new DzbdGl();
      dzbdGl.setGlbm(glbm);
      dzbdGl = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
      if(null == dzbdGl){
          dzbdGl = new DzbdGl();
          String tySssxDm = dzbdSssxPz.getTy_sssx_dm();
          dzbdGl.setGlbm(tySssxDm);
          dzbdGl = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
          // Nothing is added when the common code has no record, or when it equals glbm, since
          // then the lookup above would already have found it.
          if(null != dzbdGl && !tySssxDm.equals(glbm)){
              // The copy's four binary template fields are set to the bytes of the text "null";
              // its other fields keep the values read for the common code.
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
