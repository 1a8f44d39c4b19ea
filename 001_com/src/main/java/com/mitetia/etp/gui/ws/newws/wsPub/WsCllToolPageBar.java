/*
 * Hosts an SWT paging toolbar inside an AWT component. The constructor places a Canvas in the
 * centre. Once the component gains a native peer, addNotify queues the SWT build onto the shared
 * display thread. There a shell bound to the canvas gets the page controls, a spacer and a
 * read-only combo of declaration items, and only then the listeners. Clicks on the page buttons
 * drive the cell pane's WsCllBDPublicMethod: each page change is wrapped in setSjkzbj(0) before
 * and setSjkzbj(1) after, and the current-page label is refreshed. The public setters let other
 * panes update the record and page counts.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.DisplayThread;

import java.awt.BorderLayout;
import java.awt.Canvas;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class WsCllToolPageBar extends EmptyComponent  implements SelectionListener {

  private static final long serialVersionUID = 1L;

  private WsCllFirstPane pane;
	/**
	 * Native host for the SWT shell; SWT_AWT.new_Shell attaches the shell to it, so the canvas
	 * must be displayable first.
	 */
	private Canvas canvas;
	private Shell shell;
  /**
   * Source of the SWT Display; the widgets below are created on that display's thread through
   * asyncExec.
   */
  private DisplayThread displayThread;
	private Composite pageCom;
	private Label totalNums;
	private Label totalPage;
	private Label currentPage;
	private Button homePage;
	private Button prevPage;
	private Text pageText;
	private Button tzBut;
	private Button nextPage;
	private Button lastPage;
	private Combo combo;
	private Composite comboCom;
	public DisplayThread getDisplayThread() {
		return displayThread;
	}
	public void setDisplayThread(DisplayThread displayThread) {
		this.displayThread = displayThread;
	}
	public Combo getCombo() {
		return combo;
	}
	public void setCombo(Combo combo) {
		this.combo = combo;
	}

public WsCllToolPageBar(WsCllFirstPane pane){
		this.pane=pane;
		// Read through the pane chain at construction, so the pane must already reach its frame
		// and application here.
		this.displayThread=this.pane.getWsframe().getEtpApp().getDisplayThread();
		canvas = new Canvas();
		setLayout( new BorderLayout());
		add( canvas, BorderLayout.CENTER);
	}
	
	public void addNotify(){
		// super.addNotify() creates the peer the canvas needs before SWT_AWT can embed a shell.
		// The build is queued with asyncExec because SWT widgets may only be made on the display's
		// own thread, and it runs later, not before addNotify returns.
		super.addNotify();
		final Display dis = displayThread.getDisplay();
		dis.asyncExec(  new Runnable(){
			public void run() {
				initCellToolBar(dis);
			}
		});
	}
	
	private void initCellToolBar(Display dis) {
		shell = SWT_AWT.new_Shell(dis, canvas);
		shell.setBackgroundMode(SWT.INHERIT_FORCE);
    shell.setBackground(new org.eclipse.swt.graphics.Color(dis, 248, 248, 255));
	  
	  
		// Three columns, one for each child added next: the page pane, a 70 by 10 spacer label,
		// and the combo composite.
		GridLayout gl_shell_layout = new GridLayout(3, false);
		gl_shell_layout.verticalSpacing = 0;
		gl_shell_layout.marginTop = 0;
		gl_shell_layout.marginWidth = 5;
		gl_shell_layout.marginHeight = 0;
		gl_shell_layout.horizontalSpacing = 0;
		shell.setLayout(gl_shell_layout);
		initPagePane();
		Label lb = new Label(shell, SWT.NONE);   
		lb.setLayoutData(new GridData(70,10));
		initZmXzSel();
		shell.layout();
	    // Listeners are attached last because initAction dereferences the buttons and text box
	    // that initPagePane creates; calling it earlier would throw NullPointerException.
	    initAction();
	}
	private void initZmXzSel() {
	    	comboCom = new Composite(shell, SWT.NONE);
			GridLayout pagelayout = new GridLayout(1, false);
			pagelayout.verticalSpacing = 0;
			pagelayout.marginWidth = 0;
			pagelayout.marginHeight = 0;
			pagelayout.horizontalSpacing = 0;
			pagelayout.marginTop = 0;
			comboCom.setLayout(pagelayout);
			GridData gridD = new GridData();
			gridD.horizontalAlignment = 256;
			gridD.verticalAlignment = 16;
			comboCom.setLayoutData(gridD);
		    combo = new Combo(comboCom, SWT.READ_ONLY);
		    String[] items = new String[] {
		    		"-------- 请选择申报项目  --------",
		    		"月度工资薪金（国内）",
		    		"月度工资薪金（外籍）",
		    		"全年一次性奖金（国内）",
		    		"全年一次性奖金（外籍）",
		            "非工资薪金所得（国内）",
		            "非工资薪金所得（外籍）",
		            "补发以往月份工资(国内)",		    			
					"企业年金（国内）",
					"个人提前退休取得补贴收入（国内）",
					"数月奖金（外籍）",
					"因解除劳动关系的经济补偿收入（国内）",
					"因解除劳动关系的经济补偿收入（外籍）"
		    };
		    combo.setItems(items);
		    // Index 0 is the dashed prompt line, so the combo starts on the prompt rather than on
		    // a declaration item.
		    combo.select(0);
		    combo.setVisible(true);
		    comboCom.layout();
		    comboCom.setVisible(true);
	}
	private void initAction() {
		// Type 1 makes the jump box accept only digit input, which getPageText then parses.
		pageText.addVerifyListener(new WsCllToolTextMgr(1));
		homePage.addSelectionListener(this);
		prevPage.addSelectionListener(this);
		nextPage.addSelectionListener(this);
		lastPage.addSelectionListener(this);
		tzBut.addSelectionListener(this);
	}
	
	private void initPagePane() {
		pageCom = new Composite(shell, 16777224);
		// Sixteen columns match the sixteen children added below (four navigation buttons, the
		// jump button, the text box and ten labels), so they all sit in one row.
		GridLayout pagelayout = new GridLayout(16, false);
		pagelayout.verticalSpacing = 0;
		pagelayout.marginWidth = 0;
		pagelayout.marginHeight = 0;
		pagelayout.horizontalSpacing = 0;
		pageCom.setLayout(pagelayout);
		GridData gridD = new GridData();
		gridD.horizontalAlignment = 128;
		gridD.verticalAlignment = 16;
		pageCom.setLayoutData(gridD);
		homePage = new Button(pageCom, SWT.NONE);
		homePage.setText("首页");
		
		prevPage = new Button(pageCom, SWT.NONE);
		prevPage.setText("上一页");

		nextPage = new Button(pageCom, SWT.NONE);
		nextPage.setText("下一页");

		lastPage = new Button(pageCom, SWT.NONE);
		lastPage.setText("尾页");
		
		// This 36-pixel width hint is applied to both pageText and totalNums, so the two share one
		// GridData instance.
		gridD = new GridData();
		gridD.widthHint = 36;
		tzBut = new Button(pageCom, SWT.NONE);
		tzBut.setText("跳转至");
		
		pageText = new Text(pageCom, SWT.NONE);
		pageText.setBackground(new org.eclipse.swt.graphics.Color(displayThread.getDisplay(), 255, 255, 255));
		pageText.setText("1");
		pageText.setLayoutData(gridD);
		
		Label tzzpLabel = new Label(pageCom, SWT.NONE);
		tzzpLabel.setText("页  ");
		
		Label totalnLabel = new Label(pageCom, SWT.NONE);
		totalnLabel.setText(" 共");

		totalNums = new Label(pageCom, SWT.NONE);
		totalNums.setText("0");
		totalNums.setAlignment(SWT.CENTER);
		totalNums.setLayoutData(gridD);

		Label recordLabel = new Label(pageCom, SWT.NONE);
		recordLabel.setText("条记录  ");
		
		Label totalpLabel = new Label(pageCom, SWT.NONE);
		totalpLabel.setText("  共");
		
		totalPage = new Label(pageCom, SWT.NONE);
		totalPage.setText("1");
		totalPage.setAlignment(SWT.CENTER);
		
		gridD = new GridData();
		gridD.widthHint  = 30;
		totalPage.setLayoutData(gridD);
		
		Label pageLabel = new Label(pageCom, SWT.NONE);
		pageLabel.setText("页  ");		
		
		Label totalcLabel = new Label(pageCom, SWT.NONE);
		totalcLabel.setText("  第");
		
		currentPage = new Label(pageCom, SWT.NONE);
		currentPage.setText("1");
		currentPage.setAlignment(SWT.CENTER);
		
		gridD = new GridData();
		gridD.widthHint  = 20;
	    currentPage.setLayoutData(gridD);
		Label currentLabel = new Label(pageCom, SWT.NONE);
    currentLabel.setText("页     ");	    


    pageCom.layout();
    pageCom.setVisible(true);
	}

	/**
	 *  提供按钮点击状态时动作的响应
	 */
	public void widgetSelected( SelectionEvent e) {
	// Exact class comparison: only plain Button sources are handled, and each is told apart by its
	// label text, so changing a button's text stops its branch from matching.
	if (e.getSource().getClass() == Button.class) {
		  Button but=(Button) e.getSource();
		  WsCllBDPublicMethod method=pane.getCellPane().getWsmethod();
		  final Shell shell = pane.getCellPane().getShell();
		  method.getCurSheet();
		  if (but.getText().equals("首页")) {		
			  // The sjkzbj flag is cleared before each page change and set back to 1 after it; the
			  // same 0-then-1 bracket appears in every branch that moves the page.
			  method.setSjkzbj(0);
			  method.switchPage(1);
			  setCurrentPage(1);
			  method.setSjkzbj(1);
		  }
		  else if (but.getText().equals("上一页")) {
			  method.setSjkzbj(0);
			  method.lastPage();
			  setCurrentPage(method.getCurrentpage());
			  method.setSjkzbj(1);
		  }
		  else if (but.getText().equals("下一页")) {
			  method.setSjkzbj(0);
			  method.nextPage();
			  setCurrentPage(method.getCurrentpage());
			  method.setSjkzbj(1);
		  }
		  else if (but.getText().equals("尾页")) {
			  method.setSjkzbj(0);
			  // pageNum() gives the last page number; for example, with 7 pages switchPage(7) is
			  // called and the label shows 7.
			  method.switchPage(method.pageNum());
			  setCurrentPage(method.pageNum());
			  method.setSjkzbj(1);
		  }
		  else if (but.getText().equals("跳转至")){
			  // getPageText() returns 0 for a cleared or unparsable box, so the <=0 test also
			  // rejects empty input. With getYs() at 5, an entry of 7 or an empty box shows the
			  // message, while 3 switches to page 3.
			  if (getPageText()>method.getYs()||getPageText()<=0){
			  	    MessageBox messageBox = new MessageBox(shell, 64);
					messageBox.setText("提示");
					messageBox.setMessage("跳转的页不在当前页数范围！");
					messageBox.open();
			  }else{
				  method.setSjkzbj(0);
				  method.switchPage(getPageText());
				  // The label is read back from the method object rather than from the typed
				  // value, so it reflects the page actually shown.
				  setCurrentPage(method.getCurrentpage());
				  method.setSjkzbj(1);
			  }
		}
	}

}
	public void setTotalNums(int totalNums) {
		this.totalNums.setText(String.valueOf(totalNums));
	}

	public void setTotalPage(int totalPage) {
		this.totalPage.setText(String.valueOf(totalPage));
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage.setText(String.valueOf(currentPage));
	}
	public int getCurrentPage() {
		// Parses the label text, which holds either the initial 1 or an int written by
		// setCurrentPage.
		return Integer.valueOf(this.currentPage.getText());
	}
	/**
	 * This parses the trimmed box text. A cleared box, or any other text that is not a page
	 * number, gives 0.
	 */
	public int getPageText() {
		try {
			return Integer.parseInt(this.pageText.getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}	
	public Composite getPageCom() {
		return pageCom;
	}

	public Button getTzBut() {
		return tzBut;
	}

	public void setTzBut(Button tzBut) {
		this.tzBut = tzBut;
	}

	/**
	 * Default selection, such as Enter on a widget, is ignored; only widgetSelected reacts.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		
}

	public WsCllFirstPane getPane() {
		return pane;
	}
	public Composite getComboCom() {
		return comboCom;
	}
	
}
