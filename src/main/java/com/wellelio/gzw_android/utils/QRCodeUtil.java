package com.wellelio.gzw_android.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the organisation id from a scanned sign-in code.
 */
public class QRCodeUtil {

    private static final Pattern ORGANIZATION_ID = Pattern.compile("organizationId=(\\d+)");

    /**
     * The code holds either the bare id ("12") or a link with an organizationId parameter
     * ("http://…?organizationId=12"). Returns -1 when it holds neither.
     */
    public static int getIdFromQRCode(String scanResult) {
        if (scanResult == null) {
            return -1;
        }
        String text = scanResult.trim();
        if (text.matches("\\d{1,9}")) {
            return Integer.parseInt(text);
        }
        Matcher matcher = ORGANIZATION_ID.matcher(text);
        if (matcher.find() && matcher.group(1).length() <= 9) {
            return Integer.parseInt(matcher.group(1));
        }
        return -1;
    }
}
