// Stand-in for Matisse's MimeType (com.zhihu.matisse, not served), with the app fork's extra set of
// images plus PDF and Word files.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    PDF("application/pdf"),
    DOC("application/msword"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofImage_PDF_WORD() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP, PDF, DOC, DOCX);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
