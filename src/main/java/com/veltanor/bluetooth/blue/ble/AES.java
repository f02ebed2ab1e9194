package com.veltanor.bluetooth.blue.ble;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC helpers; both methods return null instead of throwing on any failure, so callers must
 * check for null.
 */
public class AES {
    private static final String TAG = "AES" + " --> ";


    /**
     * 加密
     *
     * @param keyBytes
     * @param vector
     * @param plainText
     * @return
     */
    public static byte[] encrypt(byte[] keyBytes, byte[] vector, byte[] plainText) {
        // The key must be 16, 24 or 32 bytes and the IV 16 bytes, or the cipher throws and null is
        // returned.
        try {
//            1.根据算法类型名（我用的AES）将填充方式转换成 Cipher 对象
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
//            2.初始化 Cipher 对象，设置加密模式和密钥
//            2.1密钥模式是AES
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
//            2.2.偏移向量，如果不需要偏移可以使用ECB或者默认，如果想本人一样需要偏移向量则用
            IvParameterSpec ivParameterSpec = new IvParameterSpec(vector);
//            为Cipher对象设置属性
//            input参数为加密或者解密，如果加密使用 Cipher.ENCRYPT_MODE，如果解密则用 Cipher.DECRYPT_MODE
//            第二个参数secretKey是密钥
//            第三个参数是偏移向量
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
//            对要加密数据进行填充
//            input参数为源数据
            return cipher.doFinal(plainText);
        } catch (Exception e) {
            Log.i(TAG, "encrypt: "+e);
            return null;
        }
    }

    /**
     * 解密
     *
     * @param keyBytes
     * @param vector
     * @param cipherText
     * @return
     */
    public static byte[] decrypt(byte[] keyBytes, byte[] vector, byte[] cipherText) {
        try {
            // 密钥和偏移向量
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec iv = new IvParameterSpec(vector);
//        1.根据算法类型名将填充方式转换成 Cipher 对象
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
//        2.初始化 Cipher 对象，设置解密模式和密钥
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
//        3.对数据进行填充去除
            return cipher.doFinal(cipherText);
        } catch (Exception e) {
            Log.i(TAG, "encrypt: "+e);
            return null;
        }
    }


}
