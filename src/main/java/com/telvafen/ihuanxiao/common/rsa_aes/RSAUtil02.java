/*
 * Encrypts strings with an RSA public key. getPublicKey turns Base64 X.509 text into a key, and
 * encrypt uses that key with PKCS#1 v1.5 padding and returns Base64 without line breaks.
 */
package com.telvafen.ihuanxiao.common.rsa_aes;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密（RSA/ECB/PKCS1Padding，结果Base64）
 */
public class RSAUtil02 {

    /**
     * 由Base64编码的X.509公钥得到PublicKey
     */
    public static PublicKey getPublicKey(String key) throws Exception {
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        // Throws on malformed Base64 or key bytes, whereas encrypt reports failure by returning
        // null.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    public static String encrypt(String data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The input is encoded as UTF-8; with PKCS1 padding one block holds at most the key
            // size in bytes minus 11, so 245 bytes for a 2048-bit key, and longer data fails.
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including oversized input, yields null instead of throwing, so callers
            // must check for null.
            return null;
        }
    }
}
