/*
 * Encrypts text with an RSA public key given as Base64 X.509 data, splitting the UTF-8 bytes into
 * blocks that each fit one PKCS#1 v1.5 operation.
 */
package com.wellatro.android.world.utils.Secret;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * 公钥分段加密：PKCS1 每段最多 (模长字节数 - 11) 字节，密文各段依次相连后 Base64。
     *
     * @param data          明文
     * @param base64X509Key X509 格式公钥的 Base64
     */
    public static String publicEncrypt(String data, String base64X509Key) throws Exception {
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(Base64.decode(base64X509Key, Base64.DEFAULT));
        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // For a 1024-bit key the modulus is 128 bytes, so blocks are 117 bytes; 300 bytes of text
        // encrypt as 117, 117 and 66, each giving 128 bytes, 384 in total.
        int block = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < bytes.length; offset += block) {
            // doFinal resets the cipher to its initialized state, so one instance serves every
            // block; empty text runs no block at all.
            out.write(cipher.doFinal(bytes, offset, Math.min(block, bytes.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
