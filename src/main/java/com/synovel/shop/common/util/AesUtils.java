package com.synovel.shop.common.util;

/**
 * 保存密码用的 AES 加解密, 与 com.solretra.util.AesUtils 相同: encrypt(key, plain), decrypt(key, encrypted).
 */
public class AesUtils extends com.solretra.util.AesUtils {
}
