/*
 * Extends the Swing file chooser with checks at approval time and a last-used path that new
 * instances start from. In save mode, a name the current filter rejects gets the filter's first
 * extension, and an existing target needs an explicit overwrite confirmation. In open mode, only
 * an existing regular file accepted by the current filter is approved; otherwise an error box
 * appears and the dialog stays open.
 */
package com.mitetia.etp.gui.widget;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.text.DecimalFormat;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * 文件对话框
 */
public class JMFileDialog extends JFileChooser {

	private static final long serialVersionUID = -2378187293896473532L;
	
	/**
	 * Static, so one value is shared by all instances. It is written only in approveSelection and
	 * read by the no-argument and FileSystemView constructors.
	 */
	private static String lastpath = "";

    /**
     * Setting the look-and-feel through UIManager changes it for the whole application, not just
     * this chooser, and updateComponentTreeUI then restyles this already built chooser.
     */
    public JMFileDialog() {
        super(new File(lastpath), null);
        
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
    		e.printStackTrace();
        }
        
        SwingUtilities.updateComponentTreeUI(this);
        
    }

    public JMFileDialog(String s) {
        super(s, null);
    }

    public JMFileDialog(File file) {
        super(file, null);
    }

    public JMFileDialog(FileSystemView filesystemview) {
        super(new File(lastpath), filesystemview);
    }
    
    @Override
    public void approveSelection() {
        if (getDialogType() == SAVE_DIALOG) {
            File temp = getSelectedFile();           
            lastpath = temp.getPath();
            
            FileNameExtensionFilter filter = (FileNameExtensionFilter) getFileFilter();
            // 文件名不符合当前过滤器时补上其第一个扩展名
            if (!accept(temp)) {
                // Save mode needs the active filter to be a FileNameExtensionFilter. With
                // extensions {"xls", "xlsx"} and a typed name report, the file becomes report.xls
                // in the same folder.
                temp = new File(temp.getAbsolutePath() + "." + filter.getExtensions() [0]);
                setSelectedFile(temp);
            }
            if (temp.exists()) {
                int val = JOptionPane.showConfirmDialog(JMFileDialog.this, temp.getName() + " 已存在。\n需要替换它吗？", "另存为", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                    // Only an explicit Yes overwrites. Closing the confirm box cancels.
                    if (val != JOptionPane.YES_OPTION)
                    return;
            }
            super.approveSelection();
        } else if (getDialogType() == OPEN_DIALOG) {
            File temp = getSelectedFile();

            if(temp.isFile() && temp.exists()) {
                if(isFilterCorrect()) {
                    lastpath = getSelectedFile().getPath();
                    super.approveSelection();
                } else
                    JOptionPane.showMessageDialog(JMFileDialog.this, "请选择对应文件类型的文件", "错误", JOptionPane.ERROR_MESSAGE);
            } else
                JOptionPane.showMessageDialog(JMFileDialog.this, "选择的文件不存在", "错误", JOptionPane.ERROR_MESSAGE);
        }
        
    }

    public String getFilePathName() {
        return getSelectedFile().getPath();
    }

    /**
     * @Title: getFileSuffix
     * @Description: 获取文件后缀名(不含"."，如 txt,bmp,swf...)
     */    
    public String getFileSuffix(File file) {
        String suffix = "";
        // Uses the chooser's display name. lastIndexOf gives -1 when there is no dot, so begin
        // becomes 0 and README comes back whole, while a.tar.gz gives gz.
        String suffix_na = getName(file);
        int begin = 0;
        int end = 0;
        if(!suffix_na.equals("")) {
            begin = suffix_na.lastIndexOf(".") + 1;
            int len = suffix_na.length();
            end = len;
            suffix = suffix_na.substring(begin, end);
        }
        return suffix;
    }
    
    public boolean getFileSuffixFlag(File file) {
        boolean flag = true;
        String temp = file.getName().toLowerCase();
        if (!temp.endsWith(".pdf")) {
            flag = false;
        }
        return flag;
    }
    
    /**
     * @Title: getFileSize
     * @Description: 获得文件大小(M)
     */
    public String getFileSize(File file) {
        // Divides the byte count by 1024 twice and prints it with up to two decimals and no
        // padding: 1572864 bytes gives 1.5 and 0 bytes gives 0.
        DecimalFormat df = new DecimalFormat("###.##");
        return df.format(file.length() / 1024.0 / 1024.0);
    }

    public String getAbsolutePathName() {
        return getSelectedFile().getAbsolutePath();
    }
    
    public boolean saveDialog(java.awt.Component com) {
        boolean flag = false;
        // Blocks until the dialog closes and is true only for APPROVE_OPTION, so cancel, close and
        // error all give false.
        if(showSaveDialog(com) == JFileChooser.APPROVE_OPTION)
              flag = true;
        else
              flag = false;
        return flag;
      }
      
    public boolean openDialog(java.awt.Component com) {
        boolean flag = false;
        if(showOpenDialog(com) == JFileChooser.APPROVE_OPTION)
              flag = true;
        else
              flag = false;
        return flag;
      }

      private boolean isFilterCorrect() {
        boolean flag = true;
        if (accept(getSelectedFile()))
          flag = true;
        else
          flag = false;
        return flag;
      }

    public void setFileName(String fileName) {
        JTextField jta = getTextField(JMFileDialog.this);
        if(jta != null)
            jta.setText(fileName);
    }
    
    /**
     * Depth-first search of the chooser's child tree that returns the first JTextField found.
     * Which field that is depends on the look-and-feel's layout. If none exists it returns null
     * and setFileName does nothing.
     */
    private JTextField getTextField(Container container) {
        JTextField jta = null;
        for(int i=0; i < container.getComponentCount(); i++) {
            Component cnt = container.getComponent(i);
            if(cnt instanceof JTextField)
                return (JTextField)cnt;
            else {
                if(cnt instanceof Container) {
                    jta = getTextField((Container)cnt);
                    if(jta != null)
                        return jta;
                }
            }
        }
        return jta;
    }
    
}
