/*
 * Opens a maximized frame that shows a PDF with a fixed name from the download directory, a
 * one-step flow header labelled 反馈 and a bottom bar with a single close button. The constructor
 * builds the UI and makes the frame visible at once. The window's close control and the close
 * button both go through disposeZfframe, which asks the user to confirm and disposes the frame
 * only when the dialog returns 4.
 */
package com.mitetia.etp.gui.sfzh;

import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JCFlowPanel;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

public class ZfFream extends JCFrame { 
	private static final long serialVersionUID = 1L;
	
	private EtpApp etpApp;
	
	private JPanel topPane;
	private JPanel centerPane;
	private JPanel bottomPane;
	
	private JCFlowPanel flowpane;
	private PDFPane pdfPane;

	public ZfFream(EtpApp etpApp) {
		this.etpApp = etpApp;
		setMinimumSize(new Dimension(900, 600));
		setLocationRelativeTo(getOwner());
		setLayout(new BorderLayout());
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0,2,2,2));

		// The default close action is disabled so that the listener below can ask for confirmation
		// before the frame goes away.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);

		addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e) {
				disposeZfframe();
			}
		});
		
		initUI();
		// The frame is visible as soon as it is constructed, so callers need not show it
		// themselves.
		this.setVisible(true);
	}
	
	private void initUI(){
		topPane = new JPanel();
		topPane.setBackground(Color.WHITE); 
		// The CardLayout holds only the single flow card added by initTopPane.
		topPane.setLayout(new CardLayout());
		this.initTopPane();
		
		pdfPane = new PDFPane(true);
		pdfPane.setName("pdfpane");
		// The path is the download directory, then the file separator, then a fixed file name.
		String path = EtpConst.downloadhzd+EtpConst.FILE_SEP+"_yzmx.pdf";
		pdfPane.setPdfFile(path);
		
		centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		centerPane.add(pdfPane,BorderLayout.CENTER);
		
		bottomPane = new JPanel();
		bottomPane.setName("bottomPane");
		bottomPane.setBackground(new Color(248, 248, 255));
		
		JCButton gbBut= new JCButton();
		gbBut.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				disposeZfframe();
			}
		});
		
		// These are parallel arrays: element i of tempBut, names and images describes one button,
		// so a new button needs an entry in all three.
		JCButton[] tempBut = {gbBut};
		String[] names = {"关闭"};
		String[] images = {"blue/067.png"};
		for(int i=0;i<tempBut.length;i++){
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setIcon(EtpUtil.getIconBySize(images[i], new Dimension(30, 30)));
			tempBut[i].setImage(null);
			tempBut[i].setHorizontalTextPosition(JCButton.RIGHT);
			tempBut[i].setIconTextGap(0);
			// bottomPane keeps JPanel's default FlowLayout, which ignores the "Middle" constraint
			// and centres the buttons itself.
			bottomPane.add(tempBut[i],"Middle");
		}
		// The bottom bar sits inside centerPane, below the PDF, rather than at the frame's own
		// SOUTH edge.
		centerPane.add(bottomPane,BorderLayout.SOUTH);
		
		add(topPane,BorderLayout.NORTH);
		add(centerPane,BorderLayout.CENTER);
	}

	private void initTopPane() {
		String[] str = {"反馈"};
		flowpane = new JCFlowPanel(str);
		flowpane.setFlowName("反馈");
		flowpane.setFlowStep(0);
		topPane.add(flowpane, "");
	}

	public void disposeZfframe() {
		// Shared by the close button and the window-close event; nothing changes unless the user
		// confirms.
		JCMessageBox box=JCMessageBox.createQuestionMessageBox(this,"提示", "您确认要关闭反馈窗口吗？");
		int i=box.open();
		// 4：点击了确认按钮
		if(i==4){
			// After dispose a new ZfFream must be constructed to show the frame again.
			this.dispose();
		}
	}
}
