/*
 * Stand-in for DJ Native Swing's chrriis.dj.nativeswing.swtimpl.components.JWebBrowser (a native
 * web browser embedded in Swing). This one is a plain JPanel: navigate(url) reads the page at the
 * url (http, https or file) and setHTMLContent takes a page; it keeps the location and content,
 * shows the page with Swing's own HTML view, and then, on the Swing event thread, tells the
 * listeners the location changed and loading reached 100. It runs no scripts.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import chrriis.dj.nativeswing.NSOption;

public class JWebBrowser extends JPanel {
	private static final long serialVersionUID = 1L;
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

	public void removeWebBrowserListener(WebBrowserListener listener) {
		listeners.remove(listener);
	}

	public void setBarsVisible(boolean visible) {
	}

	public void setStatusBarVisible(boolean visible) {
	}

	public void setJavascriptEnabled(boolean enabled) {
	}

	public void executeJavascript(String script) {
	}

	/** No script runs here; null is what the real browser answers for a script that gives nothing. */
	public Object executeJavascriptWithResult(String script) {
		return null;
	}

	public void disposeNativePeer() {
	}

	private void loaded(final int load, final String url, final String html) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (load != loads) return;
				content = html;
				loadingProgress = 100;
				try {
					view.setText(html.trim().startsWith("<") ? html : "");
					view.setCaretPosition(0);
				} catch (RuntimeException e) {
					view.setText("");
				}
				for (WebBrowserListener l : listeners) l.locationChanged(new WebBrowserNavigationEvent(JWebBrowser.this, url));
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
