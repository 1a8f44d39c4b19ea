/*
 * Splash screen contract: show, hide, and advance or reset loading progress.
 */
package com.mitetia.grsds.ui.widget.splash;

public interface Splash
{
	public void splashOn();
	
	public void splashOff();
	
	public void increaseProgress(int progress);
	
	public void increaseProgress(int progress, String loadTip);
	
	public void resetProgress();
}
