/*
 * Lets the user pick an Excel file, choose one of its sheets and a domestic or foreign data kind,
 * then opens the matching import dialog. The open button runs openFileProcess through a
 * LoadingWorker, which loads an HSSF workbook for .xls or an XSSF workbook for .xlsx, clears the
 * other workbook field and fills the sheet combo with one single-entry index-to-name map per
 * sheet. On NEXT, whichever workbook is non-null picks XzldrDialog or Xzldr07Dialog, and the sheet
 * is looked up by the name in the selected map.
 */
package com.mitetia.grsds.ui.sbxx.xzldr;

import com.mitetia.grsds.ui.sbxx.SbxxFrame;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class XzlsjyDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = -6344499650884786597L;
	private SbxxFrame frame;
	private JCTextField fileNameField;
	private JMFileDialog fileDialog;
	private JMapComboBox sheetBox;
	private JCRadioButton gnRadioBtn;
	private JCRadioButton gwRadioBtn;
	/**
	 * Once a file has been opened, at most one of workbook and Xfworkbook is non-null, because
	 * each branch of openFileProcess nulls the other one first.
	 */
	private HSSFWorkbook workbook;
	private XSSFWorkbook Xfworkbook;
	/**
	 * Compared against the lower-cased path, so both constants must stay lower case to match.
	 */
	public static final String EXCEL03_EXTENSION = ".xls";	
	public static final String EXCEL07_EXTENSION = ".xlsx";

	/**
	 * setVisible comes last, so the whole UI is built before the dialog appears, and constructing
	 * the dialog is enough to show it.
	 */
	public XzlsjyDialog(SbxxFrame frame) {
		super(frame);
		this.frame = frame;
		fileDialog = new JMFileDialog();
		fileDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileDialog.setMultiSelectionEnabled(false);
		fileDialog.setFileFilter(new FileNameExtensionFilter("*.xls", "xls","xlsx"));
		fileDialog.setDialogTitle("选择文件");
		initUI();
		setTitle("选择数据源");
		setBounds(450, 170, 550, 340);
		setResizable(false);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		setVisible(true);
	}

	private void initUI() {
		Container pane = getContentPane();
		((JComponent)pane).setBorder(new EmptyBorder(0, 2, 2, 2));
		pane.setLayout(new BorderLayout());

		JPanel north = new JPanel(new BorderLayout());
		JPanel north_center = new JPanel(new LineLayout(5, 60, 50, 10, 0, 10, 10, 0));
		JCLabel nameTip = new JCLabel("文件名：");
		nameTip.setVerticalAlignment(JCLabel.CENTER);
		nameTip.setFont(UIUtil.getDefaultFont());
		nameTip.setPreferredSize(new Dimension(50, 30));
		north_center.add(nameTip, "Start");
		fileNameField = new JCTextField();
		fileNameField.setPreferredSize(new Dimension(300, 30));
		fileNameField.setEditable(false);
		north_center.add(fileNameField, "Start");
		JMButton selectFile = new JMButton("打开");
		selectFile.setPreferredSize(new Dimension(50, 30));
		selectFile.setActionCommand("OPENFILE");
		selectFile.addActionListener(this);
		north_center.add(selectFile, "Start");
		north.add(north_center, BorderLayout.CENTER);
		pane.add(north, BorderLayout.NORTH);

		JPanel center = new JPanel(new BorderLayout());
		JPanel center_north = new JPanel(new BorderLayout());
		JPanel sheetPane = new JPanel(new LineLayout(5, 60, 0, 30, 0, 10, 10, 0));
		nameTip = new JCLabel("选择要导入的工作表：");
		nameTip.setVerticalAlignment(JCLabel.CENTER);
		nameTip.setFont(UIUtil.getDefaultFont());
		nameTip.setPreferredSize(new Dimension(120, 30));
		sheetPane.add(nameTip, "Start");
		sheetBox = new JMapComboBox();
		sheetBox.setPreferredSize(new Dimension(250, 30));
		sheetPane.add(sheetBox, "Start");

		center_north.add(sheetPane,BorderLayout.CENTER);
		// The run of non-breaking spaces pushes the red note rightward, under the sheet combo.
		JCLabel sheetTip = new JCLabel("<html>"                       
				 +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"                
				 +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"                
				 +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" 
				 +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" 
				 +"注意：文件内容第一行必须为表头"
				 +"</html>");
		sheetTip.setForeground(Color.RED);
		sheetTip.setVerticalAlignment(JCLabel.CENTER);
		sheetTip.setFont(UIUtil.getDefaultFont());
		
		center_north.add(sheetTip,BorderLayout.SOUTH);
		
		center.add(center_north, BorderLayout.NORTH);

		JPanel center_center = new JPanel(new FlowLayout(FlowLayout.CENTER, 30, 50));
		// The domestic button starts selected, so NEXT passes 0 unless the foreign button is
		// chosen, which gives 1.
		gnRadioBtn = new JCRadioButton("国内人员申报数据",true);
		gwRadioBtn = new JCRadioButton("外籍人员申报数据");
		ButtonGroup group = new ButtonGroup();
		group.add(gnRadioBtn);
		group.add(gwRadioBtn);
		center_center.add(gnRadioBtn);
		center_center.add(gwRadioBtn);
		center.add(center_center, BorderLayout.CENTER);
		
		
		
		pane.add(center, BorderLayout.CENTER);

		JPanel south = new JPanel();
		south.setLayout(new LineLayout(30, 0, 50, 10, 10, 10, 10, 0));
		JMButton conformBut = new JMButton("下一步");
		conformBut.setActionCommand("NEXT");
		conformBut.addActionListener(this);
		conformBut.setPreferredSize(new Dimension(60, 27));
		JMButton cancelBut = new JMButton("取消");
		cancelBut.setActionCommand("CANCEL");
		cancelBut.addActionListener(this);
		cancelBut.setPreferredSize(new Dimension(60, 27));
		south.add(conformBut, "End");
		south.add(cancelBut, "End");
		pane.add(south, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if("NEXT".equals(cmd)) {
			if(workbook!=null){
				HSSFSheet sheet = null;
				Object obj = sheetBox.getSelectedItem();
				// the selected item maps the sheet index to the sheet name
				if(obj != null && (sheet = workbook.getSheet((String)((Map.Entry)((Map)obj).entrySet().iterator().next()).getValue())) != null) {
					// For example, if the selected entry is {1=Sheet2}, getSheet receives
					// "Sheet2", and the import dialog opens only when a sheet with that name
					// exists.
					new XzldrDialog(frame, sheet, gnRadioBtn.isSelected()?0:1);
				}
			}else if(Xfworkbook!=null){
				XSSFSheet sheet = null;
				Object obj = sheetBox.getSelectedItem();
				// Same name lookup against the .xlsx workbook; only the dialog class differs.
				if(obj != null && (sheet = Xfworkbook.getSheet((String)((Map.Entry)((Map)obj).entrySet().iterator().next()).getValue())) != null) {
					
					new Xzldr07Dialog(frame, sheet, gnRadioBtn.isSelected()?0:1);
				}
			}
			// Runs whether or not a file was loaded or a sheet was found, so NEXT always closes
			// this dialog.
			dispose();
		} else if("OPENFILE".equals(cmd)) {
			// The file is read by handing LoadingWorker this object and the name of
			// openFileProcess, together with the progress text.
			LoadingWorker loading = new LoadingWorker(this,this,"openFileProcess");
			loading.setProcessInfo("正在打开文件，请稍候...");
			loading.execute();
		} else if("CANCEL".equals(cmd)) {
			dispose();
		}
	}

	/**
	 * Returns null when the chooser is cancelled or the load succeeds, otherwise an error box
	 * built from the last exception caught.
	 */
	public JCMessageBox openFileProcess(){
		JCMessageBox box = null;
		if(fileDialog.openDialog(this)) {
			File file = fileDialog.getSelectedFile();
			FileInputStream excelFile = null;
			
			// The extension check ignores case, so a file ending in ".XLS" is read like one ending
			// in ".xls".
			if (file.getAbsolutePath().toLowerCase().endsWith(EXCEL03_EXTENSION)) {
				// Cleared before loading, since NEXT checks workbook first and would otherwise
				// skip nothing but could still see an earlier .xlsx workbook.
				Xfworkbook = null;
				try {
					excelFile = new FileInputStream(file);
					workbook = new HSSFWorkbook(excelFile);
				} catch(FileNotFoundException e) {
					box = JCMessageBox.createErrorMessageBox(this, "错误", e.getMessage());
					e.printStackTrace();
				} catch (IOException e) {
					box = JCMessageBox.createErrorMessageBox(this, "错误", e.getMessage());
					e.printStackTrace();
				} finally {
					// The finally block closes the stream on success and failure alike; a close
					// error replaces any box set earlier.
					if(excelFile != null)
						try {
							excelFile.close();
						} catch (IOException e) {
							box = JCMessageBox.createErrorMessageBox(this, "错误", e.getMessage());
							e.printStackTrace();
						}
				}

				if(workbook != null) {
					// One map per sheet; for example, sheets A and B give [{0=A}, {1=B}], the
					// shape NEXT unpacks.
					Vector<Map<Integer, String>> vector = new Vector<Map<Integer,String>>();
					for(int i=0; i<workbook.getNumberOfSheets(); i++) {
						Map<Integer, String> map = new HashMap<Integer, String>();
						map.put(i, workbook.getSheetName(i));
						vector.add(map);
					}
					sheetBox.updateData(vector);
				}
					
			}else if (file.getAbsolutePath().toLowerCase().endsWith(EXCEL07_EXTENSION)) {
				// Mirrors the .xls branch so that only Xfworkbook can be non-null after this load.
				workbook = null;
				try {
					excelFile = new FileInputStream(file);
					Xfworkbook = new XSSFWorkbook(excelFile);
				} catch(FileNotFoundException e) {
					box = JCMessageBox.createErrorMessageBox(this, "错误", e.getMessage());
					e.printStackTrace();
				} catch (IOException e) {
					box = JCMessageBox.createErrorMessageBox(this, "错误", e.getMessage());
					e.printStackTrace();
				} finally {
					if(excelFile != null)
						try {
							excelFile.close();
						} catch (IOException e) {
							box = JCMessageBox.createErrorMessageBox(this, "错误", e.getMessage());
							e.printStackTrace();
						}
				}

				// Fills the combo in the same index-to-name map shape as the .xls branch.
				if(Xfworkbook != null) {
					Vector<Map<Integer, String>> vector = new Vector<Map<Integer,String>>();
					for(int i=0; i<Xfworkbook.getNumberOfSheets(); i++) {
						Map<Integer, String> map = new HashMap<Integer, String>();
						map.put(i, Xfworkbook.getSheetName(i));
						vector.add(map);
					}
					sheetBox.updateData(vector);
				}	
			}
			
			// The path is shown for any chosen file, even one matching neither extension, which
			// leaves both workbooks and the combo unchanged.
			fileNameField.setText(file.getAbsolutePath());
		}
		return box;
	}
}
