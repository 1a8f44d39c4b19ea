/*
 * Builds a titled list panel in which each item of a list becomes one fixed-height row of labels
 * and buttons, stacked vertically in an inner content panel. The title bar on top holds two labels
 * split by a separator image, and the rows sit in the center. Each setModel overload stores the
 * data and the click listener and then rebuilds every row. Generic items are read by reflection;
 * SbjnVO items are read through their own getters. The vector of row panels is what later row
 * removal, row-height changes and button renaming walk over, so rows added to content any other
 * way are not reached by them.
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

import org.apache.commons.lang.StringUtils;

public class TablePane extends EmptyComponent
{
	private static final long serialVersionUID = 4211263430835867521L;

	private EmptyComponent content;

	private BackgroudImagePanle titlepane;

	private JCLabel t1, t2;

	/**
	 * Row panels made by the last rebuild, in list order. The next rebuild uses them to remove
	 * exactly these rows from content, and setRowHeight and setBtnName walk them.
	 */
	private Vector<JComponent> vec;

	private List<?> data;

	/**
	 * mgr receives every row button click. action becomes the main button's action command and is
	 * also the client-property key under which the row's item is stored. getter names a
	 * no-argument method that is called on each item to get the row's label text.
	 */
	private ActionListener mgr;
	private String action;
	
	private String getter ;
	
	/**
	 * Holds the combo box from the most recent selectCWBB call; if several items ask for one, only
	 * the last row's box is kept here.
	 */
	private JMapComboBox bblx;

	public TablePane()
	{
		this("", "");
	}

	public TablePane(String title1, String title2)
	{
		setLayout(new BorderLayout());
		titlepane = new BackgroudImagePanle(EtpUtil.getImage("backbar.png"));
		titlepane.setLayout(new LineLayout(5, 5, 5, 0, 0, 0, 0, 0));
		t1 = new JCLabel(title1);
		t1.setHorizontalAlignment(SwingConstants.LEFT);
		t1.setFont(UIUtil.getTitleFont(Boolean.TRUE));
		BackgroudImagePanle sep = new BackgroudImagePanle(UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));
		sep.setPreferredSize(new Dimension(2, 30));
		t2 = new JCLabel(title2);
		t2.setHorizontalAlignment(SwingConstants.CENTER);
		t2.setFont(UIUtil.getTitleFont(Boolean.TRUE));
		t2.setPreferredSize(new Dimension(100, 30));
		titlepane.add(t1, LineLayout.START);
		titlepane.add(sep, LineLayout.END);
		titlepane.add(t2, LineLayout.END);
		add(titlepane, BorderLayout.NORTH);

		content = new EmptyComponent();
		content.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		add(content, BorderLayout.CENTER);

		vec = new Vector<JComponent>();
	}

	/**
	 * setViewportView moves content into the viewport, and adding the scroll pane to the center
	 * slot replaces content there. Rows added later still appear, now inside the scroll area.
	 */
	public void setScroll()
	{
		JCScrollPane jsp = new JCScrollPane();
		jsp.setHeaderVisible(false);
		jsp.setViewportView(content);
		jsp.setBackground(Color.WHITE);
		add(jsp, BorderLayout.CENTER);
		
	}

	/**
	 * Stores the model and rebuilds at once, because each main button is wired with mgr and action
	 * when it is created. setData later reuses these same values.
	 */
	public void setModel(List<?> data, ActionListener mgr, String action , String getter)
	{
		this.data = data;
		this.mgr = mgr;
		this.action = action;
		this.getter = getter ;
		updateTable();
	}
	
	
	/**
	 * Rows for SbjnVO items take their label, button text and action command straight from each
	 * item; the action and getter fields are left as they were.
	 */
	public void setModel(List<SbjnVO> data, ActionListener mgr)
	{
		this.data = data;
		this.mgr = mgr;
		updateSbjnTable();
	}

	/**
	 * Table Component's body.
	 */
	private void updateTable()
	{
		// Removing the previous rows first makes repeated calls replace the rows rather than
		// append to them.
		if (!vec.isEmpty())
		{
			Iterator<JComponent> it = vec.iterator();
			while (it.hasNext())
			{
				content.remove(it.next());
			}
			vec.clear();
		}
		// Null or empty data leaves the panel with no rows.
		if (null != data && !data.isEmpty())
		{
			for(Object obj:data)
			{
				EmptyComponent ec = new EmptyComponent();
				// Width -1 leaves the width to the layout; only the height of 30 is fixed, until
				// setRowHeight changes it.
				ec.setPreferredSize(new Dimension(-1, 30));
				ec.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)), new EmptyBorder(0, 3, 0, 3)));
				ec.setLayout(new LineLayout(5, 20, 18, 0, 0, 0, 0, 0));
				Object value ="";//默认值
				try
				{
					// A missing getter, an exception from the invoke, or an item without that
					// method all leave the label as "". A getter that returns null gives an
					// empty label below.
					Method method = obj.getClass().getMethod(getter);
					value = method.invoke(obj);
				}
				catch (Exception e)
				{
					value ="";//默认值
				}
				
				// This marker value from the getter swaps the label for a combo box built from the
				// item's report list. If building it fails, an error label is shown instead.
				if("SELECTCWBB".equals(value)){//当要求显示财务报表选择下拉框时
					try
					{
						bblx = selectCWBB(obj);
						ec.add(bblx, LineLayout.START);
					}
					catch (Exception e)
					{
						JCLabel lb = new JCLabel("获取财务报表类型失败，请稍后重试！");
						ec.add(lb, LineLayout.START);
					}
				}else{
					JCLabel lb = new JCLabel((String)value);
					ec.add(lb, LineLayout.START);
				}
				
				// 下载模板链接
				try
				{
					value = "";//默认值
					Method method = obj.getClass().getMethod("getFileurl");
					value = method.invoke(obj);
				}
				catch (Exception e)
				{
					value = "";//默认值
				}
				// The link appears only when getFileurl returns a non-empty value. Clicking it
				// opens that address through EtpUtil, and if that throws, an error box shows the
				// exception text.
				if(null !=value && !"".equals(value)){
					JCLabel xzmb = new JCLabel("点击这里下载模板");
					xzmb.setForeground(Color.RED);
					final String url = (String)value;
					UIUtil.actionLabel(xzmb, new AbstractAction()
					{
						private static final long serialVersionUID = -9041652993803929011L;

						public void actionPerformed(ActionEvent e)
						{
							try
							{
								EtpUtil.openWebSite(url);
							}
							catch (Exception ex)
							{
								JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "下载模板错误");
								box.setDetailMess(ex + "");
								box.open();
							}

						}
					});
					ec.add(xzmb, LineLayout.START);
				}
				
				// 按钮名称
				try
				{
					value = "";//默认值
					Method method = obj.getClass().getMethod("getBtnName");
					value = method.invoke(obj);
				}
				catch (Exception e)
				{
					value = "";//默认值
				}
				
				JMButton btn = new JMButton();
				// A blank, null or missing getBtnName result gives the fixed default caption.
				btn.setText((null != value && !"".equals(value)?(String)value:"申报"));
				btn.setPreferredSize(new Dimension(60, 21));
				btn.addActionListener(mgr);
				btn.setActionCommand(action);
				// The listener can fetch the row's item back from the button with
				// getClientProperty(action).
				btn.putClientProperty(action, obj);
				ec.add(btn, LineLayout.END);
				
				// 附加按钮
				try
				{
					value = "";//默认值
					Method method = obj.getClass().getMethod("getLxsbBtn");
					value = method.invoke(obj);
				}
				catch (Exception e)
				{
					value = "";//默认值
				}
				// The extra button appears only for a non-blank getLxsbBtn result. It uses the
				// fixed command NSSB_LX and stores the item under that same key.
				if(StringUtils.isNotBlank((String)value)){
					JMButton nxBtn = new JMButton();
					nxBtn.setText((String)value);
					nxBtn.setPreferredSize(new Dimension(60, 21));
					nxBtn.addActionListener(mgr);
					nxBtn.setActionCommand("NSSB_LX");
					nxBtn.putClientProperty("NSSB_LX", obj);
					ec.add(nxBtn, LineLayout.END);
				}
				
				vec.add(ec);
				content.add(ec, LineLayout.START_FILL);
			}
		}
	}
	
	/**
	 * Table Component's body. for Sbjn page.
	 */
	private void updateSbjnTable()
	{
		if (!vec.isEmpty())
		{
			Iterator<JComponent> it = vec.iterator();
			while (it.hasNext())
			{
				content.remove(it.next());
			}
			vec.clear();
		}
		if (null != data && !data.isEmpty())
		{
			for(Object obj:data)
			{
				// Every item must be a SbjnVO. The button carries no client property, so the
				// listener can tell rows apart only by each item's own action command.
				SbjnVO vo = (SbjnVO)obj;
				EmptyComponent ec = new EmptyComponent();
				ec.setPreferredSize(new Dimension(-1, 30));
				ec.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)), new EmptyBorder(0, 3, 0, 3)));
				ec.setLayout(new LineLayout(5, 20, 18, 0, 0, 0, 0, 0));
				JCLabel lb = new JCLabel(vo.getSxmc());
				ec.add(lb, LineLayout.START);
				JMButton btn = new JMButton();
				btn.setText(vo.getBtnName());
				btn.setPreferredSize(new Dimension(60, 21));
				btn.addActionListener(mgr);
				btn.setActionCommand(vo.getAction());
				ec.add(btn, LineLayout.END);
				vec.add(ec);
				content.add(ec, LineLayout.START_FILL);
			}
		}
	}

	/**
	 * Set every row height at newest <code>List</code> 's data.
	 * 
	 * @param h
	 */
	public void setRowHeight(int h)
	{
		// Changes the preferred height of the rows currently shown only; the next rebuild sets
		// every row back to 30.
		if (!vec.isEmpty())
		{
			Iterator<JComponent> it = vec.iterator();
			while (it.hasNext())
			{
				it.next().setPreferredSize(new Dimension(-1, h));
			}
		}
	}

	/**
	 * Set the newest value.
	 * 
	 * @param data
	 */
	public void setData(List<?> data)
	{
		this.data = data;
		updateTable();
	}

	/**
	 * Set all button's text at the name.
	 * 
	 * @param name
	 */
	public void setBtnName(String name)
	{
		if (!vec.isEmpty())
		{
			// The main button is the first button of each row panel; a download link or a combo
			// box may come before it, and the extra button after it.
			Iterator<JComponent> it = vec.iterator();
			while (it.hasNext())
			{
				JComponent row = it.next();
				for (int i = 0; i < row.getComponentCount(); i++)
				{
					if (row.getComponent(i) instanceof JButton)
					{
						((JButton) row.getComponent(i)).setText(name);
						break;
					}
				}
			}
		}
	}

	/**
	 * Same walk as setBtnName(String), but it also sets the tooltip of that first button to alter.
	 */
	public void setBtnName(String name, String alter)
	{
		if (!vec.isEmpty())
		{
			Iterator<JComponent> it = vec.iterator();
			while (it.hasNext())
			{
				JComponent row = it.next();
				for (int i = 0; i < row.getComponentCount(); i++)
				{
					if (row.getComponent(i) instanceof JButton)
					{
						JButton button = (JButton) row.getComponent(i);
						button.setText(name);
						button.setToolTipText(alter);
						break;
					}
				}
			}
		}
	}

	/**
	 * Set Titlepane's title font.
	 * 
	 * @param font
	 */
	public void setTitleFont(Font font)
	{
		t1.setFont(font);
		t2.setFont(font);
	}

	/**
	 * Set Titlepane's title horizontal alignment.
	 * 
	 * @param align1
	 * @param align2
	 */
	public void setTitleAlign(int align1, int align2)
	{
		t1.setHorizontalAlignment(align1);
		t2.setHorizontalAlignment(align2);
	}

	/**
	 * Set Titlepane's title text.
	 * 
	 * @param title1
	 * @param title2
	 */
	public void setTitle(String title1, String title2)
	{
		t1.setText(title1);
		t2.setText(title2);
	}

	/**
	 * Set Titlepane's background image.
	 * 
	 * @param image
	 */
	public void setTitleImage(Image image)
	{
		titlepane.setImage(image);
	}

	/**
	 * Set Titlepane's height .
	 * 
	 * @param height
	 */
	public void setTitleHeight(int height)
	{
		titlepane.setPreferredSize(new Dimension(-1, height));
	}

	public JMapComboBox getBblx() {
		return bblx;
	}

	public void setBblx(JMapComboBox bblx) {
		this.bblx = bblx;
	}
	
	/**
	 * Builds a fresh combo box, stores it in bblx and returns it. The first entry is a placeholder
	 * keyed "0000", and each map from the item's getCwbbxx_list becomes one entry mapping its
	 * sssx_dm to its bblxmc. For example, a list of two maps gives three entries. A missing method
	 * or a null list makes this throw, and updateTable then shows its error label.
	 */
	public JMapComboBox selectCWBB(Object obj)throws Exception{
		//处理财务报表的特殊情况
		Object value = "";//默认值
		
		bblx = new JMapComboBox();//默认值

		Dimension compoD = new Dimension(592,25);
		bblx.setPreferredSize(compoD);
		
		Vector<Object> bblxData = new Vector<Object>();
		Map<String,String> map = new HashMap<String,String>();
		map.put("0000","-----------------------请选择财务报表-----------------------");
		bblxData.add(map);
		//利用反射对field=getCwbbxx_list进行获取。
		Method method = obj.getClass().getMethod("getCwbbxx_list");
		value = method.invoke(obj);
		
		List<Map<String, String>> cwbbxxs = (List<Map<String, String>>)value;
		for (int i = 0; i < cwbbxxs.size(); i++) {
			Map<String, String> cwbbxx = cwbbxxs.get(i);
			String sssx_dm = cwbbxx.get("sssx_dm");
			String bblxmc = cwbbxx.get("bblxmc");
			map = new HashMap<String,String>();
			map.put(sssx_dm, bblxmc);
			bblxData.add(map);
		}
		bblx.updateData(bblxData);
		
		return bblx;		
	}

	
}
