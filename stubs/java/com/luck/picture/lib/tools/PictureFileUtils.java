// Stand-in for PictureSelector 2.2.3 (com.luck.picture.lib.tools.PictureFileUtils).
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PictureFileUtils {

    /** Deletes the files in the app's external pictures directory, where picked and compressed images are kept. */
    public static void deleteCacheDirFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) file.delete();
        }
    }
}
