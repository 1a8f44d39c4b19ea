// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * A table with a JCTableHeader, whose default renderers can be made transparent. It fills the view while its columns
 * fit and keeps their widths, scrolling sideways, when they need more.
 */
public class JCTable extends JTable {

    private static final long serialVersionUID = 1L;

    private boolean rendererOpaque = true;

    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new JCTableHeader(columnModel);
    }

    /** Whether the table's own (default) cell renderers paint their background. */
    public void setRendererOpaque(boolean rendererOpaque) {
        this.rendererOpaque = rendererOpaque;
        repaint();
    }

    public void setShowColumnLines(boolean show) {
        setShowVerticalLines(show);
    }

    @Override
    public boolean getScrollableTracksViewportWidth() {
        return super.getScrollableTracksViewportWidth()
                && (!(getParent() instanceof JViewport) || getPreferredSize().width <= getParent().getWidth());
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        if (c instanceof DefaultTableCellRenderer) {
            ((DefaultTableCellRenderer) c).setOpaque(rendererOpaque || isRowSelected(row));
        }
        return c;
    }
}
