/*
 * Static data access for enterprise records, data-sync records and registration-type codes: each
 * method takes a fresh MyBatis session, runs one mapped statement by id and closes it before
 * returning. The insert and both updates commit, close the session in finally and let any
 * exception propagate. They return true only when exactly one row was affected. Queries hand back
 * the mapper's list as-is. querySjtbzb draws its session from getActiveUserSession, while every
 * other method uses getUserSession.
 */
package com.mitetia.grsds.db.dao.qyxx;

import com.mitetia.grsds.db.model.NfGsQyxx;
import com.mitetia.grsds.db.model.NfXtSjtbzb;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.modules.ibaitsutils.IbatisUtils;

import java.util.List;

import org.apache.ibatis.session.SqlSession;

/**
 * 说明：企业信息DAO类
 */
public class QyxxDAO {

    /**
     * 描述:添加单条企业信息
     */
    public static boolean insertQyxx(NfGsQyxx qyxx) {
        // The session is closed in a finally block, so it is released even when the insert
        // throws.
        SqlSession session = IbatisUtils.getUserSession();
        int i;
        try {
            i = session.insert("insertQyxx", qyxx);
            session.commit();
        } finally {
            session.close();
        }
        // An affected count of 0 or more than 1 both yield false, but the insert has already been
        // committed by then.
        if (i == 1) {
            return true;
        }
        return false;
    }

    /**
     * 描述:查询数据同步信息
     */
    public static List<NfXtSjtbzb> querySjtbzb() {
        // This is the only method here that uses the active-user session rather than the user
        // session.
        SqlSession session = IbatisUtils.getActiveUserSession();
        List<NfXtSjtbzb> list = session.selectList("querySjtbzb");
        session.close();
        return list;
    }

    /*
     * 描述：更新企业信息
     */
    public static boolean updateQyxx(NfGsQyxx qyxx) {
        SqlSession session = IbatisUtils.getUserSession();
        int i;
        try {
            i = session.update("updateQyxx", qyxx);
            session.commit();
        } finally {
            session.close();
        }
        // Returns false when no row or several rows were changed by the mapped update; the change
        // is committed either way, so a false result does not undo anything.
        if (i == 1)
            return true;
        return false;
    }

    /**
     * 描述:根据纳税人识别号更新企业信息
     */
    public static boolean updateQyxxByNsrsbh(NfGsQyxx qyxx) {
        SqlSession session = IbatisUtils.getUserSession();
        int i;
        try {
            i = session.update("updateQyxxByNsrsbh", qyxx);
            // Commit runs only if the update returned normally; an exception skips it and goes
            // straight to the finally close.
            session.commit();
        } finally {
            session.close();
        }
        if (i == 1)
            return true;
        return false;
    }

    /**
     * 描述:查询企业信息
     * @return List<NfGsQyxx>
     */
    public static List<NfGsQyxx> queryQyxxList(NfGsQyxx qyxx) {
        SqlSession session = IbatisUtils.getUserSession();
        List<NfGsQyxx> list = session.selectList("queryQyxxList", qyxx);
        session.close();
        return list;
    }

    /**
     * 描述:查询登记注册类型
     */
    public static List<TyDmb> queryDjzclx() {
        SqlSession session = IbatisUtils.getUserSession();
        // The statement takes no parameter, so every call runs the same query and returns its list
        // unchanged.
        List<TyDmb> list = session.selectList("queryDjzclx");
        session.close();
        return list;

    }

}
