/*
 * Shows and handles the action cell of each row in the attachment table, whose rows are DzbdflzlGl
 * records. A row with a non-blank file path shows the 更正 and 清除 buttons; otherwise it shows a
 * single 上传 button. The editor stores the table model and row in fields, and the WsCzMgr listener
 * and scCllFlzlProcess read them later. 更正 and 上传 open a file dialog and hand scCllFlzlProcess, by
 * name, to a LoadingWorker. 清除 blanks the row's path, size and file-name fields. scCllFlzlProcess
 * reads the chosen file, converts non-PDF files with FileUtil.imgToPdf, uploads the Base64 content
 * through Ws, keeps a PDF copy in a temp folder and writes the results into the record and the
 * model.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.util.FileCopyUtils;

/**
 * 附报资料申报界面中，单元格中的操作栏的按钮
 */
public class WsCllMgeTableCzCellRender extends AbstractCellEditor implements TableCellEditor,TableCellRenderer {
    private static final long serialVersionUID = 1213133432414342L;
    private final Logger logger = Logger.getLogger(WsCllMgeTableCzCellRender.class);
    private JPanel renderPanel;
    private JPanel editPanel;
    private JPanel noEditPanel;
    private JMFileDialog jFileChooserTest;
    private DzbdflzlGl flzl;
    private MyTableModel<?> dtm;
    private int row;
    private WsCllMgeTableSltCellRender wsCllMgeTableSltCellRender;

    /**
     * One instance serves as both editor and renderer for the whole column, so all cells share its
     * fields (dtm, row, flzl, the dialog).
     */
    public WsCllMgeTableCzCellRender(TableColumn tc) {
        tc.setCellEditor(this);
        tc.setCellRenderer(this);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The model is kept in the shared dtm field here as well, so a later render replaces the
        // editor's reference.
        dtm = (MyTableModel<?>) table.getModel();
        // Buttons and panel are rebuilt on every render call; they only paint the cell and carry
        // no listeners, so clicks reach the editor's buttons instead.
        JMButton gzbtn = new JMButton("更正");
        gzbtn.setForeground(new Color(200, 87, 10));
        gzbtn.setPreferredSize(new Dimension(45, 25));
        JMButton cjbtn = new JMButton("上传");
        cjbtn.setPreferredSize(new Dimension(45, 25));
        cjbtn.setForeground(new Color(200, 87, 10));
        JMButton ckbtn = new JMButton("清除");
        ckbtn.setPreferredSize(new Dimension(45, 25));
        ckbtn.setForeground(new Color(200, 87, 10));
        renderPanel = new JPanel();
        renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));
        renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        if (isSelected) {
            renderPanel.setBackground(new Color(192, 226, 247));
        } else {
            renderPanel.setBackground(Color.WHITE);
        }
        // The renderer picks its buttons from the record's Flzl_dz, fetched by the view row index
        // JTable passes in.
        DzbdflzlGl flzl = (DzbdflzlGl)dtm.getRowDataOnViewAt(row);
        if (StringUtils.isNotBlank(flzl.getFlzl_dz())) {
            renderPanel.add(gzbtn);
            renderPanel.add(ckbtn);
        } else {
            renderPanel.add(cjbtn);
        }
        return renderPanel;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        dtm = (MyTableModel<?>) table.getModel();
        // The view row index is kept as given, because the listener and scCllFlzlProcess use it
        // with getRowDataOnViewAt and setValueAtView, which both take view positions.
        this.row = row;
        editPanel = new JPanel();
        editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));
        JMButton gzbtn = new JMButton("更正");
        // One set of normal, rollover and pressed images is shared by all three buttons; the
        // normal image also serves as the focus image.
        Image image = EtpUtil.getImage("dbtx/more/etp_dbtx_more_normal.png", true);
        Image imagerollover = EtpUtil.getImage("dbtx/more/etp_dbtx_more_rollover.png", true);
        Image imagepressd = EtpUtil.getImage("dbtx/more/etp_dbtx_more_pressed.png", true);
        gzbtn.setImage(image);
        gzbtn.setFocusImage(image);
        gzbtn.setRolloverImage(imagerollover);
        gzbtn.setPressedImage(imagepressd);
        gzbtn.setForeground(new Color(200, 87, 10));
        gzbtn.setPreferredSize(new Dimension(45, 25));
        gzbtn.setFocusable(true);
        // Each button gets its own WsCzMgr, and the action command set next decides which branch
        // of actionPerformed runs.
        gzbtn.addActionListener(new WsCzMgr());
        gzbtn.setActionCommand("OpenGz");
        JMButton cjbtn = new JMButton("上传");
        cjbtn.setPreferredSize(new Dimension(45, 25));
        cjbtn.setFocusable(true);
        cjbtn.addActionListener(new WsCzMgr());
        cjbtn.setActionCommand("OpenCj");
        cjbtn.setImage(image);
        cjbtn.setFocusImage(image);
        cjbtn.setRolloverImage(imagerollover);
        cjbtn.setPressedImage(imagepressd);
        cjbtn.setForeground(new Color(200, 87, 10));
        JMButton ckbtn = new JMButton("清除");
        ckbtn.setPreferredSize(new Dimension(45, 25));
        ckbtn.setFocusable(true);
        ckbtn.addActionListener(new WsCzMgr());
        ckbtn.setActionCommand("OpenCk");
        ckbtn.setImage(image);
        ckbtn.setFocusImage(image);
        ckbtn.setRolloverImage(imagerollover);
        ckbtn.setPressedImage(imagepressd);
        ckbtn.setForeground(new Color(200, 87, 10));
        editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        editPanel.setBackground(new Color(192, 226, 247));
        // The editor decides from the column 1 value of the table rather than from the record, and
        // shows the same button sets the renderer draws.
        if (StringUtils.isNotBlank(String.valueOf(table.getValueAt(row, 1)))) {
            editPanel.add(gzbtn);
            editPanel.add(ckbtn);
        } else {
            editPanel.add(cjbtn);
        }
        return editPanel;
    }

    @Override
    public Object getCellEditorValue() {
        // The buttons write to the record and the model themselves, so the editor reports no value
        // of its own.
        return null;
    }

    private class WsCzMgr implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            String cmd = ((JCButton)e.getSource()).getActionCommand();
            if ("OpenGz".equals(cmd) || "OpenCj".equals(cmd)) {
                // The record is re-read from the saved model and row and kept in flzl, which
                // scCllFlzlProcess later updates and names in its messages.
                flzl = (DzbdflzlGl)dtm.getRowDataOnViewAt(row);
                jFileChooserTest = new JMFileDialog();
                jFileChooserTest.setFileFilter(new FileNameExtensionFilter("JPG,PNG,BMP,PDF文件", "pdf", "jpg", "png", "bmp"));
                // Only pdf, jpg, png and bmp files can be picked, because the catch-all filter is
                // switched off.
                jFileChooserTest.setAcceptAllFileFilterUsed(false);
                // 生成对话框并显示它
                if (jFileChooserTest.openDialog(WsCllFrame.wsframe)) {
                    // LoadingWorker is given this instance and the method name "scCllFlzlProcess",
                    // so renaming that method breaks the upload; flzl and the dialog must already
                    // be set when execute runs.
                    LoadingWorker loading = new LoadingWorker(WsCllFrame.wsframe, WsCllMgeTableCzCellRender.this,"scCllFlzlProcess");
                    loading.setProcessInfo(new StringBuilder("<html>正在上传【").append(flzl.getFlzlmc()).append("】PDF文件，请稍候...</html>").toString());
                    loading.execute();
                }
            } else if("OpenCk".equals(cmd)){
                flzl = (DzbdflzlGl)dtm.getRowDataOnViewAt(row);
                // Clearing empties the record's Flzl_dz, Dx and Flzl_xddz, and mirrors this in
                // model columns 1, 3 (set to 0) and 8 at the same view row.
                flzl.setFlzl_dz("");
                dtm.setValueAtView("", row, 1);
                DecimalFormat df   = new DecimalFormat("###.##");
                flzl.setDx("");
                dtm.setValueAtView(0, row, 3);
                flzl.setFlzl_xddz("");
                dtm.setValueAtView("", row, 8);
                // Refreshing the first pane's table page repaints the row, so the renderer now
                // shows the 上传 button because Flzl_dz is blank.
                WsCllFirstPane.wsfirstpane.getJmTable().updateCurPage();
            }

        }
    }

    /**
     * 上传要申报的附报资料
     */
    public JCMessageBox scCllFlzlProcess() {
        // 如果添加了文件路径
        if (StringUtils.isNotBlank(jFileChooserTest.getFilePathName())) {
            // pdfFile ends up holding the bytes written to the temp copy; flag records whether
            // those bytes came from image conversion.
            byte[] pdfFile = null;
            boolean flag = false;
            try {
                File file = new File(jFileChooserTest.getFilePathName());
                // 如果文件大于5M，给予提示
                if (Double.valueOf(jFileChooserTest.getFileSize(file)) > 5) {
                    // getFileSize is compared in the same M unit its message shows, so a file
                    // reported as 6.2 returns this error before anything is read or uploaded.
                    return  JCMessageBox.createErrorMessageBox(WsCllFrame.wsframe, "文件上传失败", new StringBuilder("此文件大小:").append(jFileChooserTest.getFileSize(file)).append("M，请上传小于5M的文件！").toString());
                }
                // This stream is read by exactly one of the two branches below; the uploaded
                // content of a file that is already a PDF comes from a second stream opened on the
                // same file.
                FileInputStream inputStream = new FileInputStream(file);
                // 如果上传的文件不为pdf，先将上传的图片转成pdf
                if (!jFileChooserTest.getFileSuffixFlag(file)) {
                    // The text after the last dot is passed as the image type, so "scan.jpg" gives
                    // "jpg".
                    String fileName = jFileChooserTest.getFilePathName();
                    pdfFile = FileUtil.imgToPdf(inputStream, fileName.substring(fileName.lastIndexOf(".") + 1));
                    flag = true;
                } else {
                    //造pdf流
                    pdfFile = FileCopyUtils.copyToByteArray(inputStream);
                }
                //附报附件信息上传
                Ws ws = new Ws();
                // The upload request carries only the "content" key, holding Base64 text of the
                // converted PDF bytes or of the original PDF file.
                Map<String, String> newFlzlmap = new HashMap<String, String>();
                if (flag) {
                    newFlzlmap.put("content", Base64Util.getFileBase64Str(new ByteArrayInputStream(pdfFile)));
                } else {
                    newFlzlmap.put("content", Base64Util.getFileBase64Str(new FileInputStream(file)));
                }
                // If uploadAttach returns false, the row and the record are left unchanged and an
                // error box is returned.
                boolean rst = ws.uploadAttach(newFlzlmap);
                String rstXml = "";
                if(!rst){
                    logger.error("附报资料文件上传服务器失败!");
                    return JCMessageBox.createErrorMessageBox(WsCllFrame.wsframe, "文件上传失败", "附报资料文件上传服务器失败！");
                }else{
                    rstXml = ws.getReturnxml();
                }
                // The value at /tirippackage/returntype/argument in the reply goes into column 15;
                // the thumbnail listener later sends it as "jdlj" when it downloads the file.
                String jdFilePath = (String)VtdXmlOperateUtil.selectByXpath(rstXml,"/tirippackage/returntype/argument");
                dtm.setValueAtView(jdFilePath, row, 15);
                // Because of the short-circuit, createFolder runs only when getState reports the
                // temp folder as absent.
                if(FileUtil.getState(EtpConst._temp_flzl) || FileUtil.createFolder(EtpConst._temp_flzl)){
                    // A UUID name keeps temp copies from colliding; the full path goes to Flzl_dz
                    // and column 1, which both renderers test, and the bare name goes to Flzl_xddz
                    // and column 8.
                    String fileName = new StringBuilder(String.valueOf(UUIDUtil.getUUID())).append(".pdf").toString();
                    String strFilePath = new StringBuilder(String.valueOf(EtpConst._temp_flzl)).append(EtpConst.FILE_SEP).append(fileName).toString();
                    // 将上传的文件暂时保存在临时文件夹中
                    FileUtil.byteToFile(pdfFile, strFilePath);
                    flzl.setFlzl_dz(strFilePath);
                    dtm.setValueAtView(strFilePath, row, 1);
                    DecimalFormat df   = new DecimalFormat("###.##");
                    // The size is that of the chosen file, in kilobytes with up to two decimals:
                    // 153600 bytes gives "150K" and 1536 bytes gives "1.5K".
                    flzl.setDx(new StringBuilder(String.valueOf(String.valueOf(df.format(file.length() / 1024.0)))).append("K").toString());
                    dtm.setValueAtView(new StringBuilder(String.valueOf(String.valueOf(df.format(file.length() / 1024.0)))).append("K").toString(), row, 3);
                    flzl.setFlzl_xddz(fileName);
                    dtm.setValueAtView(fileName, row, 8);
                    WsCllFirstPane.wsfirstpane.getJmTable().updateCurPage();
                } else {
                    logger.error(new StringBuilder("com.mitetia.etp.gui.ws.WsMgeTableCzCellRender内部类WsCzMgr，文件夹").append(EtpConst._temp).append("创建失败").toString());
                    return JCMessageBox.createErrorMessageBox(WsCllFrame.wsframe, "文件上传失败", new StringBuilder("文件夹").append(EtpConst._temp).append("创建失败！").toString());
                }
            } catch (Exception e1) {
                // Any exception during reading, conversion, upload or saving is logged and turned
                // into an error box that shows its message.
                logger.error(new StringBuilder("com.mitetia.etp.gui.ws.WsMgeTableCzCellRender内部类WsCzMgr，文件操作错误，原因：").append(e1.getMessage()).toString());
                return JCMessageBox.createErrorMessageBox(WsCllFrame.wsframe, "文件上传失败", new StringBuilder("文件操作错误，原因：").append(e1.getMessage()).toString());
            }
        }
        // The success box names the record's Flzl_dz material through getFlzlmc.
        return JCMessageBox.createInformationMessageBox(WsCllFrame.wsframe, "消息", new StringBuilder("【").append(flzl.getFlzlmc()).append("】附报资料上传成功！").toString());
    }
}
