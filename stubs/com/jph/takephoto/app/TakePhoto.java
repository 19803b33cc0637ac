package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/**
 * Stand-in for TakePhoto's entry point (the library is not served): takes a picture with the camera or
 * picks one from the album. The host activity passes its onActivityResult here; the picture then
 * reaches the TakeResultListener.
 */
public interface TakePhoto {

    /** Compress every later picture within config's limits; showProgress is not used. */
    void onEnableCompress(CompressConfig config, boolean showProgress);

    /** The camera writes to outPutUri; the picture is then cropped to options' aspect ratio. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Picks one picture from the album (limit is not used: one is picked). */
    void onPickMultiple(int limit);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
