/*
 * Wraps a user-authorization DAO (yhsqDao) so callers get one service for role and permission
 * lookups, authorization records, user records and system parameters. Most methods make a single
 * DAO call inside try/catch, log the exception message and rethrow an unchecked exception.
 * addlistqx and updatelistqx call the DAO with no wrapping. The updatecshqyxx overloads are the
 * only multi-step writes: they upsert proxy-server system parameters by code, then add or replace
 * the stored user records. The DAO is shared state injected through the setter and must be set
 * before any other call.
 */
package com.mitetia.etax.bizimpl.xtsz.service;

import com.mitetia.etax.biz.xtsz.dao.YhsqDao;
import com.mitetia.etax.biz.xtsz.service.YhsqService;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.bizimpl.xtsz.model.Yhjs;
import com.mitetia.etax.bizimpl.xtsz.model.Yhsq;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etp.common.SpringBeanManager;

import java.util.List;

import org.apache.log4j.Logger;

public class YhsqServiceImpl implements YhsqService{
	private static Logger logger = Logger.getLogger(YhsqServiceImpl.class);
	/**
	 * Set only through setYhsqDao, and every method dereferences it. A call made before injection
	 * fails with a NullPointerException, which the try blocks turn into a bare RuntimeException.
	 */
	private YhsqDao yhsqDao;
	public void setYhsqDao(YhsqDao yhsqDao) {
		this.yhsqDao = yhsqDao;
	}
	/**
	 * Returns whatever the DAO reports for the insert. On any exception it logs the message and
	 * throws a new RuntimeException with no message or cause, so the log line is the only detail
	 * callers can find. The single-call methods below repeat this pattern. This method's log line
	 * tags it as insertyhsq.
	 */
	@Override
	public boolean addyhsq(Yhsq yhsq) {
		boolean falg=false;
		try {
			falg=yhsqDao.addyhsq(yhsq);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：insertyhsq，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		return falg;
	}
	@Override
	public boolean delyhsq(Yhsq yhsq) {
		boolean falg=false;
		try {
		   falg=yhsqDao.delyhsq(yhsq);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：delyhsq，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		return falg;
	}
	/**
	 * The DAO answers this lookup with a boolean, so the caller gets that flag rather than a
	 * record.
	 */
	@Override
	public boolean queryyhsq(Yhsq yhsq) {
		boolean falg=false;
		try {
		   falg=yhsqDao.getyhsq(yhsq);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：queryyhsq，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		return falg;
	}
	
	/**
	 * This and the next three list and single queries pass the criteria straight to separate DAO
	 * queries. A null result can only come from the DAO itself, since any failure here throws
	 * instead of returning null.
	 */
	@Override
	public List<Yhjs> queryListqx(Yhsq yhsq) {
		
		List<Yhjs> yhjslist = null;
		try {
			 yhjslist=yhsqDao.getListqx(yhsq);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：queryListqx，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		return yhjslist;
	}
	@Override
	public List<Yhjs> querymjListqx(Yhsq yhsq) {
			
			List<Yhjs> yhjslist = null;
			try {
				 yhjslist=yhsqDao.getmjListqx(yhsq);
			} catch (Exception ce) {
				logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：querymjListqx，原因："+ce.getMessage());
				throw new RuntimeException();
			}
			return yhjslist;
	}
	@Override
	public Yhjs queryrootYhsqxx(Yhsq yhsq) {
		Yhjs yhjs = null;
		try {
			yhjs=yhsqDao.getrootYhsqxx(yhsq);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：queryrootYhsqxx，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		return yhjs;
	}
	@Override
	public List<Yhjs> queryyjListqx(Yhsq yhsq) {
		
		List<Yhjs> yhjslist = null;
		try {
			 yhjslist=yhsqDao.getyjListqx(yhsq);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：queryyjListqx，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		return yhjslist;
	}
	/**
	 * Inserts each list element in order. DAO results are ignored, and the method always returns
	 * true once the loop finishes. Exceptions are neither caught nor logged here; they propagate
	 * as-is, and this method does not undo the inserts made before the failing one.
	 */
	@Override
	public boolean addlistqx(Yhsq yhsq, List<Yhsq> Yhsqlist) {
		for (int i = 0; i < Yhsqlist.size(); i++) {
			yhsqDao.addyhsq(Yhsqlist.get(i));
		}
		return true;
	}
	/**
	 * Deletes whatever matches yhsq, then inserts each list element. Like addlistqx, it ignores
	 * DAO results, always returns true, and lets exceptions propagate unlogged. An empty list
	 * leaves only the delete.
	 */
	@Override
	public boolean updatelistqx(Yhsq yhsq,List<Yhsq> Yhsqlist) {
			yhsqDao.delyhsq(yhsq);  
			for (int i = 0; i < Yhsqlist.size(); i++) {
				yhsqDao.addyhsq(Yhsqlist.get(i));
		}
		return true;
	}
	@Override
	public Yhxx queryzzhxx(Yhxx yhxx) {
		Yhxx newyhxx=null;
		try {
			newyhxx=yhsqDao.getzzhxx(yhxx);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：queryzzhxx，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		return newyhxx;
	}
	/**
	 * Tells only whether any user info exists. Failures are logged under the name existzzhxx, so
	 * search the logs for that tag.
	 */
	@Override
	public boolean queryzzhxx() {
		boolean falg=false;
		try {
			falg=yhsqDao.existzzhxx();
		}catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：existzzhxx，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		return falg;
	}
	
	/**
	 * Writes the two parameters through updateXtcs_A, then inserts one user. True is returned only
	 * after all three calls finish; a failure in any of them throws instead of returning false.
	 */
	@Override
	public boolean updatecshqyxx(Yhxx yhxx, XtcsVO fwqcs,XtcsVO fwqdkcs) {
		boolean falg=false;
		try {
			yhsqDao.updateXtcs_A(fwqcs);
			yhsqDao.updateXtcs_A(fwqdkcs);
			yhsqDao.addyhxx(yhxx);
			falg=true;
		}catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：cshqyxx，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		return falg;
	}
	/**
	 * Both branches do the same thing: delete all stored user records, then insert the given ones,
	 * so after success the list is the whole stored set. An empty list deletes everything and
	 * inserts nothing, and a null list fails on size() and is rethrown.
	 */
	@Override
	public boolean updatecshqyxx(List<Yhxx>yhxxlist,XtcsVO fwqcs,XtcsVO fwqdkcs) {
		boolean falg=false;
		try {
			if(yhxxlist.size()!=1){
				yhsqDao.delyhxx();
				for(Yhxx Yhxxtemp:yhxxlist){
					yhsqDao.addyhxx(Yhxxtemp);
				}  
			}
			else{
				Yhxx newyhxx=yhxxlist.get(0);
				yhsqDao.delyhxx();
				yhsqDao.addyhxx(newyhxx);
			}
			
		}catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：cshqyxx，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		// Reached only when the try block completed, because the catch always throws; this
		// overload therefore never returns false.
		falg=true;
		return falg;
	}
	/**
	 * Upserts the proxy parameters in the list, then appends users without deleting existing ones.
	 * Only codes 005, 006, 007, 008 and 010 are handled. Elements with other codes are skipped,
	 * and an element with a null code fails with NullPointerException.
	 */
	@Override
	public boolean updatecshqyxx(List<Yhxx> yhxxlist, List<XtcsVO> fwqcslist) {
		
		boolean falg=false;

		try {
			for (XtcsVO csdmtemp : fwqcslist) {
				// Each handled code runs the same steps. It looks up the active row (xybz "1") for
				// that code through the service bean held by SpringBeanManager. A non-null code on
				// the result means the row exists, and the element is updated. Otherwise the
				// element is filled in and inserted. The lookup result is dereferenced directly,
				// so a null result aborts the whole call.
				if(csdmtemp.getCsbm().equals("007")){
					XtcsVO dlfwqcsdm=new XtcsVO();
					dlfwqcsdm.setCsbm("007");
					dlfwqcsdm.setXybz("1");
					XtcsVO dlfwqxyhxx=SpringBeanManager.yhsqService.queryXtcs(dlfwqcsdm);//查询系统参数-代理服务器用户名
					if(dlfwqxyhxx.getCsbm()!=null){
						yhsqDao.updateXtcs(csdmtemp);//代理服务器用户名
					}else{
						// New rows get the id "0" plus the code, so code "007" becomes "0007",
						// along with a fixed name, a description and the active flag "1". The
						// caller's object is modified in place before the insert.
						csdmtemp.setXtcsuuid("0"+csdmtemp.getCsbm());
						csdmtemp.setCsmc("代理服务器用户名");
						csdmtemp.setCssm("代理服务器用户名");
						csdmtemp.setXybz("1");
					    yhsqDao.addXtcs(csdmtemp);
					}
				}
				// The codes are tested with separate if statements rather than else-if, but an
				// element has only one code, so at most one block runs per element.
				if(csdmtemp.getCsbm().equals("008")){				
					XtcsVO dlfwqcsdm=new XtcsVO();
					dlfwqcsdm.setCsbm("008");
					dlfwqcsdm.setXybz("1");
					XtcsVO dlfwqxyhxx=SpringBeanManager.yhsqService.queryXtcs(dlfwqcsdm);//查询代理服务器密码
					if(dlfwqxyhxx.getCsbm()!=null){
						yhsqDao.updateXtcs(csdmtemp);//代理服务器密码
					}else{
						csdmtemp.setXtcsuuid("0"+csdmtemp.getCsbm());
						csdmtemp.setCsmc("代理服务器密码");
						csdmtemp.setCssm("代理服务器密码");
						csdmtemp.setXybz("1");
					    yhsqDao.addXtcs(csdmtemp);
					}
				}
				if(csdmtemp.getCsbm().equals("005")){				
					XtcsVO dlfwqIPcsdm=new XtcsVO();
					dlfwqIPcsdm.setCsbm("005");
					dlfwqIPcsdm.setXybz("1");
					XtcsVO dlfwqipxx=SpringBeanManager.yhsqService.queryXtcs(dlfwqIPcsdm);//查询代理IP地址
					if(dlfwqipxx.getCsbm()!=null){
						yhsqDao.updateXtcs(csdmtemp);//代理IP地址
					}else{
						csdmtemp.setXtcsuuid("0"+csdmtemp.getCsbm());
						csdmtemp.setCsmc("代理服务器IP");
						csdmtemp.setCssm("代理IP地址");
						csdmtemp.setXybz("1");
					    yhsqDao.addXtcs(csdmtemp);
					}
				}
				if(csdmtemp.getCsbm().equals("006")){				
					XtcsVO dlfwqDKcsdm=new XtcsVO();
					dlfwqDKcsdm.setCsbm("006");
					dlfwqDKcsdm.setXybz("1");
					XtcsVO dlfwqportxx=SpringBeanManager.yhsqService.queryXtcs(dlfwqDKcsdm);//查询代理端口
					if(dlfwqportxx.getCsbm()!=null){
						yhsqDao.updateXtcs(csdmtemp);//代理端口
					}else{
						csdmtemp.setXtcsuuid("0"+csdmtemp.getCsbm());
						csdmtemp.setCsmc("代理服务器端口号");
						csdmtemp.setCssm("代理端口");
						csdmtemp.setXybz("1");
					    yhsqDao.addXtcs(csdmtemp);
					}
				}
				if(csdmtemp.getCsbm().equals("010")){				
					XtcsVO dlfwqszcsdm=new XtcsVO();
					dlfwqszcsdm.setCsbm("010");
					dlfwqszcsdm.setXybz("1");
					XtcsVO dlfwqszcsdmxx=SpringBeanManager.yhsqService.queryXtcs(dlfwqszcsdm);//查询是否使用代理服务器
					if(dlfwqszcsdmxx.getCsbm()!=null){
						yhsqDao.updateXtcs(csdmtemp);//是否使用代理服务器
					}else{
						csdmtemp.setXtcsuuid("0"+csdmtemp.getCsbm());
						csdmtemp.setCsmc("是否使用代理服务器");
						csdmtemp.setCssm("是否使用代理");
						csdmtemp.setXybz("1");
					    yhsqDao.addXtcs(csdmtemp); 	
					}
				}
			}
			// Users are only added here, never deleted first, unlike the zt overload. Calling this
			// again with the same list inserts the rows again unless the DAO refuses duplicates.
			for(Yhxx Yhxxtemp:yhxxlist){
				yhsqDao.addyhxx(Yhxxtemp);
			}
		}catch (Exception ce) {  
			logger.error("异常堆栈信息"+ce.getStackTrace());
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：cshqyxx，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		falg=true;
		return falg;
	}
	/**
	 * Runs the same parameter upsert as the previous overload, but only when zt is false; when zt
	 * is true the parameters are left untouched. User records are then always replaced rather than
	 * appended.
	 */
	@Override
	public boolean updatecshqyxx(List<Yhxx> yhxxlist, List<XtcsVO> fwqcslist, boolean zt) {		
		boolean falg=false;
		try {
			if (!zt) {
				for (XtcsVO csdmtemp : fwqcslist) {
					if(csdmtemp.getCsbm().equals("007")){
						XtcsVO dlfwqcsdm=new XtcsVO();
						dlfwqcsdm.setCsbm("007");
						dlfwqcsdm.setXybz("1");
						XtcsVO dlfwqxyhxx=SpringBeanManager.yhsqService.queryXtcs(dlfwqcsdm);//查询系统参数-代理服务器用户名
						if(dlfwqxyhxx.getCsbm()!=null){
							yhsqDao.updateXtcs(csdmtemp);//代理服务器用户名
						}else{
							csdmtemp.setXtcsuuid("0"+csdmtemp.getCsbm());
							csdmtemp.setCsmc("代理服务器用户名");
							csdmtemp.setCssm("代理服务器用户名");
							csdmtemp.setXybz("1");
						    yhsqDao.addXtcs(csdmtemp);
						}
					}
					if(csdmtemp.getCsbm().equals("008")){				
						XtcsVO dlfwqcsdm=new XtcsVO();
						dlfwqcsdm.setCsbm("008");
						dlfwqcsdm.setXybz("1");
						XtcsVO dlfwqxyhxx=SpringBeanManager.yhsqService.queryXtcs(dlfwqcsdm);//查询代理服务器密码
						if(dlfwqxyhxx.getCsbm()!=null){
							yhsqDao.updateXtcs(csdmtemp);//代理服务器密码
						}else{
							csdmtemp.setXtcsuuid("0"+csdmtemp.getCsbm());
							csdmtemp.setCsmc("代理服务器密码");
							csdmtemp.setCssm("代理服务器密码");
							csdmtemp.setXybz("1");
						    yhsqDao.addXtcs(csdmtemp);
						}
					}
					if(csdmtemp.getCsbm().equals("005")){				
						XtcsVO dlfwqIPcsdm=new XtcsVO();
						dlfwqIPcsdm.setCsbm("005");
						dlfwqIPcsdm.setXybz("1");
						XtcsVO dlfwqipxx=SpringBeanManager.yhsqService.queryXtcs(dlfwqIPcsdm);//查询代理IP地址
						if(dlfwqipxx.getCsbm()!=null){
							yhsqDao.updateXtcs(csdmtemp);//代理IP地址
						}else{
							csdmtemp.setXtcsuuid("0"+csdmtemp.getCsbm());
							csdmtemp.setCsmc("代理服务器IP");
							csdmtemp.setCssm("代理IP地址");
							csdmtemp.setXybz("1");
						    yhsqDao.addXtcs(csdmtemp);
						}
					}
					if(csdmtemp.getCsbm().equals("006")){				
						XtcsVO dlfwqDKcsdm=new XtcsVO();
						dlfwqDKcsdm.setCsbm("006");
						dlfwqDKcsdm.setXybz("1");
						XtcsVO dlfwqportxx=SpringBeanManager.yhsqService.queryXtcs(dlfwqDKcsdm);//查询代理端口
						if(dlfwqportxx.getCsbm()!=null){
							yhsqDao.updateXtcs(csdmtemp);//代理端口
						}else{
							csdmtemp.setXtcsuuid("0"+csdmtemp.getCsbm());
							csdmtemp.setCsmc("代理服务器端口号");
							csdmtemp.setCssm("代理端口");
							csdmtemp.setXybz("1");
						    yhsqDao.addXtcs(csdmtemp);
						}
					}
					if(csdmtemp.getCsbm().equals("010")){				
						XtcsVO dlfwqszcsdm=new XtcsVO();
						dlfwqszcsdm.setCsbm("010");
						dlfwqszcsdm.setXybz("1");
						XtcsVO dlfwqszcsdmxx=SpringBeanManager.yhsqService.queryXtcs(dlfwqszcsdm);//查询是否使用代理服务器
						if(dlfwqszcsdmxx.getCsbm()!=null){
							yhsqDao.updateXtcs(csdmtemp);//是否使用代理服务器
						}else{
							csdmtemp.setXtcsuuid("0"+csdmtemp.getCsbm());
							csdmtemp.setCsmc("是否使用代理服务器");
							csdmtemp.setCssm("是否使用代理");
							csdmtemp.setXybz("1");
						    yhsqDao.addXtcs(csdmtemp); 	
						}
					}
				}
			}
			// Both branches delete before inserting. For example, a list of three deletes every
			// stored user and inserts the three, and a list of one deletes every stored user and
			// inserts that one.
			if(yhxxlist.size()!=1){
				yhsqDao.delyhxx();
				for(Yhxx Yhxxtemp:yhxxlist){
					yhsqDao.addyhxx(Yhxxtemp);
				}  
			}
			else{//每次都默认删除用户信息，增加新的用户信息
				Yhxx newyhxx=yhxxlist.get(0);
				yhsqDao.delyhxx();
				yhsqDao.addyhxx(newyhxx);
			}
		}catch (Exception ce) {  
			logger.error("异常堆栈信息"+ce.getStackTrace());
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：updatecshqyxx，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		// Like the other replacing overload, it returns true only after the try block succeeds and
		// never returns false.
		falg=true;
		return falg;
	}
	@Override
	public List<Yhsq> queryyhsqlist(Yhsq yhsq) {
		
		List<Yhsq> yhsqlist = null;
		try {
			 yhsqlist=yhsqDao.getyhsqlist(yhsq);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：queryyhsqlist，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		return yhsqlist;
	
	}
	
	@Override
	public List<Yhjs> queryListjsdyqx(Yhsq yhsq) {
		List<Yhjs> yhjslist = null;
		try {
			 yhjslist=yhsqDao.getListjsdyqx(yhsq);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：getListjsdyqx，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		return yhjslist;
	
	}
	
	
	/**
	 * The updatecshqyxx overloads reach this lookup through SpringBeanManager to choose between
	 * update and insert. Changing what it returns for a missing code changes that choice.
	 */
	@Override
	public XtcsVO queryXtcs(XtcsVO xtcs) {
		XtcsVO rst = null;
		try {
			rst=yhsqDao.queryXtcs(xtcs);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl 方法：queryXtcs 原因："+e.getMessage());
			throw new RuntimeException();
		}
		return rst;
	}
	
	@Override
	public XtcsVO queryXtcs_A(XtcsVO xtcs) {
		XtcsVO rst = null;
		try {
			rst=yhsqDao.queryXtcs_A(xtcs);
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl 方法：queryXtcs_A 原因："+e.getMessage());
			throw new RuntimeException();
		}
		return rst;
	}
	
	@Override
	public boolean updateXtcs(XtcsVO xtcs) {
		boolean flag = false;
		try {
			flag=yhsqDao.updateXtcs(xtcs);
		} catch (RuntimeException e) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl 方法：updateXtcs 原因："+e.getMessage());
			throw new RuntimeException();
		}
		return flag;
	}
	
	@Override
	public boolean updateXtcs_A(XtcsVO xtcs) {
		boolean flag = false;
		try {
			flag=yhsqDao.updateXtcs_A(xtcs);
		} catch (RuntimeException e) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl 方法：updateXtcs_A 原因："+e.getMessage());
			throw new RuntimeException();
		}
		return flag;
	}
	
	/**
	 * Logs under the tag queryXtcs, so failures here share a log tag with the single-parameter
	 * lookup.
	 */
	@Override
	public List<XtcsVO> queryAllXtcs() {
		List<XtcsVO> rst=null;
		try {
			rst=yhsqDao.queryAllXtcs();
		} catch (Exception e) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl 方法：queryXtcs 原因："+e.getMessage());
			throw new RuntimeException();
		}
		return rst;
	}
	
	@Override
	public boolean addXtcs(XtcsVO xtcs) {
		boolean flag = false;
		try {
			flag=yhsqDao.addXtcs(xtcs);
		} catch (RuntimeException e) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl 方法：addXtcs 原因："+e.getMessage());
			throw new RuntimeException();
		}
		return flag;
	}
	@Override
	public List<Yhjs> queryBYJsbmListqx(Yhsq yhsq) {
		List<Yhjs> yhjslist = null;
		try {
			 yhjslist=yhsqDao.getBYJsbmListqx(yhsq);
		} catch (Exception ce) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl，方法：queryBYJsbmListqx，原因："+ce.getMessage());
			throw new RuntimeException();
		}
		return yhjslist;
	}
	/**
	 * Takes no criteria and clears the user records. The updatecshqyxx overloads make this same
	 * DAO call before re-inserting.
	 */
	@Override
	public boolean delyhxx() {
		boolean flag = false;
		try {
			flag=yhsqDao.delyhxx();
		} catch (RuntimeException e) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl 方法：delyhxx 原因："+e.getMessage());
			throw new RuntimeException();
		}
		return flag;
	}
	/**
	 * Inserts users one at a time and stops at the first insert that reports false, returning
	 * false. Rows inserted before it are not undone by this method. An empty list returns true.
	 */
	@Override
	public boolean addFcaYhxx(List<Yhxx> yhxxlist) {
		boolean flag = true;
		try {
			for(Yhxx yhxx : yhxxlist){				
				flag=yhsqDao.addFcaYhxx(yhxx);				
				if(!flag){
					return flag;
				}				
			}															
		} catch (RuntimeException e) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl 方法：addFcaYhxx 原因："+e.getMessage());
			throw new RuntimeException();
		}
		return flag;
	}
	/**
	 * The DAO outcome is ignored, so this returns true unless an exception is thrown. Failures are
	 * logged under the tag delfcayh.
	 */
	@Override
	public boolean updateFcayh(NsrzhYhxx yhxx) {
		try {
			yhsqDao.updateFcayh(yhxx);				
		} catch (RuntimeException e) {
			logger.error("类：com.mitetia.biz.xtsz.service.YhsqServiceImpl 方法：delfcayh 原因："+e.getMessage());
			throw new RuntimeException();
		}
		return true;
	}

}
