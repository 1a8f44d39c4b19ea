/*
 * Embeds an SWT paging toolbar inside an AWT component. The constructor only places an empty
 * Canvas. addNotify then queues initCellToolBar on the SWT display thread, which creates a Shell
 * over that canvas, builds the paging row and an extra button, and attaches the listeners. Button
 * clicks come back to widgetSelected, which picks the action by the button's text, moves the cell
 * pane's BDPublicMethod to another page and mirrors the result in the current-page label. Other
 * classes feed the record and page counts through the setters, and every widget access must happen
 * on the SWT display thread after the queued build has run.
 */
package com.mitetia.etp.gui.sb.sbPub;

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

/*
 *
 * ClassName: SbToolPageBar
 * Description: 申报的工具翻页栏
 */
public class SbToolPageBar extends EmptyComponent implements SelectionListener {

    private static final long serialVersionUID = 1L;

    private SbFirstPane pane;//申报第一层框架

    /**
     * Native AWT host for the SWT shell; it must be displayable before SWT_AWT.new_Shell can embed
     * into it.
     */
    private Canvas canvas;// 画布

    /**
     * Created by initCellToolBar, so it and every widget field below stay null until the queued
     * build has run.
     */
    private Shell shell;// Swt窗口

    private DisplayThread displayThread;// 渲染线程

    private Composite pageCom;// 翻页面板
    private Label totalNums; // 总记录数
    private Label totalPage; // 总页数
    private Label currentPage;// 当前页数

    private Button homePage;// 首页
    private Button prevPage;// 上一页
    private Text pageText;// 填入页数
    private Button tzBut;// 跳转按钮
    private Button nextPage;// 下一页
    private Button lastPage;// 尾页

    private Button getysb;
    private Combo combo;
    private Composite comboCom; // 下拉框面板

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

    /**
     * Only the AWT side is set up here; no SWT widget exists until addNotify schedules the build.
     */
    public SbToolPageBar(SbFirstPane pane) {
        this.pane = pane;
        this.displayThread = pane.getSbframe().getEtpApp().getDisplayThread();
        canvas = new Canvas();
        setLayout(new BorderLayout());
        add(canvas, BorderLayout.CENTER);
    }

    /**
     *
     * @see java.awt.Container#addNotify()
     */
    @Override
    public void addNotify() {
        // super.addNotify must come first so the canvas gets its native peer, which
        // SWT_AWT.new_Shell needs.
        super.addNotify();
        Display dis = displayThread.getDisplay();
        // SWT widgets may only be created on their display's thread, so the build is queued there
        // rather than run on the AWT thread.
        dis.asyncExec(new Runnable() {
            @Override
            public void run() {
                initCellToolBar(dis);
            }
        });
    }

    private void initCellToolBar(Display dis) {
        // 新建SWT窗口
        shell = SWT_AWT.new_Shell(dis, canvas);
        // INHERIT_FORCE makes every child draw the shell's background colour set on the next line.
        shell.setBackgroundMode(SWT.INHERIT_FORCE);
        shell.setBackground(new Color(dis, 248, 248, 255));
        // 定义窗口布局
        GridLayout gl_shell_layout = new GridLayout(5, false);
        gl_shell_layout.verticalSpacing = 0;
        gl_shell_layout.marginTop = 0;
        gl_shell_layout.marginWidth = 6;
        gl_shell_layout.marginHeight = 0;
        gl_shell_layout.horizontalSpacing = 0;
        // Five columns hold the four children (page panel, 70x10 spacer, blank label, button), so
        // they sit on one row.
        shell.setLayout(gl_shell_layout);

        // 初始化所有面板
        initPagePane();
        Label lb = new Label(shell, SWT.NONE);
        lb.setLayoutData(new GridData(70, 10));
        Label l = new Label(shell, SWT.NONE);
        l.setText("              ");
        getysb = new Button(shell, SWT.NONE);
        getysb.setText("获取减免、低缴、已申报金额");
        shell.layout();

        // Listeners are attached only after initPagePane has created every button and the text
        // box; running this earlier would hit null fields.
        initAction();
    }

    private void initAction() {
        // Type 1 is the mode in which SbToolTextMgr accepts digits only.
        pageText.addVerifyListener(new SbToolTextMgr(1));
        // All six buttons share this object as listener, and widgetSelected tells them apart by
        // their text.
        homePage.addSelectionListener(this);
        prevPage.addSelectionListener(this);
        nextPage.addSelectionListener(this);
        lastPage.addSelectionListener(this);
        tzBut.addSelectionListener(this);
        getysb.addSelectionListener(this);
    }

    /**
     * Description: 初始化翻页面板 @return void
     */
    private void initPagePane() {
        pageCom = new Composite(shell, 16777224);
        // Thirty columns leave room for the sixteen controls created below, so the whole paging
        // bar stays on one line.
        GridLayout pagelayout = new GridLayout(30, false);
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
        // This 36-pixel width hint is given to both pageText and totalNums.
        gridD = new GridData();
        gridD.widthHint = 36;
        tzBut = new Button(pageCom, SWT.NONE);
        tzBut.setText("跳转至");
        pageText = new Text(pageCom, SWT.NONE);
        pageText.setBackground(new Color(displayThread.getDisplay(), 255, 255, 255));
        // Starts at 1 to match the initial current-page label.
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
        gridD.widthHint = 30;
        totalPage.setLayoutData(gridD);
        Label pageLabel = new Label(pageCom, SWT.NONE);
        pageLabel.setText("页  ");
        Label totalcLabel = new Label(pageCom, SWT.NONE);
        totalcLabel.setText("  第");

        currentPage = new Label(pageCom, SWT.NONE);
        currentPage.setText("1");
        currentPage.setAlignment(SWT.CENTER);
        gridD = new GridData();
        gridD.widthHint = 20;
        currentPage.setLayoutData(gridD);
        Label currentLabel = new Label(pageCom, SWT.NONE);
        currentLabel.setText("页     ");
        pageCom.layout();
        pageCom.setVisible(true);

    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        // Selections from anything other than a Button are ignored.
        if (e.getSource().getClass() == Button.class) {
            Button but = (Button) e.getSource();
            BDPublicMethod method = pane.getCellPane().getMethod();
            // This local shadows the shell field: it is the cell pane's shell and parents the
            // message box below.
            Shell shell = pane.getCellPane().getShell();
            method.getCurSheet();
            if (but.getText().equals("首页")) {
                // Every page move is wrapped in setSjkzbj(0) before and setSjkzbj(1) after.
                method.setSjkzbj(0);
                method.switchPage(1);
                // The target page is known to be 1, so the label is set directly instead of being
                // read back.
                setCurrentPage(1);
                method.setSjkzbj(1);
            } else if (but.getText().equals("上一页")) {
                method.setSjkzbj(0);
                method.lastPage();
                // Previous and next let the method decide the new page, so the label is read back
                // from getCurrentpage().
                setCurrentPage(method.getCurrentpage());
                method.setSjkzbj(1);
            } else if (but.getText().equals("下一页")) {
                method.setSjkzbj(0);
                method.nextPage();
                setCurrentPage(method.getCurrentpage());
                method.setSjkzbj(1);
            } else if (but.getText().equals("尾页")) {
                method.setSjkzbj(0);
                // pageNum() supplies the last page; with 4 pages, both switchPage and the label
                // get 4.
                method.switchPage(method.pageNum());
                setCurrentPage(method.pageNum());
                method.setSjkzbj(1);
            } else if (but.getText().equals("跳转至")) {
                // The jump target must lie within 1 to getYs(); anything else, including an empty
                // box, shows a message instead of moving.
                if ((getPageText() <= method.getYs()) && (getPageText() > 0)) {
                    method.setSjkzbj(0);
                    method.switchPage(getPageText());
                    setCurrentPage(method.getCurrentpage());
                    method.setSjkzbj(1);
                } else {
                    // With getYs() at 5, typing 7 or leaving the box empty (read as 0) lands here;
                    // typing 3 takes the branch above and switches to page 3.
                    MessageBox messageBox = new MessageBox(shell, SWT.YES);
                    messageBox.setText("提示");
                    messageBox.setMessage("跳转的页不在当前页数范围！");
                    messageBox.open();
                }
            }
        }
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /**
     *
     * Description: 设置总记录数
     *
     * @param totalNums
     * @return void
     */
    public void setTotalNums(int totalNums) {
        // Like the other setters, this works only on the SWT display thread once initCellToolBar
        // has created the labels; 120 shows as "120".
        this.totalNums.setText(String.valueOf(totalNums));
    }

    /**
     *
     * Description: 设置当前总页数
     *
     * @param totalPage
     * @return void
     */
    public void setTotalPage(int totalPage) {
        this.totalPage.setText(String.valueOf(totalPage));
    }

    /**
     *
     * Description: 设置当前页数
     *
     * @param currentPage
     * @return void
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage.setText(String.valueOf(currentPage));
    }

    /*
     * Description: 得到当前页数
     * @return int
     */
    public int getCurrentPage() {
        // The label holds only the initial "1" or values written by setCurrentPage, so the parse
        // succeeds.
        return Integer.valueOf(currentPage.getText());
    }

    // 获取当前填入页数
    public int getPageText() {
        // The verify listener only lets digits be typed, but the box can still be empty; that
        // and any other text that is not a page number give 0.
        try {
            return Integer.parseInt(pageText.getText().trim());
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
     * Field pane.
     *
     * @return the pane
     */
    public SbFirstPane getPane() {
        return pane;
    }

    public Composite getComboCom() {
        return comboCom;
    }

    public Button getGetysb() {
        return getysb;
    }

}
