package com.mitetia.etax.biz.yhgl.dao;

import com.mitetia.etax.bizimpl.yhgl.model.YhglYhcdVo;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;

import java.util.List;

/**
 * Data access for user records; every method takes a YhglYhxxInfoVO as its query or change
 * criteria, and the boolean returns report success or a match.
 */
public interface YhglDao {

    /**
     * 用管理员ID查询管理员信息
     *
     * @param yhxx
     * @return
     */
    List<YhglYhxxInfoVO> queryYhglYhxx(YhglYhxxInfoVO yhxx);

    /**
     * 保存用户信息
     * @param yhxx
     * @return
     */
    boolean saveYhxx(YhglYhxxInfoVO yhxx);

    /**
     * 更新当前登录人员的用户信息
     * @param yhxx
     * @return
     */
    boolean updateYhxx(YhglYhxxInfoVO yhxx);

    /**
     * 根据用户编号删除用户
     * @param yhxx
     * @return
     */
    boolean deleteYhxxByYhbh(YhglYhxxInfoVO yhxx);

    //查询用户修改邮箱是否已经使用
    boolean queryexistemail(YhglYhxxInfoVO yhxx);

    /**
     * Email check used when adding a user, paired with queryexistemail for edits.
     */
    boolean queryaddemail(YhglYhxxInfoVO yhxx);

    /**
     * Returns YhglYhcdVo rows selected by the given user's fields.
     */
    List<YhglYhcdVo> queryYhcdYhxx(YhglYhxxInfoVO yhxx);

}
