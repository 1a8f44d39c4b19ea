/*
 * Reacts to selections in a JMapComboBox for the AddGnSbxxDialog it was built with. Only SELECTED
 * events are handled, so the DESELECTED event fired for the previous item is ignored.
 */
package com.mitetia.grsds.ui.sbxx.listener;

import com.mitetia.grsds.ui.sbxx.AddGnSbxxDialog;
import com.mitetia.grsds.ui.widget.JMapComboBox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 所得项目选择的监听;
 */
public class GnSdxmzmItemListener implements ItemListener{
	
	private AddGnSbxxDialog dialog;
	
	public GnSdxmzmItemListener(AddGnSbxxDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if(e.getStateChange() == ItemEvent.SELECTED){
			JMapComboBox sdxmzmbox = (JMapComboBox)e.getSource();
			sdxmzmbox.getSelectedKey();
		}
	}
}
