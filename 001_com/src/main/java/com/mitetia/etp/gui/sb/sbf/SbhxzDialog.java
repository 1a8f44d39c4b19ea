/*
 * Shows a modal picker of the current user's social-insurance unit numbers and, after the user
 * confirms a legal declaration, replaces its own content with grouped function buttons. The
 * constructor builds the picker and blocks in setVisible. The confirm button stores the chosen
 * registration in CurrentUser and starts a LoadingWorker that is given the name of hdProcess.
 * hdProcess checks the approval data and sets sbfqx. It then calls initSb, which rebuilds the
 * panel from that flag and loads the code tables through initSbfDmData. The static dialog field,
 * the sbfqx flag and the CurrentUser statics are the state these steps share.
 */
package com.mitetia.etp.gui.sb.sbf;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwdjxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwhdxxVO;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

public class SbhxzDialog extends JCDialog {

	private static final long serialVersionUID = 5788333538052195212L;

	private JComponent content;

	private JMapComboBox sbh;// 社保编号

	private JCLabel skssq;// 税款所属期

	/**
	 * Holds the most recently constructed instance; it is the parent of the confirmation and error
	 * boxes and the owner of the loading worker, so a second dialog overwrites it.
	 */
	private static SbhxzDialog dialog;

	/**
	 * Each entry is a one-entry map whose key and value are both the unit number, so the combo box
	 * shows the number and getSelectedKey returns it.
	 */
	private Vector<HashMap<String, String>> sbhmData;

	/**
	 * Starts true and is set true again when a registration matches on confirm; hdProcess clears
	 * it on a verification message or a status other than "10", and initSb reads it to decide
	 * whether the registration and declaration groups appear.
	 */
	private boolean sbfqx = true;

	private SbfAction sbfAction;

	private SbztVO sbztVO;

	private MainFrame mainFrame;

	/**
	 * Created anew on every confirm; initSb hides it, so initSb relies on it being set before it
	 * runs.
	 */
	private LoadingWorker ckloading;

	public SbhxzDialog(MainFrame window, SbztVO sbztVO) {
		super(window, "社保费管理", Dialog.ModalityType.DOCUMENT_MODAL);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		content = (JComponent) getContentPane();
		content.setPreferredSize(new Dimension(300, 180));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));

		this.sbztVO = sbztVO;
		mainFrame = window;
		sbfAction = new SbfAction(this, sbztVO);
		initUI();
		pack();
		// Assigned before setVisible because that call blocks for this document-modal dialog, and
		// the button handlers use the static field as their parent window.
		SbhxzDialog.dialog = this;
		setResizable(false);
		setLocationRelativeTo(getOwner());
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				onClose();

			}

		});
		// The dialog is document-modal, so setVisible blocks here until it is closed.
		setVisible(true);
	}

	private void onClose() {
		// Runs only on a window-close event, writing this fixed matter code into the SbztVO shared
		// with the caller and with SbfAction.
		sbztVO.setSssxbm("SXA069000005");
	}

	private void initUI() {
		JPanel pane = new JPanel();
		pane.setBackground(new Color(243, 243, 243));
		pane.setBorder(new EmptyBorder(30, 0, 0, 0));
		pane.setLayout(new FlowLayout());

		JCLabel qshb = new JCLabel("单位社保号码：");
		qshb.setHorizontalAlignment(SwingConstants.RIGHT);
		qshb.setPreferredSize(new Dimension(110, 23));
		pane.add(qshb);

		sbh = new JMapComboBox();
		sbh.setEditable(false);
		sbhmData = new Vector<HashMap<String, String>>();

		// The combo box keeps the order of CurrentUser.getJfdwsbfdjxx(), and the first entry is
		// preselected below.
		for (WbJfdwdjxxVO vo : CurrentUser.getJfdwsbfdjxx()) {
			HashMap<String, String> m = new HashMap<String, String>();
			m.put(vo.getDwsbh(), vo.getDwsbh());
			sbhmData.add(m);
		}

		sbh.setPreferredSize(new Dimension(170, 23));
		sbh.updateData(sbhmData);
		sbh.setSelectedIndex(0);
		pane.add(sbh);

		JCLabel qskssq = new JCLabel("税款所属时期：");
		qskssq.setHorizontalAlignment(SwingConstants.RIGHT);
		qskssq.setPreferredSize(new Dimension(110, 23));
		pane.add(qskssq);

		// The period is fixed to the server date's year and month and is shown as a label, not a
		// field.
		skssq = new JCLabel(DateUtil.format(CurrentUser.get_ServerDate(), "yyyy年MM月"));
		skssq.setHorizontalAlignment(SwingConstants.LEFT);
		skssq.setPreferredSize(new Dimension(170, 23));
		pane.add(skssq);

		content.add(pane, BorderLayout.CENTER);

		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout());

		JCButton cxbut = new JCButton("确定");
		cxbut.setPreferredSize(new Dimension(75, 23));
		cxbut.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(dialog, "确认", "本次所填列的内容符合《中华人民共和国劳动法》、《中华人民共和国社会保险法》及相关法律法规的规定，填列的有关劳动关系缴费工资等情况是真实的、可靠的、完整的。如有不实愿承担相应的法律责任。");
				int option = box.open();
				// Only the return value 4 from the question box goes on; any other answer returns
				// and leaves the picker open.
				if (option == 4) {
					// Every registration is checked against the selected unit number, so if two
					// share a number the last one becomes the current registration.
					for (WbJfdwdjxxVO vo : CurrentUser.getJfdwsbfdjxx()) {
						if (vo.getDwsbh().equals(sbh.getSelectedKey())) {
							CurrentUser.setDwsbdjxx(vo);
							sbfqx = true;
						}
					}

					// The worker receives the dialog as owner, this instance and the method name
					// "hdProcess", and shows the progress text set below while it runs.
					ckloading=new LoadingWorker(dialog, SbhxzDialog.this, "hdProcess");
					ckloading.setProcessInfo("正在获取社保核定信息，请稍候...");
					ckloading.execute();
				} else {
					return;
				}

			}
		});
		ec.add(cxbut, "End");
		content.add(ec, BorderLayout.SOUTH);
	}

	/**
	 * Uses the registration stored on confirm to query approval data by taxpayer code, unit number
	 * and agency code. A non-blank verification message yields an error box and clears the
	 * permission. A status code other than "10" also clears the permission, but without a box. The
	 * UI is rebuilt in either case, and the method returns the error box or null.
	 */
	public JCMessageBox hdProcess() throws Exception{
		JCMessageBox box=null;
		// 查询缴费单位核定信息
		List<WbJfdwhdxxVO> hdxx = Sbfsb.queryJfdjhdxxNoRequest(CurrentUser.getNsrbm(), CurrentUser.getDwsbdjxx().getDwsbh(),
				CurrentUser.getDwsbdjxx().getSbgljgDm());
		// 校验社保费核定信息
		String verifymsg = Sbfsb.verifySbsbfsdm(hdxx);
		if (StringUtils.isNotBlank(verifymsg)) {
			box = JCMessageBox.createErrorMessageBox(dialog, "错误", verifymsg);
			sbfqx = false;
		}
		// 登记状态不是10时无申报缴费权限
		if (!"10".equals(CurrentUser.getDwsbdjxx().getSbdjztDm())) {
			sbfqx = false;
		}
		initSb();
		return box;
	}

	/**
	 * The groups go into a LinkedHashMap, so insertion order is display order. With permission
	 * there are four groups: basic information, declaration, query and templates. Without
	 * permission only the query and template groups are shown.
	 */
	private void initSb() {
		content.removeAll();
		setResizable(true);
		setSize(new Dimension(400, 380));
		setLocationRelativeTo(getOwner());
		content.setPreferredSize(new Dimension(400, 380));
		JPanel pane = new JPanel();
		pane.setBackground(new Color(243, 243, 243));
		pane.setLayout(new FlowLayout());

		Map<String, Map<String, String>> maps = new LinkedHashMap<String, Map<String, String>>();
		Map<String, String> map = null;

		// 有申报缴费权限时才显示登记和申报功能
		if (sbfqx) {
			map = new LinkedHashMap<String, String>();

			map.put("SB_SBZYDJ", "社保增员登记");
			map.put("SB_SBJYDJ", "社保减员登记");
			// 社保管理机构以4407开头且缴费单位类型为032或033时调整缴费基数，否则调整缴费工资
			if (CurrentUser.getDwsbdjxx().getSbgljgDm() != null && CurrentUser.getDwsbdjxx().getSbgljgDm().startsWith("4407")
					&& CurrentUser.getDwsbdjxx().getJfdwlxDm() != null
					&& ("032".equals(CurrentUser.getDwsbdjxx().getJfdwlxDm()) || "033".equals(CurrentUser.getDwsbdjxx().getJfdwlxDm()))) {
				map.put("SB_JFJSTZ", "缴费基数调整");
			} else {
				map.put("SB_JFGZTZ", "缴费工资调整");
			}

			maps.put("社保费基本信息管理", map);

			map = new LinkedHashMap<String, String>();

			map.put("SB_SHBXFSB", "社会保险费申报");
			maps.put("社保费申报", map);
		}

		map = new LinkedHashMap<String, String>();

		map.put("SB_SBJKQKCX", "社保费申报缴款情况查询");
		map.put("SB_ZJYLSJLCX", "增减员历史记录查询");
		map.put("SB_GRMXCX", "社保费申报缴款个人明细查询");
		map.put("SB_DWHDXXCX", "社保缴费单位核定信息查询");
		map.put("SB_GRJFJSCX", "社保费参保个人缴费基数查询");
		map.put("SB_QFCX", "社保费欠费查询（可实时扣款）");
		map.put("SB_ZCRYCX", "在册人员查询");
		map.put("SB_WSKJJKPZ", "网上开具缴款凭证");

		maps.put("社保费查询", map);

		map = new LinkedHashMap<String, String>();

		map.put("SB_ZJYMBXZ", "增减员模板下载");
		map.put("SB_JFGZSBMBXZ", "缴费工资申报模板下载");
		map.put("SB_JFJSTZMBXZ", "缴费基数调整模板下载");

		maps.put("模板下载", map);

		Iterator<String> its = maps.keySet().iterator();

		while (its.hasNext()) {
			String name = its.next();
			TitledBorder tb = new TitledBorder(name);
			tb.setTitleFont(UIUtil.getDefaultFont());

			EmptyComponent ec = new EmptyComponent();
			ec.setLayout(new FlowLayout(FlowLayout.LEFT));
			ec.setBorder(tb);

			Map<String, String> temp = maps.get(name);

			// A group with more than four buttons gets 140 px of height, such as the query group
			// with eight. Groups with four or fewer get 60 px, such as the templates group with
			// three.
			if (temp.size() > 4) {
				ec.setPreferredSize(new Dimension(392, 140));
			} else {
				ec.setPreferredSize(new Dimension(392, 60));
			}

			Iterator<String> it = temp.keySet().iterator();
			while (it.hasNext()) {
				// Reuses name for the button key; the group's map was already fetched, so
				// overwriting the group title here has no effect.
				name = it.next();
				ec.add(createBut(temp.get(name), name));
			}
			pane.add(ec);
		}

		content.add(pane);
		content.updateUI();
		// The loading indicator is hidden only after the new content is in place, and the code
		// tables are loaded after the menu is built.
		ckloading.setVisible(false);
		setResizable(false);
		
		initSbfDmData();
	}

	/**
	 * The action command is the key, for example "SB_QFCX", which lets the single shared SbfAction
	 * tell the buttons apart.
	 */
	private JCButton createBut(String text, String action) {
		JCButton but = new JCButton(text, EtpUtil.getIcon("dbtx/more/etp_dbtx_more_arrow.png"));
		but.setHorizontalAlignment(SwingConstants.LEFT);
		but.setImage(null);
		but.setCursor(new Cursor(Cursor.HAND_CURSOR));
		but.addActionListener(sbfAction);
		but.setActionCommand(action);

		// Measures the label in the button's font with a default render context; text narrower
		// than 100 px gets a 100 px button, and anything wider gets 180 px.
		double width = new TextLayout(text, but.getFont(), new FontRenderContext(null, false, false)).getBounds().getWidth();

		if (width < 100) {
			but.setPreferredSize(new Dimension(100, 23));
		} else {
			but.setPreferredSize(new Dimension(180, 23));
		}
		return but;
	}

	private void initSbfDmData() {

		// Needs an agency code of at least four characters; its first four, such as "4407", select
		// the regional entries in every table below.
		String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm().substring(0, 4);

		// 1、变更原因
		List<SbfDmVO> bgyys = SpringBeanManager.sbfService.querySbfBgyy();
		// Each table is built twice: a vector of one-entry maps for combo boxes and a code-to-name
		// map for lookups. A duplicate code appears twice in the vector, but only its last name is
		// kept in the map.
		Vector<Map<String, String>> bgyyData = new Vector<Map<String, String>>(); // 下拉框要用
		Map<String, String> bgyyMap = new HashMap<String, String>();
		for (SbfDmVO vo : bgyys) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Only change reasons whose trimmed code starts with "1" are kept; all others are
			// dropped from both structures.
			if (vo.getDm().trim().startsWith("1")) {
				map.put(vo.getDm().trim(), vo.getMc_j().trim());
				bgyyMap.put(vo.getDm().trim(), vo.getMc_j().trim());
				bgyyData.add(map);
			}
		}
		CurrentUser.setSbf_bgyyData(bgyyData);
		CurrentUser.setSbf_bgyyMap(bgyyMap);

		// 2、国籍地区
		Vector<Map<String, String>> gjdqData = new Vector<Map<String, String>>(); // 下拉框要用
		Map<String, String> gjdqMap = new HashMap<String, String>();
		List<SbfDmVO> gjdqs = SpringBeanManager.sbfService.querySbfGjxx();
		for (SbfDmVO vo : gjdqs) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(vo.getDm().trim(), vo.getMc_j().trim());
			gjdqMap.put(vo.getDm().trim(), vo.getMc_j().trim());
			gjdqData.add(map);
		}
		CurrentUser.setSbf_gjdqData(gjdqData);
		CurrentUser.setSbf_gjdqMap(gjdqMap);

		// 3、身份证件类别
		Vector<Map<String, String>> sfzmlbData = new Vector<Map<String, String>>(); // 下拉框要用
		Map<String, String> sfzmlbMap = new HashMap<String, String>();
		List<SbfDmVO> zmlbs = SpringBeanManager.sbfService.querySbfSfzmlb(sbgljgdm);
		for (SbfDmVO vo : zmlbs) {
			HashMap<String, String> map = new HashMap<String, String>();
			// A code in the form "prefix@@code" is kept only when the four-character agency prefix
			// starts with the part before "@@". For example, "4407@@01" is stored as "01" for
			// agency 4407, while "4401@@01" is skipped. Codes without "@@" are kept unchanged for
			// every agency.
			if (vo.getDm().trim().contains("@@")) {
				String[] ar = vo.getDm().trim().split("@@");
				if (sbgljgdm.startsWith(ar[0])) {
					map.put(ar[1], vo.getMc_j().trim());
					sfzmlbMap.put(ar[1], vo.getMc_j().trim());
					sfzmlbData.add(map);
				}
			} else {
				map.put(vo.getDm().trim(), vo.getMc_j().trim());
				sfzmlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
				sfzmlbData.add(map);
			}

		}
		CurrentUser.setSbf_sfzmlbData(sfzmlbData);
		CurrentUser.setSbf_sfzmlbMap(sfzmlbMap);

		// 4、户籍类别
		Vector<Map<String, String>> hjlbData = new Vector<Map<String, String>>(); // 下拉框要用
		Map<String, String> hjlbMap = new HashMap<String, String>();
		List<SbfDmVO> hjlbs = SpringBeanManager.sbfService.querySbfHjlb(sbgljgdm);
		for (SbfDmVO vo : hjlbs) {
			HashMap<String, String> map = new HashMap<String, String>();
			if (vo.getDm().trim().contains("@@")) {
				String[] ar = vo.getDm().trim().split("@@");
				if (sbgljgdm.startsWith(ar[0])) {
					map.put(ar[1], vo.getMc_j().trim());
					hjlbMap.put(ar[1], vo.getMc_j().trim());
					hjlbData.add(map);
				}
			} else {
				map.put(vo.getDm().trim(), vo.getMc_j().trim());
				hjlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
				hjlbData.add(map);
			}

		}

		CurrentUser.setSbf_hjlbData(hjlbData);
		CurrentUser.setSbf_hjlbMap(hjlbMap);

		// 5、用工形式
		Vector<Map<String, String>> ygxsData = new Vector<Map<String, String>>(); // 下拉框要用
		Map<String, String> ygxsMap = new HashMap<String, String>();
		List<SbfDmVO> ygxss = SpringBeanManager.sbfService.querySbfYgxs(sbgljgdm);
		for (SbfDmVO vo : ygxss) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Unlike the two tables above, there is no branch for codes without "@@". The part
			// before the separator is matched against the agency prefix, and the part after
			// becomes the key.
			String[] ar = vo.getDm().trim().split("@@");
			if (sbgljgdm.startsWith(ar[0])) {
				map.put(ar[1], vo.getMc_j().trim());
				ygxsMap.put(ar[1], vo.getMc_j().trim());
				ygxsData.add(map);
			}
		}
		CurrentUser.setSbf_ygxsData(ygxsData);
		CurrentUser.setSbf_ygxsMap(ygxsMap);

		// 6、人员类别
		Vector<Map<String, String>> rylbData = new Vector<Map<String, String>>(); // 下拉框要用
		Map<String, String> rylbMap = new HashMap<String, String>();
		List<SbfDmVO> rylbs = SpringBeanManager.sbfService.querySbfRylb(sbgljgdm);
		for (SbfDmVO vo : rylbs) {
			HashMap<String, String> map = new HashMap<String, String>();
			String[] ar = vo.getDm().trim().split("@@");
			if (sbgljgdm.startsWith(ar[0])) {
				map.put(ar[1], vo.getMc_j().trim());
				rylbMap.put(ar[1], vo.getMc_j().trim());
				rylbData.add(map);
			}
		}
		CurrentUser.setSbf_rylbData(rylbData);
		CurrentUser.setSbf_rylbMap(rylbMap);

		// 7、人员状态
		Vector<Map<String, String>> ryztData = new Vector<Map<String, String>>(); // 下拉框要用
		Map<String, String> ryztMap = new HashMap<String, String>();
		List<SbfDmVO> ryzts = SpringBeanManager.sbfService.querySbfRyzt(sbgljgdm);
		for (SbfDmVO vo : ryzts) {
			HashMap<String, String> map = new HashMap<String, String>();
			String[] ar = vo.getDm().trim().split("@@");
			if (sbgljgdm.startsWith(ar[0])) {
				map.put(ar[1], vo.getMc_j().trim());
				ryztMap.put(ar[1], vo.getMc_j().trim());
				ryztData.add(map);
			}
		}
		CurrentUser.setSbf_ryztData(ryztData);
		CurrentUser.setSbf_ryztMap(ryztMap);

	}

	public MainFrame getMainFrame() {
		return mainFrame;
	}

	public void setMainFrame(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}
}
