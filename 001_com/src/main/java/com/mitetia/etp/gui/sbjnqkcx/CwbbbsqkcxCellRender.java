/*
 * Draws and handles a button column in the report query table, acting as both renderer and editor
 * for one TableColumn, with the header text fixed at construction choosing the button label and
 * behaviour. Rendering only paints a button per row, while the editor builds a clickable button
 * whose action command tells the inner listener what to do. The first two commands tag the row's
 * BcpzVO with a report type and hand it to DriectConnectWb; the third runs viewPdf, which finds
 * the row's stored document, downloads it if it is missing locally, records the new file name and
 * opens PzViewFrame. The fields dtm, row and vo are shared: render and edit calls overwrite them,
 * and the listener and zfProcess read them. CwbbbsqkcxFrame.sbjnqkcxFrame must be set before this
 * class is constructed.
 */
package com.mitetia.etp.gui.sbjnqkcx;

import com.mitetia.etax.biz.pzmanage.service.PzManageService;
import com.mitetia.etax.biz.sbzfandbsb.service.SbzfAndBsbService;
import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.FileUntil;
import com.mitetia.etp.gui.pzmanage.PzViewFrame;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.Loading;
import com.mitetia.etp.gui.widget.MyTableModel;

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

import org.apache.log4j.Logger;

public class CwbbbsqkcxCellRender extends AbstractCellEditor implements TableCellEditor,
		TableCellRenderer {

	private static final long serialVersionUID = 1213133132414342L;

	/**
	 * Log output is used only when a download fails in viewPdf.
	 */
	private final Logger logger = Logger.getLogger(CwbbbsqkcxCellRender.class);
	
	private JPanel renderPanel;

	private JPanel editPanel;

	/**
	 * Taken from the table on every render and edit call; the listener and zfProcess read rows
	 * through it, so zfProcess needs at least one prior call.
	 */
	private MyTableModel<?> dtm;

	/**
	 * View row index, set only by the editor, so the listener and zfProcess act on the row last
	 * put into edit mode.
	 */
	private int row;

	private EtpApp etpApp;

	private String headerValue;

	/**
	 * Replaced on every paint of any row, so it cannot be trusted to hold the clicked row.
	 */
	private BcpzVO vo;
	
	Loading loading = null;

	public CwbbbsqkcxCellRender(TableColumn tc) {
		// Keeps the header text. The three header texts compared later must match exactly, with no
		// trailing spaces.
		headerValue = String.valueOf(tc.getHeaderValue());
		// Reads the frame's static reference, which throws if no CwbbbsqkcxFrame has been built
		// yet.
		etpApp = CwbbbsqkcxFrame.sbjnqkcxFrame.getEtpApp();
		// Registering as editor too makes clicks in this column reach a live button, since
		// renderer components are only painted.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		vo = (BcpzVO) dtm.getRowDataOnViewAt(row);
		// A fresh button and panel are built on each paint; no listener is needed because the
		// rendered component is never clicked.
		JMButton btn = new JMButton(headerValue);
		btn.setForeground(new Color(200,87,10));
		renderPanel = new JPanel();
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			renderPanel.setBackground(Color.WHITE);
		}
		// Any header other than these three yields an empty panel.
		if("资产负债表".equals(headerValue)){
			btn.setPreferredSize(new Dimension(75,25));
			renderPanel.add(btn);
		} else if("利润表".equals(headerValue)){
			btn.setPreferredSize(new Dimension(75,25));
			renderPanel.add(btn);
		} else if("查看".equals(headerValue)){
			btn.setPreferredSize(new Dimension(75,25));
			// Rows with a null or empty sssqlsh still get a button, but it is hidden, leaving the
			// cell blank.
			if(vo.getSssqlsh()==null||vo.getSssqlsh().equals("")){
				btn.setVisible(false);
				renderPanel.add(btn);
			} else{
				renderPanel.add(btn);
			}
		}
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		// Stored for the listener, which runs after this method returns.
		this.row = row;
		vo = (BcpzVO) dtm.getRowDataOnViewAt(row);
		JMButton btn = new JMButton(headerValue);
		btn.setPreferredSize(new Dimension(60, 25));
		btn.setFocusable(true);
		// Each edit call builds a new button, so one button never gets a second listener.
		btn.addActionListener(new SbjnqkcxCkdyCellRenderMgr());
		editPanel = new JPanel();
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
		// The editing cell always uses the selection colour, whatever isSelected says.
		editPanel.setBackground(new Color(192, 226, 247));
		if("资产负债表".equals(headerValue)){
			btn.setActionCommand("OpenZcfzbCkdy");
			btn.setPreferredSize(new Dimension(60,25));
			editPanel.add(btn);
		} else if("利润表".equals(headerValue)){
			btn.setActionCommand("OpenLrbCkdy");
			btn.setPreferredSize(new Dimension(60,25));
			editPanel.add(btn);
		} else if("查看".equals(headerValue)){
			btn.setActionCommand("OpenPdf");
			btn.setPreferredSize(new Dimension(60,25));
			// Same hiding rule as the renderer, so OpenPdf can only be clicked on rows with a
			// non-empty sssqlsh.
			if(vo.getSssqlsh()==null||vo.getSssqlsh().equals("")){
				btn.setVisible(false);
				editPanel.add(btn);
			}else{
				editPanel.add(btn);
			}
		}
		
		return editPanel;
	}

	@Override
	public Object getCellEditorValue() {
		// The column holds no editable value; the editor exists only to host the button.
		return null;
	}

	private class SbjnqkcxCkdyCellRenderMgr implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd = ((JCButton) e.getSource()).getActionCommand();
			// Re-reads the row from the model instead of using the vo field, because painting
			// other rows overwrites that field.
			BcpzVO vo = (BcpzVO) dtm.getRowDataOnViewAt(row);
			if ("OpenZcfzbCkdy".equals(cmd)) {
				// Type "1" goes with the first header and "2" with the second; both then open the
				// same "cwbbmxcx" action with this VO.
				vo.setCwbbCxType("1");
				new DriectConnectWb(etpApp, vo).connectByAction("cwbbmxcx");
				return;
			} else if("OpenLrbCkdy".equals(cmd)){
				vo.setCwbbCxType("2");
				new DriectConnectWb(etpApp, vo).connectByAction("cwbbmxcx");
				return;
			} else if("OpenPdf".equals(cmd)){
				viewPdf(vo);
				return;
			}
		}

	}
	
	//pdf预览
	public void viewPdf(BcpzVO vo) {
		JCMessageBox box = null;
		PzManageService service = SpringBeanManager.pzManageService;
		Pzxx pz = new Pzxx();
		// The row's sssqlsh is used as the uuid to query the stored document entries.
		pz.setUuid(vo.getSssqlsh());
		List<Pzzlxx> rstZlxxList = service.queryCwbbSbPzzlxxByBeanClause(pz);
		Pzzlxx sqbPzzlxx = null;
		if(rstZlxxList!=null&&rstZlxxList.size()>0){
			// There is no break, so the last entry with zllx "2" wins; a null or empty list leaves
			// sqbPzzlxx null and leads to the warning at the end.
			for (int j = 0; j < rstZlxxList.size(); j++) {
				if(rstZlxxList.get(j).getZllx()!=null&&rstZlxxList.get(j).getZllx().equals("2")){
					sqbPzzlxx = rstZlxxList.get(j);
				}
			}
		}
		if(sqbPzzlxx!=null && sqbPzzlxx.getZlmc() != null ){
			if(! FileUntil.isexists(sqbPzzlxx.getZlmc())){
				box = JCMessageBox.createInformationMessageBox(CwbbbsqkcxFrame.sbjnqkcxFrame,"警告","客户端的["+sqbPzzlxx.getDzbdmc()+"]不存在程序将会重新下载。请稍后。。。");
				box.open();
				// Started before the download and ended after it, on both the success and failure
				// branches.
				loading = new Loading(CwbbbsqkcxFrame.sbjnqkcxFrame);
				loading.setModal(false);
				loading.getLabel().setText("正在加载下载["+" "+sqbPzzlxx.getDzbdmc()+" "+"]，请稍候...");
				loading.start();
				SfzhService sfzhService = SpringBeanManager.sfzhService;
				Sbb sbb = new Sbb();
				Map<String,String> map = new HashMap<String,String>();
				// The trim calls below need hzlx and pzxh to be non-null.
				String flag = sqbPzzlxx.getHzlx();
				map.put("pzxh", sqbPzzlxx.getPzxh().trim());
				map.put("flag", flag.trim());
				map.put("jdlj", sqbPzzlxx.getJdlj());
				// The "03" here matches the "03" suffix in the local file name built below.
				map.put("zlxx","03");
				boolean downloadRes = sbb.downLoadAttach(map);
				String wjm = null;
				if(downloadRes){
					// For example, a pzxh of "123" gives DZBDPZ_DIR, then the user's DsdjXh, then
					// "12303.pdf", joined by FILE_SEP.
					wjm = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP
							+ CurrentUser.get_DsdjXh() + EtpConst.FILE_SEP +
							sqbPzzlxx.getPzxh()+"03"+".pdf";
					sqbPzzlxx.setZlmc(wjm);
					map.put("pzwjm", wjm);
			        map.put("uuid",sqbPzzlxx.getZluuid());
				    // hzlx picks which stored record gets the new file name (SB, JK or FLZL); any
				    // other value updates nothing but still opens the file.
				    if (flag.trim().equals("SB")) {
						sfzhService.updatePzwjm(map);
					} else if (flag.trim().equals("JK")) {
						sfzhService.updateJKPzwjm(map);
					} else if (flag.trim().equals("FLZL")) {
						Sb_flzl flzl = new Sb_flzl();
						flzl.setFlzl_fjm(wjm);
						flzl.setFlzluuid(sqbPzzlxx.getZluuid());
						SpringBeanManager.sbFlzlService
								.updateSbFlzlWjmByLsh(flzl);
					}
				}else{
					logger.info(sqbPzzlxx.getDzbdmc()+"下载失败，凭证序号为:["+sqbPzzlxx.getPzxh()+"]局端路径为:["+sqbPzzlxx.getJdlj()+"]");
					box = JCMessageBox.createInformationMessageBox(CwbbbsqkcxFrame.sbjnqkcxFrame,"警告","客户端的["+sqbPzzlxx.getDzbdmc()+"]下载失败，请稍候重试！");
					box.open();
				}
				loading.end();
				if(wjm!=null){
					new PzViewFrame( etpApp,wjm);
				}
			}else{
				// The local file exists, so it opens directly with no download.
				new PzViewFrame( etpApp,sqbPzzlxx.getZlmc());
			}
		}else{
			// Reached when no entry with zllx "2" and a non-null zlmc was found.
			box = JCMessageBox.createWarningMessageBox(CwbbbsqkcxFrame.sbjnqkcxFrame,"提示", "没有找到本地凭证文件，需要从服务器更新数据，请选择所需要查看数据的所属日期进行刷新。");
			box.setModal(true);
			box.open();
		}
	}

	/**
	 * Asks the service to void the report using the row's cwblx, period start and end, and sblsh.
	 * On success it deletes that row index from the frame's table and refreshes the page. It
	 * returns the message box unopened, leaving the caller to show it.
	 */
	public JCMessageBox zfProcess() throws Exception {
		JCMessageBox box = null;
		BcpzVO vo = (BcpzVO) dtm.getRowDataOnViewAt(row);
		SbzfAndBsbService service = SpringBeanManager.sbzfAndBsbService;
		boolean result = service.doPreCwbbZf(vo.getCwblx(), vo.getSfssrqq(), vo.getSfssrqz(), vo.getSblsh());
		if (result) {
			box = JCMessageBox.createInformationMessageBox(
					CwbbbsqkcxFrame.sbjnqkcxFrame, "信息", "作废成功！");
			CwbbbsqkcxFrame.sbjnqkcxFrame.ssbTable.getModel().delRowAt(row);
			CwbbbsqkcxFrame.sbjnqkcxFrame.ssbTable.updateCurPage();
		} else {
			// On failure the message text is CurrentUser's stored error message.
			box = JCMessageBox.createWarningMessageBox(
					CwbbbsqkcxFrame.sbjnqkcxFrame, "提示",
					CurrentUser.getErrorMsg());
		}
		return box;
	}
}
