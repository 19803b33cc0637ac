package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng share's board entry (the SDK is not served): mShowWord is the label tapped.
 */
public class SnsPlatform {
    public String mShowWord;

    public SnsPlatform(String showWord) {
        mShowWord = showWord;
    }
}
