/*
 * Calls the remote findJfdwhdxx operation for a period range, nsrbm and dwsbh, and parses the XML
 * reply into a list of WbJfdwhdxxVO, logging the elapsed time on success.
 */
package com.mitetia.etp.gui.sb.sbf.wb;

import com.mitetia.etp.gui.sb.sbf.Sbfsb;
import com.mitetia.etp.gui.sb.sbf.bean.Data;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwhdxxVO;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

public class SbsbBo {
	
	private static Logger log = Logger.getLogger(SbsbBo.class);
	
	public static List<WbJfdwhdxxVO> getJfdwhdxx(int skssqQ,int skssqZ,String nsrbm,String dwsbh) throws Exception {
		
		log.info("开始调用缴费单位核定信息");
		long begin = System.currentTimeMillis();				
		List<WbJfdwhdxxVO> list = new ArrayList<WbJfdwhdxxVO>();
		XStream xs = new XStream();
		Data data = new Data();
		// skssqQ and skssqZ go into the request XML as plain integers, and nsrbm and dwsbh are
		// also passed as separate call arguments.
		String datastr = Sbfsb.callWebService("findJfdwhdxx", 
				"<data><skssqQ>"+skssqQ+"</skssqQ><skssqZ>"+skssqZ+"</skssqZ>"+
				"<nsrbm>"+nsrbm+"</nsrbm><dwsbh>"+dwsbh+"</dwsbh></data>",
				nsrbm,dwsbh,"");
		// The aliases map the reply's data root to Data, its WbJfdwhdxxVO entries to that class,
		// and its wbJfdwhdxxVOList element to the list field of Data.
		xs.alias("data",Data.class);
		xs.alias("WbJfdwhdxxVO", WbJfdwhdxxVO.class);
		xs.aliasField("wbJfdwhdxxVOList", Data.class, "list");
		// Permissions start from none and then admit null, primitives, String, Data, WbJfdwhdxxVO,
		// any Collection and the bean package. Any other type in the reply makes fromXML throw.
		xs.addPermission(NoTypePermission.NONE);
		xs.addPermission(NullPermission.NULL);
		xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xs.allowTypes(new Class[]{String.class, Data.class, WbJfdwhdxxVO.class});
		xs.allowTypeHierarchy(Collection.class);
		xs.allowTypesByWildcard(new String[]{"com.mitetia.etp.gui.sb.sbf.bean.*"});
		data = (Data) xs.fromXML(datastr);
		// Only exCode "0" counts as success. Any other code is logged at debug level and an empty
		// list is returned, so callers cannot tell a failure from having no records.
		if("0".equals(data.getExCode())){
			List<WbJfdwhdxxVO> datalist = data.getList();
			long end = System.currentTimeMillis();
			log.info("获取缴费单位核定信息 耗时："+(end-begin));	
			log.info("调用获取缴费单位核定信息结束");
			// A success without a list also returns an empty list, not null.
			if(datalist==null){
				log.debug("获取缴费单位核定信息,返回为空");
				return list;
			}
			WbJfdwhdxxVO vo = null;
			for(int i=0;i<datalist.size();i++){
				vo = datalist.get(i);
				list.add(vo);
			}
		}else{
			String exMessage = new StringBuilder().append(data.getExCode())
			.append("：").append(data.getExMsg()).toString();
			log.debug("错误提示："+exMessage);
		}
		return list;
	}
	
}
