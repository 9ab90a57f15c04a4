// Stand-in for PictureSelector 2.2.3 (com.luck.picture.lib.entity.LocalMedia): one picked file. No compression is
// done, so the compressed path is the picked file's own path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String path) {
        this.compressPath = path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
