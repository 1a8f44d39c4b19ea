package com.mitetia.grsds.ui.xsgzrsdsb;

import com.mitetia.grsds.ui.sbxx.SbQzxxDialog;

/**
 * 限售股转让所得：创建申报前选择所得期间及申报类型，其后的申报录入与扣缴明细申报相同
 */
public class XsgzrsdQzxxDialog extends SbQzxxDialog {

	private static final long serialVersionUID = -6042127733184960911L;

	public XsgzrsdQzxxDialog() {
		super();
		// Only the title differs from SbQzxxDialog.
		setTitle("限售股转让所得申报条件设置");
	}
}
