/*
 * Shows a modal dialog where the user picks an evaluation year, fills in at least one taxpayer or
 * legal-representative field, and queries tax credit rating records. The records are listed in a
 * table and can be saved as an xls workbook. The constructor builds the layout through initUI,
 * which assembles the search form, the results table and an explanation label. Clicking 查询 goes
 * through actionPerformed into queryData, which fills the shared nsxyjbVos list, pushes it to the
 * table and rewrites the explanation label. Clicking 导出 reads that same list, so an export only
 * has data after a query has returned records.
 */
package com.mitetia.etp.gui.nsxyjbcx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.nsxyjbcx.vo.NsxyjbVo;
import com.mitetia.etp.gui.swgj.ColorBorder;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;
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
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.log4j.Logger;

/**
 * 纳税信用A级纳税人查询
 */
public class SearchNsxyAjNsrCxInfoFrame extends JCDialog implements ActionListener {

	private static final long serialVersionUID = 5850546570614063467L;
	private final Logger logger = Logger.getLogger(SearchNsxyAjNsrCxInfoFrame.class);
	private JComponent content;
	private JPanel toppane;
	private JMNorTable table;
	private JMapComboBox jMapComboBox;
	private JCLabel lb,nsrsbLb,nsrmcLb,fddbrxmLb,fddbrsfzjhmLb;
	private JCStringField nsrsbhField,nsrmcField,fddbrxmField,fddbrsfzjhmField;
	private JMFileDialog file;
	/**
	 * Holds the records from the latest query; it is cleared at the start of each query and shared
	 * by the table rendering and the export.
	 */
	private List<NsxyjbVo> nsxyjbVos = new ArrayList<NsxyjbVo>();
	public SearchNsxyAjNsrCxInfoFrame() {
		// DOCUMENT_MODAL blocks input to the owner's window tree, and because the dialog is modal,
		// setVisible(true) at the end does not return until the dialog is closed.
		super(EtpApp.etpApp.getMainFrame(), "纳税信用A级纳税人查询",Dialog.ModalityType.DOCUMENT_MODAL);
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
		// The layout must be built and packed before the location is computed, since centring on
		// the owner uses the packed size.
		initUI();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The two commands are set on the 查询 and 导出 buttons in searchPanel.
		String cmd = e.getActionCommand();
		if("QKCX".equals(cmd)){//查询
			String pdnd = jMapComboBox.getSelectedValue();
			// The placeholder text counts as no year chosen, and the check below then rejects the
			// search, so a year is mandatory.
			if(pdnd.equals("----请选择----")){
				pdnd = "";
			}
			String nsrsbh = nsrsbhField.getText();//纳税人识别号
			String nsrmc = nsrmcField.getText();//纳税人名称
			String fddbrxm = fddbrxmField.getText();//法定代表人姓名
			String fddbrsfzjhm = fddbrsfzjhmField.getText();//法定代表人身份证件号码
			// Requires a year plus at least one of the four text fields; untouched fields give
			// empty strings and count as blank, but whitespace does not.
			if(pdnd.equals("")||(nsrsbh.equals("")&&nsrsbh.equals("")&&nsrmc.equals("")&&fddbrxm.equals("")&&fddbrsfzjhm.equals(""))){
				JCMessageBox.createInformationMessageBox(this, "温馨提示", "查询条件中评价年度为必填，纳税人识别号、纳税人名称、法定代表人姓名、法定代表人身份证件号码不能全部为空！").open();
			}else{
				// These keys are what the query helper receives; queryData adds one more fixed
				// ywlx entry before sending.
				Map<String,String> paramMap = new HashMap<String, String>();
				paramMap.put("pdnd", pdnd);
				paramMap.put("nsrsbh", nsrsbh);
				paramMap.put("nsrmc", nsrmc);
				paramMap.put("fddbrxm", fddbrxm);
				paramMap.put("fddbrsfzjhm", fddbrsfzjhm);
				queryData(paramMap);
			}
		}else if("CXResultDC".equals(cmd)){//导出
			if(nsxyjbVos.size()==0||nsxyjbVos==null){
				JCMessageBox.createInformationMessageBox(this, "温馨提示", "无数据导出，请查询后有数据再进行导出操作！").open();
			}else{
				// A new file dialog is created on each export, and the path it returns is passed
				// straight to exportSheetData.
				file = new JMFileDialog();
				file.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
				file.setAcceptAllFileFilterUsed(false);
				file.setDialogTitle("导出查询结果");
				file.saveDialog(this);
				String url = file.getFilePathName();
				exportSheetData(nsxyjbVos,url);
			}
		}

	}
	private void queryData(Map<String,String> map) {
		// Cleared first so that records from an earlier query never mix with this result or reach
		// a later export.
		nsxyjbVos.clear();
		map.put("ywlx", "02");
		// The returned XML is read only when the helper reports success; otherwise the method just
		// shows an error box and leaves the list empty.
		if(NsxyQueryUtil.getInstance().queryNsxyData(map)){
			String XML = NsxyQueryUtil.getInstance().getReturnXml();
			System.out.println(XML);
			// Checks the XML for item nodes under the body; the false branch covers a successful
			// call that returned no records.
			boolean  itemrst = VtdXmlOperateUtil.queryByXpath(XML,"/tirippackage/returntype/body/item");
			if(itemrst){
				//所选评价年度
				String pdnd = map.get("pdnd").replace("年", "");
				// Stays true unless some record's year matches the chosen one; for example, asking
				// for 2018 and getting only 2017 records still lists them, then shows the
				// no-rating notice.
				boolean msg = true;
				List<Object> list = NsxycxFrame.getListByXml("com.mitetia.etp.gui.nsxyjbcx.vo.NsxyjbVo", "/tirippackage/returntype/body/item", XML, null);
				for (Object obj : list) {
					NsxyjbVo nsxyjbVo = (NsxyjbVo) obj;
					if(pdnd.equals(nsxyjbVo.getPdnd())){
						msg = false;
					}
					nsxyjbVos.add(nsxyjbVo);
				}
				//渲染页面
				refreshPage(nsxyjbVos);
				
				// Restores the general rating explanation, which the empty-result branch may have
				// replaced during an earlier query.
				String textStr = "<html><a  style='font-weight:bold;font-size:12px;'>评价说明：</a>"
						+ "<br/><br/>"
						+ "<a style='font-size:10px;'>"
						+ "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
						+ "按照《国家税务总局关于发布〈纳税信用管理办法（试行）〉的公告》（国家税务总局公告2014年第40号）要求，纳税信用评价适用于已办理税务登记，从事生产、经营并适用查账征收的企业纳税人（以下简称纳税人），依据纳税人税法遵从的客观记录和积累，在税务局采用统一的评价指标和扣分标准，将纳税人纳税信用级别设为A、B、C、D四级，并规定不同的管理和服务措施。"
						+ "<br/>"
						+ "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
						+ " A级纳税信用为年度评价指标得分90分以上的；B级纳税信用为年度评价指标得分70分以上不满90分的；C级纳税信用为年度评价指标得分40分以上不满70分的; D级纳税信用为年度评价指标得分不满40分或者直接判级确定的。"
						+ "<br/>"
						+ "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
						+ "纳税信用评价周期为一个纳税年度，纳税人可通过税务门户网站、12366纳税服务热线等渠道进行查询。"
						+ "</a>"	
						+ "</html>";
				
				lb.setText(textStr);
				
				if(msg){
					JCMessageBox.createInformationMessageBox(this, "温馨提示", "所查年度暂无纳税信用级别评定！").open();
				}
			}else{
				// Swaps in the explanation of who is covered by rating, shown when nothing was
				// returned.
				String textStr = "<html><a  style='font-weight:bold;font-size:12px;'>评价说明：</a>"
						+ "<br/><br/>"
						+ "<a style='font-size:10px;'>"
						+ "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
						+ "目前，纳税信用评价的范围为：已办理税务登记（含“三证合一、一照一码”、临时登记），从事生产、经营并适用查账征收的独立核算企业、个人独资企业和个人合伙企业。如查询结果为空，请核对您是否属于参评范围。如有疑问，请与主管税务机关联系。"
						+ "</a>"	
						+ "</html>";
				
				lb.setText(textStr);
				JCMessageBox.createInformationMessageBox(this, "温馨提示", "查询不到相关数据！").open();
			}
		 }else{
			 JCMessageBox.createErrorMessageBox(this, "温馨提示", "业务处理失败，请稍后重试！").open();
		}
	}
	 /**
     * 查询结果渲染
     */
    public void refreshPage(List<NsxyjbVo> list){
        // The table receives the shared list itself, so the table and the export work from the
        // same records.
        table.setPageData(list);
    }
	private void initUI() {
		// This first close mode is replaced with DISPOSE_ON_CLOSE near the end of this method, so
		// closing the dialog disposes it.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setMinimumSize(new Dimension(800, 600));
		setPreferredSize(new Dimension(800, 600));
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
			}
		});

		// North holds the search form, center the results table and south the explanation label,
		// kept in the lb field so queryData can change its text.
		content = (JComponent) getContentPane();
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));
		toppane = this.searchPanel();
		JPanel textPanel = new JPanel(new BorderLayout());
		
		String textStr = "<html><a  style='font-weight:bold;font-size:12px;'>评价说明：</a>"
				+ "<br/><br/>"
				+ "<a style='font-size:10px;'>"
				+ "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
				+ "按照《国家税务总局关于发布〈纳税信用管理办法（试行）〉的公告》（国家税务总局公告2014年第40号）要求，纳税信用评价适用于已办理税务登记，从事生产、经营并适用查账征收的企业纳税人（以下简称纳税人），依据纳税人税法遵从的客观记录和积累，在税务局采用统一的评价指标和扣分标准，将纳税人纳税信用级别设为A、B、C、D四级，并规定不同的管理和服务措施。"
				+ "<br/>"
				+ "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
				+ " A级纳税信用为年度评价指标得分90分以上的；B级纳税信用为年度评价指标得分70分以上不满90分的；C级纳税信用为年度评价指标得分40分以上不满70分的; D级纳税信用为年度评价指标得分不满40分或者直接判级确定的。"
				+ "<br/>"
				+ "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp"
				+ "纳税信用评价周期为一个纳税年度，纳税人可通过税务门户网站、12366纳税服务热线等渠道进行查询。"
				+ "</a>"	
				+ "</html>";
		
		lb = new JCLabel(textStr);
		lb.setBorder(new EmptyBorder(20, 15, 30, 15));
		textPanel.setBorder(new ColorBorder(4, 1, 2, 2, new Color(102,205, 0), new Color(238,238,224), new Color(205, 205,
				193), new Color(205, 205, 193)));
		textPanel.setBackground(Color.white);
		textPanel.add(lb,BorderLayout.CENTER);
		content.add(textPanel, BorderLayout.SOUTH);
		content.add(toppane, BorderLayout.NORTH);
		content.add(this.createMainPane(), BorderLayout.CENTER);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(getOwner());
		
	}

	/**
	 * Builds three stacked rows in a one-column grid: taxpayer id and name; legal representative
	 * name and id number; then the year, the required marker and the two buttons.
	 */
	private JPanel searchPanel() {
		JPanel ec = new JPanel();
		ec.setLayout(new BorderLayout());
		ec.setBackground(Color.WHITE);

		EmptyComponent ec1 = new EmptyComponent();
		ec1.setLayout(new GridLayout(0, 1));
		
		EmptyComponent ec11 = new EmptyComponent();
		ec11.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		nsrsbLb = new JCLabel("纳税人识别号：");
		nsrsbLb.setHorizontalAlignment(JCLabel.TRAILING);
		nsrsbLb.setPreferredSize(new Dimension(95,23));
		
		nsrsbhField = new JCStringField();
		nsrsbhField.setHorizontalAlignment(JCStringField.LEFT);
		nsrsbhField.setPreferredSize(new Dimension(160,23));
		
		nsrmcLb = new JCLabel("纳税人名称：");
		nsrmcLb.setHorizontalAlignment(JCLabel.TRAILING);
		nsrmcLb.setPreferredSize(new Dimension(200,23));
		
		nsrmcField = new JCStringField();
		nsrmcField.setHorizontalAlignment(JCStringField.LEFT);
		nsrmcField.setPreferredSize(new Dimension(250,23));
		
		ec11.add(nsrsbLb);
		ec11.add(nsrsbhField);
		ec11.add(nsrmcLb);
		ec11.add(nsrmcField);
		
		EmptyComponent ec12 = new EmptyComponent();
		ec12.setLayout(new FlowLayout(5));
		
		fddbrxmLb = new JCLabel("法定代表人姓名：");
		fddbrxmLb.setHorizontalAlignment(JCLabel.TRAILING);
		
		fddbrxmField = new JCStringField();
		fddbrxmField.setHorizontalAlignment(JCStringField.LEFT);
		fddbrxmField.setPreferredSize(new Dimension(160,23));
		
		fddbrsfzjhmLb = new JCLabel("法定代表人身份证件号码：");
		fddbrsfzjhmLb.setHorizontalAlignment(JCLabel.TRAILING);
		fddbrsfzjhmLb.setPreferredSize(new Dimension(200,23));
		
		fddbrsfzjhmField = new JCStringField();
		fddbrsfzjhmField.setHorizontalAlignment(JCStringField.LEFT);
		fddbrsfzjhmField.setPreferredSize(new Dimension(250,23));
		
		ec12.add(fddbrxmLb);
		ec12.add(fddbrxmField);
		ec12.add(fddbrsfzjhmLb);
		ec12.add(fddbrsfzjhmField);
		
		EmptyComponent ec13 = new EmptyComponent();
		ec13.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		// This local lb shadows the field of the same name, so the field keeps pointing at the
		// explanation label.
		JCLabel lb = new JCLabel("评 价 年 度：");
		lb.setHorizontalAlignment(JCLabel.TRAILING);
		lb.setPreferredSize(new Dimension(95,23));
		
		// Each combo entry is a one-entry map from value to label, and the first entry is the
		// placeholder keyed by an empty string.
		Vector<HashMap<Object, String>> vec = new Vector<HashMap<Object, String>>();
		HashMap<Object, String> map = new HashMap<Object, String>();
		map.put("", "----请选择----");
		vec.add(map);
		
		// The year comes from the server date kept on CurrentUser, not from the local clock.
		String currentYear = DateUtil.getThisYear(CurrentUser.get_ServerDate());
		if(currentYear!=null&&!currentYear.equals("")){
			
			int oldYear = 2015;//从2015年开始
			// The list runs from last year down to 2015; for example, a server year of 2019 gives
			// 2018年, 2017年, 2016年 and 2015年, while a server year of 2015 or earlier leaves only
			// the placeholder.
			int tempCurrentYear = Integer.parseInt(currentYear) - 1;
			
			if(oldYear<=tempCurrentYear){
				for (int i = tempCurrentYear; i >= oldYear; i--) {
					HashMap<Object, String> map1 = new HashMap<Object, String>();
					map1.put(i,String.valueOf(i) + "年");
					vec.add(map1);
				}
			}
		}
		jMapComboBox = new JMapComboBox(vec);
		jMapComboBox.setPreferredSize(new Dimension(160,23));
		
		JCLabel lb1 = new JCLabel("*");
		lb1.setForeground(Color.RED);
		
		JCLabel space = new JCLabel();
		space.setPreferredSize(new Dimension(260, 23));
		
		JMButton but = new JMButton("查询");
		but.setPreferredSize(new Dimension(75, 25));
		// Both buttons route back to actionPerformed, which tells them apart by the action
		// command.
		but.addActionListener(this);
		but.setActionCommand("QKCX");
		
		JCLabel space1 = new JCLabel();
		space1.setPreferredSize(new Dimension(20, 23));
		
		JMButton but1 = new JMButton("导出");
		but1.setPreferredSize(new Dimension(75, 25));
		but1.addActionListener(this);
		but1.setActionCommand("CXResultDC");
		
		ec13.add(lb);
		ec13.add(jMapComboBox);
		ec13.add(lb1);
		ec13.add(space);
		
		ec13.add(but);
		ec13.add(space1);
		ec13.add(but1);
		
		
		ec1.add(ec11);
		ec1.add(ec12);
		ec1.add(ec13);
		ec1.setBackground(Color.white);
		ec.add(ec1, BorderLayout.NORTH);
		return ec;
	}
	 /**
     * 表格面板
     */
    private JMNorTable createMainPane(){
        table = new JMNorTable();
        table.getTable().setRowSelectionAllowed(true);
        table.getTable().setRowHeight(40);
		// Column titles, renderer classes and getter names are matched by position, so changing a
		// column means updating all three arrays together with the widths below.
		String[] columns_name = { "评价年度","纳税人识别号", "纳税人名称", "纳税信用级别","纳税人主管税务机关" };
		Class<?>[] columnsClass = {RowCenterRenderer.class, RowCenterRenderer.class,RowCenterRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class, };
		String[] getMethodsName = {"getPdnd","getNsrsbh","getNsrmc","getPddj","getZgswjg"};
		int[] columnsWidth = {80,120,200,100,250};
		int[] columnsWidthModel = {1,0,0,0,1};
		table.setTableModel(columns_name, columnsClass, getMethodsName,new ArrayList<Object>());
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// With no row sorter, rows keep the order of the list returned by the query.
		table.getTable().setRowSorter(null);
        return table;
    }
    /**
     * Writes one header row and then one row per record, with a 1-based sequence number in column
     * 0 and the five record fields in columns 1 to 5; the outcome is reported to the user only
     * from the finally block.
     */
    private void exportSheetData(List<NsxyjbVo> nsxyjbVos, String url){
		WritableWorkbook workbook = null;
		// Set only after write succeeds, so any exception before that makes the finally block
		// report failure.
		boolean written = false;
		try{
			workbook = Workbook.createWorkbook(new File(url)); 
			// 创建一个工作表
			WritableSheet sheet = workbook.createSheet("欠税公告信息", 0);
			
			// Columns 1 to 5 get this text format so values such as long identifier numbers stay
			// text; column 0 holds numbers and gets only a width.
			WritableCellFormat wcf1 = new WritableCellFormat(NumberFormats.TEXT); // 文本格式 
			
			sheet.setColumnView(0, 6);
			sheet.setColumnView(1, 9,wcf1);
			sheet.setColumnView(2, 16,wcf1);
			sheet.setColumnView(3, 22,wcf1);
			sheet.setColumnView(4, 12,wcf1);
			sheet.setColumnView(5, 20,wcf1);
			
			// 表头
			Label label0 = new Label(0,0,"序号");
			Label label1 = new Label(1,0,"评价年度");
			Label label2 = new Label(2,0,"纳税人识别号");
			Label label3 = new Label(3,0,"纳税人名称");
			Label label4 = new Label(4,0,"纳税信用级别");
			Label label5 = new Label(5,0,"纳税人主管税务机关");
				
			// 将定义好的单元格添加到工作表中
			sheet.addCell(label0);
			sheet.addCell(label1);
			sheet.addCell(label2);
			sheet.addCell(label3);		
			sheet.addCell(label4);		
			sheet.addCell(label5);	
			// Sheet row r holds list element r-1 because row 0 is the header; for example, three
			// records fill rows 1 to 3, numbered 1, 2 and 3.
			for(int row = 1;row<=nsxyjbVos.size();row++){
				
				NsxyjbVo nsxyjbVo = nsxyjbVos.get(row-1);
				
				jxl.write.Number number0 = new jxl.write.Number(0,row,row);
				sheet.addCell(number0);
				
				Label labelpdnd = new Label(1,row,nsxyjbVo.getPdnd());//评价年度
				sheet.addCell(labelpdnd);
				Label labelnsrsbh = new Label(2,row,nsxyjbVo.getNsrsbh());//纳税人识别号
				sheet.addCell(labelnsrsbh);
				Label labelnsrmc = new Label(3,row,nsxyjbVo.getNsrmc());//纳税人名称
				sheet.addCell(labelnsrmc);		
				Label labelpddj = new Label(4,row,nsxyjbVo.getPddj());//纳税信用级别
				sheet.addCell(labelpddj);		
				Label labelzgswjg = new Label(5,row,nsxyjbVo.getZgswjg());//纳税人主管税务机关
				sheet.addCell(labelzgswjg);	
				
			}
			// Nothing reaches the file until write is called; cells added before that are only
			// held in the workbook.
			workbook.write();
			written = true;
		}catch(Exception e){
			logger.error("类：com.mitetia.etp.gui.nsxyjbcx.SSearchNsxyAjNsrCxInfoFrame 方法：exportSheetData 原因："+e.getMessage());
		}finally{
			// The write result and the closing step decide which message the user sees. A failure
			// while closing is logged and reported as an export failure.
			try {
				workbook.close();
				if(written){
					JCMessageBox.createInformationMessageBox(this, "温馨提示", "导出excel文件成功！").open();
				}else{
					JCMessageBox.createErrorMessageBox(this, "温馨提示", "导出excel文件失败！").open();
				}
			}  catch (Exception e) {
				logger.error("类：com.mitetia.etp.gui.nsxyjbcx.SearchNsxyAjNsrCxInfoFrame 方法：exportSheetData 原因："+e.getMessage());
				JCMessageBox.createErrorMessageBox(this, "温馨提示", "导出excel文件失败！").open();
			} 
		}
	}
}
