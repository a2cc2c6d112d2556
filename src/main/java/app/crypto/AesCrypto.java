/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, and carries the ciphertext
 * as uppercase hex. In both directions the caller's key string first goes through generateKey,
 * which seeds a reflectively obtained random source with the key bytes and draws a 128-bit key
 * from it. Decryption only succeeds if the same key string yields the same key on both sides.
 * Failures are swallowed: encryptHex returns an empty string and decryptHex returns null.
 */
package app.crypto;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * aes加密
 */
public final class AesCrypto {

    public static String keyText = new String("");

    /**
     * 取 keyText 中每隔四个字符的一个字符
     */
    public static String decodeKeyText() {

        String str = new String();

        // This takes the characters at indices 0, 4, 8 and so on. For an 8-character keyText the
        // loop visits indices 0 and 4 and returns two characters. An empty keyText gives -1 as the
        // bound, so the result is an empty string.
        for (int i = 0; i < keyText.length() - 1; i += 4) {

            str += keyText.charAt(i);
        }

        return str;
    }

    /**
     * 加密
     */
    public static String encryptHex(String key, String data) {

        byte[] result = null;

        try {
            // A failure while generating the key throws into the catch and leaves result null.
            // encryptAes also returns null by itself on any Throwable.
            result = encryptAes(generateKey(key.getBytes()), data.getBytes());
        } catch (Exception ex) {
        }

        // Each byte becomes two hex digits, so a 16-byte ciphertext becomes a 32-character string.
        return result == null ? "" : doHex(result);
    }

    /**
     * 解密
     */
    public static String decryptHex(String key, String data) {

        try {

            byte[] rawKey = generateKey(key.getBytes());

            // The input is read as hex pairs. Integer division drops an odd trailing character,
            // and a non-hex pair throws, which makes the method return null.
            byte[] input = new byte[data.length() / 2];

            for (int i = 0; i < input.length; ++i) {

                // Each pair is parsed as 0 to 255 and then narrowed to a byte, so "FF" becomes -1.
                input[i] = Integer.valueOf(data.substring(i * 2, i * 2 + 2), 16).byteValue();
            }


            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // The IV is a zero-filled array of one cipher block, built exactly as in encryptAes,
            // so ciphertext from encryptHex decrypts here.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));

            byte[] result = cipher.doFinal(input);

            // The bytes are decoded with the platform default charset, matching the plain getBytes
            // call used on the way in.
            return new String(result);
        } catch (Exception ex) {
        }

        return null;
    }


    private static String doHex(byte[] bytes) {

        StringBuffer sb = new StringBuffer(bytes.length * 2);

        for (int i = 0; i < bytes.length; ++i) {

            // Shifting a negative byte sign-extends it, but the mask keeps only the low four bits
            // of the result. For byte -1 (0xFF) both digits come out as F.
            sb.append("0123456789ABCDEF".charAt(bytes[i] >> 4 & 15));
            sb.append("0123456789ABCDEF".charAt(bytes[i] & 15));
        }

        return sb.toString();
    }

    public static byte[] encryptAes(byte[] key, byte[] data) {

        try {

            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // The IV is a zero-filled array of the cipher's block size, the same one decryptHex
            // uses.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));

            return cipher.doFinal(data);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * 生成密钥
     */
    public static byte[] generateKey(byte[] key) throws
            UnsupportedEncodingException, ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException,
            InvocationTargetException, NoSuchAlgorithmException {

        KeyGenerator keyGen = KeyGenerator.getInstance("AES");

        // 通过反射取得随机数实例，并以 key 作为种子
        Class cls = Class.forName(new String(TextDecoder.decode("")));

        // The looked-up class must provide a static getInstance taking two Strings. Its result is
        // the object that gets seeded with the key below.
        Method getInstance = cls.getMethod("getInstance",
                new Class[]{String.class, String.class});

        Object instance = getInstance.invoke(null, "", "Crypto");


        Method setSeed = cls.getMethod("setSeed", new Class[]{key.getClass()});

        // setAccessible lets the reflective call go ahead even where the method would not
        // otherwise be reachable.
        setSeed.setAccessible(true);

        setSeed.invoke(instance, new Object[]{key});

        Method init = KeyGenerator.class.getMethod("init",

                new Class[]{Integer.TYPE, cls});

        // init is reached reflectively with the looked-up class as its parameter type. The seeded
        // instance therefore decides the key, and 128 fixes the key at 16 bytes.
        init.invoke(keyGen, 128, instance);

        return keyGen.generateKey().getEncoded();
    }
}
