/*
 * Hashes a byte array with MD5 and formats the 16-byte digest as a 32-character hex string.
 */
package com.qualalor.haolan.activity.online;

import java.security.MessageDigest;

public class Md5Util {
    private Md5Util() {
    }

    /**
     * 计算MD5摘要并返回小写十六进制字符串，失败时返回null
     */
    public static final String toMd5Hex(byte[] btInput) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            // Each digest byte fills two characters, high nibble first, so k ends at j * 2.
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The & 0xf is needed because the byte is sign-extended to int; for 0xAB (-85),
                // >>> 4 gives 0x0FFFFFFA, masked to 0xA, which is 'a'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);

        } catch (Exception e) {
            // Any exception, including an MD5 provider lookup failure, yields null, so callers
            // must check for it.
            return null;
        }
    }
}
