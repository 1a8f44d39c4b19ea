/*
 * Prepares the data behind electronic tax forms shown in a Cell/PDF form frame. It checks
 * application status records, writes a form's template files and any saved or service-supplied
 * initial XML into the shared temp folder EtpConst._temp, and parses those files into maps. Most
 * loader methods follow one path: build a parameter map, call Ws.queryWsInitDataXml, pull the
 * argument element out of the reply, delete and recreate the temp folder, look up the form code by
 * matter code, and save the payload as <form code>_init.xml. Because they delete the whole temp
 * folder, a later loader call also removes files that an earlier dzbdFileInit call wrote there.
 * Errors are mostly logged or printed and reported through a boolean, an empty value or
 * CurrentUser.setErrorMsg rather than thrown. The class also fills XFA PDFs from XML, pulls XML
 * back out of base64 PDFs, imports form definitions into the database and builds beans from maps
 * by reflection.
 */
package com.mitetia.etax.bizimpl.newws.util;

import com.mitetia.etax.biz.sb.service.DzbdGlService;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyfp.model.Zffpyxxx;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.bizimpl.sb.util.ConfigParser;
import com.mitetia.etax.bizimpl.ws.model.CodeVo;
import com.mitetia.etax.bizimpl.ws.model.DzbdSssxPz;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.JsonUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etax.common.XmlFileUtil;
import com.mitetia.etp.common.EnumUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.XfaForm;

import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WsCllDzbdFileUtil {

    private final Logger log = Logger.getLogger(WsCllDzbdFileUtil.class);
    /**
     * Static, so every instance shares it: dzbdFileInit overwrites it with the trimmed form code
     * of the form it matched, and get_pre reads it back.
     */
    private static String _pre; // 电子表单文件名前缀

    /**
     * Initial XML that dzbdFileInit fetched through getInitXMLFromAdapter; it stays null unless
     * that branch ran on this instance.
     */
    private String initDoc;

    /**
     * Only setReturnXml and getReturnXml touch this field; no other method in the class reads or
     * writes it.
     */
    private String returnXml;

    /**
     * Spring context shared by all instances, built on the first dzbdRead call and reused
     * afterwards.
     */
    private static BeanFactory factory;
    /**
     * Assigned by dzbdRead from the context above; the other methods use
     * SpringBeanManager.dzbdGlService instead.
     */
    public DzbdGlService dzbdGlService;


    /**
     * 方法描述：判断申请是否已提交
     * @param sssqZb
     * @return
     */
    public boolean isSubmit(SssqZb sssqZb) {
        // 1.查询申请记录，判断是否是已提交状态
        List<SssqZb> rstList = SpringBeanManager.sssqZbService.querySssqZbByClauseAsList(sssqZb);
        // A null or empty query result means there is no matching application, and that is
        // reported as not submitted.
        if(null != rstList && rstList.size() > 0) {
            for(SssqZb rstSssqZb : rstList) {
                // Twenty status codes count as submitted, and one matching record is enough to
                // return true. Code 01 is not in the list; it is the code isZanCun looks for, so a
                // record that holds only 01 gives false here.
                if("00".equals(rstSssqZb.getSqzt_dm())
                        || "02".equals(rstSssqZb.getSqzt_dm())
                        || "03".equals(rstSssqZb.getSqzt_dm())
                        || "10".equals(rstSssqZb.getSqzt_dm())
                        || "11".equals(rstSssqZb.getSqzt_dm())
                        || "13".equals(rstSssqZb.getSqzt_dm())
                        || "20".equals(rstSssqZb.getSqzt_dm())
                        || "21".equals(rstSssqZb.getSqzt_dm())
                        || "22".equals(rstSssqZb.getSqzt_dm())
                        || "30".equals(rstSssqZb.getSqzt_dm())
                        || "31".equals(rstSssqZb.getSqzt_dm())
                        || "32".equals(rstSssqZb.getSqzt_dm())
                        || "33".equals(rstSssqZb.getSqzt_dm())
                        || "34".equals(rstSssqZb.getSqzt_dm())
                        || "35".equals(rstSssqZb.getSqzt_dm())
                        || "36".equals(rstSssqZb.getSqzt_dm())
                        || "50".equals(rstSssqZb.getSqzt_dm())
                        || "51".equals(rstSssqZb.getSqzt_dm())
                        || "52".equals(rstSssqZb.getSqzt_dm())
                        || "53".equals(rstSssqZb.getSqzt_dm())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 方法描述：判断申请信息是否暂存
     * @param sssqZb
     * @return
     */
    public SssqZb isZanCun(SssqZb sssqZb) {
        // 1.查询申请记录，判断是否是暂存
        List<SssqZb> rstList = SpringBeanManager.sssqZbService.querySssqZbByClauseAsList(sssqZb);
        // Returns the first record, in query order, whose status is 01. It returns null when the
        // query returns nothing or no record carries that code.
        if(null != rstList && rstList.size() > 0) {
            for(SssqZb rstSssqZb : rstList) {
                if("01".equals(rstSssqZb.getSqzt_dm())) {
                    return rstSssqZb;
                }
            }
        }
        return null;
    }

    /**
     * 方法描述：业务功能对应的电子表单文件初始化方法
     * 其中于返回数组中各位置上文件的含义为：
     * [1] cll路径、 [2] pdf路径  [3] xml模版  [4] 格式化xml 路径
     * [5] 已暂存的Cell文件路径  [6] 申请UUID  [7] 申请状态代码 [8] 电子表单bm [9]提交时间
     */
    public String[] dzbdFileInit(DzbdGl dzbdGl, String status) {
        boolean flag = false;
        String strPath = EtpConst._temp;//文件存放地址
        // flag records whether the temp folder already existed before any change is made below.
        flag = FileUtil.getState(strPath);
        // 如果是在单独打开业务功能界面，不需重新新建temp文件夹
        if (EnumUtil.getSssxBM("CELL_NotInitWhenOpenInCellFrame_YWGNBMS").contains(WsCllFrame.getNsrzhYwgnmkdy().getGlbm())) {
        	if (!flag) {
        		FileUtil.createFolder(strPath);
        	}
        }
        // 在ws用户操作界面打开业务功能界面，需新建temp文件夹
        else {
        	if (flag) {
        		FileUtil.delFolder(strPath); // 先删除
        	}
        	FileUtil.createFolder(strPath);// 再创建
        }
        // The array has ten slots so that indexes 1 to 9 can be used as the method comment lists.
        // Slot 0 is never filled, and unfilled slots stay null.
        String[] str = new String[10];//返回字符数组，方便后面操作

        //根据是否已提交申请，采用不同的表单文件初始化路径
        SssqPzxx sssqPzxx = new SssqPzxx();
        // The saved-application query is keyed on the current frame's matter code and the current
        // taxpayer's registration number.
        sssqPzxx.setYwgnbm(WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
        sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
        try {
        	// A non-blank status restricts the search to that one code; a blank status searches
        	// codes 01, 12 and 23 together.
        	if(StringUtils.isNotBlank(status)) {
        		sssqPzxx.setSqzts(new String[]{status});
        	} else {
        		sssqPzxx.setSqzts(new String[]{"01", "12", "23"});
        	}
        	SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService.queryZcByClause(sssqPzxx);
        	//判断是否有已提交申请的电子表单信息
        	if (null != rstSssqPzxx && null != rstSssqPzxx.getDzbdbm()) {
        		dzbdGl.setDzbdbm(rstSssqPzxx.getDzbdbm());
        	}
        	List<DzbdGl> list = SpringBeanManager.dzbdGlService.queryDzbdxx(dzbdGl);
        	// Only the first matching form definition is used. With no match the array comes back
        	// with every slot null.
        	if(list != null && !list.isEmpty()) {
        		DzbdGl dzbd = list.get(0);
        		_pre = dzbd.getDzbdbm().trim();
        		// All four paths share one stem: a form code F gives F_M.cll, F_M.pdf,
        		// F_Format.xml and F_M.xml inside the temp folder.
        		String path = strPath + EtpConst.FILE_SEP + _pre;
        		String c_path = path + "_M.cll";
        		String p_path = path + "_M.pdf";
        		String gs_path = path + "_Format.xml";
        		String x_path = path + "_M.xml";

        		// 获取数据适用性配置
        		DzbdSssxPz dzbdSssxPz = SpringBeanManager.dzbdSssxPzService.queryDzbdSssxPzByGlbm(dzbdGl.getGlbm());
        		// 适用性配置中的通用事项代码与电子表单关联编码不同时，使用通用事项对应的电子表单
        		if (dzbdSssxPz != null && !dzbdSssxPz.getTy_sssx_dm().equals(dzbdGl.getGlbm())) {
        			DzbdGl _dzbdGl = new DzbdGl();
        			_dzbdGl.setGlbm(dzbdSssxPz.getTy_sssx_dm());
        			List<DzbdGl> _dzbdList = SpringBeanManager.dzbdGlService.queryDzbdxx(_dzbdGl);
        			if (_dzbdList != null && !_dzbdList.isEmpty()) {
        				_dzbdGl = _dzbdList.get(0);
        				FileUtil.byteToFile(_dzbdGl.getBbys(), c_path);//写入文件准备加载
        				FileUtil.byteToFile(_dzbdGl.getPdfmb(), p_path);
        				FileUtil.byteToFile(_dzbdGl.getXmlgs(), gs_path);
        				FileUtil.byteToFile(_dzbdGl.getXmlmb(), x_path);
        			}
        		} else {
        			FileUtil.byteToFile(dzbd.getBbys(), c_path);//写入文件准备加载
        			FileUtil.byteToFile(dzbd.getPdfmb(), p_path);
        			FileUtil.byteToFile(dzbd.getXmlgs(), gs_path);
        			FileUtil.byteToFile(dzbd.getXmlmb(), x_path);
        		}
        		// Slot 3 receives the XML template path and slot 4 the format-file path, which is
        		// the reverse of the order in which the paths were built above.
        		str[1] = c_path;
        		str[2] = p_path;
        		str[3] = x_path;
        		str[4] = gs_path;

        		str[9] = ""; //避免界面显示null字符串
        		str[8] = dzbd.getDzbdbm();
        		if (null != rstSssqPzxx) {
        			// Saved content is used only when its bytes are non-empty. Otherwise slots 5
        			// to 7 stay null and slot 9 stays empty.
        			if(rstSssqPzxx.getBbys() != null && rstSssqPzxx.getBbys().length!=0){
        				String qmbw = new String(rstSssqPzxx.getBbys());
        				// The bytes are decoded with the platform charset. Content that begins
        				// with the text Cell is written as a saved Cell document, F_ZC.cll. Any
        				// other content is treated as XML data and written as F_init.xml.
        				if(qmbw.startsWith("Cell")){//电表单文件
        					FileUtil.byteToFile(rstSssqPzxx.getBbys(), path+"_ZC.cll");
        					str[5] = path+"_ZC.cll";
        				}else{//xml数据文件
        					String initFile = strPath + EtpConst.FILE_SEP + _pre + "_init.xml";
        					FileUtil.stringToFile(qmbw, initFile, null);
        				}
        				str[6] =  rstSssqPzxx.getSssquuid();
        				str[7] =   rstSssqPzxx.getSqzt_dm();
        				// The submission time is formatted on a 24-hour clock, for example
        				// 14:05:00 rather than 02:05:00.
        				str[9] =   DateUtil.format(rstSssqPzxx.getSjfssj(),"yyyy-MM-dd HH:mm:ss");
        			}
        		}
        		//处理未提交申请之前的cell初始化数据
        		if(str[7] == null && "1".equals(dzbd.getIsinitdata()) && !EnumUtil.getSssxBM("CELL_NotInitWhenOpenInCellFrame_YWGNBMS")
        				.contains(WsCllFrame.getNsrzhYwgnmkdy().getGlbm())) {
        			this.initDoc = getInitXMLFromAdapter();
        			String initFile = strPath + EtpConst.FILE_SEP + _pre + "_init.xml";
        			FileUtil.stringToFile(initDoc, initFile, null);
        		}
        	}
        } catch (Exception e) {
        	// Any failure is logged at info level, and the array is returned as filled so far.
        	// This covers a missing config, a failed query and a failed file write.
        	log.info("类：WsCllDzbdFileUtil 方法：dzbdFileInit，原因：" + e.getMessage());
        }
        return str;
    }

    /**
     * 方法描述：解析Format.xml文件获取格式化信息集合
     * @param filePath
     * @return
     */
    public ArrayList<HashMap<String, String>> resolvingFormatXml(String filePath) {
        ArrayList<HashMap<String, String>> formatList = new ArrayList<HashMap<String, String>>();
        try {
            // 判断文件是否存在
            if (!FileUtil.getState(filePath)) {
                return null;
            }
            // 获取Document对象
            XmlFileUtil xmlFile = new XmlFileUtil(filePath);
            xmlFile.initByFile();
            Document doc = xmlFile.getDocument();
            Element rootEle = doc.getRootElement();
            // Only direct children of the root are read, one map per child holding all of its
            // attributes by name; nested elements and text are ignored. For example, <c row="2"
            // col="3"/> becomes the map {row=2, col=3}.
            List<Element> cellEles = rootEle.elements();
            for(Element ele : cellEles){
                HashMap<String, String> subMap = new HashMap<String, String>();
                for (Attribute attr : (List<Attribute>) ele.attributes()) {
                    subMap.put(attr.getName(), attr.getValue());
                }
                formatList.add(subMap);
            }
        } catch (Exception e) {
            log.info("类：WsCllDzbdFileUtil 方法：resolvingFormatXml，原因：" + e.getMessage());
        }
        return formatList;
    }

    /**
     * 方法描述：解析Init.xml文件获取初始化信息集合
     * @param filePath
     * @return
     */
    public HashMap<String, String> resolvingInitXml(String filePath) {
        HashMap<String, String> initMap = new HashMap<String, String>();
        try {
            // 获取Document对象
            XmlFileUtil xmlFile = new XmlFileUtil(filePath);
            xmlFile.initByFile();
            Document doc = xmlFile.getDocument();
            Element rootEle = doc.getRootElement();
            // 文件大部分结构未知，通过遍历方式获取xml
            this.recursion(rootEle, initMap);
        } catch (Exception e) {
            log.info("类：WsCllDzbdFileUtil 方法：resolvingInitXml，原因：" + e.getMessage());
        }
        return initMap;
    }

    /**
     * 方法描述：获取Init文件的字符串
     * @param filePath
     * @return
     */
    public String getInitXMLString(String filePath) {
        try {
            // Reads the whole file as UTF-8. Any read failure is logged and turned into an empty
            // string, so an empty file and a missing file give the same result.
            return FileUtil.fileToString(filePath, "UTF-8");
        } catch (Exception e) {
            log.info("类：WsCllDzbdFileUtil 方法：getInitXMLString，原因：" + e.getMessage());
            return "";
        }
    }

    /**
     * 方法描述：获取日期年月日
     * @return
     */
    public String getNYR(Date date) {
    	Calendar cal=Calendar.getInstance();
    	cal.setTime(date);
        // Calendar months are zero-based, hence the +1. No zero padding is applied, so month index
        // 2 and day 5 print as 3月5日.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // 拼接字符串
        return year + "年" + month + "月" + day + "日";
    }


    /**
     * 方法描述：从接口获取表单初始化信息的xml
     */
    public String getInitXMLFromAdapter() {
        String rstXml = "";
        Map<String, String> paramMap = new HashMap<String, String>();
        // The request is keyed on the current frame's matter code and the user's management organ
        // code.
        paramMap.put("sssx_dm", WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
        paramMap.put("swjg_dm", CurrentUser.get_Fgljgdm());

        Ws ws = new Ws();
        boolean res = ws.queryWsInitDataXml(paramMap);
        // A failed call returns an empty string. If the XPath step throws, the full unextracted
        // reply is returned instead.
        if(res) {
            rstXml = ws.getReturnxml();
            try {
                // Keeps only the text of the argument element inside the reply envelope; that text
                // is the form's initial XML.
                rstXml = (String)VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rstXml;
    }

    /**
     * 方法描述：根据涉税事项代码从接口获取表单初始化信息，写入temp文件夹
     * @return
     */
    public boolean getInitXMLFromService(String sssxdm) {
        String rstXml = "";
        boolean flag = false;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("sssx_dm",sssxdm);
        Ws ws = new Ws();
        boolean res = ws.queryWsInitDataXml(paramMap);
        if(res) {
        	try {
        		rstXml = ws.getReturnxml();
        		// flag turns true before extraction and file writing, so an exception in any later
        		// step is printed and true is still returned.
        		flag = true;
				rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
				// 判断temp文件夹是否存在
				boolean _flag = FileUtil.getState(EtpConst._temp);
				// The whole temp folder is deleted, including any template files dzbdFileInit put
				// there, and is then recreated below. The init file is named after the form code
				// looked up for the matter code.
				if(_flag){
					FileUtil.delFolder(EtpConst._temp);
				}
				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(paramMap.get("sssx_dm"));
				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				//把请求返回的xml放到temp文件夹下
				FileUtil.createFolder(EtpConst._temp);
				String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
				FileUtil.stringToFile(rstXml, initFile, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        return flag;
    }
 
    /**
     * 方法描述：从接口获取表单初始化信息的xml
     */
    public boolean fphczfGetInitXMLFromAdapter(String[] param) {
    	String rstXml = "";
    	boolean flag = false; //是否获取到数据，获取到返回true，否则false
    	Map<String, String> paramMap = new HashMap<String, String>();
    	// param must hold at least six entries in this order: invoice kind code, first invoice
    	// number, last invoice number, start and end date of the void period, and the matter code.
    	paramMap.put("fpzl_dm", param[0]);
    	paramMap.put("fphmq", param[1]);
    	paramMap.put("fphmz", param[2]);
    	paramMap.put("zf_rqq", param[3]);
    	paramMap.put("zf_rqz", param[4]);
    	paramMap.put("sssx_dm", param[5]);
    	paramMap.put("swjg_dm", CurrentUser.get_Fgljgdm());

    	Ws ws = new Ws();
    	boolean res = ws.queryWsInitDataXml(paramMap);
    	if(res) {
    		try {
    			rstXml = ws.getReturnxml();
    			flag = true;
    			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
    			// 判断temp文件夹是否存在
    			boolean _flag = FileUtil.getState(EtpConst._temp);
    			if(_flag){
    				FileUtil.delFolder(EtpConst._temp);
    			}
    			DzbdGl dzbdGl = new DzbdGl();
    			dzbdGl.setGlbm(paramMap.get("sssx_dm"));
    			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
    			//把请求返回的xml放到temp文件夹下
    			FileUtil.createFolder(EtpConst._temp);
    			String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
    			FileUtil.stringToFile(rstXml, initFile, null);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}else {
    		flag = false;
    	}
    	return flag;
    }
    
    /**
     * 社会保险费公共接口调用
     * @param param
     * @return
     */
    public boolean sbfGetInitXMLFromAdapter(String[] param) {
        String rstXml = "";
        String ResponseXml="";
        String exmsg="";
        String recode="";
        Ws ws = new Ws();
        String buzType = "";
        String xmlData = "";
        boolean flag = false; //是否获取到数据，获取到返回true，否则false
        boolean res = false;
        String nsrbm = CurrentUser.getNsrbm();
        // param holds the unit's social security number, a pipe-separated pair of organ codes, a
        // person's name and the matter code. The first organ code goes to the external service;
        // the second is used only for the tax organ lookup.
        String dwsbh = param[0];
        // Splits on a literal pipe, which is escaped because split takes a regular expression. For
        // "A|B", gljgdm[0] is A and gljgdm[1] is B.
        String[] gljgdm = param[1].split("\\|");
        String xm = param[2];
        String sssxdm = param[3];
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyyMM");
        // Both calendars start at the current time. fdate moves to day 1 and ldate to the last day
        // of the month, so in a 30-day month curssqq ends in 01 and curssqz ends in 30, while the
        // two yyyyMM strings are equal.
        Calendar fdate = Calendar.getInstance();
        Calendar ldate = Calendar.getInstance();
        fdate.add(Calendar.MONTH, 0);
        fdate.set(Calendar.DAY_OF_MONTH, 1);
        ldate.set(Calendar.DAY_OF_MONTH, ldate.getActualMaximum(Calendar.DAY_OF_MONTH));
        String curssqq = format.format(fdate.getTime());
        String curssqz = format.format(ldate.getTime());
        String curssqqm = format2.format(fdate.getTime());
        String curssqzm = format2.format(ldate.getTime());
        //查询单位社保下个人缴费基数接口
        if(EtpEnumConst.KJQYNJZM.getSssx().equals(sssxdm)){
        	StringBuffer kjqynjzmblbBuffer = new StringBuffer();
        	//外部接口信息
        	buzType = "findGrjfjsBf";
        	// The request asks for the person's contribution base records over the current month,
        	// from its first to its last day.
        	xmlData = "<data><wbGrjfjsVOList><WbGrjfjsVO><dwsbh>" + dwsbh + "</dwsbh><nsrbm>" + nsrbm + "</nsrbm><sbgljgDm>" + gljgdm[0] + "</sbgljgDm><xm>" + xm + "</xm><ssqQ>" + curssqq + "</ssqQ><ssqZ>" + curssqz + "</ssqZ></WbGrjfjsVO></wbGrjfjsVOList></data>";
        	//调用外部接口返回xml
        	ResponseXml = Ws.callWebService(buzType, xmlData, nsrbm, dwsbh, gljgdm[0]);
        	//解析返回接口,拼接xml规范文件
        	recode = ResponseXml.substring(ResponseXml.indexOf("<exCode>")+8, ResponseXml.indexOf("</exCode>"));
        	if(ResponseXml.indexOf("<exMsg>")!=-1){
        		exmsg = ResponseXml.substring(ResponseXml.indexOf("<exMsg>")+7, ResponseXml.indexOf("</exMsg>"));
        	}
        	if("0".equals(recode)) {
        		// A success reply with no WbGrjfjsVO element is treated as having no data for that
        		// person and gets a fixed message.
        		if(ResponseXml.indexOf("<WbGrjfjsVO>")==-1){
            		res = false;
            		exmsg = "该单位社保号下没有查询到"+xm+"的缴费基数信息,请核对是否已经减员！";
            	} else {
            		res = true;
                	//拼接规范xml开始
                	kjqynjzmblbBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                	kjqynjzmblbBuffer.append("<taxML>");
                	kjqynjzmblbBuffer.append("<kjqynjzmblb>");
                	kjqynjzmblbBuffer.append("<head><publicHead></publicHead></head>");
                	kjqynjzmblbBuffer.append("<body>");
                	kjqynjzmblbBuffer.append("<sbh>").append(dwsbh).append("</sbh>");
                	kjqynjzmblbBuffer.append("<blbm>").append("</blbm>");
                	//固定置空
                	kjqynjzmblbBuffer.append("<blsy>").append("").append("</blsy>");
                	kjqynjzmblbBuffer.append("<ryxxs>");
                	//查询经办人所属税务机关
                	String sql = "SELECT JG.SWJG_DM DM, JG.SWJGMC MC, '' JLDM "
                			+ "FROM dm_gy_swjg jg WHERE jg.swjg_dm= '" + gljgdm[1].replace("'", "''") + "'  AND jg.yxbz ='Y'";
                	List<TyDmb> lst = SpringBeanManager.tyDmbService.queryDmb(sql);
                	String swjg="";
                	String swjgdm="";
                	if (lst.size() > 0) {
                		swjgdm = lst.get(0).getDm();
                		swjg =lst.get(0).getMc();
                	}
                	try {
                		List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(ResponseXml, "/data/wbGrjfjsVOList/WbGrjfjsVO");
                		// Only the first WbGrjfjsVO is used, even when the reply lists several.
                		VtdSelectResultWrapper wbGrjfjsVO = rst.get(0);//只取第一条记录
                		String sfzmhm = (String) VtdXmlOperateUtil.selectByXpath(wbGrjfjsVO.getText(), "/WbGrjfjsVO/sfzmhm"); //身份证明号码
                		String xzlxcList = (String) VtdXmlOperateUtil.selectByXpath(wbGrjfjsVO.getText(), "/WbGrjfjsVO/xzlxc");
                		// xzlxc and jfjsc are parallel comma-separated lists. For xzlxc "a,b" and
                		// jfjsc "100,200", two ryxx rows are built with xh 1 and 2, each pairing
                		// the insurance kind name from PzUtil.getPmmc with its base. If jfjsc is
                		// shorter, the index exception is caught and the rows already appended
                		// stay.
                		String[] xzlxc = xzlxcList.split(","); //险种类型
                		String jfjscList = (String) VtdXmlOperateUtil.selectByXpath(wbGrjfjsVO.getText(), "/WbGrjfjsVO/jfjsc");
                		String[] jfjsc = jfjscList.split(","); //缴费基数
                		for(int i=0;i<xzlxc.length;i++ ){
                			kjqynjzmblbBuffer.append("<ryxx>");
                			kjqynjzmblbBuffer.append("<xh>").append(i+1).append("</xh>");
                			kjqynjzmblbBuffer.append("<xm>").append(xm).append("</xm>");
                			kjqynjzmblbBuffer.append("<sfzhm>").append(sfzmhm).append("</sfzhm>");
                			kjqynjzmblbBuffer.append("<xz>").append(PzUtil.getPmmc("66", xzlxc[i].toString())).append("</xz>");
                			kjqynjzmblbBuffer.append("<jfjs>").append(jfjsc[i].toString()).append("</jfjs>");
                			kjqynjzmblbBuffer.append("<bz>").append("").append("</bz>");
                			kjqynjzmblbBuffer.append("</ryxx>");
                		}
                	} catch (Exception e) {
                		e.printStackTrace();
                	}
                	// The closing tags are appended even after a parse failure, so the document is
                	// closed around whatever rows were built.
                	kjqynjzmblbBuffer.append("</ryxxs>");             
                	kjqynjzmblbBuffer.append("<swjgdm>").append(swjgdm).append("</swjgdm>");
                	kjqynjzmblbBuffer.append("<swjg>").append(swjg).append("</swjg>");
                	kjqynjzmblbBuffer.append("</body>");
                	kjqynjzmblbBuffer.append("</kjqynjzmblb>");
                	kjqynjzmblbBuffer.append("</taxML>");
                	//拼接规范xml结束
                	ResponseXml = kjqynjzmblbBuffer.toString();
            	}
        	}
        }else if(EtpEnumConst.SBJFDWYZSCZSQ.getSssx().equals(sssxdm)){//查询已申报信息
        	StringBuffer shbxfdwyzsczsqbBuffer = new StringBuffer();
        	//外部接口信息
        	buzType = "findSbqk";
        	// fkssqQ and fkssqZ use the yyyyMM forms, so this query covers the current month only.
        	xmlData = "<data><nsrbm>"+nsrbm+"</nsrbm><dwsbh>"+dwsbh+"</dwsbh><sbgljgDm>"+gljgdm[0]+"</sbgljgDm><fkssqQ>"+curssqqm+"</fkssqQ><fkssqZ>"+curssqzm+"</fkssqZ></data>";
        	//调用外部接口返回xml
        	ResponseXml = Ws.callWebService(buzType, xmlData, nsrbm, dwsbh, gljgdm[0]);
        	//解析返回接口,拼接xml规范文件
        	recode = ResponseXml.substring(ResponseXml.indexOf("<exCode>")+8, ResponseXml.indexOf("</exCode>"));
        	if(ResponseXml.indexOf("<exMsg>")!=-1){
        		exmsg = ResponseXml.substring(ResponseXml.indexOf("<exMsg>")+7, ResponseXml.indexOf("</exMsg>"));
        	}
        	if("0".equals(recode)) {
        		// A reply without wbSbxxVOList sets res false with a fixed message here. The
        		// <sqdwyssmx> check after this block can still replace that message.
        		if(ResponseXml.indexOf("<wbSbxxVOList>")==-1){
        			res = false;
        			exmsg = "该单位社保号下没有查询到已申报缴款的社保费申报记录！";
        		} else {
        			res = true;
        			//解析接口返回xml
        			String lsh =""; //流水号
        			String pzzlDm = ""; //凭证种类代码
        			String sblxDm = ""; //申报类型代码
        			String yjfe = ""; //应缴费额
        			String sjfe = ""; //实缴费额
        			String ksny = ""; //开始年月
        			String zzny = ""; //终止年月
            		//拼接规范xml开始
        			shbxfdwyzsczsqbBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        			shbxfdwyzsczsqbBuffer.append("<taxML>");
        			shbxfdwyzsczsqbBuffer.append("<shbxfdwyzsczsqb>");
        			shbxfdwyzsczsqbBuffer.append("<head><publicHead>");
        			shbxfdwyzsczsqbBuffer.append("<nsrbm>").append("").append("</nsrbm>");
        			//固定置空
        			shbxfdwyzsczsqbBuffer.append("<jfdwmc>").append("").append("</jfdwmc>");
        			shbxfdwyzsczsqbBuffer.append("<frxm>").append("").append("</frxm>");
        			shbxfdwyzsczsqbBuffer.append("<lxdh>").append("").append("</lxdh>");
        			shbxfdwyzsczsqbBuffer.append("<sjjydz>").append("").append("</sjjydz>");
        			shbxfdwyzsczsqbBuffer.append("</publicHead></head>");
        			shbxfdwyzsczsqbBuffer.append("<body>");
        			shbxfdwyzsczsqbBuffer.append("<dwsbh>").append(dwsbh).append("</dwsbh>");
        			shbxfdwyzsczsqbBuffer.append("<sqdwyssmxs>");
        			try {
        				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(ResponseXml, "/data/wbSbxxVOList/WbSbxxVO");
        				for(int i = 0 ; i < rst.size(); i++) {
        					VtdSelectResultWrapper wbGrjfjsVO = rst.get(i);
        					lsh = (String) VtdXmlOperateUtil.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/lsh");
        					pzzlDm = (String) VtdXmlOperateUtil.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/pzzlDm");
        					sblxDm = (String) VtdXmlOperateUtil.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/sblxDm");
        					yjfe = (String) VtdXmlOperateUtil.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/yjfe");
        					sjfe = (String) VtdXmlOperateUtil.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/sjfe");
        					ksny = (String) VtdXmlOperateUtil.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/ksny");
        					zzny = (String) VtdXmlOperateUtil.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/zzny");
	    					// Records whose paid amount sjfe is exactly the string 0.0 are
	    					// skipped, but xh keeps each record's position in the full list.
	    					// Skipping the second of three records therefore gives rows numbered 1
	    					// and 3.
	    					if (!"0.0".equals(sjfe)) {
	    						shbxfdwyzsczsqbBuffer.append("<sqdwyssmx>");
	    						shbxfdwyzsczsqbBuffer.append("<xh>").append(i+1).append("</xh>");
	    						shbxfdwyzsczsqbBuffer.append("<pzxh>").append(lsh).append("</pzxh>");
	    						shbxfdwyzsczsqbBuffer.append("<fkssqq>").append(ksny).append("</fkssqq>");
	    						shbxfdwyzsczsqbBuffer.append("<fkssqz>").append(zzny).append("</fkssqz>");
	    						shbxfdwyzsczsqbBuffer.append("<zsxm>").append(PzUtil.getXmmc("66")).append("</zsxm>");
	    						shbxfdwyzsczsqbBuffer.append("<sbsx>").append("单位").append("</sbsx>");
	    						shbxfdwyzsczsqbBuffer.append("<sksx>").append("正常").append("</sksx>");
	    						shbxfdwyzsczsqbBuffer.append("<ynfje>").append(yjfe).append("</ynfje>");
	    						shbxfdwyzsczsqbBuffer.append("</sqdwyssmx>");
	    					}
        				}
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
        			shbxfdwyzsczsqbBuffer.append("</sqdwyssmxs>");
        			shbxfdwyzsczsqbBuffer.append("<czyy>").append("").append("</czyy>");
        			shbxfdwyzsczsqbBuffer.append("</body>");
        			//固定置空
        			shbxfdwyzsczsqbBuffer.append("<trail>");
        			shbxfdwyzsczsqbBuffer.append("<fddbr>").append("").append("</fddbr>");
        			shbxfdwyzsczsqbBuffer.append("<tbrq>").append("").append("</tbrq>");
        			shbxfdwyzsczsqbBuffer.append("</trail>");
        			shbxfdwyzsczsqbBuffer.append("</shbxfdwyzsczsqb>");
        			shbxfdwyzsczsqbBuffer.append("</taxML>");
            		//拼接规范xml结束
        			ResponseXml = shbxfdwyzsczsqbBuffer.toString();
        		}
        		// Runs for every success code. If the text has no <sqdwyssmx> row, res is forced
        		// false with a current-month message.
        		if(ResponseXml.indexOf("<sqdwyssmx>")==-1){
        			res = false;
        			exmsg = "该单位社保号下没有查询到当月已申报缴款的社保费申报记录！";
        		}
        	}
        }
    	// The success path matches the other loaders: delete and recreate temp and write the built
    	// XML as <form code>_init.xml, with flag true even if a later step throws. On failure, the
    	// collected exmsg, which may be empty, goes to CurrentUser.
    	if(res) {
    		try {
    			rstXml = ResponseXml;
    			flag = true;
				// 判断temp文件夹是否存在
				boolean _flag = FileUtil.getState(EtpConst._temp);
				if(_flag){
					FileUtil.delFolder(EtpConst._temp);
				}
				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(sssxdm);
				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				//把请求返回的xml放到temp文件夹下
				FileUtil.createFolder(EtpConst._temp);
				String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
				FileUtil.stringToFile(rstXml, initFile, null);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}else {
    		flag = false;
    		//接口调用失败
    		CurrentUser.setErrorMsg(exmsg);
    	}
    	return flag;
    }
    
    /**
     * 根据项目名称从接口获取表单初始化信息
     * @param param
     * @return
     */
    public boolean wcjyxmGetInitXMLFromAdapter(String[] param) {
    	String rstXml = "";
    	boolean flag = false; //是否获取到数据，获取到返回true，否则false
    	Map<String, String> paramMap = new HashMap<String, String>();
    	// param[0] is sent as the project name key xmm and param[1] as the matter code; the rest
    	// follows getInitXMLFromService.
    	paramMap.put("xmm", param[0]);
    	paramMap.put("sssx_dm", param[1]);
    	
    	Ws ws = new Ws();
    	boolean res = ws.queryWsInitDataXml(paramMap);
    	if(res) {
    		try {
    			rstXml = ws.getReturnxml();
    			flag = true;
    			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
    			// 判断temp文件夹是否存在
    			boolean _flag = FileUtil.getState(EtpConst._temp);
    			if(_flag){
    				FileUtil.delFolder(EtpConst._temp);
    			}
    			DzbdGl dzbdGl = new DzbdGl();
    			dzbdGl.setGlbm(paramMap.get("sssx_dm"));
    			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
    			//把请求返回的xml放到temp文件夹下
    			FileUtil.createFolder(EtpConst._temp);
    			String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
    			FileUtil.stringToFile(rstXml, initFile, null);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}else {
    		flag = false;
    	}
    	return flag;
    }
    
    /**
     * 方法描述：从接口获取表单初始化信息的xml
     */
    public boolean tjwtkjsGetInitXMLFromAdapter(String sssxdm) {
        String rstXml = "";
        boolean flag = false; 
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("sssx_dm",sssxdm);        
        Ws ws = new Ws();
        boolean res = ws.queryWsInitDataXml(paramMap);
        if(res) {
        		try {
        			rstXml = ws.getReturnxml();
        			flag = true;
        				rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
        				boolean _flag = FileUtil.getState(EtpConst._temp);
        				if(_flag){
        					FileUtil.delFolder(EtpConst._temp);
        				}
        				FileUtil.createFolder(EtpConst._temp);
        				// The file name uses the fixed form code BDA0130012 instead of a database
        				// lookup, so it is the same for every sssxdm passed in.
        				String initFile = EtpConst._temp + EtpConst.FILE_SEP + "BDA0130012" + "_init.xml";
        				FileUtil.stringToFile(rstXml, initFile, null);
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        }else{//调用接口失败
            String tips ="没有符合条件的“申请打印委托扣缴税（费）款账号三方协议书”流水号<br>"+
	               "具体的符合条件如下："+"<br>"+
	               "1、最新提交的“申请打印委托扣缴税（费）款账号三方协议书”且已受理 "+"<br>"+
	               "2、未在“提交委托扣缴税（费）款账号三方协议书”提交过的“申请打印委托扣缴税（费）款账号三方协议书”流水号";           
            CurrentUser.setErrorMsg(tips);
        }
        return flag;
    } 
    
    /**
 	 * 申请打印
 	 */
 	public  boolean sqdyGetInitXMLFromAdapter(String sssxdm) {
         String rstXml = "";
         boolean flag = false; 
 
         Map<String, String> paramMap = new HashMap<String, String>();
         paramMap.put("sssx_dm",sssxdm);
         Ws ws = new Ws();
         boolean res = ws.queryWsInitDataXml(paramMap);
         if(res) {   	
         		try {
         			rstXml = ws.getReturnxml();
         			flag = true;
         			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
         			   // A blank argument leaves flag true without writing any file. A non-empty
         			   // msg element becomes the error text and turns flag false. Only when
         			   // neither applies is the init file written.
         			   if(rstXml.trim().length()>0){
     	            	String tmp  = VtdXmlOperateUtil.parseXmlOneNode(rstXml,"msg");
     	            	if(tmp!=null&&tmp.length()>0){
     	            		flag = false;
     	    				CurrentUser.setErrorMsg(tmp); 
     	            	}else{
     	            		boolean _flag = FileUtil.getState(EtpConst._temp);
             				if(_flag){
             					FileUtil.delFolder(EtpConst._temp);
             				}
             				DzbdGl dzbdGl = new DzbdGl();
         					dzbdGl.setGlbm(paramMap.get("sssx_dm"));
         					DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
             				FileUtil.createFolder(EtpConst._temp);
             				String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
             				FileUtil.stringToFile(rstXml, initFile, null);
     	            	}
     	           }           			
         		} catch (Exception e) {
         			e.printStackTrace();
         		}
         }else{//调用接口失败
        	 flag=false;
         }
         return flag;
     } 
   
 	/***
 	 * 根据传入条件从接口获取表单初始化信息，未查到数据时提示
 	 */
 	public boolean qxwtkjsGetInitXMLFromAdapter(String[] param) {
    	String rstXml = "";
    	boolean flag = false; //是否获取到数据，获取到返回true，否则false
    	Map<String, String> paramMap = new HashMap<String, String>();
    	paramMap.put("qyxysh", param[0]);
    	paramMap.put("sssx_dm", param[1]);
    	// The operation key is sent with the word operation as its value, alongside the agreement
    	// number and matter code.
    	paramMap.put("operation", "operation");
    	
    	Ws ws = new Ws();
    	boolean res = ws.queryWsInitDataXml(paramMap);
    	if(res) {
    		try {
    			rstXml = ws.getReturnxml();
    			flag = true;
    			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
    			// An argument that is empty after trimming means no data: the method returns false
    			// with a fixed message and leaves the temp folder untouched.
    			if("".equals(rstXml.trim())){//未查到数据
    				flag=false;
    				CurrentUser.setErrorMsg("没有查到数据！");
    			}else{
        			// 判断temp文件夹是否存在
        			boolean _flag = FileUtil.getState(EtpConst._temp);
        			if(_flag){
        				FileUtil.delFolder(EtpConst._temp);
        			}
        			DzbdGl dzbdGl = new DzbdGl();
        			dzbdGl.setGlbm(paramMap.get("sssx_dm"));
        			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
        			
        			FileUtil.createFolder(EtpConst._temp);
        			String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
        			FileUtil.stringToFile(rstXml, initFile, null);
    			}    			
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}else {
    		flag = false;
    	}
    	return flag;
	}
  	/***
 	 * 电子发票开具数据补录
 	 */  	
  	public boolean dzfpsjblGetInitXMLFromAdapter(String[] param) {
    	String rstXml = "";
    	boolean flag = false; //是否获取到数据，获取到返回true，否则false
    	Map<String, String> paramMap = new HashMap<String, String>();
    	// param needs five entries in this order: invoicing time from, invoicing time to, invoice
    	// code, invoice number, matter code.
    	paramMap.put("kpsjq", param[0]);
    	paramMap.put("kpsjz", param[1]);
    	paramMap.put("fpdm", param[2]);
    	paramMap.put("fphm", param[3]);
    	paramMap.put("sssx_dm", param[4]);
    	
    	Ws ws = new Ws();
    	boolean res = ws.queryWsInitDataXml(paramMap);
    	if(res) {
    		try {
    			rstXml = ws.getReturnxml();
    			flag = true;
    			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
    			if("".equals(rstXml.trim())){//未查到数据
    				flag=false;
    				CurrentUser.setErrorMsg("没有查到数据！");
    			}else{
        			// 判断temp文件夹是否存在
        			boolean _flag = FileUtil.getState(EtpConst._temp);
        			if(_flag){
        				FileUtil.delFolder(EtpConst._temp);
        			}
        			DzbdGl dzbdGl = new DzbdGl();
        			dzbdGl.setGlbm(paramMap.get("sssx_dm"));
        			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
        			
        			FileUtil.createFolder(EtpConst._temp);
        			String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
        			FileUtil.stringToFile(rstXml, initFile, null);
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}else {
    		flag = false;
    	}
    	return flag;
	}
  	
  	/***
 	 * 从接口获取表单初始化信息，根据返回的序号返回提示信息
 	 */  	
  	public List dqdehtzdeGetInitXMLFromAdapter(String sssxdm) {
    	// The returned list's shape depends on the xh value in the reply. It is empty when the
    	// call fails, when something throws, or when xh is any other value, and in that last case
    	// the init file is written.
    	String rstXmlxx = "";
    	String rstXml = "";
    	String xh = "";
    	List msg = new ArrayList();
    	Map<String, String> paramMap = new HashMap<String, String>();
    	paramMap.put("sssx_dm", sssxdm);
    	
    	Ws ws = new Ws();
    	boolean res = ws.queryWsInitDataXml(paramMap);
    	if(res) {
    		try {
    			 rstXml = ws.getReturnxml();
    			 rstXmlxx = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
    		     xh = (String) VtdXmlOperateUtil.selectByXpath(rstXmlxx, "/taxML/xh");
    		    // xh 1, 3 and 4 give the list [xh, message text]. xh 2 gives [xh, the qsqfxx node
    		    // list, the wsbxx node list].
    		    if("1".equals(xh)){
    		    	msg.add(xh);
    		    	msg.add("您的税务登记状态非正常，请联系税务管理员处理！");
    		    }else if("2".equals(xh)){
    		    	List<VtdSelectResultWrapper> qsqfxxs = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(rstXmlxx, "/taxML/qsqfwsbxx/qsqfxxs/qsqfxx");
    		    	List<VtdSelectResultWrapper> wsbxxs = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(rstXmlxx, "/taxML/qsqfwsbxx/wsbxxs/wsbxx");
    		    	msg.add(xh);
    		    	msg.add(qsqfxxs);
    		    	msg.add(wsbxxs);
    		    }else if("3".equals(xh)){
    		    	msg.add(xh);
    		    	msg.add("只有双定户才能办理该涉税事项！");
    		    }else if("4".equals(xh)){
    		    	msg.add(xh);
    		    	msg.add("您提交过同类申请并且还在审批中，不能重复提交！");
    		    }else{		
        			// 判断temp文件夹是否存在
        			boolean _flag = FileUtil.getState(EtpConst._temp);
        			if(_flag){
        				FileUtil.delFolder(EtpConst._temp);
        			}
        			DzbdGl dzbdGl = new DzbdGl();
        			dzbdGl.setGlbm(paramMap.get("sssx_dm"));
        			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
        			
        			FileUtil.createFolder(EtpConst._temp);
        			String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
        			// The argument payload is written here, as in the other loaders.
        			FileUtil.stringToFile(rstXmlxx, initFile, null);   			
    		    }
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
		return msg;    	
  }
  	
  	/**
     * 方法描述：从接口获取表单初始化信息的xml
     */  	  	
	public boolean qysdshdsqGetInitXMLFromAdapter(String sssxdm) {
		boolean flag = false; // 是否获取到数据，获取到返回true，否则false
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", sssxdm);

		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				String rstXml = ws.getReturnxml();
				flag = true;
				rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
				boolean _flag = FileUtil.getState(EtpConst._temp);

				if (_flag) {
					FileUtil.delFolder(EtpConst._temp);
				}
				FileUtil.createFolder(EtpConst._temp);
				// The file name comes from the QYSDSHDSQ enum's form code, not from the matter
				// code passed in. The method returns res, which is true whenever the call
				// succeeded, even if a later step threw.
				String initFile = EtpConst._temp + EtpConst.FILE_SEP + EtpEnumConst.QYSDSHDSQ.getDzbd() + "_init.xml";
				FileUtil.stringToFile(rstXml, initFile, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
  	
  	/**
     * 方法描述：从接口获取表单初始化信息，接口返回标识控制申请流程
     */  	  	
    public boolean zzyygrzssqGetInitXMLFromAdapter(String sssxdm) {
    	
        String rstXml = "";
        boolean flag = false; 
        
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("sssx_dm",sssxdm);
        Ws ws = new Ws();
        boolean res = ws.queryWsInitDataXml(paramMap);
        if(res) {
        		try {
        			rstXml = ws.getReturnxml();
        			flag = true;
        			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
        			// trim().substring(0) yields the same trimmed text, and the checks below
        			// compare against it.
        			rstXml=rstXml.trim().substring(0);        			
        			// Exactly 1 is rejected with a registration-status message, and anything
        			// starting with 2 is rejected as a non-individual taxpayer. A normal XML
        			// payload starts with < and passes both checks. An empty argument makes
        			// substring(0, 1) throw; the exception is caught, flag stays true and no file
        			// is written.
        			if("1".equals(rstXml.trim())){//通过接口返回标识控制申请流程
        				flag=false;
        				CurrentUser.setErrorMsg("您的税务登记状态非正常，请联系税务管理员处理！");
        			}else if("2".equals(rstXml.trim().substring(0, 1))){
        				flag=false;
        				CurrentUser.setErrorMsg("该纳税人不是个体经营纳税人！");
        			}
        			else{
        				
	        			// 判断temp文件夹是否存在
	        			boolean _flag = FileUtil.getState(EtpConst._temp);
	        			if(_flag){
	        				FileUtil.delFolder(EtpConst._temp);
	        			}
	        			DzbdGl dzbdGl = new DzbdGl();
	        			dzbdGl.setGlbm(paramMap.get("sssx_dm"));
	        			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
	        			
	        			//把请求返回的xml放到temp文件夹下
	        			FileUtil.createFolder(EtpConst._temp);
	        			String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
	        			FileUtil.stringToFile(rstXml, initFile, null);
        			}
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        }else {
            flag = false;
            //接口调用失败
        }
        return flag;
    }  	    	
  /**
   * 方法描述：从接口获取表单初始化信息，接口返回标识控制申请流程
   */  	  	
  public boolean qtszhdsqGetInitXMLFromAdapter(String sssxdm) {
  	
      String rstXml = "";
      boolean flag = false; 
      
      Map<String, String> paramMap = new HashMap<String, String>();
      paramMap.put("sssx_dm",sssxdm);
      Ws ws = new Ws();
      boolean res = ws.queryWsInitDataXml(paramMap);
      if(res) {
      		try {
      			rstXml = ws.getReturnxml();
      			flag = true;
      			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
      			rstXml=rstXml.trim().substring(0);        			
      			// Uses the same scheme with a third code: exact 1, a leading 2 and exact 3 each
      			// set their own message and return false. The leading-2 test runs first, so a
      			// value such as 23 is reported as having no assessment for the tax.
      			if("1".equals(rstXml.trim())){//通过接口返回标识控制申请流程
      				flag=false;
      				CurrentUser.setErrorMsg("您的税务登记状态非正常，请联系税务管理员处理！");
      			}else if("2".equals(rstXml.trim().substring(0, 1))){
      				flag=false;
      				CurrentUser.setErrorMsg("该纳税人没有该税种的核定！");
      			}else if("3".equals(rstXml.trim())){
      				flag=false;
      				CurrentUser.setErrorMsg("您提交过同类申请并且还在审批中，不能重复提交！");
      			}else{      				
	        			// 判断temp文件夹是否存在
	        			boolean _flag = FileUtil.getState(EtpConst._temp);
	        			if(_flag){
	        				FileUtil.delFolder(EtpConst._temp);
	        			}
	        			DzbdGl dzbdGl = new DzbdGl();
	        			dzbdGl.setGlbm(paramMap.get("sssx_dm"));
	        			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
	        			
	        			//把请求返回的xml放到temp文件夹下
	        			FileUtil.createFolder(EtpConst._temp);
	        			String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
	        			FileUtil.stringToFile(rstXml, initFile, null);
      			}
      		} catch (Exception e) {
      			e.printStackTrace();
      		}
      }else {
          flag = false;
          //接口调用失败
      }
      return flag;
  }  	  
  
  	/***
 	 * 个人信息变更接口
  	 * @param param
  	 * @return
 	 */
  	public boolean grxxbgGetInitXMLFromAdapter(String[] param) {
    	String rstXml = "";
    	boolean flag = false; //是否获取到数据，获取到返回true，否则false
    	Map<String, String> paramMap = new HashMap<String, String>();
    	// param needs seven entries in this order: country or region name, ID type name, ID
    	// number, name, English name, birth date, and the matter code.
    	paramMap.put("gjhdqmc", param[0]);
    	paramMap.put("sfzjlxmc", param[1]);
    	paramMap.put("sfzmhm", param[2]);
    	paramMap.put("xm", param[3]);
    	paramMap.put("xm_e", param[4]);
    	paramMap.put("cs_rq", param[5]);
    	paramMap.put("sssx_dm", param[6]);
    	Ws ws = new Ws();
    	boolean res = ws.queryWsInitDataXml(paramMap);
    	if(res) {
    		try {
    			rstXml = ws.getReturnxml();
    			flag = true;
    			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
    			if ("".equals(rstXml.trim())) {//未查到数据
    				flag = false;
    				CurrentUser.setErrorMsg("没有查到数据！");
    			} else {
    				// 判断temp文件夹是否存在
    				boolean _flag = FileUtil.getState(EtpConst._temp);
    				if (_flag) {
    					FileUtil.delFolder(EtpConst._temp);
    				}
    				DzbdGl dzbdGl = new DzbdGl();
    				dzbdGl.setGlbm(paramMap.get("sssx_dm"));
    				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
    				FileUtil.createFolder(EtpConst._temp);
    				String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
    				FileUtil.stringToFile(rstXml, initFile, null);
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	} else {
    		flag = false;
    	}
    	return flag;
    }
  	/***
 	 * 根据登记流水号从接口获取表单初始化信息，接口返回msg时提示
  	 * @param param
  	 * @return
 	 */
  	public boolean bgccqkdjGetInitXMLFromAdapter(String[] param) {
    	String rstXml = "";
    	boolean flag = false; //是否获取到数据，获取到返回true，否则false
    	Map<String, String> paramMap = new HashMap<String, String>();
    	paramMap.put("ccdjlsh", param[0]);
    	paramMap.put("sssx_dm", param[1]);
    	// operate is fixed to cell. The reply is checked as in sqdyGetInitXMLFromAdapter, with a
    	// non-empty msg element becoming the error text.
    	paramMap.put("operate", "cell");
    	Ws ws = new Ws();
    	boolean res = ws.queryWsInitDataXml(paramMap);
    	if(res) {
    		try {
    			rstXml = ws.getReturnxml();
    			flag = true;
    			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
    			if(rstXml.trim().length()>0){
    				String tmp  = VtdXmlOperateUtil.parseXmlOneNode(rstXml, "msg");
    				if(tmp!=null&&tmp.length()>0){
    					flag = false;
    					CurrentUser.setErrorMsg(tmp); 
    				}else{
            			// 判断temp文件夹是否存在
            			boolean _flag = FileUtil.getState(EtpConst._temp);
            			if(_flag){
            				FileUtil.delFolder(EtpConst._temp);
            			}
            			DzbdGl dzbdGl = new DzbdGl();
            			dzbdGl.setGlbm(paramMap.get("sssx_dm"));
            			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
            			
            			FileUtil.createFolder(EtpConst._temp);
            			String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
            			FileUtil.stringToFile(rstXml, initFile, null);
    				}
    			}
    			
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}else {
    		flag = false;
    	}
    	return flag;
	}  	
  	
  	/***
 	 * 根据付款方及代开日期从接口获取表单初始化信息
 	 */
  	public boolean dyzfdkfpGetInitXMLFromAdapter(String[] param) {
    	String rstXml = "";
    	boolean flag = false; //是否获取到数据，获取到返回true，否则false
    	Map<String, String> paramMap = new HashMap<String, String>();
    	// param holds the payer's taxpayer ID, the payer's name, the issue date range from and to,
    	// and the matter code; the user's management organ code is added here.
    	paramMap.put("fkfnsrsbh", param[0]);
    	paramMap.put("fkfmc", param[1]);
    	paramMap.put("dkrqq", param[2]);
    	paramMap.put("dkrqz", param[3]);
    	paramMap.put("sssx_dm", param[4]);
    	paramMap.put("swjg_dm", CurrentUser.get_Fgljgdm());

    	Ws ws = new Ws();
    	boolean res = ws.queryWsInitDataXml(paramMap);
    	if(res) {
    		try {
    			rstXml = ws.getReturnxml();
    			flag = true;
    			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
    			// 判断temp文件夹是否存在
    			boolean _flag = FileUtil.getState(EtpConst._temp);
    			if(_flag){
    				FileUtil.delFolder(EtpConst._temp);
    			}
    			DzbdGl dzbdGl = new DzbdGl();
    			dzbdGl.setGlbm(paramMap.get("sssx_dm"));
    			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
    			//把请求返回的xml放到temp文件夹下
    			FileUtil.createFolder(EtpConst._temp);
    			String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
    			FileUtil.stringToFile(rstXml, initFile, null);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	return flag;
    }
  	
  	/**
     * 方法描述：根据申报类型从接口获取表单初始化信息
     * @param param：申报类型，涉税事项代码
     */  	
	public boolean dqdehdehdGetInitXMLFromAdapter(String[] param) {
		String rstXml = "";
		boolean flag = false; // 是否获取到数据，获取到返回true，否则false
		Map<String, String> paramMap = new HashMap<String, String>();
		// param[0] is the declaration type and param[1] the matter code; the current taxpayer ID
		// is added here.
		paramMap.put("sblx", param[0]);
		paramMap.put("sssx_dm", param[1]);
		paramMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
				boolean _flag = FileUtil.getState(EtpConst._temp);
				if (_flag) {
					FileUtil.delFolder(EtpConst._temp);
				}
				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(paramMap.get("sssx_dm"));
				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				FileUtil.createFolder(EtpConst._temp);
				String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
				FileUtil.stringToFile(rstXml, initFile, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
  	/***
 	 * 根据外出经营证明信息从接口获取表单初始化信息
  	 * @param param
  	 * @return
 	 */
  	public boolean wbnsrjydbydjGetInitXMLFromAdapter(String[] param) {
    	String rstXml = "";
    	boolean flag = false; //是否获取到数据，获取到返回true，否则false
    	Map<String, String> paramMap = new HashMap<String, String>();
    	// param holds the outbound business certificate uuid, the certificate number and the
    	// matter code; the current taxpayer ID is added here.
    	paramMap.put("wcjyzmuuid", param[0]);
    	paramMap.put("wcjyzmbh", param[1]);
    	paramMap.put("sssx_dm", param[2]);
    	paramMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
    	Ws ws = new Ws();
    	boolean res = ws.queryWsInitDataXml(paramMap);
    	if(res) {
    		try {
    			rstXml = ws.getReturnxml();
    			flag = true;
    			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
    			// 判断temp文件夹是否存在
    			boolean _flag = FileUtil.getState(EtpConst._temp);
    			if(_flag){
    				FileUtil.delFolder(EtpConst._temp);
    			}
    			DzbdGl dzbdGl = new DzbdGl();
    			dzbdGl.setGlbm(paramMap.get("sssx_dm"));
    			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
    			//把请求返回的xml放到temp文件夹下
    			FileUtil.createFolder(EtpConst._temp);
    			String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
    			FileUtil.stringToFile(rstXml, initFile, null);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	return flag;
    }

  	/***
  	 * 委托扣缴申请调用接口
  	 * @return
  	 */
  	public boolean sqdywtGetInitXMLFromAdapter(String sssxdm) {
  		String rstXml = "";
  		String returnmessage = "";
  		String rtncode = "";
  		boolean flag = false; // 是否获取到数据，获取到返回true，否则false
  		Map<String, String> paramMap = new HashMap<String, String>();
  		paramMap.put("sssx_dm", sssxdm);
  		paramMap.put("swjg_dm", CurrentUser.get_Fgljgdm());
  		paramMap.put("operation", "add");
  		Ws ws = new Ws();
  		boolean res = ws.queryWsInitDataXml(paramMap);
  		if (res) {
  			try {
  				rstXml = ws.getReturnxml();
  				// flag copies res here, so any successful call returns true even if extraction or
  				// saving later throws.
  				flag = res;
  				rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
  				// 判断temp文件夹是否存在
  				boolean _flag = FileUtil.getState(EtpConst._temp);
  				if (_flag) {
  					FileUtil.delFolder(EtpConst._temp);
  				}
  				DzbdGl dzbdGl = new DzbdGl();
  				dzbdGl.setGlbm(paramMap.get("sssx_dm"));
  				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
  				// 把请求返回的xml放到temp文件夹下
  				FileUtil.createFolder(EtpConst._temp);
  				String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
  				FileUtil.stringToFile(rstXml, initFile, null);
  			} catch (Exception e) {
  				e.printStackTrace();
  			}
  		} else {
  			// A failed call still yields a reply with a return code and a message, and that
  			// message always becomes the error text first.
  			rstXml = ws.getReturnxml();
  			// 解析接口返回码状态，做相应处理
  			try {
				rtncode = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/rtncode");
				returnmessage = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/returnmessage");
	            CurrentUser.setErrorMsg(returnmessage);
				// For return code 99999990 the argument is still saved as the init file, and the
				// error text is replaced by the code itself, while the method still returns false.
				// That error text is what marks this case.
				if("99999990".equals(rtncode)) {
		  			rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
		  			// 判断temp文件夹是否存在
		  			boolean _flag = FileUtil.getState(EtpConst._temp);
		  			if(_flag){
		  				FileUtil.delFolder(EtpConst._temp);
		  			}
		  			DzbdGl dzbdGl = new DzbdGl();
		  			dzbdGl.setGlbm(paramMap.get("sssx_dm"));
		  			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
		  			//把请求返回的xml放到temp文件夹下
		  			FileUtil.createFolder(EtpConst._temp);
		  			String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
		  			FileUtil.stringToFile(rstXml, initFile, null);
		  			CurrentUser.setErrorMsg("99999990");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
  		}
  		return flag;
  	}

  	/***
  	 * 委托扣缴申请修改及删除调用外部接口
  	 * @return
  	 */
  	public String sqdywtModDelGetInitXMLFromAdapter(String sssxdm, String type, String uuid) {
  		String rstXml = "";
  		Map<String, String> paramMap = new HashMap<String, String>();
  		paramMap.put("sssx_dm", sssxdm);
  		paramMap.put("swjg_dm", CurrentUser.get_Fgljgdm());
  		// type is sent as the operation. uuid is added only when it is non-empty, and a null uuid
  		// throws at the length call.
  		paramMap.put("operation", type);
  		if (uuid.length() > 0) {
  			paramMap.put("uuid", uuid);
  		}
  		Ws ws = new Ws();
  		boolean res = ws.queryWsInitDataXml(paramMap);
  		if (res) {
  			try {
  				rstXml = ws.getReturnxml();
  				rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
  			} catch (Exception e) {
  				e.printStackTrace();
  			}
  		}
  		// 判断temp文件夹是否存在
		boolean _flag = FileUtil.getState(EtpConst._temp);
		if (_flag) {
			FileUtil.delFolder(EtpConst._temp);
		}
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(paramMap.get("sssx_dm"));
		DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
		// 把请求返回的xml放到temp文件夹下
		FileUtil.createFolder(EtpConst._temp);
		String initFile = EtpConst._temp + EtpConst.FILE_SEP + db.getDzbdbm() + "_init.xml";
		FileUtil.stringToFile(rstXml, initFile, null);
  		return rstXml;
  	}

	public String dzbdDropListData(String sssxdm) {
		String jsonStr = "";
		// Only matter code SXA061010001 produces data: the levy items for the current registration
		// number as of the server date, serialised to JSON. Every other code gives an empty
		// string.
		if("SXA061010001".equals(sssxdm)){
			Map<String,String> param = new HashMap<String,String>();
			param.put("djxh", CurrentUser.get_Djxh());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			param.put("systemdate", sdf.format(CurrentUser.get_ServerDate()));			
			List<CodeVo> zsxmList = SpringBeanManager.wsCodeTableService.queryZsxmByDjxh(param);
			jsonStr = JsonUtil.listToJson(zsxmList);
		}
		return jsonStr;
	}

	// 递归调用，将叶子节点的路径及文本放入集合
    public void recursion(Element rootEle, HashMap<String, String> initMap) {
        // Leaf elements store their text under dom4j's getPath, which has no position indexes, so
        // siblings with the same name share one key and the last one wins. For
        // <a><b>1</b><b>2</b></a> the map gets /a/b=2. Text of non-leaf elements and all
        // attributes are not recorded.
        if (rootEle.elements().size() == 0) {
            initMap.put(rootEle.getPath(), rootEle.getText());
        } else {
            for (int i = 0; i < rootEle.elements().size(); i++) {
                recursion((Element)rootEle.elements().get(i), initMap);
            }
        }
    }

    /**
     * 方法描述：解析映射信息
     * @param mappingMsg
     * @return
     */
    public HashMap<String, String> resolvingHtmlBindrefs(String mappingMsg) {
        HashMap<String, String> bindrefMap = new HashMap<String, String>();
        try {
            Document doc = DocumentHelper.parseText(mappingMsg);
            Element rootEle = doc.getRootElement();
            // Each direct child maps its ref attribute to its ui attribute. A duplicate ref keeps
            // the last ui, and a missing attribute gives a null key or value. Malformed text is
            // logged and an empty map is returned.
            for (Element ele : (List<Element>)rootEle.elements()) {
                bindrefMap.put(ele.attributeValue("ref"), ele.attributeValue("ui"));
            }
        } catch (DocumentException e) {
            log.info("类：WsCllDzbdFileUtil 方法：resolvingHtmlBindrefs 解析映射信息失败，原因：" + e.getMessage());
        }
        return bindrefMap;
    }

    /**
     * Builds the same leaf-path map as resolvingInitXml, but parses it from a string; malformed
     * text is logged and gives an empty map.
     */
    public HashMap<String, String> resolvingMessageXml(String message) {
        HashMap<String, String> messageMap = new HashMap<String, String>();
        try {
            // 获取Document对象
            Document doc = DocumentHelper.parseText(message);
            Element rootEle = doc.getRootElement();
            this.recursion(rootEle, messageMap);
        } catch (DocumentException e) {
            log.info("类：WsCllDzbdFileUtil 方法：resolvingMessageXml 解析映射信息失败，原因：" + e.getMessage());
        }
        return messageMap;
    }

    public void dzbdRead(String filePath) throws Exception{ //本地文件读取并写入数据库
        // The first call builds a Spring context from the classpath configs and keeps it for
        // later calls; the service is looked up there.
        if (factory == null) {
            factory=new ClassPathXmlApplicationContext(
                    "classpath:com/mitetia/biz/config/applicationContext-*.xml");
        }
        // The service is fetched again on every call and stored in the public field.
        dzbdGlService = (DzbdGlService) factory.getBean("dzbdGlService");//获取bean
        DzbdGl dzbdGl = new DzbdGl();
        DzbdflzlGl dzbdflzl = new DzbdflzlGl();
        ConfigParser parse = new ConfigParser();
        // Every form property is read as a string from the config that ConfigParser builds from
        // filePath.
        Map<String,String> map = parse.viewXML(filePath);
        try {
            dzbdGl.setDzbdbm(map.get("dzbdbm")); //编码
            dzbdGl.setBbh(map.get("bbh")); //版本号
            dzbdGl.setGlbm(map.get("glbm")); //关联代码
            dzbdGl.setDzbdmc(map.get("dzbdmc")); //表单名称
            dzbdGl.setJdlx(map.get("jdlx")); //节点类型

            // The four templates are stored as the bytes of their strings in the platform charset.
            // A missing entry throws here, is caught below and logged as a failure before anything
            // is inserted.
            dzbdGl.setBbys(map.get("cllmb").getBytes()); //Cell 模板
            dzbdGl.setPdfmb(map.get("pdfmb").getBytes()); //pdf 模板
            dzbdGl.setXmlmb(map.get("xmlmb").getBytes()); //Xml 模板
            dzbdGl.setXmlgs(map.get("xmlgs").getBytes());//xml格式化文件
            String excel = map.get("excelmb");
            // The Excel template is optional: if it is absent or is the literal text null, the
            // field is left unset.
            if(excel !=null && !"null".equals(excel)){
                dzbdGl.setExcelmb(excel.getBytes());//Excel 模板
            }
            Calendar g=Calendar.getInstance();//创建Calendar类对象
            SimpleDateFormat s=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // The start date is today and the end date one year later. Both pass through
            // yyyy-MM-dd text, so only the day is kept.
            dzbdGl.setQyrq(DateUtil.toDate(s.format(g.getTime()))); //启用日期
            g.add(Calendar.YEAR, 1);
            String d =s.format(g.getTime());
            dzbdGl.setSxrq(DateUtil.toDate(d)); //失效日期
            dzbdGl.setLx(map.get("lx")); //类型
            dzbdGl.setGxbz(map.get("gxbz")); //更新标志
            dzbdGl.setZxbz(map.get("zxbz"));
            dzbdGl.setIsinitdata(map.get("initbz")); //是否初始化
            dzbdGl.setXybz("1"); //有效标志

            //附列资料
            dzbdflzl.setDzbdbm(dzbdGl.getDzbdbm());//编码
            dzbdflzl.setFlzlbm(map.get("flzlbm"));//附列资料编码
            dzbdflzl.setFlzlmc(map.get("flzlmc"));//附列资料名称
            dzbdflzl.setBlbz(map.get("blbz"));//必录标志
            dzbdflzl.setFlzllx(map.get("flzllx"));//附列资料类型
            dzbdflzl.setXybz("1");//有效标志
            dzbdflzl.setGgbz(map.get("ggbz"));


            // 1 电子表单信息表中增加该表单
            dzbdGlService.addDzbdxx(dzbdGl);
            // 2 电子表单附列资料表中增加关联信息
            try {
                // A failure adding the attachment record is logged on its own and does not stop
                // the success log, because the form row is already inserted by then.
                dzbdGlService.addDzbdFlzl(dzbdflzl);
            } catch (Exception e) {
                log.info("添加电子表单附报资料失败！");
            }
            log.info(filePath+"   "+"成功！");
        } catch (Exception e) {
            log.info( "   失败,原因："+e.getMessage());
        }
    }
    
    public void manipulatePdf(String pdfModel,String xmldata,String path) throws IOException, DocumentException,com.itextpdf.text.DocumentException  { //生成pdf文件
    	
        PdfReader reader = null;
        PdfStamper stamper = null;        
        try {
			//读取xml填充pdf
			reader = new PdfReader(pdfModel);
			// The stamper writes to path, and closing it in finally completes the output file.
			stamper = new PdfStamper(reader, new FileOutputStream(path));
			AcroFields form = stamper.getAcroFields();
			//读取xml数据作为填充数据
			XfaForm xfa = form.getXfa();
			// Loads the XML file as the form's XFA data, which fills the template's fields.
			xfa.fillXfaForm(new FileInputStream(xmldata));
		} catch (Exception e) {
			// A failure before close is only logged, but the declared exceptions can still come
			// from closing the stamper.
			log.error("根据PDF模版以及XML数据文件生成PDF文件失败，原因："+e.getMessage());
		}finally{
			if (stamper != null) {
				stamper.close();
			}
		}
	}
    
    public void InputStreamPdf(String pdfModel,InputStream xmldata,String path) throws IOException, DocumentException,com.itextpdf.text.DocumentException  { //生成pdf文件
    	
    	PdfReader reader = null;
    	PdfStamper stamper = null;        
    	try {
    		//读取xml填充pdf
    		reader = new PdfReader(pdfModel);
    		stamper = new PdfStamper(reader, new FileOutputStream(path));
    		AcroFields form = stamper.getAcroFields();
    		//读取xml数据作为填充数据
    		XfaForm xfa = form.getXfa();
    		// Works like manipulatePdf, but the data comes from a caller-supplied stream, which
    		// this method does not close.
    		xfa.fillXfaForm(xmldata);
    	} catch (Exception e) {
    		e.printStackTrace();
    		log.error("根据PDF模版以及XML数据文件生成PDF文件失败，原因："+e.getMessage());
    	}finally{
    		if (stamper != null) {
    			stamper.close();
    		}
    	}
    }
    
    public String getPdfContent(String  pdfString){//从pdf读取xml
    	String xml="";
    	ByteArrayOutputStream bao=null;
    	PdfReader reader = null;
    	try {                    		
    		bao = new ByteArrayOutputStream();
    		// The input is the whole PDF encoded as base64 text.
    		byte[] content = Base64Util.getFromBase64Str(pdfString);
    		reader = new PdfReader(content);
    		XfaForm xfa = new XfaForm(reader);
    		Node node = xfa.getDatasetsNode();
    		NodeList list = node.getChildNodes();
    		// Takes the first child of the datasets node's first child and serialises only that
    		// subtree as UTF-8 text.
    		node = list.item(0).getFirstChild();
    		Transformer tf = TransformerFactory.newInstance().newTransformer();
    		tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    		tf.transform(new DOMSource(node),new StreamResult(bao));
    		xml = bao.toString("UTF-8");	
    	}catch(Exception e){
    		e.printStackTrace();
    		// Any failure is logged, and the method returns an empty string.
    		log.error("从PDF中获取xml失败："+e.getMessage());
    	}finally{
    		try {
    			bao.close();
    		} catch (IOException e) {
    			e.printStackTrace();
    			log.error("关闭流异常："+e.getMessage());
    		}
    		if (reader != null) {
    			reader.close();
    		}
    	}
    	return xml;
    }

    //通过Map对象构造Bean对象的方法
    public static <T> T mapToBean(Map beanMap,Class<T> cls) throws Exception{
    	// cls needs an accessible no-argument constructor.
    	T obj = cls.newInstance();
    	//获取cls的声明的属性
    	Field[] fields = cls.getDeclaredFields();
    	// Every field declared directly on cls needs a bean getter and setter, or
    	// PropertyDescriptor throws and the whole conversion fails. Inherited fields are not set.
    	for(Field field : fields){
    		String fieldName = field.getName();
    		PropertyDescriptor pd = new PropertyDescriptor(fieldName,cls);
    		Method setMethod = pd.getWriteMethod();
    		// Map values are passed unconverted, so each value's type must match the setter's
    		// parameter. Null or absent keys leave the field at its default.
    		if (beanMap.get(fieldName) != null) {
    			setMethod.invoke(obj, beanMap.get(fieldName));
    		}
    	}
    	return obj;
    }
    //通过List<Map<String,Object>>构造Bean对象列表
    public static <T> List listMapToListBean( List<Map<String,Object>> listMap,Class<T> cls) throws Exception{
    	List<T> retList = new ArrayList<T>();
    	// Keeps the list order. The first map that fails stops the conversion, and its exception
    	// propagates to the caller.
    	for (Map map : listMap){
    		T t = mapToBean(map, cls);
    		retList.add(t);
    	}
    	return retList;
    }

	public static void main(String[] args) throws Exception {
		List lt=new ArrayList();
		// Builds one map with seven string keys and runs it through listMapToListBean for
		// Zffpyxxx.
		Map<String,String> beanMap = new HashMap<String, String>();
		beanMap.put("ywjzbh", "1");
		beanMap.put("xmbh", "2");
		beanMap.put("xmmc", "3");
		beanMap.put("zgswksfj", "4");
		beanMap.put("yxqxz", "5");
		beanMap.put("wcjyzmuuid", "6");
		beanMap.put("bydjuuid", "7");
		lt.add(beanMap);
		listMapToListBean(lt, Zffpyxxx.class);
	}

    public String getInitDoc() {
        return initDoc;
    }

    public static String get_pre() {
        // Returns the form code of the last form that dzbdFileInit matched in any instance, or
        // null before any match.
        return _pre;
    }

    public String getReturnXml() {
        return returnXml;
    }

    public void setReturnXml(String returnXml) {
        this.returnXml = returnXml;
    }

}
