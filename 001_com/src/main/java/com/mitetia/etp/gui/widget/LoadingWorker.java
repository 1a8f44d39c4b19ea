/*
 * Calls a named public no-argument method on a given object off the event thread, while a Loading
 * dialog is shown. When the call finishes, it closes the dialog and opens a message box if the
 * method returned one or if the call failed. doInBackground stores value and box in fields, and
 * done reads them afterwards on the event thread.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.Window;
import java.lang.reflect.Method;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

public class LoadingWorker extends SwingWorker<Void, Void> {

	private static Logger	logger = Logger.getLogger(LoadingWorker.class);
	
	private Loading loading;
	
	private Object clazz;
	private String clazzMethod;
	private Object value; //存储加载中任务的返回值
	private Window pane;
	private JCMessageBox box = null;
	
	public LoadingWorker(Window pane, Object clazz, String clazzMethod) {
		this.pane = pane;
		this.clazz = clazz;
		this.clazzMethod = clazzMethod;
		
		this.loading = new Loading(pane);
		this.loading.getLabel().setText("正在处理,请稍后...");
		
	}
	
	@Override
	protected Void doInBackground() throws Exception {
		// The dialog is shown from the event thread. If the task has already finished by then, the
		// dialog is ended instead of shown. Because the dialog is modal, start blocks this
		// callback until done disposes it.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if(!isDone()) {
					loading.start();
				} else {
					loading.end();
				}
			}
		});
		
		Class<?> temp = null;
		try {
			
			temp = clazz.getClass();
			Method method = temp.getMethod(clazzMethod);
			value = method.invoke(clazz); 
		} catch(Exception e){
			// The error box is only built here; done opens it on the event thread.
			logger.error("类："+LoadingWorker.class.getSimpleName()+"，方法：doInBackground:"+e.getMessage()+"，原因："+e.getCause());
			box = JCMessageBox.createErrorMessageBox(pane, "错误", "处理异常，<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
			box.setDetailMess("异常信息："+e.getMessage()+"     原因："+e.getCause());
		}
		return null;
	}
	
	/*
	 * 设置加载界面提示信息
	 */
	public void setProcessInfo(String info) {
		this.loading.getLabel().setText(info);
	}
	
	public JCLabel getLabel() {
		return this.loading.getLabel();
	}
	
	/*
	 * 设置加载框可视状态
	 */
	public void setVisible(final boolean flag) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				loading.setVisible(flag);
			}
		});
	}
	
	/*
	 * 设置提示信息样式
	 */
	public void setInfoStyle(String font, int style, int size) {
		this.loading.getLabel().setFont(EtpUtil.getEtpfont(font, style, size));
	}
	
	/**
	 * A returned JCMessageBox opens only if its class is exactly JCMessageBox, not a subclass; a
	 * non-null result of any other type shows nothing. The error box is opened only when value is
	 * null, which is always the case after a failed call.
	 */
	protected void done() {
		loading.end();
		if(value != null) { 
			if(value.getClass() == JCMessageBox.class) {
				((JCMessageBox)value).open();
			}
		} else {
			if(box != null) {
				box.open();
			}
		}
	}
	
	public Loading getLoading() {
		return this.loading;
	}
	
	/**
	 * doInBackground and done use whichever dialog is set when they run, so replace it before
	 * execute.
	 */
	public void setLoading(Loading loading) {
		this.loading = loading;
	}
}
