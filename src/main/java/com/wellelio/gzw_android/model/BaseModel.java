package com.wellelio.gzw_android.model;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * The envelope of every reply: returnValue, error and (mostly) data. Each reply class declares its own
 * returnValue and error fields, as MyRankData does, because Gson refuses a key that a class and its
 * superclass both declare; this class reads them through the getters.
 * <p>
 * Presenters handle every returnValue themselves (1 success, 3 logged in elsewhere, 5 no more data...),
 * so only a reply without a returnValue counts as no reply.
 */
public abstract class BaseModel implements IModel {

    public abstract int getReturnValue();

    public abstract String getError();

    /** Gson leaves returnValue 0 when the reply has none. */
    @Override
    public boolean isNull() {
        return getReturnValue() == 0;
    }

    @Override
    public String getErrorMsg() {
        return getError();
    }
}
