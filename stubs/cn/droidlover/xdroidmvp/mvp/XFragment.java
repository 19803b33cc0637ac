package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Stand-in for XDroidMvp's XFragment (the library is not served): inflates getLayoutId(), binds the
 * views with ButterKnife and calls initData. bindToLifecycle() comes from rxlifecycle2's RxFragment.
 */
public abstract class XFragment<P extends IPresent> extends RxFragment implements IView<P> {
    private P p;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        KnifeKit.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
        }
    }
}
