/*
 * Draws and handles an operations column in a table of financial-report filing rows (SbztVO),
 * using one object as both cell renderer and cell editor. Both paths read the row's czmc text and
 * turn it into up to three buttons, 查看, 填报 and 作废. Only the editor's buttons get this object as
 * listener, so clicks reach actionPerformed. actionPerformed checks permission and may hand off to
 * DriectConnectWb, or else starts a LoadingWorker that names sbProcess, ckProcess or zfProcess.
 * Those methods rely on the dtm and row fields set by the last getTableCellEditorComponent call.
 * Before an SbFrame is opened, sbProcess and bsbProcess copy the row's period, tax-office and
 * registration values into CurrentUser's static setters.
 */
package com.mitetia.etp.gui.sfzh;

import com.mitetia.etax.biz.sbzfandbsb.service.SbzfAndBsbService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;
import com.mitetia.etp.gui.sfzh.ckpz.SfzhPzViewFrame;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * The rendered copy is only a picture: getPanel is called with type 0 there and adds no listeners.
 * The editor copy, built with type 1, is the one whose buttons react to clicks.
 */
public class SfzhCwxxTableCellRender extends AbstractCellEditor implements
		TableCellEditor, TableCellRenderer, ActionListener{
	private static final long serialVersionUID = 3991344242988126283L;
	/**
	 * Both fields are read once, from the static EtpApp.etpApp, when the object is built, so the
	 * application and its main frame must exist before any column is wired up.
	 */
	EtpApp etpApp = EtpApp.etpApp;
	MainFrame frame = etpApp.getMainFrame();
	/**
	 * getBtns matches these labels as substrings of the row's czmc text.
	 */
	private static final String CK = "查看";
	private static final String SB = "申报";
	private static final String TB = "填报";
	private static final String ZF = "作废";
	private JPanel renderPanel;
	private JPanel editPanel;
	/**
	 * Both the renderer and the editor overwrite dtm. Only the editor sets row, and
	 * actionPerformed plus every *Process method read the row back through these two fields.
	 */
	private MyTableModel<?> dtm;
	private int row;
	private JMButton ckbtn;
	private JMButton tbbtn;
	private JMButton zfbtn;
	
	public SfzhCwxxTableCellRender(TableColumn tc){
		// Registering itself as both editor and renderer means one instance serves every cell of
		// the column.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}
	
	@Override
	public Object getCellEditorValue() {
		// Editing never changes the cell's value; the editor exists only to make the buttons
		// clickable.
		return null;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		
		// A fresh panel is built on every paint, so buttons from an earlier call never build up on
		// it.
		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 15));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if (isSelected) {
			// Painting a selected row also reports its index to SfzhPane, so the pane's selection
			// follows the rendered highlight.
			SfzhPane.sfzhpane.setPaneSelectRowIndex(row);
			renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			renderPanel.setBackground(Color.WHITE);
		}
		
		// row is a view index, which is why the view-based getter is used.
		SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
		String czmc = svo.getCzmc();
		if(StringUtils.isBlank(czmc)){
			return renderPanel;
		}
		// 申报 is shown as 填报 so that getBtns' TB check finds it. For example, czmc "查看申报作废" with
		// zfbz "1" becomes "查看填报" and yields two buttons.
		czmc = czmc.replaceAll("申报","填报");
		// The blank check on zfbz comes before equals, so a null zfbz only skips the removal of
		// 作废.
		if(StringUtils.isNotBlank(svo.getZfbz()) && czmc.contains("作废") && svo.getZfbz().equals("1")){
			czmc = czmc.replaceAll("作废","");
		}
		if(StringUtils.isNotBlank(czmc)){
			renderPanel = getPanel(renderPanel, svo, czmc, 0);
		}
		return renderPanel;
	}
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		// The row is saved here because the button's ActionEvent carries no row information.
		this.row = row;
		
		editPanel = new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 15));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		// The editor only exists for the row being clicked, so it always uses the selected colour.
		editPanel.setBackground(new Color(192, 226, 247));
		
		SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
		String czmc = svo.getCzmc();
		if(StringUtils.isBlank(czmc)){
			return editPanel;
		}
		czmc = czmc.replaceAll("申报","填报");
		if(StringUtils.isNotBlank(svo.getZfbz()) && czmc.contains("作废") && svo.getZfbz().equals("1")){
			czmc = czmc.replaceAll("作废","");
		}
		if(StringUtils.isNotBlank(czmc)){
			editPanel = getPanel(editPanel, svo, czmc, 1);
		}
		return editPanel;
	}

	/**
	 * type 0 builds display-only buttons and type 1 builds live ones. One name gives a
	 * left-aligned flow. Two names go in a single inner row, although the grid has two slots.
	 * Three names give two buttons on the first row and one on the second. getBtns never returns
	 * more than three.
	 */
	private JPanel getPanel(JPanel panel, SbztVO svo,String czmc,int type){
		List<String> btnnames = getBtns(czmc);
		if(btnnames == null || btnnames.isEmpty()){
			return panel;
		}
		if(btnnames.size() == 1){
			panel.setLayout(new FlowLayout(FlowLayout.LEFT,0,10));
			// FlowLayout does not use the "Start" constraint, so the button is placed by order
			// alone.
			panel.add(getBtnByName(btnnames.get(0),type),"Start");
		}else if(btnnames.size() == 2){
			panel.setLayout(new GridLayout(2,1,2,2));
			JPanel frow = new JPanel();
			// Inner rows copy the parent's background so the selection colour shows behind the
			// buttons.
			frow.setBackground(panel.getBackground());
			frow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			frow.add(getBtnByName(btnnames.get(0),type));
			frow.add(getBtnByName(btnnames.get(1),type));
			panel.add(frow);
		}else if(btnnames.size() == 3){
			panel.setLayout(new GridLayout(2,2,2,2));
			JPanel frow = new JPanel();
			frow.setBackground(panel.getBackground());
			frow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			frow.add(getBtnByName(btnnames.get(0),type));
			frow.add(getBtnByName(btnnames.get(1),type));
			JPanel srow = new JPanel();
			srow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			srow.setBackground(panel.getBackground());
			srow.add(getBtnByName(btnnames.get(2),type));
			panel.add(frow);
			panel.add(srow);
		}
		return panel;
	}

	/**
	 * Any name other than the three labels returns null. getPanel only passes names that getBtns
	 * produced.
	 */
	private JMButton getBtnByName(String name,int type) {
		JMButton btn = null;
		if(name.equals(CK)){
			btn = new JMButton("查看");
			btn.setPreferredSize(new Dimension(40, 20));
			if(type == 1){
				btn.setActionCommand("ETP_SFZH_CWBB_CK");
				btn.addActionListener(this);
			}
		}else if(name.equals(TB)){
			btn = new JMButton("填报");
			btn.setPreferredSize(new Dimension(40, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SFZH_CWBB_SB");
			}
		}else if(name.equals(ZF)){
			btn = new JMButton("作废");
			btn.setPreferredSize(new Dimension(40, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SFZH_CWBB_ZF");
			}
		}
		if(btn != null){
			// A click that comes within 1500 ms of the previous one is ignored by the button,
			// which keeps a double-click from starting the same task twice.
			btn.setMultiClickThreshhold(1500L);
		}
		return btn;
	}
	
	/**
	 * The result order is always CK, TB, ZF, whatever the order in the text. Each label is added
	 * at most once.
	 */
	private List<String> getBtns(String czmc){
		List<String> btnnames = new ArrayList<String>();
		if(czmc.contains(CK)){
			btnnames.add(CK);
		}
		if(czmc.contains(TB)){
			btnnames.add(TB);
		}
		if(czmc.contains(ZF)){
			btnnames.add(ZF);
		}
		return btnnames;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// row is the one stored by the last editor call; it is pushed back to the pane so the
		// clicked row becomes the selected one.
		SfzhPane.sfzhpane.setPaneSelectRowIndex(row);
		if(e.getActionCommand().equals("ETP_SFZH_CWBB_SB")){
			/**
			 * 判断当前用户有这个事项的权限否
			 */
			SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
			boolean hasRight = hasRight(svo);
			if(!hasRight){
				JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
				box.open();
				return;
			}
			// This report code skips the local filing flow and connects straight through with the
			// "zdsy" action.
			if(svo.getSssxbm().equals("CWBB_ZDSYDQY")){
				new DriectConnectWb(etpApp, null).connectByAction("zdsy");
				return;
			}
			//该类税务机关的财务报表转到外网处理
			if(svo.getSwjgdm().matches("24420\\d+") && (CurrentUser.getCwbbsbfs().equals("1") || CurrentUser.getCwbbsbfs().equals("-1"))){
				new DriectConnectWb(etpApp, null).connectByAction("cwbb");
				return;
			}
			new LoadingWorker(frame, this,"sbProcess").execute();
		}
		if(e.getActionCommand().equals("ETP_SFZH_CWBB_CK")){
			/**
			 * 判断当前用户有这个事项的权限否
			 */
			SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
			boolean hasRight = hasRight(svo);
			if(!hasRight){
				JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
				box.open();
				return;
			}
			// For this code, viewing goes straight to the local view, with no office or attachment
			// checks.
			if(svo.getSssxbm().equals("SXA011030001")){
				new LoadingWorker(frame, this,"ckProcess").execute();
			}else{
				//该类税务机关的财务报表转到外网处理
				if(svo.getSwjgdm().matches("24420\\d+") && (CurrentUser.getCwbbsbfs().equals("1") || CurrentUser.getCwbbsbfs().equals("-1"))){
					new DriectConnectWb(etpApp, null).connectByAction("cwbb");
					return;
				}
				//判断是否有相关申报表
				Map<String,String> map = new HashMap<String,String>();
				map.put("sssqlsh", svo.getSssqlsh());
				
				// An empty or null result means no stored filing form exists for this application
				// number, so viewing is handed to the connection with the row itself.
				List<Map<String,String>> pzwjms = SpringBeanManager.sfzhService.queryForSBPzwjm(map);
				if(pzwjms == null || pzwjms.isEmpty()){
					//没有申报表时转到外网处理
					new DriectConnectWb(etpApp, svo).connectByAction("cwbbbscx");
					return;
				}
				new LoadingWorker(frame, this,"ckProcess").execute();
			}
		}
		if(e.getActionCommand().equals("ETP_SFZH_CWBB_CXSB")){
			new LoadingWorker(frame, this,"sbProcess").execute();
		}
		if(e.getActionCommand().equals("ETP_SFZH_CWBB_ZF")){
			/**
			 * 判断当前用户有这个事项的权限否
			 */
			SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
			boolean hasRight = hasRight(svo);
			if(!hasRight){
				JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
				box.open();
				return;
			}
			/**
			 * 作废
			 */
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame, "作废", "该事项已申报,确定需要作废吗?");
			box.setModal(true);
			if(SfzhUtil.sfysb(svo.getSbztdm())){
				// 4 表示用户选择了“是”
				if(box.open() != 4){
					return;
				}
			}
			new LoadingWorker(frame, this,"zfProcess").execute();
		}
	}
	
	/**
	 * Goes through the checks in order: report-type change, duplicate filing, form version,
	 * refiling of the current period, period order, then voided or filed state. Error boxes are
	 * returned unopened. null means the user declined a question.
	 */
	public JCMessageBox sbProcess() throws Exception{
		JCMessageBox box = null;
		SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
		
		/**
		 * 判断财务报告类型是否变化
		 * 
		 * 如果有则应该相应的更改报表类型
		 */
		Map<String,String> checkcwbbbg = SfzhUtil.checkCwbbbg(svo);
		// When the report type has changed, rows for the new code in status 01, 02 or 32 for the
		// same period are looked up. If the user answers yes, the first one replaces svo for every
		// later step.
		if(checkcwbbbg.get("isbg").equals("true")){
			String bgcwbbdm = checkcwbbbg.get("sssxdm");
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("djxh", svo.getDjxh());
			List<String> sssxdm = new ArrayList<String>();
			sssxdm.add(bgcwbbdm);
			map.put("sssxdm", sssxdm);
			List<String> sqztdm = new ArrayList<String>();
			sqztdm.add("01");
			sqztdm.add("02");
			sqztdm.add("32");
			map.put("sqztdm", sqztdm);
			map.put("nsqj", svo.getNsqj());
			
			List<SbztVO> vos = SpringBeanManager.sfzhService.querySbztData(map);
			if(vos != null && !vos.isEmpty()){
				box = JCMessageBox.createQuestionMessageBox(EtpApp.etpApp.getMainFrame(), "财务报表类型变更", "您已变更过财务报表类型,现在报送变更过的财务报表吗?");
				int option = box.open();
				if(option == 4){
					svo = vos.get(0);
				}
			}
		}
		/**
		 * 判断是否已备案
		 */
		if(svo.getSssxbm().equals("SXA011030001")){
			/**
			 * 已备案过则不支持重复备案
			 */
			if(SfzhUtil.sfysb(svo.getSbztdm())){
				box = JCMessageBox.createErrorMessageBox(frame, "已备案", "财务、会计制度已备案，客户端不支持重复备案，如需变更，请到大厅变更！");
				return box;
			}
			
		}
		
		/**
		 * 检查电子表单版本
		 */
		Map<String,String> qxbsb = SfzhUtil.getQxSbbsb(svo, "1");
		String bdtb = qxbsb.get("bdtb");
		// A blank bdtb or "2" stops the filing before anything is opened.
		if(StringUtils.isBlank(bdtb) || bdtb.equals("2")){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "检查电子表单版本失败!请稍后重试!");
			return box;
		}
		
		/**
		 * 查询申报状态是否申报过
		 */
		boolean isdq = svo.getNsqj().equals(DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM"));
		boolean sfsb = SfzhUtil.sfysb(svo.getSbztdm());
		
		if(isdq && sfsb){//当期并且已经申报
			box = JCMessageBox.createQuestionMessageBox(EtpApp.etpApp.getMainFrame(), "确认", "该财务报表已报送,确认重新报送?");
			box.setModal(true);
			int option = box.open();
			if(option != 4){
				return null;
			}
		}
		// The ordering checks run only when checkCaktsjsfdq reports false.
		boolean sfcadq = SfzhUtil.checkCaktsjsfdq(svo);
		if(!sfcadq){
			/**
			 * 判断上期是否申报
			 */
			SfzhUtil.getSqsj(svo);
			// Calendar months start at zero, so MONTH 1 is February. A server date in year N gives
			// "(N-1)02", and only periods other than that one need the prior period filed.
			Calendar tempca = Calendar.getInstance();
			tempca.setTime(CurrentUser.get_ServerDate());
			tempca.add(Calendar.YEAR, -1);
			tempca.set(Calendar.MONTH, 1);
			tempca.set(Calendar.DATE, 1);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
			if(!sdf.format(tempca.getTime()).equals(svo.getNsqj())){
				boolean sqsfsb = SfzhUtil.sssxSqsfsb(svo);
				if(!sqsfsb){
					box = JCMessageBox.createErrorMessageBox(frame, "未报送上期的财务报表", "您选择的财务报表上期未报送，请您按时间顺序报送！");
					return box;
				}
			}
			// If checkSfdqSq is false, refiling is blocked once the following period has already
			// been filed.
			boolean sfdqsq = SfzhUtil.checkSfdqSq(svo);
			if(!sfdqsq){
				boolean xqsfsb = SfzhUtil.sssxXqsfsb(svo);
				if(xqsfsb){
					box = JCMessageBox.createErrorMessageBox(frame, "已报送下期的财务报表", "您选择的财务报表存在下一期已报送数据，不能重新报送，若需重新报送，请上门报送！");
					return box;
				}
			}
		}
		/**
		 * 已申报或已作废时，查找有效的申报记录，没有则转到补申报
		 */
		if((SfzhUtil.sfysb(svo.getSbztdm()) && !"1".equals(svo.getZfbz())) || "1".equals(svo.getZfbz())){
			if("1".equals(svo.getZfbz())){
				box = JCMessageBox.createQuestionMessageBox(frame, "事项已作废", "该事项已作废,确定需要补申报吗?");
				box.setModal(true);
				if(box.open() != 4){
					return null;
				}
			}
			//only for one sssxdm
			Map<String,Object> map = new HashMap<String, Object>();
			map.put("nsqj", svo.getNsqj());
			map.put("djxh", svo.getDjxh());
			List<String> sssxdm = new ArrayList<String>();
			sssxdm.add(svo.getSssxbm());
			map.put("sssxdm",sssxdm);
			List<String> sqztdm = new ArrayList<String>();
			sqztdm.add("32");
			sqztdm.add("01");
			sqztdm.add("02");
			map.put("sqztdm",sqztdm);
			map.put("zfbz","0");
			List<SbztVO> volist = SpringBeanManager.sfzhService.querySbztData(map);
			if(volist == null || volist.isEmpty()){
				return bsbProcess();
			}
			svo = volist.get(0);
		}
		// The filing frame takes its context from these static CurrentUser values, so they must be
		// set before openSbFrame. Txm is cleared for each new filing.
		CurrentUser.set_Sssqlsh(svo.getSssqlsh());
		CurrentUser.set_Txm("");
		CurrentUser.set_Gljg(svo.getSwjgmc());
		CurrentUser.set_Nsqj(svo.getNsqj());
		CurrentUser.set_Gljgdm(svo.getSwjgdm() == null ? "":svo.getSwjgdm());
		CurrentUser.set_Zsjgdm(svo.getZsjgdm() == null ? "":svo.getZsjgdm());
		CurrentUser.set_Djxh(svo.getDjxh());
		CurrentUser.set_RqQ(DateUtil.format(svo.getSssqq()));
		CurrentUser.set_RqZ(DateUtil.format(svo.getSssqz()));
		return openSbFrame(svo);
	}

	/**
	 * Sets CurrentUser's code whether or not openSBFrame_QA succeeds. It returns null once the
	 * frame is shown, or an error box carrying CurrentUser's error message.
	 */
	public JCMessageBox openSbFrame(SbztVO svo) {
		JCMessageBox box = null;
		DzbdFileUtil df = new DzbdFileUtil();
		boolean opened = df.openSBFrame_QA(svo.getSssxbm(), svo.getSbztdm());
		CurrentUser.setSssxdm(svo.getSssxbm());
		SbFrame sbframe = null;
		if(opened){
			sbframe = new SbFrame(etpApp, svo.getSssqlsh(), svo.getSbztdm(),
					svo.getSssxbm());
			ModelUtil.newInstance().setModel(frame, sbframe);
		}else{
			box = JCMessageBox.createErrorMessageBox(frame, "提示", "初始化申报框架错误:" + CurrentUser.getErrorMsg());
		}
		return box;
	}

	public void ckProcess() throws Exception {
		SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
		// Viewing always uses the row read from the table, with none of the checks that sbProcess
		// runs.
		SfzhPzViewFrame sfzhpzview = new SfzhPzViewFrame(svo);
		ModelUtil.newInstance().setModel(frame, sfzhpzview);
	}
	
	/**
	 * Voiding is refused once the next period has been filed. On success it builds ZfFream,
	 * refreshes the pane's status panel and returns null; on failure it returns the service's
	 * error message.
	 */
	public JCMessageBox zfProcess() throws Exception{
		JCMessageBox box = null;
		SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
		//下一期已报送则不能作废
		boolean xqsfsb = SfzhUtil.sssxXqsfsb(svo);
		if(xqsfsb){
			box = JCMessageBox.createErrorMessageBox(frame, "已报送下期的财务报表", "您选择的财务报表存在下一期已报送数据，不能作废，若需作废，请先作废下一期！");
			return box;
		}
		
		SbzfAndBsbService service = SpringBeanManager.sbzfAndBsbService;
		boolean result = service.doSbZf(svo.getSssqlsh(),1);
		if(result){
			new ZfFream(EtpApp.etpApp);
			SfzhPane.sfzhpane.updateZsdlPanelZt();
			return null;
		}else{
			box = JCMessageBox.createErrorMessageBox(frame, "提示", CurrentUser.getErrorMsg());
		}
		return box;
	}
	
	/**
	 * getXq turns the row's period start and end into a list whose first two items become the new
	 * period passed to doBsb. CurrentUser is filled from the original row, but the frame opens
	 * with the returned bsbVo. Unlike sbProcess, this path does not set Sssqlsh or Txm.
	 */
	public JCMessageBox bsbProcess() throws Exception{
		JCMessageBox box = null;
		SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
		SbzfAndBsbService service = SpringBeanManager.sbzfAndBsbService;
		boolean checkResult = service.checkIsBsb(svo.getSssqlsh());
		if(checkResult){
			String bsbtmp = "0";
			List<String> xqstr = DateUtil.getXq(
					DateUtil.format(svo.getSssqq()),
					DateUtil.format(svo.getSssqz()));
			String xqssqq = xqstr.get(0);
			String xqssqz = xqstr.get(1);
			SbztVO bsbVo = service.doBsb(bsbtmp,svo.getSssqlsh(),xqssqq,xqssqz);
			if(bsbVo != null){
				CurrentUser.set_Gljg(svo.getSwjgmc());
				CurrentUser.set_Nsqj(svo.getNsqj());
				CurrentUser.set_Gljgdm(svo.getSwjgdm() == null ? "":svo.getSwjgdm());
				CurrentUser.set_Zsjgdm(svo.getZsjgdm() == null ? "":svo.getZsjgdm());
				CurrentUser.set_Djxh(svo.getDjxh());
				CurrentUser.set_RqQ(DateUtil.format(svo.getSssqq()));
				CurrentUser.set_RqZ(DateUtil.format(svo.getSssqz()));
				return openSbFrame(bsbVo);
			}else{
				box = JCMessageBox.createErrorMessageBox(frame, "提示", CurrentUser.getErrorMsg());
			}
		}else{
			box = JCMessageBox.createErrorMessageBox(frame, "提示", "申请状态异常或者不满足补申报条件不能申报！");
		}
		return box;
	}
	
	/**
	 * An empty or missing module list always means no right. Otherwise the row's code must equal
	 * some module's glbm exactly.
	 */
	private boolean hasRight(SbztVO svo){
		boolean has = false;
		List<NsrzhYwgnmkdy> gnmkdyList = etpApp.getNsrzhYwgnmkdyList();
		if(gnmkdyList == null || gnmkdyList.isEmpty()){
			return has;
		}

		if(svo.getSssxbm().equals("CWBB_ZDSYDQY")){
			String cwbbbms = "SXA069000010," +
					"SXA069000011," +
					"SXA069000012," +
					"SXA069000013," +
					"SXA069000014," +
					"SXA069000015," +
					"SXA069000016," +
					"SXA069000017," +
					"SXA069000018," +
					"SXA069000019," +
					"SXA069000020," +
					"SXA069000021," +
					"SXA069000022," +
					"SXA069000030," +
					"SXA069000031," +
					"SXA069000032," +
					"SXA069000033," +
					"SXA069000034," +
					"SXA069000035," +
					"SXA069000036";
			// For the grouped report code, having any one of the listed codes is enough. Both
			// loops stop at the first match.
			for(String cwbbbm : cwbbbms.split(",")){
				for(NsrzhYwgnmkdy mkdy : gnmkdyList){
					if(mkdy.getGlbm().equals(cwbbbm)){
						has = true;
						break;
					}
				}
				if(has){
					break;
				}
			}
			return has;
		}else{
			for(NsrzhYwgnmkdy mkdy : gnmkdyList){
				if(mkdy.getGlbm().equals(svo.getSssxbm())){
					has = true;
					break;
				}
			}
		}
		return has;
	}
}
