/*
 * Shows the detail of one organization activity. initData reads the token and the "id" extra,
 * wires the toolbar, like button, pull-to-refresh and image list, loads the HTML body into the
 * WebView, then asks the presenter for the detail. The presenter answers through showSuccess or
 * the showError overloads, and answers a like request through showLikeData or showLikeError.
 * isLike, accessToken and listImages are the state these callbacks share with the click handlers.
 * In the WebView, a script injected after a full page load sends image taps through
 * JavascriptInterface.openImage to the same image dialog the list uses.
 */
package com.wellelio.gzw_android.activity.my;

import android.content.Context;
import android.content.Intent;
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
import android.view.View;
import android.view.animation.Animation;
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

import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XSwipeActivity;
import com.wellelio.gzw_android.adapter.OrganizeDetailAdapter;
import com.wellelio.gzw_android.inter.Config;
import com.wellelio.gzw_android.model.OrgnizeDetailData;
import com.wellelio.gzw_android.model.StyleshowLikeData;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.present.my.MyOrganizeDetailP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;
import com.wellelio.gzw_android.view.ShowImagesDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class MyOrganizeDetailActivity extends XSwipeActivity<MyOrganizeDetailP> {

    @BindView(R.id.organizedetail_xrecycler_white)
    XRecyclerView xRecyclerView;
    private OrganizeDetailAdapter adapter;

    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.organizedetail_likecount)
    TextView likecount;
    @BindView(R.id.organizedetail_likeimg)
    ImageView likeimg;
    @BindView(R.id.organizedetail_like)
    LinearLayout like_layout;
    @BindView(R.id.organizedetail_content)
    WebView webView;
    @BindView(R.id.organizedetail_starttime)
    TextView starttime;
    @BindView(R.id.organizedetail_endtime)
    TextView endtime;
    @BindView(R.id.organizedetail_title)
    TextView title;
    @BindView(R.id.organizedetail_phone)
    TextView phone;
    @BindView(R.id.organizedetail_name)
    TextView name;
    @BindView(R.id.organizedetail_address)
    TextView address_tv;
    @BindView(R.id.organizedetail_people)
    TextView peoplenum;
    @BindView(R.id.organizedetail_snack_container)
    CoordinatorLayout container;
    @BindView(R.id.organizedetail_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.organizedetail_error)
    ImageView error_view;
    @BindView(R.id.organizedetail_layout)
    LinearLayout layout;
    /**
     * Organization id from the "id" extra; it is used in the content URL and in every presenter
     * call, so it must be read before initWebview runs.
     */
    private String id;
    /**
     * Login token, empty when not logged in; onResume reloads it so a login done in LoginActivity
     * applies to later refresh and like calls.
     */
    private String accessToken;
    /**
     * Image URLs in the same order as the adapter's list, rebuilt on each successful load; any
     * list tap opens the dialog with all of them.
     */
    private List<String> listImages;
    /**
     * Like state from the server. "0" is treated as already liked (filled heart, a tap only shows
     * a notice); any other value lets a tap send a like.
     */
    private String isLike="0";
    /**
     * Stays true until the WebView reports 100 percent progress; onPageFinished injects the image
     * script only when this is false.
     */
    private boolean isLoading = true;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Stores the screen size in the shared Config fields before any view is set up.
        getDeviceDensity();
        // The like button stays hidden until showSuccess has set isLike from the server, so a tap
        // never acts on the default value.
        like_layout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        accessToken = SharedPref.getInstance(this).getString("token", "");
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
        // Logged-out taps go to LoginActivity. Logged-in taps show a short already-liked notice
        // when isLike is "0", or else send a like with flag "1" through the presenter.
        like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.checkLogin(MyOrganizeDetailActivity.this)) {
                    if (isLike.equals("0")) {
                        Snackbar.make(container, "已点过赞", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
                    } else {
                        getP().likeShows(accessToken, id, "1");
                    }
                } else {
                    Router.newIntent(MyOrganizeDetailActivity.this)
                            .to(LoginActivity.class).launch();
                }
            }
        });

        initRecycler();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refetch runs 1200 ms after the pull. The spinner stops right after the
                // request is issued, not when its answer arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getP().getOrganizationsAllDetail(accessToken,id);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1200);
            }
        });

        // Must come after id is read, since the content URL is built from it.
        initWebview();


        getP().getOrganizationsAllDetail(accessToken,id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        accessToken = SharedPref.getInstance(this).getString("token", "");
    }

    private void initWebview() {

        // The token goes in as extra request headers from Utils.getMap and is read once here, so
        // later token changes do not reach this page load.
        String url = Api.API_BASE_URL + "organizations/all/content?organizationId=" + id;
        webView.loadUrl(url, Utils.getMap(accessToken));
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Exposed to page scripts as window.imagelistener, the name the script injected in
        // onPageFinished calls.
        webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistener");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 marks the load as done; any lower value, including the start of a
                // new navigation, sets isLoading back to true.
                if (newProgress == 100) {
                    //加载完成
                    isLoading = false;
                } else {
                    //加载中
                    isLoading = true;
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // JavaScript is enabled as each page starts, so the page and the later injected
                // script can run.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            /*
            防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script is injected only when onProgressChanged last reported 100; otherwise
                // this call adds nothing.
                if (!isLoading) {
                    view.getSettings().setJavaScriptEnabled(true);
                    // Gives each img element an onclick that passes its src to openImage, so
                    // tapping an image in the HTML opens the image dialog.
                    view.loadUrl("javascript:(function(){"
                            + "var objs = document.getElementsByTagName(\"img\"); "
                            + "for(var i=0;i<objs.length;i++)  "
                            + "{" + "    objs[i].onclick=function()  "
                            + "      {  "
                            + "          window.imagelistener.openImage(this.src);  "
                            + "      }  " + "}" + "})()");
                }

            }
        });
    }

    private void initRecycler() {
        xRecyclerView.verticalLayoutManager(this);
        // adapter is assigned inline, so the click callback below and showSuccess use the same
        // instance.
        xRecyclerView.setAdapter(adapter = new OrganizeDetailAdapter(this));
        adapter.setRecItemClick(new RecyclerItemCallback<OrgnizeDetailData.DataBean.ImagesBean, OrganizeDetailAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, OrgnizeDetailData.DataBean.ImagesBean model, int tag, OrganizeDetailAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Ignores the position and opens the dialog with the whole listImages list.
                new ShowImagesDialog(MyOrganizeDetailActivity.this,listImages).show();
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organizedetail;
    }

    @Override
    public MyOrganizeDetailP newP() {
        return new MyOrganizeDetailP();
    }

    /**
     * Fills the detail views from the server data; null datas leaves the screen unchanged. An
     * exception anywhere, for instance from a null images list, is printed and skips the remaining
     * steps. Fields set before it show the new values and the rest keep the old ones.
     */
    public void showSuccess(OrgnizeDetailData datas) {
        if (datas!=null){
            try {
                // A refresh after a failure shows the detail again.
                error_view.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                OrgnizeDetailData.DataBean dataBean = datas.getData();
                starttime.setText(dataBean.getStartTime());
                endtime.setText(dataBean.getEndTime());
                title.setText(dataBean.getTitle());
                name.setText(dataBean.getLeadMan());
                address_tv.setText(dataBean.getAddress());
                phone.setText(dataBean.getPhone());
                likecount.setText(dataBean.getLikeCount());
                peoplenum.setText(dataBean.getSignPeople()+"人");
                // Sets the heart: "0" shows love_do and any other value shows love_dont. A null
                // value throws here, and the catch skips the rest.
                isLike = dataBean.getIsLike();
                if (isLike.equals("0")){
                    likeimg.setImageResource(R.mipmap.love_do);
                }else {
                    likeimg.setImageResource(R.mipmap.love_dont);
                }

                like_layout.setVisibility(View.VISIBLE);

                // The adapter gets the image beans, while listImages keeps only their URLs, index
                // for index, for the dialog.
                adapter.setData(dataBean.getImages());

                listImages = new ArrayList<>();
                for (int i=0;i<dataBean.getImages().size();i++ ){
                    listImages.add(dataBean.getImages().get(i).getImageUrl());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * returnValue 3 is handled as the account being logged in elsewhere: a dialog that cannot be
     * cancelled, whose button opens LoginActivity, pops the fragment back stack and calls
     * Utils.clearData. Other codes swap the detail layout for the error image.
     */
    public void showError(int returnValue,String error) {
        if (returnValue == 3){
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView)loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(MyOrganizeDetailActivity.this)
                            .to(LoginActivity.class).launch();
                    getFragmentManager().popBackStack();
                    Utils.clearData(MyOrganizeDetailActivity.this);

                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        }else {
            error_view.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * On a network failure the error image replaces the detail; a pull-to-refresh retries, and
     * showSuccess swaps them back.
     */
    public void showError(NetError error) {
        error_view.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
    }

    public void showLikeError(String s) {
        Snackbar.make(container, "请求失败，请稍后再试", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
    }

    /**
     * On a successful like the heart switches to love_do with the anim_like animation, the count
     * shows the like total from the response and the button is disabled so no second like can be
     * sent. The score count is saved under "score" in SharedPref. Any exception is printed and
     * skips the steps after it.
     */
    public void showLikeData(StyleshowLikeData datas) {
       try {
           datas.getScoreCount();
           datas.getScoreLikes();
           likeimg.setImageResource(R.mipmap.love_do);
           /**点赞动画*/
           Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_like);
           likeimg.startAnimation(anim);
           likecount.setText(datas.getScoreLikes());
           like_layout.setEnabled(false);
           SharedPref sp = SharedPref.getInstance(this);
           sp.putString("score", datas.getScoreCount());
       }catch (Exception e){
           e.printStackTrace();
       }

    }

    /**
     * For a failed like, 3 opens the same forced re-login dialog as showError, but it starts
     * Login2Activity with NEW_TASK and CLEAR_TASK, so the activities of the current task are
     * cleared. 5 shows the server's own message, and any other code shows the generic failure
     * notice.
     */
    public void showLikeError(int returnValue,String error) {
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView)loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(MyOrganizeDetailActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .to(Login2Activity.class).launch();
                    Utils.clearData(MyOrganizeDetailActivity.this);

                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        }else if(returnValue == 5){
            Snackbar.make(container, error, Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        }else{
            Snackbar.make(container, "请求失败，请稍后再试", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        }
    }
    /**获取图片地址 */
    class JavascriptInterface{
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called from page JavaScript with the tapped image's src. The string is split on commas,
         * so "a.jpg" gives a one-item list and a src that contains commas becomes several entries.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {

            //得到图片url，通过","分割成字符串
            String[] imgs = img.split(",");

            //初始化ArrayList
            ArrayList<String> imgsUrl = new ArrayList<>();
            for (String s : imgs) {
                imgsUrl.add(s);
            }
            //桥接方法在后台线程调用，对话框须在主线程显示
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new ShowImagesDialog(MyOrganizeDetailActivity.this,imgsUrl).show();
                }
            });

        }
    }

    /**
     * Writes the display's pixel height and width into static Config fields shared with the rest
     * of the app; initData calls it first.
     */
    protected void getDeviceDensity() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        Config.EXACT_SCREEN_HEIGHT = metric.heightPixels;
        Config.EXACT_SCREEN_WIDTH = metric.widthPixels;
    }
}
