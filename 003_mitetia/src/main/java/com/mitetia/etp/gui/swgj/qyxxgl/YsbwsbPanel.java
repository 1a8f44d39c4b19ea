/*
 * Shows unfiled tax items, unfiled social insurance fees and unsubmitted documents for the current
 * taxpayer in three tabbed tables. refreshData sends a query built from CurrentUser through
 * SwgjTb. getYsbwsbList then parses the XML reply into three VO lists and counts overdue rows
 * across all of them into yqCount. initUI calls refreshData first, then builds each table, and
 * last hands the lists to setPageData. Each table maps its columns by position to renderer classes
 * and VO getter names. A later refreshData only rebuilds the list fields and the count; showing
 * them again needs setPageData.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.swgj.SwgjTb;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterColorRenderer;

import craky.componentc.JCTabbedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * 税务管家个性化应用之企业信息管理：未申报信息
 *
 */
public class YsbwsbPanel extends JPanel {
	private static final long serialVersionUID = -3675012754662702957L;
	public JMNorTable wsbsfzTable;
	public JMNorTable wsbsbfTable;
	public JMNorTable wbscjzlTable;
	private JCTabbedPane tabPane;
	private List<YsbwsbVo> ysbwsbVos;
	private List<WsbsbfVo> wsbsbfVos;
	private List<WbscjzlVo> wbscjzlVos;
	/**
	 * Sum of overdue rows over all three lists from the latest parse. For example, 2 overdue tax
	 * items, 1 overdue fee and 0 documents give 3.
	 */
	private int yqCount = 0;//逾期申报数

	public void initUI() {
		// Runs before the tables exist. The lists it fills are handed to the tables only at the
		// end of this method.
		this.refreshData();
		this.setVisible(true);
		this.setBackground(Color.WHITE);
		this.setLayout(new BorderLayout());
		tabPane = new JCTabbedPane();
		tabPane.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
		tabPane.setPreferredSize(new Dimension(-1, 300));
		tabPane.setBackground(Color.GRAY);
		this.add(tabPane, BorderLayout.CENTER);
		// Each get*Table call also assigns its table field, so these adds must come before the
		// setPageData calls below.
		tabPane.add("未申报税费种", getWsbsfzTable());
		tabPane.add("未申报社保费", getWsbsbfTable());
		tabPane.add("未报送采集资料", getWbscjzlTable());
		wsbsfzTable.setPageData(ysbwsbVos);
		wsbsbfTable.setPageData(wsbsbfVos);
		wbscjzlTable.setPageData(wbscjzlVos);
	}

	private JMNorTable getWbscjzlTable() {
		wbscjzlTable = new JMNorTable();
		String[] columns_name = { "color", "序号 ", "主管税务机关", "资料名称", "报送所属期起", "报送所属期止" };
		Class<?>[] columnsClass = { RowCenterColorRenderer.class, NumberRenderer.class, RowCenterColorRenderer.class, RowCenterColorRenderer.class,
				RowCenterColorRenderer.class, RowCenterColorRenderer.class };
		// Matched by position with columns_name and columnsClass. The empty name belongs to the 序号
		// column drawn by NumberRenderer, and getColor feeds the zero-width first column.
		String[] getMethodsName = { "getColor", "", "getSjssjg_dm", "getBszl_dm", "getSsqq", "getSsqz" };
		wbscjzlTable.getTable().setRowSelectionAllowed(true);
		wbscjzlTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList());
		// Both width arrays need one entry per column: six here, eight and nine in the other
		// tables.
		int[] columnsWidth = new int[] { 0, 35, 120, 150, 100, 100 };
		int[] columnsWidthModel = new int[] { 1, 1, 0, 0, 1, 1 };
		wbscjzlTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		return wbscjzlTable;
	}

	private JMNorTable getWsbsbfTable() {
		wsbsbfTable = new JMNorTable();
		String[] columns_name = { "color", "序号 ", "单位社保号", "申报所属期起", "申报所属期止", "申报期限", "征收品目", "是否逾期" };
		Class<?>[] columnsClass = { RowCenterColorRenderer.class, NumberRenderer.class, RowCenterColorRenderer.class, RowCenterColorRenderer.class,
				RowCenterColorRenderer.class, RowCenterColorRenderer.class, RowCenterColorRenderer.class, RowCenterColorRenderer.class };
		// getSbrq fills the 申报期限 column. It is the same sbrq date that decides whether the row is
		// overdue.
		String[] getMethodsName = { "getColor", "", "getDwsbh", "getSfssq_qsrq", "getSfssq_zzrq", "getSbrq", "getZspm", "getSfyq" };
		wsbsbfTable.getTable().setRowSelectionAllowed(true);
		wsbsbfTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList());
		int[] columnsWidth = new int[] { 0, 35, 100, 100, 100, 100, 150, 100 };
		int[] columnsWidthModel = new int[] { 1, 1, 0, 0,  0, 0 ,0 ,1 };
		wsbsbfTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		return wsbsbfTable;
	}

	private JMNorTable getWsbsfzTable() {
		wsbsfzTable = new JMNorTable();
		String[] columns_name = { "color", "序号 ", "主管税务机关", "税款所属期起", "税款所属期止", "征收项目", "征收品目  ", "申报期限", "是否逾期" };
		Class<?>[] columnsClass = { RowCenterColorRenderer.class, NumberRenderer.class, RowCenterColorRenderer.class, RowCenterColorRenderer.class,
				RowCenterColorRenderer.class, RowCenterColorRenderer.class, RowCenterColorRenderer.class, RowCenterColorRenderer.class,
				RowCenterColorRenderer.class };
		// getSqqx fills 申报期限 from the sqqx value, which also decides the 是否逾期 column shown last.
		String[] getMethodsName = { "getColor", "", "getZgswjg", "getSkssqq", "getSkssqz", "getZsxm", "getZspm", "getSqqx", "getSfyq" };
		wsbsfzTable.getTable().setRowSelectionAllowed(true);
		wsbsfzTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList());
		int[] columnsWidth = new int[] { 0, 35, 90, 90, 100, 90, 90, 70, 70};
		int[] columnsWidthModel = new int[] { 1, 1, 0, 1, 1, 0 ,0 ,1, 1};
		wsbsfzTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		return wsbsfzTable;
	}	

	public void refreshData() {
		Map<String, String> paramMap = new HashMap<String, String>();
		// These keys are sent to SwgjTb. ywlx is fixed to 16 for this query.
		paramMap.put("djxh", CurrentUser.getDjxhs());
		paramMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
		paramMap.put("ywlx", "16");
		// The reply may be null, and getYsbwsbList then leaves all three lists empty.
		this.getYsbwsbList(SwgjTb.getInstance().querySwgjDataResult(paramMap));
	}

	/**
	 * 解析查询结果，填充未申报税费种、社保费及采集资料列表，并统计逾期数
	 */
	@SuppressWarnings({ "unchecked" })
	private void getYsbwsbList(String xml) {
		// Reset before the null check, so a failed query leaves empty lists and a zero overdue
		// count instead of the previous results.
		this.ysbwsbVos = new ArrayList();
		this.wsbsbfVos = new ArrayList();
		this.wbscjzlVos = new ArrayList();
		yqCount = 0;
		if (null == xml) {
			return;
		}
		try {
			yqCount = 0;
			// ---- 未申报信息--
			List<VtdSelectResultWrapper> sbxx_rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
					"/tirippackage/returntype/body/sbxx_item");
			if (null != sbxx_rst) {
				for (int i = 0; i < sbxx_rst.size(); i++) {
					VtdSelectResultWrapper temp = sbxx_rst.get(i);
					YsbwsbVo vo = new YsbwsbVo();
					String zgswskfj_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbxx_item/zgswskfj_dm");
					String zgswjg = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbxx_item/zgswjg");
					String sqqx = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbxx_item/sqqx");
					String sybh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbxx_item/sybh");
					String zsxm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbxx_item/zsxm");
					String zspm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbxx_item/zspm");
					String zszm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbxx_item/zszm");
					String skssqq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbxx_item/skssqq");
					String skssqz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbxx_item/skssqz");
										
					vo.setSkssqq(skssqq);
					vo.setSkssqz(skssqz);
					vo.setSqqx(sqqx);
					vo.setSybh(sybh);
					vo.setZgswjg(zgswjg);
					vo.setZgswskfj_dm(zgswskfj_dm);
					vo.setZspm(zspm);
					vo.setZszm(zszm);
					vo.setZsxm(zsxm);
					
					// If DateUtil.isDateBeforeToday reports sqqx as past, the row is marked 逾期 and
					// counted. Any other result marks it 未逾期.
					if(DateUtil.isDateBeforeToday(sqqx)){
						vo.setSfyq("逾期");
						yqCount = yqCount +1;
					}else{
						vo.setSfyq("未逾期");
					}
					
					this.ysbwsbVos.add(vo);
				}
			}
			// ---- 未申报的社会保费--
			List<VtdSelectResultWrapper> sbf_rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
					"/tirippackage/returntype/body/sbf_item");
			// Only the sbxx result above is null-checked. A null result here or for zl_item ends
			// parsing through the catch block, leaving the later lists empty.
			for (int i = 0; i < sbf_rst.size(); i++) {
				VtdSelectResultWrapper temp = sbf_rst.get(i);
				WsbsbfVo vo = new WsbsbfVo();
				String dwsbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/dwsbh");
				String sbrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/sbrq");
				String sfssq_qsrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/sfssq_qsrq");
				String sfssq_zzrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/sfssq_zzrq");
				String zspm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/zspm");
				
				vo.setDwsbh(dwsbh);
				vo.setSbrq(sbrq);
				vo.setSfssq_qsrq(sfssq_qsrq);
				vo.setSfssq_zzrq(sfssq_zzrq);
				vo.setZspm(zspm);
				
				// 判断逾期
				if(DateUtil.isDateBeforeToday(sbrq)){
					yqCount = yqCount +1;// 统计逾期
					vo.setSfyq("逾期");
				}else{
					vo.setSfyq("未逾期");
				}
					
				this.wsbsbfVos.add(vo);
			}
			// ---- 未报送采集资料--
			List<VtdSelectResultWrapper> zl_rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
					"/tirippackage/returntype/body/zl_item");
			// Reassigned here before the documents are read. initUI passes this field straight
			// to setPageData.
			this.wbscjzlVos = new ArrayList();
			for (int i = 0; i < zl_rst.size(); i++) {
				VtdSelectResultWrapper temp = zl_rst.get(i);
				WbscjzlVo vo = new WbscjzlVo();
				String sjssjg_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zl_item/sjssjg_dm");
				String bszl_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zl_item/bszl_dm");
				String ssqq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zl_item/ssqq");
				String ssqz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zl_item/ssqz");
				String bsqx = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zl_item/bsqx");
				vo.setBsqx(bsqx);
				vo.setBszl_dm(bszl_dm);
				vo.setSjssjg_dm(sjssjg_dm);
				vo.setSsqq(ssqq);
				vo.setSsqz(ssqz);
				// 判断逾期
				if(DateUtil.isDateBeforeToday(bsqx)){
					yqCount = yqCount +1;// 统计逾期
					vo.setSfyq("逾期");
				}else{
					vo.setSfyq("未逾期");
				}
				
				this.wbscjzlVos.add(vo);
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the field itself. The next refreshData replaces it with a new list instead of
	 * clearing it.
	 */
	public List<YsbwsbVo> getYsbwsbVos() {
		return ysbwsbVos;
	}

	/**
	 * Assigning a list here passes it to no table, because only initUI calls setPageData.
	 */
	public void setYsbwsbVos(List<YsbwsbVo> ysbwsbVos) {
		this.ysbwsbVos = ysbwsbVos;
	}

	public List<WsbsbfVo> getWsbsbfVos() {
		return wsbsbfVos;
	}

	public void setWsbsbfVos(List<WsbsbfVo> wsbsbfVos) {
		this.wsbsbfVos = wsbsbfVos;
	}

	public List<WbscjzlVo> getWbscjzlVos() {
		return wbscjzlVos;
	}

	public void setWbscjzlVos(List<WbscjzlVo> wbscjzlVos) {
		this.wbscjzlVos = wbscjzlVos;
	}

	/**
	 * Recomputed from zero on each refreshData. A value set through setYqCount lasts only until
	 * then.
	 */
	public int getYqCount() {
		return yqCount;
	}

	public void setYqCount(int yqCount) {
		this.yqCount = yqCount;
	}

}
