/*
 * Builds the preview PDF for the monthly or quarterly corporate income tax form. It exports the
 * cell form's data into XML, turns line breaks into spaces, and hands that XML and the PDF
 * template to XmlToPdf. The paths, data file, formula document and template are inherited
 * HandlePdf state.
 */
package com.mitetia.etp.gui.sb.qysds;

import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.sb.sbPub.HandlePdf;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;
import com.mitetia.etp.gui.widget.CellPanel;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * 企业所得税月季度A类生成PDF
 */
public class SbqysdsHandlePdf extends HandlePdf {
    private static Logger logger = Logger.getLogger(SbqysdsHandlePdf.class);

    public SbqysdsHandlePdf(CellPanel cellPane) {
        super(cellPane);
    }

    @Override
    public String manipulatePdf() {
        logger.info("预览时企业所得税月季度A类生成PDF文件");
        // The returned path is set before any work is done, so the caller gets PDF_PATH whenever
        // no exception escapes.
        pdf = PDF_PATH;
        XmlToPdf fileTool = new XmlToPdf();

        // The earlier XML output is removed so the file written below starts empty.
        FileUtil.delFile(XML_PATH);
        XMLWriter output = null;
        try {
            output = new XMLWriter(new FileOutputStream(XML_PATH));
            SAXReader sbbreader = new SAXReader();
            sbbreader.setEncoding("UTF-8");
            Document dcDoc = sbbreader.read(new File(xmldata));
            // ExportXML merges the form's values into the document read from xmldata using
            // formulaDoc. The result is written to XML_PATH and then read back.
            dcDoc = cellPane.getMethod().ExportXML(formulaDoc, dcDoc);
            output.write(dcDoc);
            output.close();
            dcDoc = null;
            Document doc = sbbreader.read(new File(XML_PATH));
            String jes = null;
            // During preview the amount on SbFrame is set to the fixed "1000".
            SbFrame.setSbje("1000");
            // Carriage returns and newlines become spaces before the text is saved again and
            // converted.
            String resultDoc = doc.asXML().replaceAll("\r", " ");
            resultDoc = resultDoc.replaceAll("\n", " ");
            FileUtil.stringToFile(resultDoc, XML_PATH, null);
            fileTool.manipulatePdf(pdfModel, XML_PATH, PDF_PATH);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("企业所得税月季度A类 qysdsyjaManipulatePdf()生成PDF异常！" + e.getMessage());
            throw new RuntimeException("企业所得税月季度A类qysdsyjaManipulatePdf生成PDF失败!");
        }
        return pdf;
    }

}
