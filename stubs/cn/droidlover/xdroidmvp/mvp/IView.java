package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

/**
 * Stand-in for XDroidMvp's view contract (the library is not served), written from the app's calls.
 * P is unbounded here so that newP() erases to Object: three screens extend raw XActivity and declare
 * {@code public Object newP()}.
 */
public interface IView<P> {

    int getLayoutId();

    /** Called once the layout is set and its views are bound. */
    void initData(Bundle savedInstanceState);

    /** The presenter for this view; getP() calls it once. */
    P newP();
}
