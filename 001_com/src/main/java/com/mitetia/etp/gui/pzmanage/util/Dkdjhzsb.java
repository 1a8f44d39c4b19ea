/*
 * Produces a PDF for a declaration record. Once callSbbEJB reports success, the inherited
 * eaiSbbXML reply is parsed into a Root. Its first array list becomes mxxx detail rows with three
 * running totals. These rows are wrapped with header fields from vo and CurrentUser and a trail
 * block into a taxML string, which is handed to generatePdf. getPdfXml is only reached after
 * callSbbEJB returns true, and it reads the reply, the vo dates and the vo serial number.
 */
package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.ExactitudeCalculate;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.ListVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.pzmanage.gddseaivo.Root;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.exception.EaiVoException;

import craky.componentc.JCLabel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Dkdjhzsb extends AbstractBcpzService {

	public Dkdjhzsb(BcpzVO vo, JCLabel tip) {
		super(vo, tip);
	}

	@Override
	public boolean execute() throws Exception {
		boolean res = false;
		boolean callejb = callSbbEJB();
		if (callejb) {
			generatePdf(getPdfXml());
			res = true;
		}
		return res;
	}

	private String getPdfXml() {
		StringBuffer sb = new StringBuffer();
		try {
			// Parse failures are caught below and rethrown as unchecked exceptions, so no partial
			// XML is returned.
			Root root = Root.parse(eaiSbbXML);
			root.getProperties();
			String gljgdm = StringUtils.trimToEmpty(vo.getGljgdm());
			String sbrq = StringUtils.trimToEmpty(vo.getSbrq());
			String nsrbm = StringUtils.trimToEmpty(CurrentUser.getNsrbm());
			String ssqq = vo.getSfssrqq();
			String ssqz = vo.getSfssrqz();
			String zcdz = CurrentUser.get_Zcdz();
			String djzclxmc = CurrentUser.get_Djzclxmc();
			String lxdh = CurrentUser.get_Lxdh();
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><taxML cnName=\"代扣代缴汇总申报\" name=\"dkdjhzsb\" version=\"V1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xsi:type=\"dkdjhzsb\">");
			sb.append("<dkdjhzsb><head><publicHead>");
			sb.append("<nsrbm>" + nsrbm + "</nsrbm>");
			// The header gljgdm element carries the value PzUtil.getSwjgmc returns for the code,
			// while each detail row below carries the trimmed code itself.
			sb.append("<gljgdm>" + PzUtil.getSwjgmc(gljgdm) + "</gljgdm>");
			sb.append("<nsrmc>" + StringUtils.trimToEmpty(CurrentUser.get_Nsrmc()) + "</nsrmc>");
			sb.append("<nsrsbh>" + StringUtils.trimToEmpty(CurrentUser.get_Nsrsbh()) + "</nsrsbh>");
			sb.append("<ssqq>" + ssqq + "</ssqq>");
			sb.append("<ssqz>" + ssqz + "</ssqz>");
			sb.append("<sblsh>" + vo.getSblsh() + "</sblsh>");
			sb.append("<tbrq>" + sbrq + "</tbrq>");
			sb.append("<zcdz>" + zcdz + "</zcdz>");
			sb.append("<djzclxmc>" + djzclxmc + "</djzclxmc>");
			sb.append("<khyh>" + StringUtils.trimToEmpty(CurrentUser.get_Khyh()) + "</khyh>");
			sb.append("<yhzh>" + StringUtils.trimToEmpty(CurrentUser.get_Yhzh()) + "</yhzh>");
			sb.append("<lxdh>" + lxdh + "</lxdh>");
			sb.append("</publicHead></head>");

			ListVO lst = root.getFirstArrayList();
			List lstTmp = null;
			// With no first list, a null vo list or an empty one, both mxxxs and hjxx are left out
			// and the trail follows the head directly.
			if ((lst != null) && (lst.getVos() != null) && (!lst.getVos().isEmpty())) {
				sb.append("<mxxxs>");
				lstTmp = lst.getVos();
				double ydzskjehjxx = 0;
				double sdzskjehjxx = 0;
				double dzhsslhjxx = 0;
				for (int j = 0; j < lstTmp.size(); j++) {
					VO tvo = (VO) lstTmp.get(j);
					sb.append("<mxxx>");
					// xh is the zero-based loop index, so the first row is numbered 0.
					sb.append("<xh>" + j + "</xh>");
					// The zsxmdm, zspmdm and zclxdm elements hold the values looked up by PzUtil,
					// not the raw codes; getPmmc is given the zsxmdm code as well as the zspmdm
					// code.
					String zsxmmc = PzUtil.getXmmc(StringUtils.trimToEmpty(tvo.getCell("zsxmdm")));
					String zspmmc = PzUtil.getPmmc(StringUtils.trimToEmpty(tvo.getCell("zsxmdm")),
							StringUtils.trimToEmpty(tvo.getCell("zspmdm")));
					String zclxmc = PzUtil.getZclxmc(StringUtils.trimToEmpty(tvo.getCell("zclxdm")));
					sb.append("<gljgdm>" + gljgdm + "</gljgdm>");
					sb.append("<zsxmdm>" + zsxmmc + "</zsxmdm>");
					sb.append("<zspmdm>" + zspmmc + "</zspmdm>");
					sb.append("<zclxdm>" + zclxmc + "</zclxdm>");
					sb.append("<gmjjhydm>" + StringUtils.trimToEmpty(tvo.getCell("gmjjhydm")) + "</gmjjhydm>");
					sb.append("<lsgxdm>" + StringUtils.trimToEmpty(tvo.getCell("lsgxdm")) + "</lsgxdm>");
					sb.append("<jsje>" + StringUtils.trimToEmpty(tvo.getCell("jsje")) + "</jsje>");
					
					// The cell text goes through BigDecimal and back to double, so "12.50" is
					// written as 12.5. An empty or non-numeric cell throws NumberFormatException,
					// which none of the catch blocks below handle, so it escapes execute.
					double ydzskje = new BigDecimal(StringUtils.trimToEmpty(tvo.getCell("ydzskje"))).doubleValue();
					sb.append("<ydzskje>" + ydzskje + "</ydzskje>");
					
					double sdzskje = new BigDecimal(StringUtils.trimToEmpty(tvo.getCell("sdzskje"))).doubleValue();
					sb.append("<sdzskje>" + sdzskje + "</sdzskje>");
					
					double dzhssl = new BigDecimal(StringUtils.trimToEmpty(tvo.getCell("dzhssl"))).doubleValue();
					sb.append("<dzhssl>" + dzhssl + "</dzhssl>");
					sb.append("</mxxx>");
					// Each total is replaced by ExactitudeCalculate.addMany of the running value
					// and this row's value; the three results fill hjxx after the loop.
					ydzskjehjxx = ExactitudeCalculate.addMany(new double[]{ydzskjehjxx,ydzskje});
					sdzskjehjxx = ExactitudeCalculate.addMany(new double[]{sdzskjehjxx,sdzskje});
					dzhsslhjxx = ExactitudeCalculate.addMany(new double[]{dzhsslhjxx,dzhssl});
				}
				sb.append("</mxxxs>");
				sb.append("<hjxx>");
				sb.append("<ydzskjehjxx>" + ydzskjehjxx + "</ydzskjehjxx>");
				sb.append("<sdzskjehjxx>" + sdzskjehjxx + "</sdzskjehjxx>");
				sb.append("<dzhsslhjxx>" + dzhsslhjxx + "</dzhsslhjxx>");
				sb.append("</hjxx>");
			}
			// Only cwrymc is turned from null into an empty string; dlmc and the vo filing date
			// are concatenated exactly as returned.
			sb.append("<trail><fddbr></fddbr><!--受托单位负责人-->"
					+ "<cwrymc>"+ (CurrentUser.get_Cwrymc()==null?"":CurrentUser.get_Cwrymc())+"</cwrymc><!--会计主管-->"
					+ "<dlmc>"+CurrentUser.get_Dlmc()+"</dlmc><!--办税人员-->"
					+ "<nsjbrrq>"+vo.getSbrq()+"</nsjbrrq><!--报送日期日期-->"
					+ "<dlrxm></dlrxm><!--代理人-->"
					+ "<dlrrq></dlrrq><!--代理人签字日期-->"
					+ "<dljbr></dljbr><!--代理经办人-->"
					+ "<dljbrrq></dljbrrq><!--代理经办人签字日期-->"
					+ "<swjgfk><!--税务机关反馈-->"
					+ "<slr></slr><!--接收人-->"
					+ "<slrq></slrq><!--收到报表日期-->"
					+ "</swjgfk>"
					+ "</trail>");
			sb.append("</dkdjhzsb></taxML>");
			
			System.out.println(sb.toString());
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		} catch (EaiVoException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}
}
