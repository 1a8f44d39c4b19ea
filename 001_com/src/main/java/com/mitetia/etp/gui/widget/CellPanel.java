/*
 * Hosts an SWT OLE control inside a Swing panel. The constructor only places an AWT Canvas. Once
 * the panel gets a native peer, the SWT side is built asynchronously on the display owned by the
 * DisplayThread passed in. initCell wraps the canvas in an SWT shell, shows the control, runs its
 * Login and LocalizeControl automation calls when both exist, and then creates helper objects that
 * receive this panel. Those helpers and the public control fields stay null until that
 * asynchronous step has run.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.gui.sb.sbPub.BDPublicMethod;
import com.mitetia.etp.gui.sb.sbPub.SbPostProcess;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllPostProcess;

import java.awt.BorderLayout;
import java.awt.Canvas;

import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.springframework.beans.factory.BeanFactory;

public abstract class CellPanel extends JPanel{
	private static final long serialVersionUID = -2419294651607906697L;
	private final Logger logger = Logger.getLogger(CellPanel.class);
	private DisplayThread displayThread;
	private Canvas canvas;
	private OleFrame oleFrame;
	private Shell shell;
	public OleControlSite controlSite; 
	public WsCllBDPublicMethod wsmethod;
	public BDPublicMethod method;
	public OleAutomation oleAutomation;
	public SbPostProcess postprocess;
	public WsCllPostProcess wspostprocess;
	public Document formulaDoc;
	public BeanFactory factory;

	public CellPanel(DisplayThread displayThread) {
		this.displayThread=displayThread;
		canvas = new Canvas();
		setLayout(new BorderLayout());
		add(canvas, BorderLayout.CENTER);
	}

	/**
	 * The canvas needs a native peer before SWT_AWT can wrap it, so setup waits until
	 * super.addNotify has made one. It then hands the work to the SWT display thread, because SWT
	 * widgets must be created there. asyncExec returns at once, so the panel can be showing before
	 * the control exists.
	 */
	public void addNotify() {
		super.addNotify();
		Display dis = displayThread.getDisplay();
		dis.asyncExec(new Runnable() {
			public void run() {
				initCell();
			}
		});
	}

	private void initCell() {
		shell = SWT_AWT.new_Shell(displayThread.getDisplay(), canvas);
		shell.setLayout(new FillLayout());
		oleFrame = new OleFrame(shell, SWT.NONE);
		controlSite = new OleControlSite(oleFrame, SWT.NONE, "Cell.Cell50Ctrl.1");
		controlSite.doVerb(OLE.OLEIVERB_SHOW);
		// On focus loss the control is told to run SaveEdit through method, which initCell assigns
		// only further down.
		controlSite.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				method.doMethod("SaveEdit", new Variant[0]);
			}
			public void focusGained(FocusEvent e) {
			}
		});

		oleAutomation = new OleAutomation(controlSite);
		Variant loginResult = new Variant("");
		int[] loginids = oleAutomation.getIDsOfNames(new String[] { "Login" });
		int[] lcids = oleAutomation.getIDsOfNames(new String[] { "LocalizeControl" });
		// getIDsOfNames gives null for a name the control does not expose, so both calls are
		// skipped unless both methods exist.
		if (loginids != null && lcids != null) {
			// register the control licence, then switch it to the Chinese locale
			loginResult = oleAutomation.invoke(loginids[0], new Variant[] {new Variant("LICENSE_USER"),new Variant("LICENSE_ID"),new Variant("LICENSE_KEY")
				});
			oleAutomation.invoke(lcids[0], new Variant[] { new Variant(2052) });
		}
		// Failure is logged only when Login returned the string "0"; any other result is logged as
		// success.
		logger.info("########## 华表组件注册" + ("0".equals(loginResult.getString()) ? "失败" : "成功") + " ##########");
		method = new BDPublicMethod(this);
		wsmethod = new WsCllBDPublicMethod(this);
		postprocess = new SbPostProcess(this);
		wspostprocess = new WsCllPostProcess(this);
		shell.layout();
	}

	public SbPostProcess getPostprocess() {
		return postprocess;
	}

	public WsCllPostProcess getWspostprocess() {
		return wspostprocess;
	}

	public Shell getShell() {
		return shell;
	}
	public BDPublicMethod getMethod() {
		return method;
	}

	public WsCllBDPublicMethod getWsmethod() {
		return wsmethod;
	}

	public Document getFormulaDoc() {
		return formulaDoc;
	}

	/**
	 * Closes the file through method while the control is still alive. It then disposes the
	 * automation, site, frame and shell in reverse order of creation. Calling it before initCell
	 * has run fails on null fields.
	 */
	public void disposeCellPane() {
		method.CloseFile();
		oleAutomation.dispose();
		controlSite.dispose();
		oleFrame.dispose();
		shell.dispose();
	}
}
