/*
 * Drives the toolbar of a cell-based form window. actionPerformed first asks the cell control, on
 * the SWT thread, to commit the current edit, then branches to reset, save, check, error list,
 * preview or close. Check and preview choose a validation routine by the form code from
 * getYwgnbm(); most routines take a mode argument where one value ends with a success message and
 * the other builds a PDF and switches to the second pane through showSecondPane. Every routine
 * refills the shared fields list (formula validation results), errorList (form-specific errors)
 * and validateMsgList (attached-material warnings), then shows the first non-empty group in a
 * WsClljyxx dialog held in wsjyxx. Cell reads go through doMethod with a (column, row, sheet)
 * Variant array, and dialogs are posted with display.asyncExec or SwingUtilities.invokeLater, so
 * they appear after the calling method has returned.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.sssxbl.SssxblAction;

import craky.componentc.JCMessageBox;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.SwingUtilities;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.ws.newws.dkdsdzsksxfsq.WsdkdsdzsksxfsqJyxx;
import com.mitetia.etp.gui.ws.newws.dqdehdehd.WsDqdehdehdJyxx;
import com.mitetia.etp.gui.ws.newws.dywlqsd.WsdywlqsdJyxx;
import com.mitetia.etp.gui.ws.newws.fpdksqzf.WsfpdksqzfJyxx;
import com.mitetia.etp.gui.ws.newws.fpjx.WsfpjxJyxx;
import com.mitetia.etp.gui.ws.newws.hznsqyxxba.WsHznsqyxxbaJyxx;
import com.mitetia.etp.gui.ws.newws.jcfzch.WsjcfzchJyxx;
import com.mitetia.etp.gui.ws.newws.qysdshdsq.WsQysdshdsqCheck;
import com.mitetia.etp.gui.ws.newws.sdhtfy.WsSdhfyCheck;
import com.mitetia.etp.gui.ws.newws.sdhtfy.WsSdhtyCheck;
import com.mitetia.etp.gui.ws.newws.sfjtksq.WsSfjtksqJyxx;
import com.mitetia.etp.gui.ws.newws.sqkc.SqkcAzcjrgzjjkcbabJyxx;
import com.mitetia.etp.gui.ws.newws.sqkc.SqkcCytzqydkynssdebaJyxx;
import com.mitetia.etp.gui.ws.newws.sqkc.SqkcGdzcjszjhsdzjnxbaJyxx;
import com.mitetia.etp.gui.ws.newws.sqkc.SqkcQywgrjbaJyxx;
import com.mitetia.etp.gui.ws.newws.sqkc.SqkcQyyjkffyjjkcJyxx;
import com.mitetia.etp.gui.ws.newws.ssjmba.SsjmbasqJyxx;
import com.mitetia.etp.gui.ws.newws.swzjgs.WsswzjgsJyxx;
import com.mitetia.etp.gui.ws.newws.tdxmdj.WstdxmdjJyxx;
import com.mitetia.etp.gui.ws.newws.tyjdfpdk.WstyjdfpdkJyxx;
import com.mitetia.etp.gui.ws.newws.wcjyhdqksb.WswcjyhdqksbJyxx;
import com.mitetia.etp.gui.ws.newws.wcjyhdzm.WswcjyhdzmJyxx;
import com.mitetia.etp.gui.ws.newws.wtdzxysqd.WswtdzxysqdJyxx;
import com.mitetia.etp.gui.ws.newws.yqjnsksq.WsYqjnsksqJyxx;
import com.mitetia.etp.gui.ws.newws.yqsbsq.WsYqsbsqJyxx;
import com.mitetia.etp.gui.ws.newws.zffpyx.WszffpyxJyxx;
import com.mitetia.etp.gui.ws.newws.zjzbf.WsswzjzbfJyxx;
import com.mitetia.etp.gui.ws.newws.zxswdj.WszxswdjJyxx;
import java.util.ArrayList;
import java.util.Calendar;
import javax.swing.table.TableModel;
import org.apache.commons.lang.StringUtils;
import java.util.HashMap;
import com.mitetia.etp.gui.ws.newws.dywlqsd.WsdywlqsdHandlePdf;
import com.mitetia.etp.gui.ws.newws.fpdksqzf.WsfpdksqzfHandlePdf;
import com.mitetia.etp.gui.ws.newws.fpjx.WsfpjxHandlePdf;
import com.mitetia.etp.gui.ws.newws.hznsqyxxba.WsHznsqyxxbaHandlePdf;
import com.mitetia.etp.gui.ws.newws.jcfzch.WsjcfzchHandlePdf;
import com.mitetia.etp.gui.ws.newws.swzjgs.WsswzjgsHandlePdf;
import com.mitetia.etp.gui.ws.newws.tdxmdj.WstdxmdjHandlePdf;
import com.mitetia.etp.gui.ws.newws.wcjyhdzm.WswcjyhdHandlePdf;
import com.mitetia.etp.gui.ws.newws.yqjnsksq.WsYqjnsksqHandlePdf;
import com.mitetia.etp.gui.ws.newws.yqsbsq.WsYqsbsqHandlePdf;
import com.mitetia.etp.gui.ws.newws.zffpyx.WszffpyxHandlePdf;
import com.mitetia.etp.gui.ws.newws.zjzbf.WsswzjzbfHandlePdf;
import com.mitetia.etp.gui.ws.newws.zxswdj.WszxswdjHandlePdf;
import java.awt.CardLayout;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import java.util.Map;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import java.util.Iterator;
import java.util.Date;

/*
 * Handles the button actions of the toolbar: reset, save, check, error listing,
 * preview and close.
 */
public class WsCllSwingButMgr implements ActionListener
{
	/**
	 * Toolbar that owns this manager. Every pane, cell control, frame and button used below is
	 * reached through bar.getPane() or bar's own getters, so the bar must stay attached to a live
	 * window while commands run.
	 */
	private WsCllSwingButBar bar;
	/**
	 * SWT display taken from the bar once, in the constructor. Every doMethod call that is posted
	 * with asyncExec, and every SWT MessageBox, runs through this display, so those steps run on
	 * the SWT UI thread in the order they were posted.
	 */
	private Display display;
	/**
	 * Dialog last opened to list errors or warnings. Most paths reuse it while it is still visible
	 * and only build a new one when it is null or hidden. The errorList paths build a new one
	 * unconditionally inside invokeLater.
	 */
	private WsClljyxx wsjyxx;
	/**
	 * Formula validation results from validateResult. It stays null until the first check or
	 * preview, which lets the SB_BUT_ERRMSG branch tell "not checked yet" apart from "checked and
	 * clean". jyCell and sktkdjProcess add their own entries to it, so its size can exceed what
	 * validateResult returned.
	 */
	private List<ErrorMessage> list = null;
	/**
	 * Warnings about the attached-materials table: required rows not yet collected, and rows whose
	 * start date is after their end date. These are plain strings and are shown with setCwxxsList,
	 * while the ErrorMessage lists use setCwxxList.
	 */
	private List<String> validateMsgList;
	/**
	 * Form-specific ErrorMessage entries, built either by a per-form checker class or by the
	 * inline checks of the routines below. Each routine that uses this field replaces it with a
	 * fresh list first, so no entries carry over from an earlier run.
	 */
	private List<ErrorMessage> errorList;
	/**
	 * Function code read from WsCllFrame.getGnbm() immediately before a reset reopens the form. It
	 * is only assigned in the reset branch.
	 */
	private String glbm;
	
	/**
	 * Stores the bar and caches its display. The bar must already be able to return its Display,
	 * because getDisplay is called here and never again.
	 */
	public WsCllSwingButMgr(WsCllSwingButBar bar)
	{
		this.bar = bar;
		this.display = bar.getDisplay();
	}

	/**
	 * Entry point for every toolbar button. The action command string selects the branch. Check
	 * and preview do their real work inside display.asyncExec or in the routines they call, so
	 * this method usually returns before any dialog is shown.
	 */
	@Override
	public void actionPerformed(final ActionEvent e)
	{

		// The command is read once; every branch below compares this value against a fixed command
		// name.
		final String cmd = e.getActionCommand();
		// commit the cell being edited before handling the command
		display.asyncExec(new Runnable()
		{
			public void run()
			{
				// SaveEdit is sent first and the cursor is then moved to cell (1, 1). Because both
				// calls sit in the same runnable on the SWT thread, they always run in that order.
				bar.getPane().getCellPane().getWsmethod().doMethod("SaveEdit", new Variant[0]);
				bar.getPane().getCellPane().getWsmethod().moveToCurSheetCell(1, 1);
			}
		});
		// asyncExec returns at once, so this 100 ms pause gives the posted SaveEdit time to run
		// before the branches below read cell values. The pause does not wait for the runnable to
		// finish; it only delays this thread.
		try
		{
			Thread.sleep(100);
		}catch(InterruptedException e2)
		{
			e2.printStackTrace();
		}
		// Reset: asks for confirmation, deletes the stored draft for this window's sssquuid and,
		// if the delete succeeds, closes the window and opens the same form again from scratch.
		if(cmd.equals("SB_BUT_CZ"))
		{
			final JCMessageBox box = JCMessageBox
					.createQuestionMessageBox(bar.getPane().getWsframe(), "提示", "点击重置按钮将会清除暂存数据重新初始化表单，你确定重置吗？");
			// open() blocks until the user answers; the branch below runs only when it returns 4.
			int choice = box.open();
			if(choice == 4)
			{
				// Only the uuid is set on the SssqZb, so deleteSssqMsg identifies the stored draft
				// by that key alone.
				SssqZb sssqZb = new SssqZb();
				sssqZb.setSssquuid(bar.getPane().getSssquuid());
				// Stays false when the service call throws, so a failed delete leaves the window
				// open and nothing is reopened.
				boolean delFlag = false;
				try
				{
					delFlag = SpringBeanManager.sssqZbService.deleteSssqMsg(sssqZb);
				}catch(Exception e1)
				{
					e1.getStackTrace();
				}
				if(delFlag)
				{
					// glbm and the MainFrame are both read before the window is disposed, because
					// the MainFrame is reached through the window's getEtpApp().
					glbm = WsCllFrame.getGnbm();
					MainFrame mainframe = bar.getPane().getWsframe().getEtpApp().getMainFrame();
					// Closes the window without asking, then executeByReset opens the same
					// function again using the saved MainFrame and glbm.
					bar.getPane().getWsframe().disposeWsframeWithoutAsk();
					SssxblAction.getInstance().executeByReset(mainframe, glbm);
				}
			}
		}else if(cmd.equals("SB_BUT_TS"))
		{
			// Save: savaSqxx("01", pane) runs on the SWT thread because it reads the cell control.
			// Its boolean result is then handed to the Swing thread, which shows either a success
			// box or CurrentUser.getErrorMsg().
			display.asyncExec(new Runnable()
			{
				public void run()
				{
					try
					{
						// Declared final so the Swing runnable below can read it once the save has
						// finished.
						final boolean jg = bar.getPane().getCellPane().getWsmethod()
								.savaSqxx("01", bar.getPane());
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								if(jg)
								{
									// The reset button becomes visible only after a successful
									// save.
									bar.getCzBut().setVisible(true);
									JCMessageBox.createInformationMessageBox(bar.getPane().getWsframe(), "提示",
											"您录入的申请信息保存成功！").open();
								}else
								{
									JCMessageBox.createErrorMessageBox(bar.getPane().getWsframe(), "提示",
											CurrentUser.getErrorMsg()).open();
								}
							}
						});
					}catch(Exception e1)
					{
						// An exception thrown by the save is only printed, so the user sees no
						// message box in that case.
						e1.printStackTrace();
					}

				}
			});
		}else if(cmd.equals("SB_BUT_CHECK"))
		{
			// Check: the form code selects a dedicated routine. Each routine is posted to the SWT
			// thread because it reads cells through doMethod. The argument 0, or true for
			// cwkjzdProcess, selects check mode, which ends with a success message instead of a
			// PDF.
			String ywms1 = bar.getPane().getCellPane().getWsmethod().getYwgnbm();
			// Codes BDA0130020 and BDA0130021 share zxfwtdYLProcess; the same routine also handles
			// these codes in preview.
			if(ywms1.equals("BDA0130020") || ywms1.equals("BDA0130021"))
			{
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						// The code is read again inside the runnable, so the routine sees the form
						// code current at the time the runnable runs.
						zxfwtdYLProcess(bar.getPane().getCellPane().getWsmethod().getYwgnbm(), 0);
					}
				});
			}else if(ywms1.equals("BDA0130018") || ywms1.equals("BDA0130019"))
			{
				// Codes BDA0130018 and BDA0130019 go to bgfwtdYLProcess, which applies its extra
				// cross-sheet checks only for these two codes.
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						bgfwtdYLProcess(bar.getPane().getCellPane().getWsmethod().getYwgnbm(), 0);
					}
				});
			}else if(ywms1.equals("BDA0290006") || ywms1.equals("BDA0290007"))
			{
				// Codes BDA0290006 and BDA0290007 share sqyzbdwmcfpYLProcess.
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						sqyzbdwmcfpYLProcess(0);
					}
				});
			}else if(ywms1.equals("BDA0290017"))
			{
				// BDA0290017 uses dzfpsjblYLProcess.
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						dzfpsjblYLProcess(0);
					}
				});
			}else if(ywms1.equals("BDA0130010"))
			{
				// BDA0130010 uses cwkjzdProcess.
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						// An empty code is passed because the code is only used when building a
						// PDF, and true (check mode) never reaches that step.
						cwkjzdProcess("", true);
					}
				});
			}else if(ywms1.equals("BDA0290016"))
			{
				// BDA0290016 uses fpgsProcess in both check and preview.
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						fpgsProcess(0);
					}
				});
			}else
			{
				// Every other code goes to jyCell, which picks a checker class by the code.
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						jyCell();
					}
				});
			}

		}else if(cmd.equals("SB_BUT_ERRMSG"))
		{
			// list is still null when no check or preview has run in this window, so the user is
			// told to validate first.
			if(list == null)
			{
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						// The SWT box is built inside asyncExec because it must be created on the
						// SWT thread with the cell pane's shell as parent.
						MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
						messageBox.setText("提示");
						messageBox.setMessage("请先校验表单！");
						messageBox.open();
					}
				});
			}else
			{
				// An empty list means the last validation found nothing. The return stops the
				// dialog code below from running.
				if(!(list.size() > 0))
				{
					display.asyncExec(new Runnable()
					{
						public void run()
						{
							MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
							messageBox.setText("提示");
							messageBox.setMessage("没有错误信息，可以预览或是提交申报数据！");
							messageBox.open();
						}
					});
					return;
				}
				// Only list is shown here. After jyCell it also holds the form-specific errors,
				// but after the other routines it holds only formula results.
				if(wsjyxx == null || !wsjyxx.isVisible())
				{
					// Unlike the other dialogs, this one is built directly on the thread that
					// delivered the action event.
					wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
					wsjyxx.setCwxxList(list);
				}
			}
		}else if(cmd.equals("SB_BUT_PREVIEW"))
		{
			// Preview continues only when tjjyProcess returns true.
			boolean flag = this.tjjyProcess();
			if(flag == false)
			{
				return;
			}
			// Preview: the form code selects a routine, with mode 1 or false meaning that a
			// passing check builds a PDF and shows the second pane.
			display.asyncExec(new Runnable()
			{
				public void run()
				{
					// The code is read from the cell control for each comparison; every test reads
					// the same current value.
					if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0710075"))
					{
						// sbfyzssqYLProcess has no mode argument and is only reached from preview,
						// so on success it always attempts its PDF.
						sbfyzssqYLProcess();
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0130020"))
					{
						zxfwtdYLProcess("BDA0130020", 1);
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0130021"))
					{
						zxfwtdYLProcess("BDA0130021", 1);
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0130018"))
					{
						bgfwtdYLProcess("BDA0130018", 1);
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0130019"))
					{
						bgfwtdYLProcess("BDA0130019", 1);
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0290014"))
					{
						// BDA0290014 is handled only here; in check mode it falls through to
						// jyCell.
						fpyxYLProcess(1);
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0290016"))
					{
						fpgsProcess(1);
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0290006")
							|| bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0290007"))
					{
						// Mode 1 makes sqyzbdwmcfpYLProcess build the PDF once the fill and
						// materials checks pass.
						sqyzbdwmcfpYLProcess(1);
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0290017"))
					{
						dzfpsjblYLProcess(1);
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0130010"))
					{
						// false selects the PDF path of cwkjzdProcess, and the real code is passed
						// so manipulatePdf receives it.
						cwkjzdProcess(bar.getPane().getCellPane().getWsmethod().getYwgnbm(), false);
					}else
					{
						// Every other code goes to ylProcess, which checks the form and picks a
						// PDF handler class by the same code.
						ylProcess();
					}
				}
			});
		}else if(cmd.equals("SB_BUT_GB"))
		{
			// Close uses disposeWsframe, while reset uses disposeWsframeWithoutAsk.
			bar.getPane().getWsframe().disposeWsframe();
		}
	}


	/*
	 * 单元格校验
	 */
	private void jyCell() {
		// jyCell starts from the formula validation of the form document, then adds the errors
		// from a checker class chosen by the form code. At the end it either opens the dialog or
		// reports success.
		list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
		// Reset before dispatch, so a code without a matching branch adds no form-specific errors.
		errorList = new ArrayList<ErrorMessage>();
		// The form code is read once here; a few branches read getYwgnbm() again, which returns
		// the same value.
		final String dzbdbm = bar.getPane().getCellPane().getWsmethod().getYwgnbm();
		// 调用相应校验方法
		if (dzbdbm.equals(EtpEnumConst.JCFZCH.getDzbd())) {
			// Each branch builds one checker and takes its result as the whole errorList. Some
			// checkers take the cell pane in their constructor as well as in Jyxx.
			errorList = new WsjcfzchJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.ZFFP.getDzbd())) {
			errorList = new WszffpyxJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.WCJYHDZM.getDzbd())) {
			errorList = new WswcjyhdzmJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.SWZJGS.getDzbd())) {
			errorList = new WsswzjgsJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.ZXSWDJ.getDzbd())) {
			errorList = new WszxswdjJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.ZJZBF.getDzbd())) {
			errorList = new WsswzjzbfJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.QYSDSHDSQ.getDzbd())) {
			// 企业所得税核定申请
			errorList = new WsQysdshdsqCheck().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.SDHFY.getDzbd())){
			// SDHFY and SDHTY each have their own checker class.
			errorList = new WsSdhfyCheck().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.SDHTY.getDzbd())){
			errorList = new WsSdhtyCheck().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.DKDSDZSKSXFSQ.getDzbd())){
			// 代扣代收代征税款手续费申请
			errorList = new WsdkdsdzsksxfsqJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.WCJYHDQKSB.getDzbd())){
			// This checker receives the cell pane both when constructed and when called.
			errorList = new WswcjyhdqksbJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.DYWLQSD.getDzbd())){
			errorList = new WsdywlqsdJyxx().Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.FPDKSQZF.getDzbd())){
			// 纳税人发票代开作废
			errorList = new WsfpdksqzfJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.TYJDFPDK.getDzbd())) {
			// 通用机打发票代开
			errorList = new WstyjdfpdkJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.JZYFPDK.getDzbd()) || dzbdbm.equals(EtpEnumConst.BDCFPDK.getDzbd())) {
			// JZYFPDK and BDCFPDK reuse the same checker as TYJDFPDK.
			errorList = new WstyjdfpdkJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		} else if (dzbdbm.equals(EtpEnumConst.FPJX.getDzbd())){
			errorList = new WsfpjxJyxx().Jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.HZNSQYXXBA.getDzbd())){
			//汇总纳税企业信息备案
			errorList = new WsHznsqyxxbaJyxx(bar.getPane().getCellPane()).Jyxx();
		}else if ("BDA0395043,BDA0395045,BDA0395048,BDA0395049,BDA0395050,BDA0395051,BDA0395052,BDA0395053,BDA0395054,BDA0395056,BDA0395059,BDA0395060,BDA0395061,BDA0395062,BDA0395065,BDA0395066,BDA0395067,BDA0395068,BDA0395069,BDA0395070,BDA0395072,BDA0395073,BDA0395074,BDA0395075,BDA0395076,BDA0395077,BDA0395078,BDA0395081,BDA0395083,BDA0395084,BDA0395086,BDA0395087,BDA0395088,BDA0395089,BDA0395090,BDA0395091,BDA0395092,BDA0395094,BDA0395095,BDA0395096,BDA0395097,BDA0395098,BDA0395099,BDA0395109,BDA0395110,BDA0395111,BDA0395112,BDA0395113,BDA0395114,BDA0395115,BDA0395116,BDA0395117,BDA0395119,BDA0395122,BDA0395123,BDA0395124,BDA0395125,BDA0395126,BDA0395129,BDA0395131,BDA0395133,BDA0395137,BDA0395139,BDA0395141,BDA0395150,BDA0395151,BDA0395152,BDA0395153,BDA0395154,BDA0395155,BDA0395156,BDA0395158,BDA0395160,BDA0395161,BDA0395162,BDA0395165,BDA0395166,BDA0395167,BDA0395168,BDA0395170,BDA0395171,BDA0395173,BDA0395174,BDA0395176,BDA0395179,BDA0395180,BDA0395183,BDA0395185,BDA0395189,BDA0395190,BDA0395193,BDA0395194,BDA0395195,BDA0395196,BDA0395197,BDA0395198,BDA0395199,BDA0395200,BDA0395203,BDA0395206,BDA0395207,BDA0395208,BDA0395209,BDA0395210,BDA0395213,BDA0395214,BDA0395215,BDA0395216,BDA0395217,BDA0395218,BDA0395220,BDA0395221,BDA0395225,BDA0395226,BDA0395227,BDA0395228,BDA0395229,BDA0395230,BDA0395231,BDA0395233,BDA0395234,BDA0395235,BDA0395236,BDA0395237,BDA0395238,BDA0395239,BDA0395240,BDA0395241,BDA0395242,BDA0395243,BDA0395244,BDA0395245,BDA0395246,BDA0395247,BDA0395248,BDA0395254,BDA0395265,BDA0395270,BDA0395271,BDA0395273,BDA0395274,BDA0395275,BDA0395276,BDA0395277,BDA0395278,BDA0395279,BDA0395280,BDA0395281,BDA0395282,BDA0395284,BDA0395285,BDA0395287,BDA0395289,BDA0395290,BDA0395291,BDA0395319,BDA0395330,BDA0395332,BDA0395334,BDA0395335,BDA0395336,BDA0395340,BDA0395342,BDA0395344,BDA0395345,BDA0395346,BDA0395348,BDA0395349,BDA0395351,BDA0395352,BDA0395353,BDA0395354,BDA0395355,BDA0395356,BDA0395357,BDA0395360,BDA0395361,BDA0395362,BDA0395363,BDA0395364,BDA0395366,BDA0395367,BDA0395368,BDA0395369,BDA0395370,BDA0395371,BDA0395372,BDA0395373,BDA0395374,BDA0395375,BDA0395376,BDA0395377,BDA0395378,BDA0395379,BDA0395380,BDA0395381,BDA0395382,BDA0395383,BDA0395384,BDA0395385,BDA0395386,BDA0395387,BDA0395389,BDA0395392,BDA0395393,BDA0395394,BDA0395395,BDA0395396,BDA0395397,BDA0395398,BDA0395399,BDA0395400,BDA0395401,BDA0395404,BDA0395407,BDA0395408,BDA0395409,BDA0395410,BDA0395412,BDA0395414,BDA0395415,BDA0395416,BDA0395417,BDA0395418,BDA0395419,BDA0395420,BDA0395422,BDA0395423,BDA0395425,BDA0395426,BDA0395427,BDA0395429,BDA0395430,BDA0395434,BDA0395435,BDA0395436,BDA0395438,BDA0395439,BDA0395440,BDA0395441,BDA0395443,BDA0395445,BDA0395446,BDA0395447,BDA0395448,BDA0395451,BDA0395452,BDA0395453,BDA0395454,BDA0395455,BDA0395457,BDA0395459,BDA0395460,BDA0395472,BDA0395473,BDA0395474,BDA0395475,BDA0395476,BDA0395477,BDA0395478,BDA0395479,BDA0395481,BDA0395482,BDA0395483,BDA0395485,BDA0395487,BDA0395488,BDA0395489,BDA0395490,BDA0395491,BDA0395492,BDA0395496,BDA0395503,BDA0395504,BDA0395505,BDA0395506,BDA0395510,BDA0395512,BDA0395513,BDA0395514,BDA0395515,BDA0395516,BDA0395518,BDA0395519,BDA0395520,BDA0395521,BDA0395522,BDA0395523,BDA0395524,BDA0395525,BDA0395526,BDA0395527,BDA0395528,BDA0395529,BDA0395530,BDA0395534,BDA0395535,BDA0395536,BDA0395537,BDA0395538,BDA0395539,BDA0395540,BDA0395542,BDA0395543".contains(dzbdbm) ||
				"BDA0393010,BDA0393011,BDA0393022,BDA0393025,BDA0393026,BDA0393028,BDA0393031,BDA0393035,BDA0393037,BDA0393038,BDA0393040,BDA0393041,BDA0393042,BDA0393043,BDA0393044,BDA0393045,BDA0393052,BDA0393053,BDA0393056,BDA0393067,BDA0393068,BDA0393072,BDA0393074,BDA0393077".contains(dzbdbm)){
			//减免税备案 | 备案登记业务
			errorList = new SsjmbasqJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else if (bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals(EtpEnumConst.SFJTKSQ.getDzbd())) {
			// From here on the chain continues with the remaining codes; the last matching test
			// wins and the others are skipped.
			errorList = new WsSfjtksqJyxx().Jyxx(bar.getPane().getCellPane());
		}else if ( bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals(EtpEnumConst.TDXMDJ.getDzbd())) {
			// TDXMDJ is tested through a fresh getYwgnbm() call rather than dzbdbm; the value is
			// the same.
			errorList = new WstdxmdjJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.YFJFJJKC.getDzbd())){
			errorList = new SqkcQyyjkffyjjkcJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.YQJNSKSQ.getDzbd())){
			//延期缴纳税款申请
			errorList = new WsYqjnsksqJyxx().Jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.AZCJRGZJJKC.getDzbd())){
			errorList = new SqkcAzcjrgzjjkcbabJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.CYTZQYDKYNSSDEBA.getDzbd())){
			//有限合伙制创业投资企业投资抵扣应纳税所得额扣除备案
			errorList = new SqkcCytzqydkynssdebaJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.QYWGDRJSDZJHTXNX.getDzbd())){
			errorList = new SqkcQywgrjbaJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.GDZCJSZJHSDZJNXBA.getDzbd())){
			//所得税加速折旧和缩短折旧年限备案
			errorList = new SqkcGdzcjszjhsdzjnxbaJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else if (dzbdbm.equals(EtpEnumConst.YQSBSQ.getDzbd())){
			//延期申报申请
			errorList = new WsYqsbsqJyxx().Jyxx(bar.getPane().getCellPane());
		}else if (bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals(EtpEnumConst.WTDZXYSQD.getDzbd())){
			// 委托代征协议书登记
			errorList = new WswtdzxysqdJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		}
		else if (dzbdbm.equals(EtpEnumConst.DQDEHDEHD.getDzbd())){
			// The DQDEHDEHD checker gets the form code as its argument instead of the cell pane.
			errorList = new WsDqdehdehdJyxx(bar.getPane().getCellPane()).Jyxx(dzbdbm);
		}


		
		//校验明细表必填项是否已填写
		validateMsgList = new ArrayList<String>();
		// The attached-materials table is checked only while its button is visible. Column 5
		// holding "是" marks a required row, blank column 8 means not yet collected, column 9 names
		// the row in the message, and columns 11 and 12 hold start and end dates.
		if (bar.getPane().getFbzlBut().isVisible()) {
			// A null model skips the table checks entirely.
			TableModel tm = bar.getPane().getJmTable().getModel();
			if (tm != null) {
				for (int i = 0; i < tm.getRowCount(); i++) {
					// The required-row test needs column 5 to read exactly "是"; any other value,
					// including null, is not required.
					if (tm.getValueAt(i, 5) != null && "是".equals(String.valueOf(tm.getValueAt(i, 5)))) {
						if (tm.getValueAt(i, 8) == null || StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))) {// 是必报
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9)) + " 是必报资料，请采集！");
						}
					}
					// The date check runs for any row with non-null column 5, required or not, but
					// only when both dates are non-blank.
					if (tm.getValueAt(i, 5) != null && (tm.getValueAt(i, 12) != null && tm.getValueAt(i, 11) != null) 
							&& (StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12)))  && StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11))))) {
						Calendar startDate = Calendar.getInstance();
						// Both dates are parsed with DateUtil.toDate from their string form.
						startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));
						Calendar endDate = Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));
						// after() is strict, so equal start and end dates pass; a start one day
						// after the end adds a warning.
						if (startDate.after(endDate)) {
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9)) + " 生效日期不能大于截止日期！");
						}
					}
				}
			}
		}
		
		// Form errors are merged into list itself, so the dialog below and a later SB_BUT_ERRMSG
		// click both see formula and form errors together.
		list.addAll(errorList);
		// Any error blocks the material warnings: they are only shown when list is empty after the
		// merge.
		if (list.size() > 0) {
			// The visibility test runs now, but the dialog is built later on the Swing thread; a
			// dialog that is still visible keeps its old content.
			if (wsjyxx == null || (!wsjyxx.isVisible())) {
				// The dialog is created through invokeLater so it is built on the Swing thread.
				SwingUtilities.invokeLater(new Runnable() {  
				     public void run() {  
				    	 wsjyxx = new WsClljyxx(bar.getPane().getWsframe());  
				    	 wsjyxx.setCwxxList(list); 
				     }
			    }); 
			} 
		} else {
			// With no errors, the rest runs on the SWT thread: warnings if any, otherwise the
			// success box.
			display.asyncExec(new Runnable(){
				@Override
				public void run() {
					// validateMsgList is read when the runnable runs, so it sees the list built
					// above unless another check replaced the field in the meantime.
					if (validateMsgList != null && validateMsgList.size() > 0) {//必填项未填写，分享资料生效截止日期有误
						SwingUtilities.invokeLater(new Runnable() {  
						     public void run() {  
						    	 wsjyxx = new WsClljyxx(bar.getPane().getWsframe()); 
						    	 wsjyxx.setCwxxsList(validateMsgList);
						     }
					    }); 
					} else {
						// A clean check hides the error-list button before showing the success
						// box.
						bar.getErrmsgBut().setVisible(false);
						MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
						messageBox.setText("提示");
						messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
						messageBox.open();
					}
				}
			});
		}
	}

	/**
	 * Gate for the preview branch of actionPerformed. It returns true unconditionally, so preview
	 * always goes on to the routine chosen by form code.
	 */
	public boolean tjjyProcess() {
		return true;
	}

    /**
     * Preview for BDA0710075. It counts records and ticked records in the first region of sheet 0,
     * runs the materials checks, then reports in a fixed order: formula errors, material warnings,
     * record errors. When all pass it builds the PDF with sbfyzssqManipulatePdf and shows the
     * second pane.
     */
    public void sbfyzssqYLProcess() {
        ArrayList _list = null;
        boolean flag = false;
        int l;
        int r;
        int rowstart = 0;
        int rowend = 0;
        int colstart = 0;
        int colend = 0;
        int sfgxcount = 0;
        int sbfjlcount = 0;

        // This routine replaces all three shared lists, so any earlier results are dropped.
        list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
        errorList = new ArrayList<ErrorMessage>();
        validateMsgList = new ArrayList<String>();
        // getSheetHdh returns a list of maps whose rowstart, colstart, rowend and colend values
        // are numeric strings.
        _list = bar.getPane().getCellPane().getWsmethod().getSheetHdh(0);
        rowstart = 0;
        rowend = 0;
        colstart = 0;
        colend = 0;
        // The loop keeps the bounds of the last non-empty map, so with several regions only the
        // last one is scanned. With no regions the bounds stay 0..0 and the loop below visits row
        // 0 once.
        for (l=0;l<_list.size();l++) {
            HashMap map = (HashMap)_list.get(l);
            if (map.size()>0) {
                // Integer.valueOf throws NumberFormatException if a bound is not a numeric string;
                // nothing here catches it.
                rowstart = Integer.valueOf((String)map.get("rowstart")).intValue();
                colstart = Integer.valueOf((String)map.get("colstart")).intValue();
                rowend = Integer.valueOf((String)map.get("rowend")).intValue();
                colend = Integer.valueOf((String)map.get("colend")).intValue();
            }
        }
        // The Variant arrays are (column, row, sheet), the same order getCellValue uses.
        for (r=rowstart;r<=rowend;r++) {
            Variant[] _pzxh = {new Variant(4), new Variant(r), new Variant(0)};
            Variant[] _gx = {new Variant(3), new Variant(r), new Variant(0)};
            // The tick state in column 3 comes from GetCellDouble as a string; only "1" counts as
            // selected.
            String xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _gx).getString();
            bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _pzxh).getString();
            // Every row in the region counts as a record, whatever its content. For rows 6..9 this
            // gives sbfjlcount = 4.
            sbfjlcount++;
                if ("1".equals(xzzt)) {
                    sfgxcount++;
                }
        }
        // Same attached-materials checks as jyCell, on the same table columns.
        if (bar.getPane().getFbzlBut().isVisible()) {
            TableModel tm = bar.getPane().getJmTable().getModel();
            if (tm != null)
                for (int i=0;i<tm.getRowCount();i++) {
                    if(tm.getValueAt(i,5)!=null && "是".equals(String.valueOf(tm.getValueAt(i,5)))){
                        if(tm.getValueAt(i,8)==null|| StringUtils.isBlank(String.valueOf(tm.getValueAt(i,8)))){
                            validateMsgList.add(String.valueOf(tm.getValueAt(i,9))+" 是必报资料，请采集！");
                        }
                    }
                    if(tm.getValueAt(i,5)!=null && tm.getValueAt(i,12)!=null&&tm.getValueAt(i,11)!=null&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,12)))&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,11)))){
                        Calendar startDate = Calendar.getInstance();
                        startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i,11))));
                        Calendar endDate = Calendar.getInstance();
                        endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i,12))));
                        if(startDate.after(endDate)){
                            validateMsgList.add(String.valueOf(tm.getValueAt(i,9))+" 生效日期不能大于截止日期！");
                        }
                    }
                }
        }
        // Formula errors take priority; the record checks are only reached when list is empty and
        // there are no material warnings.
        if (list.size()>0) {
            display.asyncExec(new Runnable() {
                public void run() {
                    if (null == wsjyxx || !wsjyxx.isVisible()) {
                        wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                        wsjyxx.setCwxxList(list);
                    }
                } // run
            });
        } else {

            // Material warnings block the record checks and the PDF.
            if (validateMsgList.size()>0) {
                display.asyncExec(new Runnable() {
                    public void run() {
                        if (null == wsjyxx || !wsjyxx.isVisible()) {
                            wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                            wsjyxx.setCwxxsList(validateMsgList);
                        }
                    } // run
                });
            } else {
                 // No records gives one message, records with no tick give another; both are
                 // placed at sheet 0, row 6, column 8.
                 if (sbfjlcount!=0) {
                    if (sfgxcount!=0) {
                        flag = true;
                    } else {
                        // At least one record exists but none is ticked, so the user is asked to
                        // pick one.
                        ErrorMessage em = new ErrorMessage();
                        em.setMessage("请先选择社保费申报记录！");
                        em.setCol(8);
                        em.setRow(6);
                        em.setSheet(0);
                        em.setErrortype(1);
                        errorList.add(em);
                    }
                 } else {
                     // The region held no rows at all.
                     ErrorMessage em = new ErrorMessage();
                     em.setMessage("无有效的社保费申报记录！");
                     em.setCol(8);
                     em.setRow(6);
                     em.setSheet(0);
                     em.setErrortype(1);
                     errorList.add(em);
                 }
                // A record error always opens a new dialog on the Swing thread, even if one is
                // already visible.
                if (errorList.size()>0) {
                    display.asyncExec(new Runnable() {
                        public void run() {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                                    wsjyxx.setCwxxList(errorList);
                                }
                            });
                        } // run
                    });
                } else{
                    flag = true;
                }
                 // flag is true exactly when a ticked record was found and errorList stayed empty.
                 if (flag) {
                    String pdf = "";
                    bar.getPane().getWsframe();
                    // The PDF path is set on the second pane's viewer and on the first pane's
                    // manager, so both hold the same file.
                    pdf = bar.getPane().getCellPane().getWsmethod().sbfyzssqManipulatePdf();
                    // The pane is switched before the viewer is given the file.
                    showSecondPane();
                    bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
                    bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
                }
            }
        }
    }

    /**
     * Check or preview for BDA0130020 and BDA0130021. Ticked rows on sheet 0 need an end date in
     * column 5 that is not before the start date in column 4. Ticks on sheet 1 are only counted,
     * and at least one tick across both sheets is required. bz 0 ends with a success message; any
     * other value builds the PDF.
     */
    public void zxfwtdYLProcess(String dzbdbm,int bz) {
        ArrayList _list0 = null;
        ArrayList _list1 = null;
        boolean flag = false;
        int l;
        int r;
        int rowstart0 = 0;
        int rowend0 = 0;
        int colstart0 = 0;
        int colend0 = 0;
        int rowstart1 = 0;
        int rowend1 = 0;
        int colstart1 = 0;
        int colend1 = 0;
        int zygxcount = 0;
        int chzgxcount = 0;

        // All three shared lists are replaced before any check runs.
        list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
        errorList = new ArrayList<ErrorMessage>();
        validateMsgList = new ArrayList<String>();
        // Regions of sheet 0 and sheet 1 are read separately; each loop below keeps the last
        // non-empty map, as in sbfyzssqYLProcess.
        _list0 = bar.getPane().getCellPane().getWsmethod().getSheetHdh(0);
        _list1 = bar.getPane().getCellPane().getWsmethod().getSheetHdh(1);
        rowstart0 = 0;
        rowend0 = 0;
        colstart0 = 0;
        colend0 = 0;
        rowstart1 = 0;
        rowend1 = 0;
        colstart1 = 0;
        colend1 = 0;
        for (l=0;l<_list0.size();l++) {
            HashMap map = (HashMap)_list0.get(l);
            if (map.size()>0) {
                rowstart0 = Integer.valueOf((String)map.get("rowstart")).intValue();
                colstart0 = Integer.valueOf((String)map.get("colstart")).intValue();
                rowend0 = Integer.valueOf((String)map.get("rowend")).intValue();
                colend0 = Integer.valueOf((String)map.get("colend")).intValue();
            }
        }
        for (l=0;l<_list1.size();l++) {
            HashMap map = (HashMap)_list1.get(l);
            if (map.size()>0) {
                rowstart1 = Integer.valueOf((String)map.get("rowstart")).intValue();
                colstart1 = Integer.valueOf((String)map.get("colstart")).intValue();
                rowend1 = Integer.valueOf((String)map.get("rowend")).intValue();
                colend1 = Integer.valueOf((String)map.get("colend")).intValue();
            }
        }
        // Column 2 of sheet 0 holds the tick; only "1" counts as selected.
        for (r=rowstart0;r<=rowend0;r++) {
            Variant[] _gx = {new Variant(2), new Variant(r), new Variant(0)};
            String xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _gx).getString();
            // Errors for this row point at column 5, the end-date cell.
            int currentRow = r;
            int currentCol = 5;
            Variant[] _zzrq = {new Variant(5), new Variant(r), new Variant(0)};
            Variant[] _qsrq = {new Variant(4), new Variant(r), new Variant(0)};
            // Unticked rows are skipped without any date check.
            if ("1".equals(xzzt)) {
                zygxcount++;
                String zzrq = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _zzrq).getString();
                String qsrq = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _qsrq).getString();
                // An end date that is "", null or the text "null" counts as missing.
                if (!"".equals(zzrq) && zzrq != null && (!"null".equals(zzrq))) {
                    // before() is strict, so an end date equal to the start date passes.
                    if (DateUtil.toDate(zzrq).before(DateUtil.toDate(qsrq))) {
                        ErrorMessage em = new ErrorMessage();
                        em.setMessage("有效终止日期不能小于有效起始日期");
                        em.setCol(currentCol);
                        em.setRow(currentRow);
                        em.setSheet(0);
                        em.setErrortype(1);
                        errorList.add(em);
                        flag = false;
                    }
                } else {
                    // Missing end date on a ticked row.
                    ErrorMessage em = new ErrorMessage();
                    em.setMessage("有效终止日期不能为空");
                    em.setCol(currentCol);
                    em.setRow(currentRow);
                    em.setSheet(0);
                    em.setErrortype(1);
                    errorList.add(em);
                    flag = false;
                }
            }
        }
        // Sheet 1 ticks are read from column 2 with sheet index 1 and only counted.
        for (r=rowstart1;r<=rowend1;r++) {
            Variant[] _gx = {new Variant(2), new Variant(r), new Variant(1)};
            String xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _gx).getString();
            if ("1".equals(xzzt)) {
                chzgxcount++;
            }
        }
        // This error has no row or column set, only its type.
        if (zygxcount==0 && chzgxcount==0) {
            ErrorMessage em = new ErrorMessage();
            em.setMessage("至少需要选择一笔记录！");
            em.setErrortype(1);
            errorList.add(em);
        }
        // Same attached-materials checks as jyCell.
        if(bar.getPane().getFbzlBut().isVisible()){
            TableModel tm = bar.getPane().getJmTable().getModel();
            if (tm != null)
            for (int i=0;i<tm.getRowCount();i++) {
               if(tm.getValueAt(i,5)!=null && "是".equals(String.valueOf(tm.getValueAt(i,5)))){
                   if(tm.getValueAt(i,8)==null|| StringUtils.isBlank(String.valueOf(tm.getValueAt(i,8)))){
                       validateMsgList.add(String.valueOf(tm.getValueAt(i,9))+" 是必报资料，请采集！");
                   }
               }
               if(tm.getValueAt(i,5)!=null && tm.getValueAt(i,12)!=null&&tm.getValueAt(i,11)!=null&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,12)))&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,11)))){
                   Calendar startDate = Calendar.getInstance();
                   startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i,11))));
                   Calendar endDate = Calendar.getInstance();
                   endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i,12))));
                   if(startDate.after(endDate)){
                       validateMsgList.add(String.valueOf(tm.getValueAt(i,9))+" 生效日期不能大于截止日期！");
                   }
               }
             }
        }
        // Report order: formula errors, then material warnings, then the inline errors. Only when
        // all three are empty does flag become true.
        if (list.size()>0) {
                display.asyncExec(new Runnable() {
                    public void run() {
                        if (null == wsjyxx || !wsjyxx.isVisible()) {
                            wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                            wsjyxx.setCwxxList(list);
                        }
                    } // run
                });
        } else {

            // Warnings are shown only when there are no formula errors.
            if (validateMsgList.size()>0) {
                display.asyncExec(new Runnable() {
                    public void run() {
                        if (null == wsjyxx || !wsjyxx.isVisible()) {
                            wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                            wsjyxx.setCwxxsList(validateMsgList);
                        }
                    } // run
                });
            } else {
                // Inline errors always open a new dialog on the Swing thread.
                if (errorList.size()>0) {
                    display.asyncExec(new Runnable() {
                        public void run() {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                                    wsjyxx.setCwxxList(errorList);
                                }
                            });
                        } // run
                    });
                } else {
                    flag = true;
                }
                if (flag) {
                    // bz 0 is check mode and ends with the success box; any other value is
                    // preview.
                    if (bz==0) {
                        display.asyncExec(new Runnable() {
                            public void run() {
                                // By this point validateMsgList was empty when tested above, so
                                // the runnable shows the success box.
                                if(validateMsgList != null  && validateMsgList.size()>0){
                                    SwingUtilities.invokeLater(new Runnable() {
                                        public void run() {
                                                wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                                                wsjyxx.setCwxxsList(validateMsgList);
                                        }
                                    });
                                  }else{
                                    bar.getErrmsgBut().setVisible(false);
                                    MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
                                    messageBox.setText("提示");
                                    messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
                                    messageBox.open();
                                  }
                            }
                        });
                    } else {
                        // Preview builds the PDF for the code passed in and shows it in the second
                        // pane.
                        String pdf = "";
                        bar.getPane().getWsframe();
                        pdf = bar.getPane().getCellPane().getWsmethod().manipulatePdf(dzbdbm);
                        showSecondPane();
                        bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
                        bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
                    }
                }
            }

        }

    }

	/**
	 * Check or preview for BDA0130018 and BDA0130019 over three sheets. Ticked rows on sheet 1
	 * need column 5 filled, and a non-blank column 3 key must also be ticked on every sheet 0 row
	 * with the same key. Ticked rows on sheet 2 need a name in column 4, and at least one tick on
	 * sheet 0 or sheet 2 is required.
	 */
	public void bgfwtdYLProcess(String dzbdbm,
			final int bz) {

	 	//错误vs警告提示区分
		//重新得到校验list
		list = bar.getPane().getCellPane().getWsmethod()
				.validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
		// flag stays false until the report step below finds all three lists empty.
		boolean flag = false;
		// errorList and validateMsgList are replaced so earlier results do not carry over.
		errorList = new ArrayList<ErrorMessage>();

		validateMsgList = new ArrayList<String>();

		//特殊校验：读取各表的行列范围
		java.util.ArrayList _list0 = bar.getPane().getCellPane().getWsmethod()
				.getSheetHdh(0);
		java.util.ArrayList _list1 = bar.getPane().getCellPane().getWsmethod()
				.getSheetHdh(1);
		java.util.ArrayList _list2 = bar.getPane().getCellPane().getWsmethod()
				.getSheetHdh(2);
		HashMap map;
		int rowstart0 = 0;
		int rowend0 = 0;
		int colstart0 = 0;
		int colend0 = 0;
		int rowstart1 = 0;
		int rowend1 = 0;
		int colstart1 = 0;
		int colend1 = 0;
		int rowstart2 = 0;
		int rowend2 = 0;
		int colstart2 = 0;
		int colend2 = 0;
		// As in the other routines, each of the three loops keeps the bounds of the last non-empty
		// region of its sheet.
		for (int l = 0; l < _list0.size(); l++) {
			map = (HashMap) _list0.get(l);
			if (map.size() > 0) {
				rowstart0 = Integer.valueOf((String) map.get("rowstart"));
				colstart0 = Integer.valueOf((String) map.get("colstart"));
				rowend0 = Integer.valueOf((String) map.get("rowend"));
				colend0 = Integer.valueOf((String) map.get("colend"));
			}
		}
		for (int l = 0; l < _list1.size(); l++) {
			map = (HashMap) _list1.get(l);
			if (map.size() > 0) {
				rowstart1 = Integer.valueOf((String) map.get("rowstart"));
				colstart1 = Integer.valueOf((String) map.get("colstart"));
				rowend1 = Integer.valueOf((String) map.get("rowend"));
				colend1 = Integer.valueOf((String) map.get("colend"));
			}
		}
		for (int l = 0; l < _list2.size(); l++) {
			map = (HashMap) _list2.get(l);
			if (map.size() > 0) {
				rowstart2 = Integer.valueOf((String) map.get("rowstart"));
				colstart2 = Integer.valueOf((String) map.get("colstart"));
				rowend2 = Integer.valueOf((String) map.get("rowend"));
				colend2 = Integer.valueOf((String) map.get("colend"));
			}
		}

			// These arrays are reused for every cell read below, each time rebuilt as (column,
			// row, sheet).
			Variant[] _gx = null;
			Variant[] _xmm = null;
			String xzzt = "";
			Variant[] _czf = null;
			Variant[] _czrmc = null;
			// The cross-sheet checks apply only to these two codes; for any other code only the
			// formula and materials checks run.
			if ("BDA0130018".equals(dzbdbm) || "BDA0130019".equals(dzbdbm)){
				int czgxcount = 0;
				// Sheet 1 rows: column 2 is the tick, column 3 the key shared with sheet 0, column
				// 5 the value that must be filled.
				for (int r = rowstart1; r <= rowend1; r++) {
					_gx = new Variant[] { new Variant(2),
							new Variant(r), new Variant(1) };
					xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble",_gx).getString();
					_xmm = new Variant[] { new Variant(3),
							new Variant(r), new Variant(1) };
					_czf = new Variant[] { new Variant(5),
							new Variant(r), new Variant(1) };
					// Unticked sheet 1 rows are skipped entirely.
					if ("1".equals(xzzt)) {
						String czxmm = bar.getPane().getCellPane().getWsmethod()
								.doMethod("GetCellString", _xmm).getString();
						// For BDA0130018 column 5 is read as text and must be non-blank.
						if ("BDA0130018".equals(dzbdbm)){//房产变更
							String czf = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",_czf).getString();
							if(StringUtils.isBlank(czf)){
								//租赁房屋承租方纳税人编码不能为空！
								ErrorMessage em = new ErrorMessage();
								em.setMessage("变更出租房屋承租方纳税人编码不能为空!");
								em.setCol(5);
								em.setRow(r);
								em.setSheet(1);
								em.setErrortype(1);
								errorList.add(em);
							}
						}else{
							// For BDA0130019 column 5 is read with GetCellDouble and must be
							// greater than 0.
							String czf = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble",_czf).getString();
							// A value that does not parse as a number makes parseFloat throw
							// NumberFormatException, which this method does not catch.
							float mj = Float.parseFloat(czf);
							if(mj<=0){
								//出租土地应税面积必须大于0
								ErrorMessage em = new ErrorMessage();
								em.setMessage("变更出租土地其中应税面积不能为空!");
								em.setCol(5);
								em.setRow(r);
								em.setSheet(1);
								em.setErrortype(1);
								errorList.add(em);
							}
						}
						
						// Every sheet 0 row whose column 3 equals the key must be ticked too. For
						// example, sheet 1 ticks key "A", and sheet 0 rows 7 and 9 both hold "A"
						// with only row 7 ticked: one error at sheet 0, row 9, column 2.
						if (!StringUtils.isBlank(czxmm)) {
							czgxcount++;
							// The whole sheet 0 region is scanned for each ticked sheet 1 row, so
							// one key can raise several errors.
							for (int k = rowstart0; k <= rowend0; k++) {
								_xmm = new Variant[] { new Variant(3),
										new Variant(k), new Variant(0) };
								String xmm0 = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",_xmm).getString();
								// Keys are compared with exact, case-sensitive equals.
								if (xmm0.equals(czxmm)) {
									_gx = new Variant[] { new Variant(2),
											new Variant(k), new Variant(0) };
									String xzzt0 = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble",_gx).getString();
									//租赁房产或者土地记录及承租方，对应的地产房产也需要打勾
									if (!"1".equals(xzzt0)) {
										// The error points at the tick column (2) of the sheet 0
										// row that needs ticking.
										ErrorMessage em = new ErrorMessage();
										em.setMessage("变更出租房屋/土地记录，对应的自用房屋/土地项目也需要打勾!");
										em.setCol(2);
										em.setRow(k);
										em.setSheet(0);
										em.setErrortype(1);
										errorList.add(em);
										flag = false;
										}
									}
								}
							}
						}
				}
				// Sheet 2 rows: column 2 is the tick, and column 4 must hold a non-blank name.
				int chzgxcount = 0;
				for (int r = rowstart2; r <= rowend2; r++) {
					_gx = new Variant[] { new Variant(2),
							new Variant(r), new Variant(2) };
					xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble",_gx).getString();
					// The name is only read for ticked rows.
					_czrmc = new Variant[] { new Variant(4),new Variant(r), new Variant(2) };
					if ("1".equals(xzzt)) {
						chzgxcount++;
						String czrmc = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",_czrmc).getString();
						if(StringUtils.isBlank(czrmc)){
							ErrorMessage em = new ErrorMessage();
							em.setMessage("出租人名称不能为空!");
							em.setCol(4);
							em.setRow(r);
							em.setSheet(2);
							em.setErrortype(1);
							errorList.add(em);
						}
					}
				}
				// Ticks on sheet 0 are counted for the at-least-one rule.
				int zygxcount = 0;
				for (int r = rowstart0; r <= rowend0; r++) {
					_gx = new Variant[] { new Variant(2),
							new Variant(r), new Variant(0) };
					xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble",_gx).getString();
					if ("1".equals(xzzt)) {
						zygxcount++;
					}
				}
				// Only sheets 0 and 2 count here; ticks on sheet 1 do not satisfy this rule.
				if(zygxcount==0&&chzgxcount==0){
					ErrorMessage em = new ErrorMessage();
					em.setMessage("至少需要选择一笔自用或者承租记录！");
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
				
			}
		

		//附报资料的校验
		if (bar.getPane().getFbzlBut().isVisible()) {
			//获取表格的model
			TableModel tm = bar.getPane().getJmTable().getModel();
			// A null model skips the table checks.
			if (tm != null) {
				for (int i = 0; i < tm.getRowCount(); i++) {
					// Required rows ("是" in column 5) with a blank column 8 add a warning naming
					// column 9.
					if ((tm.getValueAt(i, 5) != null)  //是必报资料
							&& ("是".equals(String.valueOf(tm.getValueAt(i, 5))))
						    && ((tm.getValueAt(i, 8) == null )|| (StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))))){
						validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 是必报资料，请采集！");
					}

					//生效日期不能大于截止日期
					if ((tm.getValueAt(i, 5) != null)&&(tm.getValueAt(i, 12) !=null)
							&&(tm.getValueAt(i, 11) !=null) 
							&&(StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12))))
							&&(StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11))))
							){
						// Rows with both dates filled add a warning when the start date is
						// strictly after the end date.
						Calendar startDate = Calendar.getInstance();
						startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));
						Calendar endDate = Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));
						//生效日期不能大于截止日期
						if(startDate.after(endDate)){
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 生效日期不能大于截止日期！");
						}
					}
				}
			}
		}

		
		//区分错误与警告提示
		if (list.size() > 0) { //是错误
			// Report order: formula errors, then material warnings, then the inline errors; each
			// shows its own dialog and the later groups are not shown.
			display.asyncExec(new Runnable() {
				public void run() {
					if (wsjyxx == null
							|| !wsjyxx.isVisible()) {
						wsjyxx = new WsClljyxx(  //这里错误消息提示框
						bar.getPane().getWsframe());
						wsjyxx.setCwxxList(list);
					}
			}});
		} else if (validateMsgList.size() > 0)  {
			//警告消息
			display.asyncExec(new Runnable() {
				public void run() {
					if (wsjyxx == null
							|| !wsjyxx.isVisible()) {
						wsjyxx = new WsClljyxx(  //这里警告消息提示框
						bar.getPane().getWsframe());
						wsjyxx.setCwxxsList(validateMsgList);
					}
			}});
		}else if (errorList.size() > 0)  {
			//简单校验错误消息
			display.asyncExec(new Runnable() {
				public void run() {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							wsjyxx = new WsClljyxx(
							bar.getPane().getWsframe());
							wsjyxx.setCwxxList(errorList);
						}
					});
				};
			});
		}  else {
			// Only reached when all three lists are empty, which is the only way flag becomes true
			// here.
			flag = true;
		}

			//自检结束，区分校验提示与pdf预览
			if (flag) {
				//格式校验通过，系统弹出对话框，提示“格式等校验通过，可以进行申报数据的提交或是预览...”
				if (bz == 0) {
					// bz 0 is check mode: the success box is shown on the SWT thread.
					display.asyncExec(new Runnable() {
						public void run() {
							if ((validateMsgList !=null) && (validateMsgList.size() > 0)){
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										wsjyxx = new WsClljyxx(
												bar.getPane().getWsframe());
										wsjyxx.setCwxxsList(validateMsgList);
									}
								});
							}else{
								bar.getErrmsgBut().setVisible(false);
								MessageBox messageBox = new MessageBox(bar.getPane().getCellPane()
				                		.getShell(), 64);
								
								messageBox.setText("提示");
								messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
								messageBox.open();
								}
						}
					});
				} else {
				//这里走的是预览
				bar.getPane().getWsframe();
				
				// Preview: the PDF is built for the code passed in, the second pane is shown, and
				// both panes receive the file path.
				String pdf = bar.getPane().getCellPane().getWsmethod().manipulatePdf(dzbdbm);
				
				showSecondPane();
				bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
				bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
			}
		}
	}

	// Checks the current form by its type, shows any problems in a dialog,
	// then builds the PDF and shows the second pane.
	public void ylProcess() {

		// flag is set here and never cleared, so once all checks pass a PDF handler always runs.
		boolean flag = true;
		
		// All three shared lists are replaced before any check: list and errorList here,
		// validateMsgList further down.
		list= bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());

		errorList=new ArrayList<ErrorMessage>();
		// The form code picks the checker below and, later, the PDF handler.
		String dzbdbm=bar.getPane().getCellPane().getWsmethod().getYwgnbm();
		// Mostly the same code-to-checker mapping as jyCell. Here the SFJTKSQ test comes before
		// DYWLQSD, and TYJDFPDK, JZYFPDK and BDCFPDK share one branch.
		if(dzbdbm.equals(EtpEnumConst.JCFZCH.getDzbd())){
			errorList=new WsjcfzchJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.ZFFP.getDzbd())){
			errorList=new WszffpyxJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.WCJYHDZM.getDzbd())){
			errorList=new WswcjyhdzmJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.ZXSWDJ.getDzbd())){
			errorList=new WszxswdjJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.SWZJGS.getDzbd())){
			errorList=new WsswzjgsJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.ZJZBF.getDzbd())){
			errorList=new WsswzjzbfJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.QYSDSHDSQ.getDzbd())){
			errorList=new WsQysdshdsqCheck().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.SDHFY.getDzbd())){
			errorList=new WsSdhfyCheck().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.SDHTY.getDzbd())){
			errorList=new WsSdhtyCheck().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.DKDSDZSKSXFSQ.getDzbd())){
			errorList=new WsdkdsdzsksxfsqJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.WCJYHDQKSB.getDzbd())){
			// This checker receives the cell pane both when constructed and when called.
			errorList=new WswcjyhdqksbJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals(EtpEnumConst.SFJTKSQ.getDzbd())){
			errorList=new WsSfjtksqJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.DYWLQSD.getDzbd())){
			errorList=new WsdywlqsdJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.FPDKSQZF.getDzbd())){
			errorList=new WsfpdksqzfJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.TYJDFPDK.getDzbd())
				||dzbdbm.equals(EtpEnumConst.JZYFPDK.getDzbd())
				||dzbdbm.equals(EtpEnumConst.BDCFPDK.getDzbd())){
			// The three codes share one checker class.
			errorList=new WstyjdfpdkJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.FPJX.getDzbd())){
			errorList=new WsfpjxJyxx().Jyxx(bar.getPane().getCellPane());
		}else if(dzbdbm.equals(EtpEnumConst.HZNSQYXXBA.getDzbd())){
			// This checker takes the cell pane only in its constructor.
			errorList=new WsHznsqyxxbaJyxx(bar.getPane().getCellPane()).Jyxx();
		}else if("BDA0395043,BDA0395045,BDA0395048,BDA0395049,BDA0395050,BDA0395051,BDA0395052,BDA0395053,BDA0395054,BDA0395056,BDA0395059,BDA0395060,BDA0395061,BDA0395062,BDA0395065,BDA0395066,BDA0395067,BDA0395068,BDA0395069,BDA0395070,BDA0395072,BDA0395073,BDA0395074,BDA0395075,BDA0395076,BDA0395077,BDA0395078,BDA0395081,BDA0395083,BDA0395084,BDA0395086,BDA0395087,BDA0395088,BDA0395089,BDA0395090,BDA0395091,BDA0395092,BDA0395094,BDA0395095,BDA0395096,BDA0395097,BDA0395098,BDA0395099,BDA0395109,BDA0395110,BDA0395111,BDA0395112,BDA0395113,BDA0395114,BDA0395115,BDA0395116,BDA0395117,BDA0395119,BDA0395122,BDA0395123,BDA0395124,BDA0395125,BDA0395126,BDA0395129,BDA0395131,BDA0395133,BDA0395137,BDA0395139,BDA0395141,BDA0395150,BDA0395151,BDA0395152,BDA0395153,BDA0395154,BDA0395155,BDA0395156,BDA0395158,BDA0395160,BDA0395161,BDA0395162,BDA0395165,BDA0395166,BDA0395167,BDA0395168,BDA0395170,BDA0395171,BDA0395173,BDA0395174,BDA0395176,BDA0395179,BDA0395180,BDA0395183,BDA0395185,BDA0395189,BDA0395190,BDA0395193,BDA0395194,BDA0395195,BDA0395196,BDA0395197,BDA0395198,BDA0395199,BDA0395200,BDA0395203,BDA0395206,BDA0395207,BDA0395208,BDA0395209,BDA0395210,BDA0395213,BDA0395214,BDA0395215,BDA0395216,BDA0395217,BDA0395218,BDA0395220,BDA0395221,BDA0395225,BDA0395226,BDA0395227,BDA0395228,BDA0395229,BDA0395230,BDA0395231,BDA0395233,BDA0395234,BDA0395235,BDA0395236,BDA0395237,BDA0395238,BDA0395239,BDA0395240,BDA0395241,BDA0395242,BDA0395243,BDA0395244,BDA0395245,BDA0395246,BDA0395247,BDA0395248,BDA0395254,BDA0395265,BDA0395270,BDA0395271,BDA0395273,BDA0395274,BDA0395275,BDA0395276,BDA0395277,BDA0395278,BDA0395279,BDA0395280,BDA0395281,BDA0395282,BDA0395284,BDA0395285,BDA0395287,BDA0395289,BDA0395290,BDA0395291,BDA0395319,BDA0395330,BDA0395332,BDA0395334,BDA0395335,BDA0395336,BDA0395340,BDA0395342,BDA0395344,BDA0395345,BDA0395346,BDA0395348,BDA0395349,BDA0395351,BDA0395352,BDA0395353,BDA0395354,BDA0395355,BDA0395356,BDA0395357,BDA0395360,BDA0395361,BDA0395362,BDA0395363,BDA0395364,BDA0395366,BDA0395367,BDA0395368,BDA0395369,BDA0395370,BDA0395371,BDA0395372,BDA0395373,BDA0395374,BDA0395375,BDA0395376,BDA0395377,BDA0395378,BDA0395379,BDA0395380,BDA0395381,BDA0395382,BDA0395383,BDA0395384,BDA0395385,BDA0395386,BDA0395387,BDA0395389,BDA0395392,BDA0395393,BDA0395394,BDA0395395,BDA0395396,BDA0395397,BDA0395398,BDA0395399,BDA0395400,BDA0395401,BDA0395404,BDA0395407,BDA0395408,BDA0395409,BDA0395410,BDA0395412,BDA0395414,BDA0395415,BDA0395416,BDA0395417,BDA0395418,BDA0395419,BDA0395420,BDA0395422,BDA0395423,BDA0395425,BDA0395426,BDA0395427,BDA0395429,BDA0395430,BDA0395434,BDA0395435,BDA0395436,BDA0395438,BDA0395439,BDA0395440,BDA0395441,BDA0395443,BDA0395445,BDA0395446,BDA0395447,BDA0395448,BDA0395451,BDA0395452,BDA0395453,BDA0395454,BDA0395455,BDA0395457,BDA0395459,BDA0395460,BDA0395472,BDA0395473,BDA0395474,BDA0395475,BDA0395476,BDA0395477,BDA0395478,BDA0395479,BDA0395481,BDA0395482,BDA0395483,BDA0395485,BDA0395487,BDA0395488,BDA0395489,BDA0395490,BDA0395491,BDA0395492,BDA0395496,BDA0395503,BDA0395504,BDA0395505,BDA0395506,BDA0395510,BDA0395512,BDA0395513,BDA0395514,BDA0395515,BDA0395516,BDA0395518,BDA0395519,BDA0395520,BDA0395521,BDA0395522,BDA0395523,BDA0395524,BDA0395525,BDA0395526,BDA0395527,BDA0395528,BDA0395529,BDA0395530,BDA0395534,BDA0395535,BDA0395536,BDA0395537,BDA0395538,BDA0395539,BDA0395540,BDA0395542,BDA0395543".contains(dzbdbm)
				||"BDA0393010,BDA0393011,BDA0393022,BDA0393025,BDA0393026,BDA0393028,BDA0393031,BDA0393035,BDA0393037,BDA0393038,BDA0393040,BDA0393041,BDA0393042,BDA0393043,BDA0393044,BDA0393045,BDA0393052,BDA0393053,BDA0393056,BDA0393067,BDA0393068,BDA0393072,BDA0393074,BDA0393077".contains(dzbdbm)){
			// The two long code lists are matched with String.contains on the comma-joined text, a
			// substring test rather than an exact lookup; a match selects SsjmbasqJyxx.
			errorList=new SsjmbasqJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
		}else{
			// The remaining codes are checked inside this else, in the order written.
			if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals(EtpEnumConst.TDXMDJ.getDzbd())){
				errorList=new WstdxmdjJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.YFJFJJKC.getDzbd())) {
				errorList=new SqkcQyyjkffyjjkcJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.YQJNSKSQ.getDzbd())){
				errorList=new WsYqjnsksqJyxx().Jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.AZCJRGZJJKC.getDzbd())) {
				errorList=new SqkcAzcjrgzjjkcbabJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.CYTZQYDKYNSSDEBA.getDzbd())) {
				errorList=new SqkcCytzqydkynssdebaJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.QYWGDRJSDZJHTXNX.getDzbd())) {
				errorList=new SqkcQywgrjbaJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.GDZCJSZJHSDZJNXBA.getDzbd())) {
				errorList=new SqkcGdzcjszjhsdzjnxbaJyxx(bar.getPane().getCellPane()).jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.YQSBSQ.getDzbd())) {
				errorList=new WsYqsbsqJyxx().Jyxx(bar.getPane().getCellPane());
			}else if(dzbdbm.equals(EtpEnumConst.TDXMDJ.getDzbd())){
				errorList=new WstdxmdjJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
			}else if (dzbdbm.equals(EtpEnumConst.WTDZXYSQD.getDzbd())) {
				errorList=new WswtdzxysqdJyxx(bar.getPane().getCellPane()).Jyxx(bar.getPane().getCellPane());
			}else if(dzbdbm.equals(EtpEnumConst.DQDEHDEHD.getDzbd())){
				// This checker gets the form code instead of the cell pane.
				errorList=new WsDqdehdehdJyxx(bar.getPane().getCellPane()).Jyxx(dzbdbm);
			}
		}
		
		
		// Unlike jyCell, formula errors and form errors are shown separately, and each returns at
		// once; the materials table is not checked while either list has entries.
		if(list.size()>0){
			display.asyncExec(new Runnable(){
				
				@Override
				public void run() {

					if(wsjyxx==null||!wsjyxx.isVisible()){
						wsjyxx=new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxList(list);
					}
					
				}
			});
			return;
		}
		// Form errors reuse a visible dialog instead of always opening a new one.
		if(errorList.size()>0){
			display.asyncExec(new Runnable(){
				
				@Override
				public void run() {

					if(wsjyxx==null||!wsjyxx.isVisible()){
						wsjyxx=new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxList(errorList);
					}
					
				}
			});
			return;
		}
		
		// validateMsgList is built only after both error lists were found empty.
		validateMsgList=new ArrayList<String>();
		// Same attached-materials checks as jyCell.
		if(bar.getPane().getFbzlBut().isVisible()){
			TableModel tm=bar.getPane().getJmTable().getModel();
			
			if(tm!=null){
				for (int i = 0; i < tm.getRowCount(); i++) {
					if(tm.getValueAt(i, 5)!=null&&"是".equals(String.valueOf(tm.getValueAt(i, 5)))){
						if(tm.getValueAt(i, 8)==null||StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))){
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 是必报资料，请采集！");
						}
					}
					if(tm.getValueAt(i, 5)!=null&&tm.getValueAt(i,12)!=null&&tm.getValueAt(i,11)!=null&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12)))&&
							StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11)))){ 
						Calendar startDate=Calendar.getInstance();
						startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));                                                                                  
						Calendar endDate=Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));
						if(startDate.after(endDate)){
							validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 生效日期不能大于截止日期！");
						}
					}
				}
			}
			
			
			
		}
		// Any material warning stops preview before a PDF is built.
		if(validateMsgList.size()>0){
			display.asyncExec(new Runnable(){
				
				@Override
				public void run() {

					if(wsjyxx==null||!wsjyxx.isVisible()){
						wsjyxx=new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxsList(validateMsgList);
					}
					
				}
			});
			return;
		}
		
		//跳转功能
		if (flag) {
			bar.getPane().getWsframe();
			// pdf stays "" if a handler returns nothing, which the blank check below treats as "no
			// preview".
			String pdf="";

			// Each listed code has its own PDF handler class built on the cell pane; every other
			// code uses WsPubHandlePdf.
			if(dzbdbm.equals(EtpEnumConst.JCFZCH.getDzbd())){
				WsjcfzchHandlePdf jcfzchHandlePdf=new WsjcfzchHandlePdf(bar.getPane().getCellPane());
				pdf=jcfzchHandlePdf.manipulatePdf();
				
			}else if(dzbdbm.equals(EtpEnumConst.ZFFP.getDzbd())){
				WszffpyxHandlePdf zffpyxHandlePdf=new WszffpyxHandlePdf(bar.getPane().getCellPane());
				pdf=zffpyxHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.WCJYHDZM.getDzbd())){
				WswcjyhdHandlePdf wswcjyhdHandlePdf=new WswcjyhdHandlePdf(bar.getPane().getCellPane());
				pdf=wswcjyhdHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.ZXSWDJ.getDzbd())){
				WszxswdjHandlePdf wszxswdjHandlePdf=new WszxswdjHandlePdf(bar.getPane().getCellPane());
				pdf=wszxswdjHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.SWZJGS.getDzbd())){
				WsswzjgsHandlePdf wsswzjgsHandlePdf=new WsswzjgsHandlePdf(bar.getPane().getCellPane());
				pdf=wsswzjgsHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.ZJZBF.getDzbd())){
				WsswzjzbfHandlePdf wsswzjzbfHandlePdf=new WsswzjzbfHandlePdf(bar.getPane().getCellPane());
				pdf=wsswzjzbfHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.DYWLQSD.getDzbd())){
				WsdywlqsdHandlePdf wsdywlqsdHandlePdf=new WsdywlqsdHandlePdf(bar.getPane().getCellPane());
				pdf=wsdywlqsdHandlePdf.manipulatePdf();

				// For DYWLQSD three buttons on the second pane (getTjBut, getQzBut, getGxyzBut)
				// are hidden before the pane is shown.
				bar.getPane().getWsframe().getSecondPane().getTjBut().setVisible(false);
				bar.getPane().getWsframe().getSecondPane().getQzBut().setVisible(false);
				bar.getPane().getWsframe().getSecondPane().getGxyzBut().setVisible(false);
			}else if(dzbdbm.equals(EtpEnumConst.FPDKSQZF.getDzbd())){
				WsfpdksqzfHandlePdf wsfpdksqzfHandlePdf=new  WsfpdksqzfHandlePdf(bar.getPane().getCellPane());
				pdf = wsfpdksqzfHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.FPJX.getDzbd())){
				WsfpjxHandlePdf wsfpjxHandlePdf=new WsfpjxHandlePdf(bar.getPane().getCellPane());
				pdf = wsfpjxHandlePdf.manipulatePdf();
				
			}else if (dzbdbm.equals(EtpEnumConst.YQJNSKSQ.getDzbd())){
				WsYqjnsksqHandlePdf wsYqjnsksqHandlePdf=new WsYqjnsksqHandlePdf(bar.getPane().getCellPane());
				pdf = wsYqjnsksqHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.HZNSQYXXBA.getDzbd())){
				WsHznsqyxxbaHandlePdf wsHznsqyxxbaHandlePdf=new WsHznsqyxxbaHandlePdf(bar.getPane().getCellPane());
				pdf = wsHznsqyxxbaHandlePdf.manipulatePdf();
				
			}else if(dzbdbm.equals(EtpEnumConst.YQSBSQ.getDzbd())){
				WsYqsbsqHandlePdf wsYqsnsqHandlePdf=new WsYqsbsqHandlePdf(bar.getPane().getCellPane());
				pdf = wsYqsnsqHandlePdf.manipulatePdf();
			}else if(dzbdbm.equals(EtpEnumConst.TDXMDJ.getDzbd())){
				WstdxmdjHandlePdf wstdxmdjHandlePdf=new WstdxmdjHandlePdf(bar.getPane().getCellPane());

				pdf=wstdxmdjHandlePdf.manipulatePdf();
			}else{
				// The fallback handler for any code not listed above.
				WsPubHandlePdf handlePdf=new WsPubHandlePdf(bar.getPane().getCellPane());
				pdf = handlePdf.manipulatePdf();
			}
		
			// A blank path leaves the window on its current pane without any message.
			if (StringUtils.isNotBlank(pdf)) {
				//1、先转到第二个页面
				showSecondPane();
				//2、加载PDF文件到显示控件
				bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
				bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
			}
		}
	}

	// 展示pdf文件页面
	public void showSecondPane() {
		// Switches the frame's CardLayout to the second pane by that pane's component name.
		CardLayout cardLayout = bar.getPane().getWsframe()
				.getCardLayout();
		// The card is chosen by getName(), so the second pane must have been added to the center
		// pane under that same name.
		cardLayout.show(bar.getPane().getWsframe().getCenterPane(), bar
				.getPane().getWsframe().getSecondPane().getName());
		// The flow indicator is set to step 2 to match the pane now shown.
		bar.getPane().getWsframe().getFlowpane().setFlowStep(2);
		// If the top pane is hidden, clicking the up button is used to show it.
		if (!bar.getPane().getWsframe().getTopPane().isVisible()) {
			bar.getPane().getUpBut().doClick();
		}
	}

	// 预览
	public void sqyzbdwmcfpYLProcess(int bz) {
		// Check or preview for BDA0290006 and BDA0290007. Formula errors come first; otherwise
		// cell (2, 7) on sheet 0 must be non-empty, which is taken to mean at least one row is
		// filled. Then the materials checks run. bz 0 ends with the success box; any other value
		// builds the PDF.
		boolean flag = true;
		// Only list is refreshed here; errorList is left as the last routine set it.
		list = bar
				.getPane()
				.getCellPane()
				.getWsmethod()
				.validateResult(
						bar.getPane().getCellPane().getWsmethod()
								.getFormulaDoc());
		// With formula errors, none of the later checks run.
		if (list.size() > 0) {
			display.asyncExec(new Runnable() {
				public void run() {
					if (wsjyxx == null || !wsjyxx.isVisible()) {
						wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxList(list);
					}
				}
			});
		} else {
			// 检查是否已填报数据
			Variant[] _yxqsrq = { new Variant(2), new Variant(7),
					new Variant(0) };
			// Cell column 2, row 7, sheet 0 is the single cell used to decide whether anything was
			// filled.
			String yxqsrqStr = bar.getPane().getCellPane().getWsmethod()
					.doMethod("GetCellString", _yxqsrq).getString();
			// Only the empty string counts as unfilled here; the text "null" does not.
			if ("".equals(yxqsrqStr)) {
				flag = false;
				// A local list holds the single "no row filled" message instead of errorList.
				List<ErrorMessage> MsgList = new ArrayList<ErrorMessage>();
				ErrorMessage error = new ErrorMessage();
				error.setMessage("至少要填报一行发票资料!");
				MsgList.add(error);
				if (MsgList.size() > 0) {
					display.asyncExec(new Runnable() {
						public void run() {
							if (wsjyxx == null || !wsjyxx.isVisible()) {
								wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
								wsjyxx.setCwxxList(MsgList);
							}
						}
					});
					return ;
				}
			} else {
				// validateMsgList is rebuilt only on the filled path.
				validateMsgList = new ArrayList<String>();
				// Same attached-materials checks as jyCell.
				if (bar.getPane().getFbzlBut().isVisible()) {
					// 发表资料值验证
					TableModel tm = bar.getPane().getJmTable().getModel();
					if (tm != null) {
						for (int i = 0; i < tm.getRowCount(); i++) {
							
							if ((tm.getValueAt(i, 5) != null
									&& "是".equals(String.valueOf(tm
											.getValueAt(i, 5))))
									&& (tm.getValueAt(i, 8) == null || StringUtils
											.isBlank(String.valueOf(tm
													.getValueAt(i, 8))))) {
								validateMsgList.add(String.valueOf(tm
										.getValueAt(i, 9))
										+ " 是必报资料，请采集！");
							}
							
							if (tm.getValueAt(i, 5) != null
									&& tm.getValueAt(i, 12) != null
									&& tm.getValueAt(i, 11) != null
									&& StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,
													12)))
									&& StringUtils.isNotBlank(String.valueOf(tm
													.getValueAt(i, 11)))) {
								
								Calendar startDate = Calendar.getInstance();
								startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));

								Calendar endDate = Calendar.getInstance();
								endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));

								if (startDate.after(endDate)) {
									validateMsgList.add(String.valueOf(tm
											.getValueAt(i, 9))
											+ " 生效日期不能大于截止日期！");
								}
							}
							
						}
					}
				}
				// Warnings stop the routine before the success box or the PDF.
				if (validateMsgList.size() > 0) {
					display.asyncExec(new Runnable() {
						public void run() {
							if (wsjyxx == null || !wsjyxx.isVisible()) {
								wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
								wsjyxx.setCwxxsList(validateMsgList);
							}
						}
					});
					return ;
				} else {
					// 验证通过
					if (bz == 0) {
						display.asyncExec(new Runnable() {
							public void run() {
								bar.getErrmsgBut().setVisible(false);
								MessageBox messageBox = new MessageBox(bar
										.getPane().getCellPane().getShell(),
										64);
								messageBox.setText("提示");
								messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
								messageBox.open();
							}
						});
					} else {
						// 验证成功输出PDF文件
						bar.getPane().getWsframe();
						// The PDF code comes from getYwgnbm() rather than from an argument.
						String pdf = bar.getPane().getCellPane().getWsmethod()
								.manipulatePdf(
										bar.getPane().getCellPane().getWsmethod().getYwgnbm());
						// 进入第二屏幕
						showSecondPane();
						// 设置SWT加载pdf文件路径
						bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
						bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
					}
				}
			}
		}
	}
	
	// 预览
		public void yqsbsqYLProcess(int bz) {
			// Same structure as sqyzbdwmcfpYLProcess, but the "filled" test reads cell column 2,
			// row 6, sheet 0 and the message speaks of application rows instead of invoice rows.
			boolean flag = true;
			list = bar
					.getPane()
					.getCellPane()
					.getWsmethod()
					.validateResult(
							bar.getPane().getCellPane().getWsmethod()
									.getFormulaDoc());
			if (list.size() > 0) {
				display.asyncExec(new Runnable() {
					public void run() {
						if (wsjyxx == null || !wsjyxx.isVisible()) {
							wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
							wsjyxx.setCwxxList(list);
						}
					}
				});
			} else {
				// 检查是否已填报数据
				Variant[] _yxqsrq = { new Variant(2), new Variant(6),
						new Variant(0) };
				// Only the empty string counts as unfilled, as in the routine above.
				String yxqsrqStr = bar.getPane().getCellPane().getWsmethod()
						.doMethod("GetCellString", _yxqsrq).getString();
				// An unfilled form shows one message from a local list and returns.
				if ("".equals(yxqsrqStr)) {
					flag = false;
					List<ErrorMessage> MsgList = new ArrayList<ErrorMessage>();
					ErrorMessage error = new ErrorMessage();
					error.setMessage("至少要填报一行申请资料!");
					MsgList.add(error);
					if (MsgList.size() > 0) {
						display.asyncExec(new Runnable() {
							public void run() {
								if (wsjyxx == null || !wsjyxx.isVisible()) {
									wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
									wsjyxx.setCwxxList(MsgList);
								}
							}
						});
						return ;
					}
				} else {
					// The attached-materials checks run only when the form is filled.
					validateMsgList = new ArrayList<String>();
					if (bar.getPane().getFbzlBut().isVisible()) {
						// 发表资料值验证
						TableModel tm = bar.getPane().getJmTable().getModel();
						if (tm != null) {
							for (int i = 0; i < tm.getRowCount(); i++) {
								
								if ((tm.getValueAt(i, 5) != null
										&& "是".equals(String.valueOf(tm
												.getValueAt(i, 5))))
										&& (tm.getValueAt(i, 8) == null || StringUtils
												.isBlank(String.valueOf(tm
														.getValueAt(i, 8))))) {
									validateMsgList.add(String.valueOf(tm
											.getValueAt(i, 9))
											+ " 是必报资料，请采集！");
								}
								
								if (tm.getValueAt(i, 5) != null
										&& tm.getValueAt(i, 12) != null
										&& tm.getValueAt(i, 11) != null
										&& StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,
														12)))
										&& StringUtils.isNotBlank(String.valueOf(tm
														.getValueAt(i, 11)))) {
									
									Calendar startDate = Calendar.getInstance();
									startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11))));

									Calendar endDate = Calendar.getInstance();
									endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12))));

									if (startDate.after(endDate)) {
										validateMsgList.add(String.valueOf(tm
												.getValueAt(i, 9))
												+ " 生效日期不能大于截止日期！");
									}
								}
								
							}
						}
					}
					// Warnings stop the routine before the success box or the PDF.
					if (validateMsgList.size() > 0) {
						display.asyncExec(new Runnable() {
							public void run() {
								if (wsjyxx == null || !wsjyxx.isVisible()) {
									wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
									wsjyxx.setCwxxsList(validateMsgList);
								}
							}
						});
						return ;
					} else {
						// 验证通过
						if (bz == 0) {
							display.asyncExec(new Runnable() {
								public void run() {
									bar.getErrmsgBut().setVisible(false);
									MessageBox messageBox = new MessageBox(bar
											.getPane().getCellPane().getShell(),
											64);
									messageBox.setText("提示");
									messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
									messageBox.open();
								}
							});
						} else {
							// 验证成功输出PDF文件
							bar.getPane().getWsframe();
							// The PDF is built for the current form code and shown in the second
							// pane.
							String pdf = bar.getPane().getCellPane().getWsmethod()
									.manipulatePdf(
											bar.getPane().getCellPane().getWsmethod().getYwgnbm());
							// 进入第二屏幕
							showSecondPane();
							// 设置SWT加载pdf文件路径
							bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
							bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
						}
					}
				}
			}
		}

	
	// 电子发票数据补录(预览)
	public void dzfpsjblYLProcess(int bz) {
		// Check or preview for BDA0290017. It counts rows and ticks in the first sheet 0 region,
		// requires at least one tick, and requires column 4 on every ticked row. The first failing
		// row returns at once with a single message, before formula errors or material warnings
		// are reported.
		List<ErrorMessage> MsgList = new ArrayList<ErrorMessage>();
		boolean flag = true;
		// gxcount counts ticked rows; jlcount counts every row in the region.
		int gxcount = 0;// 勾选数量
		int jlcount = 0;
		// The formula results are computed now but only shown after the tick checks pass.
		list = bar
				.getPane()
				.getCellPane()
				.getWsmethod()
				.validateResult(
						bar.getPane().getCellPane().getWsmethod()
								.getFormulaDoc());
		// 获取指定单元的主表的合并单元格信息
		ArrayList _list = bar.getPane().getCellPane().getWsmethod().getSheetHdh(0);
		int rowstart = 0;
		int rowend = 0;
		int colstart = 0;
		int colend = 0;
		// The last non-empty region wins; the continue skips empty maps.
		for (int l = 0; l < _list.size(); l++) {
			HashMap map = (HashMap) _list.get(l);
			if (map.size() <= 0) {
				continue;
			}
			rowstart = Integer.valueOf((String) map.get("rowstart")); // 开始行
			colstart = Integer.valueOf((String) map.get("colstart")); // 开始列
			rowend = Integer.valueOf((String) map.get("rowend")); // 结束行
			colend = Integer.valueOf((String) map.get("colend")); // 结束列
		}
		// Column 2 of sheet 0 holds the tick; only "1" counts.
		for (int r = rowstart; r <= rowend; r++) {
			Variant[] _gx = { new Variant(2), new Variant(r), new Variant(0) };
			String xzzt = bar.getPane().getCellPane().getWsmethod()
					.doMethod("GetCellDouble", _gx).getString();
			// Every row in the region counts, so jlcount is rowend - rowstart + 1 when rowend >=
			// rowstart.
			jlcount++;
			if ("1".equals(xzzt)) {
				gxcount++;
			}
		}
		// The tick checks run only when the region has rows.
		if (jlcount > 0) {
			if (gxcount > 0) {
				flag = true;
				// Rows are read again in a second pass over the same range to check each ticked
				// row.
				List<String> dfpG = new ArrayList<String>();// 电子发票勾选
				for (int h = rowstart; h <= rowend; h++) {
					Variant[] _gx = { new Variant(2), new Variant(h),
							new Variant(0) };
					String gxzt = bar.getPane().getCellPane().getWsmethod()
							.doMethod("GetCellDouble", _gx).getString();
					// Unticked rows are skipped in this pass.
					if ("1".equals(gxzt)) {
						Variant[] _fphm = { new Variant(4), new Variant(h),
								new Variant(0) };
						// Column 4 of a ticked row must hold invoice data.
						String fphm = bar.getPane().getCellPane().getWsmethod()
								.doMethod("GetCellString", _fphm).getString();
						// "", null or the text "null" count as missing.
						if ("".equals(fphm) || fphm == null
								|| "null".equals(fphm)) {
							ErrorMessage error = new ErrorMessage();
							// The row number is relative to the region: with rowstart 6 and h 8
							// the message names row 3.
							error.setMessage("第" + (h - rowstart + 1) + "行"
									+ "必须有一笔发票数据才能进行补录！");
							MsgList.add(error);
							flag = false;
							if (MsgList.size() > 0) {
								display.asyncExec(new Runnable() {
									public void run() {
										if (wsjyxx == null || !wsjyxx.isVisible()) {
											wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
											wsjyxx.setCwxxList(MsgList);
										}
									}
								});
								return ;
							}
						}
					}
				}
			} else {
				// No row ticked: one message in a new or reused dialog, then return.
				ErrorMessage error = new ErrorMessage();
				error.setMessage("请先选择需要补录的发票数据！");
				MsgList.add(error);
				if (MsgList.size() > 0) {
					display.asyncExec(new Runnable() {
						public void run() {
							if (wsjyxx == null || !wsjyxx.isVisible()) {
								wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
								wsjyxx.setCwxxList(MsgList);
							}
						}
					});
					return ;
				}
			}
		}
		// Reached when the tick checks passed or the region had no rows.
		validateMsgList = new ArrayList<String>();
		if (bar.getPane().getFbzlBut().isVisible()) {
			// 发表资料值验证
			@SuppressWarnings("static-access")
			TableModel tm = bar.getPane().getJmTable().getModel();
			if (tm != null) {
				for (int i = 0; i < tm.getRowCount(); i++) {
					if ((tm.getValueAt(i, 5) != null
							&& "是".equals(String.valueOf(tm.getValueAt(i, 5))))
							&& (tm.getValueAt(i, 8) == null || StringUtils
									.isBlank(String.valueOf(tm
											.getValueAt(i, 8))))) {
						validateMsgList.add(String.valueOf(tm.getValueAt(i, 9))
								+ " 是必报资料，请采集！");
					}

					if (tm.getValueAt(i, 5) != null
							&& tm.getValueAt(i, 12) != null
							&& tm.getValueAt(i, 11) != null
							&& StringUtils.isNotBlank(String.valueOf(tm
									.getValueAt(i, 12)))
							&& StringUtils.isNotBlank(String.valueOf(tm
									.getValueAt(i, 11)))) {

						Calendar startDate = Calendar.getInstance();
						startDate.setTime(DateUtil.toDate(String.valueOf(tm
								.getValueAt(i, 11))));

						Calendar endDate = Calendar.getInstance();
						endDate.setTime(DateUtil.toDate(String.valueOf(tm
								.getValueAt(i, 12))));

						if (startDate.after(endDate)) {
							validateMsgList
									.add(String.valueOf(tm.getValueAt(i, 9))
											+ " 生效日期不能大于截止日期！");
						}
					}

				}
			}
		}
		// Report order: formula errors, then material warnings, each returning; otherwise success
		// or PDF.
		if (list.size() > 0) {
			display.asyncExec(new Runnable() {
				public void run() {
					if (wsjyxx == null || !wsjyxx.isVisible()) {
						wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxList(list);
					}
				}
			});
			return ;
		} else if (validateMsgList.size() > 0) {
			display.asyncExec(new Runnable() {
				public void run() {
					if (wsjyxx == null || !wsjyxx.isVisible()) {
						wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxsList(validateMsgList);
					}
				}
			});
			return ;
		} else if (flag) {
			// 验证通过
			if (bz == 0) {
				// Check mode shows the success box on the SWT thread.
				display.asyncExec(new Runnable() {
					public void run() {
						if (validateMsgList != null && validateMsgList.size() > 0) {
							SwingUtilities.invokeLater(new Runnable(){
								@Override
								public void run() {
									wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
									wsjyxx.setCwxxsList(validateMsgList);
								}
							});
						} else {
							bar.getErrmsgBut().setVisible(false);
							MessageBox messageBox = new MessageBox(bar.getPane()
									.getCellPane().getShell(),
									64);
							messageBox.setText("提示");
							messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
							messageBox.open();
						}
					}
				});
			} else {
				// 验证成功输出PDF文件
				bar.getPane().getWsframe();
				// Preview builds the PDF for the current form code and shows the second pane.
				String pdf = bar.getPane()
						.getCellPane()
						.getWsmethod()
						.manipulatePdf(
								bar.getPane().getCellPane().getWsmethod().getYwgnbm());
				// 进入第二屏幕
				showSecondPane();
				// 设置SWT加载pdf文件路径
				bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
				bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
			}

		}

	}

	public void fpyxYLProcess(int bz)
	{

		// Check or preview for invoice verification. Each ticked row is checked for required
		// fields, count, date range and amount. Its number range is then queried for stock and
		// compared with ranges already submitted elsewhere, and all ticked rows are checked
		// pairwise for overlapping ranges. Errors collect in errorList, and flag is cleared by
		// each one.
		boolean flag = true;
		int gxcount = 0;
		int jlcount = 0;
		// list and errorList are replaced; validateMsgList is not used by this routine.
		list = bar.getPane().getCellPane().getWsmethod()
				.validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
		errorList = new ArrayList<ErrorMessage>();
		// 取出从何处起行
		ArrayList _list = bar.getPane().getCellPane().getWsmethod().getSheetHdh(0);
		int rowstart = 0;
		int rowend = 0;
		int colstart = 0;
		int colend = 0;
		// As elsewhere, the last non-empty region of sheet 0 supplies the bounds.
		for (int l = 0; l < _list.size(); l++)
		{
			HashMap map = (HashMap) _list.get(l);
			if (map.size() > 0)
			{
				rowstart = Integer.valueOf((String) map.get("rowstart"));
				colstart = Integer.valueOf((String) map.get("colstart"));
				rowend = Integer.valueOf((String) map.get("rowend"));
				colend = Integer.valueOf((String) map.get("colend"));
			}
		}
		// Column 2 is the tick; every row counts as a record and only "1" counts as ticked.
		for (int r = rowstart; r <= rowend; r++)
		{
			Variant[] _gx = { new Variant(2), new Variant(r), new Variant(0) };
			String xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _gx).getString();
			jlcount++;
			if ("1".equals(xzzt))
			{
				gxcount++;
			}
		}
		// No rows gives "no valid record"; rows without any tick gives "select first". Both go to
		// sheet 0, row 6, column 8.
		if (jlcount > 0)
		{
			if (gxcount > 0)
			{
				flag = true;
				// The registration key and the module's glbm identify whose earlier submissions
				// are fetched.
				String djxh = CurrentUser.get_Fdjxh();
				// remap holds ranges from other submitted documents, keyed by matter code;
				// getFplwslbwxx returns a non-null map on every path, possibly empty.
				Map<String, List<Map>> remap = getFplwslbwxx(djxh, WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
				/**
				 * 当前所填入的发票信息
				 */
				List<Map> dqfpxxList = new ArrayList<Map>();
				// Only ticked rows are checked and recorded.
				for (int h = rowstart; h <= rowend; h++)
				{
					Variant[] _gx = { new Variant(2), new Variant(h), new Variant(0) };
					String gxzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _gx).getString();
					if ("1".equals(gxzt))
					{
						// Sheet 0 columns: 3 type, 5 batch, 6 count, 7 start number, 8 end number,
						// 9 date from, 10 date to, 11 amount.
						Variant[] _kprqq = { new Variant(9), new Variant(h), new Variant(0) };
						Variant[] _kprqz = { new Variant(10), new Variant(h), new Variant(0) };
						Variant[] _tkje = { new Variant(11), new Variant(h), new Variant(0) };
						Variant[] _fpzldm = { new Variant(3), new Variant(h), new Variant(0) };
						Variant[] _fppc = { new Variant(5), new Variant(h), new Variant(0) };
						Variant[] _sl = { new Variant(6), new Variant(h), new Variant(0) };
						Variant[] _fpqshm = { new Variant(7), new Variant(h), new Variant(0) };
						Variant[] _fpzzhm = { new Variant(8), new Variant(h), new Variant(0) };
						// 读取数据
						String kprqq = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _kprqq)
								.getString();
						String kprqz = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _kprqz)
								.getString();
						// The amount is parsed as a double; text that is not a number makes
						// parseDouble throw NumberFormatException.
						double tkje = Double.parseDouble(bar.getPane().getCellPane().getWsmethod()
								.doMethod("GetCellDouble", _tkje).getString());
						String fpzldmStr = bar.getPane().getCellPane().getWsmethod()
								.doMethod("GetCellString", _fpzldm).getString();
						String fpzldm = "";
						if (null != fpzldmStr && !"".equals(fpzldmStr) && !"null".equals(fpzldmStr))
						{
							// The type code is the first 8 characters of the cell text; non-empty
							// text shorter than 8 characters makes substring throw.
							fpzldm = fpzldmStr.substring(0, 8);
						}
						// The batch is trimmed so padding does not affect later comparisons.
						String fppc = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fppc)
								.getString().trim();
						String sl = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _sl)
								.getString();
						String fpqshm = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fpqshm)
								.getString();
						String fpzzhm = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fpzzhm)
								.getString();
						// 验证逻辑
						Map map = new HashMap();
						// xh is the 1-based row within the region: with rowstart 6, sheet row 6
						// becomes 1.
						map.put("xh", h - rowstart + 1);
						map.put("fpzldm", fpzldm);
						map.put("fppc", fppc);
						map.put("fpqshm", fpqshm);
						map.put("fpzzhm", fpzzhm);
						// Each ticked row is recorded with its raw range strings for the pairwise
						// check after the loop.
						dqfpxxList.add(map);

						// Missing type code: error at column 3.
						if ("".equals(fpzldm) || null == fpzldm || "null".equals(fpzldm))
						{
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowstart + 1) + "行发票名称不能为空");
							em.setCol(3);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							flag = false;
						}
						if ("".equals(fppc) || null == fppc || "null".equals(fppc))
						{
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowstart + 1) + "行发票批次不能为空");
							em.setCol(5);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							flag = false;
						}
						// The count must be present and parse as an integer greater than 0;
						// Integer.parseInt throws on other text.
						if (!"".equals(sl) && null != sl && !"null".equals(sl))
						{
							if (Integer.parseInt(sl) <= 0)
							{
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (h - rowstart + 1) + "行数量应大于0");
								em.setCol(6);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								flag = false;
							}
						}
						else
						{
							// Missing count: error at column 6.
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowstart + 1) + "行数量不能为空");
							em.setCol(6);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							flag = false;
						}

						// Both dates empty is accepted; if only one is filled, the other gets an
						// error.
						if (("".equals(kprqq) || null == kprqq || "null".equals(kprqq))
								&& ("".equals(kprqz) || null == kprqz || "null".equals(kprqz)))
						{

						}
						else
						{
							if ("".equals(kprqq) || null == kprqq || "null".equals(kprqq))
							{
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (h - rowstart + 1) + "行开票日期起不能为空");
								em.setCol(9);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								flag = false;
							}
							if ("".equals(kprqz) || null == kprqz || "null".equals(kprqz))
							{
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (h - rowstart + 1) + "行开票日期止不能为空");
								em.setCol(10);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								flag = false;
							}
						}

						// The order check runs only when both dates are filled.
						if ("".equals(kprqq) || null == kprqq || "null".equals(kprqq) || "".equals(kprqz)
								|| null == kprqz || "null".equals(kprqz))
						{

						}
						else
						{
							// 截止日期应大于等于起始日期
							if (DateUtil.toDate(kprqz).before(DateUtil.toDate(kprqq)))
							{
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (h - rowstart + 1) + "行开票日期止不能小于开票日期起");
								em.setCol(10);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								flag = false;
							}
						}

						if ("".equals(tkje) || "null".equals(tkje))
						{
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowstart + 1) + "行填开金额不能为空");
							em.setCol(11);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							flag = false;
						}
						else if (tkje <= 0)
						{
							// An amount of zero or less adds an error at column 11.
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowstart + 1) + "行填开金额应大于0");
							em.setCol(11);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							flag = false;
						}

						// Stock and earlier-submission checks need all four of type, batch, start
						// and end number filled.
						if (null == fpzldm || "".equals(fpzldm) || "null".equals(fpzldm) || null == fppc
								|| "".equals(fppc) || "null".equals(fppc) || null == fpqshm || "".equals(fpqshm)
								|| "null".equals(fpqshm) || null == fpzzhm || "".equals(fpzzhm)
								|| "null".equals(fpzzhm))
						{

						}
						else
						{
							// The stock query is keyed by the module's glbm, the registration key
							// and the row's type, batch and range.
							Map<String, String> paramMap = new HashMap<String, String>();
							paramMap.put("sssx_dm", WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
							paramMap.put("djxh", djxh);
							// 发票种类代码
							paramMap.put("fpzldm", fpzldm);
							// 发票批次、号码段起始号码
							paramMap.put("fppc", fppc);
							paramMap.put("fpqshm", fpqshm);
							// 发票号码段终止号码
							paramMap.put("fpzzhm", fpzzhm);
							// dqsxmc names the remote query to run.
							paramMap.put("dqsxmc", "isFphdczkcz");
							String kcsl = "";
							Ws ws = new Ws();
							String xml = "";
							// When the query reports failure, kcsl stays "" and the row is
							// reported as not in stock.
							boolean res = ws.queryWsjdDataXml(paramMap);
							if (res)
							{
								xml = ws.getReturnxml();
								try
								{
									// The stock count is taken only if the sl path returns
									// non-null and at least one item exists.
									if (VtdXmlOperateUtil.selectByXpath(xml,
											"/tirippackage/returntype/argument/item/sl") != null
											&& ((List) VtdXmlOperateUtil.selectByXpath(xml,
													"/tirippackage/returntype/argument/item")).size() > 0)
									{
										// 库存数量
										kcsl = (String) VtdXmlOperateUtil.selectByXpath(xml,
												"/tirippackage/returntype/argument/item/sl");
									}
								}
								catch (Exception e)
								{

									// A parse exception is only printed and kcsl stays "".
									e.printStackTrace();
								}

							}
							// 如果未查询到即代表该号码段不存在
							if ("".equals(kcsl))
							{
								// An empty kcsl covers a failed query, no matching item and a
								// parse error alike.
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (h - rowstart + 1) + "行号码段在库存中不存在");
								em.setCol(7);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								flag = false;
							}
							// 获取完库存数量作下一步的验证
							// 填的数量不能大于库存数量
							if (!"".equals(sl) && null != sl && !"null".equals(sl) && !"".equals(kcsl))
							{
								// Requested count above stock is an error: sl 50 with kcsl 30
								// fails, sl 30 with kcsl 30 passes.
								if (Integer.parseInt(sl) > Integer.parseInt(kcsl))
								{
									ErrorMessage em = new ErrorMessage();
									em.setMessage("第" + (h - rowstart + 1) + "行数量不能大于库存数量");
									em.setCol(6);
									em.setRow(h);
									em.setSheet(0);
									em.setErrortype(1);
									errorList.add(em);
									flag = false;
								}
							}

							/**
							 * 已经领受过还没缴销过的发票信息
							 */
							if (null != remap)
							{
								// isFphdyx stops the scan after the first overlapping earlier
								// range for this row, so each row adds at most one such error.
								boolean isFphdyx = false;
								// Entries are visited in HashMap order, which has no fixed
								// sequence.
								for (Map.Entry<String, List<Map>> entry : remap.entrySet())
								{
									if (!isFphdyx)
									{
										String key = entry.getKey();
										List<Map> value = entry.getValue();

										for (int p = 0; p < value.size(); p++)
										{
											Map lsmap = value.get(p);
											String lsfpzldm = (String) lsmap.get("fpzldm");
											// Stored batches are trimmed here too, so both sides
											// compare trimmed values.
											String lsfppc = ((String) lsmap.get("fppc")).trim();
											// Stored range bounds are parsed as int; non-numeric
											// text throws NumberFormatException.
											int lsfpqshm = Integer.parseInt((String) lsmap.get("fphmlshqshm"));
											int lsfpzzhm = Integer.parseInt((String) lsmap.get("fphmlshzzhm"));
											// Inclusive ranges overlap when start <= other end and
											// end >= other start: 100-150 against a submitted
											// 140-200 overlaps; 100-139 does not.
											if (fpzldm.equals(lsfpzldm) && fppc.equals(lsfppc)
													&& Integer.parseInt(fpqshm) <= lsfpzzhm
													&& Integer.parseInt(fpzzhm) >= lsfpqshm)
											{
												// The break leaves the inner list, and the flag
												// keeps later entries from being checked.
												isFphdyx = true;
												ErrorMessage em = new ErrorMessage();
												em.setMessage("第" + (h - rowstart + 1)
														+ "行发票号码段有号码已在其他发票缴销验销类文书中提交，不能重复提交，请确认");
												em.setCol(7);
												em.setRow(h);
												em.setSheet(0);
												em.setErrortype(1);
												errorList.add(em);
												flag = false;
												break;
											}
										}

									}
								}
							}

						}

					}

				}

				// 验证当前填入发票信息是否和之前已经填入的发票信息重合
				for (int m = 0; m < dqfpxxList.size(); m++)
				{
					// Every pair of ticked rows (m, n) with m < n is compared once.
					Map fpmap = dqfpxxList.get(m);
					String fpzldm = (String) fpmap.get("fpzldm");
					String fppc = (String) fpmap.get("fppc");
					for (int n = m + 1; n < dqfpxxList.size(); n++)
					{
						Map fpmapfb = dqfpxxList.get(n);
						String fpzldmfb = (String) fpmapfb.get("fpzldm");
						String fppcfb = (String) fpmapfb.get("fppc");
						// Pairs are only compared when the earlier row has a type and batch.
						if (null != fpzldm && !"".equals(fpzldm) && !"null".equals(fpzldm) && null != fppc
								&& !"".equals(fppc) && !"null".equals(fppc))
						{
							if (fpzldm.equals(fpzldmfb) && fppc.equals(fppcfb))
							{
								int fpqshm = Integer.parseInt((String) fpmap.get("fpqshm"));
								int fpzzhm = Integer.parseInt((String) fpmap.get("fpzzhm"));
								int fpqshmfb = Integer.parseInt((String) fpmapfb.get("fpqshm"));
								int fpzzhmfb = Integer.parseInt((String) fpmapfb.get("fpzzhm"));
								// Two ranges count as apart only when one lies wholly before the
								// other. 1-10 against 11-20 is apart; 1-10 against 10-20 shares 10
								// and is reported.
								if (((fpqshm < fpqshmfb) && (fpzzhm < fpzzhmfb) && (fpzzhm < fpqshmfb))
										|| ((fpqshm > fpqshmfb) && (fpzzhm > fpzzhmfb) && (fpqshm > fpzzhmfb)))
								{
									// 表示没有交叉
									continue;
								}
								else
								{
									ErrorMessage em = new ErrorMessage();
									em.setMessage("第" + fpmap.get("xh") + "行与第" + fpmapfb.get("xh") + "行号码段有交叉");
									em.setCol(7);
									// The error is placed on the later row, converted back to a
									// sheet row by adding rowstart - 1.
									em.setRow((Integer) fpmapfb.get("xh") + rowstart - 1);
									em.setSheet(0);
									em.setErrortype(1);
									errorList.add(em);
									flag = false;
								}
							}
							else
							{
								// A later row with a different code or batch is skipped, and the
								// remaining rows after row m are still compared.
								continue;
							}
						}
					}
				}

			}
			else
			{
				// Rows exist but none is ticked.
				ErrorMessage em = new ErrorMessage();
				em.setMessage("请先选择需要验销的记录！");
				em.setCol(8);
				em.setRow(6);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
				flag = false;
			}
		}
		else
		{
			// The region held no rows.
			ErrorMessage em = new ErrorMessage();
			em.setMessage("无有效的发票验销记录！");
			em.setCol(8);
			em.setRow(6);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
			flag = false;
		}
		// Report order: formula errors, then errorList; otherwise flag is set true.
		if (list.size() > 0)
		{
			display.asyncExec(new Runnable()
			{
				public void run()
				{
					if (wsjyxx == null || !wsjyxx.isVisible())
					{
						wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxList(list);

					}
				}
			});
			return;
		}
		else if (errorList.size() > 0)
		{
			// Inline errors always open a new dialog on the Swing thread.
			display.asyncExec(new Runnable()
			{
				public void run()
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
							wsjyxx.setCwxxList(errorList);
						}
					});

				}
			});
		}
		else
		{
			// Reached only when both lists are empty.
			flag = true;
		}
		// flag is still false here if errorList had entries, so neither the success box nor the
		// PDF follows them.
		if (flag)
		{
			// bz 0 is check mode; any other value builds the PDF.
			if (bz == 0)
			{
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						bar.getErrmsgBut().setVisible(false);
						// 校验成功，弹出提示框
						MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
						messageBox.setText("提示");
						messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
						messageBox.open();
					}
				});
			}
			else
			{
				// 填充右边栏,生成pdf等
				bar.getPane().getWsframe();// 文书
				// 用方法填充pdf
				String pdf = bar.getPane().getCellPane().getWsmethod()
						.manipulatePdf(bar.getPane().getCellPane().getWsmethod().getYwgnbm());
				showSecondPane();
				bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
				bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);

			}

		}

	}


    /**
     * 校验信息
     * @param bz 为0时只提示校验成功，否则生成PDF并显示预览
     */
    public void fpgsProcess(final int bz){
        // Unlike fpyxYLProcess, every row in the region is checked, with no tick column.
        boolean flag = true;
        int jlcount = 0;
        // list and errorList are replaced before checking.
        list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
        errorList= new  ArrayList<ErrorMessage>();
        List   _list = bar.getPane().getCellPane().getWsmethod().getSheetHdh(0);
        int rowstart = 0;
        int rowend = 0;
        int colstart = 0;
        int colend = 0;
        // The last non-empty sheet 0 region supplies the bounds.
        for(int l = 0;l<_list.size();l++){
            HashMap  map = (HashMap)_list.get(l);
            if(map.size()>0){
                rowstart =  Integer.valueOf((String)map.get("rowstart"));
                colstart = Integer.valueOf((String)map.get("colstart"));
                rowend =  Integer.valueOf((String)map.get("rowend"));
                colend = Integer.valueOf((String)map.get("colend"));
            }

        }
        // jlcount equals the number of rows in the region: rows 6..10 give 5.
        for(int r = rowstart;r<=rowend;r++){
            jlcount++;
        }
       // An empty region gives the "no valid record" error at sheet 0, row 6, column 8.
       if(jlcount>0){
           //有效性校验
           flag = true;
           String djxh = CurrentUser.get_Fdjxh();
           // Ranges from earlier submissions, keyed by matter code, for the overlap check.
           Map<String,List<Map>> remap = getFplwslbwxx(djxh, WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
           // Sheet 0 columns: 3 type, 4 batch, 5 count, 9 start number, 10 end number.
           for(int h = rowstart;h<=rowend;h++){
               Variant[] _fpzldm = { new Variant(3),new Variant(h), new Variant(0)};
               Variant[] _fppc = { new Variant(4),new Variant(h), new Variant(0)};
               Variant[] _sl = { new Variant(5),new Variant(h), new Variant(0)};
               Variant[] _fpqshm = { new Variant(9),new Variant(h), new Variant(0)};
               Variant[] _fpzzhm = { new Variant(10),new Variant(h), new Variant(0)};
               String fpzldmStr = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fpzldm).getString();
               String fpzldm = "";
               if(fpzldmStr !=null && !"".equals(fpzldmStr) && !"null".equals(fpzldmStr)){
                   // The type code is the first 8 characters of the cell; non-empty text shorter
                   // than that makes substring throw.
                   fpzldm = fpzldmStr.substring(0, 8);
               }
               // The batch is trimmed before comparison.
               String fppc = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fppc).getString().trim();
               String sl = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _sl).getString();
               String fpqshm = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fpqshm).getString();
               String fpzzhm = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fpzzhm).getString();
               if(("".equals(fpzldm) || fpzldm == null || "null".equals(fpzldm))){
                   ErrorMessage em = new  ErrorMessage();
                   em.setMessage("第"+(h-rowstart+1)+"行发票种类不能为空");
                   em.setCol(3);
                   em.setRow(h);
                   em.setSheet(0);
                   em.setErrortype(1);
                   errorList.add(em);
                   flag = false;
               }
               if(("".equals(fppc) || fppc == null || "null".equals(fppc))){
                   ErrorMessage em = new  ErrorMessage();
                   em.setMessage("第"+(h-rowstart+1)+"行发票批次不能为空");
                   em.setCol(4);
                   em.setRow(h);
                   em.setSheet(0);
                   em.setErrortype(1);
                   errorList.add(em);
                   flag = false;
               }
               // The count must be present and parse as an integer greater than 0.
               if(("".equals(sl) || sl == null || "null".equals(sl))){
                   ErrorMessage em = new  ErrorMessage();
                   em.setMessage("第"+(h-rowstart+1)+"行份数不能为空");
                   em.setCol(5);
                   em.setRow(h);
                   em.setSheet(0);
                   em.setErrortype(1);
                   errorList.add(em);
                   flag = false;
               }else{
                   // Integer.parseInt throws NumberFormatException on text that is not an integer.
                   if(Integer.parseInt(sl)<=0){
                       ErrorMessage em = new  ErrorMessage();
                       em.setMessage("第"+(h-rowstart+1)+"行份数应大于0");
                       em.setCol(5);
                       em.setRow(h);
                       em.setSheet(0);
                       em.setErrortype(1);
                       errorList.add(em);
                       flag = false;
                   }
               }
               // Set on the first overlap found; it ends the scan for this row.
               boolean isFphdyx = false;

               // The overlap check is skipped when any of type, batch, start or end is missing, or
               // remap is null.
               if(fpzldm == null || "".equals(fpzldm) || "null".equals(fpzldm) || fppc == null || "".equals(fppc) || "null".equals(fppc) || fpqshm == null || "".equals(fpqshm) || "null".equals(fpqshm) || fpzzhm == null || "".equals(fpzzhm) || "null".equals(fpzzhm) || remap==null){

               }else{
                   // The while condition stops at the first entry that produced an overlap.
                   Iterator<Map.Entry<String, List<Map>>> entries = remap.entrySet().iterator();
                   // break only leaves the list loop; the flag then ends the while loop.
                   while (entries.hasNext()&&isFphdyx==false) {
                       Map.Entry<String, List<Map>> entry = entries.next();
                       String key = entry.getKey();
                       List<Map> value = entry.getValue();
                       for(int p=0;p<value.size();p++){
                           Map lsmap = value.get(p);
                           String lsfpzldm = (String) lsmap.get("fpzldm");
                           String lsfppc = ((String) lsmap.get("fppc")).trim();
                           int lsfpqshm = Integer.parseInt((String) lsmap.get("fphmlshqshm"));
                           int lsfpzzhm =  Integer.parseInt((String) lsmap.get("fphmlshzzhm"));
                           // A stored range is compared only when its type code and trimmed batch
                           // match exactly.
                           if(fpzldm.equals(lsfpzldm) && fppc.equals(lsfppc)){
                               // Inclusive overlap test: start <= stored end and end >= stored
                               // start.
                               if(Integer.parseInt(fpqshm)<=lsfpzzhm && Integer.parseInt(fpzzhm)>=lsfpqshm){
                                   isFphdyx = true;
                                   ErrorMessage em = new  ErrorMessage();
                                   em.setMessage("第"+(h-rowstart+1)+"行发票号码段有号码已在其他发票缴销验销类文书中提交，不能重复提交，请确认");
                                   em.setCol(7);
                                   em.setRow(h);
                                   em.setSheet(0);
                                   em.setErrortype(1);
                                   errorList.add(em);
                                   flag = false;
                                   break;
                               }
                           }
                       }

                   }
               }

           }

       }else{
           // No rows in the region.
           ErrorMessage em = new  ErrorMessage();
           em.setMessage("无有效的发票缴销记录！");
           em.setCol(8);
           em.setRow(6);
           em.setSheet(0);
           em.setErrortype(1);
           errorList.add(em);
           flag= false;

       }
        // Report order: formula errors return at once; then errorList; otherwise flag is set true.
        if(list.size()>0){
            display.asyncExec(new Runnable()
            {
                public void run()
                {
                    // 打开校验错误提示框之前，判断该框是否已存在
                    if (wsjyxx == null || !wsjyxx.isVisible())
                    {
                        wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                        wsjyxx.setCwxxList(list);
                    }

                }
            });
            return ;

        }else {
            // Inline errors open a new dialog on the Swing thread, and flag stays false so no PDF
            // follows.
            if (errorList.size() > 0) {
                display.asyncExec(new Runnable() {
                    public void run() {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {

                                wsjyxx = new WsClljyxx(bar.getPane().getWsframe());

                                wsjyxx.setCwxxList(errorList);
                            }
                        });
                    }
                });
            } else {
                flag = true;

            }
        }
        // bz 0 is check mode; any other value builds the PDF.
        if(flag ==true){
            if(bz==0){
                display.asyncExec(new Runnable() {

                    public void run() {
                        bar.getErrmsgBut().setVisible(false);
                        MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
                        messageBox.setText("提示");
                        messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
                        messageBox.open();
                    }

                });
            }else{
                bar.getPane().getWsframe();
                String pdf = bar.getPane().getCellPane().getWsmethod().manipulatePdf(bar.getPane().getCellPane().getWsmethod().getYwgnbm());
                this.showSecondPane();
                bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
                bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);

            }

        }

    }

    /**
     * 查询已提交的其他发票缴销验销类文书，按事项代码返回其中的发票号码段信息。
     */
    public static Map<String,List<Map>> getFplwslbwxx(String djxh,String sssxdm){
        // The remote query is keyed by matter code and registration key; dqsxmc names the query to
        // run.
        Map<String,String> param = new HashMap<String,String>();
        param.put("sssx_dm",sssxdm);
        param.put("djxh",djxh);
        param.put("dqsxmc","queryqtxgsxwslxx");
        Ws ws = new Ws();
        // When the query reports failure, the empty map below is returned.
        boolean res = ws.queryWsjdDataXml(param);
        String xml = "";
        // Non-null on every path, so callers get an empty map when nothing is found.
        Map<String,List<Map>> remap = new HashMap<String,List<Map>>();
        if (res) {
            xml = ws.getReturnxml();
            try {
                // Each result item describes one earlier submission and carries its matter code
                // and stored message.
                List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument/items/item");
                for(int k=0;k<rst.size();k++){
                    List<Map> itemList = new ArrayList<Map>();
                    VtdSelectResultWrapper temp = rst.get(k);
                    // The matter code decides which inner layout is parsed and becomes the map
                    // key.
                    String dqsssxdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sssxdm");
                    // The stored message is the text of the first qmbw node; its content element
                    // holds the inner document parsed below.
                    String qmbwString = ((VtdSelectResultWrapper) ((List) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/qmbw")).get(0)).getText();
                    String tem = (String) VtdXmlOperateUtil.selectByXpath(qmbwString, "/qmbw/tiripPackage/businessContent/subPackage/content");
                    // Codes SXA029008001, SXA029008002 and SXA029008005 store their ranges under
                    // fp_fpjxyxdjb with fpmc, fppcqgtym, sl, fphmlshqshm and fphmlshzzhm.
                    if("SXA029008001".equals(dqsssxdm) || "SXA029008002".equals(dqsssxdm) || "SXA029008005".equals(dqsssxdm)){
                        List<VtdSelectResultWrapper> bwrst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(tem, "/taxML/fp_fpjxyxdjb/body/items/item");
                        for(int m=0;m<bwrst.size();m++){
                            Map itemMap = new HashMap();
                            VtdSelectResultWrapper bwtemp = bwrst.get(m);
                            // As in the callers, the type code is the first 8 characters, so both
                            // sides compare codes of the same length.
                            String fpzldm = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/fpmc")).substring(0,8);
                            // The batch is trimmed here and again by the callers.
                            String fppc = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/fppcqgtym")).trim();
                            String sl = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/sl"));
                            String fphmlshqshm = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/fphmlshqshm"));
                            String fphmlshzzhm = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/fphmlshzzhm"));
                            itemMap.put("fpzldm",fpzldm);
                            itemMap.put("fppc",fppc);
                            itemMap.put("sl",sl);
                            itemMap.put("fphmlshqshm",fphmlshqshm);
                            itemMap.put("fphmlshzzhm",fphmlshzzhm);
                            itemList.add(itemMap);
                        }
                    }else if("SXA029008003".equals(dqsssxdm)){
                        // Code SXA029008003 stores ranges under fp_fpgs with different element
                        // names, mapped onto the same keys so callers can compare them uniformly.
                        List<VtdSelectResultWrapper> bwrst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(tem, "/taxML/fp_fpgs/body/items/item");
                        for(int n=0;n<bwrst.size();n++){
                            Map itemMap = new HashMap();
                            VtdSelectResultWrapper bwtemp = bwrst.get(n);
                            String fpzldm = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/fpzl")).substring(0,8);
                            String fppc = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/fppcqgtym")).trim();
                            String sl = (String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/qzkbfpfs");
                            // qzkbfpqshm and qzkbfpjzhm become the start and end of the range.
                            String fphmlshqshm = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/qzkbfpqshm"));
                            String fphmlshzzhm = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/qzkbfpjzhm"));
                            itemMap.put("fpzldm",fpzldm);
                            itemMap.put("fppc",fppc);
                            itemMap.put("sl",sl);
                            itemMap.put("fphmlshqshm",fphmlshqshm);
                            itemMap.put("fphmlshzzhm",fphmlshzzhm);
                            itemList.add(itemMap);
                        }
                    }
                    // Items with any other code are still put in the map, with an empty list.
                    // Items that share the same code have their ranges combined under that code.
                    if (remap.get(dqsssxdm) != null) {
                        // Earlier items are inserted at the front, so the combined list keeps
                        // result order.
                        itemList.addAll(0, remap.get(dqsssxdm));
                    }
                    // Each item replaces the key's list with the combined one.
                    remap.put(dqsssxdm,itemList);
                }
                // Returns once every item has been parsed.
                return remap;
            }catch (Exception e){
                // Any parse error is printed, and the map holds only the items parsed before it.
                e.printStackTrace();
            }
        }
        return remap;
    }
    /**
     *  财务会计制度校验
     */
    public void cwkjzdProcess(String dzbdbm,boolean type){
        // Check or preview for BDA0130010. The first word of cell (3, 5) on sheet 0 selects which
        // cell is required: "0" requires cell (3, 6), anything else requires cell (8, 5). type
        // true is check mode.
        boolean flag = true;
        list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
        errorList= new  ArrayList<ErrorMessage>();
        // Cell column 3, row 5, sheet 0 holds the option whose first word is tested.
        Variant[] _zxxkjzzqk_mc = { new Variant(3),new Variant(5), new Variant(0)};
        String zxxkjzzqk_mc = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _zxxkjzzqk_mc).getString();
        // Only the text before the first space is kept: "0 xxx" becomes "0"; an empty cell gives
        // "" and goes to the else branch.
        zxxkjzzqk_mc = zxxkjzzqk_mc.split(" ")[0];
        if("0".equals(zxxkjzzqk_mc)){
            // With "0", cell column 3, row 6 must be non-empty.
            Variant[] _cwkjzd_mc = { new Variant(3),new Variant(6), new Variant(0)};
            String cwkjzd_mc = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _cwkjzd_mc).getString();
            if("".equals(cwkjzd_mc)){
                ErrorMessage em = new  ErrorMessage();
                em.setMessage("财务会计制度必填");
                em.setCol(3);
                em.setRow(6);
                em.setSheet(0);
                em.setErrortype(1);
                errorList.add(em);
                flag= false;
            }
        }
        else{
            // Otherwise cell column 8, row 5 must be non-empty.
            Variant[] _zxxkjzzqk_bz = { new Variant(8),new Variant(5), new Variant(0)};
            String zxxkjzzqk_bz = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _zxxkjzzqk_bz).getString();
            if("".equals(zxxkjzzqk_bz)){
                ErrorMessage em = new  ErrorMessage();
                em.setMessage("执行时间必填");
                em.setSheet(0);
                em.setCol(8);
                em.setRow(5);
                em.setErrortype(1);
                errorList.add(em);
                flag= false;


            }
        }
        // Report order: formula errors, then inline errors, each returning; otherwise success or
        // PDF.
        if(list.size()>0){
            display.asyncExec(new Runnable()
            {
                public void run()
                {
                    // 打开校验错误提示框之前，判断该框是否已存在
                    if (wsjyxx == null || !wsjyxx.isVisible())
                    {
                        wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                        wsjyxx.setCwxxList(list);
                    }

                }
            });
            return ;

        }else {

            // Inline errors open a new dialog on the Swing thread and end the routine.
            if (errorList.size() > 0) {
                display.asyncExec(new Runnable() {
                    public void run() {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {

                                wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                                wsjyxx.setCwxxList(errorList);
                            }
                        });
                    }
                });
                return;
            } else {
                flag = true;

            }
        }
        // Reached only when both lists were empty.
        if(flag ==true){
            // true shows the success box; false builds the PDF for the code passed in.
            if(type==true){
                display.asyncExec(new Runnable() {

                    public void run() {
                        bar.getErrmsgBut().setVisible(false);
                        MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
                        messageBox.setText("提示");
                        messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
                        messageBox.open();
                    }

                });
            }else{
                bar.getPane().getWsframe();
                String pdf = bar.getPane().getCellPane().getWsmethod().manipulatePdf(dzbdbm);
                this.showSecondPane();
                bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
                bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
            }

        }
    }

	
	public void dkfpybsqProcess(String dzbdbm,int type){
		
		// Check or preview driven by one tick cell. When cell (3, 8) reads "1", the three payer
		// fields on row 9 must be filled. The materials warnings are reported first, then formula
		// errors, then inline errors. type 0 is check mode.
		boolean flag=true;
		
		// list and errorList are replaced before the checks.
		list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
		
		errorList = new ArrayList<ErrorMessage>();//针对电子表单的适用性规则校验
		
		// Each array is (column, row, sheet): columns 5, 7 and 10 of row 9, and the tick at column
		// 3, row 8, all on sheet 0.
		Variant[] _zjlx = new Variant[3];	//付款方证件类型
		Variant[] _zjsh = new Variant[3];	//付款方证件号码
		Variant[] _sjhm = new Variant[3];	//联系方式手机号码
		Variant[] _vari = new Variant[3];	//符合条件标记
		
		_zjlx[0]=new Variant(5);
		_zjlx[1] = new Variant(9);
		_zjlx[2] = new Variant(0);
		
		_zjsh[0]=new Variant(7);
		_zjsh[1] = new Variant(9);
		_zjsh[2] = new Variant(0);
		
		_sjhm[0]=new Variant(10);
		_sjhm[1] = new Variant(9);
		_sjhm[2] = new Variant(0);
		
		_vari[0] = new Variant(3);
		_vari[1] = new Variant(8);
		_vari[2] = new Variant(0);
		
		// The tick is read with GetCellDouble; only "1" triggers the three checks.
		String value=bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _vari).getString();
		
		if("1".equals(value)){
			//付款方证件类型
			String zjlx=bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",_zjlx).getString();
			String zjsh=bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",_zjsh).getString();
			String sjhm=bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",_sjhm).getString();
			// Each empty field adds its own error, so all three can be reported together.
			if("".equals(zjlx)){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("付款方证件类型不能为空！");
				em.setCol(5);
				em.setRow(9);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
				flag=false;
			}
			
			if("".equals(zjsh)){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("付款方证件号码不能为空！");
				em.setCol(7);
				em.setRow(9);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
				flag=false;
			}
			if("".equals(sjhm)){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("付款方手机号码不能为空！");
				em.setCol(10);
				em.setRow(9);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
				flag=false;
			}
		}
		// validateMsgListFun builds the materials warnings; unlike the other routines, they are
		// checked before the formula errors.
		validateMsgList = validateMsgListFun();
		
		if(validateMsgList.size()>0){
			display.asyncExec(new Runnable() {
				public void run() {
					if(wsjyxx == null || !wsjyxx.isVisible()){
						wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxsList(validateMsgList);
					}	
				}
			});
			return;
		}
                                // Formula errors are shown only when there are no material
                                // warnings.
                                if(list.size()>0){
                                        display.asyncExec(new Runnable() {
                                                public void run() {
                                                        if(wsjyxx == null || !wsjyxx.isVisible()){
                                                                wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                                                                wsjyxx.setCwxxList(list);
                                                        }
                                                }
                                        });
                                        return;
                                }
		
		// Inline errors open a new dialog on the Swing thread.
		if(errorList.size()>0){
			display.asyncExec(new Runnable() {
				public void run() {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
							wsjyxx.setCwxxList(errorList);
						}
					});
				}
			});
			return;
		}
		
		// Reached only when all three groups were empty.
		if(flag){
			if(type==0){
				display.asyncExec(new Runnable() {
					public void run() {
						bar.getErrmsgBut().setVisible(false);
						MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
						messageBox.setText("提示");
						messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
						messageBox.open();
					}
				});
			}else{
				bar.getPane().getWsframe();
				String pdf = bar.getPane().getCellPane().getWsmethod().manipulatePdf(dzbdbm);//将xml回写到电子表单然后保存成pdf
				showSecondPane();
				//输出成pdf后，调用展示在文件浏览器
				bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
				bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
			}
		}
	}
	
	public void sktkdjProcess(String dzbdbm,boolean type){
		// Check or preview that validates rows locally, then asks a remote check. Local row errors
		// go into list, and any of them stop the routine before the remote call. A failing remote
		// code becomes an errorList entry, after which the material warnings are checked. type
		// true is check mode.
		boolean flag=true;
		
		list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
		
		errorList = new ArrayList<ErrorMessage>();//针对电子表单的适用性规则校验
		//校验明细数据并记录行号，再调接口校验
		ArrayList _list = bar.getPane().getCellPane().getWsmethod().getSheetHdh(0);
    	// Bounds come from the first region only, unlike the other routines, which keep the last;
    	// with no regions they stay 0..0.
    	int rowstart=0;
    	int rowend=0;
    	int colstart=0;
    	int colend=0;
    	// Request body: a tksqmxs root with one tksqmx element per row. For a row with flow number
    	// "A1" and no ticket number it holds <dzsph>A1</dzsph> and an empty <sphm></sphm>.
    	StringBuilder jkxxXml = new StringBuilder("<tksqmxs>");
		// A null or empty region list leaves the bounds at 0.
		if(_list != null && _list.size()>0){
		// Only the first map is read, and only if it has entries.
		HashMap map=(HashMap)_list.get(0);
			if(map.size()>0){
				rowstart = Integer.valueOf((String) map.get("rowstart")); 
				colstart = Integer.valueOf((String) map.get("colstart")); 
				rowend = Integer.valueOf((String) map.get("rowend"));
				colend = Integer.valueOf((String) map.get("colend"));
			}
		}
		//录入明细
			for(int h = rowstart;h <= rowend;h++){
    			//缴款流水号
    			String jklsh = getCellValue(4,h,0);
    			//税票号码
    			String sphm = getCellValue(7,h,0);
    			//凭证种类
    			String pzzl = getCellValue(5,h,0);
    			// Sheet 0 columns read per row: 4, 7, 5, 6, 9 and 10.
    			String spzb = getCellValue(6,h,0);
    			//税种
    			String sz = getCellValue(9,h,0);
    			//税目
    			String sm = getCellValue(10,h,0);
    			
           		//校验 缴款流水号、税票号码不能同时为空
           		if((StringUtils.isBlank(jklsh)) &&(StringUtils.isBlank(sphm))){
           			// A row with both column 4 and column 7 blank is an error at column 4 of that
           			// row.
           			ErrorMessage em = new ErrorMessage();
	    			em.setCol(4);
		    		em.setRow(h);
			    	em.setSheet(0);
		    		em.setErrortype(1);
		    		// The message uses the row number within the region: with rowstart 6, sheet
		    		// row 8 is row 3.
		    		int rownum=h-rowstart+1;
		    		em.setMessage("第"+rownum+"行缴款流水号与税票号码是不能同时为空！");
		    		// These row errors go into list, the formula result list, not errorList.
		    		list.add(em);
           		}
    			
    			// Every row is added to the request, including rows that just failed the local
    			// check.
    			jkxxXml.append("<tksqmx>");
    			jkxxXml.append("<dzsph>").append(jklsh).append("</dzsph>");
    			jkxxXml.append("<pzzldm>").append(pzzl).append("</pzzldm>");
    			jkxxXml.append("<spzb>").append(spzb).append("</spzb>");
    			jkxxXml.append("<sphm>").append(sphm).append("</sphm>");
    			jkxxXml.append("<sz>").append(sz).append("</sz>");
    			jkxxXml.append("<sm>").append(sm).append("</sm>");
    			jkxxXml.append("</tksqmx>");
    		}
    			// Closes the root after the last row.
    			jkxxXml.append("</tksqmxs>");
    	
           	// Any local or formula error stops the routine before the remote call.
           	if(list.size()>0){
	    		display.asyncExec(new Runnable() {
		    		public void run() {
			    		if(wsjyxx == null || !wsjyxx.isVisible()){
				    		wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
				    		wsjyxx.setCwxxList(list);
			    		}	
		    		}
	    		});
			return;
	    	}

			//调接口校验明细数据
				Ws ws = new Ws();
				// The request carries the XML and a fixed matter code.
				Map<String,String> paramsMap = new HashMap<String,String>();
				paramsMap.put("tksqmxxml", jkxxXml.toString());
				paramsMap.put("sssx_dm", "SXA071008007");
				// The "wsCheck" query runs the remote check on the rows.
				boolean rs = ws.queryWsjdDataXml("wsCheck", paramsMap);
				
			// When the call reports failure, no error is added and the routine goes on to the
			// materials.
			if(rs){
				String returnxml = ws.getReturnxml();
				// returnCode and returnMsg are read from the response with xmlToItemMap.
				Map<String,String> itemMap =  xmlToItemMap(returnxml);	
				
				 String returnCode = itemMap.get("returnCode");
				 String returnMsg = itemMap.get("returnMsg");
				 // Any code other than "00000000" adds one error carrying the returned message,
				 // with no cell position.
				 if(!"00000000".equals(returnCode)){
			    	ErrorMessage em = new ErrorMessage();
			    	em.setMessage(returnMsg);
			    	errorList.add(em);
				}				
			}
		// A remote error opens a new dialog on the Swing thread and ends the routine.
		if(errorList.size()>0){
			display.asyncExec(new Runnable() {
				public void run() {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
							wsjyxx.setCwxxList(errorList);
						}
					});
				}
			});
			return;
		}
		
        // Material warnings are only reached when both local and remote checks passed.
        validateMsgList = validateMsgListFun();
		if(validateMsgList.size()>0){
			display.asyncExec(new Runnable() {
				public void run() {
					if(wsjyxx == null || !wsjyxx.isVisible()){
						wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxsList(validateMsgList);
					}	
				}
			});
			return;
		}
		if(flag){
			// true shows the success box; false builds the PDF for the code passed in.
			if(type){
				display.asyncExec(new Runnable() {
					public void run() {
						bar.getErrmsgBut().setVisible(false);
						MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
						messageBox.setText("提示");
						messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
						messageBox.open();
					}
				});
			}else{
				bar.getPane().getWsframe();
				String pdf = bar.getPane().getCellPane().getWsmethod().manipulatePdf(dzbdbm);//将xml回写到电子表单然后保存成pdf
				showSecondPane();
				//输出成pdf后，调用展示在文件浏览器
				bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
				bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
			}
		}
	}
	/**
	 * 文件备案：校验必报资料是否已采集，以及生效日期是否大于截止日期
	 * @return 校验提示信息列表，无问题时为空
	 */
	public List<String> validateMsgListFun(){
		
		// A new list is built on each call, so callers can keep the result without it changing
		// later.
		List<String> MsgList = new ArrayList<String>();
		// An empty list is returned when the materials button is hidden or the model is null.
		if(bar.getPane().getFbzlBut().isVisible()){
			
        	TableModel tm = bar.getPane().getJmTable().getModel();//jmpanel
        	if(tm != null){
        		// Same column meaning as elsewhere: 5 required flag, 8 collected value, 9 name, 11
        		// start date, 12 end date.
        		for(int i = 0; i < tm.getRowCount(); i++){
        						//是否必选            
        			if(tm.getValueAt(i, 5) != null && "是".equals(String.valueOf(tm.getValueAt(i, 5)))){
        				if(tm.getValueAt(i, 8)==null ||StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))){
        					MsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 是必报资料，请采集！");
        				}
        			}
        			// The date check needs column 5 non-null, both dates non-null and both
        			// non-blank.
        			if(tm.getValueAt(i, 5) != null && tm.getValueAt(i, 12) != null && tm.getValueAt(i, 11) != null){ 
        				
        				if(StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12))) && StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11)))){
        					Calendar startDate = Calendar.getInstance();
        					// Both dates are parsed with DateUtil.toDate from their string form.
        					Date sdate = DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11)));
    						startDate.setTime(sdate);
    						Calendar endDate = Calendar.getInstance();
        					Date edate = DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12)));
    						endDate.setTime(edate);	
    						if(startDate.after(endDate)){
    							MsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 生效日期不能大于截止日期！");
    							
    						}
    						continue;
        				}
        				
        				
        			}
        		}
        		// Returns the warnings in table row order.
        		return MsgList;
        	}
		}
		return MsgList;
	}
	/**
	 * 获取行列所指定的值
	 */

	private String getCellValue(int col,int row,int sheet) { 
		// Array order is (column, row, sheet), the same layout every doMethod call in this class
		// uses.
		Variant[] cell = new Variant[3]; 
		cell[0] = new Variant(col);
		cell[1] = new Variant(row);
		cell[2] = new Variant(sheet);
		// GetCellString returns the cell as text; callers test blanks themselves.
		return bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",cell).getString();
    } 
	
	//返回xml解析
		private   Map<String,String> xmlToItemMap(String inputXml){
			// Reads returnCode and returnMsg from the items element of a response; a parse error
			// is printed and leaves both keys absent.
			Map<String,String> rsMap =  new HashMap<String,String>();
			try {
				 // The paths expect returnCode and returnMsg under
				 // tirippackage/returntype/argument/items.
				 String returnCode = (String)VtdXmlOperateUtil.selectByXpath(inputXml, "/tirippackage/returntype/argument/items/returnCode");
				 String returnMsg = (String)VtdXmlOperateUtil.selectByXpath(inputXml, "/tirippackage/returntype/argument/items/returnMsg");
				 rsMap.put("returnCode", returnCode);
				 rsMap.put("returnMsg", returnMsg);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A failed parse yields an empty map, so get returns null for both keys; sktkdjProcess
			// then sees a code other than "00000000" and adds an error.
			return rsMap;
		}
		
		
		public static void main(String[] args) {
			// The sample response uses rtncode and returnmessage elements under returntype, not
			// the items/returnCode paths that xmlToItemMap reads.
			String xml="<tirippackage><returntype><rtncode>12</rtncode><returnmessage>321</returnmessage></returntype></tirippackage>";
			String resturnXml = "";
			WsCllSwingButMgr s = new WsCllSwingButMgr(null);
			s.xmlToItemMap(xml);
			System.out.println();
		}
}
