package com.mitetia.etp.gui.pzmanage.gddseaivo;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

import com.mitetia.etax.common.VtdXmlOperateUtil;

/**
 * The voucher query templates that ship with the client, changed at the paths the screens change them: the query a
 * screen builds stands where the template's placeholder stood, once; and the form code tables the lists go by.
 */
public class PzUtilTest {

	@Test
	public void queriesAreBuiltFromTheTemplates() throws Exception {
		// 财务报表报送情况查询 (CwbbbsqkcxFrameMgr): its cells in place of the template's
		String xml = VtdXmlOperateUtil.removeNoteToInputXml(PzUtil.transXml("cwbbbscx"), "", "/rootVo/properties/cell");
		xml = VtdXmlOperateUtil.updateNoteToInputXml(xml, "<cell name=\"djxh\" value=\"1\" /><cell name=\"ssrqq\" value=\"2024-01-01\" />",
				"/rootVo/properties");
		assertEquals("1", at(xml, "/rootVo/properties/cell[@name='djxh']/@value"));
		assertEquals("2024-01-01", at(xml, "/rootVo/properties/cell[@name='ssrqq']/@value"));
		// XPath count() yields a number, which evaluate turns into the string "2".
		assertEquals("2", at(xml, "count(/rootVo/properties/cell)"));
		// 历史申报表补签章 (PzManageMgr.ssbcxProcess): its sbqkQueryVO in place of the template's
		xml = VtdXmlOperateUtil.removeNoteToInputXml(PzUtil.transXml("sbbcx"), "", "/taxML/sbqkQueryVO");
		xml = VtdXmlOperateUtil.updateNoteToInputXml(xml, "<sbqkQueryVO><djxh>1</djxh></sbqkQueryVO>", "/taxML");
		assertEquals("1", at(xml, "/taxML/sbqkQueryVO/djxh"));
		assertEquals("1", at(xml, "count(/taxML/*)"));
		// the late fee of a declaration (Jk.getZnj)
		xml = VtdXmlOperateUtil.removeNoteToInputXml(PzUtil.transXml("sbbznjcx"), "", "/rootVo/properties/cell");
		xml = VtdXmlOperateUtil.updateNoteToInputXml(xml, "<cell name=\"pzxh\" value=\"9\" />", "/rootVo/properties");
		assertEquals("9", at(xml, "/rootVo/properties/cell[@name='pzxh']/@value"));
		assertEquals("1", at(xml, "count(/rootVo/properties/cell)"));
	}

	@Test
	public void formCodesNameTheirScreenAndKind() {
		assertEquals("SXA061001001", PzUtil.getProperty("BDA0610100"));
		assertEquals("财务报表报送与信息采集", PzUtil.getZgsxmcByPzzldm("BDA0610100"));
		// A code missing from the table answers null.
		assertEquals(null, PzUtil.getProperty("BDA0000000"));
	}

	private static String at(String xml, String xpath) throws Exception {
		// evaluate answers the string value; an attribute or element that is missing gives "", not
		// null.
		return XPathFactory.newInstance().newXPath().evaluate(xpath, new InputSource(new StringReader(xml)));
	}
}
