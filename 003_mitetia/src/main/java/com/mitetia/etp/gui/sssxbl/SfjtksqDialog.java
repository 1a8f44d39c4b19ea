/*
 * A modal dialog for choosing tax and fee detail rows for refund or offset, then submitting them.
 * fillData asks the web service for the initial data of the matter code given at construction and
 * builds the two voucher-code drop-downs from it. The search button sends the same request again,
 * keeps only the detail nodes that match the drop-downs, the period range and the voucher number,
 * and turns them into SfjdjsqVO rows held in tableData. Select-all checks every shown row. Commit
 * copies the checked rows into the static list on SfjdjsqVO, closes the dialog and opens the
 * follow-up WsCllFrame.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.widget.CheckBoxRender;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.ws.newws.sfjtksq.SfjdjsqVO;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;
import com.mitetia.grsds.ui.widget.JMapComboBox;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SfjtksqDialog extends JCDialog implements ActionListener{
	
	
	public static int CURRENT_PAGE = 1;
	public static int ROWS = 10;
	
	/**
	 * Column titles: columnsClass, getMethodsName, columnsWidth and columnsWidthModel are parallel
	 * to this array by index, and each has 14 entries.
	 */
	private String[] columnNames = new String[] { "选择", "序号", "票证种类","票证字轨","票证号码", "征收项目", "征收品目", "税款所属期起", "税款所属期止","税费额","缴款发生日期","入库发生日期","税款属性","税款种类"};
	/**
	 * Sized from columnNames, so it always has one slot per column. The slots stay null until
	 * searchDataForView fills them with renderer classes: a checkbox renderer for column 0 and a
	 * row-centre renderer for every other column.
	 */
	private final Class<?>[] columnsClass = new Class[columnNames.length];
	/**
	 * Getter names the page table calls on each SfjdjsqVO. Entry i supplies column i, so getFlag
	 * feeds the selection checkbox and getXh feeds the row number.
	 */
	private final String[] getMethodsName = {
			"getFlag","getXh","getPzzlMc","getPzzgMc","getPzhm","getZsxmMc","getZspmMc","getSkssqq","getSkssqz","getRkse","getJkfsrq","getRkrq","getSksxMc","getSkzlMc"
			};
	/**
	 * Pixel widths. refresh passes them to setColumnsWidthData together with columnsWidthModel,
	 * which holds 1 for the first two columns and 3 for the others.
	 */
	private final int[] columnsWidth = new int[] {40,50,275,150,200,200,150,150,150,150,150,150,150,150};
	private final int[] columnsWidthModel = new int[] {1,1,3,3,3,3,3,3,3,3,3,3,3,3};
	
	
	/**
	 * Matter code. Both service queries send it as sssx_dm, and commit uses it to look up the
	 * business-module record.
	 */
	private String glbm;
	private String name;
	/**
	 * Holds the result of fillData, that is, whether the initial service query succeeded.
	 */
	private boolean flag;
	private boolean search_flag = false;
	
	private JCLabel djztsLab;
	private Checkbox djztsCbox;
	
	
	private JCLabel skssqqLab;
	private JCCalendarComboBox skssqqComb;
	
	private JCLabel skssqzLab;
	private JCCalendarComboBox skssqzComb;
	
	private JCLabel pzzlLab;
	private JMapComboBox pzzlComb;
	
	private JCLabel pzzgLab;
	private JMapComboBox pzzgComb;
	
	private JCLabel pzhmLab;
	private JCTextField pzhmText;
	
	private JMPageTable information;
	
	private JMButton selectAllBtn;
	private JMButton searchBtn;
	private JMButton commitBtn;
	
	/**
	 * Rows currently bound to the table. Search replaces it, and it becomes null when the query
	 * fails or finds no detail nodes. Select-all and commit both read it.
	 */
	private List<SfjdjsqVO> tableData = new ArrayList<SfjdjsqVO>();
	
	/**
	 * Filled on commit from the service lookup by glbm and passed to the follow-up frame.
	 */
	private NsrzhYwgnmkdy rstNsrzhYwgnmkdy;
	
	public Checkbox getDjztsCbox() {
		return djztsCbox;
	}
	public void setDjztsCbox(Checkbox djztsCbox) {
		this.djztsCbox = djztsCbox;
	}
	public SfjtksqDialog(Window frame, String glbm) {
		// APPLICATION_MODAL blocks input to the other windows of the application while the dialog
		// is shown.
		super(frame,Dialog.ModalityType.APPLICATION_MODAL);
		this.name = "税费金退库/抵缴查询";
		this.setTitle("税费金退库/抵缴查询条件");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(2, 2, 2, 2));
		setSize(new Dimension(800, 600));
		// The default close action is disabled, so the close button works only through the
		// windowClosing listener added below, which disposes the dialog.
		setDefaultCloseOperation(JCDialog.DO_NOTHING_ON_CLOSE);
		setLocationRelativeTo(frame);
		setResizable(false);
		this.glbm = glbm;
		// init must run before addListener, because the three buttons are created in init and
		// registering on them earlier would throw a NullPointerException.
		init();
		this.addListener();
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				SfjtksqDialog.this.dispose();
			}
		});
		
	}

	
	// 加载面板
	private void init() {
		// Both the top panel and the button panel use a null layout, so every component is placed
		// by the absolute pixel bounds set on it.
		JPanel naviPane = new JPanel();
		naviPane.setPreferredSize(new Dimension(800, 120));
		naviPane.setLayout(null);
		
		//税款所属期起
		skssqqLab = new JCLabel("税款所属期起");
		skssqqLab.setBounds(5, 25, 100, 17);
		skssqqLab.setHorizontalAlignment(JCLabel.RIGHT);
		
		skssqqComb = new JCCalendarComboBox();
		skssqqComb.setBounds(125, 22, 120, 25);
		skssqqComb.setPreferredSize(new Dimension(110, 25));
		// The period range defaults to the current month, first day to last day. searchDataForView
		// parses both combo strings as yyyy-MM-dd, so any other format makes the search fail and
		// return null.
		String dateString = DateUtil.getFirstDayOfMonth(new Date());
		this.skssqqComb.setDateString(dateString);
		
		//税款所属期止
		skssqzLab = new JCLabel("税款所属期止");
		skssqzLab.setBounds(265, 25,100, 17);
		skssqzLab.setHorizontalAlignment(JCLabel.RIGHT);
		
		skssqzComb = new JCCalendarComboBox();
		skssqzComb.setBounds(385, 22, 120, 25);
		skssqzComb.setPreferredSize(new Dimension(110, 25));
		dateString = DateUtil.getLastDayOfMonth(new Date());
		this.skssqzComb.setDateString(dateString);
		
		// fillData is what creates pzzlComb and pzzgComb, so it must run before the setBounds
		// calls on them below. Otherwise those calls would hit null fields.
		this.flag = fillData();									//初始化票证种类/票证字轨
		
		pzzlLab = new JCLabel("票证种类");
		pzzlLab.setBounds(10, 60, 50, 17);
		pzzlLab.setHorizontalAlignment(JCLabel.RIGHT);
		
		this.pzzlComb.setBounds(80, 57, 300, 25);
		this.pzzlComb.setPreferredSize(new Dimension(300, 25));
		
		pzzgLab = new JCLabel("票证字轨");
		pzzgLab.setBounds(390, 60, 60, 17);
		pzzgLab.setHorizontalAlignment(JCLabel.RIGHT);
		
		this.pzzgComb.setBounds(470, 57, 300, 25);
		this.pzzgComb.setPreferredSize(new Dimension(300, 25));
		
		pzhmLab = new JCLabel("票证号码");
		pzhmLab.setBounds(525, 25,70, 17);
		pzhmLab.setHorizontalAlignment(JCLabel.RIGHT);
		
		
		this.pzhmText = new JCTextField();
		this.pzhmText.setBounds(615, 22, 120,25);
		this.pzhmText.setPreferredSize(new Dimension(120, 25));
		
		JCLabel typeLabel = new JCLabel("退抵税(费)明细：");
		typeLabel.setBounds(10,97,100,17);
		typeLabel.setHorizontalAlignment(JCLabel.RIGHT);
		
		
		naviPane.add(skssqqLab);
		naviPane.add(this.skssqqComb);
		
		naviPane.add(skssqzLab);
		naviPane.add(this.skssqzComb);
		
		naviPane.add(pzzlLab);
		naviPane.add(this.pzzlComb);
		
		naviPane.add(pzzgLab);
		naviPane.add(this.pzzgComb);
		
		naviPane.add(pzhmLab);
		naviPane.add(this.pzhmText);
		
		naviPane.add(typeLabel);
		
		
		
		
		JPanel mainPane = new JPanel();
		mainPane.setLayout(new BorderLayout());
		mainPane.setPreferredSize(new Dimension(800, 410));
		
		information = new JMPageTable();
		// Binds the table while tableData is still empty, so the grid shows its headers before any
		// search.
		refresh();
		mainPane.add(information);
		
		
		JPanel functionPane = new  JPanel();
		functionPane.setLayout(null);
		functionPane.setPreferredSize(new Dimension(800, 70));
		
		Dimension buttonSize = new Dimension(73, 25);
		selectAllBtn = new JMButton("全选");
		selectAllBtn.setPreferredSize(buttonSize);
		selectAllBtn.setBounds(40,20, 80, 25);
		
		searchBtn = new JMButton("查询");
		searchBtn.setPreferredSize(buttonSize);
		searchBtn.setBounds(140,20, 80, 25);
		
		commitBtn = new JMButton("提交");
		commitBtn.setPreferredSize(buttonSize);
		commitBtn.setBounds(240,20, 80, 25);
		
		
		
		
		functionPane.add(selectAllBtn);
		functionPane.add(searchBtn);
		functionPane.add(commitBtn);
		
		// The filters go north, the table fills the centre and the buttons go south.
		this.add(naviPane, BorderLayout.NORTH);
		this.add(mainPane, BorderLayout.CENTER);
		this.add(functionPane, BorderLayout.SOUTH);
	}
	
	private void addListener() {
		// All three buttons share this dialog as their listener. actionPerformed tells them apart
		// by the event source.
		selectAllBtn.addActionListener(this);
		searchBtn.addActionListener(this);
		commitBtn.addActionListener(this);
	}
	
	/**     
	 * 初始化票证种类/票证字轨
	 */
	public boolean fillData() {
		// Sends the same request that searchDataForView sends: the matter code as sssx_dm and an
		// empty xmm. On success it reads the detail nodes from the returned XML.
		Ws ws = new Ws();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sssx_dm", this.glbm);
		map.put("xmm", "");
		boolean init_flag = ws.queryWsInitDataXml(map);
		if (init_flag) {
			String xml = ws.getReturnxml();
			Vector<HashMap<String, String>> pzzlvec = new Vector<HashMap<String, String>>();
			Vector<HashMap<String, String>> pzzgvec = new Vector<HashMap<String, String>>();
			try {
				// First unwraps the argument payload from the package envelope, then selects each
				// detail node in the taxML body.
				xml = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument");
				List<VtdSelectResultWrapper> tdsfmxList = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/tdsfjlxsqbd/body/tdsfmx/zhtdsfmxbs");
				HashMap<String, String> vecmap1 = new HashMap<String, String>();
				HashMap<String, String> vecmap2 = new HashMap<String, String>();
				// Each drop-down starts with a placeholder entry whose key is empty.
				// searchDataForView treats an empty selected key as no filter on that code.
				vecmap1.put("", "--请选择--");
				pzzlvec.add(vecmap1);
				vecmap2.put("", "--请选择--");
				pzzgvec.add(vecmap2);
				
				StringBuffer  pzzlDms = new StringBuffer();
				StringBuffer  pzzgDms = new StringBuffer();
				//填充票证种类/票证字轨
				if (tdsfmxList!=null&&!tdsfmxList.isEmpty()) {
					for (int i = 0; i < tdsfmxList.size(); i++) {
						VtdSelectResultWrapper temp = tdsfmxList.get(i);
						String pzzlDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zhtdsfmxbs/zhpzzlDm"));
						String pzzlMc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zhtdsfmxbs/zhpzzlMc"));
						String pzzgDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zhtdsfmxbs/zhpzzgDm"));
						String pzzgMc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zhtdsfmxbs/zhpzzgMc"));
						// A code is added only if it does not already occur in the buffer of codes
						// seen so far, each stored followed by a dash. For example, once "A1-" is
						// stored, a later node with code A1 is skipped, so each name appears once
						// even when many rows share a code.
						if(pzzlDms.indexOf(pzzlDm)==-1){
							vecmap1 = new HashMap<String, String>();
							vecmap1.put(pzzlDm, pzzlMc);
							pzzlvec.add(vecmap1);
							pzzlDms.append(pzzlDm+"-");
						}
						if(pzzgDms.indexOf(pzzgDm)==-1){
							vecmap2= new HashMap<String, String>();
							vecmap2.put(pzzgDm, pzzgMc);
							pzzgvec.add(vecmap2);
							pzzgDms.append(pzzgDm+"-");
						}
						
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.pzzlComb = new JMapComboBox(pzzlvec);
			this.pzzgComb = new JMapComboBox(pzzgvec);
		} else {
			// When the service query fails, the drop-downs are created empty and fillData returns
			// false.
			this.pzzlComb = new JMapComboBox();
			this.pzzgComb = new JMapComboBox();
		}
		return init_flag;
	}
	/*查询符合条件的数据并且转换*/
	
	@SuppressWarnings("null")
	private List<SfjdjsqVO> searchDataForView() {
		Ws ws = new Ws();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sssx_dm", this.glbm);
		map.put("xmm", "");
		boolean data_flag = ws.queryWsInitDataXml(map);
		List<SfjdjsqVO> dataList = null;
		if (data_flag) {
			String xml = ws.getReturnxml();
			// Sets the renderer class for each column here, so columnsClass holds real classes
			// only after a search whose query succeeded.
			for(int i=0;i<columnsClass.length;i++)
			{
				switch(i)
				{
					case 0:
						columnsClass[i]=(CheckBoxRender.class);
						break;
					case 1:
						columnsClass[i]=(RowCenterRenderer.class);
						break;
					default:
						columnsClass[i]=RowCenterRenderer.class;
						break;
				}
			}
			
			try {
				String pzzl = this.pzzlComb.getSelectedKey();
				String pzzg =this.pzzgComb.getSelectedKey();
				
				String skssqq = this.skssqqComb.getDateString();
				String skssqz = this.skssqzComb.getDateString();
				String pzhm =this.pzhmText.getText();
				SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				// Both bounds become epoch milliseconds at local midnight. A ParseException jumps
				// to the catch block, so dataList stays null and the caller shows its not-found
				// warning.
				Long beginDate = dateFormat.parse(skssqq).getTime();
				Long endDate = dateFormat.parse(skssqz).getTime();
				
				xml = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument");
				List<VtdSelectResultWrapper> tdsfmx = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/tdsfjlxsqbd/body/tdsfmx/zhtdsfmxbs");
				List<VtdSelectResultWrapper> vtdList = new ArrayList<VtdSelectResultWrapper>();

				// 税费明细数据节点存在
				if ((tdsfmx!=null)&&tdsfmx.size()>0){
					for(int i=0;i<tdsfmx.size();i++)
					{
						VtdSelectResultWrapper temp = tdsfmx.get(i);
						String pzzlCondition = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
								"/zhtdsfmxbs/zhpzzlDm"));
						String pzzgCondition = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
								"/zhtdsfmxbs/zhpzzgDm"));
						String pzhmCondition = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
								"/zhtdsfmxbs/zhpzhm"));
						// Each node's own period is parsed the same way. One node with an
						// unparsable date throws, which ends the whole loop before conversion, so
						// the search returns null.
						SimpleDateFormat  modelFormat = new SimpleDateFormat("yyyy-MM-dd");
						String skssqqCondition = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
								"/zhtdsfmxbs/zhskssqq"));
						Long beginCondition = modelFormat.parse(skssqqCondition).getTime();
						
						String skssqzCondition = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
								"/zhtdsfmxbs/zhskssqz"));
						Long endCondition = modelFormat.parse(skssqzCondition).getTime();
						
						// A row is kept when its type code and track code each equal the selected
						// value (case ignored) or the default empty choice is left, and its period
						// lies inside the chosen range. It is
						// also kept, whatever the other filters say, when its voucher number
						// equals the typed number.
						if ((("".equals(pzzl)||pzzl.equalsIgnoreCase(pzzlCondition))&&("".equals(pzzg)||pzzg.equalsIgnoreCase(pzzgCondition))&&beginDate<=beginCondition&&endDate>=endCondition)||pzhm.equalsIgnoreCase(pzhmCondition)) {
							vtdList.add(temp);
						}
					}
					// Only nodes that pass the filter reach conversion, and they keep the order in
					// which the service returned them.
					dataList = this.conversion(vtdList);
				} else {
					return dataList;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return dataList;
		} else {
			return dataList;
		}
		
	}
	/*转换单个vtd是vo*/
	private List<SfjdjsqVO> conversion (List<VtdSelectResultWrapper> list) throws Exception {
		List<SfjdjsqVO> dataList = new ArrayList<SfjdjsqVO>();
		for(int i=0;i<list.size();i++)
		{
			VtdSelectResultWrapper vtd = list.get(i);
			
			// The row number counts matches, not service nodes: the third node that passed the
			// filter gets "3", whatever its position in the response.
			String xh = (i+1)+"";
			String yzpzxh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhyzpzxh"));
			String pzzldm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhpzzlDm"));
			String pzzlMc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhpzzlMc"));
			String pzzgdm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhpzzgDm"));
			String pzzgMc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhpzzgMc"));
			String pzhm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhpzhm"));
			String zsxmDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhzsxmDm"));
			String zsxmMc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhzsxmMc"));
			String zspmDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhzspmDm"));
			String zspmMc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhzspmMc"));
			String skssqq = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhskssqq"));
			String skssqz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhskssqz"));
			String rkse = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhse"));
			String jkfsrq = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhjkfsrq"));
			String rkrq = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhrkrq"));
			String sksxDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhsksxDm"));
			String sksxMc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhsksxMc"));
			String skzlDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhskzlDm"));
			String skzlMc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhskzlMc"));
			String yskmDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhyskmDm"));
			String ysfpblDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhysfpblDm"));
			String skgkDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhskgkDm"));
			String djsjsxDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhdjsjsxDm"));
			String je = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhje"));
			String dzsph = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(vtd.getText(),
					"/zhtdsfmxbs/zhdzsph"));
			SfjdjsqVO vo = new SfjdjsqVO();
			// Every converted row starts unchecked, so a new search clears any earlier selection.
			vo.setFlag(false);
			vo.setXh(xh);
			vo.setYzpzxh(yzpzxh);
			vo.setDzsph(dzsph);
			vo.setPzzlDm(pzzldm);
			vo.setPzzlMc(pzzlMc);
			vo.setPzzgDm(pzzgdm);
			vo.setPzzgMc(pzzgMc);
			vo.setPzhm(pzhm);
			vo.setZsxmDm(zsxmDm);
			vo.setZsxmMc(zsxmMc);
			vo.setZspmDm(zspmDm);
			vo.setZspmMc(zspmMc);
			vo.setSkssqq(skssqq);
			vo.setSkssqz(skssqz);
			vo.setRkse(rkse);
			vo.setJkfsrq(jkfsrq);
			vo.setRkrq(rkrq);
			vo.setSksxDm(sksxDm);
			vo.setSksxMc(sksxMc);
			vo.setSkzlDm(skzlDm);
			vo.setSkzlMc(skzlMc);
			vo.setYskmDm(yskmDm);
			vo.setYsfpblDm(ysfpblDm);
			vo.setSkgkDm(skgkDm);
			vo.setDjsjsxDm(djsjsxDm);
			vo.setJe(je);
			dataList.add(vo);
		}
		return dataList;
		
	}
	@Override
	@SuppressWarnings("unchecked")
	public void actionPerformed(ActionEvent e) {
		Object sourse = e.getSource();
		if(sourse == this.selectAllBtn) {
			// Reads the rows back from the table, checks each one, then rebinds so the checkboxes
			// redraw. The same objects also become tableData, which commit reads.
			tableData = (List<SfjdjsqVO>) information.getData();
			for (SfjdjsqVO sfjvo : tableData) {
				sfjvo.setFlag(true);
			}
			refresh();
		}
		if(sourse == searchBtn) {
			 // When the result is null or empty, the warning is shown and refresh is skipped,
			 // while tableData still takes the new value.
			 tableData = this.searchDataForView();
			 if(tableData!=null && tableData.size()>0) {
				 refresh();
			 } else {
				 JCMessageBox box = JCMessageBox.createWarningMessageBox(this, "提示", "未找到符合条件的信息，请重新选择");
				 box.open();
				 return;
			 }
		}
		if (sourse == commitBtn) {
			// Commit gathers only the rows whose flag is true, whether set by the checkbox column
			// or by select-all.
			List<SfjdjsqVO> li = tableData;
			List<SfjdjsqVO> temp = new ArrayList<SfjdjsqVO>();
			// 查询无结果时tableData为null
			for (int i = 0; li != null && i < li.size(); i++) {
				SfjdjsqVO sfjvo = li.get(i);
				boolean flag = sfjvo.getFlag();
				if(flag) {
					temp.add(li.get(i));
				}
			}
			// The selection is stored in a static list on SfjdjsqVO, not passed to the next frame
			// as an argument.
			SfjdjsqVO.setLi(temp);
			if (SfjdjsqVO.getLi()!=null && SfjdjsqVO.getLi().size()>0) {
				// The dialog is disposed before the follow-up frame is built, so the frame opens
				// once this modal dialog is gone.
				this.dispose();
				rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService.queryNsrzhYwgnmkdyByGlbm(glbm);
				JCFrame  jcFrame = new WsCllFrame(SssxblPane.sssxblpane.getEtpApp(), rstNsrzhYwgnmkdy, glbm, "");
				// The new frame is registered with ModelUtil against the main frame of the
				// application held by SssxblPane.
				ModelUtil.newInstance().setModel(SssxblPane.sssxblpane.getEtpApp().getMainFrame(), jcFrame);
				// Marks on CurrentUser that a document window is open.
				CurrentUser.setOpenWs(true);
				return;
			} else {
				JCMessageBox box = JCMessageBox.createInformationMessageBox(this,"警告","请选择要退税的事项");
				box.open();
				return;
			}
		}
		
	}
	public void open(){
		// For this modal dialog, setVisible(true) blocks the caller until the dialog is disposed
		// by commit or by closing the window.
		this.setVisible(true);
	
	}
	
	public void refresh(){
		// Every call rebuilds the table model from tableData with the shared column arrays. The
		// header and width settings are applied again after setTableModel.
		information.getTable().setRowSelectionAllowed(true);
		information.getTable().setRowHeight(28);
		information.setTableModel(columnNames, columnsClass,
				getMethodsName,tableData);
		information.getTable().getTableHeader()
				.setReorderingAllowed(false); // 禁止拖动列
		information.getTable().getTableHeader().setResizingAllowed(false);// 禁止调整列宽
		information.setColumnsWidthData(columnsWidth, columnsWidthModel);
		
	
	}
	
		
	
}
