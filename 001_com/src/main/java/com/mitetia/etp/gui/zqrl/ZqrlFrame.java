/*
 * Shows a window with the tax-period calendar for the server's current year: a red title, a
 * three-column table of month, holiday span and filing deadline, and a footnote taken from the row
 * whose month is "1". The table data is loaded once through a Spring-held service while the window
 * is built. Closing goes through a window listener that disposes the frame.
 */
package com.mitetia.etp.gui.zqrl;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.Zqrl;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCTableHeader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class ZqrlFrame extends JCFrame {
	private final Logger logger = Logger.getLogger(ZqrlFrame.class);
	private static final long serialVersionUID = 4168093321695550109L;
	private EtpApp etpApp;
	
	public ZqrlFrame(EtpApp etpApp) {
		this.etpApp = etpApp;
		setTitle("征期日历");
		setMinimumSize(new Dimension(450, 400));
		this.setLocationRelativeTo(getOwner());
		this.setLayout(new BorderLayout());
		// Icon, background image and its display mode are copied from the main frame so this
		// window matches it.
		this.setIconImage(etpApp.getMainFrame().getIconImage());
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// The default close action does nothing; the listener added below disposes the frame
		// instead, so closing always goes through disposeWsframe.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeWsframe();
			}
		});
		initUI();
		this.setVisible(true);
	}
	
	private void initUI() {
		 //顶部面板
	      JPanel topPane = new JPanel();
	      topPane.setBackground(Color.WHITE);
	      topPane.setLayout(new BorderLayout());
	      // The year comes from the server date, not the local clock, so the title follows the
	      // server's year.
	      JCLabel text =new JCLabel(DateUtil.format(CurrentUser.get_ServerDate(),"yyyy")+"年广东地税征期日历",javax.swing.SwingConstants.CENTER);
	      Font font=new Font("宋体", Font.BOLD, 18);
	      text.setFont(font);
	      text.setForeground(Color.RED);
	      topPane.add(text,BorderLayout.CENTER);
	      
	      //中间面板
	      JPanel centerPane = new JPanel();
	      centerPane.setLayout(new BorderLayout());
	      JMNorTable table = new JMNorTable();
	      JCTableHeader header = (JCTableHeader) table.getTable().getTableHeader();
	      header.setHeight(24);
	      table.getTable().setRowSelectionAllowed(true);
	      table.getTable().setRowHeight(24);
	      // The three arrays line up by index: column title, renderer class and getter name, so
	      // column 0 shows getYf through RowCenterRenderer, column 1 getFjqj and column 2
	      // getSbnszhqx.
	      String[] columns_name = new String[] { "月份  ", "放假期间  ",
	              "申报缴纳最后期限  "};
	      Class[] columnsClass = new Class[] {RowCenterRenderer.class,
	              RowCenterRenderer.class, RowCenterRenderer.class};
	      String[] getMethodsName = new String[] { "getYf",
	              "getFjqj", "getSbnszhqx"};
	      List<Zqrl> lst=getData();
	      table.setTableModel(columns_name, columnsClass, getMethodsName, lst);
	      int[] columnsWidth = new int[] { 50, 160, 60 };
	      int[] columnWidthModel =new int[]{1,1,0};
	      table.setColumnsWidthData(columnsWidth, columnWidthModel);
	      centerPane.add(table);
	    
	      //底部面板
	    JPanel bomPane = new JPanel();
	      bomPane.setBackground(Color.WHITE);
	         bomPane.setLayout(new BorderLayout());
	         // Only the first row whose month is "1" supplies the footnote text from getQt; the
	         // loop stops there.
	         for(Zqrl tmp:lst){
	        	 if("1".equals(tmp.getYf())){
	        		text =new JCLabel(tmp.getQt(),javax.swing.SwingConstants.CENTER);
	        		break;
	        	 }
	         }
	         // A smaller plain font sets the footnote apart from the bold title.
	         font=new Font("宋体", Font.PLAIN, 14);
	         text.setFont(font);
	         text.setForeground(Color.RED);
	         bomPane.add(text,BorderLayout.CENTER);
	     
	         
	         //相加
	         this.add(topPane,BorderLayout.NORTH);
	         this.add(centerPane,BorderLayout.CENTER);
	         this.add(bomPane,BorderLayout.SOUTH);
	
	}

	public void disposeWsframe() {
		this.dispose();

	}
	
	/**
	 * Any exception is logged and the empty list created here is returned, so the table is built
	 * without rows instead of the window failing.
	 */
	private List<Zqrl> getData(){
		List<Zqrl> resultLst=new ArrayList<Zqrl>();
		try {
			resultLst= SpringBeanManager.sssqZbService.queryZqrlAsList();
		} catch (Exception e) {
			logger.error("查询征期日历信息异常");
		}
		return resultLst;
	}
}
