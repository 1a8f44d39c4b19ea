/*
 * Stand-in for cn.com.jdls.foundation.util.FileUtil (an outside utility library, not served):
 * the file check its callers use, done with java.io.
 */
package cn.com.jdls.foundation.util;

import java.io.File;

public class FileUtil {
	/** Whether a file or folder exists at the path. */
	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}
}
