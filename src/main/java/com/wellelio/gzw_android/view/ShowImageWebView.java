package com.wellelio.gzw_android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * X5 WebView for article pages whose pictures open in a ShowImagesDialog when tapped. Once the
 * page has loaded, the host calls parseHTML to collect the page's image urls and
 * setImageClickListner to make each img report its tap; the gallery then opens at that image.
 */
public class ShowImageWebView extends WebView {

    /** Name of the JavaScript bridge object in the page. */
    private static final String BRIDGE = "imagelistener";

    private volatile List<String> imageUrls = new ArrayList<>();

    public ShowImageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The hosts inject their own scripts too, which only run with JavaScript on.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new ImageBridge(), BRIDGE);
    }

    /** Makes every img of the loaded page call the bridge with its src when tapped. */
    public void setImageClickListner() {
        loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img');" +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].onclick=function(){window." + BRIDGE + ".openImage(this.src);};" +
                "}" +
                "})()");
    }

    /** Hands the srcs of all imgs of the page in view to the bridge, in page order. */
    public void parseHTML(WebView view) {
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img');" +
                "var urls = [];" +
                "for(var i=0;i<objs.length;i++){urls.push(objs[i].src);}" +
                "window." + BRIDGE + ".readImageUrls(urls.join(','));" +
                "})()");
    }

    /**
     * Called by the page's scripts, on the JavaScript thread. Public, because the bridge reaches
     * its methods by reflection.
     */
    public class ImageBridge {

        @android.webkit.JavascriptInterface
        public void readImageUrls(String urls) {
            imageUrls = urls.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(urls.split(",")));
        }

        @android.webkit.JavascriptInterface
        public void openImage(final String src) {
            post(new Runnable() {
                @Override
                public void run() {
                    List<String> urls = imageUrls;
                    int position = urls.indexOf(src);
                    if (position < 0) {
                        // The page was not parsed (or the img changed since): show the tapped one.
                        urls = new ArrayList<>();
                        urls.add(src);
                        position = 0;
                    }
                    new ShowImagesDialog(getContext(), urls, position).show();
                }
            });
        }
    }
}
