/*
 * Runs the form-specific checks for a tax-relief filing held in a CellPanel and returns every
 * problem found as a list of ErrorMessage objects. It first looks up per-item flags for the item
 * code that say whether the first-profit year and the first business-income date must be filled.
 * It then picks one of two cell layouts by that item code, with data on sheet row 8 or row 7, and
 * reads the relief fields from it. Next it checks the date flag and that exactly one reduction
 * field is filled. Last, unless local errors already exist with the period and name filled, it
 * asks a remote service whether an identical filing exists.
 */
package com.mitetia.etp.gui.ws.newws.ssjmba;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 功能描述：税收减免备案 个性校验
 */
@SuppressWarnings("all")
public class SsjmbasqJyxx extends WsSssqInit {
	private static final long serialVersionUID = 4534170766961537161L;

	/**
	 * 查询SCHLNDBLBZ，判断首次获利年度
	 */
	private static final String SQL_BLBZ = "SELECT SBSCJYSYRQBLBZ DM,SCHLNDBLBZ MC,'' JLDM FROM CS_YH_SWSXSCHLSJPZB WHERE YXBZ='Y' AND XYBZ = 'Y' AND swsx_dm = '#swsx_dm#' ";

	/**
	 * Hands the panel to WsSssqInit; the getCellString and getDmList helpers used in jyxx come
	 * from that superclass.
	 */
	public SsjmbasqJyxx(CellPanel cellPane) {
		super(cellPane);
	}

	/**
	 * 个性校验
	 */
	public List<ErrorMessage> jyxx(CellPanel cellPanel) {
		// Errors are collected rather than thrown, so one call can report several cells at once;
		// an empty list means every check passed.
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		// The item code from the panel's method drives the flag lookup, the layout choice and the
		// duplicate query, so all three see the same value.
		String swsx_dm = cellPanel.getWsmethod().getSssxDm();
        //查询SCHLNDBLBZ，判断首次获利年度
		String sql = SQL_BLBZ.replace("#swsx_dm#", swsx_dm);
		// The item code is spliced into the SQL text by plain string replacement before it is run
		// through getDmList.
		String blbz = getDmList(sql);
		// The flag is held here because which cell holds the date is only known once the row-7 or
		// row-8 layout is chosen.
		boolean sbscjysyRqBl = false;
		// When the lookup gives a blank result neither flag applies, so neither the profit-year
		// nor the income-date check runs.
		if(StringUtils.isNotBlank(blbz)){
			// The code reads the lookup result as space-separated tokens: the first is taken as
			// the income-date flag and the second as the profit-year flag.
			String[] blbzs = blbz.split(" ");
			String sbscjysyBlbz = blbzs[0];
			String schlBlbz = blbzs[1];
			
			/** 是否首次生产经营收入取得日期为必录项*/
			if("Y".equals(sbscjysyBlbz)){
				// The date cell is checked after the row-7/row-8 layout is chosen below.
				sbscjysyRqBl = true;
			}
			
			/** 是否首次获利年度为必录项 */
			if(schlBlbz.contains("Y")){
				// The first-profit year is read from a fixed cell that does not move between the
				// two layouts.
				String sbhlnd = getCellString(13, 5, 0);
				if(StringUtils.isBlank(sbhlnd)){
					// The error carries the same coordinates the value was read from, so the form
					// can point at that cell.
					errorList.add(new ErrorMessage(13, 5, 0, "首次获利年度不能为空！"));
				}
			}
		}
		// 校验减征税率、减征额度、减征幅度等字段
		String errorMsg = "";
		// Counts how many of the three reduction fields are non-empty; it only grows in the three
		// steps below.
		int i = 0;
		// Set to 8 or 7 by the layout branch and reused as the row coordinate of the
		// reduction-field error.
		int row; //所在行数
		String jmzlxmc = ""; //减免性质项目名称
		String zsxmdm    = ""; //征收项目代码
		String zspmdm    = ""; //征收品目代码
		String jmqxq    = ""; //减免期限起
		String jmqxz    = ""; //减免期限至
		String jzsl      = ""; //减征税率
		String jzed     = ""; //减征额度
		String jzfd      = ""; //减征幅度
		// Read from a different cell in each layout, and passed to the duplicate query as well as
		// checked against the required flag.
		String qddybscjysrrq = "";    //首笔生产经营收入取得日期
		// Membership is tested with String.contains on the joined text, not by splitting on
		// commas, so any item code found as text inside the list takes the row-8 layout. All other
		// codes take the row-7 layout.
		if (
                // 备案类事项，数据从第8行开始
                ("SXA031900002,SXA031900004,SXA031900006,SXA031900007,SXA031900008,SXA031900009,SXA031900013,"
                + "SXA031900016,SXA031900018,SXA031900019,SXA031900020,SXA031900022,SXA031900023,SXA031900024,"
                + "SXA031900025,SXA031900026,SXA031900027,SXA031900028,SXA031900029,SXA031900030,SXA031900031,"
                + "SXA031900032,SXA031900033,SXA031900034,SXA031900036,SXA031900037,SXA031900039,SXA031900040,"
                + "SXA031900041,SXA031900043,SXA031900044,SXA031900045,SXA031900046,SXA031900048,SXA031900049,"
                + "SXA031900050,SXA031900051,SXA031900052,SXA031900053,SXA031900054,SXA031900056,SXA031900057,"
                + "SXA031900058,SXA031900059,SXA031900060,SXA031900061,SXA031900062,SXA031900063,SXA031900064,"
                + "SXA031900065,SXA031900066,SXA031900067,SXA031900068,SXA031900069,SXA031900070,SXA031900071,"
                + "SXA031900072,SXA031900073,SXA031900074,SXA031900075,SXA031900078,SXA031900079,SXA031900080,"
                + "SXA031900081,SXA031900082,SXA031900083,SXA031900084,SXA031900085,SXA031900086,SXA031900088,"
                + "SXA031900089,SXA031900090,SXA031900091,SXA031900092,SXA031900093,SXA031900094,SXA031900095,"
                + "SXA031900096,SXA031900097,SXA031900098,SXA031900099,SXA031900100,SXA031900101,SXA031900102,"
                + "SXA031900103,SXA031900104,SXA031900105,SXA031900106,SXA031900107,SXA031900108,SXA031900109,"
                + "SXA031900110,SXA031900111,SXA031900112,SXA031900113,SXA031900114,SXA031900115,SXA031900116,"
                + "SXA031900117,SXA031900118,SXA031900119,SXA031900120,SXA031900122,SXA031900123,SXA031900124,"
                + "SXA031900125,SXA031900126,SXA031900127,SXA031900128,SXA031900129,SXA031900130,SXA031900132,"
                + "SXA031900133,SXA031900134,SXA031900135,SXA031900136,SXA031900137,SXA031900138,SXA031900139,"
                + "SXA031900140,SXA031900141,SXA031900142,SXA031900143,SXA031900144,SXA031900146,SXA031900147,"
                + "SXA031900148,SXA031900149,SXA031900150,SXA031900151,SXA031900152,SXA031900153,SXA031900154,"
                + "SXA031900155,SXA031900156,SXA031900158,SXA031900159,SXA031900160,SXA031900161,SXA031900162,"
                + "SXA031900163,SXA031900164,SXA031900165,SXA031900166,SXA031900167,SXA031900168,SXA031900169,"
                + "SXA031900170,SXA031900171,SXA031900172,SXA031900173,SXA031900175,SXA031900176,SXA031900177,"
                + "SXA031900178,SXA031900179,SXA031900180,SXA031900181,SXA031900182,SXA031900183,SXA031900185,"
                + "SXA031900186,SXA031900187,SXA031900188,SXA031900192,SXA031900194,SXA031900195,SXA031900196,"
                + "SXA031900197,SXA031900198,SXA031900199,SXA031900200,SXA031900201,SXA031900202,SXA031900203,"
                + "SXA031900204,SXA031900205,SXA031900206,SXA031900207,SXA031900208,SXA031900209,SXA031900210,"
                + "SXA031900211,SXA031900212,SXA031900213,SXA031900214,SXA031900215,SXA031900216,SXA031900217,"
                + "SXA031900218,SXA031900219,SXA031900220,SXA031900221,SXA031900222,SXA031900223,SXA031900224,"
                + "SXA031900225,SXA031900226,SXA031900227,SXA031900228,SXA031900229,SXA031900230,SXA031900231,"
                + "SXA031900232,SXA031900233,SXA031900234,SXA031900235,SXA031900236,SXA031900237,SXA031900238,"
                + "SXA031900240,SXA031900241,SXA031900242,SXA031900243,SXA031900244,SXA031900245,SXA031900246,"
                + "SXA031900247,SXA031900248,SXA031900249,SXA031900250,SXA031900251,SXA031900252,SXA031900254,"
                + "SXA031900255,SXA031900256,SXA031900257,SXA031900258,SXA031900259,SXA031900260,SXA031900261,"
                + "SXA031900262,SXA031900263,SXA031900264,SXA031900265,SXA031900266,SXA031900267,SXA031900268,"
                + "SXA031900269,SXA031900271,SXA031900272,SXA031900273,SXA031900274,SXA031900275,SXA031900276,"
                + "SXA031900277,SXA031900278,SXA031900279,SXA031900280,SXA031900281,SXA031900282,SXA031900284,"
                + "SXA031900286,SXA031900287,SXA031900288,SXA031900289,SXA031900290,SXA031900292,SXA031900293,"
                + "SXA031900294,SXA031900295,SXA031900296,SXA031900297,SXA031900298,SXA031900299,SXA031900300,"
                + "SXA031900301,SXA031900302,SXA031900303,SXA031900304,SXA031900305,SXA031900306,SXA031900307,"
                + "SXA031900308,SXA031900309,SXA031900310,SXA031900311,SXA031900312,SXA031900313,SXA031900314,"
                + "SXA031900315,SXA031900316,SXA031900317,SXA031900318,SXA031900319,SXA031900320,SXA031900321,"
                + "SXA031900322,SXA031900323,SXA031900324,SXA031900325,SXA031900328,SXA031900329,SXA031900330,"
                + "SXA031900331,SXA031900332,SXA031900333,SXA031900334,SXA031900335,SXA031900336,SXA031900337,"
                + "SXA031900338,SXA031900339,SXA031900340,SXA031900341,SXA031900342,SXA031900343,SXA031900344,"
                + "SXA031900345,SXA031900346,SXA031900347,SXA031900348,SXA031900349,SXA031900350,SXA031900351,"
                + "SXA031900352,SXA031900354,SXA031900355,SXA031900356,SXA031900358,SXA031900359,SXA031900360,"
                + "SXA031900361,SXA031900362,SXA031900363,SXA031900364,SXA031900366,SXA031900367,SXA031900368,"
                + "SXA031900369,SXA031900370,SXA031900371,SXA031900372,SXA031900373,SXA031900374,SXA031900375,"
                + "SXA031900376,SXA031900377,SXA031900379,SXA031900380,SXA031900381,SXA031900382,SXA031900383,"
                + "SXA031900384,SXA031900385,SXA031900386,SXA031900387,SXA031900388,SXA031900389,SXA031900390,"
                + "SXA031900391,SXA031900392,SXA031900393,SXA031900394,SXA031900395,SXA031900396,SXA031900397,"
                + "SXA031900398,SXA031900399,SXA031900400,SXA031900402,SXA031900404,SXA031900406,SXA031900407,"
                + "SXA031900408,SXA031900409,SXA031900410,SXA031900411,SXA031900412,SXA031900413,SXA031900414,"
                + "SXA031900415,SXA031900416,SXA031900417,SXA031900418,SXA031900419,SXA031900420,SXA031900421,"
                + "SXA031900422,SXA031900423,SXA031900424,SXA031900425,SXA031900426,SXA031900427,SXA031900428,"
                + "SXA031900429,SXA031900431,SXA031900432,SXA031900434,SXA031900436,SXA031900438,SXA031900440,"
                + "SXA031900442,SXA031900443,SXA031900444,SXA031900445,SXA031900448,SXA031900449,SXA031900450,"
                + "SXA031900452,SXA031900453,SXA031900454,SXA031900455,SXA031900456,SXA031900457,SXA031900458,"
                + "SXA031900459,SXA031900460,SXA031900461,SXA031900462,SXA031900463,SXA031900464,SXA031900465,"
                + "SXA031900466,SXA031900467,SXA031900468,SXA031900469,SXA031900470,SXA031900471,SXA031900472,"
                + "SXA031900473,SXA031900474,SXA031900475,SXA031900476,SXA031900477,SXA031900478,SXA031900479,"
                + "SXA031900480,SXA031900481,SXA031900482,SXA031900483,SXA031900484,SXA031900485,SXA031900486,"
                + "SXA031900487,SXA031900488,SXA031900489,SXA031900490,SXA031900491,SXA031900492,SXA031900493,"
                + "SXA031900494,SXA031900495,SXA031900496,SXA031900497,SXA031900498,SXA031900499,SXA031900500,"
                + "SXA031900501,SXA031900502,SXA031900503,SXA031900504,SXA031900505,SXA031900506,SXA031900507,"
                + "SXA031900508,SXA031900509,SXA031900510,SXA031900511,SXA031900512,SXA031900513,SXA031900514,"
                + "SXA031900515,SXA031900517,SXA031900519,SXA031900520,SXA031900522,SXA031900523,SXA031900524,"
                + "SXA031900525,SXA031900526,SXA031900527,SXA031900528,SXA031900529,SXA031900530,SXA031900531,"
                + "SXA031900532,SXA031900533,SXA031900534,SXA031900535,SXA031900537,SXA031900538,SXA031900539,"
                + "SXA031900540,SXA031900541,SXA031900542,SXA031900543,SXA031900544,SXA031900545,SXA031900546,"
                + "SXA031900547,SXA031900548,SXA031900549,SXA031900550,SXA031900551,SXA031900552,SXA031900553,"
                + "SXA031900554,SXA031900555,SXA031900557,SXA031900558,SXA031900559,SXA031900560,SXA031900561,"
                + "SXA031900562,SXA031900563,SXA031900564,SXA031900565,SXA031900566,SXA031900567,SXA031900568,"
                + "SXA031900569,SXA031900570,SXA031900571,SXA031900572,SXA031900573,SXA031900574,SXA031900575,"
                + "SXA031900576,SXA031900577,SXA031900578,SXA031900579,SXA031900580,SXA031900581,SXA031900582,"
                + "SXA031900583,SXA031900584,SXA031900585,SXA031900586,SXA031900588,SXA031900589,SXA031900591,"
                + "SXA031900592,SXA031900593,SXA031900594,SXA031900595,SXA031900596,SXA031900597,SXA031900598,"
                + "SXA031900599,SXA031900600,SXA031900601,SXA031900602,SXA031900603,SXA031900604,SXA031900605,"
                + "SXA031900606,SXA031900607,SXA031900608,SXA031900609,SXA031900610,SXA031900611,SXA031900612,"
                + "SXA031900613,SXA031900614,SXA031900615,SXA031900616,SXA031900617,SXA031900618,SXA031900619,"
                + "SXA031900620,SXA031900621,SXA031900622,SXA031900623,SXA031900624,SXA031900625,SXA031900626,"
                + "SXA031900627,SXA031900628,SXA031900630,SXA031900631,SXA031900632,SXA031900633,SXA031900634,"
                + "SXA031900635,SXA031900636,SXA031900637,SXA031900638,SXA031900639,SXA031900640,SXA031900641,"
                + "SXA031900642,SXA031900643,SXA031900644,SXA031900645,SXA031900646,SXA031900647,SXA031900648,"
                + "SXA031900649,SXA031900650,SXA031900651,SXA031900652,SXA031900653,SXA031900654,SXA031900655,"
                + "SXA031900656,SXA031900657,SXA031900658,SXA031900659,SXA031900660,SXA031900661,SXA031900662,"
                + "SXA031900663,SXA031900664,SXA031900665,SXA031900666,SXA031900667,SXA031900668,SXA031900669,"
                + "SXA031900670,SXA031900671,SXA031900672,SXA031900673,SXA031900674,SXA031900675,SXA031900676,"
                + "SXA031900677,SXA031900678,SXA031900679,SXA031900680,SXA031900681,SXA031900682,SXA031900683,"
                + "SXA031900684,SXA031900685,SXA031900686,SXA031900687,SXA031900688,SXA031900689,SXA031900690,"
                + "SXA031900691,SXA031900692,SXA031900693,SXA031900694,SXA031900695,SXA031900696,SXA031900697,"
                + "SXA031900698,SXA031900699,SXA031900700,SXA031900701,SXA031900702,SXA031900703,SXA031900704,"
                + "SXA031900705,SXA031900706,SXA031900707,SXA031900708,SXA031900709,SXA031900710,SXA031900711,"
                + "SXA031900712,SXA031900713,SXA031900714,SXA031900715,SXA031900716,SXA031900717,SXA031900718,"
                + "SXA031900721,SXA031900722,SXA031900724,SXA031900725,SXA031900726,SXA031900727,SXA031900728,"
                + "SXA031900729,SXA031900730,SXA031900731,SXA031900732,SXA031900733,SXA031900734,SXA031900735,"
                + "SXA031900737,SXA031900738,SXA031900740,SXA031900741,SXA031900742,SXA031900743,SXA031900744,"
                + "SXA031900745,SXA031900746,SXA031900747,SXA031990002,SXA031999999").contains(swsx_dm)) {
            row = 8;
            // Columns 3 and 13 to 19 of row 8 hold, in order, the relief name, levy item, levy
            // sub-item, period start, period end, and the three reduction fields.
            jmzlxmc = this.getCellString(3, 8, 0);
            zsxmdm    = this.getCellString(13, 8, 0);
            zspmdm    = this.getCellString(14, 8, 0);
            jmqxq    = this.getCellString(15, 8, 0);
            jmqxz    = this.getCellString(16, 8, 0);
            jzsl      = this.getCellString(17, 8, 0);
            jzed     = this.getCellString(18, 8, 0);
            jzfd      = this.getCellString(19, 8, 0);
            // In this layout the first business-income date sits at (5, 5, 0).
            qddybscjysrrq = this.getCellString(5, 5, 0);
            // The wording for this branch speaks of a repeated record; the other branch speaks of
            // a repeated application.
            errorMsg   = "该税收减免事项在该所属期间已进行过备案，不予重复备案";
        } else {
            // The same column set is read as above, but from row 7.
            row = 7;
            jmzlxmc = this.getCellString(3, 7, 0);
            zsxmdm    = this.getCellString(13, 7, 0);
            zspmdm    = this.getCellString(14, 7, 0);
            jmqxq    = this.getCellString(15, 7, 0);
            jmqxz    = this.getCellString(16, 7, 0);
            jzsl      = this.getCellString(17, 7, 0);
            jzed     = this.getCellString(18, 7, 0);
            jzfd      = this.getCellString(19, 7, 0);
            // In this layout the first business-income date sits at (4, 4, 0).
            qddybscjysrrq = this.getCellString(4, 4, 0);
            errorMsg   = "该税收减免事项在该所属期间已进行过申请，不予重复申请";
        }
        // The date is only required when the lookup marked it with exactly "Y"; with a blank
        // lookup result the flag stays false and this never fires.
        if (sbscjysyRqBl && StringUtils.isBlank(qddybscjysrrq)) {
            // The same number serves as both coordinates because each layout keeps its date where
            // both match: (5, 5) for row 8 and (4, 4) for row 7.
            int rqCell = row == 8 ? 5 : 4;
            errorList.add(new ErrorMessage(rqCell, rqCell, 0, "首笔生产经营收入取得日期不能为空！"));
        }
        // Each step adds one for a field that is not exactly "". Example: a rate of "0.5" with
        // amount and range empty gives i = 1 and passes, while a rate and an amount together give
        // i = 2. A field holding only spaces still counts as filled here.
        i = !jzsl.equals("") ? i + 1 : i;
        i = !jzed.equals("") ? i + 1 : i;
        i = !jzfd.equals("") ? i + 1 : i;
        // The one-of-three rule applies only when the relief name contains 减征; other relief kinds
        // may leave all three blank or fill several.
        if (i != 1 && jmzlxmc.contains("减征")) {
            errorList.add(new ErrorMessage(17, row, 0, "减征税率、减征额度、减征幅度必填且只能填一项"));
        }
		//校验征审备案时是否已经存在完全相同备案
		if (errorList.size() > 0
				&& !"".equals(jmqxq) && !"".equals(jmzlxmc) && !"".equals(jmqxz)) {
			// The remote check is skipped only when there are local errors and period start,
			// period end and relief name are all non-empty. If any of the three is blank, the
			// remote check still runs even with local errors, and its result is added after them.
			// With no local errors it always runs.
			return errorList;
		} else {
			// The keys below are the names the remote service receives, so renaming any of them
			// changes the request.
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("jmzlxmc", jmzlxmc);
			paramsMap.put("zsxmdm", zsxmdm);
			paramsMap.put("zspmdm", zspmdm);
			paramsMap.put("jmqxq", jmqxq);
			paramsMap.put("jmqxz", jmqxz);
			paramsMap.put("qddybscjysrrq", qddybscjysrrq);
			paramsMap.put("sssx_dm", swsx_dm);
			// The taxpayer id comes from the logged-in user rather than from the form.
			paramsMap.put("djxh", CurrentUser.get_Fdjxh());
			// This flag selects the repeated-filing query within the shared sssqQueryDataService.
			paramsMap.put("methodFlag", "sfcfba");
			Ws ws = new Ws();

			// A false result means the service reported a problem; its text is then read from
			// CurrentUser, not from this call.
			boolean res = ws.queryWsjdDataXml("sssqQueryDataService",paramsMap);
			if (!res) {
				// This error is built without cell coordinates and with error type 1, unlike the
				// cell-bound errors above.
				ErrorMessage em = new ErrorMessage();
				em.setMessage(CurrentUser.getErrorMsg());
				em.setErrortype(1);
				errorList.add(em);
			}
		}
		// The list holds the local errors in check order, then any remote error; it is empty when
		// the form passed every check.
		return errorList;
	}

}
