/*
 * Receives spreadsheet rows one at a time through the IRowReader callback and turns each data row
 * into a GSmxjsVO appended to one of two lists held statically in GrsdsSbTemplateVariable. getRows
 * picks the layout from the sheet index, skips sheet 0, each header row and rows whose first two
 * cells are blank, then hands the cells to getWjVo or getGnVo. Both builders read cells by fixed
 * position, split "code name" cells on whitespace and copy the period from
 * GrsdsSbTemplateVariable, so its variables must be loaded before reading starts.
 */
package com.mitetia.grsds.modules.lsmbdr;

import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RowReader implements IRowReader {
	/**
	 * 获取每行的数据
	 * 
	 * @param sheetIndex
	 * @param curRow
	 * @param rowlist
	 */
	@Override
	public void getRows(int sheetIndex, int curRow, List<String> rowlist) {
		if (rowlist == null || rowlist.size() == 0) {
			return;
		}
		// Sheets in neither group keep type -1 and are built with the domestic layout below.
		int type = -1;
		// 需要对每行的读取的情况进行判断，即不同情况需要进行针对的处理
		if (sheetIndex == 1 || sheetIndex == 3 || sheetIndex == 7
				|| sheetIndex == 11 || sheetIndex == 9 || sheetIndex == 8
				|| sheetIndex == 13 || sheetIndex == 5) { // 国内人员所得
			type = 0;
		} else if (sheetIndex == 2 || sheetIndex == 4 || sheetIndex == 6
				|| sheetIndex == 10 || sheetIndex == 12) // 外籍人员所得
		{
			type = 1;
		}
		// 首行是字段名，其他行是数据
		if (sheetIndex > 0 && curRow > 0) {
			GSmxjsVO vo = null;
			// Two cells are required because the next test reads indexes 0 and 1; a row with both
			// blank is dropped.
			if (rowlist.size() < 2) {
				return;
			}
			if (StringUtils.isBlank(rowlist.get(0))
					&& StringUtils.isBlank(rowlist.get(1))) {
				return;
			}
			// 外籍人员所得信息
			if (type == 1) {
				vo = getWjVo(rowlist);
			} else {
				vo = getGnVo(rowlist);
			}

			if (type == 1) {
				// Each list is created on first use and only appended to here, so rows from all
				// matching sheets accumulate in it.
				if (GrsdsSbTemplateVariable.getGwTempVos() == null) {
					List<GSmxjsVO> vos = new ArrayList<GSmxjsVO>();
					GrsdsSbTemplateVariable.setGwTempVos(vos);
				}
				GrsdsSbTemplateVariable.getGwTempVos().add(vo);
			} else {
				if (GrsdsSbTemplateVariable.getGnTempVos() == null) {
					List<GSmxjsVO> vos = new ArrayList<GSmxjsVO>();
					GrsdsSbTemplateVariable.setGnTempVos(vos);
				}
				GrsdsSbTemplateVariable.getGnTempVos().add(vo);
			}

		}
	}

	/**
	 * 外籍所得信息
	 * 
	 * @param rowlist
	 * @return GSmxjsVO
	 */
	private GSmxjsVO getWjVo(List<String> rowlist) {
		// Foreign layout: 0 type, 1 number, 2 and 3 names, 4 country, 6–9 day counts, 10–13 item
		// and period, 14–22 amounts with 17 and 18 unread, 23–26 optional.
		GSmxjsVO vo = new GSmxjsVO();
		String sfzmlb = rowlist.get(0);
		if (StringUtils.isNotBlank(sfzmlb)) {
			// A cell such as "6 name" yields code "6" and name "name"; zhBatch later converts the
			// code.
			vo.setSfzmlbdm(rowlist.get(0).split("\\s")[0]);
			vo.setSfzmlbmc(rowlist.get(0).split("\\s")[1]);
		}
		vo.setSfzmhm(rowlist.get(1));
		vo.setZwxm(rowlist.get(2));
		vo.setYwxm(rowlist.get(3));
		if (StringUtils.isNotBlank(rowlist.get(4))) {
			vo.setGjdm(rowlist.get(4).split("\\s")[0]);
			vo.setGjmc(rowlist.get(4).split("\\s")[1]);
		}
		vo.setBnyjzhts(getIntValue(rowlist.get(6)));
		vo.setBnljzhts(getIntValue(rowlist.get(7)));
		vo.setByzhgzts(getIntValue(rowlist.get(8)));
		vo.setYcljzcts(getIntValue(rowlist.get(9)));

		String sdxm = rowlist.get(10);
		String sdxmzm = rowlist.get(11);
		// Columns 10 and 11 are stored unsplit, and zspmdm is not set for foreign rows.
		vo.setSdxmdm(sdxm);
		vo.setSdxmzmdm(sdxmzm);

		String srssqq = rowlist.get(12);
		String srssqz = rowlist.get(13);

		vo.setSrssqq(srssqq);
		vo.setSrssqz(srssqz);

		vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq()));
		vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz()));

		// Separate Calendar objects are built from the loaded period start and end for each
		// record.
		Calendar sdqq = Calendar.getInstance();
		sdqq.setTime(GrsdsSbTemplateVariable.getSdqq());
		vo.setSdqq_ca(sdqq);

		Calendar sdqz = Calendar.getInstance();
		sdqz.setTime(GrsdsSbTemplateVariable.getSdqz());

		vo.setSdqz_ca(sdqz);

		// 收入（境内企业支付）
		vo.setSrjnqyzf(getDouble(rowlist.get(14)));
		// 收入（境外企业支付）
		vo.setSrjwqyzf(getDouble(rowlist.get(15)));
		// 金额（基本养老保险）
		vo.setJbyanglaobxje(getDouble(rowlist.get(16)));
		// 免税所得
		vo.setMssre(getDouble(rowlist.get(19)));
		vo.setYxkcfye(getDouble(rowlist.get(20)));
		vo.setFdjcfye(getDouble(rowlist.get(21)));
		// 准予扣减的捐赠金额
		vo.setZykcjze(getDouble(rowlist.get(22)));

		// Columns 23–26 are read only when the row reaches them; shorter rows leave those setters
		// uncalled.
		if (rowlist.size() > 23) {
			if (StringUtils.isNotBlank(rowlist.get(23))) {
				vo.setFdfsdm(rowlist.get(23).split("\\s")[0]);
				vo.setFdfsmc(rowlist.get(23).split("\\s")[1]);
			}
		}
		if (rowlist.size() > 24) {
			vo.setGzfdbl(getDouble(rowlist.get(24))); // 雇主负担比例
		}
		if (rowlist.size() > 25) {
			vo.setGzfdse(getDouble(rowlist.get(25))); // 雇主负担税额
		}
		if (rowlist.size() > 26) {
			vo.setYgyingnse(getDouble(rowlist.get(26))); // 雇员应纳税额
		}
		// bgry "0" marks the row as foreign, which sdxmzh maps to the foreign wage item.
		vo.setBgry("0");
		vo.setSfmxsb("1");
		vo.setBnljxqsr(0.0);

		return vo;
	}

	/**
	 * 国内所得信息
	 * 
	 * @param rowlist
	 * @return GSmxjsVO
	 */
	private GSmxjsVO getGnVo(List<String> rowlist) {
		// Domestic layout: 0 type, 1 number, 2 name, 3–4 item pair, 5–6 period, 8 income, 13–19
		// deductions, 20 payment method, 21–22 employer share; 7 and 9–12 are unread.
		GSmxjsVO vo = new GSmxjsVO();

		String sfzmlb = rowlist.get(0);
		if (StringUtils.isNotBlank(sfzmlb)) {
			vo.setSfzmlbdm(rowlist.get(0).split("\\s")[0]);
			vo.setSfzmlbmc(rowlist.get(0).split("\\s")[1]);
		}
		vo.setSfzmhm(rowlist.get(1));
		vo.setZwxm(rowlist.get(2));
		// 国籍默认中国
		vo.setGjdm("156");

		String sdxm = rowlist.get(3);
		String sdxmzm = rowlist.get(4);

		if (StringUtils.isNotBlank(sdxm)) {
			// The code part goes to zspmdm/sdxmdm and the name part to the matching name field, so
			// cells "0100 …" and "00 …" match the wage constants in zhBatch.
			vo.setZspmdm(sdxm.split("\\s")[0]);
			vo.setZspmmc(sdxm.split("\\s")[1]);
		}
		if (StringUtils.isNotBlank(sdxmzm)) {
			vo.setSdxmmc(sdxmzm.split("\\s")[1]);
			vo.setSdxmdm(sdxmzm.split("\\s")[0]);
		}

		String srssqq = rowlist.get(5);
		String srssqz = rowlist.get(6);

		vo.setSrssqq(srssqq);
		vo.setSrssqz(srssqz);

		vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq()));
		vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz()));

		Calendar sdqq = Calendar.getInstance();
		sdqq.setTime(GrsdsSbTemplateVariable.getSdqq());
		vo.setSdqq_ca(sdqq);

		Calendar sdqz = Calendar.getInstance();
		sdqz.setTime(GrsdsSbTemplateVariable.getSdqz());
		vo.setSdqz_ca(sdqz);

		vo.setSdqj(GrsdsSbTemplateVariable.getNsqj());

		vo.setSdlyd("0");

		// 收入（境内企业支付）
		vo.setSrjnqyzf(getDouble(rowlist.get(8)));
		// Total income equals the domestically paid income, both read from column 8.
		vo.setSrze(getDouble(rowlist.get(8)));

		vo.setMssre(getDouble(rowlist.get(13)));
		// 基本养老保险费扣缴金额
		vo.setJbyanglaobxje(getDouble(rowlist.get(14)));
		// 住房公积金扣除金额
		vo.setZfgjjje(getDouble(rowlist.get(15)));
		// 年金扣除金额
		vo.setNjje(getDouble(rowlist.get(16)));
		vo.setYxkcfye(getDouble(rowlist.get(17)));
		vo.setFdjcfye(getDouble(rowlist.get(18)));
		// 准予扣减的捐赠金额
		vo.setZykcjze(getDouble(rowlist.get(19)));

		// 负担方式
		String fdfs = rowlist.get(20);

		if (StringUtils.isNotBlank(fdfs)) {
			vo.setFdfsdm(fdfs.split("\\s")[0]);
			vo.setFdfsmc(fdfs.split("\\s")[1]);
		}

		vo.setGzfdbl(getDouble(rowlist.get(21))); // 雇主负担比例
		vo.setGzfdse(getDouble(rowlist.get(22))); // 雇主负担税额

		// bgry "1" selects the domestic wage item in sdxmzh.
		vo.setBgry("1");
		vo.setSfmxsb("1");
		vo.setBnljxqsr(0.0);

		return vo;
	}

	/**
	 * Blank gives 0; otherwise Integer.parseInt, so "3" gives 3 while "3.0" throws
	 * NumberFormatException.
	 */
	private int getIntValue(String value) {
		int i = 0;
		if (StringUtils.isBlank(value)) {
			return i;
		}
		i = Integer.parseInt(value);
		return i;
	}

	/**
	 * Blank gives 0.0; otherwise Double.valueOf, so "1200.50" gives 1200.5 and non-numeric text
	 * throws NumberFormatException.
	 */
	private double getDouble(String value) {
		double num = 0.0;
		if (StringUtils.isBlank(value)) {
			return num;
		}
		num = Double.valueOf(value);
		return num;
	}

}
