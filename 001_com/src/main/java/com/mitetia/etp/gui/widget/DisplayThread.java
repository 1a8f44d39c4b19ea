package com.mitetia.etp.gui.widget;

import org.eclipse.swt.widgets.Display;

/**
 * SWT 渲染线程：在本线程中创建 Display 并运行其事件循环，表单控件等 SWT 操作都投递到此线程执行
 */
public class DisplayThread extends Thread {

	private Display display;

	/** Display 是否已创建（创建失败也置为true） */
	private boolean created;

	public DisplayThread() {
		super("SWT-Display");
		// As a daemon thread, the SWT loop never keeps the JVM alive on its own.
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			display = new Display();
		} finally {
			synchronized (this) {
				created = true;
				notifyAll();
			}
		}
		while (!display.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	/**
	 * 等待本线程创建好 Display 后返回；创建失败时返回null
	 */
	public synchronized Display getDisplay() {
		while (!created) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		return display;
	}
}
