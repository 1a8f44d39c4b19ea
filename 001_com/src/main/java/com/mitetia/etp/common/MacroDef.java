/*
 * Collects shared constants: a system id, page and paging file-name parts, navigation and
 * menu-type keys, punctuation strings and one code value. The nested interfaces only group
 * constants, and their fields are implicitly public static final, so the written modifiers add
 * nothing. In NODEPAGE, NODEPRX and NODEPOX are the text placed before and after the page part of
 * a paging file name, and DEFAULTNODEPOX followed by NODEPOX gives index.htm, the same text as
 * INDEXPAGE.
 */
package com.mitetia.etp.common;

/**
 * 系统所有宏定义文件
 * 
 */
public class MacroDef {
    /**
     * 系统标识
     */
    public final static String SYSTEM = "01";
    /**
     * Holds the same text as SymbolDefine.SIGN_LINES, but as a separate literal, so editing one
     * leaves the other unchanged.
     */
    public final static String BLANK = "---请选择---";
    public final static String ATTACH = "attach";
    
    /**
     * The value is the constant's own name, CONTENTTYPE, not a MIME type string.
     */
    public final static String CONTENTTYPE = "CONTENTTYPE";
    

    /**
     * 首页面路径
     */
    public final static String INDEXPAGE = "index.htm";

    /**
     * 分页相关宏定义
     */
    public interface NODEPAGE {
        /**
         * 分页数目宏定义
         */
        public final static int PAGECOUNT = 5;
        /**
         * 分页页面路径中"index.htm"之前部分
         */
        public final static String NODEPRX = "List_";
        /**
         * 分页页面路径中"index.htm"之后部分
         */
        public final static String NODEPOX = ".htm";
        /**
         * 分页默认页面
         */
        public final static String DEFAULTNODEPOX = "index";
    }
    
    /**
     * 公用导航标识宏定义
     */
    public interface NAVIGATION {
        /**
         * 列表
         */
        public final static String LIST = "LIST";
        /**
         * 详细信息
         */
        public final static String DETAIL = "DETAIL";
        /**
         * 错误信息
         */
        public final static String ERROR = "ERROR";
    }

    /**
     * 公用头部特色菜单类型定义
     */
    public interface SECMENUTYPE {
        /**
         * 头部特色菜单
         */
        public final static String HEAD = "HEAD";
        /**
         * 左边特色菜单
         */
        public final static String LEFT = "LEFT";
    }
    
    /**
     * Short separator strings plus the select prompt; SIGN_LINE and SIGN_CURVED_LINE both hold a
     * plain hyphen, and SIGN_TWODOT is a colon followed by one space, so joining a label and a
     * value with it gives, for example, Name: value.
     */
    public interface SymbolDefine {

        /**
         * 星号
         */
        public static final String SIGN_STAR = "*";
        /**
         * 连线符
         */
        public static final String SIGN_LINE = "-";
        /**
         * 左括号
         */
        public static final String LEFT_FLAG = "(";
        /**
         * 右括号
         */
        public static final String RIGHT_FLAG = ")";
        /**
         * 符号 : 与  空格
         */
        public static final String SIGN_TWODOT = ": " ;
        
        /**
         * 下划线
         * */
        public static final String SIGN_DOWNLINE = "_" ;
        
        /**
         * 逗号
         * */
        public static final String SIGN_COMMA = "," ;

        /**
         * 分号
         * */
        public static final String SIGN_SEMICOLON = ";" ;
        
        /**
         * %
         * */
        public static final String SIGN_PERCENT = "%" ;
        
        /**
         * #
         * */
        public static final String SIGN_SHARP = "#" ;
        
        /**
         * 连线符
         * */
        public static final String SIGN_CURVED_LINE = "-" ;

        /**
         * 请选择提示
         * */
        public static final String SIGN_LINES = "---请选择---" ;

        /**
         * 空格
         * */
        public static final String SIGN_ONESPACE = " " ;

        /**
         * 空串
         * */
        public static final String SIGN_EMPTY = "" ;
        
        /**
         * /
         * */
        public static final String SIGN_SLASH = "/" ;
        
        /**
         * '
         * */
        public static final String SIGN_YINHAO = "'" ;
    }
    
    /**常用到的code码*/
    public interface CODE{
        /**监管监察*/
        public final static String JGJC = "jgjc";
    }
}
