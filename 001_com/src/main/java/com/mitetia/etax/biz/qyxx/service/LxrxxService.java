package com.mitetia.etax.biz.qyxx.service;

import com.mitetia.etax.bizimpl.qyxx.model.LxrInfoVO;
import com.mitetia.etax.bizimpl.qyxx.model.XbVO;
import com.mitetia.etax.bizimpl.xxwh.model.YglxVO;

import java.util.List;

/**
 * Service for a taxpayer's contact records. Saving takes a whole list and returns a list of
 * Integer results, while update and delete act on one record and report success as a boolean.
 */
public interface LxrxxService {

    /**
     * 联系人信息查询 方法名：queryLxrxx 返回：List<LxrInfoVO>
     * @param vo
     * @return
     */
    List<LxrInfoVO> queryLxrxx(LxrInfoVO vo);

    /**
     * 获取性别数据 方法名：queryXb 返回：List<XbVO>
     * @return
     */
    List<XbVO> queryXb();

    /**
     * 联系人信息新增 方法名：saveLxrxx 返回：List<Integer>
     * @return
     */
    List<Integer> saveLxrxx(List<LxrInfoVO> lxrList);

    /**
     * 联系人信息修改 方法名：updateLxrxx 返回：boolean
     * @return
     */
    boolean updateLxrxx(LxrInfoVO vo);

    /**
     * 联系人信息删除 方法名：deleteLxrByYhbh 返回：boolean
     * @return
     */
    boolean deleteLxrByYhbh(LxrInfoVO vo);
    
    /**
     * 人员类型查询 方法名：queryRylx 返回：List<YglxVO>
     * @return
     */
    List<YglxVO> queryRylx();

   /**
    * 判断邮箱是否已存在
    * @param email
    * @return
    */
   public boolean isEmailExists(String email);
    
}
