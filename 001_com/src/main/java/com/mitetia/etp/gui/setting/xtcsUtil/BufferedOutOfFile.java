/*
 * Writes JVM heap options to the ETP.exe.vmoptions file in EtpConst.USER_DIR. setDeploy builds the
 * -Xms and -Xmx lines from two megabyte values, then calls writeOutOfFile, which overwrites the
 * file.
 */
package com.mitetia.etp.gui.setting.xtcsUtil;

import com.mitetia.etp.common.EtpConst;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class BufferedOutOfFile {
    private final String fileName="ETP.exe.vmoptions"; //文件名
    /**
     * Holds the text to write; it stays empty until setDeploy fills it.
     */
    private String deployconf="";
    //写入文件
    public void writeOutOfFile() {
        BufferedWriter out = null;
        try {
            String path=EtpConst.USER_DIR+EtpConst.FILE_SEP;
            // FileWriter without the append flag replaces any existing file content.
            out = new BufferedWriter(new FileWriter(path+fileName));
            // An empty deployconf means setDeploy was never called, so a default of 256 MB minimum
            // and 512 MB maximum heap is written and kept for later calls.
            if ("".equals(deployconf)) {
                deployconf="-Xms256m\n-Xmx512m";
            }
            out.write(deployconf);
            out.flush(); //把缓存区内容压入文件
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            if (out!=null) {
                try {
                    out.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 
     * Description 内存大小设定<br/>
     * @param _from 最小堆内存(MB)
     * @param _to 最大堆内存(MB)
     */
    public void setDeploy(int _from , int _to){
        // For example, setDeploy(128, 1024) writes "-Xms128m" and "-Xmx1024m" on two lines.
        deployconf="-Xms"+_from+"m"+"\n"+"-Xmx"+_to+"m";
        writeOutOfFile();
    }
}
