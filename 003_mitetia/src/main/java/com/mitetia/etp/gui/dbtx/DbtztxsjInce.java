/*
 * Reads notices and reminders through SpringBeanManager.dbtxService and passes update calls
 * straight through, turning a null list result into an empty list. getYbsxData builds display rows
 * in two stages. It first copies selected fields of the local SssqZb records, with getSqztMc
 * choosing each status label. It then appends taxpayer reminder items parsed by getNsDbtxs from
 * the XML that Tzggtb.queryNsdbtx leaves in getReturnXml.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizcall.tzgg.Tzggtb;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DbtztxsjInce {
	
	/**
     *@description 查询顶部通知列表，查询结果为空时返回空列表
     *@param dbtztxcj
     *@return
     */
	public List<Dbtztx> gettopDbtz(Dbtztxcj dbtztxcj) {
		List<Dbtztx> data=SpringBeanManager.dbtxService.querytopDbtzlist(dbtztxcj);
		if (data == null) {
			data=new ArrayList<Dbtztx>();
		}
		return data;
	}
	
	/**
     *@description 查询顶部提醒列表，标题为空的提醒会补上标题
     *@param dbtztxcj
     *@return
     */
	public List<Dbtztx> gettopDbtx(Dbtztxcj dbtztxcj) {
		List<Dbtztx> data=SpringBeanManager.dbtxService.querytopDbtxlist(dbtztxcj);
		if (data == null) {
			data=new ArrayList<Dbtztx>();
		}else{
			//标题为空时，取内容的前20个字符作为标题，内容也为空时使用默认标题
			for (int i = 0; i < data.size(); i++) {
				// isBlank treats null, empty and whitespace-only as blank. Items are changed in
				// place, so the caller gets the same objects the service returned.
				if (StringUtils.isBlank(data.get(i).getBt())) {
					String con=data.get(i).getContent();
					if (StringUtils.isNotBlank(con)) {
						int length= con.length();
						// A 25-character content gives its first 20 characters plus the ellipsis,
						// 21 in all. A content of exactly 20 characters is kept whole.
						data.get(i).setBt(length<=20?con:con.substring(0,20)+"…");
					}else {
						data.get(i).setBt("涉税提醒");
					}
				}
			}
		}
		return data;
	}

	/**
     *@description 获得所有的通知
     *@param dbtztxcj
     *@return
     */
	public List<Dbtztx> getDbtz(Dbtztxcj dbtztxcj) {
		List<Dbtztx> data=SpringBeanManager.dbtxService.queryDbtzlist(dbtztxcj);
		if (data == null) {
			data=new ArrayList<Dbtztx>();
		}
		return data;
	}

	/**
     *@description 获得所有的提醒
     *@param dbtztxcj
     *@return
     */
	public List<Dbtztx> getDbtx(Dbtztxcj dbtztxcj) {
		List<Dbtztx> data=SpringBeanManager.dbtxService.queryDbtxlist(dbtztxcj);
		if (data == null) {
			data=new ArrayList<Dbtztx>();
		}
		return data;
	}

	/**
     *@description 按id更新通知
     *@param dbtztxcj
     *@return
     */
	public boolean updateDbtzxxByid(Dbtztxcj dbtztxcj) {
		
		// The service's boolean is returned unchanged, with no handling of its own.
		return SpringBeanManager.dbtxService.updateDbtzByid(dbtztxcj);
	}

	/**
     *@description 按id更新提醒
     *@param dbtztxcj
     *@return
     */
	public boolean updateDbtxxxByid(Dbtztxcj dbtztxcj) {
		return SpringBeanManager.dbtxService.updateDbtxByid(dbtztxcj);
	}

	/**
     *@description 获得本地的办理事项，并追加纳税人待办提醒
     *@return
     */
	public  List<SssqZb> getYbsxData(){
		List<SssqZb> resultLst=new ArrayList<SssqZb>();
		SssqZb  sssqZb=new SssqZb();
		// The SssqZb passed as criteria has no fields set.
		List<SssqZb> rst=SpringBeanManager.sssqZbService.querySssqZbByClauseAsList(sssqZb);

		for(SssqZb temp:rst){
			// Each row is a fresh SssqZb holding only the copied fields, so changing a row does
			// not touch the queried record.
			SssqZb	sssqZbRst=new SssqZb();
			sssqZbRst.setYwgnbm(temp.getYwgnbm());
			sssqZbRst.setYwgnmc(temp.getYwgnmc());
			// The request date becomes text in the pattern yyyy年MM月dd日.
			sssqZbRst.setSqrq(DateUtil.format(temp.getSq_rq(), "yyyy年MM月dd日"));
			sssqZbRst.setSqzt_dmmc(getSqztMc(temp.getYwgnbm(), temp.getSqzt_dmmc(),temp.getZf_bz(),temp.getSqzt_dm()));
			sssqZbRst.setSqzt_dm(temp.getSqzt_dm());
			sssqZbRst.setSssquuid(temp.getSssquuid());
			sssqZbRst.setSssqlsh(temp.getSssqlsh());
			sssqZbRst.setCzmc(temp.getCzmc());
			sssqZbRst.setZf_bz(temp.getZf_bz());
			sssqZbRst.setDjxh(temp.getDjxh());
			resultLst.add(sssqZbRst);
		}
		/**
		 * 获取本地数据结束，以下查询纳税人待办提醒
		 * */
		Tzggtb tzgg = new Tzggtb();
		// getReturnXml is read only after queryNsdbtx returns true. If it returns false, or no
		// item node exists, only the local rows are returned.
		boolean txxxrst=tzgg.queryNsdbtx();
		List<SssqZb> nsdbtxList=new ArrayList<SssqZb>();
		if (txxxrst) {
			boolean itemrst=VtdXmlOperateUtil.queryByXpath(tzgg.getReturnXml(), "/tirippackage/returntype/body/item");
			if (itemrst) {
				nsdbtxList=getNsDbtxs(tzgg.getReturnXml());
			}
		}
		// Reminder rows always come after the local rows, each group in its own order.
		resultLst.addAll(nsdbtxList);
			return resultLst;
	}

	/**
     *@description 从返回的XML中解析纳税人的待办提醒
     *@param XML
     *@return
     */
	@SuppressWarnings("unchecked")
	private List<SssqZb> getNsDbtxs(String XML){
		List<SssqZb> list = new ArrayList<>();

		try {
			// Each wrapper's text is one item fragment, which the following XPath queries address
			// from its own /item root.
			List<VtdSelectResultWrapper> rst=(List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item");
			for(VtdSelectResultWrapper temp:rst){

				String content=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/content");
				String title=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/title");
				String url=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/url");
				// The link is URL-decoded before it is stored.
				url=URLDecoder.decode(url);
				String blzt=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/blzt");
				String tsrq=(String) VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/tsrq");

				SssqZb sssqZbRst=new SssqZb();
				sssqZbRst.setYwgnmc(title);
				sssqZbRst.setSqrq(tsrq);
				sssqZbRst.setSqzt_dmmc(blzt);
				// Reminder rows get the fixed status code -999 and carry the link in the sssquuid
				// field. They leave ywgnbm, ywgnbm-derived labels and djxh unset.
				sssqZbRst.setSqzt_dm("-999");
				sssqZbRst.setSssquuid(url);
				list.add(sssqZbRst);
			}
		}catch (Exception ce){
			ce.printStackTrace();
		}
		return list;
	}

	/**
     *@description 由glbm,ztdmmc,zf_bz，sqzt_dm来获得业务项目按钮对应的显示语义
     *@param glbm
     *@param ztdmmc
     *@param zf_bz
     *@param sqzt_dm
     *@return
     */
	public String getSqztMc(String glbm,String ztdmmc,String zf_bz,String sqzt_dm){
		// With zf_bz "1" the result is 已作废 whatever the other values are. With sqzt_dm "35" and a
		// glbm in neither list it is 已受理. Every other case returns ztdmmc unchanged.
		if("1".equals(zf_bz)){
			return "已作废";
		}else{
			if(("35".equals(sqzt_dm))
					&&!isYjqba(glbm)  //一级权办不翻译为已受理
					&&!isHjqba(glbm)){  //核基一级权办不翻译为已受理
				return "已受理";
			}else{
				return ztdmmc;
			}
		}
	}
	
	private boolean isYjqba(String glbm){//一级权办的glbm
		// The array is rebuilt by splitting on every call, and the match is exact and
		// case-sensitive.
		String[] yjqbas="SXA031011001,SXA031011002,SXA031011003,SXA031011004,SXA031011005,SXA031011006,SXA031011007,SXA031011008,SXA031011009,SXA031011010,SXA031011011,SXA031011012,SXA031011013,SXA031011014,SXA031011015,SXA031011016,SXA031011017".split(",");
		for(String tmp:yjqbas){
			if(glbm.equals(tmp)){
				return true;
			}
		}
		return false;
	}

	/**
     *@description 核基一级权办glbm
     *@param glbm
     *@return
     */
	private boolean isHjqba(String glbm){//核基一级权办的glbm
		// Same exact, case-sensitive lookup as isYjqba, against a second fixed list.
		String[] hjqbas="SXA031012001,SXA031012002,SXA031012003,SXA031012004,SXA031012005,SXA031012006,SXA031012007,SXA031012008,SXA031012009,SXA031012010,SXA031012011,SXA031012012,SXA031012013,SXA031012014,SXA031012015,SXA031012016,SXA031012017,SXA031012018,SXA031012019,SXA031012020,SXA031012021,SXA031012022,SXA031012023,SXA031012024,SXA031012025,SXA031012026".split(",");
		for(String tmp:hjqbas){
			if(glbm.equals(tmp)){
				return true;
			}
		}
		return false;
	}
}
