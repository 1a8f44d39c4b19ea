/*
 * Records a taxpayer application across four tables: a main row (SssqZb), an event row (SssqSj), a
 * document row (SssqPzxx) holding the form bytes and, on formal save, the signed PDF, and
 * attachment rows (SssqPzxxFlzl) taken from the first pane's attachment table. addSssqData creates
 * these rows under one fresh UUID. updateSssqData either rebuilds the event and document rows or
 * updates the existing ones in place. updateSssqLshAndPzxh and updateSssqSqztDm later write back
 * serial numbers and status, and addSssqZbMsg loads main rows from an XML reply. The methods that
 * build rows read shared static state from WsCllFrame, WsCllFirstPane and CurrentUser, and the
 * DAOs must be injected through the setters before any method that uses them runs.
 */
package com.mitetia.etax.bizimpl.newws.service;

import com.mitetia.etax.biz.newws.service.SssqCllZbService;
import com.mitetia.etax.biz.sb.dao.DzbdGlDao;
import com.mitetia.etax.biz.ws.dao.SssqPzxxDao;
import com.mitetia.etax.biz.ws.dao.SssqPzxxFlzlDao;
import com.mitetia.etax.biz.ws.dao.SssqSjDao;
import com.mitetia.etax.biz.ws.dao.SssqZbDao;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.service.NsrjbxxServiceImpl;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFirstPane;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.table.TableModel;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.util.FileCopyUtils;

public class SssqCllZbServiceImpl implements SssqCllZbService {
	/**
	 * The logger is obtained for NsrjbxxServiceImpl, so entries from this class appear under that
	 * logger's name, not this class's.
	 */
	private static Logger logger = Logger.getLogger(NsrjbxxServiceImpl.class);
	/**
	 * None of the five DAOs is created here; each stays null until its setter at the end of the
	 * class is called.
	 */
	private SssqZbDao sssqZbDao;
	private SssqSjDao sssqSjDao;
	private SssqPzxxFlzlDao sssqPzxxFlzlDao;
	private SssqPzxxDao sssqPzxxDao;
	private DzbdGlDao dzbdGlDao;

	@Override
	public List<SssqZb> querySssqZbByClauseAsList(SssqZb sssqZb) {
		return sssqZbDao.querySssqZbByClauseAsList(sssqZb);
	}

	/**
	 * Writes a new application in this order: main row, attachment rows, event row, then document
	 * row. sqztbz is the status code written to the main and event rows, and "11" also archives
	 * the pane's PDF. The event row is inserted only after the form-version lookup so it can carry
	 * dzbdbm. The UUID, send time and status are then written back to the pane, which is where
	 * updateSssqData later reads the status.
	 */
	@Override
	public SssqSj addSssqData(WsCllFirstPane wsFirstPane, String sqztbz,
			byte[] cll) throws Exception {
		try {
			// This single UUID is the key shared by every row written in this call.
			String sssqUuid = UUIDUtil.getUUID();
			// add Sssq_zb
			SssqZb sssqZb = new SssqZb();
			sssqZb.setSssquuid(sssqUuid);
			// The business function code, flow code and expected-days value come from the frame's
			// static module settings, so that module must be loaded before this method is called.
			sssqZb.setYwgnbm(WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
			sssqZb.setYwlc_dm(WsCllFrame.getNsrzhYwgnmkdy().getYwlc_dm());
			sssqZb.setYwfl_dm("A03");
			sssqZb.setDjxh(CurrentUser.get_Fdjxh());
			sssqZb.setNsrsbh(CurrentUser.get_Nsrsbh());
			sssqZb.setNsrmc(CurrentUser.get_Nsrmc());
			// Dates are taken from CurrentUser's server date, not from the local clock.
			sssqZb.setSq_rq(CurrentUser.get_ServerDate());
			sssqZb.setSqzt_dm(sqztbz);
			sssqZb.setYjbjts(WsCllFrame.getNsrzhYwgnmkdy().getYjbjts());
			sssqZb.setQd_bm("11");
			sssqZb.setZsjg_dm(CurrentUser.get_Djzsjgdm());
			sssqZb.setGljg_dm(CurrentUser.get_Fgljgdm());
			sssqZb.setXzqh_dm(CurrentUser.get_Xzqhdm());
			sssqZb.setZf_bz("0");
			sssqZbDao.addSssqZb(sssqZb);

			// add Sssq_sj
			SssqSj sssqSj = new SssqSj();
			sssqSj.setSssquuid(sssqUuid);
			sssqSj.setSjfssj(new Timestamp(CurrentUser.get_ServerDate()
					.getTime()));
			sssqSj.setNew_sjsfsj(new Timestamp(CurrentUser.get_ServerDate()
					.getTime()));
			sssqSj.setJd_bm("1101");
			sssqSj.setKs_bz("1");
			sssqSj.setCyry_js("1");
			sssqSj.setCyrm_dm(CurrentUser.get_Yhbh());
			sssqSj.setQd_bm("11");
			sssqSj.setSqzt_dm(sqztbz);
			sssqSj.setDz_bm("110101");

			// add Sssq_flzl
			insertPzxxFlzl(sssqUuid, new Timestamp(CurrentUser.get_ServerDate()
					.getTime()), sqztbz);

			// add Sssq_pzxx
			SssqPzxx sssqPzxx = new SssqPzxx();
			sssqPzxx.setPzuuid(UUIDUtil.getUUID());
			sssqPzxx.setSssquuid(sssqUuid);
			sssqPzxx.setSjfssj(new Timestamp(
					CurrentUser.get_ServerDate().getTime()));
			sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm(WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
			dzbdGl.setDzbdbm(WsCllFrame.getDzbdbm());
			// 从DzbdGl中获取可用的电子表单版本
			List<DzbdGl> rstList = dzbdGlDao.queryDzbdxx(dzbdGl);
			// Only the first row of the lookup is used. If the lookup returns null or an empty
			// list, dzbdbm and pzbbh stay unset and both inserts still go ahead.
			if (rstList != null && rstList.size() > 0) {
				sssqPzxx.setDzbdbm(rstList.get(0).getDzbdbm());
				sssqSj.setDzbdbm(rstList.get(0).getDzbdbm());
				sssqPzxx.setPzbbh(rstList.get(0).getBbh());
			}
			// The event row is inserted here so that it includes the dzbdbm found above.
			sssqSjDao.addSssqSj(sssqSj);
			// The form bytes are stored on every save; the PDF fields below are filled only for
			// status "11".
			sssqPzxx.setBbys(cll);
			// 保存正式时添加pdf文件入库
			if ("11".equals(sqztbz)) {
				String pzwjmUuid = UUIDUtil.getUUID();
				FileInputStream input = new FileInputStream(new File(wsFirstPane
						.getWsmgr().getPdfFilePath()));
				// The PDF bytes are read before the move at the move-or-copy step, so the content
				// is captured even if moving removes the source file.
				byte[] bufferPz = FileCopyUtils.copyToByteArray(input);
				// The target is DZBDPZ_DIR/<djxh>/<new uuid>.pdf, so every formal save produces a
				// differently named file.
				String strNewFilePath = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP
						+ CurrentUser.get_Fdjxh() + EtpConst.FILE_SEP
						+ pzwjmUuid + ".pdf";
				// If the folder cannot be created, the method throws with no message. The main,
				// attachment and event rows written earlier in this call are not undone here.
				if (!createDjxhFilePath()) {
					throw new RuntimeException();
				}

				// The pane's PDF path is switched to the new location only when the move or copy
				// reports success, but pzwjm records the new path either way.
				if (FileUtil.moveOrCopyFile(wsFirstPane.getWsmgr()
						.getPdfFilePath(), strNewFilePath)) {
					wsFirstPane.getWsmgr().setPdfFilePath(strNewFilePath);
				}
				sssqPzxx.setPzwjm(strNewFilePath);
				sssqPzxx.setQmbw(bufferPz);
			}
			sssqPzxx.setJc_bz("2");
			sssqPzxx.setQd_bm("11");
			sssqPzxx.setZf_bz("0");
			sssqPzxx.setQz_bz("0");
			sssqPzxxDao.addSssqPzxx(sssqPzxx);

			// The pane keeps the UUID, time and status so that a later save on the same pane can
			// go through updateSssqData.
			wsFirstPane.setSssquuid(sssqUuid);
			wsFirstPane.setSjfssj(DateUtil.format(new Timestamp(CurrentUser
					.get_ServerDate().getTime()), "yyyy-MM-dd HH:mm:ss"));
			wsFirstPane.setSqzt_dm(sqztbz);
			return sssqSj;
		} catch (Exception e) {
			// The error is logged and rethrown unchanged, and the logged text names a different
			// class and method.
			logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:addSssqData，原因:"
					+ e.getMessage());

			throw e;
		}
	}

	/**
	 * Chooses a path based on the pane's current status, not on sqztbz. In state "23" it deletes
	 * the earlier "110104" event and document rows and inserts new ones. In any other state it
	 * updates the existing document, main and event rows in place. Both paths replace the
	 * attachment rows. It returns the event row it built.
	 */
	@Override
	public SssqSj updateSssqData(WsCllFirstPane wsFirstPane, String sssquuid,
			String sqztbz, byte[] cll) throws Exception {
		try {
			SssqSj sssqSj;
			// Example: a pane whose last saved status was "23" takes this branch even when sqztbz
			// is "11".
			if ("23".equals(wsFirstPane.getSqzt_dm())) {
				SssqSj paramSssqSj = new SssqSj();
				paramSssqSj.setSssquuid(sssquuid);
				paramSssqSj.setDz_bm("110104");
				List<SssqSj> rstDbzSj = sssqSjDao
						.querySssqSjByDzbm(paramSssqSj);
				// Each old row is deleted by its UUID together with its sjfssj. An SssqZb object
				// carries that key because the delete DAO methods take that type.
				if (rstDbzSj != null && rstDbzSj.size() > 0) {
					for (SssqSj tmp : rstDbzSj) {
						SssqZb sssqZb = new SssqZb();
						sssqZb.setSjfssj(tmp.getSjfssj());
						sssqZb.setSssquuid(tmp.getSssquuid());
						sssqSjDao.deleteSssqSj(sssqZb);
						sssqPzxxDao.deleteSssqPzxx(sssqZb);
					}
				}
				sssqSj = new SssqSj();
				sssqSj.setSssquuid(sssquuid);
				sssqSj.setSjfssj(new Timestamp(CurrentUser.get_ServerDate()
						.getTime()));
				sssqSj.setNew_sjsfsj(new Timestamp(CurrentUser.get_ServerDate()
						.getTime()));
				sssqSj.setJd_bm("1101");
				// ks_bz is "0" here, whereas a first save writes "1".
				sssqSj.setKs_bz("0");
				sssqSj.setCyry_js("1");
				sssqSj.setCyrm_dm(CurrentUser.get_Yhbh());
				sssqSj.setQd_bm("11");
				// The status is fixed at "23" whatever sqztbz is, and the main row is not updated
				// in this branch.
				sssqSj.setSqzt_dm("23");
				sssqSj.setDz_bm("110104");
				SssqPzxx sssqPzxx = new SssqPzxx();
				sssqPzxx.setPzuuid(UUIDUtil.getUUID());
				sssqPzxx.setSssquuid(sssquuid);
				sssqPzxx.setSjfssj(new Timestamp(CurrentUser
						.get_ServerDate().getTime()));
				sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(WsCllFrame.getNsrzhYwgnmkdy()
						.getGlbm());
				dzbdGl.setDzbdbm(WsCllFrame.getDzbdbm());
				// 从DzbdGl中获取可用的电子表单版本
				List<DzbdGl> rstList = dzbdGlDao
						.queryDzbdxx(dzbdGl);
				if (rstList != null && rstList.size() > 0) {
					sssqPzxx.setDzbdbm(rstList.get(0)
							.getDzbdbm());
					sssqPzxx.setPzbbh(rstList.get(0)
							.getBbh());
					sssqSj.setDzbdbm(rstList.get(0)
							.getDzbdbm());
				}
				// The new event row goes in before the lookup below, so the lookup can return it.
				sssqSjDao.addSssqSj(sssqSj);
				// add Sssq_flzl
				SssqSj sssqSjSearch = new SssqSj();
				sssqSjSearch.setSssquuid(sssquuid);
				// The attachment rows are stamped with the sjfssj of whichever event row
				// querySssqSj returns for this UUID. A null result makes the next line fail.
				SssqSj rstSssqSj = sssqSjDao.querySssqSj(sssqSjSearch);
				// Existing attachment rows that match that event row are removed first, so saving
				// again does not duplicate them.
				sssqPzxxFlzlDao.deleteFlzlByClause(rstSssqSj);
				insertPzxxFlzl(sssquuid, rstSssqSj.getSjfssj(), sqztbz);
				sssqPzxx.setBbys(cll);
				// 保存正式时添加pdf文件入库
				if ("11".equals(sqztbz)) {
					String pzwjmUuid = UUIDUtil.getUUID();
					FileInputStream input = new FileInputStream(new File(wsFirstPane
							.getWsmgr().getPdfFilePath()));
					byte[] bufferPz = FileCopyUtils.copyToByteArray(input);
					String strNewFilePath = EtpConst.DZBDPZ_DIR
							+ EtpConst.FILE_SEP + CurrentUser.get_Fdjxh()
							+ EtpConst.FILE_SEP + pzwjmUuid + ".pdf";
					if (!createDjxhFilePath()) {
						throw new RuntimeException();
					}

					if (FileUtil.moveOrCopyFile(wsFirstPane.getWsmgr()
							.getPdfFilePath(), strNewFilePath)) {
						wsFirstPane.getWsmgr().setPdfFilePath(
								strNewFilePath);
					}
					sssqPzxx.setPzwjm(strNewFilePath);
					sssqPzxx.setQmbw(bufferPz);
				}
				sssqPzxx.setJc_bz("2");
				sssqPzxx.setQd_bm("11");
				sssqPzxx.setZf_bz("0");
				sssqPzxx.setQz_bz("0");
				sssqPzxxDao.addSssqPzxx(sssqPzxx);
			}else{
				// In-place update: the existing event row for the UUID provides the old sjfssj
				// that locates the document and event rows.
				SssqSj sssqSjSearch = new SssqSj();
				sssqSjSearch.setSssquuid(sssquuid);
				SssqSj rstSssqSj = sssqSjDao.querySssqSj(sssqSjSearch);

				sssqPzxxFlzlDao.deleteFlzlByClause(rstSssqSj);
				// Unlike the "23" branch, the replacement attachments here get the current server
				// time rather than the event row's sjfssj.
				insertPzxxFlzl(rstSssqSj.getSssquuid(), new Timestamp(
						CurrentUser.get_ServerDate().getTime()), sqztbz);

				SssqPzxx sssqPzxx = new SssqPzxx();
				// This stays empty unless sqztbz is "11".
				String pzwjmUuid = "";
				sssqPzxx.setBbys(cll);
				if ("11".equals(sqztbz)) {
					FileInputStream input = new FileInputStream(new File(wsFirstPane
							.getWsmgr().getPdfFilePath()));
					byte[] bufferPz = FileCopyUtils.copyToByteArray(input);
					pzwjmUuid = UUIDUtil.getUUID();
					String strNewFilePath = EtpConst.DZBDPZ_DIR
							+ EtpConst.FILE_SEP + CurrentUser.get_Fdjxh()
							+ EtpConst.FILE_SEP + pzwjmUuid + ".pdf";
					if (!createDjxhFilePath()) {
						throw new RuntimeException();
					}

					if (FileUtil.moveOrCopyFile(wsFirstPane.getWsmgr()
							.getPdfFilePath(), strNewFilePath)) {
						wsFirstPane.getWsmgr().setPdfFilePath(
								strNewFilePath);
					}
					if (!"".equals(strNewFilePath)) {
						sssqPzxx.setPzwjm(strNewFilePath);
					}
					sssqPzxx.setQmbw(bufferPz);
				}
				// 设置filter的值
				sssqPzxx.setSssquuid(rstSssqSj.getSssquuid());
				// The old sjfssj acts as the filter, and new_sjfssj moves the document row to the
				// current server time.
				sssqPzxx.setSjfssj(rstSssqSj.getSjfssj());
				// 设置要修改的新值
				sssqPzxx.setNew_sjfssj(new Timestamp(CurrentUser
						.get_ServerDate().getTime()));
				sssqPzxxDao.updateSssqPzxxByClause(sssqPzxx);

				// Only the status, the application date and the UUID key are set, so this update
				// touches only those values.
				SssqZb newSssqZb = new SssqZb();

				newSssqZb.setSqzt_dm(sqztbz);
				newSssqZb.setSq_rq(CurrentUser.get_ServerDate());
				newSssqZb.setSssquuid(sssquuid);
				sssqZbDao.updateSssqZbBySssqUuid(newSssqZb);

				// The event row is matched by its old sjfssj, moved to the new time, and its dz_bm
				// is set back to "110101".
				sssqSj = new SssqSj();
				sssqSj.setSssquuid(rstSssqSj.getSssquuid());
				sssqSj.setSjfssj(rstSssqSj.getSjfssj());
				sssqSj.setNew_sjsfsj(new Timestamp(CurrentUser
						.get_ServerDate().getTime()));
				sssqSj.setSqzt_dm(sqztbz);
				sssqSj.setDz_bm("110101");
				// Unlike the other version lookups, this one filters by glbm alone.
				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(WsCllFrame.getNsrzhYwgnmkdy()
						.getGlbm());
				List<DzbdGl> rstList = dzbdGlDao
						.queryDzbdxx(dzbdGl);
				if (rstList != null && rstList.size() > 0) {
					sssqSj.setDzbdbm(rstList.get(0)
							.getDzbdbm());
				}
				sssqSjDao.updateSssqSjByClause(sssqSj);
			}
			// In the "23" branch this is the newly inserted event row; otherwise it is the update
			// key object holding the new values.
			return sssqSj;
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:updateSssqZcData，原因:"
					+ e.getMessage());

			throw e;
		}
	}

	/**
	 * Returns true only if the insert does not throw; a failure is logged and rethrown, so false
	 * is never returned.
	 */
	@Override
	public boolean addSssqZb(SssqZb sssqZb) throws Exception {
		boolean rst = false;
		try {
			sssqZbDao.addSssqZb(sssqZb);
			rst = true;
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:addSssqZb，原因:"
					+ e.getMessage());

			throw e;
		}

		return rst;
	}

	/**
	 * Runs only while the pane's attachment button is visible. Each table row whose column 8 (the
	 * file name) is non-blank becomes one attachment row: column 7 gives the code, 5 the "是" flag,
	 * 11 and 12 the dates, 14 the count and 15 jdlj. Status "01" points the file path at the temp
	 * folder, "11" moves the file under DATA_DIR/dzpz/<djxh>, and any other status leaves the path
	 * unset.
	 */
	private void insertPzxxFlzl(String sssquuid, Timestamp sjfssj, String sqztbz) {
		TableModel tm;
		SssqPzxxFlzl sssqPzxxFlzl;
		if (WsCllFirstPane.getWsfirstpane().getFbzlBut().isVisible()) {
			tm = (WsCllFirstPane.getWsfirstpane().getJmTable()
					.getModel());
			if (tm != null) {
				for (int i = 0; i < tm.getRowCount(); i++) {
					// Null cells are excluded first, because String.valueOf on a null cell gives
					// the text "null", which is not blank.
					if (tm.getValueAt(i, 8) != null
							&& StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 8)))) {
						sssqPzxxFlzl = new SssqPzxxFlzl();
						sssqPzxxFlzl.setFlzluuid(UUIDUtil.getUUID());
						sssqPzxxFlzl.setSssquuid(sssquuid);
						sssqPzxxFlzl.setSjfssj(sjfssj);
						sssqPzxxFlzl.setFlzl_bm(String.valueOf(tm.getValueAt(i, 7)));
						if ("01".equals(sqztbz)) {
							sssqPzxxFlzl
									.setFlzl_fjm(EtpConst._temp_flzl
											+ EtpConst.FILE_SEP
											+ String.valueOf(tm.getValueAt(i, 8)));
						}
						if ("11".equals(sqztbz)) {
							sssqPzxxFlzl.setFlzl_fjm(EtpConst.DATA_DIR
									+ EtpConst.FILE_SEP + "dzpz" + EtpConst.FILE_SEP
									+ CurrentUser.get_Fdjxh() + EtpConst.FILE_SEP
									+ String.valueOf(tm.getValueAt(i, 8)));
							// The result of the move is ignored, so flzl_fjm records the target
							// path even if the file was not moved.
							if (!createDjxhFilePath()) {
								throw new RuntimeException();
							}

							FileUtil.moveOrCopyFile(EtpConst._temp_flzl
									+ EtpConst.FILE_SEP
									+ String.valueOf(tm.getValueAt(i, 8)), EtpConst.DATA_DIR
									+ EtpConst.FILE_SEP + "dzpz"
									+ EtpConst.FILE_SEP + CurrentUser.get_Fdjxh()
									+ EtpConst.FILE_SEP
									+ String.valueOf(tm.getValueAt(i, 8)));
						}
						// A null cell becomes the text "null", so it is compared explicitly.
						// Example: a null column 11 gives "null", which leads to a null sxrq;
						// "2020-01-01" is parsed by DateUtil.toDate.
						sssqPzxxFlzl.setSxrq(
								!("null".equals(String.valueOf(tm.getValueAt(i, 11)))) && StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11)))
										? DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))) : null);
						sssqPzxxFlzl.setJzrq(
								!("null".equals(String.valueOf(tm.getValueAt(i, 12)))) && StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12)))
										? DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))) : null);
						// A missing or blank count in column 14 is stored as "0".
						sssqPzxxFlzl.setFs(!("null".equals(String.valueOf(tm.getValueAt(i, 14)))) && StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 14)))
								? String.valueOf(tm.getValueAt(i, 14)) : "0");
						sssqPzxxFlzl.setJc_bz("2");
						sssqPzxxFlzl.setQd_bm("11");
						// The flag becomes "1" only when column 5 reads exactly "是"; any other
						// value, including null, gives "0".
						sssqPzxxFlzl.setBb_bz("是".equals(String.valueOf(tm.getValueAt(i, 5))) ? "1" : "0");
						sssqPzxxFlzl.setZf_bz("0");
						// A null column 15 is stored as the literal text "null", because this
						// value is not checked.
						sssqPzxxFlzl.setJdlj(String.valueOf(tm.getValueAt(i, 15)));
						sssqPzxxFlzlDao.addSssqPzxxFlzl(sssqPzxxFlzl);
					}
				}
			}
		}
	}

	/**
	 * Sets status "12" on the main row by UUID, then on the event row. The caller's sssqSj object
	 * is changed in place and used as the update key.
	 */
	@Override
	public boolean updateSssqSqztDm(SssqSj sssqSj) throws Exception {
		boolean rst = false;
		try {
			SssqZb sssqZb = new SssqZb();
			sssqZb.setSssquuid(sssqSj.getSssquuid());
			sssqZb.setSqzt_dm("12");
			sssqZbDao.updateSssqZbBySssqUuid(sssqZb);

			sssqSj.setSqzt_dm("12");
			sssqSjDao.updateSssqSjSqztDmByClause(sssqSj);
			rst = true;
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:updateSssqZb，原因:"
					+ e.getMessage());

			throw e;

		}

		return rst;
	}

	/**
	 * Writes back the server's serial number and parent serial number to the main row, and pzxh to
	 * the document row, which is also moved from sssqSj's sjfssj to the given sjfssj. The event
	 * and attachment rows are keyed by khd_lsh instead of sssqSj's UUID.
	 */
	@Override
	public boolean updateSssqLshAndPzxh(String sqzt_dm, SssqSj sssqSj,
			String sssqlsh, String pzxh, String khd_lsh, Timestamp sjfssj,
			String zgsssqlsh) throws Exception {
		boolean rst = false;
		try {
			SssqZb sssqZb = new SssqZb();
			sssqZb.setSssquuid(sssqSj.getSssquuid());
			sssqZb.setSssqlsh(sssqlsh);
			sssqZb.setZgsssqlsh(zgsssqlsh);
			sssqZbDao.updateSssqZbBySssqUuid(sssqZb);

			SssqPzxx sssqPzxx = new SssqPzxx();
			sssqPzxx.setSssquuid(sssqSj.getSssquuid());
			sssqPzxx.setSjfssj(sssqSj.getSjfssj());
			sssqPzxx.setNew_sjfssj(sjfssj);
			sssqPzxx.setPzxh(pzxh);
			sssqPzxxDao.updateSssqPzxxByClause(sssqPzxx);

			SssqSj sssqSjTemp = new SssqSj();
			// khd_lsh is used as the UUID key here, so it must equal the local application's UUID
			// for the event row to match.
			sssqSjTemp.setSssquuid(khd_lsh);
			sssqSjTemp.setSjfssj(sssqSj.getSjfssj());
			sssqSjTemp.setNew_sjsfsj(sjfssj);
			sssqSjDao.updateSssqSjByClause(sssqSjTemp);

			SssqPzxxFlzl sssqPzxxFlzl = new SssqPzxxFlzl();
			sssqPzxxFlzl.setSssquuid(khd_lsh);
			// The attachment row is keyed by the new sjfssj rather than the old one, and it is
			// skipped when sqzt_dm is "23".
			sssqPzxxFlzl.setSjfssj(sjfssj);
			if (!"23".equals(sqzt_dm)){
				sssqPzxxFlzlDao.updateSssqFlzlByClause(sssqPzxxFlzl);
			}
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:updateSssqLshAndPzxh，原因:"
					+ e.getMessage());

			throw e;
		}

		// Reached only when no step threw, so the method returns true or throws.
		rst = true;
		return rst;
	}

	@Override
	public boolean updateSssqZb(SssqZb sssqZb) {
		return sssqZbDao.updateSssqZb(sssqZb);
	}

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
	 * This overload does nothing; the XML overload below does the work.
	 */
	public void addSssqZbMsg() throws Exception {
	}

	/**
	 * Loads main rows from a reply package. If the serial-number XPath returns something other
	 * than a String, each <sssqzb> element is parsed on its own. Otherwise the single element is
	 * read with absolute paths, and only in that case is zgsssquuid also stored as zgsssqlsh.
	 * Blank dates become null.
	 */
	@Override
	public void addSssqZbMsg(String xml) throws Exception {
		try {
			// 结果不是字符串时按多条<sssqzb>逐条处理
			Object lst = VtdXmlOperateUtil.selectByXpath(xml,
					"/tirippackage/returntype/body/sssqzb/sssqlsh");
			if (!(lst instanceof String)) {
				@SuppressWarnings("unchecked")
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(xml,
								"/tirippackage/returntype/body/sssqzb");
				// Each fragment's text is queried with paths rooted at /sssqzb, not at the whole
				// package.
				for (VtdSelectResultWrapper temp : rst) {
					// A new UUID is made for every record; addOrUpdateSssqZb decides whether it is
					// kept or whether an existing row is updated.
					String sssquuid = UUIDUtil.getUUID();
					String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/sssqlsh");
					String ywgnbm = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/ywgnbm");
					String ywlc_dm = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/ywlc_dm");
					String ywfl_dm = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/ywfl_dm");
					String djxh = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/djxh");
					String nsrsbh = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/nsrsbh");
					String nsrmc = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/nsrmc");
					String sq_rq = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/sq_rq");
					String sqzt_dm = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/sqzt_dm");
					String yjbjts = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/yjbjts");
					String sjbj_rq = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/sjbj_rq");
					String qd_bm = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/qd_bm");
					String tb_sj = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/tb_sj");
					String zf_bz = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/zf_bz");
					String zsjg_dm = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/zsjg_dm");
					String gljg_dm = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/gljg_dm");
					String xzqh_dm = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/sssqzb/xzqh_dm");

					// add Sssq_zb
					SssqZb sssqZb = new SssqZb();
					sssqZb.setSssquuid(sssquuid);
					sssqZb.setSssqlsh(sssqlsh);
					sssqZb.setYwgnbm(ywgnbm);
					sssqZb.setYwlc_dm(ywlc_dm);
					sssqZb.setYwfl_dm(ywfl_dm);
					sssqZb.setDjxh(djxh);
					sssqZb.setNsrsbh(nsrsbh);
					sssqZb.setNsrmc(nsrmc);

					sssqZb.setSq_rq(StringUtils.isNotBlank(sq_rq) ? DateUtil
							.toDate(sq_rq) : null);
					sssqZb.setSqzt_dm(sqzt_dm);
					sssqZb.setYjbjts(yjbjts);
					sssqZb.setSjbj_rq(StringUtils.isNotBlank(sjbj_rq) ? DateUtil
							.toDate(sjbj_rq) : null);

					sssqZb.setQd_bm(qd_bm);
					// Timestamp.valueOf needs the form yyyy-mm-dd hh:mm:ss[.f], and any other
					// non-blank text throws IllegalArgumentException, which aborts the remaining
					// records.
					sssqZb.setTb_sj(StringUtils.isNotBlank(tb_sj) ? Timestamp
							.valueOf(tb_sj) : null);
					sssqZb.setZf_bz(zf_bz);
					sssqZb.setZsjg_dm(zsjg_dm);
					sssqZb.setGljg_dm(gljg_dm);
					sssqZb.setXzqh_dm(xzqh_dm);
					sssqZbDao.addOrUpdateSssqZb(sssqZb);
				}
			} else {
				String sssquuid = UUIDUtil.getUUID();
				String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/sssqlsh");
				String ywgnbm = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/ywgnbm");
				String ywlc_dm = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/ywlc_dm");
				String ywfl_dm = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/ywfl_dm");
				String djxh = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/djxh");
				String nsrsbh = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/nsrsbh");
				String nsrmc = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/nsrmc");
				String sq_rq = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/sq_rq");
				String sqzt_dm = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/sqzt_dm");
				String yjbjts = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/yjbjts");
				String sjbj_rq = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/sjbj_rq");
				String qd_bm = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/qd_bm");
				String tb_sj = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/tb_sj");
				String zf_bz = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/zf_bz");
				String zsjg_dm = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/zsjg_dm");
				String gljg_dm = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/gljg_dm");
				String xzqh_dm = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/xzqh_dm");
				// The zgsssquuid element is stored in zgsssqlsh.
				String zgsssqlsh = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/tirippackage/returntype/body/sssqzb/zgsssquuid");

				// add Sssq_zb
				SssqZb sssqZb = new SssqZb();
				sssqZb.setSssquuid(sssquuid);
				sssqZb.setSssqlsh(sssqlsh);
				sssqZb.setYwgnbm(ywgnbm);
				sssqZb.setYwlc_dm(ywlc_dm);
				sssqZb.setYwfl_dm(ywfl_dm);
				sssqZb.setDjxh(djxh);
				sssqZb.setNsrsbh(nsrsbh);
				sssqZb.setNsrmc(nsrmc);

				sssqZb.setSq_rq(StringUtils.isNotBlank(sq_rq) ? DateUtil
						.toDate(sq_rq) : null);
				sssqZb.setSqzt_dm(sqzt_dm);
				sssqZb.setYjbjts(yjbjts);
				sssqZb.setSjbj_rq(StringUtils.isNotBlank(sjbj_rq) ? DateUtil
						.toDate(sjbj_rq) : null);

				sssqZb.setQd_bm(qd_bm);
				sssqZb.setTb_sj(StringUtils.isNotBlank(tb_sj) ? Timestamp
						.valueOf(tb_sj) : null);
				sssqZb.setZf_bz(zf_bz);
				sssqZb.setZsjg_dm(zsjg_dm);
				sssqZb.setGljg_dm(gljg_dm);
				sssqZb.setXzqh_dm(xzqh_dm);
				sssqZb.setZgsssqlsh(zgsssqlsh);
				sssqZbDao.addOrUpdateSssqZb(sssqZb);
			}
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.ws.service.SssqZbServiceImpl，方法:addSssqMsg，原因:"
					+ e.getMessage());

			throw e;
		}

	}

	@Override
	public boolean updateSssqZbBySssqUuid(SssqZb sssqZb) {
		return sssqZbDao.updateSssqZbBySssqUuid(sssqZb);
	}

	@Override
	public boolean deleteSssqMsg(SssqZb sssqZb) throws Exception {
		// Deletes the rows for the key in the order main, event, document, attachments. Each
		// result overwrites rst, so only the attachment delete decides the returned value.
		boolean rst = sssqZbDao.deleteSssqZb(sssqZb);
		rst = sssqSjDao.deleteSssqSj(sssqZb);
		rst = sssqPzxxDao.deleteSssqPzxx(sssqZb);
		rst = sssqPzxxFlzlDao.deletePzxxFlzl(sssqZb);
		return rst;
	}

	/**
	 * 按登记序号创建凭证文件夹，已存在或创建成功时返回true
	 */
	private boolean createDjxhFilePath() {
		boolean blnResult;
		// This is the same DZBDPZ_DIR/<djxh> folder that the PDF target paths are built under, so
		// calling this first makes sure the parent folder exists.
		String pzpath = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP
				+ CurrentUser.get_Fdjxh();
		boolean folderExists = FileUtil.getState(pzpath);
		if (!folderExists) {
			blnResult = FileUtil.createFolder(pzpath);
			if (!blnResult) {
				logger.error("SssqZbServiceImpl类：createDjxhFilePath()方法:创建文件夹失败");
				return false;
			}
		}
		return true;
	}

	@Override
	public List<SssqZb> queryForSjtbAsList() {
		return null;
	}
}
