package com.mitetia.etax.config;

import static org.junit.Assert.assertTrue;

import com.ibatis.sqlmap.engine.impl.SqlMapClientImpl;
import com.ibatis.sqlmap.engine.mapping.statement.MappedStatement;
import com.ibatis.sqlmap.engine.scope.SessionScope;
import com.ibatis.sqlmap.engine.scope.StatementScope;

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
import org.apache.ddlutils.io.DatabaseIO;
import org.apache.ddlutils.model.Database;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.xml.sax.InputSource;

/**
 * The data layer on a Derby database made from modelXml.xml: the Spring context SpringBeanManager loads has every
 * bean it looks up, and every statement id the DAOs name is mapped and prepares against the schema.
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
		} finally {
			ctx.close();
			ctxNew.close();
			System.clearProperty("jdbc.driverClassName");
			System.clearProperty("jdbc.url");
		}
		assertTrue(faults.toString(), faults.isEmpty());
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
