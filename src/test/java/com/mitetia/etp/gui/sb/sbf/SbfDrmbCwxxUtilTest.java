package com.mitetia.etp.gui.sb.sbf;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** The messages the 社保费 sheet imports give for the rows their checks refuse. */
public class SbfDrmbCwxxUtilTest {

	@Test
	public void rowsOfOneErrorAreJoinedAndCodesWithoutTextAddNothing() {
		Map<Integer, String> errors = new LinkedHashMap<Integer, String>();
		SbfDrmbCwxxUtil.updateCwmap(errors, SbfDrmbCwxxUtil.CW_SFZJLBHMXM_NULL, 7);
		SbfDrmbCwxxUtil.updateCwmap(errors, SbfDrmbCwxxUtil.CW_MBLX, 8);
		SbfDrmbCwxxUtil.updateCwmap(errors, SbfDrmbCwxxUtil.CW_SFZJLBHMXM_NULL, 9);
		assertEquals("第 7,9 行数据有问题，请检查身份证明类别、身份证明号码、姓名是否为空!<BR>", SbfDrmbCwxxUtil.getAllErrorMsg(errors));
		assertEquals("", SbfDrmbCwxxUtil.getAllErrorMsg(new LinkedHashMap<Integer, String>()));
	}

	@Test
	public void fieldCodesAreNamedAndTheWageOrRepeatNoteFollows() {
		assertEquals("请检查 人员类别,身份证明号码是否正确! 工资薪金是否填写或是否为整数!", SbfDrmbCwxxUtil.getErrorMsg("4,9,98"));
		assertEquals("请检查  该人员是否重复!", SbfDrmbCwxxUtil.getErrorMsg("99"));
		// A blank code string gives an empty message.
		assertEquals("", SbfDrmbCwxxUtil.getErrorMsg(" "));
	}
}
