/*
 * Updates CA driver files on Windows when the castate value in tbkg.properties is 1 to 5. It picks
 * SysWOW64 under the system drive if FileUtil.getState accepts it, else System32. It stops
 * UKeyMonitor.exe and refreshes its folder, copies the update folder into the system directory,
 * runs the registration batch, and bumps castate on success. It then restarts UKeyMonitor.exe and
 * repeats the copy and registration. The monitor is stopped before any driver copy and restarted
 * only after the first registration attempt.
 */
package com.mitetia.etp.common;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.common.FileUtil;

import craky.util.Config;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * CA驱动处理-自动更新
 * **/
public class CAManageUtil
{
   /** 定义全局日志对象 */
    public static Logger logger = Logger.getLogger(CAManageUtil.class);
  
   /**
    * 检测到配置文件中CA驱动状态为1至5时，复制CA驱动文件并执行注册。
    */
   public static void CADriveUpdate()
   {
       logger.info("进入CADriveUpdate()方法：检测新CA驱动是否已经注册");
       // The same Config object is later changed and saved, so the new castate goes back to this
       // file.
       Config config = new Config(EtpConst.CONFIG_DIR + "/tbkg.properties");
       String param = config.getProperty("castate");
       String systemPath = "";
       String delcmd = "";
       logger.info("检测CA状态是否为最新版本:"+param);
       // Only the strings "1" through "5" start an update; null, "0", "6" or any other value skips
       // to the exit log, so a castate above 5 means no further updates.
       if ("1".equals(param) || "2".equals(param) || "3".equals(param)|| "4".equals(param) || "5".equals(param)) 
       {
       	// 判断系统位数自动识别调用X64或者X86DLL文件
    	       systemPath = searchSystemDirectory() + "//Windows//SysWOW64";
    	       if (FileUtil.getState(systemPath))
    	       {
    	    	   logger.info("系统目录为："+systemPath);
    	       } 
    	       else
    	       {
    	    	   systemPath = searchSystemDirectory() + "//Windows//System32";
    	    	   logger.info("系统目录为："+systemPath); 
    	       }
       		
  	      	// 在执行DLL覆盖之前,kill并且更新UKeyMonitor.exe
  	      	killAndUpdateUKeyMonitor();
              	// The same source folder feeds both copy passes below; its ukeymonitor subfolder
              	// was already copied out by killAndUpdateUKeyMonitor.
              	String tempPath = EtpConst.DLLUPDATE_URL;
       	        FileUtil.copyFolder(tempPath, systemPath);
       	        if (NetCApkiHelper.executeBatFile(systemPath))
       	        {
       	        	// The new value comes from param read at the start, not from the file, so with
       	        	// castate "3" each successful pass writes "4".
       	        	config.setPropertie("castate", String.valueOf(Integer.parseInt(param) + 1));
       	        	config.saveConfig();
       	        }
       	       
            // Built from the user directory, the same folder killAndUpdateUKeyMonitor copied the
            // monitor files into.
            String uKeyMonitorFile = EtpConst.USER_DIR + EtpConst.FILE_SEP  + "ukeymonitor" + EtpConst.FILE_SEP + "UKeyMonitor.exe";
         	// 启动 UKeyMonitor服务
         	if (new File(uKeyMonitorFile).exists()) 
         	{
         		try 
         		{
         			// exec starts the monitor without waiting for it; any Throwable is only
         			// logged, so the second driver pass still runs.
         			Runtime.getRuntime().exec(uKeyMonitorFile);
         			logger.info("UKeyMonitor.exe 启动成功！");
         		} 
         		catch (Throwable e) 
         		{
         			logger.error("UKeyMonitor.exe 启动失败，原因：" + e.getCause());
         		}
         	} 
         	else 
         	{
         		logger.error("UKeyMonitor.exe 启动失败，文件不存在！");
         	}
       	              // 重复覆盖两次CA驱动
      		FileUtil.copyFolder(tempPath, systemPath);
                    if (NetCApkiHelper.executeBatFile(systemPath))
                    {
                    	config.setPropertie("castate", String.valueOf(Integer.parseInt(param) + 1));
                    	config.saveConfig();
                    }
       	    }
             
       logger.info("退出CADriveUpdate（）方法!");
   }
  /**
   * Returns the output of echo %SystemDrive% with all lines joined and no separator, e.g. "C:"; on
   * IOException it prints the trace and returns what was read so far, possibly "".
   */
  public static String searchSystemDirectory()
  {
      logger.info("进入searchSystemDirectory（）方法：定位系统目录...");
      StringBuffer sb = new StringBuffer();
      Process process;
      try
      {
          process = Runtime.getRuntime().exec("cmd /c echo %SystemDrive%");
          BufferedInputStream in = new BufferedInputStream(process.getInputStream());
          BufferedReader inBr = new BufferedReader(new InputStreamReader(in));
          String lineStr = "";
          // Reads the child's stdout until it ends; the process exit code is never checked.
          while ((lineStr = inBr.readLine()) != null)
          {
              sb.append(lineStr);
          }
          inBr.close();
          in.close();

      }
      catch (IOException e)
      {
          e.printStackTrace();
      }
      logger.info("退出searchSystemDirectory（）方法：定位系统目录!");
      return sb.toString();
  }
  
  /**
   * 结束守护进程ETaxSvr.exe
   */
  private static void killETaxSvr()
  {
  	logger.info("进入killETaxSvr（）方法：kill 守护进程...");
  	Process process;
  	try
  	{
  		// A nonzero taskkill exit code, such as when no ETaxSvr.exe is running, is only logged.
  		process = Runtime.getRuntime().exec("cmd /c taskkill /IM ETaxSvr.exe /f");
  		if (process.waitFor() != 0)
          {
  			logger.info("kill 守护进程执行失败!");
          }
  		else
  		{
  			logger.info("kill 守护进程执行成功!");
  		}
  	} 
  	catch (Exception e)
  	{
  		e.printStackTrace();
  	}
  	logger.info("退出killETaxSvr（）方法!");
  }
  
  /**
   * 执行命令删除守护进程自启动注册表项
   */
  private static boolean dellETaxSvr(String cmd)
  {
  	logger.info("进入dellETaxSvr（）方法：删除守护进程自启动注册表...");
  	Process process;
  	try
  	{
  		// Returns false only when the command exits nonzero; if exec or waitFor throws, the trace
  		// is printed and the method still returns true.
  		process = Runtime.getRuntime().exec(cmd);
          if(process.waitFor()!=0)
          {
          	logger.info("删除守护进程自启动注册表失败:"+cmd);
          	return false;
          }
          else
          {
              logger.info("删除守护进程自启动注册表成功!");             
          }

  	} 
  	catch (Exception e)
  	{
  		e.printStackTrace();
  	}
  	logger.info("退出dellETaxSvr（）方法!");
  	return true;
  }
  
  /**
   * kill 并更新 UKeyMonitor.exe
   */
  private static void killAndUpdateUKeyMonitor()
  {
  	logger.info("进入killAndUpdateUKeyMonitor（）方法：kill and update UKeyMonitor.exe...");
  	Process process;
  	try
  	{
  		// A failed kill does not stop the method; the copy below runs whatever the exit code.
  		process = Runtime.getRuntime().exec("cmd /c taskkill /IM UKeyMonitor.exe /f");
  		if (process.waitFor() != 0)
          {
  			logger.info("kill UKeyMonitor.exe失败!");
          }
  		else
  		{
  			logger.info("kill UKeyMonitor.exe成功!");
  		}
  		// Copies the update source's ukeymonitor subfolder into the ukeymonitor folder under the
  		// user directory; any Throwable from the kill or the copy is logged through getCause,
  		// which may print null.
  		String tempPath = EtpConst.DLLUPDATE_URL + EtpConst.FILE_SEP + "ukeymonitor";
  		String ukeymonitorPath = EtpConst.USER_DIR + EtpConst.FILE_SEP + "ukeymonitor";
  		FileUtil.copyFolder(tempPath, ukeymonitorPath);
   		logger.info("拷贝UKeyMonitor.exe 成功！");
  	} 
  	catch (Throwable e1)
   	{
   		logger.error("UKeyMonitor.exe相关操作失败，原因：" + e1.getCause());
   	}
  	logger.info("退出killAndUpdateUKeyMonitor（）方法!");
  }
}
