/*
 * Draws and edits each cell of one table column from the GSmxjsVO behind the row, rather than from
 * the cell value alone, for rows shown in two column layouts. The constructor registers a single
 * instance as both renderer and editor of the given TableColumn. Both component methods run the
 * same steps: look up the row's VO by view index, pick a layout from bgry, map the model column to
 * a VO field, and set a label's text. Codes become "code_name" or "code_是/否" text, and amounts
 * become two-decimal strings through getDoubleStr. The editor method also stores the VO in a
 * field, and itemStateChanged later writes the editor checkbox state back into that VO.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.math.BigDecimal;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * 申报数据table展示
 */
public class GrsdssbRowRenderer extends AbstractCellEditor implements TableCellEditor, TableCellRenderer,
		ItemListener, Serializable {
	private static final long serialVersionUID = 4673604758382039416L;
	private JCheckBox checkBoxRender;
	private JCheckBox checkBoxEditor;
	/**
	 * Row object captured by the last getTableCellEditorComponent call; it stays null until the
	 * first edit starts, and itemStateChanged depends on that null check.
	 */
	private GSmxjsVO vo = null;
	private JLabel renderPanel;
	private JLabel editPanel;
	/**
	 * Set on each edit start to the table's model, cast to the GSmxjsVO element type.
	 */
	private MyTableModel<?> tableModel;
	/**
	 * View row index of the cell being edited, overwritten on every edit start.
	 */
	private int row;

	/**
	 * The one instance becomes both renderer and editor of tableColumn, so the column's cells
	 * render and edit through this object's shared fields.
	 */
	public GrsdssbRowRenderer(TableColumn tableColumn) {
		checkBoxRender = new JCheckBox();
		checkBoxRender.setOpaque(true);
		checkBoxRender.setHorizontalAlignment(JLabel.CENTER);
		checkBoxRender.setVerticalAlignment(JLabel.CENTER);

		checkBoxEditor = new JCheckBox();
		// Same light blue that the editor label and selected renderer cells use, so the editor
		// matches a highlighted row.
		checkBoxEditor.setBackground(new Color(192, 226, 247));
		checkBoxEditor.setOpaque(true);
		// JLabel.CENTER：checkBox内容居中
		checkBoxEditor.setHorizontalAlignment(JLabel.CENTER);
		checkBoxEditor.setVerticalAlignment(JLabel.CENTER);
		// 添加监听器，用于监听状态更改事件
		// 注意：这里是checkBoxEditor对象添加监听器，状态更改事件是在编辑状态，所以是在编辑器中添加状态更改事件
		checkBoxEditor.addItemListener(this);

		// Installing on the column rather than by class limits this formatting to the single
		// column passed in.
		tableColumn.setCellEditor(this);
		tableColumn.setCellRenderer(this);
	}

	/**
	 * Builds a new JLabel on every call, so nothing from one painted cell carries into the next;
	 * reads no instance fields.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
			boolean hasFocus, int row, int column) {
		// The row argument is a view index, so getRowDataOnViewAt is used to find the VO shown at
		// that position when the view order differs from the model.
		GSmxjsVO vo = ((MyTableModel<GSmxjsVO>)table.getModel()).getRowDataOnViewAt(row);

		renderPanel = new JLabel();
		renderPanel.setOpaque(true);
		// One-pixel bottom border only, giving a light line between rows.
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		renderPanel.setHorizontalAlignment(JLabel.CENTER);
		renderPanel.setVerticalAlignment(JLabel.CENTER);
		renderPanel.setFont(UIUtil.getDefaultFont());

		// Selection wins over the jsbj flag: a selected row is blue even when jsbj would turn it
		// yellow.
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		} else if (StringUtils.isNotBlank(vo.getJsbj()) && !vo.getJsbj().equals("0")) {
            // Any non-blank jsbj other than "0" marks the row yellow, e.g. "1" or "2"; null, blank
            // or "0" leave it white.
            renderPanel.setBackground(Color.yellow);
        } else {
			renderPanel.setBackground(Color.WHITE);
		}

		/**
		 * bgry为“0”时按完整列布局取值，否则按精简列布局取值
		 */
		if (StringUtils.isNotBlank(vo.getBgry()) && vo.getBgry().equals("0")) {
			// Converting to the model index keeps each case tied to the same VO field even if the
			// user drags columns into a new order.
			switch (table.convertColumnIndexToModel(column)) {
			// Any trimmed value other than "0", blank included, gets the "_是" suffix, e.g. "1"
			// gives "1_是" and " 0 " gives " 0 _否".
			case 1:
				// 拼接为“代码_是/否”显示
				value = vo.getSfmxsb()
						+ (StringUtils.trimToEmpty(vo.getSfmxsb()).equals("0") ? "_否"
								: "_是");
				break;
			case 4:// 身份证明类别
				// When the code is empty the case leaves value as the model passed it, so the cell
				// shows the table's own value.
				if (StringUtils.isNotEmpty(vo.getSfzmlbdm())) {
					value = vo.getSfzmlbdm() + "_" + vo.getSfzmlbmc();
				}
				break;
			case 6:// 个人基本信息-国籍国(地区)
				if (StringUtils.isNotEmpty(vo.getGjdm())) {
					value = vo.getGjdm() + "_" + vo.getGjmc();
				}
				break;
			case 7:// 拼接为“代码_是/否”显示
				if (StringUtils.isNotEmpty(vo.getSfssxdgdm())) {
					value = vo.getSfssxdgdm() + ("1".equals(vo.getSfssxdgdm()) ? "_是" : "_否");
				}
				break;
			case 8:// 拼接为“代码_是/否”显示
				if (StringUtils.isNotEmpty(vo.getJnsfyjsdm())) {
					value = vo.getJnsfyjsdm() + ("1".equals(vo.getJnsfyjsdm()) ? "_是" : "_否");
				}
				break;
			case 9:// 职务
				if (StringUtils.isNotEmpty(vo.getZwdm())) {
					value = vo.getZwdm() + "_" + vo.getZwmc();
				}
				break;
			case 10:
				if (StringUtils.isNotEmpty(vo.getZhjzqkdm())) {
					value = vo.getZhjzqkdm() + "_" + vo.getZhjzqkmc();
				}
				break;
			case 14:// 所得项目-所得项目
				if (StringUtils.isNotEmpty(vo.getSdxmdm())) {
					value = vo.getSdxmdm() + "_" + vo.getSdxmmc();
				}
				break;
			case 15:// 所得项目-所得项目字母
				if (StringUtils.isNotEmpty(vo.getSdxmzmdm())) {
					value = vo.getSdxmzmdm() + "_" + vo.getSdxmzmmc();
				}
				break;
			case 19:
				// Amount cases ignore the incoming value entirely and always show the VO field
				// rounded to two places.
				value = getDoubleStr(vo.getJnhssreje());
				break;
			case 20:
				value = getDoubleStr(vo.getJwhssreje());
				break;
			case 21:
				value = getDoubleStr(vo.getHssreje());
				break;
			case 22:
				value = getDoubleStr(vo.getSrjnqyzf());
				break;
			case 23:
				value = getDoubleStr(vo.getSrjwqyzf());
				break;
			case 24:// 收入总额(元/个)
				value = getDoubleStr(vo.getSrze());
				break;
			case 25:// 免税收入(元/个)
				value = getDoubleStr(vo.getMssre());
				break;
			case 26:// 基本养老保险费(元/个)
				value = getDoubleStr(vo.getJbyanglaobxje());
				break;
			case 27:// 基本医疗保险费(元/个)
				value = getDoubleStr(vo.getJbyiliaobxje());
				break;
			case 28:// 失业保险费(元/个)
				value = getDoubleStr(vo.getSybxje());
				break;
			case 29:// 住房公积金(元/个)
				value = getDoubleStr(vo.getZfgjjje());
				break;
			case 30:// 财产原值(元/个)
				value = getDoubleStr(vo.getCcyzje());
				break;
			case 31:// 允许扣除的税费(元/个)
				value = getDoubleStr(vo.getYxkcfye());
				break;
			case 32:// 其他(元/个)
				value = getDoubleStr(vo.getQtje());
				break;
			case 33:// 合计(元/个)
				value = getDoubleStr(vo.getHjje());
				break;
			case 34:
				value = getDoubleStr(vo.getFdjcfye());
				break;
			case 35:
				value = getDoubleStr(vo.getZykcjze());
				break;
			case 36:
				if (StringUtils.isNotEmpty(vo.getFdfsdm())) {
					value = vo.getFdfsdm() + "_" + vo.getFdfsmc();
				}
				break;
			case 37:
				value = getDoubleStr(vo.getGzfdbl());
				break;
			case 38:
				value = getDoubleStr(vo.getGzfdse());
				break;
			case 39:
				value = getDoubleStr(vo.getYgyingnse());
				break;
			case 40:// 应纳税所得额
				value = getDoubleStr(vo.getYingnssde());
				break;
			case 41:// 税率
				value = getDoubleStr(vo.getSl());
				break;
			case 42:// 速算扣除数(元/个)
				value = getDoubleStr(vo.getSskcsje());
				break;
			case 43:// 应纳税额(元/个)
				value = getDoubleStr(vo.getYingnseje());
				break;
			case 44:// 减免税额(元/个)
				value = getDoubleStr(vo.getPzjmje());
				break;
			case 45:// 应扣缴税额(元/个)
				value = getDoubleStr(vo.getYingkjse());
				break;
			case 46:// 已扣缴税额(元/个)
				value = getDoubleStr(vo.getYikjse());
				break;
			case 47:// 本期应补退税额(元/个)
				value = getDoubleStr(vo.getBqybtseje());
				break;
			// Columns not listed, such as the first one, keep the value handed in by the table.
			default:
				break;
			}
		} else {
			// Compact layout: the same kinds of fields appear at lower indices, and columns such
			// as nationality, post and the two yes/no codes have no case here.
			switch (table.convertColumnIndexToModel(column)) {
			case 1:
				// 拼接为“代码_是/否”显示
				value = vo.getSfmxsb()
						+ (StringUtils.trimToEmpty(vo.getSfmxsb()).equals("0") ? "_否"
								: "_是");
				break;
			case 3:// 身份证明类别
				if (StringUtils.isNotEmpty(vo.getSfzmlbdm())) {
					value = vo.getSfzmlbdm() + "_" + vo.getSfzmlbmc();
				}
				break;
			case 5:// 所得项目-所得项目
				if (StringUtils.isNotEmpty(vo.getSdxmdm())) {
					value = vo.getSdxmdm() + "_" + vo.getSdxmmc();
				}
				break;
			case 6:// 所得项目-所得项目字母
				if (StringUtils.isNotEmpty(vo.getSdxmzmdm())) {
					value = vo.getSdxmzmdm() + "_" + vo.getSdxmzmmc();
				}
				break;
			case 10:
				value = getDoubleStr(vo.getHssreje());
				break;
			case 11:// 收入总额(元/个)
				value = getDoubleStr(vo.getSrze());
				break;
			case 12:// 免税收入(元/个)
				value = getDoubleStr(vo.getMssre());
				break;
			case 13:// 基本养老保险费(元/个)
				value = getDoubleStr(vo.getJbyanglaobxje());
				break;
			case 14:// 基本医疗保险费(元/个)
				value = getDoubleStr(vo.getJbyiliaobxje());
				break;
			case 15:// 失业保险费(元/个)
				value = getDoubleStr(vo.getSybxje());
				break;
			case 16:// 住房公积金(元/个)
				value = getDoubleStr(vo.getZfgjjje());
				break;
			case 17:// 财产原值(元/个)
				value = getDoubleStr(vo.getCcyzje());
				break;
			case 18:// 允许扣除的税费(元/个)
				value = getDoubleStr(vo.getYxkcfye());
				break;
			case 19:// 其他(元/个)
				value = getDoubleStr(vo.getQtje());
				break;
			case 20:// 合计(元/个)
				value = getDoubleStr(vo.getHjje());
				break;
			case 21:
				value = getDoubleStr(vo.getFdjcfye());
				break;
			case 22:
				value = getDoubleStr(vo.getZykcjze());
				break;
			case 23:
				if (StringUtils.isNotEmpty(vo.getFdfsdm())) {
					value = vo.getFdfsdm() + "_" + vo.getFdfsmc();
				}
				break;
			case 25:
				value = getDoubleStr(vo.getGzfdse());
				break;
			case 26:// 应纳税所得额
				value = getDoubleStr(vo.getYingnssde());
				break;
			case 27:// 税率
				value = getDoubleStr(vo.getSl());
				break;
			case 28:// 速算扣除数(元/个)
				value = getDoubleStr(vo.getSskcsje());
				break;
			case 29:// 应纳税额(元/个)
				value = getDoubleStr(vo.getYingnseje());
				break;
			case 30:// 减免税额(元/个)
				value = getDoubleStr(vo.getPzjmje());
				break;
			case 31:// 应扣缴税额(元/个)
				value = getDoubleStr(vo.getYingkjse());
				break;
			case 32:// 已扣缴税额(元/个)
				value = getDoubleStr(vo.getYikjse());
				break;
			case 33:// 本期应补退税额(元/个)
				value = getDoubleStr(vo.getBqybtseje());
				break;
			default:
				break;
			}
		}

		/* 设置普通列值 */
		if (column < table.getColumnCount() - 1) {
			// Uses the view column index, so the last visible column is treated differently
			// whatever its model index.
			renderPanel.setText(value == null ? "" : value.toString());
		}

		/* 设置最后一列值 */
		if (column == (table.getColumnCount() - 1)) {
			// Only results longer than five characters switch to the HTML form, which lets JLabel
			// wrap the text over several lines; shorter or blank ones show value like any other
			// cell.
			if (StringUtils.isNotBlank(vo.getJsjg()) && vo.getJsjg().length() > 5) {
				renderPanel.setText("<HTML>" + StringUtils.trimToEmpty(vo.getJsjg()) + "</HTML>");
				// Top alignment keeps the start of a wrapped multi-line result visible when the
				// row is not tall enough.
				renderPanel.setVerticalAlignment(JLabel.TOP);
			} else {
				renderPanel.setText(value == null ? "" : value.toString());
			}
		}

		return renderPanel;
	}

	/**
	 * Always null, so the table receives null as the edited value whenever stopCellEditing hands
	 * the value to the model.
	 */
	@Override
	public Object getCellEditorValue() {
		return null;
	}

	/**
	 * Same formatting as the renderer, except that it records the table model, VO and row in
	 * fields for itemStateChanged and always paints the light blue background.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Saved so later events can reach the model after the call returns.
		tableModel = (MyTableModel<GSmxjsVO>) table.getModel();
		// Replaces the VO captured by any earlier edit; itemStateChanged writes only to the row
		// currently being edited.
		vo = (GSmxjsVO) tableModel.getRowDataOnViewAt(row);
		this.row = row; // 设置行号

		editPanel = new JLabel();
		editPanel.setOpaque(true);
		editPanel.setFont(UIUtil.getDefaultFont());
		// FlowLayout with a 15-pixel vertical gap, set on the label in case child components are
		// added to it.
		editPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 15));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		editPanel.setHorizontalAlignment(JLabel.CENTER);
		editPanel.setVerticalAlignment(JLabel.CENTER);
		// No yellow or white branch here: the editor is always drawn as selected, whatever jsbj
		// holds.
		editPanel.setBackground(new Color(192, 226, 247));

		// Same layout test as the renderer: only bgry exactly "0" picks the full layout; null,
		// blank or any other value picks the compact one.
		if (StringUtils.isNotBlank(vo.getBgry()) && vo.getBgry().equals("0")) {
			// Cases must stay in step with the renderer's switch, or a cell would change text when
			// editing starts.
			switch (table.convertColumnIndexToModel(column)) {
			case 1:
				// 拼接为“代码_是/否”显示
				value = vo.getSfmxsb()
						+ (StringUtils.trimToEmpty(vo.getSfmxsb()).equals("0") ? "_否"
								: "_是");
				break;
			case 4:// 身份证明类别
				if (StringUtils.isNotEmpty(vo.getSfzmlbdm())) {
					value = vo.getSfzmlbdm() + "_" + vo.getSfzmlbmc();
				}
				break;
			case 6:// 个人基本信息-国籍国(地区)
				if (StringUtils.isNotEmpty(vo.getGjdm())) {
					value = vo.getGjdm() + "_" + vo.getGjmc();
				}
				break;
			case 7:// 拼接为“代码_是/否”显示
				if (StringUtils.isNotEmpty(vo.getSfssxdgdm())) {
					value = vo.getSfssxdgdm() + ("1".equals(vo.getSfssxdgdm()) ? "_是" : "_否");
				}
				break;
			case 8:// 拼接为“代码_是/否”显示
				if (StringUtils.isNotEmpty(vo.getJnsfyjsdm())) {
					value = vo.getJnsfyjsdm() + ("1".equals(vo.getJnsfyjsdm()) ? "_是" : "_否");
				}
				break;
			case 9:// 职务
				if (StringUtils.isNotEmpty(vo.getZwdm())) {
					value = vo.getZwdm() + "_" + vo.getZwmc();
				}
				break;
			case 10:
				if (StringUtils.isNotEmpty(vo.getZhjzqkdm())) {
					value = vo.getZhjzqkdm() + "_" + vo.getZhjzqkmc();
				}
				break;
			case 14:// 所得项目-所得项目
				if (StringUtils.isNotEmpty(vo.getSdxmdm())) {
					value = vo.getSdxmdm() + "_" + vo.getSdxmmc();
				}
				break;
			case 15:// 所得项目-所得项目字母
				if (StringUtils.isNotEmpty(vo.getSdxmzmdm())) {
					value = vo.getSdxmzmdm() + "_" + vo.getSdxmzmmc();
				}
				break;
			case 19:
				value = getDoubleStr(vo.getJnhssreje());
				break;
			case 20:
				value = getDoubleStr(vo.getJwhssreje());
				break;
			case 21:
				value = getDoubleStr(vo.getHssreje());
				break;
			case 22:
				value = getDoubleStr(vo.getSrjnqyzf());
				break;
			case 23:
				value = getDoubleStr(vo.getSrjwqyzf());
				break;
			case 24:// 收入总额(元/个)
				value = getDoubleStr(vo.getSrze());
				break;
			case 25:// 免税收入(元/个)
				value = getDoubleStr(vo.getMssre());
				break;
			case 26:// 基本养老保险费(元/个)
				value = getDoubleStr(vo.getJbyanglaobxje());
				break;
			case 27:// 基本医疗保险费(元/个)
				value = getDoubleStr(vo.getJbyiliaobxje());
				break;
			case 28:// 失业保险费(元/个)
				value = getDoubleStr(vo.getSybxje());
				break;
			case 29:// 住房公积金(元/个)
				value = getDoubleStr(vo.getZfgjjje());
				break;
			case 30:// 财产原值(元/个)
				value = getDoubleStr(vo.getCcyzje());
				break;
			case 31:// 允许扣除的税费(元/个)
				value = getDoubleStr(vo.getYxkcfye());
				break;
			case 32:// 其他(元/个)
				value = getDoubleStr(vo.getQtje());
				break;
			case 33:// 合计(元/个)
				value = getDoubleStr(vo.getHjje());
				break;
			case 34:
				value = getDoubleStr(vo.getFdjcfye());
				break;
			case 35:
				value = getDoubleStr(vo.getZykcjze());
				break;
			case 36:
				if (StringUtils.isNotEmpty(vo.getFdfsdm())) {
					value = vo.getFdfsdm() + "_" + vo.getFdfsmc();
				}
				break;
			case 37:
				value = getDoubleStr(vo.getGzfdbl());
				break;
			case 38:
				value = getDoubleStr(vo.getGzfdse());
				break;
			case 39:
				value = getDoubleStr(vo.getYgyingnse());
				break;
			case 40:// 应纳税所得额
				value = getDoubleStr(vo.getYingnssde());
				break;
			case 41:// 税率
				value = getDoubleStr(vo.getSl());
				break;
			case 42:// 速算扣除数(元/个)
				value = getDoubleStr(vo.getSskcsje());
				break;
			case 43:// 应纳税额(元/个)
				value = getDoubleStr(vo.getYingnseje());
				break;
			case 44:// 减免税额(元/个)
				value = getDoubleStr(vo.getPzjmje());
				break;
			case 45:// 应扣缴税额(元/个)
				value = getDoubleStr(vo.getYingkjse());
				break;
			case 46:// 已扣缴税额(元/个)
				value = getDoubleStr(vo.getYikjse());
				break;
			case 47:// 本期应补退税额(元/个)
				value = getDoubleStr(vo.getBqybtseje());
				break;
			default:
				break;
			}
		} else {
			// Compact mapping, identical to the renderer's else branch.
			switch (table.convertColumnIndexToModel(column)) {
			case 1:
				// 拼接为“代码_是/否”显示
				value = vo.getSfmxsb()
						+ (StringUtils.trimToEmpty(vo.getSfmxsb()).equals("0") ? "_否"
								: "_是");
				break;
			case 3:// 身份证明类别
				if (StringUtils.isNotEmpty(vo.getSfzmlbdm())) {
					value = vo.getSfzmlbdm() + "_" + vo.getSfzmlbmc();
				}
				break;
			case 5:// 所得项目-所得项目
				if (StringUtils.isNotEmpty(vo.getSdxmdm())) {
					value = vo.getSdxmdm() + "_" + vo.getSdxmmc();
				}
				break;
			case 6:// 所得项目-所得项目字母
				if (StringUtils.isNotEmpty(vo.getSdxmzmdm())) {
					value = vo.getSdxmzmdm() + "_" + vo.getSdxmzmmc();
				}
				break;
			case 10:
				value = getDoubleStr(vo.getHssreje());
				break;
			case 11:// 收入总额(元/个)
				value = getDoubleStr(vo.getSrze());
				break;
			case 12:// 免税收入(元/个)
				value = getDoubleStr(vo.getMssre());
				break;
			case 13:// 基本养老保险费(元/个)
				value = getDoubleStr(vo.getJbyanglaobxje());
				break;
			case 14:// 基本医疗保险费(元/个)
				value = getDoubleStr(vo.getJbyiliaobxje());
				break;
			case 15:// 失业保险费(元/个)
				value = getDoubleStr(vo.getSybxje());
				break;
			case 16:// 住房公积金(元/个)
				value = getDoubleStr(vo.getZfgjjje());
				break;
			case 17:// 财产原值(元/个)
				value = getDoubleStr(vo.getCcyzje());
				break;
			case 18:// 允许扣除的税费(元/个)
				value = getDoubleStr(vo.getYxkcfye());
				break;
			case 19:// 其他(元/个)
				value = getDoubleStr(vo.getQtje());
				break;
			case 20:// 合计(元/个)
				value = getDoubleStr(vo.getHjje());
				break;
			case 21:
				value = getDoubleStr(vo.getFdjcfye());
				break;
			case 22:
				value = getDoubleStr(vo.getZykcjze());
				break;
			case 23:
				if (StringUtils.isNotEmpty(vo.getFdfsdm())) {
					value = vo.getFdfsdm() + "_" + vo.getFdfsmc();
				}
				break;
			case 25:
				value = getDoubleStr(vo.getGzfdse());
				break;
			case 26:// 应纳税所得额
				value = getDoubleStr(vo.getYingnssde());
				break;
			case 27:// 税率
				value = getDoubleStr(vo.getSl());
				break;
			case 28:// 速算扣除数(元/个)
				value = getDoubleStr(vo.getSskcsje());
				break;
			case 29:// 应纳税额(元/个)
				value = getDoubleStr(vo.getYingnseje());
				break;
			case 30:// 减免税额(元/个)
				value = getDoubleStr(vo.getPzjmje());
				break;
			case 31:// 应扣缴税额(元/个)
				value = getDoubleStr(vo.getYingkjse());
				break;
			case 32:// 已扣缴税额(元/个)
				value = getDoubleStr(vo.getYikjse());
				break;
			case 33:// 本期应补退税额(元/个)
				value = getDoubleStr(vo.getBqybtseje());
				break;
			default:
				break;
			}
		}

		/* 设置普通列值 */
		if (column < table.getColumnCount() - 1) {
			// Non-last columns show the mapped value, or an empty string when it is null.
			editPanel.setText(value == null ? "" : value.toString());
		}

		/* 设置最后一列值 */
		if (column == (table.getColumnCount() - 1)) {
			// Same five-character threshold as the renderer, so editing the last column keeps the
			// wrapped HTML look.
			if (StringUtils.isNotBlank(vo.getJsjg()) && vo.getJsjg().length() > 5) {
				editPanel.setText("<HTML>" + StringUtils.trimToEmpty(vo.getJsjg()) + "</HTML>");
				editPanel.setVerticalAlignment(JLabel.TOP);
			} else {
				editPanel.setText(value == null ? "" : value.toString());
			}
		}

		return editPanel;
	}

	/**
	 * 保留两位小数（四舍五入）的字符串
	 */
	private String getDoubleStr(double num) {
		// new BigDecimal(double) keeps the exact binary value before rounding, so 1.005 (stored
		// just below 1.005) becomes "1.00" while 2.5 becomes "2.50"; toPlainString avoids exponent
		// form, so 1.0E7 prints as "10000000.00". A NaN or infinite argument makes the BigDecimal
		// constructor throw NumberFormatException.
		return new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * Listener on checkBoxEditor only, registered in the constructor, so state changes of
	 * checkBoxRender never reach here.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Guards calls that arrive before any edit has stored a VO; afterwards the flag goes to
		// the most recently edited row.
		if (vo != null) {
			vo.setSelected(checkBoxEditor.isSelected());
		}
	}
}
