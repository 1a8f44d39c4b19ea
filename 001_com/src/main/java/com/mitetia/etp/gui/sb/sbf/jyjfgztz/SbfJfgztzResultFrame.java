/*
 * A full-screen, document-modal dialog lists the ZyRequestVo rows it is given in a paged table.
 * The user can search those rows by name, ID number or personal social security number, then
 * submit the selected rows' contribution wages for adjustment. The table has eleven fixed columns
 * plus one column per entry of CurrentUser.getHdmap(), ordered by sorted key. Submission runs
 * jyTjProcess through a LoadingWorker, which builds an XML request, calls Sbfsb.saveJfgztz, and
 * turns the reply into new rows with code names resolved. It then reports the success and failure
 * counts, opens SbfJydjResultFrame and disposes this dialog. The static fields are shared across
 * instances, and bgyyMap is only read here, while parsing results.
 */
package com.mitetia.etp.gui.sb.sbf.jyjfgztz;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.bcpz.BcpzFrame;
import com.mitetia.etp.gui.sb.sbf.SbfHeadMsgComponent;
import com.mitetia.etp.gui.sb.sbf.Sbfsb;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 社保缴费工资调整结果窗口
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SbfJfgztzResultFrame extends JCDialog implements ActionListener {
	
	// Owner passed to the message boxes and the loading worker; only the first constructor sets
	// it, so with the second constructor they get a null owner.
	private SbfJfgztzQrFrame frame;
	
	private EmptyComponent panel;
	private EmptyComponent menuBar;
	// Static header component shared by every instance; each construction replaces it with the one
	// returned by SbfHeadMsgComponent.
	public static EmptyComponent infocom;
	public static Vector<Map<String,String>> bgyyData ;
	// Read by jyTjProcess to turn each returned change-reason code into "code|name"; it is not
	// assigned in this class.
	public static Map<String,String> bgyyMap ;
	
	private JMPageTable pageTable;
	// Rows backing the table; getPageTableData replaces null with an empty list, so the table
	// never receives null.
	private List<ZyRequestVo> list;

	private JPanel barPane;
	private JMButton qxBut;
	private JMButton tjBut;
	private JMButton czBut;
	
	private JMapComboBox srlxCom;
	private JCTextField czinput;
	// Index where the next search starts; it is set to one past the last hit so that repeated
	// searches step through the matches.
	private int currentIdx;
	private BcpzFrame bcpzFrame;

	// Builds the dialog and shows it at once, blocking its document until it is closed.
	public SbfJfgztzResultFrame(SbfJfgztzQrFrame frame, List<ZyRequestVo> list) {
		super(frame, "社保缴费工资调整结果", ModalityType.DOCUMENT_MODAL);
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		Dimension fullScreen = Toolkit.getDefaultToolkit().getScreenSize();  
		// Spans the full screen width and the screen height less 40 pixels.
		this.setSize(fullScreen.width, fullScreen.height - 40);
		this.setResizable(false);
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(frame);
		
		this.frame = frame;
		this.list = list;
		
		panel = new EmptyComponent();

		panel.setLayout(new BorderLayout());
		initInfoPanel();
		initPanel();

		// If table setup throws, the trace is printed and the dialog still opens, because
		// pageTable is already assigned at the start of initTablePane.
		try {
			initTablePane();
		} catch (Exception e) {
			e.printStackTrace();
		}

		add(panel, BorderLayout.NORTH);
		add(pageTable, BorderLayout.CENTER);

		this.setVisible(true);
	}
	
	// Builds the same dialog but leaves it hidden and hides bcpzFrame, so the caller decides when
	// to show it; closing the window then goes through disposeSbframe.
	public SbfJfgztzResultFrame(Window frame, List<ZyRequestVo> list, BcpzFrame bcpzFrame) {
		super(frame, "社保缴费工资调整结果", ModalityType.DOCUMENT_MODAL);
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		Dimension fullScreen = Toolkit.getDefaultToolkit().getScreenSize();  
		this.setSize(fullScreen.width, fullScreen.height - 40);
		this.setResizable(false);
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(frame);
		
		this.list = list;
		this.bcpzFrame = bcpzFrame;
		
		panel = new EmptyComponent();

		panel.setLayout(new BorderLayout());
		initInfoPanel();
		initPanel();

		try {
			initTablePane();
		} catch (Exception e) {
			e.printStackTrace();
		}

		add(panel, BorderLayout.NORTH);
		add(pageTable, BorderLayout.CENTER);
		this.addWindowListener(new WindowAdapter(){

			@Override
			public void windowClosing(WindowEvent e) {
				disposeSbframe();
			}			
		});

		// bcpzFrame is dereferenced here without a null check, so this constructor needs a
		// non-null bcpzFrame.
		bcpzFrame.setVisible(false);
		this.setVisible(false);
	}
	
	// Clears the table data, then disposes this dialog and, if present, the BcpzFrame that the
	// second constructor hid.
	public void disposeSbframe(){
		this.getPageTable().setPageData(null);
		this.dispose();
		if(bcpzFrame != null){
			bcpzFrame.dispose();
		}
		
	}

	private void initInfoPanel() {
		// The new EmptyComponent is immediately overwritten by the shared header component on the
		// next line.
		infocom = new EmptyComponent();
		infocom = SbfHeadMsgComponent.getComponent();
	}

	// Puts the header at the top of panel and the search bar below it; the constructor then adds
	// panel to the north of the dialog.
	private void initPanel() {
		barPane = new JPanel();
		barPane.setBackground(new Color(247, 247, 247));
		barPane.setLayout(new LineLayout(2, 0, 0, 0));
		barPane.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0,
				Color.LIGHT_GRAY));

		menuBar = new EmptyComponent();
		menuBar.setLayout(new LineLayout(5, 0, 0, 0));
		menuBar.setPreferredSize(new Dimension(800, 30));
		initMenuBar();

		barPane.add(menuBar, "Start");
		panel.add(barPane, BorderLayout.SOUTH);
		panel.add(infocom, BorderLayout.NORTH);
	}
	
	private void initMenuBar() {
		Dimension sizeD = new Dimension(40, 25);
		
		JCLabel qskssq = new JCLabel("请选择查找类型：");
		qskssq.setHorizontalAlignment(JCLabel.RIGHT);
		qskssq.setPreferredSize(new Dimension(110, 23));
		menuBar.add(qskssq, "Start");
		
		srlxCom = new JMapComboBox();
		srlxCom.setPreferredSize(new Dimension(115, 25));
		Vector srlxData = new Vector();

		// Each option is a single-entry map from key to label; actionPerformed reads the selected
		// key ("0", "1" or "2") to choose which field to search.
		HashMap<String, String> map = new HashMap<String, String>();

		map.put("0", "姓名");
		srlxData.add(map);

		map = new HashMap<String, String>();
		map.put("1", "身份证明号码");
		srlxData.add(map);

		map = new HashMap<String, String>();
		map.put("2", "个人社保号");
		srlxData.add(map);
		

		srlxCom.updateData(srlxData);
		srlxCom.setSelectedIndex(0);
		menuBar.add(srlxCom, "Start");
		
		czinput = new JCTextField();
		czinput.setPreferredSize(new Dimension(115, 25));
		menuBar.add(czinput, "Start");

		czBut = new JMButton("查找");
		czBut.setPreferredSize(sizeD);
		czBut.addActionListener(this);
		// Clicks less than 500 ms apart are treated as one, so a double click does not run two
		// searches.
		czBut.setMultiClickThreshhold(500L);
		czBut.setActionCommand("ETP_SB_ZJY_CZ");
		menuBar.add(czBut, "Start");
	}

	private void initTablePane() {
		pageTable = new JMPageTable();
		
		// 构造表头
		pageTable.getTable().setRowSelectionAllowed(true);
		pageTable.getTable().setRowHeight(28);
		
		// Column count is eleven fixed columns plus one per hdmap entry; for example, three
		// entries give 14 columns.
		int rowlength = 11 + CurrentUser.getHdmap().size();
		String[] columns_name = new String[rowlength];
		// The TreeSet orders the keys, so the dynamic columns appear in sorted key order, each
		// named "key|value".
		TreeSet hddm = new TreeSet(CurrentUser.getHdmap().keySet());
		Iterator it = hddm.iterator();
		String dm = "";
		int n = 0;
		while (it.hasNext()){
			dm = (String)it.next();
			columns_name[11 + n] = dm + "|" + CurrentUser.getHdmap().get(dm);
			n++;
		}
		for (int i = 0; i < columns_name.length; i++) {
			switch (i) {
			case 0:
				columns_name[i] = "序号";
				break;
			case 1:
				columns_name[i] = "姓名";
				break;
			case 2:
				columns_name[i] = "身份证明类别";
				break;
			case 3:
				columns_name[i] = "身份证明号码";
				break;
			case 4:
				columns_name[i] = "性别";
				break;
			case 5:
				columns_name[i] = "个人社保号";
				break;
			case 6:
				columns_name[i] = "户籍类别";
				break;
			case 7:
				columns_name[i] = "用工形式";
				break;
			case 8:
				columns_name[i] = "人员类别";
				break;
			case 9:
				columns_name[i] = "人员状态";
				break;
			case 10:
				columns_name[i] = "缴费工资";
				break;
			default:
				break;
			}
		}
		
		Class[] columnsClass = new Class[rowlength];
		for (int i = 0; i < columnsClass.length; i++) {
			// Every column is given the same row renderer class.
			columnsClass[i] = SbfJfgztzResultRowRenderer.class;
		}	
		String[] getMethodsName = new String[rowlength];
		for (int i = 0; i < getMethodsName.length; i++) {
			switch (i) {
			case 0:
				getMethodsName[i] = "getId";
				break;
			case 1:
				getMethodsName[i] = "getXm";
				break;
			case 2:
				getMethodsName[i] = "getSfzmlbmc";
				break;
			case 3:
				getMethodsName[i] = "getSfzmhm";
				break;
			case 4:
				getMethodsName[i] = "getXbmc";
				break;
			case 5:
				getMethodsName[i] = "getGrsbh";
				break;
			case 6:
				getMethodsName[i] = "getHjlxmc";
				break;
			case 7:
				getMethodsName[i] = "getYgxsmc";
				break;
			case 8:
				getMethodsName[i] = "getRylbmc";
				break;
			case 9:
				getMethodsName[i] = "getRyztmc";
				break;
			case 10:
				getMethodsName[i] = "getJfgz";
				break;	
			default:
				break;
			}
			// Dynamic columns have no getter name, unlike the eleven fixed columns.
			if(i >= 11){
				getMethodsName[i] = "";
			}
		}
		// 列宽度
		int[] columnsWidth = new int[rowlength];		
		for (int i = 0; i < columnsWidth.length; i++) {
			switch (i) {
			case 0:
				columnsWidth[i] = 50;
				break;
			case 1:
				columnsWidth[i] = 80;
				break;
			case 2:
				columnsWidth[i] = 100;
				break;
			case 3:
				columnsWidth[i] = 130;
				break;
			case 4:
				columnsWidth[i] = 50;
				break;
			case 5:
				columnsWidth[i] = 130;
				break;
			case 6:
				columnsWidth[i] = 110;
				break;
			case 7:
				columnsWidth[i] = 80;
				break;
			case 8:
				columnsWidth[i] = 80;
				break;
			case 9:
				columnsWidth[i] = 80;
				break;
			case 10:
				columnsWidth[i] = 80;
				break;
			default:
				break;
			}
			if(i >= 11){
				// Brackets of both widths are stripped, then the width is (characters after the
				// first five + 2) * 18. For example, a 9-character stripped name gives (4 + 2) *
				// 18 = 108. A stripped name shorter than five characters throws, and the
				// constructor's catch prints the trace.
				String newname = columns_name[i].replaceAll("[()（）]", "").trim();
				columnsWidth[i] = (newname.substring(5, newname.length()).length() + 2) * 18;
			}
		}
		int[] columnsWidthModel = new int[rowlength];
		for (int i = 0; i < columnsWidthModel.length; i++) {
			columnsWidthModel[i] = 1;
		}
		// 标题
		// 列内容
		pageTable.setTableModel(columns_name, columnsClass, getMethodsName, list);
		// 设置宽度		
		pageTable.setColumnsWidthData(columnsWidth, columnsWidthModel);		
		pageTable.setPageData(getPageTableData());
		// Registers this object and the method name "getPageTableData" as the table's data source,
		// alongside the initial data set on the line above.
		pageTable.setObject(this, "getPageTableData");
		// 取消排序
		pageTable.getTable().setRowSorter(null);
	}

	/**
	 * @return the pageTableData
	 */
	public List<?> getPageTableData() {
		if (list == null)
			list = new ArrayList<ZyRequestVo>();
		return list;
	}

	// Dispatches on the action command; only the search button is registered in this class, but
	// all three commands are handled here.
	public void actionPerformed(ActionEvent e) {
		
		if (e.getActionCommand().equals("ETP_SBF_ZJY_QX")) {
			List<ZyRequestVo> list = (List<ZyRequestVo>) pageTable.getData();
			JCButton but = (JCButton) e.getSource();
			// The button's own text holds the toggle state: "全选" selects every row and relabels
			// the button "取消", and "取消" does the reverse.
			if (but.getText().equals("全选")) {	
				for (ZyRequestVo vo : list) {
					vo.setSelect(true);				 
				}
				but.setText("取消");
			} else if (but.getText().equals("取消")) {
				for (ZyRequestVo vo : list) {					
					vo.setSelect(false);
				}
				but.setText("全选");
			}
			// The table is refreshed only after the row flags change, so the check marks redraw
			// once.
			pageTable.updateTableByManipule();
		}
		
		if (e.getActionCommand().equals("ETP_SB_ZJY_TJ")) {
			
			List<ZyRequestVo> list = (List<ZyRequestVo>) pageTable.getData();
			int count = 0;

			for (ZyRequestVo vo : list) {
				if (vo.getSelect()) {
					count++;
				}
			}

			// Submitting with no selected row shows an error and stops before any confirmation or
			// background work.
			if (count == 0) {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(frame,
						"提交", "请选择要做调整的人员!");
				box.open();
				return;
			}

			JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame,
					"确认提交", "已选中" + count + "人,确认对选中的人员做缴费工资调整吗?");
			int option = box.open();
			// Any answer from the question box other than 4 cancels the submission.
			if (option != 4) {
				return;
			}			
			
			// jyTjProcess is named by string and run by the LoadingWorker while the progress text
			// is shown.
			LoadingWorker loading = new LoadingWorker(frame, this,
					"jyTjProcess");
			loading.setProcessInfo("正在获取单位社保号...");
			loading.execute();				
			
		}
		
		if (e.getActionCommand().equals("ETP_SB_ZJY_CZ")) {
			String srlx = this.srlxCom.getSelectedKey();
			List<ZyRequestVo> list = (List<ZyRequestVo>) pageTable.getData();
			String nr = czinput.getText();
			
			// An empty table returns at once, which also keeps list.get below from running on an
			// empty list.
			if(list.isEmpty()){
				return;
			}
			boolean find = false;
			int count = 0;
			// A start index past the end, for example after the data shrank, restarts the search
			// at row zero.
			if(currentIdx >= list.size()){
				currentIdx = 0;
			}				
			// 从上次找到的位置之后继续查找，到末尾后从头开始
			for (int i=currentIdx; i<=list.size(); i++) {
			
				// Reaching the end wraps to row zero, and the same pass then reads row zero. For
				// example, with 3 rows, a start at 2 and no match, rows 2, 0, 1 and 2 are checked,
				// count reaches 4 > 3 and the method returns.
				if(i == list.size()){
					currentIdx = 0;
					i = 0;
				}
				ZyRequestVo vo = list.get(i);
				String vnr = "";
				
				// An unknown key leaves vnr empty; since contains on an empty field text matches
				// only an empty search text, an empty search text selects the first row visited.
				if(srlx.equals("0")){
					vnr = vo.getXm();
				}else if(srlx.equals("1")){
					vnr = vo.getSfzmhm();
				}else if(srlx.equals("2")){
					vnr = vo.getGrsbh();
				}
				
				if(vnr.contains(nr)){
					find = true;
					// locateRow is given a 1-based row number, and the next search starts after
					// this hit.
					pageTable.locateRow(i+1);
					currentIdx = i+1;
				}
				if(find){
					return;
				}
				count ++;
				if(count > list.size()){
					return;
				}
			}
		}
	}
	
	// Runs in the LoadingWorker, sends every selected row in one request and parses the reply; the
	// finally block disposes this dialog whatever the outcome.
	public JCMessageBox jyTjProcess(){		
		JCMessageBox box = null;		
		StringBuffer dataXml = new StringBuffer("<data><jfgztzStr>");
		List<ZyRequestVo> list = (List<ZyRequestVo>) pageTable.getData();
		// The effective month is the server date formatted as six digits, year then month, and is
		// sent with every row.
		String sxny = DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM");		
		
		for(int i=0; i<list.size(); i++){
			ZyRequestVo vo = list.get(i);
			if(vo.getSelect()){						
				// Field values are appended as raw text with no XML escaping, and a null getter
				// result is written as "null".
				dataXml.append("<WbJfgzVO>")
				   .append("<dwsbh>").append(vo.getDwsbh()).append("</dwsbh>")
				   .append("<grsbh>").append(vo.getGrsbh()).append("</grsbh>")
				   .append("<nsrbm>").append(vo.getNsrbm()).append("</nsrbm>")				   
				   .append("<gz>").append(vo.getJfgz()).append("</gz>")
				   .append("<sbgljgDm>").append(CurrentUser.getDwsbdjxx().getSbgljgDm()).append("</sbgljgDm>")
				   .append("<sxNy>").append(sxny).append("</sxNy>")
				   .append("</WbJfgzVO>");				
			}
		}
    	dataXml.append("</jfgztzStr></data>");
		String jyresult = Sbfsb.saveJfgztz(dataXml.toString(), CurrentUser.getNsrbm(),
				CurrentUser.getDwsbdjxx().getDwsbh(), CurrentUser.getDwsbdjxx().getSbgljgDm());
    	
    	// 处理返回值
		
		try{
			Document doc = DocumentHelper.parseText(jyresult);
			Element root = doc.getRootElement();
			root.elementText("exCode");	   	
			Element wbZjyVOListEl = root.element("wbZjyVOList");		
		
			// A reply without wbZjyVOList shows no message and opens no result window, but the
			// dialog is still disposed.
			if (wbZjyVOListEl != null) {
				

				List<Element> vos = wbZjyVOListEl.elements("WbZjyVO");

				List<ZyRequestVo> rtnlist = new ArrayList<ZyRequestVo>();
				String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm(); 
		    	// 身份证明类别代码与名称
				Map<String,String> sfzmlbMap = new HashMap<String,String>();
		    	// Each code is either plain or "prefix@@code"; a prefixed code is kept only when
		    	// the unit's management office code starts with that prefix, so one list can serve
		    	// several offices.
		    	List<SbfDmVO> zmlbs = SpringBeanManager.sbfService.querySbfSfzmlb(sbgljgdm);
		    	for(SbfDmVO vo : zmlbs){
		    		if(vo.getDm().trim().contains("@@")){
		    			String[] ar = vo.getDm().trim().split("@@");
		    			if(sbgljgdm.startsWith(ar[0])){
		    				sfzmlbMap.put(ar[1], vo.getMc_j().trim());
		    			}
		    		}else{
		    			sfzmlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
		    		}
		    	}		    	
		    	
				Map<String,String> hjlbMap = new HashMap<String,String>();
				List<SbfDmVO> hjlbs = SpringBeanManager.sbfService.querySbfHjlb(sbgljgdm);
		    	for(SbfDmVO vo : hjlbs){
		    		if(vo.getDm().trim().contains("@@")){
		    			String[] ar = vo.getDm().trim().split("@@");
		    			if(sbgljgdm.startsWith(ar[0])){
		    				hjlbMap.put(ar[1], vo.getMc_j().trim());
		    			}
		    		}else{
		    			hjlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
		    		}
		    	}	    	

		    	Map<String,String> ygxsMap = new HashMap<String,String>();
		    	List<SbfDmVO> ygxss = SpringBeanManager.sbfService.querySbfYgxs(sbgljgdm);
		    	for(SbfDmVO vo : ygxss){
		    		// 代码格式：区域代码@@用工形式代码
		    		String[] ar = vo.getDm().trim().split("@@");
		    		if(sbgljgdm.startsWith(ar[0])){
		    			ygxsMap.put(ar[1], vo.getMc_j().trim());
		    		}
		    	}

		    	Map<String,String> ryztMap = new HashMap<String,String>();
		    	List<SbfDmVO> ryzts = SpringBeanManager.sbfService.querySbfRyzt(sbgljgdm);
		    	for(SbfDmVO vo : ryzts){
		    		String[] ar = vo.getDm().trim().split("@@");
		    		if(sbgljgdm.startsWith(ar[0])){
			    		ryztMap.put(ar[1], vo.getMc_j().trim());	    			
		    		}
		    	}
		    	
		    	Map<String,String> rylbMap = new HashMap<String,String>();
		    	List<SbfDmVO> rylbs = SpringBeanManager.sbfService.querySbfRylb(sbgljgdm);
		    	for(SbfDmVO vo : rylbs){
		    		String[] ar = vo.getDm().trim().split("@@");
		    		if(sbgljgdm.startsWith(ar[0])){
		    			rylbMap.put(ar[1], vo.getMc_j().trim());	    			
		    		}
		    	}	    	
		    	
				// Result rows are numbered from 1 in reply order and shown in the "序号" column.
				int i = 1;
				
				for (Element el : vos) {
					
					ZyRequestVo vo = new ZyRequestVo();
					vo.setId(i + "");
					i++;
					
					vo.setBgyyDm(StringUtils.trimToEmpty(el.elementTextTrim("bgyyDm")));
					// A code missing from its map is shown with string concatenation of null, for
					// example "05|null".
					vo.setBgyymc(vo.getBgyyDm() + "|" + bgyyMap.get(vo.getBgyyDm()));
					
					vo.setGrbdlxDm(StringUtils.trimToEmpty(el.elementTextTrim("grbdlxDm")));
					
					vo.setNsrbm(StringUtils.trimToEmpty(el.elementTextTrim("nsrbm")));
					
					vo.setDwsbh(StringUtils.trimToEmpty(el.elementTextTrim("dwsbh")));
					
					vo.setSbgljgDm(StringUtils.trimToEmpty(el.elementTextTrim("sbgljgDm")));
					
					vo.setXbDm(StringUtils.trimToEmpty(el.elementTextTrim("xbDm")));
					// Only "0" is shown as male; any other value, including empty, is shown as
					// female.
					vo.setXbmc(vo.getXbDm().equals("0") ? "0|男" : "1|女");
					
					vo.setRyztDm(StringUtils.trimToEmpty(el.elementTextTrim("ryztDm")));
					vo.setRyztmc(vo.getRyztDm() + "|" + ryztMap.get(vo.getRyztDm()));
					
					vo.setRylbDm(StringUtils.trimToEmpty(el.elementTextTrim("rylbDm")));
					vo.setRylbmc(vo.getRylbDm() + "|" + rylbMap.get(vo.getRylbDm()));
					
					vo.setYgxsDm(StringUtils.trimToEmpty(el.elementTextTrim("ygxsDm")));
					vo.setYgxsmc(vo.getYgxsDm() + "|" + ygxsMap.get(vo.getYgxsDm()));
					
					vo.setHjlxDm(StringUtils.trimToEmpty(el.elementTextTrim("hjlxDm")));
					vo.setHjlxmc(vo.getHjlxDm() + "|" + hjlbMap.get(vo.getHjlxDm()));					
					
					vo.setSxnyDm(StringUtils.trimToEmpty(el.elementTextTrim("sxnyDm")));
					
					vo.setJfdwnbm(StringUtils.trimToEmpty(el.elementTextTrim("jfdwnbm")));
					
					vo.setGrsbh(StringUtils.trimToEmpty(el.elementTextTrim("grsbh")));
					
					vo.setXm(StringUtils.trimToEmpty(el.elementTextTrim("xm")));
					
					vo.setSfzmlbDm(StringUtils.trimToEmpty(el.elementTextTrim("sfzmlbDm")));
					vo.setSfzmlbmc(vo.getSfzmlbDm()  + "|" + sfzmlbMap.get(vo.getSfzmlbDm()));
					
					
					vo.setSfzmhm(StringUtils.trimToEmpty(el.elementTextTrim("sfzmhm")));					
					vo.setJyBj(StringUtils.trimToEmpty(el.elementTextTrim("jyBj")));
					
					vo.setJySm(StringUtils.trimToEmpty(el.elementTextTrim("jySm")));
					
					vo.setSwgljgDm(StringUtils.trimToEmpty(el.elementTextTrim("swgljgDm")));
					
					vo.setNsgrnbm(StringUtils.trimToEmpty(el.elementTextTrim("nsgrnbm")));
					
					vo.setLsgxDm(StringUtils.trimToEmpty(el.elementTextTrim("lsgxDm")));
					
					vo.setJfdwlxDm(StringUtils.trimToEmpty(el.elementTextTrim("jfdwlxDm")));
					
					vo.setTsxx(StringUtils.trimToEmpty(el.elementTextTrim("tsxx")));					
					
					rtnlist.add(vo);

				}

				if (rtnlist != null && !rtnlist.isEmpty()) {
					
					int succ = 0, err = 0;
					
					for (ZyRequestVo vo : rtnlist) {
						// Only a check flag of exactly "1" counts as success; every other value,
						// including empty, counts as failure.
						if (vo.getJyBj().equals("1")) {
							succ++;
						} else {
							err++;
						}
					}
					
					box = JCMessageBox.createInformationMessageBox(frame, "缴费工资调整", "本次缴费工资调整成功" + succ + "人,，不成功" + err + "人!");
					box.open();
					// Clearing box means the method returns null after a completed submission.
					box = null;
	
					// 结果页
					new SbfJydjResultFrame(this, rtnlist);
					
				}
			}
		}catch(DocumentException e){
			// A reply that is not well-formed XML only prints the trace; no message is shown
			// before the dialog is disposed.
			e.printStackTrace();
		}finally{
			this.dispose();			
		}
		return box;
	}
	
	public JMPageTable getPageTable() {
		return pageTable;
	}
	
	

}
