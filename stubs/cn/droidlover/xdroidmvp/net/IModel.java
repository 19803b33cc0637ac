package cn.droidlover.xdroidmvp.net;

/**
 * Stand-in for XDroidMvp's reply contract (the library is not served): what XApi's transformer asks of every
 * reply before it reaches a subscriber.
 */
public interface IModel {

    /** True when the server sent no usable reply; the transformer turns it into an error. */
    boolean isNull();

    /** The message to show for a reply the transformer refuses. */
    String getErrorMsg();
}
