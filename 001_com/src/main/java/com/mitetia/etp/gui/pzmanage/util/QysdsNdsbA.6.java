package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;
import java.util.List;

public class QysdsNdsbA extends AbstractBcpzService {

    /**
     * 获得所得税申报XML
     */
    private String getSbbQysdsNdAMbksmxb(List tzmxlb)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<sbbQysdsNdAMbksmxb><head><publicHead>");
        sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append(
			"</nsrsbh>");
        sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append(
			"</nsrmc>");
        sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
        // The filler name and print password are always sent as empty elements, not omitted.
        sb.append("<tbr>").append("").append("</tbr>");
        sb.append("<sssq>");
        sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
        sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
        sb.append("</sssq>");
        sb.append("<dymm>").append("").append("</dymm>");
        sb.append("</publicHead></head><body>");

        String hj = "";
        // Elements are appended in list order, not sorted by mxXh. A list holding rows 6 then 1
        // produces bn before dyn, so the caller must supply rows in the order the schema expects.
        for (int i = 0; i < tzmxlb.size(); i++)
        {
            VO tvo = (VO) tzmxlb.get(i);

            // The six row types do not carry the same columns. Each later type drops one more
            // earlier-year offset column. "1" writes the fourth- to first-prior-year offsets, "2"
            // starts at the third, "3" at the second, "4" only the first, and "5" and "6" write
            // none. Only "1" omits the carry-forward column. When adding a field, keep each
            // block's tag suffix (dyn, den, dsn, dsin, dwn, bn) matching its wrapper element.
            if (tvo.getCell("mxXh").equals("1"))
            {
                sb.append("<dyn>");
                sb.append("<nddyn>").append(getNumStr(tvo.getCell("nd"))).append(
					"</nddyn><!--年度-->");
                sb.append("<yleksedyn>").append(
					getNumStr(tvo.getCell("kshyleJe"))).append(
					"</yleksedyn><!--盈利额或亏损额-->");
                sb.append("<hbflZrkmbksedyn>").append(
					getNumStr(tvo.getCell("kmbkseJe"))).append(
					"</hbflZrkmbksedyn><!--合并分立企业转入可弥补亏损额-->");
                sb.append("<dnkmbSdedyn>").append(
					getNumStr(tvo.getCell("dnkmbsdeJe"))).append(
					"</dnkmbSdedyn><!--当年可弥补的所得额-->");
                sb.append("<qsnksmbedyn>").append(
					getNumStr(tvo.getCell("ykndksmbe4Je"))).append(
					"</qsnksmbedyn><!--前四年度亏损弥补额-->");
                sb.append("<qsannksmbedyn>").append(
					getNumStr(tvo.getCell("ykndksmbe3Je"))).append(
					"</qsannksmbedyn><!--前三年度亏损弥补额-->");
                sb.append("<qenksmbedyn>").append(
					getNumStr(tvo.getCell("ykndksmbe2Je"))).append(
					"</qenksmbedyn><!--前二年度亏损弥补额-->");
                sb.append("<qynksmbedyn>").append(
					getNumStr(tvo.getCell("ykndksmbe1Je"))).append(
					"</qynksmbedyn><!--前一年度亏损弥补额-->");
                sb.append("<hjksmbedyn>").append(
					getNumStr(tvo.getCell("ykndksmbhjJe"))).append(
					"</hjksmbedyn><!--合计亏损弥补额-->");
                sb.append("<bndmbyqksedyn>").append(
					getNumStr(tvo.getCell("bndsjmbksdyqndkseJe"))).append(
					"</bndmbyqksedyn><!--本年度实际弥补的以前年度亏损额-->");
                sb.append("</dyn>");
            }
            // These checks are separate ifs, not else-ifs. A row still matches at most one of them
            // because mxXh holds a single value.
            if (tvo.getCell("mxXh").equals("2"))
            {
                sb.append("<den>");
                sb.append("<ndden>").append(getNumStr(tvo.getCell("nd"))).append(
					"</ndden><!--年度-->");
                sb.append("<ylekseden>").append(
					getNumStr(tvo.getCell("kshyleJe"))).append(
					"</ylekseden><!--盈利额或亏损额-->");
                sb.append("<hbflZrkmbkseden>").append(
					getNumStr(tvo.getCell("kmbkseJe"))).append(
					"</hbflZrkmbkseden><!--合并分立企业转入可弥补亏损额-->");
                sb.append("<dnkmbSdeden>").append(
					getNumStr(tvo.getCell("dnkmbsdeJe"))).append(
					"</dnkmbSdeden><!--当年可弥补的所得额-->");
                // Row type 2 has no fourth-prior-year offset, so the first offset column written
                // here is ykndksmbe3Je.
                sb.append("<qsannksmbeden>").append(
					getNumStr(tvo.getCell("ykndksmbe3Je"))).append(
					"</qsannksmbeden><!--前三年度亏损弥补额-->");
                sb.append("<qenksmbeden>").append(
					getNumStr(tvo.getCell("ykndksmbe2Je"))).append(
					"</qenksmbeden><!--前二年度亏损弥补额-->");
                sb.append("<qynksmbeden>").append(
					getNumStr(tvo.getCell("ykndksmbe1Je"))).append(
					"</qynksmbeden><!--前一年度亏损弥补额-->");
                sb.append("<hjksmbeden>").append(
					getNumStr(tvo.getCell("ykndksmbhjJe"))).append(
					"</hjksmbeden><!--合计亏损弥补额-->");
                sb.append("<bndmbyqkseden>").append(
					getNumStr(tvo.getCell("bndsjmbksdyqndkseJe"))).append(
					"</bndmbyqkseden><!--本年度实际弥补的以前年度亏损额-->");
                sb.append("<kjzyhmbkseden>").append(
					getNumStr(tvo.getCell("kjzyhndmbkseJe"))).append(
					"</kjzyhmbkseden><!--可结转以后年度弥补的亏损额-->");
                sb.append("</den>");
            }

            if (tvo.getCell("mxXh").equals("3"))
            {
                sb.append("<dsn>");
                sb.append("<nddsn>").append(getNumStr(tvo.getCell("nd"))).append(
					"</nddsn><!--年度-->");
                sb.append("<yleksedsn>").append(
					getNumStr(tvo.getCell("kshyleJe"))).append(
					"</yleksedsn><!--盈利额或亏损额-->");
                sb.append("<hbflZrkmbksedsn>").append(
					getNumStr(tvo.getCell("kmbkseJe"))).append(
					"</hbflZrkmbksedsn><!--合并分立企业转入可弥补亏损额-->");
                sb.append("<dnkmbSdedsn>").append(
					getNumStr(tvo.getCell("dnkmbsdeJe"))).append(
					"</dnkmbSdedsn><!--当年可弥补的所得额-->");

                // Row type 3 starts at the second-prior-year offset. Both the fourth- and
                // third-prior-year columns are left out.
                sb.append("<qenksmbedsn>").append(
					getNumStr(tvo.getCell("ykndksmbe2Je"))).append(
					"</qenksmbedsn><!--前二年度亏损弥补额-->");
                sb.append("<qynksmbedsn>").append(
					getNumStr(tvo.getCell("ykndksmbe1Je"))).append(
					"</qynksmbedsn><!--前一年度亏损弥补额-->");
                sb.append("<hjksmbedsn>").append(
					getNumStr(tvo.getCell("ykndksmbhjJe"))).append(
					"</hjksmbedsn><!--合计亏损弥补额-->");
                sb.append("<bndmbyqksedsn>").append(
					getNumStr(tvo.getCell("bndsjmbksdyqndkseJe"))).append(
					"</bndmbyqksedsn><!--本年度实际弥补的以前年度亏损额-->");
                sb.append("<kjzyhmbksedsn>").append(
					getNumStr(tvo.getCell("kjzyhndmbkseJe"))).append(
					"</kjzyhmbksedsn><!--可结转以后年度弥补的亏损额-->");
                sb.append("</dsn>");
            }

            if (tvo.getCell("mxXh").equals("4"))
            {
                sb.append("<dsin>");
                sb.append("<nddsin>").append(getNumStr(tvo.getCell("nd"))).append(
					"</nddsin><!--年度-->");
                sb.append("<yleksedsin>").append(
					getNumStr(tvo.getCell("kshyleJe"))).append(
					"</yleksedsin><!--盈利额或亏损额-->");
                sb.append("<hbflZrkmbksedsin>").append(
					getNumStr(tvo.getCell("kmbkseJe"))).append(
					"</hbflZrkmbksedsin><!--合并分立企业转入可弥补亏损额-->");
                sb.append("<dnkmbSdedsin>").append(
					getNumStr(tvo.getCell("dnkmbsdeJe"))).append(
					"</dnkmbSdedsin><!--当年可弥补的所得额-->");
                // Row type 4 writes only the first-prior-year offset before the total.
                sb.append("<qynksmbedsin>").append(
					getNumStr(tvo.getCell("ykndksmbe1Je"))).append(
					"</qynksmbedsin><!--前一年度亏损弥补额-->");
                sb.append("<hjksmbedsin>").append(
					getNumStr(tvo.getCell("ykndksmbhjJe"))).append(
					"</hjksmbedsin><!--合计亏损弥补额-->");
                sb.append("<bndmbyqksedsin>").append(
					getNumStr(tvo.getCell("bndsjmbksdyqndkseJe"))).append(
					"</bndmbyqksedsin><!--本年度实际弥补的以前年度亏损额-->");
                sb.append("<kjzyhmbksedsin>").append(
					getNumStr(tvo.getCell("kjzyhndmbkseJe"))).append(
					"</kjzyhmbksedsin><!--可结转以后年度弥补的亏损额-->");
                sb.append("</dsin>");
            }

            if (tvo.getCell("mxXh").equals("5"))
            {
                sb.append("<dwn>");
                sb.append("<nddwn>").append(getNumStr(tvo.getCell("nd"))).append(
					"</nddwn><!--年度-->");
                sb.append("<yleksedwn>").append(
					getNumStr(tvo.getCell("kshyleJe"))).append(
					"</yleksedwn><!--盈利额或亏损额-->");
                sb.append("<hbflZrkmbksedwn>").append(
					getNumStr(tvo.getCell("kmbkseJe"))).append(
					"</hbflZrkmbksedwn><!--合并分立企业转入可弥补亏损额-->");
                sb.append("<dnkmbSdedwn>").append(
					getNumStr(tvo.getCell("dnkmbsdeJe"))).append(
					"</dnkmbSdedwn><!--当年可弥补的所得额-->");
                // Row type 5 has no per-year offset columns, only the total, the actual offset and
                // the carry-forward amount.
                sb.append("<hjksmbedwn>").append(
					getNumStr(tvo.getCell("ykndksmbhjJe"))).append(
					"</hjksmbedwn><!--合计亏损弥补额-->");
                sb.append("<bndmbyqksedwn>").append(
					getNumStr(tvo.getCell("bndsjmbksdyqndkseJe"))).append(
					"</bndmbyqksedwn><!--本年度实际弥补的以前年度亏损额-->");
                sb.append("<kjzyhmbksedwn>").append(
					getNumStr(tvo.getCell("kjzyhndmbkseJe"))).append(
					"</kjzyhmbksedwn><!--可结转以后年度弥补的亏损额-->");
                sb.append("</dwn>");
            }

            if (tvo.getCell("mxXh").equals("6"))
            {
                sb.append("<bn>");
                sb.append("<ndbn>").append(getNumStr(tvo.getCell("nd"))).append(
					"</ndbn><!--年度-->");
                sb.append("<yleksebn>").append(
					getNumStr(tvo.getCell("kshyleJe"))).append(
					"</yleksebn><!--盈利额或亏损额-->");
                sb.append("<hbflZrkmbksebn>").append(
					getNumStr(tvo.getCell("kmbkseJe"))).append(
					"</hbflZrkmbksebn><!--合并分立企业转入可弥补亏损额-->");
                sb.append("<dnkmbSdebn>").append(
					getNumStr(tvo.getCell("dnkmbsdeJe"))).append(
					"</dnkmbSdebn><!--当年可弥补的所得额-->");
                // Row type 6 is the current year. It has neither per-year offsets nor a total
                // offset column, only the actual offset and the carry-forward amount.
                sb.append("<bndmbyqksebn>").append(
					getNumStr(tvo.getCell("bndsjmbksdyqndkseJe"))).append(
					"</bndmbyqksebn><!--本年度实际弥补的以前年度亏损额-->");
                sb.append("<kjzyhmbksebn>").append(
					getNumStr(tvo.getCell("kjzyhndmbkseJe"))).append(
					"</kjzyhmbksebn><!--可结转以后年度弥补的亏损额-->");
                sb.append("</bn>");

                // The carry-forward total in the closing hj section comes only from a row whose
                // mxXh is "6". If several such rows exist, the last one in the list wins. If none
                // exists, the hj element is written empty.
                hj = getNumStr(tvo.getCell("kjzyhndmbkseJe"));
            }
        }

        // The hj section is always written, even when tzmxlb is empty, so the document keeps the
        // same outer shape.
        sb.append("<hj>");
        sb.append("<kjzYhndmbKsehj>").append(hj).append(
			"</kjzYhndmbKsehj>\t<!--可结转以后年度弥补的亏损额合计-->");

        sb.append("</hj></body></sbbQysdsNdAMbksmxb>");

        return sb.toString();
    }

}
