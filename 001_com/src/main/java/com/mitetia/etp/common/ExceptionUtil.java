/*
 * Translates a fixed set of eight-digit error code strings into Chinese messages for the user by
 * testing them one after another with equals; ResultXmlResolvingUtil calls it with 90000004 when a
 * response cannot be parsed.
 */
package com.mitetia.etp.common;

/**
 * 系统异常提示信息工具类
 */
public class ExceptionUtil {

    /**
     * The literal sits on the left of each equals, so a null code matches nothing and falls to the
     * final else instead of throwing; every unlisted code, null included, gets the same text as
     * 99999999.
     */
    public static String getExceptionMsg(String exceptionCode) {

        if ("90000000".equals(exceptionCode)) {
            return "无该请求数据或者数据格式非法";
        }
        else if ("90000001".equals(exceptionCode)) {
            return "连接服务器失败,局端系统可能正在维护中，请稍后再重试！";
        }
        else if ("90000002".equals(exceptionCode)) {
            return "该请求不支持";
        }
        else if ("90000003".equals(exceptionCode)) {
            return "无连接服务器权限";
        }
        else if ("90000004".equals(exceptionCode)) {
            return "响应XML数据不合法";
        }
        else if ("90000005".equals(exceptionCode)) {
            return "获取令牌失败,不能与局端交互";
        }
        else if ("90000006".equals(exceptionCode)) {
            return "网络连接错误，请检查网线是否插入或者无线、3G网络是否连接！";
        }
        else if ("90000007".equals(exceptionCode)) {
            return "生成凭证文件失败";
        }
        else if ("90000008".equals(exceptionCode)) {
            return "网络连接超时，请检查网络是否已连接或者是否需要设置代理网络！";
        }
        else if ("90000009".equals(exceptionCode)) {
            return "路径创建失败!";
        }
        else if ("90000010".equals(exceptionCode)) {
            return "非核定申报生成申报状态表记录异常,请联系管理人员!";
        }
        else if ("90000011".equals(exceptionCode)) {
            return "投资业户纳税编码已存在，请核实后重新填写！";
        }
        else if ("88888888".equals(exceptionCode)) {
            return "申报已经成功提交，请勿重复提交！";
        }
        else if ("99999998".equals(exceptionCode)) {
            return "没有历史申报缴纳情况信息";
        }
        else if ("99999999".equals(exceptionCode)) {
            return "未知错误";
        }
        else {
            // Because unknown codes reuse the 99999999 text, a caller cannot tell an unknown code
            // from 99999999 by the message alone.
            return "未知错误";
        }

    }
}
