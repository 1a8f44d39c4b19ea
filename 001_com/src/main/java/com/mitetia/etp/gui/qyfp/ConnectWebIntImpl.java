/*
 * Reads the external-system URLs once at construction and turns an action code into the address to
 * open. The constructor picks the URL set using the llbz setting from uploadUrl.properties, then
 * stores each returned URL by its code. createWBURL takes one of two paths. Invoice-centre actions
 * get their configured address with no parameters. All other actions get a login string, built
 * from the current user's session data and DES-encrypted, appended to the signing page or to the
 * FSDS_ address.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etax.common.DES;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.model.DqYsbxx;

import craky.componentc.JCFrame;
import craky.util.Config;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 连接外部系统，及反馈处理的实现类
 */
public class ConnectWebIntImpl extends JCFrame implements ConnectWbInt {
	private static final long serialVersionUID = 4070018804991930215L;
	
	/** 外部系统URL*/
	private static String xtUrl;
	/** FPZX_ 类功能URL*/
	private String fpzxXtUrl;
	/** 发票抽验上URL*/
	private String fpcyXtUrl;
	/** FSDS_ 类功能URL*/
	private String fssbXtUrl;
	
	public ConnectWebIntImpl(){
		//加载外部系统URL配置文件
		Config config = new Config(EtpConst.CONFIG_DIR + "/uploadUrl.properties");
		// The llbz setting selects which URL set the service returns, and falls back to "2" when
		// the properties file has no entry.
		String llbz = config.getProperty("llbz", "2");
		//通过接口获取外网外部接口
		List<QyfpWbfpgnpzVO> list = SpringBeanManager.qyfpService.queryQyfpWbXtUrl(llbz);
		for(int i=0;i<list.size();i++){
			QyfpWbfpgnpzVO vo = list.get(i);
			// Null entries are skipped and other codes are ignored, so a URL absent from the
			// result stays null and createWBURL then returns null for that kind of action.
			if(vo!=null){
				if(vo.getCode().equals("wbxturl")){
					xtUrl = vo.getUrl();
				}else if(vo.getCode().equals("fpzxXtUrl")){
					fpzxXtUrl = vo.getUrl();
				}else if(vo.getCode().equals("fpcyXtUrl")){
					fpcyXtUrl = vo.getUrl();
				}else if(vo.getCode().equals("fssbXtUrl")){
					fssbXtUrl = vo.getUrl();
				}
			}
		}
	}
	

	@Override
	public void connectWbUrl(String url, String action) {
		
	}

	
	@Override
	public void connectWbxtByUrlAndAction(EtpApp etpApp,Object obj, String action) {
		
	}

	/**
	 * 动态创建
	 * @param action
	 */
	public String createWBURL(String action) throws Exception {
		String urlStr = null ,url=null;
		//判断为中心内部是，直接跳转
		if(action.startsWith("FPCY_") || action.startsWith("FPZX_")){
			if(action.startsWith("FPCY_") && fpcyXtUrl != null){
				url = fpcyXtUrl;
			}else if(action.startsWith("FPZX_") && fpzxXtUrl!= null){
				url = fpzxXtUrl;
			}
		}else{
			//加密、解密密钥
			String key = "CHANGE_ME_DES_KEY";
			String loginStr = null;
			DES des = new DES(key);
			String nsrbm, date,vtype,catype;
			// A blank or null taxpayer code becomes an empty string, so the request never carries
			// the text "null".
			nsrbm = ConnectWebIntImpl.getShowStr(CurrentUser.getNsrbm());
			date = new SimpleDateFormat("yyyyMMddHHmmss").format(CurrentUser.get_ServerDate());// 服务器时间
			vtype = CurrentUser.getVtype();
			catype = CurrentUser.get_CAUser();
			try {
				//采集处理接口 跳转不判断CA类型
				if(action.startsWith("sbf") && !action.equals("sbfgl")){
					//带上登记的相关参数；查看汇总/明细申报表时附带action中的其余参数
					String cksbbcs = "";
					if(action.startsWith("sbfckhzsbb") || action.startsWith("sbfckmxsbb")){
						cksbbcs = cksbbcs.concat(action.replace("sbfckhzsbb", "").replace("sbfckmxsbb", ""));
					}
					String reqparam ="nsrbm="+nsrbm+"&action="+action.split("&")[0]+"&date="+date+"&vtype="+vtype
							+"&dwsbh="+CurrentUser.getDwsbdjxx().getDwsbh()
							+"&jfdwlxdm="+CurrentUser.getDwsbdjxx().getJfdwlxDm()
							+"&sbdjztdm="+CurrentUser.getDwsbdjxx().getSbdjztDm()
							+"&sbgljgdm="+CurrentUser.getDwsbdjxx().getSbgljgDm()
							+"&sbjcdm="+CurrentUser.getDwsbdjxx().getSbjcDm()
							+"&swgljgdm="+CurrentUser.getDwsbdjxx().getSwgljgDm()
							+ cksbbcs;
					loginStr = "loginStr=" + des.encrypt(reqparam);
				}else{
					//CA用户且CA类型为1时，catype改为2
					if("1".equals(catype)&&"1".equals(CurrentUser.getCaType())){
						catype = "2";
					}
					loginStr = "loginStr=" + des.encrypt("nsrbm=" + nsrbm + "&action=" + action + "&date=" + date+"&vtype="+vtype+"&catype="+catype);
				}

				//判断发管跳转再单独处理，不加载多余参数
				if(action.startsWith("FSDS_")){
					if(action.startsWith("FSDS_") && fssbXtUrl != null){
						loginStr = "loginStr=" + des.encrypt("nsrbm=" + nsrbm + "&action=" + action + "&date=" + date);
						//2：拼接URL
						urlStr = fssbXtUrl + "?"+loginStr;
						url =urlStr;
					}
				}else{
					//1: 跳转至jsp页面
					if(xtUrl != null){
						urlStr = xtUrl + "/jsp/dzbs_sign.jsp?"+loginStr;
						url = urlStr;
					}
				}
			} catch (Exception e) {
				// The trace is printed and the same exception is rethrown, so callers still see
				// the failure.
				e.printStackTrace();
				throw e;
			}
		}	
		return url;
	}

	/*
	 * 空串处理方法
	 */
	private static String getShowStr(String str) {
		if (str == null || StringUtils.isBlank(str)) {
			return "";
		} else {
			return str;
		}
	}


	@Override
	public void conWebUrl(DqYsbxx qyYsbxx, Map<String, String> sbgnInfo) {

	}

	

}
