/*
 * Shows the user tab: a profile header with photo and name, and entries for messages, orders,
 * feedback and settings. The user info is read as JSON from preferences when the fragment is
 * created and again on every resume. This keeps the header in step with logins and logouts made
 * elsewhere. updateUserinfo renders a non-null user, or the default photo and name when there is
 * none. Most entries check isLogin() and open the login screen for a guest. A result of
 * Constants.NEED_REFRESH rereads the stored user and redraws the header.
 */
package com.meltavan.immigrationwh.function.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseFragment;
import com.meltavan.immigrationwh.commonwidget.RoundCornerImageView;
import com.meltavan.immigrationwh.commonwidget.TipView;
import com.meltavan.immigrationwh.function.home.widget.ItemVithTtfAndText;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.function.login_register.ui.LoginActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.MyOrderListActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.FeedBackActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.MyMessageListActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.SettingActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.UserCenterActivity;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.bumptech.glide.Glide;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;

public class ForthFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "ForthFragment";
    /**
     * Parsed from preferences; null when nothing is stored under USER_INFO, and a null value makes
     * updateUserinfo show the defaults.
     */
    private UserInfo userInfo;


    private LinearLayout thisView;
    private TextView iconBell;
    private RelativeLayout userCenter;
    private RoundCornerImageView userPhoto;
    private TextView userName;
    private TextView userInfomation;
    private TextView iconRight;
    private ItemVithTtfAndText myMessage;
    private ItemVithTtfAndText feedbackCenter;
    private ItemVithTtfAndText setting;
    private ItemVithTtfAndText myOrderList;
    private TipView tipView;

    @Override
    protected void fragmentMessageSolved(int messageType, Object ret) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root element of fragment_forth must be a LinearLayout, or this cast throws a
        // ClassCastException.
        thisView = (LinearLayout) inflater.inflate(R.layout.fragment_forth, container, false);
        return thisView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come before initData, because updateUserinfo writes into userPhoto and
        // userName.
        initParam();
        initView();
        initData();
    }

    private void initParam() {
        userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);
    }

    private void initView() {
        iconBell = (TextView) thisView.findViewById(R.id.iconBell);
        tipView = (TipView) thisView.findViewById(R.id.tipView);
        iconBell.setTypeface(TtfUtils.getTypeFaceInstance(getActivity()));
        userCenter = (RelativeLayout) thisView.findViewById(R.id.userCenter);
        userPhoto = (RoundCornerImageView) thisView.findViewById(R.id.userPhoto);
        userName = (TextView) thisView.findViewById(R.id.userName);
        userInfomation = (TextView) thisView.findViewById(R.id.userInfomation);
        iconRight = (TextView) thisView.findViewById(R.id.iconRight);
        iconRight.setTypeface(TtfUtils.getTypeFaceInstance(getActivity()));
        // The header and all four entries share this fragment as their listener, and onClick tells
        // them apart by view id.
        userCenter.setOnClickListener(this);

        myMessage = (ItemVithTtfAndText) thisView.findViewById(R.id.myMessage);
        feedbackCenter = (ItemVithTtfAndText) thisView.findViewById(R.id.feedbackCenter);
        setting = (ItemVithTtfAndText) thisView.findViewById(R.id.setting);
        myOrderList = (ItemVithTtfAndText) thisView.findViewById(R.id.myOrderList);
        myMessage.setOnClickListener(this);
        feedbackCenter.setOnClickListener(this);
        setting.setOnClickListener(this);
        myOrderList.setOnClickListener(this);
    }

    private void initData() {
        updateUserinfo(userInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display, onActivityCreated and onResume both run, so the user info is read and
        // rendered twice. On later resumes only this path runs, which picks up any change to the
        // stored user.
        initParam();

        initData();
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            // The header, orders, messages and feedback send a guest to LoginActivity instead.
            // Settings opens for everyone.
            case R.id.userCenter:
                if (isLogin())
                    it = new Intent(getActivity(), UserCenterActivity.class);
                else
                    it = new Intent(getActivity(), LoginActivity.class);
                startActivity(it);
                break;
            case R.id.myOrderList:
                if (isLogin())
                    it = new Intent(getActivity(), MyOrderListActivity.class);
                else
                    it = new Intent(getActivity(), LoginActivity.class);
                startActivity(it);
                break;
            case R.id.myMessage:
                if (isLogin())
                    it = new Intent(getActivity(), MyMessageListActivity.class);
                else
                    it = new Intent(getActivity(), LoginActivity.class);
                startActivity(it);
                break;
            case R.id.feedbackCenter:
                if (isLogin())
                    it = new Intent(getActivity(), FeedBackActivity.class);
                else
                    it = new Intent(getActivity(), LoginActivity.class);
                startActivity(it);
                break;
            case R.id.setting:
                it = new Intent(getActivity(), SettingActivity.class);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * A null user resets the header to the default photo and name. For a non-null user, only
     * non-empty fields are applied. For example, a user with a name but an empty image URL gets
     * the new name, while userPhoto keeps whatever it already showed.
     */
    public void updateUserinfo(UserInfo userinfo) {
        if (userinfo != null) {
            if (userinfo.getUser_img() != null && !userinfo.getUser_img().equals(""))
                Glide.with(getActivity().getApplicationContext()).load(userinfo.getUser_img())
                        .into(userPhoto);

            if (userinfo.getUsername() != null && !userinfo.getUsername().equals(""))
                userName.setText(userinfo.getUsername());
        } else {
            userPhoto.setImageResource(R.mipmap.default_photo);
            userName.setText(getString(R.string.name));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code sent back when the stored user info was updated
        if (resultCode == Constants.NEED_REFRESH) {
            // The refreshed user comes from preferences, not from the result Intent, so the other
            // screen must save it before returning.
            updateUserinfo(new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class));
        }
    }

}
