/*
 * Draws a view button in each row of the voucher column. When the button in the editing cell is
 * clicked, it fetches that row's voucher and shows it as a PDF. The constructor installs this one
 * instance as both renderer and editor of the given column. The editor call records the row,
 * column and table model. ckpz then uses them to find the row's WsDqsVo, ask wsDqsService (type
 * "3") for the file path and pzxh, download the attachment through Sbb, and open it in a PDFFrame.
 */
package com.mitetia.etp.gui.dbtx.wsdqsxx;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.etp.gui.ws.PDFFrame;

import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.axis2.AxisFault;

/**
 * 在表格中显示一个“查看”按钮
 */
public class WsdqsXqckRender extends AbstractCellEditor
		implements TableCellRenderer, TableCellEditor, ItemListener, Serializable {

	private static final long serialVersionUID = -8631097740230686550L;
	private JMButton buttonRender;
	private JMButton buttonEditor;
	/**
	 * These panels are shared by every cell: jp holds the editor button and jp_render holds the
	 * renderer button.
	 */
	JPanel jp = new JPanel();
	JPanel jp_render = new JPanel();
	/**
	 * Taken from the table on the first editor call and kept afterwards; it is only set once an
	 * editor has been requested.
	 */
	private TableModel model = null;
	/**
	 * Row and column of the cell last handed to the editor; ckpz reads row to find the data.
	 */
	private int row;
	private int column;

	public WsdqsXqckRender(TableColumn tc) {
		buttonRender = new JMButton();
		buttonRender.setBackground(Color.WHITE);

		buttonEditor = new JMButton();
		buttonEditor.setBackground(Color.WHITE);
		buttonEditor.setPreferredSize(new Dimension(60, 25));

		// One instance serves as both the painter and the editor of the column.
		tc.setCellRenderer(this);
		tc.setCellEditor(this);

		buttonEditor.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ckpz();
			}
		});
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		jp_render.setBackground(Color.WHITE);
		buttonRender.setText("查看");
		buttonRender.setPreferredSize(new Dimension(60, 25));
		buttonEditor.setPreferredSize(new Dimension(60, 25));
		if (isSelected)
			jp_render.setBackground(new Color(192, 226, 247));
		// The passed value is replaced by the value in column 2 of the same row, which becomes the
		// button's action command.
		value = table.getValueAt(row, 2);
		buttonRender.setActionCommand(value.toString());
		jp_render.add(buttonRender);
		return jp_render;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (model == null) {
			model = table.getModel();
		}
		jp.setBackground(new Color(192, 226, 247));
		this.row = row;
		this.column = column;
		buttonEditor.setText("查看");
		buttonRender.setPreferredSize(new Dimension(60, 25));
		buttonEditor.setPreferredSize(new Dimension(60, 25));
		buttonEditor.setBackground(new Color(192, 226, 247));
		jp.add(buttonEditor);
		return jp;
	}

	@Override
	public Object getCellEditorValue() {
		buttonEditor.removeItemListener(this);
		return buttonEditor.isSelected();
	}

	@Override
	public void itemStateChanged(ItemEvent arg0) {
		if (model != null) {
			// Writes the editor button's selected state back into the model at the stored cell.
			model.setValueAt(buttonEditor.isSelected(), row, column);
		}
	}

	/**
	 * 查看凭证
	 */
	public void ckpz() {
		try {
			// row is the index recorded by getTableCellEditorComponent; the model must be a
			// MyTableModel for this cast to work.
			WsDqsVo vo = (WsDqsVo) ((MyTableModel) model).getRowDataOnViewAt(row);
			String sssqlsh = vo.getSssqlsh();
			Map<String, String> params = new HashMap<String, String>();
			params.put("type", "3");
			params.put("sssqlsh", sssqlsh);
			PubWebServiceImpl wsdqsimpl = new PubWebServiceImpl("wsDqsService", "SBZS");
			String reqxml = wsdqsimpl.getRequestXML(params, "/tirippackage/businesscontent", "condition");
			wsdqsimpl.setRequestXml(reqxml);
			// If the request fails, nothing is shown.
			if (wsdqsimpl.processRequest()) {
				String filePath = StringEx.validateVtdNull(
						VtdXmlOperateUtil.selectByXpath(wsdqsimpl.getResult(), "/tirippackage/returntype/body/filepath"));
				String pzxh = StringEx.validateVtdNull(
						VtdXmlOperateUtil.selectByXpath(wsdqsimpl.getResult(), "/tirippackage/returntype/body/pzxh"));

				Sbb sbb = new Sbb();
				Map<String, String> map = new HashMap<String, String>();
				map.put("pzxh", pzxh);
				map.put("flag", "WSHZ");
				map.put("pzwjm", filePath);
				map.put("zlxx", "wshzqs");
				// downLoadAttach runs with the returned values before filepath is checked; the
				// local file path is then read from Sbb.getFilePath.
				sbb.downLoadAttach(map);
				String strFilePath = Sbb.getFilePath();
				// An empty filepath from the service gives an error box parented on the last
				// WsDqsPanel; otherwise the downloaded file opens in a new PDF viewer window.
				if ("".equals(filePath))
					JCMessageBox.createErrorMessageBox(WsDqsPanel.wsDqsPanel, "错误", "未找到该路径").open();
				else {
					PDFFrame pdfFrame = new PDFFrame();
					pdfFrame.setTitle("查看回执");
					pdfFrame.getPdfPane().setPdfFile(strFilePath);
				}
			}
		} catch (AxisFault e) {
			// Failures are only printed; the user sees no message.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
