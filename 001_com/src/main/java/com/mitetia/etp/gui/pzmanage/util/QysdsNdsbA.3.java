package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;

/**
 * Each method builds one schedule's XML as a string, with a shared public header followed by a
 * body of amounts read from cells of the passed VO.
 */
public class QysdsNdsbA  extends AbstractBcpzService{
	
	
	/**
	 * Builds the income detail schedule. Cells are read by name, so a renamed cell key in the VO
	 * yields whatever getNumStr returns for that lookup rather than a compile error.
	 */
	private String getSbbQysdsNdAFqySrmxb(VO valueObject){
		StringBuffer bufferRoot = new StringBuffer();
		bufferRoot.append("<sbbQysdsNdAFqySrmxb>");
	        /**表头*/
	        bufferRoot.append("<head><publicHead>");
	    		bufferRoot.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
	    		bufferRoot.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
                // The filing date and tax period dates come from the inherited vo, not from the
                // valueObject parameter, so both schedules share the same header period.
                bufferRoot.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
                // The filler and print password elements are always written empty. They are kept
                // so the header structure stays the same for every schedule.
                bufferRoot.append("<tbr>").append("").append("</tbr>");
	            bufferRoot.append("<sssq>");
	            	bufferRoot.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
	                bufferRoot.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
	            bufferRoot.append("</sssq>");
	            bufferRoot.append("<dymm>").append("").append("</dymm>");
	        bufferRoot.append("</publicHead></head>");
	        
	        /**表体*/
	      bufferRoot.append("<body>");
	          // Each XML comment after a closing tag is part of the output string, not just a
	          // source note, so it ends up in the generated document.
	          bufferRoot.append("<srze>").append(this.getNumStr(valueObject.getCell("srzeJe"))).append("</srze><!--收入总额-->");
	          bufferRoot.append("<czbzsr>").append(this.getNumStr(valueObject.getCell("czbzsrJe"))).append("</czbzsr><!--财政补助收入-->");
	          bufferRoot.append("<sjbzsr>").append(this.getNumStr(valueObject.getCell("sjbzsrJe"))).append("</sjbzsr><!--上级补助收入-->");
	          bufferRoot.append("<brzk>").append(this.getNumStr(valueObject.getCell("brzkJe"))).append("</brzk><!--拨入专款-->");
	          bufferRoot.append("<sysr>").append(this.getNumStr(valueObject.getCell("sysrJe"))).append("</sysr><!--事业收入-->");
	          bufferRoot.append("<jysr>").append(this.getNumStr(valueObject.getCell("jysrJe"))).append("</jysr><!--经营收入-->");
	          bufferRoot.append("<fsdwjk>").append(this.getNumStr(valueObject.getCell("fsdwjkJe"))).append("</fsdwjk><!--附属单位缴款-->");
	          bufferRoot.append("<tzsy>").append(this.getNumStr(valueObject.getCell("tzsyJe"))).append("</tzsy><!--投资收益-->");
	          bufferRoot.append("<qtsr>").append(this.getNumStr(valueObject.getCell("qtsrJe"))).append("</qtsr><!--其他收入-->");
	          
	          // The non-taxable income total and its four parts form a separate group. No sum is
	          // checked here, so totals are passed through as entered.
	          bufferRoot.append("<bzsSrze>").append(this.getNumStr(valueObject.getCell("bzssrzeJe"))).append("</bzsSrze><!--不征税收入总额-->");
	          bufferRoot.append("<czbk>").append(this.getNumStr(valueObject.getCell("czbkJe"))).append("</czbk><!--财政拨款-->");
	          bufferRoot.append("<xzSyxsf>").append(this.getNumStr(valueObject.getCell("xzsyxsfJe"))).append("</xzSyxsf><!--行政事业性收费-->");
	          bufferRoot.append("<zfxjj>").append(this.getNumStr(valueObject.getCell("zfxjjJe"))).append("</zfxjj><!--政府性基金-->");
	          bufferRoot.append("<qtJe>").append(this.getNumStr(valueObject.getCell("qtJe"))).append("</qtJe><!--其他-->");
	          
	          bufferRoot.append("<ynsSrze>").append(this.getNumStr(valueObject.getCell("ynssrzeJe"))).append("</ynsSrze><!--应纳税收入总额-->");
	          // The taxable income share of total income is formatted through getNumStr like the
	          // other amounts, so it carries whatever precision that method gives.
	          bufferRoot.append("<ynsSrzebz>").append(this.getNumStr(valueObject.getCell("ynssrbzJe"))).append("</ynsSrzebz><!--应纳税收入总额占全部收入总额比重-->");
	          
	      bufferRoot.append("</body></sbbQysdsNdAFqySrmxb>");
		return bufferRoot.toString();
	}
	
	/**
	 * Builds the cost and expense detail schedule, using the same header layout as the income
	 * schedule.
	 */
	private String getSbbQysdsNdACbfymxb(VO valueObject){
		StringBuffer bufferRoot = new StringBuffer();
		bufferRoot.append("<sbbQysdsNdACbfymxb>");
	        /**表头*/
	        bufferRoot.append("<head><publicHead>");
	    		bufferRoot.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
	    		bufferRoot.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
                bufferRoot.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
                bufferRoot.append("<tbr>").append("").append("</tbr>");
	            bufferRoot.append("<sssq>");
	            	bufferRoot.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
	                bufferRoot.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
	            bufferRoot.append("</sssq>");
	            bufferRoot.append("<dymm>").append("").append("</dymm>");
	        bufferRoot.append("</publicHead></head>");
	        
	        /**表体*/
	      bufferRoot.append("<body>");
	          // Element names and cell keys differ in several places (xsyyCbhj from xscbhjJe,
	          // rdzcSyqcb from zdzcsyqcbJe, stsscb from stxscbJe). Change either side only
	          // together with its counterpart.
	          bufferRoot.append("<xsyyCbhj>").append(this.getNumStr(valueObject.getCell("xscbhjJe"))).append("</xsyyCbhj><!--销售（营业）成本合计-->");
	          // The cell value passes through getNumStr twice here, while every other row passes
	          // through it once.
	          bufferRoot.append("<zyywcb>").append(this.getNumStr(this.getNumStr(valueObject.getCell("zyywcbJe")))).append("</zyywcb><!--主营业务成本-->");
	          bufferRoot.append("<xshwcb>").append(this.getNumStr(valueObject.getCell("xshwcbJe"))).append("</xshwcb><!--销售货物成本-->");
	          bufferRoot.append("<tglwcb>").append(this.getNumStr(valueObject.getCell("tglwcbJe"))).append("</tglwcb><!--提供劳务成本-->");
	          bufferRoot.append("<rdzcSyqcb>").append(this.getNumStr(valueObject.getCell("zdzcsyqcbJe"))).append("</rdzcSyqcb><!--让渡资产使用权成本-->");
	          bufferRoot.append("<jzhtcb>").append(this.getNumStr(valueObject.getCell("jzhtcbJe"))).append("</jzhtcb><!--建造合同成本-->");
	          bufferRoot.append("<qtywcb>").append(this.getNumStr(valueObject.getCell("qtywcbJe"))).append("</qtywcb><!--其他业务成本-->");
	          
	          bufferRoot.append("<clxscb>").append(this.getNumStr(valueObject.getCell("clxscbJe"))).append("</clxscb><!--材料销售成本-->");
	          bufferRoot.append("<dgdxfy>").append(this.getNumStr(valueObject.getCell("dgdxfyJe"))).append("</dgdxfy><!--代购代销费用-->");
	          bufferRoot.append("<bzwczcb>").append(this.getNumStr(valueObject.getCell("bzwczcbJe"))).append("</bzwczcb><!--包装物出租成本-->");
	          // Both "other" rows reuse the cell key as the element name, unlike their sibling
	          // elements.
	          bufferRoot.append("<qtywcbqtJe>").append(this.getNumStr(valueObject.getCell("qtywcbqtJe"))).append("</qtywcbqtJe><!--其他-->");
	          
	          // The totals (deemed sales cost, non-operating expense, period expense) are emitted
	          // before their parts and are not derived from them here.
	          bufferRoot.append("<stsscb>").append(this.getNumStr(valueObject.getCell("stxscbJe"))).append("</stsscb><!--视同销售成本-->");
	          
	          bufferRoot.append("<fhbxJystXscb>").append(this.getNumStr(valueObject.getCell("fhbxjyJe"))).append("</fhbxJystXscb><!--非货币性交易视同销售成本-->");
	          bufferRoot.append("<hwcclwstXscb>").append(this.getNumStr(valueObject.getCell("hwcclwJe"))).append("</hwcclwstXscb><!--货物、财产、劳务视同销售成本-->");
	          bufferRoot.append("<qtstXscb>").append(this.getNumStr(valueObject.getCell("stxscbqtJe"))).append("</qtstXscb><!--其他视同销售成本-->");
	          
	          bufferRoot.append("<yywzcY>").append(this.getNumStr(valueObject.getCell("yywzcJe"))).append("</yywzcY><!--营业外支出-->");
	          bufferRoot.append("<gdzcpkY>").append(this.getNumStr(valueObject.getCell("gdzcpkJe"))).append("</gdzcpkY><!--固定资产盘亏-->");
	          bufferRoot.append("<czGdzcJss>").append(this.getNumStr(valueObject.getCell("czgdzcjssJe"))).append("</czGdzcJss><!--处置固定资产净损失-->");
	          bufferRoot.append("<csWxzcss>").append(this.getNumStr(valueObject.getCell("cswxzcssJe"))).append("</csWxzcss><!--出售无形资产损失-->");
	          bufferRoot.append("<zwczss>").append(this.getNumStr(valueObject.getCell("zwczssJe"))).append("</zwczss><!--债务重组损失-->");
	          bufferRoot.append("<fkzc>").append(this.getNumStr(valueObject.getCell("fkzcJe"))).append("</fkzc><!--罚款支出-->");
	          bufferRoot.append("<fcss>").append(this.getNumStr(valueObject.getCell("fcssJe"))).append("</fcss><!--非常损失-->");
	          bufferRoot.append("<jzzc>").append(this.getNumStr(valueObject.getCell("jzzcJe"))).append("</jzzc><!--捐赠支出-->");
	          bufferRoot.append("<yywzcqtJe>").append(this.getNumStr(valueObject.getCell("yywzcqtJe"))).append("</yywzcqtJe><!--其他-->");
	          
	          bufferRoot.append("<qjfy>").append(this.getNumStr(valueObject.getCell("qjfyJe"))).append("</qjfy><!--期间费用-->");
	          bufferRoot.append("<xsyyfy>").append(this.getNumStr(valueObject.getCell("xsfyJe"))).append("</xsyyfy><!--销售（营业）费用-->");
	          bufferRoot.append("<glfy>").append(this.getNumStr(valueObject.getCell("glfyJe"))).append("</glfy><!--管理费用-->");
	          bufferRoot.append("<cwfy>").append(this.getNumStr(valueObject.getCell("cwfyJe"))).append("</cwfy><!--财务费用-->");
	      bufferRoot.append("</body></sbbQysdsNdACbfymxb>");
	      
		return bufferRoot.toString();
	}
	
}
