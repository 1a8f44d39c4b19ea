/*
 * Puts one action button in each row of a table column and, when the button is clicked, checks
 * whether the current taxpayer may handle that row's matter before opening a form window, a web
 * page or a matter-specific dialog. A click reads the row's matter code and looks up its
 * configuration. It then probes an OLE control on the SWT display thread, and only if that works
 * does it start a LoadingWorker named for cllProcess. cllProcess runs the checks in getTyjkBox,
 * syncs the matter's form data and picks a route from the configured URL. The open* and *Process
 * methods share state through instance fields: glbm, rstNsrzhYwgnmkdy, ckloading and one dialog
 * field per matter. Each dialog field is set by its open* method before the matching *Process
 * method reads it, and a failed fetch offers a button that reruns that *Process method through a
 * new LoadingWorker.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.fcagz.model.DmGySssxKz;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.ws.model.DzbdSssxPz;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.util.WsDzbdFileUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EnumUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.login.EtpLoginFCAMgr;
import com.mitetia.etp.gui.qyfp.WbWebFrame;
import com.mitetia.etp.gui.sb.sbPub.JMessageBox;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.etp.gui.ws.newws.ssjmba.SsjmbaUtil;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.widgets.Shell;

/**
 * One instance acts as both renderer and editor for the column passed to the constructor, so the
 * render and edit calls write the same dtm and blbut fields. Only the editor's button has a
 * listener, so a click on a row is handled once the table has started editing that cell.
 */
public class SssxblCellRender extends AbstractCellEditor implements
		TableCellEditor, TableCellRenderer, ActionListener {

	private static final long serialVersionUID = -6366341057852197307L;

	/**
	 * Rebuilt on every render call, so each painted cell gets a fresh panel and no colour or
	 * button carries over from the previous row.
	 */
	private JPanel renderPanel;

	 /**
	  * Rebuilt on every edit call; it holds the only button that reacts to clicks.
	  */
	 private JPanel editPanel;
	
	 /**
	  * Taken in the constructor from the static SssxblPane.sssxblpane; its main frame is the
	  * parent of most message boxes and dialogs below.
	  */
	 EtpApp etpApp; 
	 
	 MainFrame frame ;

	/**
	 * Set by both the render and the edit call. actionPerformed reads the clicked row through this
	 * model, so it relies on the editor call having set it to the table that was clicked.
	 */
	private MyTableModel<?> dtm; // 表格模型

	/**
	 * View-side row index recorded by the editor. actionPerformed passes it back to
	 * getRowDataOnViewAt, so it is read in view order, not model order.
	 */
	private int row;// 当前单元格所在行

	private JMButton blbut;// 跳转按钮

	/**
	 * Filled on each click from the row's matter code. cllProcess reads its id, URL and name, and
	 * every WsCllFrame built here receives it, so it must be non-null before cllProcess runs.
	 */
	private NsrzhYwgnmkdy rstNsrzhYwgnmkdy = null;

	/**
	 * The *Process methods read this field rather than a parameter, so it must hold the clicked
	 * row's code when they run, including on a retry.
	 */
	private String glbm; // 所点击 按钮的申报功能名称代码//当前事项
	
	/**
	 * Matter code read from the same row on each click; getTyjkBox passes it to checkSfhdsfz.
	 */
	private String zsxmDm;

	/**
	 * Current loading worker. The dialog routes hide it while a modal dialog is open and show it
	 * again afterwards, and the retry buttons replace it with a new worker, so it must be non-null
	 * before any *Process method runs.
	 */
	LoadingWorker ckloading; // 打开文书申请界面的 loading
	
	/**
	 * This and the dialog fields below are each created by an open* method and read by the
	 * matching *Process method. A retry reopens the same dialog instance instead of building a new
	 * one.
	 */
	private PreDialog pd;
	
	private DydkfpDialog dydkfp;
	
	private ZfdkfpDialog zfdkfp;
	
	private SelectWcjyzmDialog wcjyzm;
	
	private DkfpybsbDialog dkfpyb;
	
	private SbfcxDialog sd;
	
	private SbfcxBysbhDialog sbfBysbh; //社保费查询
	
	private JyxmByxmmDialog jyxmDialog;
	
	private GrxxbgDialog gd;
	
	private TjwtkjszhsfxysDialog td;
	
	private QxwtkjsfkzhDialog qd;
	
	private BgccdjqkDialog bd;
	
	private SqdywtkjsfDialog sqd;

	private DzfpsjblDialog dz;
	
	private DqdehtzdeDialog dq;
	
	private GzzysbDialog gzsb;

	private SfjtksqDialog sfd;
	
	private DqdehdehdDialog dqdehdehd;

	/**
	 * Set to true only by getTyjkBox, when the user declines the soft-stop question. It lets
	 * cllProcess stop with no message box at all, which a null return alone could not signal.
	 */
	private boolean tyjkCancelled;

	/**
	 * 定义editor
	 * 
	 * @param tc
	 */
	public SssxblCellRender(TableColumn tc) {
		// Registering the same object as both editor and renderer makes every cell of this column
		// paint and edit through the methods below.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);		
			// Reads the app through the static SssxblPane.sssxblpane, so that pane must exist
			// before this column is built.
			etpApp =SssxblPane.sssxblpane.getEtpApp();
			frame =etpApp.getMainFrame();
	}

	@Override
	public Object getCellEditorValue() {
		// The button cell holds no value of its own, so editing writes nothing back to the model.
		return null;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// FlowLayout with 10-pixel gaps and a one-pixel bottom line in light grey, matching the
		// panel built for editing.
		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,
				243, 243)));

		// Selected rows get the same light blue that the editing panel always uses, so a row looks
		// the same while it is being clicked.
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			renderPanel.setBackground(Color.WHITE);
		}

		// The table's model must be a MyTableModel; any other model makes this cast throw.
		dtm = (MyTableModel<?>) table.getModel();

		// Each row object must be an NsrzhYwgnmkdy with a non-null flbm. The label is chosen by
		// substring: an flbm containing SX602 anywhere, such as one that starts with SX602, gets
		// the second label, and every other row gets the default label.
		NsrzhYwgnmkdy dy = (NsrzhYwgnmkdy) dtm.getRowDataOnViewAt(row);
		String czTitle = "办理";
		if(dy.getFlbm().contains("SX602")){
			czTitle = "提请备案";
		}
		// This renderer button has no listener; it only paints, and clicks reach the editor's
		// button.
		blbut = new JMButton(czTitle);
		blbut.setForeground(new Color(200, 87, 10));
		blbut.setPreferredSize(new Dimension(60, 25));

		renderPanel.add(blbut);

		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

		editPanel = new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243, 243)));
		
		// The editor is active only while a cell is being clicked, so it always uses the selected
		// colour.
		editPanel.setBackground(new Color(192, 226, 247));

		dtm = (MyTableModel<?>) table.getModel();

		NsrzhYwgnmkdy dy = (NsrzhYwgnmkdy) dtm.getRowDataOnViewAt(row);

		String czTitle = "办理";
		if (dy.getFlbm().contains("SX602")) {
			czTitle = "提请备案";
		}
		// Saves the view row so that actionPerformed reads the same row that was clicked.
		this.row = row;
		
		blbut = new JMButton(czTitle);
		blbut.setForeground(new Color(200, 87, 10));
		blbut.setPreferredSize(new Dimension(60, 25));
		// Only the editor button gets this object as its listener, which leads into
		// actionPerformed.
		blbut.addActionListener(this);
		
		editPanel.add(blbut);
		return editPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Copies the online-document office code into the current office code first; getTyjkBox
		// later tests the prefix of get_Gljgdm, so this order matters.
		CurrentUser.set_Gljgdm(CurrentUser.get_Wsgljgdm());
		// Both codes come from the row recorded by the editor, read through the model set by the
		// last render or edit call.
		glbm = ((NsrzhYwgnmkdy) dtm.getRowDataOnViewAt(row)).getGlbm();
		zsxmDm = ((NsrzhYwgnmkdy) dtm.getRowDataOnViewAt(row)).getZsxmdm();
		// A click is ignored while a document window is marked open; the routes that build a
		// WsCllFrame set this flag to true.
		if (CurrentUser.isOpenWs()) {
			return;
		} else {
			// Looks up the full configuration by the row's code; cllProcess reads the id, URL and
			// name from the result.
			rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService
					.queryNsrzhYwgnmkdyByGlbm(glbm);
		}
			// The OLE probe must be created on the SWT display thread, so it is queued there with
			// asyncExec and this method returns before the probe runs.
			EtpApp.etpApp.getDisplayThread().getDisplay().asyncExec(new Runnable() {
				@Override
				public void run() {					
					// The temporary shell and OLE frame exist only to host the probe control and
					// are disposed in the finally block below.
					Shell shell = new Shell();
					OleFrame oleFrame = new OleFrame(shell, SWT.NONE);
					OleControlSite controlSite = null;
					try {
						// 先检测华表组件是否可用
						controlSite = new OleControlSite(oleFrame, SWT.NONE,
								"Cell.Cell50Ctrl.1");
						// Reached only when the OLE control could be created. The worker is given
						// this object and the method name cllProcess, so the whole check-and-open
						// chain starts from here.
						ckloading = new LoadingWorker(frame, SssxblCellRender.this,"cllProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();
						
					} catch (Exception e) {
						// Any failure creating the control offers a repair. Only an answer of 1
						// opens EtpZxkf with mode 1; any other answer ends the click with nothing
						// opened.
						JCMessageBox box = JCMessageBox.createWarningMessageBox(
								frame, "一键修复",
								"华表组件检测异常。是否运行一键修复？");
						if (box.open() == 1) {
							new EtpZxkf(frame, 1);
						}
					} finally {
						// Runs on success and on failure, so the probe control and its shell never
						// outlive this check.
						if (null != controlSite) {
							controlSite.dispose();
						}
						if (null != shell) {
							shell.dispose();
						}
					}
				}
			});
				
	}
	/**
	 * Runs inside the loading worker. The order matters: the monitoring checks come first and any
	 * non-null box ends the call before anything opens. Then the form data is synced, whichever route
	 * is taken, and one route is chosen by URL.
	 */
	public JCMessageBox cllProcess() throws Exception{
		int result =0;
		JCMessageBox box=null;
		JCFrame jcFrame=null;
		// Copied into final locals so the anonymous SwingWorkers below can read them after this
		// method returns.
		final String gnId = rstNsrzhYwgnmkdy.getId();
		final String gnUrl = rstNsrzhYwgnmkdy.getUrl();
		final String gnMc = rstNsrzhYwgnmkdy.getGlmc();
		
		//获取统一监控
		tyjkCancelled = false;
		// The flag was cleared just above so that a cancel from an earlier click does not stop
		// this one. Any exception from the checks, such as a failed remote query or an unparsable
		// count, becomes an error box that stops processing.
		try {
			box = getTyjkBox();
		} catch (Exception exception) {
			box = JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "错误", "获取统一监控信息失败！失败原因：" + exception.getMessage());
			exception.printStackTrace();
		}
		// Either a box to show or a silent cancel ends the call before any data sync or window
		// opening.
		if(box != null || tyjkCancelled) {
			return box;
		}
		
		// The item's form is synced before a route is chosen, so the document window opened below
		// reads it (its cell panel loads the form as soon as the window is built).
		//请求接口拼接参数
		Map<String, String> param = new HashMap<String, String>();
		// The row code is used first and is replaced below by the unified matter code when a
		// configuration row exists. For example, a row code with a configured unified code B makes
		// the request carry B, while the addDzbdGl call below still keys on the row code.
		param.put("glbm", glbm);
		param.put("nsrbm", CurrentUser.get_Djxh());
		//获取当前事项信息
		DzbdSssxPz dzbdSssxPz = SpringBeanManager.dzbdSssxPzService.queryDzbdSssxPzByGlbm(glbm);
		if(null != dzbdSssxPz){//判断当前事项在本表中是否存在
			param.put("glbm", dzbdSssxPz.getTy_sssx_dm());
		}
		//调用接口获取数据
		result =getTBDataResult(param);
		// Runs only when the matter has a configuration row; it may copy the unified code's form
		// record under the row code.
		if(null != dzbdSssxPz){
			addDzbdGl(dzbdSssxPz,rstNsrzhYwgnmkdy.getGlmc());
		}
		// An empty URL or the text <NULL>, in any case, selects the local routes below; any other
		// value opens that URL through openUrl.
		if(StringUtils.isEmpty(gnUrl) || "<NULL>".equalsIgnoreCase(gnUrl)){
			// Web links configured for the matter take priority over the local form window when at
			// least one exists.
			final List<Map<String, String>> list = queryWebinfoBySxdm(glbm);
			if(list.size()>=1){
				// doInBackground does nothing; the worker is used because its done method runs on
				// the Swing event thread, where the web window is then opened.
				SwingWorker<Void, Void> sw= new SwingWorker<Void, Void>() {
					@Override
					protected Void doInBackground() {
						return null;
					}
					@Override
					protected void done() {
						openDzswjUrlOrWbUrl(list);
					}
				};
				sw.execute();
			}else if(EnumUtil.getSssxBM("CELL_INFO_ENUM").contains(glbm)){
				// These matters' forms open on the bureau's init message, which is fetched first.
				WsCllDzbdFileUtil info = new WsCllDzbdFileUtil();
				// If the init message cannot be fetched, no window opens and the error text stored
				// in CurrentUser is shown instead.
				if(info.getInitXMLFromService(glbm)){
					jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
					ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
					CurrentUser.setOpenWs(true);
				}else{
					box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示", CurrentUser.getErrorMsg());
				}
			}else{//创建服务申请
				// Matters with no web link and not in the init-message group open the form window
				// directly, without any fetch here.
				jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			}
			
		}else{
			// Same empty-worker pattern as above, so openUrl runs on the Swing event thread after
			// this method has returned.
			SwingWorker<Void, Void> sw= new SwingWorker<Void, Void>() {
				@Override
				protected Void doInBackground() {
					return null;
				}
				@Override
				protected void done() {
					openUrl(gnId,gnMc,gnUrl);
				}
			};
			sw.execute();
		}
		
		
		// Null when a window or web page was opened or queued, non-null only when the init-message
		// fetch failed; the result goes back to the loading worker.
		return box;
	}
	/**
	 * 属于统一监控界面，请在此出提示
	 * @Description: 有关统一监控的所有界面，均在此处新建，并设置成功参数
	 * @return
	 * @throws Exception
	 * @Title: getTyjkBox
	 */
	public JCMessageBox getTyjkBox() throws Exception{
		// A null return means every check passed and cllProcess may continue, unless tyjkCancelled
		// is set. Any non-null box stops processing and is shown to the user.
		JCMessageBox box = null;

		String nsrsbh = CurrentUser.get_Nsrsbh();
		String sssx_dm = glbm;	
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("nsrsbh", nsrsbh);
		map.put("sssx_dm", sssx_dm);
		// Per-matter control row; it may be null, and each use below checks for that first.
		DmGySssxKz kz = SpringBeanManager.dmGySssxKzService.querySssxkz(sssx_dm);
		// The first check: for a current office code with this prefix, a non-empty kzzd1 text on
		// the control row is shown as the message and ends the checks, before any remote query is
		// made.
		if (CurrentUser.get_Gljgdm().startsWith("244009") && kz!=null && !StringUtils.isEmpty(kz.getKzzd1())) {
			return box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "温馨提示", kz.getKzzd1());
		}
		
		//逾期未报送次数达到上限时不能非CA办理，需到大厅补资料才能继续申请服务
		if ("02".equals(CurrentUser.getCientVersion()) && "0".equals(CurrentUser.getVtype())) {
			// This block runs only for client version 02 with vtype 0. It asks the remote service
			// how many overdue submissions exist for this taxpayer and matter.
			int count = 0;
			Ws ws= new Ws();
			Map<String, String> params = new HashMap<String, String>();
			params.put("action", "queryYqcs");
			params.put("nsrsbh", nsrsbh);
			params.put("sssx_dm", sssx_dm);
			// A failed call throws, and cllProcess turns the exception into an error box with its
			// message.
			boolean res = ws.queryZlbsyqcsAndSaveZlbsxx(params);
			if(!res) {
				throw new Exception("调用接口查询已预期总次数发生异常");
			}else {
				String xml = ws.getReturnxml();
				// The returned package holds a nested XML document in its argument element, and
				// the count is read from that inner document. For example, a result of " 3 " is
				// trimmed and parsed to 3; non-numeric text throws NumberFormatException, which
				// cllProcess also reports as an error.
				String argument = (String) VtdXmlOperateUtil.selectByXpath(xml,"/tirippackage/returntype/argument");
				String result_ok = (String) VtdXmlOperateUtil.selectByXpath(argument, "/taxML/result");
				count= Integer.valueOf(result_ok.trim());
				System.out.println("#调用局端查询已预期总次数为： " +count );
				// An sfyxfca of N blocks the matter whatever the count, but only after the remote
				// query has already run.
				if(kz != null && "N".equals(kz.getSfyxfca())) {
					return box = JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "错误",
							"该事项不允许非数字证书纳税人办理！");
				}
				// The limit is inclusive. With a count of 3, a limit of 3 blocks and the message
				// names the 3 submissions, while a limit of 5 lets the checks continue.
				if(kz != null && count>=Integer.valueOf(kz.getKyqwbzcs())) {
					String tips ="存在" + count + "次逾期未报送的申请，暂不能非CA办理该事项，需先前往办税服务厅报送已逾期未报送申请所需的纸质资料才可继续非CA办理！";
					return box = JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "错误",tips);
				}
			}
		}
		
		// Every status code except 03 is blocked unless one of three code-and-matter pairs below
		// clears isError.
		if (!"03".equals(CurrentUser.get_NsrztDm())) {
			boolean isError = true;
			// Worked cases: status 05 with JCFZCH passes; status 04 with SDHFY passes; WCJYHDQKSB
			// passes for any status that is not a substring of "04,05", so 02 passes and 04 does
			// not.
			if ("05".equals(CurrentUser.get_NsrztDm()) && EtpEnumConst.JCFZCH.getSssx().equalsIgnoreCase(glbm)) {
				isError = false;
			}
			if ("04".equals(CurrentUser.get_NsrztDm()) && EtpEnumConst.SDHFY.getSssx().equalsIgnoreCase(glbm)) {
				isError = false;
			}
			if ( !"04,05".contains(CurrentUser.get_NsrztDm())
					&& EtpEnumConst.WCJYHDQKSB.getSssx().equalsIgnoreCase(glbm)) {
				isError = false;
			}
			if (isError) {
				String error = "您的税务登记状态为非“正常”状态，该事项功能不允许使用，请联系您的专管员核实此信息！";
				box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示", error);
				return box;
			}
		}
		
		 // For this matter the checks always end with the notice below, shown in a box widened to
		 // 520, so the matter never proceeds past this point.
		 if (EtpEnumConst.QYYZFPSP.getSssx().equalsIgnoreCase(glbm)){
			String tip = "<html><p>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp《中华人民共和国发票管理办法》第八条规定： 印制发票的企业应当具备下列条件：<br />&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp（一）取得印刷经营许可证和营业执照；<br />&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp（二）设备、技术水平能够满足印制发票的需要；<br />&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp（三）有健全的财务制度和严格的质量监督、安全管理、保密制度。税务机关应当以招标方式确定印制发票的企业，并发给发票准印证。<br />&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp请留意有关招标公告。</p></html>";
			box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示", tip);
			box.setWidth(520);
			return box;
		 }
	     // For the ten codes excluded here, both remote queries are skipped and the method falls
	     // through to the closing notice at the end, so these matters never open a window.
	     if (!EtpEnumConst.SCSQYZYYBDWMCFP.getSssx().equalsIgnoreCase(glbm) && !EtpEnumConst.FPYJJ.getSssx().equalsIgnoreCase(glbm)
	    		 && !EtpEnumConst.WCJYHDZM.getSssx().equalsIgnoreCase(glbm) && !EtpEnumConst.FPJX.getSssx().equalsIgnoreCase(glbm)
	    		 && !"SXA021014001".equalsIgnoreCase(glbm) && !EtpEnumConst.ZFFP.getSssx().equalsIgnoreCase(glbm)
	    		 && !EtpEnumConst.HCFP.getSssx().equalsIgnoreCase(glbm) && !EtpEnumConst.WCJYHDQKSB.getSssx().equalsIgnoreCase(glbm)
	    		 && !EtpEnumConst.WCJYHDZMHX.getSssx().equalsIgnoreCase(glbm) && !EtpEnumConst.WBNSRJYDBYDJ.getSssx().equalsIgnoreCase(glbm)){
	    	// checkPrecondition stores the service's return code and message in CurrentUser when
	    	// it fails; the branches below read them.
	    	if (!checkPrecondition(glbm,
					CurrentUser.get_Fdjxh())){
	    			// Code "88888888" is a soft stop. Answer 4 continues to the next check, and
	    			// any other answer ends the method with a null box and sets tyjkCancelled.
	    			if ("88888888".equals(CurrentUser.getErrorCode())) {
						int i = JCMessageBox.createQuestionMessageBox(frame, "温馨提示", CurrentUser.getErrorMsg()+"\r\n点击【是】可继续办理").open();
						if(i!=4){
							tyjkCancelled = true;
	    					return null;
	    				}
					}else if ("99999999".equals(CurrentUser.getErrorCode())) {
						// Code 99999999 is a hard stop shown under a different title, and every
						// other failure code gets the plain prompt title; both end the checks with
						// a box.
						box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "强制监控", CurrentUser.getErrorMsg());
						return box;
	    			}else{
						box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示", CurrentUser.getErrorMsg());
						return box;
	    			}
				}
	    	 //查询前置条件
	    	 if (!"SXA031900010,SXA031900014,SXA031900015,SXA031900017,SXA031900042,SXA031900047,SXA031900076,SXA031900077,SXA031900283,SXA031900326,SXA031900327,SXA031900353,SXA031900365,SXA031900401,SXA031900403,SXA031900446,SXA031900447,SXA031900516,SXA031900518,SXA031900521,SXA031900590,SXA031900719,SXA031990001,SXA031990003".contains(glbm)
					&& !"SXA031900002,SXA031900004,SXA031900006,SXA031900007,SXA031900008,SXA031900009,SXA031900013,SXA031900016,SXA031900018,SXA031900019,SXA031900020,SXA031900022,SXA031900023,SXA031900024,SXA031900025,SXA031900026,SXA031900027,SXA031900028,SXA031900029,SXA031900030,SXA031900031,SXA031900032,SXA031900033,SXA031900034,SXA031900036,SXA031900037,SXA031900039,SXA031900040,SXA031900041,SXA031900043,SXA031900044,SXA031900045,SXA031900046,SXA031900048,SXA031900049,SXA031900050,SXA031900051,SXA031900052,SXA031900053,SXA031900054,SXA031900056,SXA031900057,SXA031900058,SXA031900059,SXA031900060,SXA031900061,SXA031900062,SXA031900063,SXA031900064,SXA031900065,SXA031900066,SXA031900067,SXA031900068,SXA031900069,SXA031900070,SXA031900071,SXA031900072,SXA031900073,SXA031900074,SXA031900075,SXA031900078,SXA031900079,SXA031900080,SXA031900081,SXA031900082,SXA031900083,SXA031900084,SXA031900085,SXA031900086,SXA031900088,SXA031900089,SXA031900090,SXA031900091,SXA031900092,SXA031900093,SXA031900094,SXA031900095,SXA031900096,SXA031900097,SXA031900098,SXA031900099,SXA031900100,SXA031900101,SXA031900102,SXA031900103,SXA031900104,SXA031900105,SXA031900106,SXA031900107,SXA031900108,SXA031900109,SXA031900110,SXA031900111,SXA031900112,SXA031900113,SXA031900114,SXA031900115,SXA031900116,SXA031900117,SXA031900118,SXA031900119,SXA031900120,SXA031900122,SXA031900123,SXA031900124,SXA031900125,SXA031900126,SXA031900127,SXA031900128,SXA031900129,SXA031900130,SXA031900132,SXA031900133,SXA031900134,SXA031900135,SXA031900136,SXA031900137,SXA031900138,SXA031900139,SXA031900140,SXA031900141,SXA031900142,SXA031900143,SXA031900144,SXA031900146,SXA031900147,SXA031900148,SXA031900149,SXA031900150,SXA031900151,SXA031900152,SXA031900153,SXA031900154,SXA031900155,SXA031900156,SXA031900158,SXA031900159,SXA031900160,SXA031900161,SXA031900162,SXA031900163,SXA031900164,SXA031900165,SXA031900166,SXA031900167,SXA031900168,SXA031900169,SXA031900170,SXA031900171,SXA031900172,SXA031900173,SXA031900175,SXA031900176,SXA031900177,SXA031900178,SXA031900179,SXA031900180,SXA031900181,SXA031900182,SXA031900183,SXA031900185,SXA031900186,SXA031900187,SXA031900188,SXA031900192,SXA031900194,SXA031900195,SXA031900196,SXA031900197,SXA031900198,SXA031900199,SXA031900200,SXA031900201,SXA031900202,SXA031900203,SXA031900204,SXA031900205,SXA031900206,SXA031900207,SXA031900208,SXA031900209,SXA031900210,SXA031900211,SXA031900212,SXA031900213,SXA031900214,SXA031900215,SXA031900216,SXA031900217,SXA031900218,SXA031900219,SXA031900220,SXA031900221,SXA031900222,SXA031900223,SXA031900224,SXA031900225,SXA031900226,SXA031900227,SXA031900228,SXA031900229,SXA031900230,SXA031900231,SXA031900232,SXA031900233,SXA031900234,SXA031900235,SXA031900236,SXA031900237,SXA031900238,SXA031900240,SXA031900241,SXA031900242,SXA031900243,SXA031900244,SXA031900245,SXA031900246,SXA031900247,SXA031900248,SXA031900249,SXA031900250,SXA031900251,SXA031900252,SXA031900254,SXA031900255,SXA031900256,SXA031900257,SXA031900258,SXA031900259,SXA031900260,SXA031900261,SXA031900262,SXA031900263,SXA031900264,SXA031900265,SXA031900266,SXA031900267,SXA031900268,SXA031900269,SXA031900271,SXA031900272,SXA031900273,SXA031900274,SXA031900275,SXA031900276,SXA031900277,SXA031900278,SXA031900279,SXA031900280,SXA031900281,SXA031900282,SXA031900284,SXA031900286,SXA031900287,SXA031900288,SXA031900289,SXA031900290,SXA031900292,SXA031900293,SXA031900294,SXA031900295,SXA031900296,SXA031900297,SXA031900298,SXA031900299,SXA031900300,SXA031900301,SXA031900302,SXA031900303,SXA031900304,SXA031900305,SXA031900306,SXA031900307,SXA031900308,SXA031900309,SXA031900310,SXA031900311,SXA031900312,SXA031900313,SXA031900314,SXA031900315,SXA031900316,SXA031900317,SXA031900318,SXA031900319,SXA031900320,SXA031900321,SXA031900322,SXA031900323,SXA031900324,SXA031900325,SXA031900328,SXA031900329,SXA031900330,SXA031900331,SXA031900332,SXA031900333,SXA031900334,SXA031900335,SXA031900336,SXA031900337,SXA031900338,SXA031900339,SXA031900340,SXA031900341,SXA031900342,SXA031900343,SXA031900344,SXA031900345,SXA031900346,SXA031900347,SXA031900348,SXA031900349,SXA031900350,SXA031900351,SXA031900352,SXA031900354,SXA031900355,SXA031900356,SXA031900358,SXA031900359,SXA031900360,SXA031900361,SXA031900362,SXA031900363,SXA031900364,SXA031900366,SXA031900367,SXA031900368,SXA031900369,SXA031900370,SXA031900371,SXA031900372,SXA031900373,SXA031900374,SXA031900375,SXA031900376,SXA031900377,SXA031900379,SXA031900380,SXA031900381,SXA031900382,SXA031900383,SXA031900384,SXA031900385,SXA031900386,SXA031900387,SXA031900388,SXA031900389,SXA031900390,SXA031900391,SXA031900392,SXA031900393,SXA031900394,SXA031900395,SXA031900396,SXA031900397,SXA031900398,SXA031900399,SXA031900400,SXA031900402,SXA031900404,SXA031900406,SXA031900407,SXA031900408,SXA031900409,SXA031900410,SXA031900411,SXA031900412,SXA031900413,SXA031900414,SXA031900415,SXA031900416,SXA031900417,SXA031900418,SXA031900419,SXA031900420,SXA031900421,SXA031900422,SXA031900423,SXA031900424,SXA031900425,SXA031900426,SXA031900427,SXA031900428,SXA031900429,SXA031900431,SXA031900432,SXA031900434,SXA031900436,SXA031900438,SXA031900440,SXA031900442,SXA031900443,SXA031900444,SXA031900445,SXA031900448,SXA031900449,SXA031900450,SXA031900452,SXA031900453,SXA031900454,SXA031900455,SXA031900456,SXA031900457,SXA031900458,SXA031900459,SXA031900460,SXA031900461,SXA031900462,SXA031900463,SXA031900464,SXA031900465,SXA031900466,SXA031900467,SXA031900468,SXA031900469,SXA031900470,SXA031900471,SXA031900472,SXA031900473,SXA031900474,SXA031900475,SXA031900476,SXA031900477,SXA031900478,SXA031900479,SXA031900480,SXA031900481,SXA031900482,SXA031900483,SXA031900484,SXA031900485,SXA031900486,SXA031900487,SXA031900488,SXA031900489,SXA031900490,SXA031900491,SXA031900492,SXA031900493,SXA031900494,SXA031900495,SXA031900496,SXA031900497,SXA031900498,SXA031900499,SXA031900500,SXA031900501,SXA031900502,SXA031900503,SXA031900504,SXA031900505,SXA031900506,SXA031900507,SXA031900508,SXA031900509,SXA031900510,SXA031900511,SXA031900512,SXA031900513,SXA031900514,SXA031900515,SXA031900517,SXA031900519,SXA031900520,SXA031900522,SXA031900523,SXA031900524,SXA031900525,SXA031900526,SXA031900527,SXA031900528,SXA031900529,SXA031900530,SXA031900531,SXA031900532,SXA031900533,SXA031900534,SXA031900535,SXA031900537,SXA031900538,SXA031900539,SXA031900540,SXA031900541,SXA031900542,SXA031900543,SXA031900544,SXA031900545,SXA031900546,SXA031900547,SXA031900548,SXA031900549,SXA031900550,SXA031900551,SXA031900552,SXA031900553,SXA031900554,SXA031900555,SXA031900557,SXA031900558,SXA031900559,SXA031900560,SXA031900561,SXA031900562,SXA031900563,SXA031900564,SXA031900565,SXA031900566,SXA031900567,SXA031900568,SXA031900569,SXA031900570,SXA031900571,SXA031900572,SXA031900573,SXA031900574,SXA031900575,SXA031900576,SXA031900577,SXA031900578,SXA031900579,SXA031900580,SXA031900581,SXA031900582,SXA031900583,SXA031900584,SXA031900585,SXA031900586,SXA031900588,SXA031900589,SXA031900591,SXA031900592,SXA031900593,SXA031900594,SXA031900595,SXA031900596,SXA031900597,SXA031900598,SXA031900599,SXA031900600,SXA031900601,SXA031900602,SXA031900603,SXA031900604,SXA031900605,SXA031900606,SXA031900607,SXA031900608,SXA031900609,SXA031900610,SXA031900611,SXA031900612,SXA031900613,SXA031900614,SXA031900615,SXA031900616,SXA031900617,SXA031900618,SXA031900619,SXA031900620,SXA031900621,SXA031900622,SXA031900623,SXA031900624,SXA031900625,SXA031900626,SXA031900627,SXA031900628,SXA031900630,SXA031900631,SXA031900632,SXA031900633,SXA031900634,SXA031900635,SXA031900636,SXA031900637,SXA031900638,SXA031900639,SXA031900640,SXA031900641,SXA031900642,SXA031900643,SXA031900644,SXA031900645,SXA031900646,SXA031900647,SXA031900648,SXA031900649,SXA031900650,SXA031900651,SXA031900652,SXA031900653,SXA031900654,SXA031900655,SXA031900656,SXA031900657,SXA031900658,SXA031900659,SXA031900660,SXA031900661,SXA031900662,SXA031900663,SXA031900664,SXA031900665,SXA031900666,SXA031900667,SXA031900668,SXA031900669,SXA031900670,SXA031900671,SXA031900672,SXA031900673,SXA031900674,SXA031900675,SXA031900676,SXA031900677,SXA031900678,SXA031900679,SXA031900680,SXA031900681,SXA031900682,SXA031900683,SXA031900684,SXA031900685,SXA031900686,SXA031900687,SXA031900688,SXA031900689,SXA031900690,SXA031900691,SXA031900692,SXA031900693,SXA031900694,SXA031900695,SXA031900696,SXA031900697,SXA031900698,SXA031900699,SXA031900700,SXA031900701,SXA031900702,SXA031900703,SXA031900704,SXA031900705,SXA031900706,SXA031900707,SXA031900708,SXA031900709,SXA031900710,SXA031900711,SXA031900712,SXA031900713,SXA031900714,SXA031900715,SXA031900716,SXA031900717,SXA031900718,SXA031900721,SXA031900722,SXA031900724,SXA031900725,SXA031900726,SXA031900727,SXA031900728,SXA031900729,SXA031900730,SXA031900731,SXA031900732,SXA031900733,SXA031900734,SXA031900735,SXA031900737,SXA031900738,SXA031900740,SXA031900741,SXA031900742,SXA031900743,SXA031900744,SXA031900745,SXA031900746,SXA031900747,SXA031990002,SXA031999999".contains(glbm)
					&& !"SXA030228001,SXA030228003".contains(glbm)
	    	 		|| checkSfhdsfz( glbm, CurrentUser.get_Fdjxh(),CurrentUser.get_Fgljgdm(),zsxmDm)) {
	    		 // Because && binds tighter than ||, this passes with a null box when glbm appears
	    		 // in none of the three lists, or when checkSfhdsfz succeeds. checkSfhdsfz is
	    		 // called only for listed codes. Membership is a substring test on each
	    		 // comma-joined list, so SXA031900010 is found in the first list and its result
	    		 // depends on the remote query.
	    		 return box;
	    	 }
	    	 // A listed code whose checkSfhdsfz query fails gets the message currently held in
	    	 // CurrentUser.
	    	 box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示", CurrentUser.getErrorMsg());
	    	 return box;
	     }
	     // Reached only by the ten codes excluded above.
	     box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示",
	    		 "为配合实施营业税改征增值税相关政策，营业税发票相关功能已关闭，如需办理请到主管税务机关办税服务厅办理！");
		return box;
	}
	
	/**
	 * 
	 * getTBDataResult:调用接口查询数据.
	 *
	 * @param param
	 * @return
	 */
	public int getTBDataResult(Map<String, String> param){
		// The key is added even with a null value, and this changes the caller's map, which
		// cllProcess built.
		if(!param.containsKey("dzbdbm")){
			param.put("dzbdbm", null);
		}
		//调用数据查询接口查询电子表单信息
		Map<String,String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(param);
		String bbh = "";
		
		if(null != bdinfo && ! bdinfo.isEmpty()){
			bbh = bdinfo.get("BBH") == null?"":String.valueOf(bdinfo.get("BBH"));//如果存在则赋值
		}
		// Set in every case, so the request always carries a bbh entry.
		param.put("bbh", bbh);
		Ws wsCll = new Ws();
		// Returns whatever the remote table-sync call reports; the map sent is the caller's map
		// with dzbdbm and bbh added.
		return wsCll.tbTableDzbdData(param);//调用接口
	
	}
	
	/**
	 * @Description: 发票打开文书界面
	 * @param glbm
	 * @return JCMessageBox
	 * @Title: openWSFrameForFpzfyHc
	 */
	public JCMessageBox openWSFrameForFpzfyHc(String glbm){
		// Looks for a saved draft of this matter for the current taxpayer in one of the three
		// listed request states.
		SssqPzxx sssqPzxx = new SssqPzxx();
		sssqPzxx.setYwgnbm(glbm);
		sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
		sssqPzxx.setSqzts(new String[] { "01", "12", "23" });
		SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService
				.queryZcByClause(sssqPzxx);
		// A draft counts only when its bbys bytes are present and non-empty; then the temp folder
		// is emptied and the form window opens at once, returning no box.
		if (null != rstSssqPzxx 
				&& null != rstSssqPzxx.getBbys()
				&& rstSssqPzxx.getBbys().length != 0) {
			String strPath = EtpConst._temp;
			FileUtil.delFolder(strPath);
			JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
					glbm,"");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
			return null;
		} else {
			// With no draft, the dialog is built before zfhcProcess runs, because zfhcProcess
			// opens pd.
			pd = new PreDialog(frame,glbm);
			return zfhcProcess();
		}
	}
	public JCMessageBox zfhcProcess(){
		JCMessageBox box = null;
		// The loading overlay is hidden while the modal dialog waits for input, then shown again
		// for the fetch that follows.
		ckloading.setVisible(false);
		// A null result means the dialog was closed without values, and the method returns a null
		// box with nothing opened.
		String[] params = pd.open();
		ckloading.setVisible(true);
		if (null != params) {
			//sssxbl表中接口事项编码匹配接口中extworkcode
			params[5] = glbm;
			// Slot 5 of the dialog result was overwritten with the row code just above, so the
			// dialog must return at least six entries.
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.fphczfGetInitXMLFromAdapter(params)) {
				// The dialog is disposed only on success; on failure it is kept so the retry can
				// open it again.
				pd.dispose();/*将预览页面dispose*/
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
						glbm,"");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				// The retry listener is attached through a fixed child path in the box's content
				// pane. Pressing that button starts a new LoadingWorker that reruns zfhcProcess,
				// which reopens pd.
				box = JCMessageBox.createErrorMessageBox(frame,"申报文书错误", "申报文书错误:" + CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame, SssxblCellRender.this,"zfhcProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();						
					}
				});
			}
		}
		return box;
	}

	/**
	* @Description: 根据不同的社保费事项，跳转不同风格打开文书界面，必须传入glbm
	* @param glbm
	* @return JCMessageBox
	* @Title: openWLSbFrame
	 */
	public JCMessageBox openWLSbFrame(String glbm){
		
		//先判断是否存在草稿
		SssqPzxx sssqPzxx = new SssqPzxx();
		// Same draft lookup as above: matter code, registration number and the three listed
		// states.
		sssqPzxx.setYwgnbm(glbm);
		sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
		sssqPzxx.setSqzts(new String[] { "01", "12", "23" });
		SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService
				.queryZcByClause(sssqPzxx);
		if (null != rstSssqPzxx 
				&& null != rstSssqPzxx.getBbys()
				&& rstSssqPzxx.getBbys().length != 0) {
			String strPath = EtpConst._temp;
			FileUtil.delFolder(strPath);
			JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
					glbm,"");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
			return null;

		} else {
			// 将业务事项保存在CurrentUser
			CurrentUser.setSssxdm(glbm);
			// The matter code was stored in CurrentUser just above. Only these two codes get a
			// dialog here; any other code leaves both dialog fields as they were.
			if (glbm.equals("SXA051021001")) {
				// 创建界面
				sd=new SbfcxDialog(frame,glbm);
			} else if(glbm.equals("SXA071007002")){
				// 创建界面
				sbfBysbh=new SbfcxBysbhDialog(frame,glbm);
			}
			
			// sbfProcess reads the glbm field, not this method's parameter, to pick which dialog
			// to open.
			return sbfProcess();	
		}
	}

	/**
	 * 二期插件调用
	 * @return
	 */
	public JCMessageBox sbfProcess(){
		JCMessageBox box = null;
		
		// 调用二期插件
		ckloading.setVisible(false);
		String[] params = null;
		// The dialog is chosen by comparing the field with two enum codes; if glbm matches
		// neither, params stays null and the method returns a null box with nothing opened.
		if (glbm.equals(EtpEnumConst.KJQYNJZM.getSssx())) {
			params = sd.open();
		}
		else if (glbm.equals(EtpEnumConst.SBJFDWYZSCZSQ.getSssx())) {
			params = sbfBysbh.open();
		}

		ckloading.setVisible(true);
		if (null != params) {
			//根据sssxbl表中的变化处理接口中extworkcode
			params[3] = glbm;
			// Slot 3 of the dialog result was set to the row code just above, before the adapter
			// call.
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.sbfGetInitXMLFromAdapter(params)) {
				// Only the dialog that was opened for this matter is disposed, and only after a
				// successful fetch.
				if (glbm.equals(EtpEnumConst.KJQYNJZM.getSssx())) {
					sd.dispose();
				}
				else if (glbm.equals(EtpEnumConst.SBJFDWYZSCZSQ.getSssx())) {
					sbfBysbh.dispose();
				}
				
				//根据不同事项在这里打开文书界面
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
						glbm,"");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
				
			} else {
				box = JCMessageBox.createErrorMessageBox(frame,"查询社保信息", "查询社保信息:" + CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame, SssxblCellRender.this,"sbfProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();						
					}
				});
			}
		}
		return box;

	}

	/**
	 * 方法描述：进入交易项目文书界面
	 */
	public JCMessageBox openWSFrameForJyxm(String glbm){
		//先判断是否存在草稿
				SssqPzxx sssqPzxx = new SssqPzxx();
				// Draft lookup identical to openWSFrameForJyxm's siblings; a draft opens the form
				// window at once.
				sssqPzxx.setYwgnbm(glbm);
				sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
				sssqPzxx.setSqzts(new String[] { "01", "12", "23" });
				SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService
						.queryZcByClause(sssqPzxx);
				if (null != rstSssqPzxx 
						&& null != rstSssqPzxx.getBbys()
						&& rstSssqPzxx.getBbys().length != 0) {
					String strPath = EtpConst._temp;
					FileUtil.delFolder(strPath);
					JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane
							.getEtpApp(), rstNsrzhYwgnmkdy, glbm,"");
					ModelUtil.newInstance().setModel(
							SssxblPane.sssxblpane.getEtpApp().getMainFrame(),
							jcFrame);
					CurrentUser.setOpenWs(true);
					return null;
					
				} else {
					// The dialog must exist before jyxmProcess, which opens it.
					jyxmDialog = new JyxmByxmmDialog(frame, glbm);
					return jyxmProcess();
				}
	}
	
	//交易项目调用二期插件
	public JCMessageBox jyxmProcess(){
		JCMessageBox box = null;
		//调用二期插件
		ckloading.setVisible(false);
		// Null means the dialog was cancelled and nothing is fetched.
		String[] params = jyxmDialog.open();
		ckloading.setVisible(true);
		if (null != params) {
			//根据sssxbl表中的变化处理接口中extworkcode
			params[1] = glbm;
			// Slot 1 was set to the row code just above, before the adapter call.
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.wcjyxmGetInitXMLFromAdapter(params)) {
				jyxmDialog.dispose();
				
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane
						.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(
						SssxblPane.sssxblpane.getEtpApp().getMainFrame(),
						jcFrame);
				CurrentUser.setOpenWs(true);
				
			} else {
				box = JCMessageBox.createErrorMessageBox(frame,"申报文书错误", "申报文书错误:" + CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame, SssxblCellRender.this,"jyxmProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();						
					}
				});
			}
		}
		return box;

	}


	public JCMessageBox openWsFrameForSfjtdsq(String glbm) {
		// The dialog opens with the loading overlay hidden, and null is returned whatever the
		// dialog does.
		sfd  = new SfjtksqDialog(frame, glbm);
		ckloading.setVisible(false);
		sfd.open();

		return null;
	}
	
	public void addDzbdGl(DzbdSssxPz dzbdSssxPz,String sssxmc){
		// First looks for a form record stored under the row code; if one exists, nothing else
		// happens.
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(glbm);
		dzbdGl = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
		if(null == dzbdGl){
			dzbdGl = new DzbdGl();
			// Otherwise it copies the unified code's record under the row code. For example, with
			// row code A, unified code B, a record for B and none for A, a new record A is added
			// carrying B's other fields, the text null in its four template fields, the name
			// sssxmc and the configured dzbdbm. Nothing is added when B equals A or B has no
			// record.
			String tySssxDm = dzbdSssxPz.getTy_sssx_dm();
			dzbdGl.setGlbm(tySssxDm);
			dzbdGl = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
			if(null!=dzbdGl&&!tySssxDm.equals(glbm)){
				dzbdGl.setBbys("null".getBytes());
				dzbdGl.setPdfmb("null".getBytes());
				dzbdGl.setXmlmb("null".getBytes());
				dzbdGl.setXmlgs("null".getBytes());
				dzbdGl.setGlbm(glbm);
				dzbdGl.setDzbdmc(sssxmc);
				dzbdGl.setDzbdbm(dzbdSssxPz.getDzbdbm());
				SpringBeanManager.dzbdGlService.addDzbdxx(dzbdGl);
			}
		}
	}

	public JCMessageBox dzfpsjblProcess(){
		JCMessageBox box = null;
		ckloading.setVisible(false);
		// dz must have been built by openWLDzfpsjblFrame before this runs.
		String[] params = dz.open();
		ckloading.setVisible(true);
		if (null != params) {
			//根据sssxbl表中的变化处理接口中extworkcode
			params[4] = glbm;
			// Slot 4 was set to the row code just above, before the adapter call.
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.dzfpsjblGetInitXMLFromAdapter(params)) {
				dz.dispose();
				
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
						glbm,"");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
				
			} else {
				box = JCMessageBox.createErrorMessageBox(frame,"查询", CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame, SssxblCellRender.this,"dzfpsjblProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();						
					}
				});
			}
		}
		return box;
	}
		   
	
	public JCMessageBox dqdehtzdeProcess(){
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = null;
		 // dq must have been built by openDqdehtzdeFrame first; the overlay is hidden while the
		 // dialog is open and null is returned.
		 params = dq.open();
		
		ckloading.setVisible(true);
		return box;
	}
	
	public JCMessageBox openDqdehdehdFrame(String glbm){
		JCMessageBox box = null;
		// The dialog opens with the loading overlay hidden and a null box is returned.
		dqdehdehd  = new DqdehdehdDialog(frame, glbm);
		ckloading.setVisible(false);
		dqdehdehd.open();
		ckloading.setVisible(false);
		return box;
	}
	
	public JCMessageBox grxxProcess(){
		JCMessageBox box = null;
		ckloading.setVisible(false);
		
		// gd must be built by openWLGRXXBGFrame first; null means cancelled.
		String [] params = gd.open();
		
		ckloading.setVisible(true);
		if (null != params) {
			//根据sssxbl表中的变化处理接口中extworkcode
			params[6] = glbm;
			// Slot 6 was set to the row code just above, before the adapter call.
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.grxxbgGetInitXMLFromAdapter(params)) {
				gd.dispose();
				
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
						glbm,"");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
				
			} else {
				box = JCMessageBox.createErrorMessageBox(frame,"查询个人信息", CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame, SssxblCellRender.this,"grxxProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();						
					}
				});
			}
		}
		return box;
	}
	
	
	public JCMessageBox tjwtkjsProcess(){
		JCMessageBox box = null;
		JCFrame jcFrame = null;
		WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
		// No dialog is needed here: the init message is fetched by the row code, and a failure
		// shows the stored error with no retry button.
		if (!wsCllDzbdFileUtil.tjwtkjsGetInitXMLFromAdapter(glbm)) {
			box = JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示",CurrentUser.getErrorMsg());
		} else {
			// 进入文书界面
			jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
					glbm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
		}
		return box;
	}
		
	
	public JCMessageBox qxwtkjsProcess(){
		JCMessageBox box = null;
		ckloading.setVisible(false);
		// qd must be built by openWLQxwtkjsfFrame first.
		String [] params = qd.open();
		ckloading.setVisible(true);
		if (null != params) {
			//根据sssxbl表中的变化处理接口中extworkcode
			params[1] = glbm;
			// Slot 1 was set to the row code just above, before the adapter call.
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.qxwtkjsGetInitXMLFromAdapter(params)) {
				qd.dispose();
				
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
						glbm,"");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
				
			} else {
				box = JCMessageBox.createErrorMessageBox(frame,"查询", CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame, SssxblCellRender.this,"qxwtkjsProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();						
					}
				});
			}
		}
		return box;
	}
	
	public JCMessageBox bgzxfwtdProcess(){
		JCMessageBox box = null;
		JCFrame jcFrame = null;
		WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
		// Uses the generic init-message fetch by the row code; openWSFrame routes four listed
		// codes here.
		if (!wsCllDzbdFileUtil.getInitXMLFromService(glbm)) {
			box = JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示",CurrentUser.getErrorMsg());
		} else {
			// 进入文书界面
			jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
					glbm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
		}
		return box;
	}
			
	
	
	public JCMessageBox openWLGRXXBGFrame(String glbm){
		// Builds the dialog that grxxProcess opens.
		gd = new GrxxbgDialog(frame, glbm);
		
		return grxxProcess();	
	}
	
	public JCMessageBox openWLTJWTKJSFrame(String glbm){
		
		// tjwtkjsProcess works from the glbm field, not from this method's parameter.
		return tjwtkjsProcess();		
	}
	
	
	public JCMessageBox openWLSqwtkjsfFrame(String glbm){
		
		// sqdyProcess works from the glbm field, not from this method's parameter.
		return sqdyProcess();		
	}
	
	public JCMessageBox openWLQxwtkjsfFrame(String glbm){
		// Builds the dialog that qxwtkjsProcess opens.
		qd = new QxwtkjsfkzhDialog(frame, glbm);
		return qxwtkjsProcess();
	}
	
	public JCMessageBox openWLCcqkdjFrame(String glbm){
		// Builds the dialog that ccqkdjProcess opens.
		bd = new BgccdjqkDialog(frame, glbm);
		return ccqkdjProcess();
	}
	
	public JCMessageBox openWLCwkjFrame(){
		return cwkjProcess();
	}
	
	private boolean isDcdjdj() {
		boolean rs = false;
		WsDzbdFileUtil wsDzbdFileUtil = new WsDzbdFileUtil();
		// Asks the adapter about one fixed matter code; only the exact reply 1 gives true, and
		// null, empty or any other text gives false.
		String xml = wsDzbdFileUtil.getInitXMLFromAdapter("SXA012026001");// 调用接口，判断是否有登记信息
		if (null != xml && !"".equals(xml)) {
			if ("1".equals(xml)) {
				rs = true;
			}
		}
		return rs;
	}

	public JCMessageBox dydkfpqsdProcess(){
		JCMessageBox box = null;
		ckloading.setVisible(false);
		// dydkfp must be built by openWSFrame first.
		String[] params = dydkfp.open();
		ckloading.setVisible(true);
		if (null != params) {
			//根据sssxbl表中的变化处理接口中extworkcode
			params[4] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			// Slot 4 was set to the row code above; this adapter call is shared with
			// zfdkfpqsdProcess.
			if (wsCllDzbdFileUtil.dyzfdkfpGetInitXMLFromAdapter(params)) {
				dydkfp.dispose();/*将预览页面dispose*/
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
						glbm,"");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createInformationMessageBox(frame,"提示", CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame, SssxblCellRender.this,"dydkfpqsdProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();						
					}
				});
			}
		}
		return box;
	}

	public JCMessageBox zfdkfpqsdProcess(){
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = zfdkfp.open();
		ckloading.setVisible(true);
		if (null != params) {
			//根据sssxbl表中的变化处理接口中extworkcode
			params[4] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			// Same adapter call as the dydkfp route, with the row code in slot 4.
			if (wsCllDzbdFileUtil.dyzfdkfpGetInitXMLFromAdapter(params)) {
				zfdkfp.dispose();/*将预览页面dispose*/
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
						glbm,"");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createInformationMessageBox(frame,"提示", CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame, SssxblCellRender.this,"zfdkfpqsdProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();						
					}
				});
			}
		}
		return box;
	}

	public JCMessageBox dkfpybsqbProcess(){
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = dkfpyb.open();
		ckloading.setVisible(true);
		if (null != params) {
			// This dialog is disposed as soon as it returns values, before the fetch, unlike the
			// routes that dispose only on success.
			dkfpyb.dispose();/*将预览页面dispose*/
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.getInitXMLFromService(glbm)){
				// The dialog's second value is stored in CurrentUser before the form window is
				// built.
				CurrentUser.set_Kpxmdmmc(params[1]);
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
						glbm,"");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示", CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame, SssxblCellRender.this,"dkfpybsqbProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();						
					}
				});
			}
		}
		return box;
	}

	public JCMessageBox getInitWcjyProcess(){
		JCMessageBox box = null;
		ckloading.setVisible(false);
		// wcjyzm must be built by openWSFrame first.
		String[] params = wcjyzm.open();
		ckloading.setVisible(true);
		if (null != params) {
			//根据sssxbl表中的变化处理接口中extworkcode
			params[2] = glbm;
			// Slot 2 was set to the row code just above, before the adapter call.
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.wbnsrjydbydjGetInitXMLFromAdapter(params)) {
				wcjyzm.dispose();/*将预览页面dispose*/
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
						glbm,"");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createInformationMessageBox(frame,"提示", CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame, SssxblCellRender.this,"getInitWcjyProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();						
					}
				});
			}
		}
		return box;
	}
	
	//授权委托扣缴事宜
	@SuppressWarnings("unchecked")
	public JCMessageBox sqdywtkjProcess(){
		JCMessageBox box = null;
		JCFrame jcFrame = null;
		ckloading.setVisible(false);
		// The dialog returns a map whose operate entry selects add, mod or del.
		Map params = sqd.open();
		ckloading.setVisible(true);
		int i = 0;
		// For add, a box supplied by the dialog is shown; without one the form window opens, and
		// an int entry, when present, sets i.
		if("add".equals((String)params.get("operate"))){
			if(params.get("box") != null){
				box = (JCMessageBox) params.get("box");
			} else {
				jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
						glbm,"");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			}
			if(params.get("int") != null){
				i = (Integer)params.get("int");
			}
		}
		String operate = (String)params.get("operate");
		// For mod or del, the chosen record's galxValue is sent with the operation, and any
		// non-empty reply sets i to 4.
		if("mod".equals(operate) || "del".equals(operate)){
			String type = (String)params.get("operate");
			String uuid = (String)params.get("galxValue");
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			String tmp = wsCllDzbdFileUtil.sqdywtModDelGetInitXMLFromAdapter(glbm, type, uuid);
			if(tmp != null && tmp.length() > 0){
				i = 4;
			}
		}
		// A frame opens here when i is 4, whether that value came from the dialog's int entry or
		// from a non-empty mod or del reply.
		if(i == 4) {
			jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
					glbm,"");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
		}
		return box;
	}
	
	public JCMessageBox sqdyProcess(){
		JCMessageBox box = null;
		WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
		// Fetches the init message by the row code; success opens the form window, and failure
		// shows the stored error with no retry.
		if(wsCllDzbdFileUtil.sqdyGetInitXMLFromAdapter(glbm)){
			JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
					glbm,"");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
		} else{
			box = JCMessageBox.createInformationMessageBox(frame,"提示", CurrentUser.getErrorMsg());
		}
		return box;
	}

	public JCMessageBox ccqkdjProcess(){
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = bd.open();
		ckloading.setVisible(true);
		if (params != null) {
			// Here slot 1 takes the row code; a failed fetch shows the stored error with no retry
			// button.
			params[1] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			boolean flag = wsCllDzbdFileUtil.bgccqkdjGetInitXMLFromAdapter(params);
			if (flag) {
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
						glbm,"");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createInformationMessageBox(frame,"提示", CurrentUser.getErrorMsg());
			}
		}
		return box;
	}

	public JCMessageBox cwkjProcess(){
		JCMessageBox box = null;
		// No dialog is shown on this route, so the overlay stays visible through the fetch.
		ckloading.setVisible(false);
		ckloading.setVisible(true);
		WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
		boolean flag = wsCllDzbdFileUtil.getInitXMLFromService(glbm);
		if (flag) {
			JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
					glbm,"");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
		} else {
			box = JCMessageBox.createInformationMessageBox(frame,"提示", CurrentUser.getErrorMsg());
		}
		return box;
	}
	
	public JCMessageBox openWSFrame(String sssxdm) {
		// 先判断是否存在草稿
		SssqPzxx sssqPzxx = new SssqPzxx();
		// A draft in one of the three listed states opens the form window at once, before any
		// dialog.
		sssqPzxx.setYwgnbm(sssxdm);
		sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
		sssqPzxx.setSqzts(new String[] { "01", "12", "23" });
		SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService
				.queryZcByClause(sssqPzxx);
		if (null != rstSssqPzxx && null != rstSssqPzxx.getBbys()
				&& rstSssqPzxx.getBbys().length != 0) {
			String strPath = EtpConst._temp;
			FileUtil.delFolder(strPath);
			JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
					sssxdm,"");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
			return null;

		} else {
			// The branches are tested in order and the first match wins. Each dialog field is
			// built here before its *Process method opens it.
			if (EtpEnumConst.DYWLQSD.getSssx().equalsIgnoreCase(sssxdm)){
				dydkfp = new DydkfpDialog(frame,sssxdm);
				return dydkfpqsdProcess();
			} else if (EtpEnumConst.FPDKSQZF.getSssx().equalsIgnoreCase(sssxdm)){
				zfdkfp = new ZfdkfpDialog(frame,sssxdm);
				return zfdkfpqsdProcess();
			} else if (EtpEnumConst.JZYFPDK.getSssx().equalsIgnoreCase(sssxdm)
					|| EtpEnumConst.TYJDFPDK.getSssx().equalsIgnoreCase(sssxdm)
					|| EtpEnumConst.BDCFPDK.getSssx().equalsIgnoreCase(sssxdm)){
				dkfpyb = new DkfpybsbDialog(frame,sssxdm);
				return dkfpybsqbProcess();
			} else if (EtpEnumConst.WBNSRJYDBYDJ.getSssx().equalsIgnoreCase(sssxdm) ||
					EtpEnumConst.WCJYHDQKSB.getSssx().equalsIgnoreCase(sssxdm)){
				wcjyzm = new SelectWcjyzmDialog(frame,sssxdm);
				return getInitWcjyProcess();
			} else if("SXA012029001".equalsIgnoreCase(sssxdm)){
				// Only the dialog is constructed, with the overlay hidden, and null is returned.
				ckloading.setVisible(false);
				sqd = new SqdywtkjsfDialog(rstNsrzhYwgnmkdy,sssxdm);
				return null;
			} else if("SXA012029002".equalsIgnoreCase(sssxdm)){
				return tjwtkjsProcess();
			} else if("SXA012022001,SXA012022002,SXA012023001,SXA012023002".contains(sssxdm)){
				return bgzxfwtdProcess();
			}else if (EtpEnumConst.DQDEHDEHD.getSssx().equalsIgnoreCase(glbm))
			{
				dqdehdehd = new DqdehdehdDialog(frame, sssxdm);
				return dqdehdehdProcess();
			}
			else{
				// Any other code takes the generic fetch. The *Process methods read the glbm
				// field, so sssxdm and glbm are expected to name the same matter.
				return dialogProcess();
			}
		}
	}

	public JCMessageBox openWLDzfpsjblFrame(String glbm) {
		dz=new DzfpsjblDialog(frame,glbm);
		return dzfpsjblProcess(); 
	}
	
	public JCMessageBox openDqdehtzdeFrame(List<VtdSelectResultWrapper> qsqfxxsXml, List<VtdSelectResultWrapper> wsbxxsXml, String glbm) {
		// Passes the two XML result lists to the dialog before dqdehtzdeProcess opens it.
		dq = new DqdehtzdeDialog(frame, qsqfxxsXml, wsbxxsXml, glbm);
		return dqdehtzdeProcess();
	}
	
	public JCMessageBox dqdehdehdProcess(){
		JCMessageBox box = null;
		ckloading.setVisible(false);
		// dqdehdehd must be built first, either here in openWSFrame or in openDqdehdehdFrame.
		String[] params = dqdehdehd.open();
		ckloading.setVisible(true);
		if (null != params) {
			//根据sssxbl表中的变化处理接口中extworkcode
			params[1] = glbm;
			// Slot 1 was set to the row code just above, before the adapter call.
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.dqdehdehdGetInitXMLFromAdapter(params)) {
				dqdehdehd.dispose();/*将预览页面dispose*/
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
						glbm,"");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createInformationMessageBox(frame,"提示", CurrentUser.getErrorMsg());
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0)).addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame, SssxblCellRender.this,"dqdehdehdProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();						
					}
				});
			}
		}
		return box;
	}
	
	public JCMessageBox dialogProcess(){
		JCMessageBox box = null;
		JCFrame jcFrame = null;
		WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
		// The generic route: fetch the init message by the row code, then open the form window or
		// show the stored error.
		if (!wsCllDzbdFileUtil.getInitXMLFromService(glbm)) {
			box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示",CurrentUser.getErrorMsg());
		} else {
			// 进入文书界面
			jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy,
					glbm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
		}
		return box;
	}
	
	/**
	 * Asks the remote service whether the matter's preconditions hold for this registration
	 * number.
	 */
	private boolean checkPrecondition(String sssxdm,String djxh){
		boolean res = false;
		Map<String,String> paramsMap = new HashMap<String,String>();
		paramsMap.put("djxh", djxh);
		paramsMap.put("sssx_dm", sssxdm);
		paramsMap.put("methodflag", "precondition");
		Ws ws = new Ws();
		res = ws.queryWsjdDataXml("sssqQueryDataService",paramsMap);
		// On failure the return code and message are read from the reply XML into CurrentUser,
		// where getTyjkBox reads them.
		if(!res){
			try {
				// If either path is missing, the call on the lookup result throws; the catch only
				// prints it, and the error code and message keep their earlier values.
				String rcode = StringUtils.trimToEmpty(VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/rtncode").toString());
				String rmessage = StringUtils.trimToEmpty(VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/returnmessage").toString());
				CurrentUser.setErrorCode(rcode);
				CurrentUser.setErrorMsg(rmessage);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	/**
	 * Remote check that also sends the tax item and office codes; it stores no error message of
	 * its own.
	 */
	public boolean checkSfhdsfz(String sssxdm,String djxh,String swjgdm,String zsxmDm){
		boolean res = false;
		Map<String,String> paramsMap = new HashMap<String,String>();
		paramsMap.put("djxh", djxh);
		paramsMap.put("sssx_dm", sssxdm);
		paramsMap.put("zsxm_dm", zsxmDm);
		paramsMap.put("zgswjg", swjgdm);
		paramsMap.put("methodflag", "sfhdsfz");
		Ws ws = new Ws();
		res = ws.queryWsjdDataXml("sssqQueryDataService", paramsMap);
		// On success, the reply XML is handed to SsjmbaUtil for every matter except the two listed
		// codes.
		if(res && !"SXA051006001".equals(sssxdm) && !"SXA051007001".equals(sssxdm)){
			SsjmbaUtil.setZspmMaps(ws.getReturnxml());
		}
		return res;
	}
	
	/**
	 * @Title: isExistsZc
	 * @Description: 判断是否存在草稿
	 * @param sssxdm
	 * @return boolean
	 */
	public boolean isExistsZc(String sssxdm){
		//先判断是否存在草稿
				SssqPzxx sssqPzxx = new SssqPzxx();
				sssqPzxx.setYwgnbm(sssxdm);
				sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
				sssqPzxx.setSqzts(new String[] { "01", "12", "23" });
				SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService
						.queryZcByClause(sssqPzxx);
				if (null != rstSssqPzxx 
						&& null != rstSssqPzxx.getBbys()
						&& rstSssqPzxx.getBbys().length != 0) {
					String strPath = EtpConst._temp;
					FileUtil.delFolder(strPath);
					JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane
							.getEtpApp(), rstNsrzhYwgnmkdy, sssxdm,"");
					ModelUtil.newInstance().setModel(
							SssxblPane.sssxblpane.getEtpApp().getMainFrame(),
							jcFrame);
					CurrentUser.setOpenWs(true);
					return true;

				} else {
		return false;
				}
	}
	/**
	 * 根据申报功能目标查询相关的链接信息
	 * @param glbm
	 * @return
	 */
	public List<Map<String, String>> queryWebinfoBySxdm(String glbm) {
		// The service looks up the links by the matter code under the key sssx_dm.
		Map<String,String> params = new HashMap<String,String>();
		params.put("sssx_dm", glbm);
		return SpringBeanManager.sfzhService.queryWebinfoBySxdm(params);
	}
	/**
	 * 打开电子税务局url或服务申请窗口
	 * @param list
	 */
	public void openDzswjUrlOrWbUrl(List<Map<String, String>> list) {
		// The list is walked in order: each non-DZSWJ entry opens its own web window, and the
		// first DZSWJ entry opens and ends the walk. For example, entries X1, DZSWJ-a, X2 open X1
		// and DZSWJ-a, and X2 is never reached.
		if(null!=list&&list.size()>1){
			for(int i =0;i<list.size();i++){
				Map<String, String> sbgnInfo = list.get(i);
				String gnId = sbgnInfo.get("GNID");
				String gnnr = sbgnInfo.get("GNNR");
				String gnmc = sbgnInfo.get("GNMC");
				// Each entry must have a GNID; entries whose id starts with DZSWJ need a session
				// before they open.
				if (gnId.startsWith("DZSWJ")) {
					// A vtype of 1 cannot use these pages, so the walk stops here with a notice.
					if("1".equals(CurrentUser.getVtype())){
						JMessageBox.createInformationMessageBox(etpApp.getMainFrame(), "提示", "税务人员版暂不支持使用该功能！").open();	
						return;
					}
					// With no session, the user is asked to log in, and any answer other than 1
					// stops the walk.
					if (StringUtils.isBlank(CurrentUser.getDzswj_session())) {
						int num = JMessageBox
								.createWarningMessageBox(etpApp.getMainFrame(), "提示",
										"该功能需要登录广东省电子税务局，是否立即登录？")
								.open();
						if (num != 1) {
							return;
						}
						// Client version 02 logs in with the stored login name and password; other
						// versions call loginFromDzssj with a fresh random id.
						if ("02".equals(CurrentUser.getCientVersion())) {
							if (!EtpLoginFCAMgr.checkDzssjSdyh(
									CurrentUser.getDlmc(), CurrentUser.getYhmm())) {
								JMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误",
										CurrentUser.getErrorMsg()).open();
								return;
							}
						} else {
							if (!etpApp.loginFromDzssj(UUID.randomUUID().toString(), "1",
									null, null)) {
								JMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误",
										CurrentUser.getErrorMsg()).open();
								return;
							}
						}
					}
					WbWebFrame wb = new WbWebFrame(SssxblPane.sssxblpane.getEtpApp());
					wb.conWbByDzswjUrlForSssq(gnnr, gnmc);
					return;
				} else {
					if (sbgnInfo != null) {
						// Non-DZSWJ pages take their title from the matter's configured name, not
						// from the entry's GNMC.
						String title = rstNsrzhYwgnmkdy.getGlmc();
						WbWebFrame wb = new WbWebFrame(SssxblPane.sssxblpane.getEtpApp());
						wb.conWbByUrlForSssq(sbgnInfo.get("GNNR"), title);
					}
				}
			}
		}else if(null!=list&&list.size()==1){
			// A single entry follows the same rules as one step of the walk above.
			Map<String, String> sbgnInfo = list.get(0);
			String gnId = sbgnInfo.get("GNID");
			String gnnr = sbgnInfo.get("GNNR");
			String gnmc = sbgnInfo.get("GNMC");
			if (gnId.startsWith("DZSWJ")) {
				if("1".equals(CurrentUser.getVtype())){
					JMessageBox.createInformationMessageBox(etpApp.getMainFrame(), "提示", "税务人员版暂不支持使用该功能！").open();	
					return;
				}
				if (StringUtils.isBlank(CurrentUser.getDzswj_session())) {
					int num = JMessageBox
							.createWarningMessageBox(etpApp.getMainFrame(), "提示",
									"该功能需要登录广东省电子税务局，是否立即登录？")
							.open();
					if (num != 1) {
						return;
					}
					if ("02".equals(CurrentUser.getCientVersion())) {
						if (!EtpLoginFCAMgr.checkDzssjSdyh(
								CurrentUser.getDlmc(), CurrentUser.getYhmm())) {
							JMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误",
									CurrentUser.getErrorMsg()).open();
							return;
						}
					} else {
						if (!etpApp.loginFromDzssj(UUID.randomUUID().toString(), "1",
								null, null)) {
							JMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误",
									CurrentUser.getErrorMsg()).open();
							return;
						}
					}
				}
				WbWebFrame wb = new WbWebFrame(SssxblPane.sssxblpane.getEtpApp());
				wb.conWbByDzswjUrlForSssq(gnnr, gnmc);
			} else {
				if (sbgnInfo != null) {
					String title = rstNsrzhYwgnmkdy.getGlmc();
					WbWebFrame wb = new WbWebFrame(SssxblPane.sssxblpane.getEtpApp());
					wb.conWbByUrlForSssq(sbgnInfo.get("GNNR"), title);
				}
			}
		}
		
		
	}
	
	public void openUrl(String gnId , String gnMc , String gnUrl) {
		// The same gate as the DZSWJ links above: vtype 1 is refused, and a missing session
		// requires a login before anything opens.
		if("1".equals(CurrentUser.getVtype())){
			JMessageBox.createInformationMessageBox(etpApp.getMainFrame(), "提示", "税务人员版暂不支持使用该功能！").open();	
			return;
		}
		if (StringUtils.isBlank(CurrentUser.getDzswj_session())) {
			int num = JMessageBox
					.createWarningMessageBox(etpApp.getMainFrame(), "提示","该功能需要登录广东省电子税务局，是否立即登录？").open();
			if (num != 1) {
				return;
			}
			if ("02".equals(CurrentUser.getCientVersion())) {
				if (!EtpLoginFCAMgr.checkDzssjSdyh(CurrentUser.getDlmc(), CurrentUser.getYhmm())) {
					JMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误",CurrentUser.getErrorMsg()).open();
					return;
				}
			} else {
				if (!etpApp.loginFromDzssj(UUID.randomUUID().toString(), "1",null, null)) {
					JMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误",CurrentUser.getErrorMsg()).open();
					return;
				}
			}
		}
		// Opens the configured URL with the configured name as the window title.
		WbWebFrame wb = new WbWebFrame(SssxblPane.sssxblpane.getEtpApp());
		wb.conWbByDzswjUrlForSssq(gnUrl, gnMc);
	}
}
