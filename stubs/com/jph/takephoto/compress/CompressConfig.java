package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

/**
 * Stand-in for TakePhoto's compression setting (the library is not served).
 */
public class CompressConfig {
    private final LubanOptions lubanOptions;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }
}
