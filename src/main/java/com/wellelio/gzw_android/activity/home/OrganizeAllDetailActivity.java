/*
 * Shows the detail screen for one organization: text fields, a like button, an image strip and an
 * HTML body loaded into a web view. It requests the detail through the presenter with the stored
 * token and the id from the launching intent, and the presenter's result fills the views through
 * showSuccess or flips to the error image through showError. Liking, sign-in and sharing all start
 * from taps here. Sign-in runs in a fixed order: permission request, one location fix, QR scan
 * (request 100), then a sign request that sends the scanned id and the located address. The fields
 * accessToken, id, url, isLike and address carry state between these steps.
 */
package com.wellelio.gzw_android.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.zxing.client.android.CaptureActivity;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.adapter.OrganizeDetailAdapter;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.OrgnizeDetailData;
import com.wellelio.gzw_android.model.StyleshowLikeData;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.present.home.OrganizeAllDetailP;
import com.wellelio.gzw_android.utils.QRCodeUtil;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.ShowImagesDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebSettings;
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
 * Every network request goes through the presenter that newP creates, reached with getP(); the
 * public show and sign methods take the outcomes back to the screen.
 */
public class OrganizeAllDetailActivity extends XSwipeActivity<OrganizeAllDetailP> {

    @BindView(R.id.organizedetail_error)
    ImageView error_view;
    @BindView(R.id.organizedetail_layout)
    LinearLayout layout;
    @BindView(R.id.organizedetail_name)
    TextView name;
    @BindView(R.id.organizedetail_address)
    TextView address_tv;
    @BindView(R.id.organizedetail_xrecycler_white)
    XRecyclerView xRecyclerView;
    @BindView(R.id.organizedetail_people)
    TextView peoplenum;

    @BindView(R.id.organizedetail_starttime)
    TextView starttime;
    @BindView(R.id.organizedetail_endtime)
    TextView endtime;

    @BindView(R.id.organizedetail_phone)
    TextView phone;
    @BindView(R.id.organizedetail_title)
    TextView title;
    @BindView(R.id.organizedetail_content)
    WebView webView;
    @BindView(R.id.organizedetail_like)
    LinearLayout like_layout;
    @BindView(R.id.organizedetail_likeimg)
    ImageView likeimg;
    @BindView(R.id.organizedetail_likecount)
    TextView likecount;
    @BindView(R.id.organizedetail_snack_container)
    CoordinatorLayout container;

    @BindView(R.id.organizedetail_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;

    private OrganizeDetailAdapter adapter;
    /**
     * Read in initData and re-read in onResume, so a login finished in another screen is used by
     * later like and sign requests.
     */
    private String accessToken;
    private String score;
    /**
     * Organization id from the intent extra "id"; the detail request, the content URL and the like
     * request all use it.
     */
    private String id;
    /**
     * Set once in initWebview; initShareListner builds the share link from it.
     */
    private String url;
    /**
     * "0" means already liked: the tap only shows a notice and the icon is love_do. Any other
     * value lets a like request go out. It is overwritten by each showSuccess and set back to "0"
     * after a successful like.
     */
    private String isLike = "0";

    /**
     * True until the chrome client reports progress 100; onPageFinished injects the image-click
     * script only when this is false.
     */
    private boolean isLoading = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stores the screen size in the shared Config fields before any view work is done.
        getDeviceDensity();

        //设置点赞布局为不可见，当获取到数据之后显示
        like_layout.setVisibility(View.GONE);
        //隐藏tabLayout
        tabLayout.setVisibility(View.GONE);

        //初始化数据
        SharedPref sp = SharedPref.getInstance(this);
        // An empty string is the default when no token is stored.
        accessToken = sp.getString("token", "");
        score = sp.getString("score", "");
        id = getIntent().getStringExtra("id");


        toolbar.setTitle("详情");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The layout stays hidden until showSuccess sets isLike, so a tap always sees the server's
        // like state.
        like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is logged in, the tap either reports an earlier like or sends a
                // new one.
                if (Utils.checkLogin(OrganizeAllDetailActivity.this)) {

                    if (isLike.equals("0")) {
                        Snackbar.make(container, "已点过赞", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
                    } else {
                        // Only the request goes out here; the icon, the count and isLike change in
                        // showLikeData after the server replies.
                        getP().likeShows(accessToken, id, "1");
                    }

                } else {
                    // After the login screen returns, onResume picks up the new token.
                    Router.newIntent(OrganizeAllDetailActivity.this).to(LoginActivity.class).launch();
                }
            }
        });
        // The adapter must exist before the first reply reaches showSuccess, which calls
        // adapter.setData.
        initRecycler();
        // Must follow the read of id and accessToken, because the content URL and its headers are
        // built from them.
        initWebview();

        // 设置下拉刷新进度的颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                        // Waits 1200 ms and then sends the detail request again. The spinner stops
                        // right after the request is sent, not when the reply arrives.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getP().getOrganizationsAllDetail(accessToken, id);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }, 1200);
            }
        });

        // First load of the detail; its reply fills the text views, the like state and the image
        // list.
        getP().getOrganizationsAllDetail(accessToken, id);

        // mShareAction is created here, and the share menu item and onConfigurationChanged both
        // rely on it being set.
        initShare();

    }
    @Override
    protected void onResume() {
        super.onResume();
        SharedPref sp = SharedPref.getInstance(this);
        // Refreshes the token so requests after a return from the login screen use the current
        // one.
        accessToken = sp.getString("token", "");
    }

    private void initWebview() {

        // With id "42", for example, the URL ends in
        // "organizations/all/content?organizationId=42"; sharing adds "&share=0" to it.
        url = Api.API_BASE_URL + "organizations/all/content?organizationId=" + id;
        //加载URL
        webView.loadUrl(url, Utils.getMap(accessToken));

        /**
         * 允许JS自动打开窗口
         */
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        //设置支持缓存
        webView.getSettings().setAppCacheEnabled(true);
        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // DOM storage lets the page's scripts keep data in localStorage.
        webView.getSettings().setDomStorageEnabled(true);
        //不阻止加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        //图片点击
        webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistener");

        // Tracks whether the current load has finished, for the script injection check.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any value below 100 marks the page as still loading, including a new navigation
                // that starts after an earlier one finished.
                if (newProgress == 100)
                    isLoading = false;
                else
                    isLoading = true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // JavaScript is switched on as each page starts, so the page's own scripts run as
                // well as the injected one.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成后注入图片点击监听
                if (!isLoading) {
                    view.getSettings().setJavaScriptEnabled(true);
                    // Gives every img element an onclick that passes its own src to openImage, so
                    // each tap opens the dialog with that one image.
                    view.loadUrl("javascript:(function(){" +
                            "var objs = document.getElementsByTagName(\"img\"); " +
                            "for(var i=0;i<objs.length;i++)  " +
                            "{" +
                            "    objs[i].onclick=function()  " +
                            "    {  " +
                            "        window.imagelistener.openImage(this.src);  " +
                            "    }  " +
                            "}" +
                            "})()");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Each link loads inside this web view, and returning true stops the default
                // handling from opening another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Image URLs for the viewer dialog. It is null until the first successful reply and rebuilt on
     * every later one.
     */
    private List<String> listImages;

    private void initRecycler() {
        // Images are laid out in a vertical list.
        xRecyclerView.verticalLayoutManager(this);
        adapter = new OrganizeDetailAdapter(this);

        xRecyclerView.setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<OrgnizeDetailData.DataBean.ImagesBean,
                OrganizeDetailAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, OrgnizeDetailData.DataBean.ImagesBean model,
                                    int tag, OrganizeDetailAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);

                // Opens the viewer with all image URLs. The clicked position is not passed, so the
                // dialog does not start at the tapped image.
                new ShowImagesDialog(OrganizeAllDetailActivity.this, listImages).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organizedetail;
    }

    @Override
    public OrganizeAllDetailP newP() {
        // The base class calls this to create the presenter that getP() returns.
        return new OrganizeAllDetailP();
    }

    public void showSuccess(OrgnizeDetailData orgnizeDetailData) {
        // A null reply changes nothing, so whatever view was showing stays.
        if (orgnizeDetailData != null) {
            // Any exception while filling in, for example from a null data object or null images,
            // is printed, and the fields set before it keep their new values.
            try {
                // A refresh after a failure shows the detail again.
                error_view.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);

                OrgnizeDetailData.DataBean data = orgnizeDetailData.getData();
                starttime.setText(data.getStartTime());
                endtime.setText(data.getEndTime());
                title.setText(data.getTitle());

                name.setText(data.getLeadMan());

                address_tv.setText(data.getAddress());
                phone.setText(data.getPhone());

                likecount.setText(data.getLikeCount());
                peoplenum.setText(data.getSignPeople());
                // Score from the reply, stored on its own.
                likescore = data.getScore();
                isLike = data.getIsLike();
                // Chooses the icon from the server's state: love_do for "0" (already liked),
                // love_dont for anything else.
                if (isLike.equals("0")) {
                    likeimg.setImageResource(R.mipmap.love_do);

                } else {
                    likeimg.setImageResource(R.mipmap.love_dont);
                }
                // Shown only after isLike is set, so the click handler never acts on the
                // placeholder "0" from startup.
                like_layout.setVisibility(View.VISIBLE);

                // The adapter shows the image entries, while listImages below holds only their
                // URLs for the viewer dialog.
                adapter.setData(data.getImages());



                // A fresh list on each success, so a refresh replaces the URLs instead of adding
                // to them.
                listImages = new ArrayList<>();

                for(int i = 0; i<data.getImages().size();i++){

                    listImages.add(data.getImages().get(i).getImageUrl());

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showError(int returnValue, String error) {
        // Code 3 shows a dialog that cannot be cancelled; its text says the account was logged in
        // on another device. Any other code swaps the content for the error image.
        if (returnValue == 3) {
            LoginDialog loginDialog = new LoginDialog(OrganizeAllDetailActivity.this);
            ((TextView) (loginDialog.getTextView())).setText("您的账号在别的设备登录，" + "如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    // Clears the task stack so the user cannot go back into screens that relied on
                    // the old session, then opens Login2Activity.
                    Router.newIntent(OrganizeAllDetailActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    // Stored user data is cleared after the login screen has been launched.
                    Utils.clearData(OrganizeAllDetailActivity.this);
                }
            });
            // Not cancellable, so the positive button is the only way out of the dialog.
            loginDialog.setCancelable(false);
            loginDialog.show();

        } else {
            error_view.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * A network-level failure looks the same as a non-3 server error: error image on, content
     * hidden.
     */
    public void showError(NetError error) {
        error_view.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
    }

    /**
     * The message argument is ignored; a generic "request failed, try later" notice is shown.
     */
    public void showLikeError(String e) {
        Snackbar.make(container, "请求失败，请稍后再试", Snackbar.LENGTH_SHORT).setActionTextColor
                (Color.WHITE).show();
    }

    /**
     * Runs after a successful like. It plays the like animation, shows the new count and saves the
     * returned score total under "score".
     */
    public void showLikeData(StyleshowLikeData styleshowLikeData) {
        try {
            String scoreCount = styleshowLikeData.getScoreCount();
            String count = styleshowLikeData.getScoreLikes();
            likeimg.setImageResource(R.mipmap.love_do);
            likeimg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_like));
            likecount.setText(count);
            // Set to "0" so a second tap shows the "already liked" notice instead of sending
            // another request.
            isLike = "0";
            SharedPref.getInstance(OrganizeAllDetailActivity.this)
                    .putString("score", scoreCount);
            Snackbar.make(container, "点赞成功", Snackbar.LENGTH_SHORT).setActionTextColor
                    (Color.WHITE).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 3 opens the forced-login dialog. Unlike showError, its button opens LoginActivity
     * without clearing the task stack. Code 5 shows the server's own message, and any other code
     * shows the generic failure text.
     */
    public void showLikeError(int returnValue, String error) {
        switch (returnValue) {
            case 3:
                LoginDialog loginDialog = new LoginDialog(OrganizeAllDetailActivity.this);
                ((TextView) (loginDialog.getTextView())).setText("您的账号在别的设备登录，" +
                        "如果您不知道谁在登录，请尽快修改密码！");
                loginDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginDialog.dismiss();
                        Router.newIntent(OrganizeAllDetailActivity.this).to(LoginActivity
                                .class).launch();
                        Utils.clearData(OrganizeAllDetailActivity.this);
                    }
                });
                loginDialog.setCancelable(false);
                loginDialog.show();
                break;
            case 5:
                Snackbar.make(container, error, Snackbar.LENGTH_SHORT).setActionTextColor
                        (Color.WHITE).show();
                break;
            default:
                Snackbar.make(container, "请求失败，请稍后再试", Snackbar.LENGTH_SHORT)
                        .setActionTextColor
                                (Color.WHITE).show();
                break;
        }
    }

    /**
     * 获取设备分辨率
     */
    protected void getDeviceDensity() {
        // Reads the pixel size of the default display into the Config fields.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;

    }

    private String likescore;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the share item and the sign-in item.
        getMenuInflater().inflate(R.menu.menu_signin, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.organize_share:
                ShareBoardConfig config = new ShareBoardConfig();
                // Share board items are drawn without a background shape.
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);
                break;
            case R.id.sign_in:
                // The location client is built before the permission request, so it already exists
                // when startLocation runs in the callback. Each tap releases the previous client
                // first.
                initLocation();

                // RxPermissions emits true only when every listed permission is granted. Login is
                // checked only after that.
                getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission
                        .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest
                        .permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                        .subscribe(granted -> {
                            if (granted) {
                                if (Utils.checkLogin(OrganizeAllDetailActivity.this)) {
                                    startLocation();
                                } else {
                                    Router.newIntent(OrganizeAllDetailActivity.this)
                                            .to(LoginActivity.class)
                                            .launch();
                                }
                            } else {
                                // 未获取权限
                                Snackbar.make(container, "未获取权限", Snackbar.LENGTH_LONG).setActionTextColor
                                        (Color.WHITE).show();
                            }
                        });
                break;
            default:
                break;
        }

        // The base class still receives every item after the cases above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 100 is the scanner that locationListener launches after a location fix.
            case 100:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Without extras the result is dropped, whatever the result code.
                    if (bundle == null) {
                        return;
                    }
                    if (resultCode == RESULT_OK) {
                        String result = data.getStringExtra("scan_result");
                        // This local id is the one read from the scanned code, and it is what the
                        // sign request sends; the organization id field is not used here. A
                        // negative value is treated as a failed parse.
                        int id = QRCodeUtil.getIdFromQRCode(result);
                        if (id < 0) {
                            new AlertDialog.Builder(OrganizeAllDetailActivity.this)
                                    .setTitle("提示")
                                    .setMessage("扫码解析错误")
                                    .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        } else {
                            // address is the text from the last successful location fix, or "" if
                            // there was none.
                            getP().postOrganizeSign(accessToken, String.valueOf(id), address);
                        }

                    }
                }
                break;
            case 10103:
                // 分享回调交给友盟处理
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Reverse-geocoded address from the most recent successful fix; the sign request sends it.
     */
    private String address = "";

    /**
     * The client runs in continuous mode, so this listener stops it after the first result of
     * either kind. Without that stop it would fire every 2 seconds and launch the scanner again
     * each time.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (aMapLocation.getErrorCode() == 0) {
                    sb.append(aMapLocation.getAddress());
                    // The option sets setNeedAddress(true), so getAddress carries a readable
                    // address here.
                    address = sb.toString();
                    stopLocation();
                    // The scanner's result comes back to onActivityResult under request code 100.
                    Router.newIntent(OrganizeAllDetailActivity.this).to(CaptureActivity.class)
                            .requestCode(100)
                            .launch();
                } else {
                    //定位失败
                    stopLocation();
                    // The dialog shows the library's detail text for the failure.
                    sb.append("定位失败:" + aMapLocation.getLocationDetail());
                    new AlertDialog.Builder(OrganizeAllDetailActivity.this)
                            .setTitle("提示")
                            .setMessage(sb.toString())
                            .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                }

            } else {
                // A null location gets only a short notice and does not stop the client.
                Snackbar.make(container, "定位失败", Snackbar.LENGTH_LONG).setActionTextColor
                        (Color.WHITE).show();
            }
        }
    };

    private void initLocation() {
        // A sign-in tapped again releases the client of the one before.
        destroyLocation();
        locationClient = new AMapLocationClient(this);
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // locationListener receives every fix or failure from this client.
        locationClient.setLocationListener(locationListener);

    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous high-accuracy mode with a fix every 2 seconds and address lookup; the
        // listener ends it after one result.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置不优先使用gps
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置为持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // This is a static setter, so the protocol applies to every location client in the
        // process, not only this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        return mOption;
    }

    /**
     * 获取GPS状态的字符串
     *
     * @param statusCode GPS状态码
     * @return
     */
    private String getGPSStatusString(int statusCode) {
        String str = "";
        switch (statusCode) {
            case 0:
                str = "GPS状态正常";
                break;
            case 1:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                str = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                str = "没有GPS定位权限，建议开启gps定位权限";
                break;
            default:
                break;
        }
        return str;
    }


    /**
     * Needs initLocation to have run first, because locationClient is only created there.
     */
    private void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    // 停止定位

    private void stopLocation() {
        // Called only from the listener, after a client was created and started.
        locationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client when the screen is destroyed.
        destroyLocation();
    }

    // 销毁定位

    private void destroyLocation() {
        // Once the client has been released and set to null, later calls do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    /**
     * The argument is ignored, and a fixed "sign-in succeeded" dialog is shown.
     */
    public void signSuccess(String s) {
        new AlertDialog.Builder(OrganizeAllDetailActivity.this)
                .setTitle("提示")
                .setMessage("签到成功！")
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Code 3 opens the forced-login dialog, which goes to LoginActivity without clearing stored
     * data. Any other code shows the server's message in a dialog.
     */
    public void signError(int returnValue, String error) {
        if (returnValue == 3) {
            LoginDialog loginDialog = new LoginDialog(OrganizeAllDetailActivity.this);
            ((TextView) (loginDialog.getTextView())).setText("您的账号在别的设备登录，" + "如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(OrganizeAllDetailActivity.this).to(LoginActivity.class).launch();
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            new AlertDialog.Builder(OrganizeAllDetailActivity.this)
                    .setTitle("提示")
                    .setMessage(error)
                    .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
    }


    //*******************************************************分享********************************************

    private UMShareListener mShareListener;
    /**
     * Built once in initShare; opened from the share menu item and closed on configuration
     * changes.
     */
    private ShareAction mShareAction;

    // 配置变化时关闭分享面板
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes an open share board when the configuration changes; mShareAction is already set
        // because initShare runs in initData.
        mShareAction.close();
    }

    private void initShare() {
        mShareListener = new CustomShareListener(this);
        /*增加自定义按钮的分享面板*/
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Picks the action by the board item's label. QQ targets need the QQ
                        // client and WeChat targets need the WeChat client. A label that matches
                        // none of the branches does nothing.
                        if (snsPlatform.mShowWord.equals("QQ")) {

                            if (!Utils.isQQClientAvailable(OrganizeAllDetailActivity.this)) {
                                Snackbar.make(container, "请安装QQ客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }
                        } else if (snsPlatform.mShowWord.equals("QQ空间")) {
                            if (!Utils.isQQClientAvailable(OrganizeAllDetailActivity.this)) {
                                Snackbar.make(container, "请安装QQ客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }
                        } else if (snsPlatform.mShowWord.equals("微信")) {
                            if (!Utils.isWeixinAvilible(OrganizeAllDetailActivity.this)) {
                                Snackbar.make(container, "请安装微信客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }
                        } else if (snsPlatform.mShowWord.equals("微信朋友圈")) {
                            if (!Utils.isWeixinAvilible(OrganizeAllDetailActivity.this)) {
                                Snackbar.make(container, "请安装微信客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }
                        } else if (snsPlatform.mShowWord.equals("微信收藏")) {
                            if (!Utils.isWeixinAvilible(OrganizeAllDetailActivity.this)) {
                                Snackbar.make(container, "请安装微信客户端", Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).show();
                            } else {
                                initShareListner(share_media);
                            }

                        }

                    }
                });
    }

    private void initShareListner(SHARE_MEDIA share_media) {
        // The link is the content URL with "&share=0" added. The title comes from the title view,
        // so it is empty if the detail has not loaded yet.
        UMWeb web = new UMWeb(url+"&share=0");
        web.setTitle(title.getText().toString().trim());//标题
        web.setDescription(" ");//描述
        web.setThumb(new UMImage(OrganizeAllDetailActivity.this, R.mipmap.ic_launcher));
        // A separate ShareAction sends directly to the chosen platform, and mShareListener reports
        // the outcome.
        new ShareAction(OrganizeAllDetailActivity.this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(mShareListener).share();
    }
    /**
     * 自定义的回调函数
     */
    private class CustomShareListener implements UMShareListener {

        /**
         * Holds the activity weakly, so the listener does not keep it alive.
         */
        private WeakReference<OrganizeAllDetailActivity> mActivity;

        private CustomShareListener(OrganizeAllDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Saving to WeChat favorites gets its own message, with the platform name in front.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Snackbar.make(container, platform + " 收藏成功啦", Snackbar.LENGTH_LONG).setActionTextColor
                        (Color.WHITE).show();
            } else {

                // No success notice is shown for the platforms listed here, such as SMS and EMAIL.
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
                    Snackbar.make(container, " 分享成功啦", Snackbar.LENGTH_LONG).setActionTextColor
                            (Color.WHITE).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same platform list as onResult: those platforms get no failure notice.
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
                    Snackbar.make(container, " 分享失败啦", Snackbar.LENGTH_LONG).setActionTextColor
                            (Color.WHITE).show();

            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancel always shows a notice, whatever the platform.
            Snackbar.make(container, " 分享取消了", Snackbar.LENGTH_LONG).setActionTextColor
                    (Color.WHITE).show();

        }
    }


    /**
     * Registered with the web view as "imagelistener"; the page's scripts call its annotated
     * methods.
     */
    class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        //  点击图片回调方法
        //必须添加注解,否则无法响应
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // Splits the argument on commas, so "a.jpg,b.jpg" opens two images; the injected
            // script passes one src at a time.
            String[] imgs = img.split(",");

            final ArrayList<String> imgsUrl = new ArrayList<>();
            for (String s : imgs) {
                imgsUrl.add(s);
            }
            // Called on the page's script thread: the dialog is made and shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new ShowImagesDialog(OrganizeAllDetailActivity.this, imgsUrl).show();
                }
            });
        }
    }


}
