package com.mitetia.grsds.modules.gsjs.jsvo;

import java.io.Serializable;

/**
 * 实体基类
 */
public abstract class BaseValueObject implements IValueObject, Serializable {
}
