package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.dom4j.Element;
import org.eclipse.swt.ole.win32.Variant;

public class BDPublicMethod implements BDEvent{
	/**
	 * Keyed by message field name. Values come straight from CurrentUser and may be null, which
	 * HashMap accepts.
	 */
	Map currentmap = new HashMap();
	//将当前用户信息按报文字段名放入currentmap
	public void putCurrentusertomap() {
		currentmap.put("sssxdm", CurrentUser.getSssxdm());
		currentmap.put("cwbbsssxdm", CurrentUser.getCwbbsssxdm());
		currentmap.put("email", CurrentUser.get_Email());
		currentmap.put("yhbh", CurrentUser.get_Yhbh());
		currentmap.put("nsrsbh", CurrentUser.get_Nsrsbh());

		currentmap.put("nsrmc", CurrentUser.get_Nsrmc());
		currentmap.put("dlmc", CurrentUser.get_Dlmc());
		currentmap.put("password", CurrentUser.get_Password());
		currentmap.put("jsbm", CurrentUser.get_Jsbm());
		currentmap.put("gsdjXh", CurrentUser.get_GsdjXh());
		currentmap.put("dsdjXh", CurrentUser.get_DsdjXh());

		currentmap.put("djxh", CurrentUser.get_Djxh());
		currentmap.put("sbrq", CurrentUser.get_Sbrq());
		currentmap.put("rqQ", CurrentUser.get_RqQ());
		currentmap.put("rqZ", CurrentUser.get_RqZ());

		currentmap.put("hydm", CurrentUser.get_Hydm());
		currentmap.put("hymc", CurrentUser.get_Hymc());
		currentmap.put("djzclxdm", CurrentUser.get_Djzclxdm());
		currentmap.put("djzclxmc", CurrentUser.get_Djzclxmc());
		currentmap.put("khyh", CurrentUser.get_Khyh());

		currentmap.put("yhzh", CurrentUser.get_Yhzh());
		currentmap.put("cwbb_nsqx", CurrentUser.get_cwbb_nsqx());
		currentmap.put("frxm", CurrentUser.get_Frxm());
		currentmap.put("frsfzjhm", CurrentUser.get_Frsfzjhm());
		currentmap.put("cwrymc", CurrentUser.get_Cwrymc());

		currentmap.put("zcdz", CurrentUser.get_Zcdz());
		currentmap.put("yydz", CurrentUser.get_Yydz());
		currentmap.put("ssglydm", CurrentUser.get_Ssglydm());
		currentmap.put("dwlsgxdm", CurrentUser.get_Dwlsgxdm());
		currentmap.put("dwlsgxmc", CurrentUser.get_Dwlsgxmc());
		
		currentmap.put("jdxzdm", CurrentUser.get_Jdxzdm());
		currentmap.put("zzhbs", CurrentUser.get_Zzhbs());
		currentmap.put("yzpzzldm", CurrentUser.get_Yzpzzldm());
		
		currentmap.put("userType", CurrentUser.get_UserType());
		currentmap.put("manCertificateType",	CurrentUser.get_ManCertificateType());
		
		currentmap.put("CAUser", CurrentUser.get_CAUser());
		
		currentmap.put("rylxmc", CurrentUser.get_Rylxmc());
		
		currentmap.put("xzqhdm", CurrentUser.get_Xzqhdm());//登记注册地行政区划代码
		currentmap.put("hdXzqhdm", CurrentUser.get_hdXzqhdm());
		currentmap.put("nsqj", CurrentUser.get_Nsqj());
		currentmap.put("sdqj", CurrentUser.get_Sdqj());
		
		currentmap.put("gljgdm", CurrentUser.get_Gljgdm());//管理机关代码
		currentmap.put("gljg", CurrentUser.get_Gljg());//管理机关
		currentmap.put("djgljgdm", CurrentUser.get_Djgljgdm());//登记管理机关代码
		currentmap.put("djgljg", CurrentUser.get_Djgljg());
		
		currentmap.put("zsjgdm", CurrentUser.get_Zsjgdm());//征收机关代码
		currentmap.put("zsjg", CurrentUser.get_Zsjg());//征收机关
		currentmap.put("djzsjgdm", CurrentUser.get_Djzsjgdm());//登记征收机关代码
		currentmap.put("djzsjg", CurrentUser.get_Djzsjg());
		
		currentmap.put("sbfsdm", CurrentUser.get_Sbfsdm());//申报方式代码
		currentmap.put("jkfsdm", CurrentUser.get_Jkfsdm());//缴款方式代码
		
		currentmap.put("lxdh", CurrentUser.get_Lxdh());//联系电话
		currentmap.put("zcdzyb", CurrentUser.get_Zcdzyb());//注册地址邮编
		currentmap.put("jjhyfldm", CurrentUser.get_Jjhyfldm());//经济行业分类代码	  	
		
		currentmap.put("jjlxdm", CurrentUser.get_Jjlxdm());//经济类型代码
		currentmap.put("cwbblx", CurrentUser.get_Cwbblx());
		currentmap.put("sbqx", CurrentUser.getSbqx());
		currentmap.put("jkqx", CurrentUser.getJkqx());
		currentmap.put("ryzs", CurrentUser.getRyzs());
		
		currentmap.put("wljyywxm", CurrentUser.get_wljyywxm());
		
		currentmap.put("sbjkqx", CurrentUser.getSbjkqx());
		//企业类型
		currentmap.put("qylx", CurrentUser.get_Qylx());
		
		currentmap.put("qysdsBBH", CurrentUser.get_qysdsBBH());
 		currentmap.put("qysdsYjs", CurrentUser.get_qysdsYjs());
 		currentmap.put("is_isXxwl", CurrentUser.is_isXxwl());
 		currentmap.put("is_isXxwl_FB", CurrentUser.is_isXxwl_FB());			
		
		//是否显示小微企业减免配置表
 		currentmap.put("sfxsxwqyjm", CurrentUser.get_sfxsxwqyjm());
 		
 		currentmap.put("zhsbxm", CurrentUser.get_zhsbxm());
 		
 		currentmap.put("yhdrdatnr", CurrentUser.getYhdrdatnr());
 		currentmap.put("yhdrdatnrStr", CurrentUser.getYhdrdatnrStr());
 		currentmap.put("gssbfs", CurrentUser.getGssbfs());
 		currentmap.put("cwbbsbfs", CurrentUser.getCwbbsbfs());
 		currentmap.put("sbfsbfs", CurrentUser.getSbfsbfs());
 		currentmap.put("fhdsbfs", CurrentUser.getFhdsbfs());
 		currentmap.put("gsckmxbj", CurrentUser.getGsckmxbj());
 		
 		currentmap.put("sfWjdc", CurrentUser.getSfWjdc());
 		
 		//是否是税务局更新提交标志
 		currentmap.put("gsssbtjbz", CurrentUser.getGsssbtjbz());
 		
 		//是否使用智慧税务工具
 		currentmap.put("sfzhBtnUsing", CurrentUser.getSfzhBtnUsing());
 		
 		// [是否开启](网上申报)项
 		currentmap.put("isOpenWs", CurrentUser.isOpenWs());
 		
 		// 电子申报[是否开启]【插卡读证】项
 		currentmap.put("isOpenCkdy", CurrentUser.isOpenCkdy());
 		
 		currentmap.put("etpname", CurrentUser.get_Etpname());
 		currentmap.put("isNewVersion", CurrentUser.isNewVersion());
 		currentmap.put("appname", CurrentUser.get_Appname());
 		currentmap.put("appversion", CurrentUser.get_Appversion());
 		currentmap.put("resversion", CurrentUser.get_Resversion());
 		currentmap.put("nsrztDm", CurrentUser.get_NsrztDm());
 		currentmap.put("qyxz", CurrentUser.get_Qyxz());
 		currentmap.put("qyclrq", CurrentUser.get_Qyclrq());
 		currentmap.put("nsqxdm", CurrentUser.get_nsqxdm());
 		currentmap.put("sbqxdm", CurrentUser.get_sbqxdm());
 		currentmap.put("jkqxdm", CurrentUser.get_jkqxdm());
 		currentmap.put("isQyglz", CurrentUser.isQyglz());
 		currentmap.put("yjfsdm", CurrentUser.get_yjfsdm());
 		currentmap.put("jyfw", CurrentUser.get_Jyfw());		
 		currentmap.put("txm", CurrentUser.get_Txm());
 		
 		currentmap.put("sssqlsh", CurrentUser.get_Sssqlsh());
 		currentmap.put("rylxbm", CurrentUser.get_Rylxbm());
 		currentmap.put("zjlxbm", CurrentUser.get_Zjlxbm());
 		currentmap.put("sfzmhm", CurrentUser.get_Sfzmhm());
 		
 		currentmap.put("yhyddh", CurrentUser.get_Yhyddh());
 		currentmap.put("yhdz", CurrentUser.get_Yhdz());
 		currentmap.put("sjtbbz", CurrentUser.getSjtbbz());
 		currentmap.put("caktsj", CurrentUser.getCaktsj());
 		
 		//当前用户是否签订电子办税须知
 		currentmap.put("isQdDzbsxy", CurrentUser.isQdDzbsxy());
 		currentmap.put("dzbsxyBh", CurrentUser.getDzbsxyBh());
 		
 		currentmap.put("yztpl", CurrentUser.getYztpl());
 		currentmap.put("vtype", CurrentUser.getVtype());
 		
 		currentmap.put("cshdrsx", CurrentUser.get_Cshdrsx());
 		currentmap.put("zzjgdm", CurrentUser.get_Zzjgdm());
 		currentmap.put("zgy", CurrentUser.get_Zgy());
 		currentmap.put("sjjydzxx", CurrentUser.get_Sjjydzxx());
 		currentmap.put("sjjydzxzqyjDm", CurrentUser.get_SjjydzxzqyjDm());
 		currentmap.put("sjjydzyzbm", CurrentUser.get_Sjjydzyzbm());
 		currentmap.put("swdjzt", CurrentUser.get_Swdjzt());
 		// Many keys below repeat an earlier value under another message field name, so one user
 		// field fills every template field that shares its meaning. A HashMap keeps only the last
 		// put for a key, so later lines win.
 		currentmap.put("ssqq", CurrentUser.get_RqQ());
 		currentmap.put("ssqz", CurrentUser.get_RqZ());
 		currentmap.put("nsrqz", CurrentUser.get_Nsrmc());
 		currentmap.put("bzdw", CurrentUser.get_Nsrmc());
 		currentmap.put("jfdwmc", CurrentUser.get_Nsrmc());
 		currentmap.put("tbrq", CurrentUser.get_Sbrq());
 		currentmap.put("nsrrq", CurrentUser.get_Sbrq());
 		currentmap.put("kjzgrq", CurrentUser.get_Sbrq());	
 		currentmap.put("nsjbrrq", CurrentUser.get_Sbrq());
 		currentmap.put("sqrq", CurrentUser.get_Sbrq());
 		currentmap.put("bbrq", CurrentUser.get_Sbrq());
 		currentmap.put("fddbrrq", CurrentUser.get_Sbrq());
		// This overwrites the earlier "gljgdm" entry, so the key ends up holding the authority
		// name from get_Gljg() rather than the code from get_Gljgdm().
		currentmap.put("gljgdm", CurrentUser.get_Gljg());
		currentmap.put("swgljg", CurrentUser.get_Gljg());
 		currentmap.put("ryzs", CurrentUser.getRyzs());
 		currentmap.put("nsrbm", CurrentUser.getNsrbm());
 		currentmap.put("kjywrnsrbm", CurrentUser.getNsrbm());
 		currentmap.put("nsbm", CurrentUser.getNsrbm());
 		
 		currentmap.put("tel", CurrentUser.get_Lxdh());
 		currentmap.put("dh", CurrentUser.get_Lxdh());
 		
 		currentmap.put("sjjydz", CurrentUser.get_Yydz());
 		currentmap.put("scjjdz", CurrentUser.get_Yydz());
 		currentmap.put("zh", CurrentUser.get_Yhzh());//纳税人-银行账号
 		
 		currentmap.put("frdb", CurrentUser.get_Frxm());//法人代表
 		currentmap.put("fddbr", CurrentUser.get_Frxm());
 		currentmap.put("fddbrqz", CurrentUser.get_Frxm());
 		
 		currentmap.put("jbr", CurrentUser.get_Dlmc());
 		currentmap.put("lxr", CurrentUser.get_Dlmc());
 		currentmap.put("sblxr", CurrentUser.get_Dlmc());
 		
 		currentmap.put("sfzjhm", CurrentUser.get_Frsfzjhm());//身份证件号码
 		currentmap.put("frsfzhm", CurrentUser.get_Frsfzjhm());

 		currentmap.put("nsrswdjh", CurrentUser.get_Nsrsbh());
 		
 		currentmap.put("zgdsjg", CurrentUser.get_Djgljg());//主管地税机关
 		
 		currentmap.put("zcdzyzbm", CurrentUser.get_Zcdzyb());//注册地址邮政编码

 		currentmap.put("zclx", CurrentUser.get_Djzclxmc());//注册类型

 		currentmap.put("sshy", CurrentUser.get_Hymc());//所属行业
 		
 		// This overwrites the earlier "zzjgdm" entry, so the key ends up holding the taxpayer
 		// identification number rather than get_Zzjgdm().
 		currentmap.put("zzjgdm", CurrentUser.get_Nsrsbh());//组织机构代码
 		
 		currentmap.put("zcdzxzqyjdm", CurrentUser.get_Xzqhdm());//注册地址行政区域代码	

 		currentmap.put("sdswgljg", CurrentUser.get_Djgljg());//省地税管理机构
 			

 		currentmap.put("gz", CurrentUser.getYztpl());
 		
 		currentmap.put("swglry", CurrentUser.get_Zgy());//税务管理员
 		 		
 		currentmap.put("sjjydzxx", CurrentUser.get_Sjjydzxx());//经营地址
 		currentmap.put("sjjydzxzqyjdm", CurrentUser.get_SjjydzxzqyjDm());//经营地址行政区域代码
 		currentmap.put("sjjydzyzbm", CurrentUser.get_Sjjydzyzbm());//邮政编码
 		currentmap.put("swdjzt", CurrentUser.get_Swdjzt());//电子税务局税务登记状态
 		currentmap.put("swdjzt", CurrentUser.get_Swdjzt());
 		
 		
 		//代开发票 
 		currentmap.put("skfnsrbm", CurrentUser.getNsrbm());//收款方纳税人编码 
 		currentmap.put("skfmc", CurrentUser.get_Nsrmc());//收款方名称 
 		currentmap.put("skfdz", CurrentUser.get_Zcdz());//收款方地址 
 		currentmap.put("skfzjlx", CurrentUser.get_Frsfzjlx());//收款方证件类型 
 		currentmap.put("skfzjhm", CurrentUser.get_Frsfzjhm());//收款方证件号码 
 		currentmap.put("skfsjhm", CurrentUser.get_Fryddh());//收款方手机号码
		
	}
	//2、生成xpath对应的模板
		
		String sheetname = "";
		@SuppressWarnings("unchecked")
		public void putXpathMap(Element sbbroot, Map xpathmap, ArrayList dthidlist) {
			
			ArrayList<Leaf> elements = (ArrayList<Leaf>)sbbroot.elements();
			if("head".equals(sbbroot.getName()) || "body".equals(sbbroot.getName())){
				sheetname = sbbroot.getParent().getName();
			}else if(sbbroot.getName().toUpperCase().contains("NSRXXFORM")){
				sheetname = sbbroot.getParent().getName();
			}  
			String cellsname ="";
			// If several entries share the same bwname, the last match wins. cellsname is
			// recomputed for every element, not inherited from the parent call.
			if(dthidlist.size()>0){
				for(int m = 0;m<dthidlist.size();m++){
					HashMap mapdth = (HashMap) dthidlist.get(m);
					String bwname = (String) mapdth.get("bwname");
					if(sheetname.equals(bwname))
					cellsname = (String) mapdth.get("cellsname");
				}
			}
			// Only leaves get an entry. Non-leaf elements only recurse.
			if(!elements.isEmpty()){           
				Iterator it = elements.iterator();  
				while(it.hasNext()){	
				Element elem = (Element) it.next();
					putXpathMap(elem,xpathmap,dthidlist);
				}
				return;
			}                 	   
			//获取xpath	   
				    
			String xpath = sbbroot.getPath();  				                               
			String content = sbbroot.getTextTrim();                        				       
			String name = sbbroot.getName(); 
			//bwmc对应name	    
			Element e = sbbroot.getParent();
			// Keys are formed by plain concatenation. For example, sheet "A", cells "B" and leaf
			// "c" give "ABc". Different splits can therefore produce the same key, and the later
			// put wins.
			if(cellsname.equals(e.getName())){
				xpathmap.put(sheetname.concat(cellsname.concat(name)),xpath);
			}else{
				// This reads the grandparent, so a leaf whose parent is the document root would
				// have a null grandparent here.
				if("publicHead".equals(e.getName()) ||"privateHead".equals(e.getName())||
						"publicHead".equals(e.getParent().getName()) || "privateHead".equals(e.getParent().getName())){
				xpathmap.put(sheetname.concat("Head".concat(name)),xpath);
				}else{
					String flag = "']/*[name()='";
					ArrayList<String> list = new ArrayList<String>();
					// chag is expected to split the path on the name() step marker so that index 1
					// is the message name. A path with fewer than two parts makes list.get(1)
					// throw IndexOutOfBoundsException.
					chag(list, xpath,flag);
						String bwname = list.get(1);
					
						if(sheetname.equals(bwname)){
						xpathmap.put(sheetname.concat(name),xpath);
					}		  
				}
			}	     
			
		}
	
	//3、根据模板填值	
		
		public void getElement(Element sbbroot, Element gzele, String cellName,int row,int col ,int sheet,String hthname,ArrayList hdhlist)
		{    
			ArrayList<Leaf> elements = (ArrayList<Leaf>)sbbroot.elements();
			if(!elements.isEmpty()){                         
				Iterator it = elements.iterator();  
				while(it.hasNext()){	                 
					Element elem = (Element) it.next();
					if (elem.getName().toUpperCase().contains("NSRXXFORM") || "publicHead".equals(elem.getName())||"privateHead".equals(elem.getName())) {
						Iterator ita = elem.elements().iterator();
						while (ita.hasNext()) {
							Element elema = (Element) ita.next();
							if(elema.elements().isEmpty()){
								String bwname = 	(String)elema.getName();
								String bwstr =CurrentUser.getValueByXmlElement(elema.getName());
								if(bwstr == null)
									bwstr = "";
									elema.setText(bwstr);
							}else{
								 Iterator itb = elema.elements().iterator();
									while(itb.hasNext()){
										 Element elemb = (Element) itb.next();
										 String bwname = 	(String)elemb.getName();
										 String bwstr =CurrentUser.getValueByXmlElement(elemb.getName());
										if(bwstr == null)
												bwstr = "";
											elemb.setText(bwstr);
									 }
						    }
						}
					}
					getElement(elem,gzele,cellName,row,col,sheet,hthname,hdhlist);
				}
				return;
			}                 	
			//xpath	   
			String xpath = sbbroot.getPath();                                  
			String content = sbbroot.getTextTrim();                        				       
			String name = sbbroot.getName(); 
			//bwmc对应name	    
			Element e = sbbroot.getParent();
			// Leaves under the hthname element are skipped and left for other handling.
			if(hthname.equals(e.getName())){
				return;
			}
			if(cellName.equals(name)){            	
				Variant sjcol = new Variant(col);
				Variant sjrow = new Variant(row);
				Variant sjsheet = new Variant(sheet);
				// Every entry in hdhlist rewrites the same leaf, so only the last entry's result
				// remains. rowend, colstart, colend and the other parsed values are read but do
				// not affect the result. Any missing or non-numeric string here makes
				// Integer.valueOf throw.
				if(hdhlist.size()>0){                                       
					for(int z = 0;z<hdhlist.size();z++){
						HashMap map = (HashMap) hdhlist.get(z);
						String hdhname = (String) map.get("cellsname");
						String bwname = (String) map.get("bwname");
						int srow = Integer.valueOf((String) map.get("rowstart"));
						int erow = Integer.valueOf((String) map.get("rowend"));
						int scol = Integer.valueOf((String) map.get("colstart"));
						int ecol = Integer.valueOf((String) map.get("colend"));
						int dthid = Integer.valueOf((String) map.get("dthid"));
						// Rows after the entry's start row are shifted down by dthid, which is the
						// number of inserted rows. For example, row 7 with rowstart 5 and dthid 3
						// reads row 10.
						if(row>srow){
							sjrow = new Variant(row+dthid);
							Variant[] sjvariant = new Variant[]{sjcol,sjrow,sjsheet};
							String cellvalue = doMethod("GetCellString",sjvariant).getString();
							Variant[] variant = new Variant[]{sjcol,sjrow,sjsheet};
							int type = doMethod("GetCellNumType",variant).getInt();
							// Numeric types 1 and 5 turn an empty cell into "0", so those fields
							// never send empty text.
							if(type==1 || type==5){
								if("".equals(cellvalue)){
									cellvalue = "0";
								}	
							}
							sbbroot.setText(cellvalue);
						}else{
							sjrow = new Variant(row);
							Variant[] sjvariant = new Variant[]{sjcol,sjrow,sjsheet};
							String cellvalue = doMethod("GetCellString",sjvariant).getString();
							Variant[] variant = new Variant[]{sjcol,sjrow,sjsheet};
							int type = doMethod("GetCellNumType",variant).getInt();
							if(type==1 || type==5){
								if("".equals(cellvalue)){
									cellvalue = "0";
								}	
							}
							sbbroot.setText(cellvalue);
						}
					}
				}else{
					sjrow = new Variant(row);
					Variant[] sjvariant = new Variant[]{sjcol,sjrow,sjsheet};
					String cellvalue = doMethod("GetCellString",sjvariant).getString();
					Variant[] variant = new Variant[]{sjcol,sjrow,sjsheet};
					int type = doMethod("GetCellNumType",variant).getInt();
					if(type==1 || type==5){
						if("".equals(cellvalue)){
							cellvalue = "0";
						}	
					}
					sbbroot.setText(cellvalue);
				}
				return;
			}                   	    
		}
		/*
		 * 找到名为cellsName且所属报文为bwname的元素，在其父元素下追加dthid个同名元素，并复制它的子元素名
		 */
		public void setDhdElement(Element sbbroot, String cellsName,int dthid,String bwname){ 
			
			ArrayList<Leaf> elements = (ArrayList<Leaf>)sbbroot.elements();
			if(!elements.isEmpty()){                         
				Iterator it = elements.iterator();  
				while(it.hasNext()){	                
					Element elem = (Element) it.next();
					//获取xpath	   
				    
					String xpath = elem.getPath(); 
					String flag = "']/*[name()='";
					ArrayList<String> list = new ArrayList<String>();
					// Same path split as in putXpathMap. index 1 must exist, or list.get(1)
					// throws.
					chag(list, xpath,flag);
						String bwname1 = list.get(1);
					
					if(cellsName.equals(elem.getName()) &&bwname1.equals(bwname)){
						int count = dthid;
						Element e = elem.getParent();
						for(int z=0;z<count;z++){
							Iterator ita = elem.elements().iterator();
							// Adding to the parent does not touch elem's own child list, which
							// keeps the iterator in the loop above valid. The parent's list does
							// grow, but the loop breaks right after.
							Element added = e.addElement(elem.getName());
							while(ita.hasNext()){
								Element elema = (Element) ita.next();	                
								Element left = added.addElement(elema.getName());
							}	                           
							
						}
						break;
					}
					setDhdElement(elem,cellsName,dthid,bwname);
				}
			}
		}
		
		
	}
