/*
 * Static data access for login user records: each method opens its own MyBatis session from
 * IbatisUtils.getUserSession(), runs one mapped statement by id and closes the session before
 * returning. Reads return the mapper's result directly. Writes commit and report success as a
 * boolean. Three of them catch any exception and return false; insertYhxx instead lets the
 * exception reach the caller and checks that exactly one row was inserted. No state is shared
 * between calls, so the methods can be called in any order.
 */
package com.mitetia.grsds.db.dao.login;

import com.mitetia.grsds.db.model.NsrzhYhxx;
import com.mitetia.grsds.modules.ibaitsutils.IbatisUtils;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

/**
 * 说明：登录DAO类
 */
public class LoginDAO {

    /*
     * NSR_YHXX类 - 查询用户信息
     */
    public static List<NsrzhYhxx> queryYhxx(NsrzhYhxx yhxx) {
        SqlSession session = IbatisUtils.getUserSession();
        List<NsrzhYhxx> list = session.selectList("queryYhxx", yhxx);
        session.close();
        return list;
    }

    /**
     * 描述:查询用户密码信息
     */
    public static String queryYhmm(String dlmc) {
        SqlSession session = IbatisUtils.getUserSession();
        // selectOne yields the single mapped password value cast to String; MyBatis throws if the
        // statement returns more than one row.
        String mm = (String) session.selectOne("queryYhmm", dlmc);
        session.close();
        return mm;
    }

    /**
     * 执行insert操作
     */
    public static boolean insertNfEtpNsrzhYhxx(NsrzhYhxx yhxx) {
        // Stays false unless both the insert and the commit complete; any exception is printed and
        // swallowed.
        boolean res = false;

        SqlSession session = IbatisUtils.getUserSession();
        try {
            session.insert("insertNfEtpNsrzhYhxx", yhxx);
            session.commit();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            session.close();
        }

        return res;
    }

    /**
     * 执行更新操作
     */
    public static boolean updateNfEtpNsrzhYhxxZf() {
        boolean res = false;

        SqlSession session = IbatisUtils.getUserSession();
        try {
            // The update takes no parameter, so its scope is fixed by the mapped statement alone.
            session.update("updateNfEtpNsrzhYhxxZf");
            session.commit();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            session.close();
        }
        return res;
    }

    /**
     * 描述:更新停、复用信息
     */
    public static boolean updateNfEtpNsrzhYhxxYxbj(NsrzhYhxx yhxx) {
        boolean res = false;

        SqlSession session = IbatisUtils.getUserSession();
        try {
            session.update("updateNfEtpNsrzhYhxxYxbj", yhxx);
            session.commit();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            session.close();
        }

        return res;
    }

    /*
     * 描述:提交修改信息
     */
    public static boolean insertYhxx(NsrzhYhxx yhxx) {
        // An exception from the insert propagates to the caller, and close() still runs in
        // finally.
        SqlSession session = IbatisUtils.getUserSession();
        int i;
        try {
            i = session.insert("insertYhxx", yhxx);
            session.commit();
        } finally {
            session.close();
        }
        // Only an affected count of exactly 1 counts as success; 0 or 2 rows both return false,
        // though the commit has already happened.
        if (i == 1) {
            return true;
        }
        return false;
    }

}
