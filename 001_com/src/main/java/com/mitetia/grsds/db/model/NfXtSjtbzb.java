/*
 * Holds one row describing a table: a sequence number, a double version, a name, an int type, a
 * remark and an int action value. Each is read and written through a plain get/set pair with no
 * checks.
 */
package com.mitetia.grsds.db.model;

public class NfXtSjtbzb {
    /**
	 * 序号
	 */
   private int xh;
    /**
	 * 表版本
	 */
   private double version;
    /**
	 * 表名称
	 */
   private String table_name;
    /**
	 * 表类型
	 */
   private int table_type;
    /**
	 * 备注
	 */
   private String bz;
    /**
	 * 备用序号
	 */
   private int action;

public int getXh(){
 return xh;
}

public void setXh(int xh){
 this.xh =xh;
}

/**
 * The version is a double, so exact equality between values reached in different ways can fail;
 * for example, 0.1 + 0.2 != 0.3.
 */
public double getVersion(){
 return version;
}

public void setVersion(double version){
 this.version =version;
}

/**
 * Introspection turns "Table_name" into the property table_name, matching the field name.
 */
public String getTable_name(){
 return table_name;
}

public void setTable_name(String table_name){
 this.table_name =table_name;
}

public int getTable_type(){
 return table_type;
}

public void setTable_type(int table_type){
 this.table_type =table_type;
}

public String getBz(){
 return bz;
}

public void setBz(String bz){
 this.bz =bz;
}

public int getAction(){
 return action;
}

public void setAction(int action){
 this.action =action;
}

}
