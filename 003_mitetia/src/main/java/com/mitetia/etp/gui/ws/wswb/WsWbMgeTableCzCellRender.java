/*
 * Shows the action buttons in one table column of attachment rows and carries out the upload and
 * clear actions for the row being edited. The renderer and the editor both choose their buttons
 * from whether the row already has a local file path. The button listener reads the row stored by
 * the editor; after a file is picked, it hands this object and the method name "scFlzlProcess" to
 * a LoadingWorker. That method converts images to PDF, uploads the content as Base64 and saves a
 * local copy. It then writes the resulting paths and size back into the row object and the table
 * model.
 */
package com.mitetia.etp.gui.ws.wswb;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFirstPane;

import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.HashMap;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.util.FileCopyUtils;

public class WsWbMgeTableCzCellRender extends AbstractCellEditor implements TableCellEditor,TableCellRenderer{
	private static final long serialVersionUID = 1213133432414342L;
	private final Logger logger=Logger.getLogger(WsWbMgeTableCzCellRender.class);
	private JPanel renderPanel;
	private JPanel editPanel;
	private JPanel noEditPanel;
	/**
	 * The file dialog, row object, model and row are shared state: the editor sets the model and
	 * row, the listener sets the dialog and row object, and scFlzlProcess reads them all later.
	 */
	private JMFileDialog jFileChooserTest;
	private DzbdflzlGl flzl;
	private MyTableModel<?> dtm; 
	/**
	 * A view row index, used as such with getRowDataOnViewAt and setValueAtView.
	 */
	private int row;
	public WsWbMgeTableCzCellRender(TableColumn tc){
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}
	
	/**
	 * New buttons and a new panel are built on every paint; the buttons shown here have no
	 * listeners, so only the editor's buttons react to clicks.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		dtm=(MyTableModel) table.getModel();
		JMButton gzbtn=new JMButton("更正");
		gzbtn.setForeground(new Color(200,87,10));
		gzbtn.setPreferredSize(new Dimension(40,25));
		JMButton cjbtn=new JMButton("上传");
		cjbtn.setPreferredSize(new Dimension(40,25));
		cjbtn.setForeground(new Color(200,87,10));
		JMButton ckbtn=new JMButton("清除");
		ckbtn.setPreferredSize(new Dimension(40,25));
		ckbtn.setForeground(new Color(200,87,10));
		renderPanel=new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0,new Color(243,243,243)));
		if(isSelected){
			renderPanel.setBackground(new Color(192,226,247));
		}else{
			renderPanel.setBackground(Color.WHITE);
		}
		DzbdflzlGl flzl=(DzbdflzlGl) dtm.getRowDataOnViewAt(row);
		// A row with a non-blank local path gets correct and clear buttons; any other row gets
		// only the upload button.
		if(StringUtils.isNotBlank(flzl.getFlzl_dz())){
			renderPanel.add(gzbtn);
			renderPanel.add(ckbtn);
		}else{
			renderPanel.add(cjbtn);
		}
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// The model and row are kept so the listener, which runs after this method returns, knows
		// which row to act on.
		dtm=(MyTableModel) table.getModel();
		this.row=row;
		editPanel=new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));
		JMButton gzbtn=new JMButton("更正");
		
		Image image=EtpUtil.getImage("dbtx/more/etp_dbtx_more_normal.png",true);
		Image imagerollover=EtpUtil.getImage("dbtx/more/etp_dbtx_more_rollover.png",true);
		Image imagepressd=EtpUtil.getImage("dbtx/more/etp_dbtx_more_pressed.png",true);
		
		gzbtn.setImage(image);
		gzbtn.setFocusImage(image);
		gzbtn.setRolloverImage(imagerollover);
		gzbtn.setPressedImage(imagepressd);
		
		gzbtn.setForeground(new Color(200,87,10));
		gzbtn.setPreferredSize(new Dimension(40,25));
		gzbtn.setFocusable(true);
		gzbtn.addActionListener(new WsCzMgr());
		gzbtn.setActionCommand("OpenGz");
		
		JMButton cjbtn=new JMButton("上传");
		cjbtn.setPreferredSize(new Dimension(40,25));
		cjbtn.setFocusable(true);
		cjbtn.addActionListener(new WsCzMgr());
		cjbtn.setActionCommand("OpenCj");
		
		cjbtn.setImage(image);
		cjbtn.setFocusImage(image);
		cjbtn.setRolloverImage(imagerollover);
		cjbtn.setPressedImage(imagepressd);
		
		cjbtn.setForeground(new Color(200,87,10));
		JMButton ckbtn=new JMButton("清除");
		ckbtn.setPreferredSize(new Dimension(40,25));
		ckbtn.setFocusable(true);
		ckbtn.addActionListener(new WsCzMgr());
		ckbtn.setActionCommand("OpenCk");
		
		ckbtn.setImage(image);
		ckbtn.setFocusImage(image);
		ckbtn.setRolloverImage(imagerollover);
		ckbtn.setPressedImage(imagepressd);
		
		ckbtn.setForeground(new Color(200,87,10));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0,new Color(243,243,243)));
		editPanel.setBackground(new Color(192,226,247));
		// Unlike the renderer, this reads column 1 of the table; a null value becomes the text
		// "null", which counts as not blank.
		String filePath = String.valueOf(table.getValueAt(row, 1));
		if(StringUtils.isNotBlank(filePath)){
			editPanel.add(gzbtn);
			editPanel.add(ckbtn);
		}else{
			editPanel.add(cjbtn);
		}
		return editPanel;
	}

	/**
	 * The editor never stores a value into the cell, so a null result is returned.
	 */
	@Override
	public Object getCellEditorValue() {
		return null;
	}
	private class WsCzMgr implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd=((JCButton)e.getSource()).getActionCommand();
			// Correct and upload share one path: both pick a new file and replace whatever the row
			// held.
			if("OpenGz".equals(cmd) || "OpenCj".equals(cmd)){
				
				flzl=(DzbdflzlGl) dtm.getRowDataOnViewAt(row);
				jFileChooserTest=new JMFileDialog();
				jFileChooserTest.setFileFilter(new FileNameExtensionFilter("JPG,PNG,BMP,PDF文件", "pdf","jpg","png","bmp"));
				jFileChooserTest.setAcceptAllFileFilterUsed(false);
				// Nothing happens when the dialog is cancelled; the upload only runs on a
				// confirmed choice.
				if(jFileChooserTest.openDialog(WsWbFrame.wsframe)){
					LoadingWorker loading=new LoadingWorker(WsWbFrame.wsframe,WsWbMgeTableCzCellRender.this,"scFlzlProcess");
					loading.setProcessInfo(new StringBuilder("<html>正在上传【").append(flzl.getFlzlmc()).append("】PDF文件，请稍候...</html>").toString());
					loading.execute();
				}
			}else if("OpenCk".equals(cmd)){
				// Clearing blanks the local path (column 1), size (column 3, set to 0) and file
				// name (column 8) in both the row object and the model.
				flzl=(DzbdflzlGl) dtm.getRowDataOnViewAt(row);
				flzl.setFlzl_dz("");
				dtm.setValueAtView("", row, 1);  	//根据后台默认列值
				DecimalFormat df = new DecimalFormat("###.##"); 
				flzl.setDx("");
				dtm.setValueAtView(0, row, 3);
				flzl.setFlzl_xddz("");
				dtm.setValueAtView("", row, 8);
				// The table page is refreshed so the renderer redraws this row with only the
				// upload button.
				WsWbFirstPane.wsfirstpane.getJmTable().updateCurPage();
			}
		}
	}
	/**
	 * Runs from the LoadingWorker and returns a message box for the outcome; every failure path
	 * returns an error box before any row value changes.
	 */
	public JCMessageBox scFlzlProcess(){
		JCMessageBox box = null;
		if(StringUtils.isNotBlank(jFileChooserTest.getFilePathName())){
			byte[] pdfFile=null;
			boolean flag=false;
			FileInputStream inputStream;
			try {
				File file=new File(jFileChooserTest.getFilePathName());
	 			Double fileSize =Double.valueOf(jFileChooserTest.getFileSize(file));
	 			// The limit is strict, so a reported size of 5.2 is rejected while exactly 5
	 			// passes.
	 			if(fileSize>5){
					box = JCMessageBox.createErrorMessageBox(WsWbFrame.wsframe,"文件上传失败","此文件大小:"+jFileChooserTest.getFileSize(file)+"M，请上传小于5M的文件！");
					return box;
	 			}
				inputStream = new FileInputStream(file);
				
				//图片转为PDF
				if(!jFileChooserTest.getFileSuffixFlag(file)){
					String fileName = jFileChooserTest.getFilePathName();
					// The extension after the last dot is passed as the image type, e.g.
					// "scan.jpg" gives "jpg".
					String type= fileName.substring(fileName.lastIndexOf(".") + 1);
					//吧图片转化为PDF
					pdfFile = FileUtil.imgToPdf(inputStream, type);
					flag = true;
				}else{  //PDF转一个字节，这样不用流和临时文件产生
					pdfFile = FileCopyUtils.copyToByteArray(inputStream);
				}
				Ws ws = new Ws();
				HashMap<String, String> map = new HashMap<>();
				// For converted images the PDF bytes are sent; for a PDF a fresh stream on the
				// file is encoded, since the first stream has already been read into pdfFile.
				if(flag){
					map.put("content", Base64Util.getFileBase64Str(new ByteArrayInputStream(pdfFile)));	//附带资料文件流转换成base64字符串
				}else{
					map.put("content", Base64Util.getFileBase64Str(new FileInputStream(file)));	//附带资料文件流转换成base64字符串
				}
				
				boolean rst = ws.uploadAttach(map); //上传到文件服务器是否成功
				String rstXml = "";
				// If the upload fails, the row keeps its previous values.
				if (!rst) {
					logger.error("附报资料文件上传服务器失败!");
					box = JCMessageBox.createErrorMessageBox(WsWbFrame.wsframe,"文件上传失败","附报资料文件上传服务器失败！");
					return box;
				}
				rstXml = ws.getReturnxml(); 
				// The server's path for the file is taken from the reply XML and kept in column
				// 15, which the preview column later uses for downloading.
				String jdFilePath=(String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
				dtm.setValueAtView(jdFilePath, row, 15); //记录服务器返回的文件路径
				
				if(!FileUtil.getState(EtpConst._temp_flzl)){
					if(!FileUtil.createFolder(EtpConst._temp_flzl)){
						logger.error("com.mitetia.etp.ctp.gui.ws.WsMgeTableCzCellRender内部类WsCzMgr，文件夹"+EtpConst._temp+"创建失败");
						box = JCMessageBox.createErrorMessageBox(WsWbFrame.wsframe,"文件上传失败","文件夹"+EtpConst._temp+"创建失败！");
						return box;
					}
				}
				// A UUID name keeps each saved copy separate inside the temp folder.
				String fileName = UUIDUtil.getUUID()+".pdf";
				String strFilePath = EtpConst._temp_flzl+EtpConst.FILE_SEP+fileName;
				FileUtil.byteToFile(pdfFile, strFilePath);
				flzl.setFlzl_dz(strFilePath);
				dtm.setValueAtView(strFilePath, row, 1);  	//根据后台默认列值
				DecimalFormat df = new DecimalFormat("###.##"); 
				// The size shown is of the chosen file, not the converted PDF: 153600 bytes gives
				// "150K", 1500 bytes gives "1.46K".
				flzl.setDx(String.valueOf(df.format(file.length()/1024.0))+"K");
				dtm.setValueAtView(String.valueOf(df.format(file.length()/1024.0))+"K", row, 3);
				flzl.setFlzl_xddz(fileName);
				dtm.setValueAtView(fileName, row, 8);
				WsWbFirstPane.wsfirstpane.getJmTable().updateCurPage();
			} catch (Exception e1) {
				logger.error("com.mitetia.etp.ctp.gui.ws.WsMgeTableCzCellRender内部类WsCzMgr，文件操作错误，原因："+e1.getMessage());
				box = JCMessageBox.createErrorMessageBox(WsWbFrame.wsframe,"文件上传失败","文件操作错误，原因："+e1.getMessage());
				return box;
			}
		}
		// Also reached when the dialog returned a blank path, in which case nothing was uploaded.
		return JCMessageBox.createInformationMessageBox(WsWbFrame.wsframe,"消息","【"+flzl.getFlzlmc()+"】附报资料上传成功！");
	}
}
