package com.mitetia.etax.biz.ws.service;

import com.mitetia.etax.bizimpl.sfzh.model.Zqrl;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etp.gui.ws.WsFirstPane;
import com.mitetia.etp.gui.ws.wswb.WsWbFrame;

import java.sql.Timestamp;
import java.util.List;

public interface SssqZbService {

	/**
	 *  根据条件查询记录list
	 * @return
	 */
	public List<SssqZb> querySssqZbByClauseAsList(SssqZb sssqZb);
	
	/**
	 * 1.	增加申报数据之总表，登记序号，申请日期等
	 * 2.	增加申报数据之证件信息
	 * 3.	增加申报数据之附件信息
	 * @return
	 */

	public SssqSj addSssqData(WsWbFrame wsWbFrame, String gnid)throws Exception;
	/**
	 * Overload for a WsFirstPane; writes the summary, certificate and attachment rows in that
	 * order and returns the SssqSj it created.
	 */
	public SssqSj addSssqData(WsFirstPane wsFirstPane, String gnid) throws Exception;
	
	/**
	 * 更新申报数据
	 * @return
	 */
	public SssqSj updateSssqData(WsWbFrame wsWbFrame, SssqPzxx sssqPzxx, String gnid)throws Exception;
	/**
	 * Unlike the WsWbFrame overload, this one takes the summary UUID and the new status code
	 * directly.
	 */
	public SssqSj updateSssqData(WsFirstPane wsFirstPane,String sssqUuid, String sqztDm) throws Exception;
	
	/**
	 * 新增一条总表记录
	 * @param sssqZb
	 * @return
	 * @throws Exception
	 */
	public boolean addSssqZb(SssqZb sssqZb)throws Exception;
	
	/**
	 * 更新申报数据表申请明细表的SQZT_DM，
	 * @param sssqSj
	 * @return
	 * @throws Exception
	 */
	public boolean updateSssqSqztDm(SssqSj sssqSj) throws Exception;
	
	/**
	 * 更新登记序号、PZXXUUID、生成时间
	 * @param sssqSj
	 * @return
	 * @throws Exception
	 */
	public boolean updateSssqLshAndPzxh(String djgnkz, SssqSj sssqSj, String sqlxDm, String sssqUuid, String sqztDm, Timestamp sjfssj, String sqlyDm) throws Exception;
	
	/**
	 * 申报不交互，为了定时查询是自动入库日志表，反馈信息，查询未发送成功的记录
	 * @return
	 */
	public List<SssqZb>  queryForSjtbAsList(SssqZb sssqZb);
	
	/**
	 * 定时调度更新一个反馈信息
	 * @return
	 */
	public boolean updateSssqZb(SssqZb sssqZb);
	
	
	/**
	 * 网厅、定时调度增加一个反馈信息
	 */
	public void addSssqZbMsg(String sssqZbMsg)throws Exception;
	
	/**
	 * 根据申报总表的UUID，更新后面七个字段（申请日期、申请类型、登记序号、申请状态代码）
	 * @param sssqZb
	 * @return
	 */
	public boolean updateSssqZbBySssqUuid(SssqZb sssqZb);
	
	
	/**
	 * 删除申报数据消息
	 * @return
	 * @throws Exception 
	 */
	public boolean deleteSssqMsg(SssqZb sssqZb) throws Exception;
	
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
