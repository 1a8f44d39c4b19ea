/*
 * A modal form for adding or editing one ScjysdTzz record, which is a business-income entry tied
 * to an investor. The form is prefilled from the record it is given. The label of the primary
 * button chooses its action command. For an add, actionPerformed checks for a duplicate nsrnbm,
 * validates the form, assigns a sequence number, saves through TzzxxService and appends the row to
 * the owning TzzFrame's paging table. For an edit, it validates, updates through the service,
 * reloads the frame's table and reselects the row that was selected before. The dialog is built
 * hidden, so the caller must call setVisible(true), which blocks because the dialog is modal.
 */
package com.mitetia.etp.gui.sb.tzzQyxx;

import com.mitetia.etax.biz.sb.service.TzzxxService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.ScjysdTzz;
import com.mitetia.etp.common.ExceptionUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class AddTzzDialog extends JCDialog implements ActionListener{
	
	private static final long serialVersionUID = 1L;
    private TzzFrame frame;
	
	private JPanel mainComponent;
	
	/**
	 * Passed to validateForm by the update path (editywlx) and by the add path (addywlx).
	 */
	private String editywlx = "2";
	private String addywlx = "1";
	
	private EmptyComponent btnComponent;
	private JCButton bcBut;
    private JCButton qxBut;
	
	private String btnName;
	
	private ScjysdTzz yhinfo;
	
    private TzzxxService tzzxxService;
    private TzzActionListener actionListener;
    
    private JCStringField xm_tzz;
    
    private JCStringField nsgrnbm_tzz;
    
    private JCStringField nsrmc;
    
    private JCStringField nsrnbm;
    
    private JCStringField scjysde;
	/**
	 * yhinfo must be non-null, because its getters are read here and in initDialog. btnName must
	 * also be non-null, because initButPane calls equals on it.
	 */
	public AddTzzDialog(TzzFrame frame,String btnName,ScjysdTzz yhinfo,String windowName){
			super(frame);
			this.frame = frame;
			this.btnName = btnName;
			// Only an empty string is replaced by the default title; a null windowName goes to
			// setTitle unchanged.
			if("".equals(windowName))
				windowName =  "添加投资业户信息";
			this.setTitle(windowName);
			this.setModal(true);
			this.setResizable(false);
			this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
			this.setSize(new Dimension(550, 180));
			this.setLocationRelativeTo(this.getOwner());
			((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0,
					4, 0, 4));
			this.yhinfo = yhinfo;
			actionListener = new TzzActionListener(frame,yhinfo.getNsgrnbm(),yhinfo.getTzzmc());
			
			tzzxxService = SpringBeanManager.tzzxxService;
			
			
			mainComponent = new JPanel();
			// initDialog reads yhinfo, so yhinfo has to be assigned before this call.
			this.initDialog();
			
			
			btnComponent=new EmptyComponent();
			btnComponent.setLayout(new LineLayout());
			this.initButPane();
			
			
			
			this.getContentPane().add(mainComponent, BorderLayout.CENTER);
			this.getContentPane().add(btnComponent, BorderLayout.SOUTH);
			// The dialog stays hidden until the caller shows it; showing it blocks the caller
			// until cancel disposes it.
			this.setVisible(false);
	}
	
	/**
	 * Builds three rows, each a JCLabel used as a container with LineLayout. Labels are 110 wide
	 * and fields 150 wide. A null getter on yhinfo shows as an empty field.
	 */
	private void initDialog() {
		Dimension ztbq = new Dimension(110,30);
		Dimension tfbq = new Dimension(150, 28);
		
		mainComponent.setLayout(new GridLayout(3,0));
		
		JCLabel firstRow = new JCLabel();
		firstRow.setLayout(new LineLayout(0,0,10,0));
		firstRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		
		JCLabel xm = new JCLabel(getName("投资者姓名:"));
		xm.setPreferredSize(ztbq);
		xm.setHorizontalAlignment(SwingConstants.RIGHT);
		firstRow.add(xm);
		
		xm_tzz = new JCStringField();
		xm_tzz.setPreferredSize(tfbq);
		xm_tzz.setText(yhinfo.getTzzmc()==null?"":yhinfo.getTzzmc());
		firstRow.add(xm_tzz);
		// The investor name and personal code come from the record and are read-only, so
		// getLxrinfoObj always sends back the values passed in.
		xm_tzz.setEnabled(false);
		
		
		JCLabel mm = new JCLabel(getName("纳税个人内部码:"));
		mm.setPreferredSize(ztbq);
		mm.setHorizontalAlignment(SwingConstants.RIGHT);	
		firstRow.add(mm);
		
		nsgrnbm_tzz = new JCStringField();
		nsgrnbm_tzz.setPreferredSize(tfbq);
		 nsgrnbm_tzz.setText(yhinfo.getNsgrnbm()==null?"":yhinfo.getNsgrnbm());
		 firstRow.add(nsgrnbm_tzz);
		 nsgrnbm_tzz.setEnabled(false); 
		
		JCLabel secondRow = new JCLabel();
		secondRow.setLayout(new LineLayout(0,0,10,0));
		secondRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		
		JCLabel mmqr = new JCLabel(getName("投资业户名称:"));
		mmqr.setPreferredSize(ztbq);
		mmqr.setHorizontalAlignment(SwingConstants.RIGHT);
		secondRow.add(mmqr);
		nsrmc = new JCStringField();
		nsrmc.setPreferredSize(tfbq);
		nsrmc.setText(yhinfo.getNsrmc()==null?"":yhinfo.getNsrmc());
		secondRow.add(nsrmc);
		// The rows appear in the grid in the order they are added, so the first row is still on
		// top even though it is added while the second row is being built.
		mainComponent.add(firstRow);
		
		JCLabel rylx = new JCLabel(getName("投资业户纳税编码:"));
		rylx.setPreferredSize(ztbq);
		rylx.setHorizontalAlignment(SwingConstants.RIGHT);	
		secondRow.add(rylx);
		
		nsrnbm = new JCStringField();
	
		nsrnbm.setPreferredSize(tfbq);
		nsrnbm.setText(yhinfo.getNsrnbm()==null?"":yhinfo.getNsrnbm());
		secondRow.add(nsrnbm);
		mainComponent.add(secondRow);
		// an existing tax code cannot be edited
		if(nsrnbm.getText()!=null&&(!(("").equals(nsrnbm.getText())))){
			nsrnbm.setEnabled(false);
		}
		
		JCLabel thirdRow = new JCLabel();
		thirdRow.setLayout(new LineLayout(0,0,10,0));
		thirdRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel zjhm = new JCLabel(getName("生产经营所得额:"));
		zjhm.setPreferredSize(ztbq);
		zjhm.setHorizontalAlignment(SwingConstants.RIGHT);	
		thirdRow.add(zjhm);
		
		scjysde = new JCStringField();
		
		scjysde.setPreferredSize(tfbq);
		scjysde.setText(yhinfo.getScjysde()==null?"":yhinfo.getScjysde());
		thirdRow.add(scjysde);
		mainComponent.add(thirdRow);
	}
	
	private void initButPane(){
            
           // An exact "保存" label gives the add command; any other label gives the update command.
           bcBut = new JCButton(btnName);
           bcBut.setPreferredSize(new Dimension(70, 23));
            bcBut.addActionListener(this);
            if(btnName.equals("保存"))
            bcBut.setActionCommand("ETP_LXRXX_TJ_BC");
            else
            bcBut.setActionCommand("ETP_LXRXX_TJ_XG");
            
            qxBut = new JCButton("取消");
            qxBut.setPreferredSize(new Dimension(70, 23));
            qxBut.addActionListener(this);
            
            // Both buttons get the "End" constraint of LineLayout, so they sit together at the end
            // of the row.
            btnComponent.add(bcBut, "End");
            btnComponent.add(qxBut, "End");
	}
	
	/**
	 * Wraps the text in HTML with a red asterisk and a space in front, e.g. "投资者姓名:" becomes
	 * "<html><span ...>*</span>&nbsp;投资者姓名:</html>".
	 */
	private String getName(String name){
		name = "<html><span style='color:red;font-size:12;'>*</span>&nbsp;"+name+"</html>";
		return name;
	}
	 

	/**
	 * The three checks are independent. The save button is matched by its command, and cancel is
	 * matched by its source.
	 */
	public void actionPerformed(ActionEvent e) {
        if(e.getActionCommand().equals("ETP_LXRXX_TJ_BC"))
        	saveLxrxx();
        if(e.getActionCommand().equals("ETP_LXRXX_TJ_XG")){
        	// The selected index is captured before the update because updateLxrxx reloads the
        	// frame's table; the same index is selected again afterwards.
        	int i = frame.getSelectedRow();
			updateLxrxx();
			frame.getPagingTable().getTable().setRowSelectionInterval(i, i);
		}
        if(e.getSource()==qxBut)
			cancel();
	}
	
	private void cancel(){
		this.dispose();
	}
	
	/**
	 * Steps run in this order: a duplicate check by nsrnbm, then field validation, then a query
	 * for the existing records, which sets the new sequence number. For example, 3 existing
	 * records give xh "4".
	 */
	private void saveLxrxx(){
		ScjysdTzz vo = getLxrinfoObj();
		//验证是否存在
		List<ScjysdTzz> dataRepeatLst = tzzxxService.queryTzzXXByNsrnbm(vo);
		// Any existing record with this nsrnbm stops the add with message 90000011, and nothing is
		// saved.
		if(dataRepeatLst!=null&&dataRepeatLst.size()>0){
			JCMessageBox.createInformationMessageBox(this, this.getTitle(), ExceptionUtil.getExceptionMsg("90000011")).open();
			return;
		}
		String validateresult =	this.validateForm(addywlx);
		
		if(!"".equals(validateresult))
			JCMessageBox.createInformationMessageBox(this, this.getTitle(),validateresult).open();
		else{
			List<ScjysdTzz> data = tzzxxService.queryTzzXXByWhere(vo);
			int count = data.size();
			vo.setXh(String.valueOf(count+1));
			boolean res = tzzxxService.addTzzXX(vo);
			if(res){
				if (data != null && data.size() > 0) {
					// Renumbers the fetched records from 1 to n; these objects live only in this
					// method.
					for (int i = 0; i < data.size(); i++) {
						data.get(i).setXh(String.valueOf(i + 1));
					}
				}
				
				JCMessageBox.createInformationMessageBox(this, this.getTitle(), "添加成功!")
					   .open();
				vo.setXh(String.valueOf(data.size()+1));
				((List) frame.getPagingTable().getData()).add(vo);
				frame.getPagingTable().updateTableByManipule();
				cancel();
			}
			else{
				JCMessageBox.createInformationMessageBox(this, this.getTitle(), "添加失败!")
				   .open();
			}
		}	
	}
	private void updateLxrxx(){
		String validateresult =	this.validateForm(editywlx);
		if(!"".equals(validateresult))
			JCMessageBox.createInformationMessageBox(this, this.getTitle(),validateresult).open();
		else{
			ScjysdTzz vo = getLxrinfoObj();
			// The update sends the record rebuilt from the fields. Its nsrnbm field is locked when
			// prefilled, so the same key goes back.
			boolean res = tzzxxService.updateTzzXX(vo);
			if(res){
				JCMessageBox.createInformationMessageBox(this, this.getTitle(), "更新成功!")
					   .open();
				// On success the frame reloads its table before the dialog is disposed; on failure
				// the dialog stays open with the data entered.
				frame.updatePageTableData();
				cancel();
			}
			else{
				JCMessageBox.createInformationMessageBox(this, this.getTitle(), "更新失败!")
				   .open();
			}
		}	
	}
	
	/**
	 * Builds a record from the fields plus the current user's djxh and period start and end. xh is
	 * copied from yhinfo, so the add path overwrites it afterwards.
	 */
	private ScjysdTzz getLxrinfoObj(){
		ScjysdTzz yh = new ScjysdTzz();
		yh.setDjxh(CurrentUser.get_Djxh());
		yh.setNsgrnbm(nsgrnbm_tzz.getText());
		yh.setNsrmc(nsrmc.getText());
		yh.setNsrnbm(nsrnbm.getText());
		yh.setScjysde(scjysde.getText());
		yh.setTzzmc(xm_tzz.getText());
		
		yh.setXh(yhinfo.getXh());
		yh.setSkssq_q(CurrentUser.get_RqQ());
		yh.setSkssq_z(CurrentUser.get_RqZ());
		return yh;
	}

	/**
	 * Returns the message for the first empty field after trimming, checked in the order name,
	 * code, amount, and moves focus to that field. An empty string means the form is valid.
	 */
	private String validateForm(String ywlx){
		String result = "";
		if("".equals(this.nsrmc.getText().trim())){
			result = "投资业户名称不能为空!";
			nsrmc.requestFocus();
			return result;
		}
		if("".equals(this.nsrnbm.getText().trim())){
			result = "投资业户纳税编码不能为空!";
			nsrnbm.requestFocus();
			return result;
		}
		if("".equals(this.scjysde.getText().trim())){
			result = "从企业取得的生产经营所得额不能为空!";
			scjysde.requestFocus();
			return result;
		}
		return result;
	}
}
