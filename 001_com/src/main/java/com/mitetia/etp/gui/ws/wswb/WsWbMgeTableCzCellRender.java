/*
 * Supplies one table column with both its renderer and its editor, drawing a single orange-text
 * button per row whose kind depends on whether that row already holds a local file path. Clicking
 * the editor's button opens a file dialog limited to PDF, JPG, PNG and BMP; on confirmation it
 * hands this instance and the method name scFlzlProcess to a LoadingWorker. scFlzlProcess turns
 * images into PDF, Base64-encodes the content, uploads it through Ws and reads the returned server
 * path with XPath. It then saves a local copy under a UUID name, writes path, size and name into
 * the row object and model columns 15, 1, 3 and 8, and refreshes the current page. The row, model,
 * row object and dialog are kept in fields between these steps, so scFlzlProcess only works after
 * the editor and a button click have set them.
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
* @Description: 文件类型单元格渲染
*/
public class WsWbMgeTableCzCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {

	private static final long						serialVersionUID	= 1213133432414342L;

	private final Logger logger = Logger.getLogger(WsWbMgeTableCzCellRender.class);

	private JPanel renderPanel;

	private JPanel editPanel;

	private JPanel noEditPanel;

	/**
	 * Created afresh on each click; scFlzlProcess reads the chosen path and size from it.
	 */
	private JMFileDialog jFileChooserTest;

	/**
	 * Row object captured at click time; scFlzlProcess writes the new path, size and local name
	 * into this same object.
	 */
	private DzbdflzlGl flzl;

	/**
	 * Reassigned on every paint and every edit, so it refers to the model of the table most
	 * recently handled.
	 */
	private MyTableModel<?> dtm;

	/**
	 * View row of the cell last given to the editor; the button listener and scFlzlProcess both
	 * act on this row.
	 */
	private int row;

	/**
	 * Installing one instance as both editor and renderer means painting and editing share the
	 * fields above.
	 */
	public WsWbMgeTableCzCellRender(TableColumn tc) {
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		JMButton gzbtn = new JMButton("更正");
		gzbtn.setForeground(new Color(200, 87, 10));
		gzbtn.setPreferredSize(new Dimension(60, 25));

		JMButton cjbtn = new JMButton("上传");
		cjbtn.setPreferredSize(new Dimension(60, 25));
		cjbtn.setForeground(new Color(200, 87, 10));

		// A new panel and buttons are built on every paint, so nothing added for one row carries
		// over to the next.
		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));

		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		}
		else {
			renderPanel.setBackground(Color.WHITE);
		}
		DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);

		// Renderer chooses from the row object: a non-blank path gives the OpenGz-style button, a
		// blank or null path gives the upload button.
		if (StringUtils.isNotBlank(flzl.getFlzl_dz())) {
			renderPanel.add(gzbtn);
		}
		else {
			renderPanel.add(cjbtn);
		}
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

		dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		editPanel = new JPanel();

		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));

		JMButton gzbtn = new JMButton("更正");
		// The same three images are set on both buttons below.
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
		// The editor always uses the selected-row colour, whatever isSelected is.
		editPanel.setBackground(new Color(192, 226, 247));
		// Unlike the renderer, the editor decides from table column 1; String.valueOf turns a null
		// cell into the text "null", which counts as non-blank.
		if (StringUtils.isNotBlank(String.valueOf(table.getValueAt(row, 1)))) {
			editPanel.add(gzbtn);
		}
		else {
			editPanel.add(cjbtn);
		}
		return editPanel;
	}

	@Override
	public Object getCellEditorValue() {
		// Nothing is passed back through the table's setValueAt; scFlzlProcess updates the model
		// directly.
		return null;
	}

	private class WsCzMgr implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd = ((JCButton) e.getSource()).getActionCommand();
			if ("OpenGz".equals(cmd) || "OpenCj".equals(cmd)) {
				flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
				jFileChooserTest = new JMFileDialog();
				jFileChooserTest.setFileFilter(new FileNameExtensionFilter("JPG,PNG,BMP,PDF文件", "pdf", "jpg", "png", "bmp"));
				jFileChooserTest.setAcceptAllFileFilterUsed(false);
				// Only a confirmed selection starts the upload; cancelling the dialog leaves the
				// row unchanged.
				if (jFileChooserTest.openDialog(WsWbFrame.wsframe)) {
					LoadingWorker loading = new LoadingWorker(WsWbFrame.wsframe, WsWbMgeTableCzCellRender.this, "scFlzlProcess");
					loading.setProcessInfo(new StringBuilder("<html>正在上传【").append(flzl.getFlzlmc()).append("】PDF文件，请稍候...</html>").toString());
					loading.execute();
				}
			}
		}
	}

	public JCMessageBox scFlzlProcess() {
		JCMessageBox box = null;
		if (StringUtils.isNotBlank(jFileChooserTest.getFilePathName())) {

			byte[] pdfFile = (byte[]) null;

			boolean flag = false;
			try {
				File file = new File(jFileChooserTest.getFilePathName());

				// Values strictly above 5 are rejected, e.g. 5.3 fails and 5.0 passes; the error
				// message shows the size with an M unit.
				if (Double.valueOf(jFileChooserTest.getFileSize(file)) > 5) {
					box = JCMessageBox
							.createErrorMessageBox(WsWbFrame.wsframe, "文件上传失败", new StringBuilder("此文件大小:").append(jFileChooserTest.getFileSize(file))
									.append("M，请上传小于5M的文件！").toString());
					return box;
				}

				FileInputStream inputStream = new FileInputStream(file);
				// For a file that fails the suffix check, the text after the last dot is passed to
				// imgToPdf, e.g. "scan.PNG" gives "PNG", and flag marks the bytes as converted.
				if (!jFileChooserTest.getFileSuffixFlag(file)) {
					// 转换
					String fileName = jFileChooserTest.getFilePathName();
					pdfFile = FileUtil.imgToPdf(inputStream, fileName.substring(fileName.lastIndexOf(".") + 1));
					flag = true;
				}
				else {
					pdfFile = FileCopyUtils.copyToByteArray(inputStream);
				}
				// 上传服务器

				Ws ws = new Ws();
				HashMap<String, String> map = new HashMap<String, String>();
				// Converted content is encoded from the PDF bytes; otherwise the file is read
				// again from disk.
				if (flag) {
					map.put("content", Base64Util.getFileBase64Str(new ByteArrayInputStream(pdfFile)));
				}
				else {
					map.put("content", Base64Util.getFileBase64Str(new FileInputStream(file)));
				}

				// When the upload fails, an error box is returned and no row fields are touched.
				boolean rst = ws.uploadAttach(map);
				String rstXml = "";
				// 判断是否回执成功
				if (rst) {
					rstXml = ws.getReturnxml();
				}
				else {
					logger.error("附报资料文件上传服务器失败!");
					box = JCMessageBox.createErrorMessageBox(WsWbFrame.wsframe, "文件上传失败", "附报资料文件上传服务器失败！");
					return box;
				}
				// 获取服务器返回的文件路径
				String jdFilePath = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");

				// The server path is written before the local copy is saved, so if a later step
				// fails, column 15 has already changed.
				dtm.setValueAtView(jdFilePath, row, 15);
				if (!FileUtil.getState(EtpConst._temp_flzl)) {
					if (!FileUtil.createFolder(EtpConst._temp_flzl)) {
						logger.error("com.mitetia.etp.ctp.gui.ws.WsMgeTableCzCellRender内部类WsCzMgr，文件夹" + EtpConst._temp + "创建失败");
						box = JCMessageBox.createErrorMessageBox(WsWbFrame.wsframe, "文件上传失败", "文件夹" + EtpConst._temp + "创建失败！");
						return box;
					}
				}
				// A UUID file name means repeated uploads never overwrite an earlier local copy.
				String fileName = UUIDUtil.getUUID() + ".pdf";
				String strFilePath = EtpConst._temp_flzl + EtpConst.FILE_SEP + fileName;

				// The local copy holds pdfFile, which for images is the converted PDF, not the
				// original.
				FileUtil.byteToFile(pdfFile, strFilePath);
				flzl.setFlzl_dz(strFilePath);
				dtm.setValueAtView(strFilePath, row, 1);
				// The size shown is the original file's length in KB, e.g. 1536 bytes gives "1.5K"
				// and 2048 gives "2K".
				DecimalFormat df = new DecimalFormat("###.##");
				flzl.setDx(String.valueOf(df.format(file.length() / 1024.0)) + "K");
				dtm.setValueAtView(String.valueOf(df.format(file.length() / 1024.0)) + "K", row, 3);
				flzl.setFlzl_xddz(fileName);
				dtm.setValueAtView(fileName, row, 8);
				WsWbFirstPane.wsfirstpane.getJmTable().updateCurPage();
			}
			catch (Exception e1) {
				logger.error("com.mitetia.etp.ctp.gui.ws.WsMgeTableCzCellRender内部类WsCzMgr，文件操作错误，原因：" + e1.getMessage());
				box = JCMessageBox.createErrorMessageBox(WsWbFrame.wsframe, "文件上传失败", "文件操作错误，原因：" + e1.getMessage());
				return box;
			}
		}
		return JCMessageBox.createInformationMessageBox(WsWbFrame.wsframe, "消息", new StringBuilder("【").append(flzl.getFlzlmc()).append("】附报资料上传成功！")
				.toString());

	}

}
