package com.mitetia.etp.common;

/**
 * 按类型标记查询 EtpEnumConst 中的事项编码、表单编码
 */
public class EnumUtil {

    /**
     * 类型串中含有 type 的各常量的事项编码，以“,”连接
     */
    public static String getSssxBM(String type) {
        // Codes follow enum declaration order and each is followed by ",", for example "a,b,";
        // with no match the result is "".
        StringBuilder sb = new StringBuilder();
        for (EtpEnumConst e : EtpEnumConst.values()) {
            // contains is a substring test, so type "1" also matches a type string "12".
            if (e.getType() != null && e.getType().contains(type)) {
                sb.append(e.getSssx()).append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 类型串中含有 type 的各常量的表单编码，以“,”连接
     */
    public static String getDzbdBM(String type) {
        StringBuilder sb = new StringBuilder();
        for (EtpEnumConst e : EtpEnumConst.values()) {
            if (e.getType() != null && e.getType().contains(type)) {
                sb.append(e.getDzbd()).append(",");
            }
        }
        return sb.toString();
    }
}
