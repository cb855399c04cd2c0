/*
 * String AES helpers: encrypt turns UTF-8 text into Base64 ciphertext, and decrypt turns that back
 * into text. Both build their key from the MD5 of the password through getSecretKey. Any exception
 * is logged at SEVERE and the method returns null instead of throwing, so callers must check for
 * null. ECB mode with PKCS5 padding takes no IV, so the same content and password always give the
 * same ciphertext.
 */
package com.synovel.shop.ui.test;

import android.util.Base64;

import com.baidu.android.bba.common.security.AESUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class test {
    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final String KEY_ALGORITHM = "AES";

    public static String encrypt(String content, String AES_KEY) {
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);// 创建密码器
            // Text is encoded as UTF-8 here and decoded as UTF-8 in decrypt, so non-ASCII text
            // round-trips.
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(AES_KEY));// 初始化为加密模式的密码器
            byte[] result = cipher.doFinal(byteContent);// 加密
            System.out.print("result:" + result);
            return EncodeBase64(result);//通过Base64转码返回
        } catch (Exception ex) {
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, ex);
        }

        return null;
    }

    public static String decrypt(String content, String AES_KEY) {

        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(AES_KEY));// 初始化为解密模式的密码器
            // content must be the Base64 of whole 16-byte blocks, as encrypt produces; any other
            // input makes doFinal throw, and null is returned.
            byte[] result = cipher.doFinal(DecodeBase64(content));// 解密

            return new String(result, "utf-8");
        } catch (Exception ex) {
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, ex);
        }


        return null;
    }

    /**
     * Decoding with DEFAULT accepts the wrapped form that EncodeBase64 writes.
     */
    public static byte[] DecodeBase64(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }

    /**
     * DEFAULT wraps long output into lines and ends it with a newline.
     */
    public static String EncodeBase64(byte[] input) {
        return Base64.encodeToString(input, Base64.DEFAULT);
    }

    /**
     * The 128-bit key is the MD5 of the password bytes, so encrypt and decrypt derive the same key
     * from the same password.
     */
    private static SecretKeySpec getSecretKey(final String password) {
        //生成指定算法密钥
        try {
            // getBytes() with no argument uses the platform default charset.
            //转换为AES专用密钥
            return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes()), KEY_ALGORITHM);
        } catch (NoSuchAlgorithmException ex) {
            // If MD5 is unavailable the key is null, so cipher.init in the callers throws; they
            // log that and also return null.
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public static void main(String[] args) {

    }
}
