/*
 * Abstract Swing panel whose subclasses build, query and update their data from an SQL string and
 * table name, reporting through JCMessageBox.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

import craky.componentc.JCMessageBox;

import javax.swing.JPanel;

public abstract class BszjMxPanel extends JPanel{

	private static final long serialVersionUID = 2633469691396721450L;
	public String ywlsh ;

	public  abstract  JCMessageBox updateData(String sql,String tableName);
	
	public abstract  JCMessageBox queryData(String sql,String tableName);
	
	public abstract boolean initUI(String sql,String tableName);
}
