/*
 * Records a tax payment: addSbzsJkData builds a Jkzt summary, a Jksj record and a SbzsJkpz voucher
 * from the Sbzt found for the first item's sssqlsh, submits them through Jk, and on success stores
 * all three and renders a receipt PDF. The voucher file at JkFrame.pdfDataFilePath must exist
 * before the call; it is used three times, read as bytes to store, copied as a backup, and read
 * again as Base64 for the request. callWebService leaves the reply in rstXML, which addSbzsJkData
 * then parses on both the success and failure paths.
 */
package com.mitetia.etax.bizimpl.jk.service;

import com.mitetia.etax.biz.jk.dao.JksjDao;
import com.mitetia.etax.biz.jk.dao.JkztDao;
import com.mitetia.etax.biz.jk.dao.SbzsJkpzDao;
import com.mitetia.etax.biz.jk.service.JkztService;
import com.mitetia.etax.biz.sb.dao.DzbdGlDao;
import com.mitetia.etax.biz.sb.dao.SbztDao;
import com.mitetia.etax.bizcall.jk.Jk;
import com.mitetia.etax.bizimpl.jk.model.Jksj;
import com.mitetia.etax.bizimpl.jk.model.Jkzt;
import com.mitetia.etax.bizimpl.jk.model.SbzsJkpz;
import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.Sbzt;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.jk.JkFrame;
import com.mitetia.etp.gui.sb.zhsb.ZhSb;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.FileCopyUtils;

public class JkztServiceImpl implements JkztService {
  private JkztDao jkztDao;
  private JksjDao jksjDao;
  private SbzsJkpzDao sbzsJkpzDao;
  private SbztDao sbztDao;
  private DzbdGlDao dzbdGlDao;

  /**
   * Reply from the latest submitJk call, written by callWebService and read right after it; as an
   * instance field it is shared, so concurrent calls on one instance would overwrite each other's
   * reply.
   */
  private String rstXML;

  @Override
  public boolean addSbzsJkData(List<SbzsZsxx> sbzsZsxxList) throws Exception {
    // An empty list throws IndexOutOfBoundsException here, and the lookup must return a record
    // because sbzt is dereferenced on the next lines.
    Sbzt sbzt = this.sbztDao.querySbztBySssqLsh(sbzsZsxxList.get(0).getSssqlsh());
    Jkzt jkzt = new Jkzt();
    jkzt.setSssqlsh(sbzsZsxxList.get(0).getSssqlsh());
    jkzt.setZgsbxh(sbzt.getZgsbxh());
    jkzt.setYwgnbm(sbzt.getYwgnbm());
    jkzt.setYwlc_dm(sbzt.getYwlc_dm());
    jkzt.setYwfl_dm(sbzt.getYwfl_dm());

    jkzt.setDjxh(sbzt.getDjxh());
    jkzt.setNsrsbh(sbzt.getNsrsbh());
    jkzt.setNsrmc(sbzt.getNsrmc());
    jkzt.setNsqj(sbzt.getNsqj());
    jkzt.setZsdlfs(null);
    jkzt.setZsfs_dm("1");
    BigDecimal djje = new BigDecimal("0.0");
    // Example: yzsf_je values "100.5", null and "20" give djje 120.5.
    for (SbzsZsxx temp : sbzsZsxxList) {
      djje = ZhSb.addNum(djje.toString(), temp.getYzsf_je() == null ? "0" : temp.getYzsf_je());
    }

    // The pattern always yields two decimals and at least one integer digit, so 120.5 becomes
    // "120.50" and 0 becomes "0.00"; the same string fills djje, yjje and rkje.
    DecimalFormat decimalFormat = new DecimalFormat("##0.00");
    String djjend = decimalFormat.format(djje.doubleValue());
    jkzt.setDjje(djjend.toString());
    jkzt.setYjje(djjend.toString());
    jkzt.setZtje("0");
    jkzt.setDjieje("0");
    jkzt.setJk_rq(CurrentUser.get_ServerDate());
    jkzt.setQd_bm("11");
    jkzt.setZsjg_dm(null);
    jkzt.setXzqh_dm(null);
    jkzt.setZf_bz("0");// 作废标志默认全为0
    jkzt.setRkje(String.valueOf(djjend));

    Jksj jksj = new Jksj();
    jksj.setSjlx_dm("03");// 数据类型代码 申报数据
    jksj.setQdbm("11");
    jksj.setDjxh(sbzt.getDjxh());
    jksj.setNsrsbh(sbzt.getNsrsbh());
    jksj.setNsrmc(sbzt.getNsrmc());
    jksj.setNsqj(sbzt.getNsqj());
    // Jksj optional codes are set to empty strings, while the matching Jkzt codes stay null;
    // callWebService turns the Jkzt nulls into "" anyway.
    jksj.setZsdlfs("");
    jksj.setZsfs_dm("");
    jksj.setRy_dm(CurrentUser.get_Yhbh());
    jksj.setRyjs_lx("");
    jksj.setJg_dm("");
    jksj.setZsjg_dm("");
    jksj.setXzqh_dm("");

    SbzsJkpz sbzsJkpz = new SbzsJkpz();
    sbzsJkpz.setSjlx_dm("03");
    DzbdGl dzbdGl = new DzbdGl();
    // Fixed lookup key; if no row matches, dzbdbm and pzbbh stay unset and are sent as null in the
    // voucher map.
    dzbdGl.setGlbm("SXA061014029");
    List<DzbdGl> rstList = this.dzbdGlDao.queryDzbdxx(dzbdGl);
    if (rstList != null && rstList.size() > 0) {
      sbzsJkpz.setDzbzdszl_dm(rstList.get(0).getDzbdbm());
      sbzsJkpz.setPzbbh(rstList.get(0).getBbh());
    }
    // A fresh UUID names the backup, so each call writes a new file in DZBDPZ_DIR instead of
    // overwriting an earlier one.
    String pzwjmUuid = UUIDUtil.getUUID();

    // 读取凭证文件内容
    FileInputStream input = new FileInputStream(new File(JkFrame.pdfDataFilePath));
    // The voucher bytes and the backup copy below both come from JkFrame.pdfDataFilePath, so the
    // stored bytes and the backup match.
    byte[] bufferPz = FileCopyUtils.copyToByteArray(input);
    // 备份文件得到文件存储位置
    String strNewFilePath =
        EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + pzwjmUuid + ".pdf";
    FileUtil.copyFile(JkFrame.pdfDataFilePath, strNewFilePath);
    // pzwj stores the same path the backup was just copied to, so the stored record points at that
    // copy.
    sbzsJkpz.setPzwj(EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + pzwjmUuid + ".pdf");
    sbzsJkpz.setQm_bw(bufferPz);
    sbzsJkpz.setJc_bz("2");
    sbzsJkpz.setZfbz("0");// 作废标志默认都为0
    sbzsJkpz.setXzqh_dm("");
    sbzsJkpz.setZsjg_dm("");

    // 调用WS
    if (callWebService(jkzt, jksj, sbzsJkpz)) {
      // 获取相应报文解析
      String pzxh = (String) VtdXmlOperateUtil
          .selectByXpath(rstXML, "/tirippackage/returntype/argument/pzxh");
      String jkzt_dm = (String) VtdXmlOperateUtil
          .selectByXpath(rstXML, "/tirippackage/returntype/argument/jkzt_dm");
      String sjfssj = (String) VtdXmlOperateUtil
          .selectByXpath(rstXML, "/tirippackage/returntype/argument/sjfssj");
      String qdjkxh = (String) VtdXmlOperateUtil
          .selectByXpath(rstXML, "/tirippackage/returntype/argument/qdjkxh");
      String jssj = (String) VtdXmlOperateUtil
          .selectByXpath(rstXML, "/tirippackage/returntype/argument/jssj");
      // Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form; any other value, or null,
      // throws IllegalArgumentException before any row below is written.
      jksj.setSjfssj(Timestamp.valueOf(sjfssj));
      jksj.setQdjkxh(qdjkxh);
      sbzsJkpz.setSjfssj(Timestamp.valueOf(sjfssj));
      sbzsJkpz.setQdjkxh(qdjkxh);
      sbzsJkpz.setPzxh(pzxh);
      jkzt.setJkzt_dm(jkzt_dm);
      jkzt.setQdjkxh(qdjkxh);
      // 向三表写数据
      this.jkztDao.addJkztData(jkzt);
      this.jksjDao.addJksj(jksj);
      this.sbzsJkpzDao.addSbzsJkpz(sbzsJkpz);
      // 生成缴款回执单
      StringBuffer sb = new StringBuffer();
      sb.append("<taxML>");
      sb.append("<jkjsts>");
      sb.append("<head>");
      sb.append("<nsrxx>").append(VtdXmlOperateUtil.charReplace(CurrentUser.get_Nsrmc() + "("))
          .append(VtdXmlOperateUtil.charReplace(CurrentUser.get_Nsrsbh() + ")")).append("</nsrxx>");
      sb.append("<jssj>").append(jssj).append("</jssj>");
      sb.append("<jkje>").append(jkzt.getDjje()).append("</jkje>");
      // The receipt serial field carries the Sbzt zgsbxh.
      sb.append("<jklsh>").append(sbzt.getZgsbxh()).append("</jklsh>");
      sb.append("</head>");
      sb.append("<footer>");
      sb.append("<qzdw>").append(VtdXmlOperateUtil.charReplace(CurrentUser.get_Gljg())).append("</qzdw>");
      sb.append("</footer>");
      sb.append("</jkjsts>");
      sb.append("</taxML>");

      XmlToPdf fileTool = new XmlToPdf();
      // Both files sit in EtpConst.downloadhzd under fixed names, so every successful call reuses
      // the same paths.
      String path = EtpConst.downloadhzd + EtpConst.FILE_SEP + "_yzmx.pdf";
      String sbhz_pdfM = EtpConst.downloadhzd + EtpConst.FILE_SEP + "JKHZ.pdf";
      fileTool.InputStreamPdf(sbhz_pdfM, new ByteArrayInputStream(sb.toString().getBytes("UTF-8")),
          path);

      return true;
    }
    // On failure the service's return code and message are copied into CurrentUser, where they
    // remain after false is returned.
    CurrentUser.setErrorCode((String) VtdXmlOperateUtil
        .selectByXpath(rstXML, "/tirippackage/returntype/rtncode"));
    CurrentUser.setErrorMsg((String) VtdXmlOperateUtil
        .selectByXpath(rstXML, "/tirippackage/returntype/returnmessage"));
    return false;
  }

  /**
   * Flattens jkzt and jksj into string pairs, turning null into "", adds the voucher's form code,
   * version and Base64 file content, and sends both maps through Jk.submitJk; the reply XML is
   * kept in rstXML whether or not the submission succeeds.
   */
  private boolean callWebService(Jkzt jkzt, Jksj jksj, SbzsJkpz sbzsJkpz)
      throws FileNotFoundException {
    Map<String, String> map = new HashMap<String, String>();
    map.put("sssqlsh", jkzt.getSssqlsh() == null ? "" : jkzt.getSssqlsh());
    map.put("zgsbxh", jkzt.getZgsbxh() == null ? "" : jkzt.getZgsbxh());
    // The sssx_dm key carries the ywgnbm value.
    map.put("sssx_dm", jkzt.getYwgnbm() == null ? "" : jkzt.getYwgnbm());
    map.put("ywlc_dm", jkzt.getYwlc_dm() == null ? "" : jkzt.getYwlc_dm());
    map.put("ywfl_dm", jkzt.getYwfl_dm() == null ? "" : jkzt.getYwfl_dm());
    map.put("djxh", jkzt.getDjxh() == null ? "" : jkzt.getDjxh());
    map.put("nsrsbh", jkzt.getNsrsbh() == null ? "" : jkzt.getNsrsbh());
    map.put("nsrmc", jkzt.getNsrmc() == null ? "" : jkzt.getNsrmc());
    map.put("nsqj", jkzt.getNsqj() == null ? "" : jkzt.getNsqj());
    map.put("zsdlfs", jkzt.getZsdlfs() == null ? "" : jkzt.getZsdlfs());
    map.put("zsfs_dm", jkzt.getZsfs_dm() == null ? "" : jkzt.getZsfs_dm());
    map.put("yjje", jkzt.getYjje() == null ? "" : jkzt.getYjje());
    map.put("djje", jkzt.getDjje() == null ? "" : jkzt.getDjje());
    map.put("ztje", jkzt.getZtje() == null ? "" : jkzt.getZtje());
    map.put("djieje", jkzt.getDjieje() == null ? "" : jkzt.getDjieje());
    map.put("rkje", jkzt.getRkje() == null ? "" : jkzt.getRkje());
    map.put("jk_rq",
        DateUtil.format(jkzt.getJk_rq()) == null ? "" : DateUtil.format(jkzt.getJk_rq()));
    map.put("qd_bm", jkzt.getQd_bm() == null ? "" : jkzt.getQd_bm());
    map.put("zsjg_dm", jkzt.getZsjg_dm() == null ? "" : jkzt.getZsjg_dm());
    map.put("xzqh_dm", jkzt.getXzqh_dm() == null ? "" : jkzt.getXzqh_dm());
    map.put("sjlx_dm", jksj.getSjlx_dm() == null ? "" : jksj.getSjlx_dm());
    map.put("ry_dm", jksj.getRy_dm() == null ? "" : jksj.getRy_dm());
    map.put("ryjs_lx", jksj.getRyjs_lx() == null ? "" : jksj.getRyjs_lx());
    map.put("jg_dm", jksj.getJg_dm() == null ? "" : jksj.getJg_dm());
    // Unlike the keys above, djgljgdm is put without the null-to-empty replacement.
    map.put("djgljgdm", CurrentUser.get_Djgljgdm());

    Map<String, String> maincertificateMap = new HashMap<String, String>();
    maincertificateMap.put("dzbdbm", sbzsJkpz.getDzbzdszl_dm());
    maincertificateMap.put("pzbbh", sbzsJkpz.getPzbbh());
    // The voucher file is read again here, so if it is missing at this point FileNotFoundException
    // propagates out of addSbzsJkData before anything is stored.
    maincertificateMap
        .put("content", Base64Util.getFileBase64Str(new FileInputStream(JkFrame.pdfDataFilePath)));
    Jk jk = new Jk();
    boolean tmp = jk.submitJk(map, maincertificateMap);
    this.rstXML = jk.getReturnXml();
    return tmp;
  }

  @Override
  public Jkzt queryJkxx(Jkzt jkzt) {
    // Passes the query bean straight to the DAO and returns its result unchanged.
    return this.jkztDao.queryJkxx(jkzt);
  }

  /**
   * Injection setters; addSbzsJkData uses all five DAOs, so each must be set before it runs.
   */
  public void setJkztDao(JkztDao jkztDao) {
    this.jkztDao = jkztDao;
  }

  public void setJksjDao(JksjDao jksjDao) {
    this.jksjDao = jksjDao;
  }

  public void setSbzsJkpzDao(SbzsJkpzDao sbzsJkpzDao) {
    this.sbzsJkpzDao = sbzsJkpzDao;
  }

  public void setSbztDao(SbztDao sbztDao) {
    this.sbztDao = sbztDao;
  }

  public void setDzbdGlDao(DzbdGlDao dzbdGlDao) {
    this.dzbdGlDao = dzbdGlDao;
  }
}
