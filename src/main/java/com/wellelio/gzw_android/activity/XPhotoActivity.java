package com.wellelio.gzw_android.activity;

import android.content.Intent;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

/**
 * Base of screens that take a photo or pick one from the album with TakePhoto. The camera, album
 * and crop results come back through onActivityResult, which hands them to TakePhoto; TakePhoto
 * then calls takeSuccess, takeFail or takeCancel, which subclasses override.
 */
public abstract class XPhotoActivity<P extends IPresent> extends XActivity<P> implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** The TakePhoto of this screen, made on first use. */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
