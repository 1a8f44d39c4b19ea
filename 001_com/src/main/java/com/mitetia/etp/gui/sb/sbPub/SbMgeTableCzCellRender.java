/*
 * Supplies the action column of the attachment table, offering either a "更正" button when the row
 * already has a file path or an "上传" button when it does not. The renderer and the editor both
 * build that button, but only the editor's buttons have a listener. A click opens a PDF/image file
 * dialog and, once a file is confirmed, a LoadingWorker is handed the method name "scFlzlProcess".
 * That method converts images to PDF, uploads the content, saves a local copy, writes key, path,
 * size and name into the row and the view, and rewrites the stored attachment record. The fields
 * dtm, row, flzl and jFileChooserTest carry state from the editor to the listener to the upload,
 * so an edit must open on a row before its button can trigger an upload.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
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
import java.util.EventObject;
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

public class SbMgeTableCzCellRender extends AbstractCellEditor implements
		TableCellEditor, TableCellRenderer {

	/**
	 * 申报模块操作编辑、呈现类
	 */
	private static final long serialVersionUID = 1213133432414342L;

	private final Logger logger = Logger.getLogger(SbMgeTableCzCellRender.class);

	private JPanel renderPanel;
	private JPanel noRenderPanel;
	private JPanel editPanel;
	private JPanel noEditPanel;
	/**
	 * Dialog from the most recent click; scFlzlProcess later reads the chosen path, size and
	 * suffix check from it.
	 */
	private JMFileDialog jFileChooserTest;
	/**
	 * Row object captured by the listener at click time; scFlzlProcess updates it and uses its
	 * name in the result messages.
	 */
	private DzbdflzlGl flzl;
	private MyTableModel<?> dtm;
	/**
	 * View row index, set only by getTableCellEditorComponent, so uploads act on the row whose
	 * editor was opened last.
	 */
	private int row;

	public SbMgeTableCzCellRender() {
		super();
	}

	/**
	 * Installs this one instance as both editor and renderer of the column, so both paths share
	 * the fields above.
	 */
	public SbMgeTableCzCellRender(TableColumn tc) {
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		dtm = (MyTableModel<?>) table.getModel();
		JMButton gzbtn = new JMButton("更正");
		gzbtn.setForeground(new Color(200, 87, 10));
		gzbtn.setPreferredSize(new Dimension(60, 25));
		JMButton cjbtn = new JMButton("上传");

		cjbtn.setPreferredSize(new Dimension(60, 25));

		cjbtn.setForeground(new Color(200, 87, 10));

		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243,
				243)));
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			renderPanel.setBackground(Color.WHITE);
		}

		// A non-blank flzl_dz on the row object means a file is already attached, which selects
		// the "更正" button.
		DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
		if (StringUtils.isNotBlank(flzl.getFlzl_dz())) {
			renderPanel.add(gzbtn);
		} else {
			renderPanel.add(cjbtn);
		}
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		editPanel = new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));
		JMButton gzbtn = new JMButton("更正");

		Image image = EtpUtil.getImage("dbtx/more/etp_dbtx_more_normal.png",
				true);
		Image imagerollover = EtpUtil.getImage(
				"dbtx/more/etp_dbtx_more_rollover.png", true);
		Image imagepressd = EtpUtil.getImage(
				"dbtx/more/etp_dbtx_more_pressed.png", true);
		gzbtn.setImage(image);
		gzbtn.setFocusImage(image);
		gzbtn.setRolloverImage(imagerollover);
		gzbtn.setPressedImage(imagepressd);
		gzbtn.setForeground(new Color(200, 87, 10));
		gzbtn.setPreferredSize(new Dimension(60, 25));
		gzbtn.setFocusable(true);
		gzbtn.addActionListener(new SbCzMgr());
		gzbtn.setActionCommand("OpenGz");

		JMButton cjbtn = new JMButton("上传");
		cjbtn.setPreferredSize(new Dimension(60, 25));
		cjbtn.setFocusable(true);
		cjbtn.addActionListener(new SbCzMgr());
		cjbtn.setActionCommand("OpenCj");
		cjbtn.setImage(image);
		cjbtn.setFocusImage(image);
		cjbtn.setRolloverImage(imagerollover);
		cjbtn.setPressedImage(imagepressd);
		cjbtn.setForeground(new Color(200, 87, 10));

		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243,
				243)));
		editPanel.setBackground(new Color(192, 226, 247));

		// The editor decides from column 1 of the table rather than from the row object;
		// String.valueOf turns a null cell into "null", which is not blank, so such a row shows
		// "更正".
		if (StringUtils.isNotBlank(String.valueOf(table.getValueAt(row, 1)))) {
			editPanel.add(gzbtn);
		} else {
			editPanel.add(cjbtn);
		}
		return editPanel;
	}

	@Override
	public Object getCellEditorValue() {
		// Editing never hands a value to the table; every change is written through
		// dtm.setValueAtView and the row object instead.
		return null;
	}

	private class SbCzMgr implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd = ((JCButton) e.getSource()).getActionCommand();
			// Both commands take the same path; the command only tells which label was clicked.
			if ("OpenGz".equals(cmd) || "OpenCj".equals(cmd)) {
				flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
				jFileChooserTest = new JMFileDialog();
				jFileChooserTest.setFileFilter(new FileNameExtensionFilter(
						"JPG,PNG,BMP,PDF文件", "pdf", "jpg", "png", "bmp"));// 扩展名过滤,只显示图片和PDF文件
				jFileChooserTest.setAcceptAllFileFilterUsed(false);
				// The upload only starts when the dialog reports a confirmed choice; cancelling
				// leaves the row untouched.
				boolean flg = jFileChooserTest.openDialog(SbFrame.sbframe);
				if (flg) {
					LoadingWorker loading = new LoadingWorker(
							SbFrame.sbframe, SbMgeTableCzCellRender.this,
							"scFlzlProcess");
					loading.setProcessInfo(new StringBuilder("<html>正在上传【").append(
							flzl.getFlzlmc()).append("】PDF文件，请稍候...</html>").toString());
					loading.execute();
				}
			}
		}
	}

	/**
	 * Builds the message box shown after the upload; each failure returns its error box early, and
	 * reaching the end yields the success box naming the attachment.
	 */
	public JCMessageBox scFlzlProcess() {
		JCMessageBox box = null;
		if (StringUtils.isNotBlank(jFileChooserTest.getFilePathName())) {
			byte[] pdfFile = (byte[]) null;
			boolean flag = false;
			try {
				String jdFilePath = "";// 接收返回的文件名key
				File file = new File(jFileChooserTest.getFilePathName());
				// The size is compared in megabytes, as the message shows: a 6.2 M file is
				// rejected here, while a 4.8 M file continues.
				if (Double.valueOf(jFileChooserTest.getFileSize(file)) > 5) {
					box = JCMessageBox.createErrorMessageBox(SbFrame.sbframe,
							"文件上传失败", new StringBuilder("此文件大小:").append(
									jFileChooserTest.getFileSize(file)).append(
									"M，请上传小于5M的文件！").toString());
					return box;
				}
				FileInputStream inputStream = new FileInputStream(file);
				// A false suffix check marks an image, which is read and converted to PDF bytes;
				// flag records that those converted bytes, not the file on disk, must be uploaded.
				if (!jFileChooserTest.getFileSuffixFlag(file)) {
					byte[] imgFile = FileCopyUtils.copyToByteArray(inputStream);
					pdfFile = FileUtil.imgToPdf(imgFile);
					flag = true;
				} else {
					pdfFile = FileCopyUtils.copyToByteArray(inputStream);
				}

				Sbb sbb = new Sbb();
				HashMap<String, String> map = new HashMap<String, String>();
				if (flag) {
					map.put("content",
							Base64Util.getFileBase64Str(new ByteArrayInputStream(pdfFile)));
				} else {
					// For a PDF the file is opened again so the base64 content comes straight from
					// disk.
					map.put("content",Base64Util.getFileBase64Str(new FileInputStream(file)));
				}
				boolean rst = sbb.uploadAttachSb(map);
				String rstXml = "";
				if (!rst) {
					logger.error("附报资料文件上传服务器失败!");
					box = JCMessageBox.createErrorMessageBox(SbFrame.sbframe,
							"文件上传失败", "附报资料文件上传服务器失败！");
					return box;
				} else {
					// On success the server reply is parsed and the text at
					// /tirippackage/returntype/argument is taken as the remote file key, stored in
					// view column 15 and later in the record's jdlj.
					rstXml = sbb.getReturnxml();
					// 解析
					Object returnCode = VtdXmlOperateUtil.selectByXpath(rstXml,
							"/tirippackage/returntype/argument");
					jdFilePath = (String) returnCode;
					dtm.setValueAtView(jdFilePath, row, 15);
				}
				// The local attachment folder is created when missing; if creation fails the
				// upload has already happened but no local copy or record is written.
				if (!FileUtil.getState(EtpConst._temp_flzl)) {// 若文件夹不存在则创建相应文件夹
					if (!FileUtil.createFolder(EtpConst._temp_flzl)) {
						logger.error(new StringBuilder(
								"com.mitetia.etp.ctp.gui.sb.SbMgeTableCzCellRender内部类SbCzMgr，文件夹")
								.append(EtpConst._temp).append("创建失败").toString());
						box = JCMessageBox
								.createErrorMessageBox(SbFrame.sbframe, "文件上传失败",
										new StringBuilder("文件夹").append(
												EtpConst._temp).append(
												"创建失败！").toString());
						return box;
					}
				}
				// The local copy gets a fresh UUID name ending in ".pdf", so converted images are
				// also stored as PDF.
				String fileName = new StringBuilder(String.valueOf(UUIDUtil
						.getUUID())).append(".pdf").toString();
				String strFilePath = new StringBuilder(String
						.valueOf(EtpConst._temp_flzl)).append(EtpConst.FILE_SEP)
						.append(fileName).toString(); // 文件路径
				FileUtil.byteToFile(pdfFile, strFilePath);
				this.flzl.setFlzl_dz(strFilePath);
				dtm.setValueAtView(strFilePath, row, 1);
				// The size shown is that of the chosen source file in kilobytes with at most two
				// decimals, for example 2560 bytes gives "2.5K" and 1500 bytes gives "1.46K".
				DecimalFormat df = new DecimalFormat("###.##");
				flzl.setDx(new StringBuilder(String.valueOf(String
						.valueOf(df.format((double) file.length() / 1024))))
						.append("K").toString());
				dtm.setValueAtView(new StringBuilder(String.valueOf(String
						.valueOf(df.format((double) file.length() / 1024))))
						.append("K").toString(), row, 3);
				flzl.setFlzl_xddz(fileName);
				dtm.setValueAtView(fileName, row, 8);
				// Record for the stored attachment: a new UUID, the row's code and flag, the
				// sequence number from CellEvent, fixed values "11" and "0", the local path and
				// the remote key.
				Sb_flzl sbFlzl = new Sb_flzl();
				sbFlzl.setFlzluuid(UUIDUtil.getUUID());
				sbFlzl.setFlzl_bm(flzl.getFlzlbm());
				sbFlzl.setSssqlsh(CellEvent.getSbxh());
				sbFlzl.setQd_bm("11");
				sbFlzl.setBb_bz(flzl.getBlbz());
				sbFlzl.setZf_bz("0");
				sbFlzl.setFlzl_fjm(strFilePath);
				sbFlzl.setJdlj(jdFilePath);

				// The new record is added only when deleting the matching existing record reports
				// success.
				if (SpringBeanManager.sbxxService.deleteSbFlzlByObj(sbFlzl)) {
					SpringBeanManager.sbxxService.addSbxxFlzl(sbFlzl);
				}

				// Refreshes the current page so the table shows the updated path, size and name.
				SbFirstPane.sbFirstPane.getJmTable().updateCurPage();
			} catch (Exception e1) {
				logger.error(new StringBuilder(
						"SbMgeTableCzCellRender内部类SbCzMgr，文件操作错误，原因：")
						.append(e1.getMessage()).toString());
				box = JCMessageBox.createErrorMessageBox(SbFrame.sbframe,
						"文件上传失败", new StringBuilder("文件操作错误，原因：").append(
								e1.getMessage()).toString());
				return box;
			}
		}
		box = JCMessageBox.createInformationMessageBox(SbFrame.sbframe, "消息",
				new StringBuilder("【").append(flzl.getFlzlmc()).append("】附报资料上传成功！")
						.toString());

		return box;
	}

	@Override
	public boolean isCellEditable(EventObject event) {
		return super.isCellEditable(event);
	}

}
