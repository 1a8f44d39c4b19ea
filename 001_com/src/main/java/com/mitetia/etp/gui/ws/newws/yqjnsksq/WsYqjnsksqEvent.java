/*
 * Responds to a cell event, but only when the event's column is "2" and its row is "5". It reads
 * that cell through wsmethod.doMethod, then calls "D" for each row of the first getDthidlist entry
 * at its colstart column on the current sheet, passing 1 when the value reads "1" and 0 otherwise.
 * wsmethod must be set through the one-argument constructor before wsEvent runs, because the
 * no-argument constructor leaves it null.
 */
package com.mitetia.etp.gui.ws.newws.yqjnsksq;

import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;

import java.util.HashMap;

import org.eclipse.swt.ole.win32.Variant;

public class WsYqjnsksqEvent {
	
	public WsCllBDPublicMethod wsmethod;

	public WsYqjnsksqEvent() {
		
	}
	
	public WsYqjnsksqEvent(WsCllBDPublicMethod wsmethod){
		this.wsmethod=wsmethod;
	}
	
	public void wsEvent(){
		// Column and row are compared as strings, not as numbers.
		if(wsmethod.getCol().equals("2")&&wsmethod.getRow().equals("5")){
			
			HashMap map = (HashMap)wsmethod.getDthidlist().get(0);
			int rowStart=Integer.valueOf(map.get("rowstart").toString());
			int rowEnd=Integer.valueOf(map.get("rowend").toString());
			int colStart=Integer.valueOf(map.get("colstart").toString());
			
			
			
			// The arguments are column 2, row 5 and a fixed sheet 0, whereas the loops below pass
			// getCurSheet.
			Variant[] qxParams = new Variant[3];
			qxParams[0] = new Variant(2);
			qxParams[1] = new Variant(5);
			qxParams[2] = new Variant(0);
			String qx=wsmethod.doMethod("GetCellDouble", qxParams).getString();
			
			
			
			// Only the exact text "1" selects flag 1; any other text, including empty, falls
			// through to flag 0.
			if(qx.equals("1")){
				// Runs from rowstart through rowend, inclusive.
				for(int i= rowStart;i<=rowEnd;i++){
					Variant col = new Variant(colStart);
					Variant row = new Variant(i);
					Variant curSheet = new Variant(wsmethod.getCurSheet());
					Variant gx=new Variant(1);
					Variant dArgs[] = {col,row, curSheet,gx};
					wsmethod.doMethod("D",dArgs);
					
				}
				
			}else{
				for(int i= rowStart;i<=rowEnd;i++){
					Variant col = new Variant(colStart);
					Variant row = new Variant(i);
					Variant curSheet = new Variant(wsmethod.getCurSheet());
					Variant gx=new Variant(0);
					Variant dArgs[] = {col,row, curSheet,gx};
					wsmethod.doMethod("D",dArgs);
					
				}
			}
			
			
			
			
			
		}
	}
}
