/*
 * Declares a getter and setter for the IModelDao that a service holds.
 */
package com.mitetia.etax.biz.qyxx.base;

import java.io.Serializable;

public interface BaseService<T, ID extends Serializable> {

	public void setIbatisDao(IModelDao<T, ID> dao);

	public IModelDao<T, ID> getIbatisDao();
}
