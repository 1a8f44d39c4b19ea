/*
 * Shows a modal dialog that pages through a list of notice and tax reminder entries one at a time.
 * Each entry is rendered in an XxxsPane, and entries are marked as viewed through the dbtx
 * service. The current position is held in index. setContext copies the entry at that position
 * into the pane and into lsh and type, which updateBz then uses to choose the record to update.
 * updateBut decides which buttons show for the current position, so the previous and next handlers
 * only step within the list. Finishing or handling closes the dialog and shows DbtxPane again.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.ws.WsFrame;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCFrame;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class DbsxtztxDialog extends JCDialog {
	
	private static final long serialVersionUID = -7160150583681750780L;
	
	
	protected EmptyComponent centerPane;
	
	final String qudingname = "quedingclick";
	
	final String wcname = "wcclick";
	
	XxxsPane editor;
	
	JPanel ecButton;
	
	/**
	 * Zero-based position in tblist of the entry on screen; only the previous and next buttons
	 * change it.
	 */
	public int index;
	
	/**
	 * Key of the entry on screen, refreshed by setContext and sent by updateBz.
	 */
	public String lsh;
	
	public String type;
	
	public String nsrbm;
	
	private JCButton sbtnOk;
	
	private JCButton xbtnOk;
	
	private JCButton wcbtnOk;
	
	private JCButton sqbanli;
	
	private List<DbsxtztxVo> tblist;
	
	
	public List<DbsxtztxVo> getTblist() {
		return tblist;
	}


	public void setTblist(List<DbsxtztxVo> tblist) {
		this.tblist = tblist;
	}

	/**
	 * The list must hold at least one entry, since initPanel reads entry 0 straight away.
	 */
	public DbsxtztxDialog(List<DbsxtztxVo> list) {
		super(DbtxPane.pane.getEtpApp().getMainFrame());
		setTitle("通知和涉税提醒的详情");
		setModal(true);
		setResizable(false);
		setTblist(list);
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// Closing from the title bar goes through close(), which disposes without marking the
		// entry on screen as viewed.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		setSize(new Dimension(500, 450));
		setLayout(new BorderLayout());
		setLocationRelativeTo(DbtxPane.pane.getEtpApp().getMainFrame());
		initPanel();
	}
	
	private void close(){
		dispose();
	}


	private void initPanel(){
		editor = new XxxsPane();
		add(editor,BorderLayout.CENTER);
		
		ecButton = new JPanel();
		ecButton.setBackground(new Color(255,255,255));
		ecButton.setLayout(new LineLayout(5, 0, 10, 5, 5, 0, 0, 0));
		sbtnOk = new JCButton("上一条");
		sbtnOk.setPreferredSize(new Dimension(60, 20));
		ecButton.add(sbtnOk, "End");
		
		xbtnOk = new JCButton("下一条");
		xbtnOk.setPreferredSize(new Dimension(60, 20));
		ecButton.add(xbtnOk, "End");
		
		wcbtnOk = new JCButton("完成");
		wcbtnOk.setPreferredSize(new Dimension(60, 20));
		ecButton.add(wcbtnOk, "End");
		
		sqbanli = new JCButton("办理");
		sqbanli.setPreferredSize(new Dimension(60, 20));
		ecButton.add(sqbanli, "End");
		
		
		add(ecButton,BorderLayout.SOUTH);
		// index still has its default of 0 here, so the buttons are set up for the first entry
		// before the listeners are attached.
		updateBut(index);
		initAction();
		this.index = 0;
		DbsxtztxVo tztxvo = tblist.get(0);
		setContext();
		lsh = tztxvo.getLsh();
		type = tztxvo.getType();
		nsrbm = tztxvo.getNsrbm();
	}
	
	private void initAction() {
		sbtnOk.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// index moves before setContext so the pane, lsh and type follow the new entry;
				// going back marks nothing as viewed.
				index--;
				setContext();
				updateBut(index);
			}
			
		});
		xbtnOk.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				//查看之后更改为已经查看的
				updateBz();
				// Marking happens just above, while lsh and type still name the entry being left;
				// only then does index move on.
				index++;
				setContext();
				updateBut(index);
			}
			
		});
		wcbtnOk.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				//查看之后更改为已经查看的
				updateBz();
				dispose();
				
				DbtxPane.pane.showDbtxPane();
			}
			
		});
		sqbanli.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				updateBz();
				dispose();
				DbtxPane.pane.showDbtxPane();
				// After marking the current entry, looks up the business module by this code and
				// opens it in a WsFrame shown modally over the main frame.
				NsrzhYwgnmkdy rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService.queryNsrzhYwgnmkdyByGlbm("SXA031012020");
				JCFrame frame = new WsFrame(DbtxPane.pane.getEtpApp(), rstNsrzhYwgnmkdy, "");
				ModelUtil.newInstance().setModel(DbtxPane.pane.getEtpApp().getMainFrame(), frame);
				
			}
			
		});
	}
	
	/**
	 * nsrbm is not refreshed here and keeps the value read from the first entry in initPanel.
	 */
	private void setContext() {
		DbsxtztxVo tztxvo = getTblist().get(index);
		Dbtztx vo = new Dbtztx();
		vo.setBt(tztxvo.getTitle());
		vo.setContent(tztxvo.getContent());
		vo.setFbsjstr(tztxvo.getFbsj());
		editor.setPage(vo);
		this.lsh = tztxvo.getLsh();
		this.type = tztxvo.getType();
	}


	//按类型更新当前条目的状态标志
	private void updateBz() {
		// Type "1" goes to updateDbtzByid and type "2" to updateDbtxByid, both setting tzbz to "1"
		// for this lsh; any other type writes nothing.
		if("1".equals(type)) {
			Dbtztxcj editdbtz = new Dbtztxcj();
			editdbtz.setLsh(lsh);
			editdbtz.setTzbz("1");
			SpringBeanManager.dbtxService.updateDbtzByid(editdbtz);
		}
		else if("2".equals(type)) {
			Dbtztxcj editdbtx = new Dbtztxcj();
			editdbtx.setLsh(lsh);
			editdbtx.setTzbz("1");
			SpringBeanManager.dbtxService.updateDbtxByid(editdbtx);
		}
	}


	/**
	 * With several entries, the first shows only next, the last shows previous and finish, and any
	 * other shows previous and next. For example, with 3 entries index 1 shows previous and next.
	 * A single entry shows only finish, and the handle button stays hidden in every case.
	 */
	private void updateBut(int index) {
		if(tblist.size()>1) {
			sqbanli.setVisible(false);
			if(index == 0) {
				sbtnOk.setVisible(false);
				xbtnOk.setVisible(true);
				wcbtnOk.setVisible(false);
			}
			else if(index == tblist.size()-1) {
				sbtnOk.setVisible(true);
				xbtnOk.setVisible(false);
				wcbtnOk.setVisible(true);
			}
			else {
				sbtnOk.setVisible(true);
				xbtnOk.setVisible(true);
				wcbtnOk.setVisible(false);
			}
		}else {
				sbtnOk.setVisible(false);
				xbtnOk.setVisible(false);
				wcbtnOk.setVisible(true);
				sqbanli.setVisible(false);
		}
	}
}
