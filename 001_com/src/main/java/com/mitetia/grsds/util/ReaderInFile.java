package com.mitetia.grsds.util;

import com.mitetia.grsds.common.GrsdsConst;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads back the JVM heap options file that BufferedOutOfFile writes into the working directory.
 */
public class ReaderInFile {
	private final String fileName = "GRSDS.exe.vmoptions";

	/**
	 * The initial heap size in megabytes, e.g. "256" for a line "-Xms256m"; "" when the file or
	 * the line is missing.
	 */
	public String getDeploy() {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(GrsdsConst.USER_DIR + GrsdsConst.FILE_SEP + fileName));
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("-Xms")) {
					return line.substring(4).replaceAll("[mM]$", "");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}
}
