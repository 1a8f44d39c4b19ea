// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A JCTable in a scroll pane, with a column control button in the upper right corner (on by
 * default) that opens the header's menu of columns.
 */
public class JCScrollTable extends JCScrollPane {

    private static final long serialVersionUID = 1L;

    private final JCTable table = new JCTable();
    private final JButton columnControl = new JButton("\u2261");

    public JCScrollTable() {
        setViewportView(table);
        columnControl.setMargin(new java.awt.Insets(0, 0, 0, 0));
        columnControl.setFocusable(false);
        columnControl.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ((JCTableHeader) table.getTableHeader()).showColumnMenu(columnControl, 0, columnControl.getHeight());
            }
        });
        setColumnControlEnabled(true);
    }

    public JCTable getTable() {
        return table;
    }

    public void setColumnControlEnabled(boolean enabled) {
        setCorner(UPPER_RIGHT_CORNER, enabled ? columnControl : null);
        setVerticalScrollBarPolicy(enabled ? VERTICAL_SCROLLBAR_ALWAYS : VERTICAL_SCROLLBAR_AS_NEEDED);
    }
}
