/*
 * Renders the cells of table columns whose model is a MyTableModel holding ZyRequestVo rows. The
 * constructor installs the renderer and a MyTableCellEditor on the given column. Each render call
 * sets the background from the selection and check flag, and may enlarge the row for a long check
 * message. It then picks the text: columns below 15 show the model value, the last column shows
 * the check message, and other columns show a per-column value taken from the row's comma lists or
 * an insured flag. One instance paints many cells, so every call resets the border, background,
 * alignment and text.
 */
package com.mitetia.etp.gui.sb.sbf.zydj;

import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * 社保增员表格表示类，用于表格表示数据
 */
public class SbfZyRowRenderer extends JCLabel implements TableCellRenderer, Serializable {

	private static final long serialVersionUID = 4673604758382039416L;

	public SbfZyRowRenderer(TableColumn tc) {
		super();
		this.setBackgroundAlpha(1);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
		
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Draws a 1 px light grey bottom line as a row separator.
		this.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		MyTableModel model = (MyTableModel) table.getModel();
		ZyRequestVo vo = (ZyRequestVo) model.getRowDataOnViewAt(row);
		if (isSelected) {
			this.setBackground(new Color(192, 226, 247));
		} else {
			// A blank flag or "1" gives white, and any other non-blank flag gives yellow.
			if(StringUtils.isNotBlank(vo.getJyBj())&&!vo.getJyBj().equals("1")){
				this.setBackground(Color.yellow);
			}else{
				this.setBackground(Color.WHITE);
			}
		}
		if(StringUtils.isNotBlank(vo.getJySm())){
			// Gives 18 px per full 30 characters with a minimum of 30: 100 characters give
			// 3*18=54, and 40 characters give 18, which becomes 30.
			int height=(vo.getJySm().length()/30)*18;
			table.setRowHeight(row,height<=30?30:height);
		}
		if(column==table.getColumnCount()-1){
			setVerticalAlignment(JCLabel.TOP);
			setHorizontalAlignment(JCLabel.LEFT);
		}else{
			setVerticalAlignment(JCLabel.CENTER);
			setHorizontalAlignment(JCLabel.CENTER);
		}
		if (column < 15) {
			// String.valueOf turns a null value into the text "null".
			String col_value = String.valueOf(table.getModel().getValueAt(row, column));
			this.setText(col_value);
			return this;
		}
		if (column==table.getColumnCount()-1){
			this.setText("<HTML>"+StringUtils.trimToEmpty(vo.getJySm())+"</HTML>");
			return this;
		}
		if (column >= 15 && column != table.getColumnCount()-1) {
			// Uses the column name up to its first "|", so "A|B" matches against "A".
			String cn = table.getModel().getColumnName(column).split("\\|")[0];
			if(StringUtils.isNotBlank(vo.getJfjsc())&&StringUtils.isNotBlank(vo.getXzlxc())){
				String[] xzlxc=vo.getXzlxc().split(",");
				// The -1 limit keeps trailing empty entries so that positions line up with xzlxc,
				// e.g. "5,," gives three entries.
				String[] jfjsc=vo.getJfjsc().split(",",-1);
				boolean contains=false;
				for(int i=0;i<xzlxc.length;i++){
					if(xzlxc[i].equals(cn)){
						this.setText(jfjsc[i]);
						contains=true;
						break;
					}
				}
				if(!contains){
					this.setText("");
				}
				return this;
			}else{
				// This is a substring test on the comma-joined cbxz text.
				if (StringUtils.isNotBlank(vo.getCbxz()) && vo.getCbxz().contains(cn)){
					this.setText("1|参保");
				}else{
					this.setText("0|未参保");
				}
			}
		}
		return this;
	}
}
