/*
 * Checks whether a path exists on disk and reports any failure of that check as false, after
 * logging both the error and the path.
 */
package com.mitetia.etp.gui.pzmanage;

import java.io.File;

import org.apache.log4j.Logger;

public class FileUntil {
  private static Logger logger = Logger.getLogger(FileUntil.class);
  /**
   * 判断文件是否存在
   * 
   * @param filepath
   * @return
   */
  public static boolean isexists(String filepath) {
    try {
      // A null path makes the File constructor throw NullPointerException, which the catch turns
      // into false.
      File tempFile = new File(filepath);
      if (!tempFile.exists()) {
        return false;
      }
    } catch (Exception e) {
      logger.error("isexists 判断文件是否存在异常" + e.getMessage());
      logger.error("isexists 判断文件路径为" + filepath);
      return false;
    }
    return true;
  }

}
