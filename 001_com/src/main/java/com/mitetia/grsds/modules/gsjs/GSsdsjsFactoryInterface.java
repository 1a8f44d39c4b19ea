/*
 * Builds the calculation handler for one record from its foreign-national flag, item codes,
 * bearing method and state.
 */
package com.mitetia.grsds.modules.gsjs;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;

public interface GSsdsjsFactoryInterface {
	GSsdsjsInterface createJsHandler(boolean bgry,String zspmdm,String sdxmdm,String sdxmzmdm,String fdfsdm, String state) throws TaxBaseBizException;
}
