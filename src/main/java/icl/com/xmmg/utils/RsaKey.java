package icl.com.xmmg.utils;

import android.util.Base64;

import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * RSA encryption of short texts (passwords) with the server's public key.
 */
public class RsaKey {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts the UTF-8 bytes of data and returns the ciphertext as Base64 without line breaks.
     */
    public static String encryptDataFromStr(String data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
