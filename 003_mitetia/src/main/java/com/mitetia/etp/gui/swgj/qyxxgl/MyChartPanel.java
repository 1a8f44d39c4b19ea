/*
 * Extends JFreeChart's ChartPanel so that clicking a chart entity whose URL text starts with index
 * or fxlx sends an ActionEvent to the listener given at construction. Neither override calls
 * super, so ChartPanel's own press and release handling does not run. The command carried by the
 * event is the value cut out of the entity's URL.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;

public class MyChartPanel extends ChartPanel {
	
	private ActionListener actionMgr;
	
	public MyChartPanel(JFreeChart chart, ActionListener mgr) {
		super(chart);
		this.actionMgr = mgr;
	}
	
	public void mousePressed(MouseEvent event) {
		Insets insets = getInsets();
		// Converts from screen pixels to chart space by removing the insets and dividing by the
		// scale factor. With event x 110, left inset 10 and scaleX 2, x becomes 50.
		int x = (int) ((event.getX() - insets.left) / getScaleX());
		int y = (int) ((event.getY() - insets.top)/ getScaleY());
		
		setAnchor(new Point2D.Double(x, y));
		if (getChart() == null) {
            return;
        }
		getChart().setNotify(true);
	    ChartEntity entity = null;
	    ChartRenderingInfo info = getChartRenderingInfo();
	    if (info != null) {
	        EntityCollection entities 
	                = info.getEntityCollection();
	        if (entities != null) {
	            entity = entities.getEntity(x, y);
	        }
	    }
	    
	    String url = null;
	    try {
			// Entities with null or empty URL text do nothing. The text is URL-decoded and &amp;
			// is turned back into &.
			if (entity != null && entity.getURLText() != null && !"".equals(entity.getURLText())) {
				url = URLDecoder.decode(entity.getURLText(), "UTF-8");
				url = url.replaceAll("&amp;", "&");
				// URLs starting sfze or jmze are ignored. For index or fxlx, the value after the
				// first '=' is kept up to the next '&'. "index=3&x=1" splits to "3&x", which
				// becomes "3". A value with no following '&' makes substring throw.
				if(!url.startsWith("sfze") && !url.startsWith("jmze")) {
					if(url.startsWith("index")) {
						url = url.split("=")[1];
						url = url.substring(0, url.indexOf('&'));
						actionMgr.actionPerformed(new ActionEvent(this, 0, url));
					} else if(url.startsWith("fxlx")) {
						url = url.split("=")[1];
						url = url.substring(0, url.indexOf('&'));
						actionMgr.actionPerformed(new ActionEvent(this, 0, url));
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Left empty so a release does not trigger the base class's release handling.
	 */
	public void mouseReleased(MouseEvent event) {
		
	}
	
}
