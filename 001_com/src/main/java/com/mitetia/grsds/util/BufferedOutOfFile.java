/*
 * Writes JVM heap options to GRSDS.exe.vmoptions under GrsdsConst.USER_DIR, replacing the file's
 * contents; setDeploy builds the -Xms/-Xmx lines from megabyte counts and writes them at once.
 */
package com.mitetia.grsds.util;

import com.mitetia.grsds.common.GrsdsConst;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class BufferedOutOfFile {
    private final String fileName = "GRSDS.exe.vmoptions";

    private String deployconf = "";

    public void writeOutOfFile() {
        BufferedWriter out = null; 
        try { 
        	String path = GrsdsConst.USER_DIR + GrsdsConst.FILE_SEP;
            out = new BufferedWriter(new FileWriter(path + fileName)); 
            // With nothing set, a bare writeOutOfFile call writes a 256 MB minimum and a 512 MB
            // maximum; write failures are only printed.
            if("".equals(deployconf)){
            	deployconf="-Xms256m\n-Xmx512m";
            }
            out.write(deployconf); 
            out.flush();
        } catch (IOException e) { 
           e.printStackTrace();
        }finally{
        	if(out!=null){
        		 try {
					out.close();
				} catch (IOException e) {
					 e.printStackTrace();
				}
        	}
        }
    }

    public void setDeploy(int min,int max){
    	deployconf ="-Xms" + min + "m" + "\n" + "-Xmx" + max + "m";
    	writeOutOfFile();
    }
}
