/*
 * Reacts to a SsyhcsqPanel's events, holding the panel to reach its second button group. On an
 * item selection it reads the item as a map and, for each key, either locks that group to its
 * first button or re-enables all of its buttons. Action commands are split on "_" and matched
 * against two prefixes.
 */
package com.mitetia.etp.gui.swgj.ssyhcsq;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.AbstractButton;

public class SsyhcsqMgr implements ActionListener,ItemListener{

	private SsyhcsqPanel ssyhcsqPanel;
	
	public SsyhcsqMgr(SsyhcsqPanel ssyhcsqPanel) {
		super();
		this.ssyhcsqPanel = ssyhcsqPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// A command like "ky_1" splits into two parts and matches the first branch; commands
		// without exactly one "_" match neither.
		String[] cmdArr = cmd.split("_");
		if(cmdArr.length == 2 && "ky".equals(cmdArr[0])){
			
		}else if(cmdArr.length == 2 && "qj".equals(cmdArr[0])){
			
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (ItemEvent.SELECTED == e.getStateChange()) {
			// The selected item must be a HashMap<String,String>; any other type throws
			// ClassCastException here.
			HashMap<String,String> map = (HashMap<String, String>) e.getItem();
			Set<String> keySet = map.keySet();
			Iterator<String> iterator = keySet.iterator();
			String id = null;
			// Every key is handled in turn, so with several keys the last one iterated decides the
			// outcome, and HashMap iteration order is not defined.
			while(iterator.hasNext()){
				id = iterator.next();
				if("2".equals(id)){
					Enumeration<AbstractButton> eleList = ssyhcsqPanel.getGroup2().getElements();
					int i=0;
					while(eleList.hasMoreElements()){
						AbstractButton abstractButton = eleList.nextElement();
						// For key "2", the first button in the group's enumeration is selected,
						// all others cleared, and every button disabled.
						if(i == 0){
							abstractButton.setSelected(true);
						}else{
							abstractButton.setSelected(false);
						}
						i++;
						abstractButton.setEnabled(false);
					}
				}else{
					// Any other key re-enables the buttons but keeps whatever selection they
					// already have.
					Enumeration<AbstractButton> eleList = ssyhcsqPanel.getGroup2().getElements();
					while(eleList.hasMoreElements()){
						AbstractButton abstractButton = eleList.nextElement();
						abstractButton.setEnabled(true);
					}
				}
			}
		}
	}

}
