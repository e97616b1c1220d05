/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS5 padding, and converts
 * ciphertext to and from uppercase hexadecimal strings. The hex entry points chain the steps:
 * encryptToHex runs encryptBytes then bytesToHex, and decryptHexString runs hexToBytes then
 * decryptToString. The WithDefaultKey variants fetch their key from EncryptManager.INSTANCE. No
 * state is shared between calls, and each call builds its own Cipher.
 */
package com.yy.mobile.encrypt;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static final String TAG = "AesUtils";
    private static final String ALGORITHM = "AES";
    /**
     * Padding rounds the output up to whole 16-byte blocks, so a 5-byte input encrypts to 16 bytes
     * and a 16-byte input encrypts to 32.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public AesUtils(){}

    public static byte[] encryptBytes(String sSrc, String sKey) throws Exception{
        Cipher cipher = Cipher.getInstance(TRANSFORMATION); // 创建密码器
        // The key bytes use the platform default charset and must come to 16, 24 or 32 bytes, or
        // init throws InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sKey.getBytes(),//使用指定的字节数组构造一个密钥
                ALGORITHM));
        return cipher.doFinal(sSrc.getBytes(UTF8_CHARSET));                 // 加密
    }


    public static String decryptToString(byte[] encWsw, String sKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);// 创建密码器
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sKey.getBytes(),//使用指定的字节数组构造一个密钥
                ALGORITHM)); // 指定密钥

        // doFinal throws if the input is not a multiple of 16 bytes or the padding does not check
        // out after decryption.
        byte[] decryptedData = cipher.doFinal(encWsw); // 解密
        return new String(decryptedData, UTF8_CHARSET);
    }

    public static String decryptHexWithDefaultKey(String encryptStr) throws Exception {
        return decryptHexString(encryptStr, EncryptManager.INSTANCE.getDefaultAesKey());
    }

    public static String decryptHexString(String encWsw, String sKey) throws Exception {
        // Null or empty input returns null instead of throwing, so callers must handle a null
        // result.
        if (encWsw == null || encWsw.length() == 0) {
            return null;
        }
        byte[] hexString = hexToBytes(encWsw.toCharArray());
        return decryptToString(hexString, sKey);
    }


    public static String encryptToHex(String content, String sKey) throws Exception {
        byte[] binaryData = encryptBytes(content, sKey);
        return bytesToHex(binaryData);
    }

    public static String encryptToHexWithDefaultKey(String content) throws Exception {
        return encryptToHex(content, EncryptManager.INSTANCE.getDefaultAesKey());
    }

    public static byte[] hexToBytes(char[] hex) throws IllegalArgumentException {
        int length = hex.length;
        // Two hex characters make one byte, so an odd count cannot be decoded.
        if ((length & 1) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }
        byte[] out = new byte[length >> 1];

        // j advances twice on each pass, once in the header and once inside, so "0A1F" gives 0x0A
        // and then 0x1F.
        for(int i = 0, j = 0; j < length; ++j) {
            int f = hexDigitValue(hex[j], j) << 4;
            f |= hexDigitValue(hex[++j], j);
            out[i++] = (byte) (f & 0xff);
        }
        return out;
    }

    public static String bytesToHex(byte[] binary) {
        int length = binary.length;
        char[] out = new char[length << 1];
        for(int i = 0, j = 0; i < length; ++i) {
            // Masking before the shift stops sign extension: byte -1 gives 0xF0>>>4 = 15 and 0x0F
            // = 15, so the output is "FF".
            out[j++] = HEX_DIGITS[(binary[i] & 0xf0) >>> 4];
            out[j++] = HEX_DIGITS[binary[i] & 0x0f];
        }
        return new String(out);
    }

    protected static int hexDigitValue(char c, int index)
            throws IllegalArgumentException {
        // Character.digit accepts both upper- and lowercase letters, so "ff" decodes the same as
        // "FF".
        int result = Character.digit(c, 16);
        if (result == -1) {
            throw new IllegalArgumentException(
                    "Illegal hexadecimal character " + c
                            + " at index " + index);
        }
        return result;
    }

}
