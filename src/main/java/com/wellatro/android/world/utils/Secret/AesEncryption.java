/*
 * Provides AES encryption and decryption of text as hex strings, RSA decryption with an embedded
 * public key, and a salted MD5 hash that derives a per-device password. getSecretKey turns any
 * string into a 16-byte AES key, and encrypt and decrypt pass its bytes to Shiro's
 * AesCipherService. getAesPassword hashes a machine code through encode, and Secrets and fabu take
 * their DES key from that hash.
 */
package com.wellatro.android.world.utils.Secret;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.MessageDigest;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.shiro.codec.Hex;
import org.apache.shiro.crypto.AesCipherService;
import org.apache.shiro.crypto.JcaCipherService;
import org.apache.shiro.crypto.hash.SimpleHash;

public class AesEncryption {
    //定义 加密算法
    public static final String KEY_ALGORITHM = "AES";
    public static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";//默认的加密算法

    /**
     * Reverses encrypt: hex-decodes the input, decrypts it with the key derived from the same key
     * string, and builds a String from the plaintext bytes in the platform default charset;
     * returns null when no key can be derived.
     */
    public static String decrypt(String hex, String key) {
        SecretKeySpec secretKey = getSecretKey(key);
        JcaCipherService cipherService = new AesCipherService();
        String plainText1 = null;
        if (secretKey != null) {
            plainText1 = new String(cipherService.decrypt(Hex.decode(hex), secretKey.getEncoded()).getBytes());
        }
        return plainText1;


    }

    /**
     * Decrypts data with the RSA public key embedded below as Base64 X.509 bytes, using PKCS#1
     * v1.5 padding, so it only recovers data encrypted with the matching private key; every listed
     * exception propagates to the caller.
     */
    public static byte[] decryptByPublicKey(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAy05V501c6cLQM+CEQrUXtVe6YYOSeWVDtQNG3fANGVrCK2p4nQ8ouLzGPzkVjVbw7OCMuunMmicxiK5JrFL0pMdhkg45kW5ZpQAubygA7Q8uthmkhYpJ1+t+dg/u4EyRH2nfnTSWNzyD6zFXmgjl9Jk/3j86Ueb6oQJE6Bg+3LL4e5ortsKim5JIgpZZbEiEYyDFGG8bMmbXxT2f7wrK9uHs+rBnsYiVsG1Zl5l6LL8S10nhaeT20yj8UL519IHRihpUlNMcIOqo2ybRnrj33PY2ZO97cLOG1PlqFhEk6houCNHRQiu5tRO/d/josd9V7cTqt3e4tHDDx+tX5Yq+AwIDAQAB".getBytes(), Base64.DEFAULT);


        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);//组装X509标准密文公钥 字节
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");//实例化一个 RSA密钥工厂 对象
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);//生成公钥对象
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding"); //实例化加密器

        cipher.init(Cipher.DECRYPT_MODE, publicKey); //设置模式为解密
        return cipher.doFinal(data);//开始解密 返回解密密文
    }

    public static String encode(String str, Object salt) {
        // Runs 17 iterations of salted MD5 and returns Base64 of the 16-byte digest, which is
        // always 24 characters ending in "==".
        SimpleHash result = new SimpleHash("MD5", str, salt, 17); // 算法//MD5 ,明文，盐，加密次数（算法的轮数）

        return result.toBase64();
    }

    /***
     * @param plainText String 需要加密的明文
     * @param key String 密钥
     * @return 16 进制密文，无法生成密钥时为 null
     */
    public static String encrypt(String plainText, String key) {

        SecretKeySpec secretKey = getSecretKey(key);
        JcaCipherService cipherService = new AesCipherService();
        String hex1 = null;
        if (secretKey != null) {
            // getBytes uses the platform default charset, so decrypt must run under the same
            // charset to get the text back; Shiro's default AES service prepends a random IV, so
            // equal inputs give different hex.
            hex1 = cipherService.encrypt(plainText.getBytes(), secretKey.getEncoded()).toHex();
        }
        return hex1;


    }

    /**
     * A null machine code yields null; any other value yields a 24-character Base64 string under
     * the fixed salt.
     */
    public static String getAesPassword(String machineCode) {
        if (machineCode == null) {
            return null;
        }
        return encode(machineCode, "As)(213D");
    }

    public static SecretKeySpec getSecretKey(String key) {

        try {
            // JVM 上以 key 为种子的 SHA1PRNG 先出的 16 字节即 SHA1(SHA1(key)) 的前 16 字节；直接算出，每次每个平台都得同一密钥
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            // Equal key strings always give equal keys: the nested SHA-1 yields 20 bytes and
            // copyOf keeps the first 16, which selects AES-128.
            return new SecretKeySpec(Arrays.copyOf(sha1.digest(sha1.digest(key.getBytes())), 16), KEY_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            // encrypt and decrypt treat a null key as failure and return null.
            return null;
        }

    }


}
