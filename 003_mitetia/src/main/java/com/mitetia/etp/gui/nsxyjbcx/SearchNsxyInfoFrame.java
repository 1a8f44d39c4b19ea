/*
 * Modal dialog that lets the current taxpayer pick an evaluation year, asks the server for its tax
 * credit rating, lists the returned rows in a table, and renders the first row into a PDF for
 * viewing. The two buttons share the actionPerformed handler and are told apart by action command.
 * A query fills nsxyjbVos, and printing reads that same list, so printing only has data after a
 * query that returned items. The explanation label at the bottom is created in initUI and
 * rewritten by queryData depending on whether items came back.
 */
package com.mitetia.etp.gui.nsxyjbcx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.nsxyjbcx.vo.NsxyjbVo;
import com.mitetia.etp.gui.pzmanage.PzViewFrame;
import com.mitetia.etp.gui.sb.conweb.ConWebAction;
import com.mitetia.etp.gui.swgj.ColorBorder;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 纳税信用级别查询主框（本单位）
 */
public class SearchNsxyInfoFrame extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 5850546570614063467L;
	private final Logger logger = Logger.getLogger(SearchNsxyInfoFrame.class);
	private EtpApp etpApp;
	// 内容面板
	private JComponent content;
	// 搜索条件面板
	private JPanel toppane;
	// 主面板
	private JMNorTable table;
	private JMapComboBox jMapComboBox;
	private JCLabel lb;
	
	/**
	 * Rows of the most recent query; cleared at the start of each query, and printing uses only
	 * its first element.
	 */
	private List<NsxyjbVo> nsxyjbVos = new ArrayList<NsxyjbVo>();
	
	/**
	 * The dialog is document-modal and made visible as the last step, so under Swing rules this
	 * constructor does not return until the dialog is closed; initUI must therefore run before
	 * setVisible.
	 */
	public SearchNsxyInfoFrame() {
		super(EtpApp.etpApp.getMainFrame(), "纳税信用级别查询（本单位）", Dialog.ModalityType.DOCUMENT_MODAL);
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
		initUI();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("QKCX".equals(cmd)) {
			// The selection is compared with the placeholder's display text, and queryData later
			// strips "年" from it, so the selected value is the shown label such as "2023年".
			String value = jMapComboBox.getSelectedValue();
			if (value.equals("----请选择----")) {
				JCMessageBox.createInformationMessageBox(this, "温馨提示", "请选择评价年度！").open();
			} else {
				queryData(value);
			}
		} else if ("DY".equals(cmd)) {
			// Guards against printing before any successful query, since the list is emptied at
			// the start of every query.
			if (nsxyjbVos.size() <= 0) {
				JCMessageBox.createInformationMessageBox(this, "温馨提示", "无相关数据可以进行打印，请查询后有数据再进行打印操作！").open();
			} else {
				// pdfPath stays empty unless the folder is created, and the viewer below is opened
				// after both branches with whatever path is held here.
				String pdfPath = "";
				// 纳税人电子凭证存放目录
				String pzpath = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + CurrentUser.get_Fdjxh();
				String pzwjmUuid = UUIDUtil.getUUID();
				// 创建纳税人pdf存放所在文件夹
				boolean blnResult = FileUtil.createFolder(pzpath);
				if (!blnResult) {
					logger.error(SearchNsxyInfoFrame.class.getSimpleName()+"类："+ "createDjxhFilePath()方法:创建文件夹失败");
				} else {
					String dysj = DateUtil.format(CurrentUser.get_ServerDate());
					
					StringBuilder sb = new StringBuilder();
					sb.append("<taXML>");
					sb.append("<nsrxx>");
					// The sentence uses only the first result row, e.g. year "2023" and grade "A"
					// give "...，2023度纳税信用评价查询结果为：A级。".
					sb.append(CurrentUser.get_Nsrmc()).append("（").append(CurrentUser.get_Nsrsbh()).append("）")
					.append("，").append(nsxyjbVos.get(0).getPdnd()).append("度纳税信用评价")
					.append("查询结果为：").append(nsxyjbVos.get(0).getPddj()).append("级。");
					sb.append("</nsrxx>");
					sb.append("<dysj>");
					sb.append(dysj);
					sb.append("</dysj>");
					sb.append("</taXML>");
					String xml = sb.toString();
					//生成PDF
					SbztVO vo = new SbztVO();
					vo.setSssxbm("NSXY");
					// The PDF template comes from the "pdf" entry of the returned map and is
					// filled with the XML built above.
					Map<String, String> rstMap = ConWebAction.execute(vo, xml);
					String pdfmodel = rstMap.get("pdf");
					// The PDF is written under the temp directory with a fresh UUID name, not
					// under the per-taxpayer folder created above.
					pdfPath = EtpConst._temp + EtpConst.FILE_SEP + pzwjmUuid + ".pdf";
					XmlToPdf fileTool = new XmlToPdf();
					try {
						InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
						fileTool.InputStreamPdf(pdfmodel, is, pdfPath);
					} catch (Exception e1) {
						logger.error(SearchNsxyInfoFrame.class.getSimpleName()+"类：" + "actionPerformed()方法:生成PDF文件出错");
						e1.printStackTrace();
					}
				}
				etpApp = EtpApp.etpApp;
				new PzViewFrame(etpApp, pdfPath);
			}
		}
	}

	//查询业务
	private void queryData(String value) {
		// Clearing first means a failed or empty query leaves nothing for the print button to use.
		nsxyjbVos.clear();
		if (value != null && !value.equals("")) {
			// 发送xml内容组装
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("djxh", CurrentUser.get_DsdjXh());
			paramMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
			paramMap.put("ywlx", "01");
			paramMap.put("pdnd", value);
			// ywlx is fixed to "01"; the year is sent as selected, still carrying its "年" suffix.
			if (NsxyQueryUtil.getInstance().queryNsxyData(paramMap)) {
				String XML = NsxyQueryUtil.getInstance().getReturnXml();
				System.out.println(XML);
	            // 判断body下面是否有item
	            boolean itemrst = VtdXmlOperateUtil.queryByXpath(XML, "/tirippackage/returntype/body/item");
	            if (itemrst) {
	            	// Strips the suffix so it can be compared with each row's year, e.g. "2022年"
	            	// becomes "2022".
	            	String pdnd = value.replace("年", "");
	            	boolean msg = false;
	            	// 解析body下的item对象
	            	List<Object> list = NsxycxFrame.getListByXml("com.mitetia.etp.gui.nsxyjbcx.vo.NsxyjbVo", "/tirippackage/returntype/body/item", XML, null);
	            	for (Object obj : list) {
	            		NsxyjbVo nsxyjbVo = (NsxyjbVo) obj;
	            		// Rows whose year differs from the requested one are still added and
	            		// shown; they only set the flag that triggers the notice after the table
	            		// is refreshed.
	            		if (!pdnd.equals(nsxyjbVo.getPdnd())) {
	            			msg = true;
	            		}
	            		nsxyjbVos.add(nsxyjbVo);
	            	}
	            	//刷新页面的item
	            	refreshPage(nsxyjbVos);
	            	//修改评价说明信息
	            	String textStr = "<html><a  style='font-weight:bold;font-size:12px;'>评价说明：</a><br/><br/><a style='font-size:10px;'>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
	            			+ "按照《国家税务总局关于发布〈纳税信用管理办法（试行）〉的公告》（国家税务总局公告2014年第40号）要求，纳税信用评价适用于已办理税务登记，从事生产、经营并适用查账征收的企业纳税人（以下简称纳税人），依据纳税人税法遵从的客观记录和积累，在税务局采用统一的评价指标和扣分标准，将纳税人纳税信用级别设为A、B、C、D四级，并规定不同的管理和服务措施。"
	            			+ "<br/>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp A级纳税信用为年度评价指标得分90分以上的；B级纳税信用为年度评价指标得分70分以上不满90分的；C级纳税信用为年度评价指标得分40分以上不满70分的; D级纳税信用为年度评价指标得分不满40分或者直接判级确定的。"
	            			+ "<br/>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp纳税信用评价周期为一个纳税年度，纳税人可通过税务门户网站、12366纳税服务热线等渠道进行查询。</a></html>";
	            	lb.setText(textStr);
	            	if (msg) {
	            		JCMessageBox.createInformationMessageBox(this, "温馨提示", "所查年度暂无纳税信用级别评定！").open();
	            	}
	            } else {
	            	// With no items the text switches to the scope of taxpayers who are rated,
	            	// asking the user to check whether they qualify.
	            	String textStr = "<html><a  style='font-weight:bold;font-size:12px;'>评价说明：</a><br/><br/><a style='font-size:10px;'>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
	            			+ "目前，纳税信用评价的范围为：已办理税务登记（含“三证合一、一照一码”、临时登记），从事生产、经营并适用查账征收的独立核算企业、个人独资企业和个人合伙企业。如查询结果为空，请核对您是否属于参评范围。如有疑问，请与主管税务机关联系。</a></html>";
	            	lb.setText(textStr);
	            	JCMessageBox.createInformationMessageBox(this, "温馨提示", "查询不到相关数据！").open();
	            }
			} else {
				// Reached when the query call itself reports failure, as opposed to succeeding
				// with no items.
				JCMessageBox.createErrorMessageBox(this, "温馨提示", "业务处理失败，请稍后重试！").open();
			}
		} else {
			JCMessageBox.createInformationMessageBox(this, "温馨提示", "请选择评价年度！").open();
		}
	}
	
	public void refreshPage(List<NsxyjbVo> list) {
		table.setPageData(list);
	}
	
	private void initUI() {
		// This setting and the empty windowClosing handler are superseded by DISPOSE_ON_CLOSE set
		// at the end of this method, so closing disposes the dialog.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setMinimumSize(new Dimension(800, 600));
		setPreferredSize(new Dimension(800, 600));
		addWindowListener(new WindowAdapter() {
			
			@Override
			public void windowClosing(WindowEvent e) {
			}
			
		});
		content = (JComponent) getContentPane();
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));
		
		toppane = searchPanel();
		
		JPanel textPanel = new JPanel(new BorderLayout());
		String textStr = "<html><a  style='font-weight:bold;font-size:12px;'>评价说明：</a><br/><br/><a style='font-size:10px;'>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
				+ "按照《国家税务总局关于发布〈纳税信用管理办法（试行）〉的公告》（国家税务总局公告2014年第40号）要求，纳税信用评价适用于已办理税务登记，从事生产、经营并适用查账征收的企业纳税人（以下简称纳税人），依据纳税人税法遵从的客观记录和积累，在税务局采用统一的评价指标和扣分标准，将纳税人纳税信用级别设为A、B、C、D四级，并规定不同的管理和服务措施。"
				+ "<br/>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp A级纳税信用为年度评价指标得分90分以上的；B级纳税信用为年度评价指标得分70分以上不满90分的；C级纳税信用为年度评价指标得分40分以上不满70分的; D级纳税信用为年度评价指标得分不满40分或者直接判级确定的。"
				+ "<br/>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp纳税信用评价周期为一个纳税年度，纳税人可通过税务门户网站、12366纳税服务热线等渠道进行查询。</a></html>";
		lb = new JCLabel(textStr);
		lb.setBorder(new EmptyBorder(20, 15, 30, 15));
		textPanel.setBorder(new ColorBorder(4, 1, 2, 2, new Color(102, 205, 0),
				new Color(238, 238, 224), new Color(205, 205, 193), new Color(
						205, 205, 193)));
		textPanel.setBackground(Color.white);
		textPanel.add(lb, BorderLayout.CENTER);
		
		// The border layout places the search bar at the top, the table in the centre, and the
		// explanation label at the bottom.
		content.add(textPanel, BorderLayout.SOUTH);
		content.add(toppane, BorderLayout.NORTH);
		content.add(createMainPane(), BorderLayout.CENTER);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(getOwner());
	}

	private JPanel searchPanel() {
		JPanel ec = new JPanel();
		ec.setLayout(new BorderLayout());
		ec.setBackground(Color.WHITE);
		
		EmptyComponent ec1 = new EmptyComponent();
		ec1.setLayout(new GridLayout(0,1));
		EmptyComponent ec11 = new EmptyComponent();
		ec11.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		// This local label shadows the field lb, so the explanation label field is not touched
		// here.
		JCLabel lb = new JCLabel("评价年度：");
		lb.setHorizontalAlignment(JCLabel.TRAILING);
		lb.setPreferredSize(new Dimension(70, 50));
		
		Vector<HashMap<Object,String>> vec = new Vector<HashMap<Object,String>>();
		HashMap<Object,String> map = new HashMap<Object,String>();
		// The placeholder has an empty key; actionPerformed rejects it by its display text before
		// any query is made.
		map.put("", "----请选择----");
		vec.add(map);
		
		String currentYear = DateUtil.getThisYear(CurrentUser.get_ServerDate());
		if(currentYear != null && !currentYear.equals("")) {
			int oldYear = 2015;
			// Years run from the server's year minus one down to 2015, newest first; e.g. server
			// year 2024 adds 2023 through 2015, nine entries, and a server year of 2015 or earlier
			// adds none.
			int tempCurrentYear = Integer.parseInt(currentYear) -1;
			if (oldYear <= tempCurrentYear) {
				for(int i=tempCurrentYear;i>=oldYear;i--) {
					HashMap<Object,String> map1 = new HashMap<Object,String>();
					map1.put(i, String.valueOf(i) + "年");
					vec.add(map1);
				}
			}
		}
		jMapComboBox = new JMapComboBox(vec);
		jMapComboBox.setPreferredSize(new Dimension(150, 23));
		
		JMButton but = new JMButton("查询");
		but.setPreferredSize(new Dimension(75 , 25));
		but.addActionListener(this);
		// The action command is how actionPerformed tells this button from the print button, which
		// uses "DY".
		but.setActionCommand("QKCX");
		
		JMButton but1 = new JMButton("查看打印");
		but1.setPreferredSize(new Dimension(75 , 25));
		but1.addActionListener(this);
		but1.setActionCommand("DY");
		
		ec11.add(lb);
		ec11.add(jMapComboBox);
		ec11.add(but);
		ec11.add(but1);
		
		ec1.add(ec11);
		ec1.setBackground(Color.white);
		ec.add(ec1, BorderLayout.NORTH);
		return ec;
	}
	
	private JMNorTable createMainPane() {
		// The table is kept in a field so refreshPage can replace its rows after each query.
		table = new JMNorTable();
		// 只可行选择
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(40);

		// 表头名称
		String[] columns_name = { "评价年度", "纳税人识别号", "纳税人名称", "纳税信用级别", "纳税人主管税务机关" };
		// 表格内列的类型
		Class<?>[] columnsClass = {RowCenterRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class };
		// 获取数据对应的Get方法的名称(model属性中的)
		String[] getMethodsName = { "getPdnd", "getNsrsbh", "getNsrmc",
				"getPddj", "getZgswjg" };
		// 列宽
		int[] columnsWidth = { 80, 120, 200, 100, 250 };
		// 列宽类型
		int[] columnsWidthModel = { 1, 0, 0, 0, 1 };
		
		// 设置表模型
		table.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Object>());
		// 设置列宽
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// 去除排序
		table.getTable().setRowSorter(null);
		return table;
	}
}
