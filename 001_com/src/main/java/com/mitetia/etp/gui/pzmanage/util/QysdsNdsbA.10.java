package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;
import java.util.List;

public class QysdsNdsbA extends AbstractBcpzService {

    /**
     * 企业所得税&lt;资产折旧、摊销情况及纳税调整明细表&gt;
     * 按明细序号(mxXh)为每一行生成对应的报文节点。
     */
    private String getSsbbQysdsNdAZczjTzmxb(List vos) {
        // Builds the whole message as one string. Values are appended without XML escaping, so
        // every cell and header value must already be text that is legal inside an element.
        StringBuffer sb = new StringBuffer();
        // The root element name marks which schedule this message carries. It must match the
        // closing tag appended just before the return.
        sb.append("<sbbQysdsNdAZczjTzmxb>");
        //head
        sb.append("<head>");
        {
            // The taxpayer ID and name come from CurrentUser at call time, so the header reflects
            // whoever is logged in when the method runs.
            sb.append("<publicHead>");
            sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
            sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
            // The fill-in date and the tax period come from vo, not from the rows in vos. vo must
            // therefore be set before this method is called.
            sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
            // The filler and print password elements are always sent empty, but they stay present
            // so the header keeps its full element structure.
            sb.append("<tbr>").append("").append("</tbr>");
            sb.append("<sssq>");
            {
                sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
                sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
            }
            sb.append("</sssq>");
            sb.append("<dymm>").append("").append("</dymm>");
            sb.append("</publicHead>");
        }
        sb.append("</head>");
        //body
        sb.append("<body>");
        {
            // If vos is empty, the output still contains an empty je element. Every row is matched
            // only against the fixed mxXh values 1 to 7.
            sb.append("<je>");

            // Nodes are written in list order, not in mxXh order. If the rows arrive unsorted, the
            // child elements of je come out unsorted too.
            for(int i=0;i<vos.size();i++)
            {
                // Every row must be a VO with a non-null mxXh cell, because equals is called
                // directly on the getCell result. A row whose mxXh is any value other than "1" to
                // "7" is skipped silently. A duplicate mxXh writes its element a second time.
                VO tvo =(VO)vos.get(i);

                //一、资产原值
                if(tvo.getCell("mxXh").equals("1"))
                {
                    // Each amount is passed through getNumStr before it is appended. The same cell
                    // keys (gdzcJe, fwjzwJe and so on) are reused in every row, and only the
                    // surrounding tag changes per row.
                    sb.append("<zcyzZzje>");
                    sb.append("<gdzczcyzZzje>").append(getNumStr(tvo.getCell("gdzcJe"))).append("</gdzczcyzZzje><!--固定资产-->");
                    sb.append("<fwjzwzcyzZzje>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwzcyzZzje><!--房屋建筑物-->");
                    sb.append("<fjhclcjqjxqtScsbzcyzZzje>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbzcyzZzje><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                    sb.append("<yscjyygQjgjjjzcyzZzje>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjzcyzZzje><!--与生产经营有关的器具工具家具-->");
                    sb.append("<fjhclcywYsgjzcyzZzje>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjzcyzZzje><!--飞机、火车、轮船以外的运输工具-->");
                    sb.append("<dzsbzcyzZzje>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbzcyzZzje><!--电子设备-->");
                    sb.append("<scxswzczcyzZzje>").append(getNumStr(tvo.getCell("scxswzcJe"))).append("</scxswzczcyzZzje><!--生产性生物资产-->");
                    sb.append("<lmlzcyzZzje>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlzcyzZzje><!--林木类-->");
                    sb.append("<clzcyzZzje>").append(getNumStr(tvo.getCell("qlJe"))).append("</clzcyzZzje><!--畜类-->");
                    sb.append("<cqdtfyzcyzZzje>").append(getNumStr(tvo.getCell("cqdtfyJe"))).append("</cqdtfyzcyzZzje><!--长期待摊费用-->");
                    sb.append("<yzetqzjGdzcGjzczcyzZzje>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzczcyzZzje><!--已足额提取折旧的固定资产的改建支出-->");
                    sb.append("<zrGdzcGjzczcyzZzje>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzczcyzZzje><!--租入固定资产的的改建支出-->");
                    sb.append("<gdzcDxlzczcyzZzje>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzczcyzZzje><!--固定资产大修理支出-->");
                    sb.append("<qtCqdtfyzcyzZzje>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfyzcyzZzje><!--其他长期待摊费用-->");
                    sb.append("<wxzczcyzZzje>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzczcyzZzje><!--无形资产-->");
                    sb.append("<yqkttzzcyzZzje>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzzcyzZzje><!--油气勘探投资-->");
                    sb.append("<yqkftzzcyzZzje>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzzcyzZzje><!--油气开发投资-->");
                    sb.append("<hjzcyzZzje>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjzcyzZzje><!--合计-->");
                    sb.append("</zcyzZzje>");
                }

                //二、资产计税基础
                if(tvo.getCell("mxXh").equals("2"))
                {
                    // Row 2 uses the same column set and order as row 1, including the total, but
                    // with the Jsjc tag suffix.
                    sb.append("<zcyzJsjc>");
                    sb.append("<gdzczcyzJsjc>").append(getNumStr(tvo.getCell("gdzcJe"))).append("</gdzczcyzJsjc><!--固定资产-->");
                    sb.append("<fwjzwzcyzJsjc>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwzcyzJsjc><!--房屋建筑物-->");
                    sb.append("<fjhclcjqjxqtScsbzcyzJsjc>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbzcyzJsjc><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                    sb.append("<yscjyygQjgjjjzcyzJsjc>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjzcyzJsjc><!--与生产经营有关的器具工具家具-->");
                    sb.append("<fjhclcywYsgjzcyzJsjc>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjzcyzJsjc><!--飞机、火车、轮船以外的运输工具-->");
                    sb.append("<dzsbzcyzJsjc>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbzcyzJsjc><!--电子设备-->");
                    sb.append("<scxswzczcyzJsjc>").append(getNumStr(tvo.getCell("scxswzcJe"))).append("</scxswzczcyzJsjc><!--生产性生物资产-->");
                    sb.append("<lmlzcyzJsjc>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlzcyzJsjc><!--林木类-->");
                    sb.append("<clzcyzJsjc>").append(getNumStr(tvo.getCell("qlJe"))).append("</clzcyzJsjc><!--畜类-->");
                    sb.append("<cqdtfyzcyzJsjc>").append(getNumStr(tvo.getCell("cqdtfyJe"))).append("</cqdtfyzcyzJsjc><!--长期待摊费用-->");
                    sb.append("<yzetqzjGdzcGjzczcyzJsjc>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzczcyzJsjc><!--已足额提取折旧的固定资产的改建支出-->");
                    sb.append("<zrGdzcGjzczcyzJsjc>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzczcyzJsjc><!--租入固定资产的的改建支出-->");
                    sb.append("<gdzcDxlzczcyzJsjc>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzczcyzJsjc><!--固定资产大修理支出-->");
                    sb.append("<qtCqdtfyzcyzJsjc>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfyzcyzJsjc><!--其他长期待摊费用-->");
                    sb.append("<wxzczcyzJsjc>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzczcyzJsjc><!--无形资产-->");
                    sb.append("<yqkttzzcyzJsjc>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzzcyzJsjc><!--油气勘探投资-->");
                    sb.append("<yqkftzzcyzJsjc>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzzcyzJsjc><!--油气开发投资-->");
                    sb.append("<hjzcyzJsjc>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjzcyzJsjc><!--合计-->");
                    sb.append("</zcyzJsjc>");
                }

                //行3、行4不含固定资产、生产性生物资产、长期待摊费用及合计项
                if(tvo.getCell("mxXh").equals("3"))
                {
                    // Row 3 leaves out the fixed-asset, productive-biological-asset,
                    // long-term-prepaid-expense and total columns. Those cells are never read for
                    // this row, even if they hold values.
                    sb.append("<zjtxnxKj>");
                    {
                        sb.append("<fwjzwzjtxnxKj>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwzjtxnxKj><!--房屋建筑物-->");
                        sb.append("<fjhclcjqjxqtScsbzjtxnxKj>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbzjtxnxKj><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                        sb.append("<yscjyygQjgjjjzjtxnxKj>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjzjtxnxKj><!--与生产经营有关的器具工具家具-->");
                        sb.append("<fjhclcywYsgjzjtxnxKj>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjzjtxnxKj><!--飞机、火车、轮船以外的运输工具-->");
                        sb.append("<dzsbzjtxnxKj>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbzjtxnxKj><!--电子设备-->");
                        sb.append("<lmlzjtxnxKj>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlzjtxnxKj><!--林木类-->");
                        sb.append("<clzjtxnxKj>").append(getNumStr(tvo.getCell("qlJe"))).append("</clzjtxnxKj><!--畜类-->");
                        sb.append("<yzetqzjGdzcGjzczjtxnxKj>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzczjtxnxKj><!--已足额提取折旧的固定资产的改建支出-->");
                        sb.append("<zrGdzcGjzczjtxnxKj>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzczjtxnxKj><!--租入固定资产的的改建支出-->");
                        sb.append("<gdzcDxlzczjtxnxKj>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzczjtxnxKj><!--固定资产大修理支出-->");
                        sb.append("<qtCqdtfyzjtxnxKj>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfyzjtxnxKj><!--其他长期待摊费用-->");
                        sb.append("<wxzczjtxnxKj>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzczjtxnxKj><!--无形资产-->");
                        sb.append("<yqkttzzjtxnxKj>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzzjtxnxKj><!--油气勘探投资-->");
                        sb.append("<yqkftzzjtxnxKj>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzzjtxnxKj><!--油气开发投资-->");
                    }
                    sb.append("</zjtxnxKj>");
                }

                if(tvo.getCell("mxXh").equals("4"))
                {
                    // Row 4 follows the same reduced column set as row 3, with the Ss suffix in
                    // place of Kj. Keep the two lists in step when either one changes.
                    sb.append("<zjtxnxSs>");
                    {
                        sb.append("<fwjzwzjtxnxSs>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwzjtxnxSs><!--房屋建筑物-->");
                        sb.append("<fjhclcjqjxqtScsbzjtxnxSs>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbzjtxnxSs><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                        sb.append("<yscjyygQjgjjjzjtxnxSs>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjzjtxnxSs><!--与生产经营有关的器具工具家具-->");
                        sb.append("<fjhclcywYsgjzjtxnxSs>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjzjtxnxSs><!--飞机、火车、轮船以外的运输工具-->");
                        sb.append("<dzsbzjtxnxSs>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbzjtxnxSs><!--电子设备-->");
                        sb.append("<lmlzjtxnxSs>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlzjtxnxSs><!--林木类-->");
                        sb.append("<clzjtxnxSs>").append(getNumStr(tvo.getCell("qlJe"))).append("</clzjtxnxSs><!--畜类-->");
                        sb.append("<yzetqzjGdzcGjzczjtxnxSs>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzczjtxnxSs><!--已足额提取折旧的固定资产的改建支出-->");
                        sb.append("<zrGdzcGjzczjtxnxSs>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzczjtxnxSs><!--租入固定资产的的改建支出-->");
                        sb.append("<gdzcDxlzczjtxnxSs>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzczjtxnxSs><!--固定资产大修理支出-->");
                        sb.append("<qtCqdtfyzjtxnxSs>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfyzjtxnxSs><!--其他长期待摊费用-->");
                        sb.append("<wxzczjtxnxSs>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzczjtxnxSs><!--无形资产-->");
                        sb.append("<yqkttzzjtxnxSs>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzzjtxnxSs><!--油气勘探投资-->");
                        sb.append("<yqkftzzjtxnxSs>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzzjtxnxSs><!--油气开发投资-->");
                    }
                    sb.append("</zjtxnxSs>");
                }

                if(tvo.getCell("mxXh").equals("5"))
                {
                    // Rows 5 and 6 go back to the full column set, total included. Each tag is the
                    // column prefix followed by bqzjtxeKj or bqzjtxeSs.
                    sb.append("<bqzjtxeKj>");
                    {
                        sb.append("<gdzcbqzjtxeKj>").append(getNumStr(tvo.getCell("gdzcJe"))).append("</gdzcbqzjtxeKj><!--固定资产-->");
                        sb.append("<fwjzwbqzjtxeKj>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwbqzjtxeKj><!--房屋建筑物-->");
                        sb.append("<fjhclcjqjxqtScsbbqzjtxeKj>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbbqzjtxeKj><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                        sb.append("<yscjyygQjgjjjbqzjtxeKj>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjbqzjtxeKj><!--与生产经营有关的器具工具家具-->");
                        sb.append("<fjhclcywYsgjbqzjtxeKj>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjbqzjtxeKj><!--飞机、火车、轮船以外的运输工具-->");
                        sb.append("<dzsbbqzjtxeKj>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbbqzjtxeKj><!--电子设备-->");
                        sb.append("<scxswzcbqzjtxeKj>").append(getNumStr(tvo.getCell("scxswzcJe"))).append("</scxswzcbqzjtxeKj><!--生产性生物资产-->");
                        sb.append("<lmlbqzjtxeKj>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlbqzjtxeKj><!--林木类-->");
                        sb.append("<clbqzjtxeKj>").append(getNumStr(tvo.getCell("qlJe"))).append("</clbqzjtxeKj><!--畜类-->");
                        sb.append("<cqdtfybqzjtxeKj>").append(getNumStr(tvo.getCell("cqdtfyJe"))).append("</cqdtfybqzjtxeKj><!--长期待摊费用-->");
                        sb.append("<yzetqzjGdzcGjzcbqzjtxeKj>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzcbqzjtxeKj><!--已足额提取折旧的固定资产的改建支出-->");
                        sb.append("<zrGdzcGjzcbqzjtxeKj>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzcbqzjtxeKj><!--租入固定资产的的改建支出-->");
                        sb.append("<gdzcDxlzcbqzjtxeKj>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzcbqzjtxeKj><!--固定资产大修理支出-->");
                        sb.append("<qtCqdtfybqzjtxeKj>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfybqzjtxeKj><!--其他长期待摊费用-->");
                        sb.append("<wxzcbqzjtxeKj>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzcbqzjtxeKj><!--无形资产-->");
                        sb.append("<yqkttzbqzjtxeKj>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzbqzjtxeKj><!--油气勘探投资-->");
                        sb.append("<yqkftzbqzjtxeKj>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzbqzjtxeKj><!--油气开发投资-->");
                        sb.append("<hjbqzjtxeKj>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjbqzjtxeKj><!--合计-->");
                    }
                    sb.append("</bqzjtxeKj>");
                }

                if(tvo.getCell("mxXh").equals("6"))
                {
                    sb.append("<bqzjtxeSs>");
                    {
                        sb.append("<gdzcbqzjtxeSs>").append(getNumStr(tvo.getCell("gdzcJe"))).append("</gdzcbqzjtxeSs><!--固定资产-->");
                        sb.append("<fwjzwbqzjtxeSs>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwbqzjtxeSs><!--房屋建筑物-->");
                        sb.append("<fjhclcjqjxqtScsbbqzjtxeSs>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbbqzjtxeSs><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                        sb.append("<yscjyygQjgjjjbqzjtxeSs>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjbqzjtxeSs><!--与生产经营有关的器具工具家具-->");
                        sb.append("<fjhclcywYsgjbqzjtxeSs>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjbqzjtxeSs><!--飞机、火车、轮船以外的运输工具-->");
                        sb.append("<dzsbbqzjtxeSs>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbbqzjtxeSs><!--电子设备-->");
                        sb.append("<scxswzcbqzjtxeSs>").append(getNumStr(tvo.getCell("scxswzcJe"))).append("</scxswzcbqzjtxeSs><!--生产性生物资产-->");
                        sb.append("<lmlbqzjtxeSs>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlbqzjtxeSs><!--林木类-->");
                        sb.append("<clbqzjtxeSs>").append(getNumStr(tvo.getCell("qlJe"))).append("</clbqzjtxeSs><!--畜类-->");
                        sb.append("<cqdtfybqzjtxeSs>").append(getNumStr(tvo.getCell("cqdtfyJe"))).append("</cqdtfybqzjtxeSs><!--长期待摊费用-->");
                        sb.append("<yzetqzjGdzcGjzcbqzjtxeSs>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzcbqzjtxeSs><!--已足额提取折旧的固定资产的改建支出-->");
                        sb.append("<zrGdzcGjzcbqzjtxeSs>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzcbqzjtxeSs><!--租入固定资产的的改建支出-->");
                        sb.append("<gdzcDxlzcbqzjtxeSs>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzcbqzjtxeSs><!--固定资产大修理支出-->");
                        sb.append("<qtCqdtfybqzjtxeSs>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfybqzjtxeSs><!--其他长期待摊费用-->");
                        sb.append("<wxzcbqzjtxeSs>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzcbqzjtxeSs><!--无形资产-->");
                        sb.append("<yqkttzbqzjtxeSs>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzbqzjtxeSs><!--油气勘探投资-->");
                        sb.append("<yqkftzbqzjtxeSs>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzbqzjtxeSs><!--油气开发投资-->");
                        sb.append("<hjbqzjtxeSs>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjbqzjtxeSs><!--合计-->");
                    }
                    sb.append("</bqzjtxeSs>");
                }

                //纳税调整金额
                if(tvo.getCell("mxXh").equals("7"))
                {
                    // Row 7 carries the tax adjustment amounts for every column.
                    sb.append("<nstze>");
                    {
                        sb.append("<gdzcnstze>").append(getNumStr(tvo.getCell("gdzcJe"))).append("</gdzcnstze><!--固定资产-->");
                        sb.append("<fwjzwnstze>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwnstze><!--房屋建筑物-->");
                        sb.append("<fjhclcjqjxqtScsbnstze>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbnstze><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                        sb.append("<yscjyygQjgjjjnstze>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjnstze><!--与生产经营有关的器具工具家具-->");
                        sb.append("<fjhclcywYsgjnstze>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjnstze><!--飞机、火车、轮船以外的运输工具-->");
                        sb.append("<dzsbnstze>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbnstze><!--电子设备-->");
                        sb.append("<scxswzcnstze>").append(getNumStr(tvo.getCell("scxswzcJe"))).append("</scxswzcnstze><!--生产性生物资产-->");
                        sb.append("<lmlnstze>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlnstze><!--林木类-->");
                        sb.append("<clnstze>").append(getNumStr(tvo.getCell("qlJe"))).append("</clnstze><!--畜类-->");
                        sb.append("<cqdtfynstze>").append(getNumStr(tvo.getCell("cqdtfyJe"))).append("</cqdtfynstze><!--长期待摊费用-->");
                        sb.append("<yzetqzjGdzcGjzcnstze>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzcnstze><!--已足额提取折旧的固定资产的改建支出-->");
                        sb.append("<zrGdzcGjzcnstze>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzcnstze><!--租入固定资产的的改建支出-->");
                        sb.append("<gdzcDxlzcnstze>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzcnstze><!--固定资产大修理支出-->");
                        sb.append("<qtCqdtfynstze>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfynstze><!--其他长期待摊费用-->");
                        sb.append("<wxzcnstze>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzcnstze><!--无形资产-->");
                        sb.append("<yqkttznstze>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttznstze><!--油气勘探投资-->");
                        sb.append("<yqkftznstze>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftznstze><!--油气开发投资-->");
                        // The total tag in this row is named hjnstzeY rather than following the hj
                        // plus row suffix pattern used in the other rows. Keep this exact name
                        // when editing.
                        sb.append("<hjnstzeY>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjnstzeY><!--合计-->");
                    }
                    sb.append("</nstze>");
                }
            }

            // This closes the je element opened before the loop. All the row elements must be
            // appended between these two tags.
            sb.append("</je>");
        }
        sb.append("</body>");

        sb.append("</sbbQysdsNdAZczjTzmxb>");

        // Returns the finished string. The method itself never validates the output against a
        // schema.
        return sb.toString();
    }
}
