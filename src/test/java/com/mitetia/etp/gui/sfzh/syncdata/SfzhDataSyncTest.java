package com.mitetia.etp.gui.sfzh.syncdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etp.common.SpringBeanManager;

/**
 * The collection items of the bureau's status reply (queryAllSbztData, body/zsxxlist), which the sync stores in place
 * of the period's local items (SfzhService.updateSbzsZsxx).
 */
public class SfzhDataSyncTest {

	static String zsxx(String kssl) {
		return "<zsxx><sssqlsh>SB440105202401000001</sssqlsh><djxh>10114401050000000001</djxh><zsxm_dm>10109</zsxm_dm>"
				+ "<zspm_dm>101090101</zspm_dm><sfssq_qsrq>2024-01-01</sfssq_qsrq><sfssq_zzrq>2024-01-31</sfssq_zzrq>"
				+ "<ssnd>2024</ssnd><ssyf>01</ssyf><jkqx>2024-02-15</jkqx><skzl_dm>10</skzl_dm><sksx_dm>0101</sksx_dm>"
				+ "<skzt_dm>01</skzt_dm><sbmxxh>1</sbmxxh><pzxh>10014401050000000001</pzxh><jsyj>1000.00</jsyj><sl>0.07</sl>"
				+ "<kssl_je>" + kssl + "</kssl_je><yzsf_je>70.00</yzsf_je><yjsf_je>0.00</yjsf_je><wjsf_je>70.00</wjsf_je>"
				+ "<znts>0</znts><yskm_dm>101090101</yskm_dm><ysfpbl_dm>001</ysfpbl_dm><ysjc>1</ysjc><qd_bm>11</qd_bm>"
				+ "<zf_bz>0</zf_bz><xzqhdm>440105</xzqhdm></zsxx>";
	}

	@Test
	public void anItemWithABlankAmountReplacesNoStoredItems() throws Exception {
		final List<Object> stored = new ArrayList<Object>();
		SfzhService kept = SpringBeanManager.sfzhService;
		SpringBeanManager.sfzhService = (SfzhService) Proxy.newProxyInstance(SfzhService.class.getClassLoader(),
				new Class<?>[] { SfzhService.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						stored.add(args[1]);
						return Boolean.TRUE;
					}
				});
		try {
			Method sync = SfzhDataSync.class.getDeclaredMethod("syncZsxx", String.class, Element.class);
			sync.setAccessible(true);
			SfzhDataSync sfzhDataSync = new SfzhDataSync();
			// a whole item is stored
			Element list = DocumentHelper.parseText("<zsxxlist>" + zsxx("0.00") + "</zsxxlist>").getRootElement();
			assertEquals(Boolean.TRUE, sync.invoke(sfzhDataSync, "202401", list));
			assertEquals(1, stored.size());
			// one with its amount left blank is not read, so the period's stored items are not replaced by a part of it
			stored.clear();
			list = DocumentHelper.parseText("<zsxxlist>" + zsxx("0.00") + zsxx("") + "</zsxxlist>").getRootElement();
			assertEquals(Boolean.FALSE, sync.invoke(sfzhDataSync, "202401", list));
			assertTrue(stored.isEmpty());
		} finally {
			SpringBeanManager.sfzhService = kept;
		}
	}
}
