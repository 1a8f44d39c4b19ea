/*
 * A JSplitPane that installs JCSplitPaneUI, giving it the image-button divider.
 */
package com.mitetia.grsds.ui.widget.splite;

import javax.swing.JSplitPane;

public class JCSplitePanel extends JSplitPane {

	private static final long serialVersionUID = 7990531054661806277L;

	public JCSplitePanel() {
		super();
		setUI(new JCSplitPaneUI());
	}

}
