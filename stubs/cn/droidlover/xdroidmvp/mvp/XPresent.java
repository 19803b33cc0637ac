package cn.droidlover.xdroidmvp.mvp;

/**
 * Stand-in for XDroidMvp's XPresent (the library is not served): holds the view it presents to.
 */
public class XPresent<V> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    protected V getV() {
        return v;
    }
}
