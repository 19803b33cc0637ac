package cn.droidlover.xdroidmvp.net;

/**
 * Stand-in for XDroidMvp's NetError (the library is not served): a failed request and its kind. The
 * screens show "请检查网络！" for NoConnectError, which several of them write as the literal 1.
 */
public class NetError extends Exception {
    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int BusinessError = 2;
    public static final int OtherError = 3;

    private final int type;

    public NetError(Throwable cause, int type) {
        super(cause);
        this.type = type;
    }

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The message, as the screens show it. */
    @Override
    public String toString() {
        return getMessage();
    }
}
