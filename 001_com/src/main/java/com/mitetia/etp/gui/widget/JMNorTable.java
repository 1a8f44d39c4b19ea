/*
 * Wraps a scrollable, sortable table that shows a list of objects, with cells read through getter
 * method names. setTableModel must run first: it stores the column setup, installs a new model and
 * row sorter, attaches per-column renderer or editor classes, applies any stored widths and loads
 * the data. After that, setPageData swaps in another list, while refreshTable only signals that
 * the current list changed in place. Both rely on the model created there.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.gui.EmptyComponent;

import craky.componentc.JCScrollTable;
import craky.componentc.JCTable;
import craky.componentc.JCTableHeader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.border.MatteBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * 普通表格(简单数据显示)
 */
public class JMNorTable extends EmptyComponent {
	
    private static final long serialVersionUID = 2644667309943243178L;
    
    private JCTable table;
    private JCScrollTable scTable;

    private String[] columnsName = null; // 列名称属性
    private Class<?>[] columnsClass; // 列类型
    private String[] getMethodsName; // 列GET方法名(与列类型对应)
    private int[] columnsWidth = null; // 列宽度
    private int[] columnWidthModel = null; // 列宽度绘制模式 默认: 0(宽度为0时隐藏列，否则为首选宽度)

    private List<?> data = null; // 所有数据
    private MyTableModel<?> model = null; // 表格数据模型

    public JMNorTable() {
        initUI();
    
    }

    private void initUI() {
        this.setLayout(new BorderLayout());
        
        scTable = new JCScrollTable();
        scTable.setColumnControlEnabled(false);
        scTable.setBorder(null);
        table = scTable.getTable();
        table.setRowHeight(50);
        table.setRendererOpaque(false);
        table.setShowColumnLines(false);
        table.setGridColor(new Color(0xf3f3f3));
        table.setRowSelectionAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        //表头不显示弹出菜单
        ((JCTableHeader)table.getTableHeader()).setShowPopupMenu(false);
        ((JCTableHeader)table.getTableHeader()).setHeight(30);
        ((JCTableHeader)table.getTableHeader()).setBorder(new MatteBorder(0, 0, 1, 0, new Color(0xccdadd)));
        //表头居中对齐
        ((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);
                   
        this.add(scTable, BorderLayout.CENTER);
        
    }

    /**
     * 
     * @Title: setTableModel
     */
    public void setTableModel(String[] columnsName, Class<?>[] columnsClass,
            String[] getMethodsName, List<?> dataList) {
        this.columnsName = columnsName;
        this.columnsClass = columnsClass;
        this.getMethodsName = getMethodsName;
        // A null list is replaced by an empty one, so data is never null once a model exists.
        if(dataList == null)
            data = new ArrayList();
        else
            data = dataList;
        
        // A fresh model replaces any previous one. Because the sorter is built on it, view row
        // order can differ from model order, so indices must be converted before reading rows.
        model = new MyTableModel(table, columnsName, getMethodsName, data);
        table.setModel(model);
        TableRowSorter sorter = new TableRowSorter<MyTableModel<?>>(model);
        table.setRowSorter(sorter);
        
        // Order matters: renderers and widths go onto the columns present after the new model is
        // set, and updateCurPage then fills the model.
        updateCellRenderer();
        
        columnWidthRenderer();
        
        updateCurPage();

    }
    
    /**
     * Pushes the current list into the model and cancels each column's cell editor, so an edit in
     * progress is discarded instead of being written into rows from the new list.
     */
    public void updateCurPage() {
        
        model.setDataList(data);
        
        // 取消编辑
        TableColumnModel tcm = table.getColumnModel();
        for (int i = 0, n = tcm.getColumnCount(); i < n; i++) {
            tcm.getColumn(i).getCellEditor().cancelCellEditing();
        }

    }
    
    public void refreshTable() {
        
        // Tells the view that the rows may have changed, so it re-queries them without
        // replacing the list.
        model.fireTableDataChanged();
        
    }

    /**
     * 
     * @Title: setPageData
     * @param dataList
     */
    public void setPageData(List<?> dataList) {
        if(dataList == null)
            data = new ArrayList();
        else
            data = dataList;

        updateCurPage();

    }
    
    /**
     * Returns null only before any list has been set.
     */
    public List<?> getData() {
    	if (data != null) {
        	return data;
        }
    	return null;
    }
    
    /**
     * 
     * @Title: setColumnWidthData
     * @param columnsWidth 宽度
     * @param model 绘制模式 默认: 0(宽度为0时隐藏列，否则为首选宽度) 1(绘制宽度columnsWidth) 2
     *        (最宽columnsWidth) 3(最小columnsWidth)
     */
    public void setColumnsWidthData(int[] columnsWidth, int[] model) {
        this.columnsWidth = columnsWidth;

        // A null mode array becomes all zeros, meaning mode 0 for every column. A supplied array
        // needs at least as many entries as columnsWidth.
        if (model == null)
            columnWidthModel = new int[columnsWidth.length];
        else
            columnWidthModel = model;

        columnWidthRenderer();

    }
    
    /**
     * @Title: columnWidthRenderer
     * @Description: 绘制列宽度
     */
    private void columnWidthRenderer() {
        if(columnsWidth == null)
            return;
        
        // Only the first columnsWidth.length columns are touched. For example, widths {0, 120,
        // 200} with modes {0, 1, 2} hide column 0 by pinning it to 0, fix column 1 at exactly 120
        // and cap column 2 at 200. Unknown modes are ignored.
        for (int i = 0; i < columnsWidth.length; i++) {
            switch (columnWidthModel[i]) {
            case 0:
                if (columnsWidth[i] == 0) {
                    table.getColumnModel().getColumn(i).setMinWidth(0);
                    table.getColumnModel().getColumn(i).setMaxWidth(0);
                } else
                    table.getColumnModel().getColumn(i).setPreferredWidth(columnsWidth[i]);
                break;
            case 1:
                table.getColumnModel().getColumn(i).setMinWidth(columnsWidth[i]);
                table.getColumnModel().getColumn(i).setMaxWidth(columnsWidth[i]);
                break;
            case 2:
                table.getColumnModel().getColumn(i).setMaxWidth(columnsWidth[i]);
                break;
            case 3:
                table.getColumnModel().getColumn(i).setMinWidth(columnsWidth[i]);
                break;
            default:
                break;
            }
        }
        
    }
    
    /**
     * @Title: updateCellRenderer
     * @Description: 单元格渲染器 编辑器
     */
    @SuppressWarnings("unchecked")
    private void updateCellRenderer() {
        TableColumnModel tcm = table.getColumnModel();
        TableColumn tc;
        for (int i = 0, n = tcm.getColumnCount(); i < n; i++) {
            tc = tcm.getColumn(i);
            try {
                if(columnsClass[i] != null) {
                    // Each non-null class needs a public constructor that takes a TableColumn. The
                    // instance is not kept, so whatever it does must happen in that constructor.
                    // Null entries get a MyTableCellEditor instead.
                    Constructor cons = columnsClass[i].getConstructor(new Class[] {TableColumn.class});
                    cons.newInstance(new Object[] {tc});
                } else
                    tc.setCellEditor(new MyTableCellEditor());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }

    public MyTableModel<?> getModel() {
        return model;
    }

    public JCTable getTable() {
        if(table != null)
            return table;
        return null;
    }
    
}
