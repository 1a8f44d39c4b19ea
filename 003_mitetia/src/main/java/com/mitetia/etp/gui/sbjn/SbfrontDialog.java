/*
 * Shows a modal entry dialog for one filing matter, where the user picks a tax office and a tax
 * period before entering the filing. The public type field selects one of five modes, and each
 * mode's set…Model method builds its own layout before filling it. In the office modes, updateSwjg
 * sorts the matter's office into region radios. Selecting a radio loads the office combo, and
 * itemStateChanged, flushData and changeSsqBySwjg then rebuild the period rows. The
 * financial-report mode fetches its period in the background through getBssq and steps through
 * filing records held in CurrentUser. Period rows are tracked in vec and reuse the header's
 * GridBagLayout and constraints, and each row's radio carries the SbztVO that getSelectVo returns
 * to SbfrontMgr.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizcall.sbzfandbsb.SbzfAndBsb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.BsssqUtil;
import com.mitetia.etax.common.DateToolkit;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

/**
 * Listens to its own region radios and office combo, and acts only on SELECTED events.
 */
public class SbfrontDialog extends JCDialog  implements ItemListener{
	
	/*
	 * 申报入口对话框类，type标示对话框类型：
	 * 0.普通申报入口
	 * 1.外来经营
	 * 2.财务报表
	 * 3.年报
	 * 4.手工选择所属期起止
	 */

	private static final long serialVersionUID = 7500017104373281832L;
	
	/**
	 * Holds the most recently constructed dialog, because every constructor call overwrites it.
	 */
	public static SbfrontDialog sbfront;
	
	private SbfrontMgr frontmgr;		//事件处理管理器
	private JMapComboBox swjg;
	private SbjnPane pane;
	/**
	 * The matter being filed. updateSwjg, getBssq, setCwbbdata and the financial-report arrow
	 * handlers overwrite its period dates and codes in place.
	 */
	private SbztVO vo;
	private JMapComboBox bblxSelect;  //财务报表申报填选哪个报表
	
	/**
	 * Holds the period table built by initSsq, initCwbbssq or initNbssq, with period rows added
	 * below its header.
	 */
	private EmptyComponent tec;
	/**
	 * Lists the rows currently in tec, so the next refresh removes exactly those rows and keeps
	 * the header.
	 */
	private Vector<JComponent> vec;
	/**
	 * Created together with the header and reused by every row so the columns line up.
	 * GridBagLayout copies the constraints on each registration, so later edits to c affect only
	 * components registered afterwards.
	 */
	private GridBagLayout gridbag;
	private GridBagConstraints c;
	/**
	 * Groups the current period radios. It is replaced on every row rebuild and read by
	 * getSelectVo.
	 */
	private ButtonGroup bg;
	/**
	 * Groups the local, provincial and cross-region radios, so only one region is active at a
	 * time.
	 */
	private ButtonGroup kqbg;
	private JCRadioButton bqrb;
	private JCRadioButton szsrb;
	private JCRadioButton kqrb;
	private JCRadioButton ybqy;
	private JCRadioButton jrqy;
	private JCRadioButton sydw;
	
	private JMButton sxbtn;
	private JMButton sbbtn;
	private JCLabel sxlb;
	
	/*
	 * 按管理机关存放的各纳税期限所属期
	 */
	private Map<String, SbztVO> sqybmap;	//月报
	private Map<String, SbztVO> sqjbmap;	//季报
	private Map<String, SbztVO> sqbnbmap;	//半年报
	private Map<String, SbztVO> sqnbmap;	//年报
	
	private Map<String, SbztVO> dqybmap;	//当前期限月报
	private Map<String, SbztVO> dqjbmap;	//当前期限季报
	private Map<String, SbztVO> dqbnbmap;	//当前期限半年报
	private Map<String, SbztVO> dqnbmap;	//当前期限年报
	
	/**
	 * Serves both as the office combo's action command and as the client-property key under which
	 * radios store their office list or period VO.
	 */
	private final String SWJGXZ = "SB_SWJG";
	private final String KQJGXZ = "KQSWJGXZ";
	private final String QYLXXZ = "QYLXXZ";
	
	public int type;//该申报查询类型
	
	// 税款所属期起止
	private JCCalendarComboBox ssqq;
	/**
	 * Both calendars exist only after setQyqsModel runs, which is why getQyqsVo checks them for
	 * null.
	 */
	private JCCalendarComboBox ssqz;
	// 财务报表报送标志，1表示已有报送记录
	private int cwbb_sbbz=0;
	
	/**
	 * Builds only the parts that all modes share; the mode methods add the content and show the
	 * dialog.
	 */
	public SbfrontDialog(SbjnPane pane){
		// The dialog is document-modal on the main frame, so setVisible(true) in each mode method
		// blocks until the dialog closes.
		super(EtpApp.etpApp.getMainFrame(), Dialog.ModalityType.DOCUMENT_MODAL);
		this.pane =pane;
		JComponent content = (JComponent)getContentPane();
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		
		frontmgr = new SbfrontMgr(this);
		
		vec = new Vector<JComponent>();
		
		sxbtn = new JMButton("刷新");
		sxbtn.setPreferredSize(new Dimension(70, 23));
		sxbtn.setActionCommand("SBJN_FRONT_SX");
		sxbtn.addActionListener(frontmgr);
		
		sxlb = new JCLabel("没有对应的管理机关和所属期请点击刷新按钮");
		sxlb.setForeground(Color.RED);
		
		sbbtn = new JMButton("进入申报");
		sbbtn.setPreferredSize(new Dimension(100, 30));
		// No action command is set, so Swing reports the button text as the command to SbfrontMgr.
		// Relabelling the button in setCwbbModel therefore changes the command that arrives.
		sbbtn.addActionListener(frontmgr);
		sbbtn.setEnabled(false);//默认为false 需要按了刷新按钮、查询之后在赋值
		// Makes this dialog reachable through the static field as soon as it is constructed.
		sbfront = this;
	}

	
	public void setModel(SbztVO vo){
		// The size is fixed before any content exists, and pack honours the preferred size, so the
		// dialog stays 550 by 351 whatever is added later.
		type=0;//新进入申报类型
		this.vo = vo;
		setTitle(vo.getSssxmc());
		setPreferredSize(new Dimension(550, 351));
		pack();
		this.setLocationRelativeTo(getOwner());
		initUI();
		// Must follow initUI because it selects radios that initSwjgpane creates. That selection
		// triggers the first office and period load before the dialog is shown.
		updateSwjg();
		setVisible(true);
	}
	
	/**
	 * 外来经营信息
	 */
	public void setWljyModel(SbztVO vo){
		// Uses the same order as setModel, but with type 1 the flushData run also starts the
		// background project query once an office is chosen.
		type=1;
		this.vo=vo;
		setTitle(vo.getSssxmc());
		setPreferredSize(new Dimension(650, 550));
		pack();
		this.setLocationRelativeTo(getOwner());
		initWljy();
		updateSwjg();
		setVisible(true);
	}
	
	/**
	 * Stacks the office selector inside an extra vertical container at the top of the shared
	 * layout.
	 */
	private void initWljy(){
		JImagePane pane=initPubUI();
		EmptyComponent temp = new EmptyComponent();
		temp.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		TitledBorder tb = new TitledBorder("请选择要申报的项目");
		tb.setTitleFont(UIUtil.getDefaultFont());
		temp.add(initSwjgpane(), "StartFill");	
		pane.add(temp, BorderLayout.NORTH);

	}
	
	private void initUI(){
		// Puts the office selector above the period table that initPubUI has already placed in the
		// centre.
		JImagePane pane = initPubUI();
		pane.add(initSwjgpane(), BorderLayout.NORTH);
		
	}
	
	/**
	 * Builds two lines: three region radios, hidden until updateSwjg finds offices for them, and
	 * the labelled office combo.
	 */
	private EmptyComponent initSwjgpane(){
        EmptyComponent temp = new EmptyComponent();
		TitledBorder tb = new TitledBorder("请选择要申报的管理机关");
		tb.setTitleFont(UIUtil.getDefaultFont());
		temp.setBorder(tb);
		temp.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout());
		
		JCLabel lbqyxz = new JCLabel("请选择：");
		lbqyxz.setPreferredSize(new Dimension(70, 23));
		lbqyxz.setHorizontalAlignment(SwingConstants.RIGHT);
		ec.add(lbqyxz);
		
		kqbg = new ButtonGroup();
		bqrb = new JCRadioButton("本区");
		szsrb = new JCRadioButton("省直属");
		kqrb = new JCRadioButton("跨区");
		JCRadioButton[] rbs = new JCRadioButton[]{bqrb,szsrb,kqrb};
		
		// All three radios share kqbg, this dialog as item listener and the KQJGXZ command, so
		// choosing any of them fires itemStateChanged with that command.
		for(JCRadioButton rb : rbs){
			rb.setVisible(false);
			rb.addItemListener(this);
			rb.setActionCommand(KQJGXZ);
			kqbg.add(rb);
			ec.add(rb);
		}
		
		temp.add(ec, "StartFill");	
		
        ec = new EmptyComponent();
		ec.setLayout(new LineLayout());
		
		JCLabel lbswjg = new JCLabel("管理机关：");
		lbswjg.setPreferredSize(new Dimension(70, 23));
		lbswjg.setHorizontalAlignment(SwingConstants.RIGHT);
		swjg = new JMapComboBox();
		swjg.setPreferredSize(new Dimension(270, 23));
		// The combo reports changes to itemStateChanged under SWJGXZ, which leads to flushData.
		swjg.addItemListener(this);
		swjg.setActionCommand(SWJGXZ);
		ec.add(lbswjg);
		ec.add(swjg);
		
		temp.add(ec, "StartFill");		
		
		return temp;
	}
	
	/**
	 * Places the period table in the centre and a bottom bar below it, then adds the whole panel
	 * to the dialog.
	 */
	private JImagePane initPubUI(){
		JImagePane pane = new JImagePane();
        pane.setLayout(new BorderLayout());
        // An alpha of 240 out of 255 leaves the white fill slightly translucent.
        pane.setBackground( new Color(255, 255, 255, 200 + 40));
        
        pane.add(initSsq(), BorderLayout.CENTER);
        
        EmptyComponent ec = new EmptyComponent();
        ec.setLayout(new LineLayout(5,0,0,0));
        ec.setPreferredSize(new Dimension(-1, 40));
        // 判断当前事项是否需要刷新功能
        if(this.pane.sxflag){
        	ec.add(sxlb, "Start");
        	ec.add(sxbtn, "Start");
        }
        ec.add(sbbtn, "End");
        pane.add(ec, BorderLayout.SOUTH);
        
        add(pane, BorderLayout.CENTER);
        
        return pane;
	}
	
	private EmptyComponent initSsq(){
		tec = new EmptyComponent();
        tec.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		
		TitledBorder tb = new TitledBorder("请选择申报所属期（按实际申报业务选择所属期）");
		tb.setTitleColor(Color.RED);
		tb.setTitleFont(UIUtil.getDefaultFont());

        tec.setBorder(tb);
	
		BackgroudImagePanle titlepane = new BackgroudImagePanle(EtpUtil
				.getImage("backbar.png"));
		titlepane.setPreferredSize(new Dimension(-1, 30));
		// The layout is recreated on every build, so setSsqdata must run after this header to
		// reuse the same instance and constraints.
		gridbag = new GridBagLayout();
		
		c = new GridBagConstraints();
    	c.fill = GridBagConstraints.HORIZONTAL;
    	c.weighty=1;
    	titlepane.setLayout(gridbag);
    	
    	String[] tnames = new String[]{"选择","纳税期限","所属期起","所属期止","所属期操作"};
    	for(int i=0;i<tnames.length;i++){
    	
    		 JCLabel lb = new JCLabel(tnames[i]);
    		 lb.setHorizontalAlignment(SwingConstants.CENTER);
			 // The select column gets weight 1. Every other title is preceded by a 2-pixel
			 // separator with weight 0 and gets weight 2 itself. The four data columns therefore
			 // share extra width equally, each taking twice the select column's share.
			 switch (i) {
			 
			 case 0:
			 c.weightx = 1;
			 break;
			 
			 default:
			 c.weightx = 0;
			 BackgroudImagePanle sep = new BackgroudImagePanle(UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));
			 sep.setPreferredSize(new Dimension(2, 20));
			 gridbag.addLayoutComponent(sep, c);
			 titlepane.add(sep);
			 c.weightx = 2;
			 }
	        gridbag.addLayoutComponent(lb, c);
	        titlepane.add(lb);
    	}
    	
    	tec.add(titlepane, "StartFill");
    	
    	return tec;
		
	}
	
	/**
	 * Replaces the period rows with one row per VO. Each row holds a radio, the term name, the
	 * start and end dates, and the arrow buttons. With null or empty input, only the removal
	 * happens and the earlier bg is kept.
	 */
	private void setSsqdata(List<SbztVO> sqdata) {
		if (!vec.isEmpty()) {
			Iterator<JComponent> it = vec.iterator();
			while (it.hasNext()) {
				tec.remove(it.next());
			}
			vec.clear();
		}

		if (null != sqdata && !sqdata.isEmpty()) {
			bg = new ButtonGroup();
			for (int i = 0; i < sqdata.size(); i++) {
				SbztVO sqvo = sqdata.get(i);
				EmptyComponent ec = new EmptyComponent();
				ec.setPreferredSize(new Dimension(-1, 35));
		        ec.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1, 0, new Color(230, 230, 230)),
		                new EmptyBorder(0, 3, 0, 3)));
				// Every row cell uses weight 1 with side insets. These values remain in the shared
				// c after this call.
				c.weightx = 1;
				c.insets = new Insets(0, 15, 0, 23);
				ec.setLayout(gridbag);
	            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

				JCRadioButton rb = new JCRadioButton();
				bg.add(rb);
				gridbag.setConstraints(rb, c);
				ec.add(rb);
	            
				// Shows the VO's term name with a prefix character.
				JCLabel nsrqlb = new JCLabel("按" + sqvo.getNsqxmc());
				nsrqlb.setHorizontalAlignment(SwingConstants.CENTER);
				gridbag.setConstraints(nsrqlb, c);
				ec.add(nsrqlb);

				JCLabel ssqqlb = new JCLabel(sdf.format(sqvo.getSssqq()));
				ssqqlb.setHorizontalAlignment(SwingConstants.CENTER);
	            gridbag.setConstraints(ssqqlb, c);
				ec.add(ssqqlb);
				
				JCLabel ssqzlb = new JCLabel(sdf.format(sqvo.getSssqz()));
				ssqzlb.setHorizontalAlignment(SwingConstants.CENTER);
				gridbag.setConstraints(ssqzlb, c);
				ec.add(ssqzlb);

				// The arrow buttons also store this row's VO on the radio.
				EmptyComponent btnec = createBtnEc(rb, ssqqlb, ssqzlb, sqvo);

				gridbag.setConstraints(btnec, c);
				ec.add(btnec);

				// The row is tracked so the next call can remove it.
				vec.add(ec);
	        	tec.add(ec, "StartFill");
			}

			// Selects the first row so getSelectVo has a result even if the user never clicks.
			bg.getElements().nextElement().setSelected(true);
			tec.validate();
			tec.repaint();
		}
	}
	
	/**
	 * Both arrows start disabled, and each handler only enables the other. prebtn restores the row
	 * to the VO passed in, resetting both date labels and the radio's stored VO.
	 */
	private EmptyComponent createBtnEc(final JCRadioButton rb, final JCLabel q, final JCLabel z, final SbztVO sqvo){
    	EmptyComponent ec = new EmptyComponent();
    	ec.setLayout(new FlowLayout());
    	Dimension size = new Dimension(25, 20);
    	final JCButton prebtn = new JCButton(EtpUtil.getIconBySize("etp_prevPage.png", size));
    	prebtn.setEnabled(false);
    	final JCButton nextbtn = new JCButton(EtpUtil.getIconBySize("etp_nextPage.png", size));
    	nextbtn.setEnabled(false);
    	if(sqvo != null){
    		// getSelectVo reads this property from whichever radio is selected.
    		rb.putClientProperty(SWJGXZ, sqvo);
    	}
    	
    	prebtn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				rb.putClientProperty(SWJGXZ, sqvo);
				
				q.setText(DateUtil.dateFormat.format(sqvo.getSssqq()));
				z.setText(DateUtil.dateFormat.format(sqvo.getSssqz()));
				
				nextbtn.setEnabled(true);
				prebtn.setEnabled(false);
				
			}
		});
    	
    	// Only swaps which arrow is enabled; the labels and the stored VO stay unchanged.
    	nextbtn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				nextbtn.setEnabled(false);
				prebtn.setEnabled(true);
				
			}
		});
    	
    	ec.add(prebtn);
    	ec.add(nextbtn);
    	
    	return ec;
    }

	/*
	 *设置申报对话框的税务机关下拉列表
	 *1.本区管理机关
	 *2.省直属管理机关
	 *3.跨区管理机关
	 */
	public void updateSwjg(){
		
		// Each list holds one-key maps from office code to name, the form that
		// JMapComboBox.updateData takes. Only vo's office is added here, so at most one list gets
		// an entry.
		Vector<Map<String, String>> bqjgData=new Vector<Map<String, String>>();//本区的税务机关信息
		Vector<Map<String, String>> szsjgData=new Vector<Map<String, String>>();//省直属的税务机关信息
		Vector<Map<String, String>> kqjgData=new Vector<Map<String, String>>();
		
		// The period maps are recreated on every call, so results from an earlier refresh never
		// remain.
		sqybmap=new HashMap<String, SbztVO>();
		sqjbmap=new HashMap<String, SbztVO>();
		sqbnbmap=new HashMap<String, SbztVO>();
		sqnbmap=new HashMap<String, SbztVO>();
		
		Map<String, String> swjgmap = new HashMap<String, String>();
        if(vo != null){
            if (null == swjgmap.get(vo.getSwjgdm())) {
                Map<String,String> smap = new HashMap<String, String>();
                smap.put(vo.getSwjgdm(), vo.getSwjgmc());
                //对管理机关进行本区 省直属  跨区分类
                if(vo.getSwjgdm().equals(StringUtils.trimToEmpty(CurrentUser.get_Djgljgdm()))){
               	 bqjgData.add(smap);
                }else if(vo.getSwjgdm().startsWith("244009")){
               	 szsjgData.add(smap);
                }else{
               	 kqjgData.add(smap);
                }
                swjgmap.put(vo.getSwjgdm(), vo.getSwjgmc());
            }
        	// 计算上一所属期并按纳税期限归类
            Date currDate = CurrentUser.get_ServerDate();
        	// genLastSSSQ returns the start as date[0] and the end as date[1]. Formatted as
        	// strings, they are compared with the month, quarter, half-year and year start/end
        	// pairs in the pane's sqmap, in that order. vo goes into the first matching map, keyed
        	// by office code; if none match, no period row appears later.
        	Date date[] = DateToolkit.genLastSSSQ(vo.getNsqxdm(), currDate);
        	String sssqq = DateUtil.dateFormat.format(date[0]);
        	String sssqz =DateUtil.dateFormat.format(date[1]);
        	//当前月报
        	if(sssqq.equals((pane.sqmap.get("yq")))&&
                sssqz.equals((pane.sqmap.get("yz")))){
             setSwjgVoByNsqx(sqybmap,vo);
        	}
        	//当前季报
        	else if(sssqq.equals((pane.sqmap.get("jq")))&&
                 sssqz.equals((pane.sqmap.get("jz")))){
             setSwjgVoByNsqx(sqjbmap,vo);
        	}
        	//当前半年报
        	else if(sssqq.equals((pane.sqmap.get("bnq")))&&
                 sssqz.equals((pane.sqmap.get("bnz")))){
             setSwjgVoByNsqx(sqbnbmap,vo);
        	}
        	//当前年报
        	else if(sssqq.equals((pane.sqmap.get("nq")))&&
                 sssqz.equals((pane.sqmap.get("nz")))){
             setSwjgVoByNsqx(sqnbmap,vo);
        	}
            // Overwrites vo's period with the computed one whether or not a map matched.
            vo.setSssqq(date[0]);
            vo.setSssqz(date[1]);
        }
        // Clearing first makes the setSelected(true) below fire a SELECTED event even when the
        // same radio was selected before. Each refresh therefore reloads the office combo and the
        // rows.
        kqbg.clearSelection();
        //是否已选中管理机关类别
        boolean run = false;
        // vo must be non-null here. For this one matter code, all offices are merged into the
        // cross-region list and only that radio is shown.
        if("SXA069000002".equals(vo.getSssxbm())){
        	kqjgData.addAll(bqjgData);
        	kqjgData.addAll(szsjgData);
        	if(!kqjgData.isEmpty()){
        		kqrb.setVisible(true);
        		kqrb.putClientProperty(SWJGXZ, kqjgData);
        		kqrb.setSelected(true);
        		run = true;
        	}
        }else if("SXA061001008,SXA061001010".contains(vo.getSssxbm())){
        	JCRadioButton[] rbs = new JCRadioButton[]{bqrb,szsrb,kqrb};
        	Vector<?>[] vecs = new Vector[]{bqjgData,szsjgData,kqjgData};
            for(int i=0;i<rbs.length;i++){
            	if(!vecs[i].isEmpty()){
            		rbs[i].setVisible(true);
            		rbs[i].putClientProperty(SWJGXZ, vecs[i]);
            		if(!run){
            			rbs[i].setSelected(true);
            			run = true;
            		}
            		
            	}
            }
        }else{
        	// Other matters offer only local and provincial. An office classed as cross-region
        	// gets no radio here, so run stays false.
        	JCRadioButton[] rbs = new JCRadioButton[]{bqrb,szsrb};
        	Vector<?>[] vecs = new Vector[]{bqjgData,szsjgData};
            for(int i=0;i<rbs.length;i++){
            	if(!vecs[i].isEmpty()){
            		rbs[i].setVisible(true);
            		rbs[i].putClientProperty(SWJGXZ, vecs[i]);
            		if(!run){
            			rbs[i].setSelected(true);
            			run = true;
            		}
            	}
            }
        }

		// No radio was selected, so itemStateChanged never ran. The combo is disabled and no
		// period rows are built.
		if(!run){
			swjg.setEnabled(false);
		}
		
	}
	
	
	/**
	 * Keeps the first VO stored per office code and ignores later ones with the same code.
	 */
	private void setSwjgVoByNsqx(Map<String, SbztVO> map,SbztVO newvo) {
		
		SbztVO old = map.get(newvo.getSwjgdm());
        if(null==old){
        	 map.put(newvo.getSwjgdm(), newvo);
        }
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Deselection events are ignored. Sources are matched with getClass, so a subclass of
		// either widget leaves cmd null and nothing happens.
		if(e.getStateChange()==ItemEvent.SELECTED){
			JMapComboBox box =null;
			JCRadioButton rb=null;
			String cmd = null;
			if(e.getSource().getClass()==JMapComboBox.class){
				box=(JMapComboBox)e.getSource();
				cmd = box.getActionCommand();
			}else if(e.getSource().getClass()==JCRadioButton.class){
				rb=(JCRadioButton)e.getSource();
				cmd = rb.getActionCommand();
			}
			if(SWJGXZ.equals(cmd)){
				flushData();
			}else if(KQJGXZ.equals(cmd)){
				// Reads the office list that updateSwjg stored on the radio. The combo is enabled
				// only when there is a real choice, meaning more than one office.
				Vector<?> vec=(Vector)rb.getClientProperty(SWJGXZ);
				swjg.updateData(vec);
				if(vec.size()>1){
					swjg.setEnabled(true);
				}else{
					swjg.setEnabled(false);
				}
				flushData();
			}else if(QYLXXZ.equals(cmd)){
				// Maps the radio text to the enterprise-type code on CurrentUser: 0, 1, or 2 for
				// any other text.
				if(rb.getText().equals("一般企业")){
					CurrentUser.set_Qylx("0");
				}else if(rb.getText().equals("金融企业")){
					CurrentUser.set_Qylx("1");
				}else{
					CurrentUser.set_Qylx("2");
				}
			}
		}
	}
	
	/**
	 * 当改变管理机关时调用该方法，刷新类型对应的申报状态
	 */
	private void flushData(){
		// 刷新税务机关
		CurrentUser.set_Gljgdm(swjg.getSelectedKey());
		
		// changeSsqBySwjg reads the office back from CurrentUser, which is why the office is
		// stored just before. Types 2 to 4 do nothing here.
		if(type==0){//改变税务机关 刷新所属期
			changeSsqBySwjg();
		}else if(type==1){//外来经营项目，先刷新所属期再查询项目
			if(changeSsqBySwjg()){
				// The worker receives this dialog and the method name changeWljyxm. It starts only
				// when changeSsqBySwjg reports a selected office.
				LoadingWorker loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(),this,"changeWljyxm");
				loading.setProcessInfo("正在查询外来经营项目，请稍候...");
				loading.execute();
			}
		}
	}
	
	/**
	 * 当切换管理机关时刷新对应的所属期
	 */
	private boolean changeSsqBySwjg(){
		// The return value says whether an office is selected, and the enter button is enabled or
		// disabled with the same flag.
		boolean flag = StringUtils.isNotBlank(CurrentUser.get_Gljgdm());
		List<SbztVO> sqdata = new ArrayList<SbztVO>();
		if(flag){
			sbbtn.setEnabled(true);
			// Looks the office up in the month, quarter, half-year and year maps, in that order.
			// updateSwjg puts vo into at most one map, so the list gets at most one entry.
			Map<?,?>[] maps = new Map<?,?>[]{sqybmap,sqjbmap,sqbnbmap,sqnbmap};
			
			for(int i=0;i<maps.length;i++){
				Iterator<?> it = maps[i].keySet().iterator();
	            //取当前管理机关对应的所属期
				while(it.hasNext()){
					String swjg = (String)it.next();
					if(swjg.equals((CurrentUser.get_Gljgdm()))){
						SbztVO sqvo = (SbztVO)maps[i].get(swjg);
						sqdata.add(sqvo);
					}
				}
			}
		}else{
			sbbtn.setEnabled(false);
		}
		
		if(sqdata!=null && !sqdata.isEmpty()){
			// The first period becomes the global start and end dates used by the filing that
			// follows.
			SbztVO vo = sqdata.get(0);
			CurrentUser.set_RqQ(DateUtil.format(vo.getSssqq()));
			CurrentUser.set_RqZ(DateUtil.format(vo.getSssqz()));
		}
		// Runs even with an empty list, so old rows are removed when no period matches.
		setSsqdata(sqdata);
		return flag;
	}
	
	//财务报表

	public void setCwbbModel(SbztVO vo){
		// Builds the financial-report layout without the office selector or refresh bar, relabels
		// the enter button and leaves it enabled. The rows appear only when the background getBssq
		// run calls setCwbbdata.
		type=2;
		this.vo=vo;
		setTitle(vo.getSssxmc());
		setPreferredSize(new Dimension(800, 300));
		pack();		
		this.setLocationRelativeTo(getOwner());
		//初始化对话框
		JImagePane pane = new JImagePane();
        pane.setLayout(new BorderLayout());
        pane.setBackground( new Color(255, 255, 255, 200 + 40));
        pane.add(initCwbbssq(vo), BorderLayout.CENTER);	//显示财务报表税款所属期
        
        EmptyComponent ec = new EmptyComponent();
        ec.setLayout(new LineLayout(5,0,0,0));
        ec.setPreferredSize(new Dimension(-1, 50));
        // Renaming the label also changes the command SbfrontMgr receives, because no action
        // command is set.
        sbbtn.setLabel("进入报送");
        sbbtn.setEnabled(true);
        ec.add(sbbtn, "End");
        pane.add(ec, BorderLayout.SOUTH);
        
        add(pane, BorderLayout.CENTER);
		
      
		//获取财务报表状态
		updateCwbbswjg();
		tec.validate();
		tec.repaint();
		setVisible(true);
	}
	//初始化Cwbb对话框
	private EmptyComponent initCwbbssq(SbztVO vo){
		// Builds the same header as initSsq, except the second column holds the report-name combo
		// with weight 3.5 and the other three data columns get 1.2. A separator is built on every
		// pass but added only from column 1 on.
		tec = new EmptyComponent();
        tec.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		
		TitledBorder tb = new TitledBorder("请选择申报所属期（按实际申报业务选择所属期）");
		tb.setTitleColor(Color.RED);
		tb.setTitleFont(UIUtil.getDefaultFont());

        tec.setBorder(tb);
	
		BackgroudImagePanle titlepane = new BackgroudImagePanle(EtpUtil
				.getImage("backbar.png"));
		titlepane.setPreferredSize(new Dimension(-1, 30));
		gridbag = new GridBagLayout();
		
		c = new GridBagConstraints();
    	c.fill = GridBagConstraints.HORIZONTAL;
    	c.weighty=1;
    	titlepane.setLayout(gridbag);
    	
    	String[] tnames = new String[]{"选择","报表名称","所属期起","所属期止","所属期操作"};
    	for(int i=0;i<tnames.length;i++){
    	
    		 JCLabel lb = new JCLabel(tnames[i]);
    		 lb.setHorizontalAlignment(SwingConstants.CENTER);
    		 BackgroudImagePanle sep = new BackgroudImagePanle(
    				 UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));
			 switch (i) {
			 		case 0:
					 c.weightx = 1;
					 break;
			 		case 1:
					 c.weightx = 0;
					 sep.setPreferredSize(new Dimension(2, 20));
					 gridbag.addLayoutComponent(sep, c);
					 titlepane.add(sep);
					 c.weightx = 3.5;
					 break;
			 		default:
					 c.weightx = 0;
					 sep.setPreferredSize(new Dimension(2, 20));
					 gridbag.addLayoutComponent(sep, c);
					 titlepane.add(sep);
					 c.weightx = 1.2;
					 break;
			 }
	        gridbag.addLayoutComponent(lb, c);
	        titlepane.add(lb);
    	}
    	tec.add(titlepane, "StartFill");
    	return tec;	
	}
	/*
	 * 异步查询财务报表应报属期
	 */
	public void updateCwbbswjg() {
		 // The worker receives this dialog and the method name getBssq, together with a progress
		 // message.
		 LoadingWorker loading =new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "getBssq");
		 loading.setProcessInfo("正在查询财务报表应报属期，请稍候...");
		 loading.execute();
	}
	//设置CWbb对话框
	private void setCwbbdata(SbztVO vo){
	// The eight instruction labels are appended to tec on every run. They are not added to vec, so
	// the row cleanup below leaves them in place.
	JCLabel cwbbsm1 = new JCLabel("电子财务报表报送说明：");
	cwbbsm1.setForeground(Color.RED);//设置颜色
	cwbbsm1.setHorizontalAlignment(SwingConstants.LEFT);
	JCLabel cwbbsm2 = new JCLabel();
	if(cwbb_sbbz == 0){
		cwbbsm2.setText("      1.您尚未报送过电子财务报表数据。");
	}else{
		// When a filing record exists, the last filed end date is split on dashes, so 2016-03-31
		// gives year 2016 and month 03. The value needs at least two dash-separated parts.
		String sssqz = CurrentUser.getCwbb_scbsrqz();
		cwbbsm2.setText("      1.您的数据已报送至"+sssqz.split("-")[0]+"年"+sssqz.split("-")[1]+"月。");
	}
	cwbbsm2.setForeground(Color.RED);
	cwbbsm2.setHorizontalAlignment(SwingConstants.LEFT);
	JCLabel cwbbsm3 = new JCLabel("      2.报送时，请从2015年1月份起（2015年度进行财务会计制度备案的，则从备案当月起）逐月报送。");
	cwbbsm3.setForeground(Color.RED);
	cwbbsm3.setHorizontalAlignment(SwingConstants.LEFT);
	JCLabel cwbbsm4 = new JCLabel("      3.如需补报以往年度的数据，则请从补报年度的1月起逐月报送。");
	cwbbsm4.setForeground(Color.RED);
	cwbbsm4.setHorizontalAlignment(SwingConstants.LEFT);
	JCLabel cwbbsm5 = new JCLabel("      4.从2016年第四季度开始，财务报表实行按季申报（按年申报的除外）。");
	cwbbsm5.setForeground(Color.RED);
	cwbbsm5.setHorizontalAlignment(SwingConstants.LEFT);
	JCLabel cwbbsm6 = new JCLabel("      感谢您的支持与配合！");
	cwbbsm6.setForeground(Color.RED);
	cwbbsm6.setHorizontalAlignment(SwingConstants.LEFT);
	JCLabel cwbbsm7 = new JCLabel(" ");
	cwbbsm7.setForeground(Color.RED);
	cwbbsm7.setHorizontalAlignment(SwingConstants.LEFT);
	JCLabel cwbbsm8 = new JCLabel(" ");
	cwbbsm8.setForeground(Color.RED);
	cwbbsm8.setHorizontalAlignment(SwingConstants.LEFT);
	tec.add(cwbbsm1,"EedFill");
	tec.add(cwbbsm2,"EedFill");
	tec.add(cwbbsm3,"EedFill");
	tec.add(cwbbsm4,"EedFill");
	tec.add(cwbbsm5,"EedFill");
	tec.add(cwbbsm6,"EedFill");
	tec.add(cwbbsm7,"EedFill");
	tec.add(cwbbsm8,"EedFill");
	
	if(!vec.isEmpty()){
		Iterator<JComponent> it = vec.iterator();
		while(it.hasNext()){
			tec.remove(it.next());
		}
		vec.clear();
	}
	
	if(null!=vo){
		bg = new ButtonGroup();
		EmptyComponent ec = new EmptyComponent();
		ec.setPreferredSize(new Dimension(-1, 35));
        ec.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1, 0, new Color(230, 230, 230)),
                new EmptyBorder(0, 3, 0, 3)));
		// Weight 1 and wider right insets apply to every cell of this single row.
		c.weightx = 1;
		c.insets = new Insets(0, 15, 0, 40);
		ec.setLayout(gridbag);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		JCRadioButton rb = new JCRadioButton();
		bg.add(rb);
		gridbag.setConstraints(rb, c);	//设置财务报表选择按钮
		ec.add(rb);
		//报表名称下拉框
		bblxSelect = new JMapComboBox();
		Dimension compoD = new Dimension(270, 25);
		bblxSelect.setPreferredSize(compoD);
		// First load: frg true builds the list from vo's registered or current report types.
		bblxSelect.updateData(getCwbblxSelectData(vo,true));
		
		
		
		gridbag.setConstraints(bblxSelect, c);
		ec.add(bblxSelect);

		JCLabel ssqqlb = new JCLabel(sdf.format(vo.getSssqq()));
		ssqqlb.setHorizontalAlignment(SwingConstants.CENTER);
        gridbag.setConstraints(ssqqlb, c);
		ec.add(ssqqlb);
		
		JCLabel ssqzlb = new JCLabel(sdf.format(vo.getSssqz()));
		ssqzlb.setHorizontalAlignment(SwingConstants.CENTER);
		gridbag.setConstraints(ssqzlb, c);
		ec.add(ssqzlb);
		
		// 所属期早于2015年时，按备案信息重新确定所属期
		if(vo.getSssqq().before(DateToolkit.toDate("2015-01-01")) ){
			Map<String, String> mapBaxx=CurrentUser.getCwbb_baxx_map();
			// The "size" entry must be a parsable integer, or a NumberFormatException is thrown.
			int baxxSize = Integer.parseInt(mapBaxx.get("size"));
			if(baxxSize ==1){
				Map cwbb_map =getNeed_sssq(vo.getSssqq(), vo.getSssqz());
				if(cwbb_map !=null){
					String sssqq =(String)cwbb_map.get("sssqq");
					String sssqz =(String)cwbb_map.get("sssqz");
					String sssx_dm =(String)cwbb_map.get("sssx_dm");
					String bblxmc =(String)cwbb_map.get("bblxmc");
					
					List<Map<String, String>> cwbbxx_list =(List)cwbb_map.get("cwbbxxs");
					vo.setCwbbxx_list(cwbbxx_list);
					// frg false keeps the combo's current choice first while loading the new
					// report list.
					bblxSelect.updateData(getCwbblxSelectData(vo,false));	// 申报事项名称下拉框赋值
					ssqqlb.setText(sssqq);									// 申报事项起始日期标签赋值
					ssqzlb.setText(sssqz);									// 申报事项截止日期标签赋值
					
					// vo is updated to match the labels, so getSelectVo and the arrows continue
					// from the shown period.
					vo.setSssqq(DateUtil.toDate(sssqq));
					vo.setSssqz(DateUtil.toDate(sssqz));
					vo.setSssxbm(sssx_dm);
					vo.setSssxmc(bblxmc);
					
				}
				
			}else{
				Map ba_sssq =getBa_Sssq(vo.getSssqq(), vo.getSssqz());
				if(ba_sssq !=null){
					String yxqq_param =(String)ba_sssq.get("yxqq");
					//备案有效期起早于2015年时，从2015年起查找需报送的所属期
					if(DateToolkit.toDate(yxqq_param).before(DateToolkit.toDate("2015-01-01"))){
						Map cwbb_map =getNeed_sssq(vo.getSssqq(), vo.getSssqz());							
						if(cwbb_map !=null){
							String sssqq =(String)cwbb_map.get("sssqq");								
							String sssqz =(String)cwbb_map.get("sssqz");
							String sssx_dm =(String)cwbb_map.get("sssx_dm");
							String bblxmc =(String)cwbb_map.get("bblxmc");
							List<Map<String, String>> cwbbxx_list =(List)cwbb_map.get("cwbbxxs");
							vo.setCwbbxx_list(cwbbxx_list);
							bblxSelect.updateData(getCwbblxSelectData(vo,false));
							
							ssqqlb.setText(sssqq);
							ssqzlb.setText(sssqz);
							
							vo.setSssqq(DateUtil.toDate(sssqq));
							vo.setSssqz(DateUtil.toDate(sssqz));
							vo.setSssxbm(sssx_dm);
							vo.setSssxmc(bblxmc);
							
						}
					}else{
						//备案日期不早于2015年时，则从备案日期的起始日期开始
						String sssqq =(String)ba_sssq.get("sssqq");
						String sssqz =(String)ba_sssq.get("sssqz");
						String sssx_dm =(String)ba_sssq.get("sssx_dm");
						String bblxmc =(String)ba_sssq.get("bblxmc");
						List<Map<String, String>> cwbbxx_list =(List)ba_sssq.get("cwbbxxs");
						vo.setCwbbxx_list(cwbbxx_list);
						bblxSelect.updateData(getCwbblxSelectData(vo,false));
						
						ssqqlb.setText(sssqq);
						ssqzlb.setText(sssqz);
						
						vo.setSssqq(DateUtil.toDate(sssqq));
						vo.setSssqz(DateUtil.toDate(sssqz));
						vo.setSssxbm(sssx_dm);
						vo.setSssxmc(bblxmc);
					}	
				}
			}
		}
		
		// The arrows step vo through the filing records and rewrite these labels and the combo.
		EmptyComponent btnec = createXxbtnEc(rb, ssqqlb, ssqzlb, bblxSelect, vo);

		gridbag.setConstraints(btnec, c);
		ec.add(btnec);
		vec.add(ec);
		tec.add(ec, "StartFill");
		// Selects the only row so getSelectVo returns vo.
		bg.getElements().nextElement().setSelected(true);
		tec.validate();
		tec.repaint();
		}
	}
	/**
	 * 财务报表取前后一个申报属期
	 */
	private EmptyComponent createXxbtnEc(final JCRadioButton rb, final JCLabel q, final JCLabel z, final JMapComboBox bblx,final SbztVO vo){
    	// Unlike createBtnEc, both arrows are enabled, and each click recomputes vo's period from
    	// the filing records in CurrentUser. The labels and the combo are then updated in place.
    	EmptyComponent ec = new EmptyComponent();
    	ec.setLayout(new FlowLayout());
    	Dimension size = new Dimension(25, 20);
    	final JCButton prebtn = new JCButton(EtpUtil.getIconBySize("etp_prevPage.png", size));
    	final JCButton nextbtn = new JCButton(EtpUtil.getIconBySize("etp_nextPage.png", size));
    	rb.putClientProperty(SWJGXZ, vo);
    	//前一个税款所属期
    	prebtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
	    		Map<String, String> mapBaxx=CurrentUser.getCwbb_baxx_map();
	    		int baxxSize = Integer.parseInt(mapBaxx.get("size"));
	    		String sssqq = DateUtil.format(vo.getSssqq());
	    		for(int i=1;i<=baxxSize;i++){
					String yxqq = mapBaxx.get("bs_qsrq"+i);
					String yxqz = mapBaxx.get("bs_qsrqz"+i);
					String bblxmc = mapBaxx.get("bblxmc"+i);
					String sssx_dm = mapBaxx.get("sssx_dm"+i);

					// Dates are compared as integers after removing dashes, so 2016-03-01 becomes
					// 20160301. A record matches when its validity range holds the current start.
					// There is no break, so every matching record is applied, each using the start
					// read before the loop.
					if(Integer.parseInt(yxqq.replaceAll("-","")) <= Integer.parseInt(sssqq.replaceAll("-","")) &&
							Integer.parseInt(yxqz.replaceAll("-",""))>=Integer.parseInt(sssqq.replaceAll("-",""))){
						String ssqq = "";
						String ssqz = "";
						// Inside a record, DateUtil.getSq computes the new period from the current
						// one. At the first record's own start, that record's opening period is
						// recomputed. At a later record's start, the previous record's end and
						// term give the period, and its report names and codes replace the current
						// ones.
						if(!yxqq.equals(sssqq)){
							List<String> sjsbqj = DateUtil.getSq(DateUtil.format(vo.getSssqq()), DateUtil.format(vo.getSssqz()));
							ssqq = String.valueOf(sjsbqj.get(0));
							ssqz = String.valueOf(sjsbqj.get(1));
							//不需要改变业务类型
						}else if(i==1){
							Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq1"), mapBaxx.get("bsqx1"));
				    		ssqq = ssqMap.get("currentSsqq");
				    		ssqz = ssqMap.get("currentSsqz");
						}else{
							Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrqz"+(i-1)), mapBaxx.get("bsqx"+(i-1)));
				    		ssqq = ssqMap.get("currentSsqq");
				    		ssqz = ssqMap.get("currentSsqz");
				    		bblxmc = mapBaxx.get("bblxmc"+(i-1));
				    		sssx_dm = mapBaxx.get("sssx_dm"+(i-1));
						}
						// Names and codes are parallel comma lists paired by index. If there are
						// fewer codes than names, an ArrayIndexOutOfBoundsException is thrown.
						String[] bblxmcs = bblxmc.split(",");
						if(bblxmcs!=null){
							String[] sssx_dms = sssx_dm.split(",");
							List<Map<String, String>> cwbbxxs = new ArrayList<Map<String, String>>();
							for(int j=0;j<bblxmcs.length;j++){
								Map<String, String> cwbbxx = new HashMap<String, String>();
								cwbbxx.put("sssx_dm", sssx_dms[j]);
								cwbbxx.put("bblxmc", bblxmcs[j]);
								cwbbxxs.add(cwbbxx);
							}
							vo.setCwbbxx_list(cwbbxxs);
							bblx.updateData(getCwbblxSelectData(vo,false));
							
							q.setText(ssqq);
					    	z.setText(ssqz);
					    	
					    	// vo follows the labels so that the next click and getSelectVo start
					    	// from the shown period.
					    	vo.setSssqq(DateUtil.toDate(ssqq));
					    	vo.setSssqz(DateUtil.toDate(ssqz));
					    	vo.setSssxmc(bblxmc);
					    	vo.setSssxbm(sssx_dm);
						}
					}
				}
	    	}
		});
    	//后一个税款所属期
    	nextbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
	    		Map<String, String> mapBaxx=CurrentUser.getCwbb_baxx_map();
	    		int baxxSize = Integer.parseInt(mapBaxx.get("size"));
	    		String sssqqz = DateUtil.format(vo.getSssqz());
	    		for(int i=1;i<=baxxSize;i++){
					String yxqq = mapBaxx.get("bs_qsrq"+i);
					String yxqz = mapBaxx.get("bs_qsrqz"+i);
					String bblxmc = mapBaxx.get("bblxmc"+i);
					String sssx_dm = mapBaxx.get("sssx_dm"+i);

					// Mirrors the earlier-period handler but is keyed on the current end date.
					// Inside a record, DateUtil.getXq is used. At the last record's end, the
					// period comes from that record's end and term. At an earlier record's end,
					// the next record's start, term and report lists are taken.
					if(Integer.parseInt(yxqq.replaceAll("-","")) <= Integer.parseInt(sssqqz.replaceAll("-","")) &&
							Integer.parseInt(yxqz.replaceAll("-",""))>=Integer.parseInt(sssqqz.replaceAll("-",""))){
						String ssqq = "";
						String ssqz = "";
						if(!yxqz.equals(sssqqz)){
							List<String> sjsbqj = DateUtil.getXq(DateUtil.format(vo.getSssqq()), DateUtil.format(vo.getSssqz()));
							ssqq = String.valueOf(sjsbqj.get(0));
							ssqz = String.valueOf(sjsbqj.get(1));
							//不需要改变业务类型
						}else if(i==baxxSize){
							Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrqz"+i), mapBaxx.get("bsqx"+i));
				    		ssqq = ssqMap.get("currentSsqq");
				    		ssqz = ssqMap.get("currentSsqz");
						}else{
							Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq"+(i+1)), mapBaxx.get("bsqx"+(i+1)));
				    		ssqq = ssqMap.get("currentSsqq");
				    		ssqz = ssqMap.get("currentSsqz");
				    		bblxmc = mapBaxx.get("bblxmc"+(i+1));
				    		sssx_dm = mapBaxx.get("sssx_dm"+(i+1));
						}
						
						
						// Uses the same pairing rule as the earlier-period handler: code j belongs
						// to name j.
						String[] bblxmcs = bblxmc.split(",");
						if(bblxmcs!=null){
							String[] sssx_dms = sssx_dm.split(",");
							List<Map<String, String>> cwbbxxs = new ArrayList<Map<String, String>>();
							for(int j=0;j<bblxmcs.length;j++){
								Map<String, String> cwbbxx = new HashMap<String, String>();
								cwbbxx.put("sssx_dm", sssx_dms[j]);
								cwbbxx.put("bblxmc", bblxmcs[j]);
								cwbbxxs.add(cwbbxx);
							}
							vo.setCwbbxx_list(cwbbxxs);
							bblx.updateData(getCwbblxSelectData(vo,false));
							
							q.setText(ssqq);
					    	z.setText(ssqz);
					    	
					    	vo.setSssqq(DateUtil.toDate(ssqq));
					    	vo.setSssqz(DateUtil.toDate(ssqz));
					    	vo.setSssxmc(bblxmc);
					    	vo.setSssxbm(sssx_dm);
						}
					}
				}
	    	}
		});
    	ec.add(prebtn);
    	ec.add(nextbtn);
    	return ec;
    }
	
	//年报
	public void setNbModel(SbztVO vo){
		// Builds the three-column annual layout with the optional refresh bar. The status query in
		// updateNbswjg runs synchronously before the dialog is shown.
		type=3;
		this.vo=vo;
		setTitle(vo.getSssxmc());
		setPreferredSize(new Dimension(500, 300));
		pack();
		this.setLocationRelativeTo(getOwner());
		//初始化对话框
		JImagePane pane = new JImagePane();
        pane.setLayout(new BorderLayout());
        pane.setBackground( new Color(255, 255, 255, 200 + 40));
        pane.add(initNbssq(), BorderLayout.CENTER);
        
        EmptyComponent ec = new EmptyComponent();
        ec.setLayout(new LineLayout(5,0,0,0));
        ec.setPreferredSize(new Dimension(-1, 50));
        // 判断当前事项是否需要刷新功能
        if(this.pane.sxflag){
        	ec.add(sxlb, "Start");
        	ec.add(sxbtn, "Start");
        }
        ec.add(sbbtn, "End");
        pane.add(ec, BorderLayout.SOUTH);
        
        add(pane, BorderLayout.CENTER);
		updateNbswjg();
		tec.validate();
		tec.repaint();
		setVisible(true);
	}
	private EmptyComponent initNbssq(){
		tec = new EmptyComponent();
        tec.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		
		TitledBorder tb = new TitledBorder("请选择申报所属期（按实际申报业务选择所属期）");
		tb.setTitleColor(Color.RED);
		tb.setTitleFont(UIUtil.getDefaultFont());

        tec.setBorder(tb);
	
		BackgroudImagePanle titlepane = new BackgroudImagePanle(EtpUtil
				.getImage("backbar.png"));
		titlepane.setPreferredSize(new Dimension(-1, 30));
		gridbag = new GridBagLayout();
		
		// Columns are select with weight 0.5 and start and end with weight 2 each; setNbdata uses
		// the same weights so its cells line up.
		c = new GridBagConstraints();
    	c.fill = GridBagConstraints.HORIZONTAL;
    	c.weighty=1;
    	titlepane.setLayout(gridbag);
    	
    	String[] tnames = new String[]{"选择","所属期起","所属期止"};
    	for(int i=0;i<tnames.length;i++){
    	
    		 JCLabel lb = new JCLabel(tnames[i]);
    		 lb.setHorizontalAlignment(SwingConstants.CENTER);
			 switch (i) {
			 
			 case 0:
			 c.weightx = 0.5;
			 break;
			 
			 default:
			 c.weightx = 0;
			 BackgroudImagePanle sep = new BackgroudImagePanle(UIResourceManager.getImageByName("tabbedpane_seperator_v.png"));
			 sep.setPreferredSize(new Dimension(2, 20));
			 gridbag.addLayoutComponent(sep, c);
			 titlepane.add(sep);
			 c.weightx = 2;
			 }
	        gridbag.addLayoutComponent(lb, c);
	        titlepane.add(lb);
    	}
    	
    	tec.add(titlepane, "StartFill");
    	
    	return tec;
	}
	/**
	 * Shows one row for the given VO, or only clears the old rows when the VO is null.
	 */
	private void setNbdata(SbztVO vo){
		if(!vec.isEmpty()){
			Iterator<JComponent> it = vec.iterator();
			while(it.hasNext()){
				tec.remove(it.next());
			}
			vec.clear();
		}
		
		if(null!=vo){
			bg = new ButtonGroup();
			EmptyComponent ec = new EmptyComponent();
			ec.setPreferredSize(new Dimension(-1, 35));
	        ec.setBorder(BorderFactory.createCompoundBorder(new MatteBorder(0, 0, 1, 0, new Color(230, 230, 230)),
	                new EmptyBorder(0, 3, 0, 3)));
			c.weightx = 0.5;
			c.insets = new Insets(0, 15, 0, 40);
			ec.setLayout(gridbag);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			JCRadioButton rb = new JCRadioButton();
			bg.add(rb);
			// The radio carries the VO for getSelectVo.
			rb.putClientProperty(SWJGXZ, vo);
			gridbag.setConstraints(rb, c);
			ec.add(rb);
			
			// Set after the radio is registered; the layout has already copied the constraints, so
			// the radio keeps 0.5.
			c.weightx = 2;
						
			JCLabel ssqqlb = new JCLabel(sdf.format(vo.getSssqq()));
			ssqqlb.setHorizontalAlignment(SwingConstants.CENTER);
            gridbag.setConstraints(ssqqlb, c);
			ec.add(ssqqlb);
			
			JCLabel ssqzlb = new JCLabel(sdf.format(vo.getSssqz()));
			ssqzlb.setHorizontalAlignment(SwingConstants.CENTER);
			gridbag.setConstraints(ssqzlb, c);
			ec.add(ssqzlb);
			
			vec.add(ec);
        	tec.add(ec, "StartFill");
			bg.getElements().nextElement().setSelected(true);
			tec.validate();
			tec.repaint();
		}
	}
	
	public void updateNbswjg(){
		// The query parameters are the pane's period bounds plus the taxpayer id and this matter's
		// code under gnbm.
		Map<String, String> params = new HashMap<String, String>();
		params.putAll(pane.sqmap);
		params.put("djxh", CurrentUser.get_Djxh());
		params.put("gnbm", this.vo.getSssxbm());
		List<SbztVO> vos = SpringBeanManager.sfzhService.querySbztBySsq(params);
		if(null!=vos && !vos.isEmpty()){
			SbztVO svo =null;
			for(SbztVO vo : vos){
				// Takes the first VO whose status code occurs in the comma-joined literal, matched
				// with String.contains. If none does, the first VO is used.
				if("01,02,32".contains(vo.getSbztdm())){
					svo =vo;
					break;
				}
			}
			if(null==svo){
				svo =vos.get(0);
			}
			// The enter button is enabled only when the query returned at least one status.
			sbbtn.setEnabled(true);
			setNbdata(svo);
		}else{
			setNbdata(null);
			sbbtn.setEnabled(false);
		}
	}
	/**
	 * 某些事项不需要刷新功能设置隐藏
	 */
	public void setInvis() {
		// Clearing sxflag stops later builds from adding the refresh controls, and hiding them
		// covers a dialog that is already built.
		pane.sxflag = false;
		sxbtn.setVisible(false);
		sxlb.setVisible(false);
	}
	
	/**
	 * 返回事项名称
	 * @return
	 */
	public String getSssxmc(){
		return vo.getSssxmc();
	}
	
	/**
	 * 返回SbjnPane
	 * @return
	 */
	public SbjnPane getPane(){
		return pane;
	}
	
	/**
	 * 返回税务机关当前所选所属期查询的Vo
	 * @return
	 */
	public SbztVO getSelectVo(){
		// Returns null until a row group exists. Otherwise it returns the VO stored on the
		// selected radio, or null if no radio is selected.
		SbztVO vo = null ;
		// 当前未选中任何一行时不做处理
		if(null==bg){
			return vo;
		}
		Enumeration<AbstractButton> rbs = bg.getElements();
		JCRadioButton rb = null;
		while(rbs.hasMoreElements()){
			rb=(JCRadioButton) rbs.nextElement();
			if(rb.isSelected()){
				vo = (SbztVO)rb.getClientProperty(SWJGXZ);
				break;
			}
		}
		return vo;
	}
	
	
	
	/**
	 * 按对话框类型刷新申报入口数据
	 */
	public void updateFrontPane(){
        // Types 0 and 1 both refresh the offices, type 2 reruns the background period query and
        // type 3 re-queries the annual status. Type 4 reloads nothing because its dates are picked
        // by the user.
        switch (type) {
            case 0:
                updateSwjg();
                break;
            case 1:
                updateSwjg();
                break;
            case 2:
        		updateCwbbswjg();
                break;
            case 3:
                updateNbswjg();
                break;
            case 4:
				
                break;

            default:
                break;
        }
    }
	
	/**
	 * Runs through LoadingWorker and returns null on success, or an error box for the caller to
	 * show. It needs a non-blank filing start date in CurrentUser; otherwise entry is disabled.
	 */
	public JCMessageBox getBssq(){
		JCMessageBox box =null;		
		Map<String,String> rstMap =new HashMap<String, String>();
		if(StringUtils.isNotBlank(CurrentUser.getCwbb_bsqsrq())){
			String caKtsj="";
			String scbsrqq="";
			String scbsrqz="";
			try{
				SbzfAndBsb sbzfAndBsb =new SbzfAndBsb();
				String sssx_dm=vo.getSssxbm();	
				Map<String,String> map =sbzfAndBsb.queryCwbbxx();	//查询财务报表上次报送日期
				// The filing records are stored globally first, because setCwbbdata, the arrows
				// and the period helpers read them from CurrentUser.
				Map<String,String> mapBaxx =sbzfAndBsb.queryCwbbBaxxAll(sssx_dm);	//查询财务报表备案信息
				CurrentUser.setCwbb_baxx_map(mapBaxx);	//设置全局变量
				if( null!=map && ! map.isEmpty()){
					// 事项代码为“SXA061008116”时取对应的报送日期
					if( "SXA061008116".equals(sssx_dm) ){
						scbsrqq =map.get("scbsrqq_qhjt");
						scbsrqz =map.get("scbsrqz_qhjt");
						caKtsj =map.get("caktsj");
					}else{
						scbsrqq =map.get("scbsrqq");
						scbsrqz =map.get("scbsrqz");
						caKtsj =map.get("caktsj");
					}
					CurrentUser.setCwbb_scbsrqq(scbsrqq);
					CurrentUser.setCwbb_scbsrqz(scbsrqz);
					CurrentUser.setCaktsj(caKtsj);
					String last_sssqq="";
					String caCurrentSsqq="";
					Map<String,String> caMap =new HashMap<String, String>();
					// A non-empty CA time is turned into a period by BsssqUtil.getCaBsssq; the
					// last filing dates go through getThisBsssq.
					if(caKtsj !=null && !caKtsj.equals("")){
						caMap =BsssqUtil.getCaBsssq(caKtsj);
						caCurrentSsqq=caMap.get("currentqsrq");
					}
					String thisrqq ="";
					Map<String,String> thisMap =new HashMap<String, String>();
					if(StringUtils.isNotBlank(scbsrqq) && StringUtils.isNotBlank(scbsrqz)){
						thisMap =BsssqUtil.getThisBsssq(scbsrqq,scbsrqz);
						
						thisrqq =thisMap.get("currentqsrq");
					}
					
					// When both periods exist, the later start wins, compared as dash-free
					// integers. For example, CA 2016-01-01 (20160101) against last filing
					// 2016-04-01 (20160401) selects the last-filing map. On a tie the CA map is
					// used. cwbb_sbbz becomes 1 whenever last-filing data exists.
					if(!caCurrentSsqq.equals("") && !thisrqq.equals("")){
						if(Integer.parseInt(caCurrentSsqq.replaceAll("-", "")) < Integer.parseInt(thisrqq.replaceAll("-", ""))){
							rstMap = thisMap;
						}else{
							rstMap = caMap;
						}
						cwbb_sbbz=1;	// 表示有报送记录
					}else if(!caCurrentSsqq.equals("") && thisrqq.equals("")){
						rstMap = caMap;
					}else if(caCurrentSsqq.equals("") && !thisrqq.equals("")){
						rstMap = thisMap;
						cwbb_sbbz=1;	// 表示有报送记录
					}else{	// CA时间为空 && 本地时间为空 客户未进行过此项报送
						 // Falls back to the opening period of filing record 1, together with its
						 // report names and codes.
						 Map<String,String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq1"), mapBaxx.get("bsqx1"));
						 rstMap.put("currentqsrq", ssqMap.get("currentSsqq"));
						 rstMap.put("currentzzrq", ssqMap.get("currentSsqz"));
						 rstMap.put("currentbblxmc", mapBaxx.get("bblxmc1"));
						 rstMap.put("currentsssxdm", mapBaxx.get("sssx_dm1"));
					}
				}
				
			}catch(Exception e1){
				// Any failure in the queries or the date parsing disables entry and returns a
				// retry message.
				sbbtn.setEnabled(false);
				box =JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), 
						"错误", "获取财务报表应报属期失败，请稍候重试！");
				return box;  
			}
			// An empty result, such as when the query returned no data, leaves vo's period and
			// codes unchanged before the row is built.
			if(!rstMap.isEmpty()){
				vo.setSssqq(DateUtil.toDate(rstMap.get("currentqsrq")));
		        vo.setSssqz(DateUtil.toDate(rstMap.get("currentzzrq")));
		        vo.setSssxmc(rstMap.get("currentbblxmc"));
		        vo.setSssxbm(rstMap.get("currentsssxdm"));
			}
	        setCwbbdata(vo);	// 更新界面
			return box;
		}else{
			sbbtn.setEnabled(false);
			box =JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), 
					"错误", "本地获取财务报表报送起始日期失败，请联系客服人员！");			
			return box;
		}
	}
	
	public void setQyqsModel(SbztVO vo){
		// Uses an absolute layout with fixed bounds. The office combo holds only the user's
		// registration office, and the period comes from two calendar pickers. No period rows or
		// radio group are built, so getSelectVo returns null in this mode and getQyqsVo supplies
		// the VO.
		type=4;
		this.vo=vo;
		setTitle(vo.getSssxmc());
		setPreferredSize(new Dimension(510, 300));
		pack();
		this.setLocationRelativeTo(getOwner());
		JImagePane contentPanel = new JImagePane();
		contentPanel.setLayout(null);
		contentPanel.setBackground( new Color(255, 255, 255, 200 + 40));
		
		EmptyComponent temp = new EmptyComponent();
		TitledBorder tb = new TitledBorder("请选择要申报的管理机关");
		tb.setTitleFont(UIUtil.getDefaultFont());
		temp.setBorder(tb);
		temp.setLayout(new LineLayout(5, 0, 0, LineLayout.VERTICAL));
		
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout());
		JCLabel lbswjg = new JCLabel("管理机关：");
		lbswjg.setPreferredSize(new Dimension(70, 23));
		lbswjg.setHorizontalAlignment(SwingConstants.RIGHT);
		swjg = new JMapComboBox();
		swjg.setPreferredSize(new Dimension(270, 23));
		Vector<Map<String, String>> jgData = new Vector<Map<String, String>>();
		Map<String, String> smap = new HashMap<String, String>();
		smap.put(CurrentUser.get_Djgljgdm(), CurrentUser.get_Djgljg());
		jgData.add(smap);
		swjg.updateData(jgData);
		ec.add(lbswjg);
		ec.add(swjg);
		temp.add(ec, "StartFill");
		temp.setBounds(10, 10, 490, 68);
		contentPanel.add(temp);
		
		// This local container shadows the field tec, which stays unset in this mode.
		EmptyComponent tec = new EmptyComponent();
		tec.setLayout(new LineLayout(10, 0, 0, LineLayout.VERTICAL));
		tb = new TitledBorder("请选择申报所属期（按实际申报业务选择所属期）");
		tb.setTitleColor(Color.RED);
		tb.setTitleFont(UIUtil.getDefaultFont());
		tec.setBorder(tb);
		
		ec = new EmptyComponent();
		ec.setLayout(new LineLayout());
		JCLabel label_1 = new JCLabel("所属期起：");
		label_1.setPreferredSize(new Dimension(70, 23));
		label_1.setHorizontalAlignment(SwingConstants.RIGHT);
		ec.add(label_1);
		ssqq = new JCCalendarComboBox();
		ssqq.setPreferredSize(new Dimension(150, 23));
		ec.add(ssqq);
		tec.add(ec, "StartFill");
		
		ec = new EmptyComponent();
		ec.setLayout(new LineLayout());
		JCLabel label_2 = new JCLabel("所属期止：");
		label_2.setPreferredSize(new Dimension(70, 23));
		label_2.setHorizontalAlignment(SwingConstants.RIGHT);
		ec.add(label_2);
		ssqz = new JCCalendarComboBox();
		ssqz.setPreferredSize(new Dimension(150, 23));
		ec.add(ssqz);
		tec.add(ec, "StartFill");
		tec.setBounds(10, 100, 490, 122);
		contentPanel.add(tec);
		
		sbbtn.setEnabled(true);
		// With the null layout, the button needs explicit bounds to appear at all.
		sbbtn.setBounds(400, 232, 100, 30);
		contentPanel.add(sbbtn);
		add(contentPanel, BorderLayout.CENTER);
		setVisible(true);
	}
	
	/**
	 * 按手工选择的所属期起止生成申报Vo
	 */
	public SbztVO getQyqsVo(){
		// Builds a new VO instead of changing vo, taking the picked dates when present and vo's
		// matter code and name. As a side effect, it stores the literal term code 40 on
		// CurrentUser.
		SbztVO vo1 = new SbztVO();
		// The office field is filled with the combo's selected key, the office code.
		vo1.setSwjgdm(swjg.getSelectedKey());
		if(ssqq != null && ssqq.getDate() != null){
			vo1.setSssqq(ssqq.getDate().getTime());
		}
		if(ssqz != null && ssqz.getDate() != null){
			vo1.setSssqz(ssqz.getDate().getTime());
		}
		vo1.setSssxbm(vo.getSssxbm());
		vo1.setSssxmc(vo.getSssxmc());
		CurrentUser.set_cwbb_nsqx("40");
		return vo1;
	}
	
	/**
	 * 财务报表名称下拉框数据
	 * @param frg true表示首次加载，false表示保留当前选中项并排在首位
	 */
	public Vector<Object> getCwbblxSelectData(SbztVO vo, boolean frg){
		// Each entry is a one-key map from report code to name. With frg true and cwbb_select
		// equal to 1, the first registered report leads, followed by the list entries with a
		// different code; otherwise only vo's current code and name appear.
		Vector<Object> bblxData = new Vector<Object>();
		HashMap<String, String> map = new HashMap<String, String>();
		if(frg){
			if(vo.getCwbb_select().equals("1")){
				((HashMap)map).put(((Map)vo.getCwbbxx_zc().get(0)).get("sssx_dm"),
						((Map)vo.getCwbbxx_zc().get(0)).get("bblxmc"));
				bblxData.add(map);
				if(vo.getCwbbxx_list() != null && vo.getCwbbxx_list().size() > 0){
					for(int i=0;i<vo.getCwbbxx_list().size();i++){
						if(!((String)((Map)vo.getCwbbxx_list().get(i)).get("sssx_dm"))
								.equals(((Map)vo.getCwbbxx_zc().get(0)).get("sssx_dm"))){
							map = new HashMap<String, String>();
							((HashMap)map).put(((Map)vo.getCwbbxx_list().get(i)).get("sssx_dm"),
									((Map)vo.getCwbbxx_list().get(i)).get("bblxmc"));
							bblxData.add(map);
						}
					}
				}
			}else{
				map.put(vo.getSssxbm(), vo.getSssxmc());
				bblxData.add(map);
			}
		}else{
			// With frg false, the combo's current choice leads and the rest follow. For example,
			// list codes A, B, C with B selected give B, A, C, and a selected code that is not in
			// the list is dropped. bblxSelect must already exist, so this form only follows a
			// first load.
			String Cwbbsssdm_sava = bblxSelect.getSelectedKey();
			String Cwbbsssmc_sava = bblxSelect.getSelectedValue();
			if(vo.getCwbbxx_list() != null && vo.getCwbbxx_list().size() > 0){
				for(int i=0;i<vo.getCwbbxx_list().size();i++){
					if(((String)((Map)vo.getCwbbxx_list().get(i)).get("sssx_dm")).equals(Cwbbsssdm_sava)){
						map.put(Cwbbsssdm_sava, Cwbbsssmc_sava);
						bblxData.add(map);
					}
				}
				for(int i=0;i<vo.getCwbbxx_list().size();i++){
					if(!((String)((Map)vo.getCwbbxx_list().get(i)).get("sssx_dm")).equals(Cwbbsssdm_sava)){
						map = new HashMap<String, String>();
						((HashMap)map).put(((Map)vo.getCwbbxx_list().get(i)).get("sssx_dm"),
								((Map)vo.getCwbbxx_list().get(i)).get("bblxmc"));
						bblxData.add(map);
					}
				}
			}
		}
		return bblxData;
	}
	
	public JMapComboBox getBblxSelect(){
		return bblxSelect;
	}
	
	public void setBblxSelect(JMapComboBox bblxSelect){
		this.bblxSelect = bblxSelect;
	}
	
	/**
	 * 根据备案信息取所属期对应的备案有效期及应报所属期
	 */
	public Map getBa_Sssq(Date sssqq_date, Date sssqz_date){
		// Scans filing records 1 to size. A record covering the given end date returns only its
		// validity bounds, and only when it ends on or after 2015-01-01; if it ends earlier, it is
		// skipped. Otherwise a record starting on or after the given start returns its bounds if
		// it starts before 2015, or else its opening period and report lists. An empty map means
		// no record applied.
		Map cwbb_param = new HashMap();
		Map<String, String> mapBaxx = CurrentUser.getCwbb_baxx_map();
		int baxxSize = Integer.parseInt(mapBaxx.get("size"));
		String sssqqz = DateUtil.format(sssqz_date);
		String sssqqq = DateUtil.format(sssqq_date);
		String ssqq = "";
		String ssqz = "";
		for(int i=1;i<=baxxSize;i++){
			String yxqq = mapBaxx.get("bs_qsrq"+i);
			String yxqz = mapBaxx.get("bs_qsrqz"+i);
			String bblxmc = mapBaxx.get("bblxmc"+i);
			String sssx_dm = mapBaxx.get("sssx_dm"+i);
			if(Integer.parseInt(yxqq.replaceAll("-","")) <= Integer.parseInt(sssqqz.replaceAll("-","")) &&
					Integer.parseInt(yxqz.replaceAll("-",""))>=Integer.parseInt(sssqqz.replaceAll("-",""))){
				if(!DateToolkit.toDate(yxqz).before(DateToolkit.toDate("2015-01-01"))){
					cwbb_param.put("yxqq", yxqq);
					cwbb_param.put("yxqz", yxqz);
					return cwbb_param;
				}
			}else if(Integer.parseInt(yxqq.replaceAll("-","")) >= Integer.parseInt(sssqqq.replaceAll("-",""))){
				if(DateToolkit.toDate(yxqq).before(DateToolkit.toDate("2015-01-01"))){
					cwbb_param.put("yxqq", yxqq);
					cwbb_param.put("yxqz", yxqz);
					return cwbb_param;
				}
				Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq"+i), mapBaxx.get("bsqx"+i));
				ssqq = ssqMap.get("currentSsqq");
				ssqz = ssqMap.get("currentSsqz");
				bblxmc = mapBaxx.get("bblxmc"+i);
				sssx_dm = mapBaxx.get("sssx_dm"+i);
				String[] bblxmcs = bblxmc.split(",");
				if(bblxmcs!=null){
					String[] sssx_dms = sssx_dm.split(",");
					List<Map<String, String>> cwbbxxs = new ArrayList<Map<String, String>>();
					for(int j=0;j<bblxmcs.length;j++){
						Map<String, String> cwbbxx = new HashMap<String, String>();
						cwbbxx.put("sssx_dm", sssx_dms[j]);
						cwbbxx.put("bblxmc", bblxmcs[j]);
						cwbbxxs.add(cwbbxx);
					}
					cwbb_param.put("yxqq", yxqq);
					cwbb_param.put("yxqz", yxqz);
					cwbb_param.put("sssqq", ssqq);
					cwbb_param.put("sssqz", ssqz);
					cwbb_param.put("cwbbxxs", cwbbxxs);
					cwbb_param.put("sssx_dm", sssx_dm);
					cwbb_param.put("bblxmc", bblxmc);
					return cwbb_param;
				}
			}
		}
		return cwbb_param;
	}
	
	/**
	 * 取下一个税款所属期
	 */
	public Map getNext_sssq(Date sssqq_date, Date sssqz_date){
		// Performs the same step as the later-period arrow but returns the result in a map.
		// Because there is no break, the last matching record wins, and an empty map means no
		// record covered the end date.
		Map cwbb_sssq_map = new HashMap();
		Map<String, String> mapBaxx = CurrentUser.getCwbb_baxx_map();
		int baxxSize = Integer.parseInt(mapBaxx.get("size"));
		String sssqqz = DateUtil.format(sssqz_date);
		for(int i=1;i<=baxxSize;i++){
			String yxqq = mapBaxx.get("bs_qsrq"+i);
			String yxqz = mapBaxx.get("bs_qsrqz"+i);
			String bblxmc = mapBaxx.get("bblxmc"+i);
			String sssx_dm = mapBaxx.get("sssx_dm"+i);
			if(Integer.parseInt(yxqq.replaceAll("-","")) <= Integer.parseInt(sssqqz.replaceAll("-","")) &&
					Integer.parseInt(yxqz.replaceAll("-",""))>=Integer.parseInt(sssqqz.replaceAll("-",""))){
				String ssqq = "";
				String ssqz = "";
				if(!yxqz.equals(sssqqz)){
					List<String> sjsbqj = DateUtil.getXq(DateUtil.format(sssqq_date), DateUtil.format(sssqz_date));
					ssqq = String.valueOf(sjsbqj.get(0));
					ssqz = String.valueOf(sjsbqj.get(1));
				}else if(i==baxxSize){
					Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrqz"+i), mapBaxx.get("bsqx"+i));
					ssqq = ssqMap.get("currentSsqq");
					ssqz = ssqMap.get("currentSsqz");
				}else{
					Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq"+(i+1)), mapBaxx.get("bsqx"+(i+1)));
					ssqq = ssqMap.get("currentSsqq");
					ssqz = ssqMap.get("currentSsqz");
					bblxmc = mapBaxx.get("bblxmc"+(i+1));
					sssx_dm = mapBaxx.get("sssx_dm"+(i+1));
				}
				String[] bblxmcs = bblxmc.split(",");
				if(bblxmcs!=null){
					String[] sssx_dms = sssx_dm.split(",");
					List<Map<String, String>> cwbbxxs = new ArrayList<Map<String, String>>();
					for(int j=0;j<bblxmcs.length;j++){
						Map<String, String> cwbbxx = new HashMap<String, String>();
						cwbbxx.put("sssx_dm", sssx_dms[j]);
						cwbbxx.put("bblxmc", bblxmcs[j]);
						cwbbxxs.add(cwbbxx);
					}
					cwbb_sssq_map.put("sssqq", ssqq);
					cwbb_sssq_map.put("sssqz", ssqz);
					cwbb_sssq_map.put("cwbbxxs", cwbbxxs);
					cwbb_sssq_map.put("sssx_dm", sssx_dm);
					cwbb_sssq_map.put("bblxmc", bblxmc);
				}
			}
		}
		return cwbb_sssq_map;
	}
	
	/**
	 * 从给定所属期向后查找第一个不早于2015年的所属期
	 */
	public Map getNeed_sssq(Date sssqq, Date sssqz){
		// Repeats getNext_sssq until a period starting on or after 2015-01-01 appears. It returns
		// null when a step yields nothing or returns the same start. For example, if the steps
		// give 2014-12-01 and then 2015-01-01, the second map is returned.
		Map ssrq = getNext_sssq(sssqq, sssqz);
		String ssqq = (String)ssrq.get("sssqq");
		String ssqz = (String)ssrq.get("sssqz");
		if(ssrq != null && ssrq.size() > 0){
			if(DateToolkit.toDate(ssqq).before(DateToolkit.toDate("2015-01-01"))){
				if(sssqq.equals(DateToolkit.toDate(ssqq))){
					return null;
				}
				return getNeed_sssq(DateToolkit.toDate(ssqq), DateToolkit.toDate(ssqz));
			}
			return ssrq;
		}
		return null;
	}
}
