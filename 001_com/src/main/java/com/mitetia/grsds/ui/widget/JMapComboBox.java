/*
 * A combo box whose items are maps, each read through its first entry. The entry's value is what
 * the renderer shows and what setSelectedItem matches for String arguments. The key is what
 * setSelectedValue matches and what getSelectedKey returns. updateData replaces the model and
 * installs the renderer again.
 */
package com.mitetia.grsds.ui.widget;

import craky.componentc.JCComboBox;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 *
 * 功能描述：自定义MapComboBox
 *
 */
public class JMapComboBox extends JCComboBox {

	private static final long serialVersionUID = -8097390645745349369L;

	public JMapComboBox() {
		this(new Vector());
	}
	
	/**
	 * 构造方法
	 * @param values ：Hashmap的Vector集合
	 */
	@SuppressWarnings("unchecked")
	public JMapComboBox(Vector<?> values) {
		super((Vector) values);
		rendererData();
	}

	  /**
     * 对下拉列表进行初始化
     */
	public void rendererData() {
		// Shows the first entry's value as both text and tooltip; items that are not HashMaps keep
		// the default text. Only the selected row is opaque, so unselected rows show the list
		// background through them.
		ListCellRenderer render = new DefaultListCellRenderer() {
			private static final long serialVersionUID = 5331019192971445471L;

			@Override
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index,
						isSelected, cellHasFocus);
				
				if(value instanceof HashMap){
					@SuppressWarnings("unchecked")
					HashMap<String, String> map = (HashMap<String, String>) value;
					
					setText(map.entrySet().iterator().next().getValue());
					setToolTipText(map.entrySet().iterator().next().getValue());
				}
				
				setOpaque(isSelected); 
				setFont(UIUtil.getDefaultFont());
				
				if(isSelected){
					setBackground(UIResourceManager.getColor("TextSelectionColor"));
					setForeground(Color.WHITE);
				}
				return this;
			}
		};
		setRenderer(render);
	}
	/**
	 * 更新下拉列表
	 * @param values  ：Hashmap的Vector集合
	 */
	@SuppressWarnings("unchecked")
	public void updateData(Vector<?> values){
		// The new items should be HashMaps for the renderer and the key and value lookups to use
		// their first entries.
		setModel(new DefaultComboBoxModel(values));
		rendererData();
	}
	
	/**
	 * 重写setSelectedItem方法，参数可以是hashmap对象，也可以是字符串
	 * 当为hashmap时，为hashmap的键值对；当为字符串时，为map的键值对的value
	 * @param anObject
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setSelectedItem(Object anObject) {
		// A HashMap is selected directly. A String is compared with each item's first-entry value
		// and the first match is selected; if nothing matches, the selection stays as it was.
		// Other types are ignored, and null is passed to the superclass.
		if(anObject!=null){
			if(anObject instanceof HashMap){
				super.setSelectedItem(anObject);
			}
			if(anObject instanceof String){
				for(int index=0;index<getItemCount();index++){
					// Every item must be a HashMap here, or the cast fails.
					HashMap<String,String> map = (HashMap<String,String>) getItemAt(index);
					if(map.entrySet().iterator().next().getValue().equals(anObject.toString())){
						super.setSelectedIndex(index);
						break;
					}
				}
			}
		}else{
			super.setSelectedItem(anObject);
		}
	}
	/**
	 * 设置显示指定key的项
	 * @param anObject
	 */
	public void setSelectedValue(Object anObject) {
		if(anObject!=null){
			if(anObject instanceof HashMap){
				super.setSelectedItem(anObject);
			}
			if(anObject instanceof String){
				for(int index=0;index<getItemCount();index++){
					@SuppressWarnings("unchecked")
					HashMap<String,String> map = (HashMap<String,String>) getItemAt(index);
					// Same search as setSelectedItem, but it compares the first entry's key.
					if(map.entrySet().iterator().next().getKey().equals(anObject.toString())){
						super.setSelectedIndex(index);
						break;
					}
				}
			}
		}else{
			super.setSelectedItem(anObject);
		}
	}
	/**
	 * 获取当前选择项的对象的key值
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public String getSelectedKey(){
		// A selection that is not a map falls back to toString, and no selection gives an empty
		// string; getSelectedValue follows the same rules.
		if(getSelectedItem() instanceof HashMap){
			HashMap<String,String> map = (HashMap<String,String>) getSelectedItem();
			
			return map.entrySet().iterator().next().getKey();
		}else{
			if(getSelectedItem() != null){
				return getSelectedItem().toString();
			}else{
				return "";
			}
		}
	}
	/**
	 * 获取当前选择项的对象的value值
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public String getSelectedValue(){
		if(getSelectedItem() instanceof HashMap){
			HashMap<String,String> map = (HashMap<String,String>) getSelectedItem();
			
			return map.entrySet().iterator().next().getValue();
		}else{
			if(getSelectedItem() != null){
				return getSelectedItem().toString();
			}else{
				return "";
			}
		}
	}

}
