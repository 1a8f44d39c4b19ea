/*
 * Shows a panel with a two-label title bar above a vertical list of rows, one row per element of a
 * data list. Each row has a label and a button on the right, and may have a red download link
 * between them. updateTable builds rows generically by calling methods by name through reflection,
 * while updateSbjnTable reads SbjnVO accessors directly. Both record their rows in vec, so a
 * rebuild first removes the previous rows and later calls such as setRowHeight and setBtnName can
 * reach them. Rows only exist after a setModel call.
 */
package com.mitetia.grsds.ui.workflow;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;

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
import java.util.Iterator;
import java.util.List;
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
	private JCLabel t1, t2;
	/**
	 * Holds the row panels currently inside content, in data order.
	 */
	private Vector<JComponent> vec;
	private List<?> data;
	private ActionListener mgr;
	/**
	 * Serves both as each button's action command and as the client-property key under which the
	 * row's element is stored.
	 */
	private String action;
	/**
	 * Name of a public no-argument method called on each element to get the row label; its result
	 * must be a String or null.
	 */
	private String getter;

	public TablePane() {
		this("", "");
	}

	/**
	 * d1 is shown left-aligned at the start of the title bar, and d2 is shown centred in a fixed
	 * 100x30 box at the end, after the separator image.
	 */
	public TablePane(String d1, String d2) {
		super();
		setLayout(new BorderLayout());
		titlepane = new BackgroudImagePanle(EtpUtil.getImage("backbar.png"));
		titlepane.setLayout(new LineLayout(5, 5, 5, 0, 0, 0, 0, 0));
		t1 = new JCLabel(d1);
		t1.setHorizontalAlignment(SwingConstants.LEFT);//left
		t1.setFont(UIUtil.getTitleFont(true));
		BackgroudImagePanle sep = new BackgroudImagePanle(UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));
		sep.setPreferredSize(new Dimension(2, 30));
		t2 = new JCLabel(d2);
		t2.setHorizontalAlignment(SwingConstants.CENTER);
		t2.setFont(UIUtil.getTitleFont(true));
		t2.setPreferredSize(new Dimension(100, 30));
		titlepane.add(t1, "Start");
		titlepane.add(sep, "End");
		titlepane.add(t2, "End");
		add(titlepane,BorderLayout.NORTH);

		content = new EmptyComponent();
		content.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		add(content, BorderLayout.CENTER);
		vec = new Vector<JComponent>();
	}
	
	/**
	 * BorderLayout keeps one component per region, so the new scroll pane takes content's place at
	 * CENTER while rows are still added to content. Each call creates another scroll pane.
	 */
	public void setScroll(){
		JCScrollPane jsp = new JCScrollPane();
		jsp.setHeaderVisible(false);
		jsp.setViewportView(content);
		jsp.setBackground(Color.WHITE);
		add(jsp,BorderLayout.CENTER);
	}

	/**
	 * Stores the listener, command and getter so that later setData calls can rebuild with them.
	 */
	public void setModel(List<?> data, ActionListener mgr, String action, String getter) {
		this.data = data;
		this.mgr = mgr;
		this.action = action;
		this.getter = getter;
		updateTable();
	}
	
	/**
	 * Each button here gets its command from its element's getAction instead of a shared action,
	 * and no element is attached to the button.
	 */
	public void setModel(List<SbjnVO> data, ActionListener mgr) {
		this.data = data;
		this.mgr = mgr;
		updateSbjnTable();
	}

	private void updateTable() {
		// Removes only the rows added by the previous build; without this, rows from each build
		// would pile up.
		if(!vec.isEmpty()){
			Iterator<JComponent> it = vec.iterator();
			while(it.hasNext()){
				content.remove(it.next());
			}
			vec.clear();
		}
		// A null or empty list leaves content with no rows.
		if(null == data || data.isEmpty()){
			return;
		}
		for (Object obj : data) {
			EmptyComponent ec = new EmptyComponent();
			// The -1 width leaves the width to the layout. The height of 30 holds until
			// setRowHeight changes it.
			ec.setPreferredSize(new Dimension(-1, 30));
			ec.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)),new EmptyBorder(0, 3, 0, 3)));
			ec.setLayout(new LineLayout(5, 20, 18, 0, 0, 0, 0, 0));
			Object value = "";
			try {
				// A missing method, an inaccessible method or an exception thrown by the getter
				// all give an empty label.
				Method method = obj.getClass().getMethod(getter);
				value = method.invoke(obj);
			} catch (Exception e) {
				value="";
			}
			JCLabel lb = new JCLabel((String)value);
			ec.add(lb, "Start");
			
			//设置“下载模板”按钮
			try {
				// Reset first, so that if getFileurl is missing the row gets no link.
				value = "";
				Method method = obj.getClass().getMethod("getFileurl");
				value = method.invoke(obj);
			} catch (Exception e) {
				value="";
			}
			if(value!=null && !"".equals(value)){
				JCLabel xzmb = new JCLabel("点击这里下载模板");
				xzmb.setForeground(Color.RED);
				// A final copy is needed for the listener to capture it.
				final String url = (String)value;
				UIUtil.actionLabel(xzmb, new AbstractAction(){
					
					private static final long serialVersionUID = -9041652993803929011L;

					public void actionPerformed(ActionEvent e) {
						try {
							EtpUtil.openWebSite(url);
						} catch (Exception e1) {
							JCMessageBox box = 
								JCMessageBox.createErrorMessageBox(GrsdsAPP.grsdsAPP.getMainFrame(), "错误", "下载模板错误");
							// The dialog's detail text is the exception's toString.
							box.setDetailMess(e1+"");
							box.open();
						}
					};
				});
				ec.add(xzmb, "Start");
			}
			
			//设置“申报”按钮
			try {
				value = "";
				Method method = obj.getClass().getMethod("getBtnName");
				value = method.invoke(obj);
			} catch (Exception e) {
				value="";
			}
			JMButton btn = new JMButton();
			// A missing, null or empty getBtnName result falls back to the default caption.
			btn.setText(value!=null && !"".equals(value) ? (String)value : "申报");
			btn.setPreferredSize(new Dimension(60, 21));
			btn.addActionListener(mgr);
			btn.setActionCommand(action);
			// The listener can read the row's element from the event source's client property,
			// using action as the key.
			btn.putClientProperty(action, obj);
			ec.add(btn, "End");
			vec.add(ec);
			content.add(ec, "StartFill");
		}
	}
	
	private void updateSbjnTable() {
		if(!vec.isEmpty()){
			Iterator<JComponent> it = vec.iterator();
			while(it.hasNext()){
				content.remove(it.next());
			}
			vec.clear();
		}
		if(null == data || data.isEmpty()){
			return;
		}
		for (Object obj : data) {
			// Every element must be an SbjnVO, or the cast throws.
			SbjnVO vo = (SbjnVO)obj;
			EmptyComponent ec = new EmptyComponent();
			ec.setPreferredSize(new Dimension(-1, 30));
			ec.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)),new EmptyBorder(0, 3, 0, 3)));
			ec.setLayout(new LineLayout(5, 20, 18, 0, 0, 0, 0, 0));
			JCLabel lb = new JCLabel(vo.getSxmc());
			ec.add(lb, "Start");
			JMButton btn = new JMButton();
			btn.setText(vo.getBtnName());
			btn.setPreferredSize(new Dimension(60, 21));
			btn.addActionListener(mgr);
			btn.setActionCommand(vo.getAction());
			ec.add(btn, "End");
			vec.add(ec);
			content.add(ec, "StartFill");
		}
	}

	/**
	 * Only rows that exist now are changed. Any rebuild sets the height back to 30.
	 */
	public void setRowHeight(int h) {
		if(!vec.isEmpty()){
			Iterator<JComponent> it = vec.iterator();
			while(it.hasNext()){
				it.next().setPreferredSize(new Dimension(-1,h));
			}
		}
	}

	public void setData(List<?> data) {
		this.data = data;
		updateTable();
	}

	/**
	 * Affects the current rows only; the next rebuild restores the captions taken from the
	 * elements.
	 */
	public void setBtnName(String name) {
		if(!vec.isEmpty()){
			Iterator<JComponent> it = vec.iterator();
			while(it.hasNext()){
				// The button is always the last component added to a row, with or without a
				// download link.
				JComponent row = it.next();
				JButton button = (JButton) row.getComponent(row.getComponentCount() - 1);
				button.setText(name);
			}
		}
	}
	public void setBtnName(String name, String alter) {
		if(!vec.isEmpty()){
			Iterator<JComponent> it = vec.iterator();
			while(it.hasNext()){
				JComponent row = it.next();
				JButton button =(JButton) row.getComponent(row.getComponentCount() - 1);
				button.setText(name);
				button.setToolTipText(alter);
			}
		}
	}
	
	/**
	 * Expects at least two rows whose button sits at index 1, which holds only for rows without a
	 * download link.
	 */
	public void setCxjzfBtnName(){
		if(!vec.isEmpty()){
			((JButton)vec.get(0).getComponent(1)).setText("查询");
			((JButton)vec.get(1).getComponent(1)).setText("办理");
		}
	}

	public void setTitleFont(Font font) {
		t1.setFont(font);
		t2.setFont(font);
	}

	public void setTitleAlign(int align1, int align2) {
		t1.setHorizontalAlignment(align1);
		t2.setHorizontalAlignment(align2);
	}

	public void setTitle(String d1, String d2) {
		t1.setText(d1);
		t2.setText(d2);
	}

	public void setTitleImage(Image image) {
		titlepane.setImage(image);
	}

	/**
	 * The -1 width leaves the width to the parent's layout.
	 */
	public void setTitleHeight(int h) {
		titlepane.setPreferredSize(new Dimension(-1, h));
	}

}
