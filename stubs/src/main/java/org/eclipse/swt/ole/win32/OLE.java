/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.OLE (Windows only): the constants the callers and
 * this package use.
 */
package org.eclipse.swt.ole.win32;

public final class OLE {
	public static final int OLEIVERB_SHOW = -1;
	public static final int ERROR_CANNOT_CHANGE_VARIANT_TYPE = 1014;
	public static final short VT_EMPTY = 0;
	public static final short VT_I2 = 2;
	public static final short VT_I4 = 3;
	public static final short VT_R4 = 4;
	public static final short VT_R8 = 5;
	public static final short VT_BSTR = 8;
	public static final short VT_BOOL = 11;
	public static final short VT_I8 = 20;

	private OLE() {
	}
}
