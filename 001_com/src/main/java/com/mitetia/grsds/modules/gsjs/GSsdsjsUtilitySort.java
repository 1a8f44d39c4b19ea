/*
 * Orders tax detail records and renumbers their ids from 1. sortAll is a stable bubble sort over
 * numeric codes parsed from strings, while sortAllByJsbj only separates jsbj 0 from the rest. Both
 * return a new list but set ids on the same record objects.
 */
package com.mitetia.grsds.modules.gsjs;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 纳税申报明细的排序
 */
public class GSsdsjsUtilitySort {
    	private static Logger log =  Logger.getLogger(GSsdsjsUtilitySort.class);

    /**
     * 比较排序试用于排序数据量不是特么大的情况，如果排序数量超过10000,建议使用其他排序方法，效率的问题
     * 
     * @param vos
     * @return
     */
    public static List<GSmxjsVO> sortAll(List<GSmxjsVO> vos) {
        // Null or empty input returns null, not an empty list.
        if (vos == null || vos.isEmpty()) {
            return null;
        }

        GSmxjsVO[] tvos = new GSmxjsVO[vos.size()];
        tvos = vos.toArray(tvos);
        log.info("开始排序...." + DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        for (int i = 0; i < tvos.length; i++) {
            if( i % 1000 == 0){
                log.info("排序...." + i );
            }
            for (int j = 0; j < (tvos.length - i - 1); j++) {
                GSmxjsVO vo1 = tvos[j];
                long sdxm1 = Long.parseLong(vo1.getSdxmdm());
                long sdxmzm1 = StringUtils.isBlank(vo1.getSdxmzmdm()) ? 0 : Long.parseLong(vo1.getSdxmzmdm());
                int jsbj1 = StringUtils.isBlank(vo1.getJsbj()) ? 0 : Integer.parseInt(vo1.getJsbj());
                GSmxjsVO vo2 = tvos[j + 1];
                long sdxm2 = Long.parseLong(vo2.getSdxmdm());
                long sdxmzm2 = StringUtils.isBlank(vo2.getSdxmzmdm()) ? 0 : Long.parseLong(vo2.getSdxmzmdm());
                int jsbj2 = StringUtils.isBlank(vo2.getJsbj()) ? 0 : Integer.parseInt(vo2.getJsbj());

                // 先比较标记
                if (jsbj2 > jsbj1) {
                    tvos[j] = vo2;
                    tvos[j + 1] = vo1;
                }
                // 再比较项目代码
                else if (jsbj1 == jsbj2 && (sdxm1 > sdxm2 || (sdxm1 == sdxm2 && sdxmzm1 > sdxmzm2))) {
                    tvos[j] = vo2;
                    tvos[j + 1] = vo1;
                }
                // 再比较申报日期
                else if (jsbj1 == jsbj2 && sdxm1 == sdxm2 && sdxmzm1 == sdxmzm2
                        && vo2.getSrssqq_ca().before(vo1.getSrssqq_ca())) {
                    tvos[j] = vo2;
                    tvos[j + 1] = vo1;
                }
            }
        }
        vos = new ArrayList<GSmxjsVO>();
        vos.addAll(Arrays.asList(tvos));

        // These are the caller's objects, so the caller's own list sees the new ids too.
        for (int i = 0; i < vos.size(); i++) {
            vos.get(i).setId(i + 1);// 应用层id由1开始
        }
        return vos;
    }

    /**
     * 计算标记为"0"的排在后面，其余按倒序排在前面，然后从1开始重新编号
     * 
     * @param vos
     */
    public static List<GSmxjsVO> sortAllByJsbj(List<GSmxjsVO> vos) {
        if (vos == null || vos.isEmpty()) {
            return null;
        }
        List<GSmxjsVO> temp = new ArrayList<GSmxjsVO>();
        // Records whose jsbj is exactly 0 are appended in input order; every other record goes to
        // the front, which reverses those. A(1), B(0), C(2) becomes C, A, B with ids 1, 2, 3.
        for (GSmxjsVO vo : vos) {
            if (StringUtils.isNotBlank(vo.getJsbj()) && vo.getJsbj().equals("0")) {
                temp.add(vo);
            } else {
                temp.add(0, vo);
            }
        }
        int i = 1;
        for (GSmxjsVO vo : temp) {
            vo.setId(i);
            i++;
        }
        return temp;
    }

    /**
     * Prints 4, 1, 2, 3, which shows the add(0, ...) front insertion that sortAllByJsbj relies on.
     */
    public static void main(String args[]) {
        List<GSmxjsVO> vos = new ArrayList<GSmxjsVO>();
        GSmxjsVO vo1 = new GSmxjsVO();
        vo1.setJsbj("1");
        GSmxjsVO vo2 = new GSmxjsVO();
        vo2.setJsbj("2");
        GSmxjsVO vo3 = new GSmxjsVO();
        vo3.setJsbj("3");
        vos.add(vo1);
        vos.add(vo2);
        vos.add(vo3);
        GSmxjsVO vo4 = new GSmxjsVO();
        vo4.setJsbj("4");
        vos.add(0, vo4);

        for (GSmxjsVO vo : vos) {
            System.out.println(vo.getJsbj());
        }
    }
}
