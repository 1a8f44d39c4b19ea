/*
 * Reports system memory in whole megabytes from the platform OperatingSystemMXBean, counting swap
 * and physical memory together.
 */
package com.mitetia.grsds.util;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

public class SystemUtil {

    private static OperatingSystemMXBean osmxb = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();

    private static final int mb = (1024 * 1024);

    public static int getTotalSystemMemorySize() {
        // The sum is divided by 1048576 and truncated; for example, 8 GB physical plus 2 GB swap
        // gives 10240.
        return (int) ((osmxb.getTotalSwapSpaceSize() + osmxb
                .getTotalPhysicalMemorySize()) / mb);
    }

    public static int getFreeSystemMemorySize() {
        return (int) ((osmxb.getFreeSwapSpaceSize() + osmxb
                .getFreePhysicalMemorySize()) / mb);
    }

}
