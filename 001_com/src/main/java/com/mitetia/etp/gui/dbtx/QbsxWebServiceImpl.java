/*
 * Parses a response XML into three static lists: one SssqSj per body item, one SssqPzxx per nested
 * item block and one SssqPzxxFlzl per sssqflzl block. getDefaultResult is the only public entry
 * point. It replaces all three lists with new empty ones and selects the
 * /tirippackage/returntype/body/item nodes. For each node it reads the item's own tags first, then
 * hands each nested block to a helper that appends to the shared static lists. The helpers copy
 * sjfssj, and for attachments also sssquuid, from the parent item, so the parent must be parsed
 * before its children. Because the lists are static and reassigned on each call, a new call drops
 * earlier results.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 解析返回报文，结果存放在静态列表中
 */
public class QbsxWebServiceImpl {

  /**
   * These hold the results of the latest getDefaultResult call and are null until it first runs;
   * the private helpers add to them, so they only work after getDefaultResult has created the
   * lists.
   */
  public static List<SssqSj> listsjxx;          // 解析出的事项数据
  public static List<SssqPzxx> listpzxx;        // 解析出的凭证信息
  public static List<SssqPzxxFlzl> listpzxxflzl; // 解析出的附列资料


  /**
   * @param nodeStr
   * @return 事项数据
   */
  private static SssqSj getSjjdxmlValue(String nodeStr) {
    // Group 1 is the text of an opening tag and group 2 is the content up to the next closing tag,
    // so "<ks_bz>1</ks_bz><jd_bm>2</jd_bm>" gives (ks_bz, 1) and then (jd_bm, 2); each element
    // needs non-empty content, and tags not named below are ignored.
    Pattern p = Pattern.compile("<(.+?)>(.+?)</.+?>");
    SssqSj sjxx = new SssqSj();
    Matcher m = p.matcher(nodeStr);
    while (m.find()) {
      if (m.group(1).equals("sssqlsh"))
        sjxx.setSssqlsh(m.group(2));
      if (m.group(1).equals("sssquuid"))
        sjxx.setSssquuid(m.group(2));
      if (m.group(1).equals("ks_bz"))
        sjxx.setKs_bz(m.group(2));
      if (m.group(1).equals("sjfssj"))
        sjxx.setSjfssj(Timestamp.valueOf(m.group(2).toString()));
      if (m.group(1).equals("jd_bm"))
        sjxx.setJd_bm(m.group(2));
      if (m.group(1).equals("cyry_js"))
        sjxx.setCyry_js(m.group(2));
      if (m.group(1).equals("cyry_dm"))
        sjxx.setCyrm_dm(m.group(2));
      if (m.group(1).equals("cyjg_dm"))
        sjxx.setCyjg_dm(m.group(2));
      if (m.group(1).equals("sj_bz"))
        sjxx.setSj_bz(m.group(2));
      if (m.group(1).equals("js_bz"))
        sjxx.setJs_bz("null".equals(m.group(2)) ? "" : m.group(2));
      if (m.group(1).equals("sqzt_dm"))
        sjxx.setSqzt_dm(m.group(2));
      if (m.group(1).equals("sjbj_rq") && m.group(2).toString().equals("null"))
        sjxx.setSjbj_rq(null);
      if (m.group(1).equals("zf_bz"))
        sjxx.setZf_bz(!"null".equals(m.group(2)) ? m.group(2) : " ");
      if (m.group(1).equals("dz_bm"))
        sjxx.setDz_bm(!"null".equals(m.group(2)) ? m.group(2) : " ");
    }
    return sjxx;
  }


  /**
   * @param nodeStr
   * @param sjxx
   */
  private static void getPzjdxmlValue(String nodeStr, SssqSj sjxx) {
    Pattern p = Pattern.compile("<(.+?)>(.+?)</.+?>");
    Matcher m = p.matcher(nodeStr);
    SssqPzxx pzxx = new SssqPzxx();
    while (m.find()) {
      if (m.group(1).equals("pzxh"))
        pzxx.setPzxh(m.group(2));
      if (m.group(1).equals("dzbzdszl_dm"))
        pzxx.setDzbdbm(m.group(2));
      if (m.group(1).equals("pzbbh"))
        pzxx.setPzbbh(m.group(2));
      if (m.group(1).equals("qmbw")) {
        // qmbw is Base64-decoded, and the same decoded text is stored as bytes both in qmbw and in
        // bbys.
        pzxx.setQmbw(Base64Util.decode(m.group(2)).getBytes());
        pzxx.setBbys(Base64Util.decode(m.group(2)).getBytes());
      }
      if (m.group(1).equals("jc_bz"))
        pzxx.setJc_bz(m.group(2));
      if (m.group(1).equals("pzwjm"))
        pzxx.setPzwjm(m.group(2));
      if (m.group(1).equals("sssquuid"))
        pzxx.setSssquuid(m.group(2));
    }
    // The voucher takes its time from the parent item, so getSjjdxmlValue must already have run on
    // that item; sssquuid comes from the voucher's own tag instead.
    pzxx.setSjfssj(sjxx.getSjfssj());
    listpzxx.add(pzxx);
  }


  /**
   * 获取默认结果
   * @param xml
   */
  public static void getDefaultResult(String xml) {
    StringUtils.isBlank(xml);
    Matcher m;
    Matcher mflzl;
    listsjxx = new ArrayList<SssqSj>();
    listpzxx = new ArrayList<SssqPzxx>();
    listpzxxflzl = new ArrayList<SssqPzxxFlzl>();
    try {
      // If the selection returns null, all three lists stay empty.
      Object obj = VtdXmlOperateUtil.selectByXpathWithVTDNav(VtdXmlOperateUtil
          .getVTDNav(xml), "/tirippackage/returntype/body/item");
      if (obj != null) {
        // 有多个sssq,每个sssq还有多个凭证
        List<VtdSelectResultWrapper> list = (List<VtdSelectResultWrapper>) obj;
        if (list != null && !list.isEmpty()) {
          for (VtdSelectResultWrapper wrap : list) {
            String str = wrap.getText();
            if (StringUtils.isBlank(str))
              continue;
            // Dropping the first <item> tag, which is the node's own opening tag, leaves only the
            // nested item blocks for the pattern below;
            // "<item><sssqlsh>1</sssqlsh><item><pzxh>2</pzxh></item>" becomes
            // "<sssqlsh>1</sssqlsh><item><pzxh>2</pzxh></item>", which yields one voucher.
            str = str.replaceFirst("<item>", "");
            Pattern p = Pattern.compile("<item>(.+?)</item>",
                Pattern.CASE_INSENSITIVE);
            m = p.matcher(str);
            Pattern pflzl = Pattern.compile("<sssqflzl>(.+?)</sssqflzl>",
                Pattern.CASE_INSENSITIVE);
            mflzl = pflzl.matcher(str);
            // With the voucher and attachment blocks stripped, only item-level tags remain, so
            // their fields such as sssquuid or zf_bz cannot overwrite the item's own values.
            String sjstring = str.replaceAll("<item>.+?</item>", "")
                .replaceAll("<sssqflzl>.+?</sssqflzl>", "");
            // The item fields are read before the blocks so that the helpers can copy sjfssj and
            // sssquuid from sjxx.
            SssqSj sjxx = getSjjdxmlValue(sjstring);
            while (m.find()) {
              getPzjdxmlValue(m.group(1), sjxx);
            }
            while (mflzl.find()) {
              getFlzlxmlValue(mflzl.group(1), sjxx);
            }
            // The item is added only after its vouchers and attachments, so an exception in one of
            // its blocks leaves those blocks' entries in the lists without their item.
            listsjxx.add(sjxx);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return;
  }


  /**
   * @param nodeStr
   * @param sjxx
   */
  private static void getFlzlxmlValue(String nodeStr, SssqSj sjxx) {
    Pattern p = Pattern.compile("<(.+?)>(.+?)</.+?>");
    Matcher m = p.matcher(nodeStr);
    SssqPzxxFlzl pzxxFlzl = new SssqPzxxFlzl();
    // Each matched tag takes at most one branch, and continue skips the remaining name checks.
    while (m.find()) {
      if (m.group(1).equals("flzluuid")) {
        pzxxFlzl.setFlzluuid(m.group(2));
        continue;
      }
      if (m.group(1).equals("flzl_bm")) {
        pzxxFlzl.setFlzl_bm(m.group(2));
        continue;
      }
      if (m.group(1).equals("flzl_fjm")) {
        pzxxFlzl.setJdlj(m.group(2));
        pzxxFlzl.setFlzl_fjm(m.group(2));
        continue;
      }
      if (m.group(1).equals("zllx_dm")) {
        pzxxFlzl.setZllx_dm(m.group(2));
        continue;
      }
      if (m.group(1).equals("sxrq")) {
        pzxxFlzl.setSxrq(!"null".equals(m.group(2)) ? DateUtil.toDate(m
            .group(2)) : null);
        continue;
      }
      if (m.group(1).equals("jzrq")) {
        pzxxFlzl.setJzrq(!"null".equals(m.group(2)) ? DateUtil.toDate(m
            .group(2)) : null);
        continue;
      }
      if (m.group(1).equals("jc_bz")) {
        pzxxFlzl.setJc_bz(!"null".equals(m.group(2)) ? m.group(2) : " ");
        continue;
      }
      if (m.group(1).equals("qd_bm")) {
        pzxxFlzl.setQd_bm(m.group(2));
        continue;
      }
      if (m.group(1).equals("bz")) {
        pzxxFlzl.setBz(m.group(2));
        continue;
      }
      if (m.group(1).equals("bb_bz")) {
        pzxxFlzl.setBb_bz(!"null".equals(m.group(2)) ? m.group(2) : " ");
        continue;
      }
      if (m.group(1).equals("tb_sj")) {
        // tb_sj uses the same timestamp format as sjfssj, and "null" gives a null value.
        pzxxFlzl.setTb_sj(!"null".equals(m.group(2)) ? Timestamp.valueOf(m
            .group(2)) : null);
        continue;
      }
      if (m.group(1).equals("zf_bz")) {
        pzxxFlzl.setZf_bz(!"null".equals(m.group(2)) ? m.group(2) : " ");
        continue;
      }
      if (m.group(1).equals("zsjg_dm")) {
        pzxxFlzl.setZsjg_dm(m.group(2));
        continue;
      }
      if (m.group(1).equals("gljg_dm")) {
        pzxxFlzl.setGljg_dm(m.group(2));
        continue;
      }
      if (m.group(1).equals("xzqh_dm")) {
        pzxxFlzl.setXzqh_dm(m.group(2));
        continue;
      }
    }
    // Attachments take both sssquuid and sjfssj from the parent item, while vouchers read sssquuid
    // from their own tag.
    pzxxFlzl.setSssquuid(sjxx.getSssquuid());
    pzxxFlzl.setSjfssj(sjxx.getSjfssj());
    listpzxxflzl.add(pzxxFlzl);
  }
}
