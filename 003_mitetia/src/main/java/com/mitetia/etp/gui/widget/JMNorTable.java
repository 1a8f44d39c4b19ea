/*
 * Wraps a styled scrollable table for paged list data, driven by column names, getter names and
 * per-column editor classes. setTableModel must run first. It builds a MyTableModel over the list,
 * installs a row sorter, attaches a renderer or editor to each column by reflection, applies
 * stored widths and pushes the page into the model. setPageData and updateCurPage later swap in
 * new pages and cancel any open edit. refreshTable just refires the current rows, and
 * FitTableColumns grows row heights to fit wide content.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.gui.EmptyComponent;

import craky.componentc.JCScrollTable;
import craky.componentc.JCTable;
import craky.componentc.JCTableHeader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * 管理端表格
 */
public class JMNorTable extends EmptyComponent {

    private static final long serialVersionUID = 2644667309943243178L;

    private JCTable table;

    private JCScrollTable scTable;

    private String[] columnsName = null;

    private Class<?>[] columnsClass;

    private String[] getMethodsName;

    private int[] columnsWidth = null;

    private int[] columnWidthModel = null;

    private List<?> data = null;

    private MyTableModel<?> model = null;

    public JMNorTable() {
        initUI();
    }

    private void initUI() {
        setLayout(new BorderLayout());

        scTable = new JCScrollTable();
        scTable.setColumnControlEnabled(false);
        scTable.setBorder(null);
        table = scTable.getTable();
        // 50 is also the base height that FitTableColumns starts from for each row.
        table.setRowHeight(50);
        table.setRendererOpaque(false);
        table.setShowColumnLines(false);
        table.setGridColor(new Color(0xf3, 0xf3, 0xf3));
        table.setRowSelectionAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ((JCTableHeader) (Object) table.getTableHeader()).setShowPopupMenu(false);
        ((JCTableHeader) (Object) table.getTableHeader()).setHeight(30);
        ((JCTableHeader) (Object) table.getTableHeader()).setBorder(
                new MatteBorder(0, 0, 1, 0, new Color(
                        0xcc, 0xda, 0xdd)));
        ((DefaultTableCellRenderer) table.getTableHeader()
                .getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

        add(scTable, BorderLayout.CENTER);
    }

    /**
     * 
     * @param columnsName 表头名
     * @param columnsClass 注册复选框列的类型
     * @param getMethodsName 列对应的get方法 get方法是每行数据的携带数据
     * @param dataList 一页数据
     */
    public void setTableModel(String[] columnsName, Class<?>[] columnsClass,
            String[] getMethodsName, List<?> dataList) {

        this.columnsName = columnsName;
        this.columnsClass = columnsClass;
        this.getMethodsName = getMethodsName;

        // A null list becomes an empty one, so the model never receives null; setPageData does the
        // same.
        if (dataList == null) {
            data = new ArrayList<SelectVo>();
        } else {
            data = dataList;
        }
        model = new MyTableModel(table, columnsName, getMethodsName, data);
        // With JTable's default column auto-creation, setting a model rebuilds the columns, so
        // renderers, editors and widths are applied after this line.
        table.setModel(model);

        TableRowSorter<MyTableModel<?>> sorter = new TableRowSorter(model);
        table.setRowSorter(sorter);

        updateCellRenderer();

        columnWidthRenderer();
        
        updateCurPage();
    }

    // 更新当前页显示
    public void updateCurPage() {
        model.setDataList(data);

        // 取消编辑状态
        TableColumnModel tcm = table.getColumnModel();
        int n = tcm.getColumnCount();
        for (int i = 0; i < n; i++) {
            // Every column needs an editor here, and updateCellRenderer supplies one, either
            // through the given class or as a MyTableCellEditor. Cancelling drops any
            // half-finished edit so it is not written into the new page.
            tcm.getColumn(i).getCellEditor().cancelCellEditing();
        }
    }

    public void refreshTable() {

        // Tells the view that the rows may have changed, so it re-queries them without
        // replacing the list.
        model.fireTableDataChanged();
    }

    public void setPageData(List<?> dataList) {
        if (dataList == null) {
            data = new ArrayList<SelectVo>();
        } else {
            data = dataList;
        }
        updateCurPage();
    }

    /**
     * 返回表格一页的数据
     */
    public List<?> getData() {
        if (data != null) {
            return data;
        }
        return null;
    }

    /**
     * 
     * @param columnsWidth
     * @param columnWidthModel
     *            设置表格每列的宽度
     */
    public void setColumnsWidthData(int[] columnsWidth, int[] columnWidthModel) {
        this.columnsWidth = columnsWidth;
        // A null mode array becomes all zeros, so every column just gets its preferred width, or
        // is hidden where the width is 0; a given mode array must be at least as long as the
        // widths.
        this.columnWidthModel = columnWidthModel == null ? new int[columnsWidth.length]
                : columnWidthModel;
        columnWidthRenderer();
    }

    /**
     * 设定表格每列宽度
     */
    private void columnWidthRenderer() {

        if (columnsWidth != null) {
            for (int i = 0; i < columnsWidth.length; i++) {
                // Mode 1 fixes the width through both min and max, 2 caps it, 3 sets a floor and 0
                // sets the preferred width; for example, width 80 with mode 1 locks the column at
                // 80, while width 0 with mode 0 collapses it.
                switch (columnWidthModel[i]) {
                case 1:
                    table.getColumnModel().getColumn(i)
                            .setMinWidth(columnsWidth[i]);
                    table.getColumnModel().getColumn(i)
                            .setMaxWidth(columnsWidth[i]);
                    break;
                case 2:
                    table.getColumnModel().getColumn(i)
                            .setMaxWidth(columnsWidth[i]);
                    break;
                case 3:
                    table.getColumnModel().getColumn(i)
                            .setMinWidth(columnsWidth[i]);
                    break;
                case 0:
                    if (columnsWidth[i] == 0) {
                        table.getColumnModel().getColumn(i).setMinWidth(0);
                        table.getColumnModel().getColumn(i).setMaxWidth(0);
                    } else {
                        table.getColumnModel().getColumn(i)
                                .setPreferredWidth(columnsWidth[i]);
                    }
                default:
                    break;
                }
            }
            return;
        }
    }

    /**
     * 根据传进来的类型注册编辑器和监听器
     */
    private void updateCellRenderer() {

        TableColumnModel tcm = table.getColumnModel();
        int n = tcm.getColumnCount();
        for (int i = 0; i < n; i++) {
            TableColumn tc = tcm.getColumn(i);
            try {
                // A non-null class needs a public constructor taking a TableColumn. The new
                // instance is discarded, so it takes effect only by registering itself on that
                // column, as CheckBoxRender does. Failures are printed and the loop moves on to
                // the next column.
                if (columnsClass[i] != null) {

                    Constructor cons = columnsClass[i]
                            .getConstructor(TableColumn.class);
                    cons.newInstance(tc);
                } else {
                    tc.setCellEditor(new MyTableCellEditor());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 返回表格的模型
    public MyTableModel<?> getModel() {
        return model;
    }

    /**
     * 返回JCTable
     */
    public JCTable getTable() {
        if (table != null) {
            return table;
        }
        return null;
    }
     //自适应行高
    public void FitTableColumns()
    { 
        table.repaint();
        JCTable jct=table; 
        int rowCount=jct.getRowCount(); 
        int colCount=jct.getColumnCount();
        for(int i=0; i<rowCount; i++) 
        { 
            // Every row starts from 50, the height set in initUI, and can only grow from there.
            double maxHight =50;//第i行期望的最大高度

                for(int j=0; j<colCount; j++) 
                { 
                    TableCellRenderer tr=jct.getCellRenderer(i,j);

                    // The renderer is asked for its component as if unselected and unfocused, and
                    // its preferred width measures how wide the content wants to be.
                    Component comp=tr.getTableCellRendererComponent(jct,jct.getValueAt(i,j),false,false,i,j); 
                    double width=comp.getPreferredSize().getWidth(); 
                    //按内容宽度调整行高
                    String ss=String.valueOf(jct.getValueAt(i, j));
                    int length=table.getColumnModel().getColumn(j).getWidth();
                    // A zero-width column is hidden and would give an infinite ratio, so it is
                    // skipped.
                    if(length==0){//第一列有可能为隐藏列
                        
                    }else if((width/length)>3){
                        // Only content more than three times wider than its column counts. The
                        // height is scaled by width/(2.7*column width): 900 px in a 100 px column
                        // gives 50*900/270 ≈ 166.7. The factor multiplies the height already
                        // reached, so a second wide cell in the same row compounds on it.
                        maxHight=Math.max(maxHight, maxHight*(width/(2.7*length)));
                        // Cells in RowBorderRenderer columns are pinned to the top; the alignment
                        // stays on that column's single renderer for later rows too.
                        if(table.getColumnModel().getColumn(j).getCellRenderer() instanceof RowBorderRenderer){
                            ((RowBorderRenderer)table.getColumnModel().getColumn(j).getCellRenderer()).setVerticalAlignment(SwingConstants.TOP);
                        }
                    }
                } 


            // The fractional height is truncated, so 166.7 becomes 166.
            jct.setRowHeight(i, (int) maxHight);

        } 
    }
}
