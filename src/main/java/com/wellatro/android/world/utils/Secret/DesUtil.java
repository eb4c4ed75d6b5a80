/*
 * Encrypts a UTF-8 string with DES in ECB mode with PKCS5 padding and returns the ciphertext as
 * single-line Base64.
 */
package com.wellatro.android.world.utils.Secret;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {
    public static final String DES_ALGORITHM = "DES/ECB/PKCS5Padding";

    /**
     * @param plain 明文
     * @param key8  8 位密钥
     * @return Base64 密文
     */
    public static String encryptDES(String plain, String key8) throws Exception {
        // DESKeySpec uses the first 8 bytes of the key's UTF-8 encoding and throws
        // InvalidKeyException when there are fewer.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key8.getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance(DES_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        // NO_WRAP keeps the Base64 output on one line with no newline breaks.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
