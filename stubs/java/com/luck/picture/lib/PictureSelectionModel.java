// Stand-in for PictureSelector 2.2.3 (com.luck.picture.lib.PictureSelectionModel). Only the selection mode
// reaches the system chooser; camera, format, click sound and compression have no counterpart there.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {
    private final Activity mActivity;
    private final int mMimeType;
    private int mSelectionMode = PictureConfig.SINGLE;

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        mMimeType = mimeType;
    }

    public PictureSelectionModel selectionMode(int mode) {
        mSelectionMode = mode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    /** Starts the pick; the result comes to the activity's onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mMimeType == PictureConfig.TYPE_IMAGE ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectionMode != PictureConfig.SINGLE);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
