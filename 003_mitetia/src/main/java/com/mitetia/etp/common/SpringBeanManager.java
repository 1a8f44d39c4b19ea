/*
 * Builds one Spring application context from three XML definition files and then copies many of
 * its beans into public static fields, so other code can reach the services and a JdbcTemplate
 * without holding the context itself. loadConfigFile picks the first XML file and the context
 * class from the result of CurrentUser.isNewVersion() and stores the context in factory.
 * setServiceBean then looks up each bean by id and casts it to the field's type. The two calls
 * must run in that order, because setServiceBean only reads factory and never creates it; until it
 * runs, the fields stay null.
 */
package com.mitetia.etp.common;

import com.mitetia.etax.biz.dbtx.service.DbtxService;
import com.mitetia.etax.biz.dfsq.service.DfsqService;
import com.mitetia.etax.biz.jk.service.JksjService;
import com.mitetia.etax.biz.jk.service.JkztService;
import com.mitetia.etax.biz.jk.service.SbzsJkpzService;
import com.mitetia.etax.biz.jk.service.SbzsZsxxService;
import com.mitetia.etax.biz.login.service.NsrjbxxService;
import com.mitetia.etax.biz.login.service.NsrstGljgxxService;
import com.mitetia.etax.biz.login.service.NsrstHyxxService;
import com.mitetia.etax.biz.login.service.NsrstQyglryxxService;
import com.mitetia.etax.biz.login.service.NsrstRyxxService;
import com.mitetia.etax.biz.login.service.NsrstTdzxxService;
import com.mitetia.etax.biz.login.service.NsrstZhzhxxService;
import com.mitetia.etax.biz.login.service.NsrzhYhxxService;
import com.mitetia.etax.biz.login.service.NsrzhYwflService;
import com.mitetia.etax.biz.login.service.NsrzhYwgnmkdyService;
import com.mitetia.etax.biz.login.service.TaxingDateService;
import com.mitetia.etax.biz.newws.service.SssqCllZbService;
import com.mitetia.etax.biz.pzmanage.service.PzManageService;
import com.mitetia.etax.biz.qyfp.service.QyfpService;
import com.mitetia.etax.biz.qyxx.service.LxrxxService;
import com.mitetia.etax.biz.qyxx.service.NsrqyDzxxService;
import com.mitetia.etax.biz.qyxx.service.NsrqyFphdxxService;
import com.mitetia.etax.biz.qyxx.service.NsrqyFzjgxxService;
import com.mitetia.etax.biz.qyxx.service.NsrqyHyxxService;
import com.mitetia.etax.biz.qyxx.service.NsrqyJbxxService;
import com.mitetia.etax.biz.qyxx.service.NsrqyRyxxService;
import com.mitetia.etax.biz.qyxx.service.NsrqySfrdxxService;
import com.mitetia.etax.biz.qyxx.service.NsrqyTzfxxService;
import com.mitetia.etax.biz.qyxx.service.NsrqyZczbxxService;
import com.mitetia.etax.biz.qyxx.service.NsrqyZhzhxxService;
import com.mitetia.etax.biz.qyxx.service.NsrqyZjgxxService;
import com.mitetia.etax.biz.sb.service.DkfpsqbService;
import com.mitetia.etax.biz.sb.service.DzbdGlService;
import com.mitetia.etax.biz.sb.service.DzbdflzlGlService;
import com.mitetia.etax.biz.sb.service.FhdService;
import com.mitetia.etax.biz.sb.service.GrsdsService;
import com.mitetia.etax.biz.sb.service.SbFlzlService;
import com.mitetia.etax.biz.sb.service.SbfService;
import com.mitetia.etax.biz.sb.service.SbxxService;
import com.mitetia.etax.biz.sb.service.SbxxpzFlzlService;
import com.mitetia.etax.biz.sb.service.SbxxpzService;
import com.mitetia.etax.biz.sb.service.TyDmbService;
import com.mitetia.etax.biz.sb.service.TzzxxService;
import com.mitetia.etax.biz.sbzfandbsb.service.SbzfAndBsbService;
import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.biz.sjtb.service.SjtbService;
import com.mitetia.etax.biz.sssxbl.service.SssxblService;
import com.mitetia.etax.biz.ws.service.DzbdSssxPzService;
import com.mitetia.etax.biz.ws.service.SsjmbaService;
import com.mitetia.etax.biz.ws.service.SssqCxmpfmseService;
import com.mitetia.etax.biz.ws.service.SssqPzxxFlzlService;
import com.mitetia.etax.biz.ws.service.SssqPzxxService;
import com.mitetia.etax.biz.ws.service.SssqSjService;
import com.mitetia.etax.biz.ws.service.SssqZbService;
import com.mitetia.etax.biz.ws.service.WsCodeTableService;
import com.mitetia.etax.biz.ws.service.ZcydJgzService;
import com.mitetia.etax.biz.xtsz.service.YhsqService;
import com.mitetia.etax.biz.xxwh.service.XxwhService;
import com.mitetia.etax.biz.xy.service.SssqXyService;
import com.mitetia.etax.biz.yhgl.service.YhglService;
import com.mitetia.etax.biz.zgyh.service.ZgyhService;
import com.mitetia.etax.bizimpl.fcagz.service.DmGySssxKzService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sjtb.service.DdlUtilsCline;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 配置文件读取工具类
 */
public class SpringBeanManager {
	/**
	 * Written only by loadConfigFile and read only by setServiceBean; it stays null if
	 * loadConfigFile was never called or threw on its first run.
	 */
	private static BeanFactory factory;

	/**
	 * Every public static field below is assigned in setServiceBean, mostly from the bean whose id
	 * equals the field name. None is final and nothing synchronizes the writes, so readers should
	 * use them only after setServiceBean has returned.
	 */
	public static NsrzhYhxxService nsrzhYhxxService;
	public static NsrzhYwgnmkdyService nsrzhYwgnmkdyService;
	public static NsrjbxxService nsrjbxxService;
	public static NsrstHyxxService nsrstHyxxService;
	public static NsrstQyglryxxService nsrstQyglryxxService;
	public static NsrstRyxxService nsrstRyxxService;
	public static NsrstTdzxxService nsrstTdzxxService;
	public static NsrstZhzhxxService nsrstZhzhxxService;
	public static TaxingDateService taxingDateService;
	public static DzbdGlService dzbdGlService;
	public static SbxxService sbxxService;
	public static SbxxpzService sbxxpzService;
	public static SbxxpzFlzlService sbxxpzFlzlService;
	public static TyDmbService tyDmbService;
	public static NsrzhYwflService nsrzhYwflService;
	public static SssqPzxxService sssqPzxxService;
	public static SssqZbService sssqZbService;
	public static SssqCllZbService sssqCllZbService;
	public static DzbdflzlGlService dzbdflzlGlService;
	
	public static SssqPzxxFlzlService sssqPzxxFlzlService;
	public static SssqCxmpfmseService sssqCxmpfmseService;
	public static SssqSjService sssqSjService;
	public static XxwhService xxwhService;
	public static PzManageService pzManageService;
	/**
	 * The nsrqr fields hold the Nsrqy service types, and their bean ids use the same nsrqr
	 * spelling, so renaming a field or an XML id means changing the matching getBean call too.
	 */
	public static NsrqyJbxxService nsrqrJbxxService;
	public static NsrqyDzxxService nsrqrDzxxService;
	public static NsrqyZczbxxService nsrqrZczbxxService;
	public static NsrqyTzfxxService nsrqrTzfxxService;
	public static NsrqyZjgxxService nsrqrZjgxxService;
	public static NsrqyFzjgxxService nsrqrFzjgxxService;
	public static NsrqyZhzhxxService nsrqrZhzhxxService;
	public static NsrqyFphdxxService nsrqrFphdxxService;
	public static NsrqySfrdxxService nsrqrSfrdxxService;
	public static NsrqyHyxxService nsrqrHyxxService;
	public static SbFlzlService sbFlzlService;
	public static NsrqyRyxxService nsrqyRyxxService;
	public static SbzsZsxxService sbzsZsxxService;
	public static JkztService jkztService;
	public static JksjService jksjService;
	public static SbzsJkpzService sbzsJkpzService;
	public static SjtbService sjtbService;
	/**
	 * Looked up under the id "ddlutilsCline", with the same mixed case as the field.
	 */
	public static DdlUtilsCline ddlutilsCline;
	public static QyfpService qyfpService;
	public static YhsqService yhsqService;
	/**
	 * Gives callers a JdbcTemplate so they can run SQL directly, beside the service beans.
	 */
	public static JdbcTemplate jdbctemplate;
	public static LxrxxService lxrxxService;
	public static SfzhService sfzhService;
	public static YhglService yhglService;
	public static ZgyhService zgyhService;
	public static GrsdsService grsdsService;
	public static TzzxxService tzzxxService;
	public static SbzfAndBsbService sbzfAndBsbService;
	public static NsrstGljgxxService nsrstGljgxxService;
	public static DbtxService dbtxService;
	public static SssxblService sssxblService;
	public static FhdService fhdService;
	public static WsCodeTableService wsCodeTableService;
	public static DfsqService dfsqService;
	/**
	 * Holds the SssqXyService bean, which is registered under the short id "xyService" rather than
	 * a name built from its type.
	 */
	public static SssqXyService xyService;
	public static ZcydJgzService  zcydJgzService;
	public static DzbdSssxPzService dzbdSssxPzService;
	public static SbfService sbfService;
	public static DkfpsqbService dkfpsqbService;
	public static SsjmbaService ssjmbaSerivce;
	public static DmGySssxKzService dmGySssxKzService;
	
	//读取配置文件
	public static void loadConfigFile() {
		// Any exception while building the context is printed and swallowed, so the caller gets no
		// signal. factory keeps its previous value, which is null after a failed first call, and a
		// later setServiceBean then fails with a NullPointerException at its first lookup.
		try {
			// The flag chooses only the common definition file and the context class; the dao and
			// services files are the same in both branches.
			if(CurrentUser.isNewVersion() ){
				// The classpath: prefix makes each location resolve against the classpath even
				// though the context below is a file-system context, so both branches read
				// resources from the same place.
				String xmls[]={"classpath:com/mitetia/etax/config/applicationContext-commonnew.xml",
						"classpath:com/mitetia/etax/config/applicationContext-dao.xml",
						"classpath:com/mitetia/etax/config/applicationContext-services.xml"};
				// Both context types parse the XML and create the non-lazy singleton beans inside
				// their constructors, so a missing file or a failing bean shows up here as an
				// exception caught below.
				factory = new FileSystemXmlApplicationContext(xmls);
			}else{
				//启动框架
				String xmls[]={"classpath:com/mitetia/etax/config/applicationContext-common.xml",
						"classpath:com/mitetia/etax/config/applicationContext-dao.xml",
						"classpath:com/mitetia/etax/config/applicationContext-services.xml"};
				// Same three-file layout as the other branch, but with the other common file and a
				// classpath-based context.
				factory = new ClassPathXmlApplicationContext(xmls);
			}
		} catch (Exception e) {
			// Only the stack trace is written to standard error; the method then returns normally.
			e.printStackTrace();
		}
	}

	/**
	 * Requires loadConfigFile to have stored a context first. Each getBean call fetches a bean by
	 * id and the cast checks its type. A missing id raises Spring's NoSuchBeanDefinitionException
	 * and a bean of another type raises ClassCastException. Either one stops the method, so every
	 * field after the failing line keeps its old value. Calling it again re-reads all beans from
	 * the current factory, which returns the same instances for singleton beans.
	 */
	public static void setServiceBean() {
		// No lookup here depends on another; the order only decides which fields are already set
		// when a later lookup throws.
		nsrzhYhxxService = (NsrzhYhxxService)factory.getBean("nsrzhYhxxService");
		nsrzhYwgnmkdyService = (NsrzhYwgnmkdyService)factory.getBean("nsrzhYwgnmkdyService");
		nsrjbxxService = (NsrjbxxService)factory.getBean("nsrjbxxService");
		nsrstHyxxService = (NsrstHyxxService)factory.getBean("nsrstHyxxService");
		nsrstQyglryxxService = (NsrstQyglryxxService)factory.getBean("nsrstQyglryxxService");
		nsrstRyxxService = (NsrstRyxxService)factory.getBean("nsrstRyxxService");
		nsrstTdzxxService = (NsrstTdzxxService)factory.getBean("nsrstTdzxxService");
		nsrstZhzhxxService = (NsrstZhzhxxService)factory.getBean("nsrstZhzhxxService");
		taxingDateService = (TaxingDateService)factory.getBean("taxingDateService");
		dzbdGlService = (DzbdGlService)factory.getBean("dzbdGlService");
		sbxxService = (SbxxService)factory.getBean("sbxxService");
		sbxxpzService = (SbxxpzService)factory.getBean("sbxxpzService");
		sbxxpzFlzlService = (SbxxpzFlzlService)factory.getBean("sbxxpzFlzlService");
		tyDmbService = (TyDmbService)factory.getBean("tyDmbService");
		nsrzhYwflService = (NsrzhYwflService)factory.getBean("nsrzhYwflService");
		sssqPzxxService = (SssqPzxxService)factory.getBean("sssqPzxxService");
		sssqZbService = (SssqZbService)factory.getBean("sssqZbService");
		sssqCllZbService = (SssqCllZbService)factory.getBean("sssqCllZbService");
		dzbdflzlGlService = (DzbdflzlGlService)factory.getBean("dzbdflzlGlService");
		sssqPzxxFlzlService = (SssqPzxxFlzlService)factory.getBean("sssqPzxxFlzlService");
		sssqSjService = (SssqSjService)factory.getBean("sssqSjService");
		xxwhService = (XxwhService)factory.getBean("xxwhService");
		pzManageService = (PzManageService)factory.getBean("pzManageService");
		nsrqrJbxxService = (NsrqyJbxxService)factory.getBean("nsrqrJbxxService");
		nsrqrDzxxService = (NsrqyDzxxService)factory.getBean("nsrqrDzxxService");
	    nsrqrZczbxxService = (NsrqyZczbxxService)factory.getBean("nsrqrZczbxxService");
	    nsrqrTzfxxService = (NsrqyTzfxxService)factory.getBean("nsrqrTzfxxService");
	    nsrqrZjgxxService = (NsrqyZjgxxService)factory.getBean("nsrqrZjgxxService");
	    nsrqrFzjgxxService = (NsrqyFzjgxxService)factory.getBean("nsrqrFzjgxxService");
	    nsrqrZhzhxxService = (NsrqyZhzhxxService)factory.getBean("nsrqrZhzhxxService");
	    nsrqrSfrdxxService = (NsrqySfrdxxService)factory.getBean("nsrqrSfrdxxService");
	    nsrqrFphdxxService = (NsrqyFphdxxService)factory.getBean("nsrqrFphdxxService");
	    nsrqrHyxxService = (NsrqyHyxxService)factory.getBean("nsrqrHyxxService");
	    lxrxxService = (LxrxxService)factory.getBean("lxrxxService");
	    sfzhService = (SfzhService)factory.getBean("sfzhService");
		nsrqyRyxxService = (NsrqyRyxxService)factory.getBean("nsrqyRyxxService");
	    sbFlzlService = (SbFlzlService)factory.getBean("sbFlzlService");
	    sbzsZsxxService = (SbzsZsxxService)factory.getBean("sbzsZsxxService");
	    jkztService = (JkztService)factory.getBean("jkztService");
	    jksjService = (JksjService)factory.getBean("jksjService");
	    sbzsJkpzService = (SbzsJkpzService)factory.getBean("sbzsJkpzService");
	    // The id is "jdbcTemplate" while the field is jdbctemplate, so searching the code for the
	    // id will not find the field by exact name.
	    jdbctemplate = (JdbcTemplate)factory.getBean("jdbcTemplate");
	    yhglService = (YhglService)factory.getBean("yhglService");
	    sjtbService = (SjtbService)factory.getBean("sjtbService");
	    ddlutilsCline = (DdlUtilsCline)factory.getBean("ddlutilsCline");
	    yhsqService = (YhsqService)factory.getBean("yhsqService");
	    zgyhService = (ZgyhService)factory.getBean("zgyhService");
		grsdsService  = (GrsdsService)factory.getBean("grsdsService");
	    qyfpService = (QyfpService)factory.getBean("qyfpService");
	    tzzxxService = (TzzxxService)factory.getBean("tzzxxService");
	    sbzfAndBsbService = (SbzfAndBsbService)factory.getBean("sbzfAndBsbService");
	    nsrstGljgxxService = (NsrstGljgxxService)factory.getBean("nsrstGljgxxService");
	    dbtxService = (DbtxService)factory.getBean("dbtxService");
	    sssxblService = (SssxblService)factory.getBean("sssxblService");
	    fhdService = (FhdService)factory.getBean("fhdService");
	    wsCodeTableService = (WsCodeTableService)factory.getBean("wsCodeTableService");
	    dfsqService = (DfsqService)factory.getBean("dfsqService");
	    xyService = (SssqXyService)factory.getBean("xyService");
	    sbfService = (SbfService)factory.getBean("sbfService");
		zcydJgzService =  (ZcydJgzService) factory.getBean("zcydJgzService");
		dzbdSssxPzService =  (DzbdSssxPzService) factory.getBean("dzbdSssxPzService");
		dkfpsqbService = (DkfpsqbService)factory.getBean("dkfpsqbService");
		// The id here is "ssjmbaService" while the field is spelled ssjmbaSerivce, and callers
		// must use the field name exactly as written.
		ssjmbaSerivce = (SsjmbaService)factory.getBean("ssjmbaService");
		sssqCxmpfmseService = (SssqCxmpfmseService)factory.getBean("sssqCxmpfmseService");
		// Last lookup: once this line completes, every public field of the class has been assigned
		// from the context.
		dmGySssxKzService = (DmGySssxKzService)factory.getBean("dmGySssxKzService");
	}
}
