/*
 * Renders a list of objects as a two-column table: a title bar with two header labels above a
 * column of 30-pixel rows, each with text on the left and one button on the right. Every setModel
 * or setData call rebuilds the rows from scratch, first removing the previous rows, which are
 * tracked in vec, from content. The generic path reads each row object by reflection: a
 * caller-named getter supplies the label, getFileurl an optional download link and getBtnName the
 * caption. In that path every button gets the same action command and stores its row object as a
 * client property under that command. The SbjnVO path instead uses each VO's own action as the
 * command, and in both paths all buttons report to the single listener passed in.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCScrollPane;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

public class TablePane extends EmptyComponent {

	private static final long serialVersionUID = 4211263430835867521L;

	private EmptyComponent content;

	private BackgroudImagePanle titlepane;

	private JCLabel t1;
	
	private JCLabel t2;

	/**
	 * Row panels currently in content, in data order; the rebuild methods use it to remove old
	 * rows, and setRowHeight and setBtnName walk it.
	 */
	private Vector<JComponent> vec;

	private List<?> data;

	private ActionListener mgr;

	/**
	 * Shared action command, and client-property key, for every button built by updateTable.
	 */
	private String action;

	/**
	 * Name of a public no-argument method called on each row object to get its label text.
	 */
	private String getter;
	
	/**
	 * Holds the combo box from the latest selectCWBB call; with several SELECTCWBB rows only the
	 * last one stays reachable through getBblx.
	 */
	private JMapComboBox bblx;

	public TablePane() {
		this("", "");
	}

	public TablePane(String title1,String title2) {

		this.setLayout(new BorderLayout());

		titlepane = new BackgroudImagePanle(EtpUtil.getImage("backbar.png"));
		titlepane.setLayout(new LineLayout(5, 5, 5, 0, 0, 0, 0, 0));

		t1 = new JCLabel(title1);
		t1.setHorizontalAlignment(SwingConstants.LEFT);
		t1.setFont(UIUtil.getTitleFont(true));

		BackgroudImagePanle sep = new BackgroudImagePanle(
				UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));
		sep.setPreferredSize(new Dimension(2, 30));
		
		t2 = new JCLabel(title2);
		t2.setHorizontalAlignment(SwingConstants.CENTER);
		t2.setFont(UIUtil.getTitleFont(true));
		t2.setPreferredSize(new Dimension(100, 30));
		
		titlepane.add(t1, "Start");
		titlepane.add(sep, "End");
		titlepane.add(t2, "End");

		this.add(titlepane, BorderLayout.NORTH);

		content = new EmptyComponent();
		content.setLayout(new LineLayout(0,0,0,1));

		this.add(content, BorderLayout.CENTER);

		vec = new Vector<JComponent>();

	}

	/**
	 * Making content the viewport view moves it out of this panel, and the scroll pane takes the
	 * CENTER slot; later rebuilds still add rows to content, so they appear inside the scroll
	 * pane.
	 */
	public void setScroll() {
		JCScrollPane jsp = new JCScrollPane();
		jsp.setHeaderVisible(false);
		jsp.setViewportView(content);
		jsp.setBackground(Color.WHITE);
		this.add(jsp, BorderLayout.CENTER);
	}

	/**
	 * Stores the listener, the command and the getter name, then rebuilds at once, so all three
	 * must be given in this same call.
	 */
	public void setModel(List<?> data, ActionListener mgr, String action,
			String getter) {
		this.data = data;
		this.mgr = mgr;
		this.action = action;
		this.getter = getter;
		updateTable();
	}
	
	/**
	 * Leaves action and getter untouched and builds the rows from each VO's own fields.
	 */
	public void setModel(List<SbjnVO> data, ActionListener mgr) {
		this.data = data;
		this.mgr = mgr;
		updateSbjnTable();
	}

	/**
	 * 更新界面
	 */
	private void updateTable() {

		// Only the tracked rows are removed; vec is cleared so the next rebuild does not try to
		// remove them again.
		if (vec != null && vec.size() != 0) {
			for (Iterator<JComponent> it = vec.iterator(); it.hasNext();) {
				content.remove(it.next());
			}
			vec.clear();
		}

		// A null or empty list leaves the table with no rows.
		if (data == null || data.isEmpty()) {
			return;
		}

		for (Object obj : data) {
			EmptyComponent ec = new EmptyComponent();
			ec.setPreferredSize(new Dimension(-1, 30));
			ec.setBorder(BorderFactory.createCompoundBorder(
					new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)),
					new EmptyBorder(0, 3, 0, 3)));
			ec.setLayout(new LineLayout(5, 20, 18, 0, 0, 0, 0, 0));
			Object value = "";
			// Any reflection failure, such as a missing method or one that throws, falls back to
			// an empty label.
			try {
				Method method = obj.getClass().getMethod(getter);
				value = method.invoke(obj);
			} catch (Exception e) {
				value = "";
			}
			// A getter value of SELECTCWBB gets a report-type combo box in place of a text label;
			// if building it throws, an error text is shown instead.
			if("SELECTCWBB".equals(value)) {
				try {
					bblx = selectCWBB(obj);
					ec.add(bblx,"Start");
				} catch (Exception e) {
					JCLabel lb = new JCLabel("获取财务报表类型失败，请稍后重试！");
					ec.add(lb,"Start");
				}
			}else {
				JCLabel lb = new JCLabel((String) value);
				ec.add(lb, "Start");		
			}

			try {
				value = "";
				Method method = obj.getClass().getMethod("getFileurl");
				value = method.invoke(obj);
			} catch (Exception e) {
				value = "";
			}
			// The link is added only when getFileurl returns a non-empty value; copying it into a
			// final local gives each row's link its own address.
			if(value != null && !"".equals(value)) {
				JCLabel xzmb = new JCLabel("点击这里下载模板");
				xzmb.setForeground(Color.RED);
				final String url = (String)value;		
				UIUtil.actionLabel(xzmb, new AbstractAction() {
					private static final long serialVersionUID = -9041652993803929011L;

						@Override
						public void actionPerformed(ActionEvent e) {
							try {
								EtpUtil.openWebSite(url);

							} catch (Exception e1) {
								JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "下载模板错误");
								box.setDetailMess(e1 + "");
								box.open();
								return;
							}
						}	
				});
				ec.add(xzmb, "Start");
			}

			try {
				value = "";
				Method method = obj.getClass().getMethod("getBtnName");
				value = method.invoke(obj);
			} catch (Exception e) {
				value = "";
			}
			JMButton btn = new JMButton();
			// A null or empty caption falls back to 申报.
			btn.setText(value == null || "".equals(value) ? "申报" : (String) value);
			btn.setPreferredSize(new Dimension(60, 21));
			btn.addActionListener(mgr);
			btn.setActionCommand(action);
			// The row object is stored under the action string, so the listener can read it from
			// the source button by that key.
			btn.putClientProperty(action, obj);
			ec.add(btn, "End");

			vec.add(ec);

			content.add(ec, "StartFill");

		}
	}

	
	private void updateSbjnTable() {

		if (vec != null && vec.size() != 0) {
			for (Iterator<JComponent> it = vec.iterator(); it.hasNext();) {
				content.remove(it.next());
			}
			vec.clear();
		}

		if (data == null || data.isEmpty()) {
			return;
		}

		for (Object obj : data) {
			SbjnVO vo = (SbjnVO) obj;
			EmptyComponent ec = new EmptyComponent();
			ec.setPreferredSize(new Dimension(-1, 30));
			ec.setBorder(BorderFactory.createCompoundBorder(
					new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)),
					new EmptyBorder(0, 3, 0, 3)));
			ec.setLayout(new LineLayout(5, 20, 18, 0, 0, 0, 0, 0));
			
			JCLabel lb = new JCLabel(vo.getSxmc());
			ec.add(lb, "Start");

			JMButton btn = new JMButton();
			btn.setText(vo.getBtnName());
			btn.setPreferredSize(new Dimension(60, 21));
			btn.addActionListener(mgr);
			// Each button carries its own route as its command and gets no client property; the
			// caption has no fallback, so a null button name leaves it blank.
			btn.setActionCommand(vo.getAction());
			ec.add(btn, "End");
			
			vec.add(ec);

			content.add(ec, "StartFill");
		}
	}
	
	/**
	 * Affects only rows already built; the next rebuild sets every row back to 30 pixels.
	 */
	public void setRowHeight(int h) {
		if (vec != null && vec.size() != 0) {
			for (Iterator<JComponent> it = vec.iterator(); it.hasNext();) {
				((JComponent) it.next()).setPreferredSize(new Dimension(-1, h));
			}
		}
	}

	public void setData(List<?> data) {
		this.data = data;
		updateTable();
	}

	/**
	 * Relies on the button being the last child of each row, which holds because both rebuild
	 * methods add it after the label and any link.
	 */
	public void setBtnName(String name) {
		if (vec != null && vec.size() != 0) {
			for (Iterator<JComponent> it = vec.iterator(); it.hasNext();) {
				JComponent row = it.next();
				((JButton) row.getComponent(row.getComponentCount() - 1))
						.setText(name);
			}
		}
	}

	/**
	 * Same as the one-argument version, but also sets the tooltip on each button.
	 */
	public void setBtnName(String name, String alter) {
		if (vec != null && vec.size() != 0) {
			for (Iterator<JComponent> it = vec.iterator(); it.hasNext();) {
				JComponent row = it.next();
				JButton button = (JButton) row
						.getComponent(row.getComponentCount() - 1);
				button.setText(name);
				button.setToolTipText(alter);
			}
		}
	}

	public void setTitleFont(Font font) {
		t1.setFont(font);
		t2.setFont(font);
	}

	public void setTitleAlign(int align1,int align2) {
		t1.setHorizontalAlignment(align1);
		t2.setHorizontalAlignment(align2);
	}

	public void setTitle(String title1,String title2) {
		t1.setText(title1);
		t2.setText(title2);
	}

	public void setTitleImage(Image image) {
		titlepane.setImage(image);
	}

	public void setTitleHeight(int h) {
		titlepane.setPreferredSize(new Dimension(-1, h));
	}

	public JMapComboBox getBblx() {
		return bblx;
	}

	public void setBblx(JMapComboBox bblx) {
		this.bblx = bblx;
	}

	/**
	 * 选择财务报表类型
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public JMapComboBox selectCWBB(Object obj) throws Exception  {
		Object value = "";
		//用于加载财务报表类型
		bblx = new JMapComboBox();
		Dimension compoD = new Dimension(592,25);
		bblx.setPreferredSize(compoD);
		Vector<Object> bblxData = new Vector();
		Map<String, String> map = new HashMap<String, String>();
		// The first entry is a placeholder under key 0000; each later entry is a one-pair map from
		// sssx_dm to bblxmc, in list order, so a list of two report maps yields three items.
		map.put("0000", "-----------------------请选择财务报表-----------------------");
		bblxData.add(map);
		try {
			// getCwbbxx_list must exist and return a list of maps; a missing method or a null list
			// throws, and the exception is rethrown to updateTable, which then shows an error
			// label.
			Method method = obj.getClass().getMethod("getCwbbxx_list");
			value = method.invoke(obj);
			List<Map<String,String>> cwbbxxs = (List)value;
			for(int i = 0; i < cwbbxxs.size(); i++) {
				Map<String,String> cwbbxx = cwbbxxs.get(i);
				String sssx_dm = cwbbxx.get("sssx_dm");
				String bblxmc = cwbbxx.get("bblxmc");
				map = new HashMap<String, String>();
				map.put(sssx_dm, bblxmc);
				bblxData.add(map);
			}
			bblx.updateData(bblxData);
		} catch (Exception e) {
			throw e;
		}
		
		return bblx;
	}
	
	
	
}
