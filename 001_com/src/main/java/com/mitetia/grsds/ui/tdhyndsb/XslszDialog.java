/*
 * Keeps a shared set of 26 column-visibility flags for the frame's table and lets the user edit
 * them in a modal checkbox list. A static block loads the flags once from
 * displaycolumn_config.properties in the user directory. In that file, a comma-separated token of
 * "TD" plus one 0/1 digit per column holds the flags, and the block creates or repairs that token
 * when needed. Each dialog edits a clone of the flags. CONFIRM copies the clone back, resizes or
 * collapses each table column by name, and rewrites the TD token in the file, while CANCEL only
 * closes.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etax.common.FileUtil;

import craky.componentc.JCDialog;
import craky.componentc.JCRadioButton;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

/**
 * 显示列设置
 * 以"TD"加每列一位0/1的形式来存放信息
 *
 */
public class XslszDialog extends JCDialog implements ActionListener{

	private static final long serialVersionUID = 4609439224712652089L;
	private TdhySbxxFrame frame;
	private JPanel contentPane;
	private JMButton conformBut; 
	private JMButton cancelBut;
	private JCRadioButton qxRdBut;
	private JList list;
	
	/**
	 * Flag i belongs to the i-th of the frame's column names. Every flag starts true, so any
	 * column the file does not mark with '0' stays shown.
	 */
	public static boolean[] displayColumns = new boolean[26];
	static{
		for (int i = 0; i < displayColumns.length; i++) {
			displayColumns[i]=true;
		}
		File file = new File(GrsdsConst.USER_DIR+GrsdsConst.FILE_SEP+"displaycolumn_config.properties");
		if(file.exists()){
			String content = FileUtil.fileToString(file.getPath(), "UTF-8");
			// Tokens other than a TD one are kept and written back unchanged.
			String [] token = content.split(",");
			boolean TD = false;
			for (String str : token) {
				if(str.startsWith("TD")){
					String bm = str.substring(2);
					// Only a token with exactly 26 digits is read. For example, "TD0" followed by
					// 25 ones hides column 0 only, and any digit other than '0' leaves its flag
					// true.
					if(bm.length()==displayColumns.length){
						TD = true;
						for (int i = 0; i < displayColumns.length; i++) {
							if(bm.charAt(i)=='0'){
								displayColumns[i]= false;
							}
						}
					}else{
						StringBuilder sb = new StringBuilder("TD");
						for (int i = 0; i < displayColumns.length; i++) {
							sb.append('1');
						}
						// A TD token of the wrong length is replaced in the text by all ones. The
						// flags keep their defaults and TD stays false, so the repaired text is
						// saved below.
						content = content.replaceAll(str, sb.toString());
					}
				}
			}
			// The file is written only when no valid token was found, so a good file is not
			// rewritten on load.
			if(!TD){
				if(!content.contains("TD")){
					StringBuilder sb = new StringBuilder(",TD");
					for (int i = 0; i < displayColumns.length; i++) {
						sb.append('1');
					}
					content = content+sb.toString();
				}
				FileUtil.stringToFile(content, file.getPath(), "UTF-8");
			}
		}else{
			// With no file yet, one holding only the all-ones token is created.
			StringBuilder sb = new StringBuilder("TD");
			for (int i = 0; i < displayColumns.length; i++) {
				sb.append('1');
			}
			FileUtil.stringToFile(sb.toString(), file.getPath(), "UTF-8");
		}
	}

	/** The dialog's copy of the flags: the list edits it, 确定 writes it to displayColumns. */
	private boolean[] shownColumns = displayColumns.clone();
	
	/**
	 * The dialog is modal and is shown at the end of the constructor, so under Swing's modal rules
	 * the constructor returns only after the dialog is disposed.
	 */
	public XslszDialog(final TdhySbxxFrame frame){
		super(frame);
		this.frame = frame;
		setModal(true);
		this.setTitle("\u663e\u793a\u5217\u8bbe\u7f6e");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setBounds(450,200,400, 500);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		initContentPane();
		this.getContentPane().add(contentPane, BorderLayout.CENTER);
		this.setVisible(true);
	}
	
	private void initContentPane() {
		contentPane = new JPanel();
		// With a null layout, the list panel and the button row are placed by the absolute bounds
		// set below.
		contentPane.setLayout(null);
		
		JPanel drfsPane = new JPanel();
		drfsPane.setLayout(new GridLayout(1, 1, 0, 0));
		drfsPane.setBounds(20, 10, 355, 410);
		TitledBorder type = new TitledBorder("\u8bf7\u52fe\u9009\u8981\u663e\u793a\u7684\u5217");
		type.setTitleFont(UIUtil.getDefaultFont());
		drfsPane.setBorder(type);
		
		// Row index doubles as flag index, so the names array needs the same order and count (26)
		// as the flags for clicks, rendering and CONFIRM to line up.
		list = new JList(frame.getColumnNames());		
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent event){
				JList list = (JList)event.getSource();
				int index = list.locationToIndex(event.getPoint());
				// A click flips the flag in the dialog's copy. Cancel closes the dialog and leaves
				// displayColumns and the file as they were.
				shownColumns[index] = !shownColumns[index];
				list.repaint();
			}
		});
		
		list.setCellRenderer(new ListCellRenderer() {
			// One checkbox is reused for every row. Its checked state comes from shownColumns,
			// not from the list's selection. The selection only sets the blue background.
			private JCheckBox component = new JCheckBox();
			private Color blue = new Color(192, 226, 247);
			
			@Override
			public Component getListCellRendererComponent(JList list,
					Object arg1, int arg2, boolean arg3, boolean arg4) {
				if(arg3){
					component.setBackground(blue);
				}else{
					component.setBackground(Color.WHITE);
				}
				component.setText(arg1.toString());
				component.setSelected(shownColumns[arg2]);
				return component;
			}
		});
		
		drfsPane.add(new JScrollPane(list));
		
		contentPane.add(drfsPane);
		
		JPanel btnsPane = new JPanel();
		btnsPane.setLayout(new LineLayout(30, 0, 0, 10, 0, 10, 10, 0));
		btnsPane.setBounds(25, 420, 400, 50);
		
		qxRdBut = new JCRadioButton("\u5168\u9009");
		qxRdBut.setActionCommand("QX");
		qxRdBut.addActionListener(this);
		qxRdBut.setPreferredSize(new Dimension(45, 27));
		conformBut = new JMButton("\u786e\u5b9a");
		conformBut.setActionCommand("CONFIRM");
		conformBut.addActionListener(this);
		conformBut.setPreferredSize(new Dimension(60, 27));
		cancelBut = new JMButton("\u53d6\u6d88");
		cancelBut.setActionCommand("CANCEL");
		cancelBut.addActionListener(this);
		cancelBut.setPreferredSize(new Dimension(60, 27));
		
		btnsPane.add(qxRdBut, "Start");
		btnsPane.add(conformBut, "Start");
		btnsPane.add(cancelBut, "Start");
		
		contentPane.add(btnsPane);
		
		// The select-all radio button is grouped alone, so once selected it stays selected. Each
		// press still fires QX and sets every flag again.
		ButtonGroup btns = new ButtonGroup();
		btns.add(qxRdBut);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if("CONFIRM".equals(event.getActionCommand())){
			// Only here does the edited copy become the shared flags.
			System.arraycopy(shownColumns, 0, displayColumns, 0, displayColumns.length);
			for (int i = 0; i < displayColumns.length; i++) {
				if(displayColumns[i]){
					String [] columns_name = frame.getColumnNames();
					int [] columns_width = frame.getColumnWidths();
					// The column is looked up by its name as identifier, and JTable throws if no
					// column has that identifier.
					TableColumn column = frame.getMxTable().getTable()
							.getColumn(columns_name[i]);
		            // A shown column of width 80 gets min 80, preferred 80 and max 160. The calls
		            // repeat because TableColumn clamps width and preferred width to the current
		            // max. For a column hidden earlier, the max is still 0, so the first two calls
		            // leave it at 0, and only the repeat after setMaxWidth widens it.
		            column.setMinWidth(columns_width[i]);
		            column.setPreferredWidth(columns_width[i]);
		            column.setMaxWidth(columns_width[i] * 2);
		            column.setMinWidth(columns_width[i]);
		            column.setPreferredWidth(columns_width[i]);
		            column.setMaxWidth(columns_width[i] * 2);
				}else{
					String [] columns_name = frame.getColumnNames();
					TableColumn column = frame.getMxTable().getTable()
							.getColumn(columns_name[i]);
		            // Min goes to 0 before max, because TableColumn will not set the max below the
		            // current min. Together the two calls collapse the column to zero width while
		            // it stays in the table.
		            column.setMinWidth(0);
		            column.setMaxWidth(0);
				}
			}
			// Builds the new token: flags true, false, true and then all true give "TD101"
			// followed by 23 ones.
			StringBuilder TD = new StringBuilder("TD");
			for (int i = 0; i < displayColumns.length; i++) {
				 TD.append((displayColumns[i])?'1':'0');
			}
			File file = new File(GrsdsConst.USER_DIR+GrsdsConst.FILE_SEP+"displaycolumn_config.properties");
			String content = FileUtil.fileToString(file.getPath(), "UTF-8");
			String [] token = content.split(",");
			for (String string : token) {
				if(string.startsWith("TD")){
					// Each TD token in the file is swapped for the new one, and other tokens are
					// kept.
					content = content.replaceAll(string, TD.toString());
				}
			}
			FileUtil.stringToFile(content, file.getPath(), "UTF-8");
			this.dispose();
		}else if("CANCEL".equals(event.getActionCommand())){
			this.dispose();
		}else if("QX".equals(event.getActionCommand())){
			// Select-all changes only the copy; nothing is applied or saved until CONFIRM.
			for (int i = 0; i < shownColumns.length; i++) {
				shownColumns[i]= true;
			}
			list.repaint();
		}
	}

	public TdhySbxxFrame getFrame() {
		return frame;
	}

	/**
	 * Replacing the frame changes which table and column names a later CONFIRM works on.
	 */
	public void setFrame(TdhySbxxFrame frame) {
		this.frame = frame;
	}
}
