/*
 * Fetches outstanding tax and social-insurance items, shows them in two tabbed tables and keeps
 * four running totals. initUI calls refreshData before building the tables. refreshData sends a
 * query built from the current user's identifiers and passes the XML reply to getWqjqkList. That
 * method resets the lists and totals, maps each matched XML item to a WqjsfVo or WqjsbfVo, marks a
 * row overdue when its deadline is before today, sums the amounts and rounds the totals to two
 * places. Calling refreshData on its own updates only the lists and totals; only initUI hands the
 * lists to the tables.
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
import com.mitetia.etp.gui.widget.RowCenterBorderRenderer;
import com.mitetia.etp.gui.widget.RowCenterColorRenderer;

import craky.componentc.JCTabbedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * 未清缴事项列表(税款、申报)
 */
public class WqjSfSbPanel extends JPanel {
	private static final long serialVersionUID = -3675012754662702957L;
	/**
	 * Both tables stay null until initUI builds them through getWqjsfTable and getWqjsbfTable.
	 */
	public  JMNorTable wqjsfTable;
    public  JMNorTable wqjsbfTable;
    private JCTabbedPane  tabPane;
    /**
     * Replaced by new lists on each parse, so both are empty after a null reply.
     */
    private List<WqjsfVo> wqjsfVos;
    private List<WqjsbfVo> wqjsbfVos;
    /**
     * The four totals are reset and summed again on each refreshData call.
     */
    private double wqjsk=0; //待缴款
    private double sbfCount=0; //社保费总计
    /**
     * Sum of overdue rows from both lists. In the example above, if only the tax row is overdue,
     * this is 100.00.
     */
    private double yqsk=0;//逾期税款
    private double skCount=0;//税款总计

    public void initUI(){
    	
       // Runs first so that wqjsfVos and wqjsbfVos exist before the setPageData calls below.
       refreshData(); //加载数据
    	
       setVisible( true);
       this.setBackground(Color.WHITE);
       this.setLayout(new BorderLayout());
      
       tabPane =  new JCTabbedPane();
       tabPane.setFont(EtpUtil.getEtpfont("微软雅黑",Font.BOLD,12));
       tabPane.setPreferredSize(new Dimension(-1,300));
       this.add(tabPane,BorderLayout.CENTER);
       // The table fields are assigned inside these getters, so the setPageData calls must stay
       // after them.
       tabPane.add("未清缴税费",getWqjsfTable());
       tabPane.add("未清缴社保费",getWqjsbfTable());
       wqjsbfTable.setPageData(wqjsbfVos);
       wqjsfTable.setPageData(wqjsfVos);
    }

    /**
     * 未清缴税费
     * @return
     */
    private  JMNorTable getWqjsfTable() {
    	
        wqjsfTable = new JMNorTable();
        // columns_name, columnsClass and getMethodsName line up by index across 13 columns. Each
        // getter name is called on WqjsfVo for its column, and the sequence column at index 1 has
        // an empty name.
        String[] columns_name = {"color","序号 ",  "申报日期", "征收项目", "征收品目", "未清缴税费额", "缴款期限", "税款所属期起", "税款所属期止", "主管税务机关","应征凭证序号" ,"凭证明细序号","是否逾期"};
        Class[] columnsClass = {RowCenterColorRenderer.class, NumberRenderer.class, RowCenterColorRenderer.class, RowCenterColorRenderer.class,RowCenterColorRenderer.class,RowCenterColorRenderer.class,RowCenterColorRenderer.class, RowCenterColorRenderer.class, RowCenterColorRenderer.class, RowCenterColorRenderer.class,RowCenterColorRenderer.class,RowCenterColorRenderer.class,RowCenterColorRenderer.class};

        String[] getMethodsName = {"getColor", "", "getSbrq","getZsxm", "getZspm","getWqjsfe", "getJkqx","getSkssqq","getSkssqz","getZgswjg", "getYzpzxh","getPzmxxh","getSfyq"};
        wqjsfTable.getTable().setRowSelectionAllowed(true);
        wqjsfTable.setTableModel(columns_name, columnsClass, getMethodsName,new ArrayList());
        // The width arrays also follow the 13 column indexes; widths[0] stays 0 for the "color"
        // column.
        int[] widths = new int[13];
        widths[1] = 35;
        widths[2] = 80;
        widths[3] =120;
        widths[4] = 120;
        widths[5] = 100;
        widths[6] = 80;
        widths[7] = 90;
        widths[8] = 90;
        widths[9] = 150;
        widths[10] = 150;
        widths[11] = 90;
        widths[12] = 80;
        int[] columnsWidthModel = new int[]{1, 1, 1, 0,0, 1, 1, 1, 1, 0, 0,1,1};
        wqjsfTable.setColumnsWidthData(widths, columnsWidthModel);
        return wqjsfTable;
    }

    /**
     * 未清缴社保费
     * @return
     */
    private  JMNorTable getWqjsbfTable() {
    	
        wqjsbfTable = new JMNorTable();
        String[] columns_name = {"序号 ","单位社保号",  "申报日期", "所属期起", "所属期止", "申报险种", "申报金额", "缴款期限 ","是否逾期"};
        Class[] columnsClass = {NumberRenderer.class, RowCenterBorderRenderer.class, RowCenterBorderRenderer.class,RowCenterBorderRenderer.class,RowCenterBorderRenderer.class,RowCenterBorderRenderer.class,RowCenterBorderRenderer.class,RowCenterBorderRenderer.class,RowCenterBorderRenderer.class};

        // The trailing comma does not add an element, so this array has 9 entries, matching the 9
        // column names.
        String[] getMethodsName = {"", "getDwsbh", "getSbrq","getSbssqq", "getSbssqz","getSbxz", "getSbje","getJkqx","getSfyq",};
        wqjsbfTable.getTable().setRowSelectionAllowed(true);
        wqjsbfTable.setTableModel(columns_name, columnsClass, getMethodsName,new ArrayList());
        int[] columnsWidth =  {35, 80, 80, 80,80, 80, 80, 80, 80};
        int[] columnsWidthModel = new int[]{1, 0, 1, 1,1, 0, 0, 1, 1};
        wqjsbfTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
        return wqjsbfTable;
    }
    
    /**
     * 刷新数据
     */
    public void refreshData() {
    	Map<String, String> paramMap = new HashMap();
        paramMap.put("djxh", CurrentUser.getDjxhs());
        paramMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
        // The fixed "17" is sent with every query; djxh and nsrsbh come from CurrentUser.
        paramMap.put("ywlx","17");
        getWqjqkList(SwgjTb.getInstance().querySwgjDataResult(paramMap));
    }
    
    /**
     * 解析未清缴税费及社保费数据并汇总金额
     * @param XML
     */
    private void getWqjqkList(String XML) {
    	// Reset before the null check so that a null reply clears earlier rows and totals instead
    	// of keeping them.
    	wqjsfVos = new ArrayList<WqjsfVo>();
    	wqjsbfVos = new ArrayList<WqjsbfVo>();
    	this.wqjsk = 0;
    	this.sbfCount = 0;
    	this.yqsk = 0;
    	this.skCount = 0;
        if (XML == null) {
            return;
        }
        try {
            // Each matched item's own XML text is queried again with item-relative paths to read
            // its fields.
            List<VtdSelectResultWrapper> sbxx_rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(XML ,"/tirippackage/returntype/body/wqjsb_item");
            for (int i = 0; i < sbxx_rst.size(); i++) {
            	VtdSelectResultWrapper temp = sbxx_rst.get(i);
            	
            	WqjsfVo vo = new WqjsfVo();
                String zgswjg=(String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsb_item/zgswjg");
                String yzpzxh= (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsb_item/yzpzxh");
                String pzmxxh = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsb_item/pzmxxh");
                String zsxm=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsb_item/zsxm");
                String zspm=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsb_item/zspm");
                String zszm=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsb_item/zszm");
                String skssqq =(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsb_item/skssqq");
                String skssqz=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsb_item/skssqz");
                String ybtse=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsb_item/ybtse");
                // A missing or empty amount becomes "0.00" so parseDouble does not throw. A
                // non-numeric amount still throws, and the catch below then stops the whole parse.
                if(ybtse == null ||"".equals(ybtse)){
                	ybtse = "0.00";
                }
                String jkqx=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsb_item/jkqx");
                String sbrq=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsb_item/sbrq");
                String yjse=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsb_item/yjse");
                if (ybtse != null && !"".equals(ybtse)) {
                    // Normalizes to two decimals, e.g. "12.3" becomes "12.30".
                    ybtse = String.format("%.2f", Double.parseDouble(ybtse));
                }else{
                    ybtse="0.00";
                }
                Double wqjse=Double.parseDouble(ybtse);
                wqjse=Double.parseDouble(String.format("%.2f", wqjse));
                
                vo.setZgswjg(zgswjg);
                vo.setYzpzxh(yzpzxh);
                vo.setPzmxxh(pzmxxh);
                vo.setSkssqq(skssqq);
                vo.setSkssqz(skssqz);
                vo.setJkqx(jkqx);
                vo.setZspm(zspm);
                vo.setZszm(zszm);
                vo.setZsxm(zsxm);
                vo.setYbtse(ybtse);
                vo.setJkqx(jkqx);
                vo.setSbrq(sbrq);
                // Gives at least one integer digit and exactly two decimals with no grouping, e.g.
                // 0.5 becomes "0.50". The sums below parse this string back.
                DecimalFormat df=new DecimalFormat("#####0.00");
                vo.setWqjsfe(df.format(wqjse));
                // DateUtil.isDateBeforeToday on the jkqx string decides the overdue label and
                // whether the amount counts toward yqsk.
                if(DateUtil.isDateBeforeToday(jkqx)){
                    vo.setSfyq("逾期");//判断是否是逾期
                    this.yqsk+=wqjse;
                }else{
                    vo.setSfyq("未逾期");//判断是否是逾期
                }
                // Each tax row adds the same amount to skCount and to the overall wqjsk.
                this.skCount+=Double.parseDouble(vo.getWqjsfe());
                this.wqjsk +=Double.parseDouble(vo.getWqjsfe());
                wqjsfVos.add(vo);
            }
            
            //未清缴社保费
            List<VtdSelectResultWrapper> sbf_rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(XML ,"/tirippackage/returntype/body/wqjsbf_item");
            // Social-insurance items follow the same pattern, with sbje as the amount.
            for (int i = 0; i < sbf_rst.size(); i++) {
            	VtdSelectResultWrapper temp = sbf_rst.get(i);
            	WqjsbfVo vo = new WqjsbfVo();
            	String dwsbh=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsbf_item/dwsbh");
            	String sbrq= (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsbf_item/sbrq");
            	String sbssqq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsbf_item/sbssqq");
            	String sbssqz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsbf_item/sbssqz");
            	String sbxz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsbf_item/sbxz");
            	String sbje = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsbf_item/sbje");
            	// A missing or empty sbje becomes "0.00"; otherwise it is reformatted to two
            	// decimals.
            	if(sbje != null &&!"".equals(sbje)){
            		sbje=String.format("%.2f", Double.parseDouble(sbje));
            	}else{
            		sbje="0.00";
            	}
            	String jkqx = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/wqjsbf_item/jkqx");
            	vo.setDwsbh(dwsbh);
            	vo.setJkqx(jkqx);
            	vo.setSbje(sbje);
            	vo.setSbrq(sbrq);
            	vo.setSbssqq(sbssqq);
            	vo.setSbssqz(sbssqz);
            	vo.setSbxz(sbxz);
            	if(DateUtil.isDateBeforeToday(jkqx)){//判断是否是逾期
            	this.yqsk+=Double.parseDouble(sbje);//计算逾期金额
            	vo.setSfyq("逾期");
            	}else{
            	vo.setSfyq("未逾期");
            	}
            	// Each row adds the same amount to sbfCount and to the overall wqjsk.
            	this.sbfCount+=Double.parseDouble(sbje);
                this.wqjsk +=Double.parseDouble(sbje);
            	wqjsbfVos.add(vo);
            }
          
            // new BigDecimal(double) keeps the exact binary value, and rounding HALF_UP to 2
            // places clears accumulated floating-point noise, e.g. 0.1+0.2 = 0.30000000000000004
            // becomes 0.30.
            BigDecimal sb_bigDecimal = new BigDecimal(sbfCount);
            BigDecimal sk_bigDecimal = new BigDecimal(skCount);
            BigDecimal wqj_bigDecimal = new BigDecimal(wqjsk);
            BigDecimal yqsk_bigDecimal = new BigDecimal(yqsk);
            this.sbfCount =sb_bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            this.wqjsk =wqj_bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            this.yqsk =yqsk_bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            this.skCount =sk_bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();         
           
        } catch (Exception ce) {
            // After an exception, the lists and totals keep whatever was gathered before it, and
            // the totals are left unrounded.
            ce.printStackTrace();
        }
    }

	public double getWqjsk() {
		return wqjsk;
	}

	/**
	 * A value set here lasts only until the next refreshData resets and recomputes it; the same
	 * holds for the other setters.
	 */
	public void setWqjsk(double wqjsk) {
		this.wqjsk = wqjsk;
	}

	public double getSbfCount() {
		return sbfCount;
	}

	public void setSbfCount(double sbfCount) {
		this.sbfCount = sbfCount;
	}

	public double getYqsk() {
		return yqsk;
	}

	public void setYqsk(double yqsk) {
		this.yqsk = yqsk;
	}

	public double getSkCount() {
		return skCount;
	}

	public void setSkCount(double skCount) {
		this.skCount = skCount;
	}
   
}
