/*
 * Shows a modal list of payment accounts, one radio-button row per SfxyxxGrid, and submits a
 * payment for the application selected in the owning frame's table. The constructors build the
 * header and the column titles, fill the rows, then open the dialog. On confirm, jkProcess reads
 * the picked account through getSelectedValue, asks for confirmation and calls Jk.submitDkfpJk. It
 * then parses the returned XML and updates the matching entries in CurrentUser's application list,
 * which both its success path and its failure path push back into the frame's shared table.
 * jkProcess returns the message box for the caller to show.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizcall.jk.Jk;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyfp.model.Dkfpsqd;
import com.mitetia.etax.bizimpl.qyfp.model.SfxyxxGrid;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.LoadingWorker;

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
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;

public class XzsfxyDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = -4606945120698975536L;
	private EmptyComponent centerPane;
	private JMPageTable pagingTable;
	private SbdkfpsqdFrame frame;
	private int type;
	private JImagePane tec;
	private ButtonGroup bg;
	private JCScrollPane jsp;
	
	final private String DATMJ = "DATMJ";
	/**
	 * type defaults to 1 here. Because the dialog is modal, setVisible(true) at the end blocks
	 * until the dialog closes, so the rows must be filled before it.
	 */
	public XzsfxyDialog(SbdkfpsqdFrame frame,List<SfxyxxGrid> sfxylist) {
		super(frame, "请选择缴款帐号", Dialog.ModalityType.DOCUMENT_MODAL);
		this.frame = frame;
		type = 1;
		initUI();
		setDatData(sfxylist);
		setVisible(true);
	}
	
	public XzsfxyDialog(SbdkfpsqdFrame frame,List<SfxyxxGrid> sfxylist,int type) {
		super(frame, "请选择缴款帐号", Dialog.ModalityType.DOCUMENT_MODAL);
		this.frame = frame;
		this.type = type;
		initUI();
		setDatData(sfxylist);
		setVisible(true);
	}

	private void initUI() {
		setResizable(false);
		setTitle("请选择缴款帐号");
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(new Dimension(500, 300));
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setLocationRelativeTo(getOwner());
		getContentPane().setLayout(new BorderLayout());
		// The closing handler does nothing extra; DISPOSE_ON_CLOSE alone closes the dialog.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			}
		});

		// 根面板
		centerPane = new EmptyComponent();
		centerPane.setPreferredSize(new Dimension(500, 300));
		centerPane.setLayout(new BorderLayout());

		initHeaderUI();
		
		initcenterpanel();
		
		add(centerPane, BorderLayout.CENTER);
	}

	private void initHeaderUI() {
		JPanel pane = new JPanel();
		pane.setBackground(Color.WHITE);
		pane.setLayout(new LineLayout(0, 0, 0, 1));
		
		EmptyComponent butinfo = new EmptyComponent();
		butinfo.setPreferredSize(new Dimension(800, 40));
		butinfo.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
		
		JMButton qd = new JMButton("确定");
		qd.setActionCommand("QD");
		qd.addActionListener(this);
		qd.setPreferredSize(new Dimension(68, 23));
		butinfo.add(qd, "End");
		
		JMButton qx = new JMButton("取消");
		qx.setActionCommand("QX");
		qx.addActionListener(this);
		qx.setPreferredSize(new Dimension(68, 23));
		butinfo.add(qx, "End");
		
		// The button bar goes at the bottom of centerPane, and the account list fills its centre.
		pane.add(butinfo, "StartFill");
		centerPane.add(pane, BorderLayout.SOUTH);
	}
	private void initcenterpanel() {
			
		JPanel mainPane = new JPanel();
		
		mainPane.setBackground(new Color(255, 255, 255, 210));
		mainPane.setLayout(new BorderLayout());

		// bg must exist before setDatData runs, because every row's radio button is added to it;
		// the group lets at most one account be selected.
		bg = new ButtonGroup();
		
		initDat(mainPane);
		
		centerPane.add(mainPane, BorderLayout.CENTER);
	}
	
	private void initDat(JPanel mainPane) {
		
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		
		tec = new JImagePane();
		tec.setBackground(new Color(255, 255, 255, 210));
		tec.setLayout(new LineLayout(0, 0, 0, 1));

		BackgroudImagePanle titlepane = new BackgroudImagePanle(
				EtpUtil.getImage("backbar.png"));
		titlepane.setPreferredSize(new Dimension(-1, 30));

		titlepane.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		String[] tnames = {"选择","扣缴帐号信息","三方协议号"};
		for(int i=0;i<tnames.length;i++){
			JCLabel lb = new JCLabel(tnames[i]);
			lb.setHorizontalAlignment(SwingConstants.CENTER);
			// Cases 1 and 2 add a vertical separator before their label, so separators fall
			// between the three column titles.
			switch(i){
				case 0:
					lb.setPreferredSize(new Dimension(50, 27));
					break;
				case 1:
					lb.setPreferredSize(new Dimension(220, 27));
					BackgroudImagePanle sep = new BackgroudImagePanle(UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));  
					sep.setPreferredSize(new Dimension(2, 20));
					titlepane.add(sep);
					break;
				case 2:
					lb.setPreferredSize(new Dimension(200, 27));
					BackgroudImagePanle sep1 = new BackgroudImagePanle(UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));  
					sep1.setPreferredSize(new Dimension(2, 20));
					titlepane.add(sep1);
					break;
			}
			
			titlepane.add(lb);
		}
		ec.add(titlepane, BorderLayout.NORTH);
		
		jsp = new JCScrollPane();
		jsp.setAlpha(0.3f);
		jsp.setHeaderVisible(false);
		jsp.setViewportView(tec);	
		jsp.setBackground(Color.WHITE);
		
		ec.add(jsp, BorderLayout.CENTER);
	
		mainPane.add(ec, BorderLayout.CENTER);
			
	}

	/**
	 * Clears tec and adds a 35-pixel row for each entry: a radio button, then the account and
	 * agreement-number labels. A null or empty list leaves tec empty. The repaint and validate
	 * calls make the rebuilt rows show.
	 */
	private void setDatData(List<SfxyxxGrid> data) {
		tec.removeAll();
		if (data != null && !data.isEmpty()) {
			int i = 0;		
			for (SfxyxxGrid vo : data) {
				i++;
				EmptyComponent ec = new EmptyComponent();
				ec.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
				ec.setPreferredSize(new Dimension(-1,35));
				ec.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1,
						0, new Color(230, 230, 230)), new EmptyBorder(0, 3, 0, 3)));
				
				JCRadioButton rb = new JCRadioButton();
				// getSelectedValue reads the entry back from this client property, so the key must
				// match.
				rb.putClientProperty("SFXY", vo);
				rb.setPreferredSize(new Dimension(50,27));
				bg.add(rb);
				ec.add(rb);
				JCLabel yhlb = new JCLabel(vo.getJkzh());
				yhlb.setPreferredSize(new Dimension(210,27));
				yhlb.setHorizontalAlignment(SwingConstants.CENTER);
				ec.add(yhlb);
				JCLabel rslb = new JCLabel(vo.getSfxyh());
				rslb.setPreferredSize(new Dimension(190,27));
				rslb.setHorizontalAlignment(SwingConstants.CENTER);
				ec.add(rslb);
				tec.add(ec, "StartFill");
			}
		}
		tec.repaint();
		tec.validate();
		jsp.repaint();
		jsp.validate();
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getActionCommand().equals("QD")) {
			
			// Confirm hands the work to LoadingWorker with this dialog and the name jkProcess.
			// Cancel only disposes.
			LoadingWorker loading = new LoadingWorker(this, this, "jkProcess");
			loading.execute();
		} else if (e.getActionCommand().equals("QX")) {
			this.dispose();
		}
	}
	
	/**
	 * Returns the message box to show, or null when the user declines. The application that gets
	 * paid is the row selected in frame's table at call time.
	 */
	public JCMessageBox jkProcess() throws Exception{
		JCMessageBox box = null;
		//获取选择的帐号
		SfxyxxGrid xy = getSelectedValue();
		if(xy == null){
			//提示需要选择的账号
			box = JCMessageBox.createInformationMessageBox(this, "提示", "请选择需要缴款的账号。");
			return box;
		}
		int option = JCMessageBox.createQuestionMessageBox(this, "提示", "您确认缴款吗?").open();
		// Only the answer code 4 goes on; any other answer stops here with nothing submitted.
		if(option != 4) {
			return null;	
		}
		String sfxyh = xy.getSfxyh();
		Jk jk = new Jk();
		Dkfpsqd sqd = (Dkfpsqd) frame.getDksqtable().getModel().getSelectedRowData();
		Map<String, String> param = new HashMap<String, String>();
		param.put("dksquuid", sqd.getDkfpsqlsh());
		param.put("sssx_dm", "");
		param.put("sfxyh", sfxyh);
		param.put("dkfpysqlsh", sqd.getDkfpysqlsh());
		// A false result shows CurrentUser's error message and leaves the dialog open.
		boolean result = jk.submitDkfpJk(param);
		if(result) {
			String rstXml = jk.getReturnXml();
			// The reply carries a second XML document inside the argument node, so the later taxML
			// paths are run against that extracted text.
			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
			
			String dzsphm  = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/taxML/body/jkmx/dzsphm");
			
			String sjse = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/taxML/body/jkmx/sjse");
			String kkfhmc =(String) VtdXmlOperateUtil.selectByXpath(rstXml, "/taxML/body/jkmx/kkfhmc");
			String kkfhDm =(String) VtdXmlOperateUtil.selectByXpath(rstXml, "/taxML/body/jkmx/kkfhDm");
			@SuppressWarnings("unchecked")
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(rstXml, "/taxML/body/jkmx/szmxs/szmx");
			String yzpzxh = "";
			String zsswjgDm = "";
			// Only the first szmx entry is read; with none, yzpzxh and zsswjgDm stay empty
			// strings.
			if(rst.size() > 0) {
				VtdSelectResultWrapper temp = rst.get(0);
				yzpzxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/szmx/yzpzxh");
				zsswjgDm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/szmx/zsswjgDm");
			}
			// Any deduction code other than "000", null included, is handled as a failed deduction
			// even though the submit succeeded. The rows are marked filed but unpaid, the table
			// gets the new page data, and the dialog stays open.
			if(!"000".equals(kkfhDm)){
				box  = JCMessageBox.createInformationMessageBox(frame, "提示", "应征明细已产生,电子税票号码为："+dzsphm+",扣款失败,失败原因:"+kkfhDm+kkfhmc+".请稍后查询扣款状态。");
				List<Dkfpsqd> sqdlist= new ArrayList<Dkfpsqd>();
				// Rebuilds the list with the same objects in the same order and changes only those
				// whose dkfpysqlsh matches the selected application.
				for(Dkfpsqd temp:CurrentUser.getDkfpsqdList()){
					if(sqd.getDkfpysqlsh().equals(temp.getDkfpysqlsh())){
						temp.setZgsblsh(yzpzxh);
						temp.setSphm(dzsphm);
						temp.setKkfh_dm(kkfhDm);
						temp.setKkfhmc(kkfhmc);
						temp.setZsswjg(zsswjgDm);
						temp.setSbbz("Y");
						temp.setJkbz("N");
						temp.setSqzt("缴款超时");
					}
					sqdlist.add(temp);
				}
				CurrentUser.setDkfpsqdList(sqdlist);
				SbdkfpsqdFrame.dksqtable.setPageData(sqdlist);
				return box;
			}
			String tips = "";
			// A qpfs of "1" gives the delivery-address tip; any other value gives the
			// pick-up-at-the-counter tip.
			if("1".equals(sqd.getQpfs())){
				tips = "您代开申请的发票取票方式为物流配送,配送地址:"+sqd.getPsdz()+".请耐心等待物流配送！";
			}else{
				tips = "您代开申请的发票取票方式为上门领取,请到代开税务局前台领取！";
			}
			// A blank paid amount is shown as 0.00.
			box  = JCMessageBox.createInformationMessageBox(frame, "信息", "缴款成功！电子税票号码为："+dzsphm+",本次缴款金额为:"+(StringUtils.isNotBlank(sjse)?sjse:"0.00")+"元."+tips);
			List<Dkfpsqd> sqdlist= new ArrayList<Dkfpsqd>();
			for(Dkfpsqd temp:CurrentUser.getDkfpsqdList()){
				if(sqd.getDkfpysqlsh().equals(temp.getDkfpysqlsh())){
					temp.setZgsblsh(yzpzxh);
					temp.setSphm(dzsphm);
					temp.setKkfh_dm(kkfhDm);
					temp.setKkfhmc(kkfhmc);
					temp.setZsswjg(zsswjgDm);
					temp.setSbbz("Y");
					temp.setJkbz("Y");
					temp.setSqzt("已缴款");
				}
					
				sqdlist.add(temp);
			}
			CurrentUser.setDkfpsqdList(sqdlist);
			SbdkfpsqdFrame.dksqtable.setPageData(sqdlist);
			// On success the current page is refreshed, the shared jkbut button is disabled and
			// the dialog closes.
			SbdkfpsqdFrame.dksqtable.updateCurPage();
			SbdkfpsqdFrame.jkbut.setEnabled(false);
			this.dispose();
		}else{
			box  = JCMessageBox.createErrorMessageBox(frame, "提示", CurrentUser.getErrorMsg());
		}
		return box;
	}
	
	/**
	 * Returns the entry stored on the checked radio button, or null when none is checked or bg is
	 * not built yet.
	 */
	public SfxyxxGrid getSelectedValue() {
		SfxyxxGrid vo = null;
		if (null != bg) {
			for (Enumeration rbs = bg.getElements(); rbs.hasMoreElements();) {
				JCRadioButton rb = (JCRadioButton) rbs.nextElement();
				if (rb.isSelected()) {
					vo = (SfxyxxGrid) rb.getClientProperty("SFXY");
					break;
				}
			}
		}
		return vo;
	}
}
