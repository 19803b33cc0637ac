package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for the permission requests behind XDroidMvp's getRxPermissions() (rxpermissions is not
 * served). Answers from the platform's permission state: at once when all are granted, else after the
 * platform's dialog, through the activity's onRequestPermissionsResult.
 */
public class RxPermissions {
    static final int REQUEST_CODE = 0x4D50;
    private final Activity activity;
    private PublishSubject<Boolean> pending;

    RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true when every permission is granted, else false. */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        // The platform may answer inside requestPermissions (a second request while one is open is
        // cancelled at once), which clears the field, so the subject is kept here.
        PublishSubject<Boolean> subject = PublishSubject.create();
        pending = subject;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        return subject;
    }

    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = pending;
        pending = null;
        subject.onNext(granted);
        subject.onComplete();
    }
}
