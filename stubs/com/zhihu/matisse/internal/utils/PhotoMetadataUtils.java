// Stand-in for the app fork of Matisse's PhotoMetadataUtils (com.zhihu.matisse, not served): tells
// PDF and Word files from images by the extension of their path or URL (query and fragment
// ignored, case ignored).
package com.zhihu.matisse.internal.utils;

import java.util.Locale;

public final class PhotoMetadataUtils {
    private PhotoMetadataUtils() {
    }

    public static boolean isPdf(String path) {
        return "pdf".equals(extension(path));
    }

    public static boolean isWord(String path) {
        String extension = extension(path);
        return "doc".equals(extension) || "docx".equals(extension);
    }

    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        String clean = path;
        int cut = clean.indexOf('?');
        if (cut >= 0) {
            clean = clean.substring(0, cut);
        }
        cut = clean.indexOf('#');
        if (cut >= 0) {
            clean = clean.substring(0, cut);
        }
        int dot = clean.lastIndexOf('.');
        int slash = clean.lastIndexOf('/');
        return dot > slash ? clean.substring(dot + 1).toLowerCase(Locale.US) : "";
    }
}
