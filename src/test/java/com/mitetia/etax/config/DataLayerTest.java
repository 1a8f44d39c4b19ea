package com.mitetia.etax.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibatis.sqlmap.engine.impl.SqlMapClientImpl;
import com.ibatis.sqlmap.engine.mapping.statement.MappedStatement;
import com.ibatis.sqlmap.engine.scope.SessionScope;
import com.ibatis.sqlmap.engine.scope.StatementScope;
import com.mitetia.etax.biz.jk.service.SbzsZsxxService;
import com.mitetia.etax.biz.pzmanage.service.PzManageService;
import com.mitetia.etax.biz.sb.dao.SbsjDao;
import com.mitetia.etax.biz.sb.dao.SbztDao;
import com.mitetia.etax.biz.sjtb.service.SjtbService;
import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_sbsj;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzt;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.apache.ddlutils.Platform;
import org.apache.ddlutils.PlatformFactory;
import org.apache.ddlutils.io.DatabaseDataIO;
import org.apache.ddlutils.io.DatabaseIO;
import org.apache.ddlutils.model.Database;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.xml.sax.InputSource;

/**
 * The data layer on a Derby database made from modelXml.xml: the Spring context SpringBeanManager loads has every
 * bean it looks up, and every statement id the DAOs name is mapped and prepares against the schema; a service's
 * insert that succeeds says so.
 */
public class DataLayerTest {

	private static final String CONFIG = "classpath:com/mitetia/etax/config/";
	private static final Pattern CALL = Pattern.compile(
			"\\.(?:queryForList|queryForObject|queryForMap|insert|update|delete)\\s*\\(\\s*(?:\"([^\"]+)\"|([A-Za-z_]\\w*)\\s*[,)])");
	private static final Pattern CONSTANT = Pattern.compile("String\\s+(\\w+)\\s*=\\s*\"([^\"]*)\"\\s*;");

	@Test
	public void contextAndStatements() throws Exception {
		String url = "jdbc:derby:memory:etpDataLayerTest;create=true";
		DriverManagerDataSource ds = new DriverManagerDataSource(url);
		InputStream model = getClass().getClassLoader().getResourceAsStream("com/mitetia/etax/config/modelXml.xml");
		Database db = new DatabaseIO().read(new InputSource(model));
		Platform platform = PlatformFactory.createNewPlatformInstance(ds);
		platform.createTables(db, false, false);

		System.setProperty("jdbc.driverClassName", "org.apache.derby.iapi.jdbc.AutoloadedDriver");
		System.setProperty("jdbc.url", url);
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext(CONFIG + "applicationContext-common.xml",
				CONFIG + "applicationContext-dao.xml", CONFIG + "applicationContext-services.xml");
		ClassPathXmlApplicationContext ctxNew = new ClassPathXmlApplicationContext(CONFIG + "applicationContext-commonnew.xml",
				CONFIG + "applicationContext-dao.xml", CONFIG + "applicationContext-services.xml");
		List<String> faults = new ArrayList<String>();
		try {
			for (String id : beanIds()) {
				if (!ctx.containsBean(id) || !ctxNew.containsBean(id)) {
					faults.add("bean " + id);
				} else {
					ctx.getBean(id);
				}
			}
			SqlMapClientImpl client = (SqlMapClientImpl) ctx.getBean("sqlMapClient");
			Connection con = ((DataSource) ctx.getBean("dataSource")).getConnection();
			try {
				for (String id : statementIds()) {
					try {
						MappedStatement ms = client.getMappedStatement(id);
						StatementScope scope = new StatementScope(new SessionScope());
						scope.setStatement(ms);
						con.prepareStatement(ms.getSql().getSql(scope, sample(ms.getParameterClass()))).close();
					} catch (Exception e) {
						faults.add(id + ": " + e.getMessage());
					}
				}
			} finally {
				con.close();
			}
			SbzsZsxx zsxx = new SbzsZsxx();
			zsxx.setSssqlsh("SB440105202412000001");
			assertTrue(((SbzsZsxxService) ctx.getBean("sbzsZsxxService")).addSbzsZsxx(zsxx));
		} finally {
			ctx.close();
			ctxNew.close();
			System.clearProperty("jdbc.driverClassName");
			System.clearProperty("jdbc.url");
		}
		assertTrue(faults.toString(), faults.isEmpty());
	}

	/**
	 * 我的凭证 (A06) lists a return filed through the client before any voucher sync: the rows the filing writes
	 * (SbxxServiceImpl.addSbxx: the status, the signed voucher kept as event 03, the receipt as 04) give the return with
	 * its voucher, the file 查看 opens, and its receipt; 刷新's sync of the bureau's data row (syncSbztSbsj: event 01,
	 * the bureau's path) leaves them.
	 */
	@Test
	public void filedReturnsVoucherIsListed() throws Exception {
		String url = "jdbc:derby:memory:etpVoucherTest;create=true";
		Platform platform = PlatformFactory.createNewPlatformInstance(new DriverManagerDataSource(url));
		Database db = new DatabaseIO().read(new InputSource(
				getClass().getClassLoader().getResourceAsStream("com/mitetia/etax/config/modelXml.xml")));
		platform.createTables(db, false, false);
		new DatabaseDataIO().writeDataToDatabase(platform, db,
				new InputStream[] { getClass().getClassLoader().getResourceAsStream("com/mitetia/etax/config/templateData.xml") });
		System.setProperty("jdbc.driverClassName", "org.apache.derby.iapi.jdbc.AutoloadedDriver");
		System.setProperty("jdbc.url", url);
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext(CONFIG + "applicationContext-common.xml",
				CONFIG + "applicationContext-dao.xml", CONFIG + "applicationContext-services.xml");
		try {
			String lsh = "SB440105202412000001", pz = "data/dzpz/10114401050000000001/" + lsh + ".pdf";
			Date now = new Date();
			Nf_sbzt zt = new Nf_sbzt();
			zt.setSssqlsh(lsh);
			zt.setSssx_dm("SXA031900512");
			zt.setDjxh(new BigDecimal("10114401050000000001"));
			zt.setSb_rq(now);
			zt.setSqzt_dm("31");
			zt.setZf_bz("0");
			zt.setZgsbxh(lsh);
			((SbztDao) ctx.getBean("sbztDao")).insertNf_Sbztxx(zt);
			SbsjDao sbsjDao = (SbsjDao) ctx.getBean("sbsjDao");
			sbsjDao.insertNfSbsj(sbsj(lsh, "03", "BDA0610100", pz));
			sbsjDao.insertNfSbsj(sbsj(lsh, "04", "SB00000001", "data/hzd_file/" + lsh + "_yzmx.pdf"));
			PzManageService service = (PzManageService) ctx.getBean("pzManageService");
			Pzxx q = new Pzxx();
			q.setSsqq(new Date(now.getTime() - 86400000L));
			q.setSsqz(new Date(now.getTime() + 86400000L));
			for (int i = 0; i < 2; i++) {
				List<Pzxx> list = service.queryPzxx(q, "A06", "%");
				assertTrue(String.valueOf(list), list != null && list.size() == 1 && list.get(0).getSqbList().size() == 1);
				Pzzlxx voucher = list.get(0).getSqbList().get(0);
				assertEquals(pz + "|SB|" + lsh + "|" + lsh, voucher.getZlmc() + "|" + voucher.getHzlx() + "|" + voucher.getPzxh() + "|"
						+ voucher.getSssquuid());
				assertEquals("data/hzd_file/" + lsh + "_yzmx.pdf", list.get(0).getPfwjList().get(0).getZlmc());
				((SjtbService) ctx.getBean("sjtbService")).insertSbsjByLsh(sbsj(lsh, "01", "BDA0610100", lsh + ".xml"));
			}
		} finally {
			ctx.close();
			System.clearProperty("jdbc.driverClassName");
			System.clearProperty("jdbc.url");
		}
	}

	private static Nf_sbzs_sbsj sbsj(String lsh, String sjlx, String bdbm, String pzwj) {
		Nf_sbzs_sbsj d = new Nf_sbzs_sbsj();
		d.setSssqlsh(lsh);
		d.setSjfssj(new Timestamp(System.currentTimeMillis()));
		d.setSjlx_dm(sjlx);
		d.setDzbzdszl_dm(bdbm);
		d.setPzwj(pzwj);
		d.setJdlj("01".equals(sjlx) ? pzwj : null);
		return d;
	}

	/** The bean ids SpringBeanManager (both copies) looks up. */
	private static TreeSet<String> beanIds() throws Exception {
		TreeSet<String> ids = new TreeSet<String>();
		for (String part : new String[] { "001_com", "003_mitetia" }) {
			File f = new File(part + "/src/main/java/com/mitetia/etp/common/SpringBeanManager.java");
			if (!f.exists()) {
				continue;
			}
			Matcher m = Pattern.compile("getBean\\(\"(\\w+)\"\\)").matcher(read(f));
			while (m.find()) {
				ids.add(m.group(1));
			}
		}
		assertTrue(ids.size() > 60);
		return ids;
	}

	/** The statement ids the DAO sources name, with qyxx.base.IbatisDao's verb + model class ones. */
	private static TreeSet<String> statementIds() throws Exception {
		TreeSet<String> ids = new TreeSet<String>();
		for (String part : new String[] { "001_com", "003_mitetia" }) {
			File[] pkgs = new File(part + "/src/main/java/com/mitetia/etax/bizimpl").listFiles();
			for (File pkg : pkgs) {
				collect(pkg, ids);
			}
		}
		for (String verb : new String[] { "add", "delete", "update", "get", "search" }) {
			for (String model : new String[] { "DJ_NSRJBXX", "NSRST_HYXX", "NSRST_ZJGXX", "NSRST_FZJGXX", "NSRST_FPFZHDXX" }) {
				ids.add(verb + model);
			}
		}
		assertTrue(ids.size() > 200);
		return ids;
	}

	private static void collect(File dir, TreeSet<String> ids) throws Exception {
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				collect(f, ids);
			} else if (f.getName().endsWith(".java") && !f.getName().matches(".*\\.\\d+\\.java")
					&& f.getParentFile().getPath().contains(File.separator + "dao")) {
				String src = read(f).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
				Map<String, String> constants = new HashMap<String, String>();
				Matcher c = CONSTANT.matcher(src);
				while (c.find()) {
					constants.put(c.group(1), c.group(2));
				}
				Matcher m = CALL.matcher(src);
				while (m.find()) {
					String id = m.group(1) != null ? m.group(1) : constants.get(m.group(2));
					if (id != null) {
						ids.add(id);
					}
				}
			}
		}
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** A parameter that takes every dynamic branch: each property, map key and list holds a value. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object sample(Class<?> type) throws Exception {
		if (type == null) {
			return null;
		}
		if (Map.class.isAssignableFrom(type)) {
			return new HashMap() {
				@Override
				public Object get(Object key) {
					return new ArrayList<String>(Arrays.asList("2020-01-01"));
				}
				@Override
				public boolean containsKey(Object key) {
					return true;
				}
			};
		}
		if (List.class.isAssignableFrom(type)) {
			return new ArrayList<String>(Arrays.asList("2020-01-01"));
		}
		Object value = value(type);
		if (value != null) {
			return value;
		}
		Object bean = type.newInstance();
		for (PropertyDescriptor p : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
			if (p.getWriteMethod() != null) {
				Object v = List.class.isAssignableFrom(p.getPropertyType()) ? new ArrayList<String>(Arrays.asList("2020-01-01"))
						: value(p.getPropertyType());
				if (v != null) {
					p.getWriteMethod().invoke(bean, v);
				}
			}
		}
		return bean;
	}

	private static Object value(Class<?> t) {
		if (t == String.class) {
			return "2020-01-01";
		} else if (t == Timestamp.class) {
			return new Timestamp(System.currentTimeMillis());
		} else if (t == Date.class || t == java.sql.Date.class) {
			return new java.sql.Date(System.currentTimeMillis());
		} else if (t == BigDecimal.class) {
			return BigDecimal.ONE;
		} else if (t == Integer.class || t == int.class) {
			return 1;
		} else if (t == Long.class || t == long.class) {
			return 1L;
		} else if (t == Double.class || t == double.class) {
			return 1d;
		} else if (t == Boolean.class || t == boolean.class) {
			return Boolean.TRUE;
		}
		return null;
	}
}
