package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZHZHXX;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.dkdsdzsksxfsq.WsdkdsdzsksxfsqInit;
import com.mitetia.etp.gui.ws.newws.fpjx.WsfpjxInit;
import com.mitetia.etp.gui.ws.newws.gzzysb.WsgzzysbInit;
import com.mitetia.etp.gui.ws.newws.hznsqyxxba.WsHznsqyxxbaInit;
import com.mitetia.etp.gui.ws.newws.jcfzch.WsjcfzchInit;
import com.mitetia.etp.gui.ws.newws.qysdshdsq.WsQysdshdsqInit;
import com.mitetia.etp.gui.ws.newws.sdhtfy.WsSdhtyInit;
import com.mitetia.etp.gui.ws.newws.sfjtksq.WsSfjtksqInit;
import com.mitetia.etp.gui.ws.newws.ssjmba.SsjmbaInit;
import com.mitetia.etp.gui.ws.newws.ssjmba.SsjmsqInit;
import com.mitetia.etp.gui.ws.newws.swzjgs.WsswzjgsInit;
import com.mitetia.etp.gui.ws.newws.tdxmdj.WstdxmdjInit;
import com.mitetia.etp.gui.ws.newws.tyjdfpdk.WstyjdfpdkInit;
import com.mitetia.etp.gui.ws.newws.wbnsrjydbydj.WswbnsrjydbydjInit;
import com.mitetia.etp.gui.ws.newws.wcjyhdqksb.WswcjyhdqksbInit;
import com.mitetia.etp.gui.ws.newws.wcjyhdzm.WswcjyhdzmInit;
import com.mitetia.etp.gui.ws.newws.wcjyhdzmhx.WswcjyhdzmhxInit;
import com.mitetia.etp.gui.ws.newws.wtdzxysqd.WswtdzxysqdInit;
import com.mitetia.etp.gui.ws.newws.yzybdwmcfpbasq.WsYzybdwmcfpbasqInit;
import com.mitetia.etp.gui.ws.newws.zjzbf.WsswzjzbfInit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.Variant;

public class WsCllPostProcess {
	private CellPanel cellPane;
	private OleControlSite controlSite;
	private OleAutomation oleAutomation;
	private WsCllFrame frame;
	
	private WsCllBDPublicMethod wsmethod;
	public static WsCllPostProcess wspost;

	public WsCllPostProcess(CellPanel cellPane) {
		this.cellPane = cellPane;
		this.controlSite = cellPane.controlSite;
		this.oleAutomation = cellPane.oleAutomation;
		this.wspost = this;
	}

	public void init(String ywgnbm, String sssqlsh) {
		// The init XML is read from the temp folder as "<ywgnbm>_init.xml". Every branch below
		// parses this string, so a missing file gives whatever FileUtil returns, and the XPath
		// calls fail inside their try blocks.
		String xml = FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP + ywgnbm + "_init.xml", null);
		// Branches are tested in order and only the first match runs. Equality checks come before
		// the contains-based lists so exact codes are not captured by a broader substring match.
		if ("BDA0130009".equals(ywgnbm)) {
			new WsjcfzchInit(cellPane).wsInit(xml);
		} else if (EtpEnumConst.FPJX.getDzbd().equals(ywgnbm)) {
			new WsfpjxInit(cellPane).wsInit(xml);
		} else if (EtpEnumConst.SWZJGS.getDzbd().equals(ywgnbm)) {
			new WsswzjgsInit(cellPane).wsInit(xml);
		} else if (EtpEnumConst.ZJZBF.getDzbd().equals(ywgnbm)) {
			new WsswzjzbfInit(cellPane).wsInit(xml);
		} else if (EtpEnumConst.GZZYDNYXFMWY.getDzbd().equals(ywgnbm)) {
			new WsgzzysbInit(cellPane).wsInit(xml);
		} else if (EtpEnumConst.SDHTY.getDzbd().equals(ywgnbm)) {
			new WsSdhtyInit(cellPane).wsInit(xml);
		} else if (EtpEnumConst.SFJTKSQ.getDzbd().equals(ywgnbm)) {
			new WsSfjtksqInit(cellPane).wsInit(xml);
		} else if (EtpEnumConst.HZNSQYXXBA.getDzbd().equals(ywgnbm)) {
			new WsHznsqyxxbaInit(cellPane).wsInit(xml);
		} else if ("BDA0130001".equals(ywgnbm)) {
			StringBuilder hyflstr = new StringBuilder();
			StringBuilder jfdwstr = new StringBuilder();
			StringBuilder sbjgstr = new StringBuilder();

			// These cells are made read-only before the lists are filled; an XPath failure is only
			// printed, so the dropdowns below are still set, possibly with partial or empty lists.
			setCellReadOnly(3, 21, 0);
			setCellReadOnly(5, 21, 0);
			setCellReadOnly(7, 21, 0);

			try {
				@SuppressWarnings("unchecked")
				List<VtdSelectResultWrapper> hyflRst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(
						xml, "/taxML/sbjfdjb/body/hyfl");
				@SuppressWarnings("unchecked")
				List<VtdSelectResultWrapper> jfdwRst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(
						xml, "/taxML/sbjfdjb/body/jfdwlx");
				@SuppressWarnings("unchecked")
				List<VtdSelectResultWrapper> sbjgRst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(
						xml, "/taxML/sbjfdjb/body/sbgljg");
				// Each option line is "code name" ending in CRLF, e.g. "01 xxx\r\n"; the dropdown
				// splits its entries on line breaks. A missing child node is appended as the text
				// "null".
				for (int i = 0; i < hyflRst.size(); i++) {
					VtdSelectResultWrapper temp = hyflRst.get(i);
					String hyfldm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/hyfl/hyfldm");
					String hyflmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/hyfl/hyflmc");
					hyflstr.append(hyfldm).append(" ").append(hyflmc);
					hyflstr.append("\r\n");
				}
				for (int i = 0; i < jfdwRst.size(); i++) {
					VtdSelectResultWrapper temp = jfdwRst.get(i);
					String jfdwlxdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/jfdwlx/jfdwlxdm");
					String jfdwlxmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/jfdwlx/jfdwlxmc");
					jfdwstr.append(jfdwlxdm).append(" ").append(jfdwlxmc);
					jfdwstr.append("\r\n");
				}
				for (int i = 0; i < sbjgRst.size(); i++) {
					VtdSelectResultWrapper temp = sbjgRst.get(i);
					String sbgljgdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbgljg/sbgljgdm");
					String sbgljgmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbgljg/sbgljgmc");
					sbjgstr.append(sbgljgdm).append(" ").append(sbgljgmc);
					sbjgstr.append("\r\n");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			setDroplistCell(3, 14, 0, hyflstr.toString());
			setDroplistCell(3, 15, 0, jfdwstr.toString());
			setDroplistCell(3, 16, 0, sbjgstr.toString());
		} else if ("BDA0130002".equals(ywgnbm)) {
			StringBuilder str = new StringBuilder();
			StringBuilder zxyystr = new StringBuilder();
			setCellReadOnly(3, 17, 0);
			setCellReadOnly(5, 17, 0);
			setCellReadOnly(7, 17, 0);

			try {
				@SuppressWarnings("unchecked")
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
						"/taxML/zxsbjfdjsqspb/body/items");
				@SuppressWarnings("unchecked")
				List<VtdSelectResultWrapper> zxyyrst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(xml, "/taxML/zxsbjfdjsqspb/body/zxyy");
				for (int i = 0; i < rst.size(); i++) {
					VtdSelectResultWrapper temp = rst.get(i);
					String dwsbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/items/dwsbh");
					str.append(dwsbh);
					str.append("\r\n");
				}

				for (int i = 0; i < zxyyrst.size(); i++) {
					VtdSelectResultWrapper temp2 = zxyyrst.get(i);
					String zxyydm = (String) VtdXmlOperateUtil.selectByXpath(temp2.getText(), "/zxyy/zxyydm");
					String zxyymc = (String) VtdXmlOperateUtil.selectByXpath(temp2.getText(), "/zxyy/zxyymc");
					zxyystr.append(zxyydm).append(" ").append(zxyymc);
					zxyystr.append("\r\n");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			setDroplistCell(3, 6, 0, str.toString());
			setDroplistCell(3, 15, 0, zxyystr.toString());

			// Columns 7 to 14 of row 3 are locked and given back color 2, unlike setCellReadOnly,
			// which uses color 1.
			setCellReadOnlyAndBack(3, 7, 0);
			setCellReadOnlyAndBack(3, 8, 0);
			setCellReadOnlyAndBack(3, 9, 0);
			setCellReadOnlyAndBack(3, 10, 0);
			setCellReadOnlyAndBack(3, 11, 0);
			setCellReadOnlyAndBack(3, 12, 0);
			setCellReadOnlyAndBack(3, 13, 0);
			setCellReadOnlyAndBack(3, 14, 0);
		} else if ("BDA0130003".equals(ywgnbm)) {
			StringBuilder str = new StringBuilder();
			try {
				@SuppressWarnings("unchecked")
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
						"/taxML/jfzlbg/body/items");
				for (int i = 0; i < rst.size(); i++) {
					VtdSelectResultWrapper temp = rst.get(i);
					String dwsbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/items/dwsbh");
					str.append(dwsbh);
					str.append("\r\n");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			setDroplistCell(3, 6, 0, str.toString());
		} else if ("BDA0330015".equals(ywgnbm)) {// 填入当前年份
			SimpleDateFormat format = new SimpleDateFormat("yyyy");
			Calendar cyear = Calendar.getInstance();// 日历
			// Adding 0 years leaves the date unchanged; the value is the current system year, e.g.
			// "2024" style four digits.
			cyear.add(Calendar.YEAR, 0);// 年份
			String curyear = format.format(cyear.getTime());// 系统当前年份
			setCellString(4, 6, 0, curyear.toString());
		} else if ("BDA0340024".equals(ywgnbm)) {// 填入上一年份
			SimpleDateFormat format = new SimpleDateFormat("yyyy");
			Calendar lyear = Calendar.getInstance();// 日历
			// Subtracting one year from today gives last year; in January it is still the previous
			// calendar year, since only the year field is shifted.
			lyear.add(Calendar.YEAR, -1);// 年份
			String lastyear = format.format(lyear.getTime());// 系统上一年份
			setCellString(4, 6, 0, lastyear.toString());

		} else if ("BDA0380001".equals(ywgnbm) || "BDA0380002".equals(ywgnbm) || "BDA0380003".equals(ywgnbm)
				|| "BDA0380004".equals(ywgnbm)) {
			StringBuilder str = new StringBuilder();
			StringBuilder str1 = new StringBuilder();

			String nsrmc = "";
			String jyfw = "";
			String yydz = "";
			String kyrq = "";
			String lxdh = "";
			String ccqk = "";

			try {
				@SuppressWarnings("unchecked")
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
						"/taxML/yh_grsdsjm/body/nsrsbqk");
				for (int i = 0; i < rst.size(); i++) {
					VtdSelectResultWrapper temp = rst.get(i);
					ccqk = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/nsrsbqk/ccqk");
					str.append(ccqk);
					str.append("\r\n");
				}

				@SuppressWarnings("unchecked")
				List<VtdSelectResultWrapper> rst1 = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
						"/taxML/yh_grsdsjm/body/nsrjbqk");
				// Only the first nsrjbqk node is read; if the list is empty, get(0) throws, the
				// catch swallows it, and the fields below keep their empty defaults while str
				// still holds any ccqk values already collected.
				VtdSelectResultWrapper temp1 = rst1.get(0);
				nsrmc = (String) VtdXmlOperateUtil.selectByXpath(temp1.getText(), "/nsrjbqk/nsrmc");
				String djzclxddm = (String) VtdXmlOperateUtil.selectByXpath(temp1.getText(), "/nsrjbqk/djzclxdm");
				String djzclxmc = (String) VtdXmlOperateUtil.selectByXpath(temp1.getText(), "/nsrjbqk/djzclxmc");
				str1.append(djzclxddm).append(" ").append(djzclxmc);
				yydz = (String) VtdXmlOperateUtil.selectByXpath(temp1.getText(), "/nsrjbqk/yydz");
				kyrq = (String) VtdXmlOperateUtil.selectByXpath(temp1.getText(), "/nsrjbqk/kyrq");
				lxdh = (String) VtdXmlOperateUtil.selectByXpath(temp1.getText(), "/nsrjbqk/lxdh");
				jyfw = (String) VtdXmlOperateUtil.selectByXpath(temp1.getText(), "/nsrjbqk/jyfw");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The same ccqk option list is placed on five consecutive rows (13 to 17) of column
			// 10, so each row offers identical choices.
			setDroplistCell(10, 13, 0, str.toString());
			setDroplistCell(10, 14, 0, str.toString());
			setDroplistCell(10, 15, 0, str.toString());
			setDroplistCell(10, 16, 0, str.toString());
			setDroplistCell(10, 17, 0, str.toString());
			setCellString(5, 3, 0, nsrmc);
			setCellString(13, 5, 0, str1.toString());
			setCellString(5, 5, 0, yydz);
			setCellString(5, 6, 0, kyrq);
			setCellString(9, 6, 0, lxdh);
			setCellString(5, 7, 0, jyfw);
		} else if (EtpEnumConst.DKDSDZSKSXFSQ.getDzbd().equals(ywgnbm)) {
			new WsdkdsdzsksxfsqInit(cellPane).wsInit(xml);
		} else if (EtpEnumConst.SCSQYZYYBDWMCFP.getDzbd().equals(ywgnbm)) {
			new WsYzybdwmcfpbasqInit(cellPane).wsInit(xml);
		} else if ("BDA0290007".equals(ywgnbm)) {
			// 填入联系人信息
			setCellString(3, 4, 0, CurrentUser.get_Lxdz());
			setCellString(9, 4, 0, CurrentUser.get_Dlmc());
			setCellString(12, 4, 0, CurrentUser.get_Yhyddh());
		} else if ("BDA0290018".equals(ywgnbm)) {
			String zyhmc = "";
			StringBuilder str = new StringBuilder();
			try {
				@SuppressWarnings("unchecked")
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
						"/taxML/fp_czfpzxyyxtyhmm/body/zyhmcxx/zyhmcs");
				for (int i = 0; i < rst.size(); i++) {
					VtdSelectResultWrapper temp = rst.get(i);
					zyhmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zyhmcs/zyhmc");
					str.append(zyhmc);
					str.append("\r\n");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			setDroplistCell(3, 4, 0, str.toString());
		} else if ("BDA0720069".equals(ywgnbm)) {
			setCellString(3, 7, 0, CurrentUser.get_Hydmmc());
			// A null phone is written as an empty string; the other CurrentUser values are passed
			// as returned.
			setCellString(7, 7, 0, (CurrentUser.get_Fryddh()) != null ? CurrentUser.get_Fryddh() : "");
		} else if ("BDA0720070".equals(ywgnbm)) {
			new WsQysdshdsqInit(cellPane).wsInit(xml);
		} else if ("BDA0720071".equals(ywgnbm)) {
			setCellString(3, 6, 0, CurrentUser.get_Lxdz());
			setCellString(7, 6, 0, CurrentUser.get_Yhyddh());
		} else if ("BDA0720072".equals(ywgnbm)) {
			setCellString(3, 6, 0, CurrentUser.get_Lxdz());
			setCellString(7, 6, 0, CurrentUser.get_Yhyddh());
			setCellString(3, 7, 1, CurrentUser.get_Hydmmc());
			setCellString(7, 7, 1, (CurrentUser.get_Fryddh()) != null ? CurrentUser.get_Fryddh() : "");
		} else if ("BDA0720073".equals(ywgnbm) || "BDA0720074".equals(ywgnbm)) {
			setCellString(3, 6, 0, CurrentUser.get_Lxdz());
			setCellString(7, 6, 0, CurrentUser.get_Yhyddh());
		} else if (EtpEnumConst.WCJYHDZM.getDzbd().equals(ywgnbm)) {
			new WswcjyhdzmInit(cellPane).wsInit(xml);
		} else if (EtpEnumConst.WCJYHDZMHX.getDzbd().equals(ywgnbm)) {
			new WswcjyhdzmhxInit(cellPane).wsInit(xml);
		} else if (EtpEnumConst.WBNSRJYDBYDJ.getDzbd().equals(ywgnbm)) {
			new WswbnsrjydbydjInit(cellPane).wsInit(xml);
		} else if ("BDA0720064,BDA0720068".contains(ywgnbm)) {
			// 填入银行账户信息
			NSRST_ZHZHXX yhzh = getYhzh();
			if (yhzh != null) {
				String yhhbdm = yhzh.getYhhb_dm();
				String yhhbmc = yhzh.getYhhb_mc();
				String zhmc = yhzh.getZhmc();
				// The literal text "null" is treated like a missing account name and blanked.
				zhmc = (zhmc == null || "null".equals(zhmc)) ? "" : zhmc;
				String zh = yhzh.getZh();
				String ywwddm = yhzh.getYhyywd_dm();
				String ywwdmc = yhzh.getYhyywd_mc();
				setCellString(4, 4, 0, zhmc);
				setCellString(7, 4, 0, zh);
				// If either bank part is null the cell shows the word "null" joined by a space.
				setCellString(4, 5, 0, yhhbdm + " " + yhhbmc);
				setCellString(10, 5, 0, ywwddm + " " + ywwdmc);
			}
			setCellString(4, 6, 0, CurrentUser.get_Frxm());// 法人姓名
			setCellString(7, 6, 0, CurrentUser.get_Lxdh());// 联系电话
		} else if (EtpEnumConst.TYJDFPDK.getDzbd().contains(ywgnbm) || EtpEnumConst.JZYFPDK.getDzbd().contains(ywgnbm)
				|| EtpEnumConst.BDCFPDK.getDzbd().contains(ywgnbm)) {
			new WstyjdfpdkInit(cellPane, xml, ywgnbm).wsInit(xml);
		} else if ("BDA0130010".equals(ywgnbm)) {
			String zxxkjzzqk_mc = "";
			String sycwbblx_mc = "";
			try {
				zxxkjzzqk_mc = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/taxML/cwkjzdjrjbab/body/zlxx/zxxkjzzqk_mc");
				// Only the code before the first space is compared, e.g. "0 xxx" gives "0". If the
				// XPath returns null, split throws and the whole branch after this point is
				// skipped by the catch.
				zxxkjzzqk_mc = (zxxkjzzqk_mc.split(" ")[0]);
				// Code "0" and every other code enable opposite input cells: with "0", cell (8,5)
				// is given input mode 5 and (3,6) is given mode 0; otherwise the two are swapped.
				// The dropdown at (3,12) also gets the longer or the shorter list of report types.
				if ("0".equals(zxxkjzzqk_mc)) {
					Variant[] variant = { new Variant(8), new Variant(5), new Variant(0), new Variant(5) };
					cellPane.getWsmethod().doMethod("SetCellInput", variant);
					setCellString(8, 5, 0, "");
					setCellInput(3, 6, 0, 0);
					setCellString(3, 12, 0, "");
					String[] str = { "01 小企业会计制度报表", "02 企业会计制度报表", "03 事业单位会计报表", "04 民间非经营会计报表", "05 担保企业会计报表",
							"06 金融企业会计报表", "07 个体工商户会计报表", "08 村集组织会计报表", "10 一般企业报表", "11 商业银行报表", "12 保险公司报表",
							"13 证券公司报表", "14 会计准则报表之小企业报表" };
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < str.length; i++) {
						sb.append(str[i] + "\r\n");
					}
					setDroplistCell(3, 12, 0, sb.toString());
				} else {
					Variant[] variant = { new Variant(3), new Variant(6), new Variant(0), new Variant(5) };
					cellPane.getWsmethod().doMethod("SetCellInput", variant);
					setCellString(3, 6, 0, "");
					setCellInput(8, 5, 0, 0);
					// The report-type cell is cleared before its list is replaced, and then
					// refilled from sycwbblx_mc after the list is set, so the stored value shows
					// against the new list.
					setCellString(3, 12, 0, "");
					String[] str = { "10 一般企业报表", "11 商业银行报表", "12 保险公司报表", "13 证券公司报表" };
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < str.length; i++) {
						sb.append(str[i] + "\r\n");
					}
					setDroplistCell(3, 12, 0, sb.toString());
				}
				sycwbblx_mc = (String) VtdXmlOperateUtil.selectByXpath(xml,
						"/taxML/cwkjzdjrjbab/body/zlxx/sycwbblx_mc");
				setCellString(3, 12, 0, sycwbblx_mc);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (("BDA9500002,BDA9500004,BDA9500006,BDA9500007,BDA9500008,BDA9500009,BDA9500013,BDA9500016,"
				+ "BDA9500018,BDA9500019,BDA9500020,BDA9500022,BDA9500023,BDA9500024,BDA9500025,BDA9500026,"
				+ "BDA9500027,BDA9500028,BDA9500029,BDA9500030,BDA9500031,BDA9500032,BDA9500033,BDA9500034,"
				+ "BDA9500036,BDA9500037,BDA9500039,BDA9500040,BDA9500041,BDA9500043,BDA9500044,BDA9500045,"
				+ "BDA9500046,BDA9500048,BDA9500049,BDA9500050,BDA9500051,BDA9500052,BDA9500053,BDA9500054,"
				+ "BDA9500056,BDA9500057,BDA9500058,BDA9500059,BDA9500060,BDA9500061,BDA9500062,BDA9500063,"
				+ "BDA9500064,BDA9500065,BDA9500066,BDA9500067,BDA9500068,BDA9500069,BDA9500070,BDA9500071,"
				+ "BDA9500072,BDA9500073,BDA9500074,BDA9500075,BDA9500078,BDA9500079,BDA9500080,BDA9500081,"
				+ "BDA9500082,BDA9500083,BDA9500084,BDA9500085,BDA9500086,BDA9500088,BDA9500089,BDA9500090,"
				+ "BDA9500091,BDA9500092,BDA9500093,BDA9500094,BDA9500095,BDA9500096,BDA9500097,BDA9500098,"
				+ "BDA9500099,BDA9500100,BDA9500101,BDA9500102,BDA9500103,BDA9500104,BDA9500105,BDA9500106,"
				+ "BDA9500107,BDA9500108,BDA9500109,BDA9500110,BDA9500111,BDA9500112,BDA9500113,BDA9500114,"
				+ "BDA9500115,BDA9500116,BDA9500117,BDA9500118,BDA9500119,BDA9500120,BDA9500122,BDA9500123,"
				+ "BDA9500124,BDA9500125,BDA9500126,BDA9500127,BDA9500128,BDA9500129,BDA9500130,BDA9500132,"
				+ "BDA9500133,BDA9500134,BDA9500135,BDA9500136,BDA9500137,BDA9500138,BDA9500139,BDA9500140,"
				+ "BDA9500141,BDA9500142,BDA9500143,BDA9500144,BDA9500146,BDA9500147,BDA9500148,BDA9500149,"
				+ "BDA9500150,BDA9500151,BDA9500152,BDA9500153,BDA9500154,BDA9500155,BDA9500156,BDA9500158,"
				+ "BDA9500159,BDA9500160,BDA9500161,BDA9500162,BDA9500163,BDA9500164,BDA9500165,BDA9500166,"
				+ "BDA9500167,BDA9500168,BDA9500169,BDA9500170,BDA9500171,BDA9500172,BDA9500173,BDA9500175,"
				+ "BDA9500176,BDA9500177,BDA9500178,BDA9500179,BDA9500180,BDA9500181,BDA9500182,BDA9500183,"
				+ "BDA9500185,BDA9500186,BDA9500187,BDA9500188,BDA9500192,BDA9500194,BDA9500195,BDA9500196,"
				+ "BDA9500197,BDA9500198,BDA9500199,BDA9500200,BDA9500201,BDA9500202,BDA9500203,BDA9500204,"
				+ "BDA9500205,BDA9500206,BDA9500207,BDA9500208,BDA9500209,BDA9500210,BDA9500211,BDA9500212,"
				+ "BDA9500213,BDA9500214,BDA9500215,BDA9500216,BDA9500217,BDA9500218,BDA9500219,BDA9500220,"
				+ "BDA9500221,BDA9500222,BDA9500223,BDA9500224,BDA9500225,BDA9500226,BDA9500227,BDA9500228,"
				+ "BDA9500229,BDA9500230,BDA9500231,BDA9500232,BDA9500233,BDA9500234,BDA9500235,BDA9500236,"
				+ "BDA9500237,BDA9500238,BDA9500240,BDA9500241,BDA9500242,BDA9500243,BDA9500244,BDA9500245,"
				+ "BDA9500246,BDA9500247,BDA9500248,BDA9500249,BDA9500250,BDA9500251,BDA9500252,BDA9500254,"
				+ "BDA9500255,BDA9500256,BDA9500257,BDA9500258,BDA9500259,BDA9500260,BDA9500261,BDA9500262,"
				+ "BDA9500263,BDA9500264,BDA9500265,BDA9500266,BDA9500267,BDA9500268,BDA9500269,BDA9500271,"
				+ "BDA9500272,BDA9500273,BDA9500274,BDA9500275,BDA9500276,BDA9500277,BDA9500278,BDA9500279,"
				+ "BDA9500280,BDA9500281,BDA9500282,BDA9500284,BDA9500286,BDA9500287,BDA9500288,BDA9500289,"
				+ "BDA9500290,BDA9500292,BDA9500293,BDA9500294,BDA9500295,BDA9500296,BDA9500297,BDA9500298,"
				+ "BDA9500299,BDA9500300,BDA9500301,BDA9500302,BDA9500303,BDA9500304,BDA9500305,BDA9500306,"
				+ "BDA9500307,BDA9500308,BDA9500309,BDA9500310,BDA9500311,BDA9500312,BDA9500313,BDA9500314,"
				+ "BDA9500315,BDA9500316,BDA9500317,BDA9500318,BDA9500319,BDA9500320,BDA9500321,BDA9500322,"
				+ "BDA9500323,BDA9500324,BDA9500325,BDA9500328,BDA9500329,BDA9500330,BDA9500331,BDA9500332,"
				+ "BDA9500333,BDA9500334,BDA9500335,BDA9500336,BDA9500337,BDA9500338,BDA9500339,BDA9500340,"
				+ "BDA9500341,BDA9500342,BDA9500343,BDA9500344,BDA9500345,BDA9500346,BDA9500347,BDA9500348,"
				+ "BDA9500349,BDA9500350,BDA9500351,BDA9500352,BDA9500354,BDA9500355,BDA9500356,BDA9500358,"
				+ "BDA9500359,BDA9500360,BDA9500361,BDA9500362,BDA9500363,BDA9500364,BDA9500366,BDA9500367,"
				+ "BDA9500368,BDA9500369,BDA9500370,BDA9500371,BDA9500372,BDA9500373,BDA9500374,BDA9500375,"
				+ "BDA9500376,BDA9500377,BDA9500379,BDA9500380,BDA9500381,BDA9500382,BDA9500383,BDA9500384,"
				+ "BDA9500385,BDA9500386,BDA9500387,BDA9500388,BDA9500389,BDA9500390,BDA9500391,BDA9500392,"
				+ "BDA9500393,BDA9500394,BDA9500395,BDA9500396,BDA9500397,BDA9500398,BDA9500399,BDA9500400,"
				+ "BDA9500402,BDA9500404,BDA9500406,BDA9500407,BDA9500408,BDA9500409,BDA9500410,BDA9500411,"
				+ "BDA9500412,BDA9500413,BDA9500414,BDA9500415,BDA9500416,BDA9500417,BDA9500418,BDA9500419,"
				+ "BDA9500420,BDA9500421,BDA9500422,BDA9500423,BDA9500424,BDA9500425,BDA9500426,BDA9500427,"
				+ "BDA9500428,BDA9500429,BDA9500431,BDA9500432,BDA9500434,BDA9500436,BDA9500438,BDA9500440,"
				+ "BDA9500442,BDA9500443,BDA9500444,BDA9500445,BDA9500448,BDA9500449,BDA9500450,BDA9500452,"
				+ "BDA9500453,BDA9500454,BDA9500455,BDA9500456,BDA9500457,BDA9500458,BDA9500459,BDA9500460,"
				+ "BDA9500461,BDA9500462,BDA9500463,BDA9500464,BDA9500465,BDA9500466,BDA9500467,BDA9500468,"
				+ "BDA9500469,BDA9500470,BDA9500471,BDA9500472,BDA9500473,BDA9500474,BDA9500475,BDA9500476,"
				+ "BDA9500477,BDA9500478,BDA9500479,BDA9500480,BDA9500481,BDA9500482,BDA9500483,BDA9500484,"
				+ "BDA9500485,BDA9500486,BDA9500487,BDA9500488,BDA9500489,BDA9500490,BDA9500491,BDA9500492,"
				+ "BDA9500493,BDA9500494,BDA9500495,BDA9500496,BDA9500497,BDA9500498,BDA9500499,BDA9500500,"
				+ "BDA9500501,BDA9500502,BDA9500503,BDA9500504,BDA9500505,BDA9500506,BDA9500507,BDA9500508,"
				+ "BDA9500509,BDA9500510,BDA9500511,BDA9500512,BDA9500513,BDA9500514,BDA9500515,BDA9500517,"
				+ "BDA9500519,BDA9500520,BDA9500522,BDA9500523,BDA9500524,BDA9500525,BDA9500526,BDA9500527,"
				+ "BDA9500528,BDA9500529,BDA9500530,BDA9500531,BDA9500532,BDA9500533,BDA9500534,BDA9500535,"
				+ "BDA9500537,BDA9500538,BDA9500539,BDA9500540,BDA9500541,BDA9500542,BDA9500543,BDA9500544,"
				+ "BDA9500545,BDA9500546,BDA9500547,BDA9500548,BDA9500549,BDA9500550,BDA9500551,BDA9500552,"
				+ "BDA9500553,BDA9500554,BDA9500555,BDA9500557,BDA9500558,BDA9500559,BDA9500560,BDA9500561,"
				+ "BDA9500562,BDA9500563,BDA9500564,BDA9500565,BDA9500566,BDA9500567,BDA9500568,BDA9500569,"
				+ "BDA9500570,BDA9500571,BDA9500572,BDA9500573,BDA9500574,BDA9500575,BDA9500576,BDA9500577,"
				+ "BDA9500578,BDA9500579,BDA9500580,BDA9500581,BDA9500582,BDA9500583,BDA9500584,BDA9500585,"
				+ "BDA9500586,BDA9500588,BDA9500589,BDA9500591,BDA9500592,BDA9500593,BDA9500594,BDA9500595,"
				+ "BDA9500596,BDA9500597,BDA9500598,BDA9500599,BDA9500600,BDA9500601,BDA9500602,BDA9500603,"
				+ "BDA9500604,BDA9500605,BDA9500606,BDA9500607,BDA9500608,BDA9500609,BDA9500610,BDA9500611,"
				+ "BDA9500612,BDA9500613,BDA9500614,BDA9500615,BDA9500616,BDA9500617,BDA9500618,BDA9500619,"
				+ "BDA9500620,BDA9500621,BDA9500622,BDA9500623,BDA9500624,BDA9500625,BDA9500626,BDA9500627,"
				+ "BDA9500628,BDA9500630,BDA9500631,BDA9500632,BDA9500633,BDA9500634,BDA9500635,BDA9500636,"
				+ "BDA9500637,BDA9500638,BDA9500639,BDA9500640,BDA9500641,BDA9500642,BDA9500643,BDA9500644,"
				+ "BDA9500645,BDA9500646,BDA9500647,BDA9500648,BDA9500649,BDA9500650,BDA9500651,BDA9500652,"
				+ "BDA9500653,BDA9500654,BDA9500655,BDA9500656,BDA9500657,BDA9500658,BDA9500659,BDA9500660,"
				+ "BDA9500661,BDA9500662,BDA9500663,BDA9500664,BDA9500665,BDA9500666,BDA9500667,BDA9500668,"
				+ "BDA9500669,BDA9500670,BDA9500671,BDA9500672,BDA9500673,BDA9500674,BDA9500675,BDA9500676,"
				+ "BDA9500677,BDA9500678,BDA9500679,BDA9500680,BDA9500681,BDA9500682,BDA9500683,BDA9500684,"
				+ "BDA9500685,BDA9500686,BDA9500687,BDA9500688,BDA9500689,BDA9500690,BDA9500691,BDA9500692,"
				+ "BDA9500693,BDA9500694,BDA9500695,BDA9500696,BDA9500697,BDA9500698,BDA9500699,BDA9500700,"
				+ "BDA9500701,BDA9500702,BDA9500703,BDA9500704,BDA9500705,BDA9500706,BDA9500707,BDA9500708,"
				+ "BDA9500709,BDA9500710,BDA9500711,BDA9500712,BDA9500713,BDA9500714,BDA9500715,BDA9500716,"
				+ "BDA9500717,BDA9500718,BDA9500721,BDA9500722,BDA9500724,BDA9500725,BDA9500726,BDA9500727,"
				+ "BDA9500728,BDA9500729,BDA9500730,BDA9500731,BDA9500732,BDA9500733,BDA9500734,BDA9500735,"
				+ "BDA9500737,BDA9500738,BDA9500740,BDA9500741,BDA9500742,BDA9500743,BDA9500744,BDA9500745,"
				+ "BDA9500746,BDA9500747,BDA9590002,BDA9599999").contains(ywgnbm)) {
			SsjmbaInit ssjmbaInit = new SsjmbaInit(cellPane);
			ssjmbaInit.wsInit(xml,WsCllFrame.getGnbm());
			
		} else if (("BDA9300010,BDA9300014,BDA9300015,BDA9300017,BDA9300042,BDA9300047,BDA9300076,"
				+ "BDA9300077,BDA9300283,BDA9300326,BDA9300327,BDA9300353,BDA9300365,BDA9300401,"
				+ "BDA9300403,BDA9300446,BDA9300447,BDA9300516,BDA9300518,BDA9300521,BDA9300590,"
				+ "BDA9300719,BDA9390001,BDA9390003").contains(ywgnbm)) {
			SsjmsqInit ssjmsqInit = new SsjmsqInit(cellPane);
			ssjmsqInit.wsInit(xml,WsCllFrame.getGnbm());
		}else if (EtpEnumConst.TDXMDJ.getDzbd().equals(ywgnbm)) {
			new WstdxmdjInit(cellPane).wsInit(xml);
		}else if (EtpEnumConst.WTDZXYSQD.getDzbd().equals(ywgnbm)) {
			new WswtdzxysqdInit(cellPane).setMxsbbz(xml); 
		}
	}

	/**
	 * Runs only for BDA0360001: the item code is the text before the first whitespace in cell
	 * (4,8), and an empty cell passes an empty code on.
	 */
	public void initZC(String ywgnbm, WsCllFrame frame) {
		if ("BDA0360001".equals(ywgnbm)) {
			Variant[] variant = { new Variant(4), new Variant(8), new Variant(0) };
			String jmsxdm = cellPane.wsmethod.doMethod("GetCellString", variant).getString();
			if (jmsxdm.length() > 0) {
				// Splitting on whitespace keeps just the code, e.g. "0001 xxx" gives "0001".
				jmsxdm = jmsxdm.split("\\s")[0];
			}
			frame.getFirstPane().initFlzlByClause(true, jmsxdm);
		}

	}

	/**
	 * Sets the given input mode and then always sets back color 1, whatever mode was requested.
	 */
	private void setCellInput(int col, int row, int sheet, int para) {
		Variant[] variant = { new Variant(col), new Variant(row), new Variant(sheet), new Variant(para) };
		cellPane.getWsmethod().doMethod("SetCellInput", variant);
		variant = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant(1) };
		cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
	}

	private void setCellReadOnlyAndBack(int col, int row, int sheet) {
		Variant[] variant = { new Variant(col), new Variant(row), new Variant(sheet), new Variant(5) };
		cellPane.getWsmethod().doMethod("SetCellInput", variant);
		variant = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant(2) };
		cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
	}

	/**
	 * Mode 5 is the same value setCellReadOnlyAndBack uses; the only difference is the back color
	 * (1 here, 2 there).
	 */
	private void setCellReadOnly(int col, int row, int sheet) {
		Variant[] variant = { new Variant(col), new Variant(row), new Variant(sheet), new Variant(5) };
		cellPane.getWsmethod().doMethod("SetCellInput", variant);
		variant = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant(1) };
		cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
	}

	/**
	 * Text is written through setNumTypeData, so number-typed cells get their value in the form
	 * that method expects.
	 */
	private void setCellString(int col, int row, int sheet, String arg) {
		cellPane.getWsmethod().setNumTypeData(arg, col, row, sheet);
	}

	private void setFormula(int col, int row, int sheet, String formula) {
		Variant jycol = new Variant(col);
		Variant jyrow = new Variant(row);
		Variant jysheet = new Variant(sheet);
		Variant jytext = new Variant(formula);
		Variant[] jyvariant = { jycol, jyrow, jysheet, jytext };
		cellPane.getWsmethod().doMethod("SetFormula", jyvariant);
	}

	private void clearArea(int startCol, int startRow, int endCol, int endRow, int sheet, int option) {
		Variant jycol = new Variant(startCol);
		Variant jyrow = new Variant(startRow);
		Variant endcol = new Variant(endCol);
		Variant endrow = new Variant(endRow);
		Variant jysheet = new Variant(sheet);
		Variant jyoption = new Variant(option);
		Variant[] jyvariant = { jycol, jyrow, endcol, endrow, jysheet, jyoption };
		cellPane.getWsmethod().doMethod("ClearArea", jyvariant);
	}

	/**
	 * Option 4 is passed on every dropdown; listString holds CRLF-separated entries.
	 */
	private void setDroplistCell(int col, int row, int sheet, String listString) {
		Variant lcol = new Variant(col);
		Variant lrow = new Variant(row);
		Variant lsheet = new Variant(sheet);
		Variant lvalue = new Variant(listString);
		Variant opt = new Variant(4);
		Variant[] variant = { lcol, lrow, lsheet, lvalue, opt };
		cellPane.getWsmethod().doMethod("SetDroplistCell", variant);
	}

	private String getCellString(int col, int row, int sheet) {
		Variant[] variant = { new Variant(col), new Variant(row), new Variant(sheet) };
		// This reads through cellPane.method, while most other helpers go through getWsmethod().
		return cellPane.method.doMethod("GetCellString", variant).getString();
	}

	@SuppressWarnings("unused")
	private String dateCalculation(String start, String end) {
		int _start = Integer.parseInt(start);
		int _end = Integer.parseInt(end);
		StringBuffer sb = new StringBuffer();
		sb.append(_start);
		for (int i = 1; i <= _end - _start; i++) {
			sb.append("\r\n");
			sb.append(_start + i);
		}

		return sb.toString();
	}

	@SuppressWarnings("unused")
	private void setSelectListCell(String sql, int col, int row, int sheet) {
		List<TyDmb> rst = SpringBeanManager.tyDmbService.queryDmb(sql);
		StringBuffer sb = new StringBuffer();
		int count = 0;
		for (TyDmb dmb : rst) {
			count++;
			sb.append(dmb.getDm() + " " + dmb.getMc());
			// The line break goes between entries only, so the last entry has no trailing CRLF,
			// unlike the lists built in init.
			if (count != rst.size()) {
				sb.append("\r\n");
			}
		}
		setDroplistCell(col, row, sheet, sb.toString());
	}

	private void setSheetVisible(int sheet, boolean flag) {
		Variant[] variant = { new Variant(sheet), new Variant(flag) };
		cellPane.getWsmethod().doMethod("SetSheetVisible", variant);
	}

	
	/**
	 * Writes the filing and payment deadlines into column 19, rows 2 and 3, of sheet 0.
	 */
	public void setFhdszSbqxAndJkqx() {
		cellPane.method.setNumTypeData(CurrentUser.getSbqx(), 19, 2, 0);
		cellPane.method.setNumTypeData(CurrentUser.getJkqx(), 19, 3, 0);
	}
	
	//返回年月日的格式试,param是要转换的日期
	public String getNYR(Date date){
		Calendar cal=Calendar.getInstance();//设置一个Calendar的实例
		cal.setTime(date);
		int  year =cal.get(Calendar.YEAR);
		// Calendar months start at 0, so 1 is added; e.g. a date in March gives month 3 and
		// "2024年3月5日" style text without zero padding.
		int month=cal.get(Calendar.MONTH)+1;
		int day=cal.get(Calendar.DAY_OF_MONTH);
		return year +"年"+ month + "月" +day + "日";
	}

	public WsCllFrame getFrame() {
		return frame;
	}

	/**
	 * Looks up the accounts for the current taxpayer's registration number as of the server date,
	 * and picks one to prefill the bank fields.
	 */
	private NSRST_ZHZHXX getYhzh() {
		DJ_NSRJBXX jbxx = new DJ_NSRJBXX();
		jbxx.setFwqsj(CurrentUser.get_ServerDate());
		jbxx.setDjxh(CurrentUser.get_Fdjxh());
		List<NSRST_ZHZHXX> zhxxs = SpringBeanManager.nsrqrZhzhxxService.queryNsrzhzhxxByDjxh(jbxx);
		NSRST_ZHZHXX mqzh = null;
		NSRST_ZHZHXX qyzh = null;
		NSRST_ZHZHXX yhzh = null;
		if (null != zhxxs) {
			for (NSRST_ZHZHXX zhxx : zhxxs) {
				String jsbz = zhxx.getJszhbz();// 获取计税帐号标识
				// "1".contains(jsbz) is true for "1" and also for an empty jsbz; a null jsbz
				// throws NullPointerException here.
				if ("1".contains(jsbz)) {
					mqzh = zhxx;
				} else if ("4".equals(jsbz)) {
					qyzh = zhxx;
				}
			}
			// When both kinds are present, the account flagged "4" wins over the one flagged "1";
			// if several rows share a flag, the last one in the list is kept. Returns null when
			// the query gives null, an empty list, or no row with either flag.
			if (qyzh != null) {
				yhzh = qyzh;
			} else if (mqzh != null) {
				yhzh = mqzh;
			}
		}
		return yhzh;
	}
	
	/**
	 * Each handler below creates a new initializer per call, so no state survives between events
	 * in that object.
	 */
	public void setWcjyxx_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
		new WswcjyhdzmInit(cellPane).setWcjyxx_control(row, col, sheet, dzbdbm, wsmethod);
	}
	
	public void setSsjmsq_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
		new SsjmsqInit(cellPane).setSsjmsq_control(row, col, sheet, dzbdbm, wsmethod);
	}
	
	public void setSsjmba_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
		new SsjmbaInit(cellPane).setSsjmba_control(row, col, sheet, dzbdbm, wsmethod);
	}
	
	public void setDkdsdzsksxfsq_control(WsCllBDPublicMethod wsmethod) {
		new WsdkdsdzsksxfsqInit(cellPane).setDkdsdzsksxfsq_control(wsmethod);
	}
	
	public void setTyjdfpdk_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
		new WstyjdfpdkInit(cellPane).setTyjdfpdk_control(row,col, sheet, dzbdbm, wsmethod);
	}
	
	public void setTyjdfpdk_EditFinish(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod, String text) {
		new WstyjdfpdkInit(cellPane).setTyjdfpdk_EditFinish(row,col, sheet, dzbdbm, wsmethod,text);
	}
	
	public void setTyjdfpdk_droplist_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod){
		new WstyjdfpdkInit(cellPane).setTyjdfpdk_droplist_control(row,col, sheet, dzbdbm, wsmethod);
	}
	
	public void setTyjdfpdk_radio_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
		new WstyjdfpdkInit(cellPane).setTyjdfpdk_radio_control(row,col,sheet,dzbdbm,wsmethod);
	}
	
	public void setWcjyhdqksb_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
		new WswcjyhdqksbInit(cellPane).setWcjyhdqksb_control(row,col, sheet, dzbdbm, wsmethod);
	}
	
	public  void setWbnsrbydjxx_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod){
		new WswbnsrjydbydjInit(cellPane).setWbnsrbydjxx_control(row, col, sheet, dzbdbm, wsmethod);
	}
}
