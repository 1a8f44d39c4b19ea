/*
 * Declares a public class that has no fields or methods.
 */
package com.mitetia.etp.gui.ws.newws.sfjtksq;

public class WsSfjtksqHandlePdf {


}
