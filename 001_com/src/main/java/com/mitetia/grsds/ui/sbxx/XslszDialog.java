/*
 * Holds per-column show or hide flags for two tables, 36 for GN and 50 for GW, and edits them in a
 * modal dialog. A static block starts with every column shown, then reads a comma-separated file
 * in the user directory where each entry is GN or GW followed by one '0' or '1' per column. It
 * rewrites that file when an entry is missing or has the wrong length. The dialog lists the
 * frame's column names as check boxes and toggles private copies of the flags. Confirm copies them
 * back, resizes the GN or GW table columns according to frame.getType(), and writes both flag
 * strings to the file.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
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
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

public class XslszDialog extends JCDialog implements ActionListener{

	private static final long serialVersionUID = 4609439224712652089L;
	
	/**
	 * Supplies the column names, widths, tables and the type that picks GN (0) or GW (1); the
	 * listeners read this field at event time.
	 */
	private SbTableFrame frame;
	private JPanel contentPane;
	private JMButton conformBut;
	private JMButton cancelBut;
	private JCRadioButton qxRdBut;
	private JList list;
	/**GN表格显示列设置：true显示， false隐藏*/
	public static boolean[] displayColumns_GN = new boolean[36];
	/**GW表格显示列设置：true显示， false隐藏*/
	public static boolean[] displayColumns_GW = new boolean[50];
	static{
		// Everything starts visible, so a missing or malformed entry leaves its columns shown.
		for(int i = 0; i < displayColumns_GN.length;i++){
			displayColumns_GN[i] = true;
		}
		
		for(int i = 0; i < displayColumns_GW.length;i++){
			displayColumns_GW[i] = true;
		}
		
    	File file = new File(GrsdsConst.USER_DIR + GrsdsConst.FILE_SEP + "displaycolumn_config.properties");
    	if(file.exists()){
    		String content = FileUtil.fileToString(file.getPath(), "UTF-8");
    		
    		boolean GN = false;
    		boolean GW = false;
    		// Any character other than '0' counts as shown; for example "GN0111…" with 36 digits
    		// hides column 0 only.
    		for(String str : content.split(",")){
    			if(str.startsWith("GN")){
    				String bm = str.substring(2);
    				if(bm.length() == displayColumns_GN.length){
    					// Records that a valid GN entry was read; a false value forces the file to
    					// be rewritten below.
    					GN = true;
    					for(int i = 0; i < displayColumns_GN.length;i++){
    	    				if(bm.charAt(i) == '0'){
    	    					displayColumns_GN[i] = false;
    	    				}
    	    			}
    				}else{
    					// A GN entry of the wrong length, such as "GN0101", is replaced in the
    					// content by "GN" plus 36 ones, and the flags keep their defaults.
    					StringBuilder sb = new StringBuilder("GN");
        				for(int i = 0; i < displayColumns_GN.length;i++){
        					sb.append('1');
    	    			}
    					content = content.replaceAll(str, sb.toString());
    				}
    			}else if(str.startsWith("GW")){
    				String bm = str.substring(2);
    				if(bm.length() == displayColumns_GW.length){
    					GW = true;
    					for(int i = 0; i < displayColumns_GW.length;i++){
    	    				if(bm.charAt(i) == '0'){
    	    					displayColumns_GW[i] = false;
    	    				}
    	    			}
    				}else{
    					StringBuilder sb = new StringBuilder("GW");
        				for(int i = 0; i < displayColumns_GW.length;i++){
        					sb.append('1');
    	    			}
    					content = content.replaceAll(str, sb.toString());
    				}
    			}
    		}
    		
    		// The file is written only when an entry was missing or repaired; a repaired entry
    		// already contains "GN" or "GW", so only entries absent altogether are appended with a
    		// leading comma.
    		if(!(GN && GW)){
    			if(!content.contains("GN")){
    				StringBuilder sb = new StringBuilder(",GN");
    				for(int i = 0; i < displayColumns_GN.length;i++){
    		    			sb.append('1');
    		    	}
    				content = content + sb.toString();
    			}
    			
    			if(!content.contains("GW")){
    				StringBuilder sb = new StringBuilder(",GW");
    				for(int i = 0; i < displayColumns_GW.length;i++){
    		    			sb.append('1');
    		    	}
    				content = content + sb.toString();
    			}
    			FileUtil.stringToFile(content, file.getPath(), "UTF-8");
    		}
    	}else{
    		// With no file, one is created that shows every column of both tables.
    		StringBuilder sb = new StringBuilder("GN");
    		for(int i = 0; i < displayColumns_GN.length;i++){
    			sb.append('1');
	    	}
    		sb.append(",GW");
    		for(int i = 0; i < displayColumns_GW.length;i++){
    			sb.append('1');
	    	}
    		FileUtil.stringToFile(sb.toString(), file.getPath(), "UTF-8");
    	}
	}

	/** The dialog's copies of the flags: the list edits these, 确定 writes them to the static ones. */
	private boolean[] shownColumns_GN = displayColumns_GN.clone();
	private boolean[] shownColumns_GW = displayColumns_GW.clone();
	
	public XslszDialog(SbTableFrame frame){
		super(frame.getFrame());
		this.frame = frame;
		
		setModal(true);
		setTitle("显示列设置");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setBounds(450, 200, 400, 500);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		
		initContentPane();
		
		getContentPane().add(contentPane, BorderLayout.CENTER);
		
		// The dialog is modal, so this call blocks until it is disposed and the constructor
		// returns only after the user closes it.
		setVisible(true);
		
		
	}

	private void initContentPane() {
		
		contentPane = new JPanel();
		// Null layout: the panels are placed by the setBounds values.
		contentPane.setLayout(null);
		
		JPanel drfsPane = new JPanel();
		drfsPane.setLayout(new GridLayout(1, 1, 0, 0));
		drfsPane.setBounds(20, 10, 355, 410);
		TitledBorder type = new TitledBorder("请勾选要显示的列");
		type.setTitleFont(UIUtil.getDefaultFont());
		drfsPane.setBorder(type);
		// 列名列表，点击切换该列的显示状态
		list = new JList(frame.getColumnNames());
		list.addMouseListener(new MouseAdapter() {  
            @Override  
            public void mouseClicked(MouseEvent event) {
                JList list = (JList) event.getSource(); 
                // 获取点击的行  
                int index = list.locationToIndex(event.getPoint());  
                // A type other than 0 or 1 changes nothing.
                if(frame.getType() == 0){
                	shownColumns_GN[index] = !shownColumns_GN[index];
                }else if(frame.getType() == 1){
                	shownColumns_GW[index] = !shownColumns_GW[index];
                }
                list.repaint();
            }  
        });   
		list.setCellRenderer(new ListCellRenderer() {
			
			private JCheckBox component = new JCheckBox();
			private Color blue = new Color(192, 226, 247);
			
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				if(isSelected){
            		component.setBackground(blue);
            	}else{
            		component.setBackground(Color.WHITE);
            	}
				// The check box state comes from the dialog's flag copies, which is why the list is
				// repainted after every toggle.
				component.setText(value.toString());
				if(frame.getType() == 0){
					component.setSelected(shownColumns_GN[index]);
                }else if(frame.getType() == 1){
                	component.setSelected(shownColumns_GW[index]);
                }
				return component;
			}
		});
		drfsPane.add(new JScrollPane(list));
		contentPane.add(drfsPane);
		
		JPanel btnsPane = new JPanel();
		btnsPane.setLayout(new LineLayout(30, 0, 0, 10, 0, 10, 10, 0));
		btnsPane.setBounds(25, 420, 400, 50);
		
		qxRdBut = new JCRadioButton("全选");
		qxRdBut.setActionCommand("QX");
		qxRdBut.addActionListener(this);
		qxRdBut.setPreferredSize(new Dimension(45, 27));
		conformBut = new JMButton("确定");
		conformBut.setActionCommand("CONFIRM");
		conformBut.addActionListener(this);
		conformBut.setPreferredSize(new Dimension(60, 27));
		cancelBut = new JMButton("取消");
		cancelBut.setActionCommand("CANCEL");
		cancelBut.addActionListener(this);
		cancelBut.setPreferredSize(new Dimension(60, 27));
		btnsPane.add(qxRdBut, "Start");
		btnsPane.add(conformBut, "Start");
		btnsPane.add(cancelBut, "Start");
		contentPane.add(btnsPane);
		
		// A group with one radio button means that, once selected, the user cannot clear it by
		// clicking again.
		ButtonGroup btns = new ButtonGroup();
		btns.add(qxRdBut);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if("CONFIRM".equals(event.getActionCommand())){
			// Both copies are written back; the array for the other table is unchanged since it
			// was cloned when the dialog was built.
			System.arraycopy(shownColumns_GN, 0, displayColumns_GN, 0, displayColumns_GN.length);
			System.arraycopy(shownColumns_GW, 0, displayColumns_GW, 0, displayColumns_GW.length);
			if(frame.getType() == 0){
				for(int i = 0; i < displayColumns_GN.length;i++){
					// Column 1 is skipped unless the app type is "2", so its width is not touched
					// by this dialog.
					if(i == 1 && !"2".equals(GrsdsCurrentUser.getAppType())){
						continue;
					}
					if(displayColumns_GN[i]){
						String[] columns_name = frame.getColumnNames();
						int[] columns_width = frame.getColumnWidths();
						TableColumn column = frame.getGnTable().getTable().getColumn(columns_name[i]);
						column.setMinWidth(columns_width[i]);  
						column.setPreferredWidth(columns_width[i]);
						column.setMaxWidth(columns_width[i]*2);//再增加一倍宽度
						// The calls are repeated because TableColumn clamps each width to the
						// current bounds. For a hidden column (min 0, max 0) with width 80, the
						// first setMinWidth gives min(80, 0) = 0 and the preferred width stays 0;
						// only after max becomes 160 does the second round set min and preferred
						// to 80.
						column.setMinWidth(columns_width[i]);
						column.setPreferredWidth(columns_width[i]);
						column.setMaxWidth(columns_width[i]*2);//再增加一倍宽度
					}else{
						String[] columns_name = frame.getColumnNames();
						TableColumn column = frame.getGnTable().getTable().getColumn(columns_name[i]);
						// The minimum must go to 0 first, because setMaxWidth never sets the
						// maximum below the current minimum; the column then collapses to zero
						// width but stays in the table.
						column.setMinWidth(0);
						column.setMaxWidth(0);
					}
	    		}
			}else if(frame.getType() == 1){
				for(int i = 0; i < displayColumns_GW.length;i++){
					if(i == 1 && !"2".equals(GrsdsCurrentUser.getAppType())){
						continue;
					}
					if(displayColumns_GW[i]){
						String[] columns_name = frame.getColumnNames();
						int[] columns_width = frame.getColumnWidths();
						TableColumn column = frame.getGwTable().getTable().getColumn(columns_name[i]);
						column.setMinWidth(columns_width[i]);  
						column.setPreferredWidth(columns_width[i]);
						column.setMaxWidth(columns_width[i]*2);//再增加一倍宽度
						column.setMinWidth(columns_width[i]);
						column.setPreferredWidth(columns_width[i]);
						column.setMaxWidth(columns_width[i]*2);//再增加一倍宽度
					}else{
						String[] columns_name = frame.getColumnNames();
						TableColumn column = frame.getGwTable().getTable().getColumn(columns_name[i]);
						column.setMinWidth(0);
						column.setMaxWidth(0);
					}
	    		}
			}
    		
    		// Rebuilds both entries from the flags, for example "GN" followed by 36 digits, in the
    		// format the static block reads.
    		StringBuilder GN = new StringBuilder("GN");
    		for(int i = 0; i < displayColumns_GN.length;i++){
    			GN.append(displayColumns_GN[i] ? '1':'0');
	    	}
    		
    		StringBuilder GW = new StringBuilder("GW");
    		for(int i = 0; i < displayColumns_GW.length;i++){
    			GW.append(displayColumns_GW[i] ? '1':'0');
	    	}
    		
    		File file = new File(GrsdsConst.USER_DIR + GrsdsConst.FILE_SEP + "displaycolumn_config.properties");
    		String content = FileUtil.fileToString(file.getPath(), "UTF-8");
    		// Only entries starting with GN or GW are replaced; any other entries in the file are
    		// kept as they are.
    		for(String str : content.split(",")){
    			if(str.startsWith("GN")){
    				content = content.replaceAll(str, GN.toString());
    			}else if(str.startsWith("GW")){
    				content = content.replaceAll(str, GW.toString());
    			}
    		}
    		FileUtil.stringToFile(content, file.getPath(), "UTF-8");
    		
			dispose();
		}else if("CANCEL".equals(event.getActionCommand())){
			// Cancel leaves the static flags, the table and the file unchanged; the edited copies
			// are dropped with the dialog.
			dispose();
		}else if("QX".equals(event.getActionCommand())){
			// Select all only changes the dialog's copy of the flags; the table and the file are
			// updated only after confirming.
			if(frame.getType() == 0){
				for(int i = 0; i <shownColumns_GN.length;i++){
					shownColumns_GN[i] = true;
				}
				list.repaint();
			}else if(frame.getType() == 1){
				for(int i = 0; i <shownColumns_GW.length;i++){
					shownColumns_GW[i] = true;
				}
				list.repaint();
			}
		}
	}

	public SbTableFrame getFrame() {
		return frame;
	}

	/**
	 * Replacing the frame changes which table and column names the list and the confirm step use
	 * from then on.
	 */
	public void setFrame(SbTableFrame frame) {
		this.frame = frame;
	}
	
}
