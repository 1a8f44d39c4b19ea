/*
 * Stand-in for DJ Native Swing's chrriis.dj.nativeswing.NSOption (an option given to a native
 * component when it is made). The stand-in browser takes options and has none to apply.
 */
package chrriis.dj.nativeswing;

public class NSOption {
}
