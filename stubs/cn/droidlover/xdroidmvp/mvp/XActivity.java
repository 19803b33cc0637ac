package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Stand-in for XDroidMvp's XActivity (the library is not served). Sets getLayoutId(), binds the views
 * with ButterKnife and calls initData. bindToLifecycle() comes from rxlifecycle2's RxAppCompatActivity.
 */
public abstract class XActivity<P extends IPresent> extends RxAppCompatActivity implements IView<P> {
    private P p;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            KnifeKit.bind(this, getWindow().getDecorView());
        }
        initData(savedInstanceState);
    }

    /** Creates the presenter with newP() on first use and attaches this view to it. */
    @SuppressWarnings("unchecked")
    protected P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (rxPermissions != null) {
            rxPermissions.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
        }
    }
}
