/*
 * Loads employee records through YgxxDAO.queryLxzjYgxx and sends them as a single batch to
 * GrsdsYgxxUtil.uploadAllGrsdsYgxx, reporting that call's result.
 */
package com.mitetia.grsds.modules.sjsc;

import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.webservice.GrsdsYgxxUtil;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 将ygxx表的员工信息上传
 */
public class GrsdsYgxxSjsc {

	private static Logger log = Logger.getLogger(GrsdsYgxxSjsc.class);

	/**
	 * 上传员工信息
	 * @return 上传成功或没有待上传的员工信息时返回true
	 */
	public static boolean uploadYgxx() {
		boolean flag = false;
		List<YgxxVO> ygxxList = YgxxDAO.queryLxzjYgxx();
		// A null result and an empty list are handled alike, so the upload utility is never
		// called.
		if(null != ygxxList && ygxxList.size() > 0) {
			flag = GrsdsYgxxUtil.uploadAllGrsdsYgxx(ygxxList);
		} else {
			flag = true;
		}
		
		return flag;
	}

}
