/*
 * Merges the given hostname-to-IP entries into the Windows hosts file. addHostBinding resolves the
 * system drive and reads the file into a hostname-to-IP map, keeping every other line in a static
 * list. It then overrides the map with the new entries and rewrites the whole file. The static
 * path and line list are shared across calls, and readFromIpHostFile must fill otherLines before
 * writeIpHostToReader consumes it.
 */
package com.mitetia.etp.gui.update;

import com.mitetia.etp.common.CAManageUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class HostUtil 
{
	/**
	 * addHostBinding prefixes the drive on first use, and the field keeps the full path
	 * afterwards.
	 */
	private static  String HOSTFILEPATH = "\\Windows\\System32\\drivers\\etc\\hosts";
	private static Logger  logger= Logger.getLogger(HostUtil.class);
	/**
	 * Holds, in file order, each line that is not a two-field mapping, between a read and the
	 * write that follows it.
	 */
	private static List<String> otherLines = new ArrayList<String>();
	
	
	
	public static void addHostBinding(Map<String,String> hosts)
	{

		String SystemDriver=CAManageUtil.searchSystemDirectory();
		// 仅在路径尚未带盘符时补上盘符
		if(HOSTFILEPATH.startsWith("\\"))
		{
			// The detected drive is used only when it is exactly a letter and a colon, such as D:;
			// otherwise C: is assumed.
			HOSTFILEPATH=((SystemDriver!=null&&SystemDriver.length()==2&&SystemDriver.charAt(1)==':')?SystemDriver:"C:")+HOSTFILEPATH;
		}
	
		Map<String,String> hostToIpMap = readFromIpHostFile();
		// A null map means the file exists but could not be read, so the file is left untouched.
		if(hostToIpMap == null)
		{
			return;
		}
		
		Iterator<Map.Entry<String, String>> newits = hosts.entrySet().iterator();
		while(newits.hasNext())
		{
			Map.Entry<String, String> newent = newits.next();
			Iterator<Map.Entry<String, String>> oldits = hostToIpMap.entrySet().iterator();
			while(oldits.hasNext())
			{
				Map.Entry<String, String> oldent = oldits.next();
				// A hostname that is already mapped is dropped before the put, so the new IP
				// replaces the old one.
				if(newent.getKey().equals(oldent.getKey()))
				{
					hostToIpMap.remove(oldent.getKey());
					break;
				}
			}
			hostToIpMap.put(newent.getKey(), newent.getValue());
		}
		writeIpHostToReader(hostToIpMap);

	}
	
	//从host文件读取host到ip的映射
	private static Map<String,String> readFromIpHostFile()
	{
		
		Map<String,String> hostToIpMap=new HashMap<String,String>();
		otherLines.clear();
		
		BufferedReader bufferReader = null; 
		FileReader fr = null;
        String str = null; 
        
		try {
			fr = new FileReader(HOSTFILEPATH);
			 bufferReader = new BufferedReader(fr);
			
			while ((str = bufferReader.readLine()) != null) 
            { 
				otherLines.add(str);
				// A line of an IP, spaces and a hostname becomes two comma-split fields and moves
				// into the map as hostname to IP; blank lines, comments and lines with a third
				// field stay in otherLines unchanged.
				str=str.trim().replaceAll("\\s{1,}", ",");
				String[] ipAndHost=str.split(",");
				
				if(ipAndHost != null && ipAndHost.length == 2 
						&& ipAndHost[0]!=null 
						&& ipAndHost[0].charAt(0)!='#')
				{
					otherLines.remove(otherLines.size()-1);
					hostToIpMap.put(ipAndHost[1], ipAndHost[0]);	
				}
            }
		} catch (FileNotFoundException e) {
			logger.info("类HostUtil.readFromIpHostFile：错误："+e);
			// A missing hosts file yields an empty map, so the later write creates the file with
			// only the new entries.
			if(new File(HOSTFILEPATH).exists())
			{
				hostToIpMap = null;
			}
		}  catch (IOException e) {
			logger.info("类HostUtil.readFromIpHostFile：错误："+e);
			hostToIpMap = null;
		}finally
		{
			try
			{
				bufferReader.close();
				fr.close();
			}catch(Exception ex)
			{
				logger.info("类HostUtil.readFromIpHostFile：错误："+ex);
			}
			
		}
		return hostToIpMap;
		
	}
	//把ip和host映射写入到host文件
	private  static void writeIpHostToReader(Map<String,String> hostToIpMap)
	{
		
		BufferedWriter bufferedWriter = null; 
		FileWriter fw = null;
        
		try {
			fw = new FileWriter(HOSTFILEPATH);
			 bufferedWriter = new BufferedWriter(fw);
			 Iterator<Map.Entry<String, String>> iter= hostToIpMap.entrySet().iterator();
			 while(iter.hasNext())
			 {
				 Map.Entry<String, String> entry = iter.next();
				 // Mappings are written first, in HashMap order rather than their original order,
				 // with three spaces between IP and hostname and CRLF endings; the preserved lines
				 // follow.
				 bufferedWriter.write(entry.getValue()+"   "+entry.getKey()+"\r\n");
				 
			 }
			
			
			 for(String line : otherLines)
			 {
				 bufferedWriter.write(line+"\r\n");
			 }
		} catch (FileNotFoundException e) {
			logger.info("类HostUtil.writeIpHostToReader：错误："+e);
		}  catch (IOException e) {
			logger.info("类HostUtil.writeIpHostToReader：错误："+e);
		}finally
		{
			try
			{
				bufferedWriter.close();
				fw.close();
			}catch(Exception ex)
			{
				logger.info("类HostUtil.writeIpHostToReader：错误："+ex);
			}
			
		}
		
		
	}
}
