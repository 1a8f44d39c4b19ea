/*
 * Stand-in for DJ Native Swing's chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent (an
 * event of the embedded web browser).
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventObject;

public class WebBrowserEvent extends EventObject {
	public WebBrowserEvent(JWebBrowser webBrowser) {
		super(webBrowser);
	}

	public JWebBrowser getWebBrowser() {
		return (JWebBrowser) getSource();
	}
}
