/*
 * Draws one JTable column of tax-item rows as a panel of action buttons, edits it, and sends
 * button and menu clicks to the view, filing, payment, voiding and detail workflows. Both the
 * renderer and the editor read the row's SbztVO from the MyTableModel. getPanel adds entries
 * derived from status fields and the server date to the row's comma-separated operation list,
 * getBtns turns that list into button names, and getPanel lays the buttons out. Only editor panels
 * (type 1) attach listeners, so clicks reach actionPerformed through the editor. The editor stores
 * the edited row in a field that actionPerformed and the methods named to LoadingWorker
 * (ckProcess, jkProcess, zfProcess) later read, so those must run after
 * getTableCellEditorComponent for that row.
 */
package com.mitetia.etp.gui.sfzh;

import com.mitetia.etax.biz.sbzfandbsb.service.SbzfAndBsbService;
import com.mitetia.etax.bizcall.jk.Jk;
import com.mitetia.etax.bizimpl.jk.model.Jkzt;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.jk.JkFrame;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.sfzh.btnAtcion.SfzhDyssqSbAction;
import com.mitetia.etp.gui.sfzh.btnAtcion.SfzhSbAction;
import com.mitetia.etp.gui.sfzh.ckpz.SfzhPzViewFrame;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhDataSync;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCMenuItem;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPopupMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * One instance serves as both renderer and editor, so the dtm field holds whichever model the last
 * render or edit call stored, and the row field changes only when editing starts.
 */
public class SfzhSfjjTableCellRender extends AbstractCellEditor implements TableCellEditor,
		TableCellRenderer, ActionListener {

	private static final long serialVersionUID = 3452469678606262697L;
	/**
	 * Both are read once, at construction, from the static EtpApp.etpApp, so that must be set
	 * before any instance is built.
	 */
	EtpApp etpApp = EtpApp.etpApp;
	MainFrame frame = etpApp.getMainFrame();
	
	/**
	 * These labels are both button captions and tokens matched by substring in getBtns. GSMXJG
	 * contains CK and the four period labels contain SB, which is why getBtns excludes them
	 * explicitly.
	 */
	private static final String CK = "查看";
	private static final String SB = "申报";
	private static final String JK = "缴款";
	private static final String ZF = "作废";
	private static final String GSMXJG = "查看明细";//个税数据同步后的明细结果
	private static final String DYSSQSB = "当月所属期申报";
	private static final String DJSSQSB = "当季所属期申报";
	private static final String DNSSQSB = "当年所属期申报";
	private static final String BNSSQSB = "半年所属期申报";
	private static final String GD = "更多...";
	
	/**
	 * renderPanel is rebuilt on every paint call and editPanel on every edit start; neither is
	 * reused between rows.
	 */
	private JPanel renderPanel;
	private JPanel editPanel;
	private MyTableModel<?> dtm;
	/**
	 * Set only by the editor, and read later by actionPerformed and the workflow methods to fetch
	 * the SbztVO the clicked button belongs to.
	 */
	private int row; // 记录当前单元格的行
	/**
	 * gdBtn, frow and srow are written only by the layout branches of getPanel that build a GD
	 * overflow button; other branches use local panels.
	 */
	private JMButton gdBtn;
	private JPanel frow;
	private JPanel srow;
	
	/**
	 * Registers this object on the column in both roles, so every editor button listener calls
	 * back into this same instance.
	 */
	public SfzhSfjjTableCellRender(TableColumn tc) {
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}
	
	@Override
	public Object getCellEditorValue() {
		return null;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The row index from JTable is a view index, so rows are looked up with
		// getRowDataOnViewAt, which keeps them correct under sorting or filtering.
		this.dtm = (MyTableModel<?>) table.getModel();
		this.renderPanel = new JPanel();
		this.renderPanel
				.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		
		SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
		String czmc =  svo.getCzmc().trim();
		// Only the selected row gets buttons; other rows paint an empty white panel. Painting the
		// selected row also records its index in SfzhPane as a side effect.
		if (isSelected) {
			//设置当前选择的行索引
			SfzhPane.sfzhpane.setPaneSelectRowIndex(row);
			
			this.renderPanel.setBackground(new Color(192, 226, 247));
			// Type 0 builds buttons with no listeners, because a renderer component is only
			// painted and never receives clicks.
			return getPanel(this.renderPanel, svo, czmc, 0);
		} else {
			this.renderPanel.setBackground(Color.WHITE);
			return this.renderPanel;
		}
	}
	
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		this.dtm = (MyTableModel<?>) table.getModel();
		// Kept so that clicks handled after editing starts act on this row even if the selection
		// changes.
		this.row = row;
		this.editPanel = new JPanel();
		this.editPanel.setBorder(new MatteBorder(0, 0, 1, 0,
				new Color(243, 243, 243)));
		// Uses the same colour as a selected rendered row, so the cell looks the same when it
		// switches from renderer to editor.
		this.editPanel.setBackground(new Color(192, 226, 247));
		SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
		String czmc =  svo.getCzmc();
		// Type 1 makes getBtnByName attach this as listener and set the action commands that
		// actionPerformed dispatches on.
		this.editPanel = getPanel(this.editPanel, svo, czmc, 1);
		return this.editPanel;
	}

	
	/**
	 * Extends czmc with derived entries, then picks a layout from the number of names and whether
	 * any period-filing label is present. The first matching branch wins: one name gives a single
	 * flow row; two names with a period label give one button per row; up to four names without a
	 * period label give two rows of up to two; three names with a period label, or four or more of
	 * either kind, show a GD button whose popup holds every name from index 3 on.
	 */
	private JPanel getPanel(JPanel panel, SbztVO svo, String czmc, int type){
		// GSMXJG is appended only when both codes are non-null, sfysb accepts sbztdm, sbztdm is
		// not "33", and gswjzt is one of "10", "11", "12" or "13".
		if(svo.getSbztdm() != null && svo.getGswjzt() != null &&
				SfzhUtil.sfysb(svo.getSbztdm()) && !svo.getSbztdm().equals("33") 
				&& (svo.getGswjzt().equals("12") || svo.getGswjzt().equals("13") || 
						svo.getGswjzt().equals("10") || svo.getGswjzt().equals("11"))){
			czmc += ","+GSMXJG;
		}
		
		// isdq is true when the row's nsqj equals the server date formatted as a six-digit
		// year-month string.
		boolean isdq = svo.getNsqj().equals(DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM"));
		if (SfzhUtil.isDyssqsbSz(svo, isdq) && SfzhUtil.nsqjInSsq(svo)){
			czmc += ","+DYSSQSB;
		}
		
		// Empty name lists leave the panel blank but keep its background and border.
		List<String> btnnames = getBtns(svo, czmc);
		if(btnnames == null || btnnames.isEmpty())
			return panel;
		
		if(btnnames.size() == 1){
			panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 10));
			panel.add(getBtnByName(btnnames.get(0), type), "Start");
		}else if(btnnames.size() == 2 && (czmc.contains(DYSSQSB) 
				|| czmc.contains(DJSSQSB)|| czmc.contains(DNSSQSB) || czmc.contains(BNSSQSB))){
			panel.setLayout(new GridLayout(2, 1, 2, 2));
			JPanel frow = new JPanel();
			frow.setBackground(panel.getBackground());
			frow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			frow.add(getBtnByName(btnnames.get(0), type));
			
			JPanel srow = new JPanel();
			srow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			srow.setBackground(panel.getBackground());
			srow.add(getBtnByName(btnnames.get(1), type));
			
			panel.add(frow);
			panel.add(srow);
		}else if(btnnames.size() <= 4 && !czmc.contains(DYSSQSB) 
				&& !czmc.contains(DJSSQSB) && !czmc.contains(DNSSQSB) && !czmc.contains(BNSSQSB)){
			panel.setLayout(new GridLayout(2, 2, 2, 2));
			JPanel frow = new JPanel();
			frow.setBackground(panel.getBackground());
			frow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			frow.add(getBtnByName(btnnames.get(0), type));
			if(btnnames.size() > 1)
				frow.add(getBtnByName(btnnames.get(1), type));
			
                  JPanel srow = new JPanel();
                  srow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
                  srow.setBackground(panel.getBackground());
			if(btnnames.size() > 2) {
	                  JMButton  btn2 = getBtnByName(btnnames.get(2), type);
			    // GSMXJG is 60 wide, so when it is the fourth name the third button shrinks to 40
			    // to keep both in the second row.
			    if(btnnames.size()>3 && btnnames.get(3).equals(GSMXJG)){
			        btn2.setPreferredSize(new Dimension(40, 20));
			    }
			    srow.add(btn2);
			    if(btnnames.size() > 3){
			    	srow.add(getBtnByName(btnnames.get(3), type));
			    }
			}
			
			
			panel.add(frow);
			panel.add(srow);
		}else if(btnnames.size() >= 4 && (czmc.contains(DYSSQSB) 
				|| czmc.contains(DJSSQSB) || czmc.contains(DNSSQSB) || czmc.contains(BNSSQSB))){
			panel.setLayout(new GridLayout(2, 2, 2, 2));
			frow = new JPanel();
			frow.setBackground(panel.getBackground());
			frow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			frow.add(getBtnByName(btnnames.get(0), type));
			frow.add(getBtnByName(btnnames.get(1), type));
			
			srow = new JPanel();
			srow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			srow.setBackground(panel.getBackground());
			srow.add(getBtnByName(btnnames.get(2), type));
			gdBtn = new JMButton(GD);
			// Narrows GD to 40 when the third button is GSMXJG, so the bottom row fits the wider
			// detail button.
			if(btnnames.get(2).contains(GSMXJG))
			    gdBtn.setPreferredSize(new Dimension(40, 20));
			else
			    gdBtn.setPreferredSize(new Dimension(50, 20));
			srow.add(gdBtn);
			
				final JCPopupMenu popmenu = new JCPopupMenu();
				for(int i = 3; i < btnnames.size(); i++){
					popmenu.add(getMenuItem(btnnames.get(i)));
				}
				
				// The listener takes the clicked button and its parent row from the event, so it
				// shows the popup against the panel that holds the button that was clicked.
				gdBtn.addActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e) {
						Component src = (Component) e.getSource();
						popmenu.show(src.getParent(), -2, src.getHeight() - 2);
					}
					
				});
			panel.add(frow);
			panel.add(srow);
		}else if(btnnames.size() <= 4 && (czmc.contains(DYSSQSB) 
				|| czmc.contains(DJSSQSB) || czmc.contains(DNSSQSB) || czmc.contains(BNSSQSB))){
			panel.setLayout(new GridLayout(2, 2, 2, 2));
			 frow = new JPanel();
			frow.setBackground(panel.getBackground());
			frow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			frow.add(getBtnByName(btnnames.get(0), type));
			if(btnnames.size() > 1)
				frow.add(getBtnByName(btnnames.get(1), type));
			
			 srow = new JPanel();
			srow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			srow.setBackground(panel.getBackground());
			
			if(btnnames.size() > 2)
				srow.add(getBtnByName(btnnames.get(2), type));
			
			
			gdBtn = new JMButton(GD);
	                  gdBtn.setPreferredSize(new Dimension(50, 20));
	                  srow.add(gdBtn);
			
				final JCPopupMenu popmenu = new JCPopupMenu();
				for(int i = 3; i < btnnames.size(); i++){
					popmenu.add(getMenuItem(btnnames.get(i)));
				}
				
				gdBtn.addActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e) {
						Component src = (Component) e.getSource();
						popmenu.show(src.getParent(), -2, src.getHeight() - 2);
					}
					
				});
			
			panel.add(frow);
			panel.add(srow);
		}else if(btnnames.size() >= 4 && !czmc.contains(DYSSQSB) 
				&& !czmc.contains(DJSSQSB) && !czmc.contains(DNSSQSB) && !czmc.contains(BNSSQSB)){
			panel.setLayout(new GridLayout(2, 2, 2, 2));
			frow = new JPanel();
			frow.setBackground(panel.getBackground());
			frow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			frow.add(getBtnByName(btnnames.get(0), type));
			frow.add(getBtnByName(btnnames.get(1), type));
			
			srow = new JPanel();
			srow.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
			srow.setBackground(panel.getBackground());
			srow.add(getBtnByName(btnnames.get(2), type));
			
			gdBtn = new JMButton(GD);
			if(btnnames.get(2).contains(GSMXJG))
			    gdBtn.setPreferredSize(new Dimension(40, 20));
			else
			    gdBtn.setPreferredSize(new Dimension(50, 20));
			srow.add(gdBtn);
			
				final JCPopupMenu popmenu = new JCPopupMenu();
				for(int i = 3; i < btnnames.size(); i++){
					popmenu.add(getMenuItem(btnnames.get(i)));
				}
				
				gdBtn.addActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e) {
						Component src = (Component) e.getSource();
						popmenu.show(src.getParent(), -2, src.getHeight() - 2);
					}
					
				});
			panel.add(frow);
			panel.add(srow);
		}
		
		return panel;
	}
	
	
	/**
	 * Maps a label to a button. Period labels are 100 wide, GSMXJG 60, and the rest 50. Listener
	 * and command are set only for type 1, GD never gets a command, and a name that matches no
	 * constant returns null.
	 */
	private JMButton getBtnByName(String name, int type){
		JMButton btn = null;
		if(name.equals(CK)){
			btn = new JMButton(CK);
			btn.setPreferredSize(new Dimension(50, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SFZH_SFJJ_CK");
			}
		}else if(name.equals(DYSSQSB)){
			btn = new JMButton(DYSSQSB);
			btn.setPreferredSize(new Dimension(100, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SFZH_DYSSQSB");
			}
		}else if(name.equals(GSMXJG)){
			btn = new JMButton(GSMXJG);
			btn.setPreferredSize(new Dimension(60, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SFZH_GS_MXJG");
			}
		}else if(name.equals(ZF)){
			btn = new JMButton(ZF);
			btn.setPreferredSize(new Dimension(50, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SFZH_SFJJ_ZF");
			}
		}else if(name.equals(SB)){
			btn = new JMButton(SB);
			btn.setPreferredSize(new Dimension(50, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SFZH_SFJJ_SB");
			}
		}else if(name.equals(GD)){
			btn = new JMButton(GD);
			btn.setPreferredSize(new Dimension(50, 20));
		}else if(name.equals(JK)){
			btn = new JMButton(JK);
			btn.setPreferredSize(new Dimension(50, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SFZH_SFJJ_JK");
			}
		}else if(name.equals(DJSSQSB)){
			btn = new JMButton(DJSSQSB);
			btn.setPreferredSize(new Dimension(100, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SFZH_DJSSQSB");
			}
		}else if(name.equals(DNSSQSB)){
			btn = new JMButton(DNSSQSB);
			btn.setPreferredSize(new Dimension(100, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SFZH_DNSSQSB");
			}
		}else if(name.equals(BNSSQSB)){
			btn = new JMButton(BNSSQSB);
			btn.setPreferredSize(new Dimension(100, 20));
			if(type == 1){
				btn.addActionListener(this);
				btn.setActionCommand("ETP_SFZH_BNSSQSB");
			}
		}
		if(null!=btn) {
		    btn.setMultiClickThreshhold(1500);//过滤掉连点情况，保证只执行第一次，避免连击事件下的其他情况。
		}
		return btn;
	}
	
	/**
	 * Popup items use the same action commands as buttons, so actionPerformed handles both alike.
	 * Unlike buttons, items are wired whatever the panel type, though only editor panels receive
	 * clicks.
	 */
	private JCMenuItem getMenuItem(String name){
		JCMenuItem item = null;
		if(name.equals(CK)){
			item = new JCMenuItem(CK);
			item.addActionListener(this);
			item.setActionCommand("ETP_SFZH_SFJJ_CK");
		}else if(name.equals(DYSSQSB)){
			item = new JCMenuItem(DYSSQSB);
			item.addActionListener(this);
			item.setActionCommand("ETP_SFZH_DYSSQSB");
		}else if(name.equals(GSMXJG)){
			item = new JCMenuItem(GSMXJG);
			item.addActionListener(this);
			item.setActionCommand("ETP_SFZH_GS_MXJG");
		}else if(name.equals(ZF)){
			item = new JCMenuItem(ZF);
			item.addActionListener(this);
			item.setActionCommand("ETP_SFZH_SFJJ_ZF");
		}else if(name.equals(SB)){
			item = new JCMenuItem(SB);
			item.addActionListener(this);
			item.setActionCommand("ETP_SFZH_SFJJ_SB");
		}else if(name.equals(GD)){
			item = new JCMenuItem(GD);
		}else if(name.equals(JK)){
			item = new JCMenuItem(JK);
			item.addActionListener(this);
			item.setActionCommand("ETP_SFZH_SFJJ_JK");
		}else if(name.equals(DJSSQSB)){
			item = new JCMenuItem(DJSSQSB);
			item.addActionListener(this);
			item.setActionCommand("ETP_SFZH_DJSSQSB");
		}else if(name.equals(DNSSQSB)){
			item = new JCMenuItem(DNSSQSB);
			item.addActionListener(this);
			item.setActionCommand("ETP_SFZH_DNSSQSB");
		}else if(name.equals(BNSSQSB)){
			item = new JCMenuItem(BNSSQSB);
			item.addActionListener(this);
			item.setActionCommand("ETP_SFZH_BNSSQSB");
		}
		if(null!=item) {
            item.setMultiClickThreshhold(1500);//过滤掉连点情况，保证只执行第一次，避免连击事件下的其他情况。
        }
		return item;
	}
	
	
	/**
	 * Splits the operation string on commas and keeps token order, so buttons follow the order of
	 * the list and entries that getPanel derives come last. A repeated token gives repeated names.
	 */
	private List<String> getBtns(SbztVO svo, String czmc){
		List<String> btnnames = new ArrayList<String>();
		
		svo.getSssxbm();
		// The paid test compares trimmed strings, not numbers: bqynse "100.00" against yjnse
		// "100.00" counts as paid, but "100" against "100.00" does not.
		String yingjje = StringUtils.trimToEmpty(svo.getBqynse().toString());
		String yijje = StringUtils.trimToEmpty(svo.getYjnse());
		boolean yjk = false;
		if(!StringUtils.isBlank(yingjje) && (yingjje.equals(yijje))){
			yjk = true;
		}
	    
		if(StringUtils.isNotBlank(czmc)){
			String[] czs = czmc.trim().split(",");
			for(String cz : czs){
				// GSMXJG contains CK, so it is excluded here and matched by its own branch below.
				if(cz.contains(CK) && !cz.equals(GSMXJG)){
					btnnames.add(CK);
				}else if(cz.contains(SB) && !cz.equals(DYSSQSB) && !cz.equals(DNSSQSB) 
						 && !cz.equals(DJSSQSB)
						&& !cz.equals(BNSSQSB)){
					btnnames.add(SB);
				}else if(cz.contains(ZF) && !yjk && !svo.getZfbz().equals("1")){
					/* 
					 * 已缴款状态下(应缴金额等于已缴金额),申报查询模块不出现作废按钮 
					 */
					double yijjed = 0.0;
					if(!StringUtils.isBlank(yijje)){
						yijjed = new BigDecimal(yijje).doubleValue();
					}
					if(yijjed==0){
						btnnames.add(ZF);
					}
				}else if(cz.contains(JK) && !((CurrentUser.isQyglz() && CurrentUser.get_Zzhbs().equals("0"))) 
				 && !svo.getZfbz().equals("1")){
					// 缴款不生成按钮
					double yijjed = 0.0;
					if(!StringUtils.isBlank(yijje)){
						yijjed = new BigDecimal(yijje).doubleValue();
					}
				}else if(cz.contains(GSMXJG)){
					btnnames.add(GSMXJG);
				}else{
					// One token can add several period names if it contains more than one period
					// label.
					if(cz.contains(DYSSQSB)){
						btnnames.add(DYSSQSB);
					}
					if(cz.contains(DJSSQSB)){
						btnnames.add(DJSSQSB);
					}
					if(cz.contains(DNSSQSB)){
						btnnames.add(DNSSQSB);
					}
					if(cz.contains(BNSSQSB)){
						btnnames.add(BNSSQSB);
					}
				}
			}
			return btnnames;
		}else{
			return btnnames;
		}
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if(CurrentUser.getSfzhBtnUsing() == 1){
			return;
		}
		
		try{
			//设置当前选择的行索引
			SfzhPane.sfzhpane.setPaneSelectRowIndex(row);
			CurrentUser.setSfzhBtnUsing(1);
			
			// Commands are tested with separate ifs; one event carries one command, so at most one
			// block runs.
			if(e.getActionCommand().equals("ETP_SFZH_SFJJ_SB")){
				SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
				SfzhSbAction.getInstance().execute(svo);
			}
			
			// After the permission check, the row's sssqlsh is used to query saved vouchers. If
			// any exist, ckProcess runs under a LoadingWorker with a progress message; otherwise
			// openWbWin is called.
			if(e.getActionCommand().equals("ETP_SFZH_SFJJ_CK")){
				SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
				boolean hasRight = hasRight(svo);
				if(!hasRight){
					JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
					box.open();
					return;
				}
				
				SbztVO svo1 = (SbztVO) dtm.getRowDataOnViewAt(row);
				Map<String, String> map = new HashMap<String, String>();
				map.put("sssqlsh", svo1.getSssqlsh());
				List<Map<String, String>> pzwjms = SpringBeanManager.sfzhService
						.queryForSBPzwjm(map);
				if ((pzwjms != null) && (!pzwjms.isEmpty())) {
					LoadingWorker ckloading = new LoadingWorker(this.frame,this,"ckProcess");
					ckloading.setProcessInfo("正在打开查看凭证窗口，请稍候...");
					ckloading.execute();
				} else {
					openWbWin(svo1);
				}
			}
			
			if(e.getActionCommand().equals("ETP_SFZH_SFJJ_JK")){
				SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
				boolean hasRight = hasRight(svo);
				if(!hasRight){
					JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
					box.open();
					return;
				}

				//判断缴款期限是否过期
				String jkqx = SfzhUtil.getSbqxOrJkqx(svo, "2");
				// Clearing the time fields leaves the server date at midnight, so the comparison
				// is by day: only a server day later than the parsed deadline counts as expired.
				Calendar serverDate = Calendar.getInstance();
				serverDate.setTime(CurrentUser.get_ServerDate());
				serverDate.set(Calendar.HOUR_OF_DAY, 0);
				serverDate.clear(Calendar.MINUTE);
				serverDate.clear(Calendar.SECOND);
				serverDate.clear(Calendar.MILLISECOND);
				Calendar jkqxCal = Calendar.getInstance();
				if(StringUtils.isNotBlank(jkqx)){
					jkqxCal.setTime(DateUtil.toDate(jkqx));
					if (serverDate.after(jkqxCal)) {
						JCMessageBox box = JCMessageBox.createErrorMessageBox(
								EtpApp.etpApp.getMainFrame(), "缴款过期", "缴款期限过期!");
						int option = box.open();
						// Closing the expiry box with option 0 or 1 aborts; any other option value
						// continues to payment.
						if (option == 1 || option == 0) {
							return;
						}
					}
				}else{
					JCMessageBox box = JCMessageBox.createErrorMessageBox(
							EtpApp.etpApp.getMainFrame(), "警告", "获取缴款期限失败!");
					box.open();
					return;
				}
				
				new LoadingWorker(frame, this, "jkProcess").execute();
			}
			
			// The confirmation appears only when sfysb accepts the status code, and any option
			// other than 4 aborts. The permission check comes after the confirmation.
			if(e.getActionCommand().equals("ETP_SFZH_SFJJ_ZF")){
				SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame, "作废", "该事项已申报,确定需要作废吗?");
				box.setModal(true);
				boolean issb = SfzhUtil.sfysb(svo.getSbztdm());
				if(issb){
					int option = box.open();
					if(option != 4){
						return;
					}
				}
				
				boolean hasRight = hasRight(svo);
				if(!hasRight){
					box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
					box.open();
					return;
				}
				new LoadingWorker(frame, this, "zfProcess").execute();
			}
			
			// Runs on the calling thread, without a LoadingWorker, unlike the view, payment and
			// voiding workflows.
			if(e.getActionCommand().equals("ETP_SFZH_GS_MXJG")){
				SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
				boolean hasRight = hasRight(svo);
				if(!hasRight){
					JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
					box.open();
					return;
				}
				
				gsMxjgProcess();
			}
			
			//申报子目统一处理，不用每个事项都判断了
			if(e.getActionCommand().equals("ETP_SFZH_DYSSQSB") || e.getActionCommand().equals("ETP_SFZH_DJSSQSB")
					|| e.getActionCommand().equals("ETP_SFZH_DNSSQSB") || e.getActionCommand().equals("ETP_SFZH_BNSSQSB")){
				// All four period commands share this path. getDqssqj gives the period record,
				// DateUtil.getXq turns its formatted start and end into a list, and the first two
				// entries are shown for confirmation. Option 4 goes on to SfzhDyssqSbAction.
				SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
				SbztVO dqqx = SfzhUtil.getDqssqj(svo);
				List<String> sjsbqj = DateUtil.getXq(
						DateUtil.format(dqqx.getSssqq()), 
						DateUtil.format(dqqx.getSssqz()));
				String ssqq = String.valueOf(sjsbqj.get(0));
				String ssqz = String.valueOf(sjsbqj.get(1));
				
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame, "温馨提醒", "请确认该笔申报的所属期是【 "+ssqq+" — "+ssqz+" 】吗?");
				box.setWidth(480);
				int option = box.open();
				if(option == 4)
					SfzhDyssqSbAction.getInstance().execute(svo);
			}
		}catch(Exception e2){
			e2.printStackTrace();
		}finally{
			CurrentUser.setSfzhBtnUsing(0);
		}
	}
	
	
	/**
	 * Linear search of the function list on EtpApp for an entry whose glbm equals the row's
	 * sssxbm. A null or empty list means no right. For example, sssxbm "A1" passes only if some
	 * entry has glbm "A1".
	 */
	private boolean hasRight(SbztVO svo){
		boolean has = false;
		List<NsrzhYwgnmkdy> gnmkdyList = etpApp.getNsrzhYwgnmkdyList();
		if(gnmkdyList == null || gnmkdyList.isEmpty()){
			return has;
		}
		for(NsrzhYwgnmkdy mkdy : gnmkdyList){
			if(mkdy.getGlbm().equals(svo.getSssxbm())){
				has = true;
				break;
			}
		}
		return has;
	}
	
	
	/**
	 * Creates the voucher first, then opens SfzhPzViewFrame through ModelUtil over the main frame.
	 */
	public void ckProcess() throws Exception{
		SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
		//凭证生成
		jkpzCreate(svo);
		
		SfzhPzViewFrame sfzhpzviewframe = new SfzhPzViewFrame(svo);
		ModelUtil.newInstance().setModel(frame, sfzhpzviewframe);
	}
	
	/**
	 * Used by the view action when no saved voucher exists for the row; it connects with the
	 * action name "sbqkcx".
	 */
	public void openWbWin(SbztVO svo) {
		DriectConnectWb conn = new DriectConnectWb(etpApp,  svo);
		conn.connectByAction("sbqkcx");
	}
	
	
	/**
	 * Builds the request from the row and CurrentUser, turning dots in the period strings into
	 * dashes ("a.b.c" becomes "a-b-c"). Creation runs only when a "03" status record exists and no
	 * "04" record exists for the same sssqlsh, using the qdjkxh from the "03" record. Once a "04"
	 * record is present, later calls create nothing.
	 */
	public void jkpzCreate(SbztVO svo) throws Exception{
		HashMap<String,String> map = new HashMap<String,String>();
		String sssqlsh = svo.getSssqlsh();
		map.put("sblsh", svo.getZgsbxh());
		map.put("nsrbm", CurrentUser.getNsrbm());
		map.put("ssqs", svo.getSssqqStr().replace(".", "-"));
		map.put("ssqz", svo.getSssqzStr().replace(".", "-"));
		map.put("nsrnbm", CurrentUser.get_Djxh());
		map.put("zsjgmc", CurrentUser.get_Djzsjg());
		map.put("sssqlsh", sssqlsh);
		
		//查询缴款主状态表中是否有凭证生成成功数据，如果存在跳过
		Jkzt jkvo = new Jkzt();
		jkvo.setSssqlsh(sssqlsh);
		jkvo.setSjlx_dm("03");
		Jkzt vo = SpringBeanManager.jkztService.queryJkxx(jkvo);
		if(vo != null){
			jkvo.setSjlx_dm("04");
			Jkzt jkztvo = SpringBeanManager.jkztService.queryJkxx(jkvo);
			if(jkztvo == null){
				map.put("qdjkxh",vo.getQdjkxh());
				Jk jk = new Jk();
				boolean flag = jk.jkpzCreate(map, CurrentUser.get_Djxh());
				//成功后把状态信息保存到本地库
				if(flag){
					// On success, a single-entry list with the "03" record's qdjkxh and formatted
					// sjfssj is passed to syncJkztData for the current taxpayer.
					SfzhDataSync sync = new SfzhDataSync();
					List<Map<String,String>> params = new ArrayList<Map<String,String>>();
					Map<String,String>param = new HashMap<String,String>();
					param.put("qdjkxh", vo.getQdjkxh());
					param.put("sjfssj", DateUtil.time2String(vo.getSjfssj()));
					params.add(param);
					sync.syncJkztData(params, CurrentUser.get_Djxh());
				}
			}	
		}

	}

	
	/**
	 * Returns an error box for a voided row, a missing right or a blank bank account; otherwise it
	 * opens JkFrame and returns null. The tax-office name and code on CurrentUser are overwritten
	 * from the row before any check, even when a check then fails.
	 */
	@SuppressWarnings("deprecation")
	public JCMessageBox  jkProcess() throws Exception{
		SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
		JCMessageBox box = null;
		CurrentUser.set_Gljg(svo.getSwjgmc());
		CurrentUser.set_Gljgdm(svo.getSwjgdm() == null ? "" : svo.getSwjgdm());
		
		if(svo.getZfbz().equals("1")){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "事项已作废", "该事项已作废,无法缴款!");
			return box;
		}
		
		boolean hasRight = hasRight(svo);
		if(!hasRight){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "事项未授权", "当前用户没有操作权限，请与系统管理员联系！");
			return box;
		}
		
		if(CurrentUser.get_Yhzh() == null || StringUtils.isBlank(CurrentUser.get_Yhzh())){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), 
			"错误", "无有效银行账号信息，无法进行缴款，请联系服务人员！");
			return box;
		}
	
		// The frame is built from the same stored row, read twice more for sssqlsh and sssxbm.
		JkFrame jkframe = new JkFrame(etpApp, 
				((SbztVO) dtm.getRowDataOnViewAt(row)).getSssqlsh(), 
				((SbztVO) dtm.getRowDataOnViewAt(row)).getSssxbm());
		ModelUtil.newInstance().setModel(frame, jkframe);
		
		return box;
	}
	
	
	/**
	 * Runs a chain of guards, each returning an error box: deadline lookup, overdue check, paid
	 * amount, event time, then the checkNfzf result. Only if all pass does it ask the service
	 * whether voiding is needed and submit it with 0. Success opens ZfFream, refreshes the pane
	 * state and returns null; a failure returns a box with CurrentUser's error message.
	 */
	public JCMessageBox zfProcess() throws Exception{
		JCMessageBox box = null;
		SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
		String sbqx = SfzhUtil.getSbqxOrJkqx(svo, "1"); 
		if(StringUtils.isBlank(sbqx)){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "警告", "获取申报期限失败:"+CurrentUser.getErrorMsg());
			return box;
		}
		
		if(SfzhUtil.sfcq(sbqx)){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "已过期", "已超过申报期限，无法作废!");
			return box;
		}
		
	    
		//判断金额 , 先传过来的应缴金额最准确
		if(StringUtils.isNotBlank(svo.getYjnse()) 
				&& Double.parseDouble(svo.getYjnse())>0 ){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), 
			"已缴款", "已缴款，无法作废!");
			return box;
		}
		
		// Rows with status code "33" skip the event-time requirement; every other row needs a
		// non-blank sjfssj.
		if(!svo.getSbztdm().equals("33") && StringUtils.isBlank(svo.getSjfssj())){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), 
					"作废失败", "获取事件发生时间出错，请联系客服人员!");
			return box;
		}
		//判断是否存在纳税期限与最近申报记录相冲突的数据，存在则不能进行该纳税期限的作废操作
		int nfzf = SfzhUtil.checkNfzf(svo);
		// checkNfzf result 2 means a later filing must be voided first and 3 means that later
		// filing is paid; any other value continues.
		if(nfzf == 2){
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), 
			"作废失败", "存在最近申报记录没有作废的数据，请先作废最近一笔申报的记录！即按照申报时间从后往前依次作废!");
			return box;
		}else if(nfzf == 3){
			//最近一笔申报是已缴款的数据，无法继续
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), 
			"作废失败", "存在最近申报记录已缴款的数据，无法作废！");
			return box;
		}
		
		CurrentUser.set_Gljgdm(svo.getSwjgdm());
		CurrentUser.set_Gljg(svo.getSwjgmc());
		
			//校验申报作废
			SbzfAndBsbService service = SpringBeanManager.sbzfAndBsbService;
			boolean checkResult = service.checkIsSbzf(svo.getSssqlsh());
			if(checkResult){	//需要申报作废
				boolean result = service.doSbZf(svo.getSssqlsh(), 0);
				if(result){//返回true申报作废成功
				    new ZfFream(EtpApp.etpApp);
				    SfzhPane.sfzhpane.updateZsdlPanelZt();
					return null;
				}else{//返回false申报作废提交失败
					box = JCMessageBox.createErrorMessageBox(frame, "提示", CurrentUser.getErrorMsg());
				}
			}else{
				box = JCMessageBox.createErrorMessageBox(frame, "提示", CurrentUser.getErrorMsg());
			}
	    
		return box;
	}
	
	/**
	 * Looks up form info by the row's sssxbm and uses its BBH as the version, or an empty string
	 * when the lookup is empty or has no BBH. It then calls PzUtil.getSbbdTb with that version,
	 * showing an error box only when the call returns false.
	 */
	public void gsMxjgProcess(){
		SbztVO svo = (SbztVO) dtm.getRowDataOnViewAt(row);
		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", svo.getSssxbm());
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
		
		String bbh = "";
		if(bdinfo != null && !bdinfo.isEmpty()){
			bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo.get("BBH"));
			params.put("dzbdbm", svo.getSssxbm());
		}
		
		params.put("bbh", bbh);
		
		boolean flag = PzUtil.getSbbdTb(bbh, svo.getSssxbm());
		if (!flag) {
			JCMessageBox box = JCMessageBox.createErrorMessageBox(
					EtpApp.etpApp.getMainFrame(), "查看失败", 
					"个税电子表单同步失败!请重试或联系客服人员!");
			box.open();
			return;
		}
	}
}
