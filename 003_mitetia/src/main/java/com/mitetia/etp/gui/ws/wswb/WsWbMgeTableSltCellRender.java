/*
 * Shows a preview button in one table column and opens the row's attachment in a PDF viewer when
 * the button is clicked. Four panels are built once and reused; the renderer and the editor each
 * return the full icon panel when column 1 has text and the blank icon panel otherwise. Only the
 * editor's full panel has a listener. On a click, the listener uses the model row stored by the
 * editor to find a local copy of the file, downloads it if none is found, and shows it in a
 * PDFFrame.
 */
package com.mitetia.etp.gui.ws.wswb;

import cn.com.jdls.foundation.util.FileUtil;

import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.etp.gui.ws.PDFFrame;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;

import craky.componentc.JCButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

public class WsWbMgeTableSltCellRender extends AbstractCellEditor implements TableCellEditor,TableCellRenderer{
	private static final long serialVersionUID = 1213133432414342L;
	private JPanel renderPanel;
	private JPanel noRenderPanel;
	private JPanel editPanel;
	private JPanel noEditPanel;
	private MyTableModel dtm; 
	private int row;
	/**
	 * The panels are sized from the column width at construction time and are shared by every row,
	 * so only border and background are reset per call.
	 */
	public WsWbMgeTableSltCellRender(TableColumn tc){
		renderPanel=new JPanel();
		renderPanel.setLayout(new BorderLayout());
		renderPanel.setSize(new Dimension(tc.getWidth(),40));
		JCButton btn=new JCButton();
		btn.setImage(null);
		btn.setSize(55, 60);
		btn.setFocusable(true);
		btn.setIcon(EtpUtil.getIcon("ws_flzl_slt.png"));
		renderPanel.add(btn,BorderLayout.CENTER);
		
		noRenderPanel=new JPanel();
		noRenderPanel.setLayout(new BorderLayout());
		noRenderPanel.setSize(new Dimension(tc.getWidth(),40));
		JCButton btn_no=new JCButton();
		btn_no.setImage(null);
		btn_no.setBackground(Color.WHITE);
		btn_no.setSize(55, 60);
		btn_no.setFocusable(true);
		btn_no.setIcon(EtpUtil.getIcon("ws_flzl_slt_blank.png"));
		noRenderPanel.add(btn_no,BorderLayout.CENTER);
		
		editPanel=new JPanel();
		editPanel.setLayout(new BorderLayout());
		editPanel.setSize(new Dimension(tc.getWidth(),40));
		JCButton eidtbtn=new JCButton();
		eidtbtn.setImage(null);
		eidtbtn.setSize(55, 60);
		eidtbtn.setFocusable(true);
		eidtbtn.addActionListener(new WsSltMgr());
		eidtbtn.setActionCommand("OpenSlt");
		eidtbtn.setIcon(EtpUtil.getIcon("ws_flzl_slt.png"));
		editPanel.add(eidtbtn,BorderLayout.CENTER);
		
		noEditPanel=new JPanel();
		noEditPanel.setLayout(new BorderLayout());
		noEditPanel.setSize(new Dimension(tc.getWidth(),40));
		JCButton eidtbtn_no=new JCButton();
		eidtbtn_no.setImage(null);
		eidtbtn_no.setBackground(Color.WHITE);
		eidtbtn_no.setSize(55, 60);
		eidtbtn_no.setFocusable(true);
		eidtbtn_no.setIcon(EtpUtil.getIcon("ws_flzl_slt_blank.png"));
		noEditPanel.add(eidtbtn_no,BorderLayout.CENTER);
		
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
		
	}
	

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0,new Color(243,243,243)));
		noRenderPanel.setBorder(new MatteBorder(0, 0, 1, 0,new Color(243,243,243)));
		if(isSelected){
			renderPanel.setBackground(new Color(192,226,247));
			noRenderPanel.setBackground(new Color(192,226,247));
		}else{
			renderPanel.setBackground(Color.WHITE);
			noRenderPanel.setBackground(Color.WHITE);
		}
		
		// A null cell becomes the text "null", which counts as not blank and shows the full icon.
		Object obj=((MyTableModel) table.getModel()).getValueAtView(row, 1);
		String v=String.valueOf(obj);
		
		if(StringUtils.isNotBlank(v)){
			return renderPanel;
		}else{
			return noRenderPanel;
		}
	}
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		dtm=(MyTableModel) table.getModel();
		// Column 1 is still read with the view row below, while the stored row is the model index.
		this.row=table.convertRowIndexToModel(row);
		editPanel.setBackground(new Color(192,226,247));
		noEditPanel.setBackground(new Color(192,226,247));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0,new Color(243,243,243)));
		noEditPanel.setBorder(new MatteBorder(0, 0, 1, 0,new Color(243,243,243)));
		Object obj=((MyTableModel) table.getModel()).getValueAtView(row, 1);
		String v=String.valueOf(obj);
		if(StringUtils.isNotBlank(v)){
			return editPanel;
		}else{
			return noEditPanel;
		}
	}
	@Override
	public Object getCellEditorValue() {
		return null;
	}
	private class WsSltMgr implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd=((JCButton)e.getSource()).getActionCommand();
			if("OpenSlt".equals(cmd)){
				PDFFrame pdff = new PDFFrame();
				// The editor stored the model row, so a sorted or filtered view opens this row's file.
				String filePath = String.valueOf(dtm.getValueAt(row, 1));
				// All slash forms become FILE_SEP so the name can be cut after the last separator,
				// e.g. "a/b\c.pdf" yields "c.pdf".
				filePath = filePath.replace("//", EtpConst.FILE_SEP).replace("\\", EtpConst.FILE_SEP)
						.replace("/",EtpConst.FILE_SEP).replace("\\\\", EtpConst.FILE_SEP);
				String fileName = filePath.substring(filePath.lastIndexOf(EtpConst.FILE_SEP)+1);
				String strFilePath = EtpConst._temp_flzl+EtpConst.FILE_SEP+fileName;
				
				// Lookup order: the upload temp folder by file name, then DZBDPZ_DIR under the
				// current user's key as "<column 16>.pdf", then a download.
				if(!FileUtil.exists(strFilePath)){
					String pzxh = dtm.getValueAt(row, 16).toString();
					strFilePath = EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_DsdjXh()+EtpConst.FILE_SEP+ pzxh +".pdf";
					if(!FileUtil.exists(strFilePath)){
						Sbb sbb=new Sbb();
						Map<String,String> map = new HashMap<>();
						// The download uses the server path from column 15 and the number from
						// column 16.
						map.put("jdlj",dtm.getValueAt(row, 15).toString());
						map.put("pzxh", pzxh);
						map.put("flag", "FLZL");
						map.put("zlxx", "");
						sbb.downLoadAttach(map);
						// After the download, the path to open is read from Sbb rather than built
						// here.
						strFilePath = Sbb.getFilePath();
					}
				}
				// The chosen path is loaded into the viewer, and the frame is handed to ModelUtil
				// with the main window.
				pdff.getPdfPane().setPdfFile(strFilePath);
				ModelUtil.newInstance().setModel(WsCllFrame.wsframe, pdff);
			}
		}
		
	}
}
