/*
 * Draws a checkbox in one table column and lets the user toggle it, acting as both renderer and
 * editor for that column. Painting and editing use separate panel/checkbox pairs, so repainting
 * other rows does not disturb the box being edited. The rendering pass saves the table model in
 * `tm`, and the editing pass reads it from there, so a cell must be painted before it can be
 * edited. A toggle is written straight onto the row's `SfxyxxGridlb` through `EditorDelegate`.
 */
package com.mitetia.grsds.ui.jk;

import com.mitetia.grsds.db.model.SfxyxxGridlb;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCCheckBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class XzsfxyCkBoxCellRender extends AbstractCellEditor implements TableCellEditor,TableCellRenderer
{

	private static final long	serialVersionUID	= 9201276082200190595L;
	private JPanel              renderPanel;
	private JPanel              editPanel;
	private JCCheckBox          cb;
	private JCCheckBox          cbe;
	/**
	 * Set in `getTableCellRendererComponent` and reused by the editor and `EditorDelegate`.
	 */
	private MyTableModel<?>     tm;
	/**
	 * Row and column of the cell being edited, in view coordinates, which is what `EditorDelegate`
	 * reads.
	 */
	private int                 row;
	private int                 column;
	/**
	 * Registers itself on the given column as both its cell editor and its cell renderer.
	 */
	public XzsfxyCkBoxCellRender(TableColumn tc)
	{
		// One shared `GridLayout` lets each checkbox fill its panel.
		GridLayout gl=new GridLayout();
		renderPanel=new JPanel();
		renderPanel.setLayout( gl );
		cb=new JCCheckBox();
		cb.setBorder( new EmptyBorder(0, 10,0,0) );
		renderPanel.add( cb );
		editPanel=new JPanel();
		editPanel.setLayout( gl );
		cbe=new JCCheckBox();
		cbe.setBorder( new EmptyBorder(0, 10, 0, 0) );
		cbe.addItemListener( new EditorDelegate() );
		cbe.setRequestFocusEnabled( false );
		editPanel.add( cbe );
		tc.setCellEditor( this );
		tc.setCellRenderer( this );
	}
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
	{
		
		// A one-pixel light-grey bottom border draws a line between rows.
		renderPanel.setBorder( new MatteBorder( 0, 0, 1, 0, new Color( 243,243,243 ) ) );
		if( isSelected )
		{
			renderPanel.setBackground( new Color( 192, 226, 247 ) );
		}
		else
		{
			renderPanel.setBackground( Color.WHITE );
		}
		// The table model must be a `MyTableModel`. A non-null cell value must be a Boolean.
		tm=( MyTableModel<?> )table.getModel();
		if( tm.getValueAtView( row, column )!=null )
		{
			cb.setSelected( ( Boolean )tm.getValueAtView( row, column ) );
		}
		return renderPanel;
	}
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column)
	{
		editPanel.setBorder( new MatteBorder( 0, 0, 1, 0, new Color( 243,243,243 ) ) );
		// Row and column are stored before `setSelected` below, because that call can fire
		// `EditorDelegate`, which must already point at this row.
		this.row=row;
		this.column=column;
		if( tm.getValueAtView( row, column )!=null )
		{
			cbe.setSelected( ( Boolean )tm.getValueAtView( row, column ) );
		}
		// The editor always uses the selected-row colour.
		editPanel.setBackground( new Color( 192, 226, 247 ) );
		return editPanel;
	}
	@Override
	public Object getCellEditorValue()
	{
		// Returns no value; the tick state reaches the row object through `EditorDelegate`
		// instead.
		return null;
	}
	private class EditorDelegate implements ItemListener,Serializable
	{
		private static final long	serialVersionUID	= -8577066425388943461L;
		@Override
		public void itemStateChanged( ItemEvent itemevent )
        {
			// Acts on the row being edited, and marks it selected or cleared to match the box.
			SfxyxxGridlb  lb=( SfxyxxGridlb )tm.getRowDataOnViewAt( row );
			lb.setSelected( itemevent.getStateChange()==ItemEvent.SELECTED );
        }
	}
}
