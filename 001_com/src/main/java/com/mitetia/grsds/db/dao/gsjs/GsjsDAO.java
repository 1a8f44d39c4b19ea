/*
 * Static data-access helpers built on MyBatis sessions obtained from
 * IbatisUtils.getActiveUserSession(). A method opens its own session, runs one named mapped
 * statement or a loop of them, commits any writes, clears the local cache and closes the session,
 * so calls share no session or transaction and nothing carries over between them except the
 * logger. Rows of NF_SBZS_GSSBMXJL point to NF_SBZS_GSSBHZJL through HZXH, as the SQL in
 * queryMxjlByConn shows. The insert, update and delete methods report their outcome as a boolean.
 * queryMxjlByConn skips the mapper and runs hand-written SQL on the session's JDBC connection.
 */
package com.mitetia.grsds.db.dao.gsjs;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.CsSbSskcb;
import com.mitetia.grsds.db.model.CsSsxdg;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.db.model.NfDmGsSdxmzm;
import com.mitetia.grsds.db.model.NfDmGyZspm;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.db.model.SbKjgrsdsbgb;
import com.mitetia.grsds.db.model.TCsGsjsgzb;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.gsjs.jsvo.JmfbmxVO;
import com.mitetia.grsds.modules.ibaitsutils.IbatisUtils;
import com.mitetia.grsds.ui.tdhyndsb.TdhyVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.log4j.Logger;

public class GsjsDAO {
	private static Logger log = Logger.getLogger(GsjsDAO.class);


	/**
	 * Has no parameter, so the mapped statement alone decides which rows come back; the list is
	 * returned as MyBatis built it.
	 */
	public static List<TCsGsjsgzb> queryJsgz() {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<TCsGsjsgzb> list = session.selectList("queryJsgz");
		session.close();
		return list;
	}
	
	/**
	 * The lookups from here to queryGrsdsZsxmpmzmDm follow the same open, select, close sequence
	 * and differ only in statement id and row type.
	 */
	public static List<CsSbSskcb> querySskcb() {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<CsSbSskcb> list = session.selectList("querySskcb");
		session.close();
		return list;
	}
	
	public static List<CsSsxdg> querySsxdg() {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<CsSsxdg> list = session.selectList("querySsxdg");
		session.close();
		return list;
	}
	
	public static List<NfDmGyZspm> queryZspm() {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<NfDmGyZspm> list = session.selectList("queryZspm");
		session.close();
		return list;
	}
	
	public static List<NfDmGsSdxmzm> queryZspmzm() {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<NfDmGsSdxmzm> list = session.selectList("queryZspmzm");
		session.close();
		return list;
	}
	
	
	/**
	 * These four lookups all map into the generic TyDmb row type, so a caller cannot tell from the
	 * type which table a list came from.
	 */
	public static List<TyDmb> queryZwdm() {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<TyDmb> list = session.selectList("queryZwdm");
		session.close();
		return list;
	}
	
	public static List<TyDmb> queryGjdqdm() {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<TyDmb> list = session.selectList("queryGjdqdm");
		session.close();
		return list;
	}
	
	public static List<TyDmb> queryZspmdm() {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<TyDmb> list = session.selectList("queryZspmdm");
		session.close();
		return list;
	}
	
	public static List<TyDmb> queryZhjzqkdm() {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<TyDmb> list = session.selectList("queryZhjzqkdm");
		session.close();
		return list;
	}
	
	public static List<GrsdsZsxmpmzmDm> queryGrsdsZsxmpmzmDm() {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<GrsdsZsxmpmzmDm> list = session.selectList("queryGrsdsZsxmpmzmDm");
		session.close();
		return list;
	}
	
	

	/**
	 * Returns false only for a null argument; an exception from insert or commit propagates to the
	 * caller instead of producing false.
	 */
	public static boolean insertNfSbzsGssbhzjl(NfSbzsGssbhzjl hzjl) {
		boolean res = false;
		if(hzjl != null) {
			SqlSession session = IbatisUtils.getActiveUserSession();
			session.insert("insertNfSbzsGssbhzjl", hzjl);
			session.commit();
			session.clearCache();
			session.close();
			res = true;
		}
		return res;
	}
	
	/**
	 * Same sequence as insertNfSbzsGssbhzjl, but the parameter object is a SbKjgrsdsbgb and the
	 * mapped statement decides how its fields fill the inserted row.
	 */
	public static boolean insertNfSbzsGssbhzjlByBgb(SbKjgrsdsbgb bgb) {
		boolean res = false;
		if(bgb != null) {
			SqlSession session = IbatisUtils.getActiveUserSession();
			session.insert("insertNfSbzsGssbhzjlByBgb", bgb);
			session.commit();
			session.clearCache();
			session.close();
			res = true;
		}
		return res;
	}

	/**
	 * Numbers the rows itself: it reads the current maximum XH and gives the rows consecutive
	 * values after it, all in one session and one commit. For example, with a maximum of 41 and
	 * three rows, they get XH 42, 43 and 44. The XH is written into the caller's objects.
	 */
	public static boolean insertNfSbzsGssbhzjlWithXh(List<NfSbzsGssbhzjl> hzjls) {
		boolean res = false;
		if(hzjls != null && !hzjls.isEmpty()) {
			SqlSession session = IbatisUtils.getActiveUserSession();
			// The mapped statement must return a value here, because casting to Long and unboxing
			// a null result throws.
			long xh = (Long) session.selectOne("queryHzjlMaxXh");
			for(NfSbzsGssbhzjl hzjl : hzjls) {
				xh++;
				hzjl.setXh(xh);
				session.insert("insertNfSbzsGssbhzjlWithXh", hzjl);
			}
			session.commit();
			session.clearCache();
			session.close();
			res = true;
		}
		return res;
	}
	
	public static List<NfSbzsGssbhzjl> queryHzjl(NfSbzsGssbhzjl jl) {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<NfSbzsGssbhzjl> list = session.selectList("queryHzjl", jl);
		session.close();
		return list;
	}
	
	/**
	 * The whole list of strings is handed to the mapper as the parameter object, so the statement
	 * itself must iterate over it.
	 */
	public static List<NfSbzsGssbhzjl> queryHzjlByYzpzxh(List<String> yzpzxhs) {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<NfSbzsGssbhzjl> list = session.selectList("queryHzjlByYzpzxh", yzpzxhs);
		session.close();
		return list;
	}
	
	/**
	 * Commits on success and returns true; on any exception it rolls back, prints the trace and
	 * returns false, and the session is closed either way.
	 */
	public static boolean updateHzjl(NfSbzsGssbhzjl jl) {
		boolean res = false;
		SqlSession session = IbatisUtils.getActiveUserSession();
		try {
			session.update("updateHzjl", jl);
			session.commit();
			session.clearCache();
			res = true;
		} catch (Exception e) {
			session.rollback();
			e.printStackTrace();
		} finally {
			if(session != null) {
				session.close();
			}
		}
		return res;
	}
	
	/**
	 * Same commit-or-rollback pattern as updateHzjl, running the updateHzjlJkzt statement instead.
	 */
	public static boolean updateHzjlJkzt(NfSbzsGssbhzjl jl) {
		boolean res = false;
		SqlSession session = IbatisUtils.getActiveUserSession();
		try {
			session.update("updateHzjlJkzt", jl);
			session.commit();
			session.clearCache();
			res = true;
		} catch (Exception e) {
			session.rollback();
			e.printStackTrace();
		} finally {
			if(session != null) {
				session.close();
			}
		}
		return res;
	}
	
	/**
	 * Same commit-or-rollback pattern as updateHzjl, running the zfqtHzjl statement.
	 */
	public static boolean zfqtHzjl(NfSbzsGssbhzjl jl) {
		boolean res = false;
		SqlSession session = IbatisUtils.getActiveUserSession();
		try {
			session.update("zfqtHzjl", jl);
			session.commit();
			session.clearCache();
			res = true;
		} catch (Exception e) {
			session.rollback();
			e.printStackTrace();
		} finally {
			if(session != null) {
				session.close();
			}
		}
		return res;
	}
	
	/**
	 * A null or empty list returns false without opening a session.
	 */
	public static boolean deleteHzMxjls(List<NfSbzsGssbhzjl> hzjls) {
		boolean res = false;
		if(hzjls != null && !hzjls.isEmpty()) {
			SqlSession session = IbatisUtils.getActiveUserSession();
			try {
				// For each row, the deleteNfSbzsGssbhzjl statement runs first, then
				// deleteNfSbzsGssbmxjlByHzjl with the same object. Nothing is committed until the
				// loop ends, so a failure on any row rolls back every delete and returns false.
				for(NfSbzsGssbhzjl hzjl : hzjls) {
					session.delete("deleteNfSbzsGssbhzjl", hzjl);
					session.delete("deleteNfSbzsGssbmxjlByHzjl", hzjl);
				}
				session.commit();
				session.clearCache();
				session.close();
				res = true;
			} catch(Exception e) {
				e.printStackTrace();
				log.error("deleteHzMxjl  出错,准备rollback");
				session.rollback();
			} finally {
				if(session != null) {
					session.close();
				}
			}
		}
		return res;
	}
	
	/**
	 * Runs only deleteNfSbzsGssbhzjl; unlike deleteHzMxjls it does not run
	 * deleteNfSbzsGssbmxjlByHzjl.
	 */
	public static boolean deleteHzMxjl(NfSbzsGssbhzjl hzjl) {
		boolean res = false;
		SqlSession session = IbatisUtils.getActiveUserSession();
		try {
			session.delete("deleteNfSbzsGssbhzjl", hzjl);
			session.commit();
			session.clearCache();
			session.close();
			res = true;
		} catch (Exception e) {
			e.printStackTrace();
			log.error("deleteHzMxjl  出错,准备rollback");
			session.rollback();
		} finally {
			if(session != null) {
				session.close();
			}
		}
		return res;
	}

	/**
	 * Inserts every element through one session and commits once at the end. A null or empty list
	 * returns false, while an exception during the loop propagates and leaves nothing committed.
	 */
	public static boolean insertNfSbzGssbMxjl(List<GSmxjsVO> vos) {
		boolean res = false;
		if(vos != null && !vos.isEmpty()) {
			SqlSession session = IbatisUtils.getActiveUserSession();
			log.info("开始批量插入,共"+vos.size()+"条!");
			for(GSmxjsVO vo : vos) {
				session.insert("insertNfSbzGssbMxjl", vo);
			}
			session.commit();
			log.info("开始批量插入结束!");
			session.clearCache();
			session.close();
			res = true;
		}
		return res;
	}
	
	/**
	 * Same batch pattern as insertNfSbzGssbMxjl, for TdhyVO rows and the insertNfTdhySbMxjl
	 * statement.
	 */
	public static boolean insertNfTdhySbMxjl(List<TdhyVO> vos) {
		boolean res = false;
		if(vos != null && !vos.isEmpty()) {
			SqlSession session = IbatisUtils.getActiveUserSession();
			log.info("开始批量插入,共"+vos.size()+"条!");
			for(TdhyVO vo : vos) {
				session.insert("insertNfTdhySbMxjl", vo);
			}
			session.commit();
			log.info("开始批量插入结束!");
			session.clearCache();
			session.close();
			res = true;
		}
		return res;
	}
	
	/**
	 * The whole GSmxjsVO is passed to the mapper, so any of its fields may act as a filter.
	 * Calling size() on the result relies on MyBatis returning an empty list, not null, when no
	 * rows match.
	 */
	public static List<GSmxjsVO> queryMxjl(GSmxjsVO jl) {
		SqlSession session = IbatisUtils.getActiveUserSession();
		log.info("queryMxjl start-------------");
		List<GSmxjsVO> list = session.selectList("queryMxjl", jl);
		log.info("queryMxjl end------------- " + list.size() + "  条---------");
		session.close();
		return list;
	}
	
	/**
	 * Same pattern as insertNfSbzGssbMxjl, for the relief attachment rows.
	 */
	public static boolean insertNfSbzGsjmmxjl(List<JmfbmxVO> vos) {
		boolean res = false;
		if(vos != null && !vos.isEmpty()) {
			SqlSession session = IbatisUtils.getActiveUserSession();
			log.info("开始批量插入,共"+vos.size()+"条!");
			for(JmfbmxVO vo : vos) {
				session.insert("insertNfSbzGsjmmxjl", vo);
			}
			session.commit();
			log.info("开始批量插入结束!");
			session.clearCache();
			session.close();
			res = true;
		}
		return res;
	}

	public static List<JmfbmxVO> queryJmMxjl(JmfbmxVO jl) {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<JmfbmxVO> list = session.selectList("queryJmMxjl", jl);
		session.close();
		return list;
	}

	/**
	 * 减免事项代码
	 */
	public static List<TyDmb> queryJmsxdm() {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<TyDmb> list = session.selectList("queryJmsxdm");
		session.close();
		return list;
	}

	/**
	 * Takes a GSmxjsVO as the filter but maps the rows into TdhyVO; its log lines carry the
	 * queryMxjl label.
	 */
	public static List<TdhyVO> queryTdhyMxjl(GSmxjsVO jl) {
		SqlSession session = IbatisUtils.getActiveUserSession();
		log.info("queryMxjl start-------------");
		List<TdhyVO> list = session.selectList("queryTdhyMxjl", jl);
		log.info("queryMxjl end------------- " + list.size() + "  条---------");
		session.close();
		return list;
	}
	
	
	/**
	 * Only hzxh is read from jl; the rest of the object plays no part in the query, unlike
	 * queryMxjl. Rows come back as GSmxjsVO with both codes and their display names filled.
	 */
	public static List<GSmxjsVO> queryMxjlByConn(GSmxjsVO jl) {
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<GSmxjsVO> list = new ArrayList<GSmxjsVO>();
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			// Lookups G, H, C and E are LEFT JOINs, so a missing or inactive code leaves its name
			// column null. B, D, F, HZ and SDXM are comma joins filtered in WHERE, so a detail row
			// is dropped when any of those has no match with XYBZ='Y' and YXBZ='Y', or when HZXH
			// has no row in NF_SBZS_GSSBHZJL. Each alias here is a label read by name in the loop
			// below, so renaming one means changing the matching getter call too.
			String sql = "SELECT A.XH, A.HZXH,A.SB_RQ SBRQ,A.GJDM," +
					"E.GJHDQJC GJMC,A.ZWXM,A.BGRY, A.YWXM,A.SFZMLBDM,B.SFZJLXMC SFZMLBMC,A.SFZMHM," +
					"A.SFSSXDG SFSSXDGDM,A.JNSFYJS JNSFYJSDM, A.ZWDM,H.ZWQKMC ZWMC,A.ZHJZQK ZHJZQKDM,G.ZHJZQKMC," +
					"A.BYZHGZTS,A.BYJWGZTS,A.YCLJZCTS, A.SDXM_DM SDXMDM,SDXM.GRSDSSDXMMC SDXMMC,A.ZSPM_DM ZSPMDM," +
					"D.ZSPMMC ZSPMMC, A.SDXMZM_DM SDXMZMDM,C.MC_J SDXMZMMC," +
					"A.SDLYD_DM SDLYD,A.SDQJ,A.SDQ_QSRQ SDQQSTR,A.SDQ_ZZRQ SDQZSTR," +
					"\tA.SRSSQ_QSRQ SRSSQQ," +
					"\tA.SRSSQ_ZZRQ SRSSQZ," +
					"\tA.JNQYZFHSSRE_JE JNHSSREJE," +
					"\tA.JWQYZFHSSRE_JE JWHSSREJE,A.HSSRZE_JE HSSREJE," +
					"A.JNQYZFSRE_JE SRJNQYZF,A.JWQYZFSRE_JE SRJWQYZF,A.SRZE_JE SRZE,A.MSSD_JE MSSRE," +
					"A.JBYANGLAOBXF_JE JBYANGLAOBXJE," +
					"A.JBYILIAOBXF_JE JBYILIAOBXJE,A.SYBXF_JE SYBXJE,A.ZFGJJ_JE ZFGJJJE," +
					"A.CCYZ_JE CCYZJE,A.YXKCDSF_JE YXKCFYE,A.QT_JE QTJE,A.NJ_JE NJJE,A.HJJE HJJE,A.FDJCFYE FDJCFYE,A.ZYKCDJZE ZYKCJZE," +
					"A.SKFDFS FDFSDM,F.MC_J FDFSMC,A.GZFDBL GZFDBL,A.GZFDSE,A.YGYNSE YGYINGNSE,A.YNSSDE YINGNSSDE," +
					"A.SL,A.SSKCS SSKCSJE,A.YINGNSE YINGNSEJE,A.JMSE PZJMJE,A.YINGKJSE YINGKJSE," +
					"A.YIKJSE,A.YBTSE BQYBTSEJE,A.JSBJ,A.JSJG,A.LR_SJ,A.XG_SJ " +
					"FROM NF_SBZS_GSSBMXJL A " +
					"LEFT JOIN DM_GS_ZHJZQK G ON A.ZHJZQK=G.ZHJZQK_DM AND " +
					"G.XYBZ='Y' AND G.YXBZ='Y'" +
					"\tLEFT JOIN DM_GS_ZWQK H ON A.ZWDM=H.ZWQK_DM AND H.XYBZ='Y' AND H.YXBZ='Y'" +
					" LEFT JOIN NF_DM_GS_SDXMZM C ON A.SDXMZM_DM=C.SDXMZM_DM AND C.XYBZ='Y'" +
					" AND C.YXBZ='Y' LEFT JOIN NF_DM_GY_GJHDQ E ON A.GJDM=E.GJHDQSZ_DM AND " +
					"E.XYBZ='Y' AND E.YXBZ='Y',NF_DM_GY_SFZJLX B,NF_DM_GY_ZSPM D," +
					"NF_DM_GY_FDFS F,NF_SBZS_GSSBHZJL HZ,DM_GY_GRSDSSDXM SDXM" +
					"\tWHERE A.SFZMLBDM=B.SFZJLX_DM" +
					"\tAND A.ZSPM_DM=D.ZSPM_DM " +
					"AND A.SKFDFS=F.FDFS_DM" +
					"\tand a.SDXM_DM=SDXM.GRSDSSDXM_DM " +
					"AND A.HZXH=HZ.XH AND B.XYBZ='Y' AND B.YXBZ='Y' AND D.XYBZ='Y' AND D.YXBZ='Y' " +
					"AND F.XYBZ='Y' AND F.YXBZ='Y' AND SDXM.XYBZ='Y' AND SDXM.YXBZ='Y'" +
					"AND A.HZXH=?";
			// The JDBC connection belongs to the MyBatis session, so this query runs in that
			// session's connection and is closed in the finally block along with it.
			conn = session.getConnection();
			st = conn.prepareStatement(sql);
			st.setLong(1, jl.getHzxh());
			
			log.info("queryMxjl start-------------");
			rs = st.executeQuery();
			// One GSmxjsVO is created per result row, and rows are added in the order the database
			// returns them, since the SQL has no ORDER BY.
			while(rs.next()) {
				GSmxjsVO vo = new GSmxjsVO();
				vo.setXh(rs.getLong("XH"));
				vo.setHzxh(rs.getLong("HZXH"));
				vo.setSbrq(rs.getDate("SBRQ"));
				vo.setGjdm(rs.getString("GJDM"));
				vo.setGjmc(rs.getString("GJMC"));
				vo.setZwxm(rs.getString("ZWXM"));
				// BGRY is trimmed and a SQL NULL becomes an empty string; the other string columns
				// keep null as returned.
				vo.setBgry(StringUtils.trimToEmpty(rs.getString("BGRY")));
				vo.setYwxm(rs.getString("YWXM"));
				vo.setSfzmlbdm(rs.getString("SFZMLBDM"));
				vo.setSfzmlbmc(rs.getString("SFZMLBMC"));
				vo.setSfzmhm(rs.getString("SFZMHM"));
				vo.setSfssxdgdm(rs.getString("SFSSXDGDM"));
				vo.setJnsfyjsdm(rs.getString("JNSFYJSDM"));
				vo.setZwdm(rs.getString("ZWDM"));
				vo.setZwmc(rs.getString("ZWMC"));
				vo.setZhjzqkdm(rs.getString("ZHJZQKDM"));
				vo.setZhjzqkmc(rs.getString("ZHJZQKMC"));
				// By JDBC rules, getInt and getDouble return 0 for SQL NULL, so a missing day
				// count or amount arrives as 0 and cannot be told apart from a stored zero.
				vo.setByzhgzts(rs.getInt("BYZHGZTS"));
				vo.setByjwgzts(rs.getInt("BYJWGZTS"));
				vo.setYcljzcts(rs.getInt("YCLJZCTS"));
				vo.setSdxmdm(rs.getString("SDXMDM"));
				vo.setSdxmmc(rs.getString("SDXMMC"));
				vo.setZspmdm(rs.getString("ZSPMDM"));
				vo.setZspmmc(rs.getString("ZSPMMC"));
				vo.setSdxmzmdm(rs.getString("SDXMZMDM"));
				vo.setSdxmzmmc(rs.getString("SDXMZMMC"));
				vo.setSdlyd(rs.getString("SDLYD"));
				vo.setSdqj(rs.getString("SDQJ"));
				vo.setSdqqStr(rs.getString("SDQQSTR"));
				vo.setSdqzStr(rs.getString("SDQZSTR"));
				vo.setSrssqq(rs.getString("SRSSQQ"));
				vo.setSrssqz(rs.getString("SRSSQZ"));
				vo.setJnhssreje(rs.getDouble("JNHSSREJE"));
				vo.setJwhssreje(rs.getDouble("JWHSSREJE"));
				vo.setHssreje(rs.getDouble("HSSREJE"));
				vo.setSrjnqyzf(rs.getDouble("SRJNQYZF"));
				vo.setSrjwqyzf(rs.getDouble("SRJWQYZF"));
				vo.setSrze(rs.getDouble("SRZE"));
				vo.setMssre(rs.getDouble("MSSRE"));
				vo.setJbyanglaobxje(rs.getDouble("JBYANGLAOBXJE"));
				vo.setJbyiliaobxje(rs.getDouble("JBYILIAOBXJE"));
				vo.setSybxje(rs.getDouble("SYBXJE"));
				vo.setZfgjjje(rs.getDouble("ZFGJJJE"));
				vo.setCcyzje(rs.getDouble("CCYZJE"));
				vo.setYxkcfye(rs.getDouble("YXKCFYE"));
				vo.setQtje(rs.getDouble("QTJE"));
				vo.setNjje(rs.getDouble("NJJE"));
				vo.setHjje(rs.getDouble("HJJE"));
				vo.setFdjcfye(rs.getDouble("FDJCFYE"));
				vo.setZykcjze(rs.getDouble("ZYKCJZE"));
				vo.setFdfsdm(rs.getString("FDFSDM"));
				vo.setFdfsmc(rs.getString("FDFSMC"));
				vo.setGzfdbl(rs.getDouble("GZFDBL"));
				vo.setGzfdse(rs.getDouble("GZFDSE"));
				vo.setYgyingnse(rs.getDouble("YGYINGNSE"));
				vo.setYingnssde(rs.getDouble("YINGNSSDE"));
				vo.setSl(rs.getDouble("SL"));
				vo.setSskcsje(rs.getDouble("SSKCSJE"));
				vo.setYingnseje(rs.getDouble("YINGNSEJE"));
				vo.setPzjmje(rs.getDouble("PZJMJE"));
				vo.setYingkjse(rs.getDouble("YINGKJSE"));
				vo.setYikjse(rs.getDouble("YIKJSE"));
				vo.setBqybtseje(rs.getDouble("BQYBTSEJE"));
				vo.setJsbj(rs.getString("JSBJ"));
				vo.setJsjg(rs.getString("JSJG"));
				
				// LR_SJ and XG_SJ are read as long numbers, not dates, so the column values must
				// be numeric.
				vo.setLr_sj(rs.getLong("LR_SJ"));
				vo.setXg_sj(rs.getLong("XG_SJ"));
				
				list.add(vo);
			}
			log.info("queryMxjl end------------- " + list.size() + "  条---------");
			
		} catch (Exception e) {
			// an error is passed on, so no partial list is returned as if it were complete
			throw new RuntimeException(e);
		} finally {
			// Resources are closed in reverse order of opening; a query that failed has no result
			// set or statement. An SQLException from one close skips the closes after it.
			try {
				if(rs != null) {
					rs.close();
				}
				if(st != null) {
					st.close();
				}
				conn.close();
				session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// Returned only when the loop finished, because any exception is rethrown above; with no
		// matching rows the list is empty.
		return list;
	}
	

	/**
	 * The NfSbzsGssbhzjl object only carries nsqj into the mapped statement.
	 */
	public static boolean deleteZcData(String nsqj) {
		boolean res = false;
		SqlSession session = IbatisUtils.getActiveUserSession();
		try {
			NfSbzsGssbhzjl hzjl = new NfSbzsGssbhzjl();
			hzjl.setNsqj(nsqj);
			// The statement may remove any number of rows, including none; the method still
			// returns true once the commit succeeds.
			int n = session.delete("deleteZcNfSbzsGssbhzjlByNsqj", hzjl);
			log.info("deleteZcData -- deleteZcNfSbzsGssbhzjlByNsqj删除记录:\t" + n + "\t条" );

			session.commit();
			session.clearCache();
			session.close();
			res = true;
			
		} catch (Exception e) {
			log.error("deleteZcData  出错,准备rollback");
			session.rollback();
			e.printStackTrace();
		} finally {
			if(session != null) {
				session.close();
			}
		}
		return res;
	}

	/**
	 * 查询申报清册信息
	 */
	public static NfSbzsGssbhzjl queryBysbqk(NfSbzsGssbhzjl jl) {
		// By MyBatis rules, selectOne returns null when no row matches and throws when more than
		// one does, so the mapped statement must yield at most one row for jl.
		SqlSession session = IbatisUtils.getActiveUserSession();
		NfSbzsGssbhzjl hzxxVo = (NfSbzsGssbhzjl) session.selectOne("QueryDysbqk", jl);
		session.close();
		return hzxxVo;
	}
	
	/**
	 * 查询申报人员信息
	 */
	public static List<NfSbzsGssbhzjl> queryHznsxx(NfSbzsGssbhzjl jl) {
		// Returns the rows of QuerySbqkHzxx for jl as a list, with the same open, select, close
		// sequence as the lookups above.
		SqlSession session = IbatisUtils.getActiveUserSession();
		List<NfSbzsGssbhzjl> hzxxList = session.selectList("QuerySbqkHzxx", jl);
		session.close();
		return hzxxList;
	}
	
	/**
	 * 删除某一所得项目
	 */
	public static boolean deleteHzhMxjls(GSmxjsVO mxjl){
		// Runs cdscGshzjl and then cdscGsmxjl with the same object and commits both together.
		// There is no catch, so a failure propagates and the method either returns true or throws.
		boolean res = false;
		SqlSession session = IbatisUtils.getActiveUserSession();
		session.delete("cdscGshzjl", mxjl);
		session.delete("cdscGsmxjl", mxjl);
		session.commit();
		session.clearCache();
		session.close();
		res = true;
		return res;
	}

	/**
	 * 查询明细申报记录
	 */
	public static List<GSmxjsVO> queryMxjlJqcx(GSmxjsVO jl) {
		// Same sequence as queryMxjl, using the queryMxjlJqcx statement with the whole object as
		// filter.
		SqlSession session = IbatisUtils.getActiveUserSession();
		log.info("queryMxjlJqcx start-------------");
		List<GSmxjsVO> list = session.selectList("queryMxjlJqcx", jl);
		log.info("queryMxjlJqcx end------------- " + list.size() + "  条---------");
		session.close();
		return list;
	}
	
      
	/**
	 * Loads the mapper XML, then sets the current user's nsrsbh before any session is requested,
	 * and runs queryMxjlByConn for hzxh 8. The returned list is discarded, so only the log lines
	 * show the row count.
	 */
	public static void main(String[] args) {
		IbatisUtils.loadAllQyxxXml();
		GrsdsCurrentUser.setNsrsbh("440100000000001");
		
		
		GSmxjsVO jl = new GSmxjsVO();
		jl.setHzxh(8L);
		
		queryMxjlByConn(jl);
	}
	
}
