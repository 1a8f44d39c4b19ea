/*
 * Supplies the action button in one column of the matter list table and runs the whole opening
 * flow for the matter in the clicked row. One instance is both renderer and editor: the rendered
 * button only draws, while the editor's button calls actionPerformed. actionPerformed stores the
 * row's association code and tax item code in fields, probes an OLE control on the SWT display
 * thread, then starts a LoadingWorker on cllProcess. cllProcess checks registration status, the
 * service precondition and the assessed-collection query, syncs the electronic form template, and
 * then chooses by code: open a form frame at once, fetch initial data first, show a condition
 * dialog, or open a web page. Dialog paths share the glbm, rstNsrzhYwgnmkdy, ckloading and dialog
 * fields between an openX method and its xProcess method, so a failed fetch can rerun xProcess
 * from the error box's button; paths that open a form frame set CurrentUser's open flag, which
 * makes actionPerformed ignore further clicks.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizcall.ws.Ws;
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
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.qyfp.ConnectWbInt;
import com.mitetia.etp.gui.qyfp.WbWebFrame;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.etp.gui.ws.WsFrame;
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
 * 办理按钮（涉税事项列表中办理列的渲染器与编辑器）
 */
public class SssxblCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer, ActionListener {
	private static final long serialVersionUID = -6366341057852197307L;
	/** 面板 */
	private JPanel renderPanel,editPanel;
	/**根窗体*/
	EtpApp etpApp;
	/**
	 * Main window taken from the pane's EtpApp in the constructor; it is the parent of every
	 * dialog and of most message boxes built here, and the LoadingWorker is created against it.
	 */
	MainFrame frame;
	
	/**
	 * Model of the table that was last rendered or edited; actionPerformed reads the clicked row
	 * from it, so it relies on getTableCellEditorComponent having set it for the same table.
	 */
	private MyTableModel<?> dtm;
	/**
	 * View row index, stored only by the editor; it is always resolved through getRowDataOnViewAt,
	 * so it stays a view index and is never converted to a model index.
	 */
	private int row;
	/** 办理按钮 */
	private JMButton blbut;
	/**纳税人证号业务关系名称定义子表对象(从数据库中通过关联编码查询) 将关联名称作为标题显示在菜单页面*/
	private NsrzhYwgnmkdy rstNsrzhYwgnmkdy = null;
	/**关联编码*/
	private String glbm;
	/**征收项目代码*/
	private String zsxmDm;
	/**
	 * Worker that shows the loading indicator while a flow runs; dialog steps hide it while a
	 * modal dialog is open and show it again afterwards, and each retry button replaces it with a
	 * fresh worker.
	 */
	private LoadingWorker ckloading;
	/**作废、换开发票条件对话框*/
	private PreDialog pd;
	/**
	 * Dialog for the DYWLQSD matter, created in openWSFrame and opened by dydkfpqsdProcess, which
	 * a retry calls again with this same dialog.
	 */
	private DydkfpDialog dydkfp;
	/**
	 * Dialog for the FPDKSQZF matter, created in openWSFrame and opened by zfdkfpqsdProcess, also
	 * on a retry.
	 */
	private ZfdkfpDialog zfdkfp;
	/**
	 * Selection dialog shared by the WCJYHDZMHX, WBNSRJYDBYDJ and WCJYHDQKSB paths;
	 * getInitWcjyProcess opens it and disposes it after a successful fetch.
	 */
	private SelectWcjyzmDialog wcjyzm;
	/**
	 * Dialog for the JZYFPDK, TYJDFPDK and BDCFPDK matters, opened by dkfpybsqbProcess.
	 */
	private DkfpybsbDialog dkfpyb;
	/**社保费查询条件*/
	private SbfcxDialog sd;
	/**社保费查询条件*/
	private SbfcxBysbhDialog sbfBysbh;
	
	/**交易项目选择*/
	private JyxmByxmmDialog jyxmDialog;
	/**个人信息查询*/
	private GrxxbgDialog gd;
	private TjwtkjszhsfxysDialog td;
	/**取消委托扣缴税款*/
	private QxwtkjsfkzhDialog qd;
	/**
	 * Dialog created by openWLCcqkdjFrame for the two codes of that branch and opened by
	 * ccqkdjProcess.
	 */
	private BgccdjqkDialog bd;
	/**申请委托扣缴税款*/
	private SqdywtkjsfDialog sqd;
	/**电子发票数据补录**/
	private DzfpsjblDialog dz;
	/**
	 * Dialog built from the two result lists returned by the SXA072001001 check and opened by
	 * dqdehtzdeProcess.
	 */
	private DqdehtzdeDialog dq;
	private GzzysbDialog gzsb;
	/**
	 * Dialog for the SFJTKSQ matter, opened once by openWsFrameForSfjtdsq.
	 */
	private SfjtksqDialog sfd;
	/**
	 * Dialog for the DQDEHDEHD matter, created in openWSFrame or openDqdehdehdFrame.
	 */
	private DqdehdehdDialog dqdehdehd;
	
	/**
	 * 将本对象设置为列的编辑器和渲染器
	 * @param tc
	 */
	public SssxblCellRender(TableColumn tc) {
		// Registering the same object for both roles means the painted button and the clickable
		// button come from the two different methods below.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
		// Reads the static pane instance, so SssxblPane.sssxblpane must already be set when a
		// column is handed to this constructor.
		etpApp = SssxblPane.sssxblpane.getEtpApp();
		frame = etpApp.getMainFrame();
	}

	/**
	 * Editing never writes a value back to the model; the button only starts the flow, so null is
	 * returned.
	 */
	@Override
	public Object getCellEditorValue() {
		return null;
	}

	/**
	 * Builds a new panel and button on every paint, coloured by selection; this button has no
	 * listener, because a click first turns the cell into the editor component, whose button does.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		/** 为表格表体面板添加底部边框 */
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(0xf3f3f3)));
		if (isSelected) {// 选中行高亮
			renderPanel.setBackground(new Color(0xc0e2f7));
		} else
			renderPanel.setBackground(Color.white);

		/** 创建按钮 */
		this.dtm = (MyTableModel<?>) table.getModel();
		// The row object must be an NsrzhYwgnmkdy whose flbm is not null, since contains is called
		// on it directly.
		NsrzhYwgnmkdy dy = (NsrzhYwgnmkdy) this.dtm.getRowDataOnViewAt(row);
		String czTitle="办理";
		// Any category code containing SX602 anywhere gets the filing label; every other row shows
		// the default label.
		if(dy.getFlbm().contains("SX602")){
			czTitle="提请备案";
		}
		blbut = new JMButton(czTitle);
		blbut.setForeground(new Color(0xC8570A));
		blbut.setPreferredSize(new Dimension(60, 25));

		// 添加按钮
		renderPanel.add(blbut);

		return renderPanel;

	}

	/**
	 * The editor panel always takes the highlight colour, since only the row being clicked is
	 * edited, and its button is wired to actionPerformed.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected, int row, int column) {
		editPanel = new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		/** 为表格表体面板添加底部边框 */
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(0xf3f3f3)));
		editPanel.setBackground(new Color(0xc0e2f7));
		
		/** 创建按钮 */
		this.dtm = (MyTableModel<?>) table.getModel();
		NsrzhYwgnmkdy dy = (NsrzhYwgnmkdy) this.dtm.getRowDataOnViewAt(row);
		String czTitle="办理";
		if(dy.getFlbm().contains("SX602")){
			czTitle="提请备案";
		}
		// Remembered because actionPerformed receives no row argument and must read the same row
		// data.
		this.row = row;
		blbut = new JMButton(czTitle);
		blbut.setForeground(new Color(0xC8570A));
		blbut.setPreferredSize(new Dimension(60, 25));

		// Only this button listens; the rendered one is a picture of it.
		blbut.addActionListener(this);
		// 添加按钮
		editPanel.add(blbut);

		return editPanel;
	}


	/**
	 * Runs on the Swing event thread when the editor button is clicked: it sets the current
	 * management organ from the online-filing organ, captures the row's codes, and moves the rest
	 * to the SWT thread and then a LoadingWorker.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		//设置当前网报征收管理机构为当前登记机关
		CurrentUser.set_Gljgdm(CurrentUser.get_Wsgljgdm());
		//获取业务关联编码
		glbm = ((NsrzhYwgnmkdy)this.dtm.getRowDataOnViewAt(row)).getGlbm();
		//获取征收项目代码
		zsxmDm = ((NsrzhYwgnmkdy)this.dtm.getRowDataOnViewAt(row)).getZsxmdm();
		
		// The flag is set by every path here that opens a form frame, so a click while such a
		// frame is open does nothing.
		if(CurrentUser.isOpenWs()){//为true，代表已经有网报业务页面被打开
			return;
		}
		//根据关联编码查询纳税人证号业务关系名称定义子表
		rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService.queryNsrzhYwgnmkdyByGlbm(glbm);
		
		// SWT widgets have to be created on the SWT display thread, so the probe is queued there
		// with asyncExec; this method returns before the probe runs.
		EtpApp.etpApp.getDisplayThread().getDisplay().asyncExec(new Runnable() {
			@Override
			public void run() {
				// The shell and OLE frame exist only to host the probe control and are disposed in
				// finally.
				Shell shell = new Shell();
				OleFrame oleFrame = new OleFrame(shell,SWT.NONE); // swt容器,必须是此容器
				OleControlSite controlSite = null;
				try {
					// 检测华表组件是否可用
					controlSite = new OleControlSite(oleFrame,SWT.NONE,"Cell.Cell50Ctrl.1");
					// The worker starts only after the probe succeeds; its method name argument
					// matches cllProcess, and every name given to LoadingWorker in this class
					// matches one of its methods, so keep them in step when renaming.
					ckloading = new LoadingWorker(frame, SssxblCellRender.this, "cllProcess");//swingworker
					ckloading.setProcessInfo("正在打开文书申请界面，请稍候...") ;
					ckloading.execute();
				}catch(Exception ex){
					// On failure the user is offered the repair tool: an answer of 1 opens
					// EtpZxkf, any other answer just returns.
					JCMessageBox jcb = JCMessageBox.createWarningMessageBox(frame,
							"一键修复", "华表组件检测异常。是否运行一键修复？");
					if (jcb.open() == 1) {
						new EtpZxkf(frame, 1);
					} 
					return ;
				}finally{
					  // Disposal runs on success as well, because the probe control is only a
					  // check; the worker already started keeps running.
					  if(controlSite!=null)
						  controlSite.dispose();
					  if(shell!=null)
						  shell.dispose();
				}
			}
		});
	}
	/**
	 * 业务办理初始化
	 * @return
	 */
	public JCMessageBox cllProcess() throws Exception{
		// Returns the message box to show, or null when a frame or dialog opened or the user
		// stopped; the order is status gate, precondition query, list and assessed-collection
		// check, template sync, then dispatch by glbm.
		int result = 0;
		JCMessageBox box = null;
		JCFrame jcFrame = null;
		
			// Registration status 03 passes; 05 passes only for the JCFZCH matter and 04 only for
			// the SDHFY matter, compared ignoring case. For example status 05 with any other glbm
			// leaves isError true and returns the blocking box.
			if ("03".equals(CurrentUser.get_NsrztDm())) {//正常状态不做限制
			}else{
				boolean isError=true;
				if("05".equals(CurrentUser.get_NsrztDm())){
					if(EtpEnumConst.JCFZCH.getSssx().equalsIgnoreCase(this.glbm))
						isError=false;
				}
				if("04".equals(CurrentUser.get_NsrztDm())){
					if(EtpEnumConst.SDHFY.getSssx().equalsIgnoreCase(this.glbm))
						isError=false;
				}
				if(isError){
					String error = "您的税务登记状态为非“正常”状态，该事项功能不允许使用，请联系您的专管员核实此信息！";
					box =JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(),"提示", error);
					return box;
				}
			}

		
			//校验申请环节
			if(!this.checkPrecondition(this.glbm, CurrentUser.get_Fdjxh())){
				// checkPrecondition stores the return code in CurrentUser. "88888888" is a soft
				// stop: the user may continue, and only the answer 4 from the question box goes
				// on. "99999999" is a hard stop. Any other code, including one left over from an
				// earlier call, stops the flow and shows the stored message.
				if("88888888".equals(CurrentUser.getErrorCode())){
					String error = CurrentUser.getErrorMsg();
					int i = JCMessageBox.createQuestionMessageBox(this.frame, "温馨提示", error+"\r\n点击【是】可继续办理").open();
					if(i != 4)
						return null;
				}else if("99999999".equals(CurrentUser.getErrorCode())){
					String error = CurrentUser.getErrorMsg();
					box =JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(),"强制监控", error);
					return box;
				}else{
					box =JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(),"提示", CurrentUser.getErrorMsg());
					return box;
				}
			}
		
			// Substring tests against two comma-joined code lists: a glbm found in neither list
			// skips the assessed-collection query, while one found in either list, e.g.
			// SXA031003006 in the first, goes on only when checkSfhdsfz returns true. Because of
			// short-circuit evaluation that query, with its side effect on SsjmbaUtil, runs only
			// for listed codes.
			if (!"SXA031003006,SXA031003010,SXA031003011,SXA031003012,SXA031003013,SXA031003014,SXA031003015,SXA031003016,SXA031003017,SXA031003018,SXA031003019,SXA031003020,SXA031003021,SXA031003022,SXA031003023,SXA031003024,SXA031003025,SXA031003026,SXA031003027,SXA031003028,SXA031003029,SXA031003030,SXA031003031,SXA031003032,SXA031003033,SXA031003034,SXA031003035,SXA031003036,SXA031003037,SXA031003038,SXA031003040,SXA031003041,SXA031003042,SXA031003043,SXA031003044,SXA031003045,SXA031003046,SXA031003047,SXA031003048,SXA031003049,SXA031003050,SXA031003051,SXA031003052,SXA031003053,SXA031003054,SXA031003055,SXA031003056,SXA031003057,SXA031003058,SXA031003059,SXA031003060,SXA031003061,SXA031003062,SXA031003063,SXA031003064,SXA031003065,SXA031003066,SXA031003067,SXA031003068,SXA031003069,SXA031003070,SXA031003071,SXA031003072,SXA031003074,SXA031003075,SXA031003076,SXA031003077,SXA031003078,SXA031003079,SXA031003080,SXA031003081".contains(this.glbm)
					&&!"SXA031005001,SXA031005002,SXA031005003,SXA031005004,SXA031005005,SXA031005006,SXA031005007,SXA031005008,SXA031005009,SXA031005011,SXA031005012,SXA031005014,SXA031005015,SXA031005016,SXA031005017,SXA031005018,SXA031005019,SXA031005020,SXA031005021,SXA031005022,SXA031005023,SXA031005024,SXA031005025,SXA031005026,SXA031005027,SXA031005029,SXA031005030,SXA031005032,SXA031005033,SXA031005034,SXA031005035,SXA031005036,SXA031005037,SXA031005038,SXA031005039,SXA031005040,SXA031005041,SXA031005042,SXA031005043,SXA031005045,SXA031005048,SXA031005049,SXA031005050,SXA031005051,SXA031005052,SXA031005053,SXA031005054,SXA031005056,SXA031005059,SXA031005060,SXA031005061,SXA031005062,SXA031005065,SXA031005066,SXA031005067,SXA031005068,SXA031005069,SXA031005070,SXA031005072,SXA031005073,SXA031005074,SXA031005075,SXA031005076,SXA031005077,SXA031005078,SXA031005081,SXA031005083,SXA031005084,SXA031005085,SXA031005086,SXA031005087,SXA031005088,SXA031005089,SXA031005090,SXA031005091,SXA031005092,SXA031005094,SXA031005095,SXA031005096,SXA031005097,SXA031005098,SXA031005099,SXA031005100,SXA031005101,SXA031005102,SXA031005103,SXA031005104,SXA031005105,SXA031005106,SXA031005107,SXA031005108,SXA031005109,SXA031005110,SXA031005111,SXA031005112,SXA031005113,SXA031005114,SXA031005115,SXA031005116,SXA031005117,SXA031005119,SXA031005120,SXA031005121,SXA031005122,SXA031005123,SXA031005124,SXA031005125,SXA031005126,SXA031005128,SXA031005129,SXA031005130,SXA031005131,SXA031005133,SXA031005135,SXA031005137,SXA031005138,SXA031005139,SXA031005140,SXA031005141,SXA031005142,SXA031005143,SXA031005144,SXA031005145,SXA031005147,SXA031005149,SXA031005150,SXA031005151,SXA031005152,SXA031005153,SXA031005154,SXA031005155,SXA031005156,SXA031005157,SXA031005158,SXA031005160,SXA031005161,SXA031005162,SXA031005163,SXA031005165,SXA031005166,SXA031005167,SXA031005168,SXA031005169,SXA031005170,SXA031005171,SXA031005173,SXA031005174,SXA031005176,SXA031005179,SXA031005180,SXA031005183,SXA031005185,SXA031005188,SXA031005189,SXA031005190,SXA031005193,SXA031005194,SXA031005195,SXA031005196,SXA031005197,SXA031005198,SXA031005199,SXA031005200,SXA031005203,SXA031005206,SXA031005207,SXA031005208,SXA031005209,SXA031005210,SXA031005211,SXA031005213,SXA031005214,SXA031005215,SXA031005216,SXA031005217,SXA031005218,SXA031005219,SXA031005220,SXA031005221,SXA031005225,SXA031005226,SXA031005227,SXA031005228,SXA031005229,SXA031005230,SXA031005231,SXA031005233,SXA031005234,SXA031005235,SXA031005236,SXA031005237,SXA031005238,SXA031005239,SXA031005240,SXA031005241,SXA031005242,SXA031005243,SXA031005244,SXA031005245,SXA031005246,SXA031005247,SXA031005248,SXA031005254,SXA031005265,SXA031005270,SXA031005271,SXA031005273,SXA031005274,SXA031005275,SXA031005276,SXA031005277,SXA031005278,SXA031005279,SXA031005280,SXA031005281,SXA031005282,SXA031005284,SXA031005285,SXA031005287,SXA031005289,SXA031005290,SXA031005291,SXA031005293,SXA031005295,SXA031005296,SXA031005298,SXA031005300,SXA031005302,SXA031005303,SXA031005305,SXA031005306,SXA031005307,SXA031005308,SXA031005309,SXA031005310,SXA031005311,SXA031005312,SXA031005313,SXA031005315,SXA031005317,SXA031005318,SXA031005319,SXA031005320,SXA031005322,SXA031005323,SXA031005324,SXA031005326,SXA031005327,SXA031005328,SXA031005329,SXA031005330,SXA031005332,SXA031005334,SXA031005335,SXA031005336,SXA031005337,SXA031005338,SXA031005340,SXA031005342,SXA031005344,SXA031005345,SXA031005346,SXA031005348,SXA031005349,SXA031005351,SXA031005352,SXA031005353,SXA031005354,SXA031005355,SXA031005356,SXA031005357,SXA031005358,SXA031005359,SXA031005360,SXA031005361,SXA031005362,SXA031005363,SXA031005364,SXA031005365,SXA031005366,SXA031005367,SXA031005368,SXA031005369,SXA031005370,SXA031005371,SXA031005372,SXA031005373,SXA031005374,SXA031005375,SXA031005376,SXA031005377,SXA031005378,SXA031005379,SXA031005380,SXA031005381,SXA031005382,SXA031005383,SXA031005384,SXA031005385,SXA031005386,SXA031005387,SXA031005389,SXA031005391,SXA031005392,SXA031005393,SXA031005394,SXA031005395,SXA031005396,SXA031005397,SXA031005398,SXA031005399,SXA031005400,SXA031005401,SXA031005404,SXA031005407,SXA031005408,SXA031005409,SXA031005410,SXA031005412,SXA031005414,SXA031005415,SXA031005416,SXA031005417,SXA031005418,SXA031005419,SXA031005420,SXA031005421,SXA031005422,SXA031005423,SXA031005424,SXA031005425,SXA031005426,SXA031005427,SXA031005428,SXA031005429,SXA031005430,SXA031005431,SXA031005432,SXA031005433,SXA031005434,SXA031005435,SXA031005436,SXA031005437,SXA031005438,SXA031005439,SXA031005440,SXA031005441,SXA031005442,SXA031005443,SXA031005444,SXA031005445,SXA031005446,SXA031005447,SXA031005448,SXA031005450,SXA031005451,SXA031005452,SXA031005453,SXA031005454,SXA031005455,SXA031005456,SXA031005457,SXA031005458,SXA031005459,SXA031005460,SXA031005461,SXA031005462,SXA031005463,SXA031005464,SXA031005465,SXA031005466,SXA031005468,SXA031005469,SXA031005472,SXA031005473,SXA031005474,SXA031005475,SXA031005476,SXA031005477,SXA031005478,SXA031005479,SXA031005480,SXA031005481,SXA031005482,SXA031005483,SXA031005485,SXA031005487,SXA031005488,SXA031005489,SXA031005490,SXA031005491,SXA031005492,SXA031005495,SXA031005496,SXA031005497,SXA031005498,SXA031005499,SXA031005500,SXA031005501,SXA031005502,SXA031005503,SXA031005504,SXA031005505,SXA031005506,SXA031005507,SXA031005510,SXA031005511,SXA031005512,SXA031005513,SXA031005514,SXA031005515,SXA031005516,SXA031005517,SXA031005518,SXA031005519,SXA031005520,SXA031005521,SXA031005522,SXA031005523,SXA031005524,SXA031005525,SXA031005526,SXA031005527,SXA031005528,SXA031005529,SXA031005530,SXA031005531,SXA031005532,SXA031005533,SXA031005534,SXA031005535,SXA031005536,SXA031005537,SXA031005538,SXA031005539,SXA031005540,SXA031005541,SXA031005542,SXA031005543,SXA031005544,SXA031005545,SXA031005546,SXA031005547".contains(this.glbm)
					||checkSfhdsfz(this.glbm, CurrentUser.get_Fdjxh(), CurrentUser.get_Fgljgdm(),zsxmDm)) {//不属于以上两组事项，或符合核定征收条件
				// The sync parameters start with the row's own code and the taxpayer number from
				// get_Djxh; getTBDataResult adds dzbdbm and bbh to this map.
				Map<String, String> param = new HashMap<String, String>();
				param.put("glbm", this.glbm);
				param.put("nsrbm", CurrentUser.get_Djxh());
				DzbdSssxPz dzbdSssxPz = SpringBeanManager.dzbdSssxPzService
						.queryDzbdSssxPzByGlbm(this.glbm);
				// When a config row maps this matter to a shared code, the template is synced
				// under the shared code instead; the glbm field keeps the row's code for the
				// dispatch below.
				if (dzbdSssxPz != null) {
					param.put("glbm", dzbdSssxPz.getTy_sssx_dm());
				}
				//得到电子底版的结果xml以及相关信息
				result=this.getTBDataResult(param);
				
				// The per-matter template record is created after the sync with the definition's
				// name, which reads rstNsrzhYwgnmkdy, so the definition query in actionPerformed
				// needs to have found a row for a mapped matter.
				if (dzbdSssxPz != null) {
					//更新 dzbd_gl表
					addDzbdGl(dzbdSssxPz, rstNsrzhYwgnmkdy.getGlmc());
				}
				// 电子底板调用完成后才进入网报窗体
				if (result == 1) {
					// Dispatch is a chain of tests on glbm and the first match wins, so a code
					// listed in an earlier enum list takes that branch even if a later branch
					// names it too; only a sync result of 1 gets here.
					if (EnumUtil.getSssxBM("KP_YWGNBMS").contains(glbm)) {//判断申请业务功能种类是否是涉及开票的情况
						// These two codes also require withholding registration, which isDcdjdj
						// checks through the adapter before the frame opens.
						if ("SXA012025001".equals(glbm)
								|| "SXA012026001".equals(glbm)) {//需校验是否已做代扣代缴登记
							if (!isDcdjdj()) {
								box =JCMessageBox.createErrorMessageBox(
										SssxblPane.sssxblpane.getEtpApp()
												.getMainFrame(), "提示",
										"您单位不属于代扣代缴登记不符合申请条件!");
								return box;
							}
						}
						// Invoicing matters open WsFrame rather than WsCllFrame; setModel ties the
						// new frame to the main window, and the open flag then blocks further
						// clicks.
						jcFrame = new WsFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, "");
						ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
						CurrentUser.setOpenWs(true);
					} else if (EtpEnumConst.ZFFP.getSssx().equalsIgnoreCase(glbm)
							|| EtpEnumConst.HCFP.getSssx().equalsIgnoreCase(glbm)) {//作废发票和换开发票
						box = openWSFrameForFpzfyHc(glbm);
					} else if ("SXA051021001,SXA071007002".contains(this.glbm)) {//社保费查询，通过输入条件调用ws
						box = openWLSbFrame(this.glbm);
					} else if (EtpEnumConst.SFJTKSQ.getSssx().equalsIgnoreCase(this.glbm)) {
						box = openWsFrameForSfjtdsq(this.glbm);
					} else if ("SXA012027001".contains(this.glbm)) {//弹出交易项目选择框
						box = openWSFrameForJyxm(this.glbm);
					} else if ("SXA012030001".equalsIgnoreCase(this.glbm)) {//个人信息变更
						box = openWLGRXXBGFrame(this.glbm);
					} else if ("SXA012029004".equalsIgnoreCase(this.glbm)) {//取消委托扣缴
						box = openWLQxwtkjsfFrame(this.glbm);
					} else if ("SXA012029003".equalsIgnoreCase(this.glbm)) {
						box = openWLSqwtkjsfFrame(this.glbm);
					} else if ("SXA012022003".equalsIgnoreCase(this.glbm)
							|| "SXA012023003".equalsIgnoreCase(this.glbm)) {
						box = openWLCcqkdjFrame(this.glbm);
					} else if ("SXA011030002".equalsIgnoreCase(this.glbm)) {
						box = openWLCwkjFrame();
					} else if ("SXA029006001".equalsIgnoreCase(this.glbm)) {//电子发票数据补录
						box = openWLDzfpsjblFrame(this.glbm);
					} else if("SXA072001001".equalsIgnoreCase(this.glbm))
					{
						// The adapter result decides the path: a list whose first element trims to
						// 2 carries two result lists at positions 1 and 2 for the query dialog;
						// any other first element means position 1 holds the refusal message; a
						// null or empty list means no check applies and the form opens directly.
						WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
						List msglist=wsCllDzbdFileUtil.dqdehtzdeGetInitXMLFromAdapter(this.glbm);//判断是否符合办理条件
						if((null!=msglist)&&(msglist.size()>0))
						{
							String xh =(String)msglist.get(0);
							if(xh.trim().substring(0).equals("2"))
							{
								List<VtdSelectResultWrapper> qsqfxxsXml =(List)msglist.get(1); 
								List<VtdSelectResultWrapper> wsbxxsXml =(List)msglist.get(2);
								//可以申请，显示查询条件页面
								box = openDqdehtzdeFrame(qsqfxxsXml, wsbxxsXml, glbm);
							}
							else
							{
								String msg =(String)msglist.get(1);
								box =JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(),"提示", msg);
								return box;
							}
						}
						else
						{
							//无需校验办理条件，直接进表单填写
							jcFrame =new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
							ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
							CurrentUser.setOpenWs(true);
							
						}
						
					} else if(EtpEnumConst.QYSDSHDSQ.getSssx().equalsIgnoreCase(this.glbm))
					{
						// A true result means initial data was fetched and the form can open; on
						// false the adapter's message is read from CurrentUser and returned at
						// once.
						WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
						boolean sqbsbok=wsCllDzbdFileUtil.qysdshdsqGetInitXMLFromAdapter(this.glbm);
						if(sqbsbok)
						{
							//获取初始化数据成功，直接进表单填写
							jcFrame =new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
							ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
							CurrentUser.setOpenWs(true);
						}
						else
						{
							box =JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示", CurrentUser.getErrorMsg());
							return box;
						}
					}else if("SXA079005002".equalsIgnoreCase(this.glbm)||
							"SXA079005003".equalsIgnoreCase(this.glbm)||
							"SXA079005004".equalsIgnoreCase(this.glbm)){
						// The three codes share one fetch; on failure the box is returned at the
						// end of the chain rather than at once, with the same result for the
						// caller.
						WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
						if(wsCllDzbdFileUtil.zzyygrzssqGetInitXMLFromAdapter(this.glbm)){
							jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
							ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
							CurrentUser.setOpenWs(true);
						}else{
							box =JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示",CurrentUser.getErrorMsg());
						}
					}else if("SXA079005005".equalsIgnoreCase(this.glbm)){
						WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
						if(wsCllDzbdFileUtil.qtszhdsqGetInitXMLFromAdapter(this.glbm)){
							jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
							ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
							CurrentUser.setOpenWs(true);
						}else{
							box =JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示",CurrentUser.getErrorMsg());
						}
					}else if("SXA043001001".equalsIgnoreCase(this.glbm)){//仅限直属分局管户办理
						
						// Only organs whose Fgljgdm starts with 24401 may proceed to the service
						// fetch; any other gets the fixed refusal text.
						if(CurrentUser.get_Fgljgdm().startsWith("24401")){
							WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
							if(wsCllDzbdFileUtil.getInitXMLFromService(this.glbm)){
								jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
								ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
								CurrentUser.setOpenWs(true);
							}else{
								box =JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示","文书获取局端初始化数据错误:"+CurrentUser.getErrorMsg());
							}
						}else{
							box =JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "错误","不符合直属分局管户认定办理条件!");
						}
					}else if("SXA029008001".equalsIgnoreCase(this.glbm)||
							"SXA029008002".equalsIgnoreCase(this.glbm)||
							"SXA029008003".equalsIgnoreCase(this.glbm)||
							"SXA029008005".equalsIgnoreCase(this.glbm)
							){
						// These four codes use the generic service fetch before the form opens,
						// and a failure returns the stored message.
						WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
						if(wsCllDzbdFileUtil.getInitXMLFromService(this.glbm)){
							jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
							ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
							CurrentUser.setOpenWs(true);
						}else{
							box =JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示",CurrentUser.getErrorMsg());
						}
					}else if (EnumUtil.getSssxBM("CELL_WSFRAME_YWGNBM").contains(this.glbm)){//已有暂存则直接进表单，否则按事项打开条件框
						// openWSFrame first looks for a saved draft and only then picks a dialog
						// or a fetch by code.
						box = openWSFrame(this.glbm);
					}else if (EtpEnumConst.WCJYHDZM.getSssx().equalsIgnoreCase(this.glbm)||
							EtpEnumConst.WCJYHDZMHX.getSssx().equalsIgnoreCase(this.glbm)){
						// rdszs marks that one of the taxpayer's registrations sits under an organ
						// whose code starts with 244009; sfrd marks that the assessed-collection
						// query succeeded for that registration.
						boolean rdszs=false,sfrd=false;
						
						// This test reads get_Gljgdm, which actionPerformed set from get_Wsgljgdm,
						// while the checks inside read get_Fgljgdm.
						if(CurrentUser.get_Gljgdm().startsWith("24401")){
							// Only the first registration with a matching organ is queried,
							// because of the break.
							for(DjNsrxx jbxx:CurrentUser.getDjnsrList()){
								if(jbxx.getSwjgDm().startsWith("244009")){
									rdszs=true;
									//判断是否核定征收
									if (checkSfhdsfz(this.glbm, jbxx.getDjXh(), jbxx.getSwjgDm(),"10104")){
										sfrd=true;
									}
									break;
								}
							}
							
							// Example: sfrd true with an Fgljgdm not starting with 244009 is
							// refused, and sfrd false with one starting with 244009 is refused
							// too; the other two combinations go on.
							if(rdszs){
								if(sfrd){//核定征收但当前不是直属分局的管理机关
									if(!CurrentUser.get_Fgljgdm().startsWith("244009")){
										box =JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "强制监控", "请更换成直属分局的管理机关进行办理！");
										return box;
									}
								}else{//非核定征收但当前是直属分局的管理机关
									if(CurrentUser.get_Fgljgdm().startsWith("244009")){
										box =JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "强制监控", "非直属分局企业所得税管户，不能办理！");
										return box;
									}
								}
								
								// The three nested branches end the same way: WCJYHDZMHX opens a
								// saved draft through isExistsZc or else the selection dialog, and
								// WCJYHDZM opens the form at once.
								if(glbm.equals(EtpEnumConst.WCJYHDZMHX.getSssx())){
									// isExistsZc opens the form itself when a draft exists, so
									// true here needs nothing more and box stays null.
									if(!isExistsZc(glbm)){//没有暂存的申请时打开选择框
										wcjyzm = new SelectWcjyzmDialog(frame,this.glbm);
										box = getInitWcjyProcess();
									}
								}else{
									jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
									ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
									CurrentUser.setOpenWs(true);
								}
							}else{
								// Same ending when no registration matched 244009, with no organ
								// check at all.
								if(glbm.equals(EtpEnumConst.WCJYHDZMHX.getSssx())){
									if(!isExistsZc(glbm)){//没有暂存的申请时打开选择框
										wcjyzm = new SelectWcjyzmDialog(frame,this.glbm);
										box = getInitWcjyProcess();
									}
								}else{
									jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
									ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
									CurrentUser.setOpenWs(true);
								}
							}
						}else{
							// Same ending when Gljgdm does not start with 24401, so no
							// registration is looked at.
							if(glbm.equals(EtpEnumConst.WCJYHDZMHX.getSssx())){
								if(!isExistsZc(glbm)){//没有暂存的申请时打开选择框
									wcjyzm = new SelectWcjyzmDialog(frame,this.glbm);
									box = getInitWcjyProcess();
								}
							}else{
								jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
								ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
								CurrentUser.setOpenWs(true);
							}
						}
					} else if(EnumUtil.getSssxBM("CELL_INFO_ENUM").contains(this.glbm)){
						// Codes in the CELL_INFO_ENUM list fetch initial data from the service
						// before the form opens; the failure box is returned at the end of the
						// chain.
						WsCllDzbdFileUtil info = new WsCllDzbdFileUtil();
						if(info.getInitXMLFromService(this.glbm)){
							jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
							ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
							CurrentUser.setOpenWs(true);
						}else{
							box =JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示", CurrentUser.getErrorMsg());
						}
					} else if ("SXA021013001".contains(this.glbm)){// 在网页上办理
						// doInBackground does nothing, so done runs on the event dispatch thread
						// right after and opens the web frame with the fixed action name; box
						// stays null and the open flag is not set.
						SwingWorker<Void,Void> ww=new SwingWorker<Void,Void>(){

							@Override
							protected Void doInBackground() throws Exception {
								return null;
							}

							@Override
							protected void done() {
								ConnectWbInt wb  = new WbWebFrame(SssxblPane.sssxblpane.getEtpApp());
								wb.connectWbxtByUrlAndAction(SssxblPane.sssxblpane.getEtpApp(), null, "fpyxj");
							}
						
						};
						ww.execute();
					} else if(EnumUtil.getSssxBM("CELL_WBSQ").contains(this.glbm)){//按配置的网页地址打开
						// The configured web address for glbm is looked up in done on the event
						// thread; when the lookup returns null nothing opens and no message is
						// shown.
						SwingWorker<Void,Void> ww=new SwingWorker<Void,Void>(){

							@Override
							protected Void doInBackground() throws Exception {
								return null;
							}

							@Override
							protected void done() {
									Map<String, String> params = new HashMap<String, String>();
									params.put("sssx_dm", glbm);
									Map<String, String> sbgnInfo = SpringBeanManager.sfzhService.querySssxWebinfoBySxdm(params);
									if (sbgnInfo != null) {
										String title = rstNsrzhYwgnmkdy.getGlmc();
										//存在网页地址，直接打开网页
										WbWebFrame wb  = new WbWebFrame(SssxblPane.sssxblpane.getEtpApp());
										// GNNR holds the address given to the web frame, and the
										// definition's name is used as the title.
										wb.conWbByUrlForSssq(sbgnInfo.get("GNNR"), title);
									}
								}
						};
						ww.execute();
					} else {
						// Any code not matched above opens the generic form without a prior fetch.
						jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
						ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
						CurrentUser.setOpenWs(true);
					}

					// box is null here unless a branch stored a message for the worker to show.
					return box;
				}
				// Reached when the template sync returned anything but 1.
				box = JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "错误",
						"检查电子表单版本失败!请稍后重试!");
				return box;
			}
			// Reached when the assessed-collection query failed for a listed code; the text is
			// whatever was last stored in CurrentUser.
			box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示",
					CurrentUser.getErrorMsg());
			return box;
	}
	
	/**
	 * 访问电子底板服务并返回结果
	 * 
	 * @param param
	 * @return 电子底板同步结果
	 */
	public int getTBDataResult(Map<String,String> param) {
		// Returns the value of tbTableDzbdData, which cllProcess treats as success only when it is
		// 1; -1 is only an initial value that the call replaces.
		int result = -1;

		// The key is added with a null value when absent so the info query and the sync both see
		// it; param is changed in place, so the caller's map gains dzbdbm and bbh.
		if (!param.containsKey("dzbdbm")) {
			param.put("dzbdbm", null);
			
		}
		
		String bbh = "";
		Map<String,String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(param);
		// A missing or empty row, or a null BBH, leaves the version empty; otherwise the value is
		// turned into text, e.g. a number 3 becomes "3".
		if(bdinfo != null && !bdinfo.isEmpty()){
			bbh = (bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo.get("BBH")));
		}
		param.put("bbh", bbh);
		Ws wsCll = new Ws();
		result = wsCll.tbTableDzbdData(param);
		
		return result;
	}
	
	/**
	 * 作废、换开发票
	 * @param glbm
	 * @return
	 */
	public JCMessageBox openWSFrameForFpzfyHc(String glbm){
		// Draft test: same matter, this taxpayer's Fdjxh and a request state of 01, 12 or 23; a
		// result counts only when its bbys bytes are non-empty, and then the temp folder is
		// cleared before the form opens on it.
		SssqPzxx sssqPzxx = new SssqPzxx();
		sssqPzxx.setYwgnbm(glbm);
		sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
		sssqPzxx.setSqzts(new String[]{"01","12","23"});
		SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService.queryZcByClause(sssqPzxx);
		// 如果已经存在 直接进入业务办理
		if (rstSssqPzxx != null && rstSssqPzxx.getBbys() != null
				&& rstSssqPzxx.getBbys().length != 0) {
			String strPath = EtpConst._temp ;
			FileUtil.delFolder(strPath);
			
			JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
			// null tells the caller that nothing is left to show.
			return null;
		} else {
			// 如果不存在 则打开条件对话框
			pd = new PreDialog(frame,glbm);
			return zfhcProcess();
		}
	}
	/**
	 * 作废换开准备读取底板获取xml文件
	 * @return
	 */
	public JCMessageBox zfhcProcess(){
		// Called on first entry and again by the retry button; the indicator is hidden while the
		// modal condition dialog is open and restored after it returns.
		JCMessageBox box = null;
		
		ckloading.setVisible(false);
		// A null result means the user cancelled, and null is returned with no message; otherwise
		// the array needs at least six slots because slot 5 receives glbm.
		String[] params = pd.open();
		ckloading.setVisible(true);
		if (params != null) {
			params[5] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			 
			if(wsCllDzbdFileUtil.fphczfGetInitXMLFromAdapter(params)){
				pd.dispose();
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			}else{
				// On failure the dialog stays open and the message box's button, found as the
				// first child of the content pane's second component, reruns zfhcProcess through a
				// new LoadingWorker; the casts need the box to keep that layout.
				box = JCMessageBox.createErrorMessageBox(frame, "申报文书错误",
						"申报文书错误:" + CurrentUser.getErrorMsg());
				// 点击按钮后重新执行
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1))
						.getComponent(0)).addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame,SssxblCellRender.this, "zfhcProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();
					}
				});
			}
		}
		return box;
	}
	/**
	 * 社保费查询
	 * @param glbm
	 * @return
	 */
	public JCMessageBox openWLSbFrame(String glbm){
		SssqPzxx sssqPzxx = new SssqPzxx();
		sssqPzxx.setYwgnbm(glbm);
		sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
		sssqPzxx.setSqzts(new String[]{"01","12","23"});
		SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService.queryZcByClause(sssqPzxx);
		// 如果已经存在 直接进入业务办理
		if (rstSssqPzxx != null && rstSssqPzxx.getBbys() != null
				&& rstSssqPzxx.getBbys().length != 0) {
			String strPath = EtpConst._temp;
			FileUtil.delFolder(strPath);
			
			JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
			return null;
		} else {
			// The matter code is stored in CurrentUser before the dialog opens.
			CurrentUser.setSssxdm(glbm);
			// 如果不存在 则按事项打开查询条件对话框
			if(glbm.equals("SXA051021001")){
				sd = new SbfcxDialog(frame,glbm);
			}else if(glbm.equals("SXA071007002")){
				sbfBysbh = new SbfcxBysbhDialog(frame,glbm);
			}
			return sbfProcess();
		}
	}
	/**
	 * 社保费查询，通过输入框的方式，然后传送至WS文书
	 * @return
	 */
	public JCMessageBox sbfProcess(){
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = null;
		// glbm must be one of the two codes; for any other code params stays null and null is
		// returned.
		if(glbm.equals("SXA051021001")){
			params = sd.open();
		}else if(glbm.equals("SXA071007002")){
			params = sbfBysbh.open();
		}
		ckloading.setVisible(true);
		if (params != null) {
			// Slot 3 receives glbm, so both dialogs must return at least four values.
			params[3] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			 
			if(wsCllDzbdFileUtil.sbfGetInitXMLFromAdapter(params)){
				if(glbm.equals("SXA051021001")){
					sd.dispose();
				}else if(glbm.equals("SXA071007002")){
					sbfBysbh.dispose();
				}
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			}else{
				// The retry reruns sbfProcess, which reopens whichever dialog field matches glbm.
				box = JCMessageBox.createErrorMessageBox(frame, "查询社保信息",
						"查询社保信息:" + CurrentUser.getErrorMsg());
				// 点击按钮后重新执行
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1))
						.getComponent(0)).addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame,SssxblCellRender.this, "sbfProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();
					}
				});
			}
		}
		return box;
	}
	/**
	 * 打开交易项目代码的选择框，然后传送至WS文书
	 * @param glbm
	 * @return
	 */
	public JCMessageBox openWSFrameForJyxm(String glbm){
		SssqPzxx sssqPzxx = new SssqPzxx();
		sssqPzxx.setYwgnbm(glbm);
		sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
		sssqPzxx.setSqzts(new String[]{"01","12","23"});
		SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService.queryZcByClause(sssqPzxx);
		// 如果已经存在 直接进入业务办理
		if (rstSssqPzxx != null && rstSssqPzxx.getBbys() != null
				&& rstSssqPzxx.getBbys().length != 0) {
			String strPath = EtpConst._temp;
			FileUtil.delFolder(strPath);
			
			JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
			return null;
		} else {
			// Kept in jyxmDialog so a retry of jyxmProcess reopens the same dialog.
			jyxmDialog = new JyxmByxmmDialog(frame,glbm);
			return jyxmProcess();
		}
	}
	/**
	 * 弹出交易项目代码的选择框，然后传送至WS文书
	 * @return
	 */
	public JCMessageBox jyxmProcess(){
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = jyxmDialog.open();
		ckloading.setVisible(true);
		if (params != null) {
			// Slot 1 carries glbm into the adapter call, so the dialog must return at least two
			// values.
			params[1] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			 
			if(wsCllDzbdFileUtil.wcjyxmGetInitXMLFromAdapter(params)){
				jyxmDialog.dispose();
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			}else{
				box = JCMessageBox.createErrorMessageBox(frame, "申报文书错误",
						"申报文书错误:" + CurrentUser.getErrorMsg());
				// 点击按钮后重新执行
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1))
						.getComponent(0)).addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						ckloading = new LoadingWorker(frame,SssxblCellRender.this, "jyxmProcess");
						ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
						ckloading.execute();
					}
				});
			}
		}
		return box;
	}
	
	
	/**
	 * 打开对应的申请对话框
	 * @param glbm
	 * @return
	 */
	public JCMessageBox openWsFrameForSfjtdsq(String glbm){
		// The dialog takes over from here; the indicator is hidden and not shown again by this
		// method, and null means no message.
		sfd = new SfjtksqDialog(frame, glbm);
		ckloading.setVisible(false);
		sfd.open();
		return null;
	}
	
	/**
	 * Makes sure a template record exists under the glbm field: when none does, it copies the
	 * record stored under the config's shared code, sets its four byte fields to the bytes of the
	 * text null, gives it this matter's code and name plus the config's dzbdbm, and saves it.
	 * Example: glbm A mapped to shared code B, with a B record and no A record, yields a new A
	 * record. Nothing is saved when neither record exists or the shared code equals glbm.
	 */
	public void addDzbdGl(DzbdSssxPz dzbdSssxPz, String sssxmc) {
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(glbm);
		dzbdGl = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
		if (dzbdGl == null) {
			dzbdGl = new DzbdGl();
			String tySssxDm = dzbdSssxPz.getTy_sssx_dm();
			dzbdGl.setGlbm(tySssxDm);
			dzbdGl = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
			if (dzbdGl != null && !tySssxDm.equals(glbm)) {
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
	
	/**
	 * 电子发票数据补录查询
	 * @return
	 */
	public JCMessageBox dzfpsjblProcess() {
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = dz.open();
		ckloading.setVisible(true);
		if (params != null) {
			// Slot 4 carries glbm, so the dialog must return at least five values.
			params[4] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.dzfpsjblGetInitXMLFromAdapter(params)) {
				dz.dispose();
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane
						.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(
						SssxblPane.sssxblpane.getEtpApp().getMainFrame(),
						jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createErrorMessageBox(frame, "查询",
						CurrentUser.getErrorMsg());
				// 点击按钮后重新执行
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1))
						.getComponent(0))
						.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								ckloading = new LoadingWorker(frame,
										SssxblCellRender.this,
										"dzfpsjblProcess");
								ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
								ckloading.execute();
							}
						});
			}
		}
		return box;
	}
	
	/**
	 * 打开查询窗体
	 * @param qsqfxxsXml
	 * @param wsbxxsXml
	 * @param glbm
	 * @return
	 */
	public JCMessageBox openDqdehtzdeFrame(List<VtdSelectResultWrapper> qsqfxxsXml,List<VtdSelectResultWrapper> wsbxxsXml, String glbm)
	{
		// The dialog is built from the two result lists returned by the adapter check.
		dq = new DqdehtzdeDialog(frame, qsqfxxsXml, wsbxxsXml, glbm);
		return dqdehtzdeProcess();

	}
	
	
	/**
	 * 显示查询窗体
	 * @return
	 */
	public JCMessageBox dqdehtzdeProcess() {
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = null;
		params = dq.open();
		ckloading.setVisible(true);
	
		return box;
	}
	
	/**
	 * 打开对应的对话框
	 * @param glbm
	 * @return
	 */
	public JCMessageBox openDqdehdehdFrame(String glbm){
		JCMessageBox box = null;
		dqdehdehd = new DqdehdehdDialog(frame, glbm);
		ckloading.setVisible(false);
		dqdehdehd.open();
		ckloading.setVisible(false);
		return box;
	}
	
	/**
	 * 个人信息查询
	 * @return
	 */
	public JCMessageBox grxxProcess() {
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = null;
		params = gd.open();
		ckloading.setVisible(true);
		if (params != null) {
			// Slot 6 carries glbm, so the personal information dialog must return at least seven
			// values.
			params[6] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.grxxbgGetInitXMLFromAdapter(params)) {
				gd.dispose();
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createErrorMessageBox(frame, "查询个人信息",
						CurrentUser.getErrorMsg());
				// 点击按钮后重新执行
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1))
						.getComponent(0))
						.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								ckloading = new LoadingWorker(frame,
										SssxblCellRender.this, "grxxProcess");
								ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
								ckloading.execute();
							}
						});
			}
		}
		return box;
	}
	
	/**
	 * No dialog: the adapter fetch for glbm decides between the form frame and a box with the
	 * stored message; openWSFrame uses it for SXA012029002.
	 */
	public JCMessageBox tjwtkjsProcess() {
		JCMessageBox box = null;
		JCFrame jcFrame = null;
		WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
		if (!wsCllDzbdFileUtil.tjwtkjsGetInitXMLFromAdapter(glbm)) {
			box = JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示",
					CurrentUser.getErrorMsg());
		} else {
			jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
		}
		return box;
	}
	
	/**
	 * 取消委托扣缴
	 * @return
	 */
	public JCMessageBox qxwtkjsProcess() {
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = null;
		params = qd.open();
		ckloading.setVisible(true);
		if (params != null) {
			// Slot 1 carries glbm, so the dialog must return at least two values.
			params[1] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.qxwtkjsGetInitXMLFromAdapter(params)) {
				qd.dispose();
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createErrorMessageBox(frame, "查询", CurrentUser.getErrorMsg());
				// 点击按钮后重新执行
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1))
						.getComponent(0))
						.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								ckloading = new LoadingWorker(frame,
										SssxblCellRender.this, "qxwtkjsProcess");
								ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
								ckloading.execute();
							}
						});
			}
		}
		return box;
	}
	
	/**
	 * Used by openWSFrame for the four codes it lists; it fetches through the generic service and
	 * opens the form, or returns the stored message.
	 */
	public JCMessageBox bgzxfwtdProcess() {
		JCMessageBox box = null;
		JCFrame jcFrame = null;
		WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
		if (!wsCllDzbdFileUtil.getInitXMLFromService(glbm)) {
			box = JCMessageBox.createErrorMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), "提示",
					CurrentUser.getErrorMsg());
		} else {
			jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
		}
		return box;
	}
	
	/**
	 * Stores the dialog in gd before grxxProcess, which a retry calls again with the same dialog.
	 */
	public JCMessageBox openWLGRXXBGFrame(String glbm) {
		gd = new GrxxbgDialog(frame, glbm);
		return grxxProcess();
	}
	
	public JCMessageBox openWLTJWTKJSFrame(String glbm) {
		return tjwtkjsProcess();
	}
	
	/**
	 * No dialog for this matter; sqdyProcess reads the glbm field.
	 */
	public JCMessageBox openWLSqwtkjsfFrame(String glbm) {
		return sqdyProcess();
	}
	
	public JCMessageBox openWLQxwtkjsfFrame(String glbm) {
		// Stored in qd so a retry of qxwtkjsProcess reopens the same dialog.
		qd = new QxwtkjsfkzhDialog(frame, glbm);
		return qxwtkjsProcess();
	}
	
	public JCMessageBox openWLCcqkdjFrame(String glbm) {
		// Stored in bd for ccqkdjProcess, which opens it.
		bd = new BgccdjqkDialog(frame, glbm);
		return ccqkdjProcess();
	}
	
	/**
	 * Used for SXA011030002; no dialog, only the service fetch in cwkjProcess.
	 */
	public JCMessageBox openWLCwkjFrame() {
		return cwkjProcess();
	}
	
	/**
	 * 是否已做代扣代缴登记
	 * @return
	 */
	private boolean isDcdjdj() {
		boolean rs = false;
		WsDzbdFileUtil wsDzbdFileUtil = new WsDzbdFileUtil();
		// The check always queries the adapter with SXA012026001, also when glbm is SXA012025001.
		String xml = wsDzbdFileUtil.getInitXMLFromAdapter("SXA012026001");
		// Only an adapter reply of exactly 1 counts as registered; null, empty or any other text
		// gives false.
		if (xml != null && !"".equals(xml) && "1".equals(xml)) {
			rs = true;
		}
		return rs;
	}
	
	/**
	 * Runs the DYWLQSD dialog: slot 4 takes glbm, so at least five values are needed, and a
	 * failure shows an information box whose button reruns this method with the same dialog.
	 */
	public JCMessageBox dydkfpqsdProcess() {
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = dydkfp.open();
		ckloading.setVisible(true);
		if (params != null) {
			params[4] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.dyzfdkfpGetInitXMLFromAdapter(params)) {
				dydkfp.dispose();
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createInformationMessageBox(frame, "提示", CurrentUser.getErrorMsg());
				// 点击按钮后重新执行
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1))
						.getComponent(0))
						.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								ckloading = new LoadingWorker(frame,
										SssxblCellRender.this, "dydkfpqsdProcess");
								ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
								ckloading.execute();
							}
						});
			}
		}
		return box;
	}
	
	/**
	 * Same steps as dydkfpqsdProcess for the FPDKSQZF dialog, sharing the same adapter call and
	 * the same slot 4 for glbm.
	 */
	public JCMessageBox zfdkfpqsdProcess() {
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = zfdkfp.open();
		ckloading.setVisible(true);
		if (params != null) {
			params[4] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.dyzfdkfpGetInitXMLFromAdapter(params)) {
				zfdkfp.dispose();
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createInformationMessageBox(frame, "提示", CurrentUser.getErrorMsg());
				// 点击按钮后重新执行
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1))
						.getComponent(0))
						.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								ckloading = new LoadingWorker(frame,
										SssxblCellRender.this, "zfdkfpqsdProcess");
								ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
								ckloading.execute();
							}
						});
			}
		}
		return box;
	}
	
	/**
	 * Here the dialog is disposed as soon as it returns values, before the fetch, and the fetch
	 * uses only glbm; slot 1 of the values is stored in CurrentUser only when the fetch succeeds.
	 */
	public JCMessageBox dkfpybsqbProcess() {
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = dkfpyb.open();
		ckloading.setVisible(true);
		if (params != null) {
			dkfpyb.dispose();
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.getInitXMLFromService(glbm)) {
				CurrentUser.set_Kpxmdmmc(params[1]);
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(),
						"提示", CurrentUser.getErrorMsg());
				// 点击按钮后重新执行
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1))
						.getComponent(0))
						.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								ckloading = new LoadingWorker(frame,
										SssxblCellRender.this, "dkfpybsqbProcess");
								ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
								ckloading.execute();
							}
						});
			}
		}
		return box;
	}
	
	/**
	 * Selection dialog step for the WCJYHDZMHX, WBNSRJYDBYDJ and WCJYHDQKSB matters; slot 2
	 * carries glbm, so at least three values are needed.
	 */
	public JCMessageBox getInitWcjyProcess() {
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = wcjyzm.open();
		ckloading.setVisible(true);
		if (params != null) {
			params[2] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.wbnsrjydbydjGetInitXMLFromAdapter(params)) {
				wcjyzm.dispose();
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createInformationMessageBox(frame, "提示", CurrentUser.getErrorMsg());
				// 点击按钮后重新执行
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1))
						.getComponent(0))
						.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								ckloading = new LoadingWorker(frame,
										SssxblCellRender.this, "getInitWcjyProcess");
								ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
								ckloading.execute();
							}
						});
			}
		}
		return box;
	}
	
	/**
	 * 委托扣缴的新增、修改、删除
	 * @return
	 */
	public JCMessageBox sqdywtkjProcess() {
		JCMessageBox box = null;
		JCFrame jcFrame = null;
		ckloading.setVisible(false);
		// The dialog returns a map rather than an array: operate is add, mod or del; for add a
		// ready box or an int may come back; for mod and del galxValue is sent as the uuid
		// argument.
		Map params = sqd.open();
		ckloading.setVisible(true);
		int i = 0;
		// params must not be null, since get is called on it directly.
		if ("add".equals((String) params.get("operate"))) {
			if (params.get("box") != null) {
				box = (JCMessageBox) params.get("box");
			} else {
				jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			}
			if (params.get("int") != null) {
				i = (Integer) params.get("int");
			}
		}
		String operate = (String) params.get("operate");
		if ("mod".equals(operate) || "del".equals(operate)) {
			String type = (String) params.get("operate");
			String uuid = (String) params.get("galxValue");
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			String tmp = wsCllDzbdFileUtil.sqdywtModDelGetInitXMLFromAdapter(glbm, type, uuid);
			if (tmp != null && tmp.length() > 0) {
				i = 4;
			}
		}
		// i becomes 4 either from the int of an add result or from any non-empty reply to mod or
		// del, e.g. a del that returns text; 4 opens the form frame.
		if (i == 4) {
			jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
		}
		return box;
	}
	
	/**
	 * Used for SXA012029003 with no dialog: a successful adapter fetch opens the form, a failure
	 * returns the stored message.
	 */
	public JCMessageBox sqdyProcess() {
		JCMessageBox box = null;
		WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
		if (wsCllDzbdFileUtil.sqdyGetInitXMLFromAdapter(glbm)) {
			JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
		} else {
			box = JCMessageBox.createInformationMessageBox(frame, "提示", CurrentUser.getErrorMsg());
		}
		return box;
	}
	
	public JCMessageBox ccqkdjProcess() {
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = bd.open();
		ckloading.setVisible(true);
		if (params != null) {
			params[1] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			// On failure no retry listener is wired; the box is returned as it is.
			boolean flag = wsCllDzbdFileUtil.bgccqkdjGetInitXMLFromAdapter(params);
			if (flag) {
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createInformationMessageBox(frame, "提示", CurrentUser.getErrorMsg());
			}
		}
		return box;
	}
	
	public JCMessageBox cwkjProcess() {
		JCMessageBox box = null;
		// The indicator is hidden and shown again at once, as no dialog opens in between.
		ckloading.setVisible(false);
		ckloading.setVisible(true);
		WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
		boolean flag = wsCllDzbdFileUtil.getInitXMLFromService(glbm);
		if (flag) {
			JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
		} else {
			box = JCMessageBox.createInformationMessageBox(frame, "提示", CurrentUser.getErrorMsg());
		}
		return box;
	}
	
	/**
	 * 已有暂存则直接进入表单，否则按事项打开对应的对话框
	 * @param sssxdm
	 * @return
	 */
	public JCMessageBox openWSFrame(String sssxdm) {
		// Same draft test as the other entry points; a usable draft opens the form frame without
		// any dialog.
		SssqPzxx sssqPzxx = new SssqPzxx();
		sssqPzxx.setYwgnbm(sssxdm);
		sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
		sssqPzxx.setSqzts(new String[]{"01","12","23"});
		SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService.queryZcByClause(sssqPzxx);
		// 如果已经存在 直接进入业务办理
		if (rstSssqPzxx != null && rstSssqPzxx.getBbys() != null
				&& rstSssqPzxx.getBbys().length != 0) {
			String strPath = EtpConst._temp;
			FileUtil.delFolder(strPath);
			
			JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, sssxdm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
			return null;
		}
		// DYWLQSD and FPDKSQZF get their own dialogs; JZYFPDK, TYJDFPDK and BDCFPDK fall through
		// to the DkfpybsbDialog at the end; WBNSRJYDBYDJ and WCJYHDQKSB go to the selection
		// dialog; all others reach the fixed-code tests and finally dialogProcess.
		if (EtpEnumConst.DYWLQSD.getSssx().equalsIgnoreCase(sssxdm)) {
			dydkfp = new DydkfpDialog(frame, sssxdm);
			return dydkfpqsdProcess();
		}
		if (EtpEnumConst.FPDKSQZF.getSssx().equalsIgnoreCase(sssxdm)) {
			zfdkfp = new ZfdkfpDialog(frame, sssxdm);
			return zfdkfpqsdProcess();
		}
		if (!EtpEnumConst.JZYFPDK.getSssx().equalsIgnoreCase(sssxdm)
				&& !EtpEnumConst.TYJDFPDK.getSssx().equalsIgnoreCase(sssxdm)
				&& !EtpEnumConst.BDCFPDK.getSssx().equalsIgnoreCase(sssxdm)) {
			if (!EtpEnumConst.WBNSRJYDBYDJ.getSssx().equalsIgnoreCase(sssxdm)
					&& !EtpEnumConst.WCJYHDQKSB.getSssx().equalsIgnoreCase(sssxdm)) {
				if ("SXA012029001".equalsIgnoreCase(sssxdm)) {
					ckloading.setVisible(false);
					// This dialog is given the definition row instead of the main window and is
					// only created here; null is returned with the indicator hidden.
					sqd = new SqdywtkjsfDialog(rstNsrzhYwgnmkdy, sssxdm);
					return null;
				}
				if ("SXA012029002".equalsIgnoreCase(sssxdm)) {
					return tjwtkjsProcess();
				}
				// Substring test against the four comma-joined codes.
				if ("SXA012022001,SXA012022002,SXA012023001,SXA012023002".contains(sssxdm)) {
					return bgzxfwtdProcess();
				}
				// This test reads the glbm field rather than sssxdm; when called from cllProcess
				// both hold the same code.
				if (EtpEnumConst.DQDEHDEHD.getSssx().equalsIgnoreCase(glbm)) {
					dqdehdehd = new DqdehdehdDialog(frame, sssxdm);
					return dqdehdehdProcess();
				}
				return dialogProcess();
			}
			wcjyzm = new SelectWcjyzmDialog(frame, sssxdm);
			return getInitWcjyProcess();
		}
		dkfpyb = new DkfpybsbDialog(frame, sssxdm);
		return dkfpybsqbProcess();
	}
	
	public JCMessageBox openWLDzfpsjblFrame(String glbm) {
		dz = new DzfpsjblDialog(frame, glbm);
		return dzfpsjblProcess();
	}
	
	public JCMessageBox dqdehdehdProcess() {
		JCMessageBox box = null;
		ckloading.setVisible(false);
		String[] params = null;
		params = dqdehdehd.open();
		ckloading.setVisible(true);
		if (params != null) {
			// Slot 1 carries glbm, so the dialog must return at least two values.
			params[1] = glbm;
			WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
			if (wsCllDzbdFileUtil.dqdehdehdGetInitXMLFromAdapter(params)) {
				dqdehdehd.dispose();
				JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane
						.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				ModelUtil.newInstance().setModel(
						SssxblPane.sssxblpane.getEtpApp().getMainFrame(),
						jcFrame);
				CurrentUser.setOpenWs(true);
			} else {
				box = JCMessageBox.createInformationMessageBox(frame, "提示",
						CurrentUser.getErrorMsg());
				// 点击按钮后重新执行
				((JCButton) ((JImagePane) box.getContentPane().getComponent(1))
						.getComponent(0))
						.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								ckloading = new LoadingWorker(frame,
										SssxblCellRender.this, "dqdehdehdProcess");
								ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
								ckloading.execute();
							}
						});
			}
		}
		return box;
	}
	
	
	/**
	 * 获取初始化数据并打开文书表单
	 * @return
	 */
	public JCMessageBox dialogProcess(){
		JCMessageBox box = null;
		JCFrame jcFrame = null;
		WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
		// Default step of openWSFrame: fetch the initial data from the service and open the form,
		// or return the stored message.
		if(!wsCllDzbdFileUtil.getInitXMLFromService(this.glbm))
		{
			box = JCMessageBox.createInformationMessageBox(SssxblPane.sssxblpane.getEtpApp().getMainFrame(),"提示", CurrentUser.getErrorMsg());
		}
		else
		{
			//直接进表单填写
			jcFrame =new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, this.glbm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
		}
		
		
		return box;
	}
	
	/**
	 * 检验选择业务功能码的申请条件是否满足
	 * @param sssxdm
	 * @param djxh
	 * @return
	 */
	private boolean checkPrecondition(String sssxdm,String djxh){
		// Asks the data service with methodflag precondition for this taxpayer and matter; true
		// means the matter may be opened.
		Map<String,String> paramsMap = new HashMap<String,String>();
		paramsMap.put("djxh", djxh);
		paramsMap.put("sssx_dm", sssxdm);
		paramsMap.put("methodflag", "precondition");
		Ws ws = new Ws();
		boolean res = ws.queryWsjdDataXml("sssqQueryDataService", paramsMap);
		// On refusal the reply's return code and message are trimmed and stored in CurrentUser for
		// cllProcess; if reading them throws, the trace is printed and false is still returned.
		if (!res) {
			try {
				String rcode = StringUtils.trimToEmpty(VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(),
						"/tirippackage/returntype/rtncode").toString());
				String rmessage = StringUtils.trimToEmpty(VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(),
						"/tirippackage/returntype/returnmessage").toString());
				CurrentUser.setErrorCode(rcode);
				CurrentUser.setErrorMsg(rmessage);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return res;
	}
	
	/**
	 * 核定征收
	 * @param sssxdm
	 * @param djxh
	 * @param swjgdm
	 * @param zsxmDm
	 * @return
	 */
	public boolean checkSfhdsfz(String sssxdm, String djxh,String swjgdm,String zsxmDm) {
		// Queries the data service with methodflag sfhdsfz, sending the registration number,
		// matter, tax item and organ code under zgswjg; the boolean reply is returned as it is.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("djxh", djxh);
		paramsMap.put("sssx_dm", sssxdm);
		paramsMap.put("zsxm_dm", zsxmDm);
		paramsMap.put("zgswjg", swjgdm);
		paramsMap.put("methodflag", "sfhdsfz");
		Ws ws = new Ws();
		boolean res = ws.queryWsjdDataXml("sssqQueryDataService", paramsMap);
		// On success the reply XML is passed to SsjmbaUtil to set its item maps, except for the
		// two codes below; a false reply leaves those maps unchanged.
		if(res){
			if("SXA051006001".equals(sssxdm) || "SXA051007001".equals(sssxdm)){
				//这两个事项不设置征收品目
			}else{
				SsjmbaUtil.setZspmMaps(ws.getReturnxml());
			}
		}
		return res ;
	}
	
	/**
	 * 是否已有暂存的申请，有则直接打开文书表单
	 * @param sssxdm
	 * @return
	 */
	public boolean isExistsZc(String sssxdm) {
		// Returns true after opening the form on a saved draft, and false with no side effect
		// otherwise; callers open their selection dialog only on false.
		SssqPzxx sssqPzxx = new SssqPzxx();
		sssqPzxx.setYwgnbm(sssxdm);
		sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
		sssqPzxx.setSqzts(new String[]{"01","12","23"});
		SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService.queryZcByClause(sssqPzxx);
		if (rstSssqPzxx != null && rstSssqPzxx.getBbys() != null
				&& rstSssqPzxx.getBbys().length != 0) {
			String strPath = EtpConst._temp;
			FileUtil.delFolder(strPath);
			
			JCFrame jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, sssxdm, "");
			ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
			CurrentUser.setOpenWs(true);
			return true;
		}
		return false;
	}
	
}
