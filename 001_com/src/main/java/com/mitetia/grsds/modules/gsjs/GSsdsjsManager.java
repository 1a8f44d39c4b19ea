/*
 * Runs the tax calculation over a list of GSmxjsVO records one at a time and writes the results
 * and a status back into each record. For each record, run either clears fields and skips the
 * calculation, or fills in a default day count and calls calcGrsds. calcGrsds checks the record,
 * gets a handler from the factory, drives it through the GSsdsjsInterface steps and then rounds
 * the result fields. Failures are raised as TaxBaseBizException, which run catches for each
 * record, so one bad record does not stop the rest.
 */
package com.mitetia.grsds.modules.gsjs;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.modules.gsjs.conf.GSmxjsRetCode;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class GSsdsjsManager {

    private static Logger log = Logger.getLogger(GSsdsjsManager.class);

    /**
     * The list is held by reference. Records are changed in place and no result list is returned.
     */
    private List<GSmxjsVO> sdsxxList;

    public GSsdsjsManager(List sdsxxList) {
        super();
        this.sdsxxList = sdsxxList;
    }

    public void run() throws TaxBaseBizException {
        //输入的非空判断
        if (sdsxxList == null || sdsxxList.size() == 0) {
            log.error("输入数据为空,没有计税");
            return;
        }

        //计算
        GSsdsjsFactoryInterface factory = GSsdsjsFactory.getInstance();
        for (int i = 0; i < sdsxxList.size(); i++) {
            GSmxjsVO vo = sdsxxList.get(i);
            try {
                // A record is skipped when the app type is "2" and sfmxsb is "0", or when jsbj is
                // set and is anything other than "0", such as "1" left by an earlier failure.
                // Because && binds tighter than ||, the first two tests form one group.
                if (
                    (GrsdsCurrentUser.getAppType().equals("2")) && "0".equals(vo.getSfmxsb())  || 
                    (
                       StringUtils.isNotBlank(vo.getJsbj()) && !vo.getJsbj().equals("0")
                    )
                ) {
                	// Only the app type "2" / sfmxsb "0" case resets the record. A record skipped
                	// only because of jsbj keeps its flag and message.
                	if ((GrsdsCurrentUser.getAppType().equals("2")) && "0".equals(vo.getSfmxsb())) {
                		if ("1".equals(vo.getBgry())) {
	                		vo.setZwxm("");
			    			vo.setSfzmlbdm("");
			    			vo.setSfzmlbmc("");
			    			vo.setSfzmhm("");
                		}else if ("0".equals(vo.getBgry())) {
                			vo.setZwxm("");
				            vo.setYwxm("");
			            	vo.setSfzmlbdm("");
	                		vo.setSfzmlbmc("");
			    			vo.setSfzmhm("");
                            vo.setZwdm("");
                            vo.setZwmc("");
                            vo.setZhjzqkdm("");
                            vo.setZhjzqkmc("");
                            vo.setSfssxdgdm("");
                            vo.setSfssxdgmc("");
                            vo.setJnsfyjsdm("");
			    			vo.setJnsfyjsmc("");
                			vo.setByzhgzts(0d);
				            vo.setByjwgzts(0d);
				            vo.setYcljzcts(0d);
                		}
	            		vo.setJsbj("0");
	            		vo.setJsjg("");
                	}
                } else {
                	// For bgry "0" with both day counts at zero, the count defaults to the number
                	// of days in the month of getSdqq_ca. For example, a 30-day month gives 30.
                	if (vo.getByzhgzts() == 0d && vo.getByjwgzts() == 0d && "0".equals(vo.getBgry())) {
            			vo.setByzhgzts(vo.getSdqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH));
            		}
                    calcGrsds(factory, vo);
                    // After a success jsbj is "0", so a later run calculates this record again.
                    vo.setJsbj("0");
                    vo.setJsjg("计税成功");
                }
            } catch (TaxBaseBizException e) {
                // A jsbj of "1" makes later runs skip this record until the flag is reset.
                vo.setJsbj("1");
                vo.setJsjg(e.getMessage());
            }
        }
    }

    /**
     * When validation fails, jsbj is set here and again by the catch in run.
     */
    private void calcGrsds(GSsdsjsFactoryInterface factory, GSmxjsVO mxvo) throws TaxBaseBizException {
        //输入值的非空判断
        if (!GSsdsjsUtilityClass.validateGSmxjsVO(mxvo)) {
            log.error("本条明细计税返回码:" + mxvo.getReturncode());
            mxvo.setJsbj("1");
            throw new TaxBaseBizException("本条明细计税返回码:" + mxvo.getReturncode());
        }
        //创建计算handler
        GSsdsjsInterface jsHandler = null;
        try {
            // Handler creation has its own try, so factory errors are rethrown before the handler
            // steps and finalRound ever run.
            boolean isBgry = GSsdsjsUtilityClass.lookupIsBgry(mxvo);
            jsHandler = factory.createJsHandler(isBgry, mxvo.getZspmdm(), mxvo.getSdxmdm(), mxvo.getSdxmzmdm(),
                    mxvo.getFdfsdm(), mxvo.getState());
        } catch (TaxBaseBizException e) {
            log.error("计税异常结束:" + e.getMessage());
            throw e;
        } catch (Exception ex) {
            log.error("未知的计税异常", ex);
            GSsdsjsUtilityClass.setReturncode(mxvo, GSmxjsRetCode.EX_UNMATCH_WZYC);
            throw new TaxBaseBizException("本条明细计税返回码:" + mxvo.getReturncode());
        }
        // A null handler returns with no amounts calculated. run still marks the record as a
        // success.
        if (jsHandler == null) {
            return;
        }
        // Each step reads fields set by the ones before it, so the order matters. douProcess
        // clamps the first three amounts at zero and rounds them. bqybtseje can stay negative
        // until grjsFinalStep rounds it.
        try {
            //初始化每个所得要用到的内部变量(可能从基础代码库中读出，也可能从明细mxvo 中获得)
            jsHandler.initData(mxvo);
            //清理不用的变量值
            jsHandler.clearUnused(mxvo);
            //按不同项目计算应纳税所得额
            mxvo.setYingnssde(douProcess(jsHandler.calcJsje(mxvo)));
            //按不同项目计算应纳的税额
            mxvo.setYingnseje(douProcess(jsHandler.calcYingnseje(mxvo)));
            //按不同项目计算应扣税额
            mxvo.setYingkjse(douProcess(jsHandler.calcYingkjse(mxvo)));
            //计算本期应补退税额
            mxvo.setBqybtseje(jsHandler.calcGrsdsBqybtse(mxvo));
            //特殊处理按不同项目分别处理
            jsHandler.doOthers(mxvo);
            
            grjsFinalStep(mxvo);
        } catch (TaxBaseBizException e) {
            log.error("计税异常结束", e);
            // The handler's exception message is stored as the record's return code.
            GSsdsjsUtilityClass.setReturncode(mxvo, e.getMessage());
            throw e;
        } catch (Exception ex) {
            log.error("未知的计税异常", ex);
            ex.printStackTrace();
            GSsdsjsUtilityClass.setReturncode(mxvo, GSmxjsRetCode.EX_UNMATCH_WZYC);
            // Unknown errors are rethrown as a business exception so that run records jsbj "1".
            throw new TaxBaseBizException("本条明细计税返回码:" + mxvo.getReturncode());
        } finally {
            // finalRound runs on both success and failure, so a failed record still has its
            // amounts rounded.
            jsHandler.finalRound(mxvo);
        }

    }

    /**
     * Negative values become 0; for example, -12.3 gives 0. Non-negative values are passed to
     * GSsdsjsUtilityCalc.round.
     */
    private double douProcess(double dou) {
        return (dou < 0) ? 0 : GSsdsjsUtilityCalc.round(dou);
    }

    /**
     * Rounds the amounts that did not go through douProcess. bqybtseje is rounded without clamping
     * at zero, so a refund keeps its negative sign.
     */
    private void grjsFinalStep(GSmxjsVO mxvo) {
        mxvo.setBqybtseje(GSsdsjsUtilityCalc.round(mxvo.getBqybtseje()));
        mxvo.setFdjcfye(GSsdsjsUtilityCalc.round(mxvo.getFdjcfye()));
        mxvo.setJnhssreje(GSsdsjsUtilityCalc.round(mxvo.getJnhssreje()));
        mxvo.setJwhssreje(GSsdsjsUtilityCalc.round(mxvo.getJwhssreje()));
        mxvo.setHssreje(GSsdsjsUtilityCalc.round(mxvo.getHssreje()));
        mxvo.setPzjmje(GSsdsjsUtilityCalc.round(mxvo.getPzjmje()));
        mxvo.setSskcsje(GSsdsjsUtilityCalc.round(mxvo.getSskcsje()));
        mxvo.setSrjnqyzf(GSsdsjsUtilityCalc.round(mxvo.getSrjnqyzf()));
        mxvo.setSrjwqyzf(GSsdsjsUtilityCalc.round(mxvo.getSrjwqyzf()));
        // For bearing methods "04" and "02", gzfdse = gzfdbl × yingnseje, rounded. For example,
        // 0.5 × 200.00 gives 100.00.
        if ("04".equals(mxvo.getFdfsdm()) || "02".equals(mxvo.getFdfsdm())) {
            mxvo.setGzfdse(GSsdsjsUtilityCalc.round(mxvo.getGzfdbl() * mxvo.getYingnseje()));
        }
    }
}
