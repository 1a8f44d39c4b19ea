/*
 * A modal dialog that applies one set of values to every row of the owning frame's detail table.
 * initUI builds a four-row form above an OK/Cancel button row: period start and end calendars plus
 * six amount fields. On OK, actionPerformed checks that the two dates are both set or both empty,
 * parses the amounts through getDouble, asks for confirmation, stores the values in temp and
 * starts a LoadingWorker that names batchUpdate. batchUpdate copies each filled-in value from temp
 * onto every row, refreshes the table and closes the dialog.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.etp.gui.widget.JMButton;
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
import java.util.Calendar;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;

public class PlxgDialog extends JCDialog implements ActionListener {
	
	/**
	 * Owner frame; batchUpdate reads its detail table's data list through getMxTable and refreshes
	 * that table afterwards.
	 */
	private TdhySbxxFrame frame;
	
	private JPanel mainPane;
	private JPanel centerPane;
	
	private static final int width = 550;
	
	private Dimension xg = new Dimension(80,30);
	
	private JCCalendarComboBox srssqqbox;
	private JCCalendarComboBox srssqzbox;
	
	private JCTextField sr_tf;
	private JCTextField jbyanglaobx_tf;
	private JCTextField jbyiliaobx_tf;
	private JCTextField sybx_tf;
	private JCTextField zfgjj_tf;
	private JCTextField qt_tf;
	
	/**
	 * Carries the values collected by actionPerformed until batchUpdate reads them; blank dates
	 * are stored as empty strings and blank amounts as -1.
	 */
	private TdhyVO temp;
	
	public PlxgDialog(TdhySbxxFrame frame){
		super(frame);
		this.frame = frame;
		initUI();
		// The dialog is shown from the constructor, so creating it is all a caller does to open
		// it.
		setVisible(true);
		
	}

	private void initUI() {
		this.setModal(true);
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setSize(new Dimension(width,250));
		this.setTitle("批量修改");
		this.setLocationRelativeTo(frame);
		mainPane = new JPanel();
		mainPane.setLayout(new BorderLayout());
		mainPane.setBackground(new Color(255, 255, 255, 210));
		// initButton adds its row straight to mainPane, so mainPane must already exist here;
		// centerPane is only added once initCenter has filled it.
		initCenter();
		initButton();
		// The form goes in NORTH and the button row in CENTER, so the buttons sit just below the
		// fields and take whatever height is left.
		mainPane.add(centerPane, BorderLayout.NORTH);
		mainPane.setOpaque(true);
		mainPane.setBackground(Color.WHITE);
		mainPane.setBorder(new MatteBorder(1, 1, 1, 1, Color.BLACK));
		this.getContentPane().add(mainPane);
	}

	private void initCenter() {
		centerPane = new JPanel();
		// Four grid rows, one for each initRow call below; adding a row means raising this count.
		centerPane.setLayout(new GridLayout(4,1));
		initRow1();
		initRow3();
		initRow4();
		initRow5();
	}

	private void initRow1() {
		JPanel row1 = new JPanel();
		row1.setOpaque(true);
		row1.setBackground(Color.WHITE);
		row1.setMinimumSize(new Dimension(width,50));
		row1.setLayout(new LineLayout(5, 5, 5, 5, 5, 10, 10, 0));
		JCLabel xgsrssq = new JCLabel("所得期间起:");
		xgsrssq.setHorizontalAlignment(JCLabel.RIGHT);
		xgsrssq.setPreferredSize(new Dimension(80,30));
		srssqqbox = new JCCalendarComboBox();
		srssqqbox.setPreferredSize(new Dimension(150,30));
		JCLabel xgsrssz = new JCLabel("所得期间止:");
		xgsrssz.setHorizontalAlignment(JCLabel.RIGHT);
		xgsrssz.setPreferredSize(new Dimension(80,30));
		srssqzbox = new JCCalendarComboBox();
		
		srssqzbox.setPreferredSize(new Dimension(150,30));
		row1.add(xgsrssq, "Start");
		row1.add(srssqqbox, "Start");
		row1.add(xgsrssz, "Start");
		row1.add(srssqzbox, "Start");
		centerPane.add(row1);
	}
	
	private void initRow3() {
		JPanel row3 = new JPanel();
		row3.setOpaque(true);
		row3.setBackground(Color.WHITE);
		row3.setMinimumSize(new Dimension(width,40));
		row3.setLayout(new LineLayout(5, 5, 5, 5, 5, 10, 10, 0));
		JCLabel xg_sre = new JCLabel("全年收入额:");
		xg_sre.setHorizontalAlignment(JCLabel.RIGHT);
		xg_sre.setPreferredSize(xg);
		sr_tf = new JCTextField();
		sr_tf.setPreferredSize(new Dimension(150,30));
		row3.add(xg_sre, "Start");
		row3.add(sr_tf, "Start");
		
		JCLabel xg_jbyanglaobx = new JCLabel("基本养老保险:");
		xg_jbyanglaobx.setHorizontalAlignment(JCLabel.RIGHT);
		xg_jbyanglaobx.setPreferredSize(xg);
		jbyanglaobx_tf = new JCTextField();
		jbyanglaobx_tf.setPreferredSize(new Dimension(150,30));
		row3.add(xg_jbyanglaobx, "Start");
		row3.add(jbyanglaobx_tf, "Start");
		centerPane.add(row3);
	}
	
	private void initRow4() {
		JPanel row4 = new JPanel();
		row4.setOpaque(true);
		row4.setBackground(Color.WHITE);
		row4.setMinimumSize(new Dimension(width,40));
		row4.setLayout(new LineLayout(5, 5, 5, 5, 5, 10, 10, 0));
		JCLabel xg_jbyiliaobx = new JCLabel("基本医疗保险:");
		xg_jbyiliaobx.setHorizontalAlignment(JCLabel.RIGHT);
		xg_jbyiliaobx.setPreferredSize(xg);
		jbyiliaobx_tf = new JCTextField();
		jbyiliaobx_tf.setPreferredSize(new Dimension(150,30));
		row4.add(xg_jbyiliaobx, "Start");
		row4.add(jbyiliaobx_tf, "Start");
		
		JCLabel xg_sybx = new JCLabel("失业保险:");
		xg_sybx.setHorizontalAlignment(JCLabel.RIGHT);
		xg_sybx.setPreferredSize(xg);
		sybx_tf = new JCTextField();
		sybx_tf.setPreferredSize(new Dimension(150,30));
		row4.add(xg_sybx, "Start");
		row4.add(sybx_tf, "Start");
		centerPane.add(row4);
	}
	
	private void initRow5() {
		JPanel row5 = new JPanel();
		row5.setOpaque(true);
		row5.setBackground(Color.WHITE);
		row5.setMinimumSize(new Dimension(width,40));
		row5.setLayout(new LineLayout(5, 5, 5, 5, 5, 10, 10, 0));
		JCLabel xg_zfgjj = new JCLabel("住房公积金:");
		xg_zfgjj.setHorizontalAlignment(JCLabel.RIGHT);
		xg_zfgjj.setPreferredSize(xg);
		zfgjj_tf = new JCTextField();
		zfgjj_tf.setPreferredSize(new Dimension(150,30));
		row5.add(xg_zfgjj, "Start");
		row5.add(zfgjj_tf, "Start");
		
		JCLabel xg_qt = new JCLabel("其它:");
		xg_qt.setHorizontalAlignment(JCLabel.RIGHT);
		xg_qt.setPreferredSize(xg);
		qt_tf = new JCTextField();
		qt_tf.setPreferredSize(new Dimension(150,30));
		row5.add(xg_qt, "Start");
		row5.add(qt_tf, "Start");
		
		centerPane.add(row5);
	}
	
	private void initButton() {
		JPanel row3 = new JPanel();
		row3.setOpaque(true);
		row3.setBackground(Color.WHITE);
		row3.setMinimumSize(new Dimension(width,55));
		row3.setLayout(new LineLayout(5, 5, 20, 10, 10, 10, 10, 0));
		JMButton qd = new JMButton("确定");
		qd.setActionCommand("QD");
		qd.addActionListener(this);
		qd.setPreferredSize(new Dimension(50,30));
		
		JMButton qx = new JMButton("取消");
		qx.setActionCommand("QX");
		qx.addActionListener(this);
		qx.setPreferredSize(new Dimension(50,30));
		row3.add(qd, "End");
		row3.add(qx, "End");
		mainPane.add(row3, BorderLayout.CENTER);
	}

	

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("QD")) {
			Calendar srssqqca = srssqqbox.getDate();
			Calendar srssqzca = srssqzbox.getDate();
			JCMessageBox box  = null;
			// The dates must be both filled or both empty; when both are empty the rows keep their
			// own periods.
			if (srssqqca == null && srssqzca != null ) {
				box = JCMessageBox.createErrorMessageBox(this, "错误", "收入所属期起不能为空!");
				box.open();
				return;
			}
			if (srssqqca != null && srssqzca == null) {
				box = JCMessageBox.createErrorMessageBox(this, "错误", "收入所属期止不能为空!");
				box.open();
				return;
			}
			//判断金额合法性
			try {
				// A blank field comes back as -1, and a bad one throws an exception whose message
				// the catch below shows. For example, "abc" in the income field stops the whole
				// update before the confirmation box appears.
				double sre = getDouble(sr_tf.getText(),"全年收入额");
				double jbyanglaobx = getDouble(jbyanglaobx_tf.getText(),"基本养老保险");
				double jbyiliaobx = getDouble(jbyiliaobx_tf.getText(),"基本医疗保险");
				double sybx = getDouble(sybx_tf.getText(),"失业保险");
				double zfgjj = getDouble(zfgjj_tf.getText(),"住房公积金");
				double qt = getDouble(qt_tf.getText(),"其它");
				box = JCMessageBox.createQuestionMessageBox(this, "批量修改","确认批量修改所有数据吗？");
				int option = box.open(); 
				// The update only goes ahead when the confirmation box's open() returns 4; any
				// other result leaves the rows and the dialog as they are.
				if (option == 4) {
					temp = new TdhyVO();
					temp.setQnsre(sre);
					temp.setQnylbxje(jbyanglaobx);
					temp.setQnyilbxje(jbyiliaobx);
					temp.setQnsybxje(sybx);
					temp.setQnzfgjjje(zfgjj);
					temp.setQnsqkcxmqtje(qt);
					temp.setSdqjq(srssqqca == null ? "" : DateUtil.format(srssqqca.getTime()));
					temp.setSdqjz(srssqzca == null ? "" : DateUtil.format(srssqzca.getTime()));
					// The worker is given this dialog and the method name batchUpdate, which reads
					// temp, so temp must be fully set before execute is called.
					LoadingWorker loading = new LoadingWorker(this,this,"batchUpdate");
					loading.execute();
				}
			} catch (Exception e2) {
				box = JCMessageBox.createErrorMessageBox(this, "错误",e2.getMessage());
				box.open();
				return ;
			}
			
		} else if (e.getActionCommand().equals("QX")) {
			this.dispose();
		}

	}
	
	/**
	 * Overwrites the rows of the table's data list in place. For example, with income left blank
	 * and 其它 set to 100, every row keeps its income and gets 100.0 as its other amount. With a
	 * null or empty list it returns null and leaves the dialog open; otherwise it returns an
	 * information box that it has created but not opened.
	 */
	public JCMessageBox batchUpdate(){
		JCMessageBox box = null;
		List<TdhyVO> list = (List<TdhyVO>) frame.getMxTable().getData();		
		if (list == null || list.isEmpty()) {
			return box;
		}
		// -1 marks an amount left blank, which keeps the row's own value
		for (TdhyVO vo : list) {
			if (StringUtils.isNotBlank(temp.getSdqjq())) {
				vo.setSdqjq(temp.getSdqjq());
			}
			if (StringUtils.isNotBlank(temp.getSdqjz())) {
				vo.setSdqjz(temp.getSdqjz());
			}
			if (temp.getQnsre() != -1) {
				vo.setQnsre(temp.getQnsre());
			}
			if (temp.getQnylbxje() != -1) {
				vo.setQnylbxje(temp.getQnylbxje());
			}
			if (temp.getQnyilbxje() != -1) {
				vo.setQnyilbxje(temp.getQnyilbxje());
			}
			if (temp.getQnsybxje() != -1) {
				vo.setQnsybxje(temp.getQnsybxje());
			}
			if (temp.getQnzfgjjje() != -1) {
				vo.setQnzfgjjje(temp.getQnzfgjjje());
			}
			if (temp.getQnsqkcxmqtje() != -1) {
				vo.setQnsqkcxmqtje(temp.getQnsqkcxmqtje());
			}
		}
		// The rows were changed in place, so the table is told to redraw from its data.
		frame.getMxTable().updateTableByManipule();
		box = JCMessageBox.createInformationMessageBox(this, "批量修改","批量修改成功!");
		this.dispose();
		return box;
	}
	
	/**
	 * Turns field text into an amount: blank or whitespace gives -1, so typing -1 has the same
	 * effect as leaving the field empty. Text that Double.parseDouble rejects, such as "12a",
	 * becomes an Exception carrying the field name, for the error box.
	 */
	private double getDouble(String jestr,String name) throws Exception{
		double je = 0;
		try {
			jestr.equals("");
			je = StringUtils.isBlank(jestr) ? -1 :Double.parseDouble(jestr);
		} catch (Exception e) {
			throw new Exception(name + " 格式不正确,请输入正确的金额!");
		}
		return je;
	}
}
