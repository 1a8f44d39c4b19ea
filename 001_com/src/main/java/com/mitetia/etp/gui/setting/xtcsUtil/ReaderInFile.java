package com.mitetia.etp.gui.setting.xtcsUtil;

import com.mitetia.etp.common.EtpConst;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 读取 BufferedOutOfFile 写在用户目录下的JVM内存参数文件
 */
public class ReaderInFile {
	private final String fileName; //文件名

	public ReaderInFile() {
		this("ETP.exe.vmoptions");
	}

	/** 读取用户目录下名为fileName的参数文件 */
	protected ReaderInFile(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * 最小堆内存的兆数，如“-Xms256m”一行得“256”；文件或该行不存在时为""
	 */
	public String getDeploy() {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(EtpConst.USER_DIR + EtpConst.FILE_SEP + fileName));
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("-Xms")) {
					// The first -Xms line wins. "-Xms512M" gives "512". Only a trailing m or M is
					// stripped, so "-Xms1g" gives "1g".
					return line.substring(4).replaceAll("[mM]$", "");
				}
			}
		} catch (IOException e) {
			// A missing file is also an IOException. It is printed here and "" is returned.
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
