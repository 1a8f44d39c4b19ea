/*
 * Rebuilds a tax-return XML document held in the inherited bwXML field from a parsed service
 * response, then hands the result to generatePdf. qygssb first calls callSbbEJB and only on
 * success parses eaiSbbXML into a Root. It reads header properties from that Root, replaces the
 * publicHead and trail nodes through VtdXmlOperateUtil, and then splices qyxx rows from the first
 * array list and tzz rows from the second into bwXML by cutting and joining strings. Each step
 * reads the bwXML left by the step before, so their order matters.
 */
package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.ListVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.Properties;
import com.mitetia.etp.gui.pzmanage.gddseaivo.Root;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;

import craky.componentc.JCLabel;

import java.util.List;

public class ScjysdtzzgrsdsndsbBcpz extends AbstractBcpzService{
	public ScjysdtzzgrsdsndsbBcpz(BcpzVO vo, JCLabel tip) {
		super(vo, tip);
	}
	
	/**
	 * Returns false straight away, leaving bwXML unchanged, when callSbbEJB reports failure.
	 * Otherwise it returns whatever generatePdf returns for the rewritten XML. Parse and string
	 * errors propagate as exceptions.
	 */
	public boolean qygssb() throws Exception{
		boolean flag = this.callSbbEJB();
		ListVO lst = null;
		List lstTmp = null;
		if(flag){
			Root root = Root.parse(eaiSbbXML);
			Properties properties = root.getProperties();
			// Every cell goes through toStr, so an absent property is written as an empty element
			// rather than the text "null". sbrq is reused below as the filing date in both the
			// header and the trail.
			String gljgdm = toStr(properties.getCell("gljgdm"));
			String sbrq = toStr(properties.getCell("sbrq"));
			String nsrbm = toStr(properties.getCell("nsrbm"));
			String ssqq = toStr(properties.getCell("ssqq"));
			String ssqz =toStr(properties.getCell("ssqz"));
			
			StringBuilder sb = null;
			sb = new StringBuilder("<publicHead>")
			.append("<tbrq>").append(sbrq)
			.append("</tbrq>").append("<sblsh>")
			.append(vo.getSblsh()).append("</sblsh>")
			.append("<sssq>")
			.append("<rqQ>").append(ssqq).append("</rqQ>")
			.append("<rqZ>").append(ssqz).append("</rqZ>")
			.append("</sssq>")
			.append("<nsrsbh>").append(toStr(CurrentUser.get_Nsrsbh())).append("</nsrsbh>")
			.append("<nsrbm>").append(nsrbm).append("</nsrbm>")
			.append("<gljg>").append(toStr(vo.getGljg())).append("</gljg>")
			.append("<nsrmc>").append(toStr(CurrentUser.get_Nsrmc())).append("</nsrmc>")
			.append("<khyh>").append(toStr(CurrentUser.get_Khyh())).append("</khyh>")
			.append("<yhzh>").append(toStr(CurrentUser.get_Yhzh())).append("</yhzh>")
			.append("</publicHead>");
			// The existing publicHead is removed before the new one is inserted under head, so the
			// new node takes its place rather than sitting beside an old copy.
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbScjysdtzzgrsdsndsb/head/publicHead");
			bwXML = VtdXmlOperateUtil.insertNoteToInputXml(bwXML, sb.toString(), "/taxML/sbbScjysdtzzgrsdsndsb/head");
			
			// All three signer date fields take sbrq. The agent fields and the swjgfk block are
			// written as empty elements.
			sb = new StringBuilder("<trail>")
			.append("<nsrqz>").append(toStr(CurrentUser.get_Nsrmc())).append("</nsrqz>")
			.append("<nsrrq>").append(sbrq).append("</nsrrq>")
			.append("<cwrymc>").append(toStr(CurrentUser.get_Cwrymc())).append("</cwrymc>")
			.append("<kjzgrq>").append(sbrq).append("</kjzgrq>")
			.append("<dlmc>").append(toStr(CurrentUser.get_Dlmc())).append("</dlmc>")
			.append("<nsjbrrq>").append(sbrq).append("</nsjbrrq>")
			.append("<dlrxm>").append("</dlrxm>")
			.append("<dlrrq>").append("</dlrrq>")
			.append("<dljbr>").append("</dljbr>")
			.append("<dljbrrq>").append("</dljbrrq>")
			.append("<swjgfk><slr></slr><slrq></slrq><lrr></lrr><lrrq></lrrq></swjgfk>")
			.append("</trail>");
			
			// The trail is removed and re-inserted as a child of the root sbbScjysdtzzgrsdsndsb
			// element itself, not under head.
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbScjysdtzzgrsdsndsb/trail");
			bwXML = VtdXmlOperateUtil.insertNoteToInputXml(bwXML,sb.toString(), "/taxML/sbbScjysdtzzgrsdsndsb");
			
			// The first array list supplies the qyxx rows. The second is handled separately below
			// and works on the bwXML this block produces.
			if(root!=null && root.getArrayLists().size() > 0){
				lst = root.getArrayLists().get(0);
				if(lst!=null && lst.getVos()!=null){
					lstTmp = lst.getVos();
					VO vo = null;
					// The splice keeps everything before the first "<qyxx>", appends freshly built
					// rows, then resumes at "<tzzs>", so every old qyxx element in between is
					// dropped. For "<h/><qyxx>old</qyxx><tzzs>..." the prefix is "<h/>". bwXML
					// must contain both tags with "<qyxx>" first; if a tag is missing, indexOf
					// gives -1 and substring throws StringIndexOutOfBoundsException.
					StringBuilder strBd = new StringBuilder(bwXML.substring(0, bwXML.indexOf("<qyxx>")));
					for(int j=0;j<lstTmp.size();j++){
						vo = (VO)lstTmp.get(j);
						
						// Source cell names differ from the element names they fill, for example
						// srzeje goes to srze and scjysdje goes to qyjnstzhdscjyse. A change to
						// either side must keep this pairing.
						String srze = toStr(vo.getCell("srzeje"));
						String cb = toStr(vo.getCell("cbje"));
						String fysj = toStr(vo.getCell("fyjsjje"));
						String yywzc = toStr(vo.getCell("yywzcje"));
						String qylrze = toStr(vo.getCell("qylrzeje"));
						String nstzzje = toStr(vo.getCell("nstzzjeje"));
						String cggdbzkcdxm = toStr(vo.getCell("cggdbzkcdxmje"));
						String cyrygzzc = toStr(vo.getCell("cyrygzzcje"));
						String zgflf = toStr(vo.getCell("zgflfje"));
						String zgjyjf = toStr(vo.getCell("zgjyjfje"));
						String ghjf = toStr(vo.getCell("ghjfje"));
						String lxzc = toStr(vo.getCell("lxzcje"));
						String ggf = toStr(vo.getCell("ggfje"));
						String ywzdf = toStr(vo.getCell("ywzdfje"));
						String jyhgysyjz = toStr(vo.getCell("jyhgysyjzje"));
						String tqzjf = toStr(vo.getCell("tqzjfje"));
						String wxzctx = toStr(vo.getCell("wxzctxje"));
						// The qtqykcfyhjsje cell is read here for cggdbzkcdxmqt, and again in the
						// investor loop for cqtqyqddscjysdhjs.
						String cggdbzkcdxmqt = toStr(vo.getCell("qtqykcfyhjsje"));
						String bxxkcdxm = toStr(vo.getCell("byxkcdxmje"));
						String zbxzc = toStr(vo.getCell("zbxzcje"));
						String wxzcsrkfzc = toStr(vo.getCell("wxzcsrkfzcje"));
						String wfjyfkhbmscwss = toStr(vo.getCell("wfjyfkbmscwssje"));
						String ssznjfjfk = toStr(vo.getCell("ssznjfjfkje"));
						String zqsgsspc = toStr(vo.getCell("zqsgsspcje"));
						String fjyhgyjz = toStr(vo.getCell("fjyhgysyjzje"));
						String gzzzzc = toStr(vo.getCell("gzzzzcje"));
						String jtdgzzbj = toStr(vo.getCell("jtdgzzbjje"));
						String tzzdgz = toStr(vo.getCell("tzzgzje"));
						String ysrwgdzc = toStr(vo.getCell("ysrwgzcje"));
						String yssyxm = toStr(vo.getCell("yssyxmje"));
						String sjyssy = toStr(vo.getCell("sjyssyje"));
						String wjyssy = toStr(vo.getCell("wjyssyje"));
						String nstzjse = toStr(vo.getCell("nstzjseje"));
						String mbks = toStr(vo.getCell("mbksje"));
						String gkqlxsr = toStr(vo.getCell("gkjlxsrje"));
						String tzzbzfykce = toStr(vo.getCell("fykceje"));
						String qt = toStr(vo.getCell("qtje"));
						String qyjnstzhdscjyse = toStr(vo.getCell("scjysdje"));
						String npjzgrs = toStr(vo.getCell("npjzgrssl"));
						String gzze = toStr(vo.getCell("gzzeje"));
						// tzrs is written as an empty element, and the blhj element is emitted
						// empty as a literal.
						String tzrs = "";
						String blhj = "";
						
						
						// Each VO produces one qyxx element, in list order. An empty list leaves
						// no qyxx at all between the prefix and the tzzs section.
						strBd.append("<qyxx>")
						.append("<srze>").append(srze).append("</srze>")
						.append("<cb>").append(cb).append("</cb>")
						.append("<fysj>").append(fysj).append("</fysj>")
						.append("<yywzc>").append(yywzc).append("</yywzc>")
						.append("<qylrze>").append(qylrze).append("</qylrze>")
						.append("<nstzzje>").append(nstzzje).append("</nstzzje>")
						.append("<cggdbzkcdxm>").append(cggdbzkcdxm).append("</cggdbzkcdxm>")
						.append("<cyrygzzc>").append(cyrygzzc).append("</cyrygzzc>")
						.append("<zgflf>").append(zgflf).append("</zgflf>")
						.append("<zgjyjf>").append(zgjyjf).append("</zgjyjf>")
						.append("<ghjf>").append(ghjf).append("</ghjf>")
						.append("<lxzc>").append(lxzc).append("</lxzc>")
						.append("<ggf>").append(ggf).append("</ggf>")
						.append("<ywzdf>").append(ywzdf).append("</ywzdf>")
						.append("<jyhgysyjz>").append(jyhgysyjz).append("</jyhgysyjz>")
						.append("<tqzjf>").append(tqzjf).append("</tqzjf>")
						.append("<wxzctx>").append(wxzctx).append("</wxzctx>")
						.append("<cggdbzkcdxmqt>").append(cggdbzkcdxmqt).append("</cggdbzkcdxmqt>")
						.append("<bxxkcdxm>").append(bxxkcdxm).append("</bxxkcdxm>")
						.append("<zbxzc>").append(zbxzc).append("</zbxzc>")
						.append("<wxzcsrkfzc>").append(wxzcsrkfzc).append("</wxzcsrkfzc>")
						.append("<wfjyfkhbmscwss>").append(wfjyfkhbmscwss).append("</wfjyfkhbmscwss>")
						.append("<ssznjfjfk>").append(ssznjfjfk).append("</ssznjfjfk>")
						.append("<zqsgsspc>").append(zqsgsspc).append("</zqsgsspc>")
						.append("<fjyhgyjz>").append(fjyhgyjz).append("</fjyhgyjz>")
						.append("<gzzzzc>").append(gzzzzc).append("</gzzzzc>")
						.append("<jtdgzzbj>").append(jtdgzzbj).append("</jtdgzzbj>")
						.append("<tzzdgz>").append(tzzdgz).append("</tzzdgz>")
						.append("<ysrwgdzc>").append(ysrwgdzc).append("</ysrwgdzc>")
						.append("<yssyxm>").append(yssyxm).append("</yssyxm>")
						.append("<sjyssy>").append(sjyssy).append("</sjyssy>")
						.append("<wjyssy>").append(wjyssy).append("</wjyssy>")
						.append("<nstzjse>").append(nstzjse).append("</nstzjse>")
						.append("<mbks>").append(mbks).append("</mbks>")
						.append("<gkqlxsr>").append(gkqlxsr).append("</gkqlxsr>")
						.append("<tzzbzfykce>").append(tzzbzfykce).append("</tzzbzfykce>")
						.append("<qt>").append(qt).append("</qt>")
						.append("<qyjnstzhdscjyse>").append(qyjnstzhdscjyse).append("</qyjnstzhdscjyse>")
						.append("<npjzgrs>").append(npjzgrs).append("</npjzgrs>")
						.append("<gzze>").append(gzze).append("</gzze>")
						.append("<tzrs>").append(tzrs).append("</tzrs>")
						.append("<blhj>").append("</blhj>").append("</qyxx>");
					}
					// The suffix starts at the opening tzzs tag, so the tzzs section is kept
					// unchanged for the second pass.
					strBd.append(bwXML.substring(bwXML.indexOf("<tzzs>"), bwXML.length()));
					bwXML = strBd.toString();
				}
				if(root.getArrayLists().size() > 1){
					lst = root.getArrayLists().get(1);
					if(lst!=null && lst.getVos()!=null){
						// indexOf("<tzz>") cannot match "<tzzs>", because the character after
						// "tzz" must be ">". The prefix therefore runs up to the first investor
						// entry. Together with the suffix taken from "</tzzs>", this replaces
						// every existing tzz element inside tzzs.
						StringBuilder strBd = new StringBuilder(bwXML.substring(0, bwXML.indexOf("<tzz>")));
						lstTmp = lst.getVos();
						VO vo = null;
						for(int j=0;j<lstTmp.size();j++){
							vo = (VO)lstTmp.get(j);
							String gj = toStr(vo.getCell("gj"));
							String nsgrnbm = toStr(vo.getCell("nsgrnbm"));
							String sfzmlb = toStr(vo.getCell("sfzmlb"));
							String tzzxm = toStr(vo.getCell("tzzxm"));
							String tzbl = toStr(vo.getCell("tzbl"));
							String sfzmhm = toStr(vo.getCell("sfzmhm"));
							// zgswjg is not read from the row; every investor gets the header's
							// gljgdm value.
							String zgswjg = gljgdm;
							String jnstzhdscjyse = toStr(vo.getCell("scjysdje"));
							String hhfpbl = toStr(vo.getCell("fpszbl"));
							String ynssde = toStr(vo.getCell("jsje"));
							String sysl = toStr(vo.getCell("sl"));
							String sskcs = toStr(vo.getCell("sskcs"));
							String ynsdse = toStr(vo.getCell("yingnseje"));
							String jwsdybjse = toStr(vo.getCell("jwsdybjseje"));
							String jmgrsdse = toStr(vo.getCell("jmje"));
							String yjrksdse = toStr(vo.getCell("yjrksdseje"));
							String qcwsbsdse = toStr(vo.getCell("qcwjsdseje"));
							String sjysbsdse = toStr(vo.getCell("yinseje"));
							String kdjse = toStr(vo.getCell("djje"));
							String qmybtsdse = toStr(vo.getCell("bqybtseje"));
							// These two values and the three inside the nested loop go through
							// toStr, so a missing cell is appended as an empty element.
							String qtqyykcdtzzbzfykcehjs = toStr(vo.getCell("qtscjysdseje"));
							String cqtqyqddscjysdhjs = toStr(vo.getCell("qtqykcfyhjsje"));
							// This total is always written empty, after the nested tzqys block.
							String hjcqtqyqddscjysdhjs = "";
							strBd.append("<tzz>")
							.append("<gj>").append(gj).append("</gj>")
							.append("<nsgrnbm>").append(nsgrnbm).append("</nsgrnbm>")
							.append("<sfzmlb>").append(sfzmlb).append("</sfzmlb>")
							.append("<tzzxm>").append(tzzxm).append("</tzzxm>")
							.append("<tzbl>").append(tzbl).append("</tzbl>")
							.append("<sfzmhm>").append(sfzmhm).append("</sfzmhm>")
							.append("<zgswjg>").append(zgswjg).append("</zgswjg>")
							.append("<jnstzhdscjyse>").append(jnstzhdscjyse).append("</jnstzhdscjyse>")
							.append("<hhfpbl>").append(hhfpbl).append("</hhfpbl>")
							.append("<ynssde>").append(ynssde).append("</ynssde>")
							.append("<sysl>").append(sysl).append("</sysl>")
							.append("<sskcs>").append(sskcs).append("</sskcs>")
							.append("<ynsdse>").append(ynsdse).append("</ynsdse>")
							.append("<jwsdybjse>").append(jwsdybjse).append("</jwsdybjse>")
							.append("<jmgrsdse>").append(jmgrsdse).append("</jmgrsdse>")
							.append("<yjrksdse>").append(yjrksdse).append("</yjrksdse>")
							.append("<qcwsbsdse>").append(qcwsbsdse).append("</qcwsbsdse>")
							.append("<sjysbsdse>").append(sjysbsdse).append("</sjysbsdse>")
							.append("<kdjse>").append(kdjse).append("</kdjse>")
							.append("<qmybtsdse>").append(qmybtsdse).append("</qmybtsdse>")
							.append("<qtqyykcdtzzbzfykcehjs>").append(qtqyykcdtzzbzfykcehjs).append("</qtqyykcdtzzbzfykcehjs>")
							.append("<cqtqyqddscjysdhjs>").append(cqtqyqddscjysdhjs).append("</cqtqyqddscjysdhjs>");
							// Only the first nested array list of each investor VO is used for the
							// tzqy entries. The tzqys wrapper is written only when that list and
							// its vos are non-null; an empty vos list yields "<tzqys></tzqys>".
							List tempList = vo.getArrayLists();
							if(tempList!=null&&tempList.size()>0){
								ListVO grTzxxList = (ListVO)tempList.get(0);
								if(grTzxxList!=null&&grTzxxList.getVos()!=null){
									strBd.append("<tzqys>");
									List voList = grTzxxList.getVos();
									VO tempvo = null;
									for(int i=0;i<voList.size();i++){
										tempvo = (VO)voList.get(i);
										String tzyhmc = toStr(tempvo.getCell("tzqymc"));
										String tzyhnsbm = toStr(tempvo.getCell("tzqynsrbm"));
										String cqyqddscjysd = toStr(tempvo.getCell("scjysdeje"));
										// xh is the 1-based position in the nested list, so the
										// third entry gets 3.
										strBd.append("<tzqy>")
										.append("<xh>").append(i+1).append("</xh>")
										.append("<tzyhmc>").append(tzyhmc).append("</tzyhmc>")
										.append("<tzyhnsbm>").append(tzyhnsbm).append("</tzyhnsbm>")
										.append("<cqyqddscjysd>").append(cqyqddscjysd).append("</cqyqddscjysd>")
										.append("</tzqy>");
									}
									strBd.append("</tzqys>");
								}
							}
							// This element and the closing tzz tag are appended after the optional
							// tzqys block, so they close each investor entry whether or not it has
							// nested entries.
							strBd.append("<hjcqtqyqddscjysdhjs>").append(hjcqtqyqddscjysdhjs).append("</hjcqtqyqddscjysdhjs>");
							strBd.append("</tzz>");
						}
						// The suffix starts at the closing tzzs tag, so the rebuilt investor
						// entries stay inside tzzs and the rest of the document follows unchanged.
						strBd.append(bwXML.substring(bwXML.indexOf("</tzzs>"), bwXML.length()));
						bwXML = strBd.toString();
					}
				}
			}
			
			// flag is overwritten here, so the method's result now reflects PDF generation rather
			// than the earlier service call.
			flag = generatePdf(bwXML);
		}
		return flag;
	}
	
	/**
	 * A null becomes "", and any other object is converted with toString and trimmed, so " 12.50 "
	 * becomes "12.50". A whitespace-only value becomes "".
	 */
	public static String toStr(Object obj) {
		return obj == null ? "" : obj.toString().trim();
	}
}
