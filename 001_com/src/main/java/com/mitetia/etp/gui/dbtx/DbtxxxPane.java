/*
 * Builds a split view for browsing messages: on the left a search field, three toggle tabs, a
 * "mark as" popup and a two-column message table, and on the right a detail page with an action
 * button that starts hidden. Every button, tab and menu item sends its action command to the one
 * listener from pane.getDbtxmgr(), so that listener must tell them apart by command and client
 * property. Selecting a row marks an unread message as read, both locally and through the update
 * that pane.getType() selects, then sets the button's visibility and shows the message in
 * XxxsPane. setDbtxxxData and locateCurrentRow share the vo field to reselect a message after a
 * tab switch.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;

import craky.componentc.JCButton;
import craky.componentc.JCMenuItem;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCStringField;
import craky.componentc.JCTableHeader;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DbtxxxPane extends JSplitPane{
	private static final long serialVersionUID = 8953348296291020376L;

	private DbtxPane pane;
	
	private JMNorTable table;
	
	private XxxsPane xxxsPane;
	
	private JCToggleButton[] buts;//左侧上tabbedpane按钮
	
	private JCStringField text;
	
	private EmptyComponent butec;//选中信息时下面显示的办理按钮panel
	private JMButton czbut;//办理按钮

	/**
	 * pane must be stored before the init methods run, because each of them calls
	 * pane.getDbtxmgr() to attach listeners.
	 */
	public DbtxxxPane(DbtxPane pane){
		this.pane = pane;
		setLeftComponent(initLeftPane());
		setRightComponent(initRightPane());
		setDividerSize(2);
		setDividerLocation(280);
	}
	/**
	 * 左边panel，title下面包括了tabbedpane和表格
	 */
	private EmptyComponent initLeftPane(){
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		ec.add(initCxPane(),BorderLayout.NORTH);
		ec.add(initListPane(),BorderLayout.CENTER);
		return ec;
	}
	
	/**
	 * 右边panel，消息详情
	 */
	private EmptyComponent initRightPane(){
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		// xxxsPane is assigned inline here; the table's selection listener later writes each
		// selected message into it.
		ec.add(xxxsPane = new XxxsPane(),BorderLayout.CENTER);
		
		butec = new EmptyComponent();
		butec.setLayout(new FlowLayout(FlowLayout.RIGHT));
		czbut = new JMButton("办理");
		czbut.setActionCommand("DBTXXX_BL");
		czbut.addActionListener(pane.getDbtxmgr());
		czbut.setPreferredSize(new Dimension(70,23));
		butec.add(czbut);
		// Stays hidden until a row selection in the type 1 view meets the condition checked in the
		// selection listener.
		butec.setVisible(false);
		ec.add(butec,BorderLayout.SOUTH);
		return ec;
	}
	
	/**
	 * 查询区域pane
	 */
	private EmptyComponent initCxPane(){
		EmptyComponent ec = new EmptyComponent();
		ec.setBorder(new EmptyBorder(5,5,5,5));
		ec.setLayout(new BorderLayout(5, 5));
		text = new JCStringField();
		JMButton cxbut = new JMButton("查询");
		cxbut.addActionListener(pane.getDbtxmgr());
		cxbut.setActionCommand("DBTXXX_CX");
		cxbut.setPreferredSize(new Dimension(65, 23));
		// The field's text is read back through getCxText.
		ec.add(text,BorderLayout.CENTER);
		ec.add(cxbut,BorderLayout.EAST);
		return ec;
	}
	
	/**
	 * 消息表格listpane
	 */
	private EmptyComponent initListPane(){
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		BackgroudImagePanle bp = new BackgroudImagePanle(UIResourceManager.getImageByName("tabbedpane_background.png", true));
		bp.setPreferredSize(new Dimension(-1, 30));
		bp.setLayout(new LineLayout(0, 11, 11, 0));
		// The array order fixes each tab's index: 0 unread, 1 read, 2 all. The index is stored as
		// a client property, and setDbtxxxData clicks buts[0], buts[1] or buts[2] by these same
		// positions.
		String[] names = {"未读","已读","全部"};
		buts = new JCToggleButton[names.length];
		// The ButtonGroup keeps at most one tab selected at a time.
		ButtonGroup group = new ButtonGroup();
		for(int i=0;i<buts.length;i++){
			buts[i] = new JCToggleButton(names[i]);
			buts[i].setForeground(new Color(45, 114, 168));
			buts[i].setPreferredSize(new Dimension(40, 26));
			buts[i].setImage(EtpUtil.getImage("tab_button_normal.png", true));
			buts[i].setRolloverImage(UIResourceManager.getImageByName("tabbedpane_rollover.png", true));
			buts[i].setSelectedImage(UIResourceManager.getImageByName("tabbedpane_pressed.png",true));
			buts[i].putClientProperty("DBTXXX_LINKED_COMPONENT", i);
			buts[i].addActionListener(pane.getDbtxmgr());
			buts[i].setActionCommand("SHOW_DBTXXX_TABLE");
			bp.add(buts[i],"Start");
			group.add(buts[i]);
		}
		bp.add(bjPane(),"End");
		ec.add(bp,BorderLayout.NORTH);
		ec.add(tablePane(),BorderLayout.CENTER);
		return ec;
	}
	/**
	 * 表格上方标记的panel
	 */
	private EmptyComponent bjPane(){
		EmptyComponent ec = new EmptyComponent();
		ec.setPreferredSize(new Dimension(90, 30));
		ec.setLayout(new FlowLayout(FlowLayout.CENTER,2,2));
		final JCButton bjbut = new JCButton("<html>标记为...&nbsp;<font color='gray'>|▼</font></html>");
		final JCPopupMenu popmenu = new JCPopupMenu();
		// Index 0 marks as unread and 1 marks as read; both items share one action command, so the
		// listener can only tell them apart by the DBTXXX_BJPANE property.
		String[] names = {"标记为未读","标记为已读"};
		JCMenuItem[] items = new JCMenuItem[names.length];
		for(int i=0;i<names.length;i++){
			items[i] = new JCMenuItem(names[i]);
			items[i].putClientProperty("DBTXXX_BJPANE", i);
			items[i].addActionListener(pane.getDbtxmgr());
			items[i].setActionCommand("DBTXXX_BJW");
			popmenu.add(items[i]);
		}
		bjbut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens the menu just under the button, 2 pixels left and 2 pixels up from its
				// bottom-left corner.
				popmenu.show(bjbut, -2, bjbut.getHeight()-2);
			}
		});
		bjbut.setPreferredSize(new Dimension(90, 26));
		ec.add(bjbut);
		return ec;
	}
	/**
	 * table
	 */
	private JMNorTable tablePane(){
		table = new JMNorTable();
		((JCTableHeader)table.getTable().getTableHeader()).setHeight(28);
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(35);
		// Columns, renderer classes and getter names are matched by position: column 0 shows getBt
		// and column 1 shows getFbsjstr, capped at 90 pixels wide.
		String [] columns_name = {"标题  ","日期  "};
		Class<?>[] columnsClass = {DbtxxxRowRenderer.class,DbtxxxRowRenderer.class};
		String[] getMethodsName = {"getBt","getFbsjstr"};
		table.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Dbtztx>());
		table.getTable().getColumnModel().getColumn(1).setMaxWidth(90);
		table.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Selection events also fire when the selection is cleared, and then
				// getSelectedRow is -1, so no row data is read.
				if(DbtxxxPane.this.table.getTable().getSelectedRow()!=-1){
					Dbtztx vo = (Dbtztx)DbtxxxPane.this.table.getModel().getSelectedRowData();
					// A tzbz of "0" means unread. The flag is set to "1" on the row object first,
					// so the repaint shows it as read, and only type 0 or type 1 also saves the
					// change through the matching update call.
					if("0".equals(vo.getTzbz())){
						vo.setTzbz("1");
						Dbtztxcj cj = new Dbtztxcj();
						cj.setLsh(vo.getLsh());
						cj.setTzbz(vo.getTzbz());
						switch(DbtxxxPane.this.pane.getType()){
						case 0:
							DbtxxxPane.this.pane.getDbtztxsj().updateDbtzxxByid(cj);
							break;
						case 1:
							DbtxxxPane.this.pane.getDbtztxsj().updateDbtxxxByid(cj);
							break;
						}
					}
					// The action button appears only in the type 1 view, when the current user's
					// code equals the fixed literal and the message's date string equals the
					// server date formatted as yyyy-MM-dd; every other case hides it.
					switch(DbtxxxPane.this.pane.getType()){
					case 1:
						String ct = DateUtil.format(CurrentUser.get_ServerDate(), "yyyy-MM-dd");
						if(("708358833".equals(CurrentUser.getNsrbm()))&&(ct.equals(vo.getFbsjstr()))){
							butec.setVisible(true);
						}
						else{
							butec.setVisible(false);
						}
						break;
					default:
						butec.setVisible(false);
						break;
					}
					xxxsPane.setPage((Dbtztx)DbtxxxPane.this.table.getModel().getSelectedRowData());
				}
			}
		});
		return table;
	}
	
	public XxxsPane getXxxsPane() {
		return xxxsPane;
	}

	/**
	 * Non-null only while setDbtxxxData is running, so locateCurrentRow knows which message to
	 * reselect.
	 */
	private Dbtztx vo;
	//设置当前选中table中的某行数据
	public void setDbtxxxData(Dbtztx vo){
		// null selects the "all" tab, a tzbz of "0" selects the unread tab, and any other value
		// selects the read tab. vo is cleared again right after doClick, so locateCurrentRow sees
		// it only if it runs synchronously inside the handling of that click.
		this.vo=vo;
		if(vo!=null){
			if("0".equals(vo.getTzbz()))
				buts[0].doClick();
			else
				buts[1].doClick();
		}else
			buts[2].doClick();
		this.vo = null;
	}

	@SuppressWarnings("unchecked")
	public void locateCurrentRow(){
		// Rows are matched on lsh, so vo.getLsh() must be non-null. Only the first match is
		// selected, and if nothing matches the current selection stays as it is.
		if(vo!=null){
			List<Dbtztx> list = (List<Dbtztx>)table.getData();
			for(int i=0;i<list.size();i++){
				if(vo.getLsh().equals(list.get(i).getLsh())){
					table.getTable().setRowSelectionInterval(i, i);
					break;
				}
			}
		}else{
			// With no message to locate, the detail page is cleared.
			xxxsPane.setPage(null);//信息页面至空白页
		}
	}

	public JMNorTable getTable() {
		return table;
	}
	public String getCxText(){
		return text.getText();
	}
}
