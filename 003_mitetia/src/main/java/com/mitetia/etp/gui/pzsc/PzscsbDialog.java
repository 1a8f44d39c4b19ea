/*
 * A borderless-looking notice that lists vouchers whose automatic upload failed. It offers a retry
 * button and a repair button. The constructor builds the layout once and parks the window just
 * below the bottom-right of the usable screen. run then fills the table and slides the window up
 * into view on a background thread, ignoring further calls until the slide ends.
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
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * 说明:凭证上传失败界面
 */
public class PzscsbDialog extends JCDialog{
	
	private static final long serialVersionUID = 4940603387325168607L;
	/**
	 * x and y form the start position, fixed in the constructor. run restarts each slide from this
	 * point.
	 */
	private Dimension dim;
	private int x;
	private int y;
	private int height;
	private Insets    screenInsets;
	private JMNorTable  table;
	/**
	 * Set while a slide is running, so repeated calls to run during that time return at once.
	 */
	private boolean isrun;
	public PzscsbDialog(){
		setTitle("凭证上传失败提示");
        height=300;
        int width=450;
		setSize(width,height);
		setBackgroundImage(EtpApp.etpApp.getMainFrame().getBackgroundImage());
        setIconImage(EtpApp.etpApp.getMainFrame().getIconImage());
        dim = Toolkit.getDefaultToolkit().getScreenSize();
        screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
        // The window sits 3 px from the right edge, with its top 3 px above the bottom inset. On a
        // 1920x1080 screen with a 40 px taskbar, x=1920-450-3=1467 and y=1080-40-3=1037.
        x=(int) (dim.getWidth()-width-3);
        y=(int) (dim.getHeight()-screenInsets.bottom-3);
        setLocation(x, y);
        setAlwaysOnTop(true);
        setResizable(false);
        ((JComponent)getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
        
        JImagePane  mainPane=new JImagePane();
        mainPane.setBackground(new Color(255,255,255,210));
        
		mainPane.setLayout(new BorderLayout());
		
		JCLabel lable = new JCLabel();
		lable.setForeground(Color.RED);
		lable.setPreferredSize(new Dimension(-1, 120));
		lable.setText("<html>系统在自动上传凭证时发生异常，以下凭证未能成功上传到税务局，异常的可能原因如下："
				+ "<br/>1.连接服务器失败。如需代理网络或者3G网络请点击【网络设置】选择连接方式后再点击【重试】按钮。"
				+ "<br/>2.服务器网络链路不通、程序没有管理员权限或者被安全软件阻止。请点击【一键修复】修复并重启广东省电子税务局税(费)客户端重试。"
				+ "<br/>3.参照前两点后没有成功请点击【技术支持】联系客服人员。</html>");
		mainPane.add(lable, BorderLayout.NORTH);
		
		table = new JMNorTable();
		((JCTableHeader) table.getTable().getTableHeader()).setHeight(24);
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(32);
		// These three arrays line up by column. The first column has no getter and uses
		// NumberRenderer for the row index. The others call getGnmc, getSsqq and getSsqz on each
		// row object.
		String[] columns_name = {  "序号  ", "凭证名称  ", "所属期起  ", "所属期止  " };
		Class<?>[] columnsClass = { NumberRenderer.class,RowRenderer.class,RowCenterRenderer.class,RowCenterRenderer.class  };
		String[] getMethodsName = {"","getGnmc","getSsqq","getSsqz"};
		
		table.setTableModel(columns_name, columnsClass,getMethodsName, null);
		int[] columnsWidth = {45,100,100,100};
		int[] columnWidthModel = {1,0,1,1};
		
		table.setColumnsWidthData(columnsWidth, columnWidthModel);
		
		mainPane.add(table, BorderLayout.CENTER);
		
		EmptyComponent ec=new EmptyComponent();
		ec.setLayout(new LineLayout(5, 0, 0, 0));
		JCButton cxBut=new JCButton("重试");
		cxBut.setPreferredSize(new Dimension(68, 23));
		// Retry closes this notice before calling PzscUtil.run again, so a new failure can show a
		// fresh list.
		cxBut.addActionListener(new ActionListener() {
	           public void actionPerformed(ActionEvent e) {
	                    PzscsbDialog.this.dispose();
	                      PzscUtil.run();
	                   }
		});
		ec.add(cxBut, "End");
		JCButton yjjc=new JCButton("一键修复");
		yjjc.setPreferredSize(new Dimension(68, 23));
		yjjc.addActionListener(new ActionListener() {
	           public void actionPerformed(ActionEvent e) {
	        	   new EtpZxkf(PzscsbDialog.this, 1);
	                   }
		});
		ec.add(yjjc, "End");
		mainPane.add(ec, BorderLayout.SOUTH);
		
		add(mainPane,BorderLayout.CENTER);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}
	
	/**
	 * Each call moves the window back to its start, makes it visible, loads list into the table
	 * and raises it 10 px every 20 ms. Steps run for i from 0 to 300, 31 moves in all, taking
	 * about 620 ms. With the example start this ends at y=737.
	 */
	public void run(final List<?> list){
		if(isrun){
			return;
		}
		isrun=true;
		setLocation(x, y);
		setVisible(true);
		new Thread(){
			public void run(){
				table.setPageData(list);
				for(int i=0;i<=height;i=i+10){
					try {
						setLocation(x, y-i);
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Cleared only after the last move, so the next call can slide the notice in
				// again.
				isrun=false;
			}
			
		}.start();
	}
}
