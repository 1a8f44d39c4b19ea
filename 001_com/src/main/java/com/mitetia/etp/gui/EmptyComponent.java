/*
 * Swing component that adds no painting or behaviour of its own to JComponent.
 */
package com.mitetia.etp.gui;

import javax.swing.JComponent;

public class EmptyComponent extends JComponent {

	private static final long serialVersionUID = -3814811951253088445L;
    
    

}
