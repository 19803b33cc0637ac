/*
 * Shows the detail screen for one organized event whose id arrives in the "id" intent extra. The
 * presenter from newP fetches the structured fields and images, which come back through
 * showSuccess, while a WebView loads the rich content page from the API base URL with headers
 * built by Utils.getMap from the stored token. A like request goes through the presenter's
 * likeShows and returns through showLikeData or a showLikeError overload; isLike and the
 * SharedPref "token" and "score" entries are the shared state. Tapping an image in the recycler or
 * inside the web page opens ShowImagesDialog. The menu opens an Umeng share board, and the chosen
 * platform shares the same content URL.
 */
package com.wellelio.gzw_android.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.adapter.OrganizeDetailAdapter;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.OrgnizeDetailData;
import com.wellelio.gzw_android.model.StyleshowLikeData;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.present.home.OrganizeDetailP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.AutoWrapTextView;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.ShowImagesDialog;
import com.wellelio.gzw_android.view.StateView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：细心组织的详情
 */

public class OrganizeDetailActivity extends XSwipeActivity<OrganizeDetailP> {
    /**
     * Shows the server-rendered content page; its address, kept in url, is also the link that gets
     * shared.
     */
    @BindView(R.id.organizedetail_content)
    WebView webView;      //web
    /**
     * Lists the images from showSuccess; tapping any item opens the whole listImages set, not only
     * the tapped image.
     */
    @BindView(R.id.organizedetail_xrecycler_white)
    XRecyclerView xRecyclerView;      //图片
    @BindView(R.id.organizedetail_starttime)
    TextView starttime;      //开始时间
    @BindView(R.id.organizedetail_endtime)
    TextView endtime;      //结束时间
    @BindView(R.id.organizedetail_title)
    AutoWrapTextView title;      //主题
    @BindView(R.id.organizedetail_name)
    TextView name;      //组织者
    @BindView(R.id.organizedetail_address)
    TextView address;      //联系地址
    @BindView(R.id.organizedetail_phone)
    TextView phone;      //联系电话
    @BindView(R.id.layout_people)
    RelativeLayout layout_people;       //集合人员
    @BindView(R.id.organizedetail_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;      //刷新
    @BindView(R.id.organizedetail_snack_container)
    CoordinatorLayout container;
    @BindView(R.id.organizedetail_likeimg)
    ImageView likeimg;      //喜欢
    @BindView(R.id.organizedetail_likecount)
    TextView likecount;   //喜欢数量
    /**
     * Hidden in initData and revealed only in showSuccess, so a like can't be sent before isLike
     * holds the server's value.
     */
    @BindView(R.id.organizedetail_like)
    LinearLayout like_layout;      //喜欢点击处
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;         //和toolbar进行结合
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;

    /**
     * Re-read from SharedPref in onResume, so a token saved during login is used by later
     * presenter calls.
     */
    private String accessToken;
    private String id;
    /**
     * "0" means the user has already liked this item, and any other value allows a like.
     * showSuccess overwrites the starting "0" before like_layout becomes visible.
     */
    private String isLike = "0";
    private OrganizeDetailAdapter adapter;
    /**
     * Image URLs in the same order as the adapter data, built in showSuccess; stays null until the
     * first successful fetch.
     */
    private List<String> listImages;

    private String likescore;
    /**
     * Content page address set in initWebview; initShareListner appends to it, so initWebview must
     * run before any share.
     */
    private String url;
    private String score;

    private StateView errorView;   //错误页面
    private String titleStr;
    /**
     * Set from onProgressChanged; onPageFinished injects the image-click script only when this is
     * false, that is, when progress has reached 100.
     */
    private boolean isLoading = true;      //网页是否正在加载

    //    ----------------------友盟分享相关-----------------------------
    private ShareAction mShareAction;
    /**
     * Receives the outcome of every share started by initShareListner.
     */
    private UMShareListener mShareListener;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fills Config's screen size before the views are set up.
        getDeviceDensity();
        like_layout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        layout_people.setVisibility(View.GONE);
        SharedPref sp = SharedPref.getInstance(OrganizeDetailActivity.this);
        accessToken = sp.getString("token", "");
        // A missing "id" extra leaves id null, which string concatenation turns into "null" in the
        // content URL.
        id = getIntent().getStringExtra("id");
        titleStr = getIntent().getStringExtra("title");
        score = sp.getString("score", "");

        toolbar.setTitle("详情");
        setSupportActionBar(toolbar);
        //支持使用返回箭头
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrganizeDetailActivity.this.finish();
            }
        });

        //--------------------点赞--------------------------
        like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in sends the user to LoginActivity; logged in and already liked only
                // shows a snack; otherwise the like is sent.
                if (Utils.checkLogin(OrganizeDetailActivity.this)) {
                    if (isLike.equals("0")) {
                        Snackbar.make(container, "已点过赞", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                    } else {
                        // The result comes back through showLikeData or showLikeError, and only
                        // showLikeData changes isLike.
                        getP().likeShows(accessToken, id, "0");
                    }
                } else {
                    Router.newIntent(OrganizeDetailActivity.this).to(LoginActivity.class).launch();
                }
            }
        });

        // The recycler and its adapter must exist before the fetch below, because showSuccess
        // writes into adapter.
        initRecycler();
        initWebview();

        // The response arrives in showSuccess, or in one of the showError overloads on failure.
        getP().getOrganizationsCaful(accessToken, id);

        // The share board is built last; it is only opened from the menu and relies on url set by
        // initWebview.
        initShare();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing the token here lets a login finished in LoginActivity apply to the like and
        // refresh calls once the user comes back.
        SharedPref sp = SharedPref.getInstance(OrganizeDetailActivity.this);
        accessToken = sp.getString("token", "");
    }

    private void initWebview() {
        // With id "42" this gives API_BASE_URL followed by
        // "organizations/careful/content?organizationId=42".
        url = Api.API_BASE_URL + "organizations/careful/content?organizationId=" + id;
        // The two-argument loadUrl sends the map from Utils.getMap as extra request headers; only
        // this first load carries them.
        webView.loadUrl(url, Utils.getMap(accessToken));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        //关闭webview中缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        //设置是否禁止从网络上加载图片
        webView.getSettings().setBlockNetworkImage(false);
        // Exposes the inner JavascriptInterface to page script under the name imagelistener, which
        // the injected script calls.
        webView.addJavascriptInterface(new JavascriptInterface(OrganizeDetailActivity.this), "imagelistener");
        //记录网页是否加载完成，加载完成后才注入图片点击的js
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    //当执行结束的时候将true的状态置为false
                    isLoading = false;
                } else {
                    //当页面进度没有到100的时候，将true的状态置为true
                    isLoading = true;
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            //页面开始加载时执行
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // JavaScript is enabled at each page start rather than once, so every page loaded
                // in this view runs scripts, including pages reached through links.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            //页面加载结束时执行
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //如果没有再加载则执行图片的js
                if (!isLoading) {
                    view.getSettings().setJavaScriptEnabled(true);
                    // Attaches a click handler to each img element present at this moment, and the
                    // handler passes its src to imagelistener.openImage. Images the page adds
                    // later get no handler.
                    view.loadUrl("javascript:(function(){" +
                            "var objs = document.getElementsByTagName(\"img\"); " +
                            "for(var i=0;i<objs.length;i++)  " +
                            "{    " +
                            "objs[i].onclick=function()  " +
                            "    {  " +
                            "        window.imagelistener.openImage(this.src);  " +
                            "    }  " +
                            "}" +
                            "})()");
                }
            }

            // Keeps link navigation inside this view; these loads use the one-argument loadUrl, so
            // they carry no token headers.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
    }

    private void initRecycler() {
        xRecyclerView.verticalLayoutManager(OrganizeDetailActivity.this);
        xRecyclerView.setAdapter(adapter = new OrganizeDetailAdapter(this));
        adapter.setRecItemClick(new RecyclerItemCallback<OrgnizeDetailData.DataBean.ImagesBean, OrganizeDetailAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, OrgnizeDetailData.DataBean.ImagesBean model, int tag, OrganizeDetailAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The viewer always gets the full listImages list; position and model are not used
                // to pick a starting image.
                new ShowImagesDialog(OrganizeDetailActivity.this, listImages).show();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1200 ms delay the detail fetch runs again and the spinner stops at once,
                // without waiting for the response. The web content is not reloaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getP().getOrganizationsCaful(accessToken, id);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1200);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organizedetail;
    }

    @Override
    public OrganizeDetailP newP() {
        return new OrganizeDetailP();
    }

    /**
     * Fills the header fields, like state and images from the fetched data, and ignores null data.
     * Any exception, such as a null getData() or a null image list, is caught and printed, and
     * views already set keep their new values.
     */
    public void showSuccess(OrgnizeDetailData data) {
        if (data != null) {
            try {
                OrgnizeDetailData.DataBean databean = data.getData();
                starttime.setText(databean.getStartTime());
                endtime.setText(databean.getEndTime());
                title.setText(databean.getTitle());
                name.setText(databean.getLeadMan());
                address.setText(databean.getAddress());
                likecount.setText(databean.getLikeCount());
                phone.setText(databean.getPhone());
                // Replaces the local like state with the server's value; a null value throws at
                // the equals below and is caught, leaving like_layout hidden.
                isLike = databean.getIsLike();
                likescore = databean.getScore();

                if (isLike.equals("0")) {
                    likeimg.setImageResource(R.mipmap.love_do);
                } else {
                    likeimg.setImageResource(R.mipmap.love_dont);
                }
                // Revealed only here, so liking becomes possible after the first successful fetch.
                like_layout.setVisibility(View.VISIBLE);
                adapter.setData(databean.getImages());

                // Rebuilt on every refresh. For example, three images with URLs a, b and c give
                // [a, b, c], matching the adapter order.
                listImages = new ArrayList<>();
                for (int i = 0; i < databean.getImages().size(); i++) {
                    listImages.add(databean.getImages().get(i).getImageUrl());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For return code 3 a non-cancelable dialog says the account signed in on another device and
     * sends the user to Login2Activity, after which Utils.clearData runs. Any other code shows a
     * generic failure snack.
     */
    public void showError(int returnValue, String error) {
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(OrganizeDetailActivity.this);
            ((TextView) (loginDialog.getTextView())).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so back
                    // navigation can't return to this screen.
                    Router.newIntent(OrganizeDetailActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(OrganizeDetailActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            Snackbar.make(container, "请求失败，请稍后再试", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    /**
     * Network-level failures of the detail fetch get the same generic snack as non-3 return codes.
     */
    public void showError(NetError error) {
        Snackbar.make(container, "请求失败，请稍后再试", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
    }


    /**
     * The String overload ignores its argument and always shows the generic text.
     */
    public void showLikeError(String s) {
        Snackbar.make(container, "请求失败，请稍后再试", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
    }

    /**
     * Marks the item as liked locally with the filled heart and animation, shows the new like
     * count and stores the returned total score under "score". Any exception is caught and
     * printed.
     */
    public void showLikeData(StyleshowLikeData data) {
        try {
            likeimg.setImageResource(R.mipmap.love_do);
            likeimg.startAnimation(AnimationUtils.loadAnimation(OrganizeDetailActivity.this, R.anim.anim_like));
            isLike = "0";
            String scoreCount = data.getScoreCount();
            String scoreLikes = data.getScoreLikes();
            // The count shown is scoreLikes from the like response, not a local increment of the
            // old count.
            likecount.setText(scoreLikes);
            SharedPref sp = SharedPref.getInstance(OrganizeDetailActivity.this);
            sp.putString("score", scoreCount);
            Snackbar.make(container, "点赞成功", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 3 shows the same dialog as showError but launches LoginActivity without clearing the
     * task. Code 5 shows the server's own error text, and any other code shows the generic
     * message.
     */
    public void showLikeError(int returnValue, String error) {
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(OrganizeDetailActivity.this);
            ((TextView) (loginDialog.getTextView())).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(OrganizeDetailActivity.this).to(LoginActivity.class).launch();
                    Utils.clearData(OrganizeDetailActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else if (returnValue == 5) {
            Snackbar.make(container, error, Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        } else {
            Snackbar.make(container, "请求失败，请稍后再试", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
        }
    }

    /**
     * Stores the current display's pixel height and width in Config's static fields, so the values
     * are reachable outside this activity.
     */
    protected void getDeviceDensity() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        Config.EXACT_SCREEN_HEIGHT = metric.heightPixels;
        Config.EXACT_SCREEN_WIDTH = metric.widthPixels;
    }

    /**
     * Bridge object handed to the WebView. Only openImage is callable from script because only it
     * carries the annotation, written in full because this class's name hides the annotation's
     * simple name.
     */
    class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        //点击网页中的图片时调用，传入图片地址，用图片查看器进行查看
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // Splits on commas: a src such as "a.jpg" gives one entry and "a.jpg,b.jpg" gives two,
            // so a URL that itself contains a comma is broken into pieces.
            String[] imgs = img.split(",");
            final ArrayList<String> imgsUrl = new ArrayList<>();
            for (String s : imgs) {
                imgsUrl.add(s);
            }
            // Called on the page's script thread: the dialog is made and shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new ShowImagesDialog(OrganizeDetailActivity.this, imgsUrl).show();
                }
            });
        }
    }

    //    ----------------------友盟分享相关-----------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // Returning true makes the inflated share menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item opens the share board, with item backgrounds drawn without a
        // shape.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        mShareAction.open(config);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI, which handles the return from a platform's app after
        // sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes an open share board when the configuration changes, such as on rotation; the user
        // can reopen it from the menu.
        mShareAction.close();
    }

    private void initShare() {
        mShareListener = new CustomShareListener(this);
        // The board lists five platforms. Its click callback matches the tapped platform's display
        // label and checks that the client app is installed before sharing; a label outside the
        // five branches does nothing.
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("QQ")) {
                            if (!Utils.isQQClientAvailable(OrganizeDetailActivity.this)) {
                                Snackbar.make(container, "请安装QQ客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }
                        } else if (snsPlatform.mShowWord.equals("QQ空间")) {
                            if (!Utils.isQQClientAvailable(OrganizeDetailActivity.this)) {
                                Snackbar.make(container, "请安装QQ客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }
                        } else if (snsPlatform.mShowWord.equals("微信")) {
                            if (!Utils.isWeixinAvilible(OrganizeDetailActivity.this)) {
                                Snackbar.make(container, "请安装微信客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }

                        } else if (snsPlatform.mShowWord.equals("微信朋友圈")) {
                            if (!Utils.isWeixinAvilible(OrganizeDetailActivity.this)) {
                                Snackbar.make(container, "请安装微信客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }

                        } else if (snsPlatform.mShowWord.equals("微信收藏")) {
                            if (!Utils.isWeixinAvilible(OrganizeDetailActivity.this)) {
                                Snackbar.make(container, "请安装微信客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }

                        }
                    }
                });

    }


    /**
     * Turns share outcomes into snack messages shown in container.
     */
    private class CustomShareListener implements UMShareListener {
        private WeakReference<OrganizeDetailActivity> mActivity;

        private CustomShareListener(OrganizeDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE gets a saved message prefixed with the platform name. Other
            // platforms get a success message unless they fall in the excluded set below.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Snackbar.make(container, platform + " 收藏成功啦", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Snackbar.make(container, " 分享成功啦", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();

                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure message appears for every platform outside the same excluded set used in
            // onResult.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Snackbar.make(container, " 分享失败啦", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // The cancellation message appears for every platform.
            Snackbar.make(container, " 分享取消了", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();

        }
    }


    private void initShareListner(SHARE_MEDIA share_media) {
        // Shares the content page with "&share=0" added, as in "...organizationId=42&share=0". The
        // title comes from the "title" intent extra, the description is a single space and the
        // thumbnail is the launcher icon.
        UMWeb web = new UMWeb(url + "&share=0");
        web.setTitle(titleStr);//标题
        web.setDescription(" ");//描述
        web.setThumb(new UMImage(OrganizeDetailActivity.this, R.mipmap.ic_launcher));
        // Each share builds a fresh ShareAction; mShareAction only drives the board.
        new ShareAction(OrganizeDetailActivity.this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(mShareListener)
                .share();
    }


}
