package com.mitetia.etax.biz.ws.dao;

import com.mitetia.etax.bizimpl.ws.model.Ssjmba;

/**
 * 税收减免备案信息表查询记录
 */
public interface SsjmbaDao {
	
	/*根据税收事项代码查询该条事项税收减免情况是否需要备案*/
	public Ssjmba querySsjmbaBySssxDm(String sssxDm);


}
