/*
 * Serves as both renderer and editor of a table column, drawing a "报送" button in each cell. Only
 * the editor's button has a listener, so a click reaches actionPerformed through the editor. The
 * editor also records the table model and row that actionPerformed reads. On click, the row's
 * LyxmVO menu action is combined with the lyxmurl property from tbkg.properties into a URL with an
 * encrypted login string, which is opened through WebBrowserFrameConnectImpl.
 */
package com.mitetia.etp.gui.sfzh;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.LyxmVO;
import com.mitetia.etax.common.DES;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCMessageBox;
import craky.util.Config;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 报送按钮列的cellrender渲染器及编辑器<br>
 */
public class JrTableCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer, ActionListener {

	private static final long serialVersionUID = -6366341057852117307L;
	private final Logger logger = Logger.getLogger(JrTableCellRender.class);
	EtpApp etpApp;
	MainFrame frame;
	private static final String Jr = "报送";
	
	/** renderPanel */
	private JPanel renderPanel;
	/** editPanel */
	private JPanel editPanel;
	/**web浏览器控件*/
	private JWebBrowser webBrowser;
	/** MyTableModel<?> */
	private MyTableModel<?> dtm;
	/** 行号 */
	private int row;
	private JMButton jrbut;

	/**
	 * Registers this object on the given column as both its editor and its renderer, and caches
	 * the running app and its main frame.
	 */
	public JrTableCellRender(TableColumn tc) {
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
		etpApp = EtpApp.etpApp;
		frame = etpApp.getMainFrame();
	}

	/**
	 * Returns null, so finishing an edit never writes a value back into the model.
	 */
	public Object getCellEditorValue() {
		return null;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// A new panel and button are built on every paint. This button has no listener and only
		// draws the cell.
		renderPanel = new JPanel();
		// 设置布局
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));//靠左的流式布局
		// 设置边框
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			renderPanel.setBackground(Color.WHITE);
		}
		// 获得表格模型
		this.dtm = (MyTableModel<?>) table.getModel();
		// 添加按钮
		jrbut = new JMButton(Jr);
		jrbut.setForeground(new Color(200, 87, 10));
		jrbut.setPreferredSize(new Dimension(60, 25));
		renderPanel.add(jrbut);

		return renderPanel;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		editPanel = new JPanel();
		// 设置布局
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));//靠左的流式布局
		// 设置边框
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		// The editor panel always uses the selected-row colour, because the cell being edited is
		// the active row.
		editPanel.setBackground(new Color(192, 226, 247));
		// 获得表格模型及当前行
		this.dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		
		jrbut = new JMButton(Jr);
		jrbut.setForeground(new Color(200, 87, 10));
		jrbut.setPreferredSize(new Dimension(60, 25));
		jrbut.addActionListener(this);
		editPanel.add(jrbut);
		return editPanel;
	}
	//生成两业项目链接地址并打开
	public void actionPerformed(ActionEvent e) {
		Config config = new Config(EtpConst.CONFIG_DIR+"/tbkg.properties");
		String lyxmurl = config.getProperty("lyxmurl");
		// Depends on the model and row stored by getTableCellEditorComponent. It also requires the
		// row objects to be LyxmVO.
		String action = ((LyxmVO)dtm.getRowDataOnViewAt(row)).getCdurl();
		try {
			String url = createLyURL(lyxmurl, action);
			if (url != null) {
				IWebBrowserFrameConnect wb = WebBrowserFrameConnectImpl.getInstance(etpApp);
				wb.connectByUrlAction(etpApp,action, url);
			} else {
				JCMessageBox box = JCMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误", "获取两业系统的链接地址出错！");
				box.open();
				etpApp.getMainFrame().setEnabled(true);
			}

		} catch (Exception e1) {
			logger.error("获取两业项目ＵＲＬ异常，原因：" + e1.getCause());
		}
	}
	private String createLyURL(String xtUrl, String action) throws  Exception {
		String url = null, key = "DES_KEY_PLACEHOLDER";
		if (action != null && !action.equals("")) {
			String loginStr = null;
			try {
				DES des = new DES(key);
				String date = new SimpleDateFormat("yyyyMMddHHmmss").format(CurrentUser.get_ServerDate());
				// The plain text "nsrbm=…&action=…&date=yyyyMMddHHmmss" is DES-encrypted and
				// prefixed with "loginStr=". The system URL is then prepended, so that URL must
				// already end where the query string starts.
				loginStr = "loginStr="
						+ (des.encrypt("nsrbm=" + getShowStr(CurrentUser.getNsrbm()) + "&action=" + action + "&date="
								+ date));
			} catch (Exception e) {
				logger.error("JrTableCellRender createLyURL :" + e.getMessage());
				throw e;
			}
			if (xtUrl != null) {
				url = xtUrl + loginStr;
			}
			return url;
		} else {
			throw new IllegalArgumentException();
		}
	}
	/**
	 * 字符串为空时返回空串，否则原样返回
	 * 
	 * @param str
	 * @return String
	 */
	private static String getShowStr(String str) {
		// Whitespace-only strings also become empty.
		if (str == null || StringUtils.isBlank(str)) {
			str = "";
		}
		return str;
	}
}
