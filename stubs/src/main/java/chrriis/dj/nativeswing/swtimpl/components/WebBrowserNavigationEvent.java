/*
 * Stand-in for DJ Native Swing's
 * chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent (the browser went to a new
 * location).
 */
package chrriis.dj.nativeswing.swtimpl.components;

public class WebBrowserNavigationEvent extends WebBrowserEvent {
	private final String newResourceLocation;

	public WebBrowserNavigationEvent(JWebBrowser webBrowser, String newResourceLocation) {
		super(webBrowser);
		this.newResourceLocation = newResourceLocation;
	}

	public String getNewResourceLocation() {
		return newResourceLocation;
	}
}
