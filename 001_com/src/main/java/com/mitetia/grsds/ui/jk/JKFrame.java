/*
 * Shows a maximized, fixed-size window after a declaration is filed. Its centre is one HTML label
 * built from the current user's name, ID and tax office, plus the certificate number and payable
 * amount of the `Sbqkxxmx` passed in and the current time. A bottom bar holds a pay button and a
 * close button, both routed through `actionPerformed` by action command. Pay asks for
 * confirmation, opens `GrsdsWqjsfDialog` over the main frame and then disposes this window.
 * `jkprocess` is a separate flow that fetches unpaid records and agreement data, keeps the records
 * for this declaration and hands them to `XzsfxyDialog`.
 */
package com.mitetia.grsds.ui.jk;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.MainFrame;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.NsrwqjxxGridlb;
import com.mitetia.grsds.db.model.Sbqkxxmx;
import com.mitetia.grsds.db.model.SfxyxxGridlb;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.modules.webservice.GrsdsJkUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.grsds.ui.zf.GrsdsWqjsfDialog;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.grsds.util.NumberUtil;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class JKFrame extends JCFrame implements ActionListener
{
	private static final long		serialVersionUID	= -5361350348082892090L;
	/**
	 * Screen size read in the constructor; `initMainUI` sizes the message label from the width and
	 * height.
	 */
	private long				  screenWidth;
	private long				  screenHeight;
	private long				  screenInsetsHeight;
	private MainFrame			  mainFrame;
	private EmptyComponent        panel;
	private JCButton              jkBut;
	private JCButton              gbBut;
	private JPanel                butPane;
	private Sbqkxxmx              xx;
	private LoadingWorker         loading;
	public JKFrame( Sbqkxxmx xx )
	{
		// The window title and the large heading both read as a success notice, since this frame
		// only appears after a declaration succeeded.
		this.setTitle( "申报成功" );
		((JPanel)this.getContentPane() ).setBorder( new EmptyBorder( 0/* 上 */, 2/* 左 */, 2/* 下 */, 2 /* 右 */));
		// Maximized and then made non-resizable, so the window fills the screen and cannot be
		// shrunk.
		this.setExtendedState( JFrame.MAXIMIZED_BOTH );
		this.screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
		this.screenHeight =  Toolkit.getDefaultToolkit().getScreenSize().height;
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets( this.getGraphicsConfiguration() );
		this.screenInsetsHeight = insets.bottom;
		// Icon, background image and display mode are copied from the main frame so this window
		// looks the same.
		this.setIconImage( GrsdsAPP.grsdsAPP.getMainFrame().getIconImage() );
		this.setBackgroundImage( GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage() ); 
		this.setImageDisplayMode( GrsdsAPP.grsdsAPP.getMainFrame().getImageDisplayMode() );
		this.setResizable( false );
		this.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
		this.mainFrame = GrsdsAPP.grsdsAPP.getMainFrame();
		this.setLocationRelativeTo( mainFrame );
		this.panel=new EmptyComponent();
		this.panel.setLayout( new BorderLayout() );
		// `xx` has to be assigned before `initMainUI` runs, because the HTML text reads the
		// certificate number and amount from it.
		this.xx=xx;
		this.initMainUI();
		this.initButtonUI();
	}
	private void initMainUI()
	{
		JPanel panel=new JPanel();
		panel.setBackground( Color.white );
		// The tax office shown is the trimmed `Zgswskfjmc` when it is not blank, otherwise the
		// trimmed `Zgswjgmc`. The amount string is parsed to a double and formatted back through
		// `NumberUtil` so it appears in that class's number format. The receive time is the moment
		// this frame is built, not a server value.
		String info="<html>"
				+ "<table width=\"90%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">"
				+ "<tr>"
				+ "<tr>"
				+ "<td height=\"30\" align=\"center\"><font size=\"6\">"
				+ "申报成功"
				+ "</font>"
				+ "</td>"
				+ "</tr>"
				+ "<tr></tr>"
				+ "<tr></tr>"
				+ "<tr></tr>"
				+ "<tr></tr>"
				+ "<tr>"
				+ "<td align=\"left\" nowarp=\"nowarp\"><font size=\"5\" color=\"#black\"> &nbsp;<strong>"
				+ GrsdsCurrentUser.getNsrmc()
				+ "("
				+ GrsdsCurrentUser.getNsrsbh()
				+ ")"
				+ "</strong>：&nbsp;&nbsp;&nbsp;&nbsp;"
				+ "</font>"
				+ "</td>"
				+ "</tr>"
				+ "<tr></tr>"
				+ "<tr></tr>"
				+ "<tr>"
				+ "<td align=\"left\" nowarp=\"nowarp\" style=\"line-height:20px;\">"
				+ "<font size=\"5\" color=\"#black\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
				+ "通知内容：您已成功提交申报请求，应征凭证序号为："
				+ "<strong><font color='blue'>" + xx.getYzpzxh() + "</font></strong>" 
				+ "，系统接受时间为：" 
				+ "<strong><font color='blue'>" + DateUtil.format( new Date(), "yyyy-MM-dd HH:mm:ss" ) + " </font></strong> &nbsp;，"
				+ "应征税费为："
				+ "<strong><font color='red'>" 
				+ NumberUtil.doubleToStr(NumberUtil.strToDouble( xx.getYbtsehj() ) )
				+ "</font></strong>"
				+ "。<br/><br/><br/>感谢您使用电子办税厅！<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
				+ "<br/><br/></font>" 
				+"</td>"
				+"</tr>"
				+ "<tr></tr>"
				+ "<tr>"
				+ "<td align=\"right\" nowarp=\"nowarp\">"
				+ "<font size=\"5\" color=\"#black\"> &nbsp;税务机关："
				+ "<strong>" 
				+ ( StringUtils.isBlank( StringUtils.trimToEmpty( GrsdsCurrentUser.getZgswskfjmc() ) ) ? StringUtils.trimToEmpty( GrsdsCurrentUser.getZgswjgmc() ): StringUtils.trimToEmpty( GrsdsCurrentUser.getZgswskfjmc() ) )
				+ "</strong>&nbsp;&nbsp;&nbsp;&nbsp;"
				+ "</font>"
				+ "</td>"
				+ "</tr>"
				+ "<tr></tr>"
				+"<tr>"
				+ "</tr>"
				+"</table>"
				+"</html>";
		JCLabel fkym=new JCLabel( info );
        fkym.setHorizontalAlignment( SwingConstants.CENTER );
        fkym.setVerticalAlignment( SwingConstants.CENTER );
        // Takes the full screen width and 80% of the height. For example, a 1920×1080 screen gives
        // a 1920×864 preferred size, leaving room for the button bar below.
        fkym.setPreferredSize( new Dimension( ( int )screenWidth,  ( int )(screenHeight * 0.8) ) );
        fkym.setBackground( Color.white);
        panel.setLayout( new BorderLayout() );
        panel.add( fkym, BorderLayout.CENTER );
        this.getContentPane().add( panel , BorderLayout.CENTER );
	}
	private void initButtonUI()
	{
		this.butPane=new JPanel();
        this.butPane.setBackground( new Color( 248,248,255 ) );
		this.jkBut=new JCButton();
		this.gbBut=new JCButton();
		// `tempBut`, `names` and `images` are parallel arrays, so index i pairs a button with its
		// label and icon. All three must keep the same length and order.
		JCButton[ ]  tempBut={ this.jkBut, this.gbBut };
		String[ ] names={ "缴款","关闭"  };
		String[ ] images={ "blue/009.png", "blue/067.png"  };
		for( int i =0; i< tempBut.length; i++ )
		{
			tempBut[ i ].setText( names[ i ] );
			tempBut[ i ].setFont( EtpUtil.getEtpfont( "微软雅黑", Font.PLAIN, 14 ) );
			tempBut[ i ].setPreferredSize( new Dimension( 83, 30 ) );
			tempBut[ i ].setIcon( EtpUtil.getIcon( images[ i ] ) );
			tempBut[ i ].setHorizontalTextPosition( SwingConstants.RIGHT );
			tempBut[ i ].setIconTextGap( 0 );
			butPane.add( tempBut[ i ], "Middle" );
		}
		// The button bar goes to the south of the content pane, under the message panel that
		// `initMainUI` placed in the centre.
		this.add( butPane, BorderLayout.SOUTH );
		// These command strings are the ones `actionPerformed` compares against.
		this.jkBut.setActionCommand( "JK" );
		this.jkBut.addActionListener( this );
		this.gbBut.setActionCommand( "CLOSE" );
		this.gbBut.addActionListener( this );
	}
	
	@Override
	public void actionPerformed( ActionEvent e )
	{
		// Dispatches on the command string set in `initButtonUI`. Any other command does nothing.
		if( e.getActionCommand().equals( "CLOSE" ) )
		{
			this.dispose();
		}
		else if( e.getActionCommand().equals( "JK" ) )
		{
			JCMessageBox box=null;
			int option = JCMessageBox.createQuestionMessageBox(this, "缴款", "您确认现在缴款吗?" ).open();
    		// Any answer other than 4 leaves this frame open with nothing started.
    		if( option != 4 ) return;
    		GrsdsWqjsfDialog dialog = new GrsdsWqjsfDialog();
			dialog.setVisible(true);
			ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), dialog);
    		// Disposed only after the payment dialog has been shown, so the user moves from this
    		// notice straight to that dialog.
    		this.dispose();
		}
	}
	public JCMessageBox jkprocess()
	{
		JCMessageBox box=null;
		// Unpaid records come first; if none are returned, nothing else is queried and the method
		// returns null.
		List< NsrwqjxxGridlb >  lbs =GrsdsCxUtil.cxWqjsf();
		if( lbs!=null && !lbs.isEmpty() )
		{
			if( lbs==null || lbs.isEmpty() ) 
			{
				JCMessageBox.createErrorMessageBox( JKFrame.this, "缴款失败", "系统未查询到需要清缴的记录。" ).open();
 				return null;
			}
			// loading is never assigned in this class, so progress text is shown only when it
			// has been set.
			if( loading != null ) loading.setProcessInfo( "正在查询三方协议号，请稍候。。。" );
			// Agreement details are fetched next; with none found, an error box is shown and no
			// selection dialog is built.
			List< SfxyxxGridlb > sfxylist=GrsdsJkUtil.querySfxy();
			if( sfxylist==null || sfxylist.isEmpty() ) 
			{
				box=JCMessageBox.createErrorMessageBox( this, "查询三方协议号失败", "未查询到三方协议信息，请确认是否已签署三方协议或稍候重试！" );
				box.open();
				return null;
			}
			List< NsrwqjxxGridlb > temp=new ArrayList< NsrwqjxxGridlb >();
			// Keeps only records with the same certificate number as this declaration. For
			// example, if three records come back and one matches `xx`, only that one reaches the
			// dialog.
			for( NsrwqjxxGridlb lb : lbs )
			{
				if( lb.getYzpzxh().equals( xx.getYzpzxh() ) )
				{
					temp.add( lb );
				}
			}
			if( loading != null ) loading.setVisible( false );
			// Gets this frame as owner, the filtered records and the agreement list.
			XzsfxyDialog dialog=new XzsfxyDialog( this, temp, sfxylist );
			return box;
		}
		return null;
	}
	
	public static void main( String[ ]args )
	{
		// Prints the current time in the same pattern the notice uses.
		System.out.println( DateUtil.format( new Date(), "yyyy-MM-dd HH:mm:ss" ) );
	}

	public JCButton getJkBut()
	{
		return jkBut;
	}
}
