package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto's image (the library is not served): the file the taken or picked picture was
 * written to.
 */
public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
