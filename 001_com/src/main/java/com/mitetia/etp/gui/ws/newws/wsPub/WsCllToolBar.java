/*
 * Embeds an SWT toolbar inside this Swing component by hosting an SWT shell in an AWT Canvas. The
 * constructor only creates the canvas and the listener managers. The SWT widgets are built later,
 * from addNotify, on the SWT display thread: initCellToolBar lays seven child areas into one row
 * of an 8-column grid, then initAction wires the created buttons and menu items to their managers.
 * Until that asynchronous build has run, the widget fields and their getters hold null. Every
 * group composite starts hidden, so other code shows the ones it needs through the composite
 * getters, and disposePane releases the whole shell.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.DisplayThread;

import java.awt.BorderLayout;
import java.awt.Canvas;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class WsCllToolBar extends EmptyComponent {
	private static final long serialVersionUID = 1L;
	private DisplayThread displayThread;
	private Canvas canvas;
	private Shell shell;
	private WsCllFirstPane pane;
	private WsCllToolPageMgr pagemgr;
	private WsCllToolManiMgr manimgr;
	private WsCllToolCwxxMgr cwxxmgr;
	private WsCllToolDrxxMgr drxxmgr;
	private WsCllToolQcxxMgr qcxxmgr;
	private WsCllToolTextMgr textmgr;
	private Button dcExcelMenu; //导出excel按钮
	private Composite dcCom; //导出excel按钮panel
	private MenuItem dccgExcelBut;//导出正确数据excel
	private MenuItem dccwExcelBut;//导出错误数据excel
	
	private Composite manCom;//增删除行
	private Button zjBut;
	private Button scBut;
	private Composite ygxxCom;//员工信息与修改收入所属期
	private Button xgssqBut;
	private Button ygxxBut;
	private Button cwxxBut;//财务信息
	private Button zqxxBut;
	//以下为查找、帮助与设置
	private Button czBut;
	private Button bzBut;
	private Button szBut;
	
	//导入信息
	private Button drMenu;
	private Composite drCom;
	private MenuItem xzmbBut;//下载模板	
	private MenuItem drXlsBut;//导入excel数据	
	private MenuItem drYgxxBut;
	private MenuItem drSqsjBut;
	private MenuItem drDatBut;
	
	//清除信息
	private Button qcMenu;
	private Composite qcCom;
	private MenuItem qcdyBut;//删除当前项目数据
	private MenuItem qcsyyBut;//删除所有项目数据
	//查找，帮助，设置面板
	private Composite czbzszCom;
	
	public WsCllToolBar(WsCllFirstPane pane) {
		this.displayThread = pane.getWsframe().getEtpApp().getDisplayThread();
		canvas = new Canvas();
		this.pane = pane;
		this.setLayout(new BorderLayout());
		this.add(canvas, BorderLayout.CENTER);

		// The managers are built here on the Swing side, so they exist before initAction runs on
		// the SWT thread.
		pagemgr = new WsCllToolPageMgr(this);
		manimgr = new WsCllToolManiMgr(this);
		cwxxmgr = new WsCllToolCwxxMgr(this);
		drxxmgr = new WsCllToolDrxxMgr(this);
		qcxxmgr = new WsCllToolQcxxMgr(this);
	}

	@Override
	public void addNotify() {
		// super.addNotify must run first: it gives this component and the canvas their native
		// peers, and SWT_AWT.new_Shell needs a displayable canvas to attach to.
		super.addNotify();
		Display dis = displayThread.getDisplay();
		// asyncExec queues the build on the SWT display's own thread, which is where SWT widgets
		// must be created. It returns at once without waiting, so the Swing thread is not blocked.
		dis.asyncExec(new Runnable() {
			public void run() {
				initCellToolBar();
			}
		});
	}

	private void initCellToolBar() {
		shell = SWT_AWT.new_Shell(displayThread.getDisplay(), canvas);
		// INHERIT_FORCE makes the child controls paint the shell's background colour, RGB 248,
		// 248, 255, instead of their own.
		shell.setBackgroundMode(SWT.INHERIT_FORCE);
		shell.setBackground(new Color(displayThread.getDisplay(), 248, 248, 255));
		// Eight columns with zero margins and spacing. The seven children added below, six groups
		// and one label, each take one column, so they form a single row with no gaps.
		GridLayout shell_layout = new GridLayout(8, false);
		shell_layout.verticalSpacing = 0;
		shell_layout.marginWidth = 0;
		shell_layout.marginHeight = 0;
		shell_layout.horizontalSpacing = 0;
		shell_layout.marginLeft = 0;
		shell.setLayout(shell_layout);
		
		//增加行，删除行
		initManiPane();
		// This label grabs all extra horizontal space, so the row-editing group stays at the left
		// edge and the groups created after it are pushed to the right.
		Label label = new Label(shell,SWT.NONE);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		//员工信息，和所属期面板
		initYgxxPane();
		
		//导入信息
		initDrxxPane();
		
		//导出Excel数据
		initDcPane();
		
		//删除数据
		initQcxxPane();
		
		//查找，帮助，设置面板
		initCzbzszPane();
		
		// The row is laid out once after all children exist. Listeners are attached only
		// afterwards, once every field that initAction reads has been assigned.
		shell.layout();
		initAction();
	}
	
	//员工信息，和所属期面板
	private void initYgxxPane(){
		ygxxCom = new Composite(shell, SWT.None);
		GridLayout cwxxlayout = new GridLayout(2, false);
		cwxxlayout.verticalSpacing = 0;
		cwxxlayout.marginWidth = 0;
		cwxxlayout.marginHeight = 0;
		cwxxlayout.horizontalSpacing = 0;
		ygxxCom.setLayout(cwxxlayout);
		
		ygxxBut = new Button(ygxxCom, SWT.None);
		ygxxBut.setText("员工信息维护");
		ygxxCom.layout();
		// Hiding the composite also hides the period button added after this line, because
		// visibility applies to the whole child tree.
		ygxxCom.setVisible(false);
		
		xgssqBut = new Button(ygxxCom, SWT.None);
		xgssqBut.setText("修改收入所属期");
	}
	
	//导入操作面板
	private void initDrxxPane(){
		drCom = new Composite(shell, SWT.None);
		GridLayout cwxxlayout = new GridLayout(1, false);
		cwxxlayout.verticalSpacing = 0;
		cwxxlayout.marginWidth = 0;
		cwxxlayout.marginHeight = 0;
		cwxxlayout.horizontalSpacing = 0;
		drCom.setLayout(cwxxlayout);
		
		// A toggle button stands in for a drop-down: its pressed state mirrors whether the popup
		// menu below is open.
		drMenu = new Button(drCom, SWT.TOGGLE);
		drMenu.setText("导入数据");
		//内部弹出框
		final Menu popup = new Menu(shell, SWT.POP_UP);
		drMenu.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			// Anchors the popup under the button: the event point is shifted down by the button
			// height and converted from button to screen coordinates. For example, with e.y of 0
			// and a 24-pixel-high button, the menu opens 24 pixels below the button's top, at its
			// bottom edge.
			Point pt = new Point(e.x, e.y+drMenu.getSize().y);
			pt = drMenu.toDisplay(pt);
			popup.setLocation(pt.x, pt.y);
			popup.setVisible(true);
			}
		});
		// Keeps the toggle in step with the menu, so closing the menu by any means, including a
		// click elsewhere, releases the button.
		popup.addMenuListener(new MenuAdapter() { 
			public void menuHidden(MenuEvent e) {
			drMenu.setSelection(false);
			} 
			public void menuShown(MenuEvent e) {
			drMenu.setSelection(true);
			}
		});
		//下载模板
		xzmbBut = new MenuItem(popup,SWT.PUSH);
		xzmbBut.setText("下载excel模板");
		//导入excel数据
		drXlsBut = new MenuItem(popup,SWT.PUSH);
		drXlsBut.setText("导入excel数据");
		drCom.layout();
		drCom.setVisible(false);
	}
	
	private void initQcxxPane(){
		qcCom = new Composite(shell, SWT.None);
		GridLayout drxxlayout = new GridLayout(1, false);
		drxxlayout.verticalSpacing = 0;
		drxxlayout.marginWidth = 0;
		drxxlayout.marginHeight = 0;
		drxxlayout.horizontalSpacing = 0;
		qcCom.setLayout(drxxlayout);
		
		// Same toggle and popup pattern as the import group, here for the two delete commands.
		qcMenu = new Button(qcCom, SWT.TOGGLE);
		qcMenu.setText("删除数据");
		//内部弹出框
		final Menu popup = new Menu(shell, SWT.POP_UP);
		qcMenu.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			Point pt = new Point(e.x, e.y+qcMenu.getSize().y);
			pt = qcMenu.toDisplay(pt);
			popup.setLocation(pt.x, pt.y);
			popup.setVisible(true);
			}
		});
		popup.addMenuListener(new MenuAdapter() { 
			public void menuHidden(MenuEvent e) {
			qcMenu.setSelection(false);
			} 
			public void menuShown(MenuEvent e) {
			qcMenu.setSelection(true);
			}
		});
		//删除当前项目数据
		qcdyBut = new MenuItem(popup,SWT.PUSH);
		qcdyBut.setText("删除当前项目数据");
		//删除所有项目数据
		qcsyyBut = new MenuItem(popup,SWT.PUSH);
		qcsyyBut.setText("删除所有项目数据");
	
		qcCom.layout();
		qcCom.setVisible(false);
	}
	
	//导出数据按钮
	private void initDcPane(){
		dcCom = new Composite(shell, SWT.None);
		GridLayout drxxlayout = new GridLayout(1, false);
		drxxlayout.verticalSpacing = 0;
		drxxlayout.marginWidth = 0;
		drxxlayout.marginHeight = 0;
		drxxlayout.horizontalSpacing = 0;
		dcCom.setLayout(drxxlayout);
		
		// Same toggle and popup pattern, here for exporting the correct data or the error data.
		dcExcelMenu = new Button(dcCom, SWT.TOGGLE);
		dcExcelMenu.setText("导出excel");
		//内部弹出框
		final Menu popup = new Menu(shell, SWT.POP_UP);
		dcExcelMenu.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			Point pt = new Point(e.x, e.y+dcExcelMenu.getSize().y);
			pt = dcExcelMenu.toDisplay(pt);
			popup.setLocation(pt.x, pt.y);
			popup.setVisible(true);
			}
		});
		popup.addMenuListener(new MenuAdapter() { 
			public void menuHidden(MenuEvent e) {
			dcExcelMenu.setSelection(false);
			} 
			public void menuShown(MenuEvent e) {
			dcExcelMenu.setSelection(true);
			}
		});
		//正确数据导出excel
		dccgExcelBut = new MenuItem(popup,SWT.PUSH);
		dccgExcelBut.setText("导出正确数据");
		//错误数据导出excel
		dccwExcelBut = new MenuItem(popup,SWT.PUSH);
		dccwExcelBut.setText("导出错误数据");
		dcCom.layout();
		dcCom.setVisible(false);
	}
	
	//增删除按钮
	private void initManiPane(){
		manCom = new Composite(shell, SWT.None);
		// Two columns place the add-row and delete-row buttons side by side.
		GridLayout manlayout = new GridLayout(2, false);
		manlayout.verticalSpacing = 0;
		manlayout.marginWidth = 0;
		manlayout.marginHeight = 0;
		manlayout.horizontalSpacing = 0;
		manCom.setLayout(manlayout);
		
		zjBut = new Button(manCom,SWT.None);
		zjBut.setText("增加行");
		
		scBut = new Button(manCom,SWT.None);
		scBut.setText("删除行");
		
		manCom.layout();
		manCom.setVisible(false);
	}
	
	//查找，帮助，设置按钮区域
	private void initCzbzszPane(){
		czbzszCom = new Composite(shell, SWT.None);
		// The three buttons take the first three of the 19 columns, on one row.
		GridLayout pagelayout = new GridLayout(19, false);
		pagelayout.verticalSpacing = 0;
		pagelayout.marginWidth = 0;
		pagelayout.marginHeight = 0;
		pagelayout.horizontalSpacing = 0;
		czbzszCom.setLayout(pagelayout);
		
		czBut = new Button(czbzszCom,SWT.None);
		czBut.setText("查找");
		
		bzBut = new Button(czbzszCom,SWT.None);
		bzBut.setText("帮助");
		
		szBut = new Button(czbzszCom,SWT.None);
		szBut.setText("设置");
		czbzszCom.setVisible(false);
	}
	
	/**
	 * Several widgets share one manager. pagemgr gets export, find, help and settings; drxxmgr
	 * gets the two import items; qcxxmgr gets the two delete items; manimgr gets add and delete
	 * row; cwxxmgr gets employee info and the period change. This must run after every init pane
	 * method, since any field still null here throws a NullPointerException.
	 */
	private void initAction() {
		dccgExcelBut.addSelectionListener(pagemgr);
		dccwExcelBut.addSelectionListener(pagemgr);
		
		xzmbBut.addSelectionListener(drxxmgr);
		drXlsBut.addSelectionListener(drxxmgr);
		
		qcdyBut.addSelectionListener(qcxxmgr);
		qcsyyBut.addSelectionListener(qcxxmgr);
		
		zjBut.addSelectionListener(manimgr);
		scBut.addSelectionListener(manimgr);
		
		ygxxBut.addSelectionListener(cwxxmgr);
		
		bzBut.addSelectionListener(pagemgr);
		szBut.addSelectionListener(pagemgr);
		czBut.addSelectionListener(pagemgr);
		xgssqBut.addSelectionListener(cwxxmgr);
		
	}
	
	public WsCllFirstPane getPane() {
		return pane;
	}

	/**
	 * Disposing the shell also disposes every SWT widget created above. Like other SWT calls, it
	 * must run on the display thread, and shell is still null if the asynchronous build has not
	 * run yet.
	 */
	public void disposePane() {
		shell.dispose();
	}

	/**
	 * Returns the row-editing group, which stays hidden until a caller makes it visible.
	 */
	public Composite getManCom() {
		return manCom;
	}

	public Composite getDrCom() {
		return drCom;
	}

	public Button getScBut() {
		return scBut;
	}

	public void setScBut(Button scBut) {
		this.scBut = scBut;
	}

	public MenuItem getXzmbBut() {
		return xzmbBut;
	}

	public void setXzmbBut(MenuItem xzmbBut) {
		this.xzmbBut = xzmbBut;
	}

	public MenuItem getDrXlsBut() {
		return drXlsBut;
	}

	public void setDrXlsBut(MenuItem drXlsBut) {
		this.drXlsBut = drXlsBut;
	}

	public MenuItem getDrSqsjBut() {
		return drSqsjBut;
	}

	public void setDrSqsjBut(MenuItem drSqsjBut) {
		this.drSqsjBut = drSqsjBut;
	}

	public MenuItem getDrYgxxBut() {
		return drYgxxBut;
	}

	public void setDrYgxxBut(MenuItem drYgxxBut) {
		this.drYgxxBut = drYgxxBut;
	}

	public Button getQcMenu() {
		return qcMenu;
	}

	public void setQcMenu(Button qcMenu) {
		this.qcMenu = qcMenu;
	}

	public void setDccgExcelBut(MenuItem dcExcelBut) {
		this.dccgExcelBut = dcExcelBut;
	}

	public Button getDcExcelMenu() {
		return dcExcelMenu;
	}

	public void setDcExcelMenu(Button dcExcelMenu) {
		this.dcExcelMenu = dcExcelMenu;
	}

	public void setDccwExcelBut(MenuItem dcExcelBut) {
		this.dccwExcelBut = dcExcelBut;
	}

	public Composite getQcCom() {
		return qcCom;
	}

	public Composite getYgxxCom() {
		return ygxxCom;
	}

	public Composite getDcCom() {
		return dcCom;
	}

	public void setDcCom(Composite dcCom) {
		this.dcCom = dcCom;
	}

	public Button getZjBut() {
		return zjBut;
	}

	public MenuItem getDccwExcelBut() {
		return dccwExcelBut;
	}

	public MenuItem getDccgExcelBut() {
		return dccgExcelBut;
	}

	public Button getDrMenu() {
		return drMenu;
	}

	public DisplayThread getDisplayThread() {
		return displayThread;
	}

	public Button getCwxxBut() {
		return cwxxBut;
	}

	public void setCwxxBut(Button cwxxBut) {
		this.cwxxBut = cwxxBut;
	}

	public Button getZqxxBut() {
		return zqxxBut;
	}

	public void setZqxxBut(Button zqxxBut) {
		this.zqxxBut = zqxxBut;
	}

	public Button getBzBut() {
		return bzBut;
	}

	public Button getCzBut() {
		return czBut;
	}

	public Button getSzBut() {
		return szBut;
	}

	public Composite getCzbzszCom() {
		return czbzszCom;
	}
}
