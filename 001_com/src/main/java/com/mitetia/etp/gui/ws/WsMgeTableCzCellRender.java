/*
 * Renders and edits the operation column of the attachment table, showing a 更正 button for rows
 * that already have a file and a 上传 button otherwise. The constructor installs one instance as
 * both renderer and editor of the given column. Clicking the editor's button opens a file chooser
 * limited to PDF and image files. On approval, a LoadingWorker runs scFlzlProcess, which checks
 * the size, converts images to PDF, uploads the Base64 content and stores a local copy. It then
 * writes the results into the row object and into columns 15, 1, 3 and 8. The editor call, the
 * listener and scFlzlProcess share dtm, row, flzl and jFileChooserTest, so they must run in that
 * order.
 */
package com.mitetia.etp.gui.ws;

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

/**
 * 附报资料表格操作列（上传/更正按钮）的单元格编辑与渲染
 */
public class WsMgeTableCzCellRender extends AbstractCellEditor implements  TableCellEditor, TableCellRenderer {
    /** Logger */
	private final Logger logger = Logger.getLogger(WsMgeTableCzCellRender.class);
	private static final long	serialVersionUID = 1213133432414342L;
	/**
	 * The panels are rebuilt on every render or edit call. The row, flzl and chooser fields carry
	 * state from the editor call to the listener, and from the listener to scFlzlProcess.
	 */
	private JPanel renderPanel;
	private JPanel editPanel;
	private JPanel noEditPanel;
	private JMFileDialog jFileChooserTest;
	private DzbdflzlGl flzl;
	private MyTableModel<?> dtm;
	private int row;
		
	/**
	 * The same instance serves as both renderer and editor, so dtm is overwritten by whichever of
	 * the two methods ran last.
	 */
	public WsMgeTableCzCellRender(TableColumn tc) {
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		dtm = (MyTableModel) table.getModel();
		JMButton gzbtn = new JMButton("更正");
		gzbtn.setForeground(new Color(200, 87, 10));
		gzbtn.setPreferredSize(new Dimension(60, 25));
		
		JMButton cjbtn = new JMButton("上传");
		cjbtn.setPreferredSize(new Dimension(60, 25));
		cjbtn.setForeground(new Color(200, 87, 10));
		
		renderPanel = new JPanel();
		// The 30-pixel vertical gap of the FlowLayout pushes the button down inside the tall row.
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			renderPanel.setBackground(Color.WHITE);
		}
		// The button choice comes from the row object: a non-blank Flzl_dz shows 更正, while a null
		// or blank one shows 上传.
		DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
		if(StringUtils.isNotBlank(flzl.getFlzl_dz())){
			renderPanel.add(gzbtn);
		}else{
			renderPanel.add(cjbtn);
		}
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		dtm = (MyTableModel) table.getModel();
		this.row = row;
		editPanel = new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));
		
		
		JMButton gzbtn = new JMButton("更正");
		Image image = EtpUtil.getImage("dbtx/more/etp_dbtx_more_normal.png", true); 
		Image imagerollover = EtpUtil.getImage("dbtx/more/etp_dbtx_more_rollover.png", true); 
		Image imagepressd = EtpUtil.getImage("dbtx/more/etp_dbtx_more_pressed.png", true); 
		gzbtn.setImage(image);
		gzbtn.setFocusImage(image);
		gzbtn.setRolloverImage(imagerollover);
		gzbtn.setPressedImage(imagepressd);
		
		gzbtn.setForeground(new Color(200, 87, 10));
		gzbtn.setPreferredSize(new Dimension(60, 25));
		gzbtn.setFocusable(true);
		// Each button gets its own listener, and both action commands are handled in the same way.
		gzbtn.addActionListener(new WsCzMgr());
		gzbtn.setActionCommand("OpenGz");
		
		JMButton cjbtn = new JMButton("上传");
		cjbtn.setPreferredSize(new Dimension(60, 25));
		cjbtn.setFocusable(true);
		cjbtn.addActionListener(new WsCzMgr());
		cjbtn.setActionCommand("OpenCj");
		cjbtn.setImage(image);
		cjbtn.setFocusImage(image);
		cjbtn.setRolloverImage(imagerollover);
		cjbtn.setPressedImage(imagepressd);
		cjbtn.setForeground(new Color(200, 87, 10));

		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		editPanel.setBackground(new Color(192, 226, 247));
		// Unlike the renderer, this checks the cell in column 1, where scFlzlProcess writes the
		// local path. String.valueOf turns a null cell into the text "null", which is non-blank
		// and so also yields 更正.
		if(StringUtils.isNotBlank(String.valueOf(table.getValueAt(row, 1)))){
			editPanel.add(gzbtn);
		}else{
			editPanel.add(cjbtn);
		}
		
		return editPanel;
	}

	@Override
	public Object getCellEditorValue() {
		// No value is handed back to the table; the upload results are written by scFlzlProcess
		// through dtm instead.
		return null;
	}


	private class WsCzMgr implements ActionListener  {

		/*
		 * 更正和上传：选择文件后在后台上传附报资料
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd = ((JCButton)e.getSource()).getActionCommand();
			if("OpenGz".equals(cmd) || "OpenCj".equals(cmd)) {
			
			// Uses the row stored by the most recent getTableCellEditorComponent call.
			flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
			
			jFileChooserTest = new JMFileDialog();
			jFileChooserTest.setFileFilter(new FileNameExtensionFilter("JPG,PNG,BMP,PDF文件", "pdf", "jpg","png","bmp"));
			// Turning off the accept-all filter limits choices to the pdf, jpg, png and bmp
			// extensions.
			jFileChooserTest.setAcceptAllFileFilterUsed(false);
	        boolean approve = jFileChooserTest.openDialog(WsFrame.wsframe);
	        if (approve) {
	        	// The worker gets this object and the method name "scFlzlProcess" as a string, so
	        	// renaming that method breaks the link without a compile error.
	        	LoadingWorker loading = new LoadingWorker(WsFrame.wsframe, WsMgeTableCzCellRender.this, "scFlzlProcess");
	        	loading.setProcessInfo(new StringBuilder("<html>正在上传【").append(flzl.getFlzlmc()).append("】PDF文件，请稍候...</html>")
	        			.toString());
	        	loading.execute();
	        }
	        
			}
		}
	}
	
	
	/**
	 * Returns a message box instead of showing it; error boxes return early, and the success box
	 * comes at the end.
	 */
	public JCMessageBox scFlzlProcess() {
		JCMessageBox box = null;
		if (StringUtils.isNotBlank(jFileChooserTest.getFilePathName())) {
			byte[] pdfFile = (byte[]) null;
			boolean flag = false;
			
			try {
				File file = new File(jFileChooserTest.getFilePathName());
				// The size is compared in the unit the message calls M. For example, 6.2 returns
				// "此文件大小:6.2M…", while exactly 5 passes.
				if((Double.valueOf(jFileChooserTest.getFileSize(file)))>5){
					box = JCMessageBox
							.createErrorMessageBox(WsFrame.wsframe, "文件上传失败",new StringBuilder("此文件大小:").append(jFileChooserTest.getFileSize(file))
									.append("M，请上传小于5M的文件！").toString());
					return box;
				}
				FileInputStream inputStream = new FileInputStream(file);
				
				
				// When getFileSuffixFlag is false, the bytes are treated as an image and converted
				// with FileUtil.imgToPdf, and flag records that conversion.
				if(!(jFileChooserTest.getFileSuffixFlag(file))){
					byte[] imgFile = FileCopyUtils.copyToByteArray(inputStream);
					pdfFile = FileUtil.imgToPdf(imgFile);
					flag=true;
				}else{
					pdfFile = FileCopyUtils.copyToByteArray(inputStream);
				}
				Ws ws = new Ws();
				HashMap<String, String> map = new HashMap<String, String>();
				// Converted bytes are encoded from memory; otherwise the file is opened again and
				// encoded directly.
				if(flag){
					map.put("content", Base64Util.getFileBase64Str(new ByteArrayInputStream(pdfFile)));
				}else{
					map.put("content", Base64Util.getFileBase64Str(new FileInputStream(file)));
				}
				boolean rst = ws.uploadAttach(map);
				String rstXml = "";
				// An upload failure returns before any table cell or row field is changed.
				if (!rst) {
					logger.error(new StringBuilder("附报资料文件上传服务器失败!").toString());
					box = JCMessageBox
							.createErrorMessageBox(WsFrame.wsframe, "文件上传失败","附报资料文件上传服务器失败！");
					return box;
					
				}
				rstXml = ws.getReturnxml();
				// The server path from the reply XML goes into column 15 before the temp folder
				// check, so that cell is already set if the folder check below fails.
				String jdFilePath = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
				dtm.setValueAtView(jdFilePath, row, 15);
				
				if (!FileUtil.getState(EtpConst._temp_flzl) && !FileUtil.createFolder(EtpConst._temp_flzl)) {
					logger.error(new StringBuilder("com.mitetia.etp.ctp.gui.ws.WsMgeTableCzCellRender")
								.append("内部类")
								.append("WsCzMgr，文件夹").append(EtpConst._temp).append("创建失败").toString());
					box = JCMessageBox
							.createErrorMessageBox(WsFrame.wsframe, "文件上传失败",new StringBuilder("文件夹").append(EtpConst._temp).append("创建失败！").toString());
					return box;
				}
				
				// The local copy always gets a UUID name ending in .pdf, stored under _temp_flzl
				// joined by FILE_SEP.
				String fileName = new StringBuilder(String.valueOf(UUIDUtil.getUUID())).append(".pdf").toString();
				String strFilePath = new StringBuilder(String.valueOf(EtpConst._temp_flzl)).append(EtpConst.FILE_SEP).append(fileName).toString();
				FileUtil.byteToFile(pdfFile, strFilePath);
				flzl.setFlzl_dz(strFilePath);
				// Column 1 is the cell the editor checks, so this row will show 更正 from now on.
				dtm.setValueAtView(strFilePath, row, 1);
				//大小
				DecimalFormat df = new DecimalFormat("###.##");
	            // The size comes from the selected file, not the converted PDF. For example, 2560
	            // bytes gives 2.5, shown as "2.5K"; the ###.## pattern drops trailing zeros.
	            flzl.setDx(new StringBuilder(String.valueOf(String.valueOf(df.format((file.length())/1024.00)))).append("K").toString());
	            dtm.setValueAtView(new StringBuilder(String.valueOf(String.valueOf(df.format((file.length())/1024.00)))).append("K").toString(), row, 3);
	            
	            //附报资料文件名
	            flzl.setFlzl_xddz(fileName);
	            dtm.setValueAtView(fileName, row, 8);
	            // Refreshes the current page of the shared first pane's table so the new values
	            // appear.
	            WsFirstPane.wsfirstpane.getJmTable().updateCurPage();
			}catch (Exception e) {
				logger.error(new StringBuilder("com.mitetia.etp.ctp.gui.ws.WsMgeTableCzCellRender")
						.append("内部类")
						.append("WsCzMgr，文件操作错误，原因：").append(e.getMessage()).toString());
				box = JCMessageBox
						.createErrorMessageBox(WsFrame.wsframe, "文件上传失败",new StringBuilder("文件操作错误，原因：").append(e.getMessage()).toString());
				return box;
			}
	        
			
		}
		// Uses flzl as set by the listener to name the uploaded item.
		return JCMessageBox.createInformationMessageBox(WsFrame.wsframe, "消息", new StringBuilder("【").append(flzl.getFlzlmc()).append("】附报资料上传成功！").toString());
	}


	
}
