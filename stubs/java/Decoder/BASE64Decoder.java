// Stand-in for Decoder.BASE64Decoder (a repackaged copy of the JDK's old sun.misc.BASE64Decoder).
package Decoder;

import android.util.Base64;

import java.io.IOException;

public class BASE64Decoder {

    /** Decodes Base64 text; line breaks and other whitespace are skipped. */
    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.decode(s.replaceAll("\\s", ""), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
