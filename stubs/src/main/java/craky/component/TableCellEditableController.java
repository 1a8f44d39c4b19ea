// Stands in for the craky Swing component library (not served by Maven Central).
package craky.component;


/** Decides which cells of a table model may be edited. */
public interface TableCellEditableController {

    boolean isCellEditable(int row, int column);
}
