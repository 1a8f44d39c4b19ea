// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header of a fixed height (when set) whose popup menu, on by default, lists the
 * columns with a check box each to hide or show them.
 */
public class JCTableHeader extends JTableHeader {

    private static final long serialVersionUID = 1L;

    private int height = -1;
    private boolean showPopupMenu = true;
    private final Map<TableColumn, Integer> hiddenWidths = new HashMap<TableColumn, Integer>();

    public JCTableHeader(TableColumnModel columnModel) {
        super(columnModel);
        MouseAdapter popup = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                maybeShow(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                maybeShow(e);
            }

            private void maybeShow(MouseEvent e) {
                if (showPopupMenu && e.isPopupTrigger()) {
                    showColumnMenu(JCTableHeader.this, e.getX(), e.getY());
                }
            }
        };
        addMouseListener(popup);
    }

    public void setHeight(int height) {
        this.height = height;
        revalidate();
        repaint();
    }

    public void setShowPopupMenu(boolean showPopupMenu) {
        this.showPopupMenu = showPopupMenu;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (height >= 0) {
            d.height = height;
        }
        return d;
    }

    /** Shows the menu of columns at x, y of the invoker. */
    void showColumnMenu(Component invoker, int x, int y) {
        JPopupMenu menu = new JPopupMenu();
        TableColumnModel cm = getColumnModel();
        for (int i = 0; i < cm.getColumnCount(); i++) {
            final TableColumn column = cm.getColumn(i);
            final JCheckBoxMenuItem item = new JCheckBoxMenuItem(String.valueOf(column.getHeaderValue()),
                    !hiddenWidths.containsKey(column));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    showColumn(column, item.isSelected());
                }
            });
            menu.add(item);
        }
        menu.show(invoker, x, y);
    }

    private void showColumn(TableColumn column, boolean shown) {
        if (shown && hiddenWidths.containsKey(column)) {
            int width = hiddenWidths.remove(column);
            column.setMaxWidth(Integer.MAX_VALUE);
            column.setMinWidth(15);
            column.setPreferredWidth(width);
            column.setWidth(width);
        } else if (!shown && !hiddenWidths.containsKey(column)) {
            hiddenWidths.put(column, column.getWidth());
            column.setMinWidth(0);
            column.setMaxWidth(0);
            column.setPreferredWidth(0);
            column.setWidth(0);
        }
        resizeAndRepaint();
    }
}
