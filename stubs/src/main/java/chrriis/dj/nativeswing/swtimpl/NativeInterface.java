/*
 * Stand-in for DJ Native Swing's chrriis.dj.nativeswing.swtimpl.NativeInterface (starts the
 * native side of the embedded web browser). The stand-in browser (JWebBrowser) is plain Swing,
 * so there is no native side to open and no event pump to run.
 */
package chrriis.dj.nativeswing.swtimpl;

public class NativeInterface {

	public static void open() {
	}

	/** Returns at once: Swing's own event thread does all the stand-in browser's work. */
	public static void runEventPump() {
	}
}
