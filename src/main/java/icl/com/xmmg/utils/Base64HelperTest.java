package icl.com.xmmg.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of request values (tokens, passwords) before they are sent.
 */
public class Base64HelperTest {

    /**
     * Standard Base64 of the UTF-8 bytes, on one line.
     */
    public static String base64Encoder(String s) {
        return Base64.encodeToString(s.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
