/*
 * Shows a document-modal dialog that lists payment-agreement records, one radio-button row each,
 * and submits the chosen agreement number together with the held NsrwqjxxGridlb list through
 * GrsdsJkUtil.jktj. Each constructor stores its caller and a type flag, builds the layout, fills
 * the rows with setDatData and then shows itself. The layout is built first because setDatData
 * relies on tec, bg and jsp. OK starts a LoadingWorker naming jkprocess, which reads the choice
 * through getSelectedValue, asks for confirmation, submits, and turns the replies into a message
 * box. After at least one successful item it updates the caller according to type and disposes.
 */
package com.mitetia.grsds.ui.jk;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.db.model.NsrwqjxxGridlb;
import com.mitetia.grsds.db.model.SfxyxxGridlb;
import com.mitetia.grsds.modules.webservice.GrsdsJkUtil;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.grsds.ui.zf.GrsdsWqjsfDialog;

import craky.component.JImagePane;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.componentc.JCScrollPane;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;

public class XzsfxyDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = -4606945120698975536L;
	
	/**
	 * type holds one of these two values, and jkprocess uses it to decide which caller to update
	 * after a successful payment.
	 */
	private static final int JKBJ = 1;
	
	private static final int WQJBJ = 2;
	
	private EmptyComponent centerPane;

	private JMPageTable pagingTable;

	private GrsdsWqjsfDialog wqjframe;
	
	/**
	 * Passed unchanged to GrsdsJkUtil.jktj when paying.
	 */
	private List<NsrwqjxxGridlb> lbs;
	
	private JKFrame jkframe;
	
	private int type;//1：缴款按钮，2：未清缴税信息
	
	private JImagePane tec;//内容panel
	
	private ButtonGroup bg;
	
	private JCScrollPane jsp;
	
	/**
	 * Client-property key under which each radio button keeps its SfxyxxGridlb row; setDatData
	 * writes it and getSelectedValue reads it back.
	 */
	private final String DATMJ = "DATMJ";

	/**
	 * Replaced on every OK click; jkprocess hides and reshows it around the confirmation prompt.
	 */
	private LoadingWorker loading;
	
	/**
	 * 未清缴点击缴款
	 * @param frame
	 */
	public XzsfxyDialog(GrsdsWqjsfDialog frame , List<NsrwqjxxGridlb> lbs,List<SfxyxxGridlb> sfxylist) {
		super(frame, "请选择缴款帐号", Dialog.ModalityType.DOCUMENT_MODAL);
		this.wqjframe = frame;
		this.lbs=lbs;
		this.type=WQJBJ;
		initUI();
		setDatData(sfxylist);
		// The dialog is document-modal, so in Swing this call blocks until the dialog is hidden or
		// disposed; everything above must already be in place.
		setVisible(true);
	}
	
	/**
	 * 缴款按钮
	 * @param frame
	 */
	public XzsfxyDialog(JKFrame frame , List<NsrwqjxxGridlb> lbs , List<SfxyxxGridlb> sfxylist) {
		super(frame, "请选择缴款帐号", Dialog.ModalityType.DOCUMENT_MODAL);
		this.jkframe = frame;
		this.lbs=lbs;
		this.type=JKBJ;
		initUI();
		setDatData(sfxylist);
		setVisible(true);
	}
	
	private void initUI() {
		setResizable(false);
		setTitle("请选择缴款帐号");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(new Dimension(500, 300));
		((JComponent)getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		setLayout(new BorderLayout());
		// Runs after setSize, so the centring on the owner passed to super uses the 500x300 size.
		setLocationRelativeTo(getOwner());
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
			}
		});
		
		centerPane = new EmptyComponent();
		centerPane.setPreferredSize(new Dimension(500,300));
		centerPane.setLayout(new BorderLayout());
		
		initHeaderUI();
		
		// Runs after initHeaderUI so the button bar sits SOUTH and the list CENTER of centerPane;
		// it also creates bg, which setDatData needs.
		initcenterpanel();
		
		add(centerPane,BorderLayout.CENTER);
	}
	
	private void initHeaderUI() {
		JPanel pane = new JPanel();
		pane.setBackground(Color.WHITE);
		pane.setLayout(new LineLayout(0,0,0,LineLayout.VERTICAL));
		EmptyComponent butinfo  = new EmptyComponent();
		butinfo.setPreferredSize(new Dimension(800, 40));
		butinfo.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
		JMButton query = new JMButton("确定");
		query.setActionCommand("QD");
		query.addActionListener(this);
		query.setPreferredSize(new Dimension(68, 23));
		butinfo.add(query, "End");
		JMButton zf = new JMButton("取消");
		zf.setActionCommand("QX");
		zf.addActionListener(this);
		zf.setPreferredSize(new Dimension(68, 23));
		butinfo.add(zf, "End");
		pane.add(butinfo, "StartFill");
		centerPane.add(pane,BorderLayout.SOUTH);
	}
	
	private void initcenterpanel(){
		JPanel mainPane = new JPanel();
		mainPane.setBackground(new Color(255,255,255,210));
		mainPane.setLayout(new BorderLayout());
		bg = new ButtonGroup();
		initDat(mainPane);
		centerPane.add(mainPane,BorderLayout.CENTER);
	}
	
	private void initDat(JPanel mainPane) {
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		//内容面板
		tec = new JImagePane();
		tec.setBackground(new Color(255,255,255,210));
		tec.setLayout(new LineLayout(0,0,0,LineLayout.VERTICAL));
		//标题面板
		BackgroudImagePanle titlepane = new BackgroudImagePanle(EtpUtil.getImage("backbar.png"));
		titlepane.setPreferredSize(new Dimension(-1, 30));
		titlepane.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		// Header widths 50/220/200 roughly match the row widths in setDatData (radio 50, labels
		// 210 and 190, plus 10-pixel FlowLayout gaps); a separator is added before the second and
		// third titles.
		String [] tnames = {"选择","扣缴帐号信息","三方协议号"};
		for (int i = 0; i < tnames.length; i++) {
			JCLabel lb = new JCLabel(tnames[i]);
			lb.setHorizontalAlignment(JCLabel.CENTER);
			switch (i) {
			case 0:
				lb.setPreferredSize(new Dimension(50, 27));
				break;
			case 1:
				lb.setPreferredSize(new Dimension(220, 27));
				BackgroudImagePanle sep = new BackgroudImagePanle(
						UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));
				sep.setPreferredSize(new Dimension(2, 20));
				titlepane.add(sep);
				break;
			case 2:
				lb.setPreferredSize(new Dimension(200, 27));
				sep = new BackgroudImagePanle(UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));
				sep.setPreferredSize(new Dimension(2, 20));
				titlepane.add(sep);
				break;
			default:
				break;
			}
			titlepane.add(lb);
		}
		ec.add(titlepane,BorderLayout.NORTH);
		jsp = new JCScrollPane();
		jsp.setAlpha(0.3f);
		jsp.setHeaderVisible(false);
		jsp.setViewportView(tec);
		jsp.setBackground(Color.WHITE);
    	ec.add(jsp,BorderLayout.CENTER);
		mainPane.add(ec,BorderLayout.CENTER);
    }
	
	private void setDatData(List<SfxyxxGridlb> data){
		// Clears earlier rows; a null or empty list leaves the panel empty.
		tec.removeAll();
		if (data != null && !data.isEmpty()) {
			int i = 0;
			for (SfxyxxGridlb vo : data) {
				i++;
				EmptyComponent ec = new EmptyComponent();
		        ec.setLayout(new FlowLayout(FlowLayout.LEFT,10,0));
		        ec.setPreferredSize(new Dimension(-1, 35));
		        ec.setBorder(BorderFactory.createCompoundBorder(
		        		new MatteBorder(0,0,1,0,new Color(230,230,230)),
		        		new EmptyBorder(0,3,0,3)));
		        JCRadioButton rb = new JCRadioButton();
		        // Keeps the row object on its own button so the selection maps back to its record
		        // without an index.
		        rb.putClientProperty(DATMJ, vo);
		        rb.setPreferredSize(new Dimension(50,27));
		        // Sharing one group makes the choices mutually exclusive; no button starts
		        // selected, so getSelectedValue returns null until the user picks one.
		        bg.add(rb);
		        ec.add(rb);
		        
		        JCLabel yhlb = new JCLabel(vo.getJkzh());
		        yhlb.setPreferredSize(new Dimension(210,27));
		        yhlb.setHorizontalAlignment(JCLabel.CENTER);
		        ec.add(yhlb);
		        
		        // String concatenation turns a null agreement number into the text null.
		        JCLabel rslb = new JCLabel(vo.getSfxyh()+"");
		        rslb.setPreferredSize(new Dimension(190,27));
		        rslb.setHorizontalAlignment(JCLabel.CENTER);
		        ec.add(rslb);
		        
		        tec.add(ec,"StartFill");
			}
		}
		// Repaint and validate after adding rows so the scroll pane picks up the new content size.
		tec.repaint();
        tec.validate();
        jsp.repaint();
        jsp.validate();
	}
	
	@SuppressWarnings("unused")
	private void initPagingTable2() {
		String[] columns_name = { "选择", "扣缴帐号信息", "三方协议号" };
		@SuppressWarnings("rawtypes")
		Class[] columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columns_name.length; i++) {
			if(i==0){
				columnsClass[0] = XzsfxyCkBoxCellRender.class;
			}else{
				columnsClass[i] = RowCenterRenderer.class;
			}
		}
		String[] getMethodsName = { "", 
				"getJkzh", "getSfxyh" };

		int[] columnsWidth = { 50, 240, 200 };
		int[] columnWidthModel = {1,3,3};

		pagingTable.getTable().setRowSelectionAllowed(true);
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName,
				null);
		pagingTable.setColumnsWidthData(columnsWidth, columnWidthModel);
		pagingTable.setRefreshVisible(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("QD")) {
			//缴款处理
			loading = new LoadingWorker(this, this, "jkprocess");
			loading.execute();
		} else if (e.getActionCommand().equals("QX")) {
			dispose();
		}
	}

	@SuppressWarnings("unchecked")
	public JCMessageBox jkprocess() {
		int option;
		JCMessageBox box = null;
		//1. 获取扣款协议号
		SfxyxxGridlb xy = getSelectedValue();
		// Hidden while the user answers the prompts below, and shown again once the confirmation
		// has been answered.
		loading.setVisible(false);
		if(xy==null){
			box = JCMessageBox.createInformationMessageBox(this, "提示", "请选择需要缴款的账号。");
			return box;
		}
		option = JCMessageBox.createQuestionMessageBox(this, "提示", "您确认缴款吗?").open();
		loading.setVisible(true);
		// Any answer other than 4 from open() cancels quietly: null is returned and no request is
		// sent.
		if (option != 4) {
			return null;
		}
		String sfxyh = xy.getSfxyh();
		//2. 请求缴款
		Map<String,Object> map = GrsdsJkUtil.jktj(lbs, sfxyh);
		if(map!=null && map.get("list")!=null){
			StringBuilder sb = new StringBuilder();
    		boolean jkcg = false;
    		// Example: replies [{kkfhDm=000, dzsphm=A, sjje blank}, {kkfhDm=999}] give the success
    		// heading once, a line with number A and amount 0, then one failure line, leaving jkcg
    		// true.
    		for(Map<String,String> resultMap:(List<Map<String,String>>)map.get("list")){
    			String dzsphm = resultMap.get("dzsphm");
    			String kkfhDm = resultMap.get("kkfhDm");
    			if(StringUtils.isNotBlank(kkfhDm) && kkfhDm.equals("000")){//交库回执 kkfh_dm 缴款成功
    				if(!jkcg){
    					sb.append("缴款成功。<br/>");
    				}
    				jkcg = true;//就算有一个成功  那么就算成功
    				String sjse = StringUtils.isBlank(resultMap.get("sjje"))?"0":resultMap.get("sjje");
    				sb.append("电子税票号码为：").append(dzsphm).append("，实缴税额为：").append(sjse).append("<br/>");
    			}else{
    				sb.append("缴款失败。<br/>");
    			}
    		}
    		// After any success the caller is updated and this dialog disposed before the summary
    		// box is built; the box still uses this dialog as its parent.
    		if(jkcg){
    			if(type==WQJBJ){
    				// WQJBJ sets a flag on the owner list and re-queries it; JKBJ disables the
    				// owner's pay button instead.
    				wqjframe.setKjbj(1);
        			wqjframe.cxProcess();
        		}else if(type==JKBJ){
    				//更新 缴款按钮状态
    				jkframe.getJkBut().setEnabled(false);
    			}
    			dispose();
    		}
    		box = JCMessageBox.createInformationMessageBox(this,jkcg?"缴款成功":"缴款失败", sb.toString());
    		// Widened on success because those lines carry ticket numbers and amounts.
    		if(jkcg) box.setWidth(500);
    		return box;
		}else if(map!=null){
			String ywreason = (String)map.get("ywreason");
			String ywmessage = (String)map.get("ywmessage");
			if(StringUtils.isNotBlank(ywmessage) || StringUtils.isNotBlank(ywreason)){
				// This branch opens its own box and leaves box null, so the caller receives null
				// here.
				JCMessageBox.createInformationMessageBox(this,"缴款失败", ywmessage+"<BR/>原因:"+ywreason).open();
			}else{
				box= JCMessageBox.createInformationMessageBox(this, "缴款失败","缴款失败");
			}
		}else{
			box= JCMessageBox.createInformationMessageBox(this, "缴款失败","缴款失败");
		}
		return box;
	}
	
	
	/**
	 * Walks bg in insertion order and returns the row object of the first selected button, or null
	 * when none is selected; a ButtonGroup allows at most one selection.
	 */
	public SfxyxxGridlb getSelectedValue() {
		SfxyxxGridlb vo = null;
		if(bg!=null){
			for (Enumeration<AbstractButton> rbs = bg.getElements(); rbs.hasMoreElements();) {
				JCRadioButton rb = (JCRadioButton) rbs.nextElement();
				if (rb.isSelected()) {
					vo = (SfxyxxGridlb) rb.getClientProperty(DATMJ);
					break;
				}
			}
		}
		return vo;
	}
}
