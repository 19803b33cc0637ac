package cn.droidlover.xdroidmvp.mvp;

/**
 * Stand-in for XDroidMvp's presenter contract (the library is not served): a presenter is attached to
 * its view when created and detached when the view is destroyed.
 */
public interface IPresent<V> {

    void attachV(V view);

    void detachV();
}
