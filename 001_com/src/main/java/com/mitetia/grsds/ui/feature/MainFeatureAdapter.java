/*
 * Mouse handler shared by the main window's tiles. Hovering draws a 2-pixel black border and
 * leaving clears it, while a click logs and reads the tile's component name. Both hover casts
 * assume the source is an EmptyComponent, so any other component would throw ClassCastException.
 */
package com.mitetia.grsds.ui.feature;

import com.mitetia.etp.gui.EmptyComponent;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.border.MatteBorder;

import org.apache.log4j.Logger;

public class MainFeatureAdapter extends MouseAdapter {

	private  Logger log = Logger.getLogger(MainFeatureAdapter.class);
	private MainFeature mf;

	public MainFeatureAdapter(MainFeature mf) {
		this.mf = mf;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		log.info("click");
		String name = event.getComponent().getName();
			
	}
	
	@Override
	public void mouseEntered(MouseEvent event){
		EmptyComponent ec = (EmptyComponent)event.getComponent();
		ec.setBorder(new MatteBorder(2, 2, 2, 2, Color.BLACK));
	}
	
	@Override
	public void mouseExited(MouseEvent event){
		EmptyComponent ec = (EmptyComponent)event.getComponent();
		// A zero-width border removes the hover outline; its colour has no visible effect.
		ec.setBorder(new MatteBorder(0, 0, 0, 0, Color.GRAY));
	}

}
