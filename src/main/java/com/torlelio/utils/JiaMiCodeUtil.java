/*
 * Base64-encodes a string's bytes in the platform default charset and decodes such text back;
 * decoding returns its input unchanged when it is empty or when decoding throws.
 */
package com.torlelio.utils;

public class JiaMiCodeUtil {

    //字节数组转成string进行编码
    public static String encode(String str) {
        return new String(Base64Utils.encode(str.getBytes()));
    }

    //解码成字符串
    public static String decode(String str) {
        try {
            if (MyStringUtil.isEmpty(str)) return str;
            byte[] decode = Base64Utils.decode(str.toCharArray());
            str = new String(decode);
        } catch (Exception e) {
        }
        return str;
    }

    public static void main(String[] args) {
        String enStr = encode("540");
        System.out.println(enStr);
        String deStr = decode("4d6a6731");
        System.out.println(deStr);
    }
}
