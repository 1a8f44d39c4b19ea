/*
 * Draws a button in every row of one table column and, when the button in the row being edited is
 * clicked, runs bcpzProcess through a LoadingWorker. bcpzProcess reads that row's BcpzVO and
 * queries the report detail data. It then opens the PDF and, on success, opens a BcpzFrame;
 * otherwise it returns an error message box. The editor call sets the dtm and row fields and
 * actionPerformed sets tip, and bcpzProcess reads all three, so it only works after both have run.
 */
package com.mitetia.etp.gui.pzmanage;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.bcpz.BcpzFrame;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class BcpzCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer, ActionListener{
    private static final long serialVersionUID = -6503796843286371852L;

    private JPanel renderPanel;

    private JPanel editPanel;
    
    EtpApp etpApp ;
    MainFrame frame ;
    
    private MyTableModel<?> dtm;
    
    private JMButton bcpzbut;
    
    private JCLabel tip;
    private int row;
    
    /**
     * One instance serves as both renderer and editor for every cell of the column.
     * PzManage.pzmanage must already be set, since the app and main frame are read from it here.
     */
    public BcpzCellRender(TableColumn tc){
    	tc.setCellEditor(this);
    	tc.setCellRenderer(this);
    	etpApp = PzManage.pzmanage.getEtpApp();
    	frame = etpApp.getMainFrame();
    }
    @Override
    public Object getCellEditorValue() {
        return null;
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

    	// A fresh panel and button are built on every paint. This button gets no listener, so only
    	// the editor's button reacts to clicks.
    	renderPanel = new JPanel();
        renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
        renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(0xF3F3F3)));
        if(isSelected){
            renderPanel.setBackground(new Color(0xc0e2f7));
        }else{
            renderPanel.setBackground(Color.WHITE);
        }
        // dtm follows whichever table last painted or edited a cell, and bcpzProcess reads its
        // rows through it.
        dtm = (MyTableModel<?>)table.getModel();
        bcpzbut = new JMButton("补充凭证");
        bcpzbut.setForeground(new Color(200, 87, 10));
        bcpzbut.setPreferredSize(new Dimension(60,25));
        renderPanel.add(bcpzbut);
        
        return renderPanel;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        editPanel = new JPanel();
        editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
        editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(0xF3F3F3)));
        // The edited row is the active one, so it always gets the selected background used by the
        // renderer.
        editPanel.setBackground(new Color(0xc0e2f7));
        
        dtm = (MyTableModel<?>)table.getModel();
        // This is a view index, matching getRowDataOnViewAt in bcpzProcess, so sorting or
        // filtering still picks the clicked row.
        this.row = row;
        bcpzbut = new JMButton("补充凭证");
        bcpzbut.setForeground(new Color(200, 87, 10));
        bcpzbut.setPreferredSize(new Dimension(60,25));
        bcpzbut.addActionListener(this);
        editPanel.add(bcpzbut);
        
        return editPanel;
    }

	@Override
	public void actionPerformed(ActionEvent e) {

		LoadingWorker loading = new LoadingWorker(frame, this, "bcpzProcess");
		// tip is taken before execute so that bcpzProcess can write progress text into the loading
		// label.
		tip = loading.getLabel();
		loading.execute();
	}
	
	//补充凭证PDF加载后打开补充凭证界面
	public JCMessageBox bcpzProcess(){
    	JCMessageBox box = null;
    	String sbblxdm = "";
    	Date sbrq = null;
    	boolean flag = false;
    	// Depends on dtm and row from the latest getTableCellEditorComponent call.
    	BcpzVO vo = (BcpzVO)dtm.getRowDataOnViewAt(row); 
    	
    	if (CurrentUser.get_Zcdz() != null){
    		//去除HTML特殊字符
    		CurrentUser.set_Zcdz(CurrentUser.get_Zcdz().replaceAll("[&<>\"']", ""));
    	}
    	// Unlike the address above, the name has no null check and sits outside the try, so it
    	// must be non-null. For example, "A&B" becomes "AB".
    	CurrentUser.set_Nsrmc(CurrentUser.get_Nsrmc().replaceAll("[&<>\"']", ""));
    	try{  
    		String pzxh = vo.getSblsh();
    		sbblxdm = vo.getSbblxdm();
    		String dyff = vo.getDyff();
    		// If parsing throws, sbrq stays null; the later check skips the date test then, so the
    		// error box shows the stored error text.
    		sbrq = DateUtil.toDate(vo.getSbrq());
    		//2015年4月3号之前申报的ZLA0610202报表，不进行补充凭证
    		if("ZLA0610202".equals(sbblxdm) && sbrq.before(DateUtil.toDate("2015-04-03"))){
    			flag = false;
    		}else{
	    		//打开补充凭证PDF之前调用查询接口
	    		tip.setText("正在查询申报表明细数据...");
	    		// retXml[0] is passed to the PDF opener and retXml[1] is stored on the VO as
	    		// sssqlsh. A null result ends with the error box showing whatever error text
	    		// CurrentUser currently holds.
	    		String[] retXml = PzUtil.callSbbxx(pzxh, sbblxdm, dyff);
	    		if(retXml != null){
	    			//调用PDF显示程序
		    		vo.setSssqlsh(retXml[1]);   
		    		flag = PzUtil.openSbbPdf(vo, retXml[0], tip); 
	    		}else{
	    			flag = false;
	    		}
    		}
    	}catch(Exception e){
            flag = false;
            // The exception's toString becomes the text of the error box shown below.
            CurrentUser.setErrorMsg(e+"");
        }
        
        // The new window is handed to ModelUtil with the main frame, and no box is created.
        if(flag){
        	tip.setText("正在打开补充凭证窗口...");
        	BcpzFrame bcpzframe = new BcpzFrame(etpApp,vo);
        	ModelUtil.newInstance().setModel(frame, bcpzframe);
        }else{
        	if("ZLA0610202".equals(sbblxdm) && sbrq != null && sbrq.before(DateUtil.toDate("2015-04-03"))){
        		box = JCMessageBox.createErrorMessageBox(frame, "温馨提示", vo.getSbblx()+"2015年4月3日以前申报的，暂无法补充凭证，请提交纸质资料到前台");
        	}else{
        		box = JCMessageBox.createErrorMessageBox(frame, "错误", CurrentUser.getErrorMsg());
        	}
        }
		
		// null when the window was opened, otherwise the box built above.
		return box;
	}
}
