package com.mitetia.etp.gui.sb.sbPub;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class BDPublicMethod implements BDEvent {
	private ArrayList<Leaf> elemList = new ArrayList<Leaf>();
	private Document sbbDoc;
	private Document formulaDoc;
	private int hdhrcount = 0;
	private String col = "0";
	private String row = "0";
	private int rcount = 0;
	private String pdfmodel;

	/**
	 * Loads the formula config (xml) and the data file (etpxml), then walks each Sheet of the
	 * config. For every sheet it builds the dynamic rows (only when temp is true) and the fixed
	 * rows, then registers each Cell whose name is in this form's list. The display settings run
	 * last, and the method always returns false.
	 */
	public Boolean ZcInitForCwbb(String xml, String etpxml, String pdf,boolean temp) {
		pdfmodel=pdf;
		Boolean jg = false;
		String configFile = xml;
		ClassLoader classLoader = Thread.currentThread()
				.getContextClassLoader();
		SAXReader reader = new SAXReader();
		try {
			// Turning off external general and parameter entities keeps the parser from resolving
			// entity references to outside files or URLs while it reads the config.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		Document doc = null;
		Document sbbdoc=null;
		try {
			reader.setEncoding("UTF-8");
			doc = reader.read(new File(configFile));
			// The formula document is kept on the instance before the second file is read, so it
			// stays set even if reading the data file fails.
			formulaDoc=doc;
			SAXReader sbbreader = new SAXReader();
			try {
				// The data file is read with the same entity restrictions as the config file.
				sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				e.printStackTrace();
			}
			sbbreader.setEncoding("UTF-8");
			sbbdoc= sbbreader.read(new File(etpxml));
			sbbDoc=sbbdoc;
			Element sbbroot = sbbdoc.getRootElement();
			getElementList(sbbroot);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		// This has to run before the sheet loop, which reads its result through getDthidlist().
		initDthidlist();
		// cell names to load, keyed by form code
		HashMap<String,String> qcsmap=new HashMap<String,String>();
		qcsmap.put("SXA069000010", "ldzcncye,hbzjncye,jyxjrzcncye,yspjncye,yszkncye,yufkxncye,ysglncye,yslxncye,qtYskncye,chncye,ynndqFldzcncye,qtLdzcncye,ldzcHjncye,fldzcncye,kgcsJrzcncye,cyzdqtzncye,cqyskncye,cqgqtzncye,tzxfdcncye,gdzcncye,zjgcncye,gcwzncye,gdzcqlncye,scxswzcncye,yqzcncye,wxzcncye,kfzcncye,syncye,cqdtfyncye,dysdszcncye,qtFldzcncye,fldzcHjncye,zcZjncye,ldfzncye,dqjkncye,jyxJrfzncye,yfpjncye,yfzkncye,yuskxncye,yfzgxcncye,yjsfncye,yflxncye,yfglncye,qtYfkncye,ynndqFldfzncye,qtLdfzncye,ldfzHjncye,fldfzncye,cqjkncye,yfzqncye,cqyfkncye,zxyfkncye,yjfzncye,dysdsfzncye,qtFldfzncye,fldfzHjncye,fzHjncye,syzqyncye,sszbncye,zbgjncye,jKcgncye,yygjncye,wfplrncye,syzqyHjncye,fzhSyzZjncye,yysrsqje,jYycbsqje,yysjjfjsqje,xsfysqje,glfysqje,cwfysqje,zcjzsssqje,jGyjzbdsysqje,tzsysqje,yylrsqje,jYywsrsqje,jYywzcsqje,qzFldzcczsssqje,lrzesqje,jSdsfysqje,jlrsqje,mgsysqje,jbmgsysqje,xsmgsysqje");
		qcsmap.put("SXA069000011", "hbzjncye,cczjncye,jyxjrzcncye,ysjrzcncye,mrfsjrzcncye,yslxncye,ysbfncye,ysdwzckncye,ysfbzkncye,ysfbwdqzrzbjncye,ysfbwjpkzbjncye,ysfbsxzrzbjncye,ysfbcqjkxzrzbjncye,bhzydkncye,dqckncye,kgcsJrzcncye,cyzdqtzncye,cqgqtzncye,cczbbzjncye,tzxfdcncye,gdzcncye,wxzcncye,dlzhzcncye,dysdszcncye,qtzcncye,zcxmqt1ncye,zcxmqt2ncye,zcxmqt3ncye,zcxmqt4ncye,zcxmqt5ncye,zcxmqt6ncye,zczjncye,dqjkncye,crzjncye,jyxJrfzncye,ysjrfzncye,mchgjrzckncye,yusbfncye,yfsxfjyjncye,yffbzkncye,yfzgxcncye,yjsfncye,yfpfkncye,yfbdhlncye,bhcjjtzkncye,wdqzrzbjncye,wjpkzbjncye,sxzrzbjncye,cqjkxzrzbjncye,cqjkncye,yfzqncye,dlzhfzncye,dysdsfzncye,qtfzncye,fzHjncye,syzqyncye,sszbncye,zbgjncye,jKcgncye,yygjncye,ybfxzbncye,wfplrncye,syzqyHjncye,fzhSyzZjncye,yysrsqje,yzbfsqje,bxywsrsqje,qzfbfsrsqje,jfcbfsqje,tqwdqzrzbjsqje,tzsysqje,qzLyhyqytzsysqje,gyjzbdsysqje,hdsysqje,dqtywsrsqje,yyzcsqje,tbjsqje,pfzcsqje,jthpfzcsqje,tqbxzrzbjsqje,jthbxzrzbjsqje,bdhlzcsqje,fbfysqje,yysjjfjsqje,sxfjyjzcsqje,ywjglfsqje,jthfbfysqje,qtywcbsqje,zcjzsssqje,yylrsqje,jyywsrsqje,jyywzcsqje,lrzesqje,jsdsfysqje,jlrsqje,mgsysqje,jbmgsysqje,xsmgsysqje");
		qcsmap.put("SXA069000012", "zjjcfzyyhkxncye,cftykxncye,gjsncye,cczjncye,jyxjrzcncye,ysjrzcncye,mrfsjrzcncye,yslxncye,ffdkhdkncye,kgcsjezcncye,cyzdqtzncye,cqgqtzncye,tzxfdcncye,gdzcncye,wxzcncye,dysdszcncye,qtzcncye,qtzcxm1ncye,qtzcxm2ncye,qtzcxm3ncye,qtzcxm4ncye,qtzcxm5ncye,qtzcxm6ncye,zczjncye,xzyyhjkncye,tyjqtjrjgcfkxncye,crzjncye,jyxJrfzncye,ysjrfzncye,mchgjrzckncye,xsckncye,yfzgxcncye,yjsfncye,yflxncye,yjfzncye,yfzqncye,dysdsfzncye,qtfzncye,fzHjncye,syzqyncye,sszbncye,zbgjncye,jKcgncye,yygjncye,ybfxzbncye,wfplrncye,syzqyHjncye,fzhSyzZjncye,yysrsqje,lxjsrsqje,lxsrsqje,lxzcsqje,sxfjyjjsrsqje,sxfjyjsrsqje,sxfjyjzcsqje,tzsysqje,qzLyhyqytzsysqje,gyjzbdsysqje,hdsysqje,dqtywsrsqje,yyzcsqje,yysjjfjsqje,ywjglfsqje,zcjzsssqje,qtywcbsqje,yylrsqje,yywsrsqje,yywzcsqje,lrzesqje,sdsfysqje,jlrsqje,mgsysqje,jbmgsysqje,xsmgsysqje");
		qcsmap.put("SXA069000013", "ldzcncs,hbzjncs,dqtzncs,yspjncs,ysgxncs,yszkncs,qtyskncs,chncs,dtfyncs,ynndqdcqzqtzncs,qtldzcncs,ldzchjncs,cqtzncs,cqgqtzncs,cqzqtzncs,cqzthjncs,gdzcncs,gdzcyjncs,jljzjncs,gdzcjzncs,gcwzncs,zjgcncs,gdzcqlncs,gdzchjncs,wxzcjqtzcncs,wxzcncs,cqdtfyncs,qtcqzcncs,wxzcjqtzchjncs,zchjncs,ldfzncs,dqjkncs,yfpjncs,yfzkncs,yfgzncs,yfflfncs,yflrncs,yjsjncs,qtyjkncs,qtyfkncs,ytfyncs,ynndqdcqfzncs,qtldfzncs,ldfzHjncs,cqfzncs,cqjkncs,cqyfkncs,qtcqfzncs,cqfzhjncs,fzhjncs,syzqyncs,sszbncs,zbgjncs,yygjncs,qzfdgyjncs,wfplrncs,syzqyhjncs,fzhsyzqyzjncs,zyywsrbnljsqs,zyywcbbnljsqs,zyywsjbnljsqs,zyywlrbnljsqs,qtywlrbnljsqs,yyfybnljsqs,glfybnljsqs,cwfybnljsqs,yylrbnljsqs,tzsybnljsqs,yywsrbnljsqs,yywzcbnljsqs,lrzebnljsqs,sdsbnljsqs,jlrbnljsqs");
		qcsmap.put("SXA069000014", "hbzjncye,khzjckncye,jsbfjncye,khbfjncye,cczjncye,jyxjrzcncye,ysjrzcncye,mrfsjrzcncye,yslxncye,ccbzjncye,kgcsjrzcncye,cyzdqtzncye,cqgqtzncye,tzxfdcncye,gdzcncye,wxzcncye,jyxwfncye,dysdszcncye,qtzcncye,qtzcxm1ncye,qtzcxm2ncye,qtzcxm3ncye,qtzcxm4ncye,qtzcxm5ncye,qtzcxm6ncye,zczjncye,dqjkncye,zyjkncye,crzjncye,jyxJrfzncye,ysjrfzncye,mchgjrzckncye,dlmmzqkncye,dlcxzqkncye,yfzgxcncye,yjsfncye,yflxncye,yjfzncye,cqjkncye,yfzqncye,dysdsfzncye,qtfzncye,fzHjncye,syzqyncye,sszbncye,zbgjncye,jKcgncye,yygjncye,ybfxzbncye,wfplrncye,syzqyHjncye,fzhSyzZjncye,yysrsqje,sxfjyjsrsqje,dlmmzqywjsrsqje,zqcxywjsrsqje,stkhzcglywjsrsqje,lxjsrsqje,tzsysqje,qzLyhyqytzsysqje,gyjzbdsysqje,hdsysqje,dqtywsrsqje,yyzcsqje,yysjjfjsqje,ywjglfsqje,zcjzsssqje,qtywcbsqje,yylrsqje,jyywsrsqje,jyywzcsqje,lrzesqje,jsdsfysqje,jlrsqje,mgsysqje,jbmgsysqje,xsmgsysqje");
		qcsmap.put("SXA069000015", "ldzcncs,hbzjncs,dqtzncs,yspjncs,ysgxncs,yslxncs,yszkncs,qtyskncs,yufzkncs,ysbtkncs,chncs,dtfyncs,ynndqdcqzqtzncs,qtldzcncs,zcncs1,ldzchjncs,cqtzncs,cqgqtzncs,cqzqtzncs,cqzthjncs,gdzcncs,gdzcyjncs,jljzjncs,gdzcjzncs,jgdzcjzzbncs,gdzcjencs,gcwzncs,zjgcncs,gdzcqlncs,zcncs2,zcncs3,gdzchjncs,wxzcjqtzcncs,wxzcncs,cqdtfyncs,qtcqzcncs,wxzcjqtzchjncs,dysxncs,dyskjxncs,zchjncs,ldfzncs,dqjkncs,yfpjncs,yfzkncs,yuszkncs,yfgzncs,yfflfncs,yflrncs,yjsjncs,qtyjkncs,qtyfkncs,ytfyncs,yjfzncs,ynndqdcqfzncs,qtldfzncs,ldfzHjncs,cqfzncs,cqjkncs,yfzqncs,cqyfkncs,zxyfkncs,qtcqfzncs,cqfzhjncs,dysxncs,dyskdxncs,fzhjncs,syzqyncs,sszbncs,jyghtzncs,sszbhgbjencs,zbgjncs,yygjncs,qzfdgyjncs,wfplrncs,syzqyhjncs,fzhsyzqyzjncs,zyywsrbnljsqs,zyywcbbnljsqs,zyywsjbnljsqs,zyywlrbnljsqs,qtywlrbnljsqs,yyfybnljsqs,glfybnljsqs,cwfybnljsqs,yylrbnljsqs,tzsybnljsqs,btsrbnljsqs,yywsrbnljsqs,yywzcbnljsqs,lrzebnljsqs,sdsbnljsqs,jlrbnljsqs");
		qcsmap.put("SXA069000016", "xjncs,yhckncs,yspjncs,yinszkncs,yufzkncs,qtyfkncs,clncs,ccpncs,dwtzncs,gdzcncs,wxzcncs,zichjncs,bcjfncs,bczkncs,zkzcncs,syzcncs,jyzcncs,cbfyncs,xssjncs,sjsjzcncs,dfsdwbzncs,jzzcjjncs,zchjncs,zcblzjncs,jrkxncs,yfpjncs,yfzkncs,yszkncs,fzqtyfkncs,yjyskncs,yjczzhkncs,yjsjncs,fzhjncs,syjjncs,qzybjjncs,tzjjncs,gdjjncs,zyjjncs,syjyncs,jyjyncs,jzchjncs,czbzsrncs,sjbzsrncs,brzkncs,sysrncs,jysrncs,fsdwjkncs,qtsrncs,srhjncs,fzblzjncs,czbzsrljsqs,sjbzsrljsqs,fsdwjkljsqs,srxmmc1ljsqs,srxmmc2ljsqs,sysrljsqs,qzyszjsrljsqs,srxmmc3ljsqs,srxmmc4ljsqs,qtsrljsqs,srxmmc5ljsqs,srxmmc6ljsqs,xj1ljsqs,jysrljsqs,srxmmc7ljsqs,srxmmc8ljsqs,srxmmc9ljsqs,xj2ljsqs,brzkljsqs,srxmmc10ljsqs,srxmmc11ljsqs,srxmmc12ljsqs,xj3ljsqs,zjljsqs,bcjfljsqs,sjsjzcljsqs,dfsdwbzljsqs,zcxmmc1ljsqs,zcxmmc2ljsqs,syzcljsqs,qzczbzljsqs,yswzjzcljsqs,xssjfjyywljsqs,jzzcjjljsqs,zcxmmc3ljsqs,zcxmmc4ljsqs,zcxj1ljsqs,jyzcljsqs,xssjjyywljsqs,zcxmmc5ljsqs,zcxmmc6ljsqs,zcxj2ljsqs,bczkljsqs,zkzcljsqs,zcxmmc7ljsqs,zcxj3ljsqs,zczjljsqs,syjyljsqs,zcszjyljsqs,shyqndzcljsqs,jyjyljsqs,yqndjyksljsqs,jyfpljsqs,yjsdsljsqs,tqzyjjljsqs,zrsyjjljsqs,qtljsqs");
		qcsmap.put("SXA069000017", "hbzjncs,dqtzncs,yinskxncs,yfzkncs,chncs,dtfyncs,ynndqdcqzqtzncs,qtldzcncs,ldzchjncs,cqgqtzncs,cqzqtzncs,cqtzhjncs,gdzcyjncs,jljzjncs,gdzcjzncs,zjghncs,wwwhzcncs,gdzcqlncs,gdzchjncs,wxzcncs,stdlzcncs,zczjncs,dqjkncs,yfkxncs,yfgzncs,yjsjncs,yszkncs,ytfyncs,yjfzncs,ynndqdcqfzncs,qtldfzncs,ldfzhjncs,cqjkncs,cqyfkncs,qtcqfzncs,cqfzhjncs,stdlfzncs,fzhjncs,fxdxjzcncs,xdxjzcncs,jzchjncs,fzhjzczjncs,qzjzsrfxdxbnljsqs,hfsrfxdxbnljsqs,tgfwsrfxdxbnljsqs,spxssrfxdxbnljsqs,zfbzsrfxdxbnljsqs,tzsrfxdxbnljsqs,qtsrfxdxbnljsqs,srhjfxdxbnljsqs,ywhscbfxdxbnljsqs,qzfxdxbnljsqs,qz1fxdxbnljsqs,qz2fxdxbnljsqs,qz3fxdxbnljsqs,glfyfxdxbnljsqs,czfyfxdxbnljsqs,qtfyfxdxbnljsqs,fyhjfxdxbnljsqs,xdxjzczwfxdxzcfxdxbnljsqs,jzcbdefxdxbnljsqs,qzjzsrxdxbnljsqs,hfsrxdxbnljsqs,tgfwsrxdxbnljsqs,spxssrxdxbnljsqs,zfbzsrxdxbnljsqs,tzsrxdxbnljsqs,qtsrxdxbnljsqs,srhjxdxbnljsqs,ywhscbxdxbnljsqs,qz1xdxbnljsqs,qz2xdxbnljsqs,qz3xdxbnljsqs,qzxdxbnljsqs,glfyxdxbnljsqs,czfyxdxbnljsqs,qtfyxdxbnljsqs,fyhjxdxbnljsqs,xdxjzczwfxdxzcxdxbnljsqs,jzcbdexdxbnljsqs");
		qcsmap.put("SXA069000018", "hbzjncs,dqtzncs,yinskxncs,dtfyncs,ccbzjncs,ynndqdcqzqtzncs,qtldzcncs,ldzchjncs,cqgqtzncs,cqzqtzncs,cqtzhjncs,gdzcyjncs,jljzjncs,gdzcjzncs,jgdzcjzzbncs,gdzcjencs,gdzcqlncs,gdzchjncs,zcnckg1,wxzcncs,cqdtfyncs,dzzcncs,qtcqzcncs,wxzcjqtzchjncs,zczjncs,dqjkncs,yfkxncs,crbzjncs,yfgzjflfncs,jjsjjfjncs,ytfyncs,dbfczbncs,dqzrzbncs,yjfzncs,ynndqdcqfzncs,qtldfzncs,ldfzhjncs,cqjkncs,yfzqncs,cqyfkncs,zxyfkncs,cqzrzbncs,qtcqfzncs,cqfzhjncs,fzhjncs,sszbncs,zbgjncs,dbfcjjncs,yygjncs,ybfxzbncs,wfplrncs,syzqyhjncs,fzjsyzqyhjncs,dbywsrbnljsqs,dbfsrbnljsqs,srfsrbnljsqs,psfsrbnljsqs,zcsrbnljsqs,qtsrbnljsqs,dbywcbbnljsqs,dbpczcbnljsqs,fdbfzcbnljsqs,sxfzcbnljsqs,yysjjfjbnljsqs,qtzcbnljsqs,dbywlrbnljsqs,jjlxsrbnljsqs,jqtywlrbnljsqs,jyyfybnljsqs,jtzsybnljsqs,yylrbnljsqs,jyywjsrbnljsqs,kczcjzssqlrzebnljsqs,jzcjzssbnljsqs,kczcsshlrzebnljsqs,jsdsbnljsqs,jlrbnljsqs");
		qcsmap.put("SXA069000019", "xjjyhckncs,gjsncs,cfzyyhkxncs,cftykxncs,cflhkxncs,cftyncs,cfjrxgsncs,dqdkncs,ysjckyhncs,yszkncs,jhszbncs,qtyskncs,txncs,dqtzncs,wtdkjwttzncs,zyzqncs,dlzqncs,mrfszqncs,dclldzcjssncs,ynndqCqzqtzncs,ldzchjncs,zcqdkncs,yqdkncs,yszlkncs,jwszlsyncs,yszzlkncs,zlzcncs,jdzzlzcncs,jyzlzcncs,jjyzlzczjncs,cqtzncs,jtzfxzbncs,gdzcyzncs,jljzjncs,gdzcjzncs,gdzcqlncs,zjgcncs,dclgdzcjssncs,cqzchjncs,wxzcncs,dyzcncs,qtzcncs,qtzchjncs,zczjncs,dqckncs,dqcxckncs,czxckncs,xzyyhjkncs,tycfkxncs,lhcfkxncs,tycrncs,jrxgscrncs,crdqbzjncs,yjhkncs,hchkncs,wtckncs,yfdlzqkxncs,mchgzqkncs,yfzkncs,qtyfkncs,yfgzncs,yfflfncs,yjsjncs,yflrncs,yzfyncs,fxdqzqncs,ynndqCqfzncs,qtldfzncs,ldfzhjncs,cqckncs,cqzxckncs,crcqbzjncs,yfzzlzjncs,fxcqzqncs,cqjkncs,cqyfkncs,qtcqfzncs,qzzfzzjncs,cqfzhjncs,fzhjncs,sszbncs,zbgjncs,yjgjncs,qzgyjncs,wfplrncs,syzqyhjncs,fzjsyzqyzjncs,yysrbnljsqs,lxjrbnljsqs,jrjgwlsrbnljsqs,sxfsrbnljsqs,zqxscjsrbnljsqs,zqfxcjsrbnljsqs,zlsybnljsqs,hdsybnljsqs,qtyysrbnljsqs,yyzcbnljsqs,lxzcbnljsqs,jrjgwlzcbnljsqs,sxfzcbnljsqs,yyfybnljsqs,hdssbnljsqs,qtyyzcbnljsqs,yysjjfjbnljsqs,yylrbnljsqs,jtzsybnljsqs,jyywsrbnljsqs,jyywzcbnljsqs,jyqndsytzbnljsqs,lrzebnljsqs,jsdsbnljsqs,jlrbnljsqs");
		qcsmap.put("SXA069000020", "xjncs,yhckncs,yskxncs,chncs,dtfyncs,dclccssncs,gdzcyjncs,jljzjncs,gdzcjzncs,gdzcqlncs,zjgcncs,wxzcncs,zczjncs,jrkxncs,yfkxncs,yfgzncs,wjsjncs,fzhjncs,yztzncs,jymbKsncs,lclrncs,yzqyhjncs,fzjyzqyhjncs,yysrbnljsqs,jyysjbnljsqs,yycbbnljsqs,yyfybnljsqs,yywzcbnljsqs,bnjysdbnljsqs,jymbYqndksbnljsqs,bnyssdbnljsqs");
		qcsmap.put("SXA069000021", "hbzjncs,dqtzncs,yskxncs,chncs,ldzchjncs,sczcncs,lmzcncs,nyzchjncs,cqtzncs,gdzcyjncs,jljzjncs,gdzcjzncs,gdzcqlncs,zjgcncs,gdzchjncs,zchjncs,dqjkncs,yfkxncs,yfgzncs,yfflfncs,ldfzhjncs,cqjkjyfkncs,ysyyzjncs,cqfzhjncs,fzhjncs,zbncs,gjgyjncs,wfpsyncs,syzqyhjncs,fzhsyzqyhjncs,jysrbnljsqs,jfbjsjsrbnljsqs,tzsybnljsqs,jjyzcbnljsqs,glfybnljsqs,jysybnljsqs,jnysfjfhsrbnljsqs,bzsrbnljsqs,qtsrbnljsqs,jqtzcbnljsqs,bnsybnljsqs,jsdsbnljsqs,bnjsybnljsqs");
		qcsmap.put("SXA069000022", "ldzcncye,hbzjncye,dqtzncye,yspjncye,zcyfzkncye,zcyszkncye,ysglncye,yslxncye,qtyskncye,chncye,yclncye,zcpncye,kcspncye,zzclncye,qtldzcncye,ldzchjncye,fldzcncye,cqzqtzncye,cqgqtzncye,gdzcyjncye,ljzjncye,gdzczmjzncye,zjgcncye,gcwzncye,gdzcqlncye,wcxswzcncye,wxzcncye,kfzcncye,cqdtfyncye,qtfldzcncye,fldzchencye,zczjncye,yysrbnljsqs,yycbbnljsqs,yysjjfjbnljsqs,qzxfsbnljsqs,yysbnljsqs,cswhjssbnljsqs,zysbnljsqs,tdzzsbnljsqs,cztdsysfcsccsyhsbnljsqs,jyffjkczybcfpwfbnljsqs,xsfybnljsqs,qzspwxfbnljsqs,ggfhywxcfbnljsqs,glfybnljsqs,qzkbfbnljsqs,ywzdfbnljsqs,yjfybnljsqs,cwfybnljsqs,qzlxfybnljsqs,tzsybnljsqs,yylrbnljsqs,yywsrbnljsqs,qzzfbzbnljsqs,yywzcbnljsqs,hzssbnljsqs,wfshdcqzqutzssbnljsqs,wfshdcqzqtzssbnljsqs,zrzhdbkklyszcdssbnljsqs,ssznjbnljsqs,lrzebnljsqs,sdsfybnljsqs,jlrbnljsqs");
		// Form codes not listed above yield null here, and the split on the next line then throws
		// a NullPointerException, so every supported form code needs an entry in the map.
		String nodesStr = qcsmap.get(SbFrame.getGnbm());
		String[] nodes = nodesStr.split(",");
		Element ele = doc.getRootElement();
		Iterator sheets = ele.elementIterator("Sheet");
		while (sheets.hasNext()) {
			Element element = (Element) sheets.next();
			// Each Sheet needs index, visible and bwname attributes. If one is missing,
			// attribute() returns null and this throws; a non-numeric index throws
			// NumberFormatException.
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue()).intValue();
			Boolean visible = Boolean.valueOf(
					element.attribute("visible").getStringValue())
					.booleanValue();
			String bwname = element.attribute("bwname").getStringValue();
			ArrayList hdhList=getDthidlist();
			// Dynamic rows are built only for a template load (temp true) and only when
			// getDthidlist() returned entries.
			if(temp&&hdhList.size()>0){ 
				for(int m=0;m<hdhList.size();m++){
					HashMap map = (HashMap) hdhList.get(m);
					int rowstart =Integer.valueOf(map.get("rowstart").toString());
					int colstart =Integer.valueOf(map.get("colstart").toString());
					int rowend =Integer.valueOf(map.get("rowend").toString());
					int colend =Integer.valueOf(map.get("colend").toString());
					String gdhname=(String) map.get("cellsname");
					// The counter is reset before each range, so the rows added for one range are
					// not counted into the next.
					hdhrcount=0;
					// Each range is expanded against the root of the data document and the root of
					// the config document. The range's row and column bounds, the sheet index and
					// the sheet's bwname are passed along with it.
					initHdh(sbbdoc.getRootElement(), ele, rowstart, rowend, colstart, colend, index, bwname, gdhname);
				}
			}
			// Fixed-row ranges are looked up by sheet index, so they apply only to the sheet being
			// processed.
			ArrayList list = getGdh(index);
			if(list.size()>0){
				for(int l=0;l<list.size();l++){
					HashMap map = (HashMap) list.get(l);
					int rowstart =Integer.valueOf(map.get("rowstart").toString());
					int colstart =Integer.valueOf(map.get("colstart").toString());
					int rowend =Integer.valueOf(map.get("rowend").toString());
					int colend =Integer.valueOf(map.get("colend").toString());
					String fjdname=(String) map.get("cellsname");
					String gdhname=(String) map.get("name");
					// The fixed-row counter is reset for each range, in the same way as hdhrcount
					// above.
					rcount=0;
					initGdh(sbbdoc.getRootElement(), ele, rowstart, rowend, colstart, colend, index, bwname, fjdname, gdhname);
				}
			}
			Iterator it = element.elementIterator("Cell");
			while (it.hasNext()) {
				Element elementzi = (Element) it.next();
				// Each Cell needs name, col and row attributes. These local col and row values
				// hide the fields of the same name.
				String cell = elementzi.attribute("name").getStringValue();
				int col = Integer.valueOf(
						elementzi.attribute("col").getStringValue()).intValue();
				int row = Integer.valueOf(
						elementzi.attribute("row").getStringValue()).intValue();
				// The name match ignores case, so "JKcgncye" and "jkcgncye" both match. A name
				// listed twice in the form string registers the cell twice.
				for (int g = 0; g < nodes.length; g++) {
					if (nodes[g].equalsIgnoreCase(cell)) {
						// A cell on a sheet with no dynamic-row range gets this empty map.
						Map hdhmap=new HashMap();
						if(temp&&hdhList.size()>0){ 
							for(int m=0;m<hdhList.size();m++){
								HashMap map = (HashMap) hdhList.get(m);
								int rowstart =Integer.valueOf(map.get("rowstart").toString());
								int colstart =Integer.valueOf(map.get("colstart").toString());
								int rowend =Integer.valueOf(map.get("rowend").toString());
								int colend =Integer.valueOf(map.get("colend").toString());
								String gdhname=(String) map.get("cellsname");
								String bwname1=(String) map.get("bwname");
								// When several dynamic-row ranges share this sheet's index, the
								// last one in the list wins.
								if(index==Integer.valueOf(map.get("sheet").toString())){
									hdhmap=map;
								}
							}
						}
						// Matched cells are appended to elemList, which was first filled from the
						// data document by getElementList.
						getListString(elemList, col, row, index, cell, bwname,hdhmap);
					}
				}
			}
		}	
		// These display calls run only after every sheet has been processed.
		ShowSideLabel();
		ShowTopLabel();
		ShowPageBreak();
		ShowGridLine();
		ShowChartMainGrid();
		AddImage();
		setSelectMode(1);
		// 0 is passed to showFixedLines as the isVisible argument.
		int isVisible = 0;
		showFixedLines(isVisible);		
		ycGsy();
		return jg;
	}
}
