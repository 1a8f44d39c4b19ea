package com.mitetia.etax.bizimpl.xy;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.mitetia.etax.biz.login.service.NsrzhYwgnmkdyService;
import com.mitetia.etax.biz.sb.dao.DzbdGlDao;
import com.mitetia.etax.biz.ws.dao.SssqPzxxDao;
import com.mitetia.etax.biz.ws.dao.SssqSjDao;
import com.mitetia.etax.biz.ws.dao.SssqZbDao;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.xy.service.SssqXyServiceImpl;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.xy.XyFrame;
import com.mitetia.etp.gui.xy.XySecondPane;

/**
 * The agreement (电子办税协议) application SssqXyServiceImpl.addSssqData writes: its data row carries the form
 * code of the agreement's form.
 */
public class SssqXyServiceTest {

	@Test
	public void theDataRowIsStoredWithTheFormCode() throws Exception {
		final List<String> stored = new ArrayList<String>();
		SssqXyServiceImpl service = new SssqXyServiceImpl();
		service.setSssqZbDao(dao(SssqZbDao.class, null, null));
		service.setSssqPzxxDao(dao(SssqPzxxDao.class, null, null));
		service.setSssqSjDao(dao(SssqSjDao.class, null, stored));
		DzbdGl form = new DzbdGl();
		form.setDzbdbm("BDA0199001");
		form.setBbh("1.0");
		service.setDzbdGlDao(dao(DzbdGlDao.class, Arrays.asList(form), null));
		NsrzhYwgnmkdy mk = new NsrzhYwgnmkdy();
		mk.setGlbm("SXA019900001");
		NsrzhYwgnmkdyService before = SpringBeanManager.nsrzhYwgnmkdyService;
		Date date = CurrentUser.get_ServerDate();
		SpringBeanManager.nsrzhYwgnmkdyService = dao(NsrzhYwgnmkdyService.class, mk, null);
		CurrentUser.set_ServerDate(new Date());
		XyFrame.xyXmlString = "<xy/>";
		try {
			XySecondPane pane = allocate(XySecondPane.class);
			Field frame = XySecondPane.class.getDeclaredField("xyframe");
			frame.setAccessible(true);
			frame.set(pane, allocate(XyFrame.class));
			SssqSj sj = service.addSssqData(pane, "SXA019900001", "01");
			assertEquals("[BDA0199001]", stored.toString());
			assertEquals("BDA0199001", sj.getDzbdbm());
		} finally {
			SpringBeanManager.nsrzhYwgnmkdyService = before;
			CurrentUser.set_ServerDate(date);
			XyFrame.xyXmlString = null;
		}
	}

	/** A DAO answering every call with the given result; the data rows' form codes are noted as they are inserted. */
	@SuppressWarnings("unchecked")
	static <T> T dao(Class<T> type, final Object result, final List<String> stored) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				if (stored != null && m.getName().equals("addSssqSj")) {
					stored.add(((SssqSj) args[0]).getDzbdbm());
				}
				return m.getReturnType() == boolean.class ? Boolean.TRUE : result;
			}
		});
	}

	/** The screens are not built here: the service reads only the frame's agreement text and PDF path. */
	static <T> T allocate(Class<T> type) throws Exception {
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object unsafe = f.get(null);
		return type.cast(unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type));
	}
}
