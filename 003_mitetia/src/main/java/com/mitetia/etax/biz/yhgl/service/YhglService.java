package com.mitetia.etax.biz.yhgl.service;

import com.mitetia.etax.bizimpl.yhgl.model.YhglYhcdVo;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;

import java.util.List;

/**
 * User management operations, mirroring YhglDao; adding a user is named addYhxx here but saveYhxx
 * in the DAO.
 */
public interface YhglService {

    /**
     * 查询当前登录用户的信息
     * @param loginyhxx
     * @return
     */
    List<YhglYhxxInfoVO> queryYhglYhxx(YhglYhxxInfoVO loginyhxx);

    /**
     * 保存用户
     * @param yhxx
     * @return
     */
    boolean addYhxx(YhglYhxxInfoVO yhxx);

    /**
     * 更新当前登录的用户
     * @param yhxx
     * @return
     */
    boolean updateYhxx(YhglYhxxInfoVO yhxx);

    /**
     * 根据用户编号删除用户
     * @param yhxx
     * @return
     */
    boolean delYhxxByYhbh(YhglYhxxInfoVO yhxx);

    //查询用户修改邮箱是否已经使用
    boolean queryexistemail(YhglYhxxInfoVO yhxx);

    /**
     * Email check for a new user, kept apart from the edit-time check above.
     */
    boolean queryaddemail(YhglYhxxInfoVO yhxx);

    /**
     * Looks up YhglYhcdVo entries for the given user.
     */
    List<YhglYhcdVo> queryYhcdYhxx(YhglYhxxInfoVO yhxx);
}
