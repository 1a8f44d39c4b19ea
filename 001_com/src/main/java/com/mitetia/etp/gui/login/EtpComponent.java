/*
 * Abstract base for login panels that exposes the password field and the CA-polling timer, so code
 * holding an EtpComponent can reach both without knowing the concrete panel.
 */
package com.mitetia.etp.gui.login;

import craky.componentc.JCPasswordField;

import javax.swing.JComponent;
import javax.swing.Timer;

/***********************************************************************
 * Description        :登录组件超类
 ***********************************************************************/
public abstract class EtpComponent extends JComponent {

    private static final long serialVersionUID = -3814811951253088445L;

    /**
     * 获取登录密码框
     */
    public abstract JCPasswordField getMima();

    /**
     * 获取CA检测定时器
     */
    public abstract Timer getCaTimer();
}
