package com.mitetia.etax.bizimpl.sb;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.springframework.dao.DataAccessResourceFailureException;

import com.mitetia.etax.biz.sb.dao.TyDmbDAO;
import com.mitetia.etax.bizimpl.sb.service.TyDmbServiceImpl;

/**
 * The rate and quick-deduction lookup (querySskcs) and the threshold lookup (queryQzd) a tax is computed from: a
 * query that fails reaches the caller instead of an empty list it would compute with.
 */
public class TyDmbServiceTest {

	@Test
	public void aFailedRateOrThresholdQueryReachesTheCaller() {
		final DataAccessResourceFailureException down = new DataAccessResourceFailureException("database closed");
		TyDmbServiceImpl service = new TyDmbServiceImpl();
		service.setTyDmbDao((TyDmbDAO) Proxy.newProxyInstance(TyDmbDAO.class.getClassLoader(), new Class<?>[] { TyDmbDAO.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						throw down;
					}
				}));
		try {
			service.querySskcs("select sl, sskcs_je from t where ?=? and ?=? and ?=0", "14401050000", "10106", "101060100", 5000);
			fail("an empty rate list");
		} catch (DataAccessResourceFailureException e) {
			assertSame(down, e);
		}
		try {
			service.queryQzd("select qzjesl from t where ?=? and ?=0", "14401050000", "10106", "101060100");
			fail("an empty threshold list");
		} catch (DataAccessResourceFailureException e) {
			assertSame(down, e);
		}
	}
}
