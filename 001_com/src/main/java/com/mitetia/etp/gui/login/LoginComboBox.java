/*
 * Combo box whose items are one-entry HashMaps from a key to a display text of the form
 * "key(name)", as built by EtpLoginFCA. The renderer shows the part before '(' and puts the part
 * in parentheses in a tooltip. Selection can be set by map, by display text or by key, and read
 * back as key or value, with plain strings such as typed text passed through as they are.
 */
package com.mitetia.etp.gui.login;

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

public class LoginComboBox extends JCComboBox{

	private static final long serialVersionUID = -8097390645745349369L;
	public LoginComboBox(){
		this(new Vector<Object>());
	}

	public LoginComboBox(Vector<?> values){
		super(values);
		rendererData();
	}

	/**
	 * Each display text must contain '(', since the row text is cut there; for "A1(X)" the row
	 * shows "A1" and the tooltip "X", the last character being dropped as the closing parenthesis.
	 */
	public void rendererData(){
		ListCellRenderer render = new DefaultListCellRenderer(){
			private static final long serialVersionUID = 5331019192971445471L;
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if(value instanceof HashMap){
                	HashMap<String, String> map = (HashMap<String,String>)value;
                	String valueString = map.entrySet().iterator().next().getValue();
                	setText(valueString.substring(0,valueString.indexOf('(')));
                	if(valueString.indexOf('(') >0 && valueString.indexOf(')')>0 ){
                		setToolTipText(valueString.substring(valueString.indexOf('(')+1, valueString.length()-1));
		            }
                }
                // Unselected rows stay transparent and show the list's own background.
                this.setOpaque(isSelected);
                this.setFont(UIUtil.getDefaultFont());
                // 选中时改变背景色和前景色
                if (isSelected){
                    setBackground(UIResourceManager.getColor("TextSelectionColor"));
                    setForeground(Color.WHITE);
                }

                return this;
            }
		};

		this.setRenderer(render);
	}

	/**
	 * 设置模型
	 */
	public void updateData(Vector<?> values){
		this.setModel(new DefaultComboBoxModel<>(values));
		// In an editable box, selecting index 0 leaves the first item's key string as the
		// selection, since JComboBox.setSelectedIndex calls the overridden setSelectedItem below
		// with the map.
		if(!values.isEmpty()){ //如有数据，则设置默认选中项
			this.setSelectedIndex(0);
		}
	}


	/**
	 * A map is replaced by its key; a string selects the first item whose display value equals it,
	 * and with no match the selection is left unchanged; null clears it. Every item must be a
	 * HashMap for the string search to cast.
	 */
	public void setSelectedItem(Object anObject){
		if(anObject != null){
			if(anObject instanceof HashMap){
				super.setSelectedItem(((HashMap<?, ?>)anObject).entrySet().iterator().next().getKey());
			}
			if(anObject instanceof String){
				HashMap<String, String> map;
				for(int index = 0; index < this.getItemCount(); index++){
					map = (HashMap<String, String>)getItemAt(index);
					if(map.entrySet().iterator().next().getValue().equals(anObject.toString())){
						super.setSelectedIndex(index);
						return;
					}
				}
			}
		}else{
			super.setSelectedItem(anObject);
		}
	}

	/**
	 * Like setSelectedItem, but a map is passed through unchanged and a string is matched against
	 * the keys instead of the display values.
	 */
	public void setSelectedValue(Object anObject){
		if(anObject != null){
			if(anObject instanceof HashMap){
				super.setSelectedItem(anObject);
			}
			if(anObject instanceof String){
				HashMap<String, String> map;
				for(int index = 0; index < this.getItemCount(); index++){
					map = (HashMap<String, String>)getItemAt(index);
					if(map.entrySet().iterator().next().getKey().equals(anObject.toString())){
						super.setSelectedIndex(index);
						return;
					}
				}
			}
		}else{
			super.setSelectedItem(anObject);
		}
	}

	/**
	 * A map selection yields its key; any other selection yields its toString, and no selection
	 * yields an empty string.
	 */
	public String getSelectedKey(){
		if(getSelectedItem() instanceof HashMap){
			HashMap<String,String> map = ((HashMap<String,String>)getSelectedItem());
			return map.entrySet().iterator().next().getKey();
		}else{
			return (getSelectedItem() != null ? getSelectedItem().toString() : "");
		}
	}

	public String getSelectedValue(){
		if(getSelectedItem() instanceof HashMap){
			HashMap<String,String> map = ((HashMap<String,String>)getSelectedItem());
			return map.entrySet().iterator().next().getValue();
		}else{
			return (getSelectedItem() != null ? getSelectedItem().toString() : "");
		}
	}

	//  返回comboBox的 可编辑组件的文本.
	public String getEditText(){
		return (String)getEditor().getItem();
	}
}
