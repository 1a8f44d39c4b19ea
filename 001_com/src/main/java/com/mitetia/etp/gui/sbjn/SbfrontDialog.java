/*
 * Shows a modal chooser where the user picks a tax office and a filing period before entering a
 * declaration. Each set…Model entry point stores its VO, sets `type`, builds its own layout and
 * then loads data, so the field `type` later routes flushData and updateFrontPane. Offices come
 * from updateSwjg, which files the VO into per-term maps that changeSsqBySwjg reads back once the
 * office combo changes. Period rows are rebuilt into `tec`, with the row widgets kept in `vec`.
 * The selected row's radio button carries its SbztVO as the client property under SWJGXZ, which
 * getSelectVo returns. Selections and default dates are also pushed into the static CurrentUser
 * state.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizcall.sbzfandbsb.SbzfAndBsb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.BsssqUtil;
import com.mitetia.etax.common.DateToolkit;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 纳税申报数据申报类型选择对话框类
 */
public class SbfrontDialog extends JCDialog implements ItemListener {
	private static final long serialVersionUID = 7500017104373281832L;

	/** 静态对象 */
	public static SbfrontDialog sbfront;

	/**
	 * Receives the action events of the refresh and enter buttons; it is built with this dialog so
	 * it can read back the selection.
	 */
	private SbfrontMgr frontmgr;

	/**
	 * Office chooser whose selected key is copied into CurrentUser by flushData; setQyqsModel
	 * replaces it with a single-entry combo.
	 */
	private JMapComboBox swjg;
	/**
	 * Owning pane: its sqmap supplies the period boundaries that updateSwjg and updateNbswjg use,
	 * and its sxflag decides whether the refresh controls are laid out.
	 */
	private SbjnPane pane;
	/**
	 * VO passed to the last set…Model call; updateSwjg and getBssq overwrite its period dates, and
	 * for financial statements also its item name and code.
	 */
	private SbztVO vo;
	/**
	 * Report-type combo built only by setCwbbdata; getCwbblxSelectData with frg false reads its
	 * current selection, so that path needs it to exist.
	 */
	private JMapComboBox bblxSelect;
	/**
	 * Container of the period table; each init…ssq method replaces it, and the set…data methods
	 * add and remove rows below its header.
	 */
	private EmptyComponent tec;
	/**
	 * Rows currently added to tec, kept so the next rebuild can remove exactly them and leave the
	 * header in place.
	 */
	private Vector<JComponent> vec;
	/**
	 * One GridBagLayout shared by the header and every row, so the columns line up across separate
	 * containers.
	 */
	private GridBagLayout gridbag;
	/**
	 * Shared constraints object that the row builders mutate (weightx, insets). setConstraints
	 * stores a clone, so later changes do not alter components that were already placed.
	 */
	private GridBagConstraints c;
	/**
	 * Group of the period-row radio buttons, recreated on each rebuild; getSelectVo scans it.
	 */
	private ButtonGroup bg;
	/**
	 * Group of the three office-category buttons; updateSwjg clears it before it reselects one.
	 */
	private ButtonGroup kqbg;

	/**
	 * Category buttons start hidden and are shown by updateSwjg only when their category has at
	 * least one office.
	 */
	private JCRadioButton bqrb;
	private JCRadioButton szsrb;
	private JCRadioButton kqrb;

	private JCRadioButton ybqy;
	private JCRadioButton jrqy;
	private JCRadioButton sydw;
	private JMButton sxbtn;
	/**
	 * Enter button; it starts disabled and is enabled when an office code is set or when a mode
	 * forces it on.
	 */
	private JMButton sbbtn;
	/**
	 * 刷新提示
	 */
	private JCLabel sxlb;

	/**
	 * 各期限应报所属期，按税务机关代码存放
	 */
	private Map<String, SbztVO> sqybmap;
	/**
	 * Same keying as sqybmap: at most one VO per office code, with the first one stored kept.
	 */
	private Map<String, SbztVO> sqjbmap;
	private Map<String, SbztVO> sqbnbmap;
	private Map<String, SbztVO> sqnbmap;

	private Map<String, SbztVO> dqybmap;
	private Map<String, SbztVO> dqjbmap;
	private Map<String, SbztVO> dqbnbmap;
	private Map<String, SbztVO> dqnbmap;

	/** 动作命令及客户端属性键 */
	private final String SWJGXZ = "SB_SWJG";
	/**
	 * Action command of the category radio buttons; itemStateChanged uses it to load the button's
	 * office vector into the combo.
	 */
	private final String KQJGXZ = "KQSWJGXZ";
	private final String QYLXXZ = "QYLXXZ";

	/** 操作类型 */
	public int type;

	/**
	 * Calendar boxes exist only after setQyqsModel, so getQyqsVo null-checks them before reading.
	 */
	private JCCalendarComboBox ssqq;
	private JCCalendarComboBox ssqz;

	/**
	 * 构造函数
	 * 
	 * @param pane
	 */
	public SbfrontDialog(SbjnPane pane) {
		// Document-modal, so setVisible(true) in the set…Model methods blocks until the dialog is
		// closed, and all building has to happen before that call.
		super(EtpApp.etpApp.getMainFrame(), ModalityType.DOCUMENT_MODAL);

		this.pane = pane;

		// 初始化界面
		JComponent content = (JComponent) getContentPane();
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));

		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		frontmgr = new SbfrontMgr(this);
		vec = new Vector<JComponent>();

		//刷新按钮
		sxbtn = new JMButton("刷新");
		sxbtn.setPreferredSize(new Dimension(70, 23));
		// The manager tells the refresh button apart by this command.
		sxbtn.setActionCommand("SBJN_FRONT_SX");
		sxbtn.addActionListener(frontmgr);

		sxlb = new JCLabel("没有对应的管理机关和所属期请点击刷新按钮");
		sxlb.setForeground(Color.RED);

		sbbtn = new JMButton("进入申报");
		sbbtn.setPreferredSize(new Dimension(100, 30));
		sbbtn.addActionListener(frontmgr);
		sbbtn.setEnabled(false);
		// Static handle to the most recently constructed dialog; each construction overwrites it.
		sbfront = this;
	}

	/**
	 * 设置窗口行为
	 * 
	 * @param vo
	 */
	public void setModel(SbztVO vo) {

		// Type 0 makes flushData only rebuild the period rows, and makes updateFrontPane re-run
		// updateSwjg.
		type = 0;

		this.vo = vo;
		setTitle(vo.getSssxmc());
		setPreferredSize(new Dimension(550, 351));
		// pack runs before any content exists, so the window takes the fixed preferred size set
		// just above.
		pack();
		setLocationRelativeTo(getOwner());

		// 初始化界面
		initUI();

		// 更新基础信息
		updateSwjg();

		// The UI has to be complete before this blocking call, because nothing after it runs until
		// the dialog closes.
		setVisible(true);
	}
	/**
	 * 外来经营设置窗口行为
	 * 
	 * @param vo
	 */
	public void setWljyModel(SbztVO vo) {

		// Type 1 makes flushData also start a background query once a non-blank office code is
		// chosen.
		type = 1;

		this.vo = vo;
		setTitle(vo.getSssxmc());
		setPreferredSize(new Dimension(650, 550));
		pack();
		setLocationRelativeTo(getOwner());

		// 初始化界面
		initWljy();

		// 更新基础信息
		updateSwjg();

		setVisible(true);
	}

	
	/**
	 * Builds the shared table and buttons through initPubUI, then puts the office chooser, wrapped
	 * in one more container, at the top.
	 */
	private void initWljy(){
		
		JImagePane pane = initPubUI();
		
		EmptyComponent temp = new EmptyComponent();
		temp.setLayout(new LineLayout(0, 0, 0, 1));
		TitledBorder tb = new TitledBorder("请选择要申报的项目");
		tb.setTitleFont(UIUtil.getDefaultFont());
		
		temp.add(initSwjgpane(),LineLayout.StartFill);
		
		pane.add(temp,BorderLayout.NORTH);
		
	}
	/**
	 * 初始化主窗口界面
	 */
	private void initUI() {
		// The period table goes in the center and the office chooser goes above it; initSwjgpane
		// must run before updateSwjg, which uses kqbg and swjg.
		JImagePane pane = initPubUI();
		pane.add(initSwjgpane(),BorderLayout.NORTH);
	}

	/**
	 * Builds the two-row office chooser: category radio buttons on the first row, the office combo
	 * on the second. Both kinds of widget report to itemStateChanged, which tells them apart by
	 * action command.
	 */
	private EmptyComponent initSwjgpane() {
		
		EmptyComponent temp = new EmptyComponent();
		TitledBorder tb = new TitledBorder("请选择要申报的管理机关");
		tb.setTitleFont(UIUtil.getDefaultFont());
		
		
		temp.setBorder(tb);
		temp.setLayout(new LineLayout(0, 0, 0, 1));

		// 第一行
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout());
		JCLabel lbqyxz = new JCLabel("请选择：");
		lbqyxz.setPreferredSize(new Dimension(70, 23));
		lbqyxz.setHorizontalAlignment(SwingConstants.RIGHT);
		ec.add(lbqyxz);

		kqbg = new ButtonGroup();
		bqrb = new JCRadioButton("本区");
		szsrb = new JCRadioButton("省直属");
		kqrb = new JCRadioButton("跨区");

		JCRadioButton[] rbs = { bqrb, szsrb, kqrb };
		for (JCRadioButton rb : rbs) {
			rb.setVisible(false);
			rb.addItemListener(this);
			// The KQJGXZ command routes a selection to the branch that loads the button's stored
			// office vector.
			rb.setActionCommand(KQJGXZ);
			kqbg.add(rb);
			ec.add(rb);
		}

		temp.add(ec, LineLayout.StartFill);

		// 第二行
		ec = new EmptyComponent();
		ec.setLayout(new LineLayout());
		JCLabel lbswjg = new JCLabel("管理机关：");
		lbswjg.setPreferredSize(new Dimension(70, 23));
		lbswjg.setHorizontalAlignment(SwingConstants.RIGHT);
		swjg = new JMapComboBox();
		swjg.setPreferredSize(new Dimension(270, 23));
		swjg.addItemListener(this);
		// The SWJGXZ command makes choosing an office call flushData.
		swjg.setActionCommand(SWJGXZ);
		ec.add(lbswjg);
		ec.add(swjg);
		temp.add(ec, LineLayout.StartFill);
		return temp;
		
	}
	/**
	 * 初始化面板
	 */
	private JImagePane initPubUI() {
		// Lays out the period table in the center and a 40-pixel button strip in the south, then
		// adds the whole panel to the dialog's center.
		JImagePane pane = new JImagePane();
		pane.setLayout(new BorderLayout());
		pane.setBackground(new Color(255, 255, 255, 240));
		pane.add(initSsq(), BorderLayout.CENTER);

		// 初始化按钮面板
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout(5, 0, 0, 0));
		ec.setPreferredSize(new Dimension(-1, 40));
		// The refresh label and button are laid out only while pane.sxflag is true; setInvis
		// clears that flag.
		if (this.pane.sxflag) {
			ec.add(sxlb, LineLayout.Start);
			ec.add(sxbtn, LineLayout.Start);
		
		}
		ec.add(sbbtn, LineLayout.End);

		pane.add(ec, BorderLayout.SOUTH);

		this.add(pane, BorderLayout.CENTER);
		return pane;
	}

	/**
	 * Builds the period table header. The first column gets weight 1, and each of the other four
	 * gets weight 2 behind a zero-weight 2-pixel separator, so spare width splits 1:2:2:2:2.
	 */
	private EmptyComponent initSsq() {
		tec = new EmptyComponent();
		tec.setLayout(new LineLayout(0, 0, 0, 1));
		TitledBorder tb = new TitledBorder("请选择申报所属期（按实际申报业务选择所属期）");
		tb.setTitleColor(Color.RED);
		tb.setTitleFont(UIUtil.getDefaultFont());
		tec.setBorder(tb);

		BackgroudImagePanle titlepane = new BackgroudImagePanle(EtpUtil.getImage("backbar.png"));
		titlepane.setPreferredSize(new Dimension(-1, 30));
		gridbag = new GridBagLayout();
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weighty = 1.0;

		titlepane.setLayout(gridbag);
		JCLabel lb;
		String[] tnames = { "选择", "纳税期限", "所属期起", "所属期止", "所属期操作" };
		for (int i = 0; i < tnames.length; i++) {
			lb = new JCLabel(tnames[i]);
			lb.setHorizontalAlignment(SwingConstants.CENTER);
			switch (i) {
			case 0:
				// 占1份
				c.weightx = 1.0;
				break;
			default:
				// 占2份
				c.weightx = 0.0;
				BackgroudImagePanle sep = new BackgroudImagePanle(UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));
				sep.setPreferredSize(new Dimension(2, 20));
				// The plain add that follows passes no constraints, which leaves the constraints
				// registered here in effect for the component.
				gridbag.addLayoutComponent(sep, c);
				titlepane.add(sep);
				c.weightx = 2.0;
				break;
			}
			gridbag.addLayoutComponent(lb, c);
			titlepane.add(lb);
		}
		tec.add(titlepane, LineLayout.StartFill);
		return tec;
	}

	/**
	 * 更新所属期选择
	 * 
	 * @param sqdata
	 */
	private void setSsqdata(List<SbztVO> sqdata) {
		// Rebuilds the period rows. The old rows are removed first, so null or empty data leaves
		// only the header visible.
		if (!vec.isEmpty()) {
			// 清除原来的数据
			for (JComponent jc : vec) {
				tec.remove(jc);
			}
			vec.clear();
		}

		if (sqdata == null || sqdata.isEmpty()) {
			return;
		}

		bg = new ButtonGroup();

		// Each row holds a radio button, "按" plus the term name, the start and end dates as
		// yyyy-MM-dd, and the previous/next buttons.
		for (int i = 0; i < sqdata.size(); i++) {
			final SbztVO sqvo = sqdata.get(i);
			EmptyComponent ec = new EmptyComponent();
			ec.setPreferredSize(new Dimension(-1, 35));
			ec.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1, 0, new Color(230, 230, 230)), new EmptyBorder(0, 3, 0, 3)));

			// Row cells all get weight 1 with side insets. These values stay in c for any later
			// use of it.
			c.weightx = 1.0;
			c.insets = new Insets(0, 15, 0, 23);
			ec.setLayout(gridbag);

			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			// 单选按钮
			final JCRadioButton rb = new JCRadioButton();
			bg.add(rb);
			gridbag.setConstraints(rb, c);
			ec.add(rb);

			// 标签
			JCLabel nsrqlb = new JCLabel("按" + sqvo.getNsqxmc());
			nsrqlb.setHorizontalAlignment(SwingConstants.CENTER);
			gridbag.setConstraints(nsrqlb, c);
			ec.add(nsrqlb);

			final JCLabel ssqqlb = new JCLabel(sdf.format(sqvo.getSssqq()));
			ssqqlb.setHorizontalAlignment(SwingConstants.CENTER);
			gridbag.setConstraints(ssqqlb, c);
			ec.add(ssqqlb);

			final JCLabel ssqzlb = new JCLabel(sdf.format(sqvo.getSssqz()));
			ssqzlb.setHorizontalAlignment(SwingConstants.CENTER);
			gridbag.setConstraints(ssqzlb, c);
			ec.add(ssqzlb);

			EmptyComponent btnec = createBtnEc(rb, ssqqlb, ssqzlb, sqvo);
			gridbag.setConstraints(btnec, c);
			ec.add(btnec);

			vec.add(ec);
			tec.add(ec, LineLayout.StartFill);
		}
		((AbstractButton) bg.getElements().nextElement()).setSelected(true);
		// The rows are added after the dialog may already be shown, so the layout must be
		// revalidated and repainted.
		tec.validate();
		tec.repaint();

	}

	/**
	 * 创建应报期间切换按钮组
	 * 
	 * @return
	 */
	private EmptyComponent createBtnEc(final JCRadioButton rb, final JCLabel q, final JCLabel z, final SbztVO sqvo) {
		// Builds a row's previous/next pair. Both buttons start disabled. Previous restores the
		// labels and the radio's VO to the values the row was built with and then enables next.
		// Next only swaps which of the two buttons is enabled.
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new FlowLayout());
		Dimension size = new Dimension(25, 20);
		final JCButton prebtn = new JCButton(EtpUtil.getIconBySize("etp_prevPage.png", size));
		prebtn.setEnabled(false);
		final JCButton nextbtn = new JCButton(EtpUtil.getIconBySize("etp_nextPage.png", size));
		nextbtn.setEnabled(false);

		if (sqvo != null) {
			// Binding the VO to the radio button is what lets getSelectVo return this row's
			// period.
			rb.putClientProperty(this.SWJGXZ, sqvo);
		}

		prebtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				rb.putClientProperty(SWJGXZ, sqvo);
				q.setText(DateUtil.dateFormat.format(sqvo.getSssqq()));
				z.setText(DateUtil.dateFormat.format(sqvo.getSssqz()));
				nextbtn.setEnabled(true);
				prebtn.setEnabled(false);
			}
		});
		nextbtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				nextbtn.setEnabled(false);
				prebtn.setEnabled(true);
			}
		});

		ec.add(prebtn);
		ec.add(nextbtn);
		return ec;
	}

	/**
	 * 更新税务机关
	 */
	public void updateSwjg() {
		// Sorts the VO's office into a category and then recomputes its latest period. An office
		// equal to the user's registered office code goes to the first list, one starting with
		// "244009" to the second, and any other to the third.
		Vector<Map<String, String>> bqjgData = new Vector<Map<String, String>>();
		Vector<Map<String, String>> szsjgData = new Vector<Map<String, String>>();
		Vector<Map<String, String>> kqjgData = new Vector<Map<String, String>>();

		// 生成本区数据
		sqybmap = new HashMap<String, SbztVO>();
		sqjbmap = new HashMap<String, SbztVO>();
		sqbnbmap = new HashMap<String, SbztVO>();
		sqnbmap = new HashMap<String, SbztVO>();

		// swjgmap starts empty on every call, so the check below always passes and the VO's office
		// is listed exactly once.
		Map<String, String> swjgmap = new HashMap<String, String>();

		if (vo != null) {
			if (swjgmap.get(vo.getSwjgdm()) == null) {
				Map<String, String> smap = new HashMap<String, String>();
				smap.put(vo.getSwjgdm(), vo.getSwjgmc());
				// trimToEmpty turns a missing registered office code into an empty string, so the
				// comparison cannot throw on it.
				if (vo.getSwjgdm().equals(StringUtils.trimToEmpty(CurrentUser.get_Djgljgdm()))) {
					bqjgData.add(smap);
				} else if (vo.getSwjgdm().startsWith("244009")) {
					szsjgData.add(smap);
				} else {
					kqjgData.add(smap);
				}

				swjgmap.put(vo.getSwjgdm(), vo.getSwjgmc());
			}

			// 当前期间
			Date currDate = CurrentUser.get_ServerDate();
			// date[0] is the period start and date[1] the period end, both derived from the VO's
			// term code and the server date.
			Date[] date = DateToolkit.genLastSSSQ(vo.getNsqxdm(), currDate);

			String sssqq = DateUtil.dateFormat.format(date[0]);
			String sssqz = DateUtil.dateFormat.format(date[1]);

			// 处理报表应报期间
			if (sssqq.equals(pane.sqmap.get("yq")) && sssqz.equals(pane.sqmap.get("yz"))) {
				setSwjgVoByNsqx(sqybmap, vo);
			} else if (sssqq.equals(pane.sqmap.get("jq")) && sssqz.equals(pane.sqmap.get("jz"))) {
				setSwjgVoByNsqx(sqjbmap, vo);
			} else if (sssqq.equals(pane.sqmap.get("bnq")) && sssqz.equals(pane.sqmap.get("bnz"))) {
				setSwjgVoByNsqx(sqbnbmap, vo);
			} else if (sssqq.equals(pane.sqmap.get("nq")) && sssqz.equals(pane.sqmap.get("nz"))) {
				setSwjgVoByNsqx(sqnbmap, vo);
			}

			// The VO keeps the recomputed period even when it matched none of the pairs.
			vo.setSssqq(date[0]);
			vo.setSssqz(date[1]);

		}

		JCRadioButton[] rbs;
		Vector[] vecs;

		// Clearing first means the setSelected(true) below always produces a SELECTED event. That
		// event loads the combo and rebuilds the rows through itemStateChanged.
		kqbg.clearSelection();

		boolean run = false;

		// One item code sends every office to the cross-district button. The codes listed next
		// show all three categories, and any other code shows only the first two.
		if (!"SXA069000002".equals(vo.getSssxbm())) {
			// contains is a substring test on the joined text, so any code found inside that text
			// passes, not only the two full codes.
			if ("SXA061001008,SXA061001010".contains(vo.getSssxbm())) {
				rbs = new JCRadioButton[] { bqrb, szsrb, kqrb };
				vecs = new Vector[] { bqjgData, szsjgData, kqjgData };
				for (int i = 0; i < rbs.length; i++) {
					if (!vecs[i].isEmpty()) {
						rbs[i].setVisible(true);
						rbs[i].putClientProperty(SWJGXZ, vecs[i]);

						// Only the first non-empty category is selected, so exactly one load runs.
						if (!run) {
							rbs[i].setSelected(true);
							run = true;
						}
					}
				}
			} else {
				rbs = new JCRadioButton[] { bqrb, szsrb };
				vecs = new Vector[] { bqjgData, szsjgData };
				for (int i = 0; i < rbs.length; i++) {
					if (!vecs[i].isEmpty()) {
						rbs[i].setVisible(true);
						rbs[i].putClientProperty(SWJGXZ, vecs[i]);

						if (!run) {
							rbs[i].setSelected(true);
							run = true;
						}
					}
				}
			}

		} else {
			// 该事项的管理机关全部归入跨区
			kqjgData.addAll(bqjgData);
			kqjgData.addAll(szsjgData);

			if (!kqjgData.isEmpty()) {
				kqrb.setVisible(true);
				kqrb.putClientProperty(SWJGXZ, kqjgData);
				kqrb.setSelected(true);
				run = true;
			}

		}

		// With no category selected nothing loads the combo, so it is disabled and the table stays
		// empty.
		if (!run) {
			swjg.setEnabled(false);
		}

	}

	/**
	 * 将期限VO设置到对应的应报期间
	 * 
	 * @param map
	 * @param newvo
	 */
	private void setSwjgVoByNsqx(Map<String, SbztVO> map, SbztVO newvo) {
		// Keeps the first VO stored for an office; a later VO for the same office code is ignored.
		SbztVO old = map.get(newvo.getSwjgdm());
		if (old == null) {
			map.put(newvo.getSwjgdm(), newvo);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Deselection events are ignored, so switching between radio buttons triggers one load,
		// not two.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			String cmd = null;
			JMapComboBox box = null;
			JCRadioButton rb = null;

			// Exact class checks: a subclass of either widget leaves cmd null, and the event does
			// nothing.
			if (e.getSource().getClass() == JMapComboBox.class) {
				box = (JMapComboBox) e.getSource();
				cmd = box.getActionCommand();

			} else if (e.getSource().getClass() == JCRadioButton.class) {
				rb = (JCRadioButton) e.getSource();
				cmd = rb.getActionCommand();
			}

			if (SWJGXZ.equals(cmd)) {
				flushData();

			} else if (KQJGXZ.equals(cmd)) {
				// Vector stored on the button by updateSwjg, holding one-entry maps of office code
				// to name.
				Vector vec = (Vector) rb.getClientProperty(SWJGXZ);
				swjg.updateData((Vector) vec);

				// The combo is enabled only when there is more than one office to choose from.
				if (vec.size() > 1) {
					swjg.setEnabled(true);
				} else {
					swjg.setEnabled(false);
				}

				flushData();

			} else if (QYLXXZ.equals(cmd)) {
				// Maps the button text to a company-type code: "0" for "一般企业", "1" for "金融企业", and
				// "2" for any other text.
				if (rb.getText().equals("一般企业")) {
					CurrentUser.set_Qylx("0");
				} else if (rb.getText().equals("金融企业")) {
					CurrentUser.set_Qylx("1");
				} else {
					CurrentUser.set_Qylx("2");
				}

			}
		}

	}

	/** 数据刷新规则 */
	private void flushData() {
		// The selected office is stored first, because changeSsqBySwjg reads it back from
		// CurrentUser.
		CurrentUser.set_Gljgdm(swjg.getSelectedKey());
		if (type == 0) {
			changeSsqBySwjg();
		} else if (type==1){
			if (changeSsqBySwjg()) {
				// Runs the method named changeWljyxm on this dialog through LoadingWorker, with a
				// progress message. This happens only when an office code is set.
				LoadingWorker loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "changeWljyxm");
				loading.setProcessInfo("正在查询外来经营项目，请稍候...");
				loading.execute();
			}
		}
		
		
	}

	private boolean changeSsqBySwjg() {
		// Collects this office's VOs from the four term maps in a fixed order, at most one per
		// map, so there are at most four rows. With a blank office code it collects nothing and
		// disables the enter button.
		boolean flag = StringUtils.isNotBlank(CurrentUser.get_Gljgdm());
		List<SbztVO> sqdata = new ArrayList<SbztVO>();
		if (flag) {
			// 设置申报按钮可用
			sbbtn.setEnabled(true);

			Map<String, SbztVO>[] maps = new Map[] { sqybmap, sqjbmap, sqbnbmap, sqnbmap };

			for (int i = 0; i < maps.length; i++) {
				// Scanning the keys and matching by equality gives the same result as a direct get
				// on the office code.
				for (Iterator<?> it = maps[i].keySet().iterator(); it.hasNext();) {
					String swjg = (String) it.next();
					if (swjg.equals((CurrentUser.get_Gljgdm()))) {
						SbztVO sqvo = maps[i].get(swjg);

						sqdata.add(sqvo);
					}
				}
			}
		} else {
			sbbtn.setEnabled(false);
		}

		// The first collected row's dates become the default period in CurrentUser, matching the
		// row that setSsqdata preselects.
		if (!sqdata.isEmpty()) {
			SbztVO vo = sqdata.get(0);
			CurrentUser.set_RqQ(DateUtil.format(vo.getSssqq()));
			CurrentUser.set_RqZ(DateUtil.format(vo.getSssqz()));
		}

		setSsqdata(sqdata);
		// Tells flushData whether an office code was set, which decides whether the background
		// query runs.
		return flag;
	}

	/**
	 * 设置财务报表的应报期间
	 * 
	 * @param vo
	 */
	public void setCwbbModel(SbztVO vo) {

		// Type 2 makes updateFrontPane re-run the background query of report periods.
		type = 2;

		this.vo = vo;
		setTitle(vo.getSssxmc());
		setPreferredSize(new Dimension(800, 300));
		pack();
		setLocationRelativeTo(getOwner());

		JImagePane pane = new JImagePane();
		pane.setLayout(new BorderLayout());
		pane.setBackground(new Color(255, 255, 255, 240));
		pane.add(initCwbbssq(), BorderLayout.CENTER);

		// 初始化按钮面板
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout(5, 0, 0, 0));
		ec.setPreferredSize(new Dimension(-1, 50));
		sbbtn.setEnabled(true);
		
		ec.add(sbbtn, LineLayout.End);

		pane.add(ec, BorderLayout.SOUTH);

		this.add(pane, BorderLayout.CENTER);
		// 更新基础信息
		updateCwbbswjg();
		tec.validate();
		tec.repaint();
		setVisible(true);
	}

	/**
	 * 初始化主界面
	 */
	private EmptyComponent initCwbbssq() {
		// Builds the header for the report table. Spare width splits 1 : 3.5 : 1.2 : 1.2 : 1.2,
		// with zero-weight separators before every column except the first.
		tec = new EmptyComponent();
		tec.setLayout(new LineLayout(0, 0, 0, 1));
		TitledBorder tb = new TitledBorder("请选择申报所属期（按实际申报业务选择所属期）");
		tb.setTitleColor(Color.RED);
		tb.setTitleFont(UIUtil.getDefaultFont());
		tec.setBorder(tb);

		BackgroudImagePanle titlepane = new BackgroudImagePanle(EtpUtil.getImage("backbar.png"));
		titlepane.setPreferredSize(new Dimension(-1, 30));
		gridbag = new GridBagLayout();
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weighty = 1.0;

		titlepane.setLayout(gridbag);
		JCLabel lb;
		String[] tnames = { "选择", "报表名称", "所属期起", "所属期止", "所属期操作" };
		for (int i = 0; i < tnames.length; i++) {
			lb = new JCLabel(tnames[i]);
			lb.setHorizontalAlignment(SwingConstants.CENTER);
			BackgroudImagePanle sep = new BackgroudImagePanle(UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));
			switch (i) {
			case 0:
				// 占1份
				c.weightx = 1.0;
				break;
			case 1:
				// 占3.5份
				c.weightx = 0.0;
				sep.setPreferredSize(new Dimension(2, 20));
				gridbag.addLayoutComponent(sep, c);
				titlepane.add(sep);
				c.weightx = 3.5;
				break;
			default:
				// 占1.2份
				c.weightx = 0.0;
				sep.setPreferredSize(new Dimension(2, 20));
				gridbag.addLayoutComponent(sep, c);
				titlepane.add(sep);
				c.weightx = 1.2;
				break;
			}
			gridbag.addLayoutComponent(lb, c);
			titlepane.add(lb);
		}
		tec.add(titlepane, LineLayout.StartFill);
		return tec;
	}

	/**
	 * 更新所属期选择
	 * 
	 */
	public void updateCwbbswjg() {
		// LoadingWorker calls getBssq on this dialog by name, with a progress message.
		LoadingWorker loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "getBssq");
		loading.setProcessInfo("正在查询财务报表应报属期，请稍候...");
		loading.execute();
	}

	/**
	 * 更新所属期选择
	 * 
	 * @param vo
	 */
	private void setCwbbdata(SbztVO vo) {
		// Shows a single row for the VO: radio button, report-type combo, start and end dates, and
		// previous/next buttons. A null VO leaves only the header.
		if (!vec.isEmpty()) {
			// 清除原来的数据
			for (JComponent jc : vec) {
				tec.remove(jc);
			}
			vec.clear();
		}

		if (vo == null) {
			return;
		}

		bg = new ButtonGroup();
		EmptyComponent ec = new EmptyComponent();
		ec.setPreferredSize(new Dimension(-1, 35));
		ec.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1, 0, new Color(230, 230, 230)), new EmptyBorder(0, 3, 0, 3)));

		c.weightx = 1.0;
		c.insets = new Insets(0, 15, 0, 40);
		ec.setLayout(gridbag);

		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		// 单选按钮
		final JCRadioButton rb = new JCRadioButton();
		bg.add(rb);
		gridbag.setConstraints(rb, c);
		ec.add(rb);

		// 报表类型
		bblxSelect = new JMapComboBox();
		Dimension compoD =new Dimension(270, 25);
		bblxSelect.setPreferredSize(compoD);
		// frg true builds the initial report-type list from the VO's fields.
		bblxSelect.updateData(getCwbblxSelectData(vo, true));
		gridbag.setConstraints(bblxSelect, c);
		ec.add(bblxSelect);

		// 所属期起
		final JCLabel ssqqlb = new JCLabel(sdf.format(vo.getSssqq()));
		ssqqlb.setHorizontalAlignment(SwingConstants.CENTER);
		gridbag.setConstraints(ssqqlb, c);
		ec.add(ssqqlb);

		// 所属期止
		final JCLabel ssqzlb = new JCLabel(sdf.format(vo.getSssqz()));
		ssqzlb.setHorizontalAlignment(SwingConstants.CENTER);
		gridbag.setConstraints(ssqzlb, c);
		ec.add(ssqzlb);
		
		EmptyComponent btnec = createXxbtnEc(rb, ssqqlb, ssqzlb,bblxSelect, vo);
		gridbag.setConstraints(btnec, c);
		ec.add(btnec);

		vec.add(ec);
		tec.add(ec, LineLayout.StartFill);

		((AbstractButton) bg.getElements().nextElement()).setSelected(true);
		tec.validate();
		tec.repaint();

	}

	@SuppressWarnings("rawtypes")
	private EmptyComponent createXxbtnEc(final JCRadioButton rb, final JCLabel q, final JCLabel z,final JMapComboBox bblx, final SbztVO vo) {
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new FlowLayout());
		Dimension size = new Dimension(25, 20);
		final JCButton prebtn = new JCButton(EtpUtil.getIconBySize("etp_prevPage.png", size));
		final JCButton nextbtn = new JCButton(EtpUtil.getIconBySize("etp_nextPage.png", size));
		// The same VO object is bound to the radio button and changed in place by both buttons, so
		// getSelectVo always sees the latest period and report codes.
		rb.putClientProperty(this.SWJGXZ, vo);
		prebtn.addActionListener(new ActionListener() {
			// 前一个
			@SuppressWarnings("static-access")
			@Override
			public void actionPerformed(ActionEvent e) {
				// The filing records in CurrentUser are numbered from 1 to "size". Each holds a
				// valid-from date, a valid-to date, comma-separated report names and codes, and a
				// term code.
				Map<String, String> mapBaxx = CurrentUser.getCwbb_baxx_map();
				int baxxSize = Integer.parseInt(mapBaxx.get("size"));

				// Read once before the loop, so every record is tested against the starting date,
				// even after a match has changed the VO; each matching record overwrites the
				// result.
				String sssqq = DateUtil.format(vo.getSssqq());
				for (int i = 1; i <= baxxSize; i++) {
					String yxqq = mapBaxx.get("bs_qsrq" + i);
					String yxqz = mapBaxx.get("bs_qsrqz" + i);
					String bblxmc = mapBaxx.get("bblxmc" + i);
					String sssx_dm = mapBaxx.get("sssx_dm" + i);

					// Removing the dashes turns yyyy-MM-dd into the eight-digit number yyyyMMdd,
					// so integer order matches calendar order; the test finds records whose range
					// contains the current start date.
					if (Integer.parseInt(yxqq.replaceAll("-", "")) <= Integer.parseInt(sssqq.replaceAll("-", ""))
							&& Integer.parseInt(yxqz.replaceAll("-", "")) >= Integer.parseInt(sssqq.replaceAll("-", ""))) {
						String ssqq = "";
						String ssqz = "";
						// Inside a record the period steps back through DateUtil.getSq. At a
						// record's first date it uses the first period of record 1 if this is
						// record 1; otherwise it uses the period at the previous record's end,
						// with that record's report names and codes.
						if (!yxqq.equals(sssqq)) {
							List<String> sjsbqj = DateUtil.getSq(DateUtil.format(vo.getSssqq()), DateUtil.format(vo.getSssqz()));
							ssqq = String.valueOf(sjsbqj.get(0));
							ssqz = String.valueOf(sjsbqj.get(1));
						} else {
							if (i == 1) {
								Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq1"), mapBaxx.get("bsqx1"));
								ssqq = ssqMap.get("currentSsqq");
								ssqz = ssqMap.get("currentSsqz");
							} else {
								Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrqz" + (i - 1)), mapBaxx.get("bsqx" + (i - 1)));
								ssqq = ssqMap.get("currentSsqq");
								ssqz = ssqMap.get("currentSsqz");
								bblxmc = mapBaxx.get("bblxmc" + (i - 1));
								sssx_dm = mapBaxx.get("sssx_dm" + (i - 1));
							}

						}

						// Names and codes are paired by index, so the code list needs at least as
						// many entries as the name list.
						String[] bblxmcs = bblxmc.split(",");
						if (bblxmcs != null) {
							String[] sssx_dms = sssx_dm.split(",");

							List<Map<String, String>> cwbbxxs = new ArrayList<Map<String, String>>();
							for (int j = 0; j < bblxmcs.length; j++) {
								Map<String, String> cwbbxx = new HashMap<String, String>();
								cwbbxx.put("sssx_dm", sssx_dms[j]);
								cwbbxx.put("bblxmc", bblxmcs[j]);
								cwbbxxs.add(cwbbxx);
							}
							vo.setCwbbxx_list(cwbbxxs);
							// frg false keeps the report type selected in the combo first in the
							// rebuilt list.
							bblx.updateData(getCwbblxSelectData(vo, false));
							q.setText(ssqq);
							z.setText(ssqz);
							vo.setSssqq(DateUtil.toDate(ssqq));
							vo.setSssqz(DateUtil.toDate(ssqz));

							vo.setSssxmc(bblxmc);
							vo.setSssxbm(sssx_dm);
						}
					}

				}
			}
		});
		nextbtn.addActionListener(new ActionListener() {
			// 后一个
			@SuppressWarnings("static-access")
			@Override
			public void actionPerformed(ActionEvent e) {
				Map<String, String> mapBaxx = CurrentUser.getCwbb_baxx_map();

				int baxxSize = Integer.parseInt(mapBaxx.get("size"));

				// Mirrors the previous button, but works from the period end date.
				String sssqqz = DateUtil.format(vo.getSssqz());
				for (int i = 1; i <= baxxSize; i++) {
					String yxqq = mapBaxx.get("bs_qsrq" + i);
					String yxqz = mapBaxx.get("bs_qsrqz" + i);
					String bblxmc = mapBaxx.get("bblxmc" + i);
					String sssx_dm = mapBaxx.get("sssx_dm" + i);

					if (Integer.parseInt(yxqq.replaceAll("-", "")) <= Integer.parseInt(sssqqz.replaceAll("-", ""))
							&& Integer.parseInt(yxqz.replaceAll("-", "")) >= Integer.parseInt(sssqqz.replaceAll("-", ""))) {
						String ssqq = "";
						String ssqz = "";
						// Inside a record the period steps forward through DateUtil.getXq. At a
						// record's last date it uses the period at that record's own end if it is
						// the last record; otherwise it uses the period at the next record's
						// start, with that record's report names and codes.
						if (!yxqz.equals(sssqqz)) {
							List<String> sjsbqj = DateUtil.getXq(DateUtil.format(vo.getSssqq()), DateUtil.format(vo.getSssqz()));
							ssqq = String.valueOf(sjsbqj.get(0));
							ssqz = String.valueOf(sjsbqj.get(1));
						} else {
							if (i == baxxSize) {
								Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrqz" + i), mapBaxx.get("bsqx" + i));
								ssqq = ssqMap.get("currentSsqq");
								ssqz = ssqMap.get("currentSsqz");
							} else {
								Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq" + (i + 1)), mapBaxx.get("bsqx" + (i + 1)));
								ssqq = ssqMap.get("currentSsqq");
								ssqz = ssqMap.get("currentSsqz");

								bblxmc = mapBaxx.get("bblxmc" + (i + 1));
								sssx_dm = mapBaxx.get("sssx_dm" + (i + 1));
							}

						}

						String[] bblxmcs = bblxmc.split(",");
						if (bblxmcs != null) {
							String[] sssx_dms = sssx_dm.split(",");

							List<Map<String, String>> cwbbxxs = new ArrayList<Map<String, String>>();
							for (int j = 0; j < bblxmcs.length; j++) {
								Map<String, String> cwbbxx = new HashMap<String, String>();
								cwbbxx.put("sssx_dm", sssx_dms[j]);
								cwbbxx.put("bblxmc", bblxmcs[j]);
								cwbbxxs.add(cwbbxx);
							}
							vo.setCwbbxx_list(cwbbxxs);
							bblx.updateData(getCwbblxSelectData(vo, false));
							q.setText(ssqq);
							z.setText(ssqz);
							vo.setSssqq(DateUtil.toDate(ssqq));
							vo.setSssqz(DateUtil.toDate(ssqz));
							vo.setSssxmc(bblxmc);
							vo.setSssxbm(sssx_dm);
						}
					}
				}
			}
		});

		ec.add(prebtn);
		ec.add(nextbtn);
		return ec;
	}

	/**
	 * 设置年报申报的期限
	 * 
	 * @param vo
	 */
	public void setNbModel(SbztVO vo) {
		// Type 3 makes updateFrontPane re-run the synchronous status query.
		type = 3;
		this.vo = vo;
		setTitle(vo.getSssxmc());
		setPreferredSize(new Dimension(500, 300));
		pack();
		setLocationRelativeTo(getOwner());
		JImagePane pane = new JImagePane();
		pane.setLayout(new BorderLayout());
		pane.setBackground(new Color(255, 255, 255, 240));
		pane.add(initNbssq(), BorderLayout.CENTER);

		// 初始化按钮面板
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout(5, 0, 0, 0));
		ec.setPreferredSize(new Dimension(-1, 50));
		// The refresh controls appear only while pane.sxflag is set, as in initPubUI.
		if (this.pane.sxflag) {
			ec.add(sxlb, LineLayout.Start);
			ec.add(sxbtn, LineLayout.Start);
		}
		ec.add(sbbtn, LineLayout.End);

		pane.add(ec, BorderLayout.SOUTH);

		this.add(pane, BorderLayout.CENTER);
		// 更新基础信息
		updateNbswjg();
		tec.validate();
		tec.repaint();
		setVisible(true);
	}

	/**
	 * 初始化年报面板
	 */
	private EmptyComponent initNbssq() {
		// Builds the header for the annual table: a weight-0.5 selection column, then two weight-2
		// date columns, each behind a separator.
		tec = new EmptyComponent();
		tec.setLayout(new LineLayout(0, 0, 0, 1));
		TitledBorder tb = new TitledBorder("请选择申报所属期（按实际申报业务选择所属期）");
		tb.setTitleColor(Color.RED);
		tb.setTitleFont(UIUtil.getDefaultFont());
		tec.setBorder(tb);

		BackgroudImagePanle titlepane = new BackgroudImagePanle(EtpUtil.getImage("backbar.png"));
		titlepane.setPreferredSize(new Dimension(-1, 30));
		gridbag = new GridBagLayout();
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weighty = 1.0;

		titlepane.setLayout(gridbag);
		JCLabel lb;
		String[] tnames = { "选择", "所属期起", "所属期止" };
		for (int i = 0; i < tnames.length; i++) {
			lb = new JCLabel(tnames[i]);
			lb.setHorizontalAlignment(SwingConstants.CENTER);
			BackgroudImagePanle sep;
			switch (i) {
			case 0:
				// 占0.5份
				c.weightx = 0.5;
				break;
			default:
				// 占2份
				c.weightx = 0.0;
				sep = new BackgroudImagePanle(UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));
				sep.setPreferredSize(new Dimension(2, 20));
				gridbag.addLayoutComponent(sep, c);
				titlepane.add(sep);
				c.weightx = 2.0;
				break;
			}
			gridbag.addLayoutComponent(lb, c);
			titlepane.add(lb);
		}
		tec.add(titlepane, LineLayout.StartFill);
		return tec;
	}

	/**
	 * Sends all of the pane's period boundaries, the user's djxh and the item code to the status
	 * service. It prefers the first VO whose status code is found in "01,02,32" and otherwise
	 * takes the first VO returned. An empty result clears the rows and disables the enter button.
	 */
	public void updateNbswjg() {
		// 调用申报状态查询接口
		Map<String, String> params = new HashMap<String, String>();
		params.putAll(pane.sqmap);
		params.put("djxh", CurrentUser.get_Djxh());
		params.put("gnbm", this.vo.getSssxbm());

		List<SbztVO> vos = SpringBeanManager.sfzhService.querySbztBySsq(params);

		if (vos == null || vos.isEmpty()) {
			setNbdata(null);
			sbbtn.setEnabled(false);

		} else {
			SbztVO svo = null;
			for (SbztVO vo : vos) {
				// A substring test on the joined text, so a status code such as "1" or "2,3" would
				// also match.
				if ("01,02,32".contains(vo.getSbztdm())) {
					svo = vo;
					break;
				}
			}

			if (svo == null) {
				svo = vos.get(0);
			}

			sbbtn.setEnabled(true);
			setNbdata(svo);
		}

	}

	/**
	 * 设置年报期
	 * 
	 * @param vo
	 */
	private void setNbdata(SbztVO vo) {
		// Shows a single row with no previous/next buttons; the radio button carries the VO.
		if (!vec.isEmpty()) {
			// 清除原来的数据
			for (JComponent jc : vec) {
				tec.remove(jc);
			}
			vec.clear();
		}

		if (vo == null) {
			return;
		}

		bg = new ButtonGroup();
		EmptyComponent ec = new EmptyComponent();
		ec.setPreferredSize(new Dimension(-1, 35));
		ec.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1, 0, new Color(230, 230, 230)), new EmptyBorder(0, 3, 0, 3)));

		// The radio cell gets weight 0.5 and the date cells 2, matching the header columns.
		c.weightx = 0.5;
		c.insets = new Insets(0, 15, 0, 40);
		ec.setLayout(gridbag);

		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		// 单选按钮
		final JCRadioButton rb = new JCRadioButton();
		bg.add(rb);
		rb.putClientProperty(SWJGXZ, vo);
		gridbag.setConstraints(rb, c);
		ec.add(rb);

		// 所属期起
		c.weightx = 2.0;
		final JCLabel ssqqlb = new JCLabel(sdf.format(vo.getSssqq()));
		ssqqlb.setHorizontalAlignment(SwingConstants.CENTER);
		gridbag.setConstraints(ssqqlb, c);
		ec.add(ssqqlb);

		// 所属期止
		final JCLabel ssqzlb = new JCLabel(sdf.format(vo.getSssqz()));
		ssqzlb.setHorizontalAlignment(SwingConstants.CENTER);
		gridbag.setConstraints(ssqzlb, c);
		ec.add(ssqzlb);

		vec.add(ec);
		tec.add(ec, LineLayout.StartFill);

		((AbstractButton) bg.getElements().nextElement()).setSelected(true);
		tec.validate();
		tec.repaint();

	}

	//隐藏刷新功能
	public void setInvis(){
		// The flag lives on the shared pane, so later dialogs built from the same pane also leave
		// out the refresh controls.
		pane.sxflag=false;
		this.sxbtn.setVisible(false);
		this.sxlb.setVisible(false);
	}
	
	
	/**
	 * 获取所属项目名称
	 * 
	 * @return
	 */
	public String getSssxmc() {
		return vo.getSssxmc();
	}

	public SbjnPane getPane() {
		return pane;
	}

	/**
	 * Returns the VO on the selected row's radio button. It returns null when no row group has
	 * been built or no row is selected; setQyqsModel never builds one.
	 */
	public SbztVO getSelectVo() {
		SbztVO vo = null;
		if (bg != null) {
			JCRadioButton rb;
			for (Enumeration<AbstractButton> rbs = bg.getElements(); rbs.hasMoreElements();) {
				rb = (JCRadioButton) rbs.nextElement();
				if (rb.isSelected()) {
					vo = (SbztVO) rb.getClientProperty(SWJGXZ);
					break;
				}
			}
		}
		return vo;
	}

	/**
	 * Re-runs the data load for the current mode; type 4 has nothing to reload.
	 */
	public void updateFrontPane() {
		switch (type) {
		case 0:
			updateSwjg();
			break;
		case 1:
			updateSwjg();
			break;
		case 2:
			// 重新查询一遍数据
			updateCwbbswjg();
			break;
		case 3:
			updateNbswjg();
			break;
		}
	}

	/**
	 * 获取财务报表应报属期
	 * 
	 * @return
	 */
	public JCMessageBox getBssq() {
		// Runs through LoadingWorker. It fetches the last submission and the filing records, and
		// caches the records in CurrentUser after the first load. It then picks a period, writes
		// it into the VO and shows the row. It returns an error box on failure, or null on
		// success.
		JCMessageBox box = null;
		Map<String, String> rstMap = new HashMap<String, String>();
		if (StringUtils.isNotBlank(CurrentUser.getCwbb_bsqsrq())) {
			String caKtsj = "";
			String scbsrqq = "";
			String scbsrqz = "";
			try {
				SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
				Map<String, String> map = sbzfAndBsb.queryCwbbxx();
				Map<String, String> mapBaxx = CurrentUser.getCwbb_baxx_map();
				if (mapBaxx == null || mapBaxx.isEmpty()) {
					mapBaxx = sbzfAndBsb.queryCwbbBaxxAll();
					CurrentUser.setCwbb_baxx_map(mapBaxx);
				}

				// If the query returns nothing, rstMap stays empty and the VO keeps its existing
				// period and names.
				if (map != null && !map.isEmpty()) {
					scbsrqq = map.get("scbsrqq");
					scbsrqz = map.get("scbsrqz");
					caKtsj = map.get("caktsj");

					// 设置本次的报送期起
					CurrentUser.setCwbb_scbsrqq(scbsrqq);
					CurrentUser.setCwbb_scbsrqz(scbsrqz);

					CurrentUser.setCaktsj(caKtsj);

					String caCurrentSsqq = "";
					Map<String, String> caMap = new HashMap<String, String>();
					if (caKtsj != null && !caKtsj.equals("")) {
						caMap = BsssqUtil.getCaBsssq(caKtsj);
						caCurrentSsqq = caMap.get("currentqsrq");
					}

					String thisrqq = "";
					Map<String, String> thisMap = new HashMap<String, String>();

					if (StringUtils.isNotBlank(scbsrqq) && StringUtils.isNotBlank(scbsrqz)) {
						thisMap = BsssqUtil.getThisBsssq(scbsrqq, scbsrqz);
						thisrqq = thisMap.get("currentqsrq");
					}

					// When one candidate start is empty the other one is used. When both are
					// empty, the first period of filing record 1 is used, together with that
					// record's report names and codes.
					if (caCurrentSsqq.equals("") || thisrqq.equals("")) {
						if (caCurrentSsqq.equals("") && thisrqq.equals("")) {
							// 取备案信息中的第一条
							Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq1"), mapBaxx.get("bsqx1"));

							rstMap.put("currentqsrq", ssqMap.get("currentSsqq"));
							rstMap.put("currentzzrq", ssqMap.get("currentSsqz"));
							rstMap.put("currentbblxmc", mapBaxx.get("bblxmc1"));
							rstMap.put("currentsssxdm", mapBaxx.get("sssx_dm1"));

						} else if (!caCurrentSsqq.equals("") && thisrqq.equals("")) {
							rstMap = caMap;
						} else {
							rstMap = thisMap;
						}
					} else {
						// With both candidates present, the later start wins on the yyyyMMdd
						// comparison; on a tie the CA-derived period wins.
						if (Integer.parseInt(caCurrentSsqq.replaceAll("-", "")) < Integer.parseInt(thisrqq.replaceAll("-", ""))) {
							rstMap = thisMap;
						} else {
							rstMap = caMap;
						}
					}
				}

			} catch (Exception e1) {
				// Any failure in the queries or the date arithmetic disables entry and leaves the
				// row table unbuilt.
				sbbtn.setEnabled(false);
				box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "获取财务报表应报属期失败，请稍候重试！");
				return box;
			}
			if (!rstMap.isEmpty()) {
				vo.setSssqq(DateUtil.toDate((rstMap.get("currentqsrq"))));
				vo.setSssqz(DateUtil.toDate(rstMap.get("currentzzrq")));
				vo.setSssxmc(rstMap.get("currentbblxmc"));
				vo.setSssxbm(rstMap.get("currentsssxdm"));
			}
			setCwbbdata(vo);

		} else {
			// Without a configured start date in CurrentUser nothing is queried and no row is
			// shown.
			sbbtn.setEnabled(false);
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "本地获取财务报表报送起始日期失败，请联系客服人员！");
		}
		return box;
	}

	/**
	 * 初始化企业清税的窗口
	 * 
	 * @param vo
	 */
	public void setQyqsModel(SbztVO vo) {
		// Type 4 uses a null layout, so every panel and the enter button are positioned by
		// explicit bounds.
		type = 4;

		this.vo = vo;
		setTitle(vo.getSssxmc());
		setPreferredSize(new Dimension(510, 300));
		pack();
		setLocationRelativeTo(getOwner());

		JImagePane contentPanel = new JImagePane();
		contentPanel.setLayout(null);
		contentPanel.setBackground(new Color(255, 255, 255, 240));

		// 管理机关选择面板
		EmptyComponent temp = new EmptyComponent();
		TitledBorder tb = new TitledBorder("请选择要申报的管理机关");
		tb.setTitleFont(UIUtil.getDefaultFont());
		temp.setBorder(tb);
		temp.setLayout(new LineLayout(5, 0, 0, 1));

		// 管理机关下拉框
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout());
		JCLabel lbswjg = new JCLabel("管理机关：");
		lbswjg.setPreferredSize(new Dimension(70, 23));
		lbswjg.setHorizontalAlignment(SwingConstants.RIGHT);
		swjg = new JMapComboBox();
		swjg.setPreferredSize(new Dimension(270, 23));
		Vector<Map<String, String>> jgData = new Vector<Map<String, String>>();
		Map<String, String> smap = new HashMap<String, String>();
		// The only office offered is the user's registered office, as code to name.
		smap.put(CurrentUser.get_Djgljgdm(), CurrentUser.get_Djgljg());
		jgData.add(smap);
		swjg.updateData(jgData);
		ec.add(lbswjg);
		ec.add(swjg);
		temp.add(ec, LineLayout.StartFill);

		temp.setBounds(10, 10, 490, 68);
		contentPanel.add(temp);

		// 所属期面板
		temp = new EmptyComponent();
		temp.setLayout(new LineLayout(10, 0, 0, 1));
		tb = new TitledBorder("请选择申报所属期（按实际申报业务选择所属期）");
		tb.setTitleColor(Color.RED);
		tb.setTitleFont(UIUtil.getDefaultFont());
		temp.setBorder(tb);

		// 所属期起面板
		ec = new EmptyComponent();
		ec.setLayout(new LineLayout());
		JCLabel label_1 = new JCLabel("所属期起：");
		label_1.setPreferredSize(new Dimension(70, 23));
		label_1.setHorizontalAlignment(SwingConstants.RIGHT);
		ec.add(label_1);
		ssqq = new JCCalendarComboBox();
		ssqq.setPreferredSize(new Dimension(150, 23));
		ec.add(ssqq);
		temp.add(ec, LineLayout.StartFill);

		// 所属期止面板
		ec = new EmptyComponent();
		ec.setLayout(new LineLayout());
		JCLabel label_2 = new JCLabel("所属期止：");
		label_2.setPreferredSize(new Dimension(70, 23));
		label_2.setHorizontalAlignment(SwingConstants.RIGHT);
		ec.add(label_2);
		ssqz = new JCCalendarComboBox();
		ssqz.setPreferredSize(new Dimension(150, 23));
		ec.add(ssqz);
		temp.add(ec, LineLayout.StartFill);

		temp.setBounds(10, 100, 490, 122);
		contentPanel.add(temp);

		sbbtn.setEnabled(true);
		sbbtn.setBounds(400, 232, 100, 30);
		contentPanel.add(sbbtn);

		this.add(contentPanel, BorderLayout.CENTER);

		setVisible(true);
	}

	/**
	 * The office field is filled from getSelectedKey, not the value; the dates are left unset when
	 * the calendars are empty.
	 */
	public SbztVO getQyqsVo() {
		// Builds a new VO, leaving the dialog's own vo unchanged apart from copying its item code
		// and name.
		SbztVO vo1 = new SbztVO();
		vo1.setSwjgdm(swjg.getSelectedKey());
		if (ssqq != null && ssqq.getDate() != null) {
			vo1.setSssqq(ssqq.getDate().getTime());
		}
		if (ssqz != null && ssqz.getDate() != null) {
			vo1.setSssqz(ssqz.getDate().getTime());
		}
		vo1.setSssxbm(vo.getSssxbm());
		vo1.setSssxmc(vo.getSssxmc());

		// 纳税期限固定设置为40
		CurrentUser.set_cwbb_nsqx("40");

		return vo1;
	}

	@SuppressWarnings("unchecked")
	public Vector<Object> getCwbblxSelectData(SbztVO vo, boolean frg) {
		// Returns one-entry maps of report code to name. With frg true and cwbb_select "1", the
		// first zc entry comes first, followed by list entries with other codes. If the list is
		// empty, only the zc entry is returned. With any other cwbb_select, only the VO's own code
		// and name are returned.
		Vector<Object> bblxData = new Vector<Object>();
		HashMap<String, String> map = new HashMap<String, String>();
		if (frg) {
			if (vo.getCwbb_select().equals("1")) {
				map.put((String) ((Map) vo.getCwbbxx_zc().get(0)).get("sssx_dm"), (String) ((Map) vo.getCwbbxx_zc().get(0)).get("bblxmc"));
				bblxData.add(map);
				if (vo.getCwbbxx_list() != null && vo.getCwbbxx_list().size() > 0) {
					for (int i = 0; i < vo.getCwbbxx_list().size(); i++) {
						if (!((String) ((Map) vo.getCwbbxx_list().get(i)).get("sssx_dm")).equals(((Map) vo.getCwbbxx_zc().get(0)).get("sssx_dm"))) {
							map = new HashMap<String, String>();
							map.put((String) ((Map) vo.getCwbbxx_list().get(i)).get("sssx_dm"), (String) ((Map) vo.getCwbbxx_list().get(i)).get("bblxmc"));
							bblxData.add(map);
						}
					}
					return bblxData;
				}
			} else {
				map.put(vo.getSssxbm(), vo.getSssxmc());
				bblxData.add(map);
				return bblxData;
			}
		} else {
			// Read before the combo is refilled. The selected entry goes first, then the remaining
			// list entries in order; if the selected code appears in more than one entry, the same
			// map is added again.
			String Cwbbsssdm_sava = this.bblxSelect.getSelectedKey();
			String Cwbbsssmc_sava = this.bblxSelect.getSelectedValue();
			if (vo.getCwbbxx_list() != null && vo.getCwbbxx_list().size() > 0) {
				for (int i = 0; i < vo.getCwbbxx_list().size(); i++) {
					if (((String) ((Map) vo.getCwbbxx_list().get(i)).get("sssx_dm")).equals(Cwbbsssdm_sava)) {
						map.put(Cwbbsssdm_sava, Cwbbsssmc_sava);
						bblxData.add(map);
					}
				}
				for (int i = 0; i < vo.getCwbbxx_list().size(); i++) {
					if (!((String) ((Map) vo.getCwbbxx_list().get(i)).get("sssx_dm")).equals(Cwbbsssdm_sava)) {
						map = new HashMap<String, String>();
						map.put((String) ((Map) vo.getCwbbxx_list().get(i)).get("sssx_dm"), (String) ((Map) vo.getCwbbxx_list().get(i)).get("bblxmc"));
						bblxData.add(map);
					}
				}
				return bblxData;
			} else {
				return bblxData;
			}
		}
		return bblxData;
	}

	public JMapComboBox getBblxSelect() {
		return bblxSelect;
	}

	public void setBblxSelect(JMapComboBox bblxSelect) {
		this.bblxSelect = bblxSelect;
	}
	
}
