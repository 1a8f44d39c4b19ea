/*
 * Handles a declaration table's commands: a search by name or ID number over the current domestic
 * or overseas page data, plus buttons that open the import, export and settings dialogs and a help
 * page. The search is reached through the CZXX command via a LoadingWorker and through a global F3
 * key hook. Both call cxProcess, which resumes after the previous match using the gnIndex and
 * gwIndex cursors. cxProcess also overwrites the frame field with the table frame of the side
 * picked in the radio group, so later searches and the dialogs opened from actionPerformed use
 * that frame.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.modules.excelMbDr.ExcelReaderUtil;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCMessageBox;

import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;

public class SbxxLrMgr implements ActionListener {
	private SbTableFrame frame;
	private SbxxFrame mainFrame;
	/**
	 * The field is static so that a new instance can find and remove the hook installed by the
	 * previous one. Only the latest instance's F3 handler stays registered.
	 */
	private static KeyEventPostProcessor keyEventPostProcessor = null;
	private int gnIndex;
	private int gwIndex;
	private boolean gnSelected;
	private boolean gwSelected;
	private JMFileDialog fileDialog;
	
	public SbxxLrMgr(SbTableFrame frame){
		this.frame=frame;
		this.mainFrame=frame.getFrame();//主界面
		KeyboardFocusManager manager = KeyboardFocusManager
                .getCurrentKeyboardFocusManager();
        if (keyEventPostProcessor != null) {
            manager.removeKeyEventPostProcessor(keyEventPostProcessor);
        }
        keyEventPostProcessor = new KeyEventPostProcessor() {
            public boolean postProcessKeyEvent(KeyEvent e) { 
            	// Only an F3 press starts a search. The search runs on a new thread, which also
            	// opens any returned box. Returning true for every key stops later post-processors
            	// from handling it.
            	if (KeyEvent.VK_F3 == e.getKeyCode() && e.getID() == KeyEvent.KEY_PRESSED) {
                	new Thread(){
            			public void run(){
                			JCMessageBox box=cxProcess();
                			if (box != null) {
                    			box.open();
                			}
            			}
            		}.start();
                }
                return true;
            }
        };

        manager.addKeyEventPostProcessor(keyEventPostProcessor);
        fileDialog = new JMFileDialog();
	}

	//事件处理
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd=e.getActionCommand();
		if ("CZXX".equals(cmd)) {
			// The worker names cxProcess as a string, so this literal must follow any rename.
			LoadingWorker loading = new LoadingWorker(mainFrame, this, "cxProcess");
            loading.setProcessInfo("正在查询员工信息,请稍候...");
            loading.execute();
		} else if ("DRSJ".equals(cmd)) {
			// The dialog reference is not kept. frame here is whichever table frame the last
			// search switched to.
			@SuppressWarnings("unused")
			XzsbxxdrfsDialog dialog=new XzsbxxdrfsDialog(frame,frame.getType());
		} else if ("DCSJ".equals(cmd)) {
			@SuppressWarnings("unused")
			DcsjlxxzDialog dialog=new DcsjlxxzDialog(frame);
		} else if ("SBTJSZ".equals(cmd)) {
			// The main frame is disposed before the settings dialog is shown.
			mainFrame.dispose();
			SbQzxxDialog dialog=new SbQzxxDialog();
			dialog.setVisible(true);
	    	ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), dialog);
		} else if ("HELP".equals(cmd)) {
			// A failure to open the help page is only printed.
			try {
				EtpUtil.openWebSite("http://www.gdltax.gov.cn/download/dzbsclient/download.html");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * 判断项目是否一致
	 */
	private boolean isExist(GSmxjsVO vo,String sdxmdm,String sdxmzmdm){
		// A filter value counts as unset when it is blank or "-1". Otherwise it must equal the
		// record's code exactly. For example, sdxmdm "" with sdxmzmdm "-1" accepts every record.
		if (StringUtils.isNotBlank(sdxmdm) && !StringUtils.trimToEmpty(sdxmdm).equals("-1") 
				&& !sdxmdm.equals(vo.getSdxmdm())) {
			return false;
		}
		if (StringUtils.isNotBlank(sdxmzmdm) && !StringUtils.trimToEmpty(sdxmzmdm).equals("-1") 
				&& !sdxmzmdm.equals(vo.getSdxmzmdm())) {
			return false;
		}
		return true;
	}
	
    /**
     * 查询
     */
	public JCMessageBox cxProcess() {
		JCMessageBox box = null;
		List<GSmxjsVO> gnList;
		List<GSmxjsVO> gwList;
		// An action command of "gn" selects the domestic table frame, and anything else selects
		// the overseas one. The field keeps this frame after the call.
		if (frame.getFrame().getGroup().getSelection().getActionCommand().equals("gn")) {
			frame = frame.getFrame().getGnTableFrame();
		} else {
			frame = frame.getFrame().getGwTableFrame();
		}
		String pmsdxmdm = frame.getPmCom().getSelectedKey();
		// The key is either "-1" for all items or "pmdm|sdxmdm": "A|B" gives pmdm "A" and sdxmdm
		// "B". A key without '|' throws on index 1.
		String pmdm = pmsdxmdm.equals("-1") ? "" : pmsdxmdm.split("\\|")[0];
		String sdxmdm = pmsdxmdm.equals("-1") ? "" : pmsdxmdm.split("\\|")[1];
		String sdxmzmdm = frame.getPmzmCom().getSelectedKey();
		String value= frame.getCzinput().getText();
		// With blank input, the prompt asks for a name when the first search type is selected, and
		// for an ID number otherwise.
		if (StringUtils.isBlank(value)) {
			if (frame.getSrlxCom().getSelectedIndex()==0) {
				box = JCMessageBox.createInformationMessageBox(frame.getFrame(),	"提示", "请输入姓名！");
			} else {
				box = JCMessageBox.createInformationMessageBox(frame.getFrame(),	"提示", "请输入身份证号！");
			}
			return box;
		}
		if (frame.getType()==0) {//国内
			gnList=(List<GSmxjsVO>)frame.getGnPageTableData();
			if (gnList.size()==0) {
				return null;
			}
			// The cursor is reset when the list has shrunk below it since the last search.
			if (gnIndex >= gnList.size()) {
				gnIndex = 0;
			}
			GSmxjsVO vo;
			boolean find =false;
			int times=0;
			// The scan is circular from the cursor: reaching the end sets i to -1, so the next
			// step starts at 0, and times stops it after size records. For size 5 and gnIndex 3 it
			// checks 3, 4, 0, 1, 2, then breaks.
			for (int i=gnIndex; i < gnList.size(); i++) {
				times++;
				if (times > gnList.size()) {
					break;
				}
				vo=gnList.get(i);
				// The cursor is left one past the checked record, so the next search resumes after
				// a match instead of finding it again. locateRow receives this same value.
				gnIndex=i+1;
				if (gnIndex >= gnList.size()) {  // 达到最后一条记录
					i=-1;
				}
				if (isExist(vo, sdxmdm, sdxmzmdm)) {
					if (frame.getSrlxCom().getSelectedIndex()==0 ? 
							vo.getZwxm().contains(value.trim()):vo.getSfzmhm().contains(value.trim())) {
						frame.getGnTable().locateRow(gnIndex);
						//是否要加载滚动条 
						if (vo.getId() % 20 ==0 || vo.getId() % 20 > 10) {
							SwingUtilities.invokeLater(new Runnable() {
					            public void run() {
					            	JScrollBar sBar = frame.getGnTable().getScTable().getVerticalScrollBar();
					            	sBar.updateUI();
					                sBar.setVisible(true);
					                sBar.setValue(sBar.getMaximum());
					                sBar.repaint();
									frame.getGnTable().repaint();
					            }
							});
						} else {
							JScrollBar sBar = frame.getGnTable().getScTable().getVerticalScrollBar();
			                sBar.setValue(sBar.getMinimum());
						}
						find=true;
						break;
					}
				}
			}
			if (!find) {     //未查找到
				// The scan wraps and stops only after a full pass, so no match means no row fits.
				box = JCMessageBox.createInformationMessageBox(frame.getFrame(),	"提示", "未查询到国内人员申报信息，请重新输入查询条件。");
			}
			return box;
		} else {
			gwList=(List<GSmxjsVO>)frame.getGwPageTableData();
			if (gwList.size()==0) {
				return null;
			}
			if (gwIndex >= gwList.size()) {
				gwIndex = 0;
			}
			GSmxjsVO vo;
			boolean find =false;
			int times=0;
			// This is the same circular scan as the domestic branch, with gwIndex as its cursor.
			for (int i=gwIndex; i < gwList.size(); i++) {
				times++;
				if (times > gwList.size()) {
					break;
				}
				vo=gwList.get(i);
				gwIndex=i+1;
				if (gwIndex >= gwList.size()) {  // 达到最后一条记录
					i=-1;
				}
				if (isExist(vo, sdxmdm, sdxmzmdm)) {
					if (frame.getSrlxCom().getSelectedIndex()==0 ? 
							(vo.getZwxm()!=null && vo.getZwxm().contains(value.trim())): vo.getSfzmhm().contains(value.trim())) {
						frame.getGwTable().locateRow(gwIndex);
						//是否要加载滚动条 
						if (vo.getId() % 20 ==0 || vo.getId() % 20 > 10) {
							JScrollBar sBar = frame.getGwTable().getScTable().getVerticalScrollBar();
			                sBar.setValue(sBar.getMaximum());
						} else {
							JScrollBar sBar = frame.getGwTable().getScTable().getVerticalScrollBar();
			                sBar.setValue(sBar.getMinimum());
						}
						find=true;
						break;
					}
				}
			}
			if (!find) {     //未查找到
				box = JCMessageBox.createInformationMessageBox(frame.getFrame(),	"提示", "未查询到国外人员申报信息，请重新输入查询条件。");
			}
			return box;
		}
	}
	/**
	 * 导出
	 */
	public JCMessageBox dcProcess() {
		JCMessageBox box = null;
		// The path comes from this class's fileDialog, and both sides' page data from the main
		// frame. A null from writeExcel means success.
		String msg=ExcelReaderUtil.writeExcel(fileDialog.getSelectedFile().getPath(),
				(List)mainFrame.getGnTableFrame().getGnPageTableData(),(List)mainFrame.getGwTableFrame().getGwPageTableData());
		if (msg == null) {
			box = JCMessageBox.createMessageBox(mainFrame, "提示", "数据导出成功！", JCMessageBox.MessageType.INFORMATION,
	                1);
		} else {
			box = JCMessageBox.createMessageBox(mainFrame, "提示", msg, JCMessageBox.MessageType.WARNING,
	                1);
		}
		return box;
	}
}
