package com.mitetia.etp.gui.setting;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.qyxx.EventHandler;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCStringField;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIUtil;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Setup frame for network settings: connection type, proxy server fields, a connection test, and
 * navigation buttons.
 */
public class CshSettingDialog extends JCFrame {
	private JCLabel cabz1;//显示是否连接
	private String wlsz1 = "宽带连接";
	private String wlsz2 = "3g网络";
	private String dlfqqszbzt = "true";
	private JCButton onexybBut;//下一步按钮
	private JCButton cslijiebut;//测试链接按钮
	private JCButton wlbhbut;//网络变化按钮
	
	private boolean yzwlbs;
	private boolean dlfwqbz;
	
	private boolean netConn = false;//网络是否连接
	
	//*************************网络配置界面*************************

	private JCTextField wlxxsm;//网络情况说明
	private JCStringField dlfwq_ip;//代理服务器ip
	private JCStringField dlfwq_dk;//代理服务器端口
	private JCStringField dlfwq_yhm;//代理服务器用户名
	private JCStringField dlfwq_mm;//代理服务器密码
	//证件类型
	
	private Vector<Object> zjlxData;
	private Vector<Object> zctypeData;
	private JMapComboBox dlfwqlx_cb;//代理服务器类型
	private Vector<Object> dlfwqszData;
	
	
	//_________________________初始化配置界面_________________________
	private EmptyComponent initgzPane() {
		initdlfwqtype();
		EmptyComponent wlxxComponent = new EmptyComponent();//网络说明
		EmptyComponent wlcsPanel = new EmptyComponent();//网络一
		EmptyComponent dl3gcsPanel = new EmptyComponent();//网络二
		EmptyComponent wlcsallPanel = new EmptyComponent();//网络设置
		
		// With a null layout, each child is shown only at the bounds set on it with setBounds.
		wlcsallPanel.setLayout(null);
		wlcsallPanel.add(wlxxComponent);
		wlcsallPanel.add(dl3gcsPanel);
		wlcsallPanel.add(wlcsPanel);
		wlxxComponent.setBounds(41,30,620,80);
		TitledBorder type = BorderFactory.createTitledBorder("网络检测情况说明");
		type.setTitleFont(UIUtil.getDefaultFont());
		wlxxComponent.setBorder(type);
		dl3gcsPanel.setBounds(41,114,620,180);
		TitledBorder tb = BorderFactory.createTitledBorder("网络设置");
		tb.setTitleFont(UIUtil.getDefaultFont());
		dl3gcsPanel.setBorder(tb);
		Dimension ztbq = new Dimension(120, 25);
		wlxxComponent.setLayout(new GridLayout(1, 0));
		JCLabel wlfirstRow = new JCLabel();
		wlfirstRow.setLayout(new LineLayout(0, 0, 10, 0));
		wlfirstRow.setBorder(new EmptyBorder(4, 4, 4, 4));//上下左右的边距
		JCLabel wlqk = new JCLabel("网络情况说明：");
		wlqk.setPreferredSize(ztbq);
		wlqk.setHorizontalAlignment(SwingConstants.RIGHT);
		wlfirstRow.add(wlqk);
		
		wlxxsm = new JCTextField();
		String wlxx = "";
		// The grid has four rows, but only three rows are added below, so one row stays empty.
		dl3gcsPanel.setLayout(new GridLayout(4, 0));
		
		JCLabel dlfwqtypeRow = new JCLabel();
		dlfwqtypeRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqtypeRow.setBorder(new EmptyBorder(4, 4, 4, 4));//上下左右的边距
		JCLabel dlfwqlx = new JCLabel("选择类型：");
		dlfwqlx.setPreferredSize(ztbq);
		dlfwqlx.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqtypeRow.add(dlfwqlx);
		
		dlfwqlx_cb = new JMapComboBox();
		dlfwqlx_cb.setPreferredSize(new Dimension(120, 25));
		dlfwqlx_cb.updateData(dlfwqszData);//初始化代理服务器类型
		dlfwqtypeRow.add(dlfwqlx_cb);
		wlbhbut = new JCButton("3G连接");
		wlbhbut.setVisible(false);
		wlbhbut.setPreferredSize(new Dimension(40, 20));
		dlfwqtypeRow.add(wlbhbut);
		wlbhbut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 3g网络连接
				netConnUtil();
			}
		});
		// This replaces the 40x20 preferred size set a few lines above.
		wlbhbut.setPreferredSize(new Dimension(80, 30));
		wlxxComponent.add(wlfirstRow);
		cabz1 = new JCLabel();//智能办税是否连接
		cabz1.setIcon(EtpUtil.getIcon("login/ca_uk.png"));
		cabz1.setEnabled(false);
		cabz1.setText("智能办税终端未连接");
		cabz1.setPreferredSize(new Dimension(300, 25));
		cabz1.setVisible(false);
		
		dlfwqtypeRow.add(cabz1);
		
		dl3gcsPanel.add(dlfwqtypeRow);
		JCLabel dlfwqtwoRow = new JCLabel();
		dlfwqtwoRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqtwoRow.setBorder(new EmptyBorder(4, 4, 4, 4));//上下左右的边距
		JCLabel dlfwqip = new JCLabel("代理服务器IP：");
		dlfwqip.setPreferredSize(ztbq);
		dlfwqip.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqtwoRow.add(dlfwqip);
		
		dlfwq_ip = new JCStringField();
		dlfwq_ip.setText("");

		dlfwq_ip.setPreferredSize(new Dimension(120, 22));
		dlfwqtwoRow.add(dlfwq_ip);

		JCLabel dlfwqdk = new JCLabel("代理服务器端口：");
		dlfwqdk.setPreferredSize(ztbq);
		dlfwqdk.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqtwoRow.add(dlfwqdk);
		
		dlfwq_dk = new JCStringField();
		dlfwq_dk.setText("");

		dlfwq_dk.setPreferredSize(new Dimension(120, 22));
		dlfwqtwoRow.add(dlfwq_dk);
		
		dl3gcsPanel.add(dlfwqtwoRow);
		
		JCLabel dlfwqthreeRow = new JCLabel();
		dlfwqthreeRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqthreeRow.setBorder(new EmptyBorder(4, 4, 4, 4));//上下左右的边距
		JCLabel dlfwqyhm = new JCLabel("代理服务器用户名：");
		dlfwqyhm.setPreferredSize(ztbq);
		dlfwqyhm.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqthreeRow.add(dlfwqyhm);
		
		dlfwq_yhm = new JCStringField();
		dlfwq_yhm.setText("");

		dlfwq_yhm.setPreferredSize(new Dimension(120, 22));
		dlfwqthreeRow.add(dlfwq_yhm);
		
		JCLabel dlfwqmm = new JCLabel("代理服务器密码：");
		dlfwqmm.setPreferredSize(ztbq);
		dlfwqmm.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqthreeRow.add(dlfwqmm);
		
		dlfwq_mm = new JCStringField();
		dlfwq_mm.setText("");

		dlfwq_mm.setPreferredSize(new Dimension(120, 22));
		dlfwqthreeRow.add(dlfwq_mm);
		
		dl3gcsPanel.add(dlfwqthreeRow);
		
		// The status text checks netConn first, then dlfwqbz, and only then xyhznyz(). The 3G
		// button and the terminal label stay visible only in the netConn case.
		if(netConn){
			wlbhbut.setVisible(true);
			cabz1.setVisible(true);
			if (xyhznyz()) {
				wlxx = "连接服务器成功，3G网络设置已经有效";
				wlbhbut.setText("3G断开");
			} else {
				wlxx = "连接服务器不成功，用户需要设置代理服务或3G网络";
				wlbhbut.setText("3G连接");
			}
		}else{
			if(dlfwqbz){
				wlxx = "连接服务器成功，代理服务器设置已经有效";
				wlbhbut.setVisible(false);
				cabz1.setVisible(false);
			}else{
				if (xyhznyz()) {
					wlxx = "连接服务器成功，代理服务器和3G网络不需要设置";
					wlbhbut.setVisible(false);
					cabz1.setVisible(false);
				} else {
					wlxx = "连接服务器不成功，用户需要设置代理服务或3G网络";
					wlbhbut.setVisible(false);
					cabz1.setVisible(false);
				}
			}
			
		}
		
		wlxxsm.setText(wlxx);
		wlxxsm.setPreferredSize(new Dimension(400, 50));
		wlxxsm.setEditable(false);
		wlfirstRow.add(wlxxsm);
		cslijiebut = new JCButton("测试连接");//测试连接
		cslijiebut.setPreferredSize(new Dimension(40, 20));
		wlfirstRow.add(cslijiebut);
		cslijiebut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 网络连接测试
				celijie();
			}
		});

		// This replaces the 40x20 preferred size set above.
		cslijiebut.setPreferredSize(new Dimension(80, 30));
		wlxxComponent.add(wlfirstRow);
		
		// When yzwlbs is set, later assignments win: the selection starts at wlsz1, moves to wlsz2
		// if netConn is set, and ends on dlfqqszbzt if dlfwqbz is set. Test connection is enabled
		// only in the last two cases.
		if(yzwlbs){
			dlfwqlx_cb.setSelectedValue(wlsz1);
			cslijiebut.setEnabled(false);
			if(netConn){
				dlfwqlx_cb.setSelectedValue(wlsz2);
				cslijiebut.setEnabled(true);
			}
			if(dlfwqbz){
				// dlfqqszbzt ("true") is used as the combo key for the proxy option, the same key
				// that is compared against getSelectedKey further down.
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				cslijiebut.setEnabled(true);
			}
		}else{
			dlfwqlx_cb.setSelectedValue(wlsz1);
			cslijiebut.setEnabled(true);
		}
		
		
	
		// With yzwlbs set, everything starts disabled. netConn re-enables only the type combo,
		// while dlfwqbz re-enables the combo and all four proxy fields.
		if(yzwlbs){
			dlfwqlx_cb.setEnabled(false);
			dlfwq_ip.setEnabled(false);
			dlfwq_dk.setEnabled(false);
			dlfwq_yhm.setEnabled(false);
			dlfwq_mm.setEnabled(false);
			if(netConn){
				dlfwqlx_cb.setEnabled(true);
			}
			if(dlfwqbz){
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
		}else{
			// Without yzwlbs the selection was just forced to wlsz1, so only the first branch
			// below matches here.
			String wllx = dlfwqlx_cb.getSelectedKey();
			dlfwqlx_cb.setEnabled(true);
			if(wllx.equals(wlsz1)){
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			}
			if(wllx.equals(wlsz2)){
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			}
			// Choosing the proxy type at this point also clears the four proxy fields.
			if(wllx.equals(dlfqqszbzt)){
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
				dlfwq_ip.setText("");
				dlfwq_dk.setText("");
				dlfwq_yhm.setText("");
				dlfwq_mm.setText("");
			}
		}
		
		JCButton sybBut = new JCButton("上一步");
		sybBut.setEnabled(false);
		sybBut.setPreferredSize(new Dimension(40, 20));
		wlcsallPanel.add(sybBut);
		sybBut.setBounds(120, 400, 69, 22);
		
		onexybBut = new JCButton("下一步");
		onexybBut.setPreferredSize(new Dimension(40, 20));
		wlcsallPanel.add(onexybBut);
		onexybBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnqyxxSearch_Click();
			}
		});
		onexybBut.setBounds(210, 400, 69, 22);
		//未完成测试
		if(!yzwlbs){
			onexybBut.setEnabled(false);
		}
		
		JCButton CancleBut = new JCButton("取消");
		CancleBut.setPreferredSize(new Dimension(40, 20));
		wlcsallPanel.add(CancleBut);
		
		// Cancel is handled by name through EventHandler, which is given "btncanel_Click".
		CancleBut.addActionListener(new EventHandler(this, "btncanel_Click"));
		CancleBut.setBounds(300, 400, 69, 22);
	
		//代理服务器类型选择下拉框的监听事件
		ItemListener itemListener = new ItemListener() {
			// Only SELECTED events are handled, so the DESELECTED event that comes with each
			// change is ignored and every switch is processed once.
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Object obj = e.getSource();
					if (obj == dlfwqlx_cb) {
						String wllx =dlfwqlx_cb.getSelectedKey();
						if(wllx.equals(wlsz1)){
							wlbhbut.setVisible(false);
							dlfwq_ip.setEnabled(false);
							dlfwq_dk.setEnabled(false);
							dlfwq_yhm.setEnabled(false);
							dlfwq_mm.setEnabled(false);
							cabz1.setVisible(false);
						}
						// Each time wlsz2 is selected, the 3G controls are shown and wltimestart()
						// is called again.
						if(wllx.equals(wlsz2)){
							wlbhbut.setVisible(true);
							dlfwq_ip.setEnabled(false);
							dlfwq_dk.setEnabled(false);
							dlfwq_yhm.setEnabled(false);
							dlfwq_mm.setEnabled(false);
							cabz1.setVisible(true);
							//启动定时器
							wltimestart();
						}
						if(wllx.equals(dlfqqszbzt)){
							wlbhbut.setVisible(false);
							dlfwq_ip.setEnabled(true);
							dlfwq_dk.setEnabled(true);
							dlfwq_yhm.setEnabled(true);
							dlfwq_mm.setEnabled(true);
							cabz1.setVisible(false);
						}
					}
				}
			}
		};
		
		JCButton jszcBut = new JCButton("技术支持");
		jszcBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(CshSettingDialog.this, 2);//启动技术支持
			}
		});
		jszcBut.setBounds(390, 400, 69, 22);
		wlcsallPanel.add(jszcBut);
		JCButton yjjc = new JCButton("一键修复");
		yjjc.setPreferredSize(new Dimension(100, 32));
		yjjc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(CshSettingDialog.this, 1);//一键修复
			}
		});
		yjjc.setBounds(490, 400, 69, 22);
		wlcsallPanel.add(yjjc);
		// The listener is attached only after the initial setSelectedValue calls above, so
		// building the dialog never runs it; in particular, the timer is not started just because
		// the 3g option is preselected.
		dlfwqlx_cb.addItemListener(itemListener);
		
		return wlcsallPanel;
	}
	
	//判断网络设置是否有效,返回错误信息,没有错误为空字符串
	private String yzwlcsxx(){
		String result = "";
		if(dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)){
			if("".equals(dlfwq_ip.getText().trim())){
				result = "代理服务器的IP不能为空!";
				return result;
			}
			if("".equals(dlfwq_dk.getText().trim())){
				result = "代理服务器的端口不能为空!";
				return result;
			}
		}
		return result;
	}
	//证件类型
	private void initzjlxdata(){
		zjlxData = new Vector<Object>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("", "请选择");
		zjlxData.add(map);
		HashMap<String, String> maphz = new HashMap<String, String>();
		maphz.put("1", "护照");
		zjlxData.add(maphz);
		HashMap<String, String> maptxz = new HashMap<String, String>();
		maptxz.put("2", "通行证");
		zjlxData.add(maptxz);
		HashMap<String, String> maphxz = new HashMap<String, String>();
		maphxz.put("3", "回乡证");
		zjlxData.add(maphxz);
		HashMap<String, String> maptbz = new HashMap<String, String>();
		maptbz.put("4", "台胞证");
		zjlxData.add(maptbz);
		HashMap<String, String> maplxz = new HashMap<String, String>();
		maplxz.put("5", "旅行证");
		zjlxData.add(maplxz);
		HashMap<String, String> mapsfz = new HashMap<String, String>();
		mapsfz.put("6", "身份证");
		zjlxData.add(mapsfz);
		HashMap<String, String> mapjgz = new HashMap<String, String>();
		mapjgz.put("7", "军官证");
		zjlxData.add(mapjgz);
		HashMap<String, String> mapxjz = new HashMap<String, String>();
		mapxjz.put("8", "学籍证");
		zjlxData.add(mapxjz);
		HashMap<String, String> mapqt = new HashMap<String, String>();
		mapqt.put("9", "其他");
		zjlxData.add(mapqt);
		HashMap<String, String> mapyjz = new HashMap<String, String>();
		mapyjz.put("A", "外国人永久居留证");
		zjlxData.add(mapyjz);
	}
	//注册类型
	private void initzctype(){
		// Two registration types, keyed "1" and "2", in the same one-map-per-option form as
		// zjlxData.
		zctypeData = new Vector<Object>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("1", "智能办税终端方式");
		zctypeData.add(map);
		HashMap<String, String> mappass = new HashMap<String, String>();
		mappass.put("2", "用户密码方式");
		zctypeData.add(mappass);
	}
}
