/*
 * Validation hook for this form that always returns a new, empty, mutable list, so no check errors
 * are ever reported.
 */
package com.mitetia.etp.gui.ws.newws.jcfzch;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;

import java.util.ArrayList;
import java.util.List;

public class WsjcfzchJyxx {

	private static final long serialVersionUID = 4534170766961537161L;

	public List<ErrorMessage> Jyxx(CellPanel cellPanel){
		return new ArrayList<ErrorMessage>();
	}
}
