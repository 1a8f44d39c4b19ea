/*
 * Draws and edits one table column of attachment rows as a single button: 更正 when the row already
 * has a file, 上传 when it has none. In the editor, clicking either button opens a file dialog
 * limited to pdf, jpg, png and bmp. If a file is picked, the listener hands this object to a
 * LoadingWorker that runs scCllFlzlProcess. That method checks the size, turns images into a PDF,
 * sends Base64 content to the server, then writes the remote name, local path, size and file name
 * back into the row object and the model. getTableCellEditorComponent must run before a click,
 * because it stores the model and row that the listener and upload read.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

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
 * 表格操作（更正或上传）按钮单元格渲染
 */
public class WsCllMgeTableCzCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {
	
	private static final long serialVersionUID = 1213133432414342L;
	
	private final Logger logger = Logger.getLogger(WsCllMgeTableCzCellRender.class);
	
	private JPanel renderPanel;
	private JPanel editPanel;
	private JPanel noEditPanel;
	
	/**
	 * Created anew on each button click; scCllFlzlProcess reads the chosen path and size from it,
	 * so it stays null until a button has been pressed.
	 */
	private JMFileDialog jFileChooserTest;
	
	/**
	 * Row object the upload updates, taken from dtm at the stored row by the listener just before
	 * the worker starts.
	 */
	private DzbdflzlGl flzl;
	private MyTableModel<?> dtm;
	/**
	 * View row index stored by getTableCellEditorComponent; the listener and upload address the
	 * row through it, so it is the row last put into edit mode.
	 */
	private int row;
	
	/**
	 * Registers this one instance as both editor and renderer of the column, so the painted
	 * buttons and the clickable buttons come from the same class.
	 */
	public WsCllMgeTableCzCellRender(TableColumn tc) {
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		this.dtm = (MyTableModel<?>) table.getModel();
		//---附报资料pdf列
		//更正按钮
		final JMButton gzbtn = new JMButton("更正");
		gzbtn.setForeground(new Color(200, 87, 10));
		gzbtn.setPreferredSize(new Dimension(60, 25));
		//首次上传按钮
		JMButton cjbtn = new JMButton("上传");
		cjbtn.setPreferredSize(new Dimension(60, 25));
		cjbtn.setForeground(new Color(200, 87, 10));
		
		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		
		if(isSelected){
			renderPanel.setBackground(new Color(192, 226, 247));
		}else{
			renderPanel.setBackground(Color.WHITE);
		}
		// The label is chosen from the row object's file address: a non-blank address means a file
		// was uploaded before, so 更正 is shown.
		DzbdflzlGl flzl = (DzbdflzlGl) this.dtm.getRowDataOnViewAt(row);
		if(StringUtils.isNotBlank(flzl.getFlzl_dz())) {
			renderPanel.add(gzbtn);
		} else {
			renderPanel.add(cjbtn);
		}
		
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// These fields are shared with WsCzMgr and scCllFlzlProcess, which run later on the same
		// instance.
		dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		
		editPanel = new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));
		
		//更正按钮设置
		final JMButton gzbtn = new JMButton("更正");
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
		// Each button gets its own listener; the action command distinguishes them, though the
		// listener treats both the same way.
		gzbtn.addActionListener(new WsCzMgr());
		gzbtn.setActionCommand("OpenGz"/*-操作类型：pdf更正*/);
		
		//上传按钮设置
		final JMButton cjbtn = new JMButton("上传");
		cjbtn.setPreferredSize(new Dimension(60, 25));
		cjbtn.setFocusable(true);
		cjbtn.addActionListener(new WsCzMgr());
		cjbtn.setActionCommand("OpenCj"/*-操作类型：pdf上传*/);
		cjbtn.setImage(image);
		cjbtn.setFocusImage(image);
		cjbtn.setRolloverImage(imagerollover);
		cjbtn.setPressedImage(imagepressd);
		cjbtn.setForeground(new Color(200, 87, 10));
		
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		editPanel.setBackground(new Color(192, 226, 247));
		// Decides by the view value of column 1, the file address column, where the renderer reads
		// the row object instead; an upload sets both at the same time.
		if(StringUtils.isNotBlank(String.valueOf(table.getValueAt(row, 1)))){
			editPanel.add(gzbtn);
		} else {//无pdf文件
			editPanel.add(cjbtn);
		}
		return editPanel;
	}

	@Override
	public Object getCellEditorValue() {
		// Returns null because the upload writes its results straight into the model and the row
		// object, not through the editor value.
		return null;
	}
	
	/**
	 * 内部类
	 * 实现按钮的响应
	 */
	private class WsCzMgr implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd = ((JCButton)e.getSource()).getActionCommand();
			// Both commands take the same path; only the button label differs.
			if("OpenGz".equals(cmd)||"OpenCj".equals(cmd))
			{
				flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);//代表当前行
				
				//打开文件选择窗口
				jFileChooserTest = new JMFileDialog();
				//设置文件过滤器，只能选择下面设置的文件的类型文件
				jFileChooserTest.setFileFilter(
						   new FileNameExtensionFilter("JPG,PNG,BMP,PDF文件", "pdf", "jpg", "png", "bmp"));
				//不使用任意文件类型：后缀为：.*
				jFileChooserTest.setAcceptAllFileFilterUsed(false);
				
				//打开文件选择对话框,返回是否选定了文件
				boolean _flag = jFileChooserTest.openDialog(WsCllFrame.wsframe);
				if(_flag){
					// The worker gets this object and the method name as a string, so renaming
					// scCllFlzlProcess must be matched here.
					LoadingWorker loading = new LoadingWorker(WsCllFrame.wsframe, WsCllMgeTableCzCellRender.this, "scCllFlzlProcess");
					loading.setProcessInfo(new StringBuilder("<html>正在上传【").append(flzl.getFlzlmc()).append("】PDF文件，请稍候...</html>").toString());
					loading.execute();
				}
			}
		}
	}
	
	/**
	 *	电子报盾上传PDF文件处理方法
	 */
	public JCMessageBox scCllFlzlProcess(){
		JCMessageBox box = null;
		// With no path in the dialog, the upload block is skipped and control goes straight to the
		// final message box.
		if(StringUtils.isNotBlank(this.jFileChooserTest.getFilePathName())){
			//###########################################
			//#######调用服务器接口，上传电子报盾的PDF文件###########
			//###########################################
			byte[] pdfFile = null;
			
			//上传标识标志(原始图片文件是否已经转换成为pdf)
			boolean flag = false;
			try {
				File file = new File(jFileChooserTest.getFilePathName());
				//----判断当前的文件大小
				double fileSize = Double.valueOf(jFileChooserTest.getFileSize(file));
				// The value is compared in megabytes, as the message shows: a file reported as 6.2
				// stops here with an error box before it is read.
				if(fileSize > 5f) {
					box = JCMessageBox.createErrorMessageBox(WsCllFrame.wsframe, "文件上传失败", "此文件大小:"+jFileChooserTest.getFileSize(file)+"M，请上传小于5M的文件！");
					return box;
				}
				
				FileInputStream inputStream = new FileInputStream(file);
				// 若非pdf文件，首先将图片置于pdf文档中
				if(!jFileChooserTest.getFileSuffixFlag(file)) {	
					String fileName = jFileChooserTest.getFilePathName();
					String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
					pdfFile = FileUtil.imgToPdf(inputStream, suffix);
					flag = true;
				}else{
					pdfFile = FileCopyUtils.copyToByteArray(inputStream);
				}
				
				Ws ws = new Ws();
				HashMap<String, String> map = new HashMap<String, String>();
				// flag picks the Base64 source: the converted PDF bytes for images, or a fresh
				// stream of the original file for PDFs, whose bytes are already held in pdfFile.
				if(flag){
					map.put("content", Base64Util.getFileBase64Str(new ByteArrayInputStream(pdfFile)));
				}else{
					//直接以input流作为字节的inputstream
					map.put("content", Base64Util.getFileBase64Str(new FileInputStream(file)));
				}
				// A false result stops here with an error box, before anything is written to the
				// model or to disk.
				boolean rst = ws.uploadAttach(map);//上传 content ：文件内容
				String rstXml = "";
				if(!rst) {
					this.logger.error("附报资料文件上传服务器失败!");
					box = JCMessageBox.createErrorMessageBox(WsCllFrame.wsframe, "文件上传失败", "附报资料文件上传服务器失败！");
					return box;
				}
				// The reply XML carries the server-side file name at
				// /tirippackage/returntype/argument, which is written to view column 15.
				rstXml = ws.getReturnxml();
				
				//解析返回的XML，得到远程附报文件名
				String jdFilePath = (String)VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");//远程文件名argument
				//将远程文件名称保存至【返回文件名列】
				dtm.setValueAtView(jdFilePath, row, 15);//返回文件名列
				
				// The local temp folder is created on first use. If that fails, the server upload
				// and column 15 are already done, but no local copy is saved and columns 1, 3 and
				// 8 stay unchanged.
				if (!FileUtil.getState(EtpConst._temp_flzl)) {  // 不存在缓存目录创建之
					if (!FileUtil.createFolder(EtpConst._temp_flzl)) {   // 创建电子报盾导入临时文件夹
						logger.error(new StringBuilder("com.mitetia.etp.gui.ws.WsMgeTableCzCellRender内部类WsCzMgr，文件夹")
									.append(EtpConst._temp).append("创建失败").toString());
						box = JCMessageBox.createErrorMessageBox(WsCllFrame.wsframe, "文件上传失败", new StringBuilder("文件夹").append(EtpConst._temp).append("创建失败！").toString());
						return box;
					}
				}
				//作成上传pdf文件保存信息
				String fileName = new StringBuilder().append(UUIDUtil.getUUID()).append(".pdf").toString(); //uuid文件名称
				// The local copy is named by a fresh UUID plus .pdf, so repeated uploads for the
				// same row do not share a file name.
				String strFilePath = new StringBuilder().append(EtpConst._temp_flzl).append(EtpConst.FILE_SEP).append(fileName).toString();
				
				//保存PDF文件到本地临时目录
				FileUtil.byteToFile(pdfFile, strFilePath);
				// The path goes into both the row object and view column 1, which is what switches
				// the renderer and the editor to 更正.
				flzl.setFlzl_dz(strFilePath);
				
				dtm.setValueAtView(strFilePath, row, 1);//电子文件地址列
				
				//将文件大小写到视图相应列
				DecimalFormat   df   =new   DecimalFormat("###.##");  
				// The size is taken from the original chosen file, not the PDF: 1536 bytes gives
				// 1.5 and shows 1.5K, and 2048000 bytes shows 2000K.
				flzl.setDx(String.valueOf(df.format(file.length()/1024.0)) + "K");
				dtm.setValueAtView(String.valueOf(df.format(file.length()/1024.0)) + "K", row, 3);//文件大小列
				
				//将文件名称写到视图相应列
				flzl.setFlzl_xddz(fileName);
				dtm.setValueAtView(fileName, row, 8);//电子文件名称列
				
				//首页重绘表格数据
				WsCllFirstPane.wsfirstpane.getJmTable().updateCurPage();
			} catch (Exception e1) {
				// Any exception, such as an unreadable file or a failed conversion, is logged and
				// reported; model changes made before it are kept.
				logger.error(new StringBuilder("com.mitetia.etp.gui.ws.WsMgeTableCzCellRender内部类WsCzMgr，文件操作错误，原因：")
							.append(e1.getMessage()).toString());
				box = JCMessageBox.createErrorMessageBox(WsCllFrame.wsframe, "文件上传失败", new StringBuilder("文件操作错误，原因：")
						.append(e1.getMessage()).toString());
				return box;
			}
		}
		// Every error path above has already returned its own error box, so this information box
		// names the row's attachment.
		return JCMessageBox.createInformationMessageBox(WsCllFrame.wsframe, "消息", new StringBuilder("【").append(flzl.getFlzlmc()).append("】附报资料上传成功！").toString());
	}
	
}
