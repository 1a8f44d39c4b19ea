package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;
import java.util.List;

public class QysdsNdsbA extends AbstractBcpzService {
    /*
     * Builds the XML for the asset impairment detail report. Each row's "mxXh"
     * selects the block it fills: 1 opening balance, 2 increase, 3 decrease,
     * 4 closing balance, 5 tax adjustment.
     */
    private String getsbbQysdsNdAZcjzTzmxb(List vos) {
        StringBuffer sb = new StringBuffer();
        // The opening tag is closed only by the final append after the loop. Any early return
        // added between the two would leave the XML unbalanced.
        sb
                .append("<sbbQysdsNdAZcjzTzmxb><head><publicHead>");
        // The taxpayer number and name come from the static CurrentUser, not from the rows. The
        // report therefore always carries the session user's identity, whatever the list holds.
        sb
                .append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append(
                        "</nsrsbh>");
        sb
                .append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append(
                        "</nsrmc>");
        // The fill date and the period start and end come from vo, not from any element of vos.
        // Callers must set vo before this runs, or the header will describe a different return
        // from the body.
        sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
        // tbr and dymm are always emitted as empty elements. The tags are kept so the head has a
        // fixed shape.
        sb.append("<tbr>").append("").append("</tbr>");
        // sssq wraps the period start (rqQ) and end (rqZ) as one pair. Both values are appended as
        // they stand, with no formatting or check that start precedes end.
        sb.append("<sssq>");
        sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
        sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
        sb.append("</sssq>");
        sb.append("<dymm>").append("").append("</dymm>");
        sb.append("</publicHead></head><body><je>");
        // Blocks are written in list order, not in mxXh order, so the caller has to supply rows
        // already ordered 1 to 5 if the receiver expects that sequence. An empty list still yields
        // a valid document whose je element is empty.
        for (int i = 0; i < vos.size(); i++) {
            // The cast assumes every element is a VO. Any other element type throws
            // ClassCastException and aborts the whole report.
            VO tvo = (VO) vos.get(i);
            // mxXh is compared by calling equals on the cell value, so a row whose mxXh cell is
            // null throws NullPointerException here. A row with any value outside "1" to "5"
            // matches no branch and contributes nothing. Two rows with the same mxXh each emit
            // their own block, so duplicates appear twice in the output.
            if (tvo.getCell("mxXh").equals("1")) {
                // Each block maps the same row cells to tags that differ only by suffix: qcye
                // here, then bqzhe, bqjte, qmye and nstze. When adding a category, add it to every
                // block with the matching suffix.
                sb.append("<qcye>");
                // Every amount passes through getNumStr before it is written. Read a new cell
                // through the same helper so all amounts share one output format.
                sb
                        .append(
                                "<hdzzbqcye>").append(
                                getNumStr(tvo.getCell("hzJe")))
                        .append(
                                "</hdzzbqcye><!--坏（呆）账准备-->");
                sb.append("<chDjzbqcye>").append(
                        getNumStr(tvo.getCell("chdjJe"))).append(
                        "</chDjzbqcye><!--存货跌价准备-->");
                sb.append("<qzXhxswzcJzzbqcye>").append(
                        getNumStr(tvo.getCell("xhswzcjzJe"))).append(
                        "</qzXhxswzcJzzbqcye><!--其中：消耗性生物资产减值准备-->");
                sb.append("<cyzdqtzJzzbqcye>").append(
                        getNumStr(tvo.getCell("dqtzjzJe"))).append(
                        "</cyzdqtzJzzbqcye><!--持有至到期投资减值准备-->");
                sb.append("<kgcsjrZcjzqcye>").append(
                        getNumStr(tvo.getCell("kcsjrzcjzJe"))).append(
                        "</kgcsjrZcjzqcye><!--可供出售金融资产减值-->");
                sb.append("<dqtzDjzbqcye>").append(
                        getNumStr(tvo.getCell("dqtzdjJe"))).append(
                        "</dqtzDjzbqcye><!--短期投资跌价准备-->");
                sb.append("<cqgqtzJzzbqcye>").append(
                        getNumStr(tvo.getCell("cqgqtzjzJe"))).append(
                        "</cqgqtzJzzbqcye><!--长期股权投资减值准备-->");
                sb.append("<tzxfdcJzzbqcye>").append(
                        getNumStr(tvo.getCell("tzfdcjzJe"))).append(
                        "</tzxfdcJzzbqcye><!--投资性房地产减值准备-->");
                sb.append("<gdzcJzzbqcye>").append(
                        getNumStr(tvo.getCell("gdzcjzJe"))).append(
                        "</gdzcJzzbqcye><!--固定资产减值准备-->");
                sb.append("<zjgcJzzbqcye>").append(
                        getNumStr(tvo.getCell("zjgcjzJe"))).append(
                        "</zjgcJzzbqcye><!--在建工程（工程物资）减值准备-->");
                sb.append("<scxswzcJzzbqcye>").append(
                        getNumStr(tvo.getCell("scswzcjzJe"))).append(
                        "</scxswzcJzzbqcye><!--生产性生物资产减值准备-->");
                sb.append("<wxzcJzzbqcye>").append(
                        getNumStr(tvo.getCell("wxzcjzJe"))).append(
                        "</wxzcJzzbqcye><!--无形资产减值准备-->");
                sb.append("<syJzzbqcye>").append(
                        getNumStr(tvo.getCell("syjzJe"))).append(
                        "</syJzzbqcye><!--商誉减值准备-->");
                sb.append("<dkSszbqcye>").append(
                        getNumStr(tvo.getCell("dkssJe"))).append(
                        "</dkSszbqcye><!--贷款损失准备-->");
                sb.append("<kqqyjzqcye>").append(
                        getNumStr(tvo.getCell("kqqyjzJe"))).append(
                        "</kqqyjzqcye><!--矿区权益减值-->");
                // qtJe and hjJe fill the "other" and "total" tags. The total is copied from the
                // row, not computed here, so it matches the parts only if the row already does.
                sb.append("<qtqcye>").append(getNumStr(tvo.getCell("qtJe")))
                        .append("</qtqcye><!--其他-->");
                sb.append("<hjqcye>").append(getNumStr(tvo.getCell("hjJe")))
                        .append("</hjqcye><!--合计-->");
                // Each block's closing tag must be appended inside its own branch. Moving it out
                // would emit an unmatched tag for every row that takes a different branch.
                sb.append("</qcye>");
            }
            if (tvo.getCell("mxXh").equals("2")) {
                sb.append("<bqzhe>");
                // The increase block uses the same cell names as the opening-balance block. The
                // row's mxXh alone decides whether a value counts as an increase or as a balance.
                sb.append("<hdzzbbqzhe>").append(
                        getNumStr(tvo.getCell("hzJe"))).append(
                        "</hdzzbbqzhe><!--坏（呆）账准备-->");
                sb.append("<chDjzbbqzhe>").append(
                        getNumStr(tvo.getCell("chdjJe"))).append(
                        "</chDjzbbqzhe><!--存货跌价准备-->");
                sb.append("<qzXhxswzcJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("xhswzcjzJe"))).append(
                        "</qzXhxswzcJzzbbqzhe><!--其中：消耗性生物资产减值准备-->");
                sb.append("<cyzdqtzJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("dqtzjzJe"))).append(
                        "</cyzdqtzJzzbbqzhe><!--持有至到期投资减值准备-->");
                sb.append("<dqtzDjzbbqzhe>").append(
                        getNumStr(tvo.getCell("dqtzdjJe"))).append(
                        "</dqtzDjzbbqzhe><!--短期投资跌价准备-->");
                sb.append("<cqgqtzJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("cqgqtzjzJe"))).append(
                        "</cqgqtzJzzbbqzhe><!--长期股权投资减值准备-->");
                sb.append("<tzxfdcJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("tzfdcjzJe"))).append(
                        "</tzxfdcJzzbbqzhe><!--投资性房地产减值准备-->");
                sb.append("<gdzcJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("gdzcjzJe"))).append(
                        "</gdzcJzzbbqzhe><!--固定资产减值准备-->");
                sb.append("<zjgcJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("zjgcjzJe"))).append(
                        "</zjgcJzzbbqzhe><!--在建工程（工程物资）减值准备-->");
                sb.append("<scxswzcJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("scswzcjzJe"))).append(
                        "</scxswzcJzzbbqzhe><!--生产性生物资产减值准备-->");
                sb.append("<wxzcJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("wxzcjzJe"))).append(
                        "</wxzcJzzbbqzhe><!--无形资产减值准备-->");
                sb.append("<syJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("syjzJe"))).append(
                        "</syJzzbbqzhe><!--商誉减值准备-->");
                sb.append("<dkSszbbqzhe>").append(
                        getNumStr(tvo.getCell("dkssJe"))).append(
                        "</dkSszbbqzhe><!--贷款损失准备-->");
                sb.append("<kqqyjzbqzhe>").append(
                        getNumStr(tvo.getCell("kqqyjzJe"))).append(
                        "</kqqyjzbqzhe><!--矿区权益减值-->");
                sb.append("<qtbqzhe>").append(getNumStr(tvo.getCell("qtJe")))
                        .append("</qtbqzhe><!--其他-->");
                sb.append("<hjbqzhe>").append(getNumStr(tvo.getCell("hjJe")))
                        .append("</hjbqzhe><!--合计-->");
                sb.append("</bqzhe>");
            }
            if (tvo.getCell("mxXh").equals("3")) {
                // The decrease block repeats the category list with the bqjte suffix, including
                // the available-for-sale financial asset element read from kcsjrzcjzJe.
                sb.append("<bqjte>");
                sb.append("<hdzzbbqjte>").append(
                        getNumStr(tvo.getCell("hzJe"))).append(
                        "</hdzzbbqjte><!--坏（呆）账准备-->");
                sb.append("<chDjzbbqjte>").append(
                        getNumStr(tvo.getCell("chdjJe"))).append(
                        "</chDjzbbqjte><!--存货跌价准备-->");
                sb.append("<qzXhxswzcJzzbbqjte>").append(
                        getNumStr(tvo.getCell("xhswzcjzJe"))).append(
                        "</qzXhxswzcJzzbbqjte><!--其中：消耗性生物资产减值准备-->");
                sb.append("<cyzdqtzJzzbbqjte>").append(
                        getNumStr(tvo.getCell("dqtzjzJe"))).append(
                        "</cyzdqtzJzzbbqjte><!--持有至到期投资减值准备-->");
                sb.append("<kgcsjrZcjzbqjte>").append(
                        getNumStr(tvo.getCell("kcsjrzcjzJe"))).append(
                        "</kgcsjrZcjzbqjte><!--可供出售金融资产减值-->");
                sb.append("<dqtzDjzbbqjte>").append(
                        getNumStr(tvo.getCell("dqtzdjJe"))).append(
                        "</dqtzDjzbbqjte><!--短期投资跌价准备-->");
                sb.append("<cqgqtzJzzbbqjte>").append(
                        getNumStr(tvo.getCell("cqgqtzjzJe"))).append(
                        "</cqgqtzJzzbbqjte><!--长期股权投资减值准备-->");
                sb.append("<tzxfdcJzzbbqjte>").append(
                        getNumStr(tvo.getCell("tzfdcjzJe"))).append(
                        "</tzxfdcJzzbbqjte><!--投资性房地产减值准备-->");
                sb.append("<gdzcJzzbbqjte>").append(
                        getNumStr(tvo.getCell("gdzcjzJe"))).append(
                        "</gdzcJzzbbqjte><!--固定资产减值准备-->");
                sb.append("<zjgcJzzbbqjte>").append(
                        getNumStr(tvo.getCell("zjgcjzJe"))).append(
                        "</zjgcJzzbbqjte><!--在建工程（工程物资）减值准备-->");
                sb.append("<scxswzcJzzbbqjte>").append(
                        getNumStr(tvo.getCell("scswzcjzJe"))).append(
                        "</scxswzcJzzbbqjte><!--生产性生物资产减值准备-->");
                sb.append("<wxzcJzzbbqjte>").append(
                        getNumStr(tvo.getCell("wxzcjzJe"))).append(
                        "</wxzcJzzbbqjte><!--无形资产减值准备-->");
                sb.append("<syJzzbbqjte>").append(
                        getNumStr(tvo.getCell("syjzJe"))).append(
                        "</syJzzbbqjte><!--商誉减值准备-->");
                sb.append("<dkSszbbqjte>").append(
                        getNumStr(tvo.getCell("dkssJe"))).append(
                        "</dkSszbbqjte><!--贷款损失准备-->");
                sb.append("<kqqyjzbqjte>").append(
                        getNumStr(tvo.getCell("kqqyjzJe"))).append(
                        "</kqqyjzbqjte><!--矿区权益减值-->");
                sb.append("<qtbqjte>").append(getNumStr(tvo.getCell("qtJe")))
                        .append("</qtbqjte><!--其他-->");
                sb.append("<hjbqjte>").append(getNumStr(tvo.getCell("hjJe")))
                        .append("</hjbqjte><!--合计-->");
                sb.append("</bqjte>");
            }
            if (tvo.getCell("mxXh").equals("4")) {
                // The closing-balance block is not derived from the other blocks here. Its values
                // are taken from the type-4 row as given, so opening + increase − decrease =
                // closing is not enforced by this method.
                sb.append("<qmye>");
                sb.append("<hdzzbqmye>").append(
                        getNumStr(tvo.getCell("hzJe"))).append(
                        "</hdzzbqmye><!--坏（呆）账准备-->");
                sb.append("<chDjzbqmye>").append(
                        getNumStr(tvo.getCell("chdjJe"))).append(
                        "</chDjzbqmye><!--存货跌价准备-->");
                sb.append("<qzXhxswzcJzzbqmye>").append(
                        getNumStr(tvo.getCell("xhswzcjzJe"))).append(
                        "</qzXhxswzcJzzbqmye><!--其中：消耗性生物资产减值准备-->");
                sb.append("<cyzdqtzJzzbqmye>").append(
                        getNumStr(tvo.getCell("dqtzjzJe"))).append(
                        "</cyzdqtzJzzbqmye><!--持有至到期投资减值准备-->");
                sb.append("<kgcsjrZcjzqmye>").append(
                        getNumStr(tvo.getCell("kcsjrzcjzJe"))).append(
                        "</kgcsjrZcjzqmye><!--可供出售金融资产减值-->");
                sb.append("<dqtzDjzbqmye>").append(
                        getNumStr(tvo.getCell("dqtzdjJe"))).append(
                        "</dqtzDjzbqmye><!--短期投资跌价准备-->");
                sb.append("<cqgqtzJzzbqmye>").append(
                        getNumStr(tvo.getCell("cqgqtzjzJe"))).append(
                        "</cqgqtzJzzbqmye><!--长期股权投资减值准备-->");
                sb.append("<tzxfdcJzzbqmye>").append(
                        getNumStr(tvo.getCell("tzfdcjzJe"))).append(
                        "</tzxfdcJzzbqmye><!--投资性房地产减值准备-->");
                sb.append("<gdzcJzzbqmye>").append(
                        getNumStr(tvo.getCell("gdzcjzJe"))).append(
                        "</gdzcJzzbqmye><!--固定资产减值准备-->");
                sb.append("<zjgcJzzbqmye>").append(
                        getNumStr(tvo.getCell("zjgcjzJe"))).append(
                        "</zjgcJzzbqmye><!--在建工程（工程物资）减值准备-->");
                sb.append("<scxswzcJzzbqmye>").append(
                        getNumStr(tvo.getCell("scswzcjzJe"))).append(
                        "</scxswzcJzzbqmye><!--生产性生物资产减值准备-->");
                sb.append("<wxzcJzzbqmye>").append(
                        getNumStr(tvo.getCell("wxzcjzJe"))).append(
                        "</wxzcJzzbqmye><!--无形资产减值准备-->");
                sb.append("<syJzzbqmye>").append(
                        getNumStr(tvo.getCell("syjzJe"))).append(
                        "</syJzzbqmye><!--商誉减值准备-->");
                sb.append("<dkSszbqmye>").append(
                        getNumStr(tvo.getCell("dkssJe"))).append(
                        "</dkSszbqmye><!--贷款损失准备-->");
                sb.append("<kqqyjzqmye>").append(
                        getNumStr(tvo.getCell("kqqyjzJe"))).append(
                        "</kqqyjzqmye><!--矿区权益减值-->");
                sb.append("<qtqmye>").append(getNumStr(tvo.getCell("qtJe")))
                        .append("</qtqmye><!--其他-->");
                sb.append("<hjqmye>").append(getNumStr(tvo.getCell("hjJe")))
                        .append("</hjqmye><!--合计-->");
                sb.append("</qmye>");
            }
            if (tvo.getCell("mxXh").equals("5")) {
                // The tax-adjustment block is written from the type-5 row in the same cell-to-tag
                // pattern as the other four blocks.
                sb.append("<nstze>");
                sb.append("<hdzzbnstze>").append(
                        getNumStr(tvo.getCell("hzJe"))).append(
                        "</hdzzbnstze><!--坏（呆）账准备-->");
                sb.append("<chDjzbnstze>").append(
                        getNumStr(tvo.getCell("chdjJe"))).append(
                        "</chDjzbnstze><!--存货跌价准备-->");
                sb.append("<qzXhxswzcJzzbnstze>").append(
                        getNumStr(tvo.getCell("xhswzcjzJe"))).append(
                        "</qzXhxswzcJzzbnstze><!--其中：消耗性生物资产减值准备-->");
                sb.append("<cyzdqtzJzzbnstze>").append(
                        getNumStr(tvo.getCell("dqtzjzJe"))).append(
                        "</cyzdqtzJzzbnstze><!--持有至到期投资减值准备-->");
                sb.append("<kgcsjrZcjznstze>").append(
                        getNumStr(tvo.getCell("kcsjrzcjzJe"))).append(
                        "</kgcsjrZcjznstze><!--可供出售金融资产减值-->");
                sb.append("<dqtzDjzbnstze>").append(
                        getNumStr(tvo.getCell("dqtzdjJe"))).append(
                        "</dqtzDjzbnstze><!--短期投资跌价准备-->");
                sb.append("<cqgqtzJzzbnstze>").append(
                        getNumStr(tvo.getCell("cqgqtzjzJe"))).append(
                        "</cqgqtzJzzbnstze><!--长期股权投资减值准备-->");
                sb.append("<tzxfdcJzzbnstze>").append(
                        getNumStr(tvo.getCell("tzfdcjzJe"))).append(
                        "</tzxfdcJzzbnstze><!--投资性房地产减值准备-->");
                sb.append("<gdzcJzzbnstze>").append(
                        getNumStr(tvo.getCell("gdzcjzJe"))).append(
                        "</gdzcJzzbnstze><!--固定资产减值准备-->");
                sb.append("<zjgcJzzbnstze>").append(
                        getNumStr(tvo.getCell("zjgcjzJe"))).append(
                        "</zjgcJzzbnstze><!--在建工程（工程物资）减值准备-->");
                sb.append("<scxswzcJzzbnstze>").append(
                        getNumStr(tvo.getCell("scswzcjzJe"))).append(
                        "</scxswzcJzzbnstze><!--生产性生物资产减值准备-->");
                sb.append("<wxzcJzzbnstze>").append(
                        getNumStr(tvo.getCell("wxzcjzJe"))).append(
                        "</wxzcJzzbnstze><!--无形资产减值准备-->");
                sb.append("<syJzzbnstze>").append(
                        getNumStr(tvo.getCell("syjzJe"))).append(
                        "</syJzzbnstze><!--商誉减值准备-->");
                sb.append("<dkSszbnstze>").append(
                        getNumStr(tvo.getCell("dkssJe"))).append(
                        "</dkSszbnstze><!--贷款损失准备-->");
                sb.append("<kqqyjznstze>").append(
                        getNumStr(tvo.getCell("kqqyjzJe"))).append(
                        "</kqqyjznstze><!--矿区权益减值-->");
                sb.append("<qtnstze>").append(getNumStr(tvo.getCell("qtJe")))
                        .append("</qtnstze><!--其他-->");
                sb.append("<hjnstze>").append(getNumStr(tvo.getCell("hjJe")))
                        .append("</hjnstze><!--合计-->");
                sb.append("</nstze>");
            }
        }

        // This closes je, body and the root together. It pairs with the openings in the first
        // append and the one before the loop, so those three must stay in step.
        sb.append("</je></body></sbbQysdsNdAZcjzTzmxb>");
        // A fresh StringBuffer is built on every call, so the result never depends on earlier
        // calls. The string is returned without any XML declaration.
        return sb.toString();
    }
}
