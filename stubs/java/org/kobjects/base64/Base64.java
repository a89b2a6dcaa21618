/*
 * Replacement for kobjects' org.kobjects.base64.Base64 (shipped with ksoap2-android, which no
 * registry serves): decodes base64 text, white space allowed; any other character outside base64
 * throws.
 */
package org.kobjects.base64;

public class Base64 {

    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text.replaceAll("\\s", ""));
    }
}
