/*
 * Prepares the filing form after it loads. It reads the last branch row from sheet 0's header
 * info, fills dropdown options from the supplied XML, and locks cells according to the head-office
 * type and each branch row's values. Branch rows run from 10 to rowends0, with further blocks at
 * row rowends0+4 and at rows rowends0+7 to rowends0+11. Cell access goes through the inherited
 * WsSssqInit helpers, with arguments in column, row, sheet order.
 */
package com.mitetia.etp.gui.ws.newws.hznsqyxxba;

import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WsHznsqyxxbaInit extends WsSssqInit {
	/**
	 * These option lists are static, so every instance shares them. Each wsInit overwrites them,
	 * and if the XML query below throws they keep whatever an earlier call stored.
	 */
	private static String yskm;
	private static String yskmbl;

	/**
	 * 初始化对象
	 * @param cellPane
	 */
	public WsHznsqyxxbaInit(CellPanel cellPane) {
		super(cellPane);
	}

	/**
	 * 初始化方法
	 * @param xml
	 */
	public void wsInit(String xml) {
		// The first header entry's rowend gives the last branch row. With no entry, or an empty
		// map, the form is treated as having only row 10.
		ArrayList hdhlist0 = cellPane.getWsmethod().getSheetHdh(0);
		int rowends0 = 10;
		if (hdhlist0.size() > 0) {
			HashMap map = (HashMap) hdhlist0.get(0);
			if (map.size() > 0) {
				rowends0 = Integer.valueOf(map.get("rowend").toString());
			}
		}
		// Column 3 of row 10 holds the head-office type. When it is empty the type is read from
		// the baztxx/body/zfjg node of the XML, and if that query throws it stays empty.
		String zfjglx = getCellString(3, 10, 0).toString(); // 总分机构类型
		if ("".equals(zfjglx)){
			try {
				zfjglx = (String) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/baztxx/body/zfjg");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//查询下拉列表数据
		try {
			// Both lists expect each item to carry yskmblGridlb/code and yskmblGridlb/caption,
			// whichever parent node the item came from.
			List<VtdSelectResultWrapper> yskmGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/yskm/yskmblGridlb");
			List<VtdSelectResultWrapper> yskmblGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/yskmbl/yskmblGridlb");
			StringBuffer sb1 = new StringBuffer();
			StringBuffer sb2 = new StringBuffer();
			if(yskmGridlb.size()>0){
				for(int j=0;j<yskmGridlb.size();j++){
					VtdSelectResultWrapper response = yskmGridlb.get(j);
					String code = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(),"/yskmblGridlb/code"));
					String caption = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(),"/yskmblGridlb/caption"));
					sb1.append(code+" "+caption).append("\r\n");
				}
			}
			if(yskmblGridlb.size()>0){
				for(int j=0;j<yskmblGridlb.size();j++){
					VtdSelectResultWrapper response = yskmblGridlb.get(j);
					String code = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(),"/yskmblGridlb/code"));
					String caption = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(),"/yskmblGridlb/caption"));
					sb2.append(code+" "+caption).append("\r\n");
				}
			}
			setYskm(sb1.toString());
			setYskmbl(sb2.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// code is what StringUtil.getCode extracts from the type text, and only the values "1" and
		// "2" change the flow below.
		String code = StringUtil.getCode(zfjglx);
		for (int i = 10; i <= rowends0; i++) {
			setDroplistCell(3, i, 0, zfjglx);// 总分机构类型(默认带入第一行）
		}
		//分支机构层级为20时，接待境内分支机构户数，接待境外分支机构户数不可以修改
		if("2".equals(code)){
			for (int i = 10; i <= rowends0; i++) {
				String fzjgcj=getCellString(5, i, 0);
				String code_cj = StringUtil.getCode(fzjgcj);
				if("20".equals(code_cj)){
					setCellReadOnlyAndBack(8, i, 0);
					setCellReadOnlyAndBack(9, i, 0);
				}
			}
		}
		//其他选项置灰
		for (int i = 2; i <= 16; i++) {
			setCellReadOnlyAndBack(i, rowends0+4, 0);
		}
		for (int i = 2; i <= 16; i++) {
			for (int j = rowends0+7; j <= rowends0+11; j++) {
				setCellReadOnlyAndBack(i, j, 0);
			}
		}
		//下级纳税人识别号下拉列表
		try {
			List<VtdSelectResultWrapper> rst_xj = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/resXj/xys/xy");//查询下拉
			StringBuffer sb = new StringBuffer();
			if(rst_xj.size()>0){
				for(int j=0;j<rst_xj.size();j++){
					VtdSelectResultWrapper response = rst_xj.get(j);
					String xj_nsrsbh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(),"/xy/xj_nsrsbh"));
					sb.append(xj_nsrsbh).append("\r\n");
				}
			}
			// The subordinate taxpayer IDs fill the dropdown at column 2, row 11 of sheet 1, one
			// ID per line, so an empty result gives an empty list.
			setDroplistCell(2, 11, 1, sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if("1".equals(code)){//总机构类型为1时，受让征管机关字段自动带入默认值总机构独立生产经营部门，不允许修改
			setDroplistCell(2, rowends0+4, 0, "4 总机构独立生产经营部门");
			for (int i = 10; i <= rowends0; i++) {
				setDroplistCell(4, i, 0, "2 跨省、自治区、直辖市、计划单列市\n"+
						"3 跨地市\n" +
						"4 跨县（区）");//分支机构管辖机关
				setCellReadOnlyAndBack(8, i, 0);//是否为境内内部辅助性独立核算二级分支机构
				setCellReadOnlyAndBack(5, i, 0);//分支机构层级
				setCellReadOnlyAndBack(6, i, 0);//是否受托代征
				setCellReadOnlyAndBack(9, i, 0);//二级分支机构类型
				setDroplistCell(10, i, 0, "N 否\n"+
						"Y 是");//是否为境外机构
				setDroplistCell(7, i, 0, "N 否\n"+
						"Y 是");//是否以本企业为受托方自产自销卷烟
				setDroplistCell(11, i, 0, getYskm());//应税科目
				setDroplistCell(12, i, 0, getYskmbl());//应税科目比例
			}
			// Row rowends0+4 offers the subject and ratio lists loaded above in alternating
			// columns 7, 9, 11 and 13.
			setDroplistCell(7, rowends0+4, 0, getYskm());//预算科目是否为应税科目选择
			setDroplistCell(9, rowends0+4, 0, getYskmbl());//预算科目是否为应税科目比例选择
			setDroplistCell(11, rowends0+4, 0, getYskm());//跨省市或跨地市分支机构分摊科目选择
			setDroplistCell(13, rowends0+4, 0, getYskmbl());//跨省市或跨地市分支机构分摊科目比例选择
			for (int j = rowends0+7; j <= rowends0+11; j++) {
				setDroplistCell(9, j, 0, "1 按应纳税额比例\n"+
						"2 按税率比例\n" +
						"3 按应税收入比例");//分摊方式
				setDroplistCell(11, j, 0, getYskm());//分摊科目
				setDroplistCell(12, j, 0, getYskmbl());//分摊科目比例
			}
		}else{//总机构类型不为1时，设置分支机构各字段的下拉选项
			for (int i = 10; i <= rowends0; i++) {
				setDroplistCell(4, i, 0, "2 跨省、自治区、直辖市、计划单列市\n"+
						"3 跨地市\n" +
						"4 跨县（区）");//分支机构管辖机关
				setDroplistCell(5, i, 0, "10 2级\n" +
						"20 2级以下");//分支机构层级
				setDroplistCell(6, i, 0, "N 否\n"+
						"Y 是");//是否受托代征
				setDroplistCell(8, i, 0, "N 否\n"+
						"Y 是");//是否为境内内部辅助性独立核算二级分支机构
				setDroplistCell(10, i, 0, "N 否\n"+
						"Y 是");//是否为境外机构
			}
		}
		//如果分支机构是2 级以下，则接待境内分支机构户数，接待境外分支机构户数不可以填写
		for (int i = 10; i <= rowends0; i++) {
			// Column 8 is reset for every row except in the type 1 branch, where it stays
			// read-only.
			if(!"1".equals(code)){
			setDroplistCell(8, i, 0, "N 否\n"+
					"Y 是");//是否为境内内部辅助性独立核算二级分支机构
			}
			// Column 8 decides which allocation group stays open. A value containing Y opens
			// columns 11 and 12 and locks column 9, any other non-empty value does the reverse,
			// and an empty cell changes neither.
			String jdjnbz=getCellString(8, i, 0);
			if(!jdjnbz.equals("")){
			if(jdjnbz.contains("Y")){
				setDroplistCell(11, i, 0, getYskm());//分摊科目
				setDroplistCell(12, i, 0, getYskmbl());//分摊科目比例
				setCellReadOnlyAndBack(9, i, 0);//分摊比例方式不可编辑
			}else{
				setCellReadOnlyAndBack(11, i, 0);//分摊科目不可以编辑
				setCellReadOnlyAndBack(12, i, 0);//分摊科目比例不可以编辑
				setDroplistCell(9, i, 0, "01 不具有主体生产经营职能的内部辅助性二级分支机构\n"+
						"02 总机构上年度认定为小型微利企业的下设二级分支机构\n" +
						"03 新设立的二级分支机构\n" +
						"04 当年撤销的二级分支机构\n" +
						"99 其他");//二级分支机构类型
			}
		  }
			// A level containing 2级以下, as the option "20 2级以下" does, locks columns 8 and 9 after
			// the step above, so it overrides the Y/N handling.
			String fjjgcj=getCellString(5, i, 0);
			if(fjjgcj.contains("2级以下")){
				setCellReadOnlyAndBack(8, i, 0);
				setCellReadOnlyAndBack(9, i, 0);
			}
		}
	}

	public static String getYskm() {
		return yskm;
	}

	public static void setYskm(String yskm) {
		WsHznsqyxxbaInit.yskm = yskm;
	}

	public static String getYskmbl() {
		return yskmbl;
	}

	public static void setYskmbl(String yskmbl) {
		WsHznsqyxxbaInit.yskmbl = yskmbl;
	}



}
