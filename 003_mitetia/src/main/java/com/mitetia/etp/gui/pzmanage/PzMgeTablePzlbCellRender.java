/*
 * Serves as both renderer and editor for one table column, drawing three buttons per row ("查看"
 * view, "保存" save, "上传" upload) whose visibility depends on the selected module type, the row's
 * Pzzlxx and any upload record in PzscUtil.pzmap. The renderer panel only paints, while the editor
 * panel wires its buttons to the inner listener. Both paths also write status and file paths back
 * into the row data and refresh the row. The editor records the row and model in shared fields
 * that the listener reads on click, and Swing builds the editor before its buttons can be pressed.
 * A view or save click first checks authorization, downloads the document again if its local file
 * is missing, then opens a viewer or saves to disk; upload opens the upload dialog.
 */
package com.mitetia.etp.gui.pzmanage;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.pzmanage.model.PzViewVO;
import com.mitetia.etax.bizimpl.pzmanage.model.PzglVO;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.pzsc.Pzsc;
import com.mitetia.etp.gui.pzsc.PzscUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.Loading;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/**
 * @description 查看凭证表格行生成类
 */
public class PzMgeTablePzlbCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {
	private static final long serialVersionUID = 6520636271407940684L;
	private static Logger logger = Logger.getLogger(PzMgeTablePzlbCellRender.class);
	/**
	 * Both panels are rebuilt on every call, so nothing from an earlier row carries over.
	 */
	private JPanel renderPanel;
	private JPanel editPanel;
	/**
	 * Set by both the renderer and the editor; the listener reads it together with row.
	 */
	private MyTableModel<?> dtm;
	/**
	 * Only the editor assigns this, so button clicks always act on the row being edited.
	 */
	private int row;
	/**
	 * Its width sizes both panels.
	 */
	private TableColumn tc;
	//加载动画
	Loading loading = null;
	
	/**
	 * Column index where the row's Pzzlxx object is read.
	 */
	private final int PZCOL = 7; // 凭证信息所在列

	/**
	 * One listener shared by all editor buttons, which dispatches on the action command.
	 */
	private PzlbMgr pzlbmgr;

	/**
	 * Leaves tc and pzlbmgr null; only the TableColumn constructor wires this object to a column.
	 */
	public PzMgeTablePzlbCellRender() {
		super();
	}

	/**
	 * Registering as both editor and renderer means a click on a cell swaps the painted panel for
	 * the live editor panel with working buttons.
	 */
	public PzMgeTablePzlbCellRender(TableColumn tc) {
		super();
		this.tc = tc;
		this.tc.setCellEditor(this);
		this.tc.setCellRenderer(this);
		pzlbmgr = new PzlbMgr();
	}

	/**
	 * Painting also mutates the row: it may overwrite the status and the file paths of the Pzzlxx,
	 * then refreshes the row so other columns show them.
	 */
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		dtm = (MyTableModel<?>) table.getModel();

		this.renderPanel = new JPanel();
		this.renderPanel.setLayout(null);
		this.renderPanel.setBackground(Color.WHITE);
		this.renderPanel.setSize(new Dimension(this.tc.getWidth(), 40));

		JMButton btn = new JMButton("查看");
		btn.setLocation(10, 5);
		btn.setSize(50, 25);

		JMButton bctn = new JMButton("保存");
		bctn.setLocation(65, 5);
		bctn.setSize(50, 25);
		
		//上传按钮
		JMButton scbtn = new JMButton("上传");
		scbtn.setLocation(120, 5);
		scbtn.setSize(50, 25);

		Pzzlxx pzzlxx = (Pzzlxx) table.getValueAt(row, PZCOL);
		PzglVO vo = (PzglVO) dtm.getRowDataOnViewAt(row);
		//如果为事项预览中申报时的上传
		if(PzManage.pzmanage.getMklxSelected().equals("A06") && "2".equals(pzzlxx.getZllx())){
			if(StringUtils.isNotBlank(pzzlxx.getSssquuid())){
				//凭证上传信息
				Pzsc pz = PzscUtil.pzmap.get(pzzlxx.getSssquuid());
				// Upload record found: its status and paths replace the row's. View and save are
				// hidden only when both paths are blank, and upload is shown only for status "04".
				// For example, status "04" with jdlj blank and bdlj set shows all three buttons.
				if(pz != null){
					vo.setZt(pz.getZt());
					pzzlxx.setZlmc(pz.getBdlj());
					pzzlxx.setJdlj(pz.getJdlj());
					//判断是否上传了凭证，上传了显示查看保存按钮，未上传隐藏
					if(StringUtils.isBlank(pzzlxx.getJdlj()) && StringUtils.isBlank(pzzlxx.getZlmc())){
						btn.setVisible(false);
						bctn.setVisible(false);
					}else{
						btn.setVisible(true);
						bctn.setVisible(true);
					}
					if("04".equals(vo.getZt())){
						scbtn.setVisible(true);
					}else{
						scbtn.setVisible(false);
					}
				}else{
					btn.setVisible(true);
					bctn.setVisible(true);
					scbtn.setVisible(false);
					vo.setZt("03");
				}
			}
		}else{
			btn.setVisible(true);
			bctn.setVisible(true);
			scbtn.setVisible(false);
			vo.setZt("03");
		}
		// Needed because the status set above feeds other columns of the same row.
		dtm.refreshRowOnView(row);
		
		this.renderPanel.add(btn);
		this.renderPanel.add(bctn);
		this.renderPanel.add(scbtn);
		this.renderPanel
				.setBorder(new MatteBorder(0, 0, 1, 0, new Color(233, 233, 233)));
		
		// Follows the table's selection colour, since the panel is opaque and would otherwise hide
		// it.
		if(isSelected)
			this.renderPanel.setBackground(new Color(192,226,247));
		else
			this.renderPanel.setBackground(Color.WHITE);
		return this.renderPanel;
	}

	/**
	 * Applies the same visibility rules as the renderer so the cell looks the same once editing
	 * starts, but these buttons carry action commands and the shared listener.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		this.editPanel = new JPanel();
		this.editPanel.setLayout(null);
		this.editPanel.setBackground(Color.WHITE);
		this.editPanel.setSize(new Dimension(this.tc.getWidth(), 40));

		JMButton editbtn = new JMButton("查看");
		// Presses arriving within 2500 ms of the previous one are ignored, which guards the slow
		// download and viewer actions against double clicks.
		editbtn.setMultiClickThreshhold(2500);
		editbtn.setLocation(10, 5);
		editbtn.setSize(50, 25);
		editbtn.setActionCommand("BUT_CK");
		editbtn.addActionListener(pzlbmgr);

		JMButton editbcbtn = new JMButton("保存");
		editbcbtn.setMultiClickThreshhold(2500);
		editbcbtn.setLocation(65, 5);
		editbcbtn.setSize(50, 25);
		editbcbtn.setActionCommand("BUT_SAVE");
		editbcbtn.addActionListener(pzlbmgr);
		
		//上传按钮
		JMButton sceditbtn = new JMButton("上传");
		sceditbtn.setMultiClickThreshhold(2500);
		sceditbtn.setLocation(120, 5);
		sceditbtn.setSize(50, 25);
		sceditbtn.setActionCommand("BUT_SC");
		sceditbtn.addActionListener(pzlbmgr);

		Pzzlxx pzzlxx = (Pzzlxx) table.getValueAt(row, PZCOL);
		PzglVO vo = (PzglVO) dtm.getRowDataOnViewAt(row);
		//如果为事项预览中申报时的上传
		if(PzManage.pzmanage.getMklxSelected().equals("A06") && "2".equals(pzzlxx.getZllx())){
			if(StringUtils.isNotBlank(pzzlxx.getSssquuid())){
				Pzsc pz = PzscUtil.pzmap.get(pzzlxx.getSssquuid());
				if(pz != null){
					vo.setZt(pz.getZt());
					pzzlxx.setZlmc(pz.getBdlj());
					pzzlxx.setJdlj(pz.getJdlj());
					//判断是否上传了凭证，上传了显示查看保存按钮，未上传隐藏
					if(StringUtils.isBlank(pzzlxx.getJdlj()) && StringUtils.isBlank(pzzlxx.getZlmc())){
						editbtn.setVisible(false);
						editbcbtn.setVisible(false);
					}else{
						editbtn.setVisible(true);
						editbcbtn.setVisible(true);
					}
					if("04".equals(vo.getZt())){
						sceditbtn.setVisible(true);
					}else{
						sceditbtn.setVisible(false);
					}
				}else{
					editbtn.setVisible(true);
					editbcbtn.setVisible(true);
					sceditbtn.setVisible(false);
					vo.setZt("03");
				}
			}
		}else{
			editbtn.setVisible(true);
			editbcbtn.setVisible(true);
			sceditbtn.setVisible(false);
			vo.setZt("03");
		}
		dtm.refreshRowOnView(row);
		
		this.editPanel.add(editbtn);
		this.editPanel.add(editbcbtn);
		this.editPanel.add(sceditbtn);
		this.editPanel
				.setBorder(new MatteBorder(0, 0, 1, 0, new Color(233, 233, 233)));
		// Always highlighted, because a cell under edit is the clicked one.
		this.editPanel.setBackground(new Color(192,226,247));
		return this.editPanel;
	}

	/**
	 * The buttons act directly on the row data, so the editor has no value of its own.
	 */
	public Object getCellEditorValue() {
		return null;
	}

	/**
	 * @description 凭证表格监听器
	 */
	private class PzlbMgr implements ActionListener {

		/*
		 * 处理查看、保存、上传按钮事件
		 */
		public void actionPerformed(ActionEvent e) {
			String cmd = e.getActionCommand();
			if (cmd.equals("BUT_CK") || cmd.equals("BUT_SAVE")) {
				// row and dtm come from the last getTableCellEditorComponent call.
				PzglVO glvo = (PzglVO) dtm.getRowDataOnViewAt(row);
				Pzzlxx zlxx = glvo.getZlxx();
				//校验事项是否授权
				boolean messageBoxFlag = false;
				// Authorization: under "A06" the user's function list must hold an entry whose
				// glbm equals the item's sxdm. Other modules need the entry "btn_main_sssx". A
				// null or empty list always denies.
				String mklx = PzManage.pzmanage.getMklxSelected();
				List<NsrzhYwgnmkdy> gnmkdyList = PzManage.pzmanage.getEtpApp().getNsrzhYwgnmkdyList();
				if(gnmkdyList != null && !gnmkdyList.isEmpty()){
					boolean contains = false;
					if(mklx.equals("A06")){
						for(NsrzhYwgnmkdy mkdy : gnmkdyList){
							if(mkdy.getGlbm().equals(zlxx.getSxdm())){
								contains = true;
								break;
							}
						}
					}else{
						for(NsrzhYwgnmkdy mkdy : gnmkdyList){
							if(mkdy.getGlbm().equals("btn_main_sssx")){
								contains = true;
								break;
							}
						}
					}
					if(!contains){
						messageBoxFlag = true;
					}
				}else{
					messageBoxFlag = true;
				}
				if(messageBoxFlag){
					JCMessageBox box = JCMessageBox.createErrorMessageBox(
							PzManage.pzmanage.getEtpApp().getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
					int option = box.open();
					// Only options 0 and 1 end handling; any other return value lets the action
					// continue.
					if(option==1 || option==0){
						return;
					}
				}
				
				String zlmc = zlxx.getZlmc();
				//资料类型 -[SQ：凭证,SB:申报]
				String flFalg = null;
				// Passed to the viewer: "SB" for module "A06", "SQ" otherwise.
				if(mklx.equals("A06")){
					flFalg = "SB";
				}else{
					flFalg = "SQ";
				}
				// Stays true when the local file already exists, so save proceeds without a
				// download. It turns false only when an attempted download reports failure.
				boolean downloadRes = true;
				/*
				 * 1、商事登记上传的凭证（zllx 2）
				 * 2、申报、申请的（zllx 1）
				 * 3、申报、申请的（zllx 3）
				 */
				if (zlmc == null 
					|| !FileUntil.isexists(zlxx.getZlmc())) {
					// Its single button is relabelled, and only option 1 starts the download; any
					// other answer abandons the click.
					JCMessageBox box = JCMessageBox.createInformationMessageBox(
							PzManage.pzmanage.getEtpApp().getMainFrame(), "警告",
							"客户端的[" + zlxx.getDzbdmc()+ "]"+ "不存在程序将会重新下载。请稍后。。。");
					((JCButton) ((JImagePane) box.getContentPane()
									.getComponent(1)).getComponent(0))
							.setText("确定");
					int f = box.open();
					if(f==1){
						box.dispose();
						// Made non-modal before start, so the download below is not held by it.
						// loading.end() closes it after either branch.
						loading = new Loading(PzManage.pzmanage.getEtpApp().getMainFrame());
						loading.setModal(false);
						loading.getLabel().setText("正在加载下载[ "+zlxx.getDzbdmc()+" ]，请稍候...");
						loading.start();
					}else{
						return;
					}
					// "A06" path: the "zlxx" key is "03" for zllx "2" and "04" otherwise. For
					// example, pzxh "P1" with zllx "2" gives the file
					// DZBDPZ_DIR/<DsdjXh>/P103.pdf.
					if(mklx.equals("A06")){
						SfzhService sfzhService = SpringBeanManager.sfzhService;
						/*查询凭证下载地址，然后重新下载客户端*/
						Sbb sbb = new Sbb();
						Map<String,String> map = new HashMap<String,String>();
						//标记是从哪里点进来的
						String flag = zlxx.getHzlx();
						map.put("pzxh", zlxx.getPzxh().trim());
						map.put("flag", flag);
						map.put("jdlj",zlxx.getJdlj());
						map.put("zlxx",zlxx.getZllx().equals("2")?"03":"04");
						downloadRes = sbb.downLoadAttach(map);
						if(downloadRes){
							String wjm = EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_DsdjXh()
									+EtpConst.FILE_SEP+zlxx.getPzxh()+map.get("zlxx")+".pdf";
							zlxx.setZlmc(wjm);
							map.put("pzwjm", wjm);
							map.put("uuid", zlxx.getZluuid());
							// hzlx selects which stored record gets the new file name. Any flag
							// other than SB, JK or FLZL updates no record, though zlmc was already
							// changed in memory.
							if(flag.equals("SB")){
								sfzhService.updatePzwjm(map);
							}else if(flag.equals("JK")){
								sfzhService.updateJKPzwjm(map);
							}else if(flag.equals("FLZL")){
								Sb_flzl flzl = new Sb_flzl();
								flzl.setFlzl_fjm(wjm);
								flzl.setFlzluuid(zlxx.getZluuid());
								SpringBeanManager.sbFlzlService.updateSbFlzlWjmByLsh(flzl);
							}
						}else{
							// On failure zlmc keeps its old value and downloadRes is false, so
							// save is skipped but view still opens.
							logger.info(zlxx.getDzbdmc()+"下载失败，凭证序号为:["+zlxx.getPzxh()+"]局端路径为:["+zlxx.getJdlj()+"]");
							box = JCMessageBox.createInformationMessageBox(
									PzManage.pzmanage.getEtpApp().getMainFrame(), "警告",
									"客户端的[" + zlxx.getDzbdmc()+ "]"+ "下载失败！");
							box.open();
						}
					}else{
						/*调用申报的下载方法重新下载*/
						String fileName = zlxx.getZlmc();
						String zllx = zlxx.getZllx();
						String jdlj = zlxx.getJdlj();
						String pzxh = zlxx.getPzxh();
						String zluuid = zlxx.getZluuid();
						try{
							Sbb sbb = new Sbb();
							Map<String,String> map = new HashMap<String,String>();
							map.put("jdlj",jdlj);
							if("1".equals(zllx) || "2".equals(zllx)){
								map.put("pzxh", pzxh);
								map.put("flag", "SQ");
							}else if("3".equals(zllx)){
								map.put("pzxh", zluuid);
								map.put("flag", "FLZL");
							}
							downloadRes = sbb.downLoadAttach(map);
							if(downloadRes){
								if("1".equals(zllx) || "2".equals(zllx)){
									SssqPzxx sssqPzxx = new SssqPzxx();
									sssqPzxx.setPzuuid(zluuid);
									sssqPzxx.setPzwjm(EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Djxh()
											+EtpConst.FILE_SEP+pzxh+".pdf");
									SpringBeanManager.sssqPzxxService.updateSssqPzxxWjmByUuid(sssqPzxx);
									fileName = EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Djxh()
											+EtpConst.FILE_SEP+pzxh+".pdf";
								}else if("3".equals(zllx)){
									SssqPzxxFlzl sssqPzxxFlzl = new SssqPzxxFlzl();
									sssqPzxxFlzl.setFlzluuid(zluuid);
									sssqPzxxFlzl.setFlzl_fjm(EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Djxh()
											+EtpConst.FILE_SEP+zluuid+".pdf");
									SpringBeanManager.sssqPzxxFlzlService.updateSssqPzxxFlzlWjmByUuid(sssqPzxxFlzl);
									fileName = EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Djxh()
											+EtpConst.FILE_SEP+zluuid+".pdf";
								}
							}
							// Runs even when the download reports failure; fileName then still
							// holds the original zlmc, so the row is unchanged.
							zlxx.setZlmc(fileName);
						}catch(Exception ex){
							logger.info(zlxx.getDzbdmc()+"下载失败，凭证序号为:["+zlxx.getPzxh()+"]局端路径为:["+zlxx.getJdlj()+"]"+"资料ID为["+zluuid+"]");
							box = JCMessageBox.createInformationMessageBox(
									PzManage.pzmanage.getEtpApp().getMainFrame(), "警告",
									"客户端的[" + zlxx.getDzbdmc()+ "]"+ "下载失败！");
							box.open();
						}
					}
					// Only reached when the user chose option 1, since every other answer returned
					// before loading was created.
					loading.end();
				}
				// The viewer gets the item name from view column 1 and the current local path,
				// opened through ModelUtil over the main frame. Stopping the edit then returns the
				// cell to the renderer.
				if (cmd.equals("BUT_CK")) {
					PzViewVO vo = new PzViewVO();
					vo.setSxmc((String) dtm.getValueAtView(row, 1));
					vo.setZllz(zlxx.getZlmc());
					PzViewFrame pzview = new PzViewFrame(vo,flFalg);
					ModelUtil.newInstance().setModel(
							PzManage.pzmanage.getEtpApp().getMainFrame(), pzview);
					fireEditingStopped();
				} else {
					// 保存到硬盘
					if (downloadRes) {
						// PDFPane.save reports success as a boolean; false raises an error box
						// naming the document.
						if (cmd.equals("BUT_SAVE")) {
							if (!PDFPane.save(zlxx.getZlmc(), zlxx.getDzbdmc()))
								JCMessageBox
										.createErrorMessageBox(
												PzManage.pzmanage.getEtpApp()
														.getMainFrame(), "错误",
												"《" + zlxx.getDzbdmc() + "》保存失败！")
										.open();
						}
					}
				}
			}else if(cmd.equals("BUT_SC")){
				// Upload does not depend on row or dtm; it only opens the upload dialog.
				PzscUtil.showPzsc();
			}
		}
	}
}
