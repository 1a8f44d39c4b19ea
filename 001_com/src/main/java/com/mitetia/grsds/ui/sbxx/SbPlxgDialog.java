/*
 * A modal dialog collects an optional income period and seven optional amounts, then writes them
 * onto every row of one of the owning frame's two tables. The constructor builds the form and
 * shows it. actionPerformed checks the dates and parses each amount through getDouble, where a
 * blank field becomes -1. After the user confirms, it packs the values into temp and starts a
 * LoadingWorker naming batchUpdate. batchUpdate copies every value that is not -1 or null onto
 * each row, refreshes that table and closes the dialog.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;

public class SbPlxgDialog extends JCDialog implements ActionListener,
		ItemListener {

    /**
     * Read only in batchUpdate, to choose which of the frame's tables is fetched and refreshed.
     */
    private int type; // 0：Gn表格 其他：Gw表格
    /**
     * Owner of both tables; it is also used to centre the dialog.
     */
    private SbxxFrame frame;
	private JPanel mainPane;
	private JPanel centerPane;

	private final static int width = 550;

	private Dimension cb = new Dimension(20, 30);
	/**
	 * Preferred label size shared by every amount row.
	 */
	private Dimension xg = new Dimension(80, 30);

	/**
	 * Start and end of the income period, both optional; actionPerformed rejects a period where
	 * only one of them is set.
	 */
	private JCCalendarComboBox srssqqbox;
	private JCCalendarComboBox srssqzbox;
	private JMapComboBox sdxmbox;
	private JMapComboBox sdxmzmbox;
	private JCTextField sr_tf;
	private JCTextField jbyanglaobx_tf;
	private JCTextField jbyiliaobx_tf;
	private JCTextField sybx_tf;
	private JCTextField zfgjj_tf;
	private JCTextField qt_tf;
	private JCTextField nj_tf;

    /**
     * Carries the parsed values from actionPerformed to batchUpdate; an amount of -1 or a null
     * calendar means that row field is left unchanged.
     */
    private GSmxjsVO temp;

	/**
	 * setVisible runs last, after initUI has built everything; since the dialog is modal, this
	 * call returns only once the dialog is closed.
	 */
	public SbPlxgDialog(SbxxFrame frame,int type) {
		super(frame);
        this.frame=frame;
        this.type=type;
		initUI();
		this.setVisible(true);
	}

	// 初始化UI界面
	private void initUI() {
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setSize(new Dimension(width, 280));
		setTitle("批量修改");
		setLocationRelativeTo(frame);

		// mainPane must exist before initButton runs, because initButton adds the button row to it
		// directly.
		mainPane = new JPanel();
		mainPane.setLayout(new BorderLayout());
        mainPane.setBackground(new Color(255, 255, 255, 210));

		initCenter();
		initButton();

        // The form rows sit in NORTH above the button row, which initButton placed in CENTER.
        mainPane.add(centerPane,BorderLayout.NORTH);
		mainPane.setOpaque(true);
		mainPane.setBackground(Color.white);
		mainPane.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));

		this.getContentPane().add(mainPane);
	}

	private void initCenter() {
		centerPane = new JPanel();
		// Five grid rows, one for each initRow call below; adding another row call would also need
		// this count raised.
		centerPane.setLayout(new GridLayout(5, 1));

		initRow1();
		initRow3();
		initRow4();
		initRow5();
		initRow6();
	}

	private void initRow1() {

		JPanel row1 = new JPanel();
        row1.setOpaque(true);
        row1.setBackground(Color.white);
		row1.setMinimumSize(new Dimension(width, 50));
		row1.setLayout(new LineLayout(5, 5, 5, 5, 5, 10, 10, 0));

		// The date row uses its own 80-pixel labels rather than the shared xg size.
		JCLabel xgsrssq = new JCLabel("收入所属期起:");
		xgsrssq.setHorizontalAlignment(JCLabel.RIGHT);
		xgsrssq.setPreferredSize(new Dimension(80, 30));

		srssqqbox = new JCCalendarComboBox();
		srssqqbox.setPreferredSize(new Dimension(150, 30));

		JCLabel xgsrssz = new JCLabel("收入所属期止:");
		xgsrssz.setHorizontalAlignment(JCLabel.RIGHT);
		xgsrssz.setPreferredSize(new Dimension(80, 30));

		srssqzbox = new JCCalendarComboBox();
		srssqzbox.setPreferredSize(new Dimension(150, 30));

		row1.add(xgsrssq, "Start");
		row1.add(srssqqbox, "Start");
		row1.add(xgsrssz, "Start");
		row1.add(srssqzbox, "Start");
		centerPane.add(row1);

	}

	/**
	 * Builds an income-item row whose combo box starts with a prompt entry keyed "-1", followed by
	 * GrsdsUtil.sdxmpmzmVector. Selection changes go to itemStateChanged, which fills the sub-item
	 * box.
	 */
	private void initRow2() {

		JPanel row2 = new JPanel();
        row2.setOpaque(true);
        row2.setBackground(Color.white);
		row2.setMinimumSize(new Dimension(width, 40));
		row2.setLayout(new LineLayout(5, 5, 5, 5, 5, 10, 10, 0));

		JCLabel xgsdxm = new JCLabel("所得项目:");
		xgsdxm.setHorizontalAlignment(JCLabel.RIGHT);
		xgsdxm.setPreferredSize(new Dimension(105, 30));

		sdxmbox = new JMapComboBox();
		sdxmbox.setPreferredSize(new Dimension(150, 30));
		// 添加数据
		Vector<Map<String, String>> temp = new Vector<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("-1", "----选择所得项目----");
		temp.add(map);
		temp.addAll(GrsdsUtil.sdxmpmzmVector);
		sdxmbox.updateData(temp);
		sdxmbox.addItemListener(this);

		JCLabel xgsdxmzm = new JCLabel("所得项目子目:");
		xgsdxmzm.setHorizontalAlignment(JCLabel.RIGHT);
		xgsdxmzm.setPreferredSize(new Dimension(105, 30));

		sdxmzmbox = new JMapComboBox();
		sdxmzmbox.setPreferredSize(new Dimension(150, 30));

		row2.add(xgsdxm, "Start");
		row2.add(sdxmbox, "Start");
		row2.add(xgsdxmzm, "Start");
		row2.add(sdxmzmbox, "Start");
		centerPane.add(row2);

	}

	private void initRow3() {
		JPanel row3 = new JPanel();
        row3.setOpaque(true);
        row3.setBackground(Color.white);
		row3.setMinimumSize(new Dimension(width, 40));
		row3.setLayout(new LineLayout(5, 5, 5, 5, 5, 10, 10, 0));

		JCLabel xg_sre = new JCLabel("收入额:");
		xg_sre.setHorizontalAlignment(JCLabel.RIGHT);
		xg_sre.setPreferredSize(xg);
		sr_tf = new JCTextField();
		sr_tf.setPreferredSize(new Dimension(150, 30));
		row3.add(xg_sre, "Start");
		row3.add(sr_tf, "Start");

		JCLabel xg_jbyanglaobx = new JCLabel("基本养老保险:");
		xg_jbyanglaobx.setHorizontalAlignment(JCLabel.RIGHT);
		xg_jbyanglaobx.setPreferredSize(xg);
		jbyanglaobx_tf = new JCTextField();
		jbyanglaobx_tf.setPreferredSize(new Dimension(150, 30));
		row3.add(xg_jbyanglaobx, "Start");
		row3.add(jbyanglaobx_tf, "Start");

		centerPane.add(row3);
	}

	private void initRow4() {
		JPanel row4 = new JPanel();
        row4.setOpaque(true);
        row4.setBackground(Color.white);
		row4.setMinimumSize(new Dimension(width, 40));
		row4.setLayout(new LineLayout(5, 5, 5, 5, 5, 10, 10, 0));

		JCLabel xg_jbyiliaobx = new JCLabel("基本医疗保险:");
		xg_jbyiliaobx.setHorizontalAlignment(JCLabel.RIGHT);
		xg_jbyiliaobx.setPreferredSize(xg);
		jbyiliaobx_tf = new JCTextField();
		jbyiliaobx_tf.setPreferredSize(new Dimension(150, 30));
		row4.add(xg_jbyiliaobx, "Start");
		row4.add(jbyiliaobx_tf, "Start");

		JCLabel xg_sybx = new JCLabel("失业保险:");
		xg_sybx.setHorizontalAlignment(JCLabel.RIGHT);
		xg_sybx.setPreferredSize(xg);
		sybx_tf = new JCTextField();
		sybx_tf.setPreferredSize(new Dimension(150, 30));
		row4.add(xg_sybx, "Start");
		row4.add(sybx_tf, "Start");

		centerPane.add(row4);
	}

	private void initRow5() {
		JPanel row5 = new JPanel();
        row5.setOpaque(true);
        row5.setBackground(Color.white);
		row5.setMinimumSize(new Dimension(width, 40));
		row5.setLayout(new LineLayout(5, 5, 5, 5, 5, 10, 10, 0));

		JCLabel xg_zfgjj = new JCLabel("住房公积金:");
		xg_zfgjj.setHorizontalAlignment(JCLabel.RIGHT);
		xg_zfgjj.setPreferredSize(xg);
		zfgjj_tf = new JCTextField();
		zfgjj_tf.setPreferredSize(new Dimension(150, 30));
		row5.add(xg_zfgjj, "Start");
		row5.add(zfgjj_tf, "Start");

		JCLabel xg_qt = new JCLabel("其它:");
		xg_qt.setHorizontalAlignment(JCLabel.RIGHT);
		xg_qt.setPreferredSize(xg);
		qt_tf = new JCTextField();
		qt_tf.setPreferredSize(new Dimension(150, 30));
		row5.add(xg_qt, "Start");
		row5.add(qt_tf, "Start");

		centerPane.add(row5);
	}

	/**
	 * The seventh amount, the annuity, gets a row of its own because each row holds at most two
	 * label and field pairs.
	 */
	private void initRow6() {
		JPanel row5 = new JPanel();
        row5.setOpaque(true);
        row5.setBackground(Color.white);
		row5.setMinimumSize(new Dimension(width, 40));
		row5.setLayout(new LineLayout(5, 5, 5, 5, 5, 10, 10, 0));

		JCLabel xg_nj = new JCLabel("年金:");
		xg_nj.setHorizontalAlignment(JCLabel.RIGHT);
		xg_nj.setPreferredSize(xg);
		nj_tf = new JCTextField();
		nj_tf.setPreferredSize(new Dimension(150, 30));
		row5.add(xg_nj, "Start");
		row5.add(nj_tf, "Start");

		centerPane.add(row5);
	}

	private void initButton() {
		JPanel row3 = new JPanel();
        row3.setOpaque(true);
        row3.setBackground(Color.white);
		row3.setMinimumSize(new Dimension(width, 55));
		row3.setLayout(new LineLayout(5, 5, 20, 10, 10, 10, 10, 0));

		// Both buttons go to actionPerformed and are told apart by their action commands, "QD" and
		// "QX".
		JMButton qd = new JMButton("确定");
		qd.setActionCommand("QD");
		qd.addActionListener(this);
		qd.setPreferredSize(new Dimension(50, 30));

		JMButton qx = new JMButton("取消");
		qx.setActionCommand("QX");
		qx.addActionListener(this);
		qx.setPreferredSize(new Dimension(50, 30));

		row3.add(qd, "End");
		row3.add(qx, "End");

		mainPane.add(row3,BorderLayout.CENTER);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {

		// Only newly selected entries are handled; the event for the item being deselected is
		// ignored.
		if (e.getSource() == sdxmbox
				&& e.getStateChange() == ItemEvent.SELECTED) {
			String dm = sdxmbox.getSelectedKey();
			// The selected key is split on '|' and its second part is used as the item code; for
			// example, a key "A|0700" gives "0700".
			String sdxm = dm.split("\\|")[1];
			// Only codes "0700" and "0904" have sub-items listed; for any other code the sub-item
			// box is emptied.
			if(sdxm.equals("0700")||sdxm.equals("0904")){

				Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();

				for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
					// Each entry is a one-entry map from sub-item code to name, the form
					// updateData expects, as used with sdxmbox.
					Map<String, String> map = new HashMap<String, String>();
					if (zm.getSdxmdm().equals(sdxm)) {
						map.put(zm.getSdxmzmdm(), zm.getSdxmzmmc());
						zspmzmVector.add(map);
					}
				}

				sdxmzmbox.updateData(zspmzmVector);
                // The first matching sub-item is preselected.
                sdxmzmbox.setSelectedIndex(0);

			}else{
				Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
				sdxmzmbox.updateData(zspmzmVector);
			}
		}

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("QD")) {

            JCMessageBox box=null;
			// 校验收入所属期
			Calendar srssqqca = srssqqbox.getDate();
			Calendar srssqzca = srssqzbox.getDate();
			// Both dates empty is accepted and leaves every row's period unchanged; supplying only
			// one date is rejected before any amount is parsed.
			if (srssqqca == null && srssqzca != null) {

                box = JCMessageBox.createErrorMessageBox(this, "错误", "收入所属期起不能为空!");
                box.open();

				return;
			} else if (srssqqca != null && srssqzca == null) {

                box = JCMessageBox.createErrorMessageBox(this, "错误", "收入所属期止不能为空!");
                box.open();

				return;
			}


			// 保险校验 收入校验

			try {
				// Parsing stops at the first bad field; the exception from getDouble carries that
				// field's name and is shown by the catch below.
				double sre=getDouble(sr_tf.getText(), "收入额");
				double jbyanglaobx=getDouble(jbyanglaobx_tf.getText(), "基本养老保险");
				double jbyiliaobx=getDouble(jbyiliaobx_tf.getText(), "基本医疗保险");
				double sybx=getDouble(sybx_tf.getText(), "失业保险");
				double zfgjj=getDouble(zfgjj_tf.getText(), "住房公积金");
				double qt=getDouble(qt_tf.getText(), "其它");
				double nj=getDouble(nj_tf.getText(), "年金");


                box = JCMessageBox.createQuestionMessageBox(this, "批量修改", "确认批量修改所有数据吗？");
                int option = box.open();
                // Only answer code 4 from the question box goes on to the update; any other result
                // leaves the table untouched and the dialog open.
                if (option == 4) {

					// 批量修改(后台执行)

                    temp = new GSmxjsVO();
                    temp.setSrze(sre);
                    // Total income and this second income field always get the same value, and
                    // batchUpdate copies them together.
                    temp.setSrjnqyzf(sre);
                    temp.setJbyanglaobxje(jbyanglaobx);
                    temp.setJbyiliaobxje(jbyiliaobx);
                    temp.setSybxje(sybx);
                    temp.setZfgjjje(zfgjj);
                    temp.setQtje(qt);
                    temp.setNjje(nj);
                    temp.setSrssqq_ca(srssqqca);
                    temp.setSrssqz_ca(srssqzca);
                    // An empty string stands in for a missing date; batchUpdate ignores both forms
                    // when the calendar is null.
                    temp.setSrssqq(srssqqca==null?"":DateUtil.format(srssqqca.getTime()));
                    temp.setSrssqz(srssqzca==null?"":DateUtil.format(srssqzca.getTime()));

                    // batchUpdate is named here as a string, so renaming that method means this
                    // literal must change too.
                    LoadingWorker loading = new LoadingWorker(this, this,
                            "batchUpdate");
                    loading.execute();

                }
			} catch (Exception e1) {
                box = JCMessageBox.createErrorMessageBox(this, "错误", e1.getMessage());
                box.open();
				return;
			}

		} else if (e.getActionCommand().equals("QX")) {
            // Cancel closes the dialog without touching any row.
            dispose();
		}
	}

    /**
     * Needs temp to have been filled by actionPerformed. It returns null when the table has no
     * rows, and otherwise returns an unopened success box built after the dialog is disposed.
     */
    public JCMessageBox batchUpdate(){
        JCMessageBox box=null;

        List<GSmxjsVO> list = null;

        if (type == 0) {
            list = (List<GSmxjsVO>) frame.getGnTableFrame().getGnTable()
                    .getData();
        } else {
            list = (List<GSmxjsVO>) frame.getGwTableFrame().getGwTable()
                    .getData();
        }

        // With no rows, nothing is refreshed and the dialog is not disposed.
        if (list == null || list.isEmpty())
            return box;

        for (GSmxjsVO vo : list) {

            // The calendar and its string form are copied together so each row's two date
            // representations stay in step.
            if (temp.getSrssqq_ca() != null) {
                vo.setSrssqq_ca(temp.getSrssqq_ca());
                vo.setSrssqq(temp.getSrssqq());
            }
            if (temp.getSrssqz_ca() != null) {
                vo.setSrssqz_ca(temp.getSrssqz_ca());
                vo.setSrssqz(temp.getSrssqz());
            }
            // -1 is the "unchanged" marker, so typing -1 as an amount also leaves rows unchanged.
            // For example, if only the income field holds "5000", each row gets total income and
            // the second income field set to 5000.0, and every other field keeps its value.
            if (temp.getSrze() != -1) {
                vo.setSrze(temp.getSrze());
                vo.setSrjnqyzf(temp.getSrjnqyzf());
            }
            if (temp.getJbyanglaobxje() != -1) {
                vo.setJbyanglaobxje(temp.getJbyanglaobxje());
            }
            if (temp.getJbyiliaobxje() != -1) {
                vo.setJbyiliaobxje(temp.getJbyiliaobxje());
            }
            if (temp.getSybxje() != -1) {
                vo.setSybxje(temp.getSybxje());
            }
            if (temp.getZfgjjje() != -1) {
                vo.setZfgjjje(temp.getZfgjjje());
            }
            if (temp.getQtje() != -1) {
                vo.setQtje(temp.getQtje());
            }
            if (temp.getNjje() != -1) {
                vo.setNjje(temp.getNjje());
            }

        }

        // The table is refreshed once, after all rows have been changed in place.
        if (type == 0) {
            frame.getGnTableFrame().getGnTable().updateTableByManipule();
        } else {
            frame.getGwTableFrame().getGwTable().updateTableByManipule();
        }

        box = JCMessageBox.createInformationMessageBox(this, "批量修改", "批量修改成功!");
        // The dialog closes before the success box is returned, so only its creation happens here.
        this.dispose();


        return box;
    }

	// 空白输入返回-1，表示不修改该项
	private double getDouble(String jestr, String name) throws Exception {
		// A blank or whitespace-only text gives -1; any other text must parse with
		// Double.parseDouble. For example, "12.5" gives 12.5, "  " gives -1, and "abc" throws.
		double je = 0.0;
		try {
			if (jestr.equals(""))
				;
			je = StringUtils.isBlank(jestr) ? -1 : Double.parseDouble(jestr);
		} catch (Exception e) {
			// Any parse failure is replaced by one message that starts with the field name, which
			// actionPerformed shows to the user.
			throw new Exception(name + " 格式不正确,请输入正确的金额!");
		}
		return je;
	}
}
