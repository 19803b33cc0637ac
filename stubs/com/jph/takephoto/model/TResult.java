package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto's result (the library is not served): one image.
 */
public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
