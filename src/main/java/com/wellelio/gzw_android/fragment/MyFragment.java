/*
 * Shows the signed-in user's profile page: display name, points, a round avatar and a two-entry
 * menu grid, with pull-to-refresh. initData reads the stored token, builds the grid, wires the
 * settings button and shows a loading dialog. Every onResume reads the token and cached avatar
 * again and asks the MyP presenter for the profile. toSuccess takes the result: it fills the views
 * and writes the profile back to SharedPref. The showError overloads take failures: they dismiss
 * the dialog and, for code 3, send the user back to login.
 */
package com.wellelio.gzw_android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.my.Login2Activity;
import com.wellelio.gzw_android.activity.my.MyOrganizeActivity;
import com.wellelio.gzw_android.activity.my.MyStudyActivity;
import com.wellelio.gzw_android.activity.my.SettingActivity;
import com.wellelio.gzw_android.model.Info;
import com.wellelio.gzw_android.present.my.MyP;
import com.wellelio.gzw_android.utils.Utils;
import com.wellelio.gzw_android.view.AnimLoadingDialog;
import com.wellelio.gzw_android.view.LoginDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyFragment extends XFragment<MyP> {
    @BindView(R.id.home_my_bar)
    RelativeLayout myTitlebar;
    @BindView(R.id.my_btn)
    Button my_btn;
    @BindView(R.id.gridview_myfragment)
    GridView gridView;
    @BindView(R.id.name_myfragment)
    TextView name_tv;
    @BindView(R.id.headpic_myfragment)
    ImageView pic;
    @BindView(R.id.score_myfragment)
    TextView score_tv;
    @BindView(R.id.my_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from the "token" preference in initData and again in every onResume, so a token changed
     * on another screen is used when this one returns. The default is an empty string.
     */
    private String accessToken;
    private String name;
    private String nickName;
    private String idCard;
    /**
     * Set only by toSuccess from the server reply. onResume compares it with savedAvatar before
     * reloading the picture.
     */
    private String avatarImage;
    private String score;
    private String savedAvatar;
    private String phone;
    private String sex;
    private SharedPref sp;
    /**
     * Parallel to mNames. setMenuData loops over mIcons.length and reads mNames at the same index,
     * so both arrays must be the same length. Grid position i matches case i in the click switch.
     */
    private int[] mIcons = {R.mipmap.my_orgnize, R.mipmap.my_study};
    private String[] mNames = {"组织生活", "我的积分记录"};
    /**
     * Shown once in initData. toSuccess and both showError overloads dismiss it.
     */
    private AnimLoadingDialog loadDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        sp = SharedPref.getInstance(getActivity());
        accessToken = sp.getString("token", "");
        // The top-right button opens SettingActivity.
        my_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity()).to(SettingActivity.class).launch();
            }
        });
        setMenuData();
        // Created and shown before any reply can arrive, so toSuccess and showError always have a
        // dialog to dismiss.
        loadDialog = new AnimLoadingDialog(getActivity());
        loadDialog.show();
        //swipeRefreshLayout-下拉刷新
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // 为SwipeRefreshLayout设置下拉监听事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新操作
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getP().getMyResult(accessToken);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1200);
            }
        });

        // Tints the status bar gray for this screen.
        StatusBarUtil.setColor(getActivity(), Color.GRAY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This local shadows the field and reads from the same shared preferences.
        SharedPref sp = SharedPref.getInstance(getActivity());
        accessToken = sp.getString("token", "");
        savedAvatar = sp.getString("avatar", "");
        sex = sp.getString("sex", "");
        // The placeholder and error image depend on the stored sex. "0" gives the male image; any
        // other value, including the empty default, gives the female one. The avatar is cropped to
        // a circle.
        if (savedAvatar != avatarImage) {
            if (sex.equals("0")) {
                Glide.with(getActivity()).load(savedAvatar).placeholder(R.mipmap.male).error(R.mipmap.male).bitmapTransform(new CropCircleTransformation(getActivity())).into(pic);

            } else {
                Glide.with(getActivity()).load(savedAvatar).placeholder(R.mipmap.female).error(R.mipmap.female).bitmapTransform(new CropCircleTransformation(getActivity())).into(pic);
            }
        }
        // Fetches on every resume, so returning from settings or a login shows current data.
        getP().getMyResult(accessToken);
    }

    /**
     * Builds one map per menu entry with keys "icon" and "name". SimpleAdapter copies those keys
     * into mygrid_img and mygrid_txt, in the same order as the two arrays.
     */
    private void setMenuData() {
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < mIcons.length; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("icon", mIcons[i]);
            listItem.put("name", mNames[i]);
            listItems.add(listItem);
        }
        //设置适配器
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), listItems, R.layout.my_gridview,
                new String[]{"icon", "name"}, new int[]{R.id.mygrid_img, R.id.mygrid_txt});
        gridView.setAdapter(simpleAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //打开指定模块
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens MyOrganizeActivity and position 1 opens MyStudyActivity. Any
                // other position does nothing.
                switch (position) {
                    case 0:
                        Router.newIntent(getActivity()).to(MyOrganizeActivity.class).launch();
                        break;
                    case 1:
                        Router.newIntent(getActivity()).to(MyStudyActivity.class).launch();
                        break;

                }
            }
        });
    }


    @Override
    public MyP newP() {
        return new MyP();
    }

    /**
     * Reads the profile from data.getData(), caches it in SharedPref under "nickName", "idCard",
     * "avatarImage", "score", "name" and "sex", and then updates the views.
     */
    public void toSuccess(Info data) {
        loadDialog.dismiss();
        name = data.getData().getName();
        nickName = data.getData().getNickName();
        score = data.getData().getRedCoin();
        idCard = data.getData().getIdCard();
        phone = data.getData().getPhone();
        avatarImage = data.getData().getAvatarImage();
        SharedPref sp = SharedPref.getInstance(getActivity());
        sp.putString("nickName", nickName);
        sp.putString("idCard", idCard);
        sp.putString("avatarImage", avatarImage);
        sp.putString("score", score);
        sp.putString("name", name);
        sp.putString("sex", data.getData().getSex());
        // Shows the nickname when it is non-empty. Otherwise it falls back to the real name: with
        // nickName "" and name "A", the view shows "A".
        if ("".equals(nickName)) {
            name_tv.setText(name);
        } else {
            name_tv.setText(nickName);
        }
        // Puts the points label before the redCoin value; a score of "120" reads "积分：120".
        score_tv.setText("积分：" + score);
        // Uses the same placeholder rule as onResume: sex "0" gets the male image, anything else
        // the female one.
        if (data.getData().getSex().equals("0")) {
            Glide.with(getActivity()).load(avatarImage).placeholder(R.mipmap.male).error(R.mipmap.male).bitmapTransform(new CropCircleTransformation(getActivity())).into(pic);
        } else {
            Glide.with(getActivity()).load(avatarImage).placeholder(R.mipmap.female).error(R.mipmap.female).bitmapTransform(new CropCircleTransformation(getActivity())).into(pic);

        }
    }

    /**
     * Code 3 means the account was signed in on another device, as the dialog text says; other
     * codes only close the loader. The dialog cannot be cancelled, so the user must press confirm.
     * That opens Login2Activity in a cleared task and wipes the stored data through
     * Utils.clearData.
     */
    public void showError(final int returnValue, String error) {
        loadDialog.dismiss();
        if (returnValue == 3) {
            final LoginDialog loginDialog = new LoginDialog(getActivity());

            ((TextView) loginDialog.getTextView()).setText("您的账号在别的设备登录，如果您不知道谁在登录，请尽快修改密码！");
            loginDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginDialog.dismiss();
                    Router.newIntent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).to(Login2Activity.class).launch();
                    Utils.clearData(getActivity());
                }
            });
            loginDialog.setCancelable(false);
            loginDialog.show();
        }
    }

    /**
     * A network failure only closes the loading dialog. The views keep whatever they showed
     * before.
     */
    public void showError(NetError error) {
        loadDialog.dismiss();
    }
}
