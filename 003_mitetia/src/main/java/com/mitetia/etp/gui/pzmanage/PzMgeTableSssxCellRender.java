/*
 * Serves one JTable column as both its renderer and its editor. Each cell shows a file count and
 * view, save and upload buttons, whose visibility and the row's status come from the first
 * application-form item and the upload cache in PzscUtil.pzmap. Both get*Component methods build a
 * new panel on every call, write the status into the row's PzglVO and refresh that view row. The
 * inner SssxMgr listener handles clicks using the dtm and row fields that
 * getTableCellEditorComponent stores, so a click acts on the row whose edit session last began.
 */
package com.mitetia.etp.gui.pzmanage;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.pzmanage.model.PzViewVO;
import com.mitetia.etax.bizimpl.pzmanage.model.PzglVO;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.dbtx.DbtztxsjInce;
import com.mitetia.etp.gui.pzsc.Pzsc;
import com.mitetia.etp.gui.pzsc.PzscUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.Loading;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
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
 *
 * CellRender
 */
public class PzMgeTableSssxCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {
	private static final long serialVersionUID = 5052671035714745223L;

	private static Logger logger = Logger.getLogger(PzMgeTableSssxCellRender.class);
	private JPanel renderPanel;
	private JPanel editPanel;
	private TableColumn tc;
	private SssxMgr sssxmgr;
	/**
	 * Overwritten by both the renderer and the editor; SssxMgr reads whichever model was stored
	 * last.
	 */
	private MyTableModel<?> dtm;
	/**
	 * Set only by the editor; the renderer's row parameter shadows it, so painting never changes
	 * the row that button clicks act on.
	 */
	private int row;
	/**
	 * Created anew for each A06 re-download in SssxMgr and ended after that download, whether it
	 * succeeds or fails.
	 */
	Loading loading = null;
	/**
	 * Model column indexes: column 6 must hold a non-null Pzxx and column 5 an Integer file count,
	 * or the casts and calls below fail.
	 */
	private final int PZCOL = 6;
	private final int PZNUM = 5;

	/**
	 * Leaves tc and sssxmgr null, and both get*Component methods dereference tc, so only the
	 * TableColumn constructor gives a working instance.
	 */
	public PzMgeTableSssxCellRender() {
	}

	/**
	 * Registers this one object as the column's editor and renderer, so the buttons painted by the
	 * renderer become clickable through the editor panel, all sharing one SssxMgr.
	 */
	public PzMgeTableSssxCellRender(TableColumn tc) {
		this.tc = tc;
		tc.setCellEditor(this);// 编辑器、渲染器
		tc.setCellRenderer(this);

		sssxmgr = new SssxMgr();
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();

		renderPanel = new JPanel();
		renderPanel.setLayout(null);
		renderPanel.setBackground(Color.WHITE);
		renderPanel.setSize(new Dimension(tc.getWidth(), 40));

		JCLabel lab = new JCLabel();
		lab.setLocation(10, 5);
		lab.setSize(70, 25);
		// 凭证件数
		lab.setText("共[" + (Integer) table.getValueAt(row, PZNUM) + "]件");

		JMButton btn = new JMButton("查看");
		btn.setLocation(60, 5);
		btn.setSize(50, 25);

		JMButton bctn = new JMButton("保存");
		bctn.setLocation(115, 5);
		bctn.setSize(50, 25);

		JMButton scbtn = new JMButton("上传");
		scbtn.setVisible(false);
		scbtn.setLocation(170, 5);
		scbtn.setSize(50, 25);

		Pzxx pzxx = (Pzxx) table.getValueAt(row, PZCOL);
		PzglVO vo = (PzglVO) dtm.getRowDataOnViewAt(row);
		List<Pzzlxx> pzzlxxList = pzxx.getSqbList();
		if (pzzlxxList != null && pzzlxxList.size() > 0) {
			Pzzlxx pzzlxx = pzzlxxList.get(0);
			// The cache is consulted only in A06 mode, for type "2" items with a non-blank
			// sssquuid. Otherwise the defaults stay (view and save visible, upload hidden) and the
			// status is left unchanged.
			if (PzManage.pzmanage.getMklxSelected().equals("A06") && "2".equals(pzzlxx.getZllx()) && StringUtils.isNotBlank(pzzlxx.getSssquuid())) {
				Pzsc pz = PzscUtil.pzmap.get(pzzlxx.getSssquuid());
				// A cache hit copies the status and both file paths from the Pzsc into the item.
				// If the local name and the remote path are both blank, there is nothing to view
				// or save, so both buttons are hidden.
				if (pz != null) {
					vo.setZt(pz.getZt());
					pzzlxx.setZlmc(pz.getBdlj());
					pzzlxx.setJdlj(pz.getJdlj());
					if (StringUtils.isBlank(pzzlxx.getJdlj()) && StringUtils.isBlank(pzzlxx.getZlmc())) {
						btn.setVisible(false);
						bctn.setVisible(false);
					} else {
						bctn.setVisible(true);
						btn.setVisible(true);
					}

					// 文件状态为等待上传状态出现上传按钮
					if ("04".equals(vo.getZt())) {
						scbtn.setVisible(true);
					} else {
						scbtn.setVisible(false);
					}
				} else {
					btn.setVisible(true);
					bctn.setVisible(true);
					scbtn.setVisible(false);

					// A cache miss marks the row "03".
					vo.setZt("03");// 状态为未上传
				}
			}
		} else {
			btn.setVisible(true);
			bctn.setVisible(true);
			scbtn.setVisible(false);

			vo.setZt("03");// 状态为未上传
		}

		// 处理凭证文件发生了变更
		dtm.refreshRowOnView(row);

		renderPanel.add(lab);
		renderPanel.add(btn);
		renderPanel.add(bctn);
		renderPanel.add(scbtn);

		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(233, 233, 233)));

		if (isSelected) {
			renderPanel.setBackground(new Color(0xC0E2F7));
		} else {
			renderPanel.setBackground(Color.WHITE);
		}
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		this.row = row;

		editPanel = new JPanel();
		editPanel.setLayout(null);
		editPanel.setBackground(Color.WHITE);
		editPanel.setSize(new Dimension(tc.getWidth(), 40));

		JCLabel editlab = new JCLabel();
		editlab.setLocation(10, 5);
		editlab.setSize(70, 25);
		// 凭证件数
		editlab.setText("共[" + (Integer) table.getValueAt(row, PZNUM) + "]件");

		JMButton eidtbtn = new JMButton("查看");
		eidtbtn.setMultiClickThreshhold(2500);// 2500毫秒防止过度点单
		eidtbtn.setLocation(60, 5);
		eidtbtn.setSize(50, 25);
		eidtbtn.setActionCommand("BUT_CK");
		eidtbtn.addActionListener(sssxmgr);

		JMButton bctn = new JMButton("保存");
		bctn.setLocation(115, 5);
		bctn.setSize(50, 25);
		bctn.setMultiClickThreshhold(2500);// 2500毫秒防止过度点单
		bctn.setActionCommand("BUT_SAVE");
		bctn.addActionListener(sssxmgr);

		JMButton eidtscbtn = new JMButton("上传");
		eidtscbtn.setMultiClickThreshhold(2500);// 2500毫秒防止过度点单
		eidtscbtn.setLocation(170, 5);
		eidtscbtn.setSize(50, 25);
		eidtscbtn.setActionCommand("BUT_SC");
		eidtscbtn.addActionListener(sssxmgr);

		// 判断文件状态
		Pzxx pzxx = (Pzxx) table.getValueAt(row, PZCOL);
		PzglVO vo = (PzglVO) dtm.getRowDataOnViewAt(row);

		List<Pzzlxx> pzzlxxList = pzxx.getSqbList();
		if (pzzlxxList != null && pzzlxxList.size() > 0) {
			Pzzlxx pzzlxx = pzzlxxList.get(0);
			// Unlike the renderer, a blank sssquuid here changes nothing: no status is set and all
			// three buttons keep their default visible state, including upload.
			if (PzManage.pzmanage.getMklxSelected().equals("A06") && "2".equals(pzzlxx.getZllx())) {
				if (StringUtils.isNotBlank(pzzlxx.getSssquuid())) {
					Pzsc pz = PzscUtil.pzmap.get(pzzlxx.getSssquuid());
					if (pz != null) {
						vo.setZt(pz.getZt());
						pzzlxx.setZlmc(pz.getBdlj());
						pzzlxx.setJdlj(pz.getJdlj());
						if (StringUtils.isBlank(pzzlxx.getJdlj()) && StringUtils.isBlank(pzzlxx.getZlmc())) {
							eidtbtn.setVisible(false);
							bctn.setVisible(false);
						} else {
							eidtbtn.setVisible(true);
							bctn.setVisible(true);
						}

						// 文件状态为等待上传状态出现上传按钮
						if ("04".equals(vo.getZt())) {
							eidtscbtn.setVisible(true);
						} else {
							eidtscbtn.setVisible(false);
						}
					} else {
						eidtbtn.setVisible(true);
						bctn.setVisible(true);
						eidtscbtn.setVisible(false);

						vo.setZt("03");// 状态为未上传
					}
				}
			} else {
				eidtbtn.setVisible(true);
				bctn.setVisible(true);
				eidtscbtn.setVisible(false);

				vo.setZt("03");// 状态为未上传
			}
		} else {
			eidtbtn.setVisible(true);
			bctn.setVisible(true);
			eidtscbtn.setVisible(false);

			vo.setZt("03");// 状态为未上传
		}
		// 处理凭证文件发生了变更
		dtm.refreshRowOnView(row);

		editPanel.add(editlab);
		editPanel.add(eidtbtn);
		editPanel.add(bctn);
		editPanel.add(eidtscbtn);

		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(233, 233, 233)));
		// An editing cell always uses the selection color, whatever isSelected is.
		editPanel.setBackground(new Color(0xC0E2F7));
		editPanel.setForeground(Color.WHITE);

		return editPanel;
	}

	@Override
	public Object getCellEditorValue() {
		// Returns null because the buttons do the work through SssxMgr rather than producing a
		// cell value.
		return null;
	}

	/**
	 * Dispatches on the action command. View and save share the count check, the permission check
	 * and the re-download pass; upload only opens the upload screen.
	 */
	private class SssxMgr implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String cmd = e.getActionCommand();
			if (cmd.equals("BUT_CK") || cmd.equals("BUT_SAVE")) {
				// 判断凭证文件个数为空的情况，不进行处理
				int count = Integer.parseInt(dtm.getValueAtView(row, PZNUM).toString());
				if (count <= 0) {
					JCMessageBox box = JCMessageBox.createInformationMessageBox(PzManage.pzmanage.getEtpApp().getMainFrame(), "警告", "没有可预览的凭证文件！");
					box.open();
					return;
				}
				PzglVO glvo = (PzglVO) dtm.getRowDataOnViewAt(row);
				Pzxx pzxx = glvo.getPzxx();

				// 查看某项事项的期号的权限
				// 判断用户是否有用该事项的权限
				boolean messageBoxFlag = false;
				String mklx = PzManage.pzmanage.getMklxSelected();
				List<NsrzhYwgnmkdy> gnmkdyList = PzManage.pzmanage.getEtpApp().getNsrzhYwgnmkdyList();
				if (gnmkdyList == null || gnmkdyList.isEmpty()) {
					messageBoxFlag = true;
				} else {
					boolean contains = false;
					if (mklx.equals("A06")) {
						for (NsrzhYwgnmkdy mkdy : gnmkdyList) {
							if (mkdy.getGlbm().equals(pzxx.getSxdm())) {
								contains = true;
								break;
							}
						}
					} else {
						for (NsrzhYwgnmkdy mkdy : gnmkdyList) {
							if (mkdy.getGlbm().equals("btn_main_sssx")) {
								contains = true;
								break;
							}
						}
					}
					if (!contains) {
						messageBoxFlag = true;
					}
				}
				if (messageBoxFlag) {
					JCMessageBox box = JCMessageBox.createErrorMessageBox(PzManage.pzmanage.getEtpApp().getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
					int option = box.open();
					// Only a dialog result of 0 or 1 aborts; any other result continues.
					if (option == 1 || option == 0) {
						return;
					}
				}

				// 判断是申报还是申请 SB --- 申报， SQ --- 申请
				String flFalg = null;
				if (mklx.equals("A06")) {
					flFalg = "SB";
				} else {
					flFalg = "SQ";
				}

				// 生成附表资料,申请表 ,复议文件列表
				List<Object> dataList = new ArrayList<Object>();
				dataList.add(pzxx.getSqbList());
				dataList.add(pzxx.getFbzlList());
				dataList.add(pzxx.getPfwjList());

				// 记录下载失败的资料，保存时跳过
				List<Pzzlxx> downLoadFalseList = new ArrayList<Pzzlxx>();
				for (int i = 0; i < dataList.size(); i++) {
					List<Pzzlxx> zlxxList = (ArrayList<Pzzlxx>) dataList.get(i);
					for (int j = 0; j < zlxxList.size(); j++) {
						Pzzlxx zlxx = zlxxList.get(j);
						String flag = zlxx.getHzlx();

						// A null local name shows a notice. The break skips only the rest of the
						// current list; the next list is still checked.
						if (zlxx.getZlmc() == null) {
							JCMessageBox box = JCMessageBox.createInformationMessageBox(PzManage.pzmanage.getEtpApp().getMainFrame(), "警告", "客户端的[" + zlxx.getDzbdmc()
									+ "]不存在请先上传，后查看");
							box.open();
							break;
						}
						// 判断该地址有没有该凭证。没有就去云端去下载单个文件
						if (!FileUntil.isexists(zlxx.getZlmc())) {
							JCMessageBox box = JCMessageBox.createInformationMessageBox(PzManage.pzmanage.getEtpApp().getMainFrame(), "警告", "客户端的[" + zlxx.getDzbdmc()
									+ "]不存在程序将会重新下载。请稍后。。。");
							final JCButton qdButton = (JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0);
							qdButton.setText("确定");
							int option = box.open();
							if (option == 1) {
								box.dispose();
								if (mklx.equals("A06")) {
									loading = new Loading(PzManage.pzmanage.getEtpApp().getMainFrame());
									loading.setModal(false);
									loading.getLabel().setText("正在加载下载[ " + zlxx.getDzbdmc() + " ]，请稍候...");
									loading.start();
									SfzhService sfzhService = SpringBeanManager.sfzhService;
									// 下载单个文件
									Sbb sbb = new Sbb();
									Map<String, String> map = new HashMap<String, String>();
									map.put("pzxh", zlxx.getPzxh());
									map.put("flag", flag);
									map.put("jdlj", zlxx.getJdlj());
									// "03" for type "2" items, otherwise "04". This becomes the
									// file-name suffix, so pzxh "P1" with type "2" gives
									// DZBDPZ_DIR/<djxh>/P103.pdf.
									map.put("zlxx", zlxx.getZllx().equals("2") ? "03" : "04");

									boolean downloadRes = sbb.downLoadAttach(map);
									if (downloadRes) {
										// 重新修改客户端的凭证文件名
										String wjm = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + CurrentUser.get_DsdjXh() + EtpConst.FILE_SEP + zlxx.getPzxh() + map.get("zlxx")
												+ ".pdf";
										zlxx.setZlmc(wjm);
										map.put("pzwjm", wjm);
										map.put("uuid", zlxx.getZluuid());
										map.put("zlxx", zlxx.getZllx().equals("2") ? "03" : "04");
										// hzlx chooses which stored record gets the new file name:
										// SB, JK or FLZL. Any other value updates nothing beyond
										// the in-memory item.
										if (flag.equals("SB")) {
											sfzhService.updatePzwjm(map);
										} else if (flag.equals("JK")) {
											sfzhService.updateJKPzwjm(map);
										} else if (flag.equals("FLZL")) {
											Sb_flzl flzl = new Sb_flzl();
											flzl.setFlzl_fjm(wjm);
											flzl.setFlzluuid(zlxx.getZluuid());
											SpringBeanManager.sbFlzlService.updateSbFlzlWjmByLsh(flzl);
										}
									} else {
										// 如果失败就记录该实体对象的名字
										downLoadFalseList.add(zlxx);
										logger.info(zlxx.getDzbdmc() + "下载失败，凭证序号为:[" + zlxx.getPzxh() + "]局端路径为:[" + zlxx.getJdlj() + "]");
										box = JCMessageBox.createInformationMessageBox(PzManage.pzmanage.getEtpApp().getMainFrame(), "警告", "客户端的[" + zlxx.getDzbdmc() + "]下载失败！");
										box.open();
									}
									loading.end();
								}
							} else {
								return;
							}
						}
					}
				}
				// The viewer receives dataList after the re-download pass, so the items already
				// carry their updated local names.
				if (cmd.equals("BUT_CK")) {
					PzViewVO vo = new PzViewVO();
					vo.setDateList(dataList);
					vo.setSxmc(pzxx.getSxmc());
					vo.setSqrq(pzxx.getSqrq_str());
					vo.setHzrq(pzxx.getHzrq_str());
					vo.setSqtjr(pzxx.getSqtjrmc());
					// 获取申请状态名称
					DbtztxsjInce dbtztxsjInce = new DbtztxsjInce();
					vo.setSqzt(dbtztxsjInce.getSqztMc(pzxx.getSxdm(), pzxx.getSqztmc(), "0", pzxx.getSqztdm()));

					PzViewFrame pzview = new PzViewFrame(vo, flFalg);

					ModelUtil.newInstance().setModel(PzManage.pzmanage.getEtpApp().getMainFrame(), pzview);

					// Ends the edit session so the cell reverts to the renderer's panel.
					fireEditingStopped();
				} else if (cmd.equals("BUT_SAVE")) {
					// Saves every item across the three lists unless a failed download has the
					// same non-null jdlj. A failed item with a null jdlj is therefore still
					// attempted.
					for (int i = 0; i < dataList.size(); i++) {
						ArrayList<Pzzlxx> pzzlist = (ArrayList<Pzzlxx>) dataList.get(i);

						for (int j = 0; j < pzzlist.size(); j++) {
							Pzzlxx pzzlxx = pzzlist.get(j);

							boolean b = false;
							for (int k = 0; k < downLoadFalseList.size(); k++) {
								if (downLoadFalseList.get(k) != null && downLoadFalseList.get(k).getJdlj() != null && downLoadFalseList.get(k).getJdlj().equals(pzzlxx.getJdlj())) {
									b = true;
									break;
								}
							}

							// 没有下载失败的就保存
							if (!b) {
								// A false return shows an error for that item only, and the loop
								// goes on to the next one.
								if (!PDFPane.save(pzzlxx.getZlmc(), pzzlxx.getDzbdmc())) {
									JCMessageBox.createErrorMessageBox(PzManage.pzmanage.getEtpApp().getMainFrame(), "错误", "《" + pzzlxx.getDzbdmc() + "》保存失败！").open();
								}
							}
						}
					}
				}
			} else if (cmd.equals("BUT_SC")) {
				// Opens the upload screen with no count or permission check.
				PzscUtil.showPzsc();
			}
		}
	}
}
