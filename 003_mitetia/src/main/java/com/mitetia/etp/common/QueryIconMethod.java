/*
 * Reads a whole binary file into memory, skips a fixed 0x4c-byte header and an optional
 * length-prefixed block, and then follows a one-byte offset to a zero-terminated string, which it
 * returns as the path. Any failure prints a stack trace and returns an empty string.
 */
package com.mitetia.etp.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class QueryIconMethod {
    public static String queryPath(String path)
    {
        // Stays empty when the offset byte is zero or an exception occurs.
        String real_file = "";

        try {
            File file = new File( path );
            FileInputStream fin = new FileInputStream( file );
            ByteArrayOutputStream bout = new ByteArrayOutputStream();

            byte[] buff = new byte[ 256 ];
            int n;
            while( (n=fin.read(buff)) != -1 ){
                bout.write(buff, 0, n);
            }
            fin.close();

            byte[] link = bout.toByteArray();

            byte flags = link[ 0x14 ]; // 标志位
            int file_atts_offset = 0x18;
            byte fileatts = link[file_atts_offset]; // 文件属性
            byte is_dir_mask = (byte)0x10;

            // The optional block starts after the header. Its length is the two bytes here plus 2
            // for the length field itself, so bytes 0x14 0x01 give 0x116 and the next block starts
            // at 0x162.
            int shell_offset = 0x4c;
            int shell_len = 0;
            // 如果存在 ID 列表
            if( (flags & 1) > 0 )
            {
                //获取Shell的长度
                shell_len = bytes2short(link, shell_offset) + 2;
            }
            // 获取文件信息开始的index
            // 计算 LinkInfo 的起始位置：LinkInfo 的起始位置 = Shell的长度 + Shell在文件的起始位置
            int file_start = 0x4c + shell_len;

            // 计算局部系统信息的起始位置：局部系统信息起始位置 = LinkInfo的起始位置 + LinkInfo中local system信息的起始位置
            int local_sys_off = link[file_start + 0x10] + file_start;
            // 如果 文件信息在链接文件存在，找到文件信息的起始地址
            if( link[file_start + 0x10] != 0 ){
                real_file = getNullDelimitedString( link, local_sys_off);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return real_file;
    }

    /**
     * Reads until the first zero byte. If no zero byte is found before the end of the array, it
     * throws.
     */
    static String getNullDelimitedString( byte[] bytes, int off )
    {
        int len = 0;
        // 计算长度
        while(true){
            if(bytes[off + len] == 0) break;
            len++;
        }
        // 获取数据字符串
        return new String(bytes, off, len );
    }

    static int bytes2short(byte[] bytes, int off){
        // The two bytes are read as a little-endian unsigned value.
        return (bytes[off]&0xff) | ((bytes[off+1]&0xff) << 8);
    }
}
