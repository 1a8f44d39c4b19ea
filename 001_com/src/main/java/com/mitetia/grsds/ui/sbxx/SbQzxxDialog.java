/*
 * Shows a window where the user picks the declaration type (normal or correction) and an income
 * period, then opens the declaration screen for that choice. The constructor builds the controls
 * first and then fills the period list. Pressing 确定 hands openSbFrame to a LoadingWorker. That
 * method saves the chosen period for the current user and reloads the template variables for it.
 * When GrsdsCurrentUser.getLxBz() is 0 it first asks cxsbzt for the period's declaration status,
 * so a normal declaration only proceeds when nothing is declared and a correction only proceeds
 * when a declaration exists; otherwise it opens SbxxFrame directly.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 创建申报前选择申报类型
 * 
 */
public class SbQzxxDialog extends JCFrame implements ActionListener,ItemListener
{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 835786139066351356L;
	
	
	
	/**
	 * 所得期间选择框
	 */
	private JMapComboBox nsqjbox;
	
	/**
	 * 纳税期间数据
	 */
	private Vector<HashMap<String, String>> zsqjData;
	
	/**
	 * Runs openSbFrame behind a progress message. A new one is created on each 确定 press.
	 */
	private LoadingWorker loading;
	
	
	/**
	 * 正常申报单选框
	 */
	private JCRadioButton zcsbRadio;
	
	
	/**
	 * 更正申报单选框
	 */
	private JCRadioButton gzsbRadio;

	public SbQzxxDialog() {
		setTitle("申报条件设置");
		((JPanel)getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setMinimumSize(new Dimension(500,270));
		setResizable(false);
		setDefaultCloseOperation(JCFrame.DISPOSE_ON_CLOSE);
		
		setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame());
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		
		getContentPane().setLayout(new BorderLayout(0, 0));
		// initUI must run before setNsqj, because setNsqj fills nsqjbox, which initInfoUI creates.
		initUI();
		setNsqj();
	}
	
	private void initUI(){
		initInfoUI();
		initButtonUI();
	}
	
	
	/**
	 * 初始化纳税期间
	 */
	private void setNsqj(){
		// Counting back from the server date, not the local clock, keeps the period list the same
		// on every client.
		Calendar ca = Calendar.getInstance();
		ca.setTime(GrsdsCurrentUser.getServer_Date());
		zsqjData = new Vector<HashMap<String, String>>();
		
		// Lists every month of this year up to now plus all twelve months of last year. With a
		// server date in March, MONTH is 2, so the loop makes 12 + 3 = 15 entries, from March of
		// this year back to January of last year.
		int month = 12 + ca.get(Calendar.MONTH)+1;
		for (int i = 0; i < month; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Each entry is a one-key map from the yyyyMM code, which getSelectedKey returns, to
			// the readable label that getSelectedValue returns.
			map.put(DateUtil.format(ca.getTime(), "yyyyMM"),DateUtil.format(ca.getTime(), "yyyy年MM月"));
			zsqjData.add(map);
			ca.add(Calendar.MONTH, -1);
		}
		nsqjbox.updateData(zsqjData);
		// Index 0 is the current month, so index 1 preselects the previous month.
		nsqjbox.setSelectedIndex(1);
	}
	
	/**
	 * 初始化页面
	 */
	private void initInfoUI(){
		BackgroudImagePanle label = new BackgroudImagePanle(EtpUtil.getImage("background-normal.png"));
		label.setBackground(Color.WHITE);
		// Stacks the declaration-type row, the period row and the hint row from top to bottom.
		label.setLayout(new GridLayout(4, 1));
		label.setSize(new Dimension(500,270));
		
		
		//申报类型
		JLabel sblxlabel = new JCLabel();
		sblxlabel.setSize(new Dimension(500,40));
		sblxlabel.setLayout(new LineLayout(10, 10, 5, 20, 5, 10, 10, 0));
		
		JLabel sblx = new JCLabel(getName("申报类型:"));
		sblx.setHorizontalAlignment(SwingConstants.RIGHT);
		sblx.setPreferredSize(new Dimension(100,30));
		
		zcsbRadio = new JCRadioButton("正常申报");
		zcsbRadio.setPreferredSize(new Dimension(80, 30));
		// Normal declaration starts selected. openSbFrame treats "not normal" as correction, so
		// one of the two must always be on.
		zcsbRadio.setSelected(true);
		
		gzsbRadio = new JCRadioButton("更正申报");
		gzsbRadio.setPreferredSize(new Dimension(80, 30));
		
		sblxlabel.add(sblx,"Start");
		sblxlabel.add(zcsbRadio,"Start");
		sblxlabel.add(gzsbRadio,"Start");
		
		// The group makes the two radios exclusive, which lets openSbFrame test only zcsbRadio.
		ButtonGroup btns = new ButtonGroup();
		btns.add(zcsbRadio);
		btns.add(gzsbRadio);
		label.add(sblxlabel);
		
		
		
		//所得期间
		JLabel nsqjlabel = new JCLabel();
		nsqjlabel.setSize(new Dimension(500,40));
		nsqjlabel.setLayout(new LineLayout(10, 10, 5, 20, 5, 10, 10, 0));
		
		JLabel nsrsbhlb = new JCLabel(getName("所得期间:"));
		nsrsbhlb.setHorizontalAlignment(SwingConstants.RIGHT);
		nsrsbhlb.setPreferredSize(new Dimension(100,30));
		nsqjlabel.add(nsrsbhlb,"Start");
		
		//期间选择
		nsqjbox = new JMapComboBox();
		nsqjbox.setPreferredSize(new Dimension(150,30));
		nsqjbox.addItemListener(this);
		nsqjlabel.add(nsqjbox,"Start");
		
		JLabel srffdyf = new JCLabel("（收入发放的月份）");
		srffdyf.setHorizontalAlignment(SwingConstants.LEFT);
		srffdyf.setPreferredSize(new Dimension(200,30));
		nsqjlabel.add(srffdyf,"Start");
		
		
		
		label.add(nsqjlabel);
		
		JLabel txlabel = new JCLabel();
		txlabel.setSize(new Dimension(500,80));
		txlabel.setLayout(new LineLayout(10, 100, 5, 20, 5, 10, 10, 0));
		
		
		JCLabel txlabel2 = new JCLabel();
		txlabel2.setSize(new Dimension(200,40));
		txlabel2.setText("<html><font color='red'>&nbsp;&nbsp;提示：请一次性申报所得期间全员的所有扣缴项目。</font></html>");
		txlabel.add(txlabel2);
		
		label.add(txlabel);
		
		getContentPane().add(label, BorderLayout.CENTER);
	}

	
	
	
	/**
	 * 初始化底部按钮
	 */
	private void initButtonUI() {
	    JPanel btnrow = new JPanel();
	    btnrow.setMinimumSize(new Dimension(400, 100));
	    //确定按钮
	    JMButton yesbtn = new JMButton("确定");
	    // The action commands "YES" and "CANCEL" are the strings actionPerformed compares against.
	    yesbtn.setActionCommand("YES");
	    yesbtn.addActionListener(this);
	    yesbtn.setPreferredSize(new Dimension(50, 30));
	    btnrow.add(yesbtn);
	    JMButton cancelbtn = new JMButton("取消");
	    cancelbtn.setPreferredSize(new Dimension(50, 30));
	    cancelbtn.setActionCommand("CANCEL");
	    cancelbtn.addActionListener(this);
	    btnrow.add(cancelbtn);
	    getContentPane().add(btnrow, BorderLayout.SOUTH);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("YES")) {
			// The worker receives the method to run as the name "openSbFrame", so a rename has to
			// update this string too.
			loading = new LoadingWorker(this, this,"openSbFrame");
			loading.setProcessInfo("正在打开申报界面...");
			loading.execute();
			
		}else if (e.getActionCommand().equals("CANCEL")) {
			dispose();
		}
	}

	
	/**
	 * 打开申报界面
	 */
	public void openSbFrame(){
		// The selected key is the yyyyMM code stored by setNsqj.
		String nsqj = nsqjbox.getSelectedKey();
		//1、刷新当前纳税期间
		GrsdsCurrentUser.setSbqzjmxzNsqj(nsqj);
	    //2、重新将基本变量缓存到内存
	    GrsdsSbTemplateVariable.loadVariable(nsqj);
	    
	    // A value of 0 selects the online path, which checks the server's declaration status
	    // before opening the screen. Any other value skips that check.
	    if(GrsdsCurrentUser.getLxBz() == 0){//实时接口
			
	    	if(getZcsbRadio().getSelectedObjects() != null){
	    		
	    		// The value is -1 when the query failed, 1 when already declared and 0 when not
	    		// declared. Only 0 lets a normal declaration continue.
	    		int sbzt = cxsbzt();
	    		if(sbzt==-1){
	    			//查询申报状态失败
					JCMessageBox.createErrorMessageBox(this,"错误信息提示","查询申报状态出错,请稍后重试!").open();
					dispose();
	    		}else if(sbzt==1){
	    			// This branch does not dispose, so the dialog stays open and the user can
	    			// switch to correction.
	    			JCMessageBox.createInformationMessageBox(this,"信息提示","查询到"+nsqjbox.getSelectedValue()+"所得期已申报，请选择更正申报!").open();
				}else{
					// The "0" passed here matches the type code saved by setSblxdm on the next
					// line; a correction uses "1" in both places.
					SbxxFrame frame = new SbxxFrame("0",0,null,null);
					GrsdsCurrentUser.setSblxdm("0");
					frame.setVisible(true);
					// When getSyfsBz() is 1 the new frame is made modal to the ETP window,
					// otherwise to the application's main frame.
					if(GrsdsCurrentUser.getSyfsBz() == 1){
						ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), frame);
					} else{
						ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
					}
					dispose();
				}
	    		
	    		
	    	}else{
	    		
	    		// For a correction the check is reversed: it continues only when a declaration
	    		// exists (1). A result of 0 sends the user back to choose normal declaration.
	    		int sbzt = cxsbzt();
	    		if(sbzt==-1){
	    			//查询申报状态失败
					JCMessageBox.createErrorMessageBox(this,"错误信息提示","查询申报状态出错,请稍后重试!").open();
					dispose();
	    		}else if(sbzt==0){
	    			JCMessageBox.createInformationMessageBox(this,"信息提示","系统没查询到"+nsqjbox.getSelectedValue()+"所得期有申报记录，请选择正常申报!").open();
				}else{
					SbxxFrame frame = new SbxxFrame("1",0,null,null);
					GrsdsCurrentUser.setSblxdm("1");
					frame.setVisible(true);
					if(GrsdsCurrentUser.getSyfsBz() == 1){
						ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), frame);
					} else{
						ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
					}
					dispose();
				}
	    	}
	    	
	    	
	    }else{//离线接口
	    	// The offline path does no status check and opens the chosen type directly.
	    	if(getZcsbRadio().getSelectedObjects() != null){
		    	
		    
		    	SbxxFrame frame = new SbxxFrame("0",0,null,null);
				GrsdsCurrentUser.setSblxdm("0");
				frame.setVisible(true);
				if(GrsdsCurrentUser.getSyfsBz() == 1){
					ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), frame);
				} else{
					ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
				}
				dispose();
				
		    }else{
		    	SbxxFrame frame = new SbxxFrame("1",0,null,null);
				GrsdsCurrentUser.setSblxdm("1");
				frame.setVisible(true);
				if(GrsdsCurrentUser.getSyfsBz() == 1){
					ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow(), frame);
				} else{
					ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
				}
				dispose();
		    }
	    }
	    
		
	}
	
	
	
	
	/**
	 * 查询申报状态
	 * 1、返回值为-1，则表示查询失败。
	 * 2、返回值为1，则表示已申报。
	 * 3、返回值为0，则表示没记录，未申报。
	 * @return
	 */
	private int cxsbzt() {
		String nsqj = nsqjbox.getSelectedKey();
		
		// Builds the first and last day of the chosen month. For nsqj 202402 the range is 20240201
		// to 20240229, because getActualMaximum accounts for the leap year.
		String skssqq = nsqj+"01";
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(skssqq));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String skssqz = nsqj+calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		
		// The transient flag is cleared before each status query.
		GrsdsCurrentUser.setTdhy(false);
		Map<String, String> sbztmap = GrsdsCxUtil.cxsbzt(skssqq,skssqz);
		// A null or empty reply falls through to -1, the same as a failure.
		if(sbztmap != null && !sbztmap.isEmpty()){
			String sbztdm = sbztmap.get("sbztDm");
			if(StringUtils.isBlank(sbztdm)){//查询失败
				return -1;
			}else{
				// Code "03" means declared and gives 1. Codes "01" and "02" give 0. A blank code
				// gives -1, and so does any other code, since it also falls through to the final
				// return.
				if(sbztdm.equals("03")){//已申报
					return 1;
				}else if(sbztdm.equals("01") || sbztdm.equals("02")){//已作废 or 未申报
					return 0;
				}
			}
		}
		
		return -1;
	}
	
	
	public static String getName(String name){
		// Wraps the text in HTML so the label shows it in bold 13px 楷体. textName below does the
		// same and adds blue.
		return "<html><span style='font-family:楷体;font-size:13px;font-weight:bold;'>"+name+"</span></html>";
	}
	public static String textName(String name){
		return "<html><span style='font-family:楷体;font-size:13px;font-weight:bold;color:blue'>"+name+"</span></html>";
	}

	
	
	
	
	/**
	 * @return the zcsbRadio
	 */
	public JCRadioButton getZcsbRadio() {
		return zcsbRadio;
	}

	/**
	 * @param zcsbRadio the zcsbRadio to set
	 */
	public void setZcsbRadio(JCRadioButton zcsbRadio) {
		this.zcsbRadio = zcsbRadio;
	}

	/**
	 * @return the gzsbRadio
	 */
	public JCRadioButton getGzsbRadio() {
		return gzsbRadio;
	}

	/**
	 * @param gzsbRadio the gzsbRadio to set
	 */
	public void setGzsbRadio(JCRadioButton gzsbRadio) {
		this.gzsbRadio = gzsbRadio;
	}

}
