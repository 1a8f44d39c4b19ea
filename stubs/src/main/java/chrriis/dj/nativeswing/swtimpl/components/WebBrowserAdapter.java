/*
 * Stand-in for DJ Native Swing's chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter
 * (a WebBrowserListener that does nothing, to override in part).
 */
package chrriis.dj.nativeswing.swtimpl.components;

public abstract class WebBrowserAdapter implements WebBrowserListener {
	public void locationChanged(WebBrowserNavigationEvent e) {
	}

	public void loadingProgressChanged(WebBrowserEvent e) {
	}

	public void windowClosing(WebBrowserEvent e) {
	}

	public void commandReceived(WebBrowserCommandEvent e) {
	}
}
