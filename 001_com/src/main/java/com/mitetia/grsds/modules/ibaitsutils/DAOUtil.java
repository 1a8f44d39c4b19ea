/*
 * Hands out a LoginDAO, building a new one whenever the static field holds none.
 */
package com.mitetia.grsds.modules.ibaitsutils;

import com.mitetia.grsds.db.dao.login.LoginDAO;

public class DAOUtil {
	private static LoginDAO loginDAO = null;
	
	
	public static LoginDAO getLoginDAO(){
		return loginDAO == null ? new LoginDAO() : loginDAO;
	}
}
