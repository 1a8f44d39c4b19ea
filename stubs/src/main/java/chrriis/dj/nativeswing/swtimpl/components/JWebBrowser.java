/*
 * Stand-in for DJ Native Swing's chrriis.dj.nativeswing.swtimpl.components.JWebBrowser (a native
 * web browser embedded in Swing). This one is a plain JPanel: navigate(url) reads the page at the
 * url (http, https or file) and setHTMLContent takes a page; it keeps the location and content,
 * shows the page with Swing's own HTML view, and then, on the Swing event thread, tells the
 * listeners the location changed and loading reached 100. It runs no scripts, but passes a page's
 * commands on as the library does: clicking a link whose address is a call sendNSCommand(name, args…)
 * (string arguments) fires commandReceived with that name and those arguments, a link to window.close()
 * fires windowClosing, and any other link is followed. executeJavascriptWithResult("return f(…);")
 * answers what the page declares for f in its plainest form, function f(…) { return literal; }.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import chrriis.dj.nativeswing.NSOption;

public class JWebBrowser extends JPanel {
	private static final long serialVersionUID = 1L;
	/** A JavaScript string literal (either quote, backslash escapes). */
	private static final String STRING = "'(?:[^'\\\\]|\\\\.)*'|\"(?:[^\"\\\\]|\\\\.)*\"";
	private final List<WebBrowserListener> listeners = new CopyOnWriteArrayList<WebBrowserListener>();
	private final JEditorPane view = new JEditorPane();
	private volatile String location = "";
	private volatile String content = "";
	private volatile int loadingProgress = 100;
	/** Counts the loads; a read page is shown only if no later load or stop came meanwhile. */
	private volatile int loads;

	public JWebBrowser(NSOption... options) {
		super(new BorderLayout());
		view.setEditable(false);
		view.setContentType("text/html");
		add(new JScrollPane(view), BorderLayout.CENTER);
		view.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					follow(e.getDescription());
				}
			}
		});
	}

	/** A link's address: a command to the program, the page's closing, or another page. */
	private void follow(String href) {
		String js = href.trim().replaceFirst("^javascript:", "").trim();
		Matcher m = Pattern.compile("sendNSCommand\\(\\s*(" + STRING + ")\\s*((?:,\\s*(?:" + STRING + ")\\s*)*)\\)\\s*;?").matcher(js);
		if (m.matches()) {
			List<Object> args = new ArrayList<Object>();
			for (Matcher a = Pattern.compile(STRING).matcher(m.group(2)); a.find();) args.add(unquote(a.group()));
			WebBrowserCommandEvent event = new WebBrowserCommandEvent(this, unquote(m.group(1)), args.toArray());
			for (WebBrowserListener l : listeners) l.commandReceived(event);
		} else if (js.matches("(window\\.)?close\\(\\)\\s*;?")) {
			for (WebBrowserListener l : listeners) l.windowClosing(new WebBrowserEvent(this));
		} else if (!href.startsWith("javascript:")) {
			try {
				navigate(location.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*") ? new URL(new URL(location), href).toString() : href);
			} catch (IOException e) {
				navigate(href);
			}
		}
	}

	private static String unquote(String literal) {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < literal.length() - 1; i++) {
			char c = literal.charAt(i);
			if (c == '\\' && i + 1 < literal.length() - 1) {
				c = literal.charAt(++i);
				c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c;
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/** An option that the real browser takes to free its native side when collected; nothing to free here. */
	public static NSOption destroyOnFinalization() {
		return new NSOption();
	}

	/** The stand-in keeps no cookies of its own. */
	public static void clearSessionCookies() {
	}

	public boolean navigate(final String resourceLocation) {
		location = resourceLocation;
		loadingProgress = 0;
		final int load = ++loads;
		new Thread(new Runnable() {
			public void run() {
				loaded(load, resourceLocation, read(resourceLocation));
			}
		}, "JWebBrowser " + resourceLocation).start();
		return true;
	}

	public boolean setHTMLContent(String html) {
		location = "about:blank";
		loadingProgress = 0;
		loaded(++loads, location, html);
		return true;
	}

	/** Drops the page being read, if any. */
	public void stopLoading() {
		loads++;
		loadingProgress = 100;
	}

	public String getHTMLContent() {
		return content;
	}

	public String getResourceLocation() {
		return location;
	}

	public int getLoadingProgress() {
		return loadingProgress;
	}

	public void addWebBrowserListener(WebBrowserListener listener) {
		listeners.add(listener);
	}

	public void setBarsVisible(boolean visible) {
	}

	public void setStatusBarVisible(boolean visible) {
	}

	public void setJavascriptEnabled(boolean enabled) {
	}

	public void executeJavascript(String script) {
	}

	/**
	 * For "return f(…);" what the page declares f to return (a string, true / false or a number); null, what the
	 * real browser answers for a script that gives nothing, for anything else.
	 */
	public Object executeJavascriptWithResult(String script) {
		Matcher call = Pattern.compile("\\s*return\\s+([\\w$]+)\\s*\\(.*", Pattern.DOTALL).matcher(script);
		if (!call.matches()) return null;
		Matcher m = Pattern.compile("function\\s+" + Pattern.quote(call.group(1))
				+ "\\s*\\([^)]*\\)\\s*\\{\\s*return\\s+(" + STRING + "|true|false|-?[0-9.]+)\\s*;?\\s*\\}").matcher(content);
		if (!m.find()) return null;
		String v = m.group(1);
		return v.equals("true") || v.equals("false") ? (Object) Boolean.valueOf(v)
				: v.startsWith("'") || v.startsWith("\"") ? unquote(v) : (Object) Double.valueOf(v);
	}

	public void disposeNativePeer() {
	}

	private void loaded(final int load, final String url, final String html) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (load != loads) return;
				// the page is read into a document of its own, then shown: the shown document is never written (its writer
				// would want the AWT tree lock, which a window laid out off the event thread holds while it reads it)
				Document page = view.getEditorKit().createDefaultDocument();
				try {
					// the page's relative addresses (a form's action, which Swing's HTML view posts) are the page's own
					if (url.matches("(?i)(https?|file):.*")) ((javax.swing.text.html.HTMLDocument) page).setBase(new URL(url));
					view.getEditorKit().read(new StringReader(html.trim().startsWith("<") ? html : ""), page, 0);
				} catch (IOException e) {
					// as JEditorPane.setText: the page as far as it was read
				} catch (BadLocationException e) {
				} catch (RuntimeException e) {
					page = view.getEditorKit().createDefaultDocument();
				}
				view.setDocument(page);
				view.setCaretPosition(0);
				// the page counts as loaded once it is shown
				content = html;
				loadingProgress = 100;
				for (WebBrowserListener l : listeners) l.locationChanged(new WebBrowserNavigationEvent(JWebBrowser.this));
				for (WebBrowserListener l : listeners) l.loadingProgressChanged(new WebBrowserEvent(JWebBrowser.this));
			}
		});
	}

	/** The page at a url or file path, decoded with the charset its server names (UTF-8 if none); "" when it cannot be read. */
	private static String read(String resourceLocation) {
		try {
			URL url = resourceLocation.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*") ? new URL(resourceLocation)
					: new File(resourceLocation).toURI().toURL();
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			String type = conn.getContentType();
			String charset = type != null && type.toLowerCase().contains("charset=")
					? type.substring(type.toLowerCase().indexOf("charset=") + 8).replace("\"", "").trim() : "UTF-8";
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
				return new String(out.toByteArray(), charset);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return "";
		} catch (RuntimeException e) {
			return "";
		}
	}
}
