package com.mitetia.etax.bizimpl.qyxx.base;

import com.mitetia.etax.biz.qyxx.base.IModelDao;
import com.mitetia.etax.bizimpl.qyxx.util.Util;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class IbatisDao<T, ID extends Serializable> extends BaseDao implements IModelDao<T, ID> {

	private static Log logger = LogFactory.getLog(IbatisDao.class);

	/**
	 * Prefix of insert statement names
	 */
	private static final String SQL_Add = "add";

	/**
	 * Prefix of delete statement names
	 */
	private static final String SQL_DELETE = "delete";
	
	/**
	 * Prefix of update statement names
	 */
	private static final String SQL_UPDATE = "update";

	/**
	 * Prefix of single-object query statement names
	 */
	private static final String SQL_Get = "get";

	/**
	 * Prefix of list query statement names
	 */
	private static final String SQL_SEARCH = "search";

	private Class<T> persistentClass ;

	public void setPersistentClass(Class<T> persistentClass) {
		this.persistentClass = persistentClass;
	}
	
	@SuppressWarnings("unchecked")
	protected Class<T> getPersistentClass() {
		return persistentClass;
	}

	/**
	 * Raw Class parameter, so the type of clazz is not checked against T at compile time.
	 */
	public IbatisDao(Class clazz) {
		persistentClass = clazz;
	}

	/**
	 * With this constructor persistentClass stays null until setPersistentClass is called, and
	 * getAllObjects needs it.
	 */
	public IbatisDao() {

	}

	/**
	 * <b>Function: </b>Creates a new persistent object.
	 * 
	 * @param transientObject Object which should be persisted.
	 * @return the key returned by the insert statement
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ID create(T transientObject)  {
		
		logger.info("正在添加对象" + transientObject.getClass().getName());

		// The result is cast unchecked to ID; a key of another type fails only when the caller
		// uses it.
		ID primaryKey = (ID) (this.getSqlMapClientTemplate().insert(SQL_Add + Util.getTName(transientObject), transientObject));
		
		if (null != primaryKey)
			logger.info("添加成功！");
		
		return primaryKey;
	}

	/**
	 * <b>Function: </b>Removes the given persistent object.
	 * 
	 * @param persistentObject Object scheduled for remove. The object is assumed to be persistent.
	 */
	@Override
	public int delete(T persistentObject)  {

		logger.info("正在删除对象" + persistentObject.getClass().getName());

		int rows = this.getSqlMapClientTemplate().delete(SQL_DELETE + Util.getTName(persistentObject), persistentObject);

		// A count of 0 means no row matched; it is returned as is, not thrown.
		if (0 != rows)
			logger.info("删除成功！");
		
		return rows;
	}

	/**
	 * <b>Function: </b>Finds and returns a persistent object matching the given object. 
	 * If object doesn't exist in the DB, null will be returned. 
	 * 
	 * @param object Object carrying the key of the persistent object to search for.
	 * @return Method returns the object of type T or null, if there is no matching in the persistent storage.
	 */
	@Override
	@Transactional(readOnly = true)
	@SuppressWarnings("unchecked")
	public T getObjectById(T object)  {

		logger.info("正在获取对象" + object.getClass().getName());

		// The argument is only a carrier for the key; the returned object is a different instance,
		// or null when nothing matches.
		object = (T) (this.getSqlMapClientTemplate().queryForObject(SQL_Get + Util.getTName(object), object));

		if (null != object)
			logger.info("获取成功！");
		
		return object;
	}
	
	/**
	 * <b>Function: </b>获取对象列表
	 * @param object
	 * @return List<T>
	 */
	@Override
	@Transactional(readOnly = true)
	@SuppressWarnings("unchecked")
	public List<T> getObjects(T object) {

		logger.info("正在获取对象列表" + object.getClass().getName());

		List<T> list = this.getSqlMapClientTemplate().queryForList(SQL_SEARCH + Util.getTName(object), object);

		// The null check only guards the log line; the list is returned unchanged, even when null
		// or empty.
		if (null != list && list.size() > 0) {
			logger.info("获取对象列表成功！");
		}
		
		return list;

	}

	/**
	 * 获取persistentClass对应的全部对象；无法实例化时返回null
	 */
	public List<T> getAllObjects()  {
		
		// The new instance has default field values, so the "search" statement runs with an empty
		// criteria object.
		T t = null;
		try {
			// This needs an accessible no-arg constructor; instantiation failures are printed and
			// turned into a null return rather than thrown.
			t = persistentClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		if(t == null)
			return null;
		
		return getObjects(t);
	}
	

	/**
	 * 说明：与getObjects的区别，直接使用传入的语句名
	 * 
	 * @param strSql 
	 * @param object
	 * @return List<T>
	 */
	@Override
	@Transactional(readOnly = true)
	@SuppressWarnings("unchecked")
	public List<T> getAnyObjects(String strSql, Object object)  {

		// object must not be null, because its class name is read for logging before the query
		// runs.
		logger.info("正在获取对象列表" + object.getClass().getName());

		// strSql is used as the full statement name, with no prefix added.
		List<T> list = this.getSqlMapClientTemplate().queryForList(strSql, object);

		if (null != list && list.size() > 0) {
			logger.info("获取对象列表成功！");
		}
		
		return list;

	}
	
	@Override
	public int update(T transientObject) {

		logger.info("正在更新对象" + transientObject.getClass().getName());

		int rows = this.getSqlMapClientTemplate().update(SQL_UPDATE + Util.getTName(transientObject), transientObject);

		if (rows > 0) {
			logger.info("更新成功！");
		}
		
		return rows;

	}
	
}
