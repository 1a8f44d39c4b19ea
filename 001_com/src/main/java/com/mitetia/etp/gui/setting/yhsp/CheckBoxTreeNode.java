package com.mitetia.etp.gui.setting.yhsp;

import com.mitetia.etp.gui.dbtx.xxdy.XxdyVo;

/**
 * 权限树的勾选节点，显示为“名称(编码)”；勾选、半选及带动上下级节点同信息订阅树的节点
 */
public class CheckBoxTreeNode extends com.mitetia.etp.gui.dbtx.xxdy.CheckBoxTreeNode {

	private static final long serialVersionUID = 4870318960253207619L;

	public CheckBoxTreeNode(String name) {
		super(createVo(name));
	}

	private static XxdyVo createVo(String name) {
		// Only xmmc is set; the other fields of the vo keep their defaults.
		XxdyVo vo = new XxdyVo();
		vo.setXmmc(name);
		return vo;
	}
}
