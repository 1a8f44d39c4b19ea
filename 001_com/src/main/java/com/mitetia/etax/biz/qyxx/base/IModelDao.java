/*
 * Declares generic create, update, delete and lookup operations on T, keyed by a serializable ID
 * type.
 */
package com.mitetia.etax.biz.qyxx.base;

import java.io.Serializable;
import java.util.List;

public abstract interface IModelDao<T, ID extends Serializable> {

	/**
	 * Returns an ID, while update and delete return an int.
	 */
	public abstract ID create(T paramT);

	public abstract int update(T paramT);

	public abstract int delete(T paramT);

	public abstract List<T> getObjects(T paramT);

	public abstract T getObjectById(T paramT);

	public abstract List<T> getAnyObjects(String paramString, Object paramObject);
}
