/*
 * Forwards a Swing action event by reflection to the public method, named at construction, on the
 * target object. The lookup asks for a method whose single parameter type is exactly the event's
 * runtime class, and any lookup or invocation failure is printed and swallowed.
 */
package com.mitetia.etp.gui.qyxx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

public class EventHandler implements ActionListener{
	private Object form = null;
	private String methodName = null;
	
	public EventHandler(Object form,String methodName){
		this.form = form;
		this.methodName = methodName;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Class<?> formType = form.getClass();
		try {
			Method method = formType.getMethod(methodName, new Class[]{e.getClass()});
			method.invoke(form, new Object[]{e});
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
