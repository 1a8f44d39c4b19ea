/*
 * Mouse handler for the navigator tiles. Hovering draws a black 2-pixel outline with a hand
 * cursor, and leaving removes both. A click reads the tile's component name as a function code;
 * for A01 it builds a KjMxsbFlowPane, adds it to the main frame's card panel under that code and
 * shows that card. It needs GrsdsAPP.grsdsAPP to already hold a main frame.
 */
package com.mitetia.grsds.ui.navigator;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.grsds.ui.workflow.KjMxsbFlowPane;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.log4j.Logger;

public class NavigatorAdapter extends MouseAdapter {
	private Logger log = Logger.getLogger(NavigatorAdapter.class);

	@Override
	public void mouseClicked(MouseEvent e) {
		log.info("click");
		String code = e.getComponent().getName();
		// 全员全额扣缴明细申报
		if (code.equals("A01")) {
			KjMxsbFlowPane fp = new KjMxsbFlowPane(null, null);
			GrsdsAPP.grsdsAPP.getMainFrame().getMainPane().add(fp, "A01");
			GrsdsAPP.grsdsAPP.getMainFrame().getCardLayout()
					.show(GrsdsAPP.grsdsAPP.getMainFrame().getMainPane(), "A01");
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// The cast assumes this listener is only attached to EmptyComponent tiles; any other
		// component would throw ClassCastException.
		EmptyComponent ec = (EmptyComponent) e.getComponent();
		ec.setBorder(new MatteBorder(2, 2, 2, 2, Color.BLACK));
		ec.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		EmptyComponent ec = (EmptyComponent) e.getComponent();
		// The insets stay at 2 pixels, like the hover outline, so the tile's size and layout do
		// not shift between states.
		ec.setBorder(new EmptyBorder(2, 2, 2, 2));
		ec.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
