/*
 * Lets the user pick one social-insurance fee registration record from EtpConst.getSbfdjxxList in
 * a table. On a row click it stores the row's taxpayer code in CurrentUser and sets the switch
 * flag to "1" or "0". It then starts a LoadingWorker that calls sbfloadProcess, which returns the
 * SbjnPane's getSbdata result. The frame is disposed right after the worker is started, so the
 * SbjnPane passed to the constructor must be non-null for the load to work.
 */
package com.mitetia.etp.gui.ghgljg;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.model.Djjgnsr;
import com.mitetia.etp.gui.sbjn.SbjnPane;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTableHeader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class GhsbfdjxxFrame extends JCFrame {
	/** Serial Version UID. */
	private static final long serialVersionUID = 4168093321695550109L;
	
	/** 系统日志对象. */
	private final Logger logger = Logger.getLogger(GhsbfdjxxFrame.class);
	
	/**
	 * Static handle to the latest instance; each construction replaces it.
	 */
	public static GhsbfdjxxFrame ghgljgFrame = null;
	private EtpApp etpApp;
	/**
	 * Used only by sbfloadProcess to fetch the fee data after a selection.
	 */
	private SbjnPane sbjnPane;
	
	/**
	 * Sets up the window, builds the table, and shows the frame before returning.
	 */
	public GhsbfdjxxFrame(EtpApp etp, SbjnPane sbjn) {

		this.etpApp      = etp;
		this.sbjnPane = sbjn;
		ghgljgFrame = this;

		this.setTitle("更换社保费登记信息（单击选择）");
		
		this.setMinimumSize(new Dimension(900, 400));	
		this.setLocationRelativeTo(getOwner());
		
		this.setLayout(new BorderLayout());
		this.setIconImage(etpApp.getMainFrame().getIconImage());
		
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());	
		
		((JPanel)(this.getContentPane())).setBorder(new EmptyBorder(0, 2, 2, 2));
		// Closing through the title bar reaches dispose only through the windowClosing listener
		// below.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				disposeGljgframe();
			}
		});
		
		initUI();
		this.setVisible(true);
		
	}

	private void initUI(){
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());

		final JMNorTable table	= new JMNorTable();
		
		//设置列头的高度
		((JCTableHeader) table.getTable().getTableHeader()).setHeight(24);
        
		//设置是否可以选中行
		table.getTable().setRowSelectionAllowed(true);
		//设置行高度
		table.getTable().setRowHeight(50);
		
        table.getTable().setCursor(new Cursor(Cursor.HAND_CURSOR));
	
		//定义表名称
		String[] columns_name	= {
				"序号",
				"纳税人编码",
				"名称", 
				"管理机关 ", 
				"课征主题登记类型", 
		};
		
		//指定每列类名
		@SuppressWarnings("rawtypes")
		Class[] columnsClass = {
				NumberRenderer.class,
				RowCenterRenderer.class, 
				RowCenterRenderer.class, 
				RowCenterRenderer.class,  
				RowCenterRenderer.class};
		
		//设置读取属性值对应得方法
		String[] getMethodsName = {
				"",
				"getNsrbm",
				"getNsrmc",
				"getGljgMc",
				"getSwdjlb",
		};
		
		// The four arrays line up column by column. Widths add up to 50+150+230+230+210 = 870,
		// which stays under the 900 minimum width.
		List<Djjgnsr> lst = EtpConst.getSbfdjxxList();
		table.setTableModel(columns_name, columnsClass, getMethodsName, lst);
		int[] columnsWidth = {50, 150, 230,230, 210};
		int[] columnWidthModel = {1, 1, 1, 1, 1};
		table.setColumnsWidthData(columnsWidth, columnWidthModel);
		
		table.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			
		
			public void valueChanged(ListSelectionEvent e) {
				
				// There is no adjusting check here, so any selection event with a selected row
				// runs the switch. A cleared selection (-1) returns early.
				if (table.getTable().getSelectedRow() == -1) {
					return;
				}
				
				logger.info("更换管理机关开始");
				Djjgnsr vo = (Djjgnsr)table.getModel().getSelectedRowData();
				
				// 记下更换前的纳税人编码，用于判断是否更换为其他机构
				String oldNsrbm = CurrentUser.getNsrbm();
				CurrentUser.setNsrbm(vo.getNsrbm());
				// For example, a previous code "X" and a chosen code "Y" set "1", while
				// re-selecting "X" sets "0". The new code is written to CurrentUser before this
				// comparison.
				if(!vo.getNsrbm().equals(oldNsrbm)){
					CurrentUser.setQhgljgbz("1");//更换的是其他机构标识
				}else{
					CurrentUser.setQhgljgbz("0");//更换的是相同机构标识
				}
				reloadYsbAndNsr();
				logger.info("更换管理机关结束");
				
			}
		});
	
		
		centerPane.add(table);

	
		JCLabel text=new JCLabel(DateUtil.format(CurrentUser.get_ServerDate(), "yyyy")+"年广东省电子税务局征期日历",JCLabel.CENTER);
		Font font =new Font("宋体", Font.BOLD, 18);
		
		JPanel bomPane = new JPanel();
		bomPane.setBackground(Color.WHITE);
		bomPane.setLayout(new BorderLayout());
			
		text= new JCLabel("请单击选择需要更换的社保费登记信息",JCLabel.CENTER);
		font =new Font("宋体", Font.PLAIN, 14);
		text.setFont(font);
		text.setForeground(Color.RED);
		bomPane.add(text,"Center");

		this.add(centerPane, BorderLayout.CENTER);
		this.add(bomPane, BorderLayout.SOUTH);
		
	}
	
	public void reloadYsbAndNsr() {
		// The string literal matches the method name sbfloadProcess below, so renaming that method
		// requires changing this string too.
		LoadingWorker loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "sbfloadProcess");
		loading.setProcessInfo("正在调用社保系统获取缴费单位登记信息，请稍候...");
		loading.execute();
		
		// The frame is disposed right after execute() returns, not after the loading work
		// finishes.
		disposeGljgframe();
	}
	
	/**
	 * Returns the message box that the SbjnPane's getSbdata produces and hands it back to the
	 * worker that invoked it.
	 */
	public JCMessageBox sbfloadProcess(){
		return sbjnPane.getSbdata();
	}
	
	public void disposeGljgframe(){
		this.dispose();
	}
}
