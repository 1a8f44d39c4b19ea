/*
 * Keeps one process-wide list of imported staff-reduction records in a public static field, which
 * stays null until loadSbfjydrvos stores the list it is given.
 */
package com.mitetia.etp.gui.sb.sbf.jyjfgztz;

import com.mitetia.etp.gui.sb.sbf.bean.SbfZjyxxVo;

import java.util.List;

import org.apache.log4j.Logger;

public class SbfJydrUtil {
    private static Logger          log         = Logger
            .getLogger(SbfJydrUtil.class);
    
    public static List<SbfZjyxxVo>           sbfjydrvos         = null;
    
    public static void loadSbfjydrvos(List<SbfZjyxxVo> jydrvos) {
        log.info("##开始缓存社保费减员导入信息##");
        sbfjydrvos = jydrvos;
        log.info("##缓存社保费减员导入信息结束##");
    }
}
