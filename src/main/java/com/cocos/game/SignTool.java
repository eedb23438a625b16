/*
 * Turns the app's signing certificate into an MD5 hex fingerprint, and turns any failure into an
 * empty result instead of an exception.
 */
package com.cocos.game;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class SignTool {
    /**
     * The lower-case hex MD5 of the app's first signing certificate, or "" when it cannot be read.
     */
    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only signatures[0] is hashed, so an app signed with several certificates gets the
            // first one's digest.
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so each byte gives two characters and a 16-byte MD5
                // always gives 32; byte 0x0a gives "0a" and byte -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
