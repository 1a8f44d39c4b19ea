/*
 * Fills the XFA form of a PDF template with XML data, and also extracts that data XML back out of
 * a PDF that arrives Base64-encoded and gzip-compressed. The two fill methods both open a
 * PdfStamper on the output file, feed the XML to the form's XfaForm and close the stamper in
 * finally, which is the step that writes the finished PDF. InputStreamPdf can instead take a
 * stamper prepared in DzbdFileUtil, claiming it under that class's lock. getPdfContent is static,
 * needs no instance state, and returns an empty string on any failure.
 */
package com.mitetia.etp.common;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.GZipUtils;
import com.mitetia.etax.common.XmlFileUtil;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.XfaForm;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlToPdf {

	/** The PDF template. */
	public static final String RESOURCE = "D:/fxmtySbb_M.pdf";
	
	
	/** The XML data file. */
	public static final String XMLDATA = "D:/fxmtySbb.xml";
	/** The resulting PDF form with data. */
	public static final String RESULT = "D:/fxmtySbb.pdf";

    private static Logger logger = Logger.getLogger(XmlToPdf.class);
	/**
	 * Fills the XFA form of the PDF template at pdfModel with the XML file xmldata and writes the
	 * result to path. Failures are logged at info level and then passed on to the caller.
	 */
	public void manipulatePdf(String pdfModel,String xmldata,String path) throws IOException, DocumentException {
		PdfStamper stamper = null;
		 
		try {
			PdfReader reader = new PdfReader(pdfModel);
			stamper = new PdfStamper(reader, new FileOutputStream(path));
			AcroFields form = stamper.getAcroFields();
			
			// XfaForm Usage
			XfaForm xfa = form.getXfa();
			// Only when Vtype is not "1", get_CAUser is "0" and Sssxdm differs from the listed
			// code does the XML file go through XmlFileUtil's initByFile and saveXmlFile before
			// the form reads it. Any change that step makes therefore lands in the file that
			// fillXfaForm opens next. A null from get_CAUser throws inside the try and reaches the
			// caller unchanged through rethrow.
			if(!"1".equals(CurrentUser.getVtype())){
			if (CurrentUser.get_CAUser().trim().equals("0")&&!"SXA011030001".equals(CurrentUser.getSssxdm())) {
				XmlFileUtil xfu = new XmlFileUtil(xmldata);
				xfu.initByFile();
				xfu.saveXmlFile();
			}
			}
			xfa.fillXfaForm(new FileInputStream(xmldata));
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("根据PDF模版以及XML数据文件生成PDF文件失败，原因："+e.getMessage());
			rethrow(e);
		}finally{
			// stamper is still null when the template could not be read or the output file could
			// not be opened, so there is nothing to close.
			if (stamper != null) {
				stamper.close();
			}
		}
		
	}
	
	
   /**
    * Like manipulatePdf but reads the XML from a stream, and failures are only logged: callers
    * write receipts here after the bureau has accepted. If DzbdFileUtil holds a prepared
    * stamper, that stamper is used and pdfModel and path are ignored.
    */
   public void InputStreamPdf(String pdfModel,InputStream xmldata,String path) throws IOException, DocumentException {
	   
	   PdfReader reader=null;
	   PdfStamper stamper = null;
	   try {
		   // Holding the lock makes testing and clearing the shared DzbdFileUtil.stamper one step,
		   // so two callers cannot both take the same prepared stamper. Clearing the field hands
		   // ownership to this call, which then closes the stamper in finally.
		   synchronized(DzbdFileUtil.lock){
			   if (DzbdFileUtil.stamper==null){
			   reader = new PdfReader(pdfModel);		
			   stamper = new PdfStamper(reader, new FileOutputStream(path));
			   }else{
			  stamper =DzbdFileUtil.stamper;
			  DzbdFileUtil.stamper=null;
			   }
		  }
		   AcroFields form = stamper.getAcroFields();
		   
		   // XfaForm Usage
		   XfaForm xfa = form.getXfa();
		   // The caller keeps ownership of xmldata; the stream is read here but not closed.
		   xfa.fillXfaForm(xmldata);
	   } catch (Exception e) {
		   e.printStackTrace();
		   logger.error("根据PDF模版以及XML数据文件生成PDF文件失败，原因："+e.getMessage());
	   }finally{
		   if (stamper != null) {
			   stamper.close();
		   }
	   }
	   
   }
	
	/**
	 * Rethrows e under its own type when it is an IOException, a DocumentException or an unchecked
	 * exception. Any other checked exception is wrapped in an IOException with the same message
	 * and e as its cause, so callers only ever see the two declared checked types.
	 */
	private static void rethrow(Exception e) throws IOException, DocumentException {
		if (e instanceof IOException) {
			throw (IOException) e;
		}
		if (e instanceof DocumentException) {
			throw (DocumentException) e;
		}
		if (e instanceof RuntimeException) {
			throw (RuntimeException) e;
		}
		throw new IOException(e.getMessage(), e);
	}

	/**
	 * Reverses the storage encoding: Base64-decodes pdfString, gunzips the bytes, opens them as a
	 * PDF and serialises, as UTF-8 text, the first child of the datasets node's first child. For
	 * example, a PDF with no XFA datasets makes getDatasetsNode return null; the next call then
	 * throws, the error is logged and "" is returned.
	 */
	public static String getPdfContent(String pdfString){
		String xml="";
		ByteArrayOutputStream bao=null;
		PdfReader reader=null;
		try {
			bao=new ByteArrayOutputStream();
			byte[] content = GZipUtils.decompress(Base64Util.getFromBase64Str(pdfString));
			reader = new PdfReader(content);
			XfaForm xfa = new XfaForm(reader);
			
            Node node = xfa.getDatasetsNode();
            NodeList list = node.getChildNodes();
           
            node = list.item(0).getFirstChild();
   
            Transformer tf = TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            tf.transform(new DOMSource(node),new StreamResult(bao));
            xml = bao.toString("UTF-8");
    		
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("从PDF中获取xml失败："+e.getMessage());
		}finally{
			try {
				bao.close();
			} catch (IOException e) {
				e.printStackTrace();
				logger.error("关闭流异常："+e.getMessage());
				
			}
			if (reader != null) {
				reader.close();
			}
		}
		return xml;
	}
	
	/**
	 * Runs manipulatePdf with the fixed RESOURCE, XMLDATA and RESULT paths. It reads the same
	 * CurrentUser state as any other call.
	 */
	public static void main(String[] args) throws IOException, DocumentException {
	    XmlToPdf xfa = new XmlToPdf();
	    xfa.manipulatePdf(XmlToPdf.RESOURCE, XmlToPdf.XMLDATA,XmlToPdf.RESULT);
	}
	
   
}
