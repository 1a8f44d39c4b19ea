/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.Variant (Windows OLE VARIANT): holds a Java value
 * of one type and converts it on read the way OLE's VariantChangeType does (a number reads as
 * text without trailing zeros, text reads as a number when it parses, else the read fails).
 */
package org.eclipse.swt.ole.win32;

import java.math.BigDecimal;
import java.math.MathContext;

import org.eclipse.swt.SWTException;

public final class Variant {
	private final short type;
	private final Object value;

	public Variant() {
		this(OLE.VT_EMPTY, null);
	}

	public Variant(int val) {
		this(OLE.VT_I4, Integer.valueOf(val));
	}

	public Variant(short val) {
		this(OLE.VT_I2, Short.valueOf(val));
	}

	public Variant(long val) {
		this(OLE.VT_I8, Long.valueOf(val));
	}

	public Variant(float val) {
		this(OLE.VT_R4, Float.valueOf(val));
	}

	public Variant(double val) {
		this(OLE.VT_R8, Double.valueOf(val));
	}

	public Variant(boolean val) {
		this(OLE.VT_BOOL, Boolean.valueOf(val));
	}

	public Variant(String string) {
		this(OLE.VT_BSTR, string == null ? "" : string);
	}

	private Variant(short type, Object value) {
		this.type = type;
		this.value = value;
	}

	public short getType() {
		return type;
	}

	public String getString() {
		if (value == null) return "";
		if (value instanceof String) return (String) value;
		if (value instanceof Boolean) return ((Boolean) value).booleanValue() ? "-1" : "0";
		if (value instanceof Double || value instanceof Float) return format(((Number) value).doubleValue());
		return value.toString();
	}

	public double getDouble() {
		if (value == null) return 0;
		if (value instanceof Number) return ((Number) value).doubleValue();
		if (value instanceof Boolean) return ((Boolean) value).booleanValue() ? -1 : 0;
		try {
			return Double.parseDouble(((String) value).trim());
		} catch (NumberFormatException e) {
			throw new SWTException(OLE.ERROR_CANNOT_CHANGE_VARIANT_TYPE, "Cannot change Variant type: " + value);
		}
	}

	public long getLong() {
		if (value instanceof Long || value instanceof Integer || value instanceof Short) return ((Number) value).longValue();
		return (long) Math.rint(getDouble());
	}

	public int getInt() {
		return (int) getLong();
	}

	public boolean getBoolean() {
		if (value instanceof Boolean) return ((Boolean) value).booleanValue();
		if (value instanceof String && ("true".equalsIgnoreCase((String) value) || "false".equalsIgnoreCase((String) value)))
			return "true".equalsIgnoreCase((String) value);
		return getDouble() != 0;
	}

	/**
	 * Empty in this stub, which holds no native resources; SWT's dispose releases a held IDispatch
	 * or IUnknown.
	 */
	public void dispose() {
	}

	public String toString() {
		return "Variant {" + getString() + "}";
	}

	/** A double as OLE shows it in text: at most 15 significant digits, no trailing zeros. */
	static String format(double d) {
		if (Double.isNaN(d) || Double.isInfinite(d)) return String.valueOf(d);
		return new BigDecimal(d).round(new MathContext(15)).stripTrailingZeros().toPlainString();
	}
}
