/*
 * Declares list queries, adds, updates and deletion for SssqZb and SssqSj records. The add and
 * update methods for SssqSj data take a WsCllFirstPane GUI pane and raw file bytes, which ties
 * this service to that GUI type. Most write methods declare throws Exception, so callers must
 * handle checked failures, while updateSssqZb and updateSssqZbBySssqUuid report their outcome only
 * as a boolean.
 */
package com.mitetia.etax.biz.newws.service;

import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFirstPane;

import java.sql.Timestamp;
import java.util.List;

/**
 * 申报资料接收服务Service
 */
public interface SssqCllZbService {

	public List<SssqZb> querySssqZbByClauseAsList(SssqZb sssqZb);

	public SssqSj addSssqData(WsCllFirstPane wsPane, String pzlx,byte[] bb) throws Exception;

	public SssqSj updateSssqData(WsCllFirstPane wsPane, String sssqUuid,String lsh, byte[] fileBytes) throws Exception;

	public boolean addSssqZb(SssqZb sssqZb) throws Exception;

	public boolean updateSssqSqztDm(SssqSj sssq) throws Exception;

	public boolean updateSssqLshAndPzxh(String sssqUuid, SssqSj sssq, String pzxh,
			String pzlx, String pzc, Timestamp cjrq, String lsh)throws Exception;

	public List<SssqZb> queryForSjtbAsList();

	public boolean updateSssqZb(SssqZb sssqZb);

	public void addSssqZbMsg(String sssqUuid)throws Exception;

	public boolean updateSssqZbBySssqUuid(SssqZb sssqZb);

	public boolean deleteSssqMsg(SssqZb sssqZb) throws Exception;

}
