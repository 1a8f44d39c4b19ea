/*
 * Slide-in notice that lists failed uploads. Its retry button closes the notice and requeues
 * failed records through PzscUtil.run, and its repair button opens EtpZxkf. The constructor fixes
 * the size and a start position near the bottom of the screen. run fills the table and then slides
 * the dialog upward on a background thread.
 */
package com.mitetia.etp.gui.pzsc;

import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCTableHeader;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

public class PzscsbDialog extends JCDialog{
	private static final long serialVersionUID = 4940603387325168607L;
	private Dimension dim;
	/**
	 * x and y are the start position, computed once; height is also the distance the dialog
	 * slides.
	 */
	private int x,y, height;
	private Insets screenInsets;
	private JMNorTable table;
	private boolean isrun;
	
	
	public PzscsbDialog(){
		setTitle("凭证上传失败提示");
		this.height = 300;
		int width = 450;
		this.setSize(width, height);
		this.setBackgroundImage(EtpApp.etpApp.getMainFrame().getBackgroundImage());
		this.setIconImage(EtpApp.etpApp.getMainFrame().getIconImage());
		this.dim = Toolkit.getDefaultToolkit().getScreenSize();
		this.screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.getGraphicsConfiguration());
		// The right edge sits 3 pixels from the screen edge. y puts the top edge 3 pixels above
		// the bottom of the usable area, so almost all of the dialog starts below it.
		this.x = (int)(dim.getWidth() - width - 3);
		this.y = (int)(dim.getHeight() - screenInsets.bottom - 3);
		this.setLocation(x, y);
		this.setAlwaysOnTop(true);
		this.setResizable(false);
		
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		
		JImagePane mainPane = new JImagePane();
		mainPane.setBackground(new Color(255, 255, 255, 210));
		mainPane.setLayout(new BorderLayout());
		
		JCLabel label = new JCLabel();
		label.setForeground(Color.RED);
		label.setPreferredSize(new Dimension(-1, 120));
		label.setText("<html>系统在自动上传凭证时发生异常，以下凭证未能成功上传到税务局，异常的可能原因如下：<br/>"
				+ "1.连接服务器失败。如需代理网络或者3G网络请点击【网络设置】选择连接方式后再点击【重试】按钮。<br/>"
				+ "2.服务器网络链路不通、程序没有管理员权限或者被安全软件阻止。请点击【一键修复】修复并重启电子办税服务厅重试。<br/>"
				+ "3.参照前两点后没有成功请点击【技术支持】联系客服人员。</html>");
		mainPane.add(label, BorderLayout.NORTH);
		
		table = new JMNorTable();
		((JCTableHeader)table.getTable().getTableHeader()).setHeight(24);
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(32);
		String[] columns_name = { "序号  ", "凭证名称  ", "所属期起  ", "所属期止  " };
		Class<?>[] columnsClass = { NumberRenderer.class, RowRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class };
		// Getter names read by JMNorTable for each column; the first column has none and uses
		// NumberRenderer.
		String[] getMethodsName = { "", "getGnmc", "getSsqq", "getSsqz" };
		table.setTableModel(columns_name, columnsClass, getMethodsName, null);
		int[] columnsWidth = { 45, 100, 100, 100 };
		int[] columnWidthModel = {1, 0, 1, 1};
		table.setColumnsWidthData(columnsWidth, columnWidthModel);
		mainPane.add(table,BorderLayout.CENTER);
		
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout(5, 0, 0, 0));
		
		JCButton cxBut = new JCButton("重试");
		cxBut.setPreferredSize(new Dimension(68,23));
		cxBut.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Disposed before requeueing, so the notice is gone while retries run; a later
				// failure shows it again through PzscUtil.showPzscsb.
				dispose();
				PzscUtil.run();
			}
		});
		ec.add(cxBut, "End");
		
		JCButton yjjc = new JCButton("一键修复");
		yjjc.setPreferredSize(new Dimension(68,23));
		yjjc.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(PzscsbDialog.this, 1);
			}
		});
		ec.add(yjjc, "End");
		
		mainPane.add(ec, BorderLayout.SOUTH);

		add(mainPane, BorderLayout.CENTER);
		
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
	}
	
	public void run(final List<?> list){
		// Blocks a second call while a slide is in progress; cleared only when the slide ends.
		if(isrun)return;
		isrun = true;
		// Reset each time, because a previous run left the dialog slid up.
		this.setLocation(x, y);
		this.setVisible(true);
		
		new Thread(){
			public void run(){
				table.setPageData(list);
				
				// Moves 10 pixels every 20 ms. With height 300 that is 31 steps, from i=0 to
				// i=300, about 620 ms. The slide ends with the bottom edge 3 pixels above the
				// usable area.
				for(int i = 0; i <= height; i += 10){
					try {
						setLocation(x, y-i);
						Thread.sleep(20);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
				isrun = false;
			}
		}.start();
	}
}
