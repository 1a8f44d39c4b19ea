/*
 * Shows the current user's registered taxpayer entries in a single-select table so the user can
 * switch the managing tax authority. All three constructors build the same window and call initUI,
 * which fills the table from CurrentUser.getDjnsrList. A row click checks whether the chosen entry
 * is already in use. If it is not, the handler logs out, writes the row's authority code,
 * authority name and registration number into CurrentUser, and sets the switch flag. It then calls
 * reloadYsbAndNsr, which refreshes the DywsbPane budget data and closes this frame.
 */
package com.mitetia.etp.gui.ghgljg;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.model.DjNsrxx;
import com.mitetia.etp.gui.sbjn.DywsbPane;
import com.mitetia.etp.gui.sbjn.SbjnPane;
import com.mitetia.etp.gui.sssxbl.SssxblPane;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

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

public class GhgljgFrame extends JCFrame {
	/** Serial Version UID. */
	private static final long serialVersionUID = 4168093321695550109L;
	
	/** 系统日志对象. */
	private final Logger logger = Logger.getLogger(GhgljgFrame.class);
	
	/**
	 * Static handle to the most recently constructed frame; every constructor overwrites it, and
	 * disposing the frame does not reset it.
	 */
	public static GhgljgFrame ghgljgFrame = null;
	private EtpApp etpApp;
	
	/**
	 * Builds and shows the frame at once: window setup, then initUI, then setVisible.
	 */
	public GhgljgFrame(EtpApp etp, SbjnPane sbjn) {

		this.etpApp      = etp;
		ghgljgFrame = this;

		this.setTitle("更换管理机关（单击选择）");
		
		this.setMinimumSize(new Dimension(1100, 400));	
		this.setLocationRelativeTo(getOwner());
		
		this.setLayout(new BorderLayout());
		this.setIconImage(etpApp.getMainFrame().getIconImage());
		
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());	
		
		((JPanel)(this.getContentPane())).setBorder(new EmptyBorder(0, 2, 2, 2));
		// With close set to do nothing, the title-bar close only goes through the windowClosing
		// listener below, which calls disposeGljgframe.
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
	
	/**
	 * Same window setup as the other constructors, taking only the application object.
	 */
	public GhgljgFrame(EtpApp etp) {

		this.etpApp      = etp;
		ghgljgFrame = this;

		this.setTitle("更换管理机关（单击选择）");
		
		this.setMinimumSize(new Dimension(1100, 400));	
		this.setLocationRelativeTo(getOwner());
		
		this.setLayout(new BorderLayout());
		this.setIconImage(etpApp.getMainFrame().getIconImage());
		
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());	
		
		((JPanel)(this.getContentPane())).setBorder(new EmptyBorder(0, 2, 2, 2));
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

	/**
	 * Same window setup as the other constructors; the frame is visible before this constructor
	 * returns.
	 */
	public GhgljgFrame(EtpApp etp, SssxblPane sssxblpane) {

		this.etpApp      = etp;
		ghgljgFrame = this;

		this.setTitle("更换管理机关（单击选择）");
		
		this.setMinimumSize(new Dimension(1100, 400));	
		this.setLocationRelativeTo(getOwner());
		
		this.setLayout(new BorderLayout());
		this.setIconImage(etpApp.getMainFrame().getIconImage());
		
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());	
		
		((JPanel)(this.getContentPane())).setBorder(new EmptyBorder(0, 2, 2, 2));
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
				"名称", 
				"管理机关 ", 
				"课征主题登记类型", 
				"生产经营地址"
		};
		
		//指定每列类名
		@SuppressWarnings("rawtypes")
		Class[] columnsClass = {
				NumberRenderer.class,
				RowRenderer.class, 
				RowRenderer.class, 
				RowCenterRenderer.class, 
				RowCenterRenderer.class};
		
		//设置读取属性值对应得方法
		String[] getMethodsName = {
				"",
				"getNsrMc",
				"getSwjgMc",
				"getKzztdjlxMc",
				"getScjydz",
		};
		
		// The column-name, renderer and getter arrays are parallel, one entry per column. The
		// first column has an empty getter name and uses NumberRenderer. Preferred widths add up
		// to 50+230+200+150+440 = 1070, which fits inside the 1100 minimum width.
		List<DjNsrxx> lst = getData();
		table.setTableModel(columns_name, columnsClass, getMethodsName, lst);
		int[] columnsWidth = {50, 230, 200,150,440};
		int[] columnWidthModel = {1, 1, 1,1,1};
		table.setColumnsWidthData(columnsWidth, columnWidthModel);
		
		table.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			
		
			public void valueChanged(ListSelectionEvent e) {
				// The rest of this handler runs only for events flagged as still adjusting.
				if (!e.getValueIsAdjusting()) {
					return;
				}

				// A selected row of -1 means nothing is selected, so there is no row data to read.
				if(table.getTable().getSelectedRow()==-1){
					return;
				}
				
				
				logger.info("更换管理机关开始");
				DjNsrxx vo = (DjNsrxx)table.getModel().getSelectedRowData();
				// Both the authority code and the registration number must match the current
				// user's to count as the entry already in use. In that case the frame closes and
				// an information box is shown, and the session and CurrentUser are left untouched.
				if(CurrentUser.get_Fgljgdm().equals(vo.getSwjgDm())){
					if(CurrentUser.get_Fdjxh().equals(vo.getDjXh())){
						dispose();
						JCMessageBox jc = JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", vo.getSwjgMc()+"正在使用中，请重新选择！");
						jc.open();
						return;
					}
				}
				// The logout happens before any CurrentUser field is overwritten.
				EtpUtil.etax_logout(false);//登出
				// 记下更换前的登记序号，用于判断是否更换为其他机构
				String oldDjxh = CurrentUser.get_Fdjxh();
				CurrentUser.set_Fgljgdm(vo.getSwjgDm());
				CurrentUser.set_Fgljg(vo.getSwjgMc());
				CurrentUser.set_Fdjxh(vo.getDjXh());
				
				// For example, an old number "A" and a chosen number "B" give flag "1". Picking a
				// row with the same registration number but a different authority code gives "0".
				if(!vo.getDjXh().equals(oldDjxh)){
					CurrentUser.setQhgljgbz("1");//更换的是其他机构标识
				}else{
					CurrentUser.setQhgljgbz("0");//更换的是相同机构标识
				}
				
				// Runs last, after CurrentUser already holds the new authority, so the reload sees
				// the new values.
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
			
		text= new JCLabel("请单击选择需要更换的管理机关",JCLabel.CENTER);
		font =new Font("宋体", Font.PLAIN, 14);
		text.setFont(font);
		text.setForeground(Color.RED);
		bomPane.add(text,"Center");

		this.add(centerPane, BorderLayout.CENTER);
		this.add(bomPane, BorderLayout.SOUTH);
		
	}
	
	/**
	 * Rebuilds the DywsbPane budget-source data, then closes this frame.
	 */
	public void reloadYsbAndNsr() {
		//重新获取预算源列表,二级、三级目录重新构建
		DywsbPane.reLoadSwjgYsb();
		
		disposeGljgframe();
	}
	
	/**
	 * Returns CurrentUser's list itself, so the table rows are the same DjNsrxx objects held by
	 * CurrentUser.
	 */
	private List<DjNsrxx> getData() {
		return CurrentUser.getDjnsrList();
	}
	
	public void disposeGljgframe(){
		this.dispose();
	}
}
