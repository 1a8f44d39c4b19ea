package com.mitetia.etax.bizimpl.ws;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.mitetia.etax.biz.ws.dao.SssqZbDao;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.bizimpl.ws.service.SssqZbServiceImpl;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.dbtx.QbsxWebServiceImpl;

/**
 * How the client reads the bureau's replies about tax matters: the status lists (querySqData / queryAllSqData,
 * body/sssqzb read by SssqZbServiceImpl.addSssqZbMsg into the local matters) and a matter's events with its
 * vouchers (querySqdbsxData, body/item read by QbsxWebServiceImpl).
 */
public class SssqReplyTest {

	/**
	 * A success rtncode, so the body is read; each test puts its sssqzb or item elements between
	 * HEAD and TAIL.
	 */
	static final String HEAD = "<tirippackage><returntype><rtncode>00000000</rtncode><returnmessage></returnmessage><body>";
	static final String TAIL = "</body></returntype></tirippackage>";

	/**
	 * Builds one sssqzb element. Only lsh, ywgnbm, sqzt and zf vary; the fixed fields give every
	 * call the same dates and empty fields to parse.
	 */
	static String sssqzb(String lsh, String ywgnbm, String sqzt, String zf) {
		return "<sssqzb><sssqlsh>" + lsh + "</sssqlsh><ywgnbm>" + ywgnbm + "</ywgnbm><ywlc_dm></ywlc_dm><ywfl_dm>A06</ywfl_dm>"
				+ "<djxh>10114401050000000001</djxh><nsrsbh>91440000000000000X</nsrsbh><nsrmc>广州示例贸易有限公司</nsrmc>"
				+ "<sq_rq>2024-01-12</sq_rq><sqzt_dm>" + sqzt + "</sqzt_dm><yjbjts></yjbjts><sjbj_rq></sjbj_rq><qd_bm>11</qd_bm>"
				+ "<tb_sj>2024-01-12 10:00:01</tb_sj><zf_bz>" + zf + "</zf_bz><zsjg_dm>14401050000</zsjg_dm>"
				+ "<gljg_dm>14401050000</gljg_dm><xzqh_dm>440105</xzqh_dm><zgsssquuid>SQ0</zgsssquuid></sssqzb>";
	}

	/** The matters addSssqZbMsg hands to the DAO. */
	static List<SssqZb> read(String reply) throws Exception {
		// Collects what the DAO receives, in place of writing to a database.
		final List<SssqZb> kept = new ArrayList<SssqZb>();
		SssqZbServiceImpl service = new SssqZbServiceImpl();
		// The dynamic proxy answers every DAO method: it records the first argument as a SssqZb
		// and returns TRUE.
		service.setSssqZbDao((SssqZbDao) Proxy.newProxyInstance(SssqZbDao.class.getClassLoader(), new Class<?>[] { SssqZbDao.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						// Every DAO call addSssqZbMsg makes must pass a SssqZb first, or this cast
						// throws ClassCastException.
						kept.add((SssqZb) args[0]);
						return Boolean.TRUE;
					}
				}));
		service.addSssqZbMsg(reply);
		return kept;
	}

	@Test
	public void theStatusListTakesEachMatterWithItsNumberAndState() throws Exception {
		List<SssqZb> list = read(HEAD + sssqzb("SQ20240112000001", "SXA061010001", "11", "1")
				+ sssqzb("SQ20240112000002", "SXA031900002", "11", "0") + TAIL);
		assertEquals(2, list.size());
		assertEquals("SQ20240112000001", list.get(0).getSssqlsh());
		assertEquals("SXA061010001", list.get(0).getYwgnbm());
		assertEquals("1", list.get(0).getZf_bz());
		assertEquals("SQ20240112000002", list.get(1).getSssqlsh());
		assertEquals("0", list.get(1).getZf_bz());
		assertEquals("11", list.get(1).getSqzt_dm());
		// The sq_rq text becomes a Date, tb_sj becomes a Timestamp, and the empty sjbj_rq becomes
		// null.
		assertEquals(DateUtil.toDate("2024-01-12"), list.get(1).getSq_rq());
		assertEquals(Timestamp.valueOf("2024-01-12 10:00:01"), list.get(1).getTb_sj());
		assertEquals(null, list.get(1).getSjbj_rq());
	}

	@Test
	public void aSingleMatterIsReadWithItsPredecessor() throws Exception {
		List<SssqZb> list = read(HEAD + sssqzb("SQ20240112000003", "SXA061010001", "35", "0") + TAIL);
		assertEquals(1, list.size());
		assertEquals("SQ20240112000003", list.get(0).getSssqlsh());
		assertEquals("35", list.get(0).getSqzt_dm());
		// The reply's zgsssquuid value is read into zgsssqlsh.
		assertEquals("SQ0", list.get(0).getZgsssqlsh());
	}

	@Test
	public void anEventBringsItsStateAndTheReceiptVoucher() {
		// The item nested inside the event item is its voucher; both carry the same sssquuid.
		QbsxWebServiceImpl.getDefaultResult(HEAD + "<item><sssqlsh>SQ20240112000002</sssqlsh><sssquuid>local-uuid</sssquuid>"
				+ "<ks_bz>N</ks_bz><sjfssj>2024-01-12 10:00:01</sjfssj><jd_bm>1101</jd_bm><js_bz>null</js_bz>"
				+ "<sqzt_dm>11</sqzt_dm><sjbj_rq>null</sjbj_rq><zf_bz>0</zf_bz><dz_bm>170108</dz_bm>"
				+ "<item><pzxh>PZ20240112000002</pzxh><dzbzdszl_dm>BDA0310002</dzbzdszl_dm><pzbbh>1.0</pzbbh><jc_bz>1</jc_bz>"
				+ "<pzwjm>sssq/PZ20240112000002.pdf</pzwjm><sssquuid>local-uuid</sssquuid></item></item>" + TAIL);
		// getDefaultResult fills static lists, so the results are read back from listsjxx and
		// listpzxx.
		assertEquals(1, QbsxWebServiceImpl.listsjxx.size());
		assertEquals("local-uuid", QbsxWebServiceImpl.listsjxx.get(0).getSssquuid());
		assertEquals("11", QbsxWebServiceImpl.listsjxx.get(0).getSqzt_dm());
		assertEquals("0", QbsxWebServiceImpl.listsjxx.get(0).getZf_bz());
		assertEquals("170108", QbsxWebServiceImpl.listsjxx.get(0).getDz_bm());
		// The text "null" in js_bz is read as an empty string.
		assertEquals("", QbsxWebServiceImpl.listsjxx.get(0).getJs_bz());
		assertEquals(1, QbsxWebServiceImpl.listpzxx.size());
		assertEquals("PZ20240112000002", QbsxWebServiceImpl.listpzxx.get(0).getPzxh());
		// dzbzdszl_dm is read into the dzbdbm field.
		assertEquals("BDA0310002", QbsxWebServiceImpl.listpzxx.get(0).getDzbdbm());
		assertEquals("sssq/PZ20240112000002.pdf", QbsxWebServiceImpl.listpzxx.get(0).getPzwjm());
		// The voucher has no sjfssj of its own, so it takes the time from its enclosing event.
		assertEquals(Timestamp.valueOf("2024-01-12 10:00:01"), QbsxWebServiceImpl.listpzxx.get(0).getSjfssj());
	}
}
