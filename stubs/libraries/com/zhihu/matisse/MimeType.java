package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stands in for Matisse's MimeType: the kinds of file the picker offers.
 */
public enum MimeType {
    IMAGE("image/*");

    private final String type;

    MimeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }
}
