/*
 * build() returns the single object the setters fill, so later setters still change it; the
 * context is unused.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;

/**
 * Stand-in for the Aliyun VOD player's video source (the SDK is not served): the video id, keys and
 * quality, built by AliyunDataSourceBuilder.
 */
public class AliyunDataSource {
    private String accessKeyId;
    private String accessKeySecret;
    private String videoId;
    private String playKey;
    private String quality;

    public String getVideoId() {
        return videoId;
    }

    public static class AliyunDataSourceBuilder {
        private final AliyunDataSource source = new AliyunDataSource();

        public AliyunDataSourceBuilder(Context context) {
        }

        public void setAccessKeyId(String accessKeyId) {
            source.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            source.accessKeySecret = accessKeySecret;
        }

        public void setVideoId(String videoId) {
            source.videoId = videoId;
        }

        public void setPlayKey(String playKey) {
            source.playKey = playKey;
        }

        public void setQuality(String quality) {
            source.quality = quality;
        }

        public AliyunDataSource build() {
            return source;
        }
    }
}
