package com.mitetia.etp.gui.widget;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.lang.StringUtils;

import craky.component.TableCellEditableController;

/**
 * 以对象列表为数据的表格模型：每行一个对象，每列的值由该对象的取值方法（getMethodsName）取得，
 * 改值时调用对应的set方法；取值方法为空的列（序号列、按钮列）没有值。各单元格能否编辑由列的编辑器决定，
 * 设了editableController时还须它允许。
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MyTableModel<T> extends AbstractTableModel {

	private static final long serialVersionUID = 5719734180934455218L;

	private JTable table;
	private String[] columnsName;
	private String[] getMethodsName;
	private List<T> dataList;
	private TableCellEditableController editableController;

	public MyTableModel(JTable table, String[] columnsName, String[] getMethodsName, List<T> dataList) {
		this.table = table;
		this.columnsName = columnsName;
		this.getMethodsName = getMethodsName;
		// A null list becomes an empty one, so the row count is 0 instead of failing.
		this.dataList = dataList == null ? new ArrayList<T>() : dataList;
	}

	public void setDataList(List dataList) {
		// The caller's list is kept by reference. Rows deleted here are removed from that same
		// list.
		this.dataList = dataList == null ? new ArrayList<T>() : dataList;
		fireTableDataChanged();
	}

	public void setEditableController(TableCellEditableController editableController) {
		this.editableController = editableController;
	}

	public int getRowCount() {
		return dataList.size();
	}

	public int getColumnCount() {
		return columnsName.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnsName[column];
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return editableController == null || editableController.isCellEditable(row, column);
	}

	public Object getValueAt(int row, int column) {
		// A blank getter name marks a column with no value, such as a row number or button column.
		// Reads give null and writes are ignored.
		if (StringUtils.isBlank(getMethodsName[column])) {
			return null;
		}
		Object data = dataList.get(row);
		try {
			// The getter is looked up on the row's runtime class on every call. Any reflection
			// failure is printed and the cell shows empty.
			return data.getClass().getMethod(getMethodsName[column]).invoke(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		if (StringUtils.isBlank(getMethodsName[column])) {
			return;
		}
		Object data = dataList.get(row);
		try {
			Method getter = data.getClass().getMethod(getMethodsName[column]);
			// The setter name is the getter name minus its first three characters plus "set", e.g.
			// getYnse to setYnse. Getter names must therefore begin with "get".
			String setName = "set" + getMethodsName[column].substring(3);
			Class<?> type = getter.getReturnType();
			// 编辑器停止编辑时交回null（勾选框的SbfXzCellRender勾选时已写入取值，申报明细的GrsdssbRowRenderer不改值）：不取null
			if (value == null) {
				return;
			}
			// 编辑框输入的文本按属性的类型转换，空文本为0
			if (value instanceof String && type != String.class) {
				String text = ((String) value).trim();
				if (type == double.class || type == Double.class) {
					// Only double, int and long targets are converted, e.g. " 12.5 " becomes 12.5.
					// Text that does not parse throws, is printed below, and the property keeps
					// its old value.
					value = text.length() == 0 ? 0d : Double.valueOf(text);
				} else if (type == int.class || type == Integer.class) {
					value = text.length() == 0 ? 0 : Integer.valueOf(text);
				} else if (type == long.class || type == Long.class) {
					value = text.length() == 0 ? 0L : Long.valueOf(text);
				}
			}
			// set方法的参数可以是取值类型的包装类或基本类型（如boolean getSelect()与setSelect(Boolean)）
			Method setter = null;
			for (Method m : data.getClass().getMethods()) {
				if (m.getName().equals(setName) && m.getParameterTypes().length == 1
						&& (setter == null || m.getParameterTypes()[0] == type)) {
					setter = m;
				}
			}
			setter.invoke(data, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also fired after a failed write, so the cell repaints with its unchanged value.
		fireTableCellUpdated(row, column);
	}

	/** 按表格上显示的行、列取值 */
	public Object getValueAtView(int row, int column) {
		// View indices differ from model indices once rows are sorted or columns are moved.
		return getValueAt(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column));
	}

	/** 按表格上显示的行、列改值 */
	public void setValueAtView(Object value, int row, int column) {
		setValueAt(value, table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column));
	}

	/** 模型中第row行的数据对象 */
	public T getRowDataAt(int row) {
		return dataList.get(row);
	}

	/** 表格上显示的第row行的数据对象 */
	public T getRowDataOnViewAt(int row) {
		return dataList.get(table.convertRowIndexToModel(row));
	}

	/** 全部行的数据对象 */
	public List<T> getAllRowDatas() {
		return dataList;
	}

	/** 表格中选中行的数据对象，没有选中时为null */
	public T getSelectedRowData() {
		int row = table.getSelectedRow();
		return row < 0 ? null : getRowDataOnViewAt(row);
	}

	/** 表格中所有选中行的数据对象 */
	public List<T> getSelectedRowDatas() {
		List<T> list = new ArrayList<T>();
		for (int row : table.getSelectedRows()) {
			list.add(getRowDataOnViewAt(row));
		}
		return list;
	}

	/** 重绘表格上显示的第row行 */
	public void refreshRowOnView(int row) {
		int modelRow = table.convertRowIndexToModel(row);
		fireTableRowsUpdated(modelRow, modelRow);
	}

	/** 删除表格上显示的第row行 */
	public void delRowAt(int row) {
		int modelRow = table.convertRowIndexToModel(row);
		dataList.remove(modelRow);
		fireTableRowsDeleted(modelRow, modelRow);
	}

	/** 删除一行数据 */
	public void delRowData(Object data) {
		// indexOf uses equals, so only the first matching row is removed.
		int row = dataList.indexOf(data);
		if (row >= 0) {
			dataList.remove(row);
			fireTableRowsDeleted(row, row);
		}
	}
}
