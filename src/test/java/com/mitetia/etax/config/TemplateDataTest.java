package com.mitetia.etax.config;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;

import org.apache.ddlutils.Platform;
import org.apache.ddlutils.PlatformFactory;
import org.apache.ddlutils.io.DatabaseDataIO;
import org.apache.ddlutils.io.DatabaseIO;
import org.apache.ddlutils.model.Database;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.xml.sax.InputSource;

import com.mitetia.etax.biz.xtsz.service.YhsqService;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;

/**
 * The system parameters the template database starts with (templateData.xml), read and written as the client's
 * readers do through its service: where a code names both a parameter and a name the main window shows (003 the
 * application's name and whether the to-do list syncs by itself, 004 a button's caption and the last account), each
 * reader gets its own row, and saving the parameter (常用参数) leaves the name.
 */
public class TemplateDataTest {

	@Test
	public void eachReaderGetsItsRow() throws Exception {
		// The database is in Derby's memory only and lasts as long as this JVM, so its name
		// belongs to this test alone; create=true makes it on first use.
		String url = "jdbc:derby:memory:etpTemplateDataTest;create=true";
		Platform platform = PlatformFactory.createNewPlatformInstance(new DriverManagerDataSource(url));
		InputStream model = getClass().getClassLoader().getResourceAsStream("com/mitetia/etax/config/modelXml.xml");
		Database db = new DatabaseIO().read(new InputSource(model));
		// The tables are made and filled before the Spring context starts, because the context's
		// data source reaches the same database through the url set below.
		platform.createTables(db, false, false);
		new DatabaseDataIO().writeDataToDatabase(platform, db,
				new InputStream[] { getClass().getClassLoader().getResourceAsStream("com/mitetia/etax/config/templateData.xml") });
		// These are set before the context is built so that its data source opens the database
		// filled above.
		System.setProperty("jdbc.driverClassName", "org.apache.derby.iapi.jdbc.AutoloadedDriver");
		System.setProperty("jdbc.url", url);
		String config = "classpath:com/mitetia/etax/config/";
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext(config + "applicationContext-common.xml",
				config + "applicationContext-dao.xml", config + "applicationContext-services.xml");
		try {
			YhsqService service = (YhsqService) ctx.getBean("yhsqService");
			// MainFrame's title and the exit question; EtpApp / EtpLoginMgr / CsSettingDialog's 自动反馈
			assertEquals("广东省电子税务局税(费)客户端", shown(service, "003"));
			// The same code with xybz "1" reads a separate row: here parameter 003 holds "true",
			// while its name row holds the title.
			assertEquals("true", service.queryXtcs(xtcs("003", "1", null)).getCsz());
			assertEquals("待办提醒", shown(service, "004"));
			assertEquals("", service.queryXtcs(xtcs("004", "1", null)).getCsz());
			// 常用参数 reads 001 and saves 001, 002 and 003 by code alone; EtpApp saves the last account
			assertEquals("true", service.queryXtcs(xtcs("001", "1", null)).getCsz());
			// A null xybz updates by code alone, as 常用参数 does. The checks that follow show that
			// only the parameter row changed and the name 003 shows stayed.
			service.updateXtcs(xtcs("003", null, "false"));
			service.updateXtcs(xtcs("004", "1", "a@b.c"));
			assertEquals("false", service.queryXtcs(xtcs("003", "1", null)).getCsz());
			assertEquals("广东省电子税务局税(费)客户端", shown(service, "003"));
			assertEquals("待办提醒", shown(service, "004"));
			// the addresses the menus open (下载Adobe Reader, 操作手册, 常见问题)
			assertEquals("http://localhost:18080/help/cjwt.html", service.queryXtcs_A(xtcs("016", "1", null)).getCsz());
		} finally {
			// Closing in finally releases the context even when an assertion fails.
			ctx.close();
		}
	}

	/** What MainFrame shows for a code: its value when set, else its name. */
	private static String shown(YhsqService service, String csbm) {
		XtcsVO cs = service.queryXtcs_A(xtcs(csbm, "1", null));
		// Only an empty value falls back to the trimmed name. A null value is returned as null.
		return "".equals(cs.getCsz()) ? cs.getCsmc().trim() : cs.getCsz();
	}

	private static XtcsVO xtcs(String csbm, String xybz, String csz) {
		XtcsVO cs = new XtcsVO();
		cs.setCsbm(csbm);
		cs.setXybz(xybz);
		cs.setCsz(csz);
		return cs;
	}
}
