/*
 * Describes the steps for one record, which GSsdsjsManager calls in this order: initData,
 * clearUnused, calcJsje, calcYingnseje, calcYingkjse, calcGrsdsBqybtse and doOthers. finalRound
 * runs last, even when an earlier step throws.
 */
package com.mitetia.grsds.modules.gsjs;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public interface GSsdsjsInterface {
	void initData(GSmxjsVO mxvo) throws TaxBaseBizException;//初始化内部变量值
	void clearUnused(GSmxjsVO mxvo) throws TaxBaseBizException;//清理不用的参数
	double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException;//计算计税金额
	double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException;//计算应纳税额
	double calcYingkjse(GSmxjsVO mxvo) throws TaxBaseBizException;//计算应扣缴税额
	/**
	 * Its result is stored as returned. Unlike the three amounts before it, it is not clamped at
	 * zero.
	 */
	double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException;
	void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException;//特殊计算
	void finalRound(GSmxjsVO mxvo);//金额精度的最终的处理（四舍五入）
}
