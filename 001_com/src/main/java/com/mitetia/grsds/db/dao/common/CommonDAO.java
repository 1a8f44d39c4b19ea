/*
 * Static helpers for reference data: querySjtbzb runs the mapped statement querySjtbzb through a
 * session from IbatisUtils, while queryZgzsjg and queryZgswjg build fixed two-entry lists in
 * memory without touching the database.
 */
package com.mitetia.grsds.db.dao.common;

import com.mitetia.grsds.db.model.NfXtSjtbzb;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.modules.ibaitsutils.IbatisUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class CommonDAO {

	public static List<NfXtSjtbzb> querySjtbzb(){
		SqlSession session = IbatisUtils.getCommonSession();
		List<NfXtSjtbzb> datas= session.selectList("querySjtbzb");
		// Closing here means every call opens and releases its own session, and no session is
		// shared between calls.
		session.close();
		return datas;
	}
	
	public static List<TyDmb> queryZgzsjg(){
		// A new list is built on each call, so callers may modify the result without affecting
		// later calls.
		List<TyDmb> datas= new ArrayList<TyDmb>();
		TyDmb data1 = new TyDmb();
		data1.setDm("1");
		data1.setMc("这是征收税务机关1");
		datas.add(data1);
		
		TyDmb data2 = new TyDmb();
		data2.setDm("244011234");
		data2.setMc("这是主管征收机关2");
		datas.add(data2);
		
		return datas;
	}
	
	public static List<TyDmb> queryZgswjg(){
		List<TyDmb> datas= new ArrayList<TyDmb>();
		TyDmb data1 = new TyDmb();
		data1.setDm("1");
		data1.setMc("这是主管税务机关");
		datas.add(data1);
		
		TyDmb data2 = new TyDmb();
		data2.setDm("244011234");
		data2.setMc("这是主管税务机关sadasd");
		datas.add(data2);
		
		return datas;
	}
}
