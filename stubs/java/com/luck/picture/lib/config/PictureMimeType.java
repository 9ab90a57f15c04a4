// Stand-in for PictureSelector 2.2.3 (com.luck.picture.lib.config.PictureMimeType).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
