/*
 * A modal dialog that asks the user to pick a 项目码 and returns it to the caller. The constructor
 * builds the UI through initUI, which calls fillData to query the service and fill the combo box.
 * The caller then calls open(), which blocks until the dialog is hidden. A 查询 click that passes
 * validation stores {xmm, ""} in params and hides the dialog, so open() returns that array.
 * Closing the window clears params, so open() returns null.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 经营项目明细查询
 * 
 */
public class JyxmByxmmDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 7970725369091955978L;
	final String SAVEMETHODNAME = "saveDataButton"; // 保存按钮的method
	final String CANCELMETHODNAME = "cancelButton"; // 取消按钮的method
	final String SEARCHMETHODNAME = "searchButton"; // 查询按钮的method
	/**
	 * Static, so one list is shared by every instance. gc() empties it.
	 */
	public static List<Map<String, String>> listSbfcx = new ArrayList<Map<String, String>>();
	private String	sxdm; // 税务事项代码
	private JMapComboBox jyxmCombo;
	private String name;
	private String[] params;
	/**
	 * Holds whether the service call in fillData succeeded. It is recorded but not read in the
	 * shown code.
	 */
	boolean flag = false;

	public JyxmByxmmDialog(MainFrame frame, String sxdm) {
		super(frame, ModalityType.APPLICATION_MODAL);
		this.name = "经营项目信息查询";
		this.setTitle("经营项目信息查询条件");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(2, 2, 2, 2));
		this.setSize(new Dimension(400, 220));
		// The default close action is disabled so that the window listener below handles closing
		// and can null params before disposing.
		this.setDefaultCloseOperation(JCDialog.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(frame);
		this.setResizable(false);
		this.sxdm = sxdm;
		initUI();
	    addWindowListener(new WindowAdapter() {
	      @Override
		public void windowClosing(WindowEvent e) {
	        // Clearing params makes open() return null when the user closes the window, rather
	        // than a value from an earlier query.
	        JyxmByxmmDialog.this.params = null;
	        JyxmByxmmDialog.this.dispose();
	      }
	    });
	}

	private void initUI() {
		JPanel mainPane = new JPanel();
		mainPane.setBorder(new EmptyBorder(15, 0, 0, 30));
		mainPane.setBackground(new Color(255, 255, 255, 200));
		mainPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 12));// 流式布局右对齐 上下间距12
		
		JCLabel lb1 = new JCLabel("项目码：");
		lb1.setPreferredSize(new Dimension(100, 25));
		mainPane.add(lb1);
		
		// fillData assigns jyxmCombo only when the service call succeeds; if it fails, a combo
		// holding only the placeholder is created here, since the add below and actionPerformed
		// depend on it.
		flag = fillData();
		if (jyxmCombo == null) {
			Vector<HashMap<String, String>> vec = new Vector<HashMap<String, String>>();
			HashMap<String, String> vecmap = new HashMap<String, String>();
			vecmap.put("", "--请选择--");
			vec.add(vecmap);
			jyxmCombo = new JMapComboBox(vec);
			jyxmCombo.setPreferredSize(new Dimension(200, 25));
		}
		mainPane.add(jyxmCombo);
		
		JCButton cxbut = new JCButton("查询");
		cxbut.setPreferredSize(new Dimension(73, 25));
		cxbut.addActionListener(this);
		mainPane.add(cxbut);
		this.add(mainPane, BorderLayout.CENTER);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// The placeholder entry is keyed by an empty string, which StringUtils.isBlank treats as
		// blank, so leaving "--请选择--" selected is rejected here.
		String xmm = jyxmCombo.getSelectedKey();
		if (StringUtils.isBlank(xmm)) {
			JCMessageBox.createErrorMessageBox(this, "错误", name + "--请选择项目码！").open();
			return;
		}
		
		// The result always has two elements; the second is an empty string.
		this.params = new String[]{xmm,""};
		// Hiding the modal dialog makes the setVisible(true) call in open() return, so open() then
		// hands back params.
		this.setVisible(false);
	}

	/**
     * 查询经营项目码并生成下拉框
     * @return 查询是否成功
     */
    public boolean fillData(){
	       
            boolean init_flag;
            Ws ws = new Ws();
            Map<String, String> map = new HashMap<String,String>();
            map.put("sssx_dm", sxdm); 
            // The 登记序号 is normalised by validateToStr, so a null or "null"-like value is sent as
            // "".
            map.put("djxh", validateToStr(CurrentUser.get_DsdjXh())); 
            map.put("xmm", "");
            // When this returns false, nothing is parsed and jyxmCombo stays null, which initUI
            // then replaces with a placeholder-only combo.
            init_flag = ws.queryWsInitDataXml(map);
            if( init_flag ){
            	String xml = ws.getReturnxml();
    			Vector<HashMap<String, String>> vec = new Vector<HashMap<String, String>>();
            	try {
            		// The first XPath pulls the argument payload out of the response envelope, and
            		// the second query runs against that inner XML.
            		xml = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument");
            		List<VtdSelectResultWrapper> rst =(List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,"/taxML/jyxmxx/body/xmms");
            		HashMap<String, String> vecmap = new HashMap<String, String>();
        			vecmap.put("", "--请选择--");
        			vec.add(vecmap);
            		// When the query finds no xmms nodes, the combo holds only the placeholder.
            		if (!rst.isEmpty() && rst != null) {
            			for(int i=0;i< rst.size();i++){
                			VtdSelectResultWrapper temp  =rst.get(i);
                			// Each xmms fragment yields one xmm value, which is used as both the
                			// key and the label of its entry.
                			String xmm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xmms/xmm");
                			vecmap = new HashMap<String, String>();
        					vecmap.put(xmm, xmm);
        					vec.add(vecmap);
                		}
                	}
                }catch(Exception e){
                	e.printStackTrace();
                }
            	jyxmCombo = new JMapComboBox(vec);
            	jyxmCombo.setPreferredSize(new Dimension(200, 25));
            }
        // The result reports whether the service call succeeded, not whether parsing succeeded.
        return init_flag;
    }

	public void cancelButton(ActionEvent av) {
		JyxmByxmmDialog.gc();
		this.dispose();
	}
	
	/**
	 * A null value, or "null" in any letter case, or "<NULL>", becomes "". Anything else is
	 * trimmed, so " 123 " becomes "123".
	 */
	public static String validateToStr(String obj){
    	if(obj ==null 
    			|| "null".equalsIgnoreCase(obj)
    			|| "Null".equals(obj)
    			|| "<NULL>".equals(obj))
    		return "";
    	return obj.toString().trim();  
    }
	
	public static void gc(){
		clearList(listSbfcx);
	}
	
	private static void clearList(List list){
		if(null != list && !list.isEmpty()){
			list.clear();
		}
	}

	public String getSxdm() {
		return sxdm;
	}

	public void setSxdm(String sxdm) {
		this.sxdm = sxdm;
	}

	/**
	 * The dialog is application modal, so this call blocks until actionPerformed hides it or the
	 * window is closed.
	 */
	public String[] open() {
	    setVisible(true);
	    return this.params;
	  }

}
