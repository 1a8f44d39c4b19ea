/*
 * A modal dialog that lets the user pick one bank-account agreement and returns its key. initUI
 * creates an empty combo box and calls initSelect. initSelect queries the service once, parses
 * each returned item into an entry keyed by qyxysh, and caches the list in vec. open() shows the
 * dialog and blocks. A 查询 click with a non-blank selection stores {key, ""} in params and hides
 * the dialog, while closing the window makes open() return null.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;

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
 * 银行账号选择查询条件输入界面
 * 
 */
public class QxwtkjsfkzhDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 7970725369091955976L;
	private String sxdm; // 税务事项代码
	private JCTextField xm;
	private String[] params;
	private JMapComboBox xysList;
	/**
	 * A cache of the combo entries. It stays null until a successful query in initSelect, and
	 * after that initSelect reuses it without calling the service again.
	 */
	private Vector<HashMap<String, String>> vec;

	public QxwtkjsfkzhDialog(MainFrame frame, String sxdm) {
		super(frame, ModalityType.APPLICATION_MODAL);
		this.setTitle("查询");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(2, 2, 2, 2));
		this.setSize(new Dimension(500, 100));
		this.setDefaultCloseOperation(JCDialog.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(frame);
		this.setResizable(false);
		this.sxdm = sxdm;
		initUI();
	    addWindowListener(new WindowAdapter() {
	      @Override
		public void windowClosing(WindowEvent e) {
	        QxwtkjsfkzhDialog.this.params = null;
	        QxwtkjsfkzhDialog.this.dispose();
	      }
	    });
	}

	private void initUI() {
		JPanel mainPane = new JPanel();
		mainPane.setBorder(new EmptyBorder(15, 0, 0, 30));
		mainPane.setBackground(new Color(255, 255, 255, 200));
		mainPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 15, 12));// 流式布局左右间距15 上下间距12
		
		JCLabel lb1 = new JCLabel("银行账号：");
		lb1.setPreferredSize(new Dimension(60, 25));
		// The combo must exist before initSelect runs, because initSelect fills it through
		// updateData.
		xysList = new JMapComboBox();
		xysList.setPreferredSize(new Dimension(260, 25));
		mainPane.add(lb1);
		initSelect();
		mainPane.add(xysList);
		JCButton cxbut = new JCButton("查询");
		cxbut.setPreferredSize(new Dimension(50, 25));
		cxbut.addActionListener(this);
		mainPane.add(cxbut);
		this.add(mainPane, BorderLayout.CENTER);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String _xm = xysList.getSelectedKey();
		// Both the "---请选择---" and "无数据" entries are keyed by an empty string, so selecting either
		// one is rejected here.
		if (StringUtils.isBlank(_xm)) {
			JCMessageBox.createErrorMessageBox(this, "错误", "请选择一条记录!").open();
			return;
		}
		// The result always has two elements; the second is an empty string.
		this.params = new String[]{_xm,""};
		this.setVisible(false);
	}

	/**
     * 空值或"null"字样转为空串，否则去除首尾空白
     * @param obj
     * @return String 转换后
     */
    public static String validateToStr(String obj){
    	if(obj ==null 
    			|| "null".equalsIgnoreCase(obj)
    			|| "Null".equals(obj)
    			|| "<NULL>".equals(obj))
    		return "";
    	// An input of "<NULL>" becomes "", and "  x " becomes "x".
    	return obj.toString().trim();  
    }

	public String getSxdm() {
		return sxdm;
	}

	public void setSxdm(String sxdm) {
		this.sxdm = sxdm;
	}

	public String[] open() {
	    this.setVisible(true);
	    return this.params;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void initSelect() {
		Ws ws = new Ws();
		Map<String, String> map = new HashMap<String, String>();
        map.put("sssx_dm", sxdm); 
        map.put("operation", "init"); 
		boolean init_flag;
		// The service is queried only while vec is null. If the call fails, vec stays null, the
		// combo stays empty, and the next call tries again.
		if(vec==null){
			init_flag = ws.queryWsInitDataXml(map);
			if(init_flag){
				String xml = ws.getReturnxml();
				try {
					// If this extraction throws, xml still holds the full response, and the item
					// query below runs against it.
					xml = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				List<Map> tmpList = new ArrayList<Map>();
				List<VtdSelectResultWrapper> jfcontent = null;
				
				try {
					jfcontent = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,"/taxML/qxwtkjskzhsfxystips/body/item");
					// If selectByXpath throws, the loop never runs and tmpList stays empty, which
					// leads to the "无数据" entry below.
					for (int i = 0; i < jfcontent.size(); i++) {
						Map tmp = new HashMap();
						VtdSelectResultWrapper vt = jfcontent.get(i);
						// Each item becomes a map holding the text of its qyxysh, yhyywdmc, yhmc
						// and Yh_zh child nodes.
						tmp.put("qyxysh", VtdXmlOperateUtil.parseXmlOneNode(vt.getText() , "qyxysh"));
						tmp.put("yhyywdmc", VtdXmlOperateUtil.parseXmlOneNode(vt.getText() , "yhyywdmc"));
						tmp.put("yhmc", VtdXmlOperateUtil.parseXmlOneNode(vt.getText() , "yhmc"));
						tmp.put("Yh_zh", VtdXmlOperateUtil.parseXmlOneNode(vt.getText() , "Yh_zh"));
						tmpList.add(tmp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				vec = new Vector<HashMap<String, String>>();
				HashMap<String, String> vecMap = new HashMap<String, String>();
				if(tmpList.size() > 0){
					vecMap.put("", "---请选择---");
					vec.add(vecMap);
					for (int i = 0; i < tmpList.size(); i++) {
						vecMap = new HashMap<String, String>();
						// The key is qyxysh, and the label is Yh_zh, yhmc and yhyywdmc joined by
						// single spaces. Values "6222", "B" and "C" would give the label "6222 B
						// C".
						vecMap.put((String) tmpList.get(i).get("qyxysh"), tmpList.get(i).get("Yh_zh") + " " + tmpList.get(i).get("yhmc") + " " + tmpList.get(i).get("yhyywdmc"));
						vec.add(vecMap);
					}
				}else{
					// With no items, the combo shows a single "无数据" entry instead of a placeholder
					// followed by rows.
					vecMap.put("", "无数据");
					vec.add(vecMap);
				}

				xysList.updateData(vec);
			}
		}else{
			// A later call reuses the cached entries and skips the service.
			xysList.updateData(vec);
		}
	}

}
