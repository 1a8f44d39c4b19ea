/*
 * A modal dialog that collects query conditions for a report on 作废 or 红冲 electronic invoices. The
 * constructor picks labels from glbm and builds the form in initUI. The invoice-type list comes
 * from a fixed code-table query, and the two date fields default to a window running from four
 * months ago to today. open() shows the dialog and blocks. A 查询 click that passes every check
 * stores the six-element params array and hides the dialog. Closing the window instead makes
 * open() return null.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.JMNumberField;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 作废、红冲 发票报表查询条件输入界面
 * 
 */
public class PreDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 7970725369091955976L;
	private JMapComboBox fpCombo;
	private JMNumberField fphmq;
	private JMNumberField fphmz;
	private JCCalendarComboBox zfhcq;
	private JCCalendarComboBox zfhcz;
	
	private String name;
	
	/**
	 * When a query is accepted, this holds {invoice type key, start number, end number, start
	 * date, end date, ""}. It is null after the window is closed.
	 */
	private String[] params;

	public PreDialog(Window frame, String glbm) {
		super(frame, ModalityType.APPLICATION_MODAL);
		
		// The only glbm value checked is "SXA029001004". It gives name "作废发票" and title
		// "作废发票验销查询条件", and any other value gives "开票" and "红冲发票验销查询条件".
		this.name = ("SXA029001004".equals(glbm) ? "作废发票" : "开票");
		
		this.setTitle(("SXA029001004".equals(glbm) ? "作废" : "红冲") + "发票验销查询条件");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(2, 2, 2, 2));
		this.setSize(new Dimension(400, 220));
		this.setDefaultCloseOperation(JCDialog.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(frame);
		this.setResizable(false);
		initUI();
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				PreDialog.this.params = null;
				PreDialog.this.dispose();
			}
		});
	}
	
	private void initUI(){
		JImagePane mainPane = new JImagePane();
		mainPane.setBorder(new EmptyBorder(15, 0, 0, 30));
		mainPane.setBackground(new Color(255, 255, 255, 200));
		mainPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 12));// 流式布局右对齐 上下间距12
		JCLabel lb1 = new JCLabel("电子发票代码：");
		// Fixed SQL listing five 发票种类 codes. Each returned row becomes one entry mapping dm to mc.
		String sql = "select fpzl_dm dm,fpzlmc mc,'' jldm from DM_FP_FPZL WHERE fpzl_dm IN('244002950200','244002950100','244002960100','244002960200','244002951400')";
		List<TyDmb> rst = SpringBeanManager.tyDmbService.queryDmb(sql);
		Vector<HashMap<String, String>> vec = new Vector<HashMap<String, String>>();
		 // If the query returns no rows, vec stays empty and the combo has no entries at all, not
		 // even "---全部---".
		 if(!rst.isEmpty()){
			 HashMap<String, String> map = new HashMap<String, String>();
			 map.put("", "---全部---");
				vec.add(map);
	         for(TyDmb dmb: rst){
	        	map = new HashMap<String, String>();
	        	map.put(dmb.getDm(), dmb.getMc());
				vec.add(map);
	         }
		 }
		fpCombo = new JMapComboBox(vec);
		fpCombo.setPreferredSize(new Dimension(246, 25));
		
		JCLabel lb2 = new JCLabel("电子发票号码：");
		fphmq = new JMNumberField(8);
		fphmq.setPreferredSize(new Dimension(110, 25));
		
		JCLabel lb21 = new JCLabel("至");
		lb21.setHorizontalAlignment(SwingConstants.CENTER);
		lb21.setPreferredSize(new Dimension(26, 25));
		
		fphmz = new JMNumberField(8);
		fphmz.setPreferredSize(new Dimension(110, 25));
		
		JCLabel lb3 = new JCLabel(name+"日期：");
		// The label's component name is the first four characters of its text. "作废发票日期：" gives
		// "作废发票", and "开票日期：" gives "开票日期".
		lb3.setName(lb3.getText().substring(0, 4));
		zfhcq = new JCCalendarComboBox();
		zfhcq.setPreferredSize(new Dimension(110, 25));
		
		Calendar date=Calendar.getInstance();
		// The start date defaults to the current date minus four calendar months, and the end date
		// below defaults to today.
		date.add(Calendar.MONTH, -4);
		zfhcq.setDate(date);
		
		JCLabel lb31 = new JCLabel("至");
		lb31.setPreferredSize(new Dimension(26, 25));
		lb31.setHorizontalAlignment(SwingConstants.CENTER);
		
		zfhcz = new JCCalendarComboBox();
		zfhcz.setPreferredSize(new Dimension(110, 25));
		date=Calendar.getInstance();
		zfhcz.setDate(date);
		
		mainPane.add(lb1);
		mainPane.add(fpCombo);
		
		mainPane.add(lb2);
		mainPane.add(fphmq);
		mainPane.add(lb21);
		mainPane.add(fphmz);
		
		
		mainPane.add(lb3);
		mainPane.add(zfhcq);
		mainPane.add(lb31);
		mainPane.add(zfhcz);
		
		JCButton cxbut = new JCButton("查询");
		cxbut.setPreferredSize(new Dimension(73, 25));
		cxbut.addActionListener(this);
		mainPane.add(cxbut);
		this.add(mainPane, BorderLayout.CENTER);

	}
	

	@Override
	public void actionPerformed(ActionEvent e) {
		String rqq = zfhcq.getDateString();
		String rqz = zfhcz.getDateString();
		String hmq = fphmq.getText().trim();
		String hmz = fphmz.getText().trim();
		if(StringUtils.isBlank(rqq) || StringUtils.isBlank(rqz) ){
			JCMessageBox.createErrorMessageBox(this, "错误", name+"起止日期未输入完整！").open();
			return;
		}	
		// Both strings are parsed with java.sql.Date.valueOf, which expects yyyy-[m]m-[d]d. Equal
		// dates pass because only a start date strictly after the end date is rejected.
		if(Date.valueOf(rqq).after( Date.valueOf(rqz) )){
			JCMessageBox.createErrorMessageBox(this, "错误", name+"截止日期不能小于起始日期！").open();
			return;
		}
		// Invoice numbers are optional, but a non-empty value must be exactly eight characters
		// long.
		if(!"".equals(hmq) && hmq.length()!=8){
			JCMessageBox.createErrorMessageBox(this, "错误", "电子发票起始号码为8位数字！").open();
			return;
		}
		
		if(!"".equals(hmz) && hmz.length()!=8){
			JCMessageBox.createErrorMessageBox(this, "错误", "电子发票截止号码为8位数字！").open();
			return;
		}
		
		// The range is compared numerically, and only when both ends are given. For example,
		// "00000200" to "00000150" is rejected because 200 > 150.
		if( !"".equals(hmq) && !"".equals(hmz) && Integer.valueOf(hmq) > Integer.valueOf(hmz)){
			JCMessageBox.createErrorMessageBox(this, "错误", "电子发票截止号码不能小于起始号码").open();
			return;
		}
			
		
		// The "---全部---" entry is keyed by "", so choosing it passes an empty invoice type.
		this.params = new String[]{fpCombo.getSelectedKey(),hmq, hmz, rqq, rqz, ""};
		this.setVisible(false);
	}
	
	
	public String[] open() {
	    this.setVisible(true);
	    return this.params;
	}

}
