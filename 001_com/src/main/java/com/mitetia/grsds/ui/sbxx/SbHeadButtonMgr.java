/*
 * Handles the top buttons of the declaration-info page by dispatching on action command strings.
 * Each action works on either the domestic table (type 0) or the foreign table (type 1) of the
 * SbxxFrame: it opens add, edit, import or batch-edit dialogs, clears all rows, or deletes the
 * selected rows. The template download runs in two steps that share the file field. doXzmb asks
 * for a save location and starts a LoadingWorker with this handler and the name "xz". xz then
 * writes the template to that location and returns a result box.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.PropertiesConfigManager;
import com.mitetia.grsds.modules.excelMbDr.ExcelReaderUtil;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.etax.common.FileUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * 申报信息界面顶部按钮处理器.
 */
public class SbHeadButtonMgr implements ActionListener {
	private SbxxFrame frame;
	/**
	 * The save target is set in doXzmb and read by xz, so xz depends on doXzmb having run first.
	 */
	private JMFileDialog file;
	private int type; // 表格类型（0:国内，1:国外）

	public SbHeadButtonMgr(SbxxFrame frame, int type) {
		this.frame = frame;
		this.type = type;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("ADDROW")) {
			this.addRow();
		} else if (e.getActionCommand().equals("EDITROW")) {
			this.editRow();
		} else if (e.getActionCommand().equals("DELETEROW")) {
			this.deleteRow();
		} else if (e.getActionCommand().equals("DRYGXX")) {
			this.drYgxx();
		} else if (e.getActionCommand().equals("CLEARALL")) {
			this.clearContent();
		} else if (e.getActionCommand().equals("XZMB")) {
			this.doXzmb();
		} else if (e.getActionCommand().equals("PLXG")) {
			this.plxg();
		}
	}

	//清空数据
	private void clearContent() {
		// The row count is checked again after the confirmation box closes, and rows are cleared
		// only when open() returned 4. The list is cleared in place and the page data is set to
		// null, so the table shows nothing.
		JCMessageBox box = null;
		if (type == 0) {
			if ((frame.getGnTableFrame().getGnTable().getData() != null) && frame.getGnTableFrame().getGnTable().getData().size() > 0) {
				box = JCMessageBox.createQuestionMessageBox(frame, "提示", "此操作将清空当前页面所有数据，请确认是否继续？");
				int option = box.open();
				if (option == 4
						&& (frame.getGnTableFrame().getGnTable().getData() != null) && frame.getGnTableFrame().getGnTable().getData().size() > 0) {
					frame.getGnTableFrame().getGnTable().getData().clear();
					frame.getGnTableFrame().getGnTable().setPageData(null);
				}
			} else {
				JCMessageBox.createQuestionMessageBox(frame, "提示", "当前页面没有数据，不需要清空。").open();
			}
		} else if (type == 1) {
			if ((frame.getGwTableFrame().getGwTable().getData() != null) && frame.getGwTableFrame().getGwTable().getData().size() > 0) {
				box = JCMessageBox.createQuestionMessageBox(frame, "提示", "此操作将清空当前页面所有数据，请确认是否继续？");
				int option = box.open();
				if (option == 4
						&& (frame.getGwTableFrame().getGwTable().getData() != null) && frame.getGwTableFrame().getGwTable().getData().size() > 0) {
					frame.getGwTableFrame().getGwTable().getData().clear();
					frame.getGwTableFrame().getGwTable().setPageData(null);
				}
			} else {
				JCMessageBox.createQuestionMessageBox(frame, "提示", "当前页面没有数据，不需要清空。").open();
			}
		}
	}

	public void addRow() {
		if (type == 0) {
			// Mode 0 with no row object opens an empty add dialog.
			new AddGnSbxxDialog(frame, 0, null).setVisible(true);
		} else if (type == 1) {
			new AddGwSbxxDialog(frame, 0, null).setVisible(true);
		}
	}

	public void editRow() {
		if (type == 0) {
			// A selected row index of -1 means nothing is selected. Otherwise the selected row's
			// VO is passed with mode 1 to open the dialog on that row.
			if (frame.getGnTableFrame().getGnTable().getTable().getSelectedRow() >= 0) {
				GSmxjsVO vo = (GSmxjsVO) frame.getGnTableFrame().getGnTable().getModel().getSelectedRowData();
				new AddGnSbxxDialog(frame, 1, vo).setVisible(true);
			} else {
				JCMessageBox.createInformationMessageBox(frame, "提示", "请先选择要编辑的数据。").open();
			}

		} else if (type == 1) {
			if (frame.getGwTableFrame().getGwTable().getTable().getSelectedRow() >= 0) {
				GSmxjsVO vo = (GSmxjsVO) frame.getGwTableFrame().getGwTable().getModel().getSelectedRowData();
				new AddGwSbxxDialog(frame, type, vo).setVisible(true);
			} else {
				JCMessageBox.createInformationMessageBox(frame, "提示", "请先选择要编辑的数据。").open();
			}
		}
	}

	//删除选中的数据
	@SuppressWarnings("unchecked")
	public void deleteRow() {
		List<GSmxjsVO> list = null;
		List<GSmxjsVO> temp = null;
		//如果是国内，此时得到国内表格中的数据
		if (type == 0) {
			//list为所有数据
			list = (List<GSmxjsVO>) frame.getGnTableFrame().getGnTable().getData();
			//temp为选择中的数据
			temp = (List<GSmxjsVO>) frame.getGnTableFrame().getGnTable().getModel().getSelectedRowDatas();
		} else {
			list = (List<GSmxjsVO>) frame.getGwTableFrame().getGwTable().getData();
			temp = (List<GSmxjsVO>) frame.getGwTableFrame().getGwTable().getModel().getSelectedRowDatas();
		}
		//没有选中的数据
		if ( temp == null || temp.isEmpty()) {
			return;
		}
		
		if (temp.size() == 0) {
			JCMessageBox.createInformationMessageBox(frame, "删除数据", "请选择要删除的数据。");
			return;
		}
		
		// The HTML message shows the number of selected rows in red, padded with non-breaking
		// spaces.
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame, "删除数据",
				new StringBuilder("确认删除当前选中的<font color='red'>").append("&nbsp;&nbsp;").append(temp.size()).append("&nbsp;&nbsp;").append("</font>条数据吗？").toString());
		int option = box.open();
		//则不删除
		if (option != 4) {
			return;
		}
		
		// Each selected object is removed from the full list with List.remove(Object), which drops
		// the first element equal to it.
		for (int j = temp.size() - 1; j >= 0; j--) {
			list.remove(temp.get(j));
		}

		// Ids are renumbered from 1 so they stay contiguous. For example, with five rows, deleting
		// the second and fourth leaves three rows numbered 1, 2 and 3.
		for (int n = 1; n <= list.size(); n++) {
			list.get(n - 1).setId(n);
		}
		//更新表格的显示
		if (type == 0) {
			frame.getGnTableFrame().getGnTable().updateTableByManipule();
		}

		if (type == 1) {
			frame.getGwTableFrame().getGwTable().updateTableByManipule();
		}
	}

	public void drYgxx() {
		// 打开选择导入文件的界面
		if (type == 0) {
			new AddYgxxDialog(frame, 0, 1).setVisible(true);
		} else if (type == 1) {
			new AddYgxxDialog(frame, 1, 1).setVisible(true);
		}
	}

	private void doXzmb() {
		this.file = new JMFileDialog();
		// Only .xls is offered, and the all-files filter is switched off.
		this.file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
		this.file.setAcceptAllFileFilterUsed(false);
		this.file.setDialogTitle("下载申报信息模板");
		// 粗糙设置一个默认名称
		this.file.setFileName(new StringBuilder("申报信息模板")
				.append(DateUtil.format(Calendar.getInstance().getTime())).append(".xls").toString());
		// If saveDialog returns false, nothing is downloaded. Otherwise the worker receives this
		// handler and the name "xz", and shows the progress text while it runs.
		if (this.file.saveDialog(this.frame)) {
			LoadingWorker loading = new LoadingWorker(this.frame, this, "xz");
			loading.setProcessInfo("正在下载申报信息模板,请稍候...");
			loading.execute();
		}
	}

	@SuppressWarnings("unchecked")
	private void plxg() {
		List<GSmxjsVO> list = null;
		//得到当前的表格所有的数据
		if (type == 0) {
			list = (List<GSmxjsVO>) frame.getGnTableFrame().getGnTable().getData();
		} else {
			list = (List<GSmxjsVO>) frame.getGwTableFrame().getGwTable().getData();
		}

		if ((list == null) || list.isEmpty()) {
			JCMessageBox box = JCMessageBox.createInformationMessageBox(frame, "批量修改", "没有可以修改的数据。");
			box.open();
		} else {
			// The batch-edit dialog is created only when the current table has rows.
			new SbPlxgDialog(frame, type);
		}
	}

	//下载申报信息模板
	public JCMessageBox xz() {
		JCMessageBox box = null;
		boolean flag = false;
		File mbFile = new File(ExcelReaderUtil.SBXXMB03);
		//本地服务器上模板文件不存在，此时从网络获得
		if (!mbFile.exists()) {
			BufferedInputStream bis = null;
			BufferedOutputStream bos = null;
			try {
				//获得选择的文件
	            mbFile = this.file.getSelectedFile();
	            //获得网络上的模板文件
	            String gssbxxmbUrl=PropertiesConfigManager.getProperty("gssbxxmb","");
	            // A missing or malformed URL throws MalformedURLException, which is an
	            // IOException, so it ends in the catch below and the download is reported as
	            // failed.
	            URL url = new URL(gssbxxmbUrl);
	            bis = new BufferedInputStream(url.openStream());
	            bos = new BufferedOutputStream(new BufferedOutputStream(new FileOutputStream(
	                    mbFile)));
	            int len = -1;
	            byte[] buf = new byte[1024];
	            //写到选择的文件中
	            while ((len = bis.read(buf)) != -1) {
	                bos.write(buf, 0, len);
	                bos.flush();
	            }
	            bos.close();
	            bis.close();
	            flag = true;
	        } catch (IOException e) {
	        	e.printStackTrace();
	            flag = false;
	            
	        } finally {
	            // Closes whichever streams were opened, whether the copy succeeded or failed.
	            if (bos != null) {
	                try {
	                    bos.close();
	                } catch (IOException e) {
	                	e.printStackTrace();
	                }
	            }
	            if (bis != null) {
	                try {
	                    bis.close();
	                } catch (IOException e) {
	                	e.printStackTrace();
	                }
	            }
	        }
		} else {
			//从本地服务器copy到选择的文件中
			//this.file.getAbsolutePathName() 为选择的文件
			flag = FileUtil.copyFile(ExcelReaderUtil.SBXXMB03, this.file.getAbsolutePathName());
		}

		if (flag) {
			box = JCMessageBox.createInformationMessageBox(frame, "提示", "申报表模板下载成功！<br />如果填写记录超出1000行，可继续添加数据。导入系统后请点击【校验及计税】按钮进行计税。");
		} else {
			box = JCMessageBox.createErrorMessageBox(frame, "提示", "申报信息模板下载失败。");
		}

		return box;
	}
}
