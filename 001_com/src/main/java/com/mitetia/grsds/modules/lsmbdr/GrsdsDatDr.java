package com.mitetia.grsds.modules.lsmbdr;

import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.util.DateUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import java.util.Base64;

public class GrsdsDatDr {

	/**
	 * Used as a regular expression by `String.split`; none of these three characters is special in
	 * Java regex, so they match literally.
	 */
	private static final String SPLIT = "@#%";
	
	 /**个独代码对应值**/
	public static final String GNDATROWINFO = "gndatrows";
	/**
	 * Map keys under which `importDatFileNr` returns the GN and GW row lists.
	 */
	public static final String GWDATROWINFO = "gwdatrows";
	
	/**
	 * 导入Dat文件
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, List<GSmxjsVO>> importDatFileNr(String datFilePath){
		// The XML is parsed before anything is put in this map, so a malformed header prints the
		// exception and returns the map empty.
		Map<String,List<GSmxjsVO>> datnr = new HashMap<String, List<GSmxjsVO>>();
		try {
			String datstr = readDatToStr(datFilePath);
			// `readDatToStr` returns "" when the file cannot be read, so a missing file also ends
			// up returning null here.
			if(StringUtils.isBlank(datstr)) return null;
			String[] rows = datstr.split("\\n");
			String header = rows[0];
			Document doc = DocumentHelper.parseText(header);
			Element root = doc.getRootElement();
			String gnsbstartrownum = root.element("SB").element("GN").attributeValue("STARTROW");
			String gnsbendrownum = root.element("SB").element("GN").attributeValue("ENDROW");
			String gwsbstartrownum = root.element("SB").element("GW").attributeValue("STARTROW");
			String gwsbendrownum = root.element("SB").element("GW").attributeValue("ENDROW");
			String gnzssde = root.element("SB").element("GN").attributeValue("YNSKZE");
			String gwzssde = root.element("SB").element("GW").attributeValue("YNSKZE");
			// The last argument selects the field layout: 0 for `getGnMxvo`, 1 for `getGwMxvo`.
			List<GSmxjsVO> gndatinfo = getDatRowMap(rows,gnsbstartrownum,gnsbendrownum,0);
			List<GSmxjsVO> gwdatinfo = getDatRowMap(rows,gwsbstartrownum,gwsbendrownum,1);
			datnr.put(GNDATROWINFO, gndatinfo);
			datnr.put(GWDATROWINFO, gwdatinfo);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return datnr;
	}
	/**
	 * 
	 * @param type 0 个独，1 个外
	 */
	private static List<GSmxjsVO> getDatRowMap(String[] rows,String startrownum,String endrownum,int type){
		List<GSmxjsVO> rowMaps = new ArrayList<GSmxjsVO>();
		// A bound of "-1" means the section has no rows and gives an empty list; the comparison is
		// on the raw attribute string.
		if(startrownum.equals("-1")||endrownum.equals("-1")){
			return rowMaps;
		}
		// A non-numeric bound makes `Integer.valueOf` throw `NumberFormatException`, and that
		// exception is not caught by `importDatFileNr`.
		int start = Integer.valueOf(startrownum);
		int end = Integer.valueOf(endrownum);
		if(start < 0){
			start = 0;
		}
		// Clamps the inclusive range to the lines that exist; for example, with 10 lines and
		// ENDROW=50, end becomes 9. If start ends up past end, the loop does not run.
		if(end > rows.length - 1){
			end = rows.length - 1;
		}
		String[] datas = null;
		for(int i=start;i<=end;i++){
			String row = rows[i];
			datas = row.split(SPLIT);
			if(type==0){
				rowMaps.add(getGnMxvo(datas));
			}else{
				rowMaps.add(getGwMxvo(datas));
			}
		}
		return rowMaps;
	}

	
	/**
	 * 获得个独dat数据信息
	 */
	private static GSmxjsVO getGnMxvo(String[] datas){
		// Fields are read by fixed position in the split row; the declaration period is the same
		// for every row and is not taken from the row.
		GSmxjsVO vo = new GSmxjsVO();
		vo.setSfzmlbdm(datas[0]);   // 证照类别
		vo.setSfzmhm(datas[1]);  //身份证号码
		vo.setZwxm(datas[2]);  //投资方名称
		vo.setZspmdm(datas[3]);  //征收品目代码
		vo.setSdxmdm(datas[4]);  //所得项目代码
		vo.setSrssqq(datas[5]);  // 税款所属期起
		vo.setSrssqz(datas[6]);  //税款所属期止
		vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq())); // 申报期起日期
		vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz())); // 申报期止日期
		// `Calendar.getInstance` returns a new object on each call, so each VO gets its own
		// calendars.
		Calendar sdqqca = Calendar.getInstance();
		sdqqca.setTime(GrsdsSbTemplateVariable.getSdqq());
		vo.setSdqq_ca(sdqqca);
		Calendar sdqzca = Calendar.getInstance();
		sdqzca.setTime(GrsdsSbTemplateVariable.getSdqz());
		vo.setSdqz_ca(sdqzca);
		vo.setSdqj(GrsdsSbTemplateVariable.getNsqj());
		vo.setSdlyd(datas[7]);
		vo.setSrjnqyzf(getDouble(datas[8]));   // 境内企业支付 收入全额
		vo.setSrze(getDouble(datas[8]));
		vo.setMssre(getDouble(datas[10]));
		vo.setJbyanglaobxje(getDouble(datas[11]));
		vo.setZfgjjje(getDouble(datas[12]));
		vo.setQtje(getDouble(datas[13]));
		vo.setFdjcfye(getDouble(datas[14]));
		vo.setYxkcfye(getDouble(datas[15]));
		vo.setZykcjze(getDouble(datas[16]));
		vo.setFdfsdm(datas[17]);//负担方式代码
		vo.setGzfdbl(getDouble(datas[18]));
		vo.setGzfdse(getDouble(datas[19]));  //  独自负担税
		vo.setYingnssde(getDouble(datas[20]));
		vo.setSl(getDouble(datas[21]));
		vo.setSskcsje(getDouble(datas[22]));
		vo.setYingnseje(getDouble(datas[23]));
		vo.setPzjmje(getDouble(datas[24]));
		vo.setPzdjje(getDouble(datas[25]));
		vo.setBqybtseje(getDouble(datas[27]));
		vo.setSfmxsb("1");
		// The `Bgry` value is the only flag that differs between the two layouts: "1" here and "0"
		// in `getGwMxvo`.
		vo.setBgry("1");
		return vo;
	}
	
	private static GSmxjsVO getGwMxvo(String[] datas){
		GSmxjsVO vo = new GSmxjsVO();
		vo.setSfzmlbdm(datas[0]);   // 证照类别
		vo.setSfzmhm(datas[1]);  //身份证号码
		vo.setZwxm(datas[2]);  //中文姓名
		vo.setYwxm(datas[3]); //外文姓名
		
		vo.setBnyjzhts(getIntValue(datas[8])); // 本年预计住华天数
		vo.setBnljzhts(getIntValue(datas[9])); // 本年累计住华天数
		vo.setByzhgzts(getIntValue(datas[10]));// 本月工作天数
		vo.setYcljzcts(getIntValue(datas[11]));// 月次累计次数
		vo.setZspmdm(datas[12]);  //征收品目代码
		vo.setSdxmdm(datas[13]);  // 所得项目代码
		vo.setSrssqq(datas[14]);  // 税款所属期起始
		vo.setSrssqz(datas[15]);  // 税款所属期止
		vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq())); // 申报期起日期
		vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz())); // 申报期止日期
		Calendar sdqqca = Calendar.getInstance();
		sdqqca.setTime(GrsdsSbTemplateVariable.getSdqq());
		vo.setSdqq_ca(sdqqca);
		Calendar sdqzca = Calendar.getInstance();
		sdqzca.setTime(GrsdsSbTemplateVariable.getSdqz());
		vo.setSdqz_ca(sdqzca);
		vo.setSdqj(GrsdsSbTemplateVariable.getNsqj());
		vo.setSrjnqyzf(getDouble(datas[16])); // 境内企业支付
		vo.setSrjwqyzf(getDouble(datas[17])); // 境外企业支付
		// The total is the sum of the domestic and foreign amounts, for example 8000.0 + 2000.0 =
		// 10000.0.
		vo.setSrze(vo.getSrjnqyzf() + vo.getSrjwqyzf()); // 收入总额
		vo.setMssre(getDouble(datas[19])); // 免税所得
		vo.setJbyanglaobxje(getDouble(datas[20])); //  法定基本养老保险
		vo.setJbyiliaobxje(getDouble(datas[21])); //  法定基本医疗保险
		vo.setZfgjjje(getDouble(datas[22])); // 法定住房公积金
		vo.setNjje(getDouble(datas[23])); // 企业年金
		vo.setCcyzje(getDouble(datas[24])); // 财产原值
		vo.setFdfsdm(datas[25]);//负担方式代码
		vo.setGzfdbl(getDouble(datas[26])); // 国内负担部分比例
		vo.setGzfdse(getDouble(datas[27])); // 国内负担部分下的税额
		vo.setYgyingnse(getDouble(datas[28])); // 全额应纳所得税额
		vo.setYingnssde(getDouble(datas[29]));// 应纳税所得额
		vo.setSl(getDouble(datas[30]));// 税率
		vo.setSskcsje(getDouble(datas[31])); //  速算扣除数
		vo.setYingnseje(getDouble(datas[32])); // 应纳税额
		vo.setPzjmje(getDouble(datas[33])); // 减免税额
		vo.setPzdjje(getDouble(datas[34])); // 抵扣税额
		vo.setSfmxsb("1");
		vo.setBgry("0");
		return vo;
	}
	
	/**
	 * 检查dat需转化的字段是否为空
	 */
	private void basicEmptyChk(GSmxjsVO vo){
		//负担方式代码变量
		if(StringUtils.isBlank(vo.getFdfsdm())){
			// `trimToEmpty` turns a null `jsjg` into "", so the message is appended with a leading
			// space instead of being joined to "null".
			vo.setJsbj("1");
			vo.setJsjg(StringUtils.trimToEmpty(vo.getJsjg()) + " " + "负担方式不能为空");
		}
	}
	
	/**
	 * A null or blank string gives 0.0; any other value goes to `Double.valueOf`, so "1.5" gives
	 * 1.5 and "abc" throws `NumberFormatException`.
	 */
	private static double getDouble(String value){
		double num = 0;
		if(StringUtils.isBlank(value)){
			return num;
		}
		num = Double.valueOf(value);
		return num;
	}							
	
	/**
	 * 转换数值
	 */
	private static int getIntValue(String value){
		int i = 0;
		if(StringUtils.isBlank(value)){
			return i;
		}
		// `parseInt` accepts only whole numbers, so "12" gives 12 but "12.0" throws
		// `NumberFormatException`.
		i = Integer.parseInt(value);
		return i;
	}

	/**
	 * 读取DAT文件，返回解压并解码后的内容
	 */
	public static String readDatToStr(String datFile) {
		// Stays "" whenever an `IOException` is thrown, which callers see as blank content.
		String res = "";
		try {
			BufferedInputStream in = new BufferedInputStream(
					new FileInputStream(new File(datFile)));
			ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
			byte[] temp = new byte[1024];
			int size = 0;
			// Reads the whole file into memory in 1024-byte chunks.
			while ((size = in.read(temp)) != -1) {
				out.write(temp, 0, size);
			}
			in.close();
			byte[] raw = out.toByteArray();

			byte[] bytes = null;
			// The first 20 bytes are not part of the compressed data. `Inflater()` without nowrap
			// expects the remaining bytes to start with a zlib header.
			byte[] tmp = new byte[raw.length - 20];
			for (int i = 20; i < raw.length; i++) {
				tmp[i - 20] = raw[i];// 文件20个字节之后的才是需要解压的
			}
			// 用指定的字节数组作为缓冲区创建一个 ByteArrayInputStream
			ByteArrayInputStream bas = new ByteArrayInputStream(tmp);

			InflaterInputStream infstream = new InflaterInputStream(bas,
					new Inflater());
			// 使用默认大小的输入缓冲区创建一个新的输入流，将从此输入流中读取经过解压缩（INFLATED）的数据。

			byte[] unzipbyte = new byte[1024];
			int count = 0;
			ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
			while ((count = infstream.read(unzipbyte, 0, 1024)) != -1) {
				baos2.write(unzipbyte, 0, count);
			}
			byte[] decompressedData = baos2.toByteArray();// 解压缩之后的数据
			// The MIME decoder skips line separators inside the Base64 text. Base64 text is ASCII,
			// so decoding it with the default charset does not change it.
			bytes = Base64.getMimeDecoder().decode(new String(
					decompressedData));// base64解码
			res = new String(bytes, "GBK");// 转换成GBK编码
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}
}
