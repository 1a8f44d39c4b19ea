/*
 * Shows a small modal dialog with one prompt and one text field, used either to add a new row to
 * the owner's page table or to change the ID-number field of an existing row. When no row object
 * is given, pressing the button appends a new ZyRequestVo to the owner's table data. When a row
 * object is given, that object is edited in place. Either way the table is refreshed and the
 * dialog is disposed. Enter in the text field triggers the same button, and the prompt and error
 * text depend on the type code.
 */
package com.mitetia.etp.gui.sb.sbf.jyjfgztz;

import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.widget.JMButton;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * <p>Title: ETP</p>
 * <p>Description: 增加或修改人员信息</p>
 */
public class SbfAddJyTzFrame extends JCDialog implements ActionListener {

	private static final long serialVersionUID = -6521130147475135459L;
	
	/**
	 * Selects the prompt and the blank-input error text: "0", "1" and "2" each have their own
	 * wording, and any other value leaves both empty.
	 */
	private String type;
	
	private EmptyComponent content;
	
	private JCTextField tf;
	private JMButton tjBut;
	
	/**
	 * Owner dialog whose page table receives the new or edited row.
	 */
	private SbfJyJfgztzFrame frame;
	
	private int frameType;
	
	/**
	 * Row being edited; null means add mode, which decides the button label, the action command
	 * and whether the field is prefilled.
	 */
	private ZyRequestVo vo;

	public SbfAddJyTzFrame(final SbfJyJfgztzFrame frame, final String type, int frameType, ZyRequestVo vo) {
		super(frame, "");
		this.frameType = frameType;
		if(frameType == 0){
			this.setTitle("社保费减员登记");
		}else if(frameType ==1 ){
			this.setTitle("社保缴费工资调整");
		}
		this.frame = frame;
		this.vo = vo;
		this.setModal(true);
		this.setResizable(false);
		// type and vo must be set before initContentPanel runs, because it reads both to build the
		// label, the prefilled text and the button.
		this.type = type;
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setSize(new Dimension(300, 100));
		this.setLocationRelativeTo(null);
		initContentPanel();
		// content is created inside initContentPanel, so this add must come after that call.
		this.add(content, BorderLayout.CENTER);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing the window disposes the dialog without touching the table.
				disposeSbframe();
			}
		});
		setVisible(true);
	}

	private void initContentPanel(){
		this.content = new EmptyComponent();
		content.setLayout(new BorderLayout());
		JPanel inputPanel = new JPanel();
		inputPanel.setLayout(new LineLayout(2, 0, 0, 0));
		inputPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
		String lname = "";
		if(type.equals("0")){
			lname = "请输入姓名：";
		}else if(type.equals("1")){
			lname = "请输入身份证明号码：";
		}else if(type.equals("2")){
			lname = "请输入个人社保号：";
		}
		JCLabel qskssq = new JCLabel(lname);
		qskssq.setBackground(new Color(247, 247, 247));
		qskssq.setHorizontalAlignment(JCLabel.LEFT);
		qskssq.setPreferredSize(new Dimension(150, 23));
		qskssq.setMaximumSize(new Dimension(150, 23));
		qskssq.setMinimumSize(new Dimension(150, 23));
		inputPanel.add(qskssq, "Start");
		
		JPanel inputPanel2 = new JPanel();
		inputPanel2.setLayout(new LineLayout(20, 0, 0, 0));
		inputPanel2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
		tf = new JCTextField();
		if(vo!=null){
			tf.setText(StringUtils.trimToEmpty(vo.getSfzmhm()));
		}
		tf.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {
			}
			public void keyReleased(KeyEvent e) {
			}
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// Enter submits exactly as pressing the button does, whichever mode is active.
					tjBut.doClick();
				}
			}
		});
		tf.setPreferredSize(new Dimension(200, 30));
		inputPanel2.add(tf, "Start");
		if(vo==null){
			tjBut = new JMButton("添加");
			tjBut.setActionCommand("ETP_SBF_ZJY_TJ");
		}else{
			tjBut = new JMButton("修改");
			tjBut.setActionCommand("ETP_SBF_ZJY_XG");
		}
		tjBut.setPreferredSize(new Dimension(40, 23));
		tjBut.addActionListener(this);
		inputPanel2.add(tjBut, "Start");

		content.add(inputPanel, BorderLayout.NORTH);
		content.add(inputPanel2, BorderLayout.CENTER);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("ETP_SBF_ZJY_TJ")) {
			// trimToEmpty followed by isBlank rejects whitespace-only input as well as empty text,
			// and the return keeps the dialog open for another try.
			if (StringUtils.isBlank(StringUtils.trimToEmpty(tf.getText()))) {
				String msg = "";
				if(type.equals("0")){
					msg = "请输入姓名!";
				}else if(type.equals("1")){
					msg = "请输入身份证明号码!";
				}else if(type.equals("2")){
					msg = "请输入个人社保号!";
				}
				JCMessageBox box = JCMessageBox.createErrorMessageBox(this,
						"出错", msg);
				box.open();
				return;
			}
			ZyRequestVo vo = new ZyRequestVo();
			vo.setSelect(true);
			// Whatever the prompt asked for, the trimmed text is stored through setSfzmhm.
			vo.setSfzmhm(StringUtils.trimToEmpty(tf.getText()));
			// The id is one past the current row count, e.g. with 3 rows the new row gets "4"; it
			// is computed before the add, so the count excludes the new row.
			vo.setId(frame.getPageTable().getData().size()+1+"");
			((List)frame.getPageTable().getData()).add(vo);
			frame.getPageTable().updateTableByManipule();
			dispose();
		}else if (e.getActionCommand().equals("ETP_SBF_ZJY_XG")) {
			if (StringUtils.isBlank(StringUtils.trimToEmpty(tf.getText()))) {
				String msg = "";
				if(type.equals("0")){
					msg = "请输入姓名!";
				}else if(type.equals("1")){
					msg = "请输入身份证明号码!";
				}else if(type.equals("2")){
					msg = "请输入个人社保号!";
				}
				JCMessageBox box = JCMessageBox.createErrorMessageBox(this,
						"出错", msg);
				box.open();
				return;
			}
			// The row object passed in is changed in place, so the table only needs a refresh, not
			// an insert.
			vo.setSelect(true);
			vo.setSfzmhm(StringUtils.trimToEmpty(tf.getText()));
			frame.getPageTable().updateTableByManipule();
			dispose();
		}
	}

	public void disposeSbframe() {
		dispose();
	}
	
}
