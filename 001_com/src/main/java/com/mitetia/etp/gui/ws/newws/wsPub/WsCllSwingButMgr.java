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

/*
 * Handles the button actions of the toolbar: reset, save, check, error listing,
 * preview and close.
 */
public class WsCllSwingButMgr implements ActionListener
{
	private WsCllSwingButBar bar;
	private Display display;
	private WsClljyxx wsjyxx;
	private List<ErrorMessage> list = null;
	private List<String> validateMsgList;
	private List<ErrorMessage> errorList;
	private String glbm;
	
	public WsCllSwingButMgr(WsCllSwingButBar bar)
	{
		this.bar = bar;
		this.display = bar.getDisplay();
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{

		// The command string is read on the Swing thread before anything else is queued, and every
		// branch below switches on this value.
		final String cmd = e.getActionCommand();
		// commit the cell being edited before handling the command
		display.asyncExec(new Runnable()
		{
			public void run()
			{
				bar.getPane().getCellPane().getWsmethod().doMethod("SaveEdit", new Variant[0]);
				bar.getPane().getCellPane().getWsmethod().moveToCurSheetCell(1, 1);
			}
		});
		try
		{
			// The save-edit job is only queued with asyncExec, so this pause gives the SWT thread
			// a short head start to commit the edited cell before the command runs; nothing waits
			// for it to finish.
			Thread.sleep(100);
		}catch(InterruptedException e2)
		{
			e2.printStackTrace();
		}
		if(cmd.equals("SB_BUT_CZ"))
		{
			final JCMessageBox box = JCMessageBox
					.createQuestionMessageBox(bar.getPane().getWsframe(), "提示", "点击重置按钮将会清除暂存数据重新初始化表单，你确定重置吗？");
			int i1 = box.open();
			// Only a return value of 4 from the question box goes on to delete the saved data; any
			// other answer leaves everything unchanged.
			if(i1 == 4)
			{
				SssqZb sssqZb = new SssqZb();
				sssqZb.setSssquuid(bar.getPane().getSssquuid());
				boolean delFlag = false;
				try
				{
					delFlag = SpringBeanManager.sssqZbService.deleteSssqMsg(sssqZb);
				}catch(Exception e1)
				{
					e1.getStackTrace();
				}
				// The form is closed and opened again only when the delete returned true; if the
				// service throws, delFlag stays false and the form is kept.
				if(delFlag)
				{
					// The function code and main frame are read before the frame is disposed,
					// because both are reached through the frame that is about to go away.
					glbm = WsCllFrame.getGnbm();
					MainFrame mainframe = bar.getPane().getWsframe().getEtpApp().getMainFrame();
					bar.getPane().getWsframe().disposeWsframeWithoutAsk();
					SssxblAction.getInstance().executeByReset(mainframe, glbm);
				}
			}
		}else if(cmd.equals("SB_BUT_TS"))
		{
			display.asyncExec(new Runnable()
			{
				public void run()
				{
					try
					{
						// The save runs on the SWT thread, and its result is sent back with
						// invokeLater so the Swing dialogs and the reset button are changed on the
						// Swing thread.
						final boolean jg = bar.getPane().getCellPane().getWsmethod()
								.savaSqxx("01", bar.getPane());
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								if(jg)
								{
									// The reset button is shown only after a successful save.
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
						e1.printStackTrace();
					}

				}
			});
		}else if(cmd.equals("SB_BUT_CHECK"))
		{
			String ywms1 = bar.getPane().getCellPane().getWsmethod().getYwgnbm();
			// The function code picks which check routine runs; codes with no match fall through
			// to the general cell check.
			if(ywms1.equals("BDA0130020") || ywms1.equals("BDA0130021"))
			{
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						zxfwtdYLProcess(bar.getPane().getCellPane().getWsmethod().getYwgnbm(), 0);
					}
				});
			}else if(ywms1.equals("BDA0130018") || ywms1.equals("BDA0130019"))
			{
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						bgfwtdYLProcess(bar.getPane().getCellPane().getWsmethod().getYwgnbm(), 0);
					}
				});
			}else if(ywms1.equals("BDA0290006") || ywms1.equals("BDA0290007"))
			{
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						sqyzbdwmcfpYLProcess(0);
					}
				});
			}else if(ywms1.equals("BDA0290017"))
			{
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						dzfpsjblYLProcess(0);
					}
				});
			}else if(ywms1.equals("BDA0130010"))
			{
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						cwkjzdProcess("", true);
					}
				});
			}else if(ywms1.equals("BDA0290016"))
			{
				display.asyncExec(new Runnable()
				{
					public void run()
					{
						fpgsProcess(0);
					}
				});
			}else
			{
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
			// The list stays null until a check has filled it, so a null list means the form has
			// not been checked yet, and an empty list means it passed with no errors.
			if(list == null)
			{
				MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
				messageBox.setText("提示");
				messageBox.setMessage("请先校验表单！");
				messageBox.open();
			}else
			{
				if(!(list.size() > 0))
				{
					MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
					messageBox.setText("提示");
					messageBox.setMessage("没有错误信息，可以预览或是提交申报数据！");
					messageBox.open();
					return;
				}
				// A new error window is opened only when none is showing, so pressing the button
				// again does not stack a second copy.
				if(wsjyxx == null || !wsjyxx.isVisible())
				{
					wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
					wsjyxx.setCwxxList(list);
				}
			}
		}else if(cmd.equals("SB_BUT_PREVIEW"))
		{
			// Preview goes ahead only if this pre-check passes; on false nothing is queued.
			boolean flag = this.tjjyProcess();
			if(flag == false)
			{
				return;
			}
			display.asyncExec(new Runnable()
			{
				public void run()
				{
					if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0710075"))
					{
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
						fpyxYLProcess(1);
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0290016"))
					{
						fpgsProcess(1);
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0290006")
							|| bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0290007"))
					{
						sqyzbdwmcfpYLProcess(1);
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0290017"))
					{
						dzfpsjblYLProcess(1);
					}else if(bar.getPane().getCellPane().getWsmethod().getYwgnbm().equals("BDA0130010"))
					{
						cwkjzdProcess(bar.getPane().getCellPane().getWsmethod().getYwgnbm(), false);
					}else
					{
						ylProcess();
					}
				}
			});
		}else if(cmd.equals("SB_BUT_GB"))
		{
			// Unlike reset, which closes the frame without asking, this close goes through the
			// frame's normal dispose.
			bar.getPane().getWsframe().disposeWsframe();
		}
	}
}
