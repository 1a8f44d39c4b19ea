/*
 * Creates a Spring application context from three XML configuration files and then publishes its
 * service beans, plus a JdbcTemplate, in public static fields that other code reads directly.
 * loadConfigFile must run first: until it succeeds factory is null and setServiceBean throws a
 * NullPointerException on its first getBean call. CurrentUser.isNewVersion() decides only which
 * common configuration file is loaded and which context class builds it. Each setServiceBean call
 * reassigns every public field from the current context, one getBean lookup per field.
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
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sjtb.service.DdlUtilsCline;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * All members are static, so the context and service references are shared by every caller that
 * uses this class.
 */
public class SpringBeanManager {

	/**
	 * Typed as BeanFactory although both branches of loadConfigFile assign a full application
	 * context; only getBean is used on it. It is private, so code elsewhere reaches beans only
	 * through the public fields.
	 */
	private static BeanFactory factory = null;
	/**
	 * This and every public field below stays null until setServiceBean runs, and then holds
	 * whatever object the context returns for the bean id named in that method.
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
	 * The nsrqr fields hold Nsrqy service types, and the getBean ids use the nsrqr spelling too,
	 * for example nsrqrJbxxService, while nsrqyRyxxService uses nsrqy in both field and id.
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
	public static SbzsJkpzService  sbzsJkpzService;
	public static SjtbService sjtbService;
	public static DdlUtilsCline ddlutilsCline;
	public static QyfpService qyfpService;
	public static YhsqService yhsqService;
	/**
	 * The field is named jdbctemplate but is fetched under the bean id jdbcTemplate; it gives
	 * callers direct JDBC access alongside the services.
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
	 * Holds an SssqXyService under the shorter name xyService, which is also its bean id.
	 */
	public static SssqXyService xyService;
	
	public static ZcydJgzService zcydJgzService;
	//dzbd_sssx_pz
	public static DzbdSssxPzService dzbdSssxPzService;
	public static SbfService sbfService;
	public static DkfpsqbService dkfpsqbService;
	
	/**
	 * Spelled ssjmbaSerivce as a field, while setServiceBean looks it up under the id
	 * ssjmbaService; code that reads it must use the field spelling.
	 */
	public static SsjmbaService ssjmbaSerivce;
	
	/**
	 * 加载配置文件
	 * 
	 */
	public static void loadConfigFile() {

		// Only context creation is inside the try; setServiceBean has no handler of its own, so
		// lookup errors propagate to its caller.
		try {
			// Only the common file differs between branches: applicationContext-commonnew.xml when
			// isNewVersion() is true, applicationContext-common.xml otherwise; the dao and
			// services files are the same.
			if(CurrentUser.isNewVersion()){
				// Array order is the order Spring reads the files; when two files define the same
				// bean id, the later definition overrides the earlier one by default.
				String[] xmls =new String[] {"classpath:com/mitetia/etax/config/applicationContext-commonnew.xml",
						"classpath:com/mitetia/etax/config/applicationContext-dao.xml",
						"classpath:com/mitetia/etax/config/applicationContext-services.xml"};
				// The classpath: prefix makes FileSystemXmlApplicationContext load these from the
				// classpath too, so both branches resolve the files the same way. Constructing the
				// context also refreshes it, which creates its non-lazy singleton beans before
				// factory is assigned.
				factory = new FileSystemXmlApplicationContext(xmls);//加载多个spring配置文件
				// 读取配置文件,初始化系统服务
			}else{
				String[] xmls =new String[] {"classpath:com/mitetia/etax/config/applicationContext-common.xml",
						"classpath:com/mitetia/etax/config/applicationContext-dao.xml",
						"classpath:com/mitetia/etax/config/applicationContext-services.xml"};
				// factory is assigned only after the constructor returns, so a context that fails
				// to build never replaces an earlier one.
				factory = new ClassPathXmlApplicationContext(xmls);//加载多个spring配置文件
				// 读取配置文件,初始化系统服务
			}
		} catch (Exception e) {
			// The error is only printed: the method returns normally, factory keeps its previous
			// value (null on the first call), and the problem surfaces later when setServiceBean
			// calls getBean.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * set into service bean
	 */
	public static void setServiceBean()
	{
		// Each line looks up one bean by id and casts it to the field type. A missing id makes
		// getBean throw and a bean of another type throws ClassCastException; either stops the
		// method there, so fields assigned above keep their new values and those below keep their
		// old ones, null on the first run.
		nsrzhYhxxService = (NsrzhYhxxService)factory.getBean("nsrzhYhxxService");
		nsrzhYwgnmkdyService = (NsrzhYwgnmkdyService)factory.getBean("nsrzhYwgnmkdyService");
		nsrjbxxService = (NsrjbxxService)factory.getBean("nsrjbxxService");
		nsrstHyxxService = (NsrstHyxxService)factory.getBean("nsrstHyxxService");
		nsrstQyglryxxService = (NsrstQyglryxxService)factory.getBean("nsrstQyglryxxService");
		nsrstRyxxService = (NsrstRyxxService)factory.getBean("nsrstRyxxService");
		nsrstTdzxxService = (NsrstTdzxxService)factory.getBean("nsrstTdzxxService");
		nsrstZhzhxxService = (NsrstZhzhxxService)factory.getBean("nsrstZhzhxxService");
		taxingDateService = (TaxingDateService)factory.getBean("taxingDateService");
		// Lookups run in this listed order, not field declaration order; the order matters only
		// for which fields are left unassigned when a lookup fails part way.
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
		pzManageService = (PzManageService) factory.getBean("pzManageService");
		nsrqrJbxxService = (NsrqyJbxxService)factory.getBean("nsrqrJbxxService");
		nsrqrDzxxService = (NsrqyDzxxService)factory.getBean("nsrqrDzxxService");
		nsrqrZczbxxService = (NsrqyZczbxxService) factory.getBean("nsrqrZczbxxService");
		nsrqrTzfxxService = (NsrqyTzfxxService) factory.getBean("nsrqrTzfxxService");
		nsrqrZjgxxService = (NsrqyZjgxxService) factory.getBean("nsrqrZjgxxService");
		nsrqrFzjgxxService = (NsrqyFzjgxxService)factory.getBean("nsrqrFzjgxxService");
		nsrqrZhzhxxService = (NsrqyZhzhxxService) factory.getBean("nsrqrZhzhxxService");
		nsrqrSfrdxxService = (NsrqySfrdxxService)factory.getBean("nsrqrSfrdxxService");
		nsrqrFphdxxService = (NsrqyFphdxxService)factory.getBean("nsrqrFphdxxService");
		nsrqrHyxxService = (NsrqyHyxxService) factory.getBean("nsrqrHyxxService");
		lxrxxService = (LxrxxService) factory.getBean("lxrxxService");
		sfzhService =(SfzhService)factory.getBean("sfzhService");
		
		nsrqyRyxxService = (NsrqyRyxxService) factory.getBean("nsrqyRyxxService");
		sbFlzlService = (SbFlzlService) factory.getBean("sbFlzlService");
		sbzsZsxxService = (SbzsZsxxService)factory.getBean("sbzsZsxxService");
		jkztService = (JkztService)factory.getBean("jkztService");
		jksjService = (JksjService)factory.getBean("jksjService");
		sbzsJkpzService = (SbzsJkpzService) factory.getBean("sbzsJkpzService");
		jdbctemplate =(JdbcTemplate)factory.getBean("jdbcTemplate");
		yhglService =(YhglService)factory.getBean("yhglService");
		sjtbService =(SjtbService)factory.getBean("sjtbService");
		ddlutilsCline =(DdlUtilsCline)factory.getBean("ddlutilsCline");
		yhsqService =(YhsqService)factory.getBean("yhsqService");
		zgyhService =(ZgyhService)factory.getBean("zgyhService");
		grsdsService =(GrsdsService)factory.getBean("grsdsService");
		qyfpService = (QyfpService) factory.getBean("qyfpService");
		tzzxxService = (TzzxxService) factory.getBean("tzzxxService");
		sbzfAndBsbService = (SbzfAndBsbService) factory.getBean("sbzfAndBsbService");
		nsrstGljgxxService = (NsrstGljgxxService) factory.getBean("nsrstGljgxxService");
		dbtxService = (DbtxService) factory.getBean("dbtxService");
		sssxblService = (SssxblService) factory.getBean("sssxblService");
		fhdService = (FhdService) factory.getBean("fhdService");
		wsCodeTableService = (WsCodeTableService) factory.getBean("wsCodeTableService");
		dfsqService = (DfsqService)factory.getBean("dfsqService");
		xyService = (SssqXyService)factory.getBean("xyService");
		sbfService = (SbfService)factory.getBean("sbfService");
		zcydJgzService = (ZcydJgzService)factory.getBean("zcydJgzService");
		dzbdSssxPzService = (DzbdSssxPzService)factory.getBean("dzbdSssxPzService");
		dkfpsqbService = (DkfpsqbService)factory.getBean("dkfpsqbService");
		ssjmbaSerivce = (SsjmbaService)factory.getBean("ssjmbaService");
		// Last lookup; once it returns every public field has been set from the current factory,
		// so calling loadConfigFile and then setServiceBean again rebinds all fields to the new
		// context.
		sssqCxmpfmseService = (SssqCxmpfmseService) factory.getBean("sssqCxmpfmseService");
	}
}
