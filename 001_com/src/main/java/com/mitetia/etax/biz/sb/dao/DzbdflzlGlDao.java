package com.mitetia.etax.biz.sb.dao;

import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;

import java.util.ArrayList;

/**
 * DAO for form entry categories. Its queries return ArrayList rather than List, so implementations
 * must produce that concrete type.
 */
public interface DzbdflzlGlDao {

    /**
     * <p>
     * Description:查询分录种类通过条件查询返回集合
     * </p>
     * @param dzflzl 电子文件附录种类实体类
     * @return List<Dzbdflzl> 分录种类List
     */
    ArrayList<DzbdflzlGl> queryDzbdflzlByClauseAsList(DzbdflzlGl dzflzl);

    /**
     * <p>
     * Description:查询分录种类通过条件查询返回集合1
     * </p>
     * @param dzflzl 电子文件附录种类实体类
     * @return List<Dzbdflzl> 分录种类List
     */
    ArrayList<DzbdflzlGl> queryQtflzlByClauseAsList(DzbdflzlGl dzflzl);
    
    /**
     * <p>
     * Description:查询分录种类通过条件查询返回集合2
     * </p>
     * @param typenumber
     * @return
     */
    ArrayList<DzbdflzlGl> queryDzbdflzlByJmsx(String typenumber);

    /**
     * <p>
     * Description:查询分录种类通过条件查询返回集合3
     * </p>
     * @param dzflzl 电子文件附录种类实体类
     * @return List<Dzbdflzl> 分录种类List
     */
    ArrayList<DzbdflzlGl> queryDzbdflzlForFpsx(DzbdflzlGl dzflzl);
    
    
    /**
     * Returns a single String for a registration number, so it assumes at most one matching tax
     * office.
     */
    String querySjswjg(String djxh);
}
