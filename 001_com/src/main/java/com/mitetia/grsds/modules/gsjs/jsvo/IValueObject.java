/*
 * Declares only a shared serialVersionUID constant and no methods.
 */
package com.mitetia.grsds.modules.gsjs.jsvo;

/**
 * 实体接口
 *
 */
public interface IValueObject{
	public static final long serialVersionUID = 9006091653985244620L;
}
