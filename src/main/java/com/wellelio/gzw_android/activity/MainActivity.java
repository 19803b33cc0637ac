/*
 * Runs the app's main screen, which swaps three tab fragments in one container by hiding and
 * showing them, and sends two of those tabs to the login page when no user is signed in. On start
 * it starts and binds a download service, registers a local message receiver and asks the
 * presenter for update data. showUpdateData compares versions and offers a dialog whose button
 * downloads through the service binder, while an Rx interval polls progress into the dialog's bar.
 * Signing in is a chain: Sign gets permissions and starts AMap location, the first fix saves the
 * address and opens the scanner with request 100, and onActivityResult posts the scanned
 * organisation id with the stored token and address. Shared state is the token (refreshed on every
 * resume), the binder (set by the service connection) and the poll subscription (disposed in
 * onDestroy).
 */
package com.wellelio.gzw_android.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.transition.ChangeBounds;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationQualityReport;
import com.google.zxing.client.android.CaptureActivity;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.activity.my.LoginActivity;
import com.wellelio.gzw_android.fragment.ConvertibilityFragment;
import com.wellelio.gzw_android.fragment.IndexFragment;
import com.wellelio.gzw_android.fragment.MyFragment;
import com.wellelio.gzw_android.jpush.JPushUtil;
import android.support.v4.content.LocalBroadcastManager;
import com.wellelio.gzw_android.model.Httpresults;
import com.wellelio.gzw_android.model.UpdateData;
import com.wellelio.gzw_android.present.home.MainP;
import com.wellelio.gzw_android.upload.BaseDialog;
import com.wellelio.gzw_android.upload.DownloadService;
import com.wellelio.gzw_android.utils.ActivityManager;
import com.wellelio.gzw_android.utils.QRCodeUtil;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.LoginDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Sign is the IndexFragment.Listener callback, so the home fragment starts the scan-to-sign flow
 * through this activity.
 */
public class MainActivity extends XActivity<MainP> implements View.OnClickListener, IndexFragment.Listener {

    @BindView(R.id.main_viewpager)
    FrameLayout main_viewpager;

    @BindView(R.id.main_home_img)
    ImageView main_home_img;
    @BindView(R.id.main_home_txt)
    TextView main_home_txt;
    @BindView(R.id.main_home)
    LinearLayout main_home;

    /**
     * The rank image and text are the visuals of the main_convertibility tab; onClick selects them
     * when that tab opens.
     */
    @BindView(R.id.main_rank_img)
    ImageView main_rank_img;
    @BindView(R.id.main_rank_txt)
    TextView main_rank_txt;
    @BindView(R.id.main_convertibility)
    LinearLayout main_convert;

    @BindView(R.id.main_my_img)
    ImageView main_my_img;
    @BindView(R.id.main_my_txt)
    TextView main_my_txt;
    @BindView(R.id.main_my)
    LinearLayout main_my;

    @BindView(R.id.snack_container)
    CoordinatorLayout container;

    XFragmentAdapter adapter;
    /**
     * Assigned in setDefaultFragment, which initData runs, so onClick always has a manager to
     * begin transactions on.
     */
    FragmentManager fragmentManager;
    /**
     * Each tab fragment is created the first time its tab is chosen and then kept, so later visits
     * show the same instance rather than adding a new one.
     */
    IndexFragment homeFragment;
    ConvertibilityFragment convertibilityFragment;
    MyFragment myFragment;
    /**
     * Server version from the last update reply, compared against V_LocalVersion in
     * showUpdateData.
     */
    private String V_Number = "";
    private String V_LocalVersion = "";
    /**
     * These three views exist only after showUpdateData builds the update dialog; installApk and
     * ProgressObserver use them.
     */
    private ProgressBar mProgressBar;
    private BaseDialog baseDialog;
    private Button tvUpdate;
    /**
     * Stays null until the service connects and again after it disconnects; installApk returns
     * quietly and the progress poll skips ticks while it is null.
     */
    private DownloadService.DownloadBinder mDownloadBinder;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mDownloadBinder = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mDownloadBinder = null;
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before the update request goes out so showUpdateData has a local version to compare
        // with.
        V_LocalVersion = Utils.getLocalVersion(this);
        Intent intent = new Intent(this, DownloadService.class);
        // Starting the service keeps it running apart from this activity's binding, and binding
        // delivers the binder later through mConnection.
        startService(intent);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // The receiver is unregistered in onDestroy, so each registration here pairs with that one
        // removal.
        registerMessageReceiver();
        // An empty string means no stored token; the request-101 handler skips saving when the
        // token is empty.
        accessToken = SharedPref.getInstance(this).getString("token","");
        main_home.setOnClickListener(this);
        main_convert.setOnClickListener(this);
        main_my.setOnClickListener(this);
        setDefaultFragment();
        // Starts the presenter's update check; showUpdateData is the view method that takes an
        // UpdateData reply.
        this.getP().uploadApk();

    }

    /**
     * Starts at 0, so the first back press always finds more than 2000 ms elapsed and only shows
     * the hint.
     */
    private long lastBackTime;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a token saved by the login screens is used by later sign and
        // save calls.
        accessToken = SharedPref.getInstance(this).getString("token","");
        // True only between onResume and onPause, and public static so any class can read it
        // without an instance.
        isForeground = true;
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Highlights the home tab and shows the home fragment; only the home tab's views are selected,
     * none are cleared first.
     */
    private void setDefaultFragment() {
        main_home_img.setSelected(true);
        main_home_txt.setSelected(true);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides whatever is attached before showing home, so only one tab's fragment is visible.
        hideAllFragments(transaction);
        if (homeFragment == null) {
            homeFragment = new IndexFragment();
            transaction.add(R.id.main_viewpager, homeFragment).commit();
        } else {
            transaction.show(homeFragment).commit();
        }
    }

    /**
     * Skips fragments never created, because they were never added to the manager and cannot be
     * hidden.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) transaction.hide(homeFragment);
        if (convertibilityFragment != null) transaction.hide(convertibilityFragment);
        if (myFragment != null) transaction.hide(myFragment);
    }

    /**
     * Only resets the tab icons and texts; fragment visibility is handled by hideAllFragments.
     */
    private void clearTabSelection() {
        main_my_img.setSelected(false);
        main_my_txt.setSelected(false);
        main_rank_img.setSelected(false);
        main_rank_txt.setSelected(false);
        main_home_img.setSelected(false);
        main_home_txt.setSelected(false);
    }

    @Override
    public int getLayoutId() {
        // requestFeature only works before the window content is set, and the transitions need API
        // 21 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);//该方法用于启用允许使用transitions
            getWindow().
                    setExitTransition(new Explode());
            getWindow().setExitTransition(new Explode());
            getWindow().setSharedElementExitTransition(new ChangeBounds());
            getWindow().setSharedElementReenterTransition(new ChangeBounds());

        }
        return R.layout.activity_main;
    }

    @Override
    public MainP newP() {
        return new MainP();
    }

    @Override
    public void onClick(View v) {
        // The hides are staged before the switch, but when a login check fails or the id is
        // unknown the transaction is never committed, so the current tab stays visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (v.getId()) {
            case R.id.main_home: {
                clearTabSelection();
                main_home_img.setSelected(true);
                main_home_txt.setSelected(true);
                if (homeFragment == null) {
                    homeFragment = new IndexFragment();
                    transaction.add(R.id.main_viewpager, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                transaction.commit();
                break;
            }
            case R.id.main_convertibility: {
                // Without a login the tab highlight and fragment are left as they were and only
                // the login page opens.
                if(Utils.checkLogin(this)) {
                    clearTabSelection();
                    main_rank_img.setSelected(true);
                    main_rank_txt.setSelected(true);
                    if (convertibilityFragment == null) {
                        convertibilityFragment = new ConvertibilityFragment();
                        transaction.add(R.id.main_viewpager, convertibilityFragment);
                    } else {
                        transaction.show(convertibilityFragment);
                    }
                    transaction.commit();
                } else {
                    Router.newIntent(MainActivity.this)
                            .to(LoginActivity.class)
                            .launch();
                }
                break;
            }
            case R.id.main_my:{
                if(Utils.checkLogin(this)) {
                    clearTabSelection();
                    main_my_img.setSelected(true);
                    main_my_txt.setSelected(true);
                    if (myFragment == null) {
                        myFragment = new MyFragment();
                        transaction.add(R.id.main_viewpager, myFragment);
                    } else {
                        transaction.show(myFragment);
                    }
                    transaction.commit();
                }else {
                    Router.newIntent(MainActivity.this)
                            .to(LoginActivity.class)
                            .launch();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the hint and records 10000; a press at 11500 ms is
        // 1500 ms later and exits; a press at 12500 ms instead would show the hint again.
        if ((currentTime - lastBackTime) > 2 * 1000) {
            Snackbar.make(container, "再按一次返回键退出", Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.WHITE).show();
            lastBackTime = currentTime;
        } else {
            // After the normal back handling, every tracked activity is finished and the process
            // is ended, so nothing is left running in the back stack.
            super.onBackPressed();
            // 退出所有Activity
            ActivityManager.popAllActivity();
            // 退出虚拟机
            System.exit(0);
        }
    }



    public void showUpdateData(final UpdateData data) {
        try {
            V_Number = data.getData().getV_Number();
            // Only a result of -1, with the local version passed first, opens the dialog; any
            // other result leaves the screen unchanged.
            if (Utils.compareVersion(V_LocalVersion,V_Number) == -1) {
                baseDialog = new BaseDialog(MainActivity.this, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
                baseDialog.show();
                TextView tvDes = baseDialog.findViewById(R.id.tv_newcontent);
                TextView tvVersion = baseDialog.findViewById(R.id.tv_version);
                // Kept in fields so installApk can swap the button for the progress bar once the
                // download starts.
                tvUpdate = baseDialog.findViewById(R.id.tv_update);
                mProgressBar = baseDialog.findViewById(R.id.update_proressBar);
                tvDes.setText(data.getData().getV_Description());
                tvVersion.setText("V" + data.getData().getV_Number());
                tvUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From Android O the app needs the install-unknown-apps grant; without it
                        // the settings page opens and the user must tap update again afterwards.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (getPackageManager().canRequestPackageInstalls()) {
                                installApk(data.getData().getV_File());
                            } else {
                                startInstallPermissionSettingActivity();
                            }
                        } else {
                            installApk(data.getData().getV_File());
                        }
                    }
                });
                baseDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void installApk(String path) {
        // RxPermissions emits one boolean for the pair, true only when both storage permissions
        // are granted.
        getRxPermissions()
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // If the service has not connected yet the tap does nothing and the dialog
                        // keeps its button, so it can be tapped again.
                        if (mDownloadBinder == null) {
                            return;
                        }
                        Snackbar.make(container, "新版本正在更新。。。", Snackbar.LENGTH_LONG)
                                .setActionTextColor(Color.WHITE).show();
                        // The id returned by the binder identifies the download that the poller
                        // asks about.
                        long downloadId = mDownloadBinder.startDownload(path);
                        startCheckProgress(downloadId);
                        mProgressBar.setVisibility(View.VISIBLE);
                        tvUpdate.setVisibility(View.GONE);
                    } else {
                        Snackbar.make(container, "未获取权限", Snackbar.LENGTH_LONG)
                                .setActionTextColor(Color.WHITE).show();
                    }
                });
    }

    /**
     * Holds the progress poll's subscription, set in ProgressObserver.onSubscribe; a second
     * download replaces it with the newer one.
     */
    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        // Disposing first stops progress updates from reaching views while the activity is torn
        // down.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Releases any location client left from the last Sign; it does nothing when none exists.
        destroyLocation();
        // Only the binding ends here; the service started with startService keeps running.
        unbindService(mConnection);
        //取消广播的注册
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private void startCheckProgress(long downloadId) {
        // The first tick comes after 100 ms and then one every 200 ms on the io scheduler; ticks
        // are dropped while the binder is null, and each other tick reads the download's progress.
        Observable.interval(100, 200, TimeUnit.MILLISECONDS, Schedulers.io())
                .filter(times -> mDownloadBinder != null)
                .map(i -> mDownloadBinder.getProgress(downloadId))
                .takeUntil(progress -> progress >= 100)
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver());
    }

    @Override
    public void Sign() {
        // A fresh client is built before permissions are asked, so a denial or missing login
        // leaves a client that is created but never started.
        initLocation();
        // Location starts only when all five permissions are granted and a user is logged in.
        getRxPermissions()
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.VIBRATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                .subscribe(granted -> {
                    if (granted) {
                        if(Utils.checkLogin(this)) {
                            startLocation();
                        }else {
                            Router.newIntent(MainActivity.this)
                                    .to(LoginActivity.class)
                                    .launch();
                        }
                    } else {
                        Snackbar.make(container, "未获取权限", Snackbar.LENGTH_LONG)
                                .setActionTextColor(Color.WHITE).show();
                    }
                });

    }

    /**
     * Shows a fixed success text; msg is not displayed.
     */
    public void signSuccess(String msg) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("签到成功！")
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    public void signError(int code, String msg) {
        // Code 3 is handled as a login from another device: a dialog that cannot be cancelled
        // sends the user to Login2Activity and clears stored data.
        if (code == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    // NEW_TASK with CLEAR_TASK removes this activity and the rest of the task, so
                    // back cannot return to a signed-out main screen.
                    Router.newIntent(MainActivity.this)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .to(Login2Activity.class)
                            .launch();
                    Utils.clearData(MainActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
    }

    private String accessToken;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the scanner started by the location listener once a fix has arrived.
        switch (requestCode) {
            case 100:
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    // A result with no extras returns before super.onActivityResult runs.
                    if (bundle == null) {
                        return;
                    }
                    if (resultCode == RESULT_OK) {
                        String result = data.getStringExtra("scan_result");
                        // A negative id is treated as a code that could not be read and only shows
                        // an error dialog.
                        int orgId = QRCodeUtil.getIdFromQRCode(result);
                        if (orgId >= 0) {
                            // address holds the text from the fix that came just before the scan.
                            getP().postOrganizeSign(accessToken, String.valueOf(orgId),address);
                        } else {
                            new AlertDialog.Builder(this)
                                    .setTitle("提示")
                                    .setMessage("扫码解析错误")
                                    .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        }
                    }
                    break;
                }
                break;
            // The result is expected as stay time and id joined by a dash: "35-12" gives stayTime
            // "35" and id 12.
            case 101:{
                if (null != data) {
                    if (resultCode == RESULT_OK) {
                        String content = data.getStringExtra("result");
                        int id = Integer.valueOf(content.split("\\-")[1]);
                        String stayTime = content.split("\\-")[0];
                        // With no token the stay time is not sent at all.
                        if(!accessToken.equals("")){
                            // The presenter call runs on a new plain thread instead of the main
                            // thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getP().saveHotNewsTime(accessToken,id,stayTime);
                                }
                            }).start();

                        }
                   }
                    break;
                }
            }
        }
        // Runs for every request code except when the request-100 branch returned early on missing
        // extras.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private String address = "";

    /**
     * Each Sign builds a new client after destroying the old one, so only one client is ever
     * active.
     */
    private void initLocation() {
        //释放上一次签到的client
        destroyLocation();
        //初始化client
        locationClient = new AMapLocationClient(this);
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Options ask for continuous fixes every 2000 ms with a reverse-geocoded address and a 30000
     * ms network timeout; the listener stops the client after its first callback, so in practice
     * one fix is used.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置不优先使用gps
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置为连续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // setLocationProtocol is static, so it applies to every AMap client, not just this option
        // object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        return mOption;
    }

    /**
     * An error code of 0 stores the address and opens the scanner; any other code or a null
     * location ends in a dialog and no scan.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (amapLocation.getErrorCode() == 0) {
                    sb.append(amapLocation.getAddress());
                    address = sb.toString();
                    // Stopping before opening the scanner matters in continuous mode; otherwise
                    // the next callback 2000 ms later would launch the scanner again.
                    stopLocation();
                    Router.newIntent(MainActivity.this)
                            .to(CaptureActivity.class)
                            .requestCode(100)
                            .launch();
                } else {
                    // Location is stopped on failure too, so a failed fix does not keep retrying
                    // in the background.
                    stopLocation();
                    //定位错误
                    sb.append("定位失败:" + amapLocation.getErrorInfo());
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("提示")
                            .setMessage(sb.toString())
                            .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                }
            } else {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("提示")
                        .setMessage("定位失败，请检查是否开启权限！")
                        .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        }
    };

    /**
     * Maps an AMap GPS status code to a message; a code not listed returns an empty string.
     */
    private String getGPSStatusString(int statusCode) {
        String str = "";
        switch (statusCode) {
            case AMapLocationQualityReport.GPS_STATUS_OK:
                str = "GPS状态正常";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case AMapLocationQualityReport.GPS_STATUS_OFF:
                str = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case AMapLocationQualityReport.GPS_STATUS_MODE_SAVING:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION:
                str = "没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return str;
    }

    /**
     * Needs initLocation to have run first, because locationClient is null otherwise; the option
     * is set again before starting.
     */
    private void startLocation() {
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * Both fields are cleared so the next initLocation builds everything anew rather than reusing
     * a destroyed client.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * The reply's error text is shown as the message even on this success path.
     */
    public void showTimeData(Httpresults data) {
        Snackbar.make(container, data.getError(), Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.WHITE).show();
    }

    /**
     * Code 3 follows the same forced re-login path as signError; other codes show the error text
     * in a snackbar.
     */
    public void showTimeError(int code, String error) {
        if (code == 3) {
            final LoginDialog loginDialog = new LoginDialog(this);
            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(MainActivity.this)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .to(Login2Activity.class)
                            .launch();
                    Utils.clearData(MainActivity.this);
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        } else {
            Snackbar.make(container, error, Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.WHITE).show();
        }
    }

    /**
     * Only a missing connection gets its own message; every other error type shares one generic
     * message.
     */
    public void showTimeError(NetError error) {
        switch (error.getType()) {
            case NetError.NoConnectError:
                Snackbar.make(container, "请检查网络！", Snackbar.LENGTH_LONG)
                        .setActionTextColor(Color.WHITE).show();
                break;
            default:
                Snackbar.make(container, "连接失败，请稍后再试！", Snackbar.LENGTH_LONG)
                        .setActionTextColor(Color.WHITE).show();
                break;
        }
    }

    /**
     * 打开未知来源应用安装权限的设置页面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // No result is awaited from the settings page, so nothing resumes the install
        // automatically when the user comes back.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    public static boolean isForeground = false;
    /**
     * Extra keys that MessageReceiver reads from a MESSAGE_RECEIVED_ACTION intent.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String MESSAGE_RECEIVED_ACTION = "com.wellelio.gzw_android.MESSAGE_RECEIVED_ACTION";
    private MessageReceiver mMessageReceiver;

    /**
     * Receives the filtered, de-duplicated progress values on the main thread and closes the
     * update dialog when the poll completes.
     */
    private class ProgressObserver implements Observer<Integer> {

        @Override
        public void onSubscribe(Disposable d) {
            // Stored so onDestroy can cancel the poll if the activity ends before the download
            // finishes.
            mDisposable = d;
        }

        @Override
        public void onNext(Integer progress) {
            mProgressBar.setProgress(progress);
        }

        @Override
        public void onError(Throwable throwable) {
            throwable.printStackTrace();
            Snackbar.make(container, "出错", Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.WHITE).show();
        }

        @Override
        public void onComplete() {
            // The bar is set to 100 explicitly because the last polled value may have been larger
            // than 100.
            mProgressBar.setProgress(100);
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
            Snackbar.make(container, "下载完成", Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.WHITE).show();
        }
    }

    public void registerMessageReceiver() {

        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Only intents with MESSAGE_RECEIVED_ACTION pass the filter; LocalBroadcastManager
        // delivers only broadcasts sent within this app's process.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);

    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Builds a text from the message and, when JPushUtil.isEmpty says extras is not
                // empty, the extras; any exception while reading the intent is swallowed.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!JPushUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
