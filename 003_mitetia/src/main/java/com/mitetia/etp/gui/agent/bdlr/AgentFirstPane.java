/*
 * Runs the first step of adding an agent: the user enters the agent's taxpayer ID and looks it up,
 * chooses a validity period, and ticks permission nodes in a checkbox tree that is loaded level by
 * level from the permission service. On submit, tjYlpz validates the input, sqSave turns the
 * ticked nodes into Yhsq records in listyhsq, and initCdList groups them into sqList. checkCd then
 * rejects menus already granted elsewhere, and the remaining data becomes an XML body that
 * creatDlsqpz renders to PDF, signs in a first step and shows on the frame's second card. Later,
 * tjYhsqxx reuses the same yhbh and listyhsq to create the agent user remotely and locally, so
 * sqSave must have run first. Button clicks are routed to AddAgentMgr by action command, and that
 * class calls back into the public methods here.
 */
package com.mitetia.etp.gui.agent.bdlr;

import com.mitetia.etax.biz.yhgl.service.YhglService;
import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etax.bizcall.yhxxtb.Yhxxtb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.bizimpl.xtsz.model.QyxxUserqx;
import com.mitetia.etax.bizimpl.xtsz.model.Yhjs;
import com.mitetia.etax.bizimpl.xtsz.model.Yhsq;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhcdVo;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.agent.vo.DljybVo;
import com.mitetia.etp.gui.agent.vo.SqcdListVo;
import com.mitetia.etp.gui.sb.conweb.ConWebAction;
import com.mitetia.etp.gui.sb.sbPub.JMessageBox;
import com.mitetia.etp.gui.dbtx.xxdy.CheckBoxTreeCellRenderer;
import com.mitetia.etp.gui.setting.yhsp.CheckBoxTreeNode;
import com.mitetia.etp.gui.dbtx.xxdy.CheckBoxTreeNodeSelectionListener;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;

import craky.componentc.JCButton;
import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCScrollPane;
import craky.componentc.JCTextField;
import craky.componentc.JCTree;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import org.apache.commons.lang.StringUtils;

/**
 * 作用：新增代理人 交易第一步 界面
 */
public class AgentFirstPane extends JPanel {

	private static final long serialVersionUID = 3876022405457425704L;

	/**
	 * Owning frame; it supplies the edit data (getXgdata), the card layout and the second pane,
	 * and is the parent of every message box.
	 */
	private AddAgentFrame addAgentFrame;
	
	// 本窗口事件管理器
	private AddAgentMgr aaMgr;
	
	// 主pane
	private JPanel centerPane;
	
	private JMNorTable qxTable = new JMNorTable();
	
	private CheckBoxTreeNode rootNode;
	
	// 功能选项卡按钮pane
	private JPanel butPane;
	
	// 代理人纳税人识别号 textfiled
	private JCTextField dlrnsrsbhField;
	
	// 有效日期期 textfiled
	private JCCalendarComboBox comb1;
	
	// 有效日期止 textfiled
	private JCCalendarComboBox comb2;
	
	// 代理人企业名称 textfiled
	private JCLabel dlrmcLabel;
	
	// 提交 button
	private JCButton tsBut;
	
	// 关闭 button
	private JCButton closeBut;
	
	// 清空 button
	private JCButton qkBut;
	
	// 当前代理人操作员cd 列表
	private List<YhglYhcdVo> cdList;
	
	// 当前代理人信息对象
	private Nsrjbxx nsrjbxx;
	
	// 当前代理交易VO
	public DljybVo dljybVo;
	
	// 授权菜单列表vo
	private List<SqcdListVo> sqList = new ArrayList<SqcdListVo>();
	
	// 系统根父节点sjbm
	private String rootsjbm = "0";
	// 待签名授权凭证地址
	public static String PDF_PATH = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";

	// xml档地址
	public static String XML_PATH = EtpConst._temp + EtpConst.FILE_SEP + "SBYl.xml";

	// 电子签名后授权凭证地址
	public static String PDF_SIGN_PATH = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.pdf";
	
	// 代理授权时添加用户需要的用户编号
	public String yhbh = UUIDUtil.getUUID().substring(0, 20);	
	
    /**
     * Permission records built by sqSave; stays null until the first submit, and checkCd and
     * tjYhsqxx read it after that.
     */
    private List<Yhsq> listyhsq = null;
    
    // 服务层
    private YhglService yhglService;
	
	/**
	 * Builds the whole UI first and only then fills it from the frame's edit data, because
	 * initSqsj writes into fields that initUI creates.
	 */
	public AgentFirstPane(AddAgentFrame addAgentFrame) {
		this.addAgentFrame = addAgentFrame;
		// The manager has to exist before initUI, because both the query button and the bottom
		// buttons register it as their action listener while they are being built.
		aaMgr = new AddAgentMgr(addAgentFrame);
		yhglService = SpringBeanManager.yhglService;
		initUI();
		// A non-null getXgdata means an existing grant is being edited; initTree reads the same
		// object to pre-tick that user's permissions.
		if (addAgentFrame.getXgdata() != null) {
			initSqsj(addAgentFrame.getXgdata());
		}
	}
	
	/**
	 * Rebuilds the selected agent from the stored grant without a remote lookup, so the submit
	 * check on nsrjbxx passes at once.
	 */
	private void initSqsj(DljybVo vo) {
		nsrjbxx = new Nsrjbxx();
		nsrjbxx.setNsrsbh(vo.getDlrsbh());
		nsrjbxx.setDjxh(vo.getDlrdjxh());
		nsrjbxx.setNsrmc(vo.getDlrmc());
		
		dlrnsrsbhField.setText(vo.getDlrsbh());
		
		dlrmcLabel.setText(new StringBuilder("代理人名称：").append(vo.getDlrmc()).toString());
		dlrmcLabel.setVisible(true);
		
		// If the old grant ended before the server date, the new start is the next day; for
		// example, an end of 2023-03-31 with server date 2023-05-10 gives a start of 2023-05-11.
		// Otherwise the start is reset to the first day of the current month.
		if (DateUtil.toDate(vo.getYxrqz()).before(CurrentUser.get_ServerDate())) {
			comb1.setDateString(new SimpleDateFormat("yyyy-MM-dd").format(DateUtil.dateDayAdd(CurrentUser
					.get_ServerDate(), 1)));
		} else {
			String dateString = DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate());
			comb1.setDateString(dateString);
		}
		// The end date is left blank on purpose, so tjYlpz refuses to submit until the user picks
		// a new one.
		comb2.setDateString("");
		
	}
	
	/**
	 * 初始化
	 */
	private void initUI() {
		// Top-level layout: the form fills the centre and the three action buttons sit along the
		// bottom.
		setBackground(new Color(248, 248, 255));
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(5, 10, 5, 10));
		// 初始化主pane--content
		centerPane = new JPanel();
		centerPane.setBackground(new Color(248, 248, 255));
		centerPane.setLayout(new BorderLayout());
		// 初始化butPane
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		// 初始化centerPane
		initCenterPane();
		initButPane();
		add(centerPane, BorderLayout.CENTER);
		add(butPane, BorderLayout.SOUTH);
	}

	/**
	 * 初始化主界面
	 */
	private void initCenterPane() {
		// A one-column grid stacks the four info rows with equal heights.
		JPanel northPanel = new JPanel();
		northPanel.setBackground(new Color(249, 249, 249));
		northPanel.setBorder(BorderFactory.createTitledBorder("基本信息"));
		northPanel.setLayout(new GridLayout(0, 1));

		JPanel row1 = new JPanel();
		row1.setLayout(new LineLayout(5, 5, 5, 5));
		row1.setBackground(new Color(248, 248, 255));
		row1.setBackground(Color.WHITE);
		JCLabel t1 = new JCLabel("申请人纳税识别号：" + CurrentUser.get_Nsrsbh());
		t1.setHorizontalAlignment(SwingConstants.LEFT);
		t1.setFont(UIUtil.getDefaultFont());
		t1.setPreferredSize(new Dimension(400, 30));
		row1.add(t1, "Start");
		northPanel.add(row1);

		JPanel row2 = new JPanel();
		row2.setLayout(new LineLayout(5, 5, 5, 5));
		row2.setBackground(new Color(248, 248, 255));
		row2.setBackground(Color.WHITE);
		JCLabel t2 = new JCLabel("申请人纳税人名称：" + CurrentUser.get_Nsrmc());
		t2.setHorizontalAlignment(SwingConstants.LEFT);
		t2.setFont(UIUtil.getDefaultFont());
		t2.setPreferredSize(new Dimension(400, 30));
		row2.add(t2, "Start");
		northPanel.add(row2);

		JPanel row3 = new JPanel();
		row3.setLayout(new LineLayout(5, 5, 5, 5));
		row3.setBackground(new Color(248, 248, 255));
		row3.setBackground(Color.WHITE);
		JCLabel t3 = new JCLabel("代理人纳税人识别号：");
		t3.setHorizontalAlignment(SwingConstants.LEFT);
		t3.setFont(UIUtil.getDefaultFont());
		t3.setPreferredSize(new Dimension(120, 30));

		dlrnsrsbhField = new JCTextField();
		dlrnsrsbhField.setPreferredSize(new Dimension(150, 25));
		row3.add(t3, "Start");
		row3.add(dlrnsrsbhField, "Start");

		// The query button sends "CX_DLR_BUT" to the manager, which is expected to call
		// cxDlrxxByNsrsbh.
		JMButton submit = new JMButton("查询");
		submit.setActionCommand("CX_DLR_BUT");
		submit.setPreferredSize(new Dimension(75, 25));
		submit.addActionListener(aaMgr);
		
		dlrmcLabel = new JCLabel();
		// Hidden until a lookup or initSqsj succeeds; both set the text and show it together.
		dlrmcLabel.setVisible(false);
		
		row3.add(submit);
		row3.add(dlrmcLabel);
		
		northPanel.add(row3);

		JPanel row4 = new JPanel();
		row4.setLayout(new LineLayout(5, 5, 5, 5));
		row4.setBackground(Color.WHITE);
		JCLabel tstart = new JCLabel("代理授权有效日期：");
		tstart.setHorizontalAlignment(SwingConstants.LEFT);
		tstart.setFont(UIUtil.getDefaultFont());
		tstart.setPreferredSize(new Dimension(120, 25));

		JCLabel tend = new JCLabel("至");

		comb1 = new JCCalendarComboBox();
		comb1.setPreferredSize(new Dimension(110, 25));
		// Default period starts on the first day of the current month.
		String dateString = DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate());
		comb1.setDateString(dateString);

		comb2 = new JCCalendarComboBox();
		comb2.setPreferredSize(new Dimension(110, 25));
		// Default end is the first day of the month twelve months later; for server date
		// 2024-05-17 the period is 2024-05-01 to 2025-05-01.
		dateString = DateUtil.getFirstDayOfMonth(DateUtil
					.dateMonthAdd(CurrentUser.get_ServerDate(), 12));
		comb2.setDateString(dateString);

		row4.add(tstart, "Start");
		row4.add(comb1, "Start");
		row4.add(tend, "Start");
		row4.add(comb2, "Start");

		northPanel.add(row4);

		centerPane.add(northPanel, BorderLayout.NORTH);

		JPanel southPanel = new JPanel();
		southPanel.setBorder(BorderFactory.createTitledBorder("代理权限"));
		southPanel.setLayout(new BorderLayout());
		southPanel.setBackground(Color.white);
		
		// 树
		southPanel.add(initTree(), BorderLayout.CENTER);

		centerPane.add(southPanel, BorderLayout.CENTER);
	}

	// 一级树
	private JCTree tree;
	
	/**
	 * 初始化tree
	 */
	private JPanel initTree() {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		jPanel.setBackground(Color.white);
		// Builds a tree of at most four levels below a synthetic root. Each level is fetched with
		// queryyjListqx, using the parent's JSBM as the SJBM filter, so every node costs one
		// service call.
		tree = new JCTree();
		// 创建一个根节点
		Yhsq yjyhsq = new Yhsq();
		// rootsjbm "0" is the parent code that returns the top-level entries.
		yjyhsq.setSJBM(rootsjbm);
		List<Yhjs> listyhjs = SpringBeanManager.yhsqService.queryyjListqx(yjyhsq);
		rootNode = new CheckBoxTreeNode("所有权限(00)");
		List<Yhjs> listjs = new ArrayList<Yhjs>();
		// listjs stays empty for a new grant, so no node is pre-ticked.
		if (addAgentFrame.getXgdata() != null) {
			Yhsq yhqx = new Yhsq();
			yhqx.setYHBH(addAgentFrame.getXgdata().getDlyhbh());
			listjs = SpringBeanManager.yhsqService.queryListqx(yhqx);
		}
		// The root is pre-ticked only when the edited user holds exactly as many permissions as
		// there are top-level entries, and that count includes the excluded codes.
		if (listjs != null && listjs.size() > 0 && listjs.size() == listyhjs.size()) {
			rootNode.setSelected(true);
		}
		for (int i = 0; i < listyhjs.size(); i++) {
			String jsbm = listyhjs.get(i).getJSBM();
			// These five top-level codes are never shown as nodes; sqSave later adds 0100 and 0800
			// to every grant on its own.
			if (!"0100".equals(jsbm) && !"0500".equals(jsbm) && !"0600".equals(jsbm) && !"0700".equals(jsbm)
					&& !"0800".equals(jsbm)) {
						// Node labels follow the pattern "name(code)", and sqSave and clearData
						// depend on that format to parse the code back out.
						CheckBoxTreeNode nodeyj = new CheckBoxTreeNode(listyhjs.get(i).getJSMC() + "("
								+ listyhjs.get(i).getJSBM() + ")");
						Yhsq mjyhsq = new Yhsq();
						mjyhsq.setSJBM(listyhjs.get(i).getJSBM());
						List<Yhjs> listmjyhjs = SpringBeanManager.yhsqService.queryyjListqx(mjyhsq);
						// A node is pre-ticked when any of the edited user's permissions has the
						// same JSBM; duplicates only set the flag again.
						for (int t = 0; t < listjs.size(); t++) {
							if (listjs.get(t).getJSBM().equals(listyhjs.get(i).getJSBM())) {
								nodeyj.setSelected(true);
							}
						}
						for (int j = 0; j < listmjyhjs.size(); j++) {
							CheckBoxTreeNode nodemj = new CheckBoxTreeNode(listmjyhjs.get(j).getJSMC() + "("
									+ listmjyhjs.get(j).getJSBM() + ")");
							Yhsq twoyhsq = new Yhsq();
							twoyhsq.setSJBM(listmjyhjs.get(j).getJSBM());
							for (int t = 0; t < listjs.size(); t++) {
								if (listjs.get(t).getJSBM().equals(listmjyhjs.get(j).getJSBM())) {
									nodemj.setSelected(true);
								}
							}
							// The lookup for the third level happens here, after the second-level
							// node has been ticked.
							List<Yhjs> listthreeyhjs = SpringBeanManager.yhsqService.queryyjListqx(twoyhsq);
							nodeyj.add(nodemj);
							// Third- and fourth-level lists are null-checked before use, but the
							// second-level list is not.
							if (listthreeyhjs != null && listthreeyhjs.size() > 0) {
								for (int h = 0; h < listthreeyhjs.size(); h++) {
									CheckBoxTreeNode nodethree = new CheckBoxTreeNode(listthreeyhjs.get(h).getJSMC() + "("
											+ listthreeyhjs.get(h).getJSBM() + ")");
									Yhsq fouryhsq = new Yhsq();
									fouryhsq.setSJBM(listthreeyhjs.get(h).getJSBM());
									List<Yhjs> listfouryhjs = SpringBeanManager.yhsqService.queryyjListqx(fouryhsq);
									nodemj.add(nodethree);
									if (listfouryhjs != null && listfouryhjs.size() > 0) {
										// Fourth-level nodes are added as leaves and never
										// pre-ticked, because they are not compared with listjs.
										for (int l = 0; l < listfouryhjs.size(); l++) {
											CheckBoxTreeNode nodefour = new CheckBoxTreeNode(listfouryhjs.get(l)
													.getJSMC() + "(" + listfouryhjs.get(l).getJSBM() + ")");
											Yhsq fiveyhsq = new Yhsq();
											fiveyhsq.setSJBM(listfouryhjs.get(l).getJSBM());
											nodethree.add(nodefour);
										}
									}
								}
							}
						}

						rootNode.add(nodeyj);
					}
		}

		// The selection listener and the checkbox renderer together make clicks toggle a node's
		// selected flag and draw it as a checkbox.
		DefaultTreeModel model = new DefaultTreeModel(rootNode);
		tree.addMouseListener(new CheckBoxTreeNodeSelectionListener());
		tree.setModel(model);
		tree.setCellRenderer(new CheckBoxTreeCellRenderer());
		JCScrollPane scroll = new JCScrollPane();
		scroll.setHeaderVisible(false);
		scroll.setViewportView(tree);
		jPanel.add(scroll, BorderLayout.CENTER);
		return jPanel;
	}
	
	/**
	 * 授权菜单存档
	 */
	public void sqSave() {
		Map<String, String> strmap = new HashMap<String, String>();
		int jsbhstart, jsbhend;
		String jsbh, jsmc;
		boolean allzt = false;
		// In breadth-first order the root comes first, so once the root is ticked, allzt selects
		// every later node and the whole tree is granted.
		Enumeration<?> e = rootNode.breadthFirstEnumeration();
		while (e.hasMoreElements()) {
			CheckBoxTreeNode node = (CheckBoxTreeNode) e.nextElement();
			if (node.isSelected() && node.toString().equals("所有权限(00)")) {
				allzt = true;
			} else if (allzt) {
				node.setSelected(true);
			}
			if (node.isSelected()) {
				TreeNode[] nodes = node.getPath();
				// Starting at index 1 skips the root label. Every ancestor on a ticked node's path
				// is recorded, so parents are always granted with their children; for a path root
				// > "A(0300)" > "B(0301)", the map receives 0300→A and 0301→B.
				for (int i = 1; i < nodes.length; i++) {
					// The code is the text between the first "(" and the first ")", and the name
					// is everything before "("; a name that itself contains brackets would split
					// at the wrong place.
					jsbhstart = nodes[i].toString().indexOf("(");
					jsbhend = nodes[i].toString().indexOf(")");
					jsbh = nodes[i].toString().substring(jsbhstart + 1, jsbhend);
					jsmc = nodes[i].toString().substring(0, jsbhstart);
					// The map is keyed by code, so a node reached through several ticked children
					// is stored only once.
					strmap.put(jsbh, jsmc);
				}
			}
		}

		// 添加用户菜单权限
		Object[] mapsz = strmap.keySet().toArray();
		// Recreated on each call, so a repeat submit replaces the earlier list; yhbh is the same
		// on every call for this pane.
		listyhsq = new ArrayList<Yhsq>();
		for (int i = 0; i < strmap.size(); i++) {
			Yhsq addyhsq = new Yhsq();
			String uuid = UUIDUtil.getUUID();
			addyhsq.setUUID(uuid);
			addyhsq.setYHBH(yhbh);
			addyhsq.setXYBZ("1");
			addyhsq.setYXBZ("1");
			addyhsq.setJSBM((String) mapsz[i]);
			addyhsq.setJSMC(strmap.get((String) mapsz[i]));
			listyhsq.add(addyhsq);
		}
		// 0100 and 0800 are appended only when something was ticked, which lets tjYlpz detect an
		// empty selection by size zero.
		if (listyhsq != null && listyhsq.size() > 0) {
			// 插入权限
			Yhsq addyhsq = new Yhsq();
			String uuid = UUIDUtil.getUUID();
			addyhsq.setUUID(uuid);
			addyhsq.setYHBH(yhbh);
			addyhsq.setXYBZ("1");
			addyhsq.setYXBZ("1");
			addyhsq.setJSBM("0100");
			addyhsq.setJSMC("待办提醒");
			listyhsq.add(addyhsq);
			addyhsq = new Yhsq();
			uuid = UUIDUtil.getUUID();
			addyhsq.setUUID(uuid);
			addyhsq.setYHBH(yhbh);
			addyhsq.setXYBZ("1");
			addyhsq.setYXBZ("1");
			addyhsq.setJSBM("0800");
			addyhsq.setJSMC("技术支持");
			listyhsq.add(addyhsq);
			initCdList();
		}
	}
	
	/**
	 * 初始化授权菜单列表
	 */
	private void initCdList() {
		// Sorts listyhsq by JSBM string with an insertion sort, then folds it into one SqcdListVo
		// per code ending in "00".
		sqList = new ArrayList<SqcdListVo>();
		List<Yhsq> tempList = new ArrayList<Yhsq>();
		int i;
		for (Yhsq sq : listyhsq) {
			// The loop stops at the first entry with a larger code, so equal codes stay in
			// insertion order; inserting 0301 into [0300, 0302] gives [0300, 0301, 0302].
			for (i = 0; i < tempList.size(); i++) {
				if (sq.getJSBM().compareTo(tempList.get(i).getJSBM()) < 0) {
					break;
				}
			}
			tempList.add(i, sq);
		}
		for (Yhsq sq : tempList) {
			// The two entries that sqSave always adds are left out of the displayed summary.
			if (!("0100".equals(sq.getJSBM())) && !("0800".equals(sq.getJSBM())) ) {
				// After sorting, a code ending in "00" comes before its children and starts a new
				// entry; for example, 0300 A, 0301 B, 0302 C give gnmc "A" and zgnx "B;C;".
				if (sq.getJSBM().endsWith("00")) {
					SqcdListVo vo = new SqcdListVo();
					vo.setGnmc(sq.getJSMC());
					vo.setZgnx("");
					sqList.add(vo);
				} else {
					// Each child code is appended to the last group created, which assumes a "00"
					// parent sorted ahead of it.
					SqcdListVo vo = sqList.get(sqList.size() - 1);
					vo.setZgnx(vo.getZgnx() + sq.getJSMC() + ";");
				}
			}
		}
	}
	
	/**
	 * 通过纳税人识别号得到名称
	 */
	public void cxDlrxxByNsrsbh() {
		dlrmcLabel.setText("");
		dlrmcLabel.setVisible(false);
		// The previous agent is dropped first, so a failed or rejected lookup leaves no agent
		// selected and tjYlpz will refuse to submit.
		nsrjbxx = null;
		// 查询代理人纳税人信息 返回
		String nsrsbh = dlrnsrsbhField.getText();
		if (StringUtils.isNotBlank(nsrsbh)) {
			// The current taxpayer cannot name itself as agent.
			if (nsrsbh.equals(CurrentUser.get_Nsrsbh())) {
				JMessageBox.createWarningMessageBox(addAgentFrame, "提示", "请选择除自身外的其他企业作为代理人！").open();
				return;
			}
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("nsrsbh", nsrsbh);
			paramMap.put("ywlx", "21");
			// The query returns false when the call fails; a successful call with no dlrxx_item
			// node means the ID was not found.
			if (DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)) {
				boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance()
						.getReturnXml(), "/tirippackage/returntype/body/dlrxx_item");
				if (itemrst) {
					// 显示名称
					getNsxxxByXml(DlxxQueryUtil.getInstance().getReturnXml());
				} else {
					JMessageBox.createWarningMessageBox(addAgentFrame, "提示", "未查到与识别号相符的代理人信息！").open();
				}
			} else {
				JCMessageBox.createErrorMessageBox(addAgentFrame, "提示", "查询代理人信息失败！").open();
			}
		} else {
			JMessageBox.createWarningMessageBox(addAgentFrame, "提示", "纳税人识别号不能为空！").open();
		}
	}
	
	/**
	 *  返回数据集
	 */
	@SuppressWarnings("unchecked")
	private void getNsxxxByXml(String xML) {	
        String nsrsbh;
        String djxh;
        String nsrmc;
		try {
			List<VtdSelectResultWrapper> bc;
			bc = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xML, "/tirippackage/returntype/body/dlrxx_item");
			// Each item replaces nsrjbxx and the label, so when several items come back, the last
			// one wins. An exception is only printed, which leaves whatever was set before it.
			for (VtdSelectResultWrapper temp : bc) {
				nsrjbxx = new Nsrjbxx();
	            nsrsbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlrxx_item/nsrsbh");
	            djxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlrxx_item/djxh");
	            nsrmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlrxx_item/nsmc");
	            nsrjbxx.setNsrsbh(nsrsbh);
	            nsrjbxx.setDjxh(djxh);
	            nsrjbxx.setNsrmc(nsrmc);
	            dlrmcLabel.setText(new StringBuilder("代理人名称：").append(nsrmc).toString());
	    		dlrmcLabel.setVisible(true);
			}
		} catch (Exception ce) {
			ce.printStackTrace();
		}
	}
	
	/**
	 * 初始化button 
	 */
	private void initButPane() {
		tsBut = new JCButton();
		qkBut = new JCButton();
		closeBut = new JCButton();
		// The three arrays are matched by index: button, caption and icon.
		JCButton[] tempBut = { tsBut, qkBut, closeBut };
		String[] names = { "提交", "清空", "取消" };
		String[] images = { "blue/066.png", "blue/058.png", "blue/067.png" };
		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			butPane.add(tempBut[i]);
		}
		initButAction();
	}

	/**
	 * 初始化button action
	 */
	private void initButAction() {
		// Each command string is what AddAgentMgr dispatches on; submit is expected to reach
		// tjYlpz, clear to reach clearData, and cancel to close the frame.
		tsBut.setActionCommand("SQ_BUT_FRIST_TJ");
		tsBut.addActionListener(aaMgr);
		qkBut.setActionCommand("SQ_BUT_FRIST_QK");
		qkBut.addActionListener(aaMgr);
		closeBut.setActionCommand("SQ_BUT_FRIST_CLOSE");
		closeBut.addActionListener(aaMgr);
	}
	
	/**
	 * 提交 填录凭证
	 */
	public void tjYlpz() {
		// 进行配置项检验
		if (nsrjbxx == null) {	
			// nsrjbxx is set only by a successful lookup or by initSqsj.
			JCMessageBox.createWarningMessageBox(addAgentFrame,"提示","尚未指定代理人！").open();
			return;
		}
		String sqrqqDate = comb1.getDateString();
		String sqrqzDate = comb2.getDateString();
		if (StringUtils.isBlank(sqrqqDate) || StringUtils.isBlank(sqrqzDate)) {
			JCMessageBox.createWarningMessageBox(addAgentFrame,"错误","请输入完整的代理有效期起止！").open();
			return;
		}
		// Date.valueOf needs yyyy-mm-dd text and throws IllegalArgumentException otherwise, so
		// this assumes the calendar boxes produce that form.
		if (Date.valueOf(sqrqqDate).after(Date.valueOf(sqrqzDate))) {
			JCMessageBox.createWarningMessageBox(addAgentFrame,"错误","有效日期起应小于当前日期！").open();
			return;
		}
		// The end date is taken as midnight and compared with the current moment, so an end date
		// equal to today is rejected for the rest of the day.
		if (Date.valueOf(sqrqzDate).before(new java.util.Date())) {
			JCMessageBox.createWarningMessageBox(addAgentFrame,"错误","有效日期止应大于当前日期！").open();
			return;
		}
		
		// sqSave fills listyhsq and sqList; everything below depends on both.
		sqSave();
		if (listyhsq.size() == 0) {
			// 提示用户没选授权菜单
			JCMessageBox.createWarningMessageBox(addAgentFrame,"提示","该用户尚未分配权限菜单，请先为该用户 授权").open();
			return;
		}
		// checkCd returns a box to show, or null when no conflict was found and the query
		// succeeded.
		JCMessageBox box = checkCd();
		if (box != null) {
			box.open();
			return;
		}
		
		SbztVO vo = new SbztVO();
		dljybVo = new DljybVo();
		// The transaction serial number also becomes the voucher number pzbh in the XML below, and
		// creation time uses the server date.
		dljybVo.setJylsh(UUIDUtil.getUUID());
		dljybVo.setBdlrdjxh(CurrentUser.get_Djxh());
		dljybVo.setBdlrmc(CurrentUser.get_Nsrmc());
		dljybVo.setBdlrnsrsbh(CurrentUser.get_Nsrsbh());
		dljybVo.setCjsj(new SimpleDateFormat("yyyy年MM月dd日").format(CurrentUser.get_ServerDate()));
		dljybVo.setDlrdjxh(nsrjbxx.getDjxh());
		dljybVo.setDlrmc(nsrjbxx.getNsrmc());
		dljybVo.setDlyhbh(yhbh);
		dljybVo.setYxrqq(sqrqqDate);
		dljybVo.setYxrqz(sqrqzDate);
		dljybVo.setYhmc("代理用户");
		dljybVo.setDlrsbh(nsrjbxx.getNsrsbh());
		vo.setSssxbm("DLSQ");
		
		StringBuffer sb = new StringBuffer();
		// Values are appended without escaping, so names containing characters such as "&" or "<"
		// would produce XML that does not parse.
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
		.append("<sydlwtsqgnmx><sqgn>")
		.append("<sqqxq>").append(sqrqqDate).append("</sqqxq>")
		.append("<sqqxz>").append(sqrqzDate).append("</sqqxz>")
		.append("<pzbh>").append(dljybVo.getJylsh()).append("</pzbh>");
		// One sqgns element is written per sqList group, numbered from 1, with the child menus as
		// the ";"-separated ejcd text.
		for (int i = 0; i < sqList.size(); i++) {
			sb.append("<sqgns>")
			.append("<xh>").append(i + 1).append("</xh>")
			.append("<gnmc>").append(sqList.get(i).getGnmc()).append("</gnmc>")
			.append("<ejcd>").append(sqList.get(i).getZgnx()).append("</ejcd>")
			.append("</sqgns>");
	    }	
		sb.append("<sqwtfmc>").append(CurrentUser.get_Nsrmc()).append("</sqwtfmc>")
		.append("<bsqwtfmc>").append(nsrjbxx.getNsrmc()).append("</bsqwtfmc>")
		.append("<sqwtfsbh>").append(CurrentUser.get_Nsrsbh()).append("</sqwtfsbh>")
		.append("<bsqwtfsbh>").append(nsrjbxx.getNsrsbh()).append("</bsqwtfsbh>")
		.append("<rq>").append("申请日期：")
		.append(new SimpleDateFormat("yyyy年MM月dd日").format(CurrentUser.get_ServerDate())).append("</rq>")
		.append("</sqgn></sydlwtsqgnmx>");
		
		//盖章信息
		creatDlsqpz(vo, sb.toString());		
	}
	
	/**
	 * 生成代理授权凭证并签章
	 */
	private void creatDlsqpz(SbztVO vo, String xml) {
		// The returned map has to carry a "pdf" entry; a null or empty map, or one without it,
		// takes the template-missing branch.
		Map<String, String> map = ConWebAction.execute(vo, xml);
		if (map != null && !map.isEmpty() && map.get("pdf") != null) {
			// The PDF is written to PDF_PATH, a key check follows, and the first signing step
			// writes PDF_SIGN_PATH, which the second pane then shows. All three paths are shared
			// static temp files, so each run overwrites the last.
			XmlToPdf fileTool = new XmlToPdf();
			try {
				// 生成 pdf
				fileTool.manipulatePdf(map.get("pdf").toString(), AgentFirstPane.XML_PATH, AgentFirstPane.PDF_PATH);

				// 查询当前UKEY状态
				if (NetCApkiHelper.testUKeyStatusFunction()) {
					// 进入双重签名下一步
					PdfXfaFormAccess p = new PdfXfaFormAccess(AgentFirstPane.PDF_PATH, AgentFirstPane.PDF_SIGN_PATH);
					// Only the first step of the two-step signature runs here, on the named form
					// field; the rest is left to later steps.
					p.PdfXfaCreateSignatureToDoubleSignStep1("SignatureField1[0]", "");
					showSecondPane(AgentFirstPane.PDF_SIGN_PATH);
				} else {
					// When the key check fails, the unsigned PDF already exists but the flow stays
					// on this step.
					JCMessageBox.createWarningMessageBox(addAgentFrame,"错误","凭证文件签章失败，请确认已插入CA！").open();
					return;
				}
			} catch (Exception e3) {
				e3.printStackTrace();
				JCMessageBox.createErrorMessageBox(addAgentFrame, "错误", "错误信息：" + e3.getMessage()).open();
				return;
			}

		} else {
			// 模板不存在或不合法
			JCMessageBox.createWarningMessageBox(addAgentFrame,"错误","此[" + vo.getSssxbm() + "-" + vo.getSssxmc() + "]对应的PDF凭证模板不存在或上传凭证失败！").open();
			return;
		}
	}
	
	/**
	 * 显示第2pane
	 */
	public void showSecondPane(String pdfpath) {
		// Moves the wizard to its second card, advances the step indicator to 2 and loads the
		// given PDF.
		CardLayout cardLayout = addAgentFrame.getCardLayout();
		cardLayout.show(addAgentFrame.getCenterPane(), AddAgentFrame.SECOND);
		addAgentFrame.getFlowpane().setFlowStep(2);
		addAgentFrame.getSecondPane().getPdfPane().setPdfFile(pdfpath);
	}
	
	/**
	 * 添加用户信息
	 */
	public boolean tjYhsqxx() {
		// 用户YhglYhxxInfoVO对象
		YhglYhxxInfoVO lxr = getLxrinfoObj();
		// Four steps in order: add the user remotely, save it locally, sync the permissions
		// remotely, then save them locally. Each step runs only if the one before succeeded, and
		// nothing here undoes earlier steps when a later one fails.
		Yhxxtb yhxxtb = new Yhxxtb();
		boolean res = yhxxtb.addqyxx(lxr);
		if (res) {
			// 本地保存用户操作
			if (yhglService.addYhxx(lxr)) {					
				// 同步用户权限信息数据
				if (tbqyxxqx(listyhsq, "1")) {
					boolean flag = false;
					Yhsq addyhsq = new Yhsq();
					addyhsq.setYHBH(yhbh);
					addyhsq.setXYBZ("1");
					addyhsq.setYXBZ("1");
					// addlistqx receives the template record with yhbh and the flags, together
					// with the full listyhsq from sqSave.
					flag = SpringBeanManager.yhsqService.addlistqx(addyhsq, listyhsq);
					if (flag) {
						return true;
					} else {
						JCMessageBox.createInformationMessageBox(addAgentFrame, "提示", "本地授权失败!").open();
					}
				} else {
					JCMessageBox.createInformationMessageBox(addAgentFrame, "提示","局端同步数据授权失败!").open();
				}
			} else {
				JCMessageBox.createInformationMessageBox(addAgentFrame, "提示", "本地保存代理授权用户信息失败!").open();
			}
		} else {
			JCMessageBox.createInformationMessageBox(addAgentFrame, "提示","提交代理授权用户信息失败!").open();
		}	
		// Reached after any of the four failures, once its message has been shown.
		return false;
	}
	
	/**
	 * 同步数据
	 */
	@SuppressWarnings("rawtypes")
	private boolean tbqyxxqx(List<Yhsq> list, String ywlx) {
		boolean flag = false;
		try {
			// Builds the default request, strips its template item, and appends one item per Yhsq
			// carrying the given ywlx. It returns true only when processRequest succeeds; any
			// exception is printed and yields false.
			PubWebServiceImpl qyxximpl = new PubWebServiceImpl("tbQyxxUSerqx", "qyxxtb", CurrentUser.get_Djxh());
			Map<String, String> map = new HashMap<String, String>();
			String reqxml = qyxximpl.getDefaultRequestXML(map);
			// The template item node is removed so that only the items appended below are sent.
			String rstXML = VtdXmlOperateUtil.removeNoteToInputXml(reqxml, "", "/tirippackage/businesscontent/item");
			// 用户信息插入
			if (list != null && list.size() > 0) {
				// With a null or empty list the request is still sent, just with no items.
				Iterator iterator = list.iterator();
				while (iterator.hasNext()) {
					Yhsq tempyhsq = (Yhsq) iterator.next();
					StringBuffer sb = new StringBuffer();
					sb.append("<item>");
					sb.append("<ywlx>").append(ywlx).append("</ywlx>");
					sb.append("<nsrbm>").append(CurrentUser.get_Djxh()).append("</nsrbm>");
					sb.append("<uuid>").append(tempyhsq.getUUID()).append("</uuid>");
					sb.append("<yhbh>").append(tempyhsq.getYHBH()).append("</yhbh>");
					sb.append("<jsbm>").append(tempyhsq.getJSBM()).append("</jsbm>");
					sb.append("<yxbz>").append(tempyhsq.getYXBZ()).append("</yxbz>");
					sb.append("<xybz>").append(tempyhsq.getXYBZ()).append("</xybz>");		
					sb.append("</item>");
					// Each item is inserted into the businesscontent node one at a time,
					// rebuilding the XML string on every pass.
					rstXML = VtdXmlOperateUtil.updateNode(rstXML, sb.toString(), "/tirippackage/businesscontent");

				}
			}
			qyxximpl.setRequestXml(rstXML);
			boolean res1 = qyxximpl.processRequest();
			if (!res1)
				return false;
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 获取用户信息对象
	 */
	private YhglYhxxInfoVO getLxrinfoObj() {
		// The agent user gets the pane's yhbh, personnel type 99, blank contact fields, and the
		// current taxpayer's identifiers.
		YhglYhxxInfoVO yh = new YhglYhxxInfoVO();
		yh.setYhbh(yhbh);
		yh.setXm("代理授权用户");
		// The password is the first 16 characters of a fresh UUID, passed through
		// SecurityUtil.encoderDES; it is not shown or returned anywhere here.
		yh.setYhmm(SecurityUtil.encoderDES(UUIDUtil.getUUID().substring(0, 16)));
		yh.setDlfs("1");
		// 开始插入 用户人员类型-》代理人员
		yh.setRylx("99");
		yh.setZjlx("");
		yh.setZjhm("");
		yh.setGddh("");
		yh.setTel("");
		// The email is built from yhbh, so it differs for each pane instance.
		yh.setEmail(new StringBuilder(yhbh).append("@").append("mail.example").toString());
		yh.setYb("");
		yh.setDz("");
		yh.setNsrsbh(CurrentUser.getNsrbm());
		yh.setNsrmc(CurrentUser.get_Nsrmc());
		yh.setGsdjxh("1");
		yh.setDsdjxh(CurrentUser.get_DsdjXh());
		yh.setZzhbs("0");
		yh.setDyhbs("1");
		yh.setYxbz("1");
		return yh;
	}
	
	/**
	 * 清空所有数据重置
	 */
	public void clearData() {
		// Clearing nsrjbxx and both dates means tjYlpz will ask for an agent and a full period
		// again.
		nsrjbxx = null;
		dlrnsrsbhField.setText("");   
		dlrmcLabel.setText("");
		dlrmcLabel.setVisible(false);
		comb1.setDateString("");
		comb2.setDateString("");
		// Unticks every node including the root, so sqSave will no longer select everything.
		Enumeration<?> e = rootNode.breadthFirstEnumeration();
		while (e.hasMoreElements()) {
			CheckBoxTreeNode node = (CheckBoxTreeNode) e.nextElement();
			node.setSelected(false);
		}
		// The repaint is needed because only node flags changed and the model fires no event.
		tree.repaint();
	}

	/**
	 * 检查所选菜单是否已授权给其他企业
	 */
	private JCMessageBox checkCd() {
		// Queries the existing grants of the current taxpayer for this agent (ywlx 25) and stops
		// at the first chosen code that matches one of them. It returns that warning box, an error
		// box if the query failed, or null.
		JCMessageBox box = null;
		List<Object> list;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("djxh", CurrentUser.get_Djxh());
		paramMap.put("dlrdjxh", nsrjbxx.getDjxh());
		paramMap.put("ywlx", "25");
		if (DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)) {
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance()
					.getReturnXml(), "/tirippackage/returntype/body/item");
			if (itemrst) {
				// AgentFrame.getListByXml maps each returned item onto a QyxxUserqx object.
				list = AgentFrame.getListByXml("com.mitetia.etax.bizimpl.xtsz.model.QyxxUserqx",
						"/tirippackage/returntype/body/item", DlxxQueryUtil.getInstance()
								.getReturnXml(), null);
				Iterator<?> it = list.iterator();
				while (it.hasNext()) {
					QyxxUserqx vo = (QyxxUserqx)it.next();
					// Returned codes that occur in this fixed string are ignored, so the two codes
					// sqSave always adds never trigger a conflict.
					if ("0100,0200,0800".contains(vo.getJsbm())) {
						continue;
					}
					for (int i = 0; i < listyhsq.size(); i++) {
						if (listyhsq.get(i).getJSBM().equals(vo.getJsbm())) {
							// 该企业已经授权过 
							box = JCMessageBox.createWarningMessageBox(addAgentFrame, "提示", 
									listyhsq.get(i).getJSMC() + "菜单已经赋权给其他企业！");
							return box;
						}
					}
				}
			}
		} else {
				// Because a box is returned here, a failed query blocks submission just as a
				// conflict does.
				box = JCMessageBox.createErrorMessageBox(addAgentFrame, "提示", "查询代理人信息失败！");
		}
		return box;
	}
	
}
