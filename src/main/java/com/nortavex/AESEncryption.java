/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key and IV built
 * from the two constant strings, and carries the ciphertext as Base64 text. decrypt undoes encrypt
 * only because both build the same key, IV and transformation, and both return an empty string if
 * any step throws.
 */
package com.nortavex;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryption {

    private static final String initVector = "IV_PLACEHOLDER__";
    /**
     * For AES, the UTF-8 bytes of key must be 16, 24 or 32 long and those of initVector exactly
     * 16, or cipher.init throws and the caller gets an empty string.
     */
    private static final String key = "KEY_PLACEHOLDER_";

    public static String encrypt(String value) {
        String encrypted = "";
        try {
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // getBytes() here and new String(...) in decrypt both use the platform default
            // charset, so text round-trips only when that default is the same on both sides.
            encrypted = Base64.encodeToString(cipher.doFinal(value.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    public static String decrypt(String value) {
        String str = "";
        try {
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] decodedByte = Base64.decode(value, Base64.DEFAULT);
            str = new String(cipher.doFinal(decodedByte));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
