/*
 * Stand-in for DJ Native Swing's chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent
 * (a command a page sends to the program from its script).
 */
package chrriis.dj.nativeswing.swtimpl.components;

public class WebBrowserCommandEvent extends WebBrowserEvent {
	private final String command;
	private final Object[] parameters;

	public WebBrowserCommandEvent(JWebBrowser webBrowser, String command, Object[] parameters) {
		super(webBrowser);
		this.command = command;
		this.parameters = parameters;
	}

	public String getCommand() {
		return command;
	}

	public Object[] getParameters() {
		return parameters;
	}
}
