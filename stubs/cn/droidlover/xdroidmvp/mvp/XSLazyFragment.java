package cn.droidlover.xdroidmvp.mvp;

/**
 * Stand-in for XDroidMvp's XSLazyFragment (the library is not served): an XFragment that calls
 * onResumeLazy() each time it is resumed while visible, and again when it becomes the visible page of
 * an already resumed pager.
 */
public abstract class XSLazyFragment<P extends IPresent> extends XFragment<P> {

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResumeLazy();
        }
    }

    protected void onResumeLazy() {
    }

    /** The host activity's permission requests. */
    public RxPermissions getRxPermissions() {
        return ((XActivity<?>) getActivity()).getRxPermissions();
    }
}
