/*
 * Hosts an SWT toolbar inside an AWT component. The constructor puts an AWT Canvas in the centre
 * and creates the selection handlers. When the component gets a native peer, addNotify queues
 * initCellToolBar on the SWT display thread, which embeds a Shell in the canvas, builds the button
 * groups and wires their listeners. Every group composite starts hidden, so other code shows the
 * ones it needs through getters such as getManCom or getDrCom. The handlers pick an action from
 * the clicked widget's text and reach the cell pane through getPane.
 */
package com.mitetia.etp.gui.sb.sbPub;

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

/**
 * 纳税申报表，工具栏
 */
public class SbToolBar extends EmptyComponent {

	private static final long serialVersionUID = 1L;
	/**
	 * Supplies the SWT Display that runs the queued build and owns the embedded shell and its
	 * background colour.
	 */
	private DisplayThread displayThread;
	/**
	 * AWT host into which the SWT shell is embedded; it fills the centre of this component.
	 */
	private Canvas canvas;
	private SbFirstPane pane;
	/**
	 * Selection handlers made in the constructor and attached to widgets in initAction; each keeps
	 * this toolbar to reach the pane and the other buttons.
	 */
	private SbToolPageMgr pagemgr;
	private SbToolManiMgr manimgr;
	private SbToolCwxxMgr cwxxmgr;
	private SbToolDrxxMgr drxxmgr;
	private SbToolQcxxMgr qcxxmgr;
	private SbToolTextMgr textmgr;
	private Button dcExcelMenu;
	private Composite dcCom;
	private MenuItem dccgExcelBut;
	private MenuItem dccwExcelBut;
	private Composite manCom;
	private Button zjBut;
	private Button scBut;
	private Composite ygxxCom;
	private Button xgssqBut;
	private Button ygxxBut;
	/**
	 * cwxxBut and zqxxBut are assigned only through their setters; no init method here creates
	 * them.
	 */
	private Button cwxxBut;
	private Button zqxxBut;
	private Button czBut;
	private Button bzBut;
	private Button szBut;
	private Button drMenu;
	private Composite drCom;
	private MenuItem xzmbBut;
	private MenuItem drXlsBut;
	private MenuItem drYgxxBut;
	private MenuItem drSqsjBut;
	private MenuItem drDatBut;
	private Button qcMenu;
	private Composite qcCom;
	private MenuItem qcdyBut;
	private MenuItem qcsyyBut;
	private Composite czbzszCom;
	/**
	 * Set only when initCellToolBar runs on the display thread, so the shell and every widget
	 * field above stay null until then.
	 */
	private Shell shell;

	/**
	 * Reads the display thread through the pane's frame and application, so that chain must be
	 * ready at construction; only AWT objects and handlers are made here, no SWT widgets.
	 */
	public SbToolBar(SbFirstPane pane) {
		this.displayThread = pane.getSbframe().getEtpApp().getDisplayThread();
		this.canvas = new Canvas();
		this.pane = pane;
		setLayout(new BorderLayout());
		add(canvas, BorderLayout.CENTER);
		this.pagemgr = new SbToolPageMgr(this);
		this.manimgr = new SbToolManiMgr(this);
		this.cwxxmgr = new SbToolCwxxMgr(this);
		this.drxxmgr = new SbToolDrxxMgr(this);
		this.qcxxmgr = new SbToolQcxxMgr(this);
	}

	@Override
	public void addNotify() {
		super.addNotify();
		Display dis = displayThread.getDisplay();
		dis.asyncExec(new Runnable() {
			@Override
			public void run() {
				initCellToolBar();
			}
		});
	}

	/**
	 * 初始化格网工具栏
	 */
	private void initCellToolBar() {
		this.shell = SWT_AWT.new_Shell(displayThread.getDisplay(), canvas);
		// INHERIT_FORCE makes the children draw with the shell's background, the RGB 248, 248, 255
		// set next.
		this.shell.setBackgroundMode(SWT.INHERIT_FORCE);
		shell.setBackground(new Color(displayThread.getDisplay(), 248, 248,
				255));
		// Eight columns hold the seven direct children (manCom, the spacer label and five group
		// composites) in one row with no margins or gaps.
		GridLayout ca_parentpage_layout = new GridLayout(8, false);
		ca_parentpage_layout.verticalSpacing = 0;
		ca_parentpage_layout.marginWidth = 0;
		ca_parentpage_layout.marginHeight = 0;
		ca_parentpage_layout.horizontalSpacing = 0;
		ca_parentpage_layout.marginLeft = 0;
		shell.setLayout(ca_parentpage_layout);

		initManiPane();
		// Spacer that takes the spare width, so manCom stays at the left and the groups created
		// after it are pushed toward the right edge.
		Label qwlbl = new Label(shell, SWT.NONE);
		qwlbl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		initYgxxPane();
		initDrxxPane();
		initDcPane();
		initQcxxPane();
		initCzbzszPane();
		shell.layout();
		// Must come last, because it attaches listeners to buttons and menu items that the init
		// methods above have just created.
		initAction();
	}

	/**
	 * 初始化员工信息维护面板
	 */
	private void initYgxxPane() {
		// Two-column group, so ygxxBut and xgssqBut sit side by side; like every group it starts
		// hidden and is shown through getYgxxCom.
		this.ygxxCom = new Composite(shell, SWT.NONE);
		GridLayout cwxxlayout = new GridLayout(2, false);
		cwxxlayout.verticalSpacing = 0;
		cwxxlayout.marginWidth = 0;
		cwxxlayout.marginHeight = 0;
		cwxxlayout.horizontalSpacing = 0;
		this.ygxxCom.setLayout(cwxxlayout);

		this.ygxxBut = new Button(ygxxCom, SWT.NONE);
		this.ygxxBut.setText("员工信息维护");
		ygxxCom.layout();
		ygxxCom.setVisible(false);
		
		this.xgssqBut = new Button(ygxxCom, SWT.NONE);
		this.xgssqBut.setText("修改收入所属期");
	}

	private void initDrxxPane() {
		this.drCom = new Composite(shell, SWT.NONE);
		GridLayout drxxlayout = new GridLayout(1, false);
		drxxlayout.verticalSpacing = 0;
		drxxlayout.marginWidth = 0;
		drxxlayout.marginHeight = 0;
		drxxlayout.horizontalSpacing = 0;
		drCom.setLayout(drxxlayout);
		// Toggle button that opens a popup menu below itself; the menu listener keeps it pressed
		// only while the menu is open.
		this.drMenu = new Button(drCom, SWT.TOGGLE);
		this.drMenu.setText("导入数据");
		final Menu popup = new Menu(shell, SWT.POP_UP);
		this.drMenu.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Converts a point one button height below the event position to screen
				// coordinates; with e.x and e.y at 0 and a 24 px high button, the menu opens at
				// local point (0, 24), the lower-left corner.
				Point pt = SbToolBar.this.drMenu.toDisplay(new Point(e.x,
						e.y + SbToolBar.this.drMenu.getSize().y));
				popup.setLocation(pt);
				popup.setVisible(true);

			}
		});
		// Choosing an item also hides the menu, so any way of closing it pops the toggle back up.
		popup.addMenuListener(new MenuAdapter() {
			public void menuHidden(MenuEvent e) {
				SbToolBar.this.drMenu.setSelection(false);
			}

			public void menuShown(MenuEvent e) {
				SbToolBar.this.drMenu.setSelection(true);
			}
		});

		// These texts must match the strings SbToolDrxxMgr compares, or clicks do nothing.
		this.xzmbBut = new MenuItem(popup, SWT.PUSH);
		this.xzmbBut.setText("下载excel模板");

		this.drXlsBut = new MenuItem(popup, SWT.PUSH);
		this.drXlsBut.setText("导入excel数据");
		drCom.layout();
		drCom.setVisible(false);
	}

	private void initQcxxPane() {
		// Same toggle-and-popup pattern as initDrxxPane, for the two delete items routed to
		// qcxxmgr.
		this.qcCom = new Composite(shell, SWT.NONE);
		GridLayout drxxlayout = new GridLayout(1, false);
		drxxlayout.verticalSpacing = 0;
		drxxlayout.marginWidth = 0;
		drxxlayout.marginHeight = 0;
		drxxlayout.horizontalSpacing = 0;
		qcCom.setLayout(drxxlayout);
		this.qcMenu = new Button(qcCom, SWT.TOGGLE);
		this.qcMenu.setText("删除数据");
		final Menu popup = new Menu(shell, SWT.POP_UP);
		this.qcMenu.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Point pt = SbToolBar.this.qcMenu.toDisplay(new Point(e.x,
						e.y + SbToolBar.this.qcMenu.getSize().y));
				popup.setLocation(pt);
				popup.setVisible(true);

			}
		});
		popup.addMenuListener(new MenuAdapter() {
			public void menuHidden(MenuEvent e) {
				SbToolBar.this.qcMenu.setSelection(false);
			}

			public void menuShown(MenuEvent e) {
				SbToolBar.this.qcMenu.setSelection(true);
			}
		});
		this.qcdyBut = new MenuItem(popup, SWT.PUSH);
		this.qcdyBut.setText("删除当前项目数据");
		this.qcsyyBut = new MenuItem(popup, SWT.PUSH);
		this.qcsyyBut.setText("删除所有项目数据");
		qcCom.layout();
		qcCom.setVisible(false);
	}

	/**
	 * Add and delete row buttons; their labels are the exact strings SbToolManiMgr compares.
	 */
	private void initManiPane() {
		this.manCom = new Composite(shell, SWT.NONE);
		GridLayout manlayout = new GridLayout(2, false);
		manlayout.verticalSpacing = 0;
		manlayout.marginWidth = 0;
		manlayout.marginHeight = 0;
		manlayout.horizontalSpacing = 0;
		manCom.setLayout(manlayout);
		this.zjBut = new Button(manCom, SWT.NONE);
		this.zjBut.setText("增加行");
		this.scBut = new Button(manCom, SWT.NONE);
		this.scBut.setText("删除行");
		manCom.layout();
		manCom.setVisible(false);
	}

	private void initDcPane() {
		// Same toggle-and-popup pattern as initDrxxPane, for the two export items routed to
		// pagemgr.
		this.dcCom = new Composite(shell, SWT.NONE);
		GridLayout dcxxlayout = new GridLayout(1, false);
		dcxxlayout.verticalSpacing = 0;
		dcxxlayout.marginWidth = 0;
		dcxxlayout.marginHeight = 0;
		dcxxlayout.horizontalSpacing = 0;
		dcCom.setLayout(dcxxlayout);
		this.dcExcelMenu = new Button(dcCom, SWT.TOGGLE);
		this.dcExcelMenu.setText("导出excel");
		final Menu popup = new Menu(shell, SWT.POP_UP);
		this.dcExcelMenu.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Point pt = SbToolBar.this.dcExcelMenu.toDisplay(new Point(e.x,
						e.y + SbToolBar.this.dcExcelMenu.getSize().y));
				popup.setLocation(pt);
				popup.setVisible(true);

			}
		});
		popup.addMenuListener(new MenuAdapter() {
			public void menuHidden(MenuEvent e) {
				SbToolBar.this.dcExcelMenu.setSelection(false);
			}

			public void menuShown(MenuEvent e) {
				SbToolBar.this.dcExcelMenu.setSelection(true);
			}
		});
		this.dccgExcelBut = new MenuItem(popup, SWT.PUSH);
		this.dccgExcelBut.setText("导出正确数据");
		this.dccwExcelBut = new MenuItem(popup, SWT.PUSH);
		this.dccwExcelBut.setText("导出错误数据");
		dcCom.layout();
		dcCom.setVisible(false);
	}

	private void initCzbzszPane() {
		this.czbzszCom = new Composite(shell, SWT.NONE);
		// Nineteen columns for three buttons, so they fill the first three cells of a single row.
		GridLayout pagelayout = new GridLayout(19, false);
		pagelayout.verticalSpacing = 0;
		pagelayout.marginWidth = 0;
		pagelayout.marginHeight = 0;
		pagelayout.horizontalSpacing = 0;
		czbzszCom.setLayout(pagelayout);

		this.czBut = new Button(czbzszCom, SWT.NONE);
		this.czBut.setText("查找");
		this.bzBut = new Button(czbzszCom, SWT.NONE);
		this.bzBut.setText("帮助");

		this.szBut = new Button(czbzszCom, SWT.NONE);
		this.szBut.setText("设置");
		czbzszCom.setVisible(false);
	}

	/**
	 * Handlers branch on widget text, so one handler serves several widgets; pagemgr takes both
	 * export items plus the find, help and settings buttons.
	 */
	private void initAction() {
		this.dccgExcelBut.addSelectionListener(this.pagemgr);
		this.dccwExcelBut.addSelectionListener(this.pagemgr);
		this.xzmbBut.addSelectionListener(this.drxxmgr);
		this.drXlsBut.addSelectionListener(this.drxxmgr);
		this.qcdyBut.addSelectionListener(this.qcxxmgr);
		this.qcsyyBut.addSelectionListener(this.qcxxmgr);
		this.zjBut.addSelectionListener(this.manimgr);
		this.scBut.addSelectionListener(this.manimgr);
		this.ygxxBut.addSelectionListener(this.cwxxmgr);
		this.bzBut.addSelectionListener(this.pagemgr);
		this.szBut.addSelectionListener(this.pagemgr);
		this.czBut.addSelectionListener(this.pagemgr);
		this.xgssqBut.addSelectionListener(this.cwxxmgr);
	}

	public SbFirstPane getPane() {
		return pane;
	}

	public void disposePane() {
		// Needs initCellToolBar to have run, since shell is null before that; disposing the shell
		// also disposes every widget and popup menu built on it.
		shell.dispose();
	}

	public Composite getManCom() {
		return manCom;
	}

	public Composite getDrCom() {
		return drCom;
	}

	public Button getScBut() {
		return scBut;
	}

	/**
	 * Setters like this only replace the field; the listener from initAction stays on the widget
	 * made at init, not on the one passed in.
	 */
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
		return this.dccgExcelBut;
	}

	public Button getDrMenu() {
		return this.drMenu;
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
