/*
 * Parses the related-business items of a reply XML into GlywbszjVo rows and shows them in an
 * eight-column table. getData fills the row list and returns it. updateData pushes the current
 * list to the table, and clearData empties both the list and the table. A caller therefore runs
 * clearData, then getData, then updateData, so a failed parse never shows old rows.
 */
package com.mitetia.etp.gui.swgj.bszj;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.widget.JMButtonRender;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterBorderRenderer;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
* 业务办理追踪中关联业务办税轨迹的界面
* 列出与当前业务关联的税务事项办理信息
*/
public class GlywBszjPanel extends JPanel{

	private static final long serialVersionUID = -6133141598956694810L;
	public JMNorTable glywbszjTable; //关联业务信息
	/**
	 * Null until getData or clearData first runs. Each of them replaces the list rather than
	 * clearing it in place.
	 */
	private List<GlywbszjVo> glywbszjVos;

	/**
	 * getGlywbszjTable also stores the table in the public field, so the field is set before the
	 * constructor returns.
	 */
	public GlywBszjPanel() {
		setLayout(new BorderLayout());
		add(getGlywbszjTable(),BorderLayout.CENTER);
	}
	
	// 关联业务的信息
	private JMNorTable getGlywbszjTable(){
		glywbszjTable = new JMNorTable();
		String[] columns_name = {
				"业务流水号（隐藏）",
				"ID（隐藏）",
				"查询类别（隐藏）",
				"序号 ",
				"办理时间",
				"事项类型 ",
				"具体事项",
				"详情"
		};
		Class[] columnsClass = {
				RowCenterBorderRenderer.class, //业务流水号
				RowCenterBorderRenderer.class, //id用来查询详情
				RowCenterBorderRenderer.class, //查询类别
				NumberRenderer.class,//序号
				RowCenterBorderRenderer.class,// 办理时间
				RowCenterBorderRenderer.class, //事项类型
				RowCenterBorderRenderer.class, //具体事项
				JMButtonRender.class //详情按钮
		};
		
		// Column 3 gets an empty name and column 7 is left null, so neither column has a getter
		// behind it. Entries 0 to 6 must stay in step with columns_name.
		String[] getMethodsName = new String[8];
		getMethodsName[0] = "getYwlsh";
		getMethodsName[1] = "getId";
		getMethodsName[2] = "getCxlb";
		getMethodsName[3] = "";
		getMethodsName[4] = "getBlsj";
		getMethodsName[5] = "getSxlx"; 
		// Column 6 reads jtsx, which getData fills from the item's sxmc.
		getMethodsName[6] = "getJtsx";
		
		glywbszjTable.getTable().setRowSelectionAllowed(true);
		glywbszjTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<GlywbszjVo>());
		
		// Unset entries stay 0, so the three hidden columns 0 to 2 get width 0.
		int[] columnsWidth = new int[8];
		columnsWidth[3] = 35;
		columnsWidth[4] = 80;
		columnsWidth[5] = 50;
		columnsWidth[6] = 50;
		columnsWidth[7] = 80;
		
		// Only columns 0, 1, 2, 3 and 7 are marked 1. Columns 4 to 6 keep 0.
		int[] columnsWidthModel = new int[8];
		columnsWidthModel[0] = 1;
		columnsWidthModel[1] = 1;
		columnsWidthModel[2] = 1;
		columnsWidthModel[3] = 1;
		columnsWidthModel[7] = 1;
		
		glywbszjTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		return glywbszjTable;
	}
	
	/**
	 * Shows whatever getData or clearData last left. Calling this before either passes null to
	 * setPageData.
	 */
	public boolean updateData() {
		glywbszjTable.setPageData(glywbszjVos);
		return true;
	}

	
	/**
	 * 处理关联业务的数据
	 * @param XML
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<GlywbszjVo> getData(String XML) {
		// The returned list is the same object kept in glywbszjVos, so later updateData shows
		// exactly what this call returned.
		glywbszjVos = new ArrayList<GlywbszjVo>();
		try{
			// Each matched glyw_item is queried again through its own text, so the inner paths
			// start at /glyw_item.
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(XML,
					"/tirippackage/returntype/body/glyw_item");
			for (VtdSelectResultWrapper temp : rst){
				GlywbszjVo vo = new GlywbszjVo();
				
				String blsj = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/glyw_item/blsj");
				String blr = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/glyw_item/blr");
				String cxlb = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/glyw_item/cxlb");
				String sx_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/glyw_item/sx_dm");
				String sxmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/glyw_item/sxmc");
				String blqd = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/glyw_item/blqd");
				String ywlsh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/glyw_item/ywlsh");
				String blzt = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/glyw_item/blzt");
				String bz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/glyw_item/bz");
				String id = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/glyw_item/id");
				
				vo.setBlsj(blsj);
				vo.setJtsx(sxmc);
				
				// 事项类型根据查询类别显示
				if ("NSSB".equals(cxlb)) {
					vo.setSxlx("纳税申报");
				} else if ("ZSJK".equals(cxlb)) {
					vo.setSxlx("征收缴款");
				} else if ("WSSX".equals(cxlb)) {
					vo.setSxlx("文书事项");
				} else if (cxlb != null && cxlb.contains("SBF")){
					vo.setSxlx("社保费");
				}
				
				vo.setYwlsh(ywlsh);
				vo.setId(id);
				vo.setCxlb(cxlb);//查询类别
				
				glywbszjVos.add(vo);
			}
			
			return glywbszjVos;
		}catch (Exception e){
			e.printStackTrace();
		}
		return glywbszjVos;
	}
	
	/**
	 * Clears what is shown and the rows kept for updateData, so a failed load shows nothing old.
	 */
	public void clearData(){
		glywbszjVos = new ArrayList<GlywbszjVo>();
		glywbszjTable.setPageData(new ArrayList<GlywbszjVo>());
	}
}
