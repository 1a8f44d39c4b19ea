package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Turns form VOs into the XML payload for the equity-investment detail schedule. Field mapping
 * lives entirely in tag names and cell keys, so the two must change together.
 */
public class QysdsNdsbA extends AbstractBcpzService {

    // Builds the XML body for the annual equity-investment tax detail report,
    // covering per-investee rows, the totals row, and the annual adjustment section.
    private String getSbbQysdsNdATzsdmxb(List vos, VO fb1102) {
        // The document is assembled by plain string concatenation. Cell values are inserted
        // exactly as getNumStr or trimToEmpty return them.
        StringBuffer sb = new StringBuffer();
        // The root tag opened here is closed only at the end of the method. Each section below
        // appends its own matching open and close tags, so the nesting depends on the append
        // order.
        sb.append("<sbbQysdsNdATzsdmxb>");
        // The header takes taxpayer identity from CurrentUser and dates from vo, not from vos or
        // fb1102. tbr and dymm are always written as empty elements.
        sb.append("<head>")
                .append("<publicHead>")
                .append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>")
                .append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>")
                .append("<tbrq>").append(vo.getSbrq()).append("</tbrq>")
                .append("<tbr>").append("").append("</tbr>")
                .append("<sssq><rqQ>").append(vo.getSfssrqq()).append("</rqQ>").append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ></sssq>")
                .append("<dymm>").append("").append("</dymm>")
                .append("</publicHead>")
                .append("</head>")
                .append("<body>")
                .append("<blxxs>");

        // Every element except the last is a per-investee row; the last is reserved for the totals
        // row written below. With three entries, rows 0 and 1 become blxx elements and entry 2
        // becomes hjxx.
        for (int i = 0; i < vos.size() - 1; i++) {
            // The raw List is cast element by element, so a non-VO entry fails here with a
            // ClassCastException while the document is only partly built.
            VO tvo = (VO) vos.get(i);
            // Each row writes the same fifteen cells in a fixed order, which must match the
            // element order the receiving schema expects. Reordering these appends changes the
            // document even if every value is correct.
            sb.append("<blxx>")
                    .append("<btzqyMcblxx>").append(getNumStr(tvo.getCell("btzqy"))).append("</btzqyMcblxx><!--被投资企业-->")
                    .append("<qcTzeblxx>").append(getNumStr(tvo.getCell("qctzeJe"))).append("</qcTzeblxx><!--期初投资额-->")
                    .append("<bndzjTzeblxx>").append(getNumStr(tvo.getCell("zjtzeJe"))).append("</bndzjTzeblxx><!--本年度增（减）投资额-->")
                    .append("<csTzcbblxx>").append(getNumStr(tvo.getCell("cstzcbJe"))).append("</csTzcbblxx><!--初始投资成本-->")
                    .append("<qyfhsCstzcbtzCssyblxx>").append(getNumStr(tvo.getCell("dcscbtzscsyJe"))).append("</qyfhsCstzcbtzCssyblxx><!--权益法核算对初始投资成本调整产生的收益-->")
                    .append("<kjhsTzsyblxx>").append(getNumStr(tvo.getCell("kjhstzsyJe"))).append("</kjhsTzsyblxx><!--会计核算投资收益-->")
                    .append("<kjtzsyblxx>").append(getNumStr(tvo.getCell("kjtzsyJe"))).append("</kjtzsyblxx><!--会计投资损益-->")
                    .append("<ssqrgxhlMssrblxx>").append(getNumStr(tvo.getCell("mssrJe"))).append("</ssqrgxhlMssrblxx><!--税收确认的股息红利免税收入-->")
                    .append("<ssqrgxhlQezssrblxx>").append(getNumStr(tvo.getCell("qezssrJe"))).append("</ssqrgxhlQezssrblxx><!--税收确认的股息红利全额征税收入-->")
                    .append("<gxhlKjysscyblxx>").append(getNumStr(tvo.getCell("kjsscyJe"))).append("</gxhlKjysscyblxx><!--会计与税收的差异-->")
                    .append("<tzzrJsrblxx>").append(getNumStr(tvo.getCell("tzzrjsrJe"))).append("</tzzrJsrblxx><!--投资转让净收入-->")
                    .append("<tzzrKjcbblxx>").append(getNumStr(tvo.getCell("tzzrkjcbJe"))).append("</tzzrKjcbblxx><!--投资转让的会计成本-->")
                    .append("<tzzrSscbblxx>").append(getNumStr(tvo.getCell("tzzrsscbJe"))).append("</tzzrSscbblxx><!--投资转让的税收成本-->")
                    .append("<kjqrZrsdhssblxx>").append(getNumStr(tvo.getCell("qrzrsdssJe"))).append("</kjqrZrsdhssblxx><!--会计上确认的转让所得或损失-->")
                    .append("<assjsTzzrsdhssblxx>").append(getNumStr(tvo.getCell("tzzrsdyssJe"))).append("</assjsTzzrsdhssblxx><!--按税收计算的投资转让所得或损失-->")
                    .append("<tzzrsdssKjysscyblxx>").append(getNumStr(tvo.getCell("tzzrkjsscyJe"))).append("</tzzrsdssKjysscyblxx><!--会计与税收的差异-->")
                    .append("</blxx>");
        }

        // The row list closes before the totals so that hjxx sits as a sibling of blxxs inside
        // body, not inside it.
        sb.append("</blxxs>");

        // 合计行
        VO tvo = (VO) vos.get(vos.size() - 1);
        // The totals reuse the row cell keys, but element names end in hjxx instead of blxx. An
        // empty vos list fails one line above at get(-1) with an IndexOutOfBoundsException. A
        // single-entry list yields an empty blxxs and only the totals.
        sb.append("<hjxx>")
                .append("<qcTzehjxx>").append(getNumStr(tvo.getCell("qctzeJe"))).append("</qcTzehjxx><!--期初投资额-->")
                .append("<bndzjTzehjxx>").append(getNumStr(tvo.getCell("zjtzeJe"))).append("</bndzjTzehjxx><!--本年度增（减）投资额-->")
                .append("<csTzcbhjxx>").append(getNumStr(tvo.getCell("cstzcbJe"))).append("</csTzcbhjxx><!--初始投资成本-->")
                .append("<qyfhsCstzcbtzCssyhjxx>").append(getNumStr(tvo.getCell("dcscbtzscsyJe"))).append("</qyfhsCstzcbtzCssyhjxx><!--权益法核算对初始投资成本调整产生的收益-->")
                .append("<kjhsTzsyhjxx>").append(getNumStr(tvo.getCell("kjhstzsyJe"))).append("</kjhsTzsyhjxx><!--会计核算投资收益-->")
                .append("<kjtzsyhjxx>").append(getNumStr(tvo.getCell("kjtzsyJe"))).append("</kjtzsyhjxx><!--会计投资损益-->")
                .append("<ssqrgxhlMssrhjxx>").append(getNumStr(tvo.getCell("mssrJe"))).append("</ssqrgxhlMssrhjxx><!--税收确认的股息红利免税收入-->")
                .append("<ssqrgxhlQezssrhjxx>").append(getNumStr(tvo.getCell("qezssrJe"))).append("</ssqrgxhlQezssrhjxx><!--税收确认的股息红利全额征税收入-->")
                .append("<gxhlKjysscyhjxx>").append(getNumStr(tvo.getCell("kjsscyJe"))).append("</gxhlKjysscyhjxx><!--会计与税收的差异-->")
                .append("<tzzrJsrhjxx>").append(getNumStr(tvo.getCell("tzzrjsrJe"))).append("</tzzrJsrhjxx><!--投资转让净收入-->")
                .append("<tzzrKjcbhjxx>").append(getNumStr(tvo.getCell("tzzrkjcbJe"))).append("</tzzrKjcbhjxx><!--投资转让的会计成本-->")
                .append("<tzzrSscbhjxx>").append(getNumStr(tvo.getCell("tzzrsscbJe"))).append("</tzzrSscbhjxx><!--投资转让的税收成本-->")
                .append("<kjqrZrsdhsshjxx>").append(getNumStr(tvo.getCell("qrzrsdssJe"))).append("</kjqrZrsdhsshjxx><!--会计上确认的转让所得或损失-->")
                .append("<assjsTzzrsdhsshjxx>").append(getNumStr(tvo.getCell("tzzrsdyssJe"))).append("</assjsTzzrsdhsshjxx><!--按税收计算的投资转让所得或损失-->")
                .append("<tzzrsdssKjysscyhjxx>").append(getNumStr(tvo.getCell("tzzrkjsscyJe"))).append("</tzzrsdssKjysscyhjxx><!--会计与税收的差异-->")
                .append("</hjxx>");

        // 股权投资转让损失分年度弥补情况
        sb.append("<tzssbczl>")
            .append("<ndje>")
            .append("<dynNdxx>")
            .append("<nddynNdxx>").append(getNumStr(fb1102.getCell("dynNd"))).append("</nddynNdxx><!--年度-->")
            .append("<dndJzjedynNdxx>").append(getNumStr(fb1102.getCell("dynJzJe"))).append("</dndJzjedynNdxx><!--当年度结转金额-->")
            .append("<ymbjedynNdxx>").append(getNumStr(fb1102.getCell("dynYmbJe"))).append("</ymbjedynNdxx><!--已弥补金额-->")
            .append("<bndMbjedynNdxx>").append(getNumStr(fb1102.getCell("dynBnmbJe"))).append("</bndMbjedynNdxx><!--本年度弥补金额-->")
            .append("<jzyhndDmbjedynNdxx>").append(getNumStr(fb1102.getCell("dynJzyhdmbJe"))).append("</jzyhndDmbjedynNdxx><!--结转以后年度待弥补金额-->")
            .append("</dynNdxx>")
            .append("<denNdxx>")
            .append("<nddenNdxx>").append(getNumStr(fb1102.getCell("denNd"))).append("</nddenNdxx><!--年度-->")
            .append("<dndJzjedenNdxx>").append(getNumStr(fb1102.getCell("denJzJe"))).append("</dndJzjedenNdxx><!--当年度结转金额-->")
            .append("<ymbjedenNdxx>").append(getNumStr(fb1102.getCell("denYmbJe"))).append("</ymbjedenNdxx><!--已弥补金额-->")
            .append("<bndMbjedenNdxx>").append(getNumStr(fb1102.getCell("denBnmbJe"))).append("</bndMbjedenNdxx><!--本年度弥补金额-->")
            .append("<jzyhndDmbjedenNdxx>").append(getNumStr(fb1102.getCell("denJzyhdmbJe"))).append("</jzyhndDmbjedenNdxx><!--结转以后年度待弥补金额-->")
            .append("</denNdxx>")
            .append("<dsnNdxx>")
            .append("<nddsnNdxx>").append(getNumStr(fb1102.getCell("dsnNd"))).append("</nddsnNdxx><!--年度-->")
            .append("<dndJzjedsnNdxx>").append(getNumStr(fb1102.getCell("dsnJzJe"))).append("</dndJzjedsnNdxx><!--当年度结转金额-->")
            .append("<ymbjedsnNdxx>").append(getNumStr(fb1102.getCell("dsnYmbJe"))).append("</ymbjedsnNdxx><!--已弥补金额-->")
            .append("<bndMbjedsnNdxx>").append(getNumStr(fb1102.getCell("dsnBnmbJe"))).append("</bndMbjedsnNdxx><!--本年度弥补金额-->")
            .append("<jzyhndDmbjedsnNdxx>").append(getNumStr(fb1102.getCell("dsnJzyhdmbJe"))).append("</jzyhndDmbjedsnNdxx><!--结转以后年度待弥补金额-->")
            .append("</dsnNdxx>")
            .append("<dsinNdxx>")
            .append("<nddsinNdxx>").append(getNumStr(fb1102.getCell("dsinNd"))).append("</nddsinNdxx><!--年度-->")
            .append("<dndJzjedsinNdxx>").append(getNumStr(fb1102.getCell("dsinJzJe"))).append("</dndJzjedsinNdxx><!--当年度结转金额-->")
            .append("<ymbjedsinNdxx>").append(getNumStr(fb1102.getCell("dsinYmbJe"))).append("</ymbjedsinNdxx><!--已弥补金额-->")
            .append("<bndMbjedsinNdxx>").append(getNumStr(fb1102.getCell("dsinBnmbJe"))).append("</bndMbjedsinNdxx><!--本年度弥补金额-->")
            .append("<jzyhndDmbjedsinNdxx>").append(getNumStr(fb1102.getCell("dsinJzyhdmbJe"))).append("</jzyhndDmbjedsinNdxx><!--结转以后年度待弥补金额-->")
            .append("</dsinNdxx>")
            .append("<dwnNdxx>")
            .append("<nddwnNdxx>").append(getNumStr(fb1102.getCell("dwnNd"))).append("</nddwnNdxx><!--年度-->")
            .append("<dndJzjedwnNdxx>").append(getNumStr(fb1102.getCell("dwnJzJe"))).append("</dndJzjedwnNdxx><!--当年度结转金额-->")
            .append("<ymbjedwnNdxx>").append(getNumStr(fb1102.getCell("dwnYmbJe"))).append("</ymbjedwnNdxx><!--已弥补金额-->")
            .append("<bndMbjedwnNdxx>").append(getNumStr(fb1102.getCell("dwnBnmbJe"))).append("</bndMbjedwnNdxx><!--本年度弥补金额-->")
            .append("<jzyhndDmbjedwnNdxx>").append(getNumStr(fb1102.getCell("dwnJzyhdmbJe"))).append("</jzyhndDmbjedwnNdxx><!--结转以后年度待弥补金额-->")
            .append("</dwnNdxx>")
            .append("<yqndjzBndsqkcGqtzzrss>").append(getNumStr(fb1102.getCell("gqtzzrssJe")))
                .append("</yqndjzBndsqkcGqtzzrss><!--以前年度结转在本年度税前扣除的股权投资转让损-->")
            .append("</ndje>")
            .append("<beizhu>").append(StringUtils.trimToEmpty(fb1102.getCell("bz"))).append("</beizhu><!--备注-->")
            .append("</tzssbczl>");

        // The body element opened in the header chain closes only after the totals and the
        // loss-carryforward section. Anything appended after this line would fall outside body.
        sb.append("</body>");
        // Closes the root opened at the top. Header, blxxs, hjxx and tzssbczl each remain balanced
        // within it only if every section's appends stay intact.
        sb.append("</sbbQysdsNdATzsdmxb>");
        // The result is a single string with no declaration line, and the Chinese XML comments
        // inside it are part of the output.
        return sb.toString();
    }

}
