/*
 * Shows one record's error reason plus a guidance text chosen by its processing flag. The text
 * sits in a read-only, word-wrapped area above a close button. The constructor sets size and
 * position, builds the content through initUI, and then shows the dialog. Because the dialog is
 * document-modal, showing it blocks until it is disposed.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.db.model.GsCxkMxclqk;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;

import craky.componentc.JCDialog;
import craky.componentc.JCScrollText;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 查看明细错误原因dialog
 */
public class MxclqkDialog extends JCDialog implements ActionListener {
 
	private static final long serialVersionUID = 2439420543645109902L;
	private EmptyComponent centerPane;
	private JCScrollText sp;
	/**
	 * The record must be non-null, because initcenterpanel dereferences it without a check.
	 */
	private GsCxkMxclqk jl;
	private JMButton qx;
	private TjcxFrame dialog;

	public MxclqkDialog(TjcxFrame dialog, GsCxkMxclqk jl) {
		super(dialog,"明细错误原因",Dialog.ModalityType.DOCUMENT_MODAL);
		this.setResizable(false);
		this.jl = jl;
		this.dialog = dialog;
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setSize(new Dimension(600, 500));
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setLayout(new BorderLayout());
		// Centering uses the size set above, so setSize must come before this call.
		this.setLocationRelativeTo(this.getOwner());
		initUI();
		// For a modal dialog this call blocks, so a caller doing "new MxclqkDialog(...)" regains
		// control only after the dialog closes.
		this.setVisible(true);
	}
	
	private void initUI(){
		centerPane = new EmptyComponent();
		centerPane.setPreferredSize(new Dimension(600,500));
		centerPane.setLayout(new BorderLayout());
		//添加错误原因文本区域
		initcenterpanel();
		//添加关闭按钮到centerPane中
		initButton();
		//此时内容有两个区域一个内容区域一个按钮区域。将centerpanel加入到内容中。
		this.add(centerPane,BorderLayout.CENTER);
	}
	
	/**
	 * 按处理标志显示错误原因和操作指引
	 */
	private void initcenterpanel(){
		sp = new JCScrollText();
		sp.setEditable(false);
		// The flag is compared without trimming. A blank flag, or any value other than "0" to "4",
		// leaves the text area empty. Flag "1" shows a success line only when the trimmed reason
		// is blank; otherwise it shows the reason followed by the correction guidance.
		if(StringUtils.isNotBlank(jl.getJghclbz())){
			if(jl.getJghclbz().equals("0")){
				sp.getEditor().setText(jl.getCwxxyy()+ "\n\n\n明细处理中，请稍候重新查询。");
			}
			if(jl.getJghclbz().equals("1")){
				if(StringUtils.isBlank(StringUtils.trimToEmpty(jl.getCwxxyy()))){
					sp.getEditor().setText(StringUtils.trimToEmpty(jl.getCwxxyy())+"\n\n\n明细处理成功。");
				}else if(StringUtils.isNotBlank(StringUtils.trimToEmpty(jl.getCwxxyy()))){
					sp.getEditor().setText(StringUtils.trimToEmpty(jl.getCwxxyy())+
							"\n\n\n操作指引：明细处理失败，请修改确认后进行    【更正申报】。");
				}
			}
			// For flags "2", "3" and "4", a blank reason is replaced by a fixed guidance text. A
			// non-blank reason is shown trimmed and followed by the same guidance as a failed "1".
			if(jl.getJghclbz().equals("2") || jl.getJghclbz().equals("3") || jl.getJghclbz().equals("4")){
				if(StringUtils.isBlank(StringUtils.trimToEmpty(jl.getCwxxyy()))){
					sp.getEditor().setText("操作指引：\n\n本次申报明细处理失败，请重新修改申报数据后进行    【更正申报】。");
				}else{
					sp.getEditor().setText(StringUtils.trimToEmpty(jl.getCwxxyy())+
							"\n\n\n操作指引：明细处理失败，请修改确认后进行    【更正申报】。");
				}
			}
		}
		 
		sp.getEditor().setLineWrap(true);
		sp.getEditor().setWrapStyleWord(true);
		centerPane.add(sp,BorderLayout.CENTER);
	}
	
	private void initButton() {
		EmptyComponent label = new EmptyComponent();
		label.setLayout(new FlowLayout());
		// In the SOUTH slot, BorderLayout uses only the preferred height and stretches the width,
		// so the -1 width has no effect.
		label.setPreferredSize(new Dimension(-1,25));
		qx = new JMButton("关闭");
		qx.setPreferredSize(new Dimension(60, 20));
		qx.addActionListener(this);
		qx.setActionCommand("ETP_GS_CANCEL");
		qx.setVisible(true);
		label.add(qx);
		centerPane.add(label,BorderLayout.SOUTH);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("ETP_GS_CANCEL")) {
			// Closing through the window frame has the same effect, because the default close
			// operation is DISPOSE_ON_CLOSE.
			dispose();
		}
	}
 
}
