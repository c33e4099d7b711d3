/*
 * Returns a file's MD5 digest as lowercase hex, reading the file in 10 KB chunks.
 */
package com.torlelio.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    //获取文件md5值
    public static String getFileMD5(String path) {
        StringBuilder result = new StringBuilder();

        try (FileInputStream fin = new FileInputStream(new File(path))) {
            MessageDigest md = MessageDigest.getInstance("md5");
            byte[] bytes = new byte[1024 * 10];
            int length = 0;
            while ((length = fin.read(bytes)) != -1) {
                md.update(bytes, 0, length);
            }
            byte[] digest = md.digest();
            for (byte b : digest) {
                // Masking turns a negative byte like -1 into 255, so toHexString gives ff rather
                // than ffffffff. A single hex digit is padded, so 10 becomes 0a, which keeps each
                // byte at two characters.
                int i = b & 0xff;
                String hex = Integer.toHexString(i);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                result.append(hex);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Any failure only prints a stack trace. Hex is appended only after the digest completes,
        // so on failure the caller gets an empty string.
        return result.toString();
    }
}
