/*
 * Decodes a Base64 string, read without line wrapping, into UTF-8 text; if the UTF-8 charset
 * cannot be found it logs the error and returns an empty string.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {

    public static String setDecrypt(String encoded) {
        String decoded = "";
        try {
            byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
            decoded = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

}
