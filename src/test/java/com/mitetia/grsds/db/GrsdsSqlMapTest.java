package com.mitetia.grsds.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.ibatis.builder.xml.XMLConfigBuilder;
import org.apache.ibatis.jdbc.ScriptRunner;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.reflection.MetaClass;
import org.apache.ibatis.reflection.ParamNameResolver;
import org.apache.ibatis.scripting.defaults.DefaultParameterHandler;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.junit.Test;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.modules.ibaitsutils.IbatisUtils;
import com.mitetia.grsds.modules.sjtb.GrsdsCommDBSjtb;

/**
 * The income tax client's MyBatis settings (app/data/conf/user.xml and common.xml, which IbatisUtils reads): every
 * statement id a grsds DAO names is defined in the settings of the session it opens, and every statement prepares
 * against a database made from the schema (com/mitetia/grsds/db/user.sql and common.sql), with its parameters set
 * from an empty and from a filled argument, and the columns a select answers are properties of its result class.
 */
public class GrsdsSqlMapTest {

	private static final Pattern CALL = Pattern.compile("session\\.(?:selectList|selectOne|selectMap|insert|update|delete)\\(\"(\\w+)\"");

	@Test
	public void everyStatementTheDaosNameIsDefinedAndPrepares() throws Exception {
		Configuration user = config("user.xml");
		Configuration common = config("common.xml");

		// each DAO method's statements belong to the settings of the session it opens: getUserSession() the user
		// database, the others (common, the active taxpayer's, a taxpayer's by djxh) common.xml and its copies
		List<String> missing = new ArrayList<String>();
		int named = 0;
		File daos = new File(root(), "001_com/src/main/java/com/mitetia/grsds/db/dao");
		for (File f : sources(daos)) {
			String src = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
			for (String method : src.split("public static ")) {
				Configuration c = method.contains("IbatisUtils.getUserSession()") ? user : common;
				Matcher m = CALL.matcher(method);
				while (m.find()) {
					named++;
					if (!c.hasStatement(m.group(1))) {
						missing.add(f.getName() + ": " + m.group(1) + (c == user ? " (user.xml)" : " (common.xml)"));
					}
				}
			}
		}
		assertTrue("the DAOs name statements", named > 80);
		assertTrue("not defined: " + missing, missing.isEmpty());

		File dir = Files.createTempDirectory("grsds-db").toFile();
		prepareAll(user, db(new File(dir, "user.db"), "com/mitetia/grsds/db/user.sql"));
		prepareAll(common, db(new File(dir, "common.db"), "com/mitetia/grsds/db/common.sql"));
	}

	/**
	 * The data sync a standalone login runs (GrsdsAPP.afterLoginSuccess): a table the built-in database lists and the
	 * taxpayer's lacks is created once and its version recorded, so the next sync keeps the rows the user added.
	 */
	@Test
	public void theDataSyncKeepsTheRowsOfATableItCreated() throws Exception {
		File dir = Files.createTempDirectory("grsds-sjtb").toFile();
		db(new File(dir, "common.db"), "com/mitetia/grsds/db/common.sql").close();
		// a taxpayer's database from before NF_GS_YGXX was shipped
		Connection conn = db(new File(dir, "1001.db"), "com/mitetia/grsds/db/common.sql");
		conn.setAutoCommit(true);
		conn.createStatement().executeUpdate("drop table NF_GS_YGXX");
		conn.createStatement().executeUpdate("delete from NF_XT_SJTBZB where TABLE_NAME='NF_GS_YGXX'");
		IbatisUtils.getSqlSessionFactorys().put(IbatisUtils.COMMON, factory(new File(dir, "common.db")));
		IbatisUtils.getSqlSessionFactorys().put("1001", factory(new File(dir, "1001.db")));
		GrsdsCurrentUser.setDjxh("1001");

		GrsdsCommDBSjtb.sjtbExec();
		conn.createStatement().executeUpdate("insert into NF_GS_YGXX (NSGRNBM, NSRSBH, XM) values (1, '1001', '张三')");
		GrsdsCommDBSjtb.sjtbExec();
		ResultSet rs = conn.createStatement().executeQuery("select (select count(*) from NF_GS_YGXX),"
				+ " (select count(*) from NF_XT_SJTBZB where TABLE_NAME='NF_GS_YGXX' and VERSION=1.0)");
		assertEquals("the employee added after the first sync is kept by the second", 1, rs.getInt(1));
		assertEquals("NF_GS_YGXX's version is recorded", 1, rs.getInt(2));
		conn.close();
		IbatisUtils.getSqlSessionFactorys().remove(IbatisUtils.COMMON);
		IbatisUtils.getSqlSessionFactorys().remove("1001");
		GrsdsCurrentUser.setDjxh(null);
	}

	private static void prepareAll(Configuration c, Connection conn) throws Exception {
		List<String> failed = new ArrayList<String>();
		try {
			// the map keeps each statement under its full and its short name
			for (MappedStatement ms : new LinkedHashSet<MappedStatement>(c.getMappedStatements())) {
				Class<?> type = ms.getParameterMap().getType();
				for (Object arg : new Object[] { sample(type, false), sample(type, true) }) {
					// as the session passes it: a list under the name "list"
					arg = ParamNameResolver.wrapToMapIfCollection(arg, null);
					try {
						BoundSql sql = ms.getBoundSql(arg);
						PreparedStatement ps = conn.prepareStatement(sql.getSql());
						new DefaultParameterHandler(ms, arg, sql).setParameters(ps);
						if (ms.getSqlCommandType() == SqlCommandType.SELECT) {
							checkColumns(c, ms, ps.getMetaData());
						}
						ps.close();
					} catch (Exception e) {
						failed.add(ms.getId() + ": " + e);
					}
				}
			}
		} finally {
			conn.close();
		}
		if (!failed.isEmpty()) {
			fail("statements that do not prepare:\n" + String.join("\n", failed));
		}
	}

	/** Each column a select answers is a property its result class can take (classes with none are left alone). */
	private static void checkColumns(Configuration c, MappedStatement ms, ResultSetMetaData md) throws Exception {
		ResultMap rm = ms.getResultMaps().get(0);
		Class<?> type = rm.getType();
		if (type.getName().startsWith("java.") || type.isPrimitive()) {
			return;
		}
		MetaClass meta = MetaClass.forClass(type, c.getReflectorFactory());
		if (meta.getSetterNames().length == 0) {
			return;
		}
		for (int i = 1; i <= md.getColumnCount(); i++) {
			String p = meta.findProperty(md.getColumnLabel(i), false);
			if (p == null || !meta.hasSetter(p)) {
				throw new IllegalStateException("column " + md.getColumnLabel(i) + " is no property of " + type.getSimpleName());
			}
		}
	}

	/** An argument of the statement's parameter type: empty, or with every text, number and list property filled. */
	private static Object sample(Class<?> type, boolean filled) throws Exception {
		if (type == null || type == Object.class) {
			return null;
		}
		if (List.class.isAssignableFrom(type)) {
			return Arrays.asList("1");
		}
		if (type == String.class) {
			return "admin";
		}
		Object o = type.getDeclaredConstructor().newInstance();
		if (filled) {
			for (PropertyDescriptor pd : java.beans.Introspector.getBeanInfo(type).getPropertyDescriptors()) {
				if (pd.getWriteMethod() == null) {
					continue;
				}
				Class<?> t = pd.getPropertyType();
				Object v = t == String.class ? "1" : t == long.class ? Long.valueOf(1) : t == int.class ? Integer.valueOf(1)
						: t == double.class ? Double.valueOf(1) : List.class.isAssignableFrom(t) ? Arrays.asList("1") : null;
				if (v != null) {
					pd.getWriteMethod().invoke(o, v);
				}
			}
		}
		return o;
	}

	/** The settings as IbatisUtils reads them, from the install folder's data/conf. */
	private static Configuration config(String name) throws Exception {
		InputStream in = new FileInputStream(new File(root(), "app/data/conf/" + name));
		try {
			return new XMLConfigBuilder(in).parse();
		} finally {
			in.close();
		}
	}

	/** A session factory of common.xml pointed at the database, as GrsdsAPP.genUserDB points a taxpayer's copy. */
	private static SqlSessionFactory factory(File db) throws Exception {
		String xml = new String(Files.readAllBytes(new File(root(), "app/data/conf/common.xml").toPath()), StandardCharsets.UTF_8);
		return new SqlSessionFactoryBuilder().build(new StringReader(xml.replace("jdbc:sqlite:data/common.db", "jdbc:sqlite:" + db)));
	}

	/** A new SQLite database made from the schema. */
	private static Connection db(File file, String schema) throws Exception {
		Connection conn = DriverManager.getConnection("jdbc:sqlite:" + file);
		ScriptRunner runner = new ScriptRunner(conn);
		runner.setLogWriter(null);
		runner.setStopOnError(true);
		runner.runScript(new InputStreamReader(GrsdsSqlMapTest.class.getClassLoader().getResourceAsStream(schema),
				StandardCharsets.UTF_8));
		return conn;
	}

	/** The project folder (the tests run in it, or in its install folder app/). */
	private static File root() {
		return new File("app/data/conf").isDirectory() ? new File(".") : new File("..");
	}

	private static List<File> sources(File dir) {
		List<File> out = new ArrayList<File>();
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				out.addAll(sources(f));
			} else if (f.getName().endsWith(".java")) {
				out.add(f);
			}
		}
		return out;
	}
}
