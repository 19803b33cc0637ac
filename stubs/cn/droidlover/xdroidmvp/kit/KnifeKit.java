package cn.droidlover.xdroidmvp.kit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Stand-in for XDroidMvp's KnifeKit (the library is not served): ButterKnife finds the target's
 * X_ViewBinding class, already in the source.
 */
public class KnifeKit {

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
