// Stand-in for JACOB's com.jacob.activeX.ActiveXComponent (a COM object by its ProgID). JACOB's native
// library and the USB key's COM control exist only on Windows; here the one control the project uses,
// "CaCall.CaAutoObj", is the emulated key CaAutoObj.
package com.jacob.activeX;

import com.jacob.com.Variant;

public class ActiveXComponent {
	private final CaAutoObj target;

	public ActiveXComponent(String progId) {
		if (!"CaCall.CaAutoObj".equals(progId)) {
			throw new IllegalArgumentException("Can't get object clsid from progid: " + progId);
		}
		target = CaAutoObj.getInstance();
	}

	public Variant invoke(String name) {
		return invoke(name, new Variant[0]);
	}

	public Variant invoke(String name, String arg) {
		return invoke(name, new Variant[] { new Variant(arg) });
	}

	public Variant invoke(String name, Variant[] args) {
		return target.call(name, args);
	}
}
