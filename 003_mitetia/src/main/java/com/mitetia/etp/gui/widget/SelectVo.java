/*
 * Abstract base for objects that carry a boolean flag read and written through getFlag and
 * setFlag.
 */
package com.mitetia.etp.gui.widget;

public abstract class SelectVo {
    public abstract boolean getFlag();
    public abstract void setFlag(boolean flag);
}
