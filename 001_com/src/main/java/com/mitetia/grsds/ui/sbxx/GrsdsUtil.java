/*
 * Loads code tables into public static fields that other classes read directly, so each field
 * stays null until its loader runs. Most tables come from GsjsDAO or YgxxDAO queries, and a few
 * are written out in the code. Each table is kept in one or both of two shapes: a Vector of
 * one-entry maps (code to name) for selection lists, and a flat code-to-name Map for lookups.
 * loadData calls every loader in a fixed order. Some loaders skip work when their fields are
 * already filled, while others rebuild on every call.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.CsSbSskcb;
import com.mitetia.grsds.db.model.CsSsxdg;
import com.mitetia.grsds.db.model.Jmsxx;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.modules.ibaitsutils.IbatisUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 个税基本数据加载
 */
public class GrsdsUtil
{
	private static Logger log = Logger.getLogger(GrsdsUtil.class);
	/**
	 * Each element is a map holding a single code-to-name pair, and the same map object is also
	 * added to GnsfzjlxVector or GwsfzjlxVector.
	 */
	public static Vector<Map<String, String>> sfzjlxVector; // 身份证件类型Vector
	public static List<TyDmb> sfzjlxList; // 身份证件类型List
	public static Map<String, String> sfzjlxMap; // 身份证件类型Map
	public static Map<String, String> skfdfsMap; // 纳税人税款负担方式
	public static Map<String, String> zwMap; // 纳税人职务
	public static Map<String, String> zyMap; // 纳税人职业
	public static Map<String, String> zspmMap; //征收品目
	public static Map<String, String> sbfsMap; //申报方式
	/**
	 * These two hold the same entries as sfzjlxVector, split by code in loadSfzjlx.
	 */
	public static Vector<Map<String, String>> GnsfzjlxVector;
	public static Vector<Map<String, String>> GwsfzjlxVector;

	public static Vector<Map<String, String>> sdxmpmzmVector;
	public static List<GrsdsZsxmpmzmDm> sdxmpmzmList;
	/**
	 * Holds both sdxm codes and zm codes in one map, so a zm code equal to an sdxm code replaces
	 * that name.
	 */
	public static Map<String, String> sdxmpmzmMap;

	public static Vector<Map<String, String>> skfdfsVector;
	public static List<TyDmb> skfdfsList;

	public static Vector<Map<String, String>> zwVector;
	public static List<TyDmb> zwList;

	public static Vector<Map<String, String>> GjdqVector;
	public static List<TyDmb> gjdqList;
	public static Map<String, String> gjdqMap;

	public static Vector<Map<String, String>> sfssxdgVector;

	public static Vector<Map<String, String>> jnsfyjsVector;

	public static Vector<Map<String, String>> zhjzqkVector;
	public static List<TyDmb> zhjzqkList;

	/**
	 * These two lists are loaded only when null or empty, so an empty query result is queried
	 * again on the next call.
	 */
	public static List<CsSbSskcb> sskcbList;
	public static List<CsSsxdg> ssxdgList;

	public static Vector<Map<String, String>> JmsxVector; // 减免事项
	public static Map<String, String> jmsxmap;
	/**
	 * Holds at most one entry per jmxz code, in first-seen order.
	 */
	public static Vector<Map<String, String>> JmxzVector; // 减免性质
	public static Map<String, String> jmxzmap;
	public static Vector<Map<String, String>> XdnrVector; // 税收协定的所得类型

	// 加载所有基础数据
	public static void loadData()
	{
		log.info("开始加载个税基本数据!");

		log.info("开始加载身份证件类型!");
		GrsdsUtil.loadSfzjlx();

		log.info("开始加载国籍!");
		GrsdsUtil.loadGjdq();

		log.info("开始加载征收品目,所得项目,所得项目子目!");
		GrsdsUtil.loadAllSdxmpmzm();

		log.info("开始加载税款负担方式!");
		GrsdsUtil.loadSkfdfs();

		log.info("开始加载职务!");
		GrsdsUtil.loadZw();

		log.info("开始加载速算扣除数!");
		GrsdsUtil.loadSskcs();

		log.info("开始加载税收协定国代码!");
		GrsdsUtil.loadSsxdg();

		log.info("开始加载在华居住情况代码!");
		GrsdsUtil.loadZhjzqk();

		log.info("开始加载税收协定国CHECKBOX!");
		GrsdsUtil.loadSfssxdg();

		log.info("开始加载境内是否有居所CHECKBOX!");
		GrsdsUtil.loadJnsfyjs();

		log.info("开始加载减免事项、减免性质及税收协定所得类型!");
		// loadJmsxxMap and loadAllSdxmpmzm have no guard, so each loadData call queries them
		// again.
		GrsdsUtil.loadJmsxxMap();
		GrsdsUtil.loadXdnr();

		log.info("个税基本数据加载完成!");
		
		// These map loaders run after the completion log. loadskfdfsMap, loadzyMap and loadzwMap
		// query again on every call, while loadZspmMap and loadSbfsMap keep a map that is already
		// non-empty.
		GrsdsUtil.loadskfdfsMap();
		GrsdsUtil.loadzyMap();
		GrsdsUtil.loadzwMap();
		GrsdsUtil.loadZspmMap();
		GrsdsUtil.loadSbfsMap();
		
		log.info("开始初始化国内和国外身份证件类型");
		
	}
	
	public static void loadSbfsMap(){
		// The codes here are fixed in the code, so the map is filled only when it is missing or
		// empty.
		if (sbfsMap == null || sbfsMap.isEmpty()) {
			sbfsMap = new HashMap<String, String>();
			sbfsMap.put("10","直接(上门)申报");
			sbfsMap.put("20","邮寄申报");
			sbfsMap.put("31","电话申报");
			sbfsMap.put("32","网络申报");
			sbfsMap.put("33","IC卡申报");
			sbfsMap.put("34","磁盘介质申报");
			sbfsMap.put("35","EDI申报");
			sbfsMap.put("36","触摸屏自助申报");
			sbfsMap.put("40","代理申报");
			sbfsMap.put("50","简易申报");
			sbfsMap.put("60","简并征期");
			sbfsMap.put("90","其他申报方式");
					

		}
	}
	
	public static void loadZspmMap(){
		if (zspmMap == null || zspmMap.isEmpty()) {
			zspmMap = new HashMap<String, String>();
			// The same query feeds loadXdnr. With duplicate codes the later row wins, because put
			// overwrites.
			List<TyDmb> zspmlist = GsjsDAO.queryZspmdm();
			for(int i =0;i<zspmlist.size();i++){
				zspmMap.put(zspmlist.get(i).getDm(), zspmlist.get(i).getMc());
			}
		}
	}
	// 加载所有身份证件类型
		public static void loadSfzjlx()
		{
			// If either field is null, all five fields are rebuilt together, including both split
			// vectors and the map.
			if (sfzjlxVector == null || sfzjlxList == null)
			{
				sfzjlxVector = new Vector<Map<String, String>>();
				GnsfzjlxVector = new Vector<Map<String, String>>();
				GwsfzjlxVector = new Vector<Map<String, String>>();
				sfzjlxList = YgxxDAO.querySfzjlx();
				sfzjlxMap = new HashMap<String, String>();
				for (int i = 0; i < sfzjlxList.size(); i++)
				{
					Map<String, String> map = new HashMap<String, String>();
					String dm = sfzjlxList.get(i).getDm();
					map.put(sfzjlxList.get(i).getDm(), sfzjlxList
							.get(i).getMc());
					
					// 按国内和国外分到2个身份证件vector
					if ("201".equals(dm) || "202".equals(dm) || "203".equals(dm)
							|| "204".equals(dm) || "227".equals(dm))
					{
						GnsfzjlxVector.add(map);
					}
					else
					{
						GwsfzjlxVector.add(map);
					}
					
					sfzjlxMap.put(sfzjlxList.get(i).getDm(), sfzjlxList.get(i).getMc());
					sfzjlxVector.add(map);
				}
			}
		}

	// 加载所有纳税人税款负担方式
	public static void loadskfdfsMap()
	{
			// Unlike loadSkfdfs, which writes its list in the code, this map comes from a YgxxDAO
			// query and is replaced on every call.
			List<TyDmb> skfdfslist = YgxxDAO.querySkfdfs();
			skfdfsMap = new HashMap<String, String>();
			for (int i =0;i<skfdfslist.size();i++)
			{
				skfdfsMap.put(skfdfslist.get(i).getDm(), skfdfslist.get(i).getMc());
			}
		
	}
	// 加载所有纳税人职务
	public static void loadzwMap()
	{
		List<TyDmb> zwlist = YgxxDAO.queryZw();
		zwMap = new HashMap<String, String>();
		for (int i =0;i<zwlist.size();i++)
		{
			zwMap.put(zwlist.get(i).getDm(), zwlist.get(i).getMc());
		}
		
		
	}
	// 加载所有纳税人职业
	public static void loadzyMap()
		{
			List<TyDmb> zylist = YgxxDAO.queryZy();
			zyMap = new HashMap<String, String>();
			for (int i =0;i<zylist.size();i++)
			{
				zyMap.put(zylist.get(i).getDm(), zylist.get(i).getMc());
			}
			
			
		}

	// 加载所有征收品目,所得项目,所得项目子目
	public static void loadAllSdxmpmzm()
	{
		// The vector, list and map are all replaced each call, so earlier contents are dropped.
		sdxmpmzmVector = new Vector<Map<String, String>>();

		sdxmpmzmList = GsjsDAO.queryGrsdsZsxmpmzmDm();
		sdxmpmzmMap = new HashMap<String, String>();
		// temp records which zspm|sdxm keys are already in the vector during this call only.
		Map<String, String> temp = new HashMap<String, String>();
		for (int i = 0; i < sdxmpmzmList.size(); i++)
		{
			GrsdsZsxmpmzmDm dm = sdxmpmzmList.get(i);
			Map<String, String> map = new HashMap<String, String>();
			// Example: zspmdm "0101" with sdxmdm "01" gives the key "0101|01", so rows that differ
			// only in zm collapse to one vector entry.
			String key = dm.getZspmdm() + "|" + dm.getSdxmdm();
			String value = dm.getSdxmmc();
			// 标志为N的记录过滤掉
			if (!dm.getXybz().equals("N"))
			{

				// 属性只加载一次,放到Map中
				if (StringUtils.isBlank(sdxmpmzmMap.get(dm.getSdxmdm())))
				{
					sdxmpmzmMap.put(dm.getSdxmdm(), dm.getSdxmmc());
				}
				// 有子目代码时,把子目也放到Map中
				if (StringUtils.isNotBlank(dm.getSdxmzmdm()))
				{
					sdxmpmzmMap.put(dm.getSdxmzmdm(), dm.getSdxmzmmc());
				}
				
				// 如果vector中没有这个征收品目+所得项目,就放到这个vector中
				if (!StringUtils.isNotBlank(temp.get(key)))
				{
					temp.put(key, value);
					map.put(key, value);
					sdxmpmzmVector.add(map);
				}
			}
		}
	}

	// 加載所有稅款負擔方式
	public static void loadSkfdfs()
	{
		// The five payment-burden codes are written out here. skfdfsMap is filled separately by
		// loadskfdfsMap from a query.
		if (skfdfsVector == null || skfdfsList == null)
		{
			skfdfsVector = new Vector<Map<String, String>>();
			skfdfsList = new ArrayList<TyDmb>();
			skfdfsList.add(new TyDmb("01", "个人负担"));
			skfdfsList.add(new TyDmb("02", "雇主全额负担"));
			skfdfsList.add(new TyDmb("03", "雇主定额负担"));
			skfdfsList.add(new TyDmb("04", "雇主比例负担"));
			skfdfsList.add(new TyDmb("05", "雇主为其雇员负担超过原居住国的税款"));
			for (int i = 0; i < skfdfsList.size(); i++)
			{
				Map<String, String> map = new HashMap<String, String>();
				map.put(skfdfsList.get(i).getDm(), skfdfsList.get(i).getMc());
				skfdfsVector.add(map);
			}
		}
	}

	// 加載所有職務
	public static void loadZw()
	{
		// Guarded like loadSfzjlx, so the query runs once unless zwVector or zwList is null.
		if (zwVector == null || zwList == null)
		{
			zwVector = new Vector<Map<String, String>>();
			zwList = GsjsDAO.queryZwdm();
			for (int i = 0; i < zwList.size(); i++)
			{
				Map<String, String> map = new HashMap<String, String>();
				map.put(zwList.get(i).getDm(), zwList.get(i).getMc());
				zwVector.add(map);
			}
		}
	}

	// 加载所有国籍
	public static void loadGjdq()
	{
		if (GjdqVector == null || gjdqList == null)
		{
			GjdqVector = new Vector<Map<String, String>>();
			gjdqList = GsjsDAO.queryGjdqdm();
			// gjdqMap gets the same pairs as GjdqVector for lookup by code, and a later duplicate
			// code overwrites the map entry.
			gjdqMap = new HashMap<String, String>();
			for (int i = 0; i < gjdqList.size(); i++)
			{
				Map<String, String> map = new HashMap<String, String>();
				map.put(gjdqList.get(i).getDm(), gjdqList.get(i).getMc());
				gjdqMap.put(gjdqList.get(i).getDm(), gjdqList.get(i).getMc());
				GjdqVector.add(map);
			}
		}
	}

	// 加載在华居住情况
	public static void loadZhjzqk()
	{
		if (zhjzqkVector == null || zhjzqkList == null)
		{
			zhjzqkVector = new Vector<Map<String, String>>();
			// This query runs only when zhjzqkVector or zhjzqkList is null.
			zhjzqkList = GsjsDAO.queryZhjzqkdm();
			for (int i = 0; i < zhjzqkList.size(); i++)
			{
				Map<String, String> map = new HashMap<String, String>();
				map.put(zhjzqkList.get(i).getDm(), zhjzqkList.get(i).getMc());
				zhjzqkVector.add(map);
			}
		}
	}

	// 加载所有速算扣除表
	public static void loadSskcs()
	{
		if (sskcbList == null || sskcbList.isEmpty())
		{
			sskcbList = GsjsDAO.querySskcb();
		}
	}
	
	public static void main(String[] args)
	{
		// IbatisUtils.loadAllQyxxXml runs first, and then loadSskcs runs its DAO query.
		IbatisUtils.loadAllQyxxXml();
		loadSskcs();
	}
	
	/**
	 * 加载减免事项（代码表）及减免性质（局端的减免事项对应的减免性质）
	 */
	public static void loadJmsxxMap()
	{
		// Both shapes are rebuilt on every call, so repeated calls do not stack entries.
		JmsxVector = new Vector<Map<String, String>>();
		jmsxmap = new HashMap<String, String>();
		for (TyDmb jmsx : GsjsDAO.queryJmsxdm())
		{
			Map<String, String> map = new HashMap<String, String>();
			map.put(jmsx.getDm(), jmsx.getMc());
			JmsxVector.add(map);
			jmsxmap.put(jmsx.getDm(), jmsx.getMc());
		}
		JmxzVector = new Vector<Map<String, String>>();
		jmxzmap = new HashMap<String, String>();
		// The jmxz table comes from a second source. A null result leaves JmxzVector and jmxzmap
		// empty.
		List<Jmsxx> jmsxxs = JmsxTableRenderer.loadJmsxxs();
		if (jmsxxs != null)
		{
			for (Jmsxx jmsxx : jmsxxs)
			{
				// The first name seen for a jmxz code is kept, and later rows with that code are
				// ignored.
				if (!jmxzmap.containsKey(jmsxx.getJmxzDm()))
				{
					Map<String, String> map = new HashMap<String, String>();
					map.put(jmsxx.getJmxzDm(), jmsxx.getJmxzMc());
					JmxzVector.add(map);
					jmxzmap.put(jmsxx.getJmxzDm(), jmsxx.getJmxzMc());
				}
			}
		}
	}

	/**
	 * 加载税收协定的所得类型（征收品目）
	 */
	public static void loadXdnr()
	{
		// Only null triggers a load, so an empty vector from an empty query is kept.
		if (XdnrVector == null)
		{
			XdnrVector = new Vector<Map<String, String>>();
			for (TyDmb zspm : GsjsDAO.queryZspmdm())
			{
				Map<String, String> map = new HashMap<String, String>();
				map.put(zspm.getDm(), zspm.getMc());
				XdnrVector.add(map);
			}
		}
	}

	/**
	 * 加载协定国代码
	 * 
	 */
	public static void loadSsxdg()
	{
		if (ssxdgList == null || ssxdgList.isEmpty())
		{
			ssxdgList = GsjsDAO.querySsxdg();
		}
	}

	/**
	 * 加载税收协定国CHECKBOX是否/否
	 * 
	 */
	public static void loadSfssxdg()
	{
		// The fixed order, "0" then "1", is the order of the list entries.
		if (sfssxdgVector == null)
		{
			sfssxdgVector = new Vector<Map<String, String>>();
			Map<String, String> nomap = new HashMap<String, String>();
			nomap.put("0", "否");
			sfssxdgVector.add(nomap);
			Map<String, String> yesmap = new HashMap<String, String>();
			yesmap.put("1", "是");
			sfssxdgVector.add(yesmap);
		}
	}

	/**
	 * 加载境内是否有居所checkbox 是否有居所 0：否，1：是
	 * 
	 */
	public static void loadJnsfyjs()
	{
		if (jnsfyjsVector == null)
		{
			// Same two entries and order as sfssxdgVector, built as a separate Vector with
			// separate maps.
			jnsfyjsVector = new Vector<Map<String, String>>();
			Map<String, String> nomap = new HashMap<String, String>();
			nomap.put("0", "否");
			jnsfyjsVector.add(nomap);
			Map<String, String> yesmap = new HashMap<String, String>();
			yesmap.put("1", "是");
			jnsfyjsVector.add(yesmap);
		}

	}

}
