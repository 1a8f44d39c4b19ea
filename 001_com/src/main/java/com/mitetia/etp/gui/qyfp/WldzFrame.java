/*
 * A modal dialog for maintaining logistics delivery addresses. The user edits an address with
 * province, city and district combo boxes plus contact fields, sees saved addresses in a table,
 * and picks one by double-clicking a row. The constructor builds the whole UI and creates a
 * WldzMgr. That manager receives action events from the province and city combos and the add
 * button, and supplies the table's rows through getWldzData(). A double-click stores the selected
 * row's WlpsDzxx and disposes the dialog, so getWlpsDzxx returns null if the dialog was closed
 * without a choice.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCTableHeader;
import craky.componentc.JCTextField;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class WldzFrame extends JCDialog {
	private static final long serialVersionUID = -2460502361539047973L;
	/**
	 * Static, so it is shared by all instances, and each new dialog replaces it with a manager
	 * bound to itself.
	 */
	public static WldzMgr wldzMgr;;
	public JMapComboBox sf_comboBox;
	public JMapComboBox cs_comboBox;
	public JMapComboBox qx_comboBox;
	public JCTextField jddz_textField;
	public JCTextField yb_textField;
	public JCTextField lxr_textField;
	public JCTextField gddh_textField;
	public JCTextField yddh_textField;
	 
	public JCTextField sfzhm_textField;
	public JCLabel cs_label;
	public JCLabel qx_label;
	public JMNorTable table;
	public JCButton bc_button;
	public JCButton xz_button;
	private String dzlshForUpdate; //使用地址流水号用于更新地址使用
	/**
	 * Set only by a double-click on a table row, and read by callers through getWlpsDzxx.
	 */
	private WlpsDzxx wlpsDzxx;

	public String getDzlshForUpdate() {
		return dzlshForUpdate;
	}

	public void setDzlshForUpdate(String dzlshForUpdate) {
		this.dzlshForUpdate = dzlshForUpdate;
	}

	/**
	 * Create the frame.
	 */
	public WldzFrame(Window sbframe) {
		// DOCUMENT_MODAL blocks input to the owner window's document while this dialog is open.
		super(sbframe,"地址维护",ModalityType.DOCUMENT_MODAL);
		// The manager must exist before any component is built, because its listeners are
		// registered and its data is read further down.
		wldzMgr = new WldzMgr(this);
		setBounds(100, 100, 601, 438);
		getContentPane().setLayout(new BorderLayout());
		JPanel centerPane = new JPanel();
		// With a null layout, every component below is placed by its absolute setBounds rectangle.
		centerPane.setLayout(null);
		getContentPane().add(centerPane, BorderLayout.CENTER);

		JCLabel panel = new JCLabel();
		TitledBorder tb = new TitledBorder(null, "地址编辑", TitledBorder.LEADING,
				TitledBorder.TOP, null, null);
		tb.setTitleFont(UIUtil.getDefaultFont());

		panel.setBorder(tb);
		panel.setBounds(10, 10, 581, 163);
		panel.setLayout(null);
		centerPane.add(panel);
		JCLabel sf_label = new JCLabel("<html>所在省份<font color = \"red\";>*</font>:</html>");
		sf_label.setBounds(15, 23, 70, 17);
		panel.add(sf_label);
		sf_comboBox = new JMapComboBox();
		sf_comboBox.setBounds(75, 20, 100, 25);
		// This vector holds only the placeholder entry, which maps the empty code to "请选择". It is
		// shared by the city and district combos and serves as the province fallback.
		Vector<Object> data = new Vector<Object>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("", "请选择");
		data.add(map);
		List<SbfDmVO> rstSf = SpringBeanManager.dkfpsqbService.queryAllSfData();
		// If the service returns null or an empty list, the province combo offers only the
		// placeholder.
		if (rstSf != null && rstSf.size() > 0) {
			Vector<Object> sf_data = new Vector<Object>();
			map = new HashMap<String, String>();
			map.put("", "请选择");
			sf_data.add(map);
			for (SbfDmVO tmp : rstSf) {
				// Each option is a one-entry map from code to name, so a list of two provinces
				// yields three options: the placeholder plus two.
				map = new HashMap<String, String>();
				map.put(tmp.getDm(), tmp.getMc());
				sf_data.add(map);
			}
			sf_comboBox.updateData(sf_data);
		} else {
			sf_comboBox.updateData(data);
		}
		// The action command lets wldzMgr tell a province change apart from a city change or an
		// add click.
		sf_comboBox.setActionCommand("WLDZ_SF");
		sf_comboBox.addActionListener(wldzMgr);
		panel.add(sf_comboBox);
		cs_label = new JCLabel("<html>所在城市<font color = \"red\";>*</font>:</html>");
		cs_label.setBounds(190, 23, 70, 17);
		panel.add(cs_label);
		cs_comboBox = new JMapComboBox();
		cs_comboBox.setBounds(250, 20, 100, 25);
		// The city combo starts with only the placeholder entry.
		cs_comboBox.updateData(data); 
		cs_comboBox.setActionCommand("WLDZ_CS");
		cs_comboBox.addActionListener(wldzMgr);
		panel.add(cs_comboBox);
		qx_label = new JCLabel("<html>所在区县<font color = \"red\";>*</font>:</html>");
		qx_label.setBounds(365, 23, 70, 17);
		panel.add(qx_label);
		qx_comboBox = new JMapComboBox();
		qx_comboBox.setBounds(425, 20, 120, 25);
		qx_comboBox.updateData(data); 
		// The district combo gets no action command or listener, so selecting a district sends
		// nothing to wldzMgr.
		panel.add(qx_comboBox);
		JCLabel jddz_label = new JCLabel("<html>街道地址<font color = \"red\";>*</font>:</html>");
		jddz_label.setBounds(15, 63, 70, 17);
		panel.add(jddz_label);
		jddz_textField = new JCTextField();
		jddz_textField.setBounds(75, 58, 276, 25);
		panel.add(jddz_textField);
		JCLabel yb_label = new JCLabel("<html>邮&nbsp;&nbsp;&nbsp;&nbsp;编<font color = \"red\";>*</font>:</html>");
		yb_label.setBounds(365, 63, 70, 17);
		panel.add(yb_label);
		yb_textField = new JCTextField();
		yb_textField.setBounds(425, 58, 120, 25);
		panel.add(yb_textField);
		yb_textField.setColumns(10);

		JCLabel lxr_label = new JCLabel("<html>联 系 人<font color = \"red\";>*</font>:</html>");
		lxr_label.setBounds(15, 100, 70, 17);
		panel.add(lxr_label);
		lxr_textField = new JCTextField();
		lxr_textField.setBounds(75, 95, 100, 25);
		panel.add(lxr_textField);
		JCLabel gddh_label = new JCLabel("<html>固定电话<font color = \"red\";>*</font>:</html>");
		gddh_label.setBounds(190, 100, 70, 17);
		panel.add(gddh_label);
		gddh_textField = new JCTextField();
		gddh_textField.setBounds(250, 95, 100, 25);
		panel.add(gddh_textField);
		JCLabel yddh_label = new JCLabel("<html>移动电话<font color = \"red\";>*</font>:</html>");
		yddh_label.setBounds(365, 100, 70, 17);
		panel.add(yddh_label);
		yddh_textField = new JCTextField();
		yddh_textField.setBounds(425, 95, 120, 25);
		panel.add(yddh_textField);
		JCLabel sfzhm_label = new JCLabel("<html>身份证号<font color = \"red\";>*</font>:</html>");
		sfzhm_label.setBounds(15, 135, 70, 17);
		panel.add(sfzhm_label);
		sfzhm_textField = new JCTextField();
		sfzhm_textField.setBounds(75, 130, 180, 25);
		panel.add(sfzhm_textField);
		JCLabel sm_label = new JCLabel(
				"<html><font color = \"blue\";>[注:固定电话或移动电话至少填写一项]</font></html>");
		sm_label.setBounds(270, 135, 235, 17);
		panel.add(sm_label);
		bc_button = new JCButton("新增");
		bc_button.setBounds(475, 130, 68, 25);
		// Clicking the button sends WLDZ_ADD to wldzMgr.
		bc_button.setActionCommand("WLDZ_ADD");
		bc_button.addActionListener(wldzMgr);
		panel.add(bc_button);

		table = new JMNorTable();
		((JCTableHeader) table.getTable().getTableHeader()).setHeight(24);
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(32);
		// columns_name, columnsClass and getMethodsName are parallel 14-entry arrays, where index
		// i describes column i. The sequence and operation columns have an empty getter name
		// because they are not read from a bean property.
		String[] columns_name = { "序号  ", "地址  ", "操作  ", "地址流水号",
				"省直辖市", "地市", "县区", "街道地址", "默认标志", "联系人", "固定电话",
				"移动电话", "身份证件号码", "邮编" };
		Class<?>[] columnsClass = {
				NumberRenderer.class,
				RowRenderer.class, 
				WlpsDzxxCzCenterRenderer.class,
				RowRenderer.class, RowRenderer.class, RowRenderer.class,
				RowRenderer.class, RowRenderer.class, RowRenderer.class,
				RowRenderer.class, RowRenderer.class, RowRenderer.class,
				RowRenderer.class, RowRenderer.class };
		String[] getMethodsName = { "","getDzxx", "", "getDzlsh",
				"getXzqhszxs_dm",  "getXzqhds_dm", "getXzqhxq_dm",
				 "getJddz", "getMrbz", "getLxr", "getGddh", "getYddh", "getSfzjhm", "getYb" };
		table.setTableModel(columns_name, columnsClass, getMethodsName,wldzMgr.getWldzData());
		// Only the first three columns get a nonzero width; the other eleven bean-backed columns
		// are given width 0.
		int[] columnsWidth = {45,100,200,0,0,0,0,0,0,0,0,0,0,0} ;
		int[] columnWidthModel = {1,0,1,1,1,1,1,1,1,1,1,1,1,1};
		table.setColumnsWidthData(columnsWidth, columnWidthModel);
		table.setBounds(10, 180, 581, 200);
		//双击选择地址
		table.getTable().addMouseListener(new MouseAdapter() {  
            public void mouseClicked(MouseEvent e) {  
                if (e.getClickCount() == 2) {  
                	// getSelectedRow returns -1 when nothing is selected, which this check turns
                	// into a no-op.
                	int row = table.getTable().getSelectedRow();
        			if(row<0){
        				return;
        			}
        			// The row object is cast to WlpsDzxx and kept before dispose, so the choice
        			// survives after the dialog closes.
        			wlpsDzxx = (WlpsDzxx)table.getModel().getSelectedRowData();
        			dispose();
                }  
            }  
        }); 
		centerPane.add(table);
		JCLabel xz_label = new JCLabel("<html><font color = \"red\";>[双击选择本次物流配送的地址]</font></html>");
		xz_label.setBounds(10, 383, 265, 17);
		centerPane.add(xz_label);
		
		// Positioning and the close operation are set before setVisible, because showing a modal
		// dialog blocks this constructor until the dialog is disposed.
		setLocationRelativeTo(sbframe);
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		this.setVisible(true);
		
	}


	public JMNorTable getTable() {
		return table;
	}


	public WlpsDzxx getWlpsDzxx() {
		return wlpsDzxx;
	}


	/**
	 * Lets a caller preset or clear the chosen address outside the double-click path.
	 */
	public void setWlpsDzxx(WlpsDzxx wlpsDzxx) {
		this.wlpsDzxx = wlpsDzxx;
	}

}
