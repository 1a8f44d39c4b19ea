package com.mitetia.etax.biz.xy.service;

import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etp.gui.xy.XySecondPane;

/**
 * 向OSP发送税收协定数据Service
 */
public interface SssqXyService {

	/**
	 * 向OSP发送税收协定数据
	 * @param xyp
	 * @param receiptNo
	 * @param instantNoteNo
	 * @return
	 * @throws Exception
	 */
	SssqSj addSssqData(XySecondPane xyp, String receiptNo, String instantNoteNo) throws Exception;

}
