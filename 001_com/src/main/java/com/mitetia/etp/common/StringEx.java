package com.mitetia.etp.common;

/**
 * 字符串处理
 */
public class StringEx {

    /**
     * VtdXmlOperateUtil 查询结果转字符串：查到的文本原样返回；未查到（空列表、null）或非文本节点时返回""
     */
    public static String validateVtdNull(Object obj) {
        // An empty found text also returns "", so callers cannot tell it from no match.
        if (obj instanceof String) {
            return (String) obj;
        }
        return "";
    }
}
