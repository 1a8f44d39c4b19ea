// Stand-in for JACOB's com.jacob.com.Variant (the Java-COM bridge's VARIANT value): a plain holder of the
// value passed to a COM method or written back by it (by-reference out-values), for the emulated USB key
// behind com.jacob.activeX.ActiveXComponent.
package com.jacob.com;

public class Variant {
	private Object value;
	private final boolean byRef;

	public Variant(Object value) {
		this(value, false);
	}

	public Variant(Object value, boolean byRef) {
		this.value = value;
		this.byRef = byRef;
	}

	public int getInt() {
		return ((Number) value).intValue();
	}

	public String getString() {
		return value == null ? null : value.toString();
	}

	public int getIntRef() {
		return getInt();
	}

	public String getStringRef() {
		return getString();
	}

	/** Written by the COM object into a by-reference argument. */
	public void putIntRef(int v) {
		if (byRef) value = v;
	}

	public void putStringRef(String v) {
		if (byRef) value = v;
	}
}
