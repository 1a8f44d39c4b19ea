/*
 * Picks a tax-calculation handler for one income record by exact string matching on a set of
 * codes. createJsHandler rejects a null or empty zspmdm or fdfsdm, splits on isBgry, then on
 * zspmdm, and hands sdxmdm, sdxmzmdm and fdfsdm to one private lookup method per branch. Each
 * lookup builds a new handler object on a match and otherwise returns null. createJsHandler turns
 * any null into a logged TaxBaseBizException. The only shared state is the eagerly built instance
 * exposed through getInstance and its logger; no lookup keeps anything between calls.
 */
package com.mitetia.grsds.modules.gsjs;

import com.mitetia.grsds.modules.gsjs.conf.GSmxjsRetCode;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnCcpmsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnCczlCczlZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnCczrFwpmsdHdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnCczrFwzrsdHdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnCczrFwzrsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnCczrGpzrsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGcsdGcsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGqzrZrjngsgqZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGqzrZrjwgsgqZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjBcsrZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjGpqqxqsrZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjNjDykceZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjNtycxbcZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjTqtxbtGzfdde;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjTqtxbtGzfddl;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjTqtxbtGzfdqe;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjTqtxbtZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjYcjjGzfdde;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjYcjjGzfddl;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjYcjjGzfdqe;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjYcjjZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjYdgxGzfdde;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjYdgxGzfddl;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjYdgxGzfdqe;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnGzxjYdgxZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnHwhlwwpmHwhlwwpmZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnLwbcLwbcGzfdqe;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnLwbcLwbcZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnLxgxhlCqcgZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnLxgxhlDqcgZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnLxgxhlZqcgZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnOrsdOrsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnQtcczrQtcczrZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnQtsdQtsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.GSybGnTqsdTqsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjCczlCczlZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjCczlGrfwczsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjCczrCczrZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjCczrFwzrsdHdslZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjCczrFwzrsdPmhdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjCczrFwzrsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjCczrGpzrsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGcsdGcsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGqzrZrjngsgqZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGqzrZrjwgsgqZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjSyjjGzfdce;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjSyjjGzfdde;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjSyjjGzfddl;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjSyjjGzfdqe;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjSyjjZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjYcjjGzfdce;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjYcjjGzfdde;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjYcjjGzfddl;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjYcjjGzfdqe;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjYcjjZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjYdgxGzfdce;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjYdgxGzfdde;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjGzxjYdgxGzfddl;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjGzxjYdgxGzfdqe;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjGzxjYdgxZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjHwhlwwpmHwhlwwpmZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjLwbcLwbcGzfdqe;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjLwbcLwbcZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjLxsdGxhlfdslZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjLxsdGxhlxzslZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjLxsdLxsdCqcgZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjLxsdLxsdDqcgZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjLxsdLxsdZqcgZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjLxsdLxsdfdslZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjLxsdLxsdxzslZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjOrsdOrsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjQtccpmQtccpmZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjQtcczrQtcczrZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjQtsdQtsdZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjTqsdTqsdfdslZfsk;
import com.mitetia.grsds.modules.gsjs.jsgs.wjgs.GSybWjTqsdTqsdxzslZfsk;

import org.apache.log4j.Logger;

/**
 * 计税工厂类，返回一个计税规则实例,并且这个类是单例的
 *
 */
public class GSsdsjsFactory implements GSsdsjsFactoryInterface {
	/**
	 * Named after the runtime class; used only for the error line written when no handler matches.
	 */
	private Logger log = Logger.getLogger(this.getClass());
	
	/**
	 * Created during class initialisation, which the JVM performs once, so getInstance never
	 * returns null and needs no synchronisation of its own.
	 */
	private static GSsdsjsFactory sdsjsFactory = new GSsdsjsFactory();
	
	/**
	 * Returns the same eagerly created object on every call, typed as the interface so callers
	 * depend only on createJsHandler.
	 */
	public static final GSsdsjsFactoryInterface getInstance(){
		return sdsjsFactory;
	}
	
	/**
	 * Resolution order is isBgry first, then zspmdm, then the lookup's own checks on sdxmdm or
	 * sdxmzmdm and fdfsdm. All comparisons are exact and case-sensitive, so a code with
	 * surrounding spaces does not match. Example: isBgry true, zspmdm "101060100", sdxmdm "0103"
	 * and fdfsdm "04" go to getGnYdgxInstance, which returns a new GSybGnGzxjYcjjGzfddl. sdxmdm
	 * and sdxmzmdm are not null-checked here; a lookup that calls equals on a null one throws
	 * NullPointerException instead of TaxBaseBizException.
	 */
	@Override
	public GSsdsjsInterface createJsHandler(boolean isBgry, String zspmdm, String sdxmdm, String sdxmzmdm, String fdfsdm, String sbsxdm) throws TaxBaseBizException {
		//1.是否有计算要素的校验
		if (null == zspmdm || zspmdm.equals("")) {
			// Checked before the isBgry split so both branches can call equals on zspmdm without
			// their own null test.
			throw new TaxBaseBizException(GSmxjsRetCode.EX_UNMATCH_ZSPMDM);
		}
		
		if (null == fdfsdm || fdfsdm.equals("")) {
			// An empty fdfsdm gets its own return code, so callers can tell which of the two
			// required inputs was missing; every lookup then calls equals on fdfsdm freely.
			throw new TaxBaseBizException(GSmxjsRetCode.EX_UNMATCH_FDFSDM);
		}
		
		// Stays null when no branch matches or when a matching branch assigns nothing; the check
		// after the branches turns that into an exception.
		GSsdsjsInterface retInstance = null;
		if(isBgry){//本国人员
			if(zspmdm.equals("101060100")){//工资薪金所得
				// The caller's sdxmdm is passed into the lookup's parameter named sdxmzmdm, so
				// four-character codes such as "0101" are compared against sdxmdm. The same holds
				// for every two-argument lookup in this branch.
				retInstance = getGnYdgxInstance(sdxmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060400")){//劳务报酬所得
				retInstance = getGnLwbcInstance(sdxmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060500")){//稿酬所得
				retInstance = getGnGcsdInstance(sdxmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060600")){//特许权使用费所得
				retInstance = getGnTxqsyfInstance(sdxmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060700")){//利息、股息、红利所得
				
			}else if(zspmdm.equals("101060799")){//利息、股息、红利所得
				// Unlike 101060799, the 101060700 code just above and 101060701 just below assign
				// nothing, so those codes end in the not-found exception.
				retInstance = getGnQtLxsdInstance(sdxmdm,sdxmzmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060701")){//利息、股息、红利所得
				
			}else if(zspmdm.equals("101060800") || zspmdm.equals("101060899") || zspmdm.equals("101060801")){//财产租赁所得
				// Three zspmdm values share one lookup, which then distinguishes only by sdxmdm
				// "0801" or "0899".
				retInstance = getGnCczlInstance(sdxmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060999")){//财产转让所得
				retInstance = getGnCczrQtInstance(sdxmdm,sdxmzmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060901")){//财产转让
				// getGnCczrXsgzrInstance returns null for every input, so 101060901 always ends in
				// the not-found exception when isBgry is true.
				retInstance = getGnCczrXsgzrInstance(sdxmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060902")){//财产转让
				// The lookup receives sdxmdm but never reads it; only sdxmzmdm and fdfsdm decide
				// the handler.
				retInstance = getGnCczrFwzrsdInstance(sdxmdm,sdxmzmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060903")){//财产转让
				// Both codes matter here: the lookup requires sdxmdm "0904" before it looks at the
				// six-digit sdxmzmdm.
				retInstance = getGnCczrCcpmjhlwwpmInstance(sdxmdm, sdxmzmdm, fdfsdm);
				
			}else if(zspmdm.equals("101061100")){//其他所得
				retInstance = getGnQtsdInstance(sdxmdm,fdfsdm);
				
			}else if(zspmdm.equals("101061000")){//偶然所得
				retInstance = getGnOrsdInstance(sdxmdm,fdfsdm);
				
			}
		}else{//外国人员
			if(zspmdm.equals("101060100")){//工资薪金所得
				// Same two-argument pattern as the domestic branch, but the handlers returned are
				// mostly GSybWj classes, and the wage lookup also accepts fdfsdm "05".
				retInstance =getGwYdgxInstance(sdxmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060400")){//劳务报酬所得
				retInstance = getGwLwbcInstance(sdxmdm,fdfsdm);
				
			} else if(zspmdm.equals("101060500")){//稿酬所得
				retInstance = getGwGcsdInstance(sdxmdm,fdfsdm);
				
			} else if(zspmdm.equals("101060600")){//特许权使用费所得
				// Unlike the domestic 101060600 case, this passes sdxmzmdm, so the lookup compares
				// six-digit codes such as "060001"; the 101060799 case below does the same.
				retInstance = getGwTxqsyfInstance(sdxmzmdm,fdfsdm);
				
			} else if(zspmdm.equals("101060799")){//利息所得
				retInstance = getGwLxsdInstance(sdxmzmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060800") || zspmdm.equals("101060899") || zspmdm.equals("101060801")){//财产租赁
				retInstance = getGwCczlInstance(sdxmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060900")){//财产转让
				// 101060900 and 101060999 share one lookup, which then dispatches on sdxmdm rather
				// than on zspmdm. The foreign branch has no 101060901 case, so that code returns
				// null here.
				retInstance =getGwCzzrInstance(sdxmdm,sdxmzmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060999")){//财产转让
				retInstance =getGwCzzrInstance(sdxmdm,sdxmzmdm,fdfsdm);
				
			} else if(zspmdm.equals("101061100")){//其他所得
				retInstance =getGwQtsdInstance(sdxmdm,fdfsdm);
				
			} else if(zspmdm.equals("101061000")){//偶然所得
				retInstance =getGwOrsdInstance(sdxmdm,fdfsdm);
				
			}else if(zspmdm.equals("101060903")) {//财产转让
				// The order of these tests does not change the result, because each one is an
				// exact match on a different string.
				retInstance = getGwCczrCcpmjhlwwpmInstance(sdxmdm, sdxmzmdm, fdfsdm);
				
			}else if(zspmdm.equals("101060902")){//财产转让
				retInstance = getGwCczrFwzrsdInstance(sdxmdm, sdxmzmdm, fdfsdm);
				
			}
		}
		// Null here covers a zspmdm not listed for the chosen isBgry, a listed one whose lookup
		// finds no matching sdxmdm, sdxmzmdm and fdfsdm combination, and the branches that assign
		// nothing.
		if(retInstance == null){
			// Records isBgry, zspmdm, sdxmdm and fdfsdm under the labels shown; sdxmzmdm is not
			// written, so a miss caused by it is not visible in this line.
			log.error("没有找到计税规则：本国人员标志:"+isBgry+"\t所得项目代码:"+zspmdm+"\t所得项目子目代码:"+sdxmdm+"\t负担方式代码:"+fdfsdm);
			// Raised with a message string rather than a GSmxjsRetCode constant, unlike the two
			// input checks above.
			throw new TaxBaseBizException("未找到计税规则!");
		}
		// Always non-null here. Each call constructs a fresh handler, so callers never share
		// handler instances through this factory.
		return retInstance;
	}
	
	
	/**工资薪金所得
	 * @param sdxmzmdm 所得项目代码
	 * @param fdfsdm 负担方式代码
	 * @return 计算处理类接口
	 */
	private GSsdsjsInterface getGnYdgxInstance(String sdxmzmdm, String fdfsdm) {
		// "0101", "0103" and "0111" accept fdfsdm "01" through "04", each with its own handler
		// class; "0108", "0107", "0109" and "0110" accept only "01".
		GSsdsjsInterface retInstance = null;
		if (sdxmzmdm.equals("0101")) {
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnGzxjYdgxZfsk();
			}else if(fdfsdm.equals("04")){
				retInstance = new GSybGnGzxjYdgxGzfddl();
			}else if(fdfsdm.equals("03")){
				retInstance = new GSybGnGzxjYdgxGzfdde();
			}else if(fdfsdm.equals("02")){
				retInstance = new GSybGnGzxjYdgxGzfdqe();
			}
		}else if(sdxmzmdm.equals("0108")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnGzxjBcsrZfsk();
			}
		} else if(sdxmzmdm.equals("0103")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnGzxjYcjjZfsk();
			}else if(fdfsdm.equals("04")){
				retInstance = new GSybGnGzxjYcjjGzfddl();
			}else if(fdfsdm.equals("03")){
				retInstance = new GSybGnGzxjYcjjGzfdde();
			}else if(fdfsdm.equals("02")){
				retInstance = new GSybGnGzxjYcjjGzfdqe();
			}
		}  else if(sdxmzmdm.equals("0107")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnGzxjNtycxbcZfsk();
			}
		}  else if(sdxmzmdm.equals("0111")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnGzxjTqtxbtZfsk();
			}else if(fdfsdm.equals("04")){
				retInstance = new GSybGnGzxjTqtxbtGzfddl();
			}else if(fdfsdm.equals("03")){
				retInstance = new GSybGnGzxjTqtxbtGzfdde();
			}else if(fdfsdm.equals("02")){
				retInstance = new GSybGnGzxjTqtxbtGzfdqe();
			}
		}  else if(sdxmzmdm.equals("0109")){
			// 0109 supports fdfsdm 01 only.
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnGzxjGpqqxqsrZfsk();
			}
		} else if(sdxmzmdm.equals("0110")){
			// Without braces, this test guards only the assignment on the next line.
			if(fdfsdm.equals("01"))
			retInstance = new GSybGnGzxjNjDykceZfsk();
		} else if(sdxmzmdm.equals("0112")){
			
		}
		// Null for any unlisted code, for "0112" (whose branch assigns nothing) and for an fdfsdm
		// that the matched code does not accept.
		return retInstance;
	}
	/**劳务报酬所得
	 * @param sdxmzmdm 所得项目代码
	 * @param fdfsdm 负担方式代码
	 * @return 计算处理类接口
	 */
	private  GSsdsjsInterface getGnLwbcInstance(String sdxmzmdm,String fdfsdm){
		
		GSsdsjsInterface retInstance = null;
		
		// Only "0400" is recognised, with fdfsdm "01" or "02"; any other combination returns null.
		if(sdxmzmdm.equals("0400")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnLwbcLwbcZfsk();
			}else if(fdfsdm.equals("02")){
				retInstance = new GSybGnLwbcLwbcGzfdqe();
			}
		}
		return retInstance;
	}
	/**
	 * 财产转让所得：财产拍卖及海外回流文物拍卖
	 * @return 计算处理类接口
	 */
	private  GSsdsjsInterface getGnCczrCcpmjhlwwpmInstance(String sdxmdm,
			String sdxmzmdm, String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// sdxmdm must be "0904" before sdxmzmdm is examined; "090402" and "090401" each accept
		// only fdfsdm "01".
		if (sdxmdm.equals("0904"))
		{
			if(sdxmzmdm.equals("090402")){
				if(fdfsdm.equals("01")){
					retInstance = new GSybGnCcpmsdZfsk();
				}
			}else if(sdxmzmdm.equals("090401")){
				if(fdfsdm.equals("01")){
					retInstance = new GSybGnHwhlwwpmHwhlwwpmZfsk();
				}
			}
		}
		return retInstance;
	}
	/**
	 * 财产转让所得：房屋转让所得
	 * @return 计算处理类接口
	 */
	private  GSsdsjsInterface getGnCczrFwzrsdInstance(String sdxmdm,
			String sdxmzmdm, String fdfsdm) {
		
		GSsdsjsInterface retInstance = null;
		// sdxmdm is a parameter but is never read, so the result depends only on sdxmzmdm and
		// fdfsdm "01".
		if (sdxmzmdm.equals("090201")) {
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnCczrFwzrsdZfsk();
			}
		} else if (sdxmzmdm.equals("090203")) {
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnCczrFwzrsdHdZfsk();
			}
		} else if (sdxmzmdm.equals("090204")) {
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnCczrFwpmsdHdZfsk();
			}
		}
		return retInstance;
	}
	
	/**
	 * 财产转让所得：限售股转让，暂无对应的计税规则
	 * @return 计算处理类接口
	 */
	private  GSsdsjsInterface getGnCczrXsgzrInstance(String sdxmdm, String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		if (sdxmdm.equals("0903"))
		{
			// The matching branch assigns nothing, so this method returns null for every input and
			// the caller raises the not-found exception.
			if(fdfsdm.equals("01")){
				
			}
		} 
		return retInstance;
	}
	/**财产转让所得
	 * @return 计算处理类接口
	 */
	private GSsdsjsInterface getGnCczrQtInstance(String sdxmdm,
			String sdxmzmdm, String fdfsdm) {
		GSsdsjsInterface retInstance = null;
			// Dispatches on sdxmdm first. For "0905", fdfsdm is tested before sdxmzmdm, so both
			// must match to get one of the two GSybGnGqzr handlers.
			if (sdxmdm.equals("0999"))
			{
				if(fdfsdm.equals("01")){
					retInstance = new GSybGnQtcczrQtcczrZfsk();
				}
			}
			else if(sdxmdm.equals("0905"))//股权转让
			{
				if(fdfsdm.equals("01")){
					if(sdxmzmdm.equals("090501")){
						retInstance = new GSybGnGqzrZrjngsgqZfsk();
			    	}else if(sdxmzmdm.equals("090502")){
			    		retInstance = new GSybGnGqzrZrjwgsgqZfsk();
			    	}
				}
			}
			else if(sdxmdm.equals("0901"))
			{
				if(fdfsdm.equals("01")){
					retInstance = new GSybGnCczrGpzrsdZfsk();
				}
			}
		return retInstance;
	}
	/**其他所得
	 * @return 计算处理类接口
	 */
	private GSsdsjsInterface getGnQtsdInstance(String sdxmzmdm,String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// Only "9900" with fdfsdm "01" yields a handler.
		if (sdxmzmdm.equals("9900"))
		{
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnQtsdQtsdZfsk();
			}
		}
		return retInstance;
	}
	/**偶然所得
	 * @return 计算处理类接口
	 */
	private GSsdsjsInterface getGnOrsdInstance(String sdxmzmdm,String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// Only "1000" with fdfsdm "01" yields a handler.
		if (sdxmzmdm.equals("1000"))
		{
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnOrsdOrsdZfsk();
			}
		}
		return retInstance;
	}
	/**稿酬所得
	 * @return 计算处理类接口
	 */
	private GSsdsjsInterface getGnGcsdInstance(String sdxmzmdm,String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// Only "0500" with fdfsdm "01" yields a handler.
		if (sdxmzmdm.equals("0500"))
		{
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnGcsdGcsdZfsk();
			}
		}
		return retInstance;
	}
	/**
	 * 财产租赁所得
	 * @param sdxmzmdm
	 * @param fdfsdm
	 * @return
	 */
	private GSsdsjsInterface getGnCczlInstance(String sdxmzmdm,String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// "0801" and "0899" return the same handler class here, unlike the foreign lookup, which
		// uses a different class for each.
		if (sdxmzmdm.equals("0801"))
		{
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnCczlCczlZfsk();
			}
		}else if(sdxmzmdm.equals("0899")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnCczlCczlZfsk();
			}
		}
		return retInstance;
	}
	/**
	 * 利息、股息、红利所得
	 * @return 计算处理类接口
	 */
	private GSsdsjsInterface getGnQtLxsdInstance(String sdxmdm,
		String sdxmzmdm, String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// fdfsdm is never tested in this lookup, so any non-empty value passes. sdxmdm must be
		// "0700" and sdxmzmdm picks the handler; "070011" and "070013" return GSybWj classes even
		// on this domestic path.
		if (sdxmdm.equals("0700"))
		{
		
		    if(sdxmzmdm.equals("070001")){
			 retInstance = new GSybGnLxgxhlDqcgZfsk();
		    }else if(sdxmzmdm.equals("070002")){
			 retInstance = new GSybGnLxgxhlZqcgZfsk();
		    }else if(sdxmzmdm.equals("070003")){
		    	retInstance = new GSybGnLxgxhlCqcgZfsk();
		    }else if(sdxmzmdm.equals("070011")){
		    	retInstance = new GSybWjLxsdLxsdfdslZfsk();
		    }else if(sdxmzmdm.equals("070013")){
		    	retInstance = new GSybWjLxsdGxhlfdslZfsk();
		    }
			
		}
	
		return retInstance;
	}
	/**
	 * 特许权使用费所得
	 * @return 计算处理类接口
	 */
	private GSsdsjsInterface getGnTxqsyfInstance(String sdxmzmdm,String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// Only "0600" with fdfsdm "01" yields a handler.
		if (sdxmzmdm.equals("0600"))
		{
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnTqsdTqsdZfsk();
			}
		}
		return retInstance;
	}
	
	/**-------------------------------------------------------------------------------------**/
	
	/**工资薪金所得
	 * @param sdxmzmdm 所得项目代码
	 * @param fdfsdm 负担方式代码
	 * @return 计算处理类接口
	 */
	private GSsdsjsInterface getGwYdgxInstance(String sdxmzmdm, String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// Like the domestic wage lookup, but "0102", "0104" and "0103" also accept fdfsdm "05";
		// "0108" and "0109" reuse the GSybGn handlers.
		if (sdxmzmdm.equals("0102")) {
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjGzxjYdgxZfsk();
			}else if(fdfsdm.equals("04")){
				retInstance = new GSybWjGzxjYdgxGzfddl();
			}else if(fdfsdm.equals("03")){
				retInstance = new GSybWjGzxjYdgxGzfdde();
			}else if(fdfsdm.equals("02")){
				retInstance = new GSybWjGzxjYdgxGzfdqe();
			}else if(fdfsdm.equals("05")){
				retInstance = new GSybWjGzxjYdgxGzfdce();
			}
		}else if(sdxmzmdm.equals("0104")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjGzxjSyjjZfsk();
			}else if(fdfsdm.equals("04")){
				retInstance = new GSybWjGzxjSyjjGzfddl();
			}else if(fdfsdm.equals("03")){
				retInstance = new GSybWjGzxjSyjjGzfdde();
			}else if(fdfsdm.equals("02")){
				retInstance = new GSybWjGzxjSyjjGzfdqe();
			}else if(fdfsdm.equals("05")){
				retInstance = new GSybWjGzxjSyjjGzfdce();
			}
		}else if(sdxmzmdm.equals("0103")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjGzxjYcjjZfsk();
			}else if(fdfsdm.equals("04")){
				retInstance = new GSybWjGzxjYcjjGzfddl();
			}else if(fdfsdm.equals("03")){
				retInstance = new GSybWjGzxjYcjjGzfdde();
			}else if(fdfsdm.equals("02")){
				retInstance = new GSybWjGzxjYcjjGzfdqe();
			}else if(fdfsdm.equals("05")){
				retInstance = new GSybWjGzxjYcjjGzfdce();
			}
		}else if(sdxmzmdm.equals("0108")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnGzxjBcsrZfsk();
			}
		}else if(sdxmzmdm.equals("0109")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybGnGzxjGpqqxqsrZfsk();
			}
		}
		// Null for codes such as "0101", "0111" or "0107", which only the domestic lookup handles.
		return retInstance;
	}
	
	/**劳务报酬所得
	 * @param sdxmzmdm 所得项目代码
	 * @param fdfsdm 负担方式代码
	 * @return 计算处理类接口
	 */
	private GSsdsjsInterface getGwLwbcInstance(String sdxmzmdm, String fdfsdm) {
		// Mirrors getGnLwbcInstance with GSybWj handlers: "0400" with fdfsdm "01" or "02".
		GSsdsjsInterface retInstance = null;
		if (sdxmzmdm.equals("0400")) {//劳务报酬
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjLwbcLwbcZfsk();
			}else if(fdfsdm.equals("02")){
				retInstance = new GSybWjLwbcLwbcGzfdqe();
			}
		}
		return retInstance;
	}
	
	
	/**稿酬所得
	 * @param sdxmzmdm 所得项目代码
	 * @param fdfsdm 负担方式代码
	 * @return 计算处理类接口
	 */
	private  GSsdsjsInterface getGwGcsdInstance(String sdxmzmdm,String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// Only "0500" with fdfsdm "01" yields a handler.
		if (sdxmzmdm.equals("0500")) {
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjGcsdGcsdZfsk();
			}
		}
		return retInstance;
	}
	
	/**特许权使用费所得
	 * @param sdxmzmdm 所得项目子目代码
	 * @param fdfsdm 负担方式代码
	 * @return 计算处理类接口
	 */
	
	private GSsdsjsInterface getGwTxqsyfInstance(String sdxmzmdm, String fdfsdm) {
		GSsdsjsInterface retInstance=null;
		// Receives the caller's sdxmzmdm; "060001" and "060002" each accept only fdfsdm "01".
		if(sdxmzmdm.equals("060001")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjTqsdTqsdfdslZfsk();
			}
		}
		else if(sdxmzmdm.equals("060002")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjTqsdTqsdxzslZfsk();
			}
		}
		
		return retInstance;
	}
	
	
	/**
	 * 利息所得
	 * @param sdxmzmdm 所得项目子目代码
	 * @param fdfsdm 负担方式代码
	 * @return 计算处理类接口
	 */
	
	private GSsdsjsInterface getGwLxsdInstance(String sdxmzmdm, String fdfsdm) {
		GSsdsjsInterface retInstance=null;
		// Seven six-digit codes, each accepting only fdfsdm "01". The caller passes sdxmzmdm, so
		// sdxmdm plays no part for this zspmdm.
		if(sdxmzmdm.equals("070011")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjLxsdLxsdfdslZfsk();
			}
		}else if(sdxmzmdm.equals("070012")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjLxsdLxsdxzslZfsk();
			}
		}else if(sdxmzmdm.equals("070013")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjLxsdGxhlfdslZfsk();
			}
		}else if(sdxmzmdm.equals("070014")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjLxsdGxhlxzslZfsk();
			}
		}else if(sdxmzmdm.equals("070001")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjLxsdLxsdDqcgZfsk();
			}
		}else if(sdxmzmdm.equals("070002")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjLxsdLxsdZqcgZfsk();
			}
		}else if(sdxmzmdm.equals("070003")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjLxsdLxsdCqcgZfsk();
			}
		}
		return retInstance;
	}
	
	/**
	 * 财产租赁所得
	 * @param sdxmzmdm 所得项目代码
	 * @param fdfsdm 负担方式代码
	 * @return 计算处理类接口
	 */
	
	private GSsdsjsInterface getGwCczlInstance(String sdxmzmdm, String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// "0801" and "0899" map to different handler classes, each only for fdfsdm "01".
		if (sdxmzmdm.equals("0801")) {
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjCczlGrfwczsdZfsk();
			}
		}else if(sdxmzmdm.equals("0899")){
			if(fdfsdm.equals("01")){
				retInstance = new GSybWjCczlCczlZfsk();
			}
		}
		return retInstance;
	}
	
	private GSsdsjsInterface getGwCczrCcpmjhlwwpmInstance(String sdxmdm,
			String sdxmzmdm, String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// Same shape as the domestic version: sdxmdm must be "0904" before the six-digit sdxmzmdm
		// picks one of two handlers for fdfsdm "01".
		if (sdxmdm.equals("0904"))
		{
			if (sdxmzmdm.equals("090402")) {
				if (fdfsdm.equals("01")) {
					retInstance = new GSybWjQtccpmQtccpmZfsk();
				}
			} else if (sdxmzmdm.equals("090401")) {
				if (fdfsdm.equals("01")) {
					retInstance = new GSybWjHwhlwwpmHwhlwwpmZfsk();
				}
			}
		}
		return retInstance;
	}

	private GSsdsjsInterface getGwCczrFwzrsdInstance(String sdxmdm,
			String sdxmzmdm, String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// sdxmdm is not read; three six-digit sdxmzmdm codes map to GSybWjCczr handlers, each only
		// for fdfsdm "01".
		if (sdxmzmdm.equals("090201")) {
			if (fdfsdm.equals("01")) {
				retInstance = new GSybWjCczrFwzrsdZfsk();
			}
		} else if (sdxmzmdm.equals("090203")) {
			if (fdfsdm.equals("01")) {
				retInstance = new GSybWjCczrFwzrsdHdslZfsk();
			}
		} else if (sdxmzmdm.equals("090204")) {
			if (fdfsdm.equals("01")) {
				retInstance = new GSybWjCczrFwzrsdPmhdZfsk();
			}
		}
		return retInstance;
	}
	
	/**
	 * 其他所得
	 * @return 计算处理类接口
	 */
	private GSsdsjsInterface getGwQtsdInstance(String sdxmzmdm, String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// Only "9900" with fdfsdm "01" yields a handler.
		if (sdxmzmdm.equals("9900")) {
			if (fdfsdm.equals("01")) {
				retInstance = new GSybWjQtsdQtsdZfsk();
			}
		}
		return retInstance;
	}

	/**
	 * 偶然所得
	 * @return 计算处理类接口
	 */
	private GSsdsjsInterface getGwOrsdInstance(String sdxmzmdm, String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// Only "1000" with fdfsdm "01" yields a handler.
		if (sdxmzmdm.equals("1000")) {
			if (fdfsdm.equals("01")) {
				retInstance = new GSybWjOrsdOrsdZfsk();
			}
		}
		return retInstance;
	}

	private GSsdsjsInterface getGwCzzrInstance(String sdxmdm, String sdxmzmdm,
			String fdfsdm) {
		GSsdsjsInterface retInstance = null;
		// sdxmdm alone selects the handler, except for "0905", where sdxmzmdm then picks between
		// two. "0902" returns the same class that getGwCczrFwzrsdInstance returns for "090201".
		if (sdxmdm.equals("0900"))
		{
			if (fdfsdm.equals("01")) {
				retInstance = new GSybWjCczrCczrZfsk();
			}
		}
		else if(sdxmdm.equals("0905"))//股权转让
		{
			if (fdfsdm.equals("01")) {
		    	if(sdxmzmdm.equals("090501")){
					retInstance = new GSybWjGqzrZrjngsgqZfsk();
				}else if(sdxmzmdm.equals("090502")){
					retInstance = new GSybWjGqzrZrjwgsgqZfsk();
				}
			}
		}
		else if(sdxmdm.equals("0902"))
		{
			if (fdfsdm.equals("01")) {
				retInstance = new GSybWjCczrFwzrsdZfsk();
			}
		}
		else if(sdxmdm.equals("0901"))
		{
			if (fdfsdm.equals("01")) {
				retInstance = new GSybWjCczrGpzrsdZfsk();
			}
		}
		else if(sdxmdm.equals("0999"))
		{
			if (fdfsdm.equals("01")) {
				retInstance = new GSybWjQtcczrQtcczrZfsk();
			}
		}
		return retInstance;
	}
	
	
	
}
