/*
 * Shows the current taxpayer's authorised users in a six-column table, with a red notice below it
 * that names the taxpayer from CurrentUser. The constructor copies the icon and background from
 * the application's main frame and builds the panes through initUI. It then shows the frame at
 * once. The table rows come from getData, which reads the list held by CurrentUser. getText wraps
 * the notice into HTML lines by measuring the text against the label's current width, and closing
 * the window is routed through disposeGljgframe.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.model.QySqYh;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCTableHeader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 当前企业授权用户列表信息
 */
public class QyYhSq extends JCFrame {

	private static final long serialVersionUID = 4168093321695550109L;
	private final Logger logger = Logger.getLogger(QyYhSq.class);
	private EtpApp etpApp;

	public QyYhSq(EtpApp etp) {
		this.etpApp = etp;
		setTitle("企业授权用户列表");
		setMinimumSize(new Dimension(683, 400));
		setLocationRelativeTo(getOwner());
		setLayout(new BorderLayout());
		setIconImage(etpApp.getMainFrame().getIconImage());
		setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// The default close does nothing, so the window listener below is the only thing that
		// disposes the frame, through disposeGljgframe.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeGljgframe();
			}
		});
		initUI();
		setVisible(true);
	}

	private void initUI() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		JMNorTable table = new JMNorTable();
		((JCTableHeader) table.getTable().getTableHeader()).setHeight(24);
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(30);
		table.getTable().setCursor(new Cursor(Cursor.HAND_CURSOR));
		// The names, renderer classes and getter names below describe the same six columns in the
		// same order; the sequence column has no getter name and uses NumberRenderer.
		String[] columns_name = { "序号", "用户名", "证件类型", "证件号码 ", "姓名","办税身份"};
		Class<?>[] columnsClass = { NumberRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class,RowCenterRenderer.class,RowCenterRenderer.class };
		String[] getMethodsName = { "", "getYhm", "getSfzjlxmc", "getZjhm", "getXm","getSfmc" };

		List<QySqYh> lst = getData();

		table.setTableModel(columns_name, columnsClass, getMethodsName, lst);
		int[] columnsWidth = { 50, 145, 145, 145, 88,88 };
		int[] columnWidthModel = { 1, 1, 1, 1, 1, 1 };
		table.setColumnsWidthData(columnsWidth, columnWidthModel);
		centerPane.add(table);

		JCLabel text = new JCLabel(DateUtil.format(CurrentUser.get_ServerDate(), "yyyy") + "年广东省电子税务局征期日历", JCLabel.CENTER);
		Font font = new Font("宋体", Font.BOLD, 18);
		JPanel bomPane = new JPanel();
		bomPane.setBackground(Color.WHITE);
		bomPane.setLayout(new BorderLayout());
		// The label is given a 600-pixel width before getText runs, because getText breaks a line
		// wherever the measured text would grow past getWidth().
		text.setSize(600, 0);
		// getText replaces the calendar heading set above with the wrapped notice.
		getText(text, "尊敬的纳税人：从2018年7月1日起，须使用实名帐号登录后才能办理涉税（费）业务，届时将停用此类账号登录方式。"+CurrentUser.get_Nsrmc()+"（"+CurrentUser.get_Nsrsbh()+"）已授权以上人员办理涉税(费)业务的权限，建议使用电子税务局实名账号登录。");
		font = new Font("宋体", Font.PLAIN, 14);
		text.setFont(font);
		text.setForeground(Color.RED);
		bomPane.add(text, BorderLayout.BEFORE_LINE_BEGINS);
		bomPane.setPreferredSize(new Dimension(670, 50));
		this.add(centerPane, BorderLayout.CENTER);
		this.add(bomPane, BorderLayout.SOUTH);
	}

	/**
	 * 
	 * 关闭当前窗口
	 */
	public void disposeGljgframe() {
		this.dispose();
	}

	/**
	 * 获取当前企业的授权用户列表
	 */
	private List<QySqYh> getData() {
		return CurrentUser.get_QySqYhList();
	}

	/**
	 * Builds HTML that puts a <br/> wherever the next character would make a line wider than the
	 * label, sets that HTML on the label, and returns the input with its two-space indent. Each
	 * pass grows len one character at a time until charsWidth of len characters passes the width
	 * or runs past the end, then keeps len-1 of them. Example: with 20-pixel characters and a
	 * width of 600, 30 characters measure 600 and the 31st makes 620, so len is 31 and 30
	 * characters form the line.
	 */
	private String getText(JCLabel jLabel, String longString) {
		StringBuilder builder = new StringBuilder("<html>");
		longString = "  " + longString;
		char[] chars = longString.toCharArray();
		FontMetrics fontMetrics = jLabel.getFontMetrics(jLabel.getFont());
		int start = 0;
		int len = 0;
		while (start + len < longString.length()) {
			while (true) {
				len++;
				if (start + len > longString.length()) {
					break;
				}
				if (fontMetrics.charsWidth(chars, start, len) > jLabel.getWidth()) {
					break;
				}
			}
			builder.append(chars, start, len - 1).append("<br/>");
			// The next line starts at the character that did not fit.
			start = start + len - 1;
			len = 0;
		}
		// Appends whatever follows the last break; when the final pass ran to the end of the
		// string, start already equals the length and nothing is added.
		builder.append(chars, start, longString.length() - start);
		builder.append("</html>");
		jLabel.setText(builder.toString());
		return longString;

	}
}
