/*
 * The taxable amount is srze itself; no deductions are subtracted and no fields are cleared before
 * the calculation.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnGzxjNjZfsk extends GSybAbstractClass {


	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		super.initData(mxvo);
		
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		// DO NOTHING
	}
	
	/**
	 * 应纳税所得额 = 收入额 
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		// Any deduction fields on mxvo are ignored. Example: an srze of 6000 yields 6000.
		return mxvo.getSrze();
	}

}
