/*
 * Shows a fixed-size 800x600 modal dialog, owned by the application's main frame, that lists
 * applicable items in a paged table under a titled green border. The constructor stores the user
 * info and the shared service, records itself in a static field, builds the table and then shows
 * the dialog. The table rows come from a list built locally. getYxsyhPageTableData instead asks
 * the service, passing the stored user info.
 */
package com.mitetia.etp.gui.zgyh;

import com.mitetia.etax.biz.zgyh.service.ZgyhService;
import com.mitetia.etax.bizimpl.zgyh.model.XsyhInfoVO;
import com.mitetia.etax.bizimpl.zgyh.model.YhglInfoVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

/**
 * 可申请/已享受全部优惠详情展示窗口
 * 
 *
 */
public class XsyhmxDialog extends  JCDialog {
	private static final long serialVersionUID = 1L;
	private JPanel yxsyhPanel;//已享受优惠
	private JPanel ksqyhPanel;//可申请优惠
	private JMPageTable yxsPageTable;//已享受优惠列表
	private JMPageTable ksqPageTable;//可申请优惠列表
	
	private YhglInfoVO yhxxInfoVO;//用户信息
	private ZgyhService zgyhService;
	/**
	 * Holds the most recently constructed dialog; it is assigned in the constructor before the UI
	 * is built.
	 */
	public static XsyhmxDialog xsyhmxDialog=null;
	public XsyhmxDialog(ZgyhPane pane, YhglInfoVO yhxxInfoVO) {
		super(pane.getEtpApp().getMainFrame(), "优惠减免");
		this.yhxxInfoVO = yhxxInfoVO;
		this.zgyhService = SpringBeanManager.zgyhService;
		// Because the dialog is modal and setVisible(true) is the constructor's last step, the
		// constructor call does not return until the dialog is closed.
		setModal(true);
		setResizable(false);
		xsyhmxDialog=this;
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(new Dimension(800,600));
		setLocationRelativeTo(getOwner());
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		// With zero rows, GridLayout stacks every added component in one column of equal-height
		// cells.
		getContentPane().setLayout(new GridLayout(0,1));
		// Must run before setVisible so the table is already in place the first time the dialog is
		// shown.
		initUI();//初始化对话框界面
		setVisible(true);
	}
	/**
	 * 创建可享受优惠界面
	 */
	private void initUI(){
		initKxsyhPanel();
	}
	public List<?>  getYxsyhPageTableData(){
		// Returns the service's result as is, queried with the user info given to the constructor.
		return zgyhService.queryYxsyhxq(yhxxInfoVO);
	}
	/**
	 * 可申请优惠panel初始化
	 */
	private void initKxsyhPanel(){
		ksqyhPanel = new JPanel();
		ksqyhPanel.setBorder( new EmptyBorder(5, 5, 5, 5));
		ksqyhPanel.setBackground(Color.WHITE);
		ksqyhPanel.setSize(new Dimension(800,200));
		ksqyhPanel.setLayout(new BorderLayout());
		// Has to come first because ksqPageTable is null until initKsqyhDataTable creates it.
		initKsqyhDataTable();
		ksqyhPanel.add(ksqPageTable,BorderLayout.CENTER);
		getContentPane().add(ksqyhPanel,BorderLayout.SOUTH);
	}
	/**
	 * 可申请优惠列表初始化
	 */
	private void initKsqyhDataTable(){
		TitledBorder ksqyhBord=new TitledBorder("可申请优惠");
		ksqyhBord.setTitleColor(new Color(55,149,0));
		ksqyhBord.setBorder(new LineBorder(new Color(215, 223, 225)));//设置边框颜色
		ksqyhBord.setTitleFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 13));//设置字体

		ksqPageTable= new JMPageTable();
		ksqPageTable.setBackground(Color.WHITE);
		ksqPageTable.setBorder(ksqyhBord);
		ksqPageTable.getTable().getTableHeader().setBorder(new MatteBorder(1,0,0,0,new Color(215, 223, 225)));

		ksqPageTable.getTable().setRowSelectionAllowed(true);//设置显示表格行
		ksqPageTable.getTable().setRowHeight(40);
		String[] columns_name = new String[] {"序号","名称","适用税种","操作"};
		Class[] columnsClass = new Class[] { RowRenderer.class,RowRenderer.class,RowRenderer.class,YxsyhmxTableCellRender.class};
		// 操作列没有取值方法
		String[] getMethodsName = new String[] {"getId","getYhlxmc","getSxmc",null};
		int[] columnsWidth = new int[] {10,40,30,20};

		// getKsqyhPageTableData builds a new list on every call, so the model and the page data
		// each get their own copy of the same single row.
		ksqPageTable.setTableModel(columns_name,columnsClass, getMethodsName, getKsqyhPageTableData());
		ksqPageTable.setColumnsWidthData(columnsWidth,null);
		ksqPageTable.setPageData(getKsqyhPageTableData());
		// Runs after the model is set and pins column 0 to exactly 40 pixels by making its minimum
		// and maximum width equal, whatever the relative width 10 above would give.
		fixKsqColumnWidth();
	}
	/*页面数据来源*/
	private List<?> getKsqyhPageTableData(){
		// Always yields exactly one row; the id "1" fills the 序号 column.
		List<XsyhInfoVO> list = new ArrayList<XsyhInfoVO>();
		XsyhInfoVO info = new XsyhInfoVO();
		info.setId("1");
		info.setYhlxmc("汇缴备案");
		info.setSxmc("企业购置专用设备税额抵免");
		info.setSxdm("SXA031012025");
		info.setJmlxmc("");
		list.add(info);
		return list;
	}
	/*设置可申请优惠序号列宽*/
	private void fixKsqColumnWidth(){
		ksqPageTable.getTable().getColumnModel().getColumn(0).setMinWidth(40);
		ksqPageTable.getTable().getColumnModel().getColumn(0).setMaxWidth(40);
	}
	/*设置已享受优惠序号列宽*/
	private void fixYxsColumnWidth(){
		yxsPageTable.getTable().getColumnModel().getColumn(0).setMinWidth(40);
		yxsPageTable.getTable().getColumnModel().getColumn(0).setMaxWidth(40);
	}
	
}
