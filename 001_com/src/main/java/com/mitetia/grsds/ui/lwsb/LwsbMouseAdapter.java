/*
 * On a double or further click, replaces the summary table of LwsbFrame with a single
 * NfSbzsGssbhzjl record built from fixed values and redraws it.
 */
package com.mitetia.grsds.ui.lwsb;

import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class LwsbMouseAdapter extends MouseAdapter{

	private LwsbFrame frame;
	
	
	public LwsbMouseAdapter(LwsbFrame frame) {
		super();
		this.frame = frame;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		// getClickCount() is at least 2 on the second and later clicks of a quick sequence, so
		// single clicks change nothing.
		if(e.getClickCount()>=2){
			List<NfSbzsGssbhzjl> data=new ArrayList<NfSbzsGssbhzjl>();
			
			NfSbzsGssbhzjl jl=new NfSbzsGssbhzjl();
			jl.setZspmmc("pm1");
			jl.setZspmzmmc("zm1");
			jl.setSl(0.03);
			jl.setSbzrs(999l);
			jl.setSrehzje(999.99);
			jl.setXh(1l);
			jl.setNsqj("201411");
			data.add(jl);
			frame.getHzTable().setPageData(data);
			frame.getHzTable().updateTableByManipule();
		}
	}

}
