/*
 * Builds a welcome panel drawn over a scaled background at 40% opacity, with its children stacked
 * in a vertical LineLayout. setCshModel shows a guide image that has four absolutely placed
 * command buttons plus the ljty button; ljty stays disabled until the tbsj sync succeeds.
 * setGxModel reads ETPWhatsnew.txt as GBK, shows it in a scroll pane and then deletes the file.
 * Every button routes through actionPerformed by its action command. The ljty field and count are
 * the state shared between the builders and the handler.
 */
package com.mitetia.etp.gui.update;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.SjtbRunner;
import com.mitetia.etp.gui.yhgl.AddYhDialog;
import com.mitetia.etp.gui.yhgl.YhglFrame;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class Slider extends JImagePane implements ActionListener {
	private static final long serialVersionUID = -1862133004939703953L;
	private static final Logger logger = Logger.getLogger(Slider.class);
	/**
	 * Lines of the what's-new file joined with no separators, so any line breaks must come from
	 * HTML inside the file.
	 */
	private String content;// 更新内容
	/**
	 * Created by btn(); each call of btn() replaces it, so the field points to the most recently
	 * added button.
	 */
	private JCButton ljty;
	/**
	 * Counts tbsj presses: the first press only shows the load view, and later presses restart
	 * SjtbRunner first.
	 */
	private int count = 1;
	public Slider() {
		this.setImage(EtpUtil.getImage("login/tyst/etp_tyst_bg.jpg"));
		this.setMode("Scaled");
		this.setAlpha(0.4f);
		this.setLayout(new LineLayout(20, 10, 10, 30, 0, 0, 0, LineLayout.VERTICAL));
	}

	/**
	 * The label uses a null layout so each 69x23 button sits at an absolute point. The actions and
	 * ps arrays are paired by index and must stay in step.
	 */
	public void setCshModel() {
		JCLabel lb = new JCLabel();
		lb.setLayout(null);
		lb.setHorizontalAlignment(JCLabel.CENTER);
		lb.setIcon(EtpUtil.getIcon("slider/main_1.png"));
		String[] actions = { "tbsj", "cjwt", "zzh", "dyh" };
		Point[] ps = { new Point(59, 101), new Point(128, 133), new Point(20, 244), new Point(354, 268) };
		for (int i = 0; i < actions.length; i++) {
			JCButton btn = new JCButton("点击此处");
			btn.setFont(UIUtil.getTitleFont(true));
			btn.setForeground(Color.BLUE);
			btn.setImage(null);
			btn.setCursor(new Cursor(Cursor.HAND_CURSOR));
			btn.setLocation(ps[i]);
			btn.addActionListener(this);
			btn.setActionCommand(actions[i]);
			btn.setSize(69, 23);
			lb.add(btn);
		}
		this.add(lb, "Start");
		btn();
		ljty.setEnabled(false);
	}

	/**
	 * On any read error the exception is logged and content stays empty, but the panel is still
	 * built. The file is deleted afterwards, so a later call finds nothing and shows empty text.
	 */
	public void setGxModel() {
		StringBuilder sb = new StringBuilder();
		String gxwj = EtpConst.USER_DIR + "/" + "ETPWhatsnew.txt";
		File file = new File(gxwj);
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		String valueString = null;
		try {
			is = new FileInputStream(file);
			isr = new InputStreamReader(is, "GBK");
			br = new BufferedReader(isr);
			while ((valueString = br.readLine()) != null) {
				sb.append(valueString);
			}
			if (br != null)
				br.close();
			if (isr != null)
				isr.close();
			if (is != null)
				is.close();
		} catch (Exception e) {
			logger.info("欢迎界面：" + e);
		}
		content = sb.toString();
		gxtxt();
		
		 btn();
		 file.delete();
	}

	private void gxtxt() {
		JCLabel img = new JCLabel();
		img.setIcon(EtpUtil.getIcon("slider/gxtitle.png"));
		JCLabel lb = new JCLabel();
		// Wrapping in html lets the label render markup and wrap long text inside the 750x300
		// scroll pane.
		lb.setText("<html>" + content + "</html>");
		lb.setHorizontalTextPosition(JCLabel.CENTER);
		lb.setVerticalTextPosition(JCLabel.BOTTOM);
		lb.setVerticalAlignment(SwingConstants.TOP);
		lb.setIconTextGap(35);
		lb.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
		JScrollPane jsp = new JScrollPane(lb);
		jsp.setPreferredSize(new Dimension(750, 300));
		jsp.setBorder(null);
		jsp.setBackground(new Color(226, 236, 236));
		this.add(img, "Start");
		this.add(jsp, "Start");
	}

	/**
	 * Shared by both models; the wrapper is added with "StartFill" after the content.
	 */
	private void btn() {
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		ljty = createbtn("立即体验");
		ljty.setPreferredSize(new Dimension(135, 40));
		ljty.setActionCommand("ljty");
		ljty.addActionListener(this);
		ec.add(ljty);
		this.add(ec, "StartFill");
	}

	private JCButton createbtn(String name) {
		JCButton btn = new JCButton(name);
		btn.setForeground(Color.WHITE);
		btn.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 16));
		btn.setImage(EtpUtil.getImage("slider/btn_enter.png"));
		// The focus image is the plain image, so only rollover and press change the look.
		btn.setFocusImage(btn.getImage());
		btn.setRolloverImage(EtpUtil.getImage("slider/btn_enter_over.png"));
		btn.setPressedImage(EtpUtil.getImage("slider/btn_enter_click.png"));
		return btn;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd =  e.getActionCommand();
		if ("tbsj".equals(cmd)) {
			if(count == 1){
				SjtbRunner.setLoadVisible();
			}else{
				SjtbRunner.getInstance().start(false);
				SjtbRunner.setLoadVisible();
			}
			count++;
			// Success needs isjcsjtb true and both issbzttb and iswsqxtb equal to 1. It then
			// disables the pressed tbsj button and enables ljty, so sync cannot be rerun after it
			// succeeds.
			if(SjtbRunner.isjcsjtb && SjtbRunner.issbzttb == 1 && SjtbRunner.iswsqxtb == 1){  
				JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "同步成功", "数据同步成功，请点击【立即体验】进入系统。").open();
				((JCButton)e.getSource()).setEnabled(false);
				ljty.setEnabled(true);
			}else{
				JCMessageBox.createWarningMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "数据同步异常请重试。如果多次重试后仍无法解决，请联系客服人员。", 1).open();
			}
		} else if ("cjwt".equals(cmd)) {
			try {
				// Opens a fixed web page; failures are only printed.
				EtpUtil.openWebSite("http://www.portal.example/portal/site/site/portal/tyst/category.portal?categoryId=G7CKQ6AFLVTK4OFICPV4QP2S19PIJGGK");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else if ("zzh".equals(cmd)) {
			zzhbu();
		} else if ("dyh".equals(cmd)) {
			addzzh();
		} else if("ljty".equals(cmd)) {
			// While isWelcome is 1, firstinitGNMK(true) runs unless checkVersionByGnbm("DL")
			// returns 1. isWelcome is then set to -1 and initFirstEtpPane replaces the welcome
			// view.
			if(EtpApp.etpApp.isWelcome == 1){
				if(SpringBeanManager.sjtbService.checkVersionByGnbm("DL") != 1){
					EtpApp.etpApp.getMainFrame().firstinitGNMK(true);
				}
			}
			EtpApp.etpApp.isWelcome = -1;
			EtpApp.etpApp.getMainFrame().initFirstEtpPane();
		}
		
	}

	/**
	 * Allowed only when both get_Zzhbs and get_CAUser give "1"; a CAUser of "0" gets one message
	 * and every other case gets the other. From all users, the last one whose Zzhbs is "1" wins.
	 * If none match, zzhyhxx stays a new empty VO and its empty fields are copied.
	 */
	private void zzhbu(){
		if(StringUtil.toStr(CurrentUser.get_Zzhbs()).equals("1") && StringUtil.toStr(CurrentUser.get_CAUser()).equals("1")){
				List<YhglYhxxInfoVO> yhxxs = SpringBeanManager.yhglService.queryYhglYhxx(null);
				YhglYhxxInfoVO zzhyhxx = new YhglYhxxInfoVO();
				if(yhxxs.size()>0){
					for(int i =0;i<yhxxs.size();i++){
						YhglYhxxInfoVO yhxxall = yhxxs.get(i);
						if(yhxxall.getZzhbs().equals("1")){
							zzhyhxx = yhxxall;
						}
					}
					
				}
				YhglFrame yhgl = new YhglFrame(EtpApp.etpApp,false);
				YhglYhxxInfoVO yhxxvo = new YhglYhxxInfoVO( );
				// The identity fields come from CurrentUser and the rest from the stored record;
				// the dialog opens in "修改" mode.
				yhxxvo.setYhbh(CurrentUser.get_Yhbh());
				yhxxvo.setEmail(zzhyhxx.getEmail());
				yhxxvo.setNsrmc(CurrentUser.get_Nsrmc());
				yhxxvo.setDsdjxh(CurrentUser.get_Djxh());
				yhxxvo.setYhmm(zzhyhxx.getYhmm());
				yhxxvo.setXm(zzhyhxx.getXm());
				yhxxvo.setZzhbs(CurrentUser.get_Zzhbs());
				yhxxvo.setRylx(zzhyhxx.getRylx());
				yhxxvo.setRylxmc(zzhyhxx.getRylxmc());
				yhxxvo.setZjlx(zzhyhxx.getZjlx());
				yhxxvo.setZjlxmc(zzhyhxx.getZjlxmc());
				yhxxvo.setZjhm(zzhyhxx.getZjhm());
				yhxxvo.setTel(zzhyhxx.getTel());
				yhxxvo.setGddh(zzhyhxx.getGddh());
				yhxxvo.setYb(zzhyhxx.getYb());
				yhxxvo.setDz(zzhyhxx.getDz());
				yhgl.setAddYhDialog(new AddYhDialog(yhgl, "修改", yhxxvo));
				yhgl.getAddYhDialog().setVisible(true);
		}else if(StringUtil.toStr(CurrentUser.get_CAUser()).equals("0")){
			JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提示", "对不起你不是智能办税终端方式登录没权限补全主账户信息!").open();
		}else{
			JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提示", "对不起你不是管理员没权限补全主账户信息!").open();
		}
	}
	
	/**
	 * Uses the same gate as zzhbu. It opens a "保存" dialog prefilled only with the current Nsrmc
	 * and Djxh and with Zzhbs forced to "0".
	 */
	private void addzzh() {
		if(StringUtil.toStr(CurrentUser.get_Zzhbs()).equals("1") && StringUtil.toStr(CurrentUser.get_CAUser()).equals("1")){
			YhglFrame yhgl = new YhglFrame(EtpApp.etpApp,false);
			YhglYhxxInfoVO yhxxvo = new YhglYhxxInfoVO();
			yhxxvo.setNsrmc(CurrentUser.get_Nsrmc());
			yhxxvo.setDsdjxh(CurrentUser.get_Djxh());
			yhxxvo.setZzhbs("0");
			yhgl.setAddYhDialog(new AddYhDialog(yhgl, "保存", yhxxvo));
			yhgl.getAddYhDialog().setVisible(true);
		}else if(StringUtil.toStr(CurrentUser.get_CAUser()).equals("0")){
			JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提示", "对不起你不是智能办税终端方式登录没权限新增子账户信息!").open();
		}else{
			JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提示", "对不起你不是管理员没权限新增子账户信息!").open();
		}
	
	}
}
