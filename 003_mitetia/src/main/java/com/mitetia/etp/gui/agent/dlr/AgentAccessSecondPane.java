/*
 * Collects the handling person's details, validates them and, after a hardware key check, signs
 * the voucher PDF into a second file before moving the frame to its third step. The buttons send
 * their commands to a DlrAccessMgr bound to the frame. tjYlpz validates through cheakDlrInfo,
 * copies the six fields into a JbrxxbVo, and then signs the file named by the first pane's getBdlj
 * into 2.pdf in the same folder. It then creates and registers the third pane if the frame lacks
 * one, switches the frame's cards to it, sets the flow step to 3 and loads the signed file there.
 */
package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.agent.vo.JbrxxbVo;
import com.mitetia.etp.gui.sb.sbPub.JMessageBox;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 
 *        <h2> 第二步经办人信息录入界面 </h2>
 *
 */
public class AgentAccessSecondPane extends JPanel{

	private static final long serialVersionUID = -421594301854771890L;
	// 中心面板
	private JPanel centerPane;
	// 按钮面板
	private JPanel butPane;
	private JCButton tjBut;
	private JCButton backBut;
	private JCButton gbBut;
	// 代理受理框
	private AccessAgentFrame accessAgentFrame;
	// 录入经办人姓名
	private JCTextField jbrmcField=new JCTextField();
	// 录入经办人身份证号码
	private JCTextField sfzhmField=new JCTextField();
	// 经办人联系方式
	private JCTextField lxfsField=new JCTextField();
	// 经办人联系地址
	private JCTextField lxdzField=new JCTextField();
	// 代理机构联系方式
	private JCTextField dljglxfsField=new JCTextField();
	// 资质证书号
	private JCTextField zzzshField=new JCTextField();
	// 代理事件管理器
	private DlrAccessMgr mgr;

	/**
	 * A new VO is built on each submission that passes validation, and it is kept even when the
	 * key check then fails; it is null before the first such submission.
	 */
	private JbrxxbVo jbrxxbVo;
	
	/**
	 * Target path of the signing step; it is assigned only when the key check succeeds.
	 */
	private String path_doubleSign;
	

	public AgentAccessSecondPane(AccessAgentFrame accessAgentFrame) {
		super();
		this.accessAgentFrame=accessAgentFrame;
		mgr = new DlrAccessMgr(accessAgentFrame);
		setBackground(Color.WHITE);		
		initUI();
	}
	
	/**
	 * <p> 初始化中心面板 </p>
	 * <p> 返回 ： void </p>
	 */
	private void initCenterPane() {
		JPanel northPanel = new JPanel();
		northPanel.setBackground(new Color(249, 249, 249));
		northPanel.setBorder(BorderFactory.createEtchedBorder());
		northPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		northPanel.setBackground(Color.WHITE);
		northPanel.setBorder(new EmptyBorder(15, 0, 5, 0));
		JCLabel t1 = new JCLabel("经办人信息录入");
		t1.setHorizontalAlignment(JLabel.LEFT);
		t1.setFont(UIUtil.getTitleFont(true));
		t1.setPreferredSize(new Dimension(120, 30));
		northPanel.add(t1);
		centerPane.add(northPanel, BorderLayout.NORTH);
		 
		JPanel outsidePanel = new JPanel();
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(500, 300));
		panel.setBorder(BorderFactory.createEtchedBorder());
		// Zero rows lets GridLayout add one row per component in a single column, so the six rows
		// share the 300-pixel height at about 50 pixels each.
		panel.setLayout(new GridLayout(0, 1));
		panel.setBackground(Color.WHITE);

		panel.add(crateJpanel("经办人姓名：", jbrmcField ,true));
		panel.add(crateJpanel("经办人身份证号码：", sfzhmField,true));
		panel.add(crateJpanel("联系方式：", lxfsField,true));
		panel.add(crateJpanel("联系地址：", lxdzField,true));
		panel.add(crateJpanel("代理机构联系方式：", dljglxfsField,true));
		// The certificate number is the only optional field, matching cheakDlrInfo, which checks
		// it only for length.
		panel.add(crateJpanel("经办人资质证书号：", zzzshField,false));
		 
		outsidePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
		outsidePanel.add(panel);
		outsidePanel.setBackground(Color.WHITE);
		centerPane.add(outsidePanel, BorderLayout.CENTER);
	}
	
	/**
	 * Builds one form row: a 120-pixel label, the field sized to 180 by 25, and a red asterisk
	 * after the field when isBx marks it as required. The field's preferred size is overwritten on
	 * each call.
	 */
	public JPanel crateJpanel(String text,JCTextField field,boolean isBx){
		JPanel row = new JPanel();
		row.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
		row.setBackground(Color.WHITE);
		JCLabel t2 = new JCLabel(text);
		t2.setHorizontalAlignment(JLabel.LEFT);
		t2.setFont(UIUtil.getDefaultFont());
		t2.setPreferredSize(new Dimension(120, 30));
		field.setPreferredSize(new Dimension(180, 25));
		row.add(t2);
		row.add(field);
		if(isBx){
			JCLabel t3 = new JCLabel("<html> <a style='color:red;font-weight:bold'> * </a> </html>");
			row.add(t3);
		}
		 
		return row;
	}

	/**
	 * <p> 初始化主界面 </p>
	 * <p> 返回 ： void </p>
	 */
	private void initUI(){
		setBackground(new Color(248, 248, 255));
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(5, 10, 5, 10));
		centerPane=new JPanel();
		centerPane.setBackground(new Color(248, 248, 255));
		centerPane.setLayout(new BorderLayout());
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		// 装载中心面板
		initCenterPane();
		// 装载按钮面板
		initButPane();
		add(centerPane,BorderLayout.CENTER);
		add(butPane,BorderLayout.SOUTH);
	}
	
	/**
	 * <p> 初始化按钮面板 </p>
	 * <p> 返回 ： void </p>
	 */	
	private void initButPane() {
		tjBut=new JCButton();
		backBut=new JCButton();
		gbBut=new JCButton();
		JCButton[] tempBut={tjBut,backBut,gbBut};
		String[] names={"提交","返回","关闭"};
		String[] images={"blue/069.png","blue/045.png","blue/067.png"};
		for(int i=0;i<tempBut.length;i++){
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			butPane.add(tempBut[i],"Middle");
		}
		initButAction();
	}

	
	private void initButAction() {
		backBut.setActionCommand("SL_BUT_SECOND_BACK");
		backBut.addActionListener(mgr);
		tjBut.setActionCommand("SL_BUT_SECOND_TJ");
		tjBut.addActionListener(mgr);
		// The close button reuses the first pane's close command, so the manager receives the same
		// command from the Close button of either pane.
		gbBut.setActionCommand("SL_BUT_FIRST_GB");
		gbBut.addActionListener(mgr);
	}
	
	/**
	 * <p> 提交录入经办人提交 </p>
	 * <p> 返回 ： void </p>
	 */
	public void tjYlpz() {
		// Stops at the first validation message, so no VO is built and nothing is signed.
		String errorMes=cheakDlrInfo();
		if(StringUtils.isNotBlank(errorMes)) {
			JMessageBox messageBox = JMessageBox.createWarningMessageBox(accessAgentFrame, "提示", errorMes);
			messageBox.open();
			return;
		}
		jbrxxbVo=new JbrxxbVo();
		jbrxxbVo.setDljglxfs(dljglxfsField.getText());
		jbrxxbVo.setJbrmc(jbrmcField.getText());
		jbrxxbVo.setJbrzzzsh(zzzshField.getText());
		jbrxxbVo.setLxfs(lxfsField.getText());
		jbrxxbVo.setSfzhm(sfzhmField.getText());
		jbrxxbVo.setLxdz(lxdzField.getText());
		// Signing goes ahead only when this key check returns true; otherwise only a warning is
		// shown, and the VO built above stays in place.
		boolean flag=NetCApkiHelper.testUKeyStatusFunction();
		if(flag){
			// The signed copy goes next to 1.pdf in the same per-transaction folder, so
			// transaction number 123 gives DATA_DIR/dlpz/123/2.pdf.
			path_doubleSign=EtpConst.DATA_DIR+EtpConst.FILE_SEP+"dlpz"+EtpConst.FILE_SEP+accessAgentFrame.getDljybVo().getJylsh()+EtpConst.FILE_SEP+"2.pdf";
			// The source is the first pane's voucher path, which is null when its download failed.
			PdfXfaFormAccess pdfAccess=new PdfXfaFormAccess(accessAgentFrame.getFirstPane().getBdlj(), path_doubleSign);
			pdfAccess.PdfXfaCreateSignatureToDoubleSignStep2("SignatureField2[0]", "由代理人签署");
			accessAgentFrame.getCardLayout();
			// The third pane is created and added under the THIRD card name only when the frame
			// holds none yet, so repeated submissions reuse the same pane.
			if(accessAgentFrame.getThirdPane()==null){
				AgentAccessThirdPane thirdPane=new AgentAccessThirdPane(accessAgentFrame);
				accessAgentFrame.setThirdPane(thirdPane);
				accessAgentFrame.getCenterPane().add(thirdPane, AccessAgentFrame.THIRD);
			}
			accessAgentFrame.getCardLayout().show(accessAgentFrame.getCenterPane(), AccessAgentFrame.THIRD);
			accessAgentFrame.getFlowpane().setFlowStep(3);
			accessAgentFrame.getThirdPane().getPdfPane().setPdfFile(path_doubleSign);
		}else {
			JCMessageBox.createWarningMessageBox(accessAgentFrame, "错误","凭证文件签章失败，请确认已插入CA！").open();
		}
	}
	
	/**
	 * <p> 校验录入经办人信息是否规范 </p>
	 * <p> 返回 ： String </p>
	 */
	private String cheakDlrInfo() {
		// Checks run in a fixed order and return the first failure's message, so a form with
		// several problems reports only the earliest one; null means every check passed.
		String jbrmc=jbrmcField.getText();
		// Empty or whitespace-only input counts as blank and gets the fill-in message instead of a
		// length check.
		if(StringUtils.isNotBlank(jbrmc)) {
			// Lengths are counted in bytes of the platform default charset, not in characters.
			// With UTF-8 each Chinese character takes 3 bytes, so a 34-character name gives 102
			// bytes and is rejected, while 33 characters give 99 and pass. Because the test is >=,
			// the real maximum is one less than the number shown.
			if(jbrmc.getBytes().length>=100) {
				return "经办人姓名过长";
			}
		}else {
			return "请填写经办人姓名";
		}
		String sfzhm=sfzhmField.getText().trim();
		if(StringUtils.isNotBlank(sfzhm)) {
			// Accepts exactly 15 digits, or 17 digits followed by a digit, x or X. matches()
			// requires the whole trimmed text to fit, so seventeen digits followed by X pass and a
			// 16-digit number fails.
			Pattern pattern=Pattern.compile("(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)");
			Matcher m=pattern.matcher(sfzhm.trim());
			if(!m.matches()){
				return "请输入15位或者18位正确的居民身份证!";		
			}
		}else {
			return "请填写经办人身份证号码";
		}
		
		String lxdz=lxdzField.getText();
		if(StringUtils.isNotBlank(lxdz)) {
			if(lxdz.getBytes().length>=200) {
				return "经办人联系地址过长";
			}
		}else {
			return "请填写经办人联系地址";
		}
		String lxfs=lxfsField.getText();
		if(StringUtils.isNotBlank(lxfs)) {
			// With the 20-byte limit a contact value may hold at most 19 bytes, so an 11-digit
			// phone number passes.
			if(lxfs.getBytes().length>=20) {
				return "经办人联系方式过长";
			}
		}else {
			return "请填写经办人联系方式";
		}
		String jglxfs=dljglxfsField.getText();
		if(StringUtils.isNotBlank(jglxfs)) {
			if(jglxfs.getBytes().length>=20) {
				return "代理机构联系方式过长";
			}
		}else {
			return "请填写代理机构联系方式";
		}
		String zzzs=zzzshField.getText();
		// The certificate number may stay blank; only a non-blank value is checked for length.
		if(StringUtils.isNotBlank(zzzs)) {
			if(zzzs.getBytes().length>=50) {
				return "经办人资质证书号过长";
			}
		}
		return null;
	}

	public String getPath_doubleSign() {
		return path_doubleSign;
	}

	
	public void setPath_doubleSign(String path_doubleSign) {
		this.path_doubleSign = path_doubleSign;
	}

	
	public JbrxxbVo getJbrxxbVo() {
		return jbrxxbVo;
	}

	
	public void setJbrxxbVo(JbrxxbVo jbrxxbVo) {
		this.jbrxxbVo = jbrxxbVo;
	}
	
}
