/*
 * A combo box whose items are expected to be single-entry HashMaps from a key to a display text.
 * The renderer shows the text as both label and tooltip. setSelectedItem with a String selects by
 * text, setSelectedValue selects by key, and getSelectedKey and getSelectedValue read back the
 * matching side of the selected item. Items that are not maps render normally and are returned
 * through toString. Example: for an item {"A" → "Alpha"}, setSelectedValue("A") and
 * setSelectedItem("Alpha") pick the same row.
 */
package com.mitetia.etp.gui.widget;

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
 * Combo box where data representation varies from actual data
 * allows for better display and references to lookup tables
 */

public class JMapComboBox extends JCComboBox {

	private static final long serialVersionUID = -8097390645745349369L;


	public JMapComboBox() {
		super(new Vector<Object>());
		rendererData();
	}
	
	public JMapComboBox(Vector<?> values) {
		super((Vector)values);
		rendererData();
	}
	
	/**
	 * Only the first entry the map's iterator yields is shown, so a map with more than one entry
	 * shows an entry whose choice depends on HashMap order.
	 */
	public void rendererData() {
		 ListCellRenderer render = new DefaultListCellRenderer() {

			private static final long serialVersionUID = 5331019192971445471L;

	         public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
	            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	             if(value instanceof HashMap) {
	            	 HashMap<String,String> map = (HashMap<String,String>) value;
					this.setText(map.entrySet().iterator().next().getValue());
					this.setToolTipText(map.entrySet().iterator().next().getValue());
	            }
	            
	            // Rows are opaque only when selected; unselected rows paint no background of their
	            // own.
	            setOpaque(isSelected);
	            
	            // - customize look&feel: font change on list view here
	            setFont(UIUtil.getDefaultFont());
	            
	            // - customize look&feel: background color change on selection here
	            if(isSelected){
	            	setBackground(UIResourceManager.getColor("TextSelectionColor"));
	            	setForeground(Color.WHITE);
	            	
	            }	            
	            return this;
	         }
			
	      };

	      this.setRenderer(render);
	}

	/**
	 * Installs a new model built from the vector and then a fresh renderer.
	 */
	public void updateData(Vector<?> values) {
		this.setModel(new DefaultComboBoxModel<Object>((Vector)values));
		rendererData();		
	}

	/**
	 * A String is matched against each item's text, and the first match is selected; with no
	 * match, the selection stays as it was. Every item is cast to HashMap during the scan, so the
	 * items must all be maps. A null clears the selection; other non-map types are ignored.
	 */
	@Override
	public void setSelectedItem(Object anObject) {
		if(anObject != null) {
			if(anObject instanceof HashMap) {
				super.setSelectedItem(anObject);
			}
			if(anObject instanceof String) {
				for(int index = 0; index < getItemCount(); index++) {					
					HashMap<String, String> map = (HashMap<String, String>) getItemAt(index);
					
					if(map.entrySet().iterator().next().getValue().equals(anObject.toString())) {
						super.setSelectedIndex(index);
						break;
					}
				}
			}
		} else {
			super.setSelectedItem(anObject);
		}
	}
	
	
	/**
	 * Same scan as setSelectedItem, but it compares the String with each item's key instead of its
	 * text.
	 */
	public void setSelectedValue(Object anObject) {
		if(anObject != null) {
			if(anObject instanceof HashMap) {
				super.setSelectedItem(anObject);
			}
			if(anObject instanceof String) {
				for(int index = 0; index < getItemCount(); index++) {					
					HashMap<String, String> map = (HashMap<String, String>) getItemAt(index);
					
					if(map.entrySet().iterator().next().getKey().equals(anObject.toString())) {
						super.setSelectedIndex(index);
						break;
					}
				}
			}
		} else {
			super.setSelectedItem(anObject);
		}
	}
	
	/**
	 * Returns an empty string when nothing is selected.
	 */
	public String getSelectedKey() {
		if(this.getSelectedItem() instanceof HashMap<?, ?>) {
			HashMap<String, String> map = (HashMap<String, String>)this.getSelectedItem();			
			return map.entrySet().iterator().next().getKey();
		} else {
			return (this.getSelectedItem() != null) ? this.getSelectedItem().toString() : "";
		}
			
	}
	
	public String getSelectedValue() {
		if(this.getSelectedItem() instanceof HashMap<?, ?>) {
			HashMap<String, String> map = (HashMap<String, String>)this.getSelectedItem();			
			return map.entrySet().iterator().next().getValue();
		} else {
			return (this.getSelectedItem() != null) ? this.getSelectedItem().toString() : "";
		}
	}
}
