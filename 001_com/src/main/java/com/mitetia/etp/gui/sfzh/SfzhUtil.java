/*
 * Answers filing-status questions about SbztVO records: whether a status code counts as declared
 * (sfysb), whether the previous or next period of the same item is declared, whether the
 * financial-statement items of recent periods are declared, and whether a CA user's opening time
 * matches a period. Session values such as the server date, djxh, CA flag and CA opening time come
 * from static CurrentUser accessors, and local records come from SpringBeanManager.sfzhService.
 * When local rows are missing, several checks call SfzhSyncTimer.syncAllData for a yyyyMM period,
 * and some then query again, so the sync must finish before the second query. Deadlines and
 * paper-submission status come from the remote service through PubWebServiceImpl: request XML is
 * built, set, sent with processRequest, and the result is read by XPath.
 */
package com.mitetia.etp.gui.sfzh;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.sjtb.Sjtb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.NfGsdkdjHzsbbVO;
import com.mitetia.etax.bizimpl.sfzh.model.DmSbCwbb2sbbglgz;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.bizimpl.sjtb.service.SjtbServiceImpl;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSyncTimer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds no instance state; every method is static, and only the logger is shared.
 */
public class SfzhUtil {

  private static final Logger logger = Logger.getLogger(SfzhUtil.class);

  /**
   * Accepts exactly five status codes: 31, 33, 51, 52 and 53. Most checks below use this test to
   * decide whether a row is declared. A null sbzt throws NullPointerException, because equals is
   * called on it.
   */
  public static boolean sfysb(String sbzt) {
    if (sbzt.equals("31") || sbzt.equals("51") || sbzt.equals("52") || sbzt.equals("53")
        || sbzt.equals("33")) {
      return true;
    }
    return false;
  }



  /**
   * 
   * @param isdq 是否是当期
   * @return
   */
  public static boolean isDyssqsbSz(SbztVO svo, boolean isdq) {
    boolean res = false;
    if (isdq) {
      if (svo.getNsqxdm().equals("20")) {

      }
    }
    return res;
  }

  public static boolean chkShowFhdszsbKjqysds(SbztVO svo) {
    return true;
  }

  /**
   * 
   * @param zsqj 将要申报的期间
   * @return
   */
  public static boolean needTbsj(String zsqj) {
    boolean isneed = false;
    if (isBqSq(zsqj)) {// 如果是本期、上期、下期 都需要同步
      isneed = true;
    } else {// 不是本期、上期、下期的话则查看是否存在未申报的数据，如果未申报 则需要同步
      // The query asks for rows in period zsqj for this djxh whose status is not one of 31, 52, 53
      // or 51. Any such row means the period still needs a sync.
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("nsqj", zsqj);
      map.put("djxh", CurrentUser.get_Djxh());
      List<String> ztlist = new ArrayList<String>();
      ztlist.add("31");
      ztlist.add("52");
      ztlist.add("53");
      ztlist.add("51");
      map.put("notinsqztdm", ztlist);
      List<SbztVO> volist = SpringBeanManager.sfzhService.querySbztData(map);
      if (volist != null && !volist.isEmpty()) {// 存在则同步一次
        isneed = true;
      }
    }

    return isneed;
  }

  /**
   * 判断申请期间是否为当期上期下期；
   * 
   * @param zsqj
   * @return boolean表示
   */
  private static boolean isBqSq(String zsqj) {
    boolean isBqSq = false;
    Calendar ca = Calendar.getInstance();
    ca.setTime(CurrentUser.get_ServerDate());
    // The calendar moves forward one month for the next period, then back one month at a time for
    // the current and previous periods. For a March server date this gives April, March and
    // February. For January, Calendar rolls the previous period back to December of the year
    // before.
    ca.add(Calendar.MONTH, 1);

    String xq = DateUtil.format(ca.getTime(), "yyyyMM");

    ca.add(Calendar.MONTH, -1);
    String dq = DateUtil.format(ca.getTime(), "yyyyMM");

    ca.add(Calendar.MONTH, -1);
    String sq = DateUtil.format(ca.getTime(), "yyyyMM");
    if (zsqj.equals(dq) || zsqj.equals(sq) || zsqj.equals(xq)) {
      isBqSq = true;
    }
    return isBqSq;
  }

  /**
   * 查询申报期限或者缴款期限
   * 
   * @param vo
   * @param type 1申报，2缴款
   * @return
   */
  public static String getSbqxOrJkqx(SbztVO vo, String type) {
    String qx = "";
    try {
      PubWebServiceImpl impl = new PubWebServiceImpl("zhsbinit", "SBZS");
      Map<String, String> params = new HashMap<>();
      params.put("ywlx", type);// 1是申报期限,2是缴款期限
      params.put("ssqq", DateUtil.format(vo.getSssqq()));
      params.put("ssqz", DateUtil.format(vo.getSssqz()));
      // With a type other than "1" or "2", no sbjkdm is sent, and the else branch below reads
      // jkqx.
      if ("2".equals(type)) {// 获取缴款期限时传入缴款代码
        // trim on a null code throws NullPointerException, which reaches the caller because the
        // outer catch only handles AxisFault.
        params.put("sbjkdm", vo.getJkqxdm().trim());
      } else if ("1".equals(type)) {// 获取申报期限时传入申报代码
        params.put("sbjkdm", vo.getSbqxdm().trim());
      }
      params.put("gljgdm", vo.getSwjgdm().trim());
      params.put("sbqxdm", vo.getSbqxdm().trim());
      params.put("sssx_dm", vo.getSssxbm().trim());
      // The XML must be built from the finished params and set before processRequest. getResult is
      // read only after a successful call.
      String reqxml = impl.getDefaultRequestXML(params);
      impl.setRequestXml(reqxml);
      boolean processRes = impl.processRequest();
      if (processRes == true) {
        String resString = impl.getResult();
        try {
          if ("1".equals(type)) {
            qx = (String) VtdXmlOperateUtil.selectByXpath(resString,
                "/tirippackage/returntype/body/item/sbqx");

          } else {
            qx = (String) VtdXmlOperateUtil.selectByXpath(resString,
                "/tirippackage/returntype/body/item/jkqx");
          }
        } catch (Exception e) {
          logger.error("获取" + ("1".equals(type) ? "申报" : "缴款") + "期限失败，错误：" + e.getMessage());
        }

      }
    } catch (AxisFault e) {
      logger.error("获取" + ("1".equals(type) ? "申报" : "缴款") + "期限失败，错误：" + e.getMessage());
    }
    return qx;
  }

  /**
   * 检查会计报表是否已申报
   * 
   * @return
   */
  public static boolean jcCwbbSfgl() {
    if (CurrentUser.get_CAUser().trim().equals("1")) {// CA用户直接通过
      return true;
    } else {
      // 根据模板查询会计报表
      List<DmSbCwbb2sbbglgz> glgzlist = SpringBeanManager.sfzhService.querySbbglgz();
      // 根据报表种类查询其截止日期
      String zzrq = getCwbbZzrq(glgzlist);
      // 查询这个期间是否存在数据
      Map<String, Object> param = new HashMap<>();
      param.put("djxh", CurrentUser.get_Djxh());
      // This pattern is "yyyyMMdd", the same as the later parse. Both queries use this
      // parsed value.
      param.put("sssqz", DateUtil.toDate(zzrq, "yyyyMMdd"));
      List<SbztVO> list = SpringBeanManager.sfzhService.queryYsbjlBySssqz(param);
      // If nothing exists locally, it syncs the period one month after the period end and then
      // queries again. A period end in June, for example, syncs July's yyyyMM.
      if (list == null || list.isEmpty()) {// 如果不存在数据则进行数据同步操作
        // 先计算期间
        Calendar ca = Calendar.getInstance();
        ca.setTime(DateUtil.toDate(zzrq, "yyyyMMdd"));
        ca.add(Calendar.MONTH, 1);
        String nsqj = DateUtil.format(ca.getTime(), "yyyyMM");
        SfzhSyncTimer timer = new SfzhSyncTimer();
        timer.syncAllData(nsqj);
      }
      // This second query runs even when the first query found rows, so it also picks up whatever
      // the sync just stored.
      list = SpringBeanManager.sfzhService.queryYsbjlBySssqz(param);
      boolean res = true;
      // The result fails as soon as one row is not declared. It passes when every row is declared,
      // and also when no rows exist even after the sync.
      if (list != null && !list.isEmpty()) {// 存在的话，验证是否申报，如果存在未申报的数据，则验证不通过
        for (SbztVO vo : list) {
          if (!sfysb(vo.getSbztdm())) {
            res = false;
            return res;
          }
        }
      }
      return res;
    }

  }

  /**
   * 上期申报是否已申报
   * 
   * @param vo
   * @return
   */
  public static boolean sssxSqsfsb(SbztVO vo) {
    boolean res = false;
    Map<String, Object> param = new HashMap<>();
    List<String> sxbms = getCxsxbmList(vo.getSssxbm());
    if (sxbms == null || sxbms.isEmpty()) {
      return true;
    } else {
      param.put("sssxbm", sxbms);

      param.put("djxh", vo.getDjxh());
      List<String> sq = DateUtil.getSq(DateUtil.format(vo.getSssqq()), DateUtil.format(vo.getSssqz()));
      String sqsssqq = sq.get(0);
      String sqsssqz = sq.get(1);
      param.put("sxqsssqq", DateUtil.toDate(sqsssqq));
      param.put("sxqsssqz", DateUtil.toDate(sqsssqz));
      List<SbztVO> vos = SpringBeanManager.sfzhService.queryCwbbSxqsj(param);
      if (vos == null || vos.isEmpty()) {
        res = true;
      } else {
        for (SbztVO sqvo : vos) {
          // Voided rows (zfbz "1") are skipped. A null zfbz throws NullPointerException, because
          // equals is called on it.
          if (sqvo.getZfbz().equals("1")) {
            continue;
          }
          if (sfysb(sqvo.getSbztdm())) {
            res = true;
            break;
          }
        }
      }
    }
    return res;
  }

  /**
   * 获取非CA用户报送纸质的状态；
   * 
   * @param vo
   * @return
   */
  public static String isNcaBszt(SbztVO vo) {
    String bszt = null;
    try {
      PubWebServiceImpl impl = new PubWebServiceImpl("zhsbinit", "SBZS");

      Map<String, String> param = new HashMap<>();
      param.put("ywlx", "5");
      param.put("ssqq", "");
      param.put("ssqz", "");
      List<String> sq = DateUtil.getSq(DateUtil.format(vo.getSssqq()), DateUtil.format(vo.getSssqz()));
      param.put("sssxbm", vo.getSssxbm());
      param.put("djxh", vo.getDjxh());
      param.put("sxqsssqq", sq.get(0));
      param.put("sxqsssqz", sq.get(1));
      String reqxml = impl.getDefaultRequestXML(param);
      impl.setRequestXml(reqxml);
      boolean processRes = impl.processRequest();
      if (processRes) {
        String resString = impl.getResult();
        String rtncode = (String) VtdXmlOperateUtil.selectByXpath(resString,
            "/tirippackage/returntype/rtncode");
        // A null return code, or the code 99999999, copies returnmessage into CurrentUser's error
        // message and returns null.
        if (rtncode == null || "99999999".equals(rtncode)) {// 出现错误
          CurrentUser.setErrorMsg((String) VtdXmlOperateUtil.selectByXpath(resString,
              "/tirippackage/returntype/returnmessage"));
          return bszt;
        }
        bszt = (String) VtdXmlOperateUtil.selectByXpath(resString,
            "/tirippackage/returntype/body/item/bszt");
      } else {
        // A failed call also sets an error message and returns null. Exceptions are only logged,
        // so callers must treat null as "unknown".
        CurrentUser.setErrorMsg("调用局端异常！");
      }
    } catch (Exception e) {
      logger.error("获取非CA用户报送纸质状态失败，错误：" + e);
    }
    return bszt;
  }

  /**
   * 根据主表中的实际税务机关 获取当期申请的期间信息
   * 
   * @param svo 需要查询的主表数据
   * @return
   */
  public static SbztVO getDqssqj(SbztVO svo) {
    return SpringBeanManager.sfzhService.querySxdqssq(svo);
  }

  /**
   * sssxXqsfsb 下期申报是否已申报
   * 
   * @param vo
   * @return
   */
  public static boolean sssxXqsfsb(SbztVO vo) {
    boolean res = false;
    Map<String, Object> param = new HashMap<>();
    List<String> sxbms = getCxsxbmList(vo.getSssxbm());
    if (sxbms == null || sxbms.isEmpty()) {
      return false;
    } else {
      param.put("sssxbm", sxbms);

      param.put("djxh", vo.getDjxh());
      List<String> xq = DateUtil.getXq(DateUtil.format(vo.getSssqq()), DateUtil.format(vo.getSssqz()));
      String xqsssqq = xq.get(0);
      String xqsssqz = xq.get(1);
      param.put("sxqsssqq", DateUtil.toDate(xqsssqq));
      param.put("sxqsssqz", DateUtil.toDate(xqsssqz));
      List<SbztVO> vos = SpringBeanManager.sfzhService.queryCwbbSxqsj(param);
      if (vos == null || vos.isEmpty()) {
        res = false;
      } else {
        for (SbztVO sqvo : vos) {
          if (sqvo.getZfbz().equals("1")) {
            continue;
          }
          if (sfysb(sqvo.getSbztdm())) {
            res = true;
            break;
          }
        }
      }
    }
    return res;
  }

  /**
   * Maps an item code to the item codes whose neighbouring periods are checked. SXA061001012 maps
   * to itself. Any of the twenty financial-statement codes maps to all twenty. Any other code maps
   * to itself.
   */
  private static List<String> getCxsxbmList(String sssxbm) {
    List<String> sxbmlist = new ArrayList<>();
    // The returned list always holds at least one code. A null sssxbm throws here.
    if (sssxbm.equals("SXA061001012")) {// 该事项只查询自身
      sxbmlist.add("SXA061001012");
    } else if ("SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036".contains(sssxbm)) {// 会计报表，按全部会计报表事项查询
      String[] cwbbs = "SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036".split(",");
      for (String cwbb : cwbbs) {
        sxbmlist.add(cwbb);
      }
    } else {
      // 非特殊情况直接验证当前申请项目的期间
      sxbmlist.add(sssxbm);
    }
    return sxbmlist;
  }

  /**
   * 根据报表归集日期表，查找对应的财务报表的最晚日期
   * 
   * @param glgzlist
   * @return
   */
  private static String getCwbbZzrq(List<DmSbCwbb2sbbglgz> glgzlist) {
    Calendar ca = Calendar.getInstance();
    ca.setTime(CurrentUser.get_ServerDate());

    int month = ca.get(Calendar.MONTH) + 1;
    int year = ca.get(Calendar.YEAR);

    String zzrq = "";
    for (DmSbCwbb2sbbglgz glgz : glgzlist) {
      String sbqsrq = glgz.getSbrq_qsrq();
      String sbzzrq = glgz.getSbrq_zzrq();

      int mq = Integer.parseInt(sbqsrq.substring(0, 2));
      int mz = Integer.parseInt(sbzzrq.substring(0, 2));
      // The first rule whose month window contains the current month wins, so rule order matters.
      if (month >= mq && month <= mz) {
        zzrq = glgz.getCwbb_zzrq();
        break;
      } else {
        // A rule whose start month is 11 also matches January, covering a window that crosses the
        // year end.
        if ((month >= 11 || month == 1) && mq == 11) {
          zzrq = glgz.getCwbb_zzrq();
          break;
        }
      }
    }
    // Example: in February, a rule giving 1231 yields the previous year plus 1231. If no rule
    // matches, zzrq stays empty and only the four-digit year is returned.
    if ((zzrq.equals("0930") || zzrq.equals("1231")) && month <= 4) {// 如果是9月底或者年底，并且当前月不大于4，则减去一年
      year--;
    }
    return year + zzrq;
  }

  /**
   * 判断指定时间是否已经到期
   * 
   * @param sbqx
   * @return
   */
  public static boolean sfcq(String sbqx) {
    Calendar serverDate = Calendar.getInstance();
    serverDate.setTime(CurrentUser.get_ServerDate());
    serverDate.set(Calendar.HOUR_OF_DAY, 0);
    serverDate.clear(Calendar.MINUTE);
    serverDate.clear(Calendar.SECOND);
    serverDate.clear(Calendar.MILLISECOND);
    Calendar sbqxCal = Calendar.getInstance();
    sbqxCal.setTime(DateUtil.toDate(sbqx));
    if (serverDate.after(sbqxCal)) {
      return true;
    }
    return false;
  }

  /**
   * 查询指定税务事项的申报期限和缴款期限
   * 
   * @param vo 查询的主表数据
   * @param type 1申报，2缴款
   * @return 包含期限(qx)、表单同步结果(bdtb)和申报标识(sbtype)
   */
  public static Map<String, String> getQxSbbsb(SbztVO vo, String type) {
    Map<String, String> result = new HashMap<>();
    try {
      Map<String, String> params = new HashMap<>();
      params.put("glbm", vo.getSssxbm());
      PubWebServiceImpl impl = new PubWebServiceImpl("queryDataBsbSbjkQx", "CX");
      params.put("ywlx", type);// 1是申报期限,2是缴款期限
      params.put("ssqq", DateUtil.format(vo.getSssqq()));
      params.put("ssqz", DateUtil.format(vo.getSssqz()));
      if ("2".equals(type)) {// 获取缴款期限时传入缴款代码
        params.put("sbjkdm", vo.getJkqxdm().trim());
      } else if ("1".equals(type)) {// 获取申报期限时传入申报代码
        params.put("sbjkdm", vo.getSbqxdm().trim());
      }
      params.put("gljgdm", vo.getSwjgdm().trim());
      params.put("sbqxdm", vo.getSbqxdm().trim());
      params.put("sssx_dm", vo.getSssxbm().trim());

      String reqxml = impl.getDefaultRequestXML(params);

      // The local form info is looked up with the same params. Its BBH, if present, becomes bbh.
      Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
      String bbh = "";
      if (bdinfo != null && !bdinfo.isEmpty()) {
        bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo.get("BBH"));
        params.put("dzbdbm", vo.getSssxbm());
      }
      params.put("bbh", bbh);
      // Each updateNode call adds one child under businesscontent of the default request XML. bbh
      // is added only when it is not blank, and sftbdzbd is always true.
      reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<methodtype>doTbDzbd</methodtype>",
          "/tirippackage/businesscontent");// 设置methodtype
      reqxml = VtdXmlOperateUtil.updateNode(reqxml,
          "<nsrbm>" + CurrentUser.get_Djxh() + "</nsrbm>", "/tirippackage/businesscontent");// 设置纳税人编码
      // 此处如果有bbh的话则传入bbh
      if (StringUtils.isNotBlank(bbh)) {
        reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<bbh>" + bbh + "</bbh>",
            "/tirippackage/businesscontent");// 设置bbh
      }
      reqxml = VtdXmlOperateUtil.updateNode(reqxml,
          "<glbm>" + vo.getSssxbm() + "</glbm>", "/tirippackage/businesscontent");// 设置glbm
      // 传入sftbdzbd参数
      reqxml = VtdXmlOperateUtil.updateNode(reqxml, "<sftbdzbd>true</sftbdzbd>",
          "/tirippackage/businesscontent");

      impl.setRequestXml(reqxml);
      boolean processRes = impl.processRequest();
      String qx = "";
      if (processRes) {
        String resString = impl.getResult();
        try {
          if ("1".equals(type)) {
            qx = (String) VtdXmlOperateUtil.selectByXpath(resString,
                "/tirippackage/returntype/body/item/sbqx");
          } else {
            qx = (String) VtdXmlOperateUtil.selectByXpath(resString,
                "/tirippackage/returntype/body/item/jkqx");
          }
          // bdtb is parsed from the same reply as the deadline. If either read throws, qx may stay
          // empty and bdtb is left out.
          String bdresult = Sjtb.getDoTbDzbdResult(resString, vo.getSssxbm());
          int bdtb = SjtbServiceImpl.getTbDzbdRes(bdresult, vo.getSssxbm());
          result.put("bdtb", bdtb + "");
        } catch (Exception e) {
          logger.error("获取" + ("1".equals(type) ? "申报" : "缴款") + "期限失败，错误：" + e.getMessage());
        }
      }
      result.put("qx", qx);
      // "2" is only the starting value; both branches below overwrite it. A declared or voided vo
      // gives "1". Otherwise a local search for a non-voided, declared row for the same taxpayer,
      // item, sssqq and pane tax-office string gives "1" if one is found and "0" if not.
      String sbbsb = "2";
      if (sfysb(vo.getSbztdm()) || vo.getZfbz().equals("1")) {// 已申报或作废证明是申报
        sbbsb = "1";
      } else {
        Map<String, Object> map = new HashMap<>();
        map.put("djxh", vo.getDjxh());
        List<String> sssxdm = new ArrayList<>();
        sssxdm.add(vo.getSssxbm());
        map.put("sssxdm", sssxdm);
        List<String> sqztdm = new ArrayList<>();
        sqztdm.add("31");
        sqztdm.add("33");
        sqztdm.add("51");
        sqztdm.add("52");
        sqztdm.add("53");
        map.put("sqztdm", sqztdm);
        map.put("zfbz", "0");
        map.put("sssqq", vo.getSssqq());
        map.put("swjgdm", SfzhPane.sfzhpane.getSwjgStr());
        List<SbztVO> volist = SpringBeanManager.sfzhService.querySbztData(map);
        if (volist != null && !volist.isEmpty()) {
          sbbsb = "1";
        } else {
          sbbsb = "0";
        }
      }
      result.put("sbtype", sbbsb);
    } catch (Exception e) {
      logger.error("获取" + ("1".equals(type) ? "申报" : "缴款") + "期限失败，错误：" + e.getMessage());
    }
    return result;
  }

  /**
   * 获取申报标识符
   * 
   * @param vo
   * @return
   */
  public static String getSbBsbVal(SbztVO vo) {
    String sbbsb = "2";
    if (sfysb(vo.getSbztdm()) || vo.getZfbz().equals("1")) {// 已申报或作废证明是申报
      sbbsb = "1";
    } else {
      sbbsb = "0";
    }
    return sbbsb;
  }

  /**
   * 判断是否是最早期的申请期限
   * 
   * @param vo
   * @return
   */
  public static boolean isMinQjSx(SbztVO vo) {
    boolean isMIn = false;
    Date mindate = SpringBeanManager.sfzhService.queryMinDate(vo);
    if (mindate != null) {
      if (DateUtil.format(mindate).equals(DateUtil.format(vo.getSssqq()))) {
        isMIn = true;
      }
    }
    return isMIn;
  }

  /**
   * 判断本期的事项上一个月是否存在数据,如果不存在则同步一个月的数据。为了后面操作的时候检查查询上期和下期数据
   * 
   * @param vo
   */
  public static void getSqsj(SbztVO vo) {
    Map<String, Object> param = new HashMap<>();
    List<String> sxlist = getCxsxbmList(vo.getSssxbm());
    if (sxlist == null || sxlist.isEmpty()) {
      return;
    } else {
      param.put("sssxbm", sxlist);
      param.put("djxh", vo.getDjxh());
      String nsqj = vo.getNsqj();
      Calendar ca = Calendar.getInstance();
      ca.setTime(DateUtil.toDate(nsqj + "01", "yyyyMMdd"));
      ca.add(Calendar.MONTH, -1);
      nsqj = DateUtil.format(ca.getTime(), "yyyyMM");
      param.put("nsqj", nsqj);
      List<SbztVO> vos = SpringBeanManager.sfzhService.queryCwbbSxqsj(param);
      if (vos == null || vos.isEmpty()) {// 如果未同步到数据，则进行同步操作
        SfzhSyncTimer timer = new SfzhSyncTimer();
        timer.syncAllData(nsqj);
      }
    }
  }

  /**
   * 验证所属期止是否早于纳税期间所在月的月末
   * 
   * @param vo
   * @return
   */
  public static boolean nsqjInSsq(SbztVO vo) {
    Date sqz = vo.getSssqz();
    Calendar ca_sqz = Calendar.getInstance();
    ca_sqz.setTime(sqz);
    Date nsqj = DateUtil.toDate(vo.getNsqj() + "01", "yyyyMMdd");
    Calendar ca_nsqj = Calendar.getInstance();
    ca_nsqj.setTime(nsqj);
    ca_nsqj.set(Calendar.DAY_OF_MONTH, ca_nsqj.getActualMaximum(Calendar.DAY_OF_MONTH));
    return ca_sqz.before(ca_nsqj);
  }

  /**
   * 状态为33，或状态为31且没有凭证文件名时返回true
   * 
   * @param vo
   * @return
   */
  public static boolean sfQtxtYsb(SbztVO vo) {
    boolean res = false;
    Map<String, String> map = new HashMap<>();
    map.put("sssqlsh", vo.getSssqlsh());
    List<Map<String, String>> pzwjms = SpringBeanManager.sfzhService.queryForSBPzwjm(map);
    if (vo.getSbztdm().equals("33") || (vo.getSbztdm().equals("31") && (pzwjms == null || pzwjms.isEmpty()))) {
      res = true;
    }
    return res;
  }

  /**
   * 直接返回传入的数据，不做更新
   * 
   * @param vo
   * @param flag
   */
  public static SbztVO updateSbssq(SbztVO vo, int flag) {
    return vo;
  }

  /**
   * Only a CA flag of "1" skips the check. For other users, it walks back three months from nsqj;
   * an nsqj in February checks January, then December and November of the previous year.
   */
  public static boolean checkCaCwbb(SbztVO vo) {
    if (CurrentUser.get_CAUser().trim().equals("1")) {// CA用户直接通过
      return true;
    }
    boolean cwbbsb = true;// 默认财务报表已申报
    List<String> sxbmlist = new ArrayList<>();
    String[] cwbbs = "SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036".split(",");
    for (String cwbb : cwbbs) {
      sxbmlist.add(cwbb);
    }
    Map<String, Object> param = new HashMap<>();
    param.put("sssxbm", sxbmlist);
    param.put("djxh", vo.getDjxh());
    Calendar ca = Calendar.getInstance();
    ca.setTime(DateUtil.toDate(vo.getNsqj() + "01", "yyyyMMdd"));
    // The shared param map is reused, and only nsqj is replaced on each pass. If a month has no
    // local rows, it is synced and queried once more.
    for (int i = 0; i < 3; i++) {// 验证前三个月是否操作过会计报表
      ca.add(Calendar.MONTH, -1);
      String nsqj = DateUtil.format(ca.getTime(), "yyyyMM");
      param.put("nsqj", nsqj);
      List<SbztVO> vos = SpringBeanManager.sfzhService.queryCwbbSxqsj(param);
      if (vos == null || vos.isEmpty()) {// 如果未同步到数据，则进行同步操作
        SfzhSyncTimer timer = new SfzhSyncTimer();
        timer.syncAllData(nsqj);
        vos = SpringBeanManager.sfzhService.queryCwbbSxqsj(param);
      }

      // One undeclared row fails the check and ends the loop. A month with no rows even after the
      // sync counts as passed.
      if (vos != null && !vos.isEmpty()) {
        for (SbztVO svo : vos) {
          if (!sfysb(svo.getSbztdm())) {
            cwbbsb = false;
            break;
          }
        }
        if (!cwbbsb) {// 一旦发现未申报财务报表的情况下，直接验证不通过
          break;
        }
      }

    }
    return cwbbsb;
  }

  /**
   * 检查主管税务机关 是否发生了变更
   * 
   * @param vo
   * @return
   */
  public static boolean checkSwjgbg(SbztVO vo) {
    boolean isbg = false;
    if (CurrentUser.is_Szsqy()) {// 如果是深圳的企业
      return isbg;
    }
    String swjgdm = vo.getSwjgdm();
    String djxh = vo.getDjxh();
    Map<String, String> params = new HashMap<>();
    params.put("swjgdm", swjgdm);
    params.put("djxh", djxh);
    Map<String, String> result = SpringBeanManager.sfzhService.querySwjgbginfo(params);
    if (result != null && !result.isEmpty()) {
      // A missing JGBM becomes an empty string, so a non-empty swjgdm then counts as changed. A
      // null swjgdm throws at equals.
      String bgswjgdm = result.get("JGBM") == null ? "" : String.valueOf(result.get("JGBM"));
      if (!swjgdm.equals(bgswjgdm)) {
        isbg = true;
      }
    }
    return isbg;
  }

  /**
   * 检查会计报表是否发生了报表变更
   * 
   * @param vo
   * @return
   */
  public static Map<String, String> checkCwbbbg(SbztVO vo) {
    Map<String, String> result = new HashMap<>();
    result.put("isbg", "false");
    if (sfysb(vo.getSbztdm()) || vo.getZfbz().equals("1")) {// 查询报表是否发生报表变更，必须是已申报或作废
      String sssxdm = vo.getSssxbm();
      String djxh = vo.getDjxh();
      Map<String, String> params = new HashMap<>();
      params.put("sssxdm", sssxdm);
      params.put("djxh", djxh);
      Map<String, String> bginfo = SpringBeanManager.sfzhService.queryCwbbbginfo(params);
      if (bginfo != null && !bginfo.isEmpty()) {
        String bgsssxdm = bginfo.get("SSSXDM") == null ? "" : String.valueOf(bginfo.get("SSSXDM"));
        if (!sssxdm.equals(bgsssxdm)) {
          System.out.println();
          result.put("isbg", "true");
          result.put("sssxdm", bgsssxdm);
        }
      }
    }
    return result;
  }


  /**
   * Only a CA flag of exactly "0" returns early, so any other value goes on to the check. A blank
   * opening time, or the literal text "null", also gives false.
   */
  public static boolean checkCaktsjsfdq(SbztVO vo) {
    boolean sfdq = false;
    if (CurrentUser.get_CAUser().trim().equals("0")) {// 代表非CA用户
      return sfdq;
    }
    if (StringUtils.isBlank(CurrentUser.getCaktsj()) || "null".equals(CurrentUser.getCaktsj())) {
      return sfdq;
    }
    // The opening time is parsed with seconds and then reformatted by DateUtil.format before being
    // passed to validateBsqx.
    String caktsj = DateUtil.format(DateUtil.toDate(CurrentUser.getCaktsj(), "yyyy-MM-dd HH:mm:ss"));
    sfdq = validateBsqx(DateUtil.format(vo.getSssqq()), DateUtil.format(vo.getSssqz()), caktsj);
    return sfdq;
  }

  /**
   * 判断申请起期是否为CA开通时间所对应的申报期起
   * 
   * @param ssqq 申请起期
   * @param ssqz 申请止期
   * @param caKtsj CA开通的系统时间
   * @return 申请起期与CA开通时间对应的申报期起相同时返回true
   **/
  public static boolean validateBsqx(String ssqq, String ssqz, String caKtsj) {

    String mm_ssqq = ssqq.substring(ssqq.indexOf("-") + 1, ssqq.lastIndexOf("-"));
    String mm_ssqz = ssqz.substring(ssqz.indexOf("-") + 1, ssqz.lastIndexOf("-"));

    String currentSsqq = "";
    if (mm_ssqq.equals(mm_ssqz)) {// 如果申请起期与申请止期月份相同，证明期间属于按月申报，取CA开通时间的上一个月

      // Example: a CA opening month of 03 gives "2" and then "02", so the expected start is the
      // same year's February 1st. Month 01 gives "0", which is padded to "00".
      String currentMM = String.valueOf(Integer.parseInt(caKtsj.substring(caKtsj.indexOf("-") + 1,
          caKtsj.lastIndexOf("-"))) - 1);

      if (currentMM.length() == 1) {
        currentMM = "0" + currentMM;
      }
      // "00" means the previous month is December, so the year is decremented.
      if ("00".equals(currentMM)) {
        currentSsqq =
            (Integer.parseInt(caKtsj.substring(0, caKtsj.indexOf("-"))) - 1) + "-12" + "-01";
      } else {
        currentSsqq =
            caKtsj.substring(0, caKtsj.indexOf("-")) + "-" + currentMM + "-" + "01";
      }

    } else {// 如果申请起期与申请止期月份不相同，证明期间属于按照季度申报，按季度计算申报期起
      currentSsqq = sjdssqq(caKtsj);
    }

    if (ssqq.equals(currentSsqq)) {
      return true;
    }
    return false;
  }

  /**
   * 根据CA开通时间计算所在季度的申报期起（即上一季度的起始日期）
   * 
   * @param caKtsj CA开通时间
   * @return
   */
  public static String sjdssqq(String caKtsj) {
    int caKtMM =
        Integer.parseInt(caKtsj.substring(caKtsj.indexOf("-") + 1, caKtsj.lastIndexOf("-")));

    int currentSsnd = Integer.parseInt(caKtsj.substring(0, caKtsj.indexOf("-")));

    String currentSsqq = "";

    switch (caKtMM) {
      case 1:
        currentSsqq = (currentSsnd - 1) + "-10-01";
        break;
      case 2:
        currentSsqq = (currentSsnd - 1) + "-10-01";
        break;
      case 3:
        currentSsqq = (currentSsnd - 1) + "-10-01";
        break;
      case 4:
        currentSsqq = currentSsnd + "-01-01";
        break;
      case 5:
        currentSsqq = currentSsnd + "-01-01";
        break;
      case 6:
        currentSsqq = currentSsnd + "-01-01";
        break;
      case 7:
        currentSsqq = currentSsnd + "-04-01";
        break;
      case 8:
        currentSsqq = currentSsnd + "-04-01";
        break;
      case 9:
        currentSsqq = currentSsnd + "-04-01";
        break;
      case 10:
        currentSsqq = currentSsnd + "-07-01";
        break;
      case 11:
        currentSsqq = currentSsnd + "-07-01";
        break;
      case 12:
        currentSsqq = currentSsnd + "-07-01";
        break;
      // A month outside 1 to 12 is logged, and the method returns an empty string.
      default:
        logger.error("不是合法的月份数值");
        break;
    }
    return currentSsqq;
  }

  /**
   * 判断选中项目的下期是否为CA开通时间对应的申报期
   * 
   * @param vo 选中的主表数据
   * @return
   */
  public static boolean checkSfdqSq(SbztVO vo) {
    boolean isdqsq = false;
    // 根据申请期间得到被选中数据的下期
    List<String> xqs = DateUtil.getXq(DateUtil.format(vo.getSssqq()), DateUtil.format(vo.getSssqz()));
    if (StringUtils.isBlank(CurrentUser.getCaktsj()) || "null".equals(CurrentUser.getCaktsj())) {// CA开通时间不存在
      return isdqsq;
    }
    String caktsj = DateUtil.format(DateUtil.toDate(CurrentUser.getCaktsj(), "yyyy-MM-dd HH:mm:ss"));
    boolean xqsfdq = validateBsqx(xqs.get(0), xqs.get(1), caktsj);

    if (xqsfdq) {
      isdqsq = true;
      return isdqsq;
    }
    return isdqsq;
  }

  /**
   * 检查该数据之后是否还有已申报的数据
   * 
   * 1表示可以作废 ；2 表示可以重新申报 ；3表示之后的申报应缴纳税额大于0
   * 
   * @param vo
   */
  public static int checkNfzf(SbztVO vo) {
    int nzf = 1;// 缺省返回表示1可以作废
    if (vo.getSssxbm().equals("SXA061001012")) {// 该事项直接返回
      return nzf;
    }
    // Non-voided rows with the vo's taxpayer, item, sssqq, nsqxdm and the pane's tax-office string
    // are passed to querySbztData.
    Map<String, Object> map = new HashMap<>();
    map.put("djxh", vo.getDjxh());
    List<String> sssxdm = new ArrayList<>();
    sssxdm.add(vo.getSssxbm());
    map.put("sssxdm", sssxdm);
    map.put("zfbz", "0");
    map.put("sssqq", vo.getSssqq());
    map.put("nsqxdm", vo.getNsqxdm());
    map.put("swjgdm", SfzhPane.sfzhpane.getSwjgStr());
    List<SbztVO> volist = SpringBeanManager.sfzhService.querySbztData(map);
    // 获取申报日期
    Calendar vosjsj = Calendar.getInstance();
    // A null sjfssj on vo throws NullPointerException through toString before any row is checked.
    vosjsj.setTime(DateUtil.toDate(vo.getSjfssj().toString(), "yyyy-MM-dd HH:mm:ss"));
    // A null list gives 1. An empty list also gives 1, because the loop never runs.
    if (volist == null) {
      return nzf;
    } else {
      for (SbztVO tvo : volist) {
        if (StringUtils.isBlank(tvo.getSjfssj())) {// 未申报的无效数据，所以直接略过不做比较
          continue;
        }
        if (sfysb(tvo.getSbztdm())) {// 已申报
          Calendar tvosjsj = Calendar.getInstance();
          tvosjsj.setTime(DateUtil.toDate(tvo.getSjfssj(), "yyyy-MM-dd HH:mm:ss"));
          // Only a strictly later submission time counts. The first such row in list order decides
          // the result, and a non-numeric yjnse throws NumberFormatException.
          if (tvosjsj.after(vosjsj)) {// 如果申报晚于当前申报的情况下
            nzf = 2;
            // 应缴纳税额大于0的情况下返回3
            if (StringUtils.isNotBlank(tvo.getYjnse())
                && Double.parseDouble(tvo.getYjnse()) > 0) {
              nzf = 3;
            }
            break;
          }
        }
      }
    }
    return nzf;
  }

  /**
   * 统计指定所得期内未作废的申报次数（按凭证序号去重）
   * 
   * @param sdqq
   * @param sdqz
   * @return
   */
  public static int gssbcs(String sdqq, String sdqz) {
    int cs = 0;
    if (CurrentUser.getGsHzsbbList() != null) {
      List<String> list = new ArrayList<>();
      for (NfGsdkdjHzsbbVO vo : CurrentUser.getGsHzsbbList()) {
        if (vo.getZf_bj().equals("1")) {
          continue;
        } else if (vo.getSdq_qsrq().equals(sdqq) && vo.getSdq_zzrq().equals(sdqz)) {
          if (!list.contains(vo.getPz_xh())) {
            cs++;
            list.add(vo.getPz_xh());
          }
        }
      }
    }
    return cs;
  }

  /**
   * Stays true unless a non-voided row for the same start and end strings has sfmx "0". A null
   * list, or no matching rows, also gives true.
   */
  public static boolean gsmxsfbl(String sdqq, String sdqz) {
    boolean sfbl = true;// 默认是进行报了
    if (CurrentUser.getGsHzsbbList() != null) {
      for (NfGsdkdjHzsbbVO vo : CurrentUser.getGsHzsbbList()) {
        if (vo.getZf_bj().equals("1")) {
          continue;
        } else if (vo.getSdq_qsrq().equals(sdqq) && vo.getSdq_zzrq().equals(sdqz)) {
          if (vo.getSfmx().equals("0")) {
            sfbl = false;
            break;
          }
        }
      }
    }
    return sfbl;
  }
}
