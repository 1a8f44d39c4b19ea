/*
 * Checked exception that only passes its message to Exception.
 */
package com.mitetia.grsds.modules.lsmbdr;

/**
 * 转换异常
 */
public class GrsdsTranException extends Exception{

	private static final long serialVersionUID = 7527868545214251250L;
	public GrsdsTranException(String msg){
		super(msg);
	}
	

}
