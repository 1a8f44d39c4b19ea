/*
 * A full-screen, document-modal dialog for staff reduction registration (减员登记). It lists the given
 * ZyRequestVo records in a table, and the user can tick rows, search them, and submit the ticked
 * ones. The constructor first loads change reasons whose codes start with "2" into static fields.
 * It then builds the header panel, the toolbar and the table. Submitting runs jyTjProcess on a
 * LoadingWorker, which builds an XML payload from the ticked rows and hands it to SbfjydjBcpz.
 * Afterwards it closes the parent frame and opens a BcpzFrame on the main window.
 */
package com.mitetia.etp.gui.sb.sbf.jyjfgztz;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.bcpz.BcpzFrame;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.util.SbfjydjBcpz;
import com.mitetia.etp.gui.sb.sbf.SbfHeadMsgComponent;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.sb.sbf.wb.SbglToolkit;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class SbfJydjQrFrame extends JCDialog implements ActionListener {

	/**
	 * Parent window: owner of the message boxes and the loading worker, and disposed once a
	 * submission is handed off.
	 */
	private SbfJyJfgztzFrame frame;
	
	private EmptyComponent panel;// 最上面的操作及按钮组合面板
	private EmptyComponent menuBar; // 按钮与操作框

	/**
	 * Static, so the most recently built dialog replaces the header component for all instances.
	 */
	public static EmptyComponent infocom;// 基础信息面板

	/**
	 * One single-entry map (code to short name) per reason code starting with "2", in the order
	 * the service returned them; static like bgyyMap, so each new dialog reloads both.
	 */
	public static Vector<Map<String, String>> bgyyData;// 变更原因
	public static Map<String, String> bgyyMap;

	private JMPageTable pageTable;// 表格模型
	private List<ZyRequestVo> list;
	
	private JPanel barPane; // 整个菜单工具条的panel
	private JMButton qxBut, tjBut,czBut; // 全选、提交、查找按钮
	private JMapComboBox srlxCom;
	private JCTextField czinput;
	
	
	/**
	 * List index where the next search starts: one past the last hit, reset to 0 when it reaches
	 * the list size.
	 */
	private int currentIdx;
	
	private LoadingWorker  loading;
	
	/**
	 * Same filtered reasons as bgyyData; jyTjProcess uses its first entry as the fallback reason
	 * when code "22" is absent.
	 */
	private List<SbfDmVO> bgyys;
	
	public SbfJydjQrFrame(SbfJyJfgztzFrame frame, List<ZyRequestVo> list) {
		super(frame, "社保减员登记表", Dialog.ModalityType.DOCUMENT_MODAL);
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		Dimension fullScreen = Toolkit.getDefaultToolkit().getScreenSize();
		// Fills the screen except 40 pixels of height; initPanel derives the toolbar width from
		// this size, so it must run first.
		setSize(fullScreen.width, fullScreen.height - 40);
		setResizable(false);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(frame);
		
		this.frame = frame;
		this.list = list;
		
		// Must run before initTablePane, because the reason column's renderer and jyTjProcess read
		// the static reason fields filled here.
		initComboData();
		
		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());
		
		// 组织基础信息面板
		initInfoPanel();
		// 组织中间表格区域上的操作及按钮组成的面板
		initPanel();

		// A failure while building the table is only printed, which leaves pageTable unset for the
		// add below.
		try{
			initTablePane();// 创建组织表格模型的面板
		}catch(Exception e){
			e.printStackTrace();
		}

		this.add(panel, BorderLayout.NORTH);
		this.add(pageTable, BorderLayout.CENTER);// 中间表格区域
		this.setVisible(true);
	}
	
	
	
	/**
	 * Keeps only reasons whose trimmed code starts with "2", filling bgyyData, bgyyMap and bgyys
	 * together so they hold the same codes in the same order. For example, codes "21" and "11"
	 * give one entry, for "21".
	 */
	private void initComboData(){
		List<SbfDmVO> tbgyys = SpringBeanManager.sbfService.querySbfBgyy();
		bgyyData = new Vector<Map<String, String>>();
		bgyyMap = new HashMap<String, String>();
		bgyys = new ArrayList<SbfDmVO>();
		for (SbfDmVO vo : tbgyys) {
			Map<String, String> map = new HashMap<String, String>();
			if(vo.getDm().trim().startsWith("2")){
				map.put(vo.getDm().trim(), vo.getMc_j().trim());
				bgyyMap.put(vo.getDm().trim(), vo.getMc_j().trim());
				bgyyData.add(map);
				bgyys.add(vo);
			}
		}
	}

	private void initInfoPanel() {
		infocom = new EmptyComponent();
		infocom = SbfHeadMsgComponent.getComponent();
	}

	private void initPanel() {
		// 菜单背景
		barPane = new JPanel();
		barPane.setBackground(new Color(247, 247, 247));
		barPane.setLayout(new LineLayout(2, 0, 0, 0));
		barPane.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0,
				Color.LIGHT_GRAY));

		// 菜单
		menuBar = new EmptyComponent();
		menuBar.setLayout(new LineLayout(5, 0, 0, 0));

		// For a 1920-pixel-wide screen the toolbar gets 1900 pixels.
		int width = Double.valueOf(this.getSize().getWidth()).intValue() - 20;
		menuBar.setPreferredSize(new Dimension(width, 30));

		// 初始化菜单并添加功能
		initMenuBar();
		barPane.add(menuBar, "Start");

		// menuBar
		panel.add(barPane, BorderLayout.CENTER);
		// 基础信息
		panel.add(infocom, BorderLayout.NORTH);
	}

	private void initMenuBar() {
		Dimension sizeD = new Dimension(40, 25);
		
		qxBut = new JMButton("全选");
		qxBut.setPreferredSize(sizeD);
		// Each button's action command picks its branch in actionPerformed.
		qxBut.setActionCommand("ETP_SBF_ZJY_QX");
		qxBut.addActionListener(this);
		menuBar.add(qxBut, "Start");
		
		JCLabel qskssq = new JCLabel("请选择查找类型：");
		qskssq.setHorizontalAlignment(SwingConstants.RIGHT);
		qskssq.setPreferredSize(new Dimension(110, 23));
		menuBar.add(qskssq, "Start");
		
		srlxCom = new JMapComboBox();
		srlxCom.setPreferredSize(new Dimension(115, 25));
		Vector<Object> srlxData  = new Vector<Object>();
		// Each search-type option is a single-entry map whose key ("0" name, "1" ID number, "2"
		// personal social security number) is what getSelectedKey returns in the search branch.
		Map<String,String> map = new HashMap<String,String>();
		map.put("0", "姓名");
		srlxData.add(map);
		map = new HashMap<String,String>();
		map.put("1", "身份证明号码");
		srlxData.add(map);
		map = new HashMap<String,String>();
		map.put("2", "个人社保号");
		srlxData.add(map);
		
		srlxCom.updateData(srlxData);
		srlxCom.setSelectedIndex(0);
		menuBar.add(srlxCom,"Start");
		
		czinput = new JCTextField();
		czinput.setPreferredSize(new Dimension(115,25));
		menuBar.add(czinput,"Start");
		
		czBut = new JMButton("查找");
		czBut.setPreferredSize(sizeD);
		czBut.addActionListener(this);
		// Clicks within 500 ms of the previous one are ignored, so a double click does not jump
		// two hits.
		czBut.setMultiClickThreshhold(500);
		czBut.setActionCommand("ETP_SB_ZJY_CZ");
		menuBar.add(czBut,"Start");

		tjBut = new JMButton("签名并提交");
		tjBut.setPreferredSize(new Dimension(80, 25));
		tjBut.addActionListener(this);
		tjBut.setActionCommand("ETP_SB_ZJY_TJ");
		menuBar.add(tjBut, "End");
	}

	/**
	 * 创建表格部分
	 */
	private void initTablePane() {
		pageTable = new JMPageTable();
		pageTable.getTable().setRowSelectionAllowed(true);
		pageTable.getTable().setRowHeight(36);
		// 表格头
		String[] columns_name = { "序号  ", "减员", "变更原因", "姓名", "身份证明号码",
				"身份证明类别", "性别","个人社保号","户籍类型","用工形式","人员类别","人员状态" };
		// 各列数据的类型
		@SuppressWarnings("rawtypes")
		Class[] columnsClass = new Class[12];
		// Column 1 (the reduce checkbox) and column 2 (the change reason) get dedicated renderers;
		// every other column is centered text.
		for (int i = 0; i < columnsClass.length; i++) {
			switch (i) {
			case 0:
				columnsClass[i] = RowCenterRenderer.class;
				break;
			case 1:
				columnsClass[i] = SbfXzCellRender.class;
				break;
			case 2:
				columnsClass[i] = SbfCmbBoxCellRender.class;
				break;

			default:
				columnsClass[i] = RowCenterRenderer.class;
				break;
			}
		}

		// Getter names are matched to the columns by position, so the three arrays must stay the
		// same length (12) and in the same order.
		String[] getMethodsName = { "getId", "getSelect", "getBgyymc", "getXm", "getSfzmhm",
				"getSfzmlbmc","getXbmc","getGrsbh","getHjlxmc","getYgxsmc","getRylbmc","getRyztmc" };

		pageTable.setTableModel(columns_name, columnsClass, getMethodsName,
				getPageTableData());// 模型

		pageTable.setRefreshVisible(false);

		// 各列的宽度和宽度权重
		int[] columnsWidth = { 35, 50,150, 80, 120, 100, 60,130,120,100,100,100 };
		int[] columnWidthModel = { 1, 1, 3, 3, 3, 3, 1,3,3,3,3,3 };

		pageTable.setColumnsWidthData(columnsWidth, columnWidthModel);// 设置列宽度

		// Registers this dialog and the name getPageTableData as the table's data source.
		pageTable.setObject(this, "getPageTableData");

		// With no sorter, row order on screen stays the list order, which the search relies on
		// when it passes list index i+1 to locateRow.
		pageTable.getTable().setRowSorter(null);
	}

	/**
	 * Lazily replaces a null list with an empty one, so callers never get null.
	 */
	public List<?> getPageTableData() {
		if (list == null) {
			list = new ArrayList<ZyRequestVo>();
		}
		return list;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Toggles by the button's current caption: "全选" ticks every row and relabels it "取消", and
		// "取消" clears every tick and restores the caption.
		if (e.getActionCommand().equals("ETP_SBF_ZJY_QX")) {
			 List<ZyRequestVo> list = (List<ZyRequestVo>) pageTable.getData();
			 JCButton but = (JCButton)e.getSource();
			 if(but.getText().equals("全选")){
				 for(ZyRequestVo vo : list){
					 vo.setSelect(true);
				 }
				 but.setText("取消");
			 }else if(but.getText().equals("取消")){
				 for(ZyRequestVo vo : list){
					 vo.setSelect(false);
				 }
				 but.setText("全选");
			 }
			 
			 pageTable.updateTableByManipule();
		}
		
		if (e.getActionCommand().equals("ETP_SB_ZJY_TJ")) {
			
			List<ZyRequestVo> list = (List<ZyRequestVo>) pageTable.getData();
			int count = 0;
			for(ZyRequestVo vo : list){
				if(vo.getSelect()){
					count++;
				}
			}
			// With nothing ticked, an error is shown and no worker is started.
			if(count == 0){
				JCMessageBox box = JCMessageBox.createErrorMessageBox(frame, "提交", "请选择要做减员登记的人员!");
				box.open();
				return;
			}
			
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame, "确认提交", "已选中"+count+"人,确认对选中的人员做减员登记吗?");
			int option = box.open();
			// Any answer other than option 4 cancels the submission.
			if(option!=4)return;
			
			// The worker is given this dialog and the method name jyTjProcess, and loading is kept
			// in a field so jyTjProcess can hide it and read its label.
			loading = new LoadingWorker(frame, this,"jyTjProcess");
			loading.setProcessInfo("正在提交减员登记数据...");
			loading.execute();
		}
		
		
		if (e.getActionCommand().equals("ETP_SB_ZJY_CZ")) {
			String srlx = srlxCom.getSelectedKey();
			List<ZyRequestVo> list = (List<ZyRequestVo>) pageTable.getData();
			if(list.isEmpty()){
				return;
			}
			
			String nr = czinput.getText(); //查找内容
			boolean find = false;
			int count = 0;
			// Wraps a start index left past the end, for example after the list shrank.
			if(currentIdx >= list.size()){
				currentIdx = 0;
			}
			// 从上次命中位置的下一行开始查找，到末尾后回到第一行
			for(int i = currentIdx ; i <= list.size() ; i ++){
				if(i == list.size()){
					currentIdx = 0;
					i = 0;
				}
				ZyRequestVo vo = list.get(i);
					String vnr = "";
					// An unknown search type leaves vnr empty, so only empty search text matches.
					// Empty text matches the first row checked, because contains("") is true.
					if(srlx.equals("0")){
						vnr = vo.getXm();
					}else if(srlx.equals("1")){
						vnr = vo.getSfzmhm();
					}else if(srlx.equals("2")){
						vnr = vo.getGrsbh();
					}
					if(vnr.contains(nr)){
						find = true;
						pageTable.locateRow(i+1);
						currentIdx = i + 1;
					}
					if(find){
						return;
					}
					// Without a hit, the scan returns after list.size()+1 checks, so the row it
					// started on is read twice.
					count ++;
					if(count > list.size()){
						return;
					}
				
			}
		}
	}

	
	/**
	 * Runs on the LoadingWorker. It fills missing reasons on every row and serialises only the
	 * ticked ones into <WbZjyVO> elements. It enforces the 300-person limit, then builds the
	 * BcpzVO and runs SbfjydjBcpz with the ticked rows. It returns null on both the rejected and
	 * the submitted path.
	 */
	public JCMessageBox jyTjProcess() {
		
		JCMessageBox box = null;
		StringBuffer dataXml = new StringBuffer();
		dataXml.append("<data>");
		dataXml.append("<wbZjyVOList>");
		
		List<ZyRequestVo> list = (List<ZyRequestVo>) pageTable.getData();
		List<ZyRequestVo> list2 = new ArrayList<ZyRequestVo>();
		for(int i = 0 ; i < list.size() ; i++){
			ZyRequestVo vo = list.get(i);
			// A row with no reason name gets one here, whether ticked or not. Its code defaults to
			// "22" when that code was loaded, otherwise to the first loaded reason, and the name
			// comes from bgyyMap.
			if(StringUtils.isBlank(vo.getBgyymc())){
				if(StringUtils.isBlank(vo.getBgyyDm())){
					if(this.getBgyyMap().containsKey("22")){
						vo.setBgyyDm("22");
					}else{
						vo.setBgyyDm(bgyys.get(0).getDm());
					}
				}
				vo.setBgyymc(bgyyMap.get(vo.getBgyyDm()));
			}
			if(vo.getSelect()){
				dataXml.append("<WbZjyVO>");
				// Every element carries the fixed change-type code "12". The other fields come
				// from the row, except sbgljgDm, which comes from the logged-in unit's
				// registration.
				dataXml.append("<grbdlxDm>").append("12").append("</grbdlxDm>");
				dataXml.append("<bgyyDm>").append(vo.getBgyyDm()).append("</bgyyDm>");
				dataXml.append("<dwsbh>").append(vo.getDwsbh()).append("</dwsbh>");
				dataXml.append("<grsbh>").append(vo.getGrsbh()).append("</grsbh>");
				dataXml.append("<hjlxDm>").append(vo.getHjlxDm()).append("</hjlxDm>");
				dataXml.append("<nsrbm>").append(vo.getNsrbm()).append("</nsrbm>");
				dataXml.append("<rylbDm>").append(vo.getRylbDm()).append("</rylbDm>");
				dataXml.append("<ryztDm>").append(vo.getRyztDm()).append("</ryztDm>");
				dataXml.append("<sbgljgDm>").append(CurrentUser.getDwsbdjxx().getSbgljgDm()).append("</sbgljgDm>");
				dataXml.append("<sfzmhm>").append(vo.getSfzmhm()).append("</sfzmhm>");
				dataXml.append("<sfzmlbDm>").append(vo.getSfzmlbDm()).append("</sfzmlbDm>");
				dataXml.append("<xbDm>").append(vo.getXbDm()).append("</xbDm>");
				dataXml.append("<xm>").append(vo.getXm()).append("</xm>");
				dataXml.append("<ygxsDm>").append(vo.getYgxsDm()).append("</ygxsDm>");
				dataXml.append("</WbZjyVO>");
				list2.add(vo);
			}
		}
		
	    dataXml.append("</wbZjyVOList>");
	    dataXml.append("</data>");
	    
	    
	    
		// Example: 301 ticked rows hide the loading indicator, show the limit message and return
		// without sending anything.
		if(list2!=null && list2.size()>300){
			loading.setVisible(false);
			box = JCMessageBox.createInformationMessageBox(frame, "减员登记", "每次减员不能超过300人，请分多次操作!");
			box.open();
			return null;
		}
		
		BcpzVO bvo = new BcpzVO();
		bvo.setTitle("社保费减员登记");
		bvo.setGnbm("SXA069000025"); 
		// The declaration period start and end come from the first two dates returned for the
		// unit's tax authority.
		Date[] ssq = SbglToolkit.querySbglSsqNoRequest(CurrentUser
				.getDwsbdjxx().getSwgljgDm());
		bvo.setSfssrqq(DateUtil.format(ssq[0]));
		bvo.setSfssrqz(DateUtil.format(ssq[1]));
		
		bvo.setSblsh("0"); //申报流水号，默认为0
		
		bvo.setGljgdm(CurrentUser.getDwsbdjxx().getSwgljgDm()); //税务管辖机关
		bvo.setSbrq(DateUtil.format(CurrentUser.get_ServerDate())); //申报日期
		bvo.setBuzType("saveJy");
		
		bvo.setXmlData(dataXml.toString());
		
		SbfjydjBcpz zybcpz  = new SbfjydjBcpz(bvo,loading.getLabel());
		
		// Runs with only the ticked rows, in list order.
		zybcpz.execute(list2);
		
		BcpzFrame bcpzframe = new BcpzFrame(EtpApp.etpApp, bvo);
		// Afterwards the parent frame, not this dialog, is disposed, and the BcpzFrame is
		// installed on the main window through ModelUtil.
		frame.setModal(false);
		frame.dispose();
		ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(),
				bcpzframe);
		box = null;
		
		
		return box;
	}
	
	/**
	 * Static accessor for the reason map filled by the most recent initComboData.
	 */
	public static Map<String, String> getBgyyMap() {
		return bgyyMap;
	}

}
