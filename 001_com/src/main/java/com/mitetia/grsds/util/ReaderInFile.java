package com.mitetia.grsds.util;

/**
 * Reads back the JVM heap options file that BufferedOutOfFile writes into the working directory.
 */
public class ReaderInFile extends com.mitetia.etp.gui.setting.xtcsUtil.ReaderInFile {

	public ReaderInFile() {
		// Only the file name is given here; the reading itself is done by the parent class.
		super("GRSDS.exe.vmoptions");
	}
}
