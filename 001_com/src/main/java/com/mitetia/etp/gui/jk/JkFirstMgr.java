/*
 * Handles the buttons on the first step of the payment window, choosing an action by the command
 * string. One command toggles the frame's top pane and swaps the toggle icon, and another disposes
 * the frame. The generate command queries the filing status by the frame's sssqlsh and builds a
 * taxML XML string from the user's bank details and the panel's SbzsZsxx rows. It then fills the
 * XFA form of a PDF template with that XML and writes the result to a temp file. Finally it shows
 * that file in the second pane and switches to step two. The XML and the file path are kept in
 * static fields that any code can read.
 */
package com.mitetia.etp.gui.jk;

import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;
import com.mitetia.etax.bizimpl.jk.util.JkDzbdFileUtil;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.Sbzt;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.ExceptionUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.XfaForm;

import craky.componentc.JCMessageBox;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;

/**
 * 税费缴款缴款-第一步-监听类
 *
 */
public class JkFirstMgr implements ActionListener {
    private final Logger logger = Logger.getLogger(JkFirstMgr.class);

    private JkFirstPane jkFirstPane;

    /**
     * Overwritten on each successful generation, and always set to the same temp-directory path
     * built in createPriewPdf.
     */
    public static String pdfDataFilePath; // 缴款书PDF填充路径

    /**
     * Assigned before the PDF is filled, so it holds the new XML even when filling then fails.
     */
    public static String jkXmlString; // 缴款书XML数据

    /**
     * 构造函数
     *
     */
    public JkFirstMgr(JkFirstPane jkFirstPane) {
        this.jkFirstPane = jkFirstPane;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     *
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

        // 展开或者折叠
        if (cmd.equals("SB_TOOL_UP")) {
            if (jkFirstPane.getJkframe().getTopPane().isVisible()) {
                jkFirstPane.getJkframe().getTopPane().setVisible(false);
            } else {
                jkFirstPane.getJkframe().getTopPane().setVisible(true);
            }
            // Must run after the visibility change, because it picks the icon from the new state.
            updateButState();
        }

        // 关闭
        if (cmd.equals("SB_BUT_GB")) {
            jkFirstPane.getJkframe().disposeJkframe();
        }

        // 生成缴款书
        if (cmd.equals("SB_BUT_TJYL")) {

            // 查询出已申报的信息
            Sbzt sbzt = SpringBeanManager.sbxxService.querySbztXX(jkFirstPane.getJkframe().getSssqlsh());

            // 拼凑缴款书所需要的数据
            StringBuffer sb = new StringBuffer();
            // Tags are built by plain concatenation, and each value is appended through its string
            // form, so a null value becomes the text "null" inside the element.
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            sb.append("<taxML>");
            sb.append("<jiaokuan>");

            // 拼凑纳税人信息
            sb.append("<nsrjbxx>");
            sb.append("<khyh>").append(CurrentUser.get_Khyh()).append("</khyh>");
            sb.append("<yhzh>").append(CurrentUser.get_Yhzh()).append("</yhzh>");
            sb.append("<zgsbxh>").append(sbzt.getZgsbxh()).append("</zgsbxh>");
            sb.append("</nsrjbxx>");

            // 拼凑缴款信息
            sb.append("<body>");
            // A null or empty list still produces a complete document with an empty body element.
            if (jkFirstPane.getSbzsZsxxList() != null && jkFirstPane.getSbzsZsxxList().size() > 0) {
                for (SbzsZsxx temp : jkFirstPane.getSbzsZsxxList()) {
                    // Each SbzsZsxx becomes one jkmx element; the dates come from the _str fields
                    // that JkFirstPane.getPageTableData formats, so that method must have run
                    // first.
                    sb.append("<jkmx>");
                    sb.append("<sbmxxh>").append(temp.getSbmxxh()).append("</sbmxxh>");
                    sb.append("<pzxh>").append(temp.getPzxh()).append("</pzxh>");
                    sb.append("<zsxm_dm>").append(temp.getZsxm_dm()).append("</zsxm_dm>");
                    sb.append("<zsxmmc>").append(temp.getZsxmmc()).append("</zsxmmc>");
                    sb.append("<zspm_dm>").append(temp.getZspm_dm()).append("</zspm_dm>");
                    sb.append("<zspmmc>").append(temp.getZspmmc()).append("</zspmmc>");
                    sb.append("<sfssq_qsrq>").append(temp.getSfssq_qsrq_str()).append("</sfssq_qsrq>");
                    sb.append("<sfssq_zzrq>").append(temp.getSfssq_zzrq_str()).append("</sfssq_zzrq>");
                    sb.append("<znts>").append(temp.getZnts()).append("</znts>");
                    sb.append("<yzsf_je>").append(temp.getYzsf_je()).append("</yzsf_je>");
                    sb.append("<yjsf_je>").append(temp.getYjsf_je()).append("</yjsf_je>");
                    sb.append("<wjsf_je>").append(temp.getWjsf_je()).append("</wjsf_je>");
                    sb.append("<jkqx>").append(temp.getJkqx_str()).append("</jkqx>");
                    sb.append("</jkmx>");
                }
            }
            sb.append("</body>");
            sb.append("</jiaokuan>");
            sb.append("</taxML>");

            String pdfModelPath;

            try {
                // 生成待签名PDF
                JkDzbdFileUtil jsDzbdFileUtil = new JkDzbdFileUtil();
                pdfModelPath = jsDzbdFileUtil.jkPdfModelFilePath();

                jkXmlString = sb.toString();

                // 按XML声明的UTF-8编码
                pdfDataFilePath = createPriewPdf(pdfModelPath, sb.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e1) {
                // On any failure it logs the cause, stores the error code and message in
                // CurrentUser, shows the message, and returns without leaving step one.
                logger.error(new StringBuilder("类:com.mitetia.etp.ctp.gui.jk.JkFirstMgr，生成凭证文件失败。原因：")
                    .append(e1.getMessage()).toString());
                CurrentUser.setErrorCode("90000007");
                CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000007"));
                JCMessageBox.createErrorMessageBox(jkFirstPane.getJkframe(), "错误", CurrentUser.getErrorMsg()).open();
                return;

            }

            // Reached only when the PDF was written, so the viewer always gets a finished file.
            jkFirstPane.getJkframe().getSecondPane().getPdfPane().setPdfFile(pdfDataFilePath);

            // 显示第二个面板
            showSecondPane();
        }

    }

    /**
     * 根据是否展开，更换图标
     *
     */
    private void updateButState() {

        // The icon reflects the current state: 025.png when the top pane is shown, and 026.png
        // when it is hidden.
        if (jkFirstPane.getJkframe().getTopPane().isVisible()) {
            jkFirstPane.getUpBut().setIcon(EtpUtil.getBlue("025.png"));
        } else {
            jkFirstPane.getUpBut().setIcon(EtpUtil.getBlue("026.png"));
        }
    }

    /**
     * 显示第二个面板
     *
     */
    public void showSecondPane() {
        // The card key is the second pane's component name, which must match the name it was added
        // under in the center pane.
        CardLayout cardLayout = jkFirstPane.getJkframe().getCardLayout();
        cardLayout.show(jkFirstPane.getJkframe().getCenterPane(), jkFirstPane.getJkframe().getSecondPane().getName());
        // Moves the step indicator to step two.
        jkFirstPane.getJkframe().getFlowpane().setFlowStep(2);

        if (!jkFirstPane.getJkframe().getTopPane().isVisible()) {
            // doClick fires the SB_TOOL_UP command back through this listener, which shows the top
            // pane again and updates the icon.
            jkFirstPane.getUpBut().doClick();
        }
    }

    /**
     * 创建待签名PDF,用模板填充数据
     *
     */
    private String createPriewPdf(String pdfModelPath, byte[] xmldata) throws Exception {
        // Uses a fixed file name in the temp directory, so each call overwrites the previous
        // unsigned PDF.
        String pdf = EtpConst._temp + EtpConst.FILE_SEP + "JiaoKuan_UNSIGN.pdf";
        PdfReader reader = new PdfReader(pdfModelPath);
        // The stamper writes the modified template into the output stream; closing it below
        // finishes writing that file.
        PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(pdf));
        AcroFields form = stamper.getAcroFields();
        XfaForm xfa = form.getXfa();
        // Parses the bytes as XML and loads them as the form's XFA data.
        xfa.fillXfaForm(new ByteArrayInputStream(xmldata));
        stamper.close();
        return pdf;
    }

}
