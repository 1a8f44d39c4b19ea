/*
 * Creates and updates tax business applications by writing related rows through five DAOs: a main
 * row, an acceptance row keyed by application uuid and timestamp, a voucher row with the form data
 * and an optional PDF, and one row per attached legal material. Each create path makes one uuid
 * and uses it for all the rows it inserts. It reads taxpayer fields from CurrentUser, module codes
 * from static WsFrame or WsWbFrame getters, and material rows from a static Swing table model.
 * Each update path looks at the stored status: for "23" it deletes the earlier rows and inserts
 * new ones, and for any other status it updates the rows it finds by uuid. Other methods save main
 * rows parsed from reply XML, set status and serial numbers afterwards, or pass straight through
 * to the DAO.
 */
package com.mitetia.etax.bizimpl.ws.service;

import com.mitetia.etax.biz.sb.dao.DzbdGlDao;
import com.mitetia.etax.biz.ws.dao.SssqPzxxDao;
import com.mitetia.etax.biz.ws.dao.SssqPzxxFlzlDao;
import com.mitetia.etax.biz.ws.dao.SssqSjDao;
import com.mitetia.etax.biz.ws.dao.SssqZbDao;
import com.mitetia.etax.biz.ws.service.SssqZbService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.service.NsrjbxxServiceImpl;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sfzh.model.Zqrl;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etax.common.XmlFileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.ws.WsFirstPane;
import com.mitetia.etp.gui.ws.WsFrame;
import com.mitetia.etp.gui.ws.wswb.WsWbFirstPane;
import com.mitetia.etp.gui.ws.wswb.WsWbFrame;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.table.TableModel;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.util.FileCopyUtils;

/**
 * 
 * 业务审核中心业务申请处理Service操作类
 * 
 */
public class SssqZbServiceImpl implements SssqZbService {

    /**
     * Every catch block in this class logs only the exception message and then rethrows it, so
     * callers still get the original exception.
     */
    private static Logger logger = Logger.getLogger(NsrjbxxServiceImpl.class);
    /**
     * The DAOs are set only through the setters further down, and no method checks them for null,
     * so they must be injected before any service call.
     */
    private SssqZbDao sssqZbDao; // 申请主表
    private SssqSjDao sssqSjDao; // 申请受理表
    private SssqPzxxFlzlDao sssqPzxxFlzlDao; // 凭证信息法律资料表
    private SssqPzxxDao sssqPzxxDao; // 凭证信息表
    private DzbdGlDao dzbdGlDao; // 电子表单关联

    /**
     * Hands the argument to the DAO unchanged and returns its list as is.
     */
    @Override
    public List<SssqZb> querySssqZbByClauseAsList(SssqZb sssqZb) {
        return sssqZbDao.querySssqZbByClauseAsList(sssqZb);
    }

    /**
     * Status sqztbz goes onto both the main row and the acceptance row, and only "11" also stores
     * a signed PDF. Rows already inserted when a later step throws are not removed here. The uuid,
     * timestamp and status are written back onto the pane at the end, so a later updateSssqData
     * call on the same pane finds this application.
     */
    @Override
    public SssqSj addSssqData(WsFirstPane wsFirstPane, String sqztbz) throws Exception {
        try {
            // One key for every row this call inserts: main, material, acceptance and voucher rows
            // all carry it.
            String sssqUuid = UUIDUtil.getUUID();

            // 1.添加申请主表SssqZb
            SssqZb sssqZb = new SssqZb();
            sssqZb.setSssquuid(sssqUuid);
            // WsFrame.getNsrzhYwgnmkdy() is static shared state and is read several times here, so
            // it must be non-null before this call.
            sssqZb.setYwgnbm(WsFrame.getNsrzhYwgnmkdy().getGlbm());
            sssqZb.setYwlc_dm(WsFrame.getNsrzhYwgnmkdy().getYwlc_dm());
            // 业务分类：特定关联编码固定为A01，其余取关联编码第3至5位
            if ("SXA911005001".equals(WsFrame.getNsrzhYwgnmkdy().getGlbm())) {
                sssqZb.setYwfl_dm("A01");
            } else {
                // Takes characters at index 2 to 4. For a glbm of "ABCDEFG" the category is "CDE".
                // A glbm shorter than five characters throws StringIndexOutOfBoundsException.
                sssqZb.setYwfl_dm(WsFrame.getNsrzhYwgnmkdy().getGlbm().substring(2, 5));
            }
            sssqZb.setDjxh(CurrentUser.get_Fdjxh());
            sssqZb.setNsrsbh(CurrentUser.get_Nsrsbh());
            sssqZb.setNsrmc(CurrentUser.get_Nsrmc());
            sssqZb.setSq_rq(CurrentUser.get_ServerDate());
            sssqZb.setSqzt_dm(sqztbz);
            sssqZb.setYjbjts(WsFrame.getNsrzhYwgnmkdy().getYjbjts());
            sssqZb.setQd_bm("11");
            sssqZb.setZsjg_dm(CurrentUser.get_Djzsjgdm());
            sssqZb.setGljg_dm(CurrentUser.get_Fgljgdm());
            sssqZb.setXzqh_dm(CurrentUser.get_Xzqhdm());
            // The main row is inserted right after this, before any other row, so a failure in any
            // later step still leaves it in the table.
            sssqZb.setZf_bz("0");
            // 申请主表SQLZT_DM
            sssqZbDao.addSssqZb(sssqZb);

            // 2.添加受理信息表SssqSj
            SssqSj sssqSj = new SssqSj();
            // The acceptance row shares the main uuid. The update and delete paths below find
            // acceptance rows by this uuid together with the Sjfssj timestamp.
            sssqSj.setSssquuid(sssqUuid);
            sssqSj.setSjfssj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
            sssqSj.setNew_sjsfsj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
            sssqSj.setJd_bm("1101");
            // The create paths write "1" here, and the "23" branches of updateSssqData write "0".
            sssqSj.setKs_bz("1");
            sssqSj.setCyry_js("1");
            sssqSj.setCyrm_dm(CurrentUser.get_Yhbh());
            sssqSj.setQd_bm("11");
            // 申请状态代码
            sssqSj.setSqzt_dm(sqztbz);
            // Dz_bm "110101" is the value the non-"23" update path also writes. The "23" update
            // path writes "110104" and deletes rows that have that value. Material rows are
            // inserted next, before this acceptance row itself is saved.
            sssqSj.setDz_bm("110101");

            // 3.涉税文书凭证法律资料插入数据库
            insertPzxxFlzl(sssqUuid, new Timestamp(CurrentUser.get_ServerDate().getTime()), sqztbz);

            // 4.电子表单和税表保存。
            // 创建凭证信息对象
            SssqPzxx sssqPzxx = new SssqPzxx();

            // 申请表信息
            // 申请凭证Uuid
            sssqPzxx.setPzuuid(UUIDUtil.getUUID());
            // 申请单Uuid
            sssqPzxx.setSssquuid(sssqUuid);
            // 受理时间
            sssqPzxx.setSjfssj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
            // 登记序号
            sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());

            // 电子报单关联
            DzbdGl dzbdGl = new DzbdGl();
            // The electronic form is looked up by the module's glbm. Only the first match is used,
            // and with no match dzbdbm and pzbbh stay unset on both rows.
            dzbdGl.setGlbm(WsFrame.getNsrzhYwgnmkdy().getGlbm());
            List<DzbdGl> rstList = dzbdGlDao.queryDzbdxx(dzbdGl);
            if (rstList != null && rstList.size() > 0) {
                // 电子报单
                // 电子报单编码
                sssqPzxx.setDzbdbm(rstList.get(0).getDzbdbm());
                // Copies the same form code onto the acceptance row, so the acceptance and voucher
                // rows carry the same dzbdbm.
                sssqSj.setDzbdbm(rstList.get(0).getDzbdbm());
                // 凭证表版本号
                sssqPzxx.setPzbbh(rstList.get(0).getBbh());
            }
            // Inserted only now so that the dzbdbm copied just above is saved with the row.
            sssqSjDao.addSssqSj(sssqSj);

            byte[] buffer = null;
            // 校验xml串，进行替换操作。

            XmlFileUtil xfu = new XmlFileUtil();
            xfu.setXmlContent(wsFirstPane.getInitDoc());
            // Parses the content set on the previous line. The root element is then read from this
            // parsed document.
            xfu.initByString();

            // 通过页面脚本jsonParse转换xml内容
            String xmlString = (String) wsFirstPane.getWebBrowser().executeJavascriptWithResult(
                    "return jsonParse('" + StringEscapeUtils.escapeJavaScript(xfu.getDocument().getRootElement().asXML().replaceAll("\n", "")) + "');");
            // The root XML is flattened by removing newlines, and escapeJavaScript then escapes
            // quotes and backslashes so it fits inside the single-quoted literal passed to the
            // page's jsonParse. The script must return a String, because a null result throws
            // NullPointerException here. Its UTF-8 bytes become the voucher's raw form data.
            buffer = xmlString.getBytes("UTF-8");
            // 表报原始数据
            sssqPzxx.setBbys(buffer);

            // Only status "11" stores a PDF, and any other status leaves pzwjm and qmbw unset. The
            // PDF bytes are read from the pane's current path, and the file is then moved under a
            // new uuid name.
            if ("11".equals(sqztbz)) { // 一次申报：PZWJM字段改为PDF文件路径，QMBW字段改为电子签名二进制流
                // 创建PDF唯一文件名
                String pzwjmUuid = UUIDUtil.getUUID();
                // 读取PDF文件流,并且获取生成的PDF路径
                FileInputStream input = new FileInputStream(new File(wsFirstPane.getWsFirstMgr().getPdfFilePath()));
                // The bytes are read before the move, so qmbw holds the content found at the old
                // path.
                byte[] bufferPz = FileCopyUtils.copyToByteArray(input);

                // The target is DZBDPZ_DIR + FILE_SEP + djxh + FILE_SEP + uuid + ".pdf". For djxh
                // "123" and uuid "u1" that gives DZBDPZ_DIR/123/u1.pdf.
                String strNewFilePath = new StringBuilder(String.valueOf(EtpConst.DZBDPZ_DIR)).append(EtpConst.FILE_SEP).append(CurrentUser.get_Fdjxh()).append(EtpConst.FILE_SEP)
                        .append(pzwjmUuid).append(".pdf").toString();
                // 创建登记序号文件夹，并且新建PDF文件夹
                if (!createDjxhFilePath()) {
                    // The RuntimeException has no message, so the catch below logs "原因:null". The
                    // main, material and acceptance rows inserted earlier remain.
                    throw new RuntimeException();
                }
                // PDF文件生成路径转移
                if (FileUtil.moveOrCopyFile(wsFirstPane.getWsFirstMgr().getPdfFilePath(), strNewFilePath)) {
                    // The pane gets the new path only when the move reports success. Otherwise it
                    // keeps pointing to the old location.
                    wsFirstPane.getWsFirstMgr().setPdfFilePath(strNewFilePath);
                }

                // The stored path is the move target, whether or not the move succeeded.
                sssqPzxx.setPzwjm(strNewFilePath);
                sssqPzxx.setQmbw(bufferPz);
            }

            // 检测结果(默认正确)
            sssqPzxx.setJc_bz("2");
            // 渠道编码
            sssqPzxx.setQd_bm("11");
            // 作废标志
            sssqPzxx.setZf_bz("0");
            // 强制标志
            sssqPzxx.setQz_bz("0");
            // The voucher row is the last insert, and the pane fields below are set only after
            // every insert has returned.
            sssqPzxxDao.addSssqPzxx(sssqPzxx);

            // 设置申请表Uuid值(wsFirstPane中关闭付表页面和查询功能使用)
            wsFirstPane.setSssquuid(sssqUuid);
            // 设置申请表受理时间(wsFirstPane中关闭付表页面和查询功能使用)
            wsFirstPane.setSjfssj(DateUtil.format(new Timestamp(CurrentUser.get_ServerDate().getTime()), "yyyy-MM-dd HH:mm:ss"));
            // 设置申请表状态代码(wsFirstPane中关闭付表页面和查询功能使用)
            wsFirstPane.setSqzt_dm(sqztbz);

            // Returns the acceptance object built in memory. It is not read back from the DAO.
            return sssqSj;
        } catch (Exception e) {
            logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:addSssqData，原因:" + e.getMessage());
            throw e;
        }
    }

    /**
     * Which branch runs depends on the status stored on the pane, not on sqztbz. sqztbz only
     * selects how material paths are built and whether a PDF is stored.
     */
    @Override
    public SssqSj updateSssqData(WsFirstPane wsFirstPane, String sssquuid, String sqztbz) throws Exception {
        try {
            // 受理信息表增加入库信息
            SssqSj sssqSj;

            // The "23" branch keeps one working copy. Earlier "110104" acceptance and voucher rows
            // are deleted, and new ones are inserted with a new timestamp.
            if ("23".equals(wsFirstPane.getSqzt_dm())) { // 草稿状态：DELETE->INSERT->UPDATE

                // 1).删除DEMO：查询
                SssqSj paramSssqSj = new SssqSj();
                paramSssqSj.setSssquuid(sssquuid);
                paramSssqSj.setDz_bm("110104");
                // Looks for rows with dz_bm "110104", the same value this branch writes below, so
                // each save removes the copy written by the save before it.
                List<SssqSj> rstDbzSj = sssqSjDao.querySssqSjByDzbm(paramSssqSj);
                // 2).删除DEMO
                if (rstDbzSj != null && rstDbzSj.size() > 0) {
                    // Each found row is deleted together with its voucher row, using uuid plus
                    // timestamp carried in an SssqZb.
                    for (SssqSj tmp : rstDbzSj) {
                        SssqZb sssqZb = new SssqZb();
                        sssqZb.setSjfssj(tmp.getSjfssj());
                        sssqZb.setSssquuid(tmp.getSssquuid());
                        // 删除填报受理信息
                        sssqSjDao.deleteSssqSj(sssqZb);
                        // 删除填报信息
                        sssqPzxxDao.deleteSssqPzxx(sssqZb);
                    }
                }

                // 3）新增受理信息
                sssqSj = new SssqSj();
                sssqSj.setSssquuid(sssquuid);
                sssqSj.setSjfssj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
                sssqSj.setNew_sjsfsj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
                sssqSj.setJd_bm("1101");
                // "0" here, while the create paths write "1".
                sssqSj.setKs_bz("0");
                sssqSj.setCyry_js("1");
                sssqSj.setCyrm_dm(CurrentUser.get_Yhbh());
                sssqSj.setQd_bm("11");
                // The status written here is always "23", whatever sqztbz is, and this branch does
                // not change the main row.
                sssqSj.setSqzt_dm("23");
                sssqSj.setDz_bm("110104");
                // 申请凭证信息表-增加操作(5)
                SssqPzxx sssqPzxx = new SssqPzxx();

                // 申请表信息
                sssqPzxx.setPzuuid(UUIDUtil.getUUID());
                sssqPzxx.setSssquuid(sssquuid);
                sssqPzxx.setSjfssj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
                sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());

                // 电子报单关联
                DzbdGl dzbdGl = new DzbdGl();
                dzbdGl.setGlbm(WsFrame.getNsrzhYwgnmkdy().getGlbm());
                List<DzbdGl> rstList = dzbdGlDao.queryDzbdxx(dzbdGl);
                if (rstList != null && rstList.size() > 0) {
                    sssqPzxx.setDzbdbm(rstList.get(0).getDzbdbm());
                    sssqPzxx.setPzbbh(rstList.get(0).getBbh());
                    sssqSj.setDzbdbm(rstList.get(0).getDzbdbm());
                }
                // The new acceptance row must be inserted before the lookup by uuid that follows.
                sssqSjDao.addSssqSj(sssqSj);

                // 受理信息-查询操作(4-1)
                SssqSj sssqSjSearch = new SssqSj();
                sssqSjSearch.setSssquuid(sssquuid);
                // Looked up by uuid only. The timestamp of the returned row keys both the material
                // deletion and the new material rows. A null result fails at getSjfssj() at the
                // latest.
                SssqSj rstSssqSj = sssqSjDao.querySssqSj(sssqSjSearch);
                //4).删除法律资料
                sssqPzxxFlzlDao.deleteFlzlByClause(rstSssqSj);
                //5).插入法律资料
                insertPzxxFlzl(sssquuid, rstSssqSj.getSjfssj(), sqztbz);

                byte[] buffer = null;

                XmlFileUtil xfu = new XmlFileUtil();
                xfu.setXmlContent(wsFirstPane.getInitDoc());
                xfu.initByString();
                // 通过页面脚本jsonParse转换xml内容
                String xmlString = (String) wsFirstPane.getWebBrowser().executeJavascriptWithResult(
                        "return jsonParse('" + StringEscapeUtils.escapeJavaScript(xfu.getDocument().getRootElement().asXML().replaceAll("\n", "")) + "');");
                // Same conversion as in the create path: the XML is flattened, escaped and passed
                // to the page's jsonParse, and the returned String is stored as UTF-8 bytes.
                buffer = xmlString.getBytes("UTF-8");
                // 表报原始数据
                sssqPzxx.setBbys(buffer);

                // As in the create path, the PDF bytes are read first, the folder is ensured, the
                // file is moved, and the pane path changes only if the move succeeded.
                if ("11".equals(sqztbz)) { // 一次申报：PZWJM字段改为PDF文件路径，QMBW字段改为电子签名二进制流
                    // 创建PDF唯一文件名
                    String pzwjmUuid = UUIDUtil.getUUID();
                    // 读取PDF文件流
                    FileInputStream input = new FileInputStream(new File(wsFirstPane.getWsFirstMgr().getPdfFilePath()));
                    byte[] bufferPz = FileCopyUtils.copyToByteArray(input);

                    String strNewFilePath = new StringBuilder(String.valueOf(EtpConst.DZBDPZ_DIR)).append(EtpConst.FILE_SEP).append(CurrentUser.get_Fdjxh()).append(EtpConst.FILE_SEP)
                            .append(pzwjmUuid).append(".pdf").toString();
                    // 创建PDF文件夹
                    if (!createDjxhFilePath()) {
                        // Throwing here leaves the deletes and inserts already made in this branch
                        // in place.
                        throw new RuntimeException();
                    }
                    // PDF文件生成路径转移
                    if (FileUtil.moveOrCopyFile(wsFirstPane.getWsFirstMgr().getPdfFilePath(), strNewFilePath)) {
                        wsFirstPane.getWsFirstMgr().setPdfFilePath(strNewFilePath);
                    }

                    sssqPzxx.setPzwjm(strNewFilePath);
                    sssqPzxx.setQmbw(bufferPz);
                }

                // 检测结果
                sssqPzxx.setJc_bz("2");
                // 渠道编码
                sssqPzxx.setQd_bm("11");
                // 作废标志
                sssqPzxx.setZf_bz("0");
                // 强制标志
                sssqPzxx.setQz_bz("0");
                // A new voucher row with a new pzuuid is inserted, in place of the ones deleted
                // above.
                sssqPzxxDao.addSssqPzxx(sssqPzxx);

            } else { // 再申报：UPDATE
                // 受理信息-查询操作(1)
                SssqSj sssqSjSearch = new SssqSj();
                sssqSjSearch.setSssquuid(sssquuid);
                // The non-"23" branch updates rows in place. The material rows are still deleted
                // and inserted again, but with a new server timestamp instead of the found row's
                // timestamp.
                SssqSj rstSssqSj = sssqSjDao.querySssqSj(sssqSjSearch);

                // 1).删除法律资料
                sssqPzxxFlzlDao.deleteFlzlByClause(rstSssqSj);
                // 2).插入法律资料
                insertPzxxFlzl(rstSssqSj.getSssquuid(), new Timestamp(CurrentUser.get_ServerDate().getTime()), sqztbz);

                // 申请凭证信息表-更新操作(3)
                SssqPzxx sssqPzxx = new SssqPzxx();

                // 申请表信息
                String pzwjmUuid = "";
                byte[] buffer = null;

                XmlFileUtil xfu = new XmlFileUtil();
                xfu.setXmlContent(wsFirstPane.getInitDoc());
                xfu.initByString();
                // 通过页面脚本jsonParse转换xml内容
                String xmlString = (String) wsFirstPane.getWebBrowser().executeJavascriptWithResult(
                        "return jsonParse('" + StringEscapeUtils.escapeJavaScript(xfu.getDocument().getRootElement().asXML().replaceAll("\n", "")) + "');");
                // Same page conversion as above. The update below writes the new raw form data
                // onto the existing voucher row.
                buffer = xmlString.getBytes("UTF-8");
                // 表报原始数据
                sssqPzxx.setBbys(buffer);

                // Same PDF handling as the other paths: read the bytes, ensure the per-djxh
                // folder, move the file, and update the pane path on success.
                if ("11".equals(sqztbz)) { // 一次申报：PZWJM字段改为PDF文件路径，QMBW字段改为电子签名二进制流
                    // 读取PDF文件流
                    FileInputStream input = new FileInputStream(new File(wsFirstPane.getWsFirstMgr().getPdfFilePath()));
                    byte[] bufferPz = FileCopyUtils.copyToByteArray(input);

                    // 创建PDF唯一文件名
                    pzwjmUuid = UUIDUtil.getUUID();
                    String strNewFilePath = new StringBuilder(String.valueOf(EtpConst.DZBDPZ_DIR)).append(EtpConst.FILE_SEP).append(CurrentUser.get_Fdjxh()).append(EtpConst.FILE_SEP)
                            .append(pzwjmUuid).append(".pdf").toString();
                    // 创建PDF文件夹
                    if (!createDjxhFilePath()) {
                        throw new RuntimeException();
                    }
                    // PDF文件生成路径转移
                    if (FileUtil.moveOrCopyFile(wsFirstPane.getWsFirstMgr().getPdfFilePath(), strNewFilePath)) {
                        wsFirstPane.getWsFirstMgr().setPdfFilePath(strNewFilePath);
                    }
                    // The path always ends in ".pdf", so this test is always true and pzwjm is
                    // always set in this branch.
                    if (!"".equals(strNewFilePath)) {
                        sssqPzxx.setPzwjm(strNewFilePath);
                    }
                    sssqPzxx.setQmbw(bufferPz);
                }

                // The voucher row is matched by uuid and its stored timestamp, and New_sjfssj
                // carries the new timestamp it is set to.
                sssqPzxx.setSssquuid(rstSssqSj.getSssquuid());
                sssqPzxx.setSjfssj(rstSssqSj.getSjfssj());
                sssqPzxx.setNew_sjfssj(new Timestamp(CurrentUser.get_ServerDate().getTime()));

                sssqPzxxDao.updateSssqPzxxByClause(sssqPzxx);

                // 申请主信息-修改操作(4)
                SssqZb newSssqZb = new SssqZb();

                // The main row gets the new status and today's server date, matched by uuid.
                newSssqZb.setSqzt_dm(sqztbz);
                newSssqZb.setSq_rq(CurrentUser.get_ServerDate());
                newSssqZb.setSssquuid(sssquuid);
                sssqZbDao.updateSssqZbBySssqUuid(newSssqZb);

                // 受理信息-更新操作(5)
                sssqSj = new SssqSj();
                // Matched by uuid and old timestamp, like the voucher row, so the acceptance and
                // voucher rows are both given a new server timestamp.
                sssqSj.setSssquuid(rstSssqSj.getSssquuid());
                sssqSj.setSjfssj(rstSssqSj.getSjfssj());
                sssqSj.setNew_sjsfsj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
                sssqSj.setSqzt_dm(sqztbz);
                // Sets dz_bm back to "110101", so this row no longer matches the "110104" lookup
                // used by the "23" branch.
                sssqSj.setDz_bm("110101");

                // 电子报单关联
                DzbdGl dzbdGl = new DzbdGl();
                dzbdGl.setGlbm(WsFrame.getNsrzhYwgnmkdy().getGlbm());
                List<DzbdGl> rstList = dzbdGlDao.queryDzbdxx(dzbdGl);
                if (rstList != null && rstList.size() > 0) {
                    // Only the acceptance row gets the form code here, and the voucher's dzbdbm
                    // and pzbbh are not set in this branch.
                    sssqSj.setDzbdbm(rstList.get(0).getDzbdbm());
                }
                sssqSjDao.updateSssqSjByClause(sssqSj);
            }

            // Returns the object built in the branch that ran. After the update it holds only the
            // fields set in memory.
            return sssqSj;
        } catch (Exception e) {
            logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:updateSssqZcData，原因:" + e.getMessage());
            throw e;
        }
    }

    /**
     * Returns true when the insert returns and throws otherwise, so false is never returned.
     */
    @Override
    public boolean addSssqZb(SssqZb sssqZb) throws Exception {
        boolean rst = false;
        try {
            sssqZbDao.addSssqZb(sssqZb);
            rst = true;
        } catch (Exception e) {
            logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:addSssqZb，原因:" + e.getMessage());
            throw e;
        }
        return rst;
    }

    /** 插入PzxxFlzl数据库表 */
    private void insertPzxxFlzl(String sssquuid, Timestamp sjfssj, String sqztbz) {
        // Reads the table through the static WsFirstPane instance, not through a pane passed in,
        // so that instance must exist before this is called.
        TableModel tm = WsFirstPane.getWsfirstpane().getJmTable().getModel();
        // A null model inserts nothing and throws nothing.
        if (tm != null) {
            for (int i = 0; i < tm.getRowCount(); i++) {
                // The null test comes first because String.valueOf(null) is "null", which would
                // pass the blank check. Only rows with a non-blank file name in column 8 are
                // saved.
                if (tm.getValueAt(i, 8) == null || !StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 8)))) {
                    continue;
                } else {
                    // 凭证信息法律资料
                    SssqPzxxFlzl sssqPzxxFlzl = new SssqPzxxFlzl();
                    // 申请凭证法律资料表Uuid
                    sssqPzxxFlzl.setFlzluuid(UUIDUtil.getUUID());
                    // 申请单uuid
                    sssqPzxxFlzl.setSssquuid(sssquuid);
                    // 受理时间
                    sssqPzxxFlzl.setSjfssj(sjfssj);
                    // 法律资料编码
                    sssqPzxxFlzl.setFlzl_bm(String.valueOf(tm.getValueAt(i, 7)));

                    // 起草状态的文件名放到客户端临时位置
                    if ("01".equals(sqztbz)) {
                        // For status "01" the stored name is the temp folder _temp_flzl + FILE_SEP
                        // + column 8, and the file is not moved.
                        sssqPzxxFlzl.setFlzl_fjm(new StringBuilder(String.valueOf(EtpConst._temp_flzl)).append(EtpConst.FILE_SEP).append(String.valueOf(tm.getValueAt(i, 8)))
                                .toString());
                    }

                    // For status "11" the file is moved from the temp folder to
                    // DATA_DIR/dzpz/djxh, and that target is stored. Any other status leaves
                    // Flzl_fjm unset. The result of the move is not checked.
                    if ("11".equals(sqztbz)) {
                        // 法律资料文件名
                        sssqPzxxFlzl.setFlzl_fjm(new StringBuilder(String.valueOf(EtpConst.DATA_DIR)).append(EtpConst.FILE_SEP).append("dzpz").append(EtpConst.FILE_SEP)
                                .append(CurrentUser.get_Fdjxh()).append(EtpConst.FILE_SEP).append(String.valueOf(tm.getValueAt(i, 8))).toString());
                        // 创建PDF文件夹
                        if (!createDjxhFilePath()) {
                            // The folder check runs once for each row, and a failure stops the
                            // loop with rows already inserted.
                            throw new RuntimeException();
                        }
                        // 法律资料文件从临时目录转移到登记序号目录
                        FileUtil.moveOrCopyFile(new StringBuilder(String.valueOf(EtpConst._temp_flzl)).append(EtpConst.FILE_SEP).append(String.valueOf(tm.getValueAt(i, 8)))
                                        .toString(), new StringBuilder(String.valueOf(EtpConst.DATA_DIR)).append(EtpConst.FILE_SEP).append("dzpz").append(EtpConst.FILE_SEP)
                                        .append(CurrentUser.get_Fdjxh()).append(EtpConst.FILE_SEP).append(String.valueOf(tm.getValueAt(i, 8))).toString());
                    }

                    // 失效日期
                    sssqPzxxFlzl.setSxrq(("null".equals(String.valueOf(tm.getValueAt(i, 11))) || !StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11)))) ? null : DateUtil
                            .toDate(String.valueOf(tm.getValueAt(i, 11))));
                    // 截止日期
                    sssqPzxxFlzl.setJzrq(("null".equals(String.valueOf(tm.getValueAt(i, 12))) || !StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12)))) ? null : DateUtil
                            .toDate(String.valueOf(tm.getValueAt(i, 12))));
                    // 份数
                    sssqPzxxFlzl.setFs(("null".equals(String.valueOf(tm.getValueAt(i, 14))) || !StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 14)))) ? "0" : String
                            .valueOf(tm.getValueAt(i, 14)));
                    // 检核标志
                    sssqPzxxFlzl.setJc_bz("2");
                    // 渠道编码
                    sssqPzxxFlzl.setQd_bm("11");
                    // 必要
                    sssqPzxxFlzl.setBb_bz((("是".equals(String.valueOf(tm.getValueAt(i, 5)))) ? "1" : "0"));
                    // 作废标志
                    sssqPzxxFlzl.setZf_bz("0");
                    // 法律资料路径
                    sssqPzxxFlzl.setJdlj(String.valueOf(tm.getValueAt(i, 15)));
                    // Each kept row is one insert. Columns 11 and 12 become null when they are
                    // "null" or blank, and otherwise go through DateUtil.toDate. Column 14 becomes
                    // "0" when it is "null" or blank, so "3" stays "3". Bb_bz is "1" only when
                    // column 5 equals "是".
                    sssqPzxxFlzlDao.addSssqPzxxFlzl(sssqPzxxFlzl);
                }
            }
        }
    }

    /**
     * 为文本附表添加PzxxFlzl信息
     */
    private void insertPzxxFlzlForWB(String sssquuid, Timestamp sjfssj, String sqztbz) {
        // Same row rules as insertPzxxFlzl, but the table is taken from the static WsWbFirstPane
        // instance.
        TableModel tm = WsWbFirstPane.getWsfirstpane().getJmTable().getModel();
        if (tm != null) {
            for (int i = 0; i < tm.getRowCount(); i++) {
                // As above, null is tested before blank, because String.valueOf(null) gives
                // "null", and rows with no file name in column 8 are skipped.
                if (tm.getValueAt(i, 8) == null || !StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 8)))) {
                    continue;
                } else {
                    // 凭证信息法律资料
                    SssqPzxxFlzl sssqPzxxFlzl = new SssqPzxxFlzl();
                    // 申请凭证法律资料表Uuid
                    sssqPzxxFlzl.setFlzluuid(UUIDUtil.getUUID());
                    // 申请单uuid
                    sssqPzxxFlzl.setSssquuid(sssquuid);
                    // 受理时间
                    sssqPzxxFlzl.setSjfssj(sjfssj);
                    // 法律资料编码
                    sssqPzxxFlzl.setFlzl_bm(String.valueOf(tm.getValueAt(i, 7)));

                    // 起草状态的文件名放到客户端临时位置
                    if ("01".equals(sqztbz)) {
                        sssqPzxxFlzl.setFlzl_fjm(new StringBuilder(String.valueOf(EtpConst._temp_flzl)).append(EtpConst.FILE_SEP).append(String.valueOf(tm.getValueAt(i, 8)))
                                .toString());
                    }

                    // For status "11" the file is moved from _temp_flzl to DATA_DIR/dzpz/djxh and
                    // that path is stored. For "01" the temp path is stored, and any other status
                    // stores no name.
                    if ("11".equals(sqztbz)) {
                        // 法律资料文件名
                        sssqPzxxFlzl.setFlzl_fjm(new StringBuilder(String.valueOf(EtpConst.DATA_DIR)).append(EtpConst.FILE_SEP).append("dzpz").append(EtpConst.FILE_SEP)
                                .append(CurrentUser.get_Fdjxh()).append(EtpConst.FILE_SEP).append(String.valueOf(tm.getValueAt(i, 8))).toString());
                        // 创建PDF文件夹
                        if (!createDjxhFilePath()) {
                            // A folder failure part way through the loop leaves earlier material
                            // rows inserted.
                            throw new RuntimeException();
                        }
                        // 法律资料文件从临时目录转移到登记序号目录
                        FileUtil.moveOrCopyFile(new StringBuilder(String.valueOf(EtpConst._temp_flzl)).append(EtpConst.FILE_SEP).append(String.valueOf(tm.getValueAt(i,8))).toString(), new StringBuilder(String.valueOf(EtpConst.DATA_DIR)).append(EtpConst.FILE_SEP).append("dzpz").append(EtpConst.FILE_SEP).append(CurrentUser.get_Fdjxh()).append(EtpConst.FILE_SEP).append(String.valueOf(tm.getValueAt(i, 8))).toString());
                    }

                    // 失效日期
                    sssqPzxxFlzl.setSxrq(("null".equals(String.valueOf(tm.getValueAt(i, 11))) || !StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11)))) ? null : DateUtil
                            .toDate(String.valueOf(tm.getValueAt(i, 11))));
                    // 截止日期
                    sssqPzxxFlzl.setJzrq(("null".equals(String.valueOf(tm.getValueAt(i, 12))) || !StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12)))) ? null : DateUtil
                            .toDate(String.valueOf(tm.getValueAt(i, 12))));
                    // 份数
                    sssqPzxxFlzl.setFs(("null".equals(String.valueOf(tm.getValueAt(i, 14))) || !StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 14)))) ? "0" : String
                            .valueOf(tm.getValueAt(i, 14)));
                    // 检核标志
                    sssqPzxxFlzl.setJc_bz("2");
                    // 渠道编码
                    sssqPzxxFlzl.setQd_bm("11");
                    // 必要
                    sssqPzxxFlzl.setBb_bz((("是".equals(String.valueOf(tm.getValueAt(i, 5)))) ? "1" : "0"));
                    // 作废标志
                    sssqPzxxFlzl.setZf_bz("0");
                    // 法律资料路径
                    sssqPzxxFlzl.setJdlj(String.valueOf(tm.getValueAt(i, 15)));
                    // One insert for each row kept, with dates, copies and the required flag
                    // converted as in insertPzxxFlzl.
                    sssqPzxxFlzlDao.addSssqPzxxFlzl(sssqPzxxFlzl);
                }
            }
        }
    }

    /**
     * Sets status "12" on the main row and on the acceptance row, and copies the serial number
     * sssqlsh from the acceptance object onto the main row.
     */
    @Override
    public boolean updateSssqSqztDm(SssqSj sssqSj) throws Exception {
        boolean rst = false;
        try {
            // 修改申请主信息
            SssqZb sssqZb = new SssqZb();
            sssqZb.setSssquuid(sssqSj.getSssquuid());
            sssqZb.setSqzt_dm("12");
            // 设置申请主表受理流水号
            sssqZb.setSssqlsh(sssqSj.getSssqlsh());
            // The main row is matched by uuid, and only the fields set above are supplied.
            sssqZbDao.updateSssqZbBySssqUuid(sssqZb);

            // 修改受理信息申请状态代码
            sssqSj.setSqzt_dm("12");
            sssqSjDao.updateSssqSjSqztDmByClause(sssqSj);

            // Returns true when both updates return and throws otherwise, so false is never
            // returned.
            rst = true;
        } catch (Exception e) {
            logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:updateSssqZb，原因:" + e.getMessage());
            throw e;
        }
        return rst;
    }

    /**
     * Records the serial numbers a later step assigns. The main row gets sssqlsh and zgsssqlsh,
     * the voucher row gets pzxh, and the voucher, acceptance and material rows are given the
     * timestamp sjfssj.
     */
    @Override
    public boolean updateSssqLshAndPzxh(String sqzt_dm, SssqSj sssqSj, String sssqlsh, String pzxh, String khd_lsh, Timestamp sjfssj, String zgsssqlsh) throws Exception {
        try {
            // 更新申请主表，申请流水号（更新申请主表SQLZT_DM =11）
            SssqZb sssqZb = new SssqZb();
            sssqZb.setSssquuid(sssqSj.getSssquuid());
            sssqZb.setSssqlsh(sssqlsh);
            sssqZb.setZgsssqlsh(zgsssqlsh);
            // When sqzt_dm is "23" the main status stays as it is. Any other value sets it to
            // "11".
            if (!"23".equals(sqzt_dm)) {
                sssqZb.setSqzt_dm("11");
            }
            sssqZbDao.updateSssqZbBySssqUuid(sssqZb);
            // 更新申请凭证信息表，凭证序号
            SssqPzxx sssqPzxx = new SssqPzxx();
            sssqPzxx.setSssquuid(sssqSj.getSssquuid());
            // The voucher row is matched by uuid and the acceptance row's old timestamp, and
            // New_sjfssj is the new one.
            sssqPzxx.setSjfssj(sssqSj.getSjfssj());
            sssqPzxx.setNew_sjfssj(sjfssj);
            sssqPzxx.setPzxh(pzxh);
            sssqPzxxDao.updateSssqPzxxByClause(sssqPzxx);
            // 再申报：UPDATE操作
            SssqSj sssqSjTemp = new SssqSj();
            // The acceptance row is matched by khd_lsh as its uuid, not by sssqSj's uuid, together
            // with sssqSj's old timestamp.
            sssqSjTemp.setSssquuid(khd_lsh);
            sssqSjTemp.setSjfssj(sssqSj.getSjfssj());
            sssqSjTemp.setNew_sjsfsj(sjfssj);
            sssqSjDao.updateSssqSjByClause(sssqSjTemp);

            SssqPzxxFlzl sssqPzxxFlzl = new SssqPzxxFlzl();
            sssqPzxxFlzl.setSssquuid(khd_lsh);
            sssqPzxxFlzl.setSjfssj(sjfssj);
            // The material rows for khd_lsh are updated only when sqzt_dm is not "23".
            if (!"23".equals(sqzt_dm)) {
                sssqPzxxFlzlDao.updateSssqFlzlByClause(sssqPzxxFlzl);
            }
        } catch (Exception e) {
            logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:updateSssqLshAndPzxh，原因:" + e.getMessage());
            throw e;
        }
        // Reached only when no call threw, so the method returns true or throws.
        return true;
    }

    /**
     * Hands the argument to the DAO unchanged.
     */
    @Override
    public List<SssqZb> queryForSjtbAsList(SssqZb sssqZb) {
        return sssqZbDao.queryForSjtbAsList(sssqZb);
    }

    /**
     * Returns the DAO's result unchanged and has no catch block.
     */
    @Override
    public boolean updateSssqZb(SssqZb sssqZb) {
        return sssqZbDao.updateSssqZb(sssqZb);
    }

    /**
     * Setter for injection. None of the setters checks for null.
     */
    public void setSssqZbDao(SssqZbDao sssqZbDao) {
        this.sssqZbDao = sssqZbDao;
    }

    public void setSssqSjDao(SssqSjDao sssqSjDao) {
        this.sssqSjDao = sssqSjDao;
    }

    public void setSssqPzxxFlzlDao(SssqPzxxFlzlDao sssqPzxxFlzlDao) {
        this.sssqPzxxFlzlDao = sssqPzxxFlzlDao;
    }

    public void setSssqPzxxDao(SssqPzxxDao sssqPzxxDao) {
        this.sssqPzxxDao = sssqPzxxDao;
    }

    public void setDzbdGlDao(DzbdGlDao dzbdGlDao) {
        this.dzbdGlDao = dzbdGlDao;
    }

    /**
     * Has an empty body: calling it does nothing. The overload that takes an XML string does the
     * work.
     */
    public void addSssqZbMsg() throws Exception {
    }

    /**
     * 解析返回报文中的申请主表信息并保存
     */
    @Override
    public void addSssqZbMsg(String xml) throws Exception {
        try {
            // When the sssqlsh path selects a String, the reply holds one sssqzb element.
            // Otherwise the result is treated as a list of sssqzb elements and each one is read in
            // turn.
            Object lst = VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/sssqlsh");

            if (lst instanceof String) {
                // Every saved record gets a new uuid made here, and the reply's key is kept only
                // as sssqlsh.
                String sssquuid = UUIDUtil.getUUID();
                String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/sssqlsh");
                String ywgnbm = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/ywgnbm");
                String ywlc_dm = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/ywlc_dm");
                String ywfl_dm = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/ywfl_dm");
                String djxh = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/djxh");
                String nsrsbh = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/nsrsbh");
                String nsrmc = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/nsrmc");
                String sq_rq = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/sq_rq");
                String sqzt_dm = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/sqzt_dm");
                String yjbjts = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/yjbjts");
                String sjbj_rq = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/sjbj_rq");
                String qd_bm = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/qd_bm");
                String tb_sj = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/tb_sj");
                String zf_bz = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/zf_bz");
                String zsjg_dm = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/zsjg_dm");
                String gljg_dm = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/gljg_dm");
                String xzqh_dm = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/xzqh_dm");
                // The zgsssquuid element is saved as zgsssqlsh, and only in the single-record
                // branch.
                String zgsssqlsh = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb/zgsssquuid");

                SssqZb sssqZb = new SssqZb();
                sssqZb.setSssquuid(sssquuid);
                sssqZb.setSssqlsh(sssqlsh);
                sssqZb.setYwgnbm(ywgnbm);
                sssqZb.setYwlc_dm(ywlc_dm);
                sssqZb.setYwfl_dm(ywfl_dm);
                sssqZb.setDjxh(djxh);
                sssqZb.setNsrsbh(nsrsbh);
                sssqZb.setNsrmc(nsrmc);
                // Blank dates are saved as null, and other values go through DateUtil.toDate.
                sssqZb.setSq_rq(StringUtils.isNotBlank(sq_rq) ? DateUtil.toDate(sq_rq) : null);
                sssqZb.setSqzt_dm(sqzt_dm);
                sssqZb.setYjbjts(yjbjts);
                sssqZb.setSjbj_rq(StringUtils.isNotBlank(sjbj_rq) ? DateUtil.toDate(sjbj_rq) : null);
                sssqZb.setQd_bm(qd_bm);
                // Timestamp.valueOf requires the form yyyy-mm-dd hh:mm:ss[.f], for example
                // "2020-01-02 03:04:05", and throws IllegalArgumentException for any other
                // non-blank text.
                sssqZb.setTb_sj(StringUtils.isNotBlank(tb_sj) ? Timestamp.valueOf(tb_sj) : null);
                sssqZb.setZf_bz(zf_bz);
                sssqZb.setZsjg_dm(zsjg_dm);
                sssqZb.setGljg_dm(gljg_dm);
                sssqZb.setXzqh_dm(xzqh_dm);
                // Whether this inserts or overwrites an existing row is decided by the DAO's
                // addOrUpdate call.
                sssqZb.setZgsssqlsh(zgsssqlsh);

                // 申请主表
                sssqZbDao.addOrUpdateSssqZb(sssqZb);

            } else {
                // The cast is unchecked. Each wrapper holds the text of one sssqzb element.
                List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/body/sssqzb");
                for (VtdSelectResultWrapper temp : rst) {
                    String sssquuid = UUIDUtil.getUUID();
                    // Each wrapper's text is queried as its own document, so the paths start at
                    // /sssqzb rather than at the package root.
                    String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/sssqlsh");
                    String ywgnbm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/ywgnbm");
                    String ywlc_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/ywlc_dm");
                    String ywfl_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/ywfl_dm");
                    String djxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/djxh");
                    String nsrsbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/nsrsbh");
                    String nsrmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/nsrmc");
                    String sq_rq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/sq_rq");
                    String sqzt_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/sqzt_dm");
                    String yjbjts = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/yjbjts");
                    String sjbj_rq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/sjbj_rq");
                    String qd_bm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/qd_bm");
                    String tb_sj = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/tb_sj");
                    String zf_bz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/zf_bz");
                    String zsjg_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/zsjg_dm");
                    String gljg_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/gljg_dm");
                    String xzqh_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sssqzb/xzqh_dm");

                    SssqZb sssqZb = new SssqZb();
                    sssqZb.setSssquuid(sssquuid);
                    sssqZb.setSssqlsh(sssqlsh);
                    sssqZb.setYwgnbm(ywgnbm);
                    sssqZb.setYwlc_dm(ywlc_dm);
                    sssqZb.setYwfl_dm(ywfl_dm);
                    sssqZb.setDjxh(djxh);
                    sssqZb.setNsrsbh(nsrsbh);
                    sssqZb.setNsrmc(nsrmc);
                    sssqZb.setSq_rq(StringUtils.isNotBlank(sq_rq) ? DateUtil.toDate(sq_rq) : null);
                    sssqZb.setSqzt_dm(sqzt_dm);
                    sssqZb.setYjbjts(yjbjts);
                    sssqZb.setSjbj_rq(StringUtils.isNotBlank(sjbj_rq) ? DateUtil.toDate(sjbj_rq) : null);
                    sssqZb.setQd_bm(qd_bm);
                    // Same format rule as the single-record branch: a non-blank tb_sj must match
                    // Timestamp.valueOf or the whole call fails.
                    sssqZb.setTb_sj(StringUtils.isNotBlank(tb_sj) ? Timestamp.valueOf(tb_sj) : null);
                    sssqZb.setZf_bz(zf_bz);
                    sssqZb.setZsjg_dm(zsjg_dm);
                    sssqZb.setGljg_dm(gljg_dm);
                    // zgsssqlsh is not read here, so records saved from a multi-record reply leave
                    // it unset.
                    sssqZb.setXzqh_dm(xzqh_dm);

                    // 申请主表
                    sssqZbDao.addOrUpdateSssqZb(sssqZb);
                }
            }

        } catch (Exception e) {
            logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:addSssqMsg，原因:" + e.getMessage());
            throw e;
        }
    }

    /**
     * Returns the DAO's result unchanged.
     */
    @Override
    public boolean updateSssqZbBySssqUuid(SssqZb sssqZb) {
        return sssqZbDao.updateSssqZbBySssqUuid(sssqZb);
    }

    /**
     * Deletes the main, acceptance, voucher and material rows in that order, all matched by the
     * same SssqZb.
     */
    @Override
    public boolean deleteSssqMsg(SssqZb sssqZb) throws Exception {

        boolean rst = sssqZbDao.deleteSssqZb(sssqZb);
        rst = sssqSjDao.deleteSssqSj(sssqZb);
        rst = sssqPzxxDao.deleteSssqPzxx(sssqZb);
        // rst is assigned four times, so only this last call's result is returned and the three
        // earlier results are not seen by the caller.
        rst = sssqPzxxFlzlDao.deletePzxxFlzl(sssqZb);

        return rst;
    }

    /**
     * 创建登记序号文件夹，不存在则新建
     */
    private boolean createDjxhFilePath() {

        // The folder is DZBDPZ_DIR + FILE_SEP + djxh. This is the parent of each PDF path built by
        // the create and update methods.
        String pzpath = new StringBuilder(String.valueOf(EtpConst.DZBDPZ_DIR)).append(EtpConst.FILE_SEP).append(CurrentUser.get_Fdjxh()).toString();// 登记序号文件夹地址
        // An existing folder returns true without creating anything, so repeated calls within a
        // loop are harmless.
        boolean folderExists = FileUtil.getState(pzpath);// 判断文件夹是否存在
        if (!folderExists) {// 文件夹不存在，则创建
            boolean blnResult = FileUtil.createFolder(pzpath);
            if (!blnResult) {
                logger.error("SssqZbServiceImpl类：createDjxhFilePath()方法:创建文件夹失败");
                // On false, every caller throws a RuntimeException with no message.
                return false;
            }
        }

        return true;
    }

    /**
     * This version handles the text-attachment frame. glbm comes from WsWbFrame.getGnbm(), there
     * is no fixed "A01" case, material rows are read from WsWbFirstPane, no raw form XML is
     * stored, and no uuid or status is written back to a pane.
     */
    @Override
    public SssqSj addSssqData(WsWbFrame wsWbFrame, String sqztbz) throws Exception {
        try {
            String sssqUuid = UUIDUtil.getUUID();
            // 1.添加申请主表SssqZb
            SssqZb sssqZb = new SssqZb();
            sssqZb.setSssquuid(sssqUuid);
            sssqZb.setYwgnbm(WsWbFrame.getGnbm());
            sssqZb.setYwlc_dm(WsWbFrame.getNsrzhYwgnmkdy().getYwlc_dm());
            // 业务分类取功能编码第3至5位
            sssqZb.setYwfl_dm(WsWbFrame.getGnbm().substring(2, 5));
            sssqZb.setDjxh(CurrentUser.get_Fdjxh());
            sssqZb.setNsrsbh(CurrentUser.get_Nsrsbh());
            sssqZb.setNsrmc(CurrentUser.get_Nsrmc());
            sssqZb.setSq_rq(CurrentUser.get_ServerDate());
            sssqZb.setSqzt_dm(sqztbz);
            // getNsrzhYwgnmkdy() is static frame state and must be non-null here.
            sssqZb.setYjbjts(WsWbFrame.getNsrzhYwgnmkdy().getYjbjts());
            sssqZb.setQd_bm("11");
            sssqZb.setZsjg_dm(CurrentUser.get_Djzsjgdm());
            sssqZb.setGljg_dm(CurrentUser.get_Fgljgdm());
            sssqZb.setXzqh_dm(CurrentUser.get_Xzqhdm());
            sssqZb.setZf_bz("0");
            // 申请主表SQLZT_DM
            sssqZbDao.addSssqZb(sssqZb);

            // 2.添加受理信息表SssqSj
            SssqSj sssqSj = new SssqSj();
            sssqSj.setSssquuid(sssqUuid);
            sssqSj.setSjfssj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
            sssqSj.setNew_sjsfsj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
            sssqSj.setJd_bm("1101");
            sssqSj.setKs_bz("1");
            sssqSj.setCyry_js("1");
            sssqSj.setCyrm_dm(CurrentUser.get_Yhbh());
            sssqSj.setQd_bm("11");
            // 申请状态代码
            sssqSj.setSqzt_dm(sqztbz);
            // Same constants as the other create path: a new acceptance row with "1101", "110101"
            // and Ks_bz "1".
            sssqSj.setDz_bm("110101");

            // 3.涉税文书凭证法律资料插入数据库
            if (wsWbFrame.getFlzlList() != null && wsWbFrame.getFlzlList().size() > 0) {
                // Material rows are inserted only when the frame's material list is non-empty. The
                // rows themselves are still read from the WsWbFirstPane table.
                insertPzxxFlzlForWB(sssqUuid, new Timestamp(CurrentUser.get_ServerDate().getTime()), sqztbz);
            }

            // 4.电子表单和税表保存。
            // 创建凭证信息对象
            SssqPzxx sssqPzxx = new SssqPzxx();

            // 申请表信息
            // 申请凭证Uuid
            sssqPzxx.setPzuuid(UUIDUtil.getUUID());
            // 申请单Uuid
            sssqPzxx.setSssquuid(sssqUuid);
            // 受理时间
            sssqPzxx.setSjfssj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
            // 登记序号
            sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());

            // 电子报单关联
            DzbdGl dzbdGl = new DzbdGl();
            // The form is looked up by the function code. Only the first match is used, and its
            // code goes onto both the voucher and the acceptance row.
            dzbdGl.setGlbm(WsWbFrame.getGnbm());
            List<DzbdGl> rstList = dzbdGlDao.queryDzbdxx(dzbdGl);
            if (rstList != null && rstList.size() > 0) {
                // 电子报单
                // 电子报单编码
                sssqPzxx.setDzbdbm(rstList.get(0).getDzbdbm());
                sssqSj.setDzbdbm(rstList.get(0).getDzbdbm());
                // 凭证表版本号
                sssqPzxx.setPzbbh(rstList.get(0).getBbh());
            }
            // Inserted after the form code is copied on and before the voucher row.
            sssqSjDao.addSssqSj(sssqSj);

            // Status "11" reads the frame's PDF, moves it under DZBDPZ_DIR/djxh with a uuid name,
            // and stores the path and bytes. Other statuses store neither.
            if ("11".equals(sqztbz)) { // 一次申报：PZWJM字段改为PDF文件路径，QMBW字段改为电子签名二进制流
                // 创建PDF唯一文件名
                String pzwjmUuid = UUIDUtil.getUUID();
                // 读取PDF文件流,并且获取生成的PDF路径
                FileInputStream input = new FileInputStream(new File(wsWbFrame.getPdfFilePath()));
                byte[] bufferPz = FileCopyUtils.copyToByteArray(input);

                String strNewFilePath = new StringBuilder(String.valueOf(EtpConst.DZBDPZ_DIR)).append(EtpConst.FILE_SEP).append(CurrentUser.get_Fdjxh()).append(EtpConst.FILE_SEP)
                        .append(pzwjmUuid).append(".pdf").toString();
                // 创建登记序号文件夹，并且新建PDF文件夹
                if (!createDjxhFilePath()) {
                    // The main, material and acceptance rows inserted above stay when this throws.
                    throw new RuntimeException();
                }
                // PDF文件生成路径转移
                if (FileUtil.moveOrCopyFile(wsWbFrame.getPdfFilePath(), strNewFilePath)) {
                    // The frame's path changes only when the move succeeds. The voucher still
                    // stores the target path either way.
                    wsWbFrame.setPdfFilePath(strNewFilePath);
                }

                sssqPzxx.setPzwjm(strNewFilePath);
                sssqPzxx.setQmbw(bufferPz);
            }

            // 检测结果(默认正确)
            sssqPzxx.setJc_bz("2");
            // 渠道编码
            sssqPzxx.setQd_bm("11");
            // 作废标志
            sssqPzxx.setZf_bz("0");
            // 强制标志
            sssqPzxx.setQz_bz("0");
            // Inserted last, and bbys is never set in this create path.
            sssqPzxxDao.addSssqPzxx(sssqPzxx);

            return sssqSj;
        } catch (Exception e) {
            logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:addSssqData，原因:" + e.getMessage());
            throw e;
        }
    }

    /**
     * The uuid and the current status come from _sssqPzxx, not from the frame. sqztbz selects the
     * material paths, the PDF handling and, in the non-"23" branch, the new main and acceptance
     * status.
     */
    @Override
    public SssqSj updateSssqData(WsWbFrame wsWbFrame, SssqPzxx _sssqPzxx, String sqztbz) throws Exception {
        String sssquuid = _sssqPzxx.getSssquuid();
        String sqztdm = _sssqPzxx.getSqzt_dm();

        try {
            // 受理信息表增加入库信息
            SssqSj sssqSj;

            // Same delete-then-insert flow as the pane version for status "23", but no raw form
            // XML is produced.
            if ("23".equals(sqztdm)) { // 草稿状态：DELETE->INSERT->UPDATE
                // 1).删除DEMO：查询
                SssqSj paramSssqSj = new SssqSj();
                paramSssqSj.setSssquuid(sssquuid);
                paramSssqSj.setDz_bm("110104");
                // Finds earlier working-copy rows with dz_bm "110104" for this uuid, which are the
                // rows this branch writes.
                List<SssqSj> rstDbzSj = sssqSjDao.querySssqSjByDzbm(paramSssqSj);
                // 2).删除DEMO
                if (rstDbzSj != null && rstDbzSj.size() > 0) {
                    // Each match removes its acceptance row and voucher row, keyed by uuid and
                    // timestamp.
                    for (SssqSj tmp : rstDbzSj) {
                        SssqZb sssqZb = new SssqZb();
                        sssqZb.setSjfssj(tmp.getSjfssj());
                        sssqZb.setSssquuid(tmp.getSssquuid());
                        // 删除填报受理信息
                        sssqSjDao.deleteSssqSj(sssqZb);
                        // 删除填报信息
                        sssqPzxxDao.deleteSssqPzxx(sssqZb);
                    }

                }

                // 3）新增受理信息
                sssqSj = new SssqSj();
                sssqSj.setSssquuid(sssquuid);
                sssqSj.setSjfssj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
                sssqSj.setNew_sjsfsj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
                sssqSj.setJd_bm("1101");
                // Ks_bz is "0" in this branch, as in the pane version.
                sssqSj.setKs_bz("0");
                sssqSj.setCyry_js("1");
                sssqSj.setCyrm_dm(CurrentUser.get_Yhbh());
                sssqSj.setQd_bm("11");
                // Always "23" here, whatever sqztbz is, and the main row is left as it is.
                sssqSj.setSqzt_dm("23");
                sssqSj.setDz_bm("110104");
                // 申请凭证信息表-增加操作(5)
                SssqPzxx sssqPzxx = new SssqPzxx();

                // 申请表信息
                sssqPzxx.setPzuuid(UUIDUtil.getUUID());
                sssqPzxx.setSssquuid(sssquuid);
                sssqPzxx.setSjfssj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
                sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());

                // 电子报单关联
                DzbdGl dzbdGl = new DzbdGl();
                // Unlike the frame's create path, which looks up by getGnbm(), this lookup uses
                // the module's glbm.
                dzbdGl.setGlbm(WsWbFrame.getNsrzhYwgnmkdy().getGlbm());
                List<DzbdGl> rstList = dzbdGlDao.queryDzbdxx(dzbdGl);
                if (rstList != null && rstList.size() > 0) {
                    sssqPzxx.setDzbdbm(rstList.get(0).getDzbdbm());
                    sssqPzxx.setPzbbh(rstList.get(0).getBbh());
                    sssqSj.setDzbdbm(rstList.get(0).getDzbdbm());
                }

                // Must be inserted before the lookup by uuid below, which supplies the timestamp
                // for the material rows.
                sssqSjDao.addSssqSj(sssqSj);

                // 受理信息-查询操作(4-1)
                SssqSj sssqSjSearch = new SssqSj();
                sssqSjSearch.setSssquuid(sssquuid);
                // Looked up by uuid only. A null result fails at getSjfssj() at the latest.
                SssqSj rstSssqSj = sssqSjDao.querySssqSj(sssqSjSearch);
                //4).删除法律资料
                sssqPzxxFlzlDao.deleteFlzlByClause(rstSssqSj);
                //5).插入法律资料
                if (wsWbFrame.getFlzlList() != null && wsWbFrame.getFlzlList().size() > 0) {
                    // The new material rows reuse the timestamp of the row just found.
                    insertPzxxFlzlForWB(sssquuid, rstSssqSj.getSjfssj(), sqztbz);
                }

                if ("11".equals(sqztbz)) { // 一次申报：PZWJM字段改为PDF文件路径，QMBW字段改为电子签名二进制流
                    // 创建PDF唯一文件名
                    String pzwjmUuid = UUIDUtil.getUUID();
                    // 读取PDF文件流
                    FileInputStream input = new FileInputStream(new File(wsWbFrame.getPdfFilePath()));
                    // The bytes are read from the current path before the file is moved.
                    byte[] bufferPz = FileCopyUtils.copyToByteArray(input);

                    String strNewFilePath = new StringBuilder(String.valueOf(EtpConst.DZBDPZ_DIR)).append(EtpConst.FILE_SEP).append(CurrentUser.get_Fdjxh()).append(EtpConst.FILE_SEP)
                            .append(pzwjmUuid).append(".pdf").toString();
                    // 创建PDF文件夹
                    if (!createDjxhFilePath()) {
                        // The deletes and inserts already made in this branch remain when this
                        // throws.
                        throw new RuntimeException();
                    }
                    // PDF文件生成路径转移
                    if (FileUtil.moveOrCopyFile(wsWbFrame.getPdfFilePath(), strNewFilePath)) {
                        // The frame's path is updated only after a successful move.
                        wsWbFrame.setPdfFilePath(strNewFilePath);
                    }

                    sssqPzxx.setPzwjm(strNewFilePath);
                    sssqPzxx.setQmbw(bufferPz);
                }

                // 检测结果
                sssqPzxx.setJc_bz("2");
                // 渠道编码
                sssqPzxx.setQd_bm("11");
                // 作废标志
                sssqPzxx.setZf_bz("0");
                // 强制标志
                sssqPzxx.setQz_bz("0");
                // A new voucher row with a new pzuuid, and with bbys unset.
                sssqPzxxDao.addSssqPzxx(sssqPzxx);

            } else { // 再申报：UPDATE
                // 受理信息-查询操作(1)
                SssqSj sssqSjSearch = new SssqSj();
                sssqSjSearch.setSssquuid(sssquuid);
                // The non-"23" branch updates the rows in place, matched by this row's uuid and
                // its stored timestamp.
                SssqSj rstSssqSj = sssqSjDao.querySssqSj(sssqSjSearch);

                //1).删除法律资料
                sssqPzxxFlzlDao.deleteFlzlByClause(rstSssqSj);
                //2).插入法律资料
                if (wsWbFrame.getFlzlList() != null && wsWbFrame.getFlzlList().size() > 0) {
                    // Material rows get a new server timestamp here, not the stored one.
                    insertPzxxFlzlForWB(rstSssqSj.getSssquuid(), new Timestamp(CurrentUser.get_ServerDate().getTime()), sqztbz);
                }

                // 申请凭证信息表-更新操作(3)
                SssqPzxx sssqPzxx = new SssqPzxx();

                // 申请表信息
                String pzwjmUuid = "";
                byte[] buffer = null;

                // Same PDF handling as above: read the bytes, ensure the folder, move the file,
                // and update the frame path on success.
                if ("11".equals(sqztbz)) { // 一次申报：PZWJM字段改为PDF文件路径，QMBW字段改为电子签名二进制流
                    // 读取PDF文件流
                    FileInputStream input = new FileInputStream(new File(wsWbFrame.getPdfFilePath()));
                    byte[] bufferPz = FileCopyUtils.copyToByteArray(input);

                    // 创建PDF唯一文件名
                    pzwjmUuid = UUIDUtil.getUUID();
                    String strNewFilePath = new StringBuilder(String.valueOf(EtpConst.DZBDPZ_DIR)).append(EtpConst.FILE_SEP).append(CurrentUser.get_Fdjxh()).append(EtpConst.FILE_SEP)
                            .append(pzwjmUuid).append(".pdf").toString();
                    // 创建PDF文件夹
                    if (!createDjxhFilePath()) {
                        // Material rows are already deleted and inserted again before this point,
                        // and they stay that way when this throws.
                        throw new RuntimeException();
                    }
                    // PDF文件生成路径转移
                    if (FileUtil.moveOrCopyFile(wsWbFrame.getPdfFilePath(), strNewFilePath)) {
                        wsWbFrame.setPdfFilePath(strNewFilePath);
                    }
                    // The path always ends in ".pdf", so pzwjm is always set when this block runs.
                    if (!"".equals(strNewFilePath)) {
                        sssqPzxx.setPzwjm(strNewFilePath);

                    }
                    sssqPzxx.setQmbw(bufferPz);

                }

                // Matched by uuid and stored timestamp, and New_sjfssj moves the voucher row to
                // the current server time.
                sssqPzxx.setSssquuid(rstSssqSj.getSssquuid());
                sssqPzxx.setSjfssj(rstSssqSj.getSjfssj());
                sssqPzxx.setNew_sjfssj(new Timestamp(CurrentUser.get_ServerDate().getTime()));

                // Without status "11" the update carries no pzwjm, qmbw or bbys.
                sssqPzxxDao.updateSssqPzxxByClause(sssqPzxx);

                // 申请主信息-修改操作(4)
                SssqZb newSssqZb = new SssqZb();

                // The main row gets sqztbz and today's server date, matched by uuid.
                newSssqZb.setSqzt_dm(sqztbz);
                newSssqZb.setSq_rq(CurrentUser.get_ServerDate());
                newSssqZb.setSssquuid(sssquuid);
                sssqZbDao.updateSssqZbBySssqUuid(newSssqZb);

                // 受理信息-更新操作(5)
                sssqSj = new SssqSj();
                // Matched like the voucher row, so the acceptance and voucher rows are both given
                // a new timestamp.
                sssqSj.setSssquuid(rstSssqSj.getSssquuid());
                sssqSj.setSjfssj(rstSssqSj.getSjfssj());
                sssqSj.setNew_sjsfsj(new Timestamp(CurrentUser.get_ServerDate().getTime()));
                sssqSj.setSqzt_dm(sqztbz);
                // "110101" takes the row out of the "110104" set used by the "23" branch.
                sssqSj.setDz_bm("110101");

                // 电子报单关联
                DzbdGl dzbdGl = new DzbdGl();
                // Uses the module's glbm, as the "23" branch of this method does.
                dzbdGl.setGlbm(WsWbFrame.getNsrzhYwgnmkdy().getGlbm());
                List<DzbdGl> rstList = dzbdGlDao.queryDzbdxx(dzbdGl);
                if (rstList != null && rstList.size() > 0) {
                    // The form code is looked up by link code.
                    sssqSj.setDzbdbm(rstList.get(0).getDzbdbm());
                }
                // The voucher's dzbdbm is not set in this branch, so only the acceptance row gets
                // the form code.
                sssqSjDao.updateSssqSjByClause(sssqSj);
            }

            // Returns the in-memory object of the branch that ran. It is not read back.
            return sssqSj;
        } catch (Exception e) {
            logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:updateSssqZcData，原因:" + e.getMessage());
            throw e;
        }
    }

    /**
     * Returns the DAO's list unchanged.
     */
    @Override
    public List<Zqrl> queryZqrlAsList() throws Exception {
        return sssqZbDao.queryZqrlAsList();
    }

    /**
     * Hands yf to the DAO unchanged and returns its string.
     */
    @Override
    public String queryZqrl(String yf) throws Exception {
        return sssqZbDao.queryZqrl(yf);
    }
}
