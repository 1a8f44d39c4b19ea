/*
 * Turns an invoice-management request from the web frame into a filled online-filing XML message
 * and opens the filing window for it. enterWsWB picks a branch by command name, and each branch
 * first calls initData, which checks the electronic-form version through getTBDataResult and, on
 * success, stores the PDF template and XML template path in the static pdfModel and bwname fields.
 * The two adjustment forms parse the request with Root.parse, load the template from bwname, and
 * fill head fields and body fragments by XPath updates. The other branches extract or patch the
 * incoming XML directly. Once initData succeeds, a branch ends in openWsWb, unless one of the two
 * parsing branches hits an exception, which is only logged.
 */
package com.mitetia.etp.gui.ws.wswb;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzmanage.gddseaivo.ListVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.Root;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;
import com.mitetia.etp.gui.qyfp.WbWebFrame;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCMessageBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import sms.smsClientHelper.DateUtil;

/**
 * 发票管理进入网报操作类
 */
public class WsWbEnter {

    /**
     * 日志
     */
    private static Logger _log = Logger.getLogger(WsWbEnter.class);

    /**
     * EtpApp对象
     */
    private static EtpApp ea;

    /**
     * PDF模板
     */
    private static  String pdfModel;
    
    /**
     * XML template path set by the last successful initData. enterWsWB reads it right after
     * initData returns null; a failed sync leaves the previous value untouched.
     */
    private static String bwname;

    /**
     * params[0] holds the request XML for every command except "wbsssq", where params[0] is the
     * form code and params[1] the XML. An unknown cmd does nothing beyond the Gljgdm update below.
     */
    public static void enterWsWB(WbWebFrame frame, String cmd, Object[] params) {
        // initData builds its error box from ea.getMainFrame(), so ea has to be assigned before
        // any initData call.
        ea = EtpApp.etpApp;

        String xml = (String) params[0];
        String gnbm = "";
        Root root = null;
        String nsrbm ="" ;
        String nsrmc="";
        String lxdh = "";
        String sqrq = "";
        String sqr ="" ;
        String lxr =""; 
        // Runs for every command, known or not, before any branch: CurrentUser's Wsgljgdm value is
        // copied into its Gljgdm.
        CurrentUser.set_Gljgdm(CurrentUser.get_Wsgljgdm());
        // 发票领购申请表（核定调整）
        if ("fpsxsqb".equalsIgnoreCase(cmd)) {
            // This code goes to initData as glbm and to WsWbFrame. It is also one of the two codes
            // for which initData uses jtbz to pick the template entries.
            gnbm = "SXA029000001";
			try {
				// Any exception from here on, including a missing list below, is caught at the end
				// of the branch and only printed and logged, so no filing frame opens.
				root = Root.parse(xml);
	            nsrbm = root.getProperties().getCell("nsrbm");
				
	            nsrmc = CurrentUser.get_Nsrmc();
	            
				lxdh = root.getProperties().getCell("lxdh");
				sqrq = root.getProperties().getCell("sqrq");
				lxr = root.getProperties().getCell("lxr");
				VO vo = root.getFirstArrayList().getFirstVo();
				// gpzg is written to lgfpdj and later also drives the zxqp/kdqp flags. jtyhzg
				// chooses between the group and non-group layouts.
				String lgfpdj=vo.getCell("gpzg");
				String zxkjfpdj=vo.getCell("jtyhzg");
				// zxkjfpdj is passed as jtbz: "0" selects str[1]/str[4] of the template array in
				// initData, and any other value selects str[2]/str[3].
				if (initData(gnbm,zxkjfpdj) != null) {
					return;
				}
				// This line must run after initData, because initData sets the static bwname
				// template path read here. If initData fails, the branch returns before this
				// line.
				String xmlMb = FileUtil.fileToString(bwname,"UTF-8");
				String zxdkfp =vo.getCell("wtdk");
				String ukeyyw=vo.getCell("ukzg");
				String qpzg=vo.getCell("qpzg");
				String zxqp = "0";
				String kdqp = "0";
				String qpfs = "";
				// Each update returns a new string that the next call works on, so the later body
				// write sees the template after these head values and removals.
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, nsrbm, "/taxML/wsblfpsxsqb/head/publicHead/nsrbm");
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, nsrmc, "/taxML/wsblfpsxsqb/head/publicHead/nsrmc");
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, sqrq, "/taxML/wsblfpsxsqb/head/publicHead/sqrq");
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, lxr, "/taxML/wsblfpsxsqb/head/publicHead/lxr");
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, lxdh, "/taxML/wsblfpsxsqb/head/publicHead/lxdh");
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, lgfpdj, "/taxML/wsblfpsxsqb/head/publicHead/lgfpdj");
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, "1", "/taxML/wsblfpsxsqb/head/publicHead/zxkjfpdj");
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, zxdkfp, "/taxML/wsblfpsxsqb/head/publicHead/zxdkfp");
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, ukeyyw,  "/taxML/wsblfpsxsqb/head/publicHead/ukeyyw");
				// The template's three body children are removed; the body content is rebuilt
				// below from the request's lists.
				xmlMb = VtdXmlOperateUtil.removeNoteToInputXml(xmlMb, "", "/taxML/wsblfpsxsqb/body/lgfpdjnr");
				xmlMb = VtdXmlOperateUtil.removeNoteToInputXml(xmlMb, "", "/taxML/wsblfpsxsqb/body/zxkjfpdjnr");
				xmlMb = VtdXmlOperateUtil.removeNoteToInputXml(xmlMb, "", "/taxML/wsblfpsxsqb/body/dkfpdjnr");
				List mxList=vo.getArrayLists();
				ListVO gpxxList=null;
				ListVO JtyhkpxxzbList=null;
				ListVO JtyhkpxxList=null;
				ListVO fjtyhkpxxList=null;
				// Lists are matched by their setter name. If a name repeats, the last one wins,
				// and a list that is absent stays null, so its getVos call throws into the catch.
				for(int i = 0; i < mxList.size(); i++){
					ListVO _list =(ListVO) mxList.get(i);
					if("setFjtyhkpxxList".equals(_list.getSetMethod())){
						fjtyhkpxxList=_list;
					}
					if("setJtyhkpxxzbList".equals(_list.getSetMethod())){
						JtyhkpxxzbList=_list;
					}
					if("setJtyhkpxxList".equals(_list.getSetMethod())){
						JtyhkpxxList=_list;
					}
				}
				String gpzg=vo.getCell("gpzg");
				// gpzg "1" sets zxqp to "1" and "2" sets kdqp to "1"; a value such as "3" leaves
				// both at "0".
				if("1".endsWith(gpzg)){
					zxqp="1";
				}else if("2".endsWith(gpzg)){
					kdqp = "1";
				}
				StringBuffer str=new StringBuffer();
				// Only zxkjfpdj "1" takes the group layout; "0" and every other value fall to the
				// non-group branch.
				if(zxkjfpdj.equals("1")){
					StringBuffer zxkjfpzbSB= new StringBuffer();
					StringBuffer dkfpzbSB= new StringBuffer();
					StringBuffer zxkjfpZyhSB= new StringBuffer();
					StringBuffer dkfpZyhSB= new StringBuffer();
					List jtMxList=JtyhkpxxzbList.getVos();
					for(int i=0;i<jtMxList.size();i++){
						VO jtVO = (VO)jtMxList.get(i);
						// Rows with kplxdm "0" go to the zxkjfp fragment and "1" to the dkfp
						// fragment; any other kplxdm is dropped. Item and invoice-type codes
						// become names through two sbxxService lookups per row.
						if(jtVO.getCell("kplxdm").equals("0")){
							String fpmc=jtVO.getCell("fpzlDm");
							String fpmcs=SpringBeanManager.sbxxService.queryFpzlmcByFpzldm(jtVO.getCell("fpzlDm"));
			        		String zxkjfpzb="<kpxx><kpxm>"+SpringBeanManager.sbxxService.queryKpxmmcByKpxmdm(jtVO.getCell("kpxmDm"))+"</kpxm><fpmc>"+SpringBeanManager.sbxxService.queryFpzlmcByFpzldm(jtVO.getCell("fpzlDm"))+"</fpmc><mykpxl>"+jtVO.getCell("myphxl")+"</mykpxl></kpxx>";
							zxkjfpzbSB.append(zxkjfpzb);
						}else if(jtVO.getCell("kplxdm").equals("1")){
			        		String dkfpzb="<kpxx><kpxm>"+SpringBeanManager.sbxxService.queryKpxmmcByKpxmdm(jtVO.getCell("kpxmDm"))+"</kpxm><fpmc>"+SpringBeanManager.sbxxService.queryFpzlmcByFpzldm(jtVO.getCell("fpzlDm"))+"</fpmc><mykpxl>"+jtVO.getCell("myphxl")+"</mykpxl></kpxx>";
			        		dkfpzbSB.append(dkfpzb);
						}
					}
					// Second group list: each row becomes a zyh element carrying zyhmc and
					// dzkpsxJe as dzkpzdxe, split by kplxdm the same way.
					List zjtMxList=JtyhkpxxList.getVos();
					for(int i=0;i<zjtMxList.size();i++){
						VO jtzVO = (VO)zjtMxList.get(i);
						if(jtzVO.getCell("kplxdm").equals("0")){
			        		String zxkjfpZyh="<zyh><zyhmc>"+jtzVO.getCell("zyhmc")+"</zyhmc>" +
			        				"<kpxm>"+SpringBeanManager.sbxxService.queryKpxmmcByKpxmdm(jtzVO.getCell("kpxmDm"))+"</kpxm><fpmc>"+SpringBeanManager.sbxxService.queryFpzlmcByFpzldm(jtzVO.getCell("fpzlDm"))+"</fpmc>" +
			        				"<dzkpzdxe>"+jtzVO.getCell("dzkpsxJe")+"</dzkpzdxe></zyh>";
			        		zxkjfpZyhSB.append(zxkjfpZyh);
						}else if(jtzVO.getCell("kplxdm").equals("1")){
							String dkfpZyh="<zyh><zyhmc>"+jtzVO.getCell("zyhmc")+"</zyhmc>" +
			        				"<kpxm>"+SpringBeanManager.sbxxService.queryKpxmmcByKpxmdm(jtzVO.getCell("kpxmDm"))+"</kpxm><fpmc>"+SpringBeanManager.sbxxService.queryFpzlmcByFpzldm(jtzVO.getCell("fpzlDm"))+"</fpmc>" +
			        				"<dzkpzdxe>"+jtzVO.getCell("dzkpsxJe")+"</dzkpzdxe></zyh>";
							dkfpZyhSB.append(dkfpZyh);
						}
					}
					// Example: one kpxx row with kplxdm "0" and one zyh row with kplxdm "1" give
					// <zxkjfpdjnr><kpxx>…</kpxx></zxkjfpdjnr><dkfpdjnr><zyh>…</zyh></dkfpdjnr>.
					str.append("<zxkjfpdjnr>"+zxkjfpzbSB+zxkjfpZyhSB+"</zxkjfpdjnr>" + "<dkfpdjnr>"+dkfpzbSB+dkfpZyhSB+"</dkfpdjnr>");
				}else{
	        		//非集团
					List fjtMxList=fjtyhkpxxList.getVos();
					StringBuffer zxkjfpSB=new StringBuffer();
					StringBuffer dkfpSB=new StringBuffer();
					for(int i=0;i<fjtMxList.size();i++){
						VO jtVO = (VO)fjtMxList.get(i);
						if(jtVO.getCell("kplxdm").equals("0")){
			        		String zxkjfp="<kpxx><kpxm>"+SpringBeanManager.sbxxService.queryKpxmmcByKpxmdm(jtVO.getCell("kpxmDm"))+"</kpxm><fpmc>"+SpringBeanManager.sbxxService.queryFpzlmcByFpzldm(jtVO.getCell("fpzlDm"))+"</fpmc><mykpxl>"+jtVO.getCell("phsl")+"</mykpxl><dzkpzdxe>"+jtVO.getCell("dzkpsxJe")+"</dzkpzdxe></kpxx>";
							zxkjfpSB.append(zxkjfp);
						}else if(jtVO.getCell("kplxdm").equals("1")){
			        		String dkfp="<kpxx><kpxm>"+SpringBeanManager.sbxxService.queryKpxmmcByKpxmdm(jtVO.getCell("kpxmDm"))+"</kpxm><fpmc>"+SpringBeanManager.sbxxService.queryFpzlmcByFpzldm(jtVO.getCell("fpzlDm"))+"</fpmc><mykpxl>"+jtVO.getCell("phsl")+"</mykpxl><dzkpzdxe>"+jtVO.getCell("dzkpsxJe")+"</dzkpzdxe></kpxx>";
			        		dkfpSB.append(dkfp);
						}
					}
					str.append("<zxkjfpdjnr>"+zxkjfpSB+"</zxkjfpdjnr>" + "<dkfpdjnr>"+dkfpSB+"</dkfpdjnr>");
				}
				// qpfs receives the raw qpzg cell, while the two flags computed above go to zxqp
				// and kdqp.
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, qpzg, "/taxML/wsblfpsxsqb/head/publicHead/qpfs");
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, zxqp, "/taxML/wsblfpsxsqb/head/publicHead/zxqp");
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, kdqp, "/taxML/wsblfpsxsqb/head/publicHead/kdqp");
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, str.toString(), "/taxML/wsblfpsxsqb/body");
				// The whole original request is kept inside the message as CDATA under eaibw.
				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, "<![CDATA[" + xml + "]]>", "/taxML/eaibw");
				// Each CR and each LF becomes one space, so text split across lines stays
				// separated by a blank.
				Pattern p = Pattern.compile("\r");
			    Matcher m = p.matcher(xmlMb);
			    xmlMb = m.replaceAll(" ");
			    p = Pattern.compile("\n");
			    m = p.matcher(xmlMb);
			    xmlMb = m.replaceAll(" ");				
				// pdfModel here is the value initData stored for this code and jtbz.
				openWsWb(frame, ea, gnbm, xmlMb, pdfModel);
			}catch (Exception e) {
				e.printStackTrace();
				_log.info(cmd+"网报报文解析异常："+e);
			}
            }else if("tzfphdsqb".equalsIgnoreCase(cmd)){
            	// Second adjustment form. It follows the same flow and also reads sqr, the two
            	// adjustment reasons and tzlx.
            	gnbm = "SXA029000002";
    			try {
    				root = Root.parse(xml);
    	            nsrbm = root.getProperties().getCell("nsrbm");
    	            nsrmc = CurrentUser.get_Nsrmc();
    				lxdh = root.getProperties().getCell("lxdh");
    				sqrq = root.getProperties().getCell("sqrq");
    				sqr = root.getProperties().getCell("sqr");
    				lxr = root.getProperties().getCell("lxr");
    				VO vo = root.getFirstArrayList().getFirstVo();
    				String lgfpdj=vo.getCell("gpzg");
    				String zxkjfpdj=vo.getCell("jtyhzg");
    				if (initData(gnbm,zxkjfpdj) != null) {
    					return;
    				}
    				String xmlMb = FileUtil.fileToString(bwname,"UTF-8");
    				String zxdkfp =vo.getCell("wtdk");
    				String qpfs = ""; 
    				String qpzg=vo.getCell("qpzg");
    				String ukeyyw=vo.getCell("ukzg");
    				String kptzyy=vo.getCell("kptzyy");
    				String lgtzyy=vo.getCell("lgtzyy");
    				// When tzlx is "1", each row gets lstzdzkpxe, lstzyxqq and lstzyxqz elements,
    				// and the body's yxsjq/yxsjz are filled.
    				String tzlx=vo.getCell("tzlx");
    				String lstzrqq="";
    				String lstzrqz="";
    				// Nothing in this branch changes zxqp or kdqp, so both are written as "0".
    				String zxqp="0";
    				String kdqp="0";
    				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, nsrbm, "/taxML/tzfphdsqb/head/publicHead/nsrbm");
    				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, nsrmc, "/taxML/tzfphdsqb/head/publicHead/nsrmc");
    				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, sqrq, "/taxML/tzfphdsqb/head/publicHead/sqrq");
    				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, lxr, "/taxML/tzfphdsqb/head/publicHead/lxr");
    				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, lxdh, "/taxML/tzfphdsqb/head/publicHead/lxdh");
    				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, sqr, "/taxML/tzfphdsqb/head/publicHead/sqr");
    				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, lgfpdj, "/taxML/tzfphdsqb/head/publicHead/lgfpdj");
    				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, "1", "/taxML/tzfphdsqb/head/publicHead/zxkjfpdj");
    				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, zxdkfp, "/taxML/tzfphdsqb/head/publicHead/zxdkfp");
    				xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, ukeyyw,  "/taxML/tzfphdsqb/head/publicHead/ukeyyw");
    				// Clears the template's placeholder children under fphdtzs and kpcstz before
    				// they are rewritten below.
    				xmlMb = VtdXmlOperateUtil.removeNoteToInputXml(xmlMb, "", "/taxML/tzfphdsqb/body/fphdtzs/fphdtz");
    				xmlMb = VtdXmlOperateUtil.removeNoteToInputXml(xmlMb, "", "/taxML/tzfphdsqb/body/fphdtzs/sqtzyy");
    				xmlMb = VtdXmlOperateUtil.removeNoteToInputXml(xmlMb, "", "/taxML/tzfphdsqb/body/kpcstz/zxkjfpdjnrkpxx");
    				xmlMb = VtdXmlOperateUtil.removeNoteToInputXml(xmlMb, "", "/taxML/tzfphdsqb/body/kpcstz/zxkjfpdjnrzyh");
    				xmlMb = VtdXmlOperateUtil.removeNoteToInputXml(xmlMb, "", "/taxML/tzfphdsqb/body/kpcstz/dkfpdjnrkpxx");
    				xmlMb = VtdXmlOperateUtil.removeNoteToInputXml(xmlMb, "", "/taxML/tzfphdsqb/body/kpcstz/dkfpdjnrzyh");
    				xmlMb = VtdXmlOperateUtil.removeNoteToInputXml(xmlMb, "", "/taxML/tzfphdsqb/body/kpcstz/sqtzyy");
    				List mxList=vo.getArrayLists();
    				ListVO gpxxList=null;
    				ListVO JtyhkpxxzbList=null;
    				ListVO JtyhkpxxList=null;
    				ListVO fjtyhkpxxList=null;
    				for(int i = 0; i < mxList.size(); i++){
    					ListVO _list =(ListVO) mxList.get(i);
    					if("setGpxxList".equals(_list.getSetMethod())){
    						gpxxList=_list;
    					}
    					if("setFjtyhkpxxList".equals(_list.getSetMethod())){
    						fjtyhkpxxList=_list;
    					}
    					if("setJtyhkpxxzbList".equals(_list.getSetMethod())){
    						JtyhkpxxzbList=_list;
    					}
    					if("setJtyhkpxxList".equals(_list.getSetMethod())){
    						JtyhkpxxList=_list;
    					}
    				}
    				StringBuffer fptzhdstr=new StringBuffer();
    				// The lgtzyy reason becomes the only content written into fphdtzs.
    				fptzhdstr.append("<sqtzyy>"+lgtzyy+"</sqtzyy>");
    				
    				xmlMb =VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, fptzhdstr.toString(),"/taxML/tzfphdsqb/body/fphdtzs");

                    xmlMb =VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, tzlx, "/taxML/tzfphdsqb/body/lstz");
                    StringBuffer kpcstz=new StringBuffer();
    				// "0" builds the non-group rows and "1" the group rows. Any other value leaves
    				// kpcstz holding only the closing reason element.
    				if(zxkjfpdj.equals("0")){
    					List fjtMxList=fjtyhkpxxList.getVos();
    					StringBuffer zxkjfpSB=new StringBuffer();
    					StringBuffer dkfpSB=new StringBuffer();
    					for(int i=0;i<fjtMxList.size();i++){
    						VO jtzVO = (VO)fjtMxList.get(i);
    						// These are overwritten on every row, so the last row wins: rows with
    						// lstzrqq "A" then "B" leave "B". An empty list leaves "".
    						lstzrqq=jtzVO.getCell("lstzrqq");
    						lstzrqz=jtzVO.getCell("lstzrqz");
    						if(jtzVO.getCell("kplxdm").equals("0")){
    							// The element is opened here and closed after the tzlx check, with
    							// or without the temporary fields.
    							String zxkjfpkpxx="<zxkjfpdjnrkpxx><kpxm>"+SpringBeanManager.sbxxService.queryKpxmmcByKpxmdm(jtzVO.getCell("kpxmDm"))+"</kpxm><fpmc>"+SpringBeanManager.sbxxService.queryFpzlmcByFpzldm(jtzVO.getCell("fpzlDm"))+"</fpmc>" +
    					    			"<mykpxl>"+jtzVO.getCell("phsl")+"</mykpxl>" +
    					    			"<dzkpzdxe>"+jtzVO.getCell("dzkpsxJe")+"</dzkpzdxe>";
    							zxkjfpSB.append(zxkjfpkpxx);
    							if("1".equals(tzlx)){
    								String  zxkjfplstz="<lstzdzkpxe>"+jtzVO.getCell("lstzdzkpxe")+"</lstzdzkpxe><lstzyxqq>"+jtzVO.getCell("lstzdzrqq")+"</lstzyxqq><lstzyxqz>"+jtzVO.getCell("lstzdzrqz")+"</lstzyxqz></zxkjfpdjnrkpxx>";
    								zxkjfpSB.append(zxkjfplstz);
    							}else{
    								String  zxkjfpqt="</zxkjfpdjnrkpxx>";
    								zxkjfpSB.append(zxkjfpqt);
    							}
    						}else if(jtzVO.getCell("kplxdm").equals("1")){
    			        		String dkfpkpxx="<dkfpdjnrkpxx><kpxm>"+SpringBeanManager.sbxxService.queryKpxmmcByKpxmdm(jtzVO.getCell("kpxmDm"))+"</kpxm><fpmc>"+SpringBeanManager.sbxxService.queryFpzlmcByFpzldm(jtzVO.getCell("fpzlDm"))+"</fpmc>" +
					    			"<mykpxl>"+jtzVO.getCell("phsl")+"</mykpxl>" +
					    			"<dzkpzdxe>"+jtzVO.getCell("dzkpsxJe")+"</dzkpzdxe>";
    					    	dkfpSB.append(dkfpkpxx);
    							if("1".equals(tzlx)){
		    						String  dkfplstz="<lstzdzkpxe>"+jtzVO.getCell("lstzdzkpxe")+"</lstzdzkpxe><lstzyxqq>"+jtzVO.getCell("lstzdzrqq")+"</lstzyxqq><lstzyxqz>"+jtzVO.getCell("lstzdzrqz")+"</lstzyxqz></dkfpdjnrkpxx>";
		    						dkfpSB.append(dkfplstz);
		    					}else{
		    						String  dkfpqt="</dkfpdjnrkpxx>";
		    						dkfpSB.append(dkfpqt);
		    					}
    						}
    					}
    					kpcstz.append(zxkjfpSB.toString()+dkfpSB.toString());
    				}else if(zxkjfpdj.equals("1")){
    					// Group rows: the wrapping element is chosen by kplxdm before and after
    					// the shared kpxm/fpmc/mykpxl content, which uses myphxl.
    					List jtMxList=JtyhkpxxzbList.getVos();
    					for(int i=0;i<jtMxList.size();i++){
    						VO jtVO = (VO)jtMxList.get(i);
    						lstzrqq=jtVO.getCell("lstzrqq");
    						lstzrqz=jtVO.getCell("lstzrqz");
    						if(jtVO.getCell("kplxdm").equals("0")){
    							kpcstz.append("<zxkjfpdjnrkpxx>");
    						}else if(jtVO.getCell("kplxdm").equals("1")){
    							kpcstz.append("<dkfpdjnrkpxx>");
    						}
    			        	String zxkjfpjt="<kpxm>"+SpringBeanManager.sbxxService.queryKpxmmcByKpxmdm(jtVO.getCell("kpxmDm"))+"</kpxm><fpmc>"+SpringBeanManager.sbxxService.queryFpzlmcByFpzldm(jtVO.getCell("fpzlDm"))+"</fpmc>" +
    			        					"<mykpxl>"+jtVO.getCell("myphxl")+"</mykpxl>";
    			        	kpcstz.append(zxkjfpjt);
    			        	if(jtVO.getCell("kplxdm").equals("0")){
    							kpcstz.append("</zxkjfpdjnrkpxx>");
    						}else if(jtVO.getCell("kplxdm").equals("1")){
    							kpcstz.append("</dkfpdjnrkpxx>");
    						}
    					}
    					// zyh rows take their tzlx "1" values from lstzdzkpsxJe, xelstzrqq and
    					// xelstzrqz rather than the cells used for kpxx rows.
    					List zjtMxList=JtyhkpxxList.getVos();
    					for(int i=0;i<zjtMxList.size();i++){
    						VO jtzVO = (VO)zjtMxList.get(i);
    						if(jtzVO.getCell("kplxdm").equals("0")){
    							kpcstz.append("<zxkjfpdjnrzyh>");
							}else if(jtzVO.getCell("kplxdm").equals("1")){
								kpcstz.append("<dkfpdjnrzyh>");
							}
    						String zyh ="<zyhmc>"+jtzVO.getCell("zyhmc")+"</zyhmc><kpxm>"+SpringBeanManager.sbxxService.queryKpxmmcByKpxmdm(jtzVO.getCell("kpxmDm"))+"</kpxm>" +
		        						"<fpmc>"+SpringBeanManager.sbxxService.queryFpzlmcByFpzldm(jtzVO.getCell("fpzlDm"))+"</fpmc><dzkpzdxe>"+jtzVO.getCell("dzkpsxJe")+"</dzkpzdxe>";
    						kpcstz.append(zyh);
	        				if("1".equals(tzlx)){
	        					String zyftz ="<lstzdzkpxe>"+jtzVO.getCell("lstzdzkpsxJe")+"</lstzdzkpxe>" +
		        						"<lstzyxqq>"+jtzVO.getCell("xelstzrqq")+"</lstzyxqq><lstzyxqz>"+jtzVO.getCell("xelstzrqz")+"</lstzyxqz>";
	        					kpcstz.append(zyftz);
	        				}
	        				if(jtzVO.getCell("kplxdm").equals("0")){
	        					kpcstz.append("</zxkjfpdjnrzyh>");
	        				}else if(jtzVO.getCell("kplxdm").equals("1")){
	        					kpcstz.append("</dkfpdjnrzyh>");
	        				}
    					}
    				}
    					// The kptzyy reason is appended after all rows, so sqtzyy is the last
    					// child of kpcstz.
    					kpcstz.append("<sqtzyy>"+kptzyy+"</sqtzyy>");
    					xmlMb =VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, kpcstz.toString(),"/taxML/tzfphdsqb/body/kpcstz");
    					xmlMb =VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, qpzg, "/taxML/tzfphdsqb/head/publicHead/qpfs");
    					xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, zxqp, "/taxML/tzfphdsqb/head/publicHead/zxqp");
    	                xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, kdqp, "/taxML/tzfphdsqb/head/publicHead/kdqp");
    	                // The dates come from the last row of the loop that ran: the non-group
    	                // list, or in the group layout the zb list.
    	                if("1".equals(tzlx)){
    	                	xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, lstzrqq, "/taxML/tzfphdsqb/body/yxsjq");
    	                	xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, lstzrqz, "/taxML/tzfphdsqb/body/yxsjz");
    	                }			
    					xmlMb = VtdXmlOperateUtil.updateNoteToInputXml(xmlMb, "<![CDATA[" + xml + "]]>", "/taxML/eaibw");
    				    // CR and LF become spaces here too, for the same reason as in the first
    				    // form.
    				    Pattern p = Pattern.compile("\r");
    				    Matcher m = p.matcher(xmlMb);
    				    xmlMb = m.replaceAll(" ");
    				    p = Pattern.compile("\n");
    				    m = p.matcher(xmlMb);
    				    xmlMb = m.replaceAll(" ");				
    					openWsWb(frame, ea, gnbm, xmlMb, pdfModel);
    			}catch (Exception e) {
    				e.printStackTrace();
    				_log.info(cmd+"网报报文解析异常："+e);
    			}
            // 发票领购申请表
        } else if ("fplgsqb".equalsIgnoreCase(cmd)) {
            // initData is called with an empty jtbz; for "" both of its paths end in
            // str[2]/str[3].
            gnbm = "SXA029000003";
            if (initData(gnbm,"") != null) {
                return;
            }
            try {
            	// Only the certificatecontent part is sent. If selection throws, the exception is
            	// printed and the unmodified request is opened.
            	xml = (String) VtdXmlOperateUtil.selectByXpath(xml,
                        "/tirippackage/themaincertificate/certificatecontent");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
            openWsWb(frame, ea, gnbm, xml, pdfModel);

            // 发票申请审批表
        } else if ("fphdsqb".equalsIgnoreCase(cmd)) {
            // Same pattern as the previous form, with its own code.
            gnbm = "SXA021005001";
            if (initData(gnbm,"") != null) {
                return;
            }
			try {
            	xml = (String) VtdXmlOperateUtil.selectByXpath(xml,
                        "/tirippackage/themaincertificate/certificatecontent");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
            openWsWb(frame, ea, gnbm, xml, pdfModel);
           
            // 发票验旧缴销表
        } else if ("fpyjj".equalsIgnoreCase(cmd)) {
            // Same extraction, plus three trail fields filled from the session.
            gnbm = "SXA021013001";
            if (initData(gnbm,"") != null) {
                return;
            }
            try {
            	xml = (String) VtdXmlOperateUtil.selectByXpath(xml,
                        "/tirippackage/themaincertificate/certificatecontent");
            	// These updates share the selection's try block, so if selection throws, none of
            	// the trail fields is written.
            	String jbr = StringUtil.toStr(CurrentUser.get_Dlmc());
    			String tbrq = StringUtil.toStr(DateUtil.getCurrentDate());
    			String yhyddh = StringUtil.toStr(CurrentUser.get_Yhyddh());
    			xml = VtdXmlOperateUtil.updateNoteToInputXml(xml, jbr, "/taxML/trail/jbr");
    			xml = VtdXmlOperateUtil.updateNoteToInputXml(xml, tbrq, "/taxML/trail/tbrq");
    			xml = VtdXmlOperateUtil.updateNoteToInputXml(xml, yhyddh, "/taxML/trail/yhyddh");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
            openWsWb(frame, ea, gnbm, xml, pdfModel);
        }
        
        //一窗受理申请单
        else if ("wbsssq".equalsIgnoreCase(cmd)) {
            // Here the form code arrives in params[0], and it replaces a fixed gnbm for initData
            // and the frame.
            String sssxDm = (String) params[0];
            xml = (String) params[1];
            //去掉报文里的制表符和换行符
            Pattern p = Pattern.compile("\t|\r|\n");
		    Matcher m = p.matcher(xml);
		    xml = m.replaceAll("");
		    if (initData(sssxDm, "") != null) {
		        return;
		    }
			
			// Every tag starting with "<taxML" loses its attributes, e.g. <taxML a="1"> becomes
			// <taxML>; closing tags are unaffected.
			xml = xml.replaceAll("<taxML(.*?)>", "<taxML>");
            openWsWb(frame, ea, sssxDm, xml, pdfModel);
        }
    }
    
    /**
     * 根据归类编码打开网报程序
     * @param frame
     * @param ea
     * @param gnbm
     * @param xmlMb
     * @param pdfModel
     */
    private static void openWsWb(WbWebFrame frame, EtpApp ea, String gnbm,
            String xmlMb, String pdfModel) {
        // The calling web frame is hidden first; the new filing frame is then passed with the main
        // window to ModelUtil.setModel.
        frame.hide();
        WsWbFrame wbframe = new WsWbFrame(ea, gnbm, xmlMb, pdfModel);
        ModelUtil.newInstance().setModel(ea.getMainFrame(), wbframe);
    }
    
    /**
     * 描述：初始化模板等数据
     * @param glbm
     * @param jtbz
     * @return 同步失败时的错误提示框，成功时为null
     */
    public static JCMessageBox initData(String glbm,String jtbz) {
		// Stays null on success, so callers treat a non-null return as failure and stop.
		JCMessageBox box = null;
		Map<String, String> param = new HashMap<String, String>();
		param.put("glbm", glbm);
		// The nsrbm key carries the user's Djxh value, and getTBDataResult adds bbh to this same
		// map.
		param.put("nsrbm", CurrentUser.get_Djxh());
		int result = getTBDataResult(param);
		// A sync result of 1 is the only success. On any other value the template fields are left
		// unchanged, and an error box is opened and returned to the caller.
		if (result == 1) {
			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm(glbm);
			String strPath = EtpConst._temp;
			boolean flag = false;
			// The temp folder is removed, when getState reports it, before dzbdFileInit runs.
			flag = FileUtil.getState(strPath);
			if (flag) {
				FileUtil.delFolder(strPath);
			}
			DzbdFileUtil util = new DzbdFileUtil();
			// The returned array needs at least four entries, or five when the jtbz "0" path reads
			// str[4].
			String[] str = util.dzbdFileInit(dzbdGl);
			// This is a substring test on the joined text: "SXA029000003" is not contained, so it
			// takes the else path.
			if("SXA029000001,SXA029000002".contains(glbm)){//增值税发票管理类使用发票管理业务选项名称作为模板名称，其余统一
            	// jtbz must be non-null here. Callers passing "" get str[2]/str[3], the same
            	// entries as the else path.
            	if(jtbz.equals("0")){//非集团
            		pdfModel=str[1];
            		bwname=str[4];
            	}else{//集团
            		pdfModel=str[2];
            		bwname=str[3];
            	}
            }else{
    			pdfModel=str[2];
    			bwname=str[3];
            }
		} else {
			// The box is opened here; the caller only checks it for null and returns.
			box = JCMessageBox
					.createErrorMessageBox(ea.getMainFrame(),"错误","检查电子表单版本失败!请稍后重试!");
			box.open();
		}
		return box;
	}
    
    /**
	 * 描述： 调用请求同步服务器文件接口，返回1表示成功
	 * @param param
	 * @return
	 */
	public static int getTBDataResult(Map<String, String> param) {
		// The stored form info is looked up with the glbm/nsrbm map to find its current version.
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(param);
		String bbh = "";
		if (bdinfo != null && !bdinfo.isEmpty()) {
			// Example: {BBH=3} gives "3"; a null or empty map, or a missing BBH, gives "".
			bbh = bdinfo.get("BBH") == null ? "" :String.valueOf(bdinfo.get("BBH"));
		}
		// This adds bbh to the caller's map, which is then sent with the sync request.
		param.put("bbh", bbh);
		Ws wsCll = new Ws();
		// The sync call's integer is returned as is, and initData accepts only 1.
		return wsCll.tbTableDzbdData(param);
	}

}
