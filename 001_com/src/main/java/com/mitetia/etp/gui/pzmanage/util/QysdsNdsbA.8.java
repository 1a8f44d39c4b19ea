package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;
import java.math.BigDecimal;
import java.util.List;

/**
 * Builds one XML string for this form: a shared head, then a <zjdms> block and a <jjdms> block
 * with one entry per row of vos, then a <hj> block of column totals.
 */
public class QysdsNdsbA extends AbstractBcpzService {

    // <sbbQysdsNdAYwsdsDmmxb>
    private String getSbbQysdsNdAYwsdsDmmxb(List vos) {
        StringBuffer sb = new StringBuffer();
        sb.append("<sbbQysdsNdAYwsdsDmmxb>");
        sb.append("<head>");
        sb.append("<publicHead>");
        // ---------------------<head>---------------------------------------
        sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
        sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
        // vo is not a parameter here. The filing date and period come from the instance's vo, not
        // from the rows in vos.
        sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
        sb.append("<tbr>").append("").append("</tbr>");
        sb.append("<sssq>");
        sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
        sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
        sb.append("</sssq>");
        sb.append("<dymm>").append("").append("</dymm>");
        sb.append("</publicHead>");
        sb.append("</head>");
        // ---------------------<body>---------------------------------------
        sb.append("<body>");

        sb.append("<zjdms>");
        // 境外所得
        BigDecimal jwsdhj = new BigDecimal(0);// 合计
        String jwsdJe = "";

        BigDecimal jwhssdJehj = new BigDecimal(0);// 合计
        String jwhssdJe = "";

        BigDecimal mbyqndksJehj = new BigDecimal(0);// 合计
        String  mbyqndksJe = "";

        BigDecimal mssdJehj = new BigDecimal(0);// 合计
        String  mssdJe = "";

        BigDecimal mbksqyssdJehj = new BigDecimal(0);// 合计
        String mbksqyssdJe = "";

        BigDecimal kmbjnksJehj = new BigDecimal(0);// 合计
        String kmbjnksJe = "";

        BigDecimal ynssdeJehj = new BigDecimal(0);// 合计
        String ynssdeJe = "";

        // Unlike the amounts, the rate is not summed. Whatever the last row leaves here is what
        // <slhj> gets.
        String sl = "";

        BigDecimal jwsdynseJehj = new BigDecimal(0);// 合计
        String jwsdynseJe = "";

        BigDecimal jwsdkdmseJehj = new BigDecimal(0);// 合计
        String jwsdkdmseJe = "";

        BigDecimal sdskdmxeZjdmhj = new BigDecimal(0);// 合计
        String  sdskdmxeZjdm = "";

        BigDecimal kdmjwsdskJehj = new BigDecimal(0);// 合计
        String kdmjwsdskJe = "";


        BigDecimal wcgdmxeyeJehj = new BigDecimal(0);// 合计
        String wcgdmxeyeJe = "";

        BigDecimal kdmyqsdseJehj = new BigDecimal(0);// 合计
        String kdmyqsdseJe = "";

        BigDecimal qwnwdmyeJehj = new BigDecimal(0);// 合计
        String qwnwdmyeJe = "";

        BigDecimal dldmJehj = new BigDecimal(0);// 合计
        String dldmJe = "";


        // The running totals are built only in this loop, so the <hj> values must agree with the
        // <zjdms> rows. For example, amounts 100.50 and 200 in two rows give 300.50.
        for (int i = 0; i < vos.size(); i++) {
            VO tvo = (VO) vos.get(i);
            sb.append("<zjdm>");
            sb.append("<xh>").append(getNumStr(tvo.getCell("mxXh"))).append("</xh>");//序号
            sb.append("<gjhdqMczjdm>").append(getNumStr(tvo.getCell(""))).append("</gjhdqMczjdm><!--国家或地区-->");

            // The string is kept so the same parsed value feeds both the XML element and the
            // running total.
            jwsdJe = getNumStr(tvo.getCell("jwsdJe"));
            sb.append("<jwsdzjdm>").append(getNumStr(tvo.getCell("jwsdJe"))).append("</jwsdzjdm><!--境外所得-->");
            // Summing BigDecimal values keeps exact decimal digits. For example, 0.1 + 0.2 gives
            // 0.3, where double arithmetic would not.
            jwsdhj = jwsdhj.add(new BigDecimal(jwsdJe));

            jwhssdJe = getNumStr(tvo.getCell("jwhssdJe"));
            sb.append("<jwsdHshssdzjdm>").append(jwhssdJe).append("</jwsdHshssdzjdm><!--境外所得换算含税所得-->");
            jwhssdJehj = jwhssdJehj.add(new BigDecimal(jwhssdJe));

            mbyqndksJe = getNumStr(tvo.getCell("mbyqndksJe"));
            sb.append("<mbyqndkszjdm>").append(mbyqndksJe).append("</mbyqndkszjdm><!--弥补以前年度亏损-->");
            mbyqndksJehj = mbyqndksJehj.add(new BigDecimal(mbyqndksJe));

            mssdJe = getNumStr(tvo.getCell("mssdJe"));
            sb.append("<mssdzjdm>").append(mssdJe).append("</mssdzjdm><!--免税所得-->");
            mssdJehj = mssdJehj.add(new BigDecimal(mssdJe));

            mbksqyssdJe = getNumStr(tvo.getCell("mbksqyssdJe"));
            sb.append("<mbksqJwyssdezjdm>").append(mbksqyssdJe).append("</mbksqJwyssdezjdm><!--弥补亏损前境外应税所得额-->");
            mbksqyssdJehj = mbksqyssdJehj.add(new BigDecimal(mbksqyssdJe));

            kmbjnksJe = getNumStr(tvo.getCell("kmbjnksJe"));
            sb.append("<kmbjnkszjdm>").append(kmbjnksJe).append("</kmbjnkszjdm><!--可弥补境内亏损-->");
            kmbjnksJehj = kmbjnksJehj.add(new BigDecimal(kmbjnksJe));

            ynssdeJe = getNumStr(tvo.getCell("ynssdeJe"));
            sb.append("<jwynssdezjdm>").append(ynssdeJe).append("</jwynssdezjdm><!--境外应纳税所得额-->");
            ynssdeJehj = ynssdeJehj.add(new BigDecimal(ynssdeJe));

            sl = getNumStr(tvo.getCell("sl"));
            sb.append("<slzjdm>").append(sl).append("</slzjdm>");

            jwsdynseJe = getNumStr(tvo.getCell("jwsdynseJe"));
            // The cell is read a second time for the XML, so this element and the total each read
            // the cell separately.
            sb.append("<jwsdynsezjdm>").append(getNumStr(tvo.getCell("jwsdynseJe"))).append("</jwsdynsezjdm><!--境外所得应纳税额-->");
            jwsdynseJehj = jwsdynseJehj.add(new BigDecimal(jwsdynseJe));

            jwsdkdmseJe = getNumStr(tvo.getCell("jwsdkdmseJe"));
            sb.append("<jwsdkdmsezjdm>").append(jwsdkdmseJe).append("</jwsdkdmsezjdm><!--境外所得可抵免税额-->");
            jwsdkdmseJehj = jwsdkdmseJehj.add(new BigDecimal(jwsdkdmseJe));

            sdskdmxeZjdm = getNumStr(tvo.getCell("sdskdmxeZjdm"));
            sb.append("<jwsdskdmxezjdm>").append(getNumStr(tvo.getCell("sdskdmxeZjdm"))).append("</jwsdskdmxezjdm><!--境外所得税款抵免限额-->");
            sdskdmxeZjdmhj = sdskdmxeZjdmhj.add(new BigDecimal(sdskdmxeZjdm));

            kdmjwsdskJe = getNumStr(tvo.getCell("kdmjwsdskJe"));
            sb.append("<bnkdmJwsdskzjdm>").append(kdmjwsdskJe).append("</bnkdmJwsdskzjdm><!--本年可抵免的境外所得税款-->");
            kdmjwsdskJehj = kdmjwsdskJehj.add(new BigDecimal(kdmjwsdskJe));

            wcgdmxeyeJe = getNumStr(tvo.getCell("wcgdmxeyeJe"));
            sb.append("<wcjwdmxeyezjdm>").append(wcgdmxeyeJe).append("</wcjwdmxeyezjdm><!--未超过境外所得税款抵免限额的余额-->");
            wcgdmxeyeJehj = wcgdmxeyeJehj.add(new BigDecimal(wcgdmxeyeJe));

            kdmyqsdseJe = getNumStr(tvo.getCell("kdmyqsdseJe"));
            sb.append("<bnkdmyqndsdsezjdm>").append(kdmyqsdseJe).append("</bnkdmyqndsdsezjdm><!--本年可抵免以前年度所得税额-->");
            kdmyqsdseJehj = kdmyqsdseJehj.add(new BigDecimal(kdmyqsdseJe));

            qwnwdmyeJe = getNumStr(tvo.getCell("qwnwdmyeJe"));
            sb.append("<qwnjwwdmyezjdm>").append(qwnwdmyeJe).append("</qwnjwwdmyezjdm><!--前五年境外所得已缴税款未抵免余额-->");
            qwnwdmyeJehj = qwnwdmyeJehj.add(new BigDecimal(qwnwdmyeJe));

            dldmJe = getNumStr(tvo.getCell("dldmJe"));
            sb.append("<dldmzjdm>").append(dldmJe).append("</dldmzjdm><!--定率抵免-->");
            dldmJehj = dldmJehj.add(new BigDecimal(dldmJe));

            sb.append("</zjdm>");
        }
        sb.append("</zjdms>");

        // This loop reads the same cells again in the same row order. It adds nothing to the
        // totals. It writes fewer columns than <zjdms>: loss carry-back, tax-free income,
        // unused-limit balance, prior-year credit and five-year balance are left out.
        sb.append("<jjdms>");
        for (int i = 0; i < vos.size(); i++) {
            VO tvo = (VO) vos.get(i);
            sb.append("<jjdm>");
            sb.append("<xh>").append(getNumStr(tvo.getCell("mxXh"))).append("</xh>");//序号
            sb.append("<gjhdqMcjjdm>").append(getNumStr(tvo.getCell(""))).append("</gjhdqMcjjdm><!--国家或地区-->");
            sb.append("<jwsdjjdm>").append(getNumStr(tvo.getCell("jwsdJe"))).append("</jwsdjjdm><!--境外所得-->");
    
            sb.append("<jwsdHshssdjjdm>").append(getNumStr(tvo.getCell("jwhssdJe"))).append("</jwsdHshssdjjdm><!--境外所得换算含税所得-->");
    
            sb.append("<mbksqJwyssdejjdm>").append(getNumStr(tvo.getCell("mbksqyssdJe"))).append("</mbksqJwyssdejjdm><!--弥补亏损前境外应税所得额-->");
    
            sb.append("<kmbjnksjjdm>").append(getNumStr(tvo.getCell("kmbjnksJe"))).append("</kmbjnksjjdm><!--可弥补境内亏损-->");
    
            sb.append("<jwynssdejjdm>").append(getNumStr(tvo.getCell("ynssdeJe"))).append("</jwynssdejjdm><!--境外应纳税所得额-->");
            sb.append("<sljjdm>").append(getNumStr(tvo.getCell("sl"))).append("</sljjdm><!--税率-->");
            sb.append("<jwsdynsejjdm>").append(getNumStr(tvo.getCell("jwsdynseJe"))).append("</jwsdynsejjdm><!--境外所得应纳税额-->");
    
            sb.append("<jwsdkdmsejjdm>").append(getNumStr(tvo.getCell("jwsdkdmseJe"))).append("</jwsdkdmsejjdm><!--境外所得可抵免税额-->");
    
            sb.append("<jwsdskdmxejjdm>").append(getNumStr(tvo.getCell("sdskdmxeZjdm"))).append("</jwsdskdmxejjdm><!--境外所得税款抵免限额-->");
    
            sb.append("<bnkdmJwsdskjjdm>").append(getNumStr(tvo.getCell("kdmjwsdskJe"))).append("</bnkdmJwsdskjjdm><!--本年可抵免的境外所得税款-->");
        
            sb.append("<dldmjjdm>").append(getNumStr(tvo.getCell("dldmJe"))).append("</dldmjjdm><!--定率抵免-->");
            sb.append("</jjdm>");
   
        }
        sb.append("</jjdms>");
   
        // The totals are written after both row blocks, so every row must be read before this
        // point.
        sb.append("<hj>");
        // toPlainString never uses exponent notation. For example, a sum of 1E+3 is written as
        // 1000.
        sb.append("<jwsdhj>").append(jwsdhj.toPlainString()).append("</jwsdhj><!--境外所得-->");
        sb.append("<jwsdHshssdhj>").append(jwhssdJehj.toPlainString()).append("</jwsdHshssdhj><!--境外所得换算含税所得-->");
        sb.append("<mbyqndkshj>").append(mbyqndksJehj.toPlainString()).append("</mbyqndkshj><!--弥补以前年度亏损-->");
        sb.append("<mssdhj>").append(mssdJehj.toPlainString()).append("</mssdhj><!--免税所得-->");
    
        sb.append("<mbksqJwyssdehj>").append(mbksqyssdJehj.toPlainString()).append("</mbksqJwyssdehj><!--弥补亏损前境外应税所得额-->");
    
        sb.append("<kmbjnkshj>").append(kmbjnksJehj.toPlainString()).append("</kmbjnkshj><!--可弥补境内亏损-->");
   
        sb.append("<jwynssdehj>").append(ynssdeJehj.toPlainString()).append("</jwynssdehj><!--境外应纳税所得额-->");
        // This holds one row's rate, not a total. It is empty when vos is empty.
        sb.append("<slhj>").append(sl).append("</slhj><!--税率-->");
        sb.append("<jwsdynsehj>").append(jwsdynseJehj.toPlainString()).append("</jwsdynsehj><!--境外所得应纳税额-->");
    
        sb.append("<jwsdkdmsehj>").append(jwsdkdmseJehj.toPlainString()).append("</jwsdkdmsehj><!--境外所得可抵免税额-->");
    
        sb.append("<jwsdskdmxehj>").append(sdskdmxeZjdmhj.toPlainString()).append("</jwsdskdmxehj><!--境外所得税款抵免限额-->");
    
        sb.append("<bnkdmJwsdskhj>").append(kdmjwsdskJehj.toPlainString()).append("</bnkdmJwsdskhj><!--本年可抵免的境外所得税款-->");
  
        sb.append("<wcjwdmxeyehj>").append(wcgdmxeyeJehj.toPlainString()).append("</wcjwdmxeyehj><!--未超过境外所得税款抵免限额的余额-->");
     
        sb.append("<bnkdmyqndsdsehj>").append(kdmyqsdseJehj.toPlainString()).append("</bnkdmyqndsdsehj><!--本年可抵免以前年度所得税额-->");
   
        sb.append("<qwnjwwdmyehj>").append(qwnwdmyeJehj.toPlainString()).append("</qwnjwwdmyehj><!--前五年境外所得已缴税款未抵免余额-->");
     
        sb.append("<dldmhj>").append(dldmJehj.toPlainString()).append("</dldmhj><!--定率抵免-->");
   
        sb.append("</hj>");

        sb.append("</body>");
        sb.append("</sbbQysdsNdAYwsdsDmmxb>");
        // Values go in exactly as the getters and getNumStr return them. Nothing here escapes XML
        // characters.
        return sb.toString();
    }

}
