/*
 * Stand-in for DJ Native Swing's
 * chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent (the browser went to a new
 * location).
 */
package chrriis.dj.nativeswing.swtimpl.components;

public class WebBrowserNavigationEvent extends WebBrowserEvent {

	public WebBrowserNavigationEvent(JWebBrowser webBrowser) {
		super(webBrowser);
	}
}
