/*
 * Handles the two delete menu items by their label text. Both branches clear the sjkzbj flag and
 * return the view to page 1. They then reset the page bar to page 1 with zero records and the page
 * count from getYs(), and set the flag back to 1.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;

public class WsCllToolQcxxMgr extends SelectionAdapter {
	private WsCllToolBar bar;

	public WsCllToolQcxxMgr(WsCllToolBar Bar) {
		this.bar = Bar;
	}

  public void widgetSelected(SelectionEvent e) {
    if(e.getSource().getClass()==MenuItem.class){
      MenuItem but = (MenuItem)e.getSource();

      WsCllBDPublicMethod method=bar.getPane().getCellPane().getWsmethod() ;
      if(but.getText().equals("删除当前项目数据")){
    	  method.setSjkzbj(0);
    	  int sheet= method.getCurSheet();
    	  String bsm = method.getSheetSx("bwname", sheet);
		  double datatype=method.getDataType();
			method.switchPage(1);
			bar.getPane().getPageBar().setCurrentPage(1);
			bar.getPane().getPageBar().setTotalNums(0);
			bar.getPane().getPageBar().setTotalPage(method.getYs());
			method.setSjkzbj(1);
      }else if(but.getText().equals("删除所有项目数据")){
    	  method.setSjkzbj(0);
    	  int totalsheet = method.GetTotalSheets() - 1;
    	  // Visits sheets 0 up to GetTotalSheets()-2; with 4 sheets, that is indexes 0, 1 and 2.
    	  for (int i = 0; i < totalsheet;i++){
    		  method.getSheetSx("bwname", i);
    	  }
		method.switchPage(1);
		bar.getPane().getPageBar().setCurrentPage(1);
		bar.getPane().getPageBar().setTotalNums(0);
		bar.getPane().getPageBar().setTotalPage(method.getYs());
		method.setSjkzbj(1);
    	}
  }
}
}
