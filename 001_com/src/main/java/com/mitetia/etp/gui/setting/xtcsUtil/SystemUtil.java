/*
 * Reports system memory in whole megabytes from the platform OperatingSystemMXBean, with swap and
 * physical memory added together for both the total and the free figure.
 */
package com.mitetia.etp.gui.setting.xtcsUtil;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

public class SystemUtil {
    private static OperatingSystemMXBean osmxb = (OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();  
    private static final int mb = 1024*1024;  
    /** 
     * 获得系统总内存的大小 
     */  
    public static int getTotalSystemMemorySize(){  
        // Byte counts are summed before dividing, and the cast truncates; 8 GiB physical plus 2
        // GiB swap gives 10240.
        return (int)((osmxb.getTotalSwapSpaceSize() + osmxb.getTotalPhysicalMemorySize())/mb);  
    } 
    
    /** 
     * 获得系统可使用的总内存大小 
     */  
    public static int getFreeSystemMemorySize(){  
        return (int)((osmxb.getFreeSwapSpaceSize() + osmxb.getFreePhysicalMemorySize())/mb);  
    } 

}
