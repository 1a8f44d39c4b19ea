package com.mitetia.etax.biz.ws.dao;

import com.mitetia.etax.bizimpl.sfzh.model.Zqrl;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;

import java.util.List;

/**
 * 申报总表事物Dao
 *
 */
public interface SssqZbDao {

	/**
	 *  根据条件查询记录list
	 * @return
	 */
	public List<SssqZb> querySssqZbByClauseAsList(SssqZb sssqZb);
	

	/**
	 * 增加一条申报总表记录
	 * @param sssqZb
	 * @return
	 */
	public boolean addSssqZb(SssqZb sssqZb);
	
	/**
	 * 根据申报总表的UUID更新其他四个字段（申请日期、申请类型、登记序号、申请状态代码）
	 * @returnSSSQ_UUID
	 */
	public boolean updateSssqZbBySssqUuid(SssqZb sssqZb);
	
	/**
	 * 申报不交互，为了定时查询是自动入库日志表，反馈信息，查询未发送成功的记录
	 * @return
	 */
	public List<SssqZb>  queryForSjtbAsList(SssqZb sssqZb);
	
	/**
	 * 定时调度增加一个反馈信息
	 * @return
	 */
	public boolean updateSssqZb(SssqZb sssqZb);
	
	
	/**
	 * 根据登记序号和申请事项源，判断增加或跟新
	 * @return
	 */
	public boolean addOrUpdateSssqZb(SssqZb sssqZb);
	
	/**
	 * 根据UUID删除该条申报记录
	 * @return
	 */
	public boolean deleteSssqZb(SssqZb sssqZb);
	
	/**
	 * 获取征期日历信息
	 * @return
	 */
	public List<Zqrl> queryZqrlAsList() throws Exception;
	
	/**
	 * 获取征期日历信息
	 * @return
	 */
	public String queryZqrl(String skssjs) throws Exception;
}
