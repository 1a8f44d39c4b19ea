/*
 * Shows a modal dialog where the user picks one management certificate number for the given matter
 * code, and hands that choice back to the caller. During construction, fillData calls the web
 * service, keeps the raw reply XML and builds a key-to-number combo from the certificate records.
 * If that call fails, initUI puts in a combo with only the placeholder row. Choosing a row
 * triggers SelectWcjyzmMgr, which reads the same stored XML to fill the read-only date and region
 * fields. open blocks until the confirm button hides the dialog or the window is closed, then
 * returns the chosen values or null.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class SelectWcjyzmDialog extends JCDialog implements ActionListener{
	private static final long serialVersionUID = 7970725369091955976L;
	private String sxdm;
	public JMapComboBox wcjyCombo;
	/**
	 * Static, so every dialog instance shares it, and it is replaced each time a dialog is
	 * constructed.
	 */
	private static SelectWcjyzmMgr wcjyzmMgr;
	private String name;
	public JCTextField zmyxqq;
	public JCTextField zmyxqz;
	public JCTextField xzqh;
	/**
	 * Result returned by open: {uuid, certificate number, ""} after a confirmed choice, or null
	 * when the window was closed.
	 */
	private String[] params;
	/**
	 * Holds whether the initial web service query succeeded.
	 */
	boolean flag = false;
	/**
	 * Full raw reply of the initial query, kept so SelectWcjyzmMgr can look up the details of the
	 * selected record.
	 */
	public String xml;
	
	public SelectWcjyzmDialog(MainFrame frame,String sxdm) {
		super(frame,Dialog.ModalityType.APPLICATION_MODAL);
		// Must be created before initUI, because fillData registers it as the combo's listener.
		wcjyzmMgr = new SelectWcjyzmMgr(this);
		name = "选择管理证明";
		this.setTitle("选择管理证明");
		((JPanel)getContentPane()).setBorder(new EmptyBorder(2,2,2,2));
		this.setSize(new Dimension(525,180));
		// Closing is handled by the listener below, which clears params so that open reports no
		// selection.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(frame);
		this.setResizable(false);
		this.sxdm = sxdm;
		initUI();
		this.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e){
				params = null;
				SelectWcjyzmDialog.this.dispose();
			}
		});
	}
	
	private void initUI(){
		JPanel mainPane = new JPanel();
		mainPane.setBorder(new EmptyBorder(15,0,0,30));
		mainPane.setBackground(new Color(255,255,255,200));
		// Null layout: each component is placed by the absolute bounds given to it.
		mainPane.setLayout(null);
		
		JCLabel lb1 = new JCLabel("管理证明编号：");
		lb1.setPreferredSize(new Dimension(90,25));
		lb1.setBounds(15,20,100,25);
		lb1.setHorizontalAlignment(JCLabel.RIGHT);
		mainPane.add(lb1);
		
		// fillData is what creates wcjyCombo, so it has to run before the combo is added below.
		// When the query fails, a combo holding only the placeholder row is used instead.
		flag = fillData();
		if(wcjyCombo == null){
			Vector<Map<String,String>> vec = new Vector<Map<String,String>>();
			Map<String,String> vecmap = new HashMap<String,String>();
			vecmap.put("", "--请选择--");
			vec.add(vecmap);
			wcjyCombo = new JMapComboBox(vec);
			wcjyCombo.setPreferredSize(new Dimension(200,25));
			wcjyCombo.setBounds(115, 20, 300, 25);
		}
		
		mainPane.add(wcjyCombo);
		
		JMButton qrbut = new JMButton("确认");
		qrbut.setPreferredSize(new Dimension(73,25));
		qrbut.setBounds(425,20,73,25);
		qrbut.addActionListener(this);
		mainPane.add(qrbut);
		
		add(mainPane,BorderLayout.CENTER);
		
		
		JCLabel lb2 = new JCLabel("证明有效期起：");
		lb2.setPreferredSize(new Dimension(90,25));
		lb2.setBounds(15,50,100,25);
		lb2.setHorizontalAlignment(JCLabel.RIGHT);
		zmyxqq = new JCTextField();
		zmyxqq.setBounds(115, 50, 200, 25);
		zmyxqq.setEditable(false);
		
		JCLabel lb3 = new JCLabel("证明有效期止：");
		lb3.setPreferredSize(new Dimension(90,25));
		lb3.setBounds(15,80,100,25);
		lb3.setHorizontalAlignment(JCLabel.RIGHT);
		zmyxqz = new JCTextField();
		zmyxqz.setBounds(115, 80, 200, 25);
		zmyxqz.setEditable(false);
		
		JCLabel lb4 = new JCLabel("经营地行政区划：");
		lb4.setPreferredSize(new Dimension(90,25));
		lb4.setBounds(15,110,100,25);
		lb4.setHorizontalAlignment(JCLabel.RIGHT);
		xzqh = new JCTextField();
		xzqh.setBounds(115,110,200,25);
		xzqh.setEditable(false);
		
		mainPane.add(lb2);
		mainPane.add(zmyxqq);
		mainPane.add(lb3);
		mainPane.add(zmyxqz);
		// The region label and field are shown only for the WBNSRJYDBYDJ matter. The field is
		// still created in every case, so the listener can always write to it.
		if(EtpEnumConst.WBNSRJYDBYDJ.getSssx().equals(sxdm)){
			mainPane.add(lb4);
			mainPane.add(xzqh);
		}
	}
	
	/**
	 * Confirm button handler. The placeholder row has the empty key, so picking it shows a prompt
	 * and keeps the dialog open. Otherwise the result is stored, and hiding the modal dialog lets
	 * open return.
	 */
	public void actionPerformed(ActionEvent e){
		String wcjyzmuuid = wcjyCombo.getSelectedKey();
		String wcjyzmbh = wcjyCombo.getSelectedValue(); 
		if(StringUtils.isBlank(wcjyzmuuid)){
			JCMessageBox.createInformationMessageBox(this, "提示", "--请选择管理证明编号！--").open();
			return;
		}
		params = new String[]{wcjyzmuuid,wcjyzmbh,""};
		this.setVisible(false);
	}

	/**
	 * Queries initial data with an empty certificate uuid. On success it builds the combo: first
	 * the placeholder row with key "", then one single-entry map per zmxx record, mapping uuid to
	 * certificate number, so two records give three rows. If parsing throws, the stack trace is
	 * printed and the combo is still built from the rows added so far. When the query fails, the
	 * combo is left unset and false is returned.
	 */
	public boolean fillData(){
		Ws ws = new Ws();
		Map<String,String> map = new HashMap<String,String>();
		map.put("sssx_dm",sxdm);
		map.put("wcjyzmuuid", "");
		boolean init_flag = ws.queryWsInitDataXml(map);
		if(init_flag){
			String xml = ws.getReturnxml();
			// The full reply is stored before it is narrowed, since SelectWcjyzmMgr extracts the
			// argument element from it again.
			setXml(xml);
			Vector<Map<String,String>> vec = new Vector<Map<String,String>>();
			try {
				xml = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument");
				List<VtdSelectResultWrapper> rst;
				// The record path depends on the matter code; any code other than the two named
				// here uses the wcjyhdqksb path.
				if(EtpEnumConst.WBNSRJYDBYDJ.getSssx().equals(sxdm)){
					rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml,"/taxML/snwcjyxmbydj/body/zmxxs/zmxx");
				}else if(EtpEnumConst.WCJYHDZMHX.getSssx().equals(sxdm)){
					rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml,"/taxML/wcjyhdssglzmhxsqb/body/zmxxs/zmxx");
				}else{
					rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml,"/taxML/wcjyhdqksb/body/zmxxs/zmxx");
				}
				Map<String,String> vecmap = new HashMap<String,String>();
				vecmap.put("", "--请选择--");
				vec.add(vecmap);
				if(!rst.isEmpty() && rst!=null){
					for(int i=0;i<rst.size();i++){
						VtdSelectResultWrapper temp = rst.get(i);
						String wcjyzmuuid = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zmxx/wcjyzmuuid");
						String wcjyzmbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zmxx/wcjyhdssglzmbh");
						vecmap = new HashMap<String,String>();
						vecmap.put(wcjyzmuuid, wcjyzmbh);
						vec.add(vecmap);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			wcjyCombo = new JMapComboBox(vec);
			wcjyCombo.setPreferredSize(new Dimension(200,25));
			wcjyCombo.setBounds(115, 20, 300, 25);
			wcjyCombo.setActionCommand("WCJYZM_SELECT");
			wcjyCombo.addActionListener(wcjyzmMgr);
		}
		return init_flag;
	}
	
	/**
	 * Normalizes a text value: null, any casing of "null", and "<NULL>" become the empty string,
	 * and anything else is trimmed, so " ab " returns "ab".
	 */
	public static String validateToStr(final String obj) {
		if ((obj == null) || ("null".equalsIgnoreCase(obj)) ||("Null".equals(obj)) || ("<NULL>".equals(obj))) {
			return "";
		} else {
			return obj.toString().trim();
		}
	}

	/**
	 * @return the sxdm
	 */
	public String getSxdm() {
		return sxdm;
	}

	
	/**
	 * @param sxdm the sxdm to set
	 */
	public void setSxdm(String sxdm) {
		this.sxdm = sxdm;
	}

	/**
	 * Returns the entries in a LinkedHashMap ordered by ascending value in String natural order,
	 * so {a=2, b=1} becomes {b=1, a=2}. Null or empty input gives an empty map, and a null value
	 * makes the comparison throw.
	 */
	public static Map<String, String> sortMapByValue(HashMap<String, String> oriMap) {
		   Map<String, String> sortedMap = new LinkedHashMap<String, String>();
		   if (oriMap == null || oriMap.isEmpty()) {
		    return sortedMap;
		   }
		   List<Entry<String, String>> entryList = new ArrayList<Entry<String, String>>(
		     oriMap.entrySet());
		   Collections.sort(entryList,
		     new Comparator<Entry<String, String>>() {
		      public int compare(
		        Entry<String, String> entry1,
		        Entry<String, String> entry2) {
		       return entry1.getValue().compareTo(entry2.getValue());
		      }
		     });

		   Iterator<Entry<String, String>> iter = entryList.iterator();
		   Entry<String, String> tmpEntry = null;
		   while (iter.hasNext()) {
		    tmpEntry = iter.next();
		    sortedMap.put(tmpEntry.getKey(), tmpEntry.getValue());
		   }
		   return sortedMap;
		  }

	
	/**
	 * Because the dialog is application-modal, setVisible blocks until the dialog is hidden or
	 * disposed, so params is read only after the user confirms or closes.
	 */
	public String[] open(){
		this.setVisible(true);
		return params;
	}

	/**
	 * @return the xml
	 */
	public String getXml() {
		return xml;
	}

	/**
	 * @param xml the xml to set
	 */
	public void setXml(String xml) {
		this.xml = xml;
	}
	
}
