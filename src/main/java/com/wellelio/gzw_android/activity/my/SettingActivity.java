/*
 * Runs the profile settings screen: it shows the stored avatar, opens the nickname, password,
 * about and phone screens, changes the avatar and logs out. A new avatar goes from onShowDialog
 * through the photo library's takeSuccess into upload. SettingP then posts the file and calls
 * uploadSuccess, which asks for the avatar change, and avatarImage shows and stores the new
 * picture. The loading dialog shown in upload stays up across both requests until uploadSuccess
 * fails, showError runs or avatarImage runs. A result code of 100 makes the presenter reload the
 * user, and the answer arrives in toMain.
 */
package com.wellelio.gzw_android.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TResult;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.XPhotoActivity;
import com.wellelio.gzw_android.adapter.ImageSelectAdapter;
import com.wellelio.gzw_android.model.ImageOneModel;
import com.wellelio.gzw_android.model.Info;
import com.wellelio.gzw_android.net.Api;
import com.wellelio.gzw_android.present.my.SettingP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.AnimLoadingDialog;
import com.wellelio.gzw_android.view.LoginDialog;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettingActivity extends XPhotoActivity<SettingP> implements View.OnClickListener {

    @BindView(R.id.item_setting_img1)
    ImageView itemSettingImg1;
    @BindView(R.id.item_setting_layout1)
    RelativeLayout itemSettingLayout1;
    @BindView(R.id.item_setting_layout2)
    RelativeLayout itemSettingLayout2;
    @BindView(R.id.item_setting_layout3)
    RelativeLayout itemSettingLayout3;
    @BindView(R.id.item_setting_layout4)
    RelativeLayout itemSettingLayout4;
    @BindView(R.id.item_setting_layout5)
    RelativeLayout itemSettingLayout5;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.activitytoolbar_toolbar)
    Toolbar toolbar;

    @BindView(R.id.activitytoolbar_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.snack_container)
    CoordinatorLayout container;


    private String nickName = "";
    private String avatar = "";
    /**
     * Starts as "0", but initData replaces it with the stored value, whose default is empty.
     * Anything other than "0", the empty string included, picks the female images.
     */
    private String sex = "0";
    /**
     * Stays 0 until toMain parses the server value; 0 and 1 make avatarImage use the male error
     * image whatever sex is.
     */
    private int userType = 0;
    private String accessToken = "";
    private AnimLoadingDialog loadingDialog;
    /**
     * Relative path returned by the last upload; avatarImage prefixes it with Api.API_USERAVATAR.
     */
    private String image = "";

    private boolean isGet = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public SettingP newP() {
        return new SettingP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SharedPref sp = SharedPref.getInstance(this);
        accessToken = sp.getString("token", "");
        nickName = sp.getString("nickName", "");
        avatar = sp.getString("avatar", "");
        // A missing key yields an empty string, not the field's initial "0".
        sex = sp.getString("sex", "");
        tabLayout.setVisibility(View.GONE);
        loadingDialog = new AnimLoadingDialog(this);
        toolbar.setTitle(R.string.setting);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Draws the avatar from stored values before any server call, so the last known picture
        // appears at once.
        setInfoData();
        isGet = false;
        itemSettingLayout1.setOnClickListener(this);
        itemSettingLayout2.setOnClickListener(this);
        itemSettingLayout3.setOnClickListener(this);
        itemSettingLayout4.setOnClickListener(this);
        itemSettingLayout5.setOnClickListener(this);

        button.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A password change logs in again, which replaces the stored token.
        accessToken = SharedPref.getInstance(this).getString("token", "");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                showLogoutDialog();
                break;
            case R.id.item_setting_layout1:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onShowDialog();
                    }
                });
                break;

            // The current nickname is passed so the edit screen can show it. The reload in
            // onActivityResult depends on the result code 100 coming back, not on this request
            // code.
            case R.id.item_setting_layout2:
                Router.newIntent(this)
                        .to(AlterActivity.class)
                        .putString("nickname", nickName)
                        .requestCode(100)
                        .launch();
                break;
            case R.id.item_setting_layout3:
                Router.newIntent(this)
                        .to(AlerPwdActivity.class)
                        .launch();
                break;
            case R.id.item_setting_layout4:
                Router.newIntent(this)
                        .to(AboutActivity.class)
                        .launch();
                break;
            case R.id.item_setting_layout5:
                Router.newIntent(this)
                        .to(AlterPhoneActivity.class)
                        .launch();
                break;
        }

    }


    private void showLogoutDialog() {
        // Confirming opens Login2Activity with NEW_TASK and CLEAR_TASK, which drops every activity
        // of the task, and then clears stored data. The negative button only closes the dialog.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否退出？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Router.newIntent(SettingActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                Utils.clearData(SettingActivity.this);
            }
        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Keeps the returned path in image for avatarImage. An empty or null path ends the flow here:
     * the loading dialog closes and a retry hint appears. Otherwise the dialog stays up while the
     * presenter sets that path as the avatar.
     */
    public void uploadSuccess(ImageOneModel data) {
        System.out.println(image);
        image = data.getData().getImageUrl();
        if ("".equals(image) || image == null) {
            loadingDialog.dismiss();
            Snackbar.make(container, "上传失败，请重试", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
        } else {
            getP().modificationAvatarImage(accessToken, image);
        }
    }


    /**
     * Any network failure closes the loading dialog, so an interrupted upload or avatar change
     * does not leave it on screen.
     */
    public void showError(NetError error) {
        loadingDialog.dismiss();
        Snackbar.make(container, "连接失败，请稍后再试", Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
    }

    /**
     * A null message does nothing. Code 3 shows a non-cancelable dialog whose confirm button opens
     * Login2Activity in a cleared task and clears stored data; any other code shows the message in
     * a Snackbar.
     */
    public void showErrorData(int code, String error) {
        if (error != null) {
            if (code == 3) {
                final LoginDialog loginDialog = new LoginDialog(SettingActivity.this);
                ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
                loginDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loginDialog.dismiss();
                        Router.newIntent(SettingActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                        Utils.clearData(SettingActivity.this);
                    }
                });
                loginDialog.setCancelable(false);
                loginDialog.show();
            } else {
                Snackbar.make(container, error, Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE).show();
            }
        }
    }

    /**
     * The result is not read; the call only signals success. The full URL is the API_USERAVATAR
     * prefix followed by the uploaded path. userType 0 or 1 always falls back to the male image,
     * and other types follow sex. The same full URL is stored as "avatar", which matches what
     * setInfoData loads on the next visit.
     */
    public void avatarImage(Object result) {

        loadingDialog.dismiss();
        String avatarUrl = Api.API_USERAVATAR + image;
        if (userType == 0 || userType == 1) {
            Glide.with(this)
                    .load(avatarUrl)
                    .error(R.mipmap.male)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(itemSettingImg1);
        } else {

            if (sex.equals("0")) {
                Glide.with(this)
                        .load(avatarUrl)
                        .error(R.mipmap.male)
                        .bitmapTransform(new CropCircleTransformation(this))
                        .into(itemSettingImg1);
            } else {
                Glide.with(this)
                        .load(avatarUrl)
                        .error(R.mipmap.female)
                        .bitmapTransform(new CropCircleTransformation(this))
                        .into(itemSettingImg1);
            }
        }
        SharedPref sp = SharedPref.getInstance(SettingActivity.this);
        sp.putString("avatar", Api.API_USERAVATAR + image);

    }

    /*
    * 拍照或相册选择器
    * */
    public void onShowDialog() {
        // Builds a two-column chooser and prepares the photo library before the user picks. The
        // capture target is a new file in the temp folder of external storage, named by the
        // current time in milliseconds.
        ImageSelectAdapter adapter = new ImageSelectAdapter(this);

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("选择")
                .negativeText("取消")
                .adapter(adapter, new GridLayoutManager(this, 2))
                .build();


        //创建文件输出路径
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The parent folder is created first so the camera can write the file even when the folder
        // does not exist yet.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        //压缩配置
        LubanOptions option = new LubanOptions.Builder()
                .setMaxHeight(800)
                .setMaxWidth(800)
                .setMaxSize(100 * 1024)
                .create();
        // Compression applies to whichever source is picked: at most 800 by 800 pixels and 100 *
        // 1024 = 102400 bytes.
        CompressConfig config = CompressConfig.ofLuban(option);
        boolean showProgressBar = true;
        getTakePhoto().onEnableCompress(config, showProgressBar);

        adapter.setRecItemClick(new RecyclerItemCallback<String, ImageSelectAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, ImageSelectAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Position 0 captures into imageUri and then crops; any other position opens the
                // gallery limited to one image. Both end in takeSuccess or takeFail, and the
                // chooser closes either way.
                if (position == 0) {
                    //拍照的选项
                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions());
                } else {
                    //选取一张照片
                    getTakePhoto().onPickMultiple(1);


                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * An aspect of 800:800 asks for a square crop, the same size as the compression limit.
     */
    private CropOptions getCropOptions() {

        int height = 800;
        int width = 800;
        boolean withWonCrop = false;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }


    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        // upload shows the loading dialog, so it is started through runOnUiThread; the original
        // path of the picked image is the one sent.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String imagePath = result.getImage().getOriginalPath();

                upload(imagePath);
            }
        });
    }

    /**
     * Copies avatar, nickname and user type from the reloaded profile and then redraws. An empty
     * user type maps to 0, and any other value must be an integer string or parseInt throws. sex
     * is not updated here, so the placeholder still follows the stored value.
     */
    public void toMain(Info result) {
        if (result != null) {
            avatar = result.getData().getAvatarImage();
            nickName = result.getData().getNickName();
            String userT = result.getData().getUserType();
            if (!"".equals(userT)) {
                userType = Integer.parseInt(userT);
            } else {
                userType = 0;
            }
            setInfoData();
        }
    }

    /**
     * sex picks both the placeholder and the error image. avatar is loaded as a full URL.
     */
    private void setInfoData() {

        if (sex.equals("0")) {
            Glide.with(this)
                    .load(avatar)
                    .placeholder(R.mipmap.male)
                    .error(R.mipmap.male)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(itemSettingImg1);
        } else {
            Glide.with(this)
                    .load(avatar)
                    .placeholder(R.mipmap.female)
                    .error(R.mipmap.female)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(itemSettingImg1);
        }
    }

    /*
   * 上传头像
   * */
    public void upload(String path) {
        File file = new File(path);
//创建RequestBody，表明是form-data格式的数据
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The loading dialog appears before the post and is closed later by uploadSuccess on
        // failure, by showError or by avatarImage.
        loadingDialog.show();
        getP().postImage(accessToken, 1, requestBody);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This switches on the result code: 100 reloads the user with the current token and ends
        // in toMain, and any other code does nothing here. The superclass call runs for every
        // result.
        switch (resultCode) {
            case 100:
                isGet = true;
                getP().getUser(accessToken);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
