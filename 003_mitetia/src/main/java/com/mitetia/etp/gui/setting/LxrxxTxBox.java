/*
 * Shows a reminder dialog with four contact details from dataMap and three buttons. Both confirm
 * buttons open urlString in a WbWebFrame and close the dialog, and the third only closes it.
 * Because the dialog is document-modal, open blocks until it is disposed.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qyfp.WbWebFrame;
import com.mitetia.etp.gui.widget.JMButton;

import craky.componentc.JCDialog;
import craky.componentc.JCFrame;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

/**
 * 联系人消息提醒对话框<br>
 * 包含3个按钮<br>
 * 1，添加事件监听<br>
 * 2，采用modal方式，点击任何一个按钮都可以关闭<br>
 * 3，调用open的时候处于阻塞调用<br>
 * 
 */
public class LxrxxTxBox extends JCDialog implements ActionListener{
	private static final long serialVersionUID = -1017310093894912195L;
	private JMButton btnOK;
	private JMButton btnOK2;
	private JMButton btnCancel;
	// 关闭
	public static final int CLOSE_OPTION = 0;
	// 处理
	public static final int OK_OPTION = 1;
	// 取消
	public static final int CANCEL_OPTION = 2;
	// 选项
	private int option;
	//url 地址
	private String urlString;
	//联系人对话框
	Window owner;
	/** 
	 * 联系人信息：法定代表人、财务负责人、办税员移动电话及生产经营地址
	 */
	private Map<String,String> dataMap;
	/**
	 * 构造器
	 * 
	 * @param owner 提醒窗口
	 * @param title 消息提醒
	 * @param url 更新地址
	 * @param dataMap 联系人信息
	 */
	public LxrxxTxBox(Window owner, String title, String url, Map<String,String> dataMap) {
		// DOCUMENT_MODAL makes the setVisible call in open block until dispose runs.
		super(owner, title, Dialog.ModalityType.DOCUMENT_MODAL);
		// 关闭时释放对话框。
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.urlString = url;
		this.dataMap=dataMap;
		init();
	}
	/**
	 * 初始化
	 */
	private void init() {
		btnOK = new JMButton("马上修改");
		btnOK2=new JMButton("立即确认");
		btnCancel = new JMButton("下次提醒");
		// The array order fixes the action commands: "马上修改" gets "1", "立即确认" gets "2" and "下次提醒"
		// gets "3", and actionPerformed relies on "3".
		JMButton[] buttons = { btnOK,btnOK2, btnCancel };
		Dimension buttonSize = new Dimension(67, 23);
		// 按钮面板
		JPanel buttonPane = new JPanel();
		buttonPane
				.setLayout(new LineLayout(6, 0, 94, 0, 0, 0, 0, 0));
		buttonPane.setPreferredSize(new Dimension(-1, 33));
		buttonPane.setBorder(new MatteBorder(0,1,1,1, Color.black));
		buttonPane.setBackground(Color.WHITE);
		
		//设置按钮属性，动作命令依次为1、2、3
		for (int index = 0; index < buttons.length; index++) {
			JMButton button = buttons[index];
			button.setActionCommand(String.valueOf(index + 1));
			button.setPreferredSize(buttonSize);
			button.addActionListener(this);
			button.setVisible(true);//设置可见
			buttonPane.add(button, "End");
		}
		
			
		//联系人修改 Start
		getContentPane().setLayout(new BorderLayout());
		//联系人信息提示
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setBackground(Color.WHITE);
		// JLabel renders text that starts with <html> as HTML, so each <br/> puts one item on its
		// own line.
		StringBuffer contentStr=new StringBuffer("<html>"
			+"<div>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp尊敬的纳税人，您的联系方式十分重要！为能够及时推送税收优惠政策，提醒涉税事项，请您务必认真核对以下信息是否正确：");
		// A missing key shows as an empty value instead of "null"; for example, the empty map used
		// in main shows all four items blank.
		contentStr.append("<br/>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp 1、法定代表人移动电话：").append(dataMap.get("fddbryddh")==null?"":dataMap.get("fddbryddh"));;
		contentStr.append("<br/>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp 2、财务代表人移动电话：").append(dataMap.get("cwfzryddh")==null?"":dataMap.get("cwfzryddh"));
		contentStr.append("<br/>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp 3、办税员移动电话：").append(dataMap.get("bsryddh")==null?"":dataMap.get("bsryddh"));
		contentStr.append("<br/>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp 4、生产经营地址：").append(dataMap.get("scjydz")==null?"":dataMap.get("scjydz"));
		contentStr.append("</div></html>");
		
		//设置标签
		JLabel jcLabel = new JLabel(contentStr.toString());
		jcLabel.setBorder(new EmptyBorder(5, 5, 5, 5));
		jcLabel.setFont(UIUtil.getDefaultFont());
		jcLabel.setBackground(Color.white);
		centerPanel.add(jcLabel,BorderLayout.CENTER);
		// The left and right lines here join the button panel's left, right and bottom lines to
		// form one black frame.
		centerPanel.setBorder(new MatteBorder(0,1,0,1, Color.black));
		getContentPane().add(centerPanel,BorderLayout.CENTER);
		//联系人修改 END
          
		getContentPane().add(buttonPane,BorderLayout.SOUTH);
		
		// 背景色
		getContentPane().setBackground(Color.WHITE);
	}

	/**
	 * 输出方式
	 * 
	 * @return 选项 CLOSE_OPTION OK_OPTION CANCEL_OPTION
	 */
	public int open() {
		// The option is reset before showing. setVisible blocks here until the dialog is disposed,
		// and then the current option is returned.
		option = CLOSE_OPTION;
		// The size comes from getPreferredSize, a fixed 400x220, and resizing is switched off.
		setSize(getPreferredSize());
		setLocationRelativeTo(getParent());
		setResizable(false);
		setBackground(Color.white);
		setVisible(true);
		return option;
	}

	/**
	 * 初始化大小
	 */
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(400, 220);
	}
	/**
	 * 运行必要程序
	 * @param args
	 */
	public static void main(String[] args) {
		// Test entry point: it builds a centered frame on the event thread and opens the box with
		// an empty map.
		SwingUtilities.invokeLater(new Runnable() {
			//创建对话框
			@Override
			public void run() {
				JCFrame jFrame = new JCFrame();
				jFrame.setTitle("测试窗口");
				jFrame.setMinimumSize(new Dimension(900, 520));
				EtpUtil.setScreenCenter(jFrame);
				jFrame.getContentPane().setLayout(new BorderLayout());
				((JPanel) jFrame.getContentPane()).setBorder(LineBorder
						.createBlackLineBorder());
				jFrame.setVisible(true);
				jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				LxrxxTxBox box=new LxrxxTxBox(jFrame, "待办提醒",
						"www.baodu.com", new HashMap<String, String>());
				box.open();
			}

		});
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		//获取操作类型
		String cmd=e.getActionCommand();
		// "3" only disposes. Any other command ("1" or "2") opens urlString in an 800x350
		// WbWebFrame owned by EtpApp.etpApp and then disposes, which ends the blocking call in
		// open.
		if("3".equals(cmd)){//下次提醒
			dispose();//消除
		}else{//确定、马上变更。
			WbWebFrame wf=new WbWebFrame(EtpApp.etpApp,new Dimension(800, 350));
			wf.conWbByUrl(urlString,"联系人信息确认");
			dispose();
		}
	}

}
