/*
 * Static data access for employee records, their employment records and the code tables used
 * alongside them. Every method takes a session from IbatisUtils.getActiveUserSession(), runs
 * mapped statements by id and closes the session itself. Most batch writes ignore a null or empty
 * list and return false, then run one statement per element and commit. Some catch any exception
 * and return false; others have no try block, so a failure propagates to the caller. Employee
 * queries, except queryLxzjYgxx, renumber each result's id from 1 in list order.
 */
package com.mitetia.grsds.db.dao.ygxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.ibaitsutils.IbatisUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.log4j.Logger;

/**
 * 说明：员工信息DAO类
 */
public class YgxxDAO {
    /**
     * 定义日志对象
     */
    private static Logger log = Logger.getLogger(YgxxDAO.class);

    /*
     * 添加批量员工信息
     */
    public static boolean insertYgxx(List<YgxxVO> vos) {
        boolean res = false;
        // A null or empty list returns false before any session is opened, so callers cannot tell
        // it apart from a failed write.
        if (vos == null || vos.isEmpty()) {
            return res;
        }
        SqlSession session = IbatisUtils.getActiveUserSession();
        try {
            for (YgxxVO vo : vos) {
                session.insert("insertYgxx", vo);
                // Commit sits inside the loop, so each row is committed on its own: if element 3
                // of 5 throws, the first two stay saved and the method still returns false.
                session.commit();
            }
            // clearCache drops the session's local cache before closing; the finally block also
            // closes the session, covering the failure path.
            session.clearCache();
            session.close();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            session.close();
        }
        return res;
    }

    /**
     * 描述:添加上传后的员工
     */
    public static boolean insertYgxxAfterUpload(List<YgxxVO> vos) {
        boolean res = false;
        if (vos == null || vos.isEmpty()) {
            return res;
        }
        SqlSession session = IbatisUtils.getActiveUserSession();
        try {
            for (YgxxVO vo : vos) {
                // Unlike insertYgxx, all inserts share one commit after the loop, and any
                // exception skips that commit and returns false.
                session.insert("insertYgxxAfterUpload", vo);
            }
            session.commit();
            session.clearCache();
            session.close();
            res = true;
        } catch (Exception e) {
            log.info("保存单条员工信息到ygxx表失败，失败原因：" + e.getMessage());
            e.printStackTrace();
        } finally {
            session.close();
        }
        return res;
    }

    /*
     * 立即决算下载实现批量插入
     */
    public static boolean insertYgxxLxPl(List<YgxxVO> vos) {
        boolean res = false;

        if (vos == null || vos.isEmpty()) {
            return res;
        }
        // Same single-commit batch pattern as insertYgxxAfterUpload, without the info log on
        // failure.
        SqlSession session = IbatisUtils.getActiveUserSession();
        try {
            for (YgxxVO vo : vos) {
                session.insert("insertYgxxLxPl", vo);
            }
            session.commit();
            session.clearCache();
            session.close();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            session.close();
        }

        return res;
    }

    /**
     * 描述:插入员工任职信息（批量）
     */
    public static boolean insertYgrzxxPl(List<YgxxVO> vos) {
        boolean res = false;
        if (vos == null || vos.isEmpty()) {
            return res;
        }
        SqlSession session = IbatisUtils.getActiveUserSession();
        try {
            for (YgxxVO vo : vos) {
                session.insert("insertYgrzxxPl", vo);
            }
            session.commit();
            session.clearCache();
            session.close();
            res = true;
        } catch (Exception e) {
            // Only the exception message is logged at info level; the full stack trace goes to
            // standard error.
            log.info("保存单条员工信息到ygrzxx表失败，失败原因：" + e.getMessage());
            e.printStackTrace();
        } finally {
            session.close();
        }

        return res;
    }

    /*
     * 修改员工信息
     */
    public static boolean updateYgxx(List<YgxxVO> vos) {
        boolean res = false;

        if (vos == null || vos.isEmpty()) {
            return res;
        }

        SqlSession session = IbatisUtils.getActiveUserSession();
        // No try block: an exception from any update reaches the caller before the commit, and a
        // normal return is always true.
        for (YgxxVO vo : vos) {
            session.update("updateYgxx", vo);
        }
        session.commit();
        session.clearCache();
        session.close();
        res = true;
        return res;
    }

    /*
     *立即决算修改员工信息
     */
    public static boolean lxUpdateYgxx(List<YgxxVO> vos) {
        boolean res = false;

        if (vos == null || vos.isEmpty()) {
            return res;
        }

        SqlSession session = IbatisUtils.getActiveUserSession();

        for (YgxxVO vo : vos) {
            // Rows whose scbz is exactly "0" get the full lxUpdateYgxx statement; null or any
            // other value, such as "1", falls to updateYgxxjdcz.
            if (vo.getScbz() != null && vo.getScbz().equals("0")) {
                session.update("lxUpdateYgxx", vo);
            } else {
                //其余情况只做简单更新
                session.update("updateYgxxjdcz", vo);
            }
        }
        session.commit();
        session.clearCache();
        session.close();
        res = true;
        return res;
    }

    /*
     * 修改员工状态
     */
    public static boolean updateYgzt(List<YgxxVO> vos) {
        boolean res = false;
        if (vos == null || vos.isEmpty()) {
            return res;
        }

        SqlSession session = IbatisUtils.getActiveUserSession();
        try {
            for (YgxxVO vo : vos) {
                // Each element is changed in place before its update, so the caller's objects keep
                // these values. zhdjzt_dm becomes "3", and nsrsbh is set from the current user's
                // djxh, trimmed, with null becoming an empty string.
                vo.setZhdjzt_dm("3");
                vo.setNsrsbh(StringUtils.trimToEmpty(GrsdsCurrentUser.getDjxh()));
                session.update("updateYgzt", vo);
            }
            session.commit();
            session.clearCache();
            session.close();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            session.close();
        }

        return res;
    }

    /*
     * 插入员工任职信息
     */
    public static boolean insertYgrzxx(List<YgxxVO> vos) {
        boolean res = false;

        if (vos == null || vos.isEmpty()) {
            return res;
        }

        SqlSession session = IbatisUtils.getActiveUserSession();
        try {
            for (YgxxVO vo : vos) {
                session.insert("insertYgrzxx", vo);
            }
            session.commit();
            session.clearCache();
            session.close();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            session.close();
        }

        return res;
    }

    /*
     * 修改员工任职信息
     */
    public static boolean updateYgrzxx(List<YgxxVO> vos) {
        boolean res = false;

        if (vos == null || vos.isEmpty()) {
            return res;
        }

        SqlSession session = IbatisUtils.getActiveUserSession();
        for (YgxxVO vo : vos) {
            // Each element is updated in turn, with one commit at the end; an exception leaves the
            // loop and reaches the caller.
            session.update("updateYgrzxx", vo);
        }
        session.commit();
        session.clearCache();
        session.close();
        res = true;

        return res;
    }

    /*
     * 删除员工信息
     */
    public static boolean deleteYgxx(List<YgxxVO> vos) {
        boolean res = false;
        // There is no null or empty guard here. An empty list still commits and returns true. A
        // null list throws inside the try, which is caught and rolled back, and the method returns
        // false.
        SqlSession session = IbatisUtils.getActiveUserSession();
        try {
            for (YgxxVO vo : vos) {
                session.delete("deleteYgxx", vo);
            }
            session.commit();
            session.close();
            res = true;
        } catch (Exception e) {
            // Rollback discards the uncommitted deletes already issued in this session before the
            // stack trace is printed.
            session.rollback();
            e.printStackTrace();
        } finally {
            if (session != null)
                session.close();
        }

        return res;
    }

    /*
     * 删除员工任职信息
     */
    public static boolean deleteYgrzxx(List<YgxxVO> vos) {
        boolean res = false;
        // Same pattern as deleteYgxx, applied to the employment records.
        SqlSession session = IbatisUtils.getActiveUserSession();
        try {
            for (YgxxVO vo : vos) {
                session.delete("deleteYgrzxx", vo);
            }
            session.commit();
            session.close();
            res = true;
        } catch (Exception e) {
            session.rollback();
            e.printStackTrace();
        } finally {
            if (session != null)
                session.close();
        }

        return res;
    }

    /*
     * 立即决算删除
     */
    public static boolean lxDeleteYgxx(YgxxVO vo) {
        boolean res = false;

        SqlSession session = IbatisUtils.getActiveUserSession();
        try {
            // With scbz "0", the employee row and its employment rows are both removed by the
            // plain delete statements under one commit. Any other scbz, including null, uses the
            // single lxdeleteYgxx statement.
            if (vo.getScbz() != null && vo.getScbz().equals("0")) {
                session.delete("deleteYgxx", vo);
                session.delete("deleteYgrzxx", vo);
            } else {
                session.delete("lxdeleteYgxx", vo);
            }
            session.commit();
            session.close();
            res = true;
        } catch (Exception e) {
            session.rollback();
            e.printStackTrace();
        } finally {
            if (session != null)
                session.close();
        }

        return res;
    }

    /*
     *查询国内员工信息
     */
    public static List<YgxxVO> queryGnYgxx(YgxxVO vo) {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<YgxxVO> list = session.selectList("queryGnYgxx", vo); //不分页查询
        // Null or empty results are returned before numbering, after closing the session.
        if (list == null || list.size() <= 0) {
            session.close();
            return list;
        }
        // Overwrites each row's id with its 1-based position, so three rows become ids 1, 2 and 3
        // in the mapper's result order.
        int i = 1;
        for (YgxxVO tvo : list) {
            tvo.setId(i);
            i++;
        }
        session.close();
        return list;
    }

    /*
     *查询国内员工信息-不含历月信息
     */
    public static List<YgxxVO> queryGnYgxxBhLz(YgxxVO vo) {
        SqlSession session = IbatisUtils.getActiveUserSession();
        // The mapped statement id is queryGnYgxxBhlz, which differs in case from the method name.
        List<YgxxVO> list = session.selectList("queryGnYgxxBhlz", vo); //不分页查询
        if (list == null || list.size() <= 0) {
            session.close();
            return list;
        }
        int i = 1;
        for (YgxxVO tvo : list) {
            tvo.setId(i);
            i++;
        }
        session.close();
        return list;
    }

    /*
     *查询港澳台外籍员工信息
     */
    public static List<YgxxVO> queryGwYgxx(YgxxVO vo) {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<YgxxVO> list = session.selectList("queryGwYgxx", vo); //不分页查询
        if (list == null || list.size() <= 0) {
            session.close();
            return list;
        }

        // Same 1-based renumbering as queryGnYgxx.
        int i = 1;
        for (YgxxVO tvo : list) {
            tvo.setId(i);
            i++;
        }
        session.close();
        return list;
    }

    /*
     * 描述：查询港澳台外籍员工信息（不含历月信息）
     */
    public static List<YgxxVO> queryGwYgxxBhlz(YgxxVO vo) {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<YgxxVO> list = session.selectList("queryGwYgxxBhlz", vo); //不分页，查全部
        if (list == null || list.size() <= 0) {
            session.close();
            return list;
        }

        // Same 1-based renumbering; the first row always gets id 1.
        int i = 1;
        for (YgxxVO tvo : list) {
            tvo.setId(i);
            i++;
        }
        session.close();
        return list;
    }

    /*
     * 查询任职受雇状态
     */
    public static List<TyDmb> queryRzzt() {
        // This lookup and the code-table lookups that follow each run one parameterless select and
        // return the list without post-processing.
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<TyDmb> list = session.selectList("queryRzzt");
        session.close();
        return list;
    }

    /*
     *查询国籍（地区）
     */
    public static List<TyDmb> queryGjhdq() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<TyDmb> list = session.selectList("queryGjhdq");
        session.close();
        return list;
    }

    /*
     * 查询身份证件类型
     */
    public static List<TyDmb> querySfzjlx() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<TyDmb> list = session.selectList("querySfzjlx");
        session.close();
        return list;
    }

    /*
     *查询学历
     */
    public static List<TyDmb> queryXl() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<TyDmb> list = session.selectList("queryXl");
        session.close();
        return list;
    }

    /*
     *查询员工类型
     */
    public static List<TyDmb> queryYglx() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<TyDmb> list = session.selectList("queryYglx");
        session.close();
        return list;
    }

    /*
     *查询所得税缴纳方式
     */
    public static List<TyDmb> querySkfdfs() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<TyDmb> list = session.selectList("querySkfdfs");
        session.close();
        return list;
    }

    /*
     * 查询税收协定
     */
    public static List<TyDmb> querySdxm() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<TyDmb> list = session.selectList("querySdxm");
        session.close();
        return list;
    }

    /*
     * 查询雇佣性质
     */
    public static List<TyDmb> queryYgxs() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<TyDmb> list = session.selectList("queryYgxs");
        session.close();
        return list;
    }

    /*
     * 查询职业
     */
    public static List<TyDmb> queryZy() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<TyDmb> list = session.selectList("queryZy");
        session.close();
        return list;
    }

    /*
     * 查询任职受雇
     */
    public static List<TyDmb> queryZw() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<TyDmb> list = session.selectList("queryZw");
        session.close();
        return list;
    }

    /**
     * 描述:获取批准所得方式
     */
    public static List<TyDmb> queryPzsdfs() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<TyDmb> list = session.selectList("queryPzsdfs");
        session.close();
        return list;
    }

    /**
     * 描述:查询立即决算中被拖动员工信息
     */
    public static List<YgxxVO> queryLxzjYgxx() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        // Unlike the other employee queries, rows here keep their ids as mapped; no renumbering is
        // applied.
        List<YgxxVO> list = session.selectList("queryLxzjYgxx");
        session.close();
        return list;
    }

    /*
     *更新员工状态
     *更新成正常信息（申报中,积极状态）
     *点击自检底页
     */
    public static boolean updateYgxxZjjs(List<YgxxVO> vos) {
        boolean res = false;

        if (vos == null || vos.isEmpty()) {
            return res;
        }

        SqlSession session = IbatisUtils.getActiveUserSession();
        // As in updateYgxx, there is no try block, so a failure throws to the caller and the
        // result is true whenever the method returns.
        for (YgxxVO vo : vos) {
            session.update("updateYgxxZjjs", vo);
        }
        session.commit();
        session.clearCache();
        session.close();
        res = true;
        return res;
    }

    /*
     *自检任职信息更新成正常信息（申报中,积极状态）
     *点击自检底页
     */
    public static boolean updateYgrzxxZjjs(List<YgxxVO> vos) {
        boolean res = false;

        if (vos == null || vos.isEmpty()) {
            return res;
        }

        SqlSession session = IbatisUtils.getActiveUserSession();
        for (YgxxVO vo : vos) {
            // Updates every element, then commits once; an exception skips the commit and
            // propagates.
            session.update("updateYgrzxxZjjs", vo);
        }
        session.commit();
        session.clearCache();
        session.close();
        res = true;

        return res;
    }

    /**
     * 描述:自检修改人员状态更新成正常信息（申报中,积极状态）
     */
    public static boolean updateYgxxXgjs(List<YgxxVO> vos) {
        boolean res = false;

        if (vos == null || vos.isEmpty()) {
            return res;
        }

        SqlSession session = IbatisUtils.getActiveUserSession();
        for (YgxxVO vo : vos) {
            session.update("updateYgxxXgjs", vo);
        }
        session.commit();
        session.clearCache();
        session.close();
        res = true;
        return res;
    }

    /**
     * 描述:自检删除人员状态更新成正常信息（申报中,积极状态）
     */
    public static boolean updateYgxxScjs(List<YgxxVO> vos) {
        boolean res = false;

        if (vos == null || vos.isEmpty()) {
            return res;
        }

        SqlSession session = IbatisUtils.getActiveUserSession();
        for (YgxxVO vo : vos) {
            // Same one-commit loop with no exception handling as updateYgxxZjjs.
            session.update("updateYgxxScjs", vo);
        }
        session.commit();
        session.clearCache();
        session.close();
        res = true;
        return res;
    }

    /**
     * 描述:删除税务机关已存在的
     */
    public static boolean deleteSccgYgxx(List<YgxxVO> vos) {
        boolean res = false;
        if (vos == null || vos.isEmpty()) {
            return res;
        }

        SqlSession session = IbatisUtils.getActiveUserSession();
        // Issues one delete per element, then a single commit; exceptions are not caught here.
        for (YgxxVO vo : vos) {
            session.delete("deleteSccgYgxx", vo);
        }
        session.commit();
        session.clearCache();
        session.close();
        res = true;
        return res;
    }

    /**
     * 描述:删除员工任职信息
     */
    public static boolean deleteSccgYgrzxx(List<YgxxVO> vos) {
        boolean res = false;
        if (vos == null || vos.isEmpty()) {
            return res;
        }

        SqlSession session = IbatisUtils.getActiveUserSession();
        for (YgxxVO vo : vos) {
            // Same single-commit delete loop as deleteSccgYgxx, applied to the employment records.
            session.delete("deleteSccgYgrzxx", vo);
        }
        session.commit();
        session.clearCache();
        session.close();
        res = true;
        return res;
    }

    /**
     * 描述:删除本单位所有员工信息（本地）
     */
    public static void deleteBdygxx() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        YgxxVO vo = new YgxxVO();
        // The filter object carries only nsgrnbm set to -1; which rows match is decided by the
        // mapped deleteBdygxx statement.
        vo.setNsgrnbm(-1L);
        session.delete("deleteBdygxx", vo);
        session.commit();
        session.clearCache();
        session.close();
    }

    /**
     * 描述:删除本单位所有员工任职信息（本地）
     */
    public static void deleteBdygrzxx() {
        SqlSession session = IbatisUtils.getActiveUserSession();
        YgxxVO vo = new YgxxVO();
        // Uses the same fixed nsgrnbm -1 filter as deleteBdygxx, passed to the employment-record
        // delete statement.
        vo.setNsgrnbm(-1L);
        session.delete("deleteBdygrzxx", vo);
        session.commit();
        session.clearCache();
        session.close();
    }
}
