package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng share's board settings (the SDK is not served). The plain board has no item
 * shapes, so the shape is only kept.
 */
public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;
    private int menuItemBackgroundShape;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        menuItemBackgroundShape = shape;
        return this;
    }
}
