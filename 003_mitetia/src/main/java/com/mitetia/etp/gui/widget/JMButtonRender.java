/*
 * Turns a table column into a 详情 button that opens a detail view for its row. One instance paints
 * every cell with a shared button in a panel and, when a cell is edited, supplies a second, live
 * button; the constructor registers it on the given column. Editing saves the row and caches the
 * table. A click dispatches on the button's action command: ckdlxq opens the agent detail frame
 * behind a loading worker, jcwf opens a WfqkPanel detail, and any other command goes to BszjPanel.
 * Each target reads fixed column indexes of the saved row.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.gui.agent.bdlr.AgentDetailFrame;
import com.mitetia.etp.gui.swgj.bszj.BszjPanel;
import com.mitetia.etp.gui.swgj.qyxxgl.WfqkPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class JMButtonRender extends AbstractCellEditor implements
        TableCellRenderer, TableCellEditor, ItemListener, Serializable {

    private static final long serialVersionUID = -8631097740230686550L;

    private JMButton buttonRender;

    private JMButton buttonEditor;

    JPanel jp = new JPanel();

    JPanel jp_render = new JPanel();

    private TableModel model = null;

    private int row;

    private int column;
    
    private JTable jtable;

    public JMButtonRender(TableColumn tc) {
        buttonRender = new JMButton();
        buttonRender.setBackground(Color.WHITE);
        buttonEditor = new JMButton();
        buttonEditor.setBackground(Color.WHITE);
        buttonEditor.setPreferredSize(new Dimension(60, 25));
        // 注册JMButtonRender作为对应列的渲染器和编辑器
        tc.setCellRenderer(this);
        tc.setCellEditor(this);

        buttonEditor.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if("ckdlxq".equals(e.getActionCommand())){
                    // Hands the table's focus-cycle root window, this object and the name
                    // openDatailPanel to a LoadingWorker, then starts it with a progress message.
                    LoadingWorker loading = new LoadingWorker((Window)jtable.getFocusCycleRootAncestor(),JMButtonRender.this,"openDatailPanel");
                    loading.setProcessInfo("正在打开详情页面，请稍候...");
                    loading.execute();
                }else if("jcwf".equals(e.getActionCommand())){
                    jcwf();
                }else{
                    ckxq();
                }
            }
        });
    }

    // 渲染按钮的渲染器
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        jp_render.setBackground(Color.WHITE);
        buttonRender.setText("详情");
        buttonRender.setPreferredSize(new Dimension(60, 25));
        buttonEditor.setPreferredSize(new Dimension(60, 25));
        // Selected rows get a light blue panel background; otherwise it stays white from the first
        // line.
        if (isSelected) {
            jp_render.setBackground(new Color(0xc0, 0xe2, 0xf7));
        }
        // The incoming value is replaced by column 0 of the same row, which becomes the action
        // command of both buttons; the editor button thus keeps the command from whichever row was
        // painted last.
        value=table.getValueAt(row, 0);
        buttonRender.setActionCommand(value.toString());
        buttonEditor.setActionCommand(value.toString());
        
        // Adding a component to the parent it already belongs to moves it rather than duplicating
        // it, so repeated calls keep one button in the panel.
        jp_render.add(buttonRender);
        jp_render.setBorder(new MatteBorder(0, 0, 1, 1, new Color(0xe9, 0xe9,
                0xe9)));
        return jp_render;
    }

    // 编辑按钮的编辑器
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {

        jp.setBorder(new MatteBorder(0, 0, 1, 1, new Color(0xe9, 0xe9, 0xe9)));
        // Model and table are cached on the first edit and reused afterwards; ckxq, jcwf and
        // openDatailPanel all read through jtable.
        if (model == null) {
            model = table.getModel();
        }

        if (jtable == null) {
            jtable = table;
        }
        
        jp.setBackground(new Color(0xc0, 0xe2, 0xf7));
        // Every dispatch method reads this saved view row, so it is set here, before the live
        // button can be clicked.
        this.row = row;
        this.column = column;
        buttonEditor.setText("详情");

        buttonRender.setPreferredSize(new Dimension(60, 25));
        buttonEditor.setPreferredSize(new Dimension(60, 25));
        buttonEditor.setBackground(new Color(0xc0, 0xe2, 0xf7));
        jp.add(buttonEditor);
        return jp;
    }

    @Override
    public Object getCellEditorValue() {
        buttonEditor.removeItemListener(this);
        return buttonEditor.isSelected();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (model != null) {
            model.setValueAt(Boolean.valueOf(buttonEditor.isSelected()), row,
                    column);
        }
    }
    
    public void ckxq(){
        // Columns 2, 0 and 1 of the row must hold Strings; they go to the shared BszjPanel in the
        // order cxlb, ywlsh, id.
        String cxlb=(String)jtable.getValueAt(row, 2);
        String ywlsh=(String)jtable.getValueAt(row, 0);
        String id=(String)jtable.getValueAt(row, 1);
        
        BszjPanel bPanel = BszjPanel.getInstance();
        bPanel.showPanel(cxlb,ywlsh,id);
        
    }
    
    private void jcwf(){
        // Column 7 supplies wslx and column 6 uuid, which are handed to WfqkPanel in the order
        // uuid, wslx.
        String wslx = (String) jtable.getValueAt(row, 7);
        String uuid = (String) jtable.getValueAt(row, 6);
        WfqkPanel.getInstance().createXqFrame(uuid,wslx);
    }
    
    public void openDatailPanel(){
        // Copies columns 2, 5, 6, 7, 9 and 10 of the saved row into a keyed map that
        // AgentDetailFrame receives as its context; all six must be Strings, or the casts fail.
        String jylsh=(String)jtable.getValueAt(row, 2);
        String dlrqq=(String)jtable.getValueAt(row, 5);
        String dlrqz=(String)jtable.getValueAt(row, 6);
        String dlzt=(String)jtable.getValueAt(row, 7);
        String cjsj=(String)jtable.getValueAt(row, 9);
        String jyztdm =(String)jtable.getValueAt(row, 10);
        
        Map<String,String> context = new HashMap<String,String>();
        context.put("jylsh", jylsh);
        context.put("dlrqq", dlrqq);
        context.put("dlrqz", dlrqz);
        context.put("dlzt", dlzt);
        context.put("cjsj", cjsj);
        context.put("jyztdm", jyztdm);
        AgentDetailFrame frame = new AgentDetailFrame((Window)jtable.getFocusCycleRootAncestor(),context);
        frame.setVisible(true);
    }
}
