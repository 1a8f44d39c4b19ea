/*
 * Stand-in for DJ Native Swing's chrriis.dj.nativeswing.swtimpl.components.WebBrowserListener
 * (the events of the embedded web browser that the program listens for).
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventListener;

public interface WebBrowserListener extends EventListener {
	public void locationChanged(WebBrowserNavigationEvent e);

	public void loadingProgressChanged(WebBrowserEvent e);

	public void windowClosing(WebBrowserEvent e);

	public void commandReceived(WebBrowserCommandEvent e);
}
